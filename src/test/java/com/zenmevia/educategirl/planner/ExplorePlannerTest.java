package com.zenmevia.educategirl.planner;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.zenmevia.educategirl.support.ShadowMapView.class, instrumentedPackages = "com.google.android.gms.maps")
public class ExplorePlannerTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    static void master(Driver d) throws Exception {
        org.ksoap2.serialization.SoapObject req = new org.ksoap2.serialization.SoapObject("http://tempuri.org/", "GetMasterDataTabletNew");
        req.addProperty("UserName", "fc_north"); req.addProperty("Password", "north@123"); req.addProperty("IMEINo", "");
        org.ksoap2.serialization.SoapSerializationEnvelope env = new org.ksoap2.serialization.SoapSerializationEnvelope(org.ksoap2.SoapEnvelope.VER12);
        env.dotNet = true; env.setOutputSoapObject(req);
        new org.ksoap2.transport.HttpTransportSE(com.zenmevia.educategirl.GlobalString.URL, 60000).call("http://tempuri.org/GetMasterDataTabletNew", env);
        org.json.JSONObject o = new org.json.JSONObject(env.getResponse().toString());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext();) names.add(it.next());
        String[] t = names.toArray(new String[0]);
        String[][] pk = new String[t.length][0]; String[] sp = new String[t.length];
        java.util.Arrays.fill(sp, "");
        new DataProvider(d.app).importData(o, t, pk, sp);
    }

    public static Driver signIn() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Driver d = new Driver();
        d.launch();
        d.settle(2500);
        d.type("username", "fc_north");
        d.type("password", "north@123");
        d.tap("btnsignin");
        d.settle(2000);
        d.tap("btnMENU");
        d.settle(500);
        return d;
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Driver d = com.zenmevia.educategirl.support.Session.signIn();
        d.tap("btnplanner");
        System.out.println("AT " + d.current());
        d.tap("btnrefresh");
        d.tap("btn_yes");
        d.settle(500);
        d.tap("btn_ok");
        System.out.println("AFTER REFRESH " + d.current());
        System.out.println(d.screenText());
        DataProvider dp0 = new DataProvider(d.app);
        System.out.println("DTD " + dp0.getMaxRecord("select count(*) from tblDTD") + " OOSC " + dp0.getMaxRecord("select count(*) from tblOOSC") + " vlg " + Rows.count(d, "rvround4list"));
        System.out.println(dp0.getDynamicVal("select UniqueChildCode, VillageCode, Gender, Gender1, EnrollStatus, typeof(Gender1) t from tblDTD"));
        System.out.println(dp0.getDynamicVal("select VillageCode, ClusterCode from mst5Village"));
        for (int i = 0; i < Rows.count(d, "rvround4list"); i++) System.out.println("ROW " + ((android.widget.TextView) Rows.row(d, "rvround4list", i).findViewById(d.id("tvvlg"))).getText());
        Rows.row(d, "rvround4list", 1).findViewById(d.id("tvvlg")).performClick(); d.settle(1000);
        System.out.println("QUAD " + d.current()); d.settle(500); System.out.println("scores " + Rows.count(d, "rvscorelist"));
        System.out.println(d.screenText());
        if (true) return;
        android.widget.Spinner w = d.find("spinweek");
        System.out.println("WEEK sel " + w.getSelectedItem());
        System.out.println("DAYS " + Rows.count(d, "rvdays"));
        for (int i = 0; i < Rows.count(d, "rvdays"); i++) {
            android.widget.TextView t = Rows.row(d, "rvdays", i).findViewById(d.id("tvdate"));
            System.out.println(" day " + t.getText() + " enabled " + t.isEnabled());
        }
        android.widget.TextView t = Rows.row(d, "rvdays", 2).findViewById(d.id("tvdate"));
        t.performClick(); d.settle(200);
        System.out.println("AT " + d.current());
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "1");
        d.pick("spinactivity", "Door to door");
        d.tap("radiofull");
        d.type("etoosg", "10");
        d.tap("btn_save");
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
        System.out.println(new DataProvider(d.app).getDynamicVal("select * from tblPlanActivity"));
        d.tap("btn_ok");
        System.out.println("AT " + d.current());
        d.tap("btn_approve");
        System.out.println(d.screenText());
    }
}
