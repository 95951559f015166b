/*
 * Shows an attendance session already recorded for one subject and date, lets it be re-saved or
 * marked deleted, and writes the changes to the local database through DataProvider. onCreate
 * reads the date and subject from the launching intent and the village, school and level codes
 * from Global. fillSpinner and fillCombo then build the pickers, showData copies the stored
 * session details into fields such as sessionname, gkpLevel, sessionTypeID and tbCode, and
 * fillGrid lists the children. Save runs checkValidation and then saveData, which reuses those
 * fields for each child; delete sets DeleteFlag=2 and clears session keys in SharedPreferences,
 * and both paths finish into GKP_Activity.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.GKP_Activity
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class GKPSessionUpdateEdit : Activity() {
    /**
     * Who did the activity, read from the stored ActivityDoneBy column. A value of 1 checks
     * radiofc, and 2 checks radiotb and shows the team row. saveData passes it unchanged for every
     * child.
     */
    private var isFCTB = 0
    var bundle: Bundle? = null
    /**
     * Taken from the intent and used as the Subject filter in every query. fillCombo also uses it
     * directly as the subject spinner position.
     */
    var subjectID = 0
    var sessionID = 0
    lateinit var validate: ValidateNew
    var adapter: ArrayAdapter<String>? = null
    lateinit var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor? = null
    lateinit var global: Global
    /**
     * Date text as received in the intent. The queries convert tv_attdate's shown text with
     * dayndateConverterWithTime rather than reading this field.
     */
    var AttDate: String = ""
    lateinit var rgfctb: RadioGroup
    lateinit var radiofc: RadioButton
    lateinit var radiotb: RadioButton
    lateinit var spin_tbname: Spinner
    lateinit var spinsubject: Spinner
    /**
     * Empty until a team is picked or showData loads TBCode from the stored row. Each spinner
     * selection overwrites it.
     */
    var tbCode: String? = ""
    lateinit var tv_attdate: TextView
    lateinit var tvgkplevel: TextView
    lateinit var tvgkpsession: TextView
    var lookup: ArrayList<Tbl_mstLookup> = ArrayList()
    lateinit var dataProvider: DataProvider
    var sessionTypeID = 0
    lateinit var common: Common
    lateinit var griddetails: GridView
    var datepic: Dialog? = null
    lateinit var tbltb: TableRow
    lateinit var btn_close: Button
    lateinit var btn_save: Button
    lateinit var tvwt: TextView
    lateinit var ivdeleteAtt: ImageView
    var schoolcode: String = ""
    var vlgcode: String = ""
    var schlgkplevelID: String = ""
    var gkpLevel: String = ""
    var sessionname: String = ""
    /**
     * present and absent are reset and recounted by checkValidation from the grid's status texts,
     * and CustomAlertSave then displays them.
     */
    var present = 0
    var absent = 0
    lateinit var tVTitleBarName: TextView
    lateinit var tblscanQR: TableRow
    lateinit var scanQR: ImageView
    /**
     * Attendance rows already stored for this subject, converted date, school and level. Only row
     * 0 supplies session details, and the row count is compared with the registered child count.
     */
    var tblShowData: ArrayList<HashMap<String, String>> = ArrayList()
    lateinit var llgrid: LinearLayout
    /**
     * lat, lon and accuracy are filled later by the location callback. They stay 0.0 if permission
     * is missing, the fix is null, or Save runs before the fix arrives, and saveData then stores
     * "0.0".
     */
    var lat = 0.0
    var lon = 0.0
    var accuracy = 0F
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var datetext: DatePicker? = null
    lateinit var locationGPS: LocationGPS
    /**
     * Order matters here: the intent values and Global codes must be assigned before fillSpinner,
     * showData and fillGrid, because those queries concatenate vlgcode, schoolcode, subjectID and
     * the date text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title must be requested before setContentView, and setFeatureInt only takes
        // effect after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkp_session_update)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        validate = ValidateNew(this)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        global = application as Global
        dataProvider = DataProvider(this)
        common = Common(this)
        locationGPS = LocationGPS(this)
        locationGPS.getLastLocation()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName.text = resources.getString(R.string.gkp_session_update)
        ivdeleteAtt = findViewById<View>(R.id.ivdeleteAtt) as ImageView
        rgfctb = findViewById<View>(R.id.rgfctb) as RadioGroup
        radiofc = findViewById<View>(R.id.radiofc) as RadioButton
        radiotb = findViewById<View>(R.id.radiotb) as RadioButton
        spin_tbname = findViewById<View>(R.id.spin_tbname) as Spinner
        spinsubject = findViewById<View>(R.id.spinsubject) as Spinner
        tv_attdate = findViewById<View>(R.id.tv_attdate) as TextView
        tvgkplevel = findViewById<View>(R.id.tvgkplevel) as TextView
        tvgkpsession = findViewById<View>(R.id.tvgkpsession) as TextView
        tvwt = findViewById<View>(R.id.tvwt) as TextView
        tbltb = findViewById<View>(R.id.tbltb) as TableRow
        tblscanQR = findViewById<View>(R.id.tblscanQR) as TableRow
        btn_close = findViewById<View>(R.id.btn_close) as Button
        btn_save = findViewById<View>(R.id.btn_save) as Button
        scanQR = findViewById<View>(R.id.scanQR) as ImageView
        griddetails = findViewById<View>(R.id.griddetails) as GridView
        llgrid = findViewById<View>(R.id.llgrid) as LinearLayout
        bundle = intent.extras
        if (bundle != null) {
            // The !! throws if the extras lack GKPAttDate, while getInt returns 0 when GKPSubject
            // is absent.
            AttDate = bundle!!.getString(Constant.GKPAttDate)!!
            subjectID = bundle!!.getInt(Constant.GKPSubject)
            tv_attdate.text = AttDate
        }
        // Without fine location permission only a toast appears, and no request is made here.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, "Location permission not granted", Toast.LENGTH_SHORT).show()
        } else {

        // Asks for one fresh high-accuracy fix with no cancellation token. The success listener
        // runs later on the main thread, so coordinates are set only once the task completes with
        // a non-null location.
        val currentLocationTask: Task<Location> = fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            null
        )
        currentLocationTask.addOnSuccessListener { location: Location? ->
            if (location != null) {
                lat = location.latitude
                lon = location.longitude
                accuracy = location.accuracy
            }
        }
        }

        // These codes are embedded in the SQL text built by the methods called below.
        schlgkplevelID = global.globalsGKPLevelID
        schoolcode = global.globalschoolcodeGKP
        vlgcode = global.getsGlobalVillage()
        spin_tbname.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(captureBuilder: AdapterView<*>?, convertView: View?, position: Int, id: Long) {
                // Position 0 is the "Select" placeholder, so it clears tbCode. Any other position
                // is mapped back to a code by rerunning the team query in returnID.
                if (position > 0) {
                    tbCode = returnID(spin_tbname)
                } else tbCode = ""
            }

            override fun onNothingSelected(captureBuilder: AdapterView<*>?) {

            }
        }
        // startActivity after finish() still launches GKP_Activity, because this activity is only
        // torn down after the handler returns.
        btn_close.setOnClickListener { v: View? ->
            val intent = Intent(this@GKPSessionUpdateEdit, GKP_Activity::class.java)
            finish()
            startActivity(intent)
        }
        btn_save.setOnClickListener { v: View? ->
            if (locationGPS.lastLocationNew == 0) {
                if (checkValidation() == 0) {
                    saveData()
                }
            }
        }

        // Read once at creation, so the delete handler does not see later changes to AlarmActive
        // while this screen is open.
        val AlarmActive = sharedPreferences.getBoolean(Constant.AlarmActive, false)

        ivdeleteAtt.setOnClickListener { v: View? ->
            if (!AlarmActive)
                deleteRecord()
            else {
                validate.CustomAlertSaveIntent(this@GKPSessionUpdateEdit,
                    getString(R.string.closegkpsessionfirst))
            }
        }

        // fillSpinner must run before showData, because showData selects the team by its position
        // in this list.
        fillSpinner(spin_tbname)
        fillCombo("SUB", spinsubject)
        // On this screen the QR row is always hidden and the grid is always shown.
        tblscanQR.visibility = View.GONE
        llgrid.visibility = View.VISIBLE
        showData()
        fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
    }

    /**
     * Lists team names from the village, unioned with teams linked to the school through
     * mstTBSchool. Index 0 holds "Select", so result row i sits at spinner position i+1. returnID
     * and returnposition rerun the identical query and rely on it returning rows in the same
     * order.
     */
    fun fillSpinner(combospinner: Spinner) {
        val cursor =
            "select * from mstTeamBalika Where VillageCode='" + vlgcode + "' union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + schoolcode + "')"

        val tbl_data = dataProvider.getDynamicVal(cursor)
        val listSpin = arrayOfNulls<String>(tbl_data.size + 1)
        listSpin[0] = "Select"
        if (tbl_data != null) {
            for (i in tbl_data.indices) {
                listSpin[i + 1] = tbl_data[i]["TBName"]
            }
            adapter = ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_dropdown_item, listSpin
            )

            combospinner.adapter = adapter
        }
    }

    /**
     * Loads lookup rows for the flag in the current language, with "Select" at index 0. Whatever
     * spinner is passed in, the method also selects position subjectID on spinsubject and disables
     * it.
     */
    fun fillCombo(flag: String?, spin_time: Spinner) {
        lookup =
            dataProvider.getTbl_mstLookup(flag, global.getiGlobalLangID())
        val listSpin = Array(lookup.size + 1) { "" }
        listSpin[0] = "Select"
        if (lookup != null) {
            for (i in lookup.indices) {
                listSpin[i + 1] = lookup[i].description
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked,
                listSpin
            )
            spin_time.adapter = adapter
            // For example, a subjectID of 3 shows listSpin[3], which is lookup[2].description. A
            // subjectID of 0 leaves "Select" shown.
            spinsubject.setSelection(subjectID)
            spinsubject.isEnabled = false
        }
    }

    /**
     * Maps a spinner position back to a TBCode by reloading the team rows, so position 2 returns
     * row 1's TBCode. Position 0, or an index or null failure caught below, yields an empty
     * string.
     */
    fun returnID(spin: Spinner): String {
        val cursor =
            "select * from mstTeamBalika Where VillageCode='" + vlgcode + "' union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + schoolcode + "')"

        val tbl_data = dataProvider.getDynamicVal(cursor)

        val selVal = spin.selectedItemPosition
        if (selVal > 0) {
            try {
                return tbl_data[selVal - 1]["TBCode"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Works like returnID but over lookup rows, returning lookupCode at position minus one, or 0
     * for the placeholder or a failed lookup. It also replaces the lookup field with the fresh
     * query result.
     */
    fun returnSubID(spin: Spinner, flag: String?): Int {
        lookup =
            dataProvider.getTbl_mstLookup(flag, global.getiGlobalLangID())
        val selVal = spin.selectedItemPosition
        if (selVal > 0) {
            try {
                return lookup[selVal - 1].lookupCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * The inverse of returnID: it scans the team rows for a case-insensitive TBCode match and
     * returns that index plus one. With no match it returns 0, the "Select" position. If several
     * rows match, the last one wins, and a null code matches only a row whose TBCode is also null.
     */
    fun returnposition(TBCode: String?): Int {
        val tbl_type = dataProvider.getDynamicVal(
            "select * from mstTeamBalika Where VillageCode='" + vlgcode + "' union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + schoolcode + "')"
        )

        var temp = 0
        for (i in tbl_type.indices) {
            if (TBCode.equals(tbl_type[i]["TBCode"], ignoreCase = true)) {
                temp = i + 1
            }
        }
        return temp
    }

    /**
     * Returns 0 when valid, or 1 after showing an alert. As a side effect it recounts present and
     * absent from each grid row's status text.
     */
    fun checkValidation(): Int {
        var ret = 0
        present = 0
        absent = 0
        var isabsentCount = 0
        // childCount reaches every child row only because fillGrid sizes the grid tall enough to
        // lay out all rows at once.
        val isCount = griddetails.childCount
        for (i in 0 until isCount) {
            val gridChild = griddetails.getChildAt(i) as ViewGroup
            val tvstatus = gridChild.findViewById<View>(R.id.tvstatus) as TextView
            if (tvstatus.text.toString() == "उपस्थित") {
                present += 1
            }
            if (tvstatus.text.toString() == "अनुपस्थित") {
                absent += 1
            }
            // Rows showing neither status text are skipped by all three counters.
            if (tvstatus.text.toString() == "उपस्थित" || tvstatus.text.toString() == "अनुपस्थित") {
                isabsentCount += 1
            }
        }

        // The team is required only while the team row is visible, which showData sets when isFCTB
        // is 2.
        if (tbltb.visibility == View.VISIBLE) {
            if (spin_tbname.selectedItemPosition == 0) {
                validate.CustomAlertSaveIntent(this@GKPSessionUpdateEdit,
                    getString(R.string.selecttbname))
                ret = 1
                return ret
            }
        }
        // Rejects only when every row that has a status is absent. For example, 5 marked rows that
        // are all absent fail, but 0 marked rows pass.
        if (isabsentCount > 0 && isabsentCount == absent) {
            validate.CustomAlertSaveIntent(this@GKPSessionUpdateEdit, "आप ने सभी बच्चों को अनुपस्थित मार्क किया हैं। कृपया सही उपस्थिति दर्ज करें।")
            ret = 1
            return ret
        }
        return ret
    }

    /**
     * Writes one update per grid row using the session fields loaded by showData. Attendance is 2
     * when the row's check1 box is checked and 1 otherwise. Every row shares isFCTB, tbCode, the
     * converted date and the same lat/lon.
     */
    fun saveData() {
        val recordCount = griddetails.childCount
        for (i in 0 until recordCount) {
            val gridChild = griddetails.getChildAt(i) as ViewGroup
            val tvchildcode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView
            val ischecked = gridChild.findViewById<View>(R.id.check1) as CheckBox
            var attendance = 1
            if (ischecked.isChecked) {
                attendance = 2
            }
            dataProvider.updateSessionAttendanceUpdate(
                tvchildcode.text.toString(),
                isFCTB,
                global.sglobalUser,
                tbCode,
                validate.dayndateConverterWithTime(tv_attdate.text.toString()),
                gkpLevel,
                subjectID,
                sessionTypeID,
                sessionname,
                attendance,
                lat.toString(),
                lon.toString()
            )
        }
        // The dialog's totals come from the latest checkValidation counts of status texts, not
        // from the check boxes read in the loop above.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * The dialog ignores back presses and outside touches, so its OK button is the only way out,
     * and OK returns to GKP_Activity.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogdailyatt, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val totalpresent = dialog.findViewById<View>(R.id.totalpresent) as TextView
        val totalabsent = dialog.findViewById<View>(R.id.totalabsent) as TextView
        totalpresent.text = "कुल उपस्थित बच्चे : $present"
        totalabsent.text = "कुल अनुपस्थित बच्चे : $absent"
        tv.text = msg
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener { v: View? ->
            dialog.dismiss()
            val intent = Intent(this@GKPSessionUpdateEdit, GKP_Activity::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Asks for confirmation first. On OK it sets DeleteFlag=2 and Is_Edited=0 on each child's
     * attendance row for this date, subject, session type, session and levels, then sets
     * DeleteFlag=2 on the matching session detail rows. The DeleteFlag=1 filters in showData and
     * fillGrid then exclude the attendance rows.
     */
    fun deleteRecord() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_ok = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_cancel = dialog.findViewById<View>(R.id.btn_close) as Button
        tvheading.text = resources.getString(R.string.deleterecord)
        btn_cancel.setOnClickListener { v: View? -> dialog.dismiss() }


        // Each child gets its own UPDATE keyed by the code shown in its grid row. A code with no
        // stored attendance row changes nothing.
        btn_ok.setOnClickListener { v: View? ->
            val recordCount = griddetails.childCount
            for (i in 0 until recordCount) {
                val gridChild = griddetails.getChildAt(i) as ViewGroup
                val tvchildcode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView
                var stringDeleteSession: String? = null
                stringDeleteSession =
                    "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 where AttDate='" +
                            validate.dayndateConverterWithTime(tv_attdate.text.toString()) + "' and " +
                            "UniqueChildRCode='" + tvchildcode.text + "' and Subject!=0 and Subject=" + subjectID + " and SessionType=" + sessionTypeID + " and " +
                            "Session='" + sessionname + "' and GKPLevel='" + gkpLevel + "' and SchoolGKPLevel='" + schlgkplevelID + "'"

                dataProvider.executeSql(stringDeleteSession)
            }

            var stringdeleteSessionDetail: String? = null
            // This update filters by village, school, both levels, session and subject only, with
            // no date or session type condition.
            stringdeleteSessionDetail =
                "Update tblSessionWiseDetails set DeleteFlag=2 where VillageCode='" + vlgcode + "' and " +
                        "Schoolcode='" + schoolcode + "' and SchoolGKPLevel='" + schlgkplevelID + "' and GKPLevel='" + gkpLevel + "' " +
                        "and Session='" + sessionname + "' and Subject=" + subjectID
            dataProvider.executeSql(stringdeleteSessionDetail)
            // Resets the stored GPS, QR, OCR, OTP and alert keys before leaving the screen.
            clearSessionSPValues()

            dialog.dismiss()
            val intent = Intent(this@GKPSessionUpdateEdit, GKP_Activity::class.java)
            finish()
            startActivity(intent)

        }
        dialog.show()
    }

    /**
     * Writes empty strings or 0 into each session key and commits them with apply, which writes to
     * disk asynchronously.
     */
    fun clearSessionSPValues() {
        editor?.putString(Constant.GPS15, "")
        editor?.putString(Constant.GPS15Long, "")

        editor?.putString(Constant.GPS30, "")
        editor?.putString(Constant.GPS30Long, "")

        editor?.putString(Constant.ocrLocation, "")
        editor?.putString(Constant.OCRLocationLong, "")
        editor?.putString(Constant.OCRImageName, "")
        editor?.putString(Constant.OTP, "")
        editor?.putString(Constant.SessionStartLat, "")
        editor?.putString(Constant.SessionStartLon, "")

        editor?.putString(Constant.QRFailedLat, "")
        editor?.putString(Constant.QRFailedLon, "")
        editor?.putInt(Constant.qrValidationStatus, 0)
        editor?.putInt(Constant.QRScanStatus, 0)
        editor?.putInt(Constant.ocrStatus, 0)

        editor?.putInt(Constant.LocationAlert, 0)
        editor?.putInt(Constant.Alert30min, 0)
        editor?.putInt(Constant.Alert90min, 0)
        editor?.putInt(Constant.AlertGPSSignal, 0)
        editor?.putInt(Constant.AlertOut100mScan, 0)
        editor?.putInt(Constant.AlertOut100mProceed, 0)
        editor?.putInt(Constant.AlertWithoutQR, 0)
        editor?.putInt(Constant.AlertOTP, 0)
        editor?.putInt(Constant.AlertQRFailed, 0)
        editor?.putInt(Constant.AlertOCRFailed, 0)
        editor?.apply()
    }

    /**
     * Back is ignored, so the close button or a dialog's OK is the only route back to
     * GKP_Activity.
     */
    override fun onBackPressed() {}

    /**
     * Lists registered, non-deleted children of the village and school whose registration date is
     * on or before the given date and whose Class is not 7, ordered by name.
     */
    fun fillGrid(date: String) {
        val cursor =
            ("select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='"
                    + vlgcode + "' and Registrationdate <= '" + date + "' and SchoolCode='" + schoolcode + "' and Class!=7  order by ChildName")
        val tbl_data = dataProvider.getDynamicVal(cursor)

        val count = tbl_data.size
        // COMPLEX_UNIT_PX makes applyDimension return the pixel value from getDimension unchanged.
        // The height is that row height times the child count, so 12 children at 48px give 576px
        // and every row exists as a child view.
        val params = griddetails.layoutParams
        val r = resources
        params.height = (Math.round(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                R.dimen.fctbmeet
            ),
            r.displayMetrics
        )).toInt()) * count
        val adapter = GKPSessionAdapterEdit(this, tbl_data, date)
        griddetails.layoutParams = params
        griddetails.adapter = adapter
    }

    /**
     * Loads the stored attendance rows and copies row 0's session details into the fields used by
     * saveData and deleteRecord. With no rows, nothing is set and the buttons keep the visibility
     * set in the layout.
     */
    fun showData() {
        var cursor_showData: String? = null

        cursor_showData =
            "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + vlgcode + "' " +
                    " and SchoolCode='" + schoolcode + "' and Subject!=0 and Subject=" + subjectID + " and AttDate='" + validate.dayndateConverterWithTime(
                tv_attdate.text.toString()
            ) + "' and SchoolGKPLevel='" + schlgkplevelID + "'"
        tblShowData = dataProvider.getDynamicVal(cursor_showData)
        // Counts every non-deleted registered child of the village and school, without fillGrid's
        // date or Class filters.
        val childcount = dataProvider.getMaxRecord(
            "select count(*) from " +
                    "tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + vlgcode + "' and SchoolCode='" + schoolcode + "'"
        )
        if (!tblShowData.isEmpty()) {
            isFCTB = validate.returnintValue(tblShowData[0]["ActivityDoneBy"])
            if (isFCTB == 1) {
                radiofc.isChecked = true
            } else if (isFCTB == 2) {
                radiotb.isChecked = true
                tbltb.visibility = View.VISIBLE
            }
            // Both radios are locked, so the stored ActivityDoneBy value cannot be changed here.
            radiofc.isEnabled = false
            radiotb.isEnabled = false
            sessionID = validate.returnintValue(tblShowData[0]["SessionID"])
            sessionname = tblShowData[0]["Session"].toString()
            sessionTypeID = validate.returnintValue(tblShowData[0]["SessionType"])
            gkpLevel = tblShowData[0]["GKPLevel"].toString()
            tvgkplevel.text = getString(R.string.gkplevel) + ": " + tblShowData[0]["GKPLevel"]
            tvgkpsession.text = getString(R.string.session) + ": " + tblShowData
                .get(0)["Session"]
            tbCode = tblShowData[0]["TBCode"]
            // This relies on fillSpinner having filled the adapter, so that the returned position
            // exists.
            spin_tbname.setSelection(returnposition(tbCode))



            var datevalidate = false
            datevalidate =
                tblShowData[0]["AttDate"] == validate.dayndateConverterWithTime(tv_attdate.text.toString())
            var count_nextsession = 0
            var count_monitoring = 0

            // Counts attendance rows for the next SessionID in the same subject and school level;
            // for example, session 4 checks for rows with SessionID 5.
            count_nextsession =
                dataProvider.getMaxRecord(
                    "Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and " +
                            "VillageCode='" + vlgcode + "'  and SchoolCode='" + schoolcode + "'" +
                            " and SessionID=" + (sessionID + 1) + " and SchoolGKPLevel='" + schlgkplevelID + "' " +
                            "and Subject=" + subjectID
                )
            // Counts rows with SessionType 6 for this school level, regardless of subject.
            count_monitoring =
                dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='$vlgcode'  and " +
                        "SchoolCode='" + schoolcode + "' and SessionType=6 and SchoolGKPLevel='" + schlgkplevelID + "'")

            // Editing and deleting stay possible only on the day the attendance was created,
            // and only while no next session or monitoring session has been recorded.
            if (datevalidate && ((validate.returnintValue(tblShowData[0]["Is_Edited"]) != 1 || (tblShowData.size != childcount)) &&
                        count_nextsession <= 0 && count_monitoring <= 0) && tblShowData[0]["CreateDate"] == validate.getdate()
            ) {

                // The Is_Edited part also passes when the stored row count differs from
                // childcount. For example, 20 stored rows for 22 children keep editing open even
                // after Is_Edited becomes 1.
                ivdeleteAtt.visibility = View.VISIBLE
                btn_save.visibility = View.VISIBLE
                tvwt.visibility = View.VISIBLE
            } else {
                // If any condition fails, save, delete and tvwt are hidden together.
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
                ivdeleteAtt.visibility = View.GONE
            }
        }
    }

    fun getGKPLevel(): String {
        return gkpLevel
    }

    fun getsubjectID(): Int {
        return subjectID
    }

    /**
     * This function and the private field share the name isFCTB; Kotlin resolves the call and the
     * property separately.
     */
    fun isFCTB(): Int {
        return isFCTB
    }

    fun setFCTB(isFCTB: Int) {
        this.isFCTB = isFCTB
    }

    /**
     * Recomputes the converted form of the shown date on each call, which is the same form every
     * query uses.
     */
    fun getattDate(): String {
        return validate.dayndateConverterWithTime(tv_attdate.text.toString())
    }
}
