package com.zenmevia.educategirl.survey;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.GlobalString;
import com.zenmevia.educategirl.support.Driver;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/** Scratch only: sign in and put master data in while the master download is missing. */
final class ScratchFix {
    static String[][] pk(int n) { String[][] a = new String[n][]; for (int i = 0; i < n; i++) a[i] = new String[0]; return a; }
    static void master(Driver d, String user, String pwd) throws Exception {
        SoapObject req = new SoapObject("http://tempuri.org/", "GetMasterDataTabletNew");
        req.addProperty("UserName", user);
        req.addProperty("Password", pwd);
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        env.dotNet = true;
        env.setOutputSoapObject(req);
        new HttpTransportSE(GlobalString.URL, 60000).call("http://tempuri.org/GetMasterDataTabletNew", env);
        JSONObject o = new JSONObject(((SoapPrimitive) env.getResponse()).toString());
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext();) names.add(it.next());
        names.remove("MstUser");
        android.database.sqlite.SQLiteDatabase db = new DataProvider(d.app).dbEDUCATEGIRLS;
        if (db == null) { DataProvider x = new DataProvider(d.app); x.getMaxRecord("select 1"); db = x.dbEDUCATEGIRLS; }
        for (String t : names) {
            java.util.Set<String> cols = new java.util.HashSet<>();
            android.database.Cursor c = db.rawQuery("pragma table_info(" + t + ")", null);
            while (c.moveToNext()) cols.add(c.getString(1).toLowerCase());
            c.close();
            if (cols.isEmpty()) { System.out.println("NO TABLE " + t); continue; }
            db.delete(t, null, null);
            org.json.JSONArray a = o.getJSONArray(t);
            for (int i = 0; i < a.length(); i++) {
                JSONObject r = a.getJSONObject(i);
                android.content.ContentValues v = new android.content.ContentValues();
                for (Iterator<String> it = r.keys(); it.hasNext();) { String k = it.next(); if (cols.contains(k.toLowerCase())) v.put(k, r.optString(k)); }
                db.insert(t, null, v);
            }
        }
        org.json.JSONObject u = o.getJSONArray("MstUser").getJSONObject(0);
        DataProvider dp = new DataProvider(d.app);
        if (dp.getMaxRecord("select count(*) from MstMobileUserRight") == 0) {
            List<String> lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/server/seed/MstMobileUserRight.csv"));
            for (String l : lines.subList(1, lines.size())) {
                String[] f = l.split(",");
                dp.executeSql("insert into MstMobileUserRight(Menu_id,MenuHindi,Flag,view_status) values(" + f[0] + ",'" + f[1] + "'," + f[2] + "," + f[3] + ")");
            }
        }
        System.out.println("COUNTS village=" + dp.getMaxRecord("select count(*) from mst5Village") + " lookup=" + dp.getMaxRecord("select count(*) from mstLookup")+ " school=" + dp.getMaxRecord("select count(*) from mstSchool")+ " camp=" + dp.getMaxRecord("select count(*) from MstCampNo"));
        new DataProvider(d.app).executeSql("update MstUser set UserID=" + u.getString("UserID") + ",Statecode='" + u.getString("Statecode") + "',DistrictCode='" + u.getString("DistrictCode") + "' where UserName='" + user + "'");
    }

    static void toDashboard(Driver d, boolean field) throws Exception {
        d.location(26.9124, 75.7873);
        d.launch();
        d.settle(2500);
        d.type("username", "fc_north").type("password", "north@123").tap("btnsignin");
        d.settle(1000);
        master(d, "fc_north", "north@123");
        com.zenmevia.educategirl.Login.Companion.setUserValues(d.app, (com.zenmevia.educategirl.Global) d.app, new DataProvider(d.app));
        if (d.dialog() != null) d.dialog().dismiss();
        d.app.getSharedPreferences("EducateGirl", 0).edit().putString("ClickedDateSafety", com.zenmevia.educategirl.Validate.getdateCurrent()).commit();
        d.tap("btnMENU");
        d.location(26.9124, 75.7873);
        d.tap("btngetgps");
        d.pick("spin_village", "1");
        d.tap("btnlogin");
        for (int k = 0; k < 3 && d.dialog() != null; k++) { d.dialog().dismiss(); d.tap("btnlogin"); }
        d.tap(field ? "btnfieldprogram" : "btncampprogram");
        System.out.println("AT " + d.current());
    }

    static void tile(Driver d, String text) {
        androidx.recyclerview.widget.RecyclerView rv = d.find("rv_survey_list");
        DataProvider dp = new DataProvider(d.app);
        java.util.ArrayList<java.util.HashMap<String, String>> rows = dp.getDynamicVal("select * from MstMobileUserRight where Flag=1 and view_status=1");
        for (int i = 0; i < rows.size(); i++) if (text.equals(rows.get(i).get("MenuHindi"))) rv.scrollToPosition(i);
        d.settle(100);
        d.tapText(text);
    }
}
