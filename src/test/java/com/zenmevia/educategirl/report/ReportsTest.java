package com.zenmevia.educategirl.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.ReportWeekly;
import com.zenmevia.educategirl.Report_Data_Select;
import com.zenmevia.educategirl.enrollcvreport.EnrollCVSummary;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weekly report from the report address, and the enrolment/CV summary. */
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

    /**
     * A village visit and a school visit dated on two days of the last week, uploaded: the weekly report shows the two
     * days, dated, each with its village, the schools visited and counts, and so does the next one, downloaded again in
     * place of the first.
     */
    @Test
    public void weeklyReportShowsTheDaysVisited() {
        LocalDate day1 = LocalDate.now().minusDays(2), day2 = day1.plusDays(1);
        Session.tile(Session.dashboard(Session.startDay(d)), 9).tap("btnNEW").tap("tv_date").date(day1.getYear(), day1.getMonthValue(), day1.getDayOfMonth()).tap("set");
        d.tap("radio_fc").tapText("GSS meeting").tapText("Enrolment drive").tapText("Attendance").type("etgssfemale", "12").type("etgssmale", "5").tap("btn_sumit").tap("btn_ok");
        Session.tile(d.tap("btnMENU"), 10).tap("btnNEW").pick("spin_school", "GUPS Sonpur").tap("radio_fc").type("et_fcname", "Asha").tap("radio_merge_no");
        d.tap("tv_date").date(day2.getYear(), day2.getMonthValue(), day2.getDayOfMonth()).tap("set").tapText("SAC update").tap("btn_sumit").tap("btn_ok");
        Session.expect(d.tap("btnMENU").tap("btnMENU").tap("btnMENU"), EntryScreen.class).tap("btnupload").runServices();
        d.tap("btnreport");
        for (int week = 1; week <= 2; week++) {
            Session.expect(d, Report_Data_Select.class);
            d.pick("spin_time", "Weekly");
            d.tap("tv_date1");
            d.tap("set");
            d.tap("btn_sumit");
            d.until(() -> d.current() instanceof ReportWeekly);

            assertEquals(2, new DataProvider(d.app).getMaxRecord("select count(*) from Tbl_Report"));
            // date, villages, their number, schools visited, their number, SIC (school visits), GSS, SAC update
            assertEquals(dayMonth(day1) + " Sonpur 1  0 0 1 0", cells("date1", "tv_nameofvillage1", "tv_noofvillageday1", "tv_nameschool1", "tv_nosclday1", "tv_sicday1", "tv_gsssday1", "tv_sacupdatereport1"));
            assertEquals(dayMonth(day2) + " Sonpur 1 GUPS Sonpur 1 1 0 1", cells("date2", "tv_nameofvillage2", "tv_noofvillageday2", "tv_nameschool2", "tv_nosclday2", "tv_sicday2", "tv_gsssday2", "tv_sacupdatereport2"));
            assertEquals("", cells("date3", "nameofvillage3"));
            d.back();
        }
    }

    /**
     * With visits on seven days the report shows the latest six, each dated; the sixth shows its own school count
     * (Dhaniya's 3 schools visited) and day 5 keeps Amarkot's 2.
     */
    @Test
    public void sixthDayShowsItsOwnSchoolCount() throws Exception {
        java.nio.file.Path seed = java.nio.file.Files.createTempDirectory("seed");
        for (java.io.File f : new java.io.File("stubs/server/seed").listFiles()) java.nio.file.Files.copy(f.toPath(), seed.resolve(f.getName()));
        java.nio.file.Path users = seed.resolve("users.csv");
        java.nio.file.Files.writeString(users, java.nio.file.Files.readString(users).replace("61113;61211;61212", "61211;61212;231111;61113"));
        String[] villages = {"61112", "61111", "61112", "61211", "61212", "231111", "61113"};
        for (int i = 0; i < 7; i++) {
            java.nio.file.Files.writeString(seed.resolve("tblActivityUpdate_Village.csv"), "VA-W" + i + "," + villages[i] + ",101,"
                    + LocalDate.now().minusDays(6 - i).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + ",,1,10,0,0,,,1\n", java.nio.file.StandardOpenOption.APPEND);
        }
        // visits to Amarkot's two schools yesterday and Dhaniya's three today (a school code is its village's and two digits)
        for (String sc : new String[] {"23111101", "23111102", "6111301", "6111302", "6111303"}) {
            java.nio.file.Files.writeString(seed.resolve("tblActivityUpdate_School.csv"), "SA-W" + sc + "," + sc.substring(0, sc.length() - 2) + ",101," + sc + ","
                    + LocalDate.now().minusDays(sc.length() - 7) + ",,,1,0,0,0,,,1\n", java.nio.file.StandardOpenOption.APPEND);
        }
        Backend.start(seed.toString());
        d.tap("btnreport");
        d.pick("spin_time", "Weekly");
        d.tap("tv_date1");
        d.tap("set");
        d.tap("btn_sumit");
        d.until(() -> d.current() instanceof ReportWeekly);
        assertEquals(dayMonth(LocalDate.now().minusDays(5)) + " Sonpur", cells("date1", "tv_nameofvillage1"));
        assertEquals(dayMonth(LocalDate.now()) + " Dhaniya", cells("date6", "tv_nameofvillage6"));
        assertEquals("2", d.<TextView>find("tv_nnosclday5").getText().toString());
        assertEquals("3", d.<TextView>find("tv_nnosclday6").getText().toString());
    }

    String dayMonth(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("dd-MMM", Locale.ENGLISH));
    }

    String cells(String... ids) {
        String s = "";
        for (String id : ids) s += " " + d.<TextView>find(id).getText();
        return s.trim();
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
