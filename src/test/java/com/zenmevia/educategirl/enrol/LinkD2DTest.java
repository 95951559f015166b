/*
 * Follows a girl from the door-to-door (D2D) list into an enrolment and then maps that enrolment
 * to her D2D record. enrolPinkiFromD2D answers "yes" to the door-to-door question, picks Pinki,
 * and lets the D2D record fill the name, father, house and birth date. The test then runs the map
 * action from the student list and checks that tblEnrolment and tblDTD point at each other. It
 * also checks that tblEnrolmentModified holds two rows for the enrolment.
 */
package com.zenmevia.educategirl.enrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.ChildDetails;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.StudentDetailsList;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enrolling a girl from the door-to-door list and mapping the enrolment to her D2D record. */
@RunWith(RobolectricTestRunner.class)
public class LinkD2DTest {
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

    /** Enrols Pinki (D2D61111001, not yet enrolled) picked from the D2D list popup; ends on the student list. */
    private static Driver enrolPinkiFromD2D() {
        Driver d = Flow.startEnrolment(Flow.schoolList());
        d.tap("btnNEW");
        d.tap("btn_ok");
        d.tap("btn_yes"); // from the door-to-door list
        // The popup must offer Pinki and must not offer Guddi.
        assertTrue(d.screenText(), d.screenText().contains("Pinki") && !d.screenText().contains("Guddi"));
        // The label matches the button in Pinki's row, as it is the only row offered.
        d.tapText("चुनें");
        Session.expect(d, ChildDetails.class);
        // name, father, house and date of birth come from the D2D record
        assertTrue(d.screenText(), d.screenText().contains("Pinki") && d.screenText().contains("HH01") && d.screenText().contains("15-02-2014"));
        // Only the fields the D2D record lacks are filled: SR number, category, class and same
        // village.
        d.tap("radiosrcomplete");
        d.type("etSRnumber", "16");
        d.choose("spinCategory", "SC");
        d.choose("spinClass", "Class 5");
        d.tap("radiosamevillageyes");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btn_save");
        d.tap("btn_ok");
        return Session.expect(d, StudentDetailsList.class);
    }

    @Test
    public void enrolmentFromD2DListIsMappedToTheGirl() {
        Driver d = enrolPinkiFromD2D();
        HashMap<String, String> e = Flow.rows(d, "select * from tblEnrolment where ChildName='Pinki'").get(0);
        // An enrolment made from the D2D list is stored with IsDTD 1 and Source 2, unlike Kavita's
        // 0 and 1, and starts at Status 1 before mapping.
        assertEquals("1", e.get("IsDTD"));
        assertEquals("2", e.get("Source"));
        assertEquals("1", e.get("Status"));
        // The map action on the student list is found by its string resource, so the test follows
        // the app's current language.
        d.tapText(d.current().getString(R.string.map));
        d.tap("btn_ok");
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        d.tapText("चुनें");
        d.tap("btn_submit");
        Session.expect(d, StudentDetailsList.class);
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.mapped)));
        // The code comes from the row read before mapping; the row is looked up again by that code
        // to see its new state.
        String code = e.get("UniqueChildCode");
        e = Flow.rows(d, "select * from tblEnrolment where UniqueChildCode='" + code + "'").get(0);
        // Mapping moves Status from 1 to 2 and stores Pinki's D2D code and her house number.
        assertEquals("2", e.get("Status"));
        assertEquals("D2D61111001", e.get("D2dChildCode"));
        assertEquals("HH01", e.get("HouseNo"));
        HashMap<String, String> t = Flow.rows(d, "select * from tblDTD where UniqueChildCode='D2D61111001'").get(0);
        // The link is kept on both sides: the D2D row gets EnrollStatus 2 and the enrolment's
        // code.
        assertEquals("2", t.get("EnrollStatus"));
        assertEquals(code, t.get("EnrollCode"));
        // Exactly two change-log rows exist for this enrolment's code.
        assertEquals(2, Flow.rows(d, "select * from tblEnrolmentModified where UniqueCode='" + code + "'").size());
    }
}
