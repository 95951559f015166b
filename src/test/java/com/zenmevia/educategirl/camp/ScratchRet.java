package com.zenmevia.educategirl.camp;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, com.zenmevia.educategirl.support.ShadowMapView.class, com.zenmevia.educategirl.support.DeviceSpinner.class}, instrumentedPackages = {"com.google.android.gms.location", "com.google.android.gms.maps"})
public class ScratchRet {
    @Before public void up() throws Exception { System.setProperty("robolectric.useRealSpinnerSelection", "true"); Backend.start(); }
    @After public void down() { Backend.stop(); System.clearProperty("robolectric.useRealSpinnerSelection"); }

    void p(Driver d) { String t = d.screenText().replaceAll("(?m)^0\n", "").replace('\n', '|'); System.out.println("AT " + d.current() + "\n" + (t.length() > 900 ? t.substring(t.length() - 900) : t)); }

    static void wait(Driver d, int n) { for (int i = 0; i < n; i++) { try { Thread.sleep(200); } catch (Exception e) {} d.settle(200); } }

    @Test
    public void ret() {
        Driver d = Session.signIn();
        d.tap("btndownload");
        p(d);
        d.tapText("ठहराव डाउनलोड");
        p(d);
        if (d.dialog() != null) { d.tap("btn_yes"); p(d); }
        d.tap("btnNEW");
        wait(d, 5);
        p(d);
        d.choose("district", "1"); wait(d, 5); p(d);
        d.choose("block", "1"); wait(d, 5); p(d);
        d.choose("panchayat", "1"); wait(d, 5); p(d);
        d.choose("villages", "1"); wait(d, 5); p(d);
        d.tap("btn_search");
        wait(d, 10);
        p(d);
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select count(*) c from tblEnrolment_Retention"));
        System.out.println(dp.getDynamicVal("select count(*) c from tblRetention"));
        System.out.println(dp.getDynamicVal("select count(*) c from mstSchool_R"));
        System.out.println(dp.getDynamicVal("select * from mst5Village_R"));
        d.tap("btnMENU");
        d.tap("btnMENU");
        p(d);
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 14);
        wait(d, 5);
        p(d);
        if (d.dialog() != null) { d.tap("btn_ok"); p(d); }
        d.tap("tvall");
        wait(d, 3);
        p(d);
        d.choose("spinStatus", "1"); wait(d, 2);
        p(d);
        d.choose("spinInfo", "1"); wait(d, 2);
        p(d);
        d.tap("imageView1");
        android.content.Intent cam = d.started.get(d.started.size() - 1);
        android.net.Uri out = cam.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        System.out.println("CAM " + out);
        try { java.nio.file.Files.write(java.nio.file.Paths.get(out.getPath()), new byte[] {1,2,3}); } catch (Exception e) { throw new RuntimeException(e); }
        d.result(android.app.Activity.RESULT_OK, null);
        p(d);
        android.widget.GridView g = d.find("griddetails");
        System.out.println("GRID " + (g.getAdapter()==null?-1:g.getAdapter().getCount()) + " children " + g.getChildCount() + " w=" + g.getWidth());
        g.getChildAt(0).findViewById(d.id("status")).performClick();
        wait(d, 2);
        p(d);
        d.choose("spinavailable", "1"); wait(d, 2);
        p(d);
        d.choose("spinsupport", "1"); wait(d, 2);
        d.choose("spincurrentclass1", "1"); wait(d, 2);
        p(d);
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        wait(d, 3);
        p(d);
        System.out.println(dp.getDynamicVal("select * from tblEnrolment_Retention"));
        System.out.println(dp.getDynamicVal("select * from tblEnrolmentRetentionMain"));
        System.out.println(dp.getDynamicVal("select * from Tbl_Photo_Tracker"));
    }
}
