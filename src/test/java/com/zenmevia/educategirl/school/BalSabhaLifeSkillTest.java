/*
 * Tests Bal Sabha registration and life-skill attendance, starting and stopping the stub backend
 * around each test. registerGirl ticks Bal Sabha in a new school visit and submits a class-7 girl.
 * The tests then read tblChildRegistrationBalsabha and tblChildAttendanceLifeskill through
 * SchoolSteps.rows. The baseline path goes through CameraActivity and the question list before
 * saving from School_new. A regular session saves straight from the attendance grid, and a blank
 * father's name is refused.
 */
package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.School_new;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.omr.camera.ui.CameraActivity;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A girl registered in the school's Bal Sabha, then marked present at the baseline life-skill session with her answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class BalSabhaLifeSkillTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Fills and submits the registration form and returns the same driver for chaining. The caller
     * checks the outcome, such as a grid row or an alert.
     */
    static Driver registerGirl(Driver d, String name, String father) {
        SchoolSteps.tick(d, "gridactivity", "Bal Sabha");
        d.tap("btn_addchild");
        d.type("et_childname", name);
        d.type("et_fathername", father);
        d.pick("spin_classreg", "7");
        d.tap("btn_submit");
        return d;
    }

    @Test
    public void baselineSessionStoresTheAnswerSheet() {
        Driver d = registerGirl(SchoolSteps.newVisit(SchoolSteps.visitList()), "Meena", "Ramesh");
        assertEquals(1, d.<GridView>find("gridbalsabha").getAdapter().getCount());
        List<HashMap<String, String>> girl = SchoolSteps.rows(d, "select * from tblChildRegistrationBalsabha");
        assertEquals("Meena", girl.get(0).get("ChildName"));
        assertEquals("12", girl.get(0).get("Class"));
        assertEquals("6111101", girl.get(0).get("SchoolCode"));

        SchoolSteps.tick(d, "gridactivity", "Life skill session");
        d.pick("spin_class", "7");
        d.pick("spin_session", "Baseline");
        GridView att = d.find("gridlifeskill");
        assertEquals(1, att.getAdapter().getCount());
        // The attendance grid's child views must exist before getChildAt(0) is used, so the test
        // gives the adapter and layout time to settle first.
        d.settle(300);
        d.settle(300);
        att.getChildAt(0).findViewById(d.id("radiopresent")).performClick();
        d.settle(100);
        // The paper set is chosen before the photo is taken and is later stored as PaperSet "1".
        d.pick("spinset", "1");
        d.tap("imageView2");
        Session.expect(d, CameraActivity.class);
        d.tap("btn_capture");
        // Finishing the camera with RESULT_OK and no data returns control to the caller, which
        // then shows the question list.
        d.result(Activity.RESULT_OK, null);
        d.settle(300);
        RecyclerView q = d.find("rvquestions");
        q.getChildAt(0).findViewById(d.id("checkbox2")).performClick();
        // Question two's holder is only bound once it is scrolled into view.
        // findViewHolderForAdapterPosition would otherwise return null.
        q.scrollToPosition(1);
        d.settle(300);
        q.findViewHolderForAdapterPosition(1).itemView.findViewById(d.id("checkbox3")).performClick();
        // The first submit closes the answer screen and returns to School_new. The second submit
        // saves the visit with the attendance.
        d.tap("btn_submit");
        Session.expect(d, School_new.class);
        d.tap("btn_submit");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        d.tap("btn_ok");

        List<HashMap<String, String>> rows = SchoolSteps.rows(d, "select * from tblChildAttendanceLifeskill");
        assertEquals(1, rows.size());
        HashMap<String, String> r = rows.get(0);
        assertEquals(girl.get(0).get("UniqueChildRCode"), r.get("UniqueChildRCode"));
        assertEquals("1", r.get("Present"));
        // Baseline is stored as session code "228".
        assertEquals("228", r.get("Session"));
        assertEquals("1", r.get("PaperSet"));
        // The stored assessment starts with the two ticked answers in question order, 2 then 3,
        // followed by 0.
        assertTrue(r.get("Assessment"), r.get("Assessment").startsWith("2,3,0"));
        assertTrue(r.get("AnswerSheetPhoto"), r.get("AnswerSheetPhoto").startsWith("OMR_"));
    }

    /** A regular session's attendance is saved from the grid; marked again, the girl's row is updated, not added. */
    @Test
    public void regularSessionAttendanceIsSavedOncePerGirl() {
        Driver d = registerGirl(SchoolSteps.newVisit(SchoolSteps.visitList()), "Meena", "Ramesh");
        SchoolSteps.tick(d, "gridactivity", "Life skill session");
        d.pick("spin_class", "7");
        d.pick("spin_session", "Session 1");
        d.settle(300);
        GridView att = d.find("gridlifeskill");
        att.getChildAt(0).findViewById(d.id("radiopresent")).performClick();
        d.tap("btn_lifeskill_save");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        d.tap("btn_ok");
        // Marking the same girl not present and saving again must change her existing row.
        att.getChildAt(0).findViewById(d.id("radionotpresent")).performClick();
        d.tap("btn_lifeskill_save");
        d.tap("btn_ok");
        List<HashMap<String, String>> rows = SchoolSteps.rows(d, "select * from tblChildAttendanceLifeskill");
        assertEquals(1, rows.size());
        // The single row now holds Present "2" instead of "1", and Session 1 is stored as code
        // "229".
        assertEquals("2", rows.get(0).get("Present"));
        assertEquals("229", rows.get(0).get("Session"));
    }

    /** A girl without her father's name is not registered. */
    @Test
    public void registrationWithoutFatherNameIsRefused() {
        Driver d = registerGirl(SchoolSteps.newVisit(SchoolSteps.visitList()), "Meena", "");
        // The blank father's name raises the validation alert, and no registration row is written.
        assertTrue(Session.alert(d, R.string.validnamefather));
        assertEquals(0, SchoolSteps.rows(d, "select * from tblChildRegistrationBalsabha").size());
    }
}
