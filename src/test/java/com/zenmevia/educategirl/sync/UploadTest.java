/*
 * Robolectric tests of EntryScreen's upload. Each test writes pending rows into the app's database
 * with SQL, taps upload, and runs the ExportData service to its end through SyncSteps.upload. It
 * then reads the stub BackendServer's tables and the local upload flags. A successful upload
 * leaves the rows on the server and flips each table's flag, and the matching downloads then
 * return those rows. The day login row that dayStarted creates is what lets the upload go out;
 * without it, or with the stub stopped, the rows stay pending.
 */
package com.zenmevia.educategirl.sync;

import static com.zenmevia.educategirl.sync.SyncSteps.count;
import static com.zenmevia.educategirl.sync.SyncSteps.dayStarted;
import static com.zenmevia.educategirl.sync.SyncSteps.serverRow;
import static com.zenmevia.educategirl.sync.SyncSteps.sql;
import static com.zenmevia.educategirl.sync.SyncSteps.text;
import static com.zenmevia.educategirl.sync.SyncSteps.upload;
import static com.zenmevia.educategirl.sync.SyncSteps.village;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.io.File;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** EntryScreen's upload (the ExportData service) sends the pending rows and photos and marks them sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Starts the stub the uploads and downloads talk to; anUnreachableServerLeavesEveryRowPending
     * stops it again before uploading.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Rows entered on the device today in the day's village, each at its table's "not uploaded" flag. */
    private static void legacyRows(Driver d) throws Exception {
        // Every row takes the village code the day was started in, read from Global.
        String v = village(d);
        // The school visit starts as Is_Edited=1 with IsUpload=0, while the village, household and
        // office rows start at Is_Edited=0. The tests expect a successful upload to turn each of
        // these around.
        sql(d, "insert into tblActivityUpdate_School(GUID_School,VillageCode,UserID,SchoolCode,ActivityDate,CreatedOn,SMC,Is_Edited,IsUpload) values('SU1',?,101,'6111101','2026-01-05','2026-01-05',1,1,0)", v);
        sql(d, "insert into tblActivityUpdate_Village(GUID_Village,VillageCode,UserID,ActivityDate,CreatedOn,GSS_Mtg,Is_Edited) values('VU1',?,101,'2026-01-05','2026-01-05',1,0)", v);
        sql(d, "insert into tblDTD(UniqueChildCode,FirstContactDt,Status,TBorFC,FollowUPCount,GUIDDTDActivityID,VillageCode,ChildName,Is_Edited) values('DU1','2026-01-05',1,1,1,'GU1',?,'Kiran',0)", v);
        sql(d, "insert into TblActivityUpdate_Office(GUID_Office,UserID,VillageCode,ActivityDate,CreatedOn,Meeting,Is_Edited) values('OU1',101,?,'2026-01-05','2026-01-05',1,0)", v);
        // The photo goes under Pictures/EDUCATEGIRL on external storage, and its tracker row names
        // it with Is_Upload=0 so the upload sends the file by that name.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");
        dir.mkdirs();
        // A blank 40x30 JPEG is enough for the server copy to begin with the JPEG start marker
        // bytes checked below.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "SU1_smc.jpg"));
        sql(d, "insert into Tbl_Photo_Tracker(GUID,Photo_Tracker,Field_Name,Is_Upload) values('SU1','SU1_smc.jpg','MtgPhoto',0)");
    }

    @Test
    public void uploadSendsTheDayLoginVisitsHouseholdsAndPhotosAndMarksThemSent() throws Exception {
        Driver d = dayStarted();
        legacyRows(d);
        // The day login's UniqueID is read while it is still pending, so its server copy can be
        // found after the upload.
        String loginId = text(d, "select UniqueID from Tbl_User_Login where Is_Edited=0");

        upload(d);

        // Two toasts are expected: the start message at some point, then the success string as the
        // latest one.
        assertTrue(ShadowToast.showedToast("Synchronization started..."));
        assertEquals(d.app.getString(R.string.dataupdateonserver), ShadowToast.getTextOfLatestToast());
        Map<String, String> login = serverRow("Tbl_User_Login", "UniqueID", loginId);
        // The stub records in _Owner which user sent the login.
        assertEquals(Session.USER, login.get("_Owner"));
        assertEquals(village(d), login.get("Villagecode"));
        assertEquals("6111101", serverRow("tblActivityUpdate_School", "GUID_School", "SU1").get("SchoolCode"));
        assertEquals("1", serverRow("tblActivityUpdate_Village", "GUID_Village", "VU1").get("GSS_Mtg"));
        assertEquals("GU1", serverRow("tblDTD", "UniqueChildCode", "DU1").get("GUIDDTDActivityID"));
        assertNotNull(serverRow("TblActivityUpdate_Office", "GUID_Office", "OU1"));
        byte[] photo = BackendServer.file("SU1_smc.jpg");
        assertEquals(0xFF, photo[0] & 0xFF); // a JPEG
        assertEquals(0xD8, photo[1] & 0xFF);

        // After success no day login is left pending, and the school row reads 0 1, the reverse of
        // how it started.
        assertEquals(0, count(d, "select count(*) from Tbl_User_Login where Is_Edited=0"));
        assertEquals("0 1", text(d, "select Is_Edited||' '||IsUpload from tblActivityUpdate_School where GUID_School='SU1'"));
        // Here count parses the single flag value the query returns, not a number of rows: 1 means
        // the row was marked sent.
        assertEquals(1, count(d, "select Is_Edited from tblActivityUpdate_Village where GUID_Village='VU1'"));
        assertEquals(1, count(d, "select Is_Edited from tblDTD where UniqueChildCode='DU1'"));
        assertEquals(1, count(d, "select Is_Edited from TblActivityUpdate_Office where GUID_Office='OU1'"));
        assertEquals(1, count(d, "select Is_Upload from Tbl_Photo_Tracker where Photo_Tracker='SU1_smc.jpg'"));
        // nothing is left pending, so the downloads that wait for a full sync are open again
        assertEquals(0, Validate.returnsyscount((android.app.Activity) d.current(), 0));
        // and the school download brings the visit back, its date day first as the phone writes it
        sql(d, "delete from tblActivityUpdate_School");
        // The local visit was deleted first, so only the download can bring it back; btndownload
        // opens the download screen and tile 19 is run to its result.
        d.tap("btndownload");
        assertEquals(d.app.getString(R.string.datadownloadserver), SyncSteps.download(d, 19));
        // ActivityDate comes back in day-month-year order, and SMC keeps its 1.
        assertEquals("05-01-2026 1", text(d, "select ActivityDate||' '||SMC from tblActivityUpdate_School where GUID_School='SU1'"));
        d.close();
    }

    @Test
    public void uploadSendsTheOtherModulesMarksThemAndTheirDownloadsBringThemBack() {
        Driver d = dayStarted();
        String v = village(d);
        // One row per remaining module, each at its own table's not-sent flag, which is IsEdited,
        // Is_Edited or IsUpload depending on the table.
        sql(d, "insert into TblActivityUpdate_Baseline(GUID_Baseline,UserID,VillageCode,ActivityDate,CreatedOn,VillageProfile,IsEdited) values('BU1',101,?,'2026-01-05','2026-01-05',1,0)", v);
        sql(d, "insert into Tbl_GKP(GUID_GKP,SubjectID,LevelID,Session,VillageCode,SchoolCode,UserID,ActivityDate,CreatedOn,Is_Edited,IsUpload) values('KU1',1,'1','1',?,'6111101','101','2026-01-05','2026-01-05',0,0)", v);
        // The girl row and its child row share UniqueOOSGCode GU1, and the server copy of the
        // child must keep that link.
        sql(d, "insert into tblOOSG(UniqueOOSGCode,VillageCode,ActivityDate,ContactType,MeetingType,CIOOSG,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('GU1',?,'2026-01-05',1,145,1,'2026-01-05',?,0,1)", v, Session.USER);
        sql(d, "insert into tblChildOOSG(UniqueOOSGChildCode,UniqueOOSGCode,ChildName,FatherName,Gender,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('CU1','GU1','Lali','Babu',2,'2026-01-05',?,0,1)", Session.USER);
        sql(d, "insert into tblEnrolment(UniqueChildCode,ChildName,FatherName,VillageCode,SchoolCode,Class,Gender,Status,DeleteFlag,EnrolmentDate,DOB,Createdate,CreateBy,Is_Edited) values('EU1','Lali','Babu',?,'6111101',6,2,1,1,'2026-01-05','2014-03-01','2026-01-05','101',0)", v);
        sql(d, "insert into tblQuestion(GUID,SchoolCode,Date,SR,MobPaper,IsUpload,NewSR,Collect) values('QU1','6111101','2026-01-05',7,1,0,0,1)");
        sql(d, "insert into mstInfluencerProfile(UniqueCode,ICName,VillageCode,Createby,createDate,IsEdited) values('IU1','Pradhan Ji',?,'101','2026-01-05',0)", v);

        upload(d);

        assertNotNull(serverRow("TblActivityUpdate_Baseline", "GUID_Baseline", "BU1"));
        assertNotNull(serverRow("Tbl_GKP", "GUID_GKP", "KU1"));
        assertNotNull(serverRow("tblOOSG", "UniqueOOSGCode", "GU1"));
        assertEquals("GU1", serverRow("tblChildOOSG", "UniqueOOSGChildCode", "CU1").get("UniqueOOSGCode"));
        // The enrolment row lands in the server table tblEnrolment_Temp, not tblEnrolment.
        assertEquals("Lali", serverRow("tblEnrolment_Temp", "UniqueChildCode", "EU1").get("ChildName"));
        assertEquals("7", serverRow("tblQuestion", "GUID", "QU1").get("SR"));
        assertEquals("Pradhan Ji", serverRow("mstInfluencerProfile", "UniqueCode", "IU1").get("ICName"));

        assertEquals(1, count(d, "select IsEdited from TblActivityUpdate_Baseline where GUID_Baseline='BU1'"));
        assertEquals(1, count(d, "select IsUpload from Tbl_GKP where GUID_GKP='KU1'"));
        assertEquals(1, count(d, "select Is_Edited from tblOOSG where UniqueOOSGCode='GU1'"));
        assertEquals(1, count(d, "select Is_Edited from tblChildOOSG where UniqueOOSGChildCode='CU1'"));
        // After sending, the enrolment is marked Is_Edited=1 and stamped with today's date in
        // Validate.getdate's format.
        assertEquals("1 " + Validate.getdate(), text(d, "select Is_Edited||' '||SyncDate from tblEnrolment where UniqueChildCode='EU1'"));
        assertEquals(1, count(d, "select IsUpload from tblQuestion where GUID='QU1'"));
        assertEquals(1, count(d, "select IsEdited from mstInfluencerProfile where UniqueCode='IU1'"));

        // a fresh girls' and enrolment download returns what was sent
        sql(d, "delete from tblOOSG");
        // Both local tables are emptied, so tiles 23 and 24 are the only way the rows can
        // reappear.
        sql(d, "delete from tblEnrolment");
        d.tap("btndownload");
        assertEquals(d.app.getString(R.string.datadownloadserver), SyncSteps.download(d, 23));
        // The girl row comes back already marked as sent.
        assertEquals(1, count(d, "select Is_Edited from tblOOSG where UniqueOOSGCode='GU1'"));
        assertEquals(d.app.getString(R.string.datadownloadserver), SyncSteps.download(d, 24));
        assertEquals("Lali", text(d, "select ChildName from tblEnrolment where UniqueChildCode='EU1'"));
        d.close();
    }

    /** The upload goes out only with a day login waiting to be sent; without one nothing is sent and a toast says so. */
    @Test
    public void withoutADayLoginNothingIsSentAndTheUserIsTold() {
        // Signed in without starting a day, so Tbl_User_Login holds no pending row.
        Driver d = Session.signIn();
        sql(d, "insert into TblActivityUpdate_Office(GUID_Office,UserID,VillageCode,ActivityDate,CreatedOn,Meeting,Is_Edited) values('OU2',101,'61111','2026-01-05','2026-01-05',1,0)");

        upload(d);

        // The fail string is the latest toast, the office row is absent from the stub, and it is
        // still at Is_Edited=0.
        assertEquals(d.app.getString(R.string.dataupdatefail), ShadowToast.getTextOfLatestToast());
        assertNull(serverRow("TblActivityUpdate_Office", "GUID_Office", "OU2"));
        assertEquals(0, count(d, "select Is_Edited from TblActivityUpdate_Office where GUID_Office='OU2'"));
        d.close();
    }

    /** With the server out of reach every call fails and every row stays pending for the next upload. */
    @Test
    public void anUnreachableServerLeavesEveryRowPending() throws Exception {
        Driver d = dayStarted();
        legacyRows(d);
        // The stub is stopped after the rows are written, so every call the upload makes has no
        // server to reach.
        Backend.stop();

        upload(d);

        // Every flag is left in the state legacyRows set: the login still pending, the school row
        // 1 0, and the others and the photo at 0.
        assertEquals(1, count(d, "select count(*) from Tbl_User_Login where Is_Edited=0"));
        assertEquals("1 0", text(d, "select Is_Edited||' '||IsUpload from tblActivityUpdate_School where GUID_School='SU1'"));
        assertEquals(0, count(d, "select Is_Edited from tblActivityUpdate_Village where GUID_Village='VU1'"));
        assertEquals(0, count(d, "select Is_Edited from tblDTD where UniqueChildCode='DU1'"));
        assertEquals(0, count(d, "select Is_Edited from TblActivityUpdate_Office where GUID_Office='OU1'"));
        assertEquals(0, count(d, "select Is_Upload from Tbl_Photo_Tracker where Photo_Tracker='SU1_smc.jpg'"));
        d.close();
    }
}
