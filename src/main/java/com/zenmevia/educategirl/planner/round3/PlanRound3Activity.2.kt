package com.zenmevia.educategirl.planner.round3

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
 * Screen for adding one plan entry for the week date held in shared preferences. The activity type
 * spinner decides which rows are shown, and each row's value limits depend on the full-day or
 * half-day choice.
 */
class PlanRound3Activity : Activity() {
    internal var dataProvider: DataProvider? = null
    lateinit var tvdate: TextView
    lateinit var tvname: TextView
    lateinit var btn_close: Button
    lateinit var btn_save: Button
    lateinit var spinvlg: Spinner
    lateinit var tblvlg: TableRow
    lateinit var tblactivity: TableRow
    lateinit var tblretention: TableRow
    lateinit var tblenrollment: TableRow
    lateinit var tblsmc: TableRow
    lateinit var tbllse: TableRow
    lateinit var tblgkp: TableRow
    lateinit var tblspinvlg: TableRow
    lateinit var tblspinactivity: TableRow
    lateinit var tbletenrollment: TableRow
    lateinit var tbletretention: TableRow
    lateinit var tblettravel: TableRow
    lateinit var tbletgkp: TableRow
    lateinit var tbletlse: TableRow
    lateinit var tbletsmc: TableRow
    lateinit var tbletoosc: TableRow
    lateinit var tbletMeet: TableRow
    lateinit var tbletOthers: TableRow

    lateinit var spinactivity: Spinner
    lateinit var tbloosc: TableRow
    lateinit var etoosg: EditText
    lateinit var tvschool: TextView
    lateinit var etremarks: EditText
    lateinit var idbtnremove: ImageView
    lateinit var tblchksupport: TableRow
    lateinit var tblsupport: TableRow
    lateinit var chkTB: CheckBox
    lateinit var chkBO: CheckBox
    lateinit var tbltb: TableRow
    lateinit var tblspintb: TableRow
    lateinit var spinTB: Spinner
    lateinit var tblbo: TableRow
    lateinit var tblspinbo: TableRow
    lateinit var spinBO: Spinner
    lateinit var etenrollment: EditText
    lateinit var etretention: EditText
    lateinit var etgkp: EditText
    lateinit var etlse: EditText
    lateinit var etsmc: EditText
    lateinit var tblschool: TableRow
    lateinit var tblspinschool: TableRow
    lateinit var rgHalffull: RadioGroup
    lateinit var tblHalfFull: TableRow
    lateinit var tblspinHalfFull: TableRow
    lateinit var radiofull: RadioButton
    lateinit var radiofirst: RadioButton
    lateinit var radiosecond: RadioButton
    lateinit var spinactivitytype: Spinner
    var weekno=0
    var month=0
    lateinit var tbltravel: TableRow
    lateinit var ettravel: EditText
    lateinit var tblMeet: TableRow
    lateinit var tblOthers: TableRow
    lateinit var etMeet: EditText
    lateinit var etOthers: EditText
    lateinit var tblleavetype: TableRow
    lateinit var tblspinleavetype: TableRow
    lateinit var spinleavetype: Spinner
    var halffull = 0
    lateinit var tblholiday: TableRow
    lateinit var tblspinholiday: TableRow
    lateinit var spinHoliday: Spinner
    lateinit var tbltraining: TableRow
    lateinit var tblspintraining: TableRow
    lateinit var spintraining: Spinner
    lateinit var tblsubtraining: TableRow
    lateinit var tblsubspintraining: TableRow
    lateinit var subspintraining: Spinner
    lateinit var tbltrainingnew: TableRow
    lateinit var tblettrainingnew: TableRow
    lateinit var etTraining: EditText

    lateinit var validate: ValidateNew
    lateinit var global:Global
internal var holidayDate=""
    var clustercode = ""

    internal lateinit var locationGPS: LocationGPS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title feature must be requested before setContentView, or the window rejects
        // it. setFeatureInt below only works after the content view is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityplannew)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
        locationGPS!!.lastLocation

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


        // Month, week number and the displayed date all come from shared preferences. The holiday
        // check further down compares its date text with tvdate's text, so both must use the same
        // converted format.
        month=validate!!.RetriveSharepreferenceInt(Constant.monthnumber)
        weekno=validate!!.RetriveSharepreferenceInt(Constant.weekno)
        tvdate!!.text=validate!!.dayndateConverter(validate!!.RetriveSharepreferenceString(Constant.WeekDate))
        tVTitleBarName.text=getString(R.string.addplan)
        // Read once here. Any later use depends on mstuser having been filled before this screen
        // opens.
        clustercode = dataProvider!!.getRecord("Select Villagecode from mstuser")

