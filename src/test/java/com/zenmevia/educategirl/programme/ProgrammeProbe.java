package com.zenmevia.educategirl.programme;

import android.app.Activity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeProbe {
    @Test
    public void probe() throws Exception {
        String[] names = System.getProperty("probe.classes", "").split(",");
        ProbeFixture.seed(new Driver());
        for (String n : names) {
            Driver d = new Driver();
            try {
                ((com.zenmevia.educategirl.Global) d.app).setGlobalschoolcodeGKP("S6111102");
                ((com.zenmevia.educategirl.Global) d.app).setGlobalsGKPLevelID("2");
                ((com.zenmevia.educategirl.Global) d.app).setGlobalschoolnameGKP("GUPS Sonpur");
                d.location(26.9, 75.8);
                @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                d.start(c);
                System.out.println("OK " + n + " -> " + d.current() + "\n" + d.screenText().replace('\n', '|'));
            } catch (Throwable t) {
                System.out.println("FAIL " + n + " " + t);
                for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.zenmevia")) System.out.println("   at " + e);
                Throwable c = t.getCause();
                while (c != null) { System.out.println(" cause " + c); for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.zenmevia")) System.out.println("   at " + e); c = c.getCause(); }
            }
            d.close();
        }
    }
}
