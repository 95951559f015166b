/*
 * Drives the village-visit form end to end through the app's screens under Robolectric and checks
 * what it stores. Most tests reach an empty Village_New through newVisit, then tick grid items and
 * type counts using the Steps and Driver helpers. Each submit is made with btn_sumit, and the test
 * checks the alert text and the rows that SQL reads back from tblActivityUpdate_Village and
 * related tables. Several tests tap a saved visit's date to reopen it, check that its choices come
 * back, then change and resave it. One test follows a GSS photo through the hub's upload to
 * BackendServer.
 */
package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Village_New;
import com.zenmevia.educategirl.Village_Update_List;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A village visit logged from the Dashboard's village tile. */
@RunWith(RobolectricTestRunner.class)
public class VillageVisitTest {
    /**
     * Runs before each test and pairs with down(), so the backend started here lasts for exactly
     * one test.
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
     * Shared entry for most tests. The dashboard tile opens Village_Update_List, and its btnNEW
     * opens Village_New with no FC/TB radio chosen. Session.expect returns the driver, which is
     * handed back.
     */
    private Driver newVisit() {
        Driver d = Steps.dashboard();
        Session.tile(d, 9);
        Session.expect(d, Village_Update_List.class);
        d.tap("btnNEW");
        return Session.expect(d, Village_New.class);
    }

