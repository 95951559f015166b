package com.zenmevia.educategirl.survey;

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
public class ScratchTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    void p(Driver d) { System.out.println("AT " + d.current() + "\n" + d.screenText().replaceAll("(?m)^0\n", "").replace('\n', '|')); }

    @Test
    public void flow() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        d.liveServices();
        Session.tile(d, 56);
        p(d);
        d.tap("btn_submit");
        p(d);
        d.tap("btn_submit");
        p(d);
        d.tap("btnaddHH");
        p(d);
        d.tap("btn_ok");
        p(d);
        System.out.println("SERVICE " + d.running(com.zenmevia.AudioRecorder.AudioService.class));
        d.type("et_mauhallaBasti", "Ram Gali").type("et_hhno", "A1").tap("isFamilyYes").tap("radioAgeyes");
        d.type("ettotalbache", "1").type("et_mother", "Sita").type("et_father", "Mohan").tap("radioChildLiveWithParentsYes");
        d.type("etChildAbhibhavakMobile", "9876543210").type("etChildGrandParentsName", "Ramlal");
        d.pick("spinReligion", "Hindu").pick("spinSocialCategory", "OBC").pick("spinFamilyOccupation", "Farming");
        d.type("etLandMark", "Near well").tap("radioWomenAge18_30NoInner").type("etFamilyAnnualIncome", "50000");
        d.pick("spinFamilyHighEducation", "1");
        p(d);
        d.tap("ivadd");
        p(d);
        d.type("et_child", "Pinki").pick("spin_gender", "बालिका").pick("spin_dobknown", "नही").type("et_age", "9").pick("spin_status", "Enrolled");
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        if (d.dialog() != null) { d.tap("btn_ok"); p(d); }
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select * from tblHousholdExpansion"));
        System.out.println(dp.getDynamicVal("select * from tblSurveyExpansion"));
        System.out.println(dp.getDynamicVal("select * from tblAudioRecording"));
        System.out.println("SERVICE " + d.running(com.zenmevia.AudioRecorder.AudioService.class));
    }
}
