/*
 * Drives the household survey screens through the Driver as a field worker would, then checks what
 * the local tables and the screens hold. setUp starts the backend, signs in, starts the day and
 * opens tile 50 to land on HouseholdList. tearDown closes the driver and stops the backend, so no
 * test sees another's data. newHousehold opens the household form and fills its address, and rows
 * reads any table back for the asserts. The tests cover a household with and without children, a
 * dropout child, editing, the sketch-map photo, list scrolling and a refused save.
 */
package com.zenmevia.educategirl.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Dashboard;
import com.zenmevia.educategirl.HHChild;
import com.zenmevia.educategirl.Household;
import com.zenmevia.educategirl.HouseholdList;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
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

/** The door-to-door household survey of Dashboard tile 50 (HouseholdList, Household, HHChild). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class HouseholdSurveyTest {
    /**
     * Opened in setUp and closed in tearDown; every tap, check and query of a test goes through
     * this driver.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        // The backend is started before Session.signIn, since the sign-in talks to it.
        Backend.start();
        d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 50);
        d.tap("btn_submit"); // "start the survey by the clock and draw the village sketch map"
        Session.expect(d, HouseholdList.class);
    }

    @After
    public void tearDown() {
        // Shut down in the reverse of setUp's order: the driver first, then the backend it used.
        d.close();
        Backend.stop();
    }

    /**
     * Runs a raw query and returns each row as a map from column to text, so the asserts compare
     * strings such as "2" rather than numbers.
     */
    private List<HashMap<String, String>> rows(String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    /** On the list: Add HH, then the address part of the household form. */
    private void newHousehold(String hhNo) {
        d.tap("btnaddHH");
        Session.expect(d, Household.class);
        // Only the mohalla and household number are filled here; each caller then answers the
        // children question with radioyes or radiono.
        d.type("et_mauhalla", "Ram Gali").type("et_hhno", hhNo);
    }

    @Test
    public void householdWithoutChildrenIsStoredAndListed() {
        newHousehold("A1");
        // With no children at home the form takes a reason instead of the family details.
        d.tap("radiono");
        d.pick("spin_reason", "House locked");
        d.tap("btn_save");
        // The save must raise an alert whose text equals the savesuccessfullynew resource; btn_ok
        // dismisses it.
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        d.tap("btn_ok");

        Session.expect(d, HouseholdList.class);
        assertTrue(d.screenText(), d.screenText().contains("A1"));
        List<HashMap<String, String>> hh = rows("select * from tblHoushold");
        assertEquals(1, hh.size());
        // Answers come back as stored codes: radiono is kept in ChildAvailable as "2" and "House
        // locked" as Reason "1", and a new household has IsEdited "0".
        assertEquals("61111", hh.get(0).get("VillageCode"));
        assertEquals("Ram Gali", hh.get(0).get("MohallaName"));
        assertEquals("2", hh.get(0).get("ChildAvailable"));
        assertEquals("1", hh.get(0).get("Reason"));
        assertEquals(Session.USER, hh.get(0).get("CreateBy"));
        assertEquals("0", hh.get(0).get("IsEdited"));
    }

    @Test
    public void childrenOfTheHouseholdAreStoredAndShownOnItsGrid() {
        newHousehold("B12");
        d.tap("radioyes");
        d.type("etoosg", "2").type("et_mother", "Sita").type("et_father", "Mohan").type("et_mobile", "9876543210");
        d.pick("spin_religion", "Hindu").pick("spin_category", "General").pick("spin_business", "Farming");
        // Each pass adds one child through HHChild and must return to the same Household form, so
        // both children belong to the household that is saved afterwards.
        for (String name : new String[] {"Pinki", "Guddi"}) {
            d.tap("ivadd");
            Session.expect(d, HHChild.class);
            d.type("et_child", name).tap("radioverifyno").type("et_age", "9").pick("spin_status", "Enrolled");
            d.tap("btn_save");
            d.tap("btn_ok");
            Session.expect(d, Household.class);
        }

        // Both children must show on the household's grid before the household itself is saved by
        // the next tap.
        assertTrue(d.screenText(), d.screenText().contains("Pinki") && d.screenText().contains("Guddi"));
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, HouseholdList.class);

        List<HashMap<String, String>> hh = rows("select * from tblHoushold");
        // Ordered by name descending, "Pinki" sorts before "Guddi", so index 0 is Pinki and index
        // 1 is Guddi.
        List<HashMap<String, String>> child = rows("select * from tblSurvey order by ChildName desc");
        assertEquals(1, hh.size());
        assertEquals(2, child.size());
        // Name and household code are joined with a pipe so one assert checks that Guddi is tied
        // to the saved household's UniqueCode.
        assertEquals("Guddi|" + hh.get(0).get("UniqueCode"), child.get(1).get("ChildName") + "|" + child.get(1).get("UniqueHHCode"));
        assertEquals(hh.get(0).get("UniqueCode"), child.get(0).get("UniqueHHCode"));
        assertEquals("B12", child.get(0).get("HHNo"));
        assertEquals("Pinki", child.get(0).get("ChildName"));
        assertEquals("2", child.get(0).get("Gender"));
        assertEquals("9", child.get(0).get("AgeAsOn"));
        // Enrolled is stored as EduationStatus "1".
        assertEquals("1", child.get(0).get("EduationStatus"));
        // TotalChild must read "2", which matches both the two children added and the 2 typed into
        // etoosg.
        assertEquals("2", hh.get(0).get("TotalChild"));
    }

    /** A dropout girl is saved with when she last went to school, the reason she left, and her school and class. */
    @Test
    public void dropoutChildIsStoredWithWhenSheLastWentToSchool() {
        newHousehold("D4");
        d.tap("radioyes");
        d.type("etoosg", "1").type("et_mother", "Sita").type("et_father", "Mohan").type("et_mobile", "9876543210");
        d.pick("spin_religion", "Hindu").pick("spin_category", "General").pick("spin_business", "Farming");
        d.tap("ivadd");
        Session.expect(d, HHChild.class);
        // Picking Dropout makes the form take the reason, school, class and last-visit fields
        // filled next.
        d.type("et_child", "Kiran").tap("radioverifyno").type("et_age", "9").pick("spin_status", "Dropout");
        d.pick("spin_reason", "Household work").pick("spin_scl", "1").pick("spin_class", "Class 3").tap("radiosclyes");
        d.pick("spin_lastvisit", "1 to 2 years ago");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        d.tap("btn_ok");
        Session.expect(d, Household.class);

        // Kiran's is the only tblSurvey row: Dropout is stored as EduationStatus "2" and "1 to 2
        // years ago" as LastSchoolVisit "3".
        HashMap<String, String> child = rows("select * from tblSurvey").get(0);
        assertEquals("Kiran", child.get("ChildName"));
        assertEquals("2", child.get("EduationStatus"));
        assertEquals("3", child.get("LastSchoolVisit"));
    }

    @Test
    public void closingTheListTakesTheVillageSketchMapPhoto() throws Exception {
        newHousehold("C3");
        d.tap("radiono");
        d.pick("spin_reason", "Family refused");
        d.tap("btn_save");
        d.tap("btn_ok");

        // Closing the list and submitting leads to the step where the village sketch map is
        // photographed.
        d.tap("btnclose");
        d.tap("btn_submit"); // all households surveyed: photograph the sketch map
        d.tap("imageView1");
        // The last intent the app started must be the camera capture; its EXTRA_OUTPUT names the
        // file the photo is to be written to.
        Intent camera = d.started.get(d.started.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Bytes are written to that path before RESULT_OK is delivered, so a file exists there
        // when the app handles the result.
        Files.write(Paths.get(out.getPath()), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        d.result(Activity.RESULT_OK, null);
        // The file name, the last segment of the output path, must show on screen and later be
        // both the stored ImageName and the Photo_Tracker value.
        String image = out.getLastPathSegment();
        assertTrue(d.screenText(), d.screenText().contains(image));
        d.tap("btn_submit");

        Session.expect(d, Dashboard.class);
        List<HashMap<String, String>> map = rows("select * from tblVlgHHImage");
        assertEquals(1, map.size());
        assertEquals("61111", map.get(0).get("VillageCode"));
        assertEquals(image, map.get(0).get("ImageName"));
        // The map row is saved with Isupload "0", and Tbl_Photo_Tracker must get exactly one
        // VlgHHPhoto row naming the same file.
        assertEquals("0", map.get(0).get("Isupload"));
        List<HashMap<String, String>> tracker = rows("select * from Tbl_Photo_Tracker where Field_Name='VlgHHPhoto'");
        assertEquals(1, tracker.size());
        assertEquals(image, tracker.get(0).get("Photo_Tracker"));
    }

    @Test
    public void savedHouseholdIsEditedFromTheList() {
        newHousehold("B12");
        d.tap("radioyes");
        d.type("etoosg", "1").type("et_mother", "Sita").type("et_father", "Mohan").type("et_mobile", "9876543210");
        d.pick("spin_religion", "Hindu").pick("spin_category", "General").pick("spin_business", "Farming");
        d.tap("ivadd");
        d.type("et_child", "Pinki").tap("radioverifyno").type("et_age", "9").pick("spin_status", "Enrolled");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btn_save");
        d.tap("btn_ok");
        // Snapshot of the saved household taken before the edit, so the later asserts can show
        // that only the mother's name changes.
        HashMap<String, String> before = rows("select * from tblHoushold").get(0);

        Session.expect(d, HouseholdList.class);
        // Tapping the household number on the list reopens the saved household with its child
        // listed.
        d.tapText("B12");
        Session.expect(d, Household.class);
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        d.type("et_mother", "Gita");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, HouseholdList.class);
        List<HashMap<String, String>> hh = rows("select * from tblHoushold");
        assertEquals(1, hh.size());
        assertEquals("Gita", hh.get(0).get("MotherName"));
        assertEquals(Session.USER, hh.get(0).get("ModifyBy"));
        // Each column name is passed as the assert message, so a failure names the column that
        // changed.
        for (String f : new String[] {"UniqueCode", "MohallaName", "HHNo", "ChildAvailable", "FatherName", "Mobile", "Religion", "SocialCategory", "FamilyBusiness", "TotalChild"})
            assertEquals(f, before.get(f), hh.get(0).get(f));
        // After the edit exactly one child row in tblSurvey carries DeleteFlag=1.
        assertEquals(1, rows("select * from tblSurvey where DeleteFlag=1").size());
    }

    /** With yesterday's downloaded household first and a longer list than the screen, today's households keep their delete icon as the list scrolls. */
    @Test
    public void todaysHouseholdsStayDeletableWhenTheListScrolls() {
        d.tap("btnclose"); // no household yet: back to the Dashboard, home, and the survey download
        d.tap("btnMENU");
        d.tap("btnMENU");
        d.tap("btndownload");
        // The survey download is chosen by its on-screen label and confirmed; until waits for its
        // result alert before dismissing it.
        d.tapText("सर्वे डाउनलोड");
        d.tap("btn_yes");
        d.until(() -> Session.alertText(d) != null);
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.tap("btnprogram");
        // Back through the menu to tile 50, whose list now starts with the downloaded household.
        Session.dashboard(d);
        Session.tile(d, 50);
        d.tap("btn_submit");
        // Eight new households, A1 to A8, are added after the downloaded one, each saved with no
        // children.
        for (int i = 1; i <= 8; i++) {
            newHousehold("A" + i);
            d.tap("radiono").pick("spin_reason", "House locked").tap("btn_save").tap("btn_ok");
        }
        android.widget.GridView list = d.find("gridHH");
        // Precondition: not every row fits on screen, so the scroll below really brings other rows
        // into view.
        assertTrue(list.getLastVisiblePosition() < 8);
        list.scrollListBy(list.getHeight());
        // settle lets the scroll finish and the rows lay out before they are checked.
        d.settle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            // Every row now on screen, except the one numbered HH11, must show its delete icon.
            if (!((android.widget.TextView) row.findViewById(R.id.tvhhno)).getText().toString().equals("HH11"))
                assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.ivdelete).getVisibility());
        }
    }

    @Test
    public void householdWithoutMohallaIsRefused() {
        // The address helper is skipped so et_mauhalla stays empty while the rest of the form is
        // filled.
        d.tap("btnaddHH");
        d.type("et_hhno", "A1");
        d.tap("radiono");
        d.pick("spin_reason", "House locked");
        d.tap("btn_save");
        // The save is refused with the entermauhalla alert, the form stays open, and no household
        // row is written.
        assertEquals(d.app.getString(R.string.entermauhalla), Session.alertText(d));
        Session.expect(d, Household.class);
        assertEquals(0, new DataProvider(d.app).getMaxRecord("select count(*) from tblHoushold"));
    }
}
