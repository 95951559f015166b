/*
 * Acts as the app's Application object. It opens one SharedPreferences file in onCreate and
 * exposes many typed getter and setter pairs that each read or write a single key, so screens can
 * share session values (selected places, codes, flags) and have them persist across restarts.
 * Every setter ends in saveSF or saveSFInt, and every getter falls back to "" or 0 when its key is
 * absent. The class also supplies WorkManager's configuration and two scheduling entry points:
 * scheduleAlarm, which fires an AlarmReceiver broadcast now and again fifteen minutes later when a
 * flag in a second preferences file is set, and scheduleNotifications, which on Friday, Saturday
 * and Sunday enqueues NotificationWorker runs for 10:00, 13:00 and 17:00. The accessors depend on
 * onCreate having already assigned the preferences field.
 */
package com.zenmevia.educategirl;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import com.google.common.util.concurrent.ListenableFuture;
import com.zenmevia.educategirl.gkpsessionupdate.AlarmReceiver;
import com.zenmevia.notification.NotificationWorker;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementing Configuration.Provider lets WorkManager.getInstance(context) obtain its settings
 * from this class when it initialises on demand. Only one instance of this class exists per
 * process, so the accessors below form a single store shared by all screens.
 */
public class Global extends Application implements androidx.work.Configuration.Provider {
    /**
     * Name of the preferences file that backs every accessor in this class. It is public so other
     * code can open the same file directly and see the same keys.
     */
    public static final String MyPREFERENCES = "EGPreferences";
    /**
     * Assigned only in onCreate. Any getter or setter called before that point dereferences null,
     * so these accessors must not be used from constructors or field initialisers that run
     * earlier.
     */
    SharedPreferences sharedpreferences;


    /**
     * Each of these fields holds the literal key under which its value is stored, and the key text
     * matches the field name. Renaming a field is harmless, but changing its string would orphan
     * data already saved under the old key.
     */
    private String sglobalUser = "sglobalUser";
    private String sGlobalVillage = "sGlobalVillage";
    private String sGlobalDistrict = "sGlobalDistrict";
    private String UniqueHHCode = "UniqueHHCode";
    private String UniqueHHChildCode = "UniqueHHChildCode";
    private String GUIDDTDMobileActivity = "GUIDDTDMobileActivity";
    private String UniqueHHCodeExp = "UniqueHHCodeExp";
    private String sGlobalGKP = "sGlobalGKP";
    private String imei = "imei";

    private String GlobalschoolnameGyanodya = "GlobalschoolnameGyanodya";


 private  String GlobalschoolcodeGyanodya="GlobalschoolcodeGyanodya";
    private String GlobalsGyanodyaLevelID="GlobalsGyanodyaLevelID";
    /**
     * Runs only when the AlarmActive flag is true. In that case it delivers one AlarmReceiver
     * broadcast immediately and arms an exact wake-up alarm for fifteen minutes later. The method
     * does nothing else, so any repeating behaviour has to come from a later call.
     */
    public void scheduleAlarm() {
        // Reads a different file ("EducateGirl") from the one the accessors use (MyPREFERENCES),
        // so setting a flag through this class does not affect this check. A missing flag counts
        // as false, and then no broadcast or alarm happens.
        SharedPreferences prefs = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE);
        boolean isAlarmActive = prefs.getBoolean(Constant.AlarmActive, false);
        if (isAlarmActive) {
            Intent intent = new Intent(this, AlarmReceiver.class);
            PendingIntent alarmIntent;


            // Request code 0 together with the same explicit intent yields the same PendingIntent
            // on every call. Because AlarmManager replaces an alarm whose PendingIntent matches,
            // calling this twice moves the single alarm rather than adding a second one.
            // FLAG_IMMUTABLE is the mutability choice that newer Android releases require to be
            // stated.
            alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // 15 * 60 * 1000 = 900,000 ms, measured from the wall clock so that it matches
            // RTC_WAKEUP. For example, a call at 12:00:00.000 arms the alarm for 12:15:00.000.
            long triggerTime = System.currentTimeMillis() + (15 * 60 * 1000);

            // This plain broadcast reaches AlarmReceiver at once. The receiver therefore runs once
            // now and once more when the alarm fires.
            sendBroadcast(intent);


            // getSystemService may return null. In that case only the immediate broadcast has
            // happened and no alarm is set.
            if (alarmManager != null) {
                // The exact, allow-while-idle variant still fires during Doze, and RTC_WAKEUP
                // wakes the device. The alarm is one-shot, so it is not rearmed here.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
            }
        }
    }

    /**
     * Entry point for the weekend notification set. It exits early on Monday to Thursday. On the
     * other days it cancels the three tagged work chains and asks scheduleWorkAtTime for a fresh
     * request at each of the three times.
     */
    public void scheduleNotifications() {
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK comes from the device's default time zone and locale calendar, so "today"
        // means the local day.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // The test combines three != checks with &&, so only Friday, Saturday and Sunday continue.
        // Any other day returns before the cancel calls, and work enqueued earlier under the three
        // tags is left in place.
        if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY && dayOfWeek != Calendar.FRIDAY) {
            return; // Notifications are only scheduled on Friday, Saturday and Sunday
        }


        // Clears earlier requests under each tag before new ones are built. The tag strings must
        // match the ones passed to scheduleWorkAtTime below, or the cancel and the later lookup
        // would address different work.
        workManager.cancelAllWorkByTag("morning_notification");
        workManager.cancelAllWorkByTag("afternoon_notification");
        workManager.cancelAllWorkByTag("evening_notification");


