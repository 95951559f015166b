/*
 * Edits one round-2 activity plan for a single date, stored as a row of tblPlanActivity keyed by
 * the global UniquePlanCode. onCreate binds the views, fills the spinners from lookup and master
 * tables and wires the listeners, then showData loads a stored row when the code matches one.
 * Picking an activity type, then an activity, calls hidegone* helpers that show the rows that
 * choice needs and clear the inputs of the rows they hide. The save button runs validation,
 * saveData and CustomAlertSave in that order, and fields such as halffull, activityID and vlgcode
 * carry the current choices between listeners.
 */
package com.zenmevia.educategirl.planner.round2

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
import java.util.HashMap
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmevia.educategirl.planner.SchoolGridAdapter

class PlanRound2Activity : Activity() {


  /**
   * Month number and week number, read from shared preferences in onCreate and written unchanged
   * into every saved row.
   */
  var month=0
  var weekno=0
  /**
   * School codes of the loaded plan, set only by showData. Each time the school row is shown,
   * hidegoneschool passes this field to returnsclname, so the stored schools reappear after a
   * listener has reset the school text to its placeholder.
   */
  var schoolCode: String =""
  var boCode: String =""
  /**
   * Filled in onCreate and used as the ClusterCode filter when villages are listed, and when team
   * members are listed with no village chosen.
   */
  var clustercode: String =""
  /**
   * IsHalfDay of the loaded plan, 0 for a new one. hidegoneHalfFull checks the matching radio
   * button again every time it shows the half/full row.
   */
  var halffullpos=0
  /**
   * Spinner positions that showData finds for the stored BO and TB codes. hidegonesupport applies
   * each one once and then resets it to 0, so later shows keep whatever the user picked.
   */
  var bopos=0
  var tbpos=0
  /**
   * Alert text that validation shows when the half/full choice is missing. The type listener sets
   * it and the activity listener overwrites it, so the spinner touched last decides the wording.
   */
  var custommsg: String =""
  /**
   * SupportBy of the loaded plan, in the same form saveData builds: "", "1", "2" or "1,2".
   * hidegonesupport ticks one box for each digit it contains.
   */
  var supportby: String =""
  /**
   * Set by the radio group listener: 0 with nothing checked, 1 for radiofull, 2 for radiofirst and
   * 3 for radiosecond. It drives every numeric limit, the half-day clash checks and the IsHours
   * value written by saveData.
   */
  var halffull=0
  /**
   * RequiresQualifier value of the chosen HOL lookup row. It is compared as text with tvdate's
   * text, both when a holiday is picked and again in validation.
   */
  var holidayDate: String =""
  /**
   * VillageCode of the selected village, or "" when none is selected. It narrows the team, school
   * and duplicate-activity queries, and an empty value widens the team list to the whole cluster.
   */
  var vlgcode: String =""
  /**
   * LookupCode of the W2 activity spinner, kept as text. It is "0" when returnSpinID finds no row
   * and "" after hidegoneActivity resets it.
   */
  var activityID: String =""
  /**
   * LookupCode of the W1 activity type spinner, kept as text. It is "0" for the Select entry.
   */
  var activitytypeID: String =""
  /**
   * Shared by every fill method. Each assignment replaces the previous adapter, while each spinner
   * keeps its own reference to the adapter it was given.
   */
  var adapter: ArrayAdapter<String>? = null
  var locationGPS: LocationGPS? = null
  var dataProvider: DataProvider? = null
  var global: Global? = null
  var validate: ValidateNew? = null

  /**
   * Grid inside the school picker dialog, replaced each time customSchool opens a dialog.
   * schoolnew reads the ticks from its adapter on submit.
   */
  var gridSclPopup: GridView? = null

  var tvdate: TextView? = null
  var tvname: TextView? = null
  var tvschool: TextView? = null


  var chkBO: CheckBox? = null
  var chkTB: CheckBox? = null


  var radiofirst: RadioButton? = null
  var radiosecond: RadioButton? = null
  var radiofull: RadioButton? = null
  var rgHalffull: RadioGroup? = null

  var etenrollment: EditText? = null
  var etretention: EditText? = null
  var etgkp: EditText? = null
  var etlse: EditText? = null
  var ettravel: EditText? = null
  var etoosg: EditText? = null
  var etremarks: EditText? = null
  var etOthers: EditText? = null
  var etTraining: EditText? = null
  var etMeet: EditText? = null
  var etsmc: EditText? = null
  var tblMeet: TableRow? = null
  var tblOthers: TableRow? = null
  var tbltraining: TableRow? = null

  var btn_save: Button? = null
  var btn_close: Button? = null
  /**
   * staffsub holds the SpecificOutcome of the loaded plan. fillsubStaff preselects it only when
   * staffID equals staff.
   */
  var staff:Int=0
  var staffsub:Int=0
  /**
   * 0 for a new plan; showData sets it to 1 when it finds a stored row. While it is 0, W2 lists
   * show only lookup codes 1, 2, 3, 9, 10 and 11, and villages come from shared preferences
   * instead of mst5Village.
   */
  var iShow: Int=0
  /**
   * staffID is the OutcomeID picked in spintraining and substaffID the sOutcomeID picked in
   * subspintraining. substaffID is saved as SpecificOutcome.
   */
  var staffID: Int=0
  var substaffID:Int = 0
  var spintraining: Spinner? = null
  var subspintraining: Spinner? = null
  var tblsupport: TableRow? = null
  var tblchksupport: TableRow? = null

  var tblsubtraining: TableRow? = null

  var tblHalfFull: TableRow? = null
  var tbltb: TableRow? = null
  var tblbo: TableRow? = null
  var tblleavetype: TableRow? = null
  var tblspinleavetype: TableRow? = null
  var tblspintb: TableRow? = null
  var tblspinbo: TableRow? = null
  var tblspintraining: TableRow? = null
  var tblsubspintraining: TableRow? = null
  var tblspinHalfFull: TableRow? = null
  var tblspinactivity: TableRow? = null
  var tblspinschool:TableRow? = null
  var tblspinvlg:TableRow? = null
  var tblvlg:TableRow? = null
  var tbltravel: TableRow? = null
  var tblenrollment: TableRow? = null
  var tblspinholiday: TableRow? = null
  var tblretention: TableRow? = null
  var tblgkp: TableRow? = null
  var tblholiday: TableRow? = null
  var tbloosc: TableRow? = null
  var tbletlse: TableRow? = null
  var tbletenrollment: TableRow? = null
  var tbletretention: TableRow? = null
  var tbletsmc: TableRow? = null
  var tbletgkp: TableRow? = null
  var tbllse: TableRow? = null
  var tbletoosc: TableRow? = null
  var tblschool: TableRow? = null

  var tblactivity: TableRow? = null

  var spinTB: Spinner? = null
  var spinBO: Spinner? = null
  var spinleavetype: Spinner? = null
  var spinactivity: Spinner? = null
  var spinactivitytype: Spinner? = null
  var spinvlg: Spinner? = null
  var spinHoliday: Spinner? = null
  var idbtnremove: ImageView? = null

  var tbletMeet:TableRow? = null
  var tbletOthers:TableRow? = null

  var tblettravel:TableRow? = null
  var tblettrainingnew: TableRow? = null

  var tbltrainingnew: TableRow? = null

