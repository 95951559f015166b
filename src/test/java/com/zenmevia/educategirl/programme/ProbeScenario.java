package com.zenmevia.educategirl.programme;

import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.zenmevia.educategirl.support.ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class ProbeScenario {
    static void p(Driver d, String s) { System.out.println("== " + s + " AT " + (d.current() == null ? null : d.current().getClass().getSimpleName()) + "\n" + d.screenText().replace('\n', '|')); }

    @Test
    public void download() throws Exception {
        Backend.start();
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        p(d, "gkp");
        System.out.println(Steps.rows(d, "select * from tblChildRegistrationGKP"));
        System.out.println(Steps.rows(d, "select * from tblEnrolmentGKP"));
        d.pick("spin_school", "GUPS Sonpur");
        d.tap("btnChildReg");
        d.tap("btn_ok");
        d.tap("tvChildRegistratio");
        p(d, "list");
        d.close();
    }
}
