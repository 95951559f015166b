/*
 * Backs the list of children for one GKP session. Each row shows a child's serial number, code and
 * name, plus an attendance status read from tblChildAttendanceGKP, and tapping the name opens a
 * full-screen popup for recording attendance and subject scores. getView refreshes the shared
 * helpers (Global, DataProvider, ValidateNew) and the session keys read from the host
 * GKPSessionTrackerNewEdit activity, and the popup, validation and save code rely on them later.
 * openattendancepopup binds the popup's views into fields, loads maximum scores and row visibility
 * through setText, attaches the score watchers through performListeners, then restores any saved
 * record. Submitting runs checkValidation and then saveData, which inserts or updates the row and
 * refreshes the host; the delete icon marks the row deleted through deleteRecord.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.content.Context
import android.content.SharedPreferences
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
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.zenmevia.educategirl.R
import java.util.ArrayList
import java.util.HashMap
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import com.zenmevia.educategirl.Constant
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.database.DatabaseUtils

/**
 * tblData is kept by reference and is the only row source for getCount and getView. date becomes
 * sDate, which deleteRecord passes to the host's fillGrid. The context must be a
 * GKPSessionTrackerNewEdit, because getView, saveData and deleteRecord cast it to that class; any
 * other Context throws ClassCastException at the first such cast. The score alerts also cast it to
 * Activity, so the context has to be an Activity as well.
 */
