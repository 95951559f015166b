package com.zenmevia.educategirl.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.ReportWeekly;
import com.zenmevia.educategirl.Report_Data_Select;
import com.zenmevia.educategirl.enrollcvreport.EnrollCVSummary;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 69 and 70: the weekly report from the report address, and the enrolment/CV summary. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    Driver d;

    @Before
    public void up() throws Exception {
        Backend.start();
        d = Session.signIn();
    }

    @After
    public void down() {
        d.close();
        Backend.stop();
    }

    String alert() {
        android.app.Dialog dl = d.dialog();
        TextView t = dl == null ? null : dl.findViewById(d.id("txt_alert_message"));
        return t == null ? null : t.getText().toString();
    }

    /** The weekly report shows the user's villages, and so does the next one, downloaded again in place of the first. */
    @Test
    public void weeklyReportOfTheUsersVillages() {
        d.tap("btnreport");
        for (int week = 1; week <= 2; week++) {
            Session.expect(d, Report_Data_Select.class);
            d.pick("spin_time", "Weekly");
            d.tap("tv_date1");
            d.tap("set");
            d.tap("btn_sumit");
            d.until(() -> d.current() instanceof ReportWeekly);

            assertEquals(5, new DataProvider(d.app).getMaxRecord("select count(*) from Tbl_Report"));
            String shown = d.screenText();
            for (String village : new String[] {"Sonpur", "Kesarpura", "Dhaniya", "Bhimgarh", "Lalpura"}) {
                assertTrue(village, shown.contains(village));
            }
            d.back();
        }
    }

    /** With six villages the sixth day shows its own school count (Dhaniya's 3) and day 5 keeps Amarkot's 2. */
    @Test
    public void sixthDayShowsItsOwnSchoolCount() throws Exception {
        java.nio.file.Path seed = java.nio.file.Files.createTempDirectory("seed");
        for (java.io.File f : new java.io.File("stubs/server/seed").listFiles()) java.nio.file.Files.copy(f.toPath(), seed.resolve(f.getName()));
        java.nio.file.Path users = seed.resolve("users.csv");
        java.nio.file.Files.writeString(users, java.nio.file.Files.readString(users).replace("61113;61211;61212", "61211;61212;231111;61113"));
        Backend.start(seed.toString());
        d.tap("btnreport");
        d.pick("spin_time", "Weekly");
        d.tap("tv_date1");
        d.tap("set");
        d.tap("btn_sumit");
        d.until(() -> d.current() instanceof ReportWeekly);
        assertEquals("2", d.<TextView>find("tv_nnosclday5").getText().toString());
        assertEquals("3", d.<TextView>find("tv_nnosclday6").getText().toString());
    }

    @Test
    public void aReportWithoutTimePeriodIsRefused() {
        d.tap("btnreport");
        d.tap("btn_sumit");

        assertEquals(d.app.getString(R.string.select2timesee), alert());
        Session.expect(d, Report_Data_Select.class);
        assertEquals(0, new DataProvider(d.app).getMaxRecord("select count(*) from Tbl_Report"));
    }

    @Test
    public void enrolmentSummaryCountsTheClustersGirls() {
        // the enrolment download brings the CV rows of fc_north's villages 61111 and 61211
        d.tap("btndownload");
        d.tapText("नामांकन डाउनलोड");
        d.tap("btn_yes");
        d.settle(1000);
        d.until(() -> d.dialog() != null && d.dialog().findViewById(d.id("btn_ok")) != null);
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.tap("btnenrollcv");
        Session.expect(d, EnrollCVSummary.class);
        d.settle(300);
        TextView universe = d.find("tvenroluniverse");
        // tblContactTarget of the cluster's villages 61111, 61112, 61113: 40 + 30 + 20.
        assertEquals("90", universe.getText().toString());
        d.pick("spin_villages", "Sonpur");
        assertEquals("40", universe.getText().toString());
        d.tap("cb5_6");
        assertEquals("15", universe.getText().toString());
        d.tap("tabCVSummary");
        assertTrue(d.find("llCVSummary").isShown());
        // Sonpur: EN61111002 (corrections in all four fields) and EN61111005 (high risk, not enrolled) at 6111101
        assertEquals("1 2 50% 1 1 1 1 1", cv());
        d.pick("spin_villages", "All");
        // "All": schools and girls of the whole CV table (+ EN61211004 at 6121101), high risk and errors of the cluster
        assertEquals("2 3 33% 1 1 1 1 1", cv());
        assertEquals(android.graphics.Color.RED, ((android.graphics.drawable.ColorDrawable) d.find("tvRAGStatus").getBackground()).getColor());
    }

    String cv() {
        String s = "";
        for (String v : new String[] {"tvHowManySchoolVerified", "tvHowManyGirlsVerified", "tvErrorRate", "tvGirlsDobErrors", "tvGirlsEnrollDateError", "tvGirlsClassErrors", "tvGirlsSRErrors", "tvGirlsAbsentInSchool"})
            s += " " + ((TextView) d.find(v)).getText();
        return s.trim();
    }
}
