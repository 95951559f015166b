package com.zenmevia.educategirl.gyanodaya

import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * This list adapter opens a full-screen dialog per child to record attendance, place and the
 * per-subject A/M values for one activity session. Those values are stored in
 * tblChildAttendanceGyanodaya.
 */
class GyanodayaSessionTrackerAdapter : BaseAdapter {
    private val context: Context?
    private val tblData: ArrayList<HashMap<String, String>>?
    private var global: Global? = null
    private var validate: ValidateNew? = null
    private var dataProvider: DataProvider? = null
    private var ivdelete: ImageView? = null
    /**
     * ActivityLevel, SessionDay and ActivityID join village, school and child code to pick the
     * attendance row. A null level or day is queried as the text "null".
     */
    private var ActivityLevel: String? = null
    private var SessionDay: String? = null
    private var ActivityID = 0
    private var spin_attendance: Spinner? = null
    private var tblplace: TableRow? = null
    private var spin_place: Spinner? = null
    /**
     * This holds the rows returned by the latest popup query. Only its first row is read.
     */
    private var tblDataA: ArrayList<HashMap<String, String?>?>? = null
    private var adapter: ArrayAdapter<String?>? = null
    private var tvname: TextView? = null
    private var tvwt: TextView? = null
    private var tvhindiA1: TextView? = null
    private var tvhindiA2: TextView? = null
    private var tvhindiA3: TextView? = null
    private var tvhindiA4: TextView? = null
    private var tvhindiM1: TextView? = null
    private var tvhindiM2: TextView? = null
    private var tvhindiM3: TextView? = null
    private var tvhindiM4: TextView? = null
    private var tvengA1: TextView? = null
    private var tvengA2: TextView? = null
    private var tvengA3: TextView? = null
    private var tvengA4: TextView? = null
    private var tvengM1: TextView? = null
    private var tvengM2: TextView? = null
    private var tvengM3: TextView? = null
    private var tvengM4: TextView? = null
    private var tvmathA1: TextView? = null
    private var tvmathA2: TextView? = null
    private var tvmathA3: TextView? = null
    private var tvmathA4: TextView? = null
    private var tvmathA5: TextView? = null
    private var tvmathA6: TextView? = null
    private var tvmathM1: TextView? = null
    private var tvmathM2: TextView? = null
    private var tvmathM3: TextView? = null
    private var tvmathM4: TextView? = null
    private var tvmathM5: TextView? = null
    private var tvmathM6: TextView? = null
    private var ethindiA1: EditText? = null
    private var ethindiA2: EditText? = null
    private var ethindiA3: EditText? = null
    private var ethindiA4: EditText? = null
    private var ethindiM1: EditText? = null
    private var ethindiM2: EditText? = null
    private var ethindiM3: EditText? = null
    private var ethindiM4: EditText? = null
    private var etengA1: EditText? = null
    private var etengA2: EditText? = null
    private var etengA3: EditText? = null
    private var etengA4: EditText? = null
    private var etengM1: EditText? = null
    private var etengM2: EditText? = null
    private var etengM3: EditText? = null
    private var etengM4: EditText? = null
    private var etmathA1: EditText? = null
    private var etmathA2: EditText? = null
    private var etmathA3: EditText? = null
    private var etmathA4: EditText? = null
    private var etmathA5: EditText? = null
    private var etmathA6: EditText? = null
    private var etmathM1: EditText? = null
    private var etmathM2: EditText? = null
    private var etmathM3: EditText? = null
    private var etmathM4: EditText? = null
    private var etmathM5: EditText? = null
    private var etmathM6: EditText? = null
    private var tblhindiA1: TableRow? = null
    private var tblhindiA2: TableRow? = null
    private var tblhindiA3: TableRow? = null
    private var tblhindiA4: TableRow? = null
    private var tblhindiM1: TableRow? = null
    private var tblhindiM2: TableRow? = null
    private var tblhindiM3: TableRow? = null
    private var tblhindiM4: TableRow? = null
    private var tblengA1: TableRow? = null
    private var tblengA2: TableRow? = null
    private var tblengA3: TableRow? = null
    private var tblengA4: TableRow? = null
    private var tblengM1: TableRow? = null
    private var tblengM2: TableRow? = null
    private var tblengM3: TableRow? = null
    private var tblengM4: TableRow? = null
    private var tblmathA1: TableRow? = null
    private var tblmathA2: TableRow? = null
    private var tblmathA3: TableRow? = null
    private var tblmathA4: TableRow? = null
    private var tblmathA5: TableRow? = null
    private var tblmathA6: TableRow? = null
    private var tblmathM1: TableRow? = null
    private var tblmathM2: TableRow? = null
    private var tblmathM3: TableRow? = null
    private var tblmathM4: TableRow? = null
    private var tblmathM5: TableRow? = null
    private var tblmathM6: TableRow? = null
    private var llhindi: LinearLayout? = null
    private var lleng: LinearLayout? = null
    private var llmath: LinearLayout? = null
    private var datetimestart: String? = null

