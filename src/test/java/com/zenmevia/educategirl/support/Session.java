package com.zenmevia.educategirl.support;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zenmevia.adapter.DashboardListAdapter;
import com.zenmevia.educategirl.Dashboard;
import com.zenmevia.educategirl.DashboardNew;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.Login;
import com.zenmevia.educategirl.ProgramSelection;
import com.zenmevia.educategirl.SafetySecurity;
import java.util.HashMap;
import java.util.List;

/**
 * Takes the app from its start to the hubs as a person does, through the real screens, against the backend stand-in
 * (start it first with {@link Backend#start()}). The seed's user fc_north (state 6) is the default.
 * <pre>
 *   Driver d = Session.signIn();      // Splash, Login, master download          -> EntryScreen
 *   Session.startDay(d);              // village, GPS fix, safety check, day login -> ProgramSelection
 *   Session.dashboard(d);             // field programme                           -> Dashboard
 *   Session.tile(d, 9);               // the grid tile of MstMobileUserRight.Menu_id 9
 * </pre>
 * Each step throws AssertionError (with the screen's texts) when it does not arrive where it should.
 */
public final class Session {
    public static final String USER = "fc_north";
    public static final String PASSWORD = "north@123";
    /** The Android id {@link #signIn} gives the device. */
    public static final String DEVICE_ID = "5f2c9a1e7b3d4c60";
    /** Where {@link #startDay(Driver)} puts the device: the seed's Sonpur (61111), fc_north's first village. */
    public static final double LAT = 26.9124, LON = 75.7873;

    private Session() {
    }

    /** Signs in as fc_north (see {@link #signIn(String, String)}). */
    public static Driver signIn() {
        return signIn(USER, PASSWORD);
    }

    /**
     * Launches the app, waits out Splash, types the user name and password into Login (language left at its
     * default, Hindi), taps sign-in, lets the master download that a first sign-in starts run to its end, answers
     * its OK and taps the download screen's home button: arrives at EntryScreen.
     */
    public static Driver signIn(String user, String password) {
        return signIn(user, password, null);
    }

    /** As {@link #signIn(String, String)}, picking that item of Login's language spinner first ("English"; null leaves Hindi). */
    public static Driver signIn(String user, String password, String language) {
        Driver d = new Driver();
        device(d);
        d.launch();
        d.settle(2500);
        expect(d, Login.class);
        d.type("username", user);
        d.type("password", password);
        if (language != null) d.pick("spin_language", language);
        d.tap("btnsignin");
        d.until(() -> d.current() instanceof EntryScreen || alertText(d) != null);
        if (!(d.current() instanceof EntryScreen)) {
            expect(d, com.zenmevia.educategirl.Download_In_Menu.class);
            if (!alert(d, com.zenmevia.educategirl.R.string.datadownloadserver)) {
                throw new AssertionError("the master download did not end with its success message:\n" + d.screenText());
            }
            d.tap("btn_ok");
            d.tap("btnMENU");
        }
        return expect(d, EntryScreen.class);
    }

    /** Gives the device the Android id a phone has (Robolectric's is empty); the stand-in binds it at the first sign-in. */
    public static void device(Driver d) {
        android.content.ContentResolver cr = d.app.getContentResolver();
        if (android.provider.Settings.Secure.getString(cr, android.provider.Settings.Secure.ANDROID_ID) == null) {
            android.provider.Settings.Secure.putString(cr, android.provider.Settings.Secure.ANDROID_ID, DEVICE_ID);
        }
    }

    /** Starts the working day in the first village of the user (see {@link #startDay(Driver, int)}). */
    public static Driver startDay(Driver d) {
        return startDay(d, 1);
    }

