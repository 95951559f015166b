package com.zenmevia.educategirl.planner.round2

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
 * Plan entry screen for one date. The activity type and activity spinners decide which input rows
 * are visible, and each number field is limited by the half/full-day choice.
 */
class PlanRound2Activity : Activity() {

    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var spinvlg: Spinner? = null
    var spintraining: Spinner? = null
    var spinTB: Spinner? = null
    var spinBO: Spinner? = null
    var spinactivitytype: Spinner? = null
    var spinactivity: Spinner? = null
    var spinHoliday: Spinner? = null
    var subspintraining: Spinner? = null
    var rgHalffull: RadioGroup? = null
    var spinleavetype: Spinner? = null


    private var month: Int = 0

    private var weekno: Int = 0

    var btn_save: Button? = null
    var btn_close: Button? = null

    var tvdate: TextView? = null
    var tvname: TextView? = null
    var tvschool: TextView? = null

    var idbtnremove: ImageView? = null

    var tblvlg: TableRow? = null

    var tbltraining: TableRow? = null
    var tblsubtraining: TableRow? = null
    var tblsupport: TableRow? = null
    var tblgkp: TableRow? = null
    var tbltb: TableRow? = null
    var tblbo: TableRow? = null

    var tbllse: TableRow? = null

    var tblHalfFull: TableRow? = null
    var tblspinHalfFull: TableRow? = null
    var tbltravel: TableRow? = null
    var tblettravel: TableRow? = null

    var tblleavetype: TableRow? = null
    var tblspinleavetype: TableRow? = null

    var tblholiday: TableRow? = null
    var tblspinholiday: TableRow? = null

    var tblsmc: TableRow? = null

    var tbletlse: TableRow? = null
    var tbletsmc: TableRow? = null

    var tbletgkp: TableRow? = null
    var tblMeet: TableRow? = null
    var tbletMeet: TableRow? = null
    var tbletOthers: TableRow? = null

    var tbltrainingnew: TableRow? = null
    var tblettrainingnew: TableRow? = null

    var tblOthers: TableRow? = null
    var tblretention: TableRow? = null
    var tblenrollment: TableRow? = null
    var tbletenrollment: TableRow? = null
    var tbletretention: TableRow? = null
    var tblschool: TableRow? = null
    var tblspintraining: TableRow? = null
    var tblsubspintraining: TableRow? = null
    var tblactivity: TableRow? = null
    var tblspintb: TableRow? = null
    var tblspinbo: TableRow? = null
    var tblspinschool: TableRow? = null
    var tblspinactivity: TableRow? = null
    var tbloosc: TableRow? = null
    var tbletoosc: TableRow? = null
    var tblchksupport: TableRow? = null
    var tblspinvlg: TableRow? = null

    var chkTB: CheckBox? = null
    var chkBO: CheckBox? = null

    var radiofull: RadioButton? = null
    var radiofirst: RadioButton? = null
    var radiosecond: RadioButton? = null

    var ettravel: EditText? = null
    var etOthers: EditText? = null
    var etMeet: EditText? = null
    var etTraining: EditText? = null

    var etenrollment: EditText? = null
    var etretention: EditText? = null

    var etremarks: EditText? = null

    var etoosg: EditText? = null
    var etgkp: EditText? = null
    var etsmc: EditText? = null
    var etlse: EditText? = null


    private var clustercode: String = ""
    var holidayDate: String=""


    var locationGPS: LocationGPS? = null
    /**
     * halffull is 0 when no choice is made, 1 for a full day, 2 for the first half and 3 for the
     * second half. The count limits read it.
     */
    var halffull: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature has to run before setContentView, or Android throws. setFeatureInt
        // for the custom title may only follow the content view.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityplannew)

        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        locationGPS= LocationGPS(this)
        locationGPS!!.getLastLocation()

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val titleBar = findViewById<View>(R.id.tVTitleBarName) as TextView
        tvdate=findViewById(R.id.tvdate)
        tvname=findViewById(R.id.tvname)
        btn_save=findViewById(R.id.btn_save)
        btn_close=findViewById(R.id.btn_close)

