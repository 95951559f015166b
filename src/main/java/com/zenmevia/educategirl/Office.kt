/*
 * Records one day's office activity: a date, an optional "other" text with its FC checkbox, and
 * meeting and training entries edited in popup dialogs. onCreate wires the views, warns when a
 * record for today already exists, loads the current record through showdataOfficeActivity, and
 * shows or hides the meeting and training rows from MstMobileUserRight view_status. The three save
 * paths (saveOffice, savemeeting, saveTraining) share one rule: update the record keyed by
 * getsGUID_Office() when that key is non-empty or flag is non-zero; otherwise generate a key with
 * validate.random(), store it through setsGUID_Office, insert, and set flag to 1. Location is
 * found through the fused provider or through AppLocationService and gpsTracker, and is handed on
 * through the MyPref shared preferences (lat, long, Accuracy, Time), which saveOffice reads back.
 * Several methods switch the default locale to English while formatting times and then call
 * changeLang() to restore it.
 */
package com.zenmevia.educategirl

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.zenmevia.adapter.Office_MeetingAdapter
import com.zenmevia.adapter.Office_TrainingAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TblActivityUpdate_Office
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements the GoogleApiClient callbacks so buildGoogleApiClient can register this activity as
 * listener. onStart and onStop connect and disconnect the client, and a suspended connection is
 * reconnected at once. onDismiss, onConnected and onConnectionFailed do nothing.
 */
