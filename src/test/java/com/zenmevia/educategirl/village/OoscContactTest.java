package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;

import com.zenmevia.educategirl.OoscContactActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home visit of an out-of-school child, from the village visit. */
@RunWith(RobolectricTestRunner.class)
public class OoscContactTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Village tile, new visit, OOSC contact: FC, community contact at home; the D2D child's row is listed. */
    private Driver homeVisits() {
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_oosc");
        Session.expect(d, OoscContactActivity.class);
        d.tap("radiosmcfc");
        d.pick("spinContatType", "Community contact");
        d.tap("btn_ok"); // not every school of the village was contacted: go on
        d.pick("spinContactPlace", "Home visit");
        return sized(d.settle(500), "radioFailed");
    }

    /** A finger reaches only what has a size: the view (in its list's row) is shown with a width and a height. */
    private static Driver sized(Driver d, String id) {
        android.view.View v = d.find(id);
        org.junit.Assert.assertTrue(id + " is " + v.getWidth() + "x" + v.getHeight(), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return d;
    }

    @Test
    public void failedHomeVisitIsStored() {
        Driver d = homeVisits();
        d.tap("radioFailed");
        d.pick("spin_contct_failed_reason", "Household work");
        d.tap("btn_submit");
        d.tap("btn_ok");
        ArrayList<HashMap<String, String>> r = Steps.rows(d, "select * from tblOOSC");
        assertEquals(1, r.size());
        assertEquals("D2D61111001", r.get(0).get("UniqueChildCode"));
        assertEquals("2", r.get(0).get("ContactStatus"));
        assertEquals("2", r.get(0).get("ContactStatusFailedReason"));
        assertEquals("6", r.get(0).get("ContactPlace"));
        assertEquals("1", r.get(0).get("ContactByID"));
        // the visit of the day records that the FC made the OOSC contact
        assertEquals("1", Steps.rows(d, "select OOSCFCTB from tblActivityUpdate_Village where CreatedOn='" + com.zenmevia.educategirl.Validate.getdateCurrent() + "'").get(0).get("OOSCFCTB"));
        d.close();
    }

    @Test
    public void failedHomeVisitNeedsAReason() {
        Driver d = homeVisits();
        d.tap("radioFailed");
        d.tap("btn_submit");
        assertEquals("कृपया संपर्क असफल होने के कारण चुनें !!", Steps.alert(d));
        assertEquals(0, Steps.rows(d, "select * from tblOOSC").size());
        d.close();
    }

    /** A successful home visit: the girl goes to the village school; the form's answers are stored with the contact. */
    @Test
    public void successfulHomeVisitIsStored() {
        Driver d = homeVisits();
        d.tap("radioSucess");
        d.choose("spinchild_relationship", "Yes");
        Steps.tick(d, "gridAwarenessContact", "Importance of girls' education");
        d.tap("radioMobileyes");
        d.type("et_mobile_no", "9876543210");
        d.tap("radioschoolyes");
        d.choose("spin_class_homevisit", "5");
        d.choose("spin_enrollment_session", "2026-2027");
        d.tap("radioSameVillYes");
        d.choose("spin_school", "1");
        d.tap("btn_submit");
        assertEquals("Saved successfully.", Steps.alert(d));
        d.tap("btn_ok");
        HashMap<String, String> r = Steps.rows(d, "select * from tblOOSC").get(0);
        assertEquals("1", r.get("ContactStatus"));
        assertEquals("1", r.get("RelationChild"));
        assertEquals("4", r.get("AwarenessContact"));
        assertEquals("1|9876543210", r.get("ConsentMobileNo") + "|" + r.get("MobileNo"));
        assertEquals("1|10|3|1|6111101", r.get("ChildtoSchool") + "|" + r.get("ClassId") + "|" + r.get("EnrollmentSession") + "|" + r.get("EnrolledSameVillage") + "|" + r.get("SchoolCode"));
        d.close();
    }

    /** A mobile number beginning with 6 is a valid one: the home visit is saved with it. */
    @Test
    public void mobileNumberBeginningWithSixIsTaken() {
        Driver d = homeVisits();
        d.tap("radioSucess");
        d.choose("spinchild_relationship", "Yes");
        Steps.tick(d, "gridAwarenessContact", "Importance of girls' education");
        d.tap("radioMobileyes");
        d.type("et_mobile_no", "6876543210");
        d.tap("radioschoolyes");
        d.choose("spin_class_homevisit", "5");
        d.choose("spin_enrollment_session", "2026-2027");
        d.tap("radioSameVillYes");
        d.choose("spin_school", "1");
        d.tap("btn_submit");
        assertEquals("Saved successfully.", Steps.alert(d));
        assertEquals("6876543210", Steps.rows(d, "select MobileNo from tblOOSC").get(0).get("MobileNo"));
        d.close();
    }

    /** School contact: the FC verifies at the village school that the D2D girl is enrolled, in class 5. */
    @Test
    public void schoolContactEnrolmentIsStored() {
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_oosc");
        Session.expect(d, OoscContactActivity.class);
        d.tap("radiosmcfc");
        d.pick("spinContatType", "School contact");
        d.choose("spin_select_school", "GPS Sonpur");
        sized(d.tap("childVerifiedYes").settle(500), "tvStatus");
        Steps.tick(d, "gridchild", "स्थिति");
        d.choose("spin_class_", "5");
        d.choose("spin_enrollment_session_", "2026-2027");
        d.tap("btn_submit");
        assertEquals("Saved successfully.", Steps.alert(d));
        d.tap("btn_ok");
        HashMap<String, String> r = Steps.rows(d, "select * from tblOOSC").get(0);
        assertEquals("D2D61111001|1|6111101|1|1", r.get("UniqueChildCode") + "|" + r.get("ContactType") + "|" + r.get("SchoolCode") + "|" + r.get("ChildEnrolledVarify") + "|" + r.get("IsChildEnrolled"));
        assertEquals("10|3", r.get("ClassId") + "|" + r.get("EnrollmentSession"));
        // then the village's other school, where no child is listed: its contact (not verified) is saved
        d.choose("spin_select_school", "GUPS Sonpur");
        d.tap("childVerifiedNo");
        d.choose("spinEnrollmentNotVerifiedReason", "1");
        d.tap("btn_submit");
        assertEquals("Saved successfully.", Steps.alert(d));
        assertEquals("6111102|2", Steps.rows(d, "select SchoolCode||'|'||ChildEnrolledVarify v from tblOOSC where UniqueChildCode='Blank'").get(0).get("v"));
        d.close();
    }
}
