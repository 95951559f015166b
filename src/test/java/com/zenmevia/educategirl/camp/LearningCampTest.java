/*
 * Exercises the learning camp of Dashboard tile 15: child registration by camp and sub-camp, daily
 * attendance with baseline scores, visitors, the session photo and the discarding of unfinished
 * attendance. Each test starts on LearningCamp; register and attend end on screens from which
 * btnMENU or a save returns there, so tests chain them. tapStatus checks that a grid row is laid
 * out before clicking it, and pickDate sets date fields through their picker so that registrations
 * and attendance can be dated days back. Results are checked in the rows the app stored, read
 * through DataProvider.
 */
package com.zenmevia.educategirl.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddChildRegistration;
import com.zenmevia.educategirl.ChildRegistration;
import com.zenmevia.educategirl.DailyAttendance;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.LearningCamp;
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

/** The CBL learning camp of Dashboard tile 15 (registration, attendance with scores, visitors and photo). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class LearningCampTest {
    /**
     * Driver shared by setUp, the helpers and the tests; made new for each test.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        // Spinners tell their listeners of a selection when laid out, as on a device.
        Backend.start();
        // Sign-in and start of day come before the dashboard, and tile 15 must open LearningCamp.
        d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 15);
        Session.expect(d, LearningCamp.class);
    }

    @After
    public void tearDown() {
        d.close();
        Backend.stop();
    }

    /**
     * Each row comes back as a column-name to string map, so codes are compared as text.
     */
    private List<HashMap<String, String>> rows(String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    /**
     * The 500 ms settle gives work started by a selection time to finish before the next step.
     */
    private void choose(String spinner, String item) {
        d.choose(spinner, item);
        d.settle(500);
    }

    /** From LearningCamp: registration of a new child in the camp's sub-camp 1 (daysAgo back). */
    private void register(String name, String camp, int daysAgo) {
        // Must be called from LearningCamp; it ends on AddChildRegistration, so callers tap
        // btnMENU to get back.
        d.tap("btn_reg");
        Session.expect(d, AddChildRegistration.class);
        choose("spin_camp", camp);
        choose("spin_subcamp", "Sub camp 1");
        d.tap("btnNEW");
        Session.expect(d, ChildRegistration.class);
        // daysAgo 0 keeps the form's default registration date; 1 sets yesterday through the
        // picker.
        if (daysAgo > 0) pickDate("tv_registrationdate", daysAgo);
        d.type("et_childname", name).type("et_fathername", "Ramlal").type("et_mothername", "Sita");
        d.tap("btn_save");
        // Dismisses the save alert, which leads back to the list screen.
        d.tap("btn_ok");
        Session.expect(d, AddChildRegistration.class);
    }

    @Test
    public void childIsRegisteredInTheCampAndListed() {
        register("Pinki", "Camp 1", 0);
        d.settle(500);
        // The new child is listed on the screen the registration returns to.
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        List<HashMap<String, String>> reg = rows("select * from tblChildRegistration");
        assertEquals(1, reg.size());
        assertEquals("Pinki", reg.get(0).get("ChildName"));
        assertEquals("Ramlal", reg.get(0).get("FatherName"));
        assertEquals("01", reg.get(0).get("CampID"));
        assertEquals("1", reg.get(0).get("SubCampId"));
        assertEquals("61111", reg.get(0).get("VillageCode"));
        // A new registration is stored with DeleteFlag "1" and Is_Edited "0".
        assertEquals("1", reg.get(0).get("DeleteFlag"));
        assertEquals("0", reg.get(0).get("Is_Edited"));
    }

    /** A child picked from the camp's D2D target list keeps the list's serial and age when saved. */
    @Test
    public void childFromTheTargetListKeepsItsSerialAndAge() {
        // The D2D download is run from EntryScreen first so the target list has children.
        d.start(EntryScreen.class);
        d.tap("btndownload");
        d.tapText("घर-घर डाउनलोड");
        d.tap("btn_yes");
        // Polls until a dialog with an ok button shows, which is taken as the download being
        // finished.
        d.until(() -> d.dialog() != null && d.dialog().findViewById(d.id("btn_ok")) != null);
        d.tap("btn_ok");
        d.start(LearningCamp.class);
        d.tap("btn_reg");
        choose("spin_camp", "Camp 1");
        choose("spin_subcamp", "Sub camp 1");
        // btnTarget instead of btnNEW opens the target list; tapping Pinki opens the form filled
        // from the list, so only the mother's name is typed.
        d.tap("btnTarget");
        d.tapText("Pinki");
        Session.expect(d, ChildRegistration.class);
        d.type("et_mothername", "Sita");
        d.tap("btn_save");
        d.tap("btn_ok");
        HashMap<String, String> reg = rows("select * from tblChildRegistration").get(0);
        assertEquals("1-1", reg.get("UniqueID")); // the village's survey number and the serial
        // Age comes from the list entry, not from anything typed.
        assertEquals("11", reg.get("Age"));
    }

    @Test
    public void attendanceWithBaselineScoresAndAVisitorIsStored() {
        register("Pinki", "Camp 1", 0);
        d.tap("btnMENU");
        register("Rani", "Camp 1", 0);
        d.tap("btnMENU");
        d.tap("btn_att");
        Session.expect(d, DailyAttendance.class);
        d.tap("radiofc");
        choose("spincamp", "Camp 1");
        choose("spinsession", "Session 1"); // the camp's Hindi baseline session
        d.settle(500);
        GridView grid = d.find("griddetails");
        // Two registered children give two grid rows.
        assertEquals(2, grid.getAdapter().getCount());
        tapStatus(0);
        choose("spin_attendance", "उपस्थित");
        // Marking the child present shows the Hindi score fields.
        assertTrue(d.screenText(), d.screenText().contains("अक्षर पहचान"));
        // ethindi1, ethindi3 and ethindi4 are read back as the columns Hindi = 8, Hindi2 = 6 and
        // Hindi4 = 5.
        d.type("ethindi1", "8").type("ethindi3", "6").type("ethindi4", "5");
        d.tap("btn_submit");
        d.tap("btn_ok");
        tapStatus(1);
        choose("spin_attendance", "अनुपस्थित");
        // tap returns the driver, so submit and ok can be chained.
        d.tap("btn_submit").tap("btn_ok");

        d.tap("btnaddvisitors");
        // Both visitors are added through the same dialog, one pass each, and must both be listed
        // before it closes.
        for (String name : new String[] {"Sarpanch Ji", "Ward Member"}) {
            d.tap("ivadd");
            d.type("etname", name);
            d.pick("spin_designation", "1");
            d.tap("btn_submit");
            d.tap("btn_ok");
        }
        assertTrue(d.screenText(), d.screenText().contains("Sarpanch Ji") && d.screenText().contains("Ward Member"));
        d.tap("btn_close");

        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains("कुल उपस्थित बच्चे : 1") && d.screenText().contains("कुल अनुपस्थित बच्चे : 1"));
        // Ordering by Present puts the present child (1) before the absent one (2).
        List<HashMap<String, String>> att = rows("select * from tblChildAttendance order by Present");
        assertEquals(2, att.size());
        assertEquals(rows("select UniqueChildRCode from tblChildRegistration where ChildName='Pinki'").get(0).get("UniqueChildRCode"), att.get(0).get("UniqueChildRCode"));
        assertEquals("228", att.get(0).get("Session"));
        assertEquals("1", att.get(0).get("Present"));
        assertEquals("8", att.get(0).get("Hindi"));
        assertEquals("6", att.get(0).get("Hindi2"));
        assertEquals("5", att.get(0).get("Hindi4"));
        // Attendance taken through radiofc is stored with ActivityDoneBy "1".
        assertEquals("1", att.get(0).get("ActivityDoneBy"));
        assertEquals("01", att.get(0).get("CampID"));
        assertEquals("2", att.get(1).get("Present"));
        List<HashMap<String, String>> visitors = rows("select * from tblVisitors order by Name");
        assertEquals(2, visitors.size());
        assertEquals("Sarpanch Ji", visitors.get(0).get("Name"));
        assertEquals("61111", visitors.get(0).get("VillageCode"));
    }

    /** Closing with a child unmarked and confirming leaves for LearningCamp and removes the marked attendance, as the alert says. */
    @Test
    public void closingWithUnmarkedChildrenDiscardsTheMarkedOnes() {
        register("Pinki", "Camp 1", 0);
        d.tap("btnMENU");
        register("Rani", "Camp 1", 0);
        d.tap("btnMENU");
        d.tap("btn_att");
        Session.expect(d, DailyAttendance.class);
        d.tap("radiofc");
        choose("spincamp", "Camp 1");
        choose("spinsession", "Session 1");
        tapStatus(0);
        choose("spin_attendance", "अनुपस्थित");
        d.tap("btn_submit").tap("btn_ok");
        // While attendance is open, the marked child already has a row with DeleteFlag=1.
        assertEquals(1, rows("select * from tblChildAttendance where DeleteFlag=1").size());
        // Closing with one child unmarked brings an alert whose btn_submit confirms; back on
        // LearningCamp the marked row is gone.
        d.tap("btn_close");
        d.tap("btn_submit");
        Session.expect(d, LearningCamp.class);
        assertEquals(0, rows("select * from tblChildAttendance where DeleteFlag=1").size());
    }

    /** Taps the status of the attendance grid's row as a finger does: the row is laid out and its status cell has a size. */
    private void tapStatus(int row) {
        // getChildAt reaches only rows that are laid out, so the row must be visible, shown and
        // sized before the click.
        android.view.View v = ((GridView) d.find("griddetails")).getChildAt(row).findViewById(d.id("tvstatus"));
        assertTrue("row " + row, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        d.settle(200);
    }

    /** Sets a date field through its picker to days ago. */
    private void pickDate(String field, int daysAgo) {
        // Counts back from today: daysAgo 1 gives yesterday. get(1), get(2) and get(5) are
        // Calendar's YEAR, MONTH and DAY_OF_MONTH, with the month zero-based as
        // DatePicker.updateDate takes it.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, -daysAgo);
        d.tap(field);
        ((android.widget.DatePicker) d.find("idfordate")).updateDate(c.get(1), c.get(2), c.get(5));
        // "set" confirms the picker so the field takes the date.
        d.tap("set");
    }

    /** From LearningCamp: one session of the camp (as the FC, or yesterday as a team girl), the child marked absent. */
    private void attend(boolean yesterday, String camp, String session) {
        // yesterday true chooses radiotb, a team girl and a date one day back; false chooses
        // radiofc for today. Only the first grid row is marked, so the camp must hold one child.
        d.tap("btn_att");
        d.tap(yesterday ? "radiotb" : "radiofc");
        if (yesterday) {
            choose("spin_tbname", "Pooja Kumari");
            pickDate("tv_attdate", 1);
        }
        choose("spincamp", camp);
        choose("spinsession", session);
        tapStatus(0);
        choose("spin_attendance", "अनुपस्थित");
        d.tap("btn_submit").tap("btn_ok");
    }

    /** Camp 1 shows no photo row: it is run from its first session (yesterday, by a team girl) to its last. */
    @Test
    public void theBaselinePhotoOfTheNextCampIsStored() {
        // Registered one day back so that yesterday's session can list her.
        register("Pinki", "Camp 1", 1);
        d.tap("btnMENU");
        attend(true, "Camp 1", "Session 1");
        // Each session is saved and its summary dismissed before the next one opens.
        d.tap("btn_save").tap("btn_ok");
        attend(false, "Camp 1", "Session 24"); // the camp's last session opens the next camp
        d.tap("btn_save").tap("btn_ok");
        register("Rani", "Camp 2", 0);
        d.tap("btnMENU");
        attend(false, "Camp 2", "Session 1");
        // Saving without a photo shows the warning; submit and ok go on but leave DailyAttendance
        // in front.
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains("आप ने इस सेशन में फोटो अपलोड नहीं किया है"));
        d.tap("btn_submit").tap("btn_ok");
        Session.expect(d, DailyAttendance.class);

        // imageView2 starts the picker; an ok result with no data makes the app store an image
        // row.
        d.tap("imageView2");
        d.result(android.app.Activity.RESULT_OK, null);
        List<HashMap<String, String>> img = rows("select * from tblAttendanceImage");
        assertEquals(1, img.size());
        // The stored name matches the one shown in tvgallery2 and starts with "IMG_".
        assertEquals(((android.widget.TextView) d.find("tvgallery2")).getText().toString(), img.get(0).get("ImageName"));
        assertTrue(img.get(0).get("ImageName").startsWith("IMG_"));
        assertEquals("61111", img.get(0).get("VillageCode"));
        // The photo's CampID is stored as "2", unpadded, unlike the registration's "01".
        assertEquals("2", img.get(0).get("CampID"));
        // Session 1 of Camp 2 has the same code 228 as Session 1 of Camp 1.
        assertEquals("228", img.get(0).get("SessionID"));
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains("कुल अनुपस्थित बच्चे : 1"));
    }

    /** Absent at the Hindi baseline (session 1), present at session 2: only the math baseline is scored, and the day is stored. */
    @Test
    public void aChildAbsentAtTheBaselineIsStoredPresentNextSession() {
        // Yesterday's session 1 marks her absent, so today's session 2 must show both baselines.
        register("Pinki", "Camp 1", 1);
        d.tap("btnMENU");
        attend(true, "Camp 1", "Session 1");
        d.tap("btn_save").tap("btn_ok");
        d.tap("btn_att");
        d.tap("radiofc");
        choose("spincamp", "Camp 1");
        choose("spinsession", "Session 2");
        tapStatus(0);
        choose("spin_attendance", "उपस्थित");
        assertTrue(d.screenText(), d.screenText().contains("अक्षर पहचान") && d.screenText().contains("अंक पहचान"));
        // Only the math field is typed; 5 is read back as Math.
        d.type("etmath1", "5");
        d.tap("btn_submit").tap("btn_ok");
        // The only present row is session 2's, stored as 229.
        List<HashMap<String, String>> att = rows("select * from tblChildAttendance where Present=1");
        assertEquals(1, att.size());
        assertEquals("229", att.get(0).get("Session"));
        assertEquals("5", att.get(0).get("Math"));
    }

    @Test
    public void registrationWithoutChildNameIsRefused() {
        d.tap("btn_reg");
        choose("spin_camp", "Camp 1");
        choose("spin_subcamp", "Sub camp 1");
        d.tap("btnNEW");
        d.type("et_fathername", "Ramlal");
        d.tap("btn_save");
        // The refusal keeps the form open and writes nothing.
        assertEquals(d.app.getString(R.string.enterchildname), Session.alertText(d));
        Session.expect(d, ChildRegistration.class);
        assertEquals(0, new DataProvider(d.app).getMaxRecord("select count(*) from tblChildRegistration"));
    }

    @Test
    public void aSubCampOpensOnlyAfterThePreviousOneHasChildren() {
        d.tap("btn_reg");
        choose("spin_camp", "Camp 1");
        // Sub camp 2 is chosen while Sub camp 1 has no children, so NEW must refuse with an alert
        // naming Sub camp 1.
        choose("spin_subcamp", "Sub camp 2");
        d.tap("btnNEW");
        assertEquals("कृपया पहले Sub camp 1 में प्रवेश करें", Session.alertText(d));
        Session.expect(d, AddChildRegistration.class);
    }
}
