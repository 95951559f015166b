package com.zenmevia.educategirl.school;

import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreSchool {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    static void clickFirst(Driver d, String grid) {
        android.widget.GridView g = d.find(grid);
        System.out.println(grid + " children " + g.getChildCount() + " count " + g.getAdapter().getCount());
        android.view.View c = g.getChildAt(0).findViewById(d.id("chkdiscuss"));
        if (c == null) c = g.getChildAt(0).findViewById(d.id("chkmeeting"));
        c.performClick();
    }

    @Test
    public void explore() throws Exception {
        Driver d = new Driver();
        d.location(26.9, 75.8);
        SchoolFixture.prepare(d);
        d.start(com.zenmevia.educategirl.School_Update_List.class);
        System.out.println("AT " + d.current() + "\n" + d.screenText());
        d.tap("btnNEW");
        System.out.println("AT " + d.current() + "\n" + d.screenText());
        d.pick("spin_school", "1");
        d.settle(500);
        android.widget.GridView g = d.find("gridactivity");
        System.out.println("grid children " + g.getChildCount() + " count " + g.getAdapter().getCount());
        for (int i = 0; i < g.getChildCount(); i++) {
            android.widget.CheckBox c = g.getChildAt(i).findViewById(d.id("chkdiscuss"));
            if (i == 1 || i == 3 || i == 4) c.performClick();
        }
        d.settle(200);
        d.tap("radio_fc");
        d.type("et_fcname", "Asha");
        d.tap("radio_merge_no");
        System.out.println("AT " + d.current() + "\n" + d.screenText());
        clickFirst(d, "gridsmcobjective");
        clickFirst(d, "gridsmcdiscuss");
        clickFirst(d, "gridgames");
        clickFirst(d, "gridgkplevel1");
        clickFirst(d, "gridimplement2");
        d.tap("btn_sumit");
        System.out.println("AT " + d.current() + "\n" + d.screenText());
        com.zenmevia.dataprovider.DataProvider dp = new com.zenmevia.dataprovider.DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select GUID_School,SchoolCode,SMC,SMC_Mtg,SMC_Purpose,SMC_OtherDiscussions,Lifeskill_Games,LifeSkillGameEntry,CLT,CLTMath,GKP_Level1,GKP_FC,SchoolMerge,CreatedOn from tblActivityUpdate_School"));
        System.out.println(dp.getDynamicVal("select * from tblActivityUpdate_LifeskillGames"));
        System.out.println(dp.getDynamicVal("select * from tblActivityUpdate_CTLImplementation"));
    }
}
