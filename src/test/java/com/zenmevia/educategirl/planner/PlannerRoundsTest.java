package com.zenmevia.educategirl.planner;

import static org.junit.Assert.assertEquals;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.planner.round1.PlanRound1Activity;
import com.zenmevia.educategirl.planner.round1.VillageRound1List;
import com.zenmevia.educategirl.planner.round3.VillageRound3List;
import com.zenmevia.educategirl.planner.round4.PlanRound4Activity;
import com.zenmevia.educategirl.planner.round4.VillageRound4List;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 63 on rounds 1, 3 and 4: the hub opens the round the master's RUD lookup names, or the planner home when it
 * names none; each round's plan screen stores the day with its round.
 */
@RunWith(RobolectricTestRunner.class)
public class PlannerRoundsTest {
    Driver d;

    @After
    public void down() {
        if (d != null) d.close();
        Backend.stop();
    }

    void planOneDay(int round) {
        Planner.refresh(d);
        Planner.chooseWeek(d, Planner.openWeek());
        Planner.planDay(d, Planner.workdays(d).get(0));
        assertEquals(1, new DataProvider(d.app).getMaxRecord("select count(*) from tblPlanActivity where Round=" + round + " and IsHours=8 and DeleteFlag=1"));
    }

    @Test
    public void roundOneFromThePlannerHome() throws Exception {
        Backend.start(Seed.withRound(0));
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, PlannerHome.class);
        d.tap("tv1");
        Session.expect(d, VillageRound1List.class);
        planOneDay(1);
        Session.expect(d, VillageRound1List.class);
        assertEquals(Rows.count(d, "rvround1list"), Planner.shownVillages(d, "rvround1list").size());
        assertEquals(1, new DataProvider(d.app).getMaxRecord("select count(*) from tblEnrollSummary where Module='FCPlanner1'"));
    }

    @Test
    public void roundThree() throws Exception {
        Backend.start(Seed.withRound(3));
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, VillageRound3List.class);
        planOneDay(3);
        assertEquals(Rows.count(d, "rvround4list"), Planner.shownVillages(d, "rvround4list").size());
    }

    @Test
    public void roundFour() throws Exception {
        Backend.start(Seed.withRound(4));
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, VillageRound4List.class);
        planOneDay(4);
        assertEquals(Rows.count(d, "rvround4list"), Planner.shownVillages(d, "rvround4list").size());
    }

    /** Round 1's own plan screen: a saved full day opens from the day strip; a changed value updates that row. */
    @Test
    public void editsARoundOneDay() throws Exception {
        Backend.start(Seed.withRound(1));
        d = Session.signIn();
        d.tap("btnplanner");
        planOneDay(1);
        Planner.day(d, Planner.workdays(d).get(0)).performClick();
        d.settle(100);
        Session.expect(d, PlanRound1Activity.class);
        d.type("etoosg", "7");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VillageRound1List.class);
        assertEquals(7, new DataProvider(d.app).getMaxRecord("select OOSG from tblPlanActivity where Round=1 and IsHours=8"));
        assertEquals(1, new DataProvider(d.app).getMaxRecord("select count(*) from tblPlanActivity"));
    }

    /** Round 4 (its plan screen is round 3's): a saved first half opens from the day's plan list; the edit updates that row. */
    @Test
    public void editsARoundFourHalfDayFromTheDayList() throws Exception {
        Backend.start(Seed.withRound(4));
        d = Session.signIn();
        d.tap("btnplanner");
        Planner.refresh(d);
        Planner.chooseWeek(d, Planner.openWeek());
        int first = Planner.workdays(d).get(0);
        Planner.day(d, first).performClick();
        d.settle(100);
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "1");
        d.pick("spinactivity", "Door to door");
        d.tap("radiofirst");
        d.type("etoosg", "10");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VillageRound4List.class);
        Planner.day(d, first).performClick();
        d.settle(100);
        assertEquals(1, Rows.count(d, "rvplan"));
        Rows.row(d, "rvplan", 0).findViewById(d.id("tbldetails")).performClick();
        d.settle(100);
        Session.expect(d, PlanRound4Activity.class);
        d.type("etoosg", "6");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, VillageRound4List.class);
        assertEquals(6, new DataProvider(d.app).getMaxRecord("select OOSG from tblPlanActivity where Round=4 and IsHalfDay=2 and IsHours=4"));
        assertEquals(1, new DataProvider(d.app).getMaxRecord("select count(*) from tblPlanActivity"));
    }
}
