/*
 * Lists the children of a session with their saved attendance status and, when a child's name is
 * tapped, opens a full-screen dialog for recording attendance and subject scores in
 * tblChildAttendanceGKP. setText loads question labels and maximum scores from masterGkpDetails,
 * performListeners attaches watchers that cap each score and open only the follow-up fields a
 * score leads to, and checkValidation, saveData and deleteRecord act on what the dialog holds. The
 * dialog's views, the session keys copied from the host activity in getView, and the last loaded
 * record in tblDataA are all kept in fields, so each popup overwrites the previous one's state.
 * The submit and delete handlers read whatever the latest getView call and popup left in those
 * fields. The context must be a GKPSessionTrackerNew, which supplies the session values and is
 * refreshed after each save or delete.
 */
package com.zenmevia.adapter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap
import android.database.DatabaseUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.zenmevia.educategirl.GKPSessionTrackerNew
import com.zenmevia.educategirl.R
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.graphics.Color

/**
 * Adapter for the session's child list. tblData rows are read by key: SRNumber, ChildName,
 * UniqueChildRCode and FatherName. date is handed back to the host activity's fillGrid after a
 * delete. Every method that casts context expects a GKPSessionTrackerNew, and the score watchers
 * also cast it to Activity, so any other Context type fails with a ClassCastException when those
 * paths run.
 */
class GKPSessionTracker_Adapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>, var date: String) : BaseAdapter() {

    /**
     * Section containers for the three subjects. Their visibility is never changed here, but every
     * branching watcher and every required-field check in checkValidation acts only while the
     * matching section is VISIBLE.
     */
    var lleng: LinearLayout? = null
    var llmath: LinearLayout? = null
    var llhindi: LinearLayout? = null

    /**
     * Per-question views, bound afresh by openattendancepopup each time the dialog opens. For each
     * subject and number, the tv view holds the question text, the et view the score, and the
     * TableRow is shown or hidden by ceckLength. A rows take GKPAssessmentQuestions text and M
     * rows take GKPMicroskillQuestion text.
     */
    var tvengA1: TextView? = null
    var tvhindiA1: TextView? = null
    var ethindiA1: EditText? = null
    var etengA1: EditText? = null
    var etmathA1: EditText? = null
    var tvmathA1: TextView? = null
    var tblmathA1: TableRow? = null
    var tblengA1: TableRow? = null

    var tblhindiA1: TableRow? = null

    var tvengA2: TextView? = null
    var tvhindiA2: TextView? = null
    var ethindiA2: EditText? = null
    var etengA2: EditText? = null
    var etmathA2: EditText? = null
    var tvmathA2: TextView? = null
    var tblmathA2: TableRow? = null
    var tblengA2: TableRow? = null
    var tblhindiA2: TableRow? = null

    var tvengA3: TextView? = null
    var tvhindiA3: TextView? = null
    var ethindiA3: EditText? = null
    var etengA3: EditText? = null
    var etmathA3: EditText? = null
    var tvmathA3: TextView? = null
    var tblmathA3: TableRow? = null
    var tblengA3: TableRow? = null
    var tblhindiA3: TableRow? = null

    var tvengA4: TextView? = null
    var tvhindiA4: TextView? = null
    var ethindiA4: EditText? = null
    var etengA4: EditText? = null
    var etmathA4: EditText? = null
    var tvmathA4: TextView? = null
    var tblmathA4: TableRow? = null
    var tblengA4: TableRow? = null
    var tblhindiA4: TableRow? = null

    var tvengM1: TextView? = null
    var tvhindiM1: TextView? = null
    var ethindiM1: EditText? = null
    var etengM1: EditText? = null
    var etmathM1: EditText? = null
    var tvmathM1: TextView? = null
    var tblmathM1: TableRow? = null
    var tblengM1: TableRow? = null
    var tblhindiM1: TableRow? = null

    var tvengM2: TextView? = null
    var tvhindiM2: TextView? = null

    var ethindiM2: EditText? = null
    var etengM2: EditText? = null
    var etmathM2: EditText? = null
    var tvmathM2: TextView? = null
    var tblmathM2: TableRow? = null
    var tblengM2: TableRow? = null
    var tblhindiM2: TableRow? = null

    var tvengM3: TextView? = null
    var tvhindiM3: TextView? = null
    var ethindiM3: EditText? = null
    var etengM3: EditText? = null
    var etmathM3: EditText? = null
    var tvmathM3: TextView? = null
    var tblmathM3: TableRow? = null
    var tblengM3: TableRow? = null
    var tblhindiM3: TableRow? = null

    var tvengM4: TextView? = null
    var tvhindiM4: TextView? = null
    var ethindiM4: EditText? = null
    var etengM4: EditText? = null
    var etmathM4: EditText? = null
    var tvmathM4: TextView? = null
    var tblmathM4: TableRow? = null
    var tblengM4: TableRow? = null
    var tblhindiM4: TableRow? = null

    /**
     * The fifth and sixth question rows exist only for maths, so setText needs six maths rows in
     * masterGkpDetails where Hindi and English need four.
     */
    var tvmathA5: TextView? = null
    var etmathA5: EditText? = null
    var tblmathA5: TableRow? = null

    var tvmathM5: TextView? = null
    var etmathM5: EditText? = null
    var tblmathM5: TableRow? = null

    var tvmathA6: TextView? = null
    var etmathA6: EditText? = null
    var tblmathA6: TableRow? = null

    var tvmathM6: TextView? = null
    var etmathM6: EditText? = null
    var tblmathM6: TableRow? = null

    /**
     * Upper bounds for each score field, filled by setText from the MaxScoreAssessment and
     * MaxScoreMicroskill columns. They stay 0 for a subject with no master rows, and then the
     * watchers reject any entry above 0.
     */
    var engA1MaxScoreAssessment: Int = 0
    var mathA1MaxScoreAssessment: Int = 0
    var hindiA1MaxScoreAssessment: Int = 0
    var engM1MaxScoreMicroskill: Int = 0
    var mathM1MaxScoreMicroskill: Int = 0
    var hindiM1MaxScoreMicroskill: Int = 0

    var engA2MaxScoreAssessment: Int = 0
    var mathA2MaxScoreAssessment: Int = 0
    var hindiA2MaxScoreAssessment: Int = 0
    var engM2MaxScoreMicroskill: Int = 0
    var mathM2MaxScoreMicroskill: Int = 0
    var hindiM2MaxScoreMicroskill: Int = 0

    var engA3MaxScoreAssessment: Int = 0
    var mathA3MaxScoreAssessment: Int = 0
    var hindiA3MaxScoreAssessment: Int = 0
    var engM3MaxScoreMicroskill: Int = 0
    var mathM3MaxScoreMicroskill: Int = 0
    var hindiM3MaxScoreMicroskill: Int = 0

    var engA4MaxScoreAssessment: Int = 0
    var mathA4MaxScoreAssessment: Int = 0
    var hindiA4MaxScoreAssessment: Int = 0
    var engM4MaxScoreMicroskill: Int = 0
    var mathM4MaxScoreMicroskill: Int = 0
    var hindiM4MaxScoreMicroskill: Int = 0

    var mathA5MaxScoreAssessment: Int = 0
    var mathM5MaxScoreMicroskill: Int = 0

    var mathA6MaxScoreAssessment: Int = 0
    var mathM6MaxScoreMicroskill: Int = 0
    /**
     * Helper used for number parsing through returnintValue, date and time stamps, random ids and
     * alert dialogs; getView replaces it with a new instance on every call.
     */
    var validate: ValidateNew? = null
    /**
     * Delete icon in the dialog; made visible only when a saved record was loaded, and hidden
     * again when that record is locked.
     */
    var ivdelete: ImageView? = null

