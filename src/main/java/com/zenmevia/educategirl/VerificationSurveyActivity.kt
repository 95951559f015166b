/*
 * Runs a one-screen verification form for a single surveyed child and writes the answers back to
 * that child's tblSurvey row. The intent supplies the child's UniqueCode, an education-status mode
 * (2 for the drop-out question, anything else for the not-enrolled one) and an age. A yes/no radio
 * answer opens the status spinner; the chosen status decides which class, school, private-school,
 * reason and migration rows are shown, and the reason choice in turn shows or hides migration.
 * Spinners are filled from mstLookup and mstSchool with a leading "Select" entry, and selected
 * positions are mapped back to lookup codes by re-running the matching query. Saving runs
 * validation() first, which checks only rows that are visible, then builds an UPDATE for the
 * chosen status and shows a dialog that returns to VerificationSurvey.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

/**
 * Views are looked up in onCreate and force-unwrapped everywhere else, so every method and
 * listener below assumes onCreate has already run.
 */
class VerificationSurveyActivity : Activity() {
    var tVTitleBarName: TextView? = null
    /**
     * Holds ESD lookup descriptions after fillSpinnerStatus; returnIDStatus turns its selection
     * into a code, which drives row visibility and the saved EduationStatus.
     */
    var spin_status: Spinner? = null
    var spin_class: Spinner? = null
    var spin_scl: Spinner? = null
    var spin_reason: Spinner? = null
    var spin_migrate: Spinner? = null

    var et_scl: EditText? = null

    var tvclass: TextView? = null
    var tvreason: TextView? = null

    var btn_save: Button? = null
    var btn_close: Button? = null
    var tvdone: TextView? = null

    /**
     * Each input comes as a pair of rows: the tbltv* row holds the question label and the tbl* row
     * holds the input. The listeners show or hide both together, and validation() keys off the
     * tbl* row's visibility.
     */
    var tblcls: TableRow? = null
    var tblscl: TableRow? = null
    var tblreason: TableRow? = null
    var tblmigrate: TableRow? = null
    var tblotherscl: TableRow? = null
    var tbltvcls: TableRow? = null
    var tbltvscl: TableRow? = null
    var tbltvreason: TableRow? = null
    var tbltvmigrate: TableRow? = null
    var tbltvotherscl: TableRow? = null
    var tblstatus: TableRow? = null
    var tbltvstatus: TableRow? = null
    var tblpvtscl: TableRow? = null
    var tbltvpvtscl: TableRow? = null

    /**
     * Answer to the drop-out or not-enrolled question whose text is set on tvdone; its listener
     * writes isDONE.
     */
    var rgdropout: RadioGroup? = null
    var rgscl: RadioGroup? = null

    var radiosclyes: RadioButton? = null
    var radiosclno: RadioButton? = null
    var radioyesdropout: RadioButton? = null
    var radionodropout: RadioButton? = null

    /**
     * Mode from the EduStatusIntent extra; 2 selects the drop-out wording, and at save time it
     * decides whether isDONE goes to IsDropOut or IsNotEnrolled.
     */
    var esValue: Int = 0
    /**
     * Child age from SurveyVerifyAge; picks which ESD statuses and CLD classes are offered.
     */
    var ageason = 0

    /**
     * 1 when radiosclyes is checked, 2 for radiosclno, 0 when neither; saved as IsPrivateSchool
     * for statuses 2, 5 and 6.
     */
    var IsSchool: Int = 0
    /**
     * iDO and iNE are filled only in saveData: one of them receives isDONE and the other is 0,
     * depending on esValue.
     */
    var iDO: Int = 0
    var iNE: Int = 0
    /**
     * 0 until rgdropout is answered, then 1 for yes and 2 for no; validation() refuses to save
     * while it is 0.
     */
    var isDONE: Int = 0
    var sHHChildUID: String? = ""
    var g: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    /**
     * Reassigned by every fill method; each spinner keeps the adapter it was given, so this field
     * points only at the last one built.
     */
    var adapter: ArrayAdapter<String>? = null

