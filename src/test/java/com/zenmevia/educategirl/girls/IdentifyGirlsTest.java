/*
 * Tests the out-of-school girls module (Dashboard tile 13) after the girls download, which brings
 * one meeting, OG61111001, with two girls. identifyAtSmcMeeting saves an SMC meeting that found
 * two girls and adds Pooja to it. The other tests edit it, remove it, read the report, or check
 * the form's refusals. Database checks exclude OG61111001 so that they see only the row the test
 * created. A downloaded identification from another day can be opened but not edited or removed.
 */
package com.zenmevia.educategirl.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.AddCIOOSGScreen;
import com.zenmevia.educategirl.CIOOSG;
import com.zenmevia.educategirl.GirlsIdentification;
import com.zenmevia.educategirl.GirlsReport;
import com.zenmevia.educategirl.R;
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

/** Identifying out-of-school girls at a meeting (tile 13) and the girls report. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyGirlsTest {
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

    /** CIOOSG, its identification list, a new SMC meeting that found two girls, and one girl added to it. */
    private static Driver identifyAtSmcMeeting() {
        Driver d = Flow.dashboard(Flow.GIRLS);
        Session.tile(d, 13);
        Session.expect(d, CIOOSG.class);
        d.tap("tvidentification");
        Session.expect(d, AddCIOOSGScreen.class);
        d.tap("btnNEW");
        Session.expect(d, GirlsIdentification.class);
        // The choices here become the stored codes checked later: field coordinator as IsFCTB 1,
        // meeting as ContactType 1, SMC meeting as MeetingType 147, and the total typed as CIOOSG
        // 2.
        d.tap("radiofc");
        d.tap("radiomeeting");
        d.choose("spin_meetingtype", "SMC meeting");
        d.type("et_totalcioosg", "2");
        d.tap("btn_save");
        d.tap("btn_ok");
        // A girl can only be added after the identification is saved; formsRefuseMissingEntries
        // checks the refusal.
        d.tap("btn_addgirl");
        d.type("et_childname", "Pooja");
        d.type("et_fathername", "Ramu");
        d.type("et_landmark", "School road");
        d.tap("btn_submit");
        return d;
    }

    @Test
    public void meetingWithOneGirlIsStoredAndCounted() {
        Driver d = identifyAtSmcMeeting();
        assertTrue(d.screenText(), d.screenText().contains("Pooja"));
        List<HashMap<String, String>> o = Flow.rows(d, "select * from tblOOSG where UniqueOOSGCode<>'OG61111001'");
        assertEquals(1, o.size());
        assertEquals("61111", o.get(0).get("VillageCode"));
        assertEquals("1", o.get(0).get("ContactType"));
        assertEquals("147", o.get(0).get("MeetingType"));
        assertEquals("2", o.get(0).get("CIOOSG"));
        assertEquals("1", o.get(0).get("IsFCTB"));
        List<HashMap<String, String>> c = Flow.rows(d, "select * from tblChildOOSG where UniqueOOSGCode='" + o.get(0).get("UniqueOOSGCode") + "'");
        assertEquals(1, c.size());
        assertEquals("Pooja", c.get(0).get("ChildName"));
        // No gender is entered, but the child row is stored as gender 2. A live row has DeleteFlag
        // 1, while a removed one gets 2.
        assertEquals("2", c.get(0).get("Gender"));
        assertEquals("1", c.get(0).get("DeleteFlag"));
        d.tap("btn_close");
        Session.expect(d, AddCIOOSGScreen.class);
        d.tap("btnMENU");
        Session.expect(d, CIOOSG.class);
        // the downloaded meeting (type 145) has two girls, the new SMC meeting (147) one
        assertEquals("2", ((android.widget.TextView) d.find("tvtotalgss")).getText().toString());
        assertEquals("1", ((android.widget.TextView) d.find("tvtotalsmc")).getText().toString());
        // The CIOOSG screen counts girls: 2 from the downloaded meeting plus 1 from the new one
        // gives 3.
        assertEquals("3", ((android.widget.TextView) d.find("tvtotalall")).getText().toString());
    }

    @Test
    public void todaysIdentificationAndItsGirlAreEditedInPlace() {
        Driver d = identifyAtSmcMeeting();
        d.tap("btn_close");
        // ValidateNew formats today's date the way the identification list shows it, so the tap
        // finds today's row.
        com.zenmevia.utility.ValidateNew v = new com.zenmevia.utility.ValidateNew(d.app);
        d.tapText(v.dayndateConverterWithTime(v.getdate())); // today's row of the identification list
        Session.expect(d, GirlsIdentification.class);
        // The saved total of 2 is reloaded into the form before it is changed to 3.
        assertEquals("2", ((android.widget.TextView) d.find("et_totalcioosg")).getText().toString());
        d.type("et_totalcioosg", "3");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tapText("Pooja");
        d.type("et_childname", "Puja");
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains("Puja"));
        List<HashMap<String, String>> o = Flow.rows(d, "select * from tblOOSG where UniqueOOSGCode<>'OG61111001'");
        assertEquals(1, o.size());
        assertEquals("3", o.get(0).get("CIOOSG"));
        assertEquals("147", o.get(0).get("MeetingType"));
        assertEquals("1", o.get(0).get("IsFCTB"));
        // The edit records the signed-in user in ModifyBy, while the meeting type and IsFCTB are
        // kept.
        assertEquals(Session.USER, o.get(0).get("ModifyBy"));
        List<HashMap<String, String>> c = Flow.rows(d, "select * from tblChildOOSG where UniqueOOSGCode='" + o.get(0).get("UniqueOOSGCode") + "'");
        assertEquals(1, c.size());
        assertEquals("Puja", c.get(0).get("ChildName"));
        // The girl's fields that were not retyped keep their saved values.
        assertEquals("Ramu", c.get(0).get("FatherName"));
        assertEquals("School road", c.get(0).get("Landmark"));
    }

    @Test
    public void todaysIdentificationIsRemovedWithItsGirls() {
        Driver d = identifyAtSmcMeeting();
        d.tap("btn_close");
        Session.expect(d, AddCIOOSGScreen.class);
        android.view.ViewGroup grid = d.find("griddetails");
        // The grid holds two rows: the downloaded meeting and today's meeting.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View remove = grid.getChildAt(i).findViewById(d.id("idbtnremove"));
            // Only rows whose remove button is shown are clicked; the downloaded row's button is
            // invisible, so only today's row is removed.
            if (remove.isShown()) remove.performClick();
        }
        d.tap("btn_submit");
        // One row remains after the submit, and the removed rows stay in the database with
        // DeleteFlag 2, along with the meeting's girl.
        assertEquals(1, ((android.view.ViewGroup) d.find("griddetails")).getChildCount());
        HashMap<String, String> o = Flow.rows(d, "select * from tblOOSG where UniqueOOSGCode<>'OG61111001'").get(0);
        assertEquals("2", o.get("DeleteFlag"));
        assertEquals("2", Flow.rows(d, "select * from tblChildOOSG where UniqueOOSGCode='" + o.get("UniqueOOSGCode") + "'").get(0).get("DeleteFlag"));
    }

    @Test
    public void girlsReportCountsIdentificationsByType() {
        Driver d = identifyAtSmcMeeting();
        d.tap("btn_close");
        d.tap("btnMENU");
        d.tap("tvreport");
        Session.expect(d, GirlsReport.class);
        // The report counts identifications, not girls, so the two meetings give 1 for each type
        // and 2 in all, while the CIOOSG screen shows 3.
        assertEquals("1", ((android.widget.TextView) d.find("tvtotalgss")).getText().toString());
        assertEquals("1", ((android.widget.TextView) d.find("tvtotalsmc")).getText().toString());
        assertEquals("0", ((android.widget.TextView) d.find("tvtotalmm")).getText().toString());
        assertEquals("2", ((android.widget.TextView) d.find("tvtotalall")).getText().toString());
        d.tap("btnMENU");
        Session.expect(d, CIOOSG.class);
    }

    @Test
    public void formsRefuseMissingEntries() {
        Driver d = Flow.dashboard(Flow.GIRLS);
        Session.tile(d, 13);
        d.tap("tvidentification");
        d.tap("btnNEW");
        // no girl can be added before the identification is saved
        d.tap("btn_addgirl");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.savefirst)));
        d.tap("btn_ok");
        // A teacher-based identification without a teacher chosen is refused with selecttbname.
        d.tap("radiotb");
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selecttbname)));
        d.tap("btn_ok");
        d.choose("spin_tbname", "Pooja Kumari");
        d.tap("radioindividual");
        // The individual type "Other" also requires the other reason to be typed.
        d.choose("spin_individualtype", "Other");
        d.tap("btn_save");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.enterotherreason)));
        d.tap("btn_ok");
        d.type("et_individualother", "Shopkeeper");
        d.tap("btn_save");
        // The last refusal is the missing total, and no row is written before it is entered.
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.selecttotalcioosg)));
        d.tap("btn_ok");
        assertEquals(0, Flow.rows(d, "select * from tblOOSG where UniqueOOSGCode<>'OG61111001'").size());
        d.type("et_totalcioosg", "1");
        d.tap("btn_save");
        d.tap("btn_ok");
        HashMap<String, String> o = Flow.rows(d, "select * from tblOOSG where UniqueOOSGCode<>'OG61111001'").get(0);
        // The teacher-based choice is stored as IsFCTB 2 with TBCode TB611111 for "Pooja Kumari",
        // and the "Other" individual type as 153 with the typed reason.
        assertEquals("2", o.get("IsFCTB"));
        assertEquals("TB611111", o.get("TBCode"));
        assertEquals("153", o.get("IndividualType"));
        assertEquals("Shopkeeper", o.get("IndividualOther"));
        // a girl needs her name
        d.tap("btn_addgirl");
        d.type("et_fathername", "Ramu");
        d.tap("btn_submit");
        assertTrue(d.screenText(), d.screenText().contains(d.current().getString(R.string.entergirlname)));
        // The nameless girl is refused and no child row is written for the identification.
        assertEquals(0, Flow.rows(d, "select * from tblChildOOSG where UniqueOOSGCode='" + o.get("UniqueOOSGCode") + "'").size());
    }

    @Test
    public void anotherDaysIdentificationIsOnlyShown() {
        Driver d = Flow.dashboard(Flow.GIRLS);
        Session.tile(d, 13);
        d.tap("tvidentification");
        // the downloaded meeting of 04-08-2025 cannot be removed
        assertEquals(android.view.View.INVISIBLE, d.find("idbtnremove").getVisibility());
        d.tapText("04-08-2025");
        Session.expect(d, GirlsIdentification.class);
        assertTrue(d.screenText(), d.screenText().contains("Meena") && d.screenText().contains("Sita"));
        // An identification from another day opens read-only: save and add-girl are gone, while
        // the stored girls and the total of 2 are still shown.
        assertEquals(android.view.View.GONE, d.find("btn_save").getVisibility());
        assertEquals(android.view.View.GONE, d.find("btn_addgirl").getVisibility());
        assertEquals("2", ((android.widget.TextView) d.find("et_totalcioosg")).getText().toString());
    }
}
