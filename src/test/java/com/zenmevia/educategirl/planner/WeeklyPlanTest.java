/*
 * Drives the round-2 weekly planner through its screens, then checks the plan rows in the app's
 * local tblPlanActivity table and, once a week is sent, on the backend server. Before each test,
 * up starts the backend, signs in, opens the planner on the round-2 village list, refreshes it,
 * chooses the open week and opens a DataProvider on the app. After each test, down closes the
 * driver and stops the backend, so no test sees another's plans. Days are addressed by their
 * position in the week's day list, and Planner.workdays gives the positions that can be planned.
 */
package com.zenmevia.educategirl.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.planner.round2.PlanRound2Activity;
import com.zenmevia.educategirl.planner.round2.VillageRound2List;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On the round the stand-in's master names (round 2): plan the week, send it, refresh it. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyPlanTest {
    Driver d;
    DataProvider db;
    /**
     * First day of the chosen week; a day's plan date is this date plus its position, so position
     * 2 is week.plusDays(2).
     */
    LocalDate week;

    @Before
    public void up() throws Exception {
        Backend.start();
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, VillageRound2List.class);
        Planner.refresh(d);
        week = Planner.openWeek();
        Planner.chooseWeek(d, week);
        // Opened on the app's context after sign-in, so the queries below read the rows that the
        // planner screens write.
        db = new DataProvider(d.app);
    }

    @After
    public void down() {
        d.close();
        Backend.stop();
    }

    /** The round list lays out a row for each village of the cluster, ranked. */
    @Test
    public void listsEveryVillageOfTheCluster() {
        assertEquals(List.of("Kesarpura", "Sonpur"), Planner.shownVillages(d, "rvround4list"));
    }

    @Test
    public void plansADayOfTheOpenWeek() {
        int first = Planner.workdays(d).get(0);
        Planner.planDay(d, first);

        Session.expect(d, VillageRound2List.class);
        List<HashMap<String, String>> rows = db.getDynamicVal("select * from tblPlanActivity");
        assertEquals(1, rows.size());
        HashMap<String, String> r = rows.get(0);
        assertEquals(week.plusDays(first).toString(), r.get("PlanDate"));
        assertEquals("2", r.get("Round"));
        // Week of the month is taken from the day of the month: days 1 to 7 give week 1 and 8 to
        // 14 give week 2, so a week starting on the 15th gives (15 - 1) / 7 + 1 = 3.
        assertEquals(String.valueOf((week.getDayOfMonth() - 1) / 7 + 1), r.get("WeekNo"));
        assertEquals(String.valueOf(week.getMonthValue()), r.get("Month"));
        // 8 hours is a full day; the two half days below add up to the same 8.
        assertEquals("8", r.get("IsHours"));
        assertEquals("10", r.get("OOSG"));
        // A saved plan stays unsent (0) until the week is approved, which turns it to 1.
        assertEquals("0", r.get("IsEdited"));
    }

    /** Two half days on one day (a full day is refused once a half is planned), then one half edited from the day's plan list. */
    @Test
    public void plansTwoHalfDaysAndEditsOneFromTheDayList() {
        int first = Planner.workdays(d).get(0);
        Planner.day(d, first).performClick();
        d.settle(100);
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "1");
        d.pick("spinactivity", "Door to door");
        d.tap("radiofirst");
        d.type("etoosg", "10");
        d.tap("btn_save");
        // With the first half saved, the same day gets a second plan.
        d.tap("btnhalf");
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "2");
        d.pick("spinactivity", "Door to door");
        // Asking for a full day once a half is booked raises the firsthalf alert; the test
        // dismisses it and takes the second half instead.
        d.tap("radiofull");
        assertEquals(d.app.getString(R.string.firsthalf), Planner.alert(d));
        d.tap("btn_ok");
        d.tap("radiosecond");
        d.type("etoosg", "5");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VillageRound2List.class);
        // IsHalfDay 2 and 3 are the two halves, and together they count the full 8 hours.
        assertEquals(8, db.getMaxRecord("select sum(IsHours) from tblPlanActivity where IsHalfDay in (2,3)"));

        Planner.day(d, first).performClick();
        d.settle(100);
        // Reopening the day now shows its plan list, and its first row is the first half
        // (IsHalfDay 2).
        assertEquals(2, Rows.count(d, "rvplan"));
        android.view.View row = Rows.row(d, "rvplan", 0);
        assertEquals("First Half", ((android.widget.TextView) row.findViewById(d.id("tvday"))).getText().toString());
        row.findViewById(d.id("tbldetails")).performClick();
        d.settle(100);
        Session.expect(d, PlanRound2Activity.class);
        d.type("etoosg", "8");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VillageRound2List.class);
        // The edit rewrites the existing row, so the table still holds two plans and the first
        // half's OOSG goes from 10 to 8.
        assertEquals(2, db.getMaxRecord("select count(*) from tblPlanActivity"));
        assertEquals(8, db.getMaxRecord("select OOSG from tblPlanActivity where IsHalfDay=2"));
    }

    @Test
    public void sendsAFullyPlannedWeekAndGetsItBack() {
        List<Integer> days = Planner.workdays(d);
        for (int p : days) Planner.planDay(d, p);
        // Approve, confirm, let the upload run, then dismiss its result alert.
        d.tap("btn_approve");
        d.tap("btn_yes");
        d.settle(300);
        d.tap("btn_ok");

        // The server receives one row for each planned workday, and every local row is then marked
        // as sent.
        assertEquals(days.size(), BackendServer.rows("tblPlanActivity").size());
        assertEquals(days.size(), db.getMaxRecord("select count(*) from tblPlanActivity where IsEdited=1"));

        // Refreshing downloads the week back: every row stays sent, round 2 and full day, and no
        // unsent copy appears.
        Planner.refresh(d);
        assertEquals(days.size(), db.getMaxRecord("select count(*) from tblPlanActivity where IsEdited=1 and Round=2 and IsHours=8"));
        assertEquals(0, db.getMaxRecord("select count(*) from tblPlanActivity where IsEdited=0"));
    }

    /** The week's days go in one request; once it is answered the upload bar stands at 100%. */
    @Test
    public void theUploadBarEndsAtFull() {
        for (int p : Planner.workdays(d)) Planner.planDay(d, p);
        d.tap("btn_approve");
        d.tap("btn_yes");
        // Waits for the result alert, which shows only after the request is answered, before it
        // reads the progress dialog.
        d.until(() -> Planner.alert(d) != null);

        android.app.ProgressDialog bar = null;
        // Takes the last ProgressDialog among the dialogs shown so far.
        for (android.app.Dialog dl : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dl instanceof android.app.ProgressDialog) bar = (android.app.ProgressDialog) dl;
        }
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void aWeekWithADayUnplannedIsNotSent() {
        // Only one of the week's workdays is planned, so approving is refused and nothing reaches
        // the server.
        Planner.planDay(d, Planner.workdays(d).get(0));
        d.tap("btn_approve");

        assertEquals(d.app.getString(R.string.planalldayactivity), Planner.alert(d));
        assertEquals(0, BackendServer.rows("tblPlanActivity").size());
    }

    @Test
    public void aPlanWithoutActivityTypeIsNotSaved() {
        Planner.day(d, Planner.workdays(d).get(0)).performClick();
        d.settle(100);
        Session.expect(d, PlanRound2Activity.class);
        // Saving with no activity type chosen shows the selectacttype alert and stores no row.
        d.tap("btn_save");

        assertEquals(d.app.getString(R.string.selectacttype), Planner.alert(d));
        assertEquals(0, db.getMaxRecord("select count(*) from tblPlanActivity"));
    }

    @Test
    public void sundaysAndWeeksAfterNextCannotBePlanned() {
        // The number of activities started so far; it must be unchanged at the end, proving no tap
        // opened a plan screen.
        int before = d.started.size();
        for (int i = 0; i < Rows.count(d, "rvdays"); i++) {
            // Each position outside the workdays (a Sunday) answers a tap with the alert shown
            // below instead of opening a plan.
            if (!Planner.workdays(d).contains(i)) {
                Planner.day(d, i).performClick();
                d.settle(100);
                assertEquals("आप रविवार को गतिविधि की योजना नहीं जोड़ सकते", Planner.alert(d));
                d.tap("btn_ok");
            }
        }
        // Two months ahead, at the first of that month, even the workdays are shown disabled.
        Planner.chooseWeek(d, week.plusMonths(2).withDayOfMonth(1));
        for (int i = 0; i < Rows.count(d, "rvdays"); i++) {
            if (Planner.workdays(d).contains(i)) assertFalse(Planner.day(d, i).isEnabled());
        }
        assertEquals(before, d.started.size());
        assertTrue(d.current() instanceof VillageRound2List);
    }
}
