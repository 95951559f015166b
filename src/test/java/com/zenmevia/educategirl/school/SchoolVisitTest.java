package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.SchoolActivityUpdate;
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

/** A school visit logged from the Dashboard's school tile. */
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
        SchoolSteps.tick(d, "gridsmcobjective", "Review of enrolment");
        SchoolSteps.tick(d, "gridsmcdiscuss", "School facilities");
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
        assertEquals("B", v.get("CLTMath"));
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

    /** A CLT pre-test, then on the reopened visit a post-test: each term keeps its own rows and flag, and the pre-test is shown again. */
    @Test
    public void cltPreAndPostTestsAreStoredPerTerm() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "GKP / CLT");
        d.pick("spin_cltterm", "Pre-test");
        d.type("et_cltq1", "4");
        d.type("et_cltq5", "6");
        d.type("et_cltq10", "2");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        d.find("Tv_scl").performClick();
        d.settle(200);
        d.pick("spin_cltterm", "Pre-test");
        assertEquals("6", d.<android.widget.TextView>find("et_cltq5").getText().toString());
        d.tap("radio_fc");
        d.pick("spin_cltterm", "Post-test");
        d.type("et_cltq2", "7");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        HashMap<String, String> v = SchoolSteps.rows(d, "select * from tblActivityUpdate_School").get(0);
        assertEquals("1 1 1 1", v.get("CLT_Pretest") + " " + v.get("CLT_Pretest_FC") + " " + v.get("CLT_Posttest") + " " + v.get("CLT_Posttest_FC"));
        List<HashMap<String, String>> test = SchoolSteps.rows(d, "select Term||':'||Subject||':'||Question||':'||NoStudents t from tblActivityUpdate_CLT order by Term,Question");
        assertEquals("[{t=1:1:1:4}, {t=1:2:5:6}, {t=1:3:10:2}, {t=2:1:2:7}]", test.toString());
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

    /**
     * The SMC orientation, SIP, infrastructure, retention and SAC sections are stored in the visit row and shown again
     * on the reopened visit; an unticked section is cleared while the row keeps its merge answer.
     */
    @Test
    public void annualSectionsAreStoredShownAndCleared() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        for (String a : new String[] {"SMC orientation", "SIP", "Infrastructure", "Retention", "SAC update"}) {
            SchoolSteps.tick(d, "gridactivity", a);
        }
        String[] typed = {"SMC_TotTrained", "9", "SMC_FemaleTrained", "4", "SIP_PC", "60", "Classrooms", "5", "OtherDiseCode", "D77",
            "Retention_PC", "85", "SAC_Girls_Left", "3", "SacCls3F", "12", "SacTempTeacherM", "2"};
        for (int i = 0; i < typed.length; i += 2) {
            ((EditText) tagged(d, typed[i])).setText(typed[i + 1]);
        }
        tagged(d, "GirlsToilet").performClick();
        d.tap("btn_sumit");
        d.tap("btn_ok");
        String cols = "SMC_TotTrained||' '||SMC_FemaleTrained||' '||SMC_FC||' '||SIP_Annual||' '||SIP_PC||' '||Infrastructure||' '||Classrooms||' '||GirlsToilet"
            + "||' '||Kitchen||' '||OtherDiseCode||' '||Retention_Annual_FC||' '||Retention_PC||' '||SACUpdate||' '||SAC_Girls_Left||' '||SacCls3F||' '||SacTempTeacherM||' '||SchoolMerge v";
        assertEquals("9 4 1 1 60 1 5 1 0 D77 1 85 1 3 12 2 2", SchoolSteps.rows(d, "select " + cols + " from tblActivityUpdate_School").get(0).get("v"));

        d.find("Tv_scl").performClick();
        d.settle(200);
        assertEquals(View.VISIBLE, d.find("llinfra").getVisibility());
        assertEquals("12", ((EditText) tagged(d, "SacCls3F")).getText().toString());
        assertTrue(((CheckBox) tagged(d, "GirlsToilet")).isChecked());
        d.tap("radio_fc");
        SchoolSteps.tick(d, "gridactivity", "Infrastructure");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        assertEquals("9 4 1 1 60 0 0 0 0  1 85 1 3 12 2 2", SchoolSteps.rows(d, "select " + cols + " from tblActivityUpdate_School").get(0).get("v"));
    }

    /** A visit saved with GKP / CLT after its school camp keeps the camp mark (CLT_FC) and shows the camp ticked when reopened. */
    @Test
    public void visitSavedAfterCampKeepsItsCampMark() {
        Driver d = SchoolCampTest.fillChild(SchoolCampTest.camp(), "Geeta");
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.tap("btnMENU");
        Session.expect(d, School_new.class);
        assertEquals(View.VISIBLE, d.find("llcamp").getVisibility());
        d.tap("radio_fc");
        d.tap("radio_merge_no");
        SchoolSteps.tick(d, "gridactivity", "GKP / CLT");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        assertEquals("1", SchoolSteps.rows(d, "select CLT_FC from tblActivityUpdate_School").get(0).get("CLT_FC"));
        d.find("Tv_scl").performClick();
        d.settle(200);
        assertEquals(View.VISIBLE, d.find("llcamp").getVisibility());
    }

    /** A GKP / CLT visit by the FC with no camp leaves the camp's mark (CLT_FC) at 0; reopened, it shows no camp and its doer, and saves again. */
    @Test
    public void gkpVisitWithoutCampReopensWithoutCampAndWithItsDoer() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "GKP / CLT");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        assertEquals("0", SchoolSteps.rows(d, "select CLT_FC from tblActivityUpdate_School").get(0).get("CLT_FC"));
        d.find("Tv_scl").performClick();
        d.settle(200);
        assertEquals(View.GONE, d.find("llcamp").getVisibility());
        assertTrue(d.<android.widget.RadioButton>find("radio_fc").isChecked());
        d.tap("btn_sumit");
        assertTrue(Session.alert(d, R.string.savesuccessfully));
    }

    /**
     * A visit of an earlier day with an SMC member, uploaded, then the hub's school download on a phone whose member
     * rows are gone (as one set up anew): listed and reopened, it shows its dd-MM-yyyy date and its member; the seed's
     * visit reopens with its dd-MM-yyyy date and its member too.
     */
    @Test
    public void downloadedVisitsReopenWithTheirDates() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        d.tap("tv_date").date(2026, 6, 10).tap("set");
        SchoolSteps.tick(d, "gridactivity", "SMC meeting");
        d.tap("btn_addmember").type("et_name", "Sita Devi").tap("radio_female").tap("btn_submit");
        SchoolSteps.tick(d, "gridsmcobjective", "Review of enrolment");
        d.tap("btn_sumit").tap("btn_ok").tap("btnMENU").tap("btnMENU").tap("btnMENU");
        Session.expect(d, EntryScreen.class).tap("btnupload").runServices();
        new com.zenmevia.dataprovider.DataProvider(d.app).executeSql("delete from tblSMCAttendanceNew");
        SchoolSteps.download(d, "स्कूल डाउनलोड").tap("btnprogram");
        Session.tile(Session.dashboard(d), 10);
        d.tap("Tv_date", 1);
        assertEquals("10-06-2026 1 Sita Devi", d.<TextView>find("tv_date").getText() + " " + d.<TextView>find("tv_smctotal").getText()
                + " " + d.<TextView>find("tvname").getText());
        d.tap("btn_close").tap("Tv_date", 2);
        assertEquals("14-07-2025 Harish Patel", d.<TextView>find("tv_date").getText() + " " + d.<TextView>find("tvname").getText());
    }

    /** The older school activity form, saved on a picked day and opened again, shows that day, not today's. */
    @Test
    public void olderActivityFormReopensOnItsDay() {
        Driver d = Session.signIn();
        d.start(SchoolActivityUpdate.class);
        d.tap("seldate").date(2024, 3, 5).tap("set").tap("btn_sumit").tap("btn_close");
        d.start(SchoolActivityUpdate.class);
        assertEquals("05-03-2024", d.<TextView>find("seldate").getText().toString());
        d.close();
    }

    /**
     * Twelve CLT activities are more than the older form's list shows: CLT kit received, ticked before the list is
     * scrolled to its end, is stored with Peer learning, ticked there.
     */
    @Test
    public void olderActivityFormKeepsAnActivityTickedBeforeTheListScrolls() {
        Driver d = Session.signIn();
        String[] more = {"Reading corner", "Group reading", "Maths games", "Worksheets", "Peer learning", "Library period", "Remedial class", "Parent meeting"};
        for (int i = 0; i < more.length; i++) {
            new com.zenmevia.dataprovider.DataProvider(d.app).executeSql("insert into MSTtopicDiscuss(Flag,Language,TopicDIscussIDNew,TopicDIscussID,TopicDiscussName,IsDeleted) values(2,1,"
                    + (i + 5) + "," + (i + 5) + ",'" + more[i] + "',0)");
        }
        d.start(SchoolActivityUpdate.class);
        SchoolSteps.tick(d, "cltactivity", "CLT kit received");
        android.widget.GridView grid = d.find("cltactivity");
        grid.scrollListBy(grid.getHeight());
        SchoolSteps.tick(d.settle(100), "cltactivity", "Peer learning").tap("btn_sumit");
        assertEquals("1,9", SchoolSteps.rows(d, "select * from SchoolActivityUpdate").get(0).get("CLTImplementationActivity"));
        d.close();
    }

    /** The view of the open screen tagged with this column name. */
    private static View tagged(Driver d, String column) {
        return d.current().getWindow().getDecorView().findViewWithTag(column);
    }
}
