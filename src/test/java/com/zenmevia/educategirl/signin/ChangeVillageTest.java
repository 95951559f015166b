/*
 * Drives the village screen through its chained spinners and checks what lands in the local
 * database. addAmarkot walks state, district, block, panchayat and village through choose, which
 * waits for the screen's background download threads to finish before each pick. It then searches
 * and waits for the result alert. The tests compare local row counts with rows held by
 * BackendServer and check that removing a village deletes only that village's rows, leaving girls'
 * records of another village. They also check that a search with no village is refused, and so is
 * removal while office data is still unuploaded.
 */
package com.zenmevia.educategirl.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.Change_Village_Block;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a working village (state to village chain from the stand-in, then its data) and removing one. */
@RunWith(RobolectricTestRunner.class)
public class ChangeVillageTest {
    private Driver d;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        if (d != null) d.close();
        Backend.stop();
    }

    private int count(String sql) {
        return new DataProvider(d.app).getMaxRecord(sql);
    }

    /**
     * Counts the backend's mstSchool rows for one village code, so the expected local counts
     * follow whatever the backend holds.
     */
    private static long schools(String village) {
        return com.zenmevia.stub.BackendServer.rows("mstSchool").stream().filter(r -> village.equals(r.get("VillageCode"))).count();
    }

    /** True while one of the screen's download threads is still running. */
    private static boolean downloading() {
        // Looks at every live thread except the test's own. It reports a download while any stack
        // frame's class name starts with Change_Village_Block's name, which also covers its nested
        // and anonymous classes.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t != Thread.currentThread()) {
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().startsWith(Change_Village_Block.class.getName())) return true;
                }
            }
        }
        return false;
    }

    /** Picks an item once the downloads are over (as a person waits for the progress) and the spinner's list holds it. */
    private void choose(String spinner, String item) {
        d.until(() -> {
            if (downloading()) return false;
            // what the last download posted back runs first
            d.settle(100);
            // Checked again after settling, because work run while settling may have started
            // another download thread.
            if (downloading()) return false;
            Spinner s = d.find(spinner);
            // A null adapter means the list for this level has not been filled yet.
            if (s.getAdapter() == null) return false;
            for (int i = 0; i < s.getAdapter().getCount(); i++) {
                // Items are matched by their String.valueOf text, whatever type the adapter holds.
                if (item.equals(String.valueOf(s.getAdapter().getItem(i)))) return true;
            }
            return false;
        });
        // The pick comes only after the wait has seen the item in the list.
        d.pick(spinner, item);
    }

    private void addAmarkot() {
        d.tap("btnchangevillage");
        Session.expect(d, Change_Village_Block.class);
        choose("state", "Madhya Kshetra");
        choose("district", "Narmadapur");
        choose("block", "Amarkot");
        choose("panchayat", "Amarkot");
        choose("villages", "Amarkot");
        d.tap("btn_search");
        // Ends once the search shows a result alert; the callers check which alert it is.
        d.until(() -> Session.alertText(d) != null);
    }

    @Test
    public void addingAVillageStoresTheChainAndDownloadsItsData() {
        d = Session.signIn();
        addAmarkot();
        assertTrue(Session.alert(d, R.string.datadownloadserver));
        assertEquals(1, count("select count(*) from mst1State where StateCode='23'"));
        assertEquals(1, count("select count(*) from mst2District where DistrictCode='231'"));
        assertEquals(1, count("select count(*) from mst3Block where BlockCode='2311'"));
        assertEquals(1, count("select count(*) from mstPanchayat where PanchayatCode='23111'"));
        // The new village row must have downloasStatus 0; the column is spelled as the schema has
        // it.
        assertEquals(1, count("select count(*) from mst5Village where VillageCode='231111' and downloasStatus=0"));
        // The local school count for the village must equal the backend's count, not a fixed
        // number.
        assertEquals(schools("231111"), count("select count(*) from mstSchool where VillageCode='231111'"));
        assertTrue(count("select count(*) from mstTBSchool where VillageCode='231111'") > 0);
        // the hub offers the new village for the day login
        d.tap("btn_ok");
        d.tap("btnMENU");
        d.pick("spin_village", "Amarkot");
    }

    @Test
    public void removingAVillageDeletesItsRows() {
        d = Session.signIn();
        // Baseline totals taken before Amarkot is added. After removal the totals must return to
        // exactly these values, showing nothing outside Amarkot was deleted.
        int villages = count("select count(*) from mst5Village"), schools = count("select count(*) from mstSchool");
        // the girls download brings Sonpur's identified girls (Is_Edited=1)
        d.tap("btndownload");
        d.tapText("बालिका डाउनलोड");
        d.tap("btn_yes");
        d.until(() -> Session.alertText(d) != null);
        d.tap("btn_ok");
        d.tap("btnMENU");
        // These girls' rows come from the download just made, and their count is kept to show that
        // removing Amarkot leaves them untouched.
        int girls = count("select count(*) from tblChildOOSG where UniqueOOSGCode='OG61111001'");
        assertTrue(girls > 0);
        addAmarkot();
        d.tap("btn_ok");
        d.tap("btnshowVillage");
        d.pick("villages", "Amarkot");
        // Confirms the removal of the picked village.
        d.tap("btn_yes");
        assertEquals(0, count("select count(*) from mst5Village where VillageCode='231111'"));
        assertEquals(0, count("select count(*) from mstSchool where VillageCode='231111'"));
        assertEquals(0, count("select count(*) from mstTBSchool where VillageCode='231111'"));
        assertEquals(villages, count("select count(*) from mst5Village"));
        assertEquals(schools, count("select count(*) from mstSchool"));
        assertEquals(girls, count("select count(*) from tblChildOOSG where UniqueOOSGCode='OG61111001'"));
    }

    @Test
    public void searchWithoutAVillageAndRemovalWithPendingDataAreRefused() {
        d = Session.signIn();
        d.tap("btnchangevillage");
        choose("state", "Madhya Kshetra");
        d.tap("btn_search");
        // With only a state chosen, the search is refused by a toast and no village with a code
        // starting 23 is stored.
        assertEquals("Please select village", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from mst5Village where VillageCode like '23%'"));
        // an office activity not yet uploaded
        new DataProvider(d.app).executeSql("insert into TblActivityUpdate_Office(GUID_Office, VillageCode, Is_Edited) values('o1', '61111', 0)");
        // Sonpur is village 61111, the code the pending office row names, so its removal meets
        // that row.
        d.tap("btnshowVillage");
        d.pick("villages", "Sonpur");
        d.tap("btn_yes");
        assertTrue(Session.alert(d, R.string.str_syndata));
        // The refusal leaves Sonpur and its schools in place, with the school count still matching
        // the backend.
        assertEquals(1, count("select count(*) from mst5Village where VillageCode='61111'"));
        assertEquals(schools("61111"), count("select count(*) from mstSchool where VillageCode='61111'"));
    }
}
