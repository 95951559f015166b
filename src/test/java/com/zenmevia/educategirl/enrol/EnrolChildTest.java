/*
 * Drives the village-school enrolment screens end to end and checks the rows they leave in
 * tblEnrolment and tblQuestion. Each test starts from sign-in through Flow, taps and types by view
 * id, and reads the database through Flow.rows, which returns every row as a column-to-string map.
 * enrolKavita is shared by two tests and ends on the saved child's preview. From there, one more
 * save and OK either finish a new enrolment or lead back to the menu for an edit. The refusal
 * tests check each validation message in order, fixing one field at a time.
 */
package com.zenmevia.educategirl.enrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.AskQuestion;
import com.zenmevia.educategirl.ChildDetails;
import com.zenmevia.educategirl.ChildDetailsShow;
import com.zenmevia.educategirl.InCompleteList;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.SchoolList;
import com.zenmevia.educategirl.StudentDetailsList;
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

/** Enrolling a child at a school of the village (tile 11). */
@RunWith(RobolectricTestRunner.class)
public class EnrolChildTest {
    /**
     * Runs before every test, so each one begins with Backend started; down stops it after each
     * test, so the two calls pair up.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void newChildIsEnrolledAndListed() {
        Driver d = enrolKavita();
        // The whole screen text is the failure message, so a failed check shows what was on
        // screen. The date picked as 2016, 4, 12 is shown day first as 12-04-2016.
        assertTrue(d.screenText(), d.screenText().contains("Kavita") && d.screenText().contains("12-04-2016"));
        // This second save and OK confirm the preview that enrolKavita ended on; only after them
        // does the student list come back.
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, StudentDetailsList.class);
        assertTrue(d.screenText(), d.screenText().contains("Kavita"));
        // Queries by name, so exactly one row means the preview's save did not insert a second
        // copy.
        List<HashMap<String, String>> e = Flow.rows(d, "select * from tblEnrolment where ChildName='Kavita'");
        assertEquals(1, e.size());
        HashMap<String, String> k = e.get(0);
        // The school code 6111101 is the tail of the code in Flow.SCHOOL, and the village code
        // 61111 is its first five digits.
        assertEquals("6111101", k.get("SchoolCode"));
        assertEquals("61111", k.get("VillageCode"));
        assertEquals("15", k.get("Serial"));
        // The same date is stored year first as 2016-04-12, while the screen shows 12-04-2016.
        assertEquals("2016-04-12", k.get("DOB"));
        // These values come from the form's choices: radiofemale is stored as 2, OBC as category
        // 2, and "Class 3" as class code 8. Source 1 and IsDTD 0 follow from answering "no" to the
        // door-to-door question.
        assertEquals("2", k.get("Gender"));
        assertEquals("2", k.get("Category"));
        assertEquals("8", k.get("Class"));
        assertEquals("1", k.get("IsComplete"));
        assertEquals("1", k.get("Source"));
        assertEquals("0", k.get("IsDTD"));
        assertEquals("1", k.get("DeleteFlag"));
        assertEquals("0", k.get("Is_Edited"));
        // startEnrolment's answers, register "yes" and "on mobile", are saved as one question row
        // with SR 1 and MobPaper 1.
        List<HashMap<String, String>> q = Flow.rows(d, "select * from tblQuestion");
        assertEquals(1, q.size());
        assertEquals("1", q.get(0).get("SR"));
        assertEquals("1", q.get(0).get("MobPaper"));
    }

    /** From the app's start, Kavita is entered through the school's "enrolment" and saved up to her preview. */
    static Driver enrolKavita() {
        // startEnrolment leaves the app on the school's student list, which already holds the
        // downloaded child Raju.
        Driver d = Flow.startEnrolment(Flow.schoolList());
        Session.expect(d, StudentDetailsList.class);
        assertTrue(d.screenText(), d.screenText().contains("Raju"));
        d.tap("btnNEW");
        d.tap("btn_ok");
        d.tap("btn_no"); // not from the door-to-door list
        Session.expect(d, ChildDetails.class);
        d.tap("radiosrcomplete");
        d.type("etSRnumber", "15");
        d.type("etchildName", "Kavita");
        d.type("etfatherName", "Mahesh");
        d.type("etmotherName", "Rekha");
        // The month is passed one-based; Flow.pickDate subtracts one before handing it to the
        // DatePickerDialog.
        Flow.pickDate(d, "tvchildDOB", 2016, 4, 12);
        d.tap("radiofemale");
        d.choose("spinCategory", "OBC");
        d.choose("spinClass", "Class 3");
        d.type("etHouseno", "H12");
        d.tap("radiosamevillageyes");
        d.tap("btn_save");
        d.tap("btn_ok");
        return Session.expect(d, ChildDetailsShow.class);
    }

