/*
 * Checks that each module tile of the download screen copies the backend's rows for a user into
 * the local tables, and that unsent local rows make most tiles refuse. A test opens the screen
 * through SyncSteps, runs a tile by its menu id with download, and compares serverKeys, the keys
 * the backend holds for a user, with localKeys, the keys of the same local table. count and text
 * read single values back and sql seeds local rows. Before starts the backend and After stops it;
 * each test closes its own driver.
 */
package com.zenmevia.educategirl.sync;

import static com.zenmevia.educategirl.sync.SyncSteps.count;
import static com.zenmevia.educategirl.sync.SyncSteps.download;
import static com.zenmevia.educategirl.sync.SyncSteps.localKeys;
import static com.zenmevia.educategirl.sync.SyncSteps.serverKeys;
import static com.zenmevia.educategirl.sync.SyncSteps.sql;
import static com.zenmevia.educategirl.sync.SyncSteps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module tiles of Download_In_Menu fill their tables from the stand-in, or refuse while data is pending. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDownloadTest {
    /**
     * The user whose keys every test but the fc_south one compares.
     */
    private static final String USER = Session.USER;

    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void schoolVillageAndOfficeTilesStoreTheServersRowsAsSynced() {
        Driver d = SyncSteps.downloadScreen();
        String done = d.app.getString(R.string.datadownloadserver);
        // Number of dialogs shown so far, taken before the first download and handed to
        // progressTitle to read this download's progress title.
        int shown = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();

        // download returns the result text, which must equal the datadownloadserver resource for a
        // completed download.
        assertEquals(done, download(d, 19));
        // the download showed its progress bar and closed it
        assertEquals("Downloading please wait...", SyncSteps.progressTitle(shown));
        assertFalse(SyncSteps.progress().isShowing());
        // The key sets must match exactly: a row missing or extra on either side fails.
        assertEquals(serverKeys("tblActivityUpdate_School", "GUID_School", USER), localKeys(d, "tblActivityUpdate_School", "GUID_School"));
        assertEquals(serverKeys("tblSMCAttendanceNew", "UniqueCode", USER), localKeys(d, "tblSMCAttendanceNew", "UniqueCode"));
        // a school visit is pending at Is_Edited=1, so the server's rows come in at 0
        assertEquals(0, count(d, "select count(*) from tblActivityUpdate_School where Is_Edited<>0"));
        // Tile 19 also leaves exactly one row in mstsacupdate.
        assertEquals(1, count(d, "select count(*) from mstsacupdate"));

        assertEquals(done, download(d, 21));
        assertEquals(serverKeys("tblActivityUpdate_Village", "GUID_Village", USER), localKeys(d, "tblActivityUpdate_Village", "GUID_Village"));
        // Unlike the school rows, the village and office rows are all stored with Is_Edited 1.
        assertEquals(0, count(d, "select count(*) from tblActivityUpdate_Village where Is_Edited<>1"));

        assertEquals(done, download(d, 20));
        assertEquals(serverKeys("TblActivityUpdate_Office", "GUID_Office", USER), localKeys(d, "TblActivityUpdate_Office", "GUID_Office"));
        assertEquals(0, count(d, "select count(*) from TblActivityUpdate_Office where Is_Edited<>1"));
        d.close();
    }

    @Test
    public void d2dGirlsAndEnrolmentTilesStoreTheServersRows() {
        Driver d = SyncSteps.downloadScreen();
        String done = d.app.getString(R.string.datadownloadserver);

        assertEquals(done, download(d, 22));
        assertEquals(serverKeys("tblDTD", "UniqueChildCode", USER), localKeys(d, "tblDTD", "UniqueChildCode"));
        assertEquals(serverKeys("tblDTDMobileActivity", "GUIDDTDMobileActivity", USER), localKeys(d, "tblDTDMobileActivity", "GUIDDTDMobileActivity"));
        // the children's birth dates are kept as yyyy-MM-dd
        String child = serverKeys("tblDTD", "UniqueChildCode", USER).first();
        for (Map<String, String> r : BackendServer.rows("tblDTD")) {
            if (child.equals(r.get("UniqueChildCode"))) {
                // Only the first ten characters of the server's DOB are expected locally, so a
                // value like "2016-04-10T00:00:00" must be kept as "2016-04-10".
                assertEquals(r.get("DOB").substring(0, 10), SyncSteps.text(d, "select DOB from tblDTD where UniqueChildCode=?", child));
            }
        }

        assertEquals(done, download(d, 23));
        assertEquals(serverKeys("tblOOSG", "UniqueOOSGCode", USER), localKeys(d, "tblOOSG", "UniqueOOSGCode"));
        assertEquals(serverKeys("tblChildOOSG", "UniqueOOSGChildCode", USER), localKeys(d, "tblChildOOSG", "UniqueOOSGChildCode"));
        assertEquals(0, count(d, "select count(*) from tblOOSG where Is_Edited<>1"));

        assertEquals(done, download(d, 24));
        // The server's tblEnrolment_Temp keys land in the local tblEnrolment, and the download
        // sets the UpdateEnrolment preference to 1.
        assertEquals(serverKeys("tblEnrolment_Temp", "UniqueChildCode", USER), localKeys(d, "tblEnrolment", "UniqueChildCode"));
        assertEquals(serverKeys("tblEnrolmentCV", "UniqueChildCode", USER), localKeys(d, "tblEnrolmentCV", "UniqueChildCode"));
        assertEquals(1, d.app.getSharedPreferences("EducateGirl", android.content.Context.MODE_PRIVATE).getInt("UpdateEnrolment", 0));
        d.close();
    }

    @Test
    public void gkpSurveyGyanodayaExpansionAndGkpPlusTilesStoreTheServersRows() {
        Driver d = SyncSteps.downloadScreen();
        String done = d.app.getString(R.string.datadownloadserver);

        assertEquals(done, download(d, 26));
        assertEquals(serverKeys("tblChildRegistrationGKP", "UniqueChildRCode", USER), localKeys(d, "tblChildRegistrationGKP", "UniqueChildRCode"));
        // Tile 51 fills both tables the household survey writes, tblHoushold and tblSurvey.
        assertEquals(done, download(d, 51));
        assertEquals(serverKeys("tblHoushold", "UniqueCode", USER), localKeys(d, "tblHoushold", "UniqueCode"));
        assertEquals(serverKeys("tblSurvey", "UniqueCode", USER), localKeys(d, "tblSurvey", "UniqueCode"));
        // Gyanodaya and GKP Plus come zipped (base64 of gzip); every downloaded row is synced
        assertEquals(done, download(d, 58));
        assertEquals(serverKeys("tblChildRegistrationGyanodaya", "UniqueChildRCode", USER), localKeys(d, "tblChildRegistrationGyanodaya", "UniqueChildRCode"));
        assertEquals(done, download(d, 63));
        assertEquals(serverKeys("tblChildRegistrationGKPPlus", "UniqueChildRCode", USER), localKeys(d, "tblChildRegistrationGKPPlus", "UniqueChildRCode"));
        // GKP Plus rows are checked through Is_Edited, while the new expansion table uses the
        // IsEdited column spelling.
        assertEquals(0, count(d, "select count(*) from tblChildRegistrationGKPPlus where Is_Edited<>1"));
        assertEquals(done, download(d, 59));
        assertEquals(serverKeys("tblHousholdExpansion", "UniqueCode", USER), localKeys(d, "tblHousholdExpansion", "UniqueCode"));
        assertEquals(done, download(d, 67));
        assertEquals(serverKeys("tblHousholdExpansionNew", "UniqueCode", USER), localKeys(d, "tblHousholdExpansionNew", "UniqueCode"));
        assertEquals(0, count(d, "select count(*) from tblHousholdExpansionNew where IsEdited<>1"));
        d.close();
    }

    /** Tile 72 (expansion 2024) fills the four new-expansion tables, every row synced. */
    @Test
    public void expansion2024TileFillsTheFourNewExpansionTables() {
        Driver d = SyncSteps.downloadScreen();
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 72));
        for (String t : new String[] {"tblHousholdExpansionNew", "tblSurveyExpansionNew", "tblExpOtherVillageDetailsNew", "tblBalikaAndInfluencerNew"}) {
            // Each table must hold server rows for the user, so two empty sets cannot pass as a
            // match.
            assertFalse(t, serverKeys(t, "UniqueCode", USER).isEmpty());
            assertEquals(t, serverKeys(t, "UniqueCode", USER), localKeys(d, t, "UniqueCode"));
            assertEquals(t, 0, count(d, "select count(*) from " + t + " where IsEdited<>1"));
        }
        // Name and date of birth are joined so one query checks a known row of household
        // HN-61112-0001.
        assertEquals("Pooja 2016-04-10", SyncSteps.text(d, "select ChildName||' '||dob from tblSurveyExpansionNew where UniqueHHCode='HN-61112-0001'"));
        d.close();
    }

    /** fc_south's villages hold a row of every table the school, village, girls and GKP downloads fill. */
    @Test
    public void everyTableOfTheSchoolVillageGirlsAndGkpDownloadsIsFilled() {
        // The device id is set to the IMEI the backend holds for fc_south before sign-in, since
        // the sign-in check refuses any other device.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, BackendServer.user("fc_south").get("IMEI"));
        Driver d = Session.signIn("fc_south", "south@123");
        d.tap("btndownload");
        String done = d.app.getString(R.string.datadownloadserver);
        // Each entry is tile id, table and key column; entries of one tile sit together so that
        // tile is downloaded only once.
        String[][] tables = {
                {"19", "TblCommunitySMC", "UniqueCode"}, {"19", "TblSMCAttendance", "UniqueAttCode"},
                {"19", "mstInfluencerProfile", "UniqueCode"}, {"19", "tblChildRegistrationBalsabha", "UniqueChildRCode"},
                {"19", "tblChildAttendanceLifeskill", "UniqueCode"}, {"19", "tblChildRegistrationBalsabhaKGBV", "UniqueChildRCode"},
                {"19", "tblChildAttendanceLifeskillKGBV", "UniqueCode"},
                {"21", "tblClusterMeeting", "UniqueCode"}, {"21", "tblOOSC", "UniqueCode"},
                {"21", "tblPanchayatMeeting", "UniqueCode"}, {"21", "tblRatriChaupal", "UniqueCode"},
                {"21", "tblEnrollmentRally", "UniqueCode"},
                {"23", "tblVerification", "UniqueVerificationCode"}, {"23", "tblCLLSG", "UniqueCLLSGCode"},
                {"23", "tblDTDMobileActivityVerification", "UniqueCode"}, {"23", "tblOOSCNew", "UniqueCode"},
                {"26", "tblRandomSessionPhoto", "GUID"}, {"26", "tblLocationDetails", "UniqueCode"},
                {"26", "tblSessionWiseDetails", "UniqueCode"}};
        // last holds the tile downloaded most recently: the first "19" differs from "" and
        // downloads, the next six "19" entries skip, and "21" downloads again.
        String last = "";
        for (String[] t : tables) {
            if (!t[0].equals(last)) {
                assertEquals(done, download(d, Integer.parseInt(t[0])));
                last = t[0];
            }
            // Keys are compared for fc_south rather than the default user, with the table name as
            // the assert message.
            assertEquals(t[1], serverKeys(t[1], t[2], "fc_south"), localKeys(d, t[1], t[2]));
        }
        // the village meetings' FC/BPO dates are kept day first
        assertEquals("18-08-2025", SyncSteps.text(d, "select FcBpoDate from tblRatriChaupal"));
        d.close();
    }

    /** A user without download tiles gets the screen's own buttons; the baseline one downloads the baseline visits. */
    @Test
    public void withoutDownloadTilesTheBaselineButtonDownloadsTheBaselineVisits() {
        Driver d = Session.signIn();
        // Removing the Flag=2 rights leaves no download tiles, so the tile grid tblrv is hidden
        // and the screen's own buttons remain.
        sql(d, "delete from MstMobileUserRight where Flag=2");
        d.tap("btndownload");
        Session.expect(d, Download_In_Menu.class);
        assertFalse(d.find("tblrv").isShown());
        d.tap("idbaseline");
        d.tap("btn_yes");
        // The baseline button asks its own confirmation and reports the same download result text
        // as the tiles.
        assertEquals(d.app.getString(R.string.datadownloadserver), SyncSteps.result(d));
        assertEquals(serverKeys("TblActivityUpdate_Baseline", "GUID_Baseline", USER), localKeys(d, "TblActivityUpdate_Baseline", "GUID_Baseline"));
        assertEquals(0, count(d, "select count(*) from TblActivityUpdate_Baseline where IsEdited<>1"));
        d.close();
    }

    /** Rows not yet uploaded make each tile refuse with the sync message: no confirmation, nothing downloaded. */
    @Test
    public void pendingRowsRefuseTheDownload() {
        Driver d = SyncSteps.downloadScreen();
        String sync = d.app.getString(R.string.str_syndata);
        // Five unsent local rows: three at Is_Edited 0, a school visit at Is_Edited 1 with
        // IsUpload 0, and a sketch-map image with Isupload 0.
        sql(d, "insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,CreateDate,Is_Edited) values('OS1','D2D61111001','61111','2026-01-05',0)");
        sql(d, "insert into tblActivityUpdate_School(GUID_School,VillageCode,SchoolCode,ActivityDate,Is_Edited,IsUpload) values('S1','61111','6111101','2026-01-05',1,0)");
        sql(d, "insert into tblEnrolment(UniqueChildCode,VillageCode,ChildName,Is_Edited) values('E1','61111','Kiran',0)");
        sql(d, "insert into tblChildAttendanceGKP(UniqueCode,VillageCode,SchoolCode,Is_Edited) values('A1','61111','6111101',0)");
        sql(d, "insert into tblVlgHHImage(Isupload) values(0)");

        // Each of these tiles must answer with the str_syndata alert instead of a confirmation;
        // the tile id in the message names any failing one.
        for (int menuId : new int[] {21, 22, 23, 24, 26, 51}) {
            tile(d, menuId);
            assertEquals("tile " + menuId, sync, Session.alertText(d));
            d.tap("btn_ok");
        }
        assertEquals(0, count(d, "select count(*) from tblActivityUpdate_Village"));
        assertEquals(0, count(d, "select count(*) from tblDTD"));
        assertEquals(0, count(d, "select count(*) from tblOOSG"));
        // tblEnrolment holds only the row inserted above, so tile 24 added nothing.
        assertEquals(1, count(d, "select count(*) from tblEnrolment"));
        assertEquals(0, count(d, "select count(*) from tblChildRegistrationGKP"));
        assertEquals(0, count(d, "select count(*) from tblHoushold"));
        // the school tile asks no such question
        tile(d, 19);
        assertNotNull(d.find("btn_yes"));
        d.close();
    }
}
