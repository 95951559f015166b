/*
 * Provides the screen for registering a new Gyanodaya child or editing one already saved, using
 * the local database through DataProvider. onCreate binds the views and fills the gender, category
 * and class spinners. showData then looks up the record whose code is held in Global; if it finds
 * one, it sets iShow to 1 (edit mode) and preloads the form. The SR number is checked while it is
 * typed, when it loses focus, and again in validation(), which gates saveData. saveData updates
 * the existing row, or generates a new unique code, stores it in Global and inserts a row. A
 * blocking dialog then returns to AddGyanodayaChildRegistration. Spinner positions are mapped to
 * stored codes by re-running the queries that filled the spinners, so those lists must keep the
 * same order.
 */
package com.zenmevia.educategirl.gyanodaya

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Every view and helper field is nullable and assigned in onCreate, and the methods dereference
 * them with !!, so no method here may run before onCreate has bound the layout.
 */
class ChildGyanodayaRegistration : Activity() {

    var dataProvider: DataProvider? = null
    /**
     * Mode flag: 0 while entering a new child, set to 1 by showData when a saved record is loaded.
     * The duplicate SR number query and its matching error branches depend on it.
     */
    var iShow: Int = 0
    /**
     * Every spinner fill method writes to this field, so it only refers to the adapter built last;
     * each spinner keeps its own adapter reference.
     */
    var adapter: ArrayAdapter<String>? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    var spin_gender: Spinner? = null
    var spin_category: Spinner? = null
    var spin_class: Spinner? = null
    var tv_registrationdate: TextView? = null
    var tvwt: TextView? = null
    /**
     * A new dialog is built on each datapick call; datetext is the DatePicker inside it and is
     * read by the submit handler.
     */
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    lateinit var global: Global
    var et_childname: EditText? = null
    var et_fathername: EditText? = null
    var etSrnumber: EditText? = null
    var village: ArrayList<mst5Village> = ArrayList()
    /**
     * Filled by fillSpinner with the category list; index i here is spinner position i + 1,
     * because position 0 holds the "Select" entry.
     */
    var discuss: ArrayList<MSTtopicDiscuss> = java.util.ArrayList()
    var validate: ValidateNew? = null //variable for validate class
    var isValidclass2: String = ""

