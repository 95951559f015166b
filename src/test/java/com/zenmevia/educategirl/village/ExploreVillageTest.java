package com.zenmevia.educategirl.village;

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
    @Before public void up() throws Exception { Steps.realSpinners(true); Backend.start(); }
    @After public void down() { Backend.stop(); Steps.realSpinners(false); }

    static void show(Driver d) { System.out.println("AT " + d.current() + "\n" + d.screenText().replace('\n','|')); }

    void child(String btn) { child2(btn); }
    Driver child2(String btn) {
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap(btn);
        d.settle(500);
        show(d);
        return d;
    }
    @Test public void map() throws Exception { android.content.pm.ApplicationInfo ai = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo("com.zenmevia.educategirl", android.content.pm.PackageManager.GET_META_DATA); System.out.println("META " + ai.metaData + " " + (ai.metaData == null ? "" : ai.metaData.keySet() + " " + ai.metaData.get("com.google.android.gms.version"))); Driver d = child2("btn_oosc_map"); androidx.recyclerview.widget.RecyclerView rv = d.find("rvscorelist"); System.out.println("RV " + rv.getAdapter() + " " + (rv.getAdapter()==null?0:rv.getAdapter().getItemCount()) + " h=" + rv.getHeight() + " kids=" + rv.getChildCount()); }
    @Test public void d2d() { child("btn_d2d"); }
    @Test public void status() { child("btn_contactstatus"); }
    @Test public void panchayat() { child("btn_panchayat"); }
    @Test public void ratri() { child("btn_ratri"); }
    @Test public void rally() { child("btn_rally"); }
}
