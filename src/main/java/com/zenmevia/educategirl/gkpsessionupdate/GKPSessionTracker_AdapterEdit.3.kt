package com.zenmevia.educategirl.gkpsessionupdate

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Adapter over tblData, one map per child, holding at least ChildName, FatherName and
 * UniqueChildRCode. The view fields below belong to the adapter, not to a row, and are reassigned
 * each time a popup opens. They always point at the most recently opened dialog.
 */
class GKPSessionTracker_AdapterEdit (
        var context: Context,
        var tblData:ArrayList<HashMap<String,String>>,

        var session: String,
        var session_type:Int,
        var AttDate:String,
        var gkp_level: String,
) : BaseAdapter() {
    /**
     * sharedPreferences, dataProvider, global and validate are dereferenced with !! in
     * openattendancepopup. They must be assigned before the first popup opens, or it throws.
     */
    var sharedPreferences: SharedPreferences? = null

    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null


    var spin_attendance: Spinner? = null

     lateinit var llhindi: LinearLayout
     lateinit var lleng:LinearLayout
    lateinit var llmath:LinearLayout



    var tvname: TextView? = null
    var tvfathername: TextView? = null
    var tvwt: TextView? = null
    lateinit var tvhindiA1:TextView
    lateinit var tvhindiA2:TextView
    lateinit var tvhindiA3:TextView
    lateinit var tvhindiA4:TextView
    lateinit var tvhindiM1:TextView
    lateinit var tvhindiM2:TextView
    lateinit var tvhindiM3:TextView
    lateinit var tvhindiM4:TextView
    lateinit var tvengA1:TextView
    lateinit var tvengA2:TextView
    lateinit var tvengA3:TextView
    lateinit var tvengA4:TextView
    lateinit var tvengM1:TextView
    lateinit var tvengM2:TextView
    lateinit var tvengM3:TextView
    lateinit var tvengM4:TextView

    lateinit var tvmathA1:TextView
    lateinit var tvmathA2:TextView
    lateinit var tvmathA3:TextView
    lateinit var tvmathA4:TextView
    lateinit var tvmathA5:TextView
    lateinit var tvmathA6:TextView
    lateinit var tvmathM1:TextView
    lateinit var tvmathM2:TextView
    lateinit var tvmathM3:TextView
    lateinit var tvmathM4:TextView
    lateinit var tvmathM5:TextView
    lateinit var tvmathM6:TextView

    /**
     * Goes straight into the Subject filter of the attendance query, so it stays 0 unless
     * something assigns it before the popup opens.
     */
    var subjectID:Int=0
    var ivdelete: ImageView? = null
    lateinit var tblhindiA1: TableRow
    lateinit var tblhindiA2: TableRow
    lateinit var tblhindiA3: TableRow
    lateinit var tblhindiA4: TableRow
    lateinit var tblhindiM1: TableRow
    lateinit var tblhindiM2: TableRow
    lateinit var tblhindiM3: TableRow
    lateinit var tblhindiM4: TableRow
    lateinit var tblengA1: TableRow
    lateinit var tblengA2: TableRow
    lateinit var tblengA3: TableRow
    lateinit var tblengA4: TableRow
    lateinit var tblengM1: TableRow
    lateinit var tblengM2: TableRow
    lateinit var tblengM3: TableRow
    lateinit var tblengM4: TableRow

    lateinit var tblmathA1: TableRow
    lateinit var tblmathA2: TableRow
    lateinit var tblmathA3: TableRow
    lateinit var tblmathA4: TableRow
    lateinit var tblmathA5: TableRow
    lateinit var tblmathA6: TableRow
    lateinit var tblmathM1: TableRow
    lateinit var tblmathM2: TableRow
    lateinit var tblmathM3: TableRow
    lateinit var tblmathM4: TableRow
    lateinit var tblmathM5: TableRow
    lateinit var tblmathM6: TableRow


    var ethindiA1: EditText? = null
    var ethindiA2: EditText? = null
    var ethindiA3: EditText? = null
    var ethindiA4: EditText? = null
    var ethindiM1: EditText? = null
    var ethindiM2: EditText? = null
    var ethindiM3: EditText? = null
    var ethindiM4: EditText? = null

    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var etengM1: EditText? = null
    var etengM2: EditText? = null
    var etengM3: EditText? = null
    var etengM4: EditText? = null


    var etmathA1: EditText? = null
    var etmathA2: EditText? = null
    var etmathA3: EditText? = null
    var etmathA4: EditText? = null
    var etmathA5: EditText? = null
    var etmathA6: EditText? = null
    var etmathM1: EditText? = null
    var etmathM2: EditText? = null
    var etmathM3: EditText? = null
    var etmathM4: EditText? = null
    var etmathM5: EditText? = null
    var etmathM6: EditText? = null



    lateinit var tblDataA: ArrayList<HashMap<String, String>>
    lateinit var StartTime: String
    lateinit var EndTime: String
    /**
     * Only compared as > 0 or == 0. Any positive value locks support sessions and stops the
     * absent-record override near the end of openattendancepopup.
     */
    var afterBLCount = 0

    var datetimestart = ""


    /**
     * Opens the attendance popup for the child at [pos], shows any saved attendance
     * for the current session and sets which fields can be edited.
     */
    @SuppressLint("MissingInflatedId")
    fun openattendancepopup(pos: Int, tvstatus: TextView) {
        // These are shared across popups. Without this reset, a child with no saved record would
        // inherit the previous child's start and end times.
        datetimestart = ""
        StartTime = ""
        EndTime = ""

        val openDialog = Dialog(context!!)
        openDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val popupView: View =
            inflater.inflate(R.layout.opengkpattendancepopup, null, false)
        // The dialog can only be closed through btn_close or the submit and delete handlers. A
        // stray tap cannot drop partly entered marks.
        openDialog!!.setCanceledOnTouchOutside(false)
        openDialog!!.setCancelable(false)
        openDialog!!.setContentView(popupView)
        openDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent background plus MATCH_PARENT lets the inflated layout fill the whole
        // screen with its own framing.
        openDialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        ivdelete = openDialog!!.findViewById(R.id.ivdelete) as ImageView

        tvname = openDialog!!.findViewById(R.id.tvname) as TextView
        tvwt = openDialog!!.findViewById(R.id.tvwt) as TextView

        tvfathername = openDialog!!.findViewById(R.id.tvfathername) as TextView

        tvhindiA1 = openDialog!!.findViewById(R.id.tvhindiA1) as TextView
        tvhindiA2 = openDialog!!.findViewById(R.id.tvhindiA2) as TextView
        tvhindiA3 = openDialog!!.findViewById(R.id.tvhindiA3) as TextView
        tvhindiA4 = openDialog!!.findViewById(R.id.tvhindiA4) as TextView
        tvhindiM1 = openDialog!!.findViewById(R.id.tvhindiM1) as TextView
        tvhindiM2 = openDialog!!.findViewById(R.id.tvhindiM2) as TextView
        tvhindiM3 = openDialog!!.findViewById(R.id.tvhindiM3) as TextView
        tvhindiM4 = openDialog!!.findViewById(R.id.tvhindiM4) as TextView

        tvengA1 = openDialog!!.findViewById(R.id.tvengA1) as TextView
        tvengA2 = openDialog!!.findViewById(R.id.tvengA2) as TextView
        tvengA3 =openDialog!!.findViewById(R.id.tvengA3) as TextView
        tvengA4 = openDialog!!.findViewById(R.id.tvengA4) as TextView
        tvengM1 = openDialog!!.findViewById(R.id.tvengM1) as TextView
        tvengM2 = openDialog!!.findViewById(R.id.tvengM2) as TextView
        tvengM3 = openDialog!!.findViewById(R.id.tvengM3) as TextView
        tvengM4 = openDialog!!.findViewById(R.id.tvengM4) as TextView

        tvmathA1 = openDialog!!.findViewById(R.id.tvmathA1) as TextView
        tvmathA2 = openDialog!!.findViewById(R.id.tvmathA2) as TextView
        tvmathA3 = openDialog!!.findViewById(R.id.tvmathA3) as TextView
        tvmathA4 = openDialog!!.findViewById(R.id.tvmathA4) as TextView
        tvmathA5 = openDialog!!.findViewById(R.id.tvmathA5) as TextView
        tvmathA6 = openDialog!!.findViewById(R.id.tvmathA6) as TextView
        tvmathM1 = openDialog!!.findViewById(R.id.tvmathM1) as TextView
        tvmathM2 = openDialog!!.findViewById(R.id.tvmathM2) as TextView
        tvmathM3 = openDialog!!.findViewById(R.id.tvmathM3) as TextView
        tvmathM4 = openDialog!!.findViewById(R.id.tvmathM4) as TextView
        tvmathM5 = openDialog!!.findViewById(R.id.tvmathM5) as TextView
        tvmathM6 = openDialog!!.findViewById(R.id.tvmathM6) as TextView


        ethindiA1 = openDialog!!.findViewById(R.id.ethindiA1) as EditText
        ethindiA2 =openDialog!!.findViewById(R.id.ethindiA2) as EditText
        ethindiA3 =openDialog!!.findViewById(R.id.ethindiA3) as EditText
        ethindiA4 = openDialog!!.findViewById(R.id.ethindiA4) as EditText
        ethindiM1 = openDialog!!.findViewById(R.id.ethindiM1) as EditText
        ethindiM2 = openDialog!!.findViewById(R.id.ethindiM2) as EditText
        ethindiM3 = openDialog!!.findViewById(R.id.ethindiM3) as EditText
        ethindiM4 = openDialog!!.findViewById(R.id.ethindiM4) as EditText

        etengA1 = openDialog!!.findViewById(R.id.etengA1) as EditText
        etengA2 = openDialog!!.findViewById(R.id.etengA2) as EditText
        etengA3 = openDialog!!.findViewById(R.id.etengA3) as EditText
        etengA4 = openDialog!!.findViewById(R.id.etengA4) as EditText
        etengM1 = openDialog!!.findViewById(R.id.etengM1) as EditText
        etengM2 = openDialog!!.findViewById(R.id.etengM2) as EditText
        etengM3 = openDialog!!.findViewById(R.id.etengM3) as EditText
        etengM4 = openDialog!!.findViewById(R.id.etengM4) as EditText

        etmathA1 = openDialog!!.findViewById(R.id.etmathA1) as EditText
        etmathA2 = openDialog!!.findViewById(R.id.etmathA2) as EditText
        etmathA3 = openDialog!!.findViewById(R.id.etmathA3) as EditText
        etmathA4 = openDialog!!.findViewById(R.id.etmathA4) as EditText
        etmathA5 = openDialog!!.findViewById(R.id.etmathA5) as EditText
        etmathA6 = openDialog!!.findViewById(R.id.etmathA6) as EditText
        etmathM1 = openDialog!!.findViewById(R.id.etmathM1) as EditText
        etmathM2 = openDialog!!.findViewById(R.id.etmathM2) as EditText
        etmathM3 = openDialog!!.findViewById(R.id.etmathM3) as EditText
        etmathM4 = openDialog!!.findViewById(R.id.etmathM4) as EditText
        etmathM5 = openDialog!!.findViewById(R.id.etmathM5) as EditText
        etmathM6 = openDialog!!.findViewById(R.id.etmathM6) as EditText


        tblhindiA1 = openDialog!!.findViewById(R.id.tblhindiA1) as TableRow
        tblhindiA2 = openDialog!!.findViewById(R.id.tblhindiA2) as TableRow
        tblhindiA3 = openDialog!!.findViewById(R.id.tblhindiA3) as TableRow
        tblhindiA4 = openDialog!!.findViewById(R.id.tblhindiA4) as TableRow
        tblhindiM1 = openDialog!!.findViewById(R.id.tblhindiM1) as TableRow
        tblhindiM2 = openDialog!!.findViewById(R.id.tblhindiM2) as TableRow
        tblhindiM3 = openDialog!!.findViewById(R.id.tblhindiM3) as TableRow
        tblhindiM4 = openDialog!!.findViewById(R.id.tblhindiM4) as TableRow

        tblengA1 = openDialog!!.findViewById(R.id.tblengA1) as TableRow
        tblengA2 = openDialog!!.findViewById(R.id.tblengA2) as TableRow
        tblengA3 = openDialog!!.findViewById(R.id.tblengA3) as TableRow
        tblengA4 = openDialog!!.findViewById(R.id.tblengA4) as TableRow
        tblengM1 = openDialog!!.findViewById(R.id.tblengM1) as TableRow
        tblengM2 = openDialog!!.findViewById(R.id.tblengM2) as TableRow
        tblengM3 = openDialog!!.findViewById(R.id.tblengM3) as TableRow
        tblengM4 = openDialog!!.findViewById(R.id.tblengM4) as TableRow


        tblmathA1 = openDialog!!.findViewById(R.id.tblmathA1) as TableRow
        tblmathA2 = openDialog!!.findViewById(R.id.tblmathA2) as TableRow
        tblmathA3 = openDialog!!.findViewById(R.id.tblmathA3) as TableRow
        tblmathA4 = openDialog!!.findViewById(R.id.tblmathA4) as TableRow
        tblmathA5 = openDialog!!.findViewById(R.id.tblmathA5) as TableRow
        tblmathA6 = openDialog!!.findViewById(R.id.tblmathA6) as TableRow
        tblmathM1 = openDialog!!.findViewById(R.id.tblmathM1) as TableRow
        tblmathM2 = openDialog!!.findViewById(R.id.tblmathM2) as TableRow
        tblmathM3 = openDialog!!.findViewById(R.id.tblmathM3) as TableRow
        tblmathM4 = openDialog!!.findViewById(R.id.tblmathM4) as TableRow
        tblmathM5 = openDialog!!.findViewById(R.id.tblmathM5) as TableRow
        tblmathM6 = openDialog!!.findViewById(R.id.tblmathM6) as TableRow


        spin_attendance = openDialog!!.findViewById(R.id.spin_attendance) as Spinner


        val btn_submit = openDialog!!.findViewById(R.id.btn_submit) as Button
        val btn_close = openDialog!!.findViewById(R.id.btn_close) as Button

        llhindi = openDialog!!.findViewById(R.id.llhindi) as LinearLayout
        lleng = openDialog!!.findViewById(R.id.lleng) as LinearLayout
        llmath = openDialog!!.findViewById(R.id.llmath) as LinearLayout


        // pos must be a valid index into tblData, or this throws before the dialog is shown.
        tvname!!.text = tblData[pos].get("ChildName")

        tvfathername!!.text = tblData!![pos].get("FatherName")




        // Spinner positions are 0 for Select, 1 for present and 2 for absent. The saved Present
        // value is passed to setSelection as a position, so stored values must use these same
        // numbers.
        fillcombo(
            spin_attendance,
            arrayOf("Select", "उपस्थित","अनुपस्थित")
        )

        setText()


        performListeners()

        // Read once when the popup opens. A change to the alarm flag while the dialog is up is not
        // seen by the delete handler.
        val isTimeSetLock = sharedPreferences!!.getBoolean(Constant.AlarmActive, false)
        ivdelete!!.setOnClickListener { view -> onDeleteClick(isTimeSetLock, pos, openDialog, view) }

        // Attached before the saved selection is applied below. Restoring a saved record therefore
        // also goes through this callback, with the restored position.
        spin_attendance!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Present records the moment it was chosen in datetimestart. It only unlocks the
                // first field of each subject; the other fields keep their current state.
                if (position == 1) {
                    datetimestart = validate!!.getdatetime()!!
                    ethindiA1!!.isEnabled = true
                    ethindiA1!!.background = context!!.resources.getDrawable(R.drawable.whitesheet)
                    etengA1!!.isEnabled = true
                    etengA1!!.background = context!!.resources.getDrawable(R.drawable.whitesheet)
                    etmathA1!!.isEnabled = true
                    etmathA1!!.background = context!!.resources.getDrawable(R.drawable.whitesheet)

                }
                else {

                    // Any position other than present, whether Select or absent, wipes all 28 mark
                    // fields (8 Hindi, 8 English, 12 math). It also disables them and resets their
                    // background, so an absent or unmarked child never keeps marks. A saved absent
                    // record loaded below is cleared the same way when its selection is delivered.
                    datetimestart = ""
                    ethindiA1!!.setText("")
                    ethindiA2!!.setText("")
                    ethindiA3!!.setText("")
                    ethindiA4!!.setText("")
                    ethindiM1!!.setText("")
                    ethindiM2!!.setText("")
                    ethindiM3!!.setText("")
                    ethindiM4!!.setText("")

                    etengA1!!.setText("")
                    etengA2!!.setText("")
                    etengA3!!.setText("")
                    etengA4!!.setText("")
                    etengM1!!.setText("")
                    etengM2!!.setText("")
                    etengM3!!.setText("")
                    etengM4!!.setText("")

                    etmathA1!!.setText("")
                    etmathA2!!.setText("")
                    etmathA3!!.setText("")
                    etmathA4!!.setText("")
                    etmathA5!!.setText("")
                    etmathA6!!.setText("")
                    etmathM1!!.setText("")
                    etmathM2!!.setText("")
                    etmathM3!!.setText("")
                    etmathM4!!.setText("")
                    etmathM5!!.setText("")
                    etmathM6!!.setText("")


                    ethindiA1!!.isEnabled = false
                    ethindiA2!!.isEnabled = false
                    ethindiA3!!.isEnabled = false
                    ethindiA4!!.isEnabled = false
                    ethindiM1!!.isEnabled = false
                    ethindiM2!!.isEnabled = false
                    ethindiM3!!.isEnabled = false
                    ethindiM4!!.isEnabled = false

                    etengA1!!.isEnabled = false
                    etengA2!!.isEnabled = false
                    etengA3!!.isEnabled = false
                    etengA4!!.isEnabled = false
                    etengM1!!.isEnabled = false
                    etengM2!!.isEnabled = false
                    etengM3!!.isEnabled = false
                    etengM4!!.isEnabled = false

                    etmathA1!!.isEnabled = false
                    etmathA2!!.isEnabled = false
                    etmathA3!!.isEnabled = false
                    etmathA4!!.isEnabled = false
                    etmathA5!!.isEnabled = false
                    etmathA6!!.isEnabled = false
                    etmathM1!!.isEnabled = false
                    etmathM2!!.isEnabled = false
                    etmathM3!!.isEnabled = false
                    etmathM4!!.isEnabled = false
                    etmathM5!!.isEnabled = false
                    etmathM6!!.isEnabled = false


                    ethindiA1!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA2!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA3!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA4!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM1!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM2!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM3!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM4!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)

                    etengA1!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengA2!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengA3!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengA4!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM1!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM2!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM3!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM4!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)

                    etmathA1!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA2!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA3!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA4!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA5!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA6!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM1!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM2!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM3!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM4!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM5!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM6!!.background =context!!.resources.getDrawable(R.drawable.sheetnew)


                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Dismisses without saving; nothing typed in the dialog is written back.
        btn_close!!.setOnClickListener { openDialog!!.dismiss() }

        btn_submit!!.setOnClickListener { view -> onSubmitClick(pos, openDialog, tvstatus, view) }

        // Looks up the saved row for this child with DeleteFlag=1, matching village, school,
        // subjectID, session type, session, level and school level. Only the first row is used if
        // several match.
        tblDataA =dataProvider!!.getDynamicVal("select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() +
                "' and UniqueChildRCode='" + tblData[pos].get("UniqueChildRCode") +
                "' and SchoolCode='" + global!!.getGlobalschoolcodeGKP() +
                "' and Subject=" + subjectID +
                " and SessionType=" + session_type +
                " and Session='" + session +
                "' and GKPLevel='" + gkp_level +
                "' and SchoolGKPLevel='" + global!!.getGlobalsGKPLevelID() + "'")
        // When nothing is saved, the fields keep whatever state they were given before this point.
        // StartTime and EndTime stay empty, and submit stays visible.
        if (tblDataA.size > 0) {
            // The saved Present value becomes the spinner position directly. For example, 2
            // selects absent.
            val valueSpinner =validate!!.returnintValue(tblDataA.get(0).get("Present"))
            StartTime = tblDataA.get(0).get("StartTime")!!
            EndTime = tblDataA.get(0).get("EndTime")!!
            spin_attendance!!.setSelection(valueSpinner)
            ethindiA1!!.setText(tblDataA.get(0).get("HindiA1"))
            ethindiA2!!.setText(tblDataA.get(0).get("HindiA2"))
            ethindiA3!!.setText(tblDataA.get(0).get("HindiA3"))
            ethindiA4!!.setText(tblDataA.get(0).get("HindiA4"))
            ethindiM1!!.setText(tblDataA.get(0).get("HindiM1"))
            ethindiM2!!.setText(tblDataA.get(0).get("HindiM2"))
            ethindiM3!!.setText(tblDataA.get(0).get("HindiM3"))
            ethindiM4!!.setText(tblDataA.get(0).get("HindiM4"))

            etengA1!!.setText(tblDataA.get(0).get("EnglishA1"))
            etengA2!!.setText(tblDataA.get(0).get("EnglishA2"))
            etengA3!!.setText(tblDataA.get(0).get("EnglishA3"))
            etengA4!!.setText(tblDataA.get(0).get("EnglishA4"))
            etengM1!!.setText(tblDataA.get(0).get("EnglishM1"))
            etengM2!!.setText(tblDataA.get(0).get("EnglishM2"))
            etengM3!!.setText(tblDataA.get(0).get("EnglishM3"))
            etengM4!!.setText(tblDataA.get(0).get("EnglishM4"))

            etmathA1!!.setText(tblDataA.get(0).get("MathA1"))
            etmathA2!!.setText(tblDataA.get(0).get("MathA2"))
            etmathA3!!.setText(tblDataA.get(0).get("MathA3"))
            etmathA4!!.setText(tblDataA.get(0).get("MathA4"))
            etmathA5!!.setText(tblDataA.get(0).get("MathA5"))
            etmathA6!!.setText(tblDataA.get(0).get("MathA6"))
            etmathM1!!.setText(tblDataA.get(0).get("MathM1"))
            etmathM2!!.setText(tblDataA.get(0).get("MathM2"))
            etmathM3!!.setText(tblDataA.get(0).get("MathM3"))
            etmathM4!!.setText(tblDataA.get(0).get("MathM4"))
            etmathM5!!.setText(tblDataA.get(0).get("MathM5"))
            etmathM6!!.setText(tblDataA.get(0).get("MathM6"))


            // A saved record can be deleted by default. The checks below may hide the icon again.
            ivdelete!!.setVisibility(View.VISIBLE)
            // A record saved today for this date stays editable unless it was already edited
            // or belongs to a support session after baseline.
            if (tblDataA!!.get(0).get("CreateDate").equals(validate!!.getdate()) && validate!!.dayndateConverterWithTime(
                    AttDate
                ) == tblDataA!!.get(0).get("AttDate")
            ) {
                // Even a record from today is locked once Is_Edited is 1. It is also locked when
                // it is a session type 1 record and afterBLCount is above zero. Submit, delete and
                // tvwt are hidden together, so the dialog becomes read-only.
                if (validate!!.returnintValue(tblDataA!!.get(0).get("Is_Edited")) == 1 || (afterBLCount > 0 && session_type == 1)
                ) {
                    btn_submit!!.visibility = View.GONE
                    ivdelete!!.visibility = View.GONE
                    tvwt!!.visibility = View.GONE
                }
            } else {
                // A record created on another day, or for a different attendance date, is always
                // read-only here. For example, one created yesterday opens with no submit or
                // delete.
                btn_submit!!.visibility = View.GONE
                ivdelete!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }


            // selectedItemPosition already reflects the setSelection above. An absent record is
            // therefore reopened for editing whenever afterBLCount is 0, overriding every lock
            // above. For example, an absent record from last week with Is_Edited 1 still shows
            // submit and delete.
            if (spin_attendance!!.selectedItemPosition == 2 && afterBLCount == 0) {
                btn_submit!!.visibility = View.VISIBLE
                ivdelete!!.visibility = View.VISIBLE
                tvwt!!.visibility = View.VISIBLE
            }
        }

        // Shown only after the saved values and visibility rules are applied, so the first frame
        // already has the final state.
        openDialog!!.show()
    }
}