    /**
     * Rows from mstSchool kept by fillSchool so the school spinner's listener can turn a position
     * back into a SchoolCode.
     */
    var mstscl: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * SchoolCode written to tblSurvey: empty for "Select", "99-" for the other-school entry,
     * otherwise the code of the chosen row.
     */
    var sScl: String = ""
    /**
     * sDONE, sClass and sReason hold the current label texts so validation() can repeat them in
     * its prompts.
     */
    var sDONE: String = ""
    var sClass: String? = ""
    var sReason: String? = ""

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }
    /**
     * Builds the screen in a fixed order: custom title, helpers, views, intent extras, status
     * spinner, listeners, then the remaining spinners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom-title feature has to be requested before setContentView, and the title layout
        // set after it, which fixes the order of these three calls.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.verificationsurveyactivity)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        dataProvider = DataProvider(this)
        // The application object must be a Global; fillSchool reads the current village from it.
        g = application as Global
        validate = ValidateNew(this)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tvdone = findViewById(R.id.tvdone)
        tvclass = findViewById(R.id.tvclass)
        tvreason = findViewById(R.id.tvreason)

        tVTitleBarName!!.text = getString(R.string.bacheverification)


        rgdropout = findViewById(R.id.rgdropout)
        rgscl = findViewById(R.id.rgscl)
        radiosclyes = findViewById(R.id.radiosclyes)
        radiosclno = findViewById(R.id.radiosclno)
        radioyesdropout = findViewById(R.id.radioyesdropout)
        radionodropout = findViewById(R.id.radionodropout)

        tbltvstatus = findViewById(R.id.tbltvstatus)
        tblstatus = findViewById(R.id.tblstatus)
        tbltvcls = findViewById(R.id.tbltvcls)
        tblcls = findViewById(R.id.tblcls)
        tbltvscl = findViewById(R.id.tbltvscl)
        tblscl = findViewById(R.id.tblscl)
        tbltvreason = findViewById(R.id.tbltvreason)
        tblreason = findViewById(R.id.tblreason)
        tbltvotherscl = findViewById(R.id.tbltvotherscl)
        tblotherscl = findViewById(R.id.tblotherscl)
        tbltvmigrate = findViewById(R.id.tbltvmigrate)
        tblmigrate = findViewById(R.id.tblmigrate)
        tblpvtscl = findViewById(R.id.tblpvtscl)
        tbltvpvtscl = findViewById(R.id.tbltvpvtscl)

        spin_status = findViewById(R.id.spin_status)
        spin_class = findViewById(R.id.spin_class)
        spin_scl = findViewById(R.id.spin_scl)
        spin_reason = findViewById(R.id.spin_reason)
        spin_migrate = findViewById(R.id.spin_migrate)

        et_scl = findViewById(R.id.et_scl)

        btn_save = findViewById(R.id.btn_save)
        btn_close=findViewById(R.id.btn_close)

        // Extras are read with !!, so starting this activity without any extras throws; getInt
        // returns 0 for an absent key, which sends a missing EduStatusIntent into the not-enrolled
        // branch.
        val extras = intent.extras
        esValue = extras!!.getInt("EduStatusIntent")
        sHHChildUID = extras.getString("HHChildUID")
        ageason = extras.getInt("SurveyVerifyAge")


        // The excluded status follows the mode: the drop-out screen removes status 2 from the list
        // and the not-enrolled screen removes status 3.
        if (esValue == 2) {
            sDONE = getString(R.string.ischilddropout)
            tvdone!!.text=sDONE
            fillSpinnerStatus(2,ageason)
        } else {
            sDONE = getString(R.string.ischildni)
            tvdone!!.text=sDONE
            fillSpinnerStatus(3,ageason)
        }


        // Tracks the private-school radio group; the clearCheck() calls in the other listeners
        // also land here and set IsSchool back to 0.
        rgscl!!.setOnCheckedChangeListener { radioGroup, i ->
            IsSchool = if (radiosclyes!!.isChecked) {
                1
            } else if (radiosclno!!.isChecked) {
                2
            } else {
                0
            }
        }

        // validation() returns 0 only when every visible row is filled; any other value means it
        // has already shown an alert, so nothing is saved.
        btn_save!!.setOnClickListener {
            if (validation() == 0) {
                saveData()
            }
        }

        // Leaves without saving and replaces this screen with VerificationSurvey, the same step
        // the OK button in CustomAlertSave takes.
        btn_close!!.setOnClickListener {
            val intent = Intent(this@VerificationSurveyActivity, VerificationSurvey::class.java)
            finish()
            startActivity(intent)
        }

        // Yes (isDONE 1) asks nothing further, so every follow-up row is hidden and its input
        // reset; No (isDONE 2) only reveals the status row and leaves the rest to the status
        // listener. The reset matters because saveData reads the spinners themselves: with status
        // back at "Select", returnIDStatus gives 0 and only the two flags are written.
        rgdropout!!.setOnCheckedChangeListener { radioGroup, i ->

            if (radioyesdropout!!.isChecked) {
                isDONE = 1

                tbltvstatus!!.visibility = View.GONE
                tblstatus!!.visibility = View.GONE
                spin_status!!.setSelection(0)

                tbltvcls!!.visibility = View.GONE
                tblcls!!.visibility = View.GONE
                spin_class!!.setSelection(0)

                tbltvscl!!.visibility = View.GONE
                tblscl!!.visibility = View.GONE
                spin_scl!!.setSelection(0)

                tbltvreason!!.visibility = View.GONE
                tblreason!!.visibility = View.GONE
                spin_reason!!.setSelection(0)

                tbltvotherscl!!.visibility = View.GONE
                tblotherscl!!.visibility = View.GONE
                et_scl!!.setText("")

                tbltvmigrate!!.visibility = View.GONE
                tblmigrate!!.visibility = View.GONE
                spin_migrate!!.setSelection(0)

                tblpvtscl!!.visibility = View.GONE
                tbltvpvtscl!!.visibility = View.GONE
                rgscl!!.clearCheck()
            } else if (radionodropout!!.isChecked) {
                isDONE = 2

                tbltvstatus!!.visibility = View.VISIBLE
                tblstatus!!.visibility = View.VISIBLE
            } else {
                isDONE = 0

                tbltvstatus!!.visibility = View.GONE
                tblstatus!!.visibility = View.GONE
                spin_status!!.setSelection(0)

                tbltvcls!!.visibility = View.GONE
                tblcls!!.visibility = View.GONE
                spin_class!!.setSelection(0)

                tbltvscl!!.visibility = View.GONE
                tblscl!!.visibility = View.GONE
                spin_scl!!.setSelection(0)

                tbltvreason!!.visibility = View.GONE
                tblreason!!.visibility = View.GONE
                spin_reason!!.setSelection(0)

                tbltvotherscl!!.visibility = View.GONE
                tblotherscl!!.visibility = View.GONE
                et_scl!!.setText("")

                tbltvmigrate!!.visibility = View.GONE
                tblmigrate!!.visibility = View.GONE
                spin_migrate!!.setSelection(0)

                tblpvtscl!!.visibility = View.GONE
                tbltvpvtscl!!.visibility = View.GONE
                rgscl!!.clearCheck()
            }

        }

        // Reshapes the form from the status code rather than the position, because the list was
        // filtered by age and mode. In each case, every row it hides is also reset to "Select",
        // emptied or unchecked.
        spin_status!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                // Example: the status with LookupCode 5 shows the class, school and private-school
                // rows and hides reason and migration; code 3 shows only the reason row.
                when (returnIDStatus()) {
                    2 -> {
                        tbltvcls!!.visibility = View.VISIBLE
                        tblcls!!.visibility = View.VISIBLE

                        tbltvscl!!.visibility = View.VISIBLE
                        tblscl!!.visibility = View.VISIBLE

                        tbltvreason!!.visibility = View.VISIBLE
                        tblreason!!.visibility = View.VISIBLE

                        tblpvtscl!!.visibility = View.VISIBLE
                        tbltvpvtscl!!.visibility = View.VISIBLE
                        // Class and reason labels change with the status, and validation() quotes
                        // them in its prompts, so they are set together with the visibility.
                        sClass = getString(R.string.dropoutcls)
                        tvclass!!.text = sClass
                        sReason=getString(R.string.doreason)
                        tvreason!!.text=sReason
                    }
                    3 -> {
                        tbltvreason!!.visibility = View.VISIBLE
                        tblreason!!.visibility = View.VISIBLE

                        tbltvcls!!.visibility = View.GONE
                        tblcls!!.visibility = View.GONE
                        spin_class!!.setSelection(0)

                        tbltvscl!!.visibility = View.GONE
                        tblscl!!.visibility = View.GONE
                        spin_scl!!.setSelection(0)

                        tbltvotherscl!!.visibility = View.GONE
                        tblotherscl!!.visibility = View.GONE
                        et_scl!!.setText("")

                        sReason = getString(R.string.nereason)
                        tvreason!!.text = sReason

                        tblpvtscl!!.visibility=View.GONE
                        tbltvpvtscl!!.visibility=View.GONE
                        rgscl!!.clearCheck()
                    }

                    5 -> {
                        tbltvcls!!.visibility = View.VISIBLE
                        tblcls!!.visibility = View.VISIBLE

                        tbltvscl!!.visibility = View.VISIBLE
                        tblscl!!.visibility = View.VISIBLE

                        tblpvtscl!!.visibility= View.VISIBLE
                        tbltvpvtscl!!.visibility= View.VISIBLE

                        tbltvreason!!.visibility = View.GONE
                        tblreason!!.visibility = View.GONE

                        tbltvmigrate!!.visibility = View.GONE
                        tblmigrate!!.visibility = View.GONE
                        spin_migrate!!.setSelection(0)

                        spin_reason!!.setSelection(0)
                        sClass = getString(R.string.namankanclass)
                        tvclass!!.text = sClass
                    }

                    6 -> {
                        tbltvcls!!.visibility = View.GONE
                        tblcls!!.visibility = View.GONE
                        spin_class!!.setSelection(0)

                        tbltvscl!!.visibility = View.GONE
                        tblscl!!.visibility = View.GONE
                        spin_scl!!.setSelection(0)

                        tbltvreason!!.visibility = View.VISIBLE
                        tblreason!!.visibility = View.VISIBLE

                        tblpvtscl!!.visibility=View.VISIBLE
                        tbltvpvtscl!!.visibility=View.VISIBLE

                        tbltvotherscl!!.visibility = View.GONE
                        tblotherscl!!.visibility = View.GONE
                        et_scl!!.setText("")

                        sReason = getString(R.string.nereasaon)
                        tvreason!!.text=sReason
                    }
                    else -> {
                        tbltvcls!!.visibility = View.GONE
                        tblcls!!.visibility = View.GONE
                        spin_class!!.setSelection(0)

                        tbltvscl!!.visibility = View.GONE
                        tblscl!!.visibility = View.GONE
                        spin_scl!!.setSelection(0)

                        tbltvreason!!.visibility = View.GONE
                        tblreason!!.visibility = View.GONE
                        spin_reason!!.setSelection(0)

                        tbltvotherscl!!.visibility = View.GONE
                        tblotherscl!!.visibility = View.GONE
                        et_scl!!.setText("")

                        tbltvmigrate!!.visibility = View.GONE
                        tblmigrate!!.visibility = View.GONE
                        spin_migrate!!.setSelection(0)

                        tblpvtscl!!.visibility = View.GONE
                        tbltvpvtscl!!.visibility = View.GONE

                        rgscl!!.clearCheck()
                    }
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }
        // Reason code 1 in the ROS list is the only choice that asks for migration; any other
        // choice hides the migration row and resets its spinner.
        spin_reason!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if (returnIDLang(spin_reason!!, "ROS", 1) == 1) { //Migration
                    tblmigrate!!.visibility = View.VISIBLE
                    tbltvmigrate!!.visibility = View.VISIBLE
                } else {
                    tblmigrate!!.visibility = View.GONE
                    tbltvmigrate!!.visibility = View.GONE
                    spin_migrate!!.setSelection(0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Filled after the listeners are attached; the class list depends on age, and the reason
        // and migration lists use language 1.
        fillSpinnerClass(ageason)
        fillSpinnerLang(spin_reason!!, "ROS", 1)
        fillSpinnerLang(spin_migrate!!, "MIG", 1)
        fillSchool()
    }

    /**
     * Loads ESD statuses into spin_status, dropping codes by age plus the mode's own code iNotIN.
     * Example: age 4 with iNotIN 3 excludes 2 and 3, age 4 with iNotIN 2 excludes only 2, and age
     * 10 with iNotIN 2 excludes 4, 7 and 2.
     */
    fun fillSpinnerStatus(iNotIN: Int,age: Int) {


        val sql = when (age) {
            3,4 -> "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(" + (if (iNotIN == 3) "2," + iNotIN else "2") + ") order by LookupCode"
            5,6 -> "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(" + iNotIN + ") order by LookupCode"
            in 7..14 -> "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(4,7," + iNotIN + ") order by LookupCode"
            else -> "" + iNotIN + ""
        }
        // The null check guards only the adapter step; on a null result the spinner keeps whatever
        // adapter it had.
        var listbesd: ArrayList<HashMap<String, String>>? = ArrayList<HashMap<String, String>>()
        listbesd = dataProvider!!.getDynamicVal(sql)
        if (listbesd != null) {
            // Slot 0 is the "Select" placeholder and row i goes to slot i+1, so spinner position p
            // corresponds to query row p-1.
            val StatusBesd = arrayOfNulls<String>(listbesd.size + 1)
            StatusBesd[0] = "Select"
            var i1 = 0
            for (i in listbesd.indices) {
                i1 = i
                i1++
                StatusBesd[i1] = listbesd[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, StatusBesd)
            spin_status!!.adapter = adapter
        }
    }

    /**
     * Maps the selected status text back to its code by scanning every ESD row, unfiltered, for a
     * case-insensitive Description match. "Select", or a text with no match, yields 0. If two rows
     * share a description, the later one in LookupCode order wins. The table is queried on every
     * call, which includes each status selection and each save.
     */
    fun returnIDStatus(): Int {
        var listbesd = ArrayList<HashMap<String, String>>()
        val sql = "Select * from mstLookup where LookupFlag = 'ESD' order by LookupCode"
        listbesd = dataProvider!!.getDynamicVal(sql)
        var Stdstatus: Int = 0
        val xStdStatus = spin_status!!.getItemAtPosition(spin_status!!.selectedItemPosition).toString()
        val iListSize = listbesd.size
        for (k in 0 until iListSize) {
            if (xStdStatus.equals(listbesd[k]["Description"], ignoreCase = true)) {
                Stdstatus = validate!!.returnintValue(listbesd[k]["LookupCode"]!!)
            }
        }
        return Stdstatus
    }

    /**
     * Offers CLD classes up to a cap that rises with age: age 4 or less excludes codes 7 to 18,
     * each further year lets one more code in, and age 14 excludes only 17 and 18. Example: age 9
     * excludes 12 through 18. Ages above 14 produce an empty query string.
     */
    fun fillSpinnerClass(age: Int) {
        val sql = when {
            age <= 4 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(7,8,9,10,11,12,13,14,15,16,17,18) order by LookupCode"
            age <= 5 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(8,9,10,11,12,13,14,15,16,17,18) order by LookupCode"
            age <= 6 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(9,10,11,12,13,14,15,16,17,18) order by LookupCode"
            age <= 7 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(10,11,12,13,14,15,16,17,18) order by LookupCode"
            age <= 8 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(11,12,13,14,15,16,17,18) order by LookupCode"
            age <= 9 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(12,13,14,15,16,17,18) order by LookupCode"
            age <= 10 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(13,14,15,16,17,18) order by LookupCode"
            age <= 11 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(14,15,16,17,18) order by LookupCode"
            age <= 12 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(15,16,17,18) order by LookupCode"
            age <= 13 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(16,17,18) order by LookupCode"
            age <= 14 -> "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(17,18) order by LookupCode"
            else -> ""
        }

        var listclass: ArrayList<HashMap<String, String>>? = ArrayList<HashMap<String, String>>()
        listclass = dataProvider!!.getDynamicVal(sql)
        if (listclass != null) {
            val Class = arrayOfNulls<String>(listclass.size + 1)
            Class[0] = "Select"
            var i1 = 0
            for (i in listclass.indices) {
                i1 = i
                i1++
                Class[i1] = listclass[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, Class)
            spin_class!!.adapter = adapter
        }
    }

    /**
     * Lists the village's schools from mstSchool, with the village taken from Global, appends the
     * other-school entry as the last item, and attaches the listener that sets sScl.
     */
    fun fillSchool() {
        val sql = "select * from mstSchool where VillageCode='" + g!!.getsGlobalVillage() + "'"
        mstscl = dataProvider!!.getDynamicVal(sql)
        var size = mstscl.size
        if (mstscl != null) {
            // Two extra slots: "Select" at 0 and the other-school label after the names. Example:
            // 3 schools give an array of 5, with names at 1 to 3 and the label at 4 via ++size.
            val Scl = arrayOfNulls<String>(size + 2)
            Scl[0] = "Select"
            var i1 = 0
            for (i in 0 until mstscl.size) {
                i1 = i
                i1++
                Scl[i1] = mstscl[i]["Name"]
            }
            Scl[++size] = "अन्य विद्यालय"
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, Scl)
            spin_scl!!.adapter = adapter
        }

        // A position p above 0 other than the last entry maps to mstscl[p-1], matching the +1
        // shift used when filling. The last entry is recognised by its text, so that label must
        // stay identical in both places.
        spin_scl!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    if (spin_scl!!.selectedItem.toString() == "अन्य विद्यालय") {
                        tblotherscl!!.visibility = View.VISIBLE
                        tbltvotherscl!!.visibility = View.VISIBLE

                        // Marks the other-school choice; the typed name is saved separately in the
                        // OtherSchool column.
                        sScl = "99-"
                    } else {
                        tblotherscl!!.visibility = View.GONE
                        tbltvotherscl!!.visibility = View.GONE
                        et_scl!!.setText("")
                        sScl = mstscl[pos - 1]["SchoolCode"]!!
                    }
                } else {
                    // Back on "Select", both the school code and the typed name are cleared.
                    tblotherscl!!.visibility = View.GONE
                    tbltvotherscl!!.visibility = View.GONE
                    et_scl!!.setText("")
                    sScl = ""
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }
    }

    /**
     * Fills any spinner with one lookup flag's descriptions in one language, using the custom
     * spinner layout. returnIDLang runs the identical query, which keeps spinner positions and
     * rows aligned.
     */
    fun fillSpinnerLang(combospinner: Spinner, flag: String, lang: Int) {
        val sql = "select * from mstLookup where LookupFlag='" + flag + "' and Language=" + lang + " order by LookupCode"

        var llLookup: ArrayList<HashMap<String, String>>? = ArrayList<HashMap<String, String>>()
        llLookup = dataProvider!!.getDynamicVal(sql)
        if (llLookup != null) {
            val alLookup = arrayOfNulls<String>(llLookup.size + 1)
            alLookup[0] = "Select"
            var i1 = 0
            for (i in llLookup.indices) {
                i1 = i
                i1++
                alLookup[i1] = llLookup[i]["Description"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, alLookup)
            combospinner.adapter = adapter
        }
    }

    /**
     * Converts a spinner position to a LookupCode by re-running fillSpinnerLang's query and
     * reading row position-1. Position 0 ("Select") returns 0, and so does any exception while
     * reading the row. Example: position 3 reads row 2.
     */
    fun returnIDLang(spin: Spinner, flag: String, lang: Int): Int {

        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' and Language=" + lang + " order by LookupCode"
        var llLookup = ArrayList<HashMap<String, String>>()
        llLookup = dataProvider!!.getDynamicVal(sql)
        var position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(llLookup[--position]["LookupCode"]!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing an alert and
     * returning 1; it returns 0 only when every check passes. Apart from the first check, each
     * rule applies only while its row is visible, so hidden rows may stay on "Select".
     */
    fun validation(): Int {

        if (isDONE == 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया $sDONE का चयन करे")
            return 1
        }

        if (spin_status!!.selectedItemPosition == 0 && tblstatus!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectestatus))
            return 1
        }

        if (spin_class!!.selectedItemPosition == 0 && tblcls!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया $sClass का चयन करे")
            return 1
        }

        if (spin_scl!!.selectedItemPosition == 0 && tblscl!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectschool))
            return 1
        }

        // The typed other-school name counts as empty when it holds only whitespace or control
        // characters, since trim drops every character up to the space code.
        if (tblotherscl!!.visibility == View.VISIBLE) {
            if (et_scl!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.enterotherscl))
                return 1
            }
        }
        if (spin_reason!!.selectedItemPosition == 0 && tblreason!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया $sReason का चयन करे")
            return 1
        }

        // Migration becomes mandatory only after the reason listener has shown its row.
        if (spin_migrate!!.selectedItemPosition == 0 && tblmigrate!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.migrationselect))
            return 1
        }

        return 0
    }

    /**
     * Updates only when a tblSurvey row with this UniqueCode exists. The status code picks which
     * columns are written, and each code conversion re-queries the lookup tables.
     */
    fun saveData() {

        // Quotes in the UID are doubled so it can sit inside the SQL string literals below.
        val sUID = sHHChildUID?.replace("'", "''")
        val string = "Select * from tblSurvey where UniqueCode = '" + sUID + "'"
        var listquest: ArrayList<HashMap<String, String>> = ArrayList()
        listquest = dataProvider!!.getDynamicVal(string)
        if (listquest.size > 0) {
            // The answer goes to the flag of the current mode. Example: esValue 2 with answer No
            // gives IsDropOut=2 and IsNotEnrolled=0; on the not-enrolled screen the same answer
            // gives IsDropOut=0 and IsNotEnrolled=2.
            if (esValue == 2) {
                iDO = isDONE
                iNE = 0
            } else {

                iDO = 0
                iNE = isDONE
            }
            var sql: String = ""
            val statusId = returnIDStatus()
            when (statusId) {
                // Status 0 means no status was chosen, as after a Yes answer, so only the two
                // flags, the date and IsEdited are written.
                0 -> {
                    sql = "Update tblSurvey set IsDropOut=" + iDO + ",IsNotEnrolled=" + iNE + ",ModifyDate='" + validate!!.getdate() + "',IsEdited=0 " +
                            "where UniqueCode='" + sUID + "'"
                }
                // Status 2 writes class, school, typed other school, reason, migration and the
                // private-school answer, matching the rows the status listener shows for it. The
                // class code comes from returnIDNotIN against the unfiltered CLD list.
                2 -> {
                    sql = "Update tblSurvey set IsDropOut=" + iDO + ",IsNotEnrolled=" + iNE +
                            ",EduationStatus=" + statusId + ",Class=" + returnIDNotIN(spin_class!!, "CLD") +
                            ",SchoolCode='" + sScl + "',OtherSchool='" + et_scl!!.text.toString().replace("'", "''") + "',Reason=" + returnIDLang(spin_reason!!, "ROS", 1) + ",Migration=" + returnIDLang(spin_migrate!!, "MIG", 1) +
                            ",ModifyDate='" + validate!!.getdate() + "',IsPrivateSchool="+IsSchool+",IsEdited=0 " +
                            "where UniqueCode='" + sUID + "'"
                }
                // Reason and migration only; the class and school columns keep their stored
                // values.
                3 -> {
                    sql = "Update tblSurvey set IsDropOut=" + iDO + ",IsNotEnrolled=" + iNE +
                            ",EduationStatus=" + statusId  + ",Reason=" + returnIDLang(spin_reason!!, "ROS", 1) + ",Migration=" + returnIDLang(spin_migrate!!, "MIG", 1) +
                            ",ModifyDate='" + validate!!.getdate() + "',IsEdited=0 " + "where UniqueCode='" + sUID + "'"
                }
                // Same as status 2 but without reason and migration.
                5 -> {
                    sql = "Update tblSurvey set IsDropOut=" + iDO + ",IsNotEnrolled=" + iNE + ",EduationStatus=" + statusId + ",Class=" + returnIDNotIN(spin_class!!, "CLD") + ",SchoolCode='" + sScl + "',OtherSchool='" + et_scl!!.text.toString().replace("'", "''") + "',ModifyDate='" + validate!!.getdate() + "',IsPrivateSchool=" + IsSchool + ",IsEdited=0 where UniqueCode='" + sUID + "'"
                }
                // Reason, migration and the private-school answer, without class or school.
                6 -> {
                    sql = "Update tblSurvey set IsDropOut=" + iDO + ",IsNotEnrolled=" + iNE + ",EduationStatus=" + statusId + ",Reason=" + returnIDLang(spin_reason!!, "ROS", 1) + ",Migration=" + returnIDLang(spin_migrate!!, "MIG", 1) + ",ModifyDate='" + validate!!.getdate() + "',IsPrivateSchool=" + IsSchool + ",IsEdited=0 where UniqueCode='" + sUID + "'"
                }
                else -> {
                    // Any other status stores only its code together with the flags.
                    sql = "Update tblSurvey set IsDropOut=" + iDO + ",IsNotEnrolled=" + iNE + ",EduationStatus=" + statusId + ",ModifyDate='" + validate!!.getdate() + "',IsEdited=0 " +
                            "where UniqueCode='" + sUID + "'"
                }
            }
            dataProvider!!.executeSql(sql)
        }
        // Shown whether or not an UPDATE ran.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * Shows msg in a dialog that the back key and outside touches cannot dismiss. Its OK button is
     * the only way out, and it replaces this activity with VerificationSurvey.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this@VerificationSurveyActivity, VerificationSurvey::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Works like returnIDLang but without a language filter, reading the full flag list, while
     * spin_class was filled from an age-filtered list. Position p reads row p-1 of the full list,
     * so the result is right only while the filtered entries are the leading rows of the
     * unfiltered list in LookupCode order.
     */
    fun returnIDNotIN(spin: Spinner, flag: String): Int {

        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        var llLookup = ArrayList<HashMap<String, String>>()
        llLookup = dataProvider!!.getDynamicVal(sql)
        var position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(llLookup[--position]["LookupCode"]!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }
}
