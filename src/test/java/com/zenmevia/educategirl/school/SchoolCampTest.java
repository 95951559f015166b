package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.Spinner;
import com.zenmevia.educategirl.AddChildRegistrationSchool;
import com.zenmevia.educategirl.CampSchool;
import com.zenmevia.educategirl.ChildRegistrationSchool;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: a child registered in the school's camp, then marked at the camp's attendance. */
@RunWith(RobolectricTestRunner.class)
public class SchoolCampTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    static Driver camp() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "School camp");
        d.tap("btn_camp");
        return Session.expect(d, CampSchool.class);
    }

    static void items(Driver d, String id) {
        Spinner s = d.find(id);
        StringBuilder sb = new StringBuilder(id + ":");
        for (int i = 0; i < s.getAdapter().getCount(); i++) sb.append(" | ").append(s.getAdapter().getItem(i));
        System.out.println("DBG " + sb);
    }

    @Test
    public void explore() {
        Driver d = camp();
        d.tap("btn_reg");
        d.tap("btnNEW");
        d.type("et_childname", "Kavita");
        d.type("et_fathername", "Mohan");
        d.type("et_mothername", "Geeta");
        d.type("et_mobileno", "9876543210");
        d.pick("spin_gender", "2");
        d.pick("spin_dobavailability", "2");
        d.type("etdob", "9");
        d.pick("spin_category", "1");
        d.pick("spin_class", "1");
        d.type("et_srno", "41");
        d.pick("spin_cblcamp", "2");
        d.tap("btn_save");
        System.out.println("DBG1\n" + Session.alertText(d));
        d.tap("btn_ok");
        System.out.println("DBG2 " + d.current() + " " + SchoolSteps.rows(d, "select * from tblChildRegistrationSchool"));
        System.out.println("DBG2b " + SchoolSteps.rows(d, "select GUID_School,Camp_FC,SchoolCode,CreatedOn from tblActivityUpdate_School"));
        d.tap("btnMENU");
        Session.expect(d, CampSchool.class);
        d.tap("btn_att");

        d.tap("radiofc");
        d.pick("spincamp", "1");
        d.settle(300);
        items(d, "spinsession");
        d.pick("spinsession", "1");
        d.settle(300);
        System.out.println("DBG3b sess=" + d.<Spinner>find("spinsession").getSelectedItemPosition());
        GridView g = d.find("griddetails");
        System.out.println("DBG4 kids " + g.getChildCount() + " count " + g.getAdapter().getCount());
        g.getChildAt(0).findViewById(d.id("tvstatus")).performClick();
        d.settle(200);

        d.pick("spin_attendance", "2");
        d.settle(200);
        System.out.println("DBG5b sess=" + d.<Spinner>find("spinsession").getSelectedItemPosition());
        for (String sp : new String[] {"spinsession", "spincamp"}) {
            Spinner spn = d.find(sp);
            final android.widget.AdapterView.OnItemSelectedListener orig = spn.getOnItemSelectedListener();
            spn.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                public void onItemSelected(android.widget.AdapterView<?> p, android.view.View v, int i, long l) {
                    System.out.println("DBGsel " + sp + " " + i);
                    new Throwable().printStackTrace(System.out);
                    orig.onItemSelected(p, v, i, l);
                }
                public void onNothingSelected(android.widget.AdapterView<?> p) { orig.onNothingSelected(p); }
            });
        }
        d.tap("btn_submit");
        System.out.println("DBG5c sess=" + d.<Spinner>find("spinsession").getSelectedItemPosition());
        for (android.app.Dialog dl : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView t = dl.findViewById(d.id("txt_alert_message"));
            System.out.println("DBGdlg " + dl.isShowing() + " " + (t == null ? null : t.getText()));
        }
        System.out.println("DBG6 " + Session.alertText(d));
        d.tap("btn_ok");
        System.out.println("DBG7 " + SchoolSteps.rows(d, "select UniqueChildRCode,Present,Session,CampID,AttDate,SchoolCode from tblChildAttendanceSchool"));
        System.out.println("DBG7b camp=" + d.<Spinner>find("spincamp").getSelectedItemPosition() + " sess=" + d.<Spinner>find("spinsession").getSelectedItemPosition() + " n=" + d.<Spinner>find("spinsession").getAdapter().getCount());
        d.tap("btn_save");
        System.out.println("DBG8 " + Session.alertText(d) + "\n" + d.screenText());
        d.tap("btn_close");
        System.out.println("DBG9 " + Session.alertText(d));
        d.tap("btn_ok");
        System.out.println("DBG10 " + Session.alertText(d));
        d.tap("btn_ok");
        System.out.println("DBG11 " + d.current());
        System.out.println(SchoolSteps.rows(d, "select * from tblChildAttendanceSchool"));
        System.out.println(SchoolSteps.rows(d, "select GUID_School,CLT_FC,SchoolCode,CreatedOn from tblActivityUpdate_School"));
    }
}
