package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import com.zenmevia.educategirl.GKP;
import com.zenmevia.educategirl.Gkp_list;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: a GKP session of the visited school recorded through the visit's GKP list. */
@RunWith(RobolectricTestRunner.class)
public class GkpRecordTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The GKP form of a new record, opened from the visit's GKP list. */
    static Driver gkpForm() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "GKP / CLT");
        d.tap("btn_gkp");
        Session.expect(d, Gkp_list.class);
        d.tap("btnNEW");
        return Session.expect(d, GKP.class);
    }

    @Test
    public void gkpSessionIsRecordedAndListed() {
        Driver d = gkpForm();
        d.tap("radiofc");
        d.pick("spin_subject", "Hindi");
        d.pick("spin_level", "Level 2");
        d.pick("spin_session", "1");
        d.pick("spin_sessiontype", "Main Session");
        d.tap("btn_sumit");
        assertTrue(Session.alert(d, R.string.savesuccessfully));
        d.tap("btn_ok");

        Session.expect(d, Gkp_list.class);
        assertEquals(1, d.<GridView>find("gridhindi").getAdapter().getCount());
        List<HashMap<String, String>> gkp = SchoolSteps.rows(d, "select * from Tbl_GKP");
        assertEquals(1, gkp.size());
        HashMap<String, String> g = gkp.get(0);
        assertEquals("1", g.get("SubjectID"));
        assertEquals("Level 2", g.get("LevelID"));
        assertEquals("1", g.get("GKP_fc"));
        assertEquals("6111101", g.get("SchoolCode"));
        HashMap<String, String> visit = SchoolSteps.rows(d, "select * from tblActivityUpdate_School").get(0);
        assertEquals(g.get("GUID_School"), visit.get("GUID_School"));
        assertEquals("1", visit.get("CLT"));
        assertEquals("1", visit.get("GKP_FC"));
    }

    /** A session without its level is refused with the level message, and nothing is stored. */
    @Test
    public void sessionWithoutLevelIsRefused() {
        Driver d = gkpForm();
        d.tap("radiofc");
        d.pick("spin_subject", "Hindi");
        d.tap("btn_sumit");
        assertTrue(Session.alert(d, R.string.sellevel));
        assertEquals(0, SchoolSteps.rows(d, "select * from Tbl_GKP").size());
    }
}
