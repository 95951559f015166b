package com.zenmevia.educategirl.village;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.ArrayList;
import java.util.HashMap;

/** Steps the village tests share: the way in from the app's start, ticking a box in one grid, reading the database. */
final class Steps {
    static final String VILLAGE_DOWNLOAD = "गाँव डाउनलोड";
    static final String D2D_DOWNLOAD = "घर-घर डाउनलोड";

    private Steps() {
    }


    /** Signs in, starts the day in the first village (Sonpur, 61111) and opens the Dashboard. */
    static Driver dashboard() {
        Driver d = Session.signIn();
        Session.startDay(d);
        return Session.dashboard(d);
    }

    /** As {@link #dashboard()}, with the village, D2D (and other named) module downloads done on the way. */
    static Driver dashboard(String... downloads) {
        Driver d = Session.signIn();
        Session.startDay(d);
        download(d, downloads);
        return Session.dashboard(d);
    }

    /**
     * From ProgramSelection: home to EntryScreen, download screen, taps each named download tile (its MenuHindi
     * text), confirms, waits for the download and answers its OK; then back to EntryScreen and ProgramSelection.
     */
    static Driver download(Driver d, String... tiles) {
        Session.expect(d, com.zenmevia.educategirl.ProgramSelection.class);
        d.tap("btnMENU");
        d.tap("btndownload");
        Session.expect(d, com.zenmevia.educategirl.Download_In_Menu.class);
        for (String t : tiles) {
            d.tapText(t);
            d.tap("btn_yes");
            d.until(() -> alert(d).length() > 0);
            String msg = alert(d);
            if (!msg.equals(d.app.getString(com.zenmevia.educategirl.R.string.datadownloadserver))) {
                throw new AssertionError("download " + t + " ended with: " + msg + "\n" + d.screenText());
            }
            d.tap("btn_ok");
        }
        d.tap("btnMENU");
        Session.expect(d, com.zenmevia.educategirl.EntryScreen.class);
        d.tap("btnprogram");
        return Session.expect(d, com.zenmevia.educategirl.ProgramSelection.class);
    }

    /** Taps the cell of that grid (or list) whose text is text: a person ticking one box of one list. */
    static Driver tick(Driver d, String gridId, String text) {
        ViewGroup g = d.find(gridId);
        View v = findText(g, text);
        if (v == null) throw new AssertionError(gridId + " shows no \"" + text + "\"");
        if (!v.performClick()) v.callOnClick();
        return d.settle(100);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps row position of a list or grid (as a finger on the row: the list's item click). */
    static Driver tapRow(Driver d, String listId, int position) {
        android.widget.AdapterView<?> v = d.find(listId);
        View row = v.getChildAt(position - v.getFirstVisiblePosition());
        v.performItemClick(row, position, v.getAdapter().getItemId(position));
        return d.settle(100);
    }

    static ArrayList<HashMap<String, String>> rows(Driver d, String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }

    /** The message of the alert on top ("" when none). */
    static String alert(Driver d) {
        android.app.Dialog dl = d.dialog();
        if (dl == null) return "";
        TextView t = dl.findViewById(d.id("txt_alert_message"));
        return t == null ? "" : t.getText().toString();
    }
}
