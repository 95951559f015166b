/*
 * Records one failed home visit through the OOSC contact form of a new village visit, then opens
 * the D2D summary and checks its counts. Control goes from the village tile to a new visit, the
 * contact form with a failure reason, submit and close, back to Village_New, and on to the D2D
 * screen. Radio buttons there switch the counts between all children and boys only. Tapping a
 * count opens the list of the matching children.
 */
package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;
import com.zenmevia.educategirl.OoscD2DContactActivity;
import com.zenmevia.educategirl.Village_New;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The village's D2D children counted by contact, after one failed home visit. */
@RunWith(RobolectricTestRunner.class)
public class D2DContactSummaryTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * The cell is read as text, so the counts are compared as strings such as "2" and "1".
     */
    private static String text(Driver d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void summaryCountsTheContactedChild() {
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_oosc");
        d.tap("radiosmcfc");
        d.pick("spinContatType", "Community contact");
        d.tap("btn_ok");
        d.pick("spinContactPlace", "Home visit");
        d.settle(500);
        d.tap("radioFailed");
        d.pick("spin_contct_failed_reason", "Household work");
        d.tap("btn_submit");
        d.tap("btn_ok");
        d.tap("btn_close");
        Session.expect(d, Village_New.class);
        d.tap("btn_d2d");
        Session.expect(d, OoscD2DContactActivity.class);
        // Sonpur's survey holds Pinki (girl) and Raju (boy); Pinki was met
        assertEquals("2", text(d, "tblTotalDest"));
        assertEquals("1", text(d, "tblTotalContact"));
        // Remaining is total minus contacted: 2 - 1 = 1.
        assertEquals("1", text(d, "tblRemainingChild"));
        d.tap("radioBoys");
        assertEquals("1", text(d, "tblTotalDest"));
        // Raju is the only boy and was not met, so the boys' total is 1 and their contact count is
        // 0.
        assertEquals("0", text(d, "tblTotalContact"));
        d.tap("radioChildren");
        // Tapping the contact count opens the contacted children, and the grid then holds Pinki
        // alone.
        d.tap("tblTotalContact");
        GridView list = d.find("gridchild");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(d.screenText(), d.screenText().contains("Pinki"));
        d.tap("btn_close_oosc");
        d.tap("btn_close");
        Session.expect(d, Village_New.class);
        d.close();
    }
}
