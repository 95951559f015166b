package com.zenmevia.educategirl.programme;

import com.zenmevia.educategirl.support.Driver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeClock {
    @Test
    public void clock() {
        Driver d = new Driver();
        com.zenmevia.utility.ValidateNew v = new com.zenmevia.utility.ValidateNew(d.app);
        System.out.println("sys " + System.currentTimeMillis() + " cal " + java.util.Calendar.getInstance().getTimeInMillis() + " dt " + v.getdatetime());
        d.app.getSharedPreferences("EducateGirl", 0).edit().putString("sessionStartTime", v.getdatetime()).commit();
        d.settle(20 * 60 * 1000);
        System.out.println("sys " + System.currentTimeMillis() + " cal " + java.util.Calendar.getInstance().getTimeInMillis() + " dt " + v.getdatetime() + " dur " + v.calculateTimeDuration(d.app));
    }
}
