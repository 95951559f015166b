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
    public void edit() throws Exception {
        Backend.start();
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        d.pick("spin_school", "GPS Sonpur");
        d.tap("tvhindidate1");
        p(d, "old baseline");
        d.tap("btn_close");
        d.pick("spin_school", "GUPS Sonpur");
        d.tap("btnGKPAaklan");
        d.tap("radiotb");
        d.pick("spin_tbname", "Kiran Devi");
        Steps.child(d, "griddetails", "Meena");
        d.choose("spin_attendance", "2");
        d.tap("btn_submit");
        d.tap("btn_ok");
        Steps.child(d, "griddetails", "Sita");
        d.choose("spin_attendance", "2");
        d.tap("btn_submit");
        p(d, "both absent?");
        d.tap("btn_ok");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.settle(500);
        p(d, "gkp");
        d.tap("tvhindidate1");
        p(d, "edit baseline");
        Steps.child(d, "griddetails", "Meena");
        p(d, "meena popup");
        d.choose("spin_attendance", "1");
        Steps.scores(d);
        d.tap("btn_submit");
        p(d, "submitted");
        d.tap("btn_ok");
        d.tap("btn_save");
        p(d, "saved");
        System.out.println(Steps.rows(d, "select UniqueChildRCode,Present,HindiA1,LocalComplete,SessionType from tblChildAttendanceGKP where SchoolCode='6111102'"));
        d.close();
    }
}
