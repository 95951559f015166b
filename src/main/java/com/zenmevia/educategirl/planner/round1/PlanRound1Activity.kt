/*
 * Lets a user add, view, edit or soft-delete one day's plan row in tblPlanActivity, keyed by the
 * UniquePlanCode held in Global; an empty code means a new plan. onCreate binds the views,
 * attaches every listener, fills the lookup spinners and then calls showData, which loads an
 * existing row, widens the activity and village lists (iShow=1) and selects the saved values.
 * Choosing an activity type (W1) or an activity (W2) drives the hidegone* methods, which show the
 * rows that choice needs and clear the rows they hide, so validation and saveData only act on what
 * is visible. Many checks query other active plans (DeleteFlag=1) on the same date to block
 * clashing halves, exclusive activities, duplicates and daily totals over a cap. Spinner positions
 * are turned back into codes by re-running the query that filled the spinner, so each fill method
 * and its lookup partner must keep the same query, filter and order.
 */
package com.zenmevia.educategirl.planner.round1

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
import android.content.Intent
import java.util.ArrayList
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmevia.educategirl.planner.PlannerHome
import com.zenmevia.educategirl.planner.SchoolGridAdapter
import java.lang.reflect.Type

class PlanRound1Activity : Activity() {
    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    /**
     * Village code of the current village selection, or empty while the placeholder is selected or
     * after hidegoneActivity(0); it narrows the TB list, the school queries and the
     * duplicate-activity check, and is saved as VillageCode.
     */
    var vlgcode: String = ""
    /**
     * LookupCode of the selected W2 activity as text ("0" for the placeholder, empty after
     * hidegoneActivity(0)); it is compared as a string throughout, e.g. "10" and "11" restrict the
     * half/full radios and "5" to "8" pick the school filter.
     */
    var activityID: String = ""
    /**
     * School code string (one code or several joined by commas) read from the saved row in
     * showData; hidegoneschool(1) turns it back into names each time the school row is shown.
     */
    var schoolCode: String = ""
    /**
     * Holds the selected mstUserBO UserName text itself, not an id, and is saved as BOCode;
     * returnBOpos matches on UserName to restore it.
     */
    var boCode: String = ""
    /**
     * TB spinner position of the loaded row, set in showData and applied once by hidegonesupport,
     * which then resets it to 0.
     */
    var tbpos: Int = 0
    lateinit var spinactivity: Spinner
    lateinit var spinHoliday: Spinner
    lateinit var spinleavetype: Spinner
    lateinit var spinvlg: Spinner
    lateinit var etenrollment: EditText
    lateinit var etretention: EditText
    lateinit var etremarks: EditText
    lateinit var spinactivitytype: Spinner
    lateinit var spinBO: Spinner
    lateinit var spinTB: Spinner
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var tblbo: TableRow
    lateinit var tblspintb: TableRow
    lateinit var tblspinbo: TableRow
    lateinit var gridSclPopup: GridView
    lateinit var tvschool: TextView
    lateinit var tbltb: TableRow
    lateinit var tvdate: TextView
    lateinit var tvname: TextView
    lateinit var tbltraining: TableRow
    lateinit var tblleavetype: TableRow
    lateinit var tblspinleavetype: TableRow
    lateinit var tblgkp: TableRow
    lateinit var tblsmc: TableRow
    lateinit var tbllse: TableRow
    lateinit var tblspinvlg: TableRow
    lateinit var tblspinactivity: TableRow
    lateinit var tblspinholiday: TableRow
    lateinit var tblholiday: TableRow
    lateinit var tblschool: TableRow
    lateinit var tblspinschool: TableRow
    lateinit var tblspintraining: TableRow
    lateinit var tblsubtraining: TableRow
    lateinit var tblsubspintraining: TableRow
    lateinit var tbloosc: TableRow
    lateinit var tblvlg: TableRow
    lateinit var tblretention: TableRow
    lateinit var tblenrollment: TableRow
    lateinit var tblactivity: TableRow
    lateinit var idbtnremove: ImageView

    lateinit var validate: ValidateNew
    var adapter: ArrayAdapter<String>? = null
    lateinit var locationGPS: LocationGPS
    var staff: Int = 0
    lateinit var chkBO: CheckBox
    lateinit var chkTB: CheckBox
    lateinit var tbltrainingnew: TableRow
    lateinit var etOthers: EditText
    lateinit var etTraining: EditText
    lateinit var tbletgkp: TableRow
    lateinit var tbletlse: TableRow
    lateinit var tbletoosc: TableRow
    lateinit var tblettrainingnew: TableRow
    lateinit var etlse: EditText
    lateinit var etgkp:EditText
    lateinit var etoosg: EditText
    lateinit var spintraining: Spinner
    lateinit var subspintraining: Spinner
    lateinit var tblOthers: TableRow
    lateinit var tblsupport: TableRow
    lateinit var tbletOthers: TableRow
    lateinit var tblchksupport: TableRow
    lateinit var tblMeet: TableRow
    lateinit var tbletMeet: TableRow
    lateinit var etMeet: EditText
    lateinit var tbletsmc: TableRow
    lateinit var etsmc: EditText
    lateinit var rgHalffull: RadioGroup
    lateinit var tblspinHalfFull: TableRow
    lateinit var tblHalfFull: TableRow
    lateinit var tbletenrollment: TableRow
    lateinit var tbletretention: TableRow
    lateinit var radiofull:RadioButton
    lateinit var radiofirst:RadioButton
    /**
     * 0 for a new plan, 1 once showData finds a row. With 0 the W2 list is limited to codes 1, 2,
     * 3, 9, 10 and 11 and villages come from shared preferences; with 1 both lists come in full
     * from the database. Every query that maps W2 positions reads this flag, so it must not change
     * between filling and reading.
     */
    var iShow: Int = 0
    /**
     * IsHalfDay of the loaded row (1 full day, 2 first half, 3 second half); hidegoneHalfFull
     * re-ticks it each time the half/full row is shown, since hiding that row clears the radio
     * group.
     */
    var halffullpos: Int = 0
    var substaffID: Int = 0
    lateinit var radiosecond:RadioButton
    /**
     * SpecificOutcome of the loaded row; fillsubStaff preselects it when the outcome being filled
     * equals staff.
     */
    var staffsub: Int = 0
    var staffID: Int = 0
    /**
     * RequiresQualifier value of the chosen HOL lookup row, which the holiday checks compare as
     * text with the date shown in tvdate.
     */
    var holidayDate: String = ""
    /**
     * Filled from the Villagecode column of mstuser and used as the ClusterCode filter for the
     * village and TB lists.
     */
    var clustercode: String = ""
    /**
     * SupportBy text of the loaded row: "1", "2", "1,2" or empty; hidegonesupport ticks the TB box
     * when it contains "1" and the BO box when it contains "2".
     */
    var supportby: String = ""
    var bopos: Int = 0
    /**
     * Month and week number come from shared preferences in onCreate and are written unchanged
     * into every saved row.
     */
    var month: Int = 0
    var weekno: Int = 0
    var activitytypeID: String = ""
    /**
     * Current half/full choice: 0 none, 1 full day, 2 first half, 3 second half. Values 2 and 3
     * also lower every per-field cap in the text watchers and in validation.
     */
    var halffull: Int = 0
    lateinit var tblettravel: TableRow
    lateinit var tbltravel: TableRow
    lateinit var ettravel: EditText
    /**
     * Alert text validation shows when the half/full row is visible but the choice is missing or
     * not allowed; whichever spinner listener ran last decides its wording.
     */
    var custommsg: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title must be requested before setContentView and its layout set with
        // setFeatureInt afterwards; Android rejects a feature request made after content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityplannew)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
        // Asks for the last known location early so that saveData can store Latitude and Longitude
        // for the plan.
        locationGPS.getLastLocation()

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val title = findViewById<View>(R.id.tVTitleBarName) as TextView
        tvdate = findViewById(R.id.tvdate)
        tvname = findViewById(R.id.tvname)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        spinvlg = findViewById(R.id.spinvlg)
        tblvlg = findViewById(R.id.tblvlg)
        tblspinvlg = findViewById(R.id.tblspinvlg)
        spinactivitytype = findViewById(R.id.spinactivitytype)
        spinactivity = findViewById(R.id.spinactivity)
        tblHalfFull = findViewById(R.id.tblHalfFull)
        tblspinHalfFull = findViewById(R.id.tblspinHalfFull)
        tbltravel = findViewById(R.id.tbltravel)
        tblettravel = findViewById(R.id.tblettravel)
        ettravel = findViewById(R.id.ettravel)
        tblMeet = findViewById(R.id.tblMeet)
        tblOthers = findViewById(R.id.tblOthers)
        tbletMeet = findViewById(R.id.tbletMeet)
        tbletOthers = findViewById(R.id.tbletOthers)
        etMeet = findViewById(R.id.etMeet)
        etOthers = findViewById(R.id.etOthers)
        tblholiday = findViewById(R.id.tblholiday)
        tblspinholiday = findViewById(R.id.tblspinholiday)
        spinHoliday = findViewById(R.id.spinHoliday)
        tbltraining = findViewById(R.id.tbltraining)
        tbltrainingnew = findViewById(R.id.tbltrainingnew)
        tblettrainingnew = findViewById(R.id.tblettrainingnew)
        etTraining = findViewById(R.id.etTraining)
        tblspintraining = findViewById(R.id.tblspintraining)
        spintraining = findViewById(R.id.spintraining)
        tblsubtraining = findViewById(R.id.tblsubtraining)
        tblsubspintraining = findViewById(R.id.tblsubspintraining)
        subspintraining = findViewById(R.id.subspintraining)
        tblsupport = findViewById(R.id.tblsupport)
        tblchksupport = findViewById(R.id.tblchksupport)
        chkTB = findViewById(R.id.chkTB)
        chkBO = findViewById(R.id.chkBO)
        tbltb = findViewById(R.id.tbltb)
        tblspintb = findViewById(R.id.tblspintb)
        spinTB = findViewById(R.id.spinTB)
        tblbo = findViewById(R.id.tblbo)
        spinBO = findViewById(R.id.spinBO)
        tblspinbo = findViewById(R.id.tblspinbo)
        tblactivity = findViewById(R.id.tblactivity)
        tblspinactivity = findViewById(R.id.tblspinactivity)
        tbloosc = findViewById(R.id.tbloosc)
        etoosg = findViewById(R.id.etoosg)
        tbletoosc = findViewById(R.id.tbletoosc)
        tblretention = findViewById(R.id.tblretention)
        tblenrollment = findViewById(R.id.tblenrollment)
        tbletenrollment = findViewById(R.id.tbletenrollment)
        tbletretention = findViewById(R.id.tbletretention)
        tblschool = findViewById(R.id.tblschool)
        tblspinschool = findViewById(R.id.tblspinschool)
        tblgkp = findViewById(R.id.tblgkp)
        tbletgkp = findViewById(R.id.tbletgkp)
        etgkp = findViewById(R.id.etgkp)
        etretention = findViewById(R.id.etretention)
        etremarks = findViewById(R.id.etremarks)
        etenrollment = findViewById(R.id.etenrollment)
        tblsmc = findViewById(R.id.tblsmc)
        tbletsmc = findViewById(R.id.tbletsmc)
        etsmc = findViewById(R.id.etsmc)
        tbllse = findViewById(R.id.tbllse)
        tbletlse = findViewById(R.id.tbletlse)
        etlse = findViewById(R.id.etlse)
        tvschool = findViewById(R.id.tvschool)
        idbtnremove=findViewById(R.id.idbtnremove)
        rgHalffull = findViewById(R.id.rgHalffull)
        radiofull = findViewById(R.id.radiofull)
        radiofirst = findViewById(R.id.radiofirst)
        radiosecond = findViewById(R.id.radiosecond)
        tblleavetype = findViewById(R.id.tblleavetype)
        tblspinleavetype = findViewById(R.id.tblspinleavetype)
        spinleavetype = findViewById(R.id.spinleavetype)
        // Month, week and the plan date are read from shared preferences; every same-date query
        // below converts the tvdate text back with dayndateConverterWithTime, so tvdate must hold
        // the converted form.
        month = validate.RetriveSharepreferenceInt(Constant.monthnumber)
        weekno=validate.RetriveSharepreferenceInt(Constant.weekno)
        tvdate.text= validate.dayndateConverter(validate.RetriveSharepreferenceString(Constant.WeekDate))
        title.text = getString(R.string.addplan)

