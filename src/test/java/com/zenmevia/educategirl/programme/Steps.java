package com.zenmevia.educategirl.programme;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.ArrayList;
import java.util.HashMap;

/** Steps of the programme tests: from the app's start to a Dashboard tile, with the programme's data downloaded. */
final class Steps {
    private Steps() {
    }

    /**
     * Signs in as fc_north, downloads the named modules (Download_In_Menu tile texts, e.g. "जीकेपी डाउनलोड") from
     * EntryScreen, starts the day in Sonpur (61111) and opens the Dashboard tile menuId.
     */
    static Driver open(int menuId, String... downloads) {
        return openIn("Sonpur", menuId, downloads);
    }

    /** As {@link #open}, with the day started in the named village of fc_north. */
    static Driver openIn(String village, int menuId, String... downloads) {
        Driver d = Session.signIn();
        for (String tile : downloads) download(d, tile);
        android.widget.Spinner villages = d.find("spin_village");
        int position = 0;
        for (int i = 0; i < villages.getAdapter().getCount(); i++) {
            if (village.equals(String.valueOf(villages.getAdapter().getItem(i)))) position = i;
        }
        Session.startDay(d, position);
        Session.dashboard(d);
        Session.tile(d, menuId);
        return d;
    }

    /** On EntryScreen: opens the download menu, downloads that tile's module, answers OK and returns to EntryScreen. */
    static void download(Driver d, String tile) {
        Session.expect(d, EntryScreen.class);
        d.tap("btndownload");
        Session.expect(d, Download_In_Menu.class);
        d.tapText(tile);
        d.tap("btn_yes");
        d.until(() -> d.dialog() != null && d.dialog().findViewById(d.id("btn_ok")) != null && d.dialog().findViewById(d.id("btn_ok")).isShown());
        d.tap("btn_ok");
        d.tap("btnMENU");
        Session.expect(d, EntryScreen.class);
    }

    static ArrayList<HashMap<String, String>> rows(Driver d, String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    static int count(Driver d, String sql) {
        return new DataProvider(d.app).getMaxRecord(sql);
    }

    /** In the baseline/endline popup: types score 4 into every score field that is open for entry, in order. */
    static void scores(Driver d) {
        for (String subject : new String[] {"hindi", "eng", "math"}) {
            for (String kind : new String[] {"A", "M"}) {
                for (int i = 1; i <= 6; i++) {
                    android.widget.EditText e;
                    try {
                        e = d.find("et" + subject + kind + i);
                    } catch (IllegalArgumentException noSuchField) {
                        continue;
                    }
                    if (e.isEnabled() && e.isShown()) d.type("et" + subject + kind + i, "4");
                }
            }
        }
    }

    /** Taps the child's name in the grid of the baseline/endline screen. */
    static void child(Driver d, String grid, String name) {
        android.widget.GridView g = d.find(grid);
        for (int i = 0; i < g.getChildCount(); i++) {
            android.widget.TextView t = g.getChildAt(i).findViewById(d.id("tvchildname"));
            if (t != null && t.getText().toString().equals(name)) {
                t.performClick();
                d.settle(100);
                return;
            }
        }
        throw new AssertionError("no child " + name + " in " + grid);
    }
}
