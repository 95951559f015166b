/*
 * A Robolectric test of the GKP report for a facilitator signed in on the phone her account is
 * bound to. After the GKP download it opens the report and checks the one school's row: its level,
 * its session count and its last session date. It then taps the count and checks the dialog that
 * lists the session. text reads a labelled text out of any row view.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.zenmevia.educategirl.gkpreport.GkpReportActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GKP report of the user's GKP schools (sessions held, last session, its list). */
@RunWith(RobolectricTestRunner.class)
public class GkpReportTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** fc_south's GPS Amarkot held one Hindi session after its baseline: the report counts it and lists it. */
    @Test
    public void reportsTheSessionsOfEachSchool() {
        // fc_south's account is bound to her phone.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "358240051111110");
        // The ANDROID_ID must already be set before signIn, because the account is bound to that
        // device.
        Driver d = Session.signIn("fc_south", "south@123");
        Steps.download(d, "जीकेपी डाउनलोड");
        d.tap("btngkpreport");
        Session.expect(d, GkpReportActivity.class);
        // The pause lets the report fill its grid before the rows are read.
        d.settle(300);
        GridView schools = d.find("gridGkpReportList");
        assertEquals(1, schools.getAdapter().getCount());
        View row = schools.getChildAt(0);
        // The school is shown as its name followed by its code in brackets.
        assertEquals("GPS Amarkot (20023111101)", text(d, row, "tvGKPSchool"));
        assertEquals("सृजन/बोध", text(d, row, "tvLevel"));
        assertEquals("1", text(d, row, "tvTotalSession"));
        assertEquals("01-08-2025", text(d, row, "tvLastSessionDate"));
        // Tapping the session count opens a dialog, so the session grid is looked up in the
        // dialog's views, not in the activity's.
        row.findViewById(d.id("tvTotalSession")).performClick();
        d.settle(300);
        GridView sessions = d.dialog().findViewById(d.id("gridGkp"));
        assertEquals(1, sessions.getAdapter().getCount());
        // The row is built by calling the adapter directly, so it exists even if the dialog's grid
        // has not laid out any children yet.
        View s = sessions.getAdapter().getView(0, null, sessions);
        assertEquals("Main Session 1", text(d, s, "tvSession"));
        assertEquals("सृजन", text(d, s, "tvLevel"));
        assertEquals("01-08-2025", text(d, s, "tvsession_date"));
        assertTrue(d.screenText().contains("Amarkot"));
        d.close();
    }

    /**
     * Looks the id up by resource name through d.id; it fails with a NullPointerException if the
     * row lacks that id, and with a ClassCastException if the view is not a TextView.
     */
    static String text(Driver d, View row, String id) {
        return ((TextView) row.findViewById(d.id(id))).getText().toString();
    }
}
