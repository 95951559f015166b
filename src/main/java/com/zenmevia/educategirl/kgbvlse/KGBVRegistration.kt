/*
 * Lets a field worker fill in and save one girl's registration form, then returns to the KGBV list
 * screen. onCreate binds the views and fills every spinner, then calls showData, which loads the
 * stored row if one exists. Save runs validation, then the confirmation dialog, then saveData, and
 * finally the success alert, whose OK finishes this screen and reopens KGBVGirlRegistration. Each
 * spinner keeps "Select" at position 0, so stored ids and codes are turned into positions and back
 * by re-querying the same ordered lists. The school code and the current girl code are shared
 * through Global.
 */
package com.zenmevia.educategirl.kgbvlse

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Registers a girl of the KGBV school (Global.schoolCodeKGBV) for the life-skill sessions, or edits
 * the one whose code KGBVGirlRegistration / KGBVRegAdapter put in Global.uniqueGirlRCodeKGBV ("" =
 * new). Rows go to tblChildRegistrationBalsabhaKGBV. Like the other registration screens, a record
 * stays editable only on the day it was created, until it is uploaded or has attendance.
 */
class KGBVRegistration : Activity() {
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var global: Global? = null
    var locationGPS: LocationGPS? = null
    /**
     * Reassigned by each fill method, so it only holds the adapter of the last spinner filled.
     */
    var adapter: ArrayAdapter<String?>? = null
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var tVTitleBarName: TextView? = null
    var tvvillagename: TextView? = null
    var tvschoolname: TextView? = null
    var tv_registrationdate: TextView? = null
    var tvdob: TextView? = null
    var tvwt: TextView? = null
    var etSrnumber: EditText? = null
    var et_childname: EditText? = null
    var et_fathername: EditText? = null
    var et_mobileno: EditText? = null
    var etage: EditText? = null
    var spin_gender: Spinner? = null
    var spin_dobavailability: Spinner? = null
    var spin_category: Spinner? = null
    var spin_class: Spinner? = null
    var tbltvdob: TableRow? = null
    var tbletage: TableRow? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    /**
     * Overwritten by fillSpinner; the id helpers re-query the list instead of reading this field.
     */
    var discuss = ArrayList<MSTtopicDiscuss>()
    /**
     * Set to 1 by showData when a stored row is loaded, and left at 0 for a new girl.
     */
    var iShow = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.kgbv_registration)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        global = application as Global
        locationGPS = LocationGPS(this)
        // Started during onCreate so that its latitude and longitude fields can be read when
        // saveData builds the row.
        locationGPS!!.getLastLocation()
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.text = getString(R.string.reg_girl)
        tvvillagename = findViewById<View>(R.id.tvvillagename) as TextView
        tvschoolname = findViewById<View>(R.id.tvschoolname) as TextView
        tv_registrationdate = findViewById<View>(R.id.tv_registrationdate) as TextView
        tvdob = findViewById<View>(R.id.tvdob) as TextView
        tvwt = findViewById<View>(R.id.tvwt) as TextView
        etSrnumber = findViewById<View>(R.id.etSrnumber) as EditText
        et_childname = findViewById<View>(R.id.et_childname) as EditText
        et_fathername = findViewById<View>(R.id.et_fathername) as EditText
        et_mobileno = findViewById<View>(R.id.et_mobileno) as EditText
        etage = findViewById<View>(R.id.etage) as EditText
        spin_gender = findViewById<View>(R.id.spin_gender) as Spinner
        spin_dobavailability = findViewById<View>(R.id.spin_dobavailability) as Spinner
        spin_category = findViewById<View>(R.id.spin_category) as Spinner
        spin_class = findViewById<View>(R.id.spin_class) as Spinner
        tbltvdob = findViewById<View>(R.id.tbltvdob) as TableRow
        tbletage = findViewById<View>(R.id.tbletage) as TableRow
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button

        tvschoolname!!.text = global!!.schoolnameKGBV
        // The village code from Global is put into a SQL literal, with single quotes doubled so
        // that a quote inside the code cannot end the string.
        tvvillagename!!.text = dataProvider!!.getRecord(
            "Select VillageName from mst5Village where VillageCode='" + global!!.getsGlobalVillage().replace("'", "''") + "'"
        )

        // Both date fields share one picker, which writes dd-MM-yyyy text; girlAge and saveData
        // parse that same format later.
        tv_registrationdate!!.setOnClickListener { datapick(tv_registrationdate!!, getString(R.string.registrationdate)) }
        tvdob!!.setOnClickListener { datapick(tvdob!!, getString(R.string.selectdateofbirth)) }

        // "हाँ" asks for the date of birth, "नही" for the age; only one of the two is kept.
        spin_dobavailability!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Clearing the hidden field matters because girlAge and saveData read tvdob and
                // etage directly. For example, switching from हाँ to नही empties tvdob, so DOB is
                // saved as an empty string.
                if (position == 1) {
                    tbltvdob!!.visibility = View.VISIBLE
                    tbletage!!.visibility = View.GONE
                    etage!!.setText("")
                } else if (position == 2) {
                    tbltvdob!!.visibility = View.GONE
                    tvdob!!.text = ""
                    tbletage!!.visibility = View.VISIBLE
                } else {
                    tbltvdob!!.visibility = View.GONE
                    tbletage!!.visibility = View.GONE
                    tvdob!!.text = ""
                    etage!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        btn_save!!.setOnClickListener {
            if (validation() == 0) {
                confirmDialog()
            }
        }
        btn_close!!.setOnClickListener {
            // The back key does nothing here, so Close is the user's way out without saving.
            val i = Intent(this, KGBVGirlRegistration::class.java)
            finish()
            startActivity(i)
        }

        // The selected position itself is saved as Gender and DOBAvailable, so the order 0 =
        // Select, 1, 2 must not change.
        fillSpinnerValues(spin_gender!!, arrayOf("Select", "पुरुष", "महिला"))
        fillSpinnerValues(spin_dobavailability!!, arrayOf("Select", "हाँ", "नही"))
        // returnIDNew and returnpositionNew must be given this same flag, 39, to map between
        // positions and stored ids.
        fillSpinner(spin_category!!, 39)
        fillCombo(spin_class!!, "CL")
        // KGBV schools are girls' schools.
        spin_gender!!.setSelection(2)
        // Locked so the user cannot change it; showData can still select the stored Gender
        // position.
        spin_gender!!.isEnabled = false
        // Must run after every adapter is set, because it selects spinner positions on them.
        showData()
    }

    fun fillSpinnerValues(combospinner: Spinner, values: Array<String?>) {
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, values)
        combospinner.adapter = adapter
    }

    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)
        // Slot 0 is "Select", so list entry i sits at spinner position i + 1; every id and
        // position helper relies on this offset.
        val values = arrayOfNulls<String>(discuss.size + 1)
        values[0] = "Select"
        for (i in discuss.indices) {
            values[i + 1] = discuss[i].TopicDiscussName
        }
        adapter = ArrayAdapter(this, R.layout.customspinner, values)
        combospinner.adapter = adapter
    }

    /**
     * The KGBV classes: lookup CL codes 11 to 13, as KGBVGirlRegistration and KGBVRegAdapter read
     * them.
     */
    fun fillCombo(combospinner: Spinner, flag: String) {
        val itemlist = classList(flag)
        val values = arrayOfNulls<String>(itemlist.size + 1)
        values[0] = "Select"
        for (i in itemlist.indices) {
            values[i + 1] = itemlist[i]["Description"]
        }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, values)
        combospinner.adapter = adapter
    }

    private fun classList(flag: String): ArrayList<HashMap<String, String>> {
        // Only codes 11, 12 and 13 are read, ordered by code, so spinner positions 1 to 3
        // correspond to those codes when all three rows exist.
        return dataProvider!!.getDynamicVal(
            "Select * from mstLookup where LookupFlag = '" + flag.replace("'", "''") + "' and LookupCode in (11,12,13) order by LookupCode"
        )
    }

    /**
     * Maps a spinner position back to the stored LookupCode. For example, position 2 gives
     * item[1], which is code 12. Position 0 or a position past the list gives 0.
     */
    fun returnclassid(selectedItem: Int, flag: String): Int {
        val item = classList(flag)
        if (selectedItem > 0 && selectedItem - 1 < item.size) {
            return validate!!.returnintValue(item[selectedItem - 1]["LookupCode"])
        }
        return 0
    }

    /**
     * Inverse of returnclassid, comparing as strings. For example, key 13 gives position 3. A code
     * that is not found gives 0, which leaves "Select" chosen.
     */
    fun returnClass(key: Int, flag: String): Int {
        val item = classList(flag)
        for (i in item.indices) {
            if (key.toString() == item[i]["LookupCode"].toString()) {
                return i + 1
            }
        }
        return 0
    }

    fun returnIDNew(spin: Spinner, flag: Int): Int {
        // Re-queried for the current language; this depends on the list coming back in the same
        // order that fillSpinner displayed.
        val itemlist = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val selectedItem = spin.selectedItemPosition
        if (selectedItem > 0 && selectedItem - 1 < itemlist.size) {
            return itemlist[selectedItem - 1].TopicDIscussIDNew
        }
        return 0
    }

    fun returnpositionNew(flag: Int, key: Int): Int {
        // Inverse of returnIDNew: a stored id becomes its position, and an unknown id gives 0
        // ("Select").
        val itemlist = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        for (i in itemlist.indices) {
            if (key == itemlist[i].TopicDIscussIDNew) {
                return i + 1
            }
        }
        return 0
    }

    /**
     * Returns the first column of the first row. When the query returns no row or throws, it
     * returns 0, which the callers treat the same as no matches.
     */
    private fun count(sql: String, args: Array<String>): Int {
        try {
            dataProvider!!.dbEDUCATEGIRLS.rawQuery(sql, args).use { c ->
                if (c.moveToFirst()) return c.getInt(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Age in whole years at the registration date, from the date of birth or the typed age.
     */
    fun girlAge(): Int {
        if (tbltvdob!!.visibility == View.VISIBLE) {
            // A date that will not parse gives -1, which then fails the 9 to 18 age check in
            // validation.
            return try {
                val df = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                val dob: Date = df.parse(tvdob!!.text.toString())!!
                val reg: Date = df.parse(tv_registrationdate!!.text.toString())!!
                getDiffYears(dob, reg)
            } catch (e: Exception) {
                -1
            }
        }
        // When the date-of-birth row is hidden, the typed age is used instead.
        return validate!!.returnintValue(etage!!.text.toString())
    }

    fun getDiffYears(first: Date, last: Date): Int {
        val a = Calendar.getInstance(Locale.US)
        a.time = first
        val b = Calendar.getInstance(Locale.US)
        b.time = last
        // Counts whole years, taking one off when the birthday has not yet come in the later year.
        // For example, 15-08-2010 to 14-08-2020 gives 10 - 1 = 9, and to 15-08-2020 gives 10.
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        if (a[Calendar.MONTH] > b[Calendar.MONTH] ||
            a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]
        ) {
            diff--
        }
        return diff
    }

    /**
     * Returns 1 after the alert of the first failing field, 0 when everything is filled correctly.
     */
    fun validation(): Int {
        val srno = etSrnumber!!.text.toString().trim()
        val mobile = et_mobileno!!.text.toString().trim()
        // Counted before any field is checked. The SR number is compared case-insensitively among
        // live rows of this school, and the girl being edited is left out by her own code (empty
        // for a new girl).
        val existing = count(
            "Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and SchoolCode=? and lower(SRnumber)=? and UniqueChildRCode!=?",
            arrayOf(global!!.schoolCodeKGBV, srno.lowercase(Locale.getDefault()), global!!.uniqueGirlRCodeKGBV ?: "")
        )
        // The checks run in a fixed order and stop at the first failure, so only one alert is
        // shown per Save.
        if (tv_registrationdate!!.text.toString().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectregistrationdate))
            return 1
        } else if (srno.isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entersrnumber))
            return 1
        } else if (srno.all { it == '0' } || srno.none { it.isDigit() }) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validsrno))
            return 1
        } else if (existing > 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.srnoalready))
            return 1
        } else if (et_childname!!.text.toString().trim().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entergirlname1))
            return 1
        } else if (et_fathername!!.text.toString().trim().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterfathersname))
            return 1
        } else if (mobile.isNotEmpty() && (mobile.length != 10 || mobile[0] < '6')) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1
        } else if (spin_dobavailability!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdob))
            return 1
        } else if (spin_dobavailability!!.selectedItemPosition == 1 && tvdob!!.text.toString().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdateofbirth))
            return 1
        } else if (spin_dobavailability!!.selectedItemPosition == 2 && etage!!.text.toString().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterage))
            return 1
        } else if (girlAge() < 9 || girlAge() > 18) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validagenew))
            return 1
        } else if (spin_category!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectcategory_))
            return 1
        } else if (spin_class!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectclass1))
            return 1
        }
        return 0
    }

    /**
     * Shows the girl's details for a last check; OK saves, Cancel returns to the form.
     */
    fun confirmDialog() {
        // Nothing is written until OK is pressed. The dialog cannot be dismissed by touching
        // outside it or by the back key.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialogkgbv, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvname = dialog.findViewById<View>(R.id.tvname) as TextView
        val tvfathername = dialog.findViewById<View>(R.id.tvfathername) as TextView
        val tvclass = dialog.findViewById<View>(R.id.tvclass) as TextView
        val tvsrno = dialog.findViewById<View>(R.id.tvsrno) as TextView
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel) as Button
        tvname.text = et_childname!!.text.toString().trim()
        tvfathername.text = et_fathername!!.text.toString().trim()
        // Falls back to an empty string when the spinner has no selected item.
        tvclass.text = spin_class!!.selectedItem?.toString() ?: ""
        tvsrno.text = etSrnumber!!.text.toString().trim()
        btn_cancel.setOnClickListener { dialog.dismiss() }
        btn_ok.setOnClickListener {
            dialog.dismiss()
            saveData()
        }
        dialog.show()
    }

    /**
     * Inserts the girl under a new code (kept in Global, so a second save updates the same row), or
     * updates the girl being edited.
     */
    fun saveData() {
        val cv = ContentValues()
        // Fields shared by insert and update. Is_Edited is written as 0 on every save, and
        // showData hides Save when it reads 1.
        cv.put("Registrationdate", validate!!.dayndateConverterWithTime(tv_registrationdate!!.text.toString()))
        cv.put("ChildName", et_childname!!.text.toString().trim())
        cv.put("FatherName", et_fathername!!.text.toString().trim())
        cv.put("MobileNo", et_mobileno!!.text.toString().trim())
        cv.put("Gender", spin_gender!!.selectedItemPosition)
        cv.put("DOBAvailable", spin_dobavailability!!.selectedItemPosition)
        // With no date of birth (the age path), DOB is stored as an empty string rather than being
        // converted.
        cv.put("DOB", if (tvdob!!.text.toString().isEmpty()) "" else validate!!.dayndateConverterWithTime(tvdob!!.text.toString()))
        cv.put("Age", girlAge())
        // Category and Class are stored as lookup ids and codes, not as spinner positions.
        cv.put("Category", returnIDNew(spin_category!!, 39))
        cv.put("Class", returnclassid(spin_class!!.selectedItemPosition, "CL"))
        cv.put("SRnumber", etSrnumber!!.text.toString().trim())
        cv.put("Latitude", locationGPS!!.latitude)
        cv.put("Longitude", locationGPS!!.longitude)
        cv.put("Is_Edited", 0)
        val code = global!!.uniqueGirlRCodeKGBV
        // A null or empty code means a new girl; any other code means the row being edited.
        if (code == null || code.isEmpty()) {
            val newCode = validate!!.random()
            global!!.uniqueGirlRCodeKGBV = newCode
            cv.put("UniqueChildRCode", newCode)
            cv.put("VillageCode", global!!.getsGlobalVillage())
            cv.put("SchoolCode", global!!.schoolCodeKGBV)
            cv.put("CreateDate", validate!!.getdate())
            cv.put("CreateBy", global!!.sglobalUser)
            cv.put("DeleteFlag", 1)
            // Village, school, creator, CreateDate and DeleteFlag = 1 are written only on insert.
            dataProvider!!.Save(cv, "tblChildRegistrationBalsabhaKGBV", arrayOf(), arrayOf(), 0)
        } else {
            cv.put("ModifyDate", validate!!.getdate())
            cv.put("ModifyBy", global!!.sglobalUser)
            // The update is keyed on UniqueChildRCode and leaves the creation columns as stored.
            dataProvider!!.Save(cv, "tblChildRegistrationBalsabhaKGBV", arrayOf("UniqueChildRCode"), arrayOf(code), 1)
        }
        // Shown after either branch; its OK is the only way out, and it reopens the list.
        CustomAlertSave(getString(R.string.savesuccessfullynew))
    }

    fun showData() {
        var item = ArrayList<HashMap<String, String>>()
        try {
            // A null code from Global is bound as an empty string.
            dataProvider!!.dbEDUCATEGIRLS.rawQuery(
                "select * from tblChildRegistrationBalsabhaKGBV where UniqueChildRCode=? and DeleteFlag=1",
                arrayOf(global!!.uniqueGirlRCodeKGBV ?: "")
            ).use { c ->
                while (c.moveToNext()) {
                    val map = HashMap<String, String>()
                    // Null columns become empty strings, so setText and returnintValue always get
                    // a String.
                    for (i in 0 until c.columnCount) map[c.getColumnName(i)] = c.getString(i) ?: ""
                    item.add(map)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // No stored row means a new registration, and the registration date starts as today.
        if (item.isEmpty()) {
            tv_registrationdate!!.text = validate!!.getdateCurrent()
            return
        }
        iShow = 1
        val row = item[0]
        tv_registrationdate!!.text = validate!!.dayndateConverterWithTime(row["Registrationdate"])
        etSrnumber!!.setText(row["SRnumber"])
        et_childname!!.setText(row["ChildName"])
        et_fathername!!.setText(row["FatherName"])
        et_mobileno!!.setText(row["MobileNo"])
        spin_gender!!.setSelection(validate!!.returnintValue(row["Gender"]))
        // The stored position selects the matching spinner item, and only its row is made visible.
        val dobAvailable = validate!!.returnintValue(row["DOBAvailable"])
        spin_dobavailability!!.setSelection(dobAvailable)
        if (dobAvailable == 1) {
            tbltvdob!!.visibility = View.VISIBLE
            tvdob!!.text = validate!!.dayndateConverterWithTime(row["DOB"])
        } else if (dobAvailable == 2) {
            tbletage!!.visibility = View.VISIBLE
            etage!!.setText(row["Age"])
        }
        // The stored category id and class code are turned back into spinner positions; an unknown
        // value selects "Select".
        spin_category!!.setSelection(returnpositionNew(39, validate!!.returnintValue(row["Category"])))
        spin_class!!.setSelection(returnClass(validate!!.returnintValue(row["Class"]), "CL"))
        // Editable only on the day it was created, before upload and before any attendance.
        val attendance = count(
            "Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and UniqueChildRCode=?",
            arrayOf(row["UniqueChildRCode"] ?: "")
        )
        // Any one of three conditions makes the form read-only by hiding Save and tvwt: Is_Edited
        // is 1, CreateDate differs from today, or any attendance exists. For example, a girl
        // created yesterday cannot be re-saved today.
        if (validate!!.returnintValue(row["Is_Edited"]) == 1 ||
            validate!!.getdateCurrent() != validate!!.dayndateConverterWithTime(row["CreateDate"]) || attendance > 0
        ) {
            btn_save!!.visibility = View.GONE
            tvwt!!.visibility = View.GONE
        }
    }

    fun datapick(target: TextView, heading: String) {
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val set: Button = datepic!!.findViewById(R.id.set)
        val cancle: Button = datepic!!.findViewById(R.id.cancle)
        val clear: Button = datepic!!.findViewById(R.id.clear)
        val tvheading: Button = datepic!!.findViewById(R.id.tvheading)
        datetext = datepic!!.findViewById(R.id.idfordate)
        tvheading.text = heading
        // No date after the current moment can be picked, for either registration date or date of
        // birth.
        datetext!!.maxDate = System.currentTimeMillis()
        clear.setOnClickListener {
            // Clear empties the target field. For the date of birth, that later fails validation
            // when हाँ is selected.
            target.text = ""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener { datepic!!.dismiss() }
        set.setOnClickListener {
            val c = Calendar.getInstance()
            // DatePicker months and Calendar months both count from 0, so the values pass through
            // unchanged.
            c.set(datetext!!.year, datetext!!.month, datetext!!.dayOfMonth)
            target.text = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.time)
            datepic!!.dismiss()
        }
        datepic!!.show()
    }

    /**
     * The dialog cannot be cancelled; OK finishes this screen and starts KGBVGirlRegistration in
     * its place.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvMsg = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        tvMsg.text = msg
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, KGBVGirlRegistration::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }

    /**
     * Back is disabled, as on the list screen; Close or a save leaves.
     */
    override fun onBackPressed() {
    }
}