        idbtnremove?.setOnClickListener{
           deleteRecord()
        }

        tvschool!!.setOnClickListener(View.OnClickListener {
            // A school can only be picked after a village and then an activity are chosen.
            // Position 0 of each spinner counts as no choice.
            if (spinvlg!!.selectedItemPosition == 0) {

                validate!!.CustomAlertSpinner(this@PlanRound3Activity, spinvlg!!, getString(R.string.selectvillagefirst))
            }else if (spinactivity!!.selectedItemPosition == 0) {

                validate!!.CustomAlertSpinner(this@PlanRound3Activity, spinvlg!!, getString(R.string.selectactfirst))
            }
          else {
                // While the label still shows the prompt text, an empty value is passed. Otherwise
                // the value from school() is passed.
                customSchool(if (tvschool!!.text.toString() == (resources.getString(R.string.selectscl))) "" else school())
        }

        })

        // Closes without saving. Nothing entered on this screen is kept.
        btn_close!!.setOnClickListener {
            finish()
            super@PlanRound3Activity.onBackPressed()
        }

        btn_save!!.setOnClickListener(){
            // Data is saved only when validation() returns 0. The success alert is shown only
            // after saveData has run.
            when {
                 validation() == 0-> {
                    saveData()

                     CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
                }
            }
        }
        // The type id comes from the "W1" list. "0" is treated as no selection, which is why every
        // row is hidden in the final else branch.
        spinactivitytype?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                activitytypeID = returnSpinID(spinactivitytype!!, "W1").toString()
                // The label and prompt text are set before the conflict checks below. When a
                // choice is rejected, the reset to position 0 calls this listener again and hides
                // every row.
                if(activitytypeID == "1") {
                    custommsg = "कृपया Leave Period चुनें।"
                    tvname!!.text = "Leave Period"
                }else{
                    custommsg = "कृपया ${spinactivitytype!!.selectedItem.toString().trim()} का प्रकार चुनें।"
                    tvname!!.text = "${spinactivitytype!!.selectedItem.toString().trim()} प्रकार"
                }
                // Once checkOther() reports 1, no other type can be added for this slot. Resetting
                // to 0 runs the listener again and hides all rows.
                if(activitytypeID!="0" && checkOther() == 1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.other_other))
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
                    // Holiday and training are both refused when checkOtherType() reports 1.
                    if(checkOtherType() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.other_holiday))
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
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.other_training))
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
                    // The TB list is filled again just before the support rows are shown for this
                    // type.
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

        // This listener only matters under type "6", where the activity spinner is visible. Ids
        // come from the "W2" list.
        spinactivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {

                // The school label is reset on every activity change, so a school picked for the
                // previous activity is never carried over.
                tvschool.text = resources.getString(R.string.selectscl)
                // Picking an activity before a village is refused. Setting the selection back to 0
                // calls this listener again with position 0.
                if (p2 > 0 && spinvlg!!.selectedItemPosition ==0) {
                    validate!!.CustomAlertSpinner(this@PlanRound3Activity, spinvlg!!, getString(R.string.selectvillagefirst))
                    spinactivity!!.setSelection(0)
                }else {
                    activityID = returnSpinID(spinactivity!!, "W2").toString()
                    custommsg = resources.getString(R.string.selectacttime)
                    tvname!!.text=getString(R.string.acttime)
                    // Every activity except "3" may be planned only once. When checkalreadydone
                    // returns 1, the choice is refused.
                    if (activityID!="3") {
                        val checkexist = checkalreadydone(activityID)
                        if (checkexist == 1) {
                            validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आपने पहले ही इस तिथि में ${spinactivity!!.selectedItem} प्लान कर लिया है।")
                            spinactivity!!.setSelection(0)
                            // Return early so the rows are not shown for a choice that has just
                            // been rejected. The call to setSelection(0) above brings the listener
                            // back with position 0.
                            return
                        }
                    }
                    if (activityID != "0" && checkOther() == 1) {
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, this@PlanRound3Activity.getString(R.string.other_other))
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
                        // Activity "2" is refused when checkOtherGSS() reports 1. It is also the
                        // only activity here that hides the half/full row.
                        if (checkOtherGSS() == 1) {
                            validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, this@PlanRound3Activity.getString(R.string.other_gss))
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
                // Position 0 is the prompt and is never compared with the date.
                if (p2 > 0) {
                    holidayDate = returnSpinDate(spinHoliday!!, "HOL")
                    // The holiday's date must equal the screen's date text exactly. When tvdate is
                    // empty, any holiday is accepted.
                    if (tvdate!!.text.toString().length > 0 && holidayDate != tvdate!!.text.toString()) {
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, this@PlanRound3Activity.getString(R.string.wrongholiday))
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
                radiofull!!.isChecked -> {
                    halffull = 1
                    // A full day clashes with an existing first half or second half. A half only
                    // clashes with the same half. Clearing the check calls this listener again
                    // with no button checked, which sets halffull back to 0.
                    if(checkFirstHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.firsthalf))
                        rgHalffull!!.clearCheck()
                    }else if(checkSecondHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.secondhalf))
                        rgHalffull!!.clearCheck()
                    }
                }
                radiofirst!!.isChecked -> {
                    halffull = 2
                    if(checkFirstHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.firsthalf))
                        rgHalffull!!.clearCheck()
                    }
                }
                radiosecond!!.isChecked -> {
                    halffull = 3
                    if(checkSecondHalf() == 1){
                        validate!!.CustomAlertSaveIntent(this@PlanRound3Activity,this@PlanRound3Activity.getString(R.string.secondhalf))
                        rgHalffull!!.clearCheck()
                    }
                }
                else -> halffull = 0
            }
        }


        // Unchecking hides the TB rows and resets the spinner to 0, so a hidden choice is not
        // kept.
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

        // Same as the TB checkbox: unchecking resets the BO spinner to 0.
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
                // boCode keeps the shown text of the chosen item. For the prompt at position 0 it
                // is set to an empty string.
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
                // The cap depends on halffull at the moment of typing. For example, a half day (2
                // or 3) allows 15 and a full day or none allows 25. Switching half/full afterwards
                // does not check an already entered value again.
                val catcnt = if( halffull==2 || halffull==3) 15 else 25
                // The cap is only enforced while the row is visible. A value left in a hidden
                // field is not checked here.
                if(validate!!.returnintValue(etoosg!!.text.toString()) > catcnt && tbloosc.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आप $catcnt से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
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
                // Retention caps at 20 for a half day and 36 otherwise.
                val catcnt = if( halffull==2 || halffull==3) 20 else 36
                if(validate!!.returnintValue(etretention!!.text.toString()) > catcnt && tblretention.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आप $catcnt से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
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
                // Enrolment caps at 8 for a half day and 15 otherwise.
                val catcnt = if( halffull==2 || halffull==3) 8 else 15

                if(validate!!.returnintValue(etenrollment!!.text.toString()) > catcnt && tblenrollment.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आप $catcnt से अधिक नामांकन दर्ज नही कर सकते हैं")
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
                // SMC, LSE and GKP entries each cap at 1 for a half day and 2 otherwise.
                val catcnt = if( halffull==2 || halffull==3) 1 else 2
                if(validate!!.returnintValue(etsmc!!.text.toString()) > catcnt && tblsmc.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आप $catcnt से अधिक SMC दर्ज नही कर सकते हैं")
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
                val catcnt = if( halffull==2 || halffull==3) 1 else 2
                if(validate!!.returnintValue(etlse!!.text.toString()) > catcnt && tbllse.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आप $catcnt से अधिक सेशन दर्ज नही कर सकते हैं")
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
                val catcnt = if( halffull==2 || halffull==3) 1 else 2
                if(validate!!.returnintValue(etgkp!!.text.toString()) > catcnt  && tblgkp.visibility==View.VISIBLE){
                    validate!!.CustomAlertSaveIntent(this@PlanRound3Activity, "आप $catcnt से अधिक सेशन दर्ज नही कर सकते हैं")
                    etgkp.setText("")
                }
            }
        })

        // The spinners are filled after their listeners are attached. Spinner selection callbacks
        // arrive after layout, so the listeners see the filled lists.
        fillSpinner("W1",spinactivitytype!!)
        fillSpinner("W2",spinactivity!!)
        fillSpinner("HOL",spinHoliday!!)
        fillSpinner("LET",spinleavetype!!)
        fillVillage()
        fillTB()
        fillBO()


        // showData runs last, after every spinner is filled, because a spinner position only
        // exists once its list is loaded.
        showData()
    }


}
