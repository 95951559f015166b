package com.zenmevia.educategirl.planner;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.zenmevia.educategirl.planner.round2.QuadrantRound2Activity;
import com.zenmevia.educategirl.planner.round2.VillageRound2List;
import com.zenmevia.educategirl.planner.round3.QuadrantRound3Activity;
import com.zenmevia.educategirl.planner.round4.QuadrantRound4Activity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowMapView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 65: a village row with a mapped boundary opens its ranked quadrant screen, which lists the four quadrants. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMapView.class, instrumentedPackages = "com.google.android.gms.maps")
public class QuadrantTest {
    Driver d;

    @After
    public void down() {
        if (d != null) d.close();
        Backend.stop();
    }

    /** Signs in with the seed's round, opens the planner, refreshes and taps the village's name in the list. */
    void openVillage(int round, String village) throws Exception {
        Backend.start(Seed.withRound(round));
        d = Session.signIn();
        d.tap("btnplanner");
        Planner.refresh(d);
        for (int i = 0; i < Rows.count(d, "rvround4list"); i++) {
            TextView name = Rows.row(d, "rvround4list", i).findViewById(d.id("tvvlg"));
            if (name.getText().toString().equals(village)) {
                name.performClick();
                d.settle(300);
                return;
            }
        }
        throw new AssertionError("no village " + village);
    }

    @Test
    public void roundTwoListsTheQuadrantsOfAMappedVillage() throws Exception {
        openVillage(2, "Sonpur");
        Session.expect(d, QuadrantRound2Activity.class);
        assertEquals("Sonpur", ((TextView) d.find("tvvlg")).getText().toString());
        assertEquals(4, Rows.count(d, "rvscorelist"));
        d.tap("btn_close");
        Session.expect(d, VillageRound2List.class);
    }

    @Test
    public void roundThreeListsTheQuadrants() throws Exception {
        openVillage(3, "Sonpur");
        Session.expect(d, QuadrantRound3Activity.class);
        assertEquals(4, Rows.count(d, "rvretentionlist"));
    }

    @Test
    public void roundFourListsTheQuadrants() throws Exception {
        openVillage(4, "Sonpur");
        Session.expect(d, QuadrantRound4Activity.class);
        assertEquals(4, Rows.count(d, "rvscorelist"));
    }

    @Test
    public void aVillageWithoutAMapStaysOnTheList() throws Exception {
        openVillage(2, "Kesarpura");
        Session.expect(d, VillageRound2List.class);
        assertEquals("इस गांव का नक्शा उपलब्ध नहीं है", Planner.alert(d));
    }
}