    @Test
    public void editChildUpdatesTheSavedEnrolment() {
        Driver d = enrolKavita();
        // The code is read before the edit so the later check can prove that the edit rewrote this
        // row rather than adding a new one.
        String code = Flow.rows(d, "select UniqueChildCode from tblEnrolment where ChildName='Kavita'").get(0).get("UniqueChildCode");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btnMENU");
        Session.expect(d, SchoolList.class);
        d.tapText(Flow.SCHOOL);
        d.tap("btn_no"); // "edit child"
        Session.expect(d, StudentDetailsList.class);
        d.tapText("Kavita");
        Session.expect(d, ChildDetails.class);
        // The edit form is reloaded from the saved row, so the house number typed during enrolment
        // must reappear.
        assertEquals("H12", d.<android.widget.TextView>find("etHouseno").getText().toString());
        d.type("etfatherName", "Mukesh");
        d.type("etHouseno", "H14");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, ChildDetailsShow.class);
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, StudentDetailsList.class);
        // The row is found by school and SR serial rather than by name. Exactly one match with the
        // earlier code shows that the update kept both the row and its key.
        List<HashMap<String, String>> e = Flow.rows(d, "select * from tblEnrolment where SchoolCode='6111101' and Serial='15'");
        assertEquals(1, e.size());
        assertEquals(code, e.get(0).get("UniqueChildCode"));
        assertEquals("Mukesh", e.get(0).get("FatherName"));
        assertEquals("H14", e.get(0).get("HouseNo"));
        assertEquals("Kavita", e.get(0).get("ChildName"));
        // The fields that were not retyped, name, date of birth and class, must survive the update
        // unchanged.
        assertEquals("2016-04-12", e.get(0).get("DOB"));
        assertEquals("8", e.get(0).get("Class"));
    }

    @Test
    public void formsRefuseMissingAnswers() {
        Driver d = Flow.schoolList();
        d.tapText(Flow.SCHOOL);
        d.tap("btn_yes");
        d.tap("btn_ok");
        Session.expect(d, AskQuestion.class);
        // Submitting the questions with nothing chosen is refused first for the register answer
        // (selectSR); once "yes" is chosen, it is refused for the new-entries answer
        // (selectnewSR).
        d.tap("btn_sumit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selectSR)));
        d.tap("btn_ok");
        d.tap("radioYes");
        d.tap("btn_sumit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selectnewSR)));
        d.tap("btn_ok");
        // After the two refusals, no question row may have been written.
        assertEquals(0, Flow.rows(d, "select * from tblQuestion").size());
        d.tap("radioYesnew");
        d.tap("radioMobile");
        d.tap("btn_sumit");
        d.tap("btnNEW");
        d.tap("btn_ok");
        d.tap("btn_no");
        Session.expect(d, ChildDetails.class);
        // An empty child form is refused first for the SR number.
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selectsrnumber)));
        d.tap("btn_ok");
        d.tap("radiosrcomplete");
        d.type("etSRnumber", "2"); // Raju's SR number at this school
        d.type("etchildName", "Kavita");
        d.tap("btn_save");
        // SR 2 already belongs to Raju at this school, so the duplicate is refused before any
        // other missing field is reported.
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.srnoalready)));
        d.tap("btn_ok");
        d.type("etSRnumber", "15");
        d.tap("btn_save");
        // With a free SR number, the next refusal is the missing father's name.
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.enterfathername)));
        d.tap("btn_ok");
        // None of the refused saves may leave a partial enrolment row.
        assertEquals(0, Flow.rows(d, "select * from tblEnrolment where ChildName='Kavita'").size());
    }

    @Test
    public void newEntriesNotInRegisterLeadToIncompleteList() {
        Driver d = Flow.schoolList();
        d.tapText(Flow.SCHOOL);
        d.tap("btn_yes");
        d.tap("btn_ok");
        d.tap("radioYes");
        // Register "yes" but new entries "no" sends the user to the incomplete list instead of the
        // student list. It is stored as SR 1, NewSR 2 and MobPaper 0, since no paper-or-mobile
        // answer was given.
        d.tap("radioNonew");
        d.tap("btn_sumit");
        Session.expect(d, InCompleteList.class);
        HashMap<String, String> q = Flow.rows(d, "select * from tblQuestion").get(0);
        assertEquals("1", q.get("SR"));
        assertEquals("2", q.get("NewSR"));
        assertEquals("0", q.get("MobPaper"));
    }
}
