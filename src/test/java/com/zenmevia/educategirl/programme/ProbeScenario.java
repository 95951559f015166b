package com.zenmevia.educategirl.programme;

import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.GKP_Activity;
import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeScenario {
    static void p(Driver d, String s) { System.out.println("== " + s + " AT " + (d.current() == null ? null : d.current().getClass().getSimpleName()) + "\n" + d.screenText().replace('\n', '|')); }

    @Test
    public void baseline() throws Exception {
        Driver d = new Driver();
        ProbeFixture.seed(d);
        d.location(26.9, 75.8);
        DataProvider dp = new DataProvider(d.app);
        dp.executeSql("insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode,ChildName,FatherName,Gender,Class,SRNumber,Category,Registrationdate,DeleteFlag,NewRecord) values('C1','61111','S6111102','Meena','Ramesh',2,8,'2024/1',1,'2026-12-01',1,1)");
        dp.executeSql("insert into tblChildRegistrationGKP(UniqueChildRCode,VillageCode,SchoolCode,ChildName,FatherName,Gender,Class,SRNumber,Category,Registrationdate,DeleteFlag,NewRecord) values('C2','61111','S6111102','Sita','Mohan',2,8,'2024/2',1,'2026-12-01',1,1)");
        d.start(GKP_Activity.class);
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
        d.pick("spin_attendance", "1");
        p(d, "present");
        d.close();
    }
}
