/*
 * Runs the school retention visit for the children of the retention download. setUp downloads a
 * village's retention children, starts the day and opens tile 14, which with the map right goes to
 * RetentionQuadrantActivity and on to Retention through tvall. Tests declare the school running
 * with data through runningSchoolWithData, which must list two children, set a child's status in
 * RetentionStatusActivity, take the school photo by answering the camera intent and save. Stored
 * visit, child and photo-tracker rows are checked, including the link from a child's ChildUniqueID
 * to the visit's UniqueCode.
 */
package com.zenmevia.educategirl.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.AddVillageEnroll;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.Retention;
import com.zenmevia.educategirl.RetentionQuadrantActivity;
import com.zenmevia.educategirl.RetentionStatusActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import com.zenmevia.educategirl.support.ShadowMapView;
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
 * The school retention visit (Dashboard tile 14: the village map, then Retention) and a child's
 * retention status (RetentionStatusActivity), with the children of the retention download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowLocationServices.class, ShadowMapView.class},
        instrumentedPackages = {"com.google.android.gms.location", "com.google.android.gms.maps"})
public class RetentionTest {
    // Driver shared by setUp, the helpers and the tests; made new for each test.
    private Driver d;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        d = Session.signIn();
        // The retention download: Download, the retention tile, NEW, the village picked level by level.
        d.tap("btndownload");
        d.tapText("ठहराव डाउनलोड");
        Session.expect(d, AddVillageEnroll.class);
        d.tap("btnNEW");
        // Levels are picked in order; each waits until its spinner holds more than one item, so a
        // choice is made only once the list is filled.
        for (String level : new String[] {"district", "block", "panchayat", "villages"}) {
            d.until(() -> ((android.widget.Spinner) d.find(level)).getAdapter() != null
                    && ((android.widget.Spinner) d.find(level)).getAdapter().getCount() > 1);
            d.choose(level, "1");
        }
        d.tap("btn_search");
        // Waits until retention rows exist and no dialog is showing before leaving the download
        // screen.
        d.until(() -> new DataProvider(d.app).getMaxRecord("select count(*) from tblEnrolment_Retention") > 0 && d.dialog() == null);
        // Two menu taps lead back to EntryScreen, where the day is started.
        d.tap("btnMENU");
        d.tap("btnMENU");
        Session.expect(d, EntryScreen.class);
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 14); // the village has a map: its quadrant screen
        Session.expect(d, RetentionQuadrantActivity.class);
        // tvall leads from the quadrant screen to the school list.
        d.tap("tvall");
        Session.expect(d, Retention.class);
        d.settle(1000);
    }

    @After
    public void tearDown() {
        d.close();
        Backend.stop();
    }

    private void choose(String spinner, String item) {
        d.choose(spinner, item);
        d.settle(500);
    }

    private List<HashMap<String, String>> rows(String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    /** The school is running and its attendance data can be taken: the child list shows. */
    private GridView runningSchoolWithData() {
        // The school must be listed before its status and data answers are chosen.
        assertTrue(d.screenText(), d.screenText().contains("GPS Sonpur"));
        choose("spinStatus", "विद्यालय संचालित है");
        choose("spinInfo", "हाँ");
        GridView grid = d.find("griddetails");
        // The downloaded village gives exactly two children.
        assertEquals(2, grid.getAdapter().getCount());
        return grid;
    }

    private String photo() throws Exception {
        // imageView1 starts the camera; the last started intent is taken as its request.
        d.tap("imageView1");
        Intent camera = d.started.get(d.started.size() - 1);
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A few bytes are written to the requested path so a file exists there before the ok
        // result comes back.
        Files.write(Paths.get(out.getPath()), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        d.result(Activity.RESULT_OK, null);
        // The file name is what the tests expect as ImageName.
        return out.getLastPathSegment();
    }

    @Test
    public void schoolRetentionVisitIsStoredWithItsPhoto() throws Exception {
        runningSchoolWithData();
        String image = photo();
        d.tap("btn_save");
        d.tap("btn_ok");
        // Opened through the map, the saved visit leads back to RetentionQuadrantActivity.
        Session.expect(d, RetentionQuadrantActivity.class);

        // Filtering by CreatedBy counts only visits made by the signed-in user.
        List<HashMap<String, String>> visit = rows("select * from tblEnrolmentRetentionMain where CreatedBy='" + Session.USER + "'");
        assertEquals(1, visit.size());
        assertEquals("6111101", visit.get(0).get("SchoolCode"));
        assertEquals("61111", visit.get(0).get("VillageCode"));
        assertEquals("1", visit.get(0).get("SchoolStatus"));
        assertEquals("1", visit.get(0).get("FCTakeDataAttendance"));
        assertEquals(image, visit.get(0).get("ImageName"));
        assertEquals("0", visit.get(0).get("Is_Edited"));
        List<HashMap<String, String>> tracker = rows("select * from Tbl_Photo_Tracker where Field_Name='RetentionImage'");
        // The photo tracker's GUID is the visit's UniqueCode, and its Photo_Tracker holds the same
        // file name.
        assertEquals(visit.get(0).get("UniqueCode"), tracker.get(0).get("GUID"));
        assertEquals(image, tracker.get(0).get("Photo_Tracker"));
    }

    @Test
    public void childsRetentionStatusIsStoredAndTheSchoolListsHerDone() throws Exception {
        runningSchoolWithData();
        childStatus(0); // Pinki, the first child by name
        assertTrue(d.screenText(), d.screenText().contains("प्रवेश पूर्ण"));

        // The visit row exists before the photo is taken and the visit is saved.
        String visit = rows("select UniqueCode from tblEnrolmentRetentionMain where CreatedBy='" + Session.USER + "'").get(0).get("UniqueCode");
        List<HashMap<String, String>> child = rows("select * from tblEnrolment_Retention where UniqueChildCode='RT61111001'");
        // The child's ChildUniqueID holds the visit's UniqueCode.
        assertEquals(visit, child.get(0).get("ChildUniqueID"));
        assertEquals("1", child.get(0).get("NameofChildAvailable"));
        assertEquals("1", child.get(0).get("SupportforChildRegularty"));
        assertEquals("6", child.get(0).get("PresentClass"));
        assertEquals(Session.USER, child.get(0).get("RetentionBy"));
        assertEquals("0", child.get(0).get("Is_Edited"));

        // With its photo the visit is saved; opened again from the village map, Retention's alert names the
        // school whose other child is still open.
        photo();
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, RetentionQuadrantActivity.class);
        d.tap("tvall");
        Session.expect(d, Retention.class);
        d.settle(1000);
        // The reopened list's alert holds one school, the one whose second child is still open.
        androidx.recyclerview.widget.RecyclerView alert = d.find("rvdetails");
        assertEquals(1, alert.getAdapter().getItemCount());
        assertTrue(d.screenText(), d.screenText().contains("GPS Sonpur ("));

        // The school's other child, the second row, gets her status too.
        d.tap("crossBtn");
        // crossBtn closes that alert before the school's answers are chosen again.
        runningSchoolWithData();
        childStatus(1);
        child = rows("select * from tblEnrolment_Retention where UniqueChildCode='RT61111002'");
        // Three fields are joined with "|" so one assertion shows them all.
        assertEquals("1|6|" + Session.USER, child.get(0).get("NameofChildAvailable") + "|" + child.get(0).get("PresentClass") + "|" + child.get(0).get("RetentionBy"));
    }

    /** A child not found in the school's register is saved with the reason, and a drop-out with its reason too. */
    @Test
    public void childNotInTheRegisterIsStoredWithTheReason() throws Exception {
        runningSchoolWithData();
        View status = ((GridView) d.find("griddetails")).getChildAt(0).findViewById(d.id("status"));
        status.performClick();
        d.settle(500);
        Session.expect(d, RetentionStatusActivity.class);
        // Not available, dropped out, because of marriage: read back as the codes 2, 339 and 4.
        choose("spinavailable", "नही");
        choose("spinnotavailable", "Dropped out");
        choose("spinDOreason", "Marriage");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, Retention.class);
        HashMap<String, String> child = rows("select * from tblEnrolment_Retention where UniqueChildCode='RT61111001'").get(0);
        assertEquals("2|339|4", child.get("NameofChildAvailable") + "|" + child.get("ReasonforchildnotinReg") + "|" + child.get("DOReason"));
    }

    /** Taps the status of the child in that row (as a finger: the row is laid out and its status has a size), answers and saves. */
    private void childStatus(int row) {
        // Clicks only a laid-out row whose status has a size, answers yes to both questions and
        // class 1, saves and waits on Retention.
        View status = ((GridView) d.find("griddetails")).getChildAt(row).findViewById(d.id("status"));
        assertTrue("row " + row, status.isShown() && status.getWidth() > 0 && status.getHeight() > 0);
        status.performClick();
        d.settle(500);
        Session.expect(d, RetentionStatusActivity.class);
        choose("spinavailable", "हाँ");
        choose("spinsupport", "हाँ");
        choose("spincurrentclass1", "1");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, Retention.class);
        d.settle(1000);
    }

    /** Without the map right (menu 62) tile 14 opens Retention itself; the saved visit leads back to the Dashboard. */
    @Test
    public void withoutTheMapTheTileOpensRetentionAndTheVisitReturnsToTheDashboard() throws Exception {
        // The first close leaves Retention for the quadrant screen and the second leaves that too.
        d.tap("btn_close");
        Session.expect(d, RetentionQuadrantActivity.class);
        d.tap("btn_close");
        // The map right is switched off in the database, so tile 14 opens Retention directly.
        new DataProvider(d.app).dbEDUCATEGIRLS.execSQL("update MstMobileUserRight set view_status=0 where Menu_id=62");
        Session.tile(d, 14);
        Session.expect(d, Retention.class);
        d.settle(1000);
        runningSchoolWithData();
        String image = photo();
        d.tap("btn_save");
        d.tap("btn_ok");
        // Without the map, the saved visit leads back to the Dashboard.
        Session.expect(d, com.zenmevia.educategirl.Dashboard.class);
        List<HashMap<String, String>> visit = rows("select * from tblEnrolmentRetentionMain where CreatedBy='" + Session.USER + "'");
        assertEquals(1, visit.size());
        assertEquals("6111101", visit.get(0).get("SchoolCode"));
        assertEquals(image, visit.get(0).get("ImageName"));
    }

    @Test
    public void visitWithoutPhotoIsRefused() {
        runningSchoolWithData();
        // Saving without a photo must stop at the photo alert and write no visit for the user.
        d.tap("btn_save");
        assertEquals("कृपया विद्यालय का फोटो खींचे", Session.alertText(d));
        assertEquals(0, new DataProvider(d.app).getMaxRecord("select count(*) from tblEnrolmentRetentionMain where CreatedBy='" + Session.USER + "'"));
    }
}
