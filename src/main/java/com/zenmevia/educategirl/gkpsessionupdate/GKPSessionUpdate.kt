package com.zenmevia.educategirl.gkpsessionupdate

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.zenmevia.RandomSession
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.GKP_Activity
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.qrscanner.MLKitBarcodeAnalyzer
import com.zenmevia.qrscanner.ScanResultCache
import com.zenmevia.qrscanner.ScanningResultListener
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.HashMap

/**
 * Runs a live GKP session (GKP_Activity's "session update"). The facilitator picks the subject; the
 * next session of the school's GKP level comes from MstGKPSessionSequence. The session is started
 * by scanning the school's QR code (or, without QR, with an OTP), which checks the position against
 * the school's first recorded location (tblLocationDetails, 100 m). While it runs, the timer shows
 * on screen, pref EducateGirl.AlarmActive is true (every Dashboard menu except GKP is locked) and
 * Global.scheduleAlarm keeps AlarmReceiver recording the position every 15 minutes. Saving writes the
 * attendance (tblChildAttendanceGKP), completes the tblSessionWiseDetails row from the session
 * prefs, clears them and leaves the session's learning video for GKP_Activity to offer.
 * Its past sessions are edited in GKPSessionUpdateEdit.
 */
class GKPSessionUpdate : ComponentActivity() {
    private var isFCTB = 0
    var subjectID = 0
    var sessionID = 0
    lateinit var validate: ValidateNew
    var adapter: ArrayAdapter<String>? = null
    lateinit var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor? = null
    lateinit var global: Global
    var AttDate: String = ""
    lateinit var rgfctb: RadioGroup
    lateinit var radiofc: RadioButton
    lateinit var radiotb: RadioButton
    lateinit var spin_tbname: Spinner
    lateinit var spinsubject: Spinner
    var tbCode: String? = ""
    lateinit var tv_attdate: TextView
    lateinit var tvgkplevel: TextView
    lateinit var tvgkpsession: TextView
    var lookup: ArrayList<Tbl_mstLookup> = ArrayList()
    lateinit var dataProvider: DataProvider
    var sessionTypeID = 0
    lateinit var common: Common
    lateinit var griddetails: GridView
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
    var present = 0
    var absent = 0
    lateinit var tVTitleBarName: TextView
    lateinit var tblscanQR: TableRow
    lateinit var scanQR: ImageView
    lateinit var llgrid: LinearLayout
    lateinit var tblcamera: TableRow
    lateinit var ivcamera: ImageView
    var tvtimer: TextView? = null
    var lat = 0.0
    var lon = 0.0
    var accuracy = 0F
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationGPS: LocationGPS
    val handler: Handler = Handler(Looper.getMainLooper())
    var startTimerTime: Long = 0L
    private var lockTimer: GKPSessionLockTimer? = null
    private var sessionUniqueCode: String = ""
    private var cameraProvider: ProcessCameraProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        tblcamera = findViewById<View>(R.id.tblcamera) as TableRow
        ivcamera = findViewById<View>(R.id.ivcamera) as ImageView
        tvtimer = findViewById<View>(R.id.tvtimer) as TextView

        schlgkplevelID = global.globalsGKPLevelID
        schoolcode = global.globalschoolcodeGKP
        vlgcode = global.getsGlobalVillage()
        // A live session is always held today.
        AttDate = validate.getdateCurrent()
        tv_attdate.text = AttDate
        tv_attdate.isEnabled = false
        ivdeleteAtt.visibility = View.GONE
        tvtimer!!.visibility = View.GONE

