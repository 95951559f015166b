package com.zenmevia.educategirl.enrol;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.SchoolList;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import java.util.List;

/** From the app's start to fc_north's school list in Sonpur, after the enrolment and door-to-door downloads. */
final class Flow {
    static final String SCHOOL = "GPS Sonpur(20006111101-Primary)";

    private Flow() {
    }

    static Driver schoolList() {
        Driver d = Session.signIn();
        for (String tile : new String[] {"नामांकन डाउनलोड", "घर-घर डाउनलोड"}) {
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
        Session.dashboard(d);
        Session.tile(d, 11);
        return Session.expect(d, SchoolList.class);
    }

    /** On SchoolList: the school's dialog, "enrolment", the notice's OK, and the four questions answered "register yes, new entries yes, on mobile". */
    static Driver startEnrolment(Driver d) {
        d.tapText(SCHOOL);
        d.tap("btn_yes");
        d.tap("btn_ok");
        d.tap("radioYes");
        d.tap("radioYesnew");
        d.tap("radioMobile");
        d.tap("btn_sumit");
        return d;
    }

    /** Answers the date picker the tapped field opened. */
    static Driver pickDate(Driver d, String field, int year, int month, int day) {
        d.tap(field);
        DatePickerDialog p = (DatePickerDialog) d.dialog();
        p.updateDate(year, month - 1, day);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return d.settle(100);
    }

    static List<HashMap<String, String>> rows(Driver d, String sql) {
        return new DataProvider(d.app).getDynamicVal(sql);
    }
}
