/*
 * Lets the user pick a school in the current village, then shows up to five grouped attendance
 * records for each of three subject tables (Hindi, English, Math), read from tblChildAttendanceGKP
 * for that school. From this screen the user opens child registration, baseline entry, session
 * update or the edit screens. The spinner listener writes the chosen school code, name and level
 * into the Global application object. setLastConductedSessions and checkBLEL then read those same
 * globals to build their queries, so any change to a selection has to go through the listener
 * first. onCreate fills the spinner adapter, attaches the listener and only then sets the
 * remembered selection, so the first table refresh already uses the restored school.
 * SharedPreferences supply an alarm-active flag that blocks some actions, plus fields for a
 * pending learning-video prompt that is shown once and then cleared.
 */
package com.zenmevia.educategirl

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.gkpsessionupdate.GKPSessionTrackerNewEdit
import com.zenmevia.educategirl.gkpsessionupdate.GKPSessionUpdate
import com.zenmevia.educategirl.gkpsessionupdate.GKPSessionUpdateEdit
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew

/**
 * A plain Activity rather than a compat one, so the custom title bar is set through window
 * features. Almost every field is a lateinit view bound in onCreate, so any method that touches
 * them may run only after onCreate has bound them.
 */
class GKP_Activity : Activity() {
    lateinit var tVTitleBarName: TextView
    lateinit var dataProvider: DataProvider
    lateinit var btnChildReg: Button
    lateinit var btnGKPAaklan: Button
    lateinit var btn_close: Button
    /**
     * Reloaded from dataProvider by fillSchool, returnSchool, returnSchoolid and
     * returnSchoolGKPLevel. Spinner position p maps to mtschool[p - 1], because adapter entry 0 is
     * the prompt text rather than a school.
     */
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()
    lateinit var adapter: ArrayAdapter<String>
    /**
     * Set by returnSchool to the schoolCode of the matching school. It stays "" when no school
     * code matches.
     */
    var sSchool: String = ""
    lateinit var spin_school: Spinner
    lateinit var validate: ValidateNew
    lateinit var g: Global
    var lookup = ArrayList<Tbl_mstLookup>()
    /**
     * Read once from preferences in onCreate and not reread while this screen is alive. While it
     * is true, the child registration and baseline buttons stop with a message, and returnSchoolid
     * refuses a switch to a different school.
     */
    var isAlarmActive = false
    private val REQUEST_FINE_LOCATION = 100
    private val REQUEST_BACKGROUND_LOCATION = 101
    lateinit var locationGPS: LocationGPS

    lateinit var sharedPreferences: SharedPreferences

    lateinit var editor: SharedPreferences.Editor

    lateinit var btnSessionUpdate: Button

    /**
     * The table cells form a grid for each subject: five rows with date, session, type and
     * present-count cells. Row n shows the nth entry of that subject's query result.
     */
    lateinit var tvhindidate1: TextView
    lateinit var tvhindidate2: TextView
    lateinit var tvhindidate3: TextView
    lateinit var tvhindidate4: TextView
    lateinit var tvhindidate5: TextView

    lateinit var tvhindisession1: TextView
    lateinit var tvhindisession2: TextView
    lateinit var tvhindisession3: TextView
    lateinit var tvhindisession4: TextView
    lateinit var tvhindisession5: TextView

    lateinit var tvhinditype1: TextView
    lateinit var tvhinditype2: TextView
    lateinit var tvhinditype3: TextView
    lateinit var tvhinditype4: TextView
    lateinit var tvhinditype5: TextView

    lateinit var tvhindipresent1: TextView
    lateinit var tvhindipresent2: TextView
    lateinit var tvhindipresent3: TextView
    lateinit var tvhindipresent4: TextView
    lateinit var tvhindipresent5: TextView

    lateinit var tvmathdate1: TextView
    lateinit var tvmathdate2: TextView
    lateinit var tvmathdate3: TextView
    lateinit var tvmathdate4: TextView
    lateinit var tvmathdate5: TextView

    lateinit var tvmathsession1: TextView
    lateinit var tvmathsession2: TextView
    lateinit var tvmathsession3: TextView
    lateinit var tvmathsession4: TextView
    lateinit var tvmathsession5: TextView

    lateinit var tvmathtype1: TextView
    lateinit var tvmathtype2: TextView
    lateinit var tvmathtype3: TextView
    lateinit var tvmathtype4: TextView
    lateinit var tvmathtype5: TextView

    lateinit var tvmathpresent1: TextView
    lateinit var tvmathpresent2: TextView
    lateinit var tvmathpresent3: TextView
    lateinit var tvmathpresent4: TextView
    lateinit var tvmathpresent5: TextView

    lateinit var tvengdate1: TextView
    lateinit var tvengdate2: TextView
    lateinit var tvengdate3: TextView
    lateinit var tvengdate4: TextView
    lateinit var tvengdate5: TextView

    lateinit var tvengsession1: TextView
    lateinit var tvengsession2: TextView
    lateinit var tvengsession3: TextView
    lateinit var tvengsession4: TextView
    lateinit var tvengsession5: TextView

    lateinit var tvengtype1: TextView
    lateinit var tvengtype2: TextView
    lateinit var tvengtype3: TextView
    lateinit var tvengtype4: TextView
    lateinit var tvengtype5: TextView

    lateinit var tvengpresent1: TextView
    lateinit var tvengpresent2: TextView
    lateinit var tvengpresent3: TextView
    lateinit var tvengpresent4: TextView
    lateinit var tvengpresent5: TextView

    /**
     * Each ST cell holds the raw "SessionType||Session||GKPLevel" string for the row beside it.
     * setDateClickListener splits this string to decide which edit screen to open.
     */
    lateinit var tvhindiST1: TextView
    lateinit var tvhindiST2: TextView
    lateinit var tvhindiST3: TextView
    lateinit var tvhindiST4: TextView
    lateinit var tvhindiST5: TextView