        // The six sessions of this school that need a session photo are drawn once per school.
        RandomSession.generateRandomSession(schlgkplevelID, schoolcode, this)

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val locationListener = GKPSessionLocationListener(this)
            fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener { location: Location? -> locationListener(location) }
        }

        rgfctb.setOnCheckedChangeListener { _, _ ->
            if (radiofc.isChecked) {
                isFCTB = 1
                tbltb.visibility = View.GONE
                tbCode = ""
            } else if (radiotb.isChecked) {
                isFCTB = 2
                tbltb.visibility = View.VISIBLE
            }
        }
        spin_tbname.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(captureBuilder: AdapterView<*>?, convertView: View?, position: Int, id: Long) {
                if (position > 0) {
                    tbCode = returnID(spin_tbname)
                } else tbCode = ""
            }

            override fun onNothingSelected(captureBuilder: AdapterView<*>?) {
            }
        }
        spinsubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, convertView: View?, position: Int, id: Long) {
                if (!isSessionRunning()) {
                    subjectID = returnSubID(spinsubject, "SUB")
                    setNextSession()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        scanQR.setOnClickListener {
            if (checkStartValidation() == 0) {
                openScanner()
            }
        }
        ivcamera.setOnClickListener {
            startActivityForResult(Intent(this, CameraActivity::class.java), CAMERA_REQUEST_CODE)
        }
        btn_save.setOnClickListener {
            if (isSessionRunning() && checkValidation() == 0) {
                if (validate.calculateTimeDuration(this) < 30) {
                    showTimerDialog()
                } else {
                    saveData()
                }
            }
        }
        btn_close.setOnClickListener {
            if (isSessionRunning()) {
                closeWithoutSaving()
            } else {
                goBack()
            }
        }

        fillSpinner(spin_tbname)
        fillCombo("SUB", spinsubject)
        tbltb.visibility = View.GONE
        if (isSessionRunning()) {
            restoreRunningSession()
        } else {
            llgrid.visibility = View.GONE
            btn_save.visibility = View.GONE
            tvwt.visibility = View.GONE
            tblcamera.visibility = View.GONE
            tblscanQR.visibility = View.VISIBLE
        }
    }

    /**
     * True while a session of this screen is open (started and neither saved nor closed).
     */
    fun isSessionRunning(): Boolean {
        return sharedPreferences.getBoolean(Constant.AlarmActive, false) && sharedPreferences.getString(Constant.sessionid, "") != ""
    }

    fun fillSpinner(combospinner: Spinner) {
        val cursor =
            "select * from mstTeamBalika Where VillageCode=? union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode=?)"
        val tbl_data = tbList(cursor)
        val listSpin = arrayOfNulls<String>(tbl_data.size + 1)
        listSpin[0] = "Select"
        for (i in tbl_data.indices) {
            listSpin[i + 1] = tbl_data[i]["TBName"]
        }
        combospinner.adapter = ArrayAdapter<String?>(this, android.R.layout.simple_spinner_dropdown_item, listSpin)
    }

    private fun tbList(sql: String): ArrayList<HashMap<String, String>> {
        return rows(sql, arrayOf(vlgcode, schoolcode))
    }

    fun fillCombo(flag: String?, spin_time: Spinner) {
        lookup = dataProvider.getTbl_mstLookup(flag, global.getiGlobalLangID())
        val listSpin = Array(lookup.size + 1) { "" }
        listSpin[0] = "Select"
        for (i in lookup.indices) {
            listSpin[i + 1] = lookup[i].description
        }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, listSpin)
        spin_time.adapter = adapter
    }

    fun returnID(spin: Spinner): String {
        val tbl_data = tbList("select * from mstTeamBalika Where VillageCode=? union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode=?)")
        val selVal = spin.selectedItemPosition
        if (selVal > 0 && selVal - 1 < tbl_data.size) {
            return tbl_data[selVal - 1]["TBCode"] ?: ""
        }
        return ""
    }

    fun returnSubID(spin: Spinner, flag: String?): Int {
        lookup = dataProvider.getTbl_mstLookup(flag, global.getiGlobalLangID())
        val selVal = spin.selectedItemPosition
        if (selVal > 0 && selVal - 1 < lookup.size) {
            return lookup[selVal - 1].lookupCode
        }
        return 0
    }

    fun returnSubPosition(id: Int): Int {
        lookup = dataProvider.getTbl_mstLookup("SUB", global.getiGlobalLangID())
        for (i in lookup.indices) {
            if (lookup[i].lookupCode == id) return i + 1
        }
        return 0
    }

    fun returnposition(TBCode: String?): Int {
        val tbl_type = tbList("select * from mstTeamBalika Where VillageCode=? union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode=?)")
        var temp = 0
        for (i in tbl_type.indices) {
            if (TBCode.equals(tbl_type[i]["TBCode"], ignoreCase = true)) {
                temp = i + 1
            }
        }
        return temp
    }

    /**
     * The next session of the chosen subject: the first MstGKPSessionSequence row of the school's
     * GKP level after the highest SessionID already recorded for that subject.
     */
    fun setNextSession() {
        sessionname = ""
        sessionID = 0
        gkpLevel = ""
        sessionTypeID = 0
        tvgkplevel.text = getString(R.string.gkplevel) + ": "
        tvgkpsession.text = getString(R.string.session) + ": "
        if (subjectID == 0) return
        val lastID = count(
            "Select max(SessionID) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode=? and SchoolCode=? and Subject=? and SchoolGKPLevel=?",
            arrayOf(vlgcode, schoolcode, subjectID.toString(), schlgkplevelID)
        )
        val next = rows(
            "Select * from MstGKPSessionSequence where SchoolGKPLevel=? and SessionID>? order by SessionID limit 1",
            arrayOf(schlgkplevelID, lastID.toString())
        )
        if (next.isEmpty()) {
            validate.CustomAlertSaveIntent(this, "इस विषय के सभी सेशन पूरे हो चुके हैं")
            return
        }
        sessionID = validate.returnintValue(next[0]["SessionID"])
        sessionname = next[0]["SessionName"] ?: ""
        val level = rows(
            "Select GKPLevel from masterGKP where GKPLevelID=? and LevelID=?",
            arrayOf(schlgkplevelID, next[0]["GKPLevelID"] ?: "")
        )
        gkpLevel = if (level.isNotEmpty()) level[0]["GKPLevel"] ?: "" else ""
        sessionTypeID = returnSessionTypeID(sessionname, validate.returnintValue(next[0]["Endline"]))
        tvgkplevel.text = getString(R.string.gkplevel) + ": " + gkpLevel
        tvgkpsession.text = getString(R.string.session) + ": " + sessionname
    }

    /**
     * Session type (lookup SST) whose name begins the session name, e.g. "Revision Session 2";
     * anything else a main session (2). The sequence's Endline flag marks the last session before
     * the endline, which GKPSessionTrackerNew records (type 6); it is not the endline itself.
     */
    fun returnSessionTypeID(name: String, endline: Int): Int {
        val types = dataProvider.getTbl_mstLookup("SST", global.getiGlobalLangID())
        for (t in types) {
            val desc = t.description
            if (desc != null && desc.isNotEmpty() && name.startsWith(desc, ignoreCase = true)) {
                return t.lookupCode
            }
        }
        return 2
    }

    /**
     * Before the QR scan: who runs the session, a subject with a pending session, the TB, and no
     * holiday.
     */
    fun checkStartValidation(): Int {
        if (!radiofc.isChecked && !radiotb.isChecked) {
            validate.CustomAlertSaveIntent(this, "कृपया सत्र कौन ले रहा है चुनें")
            return 1
        }
        if (tbltb.visibility == View.VISIBLE && spin_tbname.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            return 1
        }
        if (subjectID == 0) {
            validate.CustomAlertSaveIntent(this, "कृपया विषय चुनें")
            return 1
        }
        if (sessionname == "") {
            validate.CustomAlertSaveIntent(this, "इस विषय के सभी सेशन पूरे हो चुके हैं")
            return 1
        }
        if (common.checkHoliday(tv_attdate.text.toString(), dataProvider) != 0) {
            validate.CustomAlertSaveIntent(this, "आज विद्यालय में अवकाश है इस लिए सत्र नहीं किया जा सकता।")
            return 1
        }
        return 0
    }

    /**
     * The QR scanner (CameraX preview + ML Kit). Its OTP button starts the session without QR.
     */
    fun openScanner() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.barcode_scanner, null, false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val cameraPreview = dialog.findViewById<View>(R.id.cameraPreview) as PreviewView
        val btnscanotp = dialog.findViewById<View>(R.id.btnscanotp) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        btn_close.setOnClickListener {
            stopCamera()
            dialog.dismiss()
        }
        btnscanotp.setOnClickListener {
            stopCamera()
            dialog.dismiss()
            editor?.putInt(Constant.AlertWithoutQR, 1)?.apply()
            openOTPDialog()
        }
        dialog.show()
        ScanResultCache.clear()
        try {
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener({
                try {
                    val provider = future.get()
                    cameraProvider = provider
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(cameraPreview.surfaceProvider)
                    val analysis = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                    analysis.setAnalyzer(ContextCompat.getMainExecutor(this), MLKitBarcodeAnalyzer(this, object : ScanningResultListener {
                        override fun onScanned(result: String, bitmap: Bitmap?) {
                            if (ScanResultCache.resultText != null) return
                            ScanResultCache.resultText = result
                            ScanResultCache.bitmap = bitmap
                            ScanResultCache.imageFile = saveScanImage(bitmap)
                            stopCamera()
                            dialog.dismiss()
                            showScanResult()
                        }
                    }))
                    provider.unbindAll()
                    provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveScanImage(bitmap: Bitmap?): File? {
        if (bitmap == null) return null
        return try {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "QR_" + global.sglobalUser + "_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Shows what was scanned; OK checks the code and starts the session.
     */
    fun showScanResult() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.scanner_result, null, false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val ivscanimage = dialog.findViewById<View>(R.id.ivscanimage) as ImageView
        val tvscanresult = dialog.findViewById<View>(R.id.tvscanresult) as TextView
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        if (ScanResultCache.bitmap != null) ivscanimage.setImageBitmap(ScanResultCache.bitmap)
        tvscanresult.text = ScanResultCache.resultText
        btn_ok.setOnClickListener {
            dialog.dismiss()
            onQRScanned(ScanResultCache.resultText ?: "")
        }
        dialog.show()
    }

    /**
     * The school's QR code holds its school code. A wrong code records the failure and its place
     * and offers the OTP; a right one starts the session after the location check.
     */
    fun onQRScanned(result: String) {
        editor?.putInt(Constant.QRScanStatus, 1)
        if (result.trim().equals(schoolcode, ignoreCase = true) || result.contains(schoolcode)) {
            editor?.putInt(Constant.qrValidationStatus, 1)
            editor?.putInt(Constant.AlertWithoutQR, 0)
            editor?.apply()
            checkLocationAndStart(1)
        } else {
            editor?.putInt(Constant.qrValidationStatus, 2)
            editor?.putInt(Constant.AlertQRFailed, 1)
            editor?.putString(Constant.QRFailedLat, lat.toString())
            editor?.putString(Constant.QRFailedLon, lon.toString())
            editor?.apply()
            validate.CustomAlertSaveIntent(this, "यह QR कोड इस विद्यालय का नहीं है। कृपया सही QR कोड स्कैन करें या OTP से सत्र शुरू करें।")
        }
    }

    /**
     * Without the QR code the session starts with the OTP that the facilitator is given; it is
     * stored with the session and checked on upload.
     */
    fun openOTPDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_otp, null, false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val etotp = dialog.findViewById<View>(R.id.etotp) as EditText
        val btn_verify = dialog.findViewById<View>(R.id.btn_verify) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_verify.setOnClickListener {
            val otp = etotp.text.toString().trim()
            if (otp.length < 4) {
                validate.CustomAlertSaveIntent(this, "कृपया सही OTP दर्ज करें")
            } else {
                editor?.putString(Constant.OTP, otp)
                editor?.putInt(Constant.AlertOTP, 1)
                editor?.apply()
                dialog.dismiss()
                checkLocationAndStart(2)
            }
        }
        dialog.show()
    }

    /**
     * Compares the position with the school's recorded location (the first session's known position
     * is recorded as the school's). Poor GPS or more than 100 m away is recorded as an alert; the user
     * may still proceed.
     */
    fun checkLocationAndStart(mode: Int) {
        if (lat == 0.0 && lon == 0.0) {
            lat = validate.returnDoubleValue(locationGPS.latitude)
            lon = validate.returnDoubleValue(locationGPS.longitude)
            accuracy = locationGPS.accuracy()
        }
        if (lat == 0.0 && lon == 0.0 || accuracy > 50) {
            editor?.putInt(Constant.AlertGPSSignal, 1)?.apply()
        }
        val school = rows(
            "Select * from tblLocationDetails where SchoolCode=? and VillageCode=? order by CreateDate limit 1",
            arrayOf(schoolcode, vlgcode)
        )
        if (school.isEmpty()) {
            val cv = android.content.ContentValues()
            cv.put("UniqueCode", validate.random())
            cv.put("VillageCode", vlgcode)
            cv.put("SchoolCode", schoolcode)
            cv.put("Latitude", lat.toString())
            cv.put("Longitude", lon.toString())
            cv.put("Accuracy", accuracy.toInt())
            cv.put("CreateBy", global.sglobalUser)
            cv.put("CreateDate", validate.getdate())
            cv.put("IsUploaded", 0)
            if (lat != 0.0 || lon != 0.0) dataProvider.Save(cv, "tblLocationDetails", arrayOf(), arrayOf(), 0)
            startSession()
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(
            validate.returnDoubleValue(school[0]["Latitude"]), validate.returnDoubleValue(school[0]["Longitude"]),
            lat, lon, result
        )
        if (result[0] <= 100) {
            startSession()
        } else {
            editor?.putInt(Constant.LocationAlert, 1)
            editor?.putInt(if (mode == 1) Constant.AlertOut100mScan else Constant.AlertOut100mProceed, 1)
            editor?.apply()
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.showpopup, null, false)
            dialog.setCancelable(false)
            dialog.setContentView(view)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val tvheading = dialog.findViewById<View>(R.id.tvheading) as TextView
            val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
            val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
            tvheading.text = "आप विद्यालय से " + result[0].toInt() + " मीटर दूर हैं। क्या आप फिर भी सत्र शुरू करना चाहते हैं?"
            btn_close.setOnClickListener { dialog.dismiss() }
            btn_submit.setOnClickListener {
                editor?.putInt(Constant.AlertOut100mProceed, 1)?.apply()
                dialog.dismiss()
                startSession()
            }
            dialog.show()
        }
    }

    /**
     * Opens the session: its tblSessionWiseDetails row, the prefs that lock the other menus and
     * drive AlarmReceiver, the timer and the attendance grid.
     */
    fun startSession() {
        startTimerTime = System.currentTimeMillis()
        sessionUniqueCode = validate.random()
        val startTime = validate.getdatetime()
        editor?.putBoolean(Constant.AlarmActive, true)
        editor?.putString(Constant.sessionid, sessionUniqueCode)
        editor?.putString(Constant.sessionStartTime, startTime)
        editor?.putString(Constant.schoolcodeworkmanager, schoolcode)
        editor?.putString(Constant.SessionStartLat, lat.toString())
        editor?.putString(Constant.SessionStartLon, lon.toString())
        editor?.commit()
        val cv = android.content.ContentValues()
        cv.put("UniqueCode", sessionUniqueCode)
        cv.put("VillageCode", vlgcode)
        cv.put("SchoolCode", schoolcode)
        cv.put("SchoolGKPLevel", schlgkplevelID)
        cv.put("GKPLevel", gkpLevel)
        cv.put("Session", sessionname)
        cv.put("Subject", subjectID)
        cv.put("Latitude", lat.toString())
        cv.put("Longitude", lon.toString())
        cv.put("IsFCTB", isFCTB)
        cv.put("TBCode", tbCode)
        cv.put("AttDate", validate.dayndateConverterWithTime(tv_attdate.text.toString()))
        cv.put("StartTime", startTime)
        cv.put("IsCompleted", 0)
        cv.put("IsUploaded", 0)
        cv.put("IsImgUploaded", 0)
        cv.put("DeleteFlag", 1)
        cv.put("CreateBy", global.sglobalUser)
        cv.put("CreateDate", validate.getdate())
        dataProvider.Save(cv, "tblSessionWiseDetails", arrayOf(), arrayOf(), 0)
        global.scheduleAlarm()
        showRunningSession()
    }

    /**
     * Back into a running session (the app was closed meanwhile): its settings come from the prefs
     * and its row.
     */
    fun restoreRunningSession() {
        sessionUniqueCode = sharedPreferences.getString(Constant.sessionid, "") ?: ""
        val row = rows("Select * from tblSessionWiseDetails where UniqueCode=?", arrayOf(sessionUniqueCode))
        if (row.isEmpty()) {
            clearSessionSPValues()
            recreate()
            return
        }
        subjectID = validate.returnintValue(row[0]["Subject"])
        sessionname = row[0]["Session"] ?: ""
        gkpLevel = row[0]["GKPLevel"] ?: ""
        isFCTB = validate.returnintValue(row[0]["IsFCTB"])
        tbCode = row[0]["TBCode"]
        val seq = rows(
            "Select * from MstGKPSessionSequence where SchoolGKPLevel=? and SessionName=?",
            arrayOf(schlgkplevelID, sessionname)
        )
        if (seq.isNotEmpty()) {
            sessionID = validate.returnintValue(seq[0]["SessionID"])
            sessionTypeID = returnSessionTypeID(sessionname, validate.returnintValue(seq[0]["Endline"]))
        }
        spinsubject.setSelection(returnSubPosition(subjectID))
        if (isFCTB == 1) radiofc.isChecked = true else if (isFCTB == 2) radiotb.isChecked = true
        spin_tbname.setSelection(returnposition(tbCode))
        tvgkplevel.text = getString(R.string.gkplevel) + ": " + gkpLevel
        tvgkpsession.text = getString(R.string.session) + ": " + sessionname
        startTimerTime = System.currentTimeMillis() - validate.calculateTimeDuration(this) * 60 * 1000
        showRunningSession()
    }

    private fun showRunningSession() {
        tblscanQR.visibility = View.GONE
        spinsubject.isEnabled = false
        radiofc.isEnabled = false
        radiotb.isEnabled = false
        spin_tbname.isEnabled = false
        llgrid.visibility = View.VISIBLE
        btn_save.visibility = View.VISIBLE
        tvwt.visibility = View.VISIBLE
        tblcamera.visibility = if (isPhotoSession()) View.VISIBLE else View.GONE
        lockTimer?.let { handler.removeCallbacks(it) }
        lockTimer = GKPSessionLockTimer(startTimerTime, this)
        handler.post(lockTimer!!)
        fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
    }

    /**
     * Whether this session and subject, at this GKP level, is one of the school's random sessions
     * that need a photo (RandomSessions names them "session||subject||level").
     */
    fun isPhotoSession(): Boolean {
        return count(
            "Select count(*) from RandomSessions where SchoolCode=? and Name like ?",
            arrayOf(schoolcode, sessionname + "||" + subjectName(subjectID) + "||" + gkpLevel)
        ) > 0
    }

    private fun subjectName(id: Int): String {
        return when (id) {
            1 -> "Hindi"
            2 -> "English"
            3 -> "Maths"
            else -> ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val picName = sharedPreferences.getString(Constant.OCRImageName, "") ?: ""
            editor?.putInt(Constant.ocrStatus, 1)
            editor?.putString(Constant.ocrLocation, lat.toString())
            editor?.putString(Constant.OCRLocationLong, lon.toString())
            editor?.apply()
            val cv = android.content.ContentValues()
            cv.put("GUID", validate.random())
            cv.put("VillageCode", vlgcode)
            cv.put("SchoolCode", schoolcode)
            cv.put("CreateDate", validate.getdate())
            cv.put("AttDate", validate.dayndateConverterWithTime(tv_attdate.text.toString()))
            cv.put("GKPLevel", gkpLevel)
            cv.put("Session", sessionname)
            cv.put("Subject", subjectID.toString())
            cv.put("PicName", picName)
            cv.put("IsEdited", 0)
            cv.put("DeleteFlag", 1)
            dataProvider.Save(cv, "tblRandomSessionPhoto", arrayOf(), arrayOf(), 0)
            ivcamera.setImageResource(android.R.drawable.checkbox_on_background)
        }
    }

    fun fillGrid(date: String) {
        val tbl_data = rows(
            "select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode=? and Registrationdate <= ? and SchoolCode=? and Class!=7  order by ChildName",
            arrayOf(vlgcode, date, schoolcode)
        )
        val params = griddetails.layoutParams
        params.height = (Math.round(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.fctbmeet), resources.displayMetrics
        ))) * tbl_data.size
        griddetails.layoutParams = params
        griddetails.adapter = GKPSessionAdapter(this, tbl_data, date)
    }

    fun checkValidation(): Int {
        present = 0
        absent = 0
        val isCount = griddetails.childCount
        for (i in 0 until isCount) {
            val gridChild = griddetails.getChildAt(i) as ViewGroup
            val check1 = gridChild.findViewById<View>(R.id.check1) as CheckBox
            if (check1.isChecked) absent += 1 else present += 1
        }
        if (isCount == 0) {
            validate.CustomAlertSaveIntent(this, "इस विद्यालय में कोई बच्चा पंजीकृत नहीं है")
            return 1
        }
        if (isCount == absent) {
            validate.CustomAlertSaveIntent(this, "आप ने सभी बच्चों को अनुपस्थित मार्क किया हैं। कृपया सही उपस्थिति दर्ज करें।")
            return 1
        }
        if (tblcamera.visibility == View.VISIBLE && sharedPreferences.getInt(Constant.ocrStatus, 0) != 1) {
            validate.CustomAlertSaveIntent(this, "कृपया सत्र की फोटो लें")
            return 1
        }
        return 0
    }

    /**
     * A session shorter than 30 minutes: the dialog shows the running time; the user may keep the
     * session going or save it anyway, which is recorded (Alert30min).
     */
    fun showTimerDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_timer, null, false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvDialogtimer = dialog.findViewById<View>(R.id.tvDialogtimer) as TextView
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val btn_continue = dialog.findViewById<View>(R.id.btn_continue) as Button
        val btn_save = dialog.findViewById<View>(R.id.btn_submit) as Button
        txt_alert_message.text = "सत्र कम से कम 30 मिनट का होना चाहिए। क्या आप फिर भी सत्र सेव करना चाहते हैं?"
        val dialogTimer = GKPSessionDialogTimer(this, tvDialogtimer)
        handler.post(dialogTimer)
        btn_continue.setOnClickListener {
            handler.removeCallbacks(dialogTimer)
            dialog.dismiss()
        }
        btn_save.setOnClickListener {
            handler.removeCallbacks(dialogTimer)
            dialog.dismiss()
            editor?.putInt(Constant.Alert30min, 1)?.apply()
            saveData()
        }
        dialog.show()
    }

    fun saveData() {
        val startTime = sharedPreferences.getString(Constant.sessionStartTime, "") ?: ""
        val endTime = validate.getdatetime()
        val attDate = validate.dayndateConverterWithTime(tv_attdate.text.toString())
        val recordCount = griddetails.childCount
        for (i in 0 until recordCount) {
            val gridChild = griddetails.getChildAt(i) as ViewGroup
            val tvchildcode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView
            val ischecked = gridChild.findViewById<View>(R.id.check1) as CheckBox
            var attendance = 1
            if (ischecked.isChecked) {
                attendance = 2
            }
            val cnt = count(
                "Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and UniqueChildRCode=? and VillageCode=? and SchoolCode=? and Subject=? and SessionType=? and Session=? and GKPLevel=? and SchoolGKPLevel=?",
                arrayOf(tvchildcode.text.toString(), vlgcode, schoolcode, subjectID.toString(), sessionTypeID.toString(), sessionname, gkpLevel, schlgkplevelID)
            )
            if (cnt == 0) {
                dataProvider.saveSessionAttendance(
                    validate.random(), tvchildcode.text.toString(), schoolcode, vlgcode, isFCTB,
                    global.sglobalUser, tbCode, attDate, gkpLevel, subjectID, sessionTypeID, sessionname,
                    attendance, validate.getdate(), global.sglobalUser, lat.toString(), lon.toString(),
                    sessionID, schlgkplevelID, startTime, endTime, 0
                )
            } else {
                dataProvider.updateSessionAttendanceUpdate(
                    tvchildcode.text.toString(), isFCTB, global.sglobalUser, tbCode, attDate, gkpLevel,
                    subjectID, sessionTypeID, sessionname, attendance, lat.toString(), lon.toString()
                )
            }
        }
        val cv = android.content.ContentValues()
        cv.put("EndTime", endTime)
        cv.put("IsCompleted", 1)
        cv.put("QRScanStatus", sharedPreferences.getInt(Constant.QRScanStatus, 0))
        cv.put("QRValidationStatus", sharedPreferences.getInt(Constant.qrValidationStatus, 0))
        cv.put("LocationAlert", sharedPreferences.getInt(Constant.LocationAlert, 0))
        cv.put("GPS15", sharedPreferences.getString(Constant.GPS15, ""))
        cv.put("GPS15Long", sharedPreferences.getString(Constant.GPS15Long, ""))
        cv.put("GPS30", sharedPreferences.getString(Constant.GPS30, ""))
        cv.put("GPS30Long", sharedPreferences.getString(Constant.GPS30Long, ""))
        cv.put("OTPCode", sharedPreferences.getString(Constant.OTP, ""))
        cv.put("OCRStatus", sharedPreferences.getInt(Constant.ocrStatus, 0))
        cv.put("OCRLocation", sharedPreferences.getString(Constant.ocrLocation, ""))
        cv.put("OCRLocationLong", sharedPreferences.getString(Constant.OCRLocationLong, ""))
        cv.put("OCRImageName", sharedPreferences.getString(Constant.OCRImageName, ""))
        cv.put("AlertGPSSignal", sharedPreferences.getInt(Constant.AlertGPSSignal, 0))
        cv.put("AlertWithoutQR", sharedPreferences.getInt(Constant.AlertWithoutQR, 0))
        cv.put("AlertOut100mScan", sharedPreferences.getInt(Constant.AlertOut100mScan, 0))
        cv.put("AlertOut100mProceed", sharedPreferences.getInt(Constant.AlertOut100mProceed, 0))
        cv.put("Alert30min", sharedPreferences.getInt(Constant.Alert30min, 0))
        cv.put("Alert90min", sharedPreferences.getInt(Constant.Alert90min, 0))
        cv.put("AlertOTP", sharedPreferences.getInt(Constant.AlertOTP, 0))
        cv.put("AlertQRFailed", sharedPreferences.getInt(Constant.AlertQRFailed, 0))
        cv.put("AlertOCRFailed", sharedPreferences.getInt(Constant.AlertOCRFailed, 0))
        cv.put("SessionStartLat", sharedPreferences.getString(Constant.SessionStartLat, ""))
        cv.put("SessionStartLon", sharedPreferences.getString(Constant.SessionStartLon, ""))
        cv.put("QRFailedLat", sharedPreferences.getString(Constant.QRFailedLat, ""))
        cv.put("QRFailedLon", sharedPreferences.getString(Constant.QRFailedLon, ""))
        dataProvider.Save(cv, "tblSessionWiseDetails", arrayOf("UniqueCode"), arrayOf(sessionUniqueCode), 1)
        clearSessionSPValues()
        setLearningVideo()
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * The learning video of the session just held, offered by GKP_Activity when it opens.
     */
    fun setLearningVideo() {
        val video = rows(
            "Select * from mstGKPMasterReport where Relatedsession=? and Subject=?",
            arrayOf(sessionID.toString(), subjectName(subjectID))
        )
        if (video.isNotEmpty()) {
            editor?.putString(Constant.RelatedSession, sessionname)
            editor?.putString(Constant.Subject, video[0]["Subject"])
            editor?.putString(Constant.VideoName, video[0]["NameofVideo"])
            editor?.putString(Constant.Link, video[0]["LinkID"])
            editor?.putString(Constant.VideoLink, video[0]["VideoLink"])
            editor?.apply()
        }
    }

    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogdailyatt, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val totalpresent = dialog.findViewById<View>(R.id.totalpresent) as TextView
        val totalabsent = dialog.findViewById<View>(R.id.totalabsent) as TextView
        totalpresent.text = "कुल उपस्थित बच्चे : $present"
        totalabsent.text = "कुल अनुपस्थित बच्चे : $absent"
        tv.text = msg
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            goBack()
        }
        dialog.show()
    }

    /**
     * Closing a running session without saving drops its row and its prefs.
     */
    fun closeWithoutSaving() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_ok = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_cancel = dialog.findViewById<View>(R.id.btn_close) as Button
        tvheading.text = "सत्र चल रहा है। क्या आप इसे बिना सेव किए बंद करना चाहते हैं?"
        btn_cancel.setOnClickListener { dialog.dismiss() }
        btn_ok.setOnClickListener {
            val cv = android.content.ContentValues()
            cv.put("DeleteFlag", 2)
            dataProvider.Save(cv, "tblSessionWiseDetails", arrayOf("UniqueCode"), arrayOf(sessionUniqueCode), 1)
            clearSessionSPValues()
            dialog.dismiss()
            goBack()
        }
        dialog.show()
    }

    /**
     * Ends the session state: the alert and location prefs (as GKPSessionUpdateEdit clears them),
     * the lock flag and the watchdog alarm.
     */
    fun clearSessionSPValues() {
        lockTimer?.let { handler.removeCallbacks(it) }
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
        editor?.putBoolean(Constant.AlarmActive, false)
        editor?.putString(Constant.sessionid, "")
        editor?.putString(Constant.sessionStartTime, "")
        editor?.putString(Constant.schoolcodeworkmanager, "")
        editor?.commit()
        val alarmIntent = PendingIntent.getBroadcast(
            this, 0, Intent(this, AlarmReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        (getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.cancel(alarmIntent)
    }

    private fun goBack() {
        val intent = Intent(this, GKP_Activity::class.java)
        finish()
        startActivity(intent)
    }

    override fun onDestroy() {
        lockTimer?.let { handler.removeCallbacks(it) }
        stopCamera()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {}

    fun getsubjectID(): Int {
        return subjectID
    }

    fun getattDate(): String {
        return validate.dayndateConverterWithTime(tv_attdate.text.toString())
    }

    /**
     * Runs a query with bound arguments; each row is a map from column name to its text ("" for
     * NULL), as DataProvider.getDynamicVal gives it.
     */
    private fun rows(sql: String, args: Array<String>): ArrayList<HashMap<String, String>> {
        val list = ArrayList<HashMap<String, String>>()
        try {
            dataProvider.dbEDUCATEGIRLS.rawQuery(sql, args).use { c ->
                while (c.moveToNext()) {
                    val map = HashMap<String, String>()
                    for (i in 0 until c.columnCount) {
                        map[c.getColumnName(i)] = c.getString(i) ?: ""
                    }
                    list.add(map)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun count(sql: String, args: Array<String>): Int {
        try {
            dataProvider.dbEDUCATEGIRLS.rawQuery(sql, args).use { c ->
                if (c.moveToFirst()) return c.getInt(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    companion object {
        const val CAMERA_REQUEST_CODE = 301
    }
}
