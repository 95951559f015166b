/*
 * Checks the safety check-in screen opened from the hub after sign-in, with a local backend
 * started before and stopped after each test. The Driver fills the form, and DataProvider reads
 * tblSafetySecurity back. A valid save must store one row with the signed-in user's code and name
 * plus the typed answers, and stamp ClickedDateSafety, and its alert's OK must return to
 * EntryScreen. Refused input goes through the checks in order: age, age range, mobile, stay
 * answer, each with its own alert and nothing stored.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.SafetySecurity;
import com.zenmevia.educategirl.Validate;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The safety check-in. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
    /**
     * Stays null until a test signs in, so tearDown closes it only when a test got that far.
     */
    private Driver d;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the backend goes away, so nothing they still run talks to a
        // stopped server.
        if (d != null) d.close();
        Backend.stop();
    }

    private List<HashMap<String, String>> rows() {
        // Needs d to be set, because the database is opened through the driver's application.
        return new DataProvider(d.app).getDynamicVal("select * from tblSafetySecurity");
    }

    /**
     * Every field but age and mobile gets a fixed valid value, so each call changes just the value
     * under test. pick tries the item texts first and falls back to reading "1" or "2" as a
     * position.
     */
    private void fill(String age, String mobile) {
        d.type("et_age", age);
        d.type("et_block", "Sonpur");
        d.type("et_district", "Rampur Kalan");
        d.type("et_mobile", mobile);
        d.type("et_name", "Meena");
        d.type("et_emermobile", "9876500001");
        d.pick("spin_health", "1");
        d.pick("spin_safety", "2");
        d.pick("spin_stay", "1");
    }

    @Test
    public void answersAreStoredAndTheAlertLeadsBackToTheHub() {
        d = Session.signIn();
        d.tap("btnsafety");
        Session.expect(d, SafetySecurity.class);
        // The screen shows the signed-in user's name, which the save must also store as
        // EmployeeName.
        assertTrue(d.screenText().contains("Asha Verma"));
        fill("34", "9876543210");
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.savesuccessfullynew));
        List<HashMap<String, String>> rows = rows();
        assertEquals(1, rows.size());
        HashMap<String, String> r = rows.get(0);
        assertEquals("fc_north", r.get("EmployeeCode"));
        assertEquals("Asha Verma", r.get("EmployeeName"));
        assertEquals("34", r.get("Age"));
        assertEquals("9876543210", r.get("Mobile"));
        assertEquals("1", r.get("HealthStatus"));
        assertEquals("2", r.get("SafetyStatus"));
        assertEquals("1", r.get("Staying"));
        // Both dates are compared with the app's own date helpers, so the test passes on any day.
        assertEquals(Validate.getdate(), r.get("CreateDate"));
        assertEquals("0", r.get("Is_Edited"));
        assertEquals(Validate.getdateCurrent(), d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).getString("ClickedDateSafety", ""));
        d.tap("btn_ok");
        Session.expect(d, EntryScreen.class);
    }

    @Test
    public void missingOrWrongAnswersAreRefused() {
        d = Session.signIn();
        d.tap("btnsafety");
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.enterage));
        d.tap("btn_ok");
        // Age 17 is outside the range, while the mobile is valid, so only the age check can
        // refuse.
        fill("17", "9876543210");
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.agebetween1880));
        d.tap("btn_ok");
        fill("34", "98765");
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.entervalidmobile));
        d.tap("btn_ok");
        fill("34", "9876543210");
        // Position 0 of the stay spinner counts as no answer, even with every other field valid.
        d.pick("spin_stay", "0");
        d.tap("btn_save");
        assertTrue(Session.alert(d, R.string.enterstay));
        // None of the four refused saves left a row behind.
        assertEquals(0, rows().size());
    }
}
