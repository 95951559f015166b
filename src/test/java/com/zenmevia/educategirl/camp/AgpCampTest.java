/*
 * Drives the AGP camp screens end to end through a Driver against a started Backend, then checks
 * the rows the app wrote, read back through DataProvider. setUp signs in, starts the day, opens
 * the camp tile and stops on an empty ChildRegistrationAGP form for Camp 1, Sub camp 1, so each
 * test begins on that form. The register overloads fill the form with fixed answers and differ
 * only in name, registration type, class and subject spinners. Tests reach DailyAttendanceAGP
 * through the menu and compare the stored codes, not the spinner labels, with what they expect.
 */
package com.zenmevia.educategirl.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddChildRegistrationAGP;
import com.zenmevia.educategirl.ChildRegistrationAGP;
import com.zenmevia.educategirl.DailyAttendanceAGP;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AGP camp of the camp programme (DashboardNew): registration and attendance with the baseline quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class AgpCampTest {
    /**
     * Driver shared by setUp, the helpers and the tests; setUp makes a new one for each test.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        // The backend is started first so that it is running for the sign-in that follows.
        Backend.start();
        d = Session.signIn();
        Session.startDay(d);
        Session.dashboardNew(d);
        d.tap("imgsummercamp");
        d.tap("btn_reg");
        // expect fails here if the tile or button led elsewhere, instead of a later spinner lookup
        // failing.
        Session.expect(d, AddChildRegistrationAGP.class);
        choose("spin_camp", "Camp 1");
        choose("spin_subcamp", "Sub camp 1");
        // NEW is tapped only after both the camp and the sub-camp are chosen.
        d.tap("btnNEW");
        Session.expect(d, ChildRegistrationAGP.class);
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp: the driver is closed before the backend it
        // talks to is stopped.
        d.close();
        Backend.stop();
    }

    /**
     * The 500 ms settle after each selection gives work started by the selection, such as filling
     * a dependent spinner, time to finish before the next step.
     */
    private void choose(String spinner, String item) {
        d.choose(spinner, item);
        d.settle(500);
    }

    /**
     * Each row comes back as a column-name to string map, so numbers are compared as text, for
     * example "01" and not 1.
     */
    private List<HashMap<String, String>> rows(String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    /** Fills and saves the registration form: Sunita of class 10 from a regular school. */
    private void register() {
        // Delegates with only the name fixed; the two-argument form adds the default type and
        // class.
        register("Sunita");
    }

    private void register(String name) {
        // Default registration type and class, which the first test expects to be stored as 321
        // and 323.
        register(name, "नियमित स्कूल से", "कक्षा 10");
    }

    /**
     * Subjects is varargs: the i-th subject goes to spin_subject(i+1), so ("Hindi", "Maths",
     * "English") sets spin_subject1 to 3, and none given leaves every subject spinner untouched.
     */
    private void register(String name, String type, String cls, String... subjects) {
        d.type("et_childname", name).type("et_fathername", "Ramlal").type("et_mothername", "Sita");
        choose("spin_kishorivlg", "Same village");
        d.type("et_mobileno", "9876543210");
        choose("spin_havewhatsapp", "हाँ");
        d.type("et_mauhalla", "Ram Gali");
        choose("spin_dobavailability", "नहीं");
        // etdob is given 16, which the first test reads back as Age "16".
        d.type("etdob", "16");
        choose("spin_category", "1");
        choose("spin_regtype", type);
        choose("spin_class", cls);
        for (int i = 0; i < subjects.length; i++) choose("spin_subject" + (i + 1), subjects[i]);
        d.type("etschoolname", "GSSS Sonpur").type("etappID", "A123");
        choose("spin_campenrolled", "हाँ");
        choose("spin_examtype", "1");
        // Saving shows an alert; callers dismiss it with btn_ok or read it first with
        // Session.alertText.
        d.tap("btn_save");
    }

    @Test
    public void agpGirlIsRegisteredAndHerBaselineAttendanceStored() {
        register();
        // The alert is compared with the app's own string resource, so the check follows the
        // resource text.
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        d.tap("btn_ok");
        // Dismissing the alert leads back to the list screen, not to a new blank form.
        Session.expect(d, AddChildRegistrationAGP.class);
        List<HashMap<String, String>> reg = rows("select * from tblChildRegistrationAGP");
        assertEquals(1, reg.size());
        assertEquals("Sunita", reg.get(0).get("ChildName"));
        // CampID is stored zero-padded ("01") while SubCampId is stored as "1".
        assertEquals("01", reg.get(0).get("CampID"));
        assertEquals("1", reg.get(0).get("SubCampId"));
        // The spinner labels are stored as codes: the default type and class give 321 and 323.
        assertEquals("321", reg.get(0).get("RegType"));
        assertEquals("323", reg.get(0).get("Class"));
        assertEquals("16", reg.get(0).get("Age"));
        assertEquals("GSSS Sonpur", reg.get(0).get("SchoolName"));

        // The menu leads back to the dashboard, from where the camp tile opens again, this time
        // for attendance.
        d.tap("btnMENU");
        d.tap("imgsummercamp");
        d.tap("btn_att");
        Session.expect(d, DailyAttendanceAGP.class);
        d.tap("radiofc");
        choose("spincamp", "Camp 1");
        choose("spinsubcamp", "Sub camp 1");
        choose("spinsession", "Session 1"); // the AGP baseline session
        GridView grid = d.find("griddetails");
        // One registered girl gives exactly one row in the attendance grid.
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking the row's status cell opens that girl's attendance dialog; the settle lets it
        // appear.
        grid.getChildAt(0).findViewById(d.id("tvstatus")).performClick();
        d.settle(200);
        choose("spin_attendance", "उपस्थित");
        // Odd-numbered questions get "सही" and even-numbered ones "गलत"; these are read back as
        // AssessmentQuestion1 = "1" and AssessmentQuestion2 = "2". The loop calls d.choose without
        // a settle and waits only once, further down.
        for (int i = 1; i <= 11; i++) d.choose("spin" + i, i % 2 == 0 ? "गलत" : "सही");
        // Free-number answers: et12 = 7 is read back as AssessmentQuestion12.
        d.type("et12", "7").type("et13", "6").type("et14", "4");
        // All thirteen M questions get the same answer, read back as AssessmentQuestionM13 = "1".
        for (int i = 1; i <= 13; i++) d.choose("spinM" + i, "सही");
        d.settle(500);
        // Submit and ok close the girl's dialog; save then shows the session summary with the
        // present count.
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_save");
        // The screen text is the failure message, so a failing run shows what the screen held.
        assertTrue(d.screenText(), d.screenText().contains("कुल उपस्थित बच्चे : 1"));

        List<HashMap<String, String>> att = rows("select * from tblChildAttendanceAGP");
        assertEquals(1, att.size());
        // The attendance row is tied to the registration by the same UniqueChildRCode.
        assertEquals(reg.get(0).get("UniqueChildRCode"), att.get(0).get("UniqueChildRCode"));
        // Session 1 is stored as the code 228, not as its label.
        assertEquals("228", att.get(0).get("Session"));
        assertEquals("1", att.get(0).get("Present"));
        assertEquals("1", att.get(0).get("AssessmentQuestion1"));
        assertEquals("2", att.get(0).get("AssessmentQuestion2"));
        assertEquals("7", att.get(0).get("AssessmentQuestion12"));
        assertEquals("1", att.get(0).get("AssessmentQuestionM13"));
    }

    /** An open-school girl (type 320) is stored with the open-school class she picked from her type's list. */
    @Test
    public void openSchoolGirlIsStoredWithHerClass() {
        // The open-school type brings its own class list, so the class label differs; the three
        // subjects fill spin_subject1 to spin_subject3.
        register("Rekha", "ओपन स्कूल से", "10वीं (ओपन स्कूल)", "Hindi", "Maths", "English");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        // get(0) relies on this registration being the only row in the table.
        HashMap<String, String> reg = rows("select * from tblChildRegistrationAGP").get(0);
        assertEquals("320", reg.get("RegType"));
        assertEquals("326", reg.get("Class"));
    }

    /** A visitor with her observation and feedback is added to the camp's attendance (the AGP attendance takes no photo). */
    @Test
    public void aVisitorIsStoredWithTheAttendanceOfTwoGirls() {
        register();
        // After ok the list screen needs the camp and sub-camp chosen again before NEW opens the
        // second form.
        d.tap("btn_ok");
        choose("spin_camp", "Camp 1");
        choose("spin_subcamp", "Sub camp 1");
        d.tap("btnNEW");
        register("Rani");
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.tap("imgsummercamp");
        d.tap("btn_att");
        d.tap("radiofc");
        choose("spincamp", "Camp 1");
        choose("spinsubcamp", "Sub camp 1");
        choose("spinsession", "Session 1");
        // Both girls are marked with the same answer; the test expects them stored as Present=2.
        // Each status cell must be shown and have a size before the click, as a real tap would
        // need.
        for (int row = 0; row < 2; row++) {
            View status = ((GridView) d.find("griddetails")).getChildAt(row).findViewById(d.id("tvstatus"));
            assertTrue("row " + row, status.isShown() && status.getWidth() > 0 && status.getHeight() > 0);
            status.performClick();
            d.settle(200);
            choose("spin_attendance", "अनुपस्थित");
            d.tap("btn_submit").tap("btn_ok");
        }
        d.tap("btnaddvisitors");
        d.tap("ivadd");
        d.type("etname", "Sarpanch Ji");
        d.pick("spin_designation", "1");
        d.tap("radioobdone");
        d.type("etfeedback", "Girls were attentive");
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_close");
        // Saving shows the summary, whose absent count must be 2.
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains("कुल अनुपस्थित बच्चे : 2"));
        assertEquals(2, rows("select * from tblChildAttendanceAGP where Present=2").size());
        HashMap<String, String> v = rows("select * from tblVisitorsAGP").get(0);
        assertEquals("Sarpanch Ji", v.get("Name"));
        assertEquals("1", v.get("Designation"));
        assertEquals("1", v.get("Observation"));
        assertEquals("Girls were attentive", v.get("Feedback"));
        // The visitor row carries VillageCode 61111 though the dialog asked for no village.
        assertEquals("61111", v.get("VillageCode"));
    }

    @Test
    public void agpRegistrationWithoutVillageChoiceIsRefused() {
        // Only the names are typed and the village spinner is left untouched, so saving must stop
        // at the village check.
        d.type("et_childname", "Sunita").type("et_fathername", "Ramlal").type("et_mothername", "Sita");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.selectkishorivlg), Session.alertText(d));
        // getMaxRecord on a count(*) query gives the row count; 0 means nothing was written.
        assertEquals(0, new DataProvider(d.app).getMaxRecord("select count(*) from tblChildRegistrationAGP"));
    }
}
