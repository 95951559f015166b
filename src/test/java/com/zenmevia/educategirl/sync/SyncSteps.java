package com.zenmevia.educategirl.sync;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Download_In_Menu;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.ExportData;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.stub.BackendServer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import org.robolectric.shadows.ShadowDialog;

/** Steps the sync tests share: the download screen, its tiles, the app's database and what the stand-in holds. */
final class SyncSteps {
    private SyncSteps() {
    }

    /** Signs in as fc_north and opens the download screen from EntryScreen. */
    static Driver downloadScreen() {
        Driver d = Session.signIn();
        d.tap("btndownload");
        return Session.expect(d, Download_In_Menu.class);
    }

    /** Signs in, starts the working day (its Tbl_User_Login row waits for upload) and goes back to EntryScreen. */
    static Driver dayStarted() {
        Driver d = Session.signIn();
        Session.startDay(d);
        d.tap("btnMENU");
        return Session.expect(d, EntryScreen.class);
    }

    /** The village the day was started in. */
    static String village(Driver d) {
        return ((Global) d.app).getsGlobalVillage();
    }

    /** On EntryScreen: taps the upload and runs the service it starts (ExportData) to its end. */
    static Driver upload(Driver d) {
        d.tap("btnupload");
        assertEquals(ExportData.class.getName(), d.services.get(d.services.size() - 1).getComponent().getClassName());
        return d.runServices();
    }

    /** The stand-in's row of a table whose key column holds value (null when none). */
    static Map<String, String> serverRow(String table, String key, String value) {
        for (Map<String, String> r : BackendServer.rows(table)) {
            if (value.equals(r.get(key))) return r;
        }
        return null;
    }

    /** Taps the download tile of that MstMobileUserRight.Menu_id (by the name it shows). */
    static Driver tile(Driver d, int menuId) {
        return d.tapText(text(d, "select MenuHindi from MstMobileUserRight where Flag=2 and Menu_id=?", menuId));
    }

    /** Taps the tile, answers yes, lets the download run and answers its result: returns the result message. */
    static String download(Driver d, int menuId) {
        tile(d, menuId);
        d.tap("btn_yes");
        String msg = result(d);
        d.tap("btn_ok");
        return msg;
    }

    /** Waits for the message the screen shows when its download or upload ends, and returns it. */
    static String result(Driver d) {
        d.until(() -> Session.alertText(d) != null);
        return Session.alertText(d);
    }

    static int count(Driver d, String sql, Object... args) {
        return Integer.parseInt(text(d, sql, args));
    }

    /** The first column of the first row of a query of the app's database ("" when none). */
    static String text(Driver d, String sql, Object... args) {
        String[] a = new String[args.length];
        for (int i = 0; i < args.length; i++) a[i] = String.valueOf(args[i]);
        try (Cursor c = new DataProvider(d.app).dbEDUCATEGIRLS.rawQuery(sql, a)) {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        }
    }

    static void sql(Driver d, String sql, Object... args) {
        new DataProvider(d.app).dbEDUCATEGIRLS.execSQL(sql, args);
    }

    /** The key values of the stand-in's rows of a table that are the user's: in the user's villages, or made by the user. */
    static TreeSet<String> serverKeys(String table, String key, String user) {
        Map<String, String> u = BackendServer.user(user);
        List<String> villages = Arrays.asList(u.get("Villages").split(";"));
        List<String> me = Arrays.asList(u.get("UserName"), u.get("UserID"));
        TreeSet<String> out = new TreeSet<>();
        for (Map<String, String> r : BackendServer.rows(table)) {
            String v = r.get("VillageCode");
            if (v != null && !v.isEmpty() ? villages.contains(v) : me.contains(r.get("CreateBy"))) out.add(r.get(key));
        }
        return out;
    }

    /** The key values of the app's rows of a table. */
    static TreeSet<String> localKeys(Driver d, String table, String key) {
        TreeSet<String> out = new TreeSet<>();
        try (Cursor c = new DataProvider(d.app).dbEDUCATEGIRLS.rawQuery("select " + key + " from " + table, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }

    /** The title of the last progress dialog shown after the first `since` dialogs ("" when none). */
    static String progressTitle(int since) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        String title = "";
        for (Dialog dl : all.subList(since, all.size())) {
            if (dl instanceof ProgressDialog && org.robolectric.Shadows.shadowOf(dl).getTitle() != null) {
                title = org.robolectric.Shadows.shadowOf(dl).getTitle().toString();
            }
        }
        return title;
    }

    /** The download progress dialog the screen showed last (null when none was shown). */
    static ProgressDialog progress() {
        ProgressDialog p = null;
        for (Dialog dl : ShadowDialog.getShownDialogs()) {
            if (dl instanceof ProgressDialog) p = (ProgressDialog) dl;
        }
        return p;
    }
}