    /**
     * Both are replaced in getView with the application's Global and a fresh DataProvider, so the
     * popup and save paths use the instances left by the latest getView call.
     */
    var global= Global()
    var dataProvider = DataProvider(context)
    var fcname: String? = ""
    /**
     * Saved record of the child whose dialog was opened last, as loaded by openattendancepopup;
     * deleteRecord takes the UniqueCode of its first row.
     */
    var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Session keys copied from the host activity in getView. Together with village, school, child
     * code and school level they select the one attendance record that getView,
     * openattendancepopup and saveData look up.
     */
    private var AttDate: String = ""
    private var tbCode: String = ""
    private var session: String = ""
    /**
     * Stamped with validate.getdatetime() each time the attendance spinner reports position 1 and
     * cleared for any other position. saveData passes it as the start time when inserting and when
     * filling in a missing start and end time.
     */
    var datetimestart: String = ""
    /**
     * StartTime and EndTime of the loaded record, reset to empty when a dialog opens; saveData
     * uses them to choose between its two kinds of update.
     */
    var StartTime: String = ""
    var EndTime: String = ""
    /**
     * isFCTB, session_type, subjectID and afterBLCount are also copied from the activity on each
     * getView. session_type 1 combined with a positive afterBLCount locks a saved record in the
     * dialog.
     */
    var isFCTB: Int = 0
    var session_type: Int = 0
    private var gkp_level: String = ""
    var subjectID: Int = 0
    /**
     * Spinner adapter built by fillcombo; overwritten each time a dialog opens.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * Dialog views bound in openattendancepopup; tvwt is hidden and shown together with the submit
     * button and delete icon.
     */
    var tvwt: TextView? = null
    var tvname: TextView? = null
    var tvfathername: TextView? = null
    var spin_attendance: Spinner? = null
    var afterBLCount: Int = 0
    override fun getCount(): Int {
        // One row per child in tblData.
        return tblData!!.size
    }


    /**
     * Binds one child row: serial number, name and code from tblData, then the saved attendance
     * status read from tblChildAttendanceGKP. It also refreshes the shared session fields from the
     * host activity, which the dialog and save code read later without asking the activity again.
     */
    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var view = convertView
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled convertView is reused as is; only a first-time row inflates gkp_adapter. The
        // View(context) assignment is replaced straight away by the inflated layout.
        if (convertView == null) {
            view = View(context)
            view = inflater.inflate(R.layout.gkp_adapter, null)
        }

        // Recreated for every row, so these shared fields always hold instances from the latest
        // bound row.
        global = context.getApplicationContext() as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val Primer_UL: TextView = view!!.findViewById(R.id.tvchildcode)
        val Primer_status: TextView = view!!.findViewById(R.id.tvchildname)
        val tv_hindi_srno: TextView = view!!.findViewById(R.id.tvsrno)
        val tvstatus: TextView = view!!.findViewById(R.id.tvstatus)

        // The checkbox stays hidden; it is only ticked below when the saved record is absent.
        val chkStatus: CheckBox = view!!.findViewById(R.id.check1)

        tv_hindi_srno.setText(tblData.get(i).get("SRNumber"))

        chkStatus.setVisibility(View.GONE)


        Primer_status.setText(tblData.get(i).get("ChildName"))

        Primer_status.setTextColor(context.resources.getColor(R.color.Blue))
        // Reset to the neutral label first, so a recycled row does not keep the previous child's
        // status when this child has no saved record.
        tvstatus.setText("स्थिति")

        Primer_status.setOnClickListener {
            // The dialog opens only when the host activity's checkValidation(2) returns 0; any
            // other value leaves the tap without effect here.
            if ((context as GKPSessionTrackerNew?)!!.checkValidation(2) == 0) {
                openattendancepopup(i, tvstatus)
            }
        }


