/*
 * Robolectric test of the learning section, run against the stub backend that is started before
 * and stopped after the test. It signs in, opens the section from the entry screen and checks that
 * the grid lists nine videos. It then clicks the first link, checks that a VIEW intent with a
 * YouTube-scheme URI is started, and closes back to EntryScreen.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import com.zenmevia.educategirl.EntryScreen;
import com.zenmevia.educategirl.LearningSection;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The learning videos of the GKP sessions (from the master download), opened in YouTube. */
@RunWith(RobolectricTestRunner.class)
public class LearningSectionTest {
    @Before
    public void up() throws Exception {
        Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void listsTheVideosAndOpensOne() {
        Driver d = Session.signIn();
        d.tap("btnlearning");
        Session.expect(d, LearningSection.class);
        // Gives the grid's adapter time to load and lay out rows before its count and first child
        // are read.
        d.settle(300);
        GridView grid = d.find("gridlearning");
        assertEquals(9, grid.getAdapter().getCount());
        TextView link = grid.getChildAt(0).findViewById(d.id("tvlink"));
        assertEquals("Video 1 for Hindi", link.getText().toString());
        // The recorded started intents are cleared so that the last entry after the click is the
        // video intent.
        d.started.clear();
        link.performClick();
        d.settle(100);
        Intent video = d.started.get(d.started.size() - 1);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:L1H", video.getDataString());
        d.tap("btn_close");
        Session.expect(d, EntryScreen.class);
        d.close();
    }
}
