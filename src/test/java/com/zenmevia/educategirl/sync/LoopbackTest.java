package com.zenmevia.educategirl.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.authentication.Authentication;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ksoap2 stand-in and the backend stand-in over loopback, through the app's own sign-in check
 * (authentication/Authentication: user, the password stored in MstUser, the device id). The downloads and uploads
 * the app drives over the same wire are in ModuleDownloadTest, RetentionVillageTest, RefreshTest and UploadTest.
 */
@RunWith(RobolectricTestRunner.class)
public class LoopbackTest {
    private static final String REFUSED = "अमान्य यूजरनेम/पासवर्ड";

    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Runs one sign-in check from the screen on top; returns the flags its listener got (empty when refused). */
    private static List<Integer> check(Driver d, int flag) {
        List<Integer> got = new ArrayList<>();
        Authentication auth = new Authentication((Activity) d.current());
        auth.setAuthListener(got::add);
        auth.authenticateUser("", "", flag);
        d.until(() -> !got.isEmpty() || Session.alertText(d) != null);
        return got;
    }

    @Test
    public void signInCheckAcceptsTheStoredPasswordAndTheBoundDeviceOnly() {
        Driver d = Session.signIn();
        // the first sign-in bound this device to the account on the server
        assertEquals(Session.DEVICE_ID, BackendServer.user(Session.USER).get("IMEI"));

        assertEquals(List.of(7), check(d, 7));
        assertNull(Session.alertText(d));

        SyncSteps.sql(d, "update MstUser set password='north@999' where UserName=?", Session.USER);
        assertEquals(List.of(), check(d, 7));
        assertEquals(REFUSED, Session.alertText(d));
        d.tap("btn_ok");

        SyncSteps.sql(d, "update MstUser set password=? where UserName=?", Session.PASSWORD, Session.USER);
        ((Global) d.app).setImei("358240059999999");
        assertEquals(List.of(), check(d, 7));
        assertEquals(REFUSED, Session.alertText(d));
        d.close();
    }

    @Test
    public void anUnreachableServerIsARefusedCheck() {
        Driver d = Session.signIn();
        Backend.stop();
        assertEquals(List.of(), check(d, 2));
        assertEquals(REFUSED, Session.alertText(d));
        d.close();
    }
}
