/*
 * Checks a school's enrolment report counts and the complete, incomplete and rejected lists on
 * SchoolList. The downloaded data gives GPS Sonpur two complete enrolments, Raju and the rejected
 * Sunita. Kavita is entered without an SR number and then completed from the incomplete list,
 * while Sunita is corrected from the rejected list. Each flow is followed to its list screen and
 * then checked row by row through Flow.rows.
 */
package com.zenmevia.educategirl.enrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zenmevia.educategirl.ChildDetails;
import com.zenmevia.educategirl.ChildDetailsShow;
import com.zenmevia.educategirl.CompleteList;
import com.zenmevia.educategirl.EnrolmentReport;
import com.zenmevia.educategirl.InCompleteList;
import com.zenmevia.educategirl.RejectedList;
import com.zenmevia.educategirl.SchoolList;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enrolment report and the complete, incomplete and rejected lists of a school. */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentListsTest {
    /**
     * Backend is started before each test and stopped by down after it.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Reads a counter or label on the current screen; the view found under the id must be a
     * TextView or one of its subclasses.
     */
    private static String text(Driver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void reportCountsTheSchoolsEnrolments() {
        Driver d = Flow.schoolList();
        d.tap("btnreport");
        Session.expect(d, EnrolmentReport.class);
        // The counters refresh once a school is chosen in the sclenroll spinner.
        d.choose("sclenroll", "GPS Sonpur");
        assertEquals("2", text(d, "tvcompletesr"));      // Raju and the rejected Sunita
        assertEquals("0", text(d, "tvincompletesr"));
        assertEquals("2", text(d, "tvood2d"));           // not mapped to a D2D child
        assertEquals("1", text(d, "tvsealsignready"));   // Raju's form 2 awaits the seal
        assertEquals("0", text(d, "tvsealsignrecollect")); // no form's seal-sign to collect again
        assertEquals("1", text(d, "tvdroppedout"));        // Sunita, rejected without a form
        // One enrolment is counted under tvauthenticate.
        assertEquals("1", text(d, "tvauthenticate"));
        d.tap("btnMENU");
        Session.expect(d, SchoolList.class);
        // The complete list shows the rejected Sunita beside Raju, matching the complete count of
        // 2 above.
        d.tap("tvcomplete");
        Session.expect(d, CompleteList.class);
        assertTrue(d.screenText(), d.screenText().contains("Raju") && d.screenText().contains("Sunita"));
    }

    @Test
    public void incompleteEnrolmentIsCompletedFromItsList() {
        Driver d = Flow.startEnrolment(Flow.schoolList());
        d.tap("btnNEW");
        d.tap("btn_ok");
        d.tap("btn_no");
        // Choosing "SR incomplete" lets the form save with no SR number.
        d.tap("radiosrincomplete");
        d.type("etchildName", "Kavita");
        d.type("etfatherName", "Mahesh");
        Flow.pickDate(d, "tvchildDOB", 2016, 4, 12);
        d.tap("radiofemale");
        d.choose("spinCategory", "OBC");
        d.choose("spinClass", "Class 3");
        d.tap("radiosamevillageno");
        d.tap("btn_save");
        // Answering "no" to same village without naming the other village is refused with the
        // enterothervlg message.
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(com.zenmevia.educategirl.R.string.enterothervlg)));
        d.tap("btn_ok");
        d.type("etothervillage", "Kesarpura");
        d.tap("btn_save");
        // As for a new child, the first save and OK store the form, and the second pair confirms
        // the preview.
        d.tap("btn_ok");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btn_close");
        Session.expect(d, SchoolList.class);
        d.tap("tvincomplete");
        Session.expect(d, InCompleteList.class);
        d.tapText("Kavita");
        Session.expect(d, ChildDetails.class);
        // Switching to "SR complete" and typing 21 turns the incomplete record into a complete
        // one.
        d.tap("radiosrcomplete");
        d.type("etSRnumber", "21");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, ChildDetailsShow.class);
        d.tap("btn_save");
        d.tap("btn_ok");
        // The save returns to the incomplete list, which must no longer show Kavita.
        Session.expect(d, InCompleteList.class);
        assertTrue(d.screenText(), !d.screenText().contains("Kavita"));
        HashMap<String, String> e = Flow.rows(d, "select * from tblEnrolment where ChildName='Kavita'").get(0);
        assertEquals("1", e.get("IsComplete"));
        assertEquals("21", e.get("Serial"));
        // Same village "no" is stored as 2, with the typed village name saved in VillageName.
        assertEquals("2", e.get("IsSameVillage"));
        assertEquals("Kesarpura", e.get("VillageName"));
    }

    @Test
    public void rejectedEnrolmentIsCorrectedFromItsList() {
        Driver d = Flow.schoolList();
        d.tap("tvrejected");
        Session.expect(d, RejectedList.class);
        // Sunita is reached through the rejected list; her row has the code EN61111005.
        d.tapText("Sunita");
        Session.expect(d, ChildDetails.class);
        d.type("etfatherName", "Babu Lal");
        d.choose("spinCategory", "ST");
        d.tap("radiosamevillageyes");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, RejectedList.class);
        HashMap<String, String> e = Flow.rows(d, "select * from tblEnrolment where UniqueChildCode='EN61111005'").get(0);
        assertEquals("Babu Lal", e.get("FatherName"));
        // ST is stored as category 4.
        assertEquals("4", e.get("Category"));
        // Saving from the rejected list leaves Is_Edited at 0.
        assertEquals("0", e.get("Is_Edited"));
    }
}
