/*
 * Drives the GKP baseline assessment through its screens against a backend started fresh for each
 * test, then checks rows of tblChildAttendanceGKP in the local database. baseline opens the GKP
 * screen through Steps.open with the GKP download, chooses GUPS Sonpur, opens the assessment
 * screen and selects the team balika. Tests then pick each child in the griddetails grid, set her
 * attendance, enter scores when she is present, submit her, and save the session. Each test closes
 * its own driver; down only stops the backend.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.GKPSessionTrackerNew;
import com.zenmevia.educategirl.GKP_Activity;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.gkpsessionupdate.GKPSessionTrackerNewEdit;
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

/** The GKP baseline of a school's registered children (GKP tile, "GKP assessment"). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class GkpBaselineTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Opens the baseline of GUPS Sonpur (its two downloaded children) with its team balika. */
    static Driver baseline() {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        d.pick("spin_school", "GUPS Sonpur");
        d.tap("btnGKPAaklan");
        Session.expect(d, GKPSessionTrackerNew.class);
        // Choosing the team balika option is what lets the name spinner below pick Kiran Devi,
        // whose code is later stored as TBCode.
        d.tap("radiotb");
        d.pick("spin_tbname", "Kiran Devi");
        return d;
    }

    /** Scores for a present child and an absent one are saved as the school's baseline and listed on the GKP screen. */
    @Test
    public void recordsTheBaseline() {
        Driver d = baseline();
        assertTrue(d.screenText().contains("Baseline"));
        Steps.child(d, "griddetails", "Meena");
        // Attendance 1 is present and 2 is absent, as the stored Present values show.
        d.choose("spin_attendance", "1");
        // Fills the present child's scores; HindiA1 and MathA1 read 4 afterwards.
        Steps.scores(d);
        d.tap("btn_submit");
        d.tap("btn_ok");
        Steps.child(d, "griddetails", "Sita");
        d.choose("spin_attendance", "2");
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));

        // Ordering by the child code puts Meena (GK-61111-0002) first and Sita second.
        List<HashMap<String, String>> r = Steps.rows(d, "select * from tblChildAttendanceGKP where SchoolCode='6111102' order by UniqueChildRCode");
        assertEquals(2, r.size());
        HashMap<String, String> meena = r.get(0), sita = r.get(1);
        assertEquals("GK-61111-0002", meena.get("UniqueChildRCode"));
        assertEquals("1", meena.get("Present"));
        assertEquals("4", meena.get("HindiA1"));
        assertEquals("4", meena.get("MathA1"));
        assertEquals("2", sita.get("Present"));
        // The absent child is stored too, with her score set to 0.
        assertEquals("0", sita.get("HindiA1"));
        // Every stored child, present or absent, carries the same session, level, school level and
        // team balika fields.
        for (HashMap<String, String> c : r) {
            assertEquals("Baseline", c.get("Session"));
            assertEquals("1", c.get("SessionType"));
            assertEquals("0", c.get("Subject"));
            assertEquals("बोध", c.get("GKPLevel"));
            assertEquals("2", c.get("SchoolGKPLevel"));
            assertEquals("TB611112", c.get("TBCode"));
            assertEquals("1111", c.get("LocalComplete"));
        }
        d.tap("btn_ok");
        Session.expect(d, GKP_Activity.class);
        d.settle(500);
        // The GKP screen now lists the session name together with the level that was stored as
        // GKPLevel.
        assertTrue(d.screenText().contains("Baseline(बोध)"));
        d.close();
    }

    /** A child marked present without the first Hindi score is refused and nothing is stored. */
    @Test
    public void presentChildNeedsHerScores() {
        Driver d = baseline();
        Steps.child(d, "griddetails", "Meena");
        d.choose("spin_attendance", "1");
        d.tap("btn_submit");
        // The actual alert text is passed as the failure message, so a wrong message shows up in
        // the report.
        assertTrue(Session.alertText(d), Session.alertText(d).startsWith("कृपया Assessment question 1 दर्ज करें"));
        // The refusal comes before anything is written, so the school has no rows at all.
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGKP where SchoolCode='6111102'"));
        d.close();
    }

    /** A baseline saved today is opened again from its date on the GKP screen; an absent child is then scored. */
    @Test
    public void correctsTodaysBaseline() {
        Driver d = baseline();
        // Both children are first saved as absent.
        for (String child : new String[] {"Meena", "Sita"}) {
            Steps.child(d, "griddetails", child);
            d.choose("spin_attendance", "2");
            d.tap("btn_submit");
            d.tap("btn_ok");
        }
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, GKP_Activity.class);
        d.settle(500);
        // The date shown for the saved baseline reopens it on the edit screen.
        d.tap("tvhindidate1");
        Session.expect(d, GKPSessionTrackerNewEdit.class);
        Steps.child(d, "griddetails", "Meena");
        d.choose("spin_attendance", "1");
        Steps.scores(d);
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        // After the correction, Meena's row reads present with a score of 4, while Sita's row is
        // untouched and still absent.
        HashMap<String, String> meena = Steps.rows(d, "select * from tblChildAttendanceGKP where UniqueChildRCode='GK-61111-0002'").get(0);
        assertEquals("1", meena.get("Present"));
        assertEquals("4", meena.get("HindiA1"));
        assertEquals("2", Steps.rows(d, "select Present from tblChildAttendanceGKP where UniqueChildRCode='GK-61111-0003'").get(0).get("Present"));
        d.close();
    }

    /**
     * The endline is not opened from the GKP screen once a session is run: the assessment button (the only way to
     * GKPSessionTrackerNew) refuses as soon as the school has a session after its baseline.
     */
    @Test
    public void assessmentIsClosedOnceASessionIsRun() {
        // Makes AlarmManager.canScheduleExactAlarms return true under Robolectric before the
        // session is run.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        // Runs one main session: open it, scan, verify by OTP, save and submit.
        GkpSessionTest.openSession(d);
        d.tap("scanQR");
        d.tap("btnscanotp");
        d.type("etotp", "4711");
        d.tap("btn_verify");
        d.tap("btn_save");
        d.tap("btn_submit");
        d.tap("btn_ok");
        // The close button lives in the dialog shown after the session, not on the activity's own
        // layout.
        d.dialog().findViewById(d.id("btn_close")).performClick();
        Session.expect(d, GKP_Activity.class);
        // Once the school has a session after its baseline, the assessment button answers with an
        // alert and the GKP screen stays in front.
        d.tap("btnGKPAaklan");
        assertEquals("आप ने Main Session 1 कर लिया है,अब आप बेसलाइन अपडेट नहीं कर सकते", Session.alertText(d));
        Session.expect(d, GKP_Activity.class);
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGKP where SessionType=6"));
        d.close();
    }
}
