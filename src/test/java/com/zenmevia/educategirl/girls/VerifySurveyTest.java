/*
 * Robolectric tests of the survey verification list on tile 52. The list has a default tab and a
 * not-enrolled tab; each child's form opens from the "सत्यापन" label. The tests save answers, read
 * the child's tblSurvey row by UniqueCode, and check that a verified child leaves its list. The
 * backend is started before each test and stopped after it, so each test sees fresh seed data.
 */
package com.zenmevia.educategirl.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.VerificationSurvey;
import com.zenmevia.educategirl.VerificationSurveyActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The surveyed children whose education status awaits verification (tile 52). */
@RunWith(RobolectricTestRunner.class)
public class VerifySurveyTest {
    @Before
    public void up() throws Exception {
        // A fresh backend per test keeps Munni and Chhotu unverified at the start of every test.
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void dropoutChildVerifiedAsNeverEnrolled() {
        Driver d = Flow.dashboard(Flow.SURVEY);
        Session.tile(d, 52);
        Session.expect(d, VerificationSurvey.class);
        assertTrue(d.screenText(), d.screenText().contains("Munni"));
        d.tapText("सत्यापन");
        Session.expect(d, VerificationSurveyActivity.class);
        // Choosing no dropout with "Never enrolled" and household work is stored as IsDropOut "2",
        // EduationStatus "3" and Reason "2"; IsEdited stays "0".
        d.tap("radionodropout");
        d.choose("spin_status", "Never enrolled");
        d.choose("spin_reason", "Household work");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VerificationSurvey.class);
        HashMap<String, String> r = Flow.rows(d, "select * from tblSurvey where UniqueCode='SV61111001'").get(0);
        assertEquals("2", r.get("IsDropOut"));
        assertEquals("3", r.get("EduationStatus"));
        assertEquals("2", r.get("Reason"));
        assertEquals("0", r.get("IsEdited"));
        // verified children leave the list
        assertTrue(d.screenText(), !d.screenText().contains("Munni"));
    }

    /**
     * The first save with nothing answered shows a message built around the ischildni string.
     * After the radio is answered, a missing status shows selectestatus. IsNotEnrolled must still
     * read "0".
     */
    @Test
    public void notEnrolledTabRefusesSaveWithoutAnswer() {
        Driver d = Flow.dashboard(Flow.SURVEY);
        Session.tile(d, 52);
        d.tap("tvnotenrolled");
        // Lets the switched tab's list settle before its text is checked.
        d.settle(500);
        assertTrue(d.screenText(), d.screenText().contains("Chhotu"));
        d.tapText("सत्यापन");
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains("कृपया " + d.current().getString(com.zenmevia.educategirl.R.string.ischildni) + " का चयन करे"));
        d.tap("btn_ok");
        d.tap("radionodropout");
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(com.zenmevia.educategirl.R.string.selectestatus)));
        assertEquals("0", Flow.rows(d, "select IsNotEnrolled from tblSurvey where UniqueCode='SV61111002'").get(0).get("IsNotEnrolled"));
    }

    /**
     * On this tab the radio answer goes to IsNotEnrolled "2" while IsDropOut stays "0". Class 2 is
     * stored as "2", GPS Sonpur as 6111101, the "no" radio as IsPrivateSchool "2", Migration as
     * Reason "1" and "Within district" as Migration "2".
     */
    @Test
    public void notEnrolledChildVerifiedAsDropout() {
        Driver d = Flow.dashboard(Flow.SURVEY);
        Session.tile(d, 52);
        d.tap("tvnotenrolled");
        d.settle(500);
        d.tapText("सत्यापन");
        Session.expect(d, VerificationSurveyActivity.class);
        d.tap("radionodropout");
        d.choose("spin_status", "Dropout");
        d.choose("spin_class", "Class 2");
        d.choose("spin_scl", "GPS Sonpur");
        d.tap("radiosclno");
        d.choose("spin_reason", "Migration");
        d.choose("spin_migrate", "Within district");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VerificationSurvey.class);
        HashMap<String, String> r = Flow.rows(d, "select * from tblSurvey where UniqueCode='SV61111002'").get(0);
        assertEquals("0", r.get("IsDropOut"));
        assertEquals("2", r.get("IsNotEnrolled"));
        assertEquals("2", r.get("EduationStatus"));
        assertEquals("2", r.get("Class"));
        assertEquals("6111101", r.get("SchoolCode"));
        assertEquals("2", r.get("IsPrivateSchool"));
        assertEquals("1", r.get("Reason"));
        assertEquals("2", r.get("Migration"));
        assertEquals("0", r.get("IsEdited"));
        // Switches to the not-enrolled tab again before checking that Chhotu is gone.
        d.tap("tvnotenrolled");
        d.settle(300);
        assertTrue(d.screenText(), !d.screenText().contains("Chhotu"));
    }
}
