package com.zenmevia.educategirl.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a person would: starts an activity as the system does, follows every activity it starts
 * (and drops the ones that finish), finds views by id name in the topmost window (dialogs first), taps, types and
 * picks, and lets the main looper and background tasks run between steps.
 */
public class Driver {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Screens started for a result: the screen, the screen that asked, and the request as it was recorded. */
    private final java.util.Map<Activity, Object[]> forResult = new java.util.HashMap<>();
    /** The screen last brought to the front. */
    private Activity resumed;
    public final List<Intent> started = new ArrayList<>();
    public final List<Intent> services = new ArrayList<>();

    public Driver() {
        // The app's clock moves only when the driver lets time pass (animations would otherwise run it ahead).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // A person answers "allow" to every permission the app asks for.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Puts the device at lat/lon: GPS and network are on and both report this fix. */
    public Driver location(double lat, double lon) {
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String p : new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            android.location.Location l = new android.location.Location(p);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(5f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).setProviderEnabled(p, true);
            shadowOf(lm).simulateLocation(l);
        }
        return settle(50);
    }

    /** Answers the current screen's last startActivityForResult (camera, gallery, answer sheet...) with data. */
    public Driver result(int resultCode, Intent data) {
        org.robolectric.shadows.ShadowActivity sa = shadowOf(current());
        Intent asked = sa.peekNextStartedActivityForResult() == null ? null : sa.getNextStartedActivityForResult().intent;
        if (asked == null) throw new AssertionError("the screen asked for no result");
        sa.receiveResult(asked, resultCode, data);
        return settle(100);
    }

    public Activity launch() {
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(i);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Object[] asked = null;
            if (!stack.isEmpty()) {
                Activity caller = current();
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(caller).peekNextStartedActivityForResult();
                if (r != null && r.intent.getComponent() != null && r.intent.getComponent().equals(intent.getComponent())) {
                    asked = new Object[] {caller, shadowOf(caller).getNextStartedActivityForResult().intent};
                }
                if (!caller.isFinishing()) top().pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(c);
            if (asked != null) forResult.put(c.get(), asked);
            resumed = c.get();
            c.setup().visible();
            settle(50);
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(app, cls));
    }

