/*
 * Runs one plan-entry form for round 4. onCreate binds the rows and inputs, sets up the listeners
 * and fills the lookup, village, Team Balika and BO spinners, then calls showData to load any
 * tblPlanActivity row that matches Global's uniquePlanCode. Choosing an activity type and then an
 * activity shows or hides groups of TableRows through the hidegone helpers. validation tests only
 * fields whose row is VISIBLE, so row visibility is the state that ties the selection listeners to
 * the checks. Count limits shrink when halffull marks a half day, and the check helpers add counts
 * already saved for the same date by other live plans. saveData writes one ContentValues row,
 * inserting or updating by UniquePlanCode, and CustomAlertSave then closes the form or reopens it
 * blank.
 */
package com.zenmevia.educategirl.planner.round4

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import java.util.ArrayList
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.google.gson.Gson
import com.zenmevia.educategirl.planner.SchoolGridAdapter

/**
 * Round-4 plan form, the same form as rounds 1 to 3, stored in tblPlanActivity with Round 4. The
 * date comes from WeekDate and an existing plan from Global uniquePlanCode.
 */
class PlanRound4Activity : Activity() {
    /**
     * Shows the chosen school names joined by commas, or the selectscl placeholder. school() turns
     * this text back into codes, and validation compares it with the placeholder, so the label
     * itself is the only record of the current school choice.
     */
    lateinit var tvschool: TextView
    /**
     * Caption over the half/full radio group. It reads "Leave Period" for activity type 1 and is
     * rebuilt from the selected spinner text in the other cases.
     */
    lateinit var tvname: TextView
    /**
     * Holds the plan date as displayed. Each date query passes it through
     * dayndateConverterWithTime before matching PlanDate, and the holiday checks compare it
     * directly with the RequiresQualifier value of the chosen holiday.
     */
    lateinit var tvdate: TextView
    private lateinit var dataProvider: DataProvider

    lateinit var validate: ValidateNew
    private lateinit var adapter: ArrayAdapter<String>

    /**
     * Its last location is requested in onCreate, and saveData reads latitude and longitude from
     * it into the saved row.
     */
    internal lateinit var locationGPS: LocationGPS
    lateinit var global:Global

    /**
     * weekno and month come from shared preferences in onCreate and are saved unchanged into the
     * WeekNo and Month columns.
     */
    var weekno: Int = 0
    /**
     * staffID is the OutcomeID picked in spintraining and substaffID is the sOutcomeID picked in
     * subspintraining. substaffID is saved as SpecificOutcome.
     */
    var staffID: Int = 0
    var substaffID: Int =0


    /**
     * SchoolCode of the loaded row, which may be several codes joined by commas. hidegoneschool
     * hands it to returnsclname whenever the school row is shown again. For a new plan it stays
     * "", so the placeholder is shown.
     */
    var schoolCode = ""
    var month = 0
    /**
     * LookupCode of the W1 spinner as text, "0" at the placeholder. The listener's branches and
     * saveData's full-day rule both compare it as a string.
     */
    var activitytypeID = ""
    var clustercode = ""
    /**
     * LookupCode of the W2 spinner as text. hidegoneActivity resets it to "" and the placeholder
     * gives "0". school, fillSchool, returnsclname and hidegoneHalfFull all branch on it.
     */
    var activityID = ""
    /**
     * Alert text that validation shows when the half/full choice is missing. Whichever spinner
     * listener fired last sets it, so the text follows the most recent type or activity choice.
     */
    var custommsg: String = ""
    /**
     * RequiresQualifier value of the chosen HOL lookup row. validation requires it to equal
     * tvdate's text while the holiday row is visible.
     */
    var holidayDate = ""
    /**
     * SupportBy of the loaded row, for example "1,2". hidegonesupport ticks chkTB when it contains
     * "1" and chkBO when it contains "2".
     */
    var supportby = ""
    /**
     * VillageCode of the chosen village, or "" at the placeholder. When it is empty, fillTB and
     * returnTBID list every Team Balika in the cluster.
     */
    var vlgcode = ""
    /**
     * The displayed UserName of the chosen BO row, saved as BOCode. returnBOpos matches it back to
     * a position.
     */
    var boCode = ""
    lateinit var tblspinschool: TableRow
    lateinit var tblschool: TableRow
    lateinit var spinvlg: Spinner
    lateinit var tblspinvlg: TableRow
    lateinit var tblvlg: TableRow
    lateinit var spinBO: Spinner
    lateinit var spinTB: Spinner
    lateinit var tblspinbo: TableRow
    lateinit var tblspintb: TableRow
    lateinit var chkBO: CheckBox
    lateinit var chkTB: CheckBox
    lateinit var tblbo: TableRow
    lateinit var tbltb: TableRow
    lateinit var tblchksupport: TableRow
    lateinit var tblsupport: TableRow
    lateinit var spinHoliday: Spinner
    lateinit var tblspinholiday: TableRow
    lateinit var tblholiday: TableRow
    lateinit var tblspinHalfFull: TableRow
    lateinit var tblHalfFull: TableRow
    lateinit var radiofull: RadioButton
    lateinit var radiofirst: RadioButton
    lateinit var radiosecond: RadioButton
    lateinit var rgHalffull: RadioGroup

    lateinit var spinactivity: Spinner
    lateinit var tblspinactivity: TableRow
    lateinit var tblactivity: TableRow
    lateinit var spinactivitytype: Spinner
    lateinit var etenrollment: EditText
    lateinit var tbletenrollment: TableRow
    lateinit var tblenrollment: TableRow
    lateinit var idbtnremove: ImageView
    lateinit var etretention: EditText
    lateinit var tbletretention: TableRow
    lateinit var tblretention: TableRow
    lateinit var etgkp: EditText
    lateinit var tbletgkp: TableRow
    lateinit var tblgkp: TableRow
    lateinit var etlse: EditText
    lateinit var tbletlse: TableRow
    lateinit var tbllse: TableRow
    lateinit var etoosg: EditText
    lateinit var tbletoosc: TableRow
    lateinit var tbloosc: TableRow
    lateinit var etsmc: EditText
    lateinit var tbletsmc: TableRow
    lateinit var tblsmc: TableRow
    lateinit var etMeet: EditText
    lateinit var tbletMeet: TableRow
    lateinit var tblMeet: TableRow
    lateinit var etTraining: EditText
    lateinit var tbltraining: TableRow
    lateinit var etOthers: EditText
    lateinit var tbletOthers: TableRow
    lateinit var tblOthers: TableRow
    lateinit var ettravel: EditText
    lateinit var tblettravel: TableRow
    lateinit var tbltravel: TableRow
    lateinit var etremarks: EditText
    lateinit var spinleavetype: Spinner
    lateinit var spintraining: Spinner
    lateinit var subspintraining: Spinner
    lateinit var tblsubspintraining: TableRow
    lateinit var tblsubtraining: TableRow
    lateinit var tblspintraining: TableRow
    lateinit var tbltrainingnew: TableRow
    lateinit var tblettrainingnew: TableRow
    lateinit var tblspinleavetype: TableRow
    lateinit var tblleavetype: TableRow
    lateinit var btn_close: Button
    lateinit var btn_save: Button
    var gridSclPopup: GridView? = null


    /**
     * 0 for a new plan and 1 once showData finds the saved row. It decides whether the W2 list is
     * restricted to codes 1 to 11 and whether fillVillage reads the preference list or
     * mst5Village.
     */
    var iShow = 0

    /**
     * Spinner positions worked out by showData. hidegonesupport applies each one once and then
     * resets it to 0, so a later reshow does not undo the user's own choice.
     */
    var tbpos = 0
    var bopos = 0

    /**
     * IsHalfDay of the loaded row, where 1 is full, 2 is first half and 3 is second half.
     * hidegoneHalfFull re-ticks the matching radio each time the row is shown. It stays 0 for a
     * new plan.
     */
    var halffullpos = 0

    /**
     * halffull is the current radio choice, set by the radio group listener. staffsub holds the
     * loaded SpecificOutcome, and fillsubStaff reselects it when staffID equals staff.
     */
    var halffull = 0
    var staff = 0
    var staffsub = 0

