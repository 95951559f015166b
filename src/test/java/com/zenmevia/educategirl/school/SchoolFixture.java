package com.zenmevia.educategirl.school;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.support.Driver;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Temporary: loads seed masters into the app's database (until support.Session exists). */
final class SchoolFixture {
    private SchoolFixture() {
    }

    static void prepare(Driver d) throws Exception {
        Global g = (Global) d.app;
        g.setSglobalUser("101");
        g.setsGlobalVillage("61111");
        g.setiGlobalLangID(1);
        for (String t : new String[] {"mstSchool", "mstTeamBalika", "mstLookup", "MSTtopicDiscuss", "mstLifeSkillGames", "Tbl_Session", "mstSubject", "MST_Questions", "mst5Village", "MstMobileUserRight", "Tbl_Level"}) {
            load(d, t);
        }
    }

    static void load(Driver d, String table) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/seed/" + table + ".csv"));
        List<String> head = split(lines.get(0));
        DataProvider dp = new DataProvider(d.app);
        Set<String> cols = new HashSet<>();
        for (java.util.HashMap<String, String> r : dp.getDynamicVal("pragma table_info(" + table + ")")) cols.add(r.get("name"));
        for (String l : lines.subList(1, lines.size())) {
            List<String> f = split(l);
            StringBuilder c = new StringBuilder(), v = new StringBuilder();
            for (int i = 0; i < head.size() && i < f.size(); i++) {
                if (!cols.contains(head.get(i))) continue;
                if (c.length() > 0) { c.append(','); v.append(','); }
                c.append(head.get(i));
                v.append('\'').append(f.get(i).replace("'", "''")).append('\'');
            }
            dp.executeSql("insert into " + table + "(" + c + ") values(" + v + ")");
        }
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
