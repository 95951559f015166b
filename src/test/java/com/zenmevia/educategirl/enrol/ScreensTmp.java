package com.zenmevia.educategirl.enrol;

import com.zenmevia.educategirl.support.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceSpinner.class)
public class ScreensTmp {
    static void show(Driver d) { System.out.println("SCREEN " + d.current().getClass().getSimpleName() + ": " + d.screenText().replaceAll("(?s).*Sonpur\n", "").replace('\n', '|')); }
    @org.junit.Test
    public void walk() throws Exception {
        Backend.start();
        Driver d = Flow.schoolList(); show(d);
        d.tapText(Flow.SCHOOL); show(d); d.tap("btn_direct"); show(d);
        d.tapText("Raju"); show(d); d.tap("btn_ok");
        d.tap("btnNEW"); d.tap("btn_ok"); show(d); d.tap("btn_no"); show(d);
        d.tap("btn_previous"); show(d); d.tap("btn_close"); show(d);
        d.tap("btnreport"); d.choose("sclenroll", "GPS Sonpur"); show(d); d.tap("btnMENU");
        d.tap("tvsealsign"); show(d); d.tapText("Seal-sign form # 2"); show(d);
        Backend.stop();
    }
}
