/*
 * Checks the password-change flow under Robolectric. Each test signs in as fc_north, opens the
 * change screen from the hub and sends old, new and confirmation values through submit. The first
 * test follows a successful change into the local MstUser table, the backend user record and the
 * MyLogin preferences. It then signs in again to show that the old password is refused and the new
 * one accepted. The second test tries a wrong old password, two kinds of mismatch and a blank
 * pair, and checks that neither stored copy of the password changed.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Change_Password;
import com.zenmevia.educategirl.EntryScreen;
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

/** Change_Password against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    /**
     * Set by each test from Session.signIn, so tearDown closes it only when the test got that far
     * and a failure before sign-in raises no second error.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        // Backend.start runs before every test and Backend.stop after it in tearDown, so each
        // start has one matching stop.
        Backend.start();
    }

    @After
    public void tearDown() {
        if (d != null) d.close();
        Backend.stop();
    }

    private void submit(String old, String pw, String confirm) {
        d.type("oldpwd", old);
        d.type("newpwd", pw);
        d.type("confirmpwd", confirm);
        d.tap("btn_submit");
        // Waits until an alert with text is showing, because every submission in these tests ends
        // in an alert, whether success or refusal; callers then check which alert it is.
        d.until(() -> Session.alertText(d) != null);
    }

    private String stored() {
        // Reads the stored password straight from the local MstUser row for fc_north rather than
        // from the screen.
        return new DataProvider(d.app).getRecord("select password from MstUser where UserName='fc_north'");
    }

    @Test
    public void newPasswordIsStoredHereAndOnTheBackendAndNeededAtTheNextSignIn() {
        d = Session.signIn();
        d.tap("btnchangepassword");
        Session.expect(d, Change_Password.class);
        submit("north@123", "river#77", "river#77");
        assertTrue(Session.alert(d, R.string.pwdChangedSuccess));
        assertEquals("river#77", stored());
        assertEquals("river#77", BackendServer.user("fc_north").get("Password"));
        assertEquals("river#77", d.app.getSharedPreferences("MyLogin", Context.MODE_PRIVATE).getString("password", ""));
        d.tap("btn_ok");
        d.tap("btn_close");
        Session.expect(d, EntryScreen.class);

        d.start(Login.class);
        d.type("username", "fc_north");
        d.type("password", "north@123");
        d.tap("btnsignin");
        assertEquals(SignInTest.INVALID, Session.alertText(d));
        d.tap("btn_ok");
        d.type("password", "river#77");
        d.tap("btnsignin");
        Session.expect(d, EntryScreen.class);
    }

    @Test
    public void wrongOldPasswordMismatchAndBlankAreRefused() {
        d = Session.signIn();
        d.tap("btnchangepassword");
        submit("north@999", "river#77", "river#77");
        assertTrue(Session.alert(d, R.string.correctpwd));
        d.tap("btn_ok");
        submit("north@123", "river#77", "river#78");
        assertTrue(Session.alert(d, R.string.pwdnotmatch));
        d.tap("btn_ok");
        // This confirmation differs from the new password only in letter case, so the match must
        // be exact and case-sensitive.
        submit("north@123", "river#77", "River#77");
        assertTrue(Session.alert(d, R.string.pwdnotmatch));
        d.tap("btn_ok");
        submit("north@123", "", "");
        assertTrue(Session.alert(d, R.string.pwdblank));
        // After four refusals the local and backend passwords must both still be the original.
        assertEquals("north@123", stored());
        assertEquals("north@123", BackendServer.user("fc_north").get("Password"));
    }
}
