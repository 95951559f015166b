/*
 * Checks the master download, both as part of the first sign-in and when started again from the
 * download menu. Both cases share checkMasterTables. For each table in MASTER it counts the
 * backend rows that belong to fc_north and requires the same count locally. It then checks the
 * single-row state, user and sync tables and the week table. A third test shows that unuploaded
 * office data makes both the menu tile and the masterdownload button refuse, leaving the tables
 * untouched.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The master download (Download_In_Menu, flag 1), run by the first sign-in and by tile 18. */
@RunWith(RobolectricTestRunner.class)
public class MasterDownloadTest {
    /**
     * Tables whose local row count must equal fc_north's share of the backend rows; each is
     * checked on its own, so order does not matter.
     */
    static final String[] MASTER = {"mst5Village", "mstSchool", "mstTBSchool", "mstTeamBalika", "tblVillageMap", "tblCLT",
            "tblChildandEnrolment", "tblHoliday", "mstLookup", "MstMobileUserRight", "MSTtopicDiscuss", "GKP_Questions", "masterGKP",
            "masterGkpDetails", "masterGKPGyanodaya", "MST_Questions", "MstCampNo", "MstSubCampNo", "MstLearningCampMaster",
            "MstLearningCampMasterAgp", "MstSubLearningCampMaster", "mstEnrollmentEntryvalidation", "mstGKPDeatils",
            "mstGKPMasterReport", "MstGKPSessionSequence", "mstLifeSkillGames", "mstOutcome", "mstOutcomeSpecific",
            "mstSafetySecurity", "mstSubject", "MstUserBO", "Tbl_Level", "Tbl_Session", "tblAnualPlanDataDetail",
            "tblContactTarget", "tblDTDMobileActivity2018", "tblTravelFare", "tblTravelMatrixMaximumAmount", "TravelMartrixPerDim"};
    private Driver d;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (d != null) d.close();
        Backend.stop();
    }

    private int count(String sql) {
        return new DataProvider(d.app).getMaxRecord(sql);
    }

    private void checkMasterTables() {
        // rows of a village go to that village's users, rows of a state to its users, the others to everyone
        java.util.List<String> villages = java.util.Arrays.asList(BackendServer.user("fc_north").get("Villages").split(";"));
        for (String t : MASTER) {
            // A row with a VillageCode counts only when that code is one of the user's villages.
            // Any other row counts when StateCode is null, empty or 6, so a row with StateCode 23
            // and no VillageCode is left out.
            long mine = BackendServer.rows(t).stream().filter(r -> r.containsKey("VillageCode")
                    ? villages.contains(r.get("VillageCode"))
                    : r.get("StateCode") == null || r.get("StateCode").isEmpty() || r.get("StateCode").equals("6")).count();
            // The table name is the failure message, so a mismatch names its table.
            assertEquals(t, mine, count("select count(*) from " + t));
        }
        assertEquals(1, count("select count(*) from mst1State"));
        assertEquals("6", new DataProvider(d.app).getRecord("select StateCode from mst1State"));
        assertEquals(1, count("select count(*) from MstUser"));
        assertEquals("101", new DataProvider(d.app).getRecord("select UserID from MstUser"));
        // At least 730 week rows are required, with no exact figure fixed.
        assertTrue(count("select count(*) from mstweek") >= 730);
        assertEquals(1, count("select count(*) from mstsacupdate"));
    }

    @Test
    public void firstSignInFillsTheMasterTables() {
        d = Session.signIn();
        checkMasterTables();
    }

    @Test
    public void tile18DownloadsTheMasterDataAgain() {
        d = Session.signIn();
        Session.startDay(d);
        // Starting the day leaves one safety answer, so the zero checked at the end shows the
        // download cleared it.
        assertEquals(1, count("select count(*) from tblSafetySecurity"));
        d.tap("btnMENU");
        d.tap("btndownload");
        Session.expect(d, Download_In_Menu.class);
        RecyclerView rv = d.find("rv_survey_list");
        // The download menu lists exactly 15 entries.
        assertEquals(15, rv.getAdapter().getItemCount());
        d.tapText("मास्टर डाउनलोड");
        assertTrue(Session.alert(d, R.string.downloaddate));
        d.tap("btn_yes");
        d.until(() -> Session.alertText(d) != null);
        assertTrue(Session.alert(d, R.string.datadownloadserver));
        d.tap("btn_ok");
        checkMasterTables();
        // ClearMasterData empties the day's safety answers as well
        assertEquals(0, count("select count(*) from tblSafetySecurity"));
    }

    @Test
    public void pendingDataBlocksTheMasterDownload() {
        d = Session.signIn();
        // an office activity not yet uploaded
        new DataProvider(d.app).executeSql("insert into TblActivityUpdate_Office(GUID_Office, VillageCode, Is_Edited) values('o1', '61111', 0)");
        // The RUD lookup rows are deleted first, so the final check shows the refused download did
        // not refill them.
        new DataProvider(d.app).executeSql("delete from mstLookup where LookupFlag='RUD'");
        d.tap("btndownload");
        d.tapText("मास्टर डाउनलोड");
        assertTrue(Session.alert(d, R.string.str_syndata));
        d.tap("btn_ok");
        // The masterdownload button gives the same refusal as the menu tile.
        d.tap("masterdownload");
        assertTrue(Session.alert(d, R.string.str_syndata));
        assertEquals(0, count("select count(*) from mstLookup where LookupFlag='RUD'"));
    }
}
