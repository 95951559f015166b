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
@Config(shadows = {ShadowLocationServices.class, com.zenmevia.educategirl.support.ShadowMapView.class, com.zenmevia.educategirl.support.DeviceSpinner.class}, instrumentedPackages = {"com.google.android.gms.location", "com.google.android.gms.maps"})
public class ScratchCamp {
    @Before public void up() throws Exception { System.setProperty("robolectric.useRealSpinnerSelection", "true"); Backend.start(); }
    @After public void down() { Backend.stop(); System.clearProperty("robolectric.useRealSpinnerSelection"); }

    void p(Driver d) { String t = d.screenText().replaceAll("(?m)^0\n", "").replace('\n', '|'); System.out.println("AT " + d.current() + "\n" + (t.length() > 900 ? t.substring(t.length() - 900) : t)); }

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
        d.tap("btnMENU");
        d.tap("imgsummercamp");
        d.tap("btn_att");
        p(d);
        d.tap("radiofc");
        d.choose("spincamp", "Camp 1");
        p(d);
        d.choose("spinsubcamp", "Sub camp 1");
        d.settle(1000);
        android.widget.Spinner sc = d.find("spinsubcamp");
        System.out.println("SUB pos=" + sc.getSelectedItemPosition() + " tblsession=" + d.find("tblsession").getVisibility() + " sub=" + ((com.zenmevia.educategirl.DailyAttendanceAGP) d.current()).getSubcampID());
        p(d);
        d.choose("spinsession", "Session 1");
        d.settle(1000);
        p(d);
        android.widget.GridView g = d.find("griddetails");
        g.getChildAt(0).findViewById(d.id("tvstatus")).performClick();
        d.settle(200);
        d.choose("spin_attendance", "उपस्थित");
        d.settle(500);
        for (int i = 1; i <= 11; i++) d.choose("spin" + i, "सही");
        d.type("et12", "7").type("et13", "6").type("et14", "4");
        for (int i = 1; i <= 13; i++) d.choose("spinM" + i, "सही");
        d.settle(500);
        p(d);
        d.tap("btn_submit");
        p(d);
        d.tap("btn_ok");
        d.tap("btn_save");
        p(d);
        System.out.println(dp.getDynamicVal("select * from tblChildAttendanceAGP"));
    }

    @Test
    public void eval() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 75);
        p(d);
        d.choose("spin_year", "1"); d.choose("sch_subject", "English"); d.choose("spin_level", "Pre Learning");
        d.choose("spin_school", "1"); d.settle(1000);
        p(d);
        android.widget.GridView g = d.find("griddetails");
        System.out.println("GRID " + (g.getAdapter()==null?-1:g.getAdapter().getCount()) + " children " + g.getChildCount());
        g.getChildAt(0).findViewById(d.id("btnopen")).performClick();
        d.settle(1000);
        p(d);
        for (String w : new String[] {"wordgrid1","wordgrid2","wordgrid3","wordgrid4"}) { android.widget.GridView x = d.find(w); System.out.println(w + " " + (x.getAdapter()==null?-1:x.getAdapter().getCount())); }
        d.back();
        p(d);
    }
}
