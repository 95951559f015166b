package com.zenmevia.educategirl.enrol;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.*;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.zenmevia.educategirl.support.DeviceSpinner.class)
public class Explore8e {
    static void dl(Driver d, String tile) {
        d.tap("btndownload");
        d.tapText(tile);
        d.tap("btn_yes");
        d.settle(2000);
        try { d.tap("btn_ok"); } catch (Throwable t) { System.out.println("no ok " + t); }
        d.tap("btnMENU");
    }
    static void show(Driver d) { System.out.println("AT " + d.current().getClass().getSimpleName() + ": " + d.screenText().replaceAll("(?s).*Sonpur\n", "").replace('\n', '|')); }

    @org.junit.Test
    public void explore() throws Exception {
        Backend.start();
        Driver d = Session.signIn();
        for (String t : new String[] {"नामांकन डाउनलोड", "घर-घर डाउनलोड"}) dl(d, t);
        DataProvider dp = new DataProvider(d.app);
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 11);
        show(d);
        try {
        d.tap("tvsealsign");
        show(d);
        d.tapText("Seal-sign form # 2");
        show(d);
        d.tap("radiosealsign");
        d.tap("btn_save");
        show(d);
        d.tap("btn_yes");
        show(d);
        d.tap("btn_submit");
        show(d);
        d.tap("btn_ok");
        d.tap("imageView1");
        d.result(android.app.Activity.RESULT_OK, null);
        show(d);
        d.tap("btn_ok");
        d.tap("btn_submit");
        show(d);
        System.out.println(dp.getDynamicVal("select * from Tbl_Photo_Tracker"));
        System.out.println(dp.getDynamicVal("select UniqueChildCode,SealSign,SealFormImage,Is_Edited from tblEnrolment"));
        System.out.println(dp.getDynamicVal("select UniqueChildCode,ChildName,IsDTD,Status,D2dChildCode,FromD2DList,HouseNo,Source from tblEnrolment")); System.out.println(dp.getDynamicVal("select UniqueChildCode,EnrollStatus,EnrollCode from tblDTD")); System.out.println(dp.getDynamicVal("select * from tblEnrolmentModified"));
        System.out.println(dp.getDynamicVal("select * from tblQuestion"));
        } catch (Throwable t) { t.printStackTrace(); show(d); }
        Backend.stop();
    }
}