    /** The front screen is destroyed and made again from its saved state, as when the phone is turned. */
    public Driver recreate() {
        Activity old = current();
        android.os.Bundle saved = new android.os.Bundle();
        top().pause().stop().saveInstanceState(saved).destroy();
        WindowManagerGlobal.getInstance().closeAll(old.getActivityToken(), old.getClass().getName(), null);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(old.getClass(), old.getIntent());
        stack.set(stack.size() - 1, c);
        Object[] asked = forResult.remove(old);
        if (asked != null) forResult.put(c.get(), asked);
        resumed = c.get();
        c.setup(saved).visible();
        return settle(50);
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /**
     * Lets ms milliseconds of the app's clock pass (the main looper runs what falls due), then waits, in real time,
     * for background tasks to finish and for what they post back; follows started and finished activities.
     */
    public Driver settle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
            follow();
        }
        long limit = System.currentTimeMillis() + 60000;
        int quiet = 0; // what a finished task posts back may start the next task: stop only after a few quiet rounds
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (background() || !shadowOf(Looper.getMainLooper()).isIdle()) quiet = 0;
            else if (++quiet >= 3) break;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < limit);
        return this;
    }

    /** True while an AsyncTask or another worker of the app is still running. */
    private static boolean background() {
        java.util.concurrent.Executor e = android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        if (e instanceof java.util.concurrent.ThreadPoolExecutor && (((java.util.concurrent.ThreadPoolExecutor) e).getActiveCount() > 0
                || ((java.util.concurrent.ThreadPoolExecutor) e).getTaskCount() > ((java.util.concurrent.ThreadPoolExecutor) e).getCompletedTaskCount())) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            if (t.isAlive() && t.getState() == Thread.State.RUNNABLE
                    && (n.startsWith("AsyncTask") || n.startsWith("DefaultDispatcher") || n.startsWith("app-"))) {
                return true;
            }
        }
        return false;
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next);
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                continue; // another app's screen (camera, settings, maps): nothing to start here
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (!c.get().isFinishing()) c.get().finish();
                }
            }
            dropFinished();
            start(next);
        }
        Intent s;
        while ((s = shadowOf(app).getNextStartedService()) != null) {
            services.add(s);
            if (live != null) live(s, true);
        }
        while (live != null && (s = shadowOf(app).getNextStoppedService()) != null) {
            live(s, false);
        }
        dropFinished();
        if (!stack.isEmpty() && !top().get().isFinishing() && top().get() != resumed) {
            // the screen under a finished one comes back to the front, as on a device
            resumed = top().get();
            try {
                top().restart().resume();
            } catch (RuntimeException ignored) {
                // it was never stopped
            }
        }
    }

    private void dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                Object[] asked = forResult.remove(c.get());
                if (asked != null) {
                    org.robolectric.shadows.ShadowActivity sa = shadowOf(c.get());
                    shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], sa.getResultCode(), sa.getResultIntent());
                }
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // a screen that was never resumed
                }
                // As on a device, the windows a destroyed screen left open (its dialogs) go with it.
                try {
                    WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), c.get().getClass().getName(), null);
                } catch (RuntimeException ignored) {
                    // no window left
                }
            }
        }
    }

    /** Root views of the windows on screen, topmost last. */
    public static List<View> windows() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String n : g.getViewRootNames()) {
            View r = g.getRootView(n);
            if (r != null && r.isShown()) out.add(r);
        }
        return out;
    }

    public int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(String idName) {
        int id = id(idName);
        // a person waits for a screen or message that is still coming (work in the background, a delayed post)
        for (long end = System.currentTimeMillis() + 10000; ; settle(100)) {
            List<View> w = windows();
            for (int i = w.size() - 1; i >= 0; i--) {
                View v = w.get(i).findViewById(id);
                if (v != null && v.isShown()) return (T) v;
            }
            for (int i = w.size() - 1; i >= 0; i--) {
                View v = w.get(i).findViewById(id);
                if (v != null) return (T) v;
            }
            if (System.currentTimeMillis() > end) break;
        }
        throw new AssertionError("view " + idName + " is not on screen (" + (current() == null ? "no activity" : current().getClass().getSimpleName()) + "), which shows: " + screenText().replace('\n', '|'));
    }

    public Driver tap(String idName) {
        return tap(find(idName));
    }

    private Driver tap(View v) {
        if (!v.performClick()) v.callOnClick();
        return settle(100);
    }

    public Driver type(String idName, String text) {
        return type((TextView) find(idName), text);
    }

    private Driver type(TextView v, String text) {
        v.requestFocus();
        v.setText(text);
        return settle(50);
    }

    /** Picks an adapter item of a Spinner (or taps an item of a list or grid) by position or by its text. */
    public Driver pick(String idName, String item) {
        return pick((AdapterView<?>) find(idName), item);
    }

    private Driver pick(AdapterView<?> v, String item) {
        int pos = -1;
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            Object o = v.getAdapter().getItem(i);
            if (o != null && o.toString().trim().equals(item.trim())) {
                pos = i;
                break;
            }
        }
        if (pos < 0) pos = Integer.parseInt(item.trim());
        if (v instanceof android.widget.AbsSpinner) {
            ((android.widget.AbsSpinner) v).setSelection(pos);
        } else {
            View row = v.getAdapter().getView(pos, null, v);
            v.performItemClick(row, pos, v.getAdapter().getItemId(pos));
        }
        return settle(100);
    }

    public Driver back() {
        current().onBackPressed();
        return settle(100);
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Every text shown on screen (texts and hints of the views that are shown), for asserting what a person sees. */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        for (View r : windows()) collect(r, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Taps the shown view whose text is exactly text (a list or grid tile: its nearest clickable parent), topmost window first. */
    public Driver tapText(String text) {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = findText(w.get(i), text.trim());
            if (v != null) {
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                if (!c.isClickable()) c = v;
                if (!c.performClick()) c.callOnClick();
                return settle(100);
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Lets the app's time pass in 100 ms steps until done is true (for work the app runs on plain threads, which
     * settle does not wait for); fails after 30 s of real time.
     */
    public Driver until(java.util.function.BooleanSupplier done) {
        long limit = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > limit) throw new AssertionError("timed out waiting; on screen:\n" + screenText());
            settle(100);
        }
        return this;
    }

    private int servicesRun = 0;

    /**
     * Runs the app's services started since the last call, as the system does: creates each one and delivers its
     * start command; an IntentService does its work on its own worker thread, which this waits for (up to 120 s)
     * while the main looper runs what the service posts to it (toasts). Then destroys it and settles.
     */
    @SuppressWarnings("unchecked")
    public Driver runServices() {
        settle(0);
        while (servicesRun < services.size()) {
            Intent i = services.get(servicesRun++);
            if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) continue;
            try {
                Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(i.getComponent().getClassName());
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = Robolectric.buildService(cls, i).create();
                c.startCommand(0, servicesRun);
                awaitStop(c.get(), System.currentTimeMillis() + 120000);
                shadowOf(Looper.getMainLooper()).idle();
                c.destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return settle(100);
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
    }

    /**
     * Picks a Spinner item as the framework does on a device: the new selection is laid out first and the
     * listener then gets the selected row's view (pick's setSelection(int) calls the listener at once with a null
     * view, which Kotlin listeners that declare {@code view: View} refuse).
     */
    public Driver choose(String idName, String item) {
        return choose((android.widget.AbsSpinner) find(idName), item);
    }

    /** As {@link #choose(String, String)}, in the n-th shown view with that id (a list's n-th row). */
    public Driver choose(String idName, int n, String item) {
        return choose((android.widget.AbsSpinner) find(idName, n), item);
    }

    private Driver choose(android.widget.AbsSpinner v, String item) {
        int pos = -1;
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            Object o = v.getAdapter().getItem(i);
            if (o != null && o.toString().trim().equals(item.trim())) {
                pos = i;
                break;
            }
        }
        if (pos < 0) pos = Integer.parseInt(item.trim());
        v.setSelection(pos, false);
        v.requestLayout();
        return settle(100);
    }

    private java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> live;

    /**
     * From now on the app's own services run as the system runs them while the driver follows the app: a started
     * service is created (once) and gets its start command, a stopped one is destroyed, and ActivityManager's
     * getRunningServices lists those running.
     */
    public Driver liveServices() {
        if (live == null) live = new java.util.LinkedHashMap<>();
        return this;
    }

    /** The running service of that class (see {@link #liveServices()}), or null. */
    public android.app.Service running(Class<? extends android.app.Service> cls) {
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = live == null ? null : live.get(cls.getName());
        return c == null ? null : c.get();
    }

    @SuppressWarnings("unchecked")
    private void live(Intent i, boolean start) {
        if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) return;
        String n = i.getComponent().getClassName();
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = live.get(n);
        if (start) {
            try {
                if (c == null) live.put(n, c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(n), i).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            c.startCommand(0, 1);
        } else if (c != null) {
            live.remove(n);
            c.destroy();
        }
        List<android.app.ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String k : live.keySet()) {
            android.app.ActivityManager.RunningServiceInfo r = new android.app.ActivityManager.RunningServiceInfo();
            r.service = new android.content.ComponentName(app.getPackageName(), k);
            r.started = true;
            infos.add(r);
        }
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /**
     * The n-th (from 1) shown view with that id: topmost window first, in screen order within it (the n-th row of a
     * list, whose rows all have the same ids); waits for it as {@link #find(String)} does.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(String idName, int n) {
        int id = id(idName);
        for (long end = System.currentTimeMillis() + 10000; ; settle(100)) {
            List<View> all = new ArrayList<>();
            List<View> w = windows();
            for (int i = w.size() - 1; i >= 0; i--) shown(w.get(i), v -> v.getId() == id, all);
            if (all.size() >= n) return (T) all.get(n - 1);
            if (System.currentTimeMillis() > end) break;
        }
        throw new AssertionError("no view " + idName + " number " + n + " on screen (" + (current() == null ? "no activity" : current().getClass().getSimpleName()) + "), which shows: " + screenText().replace('\n', '|'));
    }

    /** Adds the shown views under v (v too) that match, in screen order. */
    private static void shown(View v, java.util.function.Predicate<View> match, List<View> out) {
        if (!v.isShown()) return;
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) shown(g.getChildAt(i), match, out);
        }
    }

    /** Taps the n-th shown view with that id (see {@link #find(String, int)}). */
    public Driver tap(String idName, int n) {
        return tap(find(idName, n));
    }

    /** Types text into the n-th shown view with that id. */
    public Driver type(String idName, int n, String text) {
        return type((TextView) find(idName, n), text);
    }

    /** As {@link #pick(String, String)}, in the n-th shown view with that id. */
    public Driver pick(String idName, int n, String item) {
        return pick((AdapterView<?>) find(idName, n), item);
    }

    /**
     * Answers the current screen's camera request (MediaStore.ACTION_IMAGE_CAPTURE) as the camera app does: writes a
     * small JPEG to the file its EXTRA_OUTPUT names, or without one returns a thumbnail in the "data" extra; RESULT_OK.
     */
    public Driver photo() {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(current()).peekNextStartedActivityForResult();
        if (r == null || !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())) {
            throw new AssertionError("the screen asked for no photo");
        }
        android.net.Uri out = r.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (out != null) {
            java.io.File f = new java.io.File(out.getPath());
            f.getParentFile().mkdirs();
            try {
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        } else {
            data = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
        }
        return result(android.app.Activity.RESULT_OK, data);
    }

    /** Sets the shown date picker (the dialog's on top) to that day, month 1 to 12; its OK is then tapped as usual. */
    public Driver date(int year, int month, int day) {
        picker(android.widget.DatePicker.class).updateDate(year, month - 1, day);
        return settle(50);
    }

    /** Sets the shown time picker (the dialog's on top) to that time; its OK is then tapped as usual. */
    public Driver time(int hour, int minute) {
        android.widget.TimePicker t = picker(android.widget.TimePicker.class);
        t.setHour(hour);
        t.setMinute(minute);
        return settle(50);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T picker(Class<T> cls) {
        List<View> w = windows(), found = new ArrayList<>();
        for (int i = w.size() - 1; i >= 0 && found.isEmpty(); i--) shown(w.get(i), cls::isInstance, found);
        if (!found.isEmpty()) return (T) found.get(0);
        throw new AssertionError("no " + cls.getSimpleName() + " on screen, which shows: " + screenText().replace('\n', '|'));
    }

    /**
     * With {@link #liveServices()}: lets the running services end as on a device: waits (up to 120 s, the main looper
     * running what they post) for each IntentService to stop itself after its work, and destroys those that stopped.
     */
    public Driver awaitServices() {
        if (live == null || live.isEmpty()) return this;
        boolean ended = false;
        long limit = System.currentTimeMillis() + 120000;
        for (String n : new ArrayList<>(live.keySet())) {
            android.app.Service s = live.get(n).get();
            awaitStop(s, limit);
            if (shadowOf(s).isStoppedBySelf()) {
                live(new Intent().setClassName(app, n), false);
                ended = true;
            }
        }
        return ended ? settle(100) : this;
    }

    /** Until the limit, while an IntentService works on its own thread, runs what it posts to the main looper. */
    private static void awaitStop(android.app.Service s, long limit) {
        while (s instanceof android.app.IntentService && !shadowOf(s).isStoppedBySelf() && System.currentTimeMillis() < limit) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
