package com.zenmevia.educategirl.planner;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreRoundsTest {
    @After public void down() { Backend.stop(); }

    void round(int r, boolean viaHome) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Backend.start(Seed.withRound(viaHome ? 0 : r));
        Driver d = Session.signIn();
        d.tap("btnplanner");
        System.out.println("AT " + d.current());
        if (viaHome) { d.tap("tv" + r); System.out.println("AT " + d.current()); }
        d.tap("btnrefresh");
        d.tap("btn_yes");
        d.settle(500);
        d.tap("btn_ok");
        System.out.println("AFTER REFRESH " + d.current());
        System.out.println(d.screenText());
        android.widget.TextView t = Rows.row(d, "rvdays", 2).findViewById(d.id("tvdate"));
        t.performClick(); d.settle(200);
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "1");
        d.pick("spinactivity", "Door to door");
        d.tap("radiofull");
        d.type("etoosg", "10");
        d.tap("btn_save");
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
        System.out.println(new DataProvider(d.app).getDynamicVal("select * from tblPlanActivity"));
        d.tap("btn_ok");
        System.out.println("AT " + d.current());
    }
    @Test public void r1() throws Exception { round(1, true); }
    @Test public void r3() throws Exception { round(3, false); }
    @Test public void r4() throws Exception { round(4, false); }
}