    /**
     * Shows the attendance dialog for the child at [pos] and fills it from the
     * saved attendance record, if there is one.
     */
    fun openattendancepopup(pos: Int, checkschl: CheckBox?, checkhome: CheckBox?) {
        // The start time is per dialog. It is reset on every open and set again only when
        // "present" is selected.
        datetimestart = ""
        // The adapter must have been built with a non-null context, or opening the popup throws
        // here.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.open_gyanodaya_attendance_dialog, null, false)
        // The dialog can't be dismissed by touching outside it or by pressing back. It closes only
        // through the close button or a path that is given the dialog, such as the delete path.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // The window background is made transparent so only the inflated layout is visible. The
        // dialog is stretched to fill the screen.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // These views are kept in adapter fields, not locals. Each call overwrites them, so they
        // always refer to the most recently opened dialog.
        ivdelete = dialog.findViewById<View>(R.id.ivdelete) as ImageView
        tvname = dialog.findViewById<View>(R.id.tvname) as TextView
        tvwt = dialog.findViewById<View>(R.id.tvwt) as TextView
        tvhindiA1 = dialog.findViewById<View>(R.id.tvhindiA1) as TextView
        tvhindiA2 = dialog.findViewById<View>(R.id.tvhindiA2) as TextView
        tvhindiA3 = dialog.findViewById<View>(R.id.tvhindiA3) as TextView
        tvhindiA4 = dialog.findViewById<View>(R.id.tvhindiA4) as TextView
        tvhindiM1 = dialog.findViewById<View>(R.id.tvhindiM1) as TextView
        tvhindiM2 = dialog.findViewById<View>(R.id.tvhindiM2) as TextView
        tvhindiM3 = dialog.findViewById<View>(R.id.tvhindiM3) as TextView
        tvhindiM4 = dialog.findViewById<View>(R.id.tvhindiM4) as TextView
        tvengA1 = dialog.findViewById<View>(R.id.tvengA1) as TextView
        tvengA2 = dialog.findViewById<View>(R.id.tvengA2) as TextView
        tvengA3 = dialog.findViewById<View>(R.id.tvengA3) as TextView
        tvengA4 = dialog.findViewById<View>(R.id.tvengA4) as TextView
        tvengM1 = dialog.findViewById<View>(R.id.tvengM1) as TextView
        tvengM2 = dialog.findViewById<View>(R.id.tvengM2) as TextView
        tvengM3 = dialog.findViewById<View>(R.id.tvengM3) as TextView
        tvengM4 = dialog.findViewById<View>(R.id.tvengM4) as TextView
        tvmathA1 = dialog.findViewById<View>(R.id.tvmathA1) as TextView
        tvmathA2 = dialog.findViewById<View>(R.id.tvmathA2) as TextView
        tvmathA3 = dialog.findViewById<View>(R.id.tvmathA3) as TextView
        tvmathA4 = dialog.findViewById<View>(R.id.tvmathA4) as TextView
        tvmathA5 = dialog.findViewById<View>(R.id.tvmathA5) as TextView
        tvmathA6 = dialog.findViewById<View>(R.id.tvmathA6) as TextView
        tvmathM1 = dialog.findViewById<View>(R.id.tvmathM1) as TextView
        tvmathM2 = dialog.findViewById<View>(R.id.tvmathM2) as TextView
        tvmathM3 = dialog.findViewById<View>(R.id.tvmathM3) as TextView
        tvmathM4 = dialog.findViewById<View>(R.id.tvmathM4) as TextView
        tvmathM5 = dialog.findViewById<View>(R.id.tvmathM5) as TextView
        tvmathM6 = dialog.findViewById<View>(R.id.tvmathM6) as TextView
        ethindiA1 = dialog.findViewById<View>(R.id.ethindiA1) as EditText
        ethindiA2 = dialog.findViewById<View>(R.id.ethindiA2) as EditText
        ethindiA3 = dialog.findViewById<View>(R.id.ethindiA3) as EditText
        ethindiA4 = dialog.findViewById<View>(R.id.ethindiA4) as EditText
        ethindiM1 = dialog.findViewById<View>(R.id.ethindiM1) as EditText
        ethindiM2 = dialog.findViewById<View>(R.id.ethindiM2) as EditText
        ethindiM3 = dialog.findViewById<View>(R.id.ethindiM3) as EditText
        ethindiM4 = dialog.findViewById<View>(R.id.ethindiM4) as EditText
        etengA1 = dialog.findViewById<View>(R.id.etengA1) as EditText
        etengA2 = dialog.findViewById<View>(R.id.etengA2) as EditText
        etengA3 = dialog.findViewById<View>(R.id.etengA3) as EditText
        etengA4 = dialog.findViewById<View>(R.id.etengA4) as EditText
        etengM1 = dialog.findViewById<View>(R.id.etengM1) as EditText
        etengM2 = dialog.findViewById<View>(R.id.etengM2) as EditText
        etengM3 = dialog.findViewById<View>(R.id.etengM3) as EditText
        etengM4 = dialog.findViewById<View>(R.id.etengM4) as EditText
        etmathA1 = dialog.findViewById<View>(R.id.etmathA1) as EditText
        etmathA2 = dialog.findViewById<View>(R.id.etmathA2) as EditText
        etmathA3 = dialog.findViewById<View>(R.id.etmathA3) as EditText
        etmathA4 = dialog.findViewById<View>(R.id.etmathA4) as EditText
        etmathA5 = dialog.findViewById<View>(R.id.etmathA5) as EditText
        etmathA6 = dialog.findViewById<View>(R.id.etmathA6) as EditText
        etmathM1 = dialog.findViewById<View>(R.id.etmathM1) as EditText
        etmathM2 = dialog.findViewById<View>(R.id.etmathM2) as EditText
        etmathM3 = dialog.findViewById<View>(R.id.etmathM3) as EditText
        etmathM4 = dialog.findViewById<View>(R.id.etmathM4) as EditText
        etmathM5 = dialog.findViewById<View>(R.id.etmathM5) as EditText
        etmathM6 = dialog.findViewById<View>(R.id.etmathM6) as EditText
        tblhindiA1 = dialog.findViewById<View>(R.id.tblhindiA1) as TableRow
        tblhindiA2 = dialog.findViewById<View>(R.id.tblhindiA2) as TableRow
        tblhindiA3 = dialog.findViewById<View>(R.id.tblhindiA3) as TableRow
        tblhindiA4 = dialog.findViewById<View>(R.id.tblhindiA4) as TableRow
        tblhindiM1 = dialog.findViewById<View>(R.id.tblhindiM1) as TableRow
        tblhindiM2 = dialog.findViewById<View>(R.id.tblhindiM2) as TableRow
        tblhindiM3 = dialog.findViewById<View>(R.id.tblhindiM3) as TableRow
        tblhindiM4 = dialog.findViewById<View>(R.id.tblhindiM4) as TableRow
        tblengA1 = dialog.findViewById<View>(R.id.tblengA1) as TableRow
        tblengA2 = dialog.findViewById<View>(R.id.tblengA2) as TableRow
        tblengA3 = dialog.findViewById<View>(R.id.tblengA3) as TableRow
        tblengA4 = dialog.findViewById<View>(R.id.tblengA4) as TableRow
        tblengM1 = dialog.findViewById<View>(R.id.tblengM1) as TableRow
        tblengM2 = dialog.findViewById<View>(R.id.tblengM2) as TableRow
        tblengM3 = dialog.findViewById<View>(R.id.tblengM3) as TableRow
        tblengM4 = dialog.findViewById<View>(R.id.tblengM4) as TableRow
        tblmathA1 = dialog.findViewById<View>(R.id.tblmathA1) as TableRow
        tblmathA2 = dialog.findViewById<View>(R.id.tblmathA2) as TableRow
        tblmathA3 = dialog.findViewById<View>(R.id.tblmathA3) as TableRow
        tblmathA4 = dialog.findViewById<View>(R.id.tblmathA4) as TableRow
        tblmathA5 = dialog.findViewById<View>(R.id.tblmathA5) as TableRow
        tblmathA6 = dialog.findViewById<View>(R.id.tblmathA6) as TableRow
        tblmathM1 = dialog.findViewById<View>(R.id.tblmathM1) as TableRow
        tblmathM2 = dialog.findViewById<View>(R.id.tblmathM2) as TableRow
        tblmathM3 = dialog.findViewById<View>(R.id.tblmathM3) as TableRow
        tblmathM4 = dialog.findViewById<View>(R.id.tblmathM4) as TableRow
        tblmathM5 = dialog.findViewById<View>(R.id.tblmathM5) as TableRow
        tblmathM6 = dialog.findViewById<View>(R.id.tblmathM6) as TableRow
        tblplace = dialog.findViewById<View>(R.id.tblplace) as TableRow
        spin_attendance = dialog.findViewById<View>(R.id.spin_attendance) as Spinner
        spin_place = dialog.findViewById<View>(R.id.spin_place) as Spinner
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        llhindi = dialog.findViewById<View>(R.id.llhindi) as LinearLayout
        lleng = dialog.findViewById<View>(R.id.lleng) as LinearLayout
        llmath = dialog.findViewById<View>(R.id.llmath) as LinearLayout
        // pos must be a valid index into tblData. The name shown comes from that row's "ChildName"
        // entry.
        tvname!!.text = tblData!![pos]["ChildName"]
        // Index 0 "Select" acts as the empty choice. The order of the other entries defines the
        // numbers stored for Present, and this must not change without matching the saved data.
        fillcombo(spin_attendance!!, arrayOf("Select", "उपस्थित", "अनुपस्थित"))
        // The order here likewise defines the stored Place numbers: 1 is school and 2 is home.
        fillcombo(spin_place!!, arrayOf("Select", "विद्यालय", "घर"))
        setText()
        performListeners()
        // The dialog is passed along so the delete path can close it.
        ivdelete!!.setOnClickListener { deleteRecord(pos, dialog) }
        // "Present" unlocks the first field of each subject; any other choice clears and locks all fields.
        spin_attendance!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 1 is "present". Only the first field of each subject is enabled here;
                // no other field is enabled by this listener.
                if (position == 1) {
                    getTblplace()!!.visibility = View.VISIBLE
                    // The start time is taken at the moment "present" is chosen, not when the
                    // record is saved.
                    setDatetimestart(validate!!.getdatetime())
                    getEthindiA1()!!.isEnabled = true
                    // The "sheet" background marks a field as editable, and "sheetnew" marks it as
                    // locked.
                    getEthindiA1()!!.background = context!!.resources.getDrawable(R.drawable.sheet)
                    getEtengA1()!!.isEnabled = true
                    getEtengA1()!!.background = context!!.resources.getDrawable(R.drawable.sheet)
                    getEtmathA1()!!.isEnabled = true
                    getEtmathA1()!!.background = context!!.resources.getDrawable(R.drawable.sheet)
                } else {
                    // Leaving "present" hides the place row and puts the place back to "Select",
                    // so no place is left over from an earlier choice.
                    getTblplace()!!.visibility = View.GONE
                    getSpin_place()!!.setSelection(0)
                    // Clearing the start time here means a record that is not "present" carries an
                    // empty start time.
                    setDatetimestart("")
                    // Text is cleared before the fields are disabled, so no value typed earlier
                    // survives a switch away from "present".
                    getEthindiA1()!!.setText("")
                    getEthindiA2()!!.setText("")
                    getEthindiA3()!!.setText("")
                    getEthindiA4()!!.setText("")
                    getEthindiM1()!!.setText("")
                    getEthindiM2()!!.setText("")
                    getEthindiM3()!!.setText("")
                    getEthindiM4()!!.setText("")
                    getEtengA1()!!.setText("")
                    getEtengA2()!!.setText("")
                    getEtengA3()!!.setText("")
                    getEtengA4()!!.setText("")
                    getEtengM1()!!.setText("")
                    getEtengM2()!!.setText("")
                    getEtengM3()!!.setText("")
                    getEtengM4()!!.setText("")
                    getEtmathA1()!!.setText("")
                    getEtmathA2()!!.setText("")
                    getEtmathA3()!!.setText("")
                    getEtmathA4()!!.setText("")
                    getEtmathA5()!!.setText("")
                    getEtmathA6()!!.setText("")
                    getEtmathM1()!!.setText("")
                    getEtmathM2()!!.setText("")
                    getEtmathM3()!!.setText("")
                    getEtmathM4()!!.setText("")
                    getEtmathM5()!!.setText("")
                    getEtmathM6()!!.setText("")
                    getEthindiA1()!!.isEnabled = false
                    getEthindiA2()!!.isEnabled = false
                    getEthindiA3()!!.isEnabled = false
                    getEthindiA4()!!.isEnabled = false
                    getEthindiM1()!!.isEnabled = false
                    getEthindiM2()!!.isEnabled = false
                    getEthindiM3()!!.isEnabled = false
                    getEthindiM4()!!.isEnabled = false
                    getEtengA1()!!.isEnabled = false
                    getEtengA2()!!.isEnabled = false
                    getEtengA3()!!.isEnabled = false
                    getEtengA4()!!.isEnabled = false
                    getEtengM1()!!.isEnabled = false
                    getEtengM2()!!.isEnabled = false
                    getEtengM3()!!.isEnabled = false
                    getEtengM4()!!.isEnabled = false
                    getEtmathA1()!!.isEnabled = false
                    getEtmathA2()!!.isEnabled = false
                    getEtmathA3()!!.isEnabled = false
                    getEtmathA4()!!.isEnabled = false
                    getEtmathA5()!!.isEnabled = false
                    getEtmathA6()!!.isEnabled = false
                    getEtmathM1()!!.isEnabled = false
                    getEtmathM2()!!.isEnabled = false
                    getEtmathM3()!!.isEnabled = false
                    getEtmathM4()!!.isEnabled = false
                    getEtmathM5()!!.isEnabled = false
                    getEtmathM6()!!.isEnabled = false
                    getEthindiA1()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiA2()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiA3()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiA4()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiM1()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiM2()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiM3()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEthindiM4()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)

                    getEtengA1()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengA2()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengA3()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengA4()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengM1()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengM2()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengM3()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtengM4()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)

