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

    static void show(Driver d) { System.out.println("AT " + d.current() + "\n" + d.screenText().replace('\n','|')); }

    @Test
    public void village() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Driver d = Steps.dashboard("गाँव डाउनलोड", "घर-घर डाउनलोड");
        System.out.println(Steps.rows(d, "select count(*) n from tblDTD"));
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_oosc");
        show(d);
        d.tap("radiosmcfc");
        d.pick("spinContatType", "Community contact");
        d.tap("btn_ok");
        d.pick("spinContactPlace", "Home visit");
        d.settle(500);
        show(d);
        android.widget.GridView g = d.find("gridchildContact");
        System.out.println("grid children " + g.getChildCount() + " count " + g.getAdapter().getCount());
        d.tap("radioFailed");
        show(d);
        d.tap("btn_submit");
        show(d);
        d.tap("btn_ok");
        d.pick("spin_contct_failed_reason", "Household work");
        d.tap("btn_submit");
        show(d);
        d.tap("btn_ok");
        show(d);
        System.out.println(Steps.rows(d, "select * from tblOOSC"));
        System.out.println(Steps.rows(d, "select GUID_Village,OOSCFCTB,CreatedOn,ActivityDate from tblActivityUpdate_Village"));
    }
}
