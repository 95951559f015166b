package com.zenmevia.educategirl.travel;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTravelTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Driver d = Session.signIn();
        d.tap("btntravel");
        d.settle(500);
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
        d.tap("btn_ok");
        DataProvider dp = new DataProvider(d.app);
        System.out.println("masters " + dp.getMaxRecord("select count(*) from mstVillageTravel") + " " + dp.getMaxRecord("select count(*) from mstBlockTravel") + " " + dp.getMaxRecord("select count(*) from mstClusterTravel"));
        System.out.println(d.screenText());
        d.tap("btndetails");
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
        d.tap("btnAdd");
        System.out.println("AT " + d.current());
        d.pick("spinTravelType", "Inside cluster");
        d.tap("tvdate");
        java.time.LocalDate y = java.time.LocalDate.now().minusDays(1);
        android.widget.DatePicker dpk = d.find("idfordate");
        dpk.updateDate(y.getYear(), y.getMonthValue() - 1, y.getDayOfMonth());
        d.tap("set");
        d.tap("tvTravelStartTime");
        android.widget.TimePicker tp = d.find("idfortime"); tp.setHour(9); tp.setMinute(0); d.tap("set");
        d.tap("tvTravelEndTime");
        tp = d.find("idfortime"); tp.setHour(11); tp.setMinute(30); d.tap("set");
        d.pick("spinTravelStartPlace", "1");
        d.pick("spinTravelEndPlace", "2");
        d.type("etTravelObjective", "Village visit for enrolment");
        System.out.println(d.screenText());
        d.tap("btn_save");
        System.out.println(d.screenText());
        System.out.println(dp.getDynamicVal("select * from tblTravelMatrixDeatils2024"));
        d.tap("btn_ok");
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
    }
}
