package com.zenmevia.educategirl.school;

import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreSession {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test
    public void explore() throws Exception {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        System.out.println("TILES " + java.util.Arrays.toString(Session.tiles(d)));
        com.zenmevia.educategirl.Global g = (com.zenmevia.educategirl.Global) d.app;
        System.out.println("village " + g.getsGlobalVillage() + " lang " + g.getiGlobalLangID() + " user " + g.getSglobalUser());
        com.zenmevia.dataprovider.DataProvider dp = new com.zenmevia.dataprovider.DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select count(*) n from mstSchool") + " " + dp.getDynamicVal("select count(*) n from MSTtopicDiscuss where Flag=221"));
        Session.tile(d, 10);
        System.out.println("AT " + d.current() + "\n" + d.screenText());
    }
}
