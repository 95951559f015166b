/*
 * Robolectric tests of running a GKP session, in which the facilitator picks who runs the session
 * and a subject, starts it with OTP 4711, marks attendance and saves. openSession sets up GPS
 * Sonpur with a subject whose first session needs no photo. From there, three tests take different
 * paths: saving, saving and then correcting, and closing without saving. The photo test adds a
 * RandomSessions row itself to force a photo session. Exact alarms are allowed in up, so the
 * reminder a started session schedules can be checked in the shadow AlarmManager. The AlarmActive
 * flag in the EducateGirl preferences shows whether a session is running.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import com.zenmevia.dataprovider.DataProvider;
import com.zenmevia.educategirl.GKP_Activity;
import com.zenmevia.educategirl.R;
import com.zenmevia.educategirl.gkpsessionupdate.AlarmReceiver;
import com.zenmevia.educategirl.gkpsessionupdate.CameraActivity;
import com.zenmevia.educategirl.gkpsessionupdate.GKPSessionUpdate;
import com.zenmevia.educategirl.gkpsessionupdate.GKPSessionUpdateEdit;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Running a GKP session (subject, OTP start, attendance, the under-30-minutes dialog, the video tip). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class GkpSessionTest {
    @Before
    public void up() throws Exception {
        Backend.start();
        // The facilitator has allowed "Alarms and reminders" for the app.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void down() {
        Backend.stop();
    }

    /**
     * GKP tile, GPS Sonpur (level 1, its two children have their baseline from the GKP download), session update;
     * picks a subject whose first session needs no photo (the school's photo sessions are drawn at random).
     */
    static String openSession(Driver d) {
        // GPS Sonpur is used because both its children have a baseline; GUPS Sonpur is refused at
        // btnSessionUpdate.
        d.pick("spin_school", "GPS Sonpur");
        d.tap("btnSessionUpdate");
        Session.expect(d, GKPSessionUpdate.class);
        d.tap("radiotb");
        d.pick("spin_tbname", "Pooja Kumari");
        // The subjects are tried in order, and the first one with no RandomSessions row for school
        // 6111101 is chosen; the key joins session, subject and level with "||". For example, if
        // only Hindi has been drawn, English is returned.
        for (String subject : new String[] {"Hindi", "English", "Maths"}) {
            if (Steps.count(d, "select count(*) from RandomSessions where SchoolCode='6111101' and Name='Main Session 1||" + subject + "||सृजन'") == 0) {
                d.choose("spinsubject", subject);
                return subject;
            }
        }
        // The test fails here rather than going on into a session that would ask for a photo.
        throw new AssertionError("every subject's first session needs a photo");
    }

    /** A session started with the OTP is run and saved before 30 minutes: attendance, the session's row, the alarm, the video tip. */
    @Test
    public void runsASession() {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        String subject = openSession(d);
        // Passing screenText as the message shows the whole screen if the check fails.
        assertTrue(d.screenText(), d.screenText().contains("Main Session 1"));
        assertTrue(d.screenText().contains("सृजन"));
        // btnscanotp takes the OTP route rather than a QR scan, and the 4711 typed here is later
        // stored as OTPCode.
        d.tap("scanQR");
        d.tap("btnscanotp");
        d.type("etotp", "4711");
        d.tap("btn_verify");

        SharedPreferences prefs = d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE);
        // AlarmActive and the stored school code are set as soon as the OTP is verified, before
        // anything is saved.
        assertTrue(prefs.getBoolean("AlarmActive", false));
        assertEquals("6111101", prefs.getString("schoolcodeworkmanager", ""));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm is due about 15 minutes after the start, with one minute of tolerance:
        // 15*60*1000 is 900000 ms, so a trigger 900500 ms ahead passes and one 961000 ms ahead
        // fails.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 15 * 60 * 1000) < 60000);
        // The session row exists from the start, with IsCompleted=0 until the save.
        assertEquals(1, Steps.count(d, "select count(*) from tblSessionWiseDetails where IsCompleted=0 and Session='Main Session 1' and SchoolCode='6111101'"));
        // The timer has only just started, so it still reads under ten seconds ("00:0").
        assertTrue(((TextView) d.find("tvtimer")).getText().toString().startsWith("Timer: 00:0"));

        GridView grid = d.find("griddetails");
        assertEquals(2, grid.getChildCount());
        // Only Gita's check1 is clicked; the ordered attendance rows below show her as Present 2
        // and the other child as Present 1.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(d.id("tvchildname"))).getText().toString().equals("Gita")) {
                ((CheckBox) grid.getChildAt(i).findViewById(d.id("check1"))).performClick();
            }
        }
        d.settle(100);
        // The save comes well before 30 minutes, so it first shows the under-30-minutes dialog.
        d.tap("btn_save");
        // Saved after less than 30 minutes: the dialog offers to go on; the facilitator saves anyway.
        assertTrue(d.screenText().contains("सत्र कम से कम 30 मिनट का होना चाहिए"));
        // btn_submit in that dialog saves anyway.
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));

        List<HashMap<String, String>> att = Steps.rows(d, "select * from tblChildAttendanceGKP where SessionType=2 order by UniqueChildRCode");
        assertEquals(2, att.size());
        assertEquals("1", att.get(0).get("Present"));
        assertEquals("2", att.get(1).get("Present"));
        // Subjects are stored as ids: Hindi is 1, English 2 and Maths 3, so an English session
        // expects "2".
        String subjectId = subject.equals("Hindi") ? "1" : subject.equals("English") ? "2" : "3";
        for (HashMap<String, String> a : att) {
            assertEquals(subjectId, a.get("Subject"));
            assertEquals("Main Session 1", a.get("Session"));
            assertEquals("1", a.get("SessionID"));
            assertEquals("सृजन", a.get("GKPLevel"));
            assertEquals("TB611111", a.get("TBCode"));
        }
        HashMap<String, String> s = Steps.rows(d, "select * from tblSessionWiseDetails").get(0);
        assertEquals("1", s.get("IsCompleted"));
        assertEquals("4711", s.get("OTPCode"));
        // In this run the session was started by OTP, without a QR scan, and saved before 30
        // minutes; each of the three alert columns is stored as 1.
        assertEquals("1", s.get("AlertOTP"));
        assertEquals("1", s.get("AlertWithoutQR"));
        assertEquals("1", s.get("Alert30min"));
        assertEquals(String.valueOf(Session.LAT), s.get("SessionStartLat"));
        // The default is true here, so the check fails unless the save actually stored AlarmActive
        // as false.
        assertFalse(prefs.getBoolean("AlarmActive", true));
        // Saving also cancels the reminder, so no alarm is left scheduled.
        assertNull(shadowOf((AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

        d.tap("btn_ok");
        Session.expect(d, GKP_Activity.class);
        // The session's learning video is offered once.
        assertTrue(Session.alertText(d).contains("Video 1 for " + subject));
        d.close();
    }

    /** A session cannot start before every child of the school has a baseline, nor without saying who runs it. */
    @Test
    public void refusesToStartWithoutBaselineOrFacilitator() {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        d.pick("spin_school", "GUPS Sonpur");
        d.tap("btnSessionUpdate");
        // GUPS Sonpur has children without a baseline, so the app stays on GKP_Activity and shows
        // this message.
        assertEquals("कृपया सभी बच्चों का बेसलाइन अपडेट करेंं", Session.alertText(d));
        Session.expect(d, GKP_Activity.class);
        d.tap("btn_ok");
        d.pick("spin_school", "GPS Sonpur");
        d.tap("btnSessionUpdate");
        Session.expect(d, GKPSessionUpdate.class);
        // A subject is chosen but neither facilitator radio is set, so scanQR is refused.
        d.choose("spinsubject", "Hindi");
        d.tap("scanQR");
        assertEquals("कृपया सत्र कौन ले रहा है चुनें", Session.alertText(d));
        assertEquals(0, Steps.count(d, "select count(*) from tblSessionWiseDetails"));
        // Nothing was stored and no alarm flag was set, so the refused start left no trace.
        assertFalse(d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).getBoolean("AlarmActive", false));
        d.close();
    }

    /** Today's session is opened again from its date on the GKP screen and a child's attendance is corrected. */
    @Test
    public void correctsTodaysSession() {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        String subject = openSession(d);
        // The session is started, saved, confirmed past the 30-minute dialog and acknowledged,
        // with no change to attendance.
        d.tap("scanQR");
        d.tap("btnscanotp");
        d.type("etotp", "4711");
        d.tap("btn_verify");
        d.tap("btn_save");
        d.tap("btn_submit");
        d.tap("btn_ok");
        // The close button lies in a dialog rather than on the screen, so it is clicked through
        // the dialog's views.
        d.dialog().findViewById(d.id("btn_close")).performClick();
        d.settle(100);
        Session.expect(d, GKP_Activity.class);
        // The date cell to tap depends on the subject, for example tvengdate1 for English.
        d.tap(subject.equals("Hindi") ? "tvhindidate1" : subject.equals("English") ? "tvengdate1" : "tvmathdate1");
        Session.expect(d, GKPSessionUpdateEdit.class);
        assertTrue(d.screenText().contains("Main Session 1"));
        GridView grid = d.find("griddetails");
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(d.id("tvchildname"))).getText().toString().equals("Gita")) {
                ((CheckBox) grid.getChildAt(i).findViewById(d.id("check1"))).performClick();
            }
        }
        d.tap("btn_save");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        // Gita (GK-61111-0005) becomes Present 2 after the click, while the other child keeps
        // Present 1.
        assertEquals("2", Steps.rows(d, "select Present from tblChildAttendanceGKP where SessionType=2 and UniqueChildRCode='GK-61111-0005'").get(0).get("Present"));
        assertEquals("1", Steps.rows(d, "select Present from tblChildAttendanceGKP where SessionType=2 and UniqueChildRCode='GK-61111-0004'").get(0).get("Present"));
        d.close();
    }

    /** Closing a running session without saving drops it: its row is marked deleted, no attendance, the lock lifts. */
    @Test
    public void closingARunningSessionDropsIt() {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        openSession(d);
        d.tap("scanQR");
        d.tap("btnscanotp");
        d.type("etotp", "4711");
        d.tap("btn_verify");
        // Closing while a session runs asks for confirmation, and btn_submit confirms it.
        d.tap("btn_close");
        assertEquals("सत्र चल रहा है। क्या आप इसे बिना सेव किए बंद करना चाहते हैं?", ((TextView) d.dialog().findViewById(d.id("tvheading"))).getText().toString());
        d.tap("btn_submit");
        Session.expect(d, GKP_Activity.class);
        // The dropped session keeps its row but has DeleteFlag 2.
        assertEquals("2", Steps.rows(d, "select DeleteFlag from tblSessionWiseDetails").get(0).get("DeleteFlag"));
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGKP where SessionType=2"));
        // The default of true makes the check pass only if AlarmActive was stored as false.
        assertFalse(d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).getBoolean("AlarmActive", true));
        d.close();
    }

    /** A session drawn for a photo is not saved without its photo; the photo taken with the camera screen is recorded with the session. */
    @Test
    public void recordsThePhotoOfADrawnSession() {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        // The school's draw of photo sessions (RandomSession) has picked Hindi's first session.
        new DataProvider(d.app).executeSql("insert into RandomSessions(Name,SchoolCode) values('Main Session 1||Hindi||सृजन','6111101')");
        d.pick("spin_school", "GPS Sonpur");
        d.tap("btnSessionUpdate");
        Session.expect(d, GKPSessionUpdate.class);
        d.tap("radiofc");
        d.choose("spinsubject", "Hindi");
        d.tap("scanQR");
        d.tap("btnscanotp");
        d.type("etotp", "4711");
        d.tap("btn_verify");
        // The save is refused until a photo is taken, and no attendance is written.
        d.tap("btn_save");
        assertEquals("कृपया सत्र की फोटो लें", Session.alertText(d));
        assertEquals(0, Steps.count(d, "select count(*) from tblChildAttendanceGKP where SessionType=2"));
        d.tap("btn_ok");
        d.find("ivcamera").performClick();
        // The camera screen (CameraX) cannot open here: the build has no CameraX camera implementation (camera-camera2).
        // It names the photo it takes in OCRImageName and answers OK; the test stands for it.
        assertEquals(CameraActivity.class.getName(), shadowOf(d.app).getNextStartedActivity().getComponent().getClassName());
        // The image name has to be in the preferences before the result arrives; the photo row
        // read just below carries this name.
        d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).edit().putString("OCRImageName", "IMG_fc_north_1.jpg").apply();
        d.result(Activity.RESULT_OK, null);
        HashMap<String, String> photo = Steps.rows(d, "select * from tblRandomSessionPhoto where SchoolCode='6111101'").get(0);
        assertEquals("IMG_fc_north_1.jpg", photo.get("PicName"));
        assertEquals("Main Session 1", photo.get("Session"));
        // Subject 1 is Hindi, the same id mapping used in runsASession.
        assertEquals("1", photo.get("Subject"));
        d.tap("btn_save");
        d.tap("btn_submit");
        assertEquals(d.app.getString(R.string.savesuccessfullynew), Session.alertText(d));
        HashMap<String, String> s = Steps.rows(d, "select * from tblSessionWiseDetails").get(0);
        // After the save, the session row holds the photo's status, its name and Session.LAT as
        // its location.
        assertEquals("1", s.get("OCRStatus"));
        assertEquals("IMG_fc_north_1.jpg", s.get("OCRImageName"));
        assertEquals(String.valueOf(Session.LAT), s.get("OCRLocation"));
        d.close();
    }
}
