/*
 * Tests the enrolment search screen opened from Dashboard tile 74. One test runs the enrolment
 * download first and then searches two Sonpur schools, one with enrolled children and one without.
 * The other test skips the download, checks the status spinner's entries, and returns to the
 * Dashboard with the back key.
 */
package com.zenmevia.educategirl.enrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.Spinner;
import com.zenmevia.educategirl.Dashboard;
import com.zenmevia.educategirl.Enroll_School;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legacy enrolment search, reached from its Dashboard tile and left by the back key. */
@RunWith(RobolectricTestRunner.class)
public class EnrolSearchTest {
    /**
     * Each test starts with Backend started and stops it afterwards, so one test's downloads
     * cannot be seen by the next.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** After the enrolment download, the enrolled children of the picked school are listed; a school with none says nothing was found. */
    @Test
    public void enrolledChildrenOfThePickedSchoolAreListed() {
        Driver d = Session.signIn();
        d.tap("btndownload");
        d.tapText("नामांकन डाउनलोड");
        d.tap("btn_yes");
        // The tap on OK is held back until the download's notice dialog carries that button;
        // tapping earlier would miss the dialog.
        d.until(() -> d.dialog() != null && d.dialog().findViewById(d.id("btn_ok")) != null);
        d.tap("btn_ok");
        // btnMENU leaves the download screen so that startDay and dashboard can open the day from
        // the entry screen.
        d.tap("btnMENU");
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 74);
        d.choose("villages", "Sonpur");
        d.choose("schname", "GPS Sonpur");
        d.choose("enstatus", "Enrolled");
        d.tap("btn_search");
        GridView grid = d.find("griddetails");
        // The grid's adapter count is the number of children found: Raju and Sunita for GPS
        // Sonpur.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(d.screenText(), d.screenText().contains("Raju") && d.screenText().contains("Sunita"));
        d.choose("schname", "GUPS Sonpur");
        d.tap("btn_search");
        // Only the school is changed and the search repeated; GUPS Sonpur has no enrolled child,
        // so an alert with the norecordfound text is expected.
        assertEquals(d.app.getString(R.string.norecordfound), Session.alertText(d));
    }

    @Test
    public void searchScreenOffersTheEnrolmentStatusesAndReturnsToDashboard() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 74);
        Session.expect(d, Enroll_School.class);
        Spinner status = d.find("enstatus");
        // Three spinner entries, of which only positions 1 and 2, the two statuses, are checked by
        // text.
        assertEquals(3, status.getAdapter().getCount());
        assertEquals("Enrolled", status.getAdapter().getItem(1));
        assertEquals("Not enrolled", status.getAdapter().getItem(2));
        d.choose("enstatus", "Not enrolled");
        // Without any download, searching for "Not enrolled" must keep the user on Enroll_School.
        d.tap("btn_search");
        Session.expect(d, Enroll_School.class);
        // The back key from the search screen returns to the Dashboard rather than to some earlier
        // screen.
        d.back();
        Session.expect(d, Dashboard.class);
    }
}
