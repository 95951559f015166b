package com.zenmevia.educategirl.village;

import com.zenmevia.educategirl.*;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreVillageTest {
    @Before public void up() throws Exception { Steps.realSpinners(true); Backend.start(); }
    @After public void down() { Backend.stop(); Steps.realSpinners(false); }

    static void show(Driver d) { System.out.println("AT " + d.current() + "\n" + d.screenText().replace('\n','|')); }

    @Test public void advisory() { Driver d = Steps.dashboard(); Session.tile(d, 16); show(d); d.tap("btnNEW"); show(d); }
    @Test public void office() { Driver d = Steps.dashboard(); Session.tile(d, 12); show(d); d.location(26.91, 75.79); d.tap("btnNEW"); show(d); }
}