        // The single Villagecode value of mstuser acts as the cluster code for the village and TB
        // queries.
        clustercode = dataProvider.getRecord("Select Villagecode from mstuser")

        idbtnremove.setOnClickListener {
            deleteRecord()
        }

        // Schools belong to a village and are filtered by activity, so both spinners must be
        // chosen before the picker opens. The current names are converted back to codes so the
        // grid can pre-tick them; when tvschool still shows the placeholder text an empty string
        // is passed instead.
        tvschool.setOnClickListener {
        if (spinvlg.selectedItemPosition==0){
            validate.CustomAlertSpinner(this,spinvlg,getString(R.string.selectvillagefirst))
            }
        else if (spinactivity.selectedItemPosition==0){
            validate.CustomAlertSpinner(this,spinactivity,getString(R.string.selectactfirst))
            }
        else {
            customSchool(if (tvschool.text.toString()== resources.getString(R.string.selectscl)) "" else school())
        }
            }
        // finish() followed by the superclass back handling ends the screen without going through
        // this class's PlannerHome redirect.
        btn_close.setOnClickListener {
            finish()
            super.onBackPressed()
        }
        // validation() returns 0 only when every check passes; on the first failure it shows its
        // own alert and returns 1, so nothing is saved and no success dialog appears.
        btn_save.setOnClickListener {
            if (validation()==0) {
                saveData()
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
            }
        }

        spinactivitytype.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Maps the W1 spinner position back to its LookupCode by re-running the fill
                // query; the placeholder gives "0".
                activitytypeID= returnSpinID(spinactivitytype,"W1").toString()

                // Type "1" gets a fixed label and alert for the half/full row; other types build
                // both from the selected description, which validation later shows as custommsg.
                if (activitytypeID.equals("1")){
                    custommsg = "कृपया Leave Period चुनें।"
                    tvname.text = "Leave Period"
                }
                else{
                    custommsg = "कृपया ${spinactivitytype.selectedItem.toString().trim()} का प्रकार चुनें।"
                    tvname.text = "${spinactivitytype.selectedItem.toString().trim()} प्रकार"
                }