    @Test
    public void gssAndClusterMeetingAreStored() {
        Driver d = newVisit();
        // FC is chosen, so the row below expects GSS_FC 1. With neither FC nor TB chosen, the save
        // is refused, as visitWithoutFcOrTbIsRefused shows.
        d.tap("radio_fc");
        Steps.tick(d, "gridactivity", "GSS meeting");
        Steps.tick(d, "gridactivity", "Cluster meeting");
        Steps.tick(d, "gridgss", "Enrolment drive");
        Steps.tick(d, "gridgss", "Other");
        d.type("etothergss", "Water at school");
        Steps.tick(d, "gridgsschat", "Attendance");
        d.type("etgssfemale", "12");
        d.type("etgssmale", "5");
        Steps.tick(d, "gridobjective", "Review of enrolment");
        Steps.tick(d, "griddiscussion", "Retention");
        Steps.tick(d, "gridclustertb", "अनुपस्थित");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.savesuccessfully), Steps.alert(d));
        d.tap("btn_ok");
        Session.expect(d, Village_Update_List.class);

        ArrayList<HashMap<String, String>> v = Steps.rows(d, "select * from tblActivityUpdate_Village");
        // There is one visit row, for village 61111. The two ticked agendas come back as the codes
        // "1,4" and Attendance as 3. GSS_Attended is the female plus male count, 12 + 5 = 17.
        assertEquals(1, v.size());
        assertEquals("61111", v.get(0).get("VillageCode"));
        assertEquals("1", v.get(0).get("GSS_Mtg"));
        assertEquals("1", v.get(0).get("GSS_FC"));
        assertEquals("1,4", v.get(0).get("GSS_Agenda"));
        assertEquals("Water at school", v.get(0).get("GSS_AgendaOther"));
        assertEquals("3", v.get(0).get("GSSChat"));
        assertEquals("17", v.get(0).get("GSS_Attended"));
        assertEquals("0", v.get(0).get("MM_Mtg"));
        // Cluster meeting writes to its own table, and two rows come back. Ordered by
        // UniqueCodeTB, the first has Present 2 and the second 1, and the first carries objective
        // code 1 and discussion code 2.
        ArrayList<HashMap<String, String>> c = Steps.rows(d, "select UniqueCodeTB,Present,Objective,Discussion from tblClusterMeeting order by UniqueCodeTB");
        assertEquals(2, c.size());
        assertEquals("2", c.get(0).get("Present"));
        assertEquals("1", c.get(1).get("Present"));
        assertEquals("1", c.get(0).get("Objective"));
        assertEquals("2", c.get(0).get("Discussion"));
        // the saved visit is listed; tapping its date opens it again with its GSS section and choices
        assertEquals(1, ((android.widget.GridView) d.find("griddetails")).getAdapter().getCount());
        d.tap("Tv_date");
        Session.expect(d, Village_New.class);
        assertTrue(((android.widget.RadioButton) d.find("radio_fc")).isChecked());
        assertEquals("Water at school", ((android.widget.TextView) d.find("etothergss")).getText().toString());
        assertTrue(d.find("llgss").isShown());
        d.close();
    }

    /** Signed in in English, the visit offers its activities and agendas to tick, and the ticked ones are stored. */
    @Test
    public void englishSignInOffersTheActivitiesToTick() {
        // Unlike newVisit, this signs in with English chosen and calls startDay and dashboard
        // directly, so the English labels ticked below must be on offer after that sign-in.
        Driver d = Session.signIn(Session.USER, Session.PASSWORD, "English");
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 9);
        Session.expect(d, Village_Update_List.class).tap("btnNEW");
        Session.expect(d, Village_New.class).tap("radio_fc");
        Steps.tick(d, "gridactivity", "GSS meeting");
        Steps.tick(d, "gridgss", "Enrolment drive");
        Steps.tick(d, "gridgsschat", "Attendance");
        d.type("etgssfemale", "12");
        d.type("etgssmale", "5");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.savesuccessfully), Steps.alert(d));
        HashMap<String, String> v = Steps.rows(d, "select * from tblActivityUpdate_Village").get(0);
        // The three values are joined into one string so that a mismatch shows all of them:
        // GSS_Mtg 1, agenda code 1 for Enrolment drive and chat code 3 for Attendance.
        assertEquals("1|1|3", v.get("GSS_Mtg") + "|" + v.get("GSS_Agenda") + "|" + v.get("GSSChat"));
        d.close();
    }

    @Test
    public void mothersOtherAndSecondMeetingsAreStored() {
        Driver d = newVisit();
        // TB is chosen rather than FC, so each ticked meeting's TB flag is 1 and MM_FC is 0 below.
        d.tap("radio_tb");
        Steps.tick(d, "gridactivity", "Mothers' meeting");
        Steps.tick(d, "gridactivity", "Other community meeting");
        Steps.tick(d, "gridactivity", "Second community meeting");
        Steps.tick(d, "gridmm", "Mothers role");
        Steps.tick(d, "gridmmchat", "Other");
        d.type("etothermmchat", "Uniforms");
        d.type("etmmfemale", "9");
        Steps.tick(d, "gridother", "School facilities");
        Steps.tick(d, "gridotherchat", "Documents for admission");
        d.type("etotherfemale", "4");
        d.type("etothermale", "3");
        Steps.tick(d, "gridmeeting2", "Girls out of school");
        d.type("etmeeting2attended", "20");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.savesuccessfully), Steps.alert(d));
        d.tap("btn_ok");
        HashMap<String, String> v = Steps.rows(d, "select * from tblActivityUpdate_Village").get(0);
        // MM_Attended is 9 with only the female count typed, so the blank male count adds nothing.
        // MMChat 4 is the Other chat, and its text Uniforms goes to othermmchat.
        assertEquals("1|1|0|3|4|Uniforms|9|9", v.get("MM_Mtg") + "|" + v.get("MM_TB") + "|" + v.get("MM_FC") + "|" + v.get("MM_Agenda")
                + "|" + v.get("MMChat") + "|" + v.get("othermmchat") + "|" + v.get("MMFemale") + "|" + v.get("MM_Attended"));
        // Com_Attended is 4 female + 3 male = 7. Com_Agenda 3 and OtherChat 2 are the codes of the
        // ticked school-facilities and documents items.
        assertEquals("1|1|3|2|4|3|7", v.get("Com_Mtg") + "|" + v.get("Com_TB") + "|" + v.get("Com_Agenda") + "|" + v.get("OtherChat")
                + "|" + v.get("OtherFemale") + "|" + v.get("OtherMale") + "|" + v.get("Com_Attended"));
        // The second community meeting has its own columns ending in 2, and its attended count is
        // stored as typed, 20.
        assertEquals("1|1|2|20", v.get("Com_Mtg2") + "|" + v.get("Com_TB2") + "|" + v.get("Com_Agenda2") + "|" + v.get("Com_Attended2"));
        assertEquals("0", v.get("GSS_Mtg"));
        d.close();
    }

    @Test
    public void contactAndOthersAreStoredThenReopenedWithSupport() {
        Driver d = newVisit();
        d.tap("radio_fc");
        Steps.tick(d, "gridactivity", "Community contact");
        Steps.tick(d, "gridactivity", "Others");
        Steps.tick(d, "gridcomcontact", "Sarpanch");
        Steps.tick(d, "gridcomcontact", "Other");
        d.type("etothercomcontact", "Priest");
        // Others is ticked but etothersdesc is still empty, so this submit stops at the enterother
        // alert. The row is saved only after the description is typed.
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.enterother), Steps.alert(d));
        d.tap("btn_ok");
        d.type("etothersdesc", "Wall painting");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        HashMap<String, String> v = Steps.rows(d, "select * from tblActivityUpdate_Village").get(0);
        assertEquals("1,4", v.get("ComContact_Agenda"));
        assertEquals("Priest", v.get("ConContact_AgendaOther"));
        assertEquals("1", v.get("ComContact_FC"));
        assertEquals("Wall painting", v.get("Others_Desc"));
        assertEquals("1", v.get("Others_FC"));
        // opened again: the FC choice is shown; support is added and the contact dropped
        d.tap("Tv_date");
        Session.expect(d, Village_New.class);
        assertTrue(((android.widget.RadioButton) d.find("radio_fc")).isChecked());
        // Ticking an already ticked activity unticks it, so this drops Community contact before
        // Support is added.
        Steps.tick(d, "gridactivity", "Community contact");
        Steps.tick(d, "gridactivity", "Support");
        Steps.tick(d, "gridsupport", "Parent support");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.savesuccessfully), Steps.alert(d));
        d.tap("btn_ok");
        ArrayList<HashMap<String, String>> r = Steps.rows(d, "select * from tblActivityUpdate_Village");
        assertEquals(1, r.size());
        // There is still one row, so resaving a reopened visit updates it. The dropped contact
        // becomes 0 with an empty agenda, Parent support is code 3, and Others_Desc is unchanged.
        assertEquals("0", r.get(0).get("ComContact"));
        assertEquals("", r.get(0).get("ComContact_Agenda"));
        assertEquals("1", r.get(0).get("Support"));
        assertEquals("3", r.get(0).get("Support_Op"));
        assertEquals("1", r.get(0).get("Support_FC"));
        assertEquals("Wall painting", r.get(0).get("Others_Desc"));
        d.close();
    }

    @Test
    public void advisoryMeetingIsStoredReopenedAndCleared() {
        Driver d = newVisit();
        d.tap("radio_fc");
        Steps.tick(d, "gridactivity", "Advisory meeting");
        d.tap("btn_sumit");
        // With Advisory meeting ticked and no date picked, the submit only shows the seldate
        // alert.
        assertEquals(d.app.getString(R.string.seldate), Steps.alert(d));
        d.tap("btn_ok");
        d.tap("tvadvisorydate");
        ((android.widget.DatePicker) d.find("idfordate")).updateDate(2025, 5, 1);
        d.tap("set");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        String sql = "select MeetingBy,CouncilMeetingDate from tblActivityUpdate_Village";
        assertEquals("1|01-06-2025", Steps.rows(d, sql).get(0).get("MeetingBy") + "|" + Steps.rows(d, sql).get(0).get("CouncilMeetingDate"));
        d.tap("Tv_date");
        Session.expect(d, Village_New.class);
        assertTrue(d.find("lladvisory").isShown());
        assertEquals("01-06-2025", ((android.widget.TextView) d.find("tvadvisorydate")).getText().toString());
        // unticked and saved again: the advisory meeting is cleared
        Steps.tick(d, "gridactivity", "Advisory meeting");
        Steps.tick(d, "gridactivity", "Others");
        d.type("etothersdesc", "Wall painting");
        d.tap("radio_fc");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        // Once the meeting is unticked and the visit saved, MeetingBy is 0 and CouncilMeetingDate
        // is an empty string.
        assertEquals("0|", Steps.rows(d, sql).get(0).get("MeetingBy") + "|" + Steps.rows(d, sql).get(0).get("CouncilMeetingDate"));
        d.close();
    }

    @Test
    public void gssMeetingPhotoIsStored() throws Exception {
        Driver d = newVisit();
        d.tap("radio_tb");
        Steps.tick(d, "gridactivity", "GSS meeting");
        Steps.tick(d, "gridgss", "Enrolment drive");
        d.tap("btn_photogss");
        // Returns RESULT_OK with no Intent to the form, as a camera screen would. The file name is
        // already shown in tvphotogss.
        d.result(android.app.Activity.RESULT_OK, null);
        String name = ((android.widget.TextView) d.find("tvphotogss")).getText().toString();
        // The expected name is IMG_, then village code 61111, an 8-digit date and a 6-digit time.
        assertTrue(name, name.matches("IMG_61111_\\d{8}_\\d{6}\\.jpg"));
        // Writes a 40x30 JPEG with that name under Pictures/EDUCATEGIRL, so the upload below has a
        // file to send.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL"), name)); // what the camera wrote
        d.tap("btn_sumit");
        d.tap("btn_ok");
        String guid = Steps.rows(d, "select GUID_Village from tblActivityUpdate_Village where PhotoGSS='" + name + "'").get(0).get("GUID_Village");
        // Saving records the photo in Tbl_Photo_Tracker with the visit's GUID, the field name
        // PhotoGSS and Is_Upload 0.
        assertEquals(guid + " PhotoGSS 0", Steps.rows(d, "select GUID||' '||Field_Name||' '||Is_Upload t from Tbl_Photo_Tracker where Photo_Tracker='" + name + "'").get(0).get("t"));
        // the hub's upload sends the visit with its photo's name, then the photo itself
        d.tap("btnMENU");
        // The three btnMENU taps must end on EntryScreen, which the next line expects.
        d.tap("btnMENU");
        d.tap("btnMENU");
        Session.expect(d, EntryScreen.class).tap("btnupload").runServices();
        assertEquals(name, BackendServer.rows("tblActivityUpdate_Village").stream().filter(r -> guid.equals(r.get("GUID_Village"))).findFirst().get().get("PhotoGSS"));
        // Joins the first two bytes little-endian: byte 0 is 0xFF and byte 1 is 0xD8, giving
        // 0xD8FF, the JPEG start marker FF D8.
        assertEquals(0xD8FF, (BackendServer.file(name)[1] & 0xFF) << 8 | BackendServer.file(name)[0] & 0xFF); // a JPEG
        // After the upload, the tracker row shows Is_Upload 1.
        assertEquals("1", Steps.rows(d, "select Is_Upload from Tbl_Photo_Tracker where Photo_Tracker='" + name + "'").get(0).get("Is_Upload"));
        d.close();
    }

    @Test
    public void visitWithoutFcOrTbIsRefused() {
        // No FC/TB radio is tapped here, so the first submit is refused with selfcortb.
        Driver d = newVisit();
        Steps.tick(d, "gridactivity", "Mothers' meeting");
        Steps.tick(d, "gridmm", "Enrolment drive");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.selfcortb), Steps.alert(d));
        d.tap("btn_ok");
        d.tap("radio_tb");
        // This tick removes the agenda ticked earlier and leaves the mothers' meeting with none,
        // hence the validagenda alert.
        Steps.tick(d, "gridmm", "Enrolment drive");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.validagenda), Steps.alert(d));
        // Neither refused submit stored a row.
        assertEquals(0, Steps.rows(d, "select * from tblActivityUpdate_Village").size());
        d.close();
    }

    /** The older village activity form stores the day picked in its date dialog. */
    @Test
    public void olderActivityFormStoresItsPickedDay() {
        Driver d = Session.signIn();
        // Opens the older VillageActivityUpdate screen straight after sign-in, without going
        // through the dashboard.
        d.start(com.zenmevia.educategirl.VillageActivityUpdate.class);
        // date(2024, 3, 5) must be stored as 5-March-2024, so month 3 is March here. This differs
        // from the zero-based month that the advisory test passes to DatePicker.updateDate.
        d.tap("dateactivity").date(2024, 3, 5).tap("set").tap("btn_sumit").tap("btn_ok");
        assertEquals("5-March-2024", Steps.rows(d, "select * from MobileVillageActivityUpdate").get(0).get("ActivityDate"));
        d.close();
    }
}