class Office : Activity(),
    DialogInterface.OnDismissListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Each "other" row, grid, radio group and text field below is reassigned every time its popup
     * opens, so these fields always refer to the most recently opened meeting or training dialog.
     */
    var rowothermeetingtype: TableRow? = null
    var rowothertrainingtype: TableRow? = null

    /**
     * Set only in initiatePopupWindowmeeting. fillagenda, savemeeting and visibleothermeeeting
     * dereference it with !!, so they can run only after that popup has been opened once.
     */
    var meetingtypeGridView: GridView? = null

    /**
     * Set only in initiatePopupWindowTraining, and read by checkValidationtraining,
     * visibleothertraining and saveTraining.
     */
    var otherspecifytraintype: EditText? = null
    var btn_close: Button? = null
    var gps: gpsTracker? = null
    var trainingtypeGridView: GridView? = null
    var radiotrainingfc: RadioButton? = null

    /**
     * Built in onCreate. Its GPS-provider fix is read in onCreate, onResume and getGPSDATA, and
     * only getGPSDATA uses the value.
     */
    var appLocationService: AppLocationService? = null
    var gpsLocation: Location? = null
    var AAA = 0

    /**
     * getGPSDATA resets this to 0 on entry and sets it to 1 only when AppLocationService returned
     * a fix. The gpsTracker fallback leaves it at 0.
     */
    var GPSFlag = 0
    var g: Global? = null
    /**
     * Stays 0 until one of the three save methods inserts a new record, then becomes 1. From then
     * on every save takes the update path, even if the key held through getsGUID_Office() has been
     * cleared.
     */
    var flag = 0
    var tv_datefilter: TextView? = null
    var otherspecifymeetingtype: EditText? = null

    /**
     * Today's date in dd-MM-yyyy, fixed in onCreate. Every update, insert and delete passes it to
     * DataProvider, and onCreate counts rows whose CreatedOn equals it.
     */
    var formattedDate = ""
    var checkfctraining: CheckBox? = null
    var checktraining: CheckBox? = null
    var C: Handler? = null
    /**
     * 1 while the checkbox at child index 3 of the meeting grid is checked, else 0. While it is 1,
     * checkValidationmeet rejects an empty "other" meeting text.
     */
    var iothercheckedmeet = 0
    var tVTitleBarName: TextView? = null
    /**
     * The training counterpart of iothercheckedmeet, driven by child index 2 of the training grid
     * and checked by checkValidationtraining.
     */
    var iothercheckedtrain = 0
    var btn_sumit: Button? = null
    var iValuedate = 0
    var dataprovider: DataProvider? = null
    var dateStrings = ""
    var datetext: DatePicker? = null
    var checkfcotherplease: CheckBox? = null
    var GPSDialog: Dialog? = null
    /**
     * The stored meeting-type id list of the current record, copied into smeetingtype and passed
     * to fillagenda when the meeting popup loads.
     */
    var sValuesmeeting: String = ""
    var validate: ValidateNew? = null
    var datepic: Dialog? = null
    var otherplease: EditText? = null
    var checkmeeting: CheckBox? = null
    var checkfcmeeting: CheckBox? = null
    var radio1: RadioGroup? = null
    var tvmeeting: TextView? = null
    var tvtraining: TextView? = null
    var radiomm: RadioGroup? = null
    var radiomm2: RadioButton? = null
    /**
     * Replaced on every fillagenda call (topic category 8) and fillagenda2 call (category 9), so
     * it holds whichever list was loaded last.
     */
    var topicDiscuss: ArrayList<MSTtopicDiscuss> = ArrayList()
    /**
     * The rows returned for the current key by gettblActivityUpdate_Office. Only element 0 is
     * read, and several methods reload it before checking it.
     */
    var officeactivity: ArrayList<TblActivityUpdate_Office> = ArrayList()
    /**
     * Comma-separated ids of the checked meeting types, rebuilt from the grid on each savemeeting;
     * checking items with ids 2 and 5 gives "2,5".
     */
    var smeetingtype = ""
    /**
     * The training counterpart of smeetingtype, rebuilt in saveTraining.
     */
    var sTrainingtype = ""
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null

    var myLocale: Locale? = null
    private val UPDATE_INTERVAL = 10000
    private val FATEST_INTERVAL = 5000
    private val DISPLACEMENT = 10
    private var mRequestingLocationUpdates: Boolean = false
    private var mLocationRequest: LocationRequest? = null

    var ofcmeet: TableRow? = null
    var ofctraining: TableRow? = null

    var gpsAccuracy: Float = 0.toFloat()
    /**
     * Today's date in dd-MM-yyyy. It is compared with the stored CreatedOn so that submit buttons
     * appear only for a record created today.
     */
    var strDate = ""

    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var gpslatitude: Double = 0.toDouble()
    var gpslongitude: Double = 0.toDouble()
    /**
     * String forms of the latest fix. They are written to MyPref, where saveOffice reads them
     * back.
     */
    var lat = ""
    var lon = ""
    var accu = ""
    var currentLocalTime1: Date? = null
    var sValuestraining = ""
    var pref2: SharedPreferences? = null
    /**
     * Time of the latest fix in "hh:mm a" form, stored under the Time key in MyPref.
     */
    var localTime = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The custom title feature has to be requested before setContentView. The title layout
        // itself can only be attached with setFeatureInt after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.office)
        changeLang()
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.officeau)
        dataprovider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)
        appLocationService = AppLocationService(this)
        ofcmeet = findViewById<View>(R.id.ofcmeet) as TableRow
        ofctraining = findViewById<View>(R.id.ofctraining) as TableRow

        val ourCalendar = Calendar.getInstance()

        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        strDate = dateFormat.format(ourCalendar.time)

        // Forces English and stores "en" under Language in CommonPrefs. The following changeLang()
        // then reapplies the string from getsGlobalCHangeLangString, so English remains only when
        // that string is empty.
        myLocale = Locale("en")
        saveLocale("en")
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        changeLang()
        tv_datefilter = findViewById<View>(R.id.tv_datefilter) as TextView
        btn_sumit = findViewById<View>(R.id.btn_sumit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        otherplease = findViewById<View>(R.id.otherplease) as EditText
        checkfcotherplease = findViewById<View>(R.id.checkfcotherplease) as CheckBox
        checkmeeting = findViewById<View>(R.id.checkmeeting) as CheckBox
        checkfcmeeting = findViewById<View>(R.id.checkfcmeeting) as CheckBox

        checktraining = findViewById<View>(R.id.checktraining) as CheckBox
        tvmeeting = findViewById<View>(R.id.tvmeeting) as TextView
        tvtraining = findViewById<View>(R.id.tvtraining) as TextView
        checkfctraining = findViewById<View>(R.id.checkfctraining) as CheckBox
        // The four summary checkboxes cannot be toggled by the user. They are set only by
        // showdataOfficeActivity, the meeting and training save paths, and Customdateexist.
        checkmeeting!!.isEnabled = false
        checkfcmeeting!!.isEnabled = false
        checktraining!!.isEnabled = false
        checkfctraining!!.isEnabled = false


        formattedDate =
            SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
        tv_datefilter!!.text = formattedDate
        // The listener is attached here, but both branches further down clear clickability
        // afterwards, and that later assignment overrides the clickable flag setOnClickListener
        // turns on.
        tv_datefilter!!.setOnClickListener {
            datapick()
        }
        tvmeeting!!.setOnClickListener {
            initiatePopupWindowmeeting()
        }
        tvtraining!!.setOnClickListener {
            initiatePopupWindowTraining()
        }


        // checkValidation returns 1 when the form may be saved, and otherwise a code 3, 4 or 5
        // that showAlert turns into a message.
        btn_sumit!!.setOnClickListener {
            val value = checkValidation()
            if (value == 1) {
                saveOffice()
            } else {
                showAlert(value)
            }


        }
        btn_close!!.setOnClickListener {
            // The record is deleted when no meeting or training was saved, neither FC box is
            // checked and the other text is empty.
            // This runs before the leave dialog, so it also happens if the user then taps No.
            if (!checkfcmeeting!!.isChecked && !checkmeeting!!.isChecked) {
                if (!checkfctraining!!.isChecked && !checktraining!!.isChecked) {
                    if (otherplease!!.text.toString().length == 0) {
                        dataprovider!!.DeleteBookOffice(g!!.getsGUID_Office())
                    }
                }
            }
            CustomLeaveDialog()


        }

        // An empty or null key means a new entry. If any row already has CreatedOn equal to today,
        // the date is blanked and Customdateexist2 offers only a route back to
        // Office_Activity_list.
        if (g!!.getsGUID_Office() == null || (g!!.getsGUID_Office().isEmpty() || g!!.getsGUID_Office() == "")) {
            val sMaxCountMeeting = "Select count(*) from TblActivityUpdate_Office " +
                    "where CreatedOn='" + formattedDate + "'"
            if (dataprovider!!.getMaxRecord(sMaxCountMeeting) != 0) {
                tv_datefilter!!.text = ""
                Customdateexist2(resources.getString(R.string.dateexist))
            }
            tv_datefilter!!.isClickable = false

        } else {
            tv_datefilter!!.isClickable = false

        }
        // The Google API client is built only when Play services report SUCCESS. Otherwise
        // mGoogleApiClient stays null, and onStart and onStop skip it.
        if (checkGooglePlayServicesAvailable()) {
            buildGoogleApiClient()
        }

        gps = gpsTracker(this)
        gpsLocation = appLocationService!!
            .getLocation(LocationManager.GPS_PROVIDER)
        // This must run before the submit-visibility check below, because it reloads
        // officeactivity for the current key.
        showdataOfficeActivity()

        // The main submit button shows only when the stored CreatedOn equals today, compared
        // ignoring case. When no record exists the button keeps its layout visibility.
        if (!officeactivity.isEmpty()) {
            if (strDate.equals(officeactivity.get(0).getCreatedOn(), true)) {
                btn_sumit!!.visibility = View.VISIBLE
            } else {
                btn_sumit!!.visibility = View.GONE
            }
        }
        // Rights are applied only when MstMobileUserRight has rows. Menu 39 controls the meeting
        // row and menu 40 the training row: a view_status of 1 shows the row, and any other count
        // hides it.
        if (dataprovider!!.getMaxRecord("Select count(*) from MstMobileUserRight") > 0) {
            val sMaxCountmeeting =
                "select view_status from MstMobileUserRight where Menu_id=39"

            val licount_meeting = dataprovider!!.getMaxRecord(sMaxCountmeeting)

            if (licount_meeting == 1) {
                ofcmeet!!.visibility = View.VISIBLE
            } else {
                ofcmeet!!.visibility = View.GONE

            }

            val sMaxCountTraining =
                "select view_status from MstMobileUserRight where Menu_id=40"

            val licount_training = dataprovider!!.getMaxRecord(sMaxCountTraining)

            if (licount_training == 1) {
                ofctraining!!.visibility = View.VISIBLE
            } else {

                ofctraining!!.visibility = View.GONE

            }
        }




    }


    /**
     * Tries AppLocationService's GPS fix first and gpsTracker second. A usable fix is copied into
     * the fields and committed to MyPref; with neither source available, nothing is written and
     * MyPref keeps its earlier values.
     */
    fun getGPSDATA() {
        gpsLocation = appLocationService!!
            .getLocation(LocationManager.GPS_PROVIDER)

        GPSFlag = 0



        // The AppLocationService branch writes all four keys, including Accuracy, and shows the
        // coordinates in a long toast.
        if (gpsLocation != null) {

            latitude = gpsLocation!!.latitude
            longitude = gpsLocation!!.longitude
            gpsAccuracy = gpsLocation!!.accuracy
            lat = java.lang.Double.toString(latitude)
            lon = java.lang.Double.toString(longitude)
            accu = java.lang.Float.toString(gpsAccuracy)

            // The default locale is switched to English only while the time is formatted, then
            // restored, as "hh:mm a" (14:05 gives "02:05 PM").
            changeLang("en")
            val currentdate = Date()
            localTime = SimpleDateFormat("hh:mm a").format(currentdate)

            changeLang()
            // getSharedPreferences does not return null here, so the editor is always created, and
            // commit writes the values synchronously before this method returns.
            pref2 =
                applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE) // 0 - for private mode
            val editor = if (pref2 != null)
                pref2?.edit()!!
            else
                null
            editor?.putString("lat", lat)
            editor?.putString("long", lon)
            editor?.putString("Accuracy", accu)
            editor?.putString("Time", localTime)


            editor?.commit() // commit changes

            Toast.makeText(
                applicationContext, "Mobile Location (GPS): \nLatitude: " + latitude
                        + "\nLongitude: " + longitude, Toast.LENGTH_LONG
            ).show()
            GPSFlag = 1


        } else {


            // gpsTracker is used only when AppLocationService gave no fix and the tracker reports
            // it can get a location.
            if (gps!!.canGetLocation()) {

                System.out.println("GPSFlag    $AAA")


                gps!!.latitude
                gps!!.longitude
                latitude = gps!!.latitude
                longitude = gps!!.longitude
                // Values are stored only when both latitude and longitude are greater than 0;
                // Accuracy is not written on this path, so MyPref keeps its previous Accuracy
                // value.
                if (latitude > 0 && longitude > 0) {


                    lat = java.lang.Double.toString(latitude)
                    lon = java.lang.Double.toString(longitude)
                    changeLang("en")
                    val currentdate = Date()
                    localTime = SimpleDateFormat("hh:mm a").format(currentdate)

                    changeLang("en")
                    pref2 =
                        applicationContext.getSharedPreferences(
                            "MyPref",
                            Context.MODE_PRIVATE
                        ) // 0 - for private mode
                    val editor = if (pref2 != null)
                        pref2?.edit()!!
                    else
                        null
                    editor?.putString("lat", lat)
                    editor?.putString("long", lon)
                    editor?.putString("Time", localTime)
                    editor?.commit() // commit changes
                }

            }
        }
    }

    /**
     * Requires both the GPS and the network provider to be enabled, otherwise it shows the
     * settings alert. With a connected network and Play services it reads the fused location; in
     * every other enabled case it calls getGPSDATA.
     */
    fun SetGPSLocation() {
        if (gps!!.isGPSEnabled) {

            if (gps!!.isNetworkEnabled) {

                    if (isNetworkconn) {
                        if (checkGooglePlayServicesAvailable()) {

                            displayLocation()
                        } else {
                            getGPSDATA()
                        }

                    } else {
                        getGPSDATA()
                    }


            } else {

                showSettingsAlert()
            }
        } else {

            showSettingsAlert()
        }
    }

    /**
     * Shows the dialog_gps layout with latitude and longitude fields. OK only closes the dialog,
     * and touching outside also cancels it.
     */
    fun SetGPSLocation(tvlatitude: TextView?, tvlongitude: TextView?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialog_gps, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val ed_gpslatitude =
            dialog.findViewById<View>(R.id.etlatitude) as EditText

        val ed_gpslongitude =
            dialog.findViewById<View>(R.id.etlongitude) as EditText

        val btn_yes =
            dialog.findViewById<View>(R.id.btn_ok) as Button

        btn_yes.setOnClickListener { view ->
            // The entered values are read but not stored
            ed_gpslatitude.getText().toString()
            ed_gpslongitude.getText().toString()


            dialog.dismiss()

        }



        dialog.show()

    }

    /**
     * Settings opens the system location-source screen, and Cancel closes the alert. onResume
     * calls this again whenever a provider is still off, so returning from settings repeats the
     * check.
     */
    fun showSettingsAlert() {
        val alertDialog = android.app.AlertDialog.Builder(this)
        alertDialog.setTitle(resources.getString(R.string.app_name))
        alertDialog.setMessage(resources.getString(R.string.GPSenable))
        alertDialog.setPositiveButton(
            "Settings"
        ) { dialog, which ->
            val intent = Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )
            startActivity(intent)
        }
        alertDialog.setNegativeButton(
            "Cancel"
        ) { dialog, which -> dialog.cancel() }
        alertDialog.show()
    }

    /**
     * Without either fine or coarse location permission this returns at once, so MyPref keeps its
     * earlier values. When the fused provider has no last location, it falls back to getGPSDATA.
     */
    private fun displayLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // getLastLocation returns a cached fix without waiting for a new one, so the result can be
        // null right after the client connects.
        mLastLocation = LocationServices.FusedLocationApi
            .getLastLocation(mGoogleApiClient!!)

        // On a fix, the fused path writes the same four MyPref keys as getGPSDATA, with the time
        // formatted under the English locale.
        if (mLastLocation != null) {
            val latitude = mLastLocation!!.latitude
            val longitude = mLastLocation!!.longitude
            val accuracy = mLastLocation!!.accuracy.toDouble()
            lat = java.lang.Double.toString(latitude)
            lon = java.lang.Double.toString(longitude)
            accu = java.lang.Double.toString(accuracy)

            changeLang("en")
            currentLocalTime1 = Calendar.getInstance().time
            localTime = SimpleDateFormat("hh:mm a").format(currentLocalTime1)

            changeLang()
            pref2 =
                applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE) // 0 - for private mode
            val editor = if (pref2 != null)
                pref2?.edit()!!
            else
                null
            editor?.putString("lat", lat)
            editor?.putString("long", lon)
            editor?.putString("Accuracy", accu)
            editor?.putString("Time", localTime)


            editor?.commit() // commit changes


        } else {
            getGPSDATA()
        }
    }

    /**
     * Stores the language code under Language in CommonPrefs with a synchronous commit. onCreate
     * calls it with "en".
     */
    fun saveLocale(lang: String?) {
        val prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("Language", lang)
        editor.commit()
    }

    /**
     * The client exists only if buildGoogleApiClient ran in onCreate, so each lifecycle call is
     * guarded by a null check.
     */
    override fun onStart() {
        super.onStart()
        if (mGoogleApiClient != null) {
            mGoogleApiClient!!.connect()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mGoogleApiClient != null) {
            mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * True only when an active network exists and reports both available and connected. No active
     * network gives false.
     */
    val isNetworkconn: Boolean
        get() {
            val cm =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetworkInfo != null) {
                return cm.activeNetworkInfo!!.isAvailable && cm.activeNetworkInfo!!
                    .isConnected
            }
            return false
        }

    override fun onDismiss(dialog: DialogInterface) {

    }

    override fun onConnected(bundle: Bundle?) {

    }

    /**
     * A suspended connection is reconnected straight away. The call is reached only after the
     * client was built and connected.
     */
    override fun onConnectionSuspended(i: Int) {
        mGoogleApiClient!!.connect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Every other status gives false, whether or
     * not the error is user-recoverable.
     */
    private fun checkGooglePlayServicesAvailable(): Boolean {
        val status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(applicationContext)
        return if (status != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                false
            }
            false
        } else {
            true
        }

    }

    /**
     * Synchronized on this activity, so two threads cannot build the client at the same time.
     */
    @Synchronized
    protected fun buildGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
    }

    /**
     * Runs on every return to the screen. It reapplies the language, refreshes the location
     * helpers, records IsGPSActive in CommonPrefs as 1 when both providers are enabled or 2
     * otherwise, and then runs the master-data check.
     */
    override fun onResume() {
        super.onResume()
        changeLang()
        gps = gpsTracker(this)
        g = application as Global
        gpsLocation = appLocationService!!
            .getLocation(LocationManager.GPS_PROVIDER)
        checkGooglePlayServicesAvailable()

        val pref_Language = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE)
        val editor = pref_Language.edit()

        // The settings alert appears on each resume while either provider is off, together with
        // the value 2.
        if (gps!!.isGPSEnabled) {

            if (gps!!.isNetworkEnabled) {
                editor.putInt("IsGPSActive", 1).commit()
            } else {
                showSettingsAlert()
                editor.putInt("IsGPSActive", 2).commit()
            }
        } else {

            showSettingsAlert()
            editor.putInt("IsGPSActive", 2).commit()
        }

        // The result of ChangeDateYY is parsed as an integer, so it has to be numeric. For a value
        // N, date_23 is "01-04-N" and dd_M is "N-(N+1)"; N = 7 gives "7-8".
        val currentVillage = SimpleDateFormat("dd-MM-yyyy").format(
            Calendar
                .getInstance().time
        )
        val dd = validate!!.ChangeDateYY(currentVillage)!!
        val date_23 = "01-04-$dd"
        val dd_M = dd + "-" + (Integer.parseInt(dd) + 1)
        val sMaxCount_se =
            "Select count(*) from mst5Village where FieldCoordinator='" + dd_M + "'"


        // Counts mst5Village rows whose FieldCoordinator equals dd_M, and passes that count
        // through validate.returnsyscount.
        val count_mst5village = dataprovider!!.getMaxRecord(sMaxCount_se)


        val count = validate!!.returnsyscount(this, count_mst5village)
        // When getDate returns 2 or 3, a positive count shows an alert that leads to
        // Office_Activity_list. Otherwise, a zero village count shows an alert that leads to
        // Download_In_Menu.
        if (validate!!.getDate(currentVillage, date_23) == 3 || validate!!.getDate(
                currentVillage,
                date_23
            ) == 2
        ) {
            if (count > 0) {
                CustomAlertDownloadMaster(resources.getString(R.string.sysdatacount), 1)
            } else {
                if (validate!!.getDate(currentVillage, date_23) == 3 || validate!!.getDate(
                        currentVillage,
                        date_23
                    ) == 2
                ) {
                    if (count_mst5village == 0) {
                        CustomAlertDownloadMaster(
                            resources.getString(R.string.plsdownmaster),
                            2
                        )
                    }
                }
            }
        } else {
            if (validate!!.getDate(currentVillage, date_23) == 3 || validate!!.getDate(
                    currentVillage,
                    date_23
                ) == 2
            ) {
                if (count_mst5village == 0) {
                    CustomAlertDownloadMaster(resources.getString(R.string.plsdownmaster), 2)
                }
            }

        }
    }

    /**
     * Shows a one-button message. The flag decides where OK goes: 1 opens Office_Activity_list, 2
     * opens Download_In_Menu. With any other flag OK does nothing, and touching outside dismisses
     * it without navigating.
     */
    fun CustomAlertDownloadMaster(msg: String?, flag: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg

        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        ok.setOnClickListener {
            // finish() only schedules this activity to close, so the following startActivity still
            // runs from it.
            if (flag == 1) {
                val intent2 = Intent(this@Office, Office_Activity_list::class.java)
                finish()
                startActivity(intent2)

                dialog.dismiss()
            } else if (flag == 2) {
                val intent3 = Intent(this@Office, Download_In_Menu::class.java)
                finish()
                startActivity(intent3)
                dialog.dismiss()
            }


        }
        dialog.show()
    }

    /**
     * Asks for confirmation about GPS. Yes only closes the dialog, while No opens the
     * location-source settings and then closes it.
     */
    fun closeDialogGPS() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = resources.getString(R.string.aresuregps)

        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button

        btn_yes.setOnClickListener {


            dialog.dismiss()


        }
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button

        btn_no.setOnClickListener {
            val gpsOptionsIntent = Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )
            startActivity(gpsOptionsIntent)
            dialog.dismiss()

        }




        dialog.show()

    }

    /**
     * Confirms leaving a meeting or training popup. Yes closes both this dialog and dialog2
     * without saving, and No returns to the popup unchanged.
     */
    fun closeDialog2(dialog2: Dialog) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = resources.getString(R.string.aresureleavedialog)

        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button

        btn_yes.setOnClickListener {
            dialog.dismiss()
            dialog2.dismiss()


        }
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button

        btn_no.setOnClickListener { dialog.dismiss() }




        dialog.show()

    }


    /**
     * Its OK always finishes this screen and opens Office_Activity_list. Touching outside
     * dismisses it and leaves the date field empty.
     */
    fun Customdateexist2(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg

        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        ok.setOnClickListener {

            val intent2 = Intent(this@Office, Office_Activity_list::class.java)
            finish()
            startActivity(intent2)
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Returns 1 when the meeting popup may be saved, and 2 when the "other" item is checked but
     * its text is empty.
     */
    fun checkValidationmeet(): Int {
        var value1 = 1

        if (iothercheckedmeet == 1) {
            if (otherspecifymeetingtype!!.text.toString()
                    .length == 0
            ) {
                value1 = 2
            }
        }

        return value1
    }

    /**
     * Only code 2 produces a message. Any other value shows nothing.
     */
    fun showAlertMeet(value2: Int) {
        var value = ""

        if (value2 == 2) {
            value = resources.getString(R.string.entothspecify)

            CustomAlertAgenda(value)
        }

    }

    /**
     * Returns 1 when the training popup may be saved, and 2 when the "other" training item is
     * checked but its text is empty.
     */
    fun checkValidationtraining(): Int {
        var value1 = 1
        if (iothercheckedtrain == 1) {
            if (otherspecifytraintype!!.text.toString().length == 0) {
                value1 = 2
            }
        }

        return value1
    }

    fun showAlertTraining(value2: Int) {
        var value = ""

        if (value2 == 2) {
            value = resources.getString(R.string.entothspecify)

            CustomAlertAgenda(value)
        }

    }

    /**
     * Opens the date picker dialog. Set writes a dd-MM-yyyy date, clears the current key, and
     * rejects a date already used by a stored ActivityDate. Clear empties the field, which makes
     * checkValidation return 5, and Cancel changes nothing.
     */
    fun datapick() {
        myLocale = Locale("en")
        val conf = Configuration()
        baseContext.resources.updateConfiguration(conf, baseContext.resources.displayMetrics)
        datepic = Dialog(this)
        val window = datepic!!.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepicker)
        val set = datepic!!.findViewById<View>(R.id.set) as Button
        val cancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button
        clear.setOnClickListener {
            tv_datefilter!!.text = ""
            datepic!!.dismiss()

        }
        cancle.setOnClickListener { datepic!!.dismiss() }

        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        // maxDate is the current time, so dates after today cannot be chosen.
        datetext!!.maxDate = System.currentTimeMillis()
        // Preloads the picker with the date already shown. If parsing fails, the calendar keeps
        // its initial value of now.
        if (tv_datefilter != null && tv_datefilter!!.text.length > 0) {
            if (tv_datefilter!!.text.toString().length > 0) {

                val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                val c = Calendar.getInstance(Locale.US)
                try {
                    c.time = formatter.parse(tv_datefilter!!.text.toString()) as Date
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)
                datetext!!.init(year, month, day, null)
            }
        }
        // The picker gives a 0-based month, mapped through monthname, and days below 10 get a
        // leading zero. Day 5 with month index 2 in year Y gives "05-03-Y".
        set.setOnClickListener {
            val monthname = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val day = datetext!!.dayOfMonth
            var days = ""
            when (day) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> days = "0$day"
                else ->
                    days = day.toString()
            }
            val month = datetext!!.month
            val mon = monthname[month]
            val year = datetext!!.year
            val date = "$days-$mon-$year"
            tv_datefilter!!.text = date
            // Clearing the key means the next save inserts a fresh record, as long as flag is
            // still 0.
            g!!.setsGUID_Office("")
            SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
            // Any stored ActivityDate equal to the chosen date blanks the field, and
            // Customdateexist then resets the form.
            val sMaxCount =
                "select  Count(ActivityDate) from TblActivityUpdate_Office " +
                        "where ActivityDate='" + date + "'"
            if (dataprovider!!.getMaxRecord(sMaxCount) != 0) {
                tv_datefilter!!.text = ""
                Customdateexist(resources.getString(R.string.dateexist))
            }
            datepic!!.dismiss()
        }
        datepic!!.show()
    }

    /**
     * Loads the rows for the current key. The first row fills the other text, the date and the
     * summary checkboxes; with no rows, every view keeps its current value.
     */
    fun showdataOfficeActivity(
    ) {
        officeactivity = dataprovider!!.gettblActivityUpdate_Office(
            g!!.getsGUID_Office()
        )!!
        if (officeactivity != null && officeactivity.size > 0) {
            otherplease!!.setText(officeactivity.get(0).getOther_specify().toString())
            tv_datefilter!!.text = officeactivity.get(0).getActivityDate().toString()
            // checkfcotherplease is only ever set to true here, never cleared, unlike the other
            // four checkboxes.
            if (officeactivity.get(0).getOther_FC() == 1) {
                checkfcotherplease!!.isChecked = true
            }
            if (officeactivity.get(0).getTraining_FC() == 1) {
                checkfctraining!!.isChecked = true
            } else {
                checkfctraining!!.isChecked = false
            }
            if (officeactivity.get(0).getMeeting_FC() == 1) {
                checkfcmeeting!!.isChecked = true
            } else {
                checkfcmeeting!!.isChecked = false
            }
            if (officeactivity.get(0).meeting == 1) {
                checkmeeting!!.isChecked = true
            } else {
                checkmeeting!!.isChecked = false
            }
            if (officeactivity.get(0).training == 1) {
                checktraining!!.isChecked = true
            } else {
                checktraining!!.isChecked = false
            }


        }


    }

    /**
     * Parses both dd-MM-yyyy strings and compares the first argument with the second. It returns 2
     * when the first is later, 1 when it is earlier, 3 when both are the same instant, and 0 on a
     * null or unparseable input. A first date one day after the second gives 2.
     */
    fun getOldDateNotAllowed2(
        ActivityDate_Text: String?,
        ActivityDate_Date: String?
    ): Int {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val ActivityDate_Date2: Date?
        val ActivityDate_Text2: Date?
        try {
            // ActivityDate_Text2 holds the parsed second argument and ActivityDate_Date2 the
            // parsed first, so cal1 is the first argument.
            ActivityDate_Text2 = sdf.parse(ActivityDate_Date)
            ActivityDate_Date2 = sdf.parse(ActivityDate_Text)
            val cal1 = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            cal1.time = ActivityDate_Date2
            cal2.time = ActivityDate_Text2
            if (cal1.after(cal2)) {
                return 2
            } else if (cal1.before(cal2)) {
                return 1
            } else if (cal1 == cal2) {
                return 3
            }
        } catch (e: Exception) {
            System.out.println(e)
        }

        // Reached only when parsing threw an exception, since the three comparisons cover every
        // pair of parsed dates.
        return 0
    }

    /**
     * Formats today as dd-MM-yyyy under the English locale and compares it with
     * getsGlobalVillageDate(). It stores and returns 0 when the strings are identical and 1
     * otherwise, then restores the language.
     */
    fun dateValid(): Int {
        changeLang("en")
        val date = System.currentTimeMillis()
        dateStrings = SimpleDateFormat("dd-MM-yyyy").format(date)
        val mydate = Date(System.currentTimeMillis() - (-406967296))
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        sdf.format(mydate)

        val dateStringGlobalVillage = dateStrings
        val dateStringsGlobalVillage: String = g!!.getsGlobalVillageDate()

        iValuedate = if (dateStringGlobalVillage.compareTo(dateStringsGlobalVillage) == 0) {
            0
        } else {
            1
        }

        changeLang()
        return iValuedate
    }

    // function to change language
    fun changeLang() {
        // Applies the language string from getsGlobalCHangeLangString, and does nothing when it is
        // empty. Locale.setDefault also changes the locale that a SimpleDateFormat built without
        // one uses, which is why callers switch to "en" before formatting "hh:mm a".
        val lang = (application as Global).getsGlobalCHangeLangString()
        if (lang.equals("", ignoreCase = true))
            return
        myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)


    }

    /**
     * Same as changeLang() but with an explicit code. An empty string leaves the locale unchanged.
     */
    fun changeLang(langValue: String) {

        if (langValue.equals("", ignoreCase = true))
            return
        myLocale = Locale(langValue)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)


    }

    /**
     * Fills the open meeting popup from the stored record: the other text, the type list passed to
     * the grid adapter, and the visibility of the other row. The grid parameter and radiomm are
     * not read, because the fields are used instead.
     */
    fun showdataOfficeActivitymeet(
        meetingtypeGridView: GridView?,
        otherspecifymeetingtype: EditText,
        rowothermeetingtype: TableRow,
        radiomm: RadioGroup?,
        radiomm2: RadioButton
    ) {
        officeactivity = dataprovider!!.gettblActivityUpdate_Office(
            g!!.getsGUID_Office()
        )!!
        if (officeactivity != null && officeactivity.size > 0) {
            if (officeactivity.get(0).getMeetingType_Other().length > 0) {
                otherspecifymeetingtype.setText(
                    officeactivity.get(0).getMeetingType_Other().toString()
                )

            } else
                otherspecifymeetingtype.setText("")

            // The stored id list is passed to fillagenda as Name and also kept in smeetingtype.
            sValuesmeeting = officeactivity.get(0).getMeetingType().toString()
            fillagenda(sValuesmeeting)
            smeetingtype = sValuesmeeting

            // The other row shows only when stored other text exists. iothercheckedmeet is left
            // unchanged here.
            if (officeactivity.get(0).getMeetingType_Other().length > 0) {
                rowothermeetingtype.visibility = View.VISIBLE
            } else
                rowothermeetingtype.visibility = View.GONE


            // Only a stored value of 1 touches the radio button. Since initiatePopupWindowmeeting
            // has already checked radiomm2, a stored 0 leaves it checked.
            if (officeactivity.get(0).getMeeting_FC() == 1) {
                radiomm2.isChecked = true
            }


        }


    }

    /**
     * The training counterpart of showdataOfficeActivitymeet. It fills the training popup's other
     * text, grid and other row from the stored record.
     */
    fun showdataOfficeActivityTraining(
        trainingtypeGridView: GridView?,
        otherspecifytraintype: EditText,
        rowothertrainingtype: TableRow,
        radio1: RadioGroup?,
        radiotrainingfc: RadioButton
    ) {
        officeactivity = dataprovider!!.gettblActivityUpdate_Office(
            g!!.getsGUID_Office()
        )!!
        if (officeactivity != null && officeactivity.size > 0) {

            if (officeactivity.get(0).getTrainingType_Other().length > 0) {
                otherspecifytraintype.setText(
                    officeactivity.get(0).getTrainingType_Other().toString()
                )

            } else
                otherspecifytraintype.setText("")
            // The stored training id list seeds both the grid adapter and sTrainingtype.
            sValuestraining = officeactivity.get(0).getTrainingType().toString()
            fillagenda2(sValuestraining)
            sTrainingtype = sValuestraining
            if (officeactivity.get(0).getTrainingType_Other().length > 0) {
                rowothertrainingtype.visibility = View.VISIBLE
            } else
                rowothertrainingtype.visibility = View.GONE



            if (officeactivity.get(0).getTraining_FC() == 1) {
                radiotrainingfc.isChecked = true
            }
        }

    }


    /**
     * Returns 1 when value appears in the comma-separated id list, and 0 otherwise. A null id, the
     * text "null" or an empty string gives 0, and "2,5,7" with value 5 gives 1.
     */
    fun checkID(id: String?, value: Int): Int {
        var what = 0
        if (id != null && !id.equals("null", ignoreCase = true) && id.isNotEmpty()) {


            // Trailing empty pieces are dropped. A non-numeric piece makes Integer.parseInt throw
            // a NumberFormatException.
            val items = id.split(Regex("\\,")).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (s in items) {

                var value1: Int = Integer.parseInt(s)
                if (value1 == value) {
                    what = 1
                    break
                }
            }

        }

        return what
    }

    /**
     * Unlike Customdateexist2, OK keeps the user on this screen and resets the whole form for a
     * new entry.
     */
    fun Customdateexist(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg

        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        ok.setOnClickListener {


            // Clearing the key together with every summary view makes the next save create a new
            // record, provided flag is still 0.
            tv_datefilter!!.text = ""
            g!!.setsGUID_Office("")
            checkmeeting!!.isChecked = false
            checkfcmeeting!!.isChecked = false
            checktraining!!.isChecked = false
            checkfctraining!!.isChecked = false
            checkfcotherplease!!.isChecked = false
            otherplease!!.setText("")
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Opens the meeting popup. The dialog's views are stored in the fields first, because
     * fillagenda and showdataOfficeActivitymeet read those fields.
     */
    fun initiatePopupWindowmeeting() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.office_meeting, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)
        val window = dialog.window

        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        otherspecifymeetingtype =
            dialog.findViewById<View>(R.id.otherspecifymeetingtype) as EditText
        meetingtypeGridView = dialog.findViewById<View>(R.id.meetingtypeGridView) as GridView
        rowothermeetingtype = dialog.findViewById<View>(R.id.rowothermeetingtype) as TableRow
        radiomm = dialog.findViewById<View>(R.id.radiomm) as RadioGroup

        // radiomm2 starts checked for every popup, so the FC value defaults to 1 unless the user
        // picks another option.
        radiomm2 = dialog.findViewById<View>(R.id.radiomm2) as RadioButton
        radiomm2!!.isChecked = true
        radiomm2!!.isClickable = true
        radiomm2!!.isEnabled = true
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        val btn_sumit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val deldialog = dialog.findViewById<View>(R.id.btn_del) as ImageView
        // Fills the grid with no selection first; showdataOfficeActivitymeet then reloads it with
        // the stored ids when a record exists.
        fillagenda("")
        showdataOfficeActivitymeet(
            meetingtypeGridView,
            otherspecifymeetingtype!!,
            rowothermeetingtype!!,
            radiomm,
            radiomm2!!
        )
        // With cancel and outside touch both disabled, the popup closes only through the close
        // confirmation, a successful save or a delete.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // officeactivity was just reloaded by showdataOfficeActivitymeet, so this checks today's
        // CreatedOn against the current record.
        if (!officeactivity.isEmpty()) {
            if (strDate.equals(officeactivity.get(0).getCreatedOn(), true)) {
                btn_sumit.visibility = View.VISIBLE
            } else {
                btn_sumit.visibility = View.GONE
            }
        }







        // Validation covers only the other text. The check that at least one type is selected
        // happens inside savemeeting.
        btn_sumit.setOnClickListener {
            val value = checkValidationmeet()


            if (value == 1) {
                savemeeting(radiomm!!, radiomm2!!, dialog)


            } else {
                showAlertMeet(value)
            }


        }
        // closeDialog2 closes this popup only after the user confirms.
        btn_close.setOnClickListener {
            closeDialog2(dialog)


        }
        // Flag 1 tells DeleteDialog to delete the meeting part of the record.
        deldialog.setOnClickListener {
            DeleteDialog(1, dialog)
        }


        dialog.show()

    }


    /**
     * Opens the training popup, built the same way as the meeting popup but with the training
     * layout, the category 9 topics, and delete flag 2.
     */
    fun initiatePopupWindowTraining() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.office_training, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)
        val window = dialog.window

        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        otherspecifytraintype =
            dialog.findViewById<View>(R.id.otherspecifytraintype) as EditText


        trainingtypeGridView = dialog.findViewById<View>(R.id.trainingtypeGridView) as GridView
        rowothertrainingtype = dialog.findViewById<View>(R.id.rowothertrainingtype) as TableRow
        // radiotrainingfc starts checked, so the training FC value defaults to 1.
        radio1 = dialog.findViewById<View>(R.id.radio1) as RadioGroup
        radiotrainingfc = dialog.findViewById<View>(R.id.radiotrainingfc) as RadioButton
        radiotrainingfc!!.isChecked = true
        radiotrainingfc!!.isEnabled = true
        radiotrainingfc!!.isClickable = true

        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        val btn_sumit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val deldialog = dialog.findViewById<View>(R.id.btn_del) as ImageView
        // An empty grid first, then a reload with the stored training ids when a record exists.
        fillagenda2("")
        showdataOfficeActivityTraining(
            trainingtypeGridView,
            otherspecifytraintype!!,
            rowothertrainingtype!!,
            radio1, radiotrainingfc!!
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Submit shows only when the current record was created today. With no record, the button
        // keeps its layout visibility.
        if (!officeactivity.isEmpty()) {
            if (strDate.equals(officeactivity.get(0).getCreatedOn(), true)) {
                btn_sumit.visibility = View.VISIBLE
            } else {
                btn_sumit.visibility = View.GONE
            }
        }


        // Only the other text is validated here. saveTraining itself rejects a save with no
        // training type selected.
        btn_sumit.setOnClickListener {
            val value = checkValidationtraining()


            if (value == 1) {
                saveTraining(
                    trainingtypeGridView!!,
                    otherspecifytraintype!!,
                    rowothertrainingtype!!,
                    radio1!!,
                    radiotrainingfc!!,
                    dialog
                )


            } else {
                showAlertTraining(value)
            }


        }
        btn_close.setOnClickListener {
            closeDialog2(dialog)


        }
        // Flag 2 makes DeleteDialog call the training delete.
        deldialog.setOnClickListener {
            DeleteDialog(2, dialog)
        }



        dialog.show()

    }

    /**
     * Codes: 3 when other text is entered without its FC box checked, 4 when the box is checked
     * but the text is empty, 5 when the date is empty, 1 otherwise. Codes 3 and 4 return at once,
     * so the date is not checked then; text "x" with the box unchecked gives 3.
     */
    fun checkValidation(): Int {
        var value = 1
        if (otherplease!!.text.toString().length > 0) {
            if (checkfcotherplease!!.isChecked)



                value = 1

            else {
                return 3
            }
        }

        // This test runs only when the text is empty, because a non-empty text either passed or
        // already returned 3 above.
        if (checkfcotherplease!!.isChecked) {

            if (otherplease!!.text.toString().length == 0) {
                return 4
            }
        }
        if (tv_datefilter!!.text.toString().length == 0) {
            value = 5
        }

        return value
    }

    /**
     * Maps a checkValidation code to a message shown with CustomAlertAgenda. Code 1 and any
     * unknown code show nothing.
     */
    fun showAlert(value: Int) {
        var value2 = ""
        if (value == 2) {
            value2 = resources.getString(R.string.activitydeatils)
            CustomAlertAgenda(value2)
        } else if (value == 3) {
            value2 = resources.getString(R.string.selfcortb)
            CustomAlertAgenda(value2)
        } else if (value == 4) {
            value2 = resources.getString(R.string.entothspecify)
            CustomAlertAgenda(value2)
        } else if (value == 5) {
            value2 = resources.getString(R.string.entersdates)
            CustomAlertAgenda(value2)
        }
    }

    /**
     * Loads the meeting topics (category 8) for the current language id and hands the adapter
     * Name, the comma list of selected ids. An empty list leaves the grid's previous adapter in
     * place.
     */
    fun fillagenda(Name: String?) {
        topicDiscuss = dataprovider!!.getMSTtopicDiscuss(g!!.getiGlobalLangID(), 8)!!
        if (topicDiscuss != null && topicDiscuss.size > 0) {
            val adapter = Office_MeetingAdapter(this, topicDiscuss, Name)
            meetingtypeGridView!!.setAdapter(adapter)
        }


    }

    /**
     * The training counterpart of fillagenda, using topic category 9 and Office_TrainingAdapter.
     */
    fun fillagenda2(Name: String?) {
        topicDiscuss = dataprovider!!.getMSTtopicDiscuss(g!!.getiGlobalLangID(), 9)!!
        if (topicDiscuss != null && topicDiscuss.size > 0) {
            val adapter = Office_TrainingAdapter(this, topicDiscuss, Name)
            trainingtypeGridView!!.adapter = adapter
        }


    }

    /**
     * Looks at the child at index 3 of the meeting grid: checked shows the other row and sets
     * iothercheckedmeet, unchecked hides the row, clears the flag and empties the text.
     */
    fun visibleothermeeeting() {

        for (i in 0 until meetingtypeGridView!!.childCount) {
            val view = meetingtypeGridView!!.getChildAt(i)
            val chdAction = view as ViewGroup
            val chkValidate = chdAction
                .findViewById<CheckBox>(R.id.chkdiscuss)

            // getChildAt counts only the views currently laid out, so index 3 is grid position 3
            // only while the grid shows its first item at the top.
            if (chkValidate.isChecked && i == 3) {
                iothercheckedmeet = 1
                rowothermeetingtype!!.visibility = View.VISIBLE
            } else if (!chkValidate.isChecked && i == 3) {
                rowothermeetingtype!!.visibility = View.GONE
                iothercheckedmeet = 0
                otherspecifymeetingtype!!.setText("")

            }

        }
    }

    /**
     * The same toggle for the training grid, using child index 2, iothercheckedtrain and
     * otherspecifytraintype.
     */
    fun visibleothertraining() {

        for (i in 0 until trainingtypeGridView!!.childCount) {
            val view = trainingtypeGridView!!.getChildAt(i)
            val chdAction = view as ViewGroup
            val chkValidate = chdAction
                .findViewById<CheckBox>(R.id.chkdiscuss)
            if (chkValidate.isChecked && i == 2) {
                iothercheckedtrain = 1
                rowothertrainingtype!!.visibility = View.VISIBLE
            } else if (!chkValidate.isChecked && i == 2) {
                rowothertrainingtype!!.visibility = View.GONE
                iothercheckedtrain = 0
                otherspecifytraintype!!.setText("")
            }

        }
    }

    /**
     * Builds the training id list from the checked grid items, rejects an empty selection, then
     * updates or inserts the training part. It marks the summary checkboxes and shows a message
     * whose OK closes both the message and the popup.
     */
    private fun saveTraining(
        trainingtypeGridView: GridView,
        otherspecifytraintype: EditText,
        rowothertrainingtype: TableRow,
        radio1: RadioGroup,
        radiotrainingfc: RadioButton,
        dialog: Dialog
    ) {
        sTrainingtype = ""
        val date = tv_datefilter!!.text.toString()
        val otherspecifytraining = otherspecifytraintype.text.toString()


        var training = 0
        // Only the laid-out child views are read, in order. Each checked item appends its id,
        // which is read from the gridcommobfillid1 text and must be an integer.
        for (i in 0 until trainingtypeGridView.childCount) {
            val view = trainingtypeGridView.getChildAt(i)
            val chdAction = view as ViewGroup
            val tvtopicDiscussId = chdAction
                .findViewById<TextView>(R.id.gridcommobfillid1)
            val chkValidate = chdAction
                .findViewById<CheckBox>(R.id.chkdiscuss)

            if (chkValidate.isChecked) {
                if (training == 0) {
                    training = tvtopicDiscussId.text.toString().toInt()
                    sTrainingtype = training.toString()
                } else {
                    training = tvtopicDiscussId.text.toString().toInt()
                    sTrainingtype += ",$training"
                }
            }

        }

        // With nothing checked, an alert is shown and nothing is stored. sTrainingtype stays
        // empty.
        if (sTrainingtype == "" || sTrainingtype.length == 0) {
            val value = resources.getString(R.string.selecttrainingtype)

            CustomAlertAgenda(value)
            return

        }
        val checktrainingtype: Int
        // 1 when the selected button in radio1 is radiotrainingfc, 0 for any other choice or none.
        checktrainingtype = if (radio1
                .checkedRadioButtonId == radiotrainingfc
                .id
        ) {
            1
        } else {
            0
        }
        // A non-empty key, or flag already set by an earlier insert on this screen, means an
        // update. A fresh entry with an empty key and flag 0 takes the insert branch.
        if (g!!.getsGUID_Office() != null && (g!!.getsGUID_Office().isNotEmpty() || flag != 0)) {


            dataprovider!!.getOfficeActivityUpdatetraining(
                g!!.getsGUID_Office().toString(),
                otherspecifytraining,
                sTrainingtype,
                checktrainingtype,
                g!!.getsGlobalVillage(),
                date,
                formattedDate,
                g!!.getsGlobalVillage(),
                g!!.sglobalUser
            )
            checktraining!!.isChecked = true



        } else {
            // The new key is stored before the insert, so later saves on this screen update the
            // same record.
            val uuid = validate!!.random()
            g!!.setsGUID_Office(uuid)

            dataprovider!!.getSaveOfficeActivitytraining(
                uuid,
                otherspecifytraining,
                sTrainingtype,
                checktrainingtype,
                g!!.getsGlobalVillage(),
                date,
                formattedDate,
                g!!.sglobalUser,
                g!!.getsGlobalVillage()
            )
            flag = 1
            checktraining!!.isChecked = true
        }
        // The FC summary box follows the popup's radio button, whichever branch ran.
        if (radiotrainingfc.isChecked) {


            checkfctraining!!.isChecked = true

        } else {

            checkfctraining!!.isChecked = false
        }
        CustomAlertSave(resources.getString(R.string.savesuccessfully), dialog)

    }

    /**
     * Confirms leaving the screen. Yes resets EarlierDateFlag to 0 and opens Office_Activity_list
     * in place of this screen, and No keeps the user here.
     */
    fun CustomLeaveDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = resources.getString(R.string.leave)

        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button

        btn_yes.setOnClickListener {
            g!!.setEarlierDateFlag(0)

            val intent2 = Intent(this@Office, Office_Activity_list::class.java)
            finish()
            startActivity(intent2)

            dialog.dismiss()


        }
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button

        btn_no.setOnClickListener {

            dialog.dismiss()

        }




        dialog.show()

    }

    /**
     * Meeting counterpart of saveTraining: it collects checked ids into smeetingtype, rejects an
     * empty selection, stores the FC choice, then updates or inserts and marks the summary
     * checkboxes.
     */
    fun savemeeting(
        radiomm: RadioGroup,
        radiomm2: RadioButton,
        dialog: Dialog?
    ) {
        smeetingtype = ""
        val date = tv_datefilter!!.text.toString()

        val otherspecifymeeting = otherspecifymeetingtype!!.text.toString()


        var meeting = 0
        // Ids are read from the gridcommobfillid1 text of each laid-out child. A non-numeric id
        // makes Integer.parseInt throw.
        for (i in 0 until meetingtypeGridView!!.childCount) {
            val view = meetingtypeGridView!!.getChildAt(i)
            val chdAction = view as ViewGroup
            val tvtopicDiscussId = chdAction
                .findViewById<TextView>(R.id.gridcommobfillid1)
            val chkValidate = chdAction
                .findViewById<CheckBox>(R.id.chkdiscuss)

            if (chkValidate.isChecked) {
                if (meeting == 0) {
                    meeting = Integer.parseInt(tvtopicDiscussId.text.toString())
                    smeetingtype = meeting.toString()
                } else {
                    meeting = Integer.parseInt(tvtopicDiscussId.text.toString())
                    smeetingtype += ",$meeting"
                }
            }

        }
        // An empty selection shows an alert and returns before any database call.
        if (smeetingtype == "" || smeetingtype.length == 0) {
            val value = resources.getString(R.string.selectmeetingtype)

            CustomAlertAgenda(value)

            return


        }

        val checkoptional: Int
        // 1 when radiomm2 is the selected button in radiomm, else 0.
        checkoptional = if (radiomm.getCheckedRadioButtonId() == radiomm2.getId()) {
            1
        } else {
            0
        }
        // Same update-or-insert rule as the other save paths: a non-empty key or a non-zero flag
        // updates the existing record.
        if (g!!.getsGUID_Office() != null && (g!!.getsGUID_Office().isNotEmpty() || flag != 0)) {


            dataprovider!!.getOfficeActivityUpdateother(
                g!!.getsGUID_Office().toString(),
                otherspecifymeeting,
                smeetingtype, checkoptional,
                g!!.getsGlobalVillage(),
                date,
                formattedDate, g!!.sglobalUser, g!!.getsGlobalVillage()
            )
            checkmeeting!!.setChecked(true)

        } else {
            // A new key is generated and stored before the insert, and flag is set to 1 after it.
            val uuid = validate!!.random()
            g!!.setsGUID_Office(uuid)
            dataprovider!!.getSaveOfficeActivityother(
                uuid,
                otherspecifymeeting,
                smeetingtype, checkoptional,
                g!!.getsGlobalVillage(),
                date,
                formattedDate, g!!.sglobalUser, g!!.getsGlobalVillage()
            )
            flag = 1
            checkmeeting!!.setChecked(true)
        }

        if (radiomm2.isChecked()) {


            checkfcmeeting!!.setChecked(true)
        } else {

            checkfcmeeting!!.setChecked(false)

        }
        val value = resources.getString(R.string.savesuccessfully)
        // dialog must not be null here, because the !! throws before the message is shown.
        CustomAlertSave(value, dialog!!)


    }

    /**
     * OK closes both this message and dialog1, the popup it reports on, leaving the main screen
     * open.
     */
    fun CustomAlertSave(msg: String?, dialog1: Dialog) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg

        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        ok.setOnClickListener {

            dialog.dismiss()
            dialog1.dismiss()
        }
        dialog.show()

    }

    /**
     * Requires both providers, otherwise it shows the settings alert and saves nothing.
     * SetGPSLocation runs first so that MyPref may hold a fresh fix; the saved coordinates,
     * accuracy and time are whatever MyPref holds afterwards.
     */
    private fun saveOffice() {
        if (gps!!.isGPSEnabled) {

            if (gps!!.isNetworkEnabled) {

                // Every location path reached from here writes MyPref synchronously, so the reads
                // below see any value it stored.
                SetGPSLocation()
                // pref2 is non-null after this call, so each value is read from the file, and a
                // missing key gives "".
                pref2 =
                    applicationContext.getSharedPreferences(
                        "MyPref",
                        Context.MODE_PRIVATE
                    ) // 0 - for private mode
                val prefLon = if (pref2 != null)
                    pref2?.getString("long", "")
                else
                    null
                val prefLat = if (pref2 != null)
                    pref2?.getString("lat", "")
                else
                    null
                val prefAccuracy = if (pref2 != null)
                    pref2?.getString("Accuracy", "")
                else
                    null
                val prefTime = if (pref2 != null)
                    pref2?.getString("Time", "")
                else
                    null
                changeLang("en")
                val currentdate = Date()
                SimpleDateFormat("hh:mm a").format(currentdate)

                changeLang()
                // The date, other text and FC flag are read from the main form at the moment of
                // saving.
                val date = tv_datefilter!!.text.toString()

                val otherspecify = otherplease!!.text.toString()


                // The FC flag is stored as 1 when the box is checked and 0 otherwise.
                val checkfcotherplease1 =
                    if (checkfcotherplease!!.isChecked) {
                        1
                    } else {
                        0
                    }

                // A non-empty key or a non-zero flag updates the existing record; otherwise a new
                // key is generated and the record is inserted.
                if (g!!.getsGUID_Office() != null && (g!!.getsGUID_Office().isNotEmpty() || flag != 0)) {


                    dataprovider!!.getOfficeUpdate(
                        g!!.getsGUID_Office().toString(),
                        otherspecify,
                        checkfcotherplease1,
                        date,
                        formattedDate,
                        g!!.getsGlobalVillage(), prefLon
                        , prefLat
                        , prefAccuracy,
                        prefTime, g!!.sglobalUser
                    )

                    CustomAlertSave(resources.getString(R.string.savesuccessfully))

                } else {
                    // The generated key is stored before the insert, and flag is set to 1, so a
                    // second submit updates the same record.
                    val uuid = validate!!.random()
                    g!!.setsGUID_Office(uuid)

                    dataprovider!!.getOfficeSave(
                        uuid,
                        otherspecify,
                        checkfcotherplease1,
                        date,
                        formattedDate,
                        g!!.sglobalUser, g!!.getsGlobalVillage()
                        , prefLon
                        , prefLat
                        , prefAccuracy,
                        prefTime
                    )
                    flag = 1
                    CustomAlertSave(resources.getString(R.string.savesuccessfully))
                }
            } else {

                showSettingsAlert()
            }
        } else {

            showSettingsAlert()
        }

    }

    /**
     * Unlike the two-argument overload, OK here finishes this screen and opens
     * Office_Activity_list.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg

        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        // Navigation happens only through OK. Touching outside just dismisses the message and
        // stays on this screen.
        ok.setOnClickListener {

            val intent2 = Intent(this@Office, Office_Activity_list::class.java)
            finish()
            startActivity(intent2)
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * An information-only message. OK or a touch outside dismisses it, and nothing else changes.
     */
    fun CustomAlertAgenda(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg
        val ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        ok.setOnClickListener {

            dialog.dismiss()
        }
        dialog.show()

    }


    /**
     * Confirms a delete for the open popup. Flag 1 deletes the meeting part and 2 the training
     * part, by current key, today's date and getsGlobalVillage(); any other flag deletes nothing
     * but still closes both dialogs.
     */
    fun DeleteDialog(flag: Int, dialog1: Dialog) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val DialogView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(DialogView)

        val window = dialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = resources.getString(R.string.aresuredeldialog)

        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button

        btn_yes.setOnClickListener {
            when (flag) {
                1 -> {

                    dataprovider!!.getOfficeActivitydelMeeting(g!!.getsGUID_Office(), formattedDate, g!!.getsGlobalVillage())
                }
                2 -> {
                    dataprovider!!.getOfficeActivitydeletetraining(g!!.getsGUID_Office(), formattedDate, g!!.getsGlobalVillage())
                }


            }


            dialog.dismiss()
            dialog1.dismiss()
            // Reloads the summary from the database. If no row remains, the checkboxes keep their
            // earlier state, because showdataOfficeActivity changes nothing on an empty result.
            showdataOfficeActivity()


        }
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button

        btn_no.setOnClickListener {

            dialog.dismiss()
        }




        dialog.show()

    }

    /**
     * Returns false as soon as one permission is not granted. A null context or an empty
     * permission list gives true, and a null entry throws at the !!.
     */
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {


        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission!!
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }


    /**
     * super is not called, so the Back key does nothing. Leaving goes through the close button and
     * CustomLeaveDialog, or through dialogs that open another screen.
     */
    override fun onBackPressed() {
    }
}