    /**
     * Views are bound first, listeners second and spinner data third. showData runs last so that
     * the saved values overwrite the defaults and fire the listeners that reveal the matching
     * rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and setFeatureInt
        // after it, for R.layout.title to become the title bar.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityplannew)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
        // The last location is asked for at creation, so saveData can read latitude and longitude
        // from locationGPS later.
        locationGPS!!.getLastLocation()

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        val tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tvdate = findViewById<View>(R.id.tvdate) as TextView
        tvname = findViewById<View>(R.id.tvname) as TextView
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        spinvlg = findViewById<View>(R.id.spinvlg) as Spinner
        tblvlg = findViewById<View>(R.id.tblvlg) as TableRow
        tblspinvlg = findViewById<View>(R.id.tblspinvlg) as TableRow
        spinactivitytype = findViewById<View>(R.id.spinactivitytype) as Spinner
        spinactivity = findViewById<View>(R.id.spinactivity) as Spinner
        tblHalfFull = findViewById<View>(R.id.tblHalfFull) as TableRow
        tblspinHalfFull = findViewById<View>(R.id.tblspinHalfFull) as TableRow

        tbltravel = findViewById<View>(R.id.tbltravel) as TableRow
        tblettravel = findViewById<View>(R.id.tblettravel) as TableRow
        ettravel = findViewById(R.id.ettravel) as EditText

        tblMeet = findViewById<View>(R.id.tblMeet) as TableRow
        tblOthers = findViewById(R.id.tblOthers) as TableRow
        tbletMeet = findViewById<View>(R.id.tbletMeet) as TableRow
        tbletOthers = findViewById<View>(R.id.tbletOthers) as TableRow
        etMeet = findViewById(R.id.etMeet) as EditText
        etOthers = findViewById(R.id.etOthers) as EditText
        tblholiday = findViewById(R.id.tblholiday) as TableRow
        tblspinholiday = findViewById(R.id.tblspinholiday) as TableRow
        spinHoliday = findViewById(R.id.spinHoliday) as Spinner

        tbltraining = findViewById(R.id.tbltraining) as TableRow
        tblspintraining = findViewById(R.id.tblspintraining) as TableRow
        spintraining = findViewById(R.id.spintraining) as Spinner

         tblsubtraining = findViewById(R.id.tblsubtraining) as TableRow
        tblsubspintraining = findViewById(R.id.tblsubspintraining) as TableRow
        subspintraining = findViewById(R.id.subspintraining) as Spinner

        tblsupport = findViewById(R.id.tblsupport) as TableRow
        tblchksupport = findViewById(R.id.tblchksupport) as TableRow
        chkTB = findViewById(R.id.chkTB) as CheckBox
        chkBO = findViewById(R.id.chkBO) as CheckBox
        tbltb = findViewById(R.id.tbltb) as TableRow
        tblspintb = findViewById(R.id.tblspintb) as TableRow
        spinTB= findViewById(R.id.spinTB) as Spinner
        tblbo = findViewById(R.id.tblbo) as TableRow
        spinBO= findViewById(R.id.spinBO) as Spinner
        tblspinbo = findViewById(R.id.tblspinbo) as TableRow

        tblactivity = findViewById<View>(R.id.tblactivity) as TableRow
        tblspinactivity = findViewById<View>(R.id.tblspinactivity) as TableRow
        tbloosc = findViewById<View>(R.id.tbloosc) as TableRow
        etoosg = findViewById<View>(R.id.etoosg) as EditText
        tbletoosc = findViewById<View>(R.id.tbletoosc) as TableRow
        tblretention = findViewById<View>(R.id.tblretention) as TableRow
        tblenrollment = findViewById<View>(R.id.tblenrollment) as TableRow
        tbletenrollment = findViewById<View>(R.id.tbletenrollment) as TableRow
        tbletretention = findViewById<View>(R.id.tbletretention) as TableRow
        tblschool = findViewById<View>(R.id.tblschool) as TableRow
        tblspinschool = findViewById<View>(R.id.tblspinschool) as TableRow

        tblgkp = findViewById<View>(R.id.tblgkp) as TableRow
        tbletgkp = findViewById<View>(R.id.tbletgkp) as TableRow
        etgkp = findViewById<View>(R.id.etgkp) as EditText
        etretention = findViewById<View>(R.id.etretention) as EditText
        etremarks = findViewById<View>(R.id.etremarks) as EditText
        etenrollment = findViewById<View>(R.id.etenrollment) as EditText

        tblsmc = findViewById<View>(R.id.tblsmc) as TableRow
        tbletsmc = findViewById<View>(R.id.tbletsmc) as TableRow
        etsmc = findViewById<View>(R.id.etsmc) as EditText

        tbllse = findViewById<View>(R.id.tbllse) as TableRow
        tbletlse = findViewById<View>(R.id.tbletlse) as TableRow
        etlse = findViewById<View>(R.id.etlse) as EditText
        tvschool = findViewById<View>(R.id.tvschool) as TextView

        idbtnremove = findViewById(R.id.idbtnremove) as ImageView
        rgHalffull = findViewById(R.id.rgHalffull) as RadioGroup
        radiofull = findViewById(R.id.radiofull) as RadioButton
        radiofirst = findViewById(R.id.radiofirst) as RadioButton
        radiosecond = findViewById(R.id.radiosecond) as RadioButton
        tblleavetype = findViewById(R.id.tblleavetype) as TableRow
        tblspinleavetype = findViewById(R.id.tblspinleavetype) as TableRow
        spinleavetype = findViewById(R.id.spinleavetype) as Spinner

        tbltrainingnew = findViewById(R.id.tbltrainingnew) as TableRow
        tblettrainingnew = findViewById(R.id.tblettrainingnew) as TableRow
        etTraining = findViewById(R.id.etTraining) as EditText


        // month and weekno are read once here and go into every row this screen saves, whether it
        // inserts or updates.
        month=validate!!.RetriveSharepreferenceInt(Constant.monthnumber)
        weekno=validate!!.RetriveSharepreferenceInt(Constant.weekno)
        // The date shown for a new plan comes from the WeekDate preference through
        // dayndateConverter. showData replaces it with the saved PlanDate when a plan is loaded.
        tvdate!!.text=validate!!.dayndateConverter(validate!!.RetriveSharepreferenceString(Constant.WeekDate))
        tVTitleBarName.text=getString(R.string.addplan)
        // The Villagecode column of mstuser is used as the cluster code in every ClusterCode
        // filter below, including the village list and the cluster-wide Team Balika list.
        clustercode = dataProvider!!.getRecord("Select Villagecode from mstuser")

        // deleteRecord asks for confirmation first. Only the dialog's delete button changes the
        // stored row.
        idbtnremove?.setOnClickListener{
           deleteRecord()
        }

        // The school picker needs a village and an activity, because fillSchool filters schools by
        // vlgcode and by activityID.
        tvschool!!.setOnClickListener(View.OnClickListener {
            if (spinvlg!!.selectedItemPosition == 0) {

                validate!!.CustomAlertSpinner(this@PlanRound4Activity, spinvlg!!, getString(R.string.selectvillagefirst))
            }else if (spinactivity!!.selectedItemPosition == 0) {

                validate!!.CustomAlertSpinner(this@PlanRound4Activity, spinactivity!!, getString(R.string.selectactfirst))
            }
          else {
                // With the placeholder showing, the picker opens with "". Otherwise the current
                // names are converted back to codes, so SchoolGridAdapter receives the codes
                // already chosen.
                customSchool(if (tvschool!!.text.toString() == (resources.getString(R.string.selectscl))) "" else school())
        }

        })

        // finish comes first, and the superclass back handler is called explicitly because this
        // class's own onBackPressed does nothing.
        btn_close!!.setOnClickListener {
            finish()
            super@PlanRound4Activity.onBackPressed()
        }

        // saveData runs only when validation returns 0. It runs before the dialog, so the dialog's
        // sum of IsHours for the date already includes the row just written.
        btn_save!!.setOnClickListener(){
            when {
                 validation() == 0-> {
                    saveData()

                     CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
                }
            }
        }
        spinactivitytype?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Maps the selected position back to the W1 LookupCode. At the placeholder this
                // gives "0", which skips the clash check below and reaches the final branch that
                // hides everything.
                activitytypeID = returnSpinID(spinactivitytype!!, "W1").toString()
                // Sets the half/full prompt. Type 1 asks for a leave period, and any other type
                // names the chosen label in its message.
                if(activitytypeID == "1") {
                    custommsg = "कृपया Leave Period चुनें।"
                    tvname!!.text = "Leave Period"
                }else{
                    custommsg = "कृपया ${spinactivitytype!!.selectedItem.toString().trim()} का प्रकार चुनें।"
                    tvname!!.text = "${spinactivitytype!!.selectedItem.toString().trim()} प्रकार"
                }
                // Any real type is refused when another live plan on this date has ActivityID 2.
                // Resetting to position 0 triggers this listener again with "0", which hides all
                // rows.
                if(activitytypeID!="0" && checkOther() == 1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.other_other))
                    spinactivitytype!!.setSelection(0)
                }else if(activitytypeID == "1"){
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(1)
                    hidegoneLeaveType(1)
                    hidegoneTravel(0)
                    hidegoneMeet(0)
                    hidegoneOther(0)
                    hidegonesupport(0)
                    hidegoneActivity(0)
                    hidegoneoosc(0)
                    hidegoneretention(0)
                    hidegoneenrolment(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                    hidegoneschool(0)
                } else if(activitytypeID == "2"){
                    if(checkOtherType() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.other_holiday))
                        spinactivitytype!!.setSelection(0)
                    }else {
                        hidegoneholiday(1)
                        hidegoneTraining(0)
                        hidegoneHalfFull(0)
                        hidegoneLeaveType(0)
                        hidegoneTravel(0)
                        hidegoneMeet(0)
                        hidegoneOther(0)
                        hidegonesupport(0)
                        hidegoneActivity(0)
                        hidegoneoosc(0)
                        hidegoneretention(0)
                        hidegoneenrolment(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)
                        hidegoneschool(0)
                    }
                }else if(activitytypeID == "3"){
                    if(checkOtherType() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.other_training))
                        spinactivitytype!!.setSelection(0)
                    }else {
                        hidegoneTraining(1)
                        hidegoneholiday(0)
                        hidegoneHalfFull(0)
                        hidegoneLeaveType(0)
                        hidegoneTravel(0)
                        hidegoneMeet(0)
                        hidegoneOther(0)
                        hidegonesupport(0)
                        hidegoneActivity(0)
                        hidegoneoosc(0)
                        hidegoneretention(0)
                        hidegoneenrolment(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)
                        hidegoneschool(0)
                    }
                } else if (activitytypeID == "4") {
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(1)
                    hidegoneLeaveType(0)
                    hidegoneTravel(1)
                    hidegoneMeet(0)
                    hidegoneOther(0)

                    hidegonesupport(0)
                    hidegoneActivity(0)
                    hidegoneoosc(0)
                    hidegoneretention(0)
                    hidegoneenrolment(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                    hidegoneschool(0)
                }else if (activitytypeID == "5") {
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(1)
                    hidegoneLeaveType(0)
                    hidegoneTravel(0)
                    hidegoneActivity(0)
                    hidegoneMeet(1)
                    hidegoneOther(0)
                    fillTB()
                    hidegonesupport(1)
                    hidegoneoosc(0)
                    hidegoneretention(0)
                    hidegoneenrolment(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                    hidegoneschool(0)
                }else if (activitytypeID == "6") {
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(0)
                    hidegoneLeaveType(0)
                    hidegoneTravel(0)
                    hidegoneMeet(0)
                    hidegoneOther(0)
                    hidegonesupport(0)
                    hidegoneActivity(1)
                }else if (activitytypeID == "7") {
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(1)
                    hidegoneLeaveType(0)
                    hidegoneTravel(0)
                    hidegoneActivity(0)
                    hidegoneMeet(0)
                    hidegoneOther(1)
                    fillTB()
                    hidegonesupport(1)
                    hidegoneoosc(0)
                    hidegoneretention(0)
                    hidegoneenrolment(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                    hidegoneschool(0)
                }else {
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(0)
                    hidegoneLeaveType(0)
                    hidegoneTravel(0)
                    hidegoneMeet(0)
                    hidegoneOther(0)
                    hidegonesupport(0)
                    hidegoneActivity(0)
                    hidegoneoosc(0)
                    hidegoneretention(0)
                    hidegoneenrolment(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                    hidegoneschool(0)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spinactivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {

                // The school list depends on the village and on the activity filter, so any change
                // of activity drops the current school choice.
                tvschool.text = resources.getString(R.string.selectscl)
                // A real activity needs a village first. Resetting to 0 triggers this listener
                // again, and with p2 at 0 it falls into the else path and hides the activity rows.
                if (p2 > 0 && spinvlg!!.selectedItemPosition ==0) {
                    validate!!.CustomAlertSpinner(this@PlanRound4Activity, spinvlg!!, getString(R.string.selectvillagefirst))
                    spinactivity!!.setSelection(0)
                }else {
                    activityID = returnSpinID(spinactivity!!, "W2").toString()
                    custommsg = resources.getString(R.string.selectacttime)
                    tvname!!.text=getString(R.string.acttime)
                    // Activity 3 can be planned more than once. Any other activity already planned
                    // by another live plan for the same village and date is refused, and return
                    // leaves the rows until the reset selection fires again.
                    if (activityID!="3") {
                        val checkexist = checkalreadydone(activityID)
                        if (checkexist == 1) {
                            validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आपने पहले ही इस तिथि में ${spinactivity!!.selectedItem} प्लान कर लिया है।")
                            spinactivity!!.setSelection(0)
                            return
                        }
                    }
                    // A plan with ActivityID 2 on this date blocks every other activity, the same
                    // rule the type listener applies.
                    if (activityID != "0" && checkOther() == 1) {
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, this@PlanRound4Activity.getString(R.string.other_other))
                        spinactivity!!.setSelection(0)
                    } else if (activityID == "1") {
                        hidegoneHalfFull(1)
                        hidegoneoosc(1)
                        hidegoneretention(0)
                        hidegonesupport(1)
                        hidegoneenrolment(0)
                        hidegoneschool(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)
                    } else if (activityID == "2") {
                        if (checkOtherGSS() == 1) {
                            validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, this@PlanRound4Activity.getString(R.string.other_gss))
                            spinactivity!!.setSelection(0)
                        } else {
                            hidegoneoosc(0)
                            hidegonesupport(1)
                            hidegoneretention(0)
                            hidegoneHalfFull(0)
                            hidegoneenrolment(0)
                            hidegoneschool(0)
                            hidegonesmc(0)
                            hidegonegkp(0)
                            hidegonelse(0)
                        }
                    } else if (activityID == "3") {
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneretention(0)
                        hidegoneenrolment(0)
                        hidegoneschool(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)

                    } else if (activityID == "4") {
                        hidegoneretention(1)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneenrolment(0)
                        hidegoneschool(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)
                    } else if (activityID == "5") {
                        hidegoneretention(0)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneenrolment(1)
                        hidegoneschool(1)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)
                    } else if (activityID == "6") {
                        hidegoneretention(0)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneenrolment(0)
                        hidegoneschool(1)
                        hidegonesmc(1)
                        hidegonegkp(0)
                        hidegonelse(0)
                    } else if (activityID == "7") {
                        hidegoneretention(0)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneenrolment(0)
                        hidegoneschool(1)
                        hidegonesmc(0)
                        hidegonegkp(1)
                        hidegonelse(0)
                    } else if (activityID == "8") {
                        hidegoneretention(0)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneenrolment(0)
                        hidegoneschool(1)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(1)
                    } else if (activityID == "9" || activityID == "10" || activityID == "11") {
                        hidegoneretention(0)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                        hidegonesupport(1)
                        hidegoneenrolment(0)
                        hidegoneschool(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)

                    } else {
                        hidegoneoosc(0)
                        hidegoneHalfFull(0)
                        hidegonesupport(0)
                        hidegoneretention(0)
                        hidegoneenrolment(0)
                        hidegoneschool(0)
                        hidegonesmc(0)
                        hidegonegkp(0)
                        hidegonelse(0)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spinHoliday?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // The chosen holiday's date must match the plan date. If the holiday's
                // RequiresQualifier differs from tvdate's text, the spinner is reset and
                // holidayDate keeps the rejected value until the next choice.
                if (p2 > 0) {
                    holidayDate = returnSpinDate(spinHoliday!!, "HOL")
                    if (tvdate!!.text.toString().length > 0 && holidayDate != tvdate!!.text.toString()) {
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, this@PlanRound4Activity.getString(R.string.wrongholiday))
                        spinHoliday!!.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        // halffull: 1 = full day, 2 = first half, 3 = second half, 0 = none
        rgHalffull!!.setOnCheckedChangeListener { radioGroup, i ->
            when {
                // Full day clashes with an existing first-half or second-half plan on the date.
                // clearCheck fires this listener again with no radio checked, which sets halffull
                // back to 0.
                radiofull!!.isChecked -> {
                    halffull = 1
                    if(checkFirstHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.firsthalf))
                        rgHalffull!!.clearCheck()
                    }else if(checkSecondHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.secondhalf))
                        rgHalffull!!.clearCheck()
                    }
                }
                // A first-half choice is refused only when another live plan on the date already
                // has IsHalfDay 2.
                radiofirst!!.isChecked -> {
                    halffull = 2
                    if(checkFirstHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.firsthalf))
                        rgHalffull!!.clearCheck()
                    }
                }
                // A second-half choice is refused only when another live plan on the date already
                // has IsHalfDay 3.
                radiosecond!!.isChecked -> {
                    halffull = 3
                    if(checkSecondHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound4Activity,this@PlanRound4Activity.getString(R.string.secondhalf))
                        rgHalffull!!.clearCheck()
                    }
                }
                else -> halffull = 0
            }
        }


        // Unticking hides the Team Balika rows and resets the spinner to 0, so returnTBID yields
        // "" and validation skips the hidden row.
        chkTB!!.setOnCheckedChangeListener() { _, isChecked ->

            if (isChecked) {
                tbltb!!.visibility = View.VISIBLE
                tblspintb!!.visibility = View.VISIBLE

            }
            else {
                tbltb!!.visibility = View.GONE
                tblspintb!!.visibility = View.GONE
                spinTB!!.setSelection(0)


            }
        }

        // Unticking resets spinBO to 0, and spinBO's listener then clears boCode.
        chkBO!!.setOnCheckedChangeListener() { _, isChecked ->

            if (isChecked) {
                tblbo!!.visibility = View.VISIBLE
                tblspinbo!!.visibility = View.VISIBLE

            }
            else {
                tblbo!!.visibility = View.GONE
                tblspinbo!!.visibility = View.GONE
                spinBO!!.setSelection(0)


            }
        }

        spinBO.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // The stored BO code is the visible list text. Position 0 is the placeholder and
                // gives "".
                if (position > 0) {

                    boCode = spinBO!!.selectedItem.toString()
                }else
                    boCode=""

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        etoosg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                // The live cap is 15 for a half day and 25 otherwise. For example, typing 16 while
                // halffull is 2 alerts and clears the field. The check runs only while the row is
                // visible, so showData filling hidden rows is left untouched.
                val catcnt = if( halffull==2 || halffull==3) 15 else 25
                if(validate!!.returnintValue(etoosg!!.text.toString()) > catcnt && tbloosc.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आप $catcnt से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                    etoosg.setText("")
                }


            }
        })

        etretention.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                // The retention cap is 20 for a half day and 36 otherwise. validation applies the
                // same caps again on save, because halffull may change after the number is typed.
                val catcnt = if( halffull==2 || halffull==3) 20 else 36
                if(validate!!.returnintValue(etretention!!.text.toString()) > catcnt && tblretention.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आप $catcnt से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                    etretention.setText("")
                }

            }
        })
        etenrollment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                // The enrolment cap is 8 for a half day and 15 otherwise, and it applies only
                // while the enrolment row is visible.
                val catcnt = if( halffull==2 || halffull==3) 8 else 15

                if(validate!!.returnintValue(etenrollment!!.text.toString()) > catcnt && tblenrollment.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आप $catcnt से अधिक नामांकन दर्ज नही कर सकते हैं")
                    etenrollment.setText("")
                }


            }
        })
        etsmc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                // The SMC cap is 1 for a half day and 2 otherwise, so entering 2 on a first-half
                // plan alerts and clears the field.
                val catcnt = if( halffull==2 || halffull==3) 1 else 2
                if(validate!!.returnintValue(etsmc!!.text.toString()) > catcnt && tblsmc.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आप $catcnt से अधिक SMC दर्ज नही कर सकते हैं")
                    etsmc.setText("")
                }


            }
        })
        etlse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                // The LSE session cap is 1 for a half day and 2 otherwise.
                val catcnt = if( halffull==2 || halffull==3) 1 else 2
                if(validate!!.returnintValue(etlse!!.text.toString()) > catcnt && tbllse.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आप $catcnt से अधिक सेशन दर्ज नही कर सकते हैं")
                    etlse.setText("")
                }

            }
        })
        etgkp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                // The GKP session cap is 1 for a half day and 2 otherwise.
                val catcnt = if( halffull==2 || halffull==3) 1 else 2
                if(validate!!.returnintValue(etgkp!!.text.toString()) > catcnt  && tblgkp.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound4Activity, "आप $catcnt से अधिक सेशन दर्ज नही कर सकते हैं")
                    etgkp.setText("")
                }
            }
        })

        // The lists are filled after the listeners are attached, so the selection events that
        // follow an adapter change reach them. fillTB runs here with vlgcode still empty, giving
        // the cluster-wide list.
        fillSpinner("W1",spinactivitytype!!)
        fillSpinner("W2",spinactivity!!)
        fillSpinner("HOL",spinHoliday!!)
        fillSpinner("LET",spinleavetype!!)
        fillVillage()
        fillTB()
        fillBO()


        // Loads an existing plan last, so that its values and its refilled lists replace the
        // defaults set above.
        showData()
    }


    /**
     * Builds the spinner items with "Select" at index 0 and each row's Description at its row
     * index plus one. returnSpinID and returnSpinPos re-run the same query and shift by one to
     * match. If getDynamicVal returns null, the spinner keeps its earlier adapter.
     */
    fun fillSpinner(flag: String, combospinner: Spinner) {
        var lstactivity: ArrayList<HashMap<String, String>>? = ArrayList()
        var stractivity:String
        // With iShow 0, the W2 list shows codes 1 to 11, so round 4 can also plan the school,
        // SMC, GKP and LSE activities its approval checks ask for. returnSpinID
        // repeats this condition to keep the indexes in step.
        if (iShow==0 && flag=="W2"){
            stractivity="Select * from mstLookup where LookupFlag='" + flag + "' and LookupCode in (1,2,3,4,5,6,7,8,9,10,11) order by LookupCode"
        }
        else{
            stractivity = "Select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"
        }
        lstactivity = dataProvider!!.getDynamicVal(stractivity)
        if (lstactivity != null) {
            var strddata = arrayOfNulls<String>(lstactivity.size + 1)
            strddata[0] = "Select"
            for (row in lstactivity.indices) {
                var item = lstactivity[row]
                strddata[row + 1] = item["Description"]
            }
            adapter = ArrayAdapter<String>(this, R.layout.customspinnerlatest, strddata as Array<out String?>)
            combospinner.adapter = adapter
        }
    }

