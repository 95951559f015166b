/*
 * Runs the home screen of a working day: onCreate finds the views, fills the village spinner and
 * then calls showDayState, which reads the stored IsLogout flag to choose between the login
 * controls and the open-day controls. Day login checks the village choice, then the safety check,
 * then the GPS fix, in that order. It then writes the database row, the Global session fields and
 * the MyPrefLoginLogout preferences. Day logout reads the date and login time back from Global to
 * close that same row. Nearly every button leaves through openScreen, which finishes this
 * activity, so each return here runs onCreate again and the GPS alert counters start again from
 * zero.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.enrollcvreport.EnrollCVSummary
import com.zenmevia.educategirl.gkpreport.GkpReportActivity
import com.zenmevia.educategirl.planner.PlannerHome
import com.zenmevia.educategirl.planner.round1.VillageRound1List
import com.zenmevia.educategirl.planner.round2.VillageRound2List
import com.zenmevia.educategirl.planner.round3.VillageRound3List
import com.zenmevia.educategirl.planner.round4.VillageRound4List
import com.zenmevia.educategirl.travel.TravelManagementDashboard
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.mst5Village
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Utility hub: the working-day login and logout (Tbl_User_Login) and the screens outside the
 * programmes (download, upload, password, villages, safety, reports, planner, travel). Day login
 * writes the session that Splash restores (MyPrefLoginLogout, IsLogout=1) and opens
 * ProgramSelection; day logout closes the day's row and sets IsLogout=0.
 */
class EntryScreen : Activity() {

    var tVTitleBarName: TextView? = null
    var btnMENU: ImageView? = null
    var tvusername: TextView? = null
    var spin_village: Spinner? = null
    var btngetgps: Button? = null
    var tvlatlong: TextView? = null
    var btnlogin: Button? = null
    var btnlogout: Button? = null
    var btnprogram: Button? = null
    var btndownload: Button? = null
    var btnupload: Button? = null
    var btnchangepassword: Button? = null
    var btnchangevillage: Button? = null
    var btnsafety: Button? = null
    var btnreport: Button? = null
    var btnenrollcv: Button? = null
    var btngkpreport: Button? = null
    var btnlearning: Button? = null
    var btnplanner: Button? = null
    var btntravel: Button? = null