//       10am
        scheduleWorkAtTime(10, 0, "morning_notification");

//        1pm
        scheduleWorkAtTime(13, 0, "afternoon_notification");

//        5pm
        scheduleWorkAtTime(17, 0, "evening_notification");



    }


    /**
     * Computes the delay until the next local occurrence of hour:minute and enqueues one
     * NotificationWorker tagged with tag. It skips the enqueue when work with that tag is still
     * ENQUEUED or RUNNING. The enqueue decision is made asynchronously, after the tag lookup
     * finishes.
     */
    private void scheduleWorkAtTime(int hour, int minute, final String tag) {
        Calendar now = Calendar.getInstance();
        final Calendar target = Calendar.getInstance();
        // Target starts as today at hour:minute:00 in local time. MILLISECOND is not set here, so
        // it keeps the value taken from the current time by getInstance.
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        target.set(Calendar.SECOND, 0);



        // If that time has already passed today, the target moves to tomorrow, so the delay is
        // never negative. When now equals the target exactly, after() is false and the delay is
        // zero.
        if (now.after(target)) {
            target.add(Calendar.DAY_OF_MONTH, 1);
        }

// Calculate the delay in milliseconds
        final long delayInMillis = target.getTimeInMillis() - now.getTimeInMillis();
        // The lookup is by tag alone, so it matches every request that carries the tag, whatever
        // its state.
        WorkQuery workQuery = WorkQuery.Builder
                .fromTags(Collections.singletonList(tag))
                .build();

        final ListenableFuture<List<WorkInfo>> workInfos = WorkManager.getInstance(getApplicationContext()).getWorkInfos(workQuery);

        // A fresh single-thread executor is created for each call. It hosts only this one listener
        // and is shut down in the finally block, so its thread ends after the callback.
        final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        // The listener runs once the lookup future completes. Calling get() inside it therefore
        // returns without blocking.
        workInfos.addListener(() -> {
            try {
                List<WorkInfo> workInfoList = workInfos.get();
                boolean isNotificationAlreadyScheduled = false;
                for (WorkInfo workInfo : workInfoList) {
                    // Only ENQUEUED and RUNNING count as already scheduled. SUCCEEDED, FAILED,
                    // CANCELLED or BLOCKED entries under the same tag do not stop a new request.
                    // An empty list also leaves the flag false.
                    if (workInfo.getState() == WorkInfo.State.ENQUEUED || workInfo.getState() == WorkInfo.State.RUNNING) {
                        isNotificationAlreadyScheduled = true;
                        break;
                    }
                }

                if (!isNotificationAlreadyScheduled) {
                    // The tag ties this request to the cancel calls and the lookup, so a later
                    // call can find and replace it. The initial delay holds the request until the
                    // computed local time.
                    final OneTimeWorkRequest scheduledWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                            .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                            .addTag(tag)
                            .build();

                    WorkManager.getInstance(getApplicationContext())
                            .enqueue(scheduledWorkRequest);
                }
            } catch (Exception e) {
                // A failed or interrupted lookup is only logged, and no request is enqueued for
                // this tag on this call.
                e.printStackTrace();
            } finally {
                // The executor is shut down in the finally block, so it is released on success, on
                // skip and on failure alike.
                executor.shutdown();
            }
        }, executor);
    }

    /**
     * WorkManager's configuration. The app initialises WorkManager on first use from here (the
     * library's own start-up provider is not in this app's manifest). Work runs in the app's
     * default process, the one named after the package.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Only the process name is set. Every other WorkManager setting keeps the builder's
        // default.
        return new androidx.work.Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    /**
     * The preferences field is assigned before super.onCreate, so the accessors are ready by the
     * time any other component of the app can run.
     */
    @Override
    public void onCreate() {

        // Opens the file private to this app. The same instance is then reused by every getter and
        // setter.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The named StrictMode method exists only from Android N on. It is looked up by reflection
        // because it is not public API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Calls the framework's own onCreate last, after the steps above.
        super.onCreate();

    }

    /**
     * Runs before onCreate, when the app's base context is attached.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just set, so it
        // must come after that call. Without it, classes in secondary dex files would fail to load
        // on platforms that do not load them natively.
        MultiDex.install(this);
    }

    /**
     * All String getters follow this pattern. They read straight from the shared file on each call
     * and return "" when the key has never been written, so callers cannot tell an unset key from
     * an empty stored value.
     */
    public String getUniqueHHCode() {
        return sharedpreferences.getString(UniqueHHCode, "");
    }

    /**
     * All setters follow this pattern. They hand the key and value to saveSF or saveSFInt, so a
     * value written here is visible to the matching getter at once.
     */
    public void setUniqueHHCode(String text) {
        saveSF(UniqueHHCode, text);
    }

    public String getUniqueHHChildCode() {
        return sharedpreferences.getString(UniqueHHChildCode, "");
    }

    public void setUniqueHHChildCode(String text) {
        saveSF(UniqueHHChildCode, text);
    }

    public String getGUIDDTDMobileActivity() {
        return sharedpreferences.getString(GUIDDTDMobileActivity, "");
    }

    public void setGUIDDTDMobileActivity(String text) {
        saveSF(GUIDDTDMobileActivity, text);
    }

    public String getUniqueHHCodeExp() {
        return sharedpreferences.getString(UniqueHHCodeExp, "");
    }

    public void setUniqueHHCodeExp(String text) {
        saveSF(UniqueHHCodeExp, text);
    }

    public String getsGlobalGKP() {
        return sharedpreferences.getString(sGlobalGKP, "");
    }

    public void setsGlobalGKP(String text) {
        saveSF(sGlobalGKP, text);
    }

    public String getGlobalschoolnameGyanodya() {
        return sharedpreferences.getString(GlobalschoolnameGyanodya, "");
    }

    public void setGlobalschoolnameGyanodya(String text) {
        saveSF(GlobalschoolnameGyanodya, text);
    }

    public String getGlobalschoolcodeGyanodya() {
        return sharedpreferences.getString(GlobalschoolcodeGyanodya, "");
    }

    public void setGlobalschoolcodeGyanodya(String text) {
        saveSF(GlobalschoolcodeGyanodya, text);
    }

    public String getGlobalsGyanodyaLevelID() {
        return sharedpreferences.getString(GlobalsGyanodyaLevelID, "");
    }

    public void setGlobalsGyanodyaLevelID(String text) {
        saveSF(GlobalsGyanodyaLevelID, text);
    }
    /**
     * This key field sits among the methods rather than with the other key fields. Instance field
     * initialisers still run before any method can be called, so order in the source does not
     * matter.
     */
    private String GlobalsGKPLevelID="GlobalsGKPLevelID";
    public String getGlobalsGKPLevelID() {
        return sharedpreferences.getString(GlobalsGKPLevelID, "");
    }

    public void setGlobalsGKPLevelID(String text) {
        saveSF(GlobalsGKPLevelID, text);
    }
    private String GlobalschoolnameGKP = "GlobalschoolnameGKP";
    public String getGlobalschoolnameGKP() {
        return sharedpreferences.getString(GlobalschoolnameGKP, "");
    }

    public void setGlobalschoolnameGKP(String text) {
        saveSF(GlobalschoolnameGKP, text);
    }

    private String GlobalschoolcodeGKP="GlobalschoolcodeGKP";
    public String getGlobalschoolcodeGKP() {
        return sharedpreferences.getString(GlobalschoolcodeGKP, "");
    }

    public void setGlobalschoolcodeGKP(String text) {
        saveSF(GlobalschoolcodeGKP, text);
    }
    private String StateCode="StateCode";
    public String getStateCode() {
        return sharedpreferences.getString(StateCode, "");
    }

    public void setStateCode(String text) {
        saveSF(StateCode, text);
    }

    /**
     * Reads the key field sUniqueCode, which is declared further down. The initialiser has already
     * run by the time this method executes.
     */
    public String getsUniqueCode() {
        return sharedpreferences.getString(sUniqueCode, "");
    }

    public void setsUniqueCode(String text) {
        saveSF(sUniqueCode, text);
    }

    public String getImei() {
        return sharedpreferences.getString(imei, "");
    }

    public void setImei(String text) {
        saveSF(imei, text);
    }

    /**
     * More key strings, following the same rule that each field's text equals its name. A key used
     * by one of the int accessors must never be written with putString, or the int getter would
     * throw ClassCastException on that key.
     */
    private String sUniqueCode = "sUniqueCode";
    private String sGlobalBaselineDate = "sGlobalBaselineDate";
    private String EarlierDateBaseline = "EarlierDateBaseline";
    private String iGlobalPosition = "iGlobalPosition";
    private String GUID_Baseline = "GUID_Baseline";
    private String GKP_subject = "GKP_subject";
    private String dataCollection = "dataCollection";
    private String sGUID_Office = "sGUID_Office";
    private String id2dhide = "id2dhide";
    private String ihidesave = "ihidesave";
    private String sGlobalLoginTime = "sGlobalLoginTime";
    private String globalSchoolLevel = "globalSchoolLevel";
    private String globalSchoolMerge = "globalSchoolMerge";
    private String sGlobalSchoolName = "sGlobalSchoolName";
    private String iGlobalinfra = "iGlobalinfra";
    private String sGlobalselectFirstDate = "sGlobalselectFirstDate";
    private String sGlobalselectSecondDate = "sGlobalselectSecondDate";
    private String iGlobalTimePeriodSelection = "iGlobalTimePeriodSelection";
    private String iGlobalorientation = "iGlobalorientation";
    private String iGlobalKit = "iGlobalKit";
    private String iGlobalChart = "iGlobalChart";
    private String sGobalUserID = "sGobalUserID";
    private String sGlobalEGDate = "sGlobalEGDate";
    private String flagtbscl = "flagtbscl";
    private String earlierDateFlagSchool = "earlierDateFlagSchool";
    private String earlierDateFlag = "earlierDateFlag";
    private String flagtb = "flagtb";
    private String isNewRecord = "isNewRecord";
    private String sGlobalD2D = "sGlobalD2D";
    private String sGlobalVillageDate = "sGlobalVillageDate";
    private String sGlobalCHangeLangString = "sGlobalCHangeLangString";
    private String sGlobalSchoolDate = "sGlobalSchoolDate";
    private String sGlobalContact = "sGlobalContact";
    private String suser = "suser";
    private String password = "password";
    private String srno = "srno";
    private String sGlobalBlock = "sGlobalBlock";
    private String sGlobalPanchayat = "sGlobalPanchayat";
    private String UniqueChildLSGCode = "UniqueChildLSGCode";
    private String UniqueCodeRetentionMain = "UniqueCodeRetentionMain";
    private String UniqueChildRCodeBalsabha = "UniqueChildRCodeBalsabha";
    private String sGLobalNewGUIDDTDMobileActivity = "sGLobalNewGUIDDTDMobileActivity";
    private String sGlobalDate = "sGlobalDate";
    private String sGlobalSchool = "sGlobalSchool";
    private String VillageActivityUpdateID = "VillageActivityUpdateID";
    private String SchoolActivityUpdateID = "SchoolActivityUpdateID";
    private String UniqueCode = "UniqueCode";
    private String UniqueCodeBalika = "UniqueCodeBalika";
    private String iGlobalLangID = "iGlobalLangID";
    private String UniqueOOSGCode = "UniqueOOSGCode";
    private String UniqueOOSGChildCode = "UniqueOOSGChildCode";
    private String UniqueEnrollmentCode = "UniqueEnrollmentCode";
    private String UniqueVerificationCode = "UniqueVerificationCode";
    private String SchoolCode = "SchoolCode";
    private String schoolname = "schoolname";

    /**
     * Keys from here on are read by the per-module code accessors further down the class.
     */
    private String sGlobalUniqueChildCode = "sGlobalUniqueChildCode";
    private String globalUniqueCLLSGCode = "globalUniqueCLLSGCode";
    private String sUniqueVisitorCode = "sUniqueVisitorCode";
    private String sUniqueVisitorAGPCode = "sUniqueVisitorAGPCode";
    private String UniqueChildRCode = "UniqueChildRCode";
    private String UniqueChildRCodeGKP = "UniqueChildRCodeGKP";
    private String UniqueChildRCodeGyanodya = "UniqueChildRCodeGyanodya";
    private String UniqueChildRSchoolCode = "UniqueChildRSchoolCode";
    private String UniqueChildRAGPCode = "UniqueChildRAGPCode";
    private String UniqueSafetyCode = "UniqueSafetyCode";
    private String UniqueSMCCode = "UniqueSMCCode";
    private String iUniqueCode = "iUniqueCode";
    private String UniqueAttCode = "UniqueAttCode";
    private String UniquePlanCode = "UniquePlanCode";
    private String UniqueTravelCode = "UniqueTravelCode";
    private String UniqueTravelChildRCode = "UniqueTravelChildRCode";
    private String UniqueVehicleChildCode = "UniqueVehicleChildCode";
    private String UniquePerDiemChildCode = "UniquePerDiemChildCode";
    private String UniqueTravelOutsideClusterChildCode = "UniqueTravelOutsideClusterChildCode";
    private String GlobalschoolcodeGKPPlus = "GlobalschoolcodeGKPPlus";
    private String GlobalschoolnameGKPPlus = "GlobalschoolnameGKPPlus";
    private String GlobalsGKPPlusLevelID = "GlobalsGKPPlusLevelID";
    private String UniqueChildRCodeGKPPlus = "UniqueChildRCodeGKPPlus";
    private String UniqueChildCodeGKPPlusAttendance = "UniqueChildCodeGKPPlusAttendance";
    private String UniqueRatriChaupalCode = "UniqueRatriChaupalCode";
    private String UniqueCodeRally = "UniqueCodeRally";
    private String UniqueCodeMeetPanchayat = "UniqueCodeMeetPanchayat";

    public String getsGlobalBaselineDate() {
        return sharedpreferences.getString(sGlobalBaselineDate, "");
    }

    public void setsGlobalBaselineDate(String text) {
        saveSF(sGlobalBaselineDate, text);
    }

    /**
     * The int accessors follow the same pattern with a default of 0. A flag that was never set
     * therefore reads the same as one explicitly saved as 0.
     */
    public int getEarlierDateBaseline() {
        return sharedpreferences.getInt(EarlierDateBaseline, 0);
    }

    public void setEarlierDateBaseline(int text) {
        this.saveSFInt(EarlierDateBaseline, text);
    }

    public int getIGlobalPosition() {
        return sharedpreferences.getInt(iGlobalPosition, 0);
    }

    public void setIGlobalPosition(int text) {
        this.saveSFInt(iGlobalPosition, text);
    }

    public String getGUID_Baseline() {
        return sharedpreferences.getString(GUID_Baseline, "");
    }

    public void setGUID_Baseline(String text) {
        saveSF(GUID_Baseline, text);
    }

    public int getGKP_subject() {
        return sharedpreferences.getInt(GKP_subject, 0);
    }

    public void setGKP_subject(int text) {
        this.saveSFInt(GKP_subject, text);
    }

    public int getDataCollection() {
        return sharedpreferences.getInt(dataCollection, 0);
    }

    public void setDataCollection(int text) {
        this.saveSFInt(dataCollection, text);
    }

    public String getsGUID_Office() {
        return sharedpreferences.getString(sGUID_Office, "");
    }

    public void setsGUID_Office(String text) {
        saveSF(sGUID_Office, text);
    }

    public int getGlobalSchoolMerge() {
        return sharedpreferences.getInt(globalSchoolMerge, 0);
    }

    public void setGlobalSchoolMerge(int text) {
        this.saveSFInt(globalSchoolMerge, text);
    }

    public int getGlobalSchoolLevel() {
        return sharedpreferences.getInt(globalSchoolLevel, 0);
    }

    public void setGlobalSchoolLevel(int text) {
        this.saveSFInt(globalSchoolLevel, text);
    }

    public int getIhidesave() {
        return sharedpreferences.getInt(ihidesave, 0);
    }

    public void setIhidesave(int text) {
        this.saveSFInt(ihidesave, text);
    }

    public int getId2dhide() {
        return sharedpreferences.getInt(id2dhide, 0);
    }

    public void setId2dhide(int text) {
        this.saveSFInt(id2dhide, text);
    }

    public String getsGlobalLoginTime() {
        return sharedpreferences.getString(sGlobalLoginTime, "");
    }

    public void setsGlobalLoginTime(String text) {
        saveSF(sGlobalLoginTime, text);
    }

    public String getsGlobalSchoolName() {
        return sharedpreferences.getString(sGlobalSchoolName, "");
    }

    public void setsGlobalSchoolName(String text) {
        saveSF(sGlobalSchoolName, text);
    }

    public int getiGlobalinfra() {
        return sharedpreferences.getInt(iGlobalinfra, 0);
    }

    public void setiGlobalinfra(int text) {
        this.saveSFInt(iGlobalinfra, text);
    }

    public int getiGlobalorientation() {
        return sharedpreferences.getInt(iGlobalorientation, 0);
    }

    public void setiGlobalorientation(int text) {
        this.saveSFInt(iGlobalorientation, text);
    }

    public int getiGlobalKit() {
        return sharedpreferences.getInt(iGlobalKit, 0);
    }

    public void setiGlobalKit(int text) {
        this.saveSFInt(iGlobalKit, text);
    }

    public int getiGlobalChart() {
        return sharedpreferences.getInt(iGlobalChart, 0);
    }

    public void setiGlobalChart(int text) {
        this.saveSFInt(iGlobalChart, text);
    }

    public int getiGlobalTimePeriodSelection() {
        return sharedpreferences.getInt(iGlobalTimePeriodSelection, 0);
    }

    public void setiGlobalTimePeriodSelection(int text) {
        this.saveSFInt(iGlobalTimePeriodSelection, text);
    }

    public String getsGlobalselectFirstDate() {
        return sharedpreferences.getString(sGlobalselectFirstDate, "");
    }

    public void setsGlobalselectFirstDate(String text) {
        saveSF(sGlobalselectFirstDate, text);
    }

    public String getsGlobalselectSecondDate() {
        return sharedpreferences.getString(sGlobalselectSecondDate, "");
    }

    public void setsGlobalselectSecondDate(String text) {
        saveSF(sGlobalselectSecondDate, text);
    }

    /**
     * Although the key name begins with "s", this value is stored and read as an int. Writing it
     * as a String anywhere would break this getter.
     */
    public int getsGobalUserID() {
        return sharedpreferences.getInt(sGobalUserID, 0);
    }

    public void setsGobalUserID(int text) {
        this.saveSFInt(sGobalUserID, text);
    }

    public String getsGlobalEGDate() {
        return sharedpreferences.getString(sGlobalEGDate, "");
    }

    public void setsGlobalEGDate(String text) {
        saveSF(sGlobalEGDate, text);
    }

    public String getSglobalUser() {
        return sharedpreferences.getString(sglobalUser, "");
    }

    public void setSglobalUser(String text) {
        saveSF(sglobalUser, text);
    }

    public int getFlagtbscl() {
        return sharedpreferences.getInt(flagtbscl, 0);
    }

    public void setFlagtbscl(int text) {
        this.saveSFInt(flagtbscl, text);
    }

    public int getEarlierDateFlagSchool() {
        return sharedpreferences.getInt(earlierDateFlagSchool, 0);
    }

    public void setEarlierDateFlagSchool(int text) {
        this.saveSFInt(earlierDateFlagSchool, text);
    }

    public int getEarlierDateFlag() {
        return sharedpreferences.getInt(earlierDateFlag, 0);
    }

    public void setEarlierDateFlag(int text) {
        this.saveSFInt(earlierDateFlag, text);
    }

    public int getFlagtb() {
        return sharedpreferences.getInt(flagtb, 0);
    }

    public void setFlagtb(int text) {
        this.saveSFInt(flagtb, text);
    }

    public int getIsNewRecord() {
        return sharedpreferences.getInt(isNewRecord, 0);
    }

    public void setIsNewRecord(int text) {
        this.saveSFInt(isNewRecord, text);
    }

    public String getsGlobalD2D() {
        return sharedpreferences.getString(sGlobalD2D, "");
    }

    public void setsGlobalD2D(String text) {
        saveSF(sGlobalD2D, text);
    }

    public String getsGlobalCHangeLangString() {
        return sharedpreferences.getString(sGlobalCHangeLangString, "");
    }

    public void setsGlobalCHangeLangString(String text) {
        saveSF(sGlobalCHangeLangString, text);
    }

    public String getsGlobalVillageDate() {
        return sharedpreferences.getString(sGlobalVillageDate, "");
    }

    public void setsGlobalVillageDate(String text) {
        saveSF(sGlobalVillageDate, text);
    }

    public String getsGlobalSchoolDate() {
        return sharedpreferences.getString(sGlobalSchoolDate, "");
    }

    public void setsGlobalSchoolDate(String text) {
        saveSF(sGlobalSchoolDate, text);
    }

    /**
     * Alias with a capital S. It delegates to getsGlobalSchoolDate, so both spellings read the
     * same key.
     */
    public String getSGlobalSchoolDate() {
        return getsGlobalSchoolDate();
    }

    /**
     * Setter alias. It delegates to setsGlobalSchoolDate, which writes the same key the lowercase
     * setter writes.
     */
    public void setSGlobalSchoolDate(String text) {
        setsGlobalSchoolDate(text);
    }

    /**
     * The key name starts with "s", but the value is stored as an int like the other int
     * accessors.
     */
    public int getsGlobalContact() {
        return sharedpreferences.getInt(sGlobalContact, 0);
    }

    public void setsGlobalContact(int text) {
        this.saveSFInt(sGlobalContact, text);
    }

    public String getUniqueChildLSGCode() {
        return sharedpreferences.getString(UniqueChildLSGCode, "");
    }

    public void setUniqueChildLSGCode(String text) {
        saveSF(UniqueChildLSGCode, text);
    }

    public String getUniqueCodeRetentionMain() {
        return sharedpreferences.getString(UniqueCodeRetentionMain, "");
    }

    public void setUniqueCodeRetentionMain(String text) {
        saveSF(UniqueCodeRetentionMain, text);
    }

    public String getUniqueChildRCodeBalsabha() {
        return sharedpreferences.getString(UniqueChildRCodeBalsabha, "");
    }

    public void setUniqueChildRCodeBalsabha(String text) {
        saveSF(UniqueChildRCodeBalsabha, text);
    }

    public String getsGLobalNewGUIDDTDMobileActivity() {
        return sharedpreferences.getString(sGLobalNewGUIDDTDMobileActivity, "");
    }

    public void setsGLobalNewGUIDDTDMobileActivity(String text) {
        saveSF(sGLobalNewGUIDDTDMobileActivity, text);
    }

    public String getsGlobalPanchayat() {
        return sharedpreferences.getString(sGlobalPanchayat, "");
    }

    public void setsGlobalPanchayat(String text) {
        saveSF(sGlobalPanchayat, text);
    }

    public String getsGlobalBlock() {
        return sharedpreferences.getString(sGlobalBlock, "");
    }

    public void setsGlobalBlock(String text) {
        saveSF(sGlobalBlock, text);
    }

    public String getsGlobalSchool() {
        return sharedpreferences.getString(sGlobalSchool, "");
    }

    public void setsGlobalSchool(String text) {
        saveSF(sGlobalSchool, text);
    }

    public String getsGlobalDate() {
        return sharedpreferences.getString(sGlobalDate, "");
    }

    public void setsGlobalDate(String text) {
        saveSF(sGlobalDate, text);
    }

    public String getSchoolActivityUpdateID() {
        return sharedpreferences.getString(SchoolActivityUpdateID, "");
    }

    public void setSchoolActivityUpdateID(String text) {
        saveSF(SchoolActivityUpdateID, text);
    }

    public String getVillageActivityUpdateID() {
        return sharedpreferences.getString(VillageActivityUpdateID, "");
    }

    public void setVillageActivityUpdateID(String text) {
        saveSF(VillageActivityUpdateID, text);
    }


    public String getsGlobalDistrict() {
        return sharedpreferences.getString(sGlobalDistrict, "");
    }

    public void setsGlobalDistrict(String text) {
        saveSF(sGlobalDistrict, text);
    }

    public String getsGlobalVillage() {
        return sharedpreferences.getString(sGlobalVillage, "");
    }

    public void setsGlobalVillage(String text) {
        saveSF(sGlobalVillage, text);
    }

    /**
     * Getter-only alias for the same village key. Writes still go through setsGlobalVillage.
     */
    public String getSGlobalVillage() {
        return getsGlobalVillage();
    }

    public String getSrno() {
        return sharedpreferences.getString(srno, "");
    }

    public void setSrno(String text) {
        saveSF(srno, text);
    }

    public String getSuser() {
        return sharedpreferences.getString(suser, "");
    }

    public void setSuser(String text) {
        saveSF(suser, text);
    }

    public String getPassword() {
        return sharedpreferences.getString(password, "");
    }

    public void setPassword(String text) {
        saveSF(password, text);
    }

    public String getUniqueCodeBalika() {
        return sharedpreferences.getString(UniqueCodeBalika, "");
    }

    public void setUniqueCodeBalika(String text) {
        saveSF(UniqueCodeBalika, text);
    }

    public int getiGlobalLangID() {
        return sharedpreferences.getInt(iGlobalLangID, 0);
    }

    public void setiGlobalLangID(int text) {
        this.saveSFInt(iGlobalLangID, text);
    }

    /**
     * Alias that returns exactly what getiGlobalLangID returns.
     */
    public int getIGlobalLangID() {
        return getiGlobalLangID();
    }

    public String getUniqueCode() {
        return sharedpreferences.getString(UniqueCode, "");
    }

    public void setUniqueCode(String text) {
        saveSF(UniqueCode, text);
    }

    public String getUniqueOOSGCode() {
        return sharedpreferences.getString(UniqueOOSGCode, "");
    }

    public void setUniqueOOSGCode(String text) {
        saveSF(UniqueOOSGCode, text);
    }

    public String getUniqueOOSGChildCode() {
        return sharedpreferences.getString(UniqueOOSGChildCode, "");
    }

    public void setUniqueOOSGChildCode(String text) {
        saveSF(UniqueOOSGChildCode, text);
    }

    public String getUniqueEnrollmentCode() {
        return sharedpreferences.getString(UniqueEnrollmentCode, "");
    }

    public void setUniqueEnrollmentCode(String text) {
        saveSF(UniqueEnrollmentCode, text);
    }

    public String getUniqueVerificationCode() {
        return sharedpreferences.getString(UniqueVerificationCode, "");
    }

    public void setUniqueVerificationCode(String text) {
        saveSF(UniqueVerificationCode, text);
    }

    public String getSchoolCode() {
        return sharedpreferences.getString(SchoolCode, "");
    }

    public void setSchoolCode(String text) {
        saveSF(SchoolCode, text);
    }

    public String getGlobalUniqueCLLSGCode() {
        return sharedpreferences.getString(globalUniqueCLLSGCode, "");
    }

    public void setGlobalUniqueCLLSGCode(String text) {
        saveSF(globalUniqueCLLSGCode, text);
    }

    public String getsUniqueVisitorCode() {
        return sharedpreferences.getString(sUniqueVisitorCode, "");
    }

    public void setsUniqueVisitorCode(String text) {
        saveSF(sUniqueVisitorCode, text);
    }

    public String getsUniqueVisitorAGPCode() {
        return sharedpreferences.getString(sUniqueVisitorAGPCode, "");
    }

    public void setsUniqueVisitorAGPCode(String text) {
        saveSF(sUniqueVisitorAGPCode, text);
    }

    public String getUniqueChildRCode() {
        return sharedpreferences.getString(UniqueChildRCode, "");
    }

    public void setUniqueChildRCode(String text) {
        saveSF(UniqueChildRCode, text);
    }

    public String getUniqueChildRCodeGKP() {
        return sharedpreferences.getString(UniqueChildRCodeGKP, "");
    }

    public void setUniqueChildRCodeGKP(String text) {
        saveSF(UniqueChildRCodeGKP, text);
    }

    public String getUniqueChildRCodeGyanodya() {
        return sharedpreferences.getString(UniqueChildRCodeGyanodya, "");
    }

    public void setUniqueChildRCodeGyanodya(String text) {
        saveSF(UniqueChildRCodeGyanodya, text);
    }

    public String getUniqueChildRAGPCode() {
        return sharedpreferences.getString(UniqueChildRAGPCode, "");
    }

    public void setUniqueChildRAGPCode(String text) {
        saveSF(UniqueChildRAGPCode, text);
    }

    public String getUniqueSafetyCode() {
        return sharedpreferences.getString(UniqueSafetyCode, "");
    }

    public void setUniqueSafetyCode(String uniqueSafetyCode) {
        saveSF(UniqueSafetyCode, uniqueSafetyCode);
    }

    public String getUniqueSMCCode() {
        return sharedpreferences.getString(UniqueSMCCode, "");
    }

    public void setUniqueSMCCode(String uniqueSMCCode) {
        saveSF(UniqueSMCCode, uniqueSMCCode);
    }

    public String getiUniqueCode() {
        return sharedpreferences.getString(iUniqueCode, "");
    }

    /**
     * The parameter shadows the field, so this.iUniqueCode is needed to select the key. Without
     * the this. prefix, the value itself would be used as the key.
     */
    public void setiUniqueCode(String iUniqueCode) {
        saveSF(this.iUniqueCode, iUniqueCode);
    }

    public String getUniquePlanCode() {
        return sharedpreferences.getString(UniquePlanCode, "");
    }

    public void setUniquePlanCode(String uniquePlanCode) {
        saveSF(UniquePlanCode, uniquePlanCode);
    }

    public String getUniqueAttCode() {
        return sharedpreferences.getString(UniqueAttCode, "");
    }

    public void setUniqueAttCode(String uniqueAttCode) {
        saveSF(UniqueAttCode, uniqueAttCode);
    }

    public String getsGlobalUniqueChildCode() {
        return sharedpreferences.getString(sGlobalUniqueChildCode, "");
    }

    /**
     * this. selects the key field here, because the parameter has the same name.
     */
    public void setsGlobalUniqueChildCode(String sGlobalUniqueChildCode) {
        saveSF(this.sGlobalUniqueChildCode, sGlobalUniqueChildCode);
    }

    /**
     * Capital-S alias pair. Both methods delegate, so both spellings share one stored value.
     */
    public String getSGlobalUniqueChildCode() {
        return getsGlobalUniqueChildCode();
    }

    public void setSGlobalUniqueChildCode(String sGlobalUniqueChildCode) {
        setsGlobalUniqueChildCode(sGlobalUniqueChildCode);
    }

    public String getSchoolname() {
        return sharedpreferences.getString(schoolname, "");
    }

    /**
     * this.schoolname is the key and the bare schoolname is the value being saved. Swapping the
     * two would store the value under the wrong key.
     */
    public void setSchoolname(String schoolname) {
        saveSF(this.schoolname, schoolname);
    }

    public String getUniqueChildRSchoolCode() {
        return sharedpreferences.getString(UniqueChildRSchoolCode, "");
    }

    public void setUniqueChildRSchoolCode(String uniqueChildRSchoolCode) {
        saveSF(UniqueChildRSchoolCode, uniqueChildRSchoolCode);
    }

    public String getUniqueTravelCode() {
        return sharedpreferences.getString(UniqueTravelCode, "");
    }

    public void setUniqueTravelCode(String uniqueTravelCode) {
        saveSF(UniqueTravelCode, uniqueTravelCode);
    }

    public String getUniqueTravelChildRCode() {
        return sharedpreferences.getString(UniqueTravelChildRCode, "");
    }

    public void setUniqueTravelChildRCode(String uniqueTravelChildRCode) {
        saveSF(UniqueTravelChildRCode, uniqueTravelChildRCode);

    }

    public String getUniqueVehicleChildCode() {
        return sharedpreferences.getString(UniqueVehicleChildCode, "");
    }

    public void setUniqueVehicleChildCode(String uniqueVehicleChildCode) {
        saveSF(UniqueVehicleChildCode, uniqueVehicleChildCode);
    }

    public String getUniquePerDiemChildCode() {
        return sharedpreferences.getString(UniquePerDiemChildCode, "");
    }

    public void setUniquePerDiemChildCode(String uniquePerDiemChildCode) {
        saveSF(UniquePerDiemChildCode, uniquePerDiemChildCode);
    }

    public String getUniqueTravelOutsideClusterChildCode() {
        return sharedpreferences.getString(UniqueTravelOutsideClusterChildCode, "");
    }

    public void setUniqueTravelOutsideClusterChildCode(String uniqueTravelOutsideClusterChildCode) {
        saveSF(UniqueTravelOutsideClusterChildCode, uniqueTravelOutsideClusterChildCode);
    }

    public String getUniqueChildCodeGKPPlusAttendance() {
        return sharedpreferences.getString(UniqueChildCodeGKPPlusAttendance, "");
    }

    /**
     * The same shadowing rule applies to every setter from here down that uses this.: the field
     * supplies the key and the parameter supplies the value.
     */
    public void setUniqueChildCodeGKPPlusAttendance(String UniqueChildCodeGKPPlusAttendance) {
        saveSF(this.UniqueChildCodeGKPPlusAttendance, UniqueChildCodeGKPPlusAttendance);
    }

    public String getGlobalschoolcodeGKPPlus() {
        return sharedpreferences.getString(GlobalschoolcodeGKPPlus, "");
    }

    public void setGlobalschoolcodeGKPPlus(String GlobalschoolcodeGKPPlus) {
        saveSF(this.GlobalschoolcodeGKPPlus, GlobalschoolcodeGKPPlus);
    }

    public String getGlobalschoolnameGKPPlus() {
        return sharedpreferences.getString(GlobalschoolnameGKPPlus, "");
    }

    public void setGlobalschoolnameGKPPlus(String GlobalschoolnameGKPPlus) {
        saveSF(this.GlobalschoolnameGKPPlus, GlobalschoolnameGKPPlus);
    }

    public String getGlobalsGKPPlusLevelID() {
        return sharedpreferences.getString(GlobalsGKPPlusLevelID, "");
    }

    public void setGlobalsGKPPlusLevelID(String GlobalsGKPPlusLevelID) {
        saveSF(this.GlobalsGKPPlusLevelID, GlobalsGKPPlusLevelID);
    }

    public String getUniqueChildRCodeGKPPlus() {
        return sharedpreferences.getString(UniqueChildRCodeGKPPlus, "");
    }

    public void setUniqueChildRCodeGKPPlus(String UniqueChildRCodeGKPPlus) {
        saveSF(this.UniqueChildRCodeGKPPlus, UniqueChildRCodeGKPPlus);
    }

    public String getUniqueRatriChaupalCode() {
        return sharedpreferences.getString(UniqueRatriChaupalCode, "");
    }

    public void setUniqueRatriChaupalCode(String UniqueRatriChaupalCode) {
        saveSF(this.UniqueRatriChaupalCode, UniqueRatriChaupalCode);
    }

    public String getUniqueCodeMeetPanchayat() {
        return sharedpreferences.getString(UniqueCodeMeetPanchayat, "");


    }

    public void setUniqueCodeMeetPanchayat(String text) {
        saveSF(UniqueCodeMeetPanchayat, text);
    }

    public String getUniqueCodeRally() {
        return sharedpreferences.getString(UniqueCodeRally, "");
    }

    public void setUniqueCodeRally(String text) {
        saveSF(UniqueCodeRally, text);
    }

    /**
     * Reads the ExpansionSurveyType key field, which is declared just below this method. It is
     * stored as an int and defaults to 0.
     */
    public int getExpansionSurveyType() {
        return sharedpreferences.getInt(ExpansionSurveyType, 0);
    }

    public void setExpansionSurveyType(int text) {
        this.saveSFInt(ExpansionSurveyType, text);
    }

    private String ExpansionSurveyType = "ExpansionSurveyType";

    /**
     * Key field placed next to its accessors, like the other KGBV entries that follow.
     */
    private String SchoolCodeKGBV = "SchoolCodeKGBV";

    public void setSchoolCodeKGBV(String SchoolCodeKGBV) {
        saveSF(this.SchoolCodeKGBV, SchoolCodeKGBV);
    }

    public String getSchoolCodeKGBV() {
        return sharedpreferences.getString(SchoolCodeKGBV, "");
    }

    private String SchoolNameKGBV = "SchoolNameKGBV";

    /**
     * The method name says "Schoolname" while the key field is SchoolNameKGBV. Callers must use
     * this exact method spelling.
     */
    public String getSchoolnameKGBV() {
        return sharedpreferences.getString(SchoolNameKGBV, "");

    }

    public void setSchoolnameKGBV(String SchoolNameKGBV) {
        saveSF(this.SchoolNameKGBV, SchoolNameKGBV);
    }

    private String UniqueGirlRCodeKGBV = "UniqueGirlRCodeKGBV";

    /**
     * Returns "" until setUniqueGirlRCodeKGBV has stored a value.
     */
    public String getUniqueGirlRCodeKGBV() {
        return sharedpreferences.getString(UniqueGirlRCodeKGBV, "");

    }

    public void setUniqueGirlRCodeKGBV(String UniqueGirlRCodeKGBV) {
        saveSF(this.UniqueGirlRCodeKGBV, UniqueGirlRCodeKGBV);
    }
    /**
     * Shared write path for every String setter. Each call opens a fresh Editor, puts one key and
     * applies it.
     */
    public void saveSF(String key, String text) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, text);
        // apply() updates the in-memory map at once and writes the file in the background. It
        // reports no failure, so a getter called right after sees the new value even before the
        // disk write finishes.
        editor.apply();
    }

    /**
     * The int counterpart of saveSF, with the same apply() behaviour. Every int setter must use it
     * so that its key keeps the int type its getter expects.
     */
    public void saveSFInt(String key, int text) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(key, text);
        editor.apply();
    }

}
