/*
 * Robolectric tests of the village retention download. Each test opens the download screen through
 * SyncSteps, taps the tile with menu id 25 and walks the cascading spinners down to one village,
 * then searches. After the search the tests compare the app's local tables with the stub
 * BackendServer's rows for that village, which serverRows picks out by VillageCode. The update
 * test alters local rows and expects the village's update to restore the server's set. The failure
 * test stops the backend partway through an update and expects the row counts to hold, and the
 * last test covers an empty search and a repeated one.
 */
package com.zenmevia.educategirl.sync;

import static com.zenmevia.educategirl.sync.SyncSteps.count;
import static com.zenmevia.educategirl.sync.SyncSteps.localKeys;
import static com.zenmevia.educategirl.sync.SyncSteps.sql;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import com.zenmevia.educategirl.AddVillageEnroll;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.util.Map;
import java.util.TreeSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The retention tile picks a village (state, district, block, panchayat, village) and downloads its schools and children. */
@RunWith(RobolectricTestRunner.class)
public class RetentionVillageTest {
    /**
     * Starts the stub backend before each test, since the downloads and the update below talk to
     * it.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    /**
     * Stops the stub after each test; failedUpdateKeepsTheVillagesRows has already stopped it once
     * by then, so it is called a second time there.
     */
    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Shorthand so the waits below can read a spinner's count or selection by its id name.
     */
    private static Spinner spinner(Driver d, String id) {
        return d.find(id);
    }

    /**
     * From the retention tile: opens the picker, waits for the state and its first district to come by themselves,
     * then chooses district (when another), block, panchayat and village by name, each level loading the next.
     */
    private static Driver pickVillage(Driver d, String district, String block, String panchayat, String village) {
        d.tap("btnNEW");
        // State and first district fill in without a choice, so a block list with more than its
        // first entry shows that the chain has loaded that far.
        d.until(() -> spinner(d, "block").getCount() > 1);
        // The district is chosen only when it differs from the one already selected, and the new
        // district's blocks are then awaited the same way.
        if (!district.equals(spinner(d, "district").getSelectedItem())) {
            d.choose("district", district);
            d.until(() -> spinner(d, "block").getCount() > 1);
        }
        // Each choice is followed by a wait for the next spinner to hold more than one entry,
        // because each level's list arrives only after the choice above it.
        d.choose("block", block);
        d.until(() -> spinner(d, "panchayat").getCount() > 1);
        d.choose("panchayat", panchayat);
        d.until(() -> spinner(d, "villages").getCount() > 1);
        return d.choose("villages", village);
    }

    /**
     * Collects, sorted and without duplicates, the key column of every stub row of the table whose
     * VillageCode equals village, so the result compares directly with localKeys. Rows with no
     * VillageCode never match, because equals is called on village.
     */
    private static TreeSet<String> serverRows(String table, String key, String village) {
        TreeSet<String> out = new TreeSet<>();
        for (Map<String, String> r : BackendServer.rows(table)) {
            if (village.equals(r.get("VillageCode"))) out.add(r.get(key));
        }
        return out;
    }

    @Test
    public void pickingAVillageDownloadsItsSchoolsAndChildrenAndListsIt() {
        Driver d = SyncSteps.downloadScreen();
        SyncSteps.tile(d, 25);
        Session.expect(d, AddVillageEnroll.class);
        pickVillage(d, "Rampur Kalan", "Sonpur", "Sonpur Khurd", "Sonpur");
        // the 2020 picker offers the user's own state only
        assertEquals(1, spinner(d, "state").getCount());
        assertEquals("Uttar Kshetra", spinner(d, "state").getSelectedItem());
        // Search downloads the chosen village, and the grid reaching one entry marks the download
        // as finished.
        d.tap("btn_search");
        d.until(() -> ((GridView) d.find("griddetails")).getCount() == 1);

        GridView grid = d.find("griddetails");
        TextView name = grid.getAdapter().getView(0, null, grid).findViewById(d.id("tv_name"));
        assertEquals("Sonpur", name.getText().toString());
        assertEquals("61111", SyncSteps.text(d, "select VillageCode from mst5Village_R"));
        assertEquals(1, count(d, "select count(*) from mstPanchayat_R where PanchayatCode='6111'"));
        // Each local table must hold exactly the stub's key set for 61111, with no row missing and
        // none from another village.
        assertEquals(serverRows("mstSchool", "SchoolCode", "61111"), localKeys(d, "mstSchool_R", "SchoolCode"));
        assertEquals(serverRows("tblEnrolment_Retention", "UniqueChildCode", "61111"), localKeys(d, "tblEnrolment_Retention", "UniqueChildCode"));
        assertEquals(serverRows("tblEnrolmentRetentionMain", "UniqueCode", "61111"), localKeys(d, "tblEnrolmentRetentionMain", "UniqueCode"));
        d.close();
    }

