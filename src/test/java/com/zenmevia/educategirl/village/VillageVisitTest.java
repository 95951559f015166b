package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.Village_New;
import com.zenmevia.educategirl.Village_Update_List;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 34: a village visit logged from the Dashboard's village tile. */
@RunWith(RobolectricTestRunner.class)
public class VillageVisitTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private Driver newVisit() {
        Driver d = Steps.dashboard();
        Session.tile(d, 9);
        Session.expect(d, Village_Update_List.class);
        d.tap("btnNEW");
        return Session.expect(d, Village_New.class);
    }

    @Test
    public void gssAndClusterMeetingAreStored() {
        Driver d = newVisit();
        d.tap("radio_fc");
        Steps.tick(d, "gridactivity", "GSS meeting");
        Steps.tick(d, "gridactivity", "Cluster meeting");
        Steps.tick(d, "gridgss", "Enrolment drive");
        Steps.tick(d, "gridgss", "Other");
        d.type("etothergss", "Water at school");
        Steps.tick(d, "gridgsschat", "Attendance");
        d.type("etgssfemale", "12");
        d.type("etgssmale", "5");
        Steps.tick(d, "gridobjective", "Review of enrolment");
        Steps.tick(d, "griddiscussion", "Retention");
        Steps.tick(d, "gridclustertb", "अनुपस्थित");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.savesuccessfully), Steps.alert(d));
        d.tap("btn_ok");
        Session.expect(d, Village_Update_List.class);

        ArrayList<HashMap<String, String>> v = Steps.rows(d, "select * from tblActivityUpdate_Village");
        assertEquals(1, v.size());
        assertEquals("61111", v.get(0).get("VillageCode"));
        assertEquals("1", v.get(0).get("GSS_Mtg"));
        assertEquals("1", v.get(0).get("GSS_FC"));
        assertEquals("1,4", v.get(0).get("GSS_Agenda"));
        assertEquals("Water at school", v.get(0).get("GSS_AgendaOther"));
        assertEquals("3", v.get(0).get("GSSChat"));
        assertEquals("17", v.get(0).get("GSS_Attended"));
        assertEquals("0", v.get(0).get("MM_Mtg"));
        ArrayList<HashMap<String, String>> c = Steps.rows(d, "select UniqueCodeTB,Present,Objective,Discussion from tblClusterMeeting order by UniqueCodeTB");
        assertEquals(2, c.size());
        assertEquals("2", c.get(0).get("Present"));
        assertEquals("1", c.get(1).get("Present"));
        assertEquals("1", c.get(0).get("Objective"));
        assertEquals("2", c.get(0).get("Discussion"));
        // the saved visit is listed; tapping its date opens it again with its GSS section and choices
        assertEquals(1, ((android.widget.GridView) d.find("griddetails")).getAdapter().getCount());
        d.tap("Tv_date");
        Session.expect(d, Village_New.class);
        assertTrue(((android.widget.RadioButton) d.find("radio_fc")).isChecked());
        assertEquals("Water at school", ((android.widget.TextView) d.find("etothergss")).getText().toString());
        assertTrue(d.find("llgss").isShown());
        d.close();
    }

    @Test
    public void visitWithoutFcOrTbIsRefused() {
        Driver d = newVisit();
        Steps.tick(d, "gridactivity", "Mothers' meeting");
        Steps.tick(d, "gridmm", "Enrolment drive");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.selfcortb), Steps.alert(d));
        d.tap("btn_ok");
        d.tap("radio_tb");
        Steps.tick(d, "gridmm", "Enrolment drive");
        d.tap("btn_sumit");
        assertEquals(d.app.getString(R.string.validagenda), Steps.alert(d));
        assertEquals(0, Steps.rows(d, "select * from tblActivityUpdate_Village").size());
        d.close();
    }
}
