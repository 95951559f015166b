package com.zenmevia.educategirl.sync;

import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest2 {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    static void spin(Driver d, String id) {
        android.widget.Spinner s = d.find(id);
        StringBuilder sb = new StringBuilder();
        if (s.getAdapter() != null) for (int i = 0; i < s.getAdapter().getCount(); i++) sb.append(s.getAdapter().getItem(i)).append('|');
        System.out.println("SPIN " + id + " sel=" + s.getSelectedItemPosition() + " [" + sb + "]");
    }

    @Test
    public void retention() throws Exception {
        Driver d = Session.signIn();
        d.tap("btndownload");
        d.tapText("ठहराव डाउनलोड");
        System.out.println("AVE " + d.current() + "\n" + d.screenText());
        d.tap("btnNEW");
        Thread.sleep(1000); d.settle(500);
        spin(d, "state"); spin(d, "district");
        d.pick("district", "1"); Thread.sleep(1000); d.settle(500);
        spin(d, "block");
        d.pick("block", "1"); Thread.sleep(1000); d.settle(500);
        spin(d, "panchayat");
        d.pick("panchayat", "1"); Thread.sleep(1000); d.settle(500);
        spin(d, "villages");
        d.pick("villages", "1"); Thread.sleep(500); d.settle(500);
        d.tap("btn_search");
        d.settle(3000);
        System.out.println("AFTER " + d.current() + "\n" + d.screenText());
        for (String t : new String[]{"mst1State_R","mst2District_R","mst3Block_R","mstPanchayat_R","mst5Village_R","mstSchool_R","tblEnrolment_Retention","tblEnrolmentRetentionMain"})
            System.out.println("COUNT " + t + " = " + SyncFixture.count(d, "select count(*) from " + t));
        new com.zenmevia.dataprovider.DataProvider(d.app).executeSql("update tblEnrolment_Retention set ChildName='X'");
        d.tap("tv_update");
        d.settle(3000);
        System.out.println("AFTER2 " + d.current() + " dialog=" + d.dialog() + "\n" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (String t : new String[]{"mstSchool_R","tblEnrolment_Retention","tblEnrolmentRetentionMain"})
            System.out.println("COUNT " + t + " = " + SyncFixture.count(d, "select count(*) from " + t));
        System.out.println("NAMES " + new com.zenmevia.dataprovider.DataProvider(d.app).getDynamicVal("select ChildName from tblEnrolment_Retention"));
    }
}