                // checkOther() is 1 when another active plan on this date already has activity 2;
                // no further type may then be added for the date, so the choice is put back to the
                // placeholder.
                if (!activitytypeID.equals("0") && checkOther() == 1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_other))
                    spinactivitytype.setSelection(0)
                }
                else if (activitytypeID.equals("1")) //Leave
                {
                    // Type 1 shows only the half/full and leave type rows; every other row is
                    // hidden, and hiding clears its input so no value from an earlier choice is
                    // validated or saved.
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
                }
                else if (activitytypeID.equals("2")) //Holiday
                {
                    // checkOtherType() is 1 when another plan on this date has a type other than 2
                    // or 3, so a type 2 plan can only share its date with plans of type 2 or 3.
                    if (checkOtherType() == 1) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_holiday))
                        spinactivitytype.setSelection(0)
                    } else {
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
                }
                else if (activitytypeID.equals("3")) //Training
                {
                    // Same rule for type 3 as for type 2: it is refused when any other plan on the
                    // date has a type other than 2 or 3.
                    if (checkOtherType() == 1) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_training))
                        spinactivitytype.setSelection(0)
                    }
                    else {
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
                }
                else if (activitytypeID.equals("4"))
                {
                    // Type 4 asks for half/full and the travel text; nothing else stays visible.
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
                }
                else if (activitytypeID.equals("5")) //Meeting
                {
                    // Type 5 shows half/full, the meeting text and support. fillTB reloads the TB
                    // list first, so the saved TB position that hidegonesupport applies lands in
                    // the freshly built list.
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
                } else if (activitytypeID.equals("6"))
                {
                    // Type 6 only reveals the village and activity spinners; the activity-specific
                    // rows are left to the spinactivity listener, which is why they are not
                    // touched here.
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(0)
                    hidegoneLeaveType(0)
                    hidegoneTravel(0)
                    hidegoneMeet(0)
                    hidegoneOther(0)
                    hidegonesupport(0)
                    hidegoneActivity(1)
                } else if (activitytypeID.equals("7"))
                {
                    // Type 7 matches type 5 except that the free-text other row replaces the
                    // meeting row.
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
                } else {
                    // The placeholder or any unlisted code hides every row; hidegoneActivity(0)
                    // also resets the village and activity spinners and clears vlgcode and
                    // activityID.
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
        }

        spinactivity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Any new activity discards the school choice, because the school list depends on
                // the activity's filter.
                tvschool.text= resources.getString(R.string.selectscl)
                // A real activity needs a village first; the spinner is put back to the
                // placeholder and the listener stops before reading an activity code.
                if (position > 0)
                {
                    if (spinvlg.selectedItemPosition==0)
                    {
                        validate.CustomAlertSpinner(this@PlanRound1Activity,spinvlg,getString(R.string.selectvillagefirst))
                        spinactivity.setSelection(0)
                        return
                    }
                }
                // activityID must be set before the hidegone calls below, because hidegoneHalfFull
                // and hidegoneschool both read it.
                activityID= returnSpinID(spinactivity,"W2").toString()
                custommsg = getString(R.string.selectacttime)
                tvname.text = getString(R.string.acttime)

                // Activity 3 may repeat; any other activity already planned by another active plan
                // for the same village and date is refused.
                if (!activityID.equals("3") && checkalreadydone(activityID)==1)
                {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आपने पहले ही इस तिथि में ${spinactivity.selectedItem} प्लान कर लिया है।")
                    spinactivity.setSelection(0)
                    return
                }

                if (!activityID.equals("0") && checkOther() == 1)
                {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_other))
                    spinactivity.setSelection(0)
                }
                else if (activityID.equals("1")) //OOSC
                {
                    // Shows the OOSG count with half/full and support; the count is capped per
                    // plan by its text watcher and per date by checkOOSG.
                    hidegoneHalfFull(1)
                    hidegoneoosc(1)
                    hidegoneretention(0)
                    hidegonesupport(1)
                    hidegoneenrolment(0)
                    hidegoneschool(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                }
                else if (activityID.equals("2")) //GSS
                {
                    // checkOtherGSS() is 1 when any other active plan on the date has an activity
                    // other than 2, so activity 2 must be alone on its date. Half/full stays
                    // hidden because saveData stores activity 2 as a full day of 8 hours.
                    if (checkOtherGSS() == 1) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_gss))
                        spinactivity.setSelection(0)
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
                }
                else if (activityID.equals("3"))
                {
                    // Activity 3 needs only the half/full choice and support.
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneretention(0)
                    hidegoneenrolment(0)
                    hidegoneschool(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                }else if (activityID.equals("4")) //Retention
                {
                    // Shows the Retention count row; its per-plan cap is 36 for a full day and 20
                    // for a half day.
                    hidegoneretention(1)
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneenrolment(0)
                    hidegoneschool(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                }
                else if (activityID.equals("5")) //Enrolment
                {
                    // Activities 5 to 8 also show the school picker, whose list is filtered per
                    // activity in school(), fillSchool and returnsclname; activity 5 adds the
                    // Enrollment count.
                    hidegoneretention(0)
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneenrolment(1)
                    hidegoneschool(1)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                }else if (activityID.equals("6")) //SMC
                {
                    hidegoneretention(0)
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneenrolment(0)
                    hidegoneschool(1)
                    hidegonesmc(1)
                    hidegonegkp(0)
                    hidegonelse(0)
                }
                else if (activityID.equals("7")) //GKP
                {
                    hidegoneretention(0)
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneenrolment(0)
                    hidegoneschool(1)
                    hidegonesmc(0)
                    hidegonegkp(1)
                    hidegonelse(0)
                }else if (activityID.equals("8")) //LSE
                {
                    hidegoneretention(0)
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneenrolment(0)
                    hidegoneschool(1)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(1)
                }
                else if (activityID.equals("9")||activityID.equals("10")||activityID.equals("11"))
                {
                    // Activities 9, 10 and 11 share one layout; hidegoneHalfFull then narrows the
                    // radio choices for 10 and 11.
                    hidegoneretention(0)
                    hidegoneoosc(0)
                    hidegoneHalfFull(1)
                    hidegonesupport(1)
                    hidegoneenrolment(0)
                    hidegoneschool(0)
                    hidegonesmc(0)
                    hidegonegkp(0)
                    hidegonelse(0)
                }
                else {
                    // Placeholder or unknown codes hide every activity-specific row and clear
                    // their fields.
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

        spinHoliday.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>, view: View?,
                position: Int, id: Long
            ) {
                // Position 0 is the placeholder and is ignored. A holiday is accepted only when
                // its stored date text equals the date shown in tvdate; otherwise the alert shows
                // and the spinner is reset.
                if (position>0) {
                    holidayDate = returnSpinDate(spinHoliday, "HOL")
                    if (tvdate.text.toString().length > 0 && holidayDate != tvdate.text.toString()) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.wrongholiday))
                        spinHoliday.setSelection(0)
                    }
                }
            }
        }

        // Each radio sets halffull and then checks other active plans on the same date: a full day
        // clashes with either half, first half with another first half, second half with another
        // second half. clearCheck() fires this listener again with nothing checked, so halffull
        // falls back to 0.
        rgHalffull.setOnCheckedChangeListener { group, _ ->

            if (radiofull.isChecked) {
                halffull=1
                if ( checkFirstHalf()==1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.firsthalf))
                    rgHalffull.clearCheck()
                }
                else if ( checkSecondHalf()==1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.secondhalf))
                    rgHalffull.clearCheck()
                }
            }
            else if (radiofirst.isChecked) {
                halffull=2
                if ( checkFirstHalf()==1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.firsthalf))
                    rgHalffull.clearCheck()
                }
            }
            else if (radiosecond.isChecked) {
                halffull = 3
                if ( checkSecondHalf()==1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.secondhalf))
                    rgHalffull.clearCheck()
                }
            }
            else{
                halffull=0
            }
        }

        // Unticking a support box hides its rows and resets the spinner to the placeholder, so no
        // stale TB or BO selection is saved.
        chkTB.setOnCheckedChangeListener { it, isChecked ->
            if (chkTB.isChecked) {
                tbltb.visibility = View.VISIBLE
                tblspintb.visibility = View.VISIBLE
            }
            else {
                tbltb.visibility = View.GONE
                tblspintb.visibility = View.GONE
                spinTB.setSelection(0)
            }
        }

        chkBO.setOnCheckedChangeListener { it, isChecked ->
            if (chkBO.isChecked) {
                tblbo.visibility = View.VISIBLE
                tblspinbo.visibility = View.VISIBLE
            }
            else {
                tblbo.visibility = View.GONE
                tblspinbo.visibility = View.GONE
                spinBO.setSelection(0)
            }
        }
        spinBO.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // boCode takes the displayed name of the selected row; the placeholder clears it.
                if (position > 0) {

                    boCode = spinBO.selectedItem.toString()
                }
                else{
                    boCode = ""
                }
            }
        }

        etoosg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Per-plan cap on the OOSG count: 25 for a full day or no choice yet, 15 for either
            // half (halffull 2 or 3). E.g. typing 20 with first half checked exceeds 15, shows the
            // alert and clears the field; the same 20 with full day passes. It only acts while the
            // row is visible.
            override fun afterTextChanged(s: Editable?) {
                var value = 25
                if (halffull == 2 || halffull == 3 ) {
                    value = 15
                }
                if (validate.returnintValue(etoosg.text.toString())>value) {
                    if (tbloosc.visibility==View.VISIBLE) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आप $value से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                        etoosg.setText("")
                    }
                }
            }
        })

        etretention.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Retention uses the same pattern with a cap of 36 for a full day or no choice and
                // 20 for either half.
                var value = 36
                if (halffull == 2 || halffull == 3 ) {
                    value = 20
                }
                if (validate.returnintValue(etretention.text.toString())>value) {
                    if (tblretention.visibility==View.VISIBLE) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आप $value से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                        etretention.setText("")
                    }
                }
            }
        })

        etenrollment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Enrollment cap is 15 for a full day or no choice and 8 for either half.
                var value = 15
                if (halffull == 2 || halffull == 3 ) {
                    value = 8
                }
                if (validate.returnintValue(etenrollment.text.toString())>value) {
                    if (tblenrollment.visibility==View.VISIBLE) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आप $value से अधिक नामांकन दर्ज नही कर सकते हैं")
                        etenrollment.setText("")
                    }
                }
            }
        })

        etsmc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // SMC, LSE and GKP counts share the same rule: at most 2 on a full day or with no
                // choice, at most 1 on a half day.
                var value = 2
                if (halffull == 2 || halffull == 3 ) {
                    value = 1
                }

                if (validate.returnintValue(etsmc.text.toString())>value) {
                    if (tblsmc.visibility==View.VISIBLE) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आप $value से अधिक SMC दर्ज नही कर सकते हैं")
                        etsmc.setText("")
                    }
                }
            }
        })

        etlse.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var value = 2
                if (halffull == 2 || halffull == 3 ) {
                    value = 1
                }
                if (validate.returnintValue(etlse.text.toString())>value) {
                    if (tbllse.visibility==View.VISIBLE) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आप $value से अधिक सेशन दर्ज नही कर सकते हैं")
                        etlse.setText("")
                    }
                }
            }
        })

        etgkp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                var value = 2
                if (halffull == 2 || halffull == 3 ) {
                    value = 1
                }
                if (validate.returnintValue(etgkp.text.toString())>value) {
                    if (tblgkp.visibility==View.VISIBLE) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आप $value से अधिक सेशन दर्ज नही कर सकते हैं")
                        etgkp.setText("")
                    }
                }
            }
        })

        // Lists are filled only after all listeners exist, and showData runs last because it
        // selects saved values by position in these filled lists and refills the W2, village and
        // TB lists for an existing plan.
        fillSpinner("W1",spinactivitytype) // Activity Type
        fillSpinner("W2",spinactivity)// Activity Name
        fillSpinner("HOL",spinHoliday)// Holiday
        fillSpinner("LET",spinleavetype)// LeaveType
        fillVillage()//Village
        fillTB()
        fillBO()
        showData()
    }
    /* custom coding start for spinner and combo fill */
    fun fillSpinner(flag: String, combospinner: Spinner) {
        // The W2 filter here must match returnSpinID and returnSpinPos, which re-run the same
        // query to map positions; with iShow 0 the W2 list is the placeholder followed by codes 1,
        // 2, 3, 9, 10 and 11 in LookupCode order.
        val selectqry =
            "select * from mstLookup where LookupFlag='" + flag + "' " +
                    (if(iShow==0 && flag=="W2") (" and LookupCode in (1,2,3,9,10,11) ") else ("")) + " order by LookupCode"
        val arrayList = ArrayList<String>()
        /* get data from db */
        val arrayListData: ArrayList<HashMap<String, String>>? =
            dataProvider!!.getDynamicVal(selectqry)
        // When the query yields null the spinner keeps whatever adapter it had.
        if (arrayListData != null) {
            val Spinner =
                arrayOfNulls<String>(arrayListData.size + 1) /* intialize array */
            // Position 0 is the placeholder, so lookup row i appears at spinner position i+1.
            Spinner[0] = "Select"
            for (counter in arrayListData.indices) {
                Spinner[counter + 1] =
                    arrayListData[counter]["Description"]

            }
            adapter = ArrayAdapter<String>(
                this,
                R.layout.customspinnerlatest,
                Spinner
            )
            combospinner.adapter = adapter
        }
    }

    /**
     * Re-runs the fill query and reads LookupCode of row position-1. E.g. with iShow 0 and flag
     * W2, position 4 is row 3, code 9. The placeholder returns 0, and so does a row whose code
     * cannot be read.
     */
    fun returnSpinID(spin: Spinner?, flag: String): Int {
        var selectqry: String

        selectqry =
            "Select * from mstLookup where LookupFlag = '$flag' "+(if(iShow==0 && flag=="W2") (" and LookupCode in (1,2,3,9,10,11) ") else ("")) +" order by LookupCode"
        val arrayList = ArrayList<String>()

        val arrayListData: ArrayList<HashMap<String, String>> =
            dataProvider!!.getDynamicVal(selectqry)

        val pos = spin!!.selectedItemPosition
        var lookupcode = 0
        if (pos > 0) {
            try {
                lookupcode = validate!!.returnintValue(
                    arrayListData[pos - 1]["LookupCode"]
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return lookupcode
    }

    /**
     * Returns the RequiresQualifier column of the selected HOL row, which the holiday checks treat
     * as that holiday's date text; the placeholder or a failed read gives an empty string. The
     * query has no iShow filter, matching fillSpinner for any flag other than W2.
     */
    fun returnSpinDate(spin: Spinner?, flag: String): String {
        var selectqry: String

        selectqry =
            "Select * from mstLookup where LookupFlag = '$flag' order by LookupCode"
        val arrayList = ArrayList<String>()

        val arrayListData: ArrayList<HashMap<String, String>> =
            dataProvider!!.getDynamicVal(selectqry)

        val pos = spin!!.selectedItemPosition
        var lookupcode = ""
        if (pos > 0) {
            try {
                lookupcode = arrayListData[pos - 1]["RequiresQualifier"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return lookupcode
    }

    /* returns 1 if another plan on the same date has an activity type other than 2 or 3 */
    fun checkOtherType(): Int
    {
        // Only other plans count: the row with the current UniquePlanCode is excluded, so editing
        // a plan never clashes with itself. DeleteFlag=1 limits every such check to plans that are
        // not deleted.
        var chkFlag=0
        if (validate!!.returnintValue(dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='${validate!!.dayndateConverterWithTime(tvdate!!.text.toString())}' and ActivityTypeID not in (2,3) " +
                        "and UniquePlanCode not in ('${global!!.uniquePlanCode}')")) > 0)
        {
            chkFlag=1
        }
        return chkFlag
    }

    /* returns 1 if another plan on the same date has activity 2 */
    fun checkOther(): Int
    {
        // Any other active plan holding activity 2 on this date makes this return 1.
        var chkFlag=0
        if (validate!!.returnintValue(dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 " +
                        "and PlanDate='${validate!!.dayndateConverterWithTime(tvdate!!.text.toString())}' and ActivityID in (2) " +
                        "and UniquePlanCode not in ('${global!!.uniquePlanCode}')")) > 0)
        {
            chkFlag=1
        }
        return chkFlag
    }
    /* returns 1 if another plan on the same date has an activity other than 2 */
    fun checkOtherGSS(): Int {
        // Used only when activity 2 is chosen; any other activity on the date, in any other active
        // plan, makes it 1.
        var chflag=0
        if(validate!!.returnintValue(dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 "+
                        "and PlanDate='${validate!!.dayndateConverterWithTime(tvdate!!.text.toString())}' and ActivityID not in (2) " +
                        "and UniquePlanCode not in ('${global!!.uniquePlanCode}')"))>0)
        {
            chflag=1
        }
        return chflag
    }

    /* shows or hides the holiday rows */
    fun hidegoneholiday(flag: Int) {
        if (flag == 1) {
            tblholiday!!.visibility = View.VISIBLE
            tblspinholiday!!.visibility = View.VISIBLE
        } else {
            // Hiding also resets the input, which is the pattern of every hidegone method: a value
            // chosen for an earlier selection never reaches validation or saveData.
            tblholiday!!.visibility = View.GONE
            tblspinholiday!!.visibility = View.GONE
            spinHoliday!!.setSelection(0)
        }
    }

    /* shows or hides the half/full day rows; activities 10 and 11 limit the choices */
    fun hidegoneHalfFull(flag: Int) {
        if (flag == 1) {
            tblHalfFull!!.visibility = View.VISIBLE
            tblspinHalfFull!!.visibility = View.VISIBLE
            // Activity 10 hides the full-day radio and 11 leaves only the second half; validation
            // enforces the same by rejecting halffull 0 or 1 for 10 and anything but 3 for 11.
            if(activityID!="10")
            {
                radiofull!!.visibility = View.VISIBLE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            }
            else if(activityID=="10")
            {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            }

            if(activityID=="11")
            {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.GONE
                radiosecond!!.visibility = View.VISIBLE
            }

            // Re-ticks the loaded row's choice; checking a radio runs the rgHalffull listener,
            // which sets halffull and runs the clash checks.
            if(halffullpos==1){
                radiofull!!.isChecked = true
            }
            else if(halffullpos==2){
                radiofirst!!.isChecked = true
            }
            else if(halffullpos==3){
                radiosecond!!.isChecked = true
            }

        } else {
            tblHalfFull!!.visibility = View.GONE
            tblspinHalfFull!!.visibility = View.GONE
            // clearCheck brings halffull back to 0 through the group listener, so a hidden row
            // never leaves a half/full value behind.
            rgHalffull!!.clearCheck()
        }
    }

    /* shows or hides the leave type rows */
    fun hidegoneLeaveType(flag: Int) {
        if (flag == 1) {
            tblleavetype!!.visibility = View.VISIBLE
            tblspinleavetype!!.visibility = View.VISIBLE
        } else {
            tblleavetype!!.visibility = View.GONE
            tblspinleavetype!!.visibility = View.GONE
            spinleavetype!!.setSelection(0)
        }
    }

    /* shows or hides the travel rows */
    fun hidegoneTravel(flag: Int) {
        if (flag == 1) {
            tbltravel!!.visibility = View.VISIBLE
            tblettravel!!.visibility = View.VISIBLE
        } else {
            tbltravel!!.visibility = View.GONE
            tblettravel!!.visibility = View.GONE
            ettravel!!.setText("")
        }
    }

    /* shows or hides the meet rows */
    fun hidegoneMeet(flag: Int) {
        if (flag == 1) {
            tblMeet!!.visibility = View.VISIBLE
            tbletMeet!!.visibility = View.VISIBLE
        } else {
            tblMeet!!.visibility = View.GONE
            tbletMeet!!.visibility = View.GONE
            etMeet!!.setText("")
        }
    }

    /* shows or hides the others rows */
    fun hidegoneOther(flag: Int) {
        if (flag == 1) {
            tblOthers!!.visibility = View.VISIBLE
            tbletOthers!!.visibility = View.VISIBLE
        } else {
            tblOthers!!.visibility = View.GONE
            tbletOthers!!.visibility = View.GONE
            etOthers!!.setText("")
        }
    }

    /* shows or hides the support rows and restores the saved support selection */
    fun hidegonesupport(flag: Int) {
        if (flag == 1) {
            tblsupport!!.visibility = View.VISIBLE
            tblchksupport!!.visibility = View.VISIBLE
            // Ticking chkTB runs its listener, which shows the TB rows; the saved position is then
            // applied once and set to 0 so later re-shows of the row do not override a new choice.
            if(supportby.contains("1"))
            {
                chkTB!!.isChecked=true
                if(tbpos>0)
                {
                    spinTB!!.setSelection(tbpos)
                    tbpos=0
                }
            }

            if(supportby.contains("2"))
            {
                chkBO!!.isChecked=true
                if(bopos>0)
                {
                    spinBO!!.setSelection(bopos)
                    bopos=0
                }
            }
        } else {
            tblsupport!!.visibility = View.GONE
            tblchksupport!!.visibility = View.GONE
            // Unticking both boxes also hides their rows and resets their spinners through the
            // checkbox listeners.
            chkTB!!.isChecked=false
            chkBO!!.isChecked=false
        }
    }

    /* shows or hides the training rows */
    fun hidegoneTraining(flag: Int) {
        // The training row is a free-text field (etTraining), saved as Outcome.
        if (flag == 1) {
            tbltrainingnew!!.visibility = View.VISIBLE
            tblettrainingnew!!.visibility = View.VISIBLE
        } else {
            tbltrainingnew!!.visibility = View.GONE
            tblettrainingnew!!.visibility = View.GONE
            etTraining!!.setText("")
        }
    }

    /* shows or hides the village and activity rows */
    fun hidegoneActivity(flag: Int) {
        if (flag == 1) {
            tblvlg!!.visibility = View.VISIBLE
            tblspinvlg!!.visibility = View.VISIBLE
            tblactivity!!.visibility = View.VISIBLE
            tblspinactivity!!.visibility = View.VISIBLE
        }
        else
        {
            tblvlg!!.visibility = View.GONE
            tblspinvlg!!.visibility = View.GONE
            tblactivity!!.visibility = View.GONE
            tblspinactivity!!.visibility = View.GONE
            spinvlg!!.setSelection(0)
            spinactivity!!.setSelection(0)
            // Clearing vlgcode and activityID keeps stale codes out of saveData and the school
            // queries when the chosen type has no village or activity.
            vlgcode=""
            activityID=""
        }
    }

    /* shows or hides the oosc rows */
    fun hidegoneoosc(flag: Int) {
        if (flag == 1) {
            tbloosc!!.visibility = View.VISIBLE
            tbletoosc!!.visibility = View.VISIBLE
        } else {
            tbloosc!!.visibility = View.GONE
            tbletoosc!!.visibility = View.GONE
            etoosg!!.setText("")
        }
    }


    private lateinit var btnnext: Button
    private lateinit var btnsave: Button
    private lateinit var clsUserLogin: clsUserLogin

    private var isEdit = false
    lateinit var mstOutcome:ArrayList<TblOutcome>
   lateinit var mstVLEActivity:ArrayList<TblVleActivity>
   lateinit var mstGKPActivity:ArrayList<MstGKPActivity>
   lateinit var mstSmcActivity:ArrayList<MstSMCActivity>
   lateinit var rgdStatus: RadioGroup
   private lateinit var rbcomplete:RadioButton
   var complete = 0
   var nc_reason = 0
   private var lat = 0.0
   private var lon = 0.0
   lateinit var spinnc:Spinner
   lateinit var lsenc: ArrayList<TblStatus>
   lateinit var tblvillages: TableRow
   lateinit var tblspinvillage: TableRow
    lateinit var etremark: EditText
    private var planPojos: ArrayList<PlanPojo>? = null


    /**
     * Opens PlannerHome in a new, cleared task and finishes this screen, so back never
     * returns to earlier screens of the stack.
     */
    override fun onBackPressed() {
        val intent = Intent(this, PlannerHome::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        this.finish()

    }

    fun hidegoneretention(flag: Int) {
        if (flag == 1) {
            tblretention!!.visibility = View.VISIBLE
            tbletretention!!.visibility = View.VISIBLE
        } else {
            tblretention!!.visibility = View.GONE
            tbletretention!!.visibility = View.GONE
            etretention!!.setText("")
        }
    }

    fun hidegoneenrolment(flag: Int) {
        if (flag == 1) {
            tblenrollment!!.visibility = View.VISIBLE
            tbletenrollment!!.visibility = View.VISIBLE
        } else {
            tblenrollment!!.visibility = View.GONE
            tbletenrollment!!.visibility = View.GONE
            etenrollment!!.setText("")
        }
    }

    fun hidegonesmc(flag: Int) {
        if (flag == 1) {
            tblsmc!!.visibility = View.VISIBLE
            tbletsmc!!.visibility = View.VISIBLE
        } else {
            tblsmc!!.visibility = View.GONE
            tbletsmc!!.visibility = View.GONE
            etsmc!!.setText("")
        }
    }

    fun hidegonegkp(flag: Int) {
        if (flag == 1) {
            tblgkp!!.visibility = View.VISIBLE
            tbletgkp!!.visibility = View.VISIBLE
        } else {
            tblgkp!!.visibility = View.GONE
            tbletgkp!!.visibility = View.GONE
            etgkp!!.setText("")
        }
    }

    fun hidegonelse(flag: Int) {
        if (flag == 1) {
            tbllse!!.visibility = View.VISIBLE
            tbletlse!!.visibility = View.VISIBLE
        } else {
            tbllse!!.visibility = View.GONE
            tbletlse!!.visibility = View.GONE
            etlse!!.setText("")
        }
    }

    fun hidegoneschool(flag: Int) {
        if (flag == 1) {
            tblschool!!.visibility = View.VISIBLE
            tblspinschool!!.visibility = View.VISIBLE
            // Shows the names for the saved schoolCode; an empty or unmatched code leaves the
            // placeholder text, which validation treats as no school chosen.
            returnsclname(schoolCode)
        } else {
            tblschool!!.visibility = View.GONE
            tblspinschool!!.visibility = View.GONE
            tvschool!!.text = resources.getString(R.string.selectscl)

        }
    }

    fun checkFirstHalf(): Int {
        // Counts other active plans on this date that took the first half (IsHalfDay 2); any such
        // plan makes this return 1.
        val FirstHalf  = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and IsHalfDay=2 and "+ "UniquePlanCode not in ('"+global!!.uniquePlanCode+"')"
        )

        return if(validate!!.returnintValue(FirstHalf) > 0)
            1
        else
            0

    }


    fun checkSecondHalf(): Int {

        // Counts other active plans on this date that took the second half (IsHalfDay 3); any such
        // plan makes this return 1.
        val SecondHalf = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and IsHalfDay=3 and "+ "UniquePlanCode not in ('"+global!!.uniquePlanCode+"')"
        )

        return if(validate!!.returnintValue(SecondHalf) > 0)
            1
        else
            0

    }

    fun checkFullDay(): Int {

        val FullDay = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and IsHalfDay=1 and "+ "UniquePlanCode not in ('"+global!!.uniquePlanCode+"')"
        )

        return if(validate!!.returnintValue(FullDay) > 0)
            1
        else
            0

    }

    fun fillStaff() {

        val managelist = ArrayList<Any>()


        // Lists mstOutcome by name, without OutcomeID 21; returnID and returnpos re-run this exact
        // query to map positions, so the filter and order must stay identical.
        val sql= "select * from mstOutcome where OutcomeID!=21 order by OutcomeName"


        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Position 0 holds the "Select" placeholder
        val TableData = arrayOfNulls<String>(stringlist.size + 1)

        TableData[0] ="Select"
        var i = 0
        for (item in stringlist) {
            TableData[i + 1] = item["OutcomeName"]
            i++
        }
        adapter = ArrayAdapter<String>(
            this,
            R.layout.customspinnerlatest, TableData
        )



        spintraining!!.adapter = adapter

        spintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {

                 // Each outcome change reloads the specific-outcome list for that outcome and
                 // shows its row only when a real outcome is chosen; the placeholder hides it and
                 // resets it.
                 staffID = returnID(spintraining!!.selectedItemPosition)
                fillsubStaff(staffID)

                if(pos>0){
                    tblsubtraining!!.visibility=View.VISIBLE
                    tblsubspintraining!!.visibility=View.VISIBLE
                }else{
                    tblsubtraining!!.visibility=View.GONE
                    tblsubspintraining!!.visibility=View.GONE
                    subspintraining!!.setSelection(0)
                }



            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }
    fun fillsubStaff(outcomeID: Int) {

        val managelist = ArrayList<Any>()


        val sql= "select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName"


        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Position 0 holds the "Select" placeholder
        val TableData = arrayOfNulls<String>(stringlist.size + 1)

        TableData[0] ="Select"
        var i = 0
        for (item in stringlist) {
            TableData[i + 1] = item["sOutcomeName"]
            i++
        }
        adapter = ArrayAdapter<String>(
            this,
            R.layout.customspinnerlatest, TableData
        )



        subspintraining!!.adapter = adapter

        // When the outcome being filled is the saved one, the saved specific outcome is
        // preselected by its list position.
        if(staffID==staff)
        {
            subspintraining!!.setSelection(returnsubpos(staffsub,staff))
        }

        subspintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{

            override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {

                // The listener keeps the outcomeID of this fill, so substaffID is read from the
                // same list the spinner is showing.
                substaffID= returnsubID(subspintraining!!.selectedItemPosition,outcomeID)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }
    fun returnsubID(
        pos: Int,
        outcomeID: Int
    ): Int {

        val sql= "select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName"

        val managelist = ArrayList<Any>()

        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Position 0 is the placeholder and yields 0; otherwise row pos-1 of the same ordered
        // query gives sOutcomeID.
        if(pos>0)
        {

            Stateid =
                validate!!.returnintValue(stringlist.get(pos-1).get("sOutcomeID")!!)
        }
        return  Stateid
    }
    fun returnsubpos(pos: Int,outcomeID: Int): Int {

        val sql= "select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName"

        val managelist = ArrayList<Any>()

        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Reverse lookup: the spinner position (index+1) of the row whose sOutcomeID equals pos,
        // or 0 if none matches; the last match wins.
        for(i in stringlist.indices)
        {
            if( pos.toString()==stringlist.get(i).get("sOutcomeID").toString())
            {

                Stateid = i+1
            }
        }
        return  Stateid
    }

    fun returnID(pos: Int): Int {

        val sql= "select * from mstOutcome where OutcomeID!=21 order by OutcomeName"

        val managelist = ArrayList<Any>()

        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Position 0 yields 0; otherwise row pos-1 of the mstOutcome query gives OutcomeID.
        if(pos>0)
        {

            Stateid =
                validate!!.returnintValue(stringlist.get(pos-1).get("OutcomeID")!!)
        }
        return  Stateid
    }

    fun returnTBID(): String {
        var sql=""
        // Must build the same query as fillTB for the current vlgcode, or the spinner position
        // would point at a different row. With no village the list spans every village of the
        // cluster.
        if (vlgcode.length == 0) {
            sql="select * from mstTeamBalika where villagecode in (select villagecode from mst5village where ClusterCode="+"'"+clustercode+"')"+ " order by TBNAme"
        } else {
            sql="select * from mstTeamBalika where VillageCode="+"'"+vlgcode+"'"+" order by TBNAme"
        }

        var Stateid=""
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        val pos = spinTB!!.selectedItemPosition
        try {
            if (pos > 0)
                Stateid = stringlist.get(pos-1).get("TBCode")!!
        }catch (e:Exception){
            e.printStackTrace()
        }
        return Stateid
    }

    fun returnTBpos(tbcode:String,vlgcode:String): Int {

        var sql=""
        if (vlgcode.length == 0) {
            sql="select * from mstTeamBalika where villagecode in (select villagecode from mst5village where ClusterCode="+"'"+clustercode+"')"+ " order by TBNAme"
        } else {
            sql="select * from mstTeamBalika where VillageCode="+"'"+vlgcode+"'"+" order by TBNAme"
        }
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        var pos=0
        // Spinner position of tbcode counting the placeholder, using the given village's list
        // rather than the field; 0 when not found, and the last match wins.
        for(i in stringlist.indices)
        {
            if(tbcode== stringlist.get(i).get("TBCode").toString())
            {
                pos = i+1
            }
        }
        return pos
    }

    fun returnBOpos(bocode:String): Int {

        val sql="select * from MstUserBO"
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        var pos=0
        for(i in stringlist.indices)
        {
            // Matches on UserName because boCode stores the name; MstUserBO is read unsorted, the
            // same way fillBO fills the spinner.
            if(bocode== stringlist.get(i).get("UserName").toString())
            {
                pos = i+1
            }
        }
        return pos
    }

    fun returnpos(i: Int): Int {

        val sql= "select * from mstOutcome where OutcomeID!=21 order by OutcomeName"
        val managelist = ArrayList<Any>()
        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Reverse of returnID: the position (index+1) of the outcome with this id, or 0.
        for(j in stringlist.indices)
        {
            if( i.toString()==stringlist.get(j).get("OutcomeID").toString())
            {

                Stateid = j+1
            }
        }
        return  Stateid
    }

    // Spinner position of the lookup code, counting the leading "Select" entry; 0 if not found.
    fun returnSpinPos(position: Int, flag: String): Int {
        // Uses the same W2 filter as fillSpinner, so for W2 it must run with the same iShow value
        // that filled the spinner; showData sets iShow before calling it.
        val strselect = "Select * from mstLookup where LookupFlag = '$flag' " + (if (iShow == 0 && flag == "W2") " and LookupCode in (1,2,3,9,10,11) " else "") + " order by LookupCode"
        var tempPos = 0
        val list: List<Any> = ArrayList()
        val returnArray = dataProvider!!.getDynamicVal(strselect)
        for (i in returnArray.indices) {
            if (position == validate!!.returnintValue(returnArray[i]["LookupCode"])) {
                tempPos = i + 1
            }
        }
        return tempPos
    }
    // Spinner position of the village in the current cluster, counting the leading "Select" entry.
    fun returnVlgpos(id: String): Int {
        // Matches the database village list fillVillage builds when iShow is 1; its placeholder at
        // index 0 makes list row i appear at position i+1 here too.
        val strselect = "Select * from mst5Village where ClusterCode = '" + clustercode + "' order by VillageName"
        var tempPos = 0
        val list: List<Any> = ArrayList()
        val returnArray = dataProvider!!.getDynamicVal(strselect)
        for (i in returnArray.indices) {
            if (id == returnArray[i]["VillageCode"]) {
                tempPos = i + 1
            }
        }
        return tempPos
    }
    fun fillTB() {
        // With no village chosen the list spans the whole cluster; a chosen village narrows it.
        // Setting a new adapter puts the spinner back on the placeholder, so any saved position
        // must be applied afterwards, as hidegonesupport does.
        var strselect = if (vlgcode.length == 0) " where villagecode in (select villagecode from mst5village where ClusterCode='$clustercode') order by TBNAme" else " where VillageCode='" + vlgcode + "' order by TBNAme"
        val list:MutableList<Any> = mutableListOf()
        strselect = "select * from mstTeamBalika " + strselect
        val list1 = dataProvider!!.getDynamicVal(strselect)
        var regMaster :Array<String?>?=null
        if (list1 != null ) {

            regMaster = arrayOfNulls<String>(list1.size + 1)
            regMaster[0] = "Select"
            for (i in 0 until list1.size) {
                regMaster[i + 1] = list1[i]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, regMaster)
            spinTB!!.adapter = adapter
        }
    }
    fun fillBO() {
        val list:MutableList<Any> = mutableListOf()
        // Unfiltered and unsorted; returnBOpos depends on the same row order.
        val strselect = "select * from MstUserBO"
        var regMaster :Array<String?>?=null
        val list1 = dataProvider!!.getDynamicVal(strselect)
        if (list1 != null) {
            regMaster = arrayOfNulls<String>(list1.size + 1)
            regMaster[0] = "Select"
            for (i in 0 until list1.size) {
                regMaster[i + 1] = list1[i]["UserName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, regMaster)
            spinBO!!.adapter = adapter
        }
    }

    // 1 if another plan already has this activity for the village on the chosen date, else 0.
    fun checkalreadydone(actID: String): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql = "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + dt + "' and ActivityID=" + actID + " and VillageCode='" + vlgcode +
                "' and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        return if ((validate!!.returnintValue(Count) > 0)) 1 else 0
    }
    // 1 if the other plans' total for the date plus the entered value exceeds the limit, else 0.
    fun checkOOSG(maxvalue:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql = "Select sum(OOSG) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +dt + "' and ActivityID=1 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        var currentfull = validate!!.returnintValue(etoosg!!.text.toString())
        // E.g. other plans on the date sum to 10 and this field holds 8: with the half-day cap 15,
        // 18 > 15 gives 1; with the full-day cap 25 it gives 0.
        return if (alreadyfull + currentfull > maxvalue) 1 else 0
    }
    fun checkRetention(maxvalueRetention:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        // Same sum-and-cap rule as checkOOSG; each of the following checks sums one column for its
        // own activity id (4 Retention, 5 Enrollment, 6 SMC, 7 GKP, 8 LSE) and adds the current
        // field.
        val strSql = "Select sum(Retention) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +dt + "' and ActivityID=4 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etretention!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueRetention) 1 else 0
    }
    fun checkEnrollment(maxvalueEnroll:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(Enrollment) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=5 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etenrollment!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueEnroll) 1 else 0
    }
    fun checkSMC(maxvalueSMC:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(SMC) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=6 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etsmc!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueSMC) 1 else 0
    }
    fun checkGKP(maxvalueGKP:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(GKP) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=7 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etgkp!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueGKP) 1 else 0
    }
    fun checkLSE(maxvalueLSE:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(LSE) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=8 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etlse!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueLSE) 1 else 0
    }

    fun validation(): Int {
        var maxvalue = 25
        var maxvalueRetention = 36
        var maxvalueEnroll = 15
        var maxvalueSMC = 2
        var maxvalueGKP = 2
        var maxvalueLSE = 2
        // Half-day caps: the same numbers as the text watchers, which must be kept in step with
        // these.
        if (halffull == 2 || halffull==3){
            maxvalue = 15
            maxvalueRetention = 20
            maxvalueEnroll = 8
            maxvalueSMC = 1
            maxvalueGKP = 1
            maxvalueLSE = 1
        }
        // Checks run in screen order and stop at the first failure after alerting on the relevant
        // control; each field check is gated on its row being visible, so hidden rows never block
        // saving.
        if (spinactivitytype.selectedItemPosition == 0) {
            validate.CustomAlertSpinner(this,spinactivitytype,getString(R.string.selectacttype))
            return 1
        }
        // Half/full rules: most activities need any choice; activity 10 needs a half day (2 or 3);
        // activity 11 needs the second half (3). E.g. activity 10 with full day (1) shows
        // custommsg and returns 1.
        if ((halffull == 0)&& tblHalfFull.visibility == View.VISIBLE && (activityID!="10" && activityID!="11")) {
            validate.CustomAlertSaveIntent(this,custommsg)
            return 1
        }
        if ((halffull == 0 || halffull == 1) && tblHalfFull.visibility == View.VISIBLE && activityID=="10") {
            validate.CustomAlertSaveIntent(this,custommsg)
            return 1
        }
        if ((halffull == 0 || halffull == 1 || halffull==2) && tblHalfFull.visibility == View.VISIBLE && activityID=="11") {
            validate.CustomAlertSaveIntent(this,custommsg)
            return 1
        }

        if (spinleavetype.selectedItemPosition==0 && tblleavetype.visibility == View.VISIBLE){
            validate.CustomAlertSpinner(this, spinleavetype,getString(R.string.leavetype))
            return 1
        }
        if ((spinHoliday.selectedItemPosition==0 && tblholiday.visibility == View.VISIBLE)){
            validate.CustomAlertSpinner(this, spinHoliday,getString(R.string.holidaytype))
            return 1
        }else if (holidayDate!=tvdate.text.toString() && (tblholiday.visibility == View.VISIBLE)){
            validate.CustomAlertSaveIntent(this,getString(R.string.wrongholiday))
            return 1
        }
        // Each free-text row that is visible must hold more than whitespace.
        if ((etTraining.text.toString().trim().isEmpty())&& (tbltrainingnew.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,etTraining,getString(R.string.training_name))
            return 1
        }
        if (spintraining.selectedItemPosition==0 && tbltraining.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,spintraining,getString(R.string.tratype))
            return 1
        }
        if (subspintraining.selectedItemPosition==0 && tblsubtraining.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,subspintraining,getString(R.string.specific_training_name))
            return 1
        }else if ((ettravel.text.toString().trim().isEmpty())&& (tbltravel.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,ettravel,getString(R.string.travel_details))
            return 1
        }else if ((etMeet.text.toString().trim().isEmpty())&& (tblMeet.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,etMeet,getString(R.string.meet_details))
            return 1
        }else if ((etOthers.text.toString().trim().isEmpty())&& (tblOthers.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,etOthers,getString(R.string.enteractivity))
            return 1
        }
        // Village and activity are required only while type 6 has their rows shown.
        if (spinvlg.selectedItemPosition==0 && tblvlg.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,spinvlg,getString(R.string.selectvillage))
            return 1
        }
        if (spinactivity.selectedItemPosition==0 && tblactivity.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,spinactivity,getString(R.string.selectplannedactivity))
            return 1
        }
            // Count fields must be present, non-zero and within the per-plan cap. The watchers
            // only fire on typing, so switching to a half day after entering 20 OOSG is caught
            // here against the cap 15.
            if (etoosg.text.isNullOrEmpty() && tbloosc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this, etoosg, getString(R.string.ooscno))
                return 1
            }else if (validate.returnintValue(etoosg.text.toString()) == 0 && tbloosc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etoosg,
                    getString(R.string.zerologic))

                return 1
            }else if (validate.returnintValue(etoosg.text.toString()) > maxvalue && tbloosc.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalue से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }
            if (etretention.text.isNullOrEmpty() && tblretention.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this, etretention, getString(R.string.ooscno))
                return 1
            } else if (validate.returnintValue(etretention.text.toString()) == 0 && tblretention.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etretention, getString(R.string.zerologic))

                return 1
            }else if (validate.returnintValue(etretention.text.toString()) > maxvalueRetention && tblretention.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }


            if (etenrollment.text.isNullOrEmpty() && tblenrollment.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etenrollment, "कृपया कुल नामांकन दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etenrollment.text.toString()) == 0 && tblenrollment.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etenrollment, "कृपया 0 से अधिक नामांकन दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etenrollment.text.toString()) > maxvalueEnroll && tblenrollment.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
                return 1
            }

            if (etsmc.text.isNullOrEmpty() && tblsmc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etsmc, "कृपया SMC दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etsmc.text.toString()) == 0 && tblsmc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etsmc, "कृपया 0 से अधिक SMC दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etsmc.text.toString()) > maxvalueSMC && tblsmc.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
                return 1
            }


            if (etgkp.text.isNullOrEmpty() && tblgkp.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etgkp, "कृपया कुल सेशन दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etgkp.text.toString()) == 0 && tblgkp.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etgkp, "कृपया 0 से अधिक सेशन दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etgkp.text.toString()) > maxvalueGKP&& tblgkp.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }


            if (etlse.text.isNullOrEmpty() && tbllse.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etlse, "कृपया कुल सेशन दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etlse.text.toString()) == 0 && tbllse.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etlse, "कृपया 0 से अधिक सेशन दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etlse.text.toString()) > maxvalueLSE && tbllse.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }




        // Per-date totals across plans run after the per-plan checks, so these alerts mean the sum
        // with other plans on the date is too high.
        if (checkOOSG(maxvalue) == 1 && tbloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalue से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
            return 1
        }
        if (checkRetention(maxvalueRetention)==1 && tblretention.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
            return 1
        }
        if (checkEnrollment(maxvalueEnroll)==1 && tblenrollment.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
            return 1
        }
        if (checkSMC(maxvalueSMC)==1 && tblsmc.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
            return 1
        }
        if (checkGKP(maxvalueGKP)==1 && tblgkp.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
            return 1
        }
        if (checkLSE(maxvalueLSE)==1 && tbllse.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
            return 1
        }
        // The school is required while its row shows; tvschool still showing the placeholder text
        // means none was chosen.
        if ((tvschool.text.toString() == resources.getString(R.string.selectscl)) && tblschool.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this,"कृपया विद्यालय चुनें।")
            return 1
        }

        // TB and BO rows are visible only while their boxes are ticked, so these checks apply only
        // then.
        if (spinTB.selectedItemPosition == 0 && tbltb.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this,spinTB,getString(R.string.seltb))
            return 1
        }

        if (spinBO.selectedItemPosition == 0 && tblbo.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this,spinBO,getString(R.string.selbo))
            return 1
        }


        return 0
    }


    fun saveData() {
        // SupportBy records which boxes are ticked: "1,2" for both, "1" for TB only, "2" for BO
        // only, empty for neither.
        var strtbvo = ""
        if (chkTB!!.isChecked && chkBO!!.isChecked) {
            strtbvo = "1" + "," + "2"
        } else if (chkTB!!.isChecked && !chkBO!!.isChecked) {
            strtbvo = "1"
        } else if (chkBO!!.isChecked && !chkTB!!.isChecked) {
            strtbvo = "2"
        }

        // Activity 2 and types 2 and 3 have no half/full row shown and are always stored as a full
        // day.
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            halffull = 1
        }
        // Hours: 8 for those cases and for a full day, 4 for either half, 0 when no choice was
        // made.
        var hours = 0
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            hours = 8
        } else {
            if (halffull == 2 || halffull == 3) {
                hours = 4
            } else if (halffull == 1) {
                hours = 8
            }
        }
        // UniquePlanCode is the key used by the existing-plan branch below.
        val argumentKeyNames = arrayOf("UniquePlanCode")
        val argumentValues = arrayOfNulls<String>(1)
        argumentValues[0] = global!!.getUniquePlanCode()
        val cv = ContentValues()
        cv.put("PlanDate", validate!!.dayndateConverterWithTime(tvdate!!.text.toString()))
        cv.put("ActivityTypeID", activitytypeID)
        cv.put("ActivityID", activityID)
        cv.put("SupportBy", strtbvo)
        // The TB code is derived from the spinner position at save time, so the TB list must still
        // match the current vlgcode.
        cv.put("TBCode", returnTBID())
        cv.put("BOCode", boCode)
        cv.put("OOSG", etoosg!!.text.toString())
        cv.put("Retention", etretention!!.text.toString())
        cv.put("Remarks", etremarks!!.text.toString())
        cv.put("VillageCode", vlgcode)
        cv.put("CreateBy", global!!.getSglobalUser())

        cv.put("CreateDate", validate!!.getdate())
        cv.put("IsEdited", 0)
        cv.put("DeleteFlag", 1)
        cv.put("Status", 0)
        cv.put("WeekNo", weekno)
        cv.put("Month", month)
        cv.put("Latitude", locationGPS!!.getLatitude())
        cv.put("Longitude", locationGPS!!.getLongitude())
        cv.put("Outcome", etTraining!!.text.toString())
        cv.put("SpecificOutcome", substaffID)
        // Holiday and LeaveType store lookup codes, not positions; showData maps them back with
        // returnSpinPos.
        cv.put("Holiday", returnSpinID(spinHoliday!!, "HOL"))
        cv.put("Leave", 0)
        cv.put("Travel", ettravel!!.text.toString().trim())
        cv.put("Meeting", etMeet!!.text.toString().trim())
        cv.put("Other", etOthers!!.text.toString().trim())
        cv.put("IsHalfDay", halffull)
        cv.put("IsHours", hours)
        cv.put("Enrollment", etenrollment!!.text.toString())
        cv.put("SMC", etsmc!!.text.toString())
        cv.put("GKP", etgkp!!.text.toString())
        cv.put("LSE", etlse!!.text.toString())
        // SchoolCode is rebuilt from the names in tvschool by school().
        cv.put("SchoolCode",school())
        cv.put("LeaveType",returnSpinID(spinleavetype!!, "LET"))
        // No code in Global means a new plan: a code from randomEnrolment is stored with Round 1
        // and Save is called with 0. Otherwise the row with the current code is saved with 1,
        // adding ModifyBy and ModifyDate.
        if (global!!.getUniquePlanCode() == null || global!!.getUniquePlanCode().length == 0) {
            cv.put("UniquePlanCode", validate!!.randomEnrolment())
            cv.put("Round", 1)
            dataProvider!!.Save(
                cv,
                "tblPlanActivity",
                argumentKeyNames,
                argumentValues,0
            )
        } else if (global!!.getUniquePlanCode() != null && global!!.getUniquePlanCode().length > 0) {
            cv.put("ModifyBy", global!!.getSglobalUser())
            cv.put("ModifyDate", validate!!.getdate())
            dataProvider!!.Save(cv, "tblPlanActivity", argumentKeyNames,argumentValues, 1)
        }

    }


    fun showData() {
        // Loads the plan for the current UniquePlanCode; a new plan finds no row and the screen
        // stays as onCreate filled it.
        var strselect: String =
            "select * from tblPlanActivity Where " +
                    "UniquePlanCode='" + global!!.getUniquePlanCode() + "'"
        var data = dataProvider!!.getDynamicVal(strselect)
        if (data.size > 0) {
            // iShow=1 before refilling widens W2 and switches villages to the database list, which
            // returnSpinPos and returnVlgpos then match.
            iShow = 1
            fillSpinner("W2", spinactivity!!)
            fillVillage()
            fillTB()

            // An IsEdited value of "1" makes the plan read-only: neither save nor delete is
            // offered. Otherwise delete is shown.
            if (data.get(0)["IsEdited"].equals("1")) {
                btn_save!!.visibility = View.GONE
                idbtnremove!!.visibility = View.GONE
            } else {
                idbtnremove!!.visibility = View.VISIBLE
            }
            // Type, activity and village are fixed once saved; only the dependent fields can
            // change.
            spinactivity!!.isEnabled = false
            spinactivitytype!!.isEnabled = false
            spinvlg!!.isEnabled = false
            tvdate!!.text = validate!!.dayndateConverterWithTime(data.get(0)["PlanDate"])
            supportby = data.get(0)["SupportBy"]!!
            if (supportby.contains("1")) {
                chkTB!!.isChecked = true
            }
            if (supportby.contains("2")) {
                chkBO!!.isChecked = true
            }
            // TB and BO positions are kept in tbpos and bopos as well as applied now, because
            // hidegonesupport reapplies them when a listener shows the support row, possibly after
            // fillTB replaced the adapter.
            tbpos = returnTBpos(data.get(0)["TBCode"]!!, data.get(0)["VillageCode"]!!.toString())
            bopos = returnBOpos(data.get(0)["BOCode"]!!)
            spinTB!!.setSelection(tbpos)
            spinBO!!.setSelection(bopos)
            etoosg!!.setText(data.get(0)["OOSG"])
            etretention!!.setText(data.get(0)["Retention"])
            etremarks!!.setText(data.get(0)["Remarks"])
            ettravel!!.setText(data.get(0)["Travel"])
            etMeet!!.setText(data.get(0)["Meeting"])
            etOthers!!.setText(data.get(0)["Other"])
            etenrollment!!.setText(data.get(0)["Enrollment"])
            etsmc!!.setText(data.get(0)["SMC"])
            etgkp!!.setText(data.get(0)["GKP"])
            etlse!!.setText(data.get(0)["LSE"])
            etTraining!!.setText(data.get(0)["Outcome"])
            staffsub = validate!!.returnintValue(data.get(0)["SpecificOutcome"])
            spinHoliday!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["Holiday"]), "HOL"
                )
            )
            spinleavetype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["LeaveType"]), "LET"
                )
            )
            // halffullpos keeps the saved choice for hidegoneHalfFull, since hiding the row clears
            // the radio group.
            halffullpos = validate!!.returnintValue(data.get(0)["IsHalfDay"])
            if (halffullpos == 1) {
                radiofull!!.isChecked = true
            } else if (halffullpos == 2) {
                radiofirst!!.isChecked = true
            } else if (halffullpos == 3) {
                radiosecond!!.isChecked = true
            }
            // Selecting activity and type lets their listeners rebuild the visible rows, which
            // reapply the saved half/full choice, support positions and school names.
            spinactivity!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["ActivityID"]), "W2"
                )
            )
            spinactivitytype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["ActivityTypeID"]), "W1"
                )
            )
            // schoolCode is kept so hidegoneschool can show the names again after the activity
            // listener resets tvschool.
            schoolCode=data.get(0)["SchoolCode"]!!
            returnsclname(schoolCode)
            spinvlg!!.setSelection(
                returnVlgpos(
                    data.get(0)["VillageCode"]!!
                )
            )
        }
    }

    fun CustomAlertSave(msg: String) {
        val dialog: Dialog
        val inflater: LayoutInflater
        val dialogView: View

        val txt_dia: TextView
        val btn_ok: Button
        val btnhalf: Button

        // The dialog cannot be cancelled, so the user must leave through one of its buttons.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        txt_dia = dialog.findViewById(R.id.txt_alert_message)
        txt_dia.setText(msg)

        btn_ok = dialog.findViewById(R.id.btn_ok)
        btnhalf=dialog.findViewById(R.id.btnhalf)
        // Sums IsHours of all active plans on this date, the one just saved included. Exactly 4
        // means a lone half day: instead of OK the user gets a button to plan the other half. E.g.
        // a single first-half plan (4) shows it; a full day (8) or both halves (4+4) shows OK.
        val count=dataProvider!!.getMaxRecord("Select sum(IsHours) from tblPlanActivity where DeleteFlag=1" +
                " and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "'")
        if( count==4){
            btn_ok.visibility=View.GONE
            btnhalf.visibility=View.VISIBLE
        }else{
            btnhalf.visibility=View.GONE
        }

        
        // OK ends the screen through the superclass back handling, bypassing the PlannerHome
        // redirect.
        btn_ok.setOnClickListener { dialog.dismiss()
            finish()
            super.onBackPressed()
        }
        btnhalf.setOnClickListener { dialog.dismiss()
            val intent =
                Intent(
                    this, PlanRound1Activity::class.java
                )
            // Clearing UniquePlanCode before restarting makes the new screen start an empty new
            // plan instead of reloading this one.
            global!!.setUniquePlanCode("")
            finish()
            startActivity(intent)
        }
        dialog.show()
    }



    fun fillVillage() {
        var languageListString=""
        var tblData = ArrayList<HashMap<String, String>>()


        // New plans take the village list stored as JSON in shared preferences and parsed with
        // Gson; existing plans query mst5Village for the cluster, the same list returnVlgpos
        // searches.
        if(iShow==0){
            languageListString = validate.RetriveSharepreferenceString(Constant.vlglist)
            val type: Type = object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
            tblData = Gson().fromJson(languageListString, type)

            // Prints each parsed entry's keys and values to standard output.
            for (item in tblData) {
                for ((key, value) in item) {
                    println("Key: $key, Value: $value")
                }
            }
            // Placeholder entry shown first in the spinner
            val hmap = java.util.HashMap<String, String>()
            hmap["VillageName"] = "Select"
            hmap["VillageCode"] = "0"
            tblData.add(0, hmap)
        }
        else{
            var qry="select * from mst5Village where ClusterCode= '"+clustercode+"' order by VillageName"
            tblData = dataProvider.getDynamicVal(qry)

            val hmap = java.util.HashMap<String, String>()
            hmap["VillageName"] = "Select"
            hmap["VillageCode"] = "0"
            tblData.add(0, hmap)
        }

        // The placeholder is part of tblData, so spinner position and list index are the same
        // here, unlike the lookups that subtract 1.
        var str = arrayOfNulls<String>(tblData.size)
        for (i in 0 until tblData.size) {
            str[i] = tblData.get(i).get("VillageName")
        }


        adapter = ArrayAdapter<String>(this, R.layout.customspinnerlatest, str)
        spinvlg.setAdapter(adapter)

        spinvlg.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    // A village change rebuilds the TB list for that village and clears the school
                    // choice, since schools are listed per village.
                    vlgcode = tblData.get(pos).get("VillageCode")!!
                } else
                    vlgcode = ""
                fillTB()

                tvschool.text= resources.getString(R.string.selectscl)

            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }
    }



    fun school() : String{
        var sclcode=""
        var rcdCheck=""
        // Activity-specific school filter: 5 needs ManagementType 1; 6 also needs WorkingStatus 1;
        // 7 needs a TeacherName value; 8 needs BAlVal 1. fillSchool and returnsclname build the
        // same filter, and all three must agree or names and codes will not convert back and
        // forth.
        rcdCheck = if (activityID=="5"){
            "  and ManagementType=1"
        } else{
            ""
        }

        if (activityID=="6"){
            rcdCheck += "  and ManagementType=1 and WorkingStatus=1"
        }

        if (activityID=="7"){
            rcdCheck += "  and TeacherName>0 and TeacherName!='null'"
        }

        if (activityID=="8"){
            rcdCheck += "  and BAlVal=1"
        }
        val value = tvschool.text.toString()
        // tvschool holds names joined by commas; each name is looked up in the current village
        // under the filter and its code appended. Names not found are skipped, so "A,B" with only
        // A found gives just A's code.
        if (value != "") {
            if (value.contains(",")) {
                val selectedSCL = value.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                sclcode = ""
                for (item in selectedSCL) {
                    // Single quotes in a name are doubled so it can sit inside the SQL string
                    // literal.
                    var sqlAgenda="Select * from mstSchool where Name='"+item.replace("'", "''")+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                    var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                    if(agendalist!!.size>0) {
                        if (sclcode == "")
                            sclcode = agendalist[0]["SchoolCode"]!!
                        else
                            sclcode += "," + agendalist[0]["SchoolCode"]

                    }
                }
            } else {
                var sqlAgenda="Select * from mstSchool where Name='"+value.replace("'", "''")+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                if(agendalist!!.size>0) {
                    sclcode = agendalist[0]["SchoolCode"]!!

                }
                else
                    sclcode=""

            }
        } else
            sclcode = ""

        return sclcode
    }


    // Collects the names of the checked schools in the popup grid, comma-separated
    fun schoolnew(): String {
        // count covers every item, and each tick is read from the adapter, so items scrolled out
        // of sight count too.
        val itemCount = gridSclPopup.count
        var gprid = ""
        var strid = ""
        for (i in 0 until itemCount) {
            val gridItem = gridSclPopup.adapter as SchoolGridAdapter
            // Reads SchoolCode, so the result is codes, not names: ticks on items with codes 101
            // and 205 give "101,205". Each tick comes from the adapter's ticked list, indexed like
            // its rows.
            val tv = gridItem.topicDiscuss[i]["SchoolCode"]
            if (gridItem.ticked[i]) {
                gprid = if (strid.isEmpty()) {
                    strid = tv.toString()
                    strid
                } else {
                    strid = tv.toString()
                    "$gprid,$strid"
                }
            }
        }
        return gprid
    }

    fun customSchool(value: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.schoolgrid, null, false)
        // The picker cannot be cancelled; only submit closes it, so tvschool is always rewritten
        // on close.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        gridSclPopup = dialog.findViewById<View>(R.id.gridSclPopup) as GridView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button

        // The grid is filled with the current codes so those schools come up ticked; submit turns
        // the ticks into codes and then into names in tvschool.
        fillSchool(value)
        btn_submit!!.setOnClickListener {
            val sclcode_1 = schoolnew()
            returnsclname(sclcode_1)
            dialog.dismiss()
        }


        dialog.show()
    }

    fun fillSchool(sValuescommcat: String?) {
        var rcdCheck=""
        rcdCheck = if (activityID=="5"){
            "  and ManagementType=1"
        } else{
            ""
        }

        if (activityID=="6"){
            rcdCheck += "  and ManagementType=1 and WorkingStatus=1"
        }

        if (activityID=="7"){
            rcdCheck += "  and TeacherName>0 and TeacherName!='null'"
        }


        if (activityID=="8"){
            rcdCheck += "  and BAlVal=1"
        }
        var sqlAgenda="Select * from mstSchool where VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
        var agendalist = dataProvider.getDynamicVal(sqlAgenda)
        // With no schools for the village and filter the grid gets no adapter.
        if(agendalist!=null && agendalist!!.size>0) {
            var adapter=SchoolGridAdapter(this,agendalist!!,sValuescommcat!!)
            gridSclPopup!!.adapter=adapter
        }

    }

    fun returnsclname(sclcode: String?) {
        var rcdCheck=""
        rcdCheck = if (activityID=="5"){
            "  and ManagementType=1"
        } else{
            ""
        }

        if (activityID=="6"){
            rcdCheck += "  and ManagementType=1 and WorkingStatus=1"
        }

        if (activityID=="7"){
            rcdCheck += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID=="8"){
            rcdCheck += "  and BAlVal=1"
        }

        var schoolname=""
        // Reverse of school(): each code is looked up in the current village under the activity
        // filter and its name appended; unknown codes are dropped. An empty result puts the
        // placeholder text back, which validation reads as no school chosen.
        if (sclcode != ""){
            if (sclcode!!.contains(",")) {
                val selectedAgd = sclcode.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                schoolname = ""
                for (item in selectedAgd) {
                    var sqlAgenda="Select * from mstSchool where SchoolCode='"+item+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                    var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                    if(agendalist!!.size>0) {
                        if (schoolname == "")
                            schoolname = agendalist[0]["Name"]!!
                        else
                            schoolname += "," + agendalist[0]["Name"]
                    }
                }
            }
            else{
                var sqlAgenda="Select * from mstSchool where SchoolCode='"+sclcode+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                schoolname = if(agendalist!!.size>0) {
                    agendalist[0]["Name"]!!
                } else
                    ""            }
        }

        if (schoolname==""){
            tvschool.text = resources.getString(R.string.selectscl)
        }
        else
            tvschool.text = schoolname
    }

    fun deleteRecord(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup,null,false)
        // Touching outside or pressing close dismisses the dialog without changing anything.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button

        tvheading.setText(resources.getString(R.string.deleterecord))
        btn_close!!.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit!!.setOnClickListener {
            // Soft delete: DeleteFlag 2 takes the plan out of every DeleteFlag=1 query on this
            // screen, so it no longer blocks halves, repeats or daily totals for its date.
            val sUpdate ="Update tblPlanActivity set IsEdited=0, DeleteFlag=2 where UniquePlanCode='"+global.uniquePlanCode+"'"
            dataProvider.executeSql(sUpdate)
            dialog!!.dismiss()
            finish()
            // The activity's own onBackPressed opens the planner home, so the superclass version is called
            // directly to complete the exit after the record is marked deleted.
            super.onBackPressed()
        }

        dialog.show()
    }
}