    var tVTitleBarName: TextView? = null
    var locationGPS: LocationGPS? = null
    /** Called when the activity is first created.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_gyanodaya_childregistration)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        // DataProvider, Global and ValidateNew must exist before anything below, because the SR
        // number query, the default date and every listener use them.
        dataProvider = DataProvider(this@ChildGyanodayaRegistration)
        global = getApplication() as Global
        validate = ValidateNew(this@ChildGyanodayaRegistration)

        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName!!.visibility= View.VISIBLE
        tVTitleBarName!!.text=resources.getString(R.string.registrationofnewchildren)


        etSrnumber = findViewById(R.id.etSrnumber)
        et_childname = findViewById(R.id.et_childname)
        et_fathername = findViewById<EditText>(R.id.et_fathername)
        spin_gender = findViewById(R.id.spin_gender)
        spin_category = findViewById(R.id.spin_category)
        spin_class = findViewById(R.id.spin_class)
        tv_registrationdate = findViewById(R.id.tv_registrationdate)
        tvwt = findViewById(R.id.tvwt)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)

        // The last location is requested at screen start, so that saveData can read latitude and
        // longitude from this same instance when the user saves.
        locationGPS = LocationGPS(this@ChildGyanodayaRegistration)
        locationGPS!!.getLastLocation()

        isValidclass2 = dataProvider!!.getRecord("Select TeacherContactNo from mstschool where SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'")

        // A new registration starts on the date returned by getdateCurrent; showData overwrites it
        // when an existing record is loaded.
        tv_registrationdate!!.setText(validate!!.getdateCurrent())


        // Live guard on the SR number. It counts digit characters over the whole text, so letters
        // and separators do not count toward the limit.
        etSrnumber!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val counti: Int = etSrnumber!!.text.toString().toCharArray().count { it.isDigit() }

                // More than nine digits clears the field after the alert; for example,
                // "AB-1234567890" holds ten digits and is wiped. The empty text then fires this
                // callback again with zero digits, so there is no loop.
                if (counti > 9) {

                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.srnomax9))
                    etSrnumber!!.setText("")

                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // When the SR field loses focus, the same checks that validation() performs run here, so
        // the user sees an error at once. Only the first failing rule is reported, and nothing is
        // returned or blocked.
        etSrnumber!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasfocus ->
            if (!hasfocus) {
                // srlength extracts the number after the first separator, and the decimal length
                // of that number is compared with 9 further down.
                val count = srlength().toString()
                var alpha = 0
                var digit = 0
                var spchar = 0
                val iTotalRecord: Int
                val letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

                // alpha, digit and spchar become 1 when the text holds at least one letter, one
                // digit, or one of the separators "-", "_" and "/", respectively.
                for (i in letter.indices) {
                    val chr: Char = letter.get(i)
                    if (etSrnumber!!.text.toString().contains(chr.toString())) {
                        alpha = 1
                        break
                    }
                }

                val allNumbers = "0123456789"
                for (i in allNumbers.indices) {
                    val number: Char = allNumbers.get(i)

                    if (etSrnumber!!.text.toString().contains(number.toString())) {
                        digit = 1
                        break
                    }
                }

                val spclchr = "-_/"
                for (i in spclchr.indices) {
                    val spchr: Char = spclchr.get(i)

                    if (etSrnumber!!.text.toString().contains(spchr.toString())) {
                        spchar = 1
                        break
                    }
                }
                var numberofzero = 0
                // Counts zero characters. If every character is a zero, for example "000",
                // numberofzero is set to the sentinel 999 so that the all-zero branch below
                // rejects the value.
                for (i in 0 until etSrnumber!!.text.toString().length) {
                    val srNo: Char = etSrnumber!!.text.toString().get(i)

                    if (srNo.toString() == "0") {
                        numberofzero += 1
                    }

                }
                if (etSrnumber!!.text.toString().length > 0 && etSrnumber!!.text.toString().length == numberofzero) {
                    numberofzero = 999
                }
                // The duplicate count is limited to the current school and to rows with
                // DeleteFlag=1. Both sides are compared in lowercase, so "ab-12" and "AB-12"
                // collide, and sqlEscapeString wraps the typed text as a quoted SQL literal. In
                // edit mode, the record being edited is excluded by its UniqueChildRCode so that
                // it does not count against itself.
                when (iShow) {
                    0 -> {
                        iTotalRecord = dataProvider!!.getMaxRecord("Select Count(*) from tblChildRegistrationGyanodaya where lower(SRNumber)=" + DatabaseUtils.sqlEscapeString(etSrnumber!!.text.toString().lowercase(Locale.getDefault())) + " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "' and DeleteFlag=1")

                    }
                    1 -> {
                        iTotalRecord = dataProvider!!.getMaxRecord("Select Count(*) from tblChildRegistrationGyanodaya where lower(SRNumber)=" + DatabaseUtils.sqlEscapeString(etSrnumber!!.text.toString().lowercase(Locale.getDefault())) + " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "' and UniqueChildRCode!='" + global.getUniqueChildRCodeGyanodya() + "' and DeleteFlag=1")

                    }
                    else -> iTotalRecord = 0
                }

                if (etSrnumber!!.text.toString().length == 0) {

                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.selectsrnumber))

                } else if (etSrnumber!!.text.toString().length > 0 && numberofzero == 999
                ) {
                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.validsrno))
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                } else if (etSrnumber!!.text.toString().length > 0 && (alpha == 1 && digit == 0 && spchar == 0 || alpha == 0 && digit == 0)) {


                    // This branch rejects text that has letters but neither digits nor separators,
                    // such as "ABC", and text with no letters and no digits, such as "--". A value
                    // like "12/AB" passes both tests.
                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.validsrno))
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                } else if (etSrnumber!!.text.toString().length > 0 && iTotalRecord > 0 && iShow == 0) {
                    // Both duplicate branches show the same message; they differ only in which
                    // iShow query produced iTotalRecord.
                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.srnoalready))

                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                }
                else if (etSrnumber!!.text.toString().length > 0 && iTotalRecord > 0 && iShow == 1) {
                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.srnoalready))
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                } else if (etSrnumber!!.text.toString().length > 0 && count.length > 9) {
                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, resources.getString(R.string.srnomax9))

                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()

                }


            }
        }

        // Tapping the date text opens the picker; dates are chosen there rather than typed.
        tv_registrationdate!!.setOnClickListener {

            datapick()

        }
        // validation() returns 0 only when every check passes and shows its own alert otherwise,
        // so nothing more is needed here on failure.
        btn_save!!.setOnClickListener {

            if (validation() == 0) {
                saveData()
            }

        }

        // Leaves without saving and reopens AddGyanodayaChildRegistration; finish is called first,
        // so this screen does not stay behind the new one.
        btn_close!!.setOnClickListener {
            val intent = Intent(this@ChildGyanodayaRegistration, AddGyanodayaChildRegistration::class.java)
            finish()
            startActivity(intent)
        }
        // The spinners are filled before showData runs, because showData sets positions that index
        // into these adapters.
        fillGender(spin_gender!!)
        fillSpinner(spin_category!!, 39)
        fillCombo(spin_class!!, "CL")
        spin_class!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        showData()
    }

    /**
     * Maps a class spinner position to its LookupCode by re-running the query fillCombo used, so
     * row p-1 matches position p. Position 0 ("Select") gives 0. With rows coded 8, 9 and 10,
     * position 2 gives 9.
     */
    private fun returnclassid(selectedItemPosition: Int, flag: String): Int {
        val sqldist = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (8,9,10) order by LookupCode"
        var cursor: ArrayList<HashMap<String, String>> = arrayListOf()

        cursor = dataProvider!!.getDynamicVal(sqldist)

        return if (selectedItemPosition > 0) {
            validate!!.returnintValue(cursor[selectedItemPosition - 1]["LookupCode"]!!)
        } else {
            0
        }
    }

