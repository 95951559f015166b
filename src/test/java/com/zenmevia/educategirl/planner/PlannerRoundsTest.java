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
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On rounds 1, 3 and 4: the hub opens the round the master's RUD lookup names, or the planner home when it
 * names none; each round's plan screen stores the day with its round. On rounds 1 to 4, a plan's school list keeps
 * the schools ticked before the list scrolls.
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

    /**
     * Round 1's universe: Dhaniya's one girl of 5 to 14 counts once among its girls and once more as enrolled this
     * session (the session the app itself stores, the academic year's first calendar year), so the two equal counts add to 2.
     */
    @Test
    public void roundOneAddsAGirlEnrolledThisSession() throws Exception {
        LocalDate today = LocalDate.now();
        String session = String.valueOf(today.getMonthValue() < 4 ? today.getYear() - 1 : today.getYear());
        String seed = Seed.withRound(1);
        Seed.append(seed, "tblDTD", "",
                "D2D61113009,2025-06-10T00:00:00,1,HH10,Meena,Gopal,1,61113,9,1,GA61113009,0,2,EN61113009,2,10,1,3,2,,26.9074,75.7823,2015-02-15T00:00:00,Meena,Gopal");
        Seed.append(seed, "tblEnrolment_Temp", "",
                "EN61113009,D2D61113009,9,,Meena,,61113,2015-02-15T00:00:00,3,Gopal,," + session + "-07-01T00:00:00,5,2,10," + session
                        + "-04-01T00:00:00," + session + ",6111301,1," + session + "-07-01T00:00:00,101,,,HH10,D2D61113009,1," + session
                        + "-07-01T00:00:00,1,1,9,0,0,,1,,Dhaniya,1,1,0,0,0,0,0,0,,1,,,,,1,1,,1,Meena,,Gopal,");
        Backend.start(seed);
        d = Session.signIn();
        d.tap("btndownload");
        d.tapText("नामांकन डाउनलोड");
        d.tap("btn_yes");
        d.until(() -> Session.alertText(d) != null);
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.tap("btnplanner");
        Session.expect(d, VillageRound1List.class);
        Planner.refresh(d);
        int row = Planner.shownVillages(d, "rvround1list").indexOf("Dhaniya");
        assertEquals("2", ((android.widget.TextView) Rows.row(d, "rvround1list", row).findViewById(d.id("tvooscuniverse"))).getText().toString());
    }

    /** Round 3: the plan of a day stores the number of the week picked (the approve check and the upload read it). */
    @Test
    public void roundThreeStoresThePickedWeek() throws Exception {
        Backend.start(Seed.withRound(3));
        d = Session.signIn();
        d.tap("btnplanner");
        Session.expect(d, VillageRound3List.class);
        Planner.refresh(d);
        LocalDate week = Planner.openWeek();
        Planner.chooseWeek(d, week);
        Planner.planDay(d, Planner.workdays(d).get(0));
        assertEquals((week.getDayOfMonth() - 1) / 7 + 1, new DataProvider(d.app).getMaxRecord("select WeekNo from tblPlanActivity where Round=3"));
    }

    /** The round list's refresh stores the server's rows whose names hold an apostrophe. */
    @Test
    public void refreshStoresNamesWithAnApostrophe() throws Exception {
        String seed = Seed.withRound(1);
        Seed.append(seed, "tblDTD", "",
                "D2D61111009,2025-06-10T00:00:00,1,HH09,Rita,D'Souza,1,61111,9,1,GA61111009,0,1,,2,11,1,3,2,,26.9174,75.7923,2014-02-15T00:00:00,Rita,D'Souza");
        Seed.append(seed, "tblOOSC", ",FatherName", "OS-61111-0009,D2D61111009,61111,1,1,1,1,1,1,2014-02-15T00:00:00,11,101,2025-08-16T00:00:00,1,D'Souza");
        java.nio.file.Files.writeString(java.nio.file.Path.of(seed, "tblPlanActivity.csv"),
                "UniquePlanCode,VillageCode,PlanDate,Remarks,Round\nPL-61111-0009,61111,2025-06-10T00:00:00,Meet D'Souza family,1\n");
        Seed.append(seed, "tblRetention", "", "RT61113009,RU61113009,CU61113009,C611,61113,61113,St. Mary's School,,");
        Seed.append(seed, "tblRound4Score", "", "61113,D'Souza Nagar,C611,6,2,1,1,0,3,3,1,0,12,2,10,4,1,1,2,2");
        Backend.start(seed);
        d = Session.signIn();
        d.tap("btnplanner");
        Planner.refresh(d);
        assertEquals("D'Souza", new DataProvider(d.app).getRecord("select FathersName from tblDTD where UniqueChildCode='D2D61111009'"));
        assertEquals("D'Souza", new DataProvider(d.app).getRecord("select FatherName from tblOOSC where UniqueCode='OS-61111-0009'"));
        assertEquals("Meet D'Souza family", new DataProvider(d.app).getRecord("select Remarks from tblPlanActivity where UniquePlanCode='PL-61111-0009'"));
        assertEquals("St. Mary's School", new DataProvider(d.app).getRecord("select SchoolName from tblRetention where UniqueChildCode='RT61113009'"));
        assertEquals(1, new DataProvider(d.app).getMaxRecord("select count(*) from tblRound4Score where Villagename='D''Souza Nagar'"));
    }

    /**
     * Round 4's school list of a village with twelve schools, more than the list shows: the first school, ticked before
     * the list is scrolled to its end, is kept with the last, ticked there.
     */
    @Test
    public void roundFourKeepsASchoolTickedBeforeTheListScrolls() throws Exception {
        assertEquals("GPS Sonpur,PS Ward J", schoolsTickedAroundAScroll(4));
    }

    /** The same on rounds 1, 2 and 3, whose plan screens read their school lists the same way. */
    @Test
    public void roundOneKeepsASchoolTickedBeforeTheListScrolls() throws Exception {
        assertEquals("GPS Sonpur,PS Ward J", schoolsTickedAroundAScroll(1));
    }

    @Test
    public void roundTwoKeepsASchoolTickedBeforeTheListScrolls() throws Exception {
        assertEquals("GPS Sonpur,PS Ward J", schoolsTickedAroundAScroll(2));
    }

    @Test
    public void roundThreeKeepsASchoolTickedBeforeTheListScrolls() throws Exception {
        assertEquals("GPS Sonpur,PS Ward J", schoolsTickedAroundAScroll(3));
    }

    /**
     * With ten more schools in Sonpur, opens a day's plan on that round (rounds 1 to 3 list the school activities only
     * for a stored plan, so a door-to-door day is planned and reopened) and makes it an enrolment day in Sonpur: in its
     * school list ticks the first school, scrolls the list to its end, ticks the last and submits; gives the schools the
     * plan then shows.
     */
    String schoolsTickedAroundAScroll(int round) throws Exception {
        String seed = Seed.withRound(round);
        String[] schools = new String[10];
        for (int i = 0; i < schools.length; i++) {
            schools[i] = "61111" + (10 + i) + ",61111" + (10 + i) + ",61111,1,1,1,PS Ward " + (char) ('A' + i) + ",1,,0,,,,,,,,0,,,,1,,1";
        }
        Seed.append(seed, "mstSchool", "", schools);
        Backend.start(seed);
        d = Session.signIn();
        d.tap("btnplanner");
        Planner.refresh(d);
        Planner.chooseWeek(d, Planner.openWeek());
        if (round < 4) Planner.planDay(d, Planner.workdays(d).get(0));
        Planner.day(d, Planner.workdays(d).get(0)).performClick();
        d.settle(100);
        d.pick("spinactivitytype", "Field activity");
        d.pick("spinvlg", "Sonpur");
        d.pick("spinactivity", "Enrolment");
        d.tap("tvschool");
        android.widget.GridView grid = d.find("gridSclPopup");
        tick(grid, "GPS Sonpur");
        grid.scrollListBy(grid.getHeight());
        tick(grid, "PS Ward J");
        d.tap("btn_submit");
        return ((android.widget.TextView) d.find("tvschool")).getText().toString();
    }

    /** Taps the box of the laid-out grid row that shows that text. */
    void tick(android.widget.GridView grid, String text) {
        d.settle(100);
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.CheckBox box = grid.getChildAt(i).findViewById(d.id("chkmeeting"));
            if (box.getText().toString().equals(text)) box.performClick();
        }
        d.settle(100);
    }
}