    lateinit var tvEngST1: TextView
    lateinit var tvEngST2: TextView
    lateinit var tvEngST3: TextView
    lateinit var tvEngST4: TextView
    lateinit var tvEngST5: TextView

    lateinit var tvMathST1: TextView
    lateinit var tvMathST2: TextView
    lateinit var tvMathST3: TextView
    lateinit var tvMathST4: TextView
    lateinit var tvMathST5: TextView



    /**
     * onCreate binds every view before attaching listeners and triggering the first refresh,
     * because setLastConductedSessions writes to all sixty table cells and would fail on an
     * unbound lateinit.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title must be requested before setContentView. setFeatureInt can only supply
        // the title layout after the content has been set, which is why these three calls are in
        // this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkp_activity)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE)
        // Also holds the pending learning-video fields that are checked at the end of onCreate.
        isAlarmActive = sharedPreferences.getBoolean(Constant.AlarmActive, false)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.boxofknowledge)
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        g = application as Global
        // The location helper is created here and asked for a last location up front. Each action
        // button later calls getLastLocationNew and continues only when it returns 0.
        locationGPS = LocationGPS(this)
        locationGPS.getLastLocation()

        spin_school = findViewById(R.id.spin_school)
        btnChildReg = findViewById(R.id.btnChildReg)
        btnGKPAaklan = findViewById(R.id.btnGKPAaklan)

        tvhindidate1 = findViewById(R.id.tvhindidate1)
        tvhindidate2 = findViewById(R.id.tvhindidate2)
        tvhindidate3 = findViewById(R.id.tvhindidate3)
        tvhindidate4 = findViewById(R.id.tvhindidate4)
        tvhindidate5 = findViewById(R.id.tvhindidate5)

        tvhindisession1 = findViewById(R.id.tvhindisession1)
        tvhindisession2 = findViewById(R.id.tvhindisession2)
        tvhindisession3 = findViewById(R.id.tvhindisession3)
        tvhindisession4 = findViewById(R.id.tvhindisession4)
        tvhindisession5 = findViewById(R.id.tvhindisession5)

        tvhinditype1 = findViewById(R.id.tvhinditype1)
        tvhinditype2 = findViewById(R.id.tvhinditype2)
        tvhinditype3 = findViewById(R.id.tvhinditype3)
        tvhinditype4 = findViewById(R.id.tvhinditype4)
        tvhinditype5 = findViewById(R.id.tvhinditype5)

        tvhindipresent1 = findViewById(R.id.tvhindipresent1)
        tvhindipresent2 = findViewById(R.id.tvhindipresent2)
        tvhindipresent3 = findViewById(R.id.tvhindipresent3)
        tvhindipresent4 = findViewById(R.id.tvhindipresent4)
        tvhindipresent5 = findViewById(R.id.tvhindipresent5)

        tvmathdate1 = findViewById(R.id.tvmathdate1)
        tvmathdate2 = findViewById(R.id.tvmathdate2)
        tvmathdate3 = findViewById(R.id.tvmathdate3)
        tvmathdate4 = findViewById(R.id.tvmathdate4)
        tvmathdate5 = findViewById(R.id.tvmathdate5)

        tvmathsession1 = findViewById(R.id.tvmathsession1)
        tvmathsession2 = findViewById(R.id.tvmathsession2)
        tvmathsession3 = findViewById(R.id.tvmathsession3)
        tvmathsession4 = findViewById(R.id.tvmathsession4)
        tvmathsession5 = findViewById(R.id.tvmathsession5)

        tvmathtype1 = findViewById(R.id.tvmathtype1)
        tvmathtype2 = findViewById(R.id.tvmathtype2)
        tvmathtype3 = findViewById(R.id.tvmathtype3)
        tvmathtype4 = findViewById(R.id.tvmathtype4)
        tvmathtype5 = findViewById(R.id.tvmathtype5)

        tvmathpresent1 = findViewById(R.id.tvmathpresent1)
        tvmathpresent2 = findViewById(R.id.tvmathpresent2)
        tvmathpresent3 = findViewById(R.id.tvmathpresent3)
        tvmathpresent4 = findViewById(R.id.tvmathpresent4)
        tvmathpresent5 = findViewById(R.id.tvmathpresent5)

        tvengdate1 = findViewById(R.id.tvengdate1)
        tvengdate2 = findViewById(R.id.tvengdate2)
        tvengdate3 = findViewById(R.id.tvengdate3)
        tvengdate4 = findViewById(R.id.tvengdate4)
        tvengdate5 = findViewById(R.id.tvengdate5)

        tvengsession1 = findViewById(R.id.tvengsession1)
        tvengsession2 = findViewById(R.id.tvengsession2)
        tvengsession3 = findViewById(R.id.tvengsession3)
        tvengsession4 = findViewById(R.id.tvengsession4)
        tvengsession5 = findViewById(R.id.tvengsession5)

        tvengtype1 = findViewById(R.id.tvengtype1)
        tvengtype2 = findViewById(R.id.tvengtype2)
        tvengtype3 = findViewById(R.id.tvengtype3)
        tvengtype4 = findViewById(R.id.tvengtype4)
        tvengtype5 = findViewById(R.id.tvengtype5)

        tvengpresent1 = findViewById(R.id.tvengpresent1)
        tvengpresent2 = findViewById(R.id.tvengpresent2)
        tvengpresent3 = findViewById(R.id.tvengpresent3)
        tvengpresent4 = findViewById(R.id.tvengpresent4)
        tvengpresent5 = findViewById(R.id.tvengpresent5)

        tvhindiST1 = findViewById(R.id.tvhindiST1)
        tvhindiST2 = findViewById(R.id.tvhindiST2)
        tvhindiST3 = findViewById(R.id.tvhindiST3)
        tvhindiST4 = findViewById(R.id.tvhindiST4)
        tvhindiST5 = findViewById(R.id.tvhindiST5)

        tvEngST1 = findViewById(R.id.tvEngST1)
        tvEngST2 = findViewById(R.id.tvEngST2)
        tvEngST3 = findViewById(R.id.tvEngST3)
        tvEngST4 = findViewById(R.id.tvEngST4)
        tvEngST5 = findViewById(R.id.tvEngST5)

        tvMathST1 = findViewById(R.id.tvMathST1)
        tvMathST2 = findViewById(R.id.tvMathST2)
        tvMathST3 = findViewById(R.id.tvMathST3)
        tvMathST4 = findViewById(R.id.tvMathST4)
        tvMathST5 = findViewById(R.id.tvMathST5)

        btn_close = findViewById(R.id.btn_close)
        btnSessionUpdate = findViewById(R.id.btnSessionUpdate)


        // Opens the registration image dialog, but only when no alarm is active and a school is
        // selected.
        btnChildReg.setOnClickListener {
            if (isAlarmActive) {
                validate.CustomAlertSaveIntent(this, getString(R.string.closegkpsessionfirst))
                return@setOnClickListener
            }
            // Any return other than 0 ends the click here without a message from this class.
            if (locationGPS.getLastLocationNew() == 0) {
                val icheck = checkValidationContact()
                if (icheck == 1) {
                    showAlertChildRegister()
                } else
                    showAlertContact(icheck)
            }
        }

        // Baseline entry needs a selected school and checkBLEL(1), which only requires registered
        // children. It then counts attendance rows with SessionType > 1 for this school and level.
        // Only a count of 0 opens GKPSessionTrackerNew; once any later session exists, the
        // baseline is closed.
        btnGKPAaklan.setOnClickListener(View.OnClickListener {
            if (isAlarmActive) {
                validate.CustomAlertSaveIntent(this, getString(R.string.closegkpsessionfirst))
                return@OnClickListener
            }
            if (locationGPS.getLastLocationNew() == 0) {
                val icheck = checkValidationContact()
                if (icheck == 1) {
                    val iCheckBLEL = checkBLEL(1)
                    if (iCheckBLEL == 1) {
                        val iCount =
                            dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "'  and SchoolCode='" + g.globalschoolcodeGKP + "' and SessionType>1 and SchoolGKPLevel='" + g.globalsGKPLevelID + "'")
                        if (iCount == 0) {
                            val intent = Intent(this, GKPSessionTrackerNew::class.java)
                            // finish only marks this activity to close, so the startActivity on
                            // the next line still runs. This screen leaves the back stack.
                            finish()
                            startActivity(intent)
                        } else {
                            // The refusal message names the session with SessionID 1 for the
                            // current level and says that the baseline can no longer be updated.
                            val sSessionName =
                                dataProvider.getRecord("select SessionName from MstGKPSessionSequence where SessionID=1 and SchoolGKPLevel='" + g.globalsGKPLevelID + "'")
                            validate.CustomAlertSaveIntent(
                                this,
                                "आप ने $sSessionName कर लिया है,अब आप बेसलाइन अपडेट नहीं कर सकते"
                            )
                        }
                    }
                } else
                    showAlertContact(icheck)
            }
        })

        // Unlike the two buttons above, this one does not check isAlarmActive. It needs a selected
        // school, checkBLEL(2), background location and, from Android S, permission for exact
        // alarms. Each missing permission shows CustomAlertSpinner with a flag whose OK button
        // opens the matching settings page.
        btnSessionUpdate.setOnClickListener {
            if (locationGPS.getLastLocationNew() == 0) {
                val icheck = checkValidationContact()
                if (icheck == 1) {
                    val iCheckBLEL = checkBLEL(2)
                    if (iCheckBLEL == 1) {
                        if (hasBackgroundLocationPermission()) {
                            // canScheduleExactAlarms exists only from API 31 (S), so older devices
                            // go straight to GKPSessionUpdate.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                val intent =
                                    Intent(this, GKPSessionUpdate::class.java)
                                finish()
                                startActivity(intent)
                            } else {
                                val alarmManager =
                                    getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                if (alarmManager.canScheduleExactAlarms()) {
                                    val intent =
                                        Intent(this, GKPSessionUpdate::class.java)
                                    finish()
                                    startActivity(intent)
                                } else {
                                    // Flag 3 makes the dialog's OK button open the system screen
                                    // that grants exact alarms to this package.
                                    CustomAlertSpinner(
                                        "कृपया इस मॉड्यूल पर कार्य करने के लिए अलार्म - 'Alarms and reminders/अलार्म और रिमाइंडर' की अनुमति दें",
                                        3
                                    )
                                }
                            }

                        } else {
                            // Flag 1 makes the OK button open this app's details page in Settings,
                            // where location can be set to allow all the time.
                            CustomAlertSpinner(
                                "कृपया इस मॉड्यूल पर कार्य करने के लिए लोकेशन - 'Allow all the time/हमेशा के लिए अनुमति दें' चुनें",
                                1
                            )
                        }
                    }

                } else
                    showAlertContact(icheck)
            }
        }
        // The close button is the screen's own exit, because onBackPressed does nothing. It
        // replaces this screen with Dashboard.
        btn_close.setOnClickListener {
            val inn = Intent(this, Dashboard::class.java)
            finish()
            startActivity(inn)
        }
        // The adapter must exist before the listener is attached and before setSelection at the
        // end of onCreate.
        fillSchool()
        spin_school.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long
            ) {
                val sgkpLevelID : String

                // The level is read before returnSchoolid runs. If returnSchoolid rejects the
                // change, it resets the spinner to 0, and that later selection clears the globals
                // again through the else branch below.
                if (position > 0) {
                    sgkpLevelID = returnSchoolGKPLevel(spin_school.selectedItemPosition)
                    returnSchoolid(spin_school.selectedItemPosition)
                    g.globalsGKPLevelID = sgkpLevelID
                    // Levels "1", "2" and "3" are accepted without further action. Any other
                    // value, including "" for a school without a level, shows a message that GKP
                    // activity cannot be done at this school and returns the spinner to the
                    // prompt.
                    when (sgkpLevelID) {
                        "1" -> {
                        }
                        "2" -> {
                        }
                        "3" -> {
                        }
                        else -> {
                            CustomAlertSpinner("इस विद्यालय में GKP गतिविधि नहीं की जा सकती.",2)
                            spin_school.setSelection(0)

                        }
                    }
                } else {
                    // With the prompt selected, all three globals are emptied. The queries in
                    // setLastConductedSessions then use empty school and level values, and
                    // checkValidationContact blocks the buttons.
                    g.globalsGKPLevelID = ""
                    g.globalschoolcodeGKP = ""
                    g.globalschoolnameGKP = ""
                }
                // Runs for every selection, including the prompt, so the table always matches the
                // current globals.
                setLastConductedSessions()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }

        }

        // Restores the school held in Global. For example, a stored code that matches mtschool[2]
        // gives position 3, and no match gives 0, the prompt.
        spin_school.setSelection(returnSchool(g.globalschoolcodeGKP))
        clicklistener()
        // A non-empty RelatedSession marks a pending learning-video prompt. learningSectionDialog
        // clears these keys, so the prompt appears only once.
        if(!sharedPreferences.getString(Constant.RelatedSession, "").equals("")) {
            learningSectionDialog()
        }
    }




    /**
     * Returns 1 when a real school is selected and 2 when the prompt is selected. Callers treat 1
     * as a pass and hand any other value to showAlertContact.
     */
    fun checkValidationContact(): Int {
        var icheck = 1
        if (spin_school.selectedItemPosition == 0) {
            icheck = 2
        }
        return icheck
    }

