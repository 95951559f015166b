/*
 * Checks what follows a day login on ProgramSelection. The field programme opens Dashboard, first
 * with an enrolment summary dialog that must be closed. The tiles shown must then equal, in order,
 * the Menu_id of each backend MstMobileUserRight row with Flag 1 and view_status 1. The camp
 * programme opens DashboardNew. From each hub the MENU button leads back to ProgramSelection, and
 * from there to EntryScreen.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.zenmevia.educategirl.Dashboard;
import com.zenmevia.educategirl.DashboardNew;
import com.zenmevia.educategirl.ProgramSelection;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a programme on ProgramSelection, and the hubs' home buttons. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {
    private Driver d;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (d != null) d.close();
        Backend.stop();
    }

    @Test
    public void fieldProgrammeShowsTheTilesOfTheUsersRights() {
        d = Session.signIn();
        Session.startDay(d);
        d.tap("btnfieldprogram");
        Session.expect(d, Dashboard.class);
        // ProgramSelection passes EnrollDialog "1": with the LBL lookup and the enrolment right, the summary opens
        Dialog summary = d.dialog();
        assertNotNull(summary);
        assertNotNull(summary.findViewById(d.id("tv7")));
        // The summary is closed with its own button, then given 100 ms to settle before the tiles
        // are read.
        summary.findViewById(d.id("btn_close")).performClick();
        d.settle(100);
        List<Integer> rights = new ArrayList<>();
        for (Map<String, String> r : BackendServer.rows("MstMobileUserRight")) {
            // Rights are collected in backend row order, because assertArrayEquals compares
            // position by position against the tiles on screen.
            if (r.get("Flag").equals("1") && r.get("view_status").equals("1")) rights.add(Integer.parseInt(r.get("Menu_id")));
        }
        assertArrayEquals(rights.stream().mapToInt(Integer::intValue).toArray(), Session.tiles(d));
        assertTrue(d.screenText().contains("Sonpur"));
        d.tap("btnMENU");
        Session.expect(d, ProgramSelection.class);
    }

    @Test
    public void campProgrammeOpensDashboardNewAndComesBack() {
        d = Session.signIn();
        Session.startDay(d);
        Session.dashboardNew(d);
        assertTrue(d.current() instanceof DashboardNew);
        assertTrue(d.screenText().contains("Sonpur"));
        d.tap("btnMENU");
        Session.expect(d, ProgramSelection.class);
        d.tap("btnMENU");
        // A second MENU tap from ProgramSelection goes back to EntryScreen.
        assertEquals("EntryScreen", d.current().getClass().getSimpleName());
    }
}
