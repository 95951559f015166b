package com.zenmevia.educategirl.village;

import android.widget.GridView;
import com.zenmevia.educategirl.*;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreVillageTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    void show(Driver d) { System.out.println("AT " + d.current() + "\n" + d.screenText().replace('\n','|')); }
    void grids(Driver d, String... ids) { for (String id : ids) { GridView g = d.find(id); System.out.println(id + " children=" + g.getChildCount() + " count=" + g.getAdapter().getCount() + " h=" + g.getHeight() + (g.getChildCount() > 0 ? " cellh=" + g.getChildAt(0).getHeight() : "")); } }

    @Test
    public void village() throws Exception {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 9);
        show(d);
        d.tap("btnNEW");
        show(d);
        d.tapText("GSS meeting");
        d.tapText("Cluster meeting");
        show(d);
        grids(d, "gridactivity", "gridgss", "gridclustertb", "gridobjective");
        d.tap("btn_sumit");
        show(d);
        d.tap("btn_ok");
        d.tap("radio_fc");
        d.tapText("Enrolment drive");
        d.tapText("Attendance");
        d.tapText("Review of enrolment");
        d.tapText("Other");
        show(d);
        d.tap("btn_sumit");
        show(d);
        d.type("etothergsschat", "Hygiene");
        d.type("etgssfemale", "12");
        d.type("etgssmale", "5");
        d.tap("btn_sumit");
        show(d);
        d.tap("btn_ok");
        show(d);
        System.out.println(new com.zenmevia.dataprovider.DataProvider(d.app).getDynamicVal("select * from tblActivityUpdate_Village"));
        System.out.println(new com.zenmevia.dataprovider.DataProvider(d.app).getDynamicVal("select * from tblClusterMeeting"));
    }
}
