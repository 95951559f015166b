/*
 * Checks with Robolectric that DataProvider objects built from an activity and from the
 * application share one open SQLite database. It also checks that the schema made on first open
 * holds every table named in SQL string literals under src/main/java. The second test reads each
 * .java and .kt source as text, so it needs the project directory as its working directory.
 */
package com.zenmevia.educategirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.dataprovider.DataProvider;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void everyDataProviderSharesOneOpenDatabase() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DataProvider fromScreen = new DataProvider(a);
        DataProvider fromApp = new DataProvider(RuntimeEnvironment.getApplication());
        assertSame(fromScreen.dbEDUCATEGIRLS, fromApp.dbEDUCATEGIRLS);
        assertTrue(fromApp.dbEDUCATEGIRLS.isOpen());
        // A row written through the screen's provider must be read back through the application's
        // provider.
        fromScreen.dbEDUCATEGIRLS.execSQL("insert into mstLookup(LookupCode, LookupFlag, Description, Language) values (1, 'SEX', 'Girl', 1)");
        try (Cursor c = fromApp.dbEDUCATEGIRLS.rawQuery("select Description from mstLookup where LookupFlag = ?", new String[] {"SEX"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Girl", c.getString(0));
        }
    }

    /** Every table that the code's SQL names (from, into, update, join) exists on first open. */
    @Test
    public void firstOpenCreatesEveryTableTheCodeUses() throws IOException {
        SQLiteDatabase db = new DataProvider(RuntimeEnvironment.getApplication()).dbEDUCATEGIRLS;
        Set<String> have = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) have.add(c.getString(0));
        }
        // Matches a string literal that starts with select, insert, update or delete, up to the
        // next double quote, so only the first literal of concatenated SQL is scanned.
        Pattern sql = Pattern.compile("(?i)\"\\s*(?:select|insert|update|delete)\\b[^\"]*");
        // Takes the identifier after from, into, update or join; for example, "select Description
        // from mstLookup where" yields mstLookup.
        Pattern p = Pattern.compile("(?i)\\b(?:from|into|update|join)\\s+([A-Za-z_][A-Za-z0-9_]*)");
        Set<String> missing = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().matches(".*\\.(java|kt)"))::iterator) {
                Matcher q = sql.matcher(Files.readString(f));
                while (q.find()) {
                  Matcher m = p.matcher(q.group());
                  while (m.find()) {
                    String t = m.group(1);
                    // Skips words the pattern catches that are not user tables, such as the select
                    // in a "from select" subquery, and sqlite_master.
                    if (t.matches("(?i)select|where|set|values|sqlite_master")) continue;
                    // have ignores case, so mstlookup counts as mstLookup; each miss names its
                    // file for the failure message.
                    if (!have.contains(t)) missing.add(t + " (" + f.getFileName() + ")");
                  }
                }
            }
        }
        assertTrue("tables the code uses but the schema lacks: " + missing, missing.isEmpty());
    }
}