    /**
     * Maps a category spinner position to the ID from getTopicDIscussIDNew. It uses the same flag
     * and language list that fillSpinner built. Position 0, or any exception, gives 0.
     */
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        var iPos = 0
        val arrayList = ArrayList<Spanned>()
        val topicDiscusses: java.util.ArrayList<MSTtopicDiscuss> = dataProvider!!.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)

        val iSelectedID = spin.selectedItemPosition
        try {
            if (iSelectedID > 0) {
                iPos = topicDiscusses[iSelectedID - 1].getTopicDIscussIDNew()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return iPos
    }

    /**
     * Runs the form checks in a fixed order. It returns 1 with an alert for the first failure, or
     * 0 when all checks pass, and saveData is only called on 0. The SR number checks repeat the
     * focus listener's logic.
     */
    fun validation(): Int {
        var bReturnValue: Int
        var alpha = 0
        var digit = 0
        var spchar = 0

        val letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val count = srlength().toString()
        for (i in letter.indices) {
            val chr: Char = letter.get(i)
            if (etSrnumber!!.text.toString().contains(chr.toString())) {
                alpha = 1
                break
            }
        }
        val allnumbers = "0123456789"
        for (i in allnumbers.indices) {
            val number: Char = allnumbers.get(i)
            if (etSrnumber!!.text.toString().contains(number.toString())) {
                digit = 1
                break
            }
        }

        val spclchr = "-_/"
        for (i in spclchr.indices) {
            val spchr: Char = spclchr.get(i)

            if (etSrnumber!!.text.toString().contains(spchr.toString())) {
                spchar = 1
                break
            }
        }
        var numberofzero = 0
        for (i in 0 until etSrnumber!!.text.toString().length) {
            val srNo: Char = etSrnumber!!.text.toString().get(i)

            if (srNo.toString() == "0") {
                numberofzero += 1
            }

        }
        if (etSrnumber!!.text.toString().length > 0 && etSrnumber!!.text.toString().length == numberofzero) {
            numberofzero = 999
        }


        // This is the same duplicate count the focus listener makes. It is queried even when an
        // earlier field fails.
        val iTotalRecord: Int = when (iShow) {
            0 -> dataProvider!!.getMaxRecord("Select Count(*) from tblChildRegistrationGyanodaya where lower(SRNumber)=" + DatabaseUtils.sqlEscapeString(etSrnumber!!.text.toString().lowercase(Locale.getDefault())) + " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "' and DeleteFlag=1")
            1 -> dataProvider!!.getMaxRecord("Select Count(*) from tblChildRegistrationGyanodaya where lower(SRNumber)=" + DatabaseUtils.sqlEscapeString(etSrnumber!!.text.toString().lowercase(Locale.getDefault())) + " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "' and UniqueChildRCode!='" + global.getUniqueChildRCodeGyanodya() + "' and DeleteFlag=1")
            else -> 0
        }

        // Alerts come in this order: date, child name, father name, gender, class, the SR number
        // rules, and category last.
        if (tv_registrationdate!!.text.toString().isEmpty()) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectregistrationdate))
        } else if (et_childname!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            // The trim with it <= ' ' strips spaces and control characters, so a name made only of
            // spaces counts as empty.
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterchildname))
        } else if (et_fathername!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterfathersname))
        } else if (spin_gender!!.selectedItemPosition == 0) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectgender))
        } else if (spin_class!!.selectedItemPosition == 0) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectclass1))

        } else if (etSrnumber!!.text.toString().trim { it <= ' ' }.isEmpty()) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entersrnumber))
        } else if (etSrnumber!!.text.toString().isNotEmpty() && numberofzero == 999) {

            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))

        } else if (etSrnumber!!.text.toString().isNotEmpty() && (alpha == 1 && digit == 0 && spchar == 0 || alpha == 0 && digit == 0)) {


            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))
        }
        else if (etSrnumber!!.text.toString().isNotEmpty() && iTotalRecord > 0 && iShow == 0) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.srnoalready))

        } else if (etSrnumber!!.text.toString().isNotEmpty() && iTotalRecord > 0 && iShow == 1) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.srnoalready))

        } else if (etSrnumber!!.text.toString().isNotEmpty() && count.length > 9) {
            // count is the decimal form of srlength's result, so this rejects a number after the
            // separator that has more than nine digits.
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.srnomax9))

        } else if (spin_category!!.selectedItemPosition == 0) {
            bReturnValue = 1
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectcategory_))
        } else {
            bReturnValue = 0
        }
        return bReturnValue
    }

    /**
     * Returns the number that follows the first separator kind found, checked in the order "-",
     * "_", "/", and only the second piece is used: "AB-12C" yields the piece "12C". Letters and
     * separators are stripped to "12" before returnintValue converts it. Pure digits get a leading
     * "/", so "4567" becomes the second piece. Any other text, such as "AB12", gives 0.
     */
    fun srlength(): Int {
        var iSR = 0
        val arrayOfString: Array<String>
        if (etSrnumber!!.text.toString().contains("-")) {
            arrayOfString = etSrnumber!!.text.toString().split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (arrayOfString.size > 1) {
                iSR = validate!!.returnintValue(arrayOfString[1].replace("([a-zA-Z/_-])".toRegex(), ""))
            }
        } else if (etSrnumber!!.text.toString().contains("_")) {
            arrayOfString = etSrnumber!!.text.toString().split("_".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (arrayOfString.size > 1) {
                iSR = validate!!.returnintValue(arrayOfString[1].replace("([a-zA-Z/_-])".toRegex(), ""))
            }
        } else if (etSrnumber!!.text.toString().contains("/")) {
            arrayOfString = etSrnumber!!.text.toString().split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (arrayOfString.size > 1) {
                iSR = validate!!.returnintValue(arrayOfString[1].replace("([a-zA-Z/_-])".toRegex(), ""))
            }
        } else if (etSrnumber!!.text.toString().matches("[0-9]+".toRegex())) {
            arrayOfString = ("/" + etSrnumber!!.text).split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (arrayOfString.size > 1) {
                iSR = validate!!.returnintValue(arrayOfString[1].replace("([a-zA-Z/_-])".toRegex(), ""))
            }
        }
        return iSR
    }

    /**
     * Inverse of returnclassid: finds the row whose LookupCode equals i and returns its index plus
     * one as a spinner position. A code missing from the list gives 0, the "Select" entry.
     */
    fun returnClass(i: Int, flag: String): Int {
        var retvalue = 0
        var cursor: ArrayList<HashMap<String, String>> = arrayListOf()
        val sqldist = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (8,9,10) order by LookupCode"

        cursor = dataProvider!!.getDynamicVal(sqldist)

        for (it in cursor.indices) {
            if (i.toString() == cursor[it]["LookupCode"].toString()) {
                retvalue = it + 1
            }
        }

        return retvalue
    }

    /**
     * A non-empty unique code in Global is treated as an existing record, so the row is updated.
     * Otherwise a new code is generated and a row is inserted.
     */
    fun saveData() {
        if (global.getUniqueChildRCodeGyanodya() != null && global.getUniqueChildRCodeGyanodya().isNotEmpty()) {
            val uniquecode = global.getUniqueChildRCodeGyanodya()
            val regdate = validate!!.dayndateConverterWithTime(tv_registrationdate!!.text.toString())
            val childname = et_childname!!.text.toString().trim { it <= ' ' }
            val fathername = et_fathername!!.text.toString().trim { it <= ' ' }
            // Gender is stored as the spinner position itself: 1 or 2, in the order of
            // fillGender's entries. showData selects it back the same way.
            val gender = spin_gender!!.selectedItemPosition
            val sclass = returnclassid(spin_class!!.selectedItemPosition,"CL")
            val srno = etSrnumber!!.text.toString()
            val category = returnIDNew(spin_category!!, 39)


            // The modify time and user are recorded. Village and school code keep their inserted
            // values, because the update does not set them.
            val modifyDate = validate!!.getdate()!!
            val modifyby = global.getSglobalUser()
            val latitude = locationGPS!!.getLatitude()
            val longitude = locationGPS!!.getLongitude()

            updateChildRegistrationGyanodaya(
                uniquecode,
                regdate,
                childname,
                fathername,
                gender,
                sclass,
                srno,
                category,
                modifyDate,
                modifyby,
                latitude,
                longitude
            )
        } else {
            // The new code is stored in Global before the insert, so code reading Global
            // afterwards sees this child as the current record.
            val uniqueCode = validate!!.random()
            global.setUniqueChildRCodeGyanodya(uniqueCode)
            val villageCode = global.getsGlobalVillage()
            val schoolCode = global.getGlobalschoolcodeGyanodya()
            val regdate = validate!!.dayndateConverterWithTime(tv_registrationdate!!.text.toString())
            val childname = et_childname!!.text.toString().trim { it <= ' ' }
            val fathername = et_fathername!!.text.toString().trim { it <= ' ' }
            val gender = spin_gender!!.selectedItemPosition
            val sclass = returnclassid(spin_class!!.selectedItemPosition,"CL")
            val srno = etSrnumber!!.text.toString()
            val category = returnIDNew(spin_category!!, 39)


            val createDate = validate!!.getdate()!!
            val createdby = global.getSglobalUser()
            val latitude = locationGPS!!.getLatitude()
            val longitude = locationGPS!!.getLongitude()

            saveChildRegistrationGyanodaya(
                uniqueCode,
                villageCode,
                schoolCode,
                regdate,
                childname,
                fathername,
                gender,
                sclass,
                srno,
                category,
                createDate,
                createdby,
                latitude,
                longitude
            )
        }

        // Shown after either branch. Both save helpers catch their own exceptions, so reaching
        // this line does not by itself mean the row was written.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

    }

    /**
     * Loads the record whose UniqueChildRCode is held in Global and whose DeleteFlag is 1. When it
     * is found, iShow becomes 1 and each control is filled, with stored codes converted back to
     * spinner positions.
     */
    fun showData() {
        val selectGirlsAttendance: ArrayList<HashMap<String, String>>
        val selectQuery = "select * from tblChildRegistrationGyanodaya where UniqueChildRCode='" + global.getUniqueChildRCodeGyanodya() + "' and DeleteFlag=1"

        selectGirlsAttendance = dataProvider!!.getDynamicVal(selectQuery)
        if (selectGirlsAttendance.size > 0) {
            iShow = 1
            tv_registrationdate!!.text = validate!!.dayndateConverterWithTime((selectGirlsAttendance[0]["Registrationdate"])!!)
            et_childname!!.setText(selectGirlsAttendance[0]["ChildName"])
            et_fathername!!.setText(selectGirlsAttendance[0]["FatherName"])
            spin_gender!!.setSelection(validate!!.returnintValue((selectGirlsAttendance[0]["Gender"])!!))
            etSrnumber!!.setText(selectGirlsAttendance[0]["SRNumber"])
            // Category ID and class LookupCode are mapped back to positions through
            // returnpositionNew and returnClass; an unmatched code leaves "Select" chosen.
            spin_category!!.setSelection(returnpositionNew(39, validate!!.returnintValue((selectGirlsAttendance[0]["Category"])!!)))
            spin_class!!.setSelection(returnClass(validate!!.returnintValue((selectGirlsAttendance[0]["Class"])!!),"CL"))



            // A record already marked as edited can no longer be saved
            if ((validate!!.returnintValue((selectGirlsAttendance[0]["Is_Edited"])!!)) == 1) {
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }

            // Once any attendance row references this child, the save button and tvwt are hidden,
            // so the record can no longer be saved from here.
            val sql = "Select Count(*) from tblChildAttendanceGyanodaya where UniqueChildRCode='" + selectGirlsAttendance[0]["UniqueChildRCode"] + "'"
            var count = dataProvider!!.getMaxRecord(sql)
            if (count > 0) {
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }
        }
    }

    /**
     * Inverse of returnIDNew: scans the topic list for the given flag and returns index plus one
     * for the matching ID, or 0 when none matches.
     */
    fun returnpositionNew(flag: Int, iPos: Int): Int {
        var iPosition = 0

        var arrayList: ArrayList<Spanned> = ArrayList()

        val topicDiscusses: java.util.ArrayList<MSTtopicDiscuss> = dataProvider!!.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)

        for (it in topicDiscusses.indices) {
            if (iPos == topicDiscusses[it].getTopicDIscussIDNew()) {
                iPosition = it + 1
            }
        }
        return iPosition
    }

    /**
     * Builds a new non-cancelable date dialog on each call, so only its buttons can close it.
     * Clear and cancel both empty the registration date.
     */
    fun datapick() {

        val config = Configuration()
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics())
        datepic = Dialog(this, R.style.datepicker)

        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        val window = datepic!!.window!!

        window.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val btn_submit = datepic!!.findViewById<Button>(R.id.set)
        val btn_cancle = datepic!!.findViewById<Button>(R.id.cancle)
        val btn_clear = datepic!!.findViewById<Button>(R.id.clear)
        val header = datepic!!.findViewById<Button>(R.id.tvheading)
        header.text = getString(R.string.registrationdate)
        btn_clear.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()

        }
        btn_cancle.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById(R.id.idfordate) as DatePicker
        // The widget blocks days after the current time; the submit handler also checks the chosen
        // date itself.
        datetext!!.maxDate = System.currentTimeMillis()
        // The picker starts at the date already in the field, parsed as dd-MM-yyyy. An empty field
        // falls back to getdateCurrent, and a parse failure leaves the Calendar at the current
        // time.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val c = Calendar.getInstance(Locale.US)
        try {
            c.time = sdf.parse(if (tv_registrationdate != null && tv_registrationdate!!.text != "" && tv_registrationdate!!.text.toString().isNotEmpty()) tv_registrationdate!!.text.toString() else {
                validate!!.getdateCurrent()
            })
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        datetext!!.init(year, month, day, null)


        btn_submit.setOnClickListener {

            // DatePicker months are zero-based, so this table turns index 2 into "03". Day 5
            // becomes "05", giving "05-03-" followed by the year, the same dd-MM-yyyy form the
            // field is parsed with.
            val months = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val days = datetext!!.dayOfMonth
            var smaxdays = ""

            if (days < 10) {
                smaxdays = "0$days"
            } else {
                smaxdays = "$days"
            }

            val dt = smaxdays + "-" + (months[datetext!!.month]) + "-" + datetext!!.year
            // A false result from CheckDates against today is reported as a future date. An
            // accepted date must also give at most 15 from DaybetweenDatesNew; only then is it
            // written to the field and the dialog closed.
            if (validate!!.CheckDates(dt, validate!!.getdateCurrent())) {

                if (validate!!.DaybetweenDatesNew(dt) > 15) {
                    validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, "15 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")

                } else {

                    tv_registrationdate!!.text = dt
                    datepic!!.dismiss()

                }
            } else {
                validate!!.CustomAlertSaveIntent(this@ChildGyanodayaRegistration, getString(R.string.nofuturedate))
            }
        }
        datepic!!.show()
    }

    /**
     * Position 0 is the "Select" prompt that validation rejects; the two entries after it become
     * the stored gender values 1 and 2.
     */
    fun fillGender(combospinner: Spinner) {
        try {
            val fruits = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, fruits)

            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun fillyesno(combospinner: Spinner) {
        try {
            val fruits = arrayOf("Select", "हाँ", "नही")
            adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, fruits)

            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the category list with "Select" at position 0 and each topic name after it, in the
     * order that returnIDNew and returnpositionNew rely on.
     */
    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider!!.getMSTtopicDiscuss(global.getiGlobalLangID(), iFlag)
        var i: Int
        var strreligionlist = arrayOfNulls<String>(discuss.size + 1)
        strreligionlist[0] = "Select"


        i = 0
        while (i < discuss.size) {
            strreligionlist[i + 1] = discuss[i].getTopicDiscussName()
            i++
        }
        adapter = ArrayAdapter(this, R.layout.customspinner, strreligionlist)
        combospinner.adapter = adapter
    }

    /**
     * Class options are limited to LookupCode 8, 9 and 10 in ascending order. returnclassid and
     * returnClass issue the same query, so positions line up.
     */
    fun fillCombo(combospinner: Spinner, flag: String) {
        val cursor: ArrayList<HashMap<String, String>>
        val sqldist = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (8,9,10) order by LookupCode"
        cursor = dataProvider!!.getDynamicVal(sqldist)

        var strreligionlist = arrayOfNulls<String>(cursor.size + 1)
        strreligionlist[0] = "Select"
        var i = 0
        while (i < cursor.size) {
            strreligionlist[i + 1] = cursor[i]["Description"]
            i++
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, strreligionlist)
        combospinner.adapter = adapter
    }


    // Back navigation is disabled on this screen
    override fun onBackPressed() {


    }
    /**
     * This success dialog cannot be dismissed by back or by an outside touch. OK closes this
     * screen and opens AddGyanodayaChildRegistration.
     */
    @SuppressLint("InflateParams")
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this@ChildGyanodayaRegistration)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this@ChildGyanodayaRegistration.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtalertmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)

        txtalertmsg.text = msg
        val btnok = dialog.findViewById<Button>(R.id.btn_ok)


        btnok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this@ChildGyanodayaRegistration, AddGyanodayaChildRegistration::class.java)
            finish()
            startActivity(intent)

        }

        dialog.show()
    }

    /**
     * Inserts a new row with bound parameters in the listed column order. Is_Edited is fixed at 0
     * and DeleteFlag at 1, the value every query in this screen treats as an active record.
     * Exceptions are printed and not rethrown.
     */
    fun saveChildRegistrationGyanodaya(
        UniqueChildRCode: String,
        VillageCode: String,
        Schoolcode: String,
        Registrationdate: String,
        ChildName: String,
        FatherName: String,
        gender: Int,
        sclass: Int,
        SRNumber: String,
        category: Int,
        CreateDate: String,
        CreateBy: String,
        Latitude: String,
        Longitude: String
    ) {
        val sql =
            "Insert into tblChildRegistrationGyanodaya(UniqueChildRCode,VillageCode,SchoolCode,Registrationdate,ChildName,FatherName,Gender,Class,SRNumber,Category,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude) values(" +
                    "?,?,?,?,?,?,?,?,?,?,?,?,0,1,?,?)"
        try {
            dataProvider!!.dbEDUCATEGIRLS.execSQL(
                sql,
                arrayOf<Any>(
                    UniqueChildRCode, VillageCode, Schoolcode, Registrationdate, ChildName, FatherName,
                    gender, sclass, SRNumber, category, CreateDate, CreateBy, Latitude, Longitude
                )
            )

        } catch (e: Exception) {
            println(e)
        }
    }


    /**
     * Rewrites the editable columns of the row keyed by UniqueChildRCode, which is bound last to
     * match the final placeholder, and resets Is_Edited to 0. Village, school and creation fields
     * are left unchanged.
     */
    fun updateChildRegistrationGyanodaya(
        UniqueChildRCode: String, Registrationdate: String, ChildName: String,
        FatherName: String, gender: Int, sclass: Int, SRNumber: String, category: Int,
        ModifyDate: String, ModifyBy: String, Latitude: String, Longitude: String
    ) {
        val sql = "Update tblChildRegistrationGyanodaya set Registrationdate=?," +
                "ChildName=?,FatherName=?,Gender=?," +
                "Class=?,SRNumber=?,Category=?," +
                "ModifyDate=?,ModifyBy=?," +
                "Latitude=?,Longitude=?,Is_Edited=0 where UniqueChildRCode=?"

        try {
            dataProvider!!.dbEDUCATEGIRLS.execSQL(
                sql,
                arrayOf<Any>(
                    Registrationdate, ChildName, FatherName, gender, sclass, SRNumber, category,
                    ModifyDate, ModifyBy, Latitude, Longitude, UniqueChildRCode
                )
            )
        } catch (e: Exception) {
            println(e)
        }
    }


}
