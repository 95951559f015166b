package com.zenmevia.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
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

/**
 * Adapter over tblData, one map per child, keyed by names like ChildName, FatherName and
 * UniqueChildRCode. It opens a per-child popup to record attendance and scores for one AttDate,
 * GKP level, session, session type and subject. These constructor values also scope the lookup of
 * an existing record.
 */
class GKPSessionTracker_Adapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var AttDate: String,
    var gkp_level: String,
    var session: String,
    var session_type: Int,
    var subjectID: Int

) : BaseAdapter() {
    var global= Global()
    var dataProvider = DataProvider()
    /**
     * Starts null and must be assigned before openattendancepopup runs. The spinner handler and
     * the existing-record branch both dereference it with !!.
     */
    var validate: ValidateNew? = null


    private var ivdelete: ImageView? = null


    private var tvname: TextView? = null
    private var tvwt: TextView? = null
    private var tvfathername: TextView? = null
    private var tvhindiA1: TextView? = null
    private var tvhindiA2: TextView? = null
    private var tvhindiA3: TextView? = null
    private var tvhindiA4: TextView? = null
    private var tvhindiM4: TextView? = null
    private var tvhindiM1: TextView? = null
    private var tvhindiM2: TextView? = null
    private var tvhindiM3: TextView? = null
    private var tvengA1: TextView? = null
    private var tvengA2: TextView? = null
    private var tvengA3: TextView? = null
    private var tvengA4: TextView? = null
    private var tvengM4: TextView? = null
    private var tvengM1: TextView? = null
    private var tvengM2: TextView? = null
    private var tvengM3: TextView? = null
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
    var ethindiA1: EditText? = null
    var ethindiA2: EditText? = null
    var ethindiA3: EditText? = null
    var ethindiA4: EditText? = null
    var ethindiM4: EditText? = null
    var ethindiM1: EditText? = null
    var ethindiM2: EditText? = null
    var ethindiM3: EditText? = null

    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var etengM4: EditText? = null
    var etengM1: EditText? = null
    var etengM2: EditText? = null
    var etengM3: EditText? = null


    var etmathA1: EditText? = null
    var etmathA2: EditText? = null
    var etmathA3: EditText? = null
    var etmathA4: EditText? = null
    var etmathA5: EditText? = null
    var etmathA6: EditText? = null
    var etmathM4: EditText? = null
    var etmathM1: EditText? = null
    var etmathM2: EditText? = null
    var etmathM3: EditText? = null
    var etmathM5: EditText? = null
    var etmathM6: EditText? = null
    private var tblhindiA1: TableRow? = null
    private var tblhindiA2: TableRow? = null
    private var tblhindiA3: TableRow? = null
    private var tblhindiA4: TableRow? = null
    private var tblhindiM4: TableRow? = null
    private var tblhindiM1: TableRow? = null
    private var tblhindiM2: TableRow? = null
    private var tblhindiM3: TableRow? = null

    private var tblengA1: TableRow? = null
    private var tblengA2: TableRow? = null
    private var tblengA3: TableRow? = null
    private var tblengA4: TableRow? = null
    private var tblengM4: TableRow? = null
    private var tblengM1: TableRow? = null
    private var tblengM2: TableRow? = null
    private var tblengM3: TableRow? = null

    private var tblmathA1: TableRow? = null
    private var tblmathA2: TableRow? = null
    private var tblmathA3: TableRow? = null
    private var tblmathA4: TableRow? = null
    private var tblmathA5: TableRow? = null
    private var tblmathA6: TableRow? = null
    private var tblmathM4: TableRow? = null
    private var tblmathM1: TableRow? = null
    private var tblmathM2: TableRow? = null
    private var tblmathM3: TableRow? = null
    private var tblmathM5: TableRow? = null
    private var tblmathM6: TableRow? = null

    private var llhindi: LinearLayout? = null
    private var lleng: LinearLayout? = null
    private var llmath: LinearLayout? = null


    private var spin_attendance: Spinner? = null
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Only read in this code. When it is above zero and session_type is 1, a saved record is
     * locked. It also stops an absent record from being reopened for editing.
     */
    private var afterBLCount=0
    /**
     * Stamped with the current date-time when "present" is chosen, and cleared for any other
     * choice.
     */
    var datetimestart = ""
    private var StartTime = ""
    private var EndTime = ""
    /**
     * Rows of this child's stored record for the current scope. Only the first row is ever read.
     */
    private var tblDataA: ArrayList<HashMap<String, String>>? = null
    /**
     * One list row per child map in tblData.
     */
    override fun getCount(): Int {
        return tblData!!.size
    }

    /**
     * Rows are not identified through getItem or getItemId. Both return constants, so callers must
     * index tblData by position.
     */
    override fun getItem(p0: Int): Any? {
        return null
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }


    fun openattendancepopup(
        pos: Int,
        tvstatus:TextView
    ) {
        // Reset on every open so times from a previously opened child cannot reach saveData for
        // this one.
        datetimestart = ""
        StartTime = ""
        EndTime = ""
        val mDialogView: View
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialogView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.opengkpattendancepopup,
            null,
            false)
        // The popup ignores outside touches and the back key. It closes only through btn_close or
        // code that calls dismiss on it.
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        mDialog.setContentView(mDialogView)
        // A transparent window background plus MATCH_PARENT in both directions makes the inflated
        // layout fill the screen.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        mDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        // Every view field is overwritten on each open, so the handlers always act on the views of
        // the most recently opened popup.
        ivdelete = mDialog.findViewById<View>(R.id.ivdelete) as ImageView
        tvname = mDialog.findViewById<View>(R.id.tvname) as TextView
        tvwt = mDialog.findViewById<View>(R.id.tvwt) as TextView
        tvfathername = mDialog.findViewById<View>(R.id.tvfathername) as TextView
        tvhindiA1 = mDialog.findViewById<View>(R.id.tvhindiA1) as TextView
        tvhindiA2 = mDialog.findViewById<View>(R.id.tvhindiA2) as TextView
        tvhindiA3 = mDialog.findViewById<View>(R.id.tvhindiA3) as TextView
        tvhindiA4 = mDialog.findViewById<View>(R.id.tvhindiA4) as TextView
        tvhindiM4 = mDialog.findViewById<View>(R.id.tvhindiM4) as TextView
        tvhindiM1 = mDialog.findViewById<View>(R.id.tvhindiM1) as TextView
        tvhindiM2 = mDialog.findViewById<View>(R.id.tvhindiM2) as TextView
        tvhindiM3 = mDialog.findViewById<View>(R.id.tvhindiM3) as TextView

        tvengA1 = mDialog.findViewById<View>(R.id.tvengA1) as TextView
        tvengA2 = mDialog.findViewById<View>(R.id.tvengA2) as TextView
        tvengA3 = mDialog.findViewById<View>(R.id.tvengA3) as TextView
        tvengA4 = mDialog.findViewById<View>(R.id.tvengA4) as TextView
        tvengM4 = mDialog.findViewById<View>(R.id.tvengM4) as TextView
        tvengM1 = mDialog.findViewById<View>(R.id.tvengM1) as TextView
        tvengM2 = mDialog.findViewById<View>(R.id.tvengM2) as TextView
        tvengM3 = mDialog.findViewById<View>(R.id.tvengM3) as TextView

        tvmathA1 = mDialog.findViewById<View>(R.id.tvmathA1) as TextView
        tvmathA2 = mDialog.findViewById<View>(R.id.tvmathA2) as TextView
        tvmathA3 = mDialog.findViewById<View>(R.id.tvmathA3) as TextView
        tvmathA4 = mDialog.findViewById<View>(R.id.tvmathA4) as TextView
        tvmathA5 = mDialog.findViewById<View>(R.id.tvmathA5) as TextView
        tvmathA6 = mDialog.findViewById<View>(R.id.tvmathA6) as TextView
        tvmathM1 = mDialog.findViewById<View>(R.id.tvmathM1) as TextView
        tvmathM2 = mDialog.findViewById<View>(R.id.tvmathM2) as TextView
        tvmathM3 = mDialog.findViewById<View>(R.id.tvmathM3) as TextView
        tvmathM4 = mDialog.findViewById<View>(R.id.tvmathM4) as TextView
        tvmathM5 = mDialog.findViewById<View>(R.id.tvmathM5) as TextView
        tvmathM6 = mDialog.findViewById<View>(R.id.tvmathM6) as TextView


        ethindiA1 = mDialog.findViewById<View>(R.id.ethindiA1) as EditText
        ethindiA2 = mDialog.findViewById<View>(R.id.ethindiA2) as EditText
        ethindiA3 = mDialog.findViewById<View>(R.id.ethindiA3) as EditText
        ethindiA4 = mDialog.findViewById<View>(R.id.ethindiA4) as EditText
        ethindiM4 = mDialog.findViewById<View>(R.id.ethindiM4) as EditText
        ethindiM1 = mDialog.findViewById<View>(R.id.ethindiM1) as EditText
        ethindiM2 = mDialog.findViewById<View>(R.id.ethindiM2) as EditText
        ethindiM3 = mDialog.findViewById<View>(R.id.ethindiM3) as EditText

        etengA1 = mDialog.findViewById<View>(R.id.etengA1) as EditText
        etengA2 = mDialog.findViewById<View>(R.id.etengA2) as EditText
        etengA3 = mDialog.findViewById<View>(R.id.etengA3) as EditText
        etengA4 = mDialog.findViewById<View>(R.id.etengA4) as EditText
        etengM4 = mDialog.findViewById<View>(R.id.etengM4) as EditText
        etengM1 = mDialog.findViewById<View>(R.id.etengM1) as EditText
        etengM2 = mDialog.findViewById<View>(R.id.etengM2) as EditText
        etengM3 = mDialog.findViewById<View>(R.id.etengM3) as EditText

        etmathA1 = mDialog.findViewById<View>(R.id.etmathA1) as EditText
        etmathA2 = mDialog.findViewById<View>(R.id.etmathA2) as EditText
        etmathA3 = mDialog.findViewById<View>(R.id.etmathA3) as EditText
        etmathA4 = mDialog.findViewById<View>(R.id.etmathA4) as EditText
        etmathA5 = mDialog.findViewById<View>(R.id.etmathA5) as EditText
        etmathA6 = mDialog.findViewById<View>(R.id.etmathA6) as EditText
        etmathM1 = mDialog.findViewById<View>(R.id.etmathM1) as EditText
        etmathM2 = mDialog.findViewById<View>(R.id.etmathM2) as EditText
        etmathM3 = mDialog.findViewById<View>(R.id.etmathM3) as EditText
        etmathM4 = mDialog.findViewById<View>(R.id.etmathM4) as EditText
        etmathM5 = mDialog.findViewById<View>(R.id.etmathM5) as EditText
        etmathM6 = mDialog.findViewById<View>(R.id.etmathM6) as EditText


        tblhindiA1 = mDialog.findViewById<View>(R.id.tblhindiA1) as TableRow
        tblhindiA2 = mDialog.findViewById<View>(R.id.tblhindiA2) as TableRow
        tblhindiA3 = mDialog.findViewById<View>(R.id.tblhindiA3) as TableRow
        tblhindiA4 = mDialog.findViewById<View>(R.id.tblhindiA4) as TableRow
        tblhindiM4 = mDialog.findViewById<View>(R.id.tblhindiM4) as TableRow
        tblhindiM1 = mDialog.findViewById<View>(R.id.tblhindiM1) as TableRow
        tblhindiM2 = mDialog.findViewById<View>(R.id.tblhindiM2) as TableRow
        tblhindiM3 = mDialog.findViewById<View>(R.id.tblhindiM3) as TableRow

        tblengA1 = mDialog.findViewById<View>(R.id.tblengA1) as TableRow
        tblengA2 = mDialog.findViewById<View>(R.id.tblengA2) as TableRow
        tblengA3 = mDialog.findViewById<View>(R.id.tblengA3) as TableRow
        tblengA4 = mDialog.findViewById<View>(R.id.tblengA4) as TableRow
        tblengM4 = mDialog.findViewById<View>(R.id.tblengM4) as TableRow
        tblengM1 = mDialog.findViewById<View>(R.id.tblengM1) as TableRow
        tblengM2 = mDialog.findViewById<View>(R.id.tblengM2) as TableRow
        tblengM3 = mDialog.findViewById<View>(R.id.tblengM3) as TableRow

        tblmathA1 = mDialog.findViewById<View>(R.id.tblmathA1) as TableRow
        tblmathA2 = mDialog.findViewById<View>(R.id.tblmathA2) as TableRow
        tblmathA3 = mDialog.findViewById<View>(R.id.tblmathA3) as TableRow
        tblmathA4 = mDialog.findViewById<View>(R.id.tblmathA4) as TableRow
        tblmathA5 = mDialog.findViewById<View>(R.id.tblmathA5) as TableRow
        tblmathA6 = mDialog.findViewById<View>(R.id.tblmathA6) as TableRow
        tblmathM4 = mDialog.findViewById<View>(R.id.tblmathM4) as TableRow
        tblmathM1 = mDialog.findViewById<View>(R.id.tblmathM1) as TableRow
        tblmathM2 = mDialog.findViewById<View>(R.id.tblmathM2) as TableRow
        tblmathM3 = mDialog.findViewById<View>(R.id.tblmathM3) as TableRow
        tblmathM5 = mDialog.findViewById<View>(R.id.tblmathM5) as TableRow
        tblmathM6 = mDialog.findViewById<View>(R.id.tblmathM6) as TableRow


        spin_attendance = mDialog.findViewById<View>(R.id.spin_attendance) as Spinner



        val btn_submit = mDialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = mDialog.findViewById<View>(R.id.btn_close) as Button

        llhindi = mDialog.findViewById<View>(R.id.llhindi) as LinearLayout
        lleng = mDialog.findViewById<View>(R.id.lleng) as LinearLayout
        llmath = mDialog.findViewById<View>(R.id.llmath) as LinearLayout



        tvname!!.text = tblData!![pos]["ChildName"]
        tvfathername!!.text = tblData!![pos]["FatherName"]



        // Position order matters: 0 is "Select", 1 is present and 2 is absent. The handler tests
        // position 1, and the stored Present value is applied directly as a position, so a stored
        // "2" shows absent.
        fillcombo(spin_attendance!!, arrayOf("Select", "उपस्थित", "अनुपस्थित"))


        setText()
        performListeners()



        ivdelete!!.setOnClickListener {

            deleteRecord(pos, mDialog)
        }


        // attendance spinner listener
        spin_attendance!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // This handler also runs when the stored selection is applied below, so restoring a
            // present record re-stamps datetimestart.
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long,
            ) {

                // Present enables only the A1 field of each subject. The remaining fields keep
                // whatever enabled state they already had.
                if (position == 1) {
                    datetimestart=validate!!.getdatetime()!!

                    ethindiA1!!.isEnabled = true
                    ethindiA1!!.background = context.resources.getDrawable(R.drawable.whitesheet)

                    etengA1!!.isEnabled = true
                    etengA1!!.background = context.resources.getDrawable(R.drawable.whitesheet)

                    etmathA1!!.isEnabled = true
                    etmathA1!!.background = context.resources.getDrawable(R.drawable.whitesheet)

                } else {
                    // "Select" or absent wipes every score, disables every field and switches it
                    // to the sheetnew background. No scores stay entered for a child who is not
                    // present.
                    datetimestart=""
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


                    ethindiA1!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA2!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA3!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA4!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM1!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM2!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM3!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM4!!.background = context.resources.getDrawable(R.drawable.sheetnew)

                    etengA1!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengA2!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengA3!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengA4!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengM1!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengM2!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengM3!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etengM4!!.background = context.resources.getDrawable(R.drawable.sheetnew)

                    etmathA1!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathA2!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathA3!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathA4!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathA5!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathA6!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathM1!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathM2!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathM3!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathM4!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathM5!!.background = context.resources.getDrawable(R.drawable.sheetnew)
                    etmathM6!!.background = context.resources.getDrawable(R.drawable.sheetnew)


                }

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }


        btn_close.setOnClickListener {
            mDialog.dismiss()

        }
        // Saves only when checkValidation returns 0; any other result leaves the popup open.
        // StartTime and EndTime come from the stored record, or are empty when there is none.
        btn_submit!!.setOnClickListener{
            if(checkValidation()==0)
                saveData(tblData!![pos]["UniqueChildRCode"],mDialog,tvstatus,StartTime,EndTime)
        }



        // Looks up this child's existing row with DeleteFlag=1. The match covers village, school,
        // subject, session type, session, gkp_level and the school's GKP level. Subject and
        // SessionType are compared as numbers, and the rest as quoted text.
        val sbuilder = StringBuilder()
        sbuilder.append("select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}'")
        sbuilder.append(" and UniqueChildRCode='${tblData!![pos]["UniqueChildRCode"]}' and SchoolCode='${global.globalschoolcodeGKP}' and Subject=${subjectID} and SessionType=$session_type and Session='$session' and GKPLevel='$gkp_level' and SchoolGKPLevel='${global.globalsGKPLevelID}'")

        tblDataA=dataProvider!!.getDynamicVal(sbuilder.toString())

        // With no stored row, the popup keeps its layout defaults and StartTime and EndTime stay
        // empty.
        if (tblDataA!!.size > 0) {
            // Used as the spinner position, so it must be 0, 1 or 2.
            var indexincreate = validate!!.returnintValue(tblDataA!![0]["Present"])
            // A stored row must carry non-null StartTime and EndTime values, or these !! throw
            // before the popup is shown.
            StartTime = tblDataA!![0]["StartTime"]!!
            EndTime = tblDataA!![0]["EndTime"]!!


            // Applied before the score fields are filled. A restored present record therefore
            // keeps its loaded scores, and only A1 fields are enabled by the handler.
            spin_attendance!!.setSelection(indexincreate)

            ethindiA1!!.setText(tblDataA!![0]["HindiA1"])
            ethindiA2!!.setText(tblDataA!![0]["HindiA2"])
            ethindiA3!!.setText(tblDataA!![0]["HindiA3"])
            ethindiA4!!.setText(tblDataA!![0]["HindiA4"])
            ethindiM1!!.setText(tblDataA!![0]["HindiM1"])
            ethindiM2!!.setText(tblDataA!![0]["HindiM2"])
            ethindiM3!!.setText(tblDataA!![0]["HindiM3"])
            ethindiM4!!.setText(tblDataA!![0]["HindiM4"])

            etengA1!!.setText(tblDataA!![0]["EnglishA1"])
            etengA2!!.setText(tblDataA!![0]["EnglishA2"])
            etengA3!!.setText(tblDataA!![0]["EnglishA3"])
            etengA4!!.setText(tblDataA!![0]["EnglishA4"])
            etengM1!!.setText(tblDataA!![0]["EnglishM1"])
            etengM2!!.setText(tblDataA!![0]["EnglishM2"])
            etengM3!!.setText(tblDataA!![0]["EnglishM3"])
            etengM4!!.setText(tblDataA!![0]["EnglishM4"])

            etmathA1!!.setText(tblDataA!![0]["MathA1"])
            etmathA2!!.setText(tblDataA!![0]["MathA2"])
            etmathA3!!.setText(tblDataA!![0]["MathA3"])
            etmathA4!!.setText(tblDataA!![0]["MathA4"])
            etmathA5!!.setText(tblDataA!![0]["MathA5"])
            etmathA6!!.setText(tblDataA!![0]["MathA6"])
            etmathM1!!.setText(tblDataA!![0]["MathM1"])
            etmathM2!!.setText(tblDataA!![0]["MathM2"])
            etmathM3!!.setText(tblDataA!![0]["MathM3"])
            etmathM4!!.setText(tblDataA!![0]["MathM4"])
            etmathM5!!.setText(tblDataA!![0]["MathM5"])
            etmathM6!!.setText(tblDataA!![0]["MathM6"])


            // A stored record can be deleted unless the lock below hides this again.
            ivdelete!!.visibility=View.VISIBLE

            // The record stays editable only on its own date, when not yet edited
            if(validate!!.dayndateConverterWithTime(AttDate)!=tblDataA!![0]["AttDate"] || validate!!.returnintValue(tblDataA!![0]["Is_Edited"])==1  || (afterBLCount>0 && session_type==1)){
                // Also locked when afterBLCount is above zero in session type 1. The date check
                // needs the converted AttDate to equal the stored AttDate text exactly. Locking
                // hides submit, delete and tvwt, but leaves the fields as loaded.
                btn_submit!!.visibility=View.GONE
                ivdelete!!.visibility=View.GONE
                tvwt!!.visibility=View.GONE

            }

            // An absent record reopens submit, delete and tvwt even when the date or Is_Edited
            // lock applied, as long as afterBLCount is 0. selectedItemPosition already reflects
            // the setSelection call above.
            if(spin_attendance!!.selectedItemPosition == 2 && afterBLCount==0){
                btn_submit!!.visibility=View.VISIBLE
                ivdelete!!.visibility=View.VISIBLE
                tvwt!!.visibility=View.VISIBLE

            }

        }
        // Shown only after the stored values and visibility rules are applied, so the first frame
        // already reflects the record.
        mDialog.show()

    }




    /**
     * Modal message with a single OK button. OK closes both this message and mainDialog, so
     * callers pass the popup they want closed after the message.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        val mDialogView: View
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialogView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialogoklayout,
                null,
                false)
        // Like the popup, it ignores outside touches and the back key. OK is the only way out.
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        mDialog.setContentView(mDialogView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val txt_alert_message = mDialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val btn_ok=mDialog.findViewById<View>(R.id.btn_ok) as Button


        txt_alert_message.text = msg

        btn_ok!!.setOnClickListener {
            mDialog.dismiss()

            mainDialog.dismiss()
        }
        mDialog.show()
    }




}