    /**
     * Re-queries the list in the same order as fillSpinner and reads LookupCode at position minus
     * one. For example, position 3 reads row 2. Position 0, or a failed lookup caught below,
     * returns 0.
     */
    fun returnSpinID(spin: Spinner?, flag: String): Int {
        var stractivity = ""
        var lstactivity = ArrayList<HashMap<String, String>>()
        if (iShow==0 && flag=="W2"){
            stractivity = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (1,2,3,4,5,6,7,8,9,10,11) " + " order by LookupCode"
        }
        else {
            stractivity =
                "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        }
        lstactivity = dataProvider!!.getDynamicVal(stractivity)
        var pos = 0
        pos = spin!!.selectedItemPosition
        var id = 0
        if (pos > 0) {
            try {
                var item = lstactivity[pos - 1]
                id = validate!!.returnintValue(item["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }

    /**
     * Returns the RequiresQualifier text of the selected HOL row, which the holiday checks compare
     * with the plan date. Position 0 or any failure gives "".
     */
    fun returnSpinDate(spin: Spinner?, flag: String): String {
        var strholiday = "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        var lstholiday: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(strholiday)
        var pos = 0
        pos = spin!!.selectedItemPosition
        var date = ""
        if (pos > 0) {
            try {
                var item = lstholiday[pos - 1]
                date = item["RequiresQualifier"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return date
    }

    /**
     * Counts live plans (DeleteFlag 1) on the plan date whose type is neither 2 nor 3. The current
     * plan is excluded by its UniquePlanCode, so editing a plan never clashes with itself. Returns
     * 1 when the count is above zero.
     */
    fun checkOtherType(): Int {
        var result = 0
        var strcheck = "Select count(*) from tblPlanActivity where DeleteFlag=1 and " + "PlanDate='" + validate!!.dayndateConverterWithTime(tvdate.text.toString()) + "' and " +
                "ActivityTypeID not in (2,3) and UniquePlanCode not in ('"+global.uniquePlanCode+"')"
        var fetchcheck = dataProvider!!.getRecord(strcheck)
        if (validate!!.returnintValue(fetchcheck) > 0) {
            result = 1
        }
        return result
    }

    /**
     * Returns 1 when another live plan on the date has ActivityID 2. That single activity is
     * exclusive for the whole day.
     */
    fun checkOther(): Int {
        var result = 0
        var strcheck = "Select count(*) from tblPlanActivity where DeleteFlag=1 and " + "PlanDate='" + validate!!.dayndateConverterWithTime(tvdate.text.toString()) + "' and " +
                "ActivityID in (2) and UniquePlanCode not in ('"+global.uniquePlanCode+"')"
        var fetchcheck = dataProvider!!.getRecord(strcheck)
        if (validate!!.returnintValue(fetchcheck) > 0) {
            result = 1
        }
        return result
    }

    /**
     * The reverse of checkOther: returns 1 when another live plan on the date has any ActivityID
     * other than 2, so activity 2 cannot join a day that is already planned.
     */
    fun checkOtherGSS(): Int {
        var result = 0
        var strcheck = "Select count(*) from tblPlanActivity where DeleteFlag=1 and " + "PlanDate='" + validate!!.dayndateConverterWithTime(tvdate.text.toString()) + "' and " +
                "ActivityID not in (2) and UniquePlanCode not in ('"+global.uniquePlanCode+"')"
        var fetchcheck = dataProvider!!.getRecord(strcheck)
        if (validate!!.returnintValue(fetchcheck) > 0) {
            result = 1
        }
        return result
    }

    fun hidegoneholiday(flag: Int) {
        // Hiding also resets the spinner to 0, so returnSpinID saves Holiday as 0 for any plan
        // that is not a holiday.
        if (flag == 1) {
            tblholiday.visibility = View.VISIBLE
            tblspinholiday.visibility = View.VISIBLE
        } else {
            tblholiday.visibility = View.GONE
            tblspinholiday.visibility = View.GONE
            spinHoliday.setSelection(0)
        }
    }

    fun hidegoneHalfFull(flag: Int) {
        if (flag == 1) {
            tblHalfFull.visibility = View.VISIBLE
            tblspinHalfFull.visibility = View.VISIBLE
            // Activity 10 offers only the two halves and activity 11 only the second half.
            // validation enforces the same limits, because halffull may already hold a value from
            // before.
            if (activityID=="10"){
               radiofull.visibility=View.GONE
                radiofirst.visibility=View.VISIBLE
                radiosecond.visibility=View.VISIBLE
            }
            else if (activityID=="11"){
                radiofull.visibility=View.GONE
                radiofirst.visibility=View.GONE
                radiosecond.visibility=View.VISIBLE
            }
            else{
                radiofull.visibility=View.VISIBLE
                radiofirst.visibility=View.VISIBLE
                radiosecond.visibility=View.VISIBLE
            }

            // Re-ticks the radio for the loaded plan's IsHalfDay. For a new plan halffullpos is 0,
            // so nothing is ticked.
            if (halffullpos==1){
                radiofull.isChecked=true
            }
            else if (halffullpos==2){
                radiofirst.isChecked=true
            }
            else if (halffullpos==3){
                radiosecond.isChecked=true
            }
        } else {
            tblHalfFull.visibility = View.GONE
            tblspinHalfFull.visibility = View.GONE
            // clearCheck fires the radio group listener, which sets halffull to 0, so a hidden
            // half/full row saves as 0 unless saveData forces a full day.
            rgHalffull.clearCheck()
        }
    }

    fun hidegoneLeaveType(flag: Int) {
        // Hiding resets the leave type to 0, so LeaveType saves as 0.
        if (flag == 1) {
            tblleavetype.visibility = View.VISIBLE
            tblspinleavetype.visibility = View.VISIBLE
        } else {
            tblleavetype.visibility = View.GONE
            tblspinleavetype.visibility = View.GONE
            spinleavetype.setSelection(0)
        }
    }

    fun hidegoneTravel(flag: Int) {
        // The hidden branches of the text helpers clear their field, because saveData writes the
        // Travel, Meeting and Other texts whether or not their rows are visible.
        if (flag == 1) {
            tbltravel.visibility = View.VISIBLE
            tblettravel.visibility = View.VISIBLE
        } else {
            tbltravel.visibility = View.GONE
            tblettravel.visibility = View.GONE
            ettravel.setText("")
        }
    }

    fun hidegoneMeet(flag: Int) {
        if (flag == 1) {
            tblMeet.visibility = View.VISIBLE
            tbletMeet.visibility = View.VISIBLE
        } else {
            tblMeet.visibility = View.GONE
            tbletMeet.visibility = View.GONE
            etMeet.setText("")
        }
    }

    fun hidegoneOther(flag: Int) {
        if (flag == 1) {
            tblOthers.visibility = View.VISIBLE
            tbletOthers.visibility = View.VISIBLE
        } else {
            tblOthers.visibility = View.GONE
            tbletOthers.visibility = View.GONE
            etOthers.setText("")
        }
    }

    fun hidegonesupport(flag: Int) {
        if (flag == 1) {
            tblsupport.visibility = View.VISIBLE
            tblchksupport.visibility = View.VISIBLE
            // Ticking a box here fires its change listener, which shows the matching spinner row.
            // The stored position is applied once and then zeroed.
            if (supportby.contains("1")) {
                chkTB.isChecked = true
                if (tbpos > 0) {
                    spinTB.setSelection(tbpos)
                    tbpos = 0
                }
            }

            if (supportby.contains("2")) {
                chkBO.isChecked = true
                if (bopos > 0) {
                    spinBO.setSelection(bopos)
                    bopos = 0
                }
            }

        } else {
            // Unticking both boxes also hides and resets the TB and BO spinners through their
            // listeners, so SupportBy saves as "".
            tblsupport.visibility = View.GONE
            tblchksupport.visibility = View.GONE
            chkTB.isChecked = false
            chkBO.isChecked = false
        }
    }

    fun hidegoneTraining(flag: Int) {
        // The training name field is cleared when hidden, because saveData stores its text as
        // Outcome.
        if (flag == 1) {
            tbltrainingnew.visibility = View.VISIBLE
            tblettrainingnew.visibility = View.VISIBLE
        } else {
            tbltrainingnew.visibility = View.GONE
            tblettrainingnew.visibility = View.GONE
            etTraining.setText("")
        }
    }

    fun hidegoneActivity(flag: Int) {
        if (flag == 1) {
            tblvlg.visibility = View.VISIBLE
            tblspinvlg.visibility = View.VISIBLE
            tblactivity.visibility = View.VISIBLE
            tblspinactivity.visibility = View.VISIBLE
        } else {
            // Hiding the village and activity rows also clears vlgcode and activityID. The resets
            // to position 0 trigger the village and activity listeners, which clear the dependent
            // rows.
            tblvlg.visibility = View.GONE
            tblspinvlg.visibility = View.GONE
            tblactivity.visibility = View.GONE
            tblspinactivity.visibility = View.GONE
            spinvlg.setSelection(0)
            spinactivity.setSelection(0)
            vlgcode=""
            activityID=""
        }
    }

    fun hidegoneoosc(flag: Int) {
        // Hiding clears the OOSG field, so the saved OOSG is empty for activities that do not use
        // it.
        if (flag == 1) {
            tbloosc.visibility = View.VISIBLE
            tbletoosc.visibility = View.VISIBLE
        } else {
            tbloosc.visibility = View.GONE
            tbletoosc.visibility = View.GONE
            etoosg.setText("")
        }
    }


    /*****
     * Shows the school rows when flag is 1, otherwise hides them and resets the school label.
     */
   fun hidegoneschool(flag: Int) {

        // When shown, the row displays the names for the loaded schoolCode under the current
        // activity filter. A code filtered out for this activity, or an empty code, leaves the
        // placeholder.
        if (flag == 1) {
            tblschool.visibility = View.VISIBLE
            tblspinschool.visibility = View.VISIBLE
            returnsclname(schoolCode)
        } else {
            tblschool.visibility = View.GONE
            tblspinschool.visibility = View.GONE
            tvschool.text = resources.getString(R.string.selectscl)
        }

    }

    /*****
     * Shows the retention rows when flag is 1, otherwise hides them and clears the input.
     */
   fun hidegoneretention(flag: Int) {
        if (flag == 1) {
            tblretention.visibility = View.VISIBLE
            tbletretention.visibility = View.VISIBLE
        } else {
            tblretention.visibility = View.GONE
            tbletretention.visibility = View.GONE
            etretention.setText("")
        }
    }


    /*****
     * Shows the enrolment rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegoneenrolment(flag: Int) {
        if (flag == 1) {
            tblenrollment.visibility = View.VISIBLE
            tbletenrollment.visibility = View.VISIBLE
        } else {
            tblenrollment.visibility = View.GONE
            tbletenrollment.visibility = View.GONE
            etenrollment.setText("")
        }
    }

    /*****
     * Shows the SMC rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegonesmc(flag: Int) {
        if (flag == 1) {
            tblsmc.visibility = View.VISIBLE
            tbletsmc.visibility = View.VISIBLE
        } else {
            tblsmc.visibility = View.GONE
            tbletsmc.visibility = View.GONE
            etsmc.setText("")
        }
    }

    /*****
     * Shows the GKP rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegonegkp(flag: Int) {
        if (flag == 1) {
            tblgkp.visibility = View.VISIBLE
            tbletgkp.visibility = View.VISIBLE
        } else {
            tblgkp.visibility = View.GONE
            tbletgkp.visibility = View.GONE
            etgkp.setText("")
        }
    }

    /*****
     * Shows the LSE rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegonelse(flag: Int) {
        if (flag == 1) {
            tbllse.visibility = View.VISIBLE
            tbletlse.visibility = View.VISIBLE
        } else {
            tbllse.visibility = View.GONE
            tbletlse.visibility = View.GONE
            etlse.setText("")
        }
    }

    /**
     * To check whether plan is already made for First Half of the Day.
     */
   fun checkFirstHalf(): Int {
        // Matches other live plans on the same converted date with IsHalfDay 2 and leaves out the
        // current plan's code. Any count above zero gives 1.
        return if (validate.returnintValue(dataProvider.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate.dayndateConverterWithTime(tvdate.text.toString()) + "' and IsHalfDay=2 and UniquePlanCode not in ('" + global.getUniquePlanCode() + "')")) > 0) 1 else 0
    }

    /**
     * To check whether plan is already made for Second Half of the Day.
     */
    fun checkSecondHalf(): Int {
        // Same query shape with IsHalfDay 3, used both when choosing the second half and when
        // choosing a full day.
        return if (validate.returnintValue(dataProvider.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate.dayndateConverterWithTime(tvdate.text.toString()) + "' and IsHalfDay=3 and UniquePlanCode not in ('" + global.getUniquePlanCode() + "')")) > 0) 1 else 0
    }

    /**
     * To check whether plan is already made for Full Day.
     */
    fun checkFullDay(): Int {
        // Same query shape with IsHalfDay 1.
        return if (validate.returnintValue(dataProvider.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate.dayndateConverterWithTime(tvdate.text.toString()) + "' and IsHalfDay=1 and UniquePlanCode not in ('" + global.getUniquePlanCode() + "')")) > 0) 1 else 0
    }



    /**
     * Fill Spinner for Outcome ID
     */

    fun fillStaff() {
        val staffmemberlist = ArrayList<String>()

        // Lists outcomes other than OutcomeID 21 ordered by OutcomeName. returnID and returnpos
        // run the identical query, so spinner positions map to rows at index minus one.
        val cursor=dataProvider.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        val country = arrayOfNulls<String>(cursor.size + 1)

        country[0] = "Select"
        var i = 1
        for (j in cursor.indices) {

            country[i++] = cursor[j]["OutcomeName"]

        }


        adapter = ArrayAdapter(
            this,
            R.layout.customspinnerlatest, country
        )

        spintraining.adapter = adapter

        spintraining.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                i: Int,
                l: Long
            ) {

                // Each selection, including the placeholder, rebuilds the sub list for the chosen
                // outcome. The sub rows are shown only for a real outcome.
                staffID = returnID(spintraining.selectedItemPosition)
                fillsubStaff(staffID)
                if (i > 0) {
                    tblsubtraining.visibility = View.VISIBLE
                    tblsubspintraining.visibility = View.VISIBLE
                } else {
                    tblsubtraining.visibility = View.GONE
                    tblsubspintraining.visibility = View.GONE
                    subspintraining.setSelection(0)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }
    /**
     * Fill Spinner for Sub Training ID
     */
    fun fillsubStaff(outcomeID: Int) {
        val staffmemberlist = ArrayList<String>()

        // Sub outcomes are ordered by sOutcomeName, the same order returnsubID and returnsubpos
        // use, so positions stay in step.
        val cursor=dataProvider.getDynamicVal("select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName")
        val country = arrayOfNulls<String>(cursor.size + 1)

        country[0] = "Select"
        var i = 1
        for (j in cursor.indices) {
            country[i++] =  cursor[j]["sOutcomeName"]
        }


        adapter = ArrayAdapter(
            this,
            R.layout.customspinnerlatest, country
        )

        subspintraining.adapter = adapter
        // The saved sub outcome is reselected only while the outcome chosen matches staff.
        if (this.staffID == staff) {
            val pos = returnsubpos(staffsub, staff)
            subspintraining.setSelection(pos)
        }

        subspintraining.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                i: Int,
                l: Long
            ) {
                // Position 0 gives 0, so SpecificOutcome saves as 0 when nothing specific is
                // picked.
                substaffID = returnsubID(subspintraining.selectedItemPosition, outcomeID)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }

    /**
     * Return Sub Staff ID
     */
    fun returnsubID(pos: Int, outcomeID: Int): Int {
        // Reads sOutcomeID from the row at position minus one. For example, position 2 reads the
        // second sub outcome. Position 0 returns 0.
        val staffmemberlist = ArrayList<String>()
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName")
        var id = 0
        id = if (pos > 0) {
            validate.returnintValue(cursor7[pos-1]["sOutcomeID"]!!)
        } else
            0
        return id
    }

    /**
     * Return Sub Staff Position.
     */
    fun returnsubpos(staffsub: Int, outcomeID: Int): Int {
        // Scans for the sOutcomeID equal to staffsub and returns its index plus one, so it lines
        // up with the "Select" entry. A later match overwrites an earlier one, and no match gives
        // 0.
        val staffmemberlist = ArrayList<String>()
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName")
        var id = 0
        for (i in cursor7.indices) {
            if (java.lang.String.valueOf(staffsub) == java.lang.String.valueOf(cursor7[i]["sOutcomeID"]))
                id = i + 1
        }

        return id
    }

    /**
     * Return Staff Id
     */
    fun returnID(pos: Int): Int {
        val staffmemberlist = ArrayList<String>()
        // Same outcome query as fillStaff, so position minus one picks the selected row's
        // OutcomeID.
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")

        var id = 0
        id = if (pos > 0) {
            validate.returnintValue(cursor7[pos-1]["OutcomeID"]!!)
        } else
            0
        return id
    }


    /**
     * Return TB Code
     */
    fun returnTBID(): String {
        // Rebuilds the list fillTB shows for the current vlgcode, village-only or cluster-wide,
        // and returns the TBCode at position minus one. Nothing selected, or a failed lookup,
        // gives "".
        var id = ""

        val query = " where VillageCode='$vlgcode' order by TBNAme"

        var quer = "select * from mstTeamBalika $query"
        if (vlgcode.length == 0) {
            quer =
                "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village where ClusterCode='$clustercode') order by TBNAme"
        }
        val cursor7 = dataProvider.getDynamicVal(quer)
        val pos: Int = spinTB.selectedItemPosition
        try {
            if (pos > 0) {
                id=cursor7[pos-1]["TBCode"]!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return id

    }

    /**
     * Return TB Position
     */
    fun returnTBpos(tbcode: String, vlgcode: String): Int {

        // Uses the village code passed in, not the field, so showData can locate the saved TBCode
        // in the list for the plan's saved village. It returns index plus one, or 0 if absent.
        val query = " where VillageCode='$vlgcode' order by TBNAme"
        var quer = "select * from mstTeamBalika $query"

        if (vlgcode.length == 0) {
            quer =
                "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village where ClusterCode='$clustercode') order by TBNAme"
        }
        val cursor7 = dataProvider.getDynamicVal(quer)


        var id = 0
        for (i in cursor7.indices) {
            if (tbcode == java.lang.String.valueOf(cursor7[i]["TBCode"]))
                id = i + 1
        }

        return id
    }


    /**
     * Return BO Position
     */
    fun returnBOpos(bocode: String): Int {
        // Matches BOCode against UserName in the same unordered MstUserBO query fillBO uses,
        // returning index plus one or 0.
        val cursor7=dataProvider.getDynamicVal("select * from MstUserBO")
        var id = 0
        for (i in cursor7.indices) {
            if (bocode == java.lang.String.valueOf(cursor7[i]["UserName"]))
                id = i + 1
        }

        return id
    }

    /**
     * Return Staff Pos.
     */
    fun returnpos(staff: Int): Int {
        val staffmemberlist = ArrayList<String>()
        // Finds an OutcomeID's position in the fillStaff list, returning index plus one or 0.
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")


        var id = 0
        for (i in cursor7.indices) {
            if (java.lang.String.valueOf(staff) == java.lang.String.valueOf(cursor7[i]["OutcomeID"]))
                id = i + 1
        }

        return id
    }
    

    fun returnSpinPos(lookupcode: Int,flag:String): Int {
        var count = 0
        var pos = 0
        var data = ArrayList<HashMap<String, String>>()
        // Applies the same code 1 to 11 restriction as fillSpinner for W2 while iShow is 0, so the
        // position lines up with the items shown. For example, LookupCode 5 at row index 4 returns
        // 5.
        var tlcondition= if (iShow==0&&flag.equals("W2")) {  " and LookupCode in (1,2,3,4,5,6,7,8,9,10,11) "} else { "" }
        data = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = '"+flag+"' "+tlcondition+" order by LookupCode")
        count = 0
        while (count < data.size) {
            if (lookupcode == validate!!.returnintValue(data[count]["LookupCode"])) {
                pos = count + 1
            }
            count = count + 1
        }
        return pos
    }

    fun returnVlgpos(id: String):Int
    {
        val vData =  ArrayList<HashMap<String, String>>()
        var temppos: Int=0
        vData.clear()
        // Uses the same query as fillVillage's iShow 1 path, so a returned position indexes that
        // adapter. A code not in the cluster returns 0, the placeholder.
        vData.addAll(dataProvider!!.getDynamicVal("Select * from mst5Village where ClusterCode = '"+clustercode+"' order by VillageName"))
        var count: Int = 0
        while (count < vData.size) {
            if(id==vData[count].get("VillageCode"))
            {
                temppos = count + 1;
            }
            count++
        }
        return temppos
    }
    fun fillTB() {
        var selection = ""
        // With no village chosen, the list spans every village in the cluster. Otherwise only that
        // village's Team Balika entries are shown, ordered by TBNAme to match returnTBID and
        // returnTBpos.
        if (vlgcode.length == 0) {
            selection =
                " select * from mstTeamBalika where villagecode in (select villagecode from mst5village  where ClusterCode='" + clustercode + "') order by TBNAme"
        } else {
            selection =
                " select * from mstTeamBalika where VillageCode='"+vlgcode+"' order by TBNAme"

        }
        val tbList =  ArrayList<HashMap<String, String>>()
        tbList.clear()
        tbList.addAll(dataProvider!!.getDynamicVal(selection))
        if (tbList != null) {
            val vlgname = arrayOfNulls<String>(tbList.size + 1)
            vlgname[0] = "Select"
            var i: Int = 0
            while (i < tbList.size) {
                vlgname[i + 1] = tbList[i].get("TBName")
                i++
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, vlgname)
            spinTB!!.setAdapter(adapter)
        }
    }

    fun fillBO() {
        val tbList =  ArrayList<HashMap<String, String>>()
        tbList.clear()
        // BO names are listed in the order the query returns them. returnBOpos reads the same
        // query, so positions agree.
        tbList.addAll(dataProvider!!.getDynamicVal("select * from MstUserBO"))
        if (tbList != null) {
            val vlgname = arrayOfNulls<String>(tbList.size + 1)
            vlgname[0] = "Select"
            var i: Int = 0
            while (i < tbList.size) {
                vlgname[i + 1] = tbList[i].get("UserName")
                i++
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, vlgname)
            spinBO!!.setAdapter(adapter)
        }
    }


    fun checkalreadydone(actID: String):Int
    {
        var flag=0
        // Counts other live plans with the same ActivityID, village and converted date, leaving
        // out the current plan by code. It returns 1 on any match.
        val record = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID="+actID+" and VillageCode='"+vlgcode+"' and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)>0)
        {
            flag=1
        }
        return flag
    }

    fun checkOOSG(maxvalue: Int):Int
    {
        var flag=0
        // Adds the OOSG already planned on this date by other live activity-1 plans to the typed
        // value. For example, 20 saved plus 8 typed against a cap of 25 gives 28, so it returns 1.
        val record = dataProvider!!.getRecord("Select sum(OOSG) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=1 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etoosg!!.text.toString())>maxvalue)
        {
            flag=1
        }
        return flag
    }
    fun checkRetention(maxvalueRetention: Int): Int {
        var flag = 0
        // Retention total for other live activity-4 plans on the date plus the typed value,
        // compared with the cap.
        val record = dataProvider!!.getRecord("Select sum(Retention) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=4 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etretention!!.text.toString())>maxvalueRetention)
        {
            flag=1
        }
        return flag

    }
    fun checkEnrollment(maxvalueEnroll: Int): Int {
        var flag = 0
        // Enrolment total for other live activity-5 plans on the date plus the typed value,
        // compared with the cap.
        val record = dataProvider!!.getRecord("Select sum(Enrollment) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=5 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etenrollment!!.text.toString())>maxvalueEnroll)
        {
            flag=1
        }
        return flag

    }
    fun checkSMC(maxvalueSMC: Int): Int {
        var flag = 0
        // SMC total for other live activity-6 plans on the date plus the typed value, compared
        // with the cap.
        val record = dataProvider!!.getRecord("Select sum(SMC) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=6 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etsmc!!.text.toString())>maxvalueSMC)
        {
            flag=1
        }
        return flag

    }
    fun checkGKP(maxvalueGKP: Int): Int {
        var flag = 0
        // GKP total for other live activity-7 plans on the date plus the typed value, compared
        // with the cap.
        val record = dataProvider!!.getRecord("Select sum(GKP) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=7 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etgkp!!.text.toString())>maxvalueGKP)
        {
            flag=1
        }
        return flag

    }
    fun checkLSE(maxvalueLSE: Int): Int {
        var flag = 0
        // LSE total for other live activity-8 plans on the date plus the typed value, compared
        // with the cap.
        val record = dataProvider!!.getRecord("Select sum(LSE) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=8 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etlse!!.text.toString())>maxvalueLSE)
        {
            flag=1
        }
        return flag

    }


    // Checks the planner form fields in turn, shows an alert for the first invalid one and
    // returns 1, or returns 0 when every field passes.
    fun validation(): Int {
        var maxvalue = 25
        var maxvalueGKP = 2
        var maxvalueLSE = 2
        var maxvalueRetention = 36
        var maxvalueEnroll = 15
        var maxvalueSMC = 2
        // Half days halve the caps roughly: OOSG 25 to 15, retention 36 to 20, enrolment 15 to 8,
        // and SMC, GKP and LSE 2 to 1. The per-field watchers use the same numbers.
        if (halffull == 2 || halffull == 3) {
            maxvalue = 15
            maxvalueRetention = 20
            maxvalueEnroll = 8
            maxvalueSMC = 1
            maxvalueGKP = 1
            maxvalueLSE = 1
        }
        // With no activity type, the alert is shown and control drops to the final return 1.
        if(spinactivitytype!!.selectedItemPosition==0){
            validate!!.CustomAlertSpinner(this,spinactivitytype!!,getString(R.string.selectacttype))
        }
        else{
            // A visible half/full row with nothing ticked fails, except for activities 10 and 11,
            // which have their own stricter checks below.
            if(halffull==0 &&tblHalfFull!!.visibility==View.VISIBLE) {
                if (activityID != "10"&&activityID != "11"){
                    validate!!.CustomAlertSaveIntent(this, custommsg)
                    return 1
                }
            }
            // Activity 10 must be a half day: 0 or 1 fails, so only 2 or 3 passes.
            if((halffull==0||halffull==1) &&tblHalfFull!!.visibility==View.VISIBLE){
                if (activityID == "10"){
                validate!!.CustomAlertSaveIntent(this, custommsg)
                    return 1
                }
            }
            // Activity 11 must be the second half: 0, 1 or 2 fails, so only 3 passes.
            if((halffull==0||halffull==1||halffull==2) &&tblHalfFull!!.visibility==View.VISIBLE){
                if (activityID == "11"){
                    validate!!.CustomAlertSaveIntent(this, custommsg)
                    return 1
                }
            }

            // From here the else-if chain stops at the first visible field that fails and alerts
            // on it. Branches without their own return reach the final return 1, and only the last
            // else returns 0.
            if (spinleavetype!!.selectedItemPosition == 0 &&tblleavetype!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinleavetype!!,getString(R.string.leavetype))
            }
            else if (spinHoliday!!.selectedItemPosition==0 &&tblholiday!!.visibility==View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinHoliday!!,getString(R.string.holidaytype))
            }
            else if(holidayDate !=tvdate!!.text.toString() && tblholiday!!.visibility==View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,getString(R.string.wrongholiday))
            }
            else if (etTraining!!.text.toString().trim().isEmpty()&&tbltrainingnew!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etTraining!!,getString(R.string.training_name))
            }
            else if (spintraining!!.selectedItemPosition==0 &&tbltraining!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spintraining!!,getString(R.string.tratype))
            }
            else if (subspintraining!!.selectedItemPosition==0 &&tblsubtraining!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,subspintraining!!,getString(R.string.specific_training_name))
            }
            else if (ettravel!!.text.toString().trim().isEmpty() &&tbltravel!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,ettravel!!,getString(R.string.travel_details))
            }
            else if (etMeet!!.text.toString().trim().isEmpty() &&tblMeet!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etMeet!!,getString(R.string.meet_details))
            }
            else if (etOthers!!.text.toString().trim().isEmpty()&&tblOthers!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etOthers!!,getString(R.string.enteractivity))
            }

            else if (spinvlg!!.selectedItemPosition == 0&&tblvlg!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinvlg!!,getString(R.string.selectvillage))
            }
            else if (spinactivity!!.selectedItemPosition == 0&&tblactivity!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinactivity!!,getString(R.string.selectplannedactivity))
            }
            else if (etoosg!!.text.isEmpty()&&tbloosc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etoosg!!,getString(R.string.ooscno))
            }
            else if (validate!!.returnintValue(etoosg!!.text.toString()) == 0&&tbloosc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etoosg!!,getString(R.string.zerologic))
            }
            else if (validate!!.returnintValue(etoosg!!.text.toString()) > maxvalue&&tbloosc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalue से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etretention!!.text.isEmpty()&&tblretention!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etretention!!,getString(R.string.ooscno))
            }
            else if (validate!!.returnintValue(etretention!!.text.toString()) == 0&&tblretention!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etretention!!,getString(R.string.zerologic))
            }
            else if (validate!!.returnintValue(etretention!!.text.toString()) > maxvalueRetention&&tblretention!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etenrollment!!.text.isEmpty()&&tblenrollment!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etenrollment!!,"कृपया कुल नामांकन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etenrollment!!.text.toString()) == 0&&tblenrollment!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etenrollment!!,"कृपया 0 से अधिक नामांकन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etenrollment!!.text.toString()) > maxvalueEnroll&&tblenrollment!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etsmc!!.text.isEmpty()&&tblsmc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etsmc!!,"कृपया SMC दर्ज करें।")
            }
            else if (validate!!.returnintValue(etsmc!!.text.toString()) == 0&&tblsmc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etsmc!!,"कृपया 0 से अधिक SMC दर्ज करें।")
            }
            else if (validate!!.returnintValue(etsmc!!.text.toString()) > maxvalueSMC&&tblsmc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etgkp!!.text.isEmpty()&&tblgkp!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etgkp!!,"कृपया कुल सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etgkp!!.text.toString()) == 0&&tblgkp!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etgkp!!,"कृपया 0 से अधिक सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etgkp!!.text.toString()) > maxvalueGKP&&tblgkp!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etlse!!.text.isEmpty()&&tbllse!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etlse!!,"कृपया कुल सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etlse!!.text.toString()) == 0&&tbllse!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etlse!!,"कृपया 0 से अधिक सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etlse!!.text.toString()) > maxvalueLSE&&tbllse!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkOOSG(maxvalue)==1&&tbloosc!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalue से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
                return 1
            }
            else if(checkRetention(maxvalueRetention)==1&&tblretention!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
                return 1
            }
            else if(checkEnrollment(maxvalueEnroll)==1&&tblenrollment!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkSMC(maxvalueSMC)==1&&tblsmc!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkGKP(maxvalueGKP)==1&&tblgkp!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkLSE(maxvalueLSE)==1&&tbllse!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if (tblschool!!.visibility == View.VISIBLE && tvschool!!.text.toString()==resources.getString(R.string.selectscl)) {
                validate!!.CustomAlertSaveIntent(this,"कृपया विद्यालय चुनें।")
                return 1
            }
            else if (spinTB!!.selectedItemPosition == 0&&tbltb!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSpinner(this,spinTB!!,getString(R.string.seltb))
            }
            else if (spinBO!!.selectedItemPosition == 0&&tblbo!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinBO!!,getString(R.string.selbo))
            }
            else {
                return  0
            }
        }
        return 1
    }

    fun saveData() {
        var strtb = ""
        val tb = chkTB.isChecked
        val bo = chkBO.isChecked


        // SupportBy keeps 1 for Team Balika and 2 for BO. For example, both ticked gives "1,2" and
        // neither gives "".
        if (tb && bo) {
            strtb = "1,2"
        } else if (tb && !bo) {
            strtb = "1"
        } else if (bo && !tb) {
            strtb = "2"
        }

        var hours: Int = 0

        // These activities always count as a full day
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            halffull = 1
            hours = 8
        } else {
            // Hours follow the half/full choice: a half day gives 4, a full day gives 8, and no
            // choice gives 0.
            if (halffull == 3 || halffull == 2) {
                hours = 4
            } else if (halffull == 1) hours = 8
        }

        val value = ContentValues()
        value.put("PlanDate", validate.dayndateConverterWithTime(tvdate.text.toString()))
        value.put("ActivityTypeID", activitytypeID)
        value.put("ActivityID", activityID)
        value.put("SupportBy", strtb)
        // The TB code is looked up from the spinner position at save time, so it is "" when the TB
        // row is hidden or unselected.
        value.put("TBCode", returnTBID())
        value.put("BOCode", boCode)
        value.put("OOSG", etoosg.text.toString())
        value.put("Retention", etretention.text.toString())
        value.put("Remarks", etremarks.text.toString())
        value.put("VillageCode", vlgcode)
        value.put("CreateBy", global.sglobalUser)
        value.put("CreateDate", validate.getdate())
        value.put("IsEdited", 0)
        value.put("DeleteFlag", 1)
        value.put("Status", 0)
        value.put("WeekNo", weekno)
        value.put("Month", month)
        value.put("Latitude", locationGPS.latitude)
        value.put("Longitude", locationGPS.longitude)
        value.put("Outcome", etTraining.text.toString())
        value.put("SpecificOutcome", substaffID)
        // Holiday and LeaveType are saved as lookup codes, and both are 0 when their spinners sit
        // at the placeholder.
        value.put("Holiday", returnSpinID(spinHoliday, "HOL"))
        value.put("Leave", 0)
        value.put("Travel", ettravel.text.toString().trim())
        value.put("Meeting", etMeet.text.toString().trim())
        value.put("Other", etOthers.text.toString().trim())
        value.put("IsHalfDay", halffull)
        value.put("IsHours", hours)
        value.put("Enrollment", etenrollment.text.toString())
        value.put("SMC", etsmc.text.toString())
        value.put("GKP", etgkp.text.toString())
        value.put("LSE", etlse.text.toString())
        value.put("SchoolCode", school())
        value.put("LeaveType", returnSpinID(spinleavetype, "LET"))

        // The key column and value passed to Save. The final argument is 0 on the new-plan path
        // and 1 on the update path.
        val empty = arrayOf("UniquePlanCode")
        val emptyval = arrayOf(global.uniquePlanCode)

        // A null or empty code means a new plan. It gets a random code and Round 4, while an
        // update keeps its stored Round.
        if (global.uniquePlanCode == null || global.uniquePlanCode!!.length == 0) {
            value.put("UniquePlanCode", validate.randomEnrolment())
            value.put("Round", 4)
            dataProvider.Save(value, "tblPlanActivity", empty, emptyval, 0)
        } else if (global.uniquePlanCode != null && global.uniquePlanCode!!.length > 0) {
            value.put("ModifyBy", global.sglobalUser)
            value.put("ModifyDate", validate.getdate())
            dataProvider.Save(value, "tblPlanActivity", empty, emptyval, 1)
        }

    }


    fun showData() {
        // Loads the plan whose code is in Global. A new plan has no matching row, so nothing below
        // runs and iShow stays 0.
        val iShow1 =
            dataProvider.getDynamicVal("select * from tblPlanActivity Where UniquePlanCode='${global.uniquePlanCode}'")
        if (iShow1.size > 0) {
            // iShow must be 1 before the refills, so that W2 lists every code and villages come
            // from mst5Village, keeping the saved ActivityID and VillageCode reachable by
            // position.
            iShow = 1
            fillSpinner("W2", spinactivity)
            fillVillage()
            fillTB()
            // A row marked IsEdited "1" is shown read-only, with both the save and remove buttons
            // hidden. Otherwise the remove button is offered.
            if (iShow1[0].get("IsEdited").equals("1")) {
                btn_save.visibility = View.GONE
                idbtnremove.visibility = View.GONE
            } else {
                idbtnremove.visibility = View.VISIBLE
            }

            // The type, activity and village of a saved plan cannot be changed. Only the detail
            // fields stay editable.
            spinactivity.isEnabled = false
            spinactivitytype.isEnabled = false
            spinvlg.isEnabled = false
            tvdate.text =
                validate.dayndateConverterWithTime(iShow1[0].get("PlanDate"))
            // SupportBy, TBCode, VillageCode and BOCode use !!, so the loaded row must carry these
            // columns. Missing keys throw here.
            supportby = iShow1[0].get("SupportBy")!!
            if (supportby.contains("1")) chkTB.isChecked = true
            if (supportby.contains("2")) chkBO.isChecked = true
            var tbcode = iShow1[0].get("TBCode")!!
            var vilcode = iShow1[0].get("VillageCode")!!
            // The positions are stored as well as applied, because hidegonesupport applies them
            // again once the listeners show the support rows.
            tbpos = returnTBpos(tbcode, vilcode)
            var bocode = iShow1[0].get("BOCode")!!
            bopos = returnBOpos(bocode)
            spinTB.setSelection(tbpos)
            spinBO.setSelection(bopos)
            etoosg.setText(iShow1[0].get("OOSG"))
            etretention.setText(iShow1[0].get("Retention"))
            etremarks.setText(iShow1[0].get("Remarks"))
            ettravel.setText(iShow1[0].get("Travel"))
            etMeet.setText(iShow1[0].get("Meeting"))
            etOthers.setText(iShow1[0].get("Other"))
            etenrollment.setText(iShow1[0].get("Enrollment"))
            etsmc.setText(iShow1[0].get("SMC"))
            etgkp.setText(iShow1[0].get("GKP"))
            etlse.setText(iShow1[0].get("LSE"))
            etTraining.setText(iShow1[0].get("Outcome"))
            staffsub = validate.returnintValue(iShow1[0].get("SpecificOutcome"))
            spinHoliday.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("Holiday")),
                    "HOL"
                )
            )
            spinleavetype.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("LeaveType")),
                    "LET"
                )
            )
            // halffullpos keeps the saved choice, so each later hidegoneHalfFull(1) re-ticks it
            // after any clearCheck.
            halffullpos = validate.returnintValue(iShow1[0].get("IsHalfDay"))
            if (halffullpos.equals(1)) {
                radiofull.isChecked = true
            } else if (halffullpos.equals(2)) {
                radiofirst.isChecked = true
            } else if (halffullpos.equals(3)) {
                radiosecond.isChecked = true
            }

            // Setting the activity and type here triggers their listeners, which reveal the rows
            // for the saved plan and re-apply the kept positions and school.
            spinactivity.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("ActivityID")),
                    "W2"
                )
            )
            spinactivitytype.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("ActivityTypeID")),
                    "W1"
                )
            )
            // The saved school codes are shown as names now and kept for when the school row is
            // revealed.
            schoolCode = iShow1[0].get("SchoolCode")!!
            returnsclname(schoolCode)
            spinvlg.setSelection(returnVlgpos(iShow1[0].get("VillageCode")!!))
        }

    }

    /**
     * Success dialog. When the date's planned IsHours add up to exactly 4, only a half day is
     * planned, so OK is replaced by a button that opens a blank form for the other half.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val myview = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.dialogoklayout, null, false
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(myview)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_dia = dialog.findViewById<TextView>(R.id.txt_alert_message) as TextView
        txt_dia.text = msg
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok) as Button
        val btnhalf = dialog.findViewById<Button>(R.id.btnhalf) as Button

        // Hours already planned for this date
        var hours = dataProvider.getMaxRecord(
            "Select sum(IsHours) from tblPlanActivity where DeleteFlag=1 and PlanDate='${
                validate.dayndateConverterWithTime(
                    tvdate.text.toString()
                )
            }'"
        )

        // For example, one saved first-half plan gives a sum of 4 and shows the half button. Sums
        // of 8 or 0 show OK.
        if (hours == 4) {
            btnOk.visibility = View.GONE
            btnhalf.visibility = View.VISIBLE

        } else btnhalf.visibility = View.GONE
        // OK closes the screen through the superclass back handler, since this class ignores back
        // presses.
        btnOk.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
            super.onBackPressed()
        })
        btnhalf.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            val intent = Intent(
                this,
                PlanRound4Activity::class.java
            )
            // Clearing the code before restarting makes the new screen start empty and insert a
            // new row.
            global.uniquePlanCode = ""
            finish()
            startActivity(intent)

        })
        dialog.show()
    }

    fun fillVillage() {
        //-------- Get Village Data ------------
        val strVlgArray: Array<String?>
        var tblData: ArrayList<HashMap<String, String?>> = ArrayList()
        // For a new plan the villages come from the JSON list kept in shared preferences. For a
        // loaded plan they come from mst5Village for the cluster.
        if (iShow==0) {
            val str = validate!!.RetriveSharepreferenceString(Constant.vlglist)
            val type = FillVillageTypeToken().type
            tblData = Gson().fromJson(str, type)

            // Prints each key and value of every village entry to standard output.
            for (hashMap in tblData) {
                for ((key, value) in hashMap) {
                    println("Key: $key, Value: $value")
                }
            }


            val data = HashMap<String, String?>()
            data["VillageName"] = "Select"
            data["VillageCode"]="0"
            // A "Select" row with VillageCode "0" is inserted at index 0, so the listener can read
            // tblData at the spinner position directly, with no shift by one.
            tblData.add(0, data)
            //--------- Set Data to Array
            strVlgArray = arrayOfNulls(tblData.size)
            for (i in strVlgArray.indices) {
                strVlgArray[i] = tblData[i]["VillageName"]
            }
        }
        else{
            val sqlVillage="select * from mst5Village where ClusterCode= '"+clustercode+"' order by VillageName"
            tblData = dataProvider!!.getDynamicVal(sqlVillage)
            val data = HashMap<String, String?>()
            data["VillageName"] = "Select"
            data["VillageCode"]="0"
            tblData.add(0, data)
            //--------- Set Data to Array
            strVlgArray = arrayOfNulls(tblData.size)
            for (i in strVlgArray.indices) {
                strVlgArray[i] = tblData[i]["VillageName"]
            }
        }
        //-----------Set Adapter to Spinner
        adapter = ArrayAdapter(this, R.layout.customspinnerlatest, strVlgArray)
        spinvlg!!.setAdapter(adapter)

        //---------create Listener for Village
        spinvlg!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                // A real village sets vlgcode. The placeholder clears it, which widens the Team
                // Balika list to the whole cluster.
                if (pos > 0) {
                    vlgcode=tblData.get(pos).get("VillageCode")!!
                } else {
                    vlgcode=""
                }
                // A new village rebuilds the Team Balika list and drops the school choice, since
                // both depend on the village.
                fillTB()
                tvschool!!.setText(resources.getString(R.string.selectscl))
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        })
    }

    fun school(): String? {
        var strscl = ""

        var filter = ""
        // Activities 5 to 8 each narrow the schools by a different mstSchool column. fillSchool
        // and returnsclname build the same filter, so a name always resolves within the same set
        // it was picked from.
        if (activityID == "5") {
            filter += "  and ManagementType=1"
        }
        if (activityID == "6") {
            filter += "  and ManagementType=1 and WorkingStatus=1"
        }
        if (activityID == "7") {
            filter += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID == "8") {
            filter += "  and BAlVal=1"
        }

        val strSclName = tvschool!!.text.toString()
        if (strSclName != "") {
            // Each comma-separated name is looked up in the current village under the filter, and
            // the first row's SchoolCode is kept. Names with no match are dropped. For example,
            // "A,B" with both found gives "codeA,codeB".
            if (strSclName.contains(",")) {
                val strsclArray = strSclName.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                //---Get School Codes
                val sb = StringBuilder()
                for (i in strsclArray.indices) {
                    // Quotes in school names are doubled so they stay inside the SQL literal
                    val query = ("Select * from mstSchool where Name='" + strsclArray[i].replace("'", "''") + "' and VillageCode='" + vlgcode
                            + "' " + filter + " order by Name")
                    val tbName= dataProvider!!.getDynamicVal(query)
                    if (tbName.size > 0) {
                        if (sb.toString() == "") {
                            sb.append(tbName[0]["SchoolCode"]!!)
                        } else {
                            sb.append(",").append(tbName[0]["SchoolCode"])
                        }
                    }
                }
                strscl = sb.toString()
            } else {
                val query = ("Select * from mstSchool where Name='" + strSclName.replace("'", "''") + "' and VillageCode='" + vlgcode
                        + "' " + filter + " order by Name")

                val tbName=dataProvider!!.getDynamicVal(query)
                if (tbName.size > 0) {

                    strscl = tbName[0]["SchoolCode"]!!
                }
            }
        }
        return strscl
    }

    fun schoolnew(): String{
        // Every row's tick is read from the adapter, rows scrolled out of sight too, and the checked
        // school codes are joined with commas.
        val count: Int = gridSclPopup!!.count
        var getStringSchool: String = ""
        var strsclName = ""
        for (i in 0 until count) {
            val gridchild = gridSclPopup!!.adapter as SchoolGridAdapter
            val txt_schoolname = gridchild.topicDiscuss[i]["SchoolCode"]
            if (gridchild.ticked[i]) {
                if (strsclName == "") {
                    getStringSchool = txt_schoolname.toString()
                    strsclName = getStringSchool
                } else {
                    strsclName = txt_schoolname.toString()
                    getStringSchool =
                        getStringSchool + ","+ strsclName
                }
            }
        }

        return getStringSchool
    }
    /**
     * Opens the school grid as a dialog that only the submit button closes. The ticked codes are
     * turned back into names in tvschool, where save and validation read them.
     */
    fun customSchool(value: String?) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.schoolgrid, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        gridSclPopup =
            dialog.findViewById<View>(R.id.gridSclPopup) as GridView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        fillSchool(value)

        btn_submit.setOnClickListener {
            returnsclname(schoolnew())
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Lists the village's schools under the activity filter. When the query returns no rows, no
     * adapter is set on the grid.
     */
    fun fillSchool(
        sValuescommcat: String?
    ) {
        var filter = ""
        if (activityID == "5") {
            filter += "  and ManagementType=1"
        }
        if (activityID == "6") {
            filter += "  and ManagementType=1 and WorkingStatus=1"
        }
        if (activityID == "7") {
            filter += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID == "8") {
            filter += "  and BAlVal=1"
        }

        val strSclQuery =
            "Select * from mstSchool where VillageCode='" + vlgcode + "' " + filter + " order by Name"
        val tblSclData= dataProvider!!.getDynamicVal(strSclQuery)

        if (tblSclData != null) {
            if (tblSclData.size > 0) {
                gridSclPopup!!.setAdapter(
                    SchoolGridAdapter(this, tblSclData, sValuescommcat!!)
                )
            } 
        }
    }

    /**
     * The reverse of school(): each code is turned into its Name within the current village and
     * filter, and unknown codes are dropped. An empty result puts the selectscl placeholder back.
     */
    fun returnsclname(sclcode: String?) {
        var filter = ""
        if (activityID == "5") {
            filter += "  and ManagementType=1"
        }
        if (activityID == "6") {
            filter += "  and ManagementType=1 and WorkingStatus=1"
        }
        if (activityID == "7") {
            filter += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID == "8") {
            filter += "  and BAlVal=1"
        }
        var strCommName = ""
        if (sclcode != "") {
            if (sclcode!!.contains(",")) {
                //---Get School Names
                val sb = StringBuilder()
                val strsclArray = sclcode.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (i in strsclArray.indices) {
                    val query = ("Select * from mstSchool where SchoolCode='" + strsclArray[i] + "' and VillageCode='" + vlgcode
                            + "' " + filter + " order by Name")
                    val tbName= dataProvider!!.getDynamicVal(query)
                    if (tbName.size > 0) {
                        if (sb.toString() == "") {
                            sb.append(tbName[0]["Name"]!!)
                        } else {
                            sb.append(",").append(tbName[0]["Name"])
                        }
                    }
                }
                strCommName = sb.toString()
            } else {
                val query = ("Select * from mstSchool where SchoolCode='" + sclcode + "' and VillageCode='" + vlgcode
                        + "' " + filter + " order by Name")
                val tbName= dataProvider!!.getDynamicVal(query)

                if (tbName.size > 0) {

                    strCommName = tbName[0]["Name"]!!
                }
            }
        } else {
            strCommName = ""
        }

        if (strCommName == "") {
            //----------Set Text to Scheool TextView
            tvschool!!.setText(resources.getString(R.string.selectscl))
        } else {
            //----------Set Text to Scheool TextView
            tvschool!!.setText(strCommName)
        }
    }

    /**
     * Deletion is soft: the row gets DeleteFlag 2 and IsEdited 0. Every check and total query
     * filters on DeleteFlag 1, so a deleted plan stops blocking or counting for its date.
     */
    fun deleteRecord() {
        val dialog = Dialog(this@PlanRound4Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvmsg = dialog.findViewById<View>(R.id.tvheading) as TextView
        val delete = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        tvmsg.setText(resources.getString(R.string.deleterecord))

        btn_close.setOnClickListener { dialog.dismiss() }
        delete.setOnClickListener {

            //--------Update Record
            val query =
                "Update tblPlanActivity set IsEdited=0, DeleteFlag=2 where UniquePlanCode='" + global!!.getUniquePlanCode() + "'"
            dataProvider!!.executeSql(query)

            dialog.dismiss()
            finish()

            super.onBackPressed()
        }

        dialog.show()
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {

    }
}
