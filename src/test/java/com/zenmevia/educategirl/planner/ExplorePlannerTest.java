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
        androidx.recyclerview.widget.RecyclerView rv = d.find("rvdays");
        System.out.println("DAYS " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " w " + rv.getWidth() + " root " + rv.getRootView().getHeight());
        System.out.println("req " + rv.isLayoutRequested() + " lm " + rv.getLayoutManager() + " shown " + rv.isShown() + " attached " + rv.isAttachedToWindow() + " win " + d.current().getWindow().getDecorView().isLayoutRequested());
        android.view.View dv = d.current().getWindow().getDecorView();
        dv.measure(android.view.View.MeasureSpec.makeMeasureSpec(dv.getWidth(), android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(dv.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        dv.layout(0,0,dv.getWidth(), dv.getHeight());
        System.out.println("supp " + rv.isLayoutSuppressed() + " pend " + rv.hasPendingAdapterUpdates() + " vis " + rv.getVisibility() + " computing " + rv.isComputingLayout());
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(304, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(61, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0,0,304,61);
        System.out.println("after manual children " + rv.getChildCount());
        d.settle(1000);
        System.out.println("DAYS " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " w " + rv.getWidth() + " root " + rv.getRootView().getHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView t = rv.getChildAt(i).findViewById(d.id("tvdate"));
            System.out.println(" day " + t.getText() + " enabled " + t.isEnabled());
        }
        android.widget.TextView t = rv.getChildAt(1).findViewById(d.id("tvdate"));
        t.performClick(); d.settle(200);
        System.out.println("AT " + d.current());
        System.out.println(d.screenText());
    }
}
