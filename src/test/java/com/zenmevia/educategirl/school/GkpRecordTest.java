package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.GKP;
import com.zenmevia.educategirl.Gkp_list;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.School_new;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A GKP session of the visited school recorded through the visit's GKP list. */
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

    /** A Maths session (SubjectID 3) is stored and listed under the Maths sessions. */
    @Test
    public void gkpSessionIsRecordedAndListed() {
        Driver d = gkpForm();
        d.tap("radiofc");
        d.pick("spin_subject", "Maths");
        d.pick("spin_level", "Level 2");
        d.pick("spin_session", "2");
        d.pick("spin_sessiontype", "Main Session");
        d.tap("btn_sumit");
        assertTrue(Session.alert(d, R.string.savesuccessfully));
        d.tap("btn_ok");

        Session.expect(d, Gkp_list.class);
        assertEquals(1, d.<GridView>find("gridmaths").getAdapter().getCount());
        List<HashMap<String, String>> gkp = SchoolSteps.rows(d, "select * from Tbl_GKP");
        assertEquals(1, gkp.size());
        HashMap<String, String> g = gkp.get(0);
        assertEquals("3", g.get("SubjectID"));
        assertEquals("Level 2", g.get("LevelID"));
        assertEquals("2|23", g.get("Session") + "|" + g.get("GKPSessionID")); // session 2 of level 2, its master row's ID
        assertEquals("1", g.get("GKP_fc"));
        assertEquals("6111101", g.get("SchoolCode"));
        HashMap<String, String> visit = SchoolSteps.rows(d, "select * from tblActivityUpdate_School").get(0);
        assertEquals(g.get("GUID_School"), visit.get("GUID_School"));
        assertEquals("1", visit.get("CLT"));
        assertEquals("1", visit.get("GKP_FC"));

        // reopened from the list, the record is saved again, not refused as its own duplicate
        ((GridView) d.find("gridmaths")).getChildAt(0).findViewById(d.id("Tv_session")).performClick();
        d.settle(500);
        Session.expect(d, GKP.class).tap("btn_sumit");
        assertTrue(Session.alert(d, R.string.savesuccessfully));
        d.tap("btn_ok");
        Session.expect(d, Gkp_list.class);
        assertEquals(1, SchoolSteps.rows(d, "select * from Tbl_GKP").size());
    }

    /**
     * On a visit whose row the girls' contact made, GKP is ticked and two sessions are recorded: the visit reopens with GKP
     * ticked, and the hub's upload sends it with CLT=1.
     */
    @Test
    public void gkpSessionsOfAContactedVisitMarkIt() {
        Driver d = ContactGirlsTest.contactScreen();
        d.<android.widget.RadioGroup>find("radiocontact").findViewById(d.id("radiocontactfc")).performClick();
        ContactGirlsTest.status(d, 1, "Not eligible").tap("btn_ok");
        d.tap("btnsignin");
        d.tap("btn_ok");
        Session.expect(d, School_new.class);
        SchoolSteps.tick(d, "gridactivity", "GKP / CLT");
        d.tap("btn_gkp");
        for (String level : new String[] {"Level 1", "Level 2"}) {
            Session.expect(d, Gkp_list.class).tap("btnNEW");
            Session.expect(d, GKP.class).tap("radiofc");
            d.pick("spin_subject", "Hindi");
            d.pick("spin_level", level);
            d.pick("spin_session", "1");
            d.pick("spin_sessiontype", "Main Session");
            d.tap("btn_sumit");
            d.tap("btn_ok");
        }
        Session.expect(d, Gkp_list.class).tap("btnclose");
        Session.expect(d, School_new.class);
        d.settle(200);
        assertEquals(View.VISIBLE, d.find("llgkp").getVisibility());
        String guid = SchoolSteps.rows(d, "select GUID_School from tblActivityUpdate_School").get(0).get("GUID_School");
        d.tap("btn_close");
        d.tap("btnMENU");
        d.tap("btnMENU");
        d.tap("btnMENU");
        Session.expect(d, EntryScreen.class).tap("btnupload").runServices();
        assertEquals("1", BackendServer.rows("tblActivityUpdate_School").stream().filter(r -> guid.equals(r.get("GUID_School"))).findFirst().get().get("CLT"));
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
