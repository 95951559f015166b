/*
 * Robolectric tests of Gyanodaya at GPS Sonpur. The tests cover recording a session day with each
 * girl taught either in school or at home, refusing a day chosen out of turn, and registering a
 * new child. gyanodaya opens the tile after its download and picks the school, and every test
 * starts from there. row finds a child's attendance row on whatever screen is current.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.gyanodaya.AddGyanodayaChildRegistration;
import com.zenmevia.educategirl.gyanodaya.ChildGyanodayaRegistration;
import com.zenmevia.educategirl.gyanodaya.GyanodayaActivity;
import com.zenmevia.educategirl.gyanodaya.GyanodayaSessionTrackerActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Gyanodaya child registration and a session day's attendance (in school or at home). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class GyanodayaTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * The pause after picking the school lets the screen load that school's data before any tile
     * is tapped.
     */
    static Driver gyanodaya() {
        Driver d = Steps.open(55, "ज्ञानोदय डाउनलोड");
        Session.expect(d, GyanodayaActivity.class);
        d.pick("spin_school", "GPS Sonpur");
        d.settle(300);
        return d;
    }

    /** Day 1 of the first activity: one girl taught in school, one at home; the summary counts the day. */
    @Test
    public void recordsASessionDay() {
        Driver d = gyanodaya();
        d.tap("tvGyanodayaSessionTracker");
        Session.expect(d, GyanodayaSessionTrackerActivity.class);
        d.tap("radiotb");
        // Each pick is followed by a pause so that the screen can react before the next spinner is
        // used.
        d.pick("spingyanname", "सीखो सिखाओ चर्चा");
        d.settle(500);
        d.pick("spingyansession", "Day 1");
        d.settle(500);
        // Every girl starts as taught in school; Sunita was taught at home.
        assertTrue(((CheckBox) row(d, "Anita").findViewById(d.id("checkschl"))).isChecked());
        ((CheckBox) row(d, "Sunita").findViewById(d.id("check_home"))).performClick();
        // Anita keeps the default of being taught in school, while Sunita's check_home is clicked.
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        HashMap<String, String> anita = Steps.rows(d, "select * from tblChildAttendanceGyanodaya where UniqueChildRCode='GY-61111-0002'").get(0);
        HashMap<String, String> sunita = Steps.rows(d, "select * from tblChildAttendanceGyanodaya where UniqueChildRCode='GY-61111-0003'").get(0);
        // Both rows share the same activity, level, day, presence and school; only Place differs
        // between them.
        for (HashMap<String, String> r : new HashMap[] {anita, sunita}) {
            assertEquals("1", r.get("ActivityID"));
            assertEquals("0", r.get("ActivityLevel"));
            assertEquals("Day 1", r.get("SessionDay"));
            assertEquals("1", r.get("Present"));
            assertEquals("6111101", r.get("SchoolCode"));
        }
        // Place is 1 for a girl taught in school and 2 for one taught at home.
        assertEquals("1", anita.get("Place"));
        assertEquals("2", sunita.get("Place"));
        d.tap("btn_ok");
        Session.expect(d, GyanodayaActivity.class);
        d.settle(300);
        // After one recorded day, the summary's tvsessionday reads 1.
        assertEquals("1", ((TextView) d.find("tvsessionday")).getText().toString());
        d.close();
    }

    /** A session day cannot be chosen before the days ahead of it are recorded. */
    @Test
    public void refusesADayOutOfTurn() {
        Driver d = gyanodaya();
        d.tap("tvGyanodayaSessionTracker");
        d.tap("radiotb");
        d.pick("spingyanname", "सीखो सिखाओ चर्चा");
        d.settle(500);
        // Day 2 is picked before Day 1 has been recorded, so it is refused.
        d.pick("spingyansession", "Day 2");
        d.settle(500);
        assertEquals("कृपया पहले Day 1 के सेशन्स अपडेट करें।", Session.alertText(d));
        // The spinner is reset to position 0 and nothing is stored.
        assertEquals(0, ((android.widget.Spinner) d.find("spingyansession")).getSelectedItemPosition());
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGyanodaya"));
        d.close();
    }

    /** A new child is registered for Gyanodaya in GPS Sonpur. */
    @Test
    public void registersAChild() {
        Driver d = gyanodaya();
        d.tap("tvChildRegistratio");
        Session.expect(d, AddGyanodayaChildRegistration.class);
        // The same id name tvChildRegistratio is tapped on two screens in turn: first on
        // GyanodayaActivity, then on AddGyanodayaChildRegistration.
        d.tap("tvChildRegistratio");
        Session.expect(d, ChildGyanodayaRegistration.class);
        d.type("et_childname", "Kiran");
        d.type("et_fathername", "Mukesh");
        d.pick("spin_gender", "2");
        d.pick("spin_class", "1");
        d.type("etSrnumber", "2024/81");
        d.pick("spin_category", "1");
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        HashMap<String, String> r = Steps.rows(d, "select * from tblChildRegistrationGyanodaya where SRNumber='2024/81'").get(0);
        assertEquals("Kiran", r.get("ChildName"));
        assertEquals("6111101", r.get("SchoolCode"));
        // The class spinner's choice "1" is stored as Class 8, so the stored value is not the
        // picked text.
        assertEquals("8", r.get("Class"));
        d.close();
    }

    /**
     * Searches only the grid's laid-out children, so a row outside the visible area is not found;
     * a missing name fails with an AssertionError that names the child.
     */
    static View row(Driver d, String child) {
        GridView g = d.current().findViewById(d.id("griddetails"));
        for (int i = 0; i < g.getChildCount(); i++) {
            View r = g.getChildAt(i);
            if (((TextView) r.findViewById(d.id("tvchildname"))).getText().toString().equals(child)) return r;
        }
        throw new AssertionError("no row " + child);
    }
}
