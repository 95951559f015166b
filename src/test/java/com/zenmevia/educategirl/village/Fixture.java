package com.zenmevia.educategirl.village;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.support.Driver;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Temporary: puts the seed masters and a signed-in fc_north in village 61111 on the device (until support.Session works). */
final class Fixture {
    private Fixture() {
    }

    static void seed(Driver d) throws Exception {
        SQLiteDatabase db = new DataProvider(d.app).dbEDUCATEGIRLS;
        for (File f : new File("stubs/server/seed").listFiles()) {
            String t = f.getName().replace(".csv", "");
            if (t.equals("users")) continue;
            Set<String> cols = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + t + ")", null)) {
                while (c.moveToNext()) cols.add(c.getString(1).toLowerCase());
            }
            if (cols.isEmpty()) continue;
            List<String> lines = Files.readAllLines(f.toPath());
            List<String> head = split(lines.get(0));
            for (String l : lines.subList(1, lines.size())) {
                List<String> v = split(l);
                ContentValues cv = new ContentValues();
                for (int i = 0; i < head.size() && i < v.size(); i++) {
                    if (cols.contains(head.get(i).toLowerCase())) cv.put(head.get(i), v.get(i));
                }
                db.insert(t, null, cv);
            }
        }
        db.execSQL("insert into MstUser(UserName,password,UserID,Statecode,DistrictCode) values('fc_north','north@123',101,'6','61')");
        Global g = (Global) d.app;
        g.setSglobalUser("fc_north");
        g.setsGobalUserID(101);
        g.setStateCode("6");
        g.setsGlobalDistrict("61");
        g.setsGlobalVillage("61111");
        g.setiGlobalLangID(1);
        d.app.getSharedPreferences("EducateGirl", 0).edit().putString("DistrictCode", "61").commit();
    }

    static List<String> split(String l) {
        List<String> out = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean q = false;
        for (char ch : l.toCharArray()) {
            if (ch == '"') q = !q;
            else if (ch == ',' && !q) { out.add(sb.toString()); sb.setLength(0); }
            else sb.append(ch);
        }
        out.add(sb.toString());
        return out;
    }
}
