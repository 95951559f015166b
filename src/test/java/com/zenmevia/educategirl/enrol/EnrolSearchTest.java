package com.zenmevia.educategirl.enrol;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import com.zenmevia.educategirl.Dashboard;
import com.zenmevia.educategirl.Enroll_School;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 72: the legacy enrolment search, reached from its Dashboard tile and left by the back key. */
@RunWith(RobolectricTestRunner.class)
public class EnrolSearchTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void searchScreenOffersTheEnrolmentStatusesAndReturnsToDashboard() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 74);
        Session.expect(d, Enroll_School.class);
        Spinner status = d.find("enstatus");
        assertEquals(3, status.getAdapter().getCount());
        assertEquals("Enrolled", status.getAdapter().getItem(1));
        assertEquals("Not enrolled", status.getAdapter().getItem(2));
        d.choose("enstatus", "Not enrolled");
        d.tap("btn_search");
        Session.expect(d, Enroll_School.class);
        d.back();
        Session.expect(d, Dashboard.class);
    }
}