        spinvlg=findViewById(R.id.spinvlg)
        tblvlg=findViewById(R.id.tblvlg)
        tblspinvlg=findViewById(R.id.tblspinvlg)
        spinactivitytype=findViewById(R.id.spinactivitytype)
        spinactivity=findViewById(R.id.spinactivity)
        tblHalfFull=findViewById(R.id.tblHalfFull)
        tblspinHalfFull=findViewById(R.id.tblspinHalfFull)
        tbltravel=findViewById(R.id.tbltravel)
        tblettravel=findViewById(R.id.tblettravel)
        ettravel=findViewById(R.id.ettravel)
        tblMeet=findViewById(R.id.tblMeet)
        tblOthers=findViewById(R.id.tblOthers)
        tbletMeet=findViewById(R.id.tbletMeet)
        tbletOthers=findViewById(R.id.tbletOthers)
        etMeet=findViewById(R.id.etMeet)
        etOthers=findViewById(R.id.etOthers)
        tblholiday=findViewById(R.id.tblholiday)
        tblspinholiday=findViewById(R.id.tblspinholiday)
        spinHoliday=findViewById(R.id.spinHoliday)
        tbltraining=findViewById(R.id.tbltraining)
        tblspintraining=findViewById(R.id.tblspintraining)
        spintraining=findViewById(R.id.spintraining)
        tblsubtraining=findViewById(R.id.tblsubtraining)
        tblsubspintraining=findViewById(R.id.tblsubspintraining)
        subspintraining=findViewById(R.id.subspintraining)
        tblsupport=findViewById(R.id.tblsupport)
        tblchksupport=findViewById(R.id.tblchksupport)
        chkTB=findViewById(R.id.chkTB)
        chkBO=findViewById(R.id.chkBO)
        tbltb=findViewById(R.id.tbltb)
        tblspintb=findViewById(R.id.tblspintb)
        spinTB=findViewById(R.id.spinTB)
        tblbo=findViewById(R.id.tblbo)
        spinBO=findViewById(R.id.spinBO)
        tblspinbo=findViewById(R.id.tblspinbo)
        tblactivity=findViewById(R.id.tblactivity)
        tblspinactivity=findViewById(R.id.tblspinactivity)
        tbloosc=findViewById(R.id.tbloosc)
        etoosg=findViewById(R.id.etoosg)
        tbletoosc=findViewById(R.id.tbletoosc)
        tblretention=findViewById(R.id.tblretention)
        tblenrollment=findViewById(R.id.tblenrollment)
        tbletenrollment=findViewById(R.id.tbletenrollment)
        tbletretention=findViewById(R.id.tbletretention)
        tblschool=findViewById(R.id.tblschool)
        tblspinschool=findViewById(R.id.tblspinschool)
        tblgkp=findViewById(R.id.tblgkp)
        tbletgkp=findViewById(R.id.tbletgkp)
        etgkp=findViewById(R.id.etgkp)
        etretention=findViewById(R.id.etretention)
        etremarks=findViewById(R.id.etremarks)
        etenrollment=findViewById(R.id.etenrollment)
        tblsmc=findViewById(R.id.tblsmc)
        tbletsmc=findViewById(R.id.tbletsmc)
        etsmc=findViewById(R.id.etsmc)
        tbllse=findViewById(R.id.tbllse)
        tbletlse=findViewById(R.id.tbletlse)
        etlse=findViewById(R.id.etlse)

        tvschool=findViewById(R.id.tvschool)
        idbtnremove=findViewById(R.id.idbtnremove)
        rgHalffull=findViewById(R.id.rgHalffull)
        radiofull=findViewById(R.id.radiofull)
       radiofirst=findViewById(R.id.radiofirst)
       radiosecond=findViewById(R.id.radiosecond)

        tblleavetype=findViewById(R.id.tblleavetype)
        tblspinleavetype=findViewById(R.id.tblspinleavetype)
        spinleavetype=findViewById(R.id.spinleavetype)

        tbltrainingnew=findViewById(R.id.tbltrainingnew)
        tblettrainingnew=findViewById(R.id.tblettrainingnew)

        etTraining=findViewById(R.id.etTraining)


        // Month, week number and date come from shared preferences. The date is shown through
        // dayndateConverter, and the holiday check compares against that converted text.
        month= validate!!.RetriveSharepreferenceInt(Constant.monthnumber)
        weekno= validate!!.RetriveSharepreferenceInt(Constant.weekno)
        tvdate!!.text=validate!!.dayndateConverter(validate!!.RetriveSharepreferenceString(Constant.WeekDate))



        titleBar.text = getString(R.string.addplan)


        // clustercode is taken from Villagecode in the query's result on mstuser.
        clustercode  = dataProvider!!.getRecord("Select Villagecode from mstuser")

        idbtnremove!!.setOnClickListener{
            deleteRecord()
        }


