package com.zenmevia.educategirl.girls;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.*;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.zenmevia.educategirl.support.DeviceSpinner.class)
public class Explore8 {
    static void dl(Driver d, String tile) {
        d.tap("btndownload");
        d.tapText(tile);
        d.tap("btn_yes");
        d.settle(2000);
        System.out.println("AFTER " + tile + " " + d.screenText().replaceAll("(?s).*2024\n", "").replace('\n', '|'));
        try { d.tap("btn_ok"); } catch (Throwable t) { System.out.println("no ok " + t); }
        d.tap("btnMENU");
    }
    static void show(Driver d) { System.out.println("AT " + d.current().getClass().getSimpleName() + ": " + d.screenText().replaceAll("(?s).*Sonpur\n", "").replace('\n', '|')); }

    @org.junit.Test
    public void explore() throws Exception {
        Backend.start();
        Driver d = Session.signIn();
        for (String t : new String[] {"बालिका डाउनलोड", "नामांकन डाउनलोड", "घर-घर डाउनलोड", "सर्वे डाउनलोड"}) dl(d, t);
        DataProvider dp = new DataProvider(d.app);
        for (String t : new String[] {"tblOOSG", "tblChildOOSG", "tblVerification", "tblEnrolment", "tblDTD", "tblSurvey", "tblHoushold"})
            System.out.println(t + " " + dp.getMaxRecord("select count(*) from " + t));
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 13);
        show(d);
        try {
        d.tap("tvverifyidentification");
        show(d);
        d.tapText("Verifyy");
        show(d);
        d.tap("btn_submit");
        show(d);
        d.tap("btn_ok");
        d.choose("spin_eligible", "नही");
        d.choose("spin_reject", "1");
        d.tap("btn_submit");
        show(d);
        for (String t : new String[] {"tblVerification", "tblDTDMobileActivityVerification", "tblOOSCNew", "tblActivityUpdate_Village"}) System.out.println(t + " " + dp.getDynamicVal("select * from " + t));
        d.tap("btn_ok");
        show(d);
        } catch (Throwable t) { t.printStackTrace(); }
        Backend.stop();
    }
}
