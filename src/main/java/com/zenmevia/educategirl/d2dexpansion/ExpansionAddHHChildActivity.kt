/*
 * Records or edits one child of the household being surveyed as a row of tblSurveyExpansion. When
 * the date of birth is known, the child's age is worked out from the picked date; otherwise the
 * age is typed in. That age decides which education statuses the status spinner lists, so any
 * change to the date, the typed age or the date-known choice rebuilds the list through
 * fillSpinnerStatus. showdata loads an existing row by Global's unique code and sets ishow so the
 * next date-known event does not clear what it loaded. checkvalidation guards saveData, which
 * inserts or updates and then returns to the household form, as the close button does.
 */
package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A child of 3 to 14 years of the household being surveyed in the old expansion survey
 * (Global.uniqueHHCodeExp), stored in tblSurveyExpansion. Started from AddNewHouseholdForExapnsionActivity with Global.uniqueCode = "" for
 * a new child (pref CSurveyStartTimeExp = when the child's entry began) and from
 * ExpansionHHChildListAdapter with the child's code. Modelled on HHChild: the date of birth when it is known, the
 * age otherwise. Leaves back to the household form.
 */
class ExpansionAddHHChildActivity : Activity() {
    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew
    lateinit var g: Global
    var adapter: ArrayAdapter<String?>? = null
    var datepic: Dialog? = null
    var tVTitleBarName: TextView? = null
    var et_child: EditText? = null
    var et_age: EditText? = null
    var tv_dob: TextView? = null
    var tvsetage: TextView? = null
    var spin_gender: Spinner? = null
    var spin_dobknown: Spinner? = null
    var spin_status: Spinner? = null
    var tblstatus: TableRow? = null
    var tblbirth: TableRow? = null
    var tblage: TableRow? = null
    var tblsetage: TableRow? = null
    var tvwt: TextView? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    /**
     * Set to 1 by showdata; it makes the date-known listener skip its next call, which would
     * otherwise clear the loaded date or age.
     */
    var ishow = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title must be requested before setContentView and set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_expansion_add_hhchild)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        g = application as Global
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.text = getString(R.string.childdetails)
        et_child = findViewById<View>(R.id.et_child) as EditText
        et_age = findViewById<View>(R.id.et_age) as EditText
        tv_dob = findViewById<View>(R.id.tv_dob) as TextView
        tvsetage = findViewById<View>(R.id.tvsetage) as TextView
        spin_gender = findViewById<View>(R.id.spin_gender) as Spinner
        spin_dobknown = findViewById<View>(R.id.spin_dobknown) as Spinner
        spin_status = findViewById<View>(R.id.spin_status) as Spinner
        tblstatus = findViewById<View>(R.id.tblstatus) as TableRow
        tblbirth = findViewById<View>(R.id.tblbirth) as TableRow
        tblage = findViewById<View>(R.id.tblage) as TableRow
        tblsetage = findViewById<View>(R.id.tblsetage) as TableRow
        tvwt = findViewById<View>(R.id.tvwt) as TextView
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button

        btn_close!!.setOnClickListener { backToHousehold() }
        btn_save!!.setOnClickListener {
            // saveData runs only when every check passes (0).
            if (checkvalidation() == 0) {
                saveData()
            }
        }
        tv_dob!!.setOnClickListener { datapick() }
        // "हाँ": the date of birth is known and the age is worked out from it; "नही": the age is typed.
        spin_dobknown!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection made by showdata fires this listener once; that call is swallowed
                // here and the flag is reset, so later choices act normally.
                if (ishow == 1) {
                    ishow = 0
                    return
                }
                // Each branch clears the field of the hidden route, so childAge, which picks its
                // source by which row is visible, never reads a leftover value.
                when (position) {
                    1 -> {
                        tblbirth!!.visibility = View.VISIBLE
                        tblsetage!!.visibility = View.VISIBLE
                        tblage!!.visibility = View.GONE
                        // This happens while the age row is already hidden, so the text watcher
                        // below ignores it.
                        et_age!!.setText("")
                    }
                    2 -> {
                        tblbirth!!.visibility = View.GONE
                        tblsetage!!.visibility = View.GONE
                        tv_dob!!.text = ""
                        tvsetage!!.text = ""
                        tblage!!.visibility = View.VISIBLE
                    }
                    else -> {
                        tblbirth!!.visibility = View.GONE
                        tblsetage!!.visibility = View.GONE
                        tblage!!.visibility = View.GONE
                        tv_dob!!.text = ""
                        tvsetage!!.text = ""
                        et_age!!.setText("")
                    }
                }
                // The allowed statuses depend on the age, so the list is rebuilt and any earlier
                // status choice falls back to "Select".
                fillSpinnerStatus(childAge())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        et_age!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Runs only on the typed-age route; edits made while the row is hidden don't
                // rebuild the list.
                if (tblage!!.visibility == View.VISIBLE) fillSpinnerStatus(childAge())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // The selected position is what saveData stores as Gender, so the order of these entries
        // fixes the stored codes.
        fillSpinner(spin_gender!!, arrayOf("Select", "बालक", "बालिका", "ट्रांसजेंडर"))
        fillSpinner(spin_dobknown!!, arrayOf("Select", "हाँ", "नही"))
        // All three rows stay hidden until a date-known choice is made or showdata restores one.
        tblbirth!!.visibility = View.GONE
        tblsetage!!.visibility = View.GONE
        tblage!!.visibility = View.GONE
        // Runs after the listeners and spinners are in place, so its selections reach set-up
        // views.
        showdata()
    }

    fun fillSpinner(combospinner: Spinner, values: Array<String?>) {
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, values)
        combospinner.adapter = adapter
    }

    /**
     * The education statuses (lookup ESD) that fit the age, as HHChild offers them: 3-4 years
     * without codes 2, 5, 6; 5-6 without 5, 6; 7-14 without 4, 5, 6, 7. Another age gets only
     * "Select".
     */
    fun statusQuery(age: Int): String {
        // Age 4 lists every ESD code except 2, 5 and 6; ages -1, 2 or 15 get an empty query.
        return when (age) {
            3, 4 -> "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(2,5,6) order by LookupCode"
            5, 6 -> "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(5,6) order by LookupCode"
            in 7..14 -> "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(4,7,5,6) order by LookupCode"
            else -> ""
        }
    }

    fun fillSpinnerStatus(age: Int) {
        val sql = statusQuery(age)
        // An empty query is not run, so the spinner holds only "Select".
        val rows = if (sql.isEmpty()) ArrayList<HashMap<String, String>>() else dataProvider.getDynamicVal(sql)
        // One slot more than the rows, because index 0 is the "Select" placeholder and row i
        // appears at position i + 1.
        val values = arrayOfNulls<String>(rows.size + 1)
        values[0] = "Select"
        for (i in rows.indices) {
            values[i + 1] = rows[i]["Description"]
        }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, values)
        spin_status!!.adapter = adapter
    }

    fun returnIDStatus(): Int {
        // The same age-based query is run again, so spinner position p matches row p - 1 only
        // while the age has not changed since the list was filled. For example, position 2 returns
        // the LookupCode of row 1.
        val sql = statusQuery(childAge())
        if (sql.isEmpty() || spin_status!!.selectedItemPosition <= 0) return 0
        val rows = dataProvider.getDynamicVal(sql)
        val pos = spin_status!!.selectedItemPosition - 1
        // A position beyond the rows, or no selection, gives 0.
        return if (pos < rows.size) validate.returnintValue(rows[pos]["LookupCode"]) else 0
    }

    /**
     * The reverse of returnIDStatus: it finds the spinner position of a stored code, and 0
     * ("Select") when the code isn't in the list for the current age.
     */
    fun returnpositionStatus(code: Int): Int {
        val sql = statusQuery(childAge())
        if (sql.isEmpty()) return 0
        val rows = dataProvider.getDynamicVal(sql)
        for (i in rows.indices) {
            if (validate.returnintValue(rows[i]["LookupCode"]) == code) return i + 1
        }
        return 0
    }

    /**
     * The child's age in whole years today: from the date of birth when it is given, else as typed;
     * -1 when neither is there.
     */
    fun childAge(): Int {
        // The visible birth row decides the source, not the date-known spinner.
        if (tblbirth!!.visibility == View.VISIBLE) {
            if (tv_dob!!.text.toString().isEmpty()) return -1
            return try {
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                // Both dates are parsed with the dd-MM-yyyy pattern used for tv_dob; a parse
                // failure gives -1.
                getDiffYears(sdf.parse(tv_dob!!.text.toString())!!, sdf.parse(validate.getdateCurrent())!!)
            } catch (e: Exception) {
                -1
            }
        }
        if (et_age!!.text.toString().isEmpty()) return -1
        return validate.returnintValue(et_age!!.text.toString())
    }

    /**
     * Counts birthdays passed: born on day 15 of month 8 and checked on day 10 of month 8, ten
     * calendar years apart, the month is equal and 15 > 10, so the result is 9.
     */
    fun getDiffYears(first: Date, last: Date): Int {
        val a = Calendar.getInstance(Locale.US)
        a.time = first
        val b = Calendar.getInstance(Locale.US)
        b.time = last
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        if (a[Calendar.MONTH] > b[Calendar.MONTH] || a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]) {
            diff--
        }
        return diff
    }

    /**
     * Returns 1 after the alert of the first missing or wrong entry, else 0.
     */
    fun checkvalidation(): Int {
        // Surrounding spaces are trimmed before the checks, and the trimmed name is also what gets
        // saved.
        val name = et_child!!.text.toString().trim()
        if (name.isEmpty()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterchildname))
            return 1
        }
        // A one-letter name or a name made only of digits is rejected.
        if (name.length < 2 || TextUtils.isDigitsOnly(name)) {
            validate.CustomAlertSaveIntent(this, "कृपया बच्चे का सही नाम दर्ज करें")
            return 1
        }
        if (spin_gender!!.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectgender))
            return 1
        }
        if (spin_dobknown!!.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdob))
            return 1
        }
        // Each route requires its own input: a picked date for "हाँ" (1), a typed age for "नही"
        // (2).
        if (spin_dobknown!!.selectedItemPosition == 1 && tv_dob!!.text.toString().isEmpty()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdateofbirth))
            return 1
        }
        if (spin_dobknown!!.selectedItemPosition == 2 && et_age!!.text.toString().isEmpty()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterage))
            return 1
        }
        val age = childAge()
        // The range is 3 to 14 inclusive; -1 (age not readable) also fails here.
        if (age < 3 || age > 14) {
            validate.CustomAlertSaveIntent(this, "बच्चे की आयु 3 से 14 वर्ष के बीच होनी चाहिए")
            return 1
        }
        // Reached only with an age from 3 to 14, for which the status list has real entries.
        if (spin_status!!.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this, "कृपया बच्चे की शैक्षिक स्थिति चुनें")
            return 1
        }
        return 0
    }

    /**
     * A new child gets a code (kept in Global, so a second save updates the same row); a child
     * opened from the list is updated. Age holds the typed age, DobAsOnDate the age worked out from
     * the date of birth.
     */
    fun saveData() {
        val cv = ContentValues()
        cv.put("ChildName", et_child!!.text.toString().trim())
        // The spinner position is stored (1, 2 or 3), and showdata selects the same position from
        // it.
        cv.put("Gender", spin_gender!!.selectedItemPosition)
        if (tblbirth!!.visibility == View.VISIBLE) {
            // The shown date is stored through dayndateConverterWithTime, and showdata passes it
            // back through the same method for display.
            cv.put("dob", validate.dayndateConverterWithTime(tv_dob!!.text.toString()))
            cv.put("Age", 0)
            cv.put("DobAsOnDate", childAge().toString())
        } else {
            cv.put("dob", "")
            cv.put("Age", childAge())
            cv.put("DobAsOnDate", "")
        }
        // The lookup code of the chosen status, not its spinner position, is stored.
        cv.put("ChildEducationStatus", returnIDStatus())
        // Every save resets IsEdited to 0, the value that leaves the save button visible when the
        // child is reopened.
        cv.put("IsEdited", 0)
        val code = g.getUniqueCode()
        // A null or empty code means no row exists yet for this entry, so a new row is inserted.
        if (code == null || code.isEmpty()) {
            val newCode = validate.random()
            g.setUniqueCode(newCode)
            cv.put("UniqueCode", newCode)
            cv.put("UniqueHHCode", g.getUniqueHHCodeExp())
            cv.put("VillageCode", g.getsGlobalVillage())
            cv.put("IsDeleted", 1)
            cv.put("createdon", validate.getdate())
            cv.put("CreatedBy", g.sglobalUser)
            // The start time comes from preferences and the end time is the moment of this first
            // save.
            cv.put("SurveyStartTime", validate.RetriveSharepreferenceString(Constant.CSurveyStartTimeExp))
            cv.put("SurveyEndTime", validate.getdatetime())
            // As called here, mode 0 with empty key arrays inserts, and mode 1 with UniqueCode as
            // the key updates.
            dataProvider.Save(cv, "tblSurveyExpansion", arrayOf(), arrayOf(), 0)
        } else {
            cv.put("updatedon", validate.getdate())
            cv.put("UpdatedBy", g.sglobalUser)
            // The update writes only the columns put above, so the creation and survey time
            // columns of the row are left untouched.
            dataProvider.Save(cv, "tblSurveyExpansion", arrayOf("UniqueCode"), arrayOf(code), 1)
        }
        // The success alert's OK takes the user back to the household form.
        CustomAlertSave(getString(R.string.savesuccessfullynew))
    }

    fun showdata() {
        val rows = ArrayList<HashMap<String, String>>()
        try {
            // Queries the database directly with the code as a bound argument; use closes the
            // cursor, and null columns are read as "".
            dataProvider.dbEDUCATEGIRLS.rawQuery(
                "select * from tblSurveyExpansion where UniqueCode=? and IsDeleted=1", arrayOf(g.getUniqueCode() ?: "")
            ).use { c ->
                while (c.moveToNext()) {
                    val map = HashMap<String, String>()
                    for (i in 0 until c.columnCount) map[c.getColumnName(i)] = c.getString(i) ?: ""
                    rows.add(map)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no matching row the form stays blank for a new child.
        if (rows.isEmpty()) return
        // Set before the setSelection calls, so the listener call they trigger is skipped.
        ishow = 1
        val row = rows[0]
        et_child!!.setText(row["ChildName"])
        spin_gender!!.setSelection(validate.returnintValue(row["Gender"]))
        // A non-empty dob puts the form on the date route, with the stored derived age beside it;
        // otherwise the stored typed age is shown.
        if ((row["dob"] ?: "").isNotEmpty()) {
            spin_dobknown!!.setSelection(1)
            tblbirth!!.visibility = View.VISIBLE
            tblsetage!!.visibility = View.VISIBLE
            tv_dob!!.text = validate.dayndateConverterWithTime(row["dob"])
            tvsetage!!.text = row["DobAsOnDate"]
        } else {
            spin_dobknown!!.setSelection(2)
            tblage!!.visibility = View.VISIBLE
            et_age!!.setText(row["Age"])
        }
        // The list is rebuilt for the loaded age first, so the stored code can be matched to its
        // position.
        fillSpinnerStatus(childAge())
        spin_status!!.setSelection(returnpositionStatus(validate.returnintValue(row["ChildEducationStatus"])))
        // An uploaded child can no longer be changed here.
        if (row["IsEdited"] == "1") {
            btn_save!!.visibility = View.GONE
            tvwt!!.visibility = View.GONE
        }
    }

    fun datapick() {
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        // Features must be requested before setContentView.
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val tvset = datepic!!.findViewById<View>(R.id.set) as Button
        val cancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val btnclear = datepic!!.findViewById<View>(R.id.clear) as Button
        val tvheading = datepic!!.findViewById<View>(R.id.tvheading) as Button
        val datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        tvheading.text = getString(R.string.dob)
        // Dates after today cannot be picked.
        datetext.maxDate = System.currentTimeMillis()
        // Clear empties the date and its derived age but leaves the status list as it is.
        btnclear.setOnClickListener {
            tv_dob!!.text = ""
            tvsetage!!.text = ""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener { datepic!!.dismiss() }
        tvset.setOnClickListener {
            val c = Calendar.getInstance()
            // DatePicker and Calendar both count months from 0, so the values pass straight
            // across.
            c.set(datetext.year, datetext.month, datetext.dayOfMonth)
            // Written in the same dd-MM-yyyy pattern that childAge parses back.
            tv_dob!!.text = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(c.time)
            val age = childAge()
            // An unreadable age (-1) shows as blank.
            tvsetage!!.text = if (age >= 0) age.toString() else ""
            fillSpinnerStatus(age)
            datepic!!.dismiss()
        }
        datepic!!.show()
    }

    fun CustomAlertSave(Msg: String?) {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialogoklayout, null)
        // The alert can only be closed with OK, which always leads back to the household form.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(view)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = alertDialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt.text = Msg
        val btn_ok = alertDialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            alertDialog.dismiss()
            backToHousehold()
        }
        alertDialog.show()
    }

    /**
     * This screen is finished and a new instance of the household form is started.
     */
    private fun backToHousehold() {
        val intent = Intent(this, AddNewHouseholdForExapnsionActivity::class.java)
        finish()
        startActivity(intent)
    }

    /**
     * Left empty, so the back key does nothing; the user leaves through close or a successful
     * save.
     */
    override fun onBackPressed() {
    }
}
