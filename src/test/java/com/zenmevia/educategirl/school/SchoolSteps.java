package com.zenmevia.educategirl.school;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.School_Update_List;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.ArrayList;
import java.util.HashMap;

/** Steps the school tests share: reaching the school visit list from the app's start, ticking grid cells, reading the database. */
final class SchoolSteps {
    private SchoolSteps() {
    }

    /**
     * Signs in as fc_north, downloads the named modules (Download_In_Menu tile texts) from EntryScreen, starts the
     * day in Sonpur and opens the Dashboard's school tile (10): the visit list.
     */
    static Driver visitList(String... downloads) {
        Driver d = Session.signIn();
        for (String tile : downloads) {
            download(d, tile);
        }
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 10);
        return Session.expect(d, School_Update_List.class);
    }

    /** From EntryScreen: runs the download of that Download_In_Menu tile text and comes back to EntryScreen. */
    static Driver download(Driver d, String tile) {
        d.tap("btndownload");
        Session.expect(d, com.zenmevia.educategirl.Download_In_Menu.class);
        d.tapText(tile);
        d.tap("btn_yes");
        d.until(() -> Session.alertText(d) != null);
        if (!Session.alert(d, com.zenmevia.educategirl.R.string.datadownloadserver)) {
            throw new AssertionError("download " + tile + " ended with: " + Session.alertText(d));
        }
        d.tap("btn_ok");
        d.tap("btnMENU");
        return Session.expect(d, com.zenmevia.educategirl.EntryScreen.class);
    }

    /** On the visit list: taps NEW, picks the seed's first school of Sonpur and says the FC (Asha) visits, merge "no". */
    static Driver newVisit(Driver d) {
        d.tap("btnNEW");
        d.pick("spin_school", "GPS Sonpur");
        d.tap("radio_fc");
        d.type("et_fcname", "Asha");
        d.tap("radio_merge_no");
        return d;
    }

    /** Ticks the cell of a checkbox grid whose box shows that text. */
    static Driver tick(Driver d, String grid, String label) {
        GridView g = d.find(grid);
        for (int i = 0; i < g.getChildCount(); i++) {
            for (String box : new String[] {"chkdiscuss", "chkmeeting"}) {
                View c = g.getChildAt(i).findViewById(d.id(box));
                if (c instanceof CheckBox && ((CheckBox) c).getText().toString().equals(label)) {
                    c.performClick();
                    return d.settle(100);
                }
            }
        }
        throw new AssertionError("no box " + label + " in " + grid);
    }

    static ArrayList<HashMap<String, String>> rows(Driver d, String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }
}
