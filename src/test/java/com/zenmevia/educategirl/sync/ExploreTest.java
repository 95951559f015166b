package com.zenmevia.educategirl.sync;

import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test
    public void tiles() throws Exception {
        Driver d = com.zenmevia.educategirl.support.Session.signIn();
        System.out.println("ENTRY " + d.screenText());
        d.tap("btndownload");
        System.out.println("DIM " + d.screenText());
        String[] tiles = {"स्कूल डाउनलोड","कार्यालय डाउनलोड","गाँव डाउनलोड","घर-घर डाउनलोड","बालिका डाउनलोड","नामांकन डाउनलोड","जीकेपी डाउनलोड","सर्वे डाउनलोड","ज्ञानोदय डाउनलोड","विस्तार डाउनलोड","जीकेपी प्लस डाउनलोड","विस्तार डाउनलोड (नया)"};
        for (String t : tiles) {
            try {
                d.tapText(t);
                d.tap("btn_yes");
                d.settle(3000);
                android.app.Dialog dl = d.dialog();
                String msg = dl == null ? "NO DIALOG" : String.valueOf(((android.widget.TextView) dl.findViewById(com.zenmevia.educategirl.R.id.txt_alert_message)) == null ? "?" : ((android.widget.TextView) dl.findViewById(com.zenmevia.educategirl.R.id.txt_alert_message)).getText());
                System.out.println("TILE " + t + " -> " + msg + " | " + d.current());
                if (dl != null) dl.dismiss();
                d.settle(100);
            } catch (Throwable e) {
                System.out.println("TILE " + t + " FAILED " + e);
                e.printStackTrace(System.out);
            }
        }
        for (String t : new String[]{"tblActivityUpdate_School","mstsacupdate","tblActivityUpdate_Village","TblActivityUpdate_Office","tblDTD","tblDTDMobileActivity","tblOOSG","tblChildOOSG","tblEnrolment","tblEnrolmentCV","tblChildRegistrationGKP","tblHoushold","tblSurvey","tblChildRegistrationGyanodaya","tblHousholdExpansion","tblHousholdExpansionNew","tblChildRegistrationGKPPlus"})
            System.out.println("COUNT " + t + " = " + SyncFixture.count(d, "select count(*) from " + t));
        for (String t : new String[]{"tblActivityUpdate_School","tblActivityUpdate_Village","TblActivityUpdate_Office","tblDTD","tblDTDMobileActivity","tblEnrolment","tblChildRegistrationGKP","tblHousholdExpansionNew","tblChildRegistrationGyanodaya","mstsacupdate"}) {
            java.util.ArrayList<java.util.HashMap<String,String>> rows = new com.zenmevia.dataprovider.DataProvider(d.app).getDynamicVal("select * from " + t);
            java.util.Map<String,String> m = new java.util.TreeMap<>();
            if (rows != null && rows.size() > 0) for (java.util.Map.Entry<String,String> e : rows.get(0).entrySet()) if (e.getValue() != null && e.getValue().length() > 0 && !e.getValue().equals("0")) m.put(e.getKey(), e.getValue());
            System.out.println("ROW " + t + " " + m);
        }
        System.out.println("PREFS " + d.app.getSharedPreferences("EducateGirl", 0).getAll());
    }
}