    /**
     * On EntryScreen: puts the device at {@link #LAT}/{@link #LON}, picks the village at that position of the
     * village spinner (1 = first village), taps day login; when the day's safety check is asked for, fills
     * SafetySecurity in (age 30, block, district, mobiles, "fine / safe / family"), saves it, answers its OK and
     * logs in again; when the screen has no GPS fix it answers its two weak-signal alerts, after which the code
     * logs the day in without coordinates: arrives at ProgramSelection. The app's fused location client gets the
     * fix only in test classes that enable {@link ShadowLocationServices}.
     */
    public static Driver startDay(Driver d, int village) {
        expect(d, EntryScreen.class);
        d.location(LAT, LON);
        d.tap("btngetgps");
        d.pick("spin_village", String.valueOf(village));
        d.tap("btnlogin");
        if (alert(d, com.zenmevia.educategirl.R.string.updatesafetybeforelogin)) {
            d.tap("btn_ok");
            expect(d, SafetySecurity.class);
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
            expect(d, EntryScreen.class);
            d.location(LAT, LON);
            d.tap("btngetgps");
            d.pick("spin_village", String.valueOf(village));
            d.tap("btnlogin");
        }
        // Without a fix the screen warns of a weak GPS signal twice, then logs the day in without coordinates.
        for (int i = 0; i < 2 && alert(d, com.zenmevia.educategirl.R.string.weakgpssignal); i++) {
            d.tap("btn_ok");
            d.tap("btnlogin");
        }
        return expect(d, ProgramSelection.class);
    }

    /** True when the app's alert on top (txt_alert_message of its dialog) shows that string. */
    public static boolean alert(Driver d, int stringId) {
        return d.app.getString(stringId).equals(alertText(d));
    }

    /** The message of the app's alert dialog on top (its txt_alert_message), or null when none is shown. */
    public static String alertText(Driver d) {
        android.app.Dialog dl = d.dialog();
        if (dl == null) return null;
        android.widget.TextView t = dl.findViewById(d.id("txt_alert_message"));
        return t == null ? null : t.getText().toString();
    }

    /** On ProgramSelection: taps the field programme and arrives at Dashboard (with its tile grid). */
    public static Driver dashboard(Driver d) {
        expect(d, ProgramSelection.class);
        d.tap("btnfieldprogram");
        // Dashboard opens its enrolment summary when the user has that right; its close icon dismisses it
        android.app.Dialog summary = d.dialog();
        if (summary != null && summary.findViewById(d.id("tv7")) != null) {
            summary.findViewById(d.id("btn_close")).performClick();
            d.settle(100);
        }
        return expect(d, Dashboard.class);
    }

    /** On ProgramSelection: taps the camp programme and arrives at DashboardNew. */
    public static Driver dashboardNew(Driver d) {
        expect(d, ProgramSelection.class);
        d.tap("btncampprogram");
        return expect(d, DashboardNew.class);
    }

    /** Menu_id of each tile the Dashboard grid shows, in grid order (the user's rights). */
    public static int[] tiles(Driver d) {
        List<HashMap<String, String>> data = grid(d).getData();
        int[] ids = new int[data == null ? 0 : data.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = Integer.parseInt(data.get(i).get("Menu_id").trim());
        return ids;
    }

    /** On Dashboard: taps the grid tile of that MstMobileUserRight.Menu_id (fails when the user has no such tile). */
    public static Driver tile(Driver d, int menuId) {
        DashboardListAdapter a = grid(d);
        RecyclerView rv = d.find("rv_survey_list");
        int[] ids = tiles(d);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == menuId) {
                DashboardListAdapter.MyViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                View card = h.itemView.findViewById(d.id("cardView"));
                card.performClick();
                return d.settle(100);
            }
        }
        throw new AssertionError("no tile " + menuId + " on the Dashboard (tiles " + java.util.Arrays.toString(ids) + ")");
    }

    private static DashboardListAdapter grid(Driver d) {
        expect(d, Dashboard.class);
        RecyclerView rv = d.find("rv_survey_list");
        return (DashboardListAdapter) rv.getAdapter();
    }

    /** Fails, with what is on screen, unless the current screen is of that class. */
    public static Driver expect(Driver d, Class<? extends Activity> screen) {
        if (!screen.isInstance(d.current())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but on "
                    + (d.current() == null ? "no screen" : d.current().getClass().getSimpleName()) + ":\n" + d.screenText());
        }
        return d;
    }
}
