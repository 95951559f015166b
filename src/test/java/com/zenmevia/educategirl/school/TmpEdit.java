package com.zenmevia.educategirl.school;

import android.widget.GridView;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpEdit {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test public void gkpEdit() {
        Driver d = GkpRecordTest.gkpForm();
        d.tap("radiofc");
        d.pick("spin_subject", "Hindi");
        d.pick("spin_level", "Level 2");
        d.pick("spin_session", "1");
        d.pick("spin_sessiontype", "Main Session");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        d.settle(300);
        GridView g = d.find("gridhindi");
        g.getChildAt(0).findViewById(d.id("Tv_level")).performClick();
        d.settle(200);
        System.out.println("DBG1 " + d.current() + "\n" + d.screenText());
        d.tap("btn_close");
        d.settle(300);
        g = d.find("gridhindi");
        g.getChildAt(0).findViewById(d.id("idbtnremove")).performClick();
        d.settle(100);
        d.tap("btn_yes");
        System.out.println("DBG2 " + d.current() + " " + SchoolSteps.rows(d, "select count(*) n from Tbl_GKP"));
        d.tap("btnclose");
        System.out.println("DBG3 " + d.current());
        d.tap("btn_close");
        System.out.println("DBG4 " + d.current());
        g = d.find("griddetails");
        System.out.println("DBG5 list " + g.getAdapter().getCount());
        if (g.getChildCount() > 0) {
            g.getChildAt(0).findViewById(d.id("idbtnremove")).performClick();
            d.settle(100);
            d.tap("btn_yes");
            System.out.println("DBG6 " + d.current() + " " + SchoolSteps.rows(d, "select GUID_School,IsDeleteFlag from tblActivityUpdate_School"));
        }
    }

    @Test public void campEdit() {
        Driver d = SchoolCampTest.fillChild(SchoolCampTest.camp(), "Geeta");
        d.tap("btn_ok");
        d.settle(300);
        GridView g = d.find("griddetails");
        g.getChildAt(0).findViewById(d.id("rowgrid")).performClick();
        d.settle(200);
        System.out.println("DBG7 " + d.current() + "\n" + d.screenText());
    }

    @Test public void lseEdit() {
        Driver d = LseCampTest.registerGirl(LseCampTest.lseCamp());
        d.tap("btnMENU");
        d.tap("btn_reg");
        d.settle(300);
        GridView g = d.find("griddetails");
        g.getChildAt(0).findViewById(d.id("rowgrid")).performClick();
        d.settle(200);
        System.out.println("DBG8 " + d.current() + "\n" + d.screenText());
    }
}
