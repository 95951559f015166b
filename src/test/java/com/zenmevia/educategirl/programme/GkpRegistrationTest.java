/*
 * Robolectric tests of GKP child registration, run against a backend that is started before each
 * test and stopped after it. Both tests reach a school's enrolment list through enrolmentList. The
 * first test registers a girl chosen from that list and then checks three things: the stored row,
 * the shorter list, and her name on the registration screen. The second test checks that the
 * new-child form refuses to save without a name, and that it saves once a name is typed. Results
 * are read from the app's database through Steps.rows and Steps.count.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import com.zenmevia.educategirl.AddGKPChildRegistration;
import com.zenmevia.educategirl.ChildGKPRegistration;
import com.zenmevia.educategirl.GKPListActivity;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** GKP child registration (GKP tile, school, registered children, enrolment list, child form). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class GkpRegistrationTest {
    @Before
    public void up() throws Exception {
        // Backend.start declares a checked exception, so up declares throws Exception; down stops
        // the backend after every test, including failed ones.
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Opens the enrolment list of GUPS Sonpur from the GKP tile. */
    static Driver enrolmentList() {
        // The order of these steps matters: the school is picked before btnChildReg, and btn_ok is
        // answered before AddGKPChildRegistration is expected.
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        d.pick("spin_school", "GUPS Sonpur");
        d.tap("btnChildReg");
        d.tap("btn_ok");
        Session.expect(d, AddGKPChildRegistration.class);
        d.tap("tvChildRegistratio");
        return Session.expect(d, GKPListActivity.class);
    }

    /** An enrolled girl chosen from the school's enrolment list is registered for GKP with her enrolment's details. */
    @Test
    public void registersAnEnrolledChild() {
        Driver d = enrolmentList();
        GridView list = d.find("gridGkpList");
        // The school starts with two enrolments; the same grid is counted again after the save,
        // and a count of one shows that the registered girl is no longer offered.
        assertEquals(2, list.getAdapter().getCount());
        View kavita = list.getChildAt(0);
        // getChildAt returns only laid-out rows, so row 0 is the first visible enrolment, expected
        // to be Kavita.
        assertEquals("Kavita", ((android.widget.TextView) kavita.findViewById(d.id("tvChildame"))).getText().toString());
        kavita.findViewById(d.id("tvChooseGKP")).performClick();
        // The pause lets the registration screen started by the click come up before it is
        // expected.
        d.settle(100);
        Session.expect(d, ChildGKPRegistration.class);
        // The name comes from the enrolment, so the field is disabled and the save needs no
        // typing.
        assertFalse(d.find("et_childname").isEnabled());
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        d.tap("btn_ok");

        // The row is found by the enrolment's unique code, which ties the GKP registration to the
        // chosen enrolment; every value comes back as a String.
        List<HashMap<String, String>> r = Steps.rows(d, "select * from tblChildRegistrationGKP where UniqueEnrollCode='EG-61111-0001'");
        assertEquals(1, r.size());
        assertEquals("Kavita", r.get(0).get("ChildName"));
        assertEquals("Suresh", r.get(0).get("FatherName"));
        assertEquals("6111102", r.get(0).get("SchoolCode"));
        assertEquals("2024/21", r.get(0).get("SRNumber"));
        assertEquals("8", r.get(0).get("Class"));
        // A child taken from an enrolment is stored with NewRecord 2, while a new child typed into
        // the form is stored with NewRecord 1.
        assertEquals("1", r.get(0).get("DeleteFlag"));
        assertEquals("2", r.get(0).get("NewRecord"));
        // Back on the enrolment list, she is no longer offered.
        Session.expect(d, GKPListActivity.class);
        assertEquals(1, ((GridView) d.find("gridGkpList")).getAdapter().getCount());
        d.tap("btn_close");
        Session.expect(d, AddGKPChildRegistration.class);
        assertTrue(d.screenText().contains("Kavita"));
        d.close();
    }

    /** A new child without a name is refused with the form's message and nothing is stored. */
    @Test
    public void newChildNeedsAName() {
        Driver d = enrolmentList();
        d.tap("tvNewChildRegistratio");
        Session.expect(d, ChildGKPRegistration.class);
        d.type("et_fathername", "Ramesh");
        d.pick("spin_gender", "2");
        d.pick("spin_class", "3");
        d.type("etSrnumber", "2024/31");
        d.pick("spin_category", "1");
        // Every field except the name is filled, so the name is the only thing the save can refuse
        // on.
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.enterchildname), Session.alertText(d));
        // The count is zero after the refusal, so a rejected form writes nothing.
        assertEquals(0, Steps.count(d, "select count(*) from tblChildRegistrationGKP where SRNumber='2024/31'"));
        d.tap("btn_ok");
        d.type("et_childname", "Radha");
        d.tap("btn_save");
        // The same form saves after the name is typed, without being reopened.
        assertEquals(1, Steps.count(d, "select count(*) from tblChildRegistrationGKP where SRNumber='2024/31' and ChildName='Radha' and NewRecord=1"));
        d.close();
    }
}
