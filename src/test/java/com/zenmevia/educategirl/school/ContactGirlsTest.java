package com.zenmevia.educategirl.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.RadioGroup;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.School_Contactgrid;
import com.zenmevia.educategirl.School_new;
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
import org.robolectric.annotation.Config;

/** A girl of the village's door-to-door survey contacted during a school visit. */
@RunWith(RobolectricTestRunner.class)
public class ContactGirlsTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The visit's contact screen, with the D2D download done: it lists Pinki and Raju (D2D61111002), both contacted. */
    static Driver contactScreen() {
        Driver d = SchoolSteps.newVisit(SchoolSteps.visitList("घर-घर डाउनलोड"));
        SchoolSteps.tick(d, "gridactivity", "Girls contact");
        d.tap("btn_contact");
        d.settle(300);
        Session.expect(d, School_Contactgrid.class);
        GridView list = d.find("contact_detailgrid");
        assertEquals(list.getAdapter().getCount(), list.getChildCount()); // every listed child has a row on screen
        return d;
    }

    /** Sets the status of the girl of that row from her row's status popup. */
    static Driver status(Driver d, int row, String status) {
        d.<GridView>find("contact_detailgrid").getChildAt(row).findViewById(d.id("btnStatus")).performClick();
        d.settle(100);
        d.pick("spinnerstatus", status);
        return d.tap("btnsignin");
    }

    @Test
    public void contactedGirlsStatusIsStored() {
        Driver d = contactScreen();
        d.<RadioGroup>find("radiocontact").findViewById(d.id("radiocontactfc")).performClick();
        status(d, 1, "Not eligible");
        assertTrue(Session.alert(d, R.string.savesuccessfully));
        d.tap("btn_ok");
        d.tap("btnsignin");
        d.tap("btn_ok");
        Session.expect(d, School_new.class);

        HashMap<String, String> girl = SchoolSteps.rows(d, "select * from tblDTD where UniqueChildCode='D2D61111002'").get(0);
        assertEquals("2", girl.get("Status"));
        assertEquals("2", girl.get("TBorFC"));
        List<HashMap<String, String>> act = SchoolSteps.rows(d, "select * from tblDTDMobileActivity where UniqueCode='D2D61111002' and GUIDDTDMobileActivity='"
                + girl.get("GUIDDTDActivityID") + "'");
        assertEquals(1, act.size());
        assertEquals("2", act.get(0).get("ActivityStatus"));
        assertEquals("2", act.get(0).get("TBorFC"));
        HashMap<String, String> visit = SchoolSteps.rows(d, "select * from tblActivityUpdate_School").get(0);
        assertEquals("1", visit.get("StatusUpdate_FC"));
        assertEquals("6111101", visit.get("SchoolCode"));
        // Back on the visit, the contact is ticked among its activities.
        assertEquals(android.view.View.VISIBLE, d.find("llcontact").getVisibility());
    }

    /** With Rajesh surveyed as Raju was, the grid shows a row for each, and the third row's status opens for Rajesh. */
    @Test
    @Config(qualifiers = "h891dp")
    public void everyListedChildHasARow() throws Exception {
        Backend.startWithTwin("61111002", "Raju", "61111010", "Rajesh");
        Driver d = contactScreen();
        assertEquals(3, d.<GridView>find("contact_detailgrid").getChildCount());
        d.<GridView>find("contact_detailgrid").getChildAt(2).findViewById(d.id("btnStatus")).performClick();
        d.settle(100);
        assertEquals("Rajesh", ((android.widget.TextView) d.find("txtChildName")).getText().toString());
    }

    /** A status chosen before saying who (FC or team balika) made the contact is refused, and nothing is stored. */
    @Test
    public void contactWithoutFcOrTbIsRefused() {
        Driver d = contactScreen();
        String activities = "select * from tblDTDMobileActivity where UniqueCode='D2D61111002'";
        int before = SchoolSteps.rows(d, activities).size();
        status(d, 1, "Not eligible");
        assertTrue(Session.alert(d, R.string.selfcortb));
        assertEquals("1", SchoolSteps.rows(d, "select Status from tblDTD where UniqueChildCode='D2D61111002'").get(0).get("Status"));
        assertEquals(before, SchoolSteps.rows(d, activities).size());
    }

    /** Pinki contacted (follow-up) and Raju found not eligible at the school: the village's contacts by status list each under her status only. */
    @Test
    public void eachContactListsUnderHerOwnStatus() {
        Driver d = SchoolSteps.visitList("गाँव डाउनलोड", "घर-घर डाउनलोड");
        new DataProvider(d.app).executeSql("update tblDTD set Status=0 where UniqueChildCode='D2D61111001'"); // Pinki's contact removed
        SchoolSteps.tick(SchoolSteps.newVisit(d), "gridactivity", "Girls contact").tap("btn_contact");
        d.<RadioGroup>find("radiocontact").findViewById(d.id("radiocontactfc")).performClick();
        status(d, 0, "Contacted (follow-up)").tap("btn_ok");
        status(d, 1, "Not eligible").tap("btn_ok");
        d.tap("btnsignin").tap("btn_ok").tap("btn_close").tap("btnMENU");
        Session.tile(d, 9).tap("btnNEW").tap("btn_contactstatus");
        d.pick("spin_field", "Contacted (with follow-up outcome)").settle(300);
        assertTrue(d.screenText(), d.screenText().contains("Pinki") && !d.screenText().contains("Raju"));
        d.pick("spin_field", "Not eligible").settle(300);
        assertTrue(d.screenText(), d.screenText().contains("Raju") && !d.screenText().contains("Pinki"));
    }
}
