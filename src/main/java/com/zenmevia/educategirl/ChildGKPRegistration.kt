/*
 * Registers a new child or edits a stored one for the current school, with fields for names,
 * gender, class, category, SR number and registration date. onCreate binds the views, attaches the
 * listeners and fills the spinners. showData then loads any record whose code the Global object
 * holds, and sets iShow to 1 so SR duplicate checks skip that record. Spinner positions become
 * stored codes through returnclassid and returnIDNew, and go back through returnClass and
 * returnpositionNew; this only works because those helpers run the same ordered queries as the
 * fill methods. Save runs validation, then a class-code-7 check, then saveData, which inserts or
 * updates and shows a dialog that returns to the screen chosen by comeFrom.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Most methods below read the lateinit view fields, so none of them may run before onCreate has
 * bound those views with findViewById.
 */
class ChildGKPRegistration : Activity() {
    lateinit var dataProvider: DataProvider
    lateinit var et_childname: EditText
    lateinit var global: Global
    lateinit var tv_registrationdate: TextView
    lateinit var et_fathername: EditText
    lateinit var spin_gender: Spinner
    lateinit var spin_category: Spinner
    lateinit var spin_class: Spinner
    lateinit var etSrnumber: EditText
    lateinit var tvwt: TextView
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    /**
     * Each fill method overwrites this field, so it holds only the adapter of the spinner filled
     * last.
     */
    var adapter: ArrayAdapter<String>? = null
    lateinit var tVTitleBarName: TextView
    var village = ArrayList<mst5Village>()
    /**
     * fillSpinner replaces this list with the entries for its flag. returnIDNew and
     * returnpositionNew load their own copies instead of reading this one.
     */
    var discuss = ArrayList<MSTtopicDiscuss>()
    /**
     * Holds the TeacherContactNo value of the current school. Picking lookup code 7 in the class
     * spinner is allowed only when this equals "1".
     */
    var isValidclass2 = ""

