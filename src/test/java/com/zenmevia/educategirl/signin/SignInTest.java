/*
 * Checks sign-in through Login against a local backend server that is started for each test and
 * stopped after it. Session.signIn covers the normal path, and the other tests drive Login by hand
 * after Session.device, launch and typed credentials. A good sign-in is checked in MstUser, the
 * Global application fields, three preference files and the server's record of the device id. A
 * refusal is checked by its alert, by staying on Login and by nothing being stored. One test picks
 * English and follows it through to a meeting list.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.Login;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in through Login against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Both refusal tests compare the whole alert with this text using equals, so any change in its
     * wording fails them.
     */
    static final String INVALID = "\u0905\u092e\u093e\u0928\u094d\u092f \u092f\u0942\u091c\u0930\u0928\u0947\u092e/\u092a\u093e\u0938\u0935\u0930\u094d\u0921";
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

    /**
     * getMaxRecord is given a count(*) query, so it returns that single number.
     */
    private int count(String sql) {
        return new DataProvider(d.app).getMaxRecord(sql);
    }

    @Test
    public void signInKeepsTheUserAndTheSessionValues() {
        d = Session.signIn();
        assertTrue(d.current() instanceof EntryScreen);
        DataProvider db = new DataProvider(d.app);
        assertEquals(1, count("select count(*) from MstUser"));
        // The password is kept exactly as typed for fc_north.
        assertEquals("north@123", db.getRecord("select password from MstUser where UserName='fc_north'"));
        Global g = (Global) d.app;
        assertEquals("fc_north", g.getSglobalUser());
        assertEquals(101, g.getsGobalUserID());
        assertEquals("6", g.getStateCode());
        // The default of 0 means a missing key fails the check rather than passing it.
        assertEquals(1, d.app.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE).getInt("IsLogic", 0));
        assertEquals("fc_north", d.app.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).getString("setSglobalUser", ""));
        assertEquals("61", d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).getString("DistrictCode", ""));
        // the device id is bound to the user at the first sign-in
        assertEquals(Session.DEVICE_ID, g.getImei());
        // The server records the same device id, so the binding is held on both sides.
        assertEquals(Session.DEVICE_ID, BackendServer.user("fc_north").get("IMEI"));
        // The header joins the user name and the employee name with " - ".
        assertTrue(d.screenText().contains("fc_north - Asha Verma"));
    }

    /** English (language id 0) is kept for the next start, and the office day's meeting list shows the English topics. */
    @Test
    public void englishChosenAtSignInIsKeptAndShowsTheEnglishTopics() {
        // Login is driven by hand here so a language can be picked before signing in.
        d = new Driver();
        Session.device(d);
        d.launch();
        // Gives the launch screen 2.5 s of app time before the sign-in fields are used.
        d.settle(2500);
        d.type("username", Session.USER);
        d.type("password", Session.PASSWORD);
        d.pick("spin_language", "English");
        d.tap("btnsignin");
        // The download after sign-in may run on plain threads that settle does not wait for, so
        // until polls for its alert.
        d.until(() -> Session.alertText(d) != null);
        assertTrue(Session.alert(d, R.string.datadownloadserver));
        d.tap("btn_ok");
        d.tap("btnMENU");
        Session.expect(d, EntryScreen.class);
        Global g = (Global) d.app;
        assertEquals(0, g.getiGlobalLangID());
        assertEquals("en", g.getsGlobalCHangeLangString());
        // The default of 1 proves that a 0 was really stored, not just defaulted.
        assertEquals(0, d.app.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).getInt("setiGlobalLangID", 1));
        assertEquals("en", d.app.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
        // Starts the office day, then walks through the dashboard to the meeting list.
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 12);
        d.tap("btnNEW");
        d.tap("tvmeeting");
        String shown = d.screenText();
        assertTrue(shown, shown.contains("Monthly review meeting") && shown.contains("Block team meeting"));
        // The screen text is passed as the assertion message, so a failure shows what was on
        // screen.
        assertTrue(shown, !shown.contains("Option 1"));
    }

    @Test
    public void wrongPasswordShowsTheCodesMessage() {
        d = new Driver();
        Session.device(d);
        d.launch();
        d.settle(2500);
        d.type("username", "fc_north");
        // The password is off by its last character from the one that succeeds.
        d.type("password", "north@124");
        d.tap("btnsignin");
        assertEquals(INVALID, Session.alertText(d));
        assertTrue(d.current() instanceof Login);
        // A refused sign-in stores no user and leaves IsLogic unset.
        assertEquals(0, count("select count(*) from MstUser"));
        assertEquals(0, d.app.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE).getInt("IsLogic", 0));
    }

    @Test
    public void aUserBoundToAnotherDeviceIsRefused() {
        d = new Driver();
        Session.device(d);
        d.launch();
        d.settle(2500);
        // fc_south is bound to a device id other than the one Session.device sets, so correct
        // credentials are still refused.
        d.type("username", "fc_south");
        d.type("password", "south@123");
        d.tap("btnsignin");
        assertEquals(INVALID, Session.alertText(d));
        assertTrue(d.current() instanceof Login);
    }

    @Test
    public void emptyFieldsAreRefused() {
        d = new Driver();
        Session.device(d);
        d.launch();
        d.settle(2500);
        // The username is left empty, and it is checked before the password.
        d.type("password", "north@123");
        d.tap("btnsignin");
        assertTrue(Session.alert(d, R.string.enterusername));
        d.tap("btn_ok");
        d.type("username", "fc_north");
        // Clears the password that was typed before.
        d.type("password", "");
        d.tap("btnsignin");
        assertTrue(Session.alert(d, R.string.pwdblank));
        assertTrue(d.current() instanceof Login);
        // The server's IMEI for fc_north stays empty, so neither refused attempt bound the device.
        assertTrue(BackendServer.user("fc_north").get("IMEI").isEmpty());
    }
}
