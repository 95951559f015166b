/*
 * Launches the app on a clean install and checks that Splash shows the app name in its title bar.
 * It must still be in front after 1500 ms and give way to Login by 2200 ms.
 */
package com.zenmevia.educategirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void cleanInstallShowsSplashThenLogin() {
        Driver d = new Driver();
        Activity splash = d.launch();
        assertTrue(String.valueOf(splash), splash instanceof Splash);
        assertEquals(splash.getString(R.string.app_name), ((TextView) d.find("tVTitleBarName")).getText().toString());
        d.settle(1500);
        assertTrue(String.valueOf(d.current()), d.current() instanceof Splash);
        d.settle(700);
        assertTrue(String.valueOf(d.current()), d.current() instanceof Login);
        d.close();
    }
}
