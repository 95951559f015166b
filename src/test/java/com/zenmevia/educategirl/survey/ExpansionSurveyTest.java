/*
 * Drives the expansion door-to-door survey through its real screens under Robolectric and then
 * checks the rows those screens wrote into the app's local database. setUp gives every test the
 * same start: the backend, a sign-in as fc_north, a day begun in the first village (code 61111)
 * and the Dashboard. Each test opens the old or the new flow by its tile id and fills the
 * household and child forms in the order the screens ask for them. Tables are read back with raw
 * SQL through DataProvider, so every column value is compared as a string. The recording tests
 * switch on live services so that AudioService really runs.
 */
package com.zenmevia.educategirl.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.Spinner;
import com.zenmevia.AudioRecorder.AudioService;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Constant;
import com.zenmevia.educategirl.Dashboard;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.d2dexpansion.AddNewHouseholdForExapnsionActivity;
import com.zenmevia.educategirl.d2dexpansion.ExapnsionD2DSurveyListActivity;
import com.zenmevia.educategirl.d2dexpansion.ExpansionAddHHChildActivity;
import com.zenmevia.educategirl.d2dexpnsionnew.AddNewHouseholdForExapnsionActivityNew;
import com.zenmevia.educategirl.d2dexpnsionnew.ExapnsionD2DSurveyListActivityNew;
import com.zenmevia.educategirl.d2dexpnsionnew.ExpansionAddHHChildActivityNew;
import com.zenmevia.educategirl.d2dexpnsionnew.ExpansionOtherVillageDetailsActivityNew;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import com.zenmevia.utility.ValidateNew;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The expansion survey, old (Dashboard tile 56, with the audio consent) and new (tiles 66 and 71):
 * households, their children, the village details with girl team and influencers, the survey's recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class ExpansionSurveyTest {
    /**
     * Created anew in setUp and closed in tearDown, so no screen or dialog carries over from one
     * test to the next.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before signIn, which sends the credentials and runs the first
        // master download against it.
        Backend.start();
        d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
    }

    @After
    public void tearDown() {
        // Closes the driver before the backend is stopped, the reverse of the order in setUp.
        d.close();
        Backend.stop();
    }

    private List<HashMap<String, String>> rows(String sql) {
        // A new DataProvider on each call reads the app's database as it is at that moment; each
        // row is a map from column name to its text value.
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    /** On an expansion list: Add HH, read the consent text out (OK), the address of the household. */
    private void newHousehold(String hhNo) {
        // Waits for the list screen to finish loading before its add button is tapped.
        d.settle(1000);
        d.tap("btnaddHH");
        d.tap("btn_ok");
        d.type("et_mauhallaBasti", "Ram Gali").type("et_hhno", hhNo);
    }

    /** A household that takes part, with one child of 3-14 years to be entered. */
    private void participatingHousehold(String hhNo) {
        newHousehold(hhNo);
        d.tap("isFamilyYes").tap("radioAgeyes");
        // A total of one child matches the single child the tests add; another test checks
        // TotalChild "1".
        d.type("ettotalbache", "1").type("et_mother", "Sita").type("et_father", "Mohan").tap("radioChildLiveWithParentsYes");
        d.type("etChildAbhibhavakMobile", "9876543210").type("etChildGrandParentsName", "Ramlal");
        d.pick("spinReligion", "Hindu").pick("spinSocialCategory", "OBC").pick("spinFamilyOccupation", "Farming");
        d.type("etLandMark", "Near the well").tap("radioWomenAge18_30NoInner").type("etFamilyAnnualIncome", "50000");
        d.pick("spinFamilyHighEducation", "1");
    }

    /** On the child form: a girl of 9 years, her age typed. */
    private void girl(String name) {
        // childOfANewExpansionHouseholdIsStoredWithIt expects these choices to be stored as Gender
        // "2" and Age "9".
        d.type("et_child", name).pick("spin_gender", "बालिका").pick("spin_dobknown", "नही").type("et_age", "9");
    }

    /** The household form's save, OK on the under-5-minutes warning, OK on the success message. */
    private void saveHousehold() {
        d.tap("btn_save");
        d.tap("btn_ok");
        // The second OK is tapped only when a dialog is still open, so the helper also works when
        // the save shows a single message.
        if (d.dialog() != null) d.tap("btn_ok");
    }

    private int listed() {
        d.settle(1000);
        GridView grid = d.find("gridHH");
        // An empty list can have no adapter yet, which counts as 0 households.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    @Test
    public void householdsThatDoNotTakePartAreStoredOldAndNew() {
        // Tile 56 is the old flow, which first asks for consent to record.
        Session.tile(d, 56);
        d.tap("btn_submit");
        d.tap("btn_close"); // no consent to record the survey
        Session.expect(d, ExapnsionD2DSurveyListActivity.class);
        newHousehold("A1");
        // A household that does not take part needs no child fields, and its save shows a single
        // OK.
        d.tap("isFamilyNo");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, ExapnsionD2DSurveyListActivity.class);
        assertEquals(1, listed());
        List<HashMap<String, String>> old = rows("select * from tblHousholdExpansion");
        assertEquals(1, old.size());
        assertEquals("2", old.get(0).get("IsHHParticipate"));
        // After the recording is declined IsConsent is "1"; the recording test checks "2" after
        // the family agrees.
        assertEquals("1", old.get(0).get("IsConsent"));
        assertEquals("A1", old.get(0).get("HHNo"));
        assertEquals("61111", old.get(0).get("VillageCode"));
        // Declining the recording starts no service.
        assertTrue(d.services.isEmpty());

        d.tap("btnclose");
        d.tap("btn_close"); // not all households yet: back to the Dashboard
        Session.expect(d, Dashboard.class);
        // Tile 71 opens the new list directly, with no consent screen before it.
        Session.tile(d, 71);
        Session.expect(d, ExapnsionD2DSurveyListActivityNew.class);
        newHousehold("B2");
        d.tap("isFamilyNo");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, ExapnsionD2DSurveyListActivityNew.class);
        assertEquals(1, listed());
        List<HashMap<String, String>> now = rows("select * from tblHousholdExpansionNew");
        assertEquals(1, now.size());
        assertEquals("2", now.get(0).get("IsHHParticipate"));
        assertEquals("B2", now.get(0).get("HHNo"));
        // CreatedBy carries the signed-in user's name.
        assertEquals(Session.USER, now.get(0).get("CreatedBy"));
    }

    @Test
    public void savedExpansionHouseholdIsEditedFromTheList() {
        Session.tile(d, 66);
        d.tap("btn_submit");
        participatingHousehold("C3");
        // isNeDoAvlYes is what stores IsDoNeAvailable as "1".
        d.type("etEnrolledAndPresentGirls", "1").type("etEnrolledAndPresentBoys", "0").tap("isNeDoAvlYes");
        d.tap("ivadd");
        girl("Pinki");
        d.tap("btn_save");
        d.tap("btn_ok");
        saveHousehold();
        Session.expect(d, ExapnsionD2DSurveyListActivityNew.class);
        // Snapshot taken before the edit, so that every field the edit must keep can be compared
        // afterwards.
        HashMap<String, String> before = rows("select * from tblHousholdExpansionNew").get(0);
        d.settle(1000);
        // The household opens from the list by tapping its number.
        d.tapText("C3");
        Session.expect(d, AddNewHouseholdForExapnsionActivityNew.class);
        // The saved child is loaded back into the reopened household form.
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        d.type("et_mother", "Gita");
        saveHousehold();
        Session.expect(d, ExapnsionD2DSurveyListActivityNew.class);
        assertEquals(1, listed());
        List<HashMap<String, String>> hh = rows("select * from tblHousholdExpansionNew");
        // Still one row: the edit updated the household rather than adding a second one.
        assertEquals(1, hh.size());
        assertEquals("Gita", hh.get(0).get("MotherName"));
        assertEquals(Session.USER, hh.get(0).get("UpdatedBy"));
        // Every listed column, CreatedOn among them, must be unchanged; only MotherName and
        // UpdatedBy are expected to differ.
        for (String f : new String[] {"UniqueCode", "MohallaName", "HHNo", "IsHHParticipate", "IsChildAge3_14", "TotalChild", "FatherName",
                "IsChildLiveWithParents", "GuardianMobileNo", "GrandParentName", "Religion", "SocialCategory", "FamilyOccupation", "LandMark",
                "IsWomenNotPass10Avl18_30Inner", "FamilyAnnualIncome", "FamilyHighEducation", "EnrolledPresentGirls", "IsDoNeAvailable", "CreatedOn"})
            assertEquals(f, before.get(f), hh.get(0).get(f));
        // After the re-save exactly one child row is flagged IsDeleted=1; rows without the flag
        // are not checked here.
        assertEquals(1, rows("select * from tblSurveyExpansionNew where IsDeleted=1").size());
    }

    @Test
    public void childOfANewExpansionHouseholdIsStoredWithIt() {
        Session.tile(d, 66);
        d.tap("btn_submit");
        participatingHousehold("C3");
        d.type("etEnrolledAndPresentGirls", "1").type("etEnrolledAndPresentBoys", "0").tap("isNeDoAvlYes");
        d.tap("ivadd");
        Session.expect(d, ExpansionAddHHChildActivityNew.class);
        girl("Pinki");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, AddNewHouseholdForExapnsionActivityNew.class);
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        saveHousehold();
        Session.expect(d, ExapnsionD2DSurveyListActivityNew.class);
        assertEquals(1, listed());

        List<HashMap<String, String>> hh = rows("select * from tblHousholdExpansionNew");
        List<HashMap<String, String>> child = rows("select * from tblSurveyExpansionNew");
        assertEquals(1, hh.size());
        assertEquals(1, child.size());
        // The child is tied to her household by copying the household's UniqueCode into
        // UniqueHHCode.
        assertEquals(hh.get(0).get("UniqueCode"), child.get(0).get("UniqueHHCode"));
        assertEquals("1", hh.get(0).get("IsDoNeAvailable"));
        assertEquals("1", hh.get(0).get("TotalChild"));
        assertEquals("Pinki", child.get(0).get("ChildName"));
        assertEquals("2", child.get(0).get("Gender"));
        assertEquals("9", child.get(0).get("Age"));
        assertEquals(Session.USER, child.get(0).get("CreatedBy"));
    }

    @Test
    public void villageDetailsWithGirlTeamAndInfluencerAreStored() throws Exception {
        Session.tile(d, 66);
        d.tap("btn_submit");
        // A single household that does not take part is enough for the village to count as
        // surveyed.
        newHousehold("D4");
        d.tap("isFamilyNo");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btnclose");
        // With every household done, close and submit lead to the village details; in the first
        // test close leads back to the Dashboard instead.
        d.tap("btn_submit"); // every household of the village is surveyed
        Session.expect(d, ExpansionOtherVillageDetailsActivityNew.class);

        d.tap("imageView1");
        // The camera intent is the last one the screen started; the file is written at the path it
        // names before the result is delivered, because the result carries no data and the screen
        // keeps its own path.
        Intent camera = d.started.get(d.started.size() - 1);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(Paths.get(out.getPath()), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        d.result(Activity.RESULT_OK, null);
        // The counts of one team girl and one influencer match the single entry added to each
        // list.
        d.tap("isPanchayatVillageYes").type("etNoOfTeamBalika", "1").type("etNoOfInfluencer", "1");
        d.tap("btnaddTeamBalika");
        d.type("etTeamBalikaName", "Sunita").type("etTeamBalikaMobileNo", "9876543211").tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btnaddInfluencer");
        d.type("etInfluencerName", "Ramesh").pick("spinInfluencerDesignation", "Sarpanch").type("etContactNo", "9876543212").tap("btn_submit");
        d.tap("btn_ok");
        assertTrue(d.screenText(), d.screenText().contains("Sunita") && d.screenText().contains("Ramesh"));
        d.tap("btn_save");
        d.tap("btn_ok");

        Session.expect(d, Dashboard.class);
        List<HashMap<String, String>> village = rows("select * from tblExpOtherVillageDetailsNew");
        assertEquals(1, village.size());
        // ImageMap stores the picture's file name only, not its full path.
        assertEquals(out.getLastPathSegment(), village.get(0).get("ImageMap"));
        assertEquals("1", village.get(0).get("IsPanchayatVillage"));
        assertEquals("1", village.get(0).get("TeamBalikaNo"));
        assertEquals("1", village.get(0).get("InfluencerNo"));
        // Ordered by Flag, which the assertions expect to put the team girl's row ahead of the
        // influencer's.
        List<HashMap<String, String>> people = rows("select * from tblBalikaAndInfluencerNew order by Flag");
        assertEquals(2, people.size());
        assertEquals("Sunita", people.get(0).get("TeamBalikaName"));
        assertEquals("Ramesh", people.get(1).get("InfluencerName"));
        // The designation is stored as a code ("1") rather than as the text picked.
        assertEquals("1", people.get(1).get("InfluencerDesignation"));
        // Saving the village details marks the household as surveyed.
        assertEquals("1", rows("select IsSurvey from tblHousholdExpansionNew").get(0).get("IsSurvey"));
    }

    @Test
    public void theOldSurveyWithTwoChildrenIsRecordedWhileItRunsAndTheRecordingIsFiled() {
        // Live services make a started service actually run, which d.running needs in order to
        // find AudioService.
        d.liveServices();
        Session.tile(d, 56);
        d.tap("btn_submit");
        d.tap("btn_submit"); // the family agrees to the recording
        Session.expect(d, ExapnsionD2DSurveyListActivity.class);
        participatingHousehold("E5");
        assertNotNull("recording while the survey runs", d.running(AudioService.class));
        ValidateNew prefs = new ValidateNew(d.app);
        // IsRecord 2 and IsFirstAudio 1 are what the preferences hold while a survey is being
        // recorded.
        assertEquals(2, prefs.RetriveSharepreferenceInt(Constant.IsRecord));
        assertEquals(1, prefs.RetriveSharepreferenceInt(Constant.IsFirstAudio));
        // Raises the child count to 2 before the two girls are added.
        d.type("ettotalbache", "2");
        for (String name : new String[] {"Guddi", "Rani"}) {
            d.tap("ivadd");
            Session.expect(d, ExpansionAddHHChildActivity.class);
            girl(name);
            d.pick("spin_status", "Enrolled");
            d.tap("btn_save");
            d.tap("btn_ok");
            Session.expect(d, AddNewHouseholdForExapnsionActivity.class);
        }
        saveHousehold();

        Session.expect(d, ExapnsionD2DSurveyListActivity.class);
        // Saving the household ends the recording, so the service is no longer running.
        assertNull("the recording stops with the household", d.running(AudioService.class));
        String audio = prefs.RetriveSharepreferenceString(Constant.AudioFileName);
        // The file name kept in the preferences must follow the form Audio_<something>.3gp.
        assertTrue(audio, audio.startsWith("Audio_") && audio.endsWith(".3gp"));
        String hh = rows("select UniqueCode from tblHousholdExpansion").get(0).get("UniqueCode");
        List<HashMap<String, String>> rec = rows("select * from tblAudioRecording");
        assertEquals(1, rec.size());
        assertEquals(audio, rec.get(0).get("AudioName"));
        assertEquals(hh, rec.get(0).get("HHCode"));
        // The recording belongs to a village survey and has not been uploaded yet.
        assertEquals("1", rec.get(0).get("IsVillage"));
        assertEquals("0", rec.get(0).get("IsUploaded"));
        List<HashMap<String, String>> child = rows("select * from tblSurveyExpansion order by ChildName");
        assertEquals(2, child.size());
        assertEquals("Guddi", child.get(0).get("ChildName"));
        assertEquals(hh, child.get(0).get("UniqueHHCode"));
        // Checks Rani's name and household code together in one assertion.
        assertEquals("Rani|" + hh, child.get(1).get("ChildName") + "|" + child.get(1).get("UniqueHHCode"));
        // The picked status "Enrolled" is stored as the code "1".
        assertEquals("1", child.get(0).get("ChildEducationStatus"));
        // Agreeing to the recording stores IsConsent as "2".
        assertEquals("2", rows("select IsConsent from tblHousholdExpansion").get(0).get("IsConsent"));

        // a saved child opens from her household with her education status
        d.settle(1000);
        d.tapText("E5");
        d.tapText("Guddi");
        Session.expect(d, ExpansionAddHHChildActivity.class);
        // Gives the child form time to set its spinners before the selection is read.
        d.settle(300);
        assertEquals("Enrolled", ((Spinner) d.find("spin_status")).getSelectedItem());
    }

    @Test
    public void theRecordingMakesItsFolderWhenItIsMissing() {
        d.liveServices();
        Session.tile(d, 56);
        d.tap("btn_submit");
        d.tap("btn_submit"); // the family agrees to the recording
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL");
        // delete succeeds only on an existing, empty folder, so this also shows the consent step
        // left the folder in place and empty.
        assertTrue(dir.delete()); // no recording folder yet, as on a first run before storage was allowed
        newHousehold("E5");
        assertNotNull(d.running(AudioService.class));
        // Starting the recording for the new household created the folder again.
        assertTrue("the recording's folder", dir.isDirectory());
    }

    @Test
    public void expansionChildWithoutNameIsRefused() {
        Session.tile(d, 66);
        d.tap("btn_submit");
        participatingHousehold("A6");
        d.type("etEnrolledAndPresentGirls", "1").type("etEnrolledAndPresentBoys", "0").tap("isNeDoAvlYes");
        d.tap("ivadd");
        // Every child field but the name is filled, so the name check is the only one that can
        // refuse the save.
        d.pick("spin_gender", "बालिका").pick("spin_dobknown", "नही").type("et_age", "9");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.enterchildname), Session.alertText(d));
        Session.expect(d, ExpansionAddHHChildActivityNew.class);
        // Nothing reached the child table: the count query returns 0.
        assertEquals(0, new DataProvider(d.app).getMaxRecord("select count(*) from tblSurveyExpansionNew"));
    }
}
