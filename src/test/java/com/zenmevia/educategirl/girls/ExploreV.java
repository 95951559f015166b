package com.zenmevia.educategirl.girls;

import com.zenmevia.educategirl.support.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceSpinner.class)
public class ExploreV {
    static void msg(Driver d) { android.app.Dialog g = d.dialog(); if (g != null) { android.view.View t = g.findViewById(d.id("txt_alert_message")); if (t == null) t = g.findViewById(d.id("tvheading")); System.out.println("MSG " + (t == null ? "?" : ((android.widget.TextView) t).getText())); try { d.tap("btn_ok"); } catch (Throwable e) {} } }
    @org.junit.Test
    public void explore() throws Exception {
        Backend.start();
        Driver d = Flow.dashboard(Flow.GIRLS);
        Session.tile(d, 13);
        d.tap("tvverifyidentification");
        d.tapText(d.current().getString(com.zenmevia.educategirl.R.string.verifyy));
        d.choose("spin_eligible", "हाँ");
        String[][] steps = {{"t","etmothername","Kamla"},{"c","spin_dob","2"},{"t","etdob","11"},{"c","spin_ageproof","1"},{"t","etmauhalla","Well lane"},{"t","etHHNO","HH11"},{"c","spin_category","1"},{"c","spin_occupation","1"},{"c","spin_status","1"},{"c","spin_mobile","2"},{"c","spin_mobilereason","1"},{"r","radiosmcfc",""},{"c","spinContatType","1"},{"c","spinContactPlace","1"},{"c","spinhomevisit","2"},{"c","spin_contct_failed_reason","1"},{"r","btn_submit",""},{"x","",""},{"x","",""},{"x","",""}};
        for (String[] s : steps) {
            d.tap("btn_submit"); msg(d);
            try { if (s[0].equals("x")) continue; if (s[0].equals("r")) { d.tap(s[1]); continue; } if (s[0].equals("t")) d.type(s[1], s[2]); else { d.choose(s[1], s[2]); android.widget.Spinner sp = d.find(s[1]); System.out.println(s[1] + " -> " + sp.getSelectedItem() + " of " + sp.getAdapter().getCount()); } } catch (Throwable t) { System.out.println("STEP " + s[1] + " " + t); }
        }
        d.tap("btn_submit"); msg(d);
        System.out.println(Flow.rows(d, "select * from tblVerification"));
        System.out.println("AT " + d.current() + " " + d.screenText().replace('\n','|'));
        Backend.stop();
    }
}
