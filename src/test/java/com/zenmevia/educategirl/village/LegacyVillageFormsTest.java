/*
 * Tests three village forms, each reached from a Dashboard tile. Every test opens a tile, starts a
 * new entry, fills the form or leaves it short, and submits. It then checks either the success
 * alert and the stored row, or the refusal alert and an empty table. Choices made in grids and
 * spinners are stored as ids, not names, so the assertions compare codes such as "2" or "1,9".
 * baselineD2D serves both baseline tests and stops on the form's D2D section. The last test adds
 * extra games so that the game grid has to scroll.
 */
package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;

import com.zenmevia.educategirl.Baseline;
import com.zenmevia.educategirl.CLLSGActivity;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The baseline, the community SMC meeting and the CLLSG games day, each entered through its Dashboard tile (77, 76, 78).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyVillageFormsTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private Driver baselineD2D() {
        Driver d = Steps.dashboard();
        // A location fix is set before the tile opens, so it is already in place when the Baseline
        // form starts.
        d.location(26.9155, 75.7912);
        Session.tile(d, 77);
        d.tap("btnNEW");
        Session.expect(d, Baseline.class);
        d.tap("tvd2d");
        return d;
    }

    @Test
    public void baselineSurveyCountIsStored() {
        Driver d = baselineD2D();
        // Ticking the FC box is what satisfies the done-by check. It is stored as "1" in D2D_FC.
        d.tap("checkfcd2d");
        d.type("etnoofsurvey", "35");
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.savesuccessfully), Steps.alert(d));
        d.tap("btn_ok");
        HashMap<String, String> b = Steps.rows(d, "select * from TblActivityUpdate_Baseline").get(0);
        assertEquals("61111", b.get("VillageCode"));
        assertEquals("1", b.get("D2D_FC"));
        assertEquals("35", b.get("NoOfSurvey"));
        d.close();
    }

    @Test
    public void baselineWithoutWhoDidItIsRefused() {
        Driver d = baselineD2D();
        d.type("etnoofsurvey", "35");
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.selectactivitydoneby), Steps.alert(d));
        // The refusal alert comes with an empty table, so the check runs before any row is
        // written.
        assertEquals(0, Steps.rows(d, "select * from TblActivityUpdate_Baseline").size());
        d.close();
    }

    @Test
    public void smcMeetingWithoutFcOrTbIsRefused() {
        Driver d = Steps.dashboard();
        Session.tile(d, 76);
        d.tap("btnNEW");
        Session.expect(d, com.zenmevia.educategirl.CommunitySMCMeeting.class);
        // Nothing has been chosen yet, so submitting at once brings up the FC/TB alert and no
        // TblCommunitySMC row is written.
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.selectfctb), Steps.alert(d));
        assertEquals(0, Steps.rows(d, "select * from TblCommunitySMC").size());
        d.close();
    }

    @Test
    public void smcMeetingWithAttendanceIsStored() {
        Driver d = Steps.dashboard();
        Session.tile(d, 76);
        d.tap("btnNEW");
        Session.expect(d, com.zenmevia.educategirl.CommunitySMCMeeting.class);
        d.tap("radiosmcfc");
        d.tap("radiosmcadhyakshyes");
        Steps.tick(d, "gridmeeting", "Enrolment of out-of-school girls");
        Steps.tick(d, "gridmain", "Review of enrolment");
        d.tap("imageView1");
        // The camera request is answered at once with RESULT_OK and no data. The stored
        // MeetingImage still gets a name starting with IMG_.
        d.result(android.app.Activity.RESULT_OK, null);
        d.tap("tvaddatt");
        d.pick("spinschool", "GPS Sonpur");
        d.type("smctotal", "12");
        d.type("smcfemale", "5");
        // This submit and OK close the attendance entry. The second submit below saves the meeting
        // itself.
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Steps.alert(d));
        d.tap("btn_ok");
        Session.expect(d, com.zenmevia.educategirl.AddCommunitySMC.class);
        HashMap<String, String> m = Steps.rows(d, "select * from TblCommunitySMC").get(0);
        assertEquals("61111", m.get("VillageCode"));
        assertEquals("1", m.get("SMCMeeting"));
        // The ticked meeting topic and main topic are stored by id, "1" and "2", not by their
        // labels.
        assertEquals("2", m.get("SMCMain"));
        assertEquals(true, m.get("MeetingImage").startsWith("IMG_"));
        HashMap<String, String> a = Steps.rows(d, "select * from TblSMCAttendance").get(0);
        // The attendance row carries the meeting's UniqueCode, which is what links the two tables.
        assertEquals(m.get("UniqueCode"), a.get("UniqueCode"));
        // Choosing GPS Sonpur stores its school code, 6111101, rather than its name.
        assertEquals("6111101", a.get("SchoolCode"));
        assertEquals("12", a.get("TotalMember"));
        assertEquals("5", a.get("FemaleMember"));
        d.close();
    }

    @Test
    public void gamesDayIsStored() {
        Driver d = Steps.dashboard();
        Session.tile(d, 78);
        d.tap("btnNEW");
        Session.expect(d, CLLSGActivity.class);
        d.tap("radiofc");
        d.type("et_no", "12");
        Steps.tick(d, "lifeskillgamegridView", "Kabaddi");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Steps.alert(d));
        d.tap("btn_ok");
        HashMap<String, String> g = Steps.rows(d, "select * from tblCLLSG").get(0);
        assertEquals("61111", g.get("VillageCode"));
        assertEquals("12", g.get("ChildNo"));
        // Kabaddi is stored by its id, "2".
        assertEquals("2", g.get("Game"));
        d.close();
    }

    /**
     * Twelve games are more than the list's box shows: Kho-kho, ticked before the list is scrolled to its end, is
     * stored with Kanche, ticked there.
     */
    @Test
    public void gamesDayKeepsAGameTickedBeforeTheListScrolls() {
        Driver d = Steps.dashboard();
        // These eight games plus the four already listed make twelve. Each is inserted once for
        // language 0 and once for language 1, with ids counting up from 5.
        String[] more = {"Lagori", "Gilli-danda", "Langdi", "Pitthu", "Kanche", "Chain", "Chess", "Carrom"};
        for (int i = 0; i < more.length; i++) {
            for (int lang = 0; lang <= 1; lang++) {
                new com.zenmevia.dataprovider.DataProvider(d.app).executeSql("insert into MSTtopicDiscuss(Flag,Language,TopicDIscussIDNew,TopicDIscussID,TopicDiscussName,IsDeleted) values(56,"
                        + lang + "," + (i + 5) + "," + (i + 5) + ",'" + more[i] + "',0)");
            }
        }
        Session.tile(d, 78);
        d.tap("btnNEW");
        Session.expect(d, CLLSGActivity.class);
        d.tap("radiofc");
        d.type("et_no", "12");
        Steps.tick(d, "lifeskillgamegridView", "Kho-kho");
        android.widget.GridView grid = d.find("lifeskillgamegridView");
        // Scrolling by the grid's own height moves the list down by one box, so Kho-kho's row is
        // out of view when Kanche is ticked.
        grid.scrollListBy(grid.getHeight());
        Steps.tick(d.settle(100), "lifeskillgamegridView", "Kanche");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Steps.alert(d));
        // Kanche is more[4], so its id is 4 + 5 = 9. Together with Kho-kho's 1 the stored value
        // reads "1,9", which shows the earlier tick survived the scroll.
        assertEquals("1,9", Steps.rows(d, "select * from tblCLLSG").get(0).get("Game"));
        d.close();
    }
}
