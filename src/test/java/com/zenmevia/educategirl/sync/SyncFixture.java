package com.zenmevia.educategirl.sync;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Global;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.stub.BackendServer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** Puts a signed-in user of the stand-in on the device (until support.Session exists). */
final class SyncFixture {
    private SyncFixture() {
    }

    static void signIn(Driver d, String user) throws Exception {
        Global g = (Global) d.app;
        g.setSglobalUser(user);
        DataProvider dp = new DataProvider(d.app);
        dp.executeSql("insert into MstUser(UserName,password) values('" + user + "','" + BackendServer.user(user).get("Password") + "')");
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/seed/MstMobileUserRight.csv"));
        for (String l : lines.subList(1, lines.size())) {
            String[] f = l.split(",");
            dp.executeSql("insert into MstMobileUserRight(Menu_id,MenuHindi,Flag,view_status) values(" + f[0] + ",'" + f[1] + "'," + f[2] + "," + f[3] + ")");
        }
    }

    static int count(Driver d, String sql) {
        return new DataProvider(d.app).getMaxRecord(sql);
    }
}
