/*
 * Shows a school picker for the village held in the Global instance and a per-level summary of
 * Gyanodaya session attendance for the chosen school, with links to child registration and the
 * session tracker. onCreate binds the views and fills the spinner through fillSchool. It then
 * restores the previously chosen school by its code, which drives the selection listener. Each
 * selection reads the school's level through returnSchoolGKPLevel and writes level, code and name
 * into the Global instance. Levels other than "1" to "3" are rejected, and summary reruns to query
 * attendance counts into the grid. Both links open their screens only while a school is selected.
 */
package com.zenmevia.educategirl.gyanodaya

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Dashboard
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup

import java.util.ArrayList
import java.util.HashMap

class GyanodayaActivity : Activity() {
    lateinit var tvChildRegistratio: TextView
    lateinit var tvGyanodayaSessionTracker: TextView
    lateinit var g: Global
    lateinit var dataProvider: DataProvider
    lateinit var btn_close: Button
    lateinit var spin_school: Spinner
    lateinit var tVTitleBarName: TextView
    /**
     * Set by returnSchool to the schoolCode of the school whose code id matched.
     */
    var sSchool = ""
    /**
     * Schools for the current village and language; entry i backs spinner position i + 1, because
     * position 0 is the Select prompt. Each lookup helper reloads it, so positions stay aligned
     * only while the query keeps returning the same order.
     */
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()
    var lookup = ArrayList<Tbl_mstLookup>()
    lateinit var adapter: ArrayAdapter<String>
    lateinit var sharedPreferences: SharedPreferences
    lateinit var tv_session_day: TextView
    lateinit var tv_total_com_session: TextView
    /**
     * Header cells that summary fills with the distinct session-day count and the derived
     * completed-session total for activity 1.
     */
    lateinit var tvsessionday: TextView
    lateinit var tvtotalcomsession: TextView
    /**
     * The ul, ul1, al2 and al3 groups are rows of the summary grid with per-subject cells for
     * session days and completed sessions; summary writes one count into all six day and completed
     * cells of a group.
     */
    lateinit var tvulsubject: TextView
    lateinit var tvulsubhindi: TextView
    lateinit var tvulsubmath: TextView
    lateinit var tvulsubeng: TextView
    lateinit var tvulsessday: TextView
    lateinit var tvulsessdayhindi: TextView
    lateinit var tvulsessdaymath: TextView
    lateinit var tvulsessdayeng: TextView
    lateinit var tvulcomsess: TextView
    lateinit var tvulcomsesshindi: TextView
    lateinit var tvulcomsessmath: TextView
    lateinit var tvulcomsesseng: TextView
    lateinit var tvul1subject: TextView
    lateinit var tvul1subhindi: TextView
    lateinit var tvul1submath: TextView
    lateinit var tvul1subeng: TextView
    lateinit var tvul1sessday: TextView
    lateinit var tvul1sessdayhindi: TextView
    lateinit var tvul1sessdaymath: TextView
    lateinit var tvul1sessdayeng: TextView
    lateinit var tvul1comsess: TextView
    lateinit var tvul1comsesshindi: TextView
    lateinit var tvul1comsessmath: TextView
    lateinit var tvul1comsesseng: TextView
    lateinit var tval2subject: TextView
    lateinit var tval2subhindi: TextView
    lateinit var tval2submath: TextView
    lateinit var tval2subeng: TextView
    lateinit var tval2sessday: TextView
    lateinit var tval2sessdayhindi: TextView
    lateinit var tval2sessdaymath: TextView
    lateinit var tval2sessdayeng: TextView
    lateinit var tval2comsess: TextView
    lateinit var tval2comsesshindi: TextView
    lateinit var tval2comsessmath: TextView
    lateinit var tval2comsesseng: TextView
    lateinit var tval3subject: TextView
    lateinit var tval3subhindi: TextView
    lateinit var tval3submath: TextView
    lateinit var tval3subeng: TextView
    lateinit var tval3sessday: TextView
    lateinit var tval3sessdayhindi: TextView
    lateinit var tval3sessdaymath: TextView
    lateinit var tval3sessdayeng: TextView
    lateinit var tval3comsess: TextView
    lateinit var tval3comsesshindi: TextView
    lateinit var tval3comsessmath: TextView
    lateinit var tval3comsesseng: TextView
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // A custom title must be requested before setContentView and its layout set after it, so
        // these three calls keep this order.
        window.requestFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_gyanodaya)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)

        tVTitleBarName = findViewById(R.id.tVTitleBarName) as TextView
        tVTitleBarName.setVisibility(View.VISIBLE)
        tVTitleBarName.setText(resources.getString(R.string.gyan_learn))
        dataProvider = DataProvider(this)
        // The application object is cast to Global, which holds the village, language, school code
        // and level that the queries below read.
        g = application as Global
        spin_school = findViewById(R.id.spin_school)
        tvChildRegistratio = findViewById(R.id.tvChildRegistratio)
        tvGyanodayaSessionTracker = findViewById(R.id.tvGyanodayaSessionTracker)
        tv_session_day = findViewById(R.id.tv_session_day)
        tv_total_com_session = findViewById(R.id.tv_total_com_session)
        //summary
        tvsessionday = findViewById(R.id.tvsessionday)
        tvtotalcomsession = findViewById(R.id.tvtotalcomsession)
        tvulsubject = findViewById(R.id.tvulsubject)
        tvulsubhindi = findViewById(R.id.tvulsubhindi)
        tvulsubmath = findViewById(R.id.tvulsubmath)
        tvulsubeng = findViewById(R.id.tvulsubeng)
        tvulsessday = findViewById(R.id.tvulsessday)
        tvulsessdayhindi = findViewById(R.id.tvulsessdayhindi)
        tvulsessdaymath = findViewById(R.id.tvulsessdaymath)
        tvulsessdayeng = findViewById(R.id.tvulsessdayeng)
        tvulcomsess = findViewById(R.id.tvulcomsess)
        tvulcomsesshindi = findViewById(R.id.tvulcomsesshindi)
        tvulcomsessmath = findViewById(R.id.tvulcomsessmath)
        tvulcomsesseng = findViewById(R.id.tvulcomsesseng)
        tvul1subject = findViewById(R.id.tvul1subject)
        tvul1subhindi = findViewById(R.id.tvul1subhindi)
        tvul1submath = findViewById(R.id.tvul1submath)
        tvul1subeng = findViewById(R.id.tvul1subeng)
        tvul1sessday = findViewById(R.id.tvul1sessday)
        tvul1sessdayhindi = findViewById(R.id.tvul1sessdayhindi)
        tvul1sessdaymath = findViewById(R.id.tvul1sessdaymath)
        tvul1sessdayeng = findViewById(R.id.tvul1sessdayeng)
        tvul1comsess = findViewById(R.id.tvul1comsess)
        tvul1comsesshindi = findViewById(R.id.tvul1comsesshindi)
        tvul1comsessmath = findViewById(R.id.tvul1comsessmath)
        tvul1comsesseng = findViewById(R.id.tvul1comsesseng)
        tval2subject = findViewById(R.id.tval2subject)
        tval2subhindi = findViewById(R.id.tval2subhindi)
        tval2submath = findViewById(R.id.tval2submath)
        tval2subeng = findViewById(R.id.tval2subeng)
        tval2sessday = findViewById(R.id.tval2sessday)
        tval2sessdayhindi = findViewById(R.id.tval2sessdayhindi)
        tval2sessdaymath = findViewById(R.id.tval2sessdaymath)
        tval2sessdayeng = findViewById(R.id.tval2sessdayeng)
        tval2comsess = findViewById(R.id.tval2comsess)
        tval2comsesshindi = findViewById(R.id.tval2comsesshindi)
        tval2comsessmath = findViewById(R.id.tval2comsessmath)
        tval2comsesseng = findViewById(R.id.tval2comsesseng)
        tval3subject = findViewById(R.id.tval3subject)
        tval3subhindi = findViewById(R.id.tval3subhindi)
        tval3submath = findViewById(R.id.tval3submath)
        tval3subeng = findViewById(R.id.tval3subeng)
        tval3sessday = findViewById(R.id.tval3sessday)
        tval3sessdayhindi = findViewById(R.id.tval3sessdayhindi)
        tval3sessdaymath = findViewById(R.id.tval3sessdaymath)
        tval3sessdayeng = findViewById(R.id.tval3sessdayeng)
        tval3comsess = findViewById(R.id.tval3comsess)
        tval3comsesshindi = findViewById(R.id.tval3comsesshindi)
        tval3comsessmath = findViewById(R.id.tval3comsessmath)
        tval3comsesseng = findViewById(R.id.tval3comsesseng)

        btn_close = findViewById(R.id.btn_close)


        // Both link labels are underlined across their whole length so they read as links.
        val content =
            SpannableString(getString(R.string.registrationofchildren))
        val contents =
            SpannableString(getString(R.string.gyanodaya_session_racker))
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        contents.setSpan(UnderlineSpan(), 0, contents.length, 0)
        tvChildRegistratio.setText(content)
        tvGyanodayaSessionTracker.setText(contents)

        // Opens child registration only when checkValidationContact returns 1, finishing this
        // activity so it is not left behind; any other code goes to showAlertContact.
        tvChildRegistratio.setOnClickListener {
            val checkValidation = checkValidationContact()
            if (checkValidation == 1) {
                val intent = Intent(this, AddGyanodayaChildRegistration::class.java)
                finish()
                startActivity(intent)
            } else {
                showAlertContact(checkValidation)
            }

        }
        // Same gate as the registration link, leading to the session tracker.
        tvGyanodayaSessionTracker.setOnClickListener {

            val checkValidation = checkValidationContact()
            if (checkValidation == 1) {
                val intent = Intent(this, GyanodayaSessionTrackerActivity::class.java)
                finish()
                startActivity(intent)
            } else {
                showAlertContact(checkValidation)
            }

        }

        // Goes back to Dashboard by starting it and closing this screen, since the back button
        // does nothing here.
        btn_close.setOnClickListener {
            val dashboardIntent = Intent(this, Dashboard::class.java)
            finish()
            startActivity(dashboardIntent)
        }

        // The adapter is set before the listener and the restoring setSelection below, so
        // positions map onto a filled list.
        fillSchool()

        spin_school.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long,
            ) {
                // Position 0 is the Select prompt; any other position maps to mtschool[position -
                // 1].
                if (position > 0) {
                    // The level comes from the school's teacherName field; the non-null assertion
                    // throws if that value is null.
                    val sGyanodayaLevel = returnSchoolGKPLevel(spin_school.selectedItemPosition)!!
                    returnSchoolid(spin_school.selectedItemPosition)
                    // The level is stored before it is checked, so an unsupported level stays
                    // stored until the reset to position 0 reaches the else branch below and
                    // clears it.
                    g.globalsGyanodyaLevelID=sGyanodayaLevel
                    // Levels "1", "2" and "3" are accepted with no further action; a level such as
                    // "4" falls to else.
                    when (sGyanodayaLevel) {
                        "1" -> {

                        }
                        "2" -> {

                        }
                        "3" -> {

                        }
                        else -> {
                            // Shows the fixed alert text and sends the spinner back to Select.
                            CustomAlertSpinner("इस विद्यालय में Gyanodaya गतिविधि नहीं की जा सकती.",spin_school)
                            spin_school.setSelection(0)
                        }
                    }

                } else {
                    // Choosing Select clears the level, school code and school name kept in the
                    // Global instance.
                    g.globalsGyanodyaLevelID=""
                    g.globalschoolcodeGyanodya=""
                    g.globalschoolnameGyanodya=""

                }

                // Runs on every selection, Select included, so the grid always follows the current
                // school code, which is empty after Select.
                summary()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        })

        // Restores the last chosen school: returnSchool maps the stored code id to a spinner
        // position, 0 when none matches, and that selection then reaches the listener above.
        val result = g.globalschoolcodeGyanodya.toString()
        val pos = returnSchool(result)
        spin_school.setSelection(pos)
    }



    /**
     * Returns 2 while the spinner is on Select and 1 otherwise; callers treat 1 as pass and pass
     * any other value to showAlertContact.
     */
    fun checkValidationContact(): Int {

        val iCheck: Int

        if (spin_school.selectedItemPosition == 0) {
            iCheck = 2
            return iCheck
        }

        iCheck = 1
        return iCheck
    }

    /**
     * Acts only on code 2, showing the select-school message and focusing the spinner; other codes
     * do nothing.
     */
    fun showAlertContact(iCheck: Int) {

        if (iCheck == 2) {

            val smg =
                resources.getString(R.string.selscl)
            CustomAlertSpinner(smg,spin_school)
            spin_school.requestFocus()
        }

    }

    fun fillSchool() {

        // Village and language come from the Global instance, so the list matches the same query
        // the lookup helpers repeat.
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(),g.getiGlobalLangID())
        var size: Int
        size = mtschool.size

        if (mtschool != null) {

            // One extra slot holds the Select prompt: three schools give a four-entry array with
            // school i at position i + 1.
            size = size + 1
            val School = arrayOfNulls<String>(size)
            School[0] = "Select"
            for (i in mtschool.indices) {

                School[i + 1] = mtschool.get(i).name
            }
            // The checked list item layout shows a check mark beside the selected entry in the
            // dropdown.
            adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, School)
            spin_school.adapter = adapter
        }
    }

    /**
     * Shows a one-button message dialog; the transparent window background lets the dialog_ok
     * layout supply its own look, and either a touch outside or OK dismisses it. The caller goes
     * on at once because show does not block.
     */
    fun CustomAlertSpinner(msg: String, sp: Spinner) {
        val showalert = Dialog(this)

        showalert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.dialog_ok, null, false)
        showalert.setCanceledOnTouchOutside(true)
        showalert.setContentView(layout)

        showalert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = showalert.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btn_ok = showalert.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            showalert.dismiss()

        }

        showalert.show()
    }

    /**
     * Scans every school for one whose schoolCodeId text equals id and returns its spinner
     * position. With matches at indexes 1 and 4 the later one wins and 5 is returned; no match
     * returns 0.
     */
    fun returnSchool(id: String): Int {
        var i: Int
        var pos = 0

        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(),g.getiGlobalLangID())
        i = 0
        while (i < mtschool.size) {

            if (id == mtschool[i].schoolCodeId.toString()) {
                pos = i + 1
                sSchool = mtschool[i].schoolCode
            }
            i++
        }

        return pos
    }

    /**
     * For a position above 0, copies that school's schoolCodeId and name into the Global instance;
     * position 0 leaves them unchanged.
     */
    private fun returnSchoolid(pos: Int) {

        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(),g.getiGlobalLangID())

        if (pos > 0) {
            val sUniqueID = mtschool[pos - 1].schoolCodeId
            val sCodeNew = mtschool[pos - 1].name
            g.globalschoolcodeGyanodya=sUniqueID
            g.globalschoolnameGyanodya=sCodeNew
        }
    }

    /**
     * Returns the teacherName value of the school at the given position, which the listener treats
     * as the level; position 0 returns an empty string.
     */
    private fun returnSchoolGKPLevel(pos: Int): String? {
        var sCodeNew: String? = ""

        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(),g.getiGlobalLangID())

        if (pos > 0) {
             sCodeNew = mtschool[pos - 1].teacherName

        }

        return sCodeNew
    }
    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * Shows an image dialog that a touch outside cannot close; the cross only dismisses it, while
     * OK finishes this activity and opens child registration.
     */
    fun showAlertChildRegister() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.dialog_img, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val imgAlert = dialog.findViewById(R.id.imgAlert) as ImageView
        val crossBtn = dialog.findViewById(R.id.crossBtn) as ImageView
        imgAlert.setImageResource(R.drawable.child_register)
        crossBtn.setOnClickListener {
            dialog.dismiss()
        }

        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {

            val intent = Intent(this, AddGyanodayaChildRegistration::class.java)
            finish()
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.show()
    }



    /**
     * Fills the summary grid from attendance rows for the current village and school code,
     * counting distinct session days per activity and level among rows with DeleteFlag 1.
     */
    private fun summary(){
        // Day
        val sessionDayUL = dataProvider.getMaxRecord( "select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'  and SchoolCode='"+g.globalschoolcodeGyanodya+"' and ActivityID=1 and ActivityLevel='0'")
        // Baseline for main id 1 and level 0; below, "Day " plus this value is compared against
        // each record's SessionDay.
        val gkpBaseline = dataProvider.getMaxRecord( "select Baseline from masterGKPGyanodaya where MainID=1 and LevelID='0'")
        val completedquery = "select * from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'  and SchoolCode='"+g.globalschoolcodeGyanodya+"' and ActivityID=1 and ActivityLevel='0'"
        // Total Completed
        var completedtotal = 0
        var completed = ArrayList<HashMap<String, String>>()
        completed = dataProvider.getDynamicVal(completedquery)
        var flag = false

        // Stops at the first row whose SessionDay equals the baseline day, ignoring case; the
        // assertion throws if a row has no SessionDay value.
        for (i in completed.indices) {
            val item = completed[i]
            val sSessionDay = item["SessionDay"]

            if (sSessionDay!!.equals("Day "+gkpBaseline,true)){
                flag=true
                break
            }
        }

        // Each session day counts as two sessions except the baseline day, which counts as one: 5
        // distinct days including the baseline give 9, and without it 10.
        if (flag){
            completedtotal = (sessionDayUL*2)-1
        } else {
            completedtotal = sessionDayUL*2
        }

        tvsessionday.text  = sessionDayUL.toString()
        tvtotalcomsession.text = completedtotal.toString()

        // UL
        val sessionDayULEng = dataProvider.getMaxRecord( "select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'  and SchoolCode='"+g.globalschoolcodeGyanodya+"' and ActivityID=2 and ActivityLevel='Level-0'")
        tvulsessdayhindi.text  = sessionDayULEng.toString()
        tvulsessdaymath.text  = sessionDayULEng.toString()
        tvulsessdayeng.text  = sessionDayULEng.toString()
        tvulcomsesshindi.text = sessionDayULEng.toString()
        tvulcomsessmath.text = sessionDayULEng.toString()
        tvulcomsesseng.text = sessionDayULEng.toString()

        // UL-1
        val sessionDayUL1 = dataProvider.getMaxRecord( "select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'  and SchoolCode='"+g.globalschoolcodeGyanodya+"' and ActivityID=2 and ActivityLevel='Level-1'")
        tvul1sessdayhindi.text  = sessionDayUL1.toString()
        tvul1sessdaymath.text  = sessionDayUL1.toString()
        tvul1sessdayeng.text  = sessionDayUL1.toString()
        tvul1comsesshindi.text = sessionDayUL1.toString()
        tvul1comsessmath.text = sessionDayUL1.toString()
        tvul1comsesseng.text = sessionDayUL1.toString()

        // UL-2
        val sessionDayUL2 = dataProvider.getMaxRecord( "select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'  and SchoolCode='"+g.globalschoolcodeGyanodya+"' and ActivityID=3 and ActivityLevel='Level-2'")
        tval2sessdayhindi.text  = sessionDayUL2.toString()
        tval2sessdaymath.text  = sessionDayUL2.toString()
        tval2sessdayeng.text  = sessionDayUL2.toString()
        tval2comsesshindi.text = sessionDayUL2.toString()
        tval2comsessmath.text = sessionDayUL2.toString()
        tval2comsesseng.text = sessionDayUL2.toString()

        // UL-3
        val sessionDayUL3 = dataProvider.getMaxRecord( "select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'  and SchoolCode='"+g.globalschoolcodeGyanodya+"' and ActivityID=3 and ActivityLevel='Level-3'")
        tval3sessdayhindi.text  = sessionDayUL3.toString()
        tval3sessdaymath.text  = sessionDayUL3.toString()
        tval3sessdayeng.text  = sessionDayUL3.toString()
        tval3comsesshindi.text = sessionDayUL3.toString()
        tval3comsessmath.text = sessionDayUL3.toString()
        tval3comsesseng.text = sessionDayUL3.toString()
    }
}
