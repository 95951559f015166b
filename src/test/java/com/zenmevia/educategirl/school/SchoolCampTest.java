/*
 * Runs the school camp of a new GPS Sonpur visit through its screens. camp opens the CampSchool
 * hub, and fillChild fills the registration form and saves it. The tests then go to attendance,
 * pick the camp and the session, set one child's status in a popup, save, and check the stored
 * rows. One test also adds a session photo and a visitor, and one checks a registration that is
 * refused. The backend is restarted for every test, so the database holds only the seed plus what
 * the test itself enters.
 */
package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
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

/** A child registered in the school's camp, then marked at the camp's attendance. */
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
        // Ticking School camp on the visit comes before btn_camp; expect fails unless CampSchool
        // is the screen in front.
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "School camp");
        d.tap("btn_camp");
        return Session.expect(d, CampSchool.class);
    }

    /** On the camp's registration form: the child's details (age 9, class 8, not in a camp this year); mother as given. */
    static Driver fillChild(Driver d, String mother) {
        // The save alert is left open: callers assert which alert appeared, success or a refusal,
        // and tap it away themselves.
        d.tap("btn_reg");
        Session.expect(d, AddChildRegistrationSchool.class);
        d.tap("btnNEW");
        Session.expect(d, ChildRegistrationSchool.class);
        d.type("et_childname", "Kavita");
        d.type("et_fathername", "Mohan");
        // The mother's name is the only value callers vary; an empty string makes the save fail
        // with entermothername.
        d.type("et_mothername", mother);
        d.type("et_mobileno", "9876543210");
        d.pick("spin_gender", "महिला");
        d.pick("spin_dobavailability", "नही");
        // With the birth date unavailable, the field takes the age, which is read back as Age 9.
        d.type("etdob", "9");
        d.pick("spin_category", "General");
        // The class item 3 is read back as Class 8 in the first test.
        d.pick("spin_class", "3");
        d.type("et_srno", "41");
        d.pick("spin_cblcamp", "नही");
        return d.tap("btn_save");
    }

    @Test
    public void childIsRegisteredAndMarkedAtTheCamp() {
        Driver d = fillChild(camp(), "Geeta");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        d.tap("btn_ok");
        Session.expect(d, AddChildRegistrationSchool.class);
        // The list holds exactly the one child registered above.
        assertEquals(1, d.<GridView>find("griddetails").getAdapter().getCount());
        HashMap<String, String> child = SchoolSteps.rows(d, "select * from tblChildRegistrationSchool").get(0);
        assertEquals("Kavita", child.get("ChildName"));
        assertEquals("6111101", child.get("SchoolCode"));
        assertEquals("8", child.get("Class"));
        assertEquals("9", child.get("Age"));

        d.tap("btnMENU");
        d.tap("btn_att");
        // Choosing the FC is stored as ActivityDoneBy 1.
        d.tap("radiofc");
        // The camp and then the session are picked, each followed by a wait, so the grid has its
        // rows before one is touched.
        d.pick("spincamp", "Sub camp 1");
        d.settle(300);
        d.pick("spinsession", "Session 1");
        d.settle(300);
        // tvstatus on row 0 opens the popup where the status is picked and submitted.
        d.<GridView>find("griddetails").getChildAt(0).findViewById(d.id("tvstatus")).performClick();
        d.settle(200);
        // This pick is what the stored row shows as Present 2.
        d.pick("spin_attendance", "अनुपस्थित");
        d.tap("btn_submit");
        d.tap("btn_ok");
        // The saved row made the screen select its camp again; Robolectric reports that unchanged selection at once,
        // before the screen has noted the stored session, and clears the session a device would keep: pick it again.
        d.pick("spinsession", "Session 1");
        d.tap("btn_save");
        // No photo for the baseline session: the person goes on without it.
        d.tap("btn_close");
        // Both OK taps are needed before CampSchool is in front again.
        d.tap("btn_ok");
        d.tap("btn_ok");
        Session.expect(d, CampSchool.class);

        List<HashMap<String, String>> att = SchoolSteps.rows(d, "select * from tblChildAttendanceSchool");
        assertEquals(1, att.size());
        assertEquals(child.get("UniqueChildRCode"), att.get(0).get("UniqueChildRCode"));
        // Present 2 and ActivityDoneBy 1 follow from the choices above; Session 228 and CampID 01
        // are the values stored for Sub camp 1 and Session 1.
        assertEquals("2", att.get(0).get("Present"));
        assertEquals("228", att.get(0).get("Session"));
        assertEquals("01", att.get(0).get("CampID"));
        assertEquals("1", att.get(0).get("ActivityDoneBy"));
        // Marking attendance also sets CLT_FC to 1 on the visit's row, which is the mark
        // SchoolVisitTest expects a later save to keep.
        assertEquals("1", SchoolSteps.rows(d, "select CLT_FC from tblActivityUpdate_School").get(0).get("CLT_FC"));
    }

    /** The session's photo and a visitor are added to the camp's attendance and stored with the school. */
    @Test
    public void photoAndVisitorAreStoredWithTheAttendance() {
        Driver d = fillChild(camp(), "Geeta");
        // The save alert is dismissed without checking it, since the first test already covers it.
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.tap("btn_att");
        d.tap("radiofc");
        d.pick("spincamp", "Sub camp 1");
        d.settle(300);
        d.pick("spinsession", "Session 1");
        d.settle(300);
        d.<GridView>find("griddetails").getChildAt(0).findViewById(d.id("tvstatus")).performClick();
        d.settle(200);
        d.pick("spin_attendance", "अनुपस्थित");
        d.tap("btn_submit");
        d.tap("btn_ok");
        // This is the same re-pick as in the test above, so the session is set again before the
        // photo step.
        d.pick("spinsession", "Session 1");
        d.tap("imageView2");
        // Answers the request opened by imageView2 with RESULT_OK and no data; a row whose name
        // starts with IMG_ is then expected.
        d.result(android.app.Activity.RESULT_OK, null);
        d.tap("btnaddvisitors");
        d.tap("ivadd");
        d.type("etname", "Sarpanch Ji");
        // The visitor is stored with the school and village codes asserted below.
        d.pick("spin_designation", "1");
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_close");
        d.tap("btn_save");
        // The on-screen total of absent children shows the one absent mark was counted after the
        // save.
        assertTrue(d.screenText(), d.screenText().contains("कुल अनुपस्थित बच्चे : 1"));

        HashMap<String, String> img = SchoolSteps.rows(d, "select * from tblAttendanceImageSchool").get(0);
        assertTrue(img.get("ImageName"), img.get("ImageName").startsWith("IMG_"));
        assertEquals("6111101", img.get("SchoolCode"));
        assertEquals("01", img.get("CampID"));
        assertEquals("228", img.get("SessionID"));
        HashMap<String, String> visitor = SchoolSteps.rows(d, "select * from tblVisitorsSchool").get(0);
        assertEquals("Sarpanch Ji", visitor.get("Name"));
        assertEquals("6111101", visitor.get("SchoolCode"));
        assertEquals("61111", visitor.get("VillageCode"));
    }

    /** A child without her mother's name is not registered. */
    @Test
    public void registrationWithoutMotherNameIsRefused() {
        Driver d = fillChild(camp(), "");
        assertTrue(Session.alert(d, R.string.entermothername));
        // No row at all is stored: the refusal comes before anything is written.
        assertEquals(0, SchoolSteps.rows(d, "select * from tblChildRegistrationSchool").size());
    }
}