    /** The village row's update (EnrollVlgAdapter) signs in again and replaces that village's rows with the server's. */
    @Test
    public void updatingAListedVillageReplacesItsRows() {
        Driver d = SyncSteps.downloadScreen();
        SyncSteps.tile(d, 25);
        pickVillage(d, "Rampur Kalan", "Sonpur", "Sonpur Khurd", "Kesarpura");
        d.tap("btn_search");
        d.until(() -> ((GridView) d.find("griddetails")).getCount() == 1);
        // Baseline before the update: the children already match the server for 61112.
        assertEquals(serverRows("tblEnrolment_Retention", "UniqueChildCode", "61112"), localKeys(d, "tblEnrolment_Retention", "UniqueChildCode"));
        // Every child row is altered and a school the stub does not have is added, so only a full
        // replace clears both.
        sql(d, "update tblEnrolment_Retention set ChildName='changed'");
        sql(d, "insert into mstSchool_R(VillageCode,SchoolCode,Name) values('61112','9999','gone')");

        d.tap("tv_update");
        // The wait needs no altered name left and a non-empty table, so a delete without the
        // refill would keep it waiting.
        d.until(() -> count(d, "select count(*) from tblEnrolment_Retention where ChildName='changed'") == 0
                && count(d, "select count(*) from tblEnrolment_Retention") > 0);
        // The added school 9999 must be gone, because the local set has to equal the server's.
        assertEquals(serverRows("mstSchool", "SchoolCode", "61112"), localKeys(d, "mstSchool_R", "SchoolCode"));
        assertEquals(serverRows("tblEnrolment_Retention", "UniqueChildCode", "61112"), localKeys(d, "tblEnrolment_Retention", "UniqueChildCode"));
        d.close();
    }

    /** The network drops after the update's sign-in check: the download fails and the village keeps its rows. */
    @Test
    public void failedUpdateKeepsTheVillagesRows() throws Exception {
        Driver d = SyncSteps.downloadScreen();
        SyncSteps.tile(d, 25);
        pickVillage(d, "Rampur Kalan", "Sonpur", "Sonpur Khurd", "Kesarpura");
        d.tap("btn_search");
        d.until(() -> ((GridView) d.find("griddetails")).getCount() == 1);
        // Counts taken before the update, for comparison after the failed attempt.
        int schools = count(d, "select count(*) from mstSchool_R"), children = count(d, "select count(*) from tblEnrolment_Retention");

        // AsyncTask's shared executor is read so the test can tell when the update's first
        // background task has completed.
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        d.find("tv_update").performClick();
        // the sign-in check is answered (what it posts back waits on the main looper), then the connection is gone
        for (long end = System.currentTimeMillis() + 30000; tasks.getCompletedTaskCount() == done && System.currentTimeMillis() < end; ) Thread.sleep(10);
        // With the stub stopped here, the download that follows the sign-in check finds no server.
        Backend.stop();
        assertEquals("Download failed. Please try again.", SyncSteps.result(d));
        assertEquals(schools, count(d, "select count(*) from mstSchool_R"));
        assertEquals(children, count(d, "select count(*) from tblEnrolment_Retention"));
        d.close();
    }

    @Test
    public void searchNeedsAVillageAndTakesEachVillageOnce() {
        Driver d = SyncSteps.downloadScreen();
        SyncSteps.tile(d, 25);
        d.tap("btnNEW");
        d.until(() -> spinner(d, "block").getCount() > 1);
        d.tap("btn_search");
        // A search with no village chosen only shows a toast and stores no village.
        assertEquals("Please select village", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(d, "select count(*) from mst5Village_R"));

        d.tap("btnMENU"); // the popup's home button starts the screen afresh
        pickVillage(d, "Rampur Kalan", "Sonpur", "Sonpur Khurd", "Sonpur");
        d.tap("btn_search");
        d.until(() -> ((GridView) d.find("griddetails")).getCount() == 1);
        // Child count after the first download, used to show that the repeated search adds none.
        int children = count(d, "select count(*) from tblEnrolment_Retention");
        pickVillage(d, "Rampur Kalan", "Sonpur", "Sonpur Khurd", "Sonpur");
        d.tap("btn_search");
        // The duplicate is reported only by a toast, so the wait watches the toast text rather
        // than the grid.
        d.until(() -> "village already added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(d, "select count(*) from mst5Village_R"));
        assertEquals(children, count(d, "select count(*) from tblEnrolment_Retention"));
        d.close();
    }
}