  var tblsmc: TableRow? = null
    /**
     * Order matters here: the window feature is requested before setContentView, views are bound
     * before listeners are set, and showData runs last so it can refill lists and restore stored
     * selections over the defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A custom title has to be requested before setContentView. The title layout is installed
        // afterwards through setFeatureInt.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activityplannew)

        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        locationGPS= LocationGPS(this)
        // saveData later reads latitude and longitude from this same object for the Latitude and
        // Longitude columns.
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


        // tvdate's text becomes the plan date for every later query. Each query turns it back into
        // a stored date with dayndateConverterWithTime.
        month= validate!!.RetriveSharepreferenceInt(Constant.monthnumber)
        weekno= validate!!.RetriveSharepreferenceInt(Constant.weekno)
        tvdate!!.text=validate!!.dayndateConverter(validate!!.RetriveSharepreferenceString(Constant.WeekDate))



        titleBar.text = getString(R.string.addplan)


        // The single value read from the Villagecode column of mstuser serves as the ClusterCode
        // filter in the village and team queries.
        clustercode  = dataProvider!!.getRecord("Select Villagecode from mstuser")

        // Shown only for a loaded plan that is not marked IsEdited=1 (see showData). deleteRecord
        // asks for confirmation before marking the row deleted.
        idbtnremove!!.setOnClickListener{
            deleteRecord()
        }


        // The school text acts as a button. It needs a village and an activity first, because
        // fillSchool lists the schools of vlgcode filtered by activityID.
        tvschool!!.setOnClickListener {
            if(spinvlg!!.selectedItemPosition==0)
            {
                validate!!.CustomAlertSpinner(this, spinvlg!!,getString(R.string.selectvillagefirst))
            }
            else if(spinactivity!!.selectedItemPosition==0)
            {
                validate!!.CustomAlertSpinner(this, spinactivity!!,getString(R.string.selectactfirst))
            }
            else
            {
                // Placeholder text means no school is chosen yet. Otherwise school() turns the
                // displayed names back into codes so the dialog can pre-tick them. This local
                // value shadows the schoolCode field.
                val schoolCode= if(tvschool!!.text.toString() == resources.getString(R.string.selectscl)) "" else school()

                customSchool(schoolCode)
            }
        }


        // The class overrides onBackPressed with an empty body, so leaving the screen goes through
        // finish and the superclass method directly.
        btn_close!!.setOnClickListener {
            finish()
            super.onBackPressed()
        }
        // validation returns 0 only when every check passes. When it returns 1 it has already
        // shown its own alert, and nothing is written.
        btn_save!!.setOnClickListener {
            if(validation()==0) {
                saveData()
               CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
            }

        }

// Decides which rows the selected activity type needs. Calling setSelection(0) in a blocked branch
// fires this listener again with activitytypeID "0", which reaches the final else and hides every
// row.
spinactivitytype!!.onItemSelectedListener = object :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // returnSpinID yields 0 for the Select entry, so activitytypeID becomes "0" there.
        activitytypeID=returnSpinID(spinactivitytype!!, "W1").toString()
        if(activitytypeID=="1")
        {
            custommsg = "कृपया Leave Period चुनें।"
            tvname!!.text="Leave Period"

        }
        else{
            custommsg = "कृपया "+spinactivitytype!!.selectedItem.toString().trim()+" का प्रकार चुनें।"
            tvname!!.text=spinactivitytype!!.selectedItem.toString().trim()+" प्रकार"

        }

        // Any other live plan on this date with ActivityID 2 blocks every real type. Example: such
        // a plan exists and the user picks type 4, so an alert shows, the spinner goes back to
        // Select, and the repeated call hides all rows.
        if(activitytypeID!="0" && checkOther()==1)
        {
            validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.other_other))

            spinactivitytype!!.setSelection(0)
        }
       else
        {

            // Type 1 shows only half/full and leave type. Hiding the other rows also resets
            // village and activity, empties the text inputs and unticks the support boxes.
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
                // Types 2 and 3 need the date to be free of other live plans whose ActivityTypeID
                // is outside 2 and 3.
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
                // Type 4 asks for half/full and travel details.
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
                // Type 5 asks for half/full, meeting details and support. fillTB runs after
                // hidegoneActivity(0) has cleared vlgcode, so the team list covers the whole
                // cluster. It also runs before hidegonesupport, so a stored tbpos is applied to
                // the rebuilt list.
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

            }
            else if (activitytypeID=="6")
            {
                // Type 6 shows only village and activity. The activity listener then decides the
                // count, school and support rows, so this branch leaves them as they are.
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
                // Type 7 matches type 5, with the free-text Others row in place of meeting
                // details.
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
                // Covers Select ("0") and any code not handled above: every row is hidden.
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


        // Decides the count, school and support rows for the chosen activity once a village is
        // set. Any blocked choice is reset to Select, which re-enters this listener and hides
        // those rows.
        spinactivity!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Every change of activity drops the displayed schools, because the school filter
                // depends on activityID.
                tvschool!!.text=resources.getString(R.string.selectscl)
                // Only a real activity is refused without a village. Position 0 passes through, so
                // a reset to Select can still hide the rows.
                if(i>0 && spinvlg!!.selectedItemPosition==0)
                {
                    validate!!.CustomAlertSpinner(this@PlanRound2Activity, spinvlg!!,getString(R.string.selectvillagefirst))
                    spinactivity!!.setSelection(0)
                }
                else
                {
                    // returnSpinID uses the same iShow filter as fillSpinner, so the position maps
                    // to the right lookup row.
                    activityID=returnSpinID(spinactivity!!, "W2").toString()
                    custommsg = getString(R.string.selectacttime)
                    tvname!!.text=getString(R.string.acttime)

                   // The same activity in the same village on the same date in another live plan
                   // is refused, except for activity 3. Select also goes through this query, with
                   // ActivityID=0.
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
                        // Activity 1 asks for half/full, the OOSG count and support.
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
                       // Activity 2 needs the date free of other live plans with a different
                       // ActivityID. It shows support but no half/full row, because saveData
                       // always stores it as a full day.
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
                       // Activity 3 asks for half/full and support, with no count field.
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
                        // Activity 4 adds the retention count to half/full and support.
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
                        // Activity 5 adds the enrollment count and the school picker.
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
                       // Activity 6 adds the SMC count and the school picker.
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
                       // Activity 7 adds the GKP session count and the school picker.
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
                        // Activity 8 adds the LSE session count and the school picker.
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
                       // Select and any code other than 9, 10 and 11 land here, and every
                       // activity-dependent row is hidden.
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
                        // Activities 9, 10 and 11 show only half/full and support.
                        // hidegoneHalfFull limits the radio buttons offered for 10 and 11.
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







// Refuses a holiday whose date differs from the plan date, and resets the spinner to Select. The
// check is skipped while tvdate is empty.
spinHoliday!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        if(i>0) {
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

        // Every failed check calls clearCheck, which re-enters this listener with nothing checked
        // and sets halffull back to 0. Example: another plan on this date has IsHalfDay=2, so
        // choosing radiofull alerts and clears the group.
        rgHalffull!!.setOnCheckedChangeListener { _, _ ->
            if(radiofull!!.isChecked){
                // A full day needs both halves free, so both half checks run for it.
                halffull=1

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
                // The first half needs no other plan on this date holding IsHalfDay=2.
                halffull=2
                if(checkFirstHalf()==1){
                    validate!!.CustomAlertSaveIntent(this@PlanRound2Activity, getString(R.string.firsthalf))
                    rgHalffull!!.clearCheck()
                }
            }
            else if(radiosecond!!.isChecked){
                // The second half needs no other plan on this date holding IsHalfDay=3.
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

        // Unticking also resets spinTB, so returnTBID then gives "" and validation ignores the
        // hidden spinner.
        chkTB!!.setOnCheckedChangeListener { _, _ ->
           if(chkTB!!.isChecked){
               tbltb!!.visibility=View.VISIBLE
               tblspintb!!.visibility=View.VISIBLE

           } else{
               tbltb!!.visibility=View.GONE
               tblspintb!!.visibility=View.GONE
               spinTB!!.setSelection(0)
            }
        }

        // Unticking resets spinBO, whose listener then sets boCode back to "".
        chkBO!!.setOnCheckedChangeListener { _, _ ->
            if(chkBO!!.isChecked){
                tblbo!!.visibility=View.VISIBLE
                tblspinbo!!.visibility=View.VISIBLE
            } else{
                tblbo!!.visibility=View.GONE
                tblspinbo!!.visibility=View.GONE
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
                // boCode keeps the displayed UserName text. returnBOpos later matches that same
                // column.
                if(pos>0) {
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

            // The limit is chosen at typing time from halffull and applies only while the row is
            // visible. Clearing the field re-runs this watcher with empty text. Example: with
            // halffull 2, typing 16 exceeds 15 and the field is emptied.
            override fun afterTextChanged(editable: Editable) {
                val number= if(halffull==2 || halffull==3) 15 else 25
                if (validate!!.returnintValue(etoosg!!.text.toString()) > number) {
                    if(tbloosc!!.visibility== View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(
                            this@PlanRound2Activity,
                            "आप $number से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
                        )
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

            // Retention allows 20 for a half day and 36 otherwise, the same limits that validation
            // applies.
            override fun afterTextChanged(editable: Editable) {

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

            // Enrollment allows 8 for a half day and 15 otherwise, matching etREtetself in
            // validation.
            override fun afterTextChanged(editable: Editable) {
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

            // SMC allows 1 for a half day and 2 otherwise, matching al in validation.
            override fun afterTextChanged(editable: Editable) {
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

            // LSE sessions allow 1 for a half day and 2 otherwise, matching lseLimit in
            // validation.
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
                // GKP sessions allow 1 for a half day and 2 otherwise, matching oosc1 in
                // validation.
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

// These lists are filled with iShow still 0. showData refills W2, villages and teams once it sets
// iShow to 1.
fillSpinner("W1", spinactivitytype!!)
        fillSpinner("W2", spinactivity!!)
        fillSpinner("HOL", spinHoliday!!)
        fillSpinner("LET", spinleavetype!!)
        fillVillage()
        fillTB()
        fillBO()

        showData()
    }
    /**
     * Lists mstLookup rows for one flag, ordered by LookupCode, and shows their Description. With
     * iShow 0, W2 is cut to codes 1, 2, 3, 9, 10 and 11. Example: those six rows give seven
     * entries, with Select first.
     */
    fun fillSpinner(flag: String, combospinner: Spinner) {
        val lookupCode =
            "select * from mstLookup where LookupFlag='" + flag + "' " + (if (iShow == 0 && flag == "W2") " and LookupCode in (1,2,3,9,10,11) " else "") + " order by LookupCode"
        var listContent: ArrayList<HashMap<String, String?>>? = ArrayList<HashMap<String, String?>>()
        listContent = dataProvider!!.getDynamicVal(lookupCode)
        if (listContent != null) {
            // Index 0 holds Select, so lookup row i sits at spinner position i+1. A null result
            // leaves the spinner's adapter unchanged.
            val spinnerArray = arrayOfNulls<String>(listContent.size + 1)
            spinnerArray[0] = "Select"
            for (i in listContent.indices) {
                spinnerArray[i + 1] = listContent[i]["Description"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, spinnerArray)

            combospinner.adapter = adapter
        }
    }

    /**
     * Runs the fill query again and maps position p to row p-1, so the filter here has to match
     * fillSpinner's. Example: with iShow 0 and flag W2, position 4 is row 3, which is code 9.
     * Select or a failed read gives 0.
     */
    fun returnSpinID(spin: Spinner?, flag: String): Int {
        val code = "Select * from mstLookup where LookupFlag = '" + flag + "' " + (if (iShow == 0 && flag == "W2") " and LookupCode in (1,2,3,9,10,11) " else "") + " order by LookupCode"
        var listContent = ArrayList<HashMap<String, String?>>()
        listContent = dataProvider!!.getDynamicVal(code)
        val position = spin!!.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(listContent.get(position - 1).get("LookupCode"))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Has no iShow filter; it is used only with HOL, whose fill query never had one. Returns ""
     * for Select or when the read fails.
     */
    fun returnSpinDate(spin: Spinner?, flag: String): String {
        val code = "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        var listContent = ArrayList<HashMap<String, String?>>()
        listContent = dataProvider!!.getDynamicVal(code)
        val position = spin!!.selectedItemPosition
        if (position > 0) {
            try {
                return listContent.get(position - 1).get("RequiresQualifier")!!
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Returns 1 when another live plan (DeleteFlag=1 and a different UniquePlanCode) on this date
     * has an ActivityTypeID outside 2 and 3.
     */
    fun checkOtherType(): Int {
        var chkPlan = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and ActivityTypeID not in (2,3) and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        )
        return if (validate!!.returnintValue(chkPlan) > 0) 1 else 0
    }

    /**
     * Returns 1 when another live plan on this date has ActivityID 2.
     */
    fun checkOther(): Int {

        var chkPlan = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and ActivityID in (2) and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        )
        return if (validate!!.returnintValue(chkPlan) > 0) 1 else 0
    }

    /**
     * Returns 1 when another live plan on this date has any ActivityID other than 2.
     */
    fun checkOtherGSS(): Int {

        var chkPlan = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(
                tvdate!!.text.toString()
            ) + "' and ActivityID not in (2) and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        )
        return if (validate!!.returnintValue(chkPlan) > 0) 1 else 0

    }

    /**
     * The hidegone* helpers share one pattern: flag 1 shows a pair of rows, and any other value
     * hides them and resets their input. saveData writes every field whatever its visibility, so
     * the reset keeps hidden values out of the saved row.
     */
    fun hidegoneholiday(flag: Int) {
        if (flag == 1) {
            tblholiday!!.visibility = View.VISIBLE
            tblspinholiday!!.visibility = View.VISIBLE
        } else {
            tblholiday!!.visibility = View.GONE
            tblspinholiday!!.visibility = View.GONE
            spinHoliday!!.setSelection(0)
        }
    }

    /**
     * Which radio buttons show depends on activityID, so callers set activityID first. Hiding the
     * row clears the group, which sets halffull to 0 through the group listener.
     */
    fun hidegoneHalfFull(flag: Int) {
        if (flag == 1) {
            tblHalfFull!!.visibility = View.VISIBLE
            tblspinHalfFull!!.visibility = View.VISIBLE
            // Activity 10 offers only the two halves and activity 11 only the second half.
            // validation enforces the same rules.
            if (activityID == "10") {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            } else if (activityID == "11") {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.GONE
                radiosecond!!.visibility = View.VISIBLE
            } else {
                radiofull!!.visibility = View.VISIBLE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            }
            // Checking the stored choice fires the group listener, so the clash checks run again.
            // For a new plan halffullpos is 0 and nothing gets checked.
            if (halffullpos == 1) {
                radiofull!!.isChecked = true
            } else if (halffullpos == 2) {
                radiofirst!!.isChecked = true
            } else if (halffullpos == 3) {
                radiosecond!!.isChecked = true
            }


        } else {
            tblHalfFull!!.visibility = View.GONE
            tblspinHalfFull!!.visibility = View.GONE
            rgHalffull!!.clearCheck()
        }
    }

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

    /**
     * Restores stored support by ticking a box for each digit in supportby and applying the stored
     * spinner position once. Hiding unticks both boxes, whose listeners then hide the spinners and
     * reset them to Select.
     */
    fun hidegonesupport(flag: Int) {
        if (flag == 1) {
            tblsupport!!.visibility = View.VISIBLE
            tblchksupport!!.visibility = View.VISIBLE
            if (supportby.contains("1")) {
                chkTB!!.isChecked = true
                if (tbpos > 0) {
                    spinTB!!.setSelection(tbpos)
                    tbpos = 0
                }
            }
            if (supportby.contains("2")) {
                chkBO!!.isChecked = true
                if (bopos > 0) {
                    spinBO!!.setSelection(bopos)
                    bopos = 0
                }
            }
        } else {
            tblsupport!!.visibility = View.GONE
            tblchksupport!!.visibility = View.GONE
            chkTB!!.isChecked = false
            chkBO!!.isChecked = false
        }
    }

    fun hidegoneTraining(flag: Int) {
        if (flag == 1) {
            tbltrainingnew!!.visibility = View.VISIBLE
            tblettrainingnew!!.visibility = View.VISIBLE
        } else {
            tbltrainingnew!!.visibility = View.GONE
            tblettrainingnew!!.visibility = View.GONE
            etTraining!!.setText("")
        }
    }

    /**
     * Hiding resets the village and activity spinners and clears vlgcode and activityID. Those
     * resets fire the spinners' listeners, which refill teams and hide the activity-dependent
     * rows.
     */
    fun hidegoneActivity(flag: Int) {
        if (flag == 1) {
            tblvlg!!.visibility = View.VISIBLE
            tblspinvlg!!.visibility = View.VISIBLE
            tblactivity!!.visibility = View.VISIBLE
            tblspinactivity!!.visibility = View.VISIBLE
        } else {
            tblvlg!!.visibility = View.GONE
            tblspinvlg!!.visibility = View.GONE
            tblactivity!!.visibility = View.GONE
            tblspinactivity!!.visibility = View.GONE
            spinvlg!!.setSelection(0)
            spinactivity!!.setSelection(0)
            vlgcode = ""
            activityID = ""
        }
    }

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

     /**
      * Showing the row displays the names for the schoolCode field. Hiding puts the placeholder
      * back, which validation treats as no school chosen.
      */
     fun hidegoneschool(flag: Int) {
        if (flag == 1) {
            tblschool!!.visibility = View.VISIBLE
            tblspinschool!!.visibility = View.VISIBLE
            returnsclname(schoolCode)

        } else {
            tblschool!!.visibility = View.GONE
            tblspinschool!!.visibility = View.GONE
            tvschool!!.text = resources.getString(R.string.selectscl)
        }


    }

     /**
      * Counts other live plans on this date that hold the first half (IsHalfDay=2) and returns 1
      * when there is at least one.
      */
     fun checkFirstHalf(): Int {
        val count = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and IsHalfDay=2 and UniquePlanCode not in ('" + global!!.getUniquePlanCode() + "')")
        return if (validate!!.returnintValue(count) > 0) 1 else 0

    }

     /**
      * Same count for the second half (IsHalfDay=3).
      */
     fun checkSecondHalf(): Int {
        val count = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and IsHalfDay=3 and UniquePlanCode not in ('" + global!!.getUniquePlanCode() + "')")
        return if (validate!!.returnintValue(count) > 0) 1 else 0
    }

     /**
      * Same count for a full day (IsHalfDay=1).
      */
     fun checkFullDay(): Int {
        val count = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and IsHalfDay=1 and UniquePlanCode not in ('" + global!!.getUniquePlanCode() + "')")
        return if (validate!!.returnintValue(count) > 0) 1 else 0
    }

    /**
     * Fills spintraining from mstOutcome without OutcomeID 21, ordered by name, with Select at
     * position 0. Its listener reloads the specific-outcome list for each choice.
     */
    fun fillStaff() {
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        var listcount = list.size
        if (list != null) {

            listcount += 1
            val array = Array(listcount) { i ->
                when (i) {
                    0 -> "Select"
                        else -> list[i - 1]["OutcomeName"]
                    }
                }

            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, array)
            spintraining!!.adapter = adapter

           // Each selection looks up the OutcomeID and rebuilds the sub list. The sub rows show
           // only for a real choice; otherwise they are hidden and reset.
           spintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
                    staffID = returnID(spintraining!!.selectedItemPosition)
                    fillsubStaff(staffID)
                    if (pos > 0) {
                        tblsubtraining!!.visibility = View.VISIBLE
                        tblsubspintraining!!.visibility = View.VISIBLE
                    } else {
                        tblsubtraining!!.visibility = View.GONE
                        tblsubspintraining!!.visibility = View.GONE
                        subspintraining!!.setSelection(0)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }


        }
    }

    /**
     * Lists mstOutcomeSpecific rows for one OutcomeID by name. When staffID equals staff, the
     * stored specific outcome in staffsub is preselected.
     */
    fun fillsubStaff(outcomeID: Int) {
        val sql = "select * from mstOutcomeSpecific where OutcomeID=" + outcomeID + " order by sOutcomeName"
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal(sql)
        var listcount = list.size
        if (list != null) {

            listcount += 1
            val array = Array(listcount) { i ->
                when (i) {
                    0 -> "Select"
                    else -> list[i - 1]["sOutcomeName"]
                }
            }

            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, array)

            subspintraining!!.adapter = adapter
            if (staffID == staff) {

                subspintraining!!.setSelection(returnsubpos(staffsub, staff))
            }
            subspintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
                    // Position p maps to row p-1 of the same query, and 0 stays 0 for Select.
                    substaffID = returnsubID(subspintraining!!.selectedItemPosition, outcomeID)

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }


        }
    }