        tvschool!!.setOnClickListener {
            if(spinvlg!!.selectedItemPosition==0)
            {
                validate!!.CustomAlertSpinner(this, spinvlg!!,getString(R.string.selectvillagefirst))
            }
            else if(spinactivity!!.selectedItemPosition==0)
            {
                validate!!.CustomAlertSpinner(this, spinvlg!!,getString(R.string.selectactfirst))
            }
            else
            {
                // Having no school is detected by comparing the label with the R.string.selectscl
                // text. If that string changes, the comparison here and the reset in the activity
                // listener both follow it.
                val schoolCode= if(tvschool!!.text.toString() == resources.getString(R.string.selectscl)) "" else school()

                customSchool(schoolCode)
            }
        }


        btn_close!!.setOnClickListener {
            finish()
            super.onBackPressed()
        }
        btn_save!!.setOnClickListener {
            // Data is saved and the success alert shown only when validation() returns 0.
            // saveData() runs before the alert appears.
            if(validation()==0) {
                saveData()
               CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
            }

        }

spinactivitytype!!.onItemSelectedListener = object :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // The "W1" key must match the key used to fill this spinner in fillSpinner. The ID
        // returned is compared as a string ("1" to "7").
        activitytypeID=returnSpinID(spinactivitytype!!, "W1").toString()
        if(activitytypeID=="1")
        {
            // Type 1 uses a fixed label and prompt. Every other type builds both from the selected
            // item's trimmed text.
            custommsg = "कृपया Leave Period चुनें।"
            tvname!!.text="Leave Period"

        }
        else{
            custommsg = "कृपया "+spinactivitytype!!.selectedItem.toString().trim()+" का प्रकार चुनें।"
            tvname!!.text=spinactivitytype!!.selectedItem.toString().trim()+" प्रकार"

        }

