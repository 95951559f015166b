package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.School_Update_List;
import com.zenmevia.educategirl.School_new;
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

/** Job 25: a school visit logged from the Dashboard's school tile. */
@RunWith(RobolectricTestRunner.class)
public class SchoolVisitTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * A new visit with an SMC meeting, a life-skill session and GKP is stored with its games, CLT groups, CLT mid-test
     * and SMC member, and listed.
     */
    @Test
    public void visitIsStoredWithItsSections() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "SMC meeting");
        SchoolSteps.tick(d, "gridactivity", "Life skill session");
        SchoolSteps.tick(d, "gridactivity", "GKP / CLT");
        d.tap("btn_addmember");
        d.type("et_name", "Sita Devi");
        d.tap("radio_female");
        d.tap("btn_submit");
        assertEquals("1", d.<android.widget.TextView>find("tv_smcfemale").getText().toString());
        SchoolSteps.tick(d, "gridsmcobjective", "Option 2");
        SchoolSteps.tick(d, "gridsmcdiscuss", "Option 3");
        SchoolSteps.tick(d, "gridgames", "Life skill game 4");
        SchoolSteps.tick(d, "gridgkplevel2", "Session 5");
        SchoolSteps.tick(d, "gridimplement3", "B");
        d.pick("spin_cltterm", "Mid-test");
        d.type("et_cltq1", "5");
        d.type("et_cltq8", "3");
        d.tap("btn_sumit");
        d.tap("btn_ok");

        Session.expect(d, School_Update_List.class);
        assertEquals(1, d.<android.widget.GridView>find("griddetails").getAdapter().getCount());
        List<HashMap<String, String>> visit = SchoolSteps.rows(d, "select * from tblActivityUpdate_School");
        assertEquals(1, visit.size());
        HashMap<String, String> v = visit.get(0);
        assertEquals("6111101", v.get("SchoolCode"));
        assertEquals("61111", v.get("VillageCode"));
        assertEquals("1", v.get("SMC_Mtg"));
        assertEquals("2", v.get("SMC_Purpose"));
        assertEquals("3", v.get("SMC_OtherDiscussions"));
        assertEquals("1", v.get("SMC_FemaleTrained"));
        assertEquals("4", v.get("LifeSkillGameEntry"));
        assertEquals("1", v.get("Lifeskill_Games_FC"));
        assertEquals("5", v.get("GKP_Level2"));
        assertEquals("B", v.get("CLTEnglish"));
        assertEquals("2", v.get("SchoolMerge"));
        String guid = v.get("GUID_School");
        assertEquals("4", SchoolSteps.rows(d, "select GameNo from tblActivityUpdate_LifeskillGames where GUID_School='" + guid + "'").get(0).get("GameNo"));
        List<HashMap<String, String>> groups = SchoolSteps.rows(d, "select Subject,CLTGroup from tblActivityUpdate_CTLImplementation where GUID_School='" + guid + "'");
        assertEquals(1, groups.size());
        assertEquals("3", groups.get(0).get("Subject"));
        assertEquals("1", v.get("CTL_Midtest"));
        List<HashMap<String, String>> test = SchoolSteps.rows(d, "select Term,Subject,Question,NoStudents from tblActivityUpdate_CLT where GUID_School='" + guid + "' order by Question");
        assertEquals(2, test.size());
        assertEquals("3", test.get(0).get("Term"));
        assertEquals("5", test.get(0).get("NoStudents"));
        assertEquals("3", test.get(1).get("Subject"));
        assertEquals("8", test.get(1).get("Question"));
        assertEquals("Sita Devi", SchoolSteps.rows(d, "select Name from tblSMCAttendanceNew where SchoolCode='6111101'").get(0).get("Name"));
    }

    /** An SMC meeting without an objective is refused with its message, and nothing is stored. */
    @Test
    public void smcMeetingWithoutObjectiveIsRefused() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "SMC meeting");
        d.tap("btn_sumit");
        assertTrue(Session.alert(d, R.string.selectsclobjective));
        Session.expect(d, School_new.class);
        assertEquals(0, SchoolSteps.rows(d, "select * from tblActivityUpdate_School").size());
    }

    /** A visit opened again from the list shows its choices, and saving it again updates the same row. */
    @Test
    public void reopenedVisitIsUpdatedInPlace() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "Life skill session");
        SchoolSteps.tick(d, "gridgames", "Life skill game 2");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        d.find("Tv_scl").performClick();
        d.settle(200);
        Session.expect(d, School_new.class);
        assertEquals("GPS Sonpur", d.<android.widget.Spinner>find("spin_school").getSelectedItem().toString());
        assertEquals(android.view.View.VISIBLE, d.find("lllifeskill").getVisibility());
        d.tap("radio_fc");
        SchoolSteps.tick(d, "gridgames", "Life skill game 5");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        assertEquals(1, SchoolSteps.rows(d, "select * from tblActivityUpdate_School").size());
        assertEquals("2,5", SchoolSteps.rows(d, "select LifeSkillGameEntry from tblActivityUpdate_School").get(0).get("LifeSkillGameEntry"));
        assertEquals(2, SchoolSteps.rows(d, "select * from tblActivityUpdate_LifeskillGames").size());
    }
}
