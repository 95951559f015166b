/*
 * Tests the contacts-by-status screen of a village visit. contacted() opens that screen from the
 * village tile, sets the start date and picks the Contacted status. Each test then reads the grid,
 * opens a girl's contact form, or edits rows in tblDTD and tblDTDMobileActivity so that girls move
 * between the status lists. A saved outcome is checked by reading tblDTDMobileActivity by its
 * GUID. A refused save is checked by finding the stored mobile number unchanged.
 */
package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.GridView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Village_Contact_ListByStatus;
import com.zenmevia.educategirl.Village_Contactgirls;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The village's D2D contacts listed by status since a date, and one girl's contact outcome edited. */
@RunWith(RobolectricTestRunner.class)
public class ContactsByStatusTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Village tile, new visit, contacts by status since 1 June 2025, status "Contacted". */
    private Driver contacted() {
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_contactstatus");
        Session.expect(d, Village_Contact_ListByStatus.class);
        d.tap("tv_startdate");
        ((DatePicker) d.find("idfordate")).updateDate(2025, 5, 1);
        d.tap("set");
        d.pick("spin_field", "Contacted (with follow-up outcome)");
        // The pause lets the list reload after the spinner change, before any test reads the grid.
        d.settle(300);
        return d;
    }

    @Test
    public void contactedGirlIsListedAndHerOutcomeSaved() {
        Driver d = contacted();
        GridView list = d.find("contact_detailgrid");
        // Exactly one row is listed under Contacted. In the next assertion the screen text is the
        // failure message, so a mismatch shows what was actually listed.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        d.pick("contact_detailgrid", "0");
        Session.expect(d, Village_Contactgirls.class);
        assertEquals("Pinki", ((android.widget.TextView) d.find("tv_childname")).getText().toString());
        d.type("et_mobile", "9876509999");
        d.type("et_samagraid", "SSM12345");
        Steps.tick(d, "gridjointvisit", "Field coordinator");
        d.tap("btn_save");
        d.tap("btn_ok");
        Session.expect(d, Village_Contact_ListByStatus.class);
        // GA61111001 is the activity row for Pinki's contact, which is the row her edited form
        // updates.
        HashMap<String, String> r = Steps.rows(d, "select * from tblDTDMobileActivity where GUIDDTDMobileActivity='GA61111001'").get(0);
        assertEquals("9876509999", r.get("Mobile"));
        assertEquals("SSM12345", r.get("SamgraID"));
        // Ticking Field coordinator in the joint-visit grid is stored as "1" in JointVisitNew, not
        // as the label.
        assertEquals("1", r.get("JointVisitNew"));
        d.close();
    }

    /** With Seema contacted as Pinki was, the list lays out a row for each girl and the second row opens Seema's record. */
    @Test
    public void everyContactedGirlIsListed() throws Exception {
        Backend.startWithTwin("61111001", "Pinki", "61111009", "Seema");
        Driver d = contacted();
        // getChildCount counts the rows actually laid out in the grid, not just the adapter's
        // entries, so both girls must be drawn for this to pass.
        assertEquals(2, d.<GridView>find("contact_detailgrid").getChildCount());
        Steps.tapRow(d, "contact_detailgrid", 1);
        Session.expect(d, Village_Contactgirls.class);
        assertEquals("Seema", ((android.widget.TextView) d.find("tv_childname")).getText().toString());
        d.close();
    }

    /** The status spinner reaches its three lists: contacted girls, girls found not eligible and the girls not yet contacted. */
    @Test
    public void eachStatusListsItsGirls() {
        Driver d = contacted();
        assertTrue(d.screenText(), d.screenText().contains("Pinki") && !d.screenText().contains("Raju"));
        DataProvider db = new DataProvider(d.app);
        db.executeSql("update tblDTDMobileActivity set ActivityStatus=2 where GUIDDTDMobileActivity='GA61111002'"); // Raju found not eligible
        // The spinner is switched after the database change, so the list reloads: Raju now appears
        // under Not eligible and Pinki drops out.
        d.pick("spin_field", "Not eligible");
        d.settle(300);
        assertTrue(d.screenText(), d.screenText().contains("Raju") && !d.screenText().contains("Pinki"));
        db.executeSql("update tblDTD set Status=0 where UniqueChildCode='D2D61111002'"); // Raju's household not reached yet
        d.pick("spin_field", "Not yet contacted");
        d.settle(300);
        // Once Raju's household Status is reset, Not yet contacted holds a single row, and it is
        // his.
        assertEquals(1, d.<GridView>find("contact_detailgrid").getAdapter().getCount());
        assertTrue(d.screenText(), d.screenText().contains("Raju"));
        d.close();
    }

    @Test
    public void outcomeWithoutWhoContactedIsRefused() {
        Driver d = contacted();
        Steps.tapRow(d, "contact_detailgrid", 0);
        Session.expect(d, Village_Contactgirls.class);
        Steps.tick(d, "gridimplementer", "Field coordinator"); // the stored contact named implementer 1: untick it
        d.tap("btn_save");
        assertEquals(d.app.getString(com.zenmevia.educategirl.R.string.selectwhichverify), Steps.alert(d));
        // 9876501234 is the mobile number stored before the edit. Finding it unchanged shows that
        // the refused save wrote nothing.
        assertEquals("9876501234", Steps.rows(d, "select Mobile from tblDTDMobileActivity where GUIDDTDMobileActivity='GA61111001'").get(0).get("Mobile"));
        d.close();
    }
}