        // While checkOther() returns 1, every type whose ID is not "0" is refused. Types 2 and 3
        // are also refused when checkOtherType() returns 1.
        if(activitytypeID!="0" && checkOther()==1)
        {
            validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.other_other))

            // setSelection(0) calls this listener again for the placeholder row. That pass takes
            // whatever branch the placeholder's ID selects, so the sections shown for the refused
            // type are hidden again.
            spinactivitytype!!.setSelection(0)
        }
       else
        {

            // Each branch sets the visibility of every section by itself, so the result never
            // depends on the previous selection. Type 6 is the exception.
            if(activitytypeID=="1")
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
            else if(activitytypeID=="2")
            {
                if(checkOtherType()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.other_holiday))
                    spinactivitytype!!.setSelection(0)
                }
                else
                {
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
            else if(activitytypeID=="3")
            {
                if(checkOtherType()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.other_training))
                    spinactivitytype!!.setSelection(0)
                }
                else{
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
            else if(activitytypeID=="4")
            {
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
            else if (activitytypeID=="5")
            {
                hidegoneholiday(0)
                hidegoneTraining(0)
                hidegoneHalfFull(1)
                hidegoneLeaveType(0)
                hidegoneTravel(0)
                hidegoneActivity(0)
                hidegoneMeet(1)
                hidegoneOther(0)
                // The TB list is filled again before the support section is shown, for types 5 and
                // 7 only.
                fillTB()
                hidegonesupport(1)
                hidegoneoosc(0)
                hidegoneretention(0)
                hidegoneenrolment(0)
                hidegonesmc(0)
                hidegonegkp(0)
                hidegonelse(0)
                hidegoneschool(0)

            }
            else if (activitytypeID=="6")
            {
                // Type 6 does not touch the OOSC, retention, enrolment, SMC, GKP, LSE or school
                // rows. They keep whatever the activity spinner's listener last set.
                hidegoneholiday(0)
                hidegoneTraining(0)
                hidegoneHalfFull(0)
                hidegoneLeaveType(0)
                hidegoneTravel(0)
                hidegoneMeet(0)
                hidegoneOther(0)
                hidegonesupport(0)
                hidegoneActivity(1)
            }
            else if (activitytypeID=="7")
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
            }
            else {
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

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}


        spinactivity!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The school label goes back to the placeholder text on every activity change. The
                // tvschool click handler then treats it as having no school and passes an empty
                // code.
                tvschool!!.text=resources.getString(R.string.selectscl)
                // A real activity needs a village first. The i>0 test keeps the reset to position
                // 0 from raising the alert a second time.
                if(i>0 && spinvlg!!.selectedItemPosition==0)
                {
                    validate!!.CustomAlertSpinner(this@PlanRound2Activity, spinvlg!!,getString(R.string.selectvillagefirst))
                    spinactivity!!.setSelection(0)
                }
                else
                {
                    // The "W2" key pairs returnSpinID with the fillSpinner call for the activity
                    // spinner.
                    activityID=returnSpinID(spinactivity!!, "W2").toString()
                    custommsg = getString(R.string.selectacttime)
                    tvname!!.text=getString(R.string.acttime)

                   // Activity ID 3 skips the per-date duplicate check, so only it can be planned
                   // more than once on the same date. Every other non-placeholder ID is refused
                   // once checkalreadydone() returns 1.
                   if(activityID != "3" && checkalreadydone(activityID)==1)
                   {
                       validate!!.CustomAlertSaveIntent(this@PlanRound2Activity as Activity, "आपने पहले ही इस तिथि में ${spinactivity!!.selectedItem} प्लान कर लिया है।")
                       spinactivity!!.setSelection(0)
                   }
                   else if(activityID !="0" && checkOther()==1)
                        {
                            validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.other_other))
                            spinactivity!!.setSelection(0)
                        }
                   else if(activityID=="1"){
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
                   else if(activityID=="2"){
                       if(checkOtherGSS()==1){
                           validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.other_gss))
                           spinactivity!!.setSelection(0)
                       }
                       else {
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
                   else if(activityID=="3"){
                       hidegoneoosc(0)
                        hidegoneHalfFull(1)
                       hidegonesupport(1)
                       hidegoneretention(0)
                       hidegoneenrolment(0)
                       hidegoneschool(0)
                       hidegonesmc(0)
                       hidegonegkp(0)
                       hidegonelse(0)
                    }
                    else if(activityID=="4"){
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
                   else if(activityID=="5"){
                        hidegoneretention(0)
                        hidegoneoosc(0)
                        hidegoneHalfFull(1)
                       hidegonesupport(1)
                       hidegoneenrolment(1)
                       hidegoneschool(1)
                       hidegonesmc(0)
                       hidegonegkp(0)
                       hidegonelse(0)
                    }
                  else if (activityID=="6"){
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

                  else if (activityID=="7"){
                       hidegoneretention(0)
                       hidegoneoosc(0)
                       hidegoneHalfFull(1)
                       hidegonesupport(1)
                       hidegoneenrolment(0)
                       hidegoneschool(1)
                       hidegonesmc(0)
                       hidegonegkp(1)
                       hidegonelse(0)
                   }
                    else if (activityID=="8"){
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
                   else if (activityID !="9" && activityID !="10" && activityID!="11") {
                       hidegoneoosc(0)
                       hidegoneHalfFull(0)
                       hidegonesupport(0)
                       hidegoneretention(0)
                       hidegoneenrolment(0)
                       hidegoneschool(0)
                       hidegonesmc(0)
                       hidegonegkp(0)
                       hidegonelse(0)
                   } else {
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
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }







spinHoliday!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // Position 0 is the placeholder. Resetting to it after a refusal does not alert again and
        // leaves holidayDate at its last value.
        if(i>0) {
            // The holiday date must equal the text shown in tvdate character for character. That
            // text comes from dayndateConverter, so returnSpinDate has to yield the same format.
            // When tvdate is empty, no holiday is refused.
            holidayDate=returnSpinDate(spinHoliday!!, "HOL")

            if (tvdate!!.text.toString().length > 0) {
                if(holidayDate!=tvdate!!.text.toString()){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.wrongholiday))
                    spinHoliday!!.setSelection(0)
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}

        // clearCheck() calls this listener again with no button checked, so the last branch resets
        // halffull to 0. A refused choice therefore never leaves a half-day value behind.
        rgHalffull!!.setOnCheckedChangeListener { _, _ ->
            if(radiofull!!.isChecked){
                halffull=1

                // A full day clashes with a first half or a second half already planned on this
                // date. A half-day choice is checked only against its own half.
                if(checkFirstHalf()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.firsthalf))
                    rgHalffull!!.clearCheck()
                }
                else if(checkSecondHalf()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.secondhalf))
                    rgHalffull!!.clearCheck()
                }
            }
           else if(radiofirst!!.isChecked){
                halffull=2
                if(checkFirstHalf()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.firsthalf))
                    rgHalffull!!.clearCheck()
                }
            }
            else if(radiosecond!!.isChecked){
                halffull=3
                if(checkSecondHalf()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.secondhalf))
                    rgHalffull!!.clearCheck()
                }
            }
            else{
                halffull=0
            }

        }

        chkTB!!.setOnCheckedChangeListener { _, _ ->
           if(chkTB!!.isChecked){
               tbltb!!.visibility=View.VISIBLE
               tblspintb!!.visibility=View.VISIBLE

           } else{
               // Unchecking resets the TB spinner to its placeholder row so that no TB choice
               // stays selected while the row is hidden.
               tbltb!!.visibility=View.GONE
               tblspintb!!.visibility=View.GONE
               spinTB!!.setSelection(0)
            }
        }

        chkBO!!.setOnCheckedChangeListener { _, _ ->
            if(chkBO!!.isChecked){
                tblbo!!.visibility=View.VISIBLE
                tblspinbo!!.visibility=View.VISIBLE
            } else{
                tblbo!!.visibility=View.GONE
                tblspinbo!!.visibility=View.GONE
                // Setting position 0 calls the spinBO listener, which clears boCode. Unchecking
                // the box therefore never leaves an old BO choice.
                spinBO!!.setSelection(0)
            }
        }

        spinBO!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                pos: Int,
                l: Long
            ) {
                if(pos>0) {
                    // boCode holds the item's display text, not an ID. The placeholder at position
                    // 0 maps to an empty string.
                    boCode = spinBO!!.selectedItem.toString()

                }
                else
                {
                    boCode = ""
                }
            }
        }


        // Half-day plans (2 = first half, 3 = second half) allow lower counts
        etoosg!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // The limit depends on halffull at the moment the text changes. Switching between
                // full and half day later does not re-check a count already entered. With halffull
                // 2 or 3, 16 children is refused; with halffull 1, 25 is accepted.
                val number= if(halffull==2 || halffull==3) 15 else 25
                if (validate!!.returnintValue(etoosg!!.text.toString()) > number) {
                    // The limit applies only while the row is visible. A value in a hidden row is
                    // left as it is.
                    if(tbloosc!!.visibility== View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
                        )
                        // Clearing the field raises afterTextChanged once more, with empty text.
                        etoosg!!.setText("")
                    }
                }
            }
        })

        etretention!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {

                // Retention caps are 20 for a half day and 36 otherwise. With halffull 0 (nothing
                // chosen) the full-day cap of 36 applies.
                val number= if(halffull==2 || halffull==3) 20 else 36
                if (validate!!.returnintValue(etretention!!.text.toString()) > number) {

                    if(tblretention!!.visibility== View.VISIBLE ) {
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
                        )
                        etretention!!.setText("")
                    }
                }
            }
        })

        etenrollment!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Enrolment caps are 8 for a half day and 15 otherwise. For example, 9 is refused
                // for a first-half plan.
                val number= if(halffull==2 || halffull==3) 8 else 15
                if (validate!!.returnintValue(etenrollment!!.text.toString()) > number) {
                    if (tblenrollment!!.visibility== View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक नामांकन दर्ज नही कर सकते हैं"
                        )
                        etenrollment!!.setText("")
                    }
                }
            }
        })

        etsmc!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // SMC, LSE and GKP share the same caps: 1 for a half day and 2 otherwise.
                val number= if(halffull==2 || halffull==3) 1 else 2
                if (validate!!.returnintValue(etsmc!!.text.toString()) > number) {
                 if(tblsmc!!.visibility== View.VISIBLE){
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक SMC दर्ज नही कर सकते हैं"
                        )
                        etsmc!!.setText("")
                    }
                }
            }
        })

        etlse!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val number= if(halffull==2 || halffull==3) 1 else 2
                if (validate!!.returnintValue(etlse!!.text.toString()) > number) {
                    if(tbllse!!.visibility== View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक सेशन दर्ज नही कर सकते हैं"
                        )
                        etlse!!.setText("")
                    }
                }
            }
        })

        etgkp!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val number= if(halffull==2 || halffull==3) 1 else 2
                if (validate!!.returnintValue(etgkp!!.text.toString()) > number) {
                    if(tblgkp!!.visibility== View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक सेशन दर्ज नही कर सकते हैं"
                        )
                        etgkp!!.setText("")
                    }
                }
            }
        })

// The spinners are filled after all listeners are attached, so the first selection of each spinner
// passes through its listener. showData() runs last, so every spinner it sets already has its
// items and listeners.
fillSpinner("W1", spinactivitytype!!)
        fillSpinner("W2", spinactivity!!)
        fillSpinner("HOL", spinHoliday!!)
        fillSpinner("LET", spinleavetype!!)
        fillVillage()
        fillTB()
        fillBO()

        showData()
    }

}
