/*
 * Robolectric tests that open a new office day from the Dashboard's office tile and check what
 * reaches TblActivityUpdate_Office. Backend is started before each test and stopped after it.
 * newOfficeDay sets the device's location before tapping btnNEW, so a saved row can carry that
 * position. One test ticks the FC box and expects a stored row; the other leaves it unticked and
 * expects a refusal with nothing stored.
 */
package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;

import com.zenmevia.educategirl.Office;
import com.zenmevia.educategirl.Office_Activity_list;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An office day logged from the Dashboard's office tile, at the position the device's GPS reports. */
@RunWith(RobolectricTestRunner.class)
public class OfficeDayTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private Driver newOfficeDay() {
        Driver d = Steps.dashboard();
        Session.tile(d, 12);
        Session.expect(d, Office_Activity_list.class);
        // These coordinates come back as the strings "26.9155" and "75.7912" in the stored
        // Latitude and Longitude columns.
        d.location(26.9155, 75.7912);
        d.tap("btnNEW");
        return Session.expect(d, Office.class);
    }

    @Test
    public void otherOfficeWorkIsStoredWithThePosition() {
        Driver d = newOfficeDay();
        d.type("otherplease", "Monthly report");
        d.tap("checkfcotherplease");
        d.tap("btn_sumit");
        // btn_ok dismisses the save alert; only after it is the list screen expected.
        d.tap("btn_ok");
        Session.expect(d, Office_Activity_list.class);
        HashMap<String, String> o = Steps.rows(d, "select * from TblActivityUpdate_Office").get(0);
        assertEquals("Monthly report", o.get("Other_specify"));
        assertEquals("1", o.get("Other_FC"));
        assertEquals("26.9155", o.get("Latitude"));
        assertEquals("75.7912", o.get("Longitude"));
        // The list's grid then holds exactly the one saved office day.
        assertEquals(1, ((android.widget.GridView) d.find("griddetails")).getAdapter().getCount());
        d.close();
    }

    @Test
    public void otherWorkWithoutTheFcBoxIsRefused() {
        Driver d = newOfficeDay();
        d.type("otherplease", "Monthly report");
        d.tap("btn_sumit");
        // Without checkfcotherplease ticked, submitting shows the selfcortb message instead of
        // saving.
        assertEquals(d.app.getString(com.zenmevia.educategirl.R.string.selfcortb), Steps.alert(d));
        assertEquals(0, Steps.rows(d, "select * from TblActivityUpdate_Office").size());
        d.close();
    }
}
