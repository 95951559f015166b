/*
 * Binds each child in tblData to an attendance row and, in endline mode, opens a dialog that
 * records attendance, place and Hindi, English and Math scores in tblChildAttendanceGyanodaya.
 * getView copies session values from the host GyanodayaSessionTrackerActivity into shared adapter
 * fields and restores the row's school and home boxes from any saved record; tapping the name
 * calls openattendancepopup. That method binds the dialog widgets to adapter fields, loads labels
 * and maximum scores through setText, attaches the score watchers from performListeners, then
 * loads the saved record. Submit runs checkValidation and saveData, which inserts or updates the
 * row; deleteRecord marks the loaded record deleted.
 */
package com.zenmevia.educategirl.gyanodaya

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
import com.zenmevia.educategirl.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher

/**
 * Adapter over tblData, whose rows must carry "UniqueChildRCode" and "ChildName". context is cast
 * to GyanodayaSessionTrackerActivity in getView, in the dialog and on the save and delete paths,
 * and its application context is cast to Global, so it must be that activity. iBaseEndline equal
 * to 1 selects the mode in which the row's boxes are locked and the name opens the score dialog.
 * date is only handed back to the activity's fillGrid after a delete.
 */
class GyanodayaSessionTrackerAdapter(
    val context: Context?, val tblData: ArrayList<HashMap<String, String>>?,
    val date: String, val iBaseEndline: Int
) : BaseAdapter() {

    /**
     * These three helpers are recreated on every getView call. openattendancepopup and the save
     * and delete paths use them without creating their own, which works because the dialog can
     * only be opened from a row that getView has already bound.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    /**
     * Holds the spinner adapter from the latest fillcombo call; each call replaces it, so once the
     * dialog is built it holds the place spinner's adapter.
     */
    var adapter: ArrayAdapter<String?>? = null
    /**
     * The dialog widget fields are assigned in openattendancepopup each time it runs, so they
     * point at the widgets of the most recently opened dialog. The watchers, checkValidation and
     * saveData read the widgets through these fields rather than through parameters, so they act
     * on that dialog only.
     */
    var tvname: TextView? = null
    var tvwt: TextView? = null
    var tvfathername: TextView? = null
    /**
     * Question labels for the Hindi fields; ceckLength fills them from the master question text,
     * and checkValidation repeats them in its alerts.
     */
    var tvhindiA1: TextView? = null
    var tvhindiA2: TextView? = null
    var tvhindiA3: TextView? = null
    var tvhindiA4: TextView? = null
    var tvhindiM1: TextView? = null
    var tvhindiM2: TextView? = null
    var tvhindiM3: TextView? = null
    var tvhindiM4: TextView? = null
    var tvengA1: TextView? = null
    var tvengA2: TextView? = null
    var tvengA3: TextView? = null
    var tvengA4: TextView? = null
    var tvengM1: TextView? = null
    var tvengM2: TextView? = null
    var tvengM3: TextView? = null
    var tvengM4: TextView? = null
    var tvmathA1: TextView? = null
    var tvmathA2: TextView? = null
    var tvmathA3: TextView? = null
    var tvmathA4: TextView? = null
    var tvmathA5: TextView? = null
    var tvmathA6: TextView? = null
    var tvmathM1: TextView? = null
    var tvmathM2: TextView? = null
    var tvmathM3: TextView? = null
    var tvmathM4: TextView? = null
    var tvmathM5: TextView? = null
    var tvmathM6: TextView? = null
    /**
     * The attendance spinner's position is stored as Present and the place spinner's position as
     * Place; position 0 is the Select placeholder in both.
     */
    var spin_attendance: Spinner? = null
    var spin_place: Spinner? = null
    /**
     * Subject sections; each watcher and each score check in checkValidation acts only while its
     * own section's layout is VISIBLE.
     */
    var llhindi: LinearLayout? = null
    var lleng: LinearLayout? = null
    var llmath: LinearLayout? = null
    /**
     * Session values copied from the host activity every time a row is bound in getView. The
     * dialog's record query, saveData and the insert read them, so they carry whatever the last
     * bind before the dialog opened copied in.
     */
    var isFCTB: Int = 0
    var ActivityID: Int = 0
    var ivdelete: ImageView? = null
    var AttDate: String = ""
    var fcname: String? = ""
    var ActivityLevel: String? = ""
    var SessionDay: String? = ""
    /**
     * Written only into the Latitude and Longitude columns by saveSessionAttendance; the update
     * path leaves those columns as they were.
     */
    var lat: String? = ""
    var lon: String? = ""
    /**
     * Time at which the attendance spinner was last set to position 1, or empty. It is cleared
     * each time the dialog opens and on any other spinner choice, and it is stored as StartTime
     * when a new row is inserted.
     */
    var datetimestart: String? = ""
    /**
     * Written into the GAndroidID column on insert only.
     */
    var GAndroidID: String? = ""
    /**
     * Saved record loaded for the child whose dialog is open. deleteRecord uses the UniqueCode of
     * its first row, so a delete depends on openattendancepopup having found a row.
     */
    var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Score inputs. In this class each A field is paired with an assessment question and a
     * MaxScoreAssessment limit, and each M field with a microskill question and a
     * MaxScoreMicroskill limit. Hindi and English have four of each, Math has six.
     */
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
    /**
     * Rows around each score field. ceckLength hides a row when its question text is empty and
     * clears its field, and checkValidation skips any field whose row is not VISIBLE.
     */
    var tblhindiA1: TableRow? = null
    var tblhindiA2: TableRow? = null
    var tblhindiA3: TableRow? = null
    var tblhindiA4: TableRow? = null
    var tblhindiM1: TableRow? = null
    var tblhindiM2: TableRow? = null
    var tblhindiM3: TableRow? = null
    var tblhindiM4: TableRow? = null
    var tblengA1: TableRow? = null
    var tblengA2: TableRow? = null
    var tblengA3: TableRow? = null
    var tblengA4: TableRow? = null
    var tblengM1: TableRow? = null
    var tblengM2: TableRow? = null
    var tblengM3: TableRow? = null
    var tblengM4: TableRow? = null
    var tblmathA1: TableRow? = null
    var tblmathA2: TableRow? = null
    var tblmathA3: TableRow? = null
    var tblmathA4: TableRow? = null
    var tblmathA5: TableRow? = null
    var tblmathA6: TableRow? = null
    var tblmathM1: TableRow? = null
    var tblmathM2: TableRow? = null
    var tblmathM3: TableRow? = null
    var tblmathM4: TableRow? = null
    var tblmathM5: TableRow? = null
    var tblmathM6: TableRow? = null
    /**
     * Place row, shown only while attendance position 1 is selected; the place check in
     * checkValidation applies only while this row is VISIBLE.
     */
    var tblplace: TableRow? = null
    /**
     * Maximum score per field, read by setText from master row N-1 for field N. They stay 0 until
     * setText has run for a subject with rows; while a limit is 0, any positive entry in that
     * field exceeds it and is cleared by the field's afterTextChanged.
     */
    var mathA1MaxScoreAssessment = 0
    var mathA2MaxScoreAssessment = 0
    var mathA3MaxScoreAssessment = 0
    var mathA4MaxScoreAssessment = 0
    var mathA5MaxScoreAssessment = 0
    var mathA6MaxScoreAssessment = 0
    var mathM1MaxScoreMicroskill = 0
    var mathM2MaxScoreMicroskill = 0
    var mathM3MaxScoreMicroskill = 0
    var mathM4MaxScoreMicroskill = 0
    var mathM5MaxScoreMicroskill = 0
    var mathM6MaxScoreMicroskill = 0

    // english A
    var engA1MaxScoreAssessment = 0
    var engA2MaxScoreAssessment = 0
    var engA3MaxScoreAssessment = 0
    var engA4MaxScoreAssessment = 0

    // english M
    var engM1MaxScoreMicroskill = 0
    var engM2MaxScoreMicroskill = 0
    var engM3MaxScoreMicroskill = 0
    var engM4MaxScoreMicroskill = 0

    // hindi A
    var hindiA1MaxScoreAssessment = 0
    var hindiA2MaxScoreAssessment = 0
    var hindiA3MaxScoreAssessment = 0
    var hindiA4MaxScoreAssessment = 0

    // hindi M
    var hindiM1MaxScoreMicroskill = 0
    var hindiM2MaxScoreMicroskill = 0
    var hindiM3MaxScoreMicroskill = 0
    var hindiM4MaxScoreMicroskill = 0
    /**
     * Row count of the children list; tblData must not be null here.
     */
    override fun getCount(): Int {
        return tblData!!.size
    }

    /**
     * Each bind creates fresh helpers, copies session values from the host activity into the
     * shared fields and looks up the child's saved record to restore the school and home boxes.
     * Returns the inflated or recycled row view.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View? {
        var view = convertView
        // A recycled convertView is reused as it is; the box states below are set again on every
        // bind, so a recycled row does not keep the previous child's boxes.
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            View(context)
            view = inflater.inflate(R.layout.gyanodya_sesstion_trk_attendence, null)
        }
        // Replaced on every bind; the dialog's methods use whichever instances the last bind
        // created.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context!!)
        validate = ValidateNew(context)
        val tvStudentName = view!!.findViewById<TextView>(R.id.tvchildname)
        val tvStudentCode = view.findViewById<TextView>(R.id.tvchildcode)
        val checkschl = view.findViewById<CheckBox>(R.id.checkschl)
        val checkhome = view.findViewById<CheckBox>(R.id.check_home)
        // Code and name come from the adapter's children list; further down a local list with the
        // same name hides it.
        tvStudentCode.text = tblData!![position]["UniqueChildRCode"]
        tvStudentName.text = tblData[position]["ChildName"]
        // Endline mode: the boxes are locked and start unticked, and the name turns blue as the
        // way into the score dialog. In the other mode school starts ticked and both boxes can be
        // changed by hand.
        if (iBaseEndline==1){
            checkschl.isEnabled = false
            checkhome.isEnabled = false
            checkschl.isChecked = false
            checkhome.isChecked = false
            tvStudentName.setTextColor(context.resources.getColor(R.color.Blue))
        }
        else{
            checkschl.isEnabled = true
            checkschl.isChecked = true
            checkhome.isEnabled = true
            tvStudentName.setTextColor(context.resources.getColor(R.color.Black))
        }
        // School and home attendance are mutually exclusive
        checkschl.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checkhome.isChecked = false }
        // Each listener only unticks the other box, so unticking a box by hand leaves both empty.
        checkhome.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checkschl.isChecked = false }
        tvStudentName.text = tblData[position]["ChildName"]
        // A tap on the name opens the dialog for this position only in endline mode, and only when
        // the activity's checkValidation(2) returns 0.
        tvStudentName!!.setOnClickListener {
            if(iBaseEndline==1){
            if((context as GyanodayaSessionTrackerActivity).checkValidation(2)== 0)
            {
                openattendancepopup(position, checkschl, checkhome)
            }
            }

        }
        // These values come from the activity, not from the row, and are copied on every bind; the
        // last bind before a dialog opens decides what the dialog and saveData use.
        isFCTB = (context as GyanodayaSessionTrackerActivity).getisFCTB()
        fcname = (context as GyanodayaSessionTrackerActivity).getFcname()
        // getAttdate must not return null here, or the bind throws.
        AttDate = (context as GyanodayaSessionTrackerActivity).getAttdate()!!
        ActivityID = (context as GyanodayaSessionTrackerActivity).getActivityID()
        ActivityLevel = (context as GyanodayaSessionTrackerActivity).getActivityLevel()
        SessionDay = (context as GyanodayaSessionTrackerActivity).getSessionDay()
        lat = (context as GyanodayaSessionTrackerActivity).latitude()
        lon = (context as GyanodayaSessionTrackerActivity).longitude()
        GAndroidID = (context as GyanodayaSessionTrackerActivity).androidID()
        val VillageCode =global!!.getsGlobalVillage()
        val UniqueChildRCode=tblData[position]["UniqueChildRCode"]
        val SchoolCode=global!!.globalschoolcodeGyanodya
        // sqlEscapeString wraps each value in single quotes and doubles any quote inside, so the
        // values below go into the query as quoted literals. toString is applied first, so a null
        // value becomes the quoted text null.
        val sVillageCode = DatabaseUtils.sqlEscapeString(VillageCode.toString())
        val sUniqueChildRCode = DatabaseUtils.sqlEscapeString(UniqueChildRCode.toString())
        val sSchoolCode = DatabaseUtils.sqlEscapeString(SchoolCode.toString())
        val sActivityLevel = DatabaseUtils.sqlEscapeString(ActivityLevel.toString())
        val sSessionDay = DatabaseUtils.sqlEscapeString(SessionDay.toString())
        // Looks up the live record (DeleteFlag=1) for this child in the current village, school,
        // activity, level and day. ActivityID is an Int and goes in unquoted. openattendancepopup
        // rebuilds the same filter.
        var query="select * from tblChildAttendanceGyanodaya " +
                "where DeleteFlag=1 and VillageCode=$sVillageCode and UniqueChildRCode=$sUniqueChildRCode and SchoolCode=$sSchoolCode and ActivityID=$ActivityID and ActivityLevel=$sActivityLevel and SessionDay=$sSessionDay"
        // From here on tblData names this query result, not the adapter's children list.
        var tblData= ArrayList<HashMap<String, String>>()
        tblData = dataProvider!!.getDynamicVal(query)
        // With no saved row the boxes keep the defaults set above: disabled and unticked in endline mode,
        // otherwise school checked.
        if (tblData.size > 0) {
            // Restore the saved attendance place: 1 = school, 2 = home
            val iPlace = validate!!.returnintValue(tblData[0]["Place"]!!)
            // A saved row overrides the defaults set above. Example: Place 2 leaves only home
            // ticked; any value other than 1 or 2 unticks both, even in the other mode, where
            // school had just been ticked.
            if (iPlace == 1) {
                checkschl.isChecked = true
                checkhome.isChecked = false


            } else if (iPlace == 2) {
                checkschl.isChecked = false
                checkhome.isChecked = true
            } else {
                checkschl.isChecked = false
                checkhome.isChecked = false
            }
        }


        // No view holder is used, so every bind repeats the findViewById lookups and sets the
        // listeners again.
        return view
    }

    /**
     * Shows the attendance dialog for the child at [pos] and fills it from the
     * saved attendance record, if there is one.
     */
    fun openattendancepopup(pos: Int, checkschl: CheckBox?, checkhome: CheckBox?) {
        // Cleared first so a start time from an earlier dialog is not carried over; it is set
        // again when attendance position 1 is selected.
        datetimestart = ""
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.open_gyanodaya_attendance_dialog, null, false)
        // The dialog ignores back and outside touches; it closes only through the close button,
        // the OK of the success alert in CustomAlertSave, or a confirmed delete.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window
        // The dialog fills the window, and the transparent background lets the layout draw its own
        // background.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Each lookup casts to the expected widget type, so the layout must contain every id below
        // with that type or opening the dialog throws.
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
        // The submit and close buttons stay local; only their listeners need them.
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        llhindi = dialog.findViewById<View>(R.id.llhindi) as LinearLayout
        lleng = dialog.findViewById<View>(R.id.lleng) as LinearLayout
        llmath = dialog.findViewById<View>(R.id.llmath) as LinearLayout
        // The child's name comes from the adapter's children list at the tapped position.
        tvname!!.text = tblData!![pos]["ChildName"]
        // Spinner positions are what gets stored. Attendance position 1 is the present choice that
        // unlocks the scores, and place positions 1 and 2 are the values that getView and saveData
        // map to the school and home boxes.
        fillcombo(spin_attendance!!, arrayOf("Select", "उपस्थित", "अनुपस्थित"))
        fillcombo(spin_place!!, arrayOf("Select", "विद्यालय", "घर"))
        // setText must run before performListeners. It hides rows and clears microskill fields,
        // and doing that before any watcher is attached keeps those clears from running the
        // dependency logic. It also loads the maximum scores that the watchers compare against.
        setText()
        performListeners()
        // The confirmation gets this dialog so that a confirmed delete closes both.
        ivdelete!!.setOnClickListener { deleteRecord(pos, dialog) }
        // "Present" unlocks the first field of each subject; any other choice clears and locks all fields.
        spin_attendance!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only the first field of each subject is unlocked here; later fields are unlocked
                // only through the watchers in performListeners, depending on the scores entered.
                if (position == 1) {
                    tblplace!!.visibility = View.VISIBLE
                    datetimestart = validate!!.getdatetime()
                    ethindiA1!!.isEnabled = true
                    ethindiA1!!.background = context!!.resources.getDrawable(R.drawable.sheet)
                    etengA1!!.isEnabled = true
                    etengA1!!.background = context!!.resources.getDrawable(R.drawable.sheet)
                    etmathA1!!.isEnabled = true
                    etmathA1!!.background = context!!.resources.getDrawable(R.drawable.sheet)
                } else {
                    // Covers positions 0 and 2. Texts are cleared while the fields are still
                    // attached to their watchers, so each cleared field's watcher sees empty text
                    // and takes its own clearing branch; the fields are then locked and given the
                    // sheetnew background.
                    tblplace!!.visibility = View.GONE
                    spin_place!!.setSelection(0)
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
                    // Throughout this class the sheet background marks an unlocked field and
                    // sheetnew a locked one.
                    ethindiA1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)

                    etengA1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etengM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)

                    etmathA1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathA6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                    etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)


                }
            }

            // With nothing selected the fields keep their current state.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Saves only when this class's checkValidation finds nothing missing. saveData writes the
        // row, and the dialog closes through the success alert.
        btn_submit.setOnClickListener {
            if (checkValidation() == 0) {
                var personcode: String
                personcode = tblData!![pos]["UniqueChildRCode"]!!
                saveData(personcode, dialog, checkschl!!, checkhome!!)
            }
        }
        // Closing discards whatever was typed; nothing is written.
        btn_close.setOnClickListener { dialog.dismiss() }
        // Same filter as the lookup in getView, built with sqlLiteral. The result is kept in
        // tblDataA so deleteRecord can find the record.
        val sqldata = "select * from tblChildAttendanceGyanodaya where " +
                "DeleteFlag=1 and VillageCode=" + sqlLiteral(global!!.getsGlobalVillage()) + " and UniqueChildRCode=" + sqlLiteral(tblData!![pos]["UniqueChildRCode"]) + " " +
                "and SchoolCode=" + sqlLiteral(global!!.globalschoolcodeGyanodya.toString()) + " and ActivityID=" + ActivityID + " and ActivityLevel=" + sqlLiteral(ActivityLevel) + " " +
                "and SessionDay=" + sqlLiteral(SessionDay)
        // The popup reloads the record here instead of reusing getView's result, so it sees the
        // latest saved state even if the list row was bound earlier.
        tblDataA = dataProvider!!.getDynamicVal(sqldata)
        // The watchers are already attached when these values are restored, so each setText can
        // lock, unlock or clear dependent fields just as typing would. The stored Present and
        // Place values are used directly as spinner positions.
        if (tblDataA!!.size > 0) {
            // Present and Place must be non-null in the saved row; the !! throws otherwise.
            val getPresent = validate!!.returnintValue(tblDataA!![0]!!["Present"]!!)
            val getPlace = validate!!.returnintValue(tblDataA!![0]!!["Place"]!!)
            spin_attendance!!.setSelection(getPresent)
            spin_place!!.setSelection(getPlace)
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
            // The delete icon is shown only when a saved record exists; this is the only place in
            // the class that makes it visible.
            ivdelete!!.visibility = View.VISIBLE

            // An already edited record can no longer be saved or deleted.
            if (validate!!.returnintValue(tblDataA!![0]!!["Is_Edited"]!!) == 1) {
                btn_submit.visibility = View.GONE
                ivdelete!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }
        }
        // The dialog is shown only after all widgets, listeners and saved values are in place.
        dialog.show()
    }

    /**
     * Quotes any value for SQL through DatabaseUtils.sqlEscapeString. toString is applied first,
     * so a null argument becomes the quoted text null.
     */
    private fun sqlLiteral(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Uses the platform's checked list item layout for the spinner rows. Any exception while
     * building the adapter is printed, and the spinner keeps its previous adapter.
     */
    fun fillcombo(combospinner: Spinner, mf: Array<String>) {
        try {
            adapter = ArrayAdapter<String?>(context!!, android.R.layout.simple_list_item_checked, mf)
            combospinner.adapter = adapter
        } catch (e: Exception) {


            e.printStackTrace()
        }
    }

    /**
     * Chooses which question rows are shown and loads every maximum score. Rows of
     * masterGkpDetails are read by fixed index, so a non-empty subject list must hold at least
     * four rows for Hindi and English and six for Math, in query order. An empty list leaves that
     * subject's rows, labels and limits as they were.
     */
    fun setText()
    {
        // Single quotes in the school code are doubled so the code fits inside the quoted literal.
        var sql = "select NameLocalLng from mstSchool where SchoolCode='" +
                global!!.globalschoolcodeGyanodya?.replace("'", "''") + "'"
        // The numeric result of this query decides below whether the microskill rows are used: 0
        // hides and clears them, and any other value lets ceckLength decide each row on its own.
        val maxRecord = dataProvider!!.getMaxRecord(sql)

        var hindiList = ArrayList<HashMap<String, String>>()
        var engList = ArrayList<HashMap<String, String>>()
        var mathList = ArrayList<HashMap<String, String>>()

        // One query per SubjectID; the comment below lists what each ID stands for.
        hindiList=dataProvider!!.getDynamicVal("select * from masterGkpDetails " +
                "where SubjectID=1")

        engList=dataProvider!!.getDynamicVal("select * from masterGkpDetails " +
                "where SubjectID=2")

        mathList=dataProvider!!.getDynamicVal("select * from masterGkpDetails " +
                "where SubjectID=3")


        // SubjectID 1: हिंदी, 2: English, 3: Mathematics
        if (hindiList.size>0){
            //Question Confi
            if(maxRecord==0){
                // Microskill rows are hidden and their fields emptied, so checkValidation skips
                // them and saveData reads them as empty text.
                tblhindiM1!!.setVisibility(View.GONE)
                tblhindiM2!!.setVisibility(View.GONE)
                tblhindiM3!!.setVisibility(View.GONE)
                tblhindiM4!!.setVisibility(View.GONE)
                ethindiM1!!.setText("")
                ethindiM2!!.setText("")
                ethindiM3!!.setText("")
                ethindiM4!!.setText("")

                // Row index N-1 feeds field N: index 0 labels A1 and index 3 labels A4.
                ceckLength(hindiList.get(0).get("GKPAssessmentQuestions"),tblhindiA1!!,ethindiA1!!,tvhindiA1!!)
                ceckLength(hindiList.get(1).get("GKPAssessmentQuestions"),tblhindiA2!!,ethindiA2!!,tvhindiA2!!)
                ceckLength(hindiList.get(2).get("GKPAssessmentQuestions"),tblhindiA3!!,ethindiA3!!,tvhindiA3!!)
                ceckLength(hindiList.get(3).get("GKPAssessmentQuestions"),tblhindiA4!!,ethindiA4!!,tvhindiA4!!)
            }else{
                ceckLength(hindiList.get(0).get("GKPAssessmentQuestions"),tblhindiA1!!,ethindiA1!!,tvhindiA1!!)
                ceckLength(hindiList.get(1).get("GKPAssessmentQuestions"),tblhindiA2!!,ethindiA2!!,tvhindiA2!!)
                ceckLength(hindiList.get(2).get("GKPAssessmentQuestions"),tblhindiA3!!,ethindiA3!!,tvhindiA3!!)
                ceckLength(hindiList.get(3).get("GKPAssessmentQuestions"),tblhindiA4!!,ethindiA4!!,tvhindiA4!!)
                // Microskill labels come from the same master rows as the assessment labels, so
                // row 0 labels both A1 and M1.
                ceckLength(hindiList.get(0).get("GKPMicroskillQuestion"),tblhindiM1!!,ethindiM1!!,tvhindiM1!!)
                ceckLength(hindiList.get(1).get("GKPMicroskillQuestion"),tblhindiM2!!,ethindiM2!!,tvhindiM2!!)
                ceckLength(hindiList.get(2).get("GKPMicroskillQuestion"),tblhindiM3!!,ethindiM3!!,tvhindiM3!!)
                ceckLength(hindiList.get(3).get("GKPMicroskillQuestion"),tblhindiM4!!,ethindiM4!!,tvhindiM4!!)
            }

            // Limits are loaded whether or not the microskill rows are shown, so a hidden field
            // still has its limit set.
            hindiA1MaxScoreAssessment = validate!!.returnintValue(hindiList.get(0).get("MaxScoreAssessment")!!)
            hindiA2MaxScoreAssessment = validate!!.returnintValue(hindiList.get(1).get("MaxScoreAssessment")!!)
            hindiA3MaxScoreAssessment = validate!!.returnintValue(hindiList.get(2).get("MaxScoreAssessment")!!)
            hindiA4MaxScoreAssessment = validate!!.returnintValue(hindiList.get(3).get("MaxScoreAssessment")!!)

            hindiM1MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(0).get("MaxScoreMicroskill")!!)
            hindiM2MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(1).get("MaxScoreMicroskill")!!)
            hindiM3MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(2).get("MaxScoreMicroskill")!!)
            hindiM4MaxScoreMicroskill = validate!!.returnintValue(hindiList.get(3).get("MaxScoreMicroskill")!!)


        }
        // English follows the same rules as Hindi, using its own four master rows.
        if (engList.size>0){
            //Question Confi
            if(maxRecord==0){
                tblengM1!!.setVisibility(View.GONE)
                tblengM2!!.setVisibility(View.GONE)
                tblengM3!!.setVisibility(View.GONE)
                tblengM4!!.setVisibility(View.GONE)
                etengM1!!.setText("")
                etengM2!!.setText("")
                etengM3!!.setText("")
                etengM4!!.setText("")
                ceckLength(engList.get(0).get("GKPAssessmentQuestions"),tblengA1!!,etengA1!!,tvengA1!!)
                ceckLength(engList.get(1).get("GKPAssessmentQuestions"),tblengA2!!,etengA2!!,tvengA2!!)
                ceckLength(engList.get(2).get("GKPAssessmentQuestions"),tblengA3!!,etengA3!!,tvengA3!!)
                ceckLength(engList.get(3).get("GKPAssessmentQuestions"),tblengA4!!,etengA4!!,tvengA4!!)
            }else{
                ceckLength(engList.get(0).get("GKPAssessmentQuestions"),tblengA1!!,etengA1!!,tvengA1!!)
                ceckLength(engList.get(1).get("GKPAssessmentQuestions"),tblengA2!!,etengA2!!,tvengA2!!)
                ceckLength(engList.get(2).get("GKPAssessmentQuestions"),tblengA3!!,etengA3!!,tvengA3!!)
                ceckLength(engList.get(3).get("GKPAssessmentQuestions"),tblengA4!!,etengA4!!,tvengA4!!)
                ceckLength(engList.get(0).get("GKPMicroskillQuestion"),tblengM1!!,etengM1!!,tvengM1!!)
                ceckLength(engList.get(1).get("GKPMicroskillQuestion"),tblengM2!!,etengM2!!,tvengM2!!)
                ceckLength(engList.get(2).get("GKPMicroskillQuestion"),tblengM3!!,etengM3!!,tvengM3!!)
                ceckLength(engList.get(3).get("GKPMicroskillQuestion"),tblengM4!!,etengM4!!,tvengM4!!)
            }

            // Same mapping as Hindi: master row N-1 gives the English A and M limits for field N.
            engA1MaxScoreAssessment = validate!!.returnintValue(engList.get(0).get("MaxScoreAssessment")!!)
            engA2MaxScoreAssessment = validate!!.returnintValue(engList.get(1).get("MaxScoreAssessment")!!)
            engA3MaxScoreAssessment = validate!!.returnintValue(engList.get(2).get("MaxScoreAssessment")!!)
            engA4MaxScoreAssessment = validate!!.returnintValue(engList.get(3).get("MaxScoreAssessment")!!)

            engM1MaxScoreMicroskill = validate!!.returnintValue(engList.get(0).get("MaxScoreMicroskill")!!)
            engM2MaxScoreMicroskill = validate!!.returnintValue(engList.get(1).get("MaxScoreMicroskill")!!)
            engM3MaxScoreMicroskill = validate!!.returnintValue(engList.get(2).get("MaxScoreMicroskill")!!)
            engM4MaxScoreMicroskill = validate!!.returnintValue(engList.get(3).get("MaxScoreMicroskill")!!)
        }
        // Math uses six master rows, so indexes 0 to 5 feed A1–A6 and M1–M6.
        if (mathList.size>0){
            //Question Confiq
            if(maxRecord==0){
                tblmathM1!!.setVisibility(View.GONE)
                tblmathM2!!.setVisibility(View.GONE)
                tblmathM3!!.setVisibility(View.GONE)
                tblmathM4!!.setVisibility(View.GONE)
                tblmathM5!!.setVisibility(View.GONE)
                tblmathM6!!.setVisibility(View.GONE)
                etmathM1!!.setText("")
                etmathM2!!.setText("")
                etmathM3!!.setText("")
                etmathM4!!.setText("")
                etmathM5!!.setText("")
                etmathM6!!.setText("")

                ceckLength(mathList.get(0).get("GKPAssessmentQuestions"),tblmathA1!!,etmathA1!!,tvmathA1!!)
                ceckLength(mathList.get(1).get("GKPAssessmentQuestions"),tblmathA2!!,etmathA2!!,tvmathA2!!)
                ceckLength(mathList.get(2).get("GKPAssessmentQuestions"),tblmathA3!!,etmathA3!!,tvmathA3!!)
                ceckLength(mathList.get(3).get("GKPAssessmentQuestions"),tblmathA4!!,etmathA4!!,tvmathA4!!)
                ceckLength(mathList.get(4).get("GKPAssessmentQuestions"),tblmathA5!!,etmathA5!!,tvmathA5!!)
                ceckLength(mathList.get(5).get("GKPAssessmentQuestions"),tblmathA6!!,etmathA6!!,tvmathA6!!)
            }
            else{

                ceckLength(mathList.get(0).get("GKPAssessmentQuestions"),tblmathA1!!,etmathA1!!,tvmathA1!!)
                ceckLength(mathList.get(1).get("GKPAssessmentQuestions"),tblmathA2!!,etmathA2!!,tvmathA2!!)
                ceckLength(mathList.get(2).get("GKPAssessmentQuestions"),tblmathA3!!,etmathA3!!,tvmathA3!!)
                ceckLength(mathList.get(3).get("GKPAssessmentQuestions"),tblmathA4!!,etmathA4!!,tvmathA4!!)
                ceckLength(mathList.get(4).get("GKPAssessmentQuestions"),tblmathA5!!,etmathA5!!,tvmathA5!!)
                ceckLength(mathList.get(5).get("GKPAssessmentQuestions"),tblmathA6!!,etmathA6!!,tvmathA6!!)
                ceckLength(mathList.get(0).get("GKPMicroskillQuestion"),tblmathM1!!,etmathM1!!,tvmathM1!!)
                ceckLength(mathList.get(1).get("GKPMicroskillQuestion"),tblmathM2!!,etmathM2!!,tvmathM2!!)
                ceckLength(mathList.get(2).get("GKPMicroskillQuestion"),tblmathM3!!,etmathM3!!,tvmathM3!!)
                ceckLength(mathList.get(3).get("GKPMicroskillQuestion"),tblmathM4!!,etmathM4!!,tvmathM4!!)
                ceckLength(mathList.get(4).get("GKPMicroskillQuestion"),tblmathM5!!,etmathM5!!,tvmathM5!!)
                ceckLength(mathList.get(5).get("GKPMicroskillQuestion"),tblmathM6!!,etmathM6!!,tvmathM6!!)
            }

            // Every Math limit is read from the same six rows whichever branch ran above.
            mathA1MaxScoreAssessment = validate!!.returnintValue(mathList.get(0).get("MaxScoreAssessment")!!)
            mathA2MaxScoreAssessment = validate!!.returnintValue(mathList.get(1).get("MaxScoreAssessment")!!)
            mathA3MaxScoreAssessment = validate!!.returnintValue(mathList.get(2).get("MaxScoreAssessment")!!)
            mathA4MaxScoreAssessment = validate!!.returnintValue(mathList.get(3).get("MaxScoreAssessment")!!)
            mathA5MaxScoreAssessment = validate!!.returnintValue(mathList.get(4).get("MaxScoreAssessment")!!)
            mathA6MaxScoreAssessment = validate!!.returnintValue(mathList.get(5).get("MaxScoreAssessment")!!)

            mathM1MaxScoreMicroskill = validate!!.returnintValue(mathList.get(0).get("MaxScoreMicroskill")!!)
            mathM2MaxScoreMicroskill = validate!!.returnintValue(mathList.get(1).get("MaxScoreMicroskill")!!)
            mathM3MaxScoreMicroskill = validate!!.returnintValue(mathList.get(2).get("MaxScoreMicroskill")!!)
            mathM4MaxScoreMicroskill = validate!!.returnintValue(mathList.get(3).get("MaxScoreMicroskill")!!)
            mathM5MaxScoreMicroskill = validate!!.returnintValue(mathList.get(4).get("MaxScoreMicroskill")!!)
            mathM6MaxScoreMicroskill = validate!!.returnintValue(mathList.get(5).get("MaxScoreMicroskill")!!)

        }


    }

    /**
     * Shows a question row when its text contains something other than whitespace; otherwise it
     * hides the row and empties its field. The literal text null, in any letter case, also hides
     * the row. Only the emptiness test uses the trimmed copy; the label gets the text unchanged.
     */
    fun ceckLength(nameLocal:String?,tblRow:TableRow,edt:EditText,tv:TextView){
        if(!nameLocal.equals("null",true)) {
            var count = false
            var str = nameLocal!!
            var len = str.length - 1
            var first = 0
            // trims leading and trailing whitespace/control characters
            while (first <= len) {
                var value = if (!count) str[first] else str[len]
                var whitespace = value <= ' '
                if (!count) {
                    if (!whitespace) count = true else first++
                } else {
                    if (whitespace) len-- else break
                }
            }
            // Example: " ab " ends with first 1 and len 2, so the substring is "ab"; "  " ends
            // with first 2, past len 1, so the substring is empty and the row is hidden.
            var namelocal = str.subSequence(first, len + 1).toString()
            if (namelocal.length != 0) {
                tblRow.setVisibility(View.VISIBLE)
                tv.setText(nameLocal)
            }
            else{
                // Hidden rows lose their text, so nothing typed earlier stays in a field the user
                // cannot see.
                tblRow.setVisibility(View.GONE)
                edt.setText("")
            }
        }else{
            tblRow.setVisibility(View.GONE)
            edt.setText("")
        }
    }

  // Attaches text-change watchers to the score fields: entered scores enable or clear the
  // dependent fields, and a value above the allowed maximum raises an alert and is cleared.
  fun performListeners() {
    // Hindi A1 decides which later Hindi fields are open. Its onTextChanged acts only while the
    // Hindi section is visible, A1 is unlocked and its text is not empty; its afterTextChanged
    // enforces the A1 limit.
    ethindiA1!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llhindi!!.visibility == View.VISIBLE &&
                    ethindiA1!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          // Above 3 the path skips A2: A3 unlocks, and A2, A4 and M1–M4 are locked and cleared.
          // Example: 5 unlocks A3; 2 takes the other branch and unlocks A2.
          if (value > 3) {
            ethindiA2!!.isEnabled = false
            ethindiA2!!.setText("")
            ethindiA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiA3!!.isEnabled = true
            ethindiA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            ethindiA4!!.isEnabled = false
            ethindiA4!!.setText("")
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM1!!.isEnabled = false
            ethindiM1!!.setText("")
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM3!!.isEnabled = false
            ethindiM3!!.setText("")
            ethindiM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM4!!.isEnabled = false
            ethindiM4!!.setText("")
            ethindiM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {
            // 3 or less: A2 is the next field, and A3, A4 and M1–M4 are locked and cleared.
            ethindiA2!!.isEnabled = true
            ethindiA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            ethindiA3!!.isEnabled = false
            ethindiA3!!.setText("")
            ethindiA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiA4!!.isEnabled = false
            ethindiA4!!.setText("")
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM1!!.isEnabled = false
            ethindiM1!!.setText("")
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM3!!.isEnabled = false
            ethindiM3!!.setText("")
            ethindiM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM4!!.isEnabled = false
            ethindiM4!!.setText("")
            ethindiM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }

        } else {
          // Empty text, a locked A1 or a hidden Hindi section locks and clears every later Hindi
          // field. This branch runs when A1 is cleared by the spinner or by the limit check.
          ethindiA2!!.isEnabled = false
          ethindiA2!!.setText("")
          ethindiA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiA3!!.isEnabled = false
          ethindiA3!!.setText("")
          ethindiA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiA4!!.isEnabled = false
          ethindiA4!!.setText("")
          ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM1!!.isEnabled = false
          ethindiM1!!.setText("")
          ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM2!!.isEnabled = false
          ethindiM2!!.setText("")
          ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM3!!.isEnabled = false
          ethindiM3!!.setText("")
          ethindiM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM4!!.isEnabled = false
          ethindiM4!!.setText("")
          ethindiM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }

      }

      // Runs after onTextChanged, so an out-of-range value first opens fields and is then rejected
      // here. Example: with a limit of 5, typing 7 unlocks A3; the alert then shows and A1 is
      // cleared, and that clear runs onTextChanged again with empty text, which locks A2 onwards.
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA1!!.text.toString())
        val msg: String
        // The alert asks for a number from 0 to the loaded limit, and the field is then emptied.
        if (value > hindiA1MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA1MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                     after: Int) {

      }
    })

    // Hindi A2 has no dependent fields; its watcher only enforces hindiA2MaxScoreAssessment.
    ethindiA2!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA2!!.text.toString())
        val msg: String
        if (value > hindiA2MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA2MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })

    // Hindi A3 chooses between two paths: 4 or more unlocks M1 and locks A4 and M2; below 4
    // unlocks A4 and locks M1 and M2. Example: 4 opens M1, 3 opens A4.
    ethindiA3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llhindi!!.visibility == View.VISIBLE &&
                    ethindiA3!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          if (value >= 4) {

            ethindiM1!!.isEnabled = true
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            ethindiA4!!.isEnabled = false
            ethindiA4!!.setText("")
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {

            ethindiM1!!.isEnabled = false
            ethindiM1!!.setText("")
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiA4!!.isEnabled = true
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          // Empty text, a locked A3 or a hidden Hindi section locks and clears M1, A4 and M2.
          ethindiM1!!.isEnabled = false
          ethindiM1!!.setText("")
          ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiA4!!.isEnabled = false
          ethindiA4!!.setText("")
          ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM2!!.isEnabled = false
          ethindiM2!!.setText("")
          ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      // Same limit check as the other fields, against hindiA3MaxScoreAssessment.
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA3!!.text.toString())
        val msg: String
        if (value > hindiA3MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA3MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

    })

    // Hindi A4 of 4 or more unlocks M2; a lower value, empty text or a locked field locks and
    // clears it.
    ethindiA4!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {
        if ((llhindi!!.visibility == View.VISIBLE &&
                    ethindiA4!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          if (value >= 4) {
            ethindiM2!!.isEnabled = true
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


          } else {
            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          ethindiM2!!.isEnabled = false
          ethindiM2!!.setText("")
          ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA4!!.text.toString())
        val msg: String
        if (value > hindiA4MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA4MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // Hindi M1 and M2 unlock nothing; their watchers only enforce the microskill limits.
    ethindiM1!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiM1!!.text.toString())
        val msg: String
        if (value > hindiM1MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiM1MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiM1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })

    ethindiM2!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiM2!!.text.toString())
        val msg: String
        if (value > hindiM2MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiM2MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiM2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {


      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })
    // English A1 of 4 or more unlocks A2 and locks A3, A4 and M1; below 4 locks and clears A2
    // through M1. Example: 4 opens A2, while 3 leaves every later English field locked.
    etengA1!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((lleng!!.visibility == View.VISIBLE &&
                    etengA1!!.isEnabled() && s.toString() != "")) {

          var value = validate!!.returnintValue(s.toString())
          if (value >= 4) {

            etengA2!!.isEnabled = true
            etengA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengA3!!.isEnabled = false
            etengA3!!.setText("")
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          } else {

            etengA2!!.isEnabled = false
            etengA2!!.setText("")
            etengA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengA3!!.isEnabled = false
            etengA3!!.setText("")
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }

        } else {

          // Empty text, a locked A1 or a hidden English section locks and clears A2, A3, A4 and
          // M1.
          etengA2!!.isEnabled = false
          etengA2!!.setText("")
          etengA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA3!!.isEnabled = false
          etengA3!!.setText("")
          etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA4!!.isEnabled = false
          etengA4!!.setText("")
          etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengM1!!.isEnabled = false
          etengM1!!.setText("")
          etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      // Rejects values above engA1MaxScoreAssessment; the clear runs the empty-text branch above
      // and locks A2 onwards again.
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA1!!.text.toString())
        val msg: String
        if (value > engA1MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA1MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // English A2 of 4 or more unlocks A3; otherwise A3 is locked as well. A4 and M1 are locked and
    // cleared in every branch, so they can be reopened only from A3.
    etengA2!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((lleng!!.visibility == View.VISIBLE &&
                    etengA2!!.isEnabled() && s.toString() != "")) {

          var value = validate!!.returnintValue(s.toString())
          if (value >= 4) {
            etengA3!!.isEnabled = true
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {

            etengA3!!.isEnabled = false
            etengA3!!.setText("")
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))


            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etengA3!!.isEnabled = false
          etengA3!!.setText("")
          etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA4!!.isEnabled = false
          etengA4!!.setText("")
          etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengM1!!.isEnabled = false
          etengM1!!.setText("")
          etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA2!!.text.toString())
        val msg: String
        if (value > engA2MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA2MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // English A3 chooses between two paths: 4 or more opens A4 and locks M1, below 4 opens M1 and
    // locks A4. Example: 5 opens A4, 2 opens M1.
    etengA3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((lleng!!.visibility == View.VISIBLE &&
                    etengA3!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          if (value >= 4) {

            etengA4!!.isEnabled = true
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          } else {

            etengM1!!.isEnabled = true
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {


          // Empty text or a locked A3 locks and clears both M1 and A4.
          etengM1!!.isEnabled = false
          etengM1!!.setText("")
          etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA4!!.isEnabled = false
          etengA4!!.setText("")
          etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

        }


      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA3!!.text.toString())
        val msg: String
        if (value > engA3MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA3MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // English A4 and M1 have no dependent fields and only enforce their limits.
    etengA4!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA4!!.text.toString())
        val msg: String
        if (value > engA4MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA4MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })

    etengM1!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengM1!!.text.toString())
        val msg: String
        if (value > engM1MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  engM1MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengM1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }

    })

    // Math A1 branches three ways. Below 2 opens A3 and locks A2, leaving A4 and the microskill
    // fields as they were; exactly 2 opens A2 and locks A3, A4 and M1–M6; above 2 locks all of
    // them. Example: 1 opens A3, 2 opens A2, 3 opens nothing.
    etmathA1!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA1!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          if (value < 2) {
            etmathA3!!.isEnabled = true
            etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathA2!!.isEnabled = false
            etmathA2!!.setText("")
            etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          } else if (value == 2) {
            etmathA2!!.isEnabled = true
            etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathA3!!.isEnabled = false
            etmathA3!!.setText("")
            etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA4!!.isEnabled = false
            etmathA4!!.setText("")
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM1!!.isEnabled = false
            etmathM1!!.setText("")
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM2!!.isEnabled = false
            etmathM2!!.setText("")
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM6!!.isEnabled = false
            etmathM6!!.setText("")
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {
            // Above 2, every Math field that A1 controls is locked and cleared; A5 and A6 are not
            // touched by this watcher.
            etmathA2!!.isEnabled = false
            etmathA2!!.setText("")
            etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA3!!.isEnabled = false
            etmathA3!!.setText("")
            etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA4!!.isEnabled = false
            etmathA4!!.setText("")
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM1!!.isEnabled = false
            etmathM1!!.setText("")
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM2!!.isEnabled = false
            etmathM2!!.setText("")
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM6!!.isEnabled = false
            etmathM6!!.setText("")
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          // Empty text, a locked A1 or a hidden Math section locks and clears A2–A4 and M1–M6.
          etmathA2!!.isEnabled = false
          etmathA2!!.setText("")
          etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathA3!!.isEnabled = false
          etmathA3!!.setText("")
          etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathA4!!.isEnabled = false
          etmathA4!!.setText("")
          etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM1!!.isEnabled = false
          etmathM1!!.setText("")
          etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM2!!.isEnabled = false
          etmathM2!!.setText("")
          etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM3!!.isEnabled = false
          etmathM3!!.setText("")
          etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM4!!.isEnabled = false
          etmathM4!!.setText("")
          etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM5!!.isEnabled = false
          etmathM5!!.setText("")
          etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM6!!.isEnabled = false
          etmathM6!!.setText("")
          etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }


      }

      // Limit check for Math A1; the clear runs onTextChanged again with empty text and locks
      // everything A1 controls.
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA1!!.text.toString())
        val msg: String
        if (value > mathA1MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA1MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

    })

    // Math A2 controls only M6: exactly 0 opens it, and any other value, empty text or a locked A2
    // locks and clears it.
    etmathA2!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA2!!.isEnabled() && s.toString() != "")) {

          val value = validate!!.returnintValue(s.toString())
          if (value == 0) {

            etmathM6!!.isEnabled = true
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {

            etmathM6!!.isEnabled = false
            etmathM6!!.setText("")
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          etmathM6!!.isEnabled = false
          etmathM6!!.setText("")
          etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA2!!.text.toString())
        val msg: String
        if (value > mathA2MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA2MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

    })

    // Math A3 below 4 opens A4 and locks M2–M5; 4 or more opens M2 and locks M3–M5 and A4.
    // Example: 3 opens A4, 4 opens M2. M1 and M6 are not touched here.
    etmathA3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA3!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          if (value < 4) {
            etmathA4!!.isEnabled = true
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathM2!!.isEnabled = false
            etmathM2!!.setText("")
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {

            etmathM2!!.isEnabled = true
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA4!!.isEnabled = false
            etmathA4!!.setText("")
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {

          etmathM2!!.isEnabled = false
          etmathM2!!.setText("")
          etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM3!!.isEnabled = false
          etmathM3!!.setText("")
          etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM4!!.isEnabled = false
          etmathM4!!.setText("")
          etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM5!!.isEnabled = false
          etmathM5!!.setText("")
          etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathA4!!.isEnabled = false
          etmathA4!!.setText("")
          etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }

      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA3!!.text.toString())
        val msg: String
        if (value > mathA3MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA3MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // Math A4 of 4 or more opens M1; any lower value, empty text or a locked A4 locks and clears
    // it.
    etmathA4!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA4!!.isEnabled() && s.toString() != "")) {

          val value = validate!!.returnintValue(s.toString())
          if (value >= 4) {
            etmathM1!!.isEnabled = true
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {
            etmathM1!!.isEnabled = false
            etmathM1!!.setText("")
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathM1!!.isEnabled = false
          etmathM1!!.setText("")
          etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA4!!.text.toString())
        val msg: String
        if (value > mathA4MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA4MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {
      }
    })

    // Math M1 only enforces mathM1MaxScoreMicroskill.
    etmathM1!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM1!!.text.toString())
        val msg: String
        if (value > mathM1MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM1MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })


    // Math M2 to M4 form a chain in which each field opens the next only when its own value is
    // exactly 2. Example: M2=2 and M3=2 open M4; changing M3 to 1 clears M4, and that clear runs
    // M4's watcher with empty text, which clears M5 as well.
    etmathM2!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathM2!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          if (value == 2) {
            etmathM3!!.isEnabled = true
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {
            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathM3!!.isEnabled = false
          etmathM3!!.setText("")
          etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM2!!.text.toString())
        val msg: String
        if (value > mathM2MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM2MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })


    // Exactly 2 in M3 opens M4; any other value closes and clears it.
    etmathM3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathM3!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          if (value == 2) {
            etmathM4!!.isEnabled = true
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathM4!!.isEnabled = false
          etmathM4!!.setText("")
          etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM3!!.text.toString())
        val msg: String
        if (value > mathM3MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM3MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // Exactly 2 in M4 opens M5, the last field of the chain.
    etmathM4!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathM4!!.isEnabled() && s.toString() != "")) {

          val value = validate!!.returnintValue(s.toString())
          if (value == 2) {

            etmathM5!!.isEnabled = true
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          etmathM5!!.isEnabled = false
          etmathM5!!.setText("")
          etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM4!!.text.toString())
        val msg: String
        if (value > mathM4MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM4MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // M5 and M6 end their paths and only enforce their limits.
    etmathM5!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM5!!.text.toString())
        val msg: String
        if (value > mathM5MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM5MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM5!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {


      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }

    })

    etmathM6!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM6!!.text.toString())
        val msg: String
        if (value > mathM6MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM6MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM6!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {


      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }

    })

  }

    // Saves or updates the child's session attendance, adjusts the place checkboxes
    // and refreshes the activity's data.
    fun saveData(uniqueChildRCode: String, dialog: Dialog, checkschl: CheckBox, checkhome: CheckBox) {

        // Reads the current values straight from the adapter's widget fields, so it must run while
        // the dialog opened by openattendancepopup is still showing.
        val ibasePartial=(context as GyanodayaSessionTrackerActivity).getibasepartial()

        // att becomes NotPresentFlag: 1 only when attendance is at position 2 and the activity's
        // getibasepartial returns 0, otherwise 0. Example: position 2 with a value of 1 from
        // getibasepartial gives 0, and position 1 gives 0.
        val  att=if(spin_attendance!!.selectedItemPosition==2  && ibasePartial==0){1} else{0}

        // A count of live rows (DeleteFlag=1) for the same child, village, school, activity, level
        // and day decides the path: 0 inserts a new row, any other value updates. A soft-deleted
        // record is not counted, so saving after a delete inserts a fresh row.
        if (dataProvider!!.getMaxRecord(
                "Select Count(*) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() +
                        "' and UniqueChildRCode='" + uniqueChildRCode + "' and SchoolCode='" + global!!.globalschoolcodeGyanodya + "' and ActivityID=" + ActivityID + " and ActivityLevel='" + ActivityLevel +
                        "' and SessionDay='" + SessionDay + "'"
            ) == 0
        ) {
            // EndTime of the new row: the save time when attendance is at position 1, otherwise
            // empty.
            var attendancedate = ""
            if (spin_attendance!!.selectedItemPosition == 1){
                attendancedate = validate!!.getdatetime()
            }
            // Every score field, including locked and hidden ones, is passed through
            // returnintValue, so the row gets a value for all 28 score columns. AttDate goes
            // through dayndateConverterWithTime, CreateDate comes from getdate and CreateBy from
            // the global user.
            saveSessionAttendance(validate!!.random(),uniqueChildRCode,global!!.globalschoolcodeGyanodya,
                global!!.getsGlobalVillage(),isFCTB,fcname!!, validate!!.dayndateConverterWithTime(AttDate), ActivityID,
                ActivityLevel!!, SessionDay!!,spin_attendance!!.selectedItemPosition, spin_place!!.selectedItemPosition,validate!!.returnintValue(
                    ethindiA1!!.text.toString()), validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()), validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()), validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()), validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()), validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()), validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()), validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()), validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()), validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()), validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()), validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()), validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()), validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()), validate!!.returnintValue(etmathM6!!.text.toString()),
                validate!!.getdate(), global!!.sglobalUser!!,att,datetimestart!!,
                attendancedate)

        } else {
            // The update rewrites attendance, place, scores, NotPresentFlag and AttDate on the
            // matching row; it does not change StartTime, EndTime, location or the creation
            // columns.
            updateSessionAttendance(uniqueChildRCode,isFCTB, validate!!.dayndateConverterWithTime(AttDate),
                ActivityID, ActivityLevel!!, SessionDay!!,spin_attendance!!.selectedItemPosition, spin_place!!.selectedItemPosition,validate!!.returnintValue(
                    ethindiA1!!.text.toString()), validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()), validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()), validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()), validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()), validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()), validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()), validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()), validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()), validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()), validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()), validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()), validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()), validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()), validate!!.returnintValue(etmathM6!!.text.toString()),att)
        }
        // A failed write shows the error and returns before the boxes change, the activity
        // refreshes or the dialog closes, so the user can retry from the same dialog.
        saveError?.let {
            validate!!.CustomAlertSaveIntent(context as Activity, it)
            return
        }

        // The row's boxes follow the saved place: 1 ticks only school and 2 only home; position 0
        // leaves them as they were.
        if (spin_place!!.selectedItemPosition == 1) {
            checkschl.isChecked =true
            checkhome.isChecked =false
        } else if (spin_place!!.selectedItemPosition == 2) {
            checkschl.isChecked =false
            checkhome.isChecked =true
        }

        (context as GyanodayaSessionTrackerActivity).showData(ActivityID,ActivityLevel!!,SessionDay!!)
        // showData has already refreshed the activity behind this alert; the alert's OK then
        // closes both the alert and the score dialog.
        CustomAlertSave(
            context.resources.getString(R.string.savesuccessfullynew),
            dialog)

    }

    /**
     * Success alert tied to the score dialog. It ignores back and outside touches, and its OK
     * closes the alert first and then mainDialog.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =context!!.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog.findViewById<View>(R.id.txt_alert_message) as TextView).text = msg
        (dialog.findViewById<View>(R.id.btn_ok) as Button).setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    // Alerts on the first missing entry and returns 1; returns 0 when nothing is missing.
    fun checkValidation(): Int{
        // Checks run in a fixed order and stop at the first hit: attendance, place, Hindi A1–M4,
        // Math A1–M6, then English A1–M4. A score field counts as missing only when attendance is
        // at position 1, its section is visible, the field is unlocked and empty, and its row is
        // visible, so locked or hidden fields never block a save.
        if (spin_attendance!!.selectedItemPosition==0) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया उपस्थिति दर्ज करें")
            return 1
        }
        else if (spin_place!!.selectedItemPosition==0 && tblplace!!.visibility==View.VISIBLE) {
            // Place is required only while its row is shown, and the spinner listener shows that
            // row only for attendance position 1.
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया मूल्यांकन का स्थान दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA1!!.isEnabled && ethindiA1!!.text.toString().length==0 && tblhindiA1!!.visibility==View.VISIBLE) {
            // Only the Hindi A1 alert includes the limit in its message; it tells the user to
            // enter that limit if the child cannot read anything. The other alerts name the
            // field's label alone.
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA1!!.text} दर्ज करें . अगर बच्चा कुछ भी नहीं पढ़ पा रहा है तो $hindiA1MaxScoreAssessment दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA2!!.isEnabled && ethindiA2!!.text.toString().length==0 && tblhindiA2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA3!!.isEnabled && ethindiA3!!.text.toString().length==0 && tblhindiA3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA4!!.isEnabled && ethindiA4!!.text.toString().length==0 && tblhindiA4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM1!!.isEnabled && ethindiM1!!.text.toString().length==0 && tblhindiM1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM2!!.isEnabled && ethindiM2!!.text.toString().length==0 && tblhindiM2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM3!!.isEnabled && ethindiM3!!.text.toString().length==0 && tblhindiM3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM4!!.isEnabled && ethindiM4!!.text.toString().length==0 && tblhindiM4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA1!!.isEnabled && etmathA1!!.text.toString().length==0 && tblmathA1!!.visibility==View.VISIBLE) {
            // Math is checked before English, so when both have a gap the Math alert comes first.
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA2!!.isEnabled && etmathA2!!.text.toString().length==0 && tblmathA2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA3!!.isEnabled && etmathA3!!.text.toString().length==0 && tblmathA3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA4!!.isEnabled && etmathA4!!.text.toString().length==0 && tblmathA4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA5!!.isEnabled && etmathA5!!.text.toString().length==0 && tblmathA5!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA5!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA6!!.isEnabled && etmathA6!!.text.toString().length==0 && tblmathA6!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA6!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM1!!.isEnabled && etmathM1!!.text.toString().length==0 && tblmathM1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM2!!.isEnabled && etmathM2!!.text.toString().length==0 && tblmathM2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM3!!.isEnabled && etmathM3!!.text.toString().length==0 && tblmathM3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM4!!.isEnabled && etmathM4!!.text.toString().length==0 && tblmathM4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM5!!.isEnabled && etmathM5!!.text.toString().length==0 && tblmathM5!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM5!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM6!!.isEnabled && etmathM6!!.text.toString().length==0 && tblmathM6!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM6!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA1!!.isEnabled && etengA1!!.text.toString().length==0 && tblengA1!!.visibility==View.VISIBLE) {
            // English checks come last in the order.
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA2!!.isEnabled && etengA2!!.text.toString().length==0 && tblengA2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA3!!.isEnabled && etengA3!!.text.toString().length==0 && tblengA3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA4!!.isEnabled && etengA4!!.text.toString().length==0 && tblengA4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM1!!.isEnabled && etengM1!!.text.toString().length==0 && tblengM1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM2!!.isEnabled && etengM2!!.text.toString().length==0 && tblengM2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM3!!.isEnabled && etengM3!!.text.toString().length==0 && tblengM3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM4!!.isEnabled && etengM4!!.text.toString().length==0&& tblengM4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM4!!.text} दर्ज करें")
            return 1
        }
        else{
            // 0 tells the submit handler that it may save.
            return 0
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal.
    private fun sqlText(value: String?): String? = value?.replace("'", "''")

    // Holds the error from the last insert or update, or null when it succeeded.
    private var saveError: String? = null

    /**
     * Asks for confirmation and then soft-deletes the record by setting DeleteFlag to 2 and
     * Is_Edited to 0. The record is found through the UniqueCode of the first row in tblDataA, the
     * row openattendancepopup loaded for the open dialog.
     */
    fun deleteRecord(pos: Int, mainDialog: Dialog) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mInflater.inflate(R.layout.showpopup, null, false)
        // Unlike the score dialog, this confirmation closes on an outside touch, which cancels the
        // delete.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(mView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        val btnSubmit = dialog.findViewById(R.id.btn_submit) as Button
        val btnClose = dialog.findViewById(R.id.btn_close) as Button
        tvheading.text = context.resources.getString(R.string.deleterecord)

        // Closing the confirmation leaves the record and the score dialog as they were.
        btnClose.setOnClickListener { dialog.dismiss() }

        btnSubmit.setOnClickListener {
            // The row stays in the table but drops out of the lookups in getView,
            // openattendancepopup and saveData, which all filter on DeleteFlag=1. The code is
            // quoted through sqlText.
            val strQry = "Update tblChildAttendanceGyanodaya set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + sqlText(tblDataA[0]["UniqueCode"]) + "'"
            dataProvider!!.executeSql(strQry)
            (context as GyanodayaSessionTrackerActivity).showData(ActivityID, ActivityLevel!!, SessionDay!!)
            (context as GyanodayaSessionTrackerActivity).fillGrid(date!!)
            // Both the confirmation and the score dialog close only after showData and fillGrid
            // have refreshed the activity.
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Builds one INSERT from the given values plus a fixed Is_Edited of 0 and DeleteFlag of 1, and
     * appends the adapter's lat, lon and GAndroidID. Text values are quoted through sqlText and
     * numbers go in unquoted. The column list and the value list match by position, so a new
     * column must go in at the same place in both.
     */
    fun saveSessionAttendance(UniqueCode: String, UniqueChildRCode: String, SchoolCode: String, VillageCode: String,
                              ActivityDoneBy: Int, FCName: String, AttDate: String, ActivityID: Int,
                              ActivityLevel: String, SessionDay: String, Present: Int, Place: Int,
                              HindiA1: Int, HindiA2: Int, HindiA3: Int, HindiA4: Int,
                              HindiM1: Int, HindiM2: Int, HindiM3: Int,
                              HindiM4: Int, EnglishA1: Int, EnglishA2: Int,
                              EnglishA3: Int, EnglishA4: Int, EnglishM1: Int,
                              EnglishM2: Int, EnglishM3: Int, EnglishM4: Int,
                              MathA1: Int, MathA2: Int, MathA3: Int, MathA4: Int,
                              MathA5: Int, MathA6: Int, MathM1: Int, MathM2: Int,
                              MathM3: Int, MathM4: Int, MathM5: Int, MathM6: Int,
                              CreateDate: String, CreateBy: String, NotPresentFlag: Int, StartTime: String, EndTime: String) {
        // Example of the tail: CreateBy "u1" and NotPresentFlag 1 give 'u1',0,1,1 followed by the
        // quoted times and location; the 0 and first 1 after CreateBy are Is_Edited and
        // DeleteFlag. A null text value is written as the quoted text null, because string
        // concatenation renders null that way.
        val strQry = "Insert into tblChildAttendanceGyanodaya(UniqueCode,UniqueChildRCode,SchoolCode,VillageCode,ActivityDoneBy,FCName,AttDate,ActivityID,ActivityLevel,SessionDay,Present,Place,HindiA1,HindiA2,HindiA3,HindiA4,HindiM1,HindiM2,HindiM3,HindiM4,EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1,EnglishM2,EnglishM3,EnglishM4,MathA1,MathA2,MathA3,MathA4,MathA5,MathA6,MathM1,MathM2,MathM3,MathM4,MathM5,MathM6,CreateDate,CreateBy,Is_Edited,DeleteFlag,NotPresentFlag,StartTime,EndTime,Latitude,Longitude,GAndroidID) values('" +
                sqlText(UniqueCode) + "','" +
                sqlText(UniqueChildRCode) + "','" +
                sqlText(SchoolCode) + "','" +
                sqlText(VillageCode) + "'," +
                ActivityDoneBy.toString() + ",'" +
                sqlText(FCName) + "','" +
                sqlText(AttDate) + "'," +
                ActivityID.toString() + ",'" +
                sqlText(ActivityLevel) + "','" +
                sqlText(SessionDay) + "'," +
                Present.toString() + "," +
                Place.toString() + "," +
                HindiA1.toString() + "," +
                HindiA2.toString() + "," +
                HindiA3.toString() + "," +
                HindiA4.toString() + "," +
                HindiM1.toString() + "," +
                HindiM2.toString() + "," +
                HindiM3.toString() + "," +
                HindiM4.toString() + "," +
                EnglishA1.toString() + "," +
                EnglishA2.toString() + "," +
                EnglishA3.toString() + "," +
                EnglishA4.toString() + "," +
                EnglishM1.toString() + "," +
                EnglishM2.toString() + "," +
                EnglishM3.toString() + "," +
                EnglishM4.toString() + "," +
                MathA1.toString() + "," +
                MathA2.toString() + "," +
                MathA3.toString() + "," +
                MathA4.toString() + "," +
                MathA5.toString() + "," +
                MathA6.toString() + "," +
                MathM1.toString() + "," +
                MathM2.toString() + "," +
                MathM3.toString() + "," +
                MathM4.toString() + "," +
                MathM5.toString() + "," +
                MathM6.toString() + ",'" +
                sqlText(CreateDate) + "','" +
                sqlText(CreateBy) + "',0,1," +
                NotPresentFlag.toString() +
                ",'" + sqlText(StartTime) + "','" + sqlText(EndTime) + "','" + sqlText(lat) + "','" + sqlText(lon) + "','" + sqlText(GAndroidID) + "')"
        // Any exception is printed and recorded in saveError, so the caller can tell the row was
        // not written.
        saveError = null
        // Any Exception from execSQL is caught here, so the method itself does not throw; saveData
        // checks saveError afterwards.
        try {
            dataProvider!!.dbEDUCATEGIRLS.execSQL(strQry)
        } catch (sqlEx: java.lang.Exception) {
            println(sqlEx)
            saveError = sqlEx.toString()
        }
    }
    /**
     * Updates the row matched on child code, ActivityID, ActivityLevel and SessionDay, resets
     * Is_Edited to 0 and sets ModifyDate from validate.getdate(). Numbers are concatenated
     * unquoted and text values are quoted through sqlText.
     */
    fun updateSessionAttendance(UniqueChildRCode: String, ActivityDoneBy: Int, AttDate: String, ActivityID: Int,
                                ActivityLevel: String,SessionDay: String, Present: Int, Place: Int,
                                HindiA1: Int, HindiA2: Int, HindiA3: Int, HindiA4: Int,
                                HindiM1: Int, HindiM2: Int, HindiM3: Int, HindiM4: Int,
                                EnglishA1: Int, EnglishA2: Int, EnglishA3: Int, EnglishA4: Int,
                                EnglishM1: Int, EnglishM2: Int, EnglishM3: Int, EnglishM4: Int,
                                MathA1: Int, MathA2: Int, MathA3: Int, MathA4: Int,
                                MathA5: Int, MathA6: Int, MathM1: Int, MathM2: Int,
                                MathM3: Int, MathM4: Int, MathM5: Int, MathM6: Int,
                                NotPresentFlag: Int) {
        val strQry = "Update tblChildAttendanceGyanodaya set ActivityDoneBy=" + ActivityDoneBy +
                ",Present=" + Present +
                ",Place=" + Place +
                ",HindiA1=" + HindiA1 +
                ",HindiA2=" + HindiA2 +
                ",HindiA3=" + HindiA3 +
                ",HindiA4=" + HindiA4 +
                ",HindiM1=" + HindiM1 +
                ",HindiM2=" + HindiM2 +
                ",HindiM3=" + HindiM3 +
                ",HindiM4=" + HindiM4 +
                ",EnglishA1=" + EnglishA1 +
                ",EnglishA2=" + EnglishA2 +
                ",EnglishA3=" + EnglishA3 +
                ",EnglishA4=" + EnglishA4 +
                ",EnglishM1=" + EnglishM1 +
                ",EnglishM2=" + EnglishM2 +
                ",EnglishM3=" + EnglishM3 +
                ",EnglishM4=" + EnglishM4 +
                ",MathA1=" + MathA1 +
                ",MathA2=" + MathA2 +
                ",MathA3=" + MathA3 +
                ",MathA4=" + MathA4 +
                ",MathA5=" + MathA5 +
                ",MathA6=" + MathA6 +
                ",MathM1=" + MathM1 +
                ",MathM2=" + MathM2 +
                ",MathM3=" + MathM3 +
                ",MathM4=" + MathM4 +
                ",MathM5=" + MathM5 +
                ",MathM6=" + MathM6 +
                ",NotPresentFlag=" + NotPresentFlag +
                ",AttDate='" + sqlText(AttDate) + "'" +
                ",ModifyDate='" + validate!!.getdate() + "'" +
                ",Is_Edited=0 where UniqueChildRCode='" + sqlText(UniqueChildRCode) + "'" +
                " and ActivityID=" + ActivityID +
                " and ActivityLevel='" + sqlText(ActivityLevel) + "'" +
                " and SessionDay='" + sqlText(SessionDay) + "'"
        // Failures are printed and recorded in saveError, as in saveSessionAttendance.
        saveError = null
        // saveError is reset before the attempt so an error from an earlier save does not linger.
        try {
            dataProvider!!.dbEDUCATEGIRLS.execSQL(strQry)
        } catch (sqlEx: java.lang.Exception) {
            println(sqlEx)
            saveError = sqlEx.toString()
        }
    }

    /**
     * Items are not exposed through the adapter; getView reads rows from tblData by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }
}
