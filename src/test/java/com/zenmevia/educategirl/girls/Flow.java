package com.zenmevia.educategirl.girls;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import java.util.List;

/** From the app's start to the Dashboard of fc_north in Sonpur, with the module downloads a person runs first. */
final class Flow {
    static final String GIRLS = "बालिका डाउनलोड";
    static final String SURVEY = "सर्वे डाउनलोड";

    private Flow() {
    }

    /** Signs in, runs each named download from EntryScreen's download screen, starts the day and opens the Dashboard. */
    static Driver dashboard(String... downloads) {
        Driver d = Session.signIn();
        for (String tile : downloads) {
            d.tap("btndownload");
            d.tapText(tile);
            d.tap("btn_yes");
            d.settle(1000);
            // the download's own "downloaded" notice ends it
            d.until(() -> d.dialog() != null && d.dialog().findViewById(d.id("btn_ok")) != null);
            d.tap("btn_ok");
            d.tap("btnMENU");
        }
        Session.startDay(d);
        return Session.dashboard(d);
    }

    static List<HashMap<String, String>> rows(Driver d, String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }
}
