/*
 * Tests two reminder paths against the stub backend. The first is the session watchdog alarm that
 * AlarmReceiver schedules once a GKP session is verified by OTP. The second is the WorkManager
 * reminders that NotificationWorker posts. The alarm test reads its state from the "EducateGirl"
 * SharedPreferences, the shadow alarm manager and the shadow notification manager. sessionAlarm
 * finds the watchdog alarm by its PendingIntent's component, and queued counts ENQUEUED work for a
 * tag. The backend is started and exact alarms are permitted before each test.
 */
package com.zenmevia.educategirl.programme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.zenmevia.educategirl.gkpsessionupdate.AlarmReceiver;
import com.zenmevia.educategirl.support.Backend;
import com.zenmevia.educategirl.support.Driver;
import com.zenmevia.educategirl.support.Session;
import com.zenmevia.educategirl.support.ShadowLocationServices;
import com.zenmevia.notification.NotificationWorker;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The GKP session's watchdog alarm and the weekend reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class, instrumentedPackages = "com.google.android.gms.location")
public class ReminderTest {
    @Before
    public void up() throws Exception {
        Backend.start();
        // The shadow reports exact alarms as permitted, so any canScheduleExactAlarms check made
        // by the app sees true.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** The session watchdog alarm (AlarmReceiver's), or null when none is set. */
    static ShadowAlarmManager.ScheduledAlarm sessionAlarm(Driver d) {
        // Scans every alarm the shadow holds and returns the first that matches, so only one
        // watchdog alarm is expected at a time.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Alarms without a PendingIntent have a null operation and are skipped. Comparing
            // ComponentName ignores alarms aimed at any receiver other than AlarmReceiver.
            if (a.operation != null && new ComponentName(d.app, AlarmReceiver.class).equals(shadowOf(a.operation).getSavedIntent().getComponent())) {
                return a;
            }
        }
        return null;
    }

    /**
     * A session left running: when the alarm fires after 90 minutes it records where the device is for the 15- and
     * 30-minute checks, flags the session and asks to close it, and arms the next check; saving the session stores
     * what it recorded and stops the alarm.
     */
    @Test
    public void sessionAlarmWatchesALongSession() throws Exception {
        Driver d = Steps.open(17, "जीकेपी डाउनलोड");
        GkpSessionTest.openSession(d);
        d.tap("scanQR");
        d.tap("btnscanotp");
        d.type("etotp", "4711");
        d.tap("btn_verify");
        SharedPreferences prefs = d.app.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE);
        // Verifying the OTP starts the session, which arms the watchdog and sets AlarmActive.
        assertTrue(prefs.getBoolean("AlarmActive", false));
        // The immediate check found the session just started: nothing to record yet.
        assertEquals("", prefs.getString("GPS15", ""));
        ShadowAlarmManager.ScheduledAlarm alarm = sessionAlarm(d);
        assertNotNull(alarm);

        // 91 minutes pass (the device's clock cannot be moved here, so the session's start is moved back).
        Calendar start = Calendar.getInstance();
        // With the start 91 minutes back, the elapsed time on the next check is past the 90-minute
        // mark.
        start.add(Calendar.MINUTE, -91);
        // The string is written in the same yyyy-MM-dd HH:mm:ss pattern the session stores.
        // commit() writes synchronously, so the value is in place before the alarm is sent.
        prefs.edit().putString("sessionStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(start.getTime())).commit();
        // Sending the saved PendingIntent delivers the broadcast to AlarmReceiver just as the
        // alarm firing would.
        alarm.operation.send();
        d.settle(100);

        assertEquals(String.valueOf(Session.LAT), prefs.getString("GPS15", ""));
        assertEquals(String.valueOf(Session.LON), prefs.getString("GPS15Long", ""));
        // One firing past 91 minutes fills both the 15- and the 30-minute slots with the same
        // latitude.
        assertEquals(String.valueOf(Session.LAT), prefs.getString("GPS30", ""));
        assertEquals(1, prefs.getInt("Alert90min", 0));
        NotificationManager nm = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(AlarmReceiver.NOTIFICATION_ID);
        assertNotNull(n);
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("90 मिनट"));
        ShadowAlarmManager.ScheduledAlarm next = sessionAlarm(d);
        // The re-armed alarm must be due about 15 minutes (900000 ms) from now. The 60000 ms
        // tolerance absorbs the time the test itself takes.
        assertTrue(Math.abs(next.getTriggerAtMs() - System.currentTimeMillis() - 15 * 60 * 1000) < 60000);

        // Saving and confirming copies the recorded GPS values and flags into
        // tblSessionWiseDetails, then clears AlarmActive and cancels the alarm.
        d.tap("btn_save");
        d.tap("btn_ok");
        HashMap<String, String> s = Steps.rows(d, "select * from tblSessionWiseDetails").get(0);
        assertEquals(String.valueOf(Session.LAT), s.get("GPS15"));
        assertEquals(String.valueOf(Session.LAT), s.get("GPS30"));
        assertEquals("1", s.get("Alert90min"));
        // Only the 90-minute flag was raised, so the 30-minute alert stays 0.
        assertEquals("0", s.get("Alert30min"));
        assertFalse(prefs.getBoolean("AlarmActive", true));
        assertNull(sessionAlarm(d));
        d.close();
    }

    /**
     * Starting the app queues the three reminders (10:00, 13:00, 17:00) on Fridays, Saturdays and Sundays only; a
     * reminder that runs posts the notification asking for the week's upload and next week's plan.
     */
    @Test
    public void weekendReminders() throws Exception {
        Driver d = new Driver();
        d.launch();
        WorkManager wm = WorkManager.getInstance(d.app);
        // The expected queue depends on the real weekday the test runs on. On Friday, Saturday and
        // Sunday each tag needs exactly one enqueued request, and on other days none.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        for (String tag : new String[] {"morning_notification", "afternoon_notification", "evening_notification"}) {
            if (weekend) {
                // Polls until the launch has enqueued the tagged request, because enqueueing is
                // asynchronous.
                d.until(() -> queued(wm, tag) == 1);
            } else {
                // Waits before asserting zero, so a request enqueued late after launch would still
                // fail the check.
                d.settle(500);
                assertEquals(tag, 0, queued(wm, tag));
            }
        }

        // Enqueues a one-off worker directly, so the notification's content is checked whatever
        // the weekday.
        wm.enqueue(new OneTimeWorkRequest.Builder(NotificationWorker.class).build());
        NotificationManager nm = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        d.until(() -> shadowOf(nm).getNotification(NotificationWorker.NOTIFICATION_ID) != null);
        Notification n = shadowOf(nm).getNotification(NotificationWorker.NOTIFICATION_ID);
        assertEquals("अनुस्मारक", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("डाटा अपलोड"));
        d.close();
    }

    /**
     * Blocks on the future returned by getWorkInfosByTag and counts only ENQUEUED work, so running
     * or finished requests are not counted. Checked exceptions are rethrown unchecked so the
     * method can be called inside the until lambdas.
     */
    static int queued(WorkManager wm, String tag) {
        try {
            int n = 0;
            List<WorkInfo> infos = wm.getWorkInfosByTag(tag).get();
            for (WorkInfo w : infos) if (w.getState() == WorkInfo.State.ENQUEUED) n++;
            return n;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
