/*
 * Drives GKP Plus through its screens: registering a child in GPS Sonpur, and the baseline session
 * with its 60-question answer sheet, checked in the local tables tblChildRegistrationGKPPlus and
 * tblChildAttendanceGKPPlus. gkpPlus opens the GKP Plus screen with its download and chooses the
 * school. baseline then opens the session update screen as a TB and selects the baseline session,
 * and row finds a child's row in the griddetails grid by her name. For a present girl, the answer
 * sheet goes from her row through the paper set spinner and CameraActivity to the rvquestions list
 * of marks, whose submit returns to AttendanceGKPPlus.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.gkpplus.AddGKPPlusChildRegistration;
import com.zenmevia.educategirl.gkpplus.AttendanceGKPPlus;
import com.zenmevia.educategirl.gkpplus.ChildGKPPlusRegistration;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import com.zenmevia.omr.camera.ui.CameraActivity;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GKP Plus registration and its baseline session with the 60-question answer sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class GkpPlusTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    static Driver gkpPlus() {
        Driver d = Steps.open(64, "जीकेपी प्लस डाउनलोड");
        d.pick("spin_school", "GPS Sonpur");
        // Gives the screen time to load the chosen school's data before the caller taps on.
        d.settle(300);
        return d;
    }

    /** A new child is registered for GKP Plus in GPS Sonpur and listed with the downloaded ones. */
    @Test
    public void registersAChild() {
        Driver d = gkpPlus();
        d.tap("tvChildRegistration");
        Session.expect(d, AddGKPPlusChildRegistration.class);
        // The registration list already shows the two children who came with the download.
        assertTrue(d.screenText().contains("Pooja"));
        assertTrue(d.screenText().contains("Lata"));
        d.tap("tvChildRegistration");
        Session.expect(d, ChildGKPPlusRegistration.class);
        d.type("et_childname", "Komal");
        d.type("et_fathername", "Vinod");
        d.pick("spin_gender", "2");
        d.pick("spin_class", "6");
        d.type("etSrnumber", "2024/61");
        d.pick("spin_category", "1");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        HashMap<String, String> r = Steps.rows(d, "select * from tblChildRegistrationGKPPlus where SRNumber='2024/61'").get(0);
        assertEquals("Komal", r.get("ChildName"));
        // The child is stored under the school chosen in gkpPlus.
        assertEquals("6111101", r.get("SchoolCode"));
        assertEquals("11", r.get("Class"));
        assertEquals("1", r.get("DeleteFlag"));
        d.close();
    }

    /**
     * Baseline: one girl present with her answer sheet photographed and read (three marks), the other absent; the
     * session is saved for both.
     */
    @Test
    public void recordsTheBaselineWithAnAnswerSheet() {
        Driver d = baseline(gkpPlus());
        // The row is looked up again by the child's name, because its position in the grid is not
        // fixed.
        row(d, "Pooja").findViewById(d.id("radiopresent")).performClick();
        d.settle(300);
        // A paper set must be chosen before the sheet can be submitted;
        // answerSheetNeedsItsPaperSet checks the refusal.
        d.pick("spinset", "1");
        d.tap("imageView2");
        Session.expect(d, CameraActivity.class);
        d.tap("btn_capture");
        // The camera screen returns RESULT_OK with no data Intent, after which the answer sheet
        // list is shown.
        d.result(Activity.RESULT_OK, null);
        RecyclerView sheet = d.find("rvquestions");
        // Row q gets its option q + 1 ticked, so questions 1 to 3 read 1, 2 and 3, and question 4,
        // left empty, reads 0.
        for (int q = 0; q < 3; q++) {
            ((CheckBox) sheet.getChildAt(q).findViewById(d.id("checkbox" + (q + 1)))).performClick();
        }
        d.tap("btn_submit");
        Session.expect(d, AttendanceGKPPlus.class);
        d.settle(500);
        // This second submit, on the attendance screen, saves Pooja, and the alert reports her 3
        // single answers.
        d.tap("btn_submit");
        assertTrue(Session.alertText(d), Session.alertText(d).startsWith(d.app.getString(R.string.savesuccessfullynew) + "\nSingle Answers : 3"));
        d.tap("btn_ok");
        // Lata is marked absent before the whole session is saved.
        row(d, "Lata").findViewById(d.id("radionotpresent")).performClick();
        d.tap("btn_save");
        d.tap("btn_ok");

        HashMap<String, String> pooja = Steps.rows(d, "select * from tblChildAttendanceGKPPlus where UniqueChildRCode='GP-61111-0002'").get(0);
        assertEquals("1", pooja.get("iPresent"));
        assertEquals("1", pooja.get("SessionType"));
        assertEquals("61", pooja.get("SessionNo"));
        assertEquals("1", pooja.get("PaperSet"));
        assertTrue(pooja.get("Assessment"), pooja.get("Assessment").startsWith("1,2,3,0,"));
        // The stored answers always hold 60 entries, one for each question, with the unanswered
        // ones as 0.
        assertEquals(60, pooja.get("Assessment").split(",").length);
        assertTrue(pooja.get("OMRAnswersEdit").startsWith("1,2,3,0,"));
        assertTrue(pooja.get("AnswerSheetPhoto").startsWith("OMR_fc_north_"));
        assertEquals("TB611111", pooja.get("TBCode"));
        // The absent girl is stored with iPresent 2.
        assertEquals("2", Steps.rows(d, "select iPresent from tblChildAttendanceGKPPlus where UniqueChildRCode='GP-61111-0003'").get(0).get("iPresent"));
        d.close();
    }

    /** The answer sheet keeps its photo and marks when the screen is made again (phone turned) during the reading. */
    @Test
    public void answerSheetSurvivesTheScreenBeingRecreated() {
        Driver d = baseline(gkpPlus());
        row(d, "Pooja").findViewById(d.id("radiopresent")).performClick();
        d.settle(300);
        d.pick("spinset", "1");
        d.tap("imageView2");
        Session.expect(d, CameraActivity.class);
        d.tap("btn_capture");
        // The screen is rebuilt after the capture and before the photo comes back, so the photo
        // has to reach the rebuilt screen.
        d.recreate(); // while the camera app is in front
        d.photo();
        RecyclerView sheet = d.find("rvquestions");
        for (int q = 0; q < 3; q++) {
            ((CheckBox) sheet.getChildAt(q).findViewById(d.id("checkbox" + (q + 1)))).performClick();
        }
        // A second rebuild comes after the marks; the stored answers below prove that both the
        // photo and the marks lived through it.
        d.recreate();
        d.tap("btn_submit");
        Session.expect(d, AttendanceGKPPlus.class);
        d.settle(500);
        d.tap("btn_submit");
        d.tap("btn_ok");
        HashMap<String, String> pooja = Steps.rows(d, "select * from tblChildAttendanceGKPPlus where UniqueChildRCode='GP-61111-0002'").get(0);
        assertTrue(pooja.get("Assessment"), pooja.get("Assessment").startsWith("1,2,3,0,"));
        assertTrue(pooja.get("AnswerSheetPhoto").startsWith("OMR_fc_north_"));
        d.close();
    }

    /** Saving a present girl's baseline without choosing the paper set is refused and nothing is stored. */
    @Test
    public void answerSheetNeedsItsPaperSet() {
        Driver d = baseline(gkpPlus());
        row(d, "Pooja").findViewById(d.id("radiopresent")).performClick();
        d.settle(300);
        // Submitting with no paper set raises the selectset alert before any row is written.
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.selectset), Session.alertText(d));
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGKPPlus"));
        d.close();
    }

    /** A baseline saved on an earlier day is deleted from the session screen. */
    @Test
    public void deletesAnEarlierDaysBaseline() {
        Driver d = baseline(gkpPlus());
        row(d, "Lata").findViewById(d.id("radionotpresent")).performClick();
        d.tap("btn_save");
        d.tap("btn_submit"); // the rest on a later date
        d.tap("btn_ok");
        // Only Lata's absent row has been saved so far.
        assertEquals(1, Steps.count(d, "select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1"));
        // the next day
        new DataProvider(d.app).executeSql("update tblChildAttendanceGKPPlus set SessionDate=date(SessionDate,'-1 day')");
        // The school is chosen again on the GKP Plus screen before the session update is reopened.
        d.pick("spin_school", "GPS Sonpur");
        d.settle(300);
        d.tap("tvGKPPlusSessionUpdate");
        d.pick("spin_session_type", "Baseline");
        d.settle(500);
        d.pick("spin_session_num", "Baseline");
        d.settle(500);
        // Delete, then confirm; afterwards no row with DeleteFlag 1 is left.
        d.tap("ivdeleteAtt");
        d.tap("btn_submit");
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1"));
        d.close();
    }

    /** Opens the session update as the TB Pooja Kumari, at the baseline session. */
    private static Driver baseline(Driver d) {
        // Each spinner choice is followed by a wait, so the session number spinner has its entries
        // once the session type is picked.
        d.tap("tvGKPPlusSessionUpdate");
        Session.expect(d, AttendanceGKPPlus.class);
        d.tap("radiotb");
        d.pick("spin_tbname", "Pooja Kumari");
        d.pick("spin_session_type", "Baseline");
        d.settle(500);
        d.pick("spin_session_num", "Baseline");
        d.settle(500);
        return d;
    }

    static View row(Driver d, String child) {
        // GridView children are only the rows currently laid out, so a child scrolled out of view
        // is not found and the test fails with an AssertionError.
        GridView g = d.current().findViewById(d.id("griddetails"));
        for (int i = 0; i < g.getChildCount(); i++) {
            View r = g.getChildAt(i);
            if (((TextView) r.findViewById(d.id("tvchildname"))).getText().toString().equals(child)) return r;
        }
        throw new AssertionError("no row " + child);
    }
}
