/*
 * Android activity that registers a child for a school under GKPPlus, or shows and edits a child
 * already registered. onCreate binds the views, fills the spinners from DataProvider lookups and
 * attaches listeners, then calls showData last. showData decides the mode by loading the record
 * whose UniqueChildRCode is held in Global: iShow is 1 when that record exists and 0 when it does
 * not. The SR-number focus listener and validation() read iShow to pick their duplicate query.
 * Save runs validation() and then saveData(), which updates or inserts the row. Each exit path
 * finishes this screen and starts AddGKPPlusChildRegistration.
 */
package com.zenmevia.educategirl.gkpplus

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
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChildGKPPlusRegistration :Activity() {
    var dataProvider: DataProvider? = null
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    var tvSchoolDise: TextView? = null
    var tv_registrationdate: TextView? = null
    var tvwt: TextView? = null
    var tvschoolname: TextView? = null
    var tvvillagename: TextView? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    var spin_category: Spinner? = null
    var tVTitleBarName: TextView? = null
    var etSrnumber: EditText? = null
    var global: Global? = null
    /**
     * Mode flag: 0 while registering a new child, and set to 1 by showData when an existing row is
     * loaded. The duplicate SR checks and the close button branch on it.
     */
    var iShow = 0
    var village = ArrayList<mst5Village>()
    var et_childname: EditText? = null
    var et_fathername: EditText? = null
    var locationGPS: LocationGPS? = null
    var spin_gender: Spinner? = null
    var spin_class: Spinner? = null
    /**
     * Intent extras, read in onCreate. saveData takes the value under Constant.EnrollUID from it
     * when inserting a new row.
     */
    var bundle: Bundle? = null
    /**
     * Holds the category list loaded by fillSpinner. returnIDNew and returnpositionNew fetch the
     * same list again rather than reading this field.
     */
    var discuss = ArrayList<MSTtopicDiscuss>()
    /**
     * Holds the TeacherContactNo of the current school from mstschool. The class spinner listener
     * compares it with "1" to decide whether to block one class code.
     */
    var isValidclass2 = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title must be requested before setContentView, and the title layout is supplied
        // through setFeatureInt only after the content is set. Reordering these calls breaks the
        // title bar.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkppluschildregistration)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider = DataProvider(this)

        global = application as Global
        bundle = intent.extras
        validate = ValidateNew(this)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.registrationofchildren)
        etSrnumber = findViewById(R.id.etSrnumber)
        et_childname = findViewById(R.id.et_childname)
        et_fathername = findViewById(R.id.et_fathername)
        spin_gender = findViewById(R.id.spin_gender)
        spin_category = findViewById(R.id.spin_category)
        spin_class = findViewById(R.id.spin_class)
        tv_registrationdate = findViewById(R.id.tv_registrationdate)
        tvwt = findViewById(R.id.tvwt)
        tvvillagename = findViewById(R.id.tvvillagename)
        tvschoolname = findViewById(R.id.tvschoolname)
        tvSchoolDise = findViewById(R.id.tvSchoolDise)
        tvschoolname!!.text = global!!.globalschoolnameGKPPlus
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        locationGPS = LocationGPS(this)
        // Location is started here because saveData later reads latitude and longitude from this
        // LocationGPS instance.
        locationGPS!!.getLastLocation()
        // The school lookups below build SQL from the global school code, so Global must already
        // hold globalschoolcodeGKPPlus before this screen opens.
        var ContactNo: String = ""
        ContactNo =
            dataProvider!!.getRecord("Select TeacherContactNo from mstschool where SchoolCode='" + global!!.globalschoolcodeGKPPlus + "'")
        isValidclass2 = ContactNo
        // Shows the village name by matching the global village code against the list from
        // returnvillage. The text is empty when nothing matches.
        tvvillagename!!.text = returnvillage(global!!.getsGlobalVillage())
        var schCode = global!!.globalschoolcodeGKPPlus.toString()
        val dise = dataProvider!!.getRecord("Select DISECode from mstschool where SchoolCode='" + schCode + "'")
        tvSchoolDise!!.text = dise

        // Live guard on the SR number: once the text holds more than 9 digits, an alert is shown
        // and the field is cleared.
        etSrnumber!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Counts digits anywhere in the text, not only the numeric part. For example,
            // "AB-1234567890" holds 10 digits and is cleared. The setText("") call fires this
            // callback again with 0 digits, so it does not loop.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var totalcount = 0
                for (word in etSrnumber!!.text.toString().toCharArray()) {
                    if (Character.isDigit(word)) {
                        totalcount += 1
                    }
                }

                if (totalcount>9){
                    validate!!.CustomAlertSaveIntent(this@ChildGKPPlusRegistration,resources.getString(R.string.srnomax9))
                    etSrnumber!!.setText("")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // When the SR field loses focus, it runs the same SR checks as validation() in the same
        // order and shows the first failing alert. It only warns and never blocks the form;
        // validation() repeats the checks at save time.
        etSrnumber!!.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // srlength() returns the numeric part after the first separator as an Int. Its
                // decimal string length is tested against 9 further down.
                val length = srlength().toString()
                var isvalid = false
                // Three flags follow: isvalid is true when the text has any ASCII letter, isvalid1
                // when it has any digit, and isvalid2 when it has any of '-', '_' or '/'.
                for (i in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz") {
                    if (etSrnumber!!.text.toString().contains(i.toString())) {
                        isvalid = true
                        break
                    }
                }

                var isvalid1 = false
                for (i in "0123456789") {
                    if (etSrnumber!!.text.toString().contains(i.toString())) {
                        isvalid1 = true
                        break
                    }
                }

                var isvalid2 = false
                for (i in "-_/") {
                    if (etSrnumber!!.text.toString().contains(i.toString())) {
                        isvalid2 = true
                        break
                    }
                }

                // Counts '0' characters. If every character is '0' (for example "000": count 3
                // equals length 3), isALLZerocount is set to 999, which marks the value invalid.
                var zerocount = 0
                for (i in 0 until etSrnumber!!.text.toString().length){
                    if (etSrnumber!!.text.toString().get(i).toString().equals("0")){
                        zerocount = zerocount + 1
                    }
                }
                var isALLZerocount:Int = 0
                if (etSrnumber!!.text.toString().length>0){
                    if (etSrnumber!!.text.toString().length==zerocount){
                        isALLZerocount = 999
                    }
                }
                // Duplicate lookup. The text is lowercased and SQL lower() is applied to the
                // column, so the match ignores case. Single quotes are doubled so an apostrophe in
                // the SR number stays inside the string literal.
                var maxrecod = 0
                if (iShow == 0) {
                    maxrecod = dataProvider!!.getMaxRecord(
                            "Select Count(*) from tblChildRegistrationGKPPlus where lower(SRNumber)='" + etSrnumber!!.text.toString().lowercase(
                                Locale.getDefault()
                            ).replace("'", "''") + "' and SchoolCode='" + global!!.globalschoolcodeGKPPlus + "' and DeleteFlag=1"
                    )
                } else if (iShow == 1) {
                    // Edit mode leaves out the child's own row through UniqueChildRCode, so
                    // re-saving an unchanged SR number does not count as a duplicate.
                    maxrecod = dataProvider!!.getMaxRecord(
                            "Select Count(*) from tblChildRegistrationGKPPlus where lower(SRNumber)='" + etSrnumber!!.text.toString().lowercase(
                                Locale.getDefault()
                            ).replace("'", "''") + "' and SchoolCode='" + global!!.globalschoolcodeGKPPlus + "' and UniqueChildRCode!='" + global!!.uniqueChildRCodeGKPPlus + "' and DeleteFlag=1"
                    )
                }
                // Empty text only alerts and leaves. The duplicate query above has already run
                // with an empty SR number.
                if (etSrnumber!!.text.toString().length==0){
                    validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectsrnumber))
                    return@OnFocusChangeListener
                }
                else if (etSrnumber!!.text.toString().length >0 && isALLZerocount == 999){
                    validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                }
                else if (etSrnumber!!.text.toString().length >0 && (isvalid == true && isvalid1 == false && isvalid2 == false || (isvalid == false && isvalid1 == false))) {
                    validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                } else if (etSrnumber!!.text.toString().length >0 && maxrecod > 0 && iShow == 0) {
                    validate!!.CustomAlertSaveIntent(
                            this,
                            resources.getString(R.string.srnoalready)
                    )
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                }
                 else if (etSrnumber!!.text.toString().length >0 && maxrecod == 1 && iShow == 1) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        resources.getString(R.string.srnoalready)
                    )
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                } else if (etSrnumber!!.text.toString().length>0 && length.length > 9) {
                    validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.srnomax9))
                    etSrnumber!!.hasFocus()
                    etSrnumber!!.performClick()
                }

            }
        }
        tv_registrationdate!!.setOnClickListener { datapick() }
        // Saving happens only when validation() returns 0. On any failure, validation() has
        // already shown its own alert.
        btn_save!!.setOnClickListener {
            if (validation() == 0) {
                saveData()
            }
        }
        // In new mode, leaving with the date, child name and father name all filled asks for
        // confirmation first. In every other case the screen finishes at once and
        // AddGKPPlusChildRegistration is started.
        btn_close!!.setOnClickListener {
            if (iShow == 0) {
                // showData fills the registration date with today's date in new mode, so in
                // practice the confirmation depends on the two name fields.
                if (tv_registrationdate!!.text.toString().length > 0 && et_childname!!.text.toString().length > 0 && et_fathername!!.text.toString().length > 0) {
                    CustomAlertClose("क्या आप वाकई डेटा सहेजे बिना पेज बंद करना चाहते हैं?")
                } else {
                    val i = Intent(
                            this@ChildGKPPlusRegistration,
                            AddGKPPlusChildRegistration::class.java
                    )

                    finish()
                    startActivity(i)
                }
            } else {
                val i = Intent(
                        this@ChildGKPPlusRegistration,
                        AddGKPPlusChildRegistration::class.java
                )

                finish()
                startActivity(i)
            }
        }
        // The spinners must have adapters before showData runs, because showData restores saved
        // values with setSelection on these positions.
        fillGender(spin_gender!!)
        fillSpinner(spin_category!!, 39)
        fillCombo(spin_class!!, "CL")

        // Position 0 is the "Select" entry, so only real choices are checked.
        spin_class!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {

                if (pos > 0) {
                    // Unless the school's TeacherContactNo equals "1", picking an item whose
                    // LookupCode maps to 7 resets the spinner to 0 and shows an alert.
                    if (isValidclass2 != "1") {
                        if (returnclassid(pos, "CL") == 7) {
                            spin_class!!.setSelection(0)
                            validate!!.CustomAlertSaveIntent(
                                this@ChildGKPPlusRegistration,
                                "आप इस विद्यालय में कक्षा 2 में पंजीकरण नहीं कर सकते हैं"
                            )
                        }
                    }
                }


            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }


        // Runs last so every view, adapter and listener is already in place. Its setText and
        // setSelection calls can fire the SR TextWatcher and the class listener.
        showData()
    }
    /**
     * Gets the numeric part of the SR number as an Int. The text is split on the first separator
     * found, checked in the order '-', '_', '/'. The second piece has letters and separators
     * stripped and is converted with returnintValue. It returns 0 when there is no second piece or
     * the text fits no branch.
     */
    fun srlength(): Int {
        var validsrno = 0
        if (etSrnumber!!.text.toString().contains("-")) {
            val str: List<String> = etSrnumber!!.text.toString().split("-".toRegex())
            // Trailing empty pieces are dropped, so "AB-" becomes ["AB"], its size is 1 and the
            // result stays 0. "AB-12-3" uses only "12".
            val parts: Array<String> = str.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) {
                validsrno = validate!!.returnintValue(
                        parts[1].replace(
                                "([a-zA-Z/_-])".toRegex(),
                                ""
                        )
                )
            }
        } else if (etSrnumber!!.text.toString().contains("_")) {
            val str: List<String> = etSrnumber!!.text.toString().split("_".toRegex())
            val parts: Array<String> = str.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) {

                validsrno = validate!!.returnintValue(
                        parts[1].replace(
                                "([a-zA-Z/_-])".toRegex(),
                                ""
                        )
                )
            }
        } else if (etSrnumber!!.text.toString().contains("/")) {
            val str: List<String> = etSrnumber!!.text.toString().split("/".toRegex())
            val parts: Array<String> = str.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) {

                validsrno = validate!!.returnintValue(
                        parts[1].replace(
                                "([a-zA-Z/_-])".toRegex(),
                                ""
                        )
                )
            }
        } else {
            // An all-digit SR number gets a '/' prefix, so "12345" splits into ["", "12345"] and
            // parts[1] is the whole number. Mixed text without a separator, such as "AB12",
            // returns 0.
            if ("[0-9]+".toRegex().matches(etSrnumber!!.text.toString())) {
                val str: List<String> = ("/" + etSrnumber!!.text).split("/".toRegex())
                val parts: Array<String> = str.dropLastWhile { it.isEmpty() }.toTypedArray()
                if (parts.size > 1) {
                    validsrno = validate!!.returnintValue(
                            parts[1].replace(
                                    "([a-zA-Z/_-])".toRegex(),
                                    ""
                            )
                    )
                }

            }
        }

        return validsrno
    }

    /**
     * Maps a class spinner position to its LookupCode. The query returns rows in LookupCode order,
     * the same order fillCombo lists them, and position p reads row p-1. For example, with rows
     * 11, 12, 13, position 2 gives 12. Position 0 gives 0.
     */
    private fun returnclassid(
            selectedItem: Int,
            flag: String
    ): Int {
        var key = 0
        val studCat =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (11,12,13) order by LookupCode"
        val itemlist = ArrayList<Map<String, Any>>()
        val item = dataProvider!!.getDynamicVal(studCat)
        if (selectedItem > 0) {
            key = validate!!.returnintValue(item[selectedItem - 1]["LookupCode"])
        }
        return key
    }

    /**
     * Maps a category spinner position to the TopicDIscussIDNew of row position-1 in the
     * language-specific list for flag. It returns 0 for position 0, and also when the index lookup
     * throws and the exception is caught.
     */
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        var itemlist: List<MSTtopicDiscuss> = ArrayList<MSTtopicDiscuss>()
        itemlist = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val selectedItem = spin.selectedItemPosition
        if (selectedItem > 0) {
            try {
                return itemlist[selectedItem - 1].TopicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Form check run before saving. It returns 1 at the first failure, after showing that field's
     * alert, and 0 when everything passes. The order is: date, child name, father name, gender,
     * class, SR empty, SR all zeros, SR pattern, SR duplicate, SR length, category.
     */
    fun validation(): Int {
        var maxrecod = 0

        val length = srlength().toString()
        var isvalid = false
        for (i in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz") {
            if (etSrnumber!!.text.toString().contains(i.toString())) {
                isvalid = true
                break
            }
        }
        var isvalid1 = false
        for (i in "0123456789") {
            if (etSrnumber!!.text.toString().contains(i.toString())) {
                isvalid1 = true
                break
            }
        }
        var isvalid2 = false
        for (i in "-_/") {
            if (etSrnumber!!.text.toString().contains(i.toString())) {
                isvalid2 = true
                break
            }
        }
        var zerocount = 0
        for (i in 0 until etSrnumber!!.text.toString().length){
            if (etSrnumber!!.text.toString().get(i).toString().equals("0")){
                zerocount = zerocount + 1
            }
        }
        var isALLZerocount:Int = 0
        if (etSrnumber!!.text.toString().length>0){
            if (etSrnumber!!.text.toString().length==zerocount){
                isALLZerocount = 999
            }
        }
        // Same duplicate queries as the focus listener. Edit mode leaves out the current
        // UniqueChildRCode.
        if (iShow == 0) {
            maxrecod = dataProvider!!.getMaxRecord(
                    "Select Count(*) from tblChildRegistrationGKPPlus where lower(SRNumber)='" + etSrnumber!!.text.toString().lowercase(
                        Locale.getDefault()
                    ).replace("'", "''") + "' and SchoolCode='" + global!!.globalschoolcodeGKPPlus + "' and DeleteFlag=1"
            )
        } else if (iShow == 1) {
            maxrecod = dataProvider!!.getMaxRecord(
                    "Select Count(*) from tblChildRegistrationGKPPlus where lower(SRNumber)='" + etSrnumber!!.text.toString().lowercase(
                        Locale.getDefault()
                    ).replace("'", "''") + "' and SchoolCode='" + global!!.globalschoolcodeGKPPlus + "' and UniqueChildRCode!='" + global!!.uniqueChildRCodeGKPPlus + "' and DeleteFlag=1"
            )
        }
        // An empty date is only possible after the date dialog's clear or cancel button, since
        // showData pre-fills it.
        if (tv_registrationdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(
                    this,
                    getString(R.string.selectregistrationdate)
            )
            return 1
        } else if (et_childname!!.text.toString().trim { it <= ' ' }.length == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterchildname))
            return 1
        } else if (et_fathername!!.text.toString().trim { it <= ' ' }.length == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterfathersname))
            return 1
        } else if (spin_gender!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectgender))
            return 1
        } else if (spin_class!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectclass1))
            return 1
        } else if (etSrnumber!!.text.toString().trim { it <= ' ' }.length == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entersrnumber))
            return 1
        } else if (etSrnumber!!.text.toString().length > 0 && isALLZerocount == 999) {
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))
            return 1
        }
        else if (etSrnumber!!.text.toString().length > 0 && (isvalid == true && isvalid1 == false && isvalid2 == false || (isvalid == false && isvalid1 == false))) {
            validate!!.CustomAlertSaveIntent(
                    this,
                    resources.getString(R.string.validsrno)
            )
            return 1
        } else if (etSrnumber!!.text.toString().length > 0 && maxrecod > 0 && iShow == 0) {
            validate!!.CustomAlertSaveIntent(
                    this,
                    resources.getString(R.string.srnoalready)
            )
            return 1
        } else if (etSrnumber!!.text.toString().length > 0 && maxrecod == 1 && iShow == 1) {
            validate!!.CustomAlertSaveIntent(
                    this,
                    resources.getString(R.string.srnoalready)
            )
            return 1
        } else if (etSrnumber!!.text.toString().length>0 && length.length > 9) {
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.srnomax9))
            return 1
        } else if (spin_category!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectcategory_))
            return 1
        }

        // Reached only when every check above passed.
        return 0
    }

    /**
     * Writes the form to tblChildRegistrationGKPPlus. A non-empty global UniqueChildRCode means
     * update. Otherwise a new code from validate.random() is stored in Global first and then
     * inserted. Gender is saved as its spinner position (1 or 2), class as the LookupCode, and
     * category as TopicDIscussIDNew. Both branches end in CustomAlertSave, which leaves the
     * screen.
     */
    fun saveData() {
        var fmno: String? = ""
        // fmno stays "" when there are no extras, and is passed only to the insert.
        if (bundle != null) {
            fmno = bundle!!.getString(Constant.EnrollUID)
        }
        // The code is checked against null before length, so a null code also falls through to the
        // insert branch.
        if (global!!.uniqueChildRCodeGKPPlus != null && global!!.uniqueChildRCodeGKPPlus.length!=0) {
            val i = dataProvider!!.updateChildRegistrationGKPPlus(
                global!!.uniqueChildRCodeGKPPlus,
                validate!!.dayndateConverterWithTime(tv_registrationdate!!.text.toString()),
                et_childname!!.text.toString().trim { it <= ' ' },
                et_fathername!!.text.toString().trim { it <= ' ' },
                spin_gender!!.selectedItemPosition,
                returnclassid(spin_class!!.selectedItemPosition, "CL"),
                etSrnumber!!.text.toString(),
                returnIDNew(spin_category!!, 39),
                validate!!.getdate(),
                global!!.sglobalUser,
                locationGPS!!.latitude,
                locationGPS!!.longitude
            )
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        } else {
            // The new code is stored in Global before the insert, so it stays set after this
            // screen closes.
            global!!.uniqueChildRCodeGKPPlus = validate!!.random()
            val i = dataProvider!!.saveChildRegistrationGKPPlus(
                global!!.uniqueChildRCodeGKPPlus,
                global!!.getsGlobalVillage(),
                global!!.globalschoolcodeGKPPlus,
                validate!!.dayndateConverterWithTime(tv_registrationdate!!.text.toString()),
                et_childname!!.text.toString().trim { it <= ' ' },
                et_fathername!!.text.toString().trim { it <= ' ' },
                spin_gender!!.selectedItemPosition,
                returnclassid(spin_class!!.selectedItemPosition, "CL"),
                etSrnumber!!.text.toString(),
                returnIDNew(spin_category!!, 39),
                validate!!.getdate(), global!!.sglobalUser, locationGPS!!.latitude, locationGPS!!.longitude,fmno
            )
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
    }

    /**
     * Loads the live row for the global UniqueChildRCode. If it exists, it switches to edit mode
     * (iShow = 1) and fills every field from the row. If not, the registration date is set to
     * today.
     */
    fun showData() {
        val studCat =
            "select * from tblChildRegistrationGKPPlus where UniqueChildRCode='" + global!!.uniqueChildRCodeGKPPlus + "' and DeleteFlag=1"
        var item = dataProvider!!.getDynamicVal(studCat)
        if ((item != null) && (item.size > 0)) {
            // Must be set before the SR TextWatcher, focus listener or validation() run, because
            // they pick their duplicate query from it.
            iShow = 1
            tv_registrationdate!!.text =
                validate!!.dayndateConverterWithTime(item.get(0).get("Registrationdate"))
            et_childname!!.setText(item.get(0).get("ChildName"))
            et_fathername!!.setText(item.get(0).get("FatherName"))
            spin_gender!!.setSelection(validate!!.returnintValue(item.get(0).get("Gender")))
            etSrnumber!!.setText(item.get(0).get("SRNumber"))
            spin_category!!.setSelection(
                returnpositionNew(
                    39,
                    validate!!.returnintValue(item.get(0).get("Category"))
                )
            )
            // Each spinner position is recovered by searching the same ordered lists the spinners
            // were filled from. Gender is restored directly, since it was saved as a position.
            spin_class!!.setSelection(returnClass(validate!!.returnintValue(item.get(0).get("Class")), "CL"))
            // Editable only when not yet edited and created today
            if (validate!!.returnintValue(item.get(0).get("Is_Edited")) != 1 && validate!!.getdateCurrent()
                    .equals(
                        validate!!.dayndateConverterWithTime(
                            item.get(
                                0
                            ).get("CreateDate")
                        )
                    )
            ) {
            } else {
                // Save is hidden unless the row is both not edited (Is_Edited not 1) and created
                // on today's date. The empty if-branch leaves the button visible.
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }
            // Any live attendance row for this child also hides save, whatever the result of the
            // check above.
            var maxrecod = 0
            maxrecod = dataProvider!!.getMaxRecord(
                "Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and UniqueChildRCode='" +
                        item.get(0).get("UniqueChildRCode") + "'"
            )
            if (maxrecod>0){
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }
        } else {
            // New mode: the date starts at today so the date picker opens on it.
            tv_registrationdate!!.text = validate!!.getdateCurrent()
        }
    }

    /**
     * Inverse of returnclassid: it finds the spinner position of a LookupCode. Code 13 among rows
     * 11, 12, 13 gives position 3. A code that is not found gives 0, the "Select" entry.
     */
    fun returnClass(
        key: Int,
        flag: String
    ): Int {
        var pos = 0
        val itemlist: MutableList<MSTtopicDiscuss> =
            java.util.ArrayList()
        val studCat =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (11,12,13) order by LookupCode"

        val item = dataProvider!!.getDynamicVal(studCat)
        for (i in item.indices) {
            if (key.toString() == item[i]["LookupCode"].toString()) {
                pos = i + 1
            }
        }
        return pos
    }

    /**
     * Inverse of returnIDNew: it finds the spinner position of a TopicDIscussIDNew in the list for
     * flag, offset by 1 for "Select". It returns 0 when the ID is not found.
     */
    fun returnpositionNew(flag: Int, key: Int): Int {
        val itemlist: MutableList<MSTtopicDiscuss> =
            java.util.ArrayList()
        itemlist.addAll(dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag))
        var pos = 0
        for (i in itemlist.indices) {
            if (key == itemlist[i].TopicDIscussIDNew) {
                pos = i + 1
            }
        }
        return pos
    }

    /**
     * Whole years from first to last, counting a year only once its month and day are reached.
     */
    fun getDiffYears(first: Date, last: Date): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        // For example, first in month 6, day 10 and last five calendar years later in month 6, day
        // 9: the difference starts at 5 and drops to 4 because the day has not yet come.
        if (a[Calendar.MONTH] > b[Calendar.MONTH] ||
                a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]
        ) {
            diff--
        }
        return diff
    }

    fun getCalendar(date: Date): Calendar {
        val cal: Calendar = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }

    /**
     * Opens the registration-date dialog. Dates are set on the field as dd-MM-yyyy text, and the
     * rest of the code parses that format.
     */
    fun datapick() {
        // An empty Configuration is applied to the base context resources through
        // updateConfiguration before the dialog is built.
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(
                configuration,
                baseContext.resources.displayMetrics
        )
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val set: Button = datepic!!.findViewById(R.id.set)
        val cancle: Button = datepic!!.findViewById(R.id.cancle)
        val clear: Button = datepic!!.findViewById(R.id.clear)
        val tvheading: Button = datepic!!.findViewById(R.id.tvheading)
        tvheading.text =
            getString(R.string.registrationdate)

        // Clear and cancel both empty the date field. The field then stays empty until a date is
        // picked, and validation() blocks saving until then.
        clear.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById(R.id.idfordate)
        // The picker cannot move past the current time, so future dates cannot be chosen there.
        datetext!!.maxDate = System.currentTimeMillis()
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val c = Calendar.getInstance(Locale.US)
        try {

            // The picker starts on the field's date, or on today when the field is empty. If
            // parsing fails, the stack trace is printed and c keeps the current time.
            val date = if (tv_registrationdate == null || tv_registrationdate!!.text == "" || tv_registrationdate!!.text.toString().length <= 0) {
                sdf.parse(validate!!.getdateCurrent())
            } else {
                sdf.parse(tv_registrationdate!!.text.toString())
            }
            c.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val pickyear = c[Calendar.YEAR]
        val pickmonth = c[Calendar.MONTH]
        val pickday = c[Calendar.DAY_OF_MONTH]

        // Passing null sets no change listener. The picked value is read only when set is pressed.
        datetext!!.init(pickyear, pickmonth, pickday, null)
        set.setOnClickListener {
            val month = arrayOf(
                    "01",
                    "02",
                    "03",
                    "04",
                    "05",
                    "06",
                    "07",
                    "08",
                    "09",
                    "10",
                    "11",
                    "12"
            )
            // The day is zero-padded, and the month comes from the array because DatePicker months
            // are 0-based. Day 5 with month index 2 becomes "05-03-" followed by the year.
            val day1 = when (datetext!!.dayOfMonth) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0" + datetext!!.dayOfMonth
                else -> datetext!!.dayOfMonth.toString()
            }
            val a1 = day1 + "-" + month[datetext!!.month] + "-" + datetext!!.year
            // If CheckDates rejects a1 against today's date, a no-future-date alert is shown and
            // the dialog stays open.
            if (validate!!.CheckDates(a1, validate!!.getdateCurrent())) {
                // Dates more than 30 days back, as counted by DaybetweenDatesNew, are rejected
                // with an alert. Only an accepted date is written and closes the dialog.
                if (validate!!.DaybetweenDatesNew(a1) > 30) {
                    validate!!.CustomAlertSaveIntent(
                            this,
                            "30 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                    )
                } else {
                    tv_registrationdate!!.text = a1
                    datepic!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(
                    this,
                    getString(R.string.nofuturedate)
                )
            }
        }
        datepic!!.show()
    }

    /**
     * Gender spinner with fixed entries. Position 0 is "Select", and the saved gender value is the
     * selected position.
     */
    fun fillGender(combospinner: Spinner) {
        try {
            val values = arrayOf(
                "Select",
                "पुरुष",
                "महिला"
            )
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked,
                values
            )
            combospinner.adapter = adapter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fixes "Select" plus two answer entries on the given spinner. No caller appears in this
     * class.
     */
    fun fillyesno(combospinner: Spinner) {
        try {
            val values = arrayOf("Select", "हाँ", "नही")
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked,
                values
            )
            combospinner.adapter = adapter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fills a spinner from getMSTtopicDiscuss for the current language and iFlag. "Select" goes at
     * index 0 and TopicDiscussName follows in list order, so spinner position n matches list row
     * n-1.
     */
    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)
        var values: Array<String?>
        var pos = 0
        var size = discuss.size
        if (discuss != null) {
            // The array holds one more slot than the list for the leading "Select" entry, so an
            // empty list gives a spinner with only "Select".
            values = arrayOfNulls(size + 1)
            values[pos++] = "Select"
            for (cList in discuss!!) {
                values[pos++] = cList.TopicDiscussName
            }
            adapter = ArrayAdapter(this, R.layout.customspinner, values)
            combospinner.adapter = adapter
        }
    }

    /**
     * Fills a spinner from mstLookup rows with the given flag, limited to LookupCode 11, 12 and 13
     * and sorted by code. The query and order match returnclassid and returnClass, which rely on
     * identical row positions.
     */
    fun fillCombo(combospinner: Spinner, flag: String) {
        val studCat =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (11,12,13) order by LookupCode"
        var itemlist = ArrayList<HashMap<String, String>>()
        itemlist = dataProvider!!.getDynamicVal(studCat)
        var values: Array<String?>
        var pos = 0
        var size = itemlist.size
        if (itemlist != null) {
            values = arrayOfNulls(size + 1)
            values[pos++] = "Select"
            for (cList in itemlist) {
                // The visible text is each row's Description column.
                values[pos++] = cList["Description"]
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked,
                values
            )
            combospinner.adapter = adapter
        }
    }

    /**
     * Shows a message dialog that cannot be cancelled. Its OK button is the only way out: it
     * finishes this activity and starts AddGKPPlusChildRegistration.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
                .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window: Window = dialog.getWindow()!!

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvMsg: TextView
        tvMsg = dialog.findViewById(R.id.txt_alert_message) as TextView
        tvMsg.text = msg
        val btn_ok: Button
        btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        // finish() is called before startActivity, so this screen is not left on the back stack.
        btn_ok.setOnClickListener {
            dialog!!.dismiss()
            val i = Intent(
                    this@ChildGKPPlusRegistration,
                    AddGKPPlusChildRegistration::class.java
            )

            finish()
            startActivity(i)
        }
        dialog.show()
    }

    /**
     * Yes/no dialog used by the close button. Yes discards the form and goes to
     * AddGKPPlusChildRegistration; no only closes the dialog.
     */
    fun CustomAlertClose(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
                .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window: Window = dialog.getWindow()!!

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvMsg: TextView
        tvMsg = dialog.findViewById(R.id.txt_alert_message) as TextView
        tvMsg.text = msg

        val btn_yes: Button
        btn_yes = dialog.findViewById(R.id.btn_yes) as Button

        val btn_no: Button
        btn_no = dialog.findViewById(R.id.btn_no) as Button
        btn_yes.setOnClickListener {
            dialog.dismiss()
            val i = Intent(
                    this@ChildGKPPlusRegistration,
                    AddGKPPlusChildRegistration::class.java
            )

            finish()
            startActivity(i)
        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Returns the villageName whose villageCode string equals id, or "" when none matches. The
     * list is fetched with the global village code and "0", not with id.
     */
    fun returnvillage(id: String): String {
        var vname = ""
        val village = dataProvider!!.getvillageDashboard(global!!.getsGlobalVillage(), "0")
        for (j in village.indices) {
            // The first match wins and the loop stops there.
            if (id == village[j].villageCode.toString()) {
                vname = village[j].villageName.toString()
                break
            }
        }
        return vname
    }


    /**
     * The back key is ignored. The close button and the dialogs are the only ways to leave, which
     * keeps navigation on AddGKPPlusChildRegistration.
     */
    override fun onBackPressed() {
        // do nothing.
    }
}
