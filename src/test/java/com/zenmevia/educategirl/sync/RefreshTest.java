/*
 * Drives the enrolment/CV summary and the GKP report through their refresh dialogs. The first two
 * tests seed old local rows the server does not have, confirm the refresh, and check that the
 * local keys now equal the server's keys for the signed-in user. The screens must also show counts
 * that match. The third test leaves rows waiting for upload and checks that both refreshes stop at
 * a sync-first alert and leave the tables as they were.
 */
package com.zenmevia.educategirl.sync;

import static com.zenmevia.educategirl.sync.SyncSteps.count;
import static com.zenmevia.educategirl.sync.SyncSteps.localKeys;
import static com.zenmevia.educategirl.sync.SyncSteps.serverKeys;
import static com.zenmevia.educategirl.sync.SyncSteps.sql;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.enrollcvreport.EnrollCVSummary;
import com.zenmevia.educategirl.gkpreport.GkpReportActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enrolment/CV summary and the GKP report refresh their tables from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    /**
     * The text SyncSteps.result must return after a successful refresh on either screen.
     */
    private static final String REFRESHED = "डेटा सफलतापूर्वक रिफ्रेश किया गया";

    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * Reads the visible text of the TextView with the given id, for use inside d.until polling.
     */
    private static String shown(Driver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void enrolmentCvRefreshReplacesTheSnapshotAndTheSummaryCountsIt() {
        Driver d = Session.signIn();
        // an earlier snapshot: a synced enrolment and a CV row the server no longer has
        sql(d, "insert into tblEnrolment(UniqueChildCode,VillageCode,ChildName,Createdate,ModifyDate,Is_Edited) values('EN-OLD','61111','Old','2025-05-01','',1)");
        sql(d, "insert into tblEnrolmentCV(UniqueChildCode,VillageCode,SchoolCode) values('EN-OLD','61111','6111101')");
        d.tap("btnenrollcv");
        Session.expect(d, EnrollCVSummary.class);
        // Before the refresh the summary counts the one seeded CV row.
        d.until(() -> shown(d, "tvHowManyGirlsVerified").equals("1"));

        d.tap("btnrefresh");
        assertEquals(d.app.getString(R.string.refreshdata), Session.alertText(d));
        d.tap("btn_yes");
        assertEquals(REFRESHED, SyncSteps.result(d));
        d.tap("btn_ok");
        Session.expect(d, EnrollCVSummary.class);

        // Equal key sets mean the old row was removed and every server row for the user arrived.
        assertEquals(serverKeys("tblEnrolment_Temp", "UniqueChildCode", Session.USER), localKeys(d, "tblEnrolment", "UniqueChildCode"));
        assertEquals(serverKeys("tblEnrolmentCV", "UniqueChildCode", Session.USER), localKeys(d, "tblEnrolmentCV", "UniqueChildCode"));
        String verified = String.valueOf(serverKeys("tblEnrolmentCV", "UniqueChildCode", Session.USER).size());
        // Polls until the summary shows the server's CV count. After the refresh, the screen
        // recounts from the new rows.
        d.until(() -> shown(d, "tvHowManyGirlsVerified").equals(verified));
        // The refresh also stores 1 under UpdateEnrolment in the EducateGirl preferences.
        assertEquals(1, d.app.getSharedPreferences("EducateGirl", android.content.Context.MODE_PRIVATE).getInt("UpdateEnrolment", 0));
        d.close();
    }

    @Test
    public void gkpRefreshReplacesTheGkpRowsTheReportReads() {
        Driver d = Session.signIn();
        sql(d, "insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode,ChildName,CreateDate,Is_Edited,DeleteFlag) values('GK-OLD','61111','6111101','Old','2025-05-01',1,1)");
        sql(d, "insert into tblEnrolmentGKP(UniqueChildCode,VillageCode,SchoolCode,ChildName) values('EG-OLD','61111','6111101','Old')");
        d.tap("btngkpreport");
        Session.expect(d, GkpReportActivity.class);
        // The number of school rows shown before the refresh. The refresh must not change it.
        int schools = ((GridView) d.find("gridGkpReportList")).getCount();

        d.tap("tvrefreshdata");
        d.tap("btn_yes");
        assertEquals(REFRESHED, SyncSteps.result(d));
        d.tap("btn_ok");
        Session.expect(d, GkpReportActivity.class);

        assertEquals(serverKeys("tblChildRegistrationGKP", "UniqueChildRCode", Session.USER), localKeys(d, "tblChildRegistrationGKP", "UniqueChildRCode"));
        assertEquals(serverKeys("tblEnrolmentGKP", "UniqueChildCode", Session.USER), localKeys(d, "tblEnrolmentGKP", "UniqueChildCode"));
        // Every refreshed registration must arrive marked synced. A row with Is_Edited other than
        // 1 would block a later refresh.
        assertEquals(0, count(d, "select count(*) from tblChildRegistrationGKP where Is_Edited<>1"));
        assertEquals(schools, ((GridView) d.find("gridGkpReportList")).getCount());
        d.close();
    }

    /** Neither refresh runs while rows of its tables wait for upload; the user is asked to sync first. */
    @Test
    public void refreshesWaitForPendingRows() {
        Driver d = Session.signIn();
        String sync = d.app.getString(R.string.str_syndata);
        // Both rows go in with Is_Edited 0, one for each screen's tables, so each refresh sees
        // pending data.
        sql(d, "insert into tblEnrolment(UniqueChildCode,VillageCode,ChildName,Createdate,Is_Edited) values('EN-NEW','61111','New','2026-01-05',0)");
        sql(d, "insert into tblChildAttendanceGKP(UniqueCode,VillageCode,SchoolCode,Is_Edited) values('AT-NEW','61111','6111101',0)");

        d.tap("btnenrollcv");
        d.tap("btnrefresh");
        assertEquals(sync, Session.alertText(d));
        d.tap("btn_ok");
        // The CV table stays empty and the enrolment table keeps only the pending row, showing
        // that the refresh did nothing.
        assertEquals(0, count(d, "select count(*) from tblEnrolmentCV"));
        assertEquals(1, count(d, "select count(*) from tblEnrolment"));

        d.tap("btn_close");
        d.tap("btngkpreport");
        d.tap("tvrefreshdata");
        assertEquals(sync, Session.alertText(d));
        d.tap("btn_ok");
        // The GKP registration table stays empty because the pending attendance row stopped the
        // refresh.
        assertEquals(0, count(d, "select count(*) from tblChildRegistrationGKP"));
        d.close();
    }
}