    lateinit var validate: ValidateNew
    /**
     * Holds the launch extras, or null when the activity starts without any. saveData and the
     * comeFrom 2 prefill read it.
     */
    var bundle: Bundle? = null
    /**
     * A value of 0 sends close and save to AddGKPChildRegistration and any other value to
     * GKPListActivity. A value of 2 also prefills and locks the identity fields.
     */
    var comeFrom = 0
    /**
     * Stays 0 while the form is new. showData sets it to 1 when a stored record is found, which
     * makes the duplicate SR query exclude that record's own UniqueChildRCode.
     */
    var iShow = 0
    /**
     * Passed into the insert, and decides which update method saveData calls for an existing
     * record.
     */
    var saveFrom = 0
    lateinit var datepic: Dialog
    lateinit var datetext: DatePicker
    lateinit var locationGPS: LocationGPS
    /**
     * The order of steps matters here. Views are bound before listeners use them, and the spinners
     * are filled before the prefill and showData call setSelection, because those positions refer
     * to the adapters the fill methods build.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature before setContentView. setFeatureInt can then put
        // the custom title layout in place.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkpchildregistration)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider = DataProvider(this)
        global = application as Global
        validate = ValidateNew(this)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.registrationofnewchildren)
        etSrnumber = findViewById(R.id.etSrnumber)
        et_childname = findViewById(R.id.et_childname)
        et_fathername = findViewById(R.id.et_fathername)
        spin_gender = findViewById(R.id.spin_gender)
        spin_category = findViewById(R.id.spin_category)
        spin_class = findViewById(R.id.spin_class)
        tv_registrationdate = findViewById(R.id.tv_registrationdate)
        tvwt = findViewById(R.id.tvwt)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        locationGPS = LocationGPS(this)
        // Requests the last known location at start-up so saveData can later read getLatitude and
        // getLongitude for the stored row.
        locationGPS.getLastLocation()

        bundle = intent.extras
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without these keys behave like
            // comeFrom 0 and saveFrom 0.
            comeFrom = bundle!!.getInt(Constant.comeFrom)
            saveFrom = bundle!!.getInt(Constant.saveFrom)
        }
        // Single-value query whose text the class spinner listener compares with "1".
        isValidclass2 =
            dataProvider.getRecord("Select TeacherContactNo from mstschool where SchoolCode='" + global.getGlobalschoolcodeGKP() + "'")

        // The form starts with the current date text. showData may replace it with the stored
        // date.
        tv_registrationdate.text = validate.getdateCurrent()
        etSrnumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Counts digits across the whole field, not only the change just typed. If more than 9
            // are found, an alert is shown and the field is cleared; clearing fires this listener
            // again with 0 digits, so the alert does not repeat.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var number = 0
                for (c in etSrnumber.text.toString().toCharArray()) {
                    if (Character.isDigit(c)) {
                        number++
                    }
                }
                if (number > 9) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.srnomax9)
                    )
                    etSrnumber.setText("")
                }
            }
        })

        // On losing focus, runs the same SR rules in the same order as validation(), but without
        // the other required-field checks. Each failure shows an alert, and every failure except
        // the empty case also moves focus back to the field.
        etSrnumber.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // The text form of srlength(); its length is the digit count of that number, which
                // the last branch tests.
                val ss = srlength().toString()
                val letters =
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
                var hasLetter = 0
                var i = 0
                // hasLetter becomes 1 if any ASCII letter A–Z or a–z appears. Letters from other
                // scripts are not counted.
                while (i < 52) {
                    if (etSrnumber.text.toString().contains(letters[i].toString())) {
                        hasLetter = 1
                        break
                    }
                    i++
                }
                var hasDigit = 0
                i = 0
                // Each digit 0–9 is tested through the string form of i.
                while (i < 10) {
                    if (etSrnumber.text.toString().contains(i.toString())) {
                        hasDigit = 1
                        break
                    }
                    i++
                }
                val slahs = "-_/"
                var hasSymbol = 0
                i = 0
                // hasSymbol becomes 1 when any of "-", "_" or "/" appears.
                while (i < 3) {
                    if (etSrnumber.text.toString().contains(slahs[i].toString())) {
                        hasSymbol = 1
                        break
                    }
                    i++
                }
                // An SR number made only of zeros is marked with 999
                var count0 = 0
                i = 0
                // Counts '0' characters. "000" gives 3, which equals its length, so count0 becomes
                // 999; "100" gives 2 and stays 2.
                while (i < etSrnumber.text.toString().length) {
                    if ((etSrnumber.text.toString().get(i)
                            .toString() == "0")
                    ) count0++

                    i++
                }
                if ((etSrnumber.text.toString().length > 0) && etSrnumber.text.toString().length == count0
                ) count0 = 999

                var srCount = 0
                // The text is lowercased on both sides, so matching ignores case. Apostrophes are
                // doubled so the text fits inside the SQL literal. Only rows with DeleteFlag=1 in
                // the current school are counted.
                if (iShow == 0) {
                    srCount = dataProvider.getMaxRecord(
                        "Select Count(*) from tblChildRegistrationGKP where lower(SRNumber)='" + etSrnumber.text.toString()
                            .lowercase(Locale.getDefault()).replace("'", "''") + "' and SchoolCode='" + global.getGlobalschoolcodeGKP() + "' and DeleteFlag=1"
                    )
                } else {
                    // While an existing record is being edited, that record is excluded, so
                    // keeping its own SR number is not counted as a duplicate.
                    if (iShow == 1) {
                        srCount = dataProvider.getMaxRecord(
                            "Select Count(*) from tblChildRegistrationGKP where lower(SRNumber)='" + etSrnumber.text.toString()
                                .lowercase(Locale.getDefault()).replace("'", "''") + "' and SchoolCode='" + global.getGlobalschoolcodeGKP() + "' and UniqueChildRCode!='" + global.getUniqueChildRCodeGKP() + "' and DeleteFlag=1"
                        )
                    }
                }
                // An empty field only shows an alert. Unlike the later branches, it does not move
                // focus back to the field.
                if (etSrnumber.text.toString().length == 0) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.selectsrnumber)
                    )
                    return@OnFocusChangeListener
                } else if (etSrnumber.text.toString().length > 0 && count0 == 999) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.validsrno)
                    )
                    etSrnumber.requestFocus()
                    etSrnumber.performClick()
                    return@OnFocusChangeListener
                } else if (etSrnumber.text.toString().length > 0 && ((hasLetter == 1) && (hasDigit == 0) && (hasSymbol == 0) || (hasLetter == 0) && (hasDigit == 0))) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.validsrno)
                    )
                    etSrnumber.requestFocus()
                    etSrnumber.performClick()
                    return@OnFocusChangeListener
                } else if (etSrnumber.text.toString().length > 0 && srCount > 0 && iShow == 0) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.srnoalready)
                    )
                    etSrnumber.requestFocus()
                    etSrnumber.performClick()
                    return@OnFocusChangeListener
                } else if (etSrnumber.text.toString().length > 0 && srCount > 0 && iShow == 1) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.srnoalready)
                    )
                    etSrnumber.requestFocus()
                    etSrnumber.performClick()
                    return@OnFocusChangeListener
                } else if (etSrnumber.text.toString().length > 0 && ss.length > 9) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        resources.getString(R.string.srnomax9)
                    )
                    etSrnumber.requestFocus()
                    etSrnumber.performClick()
                }
            }
        }

        // Tapping the date text opens the date picker dialog built by datapick.
        tv_registrationdate.setOnClickListener { view -> datapick() }

        btn_save.setOnClickListener { view ->
            if (validation() == 0) {
                // Counts live registrations with lookup class 7 in the current village and school.
                val maxRecord = dataProvider.getMaxRecord("select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and SchoolCode='" + global.getGlobalschoolcodeGKP() + "' and Class=7")
                // Counts attendance rows joined to those children on UniqueChildRCode, limited to
                // the 'Endline Session 1' session.
                val maxRecord1 = dataProvider.getMaxRecord("select count(*) from tblChildAttendanceGKP inner join tblChildRegistrationGKP on tblChildAttendanceGKP.UniqueChildRCode=tblChildRegistrationGKP.UniqueChildRCode where tblChildAttendanceGKP.DeleteFlag=1 and tblChildAttendanceGKP.VillageCode='" + global.getsGlobalVillage() + "' and tblChildAttendanceGKP.SchoolCode='" + global.getGlobalschoolcodeGKP() + "' and Session='Endline Session 1' and Class=7")
                // The save is blocked with a fixed message when the two counts are equal and
                // non-zero and the chosen class resolves to code 7; otherwise saveData runs. For
                // example, 12 and 12 blocks the save, while 12 and 11 lets it go ahead.
                if (maxRecord > 0 && maxRecord == maxRecord1 && returnclassid(
                        spin_class.selectedItemPosition,
                        "CL"
                    ) == 7
                ) {
                    validate.CustomAlertSaveIntent(
                        this@ChildGKPRegistration,
                        "आप ने कक्षा 2 के सभी बच्चों  बेसलाइन कर लिया है इसलिए कक्षा 2 में बच्चों का रजिस्ट्रेशन नहीं किया जा सकता।"
                    )
                } else {
                    saveData()
                }

            }
        }

        // Leaves without saving. comeFrom picks the destination, the same way the save dialog's OK
        // button does.
        btn_close.setOnClickListener { view ->
            if (comeFrom == 0) {
                val intent = Intent(this@ChildGKPRegistration, AddGKPChildRegistration::class.java)
                finish()
                startActivity(intent)
            } else {

                val intent = Intent(this@ChildGKPRegistration, GKPListActivity::class.java)

                finish()
                startActivity(intent)
            }
        }
        // Gender uses a fixed array, category uses the flag 39 list and class uses lookup flag
        // "CL". The helper functions below map the chosen positions to the stored values.
        fillGender(spin_gender)
        fillSpinner(spin_category, 39)
        fillCombo(spin_class, "CL")

        spin_class.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is "Select" and is skipped. A class resolving to lookup code 7 is
                    // reset to "Select" unless isValidclass2 is "1". If setSelection(0) fires this
                    // listener again, position 0 fails the first test, so no loop follows.
                    if (position > 0 && isValidclass2 != "1" && returnclassid(
                            position,
                            "CL"
                        ) == 7
                    ) {
                        spin_class.setSelection(0)
                        validate.CustomAlertSaveIntent(
                            this@ChildGKPRegistration,
                            "आप इस विद्यालय में कक्षा 2 में पंजीकरण नहीं कर सकते हैं"
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // When comeFrom is 2, the identity fields are locked and filled from the extras. The class
        // spinner stays editable.
        if (comeFrom == 2) {
            et_childname.isEnabled = false
            et_fathername.isEnabled = false
            spin_gender.isEnabled = false
            etSrnumber.isEnabled = false
            spin_category.isEnabled = false
            if (bundle != null) {
                et_childname.setText(bundle!!.getString(Constant.EnrollChild))
                et_fathername.setText(bundle!!.getString(Constant.EnrollFather))
                // The gender extra, read as an int, is used directly as the spinner position. This
                // matches the fixed order set in fillGender.
                spin_gender.setSelection(
                    validate.returnintValue(
                        bundle!!.getString(
                            Constant.EnrollGender
                        )
                    )
                )
                // The class extra holds a lookup code; returnClass turns it into a spinner
                // position.
                spin_class.setSelection(
                    returnClass(
                        validate.returnintValue(bundle!!.getString(Constant.EnrollClass)),
                        "CL"
                    )
                )
                etSrnumber.setText(bundle!!.getString(Constant.EnrollSR))
                // The category extra holds a topicDIscussIDNew value; returnpositionNew finds its
                // position in the flag 39 list.
                spin_category.setSelection(
                    returnpositionNew(
                        39, validate.returnintValue(
                            bundle!!.getString(Constant.EnrollCat)
                        )
                    )
                )
            }
        }
        // showData runs last, so a stored record with the Global code overwrites what the extras
        // filled in.
        showData()
    }

    // Numeric part of the SR number after its first separator ("-", "_" or "/")
    fun srlength(): Int {
        // srl stays 0 when the text has no separator and is not all digits, or when nothing
        // follows the separator. Separators are tried in the order "-", "_", "/", so "12-3/4"
        // splits on "-": parts[1] is "3/4", the "/" is stripped and "34" remains.
        var srl = 0
        if (etSrnumber.text.toString().contains("-")) {
            // dropLastWhile removes trailing empty parts, so "12-" leaves a single part and srl
            // stays 0.
            val parts = etSrnumber.text.toString().split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts.size > 1) srl = validate.returnintValue(
                parts[1].replace(
                    "([a-zA-Z/_-])".toRegex(),
                    ""
                )
            )
        } else if (etSrnumber.text.toString().contains("_")) {
            val parts =
                etSrnumber.text.toString().split("_".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (parts.size > 1) srl = validate.returnintValue(
                parts[1].replace(
                    "([a-zA-Z/_-])".toRegex(),
                    ""
                )
            )
        } else if (etSrnumber.text.toString().contains("/")) {
            val parts = etSrnumber.text.toString().split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts.size > 1) srl = validate.returnintValue(
                parts[1].replace(
                    "([a-zA-Z/_-])".toRegex(),
                    ""
                )
            )
        } else {
            // A value made only of digits is given a leading "/" so the split yields an empty
            // first part and the whole value lands in parts[1]. For example, "12345" is passed on
            // as "12345".
            if (etSrnumber.text.toString().matches("[0-9]+".toRegex())) {
                val parts =
                    ("/" + etSrnumber.text).split("/".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (parts.size > 1) srl =
                    validate.returnintValue(
                        parts[1].replace(
                            "([a-zA-Z/_-])".toRegex(),
                            ""
                        )
                    )
            }
        }
        return srl
    }

    /**
     * Maps a class spinner position to a lookup code. The query matches fillCombo, so position p
     * reads row p-1. With codes 7, 8, 9 and 10 present, position 1 gives 7 and position 3 gives 9.
     * Position 0 gives 0.
     */
    private fun returnclassid(spinnerpos: Int, s: String): Int {
        val strFamilyDetails =
            "Select * from mstLookup where LookupFlag = '" + s + "' and LookupCode in (7,8,9,10) order by LookupCode"
        val arrFamilyDetail: ArrayList<HashMap<String, String>> =
            dataProvider.getDynamicVal(strFamilyDetails)
        val iSelectedLookup: Int = if (spinnerpos > 0) {
            validate.returnintValue(
                arrFamilyDetail[spinnerpos - 1]["LookupCode"]
            )
        } else {
            0
        }
        return iSelectedLookup
    }

