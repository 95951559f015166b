/*
 * Runs the hub's upload against the backend the tests start, one module family per test. Each test
 * opens a started day, inserts local rows with their edited or upload flag at 0, writes any photo
 * or recording the rows name, and calls upload. It then reads the server's copy of each row and
 * file, and checks that every local flag now reads 1. Most tests then delete some of the sent rows
 * locally, tap the download button and run one or more numbered downloads, expecting the success
 * string and the deleted rows back. The Backend is started before each test and stopped after it.
 */
package com.zenmevia.educategirl.sync;

import static com.zenmevia.educategirl.sync.SyncSteps.count;
import static com.zenmevia.educategirl.sync.SyncSteps.dayStarted;
import static com.zenmevia.educategirl.sync.SyncSteps.download;
import static com.zenmevia.educategirl.sync.SyncSteps.serverRow;
import static com.zenmevia.educategirl.sync.SyncSteps.sql;
import static com.zenmevia.educategirl.sync.SyncSteps.text;
import static com.zenmevia.educategirl.sync.SyncSteps.upload;
import static com.zenmevia.educategirl.sync.SyncSteps.village;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hub's upload sends the rows the module downloads wait for (household survey, CL-LSG, OOSC and D2D contacts,
 * GKP, Gyanodaya and GKP+ children, expansion survey with its map photos and recording, school visit sections,
 * school and LSE camps, GKP sessions with their photo, KGBV girls, village and community SMC meetings, the Verified
 * form's rows), marks each row sent, and the downloads that refused while they were pending go ahead and bring
 * them back.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleUploadTest {
    /**
     * JUnit runs this before every test, so the backend is up before any step inside the Driver
     * reaches it.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    /**
     * Runs after every test, even a failed one, so a failing assertion does not leave the backend
     * running for the next test.
     */
    @After
    public void down() {
        Backend.stop();
    }

    /** A file as the camera or the recorder leaves it in Pictures/EDUCATEGIRL. */
    private static byte[] picture(String name, byte[] data) throws Exception {
        // The directory is resolved through Environment, so under Robolectric it lands in the
        // emulated public Pictures folder that the app reads.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");
        // The mkdirs result is ignored: it returns false when the folder already exists from an
        // earlier call, and the write below still works.
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), data);
        // Returns the same array it wrote, so a caller can later compare it byte for byte with
        // what the server stored.
        return data;
    }

    @Test
    public void householdSurveyAndItsMapPhotoAreSentAndTheSurveyDownloadGoesAhead() throws Exception {
        // dayStarted gives a Driver that is signed in with the day already begun, so the upload
        // button is reachable.
        Driver d = dayStarted();
        String v = village(d);
        // Each row goes in with IsEdited 0, which marks it as waiting for upload. The assertion
        // after upload expects upload to turn that 0 into 1.
        sql(d, "insert into tblHoushold(UniqueCode,VillageCode,MohallaName,HHNo,ChildAvailable,MotherName,FatherName,TotalChild,CreateBy,Createdate,DeleteFlag,IsEdited) values('HU1',?,'Ram Gali','B12',1,'Sita','Mohan',1,?,'2026-01-05',1,0)", v, Session.USER);
        // The survey row points at the household through UniqueHHCode 'HU1'. The join after the
        // download depends on this link surviving the round trip.
        sql(d, "insert into tblSurvey(UniqueHHCode,UniqueCode,VillageCode,ChildName,Gender,AgeAsOn,EduationStatus,HHNo,CreateBy,Createdate,DeleteFlag,IsEdited) values('HU1','SU1',?,'Pinki',2,9,1,'B12',?,'2026-01-05',1,0)", v, Session.USER);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // Encodes a blank 40×30 RGB image as a JPEG with ImageIO. The photo sent is therefore a
        // real encoded image, unlike the short byte arrays the other tests write.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        picture("VM1.jpg", jpeg.toByteArray());
        // The tracker row uses the village code as its GUID and starts with Is_Upload 0. It names
        // the same file as the tblVlgHHImage row below.
        sql(d, "insert into Tbl_Photo_Tracker(GUID,Photo_Tracker,Field_Name,Is_Upload) values(?,'VM1.jpg','VlgHHPhoto',0)", v);
        sql(d, "insert into tblVlgHHImage(VillageCode,ImageName,Isupload) values(?,'VM1.jpg',0)", v);

        upload(d);

        assertEquals("Ram Gali", serverRow("tblHoushold", "UniqueCode", "HU1").get("MohallaName"));
        assertEquals("HU1", serverRow("tblSurvey", "UniqueCode", "SU1").get("UniqueHHCode"));
        assertEquals("VM1.jpg", serverRow("tblVlgHHImage", "VillageCode", v).get("ImageName"));
        // The first stored byte is masked with & 0xFF so that it compares as an unsigned int;
        // without the mask a byte of 0xFF would read as -1.
        assertEquals(0xFF, BackendServer.file("VM1.jpg")[0] & 0xFF);
        // The comma join crosses three tables. It yields one row only because each table holds
        // just the one inserted row. Expected "1 1 1" means the household, the survey and the
        // image were all marked sent.
        assertEquals("1 1 1", text(d, "select h.IsEdited||' '||s.IsEdited||' '||i.Isupload from tblHoushold h, tblSurvey s, tblVlgHHImage i"));
        // Deleting the sent rows locally leaves the download nothing to skip. The join below can
        // then pass only if the rows came back from the server.
        sql(d, "delete from tblHoushold");
        sql(d, "delete from tblSurvey");
        d.tap("btndownload");
        // download returns the message that the numbered download ends with. Comparing it with the
        // datadownloadserver string shows that the download ran rather than refused.
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 51));
        // The join on UniqueHHCode proves both rows came back and are still linked to each other.
        assertEquals("B12 Pinki", text(d, "select h.HHNo||' '||s.ChildName from tblHoushold h join tblSurvey s on s.UniqueHHCode=h.UniqueCode where h.UniqueCode='HU1'"));
        d.close();
    }

    @Test
    public void gamesDayOoscContactAndD2dActivityAreSentAndTheVillageAndGirlsDownloadsGoAhead() {
        Driver d = dayStarted();
        String v = village(d);
        // Three activity tables, each inserted with Is_Edited 0. The D2D activity row carries no
        // village code and ties to the child only through UniqueCode.
        sql(d, "insert into tblCLLSG(UniqueCLLSGCode,VillageCode,ActivityDate,ActivityDoneBy,FCName,EntryDate,ChildNo,Game,CreateBy,Is_Edited,DeleteFlag) values('CU1',?,'2026-01-05',1,'101','2026-01-05',12,'2',?,0,1)", v, Session.USER);
        sql(d, "insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID,ContactType,SchoolCode,ContactPlace,ContactStatus,CreateDate,CreateBy,ActivityDate,Is_Edited,DeleteFlag) values('OU1','D2D61111001',?,1,2,'6111101',1,1,'2026-01-05','101','2026-01-05',0,1)", v);
        sql(d, "insert into tblDTDMobileActivity(GUIDDTDMobileActivity,UniqueCode,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,Is_Edited,CreateDate,CreateBy,GUIDOtherMobileActivity) values('GA1','D2D61111001',1,1,1,'2026-01-05',0,'2026-01-05 10:00:00',?,'GA1')", Session.USER);

        upload(d);

        assertEquals("12", serverRow("tblCLLSG", "UniqueCLLSGCode", "CU1").get("ChildNo"));
        assertEquals("6111101", serverRow("tblOOSC", "UniqueCode", "OU1").get("SchoolCode"));
        assertEquals("D2D61111001", serverRow("tblDTDMobileActivity", "GUIDDTDMobileActivity", "GA1").get("UniqueCode"));
        // Expected "1 1 1" shows that all three rows were marked sent. As in the household test,
        // the cross join holds because each table has one row.
        assertEquals("1 1 1", text(d, "select c.Is_Edited||' '||o.Is_Edited||' '||a.Is_Edited from tblCLLSG c, tblOOSC o, tblDTDMobileActivity a"));
        // After the upload, Validate.returnsyscount, called on the current activity with 0, is
        // expected to return 0.
        assertEquals(0, Validate.returnsyscount((android.app.Activity) d.current(), 0));
        sql(d, "delete from tblCLLSG");
        sql(d, "delete from tblOOSC");
        d.tap("btndownload");
        // Two downloads run one after the other on the same screen. Each must report success
        // before the games-day and contact rows are checked below.
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 21));
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 23));
        assertEquals("12 6111101", text(d, "select c.ChildNo||' '||o.SchoolCode from tblCLLSG c, tblOOSC o where c.UniqueCLLSGCode='CU1' and o.UniqueCode='OU1'"));
        d.close();
    }

    @Test
    public void gkpGyanodayaAndGkpPlusChildrenAreSentAndTheirDownloadsAndTheGkpRefreshGoAhead() {
        Driver d = dayStarted();
        String v = village(d);
        // The three programmes share the registration column layout, so one insert fills each
        // table. The key is built as m + "-R1", for example "GKP-R1".
        for (String m : new String[] {"GKP", "Gyanodaya", "GKPPlus"}) {
            sql(d, "insert into tblChildRegistration" + m + "(UniqueChildRCode,VillageCode,SchoolCode,Registrationdate,ChildName,FatherName,Gender,Class,SRNumber,CreateDate,CreateBy,Is_Edited,DeleteFlag) values(?,?,'6111101','2026-01-05','Radha','Ramesh',2,8,'2024/31','2026-01-05','101',0,1)", m + "-R1", v);
        }
        // The attendance tables differ in their columns, so each gets its own insert. Each links
        // to its programme's registration key.
        sql(d, "insert into tblChildAttendanceGKP(UniqueCode,UniqueChildRCode,VillageCode,SchoolCode,AttDate,CreateDate,GKPLevel,Session,Subject,SessionType,Present,CreateBy,Is_Edited,DeleteFlag) values('GKP-A1','GKP-R1',?,'6111101','2026-01-05','2026-01-05','सृजन','Main Session 1',1,2,1,'101',0,1)", v);
        sql(d, "insert into tblChildAttendanceGyanodaya(UniqueCode,UniqueChildRCode,VillageCode,SchoolCode,AttDate,ActivityID,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('Gyanodaya-A1','Gyanodaya-R1',?,'6111101','2026-01-05',1,1,'2026-01-05','101',0,1)", v);
        // GKP+ attendance names its flag IsEdited, not Is_Edited. The assertion loop below picks
        // the column name to match.
        sql(d, "insert into tblChildAttendanceGKPPlus(UniqueCode,UniqueChildRCode,VillageCode,SchoolCode,SessionNo,SessionDate,iPresent,CreateDate,CreateBy,IsEdited,DeleteFlag) values('GKPPlus-A1','GKPPlus-R1',?,'6111101',1,'2026-01-05',1,'2026-01-05','101',0,1)", v);

        upload(d);

        for (String m : new String[] {"GKP", "Gyanodaya", "GKPPlus"}) {
            // Passing m as the assertion message names the failing programme when one of the three
            // loop passes breaks.
            assertEquals(m, "Radha", serverRow("tblChildRegistration" + m, "UniqueChildRCode", m + "-R1").get("ChildName"));
            assertEquals(m, m + "-R1", serverRow("tblChildAttendance" + m, "UniqueCode", m + "-A1").get("UniqueChildRCode"));
            // count reads the integer the query returns, here the flag itself on the single row. 1
            // means the row was marked sent.
            assertEquals(m, 1, count(d, "select Is_Edited from tblChildRegistration" + m));
            assertEquals(m, 1, count(d, "select " + (m.equals("GKPPlus") ? "IsEdited" : "Is_Edited") + " from tblChildAttendance" + m));
        }
        String done = d.app.getString(R.string.datadownloadserver);
        d.tap("btndownload");
        // Three downloads run in order. Each must end with the success message before the
        // registrations are checked.
        assertEquals(done, download(d, 26));
        assertEquals(done, download(d, 58));
        assertEquals(done, download(d, 63));
        assertEquals("Radha Radha Radha", text(d, "select a.ChildName||' '||b.ChildName||' '||c.ChildName from tblChildRegistrationGKP a, tblChildRegistrationGyanodaya b, tblChildRegistrationGKPPlus c"
                + " where a.UniqueChildRCode='GKP-R1' and b.UniqueChildRCode='Gyanodaya-R1' and c.UniqueChildRCode='GKPPlus-R1'"));
        // The GKP report's refresh runs only after the upload has cleared the pending rows. The
        // Session value read afterwards shows that the attendance row is present after the
        // refresh.
        d.tap("btnMENU");
        d.tap("btngkpreport");
        d.tap("tvrefreshdata");
        d.tap("btn_yes");
        assertEquals("डेटा सफलतापूर्वक रिफ्रेश किया गया", SyncSteps.result(d));
        assertEquals("Main Session 1", text(d, "select Session from tblChildAttendanceGKP where UniqueCode='GKP-A1'"));
        d.close();
    }

    @Test
    public void expansionSurveyOldAndNewAndTheRecordingAreSentAndTheExpansionDownloadsGoAhead() throws Exception {
        Driver d = dayStarted();
        String v = village(d);
        // The empty suffix and "New" drive the same inserts into the older and the newer expansion
        // table sets. The keys get the suffix too, for example "HH" and "HHNew".
        for (String f : new String[] {"", "New"}) {
            sql(d, "insert into tblHousholdExpansion" + f + "(UniqueCode,VillageCode,HHNo,MohallaName,IsHHParticipate,TotalChild,MotherName,CreatedBy,CreatedOn,IsDeleted,IsEdited) values(?,?,'E5','Ram Gali',1,1,'Sita',?,'2026-01-05',1,0)", "HH" + f, v, Session.USER);
            sql(d, "insert into tblSurveyExpansion" + f + "(UniqueCode,UniqueHHCode,VillageCode,ChildName,Gender,Age,CreatedBy,createdon,IsDeleted,IsEdited) values(?,?,?,'Guddi',2,9,?,'2026-01-05',1,0)", "CH" + f, "HH" + f, v, Session.USER);
            // Each village-details row names its map file in ImageMap and starts with
            // IsImgUploaded 0, so the upload must send the file as well.
            picture("MAP" + f + ".jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
            sql(d, "insert into tblExpOtherVillageDetails" + f + "(UniqueCode,VillageCode,ImageMap,IsPanchayatVillage,TeamBalikaNo,InfluencerNo,CreatedBy,CreatedOn,IsDeleted,IsEdited,IsImgUploaded) values(?,?,?,1,1,1,?,'2026-01-05',1,0,0)", "VD" + f, v, "MAP" + f + ".jpg", Session.USER);
            sql(d, "insert into tblBalikaAndInfluencer" + f + "(UniqueCode,VillageCode,Flag,TeamBalikaName,BalikaMobileNo,CreatedBy,CreatedOn,IsDeleted,IsEdited) values(?,?,1,'Sunita','9876543211',?,'2026-01-05',1,0)", "BI" + f, v, Session.USER);
        }
        // The recording is written with the file name the tblAudioRecording row carries. The
        // returned bytes are compared with the server's file after the upload.
        byte[] recording = picture("Audio_fc_north_20260105_100000.3gp", new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', '3', 'g', 'p', '4'});
        sql(d, "insert into tblAudioRecording(UniqueCode,AudioName,VillageCode,HHCode,IsUploaded,IsDeleted,IsVillage,ClusterCode) values('AU1','Audio_fc_north_20260105_100000.3gp',?,'HH',0,1,1,'611')", v);

        upload(d);

        for (String f : new String[] {"", "New"}) {
            assertEquals("E5", serverRow("tblHousholdExpansion" + f, "UniqueCode", "HH" + f).get("HHNo"));
            assertEquals("Guddi", serverRow("tblSurveyExpansion" + f, "UniqueCode", "CH" + f).get("ChildName"));
            assertEquals("MAP" + f + ".jpg", serverRow("tblExpOtherVillageDetails" + f, "UniqueCode", "VD" + f).get("ImageMap"));
            // The server copy is 3 bytes long, the same length as the array written for each map.
            assertEquals(3, BackendServer.file("MAP" + f + ".jpg").length);
            // IsImgUploaded turning to 1 is the local proof that the map file itself was sent,
            // separately from the row's IsEdited.
            assertEquals(1, count(d, "select IsImgUploaded from tblExpOtherVillageDetails" + f));
            assertEquals("Sunita", serverRow("tblBalikaAndInfluencer" + f, "UniqueCode", "BI" + f).get("TeamBalikaName"));
            assertEquals(f, "1 1 1 1", text(d, "select h.IsEdited||' '||s.IsEdited||' '||o.IsEdited||' '||b.IsEdited from tblHousholdExpansion" + f + " h, tblSurveyExpansion" + f
                    + " s, tblExpOtherVillageDetails" + f + " o, tblBalikaAndInfluencer" + f + " b"));
        }
        assertEquals("HH", serverRow("tblAudioRecording", "UniqueCode", "AU1").get("HHCode"));
        assertArrayEquals(recording, BackendServer.file("Audio_fc_north_20260105_100000.3gp"));
        assertEquals(1, count(d, "select IsUploaded from tblAudioRecording"));
        // Only the recording row is deleted. The expansion rows stay, and the final join reads
        // them together with the recording row that comes back.
        sql(d, "delete from tblAudioRecording");
        String done = d.app.getString(R.string.datadownloadserver);
        d.tap("btndownload");
        assertEquals(done, download(d, 59));
        assertEquals(done, download(d, 67));
        // The recording row comes back from the download with IsUploaded 1.
        assertEquals("E5 E5 1", text(d, "select a.HHNo||' '||b.HHNo||' '||c.IsUploaded from tblHousholdExpansion a, tblHousholdExpansionNew b, tblAudioRecording c"
                + " where a.UniqueCode='HH' and b.UniqueCode='HHNew' and c.UniqueCode='AU1'"));
        d.close();
    }

    @Test
    public void anUploadedEnrolmentKeepsItsClassThroughTheEnrolmentRefresh() {
        Driver d = dayStarted();
        // A single enrolment row with Class 7 and Is_Edited 0. After the upload the test reads it
        // from the server table tblEnrolment_Temp.
        sql(d, "insert into tblEnrolment(UniqueChildCode,ChildName,FatherName,VillageCode,SchoolCode,Class,Gender,Status,DeleteFlag,EnrolmentDate,DOB,Createdate,CreateBy,Is_Edited) values('EC1','Lali','Babu',?,'6111101',7,2,1,1,'2026-01-05','2014-03-01','2026-01-05','101',0)", village(d));

        upload(d);

        assertEquals("7", serverRow("tblEnrolment_Temp", "UniqueChildCode", "EC1").get("Class"));
        // The enrolment/CV refresh replaces the local enrolment rows with the server's. The row
        // must come back with Class 7 and Is_Edited 1.
        d.tap("btnenrollcv");
        d.tap("btnrefresh");
        d.tap("btn_yes");
        assertEquals("डेटा सफलतापूर्वक रिफ्रेश किया गया", SyncSteps.result(d));
        assertEquals("7 1", text(d, "select Class||' '||Is_Edited from tblEnrolment where UniqueChildCode='EC1'"));
        d.close();
    }

    @Test
    public void schoolVisitSectionsAndTheSchoolAndLseCampsAreSentAndTheSchoolDownloadGoesAhead() {
        Driver d = dayStarted();
        String v = village(d);
        // This row is inserted with Is_Edited already 1 and only IsUpload at 0. That is why the
        // flag loop below leaves tblActivityUpdate_School out.
        sql(d, "insert into tblActivityUpdate_School(GUID_School,VillageCode,SchoolCode,UserID,ActivityDate,CreatedOn,Infrastructure,Classrooms,Is_Edited,IsUpload) values('SV1',?,'6111101','101','05-01-2026','2026-01-05',1,4,1,0)", v);
        sql(d, "insert into tblActivityUpdate_CLT(GUID_School,VillageCode,SchoolCode,ActivityDate,Term,Subject,Question,NoStudents,Is_Edited) values('SV1',?,'6111101','05-01-2026',3,1,1,5,0)", v);
        sql(d, "insert into tblActivityUpdate_CTLImplementation(GUID_School,VillageCode,SchoolCode,ActivityDate,Subject,CLTGroup,Is_Edited) values('SV1',?,'6111101','05-01-2026',3,'B',0)", v);
        sql(d, "insert into tblActivityUpdate_LifeskillGames(GUID_School,VillageCode,SchoolCode,UserID,ActivityDate,GameNo,Is_Edited,Lifeskill_Games) values('SV1',?,'6111101',?,'05-01-2026',4,0,1)", v, Session.USER);
        // Mobile is an empty string; the server row is checked only on Name.
        sql(d, "insert into tblSMCAttendanceNew(UniqueCode,VillageCode,SchoolCode,ActivityDate,Name,Gender,Mobile,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('SM1',?,'6111101','05-01-2026','Sita Devi',2,'','2026-01-05',?,0,1)", v, Session.USER);
        sql(d, "insert into tblChildRegistrationBalsabha(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,Gender,Class,CreateDate,CreateBy,Is_Edited,DeleteFlag,SchoolCode,SRnumber) values('BS1',?,'2026-01-05','Rani','Mohan',2,6,'2026-01-05',?,0,1,'6111101','12')", v, Session.USER);
        // The life-skill attendance row links to the Balsabha registration 'BS1'. Its Session
        // value 229 is what the download must bring back.
        sql(d, "insert into tblChildAttendanceLifeskill(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,SchoolCode) values('LA1','BS1',?,1,'Asha','2026-01-05',229,1,'2026-01-05',?,0,1,'6111101')", v, Session.USER);
        sql(d, "insert into tblChildRegistrationSchool(UniqueChildRCode,VillageCode,Registrationdate,ChildName,FatherName,Gender,Class,CreateDate,CreateBy,Is_Edited,DeleteFlag,CampID,SchoolCode) values('SC1',?,'2026-01-05','Meena','Raju',2,5,'2026-01-05',?,0,1,'1','6111101')", v, Session.USER);
        sql(d, "insert into tblChildAttendanceSchool(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,CampID,SchoolCode) values('SA1','SC1',?,1,'Asha','2026-01-05',1,1,'2026-01-05',?,0,1,'1','6111101')", v, Session.USER);
        sql(d, "insert into tblVisitorsSchool(UniqueCode,VillageCode,SchoolCode,Name,Designation,AttDate,DeleteFlag,Is_Edited,CreateDate) values('SW1',?,'6111101','Head Master',1,'2026-01-05',1,0,'2026-01-05')", v);
        sql(d, "insert into tblLCGChildRegistration(UniqueChildLSGCode,VillageCode,Registrationdate,HasParticipate,ChildName,FatherName,Gender,Age,Class,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('LR1',?,'2026-01-05',1,'Gita','Shyam',2,13,7,'2026-01-05',?,0,1)", v, Session.USER);
        sql(d, "insert into tblLSGChildAttendance(UniqueCode,UniqueChildLSGCode,VillageCode,ActivityDoneBy,FCName,AttDate,Game,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('LG1','LR1',?,1,'Asha','2026-01-05',3,1,'2026-01-05',?,0,1)", v, Session.USER);

        upload(d);

        assertEquals("5", serverRow("tblActivityUpdate_CLT", "GUID_School", "SV1").get("NoStudents"));
        assertEquals("B", serverRow("tblActivityUpdate_CTLImplementation", "GUID_School", "SV1").get("CLTGroup"));
        assertEquals("4", serverRow("tblActivityUpdate_LifeskillGames", "GUID_School", "SV1").get("GameNo"));
        assertEquals("4", serverRow("tblActivityUpdate_School", "GUID_School", "SV1").get("Classrooms"));
        assertEquals("Sita Devi", serverRow("tblSMCAttendanceNew", "UniqueCode", "SM1").get("Name"));
        assertEquals("Rani", serverRow("tblChildRegistrationBalsabha", "UniqueChildRCode", "BS1").get("ChildName"));
        assertEquals("BS1", serverRow("tblChildAttendanceLifeskill", "UniqueCode", "LA1").get("UniqueChildRCode"));
        assertEquals("Meena", serverRow("tblChildRegistrationSchool", "UniqueChildRCode", "SC1").get("ChildName"));
        assertEquals("SC1", serverRow("tblChildAttendanceSchool", "UniqueCode", "SA1").get("UniqueChildRCode"));
        assertEquals("Head Master", serverRow("tblVisitorsSchool", "UniqueCode", "SW1").get("Name"));
        assertEquals("Gita", serverRow("tblLCGChildRegistration", "UniqueChildLSGCode", "LR1").get("ChildName"));
        assertEquals("LR1", serverRow("tblLSGChildAttendance", "UniqueCode", "LG1").get("UniqueChildLSGCode"));
        // Lists the eleven tables whose rows were inserted with Is_Edited 0. Each must read 1
        // after the upload.
        for (String t : new String[] {"tblActivityUpdate_CLT", "tblActivityUpdate_CTLImplementation", "tblActivityUpdate_LifeskillGames", "tblSMCAttendanceNew", "tblChildRegistrationBalsabha",
                "tblChildAttendanceLifeskill", "tblChildRegistrationSchool", "tblChildAttendanceSchool", "tblVisitorsSchool", "tblLCGChildRegistration", "tblLSGChildAttendance"}) {
            assertEquals(t, 1, count(d, "select Is_Edited from " + t));
        }
        // Deleting these three sets of rows means the single download below must restore all of
        // them.
        sql(d, "delete from tblSMCAttendanceNew");
        sql(d, "delete from tblChildRegistrationBalsabha");
        sql(d, "delete from tblChildAttendanceLifeskill");
        d.tap("btndownload");
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 19));
        assertEquals("Sita Devi Rani 229", text(d, "select s.Name||' '||b.ChildName||' '||a.Session from tblSMCAttendanceNew s, tblChildRegistrationBalsabha b, tblChildAttendanceLifeskill a"
                + " where s.UniqueCode='SM1' and b.UniqueChildRCode='BS1' and a.UniqueCode='LA1'"));
        d.close();
    }

    @Test
    public void villageMeetingsAndCommunitySmcAreSentAndTheVillageAndSchoolDownloadsBringThemBack() {
        Driver d = dayStarted();
        String v = village(d);
        // The three meeting tables share one column layout. Each row's UniqueCode is the table
        // name itself, which is how the lookup below finds it.
        for (String t : new String[] {"tblPanchayatMeeting", "tblRatriChaupal", "tblEnrollmentRally"}) {
            sql(d, "insert into " + t + "(UniqueCode,VillageCode,ActivityDate,FcBpo,CreateDate,CreateBy,IsEdited,DeleteFlag) values(?,?,'2026-01-05',1,'2026-01-05',?,0,1)", t, v, Session.USER);
        }
        sql(d, "insert into tblClusterMeeting(UniqueCode,UniqueCodeTB,VillageCode,MeetDate,Objective,Discussion,Present,Latitude,Longitude,CreateDate,CreateBy,Is_Edited,DeleteFlag,ObjectiveOther,DiscussionOther) values('CM1','TB1',?,'2026-01-05','1','2',1,'','','2026-01-05',?,0,1,'','')", v, Session.USER);
        sql(d, "insert into TblCommunitySMC(UniqueCode,VillageCode,ActivityDate,ActivityDone,SMCDate,Availability,SMCMeeting,SMCMain,SMCMainOther,MeetingImage,FormImage,Is_Edited,DeleteFlag,CreateBy,ModifyDate) values('CS1',?,'2026-01-05',1,'2026-01-05',1,'1','2','','','',0,1,?,'')", v, Session.USER);
        sql(d, "insert into TblSMCAttendance(UniqueAttCode,UniqueCode,VillageCode,SchoolCode,TotalMember,FemaleMember,CreateDate,CreateBy,Is_Edited,DeleteFlag,ModifyDate) values('SA1','CS1',?,'6111101',12,5,'2026-01-05',?,0,1,'')", v, Session.USER);

        upload(d);

        for (String t : new String[] {"tblPanchayatMeeting", "tblRatriChaupal", "tblEnrollmentRally"}) {
            // serverRow looks up the row by UniqueCode equal to the table name and expects it to
            // carry the test's village code.
            assertEquals(t, v, serverRow(t, "UniqueCode", t).get("VillageCode"));
            assertEquals(t, 1, count(d, "select IsEdited from " + t));
        }
        assertEquals("TB1", serverRow("tblClusterMeeting", "UniqueCode", "CM1").get("UniqueCodeTB"));
        assertEquals("2", serverRow("TblCommunitySMC", "UniqueCode", "CS1").get("SMCMain"));
        assertEquals("12", serverRow("TblSMCAttendance", "UniqueAttCode", "SA1").get("TotalMember"));
        assertEquals("1 1 1", text(d, "select c.Is_Edited||' '||s.Is_Edited||' '||a.Is_Edited from tblClusterMeeting c, TblCommunitySMC s, TblSMCAttendance a"));
        // The cluster meeting and the SMC attendance rows are deleted. The two downloads below
        // must each restore one of them before the join can pass.
        sql(d, "delete from tblClusterMeeting");
        sql(d, "delete from TblSMCAttendance");
        String done = d.app.getString(R.string.datadownloadserver);
        d.tap("btndownload");
        assertEquals(done, download(d, 21));
        assertEquals(done, download(d, 19));
        assertEquals("TB1 12", text(d, "select c.UniqueCodeTB||' '||a.TotalMember from tblClusterMeeting c, TblSMCAttendance a where c.UniqueCode='CM1' and a.UniqueAttCode='SA1'"));
        d.close();
    }

    @Test
    public void gkpSessionItsSchoolLocationAndPhotoAreSentAndTheGkpDownloadBringsThePhotoBack() throws Exception {
        Driver d = dayStarted();
        String v = village(d);
        // The location row starts with IsUploaded 0 and is checked on Latitude once it reaches the
        // server.
        sql(d, "insert into tblLocationDetails(UniqueCode,VillageCode,SchoolCode,Latitude,Longitude,Accuracy,CreateBy,CreateDate,IsUploaded) values('LU1',?,'6111101','26.1','75.2',5,?,'2026-01-05',0)", v, Session.USER);
        // The session row names its photo in OCRImageName and starts with both IsUploaded and
        // IsImgUploaded at 0.
        sql(d, "insert into tblSessionWiseDetails(UniqueCode,VillageCode,SchoolCode,GKPLevel,Session,Subject,StartTime,EndTime,IsCompleted,OCRImageName,DeleteFlag,CreateBy,CreateDate,IsUploaded,IsImgUploaded) values('SU1',?,'6111101','सृजन','Main Session 1',1,'2026-01-05 10:00:00','2026-01-05 10:40:00',1,'IMG_S1.jpg',1,?,'2026-01-05',0,0)", v, Session.USER);
        sql(d, "insert into tblRandomSessionPhoto(GUID,VillageCode,SchoolCode,CreateDate,AttDate,GKPLevel,Session,Subject,PicName,IsEdited,DeleteFlag) values('PU1',?,'6111101','2026-01-05','2026-01-05','सृजन','Main Session 1','1','IMG_S1.jpg',0,1)", v);
        // The photo file shares its name with both the session row and the random-photo row. The
        // upload is expected to store it once under that name on the server.
        byte[] photo = picture("IMG_S1.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1});

        upload(d);

        assertEquals("26.1", serverRow("tblLocationDetails", "UniqueCode", "LU1").get("Latitude"));
        assertEquals("IMG_S1.jpg", serverRow("tblSessionWiseDetails", "UniqueCode", "SU1").get("OCRImageName"));
        assertEquals("IMG_S1.jpg", serverRow("tblRandomSessionPhoto", "GUID", "PU1").get("PicName"));
        assertArrayEquals(photo, BackendServer.file("IMG_S1.jpg"));
        // Four flags in one row: location uploaded, session uploaded, session image uploaded, and
        // random photo edited.
        assertEquals("1 1 1 1", text(d, "select l.IsUploaded||' '||s.IsUploaded||' '||s.IsImgUploaded||' '||p.IsEdited from tblLocationDetails l, tblSessionWiseDetails s, tblRandomSessionPhoto p"));
        // Only the session details are deleted. The download must bring StartTime back, while the
        // random-photo row stays untouched.
        sql(d, "delete from tblSessionWiseDetails");
        d.tap("btndownload");
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 26));
        assertEquals("IMG_S1.jpg", text(d, "select PicName from tblRandomSessionPhoto where GUID='PU1'"));
        assertEquals("2026-01-05 10:00:00", text(d, "select StartTime from tblSessionWiseDetails where UniqueCode='SU1'"));
        d.close();
    }

    @Test
    public void kgbvGirlAndHerAttendanceAreSent() {
        Driver d = dayStarted();
        String v = village(d);
        // The KGBV registration and its attendance use SchoolCode '6111303'. The attendance links
        // back through UniqueChildRCode 'KR1'.
        sql(d, "insert into tblChildRegistrationBalsabhaKGBV(UniqueChildRCode,VillageCode,SchoolCode,Registrationdate,ChildName,FatherName,Class,SRnumber,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('KR1',?,'6111303','2026-01-05','Meera','Jagdish',11,'K/103','2026-01-05',?,0,1)", v, Session.USER);
        sql(d, "insert into tblChildAttendanceLifeskillKGBV(UniqueCode,UniqueChildRCode,VillageCode,SchoolCode,ActivityDoneBy,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('KA1','KR1',?,'6111303',11,'2026-01-05',229,1,'2026-01-05',?,0,1)", v, Session.USER);

        upload(d);

        assertEquals("Meera", serverRow("tblChildRegistrationBalsabhaKGBV", "UniqueChildRCode", "KR1").get("ChildName"));
        assertEquals("KR1", serverRow("tblChildAttendanceLifeskillKGBV", "UniqueCode", "KA1").get("UniqueChildRCode"));
        // This test stops after the upload checks and runs no download.
        assertEquals("1 1", text(d, "select r.Is_Edited||' '||a.Is_Edited from tblChildRegistrationBalsabhaKGBV r, tblChildAttendanceLifeskillKGBV a"));
        d.close();
    }

    @Test
    public void theVerifiedFormsRowsAreSentAndTheGirlsDownloadBringsThemBack() {
        Driver d = dayStarted();
        String v = village(d);
        // The verification and D2D verification rows go in with DeleteFlag 0, the new-OOSC row
        // with DeleteFlag 1; all three with Is_Edited 0.
        sql(d, "insert into tblVerification(UniqueVerificationCode,UniqueOOSGChildCode,UniqueOOSGCode,VillageCode,ActivityDate,EligiblEnroll,GirlTarget,ChildName,FatherName,Gender,Age,EducationStatus,CreateDate,CreateBy,Is_Edited,DeleteFlag) values('VU1','OC1','OG1',?,'2026-01-05',1,1,'Radha','Mohan',2,11,3,'2026-01-05',?,0,0)", v, Session.USER);
        // The new-OOSC row has an empty UniqueChildCode and ties to the verification only through
        // UniqueVerificationCode 'VU1'.
        sql(d, "insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,ContactType,ContactPlace,ContactStatus,UniqueVerificationCode,CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate) values('NU1','',?,1,1,1,1,'VU1','2026-01-05',?,0,1,'2026-01-05')", v, Session.USER);
        // The D2D verification row reuses 'VU1' as its UniqueCode and is looked up on the server
        // by GUIDDTDMobileActivity 'MU1'.
        sql(d, "insert into tblDTDMobileActivityVerification(UniqueCode,GUIDDTDMobileActivity,ActivityStatus,TBorFC,FollowUPCount,ActivityDate,SchoolCode,CreateBy,CreateDate,DeleteFlag,Is_Edited) values('VU1','MU1',0,0,0,'2026-01-05','6111101',?,'2026-01-05',0,0)", Session.USER);

        upload(d);

        assertEquals("Radha", serverRow("tblVerification", "UniqueVerificationCode", "VU1").get("ChildName"));
        assertEquals("VU1", serverRow("tblOOSCNew", "UniqueCode", "NU1").get("UniqueVerificationCode"));
        assertEquals("6111101", serverRow("tblDTDMobileActivityVerification", "GUIDDTDMobileActivity", "MU1").get("SchoolCode"));
        assertEquals("1 1 1", text(d, "select a.Is_Edited||' '||b.Is_Edited||' '||c.Is_Edited from tblVerification a, tblOOSCNew b, tblDTDMobileActivityVerification c"));
        sql(d, "delete from tblVerification");
        sql(d, "delete from tblOOSCNew");
        sql(d, "delete from tblDTDMobileActivityVerification");
        d.tap("btndownload");
        assertEquals(d.app.getString(R.string.datadownloadserver), download(d, 23));
        // The cross join is limited by each table's key, so it returns one row only when all three
        // rows came back.
        assertEquals("Radha VU1 6111101", text(d, "select a.ChildName||' '||b.UniqueVerificationCode||' '||c.SchoolCode from tblVerification a, tblOOSCNew b, tblDTDMobileActivityVerification c"
                + " where a.UniqueVerificationCode='VU1' and b.UniqueCode='NU1' and c.GUIDDTDMobileActivity='MU1'"));
        d.close();
    }
}
