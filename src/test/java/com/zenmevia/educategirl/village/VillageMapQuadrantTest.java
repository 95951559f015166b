package com.zenmevia.educategirl.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenmevia.educategirl.OOSCQuadrantActivity;
import com.zenmevia.educategirl.OoscContactActivity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The village map split into quadrants (no map draws here: Play services are absent), each quadrant listed with
 * its out-of-school girls, contacts and score; a quadrant opens the contact screen on its girls only.
 */
@RunWith(RobolectricTestRunner.class)
public class VillageMapQuadrantTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void quadrantOpensItsGirlsForContact() {
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_oosc_map");
        Session.expect(d, OOSCQuadrantActivity.class);
        d.settle(500);
        // Pinki (D2D61111001) lies in the north-east quarter of Sonpur's outline: 1 girl, none contacted, score 3
        String screen = d.screenText();
        assertTrue(screen, screen.contains("Q1\n1\n0\n3\n"));
        d.tapText("Q1");
        Session.expect(d, OoscContactActivity.class);
        assertEquals("QuadrantContact", Steps.rows(d, "select Module from tblEnrollSummary").get(0).get("Module"));
        d.tap("radiosmcfc");
        d.pick("spinContatType", "Community contact");
        d.tap("btn_ok");
        d.pick("spinContactPlace", "Home visit");
        d.settle(500);
        android.widget.GridView g = d.find("gridchildContact");
        assertEquals(1, g.getAdapter().getCount());
        // closing goes back to the map, as the visit opened it from there
        d.tap("btn_close");
        Session.expect(d, OOSCQuadrantActivity.class);
        d.close();
    }

    /** A girl surveyed without a GPS position is in no quadrant: Q1 keeps Pinki alone and no other quadrant is listed. */
    @Test
    public void girlWithoutPositionIsInNoQuadrant() throws Exception {
        java.nio.file.Path seed = java.nio.file.Files.createTempDirectory("seed");
        for (java.io.File f : new java.io.File("stubs/server/seed").listFiles()) java.nio.file.Files.copy(f.toPath(), seed.resolve(f.getName()));
        java.nio.file.Files.writeString(seed.resolve("tblDTD.csv"), "D2D61111009,2025-06-04T00:00:00,1,HH09,Meena,Ramlal,1,61111,9,1,GA61111009,0,1,,2,10,1,3,2,,,,"
                + "2015-02-15T00:00:00,Meena,Ramlal\n", java.nio.file.StandardOpenOption.APPEND);
        Backend.start(seed.toString());
        Driver d = Steps.dashboard(Steps.VILLAGE_DOWNLOAD, Steps.D2D_DOWNLOAD);
        Session.tile(d, 9);
        d.tap("btnNEW");
        d.tap("btn_oosc_map");
        Session.expect(d, OOSCQuadrantActivity.class);
        d.settle(500);
        String screen = d.screenText();
        assertTrue(screen, screen.contains("Q1\n1\n0\n3\n") && !screen.contains("Q3"));
        d.close();
    }
}
