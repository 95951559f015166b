/*
 * Checks that the evaluation screen of Dashboard tile 75 opens the tool activity matching the
 * chosen subject and level, and stays put when no subject is chosen. setUp brings up
 * Data_Collection and clears the year prompt when it shows; open picks year, subject, level and
 * school, requires the school's list to hold exactly one entry and presses that entry's open
 * button. Tests then check which activity is in front and count the items of its word grids
 * through their adapters.
 */
package com.zenmevia.educategirl.camp;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListAdapter;
import com.zenmevia.educategirl.Data_Collection;
import com.zenmevia.educategirl.Eval_EPL;
import com.zenmevia.educategirl.Eval_ML1;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The evaluation tools (Data_Collection, Dashboard tile 75) open the tool of the chosen subject and level. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class EvaluationToolsTest {
    /**
     * Driver shared by setUp, the helpers and the tests; made new for each test.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 75);
        Session.expect(d, Data_Collection.class);
        // The settle gives the prompt time to appear before d.dialog() is checked.
        d.settle(500);
        if (d.dialog() != null) d.tap("btn_ok"); // the school list asks for the year first
    }

    @After
    public void tearDown() {
        d.close();
        Backend.stop();
    }

    private void choose(String spinner, String item) {
        d.choose(spinner, item);
        d.settle(500);
    }

    /**
     * Returns 0 when the grid has no adapter yet, so the assertion reports a count instead of
     * throwing a NullPointerException.
     */
    private int count(String grid) {
        ListAdapter a = ((GridView) d.find(grid)).getAdapter();
        return a == null ? 0 : a.getCount();
    }

    /** Year, subject, level and school chosen: the school's evaluation list; opens its first child. */
    private void open(String subject, String level) {
        // Spinners are chosen in the order year, subject, level, school, each followed by a
        // settle.
        choose("spin_year", "1");
        choose("sch_subject", subject);
        choose("spin_level", level);
        choose("spin_school", "GPS Sonpur");
        // Exactly one entry is required, so getChildAt(0) is the only row there is.
        assertEquals(1, count("griddetails"));
        ((GridView) d.find("griddetails")).getChildAt(0).findViewById(d.id("btnopen")).performClick();
        d.settle(500);
    }

    @Test
    public void evaluationToolsOpenForTheSubjectAndLevel() {
        open("English", "Pre Learning");
        Session.expect(d, Eval_EPL.class);
        // English Pre Learning shows four word grids of five items each; the grid name is the
        // assertion message.
        for (String g : new String[] {"wordgrid1", "wordgrid2", "wordgrid3", "wordgrid4"}) {
            assertEquals(g, 5, count(g));
        }
        // Going back returns to Data_Collection, where the year prompt may show again and is
        // cleared as in setUp.
        d.back();
        Session.expect(d, Data_Collection.class);
        d.settle(500);
        if (d.dialog() != null) d.tap("btn_ok");
        open("Maths", "Level 1");
        Session.expect(d, Eval_ML1.class);
        // Maths Level 1 shows ten items in its first grid.
        assertEquals(10, count("wordgrid1"));
    }

    @Test
    public void aToolOpensOnlyOnceTheSubjectIsChosen() {
        // The subject is skipped: choosing the school brings up the selsub alert and the screen
        // does not change.
        choose("spin_year", "1");
        choose("spin_level", "Level 1");
        choose("spin_school", "GPS Sonpur");
        assertEquals(d.app.getString(R.string.selsub), Session.alertText(d));
        Session.expect(d, Data_Collection.class);
    }
}
