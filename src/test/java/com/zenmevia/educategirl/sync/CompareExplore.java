package com.zenmevia.educategirl.sync;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.stub.BackendServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompareExplore {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    static void compare(Driver d, String local, String server, String key) {
        DataProvider dp = new DataProvider(d.app);
        for (Map<String, String> srow : BackendServer.rows(server)) {
            java.util.ArrayList<HashMap<String, String>> l = dp.getDynamicVal("select * from " + local + " where " + key + "='" + srow.get(key) + "'");
            if (l == null || l.isEmpty()) { System.out.println("CMP " + local + " " + srow.get(key) + " MISSING"); continue; }
            HashMap<String, String> lrow = l.get(0);
            StringBuilder diff = new StringBuilder();
            for (Map.Entry<String, String> e : srow.entrySet()) {
                String lk = null;
                for (String k : lrow.keySet()) if (k.equalsIgnoreCase(e.getKey())) lk = k;
                if (lk == null || e.getKey().startsWith("_")) continue;
                String sv = e.getValue() == null ? "" : e.getValue();
                String lv = lrow.get(lk) == null ? "" : lrow.get(lk);
                String sv2 = sv.contains("T") && sv.matches("\\d{4}-\\d\\d-\\d\\dT.*") ? sv.substring(0, 10) : sv;
                if (!lv.equals(sv) && !lv.equals(sv2) && !(sv.isEmpty() && lv.equals("0"))) diff.append(e.getKey()).append(": server=").append(sv).append(" local=").append(lv).append("; ");
            }
            System.out.println("CMP " + local + " " + srow.get(key) + " " + diff);
        }
    }

    @Test
    public void all() throws Exception {
        Driver d = SyncSteps.downloadScreen();
        for (int t : new int[]{19, 21, 20, 22, 23, 24, 26, 51, 58, 59, 63, 67}) System.out.println("DL " + t + " " + SyncSteps.download(d, t));
        compare(d, "tblActivityUpdate_School", "tblActivityUpdate_School", "GUID_School");
        compare(d, "tblActivityUpdate_Village", "tblActivityUpdate_Village", "GUID_Village");
        compare(d, "TblActivityUpdate_Office", "TblActivityUpdate_Office", "GUID_Office");
        compare(d, "tblDTD", "tblDTD", "UniqueChildCode");
        compare(d, "tblDTDMobileActivity", "tblDTDMobileActivity", "GUIDDTDMobileActivity");
        compare(d, "tblOOSG", "tblOOSG", "UniqueOOSGCode");
        compare(d, "tblChildOOSG", "tblChildOOSG", "UniqueOOSGChildCode");
        compare(d, "tblEnrolment", "tblEnrolment_Temp", "UniqueChildCode");
        compare(d, "tblEnrolmentCV", "tblEnrolmentCV", "UniqueChildCode");
        compare(d, "tblChildRegistrationGKP", "tblChildRegistrationGKP", "UniqueChildRCode");
        compare(d, "tblEnrolmentGKP", "tblEnrolmentGKP", "UniqueChildCode");
        compare(d, "tblHoushold", "tblHoushold", "UniqueCode");
        compare(d, "tblSurvey", "tblSurvey", "UniqueCode");
        compare(d, "tblChildRegistrationGyanodaya", "tblChildRegistrationGyanodaya", "UniqueChildRCode");
        compare(d, "tblHousholdExpansion", "tblHousholdExpansion", "UniqueCode");
        compare(d, "tblHousholdExpansionNew", "tblHousholdExpansionNew", "UniqueCode");
        compare(d, "tblChildRegistrationGKPPlus", "tblChildRegistrationGKPPlus", "UniqueChildRCode");
    }
}
