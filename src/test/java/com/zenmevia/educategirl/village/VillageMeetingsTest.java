package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;

import android.widget.TimePicker;
import com.zenmevia.educategirl.Village_New;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.villageactivity.enrollmentrally.EnrollmentRallyActivity;
import com.zenmevia.educategirl.villageactivity.panchayatmeeting.PanchayatMeetingActivity;
import com.zenmevia.educategirl.villageactivity.ratrichaupal.RatriChaupalActivity;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The panchayat meeting, the night meeting (ratri chaupal) and the enrolment rally of a village visit. */
@RunWith(RobolectricTestRunner.class)
public class VillageMeetingsTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private Driver visit(String button) {
        Driver d = Steps.dashboard();
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap(button);
        return d;
    }

    private static HashMap<String, String> only(Driver d, String table) {
        java.util.ArrayList<HashMap<String, String>> r = Steps.rows(d, "select * from " + table);
        assertEquals(1, r.size());
        return r.get(0);
    }

    /** Fills the panchayat meeting after its arranger is chosen (the pradhan Ram Singh) and submits it. */
    private static void panchayat(Driver d) {
        d.type("etpradhanname", "Ram Singh");
        d.type("etmobno", "9876543210");
        Steps.tick(d, "meetMotiveGridView", "Other");
        d.type("othersothrclrification", "Water at school");
        Steps.tick(d, "pmGridMainTopic", "Other");
        d.type("otherMainTopic", "Road to school");
        d.type("etMeetImpdec", "Survey the girls out of school");
        Steps.tick(d, "pmGridPresentmember", "Other");
        d.type("otherPresentmember", "Patwari");
        for (int i = 1; i <= 10; i++) {
            d.type("tvmale" + i, i == 1 ? "1" : "0");
            d.type("tvfemale" + i, i == 2 ? "3" : "0");
        }
        d.tap("btn_submit");
        d.tap("btn_ok");
    }

    /** Fills the night meeting after its arranger is chosen (mohalla Nayi Basti) and submits it. */
    private static void ratri(Driver d) {
        d.type("etMohalla", "Nayi Basti");
        time(d, "tvRatriStartTime", 19, 30);
        time(d, "tvRatriEndTime", 21, 0);
        d.tap("radiomovieyes");
        Steps.tick(d, "meetMotiveGridView", "Other");
        d.type("etOtherMeetMotive", "Scholarships");
        Steps.tick(d, "meetGridMainTopicDis", "Parents");
        Steps.tick(d, "meetGridMainPerson", "Sarpanch");
        Steps.tick(d, "meetGridEgPerson", "Other");
        d.type("etotherMeetEgPerson", "Volunteer");
        d.type("etPresentOosg", "4");
        d.type("etPresentMale", "10");
        d.type("etPresentFemale", "12");
        d.tap("btn_submit");
        d.tap("btn_ok");
    }

    /** Fills the enrolment rally after its arranger is chosen (25 girls present) and submits it. */
    private static void rally(Driver d) {
        d.tap("radioplnedScol");
        d.pick("spin_school", "1");
        Steps.tick(d, "egMemPresentRallyGridView", "Other");
        d.type("otheregMemPresentRally", "Volunteer");
        Steps.tick(d, "keyPersonPresentRallyGridView", "Teacher");
        d.type("tvtotalchildrn", "25");
        d.type("tvadultmen", "6");
        d.type("tvadultwomen", "9");
        d.tap("btn_submit");
        d.tap("btn_ok");
    }

    @Test
    public void panchayatMeetingIsStored() {
        Driver d = visit("btn_panchayat");
        Session.expect(d, PanchayatMeetingActivity.class);
        d.tap("radiomeetfc");
        panchayat(d);
        Session.expect(d, Village_New.class);
        HashMap<String, String> p = only(d, "tblPanchayatMeeting");
        assertEquals("61111", p.get("VillageCode"));
        assertEquals("Ram Singh", p.get("PradhanName"));
        assertEquals("6|Water at school|7|Road to school|8|Patwari", p.get("MeetObjective") + "|" + p.get("MeetObjectiveOther") + "|" + p.get("MeetMainDis")
                + "|" + p.get("MeetMainDisOther") + "|" + p.get("PresentMember") + "|" + p.get("PresentMemberOther"));
        assertEquals("3", p.get("WardMemberF"));
        assertEquals("1", p.get("FcBpo"));
        assertEquals("1", Steps.rows(d, "select PanchayatFCBPO from tblActivityUpdate_Village where UserID='fc_north'").get(0).get("PanchayatFCBPO"));
        d.close();
    }

    @Test
    public void panchayatMeetingNeedsThePradhansName() {
        Driver d = visit("btn_panchayat");
        d.tap("radiomeetfc");
        d.type("etmobno", "9876543210");
        d.tap("btn_submit");
        assertEquals(d.app.getString(com.zenmevia.educategirl.R.string.pm_select_pradhan_name), Steps.alert(d));
        assertEquals(0, Steps.rows(d, "select * from tblPanchayatMeeting").size());
        d.close();
    }

    private static void time(Driver d, String field, int hour, int minute) {
        d.tap(field);
        TimePicker t = d.find("idfortime");
        t.setHour(hour);
        t.setMinute(minute);
        d.tap("set");
    }

    @Test
    public void nightMeetingIsStored() {
        Driver d = visit("btn_ratri");
        Session.expect(d, RatriChaupalActivity.class);
        d.tap("radiomeetfc");
        ratri(d);
        Session.expect(d, Village_New.class);
        HashMap<String, String> r = only(d, "tblRatriChaupal");
        assertEquals("Nayi Basti", r.get("MohallaName"));
        assertEquals("07:30 PM", r.get("RCStartTime"));
        assertEquals("09:00 PM", r.get("RCEndTime"));
        assertEquals("1", r.get("FilmShown"));
        assertEquals("4", r.get("PresentOOSG"));
        assertEquals("6|Scholarships|8|Volunteer", r.get("MeetObjective") + "|" + r.get("MeetObjectiveOther") + "|" + r.get("MeetEGPerson")
                + "|" + r.get("MeetEGPersonOther"));
        d.close();
    }

    @Test
    public void enrolmentRallyIsStored() {
        Driver d = visit("btn_rally");
        Session.expect(d, EnrollmentRallyActivity.class);
        d.tap("radiomeetfc");
        rally(d);
        Session.expect(d, Village_New.class);
        HashMap<String, String> r = only(d, "tblEnrollmentRally");
        assertEquals("61111", r.get("VillageCode"));
        assertEquals("25", r.get("PresentOOSG"));
        assertEquals("1", r.get("RallyType"));
        assertEquals("8|Volunteer", r.get("RallyEGPerson") + "|" + r.get("RallyEGPersonOther"));
        d.close();
    }

    /** Picks a date three days back as the BPO's meeting date in that date field; returns it as the screens write it. */
    private static String bpoDate(Driver d, String field) {
        java.time.LocalDate day = java.time.LocalDate.now().minusDays(3);
        d.tap("radiomeetbpo").tap(field).date(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).tap("set");
        return day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    @Test
    public void bpoPanchayatMeetingKeepsItsPickedDate() {
        Driver d = visit("btn_panchayat");
        String date = bpoDate(d, "tv_attdate");
        panchayat(d);
        assertEquals("2|" + date, only(d, "tblPanchayatMeeting").get("FcBpo") + "|" + only(d, "tblPanchayatMeeting").get("FcBpoDate"));
        d.close();
    }

    @Test
    public void bpoNightMeetingKeepsItsPickedDate() {
        Driver d = visit("btn_ratri");
        String date = bpoDate(d, "tvDate");
        ratri(d);
        assertEquals("2|" + date, only(d, "tblRatriChaupal").get("FcBpo") + "|" + only(d, "tblRatriChaupal").get("FcBpoDate"));
        d.close();
    }

    @Test
    public void bpoEnrolmentRallyKeepsItsPickedDate() {
        Driver d = visit("btn_rally");
        String date = bpoDate(d, "tv_attdate");
        rally(d);
        assertEquals("2|" + date, only(d, "tblEnrollmentRally").get("FcBpo") + "|" + only(d, "tblEnrollmentRally").get("FcBpoDate"));
        d.close();
    }

    /** A start time refused as later than the end clears its field; an end time then set before that refused start is taken. */
    @Test
    public void nightMeetingEndTimeIsCheckedAgainstTheStartShown() {
        Driver d = visit("btn_ratri");
        time(d, "tvRatriStartTime", 20, 0);
        time(d, "tvRatriEndTime", 21, 0);
        time(d, "tvRatriStartTime", 22, 0);
        d.tap("cancel");
        time(d, "tvRatriEndTime", 19, 30);
        assertEquals("|07:30 PM", d.<android.widget.TextView>find("tvRatriStartTime").getText() + "|" + d.<android.widget.TextView>find("tvRatriEndTime").getText());
        d.close();
    }

    /** The labels of the rows a grid shows ticked, each followed by ";". */
    private static String shownTicks(Driver d, android.widget.GridView g) {
        String shown = "";
        for (int c = 0; c < g.getChildCount(); c++) {
            android.widget.CheckBox box = g.getChildAt(c).findViewById(d.id("chkdiscuss"));
            shown += box.isChecked() ? box.getText() + ";" : "";
        }
        return shown;
    }

    /**
     * With large text the list of main people is longer than its box: Sarpanch, ticked before the list is scrolled
     * down, is the only row shown ticked, on the way down (where it is out of sight) and back up.
     */
    @Test
    @Config(fontScale = 2.0f)
    public void nightMeetingTickStaysOnItsRowThroughAScroll() {
        Driver d = visit("btn_ratri");
        Steps.tick(d, "meetGridMainPerson", "Sarpanch");
        android.widget.GridView g = d.find("meetGridMainPerson");
        g.scrollListBy(g.getHeight());
        String down = shownTicks(d.settle(100), g);
        g.scrollListBy(-g.getHeight());
        assertEquals("|Sarpanch;", down + "|" + shownTicks(d.settle(100), g));
        d.close();
    }

    /**
     * A visit of an earlier day with its three meetings, uploaded, comes back with the village download in its
     * dd-MM-yyyy date, as the seed's visit of the village does, and reopens its meetings as saved.
     */
    @Test
    public void earlierVisitAndItsMeetingsReopenAfterTheVillageDownload() {
        Driver d = Session.signIn();
        Session.startDay(d, 2); // Kesarpura, 61112: the seed holds its visit of 16-07-2025
        Session.tile(Session.dashboard(d), 9);
        java.time.LocalDate day = java.time.LocalDate.now().minusDays(4);
        d.tap("btnNEW").tap("tv_date").date(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).tap("set");
        d.tap("btn_panchayat").tap("radiomeetbpo");
        panchayat(d);
        d.tap("btn_ratri").tap("radiomeetbpo");
        ratri(d);
        d.tap("btn_rally").tap("radiomeetbpo");
        rally(d);
        d.tap("btn_close").tap("btnMENU").tap("btnMENU").tap("btnMENU");
        Session.expect(d, com.zenmevia.educategirl.EntryScreen.class).tap("btnupload").runServices().tap("btnprogram");
        Steps.download(d, Steps.VILLAGE_DOWNLOAD);
        Session.tile(Session.dashboard(d), 9);
        String date = day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(date + " 16-07-2025", d.<android.widget.TextView>find("Tv_date", 1).getText() + " " + d.<android.widget.TextView>find("Tv_date", 2).getText());
        d.tap("Tv_date", 1);
        assertEquals(date, Session.expect(d, Village_New.class).<android.widget.TextView>find("tv_date").getText().toString());
        assertEquals("Ram Singh", d.tap("btn_panchayat").<android.widget.TextView>find("etpradhanname").getText().toString());
        assertEquals("Nayi Basti", d.tap("btn_close").tap("btn_ratri").<android.widget.TextView>find("etMohalla").getText().toString());
        assertEquals("25", d.tap("btn_close").tap("btn_rally").<android.widget.TextView>find("tvtotalchildrn").getText().toString());
        d.close();
    }

    /** The ticked objectives and the codes of the Team Balika ticked absent that the visit's cluster meeting shows. */
    private static String clusterTicks(Driver d) {
        String shown = "";
        for (String[] grid : new String[][] {{"gridobjective", "chkdiscuss", "chkdiscuss"}, {"gridclustertb", "check1", "tvchildcode"}}) {
            android.widget.GridView g = d.find(grid[0]);
            for (int c = 0; c < g.getChildCount(); c++) {
                boolean ticked = ((android.widget.CheckBox) g.getChildAt(c).findViewById(d.id(grid[1]))).isChecked();
                shown += ticked ? ((android.widget.TextView) g.getChildAt(c).findViewById(d.id(grid[2]))).getText() + ";" : "";
            }
        }
        return shown;
    }

    /**
     * Picks the visit's date, ticks the cluster meeting with its objective "Review of enrolment" (unless the new
     * visit already shows it ticked) and TB611111 absent, and saves the visit.
     */
    private static void cluster(Driver d, java.time.LocalDate day) {
        d.tap("tv_date").date(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).tap("set");
        d.tap("radio_fc");
        Steps.tick(d, "gridactivity", "Cluster meeting");
        if (!clusterTicks(d).contains("Review of enrolment")) Steps.tick(d, "gridobjective", "Review of enrolment");
        Steps.tick(d, "gridclustertb", "अनुपस्थित");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(com.zenmevia.educategirl.R.string.savesuccessfully), Steps.alert(d));
        d.tap("btn_ok");
    }

    /**
     * The cluster meetings of a visit of an earlier day and of today, uploaded, reopen as saved after the village
     * download: their date stays the visit's dd-MM-yyyy, the form the visit looks its meeting up by.
     */
    @Test
    public void clusterMeetingsReopenAfterTheVillageDownload() {
        Driver d = Steps.dashboard();
        Session.tile(d, 9);
        cluster(d.tap("btnNEW"), java.time.LocalDate.now().minusDays(4));
        cluster(d.tap("btnNEW"), java.time.LocalDate.now());
        d.tap("btnMENU").tap("btnMENU").tap("btnMENU");
        Session.expect(d, com.zenmevia.educategirl.EntryScreen.class).tap("btnupload").runServices().tap("btnprogram");
        Steps.download(d, Steps.VILLAGE_DOWNLOAD);
        Session.tile(Session.dashboard(d), 9);
        for (int i = 1; i <= 2; i++) {
            Session.expect(d.tap("Tv_date", i), Village_New.class).settle(100); // its first frame lays the grids out
            assertEquals("Review of enrolment;TB611111;", clusterTicks(d));
            d.tap("btn_close");
        }
        d.close();
    }
}