    /**
     * Runs the same query as fillsubStaff, so positions line up with the spinner as long as the
     * table has not changed in between.
     */
    fun returnsubID(pos: Int, outcomeID: Int): Int {
        val sql = "select * from mstOutcomeSpecific where OutcomeID=" + outcomeID + " order by sOutcomeName"
        val list = dataProvider!!.getDynamicVal(sql)
        var subTeachID = 0
        if (pos > 0) {
            subTeachID = validate!!.returnintValue(list[pos - 1]["sOutcomeID"]!!)
        }
        return subTeachID
    }

    /**
     * Finds the spinner position of an sOutcomeID. The loop does not stop early, so a repeated id
     * yields its last position, and no match yields 0.
     */
    fun returnsubpos(Code: Int, outcomeID: Int): Int {
        val sql = "select * from mstOutcomeSpecific where OutcomeID=" + outcomeID + " order by sOutcomeName"
        val list = dataProvider!!.getDynamicVal(sql)
        var pos = 0
        for (i in list.indices) {

            if (Code.toString() == list[i]["sOutcomeID"].toString()) {
                pos = i + 1
            }
        }


        return pos
    }

    /**
     * Maps an spintraining position to its OutcomeID using the same query as fillStaff, and gives
     * 0 for Select.
     */
    fun returnID(pos: Int): Int {
        var teachID = 0
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        if (pos > 0) {


            teachID = validate!!.returnintValue(list[pos - 1]["OutcomeID"]!!)
        }
        return teachID

    }



