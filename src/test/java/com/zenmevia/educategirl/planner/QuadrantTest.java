package com.zenmevia.educategirl.planner;

import static org.junit.Assert.assertArrayEquals;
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

/** A village row with a mapped boundary opens its ranked quadrant screen, which lists the four quadrants. */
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
        openVillage(Seed.withRound(round), village);
    }

    void openVillage(String seed, String village) throws Exception {
        Backend.start(seed);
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

    /** Adds to Sonpur Meena and Seema south-west (Q3) of its centre, Seema contacted, ready for school, with the given SSMID answer. */
    static String sonpur(int round, int ssmid) throws Exception {
        String seed = Seed.withRound(round);
        Seed.append(seed, "tblDTD", "",
                "D2D61111009,2025-06-10T00:00:00,1,HH09,Meena,Gopal,1,61111,9,1,GA61111009,0,1,,2,10,1,3,2,,26.9074,75.7823,2015-02-15T00:00:00,Meena,Gopal",
                "D2D61111010,2025-06-10T00:00:00,1,HH09,Seema,Gopal,1,61111,10,1,GA61111010,0,1,,2,9,1,3,2,,26.9084,75.7833,2016-02-15T00:00:00,Seema,Gopal");
        Seed.append(seed, "tblOOSC", ",IsChildSSMID", "OS-61111-0010,D2D61111010,61111,1,1,1,1,1,1,2016-02-15T00:00:00,9,101,2025-08-16T00:00:00,1," + ssmid);
        return seed;
    }

    /** Adds to a seed Rani, surveyed in Sonpur without a GPS position and not contacted. */
    static String unmapped(String seed) throws Exception {
        Seed.append(seed, "tblDTD", "",
                "D2D61111011,2025-06-10T00:00:00,1,HH10,Rani,Mohan,1,61111,11,1,GA61111011,0,1,,2,8,1,3,2,,,,2017-02-15T00:00:00,Rani,Mohan");
        return seed;
    }

    /** The texts of the views of each row of the list, joined by spaces. */
    String[] shown(String list, String... ids) {
        String[] out = new String[Rows.count(d, list)];
        for (int i = 0; i < out.length; i++) {
            android.view.View r = Rows.row(d, list, i);
            out[i] = "";
            for (String id : ids) out[i] += " " + ((TextView) r.findViewById(d.id(id))).getText();
            out[i] = out[i].trim();
        }
        return out;
    }

    /**
     * Quadrant, girls, contacted, score: Pinki north-east (Q1) not contacted scores the SCO weight 3; in Q3 Meena 3 and Seema,
     * ready without an id (RTE without document), 5; ranked by score.
     */
    @Test
    public void roundTwoRanksTheQuadrantsOfAMappedVillage() throws Exception {
        openVillage(sonpur(2, 2), "Sonpur");
        Session.expect(d, QuadrantRound2Activity.class);
        assertEquals("Sonpur", ((TextView) d.find("tvvlg")).getText().toString());
        assertArrayEquals(new String[] {"Q3 2 1 8", "Q1 1 0 3", "Q2 0 0 0", "Q4 0 0 0"},
                shown("rvscorelist", "tvQuadrant", "tvtarget", "tvcontacted", "tvscore"));
        d.tap("btn_close");
        Session.expect(d, VillageRound2List.class);
    }

    /**
     * Round 2's girls and scores, with girls/contacted, retention rows/retained (Sonpur's two, unmapped, so south-west) and
     * 30% of the score plus 70% of the weighted retention gap, cut to whole numbers; ranked by the girls' score.
     */
    @Test
    public void roundThreeRanksTheQuadrants() throws Exception {
        openVillage(sonpur(3, 2), "Sonpur");
        Session.expect(d, QuadrantRound3Activity.class);
        assertArrayEquals(new String[] {"Q3 2/1 2/2 2", "Q1 1/0 0/0 0", "Q2 0/0 0/0 0", "Q4 0/0 0/0 0"},
                shown("rvretentionlist", "tvQuadrant", "tvtarget", "tvretentiontarget", "tvscore"));
    }

    /** Quadrant, girls, easy targets, enrolled, score: only Seema (with an id, ready: RTE with document) scores, 0.7 shown as 1. */
    @Test
    public void roundFourRanksTheQuadrants() throws Exception {
        openVillage(sonpur(4, 1), "Sonpur");
        Session.expect(d, QuadrantRound4Activity.class);
        assertArrayEquals(new String[] {"Q3 2 1 0 1", "Q1 1 0 0 0", "Q2 0 0 0 0", "Q4 0 0 0 0"},
                shown("rvscorelist", "tvquadrant", "tvenrolluniverse", "tvenrolloosg", "tvsroosg", "tvscore"));
    }

    /** A girl without a position is in no quadrant (not at 0,0, south-west of Sonpur): the rankings stay as without her. */
    @Test
    public void roundTwoLeavesAGirlWithoutPositionOut() throws Exception {
        openVillage(unmapped(sonpur(2, 2)), "Sonpur");
        Session.expect(d, QuadrantRound2Activity.class);
        assertArrayEquals(new String[] {"Q3 2 1 8", "Q1 1 0 3", "Q2 0 0 0", "Q4 0 0 0"},
                shown("rvscorelist", "tvQuadrant", "tvtarget", "tvcontacted", "tvscore"));
    }

    @Test
    public void roundThreeLeavesAGirlWithoutPositionOut() throws Exception {
        openVillage(unmapped(sonpur(3, 2)), "Sonpur");
        Session.expect(d, QuadrantRound3Activity.class);
        assertArrayEquals(new String[] {"Q3 2/1 2/2 2", "Q1 1/0 0/0 0", "Q2 0/0 0/0 0", "Q4 0/0 0/0 0"},
                shown("rvretentionlist", "tvQuadrant", "tvtarget", "tvretentiontarget", "tvscore"));
    }

    @Test
    public void roundFourLeavesAGirlWithoutPositionOut() throws Exception {
        openVillage(unmapped(sonpur(4, 1)), "Sonpur");
        Session.expect(d, QuadrantRound4Activity.class);
        assertArrayEquals(new String[] {"Q3 2 1 0 1", "Q1 1 0 0 0", "Q2 0 0 0 0", "Q4 0 0 0 0"},
                shown("rvscorelist", "tvquadrant", "tvenrolluniverse", "tvenrolloosg", "tvsroosg", "tvscore"));
    }

    @Test
    public void aVillageWithoutAMapStaysOnTheList() throws Exception {
        openVillage(2, "Kesarpura");
        Session.expect(d, VillageRound2List.class);
        assertEquals("इस गांव का नक्शा उपलब्ध नहीं है", Planner.alert(d));
    }
}
