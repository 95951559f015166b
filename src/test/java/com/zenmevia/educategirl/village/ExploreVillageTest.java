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

    @Test public void baseline() { Driver d = Steps.dashboard(); d.start(Baseline_Activity_list.class); show(d); d.tap("btnNEW"); show(d); }
    @Test public void smc() { Driver d = Steps.dashboard(); d.start(AddCommunitySMC.class); show(d); }
    @Test public void cllsg() { Driver d = Steps.dashboard(); d.start(AddCLLSG.class); show(d); }
}
