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
        android.widget.Spinner sp = d.find("spinSearchHH");
        System.out.println("SPIN " + sp.getSelectedItemPosition() + " w=" + sp.getWidth() + " h=" + sp.getHeight() + " listener=" + sp.getOnItemSelectedListener() + " laidout=" + sp.isLaidOut());
        d.settle(1000);
        android.widget.GridView gv = d.find("gridHH");
        System.out.println("GRID " + gv.getAdapter() + " " + (gv.getAdapter()==null?-1:gv.getAdapter().getCount()) + " children=" + gv.getChildCount() + " h=" + gv.getHeight());
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select * from tblHousholdExpansion"));
        System.out.println(dp.getDynamicVal("select * from tblSurveyExpansion"));
        System.out.println(dp.getDynamicVal("select * from tblAudioRecording"));
        System.out.println("SERVICE " + d.running(com.zenmevia.AudioRecorder.AudioService.class));
    }

    @Test
    public void flowNew() {
        Driver d = Session.signIn();
        Session.startDay(d);
        Session.dashboard(d);
        Session.tile(d, 66);
        d.tap("btn_submit");
        p(d);
        d.settle(1000);
        d.tap("btnaddHH");
        d.tap("btn_ok");
        p(d);
        d.type("et_mauhallaBasti", "Ram Gali").type("et_hhno", "B2").tap("isFamilyYes").tap("radioAgeyes");
        d.type("ettotalbache", "1").type("et_mother", "Sita").type("et_father", "Mohan").tap("radioChildLiveWithParentsYes");
        d.type("etChildAbhibhavakMobile", "9876543210").type("etChildGrandParentsName", "Ramlal");
        d.pick("spinReligion", "Hindu").pick("spinSocialCategory", "OBC").pick("spinFamilyOccupation", "Farming");
        d.type("etLandMark", "Near well").tap("radioWomenAge18_30NoInner").type("etFamilyAnnualIncome", "50000");
        d.pick("spinFamilyHighEducation", "1").type("etEnrolledAndPresentGirls", "1").type("etEnrolledAndPresentBoys", "0").tap("isNeDoAvlYes");
        p(d);
        d.tap("ivadd");
        p(d);
        d.type("et_child", "Pinki").pick("spin_gender", "बालिका").pick("spin_dobknown", "नही").type("et_age", "9");
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        if (d.dialog() != null) { d.tap("btn_ok"); p(d); }
        d.settle(1000);
        android.widget.GridView gv = d.find("gridHH");
        System.out.println("GRID " + (gv.getAdapter()==null?-1:gv.getAdapter().getCount()));
        d.tap("btnclose");
        p(d);
        d.tap("btn_submit");
        p(d);
        d.tap("imageView1");
        android.content.Intent cam = d.started.get(d.started.size() - 1);
        android.net.Uri out = cam.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        System.out.println("CAM " + out);
        try { java.nio.file.Files.write(java.nio.file.Paths.get(out.getPath()), new byte[] {1,2,3}); } catch (Exception e) { throw new RuntimeException(e); }
        d.result(android.app.Activity.RESULT_OK, null);
        d.tap("isPanchayatVillageYes").type("etNoOfTeamBalika", "1").type("etNoOfInfluencer", "1");
        d.tap("btnaddTeamBalika");
        p(d);
        d.type("etTeamBalikaName", "Sunita").type("etTeamBalikaMobileNo", "9876543211").tap("btn_submit");
        p(d);
        d.tap("btn_ok");
        d.tap("btnaddInfluencer");
        p(d);
        d.type("etInfluencerName", "Ramesh").pick("spinInfluencerDesignation", "Sarpanch").type("etContactNo", "9876543212").tap("btn_submit");
        d.tap("btn_ok");
        p(d);
        d.tap("btn_save");
        p(d);
        d.tap("btn_ok");
        p(d);
        DataProvider dp = new DataProvider(d.app);
        System.out.println(dp.getDynamicVal("select * from tblExpOtherVillageDetailsNew"));
        System.out.println(dp.getDynamicVal("select * from tblBalikaAndInfluencerNew"));
        System.out.println(dp.getDynamicVal("select * from tblHousholdExpansionNew"));
        System.out.println(dp.getDynamicVal("select * from tblSurveyExpansionNew"));
    }
}
