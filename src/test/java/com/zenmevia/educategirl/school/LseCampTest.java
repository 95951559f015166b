/*
 * Runs the village's life-skill camp under Robolectric. Each test opens a new GPS Sonpur visit,
 * ticks the life-skill session and enters the camp hub, then registers Sunita and lands on daily
 * attendance. The tests then choose the doer and the game, mark rows of the griddetails grid and
 * save. They read the stored rows back from tblLCGChildRegistration and tblLSGChildAttendance
 * through SchoolSteps.rows. The backend is started before each test and stopped after it, so each
 * one begins from the seeded state.
 */
package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import com.zenmevia.educategirl.AddLSGChildRegistration;
import com.zenmevia.educategirl.LSECamp;
import com.zenmevia.educategirl.LSGChildRegistration;
import com.zenmevia.educategirl.LSGDailyAttendance;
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

/** A girl registered in the village's life-skill (LSE) camp, opened from the school visit's life-skill section, then marked at the camp. */
@RunWith(RobolectricTestRunner.class)
public class LseCampTest {
    @Before
    public void up() throws Exception {
        // Restarting the backend for every test keeps registrations and attendance from one test
        // out of the next.
        Backend.start();
    }

    @After
    public void down() {
        // JUnit runs this after a failing test too, so the backend is stopped either way.
        Backend.stop();
    }

    static Driver lseCamp() {
        // No module download is needed: the camp works from the seeded visit list.
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList());
        SchoolSteps.tick(d, "gridactivity", "Life skill session");
        d.tap("btn_lsecamp");
        // The visit must have the life-skill session ticked before btn_lsecamp; expect fails
        // unless the LSECamp screen is in front.
        return Session.expect(d, LSECamp.class);
    }

    /** Registers Sunita (13, enrolled in class 8 at GUPS Sonpur, new to the games this year) and goes back to the camp hub. */
    static Driver registerGirl(Driver d) {
        d.tap("btn_reg");
        Session.expect(d, AddLSGChildRegistration.class);
        d.tap("btnNEW");
        Session.expect(d, LSGChildRegistration.class);
        d.pick("spin_participate", "नही");
        d.type("et_childname", "Sunita");
        d.type("et_fathername", "Harilal");
        d.type("et_mauhalla", "Ward 3");
        d.pick("spin_gender", "महिला");
        // With the birth date not available, etdob is typed as an age in years, and 13 is read
        // back below as Age 13.
        d.pick("spin_dobavailability", "नही");
        // Waits so the pick is handled before the next field is typed.
        d.settle(200);
        d.type("etdob", "13");
        d.pick("spin_category", "General");
        d.pick("spin_status", "1");
        d.settle(200);
        d.type("etschoolname", "GUPS Sonpur");
        // The class item picked as 3 is what the test below finds stored as Class 8.
        d.pick("spin_class", "3");
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        d.tap("btn_ok");
        Session.expect(d, AddLSGChildRegistration.class);
        d.tap("btnMENU");
        d.tap("btn_att");
        // Returns on the attendance screen, so callers can mark rows at once.
        return Session.expect(d, LSGDailyAttendance.class);
    }

    @Test
    public void girlIsRegisteredAndMarkedAtTheCamp() {
        Driver d = registerGirl(lseCamp());
        // Row 0 is enough, because only one girl has been registered here.
        HashMap<String, String> girl = SchoolSteps.rows(d, "select * from tblLCGChildRegistration").get(0);
        assertEquals("Sunita", girl.get("ChildName"));
        assertEquals("61111", girl.get("VillageCode"));
        assertEquals("13", girl.get("Age"));
        assertEquals("8", girl.get("Class"));

        // Choosing the FC is what the saved row records as ActivityDoneBy 1.
        d.tap("radiofc");
        d.pick("spinActivity", "Kho-kho");
        d.settle(300);
        d.<GridView>find("griddetails").getChildAt(0).findViewById(d.id("radiopresent")).performClick();
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        d.tap("btn_ok");
        Session.expect(d, LSECamp.class);
        List<HashMap<String, String>> att = SchoolSteps.rows(d, "select * from tblLSGChildAttendance");
        assertEquals(1, att.size());
        assertEquals(girl.get("UniqueChildLSGCode"), att.get(0).get("UniqueChildLSGCode"));
        // Present 1 comes from the present radio, Game 1 from Kho-kho and ActivityDoneBy 1 from
        // the FC choice.
        assertEquals("1", att.get(0).get("Present"));
        assertEquals("1", att.get(0).get("Game"));
        assertEquals("1", att.get(0).get("ActivityDoneBy"));
    }

    /** Two girls registered: the first marked present, the second absent; both are saved. */
    @Test
    public void attendanceOfTwoGirlsIsSaved() {
        Driver d = registerGirl(lseCamp());
        // Closing attendance leads back to the camp hub, which is where registerGirl starts with
        // btn_reg.
        d.tap("btn_close");
        registerGirl(d);
        d.tap("radiofc");
        d.pick("spinActivity", "Kho-kho");
        // This plain tap marks the first girl present; the second row is reached through its own
        // view in the grid.
        d.tap("radiopresent");
        d.<GridView>find("griddetails").getChildAt(1).findViewById(d.id("radionotpresent")).performClick();
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        // Ordering by Present fixes the string: 1 for the girl marked present and 2 for the one
        // marked absent.
        assertEquals("[{p=1}, {p=2}]", SchoolSteps.rows(d, "select Present p from tblLSGChildAttendance order by Present").toString());
    }

    /** Attendance without the game played is refused, and nothing is stored. */
    @Test
    public void attendanceWithoutGameIsRefused() {
        Driver d = registerGirl(lseCamp());
        // The doer is chosen and a row is marked, so the missing game is the only gap left for the
        // alert to name.
        d.tap("radiofc");
        d.<GridView>find("griddetails").getChildAt(0).findViewById(d.id("radiopresent")).performClick();
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.selectgame));
        assertEquals(0, SchoolSteps.rows(d, "select * from tblLSGChildAttendance").size());
    }
}