class GKPSessionTracker_AdapterEdit(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String
) : BaseAdapter() {
    /**
     * Assigned on every getView call from the "EducateGirl" preferences file. openattendancepopup
     * reads Constant.AlarmActive from it, so it stays null until at least one row has been bound.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Session date taken from the host in getView. saveData stores it after
     * validate.dayndateConverterWithTime, and the popup compares that same conversion with the
     * saved AttDate column to decide whether submit and delete stay visible.
     */
    var AttDate: String? = null
        /**
         * Holds the last adapter built by fillcombo; each popup open replaces it.
         */
        var adapter: ArrayAdapter<String?>? = null
        /**
         * tbCode, gkp_level and session are copied from the host in getView, together with
         * subjectID and session_type. With the village, school and level values from Global they
         * form the key that picks one child's row in tblChildAttendanceGKP, both when the row is
         * read and when saveData decides between insert and update.
         */
        private var tbCode: String?=""
        private var gkp_level = ""
        private var session = ""
    var subjectID: Int = 0
    /**
     * Set from validate.getdatetime() when position 1 is picked in the attendance spinner. It is
     * reset to empty on any other pick and at each popup open, so it holds the moment "present"
     * was last chosen in the current popup. saveData writes it as the start time on insert and on
     * the update path that also records times.
     */
    var datetimestart: String = ""
    /**
     * StartTime and EndTime are copied from the saved row when the popup opens and stay empty when
     * no row exists. onSubmitClick passes them to saveData, which uses them only to decide whether
     * an update also writes new start and end times.
     */
    var StartTime: String = ""
    var EndTime: String = ""
    /**
     * Result of the popup's lookup for its child. deleteRecord reads UniqueCode from its first
     * row, so it always refers to the child of the most recently opened popup.
     */
    var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()
        /**
         * Per-field maximums filled by setText from masterGkpDetails. The afterTextChanged check
         * of each watched field rejects a larger value, and checkValidation shows
         * hindiA1MaxScoreAssessment in its Hindi A1 message. They start at 0 and keep earlier
         * values when a subject's master list comes back empty. With a maximum of 0, any entry
         * that reads above 0 is cleared at once.
         */
        var engM1MaxScoreMicroskill = 0
        var engM2MaxScoreMicroskill = 0
        var engM3MaxScoreMicroskill = 0
        var engM4MaxScoreMicroskill = 0
        var engA1MaxScoreAssessment = 0
        var engA2MaxScoreAssessment = 0
        var engA3MaxScoreAssessment = 0
        var engA4MaxScoreAssessment = 0

        var hindiM1MaxScoreMicroskill = 0
        var hindiM2MaxScoreMicroskill = 0
        var hindiM3MaxScoreMicroskill = 0
        var hindiM4MaxScoreMicroskill = 0
        var hindiA1MaxScoreAssessment = 0
        var hindiA2MaxScoreAssessment = 0
        var hindiA3MaxScoreAssessment = 0
        var hindiA4MaxScoreAssessment = 0

        var mathM1MaxScoreMicroskill = 0
        var mathM2MaxScoreMicroskill = 0
        var mathM3MaxScoreMicroskill = 0
        var mathM4MaxScoreMicroskill = 0
        var mathM5MaxScoreMicroskill = 0
        var mathM6MaxScoreMicroskill = 0
        var mathA1MaxScoreAssessment = 0
        var mathA2MaxScoreAssessment = 0
        var mathA3MaxScoreAssessment = 0
        var mathA4MaxScoreAssessment = 0
        var mathA5MaxScoreAssessment = 0
        var mathA6MaxScoreAssessment = 0
    /**
     * validate, dataProvider and global are assigned in getView, not in the constructor. Calling
     * openattendancepopup, saveData or deleteRecord before any getView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var validate: ValidateNew
    private lateinit var dataProvider: DataProvider
    /**
     * isFCTB, fcname, tbCode and the other session values are refreshed on each getView call. They
     * therefore hold whatever the host returned at the latest bind, which is what saveData writes.
     */
    var isFCTB: Int = 0
    private lateinit var global: Global

        /**
         * These popup view fields, and the lateinit views below, are rebound to the newest dialog
         * on every openattendancepopup call. setText, performListeners, checkValidation and
         * saveData reach the popup only through them, so those methods must run after that
         * binding.
         */
        var tvname:TextView?=null
        var tvfathername:TextView?=null

        var tvwt: TextView? = null
    lateinit var tvengM1:TextView
    lateinit var tvengM2:TextView
    lateinit var tvengM3:TextView
    lateinit var tvengM4:TextView
    lateinit var tvengA1:TextView
    lateinit var tvengA2:TextView
    lateinit var tvengA3:TextView
    lateinit var tvengA4:TextView
    private lateinit var etengM1: EditText
    private lateinit var etengM2: EditText
    private lateinit var etengM3: EditText
    private lateinit var etengM4: EditText
    private lateinit var etengA1: EditText
    private lateinit var etengA2: EditText
    private lateinit var etengA3: EditText
    private lateinit var etengA4: EditText
     /**
      * lleng, llhindi and llmath gate whole subjects. When a container is not VISIBLE, its
      * watchers take their lock-everything branch and checkValidation never reports an empty field
      * inside it.
      */
     lateinit var lleng:LinearLayout
    lateinit var tblengM1: TableRow
    lateinit var tblengM2: TableRow
    lateinit var tblengM3: TableRow
    lateinit var tblengM4: TableRow
    lateinit var tblengA1: TableRow
    lateinit var tblengA2: TableRow
    lateinit var tblengA3: TableRow
    lateinit var tblengA4: TableRow
    lateinit var tvhindiM1:TextView
    lateinit var tvhindiM2:TextView
    lateinit var tvhindiM3:TextView
    lateinit var tvhindiM4:TextView
    lateinit var tvhindiA1:TextView
    lateinit var tvhindiA2:TextView
    lateinit var tvhindiA3:TextView
    lateinit var tvhindiA4:TextView
    private lateinit var ethindiM1: EditText
    private lateinit var ethindiM2: EditText
    private lateinit var ethindiM3: EditText
    private lateinit var ethindiM4: EditText
    private lateinit var ethindiA1: EditText
    private lateinit var ethindiA2: EditText
    private lateinit var ethindiA3: EditText
    private lateinit var ethindiA4: EditText

     lateinit var llhindi: LinearLayout
    lateinit var tblhindiM1: TableRow
    lateinit var tblhindiM2: TableRow
    lateinit var tblhindiM3: TableRow
    lateinit var tblhindiM4: TableRow
    lateinit var tblhindiA1: TableRow
    lateinit var tblhindiA2: TableRow
    lateinit var tblhindiA3: TableRow
    lateinit var tblhindiA4: TableRow
    lateinit var tvmathM1:TextView
    lateinit var tvmathM2:TextView
    lateinit var tvmathM3:TextView
    lateinit var tvmathM4:TextView
    lateinit var tvmathM5:TextView
    lateinit var tvmathM6:TextView

    lateinit var tvmathA1:TextView
    lateinit var tvmathA2:TextView
    lateinit var tvmathA3:TextView
    lateinit var tvmathA4:TextView
    lateinit var tvmathA5:TextView
    lateinit var tvmathA6:TextView
    private lateinit var etmathM1: EditText
    private lateinit var etmathM2: EditText
    private lateinit var etmathM3: EditText
    private lateinit var etmathM4: EditText
    private lateinit var etmathM5: EditText
    private lateinit var etmathM6: EditText
    private lateinit var etmathA1: EditText
    private lateinit var etmathA2: EditText
    private lateinit var etmathA3: EditText
    private lateinit var etmathA4: EditText
    private lateinit var etmathA5: EditText
    private lateinit var etmathA6: EditText
    lateinit var llmath:LinearLayout
    lateinit var tblmathM1: TableRow
    lateinit var tblmathM2: TableRow
    lateinit var tblmathM3: TableRow
    lateinit var tblmathM4: TableRow
    lateinit var tblmathM5: TableRow
    lateinit var tblmathM6: TableRow

    lateinit var tblmathA1: TableRow
    lateinit var tblmathA2: TableRow
    lateinit var tblmathA3: TableRow
    lateinit var tblmathA4: TableRow
    lateinit var tblmathA5: TableRow
    lateinit var tblmathA6: TableRow
    /**
     * Filled with "Select" at position 0, present at 1 and absent at 2. saveData stores
     * selectedItemPosition itself as the attendance value, and getView and the popup read 1 and 2
     * back from the Present column.
     */
    private lateinit var spin_attendance: Spinner
    var session_type: Int = 0
    var fcname: String? = null
    /**
     * Count returned by the host's getAfterBaselineCount. Any value above 0 hides submit and
     * delete for session_type 1 records, and it also stops an absent record from being reopened
     * for editing.
     */
    var afterBLCount: Int = 0
    /**
     * Delete icon of the currently open popup. It is made visible only when a saved row exists,
     * and the edit-lock rules in openattendancepopup may hide it again.
     */
    var ivdelete: ImageView? = null


    /**
     * The !! makes this constructor throw NullPointerException when tblData is null, before
     * anything else runs. It passes an empty date, so sDate, and therefore the fillGrid argument
     * in deleteRecord, is empty for adapters built this way.
     */
    constructor(mContext: Context, tblData: ArrayList<HashMap<String, String>>?) : this(mContext, tblData!!, "") {
        this.context = mContext
        this.tblData = tblData!!
    }

    /**
     * Row count is the current size of tblData; setDataChild changes it in place and then notifies
     * the list.
     */
    override fun getCount(): Int {
        return tblData!!.size
    }

    /**
     * Inflates gkp_adapter only when no recycled view is given. Because a recycled row keeps its
     * old text, every label, including the status, is rewritten below before the saved attendance
     * is looked up.
     */
    @SuppressLint("InflateParams", "NewApi", "UseCompatLoadingForColorStateLists")
    override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater: LayoutInflater
        var mView = convertView
        layoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null convertView means the list has no row to reuse. The View(context) line is
        // replaced at once by the inflated layout, and inflating with a null parent leaves the
        // row's root layout parameters to the list.
        if (convertView == null) {
            mView = View(context)
            mView = layoutInflater.inflate(R.layout.gkp_adapter, null)


        }

        // These helpers are recreated on every bind rather than once. openattendancepopup,
        // saveData and deleteRecord reuse the latest instances, which is why the popup works only
        // after some row has been bound.
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context!!)
        sharedPreferences = context!!.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)

        val pos = i
        val tvChildCode: TextView = mView!!.findViewById(R.id.tvchildcode)
        val tvChildName: TextView = mView.findViewById(R.id.tvchildname)
        val tvSrNo: TextView = mView.findViewById(R.id.tvsrno)
        val checkBox: CheckBox = mView.findViewById(R.id.check1)
        val tvstatus: TextView = mView.findViewById(R.id.tvstatus)
        // The map keys SRNumber, ChildName and UniqueChildRCode must exist in each tblData row; a
        // missing key sets empty text because the map returns null.
        tvSrNo.text = tblData!![pos]["SRNumber"]

        // The checkbox stays hidden in this screen; getView still sets it checked for absent
        // children.
        checkBox.visibility = View.GONE

        tvChildName.text = tblData!![pos]["ChildName"]
        tvChildName.setTextColor(context!!.resources.getColor(R.color.Blue))
        // The heading text is written first, so a child with no saved row, or a recycled row
        // showing an earlier child, ends up showing the heading rather than a stale status.
        tvstatus.text = "स्थिति"

        // The listener captures pos and this row's tvstatus, so saveData later writes the new
        // status into the same row view.
        tvChildName.setOnClickListener {
            // Asks the host's own checkValidation with argument 2; the popup opens only when it
            // returns 0, otherwise the tap does nothing here.
            if ((context as GKPSessionTrackerNewEdit).checkValidation(2) == 0) {
                openattendancepopup(pos, tvstatus)
            }
        }




        tvChildCode.text = tblData!![pos]["UniqueChildRCode"]
        tvChildName.text = tblData!![pos]["ChildName"]



        // Session values are pulled from the host on every bind, so a change made in the host
        // shows in the next bound row and in any popup opened after it.
        isFCTB = (context as GKPSessionTrackerNewEdit).getisFCTB()
        fcname = (context as GKPSessionTrackerNewEdit).getFcname()
        tbCode = (context as GKPSessionTrackerNewEdit).getTBCode()
        AttDate = (context as GKPSessionTrackerNewEdit).getAttdate()

        gkp_level = (context as GKPSessionTrackerNewEdit).getGKPLevel()
        subjectID = (context as GKPSessionTrackerNewEdit).getsubjectID()
        session_type = (context as GKPSessionTrackerNewEdit).getsessiontype()
        session = (context as GKPSessionTrackerNewEdit).getsession()
        afterBLCount = (context as GKPSessionTrackerNewEdit).getAfterBaselineCount()


        // Look up the attendance already saved for this child in the current session
        val globalVillageCode = sqlText(global!!.sGlobalVillage)
        // Uses i, the same index as pos, so the lookup matches the child whose name and code were
        // just written.
        val uniqueChildCode = sqlText(tblData!![i]["UniqueChildRCode"])
        val projectCode = sqlText(global!!.globalschoolcodeGKP)
        val subject = subjectID
        val sessionType = session_type
        val sessionGKP = sqlText(session)
        val gkpLevel = sqlText(gkp_level)
        // The level ID from Global goes into the query text as it stands.
        val globalGKPLevelID = global!!.globalsGKPLevelID
        // Matches only rows with DeleteFlag=1. A record that deleteRecord marked with DeleteFlag=2
        // is not found, and the row then shows the heading text.
        val selectQry =
            "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='$globalVillageCode' and UniqueChildRCode='$uniqueChildCode' and SchoolCode='$projectCode' and Subject=$subject and SessionType=$sessionType and Session='$sessionGKP' and GKPLevel='$gkpLevel' and SchoolGKPLevel='$globalGKPLevelID'"
        var cAttedence: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectQry)
        // Only the first matching row is read. Present 1 shows the present label, Present 2 shows
        // the absent label and checks the hidden box, and any other value leaves the heading.
        if (cAttedence.size > 0) {
            if (validate!!.returnintValue(cAttedence[0]["Present"]) == 1) {
                tvstatus.text = "उपस्थित"

            } else if (validate!!.returnintValue(cAttedence[0]["Present"]) == 2) {
                tvstatus.text = "अनुपस्थित"
                checkBox.isChecked = true
            }
        }




        // mView is non-null here: either the recycled view or the one just inflated.
        return mView
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun sqlText(value: String?): String? {
        // For ab'c the result is ab''c, which keeps the quote inside the SQL literal. A null stays
        // null, and when interpolated into the query string it becomes the four letters null, so
        // no row matches.
        return value?.replace("'", "''")
    }


    /**
     * Builds a fresh ArrayAdapter over mf using the platform's checked-list item layout and stores
     * it in the adapter field. A null spinner or array, or any other exception, is printed and
     * swallowed, leaving the spinner without a new adapter.
     */
    fun fillcombo(combospinner: Spinner?, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_checked, mf!!)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Opens the attendance popup for the child at [pos], shows any saved attendance
     * for the current session and sets which fields can be edited.
     */
    @SuppressLint("MissingInflatedId")
    fun openattendancepopup(pos: Int, tvstatus: TextView) {
        // Cleared so values from a previously opened popup cannot reach saveData. They are set
        // again below only if this child has a saved row.
        datetimestart = ""
        StartTime = ""
        EndTime = ""

        // Back press and outside touches are disabled, so the popup closes only through btn_close,
        // the alert after saving, or a confirmed delete.
        val openDialog = Dialog(context!!)
        openDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val popupView: View =
            inflater.inflate(R.layout.opengkpattendancepopup, null, false)
        openDialog!!.setCanceledOnTouchOutside(false)
        openDialog!!.setCancelable(false)
        openDialog!!.setContentView(popupView)
        openDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full-screen layout over a transparent window background, so the inflated layout supplies
        // all of the visible frame.
        openDialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Every field below is overwritten with the view from this dialog; any earlier popup's
        // views are no longer reachable through them.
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


        // pos was captured when the row was bound, so it indexes tblData as it was then;
        // setDataChild changes the list in place.
        tvname!!.text = tblData[pos].get("ChildName")

        tvfathername!!.text = tblData!![pos].get("FatherName")




        // Order of the items fixes the meaning of positions: 0 is "Select", 1 is present and 2 is
        // absent, matching the Present values read and stored elsewhere.
        fillcombo(
            spin_attendance,
            arrayOf("Select", "उपस्थित","अनुपस्थित")
        )

        // setText runs before performListeners so that clearing hidden or microskill fields does
        // not trigger any watcher. It also fills the maximums the watchers compare against.
        setText()


        // Watchers are attached to the newly inflated EditTexts, so they do not pile up across
        // popups; each open gets one set.
        performListeners()

        // AlarmActive is read once here and captured by the delete listener, so a change while
        // this popup stays open is not seen until it is reopened.
        val isTimeSetLock = sharedPreferences!!.getBoolean(Constant.AlarmActive, false)
        ivdelete!!.setOnClickListener { view -> onDeleteClick(isTimeSetLock, pos, openDialog, view) }

        // Reacts to each selection change, both from the user and from the setSelection call below
        // that restores a saved record.
        spin_attendance!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Present opens only the first assessment field of each subject; every later field
                // is unlocked through the watcher chains in performListeners.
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

                    // Position 0 ("Select") and position 2 (absent) both land here. Every score
                    // field of all three subjects is emptied, disabled and given the sheetnew
                    // background, so an absent record is saved with no entered scores.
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

        // Closes without saving; values typed so far are lost, and the list row keeps its old
        // status.
        btn_close!!.setOnClickListener { openDialog!!.dismiss() }

        // pos and tvstatus are captured so saveData updates this child's row label.
        btn_submit!!.setOnClickListener { view -> onSubmitClick(pos, openDialog, tvstatus, view) }

        // Same key as the lookup in getView, read again so this popup has the full saved row,
        // including scores, times, CreateDate and Is_Edited.
        tblDataA =dataProvider!!.getDynamicVal("select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() +
                "' and UniqueChildRCode='" + tblData[pos].get("UniqueChildRCode") +
                "' and SchoolCode='" + global!!.getGlobalschoolcodeGKP() +
                "' and Subject=" + subjectID +
                " and SessionType=" + session_type +
                " and Session='" + session +
                "' and GKPLevel='" + gkp_level +
                "' and SchoolGKPLevel='" + global!!.getGlobalsGKPLevelID() + "'")
        // With no saved row, the popup keeps the empty fields and the layout's own button
        // visibility.
        if (tblDataA.size > 0) {
            // The stored Present value is used directly as a spinner position, so 1 selects
            // present and 2 absent. A value outside 0..2 would not match any item.
            val valueSpinner =validate!!.returnintValue(tblDataA.get(0).get("Present"))
            StartTime = tblDataA.get(0).get("StartTime")!!
            EndTime = tblDataA.get(0).get("EndTime")!!
            // Runs the item listener for the restored position; for 2 that clears and disables
            // every score field, so an absent record shows no scores.
            spin_attendance!!.setSelection(valueSpinner)
            // Fields are restored in chain order: each watcher clears or locks only fields that
            // come after its own, so setting A1 first and A2 afterwards keeps both values.
            // Restoring in reverse order would let an earlier field's watcher wipe values already
            // placed after it.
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


            // Delete is offered only when a saved row exists; the rules below may hide it again.
            ivdelete!!.setVisibility(View.VISIBLE)
            // A record saved today for this date stays editable unless it was already edited
            // or belongs to a support session after baseline.
            if (tblDataA!!.get(0).get("CreateDate").equals(validate!!.getdate()) && validate!!.dayndateConverterWithTime(
                    AttDate
                ) == tblDataA!!.get(0).get("AttDate")
            ) {
                // Even a record saved today is locked when Is_Edited is 1, or when the host
                // reports any after-baseline count for session_type 1.
                if (validate!!.returnintValue(tblDataA!!.get(0).get("Is_Edited")) == 1 || (afterBLCount > 0 && session_type == 1)
                ) {
                    btn_submit!!.visibility = View.GONE
                    ivdelete!!.visibility = View.GONE
                    tvwt!!.visibility = View.GONE
                }
            } else {
                btn_submit!!.visibility = View.GONE
                ivdelete!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
            }


            // Runs after the lock rules and overrides them. An absent record with afterBLCount 0
            // gets submit, delete and tvwt back even if it was edited or created on another day;
            // with afterBLCount 3 the same record stays locked.
            if (spin_attendance!!.selectedItemPosition == 2 && afterBLCount == 0) {
                btn_submit!!.visibility = View.VISIBLE
                ivdelete!!.visibility = View.VISIBLE
                tvwt!!.visibility = View.VISIBLE
            }
        }

        // Shown only after the views, listeners and saved values are in place, so the first frame
        // already shows the restored record.
        openDialog!!.show()
    }

    /**
     * Delete icon of the attendance popup: while a GKP session is running (AlarmActive, read when
     * the popup opened) nothing may be deleted; otherwise the saved row of this child is deleted
     * after confirmation.
     */
    private fun onDeleteClick(isTimeSetLock: Boolean, pos: Int, openDialog: Dialog, view: View?) {
        if (!isTimeSetLock) {
            deleteRecord(pos, openDialog)
        } else {
            // The popup stays open after this alert; the user must reopen it after the session
            // ends for the new AlarmActive value to be read.
            validate.CustomAlertSaveIntent(context as Activity, context.getString(R.string.closegkpsessionfirst))
        }
    }

    /**
     * Submit of the attendance popup: saves the child's attendance and marks once every check
     * passes.
     */
    private fun onSubmitClick(pos: Int, openDialog: Dialog, tvstatus: TextView, view: View?) {
        // This is the adapter's own no-argument checkValidation, not the host's checkValidation(2)
        // used in getView. StartTime and EndTime are the values loaded when this popup opened,
        // empty when no row existed.
        if (checkValidation() == 0)
            saveData(tblData[pos]["UniqueChildRCode"], openDialog, tvstatus, StartTime, EndTime)
    }


    private var isEdit=false







    /**
     * Shows a one-button alert over mainDialog. Tapping OK closes both, so after a successful save
     * the user returns straight to the list. The alert cannot be dismissed by back press or
     * outside touch.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt.text = msg
        val btnok = dialog.findViewById<View>(R.id.btn_ok) as Button
        // Closing the alert also closes the dialog that opened it
        btnok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    // Fills the subject rows and their max scores from the master GKP details;
    // microskill rows are hidden and cleared when the school has no principal record.
    fun setText() {
        // getMaxRecord turns the PrincipalName lookup into an int. A result of 0 hides the
        // microskill rows of every subject, and any other value shows them where the master text
        // allows.
        val maxscheckval = "Select PrincipalName from mstSchool where SchoolCode='" + global!!.globalschoolcodeGKP + "'"
        var maxscore = 0
        maxscore = dataProvider!!.getMaxRecord(maxscheckval)
        var hindiList = ArrayList<HashMap<String, String>>()
        var mathList = ArrayList<HashMap<String, String>>()
        var engList = ArrayList<HashMap<String, String>>()
        // Rows are used by fixed index: Hindi and English need at least four rows and Math at
        // least six, because indexes 3 and 5 are read unconditionally. The size check guards only
        // the empty case; a shorter list throws IndexOutOfBoundsException. With no ORDER BY, row k
        // maps to Ak and Mk in the order the query returns them.
        hindiList = dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=1")
        engList = dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=2")
        mathList = dataProvider!!.getDynamicVal("select * from masterGkpDetails where SubjectID=3")

        if (hindiList.size > 0) {
            // With a result of 0, the microskill rows are hidden and emptied without reading their
            // question text; only the assessment rows go through ceckLength.
            if (maxscore == 0) {
                tblhindiM1!!.visibility = View.GONE
                tblhindiM2!!.visibility = View.GONE
                tblhindiM3!!.visibility = View.GONE
                tblhindiM4!!.visibility = View.GONE
                ethindiM1!!.setText("")
                ethindiM2!!.setText("")
                ethindiM3!!.setText("")
                ethindiM4!!.setText("")

                ceckLength(hindiList[0].get("GKPAssessmentQuestions"), tblhindiA1,ethindiA1,tvhindiA1)
                ceckLength(hindiList[1].get("GKPAssessmentQuestions"), tblhindiA2,ethindiA2,tvhindiA2)
                ceckLength(hindiList[2].get("GKPAssessmentQuestions"), tblhindiA3,ethindiA3,tvhindiA3)
                ceckLength(hindiList[3].get("GKPAssessmentQuestions"), tblhindiA4,ethindiA4,tvhindiA4)
            }
            else {
                ceckLength(hindiList[0].get("GKPAssessmentQuestions"), tblhindiA1,ethindiA1,tvhindiA1)
                ceckLength(hindiList[1].get("GKPAssessmentQuestions"), tblhindiA2,ethindiA2,tvhindiA2)
                ceckLength(hindiList[2].get("GKPAssessmentQuestions"), tblhindiA3,ethindiA3,tvhindiA3)
                ceckLength(hindiList[3].get("GKPAssessmentQuestions"), tblhindiA4,ethindiA4,tvhindiA4)

                ceckLength(hindiList[0].get("GKPMicroskillQuestion"), tblhindiM1,ethindiM1,tvhindiM1)
                ceckLength(hindiList[1].get("GKPMicroskillQuestion"), tblhindiM2,ethindiM2,tvhindiM2)
                ceckLength(hindiList[2].get("GKPMicroskillQuestion"), tblhindiM3,ethindiM3,tvhindiM3)
                ceckLength(hindiList[3].get("GKPMicroskillQuestion"), tblhindiM4,ethindiM4,tvhindiM4)

            }
            // Maximums are loaded even when the microskill rows are hidden, so the watchers and
            // the Hindi A1 message always use the master values of the current list.
            hindiA1MaxScoreAssessment = validate!!.returnintValue(hindiList[0].get("MaxScoreAssessment"))
            hindiA2MaxScoreAssessment = validate!!.returnintValue(hindiList[1].get("MaxScoreAssessment"))
            hindiA3MaxScoreAssessment = validate!!.returnintValue(hindiList[2].get("MaxScoreAssessment"))
            hindiA4MaxScoreAssessment = validate!!.returnintValue(hindiList[3].get("MaxScoreAssessment"))

            hindiM1MaxScoreMicroskill =validate!!.returnintValue(hindiList[0].get("MaxScoreMicroskill"))
            hindiM2MaxScoreMicroskill =validate!!.returnintValue(hindiList[1].get("MaxScoreMicroskill"))
            hindiM3MaxScoreMicroskill =validate!!.returnintValue(hindiList[2].get("MaxScoreMicroskill"))
            hindiM4MaxScoreMicroskill =validate!!.returnintValue(hindiList[3].get("MaxScoreMicroskill"))
        }
        // English follows the same pattern as Hindi with four assessment and four microskill rows
        // taken from the SubjectID 2 list.
        if (engList.size > 0) {
            if (maxscore == 0) {

                tblengM1!!.visibility = View.GONE
                tblengM2!!.visibility = View.GONE
                tblengM3!!.visibility = View.GONE
                tblengM4!!.visibility = View.GONE
                etengM1!!.setText("")
                etengM2!!.setText("")
                etengM3!!.setText("")
                etengM4!!.setText("")


                ceckLength(engList[0].get("GKPAssessmentQuestions"), tblengA1,etengA1,tvengA1)
                ceckLength(engList[1].get("GKPAssessmentQuestions"), tblengA2,etengA2,tvengA2)
                ceckLength(engList[2].get("GKPAssessmentQuestions"), tblengA3,etengA3,tvengA3)
                ceckLength(engList[3].get("GKPAssessmentQuestions"), tblengA4,etengA4,tvengA4)
            }
            else {
                ceckLength(engList[0].get("GKPAssessmentQuestions"), tblengA1,etengA1,tvengA1)
                ceckLength(engList[1].get("GKPAssessmentQuestions"), tblengA2,etengA2,tvengA2)
                ceckLength(engList[2].get("GKPAssessmentQuestions"), tblengA3,etengA3,tvengA3)
                ceckLength(engList[3].get("GKPAssessmentQuestions"), tblengA4,etengA4,tvengA4)

                ceckLength(engList[0].get("GKPMicroskillQuestion"), tblengM1,etengM1,tvengM1)
                ceckLength(engList[1].get("GKPMicroskillQuestion"), tblengM2,etengM2,tvengM2)
                ceckLength(engList[2].get("GKPMicroskillQuestion"), tblengM3,etengM3,tvengM3)
                ceckLength(engList[3].get("GKPMicroskillQuestion"), tblengM4,etengM4,tvengM4)

            }
            engA1MaxScoreAssessment =validate!!.returnintValue(engList[0].get("MaxScoreAssessment"))
            engA2MaxScoreAssessment =validate!!.returnintValue(engList[1].get("MaxScoreAssessment"))
            engA3MaxScoreAssessment =validate!!.returnintValue(engList[2].get("MaxScoreAssessment"))
            engA4MaxScoreAssessment =validate!!.returnintValue(engList[3].get("MaxScoreAssessment"))

            engM1MaxScoreMicroskill =validate!!.returnintValue(engList[0].get("MaxScoreMicroskill"))
            engM2MaxScoreMicroskill =validate!!.returnintValue(engList[1].get("MaxScoreMicroskill"))
            engM3MaxScoreMicroskill =validate!!.returnintValue(engList[2].get("MaxScoreMicroskill"))
            engM4MaxScoreMicroskill =validate!!.returnintValue(engList[3].get("MaxScoreMicroskill"))
        }

        // Math uses six assessment and six microskill rows from the SubjectID 3 list, so it needs
        // six master rows rather than four.
        if (mathList.size>0){
            if (maxscore == 0) {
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

                ceckLength(mathList[0].get("GKPAssessmentQuestions"), tblmathA1,etmathA1,tvmathA1)
                ceckLength(mathList[1].get("GKPAssessmentQuestions"), tblmathA2,etmathA2,tvmathA2)
                ceckLength(mathList[2].get("GKPAssessmentQuestions"), tblmathA3,etmathA3,tvmathA3)
                ceckLength(mathList[3].get("GKPAssessmentQuestions"), tblmathA4,etmathA4,tvmathA4)
                ceckLength(mathList[4].get("GKPAssessmentQuestions"), tblmathA5,etmathA5,tvmathA5)
                ceckLength(mathList[5].get("GKPAssessmentQuestions"), tblmathA6,etmathA6,tvmathA6)
            }
            else {
                ceckLength(mathList[0].get("GKPAssessmentQuestions"), tblmathA1,etmathA1,tvmathA1)
                ceckLength(mathList[1].get("GKPAssessmentQuestions"), tblmathA2,etmathA2,tvmathA2)
                ceckLength(mathList[2].get("GKPAssessmentQuestions"), tblmathA3,etmathA3,tvmathA3)
                ceckLength(mathList[3].get("GKPAssessmentQuestions"), tblmathA4,etmathA4,tvmathA4)
                ceckLength(mathList[4].get("GKPAssessmentQuestions"), tblmathA5,etmathA5,tvmathA5)
                ceckLength(mathList[5].get("GKPAssessmentQuestions"), tblmathA6,etmathA6,tvmathA6)

                ceckLength(mathList[0].get("GKPMicroskillQuestion"), tblmathM1,etmathM1,tvmathM1)
                ceckLength(mathList[1].get("GKPMicroskillQuestion"), tblmathM2,etmathM2,tvmathM2)
                ceckLength(mathList[2].get("GKPMicroskillQuestion"), tblmathM3,etmathM3,tvmathM3)
                ceckLength(mathList[3].get("GKPMicroskillQuestion"), tblmathM4,etmathM4,tvmathM4)
                ceckLength(mathList[4].get("GKPMicroskillQuestion"), tblmathM5,etmathM5,tvmathM5)
                ceckLength(mathList[5].get("GKPMicroskillQuestion"), tblmathM6,etmathM6,tvmathM6)
            }
            mathA1MaxScoreAssessment =validate!!.returnintValue(mathList[0].get("MaxScoreAssessment"))
            mathA2MaxScoreAssessment =validate!!.returnintValue(mathList[1].get("MaxScoreAssessment"))
            mathA3MaxScoreAssessment =validate!!.returnintValue(mathList[2].get("MaxScoreAssessment"))
            mathA4MaxScoreAssessment =validate!!.returnintValue(mathList[3].get("MaxScoreAssessment"))
            mathA5MaxScoreAssessment =validate!!.returnintValue(mathList[4].get("MaxScoreAssessment"))
            mathA6MaxScoreAssessment =validate!!.returnintValue(mathList[5].get("MaxScoreAssessment"))

            mathM1MaxScoreMicroskill =validate!!.returnintValue(mathList[0].get("MaxScoreMicroskill"))
            mathM2MaxScoreMicroskill =validate!!.returnintValue(mathList[1].get("MaxScoreMicroskill"))
            mathM3MaxScoreMicroskill =validate!!.returnintValue(mathList[2].get("MaxScoreMicroskill"))
            mathM4MaxScoreMicroskill =validate!!.returnintValue(mathList[3].get("MaxScoreMicroskill"))
            mathM5MaxScoreMicroskill =validate!!.returnintValue(mathList[4].get("MaxScoreMicroskill"))
            mathM6MaxScoreMicroskill =validate!!.returnintValue(mathList[5].get("MaxScoreMicroskill"))
        }
    }
    

    // Shows the row with the text when it is not "null" or blank; otherwise hides the row and clears the field.
    fun ceckLength(s: String?, tblRow: TableRow?, edt: EditText?, tv: TextView?) {
        // The comparison ignores case, so "NULL" or "Null" hides the row as well. A string of only
        // spaces or control characters, for example "  ", trims to length 0 and also hides the
        // row.
        if (!s.equals("null", ignoreCase = true)) {
            if (s!!.trim { it <= ' ' }.length != 0) {
                // The question text becomes the row label. checkValidation later uses that label
                // in its "please enter" message, and it checks only rows left VISIBLE here.
                tblRow!!.visibility = View.VISIBLE
                tv!!.text = s
                return
            }
        }
        // A hidden row also loses any value in its field, so a hidden question is saved through
        // returnintValue of empty text.
        tblRow!!.visibility = View.GONE
        edt!!.setText("")
    }

    // Checks each score against its maximum and enables or disables the follow-up fields.
    fun performListeners() {
        // Each watcher's onTextChanged opens or locks later fields by value, and its
        // afterTextChanged rejects values above the field's maximum. The two if blocks test
        // complementary ranges and return, so the trailing lock-all code runs only for empty text,
        // a disabled field or a hidden subject container.
        ethindiA1!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Hindi A1 routes by value. Above 3, A3 opens and A2 is cleared; 3 or below, A2
                // opens and A3 is cleared. Both branches clear and disable A4 and M1 to M4.
                // Example: 5 opens A3, 2 opens A2.
                if (llhindi!!.visibility == View.VISIBLE && ethindiA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) > 3) {
                        ethindiA2!!.isEnabled = false
                        ethindiA2!!.setText("")
                        ethindiA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiA3!!.isEnabled = true
                        ethindiA3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiA4!!.isEnabled = false
                        ethindiA4!!.setText("")
                        ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM1!!.isEnabled = false
                        ethindiM1!!.setText("")
                        ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM3!!.isEnabled = false
                        ethindiM3!!.setText("")
                        ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM4!!.isEnabled = false
                        ethindiM4!!.setText("")
                        ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (llhindi!!.visibility == View.VISIBLE && ethindiA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) <= 3) {
                        ethindiA2!!.isEnabled = true
                        ethindiA2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiA3!!.isEnabled = false
                        ethindiA3!!.setText("")
                        ethindiA3!!.background =
                            context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiA4!!.isEnabled = false
                        ethindiA4!!.setText("")
                        ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM1!!.isEnabled = false
                        ethindiM1!!.setText("")
                        ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM3!!.isEnabled = false
                        ethindiM3!!.setText("")
                        ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM4!!.isEnabled = false
                        ethindiM4!!.setText("")
                        ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // Reached for empty text, a disabled A1 or a hidden llhindi. Every later Hindi
                // field is emptied and locked, which is also what the over-limit clearing in
                // afterTextChanged triggers.
                ethindiA2!!.isEnabled = false
                ethindiA2!!.setText("")
                ethindiA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiA3!!.isEnabled = false
                ethindiA3!!.setText("")
                ethindiA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiA4!!.isEnabled = false
                ethindiA4!!.setText("")
                ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM1!!.isEnabled = false
                ethindiM1!!.setText("")
                ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM2!!.isEnabled = false
                ethindiM2!!.setText("")
                ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM3!!.isEnabled = false
                ethindiM3!!.setText("")
                ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM4!!.isEnabled = false
                ethindiM4!!.setText("")
                ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun afterTextChanged(editable: Editable) {
                // Runs after onTextChanged, so an over-limit entry first unlocks follow-up fields
                // and is then rejected. With a maximum of 5 and text reading 9, onTextChanged
                // opens A3. This check then alerts and calls setText(""), which re-enters
                // onTextChanged with empty text and locks A2 to M4 again.
                if (validate!!.returnintValue(ethindiA1!!.text.toString()) > hindiA1MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA1MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA1!!.setText("")
                }
            }
        })
        // Hindi A2 unlocks nothing; its watcher only enforces hindiA2MaxScoreAssessment.
        ethindiA2!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiA2!!.text.toString()) > hindiA2MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA2MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA2!!.setText("")
                }
            }
        })
        ethindiA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiA3!!.text.toString()) > hindiA3MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA3MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA3!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Hindi A3 routes by value. At 4 or above, M1 opens and A4 is cleared; below 4, A4
            // opens and M1 is cleared. Both branches clear M2. Example: 4 opens M1, 3 opens A4.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.visibility == View.VISIBLE && ethindiA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        ethindiM1!!.isEnabled = true
                        ethindiM1!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiA4!!.isEnabled = false
                        ethindiA4!!.setText("")
                        ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (llhindi!!.visibility == View.VISIBLE && ethindiA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) < 4) {
                        ethindiM1!!.isEnabled = false
                        ethindiM1!!.setText("")
                        ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiA4!!.isEnabled = true
                        ethindiA4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // Empty text, a disabled A3 or a hidden llhindi locks M1, A4 and M2 together, so
                // removing A3's value undoes whatever it had opened.
                ethindiM1!!.isEnabled = false
                ethindiM1!!.setText("")
                ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiA4!!.isEnabled = false
                ethindiA4!!.setText("")
                ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM2!!.isEnabled = false
                ethindiM2!!.setText("")
                ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }
        })
        ethindiA4!!.addTextChangedListener(object : TextWatcher {
            // Hindi A4 opens M2 only at 4 or above; any lower value, empty text or a disabled A4
            // empties and locks M2.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.visibility == View.VISIBLE && ethindiA4!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        ethindiM2!!.isEnabled = true
                        ethindiM2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                ethindiM2!!.isEnabled = false
                ethindiM2!!.setText("")
                ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiA4!!.text.toString()) > hindiA4MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA4MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA4!!.setText("")
                }
            }
        })
        // Hindi M1 and M2 only check their microskill maximums and open nothing further.
        ethindiM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiM1!!.text.toString()) > hindiM1MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiM1MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    ethindiM1!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ethindiM2!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiM2!!.text.toString()) > hindiM2MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiM2MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    ethindiM2!!.setText("")
                }
            }
        })
        etengA1!!.addTextChangedListener(object : TextWatcher {
            // English A1 opens A2 at 4 or above and clears A3, A4 and M1. Any lower value, empty
            // text, a disabled A1 or a hidden lleng locks A2, A3, A4 and M1. Example: 4 opens A2,
            // 3 locks all four.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.visibility == View.VISIBLE && etengA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etengA2!!.isEnabled = true
                        etengA2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengA3!!.isEnabled = false
                        etengA3!!.setText("")
                        etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etengA4!!.isEnabled = false
                        etengA4!!.setText("")
                        etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etengM1!!.isEnabled = false
                        etengM1!!.setText("")
                        etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etengA2!!.isEnabled = false
                etengA2!!.setText("")
                etengA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA3!!.isEnabled = false
                etengA3!!.setText("")
                etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA4!!.isEnabled = false
                etengA4!!.setText("")
                etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengM1!!.isEnabled = false
                etengM1!!.setText("")
                etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Uses engA1MaxScoreAssessment from setText; an over-limit value is cleared, and
                // that clearing runs the lock-all branch above.
                if (validate!!.returnintValue(etengA1!!.text.toString()) > engA1MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA1MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA1!!.setText("")
                }
            }
        })
        etengA2!!.addTextChangedListener(object : TextWatcher {
            // English A2 opens A3 at 4 or above and clears A4 and M1. Anything else locks A3, A4
            // and M1, so the chain advances only one step per qualifying score.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.visibility == View.VISIBLE && etengA2!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etengA3!!.isEnabled = true
                        etengA3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengA4!!.isEnabled = false
                        etengA4!!.setText("")
                        etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etengM1!!.isEnabled = false
                        etengM1!!.setText("")
                        etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etengA3!!.isEnabled = false
                etengA3!!.setText("")
                etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA4!!.isEnabled = false
                etengA4!!.setText("")
                etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengM1!!.isEnabled = false
                etengM1!!.setText("")
                etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA2!!.text.toString()) > engA2MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA2MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA2!!.setText("")
                }
            }
        })
        etengA3!!.addTextChangedListener(object : TextWatcher {
            // English A3 is the split point. At 4 or above, A4 opens and M1 is locked; at 3 or
            // below, M1 opens and A4 is locked. Empty text or a disabled A3 locks both.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.visibility == View.VISIBLE && etengA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etengA4!!.isEnabled = true
                        etengA4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengM1!!.isEnabled = false
                        etengM1!!.setText("")
                        etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (lleng!!.visibility == View.VISIBLE && etengA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) <= 3) {
                        etengM1!!.isEnabled = true
                        etengM1!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengA4!!.isEnabled = false
                        etengA4!!.setText("")
                        etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etengM1!!.isEnabled = false
                etengM1!!.setText("")
                etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA4!!.isEnabled = false
                etengA4!!.setText("")
                etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA3!!.text.toString()) > engA3MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA3MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA3!!.setText("")
                }
            }
        })
        // English A4 and M1 only check their maximums; no watcher in this chain opens English M2
        // to M4.
        etengA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA4!!.text.toString()) > engA4MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA4MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA4!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etengM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengM1!!.text.toString()) > engM1MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engM1MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etengM1!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathA1!!.addTextChangedListener(object : TextWatcher {
            // Math A1 routes by exact value. Below 2, A3 opens and A2 is cleared, while A4 and M1
            // to M6 are left as they are. Exactly 2 opens A2 and clears A3, A4 and M1 to M6.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) < 2) {
                        etmathA3!!.isEnabled = true
                        etmathA3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathA2!!.isEnabled = false
                        etmathA2!!.setText("")
                        etmathA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (llmath!!.visibility == View.VISIBLE && etmathA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathA2!!.isEnabled = true
                        etmathA2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathA3!!.isEnabled = false
                        etmathA3!!.setText("")
                        etmathA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathA4!!.isEnabled = false
                        etmathA4!!.setText("")
                        etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM1!!.isEnabled = false
                        etmathM1!!.setText("")
                        etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM2!!.isEnabled = false
                        etmathM2!!.setText("")
                        etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM3!!.isEnabled = false
                        etmathM3!!.setText("")
                        etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM4!!.isEnabled = false
                        etmathM4!!.setText("")
                        etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM5!!.isEnabled = false
                        etmathM5!!.setText("")
                        etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM6!!.isEnabled = false
                        etmathM6!!.setText("")
                        etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // Any other value, for example 3, and likewise empty text, a disabled A1 or a
                // hidden llmath, empties and locks A2, A3, A4 and M1 to M6.
                etmathA2!!.isEnabled = false
                etmathA2!!.setText("")
                etmathA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathA3!!.isEnabled = false
                etmathA3!!.setText("")
                etmathA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathA4!!.isEnabled = false
                etmathA4!!.setText("")
                etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM1!!.isEnabled = false
                etmathM1!!.setText("")
                etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM2!!.isEnabled = false
                etmathM2!!.setText("")
                etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM3!!.isEnabled = false
                etmathM3!!.setText("")
                etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM4!!.isEnabled = false
                etmathM4!!.setText("")
                etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM5!!.isEnabled = false
                etmathM5!!.setText("")
                etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM6!!.isEnabled = false
                etmathM6!!.setText("")
                etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA1!!.text.toString()) > mathA1MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA1MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA1!!.setText("")
                }
            }
        })
        etmathA2!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Math A2 opens M6 only for a value of 0; any other value or empty text locks and
                // empties M6. Example: 0 opens M6, 1 locks it.
                if (llmath!!.visibility == View.VISIBLE && etmathA2!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 0) {
                        etmathM6!!.isEnabled = true
                        etmathM6!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM6!!.isEnabled = false
                etmathM6!!.setText("")
                etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA2!!.text.toString()) > mathA2MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA2MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA2!!.setText("")
                }
            }
        })
        etmathA3!!.addTextChangedListener(object : TextWatcher {
            // Math A3 routes by value. Below 4, A4 opens and M2 to M5 are cleared; at 4 or above,
            // M2 opens and M3 to M5 and A4 are cleared. Empty text or a disabled A3 locks all
            // five.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) < 4) {
                        etmathA4!!.isEnabled = true
                        etmathA4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathM2!!.isEnabled = false
                        etmathM2!!.setText("")
                        etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM3!!.isEnabled = false
                        etmathM3!!.setText("")
                        etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM4!!.isEnabled = false
                        etmathM4!!.setText("")
                        etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM5!!.isEnabled = false
                        etmathM5!!.setText("")
                        etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (llmath!!.visibility == View.VISIBLE && etmathA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etmathM2!!.isEnabled = true
                        etmathM2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathM3!!.isEnabled = false
                        etmathM3!!.setText("")
                        etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM4!!.isEnabled = false
                        etmathM4!!.setText("")
                        etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM5!!.isEnabled = false
                        etmathM5!!.setText("")
                        etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathA4!!.isEnabled = false
                        etmathA4!!.setText("")
                        etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etmathM2!!.isEnabled = false
                etmathM2!!.setText("")
                etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM3!!.isEnabled = false
                etmathM3!!.setText("")
                etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM4!!.isEnabled = false
                etmathM4!!.setText("")
                etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM5!!.isEnabled = false
                etmathM5!!.setText("")
                etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathA4!!.isEnabled = false
                etmathA4!!.setText("")
                etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA3!!.text.toString()) > mathA3MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA3MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA3!!.setText("")
                }
            }
        })
        etmathA4!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Math A4 opens M1 at 4 or above; any lower value, empty text or a disabled A4
                // locks and empties M1.
                if (llmath!!.visibility == View.VISIBLE && etmathA4!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etmathM1!!.isEnabled = true
                        etmathM1!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM1!!.isEnabled = false
                etmathM1!!.setText("")
                etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA4!!.text.toString()) > mathA4MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA4MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA4!!.setText("")
                }
            }
        })
        // Math M1 only checks mathM1MaxScoreMicroskill and opens nothing.
        etmathM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM1!!.text.toString()) > mathM1MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM1MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM1!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM2!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // M2, M3 and M4 form a chain: each opens the next microskill field only when its
                // own value is exactly 2. Any other value locks the next field, and its emptied
                // text in turn locks the one after. Example: M2 = 2 opens M3, and M3 = 1 then
                // keeps M4 and M5 locked.
                if (llmath!!.visibility == View.VISIBLE && etmathM2!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathM3!!.isEnabled = true
                        etmathM3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM3!!.isEnabled = false
                etmathM3!!.setText("")
                etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM2!!.text.toString()) > mathM2MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM2MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM2!!.setText("")
                }
            }
        })
        etmathM3!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathM3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathM4!!.isEnabled = true
                        etmathM4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM4!!.isEnabled = false
                etmathM4!!.setText("")
                etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM3!!.text.toString()) > mathM3MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM3MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM3!!.setText("")
                }
            }
        })
        etmathM4!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathM4!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathM5!!.isEnabled = true
                        etmathM5!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM5!!.isEnabled = false
                etmathM5!!.setText("")
                etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM4!!.text.toString()) > mathM4MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM4MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM4!!.setText("")
                }
            }
        })
        // Math M5 and M6 end the chains; they only enforce their maximums.
        etmathM5!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM5!!.text.toString()) > mathM5MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM5MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM5!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM6!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM6!!.text.toString()) > mathM6MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM6MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM6!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles inner quotes, so
     * ab'c becomes 'ab''c'. A null value goes through toString() and becomes the literal 'null'.
     */
    private fun sqlLiteral(value: Any?): String = DatabaseUtils.sqlEscapeString(value.toString())

    /**
     * Writes the popup's current state for the child whose UniqueChildRCode onSubmitClick passes
     * in as s. Every score is read through returnintValue from its EditText, so cleared or hidden
     * fields go in as whatever that helper returns for empty text. It also reads latitude and
     * longitude from the host.
     */
    fun saveData(s:String?, dialog: Dialog, tvstatus: TextView, sTime: String, eTime: String) {
        val getibasepartial = (context as GKPSessionTrackerNewEdit).getibasepartial()
        val latitude = (context as GKPSessionTrackerNewEdit).getLatitude()
        val longitude = (context as GKPSessionTrackerNewEdit).getLongitude()
        // isupdate is 1 only for an absent child (position 2) when the host's getibasepartial()
        // returns 0, and 0 in every other case; all three DataProvider calls receive it. Example:
        // absent with getibasepartial 0 gives 1; present, or getibasepartial 1, gives 0.
        val isupdate =if(spin_attendance.selectedItemPosition==2&&getibasepartial==0){
                1
           }
           else{
               0
           }
            // insert when no record exists for this child and session, otherwise update it
            if (dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode=" + sqlLiteral(global.sGlobalVillage) + " and UniqueChildRCode=" + sqlLiteral(s) + " and SchoolCode=" + sqlLiteral(global.globalschoolcodeGKP) + " and Subject=" + subjectID + " and SessionType=" + session_type + " and Session=" + sqlLiteral(session) + " and GKPLevel=" + sqlLiteral(gkp_level) + " and SchoolGKPLevel=" + sqlLiteral(global.globalsGKPLevelID)) == 0) {
                // Insert path, taken when the count of DeleteFlag=1 rows for the same key is 0,
                // including after deleteRecord marked the old row DeleteFlag=2. timeOut is the
                // current datetime for a present child and empty for an absent one.
                val timeOut=if(spin_attendance.selectedItemPosition==1){
                    validate.getdatetime()
                }
                else{
                    ""
                }
                // The first argument comes from validate.random(). validate.getdate() and
                // global.sglobalUser follow the scores, and datetimestart is the moment present
                // was picked in this popup.
                dataProvider.saveSessionAttendance(
                    validate.random(),
                    s,
                    global.globalschoolcodeGKP,
                    global.sGlobalVillage,
                    isFCTB,
                    fcname,
                    tbCode,
                    validate.dayndateConverterWithTime(AttDate),
                    gkp_level,
                    subjectID,
                    session_type,
                    session,
                    spin_attendance.selectedItemPosition,
                    validate.returnintValue(ethindiA1.text.toString()),
                    validate.returnintValue(ethindiA2.text.toString()),
                    validate.returnintValue(ethindiA3.text.toString()),
                    validate.returnintValue(ethindiA4.text.toString()),
                    validate.returnintValue(ethindiM1.text.toString()),
                    validate.returnintValue(ethindiM2.text.toString()),
                    validate.returnintValue(ethindiM3.text.toString()),
                    validate.returnintValue(ethindiM4.text.toString()),
                    validate.returnintValue(etengA1.text.toString()),
                    validate.returnintValue(etengA2.text.toString()),
                    validate.returnintValue(etengA3.text.toString()),
                    validate.returnintValue(etengA4.text.toString()),
                    validate.returnintValue(etengM1.text.toString()),
                    validate.returnintValue(etengM2.text.toString()),
                    validate.returnintValue(etengM3.text.toString()),
                    validate.returnintValue(etengM4.text.toString()),
                    validate.returnintValue(etmathA1.text.toString()),
                    validate.returnintValue(etmathA2.text.toString()),
                    validate.returnintValue(etmathA3.text.toString()),
                    validate.returnintValue(etmathA4.text.toString()),
                    validate.returnintValue(etmathA5.text.toString()),
                    validate.returnintValue(etmathA6.text.toString()),
                    validate.returnintValue(etmathM1.text.toString()),
                    validate.returnintValue(etmathM2.text.toString()),
                    validate.returnintValue(etmathM3.text.toString()),
                    validate.returnintValue(etmathM4.text.toString()),
                    validate.returnintValue(etmathM5.text.toString()),
                    validate.returnintValue(etmathM6.text.toString()),
                    validate.getdate(),
                    global.sglobalUser,
                    isupdate,
                    datetimestart,
                    timeOut,
                    global.globalsGKPLevelID
                )

            } else {
                // Because && binds tighter than ||, this reads as both times empty, or both times
                // equal to 1900-01-01 00:00:00. Example: an empty start time with a stored end
                // time matches neither pair and goes to the final else.
                if(sTime==""&&eTime==""||sTime=="1900-01-01 00:00:00"&&eTime=="1900-01-01 00:00:00"){
                    // A present child whose row has no recorded times gets them now: datetimestart
                    // as the start and the current datetime, taken at submit, as the end.
                    if(spin_attendance.selectedItemPosition==1) {
                        dataProvider.updateSessionAttendanceWithStartEndTime(
                            s,
                            isFCTB,
                            fcname,
                            tbCode,
                            validate.dayndateConverterWithTime(AttDate),
                            gkp_level,
                            subjectID,
                            session_type,
                            session,
                            spin_attendance.selectedItemPosition,
                            validate.returnintValue(ethindiA1.text.toString()),
                            validate.returnintValue(ethindiA2.text.toString()),
                            validate.returnintValue(ethindiA3.text.toString()),
                            validate.returnintValue(ethindiA4.text.toString()),
                            validate.returnintValue(ethindiM1.text.toString()),
                            validate.returnintValue(ethindiM2.text.toString()),
                            validate.returnintValue(ethindiM3.text.toString()),
                            validate.returnintValue(ethindiM4.text.toString()),
                            validate.returnintValue(etengA1.text.toString()),
                            validate.returnintValue(etengA2.text.toString()),
                            validate.returnintValue(etengA3.text.toString()),
                            validate.returnintValue(etengA4.text.toString()),
                            validate.returnintValue(etengM1.text.toString()),
                            validate.returnintValue(etengM2.text.toString()),
                            validate.returnintValue(etengM3.text.toString()),
                            validate.returnintValue(etengM4.text.toString()),
                            validate.returnintValue(etmathA1.text.toString()),
                            validate.returnintValue(etmathA2.text.toString()),
                            validate.returnintValue(etmathA3.text.toString()),
                            validate.returnintValue(etmathA4.text.toString()),
                            validate.returnintValue(etmathA5.text.toString()),
                            validate.returnintValue(etmathA6.text.toString()),
                            validate.returnintValue(etmathM1.text.toString()),
                            validate.returnintValue(etmathM2.text.toString()),
                            validate.returnintValue(etmathM3.text.toString()),
                            validate.returnintValue(etmathM4.text.toString()),
                            validate.returnintValue(etmathM5.text.toString()),
                            validate.returnintValue(etmathM6.text.toString()),
                            isupdate,
                            datetimestart,
                            validate.getdatetime(),
                            latitude,
                            longitude,
                            global.sglobalUser
                        )

                    }
                    else{
                        // An absent child on a row without times is updated without start and end
                        // times; the current datetime is passed as the last argument.
                        dataProvider.updateSessionAttendance(
                                s,
                                isFCTB,
                                fcname,
                                tbCode,
                                validate.dayndateConverterWithTime(AttDate),
                                gkp_level,
                                subjectID,
                                session_type,
                                session,
                                spin_attendance.selectedItemPosition,
                                validate.returnintValue(ethindiA1.text.toString()),
                                validate.returnintValue(ethindiA2.text.toString()),
                                validate.returnintValue(ethindiA3.text.toString()),
                                validate.returnintValue(ethindiA4.text.toString()),
                                validate.returnintValue(ethindiM1.text.toString()),
                                validate.returnintValue(ethindiM2.text.toString()),
                                validate.returnintValue(ethindiM3.text.toString()),
                                validate.returnintValue(ethindiM4.text.toString()),
                                validate.returnintValue(etengA1.text.toString()),
                                validate.returnintValue(etengA2.text.toString()),
                                validate.returnintValue(etengA3.text.toString()),
                                validate.returnintValue(etengA4.text.toString()),
                                validate.returnintValue(etengM1.text.toString()),
                                validate.returnintValue(etengM2.text.toString()),
                                validate.returnintValue(etengM3.text.toString()),
                                validate.returnintValue(etengM4.text.toString()),
                                validate.returnintValue(etmathA1.text.toString()),
                                validate.returnintValue(etmathA2.text.toString()),
                                validate.returnintValue(etmathA3.text.toString()),
                                validate.returnintValue(etmathA4.text.toString()),
                                validate.returnintValue(etmathA5.text.toString()),
                                validate.returnintValue(etmathA6.text.toString()),
                                validate.returnintValue(etmathM1.text.toString()),
                                validate.returnintValue(etmathM2.text.toString()),
                                validate.returnintValue(etmathM3.text.toString()),
                                validate.returnintValue(etmathM4.text.toString()),
                                validate.returnintValue(etmathM5.text.toString()),
                                validate.returnintValue(etmathM6.text.toString()),
                                isupdate,
                                latitude,
                                longitude,
                                global.sglobalUser,
                                validate.getdatetime()
                        )

                    }
                }
                else{
                    // Times already stored on the row are not passed again; this update sends the
                    // scores, attendance, isupdate, location, user and the current datetime.
                    dataProvider.updateSessionAttendance(
                        s,
                        isFCTB,
                        fcname,
                        tbCode,
                        validate.dayndateConverterWithTime(AttDate),
                        gkp_level,
                        subjectID,
                        session_type,
                        session,
                        spin_attendance.selectedItemPosition,
                        validate.returnintValue(ethindiA1.text.toString()),
                        validate.returnintValue(ethindiA2.text.toString()),
                        validate.returnintValue(ethindiA3.text.toString()),
                        validate.returnintValue(ethindiA4.text.toString()),
                        validate.returnintValue(ethindiM1.text.toString()),
                        validate.returnintValue(ethindiM2.text.toString()),
                        validate.returnintValue(ethindiM3.text.toString()),
                        validate.returnintValue(ethindiM4.text.toString()),
                        validate.returnintValue(etengA1.text.toString()),
                        validate.returnintValue(etengA2.text.toString()),
                        validate.returnintValue(etengA3.text.toString()),
                        validate.returnintValue(etengA4.text.toString()),
                        validate.returnintValue(etengM1.text.toString()),
                        validate.returnintValue(etengM2.text.toString()),
                        validate.returnintValue(etengM3.text.toString()),
                        validate.returnintValue(etengM4.text.toString()),
                        validate.returnintValue(etmathA1.text.toString()),
                        validate.returnintValue(etmathA2.text.toString()),
                        validate.returnintValue(etmathA3.text.toString()),
                        validate.returnintValue(etmathA4.text.toString()),
                        validate.returnintValue(etmathA5.text.toString()),
                        validate.returnintValue(etmathA6.text.toString()),
                        validate.returnintValue(etmathM1.text.toString()),
                        validate.returnintValue(etmathM2.text.toString()),
                        validate.returnintValue(etmathM3.text.toString()),
                        validate.returnintValue(etmathM4.text.toString()),
                        validate.returnintValue(etmathM5.text.toString()),
                        validate.returnintValue(etmathM6.text.toString()),
                        isupdate,
                        latitude,
                        longitude,
                        global.sglobalUser,
                        validate.getdatetime()
                    )
            }
            }


        // Only positions 1 and 2 change the row label; position 0 cannot reach saveData because
        // checkValidation rejects it.
        if (spin_attendance.selectedItemPosition == 1) {
            tvstatus.text ="उपस्थित"
        } else if(spin_attendance.selectedItemPosition == 2){
            tvstatus.text ="अनुपस्थित"
           }


        (context as GKPSessionTrackerNewEdit).showData()
        (context as GKPSessionTrackerNewEdit).setTotalRemaingChild()
        // The success alert closes this popup too when OK is tapped, after the host has reloaded
        // its data and remaining-child count.
        CustomAlertSave(
            context.resources.getString(R.string.savesuccessfullynew),
            dialog
        )
    }

    // Alerts about a missing attendance or the first visible, enabled score field
    // left empty and returns 1; returns 0 when nothing is missing.
    fun checkValidation(): Int {
        // Returns 1 at the first problem found and 0 otherwise, showing exactly one alert per
        // failed call. For an absent child (position 2) nothing is checked and the result is 0.
        var value = 0
        // Position 0 ("Select") always fails with an alert asking for attendance.
        if (spin_attendance.selectedItemPosition == 0) {
            value = 1
            validate.CustomAlertSaveIntent(
                context as Activity,
                "कृपया उपस्थिति दर्ज करें"
            )
        }
        else if (spin_attendance.selectedItemPosition == 1) {

            // A field counts as missing only when its subject container is visible, the field is
            // enabled, its text has length 0 and its row is visible. Locked or hidden fields are
            // skipped, and a single space already passes.
            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA1.isEnabled && ethindiA1.text.toString().length == 0) {
                    if (tblhindiA1.visibility == View.VISIBLE) {
                        value = 1
                        // Only the Hindi A1 message adds an extra instruction, which includes
                        // hindiA1MaxScoreAssessment from setText.
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiA1.text + " दर्ज करें . अगर बच्चा कुछ भी नहीं पढ़ पा रहा है तो ${hindiA1MaxScoreAssessment} दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA2.isEnabled && ethindiA2.text.toString().length == 0) {
                    if (tblhindiA2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया" + " " + tvhindiA2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA3.isEnabled && ethindiA3.text.toString().length == 0) {
                    if (tblhindiA3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiA3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA4.isEnabled && ethindiA4.text.toString().length == 0) {
                    if (tblhindiA4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiA4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM1.isEnabled && ethindiM1.text.toString().length == 0) {
                    if (tblhindiM1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM2.isEnabled && ethindiM2.text.toString().length == 0) {
                    if (tblhindiM2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM3.isEnabled && ethindiM3.text.toString().length == 0) {
                    if (tblhindiM3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM4.isEnabled && ethindiM4.text.toString().length == 0) {
                    if (tblhindiM4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            // Fields are checked Hindi first, then Math, then English. With empty Hindi A2 and
            // empty English A1, only the Hindi alert appears.
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA1.isEnabled && etmathA1.text.toString().length == 0) {
                    if (tblmathA1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया" + " " + tvmathA1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA2.isEnabled && etmathA2.text.toString().length == 0) {
                    if (tblmathA2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathA3.isEnabled && etmathA3.text.toString().length == 0) {
                    if (tblmathA3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA4.isEnabled && etmathA4.text.toString().length == 0) {
                    if (tblmathA4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA5.isEnabled && etmathA5.text.toString().length == 0) {
                    if (tblmathA5.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA5.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathA6.isEnabled && etmathA6.text.toString().length == 0) {
                    if (tblmathA6.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA6.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM1.isEnabled && etmathM1.text.toString().length == 0) {
                    if (tblmathM1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathM2.isEnabled && etmathM2.text.toString().length == 0) {
                    if (tblmathM2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM3.isEnabled && etmathM3.text.toString().length == 0) {
                    if (tblmathM3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathM4.isEnabled && etmathM4.text.toString().length == 0) {

                    if (tblmathM4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM5.isEnabled && etmathM5.text.toString().length == 0) {
                    if (tblmathM5.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM5.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM6.isEnabled && etmathM6.text.toString().length == 0) {
                    if (tblmathM6.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM6.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            // English is checked last, so its alerts show only after every open Hindi and Math
            // field is filled.
            if (lleng.visibility == View.VISIBLE) {
                if (etengA1.isEnabled && etengA1.text.toString().length == 0) {
                    if (tblengA1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengA2.isEnabled && etengA2.text.toString().length == 0) {
                    if (tblengA2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengA3.isEnabled && etengA3.text.toString().length == 0) {
                    if (tblengA3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengA4.isEnabled && etengA4.text.toString().length == 0) {
                    if (tblengA4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengM1.isEnabled && etengM1.text.toString().length == 0) {
                    if (tblengM1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (lleng.visibility == View.VISIBLE) {
                if (etengM2.isEnabled && etengM2.text.toString().length == 0) {
                    if (tblengM2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (lleng.visibility == View.VISIBLE) {
                if (etengM3.isEnabled && etengM3.text.toString().length == 0) {
                    if (tblengM3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengM4.isEnabled && etengM4.text.toString().length == 0) {
                    if (tblengM4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
        }

        // Reached with 0 for absent, or for present with no empty open field; position 0 already
        // set value to 1 above.
        return value
    }

    /**
     * Replaces the rows shown by the list with allChild and redraws it through
     * notifyDataSetChanged.
     */
    fun setDataChild(allChild: ArrayList<HashMap<String, String>>) {

        // tblData is the caller's list, not a copy, so clearing and refilling it also changes
        // that list.
        val rows = ArrayList(allChild)
        // rows was copied before this clear because allChild can be tblData itself, as in
        // setDataChild(tblData). Clearing first would empty allChild as well, and addAll would
        // then add nothing.
        if (tblData.isNotEmpty()) {
            tblData.clear()
        }
        tblData.addAll(rows)
        notifyDataSetChanged()
    }

    // Asks for confirmation, marks the record as deleted and refreshes the owning screen.
    fun deleteRecord(pos: Int, mainDialog: Dialog) {
        // Confirmation dialog for deleting the row loaded into tblDataA by the open popup; unlike
        // the popup, it closes on an outside touch.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading: TextView = dialog.findViewById(R.id.tvheading)
        val btn_submit: Button = dialog.findViewById(R.id.btn_submit)
        val btn_close: Button = dialog.findViewById(R.id.btn_close)
        tvheading.text = context.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener {
            dialog.dismiss()
        }

        // The row is marked DeleteFlag=2 and Is_Edited=0 rather than removed. Every lookup in this
        // adapter filters on DeleteFlag=1, so the child then shows the heading status, and the
        // next save inserts a fresh row.
        btn_submit.setOnClickListener {
            var deleteChild = "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 " +
                    "where UniqueCode='" + tblDataA[0]["UniqueCode"] + "'"
            dataProvider!!.executeSql(deleteChild)
            (context as GKPSessionTrackerNewEdit).showData()
            (context as GKPSessionTrackerNewEdit).setTotalRemaingChild()
            (context as GKPSessionTrackerNewEdit).fillGrid(sDate)
            // Both the confirmation and the attendance popup close only after the host has
            // refreshed its data, count and grid.
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; rows are reached through
     * tblData by index instead.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0L
    }
    private lateinit var gkpSession: GKPSessionUpdate   // MERGE: ctor property of GKPSessionTracker_AdapterEdit.4.kt
     lateinit var gkpSessions: ArrayList<GKPSessionEntity>   // MERGE: ctor property of GKPSessionTracker_AdapterEdit.6.kt
    /**
     * Starts as the primary constructor's date, which is empty when the secondary constructor is
     * used. deleteRecord passes it to the host's fillGrid.
     */
    private var sDate: String = date   // MERGE: ctor property of GKPSessionTracker_AdapterEdit.9.kt
    private lateinit var mainDialog: Dialog   // MERGE: ctor property of GKPSessionTracker_AdapterEdit.9.kt
}