    /**
     * Position p maps to discuss[p-1].topicDIscussIDNew for this flag and the current language, so
     * the list order must match the one fillSpinner used. Any exception is printed and 0 is
     * returned.
     */
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        val discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        var mCurrentSelectedId = 0
        val mCureentSelectedPosition: Int = spin.selectedItemPosition

        if (mCureentSelectedPosition > 0) {
            try {
                mCurrentSelectedId = discuss[mCureentSelectedPosition - 1].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mCurrentSelectedId
    }

    /**
     * Shows an alert and returns 1 at the first failing rule, or returns 0 when every rule passes;
     * btn_save saves only on 0. The checks run in this order: date, child name, father name,
     * gender, class, then the SR checks for empty, all zeros, pattern, duplicates and length, and
     * finally category.
     */
    fun validation(): Int {
        var count0 = 0
        val ss = srlength().toString()
        val letters =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        var hasLetter = 0
        var i = 0
        while (i < 52) {
            if (etSrnumber.text.toString().contains(letters[i].toString())) {
                hasLetter = 1
                break
            }
            i++
        }
        var hasDigit = 0
        i = 0
        while (i < 10) {
            if (etSrnumber.text.toString().contains(i.toString())) {
                hasDigit = 1
                break
            }
            i++
        }
        val slahs = "-_/"
        var hasSymbol = 0
        i = 0
        while (i < 3) {
            if (etSrnumber.text.toString().contains(slahs[i].toString())) {
                hasSymbol = 1
                break
            }
            i++
        }
        // An SR number made only of zeros is marked with 999
        i = 0
        while (i < etSrnumber.text.toString().length) {
            if (etSrnumber.text.toString()[i].toString() == "0") count0++
            i++
        }
        if (etSrnumber.text.toString().length > 0 && etSrnumber.text.toString().length == count0) count0 =
            999
        // The duplicate count is queried before any check runs, even when an earlier rule then
        // fails.
        var srCount = 0
        if (this.iShow == 0) {
            srCount = dataProvider.getMaxRecord(
                "Select Count(*) from tblChildRegistrationGKP where lower(SRNumber)='" + etSrnumber.text.toString()
                    .lowercase(Locale.getDefault()).replace("'", "''") + "' and SchoolCode='" + global.getGlobalschoolcodeGKP() + "' and DeleteFlag=1"
            )
        } else if (this.iShow == 1) {
            srCount = dataProvider.getMaxRecord(
                "Select Count(*) from tblChildRegistrationGKP where lower(SRNumber)='" + etSrnumber.text.toString()
                    .lowercase(Locale.getDefault()).replace("'", "''") + "' and SchoolCode='" + global.getGlobalschoolcodeGKP() + "' and UniqueChildRCode!='" + global.getUniqueChildRCodeGKP() + "' and DeleteFlag=1"
            )
        }
        if (tv_registrationdate.text.toString().length == 0) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.selectregistrationdate)
            )
            return 1
        } else if (et_childname.text.toString().trim { it <= ' ' }
                .isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.enterchildname)
            )
            return 1
        } else if (et_fathername.text.toString().trim { it <= ' ' }
                .isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.enterfathersname)
            )
            return 1
        } else if (spin_gender.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.selectgender)
            )
            return 1
        } else if (spin_class.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.selectclass1)
            )
            return 1
        } else if (etSrnumber.text.toString().trim { it <= ' ' }
                .isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.entersrnumber)
            )
            return 1
        } else if (etSrnumber.text.toString().length > 0 && count0 == 999) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                resources.getString(R.string.validsrno)
            )
            return 1
        } else if (etSrnumber.text.toString().length > 0 && ((hasLetter == 1) && (hasDigit == 0) && (hasSymbol == 0) || (hasLetter == 0) && (hasDigit == 0))) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                resources.getString(R.string.validsrno)
            )
            return 1
        } else if (etSrnumber.text.toString().length > 0 && srCount > 0 && this.iShow == 0) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                resources.getString(R.string.srnoalready)
            )
            return 1
        } else if (etSrnumber.text.toString().length > 0 && srCount > 0 && this.iShow == 1) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                resources.getString(R.string.srnoalready)
            )
            return 1
        } else if (etSrnumber.text.toString().length > 0 && ss.length > 9) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                resources.getString(R.string.srnomax9)
            )
            return 1
        } else if (spin_category.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(
                this@ChildGKPRegistration,
                getString(R.string.selectcategory_)
            )
            return 1
        } else {
            return 0
        }
    }

    fun saveData() {
        // Bundle.getString returns null when the EnrollUID key is absent. When there is no bundle
        // at all, an empty string is used instead.
        val myuuid: String?
        if (bundle != null) myuuid =
            bundle!!.getString(Constant.EnrollUID) else myuuid = ""
        // A null or empty code in Global means a new record. A fresh code from validate.random()
        // is stored in Global before the insert.
        if (global.getUniqueChildRCodeGKP() == null || global.getUniqueChildRCodeGKP().length == 0) {
            val uniquecode = validate.random()
            global.setUniqueChildRCodeGKP(uniquecode)
            // Gender is stored as its spinner position, class as a lookup code and category as a
            // topicDIscussIDNew value. showData turns each one back into a position.
            dataProvider.saveChildRegistrationGKP(
                uniquecode, global.getsGlobalVillage(),
                global.getGlobalschoolcodeGKP(), validate.dayndateConverterWithTime(
                    tv_registrationdate.text
                        .toString()
                ), et_childname.text.toString().trim { it <= ' ' },
                et_fathername.text.toString().trim { it <= ' ' },
                spin_gender.selectedItemPosition, returnclassid(
                    spin_class.selectedItemPosition,
                    "CL"
                ), etSrnumber.text.toString(),
                returnIDNew(
                    spin_category,
                    39
                ), validate.getdate(), global.getSglobalUser(),
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                myuuid,
                saveFrom
            )
            // Each save path ends with CustomAlertSave, whose OK button leaves this screen.
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        } else {
            // For an existing record, saveFrom 0 calls updateChildRegistrationGKPNew and any other
            // value calls updateChildRegistrationGKP. Both get the same arguments, and neither
            // gets myuuid or saveFrom.
            if (saveFrom == 0) {
                dataProvider.updateChildRegistrationGKPNew(
                    global.getUniqueChildRCodeGKP(),
                    validate.dayndateConverterWithTime(
                        tv_registrationdate.text
                            .toString()
                    ),
                    et_childname.text.toString().trim { it <= ' ' },
                    et_fathername.text.toString().trim { it <= ' ' },
                    spin_gender.selectedItemPosition, returnclassid(
                        spin_class.selectedItemPosition,
                        "CL"
                    ), etSrnumber.text.toString(),
                    returnIDNew(
                        spin_category,
                        39
                    ), validate.getdate(), global.getSglobalUser(),
                    locationGPS.getLatitude(),
                    locationGPS.getLongitude()
                )
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
            } else {
                dataProvider.updateChildRegistrationGKP(
                    global.getUniqueChildRCodeGKP(),
                    validate.dayndateConverterWithTime(
                        tv_registrationdate.text
                            .toString()
                    ),
                    et_childname.text.toString().trim { it <= ' ' },
                    et_fathername.text.toString().trim { it <= ' ' },
                    spin_gender.selectedItemPosition, returnclassid(
                        spin_class.selectedItemPosition,
                        "CL"
                    ), etSrnumber.text.toString(),
                    returnIDNew(
                        spin_category,
                        39
                    ), validate.getdate(), global.getSglobalUser(),
                    locationGPS.getLatitude(),
                    locationGPS.getLongitude()
                )
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
            }

        }
    }

    /**
     * Loads the live record for the code held in Global. If no row comes back, the form stays as
     * built for a new entry and iShow stays 0.
     */
    fun showData() {
        val str =
            "select * from tblChildRegistrationGKP where UniqueChildRCode='" + global.getUniqueChildRCodeGKP() + "' and DeleteFlag=1"
        val arrAshaDtsl = dataProvider.getDynamicVal(str)

        if (arrAshaDtsl != null && arrAshaDtsl.size > 0) {
            // Identity fields are locked unless NewRecord is "1".
            if (arrAshaDtsl[0]["NewRecord"] != "1") {
                et_childname.isEnabled = false
                et_fathername.isEnabled = false
                spin_gender.isEnabled = false
                etSrnumber.isEnabled = false
                spin_category.isEnabled = false
            }

            // Sets iShow so later SR duplicate checks exclude this record.
            this.iShow = 1
            // The stored registration date is shown only when NewRecord is not "0"; otherwise the
            // current date set in onCreate remains.
            if (arrAshaDtsl[0]["NewRecord"] != "0") {
                tv_registrationdate.text =
                    validate.dayndateConverterWithTime(arrAshaDtsl[0]["Registrationdate"])
            }
            et_childname.setText(arrAshaDtsl[0]["ChildName"])
            et_fathername.setText(arrAshaDtsl[0]["FatherName"])
            spin_gender.setSelection(validate.returnintValue(arrAshaDtsl[0]["Gender"]))
            etSrnumber.setText(arrAshaDtsl[0]["SRNumber"])
            spin_category.setSelection(
                returnpositionNew(
                    39, validate.returnintValue(
                        arrAshaDtsl[0]["Category"]
                    )
                )
            )
            spin_class.setSelection(
                returnClass(
                    validate.returnintValue(arrAshaDtsl[0]["Class"]),
                    "CL"
                )
            )
            // The save button and tvwt are hidden when Is_Edited is 1 and NewRecord is not "0".
            if (validate.returnintValue(arrAshaDtsl[0]["Is_Edited"]) == 1 && arrAshaDtsl[0]["NewRecord"] != "0") {
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
            // Any attendance row for this child also hides the save button and tvwt, whatever the
            // flags say.
            if (dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKP where UniqueChildRCode='"+arrAshaDtsl[0]["UniqueChildRCode"]+"'")>0){

                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
        }
    }

    /**
     * Searches the flag 70, language 1 rows for campid, matches subcampid against TopicDIscussID
     * as strings, and returns that row's TopicDiscussName, or "" when none matches.
     */
    fun returnSubcampName(campid: String, subcampid: String): String {
        val strFamilyDetails =
            "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=" + campid
        val arrFamilyDetail: ArrayList<HashMap<String, String>> =
            dataProvider.getDynamicVal(strFamilyDetails)
        var iSelectedLookup = ""
        for (i in arrFamilyDetail.indices) {
            if (subcampid == arrFamilyDetail[i]["TopicDIscussID"]) {
                iSelectedLookup = arrFamilyDetail[i]["TopicDiscussName"].toString()
                break
            }
        }
        return iSelectedLookup
    }

    /**
     * Reverses returnclassid. With rows 7, 8, 9 and 10, code 9 is at index 2 and gives position 3;
     * no match gives 0, which is "Select". The loop has no break, so the last matching row wins.
     */
    fun returnClass(c: Int, s: String): Int {
        val strFamilyDetails =
            "Select * from mstLookup where LookupFlag = '" + s + "' and LookupCode in (7,8,9,10) order by LookupCode"
        val arrFamilyDetail: ArrayList<HashMap<String, String>> =
            dataProvider.getDynamicVal(strFamilyDetails)
        var iSelectedLookup = 0
        for (i in arrFamilyDetail.indices) {
            if (c.toString() == arrFamilyDetail[i]["LookupCode"].toString()) {
                iSelectedLookup = i + 1
            }
        }
        return iSelectedLookup
    }

    /**
     * Reverses returnIDNew: returns the 1-based position of the entry whose topicDIscussIDNew
     * equals iSelected, or 0 when none matches.
     */
    fun returnpositionNew(flag: Int, iSelected: Int): Int {
        val discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)

        var iSelectedLookup = 0
        for (i in discuss.indices) {
            if (iSelected == discuss[i].topicDIscussIDNew) {
                iSelectedLookup = i + 1
            }
        }
        return iSelectedLookup
    }

    /**
     * Counts whole years by taking the year difference and subtracting one when the later date's
     * month and day fall before the earlier date's. From 15 Aug of year Y, 14 Aug of Y+10 gives
     * 10-1=9, and 15 Aug gives 10.
     */
    fun getDiffYears(first: Date, last: Date): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        if (a[Calendar.MONTH] > b[Calendar.MONTH] ||
            a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]
        ) {
            diff--
        }
        return diff
    }

    /**
     * Returns a Locale.US Calendar, in the default time zone, set to the given instant.
     */
    fun getCalendar(date: Date): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }


    fun datapick() {
        val configuration = Configuration()
        @Suppress("DEPRECATION") baseContext.resources.updateConfiguration(
            configuration,
            @Suppress("DEPRECATION") baseContext.resources.displayMetrics
        )
        // The dialog cannot be cancelled by touch or the back key, so only its own buttons close
        // it.
        datepic = Dialog(this, R.style.datepicker)
        datepic.setCanceledOnTouchOutside(false)
        datepic.setCancelable(false)
        val window: Window? = datepic.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepickernew)
        val set = datepic.findViewById<View>(R.id.set) as Button
        val cancle = datepic.findViewById<View>(R.id.cancle) as Button
        val clear = datepic.findViewById<View>(R.id.clear) as Button

        val tvheading = datepic.findViewById<View>(R.id.tvheading) as Button

        tvheading.text = getString(R.string.registrationdate)

        // Clear and cancel both empty the date text, so validation rejects a save until a new date
        // is set.
        clear.setOnClickListener {
            tv_registrationdate.text = ""
            datepic.dismiss()
        }
        cancle.setOnClickListener {
            tv_registrationdate.text = ""
            datepic.dismiss()
        }
        datetext = datepic.findViewById<View>(R.id.idfordate) as DatePicker
        // Stops the picker from offering any day after the current moment.
        datetext.maxDate = System.currentTimeMillis()
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal = Calendar.getInstance(Locale.US)
        // The picker starts from the field's dd-MM-yyyy text, or today's date when the field is
        // empty. If parsing fails, cal stays at the current time.
        try {
            cal.time = sdf.parse(
                if (tv_registrationdate != null && tv_registrationdate.text != "" && tv_registrationdate.text.toString().length > 0) tv_registrationdate.text
                    .toString() else validate.getdateCurrent()
            )
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val date = cal[Calendar.DAY_OF_MONTH]
        datetext.init(year, month, date, null)
        set.setOnClickListener {
            // DatePicker months are 0-based, so months[month] gives a two-digit 1-based month, and
            // days 1–9 get a leading zero. Day 5 with month index 2 gives "05-03-" followed by the
            // year.
            val months =
                arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val datetext1 = when (datetext.dayOfMonth) {
                1 -> "0" + datetext.dayOfMonth
                2 -> "0" + datetext.dayOfMonth
                3 -> "0" + datetext.dayOfMonth
                4 -> "0" + datetext.dayOfMonth
                5 -> "0" + datetext.dayOfMonth
                6 -> "0" + datetext.dayOfMonth
                7 -> "0" + datetext.dayOfMonth
                8 -> "0" + datetext.dayOfMonth
                9 -> "0" + datetext.dayOfMonth
                else -> {
                    datetext.dayOfMonth.toString()
                }
            }
            var checkdate = datetext1+ "-"+ months[datetext.month]+ "-"+ datetext.year
            // When CheckDates returns false, the future-date message is shown. When it returns
            // true, a DaybetweenDatesNew result above 20 is rejected and the dialog stays open;
            // any other result sets the text and closes the dialog.
            if ((validate.CheckDates(checkdate, validate.getdateCurrent()))
            ) {
                if((validate.DaybetweenDatesNew(checkdate)>20)){
                    validate.CustomAlertSaveIntent(this@ChildGKPRegistration,
                        "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                }else {
                    tv_registrationdate.text = checkdate
                    datepic.dismiss()
                }

            } else {
                validate.CustomAlertSaveIntent(
                    this@ChildGKPRegistration,
                    getString(R.string.nofuturedate)
                )
            }
        }
        datepic.show()
    }

    /**
     * Positions are 0 for "Select", then 1 and 2. saveData stores the chosen position, and
     * showData selects it back directly.
     */
    fun fillGender(combospinner: Spinner) {
        try {
            val gender = arrayOf(
                "Select",
                "पुरुष",
                "महिला"
            )
            adapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_checked, gender)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillyesno(combospinner: Spinner) {
        try {
            val yesno = arrayOf(
                "Select",
                "हाँ",
                "नही"
            )
            adapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_checked, yesno)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "Select" goes at position 0 and entry i at position i+1. returnIDNew and returnpositionNew
     * undo this offset of one.
     */
    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), iFlag)
        val count = discuss.size
        if (discuss != null) {
            val spinnerarray = arrayOfNulls<String>(count + 1)
            var i = 0
            spinnerarray[i] = "Select"
            val l = discuss.size
            while (i < l) {
                spinnerarray[i + 1] = discuss[i].topicDiscussName
                i++
            }

            adapter = ArrayAdapter(this, R.layout.customspinner, spinnerarray)
            combospinner.adapter = adapter
        }
    }

    /**
     * Uses the same ordered query as returnclassid and returnClass, showing each row's
     * Description. Row i appears at position i+1.
     */
    fun fillCombo(combospinner: Spinner, s: String) {
        val strFamilyDetails =
            "Select * from mstLookup where LookupFlag = '" + s + "' and LookupCode in (7,8,9,10) order by LookupCode"
        val arrFamilyDetail = dataProvider.getDynamicVal(strFamilyDetails)
        val count = arrFamilyDetail.size
        if (arrFamilyDetail != null) {
            val spinnerarray = arrayOfNulls<String>(count + 1)
            var i = 0
            spinnerarray[i] = "Select"
            val l = arrFamilyDetail.size
            while (i < l) {
                spinnerarray[i + 1] = arrFamilyDetail[i]["Description"]
                i++
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, spinnerarray)
            combospinner.adapter = adapter
        }
    }

    /**
     * The dialog cannot be cancelled. OK dismisses it, then finishes this activity and opens the
     * screen chosen by comeFrom, the same as the close button.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tv.text = msg
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok)
        btnOk.setOnClickListener {
            dialog.dismiss()
            if (comeFrom == 0) {
                val intent =
                    Intent(this@ChildGKPRegistration, AddGKPChildRegistration::class.java)
                finish()
                startActivity(intent)
            } else {

                val intent = Intent(this@ChildGKPRegistration, GKPListActivity::class.java)
                finish()
                startActivity(intent)
            }
        }
        dialog.show()
    }

    /**
     * super is not called, so the back key does nothing. The screen is closed through its own
     * close button or the save dialog.
     */
    override fun onBackPressed() {
        // Nothing to do
    }
}
