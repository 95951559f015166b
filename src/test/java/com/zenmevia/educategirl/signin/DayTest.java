/*
 * Tests the working day on EntryScreen under Robolectric, with ShadowLocationServices shadowing
 * the instrumented com.google.android.gms.location package. A day login through Session.startDay
 * must write one Tbl_User_Login row, set IsLogout to 1 and set Global's village. A day logout must
 * fill the logout columns and set IsLogout back to 0. Other tests cover the refusal without a
 * village, the path with no location fix where the day starts on the third tap, and relaunching
 * into an open day or the hub. One test checks that each hub button opens its screen and that
 * upload starts the ExportData service.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.ProgramSelection;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The working day on EntryScreen, and Splash's way back into it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class DayTest {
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

    private List<HashMap<String, String>> logins() {
        // Returns every Tbl_User_Login row as a map from column name to string value.
        return new DataProvider(d.app).getDynamicVal("select * from Tbl_User_Login");
    }

    private int isLogout() {
        // Returns -1 when IsLogout was never written, so an unset flag can be told apart from 0 or
        // 1.
        return d.app.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).getInt("IsLogout", -1);
    }

    @Test
    public void dayLoginWritesTheDayAndOpensProgramSelection() {
        d = Session.signIn();
        Session.startDay(d);
        List<HashMap<String, String>> rows = logins();
        assertEquals(1, rows.size());
        assertEquals("61111", rows.get(0).get("Villagecode"));
        assertEquals("101", rows.get(0).get("UserID"));
        assertEquals(String.valueOf(Session.LAT), rows.get(0).get("LatitudeLogin"));
        // A position was available, so no weak-signal alerts are counted.
        assertEquals("0", rows.get(0).get("NoOFcount2LatlonAlertLogin"));
        assertEquals(1, isLogout());
        assertEquals("61111", ((Global) d.app).getsGlobalVillage());
        assertTrue(d.screenText().contains("Sonpur"));
    }

    @Test
    public void dayLogoutClosesTheDay() {
        d = Session.signIn();
        Session.startDay(d);
        d.tap("btnMENU");
        Session.expect(d, EntryScreen.class);
        // While a day is open the day-login button is hidden; the logout test checks that it is
        // visible again afterwards.
        assertEquals(View.GONE, d.find("btnlogin").getVisibility());
        d.tap("btnlogout");
        d.tap("btn_yes");
        assertTrue(Session.alert(d, R.string.dayloggedout));
        HashMap<String, String> row = logins().get(0);
        assertTrue(row.get("LogoutTime").length() > 0);
        assertEquals(String.valueOf(Session.LAT), row.get("LatitudeLogout"));
        assertEquals("0", row.get("IsCamp"));
        assertEquals(0, isLogout());
        assertEquals(View.VISIBLE, d.find("btnlogin").getVisibility());
    }

    @Test
    public void dayLoginWithoutAVillageIsRefused() {
        d = Session.signIn();
        // A location is set but no village is picked, so only the village check can refuse this
        // login.
        d.location(Session.LAT, Session.LON);
        d.tap("btnlogin");
        assertTrue(Session.alert(d, R.string.selectvillage));
        assertEquals(0, logins().size());
        assertTrue(d.current() instanceof EntryScreen);
    }

    @Test
    public void withoutAFixTheDayStartsAfterTwoWeakSignalAlerts() {
        d = Session.signIn();
        Session.device(d);
        d.pick("spin_village", "1");
        // the safety check of the day first
        d.tap("btnlogin");
        d.tap("btn_ok");
        d.type("et_age", "30");
        d.type("et_block", "Block");
        d.type("et_district", "District");
        d.type("et_mobile", "9876543210");
        d.type("et_name", "Asha");
        d.type("et_emermobile", "9876543211");
        d.pick("spin_health", "1");
        d.pick("spin_safety", "1");
        d.pick("spin_stay", "1");
        d.tap("btn_save");
        d.tap("btn_ok");
        // The village is picked again after the safety form, before the login attempts.
        d.pick("spin_village", "1");
        // The first two taps each raise the weak-signal alert and write no row; the third starts
        // the day, which stores a count of 2 and an empty LatitudeLogin.
        for (int i = 0; i < 2; i++) {
            d.tap("btnlogin");
            assertTrue(Session.alert(d, R.string.weakgpssignal));
            d.tap("btn_ok");
            assertEquals(0, logins().size());
        }
        d.tap("btnlogin");
        Session.expect(d, ProgramSelection.class);
        assertEquals("2", logins().get(0).get("NoOFcount2LatlonAlertLogin"));
        assertEquals("", logins().get(0).get("LatitudeLogin"));
    }

    @Test
    public void splashReopensTheOpenDayOrTheHub() {
        d = Session.signIn();
        Session.startDay(d);
        // Closing the Driver and launching a new one starts the app afresh, and the 2500 ms settle
        // lets the launch screen pass control onward.
        d.close();
        d = new Driver();
        d.launch();
        d.settle(2500);
        Session.expect(d, ProgramSelection.class);
        assertEquals("fc_north", ((Global) d.app).getSglobalUser());
        assertEquals("61111", ((Global) d.app).getsGlobalVillage());
        d.tap("btnMENU");
        d.tap("btnlogout");
        d.tap("btn_yes");
        // Once the day is logged out, the same relaunch lands on the hub showing the user name and
        // full name.
        d.close();
        d = new Driver();
        d.launch();
        d.settle(2500);
        Session.expect(d, EntryScreen.class);
        assertTrue(d.screenText().contains("fc_north - Asha Verma"));
    }

    @Test
    public void theHubOpensTheUtilityScreens() {
        d = Session.signIn();
        // Pairs of a button id and the simple class name of the screen that button must open.
        String[][] buttons = {{"btndownload", "Download_In_Menu"}, {"btnchangepassword", "Change_Password"},
                {"btnchangevillage", "Change_Village_Block"}, {"btnsafety", "SafetySecurity"},
                {"btnreport", "Report_Data_Select"}, {"btnenrollcv", "EnrollCVSummary"},
                {"btngkpreport", "GkpReportActivity"}, {"btnlearning", "LearningSection"},
                {"btnplanner", "VillageRound2List"}, {"btntravel", "TravelManagementDashboard"}};
        for (String[] b : buttons) {
            d.start(EntryScreen.class);
            // Cleared before each tap so earlier launches do not carry over.
            d.started.clear();
            d.tap(b[0]);
            // The button id serves as the failure message, naming the button that opened the wrong
            // screen.
            assertEquals(b[0], b[1], d.current().getClass().getSimpleName());
        }
        d.start(EntryScreen.class);
        // Upload starts a service rather than a screen, so the first service intent recorded after
        // clearing must target ExportData.
        d.services.clear();
        d.tap("btnupload");
        assertEquals("com.zenmevia.educategirl.ExportData", d.services.get(0).getComponent().getClassName());
    }
}