    /**
     * Only code 2 produces a message, asking the user to select a school and moving focus to the
     * spinner. Any other code does nothing.
     */
    fun showAlertContact(icheck: Int) {
        var sMsg = ""
        when (icheck) {
            2 -> {
                sMsg = resources.getString(R.string.selscl)
                CustomAlertSpinner(sMsg,2)
                spin_school.requestFocus()
            }
            else -> {
            }
        }
    }

    /**
     * Builds an array of size + 1 entries with the prompt text at index 0. For example, 3 schools
     * give 4 entries, with mtschool[i] shown at position i + 1, which is the offset every other
     * method undoes with -1.
     */
    fun fillSchool() {

        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        val size1 = mtschool.size
        if (mtschool != null) {
            val strarray = arrayOfNulls<String>(size1 + 1)
            strarray[0] = "GKP विद्यालय चुनें"

            for (i in 0 until mtschool.size) {
                strarray[i + 1] = mtschool[i].name
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, strarray)
            spin_school!!.adapter = adapter

        }
    }


    /**
     * Compares the given id with each schoolCodeId and returns the adapter position (index + 1).
     * If codes repeat, the last match wins. The result is 0 when nothing matches.
     */
    fun returnSchool(id: String): Int {
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        var sSchoolpos = 0
        val size = mtschool.size
        for (i in 0 until size) {
            if (id == mtschool[i].schoolCodeId.toString()) {
                sSchoolpos = i + 1
                sSchool = mtschool[i].schoolCode
            }
        }
        return sSchoolpos
    }

