package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

/**
 * Screen for adding one plan entry for the date stored in shared preferences. Which rows are shown
 * depends on the activity type spinner and the activity spinner. Each of their branches sets every
 * section it owns, so rows from an earlier choice do not stay visible.
 */
class PlanRound1Activity : Activity() {
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    lateinit var global: Global
    var month: Int = 0
    var weekno: Int = 0
    lateinit var locationGPS: LocationGPS
    lateinit var tvdate: TextView
    lateinit var tvname: TextView
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var spinvlg: Spinner
    lateinit var tblvlg: TableRow
    lateinit var tblspinvlg: TableRow
    lateinit var spinactivitytype: Spinner
    lateinit var spinactivity: Spinner
    lateinit var tblHalfFull: TableRow
    lateinit var tblspinHalfFull: TableRow
    lateinit var radiofull:RadioButton
    lateinit var radiofirst:RadioButton
    lateinit var radiosecond:RadioButton
    lateinit var tbltravel: TableRow
    lateinit var tblettravel: TableRow
    lateinit var ettravel: EditText
    lateinit var tblMeet: TableRow
    lateinit var tblOthers: TableRow
    lateinit var tbletMeet: TableRow
    lateinit var tbletOthers: TableRow
    lateinit var etMeet: EditText
    lateinit var etOthers: EditText
    lateinit var tblleavetype: TableRow
    lateinit var tblspinleavetype: TableRow
    lateinit var spinleavetype: Spinner
    lateinit var tblholiday: TableRow
    lateinit var tblspinholiday: TableRow
    lateinit var spinHoliday: Spinner
    lateinit var tbltraining: TableRow
    lateinit var tbltrainingnew: TableRow
    lateinit var tblettrainingnew: TableRow
    lateinit var etTraining: EditText
    lateinit var tblspintraining: TableRow
    lateinit var spintraining: Spinner
    lateinit var tblsubtraining: TableRow
    lateinit var tblsubspintraining: TableRow
    lateinit var subspintraining: Spinner
    lateinit var tblsupport: TableRow
    lateinit var tblchksupport: TableRow
    lateinit var chkTB: CheckBox
    lateinit var chkBO: CheckBox
    lateinit var tbltb: TableRow
    lateinit var tblspintb: TableRow
    lateinit var spinTB: Spinner
    lateinit var tblbo: TableRow
    lateinit var spinBO: Spinner
    lateinit var tblspinbo: TableRow
    lateinit var tblactivity: TableRow
    lateinit var tblspinactivity: TableRow
    lateinit var tbloosc: TableRow
    lateinit var etoosg: EditText
    lateinit var tbletoosc: TableRow
    lateinit var tblretention: TableRow
    lateinit var tblenrollment: TableRow
    lateinit var tbletenrollment: TableRow
    lateinit var tbletretention: TableRow
    lateinit var tblschool: TableRow
    lateinit var tblspinschool: TableRow
    lateinit var tblgkp: TableRow
    lateinit var tbletgkp: TableRow
    lateinit var etretention: EditText
    lateinit var etenrollment: EditText
    lateinit var etgkp:EditText
    lateinit var tblsmc: TableRow
    lateinit var tbletsmc: TableRow
    lateinit var etsmc: EditText
    lateinit var etremarks: EditText
    lateinit var tbllse: TableRow
    lateinit var tbletlse: TableRow
    lateinit var etlse: EditText
    lateinit var tvschool: TextView
    lateinit var idbtnremove: ImageView
    /**
     * Day-part code set by rgHalffull: 0 none, 1 full day, 2 first half, 3 second half. The count
     * limits in the text watchers read it.
     */
    var halffull=0
    var holidayDate=""
    var clustercode = ""
    lateinit var rgHalffull: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityplannew)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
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
        // Month, week number and date come from shared preferences, so they must be stored before
        // this screen opens.
        month = validate.RetriveSharepreferenceInt(Constant.monthnumber)
        weekno=validate.RetriveSharepreferenceInt(Constant.weekno)
        // The holiday listener compares this converted text with holidayDate as strings. Both must
        // therefore use the same date format.
        tvdate.text= validate.dayndateConverter(validate.RetriveSharepreferenceString(Constant.WeekDate))
        title.text = getString(R.string.addplan)

        clustercode = dataProvider.getRecord("Select Villagecode from mstuser")

        idbtnremove.setOnClickListener {
            deleteRecord()
        }

        tvschool.setOnClickListener {
        // A school can only be picked after both a village and an activity are chosen.
        if (spinvlg.selectedItemPosition==0){
            validate.CustomAlertSpinner(this,spinvlg,getString(R.string.selectvillagefirst))
            }
        else if (spinactivity.selectedItemPosition==0){
            validate.CustomAlertSpinner(this,spinvlg,getString(R.string.selectactfirst))
            }
        else {
            // While the label still shows the placeholder, an empty string is passed instead of
            // the placeholder text. Otherwise the current school() value is passed on.
            customSchool(if (tvschool.text.toString()== resources.getString(R.string.selectscl)) "" else school())
        }
            }
        btn_close.setOnClickListener {
            finish()
            super.onBackPressed()
        }
        btn_save.setOnClickListener {
            // A result of 0 means validation() passed. Only then is the record saved and the
            // success alert shown.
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
                // The ID comes from the "W1" list, not from the spinner position, so the checks
                // below compare IDs as strings.
                activitytypeID= returnSpinID(spinactivitytype,"W1").toString()

                // Type "1" uses a fixed "Leave Period" label. Every other type builds its label
                // and prompt from the selected item's text.
                if (activitytypeID.equals("1")){
                    setCustommsg("कृपया Leave Period चुनें।")
                    tvname.text = "Leave Period"
                }
                else{
                    setCustommsg( "कृपया ${spinactivitytype.selectedItem.toString().trim()} का प्रकार चुनें।")
                    tvname.text = "${spinactivitytype.selectedItem.toString().trim()} प्रकार"
                }

                // The "0" test keeps the unselected state from running checkOther(). Calling
                // setSelection(0) fires this listener again for the reset position.
                if (!activitytypeID.equals("0") && checkOther() == 1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_other))
                    spinactivitytype.setSelection(0)
                }
                else if (activitytypeID.equals("1")) //Leave
                {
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
                    // Holiday and training run checkOtherType() first. On a conflict the type is
                    // reset and the rows stay as they were.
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
                    // This type shows the day-part and travel rows only.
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
                    hidegoneholiday(0)
                    hidegoneTraining(0)
                    hidegoneHalfFull(1)
                    hidegoneLeaveType(0)
                    hidegoneTravel(0)
                    hidegoneActivity(0)
                    hidegoneMeet(1)
                    hidegoneOther(0)
                    // The TB list is refilled before the support rows become visible.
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
                    // Only the activity row is opened here. The per-activity rows below it are
                    // left unchanged, and the activity spinner's listener sets them.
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
                    // Any other ID, including the unselected state, hides every section.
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
                // Changing the activity always clears the chosen school back to the placeholder,
                // because the school list is picked per activity.
                tvschool.text= resources.getString(R.string.selectscl)
                // A real activity needs a village first. The early return happens before
                // activityID is read, so activityID keeps its earlier value.
                if (position > 0)
                {
                    if (spinvlg.selectedItemPosition==0)
                    {
                        validate.CustomAlertSpinner(this@PlanRound1Activity,spinvlg,getString(R.string.selectvillagefirst))
                        spinactivity.setSelection(0)
                        return
                    }
                }
                activityID= returnSpinID(spinactivity,"W2").toString()
                setCustommsg(getString(R.string.selectacttime))
                tvname.text = getString(R.string.acttime)

                // Activity "3" may be planned more than once on the same date. Any other activity
                // already planned for this date is refused and reset.
                if (!activityID.equals("3") && checkalreadydone(activityID)==1)
                {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,"आपने पहले ही इस तिथि में ${spinactivity.selectedItem} प्लान कर लिया है।")
                    spinactivity.setSelection(0)
                    return
                }

                // After the activity spinner is reset to position 0, the "0" guard skips this
                // check on the next call.
                if (!activityID.equals("0") && checkOther() == 1)
                {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity, getString(R.string.other_other))
                    spinactivity.setSelection(0)
                }
                else if (activityID.equals("1")) //OOSC
                {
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
                    // GSS has its own conflict check, checkOtherGSS(), on top of checkOther().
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
                    // Enrolment, SMC, GKP and LSE each show the school row with their own count
                    // row.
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
                // Position 0 is the placeholder and is never checked.
                if (position>0) {
                    holidayDate = returnSpinDate(spinHoliday, "HOL")
                    // The check only runs when the date label has text. A holiday whose date
                    // differs from the plan date is rejected and the spinner is reset.
                    if (tvdate.text.toString().length > 0 && holidayDate != tvdate.text.toString()) {
                        validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.wrongholiday))
                        spinHoliday.setSelection(0)
                    }
                }
            }
        }

        // A full day clashes with an existing first or second half. Each half clashes only with
        // itself.
        rgHalffull.setOnCheckedChangeListener { group, _ ->

            if (radiofull.isChecked) {
                halffull=1
                if ( checkFirstHalf()==1) {
                    validate.CustomAlertSaveIntent(this@PlanRound1Activity,getString(R.string.firsthalf))
                    // clearCheck() fires this listener again with nothing checked, and that call
                    // sets halffull back to 0.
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
                // The selected BO text is passed on. The placeholder at position 0 clears it with
                // an empty string.
                if (position > 0) {

                    setBoCode(spinBO.selectedItem.toString())
                }
                else{
                    setBoCode("")
                }
            }
        }

        etoosg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The limit is 25 for a full day and 15 for either half. It is read while typing, so
            // changing the day part later does not re-check a number already entered.
            override fun afterTextChanged(s: Editable?) {
                var value = 25
                if (halffull == 2 || halffull == 3 ) {
                    value = 15
                }
                if (validate.returnintValue(etoosg.text.toString())>value) {
                    // Too large a value is only rejected while the OOSC row is visible. The
                    // setText("") call runs this watcher again.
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
                // Retention limit: 36 for a full day, 20 for a half day. It is enforced only while
                // the retention row is visible.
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
                // Enrolment limit: 15 for a full day, 8 for a half day. It is enforced only while
                // the enrolment row is visible.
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
                // SMC limit: 2 for a full day, 1 for a half day. For example, with halffull 3, an
                // entry of 2 is cleared.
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
                // LSE sessions: at most 2 for a full day, 1 for a half day. It is enforced only
                // while the LSE row is visible.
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
                // GKP sessions use the same 2 and 1 limits as LSE, checked against the GKP row's
                // visibility.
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

        // The spinners are filled after all listeners are attached, so the first selection events
        // go through the handlers above.
        fillSpinner("W1",spinactivitytype) // Activity Type
        fillSpinner("W2",spinactivity)// Activity Name
        fillSpinner("HOL",spinHoliday)// Holiday
        fillSpinner("LET",spinleavetype)// LeaveType
        fillVillage()//Village
        fillTB()
        fillBO()
        // showData() runs last, so any stored values are applied after every list they select from
        // is filled.
        showData()
    }

}
