package com.zenmevia.educategirl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import com.zenmevia.educategirl.support.ShadowMapView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Starts the app as a person would use it (not a test: Surefire's default run skips this class).
 * <pre>
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.activity=com.zenmevia.educategirl.X]
 *       [-Dlaunch.steps="wait:2500;type:username=fc_north;type:password=north@123;tap:btnsignin;text:LABEL;back"]
 *       [-Dlaunch.qualifiers=w411dp-h891dp-xhdpi]
 * </pre>
 * It starts the backend stand-in (stubs/server) on 127.0.0.1 and points the app at it, starts the launcher activity,
 * runs the looper, and after the start and after each step prints the views of the front screen's window and its
 * dialogs and writes a PNG of each to target/screens/. It does what the phone does: the device has an id and its location
 * providers on, the fused location answers from them, and the services the app starts run as the system runs them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowLocationServices.class, ShadowMapView.class},
        instrumentedPackages = {"com.google.android.gms.location", "com.google.android.gms.maps"})
public class AppLauncher {
    private int step;

    @Test
    public void launch() throws Exception {
        String q = System.getProperty("launch.qualifiers", "");
        if (!q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        Backend.start();
        Driver d = new Driver();
        Session.device(d);
        LocationManager lm = d.app.getSystemService(LocationManager.class);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        d.liveServices();
        String cls = System.getProperty("launch.activity", "");
        if (cls.isEmpty()) d.launch();
        else d.start(new Intent().setClassName(d.app, cls));
        d.settle(300);
        dump(d, "start");
        for (String s : System.getProperty("launch.steps", "").split(";")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            System.out.println(">>> " + s);
            int c = s.indexOf(':');
            String verb = c < 0 ? s : s.substring(0, c), arg = c < 0 ? "" : s.substring(c + 1);
            int eq = arg.indexOf('=');
            String target = eq < 0 ? arg : arg.substring(0, eq), value = eq < 0 ? "" : arg.substring(eq + 1);
            int at = target.lastIndexOf('@'), n = at > 0 && target.substring(at + 1).matches("\\d+") ? Integer.parseInt(target.substring(at + 1)) : 0;
            if (n > 0) target = target.substring(0, at);
            String[] p = arg.split(verb.equals("gps") ? "," : "[-:]");
            switch (verb) {
                case "wait": d.settle(Long.parseLong(arg)); break;
                case "tap": if (n > 0) d.tap(target, n); else d.tap(arg); break;
                case "type": if (n > 0) d.type(target, n, value); else d.type(target, value); break;
                case "pick": case "item": {
                    // a Spinner's item is picked as on a device (the listener gets the laid-out row); a list's item is tapped
                    boolean spinner = (n > 0 ? d.find(target, n) : d.find(target)) instanceof android.widget.AbsSpinner;
                    if (spinner && n > 0) d.choose(target, n, value);
                    else if (spinner) d.choose(target, value);
                    else if (n > 0) d.pick(target, n, value);
                    else d.pick(target, value);
                    break;
                }
                case "text": d.tapText(arg); break;
                case "back": d.back(); break;
                case "photo": d.photo(); break;
                case "gps": d.location(Double.parseDouble(p[0]), Double.parseDouble(p[1])); break;
                case "date": d.date(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])); break;
                case "time": d.time(Integer.parseInt(p[0]), Integer.parseInt(p[1])); break;
                case "server": for (java.util.Map<String, String> r : com.zenmevia.stub.BackendServer.rows(arg)) System.out.println(arg + ": " + r); break;
                case "allow":
                    if (!arg.equals("alarms")) throw new IllegalArgumentException("unknown step " + s);
                    ShadowAlarmManager.setCanScheduleExactAlarms(true);
                    break;
                default: throw new IllegalArgumentException("unknown step " + s);
            }
            d.awaitServices();
            dump(d, verb);
        }
        d.close();
        Backend.stop();
    }

    private void dump(Driver d, String what) throws Exception {
        laidOut(d);
        step++;
        List<View> roots = Driver.windows();
        // As on a phone, only the front screen's window and its dialogs show; the screens under it are stopped.
        roots.removeIf(r -> r != d.current().getWindow().getDecorView() && owner(r.getContext()) != d.current());
        int n = 0;
        for (View root : roots) {
            n++;
            String name = d.current() == null ? "none" : d.current().getClass().getSimpleName();
            if (root != d.current().getWindow().getDecorView()) name = name + "-dialog";
            System.out.println("=== window " + n + " of " + roots.size() + " (" + name + ", " + root.getWidth() + "x" + root.getHeight() + ")");
            print(root, "");
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                b.eraseColor(Color.WHITE);
                root.draw(new Canvas(b));
                File f = new File("target/screens/" + step + "-" + n + "-" + name + ".png");
                f.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, o);
                }
                System.out.println("--> " + f.getPath());
            }
        }
        for (Intent i : d.started) {
            if (i.getComponent() == null || !i.getComponent().getPackageName().equals(d.app.getPackageName())) {
                System.out.println("(asked the system for: " + i + ")");
            }
        }
        d.started.clear();
    }

    private static android.app.Activity owner(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof android.app.Activity ? (android.app.Activity) c : null;
    }

    /**
     * As on a phone, the layout the app asked for runs in the next frame, before a person takes the next step: lets
     * the app's time pass frame by frame while a window waits for its layout (a spinner given a new adapter then
     * tells its listener of the selection with its laid-out row, before the next pick).
     */
    private static void laidOut(Driver d) {
        for (int i = 0; i < 20; i++) {
            boolean pending = false;
            for (View root : Driver.windows()) pending |= root.isLayoutRequested();
            if (!pending) return;
            d.settle(16);
        }
    }

    private static void print(View v, String ind) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder(ind).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) sb.append(" \"").append(t.getText()).append('"');
            else if (t.getHint() != null) sb.append(" hint \"").append(t.getHint()).append('"');
        }
        if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) sb.append(" (checked)");
        if (v.isClickable() && v.isEnabled()) sb.append(" (clickable)");
        if (!v.isEnabled()) sb.append(" (disabled)");
        if (v.getVisibility() == View.INVISIBLE) sb.append(" (invisible)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), ind + "  ");
        }
    }
}
