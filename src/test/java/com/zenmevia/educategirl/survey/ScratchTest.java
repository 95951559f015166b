package com.zenmevia.educategirl.survey;

import android.app.Activity;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Before public void up() throws Exception { Backend.start(); }
    @After public void down() { Backend.stop(); }

    @Test
    public void flow() {
        Driver d = new Driver();
        try { ScratchFix.toDashboard(d, true); } catch (Exception e) { throw new RuntimeException(e); }
        androidx.recyclerview.widget.RecyclerView rv = d.find("rv_survey_list");
        System.out.println("RV " + rv.getChildCount() + " " + (rv.getAdapter()==null?-1:rv.getAdapter().getItemCount()) + " h=" + rv.getHeight() + " dlg=" + d.dialog());
        d.start(com.zenmevia.educategirl.HouseholdList.class);
        System.out.println(d.current() + "\n" + d.screenText());
    }
}
