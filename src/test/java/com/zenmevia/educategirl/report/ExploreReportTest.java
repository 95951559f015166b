package com.zenmevia.educategirl.report;

import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreReportTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test
    public void report() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Driver d = Session.signIn();
        d.tap("btnreport");
        d.settle(500);
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
        d.pick("spin_time", "Weekly");
        d.tap("tv_date1");
        d.tap("set");
        System.out.println(d.screenText());
        d.tap("btn_sumit");
        d.until(() -> d.current() instanceof com.zenmevia.educategirl.ReportWeekly);
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
    }
    @Test
    public void cv() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Driver d = Session.signIn();
        d.tap("btnenrollcv");
        d.settle(500);
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
    }
}