        Primer_UL.setText(tblData.get(i).get("UniqueChildRCode"))
        Primer_status.setText(tblData.get(i).get("ChildName"))
        // Copied on every bind, so these values are whatever the activity reports at that moment;
        // openattendancepopup and saveData rely on them as they stand.
        isFCTB = (context as GKPSessionTrackerNew?)!!.getisFCTB()
        fcname = (context as GKPSessionTrackerNew?)!!.getFcname()
        tbCode = (context as GKPSessionTrackerNew?)!!.getTBCode() ?: ""
        AttDate = (context as GKPSessionTrackerNew?)!!.getAttdate()
        gkp_level = (context as GKPSessionTrackerNew?)!!.getGKPLevel()
        subjectID = (context as GKPSessionTrackerNew?)!!.getsubjectID()
        session_type = (context as GKPSessionTrackerNew?)!!.getsessiontype()
        session = (context as GKPSessionTrackerNew?)!!.getsession()
        afterBLCount = (context as GKPSessionTrackerNew?)!!.getAfterBaselineCount()
        // Attendance already saved for this child in the current session
        var selectValue = "select * from tblChildAttendanceGKP" +
                " where DeleteFlag=1 and VillageCode=" + DatabaseUtils.sqlEscapeString("${global!!.getsGlobalVillage()}") +
                " and UniqueChildRCode=" + DatabaseUtils.sqlEscapeString("${tblData.get(i).get("UniqueChildRCode")}") +
                " and SchoolCode=" + DatabaseUtils.sqlEscapeString("${global!!.globalschoolcodeGKP}") +
                " and Subject=$subjectID and SessionType=$session_type" +
                " and Session=" + DatabaseUtils.sqlEscapeString("$session") +
                " and GKPLevel=" + DatabaseUtils.sqlEscapeString("$gkp_level") +
                " and SchoolGKPLevel=" + DatabaseUtils.sqlEscapeString("${global!!.globalsGKPLevelID}")
        // Rows matching the session keys, with each text value escaped by sqlEscapeString; only
        // the first row is read.
        var tblhsession = ArrayList<HashMap<String, String>>()
        tblhsession = dataProvider!!.getDynamicVal(selectValue)
        if (tblhsession.size > 0) {
            // Present holds the spinner position that saveData stored: 1 shows उपस्थित and 2 shows
            // अनुपस्थित; any other value keeps the neutral label.
            if (validate!!.returnintValue(tblhsession.get(0).get("Present")) == 1) {
                tvstatus.setText("उपस्थित")
            } else if (validate!!.returnintValue(tblhsession.get(0).get("Present")) == 2) {
                tvstatus.setText("अनुपस्थित")
                chkStatus.setChecked(true)
            }
        }
        return (view)

    }


    /**
     * Fills a spinner with the given entries in order, so an entry's index is the position later
     * read from selectedItemPosition. If building or setting the adapter throws, the stack trace
     * is printed and the spinner keeps its previous adapter.
     */
    fun fillcombo(combospinner: Spinner?, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_checked,
                mf!!
            )
            combospinner!!.setAdapter(adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns no row object and id 0 for every position; callers reach row data only through
     * tblData.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }


    /**
     * Builds and shows the full-screen entry dialog for the child at pos. Order matters: views are
     * bound first, setText lays out questions and loads maximums, performListeners attaches the
     * watchers, and only then is the saved record, if any, written into the fields so the watchers
     * react to the restored scores. tvstatus is the list row's label that saveData updates.
     */
    fun openattendancepopup(
        pos: Int,
        tvstatus:TextView
    ) {
        // Cleared so that times from the previously opened child do not reach saveData when this
        // child has no saved record.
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
        // Outside taps and the back key do not dismiss the dialog; only Close, a confirmed delete
        // or the OK of the save alert close it.
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        mDialog.setContentView(mDialogView)
        // A transparent window background plus a MATCH_PARENT layout let the inflated layout fill
        // the whole screen.
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        mDialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        // Every lookup overwrites a shared field, so from here on all other methods act on this
        // dialog's views. The casts throw if opengkpattendancepopup lacks any of these ids.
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



        // Name and father's name come from the tapped row of tblData.
        tvname!!.text = tblData!![pos]["ChildName"]
        tvfathername!!.text = tblData!![pos]["FatherName"]



        // Position 0 is the placeholder, 1 is उपस्थित and 2 is अनुपस्थित. These positions are
        // stored as Present and restored with setSelection, so the order must not change.
        fillcombo(spin_attendance!!, arrayOf("Select", "उपस्थित", "अनुपस्थित"))


        // setText must run before the watchers compare against the maximums and before the record
        // is restored; performListeners must run before the restore so restored scores open the
        // right follow-up fields.
        setText()
        performListeners()



        // The delete icon only opens a confirmation dialog; the update happens on its submit.
        ivdelete!!.setOnClickListener {

            deleteRecord(pos, mDialog)
        }


        // attendance spinner listener
        spin_attendance!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Reacts to the attendance choice: position 1 opens the first question of each
            // subject, every other position wipes and locks all score fields.
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {

                if (position == 1) {
                    // Start time for this entry; stamped again whenever position 1 is reported,
                    // including when a saved present record is restored.
                    datetimestart=validate!!.getdatetime()!!

                    // Only the first question per subject is opened here; later fields are opened
                    // by the watchers as scores are entered.
                    ethindiA1!!.isEnabled = true
                    ethindiA1!!.background = context.resources.getDrawable(R.drawable.whitesheet)

                    etengA1!!.isEnabled = true
                    etengA1!!.background = context.resources.getDrawable(R.drawable.whitesheet)

                    etmathA1!!.isEnabled = true
                    etmathA1!!.background = context.resources.getDrawable(R.drawable.whitesheet)

                } else {
                    // Any position other than 1, including the initial placeholder when the
                    // spinner reports it, lands here, so a new dialog starts with every score
                    // locked until उपस्थित is chosen.
                    datetimestart=""
                    // Texts are cleared before fields are disabled; clearing the A1 fields while
                    // still enabled makes their watchers fall through and lock all follow-up
                    // fields as well.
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


                    // sheetnew marks a locked field and whitesheet an editable one, the same
                    // pairing the watchers use.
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


        // Close discards unsaved input; nothing is written.
        btn_close.setOnClickListener {
            mDialog.dismiss()

        }
        // Saving runs only when the local checkValidation returns 0. StartTime and EndTime are
        // read at click time, so they hold the values loaded from the saved record, or empty
        // strings for a new one.
        btn_submit!!.setOnClickListener{
            if(checkValidation()==0)
                saveData(tblData!![pos]["UniqueChildRCode"],mDialog,tvstatus,StartTime,EndTime)
        }



        // Same keys as the status lookup in getView and the count in saveData, so the record
        // loaded here is the one saveData updates.
        val sbuilder = StringBuilder()
        sbuilder.append("select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}'")
        sbuilder.append(" and UniqueChildRCode='${tblData!![pos]["UniqueChildRCode"]}' and SchoolCode='${global.globalschoolcodeGKP}' and Subject=${subjectID} and SessionType=$session_type and Session='$session' and GKPLevel='$gkp_level' and SchoolGKPLevel='${global.globalsGKPLevelID}'")

        tblDataA=dataProvider!!.getDynamicVal(sbuilder.toString())

        // Runs only when a saved, not deleted record exists; otherwise no field is prefilled and
        // the delete icon keeps the layout's visibility.
        if (tblDataA!!.size > 0) {
            // The stored Present value doubles as the spinner index; for example Present 2 selects
            // अनुपस्थित.
            var indexincreate = validate!!.returnintValue(tblDataA!![0]["Present"])
            // The !! means the record row must carry both StartTime and EndTime keys; a missing
            // key throws a NullPointerException.
            StartTime = tblDataA!![0]["StartTime"]!!
            EndTime = tblDataA!![0]["EndTime"]!!


            spin_attendance!!.setSelection(indexincreate)

            // The watchers are already attached, so each restored score runs its watcher just as
            // typing would. Fields are written in question order and each watcher only clears
            // fields written after it, so a value cleared by an earlier watcher is written again
            // before the dialog shows.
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


            // A saved record can be deleted by default; the checks below may hide the icon again.
            ivdelete!!.visibility=View.VISIBLE

            // The record stays editable only on its own date, when not yet edited
            if(validate!!.dayndateConverterWithTime(AttDate)!=tblDataA!![0]["AttDate"] || validate!!.returnintValue(tblDataA!![0]["Is_Edited"])==1  || (afterBLCount>0 && session_type==1)){
                btn_submit!!.visibility=View.GONE
                ivdelete!!.visibility=View.GONE
                tvwt!!.visibility=View.GONE

            }

            // A saved absent record becomes editable and deletable again whenever afterBLCount is
            // 0, even if the date or edit flag locked it above; selectedItemPosition already
            // reflects the setSelection call.
            if(spin_attendance!!.selectedItemPosition == 2 && afterBLCount==0){
                btn_submit!!.visibility=View.VISIBLE
                ivdelete!!.visibility=View.VISIBLE
                tvwt!!.visibility=View.VISIBLE

            }

        }
        mDialog.show()

    }




    /**
     * Shows a one-button message. Its OK closes both this message and mainDialog, so the entry
     * dialog stays open until the user acknowledges the save.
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

    var globalsession=0

    /**
     * Set only by the secondary constructor; reading them after the primary constructor throws
     * UninitializedPropertyAccessException. status is not assigned by either constructor.
     */
    lateinit var remarks: Array<String>
    lateinit var GKPAsssessmentID: IntArray
    lateinit var businessname: Array<String>
    lateinit var status: Array<String>

    /**
     * Delegates to the primary constructor with an empty child list and an empty date, so getCount
     * returns 0 for an adapter built this way; it only stores the given arrays.
     */
    constructor(businessname: Array<String>, GKPSubjectID: IntArray, context: Activity, remarks: Array<String>, def: String, defval: Int, maxScore: Int) : this(context, ArrayList(), "") {
        this.businessname = businessname
        this.GKPAsssessmentID = GKPSubjectID
        this.remarks = remarks
    }


    // Reads the master GKP details of each subject, hides and clears the microskill rows
    // when the school has no record, fills the question rows and stores the maximum scores.
    fun setText() {
        // Only the comparison with 0 is used: a result of 0 selects the branch that hides the
        // microskill rows of every subject.
        var count=dataProvider!!.getMaxRecord("Select PrincipalName from mstSchool where SchoolCode='"+global!!.globalschoolcodeGKP?.replace("'", "''")+"'")
           var hindi = ArrayList<HashMap<String, String>>()
        var eng = ArrayList<HashMap<String, String>>()
        var maths = ArrayList<HashMap<String, String>>()


       // Master rows are used by position, not by id: row 0 feeds question 1, row 1 question 2 and
       // so on, so the order the query returns decides which text and maximum land on which field.
       hindi=dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=1")
        eng=dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=2")
        maths=dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=3")


        // An empty result skips the whole subject, leaving its rows as the layout defines them and
        // its maximums at 0. A non-empty result must hold at least four rows, since rows 0 to 3
        // are read.
        if(hindi.size>0) {
            // In this branch only the assessment rows go through ceckLength; the microskill rows
            // were hidden and cleared just above and stay that way.
            if(count==0)
            {
                tblhindiM1!!.visibility = View.GONE
                tblhindiM2!!.visibility = View.GONE
                tblhindiM3!!.visibility = View.GONE
                tblhindiM4!!.visibility = View.GONE
                ethindiM1!!.setText("")
                ethindiM2!!.setText("")
                ethindiM3!!.setText("")
                ethindiM4!!.setText("")
            ceckLength(
                hindi.get(0).get("GKPAssessmentQuestions"),
                tblhindiA1,
                ethindiA1,
                tvhindiA1
            )
            ceckLength(
                hindi.get(1).get("GKPAssessmentQuestions"),
                tblhindiA2,
                ethindiA2,
                tvhindiA2
            )
            ceckLength(
                hindi.get(2).get("GKPAssessmentQuestions"),
                tblhindiA3,
                ethindiA3,
                tvhindiA3
            )
            ceckLength(
                hindi.get(3).get("GKPAssessmentQuestions"),
                tblhindiA4,
                ethindiA4,
                tvhindiA4
            )
        }else
            {
                // Here every row, microskill included, is shown or hidden by whether its question
                // text is present.
                ceckLength(
                    hindi.get(0).get("GKPAssessmentQuestions"),
                    tblhindiA1,
                    ethindiA1,
                    tvhindiA1
                )
                ceckLength(
                    hindi.get(1).get("GKPAssessmentQuestions"),
                    tblhindiA2,
                    ethindiA2,
                    tvhindiA2
                )
                ceckLength(
                    hindi.get(2).get("GKPAssessmentQuestions"),
                    tblhindiA3,
                    ethindiA3,
                    tvhindiA3
                )
                ceckLength(
                    hindi.get(3).get("GKPAssessmentQuestions"),
                    tblhindiA4,
                    ethindiA4,
                    tvhindiA4
                )
                ceckLength(
                    hindi.get(0).get("GKPMicroskillQuestion"),
                    tblhindiM1,
                    ethindiM1,
                    tvhindiM1
                )
                ceckLength(
                    hindi.get(1).get("GKPMicroskillQuestion"),
                    tblhindiM2,
                    ethindiM2,
                    tvhindiM2
                )
                ceckLength(
                    hindi.get(2).get("GKPMicroskillQuestion"),
                    tblhindiM3,
                    ethindiM3,
                    tvhindiM3
                )
                ceckLength(
                    hindi.get(3).get("GKPMicroskillQuestion"),
                    tblhindiM4,
                    ethindiM4,
                    tvhindiM4
                )
            }
            // Maximums are read whichever branch ran, so microskill limits are loaded even when
            // their rows are hidden.
            hindiA1MaxScoreAssessment= validate!!.returnintValue(hindi.get(0).get("MaxScoreAssessment"))
            hindiA2MaxScoreAssessment= validate!!.returnintValue(hindi.get(1).get("MaxScoreAssessment"))
            hindiA3MaxScoreAssessment= validate!!.returnintValue(hindi.get(2).get("MaxScoreAssessment"))
            hindiA4MaxScoreAssessment= validate!!.returnintValue(hindi.get(3).get("MaxScoreAssessment"))
            hindiM1MaxScoreMicroskill= validate!!.returnintValue(hindi.get(0).get("MaxScoreMicroskill"))
            hindiM2MaxScoreMicroskill= validate!!.returnintValue(hindi.get(1).get("MaxScoreMicroskill"))
            hindiM3MaxScoreMicroskill= validate!!.returnintValue(hindi.get(2).get("MaxScoreMicroskill"))
            hindiM4MaxScoreMicroskill= validate!!.returnintValue(hindi.get(3).get("MaxScoreMicroskill"))
        }
        // Same rules as Hindi: when any English rows exist, at least four are required.
        if(eng.size>0) {
            if(count==0)
            {
                tblengM1!!.visibility = View.GONE
                tblengM2!!.visibility = View.GONE
                tblengM3!!.visibility = View.GONE
                tblengM4!!.visibility = View.GONE

                etengM1!!.setText("")
                etengM2!!.setText("")
                etengM3!!.setText("")
                etengM4!!.setText("")
                ceckLength(
                    eng.get(0).get("GKPAssessmentQuestions"),
                    tblengA1,
                    etengA1,
                    tvengA1
                )
                ceckLength(
                    eng.get(1).get("GKPAssessmentQuestions"),
                    tblengA2,
                    etengA2,
                    tvengA2
                )
                ceckLength(
                    eng.get(2).get("GKPAssessmentQuestions"),
                    tblengA3,
                    etengA3,
                    tvengA3
                )
                ceckLength(
                    eng.get(3).get("GKPAssessmentQuestions"),
                    tblengA4,
                    etengA4,
                    tvengA4
                )
            }else
            {
                ceckLength(
                    eng.get(0).get("GKPAssessmentQuestions"),
                    tblengA1,
                    etengA1,
                    tvengA1
                )
                ceckLength(
                    eng.get(1).get("GKPAssessmentQuestions"),
                    tblengA2,
                    etengA2,
                    tvengA2
                )
                ceckLength(
                    eng.get(2).get("GKPAssessmentQuestions"),
                    tblengA3,
                    etengA3,
                    tvengA3
                )
                ceckLength(
                    eng.get(3).get("GKPAssessmentQuestions"),
                    tblengA4,
                    etengA4,
                    tvengA4
                )
                ceckLength(
                    eng.get(0).get("GKPMicroskillQuestion"),
                    tblengM1,
                    etengM1,
                    tvengM1
                )
                ceckLength(
                    eng.get(1).get("GKPMicroskillQuestion"),
                    tblengM2,
                    etengM2,
                    tvengM2
                )
                ceckLength(
                    eng.get(2).get("GKPMicroskillQuestion"),
                    tblengM3,
                    etengM3,
                    tvengM3
                )
                ceckLength(
                    eng.get(3).get("GKPMicroskillQuestion"),
                    tblengM4,
                    etengM4,
                    tvengM4
                )
            }
            engA1MaxScoreAssessment= validate!!.returnintValue(eng.get(0).get("MaxScoreAssessment"))
            engA2MaxScoreAssessment= validate!!.returnintValue(eng.get(1).get("MaxScoreAssessment"))
            engA3MaxScoreAssessment= validate!!.returnintValue(eng.get(2).get("MaxScoreAssessment"))
            engA4MaxScoreAssessment= validate!!.returnintValue(eng.get(3).get("MaxScoreAssessment"))
            engM1MaxScoreMicroskill= validate!!.returnintValue(eng.get(0).get("MaxScoreMicroskill"))
            engM2MaxScoreMicroskill= validate!!.returnintValue(eng.get(1).get("MaxScoreMicroskill"))
            engM3MaxScoreMicroskill= validate!!.returnintValue(eng.get(2).get("MaxScoreMicroskill"))
            engM4MaxScoreMicroskill= validate!!.returnintValue(eng.get(3).get("MaxScoreMicroskill"))
        }
        // Maths needs at least six master rows when any exist, since rows 0 to 5 are read.
        if(maths.size>0) {
            if(count==0)
            {
                tblmathM1!!.visibility = View.GONE
                tblmathM2!!.visibility = View.GONE
                tblmathM3!!.visibility = View.GONE
                tblmathM4!!.visibility = View.GONE
                tblmathM5!!.visibility = View.GONE
                tblmathM6!!.visibility = View.GONE
                etmathM1!!.setText("")
                etmathM2!!.setText("")
                etmathM3!!.setText("")
                etmathM4!!.setText("")
                etmathM5!!.setText("")
                etmathM6!!.setText("")
            ceckLength(
                maths.get(0).get("GKPAssessmentQuestions"),
                tblmathA1,
                etmathA1,
                tvmathA1
            )
            ceckLength(
                maths.get(1).get("GKPAssessmentQuestions"),
                tblmathA2,
                etmathA2,
                tvmathA2
            )
            ceckLength(
                maths.get(2).get("GKPAssessmentQuestions"),
                tblmathA3,
                etmathA3,
                tvmathA3
            )
            ceckLength(
                maths.get(3).get("GKPAssessmentQuestions"),
                tblmathA4,
                etmathA4,
                tvmathA4
            )
            ceckLength(
                maths.get(4).get("GKPAssessmentQuestions"),
                tblmathA5,
                etmathA5,
                tvmathA5
            )
            ceckLength(
                maths.get(5).get("GKPAssessmentQuestions"),
                tblmathA6,
                etmathA6,
                tvmathA6
                )
            }
            else
            {
                ceckLength(
                    maths.get(0).get("GKPAssessmentQuestions"),
                    tblmathA1,
                    etmathA1,
                    tvmathA1
                )
                ceckLength(
                    maths.get(1).get("GKPAssessmentQuestions"),
                    tblmathA2,
                    etmathA2,
                    tvmathA2
                )
                ceckLength(
                    maths.get(2).get("GKPAssessmentQuestions"),
                    tblmathA3,
                    etmathA3,
                    tvmathA3
                )
                ceckLength(
                    maths.get(3).get("GKPAssessmentQuestions"),
                    tblmathA4,
                    etmathA4,
                    tvmathA4
                )
                ceckLength(
                    maths.get(4).get("GKPAssessmentQuestions"),
                    tblmathA5,
                    etmathA5,
                    tvmathA5
                )
                ceckLength(
                    maths.get(5).get("GKPAssessmentQuestions"),
                    tblmathA6,
                    etmathA6,
                    tvmathA6
                )
                ceckLength(
                    maths.get(0).get("GKPMicroskillQuestion"),
                    tblmathM1,
                    etmathM1,
                    tvmathM1
                )
                ceckLength(
                    maths.get(1).get("GKPMicroskillQuestion"),
                    tblmathM2,
                    etmathM2,
                    tvmathM2
                )
                ceckLength(
                    maths.get(2).get("GKPMicroskillQuestion"),
                    tblmathM3,
                    etmathM3,
                    tvmathM3
                )
                ceckLength(
                    maths.get(3).get("GKPMicroskillQuestion"),
                    tblmathM4,
                    etmathM4,
                    tvmathM4
                )
                ceckLength(
                    maths.get(4).get("GKPMicroskillQuestion"),
                    tblmathM5,
                    etmathM5,
                    tvmathM5
                )
                ceckLength(
                    maths.get(5).get("GKPMicroskillQuestion"),
                    tblmathM6,
                    etmathM6,
                    tvmathM6
                )
            }
            // Maximums for all twelve maths fields, taken from the same six rows.
            mathA1MaxScoreAssessment= validate!!.returnintValue(maths.get(0).get("MaxScoreAssessment"))
            mathA2MaxScoreAssessment= validate!!.returnintValue(maths.get(1).get("MaxScoreAssessment"))
            mathA3MaxScoreAssessment= validate!!.returnintValue(maths.get(2).get("MaxScoreAssessment"))
            mathA4MaxScoreAssessment= validate!!.returnintValue(maths.get(3).get("MaxScoreAssessment"))
            mathA5MaxScoreAssessment= validate!!.returnintValue(maths.get(4).get("MaxScoreAssessment"))
            mathA6MaxScoreAssessment= validate!!.returnintValue(maths.get(5).get("MaxScoreAssessment"))
            mathM1MaxScoreMicroskill= validate!!.returnintValue(maths.get(0).get("MaxScoreMicroskill"))
            mathM2MaxScoreMicroskill= validate!!.returnintValue(maths.get(1).get("MaxScoreMicroskill"))
            mathM3MaxScoreMicroskill= validate!!.returnintValue(maths.get(2).get("MaxScoreMicroskill"))
            mathM4MaxScoreMicroskill= validate!!.returnintValue(maths.get(3).get("MaxScoreMicroskill"))
            mathM5MaxScoreMicroskill= validate!!.returnintValue(maths.get(4).get("MaxScoreMicroskill"))
            mathM6MaxScoreMicroskill= validate!!.returnintValue(maths.get(5).get("MaxScoreMicroskill"))
        }

    }

    // Shows the row with the given text, or hides it and clears the input when the text is blank or "null".
    fun ceckLength(str: String?, tblRow: TableRow?, edt: EditText?, textView: TextView?) {
        // The comparison ignores case, so "NULL" or "Null" also hides the row.
        var strValue: String
        if (!str.equals("null", ignoreCase = true)) {
            strValue = str!!
            // Trims every character up to the space code point, so text of only spaces, tabs or
            // newlines counts as blank; for example "  " hides the row.
            strValue = strValue.trim { it <= ' ' }
            if (strValue.length != 0) {
                tblRow!!.visibility = View.VISIBLE
                // The label gets the original, untrimmed text.
                textView!!.text = str
            } else {
                tblRow!!.visibility = View.GONE
                // Clearing the field of a hidden row also fires its watcher, which may lock the
                // fields that follow it.
                edt!!.setText("")
            }
        } else {
            tblRow!!.visibility = View.GONE
            edt!!.setText("")
        }
    }

    // Rejects scores above each field's maximum and enables only the follow-up fields the entered score leads to.
    fun performListeners() {

        //Hindi Fields Listener
        ethindiA1!!.addTextChangedListener(object : TextWatcher {
            // Pattern shared by every score watcher: after each edit the parsed value is compared
            // with the field's maximum, and a larger value shows an alert with the 0 to maximum
            // range and clears the field. With a maximum of 5, typing 7 is rejected and typing 5
            // is kept.
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA1!!.getText().toString()) > hindiA1MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA1MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Runs before afterTextChanged. Hindi A1 branches at 3: above 3 opens A3, 3 or less
            // opens A2, and either way the other follow-up fields are locked and cleared. Typing 7
            // with a maximum of 5 first opens A3 here, then afterTextChanged clears the field and
            // the empty text reaches the fall-through below, which locks everything again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA1!!.isEnabled() && s.toString() != "") {
                        // Example: 4 or more enables A3 and clears A2, A4 and all four microskill
                        // fields.
                        if (validate!!.returnintValue(s.toString()) > 3) {
                            ethindiA2!!.setEnabled(false)
                            ethindiA2!!.setText("")
                            ethindiA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                            ethindiA3!!.setEnabled(true)
                            ethindiA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            ethindiA4!!.setEnabled(false)
                            ethindiA4!!.setText("")
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM1!!.setEnabled(false)
                            ethindiM1!!.setText("")
                            ethindiM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM3!!.setEnabled(false)
                            ethindiM3!!.setText("")
                            ethindiM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM4!!.setEnabled(false)
                            ethindiM4!!.setText("")
                            ethindiM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            // Returning keeps the second check and the fall-through from locking
                            // the field just opened.
                            return
                        }
                    }
                }
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA1!!.isEnabled() && s.toString() != "") {
                        // Example: 0 to 3 enables A2 and clears A3, A4 and M1 to M4.
                        if (validate!!.returnintValue(s.toString()) <= 3) {
                            ethindiA2!!.setEnabled(true)
                            ethindiA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            ethindiA3!!.setEnabled(false)
                            ethindiA3!!.setText("")
                            ethindiA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiA4!!.setEnabled(false)
                            ethindiA4!!.setText("")
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM1!!.setEnabled(false)
                            ethindiM1!!.setText("")
                            ethindiM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM3!!.setEnabled(false)
                            ethindiM3!!.setText("")
                            ethindiM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM4!!.setEnabled(false)
                            ethindiM4!!.setText("")
                            ethindiM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // Reached when the section is hidden, A1 is disabled or its text is empty: every
                // later Hindi field is locked and cleared.
                ethindiA2!!.setEnabled(false)
                ethindiA2!!.setText("")
                ethindiA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiA3!!.setEnabled(false)
                ethindiA3!!.setText("")
                ethindiA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiA4!!.setEnabled(false)
                ethindiA4!!.setText("")
                ethindiA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM1!!.setEnabled(false)
                ethindiM1!!.setText("")
                ethindiM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM2!!.setEnabled(false)
                ethindiM2!!.setText("")
                ethindiM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM3!!.setEnabled(false)
                ethindiM3!!.setText("")
                ethindiM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM4!!.setEnabled(false)
                ethindiM4!!.setText("")
                ethindiM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        // A2 only enforces its maximum; it opens nothing further.
        ethindiA2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA2!!.getText().toString()) > hindiA2MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA2MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ethindiA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA3!!.getText().toString()) > hindiA3MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA3MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A3 branches at 4: 4 or more opens M1, below 4 opens A4. Both cases lock M2, and each
            // locks the field the other opens.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            ethindiM1!!.setEnabled(true)
                            ethindiM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.whitesheet))
                            ethindiA4!!.setEnabled(false)
                            ethindiA4!!.setText("")
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) < 4) {
                            ethindiM1!!.setEnabled(false)
                            ethindiM1!!.setText("")
                            ethindiM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiA4!!.setEnabled(true)
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // Empty text, a disabled A3 or a hidden section locks M1, A4 and M2.
                ethindiM1!!.setEnabled(false)
                ethindiM1!!.setText("")
                ethindiM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiA4!!.setEnabled(false)
                ethindiA4!!.setText("")
                ethindiA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM2!!.setEnabled(false)
                ethindiM2!!.setText("")
                ethindiM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        ethindiA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA4!!.getText().toString()) > hindiA4MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA4MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A4 of 4 or more opens M2; anything else locks and clears it. The opening branch
            // clears nothing.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA4!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            ethindiM2!!.setEnabled(true)
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                ethindiM2!!.setEnabled(false)
                ethindiM2!!.setText("")
                ethindiM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        //Microskill
        ethindiM1!!.addTextChangedListener(object : TextWatcher {
            // M1 and M2 only enforce their maximums and open nothing.
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiM1!!.getText().toString()) > hindiM1MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + hindiM1MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiM1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ethindiM2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiM2!!.getText().toString()) > hindiM2MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + hindiM2MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiM2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        //English Fields Listener
        etengA1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA1!!.getText().toString()) > engA1MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA1MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // English A1 has a single threshold: 4 or more opens A2 and locks A3, A4 and M1; any
            // lower value, empty text or a disabled field falls through and locks all four. Typing
            // 3 therefore leaves every later English field closed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA1!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etengA2!!.setEnabled(true)
                            etengA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengA3!!.setEnabled(false)
                            etengA3!!.setText("")
                            etengA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etengA4!!.setEnabled(false)
                            etengA4!!.setText("")
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etengM1!!.setEnabled(false)
                            etengM1!!.setText("")
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                etengA2!!.setEnabled(false)
                etengA2!!.setText("")
                etengA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA3!!.setEnabled(false)
                etengA3!!.setText("")
                etengA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA4!!.setEnabled(false)
                etengA4!!.setText("")
                etengA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengM1!!.setEnabled(false)
                etengM1!!.setText("")
                etengM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etengA2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA2!!.getText().toString()) > engA2MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA2MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A2 of 4 or more opens A3 and locks A4 and M1; anything else locks all three.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA2!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etengA3!!.setEnabled(true)
                            etengA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengA4!!.setEnabled(false)
                            etengA4!!.setText("")
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etengM1!!.setEnabled(false)
                            etengM1!!.setText("")
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                etengA3!!.setEnabled(false)
                etengA3!!.setText("")
                etengA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA4!!.setEnabled(false)
                etengA4!!.setText("")
                etengA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengM1!!.setEnabled(false)
                etengM1!!.setText("")
                etengM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etengA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA3!!.getText().toString()) > engA3MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA3MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A3 of 4 or more opens A4 and 0 to 3 opens M1; each choice locks and clears the
            // other, and empty text locks both.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etengA4!!.setEnabled(true)
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengM1!!.setEnabled(false)
                            etengM1!!.setText("")
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) <= 3) {
                            etengM1!!.setEnabled(true)
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengA4!!.setEnabled(false)
                            etengA4!!.setText("")
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                etengM1!!.setEnabled(false)
                etengM1!!.setText("")
                etengM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA4!!.setEnabled(false)
                etengA4!!.setText("")
                etengA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        // A4 and M1 only enforce their maximums.
        etengA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA4!!.getText().toString()) > engA4MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA4MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etengM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengM1!!.getText().toString()) > engM1MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + engM1MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengM1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        //Mathematics Fields Listener
        etmathA1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA1!!.getText().toString()) > mathA1MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + mathA1MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathA1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Maths A1 has three outcomes: below 2 (0 or 1) opens A3 and locks A2; exactly 2 opens
            // A2 and locks A3, A4 and M1 to M6; above 2 or empty locks all of them. The first
            // branch leaves A4 and the microskills as they are, but clearing A2 fires A2's
            // watcher, which locks M6.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA1!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) < 2) {
                            etmathA3!!.setEnabled(true)
                            etmathA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathA2!!.setEnabled(false)
                            etmathA2!!.setText("")
                            etmathA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA1!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathA2!!.setEnabled(true)
                            etmathA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathA3!!.setEnabled(false)
                            etmathA3!!.setText("")
                            etmathA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathA4!!.setEnabled(false)
                            etmathA4!!.setText("")
                            etmathA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM1!!.setEnabled(false)
                            etmathM1!!.setText("")
                            etmathM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM2!!.setEnabled(false)
                            etmathM2!!.setText("")
                            etmathM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM3!!.setEnabled(false)
                            etmathM3!!.setText("")
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM4!!.setEnabled(false)
                            etmathM4!!.setText("")
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM5!!.setEnabled(false)
                            etmathM5!!.setText("")
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM6!!.setEnabled(false)
                            etmathM6!!.setText("")
                            etmathM6!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // Fall-through: also reached for 3 or more when the maximum allows such a value.
                etmathA2!!.setEnabled(false)
                etmathA2!!.setText("")
                etmathA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathA3!!.setEnabled(false)
                etmathA3!!.setText("")
                etmathA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathA4!!.setEnabled(false)
                etmathA4!!.setText("")
                etmathA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM1!!.setEnabled(false)
                etmathM1!!.setText("")
                etmathM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM2!!.setEnabled(false)
                etmathM2!!.setText("")
                etmathM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM3!!.setEnabled(false)
                etmathM3!!.setText("")
                etmathM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM4!!.setEnabled(false)
                etmathM4!!.setText("")
                etmathM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM5!!.setEnabled(false)
                etmathM5!!.setText("")
                etmathM5!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM6!!.setEnabled(false)
                etmathM6!!.setText("")
                etmathM6!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathA2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA2!!.getText().toString()) > mathA2MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + mathA2MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathA2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only a score of exactly 0 opens M6; any other value or empty text locks and clears
            // it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA2!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) == 0) {
                            etmathM6!!.setEnabled(true)
                            etmathM6!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM6!!.setEnabled(false)
                etmathM6!!.setText("")
                etmathM6!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA3!!.getText().toString()) > mathA3MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + mathA3MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathA3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A3 of 3 or less opens A4 and locks M2 to M5; 4 or more opens M2 and locks A4, M3, M4
            // and M5; empty text locks all five. Locking M2 by clearing it fires M2's watcher,
            // which clears M3, and so on down the chain.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) <= 3) {
                            etmathA4!!.setEnabled(true)
                            etmathA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathM2!!.setEnabled(false)
                            etmathM2!!.setText("")
                            etmathM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM3!!.setEnabled(false)
                            etmathM3!!.setText("")
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM4!!.setEnabled(false)
                            etmathM4!!.setText("")
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM5!!.setEnabled(false)
                            etmathM5!!.setText("")
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etmathM2!!.setEnabled(true)
                            etmathM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathM3!!.setEnabled(false)
                            etmathM3!!.setText("")
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM4!!.setEnabled(false)
                            etmathM4!!.setText("")
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM5!!.setEnabled(false)
                            etmathM5!!.setText("")
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathA4!!.setEnabled(false)
                            etmathA4!!.setText("")
                            etmathA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                etmathM2!!.setEnabled(false)
                etmathM2!!.setText("")
                etmathM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM3!!.setEnabled(false)
                etmathM3!!.setText("")
                etmathM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM4!!.setEnabled(false)
                etmathM4!!.setText("")
                etmathM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM5!!.setEnabled(false)
                etmathM5!!.setText("")
                etmathM5!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathA4!!.setEnabled(false)
                etmathA4!!.setText("")
                etmathA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA4!!.getText().toString()) > mathA4MaxScoreAssessment) {

                    val msg =
                        "कृपया 0-" + mathA4MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)

                    etmathA4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A4 of 4 or more opens M1; otherwise M1 is locked and cleared.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA4!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etmathM1!!.setEnabled(true)
                            etmathM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM1!!.setEnabled(false)
                etmathM1!!.setText("")
                etmathM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        // M1 only enforces its maximum.
        etmathM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM1!!.getText().toString()) > mathM1MaxScoreMicroskill) {

                    val msg =
                        "कृपया 0-" + mathM1MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)

                    etmathM1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM2!!.getText().toString()) > mathM2MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM2MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // M2, M3 and M4 form a chain: only a score of exactly 2 opens the next microskill, so
            // M5 is reached only after 2, 2 and 2. Any other value clears the next field, and that
            // clear cascades through the later ones.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathM2!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathM3!!.setEnabled(true)
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM3!!.setEnabled(false)
                etmathM3!!.setText("")
                etmathM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathM3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM3!!.getText().toString()) > mathM3MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM3MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Exactly 2 in M3 opens M4; anything else clears M4, which in turn clears M5.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathM3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathM4!!.setEnabled(true)
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM4!!.setEnabled(false)
                etmathM4!!.setText("")
                etmathM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathM4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM4!!.getText().toString()) > mathM4MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM4MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Exactly 2 in M4 opens M5.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathM4!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathM5!!.setEnabled(true)
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM5!!.setEnabled(false)
                etmathM5!!.setText("")
                etmathM5!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        // M5 and M6 only enforce their maximums.
        etmathM5!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM5!!.getText().toString()) > mathM5MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM5MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM5!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM6!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM6!!.getText().toString()) > mathM6MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM6MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM6!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Writes the dialog's attendance and scores for child code s: an insert when no non-deleted
     * record matches the session keys, otherwise an update. Every score is parsed with
     * returnintValue, so locked or empty fields are saved as whatever that helper returns for
     * empty text. Afterwards the row label, the activity's data and counters are refreshed, and
     * the success alert closes the dialog.
     */
    fun saveData(s: String?, dialog: Dialog, tvstatus: TextView, sTime: String, eTime: String) {
        // These three values are read from the activity at save time, not copied in getView.
        val ibasepatial = (context as GKPSessionTrackerNew).getibasepartial()
        val Lat = (context as GKPSessionTrackerNew).getLatitude()
        val Long = (context as GKPSessionTrackerNew).getLongitude()
        // patial is 1 only for an absent child while the activity reports ibasepatial 0; a present
        // child always gets 0. For example, absent with ibasepatial 1 stores 0.
        var patial = 0
        if (spin_attendance!!.selectedItemPosition == 2) {
            if (ibasepatial == 0) {
                patial = 1
            } else patial = 0
        }
        // Counts records with the same keys as the lookups in getView and openattendancepopup,
        // each text value quoted by sqlText. 0 means this child has no record with DeleteFlag 1
        // for the session yet.
        if (dataProvider!!.getMaxRecord(
                "Select Count(*) from " +
                        "tblChildAttendanceGKP " +
                        "where DeleteFlag=" + 1 + " and VillageCode=" +
                        sqlText(global!!.getsGlobalVillage()) + " and " +
                        "UniqueChildRCode=" + sqlText(s) + " and " +
                        "SchoolCode=" + sqlText(global!!.globalschoolcodeGKP) + " " +
                        "and Subject=" + subjectID + " and " +
                        "SessionType=" + session_type + " and " +
                        "Session=" + sqlText(session) + " and " +
                        "GKPLevel=" + sqlText(gkp_level) + " and " +
                        "SchoolGKPLevel=" + sqlText(global!!.globalsGKPLevelID)
            ) == 0
        ) {
            // The attendance timestamp is set only for a present child; an absent child is
            // inserted with an empty one.
            var attdatetime = ""
            if (spin_attendance!!.selectedItemPosition == 1) {
                attdatetime = validate!!.getdatetime()
            } else {
                attdatetime = ""
            }
            // Insert path: a new id from validate.random(), the converted AttDate, the spinner
            // position as attendance, every score, today's date, the user, patial, the start and
            // attendance times and the school level. Latitude and longitude are not part of this
            // call.
            dataProvider!!.saveSessionAttendance(
                validate!!.random(), s,
                global!!.globalschoolcodeGKP,
                global!!.getsGlobalVillage(), isFCTB, fcname,
                tbCode, validate!!.dayndateConverterWithTime(AttDate),
                gkp_level, subjectID, session_type, session,
                spin_attendance!!.selectedItemPosition,
                validate!!.returnintValue(ethindiA1!!.text.toString()),
                validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()),
                validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()),
                validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()),
                validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()),
                validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()),
                validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()),
                validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()),
                validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()),
                validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()),
                validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()),
                validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()),
                validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()),
                validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()),
                validate!!.returnintValue(etmathM6!!.text.toString()),
                validate!!.getdate(),
                global!!.sglobalUser,
                patial, datetimestart, attdatetime, global!!.globalsGKPLevelID
            )
        } else if (sTime == "" && eTime == "" || (sTime == "1900-01-01 00:00:00" && eTime == "1900-01-01 00:00:00")) {
            // No start/end time recorded yet: a present child gets them stored now
            if (spin_attendance!!.selectedItemPosition == 1) {
                // Passes datetimestart as the start and the current time as the end, plus location
                // and user.
                dataProvider!!.updateSessionAttendanceWithStartEndTime(
                    s, isFCTB, fcname,
                    tbCode, validate!!.dayndateConverterWithTime(AttDate), gkp_level,
                    subjectID, session_type, session,
                    spin_attendance!!.selectedItemPosition,
                    validate!!.returnintValue(ethindiA1!!.text.toString()),
                    validate!!.returnintValue(ethindiA2!!.text.toString()),
                    validate!!.returnintValue(ethindiA3!!.text.toString()),
                    validate!!.returnintValue(ethindiA4!!.text.toString()),
                    validate!!.returnintValue(ethindiM1!!.text.toString()),
                    validate!!.returnintValue(ethindiM2!!.text.toString()),
                    validate!!.returnintValue(ethindiM3!!.text.toString()),
                    validate!!.returnintValue(ethindiM4!!.text.toString()),
                    validate!!.returnintValue(etengA1!!.text.toString()),
                    validate!!.returnintValue(etengA2!!.text.toString()),
                    validate!!.returnintValue(etengA3!!.text.toString()),
                    validate!!.returnintValue(etengA4!!.text.toString()),
                    validate!!.returnintValue(etengM1!!.text.toString()),
                    validate!!.returnintValue(etengM2!!.text.toString()),
                    validate!!.returnintValue(etengM3!!.text.toString()),
                    validate!!.returnintValue(etengM4!!.text.toString()),
                    validate!!.returnintValue(etmathA1!!.text.toString()),
                    validate!!.returnintValue(etmathA2!!.text.toString()),
                    validate!!.returnintValue(etmathA3!!.text.toString()),
                    validate!!.returnintValue(etmathA4!!.text.toString()),
                    validate!!.returnintValue(etmathA5!!.text.toString()),
                    validate!!.returnintValue(etmathA6!!.text.toString()),
                    validate!!.returnintValue(etmathM1!!.text.toString()),
                    validate!!.returnintValue(etmathM2!!.text.toString()),
                    validate!!.returnintValue(etmathM3!!.text.toString()),
                    validate!!.returnintValue(etmathM4!!.text.toString()),
                    validate!!.returnintValue(etmathM5!!.text.toString()),
                    validate!!.returnintValue(etmathM6!!.text.toString()),
                    patial, datetimestart, validate!!.getdatetime(), Lat, Long, global!!.sglobalUser
                )
            } else {
                // Absent child on a record without times: updated without passing any start or end
                // time.
                dataProvider!!.updateSessionAttendance(
                    s, isFCTB, fcname,
                    tbCode, validate!!.dayndateConverterWithTime(AttDate),
                    gkp_level, subjectID, session_type, session,
                    spin_attendance!!.selectedItemPosition,
                    validate!!.returnintValue(ethindiA1!!.text.toString()),
                    validate!!.returnintValue(ethindiA2!!.text.toString()),
                    validate!!.returnintValue(ethindiA3!!.text.toString()),
                    validate!!.returnintValue(ethindiA4!!.text.toString()),
                    validate!!.returnintValue(ethindiM1!!.text.toString()),
                    validate!!.returnintValue(ethindiM2!!.text.toString()),
                    validate!!.returnintValue(ethindiM3!!.text.toString()),
                    validate!!.returnintValue(ethindiM4!!.text.toString()),
                    validate!!.returnintValue(etengA1!!.text.toString()),
                    validate!!.returnintValue(etengA2!!.text.toString()),
                    validate!!.returnintValue(etengA3!!.text.toString()),
                    validate!!.returnintValue(etengA4!!.text.toString()),
                    validate!!.returnintValue(etengM1!!.text.toString()),
                    validate!!.returnintValue(etengM2!!.text.toString()),
                    validate!!.returnintValue(etengM3!!.text.toString()),
                    validate!!.returnintValue(etengM4!!.text.toString()),
                    validate!!.returnintValue(etmathA1!!.text.toString()),
                    validate!!.returnintValue(etmathA2!!.text.toString()),
                    validate!!.returnintValue(etmathA3!!.text.toString()),
                    validate!!.returnintValue(etmathA4!!.text.toString()),
                    validate!!.returnintValue(etmathA5!!.text.toString()),
                    validate!!.returnintValue(etmathA6!!.text.toString()),
                    validate!!.returnintValue(etmathM1!!.text.toString()),
                    validate!!.returnintValue(etmathM2!!.text.toString()),
                    validate!!.returnintValue(etmathM3!!.text.toString()),
                    validate!!.returnintValue(etmathM4!!.text.toString()),
                    validate!!.returnintValue(etmathM5!!.text.toString()),
                    validate!!.returnintValue(etmathM6!!.text.toString()),
                    patial, Lat, Long, global!!.sglobalUser, validate!!.getdatetime()
                )
            }
        } else {
            // The record already holds real times, so attendance and scores are updated and no
            // start or end time is passed.
            dataProvider!!.updateSessionAttendance(
                s, isFCTB, fcname,
                tbCode, validate!!.dayndateConverterWithTime(AttDate),
                gkp_level, subjectID, session_type, session,
                spin_attendance!!.selectedItemPosition,
                validate!!.returnintValue(ethindiA1!!.text.toString()),
                validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()),
                validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()),
                validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()),
                validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()),
                validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()),
                validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()),
                validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()),
                validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()),
                validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()),
                validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()),
                validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()),
                validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()),
                validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()),
                validate!!.returnintValue(etmathM6!!.text.toString()),
                patial, Lat, Long, global!!.sglobalUser, validate!!.getdatetime()
            )
        }
        // When called from the submit button, checkValidation has already ruled out position 0, so
        // one of these labels is set.
        if (spin_attendance!!.selectedItemPosition == 1) {
            tvstatus.text = "उपस्थित"
        } else {
            if (spin_attendance!!.selectedItemPosition == 2) {
                tvstatus.text = "अनुपस्थित"
            }
        }
        (context as GKPSessionTrackerNew).showData()
        (context as GKPSessionTrackerNew).setTotalRemaingChild()
        // The alert's OK dismisses the entry dialog as well.
        CustomAlertSave(context!!.resources.getString(R.string.savesuccessfullynew), dialog)
    }

    /**
     * Quotes any value for SQL: toString then sqlEscapeString, which wraps it in single quotes and
     * doubles inner ones, so O'Neil becomes 'O''Neil'. A null value becomes the text null and is
     * quoted as 'null', not SQL NULL.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Returns 0 when the dialog may be saved and 1 after showing an alert for the first problem
     * found. A score is required only when attendance is 1, its section and row are visible, the
     * field is enabled and its text is empty. Absent children pass with no score checks, and
     * fields locked by the watchers are never required.
     */
    fun checkValidation(): Int {
        var value = 0
        if (spin_attendance!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया उपस्थिति दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA1!!.isEnabled && ethindiA1!!.text.toString().length == 0
            && tblhindiA1!!.visibility == View.VISIBLE
        ) {
            // Only the first Hindi question's message also tells the user which value to enter
            // when the child reads nothing, using hindiA1MaxScoreAssessment; other messages just
            // name the question label.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA1!!.text + " दर्ज करें . अगर बच्चा कुछ भी नहीं पढ़ पा रहा है तो "+(hindiA1MaxScoreAssessment)+" दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA2!!.isEnabled && ethindiA2!!.text.toString().length == 0
            && tblhindiA2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA3!!.isEnabled && ethindiA3!!.text.toString().length == 0
            && tblhindiA3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA4!!.isEnabled && ethindiA4!!.text.toString().length == 0
            && tblhindiA4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM1!!.isEnabled && ethindiM1!!.text.toString().length == 0
            && tblhindiM1!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM2!!.isEnabled && ethindiM2!!.text.toString().length == 0
            && tblhindiM2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM3!!.isEnabled && ethindiM3!!.text.toString().length == 0
            && tblhindiM3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM4!!.isEnabled && ethindiM4!!.text.toString().length == 0
            && tblhindiM4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA1!!.isEnabled && etmathA1!!.text.toString().length == 0
            && tblmathA1!!.visibility == View.VISIBLE
        ) {
            // Maths is checked after all Hindi fields and before English, so with gaps in several
            // subjects the alert names the Hindi gap first, then maths.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA2!!.isEnabled && etmathA2!!.text.toString().length == 0
            && tblmathA2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA3!!.isEnabled && etmathA3!!.text.toString().length == 0
            && tblmathA3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA4!!.isEnabled && etmathA4!!.text.toString().length == 0
            && tblmathA4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA5!!.isEnabled && etmathA5!!.text.toString().length == 0
            && tblmathA5!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA5!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA6!!.isEnabled && etmathA6!!.text.toString().length == 0
            && tblmathA6!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA6!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM1!!.isEnabled && etmathM1!!.text.toString().length == 0
            && tblmathM1!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM2!!.isEnabled && etmathM2!!.text.toString().length == 0
            && tblmathM2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM3!!.isEnabled && etmathM3!!.text.toString().length == 0
            && tblmathM3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM4!!.isEnabled && etmathM4!!.text.toString().length == 0
            && tblmathM4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM5!!.isEnabled && etmathM5!!.text.toString().length == 0
            && tblmathM5!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM5!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM6!!.isEnabled && etmathM6!!.text.toString().length == 0
            && tblmathM6!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM6!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA1!!.isEnabled && etengA1!!.text.toString().length == 0
            && tblengA1!!.visibility == View.VISIBLE
        ) {
            // English comes last; within each subject assessment fields are checked before
            // microskill fields, in number order.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA2!!.isEnabled && etengA2!!.text.toString().length == 0
            && tblengA2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA3!!.isEnabled && etengA3!!.text.toString().length == 0
            && tblengA3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA4!!.isEnabled && etengA4!!.text.toString().length == 0
            && tblengA4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM1!!.isEnabled && etengM1!!.text.toString().length == 0
            && tblengM1!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM2!!.isEnabled && etengM2!!.text.toString().length == 0
            && tblengM2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM3!!.isEnabled && etengM3!!.text.toString().length == 0
            && tblengM3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM4!!.isEnabled && etengM4!!.text.toString().length == 0
            && tblengM4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM4!!.text + " दर्ज करें"
            )
            value = 1
        }
        return value
    }

    // Asks for confirmation, then marks the record as deleted and refreshes the session screen.
    fun deleteRecord( pos: Int,mainDialog: Dialog) {

        // Confirmation dialog built from showpopup; unlike the entry dialog it closes on an
        // outside tap, which leaves the record untouched.
        val dialog1 = Dialog(context)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)
        dialog1.setCanceledOnTouchOutside(true)
        dialog1.setContentView(dialogView)
        val window =
            dialog1.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog1.findViewById<View>(R.id.tvheading) as TextView
        val btnSubmit = dialog1.findViewById<View>(R.id.btn_submit) as Button
        val btnClose = dialog1.findViewById<View>(R.id.btn_close) as Button
        tvheading.text=context!!.resources.getString(R.string.deleterecord)

        btnClose.setOnClickListener {
            dialog1.dismiss()
        }

        btnSubmit.setOnClickListener {
            // Soft delete by the UniqueCode of the record loaded when the entry dialog opened:
            // DeleteFlag becomes 2 and Is_Edited 0. Every lookup in this class filters on
            // DeleteFlag=1, so the record vanishes from getView, and the next saveData counts 0
            // and inserts a fresh record.
            var query =
                "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 where UniqueCode='"+tblDataA[0]["UniqueCode"]?.replace("'", "''")+"'"
            // After the update the activity reloads its data, recounts remaining children and
            // rebuilds its grid for the constructor's date, then both dialogs close.
            dataProvider!!.executeSql(query)
            (context as GKPSessionTrackerNew).showData()
            (context as GKPSessionTrackerNew).setTotalRemaingChild()
            (context as GKPSessionTrackerNew).fillGrid(date)
            dialog1.dismiss()
            mainDialog.dismiss()
        }

        dialog1.show()
    }
}