    /**
     * Compares the newly picked schoolCodeId with the code stored under
     * Constant.schoolcodeworkmanager in preferences. A switch to a different school while an alarm
     * is active is refused: the spinner goes back to the prompt and the globals are not updated.
     * Otherwise the new code and name are written to Global. This method never writes to
     * preferences.
     */
    private fun returnSchoolid(mPosition: Int) {
        var sschoolworkmanager: String
        var sschoolname: String

        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        if (mPosition > 0) {
            sschoolworkmanager = mtschool[mPosition - 1].schoolCodeId
            sschoolname = mtschool[mPosition - 1].name

            val oldSchoolCode = sharedPreferences.getString(Constant.schoolcodeworkmanager, "")

            // The check is skipped when no code is stored, so the first pick is always accepted.
            if (oldSchoolCode.toString().isNotEmpty() &&  !oldSchoolCode.equals(sschoolworkmanager)){
                if(isAlarmActive) {
                    CustomAlertSpinner(getString(R.string.closegkpsessionfirst), 2)
                    spin_school.setSelection(0)
                    return
                }
            }
            g.globalschoolcodeGKP = (sschoolworkmanager)
            g.globalschoolnameGKP = sschoolname
        }
    }

    /**
     * Returns "" for the prompt position, and the selection listener treats that value as an
     * unsupported level.
     */
    private fun returnSchoolGKPLevel(mPosition: Int): String {
        var sSchoolLevel = ""
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        if (mPosition > 0) {
            // the school's GKP level is held in the TeacherName column
            sSchoolLevel = mtschool[mPosition - 1].teacherName
        }
        return sSchoolLevel
    }

