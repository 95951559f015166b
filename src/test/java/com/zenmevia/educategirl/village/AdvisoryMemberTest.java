/*
 * Drives the advisory-member form end to end under Robolectric. Each test starts the backend, goes
 * from the Dashboard through the tile's list to a new entry form, fills it in, submits, and then
 * checks the mstInfluencerProfile table and the screen. newMember does the shared navigation, so
 * each test starts on the empty form. One test saves a full profile; the other leaves the name
 * empty and checks that nothing is written.
 */
package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;

import com.zenmevia.educategirl.EntryIndicators;
import com.zenmevia.educategirl.EntryIndicators_Activity_list;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member of the village advisory council added from the Dashboard's advisory tile. */
@RunWith(RobolectricTestRunner.class)
public class AdvisoryMemberTest {
    /**
     * The backend is started before each test and stopped after it, so every start has a matching
     * stop.
     */
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    private Driver newMember() {
        Driver d = Steps.dashboard();
        Session.tile(d, 16);
        Session.expect(d, EntryIndicators_Activity_list.class);
        d.tap("btnNEW");
        // Returning the Driver from expect means the caller knows the entry form, not the list, is
        // in front before it types.
        return Session.expect(d, EntryIndicators.class);
    }

    @Test
    public void memberProfileIsStored() {
        Driver d = newMember();
        d.type("etMemberName", "Kamla Devi");
        d.type("etFatherName", "Hari Ram");
        d.pick("spinSocialCategory", "1");
        d.type("etMobileNumber", "9876512345");
        d.pick("spinDesignation", "1");
        d.pick("spinGender", "2");
        d.pick("spinDob", "2");
        d.type("etAge", "42");
        d.pick("spinEducation", "1");
        d.pick("spinOccupation", "1");
        d.tap("btn_sumit");
        d.tap("btn_ok");
        Session.expect(d, EntryIndicators_Activity_list.class);
        // Only one member was saved, so the first row is the one just entered. Columns come back
        // as strings, which is why the age is compared as "42".
        HashMap<String, String> m = Steps.rows(d, "select * from mstInfluencerProfile").get(0);
        assertEquals("Kamla Devi", m.get("ICName"));
        assertEquals("61111", m.get("VillageCode"));
        assertEquals("9876512345", m.get("MobileNo"));
        assertEquals("42", m.get("AgeAson"));
        // The list's grid has exactly one entry after saving, so the new member appears on screen
        // as well as in the table.
        assertEquals(1, ((android.widget.GridView) d.find("griddetails")).getAdapter().getCount());
        d.close();
    }

    @Test
    public void memberWithoutNameIsRefused() {
        Driver d = newMember();
        d.type("etMobileNumber", "9876512345");
        d.tap("btn_sumit");
        assertEquals("कृपया सदस्य का नाम दर्ज करें", Steps.alert(d));
        // A row count of zero shows that the refusal happens before any insert, not after a
        // partial write.
        assertEquals(0, Steps.rows(d, "select * from mstInfluencerProfile").size());
        d.close();
    }
}
