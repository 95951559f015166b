/*
 * Robolectric tests of the KGBV life-skill screens at KGBV Dhaniya. kgbv opens the tile after the
 * Dhaniya school download and picks the school. Two tests fill in the new-girl form, one of them
 * leaving out the SR number. baseline records class 11's baseline, using present to mark a girl
 * present with paper set 1 and a read answer sheet. The edit test moves the saved rows back a day
 * and reopens them from the KGBV screen; row finds a girl's attendance row on whatever screen is
 * current.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.kgbvlse.KGBVAttendance;
import com.zenmevia.educategirl.kgbvlse.KGBVAttendanceEdit;
import com.zenmevia.educategirl.kgbvlse.KGBVGirlRegistration;
import com.zenmevia.educategirl.kgbvlse.KGBVRegistration;
import com.zenmevia.educategirl.kgbvlse.KGBV_LSEActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import com.zenmevia.omr.camera.ui.CameraActivity;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** KGBV life-skill girl registration and a baseline session with the 40-question answer sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class KgbvTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The KGBV tile in Dhaniya with KGBV Dhaniya chosen (its girls come with the school download). */
    static Driver kgbv() {
        // openIn opens the app in the Dhaniya area, where KGBV Dhaniya and its girls come with the
        // school download.
        Driver d = Steps.openIn("Dhaniya", 73, "स्कूल डाउनलोड");
        Session.expect(d, KGBV_LSEActivity.class);
        d.pick("spin_school", "KGBV Dhaniya");
        d.settle(300);
        return d;
    }

    /** A new girl (age known, no date of birth) is registered after the confirmation and listed. */
    @Test
    public void registersAGirl() {
        Driver d = kgbv();
        d.tap("btn_girl_regis");
        Session.expect(d, KGBVGirlRegistration.class);
        d.tap("btn_newgirl_regis");
        Session.expect(d, KGBVRegistration.class);
        d.settle(300);
        d.type("etSrnumber", "K/103");
        d.type("et_childname", "Meera");
        d.type("et_fathername", "Jagdish");
        // Answering that no date of birth is known leads to the age being typed instead; the pause
        // lets the form react before etage is filled.
        d.pick("spin_dobavailability", "नही");
        d.settle(300);
        d.type("etage", "12");
        d.pick("spin_category", "1");
        d.pick("spin_class", "1");
        d.tap("btn_save");
        // Before saving, a confirmation shows the entered details, including the name, and btn_ok
        // accepts them.
        assertTrue(d.screenText().contains("Meera"));
        d.tap("btn_ok");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        HashMap<String, String> r = Steps.rows(d, "select * from tblChildRegistrationBalsabhaKGBV where SRnumber='K/103'").get(0);
        assertEquals("Meera", r.get("ChildName"));
        assertEquals("6111303", r.get("SchoolCode"));
        assertEquals("61113", r.get("VillageCode"));
        // The stored Gender is 2 although no gender was picked on this form, and the class choice
        // "1" is stored as 11.
        assertEquals("12", r.get("Age"));
        assertEquals("2", r.get("Gender"));
        assertEquals("11", r.get("Class"));
        d.tap("btn_ok");
        Session.expect(d, KGBVGirlRegistration.class);
        d.settle(300);
        assertTrue(d.screenText().contains("Meera"));
        d.close();
    }

    /** A girl without an SR number is refused with the form's message and nothing is stored. */
    @Test
    public void girlNeedsAnSrNumber() {
        Driver d = kgbv();
        d.tap("btn_girl_regis");
        d.tap("btn_newgirl_regis");
        d.settle(300);
        d.type("et_childname", "Meera");
        d.type("et_fathername", "Jagdish");
        // Only the name and the father's name are filled, so the SR number is the first check the
        // save meets.
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.entersrnumber), Session.alertText(d));
        assertEquals(0, Steps.count(d, "select count(*) from tblChildRegistrationBalsabhaKGBV where ChildName='Meera'"));
        d.close();
    }

    /** Records the baseline of class 11 as below; ends on the KGBV screen. */
    static Driver baseline() {
        Driver d = kgbv();
        d.tap("btn_kgbv_session_update");
        Session.expect(d, KGBVAttendance.class);
        d.settle(300);
        // The class choice "1" here is class 11, the value the registration test stores for the
        // same pick.
        d.pick("spin_class", "1");
        d.settle(500);
        d.pick("spinsession", "Baseline");
        d.settle(500);
        present(d, "Rani");
        // Champa is marked not present, so she gets no answer sheet.
        row(d, "Champa").findViewById(d.id("radionotpresent")).performClick();
        d.tap("btn_submit");
        d.settle(300);
        // d.dialog() may be null, or may have no btn_ok, so the tap happens only when such a
        // button exists; baseline then works however the save is acknowledged.
        if (d.dialog() != null && d.dialog().findViewById(d.id("btn_ok")) != null) d.tap("btn_ok");
        return d;
    }

    /** Baseline of class 11: Rani present with her 40-question answer sheet read, Champa absent. */
    @Test
    public void recordsTheBaselineWithAnAnswerSheet() {
        Driver d = baseline();
        HashMap<String, String> rani = Steps.rows(d, "select * from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='KG-61113-0001'").get(0);
        assertEquals("1", rani.get("Present"));
        assertEquals("228", rani.get("Session"));
        assertEquals("11", rani.get("ActivityDoneBy"));
        assertEquals("1", rani.get("PaperSet"));
        // Assessment is a comma list of 40 answers: 2 and 4 come from the ticks in present, and 0
        // stands for an unticked question, so the list starts "2,4,0," and splits into 40 parts.
        assertTrue(rani.get("Assessment"), rani.get("Assessment").startsWith("2,4,0,"));
        assertEquals(40, rani.get("Assessment").split(",").length);
        assertTrue(rani.get("AnswerSheetPhoto").startsWith("OMR_fc_north_"));
        assertEquals("2", Steps.rows(d, "select Present from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='KG-61113-0002'").get(0).get("Present"));
        d.close();
    }

    /**
     * The baseline, recorded the day before, is opened again from its row on the KGBV screen; Champa is then marked
     * present with her sheet, Rani absent (her sheet dropped).
     */
    @Test
    public void editsTheBaseline() {
        Driver d = baseline();
        // SQLite's date(CreateDate,'-1 day') moves every saved row back one day, for example a row
        // from today to yesterday.
        new DataProvider(d.app).executeSql("update tblChildAttendanceLifeskillKGBV set CreateDate=date(CreateDate,'-1 day')");
        // baseline ends on the KGBV screen, so the school and class are picked again there to list
        // the saved baseline.
        Session.expect(d, KGBV_LSEActivity.class);
        d.pick("spin_school", "KGBV Dhaniya");
        d.pick("spin_class", "1");
        d.settle(300);
        RecyclerView rows = d.find("rvdetails");
        // The first row of the list is the baseline, and clicking its session text opens
        // KGBVAttendanceEdit.
        rows.getChildAt(0).findViewById(d.id("tvsession")).performClick();
        d.settle(300);
        Session.expect(d, KGBVAttendanceEdit.class);
        assertTrue(d.screenText(), d.screenText().contains("Baseline"));
        present(d, "Champa");
        row(d, "Rani").findViewById(d.id("radionotpresent")).performClick();
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), ((TextView) d.dialog().findViewById(d.id("txt_alert_message"))).getText().toString());
        HashMap<String, String> rani = Steps.rows(d, "select * from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='KG-61113-0001'").get(0);
        assertEquals("2", rani.get("Present"));
        // Marking Rani absent empties her Assessment.
        assertEquals("", rani.get("Assessment"));
        HashMap<String, String> champa = Steps.rows(d, "select * from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='KG-61113-0002'").get(0);
        assertEquals("1", champa.get("Present"));
        assertTrue(champa.get("Assessment"), champa.get("Assessment").startsWith("2,4,0,"));
        d.close();
    }

    /** Marks the child present with paper set 1 and her answer sheet read (answers 2 and 4 to the first two questions). */
    static void present(Driver d, String child) {
        // The order of steps is required: the girl is marked present, then a paper set is picked,
        // then the sheet's camera is opened.
        row(d, child).findViewById(d.id("radiopresent")).performClick();
        d.settle(300);
        d.pick("spinset", "1");
        d.tap("imageView2");
        // The OMR camera screen opens; btn_capture is tapped, and d.result hands RESULT_OK with no
        // data back to the attendance screen, which then shows the question list.
        Session.expect(d, CameraActivity.class);
        d.tap("btn_capture");
        d.result(Activity.RESULT_OK, null);
        RecyclerView sheet = d.find("rvquestions");
        // The first row of the sheet must be question 1 before checkbox2 and checkbox4 are ticked
        // on the first two rows.
        assertEquals("1", ((TextView) sheet.getChildAt(0).findViewById(d.id("question_text"))).getText().toString());
        ((CheckBox) sheet.getChildAt(0).findViewById(d.id("checkbox2"))).performClick();
        ((CheckBox) sheet.getChildAt(1).findViewById(d.id("checkbox4"))).performClick();
        // The two submits and btn_ok, each followed by a pause, return to the attendance grid so
        // that the caller can use row again.
        d.tap("btn_submit");
        d.settle(500);
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.settle(500);
    }

    /**
     * Works the same way as GyanodayaTest.row: only laid-out grid rows are searched, and a missing
     * name fails with an AssertionError.
     */
    static View row(Driver d, String child) {
        GridView g = d.current().findViewById(d.id("griddetails"));
        for (int i = 0; i < g.getChildCount(); i++) {
            View r = g.getChildAt(i);
            if (((TextView) r.findViewById(d.id("tvchildname"))).getText().toString().equals(child)) return r;
        }
        throw new AssertionError("no row " + child);
    }
}
