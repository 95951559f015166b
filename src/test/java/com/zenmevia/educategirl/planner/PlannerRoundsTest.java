package com.zenmevia.educategirl.planner;

import static org.junit.Assert.assertEquals;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.planner.round1.VillageRound1List;
import com.zenmevia.educategirl.planner.round3.VillageRound3List;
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
        assertEquals(1, new DataProvider(d.app).getMaxRecord("select count(*) from tblEnrollSummary where Module='FCPlanner1'"));
    }

    @Test
    public void roundThree() throws Exception {
        Backend.start(Seed.withRound(3));
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, VillageRound3List.class);
        planOneDay(3);
    }

    @Test
    public void roundFour() throws Exception {
        Backend.start(Seed.withRound(4));
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, VillageRound4List.class);
        planOneDay(4);
    }
}
