package com.zenmevia.educategirl.programme;

import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {com.zenmevia.educategirl.support.ShadowLocationServices.class, com.zenmevia.educategirl.support.DeviceSpinner.class}, instrumentedPackages = "com.google.android.gms.location")
public class ProbeScenario {
    static void p(Driver d, String s) { System.out.println("== " + s + " AT " + (d.current() == null ? null : d.current().getClass().getSimpleName()) + "\n" + d.screenText().replace('\n', '|')); }

    @Test
    public void gyan() throws Exception {
        Backend.start();
        Driver d = Steps.open(55, "ज्ञानोदय डाउनलोड");
        p(d, "gyan");
        System.out.println(Steps.rows(d, "select UniqueChildRCode,SchoolCode,DeleteFlag from tblChildRegistrationGyanodaya"));
        d.pick("spin_school", "GPS Sonpur");
        d.settle(300);
        p(d, "school");
        d.tap("tvGyanodayaSessionTracker");
        p(d, "tracker");
        d.tap("radiotb");
        d.settle(300);
        p(d, "tb");
        d.pick("spingyanname", "सीखो सिखाओ चर्चा");
        d.settle(500);
        p(d, "name");
        d.pick("spingyansession", "Day 1");
        d.settle(500);
        p(d, "day");
        d.close();
    }
}
