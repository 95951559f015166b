package com.zenmevia.educategirl.camp;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class ScratchCamp {
    @Before public void up() throws Exception { System.setProperty("robolectric.useRealSpinnerSelection", "true"); Backend.start(); }
    @After public void down() { Backend.stop(); System.clearProperty("robolectric.useRealSpinnerSelection"); }

    void p(Driver d) { System.out.println("AT " + d.current() + "\n" + d.screenText().replaceAll("(?m)^0\n", "").replace('\n', '|')); }

    @Test
    public void reg() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 15);
        p(d);
        d.tap("btn_reg");
        p(d);
        d.pick("spin_camp", "Camp 1");
        d.pick("spin_subcamp", "Sub camp 1");
        d.tap("btnNEW");
        p(d);
        d.type("et_childname", "Pinki").type("et_fathername", "Ramlal").type("et_mothername", "Sita");
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select * from tblChildRegistration"));
    }

    @Test
    public void att() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 15);
        d.tap("btn_reg");
        d.pick("spin_camp", "Camp 1");
        d.pick("spin_subcamp", "Sub camp 1");
        d.tap("btnNEW");
        d.type("et_childname", "Pinki").type("et_fathername", "Ramlal").type("et_mothername", "Sita");
        d.tap("btn_save");
        d.tap("btn_ok");
        d.tap("btnMENU");
        p(d);
        d.tap("btn_att");
        p(d);
        d.tap("radiofc");
        d.pick("spincamp", "Camp 1");
        p(d);
        android.widget.GridView g = d.find("griddetails");
        d.pick("spinsession", "Session 1");
        d.settle(500);
        android.widget.Spinner ss = d.find("spinsession");
        System.out.println("GRID " + (g.getAdapter()==null?-1:g.getAdapter().getCount()) + " children " + g.getChildCount() + " session=" + ss.getSelectedItem() + " shown=" + ss.isShown());
        android.view.View row = g.getChildAt(0);
        row.findViewById(d.id("tvstatus")).performClick();
        d.settle(200);
        p(d);
        d.choose("spin_attendance", "1");
        p(d);
        d.type("ethindi1", "8").type("ethindi3", "6").type("ethindi4", "5");
        d.tap("btn_submit");
        p(d);
        d.tap("btn_ok");
        p(d);
        d.tap("btn_save");
        p(d);
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select * from tblChildAttendance"));
    }

    @Test
    public void agp() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboardNew(d);
        d.tap("imgsummercamp");
        p(d);
        d.tap("btn_reg");
        p(d);
        d.choose("spin_camp", "Camp 1");
        d.choose("spin_subcamp", "Sub camp 1");
        d.tap("btnNEW");
        p(d);
        d.type("et_childname", "Sunita").type("et_fathername", "Ramlal").type("et_mothername", "Sita");
        d.pick("spin_kishorivlg", "Same village").type("et_mobileno", "9876543210").pick("spin_havewhatsapp", "1");
        d.type("et_mauhalla", "Ram Gali").pick("spin_dobavailability", "2").type("etdob", "16");
        d.pick("spin_category", "1").pick("spin_regtype", "नियमित स्कूल से").pick("spin_class", "कक्षा 10").type("etschoolname", "GSSS Sonpur");
        d.type("etappID", "A123").pick("spin_campenrolled", "1").pick("spin_examtype", "1");
        p(d);
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select * from tblChildRegistrationAGP"));
    }
}