    /**
     * Fills the three five-row tables from one grouped query per subject for the current village,
     * school and level. Each query groups by AttDate, Session and SessionType, counts rows with
     * Present = 1 as icount, and orders by descending rowid. The queries differ only in the
     * subject filter.
     */
    fun setLastConductedSessions(){
        var sbacthCode = ""
        var sHindiSex = ""
        var sEngSex= ""
        var sMathsex = ""

        sbacthCode = g.globalschoolcodeGKP
        // Hindi uses Subject 1, English 2 and Math 3. The extra 0 in each IN list makes rows with
        // Subject 0 appear in all three tables.
        sHindiSex = "select AttDate,Session,SessionType,GKPLevel,count(case when Present =1 then 1 end) icount from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='${g.getsGlobalVillage()}' and SchoolCode='$sbacthCode' and SchoolGKPLevel='${g.globalsGKPLevelID}' and Subject in (1,0) group by AttDate,Session,SessionType order by rowid desc"

        sEngSex = "select AttDate,Session,SessionType,GKPLevel,count(case when Present =1 then 1 end) icount from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='${g.getsGlobalVillage()}' and SchoolCode='${g.globalschoolcodeGKP}' and SchoolGKPLevel='${g.globalsGKPLevelID}' and Subject in (2,0) group by AttDate,Session,SessionType order by rowid desc"

        sMathsex = "select AttDate,Session,SessionType,GKPLevel,count(case when Present =1 then 1 end) icount from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='${g.getsGlobalVillage()}' and SchoolCode='${g.globalschoolcodeGKP}' and SchoolGKPLevel='${g.globalsGKPLevelID}' and Subject in (3,0) group by AttDate,Session,SessionType order by rowid desc"

        val sdata: ArrayList<HashMap<String, String>> = ArrayList()
        val mdata: ArrayList<HashMap<String, String>> = ArrayList()
        val edata: ArrayList<HashMap<String, String>> = ArrayList()

        sdata.clear()
        mdata.clear()
        edata.clear()
        sdata.addAll(dataProvider.getDynamicVal(sHindiSex))
        edata.addAll(dataProvider.getDynamicVal(sEngSex))
        mdata.addAll(dataProvider.getDynamicVal(sMathsex))

        // Every cell is blanked first, so rows beyond the new result count do not keep old text.
        // For example, if the previous school had 5 groups and the new one has 2, rows 3 to 5 end
        // up empty.
        tvhindidate1.text = ""
        tvhindidate2.text = ""
        tvhindidate3.text = ""
        tvhindidate4.text = ""
        tvhindidate5.text = ""
        tvhindisession1.text = ""
        tvhindisession2.text = ""
        tvhindisession3.text = ""
        tvhindisession4.text = ""
        tvhindisession5.text = ""
        tvhinditype1.text = ""
        tvhinditype2.text = ""
        tvhinditype3.text = ""
        tvhinditype4.text = ""
        tvhinditype5.text = ""
        tvhindipresent1.text = ""
        tvhindipresent2.text = ""
        tvhindipresent3.text = ""
        tvhindipresent4.text = ""
        tvhindipresent5.text = ""

        tvmathdate1.text = ""
        tvmathdate2.text = ""
        tvmathdate3.text = ""
        tvmathdate4.text = ""
        tvmathdate5.text = ""
        tvmathsession1.text = ""
        tvmathsession2.text = ""
        tvmathsession3.text = ""
        tvmathsession4.text = ""
        tvmathsession5.text = ""
        tvmathtype1.text = ""
        tvmathtype2.text = ""
        tvmathtype3.text = ""
        tvmathtype4.text = ""
        tvmathtype5.text = ""
        tvmathpresent1.text = ""
        tvmathpresent2.text = ""
        tvmathpresent3.text = ""
        tvmathpresent4.text = ""
        tvmathpresent5.text = ""

        tvengdate1.text = ""
        tvengdate2.text = ""
        tvengdate3.text = ""
        tvengdate4.text = ""
        tvengdate5.text = ""
        tvengsession1.text = ""
        tvengsession2.text = ""
        tvengsession3.text = ""
        tvengsession4.text = ""
        tvengsession5.text = ""
        tvengtype1.text = ""
        tvengtype2.text = ""
        tvengtype3.text = ""
        tvengtype4.text = ""
        tvengtype5.text = ""
        tvengpresent1.text = ""
        tvengpresent2.text = ""
        tvengpresent3.text = ""
        tvengpresent4.text = ""
        tvengpresent5.text = ""

        tvhindiST1.text = ""
        tvhindiST2.text = ""
        tvhindiST3.text = ""
        tvhindiST4.text = ""
        tvhindiST5.text = ""

        tvEngST1.text = ""
        tvEngST2.text = ""
        tvEngST3.text = ""
        tvEngST4.text = ""
        tvEngST5.text = ""

        tvMathST1.text = ""
        tvMathST2.text = ""
        tvMathST3.text = ""
        tvMathST4.text = ""
        tvMathST5.text = ""

        // Row n is filled only when the list has more than n entries, and entries beyond the fifth
        // are ignored. The type cell is the "SST" lookup description for SessionType followed by
        // the level in brackets. For example, SessionType "2" and GKPLevel "1" give that
        // description plus "(1)".
        if(sdata.size>0) {
            tvhindidate1.text = validate.dayndateConverterWithTime(sdata.get(0)["AttDate"])
            // For example, SessionType "2", Session "5" and GKPLevel "1" are stored as "2||5||1",
            // which the date click handler splits back into three parts.
            tvhindiST1.text =
                sdata.get(0)["SessionType"] + "||" + sdata.get(0)["Session"] + "||" + sdata.get(0)["GKPLevel"]

            // The date cell holds the formatted output of dayndateConverterWithTime, and that
            // formatted text is what the click handler later passes on.
            tvhindisession1.text = sdata.get(0)["Session"]
            tvhinditype1.text = returnSessionType(
                validate.returnintValue(sdata.get(0)["SessionType"]),"SST") + "(" + sdata.get(0)["GKPLevel"] + ")"
            tvhindipresent1.text = sdata.get(0)["icount"]
        }
        if(sdata.size>1) {
            tvhindidate2.text = validate.dayndateConverterWithTime(sdata.get(1)["AttDate"])
            tvhindiST2.text =
                sdata.get(1)["SessionType"] + "||" + sdata.get(1)["Session"] + "||" + sdata.get(1)["GKPLevel"]
            tvhindisession2.text = sdata.get(1)["Session"]
            tvhinditype2.text = returnSessionType(
                validate.returnintValue(sdata.get(1)["SessionType"]),"SST") + "(" + sdata.get(1)["GKPLevel"] + ")"
            tvhindipresent2.text = sdata.get(1)["icount"]
        }
        if(sdata.size>2) {
            tvhindidate3.text = validate.dayndateConverterWithTime(sdata.get(2)["AttDate"])
            tvhindiST3.text =
                sdata.get(2)["SessionType"] + "||" + sdata.get(2)["Session"] + "||" + sdata.get(2)["GKPLevel"]
            tvhindisession3.text = sdata.get(2)["Session"]
            tvhinditype3.text = returnSessionType(
                validate.returnintValue(sdata.get(2)["SessionType"]),"SST") + "(" + sdata.get(2)["GKPLevel"] + ")"
            tvhindipresent3.text = sdata.get(2)["icount"]
        }
        if(sdata.size>3) {
            tvhindidate4.text = validate.dayndateConverterWithTime(sdata.get(3)["AttDate"])
            tvhindiST4.text =
                sdata.get(3)["SessionType"] + "||" + sdata.get(3)["Session"] + "||" + sdata.get(3)["GKPLevel"]
            tvhindisession4.text = sdata.get(3)["Session"]
            tvhinditype4.text = returnSessionType(
                validate.returnintValue(sdata.get(3)["SessionType"]),"SST") + "(" + sdata.get(3)["GKPLevel"] + ")"
            tvhindipresent4.text = sdata.get(3)["icount"]
        }
        if(sdata.size>4) {
            tvhindidate5.text = validate.dayndateConverterWithTime(sdata.get(4)["AttDate"])
            tvhindiST5.text =
                sdata.get(4)["SessionType"] + "||" + sdata.get(4)["Session"] + "||" + sdata.get(4)["GKPLevel"]
            tvhindisession5.text = sdata.get(4)["Session"]
            tvhinditype5.text = returnSessionType(
                validate.returnintValue(sdata.get(4)["SessionType"]),"SST") + "(" + sdata.get(4)["GKPLevel"] + ")"
            tvhindipresent5.text = sdata.get(4)["icount"]
        }


        // The English rows follow the same pattern as the Hindi rows above, using edata and the
        // tvEngST cells.
        if(edata.size>0) {
            tvengdate1.text = validate.dayndateConverterWithTime(edata.get(0)["AttDate"])
            tvEngST1.text =
                edata.get(0)["SessionType"] + "||" + edata.get(0)["Session"] + "||" + edata.get(0)["GKPLevel"]
            tvengsession1.text = edata.get(0)["Session"]
            tvengtype1.text = returnSessionType(
                validate.returnintValue(edata.get(0)["SessionType"]),"SST") + "(" + edata.get(0)["GKPLevel"] + ")"
            tvengpresent1.text = edata.get(0)["icount"]
        }
        if(edata.size>1) {
            tvengdate2.text = validate.dayndateConverterWithTime(edata.get(1)["AttDate"])
            tvEngST2.text =
                edata.get(1)["SessionType"] + "||" + edata.get(1)["Session"] + "||" + edata.get(1)["GKPLevel"]
            tvengsession2.text = edata.get(1)["Session"]
            tvengtype2.text = returnSessionType(
                validate.returnintValue(edata.get(1)["SessionType"]),"SST") + "(" + edata.get(1)["GKPLevel"] + ")"
            tvengpresent2.text = edata.get(1)["icount"]
        }
        if(edata.size>2) {
            tvengdate3.text = validate.dayndateConverterWithTime(edata.get(2)["AttDate"])
            tvEngST3.text =
                edata.get(2)["SessionType"] + "||" + edata.get(2)["Session"] + "||" + edata.get(2)["GKPLevel"]
            tvengsession3.text = edata.get(2)["Session"]
            tvengtype3.text = returnSessionType(
                validate.returnintValue(edata.get(2)["SessionType"]),"SST") + "(" + edata.get(2)["GKPLevel"] + ")"
            tvengpresent3.text = edata.get(2)["icount"]
        }
        if(edata.size>3) {
            tvengdate4.text = validate.dayndateConverterWithTime(edata.get(3)["AttDate"])
            tvEngST4.text =
                edata.get(3)["SessionType"] + "||" + edata.get(3)["Session"] + "||" + edata.get(3)["GKPLevel"]
            tvengsession4.text = edata.get(3)["Session"]
            tvengtype4.text = returnSessionType(
                validate.returnintValue(edata.get(3)["SessionType"]),"SST") + "(" + edata.get(3)["GKPLevel"] + ")"
            tvengpresent4.text = edata.get(3)["icount"]
        }
        if(edata.size>4) {
            tvengdate5.text = validate.dayndateConverterWithTime(edata.get(4)["AttDate"])
            tvEngST5.text =
                edata.get(4)["SessionType"] + "||" + edata.get(4)["Session"] + "||" + edata.get(4)["GKPLevel"]
            tvengsession5.text = edata.get(4)["Session"]
            tvengtype5.text = returnSessionType(
                validate.returnintValue(edata.get(4)["SessionType"]),"SST") + "(" + edata.get(4)["GKPLevel"] + ")"
            tvengpresent5.text = edata.get(4)["icount"]
        }

        // The Math rows follow the same pattern, using mdata and the tvMathST cells.
        if(mdata.size>0) {
            tvmathdate1.text = validate.dayndateConverterWithTime(mdata.get(0)["AttDate"])
            tvMathST1.text =
                mdata.get(0)["SessionType"] + "||" + mdata.get(0)["Session"] + "||" + mdata.get(0)["GKPLevel"]
            tvmathsession1.text = mdata.get(0)["Session"]
            tvmathtype1.text = returnSessionType(
                validate.returnintValue(mdata.get(0)["SessionType"]),"SST") + "(" + mdata.get(0)["GKPLevel"] + ")"
            tvmathpresent1.text = mdata.get(0)["icount"]
        }
        if(mdata.size>1) {
            tvmathdate2.text = validate.dayndateConverterWithTime(mdata.get(1)["AttDate"])
            tvMathST2.text =
                mdata.get(1)["SessionType"] + "||" + mdata.get(1)["Session"] + "||" + mdata.get(1)["GKPLevel"]
            tvmathsession2.text = mdata.get(1)["Session"]
            tvmathtype2.text = returnSessionType(
                validate.returnintValue(mdata.get(1)["SessionType"]),"SST") + "(" + mdata.get(1)["GKPLevel"] + ")"
            tvmathpresent2.text = mdata.get(1)["icount"]
        }
        if(mdata.size>2) {
            tvmathdate3.text = validate.dayndateConverterWithTime(mdata.get(2)["AttDate"])
            tvMathST3.text =
                mdata.get(2)["SessionType"] + "||" + mdata.get(2)["Session"] + "||" + mdata.get(2)["GKPLevel"]
            tvmathsession3.text = mdata.get(2)["Session"]
            tvmathtype3.text = returnSessionType(
                validate.returnintValue(mdata.get(2)["SessionType"]),"SST") + "(" + mdata.get(2)["GKPLevel"] + ")"
            tvmathpresent3.text = mdata.get(2)["icount"]
        }
        if(mdata.size>3) {
            tvmathdate4.text = validate.dayndateConverterWithTime(mdata.get(3)["AttDate"])
            tvMathST4.text =
                mdata.get(3)["SessionType"] + "||" + mdata.get(3)["Session"] + "||" + mdata.get(3)["GKPLevel"]
            tvmathsession4.text = mdata.get(3)["Session"]
            tvmathtype4.text = returnSessionType(
                validate.returnintValue(mdata.get(3)["SessionType"]),"SST") + "(" + mdata.get(3)["GKPLevel"] + ")"
            tvmathpresent4.text = mdata.get(3)["icount"]
        }
        if(mdata.size>4) {
            tvmathdate5.text = validate.dayndateConverterWithTime(mdata.get(4)["AttDate"])
            tvMathST5.text =
                mdata.get(4)["SessionType"] + "||" + mdata.get(4)["Session"] + "||" + mdata.get(4)["GKPLevel"]
            tvmathsession5.text = mdata.get(4)["Session"]
            tvmathtype5.text = returnSessionType(
                validate.returnintValue(mdata.get(4)["SessionType"]),"SST") + "(" + mdata.get(4)["GKPLevel"] + ")"
            tvmathpresent5.text = mdata.get(4)["icount"]
        }

    }