                    getEtmathA1()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathA2()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathA3()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathA4()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathA5()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathA6()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathM1()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathM2()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathM3()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathM4()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathM5()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    getEtmathM6()!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)


                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        btn_submit.setOnClickListener {
            // Saving happens only when validation returns 0. Any other result leaves the dialog
            // open with nothing written.
            if (checkValidation() == 0) {
                var personcode: String
                // The row at pos must hold a non-null "UniqueChildRCode", or the !! throws when
                // submit is pressed.
                personcode = tblData!![pos]["UniqueChildRCode"]!!
                // The parameters are declared nullable, but both check boxes must be non-null by
                // the time submit is pressed.
                saveData(personcode, dialog, checkschl!!, checkhome!!)
            }
        }
        btn_close.setOnClickListener { dialog.dismiss() }
        // The row is keyed on village, child, school, activity, level and day, and only rows with
        // DeleteFlag=1 count. ActivityID is an Int, so it goes in unquoted, as ActivityID=3; every
        // other key passes through sqlLiteral.
        val sqldata = "select * from tblChildAttendanceGyanodaya where " +
                "DeleteFlag=1 and VillageCode=" + sqlLiteral(global!!.getsGlobalVillage()) + " and UniqueChildRCode=" + sqlLiteral(tblData!![pos]["UniqueChildRCode"]) + " " +
                "and SchoolCode=" + sqlLiteral(global!!.globalschoolcodeGyanodya.toString()) + " and ActivityID=" + ActivityID + " and ActivityLevel=" + sqlLiteral(ActivityLevel) + " " +
                "and SessionDay=" + sqlLiteral(SessionDay)
        tblDataA = dataProvider!!.getDynamicVal(sqldata)
        // When several rows match, only the first one is loaded into the dialog.
        if (tblDataA!!.size > 0) {
            // The "Present" and "Place" columns must be non-null in the loaded row, or the !! here
            // throws before the dialog is shown.
            val getPresent = validate!!.returnintValue(tblDataA!![0]!!["Present"]!!)
            val getPlace = validate!!.returnintValue(tblDataA!![0]!!["Place"]!!)
            // The stored Present value is used directly as a spinner index: 0 is "Select", 1 is
            // present and 2 is absent. The listener attached above reacts to this selection too,
            // so restoring a 1 also stamps a new start time instead of keeping an earlier one.
            spin_attendance!!.setSelection(getPresent)
            // The stored Place value is also an index: 0 is "Select", 1 is school and 2 is home.
            spin_place!!.setSelection(getPlace)
            // A column missing from the row arrives as null, and setText(null) leaves the field
            // empty.
            ethindiA1!!.setText(tblDataA!![0]!!["HindiA1"])
            ethindiA2!!.setText(tblDataA!![0]!!["HindiA2"])
            ethindiA3!!.setText(tblDataA!![0]!!["HindiA3"])
            ethindiA4!!.setText(tblDataA!![0]!!["HindiA4"])
            ethindiM1!!.setText(tblDataA!![0]!!["HindiM1"])
            ethindiM2!!.setText(tblDataA!![0]!!["HindiM2"])
            ethindiM3!!.setText(tblDataA!![0]!!["HindiM3"])
            ethindiM4!!.setText(tblDataA!![0]!!["HindiM4"])
            etengA1!!.setText(tblDataA!![0]!!["EnglishA1"])
            etengA2!!.setText(tblDataA!![0]!!["EnglishA2"])
            etengA3!!.setText(tblDataA!![0]!!["EnglishA3"])
            etengA4!!.setText(tblDataA!![0]!!["EnglishA4"])
            etengM1!!.setText(tblDataA!![0]!!["EnglishM1"])
            etengM2!!.setText(tblDataA!![0]!!["EnglishM2"])
            etengM3!!.setText(tblDataA!![0]!!["EnglishM3"])
            etengM4!!.setText(tblDataA!![0]!!["EnglishM4"])
            etmathA1!!.setText(tblDataA!![0]!!["MathA1"])
            etmathA2!!.setText(tblDataA!![0]!!["MathA2"])
            etmathA3!!.setText(tblDataA!![0]!!["MathA3"])
            etmathA4!!.setText(tblDataA!![0]!!["MathA4"])
            etmathA5!!.setText(tblDataA!![0]!!["MathA5"])
            etmathA6!!.setText(tblDataA!![0]!!["MathA6"])
            etmathM1!!.setText(tblDataA!![0]!!["MathM1"])
            etmathM2!!.setText(tblDataA!![0]!!["MathM2"])
            etmathM3!!.setText(tblDataA!![0]!!["MathM3"])
            etmathM4!!.setText(tblDataA!![0]!!["MathM4"])
            etmathM5!!.setText(tblDataA!![0]!!["MathM5"])
            etmathM6!!.setText(tblDataA!![0]!!["MathM6"])
            // The delete icon is shown only when a saved record exists for this child and session.
            ivdelete!!.visibility = View.VISIBLE

            // An already edited record can no longer be saved or deleted.
            if (validate!!.returnintValue(tblDataA!![0]!!["Is_Edited"]!!) == 1) {
                btn_submit.visibility = View.GONE
                ivdelete!!.visibility = View.GONE
                // The tvwt label is hidden along with the submit button and the delete icon.
                tvwt!!.visibility = View.GONE
            }
        }
        dialog.show()
    }

    /**
     * Every value is converted with toString() first, so a null becomes the text "null" and is
     * quoted like any other string. It then matches only rows whose column holds that literal
     * text. sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so
     * a'b becomes 'a''b'.
     */
    private fun sqlLiteral(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Puts the given options into the spinner in order, so each position matches the array index.
     * Any exception is only printed, and the spinner is then left without this adapter.
     */
    fun fillcombo(combospinner: Spinner, mf: Array<String>) {
        try {
            // The adapter field is overwritten on every call, so after both spinners are filled it
            // holds only the last one.
            adapter = ArrayAdapter<String?>(context!!, android.R.layout.simple_list_item_checked, mf)
            combospinner.adapter = adapter
        } catch (e: Exception) {


            e.printStackTrace()
        }
    }

}
