/*
 * Robolectric tests that drive the girl-verification screens through a Driver and then read the
 * local tables to check what was stored. The backend is started before each test and stopped after
 * it. Every test begins with openMeena, which goes from dashboard tile 13 to Meena's verification
 * form. eligibleMeena and failedHomeVisit fill the shared family and contact sections, so the
 * tests differ mainly in eligibility, education status and the home-visit outcome. The tests cover
 * an ineligible girl, refused submits, failed and successful home visits, and a dropout whose
 * class is checked against her school level.
 */
package com.zenmevia.educategirl.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.CIOOSG;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Verified;
import com.zenmevia.educategirl.VerifiedCIOOSG;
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

/** Verifying a girl that the girls download brought (tile 13, verification). */
@RunWith(RobolectricTestRunner.class)
public class VerifyGirlTest {
    @Before
    public void up() throws Exception {
        // Starting here and stopping in down gives each test its own backend, so rows saved by one
        // test cannot show up in another's queries.
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Asserts that the list shows both Meena and Sita before tapping the verify label, then waits
     * for the Verified form; every later assertion depends on reaching that screen.
     */
    private static Driver openMeena() {
        Driver d = Flow.dashboard(Flow.GIRLS);
        Session.tile(d, 13);
        Session.expect(d, CIOOSG.class);
        d.tap("tvverifyidentification");
        Session.expect(d, VerifiedCIOOSG.class);
        // The screen text is passed as the assertion message, so a failure prints what was on
        // screen.
        assertTrue(d.screenText(), d.screenText().contains("Meena") && d.screenText().contains("Sita"));
        d.tapText(d.current().getString(R.string.verifyy));
        Session.expect(d, Verified.class);
        return d;
    }

    @Test
    public void girlFoundNotEligibleIsRecorded() {
        Driver d = openMeena();
        // All three search spinners must offer the same label at adapter position 3.
        for (String search : new String[] {"spin_searchChildenrolled", "spin_searchGoesSchool", "spin_searchhomevisit"}) {
            assertEquals("नाम", ((android.widget.Spinner) d.find(search)).getAdapter().getItem(3));
        }
        // Ineligible plus the "Married" reason is stored as EligiblEnroll "2" and IneligibleReason
        // "211", as asserted below.
        d.choose("spin_eligible", "नही");
        d.choose("spin_reject", "Married");
        d.tap("btn_submit");
        d.tap("btn_ok");
        Session.expect(d, VerifiedCIOOSG.class);
        // Flow.rows gives each row as a column-to-string map, so numbers are compared as strings
        // such as "0".
        List<HashMap<String, String>> v = Flow.rows(d, "select * from tblVerification");
        assertEquals(1, v.size());
        assertEquals("OC61111001", v.get(0).get("UniqueOOSGChildCode"));
        assertEquals("OG61111001", v.get(0).get("UniqueOOSGCode"));
        assertEquals("61111", v.get(0).get("VillageCode"));
        assertEquals("2", v.get(0).get("EligiblEnroll"));
        assertEquals("211", v.get(0).get("IneligibleReason"));
        // The verification row keeps DeleteFlag "0", while the contact rows in tblOOSCNew are
        // looked up with DeleteFlag=1.
        assertEquals("0", v.get(0).get("DeleteFlag"));
        List<HashMap<String, String>> a = Flow.rows(d, "select * from tblDTDMobileActivityVerification");
        assertEquals(1, a.size());
        // The activity row is tied to the verification row by UniqueCode matching
        // UniqueVerificationCode.
        assertEquals(v.get(0).get("UniqueVerificationCode"), a.get(0).get("UniqueCode"));
        // Meena's row now reads "verified"
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.verified)));
    }

    /**
     * The first submit with no eligibility shows selectchildeligible. The second, with "no" but no
     * reason, shows selectrejectreason.
     */
    @Test
    public void submitRefusedUntilEligibilityAndReasonChosen() {
        Driver d = openMeena();
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selectchildeligible)));
        d.tap("btn_ok");
        d.choose("spin_eligible", "नही");
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selectrejectreason)));
        d.tap("btn_ok");
        // Neither refused submit may have written a verification row.
        assertEquals(0, Flow.rows(d, "select * from tblVerification").size());
    }

    /** Meena's form, eligible, with her family's details filled. */
    private static Driver eligibleMeena() {
        // Choosing "no" for the date of birth makes etdob take an age: "11" is later read back as
        // Age "11".
        Driver d = openMeena();
        d.choose("spin_eligible", "हाँ");
        d.type("etmothername", "Kamla");
        d.choose("spin_dob", "नही");
        d.type("etdob", "11");
        d.choose("spin_ageproof", "1");
        d.type("etmauhalla", "Well lane");
        d.type("etHHNO", "HH11");
        d.choose("spin_category", "1");
        d.choose("spin_occupation", "1");
        return d;
    }

    /** The home visit: by the FC, a community contact at home, the family not met. */
    private static void failedHomeVisit(Driver d) {
        // spinhomevisit "2" is the failed outcome: it is stored as ContactStatus "2" and requires
        // a failure reason.
        d.tap("radiosmcfc");
        d.choose("spinContatType", "Community contact");
        d.choose("spinContactPlace", "Home visit");
        d.choose("spinhomevisit", "2");
        d.choose("spin_contct_failed_reason", "Parents not interested");
    }

    /**
     * The save shows savesuccessfullynew without a further OK. One tblOOSCNew row with
     * DeleteFlag=1 must link back to the verification and carry ContactStatus "2" and village
     * 61111.
     */
    @Test
    public void eligibleGirlWithFailedHomeVisitIsRecorded() {
        Driver d = eligibleMeena();
        d.choose("spin_status", "1");
        d.choose("spin_mobile", "नही");
        d.choose("spin_mobilereason", "1");
        failedHomeVisit(d);
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.savesuccessfullynew)));
        HashMap<String, String> v = Flow.rows(d, "select * from tblVerification").get(0);
        assertEquals("1", v.get("EligiblEnroll"));
        assertEquals("Kamla", v.get("MotherName"));
        assertEquals("11", v.get("Age"));
        assertEquals("HH11", v.get("EGHHNo"));
        List<HashMap<String, String>> o = Flow.rows(d, "select * from tblOOSCNew where DeleteFlag=1");
        assertEquals(1, o.size());
        assertEquals(v.get("UniqueVerificationCode"), o.get(0).get("UniqueVerificationCode"));
        assertEquals("2", o.get(0).get("ContactStatus"));
        assertEquals("61111", o.get(0).get("VillageCode"));
        assertEquals(1, Flow.rows(d, "select * from tblDTDMobileActivityVerification").size());
    }

    /** A girl who dropped out of primary school: class 7 is refused for that level, class 3 (code 8) is saved. */
    @Test
    public void dropoutGirlIsRecordedWithHerClass() {
        Driver d = eligibleMeena();
        d.choose("spin_status", "Dropped out");
        d.type("etschoolname", "Sonpur primary");
        d.choose("spin_schoollevel", "Primary (classes 1 to 5)");
        d.choose("spin_class", "7");
        assertTrue(d.screenText(), d.screenText().contains("आप केवल कक्षा 1 से 5 का चयन कर सकते हैं"));
        d.tap("btn_ok");
        // After the refusal is dismissed, the class spinner is back at position 0, so the
        // out-of-range class 7 is not kept.
        assertEquals(0, ((android.widget.Spinner) d.find("spin_class")).getSelectedItemPosition());
        d.choose("spin_class", "3");
        d.choose("spin_dropreason", "1");
        d.choose("spin_mobile", "नही");
        d.choose("spin_mobilereason", "1");
        failedHomeVisit(d);
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.savesuccessfullynew)));
        HashMap<String, String> v = Flow.rows(d, "select * from tblVerification").get(0);
        // Joining two columns into one string makes a single failure show both values.
        assertEquals("2|8", v.get("EducationStatus") + "|" + v.get("Class"));
    }

    /** State 6 offers only the home visit; a successful one is answered in its dialog, then the form is saved. */
    @Test
    public void eligibleGirlWithSuccessfulHomeVisitIsRecorded() {
        // Fills the same family fields as eligibleMeena, then picks the successful visit, whose
        // dialog fields follow.
        Driver d = openMeena();
        d.choose("spin_eligible", "हाँ");
        d.type("etmothername", "Kamla");
        d.choose("spin_dob", "नही");
        d.type("etdob", "11");
        d.choose("spin_ageproof", "1");
        d.type("etmauhalla", "Well lane");
        d.type("etHHNO", "HH11");
        d.choose("spin_category", "1");
        d.choose("spin_occupation", "1");
        d.choose("spin_status", "1");
        d.choose("spin_mobile", "नही");
        d.choose("spin_mobilereason", "1");
        d.tap("radiosmcfc");
        d.choose("spinContatType", "Community contact");
        d.choose("spinContactPlace", "Home visit");
        // Picking the successful option opens the home-visit dialog answered through the next
        // lines.
        d.choose("spinhomevisit", "संपर्क सफल");
        d.choose("spinchild_relationship", "Yes");
        d.tapText("Importance of girls' education");
        d.tap("radioMobileyes");
        d.type("et_mobile_no", "9876543210");
        d.tap("radioschoolyes");
        d.choose("spin_class_homevisit", "5");
        d.choose("spin_enrollment_session", "2026-2027");
        d.tap("radioSameVillYes");
        d.choose("spin_school", "1");
        d.choose("spinChildReady", "Yes"); // shown from the start (no reason chosen)
        d.tap("radiochildaadharyes_other"); // the documents, asked of a girl in school too
        d.tap("radiochildbirthcyes_other");
        d.tap("btn_submit"); // the dialog's: the answers are checked and stored, the message closes it
        d.tap("btn_ok");
        // This second submit is the form's own; the first belonged to the dialog.
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.savesuccessfullynew)));
        HashMap<String, String> v = Flow.rows(d, "select * from tblVerification").get(0);
        assertEquals("1|HH11", v.get("EligiblEnroll") + "|" + v.get("EGHHNo"));
        assertEquals(1, Flow.rows(d, "select * from tblDTDMobileActivityVerification").size());
        // the visit stays marked successful (a closed, unanswered dialog puts it back to Select); no failed contact is stored
        assertEquals(1, ((android.widget.Spinner) d.find("spinhomevisit")).getSelectedItemPosition());
        assertEquals(0, Flow.rows(d, "select * from tblOOSCNew where ContactStatus=2").size());
        List<HashMap<String, String>> o = Flow.rows(d, "select * from tblOOSCNew where DeleteFlag=1");
        assertEquals(1, o.size());
        assertEquals(v.get("UniqueVerificationCode"), o.get(0).get("UniqueVerificationCode"));
        // Traced values: success is ContactStatus "1", relationship "Yes" is RelationChild "1",
        // the chosen awareness topic is AwarenessContact "4", and the typed mobile number is
        // stored unchanged.
        assertEquals("1|1|4|9876543210", o.get(0).get("ContactStatus") + "|" + o.get(0).get("RelationChild") + "|" + o.get(0).get("AwarenessContact") + "|" + o.get(0).get("MobileNo"));
        // Class "5" from the dialog is stored as ClassId "10", session 2026-2027 as "3", same
        // village yes as "1", and school "1" as SchoolCode 6111101.
        assertEquals("10|3|1|6111101", o.get(0).get("ClassId") + "|" + o.get(0).get("EnrollmentSession") + "|" + o.get(0).get("EnrolledSameVillage") + "|" + o.get(0).get("SchoolCode"));
    }
}