    /**
     * Reloads the lookup list for the given flag and language on every call, which can be up to
     * fifteen times per table refresh. It returns the description of the last entry whose
     * lookupCode equals the given code, or "" when no entry matches.
     */
    fun returnSessionType(mPosition: Int, sflag: String?): String {
        var sdesc = ""
        lookup = dataProvider.getTbl_mstLookup(sflag, g.getiGlobalLangID())
        for (i in lookup.indices) {
            if (mPosition == lookup[i].lookupCode) {
                sdesc = lookup[i].description
            }
        }
        return sdesc
    }

    /**
     * The image dialog cannot be closed by touching outside it. The cross only dismisses it. OK
     * finishes this screen and opens AddGKPChildRegistration.
     */
    @SuppressLint("InflateParams")
    fun showAlertChildRegister() {
        val builder = Dialog(this)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialog_img, null, false)
        builder.setCanceledOnTouchOutside(false)
        builder.setContentView(promptView)
        val window = builder.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imageView = builder.findViewById<ImageView>(R.id.imgAlert)
        val crossbtn = builder.findViewById<ImageView>(R.id.crossBtn)

        imageView.setImageResource(R.drawable.child_register)

        crossbtn.setOnClickListener {
            builder.dismiss()
        }
        val btn_ok = builder.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            val inn = Intent(this, AddGKPChildRegistration::class.java)
            finish()
            startActivity(inn)
            builder.dismiss()
        }
        builder.show()
    }

    /**
     * The dialog ignores both back and outside touches, so it can be left only by its close button
     * or by tapping the link. The message shows the stored session and video name in blue.
     */
    fun learningSectionDialog(){
        val builder = Dialog(this)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.learningdialog, null, false)
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.setContentView(promptView)
        val window = builder.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = builder.findViewById<TextView>(R.id.txt_alert_message)
        val tvLink = builder.findViewById<TextView>(R.id.tvlink)
        val btn_close = builder.findViewById<Button>(R.id.btn_close)

        val sSession = sharedPreferences.getString(Constant.RelatedSession,"")
        sharedPreferences.getString(Constant.Subject,"")
        val sVideoName = sharedPreferences.getString(Constant.VideoName,"")
        val sLink = sharedPreferences.getString(Constant.Link,"")
        val sVideoLink = sharedPreferences.getString(Constant.VideoLink,"")

        txt_alert_message.setText(Html.fromHtml("कृपया <font color='blue'>$sSession</font> के लिए <font color='blue'>$sVideoName</font> का वीडियो नीचे दी गई लिंक पर क्लिक करके देखें"), TextView.BufferType.SPANNABLE)

        tvLink.setText(Html.fromHtml(
            "लिंक : <u><font color='blue'>$sVideoName"
                    + "</font></u>"  ), TextView.BufferType.SPANNABLE)

        // First tries the vnd.youtube URI built from Link. If no activity can handle it, it opens
        // the http watch URL built from the separate VideoLink value.
        tvLink.setOnClickListener {
            builder.dismiss()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$sLink"));
            val intent1 = Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v="+sVideoLink));
            try {
                startActivity(intent);
            } catch (ex: ActivityNotFoundException) {
                // no YouTube app installed, open the video in the browser
                startActivity(intent1);
            }
        }

        btn_close.setOnClickListener {
            builder.dismiss()
        }
        // The keys are cleared before the dialog is shown, so the prompt will not return even if
        // the user leaves without tapping anything. The listeners above use the local copies that
        // were read before the clearing.
        editor = sharedPreferences.edit()
        editor.putString(Constant.RelatedSession,"")
        editor.putString(Constant.Subject,"")
        editor.putString(Constant.VideoName,"")
        editor.putString(Constant.Link,"")
        editor.putString(Constant.VideoLink,"")
        editor.apply()
        builder.show()

    }


    /**
     * A single-message dialog that is cancelled by an outside touch without running the OK action.
     * On OK, flag 1 opens this app's settings details and flag 3 opens the exact-alarm request for
     * this package. Flag 2 or any other value only dismisses the dialog.
     */
    @SuppressLint("InflateParams")
    fun CustomAlertSpinner(msg: String?, flag: Int) {
        val builder3 = Dialog(this)
        builder3.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialog_ok, null, false)

        builder3.setCanceledOnTouchOutside(true)
        builder3.setContentView(promptView)
        val window = builder3.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text = builder3.findViewById<TextView>(R.id.txt_alert_message)
        text.text = msg
        val btn_ok = builder3.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            when (flag) {
                1 -> {
                    val intent1 = Intent()
                    intent1.action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri =
                        Uri.fromParts("package", packageName, null)
                    intent1.data = uri
                    startActivity(intent1)

                }
                // This settings action exists from API 31, and flag 3 is passed only from the
                // branch for S and above.
                3 -> {
                    val intent = Intent()
                    intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    val uri = Uri.parse("package:$packageName")
                    intent.data = uri
                    startActivity(intent)

                }
            }
            builder3.dismiss()
        }
        builder3.show()
    }

    /**
     * Returns 1 to allow the action and 0 after showing a message. Children are counted for the
     * school without a level filter, while baseline rows (SessionType = 1) and later rows
     * (SessionType > 1) are counted for both school and level.
     */
    @SuppressLint("NewApi")
    fun checkBLEL(iFLag : Int): Int {
        var ibaseline=0
        ibaseline = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "'  and SchoolCode='" + g.globalschoolcodeGKP + "' and SessionType=1 and SchoolGKPLevel='" + g.globalsGKPLevelID + "'")
        var ichild = dataProvider.getMaxRecord("select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='${g.getsGlobalVillage()}' and SchoolCode='${g.globalschoolcodeGKP}'")
        var iUpdateChild = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "'  and SchoolCode='" + g.globalschoolcodeGKP + "' and SessionType>1 and SchoolGKPLevel='" + g.globalsGKPLevelID + "'")
        var iCheck =1

         // With no registered children, the action is blocked for both flags, and the message asks
         // the user to register children first.
         if(ichild==0) {
            validate.CustomAlertSaveIntent(
                this@GKP_Activity,
                "कृपया पहले बच्चों का पंजीकरण करें"
            )
            iCheck=0
        }
        else if(iFLag==2 && ichild != ibaseline && iUpdateChild <= 0) {
            validate.CustomAlertSaveIntent(
                this@GKP_Activity,
                "कृपया सभी बच्चों का बेसलाइन अपडेट करेंं"
            )
            iCheck=0
        }

        return iCheck
    }

    /**
     * Pairs each date cell with the ST cell in the same row and a subject id: 1 for Hindi, 2 for
     * English, 3 for Math. The listeners are attached once but read the text at click time, so
     * they follow every refresh.
     */
    fun clicklistener(){
        setDateClickListener(tvhindidate1,1,tvhindiST1)
        setDateClickListener(tvhindidate2,1,tvhindiST2)
        setDateClickListener(tvhindidate3,1,tvhindiST3)
        setDateClickListener(tvhindidate4,1,tvhindiST4)
        setDateClickListener(tvhindidate5,1,tvhindiST5)

        setDateClickListener(tvengdate1,2,tvEngST1)
        setDateClickListener(tvengdate2,2,tvEngST2)
        setDateClickListener(tvengdate3,2,tvEngST3)
        setDateClickListener(tvengdate4,2,tvEngST4)
        setDateClickListener(tvengdate5,2,tvEngST5)

        setDateClickListener(tvmathdate1,3,tvMathST1)
        setDateClickListener(tvmathdate2,3,tvMathST2)
        setDateClickListener(tvmathdate3,3,tvMathST3)
        setDateClickListener(tvmathdate4,3,tvMathST4)
        setDateClickListener(tvmathdate5,3,tvMathST5)
    }

    /**
     * A tap on an empty date cell does nothing. SessionType "1" or "6" opens
     * GKPSessionTrackerNewEdit with the whole details string. Any other type, including "" when
     * the string does not split into exactly three parts, opens GKPSessionUpdateEdit with the
     * subject id. Both screens receive the displayed date text.
     */
    fun setDateClickListener(tvDate: TextView, ids: Int, tvdetails: TextView) {
        tvDate.setOnClickListener {
            val sAttdate = tvDate.text?.toString()
            val sval = tvdetails.text.toString()
            val parts = sval.split("||")
            var sSessionType=""
            if(parts.size==3) {
                sSessionType = parts[0]
            }
            if (!sAttdate.isNullOrEmpty()) {
                if (!(sSessionType.equals("1") || sSessionType.equals("6"))) {
                    val intent = Intent(this, GKPSessionUpdateEdit::class.java)
                    intent.putExtra(Constant.GKPAttDate, sAttdate)
                    intent.putExtra(Constant.GKPSubject, ids)
                    finish()
                    startActivity(intent)
                }
                else {
                    val intent = Intent(this, GKPSessionTrackerNewEdit::class.java)
                    intent.putExtra(Constant.GKPAttDate, sAttdate)
                    intent.putExtra(Constant.GKPDetails, sval)
                    finish()
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * Background location became a separate permission in Android Q, so earlier versions return
     * true. From Q on, the result is true only when ACCESS_BACKGROUND_LOCATION has been granted.
     */
    fun hasBackgroundLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            true
        } else (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The back key does nothing without calling super, so the user leaves only through the close
     * button or one of the navigation actions.
     */
    override fun onBackPressed() {
    }

}
