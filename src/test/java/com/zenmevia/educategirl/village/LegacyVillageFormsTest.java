package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;

import com.zenmevia.educategirl.Baseline;
import com.zenmevia.educategirl.Baseline_Activity_list;
import com.zenmevia.educategirl.AddCLLSG;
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
 * Jobs 44, 45 and 46: the baseline, the community SMC meeting and the CLLSG games day. Their lists have a Dashboard home button but no Dashboard tile
 * names them, so the tests open the list from the Dashboard as its tile would.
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
        d.location(26.9155, 75.7912);
        d.start(Baseline_Activity_list.class);
        d.tap("btnNEW");
        Session.expect(d, Baseline.class);
        d.tap("tvd2d");
        return d;
    }

    @Test
    public void baselineSurveyCountIsStored() {
        Driver d = baselineD2D();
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
        assertEquals(0, Steps.rows(d, "select * from TblActivityUpdate_Baseline").size());
        d.close();
    }

    @Test
    public void smcMeetingWithoutFcOrTbIsRefused() {
        Driver d = Steps.dashboard();
        d.start(com.zenmevia.educategirl.AddCommunitySMC.class);
        d.tap("btnNEW");
        Session.expect(d, com.zenmevia.educategirl.CommunitySMCMeeting.class);
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.selectfctb), Steps.alert(d));
        assertEquals(0, Steps.rows(d, "select * from TblCommunitySMC").size());
        d.close();
    }

    @Test
    public void gamesDayIsStored() {
        Driver d = Steps.dashboard();
        d.start(AddCLLSG.class);
        d.tap("btnNEW");
        Session.expect(d, CLLSGActivity.class);
        d.tap("radiofc");
        d.type("et_no", "12");
        Steps.tick(d, "lifeskillgamegridView", "Option 2");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Steps.alert(d));
        d.tap("btn_ok");
        HashMap<String, String> g = Steps.rows(d, "select * from tblCLLSG").get(0);
        assertEquals("61111", g.get("VillageCode"));
        assertEquals("12", g.get("ChildNo"));
        assertEquals("2", g.get("Game"));
        d.close();
    }
}
