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
    public void kgbv() throws Exception {
        Backend.start();
        Driver d = Steps.openIn("Dhaniya", 73, "स्कूल डाउनलोड");
        p(d, "kgbv");
        System.out.println(Steps.rows(d, "select UniqueChildRCode,SchoolCode,Class,DeleteFlag from tblChildRegistrationBalsabhaKGBV"));
        d.pick("spin_school", "KGBV Dhaniya");
        d.settle(300);
        p(d, "school");
        d.tap("btn_girl_regis");
        d.settle(500);
        p(d, "girls");
        androidx.recyclerview.widget.RecyclerView rv = d.find("rvkgbvreg");
        System.out.println("RV adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " g=" + ((com.zenmevia.educategirl.Global) d.app).getSGlobalVillage() + " k=" + ((com.zenmevia.educategirl.Global) d.app).getSchoolCodeKGBV());
        d.tap("btn_newgirl_regis");
        p(d, "form");
        d.tap("btn_close");
        d.tap("btn_close");
        p(d, "back");
        d.tap("btn_kgbv_session_update");
        p(d, "att");
        d.pick("spin_class", "1");
        d.settle(500);
        d.pick("spinsession", "Baseline");
        d.settle(500);
        p(d, "baseline");
        d.close();
    }
}