    /**
     * Builds the same query fillTB would for the current vlgcode, so the TB spinner position maps
     * to row position-1. Gives "" for Select or when the read fails.
     */
    fun returnTBID(): String {
        val sql = if (vlgcode.isEmpty()) {
            "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village" + " where ClusterCode='" + clustercode + "') order by TBNAme"
        } else {
            "select * from mstTeamBalika  where VillageCode='" + vlgcode + "' order by TBNAme"
        }
        val list = dataProvider!!.getDynamicVal(sql)
        var teamBalikaCode = ""
        if (spinTB!!.selectedItemPosition > 0) {
            try {
                teamBalikaCode = list[spinTB!!.selectedItemPosition - 1]["TBCode"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        return teamBalikaCode
    }

    /**
     * Uses the stored village passed in, which shadows the field, falling back to the cluster list
     * when it is empty. Example: a TB code found in the third row gives position 3.
     */
    fun returnTBpos(tbcode: String, vlgcode: String):Int {
        val sql = if (vlgcode.isEmpty()){
            "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village" +
                    " where ClusterCode='" + clustercode + "') order by TBNAme"
        }else{
            "select * from mstTeamBalika  where VillageCode='" + vlgcode + "' order by TBNAme"
        }

        val list = dataProvider!!.getDynamicVal(sql)
        var pos = 0
        for (i in list.indices) {

            if (tbcode == list[i]["TBCode"].toString()) {
                pos = i + 1
            }
        }


        return pos
    }
    /**
     * Matches on UserName because boCode stores that column's text. Gives 0 when no row matches.
     */
    fun returnBOpos(bocode: String): Int {

        val list = dataProvider!!.getDynamicVal("select * from MstUserBO")
        var pos = 0
        for (i in list.indices) {
            if (bocode == list[i]["UserName"].toString()) {
                pos = i+1
            }


        }

        return pos

    }

    /**
     * Maps an OutcomeID to its spintraining position with the same query as fillStaff, or 0 when
     * there is no match.
     */
    fun returnpos(Code: Int): Int {
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        var pos = 0
        for (i in list.indices) {

            if (Code.toString() == list[i]["OutcomeID"].toString()) {
                pos = i + 1
            }
        }


        return pos
    }


    // Position 0 of the spinner is the "Select" entry, so matches are offset by one.
    fun returnSpinPos(respCode: Int, flag: String): Int {
        // Mirrors the fillSpinner filter so the positions agree. showData sets iShow to 1 before
        // it calls this, so stored plans are matched against the full list.
        val strLookupQuery: String = when {
            iShow==0 && flag == "W2" -> {
                ("Select * from mstLookup where LookupFlag = '"
                        + flag + "' and LookupCode in (1,2,3,9,10,11) order by LookupCode")
            }
            else -> {
                ("Select * from mstLookup where LookupFlag = '"
                        + flag + "' order by LookupCode")

            }
        }

        var lookupItems: List<HashMap<String?, String?>> = ArrayList()
        lookupItems = dataProvider!!.getDynamicVal(strLookupQuery)
        val listCount = lookupItems.size
        var pos = 0
        for (i in 0 until listCount) {
            if (respCode == validate!!.returnintValue(lookupItems[i]["LookupCode"])) {
                pos = i + 1
            }
        }
        return pos
    }
    /**
     * Uses mst5Village ordered by VillageName, like fillVillage when iShow is 1, where a Select
     * row is inserted first. That is why row i sits at position i+1.
     */
    fun returnVlgpos(id: String): Int {
        val strLookupQuery = "Select * from mst5Village where ClusterCode = '$clustercode' order by VillageName"
        var lookupItems: List<HashMap<String?, String?>> = ArrayList()
        lookupItems = dataProvider!!.getDynamicVal(strLookupQuery)
        val listCount = lookupItems.size
        var pos = 0
        for (i in 0 until listCount) {
            if (id == lookupItems[i]["VillageCode"]) {
                pos = i + 1
            }
        }
        return pos
    }



    /**
     * Fills spinTB with TBName, ordered by name, with Select first. It is rerun whenever vlgcode
     * changes, so returnTBID's matching query stays in step with it.
     */
    fun fillTB() {
      var  query = "select * from mstTeamBalika  where VillageCode='" + vlgcode + "' order by TBNAme"
        // Without a selected village, list the teams of every village in the cluster.
        if (vlgcode.length == 0) {
            query = ("select * from mstTeamBalika  where villagecode in (select villagecode from mst5village where ClusterCode='" + clustercode
                    + "') order by TBNAme")
        }
        var lookupItems = ArrayList<HashMap<String?, String?>>()
        lookupItems = dataProvider!!.getDynamicVal(query)
        val listCount = lookupItems.size
        if (lookupItems != null) {
            val lookupItemsValue: Array<String?> = arrayOfNulls(listCount + 1)
            lookupItemsValue[0] = "Select"
            for (i in lookupItems.indices) {
                lookupItemsValue[i + 1] = lookupItems[i]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, lookupItemsValue)
            spinTB!!.adapter = adapter

        }
    }
    /**
     * Fills spinBO with UserName from MstUserBO in query order. returnBOpos reads the same
     * unordered query to find positions.
     */
    fun fillBO() {
        var lookupItems = ArrayList<HashMap<String?, String?>>()
        lookupItems = dataProvider!!.getDynamicVal("select * from MstUserBO")
        val listCount = lookupItems.size
        if (lookupItems != null) {
            val lookupItemsValue: Array<String?> = arrayOfNulls(listCount + 1)
            lookupItemsValue[0] = "Select"
            for (i in lookupItems.indices) {
                lookupItemsValue[i + 1] = lookupItems[i]["UserName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, lookupItemsValue)
            spinBO!!.adapter = adapter
        }
    }
    /**
     * Returns 1 when another live plan on this date already has this ActivityID in the current
     * village.
     */
    fun checkalreadydone(actID:String): Int {

        var ret = 0
        var strQuery = "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID="+ actID+" and VillageCode='" + vlgcode + "' and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)

        if (validate!!.returnintValue(strResult) > 0) {
            ret = 1
        }
        return ret
    }
    /**
     * Adds the OOSG total of other live activity-1 plans on this date to the typed count. Example:
     * a stored sum of 10 plus a typed 8 is 18, which is above a limit of 15, so the result is 1.
     */
    fun checkOOSG(maxvalue:Int): Int {
        var ret = 0
        var strQuery = "Select sum(OOSG) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=1 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etoosg!!.text.toString())

        if(result > maxvalue)
        {
            ret =1
        }
        return ret
    }
    /**
     * The same day-total check as checkOOSG, for Retention on activity 4.
     */
    fun checkRetention(maxvalueRetention:Int): Int {
        var ret = 0
        var strQuery = "Select sum(Retention) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=4 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etretention!!.text.toString())

        if(result > maxvalueRetention)
        {
            ret =1
        }
        return ret
    }
    /**
     * The same day-total check for Enrollment on activity 5.
     */
    fun checkEnrollment(maxvalueEnroll:Int): Int {
        var ret = 0
        var strQuery = "Select sum(Enrollment) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=5 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etenrollment!!.text.toString())

        if(result > maxvalueEnroll)
        {
            ret =1
        }
        return ret
    }
    /**
     * The same day-total check for SMC on activity 6.
     */
    fun checkSMC(maxvalueSMC:Int): Int {
        var ret = 0
        var strQuery = "Select sum(SMC) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=6 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etsmc!!.text.toString())

        if(result > maxvalueSMC)
        {
            ret =1
        }
        return ret
    }
    /**
     * The same day-total check for GKP on activity 7.
     */
    fun checkGKP(maxvalueGKP:Int): Int {
        var ret = 0
        var strQuery = "Select sum(GKP) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=7 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etgkp!!.text.toString())

        if(result > maxvalueGKP)
        {
            ret =1
        }
        return ret
    }
    /**
     * The same day-total check for LSE on activity 8.
     */
    fun checkLSE(maxvalueLSE:Int): Int {
        var ret = 0
        var strQuery = "Select sum(LSE) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=8 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etlse!!.text.toString())

        if(result > maxvalueLSE)
        {
            ret =1
        }
        return ret
    }

  /**
   * Runs the checks in a fixed order. The first one that fails shows its alert and returns 1. Most
   * checks apply only when their row is visible, so hidden rows never block a save.
   */
  fun validation(): Int {
    // Upper limits per field; lower when halffull is 2 or 3
    var oosc = 0
    var oosc1 = 0
    var etREtetself = 0
    var etREtetnormal= 0
    var al = 0
    var lseLimit = 0

    // Enrollment uses etREtetself, retention etREtetnormal, SMC al, GKP oosc1 and LSE lseLimit.
    // Example: with halffull 3, enrollment may not exceed 8.
    if (halffull == 2 || halffull == 3) {
      oosc = 15
      etREtetself = 8
      etREtetnormal = 20
      oosc1 = 1
      al = 1
      lseLimit = 1
    } else {
      oosc = 25
      etREtetself = 15
      etREtetnormal = 36
      oosc1 = 2
      al = 2
      lseLimit = 2
    }

    if (spinactivitytype!!.selectedItemPosition == 0) {
      validate!!.CustomAlertSpinner(
          this,
          spinactivitytype!!,
          getString(R.string.selectacttype)
      )
      return 1
    }
    // A half/full choice is required whenever its row shows, except for activities 10 and 11,
    // which have their own rules below.
    if (halffull == 0) {
      if (tblHalfFull!!.visibility == View.VISIBLE && activityID != "10" && activityID != "11") {
        validate!!.CustomAlertSaveIntent(this, custommsg)
        return 1
      }
    }
    // Activity 10 needs one of the halves, so values 0 and 1 are refused.
    if (halffull == 0 || halffull == 1) {
      if (tblHalfFull!!.visibility == View.VISIBLE && activityID == "10") {
        validate!!.CustomAlertSaveIntent(this, custommsg)
        return 1
      }
    }
    // Activity 11 needs the second half, so any value below 3 is refused.
    if (halffull == 0 || halffull == 1 || halffull == 2) {
      if (tblHalfFull!!.visibility == View.VISIBLE && activityID == "11") {
        validate!!.CustomAlertSaveIntent(this, custommsg)
        return 1
      }
    }
    if (spinleavetype!!.selectedItemPosition == 0) {
      if (tblleavetype!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinleavetype!!,
            getString(R.string.leavetype)
        )
        return 1
      }
    }

    if (spinHoliday!!.selectedItemPosition == 0) {
      if (tblholiday!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinHoliday!!,
            getString(R.string.holidaytype)
        )
        return 1
      }
    }
    // The holiday date is compared again at save time, because a stored holiday is restored by
    // showData without passing through the spinner's own check.
    if (holidayDate != tvdate!!.text.toString()) {
      if (tblholiday!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
            getString(R.string.wrongholiday)
        )
        return 1
      }
    }

    if (etTraining!!.text.toString().trim().length == 0) {
      if (tbltrainingnew!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, etTraining!!,
            getString(
                R.string.training_name
            )
        )
        return 1
      }
    }

    if (spintraining!!.selectedItemPosition == 0) {
      if (tbltraining!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spintraining!!,
            getString(
                R.string.tratype
            )
        )
        return 1
      }
    }
    if (subspintraining!!.selectedItemPosition == 0) {
      if (tblsubtraining!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, subspintraining!!,
            getString(
                R.string.specific_training_name
            )
        )
        return 1
      }
    }
    if (ettravel!!.text.toString().trim().length == 0) {
      if (tbltravel!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, ettravel!!,
            getString(
                R.string.travel_details
            )
        )
        return 1
      }
    }
    if (etMeet!!.text.toString().trim().length == 0) {
      if (tblMeet!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, etMeet!!, getString(R.string.meet_details)
        )
        return 1
      }
    }
    if (etOthers!!.text.toString().trim().length == 0) {
      if (tblOthers!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, etOthers!!, getString(R.string.enteractivity)
        )
        return 1
      }
    }
    if (spinvlg!!.selectedItemPosition == 0) {
      if (tblvlg!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this,
            spinvlg!!,
            getString(R.string.selectvillage)
        )
        return 1
      }
    }
    if (spinactivity!!.selectedItemPosition == 0) {
      if (tblactivity!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this,
            spinactivity!!,
            getString(R.string.selectplannedactivity)
        )
        return 1
      }
    }

    // Each count goes through three steps: it must not be empty, not zero, and not above the
    // per-entry limit. Day totals are checked further down.
    if (etoosg!!.text.isEmpty()) {
      if (tbloosc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etoosg!!, getString(R.string.ooscno))
        return 1
      }
    }
    if (validate!!.returnintValue(etoosg!!.text.toString()) == 0) {
      if (tbloosc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etoosg!!, getString(R.string.zerologic))
        return 1
      }
    }
    if ((validate!!.returnintValue(etoosg!!.text.toString()) > oosc)) {
      if (tbloosc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
         "आप ${oosc} से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }

    if (etretention!!.text.isEmpty()) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etretention!!, getString(R.string.ooscno))
        return 1
      }
    }
    if (validate!!.returnintValue(etretention!!.text.toString()) == 0) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etretention!!, getString(R.string.zerologic))
        return 1
      }
    }
    if ((validate!!.returnintValue(etretention!!.text.toString()) > etREtetnormal)) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
            "आप ${etREtetnormal} से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (etenrollment!!.text.isEmpty()) {
      if (tblenrollment!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etenrollment!!,"कृपया कुल नामांकन दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etenrollment!!.text.toString()) == 0) {
      if (tblenrollment!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etenrollment!!,"कृपया 0 से अधिक नामांकन दर्ज करें।")
        return 1
      }
    }
    if ((validate!!.returnintValue(etenrollment!!.text.toString()) > etREtetself)) {
      if (tblenrollment!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertSaveIntent(
            this,
            "आप ${etREtetself} से अधिक नामांकन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (etsmc!!.text.isEmpty()) {
      if (tblsmc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etsmc!!, "कृपया SMC दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etsmc!!.text.toString()) == 0) {
      if (tblsmc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etsmc!!, "कृपया 0 से अधिक SMC दर्ज करें।")
        return 1
      }
    }
    if ((validate!!.returnintValue(etsmc!!.text.toString()) > al)) {
      if (tblsmc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertSaveIntent(this, "आप ${al} से अधिक SMC दर्ज नही कर सकते हैं")
        return 1
      }
    }
    if (etgkp!!.text.isEmpty()) {
      if (tblgkp!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etgkp!!, "कृपया कुल सेशन दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etgkp!!.text.toString()) == 0) {
      if (tblgkp!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etgkp!!, "कृपया 0 से अधिक सेशन दर्ज करें।")
        return 1
      }
    }
    if ((validate!!.returnintValue(etgkp!!.text.toString()) > oosc1)) {
      if (tblgkp!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप ${oosc1} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (etlse!!.text.isEmpty()) {
      if (tbllse!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etlse!!,  "कृपया कुल सेशन दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etlse!!.text.toString()) == 0) {
      if (tbllse!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etlse!!,  "कृपया 0 से अधिक सेशन दर्ज करें।")
        return 1
      }
    }
    if ((validate!!.returnintValue(etlse!!.text.toString()) > lseLimit)) {
      if (tbllse!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप ${lseLimit} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    // Day totals run after every per-entry check. Example: with halffull 1, a stored OOSG sum of
    // 20 plus a typed 6 is 26, which exceeds 25 and is refused.
    if (checkOOSG(oosc) == 1) {
      if (tbloosc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertSaveIntent(
            this,
          "आप एक तारीख पर ${oosc} से अधिक बच्चों की संख्या दर्ज नहीं कर सकते"
        )
        return 1
      }
    }
    if (checkRetention(etREtetnormal) == 1) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप एक तारीख पर ${etREtetnormal} से अधिक बच्चों की संख्या दर्ज नहीं कर सकते"
        )
        return 1
      }
    }
    if (checkEnrollment(etREtetself) == 1) {
      if (tblenrollment!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
            "आप एक तारीख पर ${etREtetself} से अधिक नामांकन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (checkSMC(al) == 1) {
      if (tblsmc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप एक तारीख पर ${al} से अधिक SMC दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }

    if (checkGKP(oosc1) == 1) {

      if (tblgkp!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप एक तारीख पर ${oosc1} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (checkLSE(lseLimit) == 1) {
      if (tbllse!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
        "आप एक तारीख पर ${lseLimit} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }

    // A visible school row needs at least one school chosen, meaning text other than the
    // placeholder.
    if (tblschool!!.visibility == View.VISIBLE) {
      if (tvschool!!.text.toString() == resources.getString(R.string.selectscl)) {
        validate!!.CustomAlertSaveIntent(this, "कृपया विद्यालय चुनें।")
        return 1
      }
    }

    if (spinTB!!.selectedItemPosition == 0) {
      if (tbltb!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinTB!!,
            getString(R.string.seltb)
        )
        return 1
      }
    }

    if (spinBO!!.selectedItemPosition == 0) {
      if (tblbo!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinBO!!,
            getString(R.string.selbo)
        )
        return 1
      }
    }
    return 0
  }

    /**
     * Turns the form state into one tblPlanActivity row and inserts or updates it depending on
     * whether a plan code exists.
     */
    fun saveData() {
        var strBO = ""
        // Builds the support string that hidegonesupport and showData later read back.
        strBO = when {
            chkTB!!.isChecked && chkBO!!.isChecked -> {
                "1,2"
            }
            chkTB!!.isChecked && !chkBO!!.isChecked -> {
                "1"
            }
            chkBO!!.isChecked && !chkTB!!.isChecked -> {
                "2"
            }
            else -> {
                ""
            }
        }
        var IsHours = 0

        // Activity 2 and types 2 and 3 are always stored as a full day of 8 hours. Otherwise a
        // full day gives 8, either half gives 4, and no choice gives 0. Example: halffull 3 gives
        // IsHours 4.
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            halffull = 1
            IsHours = 8
        } else if (halffull == 1) {
            IsHours = 8
        } else if (halffull == 2 || halffull == 3) {
            IsHours = 4
        }


        // Every input is written whatever its visibility. The hidegone* helpers keep hidden ones
        // empty or at Select.
        val cv = ContentValues()
        cv.put(
            "PlanDate",
            validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        )
        cv.put("ActivityTypeID", activitytypeID)
        cv.put("ActivityID", activityID)
        cv.put("SupportBy", strBO)
        // returnTBID gives "" while the TB spinner sits on Select.
        cv.put("TBCode", returnTBID())
        cv.put("BOCode", boCode)
        cv.put("OOSG", etoosg!!.text.toString())
        cv.put("Retention", etretention!!.text.toString())
        cv.put("Remarks", etremarks!!.text.toString())
        cv.put("VillageCode", vlgcode)
        cv.put("CreateBy", global!!.sglobalUser)
        cv.put("CreateDate", validate!!.getdate())
        cv.put("IsEdited", 0)
        cv.put("DeleteFlag", 1)
        cv.put("Status", 0)
        cv.put("WeekNo", weekno)
        cv.put("Month", month)
        cv.put("Latitude", locationGPS!!.latitude)
        cv.put("Longitude", locationGPS!!.longitude)
        cv.put("Outcome", etTraining!!.text.toString())
        cv.put("SpecificOutcome", substaffID)
        // Holiday and LeaveType are stored as lookup codes, with 0 for Select.
        cv.put("Holiday", returnSpinID(spinHoliday!!, "HOL"))
        cv.put("Leave", 0)
        cv.put("Travel", ettravel!!.text.toString().trim())
        cv.put("Meeting", etMeet!!.text.toString().trim())
        cv.put("Other", etOthers!!.text.toString().trim())
        cv.put("IsHalfDay", halffull)
        cv.put("IsHours", IsHours)
        cv.put("Enrollment", etenrollment!!.text.toString())
        cv.put("SMC", etsmc!!.text.toString())
        cv.put("GKP", etgkp!!.text.toString())
        cv.put("LSE", etlse!!.text.toString())
        // school() rebuilds the comma-joined codes from the displayed names in the current
        // village, using the filter for the current activity.
        cv.put("SchoolCode", school())
        cv.put("LeaveType", returnSpinID(spinleavetype!!, "LET"))


        val arr_where = arrayOf("UniquePlanCode")
        val arr_value = arrayOf(global!!.uniquePlanCode)
        // An empty code means a new plan: it gets a fresh UniquePlanCode from randomEnrolment and
        // Round 2, and Save is called with 0. Otherwise ModifyBy and ModifyDate are added and Save
        // is called with 1, matched on UniquePlanCode.
        if (global!!.uniquePlanCode == null || global!!.uniquePlanCode.isEmpty() || global!!.uniquePlanCode == null || global!!.uniquePlanCode.isEmpty()) {
            cv.put("UniquePlanCode", validate!!.randomEnrolment())

            cv.put("Round", 2)
            dataProvider!!.Save(
                cv,
                "tblPlanActivity", arr_where,
                arr_value, 0
            )

        } else {
            cv.put("ModifyBy", global!!.sglobalUser)
            cv.put("ModifyDate", validate!!.getdate())
            dataProvider!!.Save(
                cv,
                "tblPlanActivity", arr_where,
                arr_value, 1
            )
        }

    }


    /**
     * Loads the row for the global plan code, if any, and puts its values back into the form. It
     * locks the type, activity and village spinners and shows or hides the save and remove
     * buttons.
     */
    fun showData() {

        // Single quotes inside the code are doubled, so they cannot end the string literal early.
        val query =
            "select * from tblPlanActivity Where UniquePlanCode='" + global!!.uniquePlanCode?.replace("'", "''") + "'"

        val data = dataProvider!!.getDynamicVal(query)
        if (data.size > 0) {
            // With iShow at 1 the W2 list is refilled unrestricted and villages come from
            // mst5Village, so the stored codes can be found.
            iShow = 1;
            fillSpinner("W2", spinactivity!!)
            fillVillage()
            fillTB()
            // A row marked IsEdited=1 can be viewed but neither saved nor removed.
            if (data.get(0).get("IsEdited") == "1") {
                btn_save!!.visibility = View.GONE
                idbtnremove!!.visibility = View.GONE
            } else {
                idbtnremove!!.visibility = View.VISIBLE
            }

            spinactivity!!.isEnabled = false
            spinactivitytype!!.isEnabled = false
            spinvlg!!.isEnabled = false

            tvdate!!.setText(validate!!.dayndateConverterWithTime(data.get(0).get("PlanDate")))
            supportby = data.get(0).get("SupportBy")!!;
            if (supportby.contains("1")) {
                chkTB!!.isChecked = true
            }
            if (supportby.contains("2")) {
                chkBO!!.isChecked = true
            }

            // Positions are also kept in tbpos and bopos, because hidegonesupport applies them
            // again once the support row shows.
            tbpos = returnTBpos(data.get(0).get("TBCode")!!, data.get(0).get("VillageCode")!!);
            bopos = returnBOpos(data.get(0).get("BOCode")!!);
            spinTB!!.setSelection(tbpos)
            spinBO!!.setSelection(bopos)



            etoosg!!.setText(data.get(0).get("OOSG"))
            etretention!!.setText(data.get(0).get("Retention"))
            etremarks!!.setText(data.get(0).get("Remarks"))
            ettravel!!.setText(data.get(0).get("Travel"))
            etMeet!!.setText(data.get(0).get("Meeting"))
            etOthers!!.setText(data.get(0).get("Other"))

            etenrollment!!.setText(data.get(0).get("Enrollment"))
            etsmc!!.setText(data.get(0).get("SMC"))
            etgkp!!.setText(data.get(0).get("GKP"))
            etlse!!.setText(data.get(0).get("LSE"))

            etTraining!!.setText(data.get(0).get("Outcome"))

            staffsub = validate!!.returnintValue(data.get(0).get("SpecificOutcome"))


            spinHoliday!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0).get("Holiday")),
                    "HOL"
                )
            )
            spinleavetype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(
                        data.get(0).get("LeaveType")
                    ), "LET"
                )
            )

            // halffullpos is kept so hidegoneHalfFull can check the radio again after the
            // listeners have cleared it.
            halffullpos = validate!!.returnintValue(data.get(0).get("IsHalfDay"))
            if (halffullpos == 1)
                radiofull!!.isChecked = true
            else if (halffullpos == 2)
                radiofirst!!.isChecked = true
            else if (halffullpos == 3)
                radiosecond!!.isChecked = true

            // Activity and type are selected after the other fields. Their listeners run hidegone*
            // calls, which clear the fields of rows they hide and apply halffullpos, tbpos and
            // bopos again.
            spinactivity!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(
                        data.get(
                            0
                        ).get("ActivityID")
                    ), "W2"
                )
            );
            spinactivitytype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(
                        data.get(
                            0
                        ).get("ActivityTypeID")
                    ), "W1"
                )
            );
            // The village listener resets the school text. hidegoneschool(1) later shows the names
            // again from this field.
            schoolCode = data.get(0).get("SchoolCode")!!;
            returnsclname(schoolCode)
            spinvlg!!.setSelection(returnVlgpos(data.get(0).get("VillageCode")!!));
        }
    }


    /**
     * The sum counts the row just saved together with the other live plans on this date.
     */
    fun CustomAlertSave(msg: String) {

        val dialog = Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(customView);
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        var txt_alert = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert.setText(msg)


        var btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        var btn_half = dialog.findViewById(R.id.btnhalf) as Button
        // Example: only one second-half plan exists, with IsHours 4, so the sum is 4. A full day
        // gives 8 and shows only OK.
        var sum = dataProvider!!.getMaxRecord("Select sum(IsHours) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "'")
        // A half day already planned for this date: offer planning the other half
        if (sum == 4) {
            btn_ok.visibility = View.GONE
            btn_half.visibility = View.VISIBLE
        } else {
            btn_half.visibility = View.GONE
        }


        btn_ok.setOnClickListener {
            dialog.dismiss()
            finish()
            super.onBackPressed()
        }

        // Clearing the plan code makes the new instance start a blank plan. The date comes from
        // the same shared preferences.
        btn_half.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, PlanRound2Activity::class.java)
            global!!.uniquePlanCode = ""
            finish()
            startActivity(intent)

        }

        dialog.show()


    }
    /**
     * Fills the village spinner from shared-preference JSON for a new plan, or from mst5Village
     * for the cluster when showing a stored one. Its listener keeps vlgcode, the team list and the
     * school text in step with the choice.
     */
    fun fillVillage() {
        val tblData: ArrayList<HashMap<String, String>>
        val villagelist: Array<String?>
        if (iShow == 0) {
            val json = validate!!.RetriveSharepreferenceString(Constant.vlglist)
            val gson = Gson()
            val type = object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
            // The preference string is parsed by Gson into a list of string maps. Each key and
            // value is then printed.
            tblData = gson.fromJson(json, type)
            for (item in tblData) {
                for ((key, value) in item) {
                    val output = "Key: $key, Value: $value"
                    println(output)
                }
            }
            // A Select row with code "0" is put at index 0, so spinner position i indexes tblData
            // directly with no offset.
            val map = HashMap<String, String>()
            map["VillageName"] = "Select"
            map["VillageCode"] = "0"
            tblData.add(0, map)
            villagelist = Array(tblData.size) { tblData[it]["VillageName"] }

        } else {
            val strQry = ("select * from mst5Village where ClusterCode= '"
                    + clustercode + "' order by VillageName")
            tblData = dataProvider!!.getDynamicVal(strQry)

            val map = HashMap<String, String>()
            map["VillageName"] = "Select"
            map["VillageCode"] = "0"
            tblData.add(0, map)
            villagelist = Array(tblData.size) { tblData[it].get("VillageName") }
        }
        adapter = ArrayAdapter(this@PlanRound2Activity, R.layout.customspinnerlatest, villagelist)
        spinvlg!!.setAdapter(adapter)
        spinvlg!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                if (i > 0)
                    // A change of village refills the teams for the new vlgcode and drops the
                    // chosen schools, which belong to the old village.
                    vlgcode = tblData[i]["VillageCode"]!!
                else
                    vlgcode = ""
                fillTB()
                tvschool!!.text = resources.getString(R.string.selectscl)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Maps the displayed school names back to codes by looking each name up in the current village
     * with the current activity's filter. Example: the text "A,B" gives the codes of A and B
     * joined by a comma. Names with no match are skipped.
     */
    fun school(): String {
        var schoolname = ""
        var allitem = ""
        var filter = ""
        // This filter has to match the ones in fillSchool and returnsclname, or names and codes
        // would not map back and forth.
        if (activityID == "5")
            filter = "  and ManagementType=1"
        if (activityID == "6")
            filter = filter + "  and ManagementType=1 and WorkingStatus=1"
        if (activityID == "7")
            filter = filter + "  and TeacherName>0 and TeacherName!='null'"
        if (activityID == "8")
            filter = "$filter  and BAlVal=1"
        allitem = tvschool!!.text.toString()

        if (allitem != "") {
            if (allitem.contains(",")) {
                val meetinglist = allitem.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (item in meetinglist) {
                    val str =
                        "Select * from mstSchool where Name='$item' and VillageCode='$vlgcode' $filter order by Name"
                    val data =
                        dataProvider!!.getDynamicVal(str)
                    if (data.size > 0) {
                        schoolname = if (schoolname == "")
                            data[0]["SchoolCode"]!!
                        else
                            "$schoolname,${data[0]["SchoolCode"]}"
                    }
                }

            } else {
                val str =
                    "Select * from mstSchool where Name='$allitem' and VillageCode='$vlgcode' $filter order by Name"
                val data =
                    dataProvider!!.getDynamicVal(str)
                if (data.size > 0) {
                    schoolname = data[0]["SchoolCode"]!!
                }
            }
        }
        return schoolname
    }

    fun schoolnew(): String {
        // Reads every row's tick from the adapter, rows scrolled out of sight too, and joins the
        // school codes of checked rows with commas, e.g. checked "A" and "C" gives "A,C".
        val len: Int = gridSclPopup!!.count
        var comma = ""
        var desc = ""
        for (i in 0 until len) {
            val item = gridSclPopup!!.adapter as SchoolGridAdapter
            val additmname = item.topicDiscuss[i]["SchoolCode"]

            if (item.ticked[i]) {
                if (desc == "") {
                    comma = additmname.toString()
                    desc = comma
                } else {
                    desc = additmname.toString()
                    comma += ",$desc"
                }
            }
        }
        return comma
    }

    /**
     * Opens a picker listing the current village's schools. value holds the comma-joined codes to
     * pre-tick. On submit, the ticked codes are turned into names and shown in tvschool; the codes
     * themselves are not kept.
     */
    fun customSchool(value: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.schoolgrid, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view!!)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        gridSclPopup = dialog.findViewById<View>(R.id.gridSclPopup) as GridView
        val btnSubmit = dialog.findViewById<View>(R.id.btn_submit) as Button
        // fillSchool has to run after gridSclPopup is bound, since it sets that grid's adapter.
        activityID.let { fillSchool(value) }
        btnSubmit.setOnClickListener {
            val schoolCode = schoolnew()
            returnsclname(schoolCode)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Lists mstSchool rows of vlgcode by name, filtered by activityID. The grid gets an adapter
     * only when at least one school matches.
     */
    fun fillSchool(sValuescommcat: String?) {
        var filter = ""
        if (activityID == "5")
            filter = "  and ManagementType=1"
        if (activityID == "6")
            filter += "  and ManagementType=1 and WorkingStatus=1"
        if (activityID == "7")
            filter += "  and TeacherName>0 and TeacherName!='null'"
        if (activityID == "8")
            filter += "  and BAlVal=1"

        val sb = StringBuilder()
        sb.append("Select * from mstSchool where VillageCode='$vlgcode' $filter order by Name")
        val scryptMain: String = sb.toString()
        val data = dataProvider!!.getDynamicVal(scryptMain)
        if (data != null) {
            if (data.size > 0) {
                gridSclPopup!!.adapter = SchoolGridAdapter(
                    this, data,
                    sValuescommcat!!
                )
            }
        }
    }

    /**
     * Turns comma-joined codes into comma-joined names from mstSchool in the current village.
     * Codes with no match are skipped. Example: "S1,S2" gives their two names; no match at all
     * leaves the placeholder text.
     */
    fun returnsclname(sclcode: String?) {
        var sclcode = sclcode
        var tempSCLName = ""
        var filter = ""
        if (activityID == "5")
            filter = "  and ManagementType=1"
        if (activityID == "6")
            filter += "  and ManagementType=1 and WorkingStatus=1"
        if (activityID == "7")
            filter += "  and TeacherName>0 and TeacherName!='null'"
        if (activityID == "8")
            filter += "  and BAlVal=1"

        if (sclcode != "") {
            if (sclcode!!.contains(",")) {
                val meetinglist = sclcode.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (item in meetinglist) {
                    val str =
                        "Select * from mstSchool where SchoolCode='$item' and VillageCode='$vlgcode' $filter order by Name"
                    val data = dataProvider!!.getDynamicVal(str)
                    if (data.size > 0) {
                        if (tempSCLName == "")
                            tempSCLName = data[0]["Name"]!!
                        else
                            tempSCLName += "," + data[0]["Name"]

                    }
                }

            } else {
                val str =
                    "Select * from mstSchool where SchoolCode='$sclcode' and VillageCode='$vlgcode' $filter order by Name"
                val data = dataProvider!!.getDynamicVal(str)
                tempSCLName = if (data.size > 0) {
                    data[0]["Name"]!!
                } else
                    ""
            }
        }
        if (tempSCLName == "") {
            tvschool!!.text = resources.getString(R.string.selectscl)
        } else {
            tvschool!!.text = tempSCLName
        }
    }

    /**
     * Asks for confirmation, then marks the plan deleted and leaves the screen. Tapping outside or
     * close keeps the row.
     */
    fun deleteRecord() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv_heading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        tv_heading.text = resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // DeleteFlag=2 takes the row out of every count and sum query in this screen, since
            // all of them filter on DeleteFlag=1.
            val strQry =
                "Update tblPlanActivity set IsEdited=0, DeleteFlag=2 where UniquePlanCode='${global!!.getUniquePlanCode()}'"
            dataProvider!!.executeSql(strQry)
            dialog.dismiss()
            finish()
            super.onBackPressed()
        }
        dialog.show()
    }

    /**
     * The back key does nothing. The screen closes only through close, OK, the half-day restart or
     * delete.
     */
    override fun onBackPressed() {}
}