    /**
     * The application object that holds the session: user, password, language, state, village, day
     * date and login time. dayLogin writes these values and dayLogout reads them back.
     */
    var g: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * An empty latitude string counts as no fix; dayLogin and dayLogout test only that.
     */
    var locationGPS: LocationGPS? = null
    /**
     * Index i of this list matches spinner position i + 1, because position 0 holds the "Select"
     * entry.
     */
    var village: ArrayList<mst5Village> = ArrayList()
    /**
     * Set only in dayLogin, from the chosen spinner position.
     */
    var sVillageCode = ""
    /**
     * A copy of the stored preference, reloaded each time showDayState runs.
     */
    var IsLogout = 0
    // Alerts shown because no GPS fix was there yet; after two the day login/logout goes on
    // without coordinates and the count is stored with the row.
    var iGPSAlertLogin = 0
    var iGPSAlertLogout = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.entryscreen)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        tVTitleBarName = findViewById(R.id.tVTitleBarName) as TextView
        btnMENU = findViewById(R.id.btnMENU) as ImageView
        btnMENU!!.visibility = View.GONE
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.homepage)

        g = application as Global
        dataProvider = DataProvider(this)
        locationGPS = LocationGPS(this)
        // The last location is asked for here and again after each GPS alert; dayLogin and
        // dayLogout read whatever latitude and longitude locationGPS holds at the time of the tap.
        locationGPS!!.getLastLocation()
        // The master download may have filled the user's MstUser columns since the sign-in.
        Login.setUserValues(this, g!!, dataProvider!!)

        tvusername = findViewById(R.id.tvusername) as TextView
        spin_village = findViewById(R.id.spin_village) as Spinner
        btngetgps = findViewById(R.id.btngetgps) as Button
        tvlatlong = findViewById(R.id.tvlatlong) as TextView
        btnlogin = findViewById(R.id.btnlogin) as Button
        btnlogout = findViewById(R.id.btnlogout) as Button
        btnprogram = findViewById(R.id.btnprogram) as Button
        btndownload = findViewById(R.id.btndownload) as Button
        btnupload = findViewById(R.id.btnupload) as Button
        btnchangepassword = findViewById(R.id.btnchangepassword) as Button
        btnchangevillage = findViewById(R.id.btnchangevillage) as Button
        btnsafety = findViewById(R.id.btnsafety) as Button
        btnreport = findViewById(R.id.btnreport) as Button
        btnenrollcv = findViewById(R.id.btnenrollcv) as Button
        btngkpreport = findViewById(R.id.btngkpreport) as Button
        btnlearning = findViewById(R.id.btnlearning) as Button
        btnplanner = findViewById(R.id.btnplanner) as Button
        btntravel = findViewById(R.id.btntravel) as Button

        btnlogin!!.text = resources.getString(R.string.daylogin)
        btnlogout!!.text = resources.getString(R.string.daylogout)
        btnprogram!!.text = resources.getString(R.string.selectprogram)
        btngetgps!!.text = resources.getString(R.string.setgps)
        btndownload!!.text = resources.getString(R.string.download)
        btnupload!!.text = resources.getString(R.string.uploaddata)
        btnchangepassword!!.text = resources.getString(R.string.changepassword)
        btnchangevillage!!.text = resources.getString(R.string.ChangeDeleteVillage)
        btnsafety!!.text = resources.getString(R.string.safetyupdate)
        btnreport!!.text = resources.getString(R.string.report)
        btnenrollcv!!.text = resources.getString(R.string.enrollcvsummary)
        btngkpreport!!.text = resources.getString(R.string.gkp_report)
        btnlearning!!.text = resources.getString(R.string.learningsection)
        btnplanner!!.text = resources.getString(R.string.weeklyplanner)
        btntravel!!.text = resources.getString(R.string.traveldash)

        val userName: String? = dataProvider!!.getRecord("Select fristName from MstUser")
        // With a stored first name the label reads the user, " - ", then the name; a null or empty
        // name leaves only the user.
        tvusername!!.text = g!!.getSglobalUser() + if (userName != null && userName.length > 0) " - " + userName else ""

        // fillVillage must run before showDayState, because showDayState searches the village list
        // to select the open day's village; in the other order the list would be empty and the
        // spinner would stay on "Select".
        fillVillage()
        showDayState()

        btngetgps!!.setOnClickListener {
            // Refreshes the fix and shows what is held; with no fix the label reads " , ".
            locationGPS!!.getLastLocation()
            showLatLong()
        }
        btnlogin!!.setOnClickListener { dayLogin() }
        btnlogout!!.setOnClickListener { logoutDialog() }
        // This button is visible only while a day is open (see showDayState).
        btnprogram!!.setOnClickListener { openScreen(Intent(this, ProgramSelection::class.java)) }

        btndownload!!.setOnClickListener { openScreen(Intent(this, Download_In_Menu::class.java)) }
        btnupload!!.setOnClickListener {
            // The export service starts only when a network is connected; otherwise the "No
            // Network access." dialog is shown.
            if (isNetworkconn()) {
                // ExportData posts its own "Synchronization started..." toast.
                startService(Intent(this, ExportData::class.java))
            } else {
                showNewWorkError()
            }
        }
        btnchangepassword!!.setOnClickListener { openScreen(Intent(this, Change_Password::class.java)) }
        btnchangevillage!!.setOnClickListener { openScreen(Intent(this, Change_Village_Block::class.java)) }
        btnsafety!!.setOnClickListener { openSafety() }
        btnreport!!.setOnClickListener { openScreen(Intent(this, Report_Data_Select::class.java)) }
        btnenrollcv!!.setOnClickListener { openScreen(Intent(this, EnrollCVSummary::class.java)) }
        btngkpreport!!.setOnClickListener { openScreen(Intent(this, GkpReportActivity::class.java)) }
        btnlearning!!.setOnClickListener { openScreen(Intent(this, LearningSection::class.java)) }
        btnplanner!!.setOnClickListener { openPlanner() }
        btntravel!!.setOnClickListener { openScreen(Intent(this, TravelManagementDashboard::class.java)) }
    }

    /**
     * IsLogout 1 means a working day is open: its village is fixed and only logout and the
     * programmes are offered. Otherwise the village, GPS and day login are shown.
     */
    fun showDayState() {
        // The default 0 applies when the key was never written, so a first run shows the day
        // login.
        IsLogout = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).getInt("IsLogout", 0)
        if (IsLogout == 1) {
            // The loop does not stop at the first match, so with duplicate codes the last one is
            // selected; with no match the spinner stays on "Select" while it is disabled.
            for (i in village.indices) {
                if (village[i].villageCode == g!!.getsGlobalVillage()) {
                    // The + 1 skips the "Select" entry.
                    spin_village!!.setSelection(i + 1)
                }
            }
            spin_village!!.isEnabled = false
            btnlogin!!.visibility = View.GONE
            btnlogout!!.visibility = View.VISIBLE
            btnprogram!!.visibility = View.VISIBLE
        } else {
            spin_village!!.isEnabled = true
            btnlogin!!.visibility = View.VISIBLE
            btnlogout!!.visibility = View.GONE
            btnprogram!!.visibility = View.GONE
        }
        // Runs in both branches, so the coordinates label is refreshed after a logout too.
        showLatLong()
    }

    fun fillVillage() {
        // A null result becomes an empty list, so the spinner then offers only "Select".
        village = dataProvider!!.getmst5Villagecommob() ?: ArrayList()
        // One extra slot for "Select": with 3 villages there are 4 entries, and positions 1 to 3
        // show village[0] to village[2].
        val names = arrayOfNulls<String>(village.size + 1)
        names[0] = "Select"
        for (i in village.indices) {
            names[i + 1] = village[i].villageName
        }
        spin_village!!.adapter = ArrayAdapter(this, R.layout.customspinnerlatest, names)
    }

    fun showLatLong() {
        // Latitude and longitude are strings joined as they are, with no formatting.
        tvlatlong!!.text = locationGPS!!.latitude + " , " + locationGPS!!.longitude
    }

    /**
     * Day login: the village must be chosen, the safety check of the day done and (after at most
     * two alerts) a GPS fix taken. Days left open earlier are closed first; then the day's row is
     * written and the session is stored for Splash.
     */
    fun dayLogin() {
        // Position 0 is the "Select" placeholder.
        if (spin_village!!.selectedItemPosition == 0) {
            Validate.CustomAlertSaveIntent(this, resources.getString(R.string.selectvillage))
            return
        }
        // The safety check comes before the GPS check, so a pending safety check returns before
        // the GPS alert counter is raised.
        if (safetyPending()) {
            safetyDialog()
            return
        }
        // Trace with no fix: the first tap raises the counter to 1 and alerts, the second raises
        // it to 2 and alerts, and the third goes on with empty coordinates and stores 2 with the
        // row.
        if (locationGPS!!.latitude.length == 0 && iGPSAlertLogin < 2) {
            iGPSAlertLogin++
            locationGPS!!.getLastLocation()
            Validate.CustomAlertSaveIntent(this, resources.getString(R.string.weakgpssignal))
            return
        }
        // Subtracting 1 undoes the "Select" offset to index the village list.
        sVillageCode = village[spin_village!!.selectedItemPosition - 1].villageCode
        // Daybetween turns today's date into a day count; it is stored as text and later
        // subtracted from the logout day count.
        val sDate = Validate.Daybetween(Validate.getdateCurrent())
        // A 24-hour time; dayLogout uses it together with the date to find this row again.
        val sLoginTime = SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().time)

        // Called before getUserLogin, in the order the class comment gives, so that closing the
        // days left open cannot touch the row written next.
        dataProvider!!.getActivityDateupdate(sDate, sLoginTime)
        // The stored alert count is 0, 1 or 2; the operator name and version code are "" when
        // unavailable.
        dataProvider!!.getUserLogin(sLoginTime, sDate.toString(), g!!.getsGobalUserID(), locationGPS!!.latitude,
                locationGPS!!.longitude, sVillageCode, serviceProvider(), iGPSAlertLogin, versionCode())

        // Global is set first because dayLogout reads the date and login time from here, not from
        // the preferences.
        g!!.setsGlobalVillage(sVillageCode)
        g!!.setsGlobalEGDate(sDate.toString())
        g!!.setsGlobalLoginTime(sLoginTime)

        // Splash restores the session from these key names as written, so a renamed key would be
        // missed on restore.
        val editor = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).edit()
        editor.putString("setSglobalUser", g!!.getSglobalUser())
        editor.putString("setPassword", g!!.getPassword())
        editor.putInt("setiGlobalLangID", g!!.getiGlobalLangID())
        editor.putString("setsGlobalEGDate", sDate.toString())
        editor.putString("setsGlobalLoginTime", sLoginTime)
        editor.putString("getsGlobalVillage", sVillageCode)
        editor.putInt("setsGobalUserID", g!!.getsGobalUserID())
        editor.putString("setsGlobalCHangeLangString", g!!.getsGlobalCHangeLangString())
        editor.putString("StateCode", g!!.getStateCode())
        editor.putInt("IsLogout", 1)
        // commit writes synchronously, so the open-day state is stored before ProgramSelection
        // opens.
        editor.commit()

        // Reset so that the next day login starts again with two alerts.
        iGPSAlertLogin = 0
        openScreen(Intent(this, ProgramSelection::class.java))
    }

    fun logoutDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        // Tapping outside the dialog dismisses it without logging out.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.text = resources.getString(R.string.surelogout)
        val btn_yes = dialog.findViewById(R.id.btn_yes) as Button
        val btn_no = dialog.findViewById(R.id.btn_no) as Button
        btn_yes.setOnClickListener {
            dialog.dismiss()
            dayLogout()
        }
        btn_no.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Day logout: closes the row written at day login (matched on its date and login time).
     * NoOfcountlate is the number of days since that login, IsCamp is Validate.logoutFlag.
     */
    fun dayLogout() {
        // The same two-alert rule as day login, with its own counter.
        if (locationGPS!!.latitude.length == 0 && iGPSAlertLogout < 2) {
            iGPSAlertLogout++
            locationGPS!!.getLastLocation()
            Validate.CustomAlertSaveIntent(this, resources.getString(R.string.weakgpssignal))
            return
        }
        val sLogoutTime = SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().time)
        // The login date was set by dayLogin or restored into Global; it and the login time
        // identify the row to close.
        val loginDate = g!!.getsGlobalEGDate()
        // Example: a login on day count 100 and a logout on day count 102 give 2.
        val late = Validate.Daybetween(Validate.getdateCurrent()) - Validate.returnlongValue(loginDate)
        dataProvider!!.getUserLoginUpdate(sLogoutTime, loginDate, g!!.getsGobalUserID(), locationGPS!!.latitude,
                locationGPS!!.longitude, g!!.getsGlobalLoginTime(), iGPSAlertLogout, late.toInt(), 0,
                Validate.logoutFlag(this))

        val editor = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).edit()
        // Only IsLogout is reset; the other saved keys stay until the next day login overwrites
        // them.
        editor.putInt("IsLogout", 0)
        editor.commit()
        iGPSAlertLogout = 0
        // With IsLogout now 0 this re-enables the village spinner and shows the day login again.
        showDayState()
        Validate.CustomAlertSaveIntent(this, resources.getString(R.string.dayloggedout))
    }

    /**
     * The safety check is due once a day, whenever the master download has given a safety
     * survey (mstSafetySecurity).
     */
    fun safetyPending(): Boolean {
        // The default "" applies when the date was never stored, so the check is pending whenever
        // a survey exists.
        val clicked = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).getString("ClickedDateSafety", "")
        // The stored date must be in the same text form as getdateCurrent for the comparison to
        // succeed.
        return dataProvider!!.getMaxRecord("select count(*) from mstSafetySecurity") > 0 && clicked != Validate.getdateCurrent()
    }

    fun safetyDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        // The dialog cannot be dismissed by tapping outside; OK is the only way out, and it leads
        // to the safety screen.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.text = resources.getString(R.string.updatesafetybeforelogin)
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            // openSafety leaves this screen, so the day login has to be tapped again afterwards.
            openSafety()
        }
        dialog.show()
    }

    /**
     * SafetySecurity writes a record only while Global holds no safety code, so the code of an
     * earlier day is cleared before a new day's check.
     */
    fun openSafety() {
        val clicked = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE).getString("ClickedDateSafety", "")
        // The same date test as safetyPending: a code kept from an earlier day is dropped.
        if (clicked != Validate.getdateCurrent()) {
            g!!.setUniqueSafetyCode("")
        }
        openScreen(Intent(this, SafetySecurity::class.java))
    }

    /**
     * The planner lookup RUD names the round that is open; without it the planner home offers
     * the rounds. The round lists return here when RUD has rows, else to PlannerHome.
     */
    fun openPlanner() {
        val round = dataProvider!!.getMaxRecord("select LookupCode from mstLookup where LookupFlag='RUD'")
        // Any value other than 1 to 4, including no RUD row, opens PlannerHome.
        val intent = when (round) {
            1 -> Intent(this, VillageRound1List::class.java)
            2 -> Intent(this, VillageRound2List::class.java)
            3 -> Intent(this, VillageRound3List::class.java)
            4 -> Intent(this, VillageRound4List::class.java)
            else -> Intent(this, PlannerHome::class.java)
        }
        openScreen(intent)
    }

    fun openScreen(intent: Intent) {
        // Finishing first keeps this screen off the back stack, so onCreate runs again whenever it
        // is shown.
        finish()
        startActivity(intent)
    }

    fun serviceProvider(): String {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The elvis operator turns a null operator name into "".
        return telephonyManager.networkOperatorName ?: ""
    }

    fun versionCode(): String {
        // Any failure gives "", which is then stored with the login row.
        return try {
            packageManager.getPackageInfo(packageName, 0).versionCode.toString()
        } catch (e: Exception) {
            ""
        }
    }

    fun isNetworkconn(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Requires a network that is both available and connected; no active network gives false.
        return if (connectivityManager.activeNetworkInfo != null) {
            connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected
        } else false
    }

    private fun showNewWorkError() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("MIS")
        dialog.setMessage("No Network access.")
        // The empty listener only closes the dialog.
        dialog.setButton("OK") { dialog, which -> }
        dialog.show()
    }

    /**
     * Back does nothing, so this screen is left only through its buttons.
     */
    override fun onBackPressed() {}
}
