package com.zenmevia.educategirl.programme;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.GKP_Activity;
import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.zenmevia.educategirl.support.ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class ProbeScenario {
    static void p(Driver d, String s) { System.out.println("== " + s + " AT " + (d.current() == null ? null : d.current().getClass().getSimpleName()) + "\n" + d.screenText().replace('\n', '|')); }

    @Test
    public void baseline() throws Exception {
        com.zenmevia.educategirl.support.Backend.start();
        long t0 = System.currentTimeMillis();
        Driver d = com.zenmevia.educategirl.support.Session.signIn();
        com.zenmevia.educategirl.support.Session.startDay(d);
        com.zenmevia.educategirl.support.Session.dashboard(d);
        System.out.println("session took " + (System.currentTimeMillis() - t0) + " village " + ((com.zenmevia.educategirl.Global) d.app).getsGlobalVillage());
        com.zenmevia.educategirl.support.Session.tile(d, 17);
        p(d, "tile17");
        DataProvider dp = new DataProvider(d.app);
        dp.executeSql("insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode,ChildName,FatherName,Gender,Class,SRNumber,Category,Registrationdate,DeleteFlag,NewRecord) values('C1','61111','S6111102','Meena','Ramesh',2,8,'2024/1',1,'2026-12-01',1,1)");
        dp.executeSql("insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode,ChildName,FatherName,Gender,Class,SRNumber,Category,Registrationdate,DeleteFlag,NewRecord) values('C2','61111','S6111102','Sita','Mohan',2,8,'2024/2',1,'2026-12-01',1,1)");
        d.tap("btn_close");
        com.zenmevia.educategirl.support.Session.tile(d, 17);
        d.pick("spin_school", "GUPS Sonpur");
        d.tap("btnGKPAaklan");
        p(d, "tracker");
        d.tap("radiotb");
        d.pick("spin_tbname", "1");
        p(d, "tb");
        android.widget.GridView g = d.find("griddetails");
        System.out.println("grid children " + g.getChildCount() + " count " + g.getAdapter().getCount());
        g.getChildAt(0).findViewById(d.id("tvchildname")).performClick();
        d.settle(100);
        p(d, "popup");
        d.choose("spin_attendance", "1");
        p(d, "present");
        for (String f : new String[] {"ethindiA1","ethindiA2","ethindiA3","ethindiA4","etengA1","etengA2","etengA3","etengA4","etmathA1","etmathA2","etmathA3","etmathA4","etmathA5","etmathA6"}) {
            android.widget.EditText e = d.find(f);
            System.out.println(f + " enabled=" + e.isEnabled() + " shown=" + e.isShown());
            if (e.isEnabled()) d.type(f, "4");
        }
        d.tap("btn_submit");
        p(d, "submitted");
        System.out.println(dp.getDynamicVal("select * from tblChildAttendanceGKP"));
        d.tap("btn_ok");
        p(d, "ok");
        g.getChildAt(1).findViewById(d.id("tvchildname")).performClick();
        d.settle(100);
        d.choose("spin_attendance", "2");
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_save");
        p(d, "saved");
        System.out.println(dp.getDynamicVal("select UniqueChildRCode,Present,LocalComplete,TBCode,ActivityDoneBy,Latitude,Longitude,HindiA1 from tblChildAttendanceGKP"));
        d.tap("btn_ok");
        p(d, "back at gkp");
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        d.tap("btnSessionUpdate");
        p(d, "session update");
        d.tap("radiotb");
        d.pick("spin_tbname", "1");
        d.choose("spinsubject", "Hindi");
        p(d, "subject");
        d.tap("scanQR");
        p(d, "scanner");
        d.tap("btnscanotp");
        p(d, "otp");
        d.type("etotp", "123456");
        d.tap("btn_verify");
        p(d, "started");
        System.out.println(dp.getDynamicVal("select * from tblSessionWiseDetails"));
        System.out.println(dp.getDynamicVal("select * from tblLocationDetails"));
        System.out.println(dp.getDynamicVal("select * from RandomSessions"));
        System.out.println(d.app.getSharedPreferences("EducateGirl", 0).getAll());
        d.settle(1000);
        d.tap("btn_save");
        p(d, "save early");
        d.tap("btn_submit");
        p(d, "saved session");
        System.out.println(dp.getDynamicVal("select UniqueChildRCode,Present,Subject,SessionType,Session,SessionID,GKPLevel,StartTime,EndTime,ActivityDoneBy,TBCode from tblChildAttendanceGKP where Subject=1"));
        System.out.println(dp.getDynamicVal("select IsCompleted,Alert30min,AlertOTP,OTPCode,AlertWithoutQR,SessionStartLat,EndTime from tblSessionWiseDetails"));
        d.tap("btn_ok");
        p(d, "gkp again");
        System.out.println(d.app.getSharedPreferences("EducateGirl", 0).getAll());
        d.close();
    }
}
