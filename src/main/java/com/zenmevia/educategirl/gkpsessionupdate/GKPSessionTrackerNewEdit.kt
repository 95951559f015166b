/*
 * Runs the screen that records and edits one GKP session's attendance for the current village,
 * school and school GKP level, keeping its rows in tblChildAttendanceGKP. setSequenceSessions
 * reads the date and the "type||session||level" triple from the intent. It then fills the totals,
 * restores any saved record through showData and loads the registered children into the grid with
 * fillGrid. Saving runs checkValidation, then the Baseline/Endline completeness checks, then
 * saveData, which walks the grid rows and inserts or updates one row per child before
 * CustomAlertSave returns to GKP_Activity. Fields such as sessionTypeIDnew, sessionnamenew,
 * gkpLevelnew, isFCTB and tbCode are shared state that must be set before any query or save runs.
 * Every SQL string is built by concatenation, with values passed through escapeSql.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.GKP_Activity
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * The hardware back key does nothing here, so the close button, the save confirmation and the
 * delete confirmation are the only ways out; each finishes this activity and starts GKP_Activity.
 */
class GKPSessionTrackerNewEdit : Activity(){

    /**
     * Holds the TB name adapter that fillSpinner builds, with the "Select" placeholder at position
     * 0.
     */
    var adapter:ArrayAdapter<String>?=null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Raw date text from the GKPAttDate extra; tv_attdate shows the same text, and queries use it
     * only after dayndateConverterWithTime converts it.
     */
    var AttDate:String=""
    /**
     * Holds the GKPDetails extra as given; setSequenceSessions splits it on "||" into type ID,
     * session name and GKP level.
     */
    var gkpDetails:String=""
    var dataProvider: DataProvider? = null

    var et_fcname: TextView? = null
    var tbltb: TableRow? = null
    var tVTitleBarName: TextView? = null
    var tvwt: TextView? = null
    var tvupasthit: TextView? = null
    var tv_attdate:TextView? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    var griddetails: GridView? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var common: Common? = null
    var locationGPS: LocationGPS? = null
    var datepic: Dialog?=null
    var datetext: DatePicker?=null
    /**
     * showData sets this to 1 when saved rows exist for the current session.
     */
    var ishow: Int = 0
    var ibasepartial: Int = 0
    var sCheckDate: String?=""
    /**
     * Takes 1 when radiofc is checked and 2 when radiotb is checked; saveData stores it as the
     * activity-done-by value.
     */
    var isFCTB:Int=0
    var tvgkplevel : TextView? = null
    var tvgkpsession : TextView? = null
    /**
     * Parsed from the first segment of gkpDetails; 1 is paired with the 'Baseline' session and 6
     * with 'Endline' in the save, close and completeness checks.
     */
    var sessionTypeIDnew:Int=0
    var bundle: Bundle? = null
    var rgfctb: RadioGroup? = null
    var radiofc: RadioButton? = null
    var radiotb: RadioButton? = null
    var spin_tbname:Spinner? = null
    /**
     * Empty while the spinner is on its placeholder; otherwise the TBCode of the chosen team
     * entry.
     */
    var tbCode:String? = ""
    /**
     * Replaced on each call of returnID(spin, flag) with the lookup rows for that flag and the
     * global language ID.
     */
    var lookup= ArrayList<Tbl_mstLookup>()
    var ivdeleteAtt:ImageView? = null
    var sessionnamenew:String=""
    var gkpLevelnew : String=""
    var tvtotalchild: TextView? = null
    var tvRemchild: TextView? = null
    /**
     * present and absent are reset and recounted by checkValidation, and CustomAlertSave shows
     * them; a save always passes checkValidation first, so the counts match the grid being saved.
     */
    var present:Int=0
    var absent:Int=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and the title layout
        // can only be set after it, so these three calls must stay in this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkp_session_tracker)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        validate = ValidateNew(this)
        editor = sharedPreferences?.edit()
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.gkp_session_racker)

        global = application as Global
        locationGPS = LocationGPS(this)
        // Asked for at startup; saveData and getLatitude/getLongitude read the coordinates from
        // this same object later.
        locationGPS!!.getLastLocation()
        dataProvider= DataProvider(this)
        common= Common(this)
        rgfctb = findViewById<RadioGroup>(R.id.rgfctb)
        radiofc = findViewById<RadioButton>(R.id.radiofc)
        radiotb = findViewById<RadioButton>(R.id.radiotb)
        et_fcname = findViewById<TextView>(R.id.et_fcname)
        tvwt = findViewById<TextView>(R.id.tvwt)
        tvupasthit = findViewById<TextView>(R.id.tvupasthit)
        tvtotalchild = findViewById(R.id.tvtotalchild)
        tvRemchild =findViewById(R.id.tvRemchild)


        spin_tbname =findViewById(R.id.spin_tbname)
        tbltb =findViewById<TableRow>(R.id.tbltb)

        tvgkplevel = findViewById(R.id.tvgkplevel)
        tvgkpsession = findViewById(R.id.tvgkpsession)

        tv_attdate =findViewById(R.id.tv_attdate)
        btn_save =findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        griddetails =findViewById(R.id.griddetails)
        ivdeleteAtt = findViewById(R.id.ivdeleteAtt)
        // Read once here, so the delete and close listeners below see the flag's value at creation
        // time, not later changes to the preference.
        val alarmActive: Boolean =
            sharedPreferences!!.getBoolean(Constant.AlarmActive, false)
        // While the alarm flag is off, confirming deletes the rows for this date with flag 1,
        // which means no LocalComplete filter is applied; while it is on, only an alert is shown.
        ivdeleteAtt!!.setOnClickListener {
            if(!alarmActive)
            {
                deleteRecord(getString(R.string.deleterecord),1)
            }
            else
            {
                validate!!.CustomAlertSaveIntent(this,getString(R.string.closegkpsessionfirst))
            }
        }

        griddetails!!.setFocusable(false)
        // The facilitator name field is filled from the global user, and saveData stores its text
        // with each row.
        et_fcname!!.setText(global!!.getSglobalUser())

        // Save runs only when checkValidation returns 0. The session name then picks the path: the
        // Endline guard, a Baseline or Endline completeness check, or a direct save.
        btn_save!!.setOnClickListener{
            if(checkValidation(1)==0) {
                // Once any Endline rows exist for this school and level, saving any session other
                // than Endline is refused with an alert.
                if (dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" +  escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Subject=" + getsubjectID() + " and SessionType=6 and Session='Endline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'") >0
                    && sessionnamenew!="Endline") {

                    validate!!.CustomAlertSaveIntent(this,
                        "आप ने एंडलाइन सेशन अपडेट कर दिया है,आप अन्य सेशन को अपडेट नहीं कर सकते")

                } else if (sessionnamenew == "Baseline") {


                    // Counts the Baseline rows already saved for this school and level and
                    // compares that with the number of grid rows; for example, 9 saved against 12
                    // children opens showcustomalert, which saves only if the user confirms.
                    var maxRecord = dataProvider!!.getMaxRecord(
                        "select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Subject=" + getsubjectID() + " and SessionType=1 and Session='Baseline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

                    dataProvider!!.getRecord(
                        "select min(AttDate) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Subject=" + getsubjectID() + " and SessionType=1 and Session='Baseline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

                    if (maxRecord != griddetails!!.childCount) {
                        showcustomalert("आपने सभी बच्चों का बेसलाइन नहीं किया है। क्या आप बाकी के बच्चों का बेसलाइन अगली तारीख में करना चाहते हैं।")
                    } else {

                        saveData()

                    }

                } else if (sessionnamenew == "Endline") {

                    // Same completeness check as the Baseline path, counting SessionType 6
                    // 'Endline' rows instead.
                    var maxRecord = dataProvider!!.getMaxRecord(
                        "select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Subject=" + getsubjectID() + " and SessionType=6 and Session='Endline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

                    dataProvider!!.getRecord(
                        "select min(AttDate) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Subject=" + getsubjectID() + " and SessionType=6 and Session='Endline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

                    if (maxRecord != griddetails!!.childCount) {
                        showcustomalert("आपने सभी बच्चों का एंडलाइन नहीं किया है। क्या आप बाकी के बच्चों का एंडलाइन अगली तारीख में करना चाहते हैं।")
                    } else {
                        saveData()

                    }

                } else {

                    saveData()

                }
            }
        }
        // Close compares the incomplete rows (LocalComplete null, empty or the text 'null') with
        // the children registered up to the shown date, leaving out Class 7 unless the session is
        // Endline.
        btn_close!!.setOnClickListener {

           var schccount=""

            if (sessionnamenew.equals("Endline",true))
            {
                schccount = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                        escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' order by ChildName"

            }
            else
            {

                schccount = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                        escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Class!=7  order by ChildName"

            }
            val schgrouptotcount = dataProvider!!.getMaxRecord(schccount)
            var localincomplete=dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" +
                    escapeSql(global!!.getsGlobalVillage()) +
                    "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"' and (LocalComplete isnull or LocalComplete='' or LocalComplete='null')")
            // For example, 5 incomplete rows against 20 registered children, in a Baseline (1) or
            // Endline (6) session with the alarm off, asks before discarding through deleteRecord
            // flag 2; any other case just returns to GKP_Activity.
            if (localincomplete>0 && localincomplete<=schgrouptotcount)
            {
                if((sessionTypeIDnew==1 || sessionTypeIDnew==6) && !alarmActive) {
                    deleteRecord("आपने आकलन डाटा दर्ज किया है। क्या आप इसे बिना सेव किए बंद करना चाहते हैं?",2)
                }
                else
                {

                    val iIntent = Intent(this, GKP_Activity::class.java)
                    this@GKPSessionTrackerNewEdit.finish()
                    startActivity(iIntent)

                }

            }else
            {

                val iIntent = Intent(this, GKP_Activity::class.java)
                this@GKPSessionTrackerNewEdit.finish()
                startActivity(iIntent)

            }

        }

        // Position 0 is the "Select" placeholder and clears tbCode; any later position is turned
        // into a TBCode by returnID, which re-runs the spinner's query.
        spin_tbname!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                if(arg2>0)
                {
                    tbCode = returnID(spin_tbname!!)
                }
                else
                {
                    tbCode=""
                }

            }
            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        })
        fillSpinner(spin_tbname!!)

        // Choosing the TB option shows the TB name row, and choosing the FC option hides it;
        // checkValidation asks for a TB name only while that row is visible.
        rgfctb!!.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radiofc) {
                isFCTB = 1
                tbltb!!.visibility = View.GONE
            } else if (checkedId == R.id.radiotb) {
                isFCTB = 2
                tbltb!!.visibility = View.VISIBLE
            }
        }


        // Runs last because it needs every view found above and the TB adapter filled, so that
        // showData can restore the radio choice and the spinner selection.
        setSequenceSessions()




    }

    /**
     * Returns 1 after showing an alert for the first rule that fails, checking activity-done-by,
     * then TB name, then date, and 0 when all pass. As a side effect it recounts present and
     * absent from each grid row's status text.
     */
    fun checkValidation(flag:Int):Int
    {
        present=0
        absent=0
     // getChildAt only sees rows that are laid out; fillGrid sizes the grid tall enough for every
     // child, so each registered child has a row here.
     for (row in 0 until griddetails!!.childCount) {

            var mainView: View
            mainView = griddetails!!.getChildAt(row)!!
            mainView = mainView as ViewGroup
            var tvstatus=mainView.findViewById<TextView>(R.id.tvstatus)

            // Only the present label and the absent label are counted; a row with any other status
            // text adds to neither.
            if(tvstatus.text.toString()=="उपस्थित")
            {
                present=  present + 1
            }
         if(tvstatus.text.toString()=="अनुपस्थित")
         {
             absent=  absent + 1
         }
            if(tvstatus.text.toString()=="उपस्थित")
            {

            }
            else   if(tvstatus.text.toString()=="अनुपस्थित")
            {


            }

     }
        // isFCTB stays 0 until a radio option is chosen or a stored ActivityDoneBy is restored in showData. A TB name is only
        // required while its row is visible.
        if (isFCTB==0) {
            validate!!.CustomAlertSaveIntent(this,getString(R.string.selectactivitydoneby))
            return 1
        } else if (tbltb!!.visibility == View.VISIBLE) {
            if (spin_tbname!!.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this,getString(R.string.selecttbname))
                return 1
            }
        }
        if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(this,getString(R.string.selectdate))
            return 1
        }

        return 0
    }

    /**
     * A confirmation that cannot be cancelled by touching outside or pressing back; submit
     * dismisses it and runs saveData, while close only dismisses it and leaves the screen as it
     * was.
     */
    fun showcustomalert(msg: String?) {
        lateinit var dialog: Dialog
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window: Window? = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var tvmsg= dialog.findViewById<TextView>(R.id.tvheading)
        var btnsubmit= dialog.findViewById<Button>(R.id.btn_submit)
        var btnclose= dialog.findViewById<Button>(R.id.btn_close)
        tvmsg.setText(msg)
        btnclose.setOnClickListener(View.OnClickListener {
            dialog.dismiss()

        })
        btnsubmit.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            saveData()
        })

        dialog.show()


    }

    /**
     * Confirms, then marks rows deleted (DeleteFlag=2, Is_Edited=0) for each child in the grid,
     * matched by date, child code, subject, session type, session and GKP level, and then returns
     * to GKP_Activity. This dialog can be dismissed by touching outside it.
     */
    fun deleteRecord(msg: String,iFLag:Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window: Window? = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var tvmsg = dialog.findViewById<TextView>(R.id.tvheading)
        var btnsubmit = dialog.findViewById<Button>(R.id.btn_submit)
        var btnclose = dialog.findViewById<Button>(R.id.btn_close)
        tvmsg.setText(msg)
        btnclose.setOnClickListener(View.OnClickListener {
            dialog.dismiss()

        })
        btnsubmit.setOnClickListener(View.OnClickListener {
            // Flag 2, used by close, limits the update to rows not yet marked LocalComplete, so
            // completed rows survive; flag 1, used by the delete icon, removes them all.
            var odl = if (iFLag == 2) {
                " and (LocalComplete isnull or LocalComplete='' or LocalComplete='null')"
            } else {
                ""
            }
            for (row in 0 until griddetails!!.childCount) {
                var mainView: View
                mainView = griddetails!!.getChildAt(row)
                mainView = mainView as ViewGroup

                var tvChildcode = mainView.findViewById<TextView>(R.id.tvchildcode)
                var Query = "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 where AttDate='" + escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) + "' and UniqueChildRCode='" + escapeSql(tvChildcode.text) +
                        "' and Subject=" + getsubjectID() + " and SessionType=" + sessionTypeIDnew + " and Session='" + escapeSql(sessionnamenew) +
                        "' and GKPLevel='" + escapeSql(gkpLevelnew) + "'"+odl+""
                dataProvider!!.executeSql(Query)
            }
            dialog.dismiss()

            val iIntent = Intent(this, GKP_Activity::class.java)
            this@GKPSessionTrackerNewEdit.finish()
            startActivity(iIntent)

        })

        dialog.show()


    }




    /**
     * Re-runs the same team query that fillSpinner uses, so spinner position p maps to result row
     * p-1; for example, position 3 returns the TBCode of row 2. The placeholder or any failure
     * gives "".
     */
    fun returnID(spin: Spinner): String {
        var Msg = ""

        var sSchoolList =
            "select * from mstTeamBalika Where VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'" +
                    " union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "')"

        var arrSchoolList = dataProvider!!.getDynamicVal(sSchoolList)


        var index = spin.getSelectedItemPosition()
        if (index > 0) {

            try {



                if (arrSchoolList != null && arrSchoolList.size > 0) {
                    Msg = arrSchoolList.get(index - 1).get("TBCode") as String
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Msg = ""
            }

        }


        return Msg
    }



    /**
     * Loads the lookup rows for flag in the global language and returns the LookupCode at
     * position-1; the placeholder position or a failed lookup gives 0.
     */
    fun returnID(spin: Spinner,flag:String?): Int {

        lookup = dataProvider!!.getTbl_mstLookup(flag, global!!.getiGlobalLangID())
        var Msg = 0
        var index = spin.getSelectedItemPosition()
        if (index > 0) {

            try {
                Msg = lookup.get(index - 1).getLookupCode()
            } catch (e: Exception) {
                e.printStackTrace()
                Msg = 0
            }

        }

        return Msg
    }
    /**
     * Builds an array one longer than the team list, with "Select" in slot 0 and team names from
     * slot 1 on, so spinner positions line up with returnID and returnposition.
     */
    fun fillSpinner(combospinner: Spinner) {

        var sSchoolList =
            "select * from mstTeamBalika Where VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'" +
                    " union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "')"

        var arrSchoolList = dataProvider!!.getDynamicVal(sSchoolList)



        var region_List: Array<String?>
        region_List = arrayOfNulls(arrSchoolList?.size!!.plus(1))
        region_List[0] = "Select"

        var m = 0

        if (arrSchoolList != null) {
            for (i in arrSchoolList) {
                region_List[m + 1] = i["TBName"]
                m++
            }
            adapter = ArrayAdapter(
                this@GKPSessionTrackerNewEdit,
                android.R.layout.simple_spinner_dropdown_item,
                region_List as Array<out String>
            )
            combospinner.adapter = adapter

        }


    }


    /**
     * For each grid row the status text becomes 1 for present, 2 for absent or 0 for anything
     * else. The method then inserts when no matching row exists and updates otherwise, skipping
     * status 0 rows. It ends with the success dialog.
     */
    fun saveData()
    {
        for (row in 0 until griddetails!!.childCount){
            var mainView: View
            mainView=griddetails!!.getChildAt(row)
            mainView=mainView as ViewGroup
            var strChildCode=mainView.findViewById<TextView>(R.id.tvchildcode)
            var tvstatus=mainView.findViewById<TextView>(R.id.tvstatus)
            var StatusAbsent=0
            if(tvstatus.text.toString()=="उपस्थित")
            {
                StatusAbsent = 1
            }
            else   if(tvstatus.text.toString()=="अनुपस्थित")
            {
                StatusAbsent = 2
            }
            else
            {
                StatusAbsent = 0
            }
            // For Baseline (1) and Endline (6) this is 1 when the saved count differs from the
            // grid row count and the child is not present. For example, 7 saved of 10 with an
            // absent child gives 1, while a present child gives 0. It is passed only to
            // updateSessionAttendance.
            var LocalJsonArray=0
            if(sessionTypeIDnew==1)
            {
                // The count is queried again for every row, so it includes rows inserted earlier
                // in this same loop.
                var localcount=dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Subject=" + getsubjectID() + " and SessionType=1 and Session='Baseline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

                LocalJsonArray= if(localcount!=griddetails!!.childCount && StatusAbsent!=1)
                {
                    1
                }
                else
                {
                    0
                }
            }
            else if(sessionTypeIDnew==6)
            {
                var localcount=dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" +
                        escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) +
                        "' and Subject=" + getsubjectID() + " and SessionType=6 and Session='Endline' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

                LocalJsonArray= if(localcount!=griddetails!!.childCount && StatusAbsent!=1)
                {
                    1
                }
                else
                {
                    0
                }
            }
            else
            {
                LocalJsonArray=0
            }

            // The existence test matches child, village, school, subject, session type, session
            // name, GKP level and school GKP level; it picks between insert and update.
            if(dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceGKP where DeleteFlag=1 and UniqueChildRCode='"
                        +escapeSql(strChildCode.text.toString())+"' and VillageCode='"+escapeSql(global!!.getsGlobalVillage())+"'  and SchoolCode='"+escapeSql(global!!.getGlobalschoolcodeGKP())+"' and Subject="+getsubjectID()+" and SessionType="+sessionTypeIDnew+" and Session='"+escapeSql(sessionnamenew)+"'"+
                        " and GKPLevel='"+escapeSql(gkpLevelnew)+"' and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")==0)
            {
                if(StatusAbsent!=0) {
                    // A new row gets its ID from validate.random(), today's date from
                    // validate.getdate(), the global user and the current coordinates.
                    dataProvider!!.saveSessionAttendance(
                        validate!!.random(),
                        strChildCode.text.toString(),
                        global!!.getGlobalschoolcodeGKP(),
                        global!!.getsGlobalVillage(),
                        isFCTB,
                        et_fcname!!.text.toString(),
                        tbCode,
                        validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()),
                        gkpLevelnew,
                        0,
                        sessionTypeIDnew,
                        sessionnamenew,
                        StatusAbsent,
                        validate!!.getdate(),
                        global!!.getSglobalUser(),
                        locationGPS!!.getLatitude(),
                        locationGPS!!.getLongitude(),
                        0,
                        global!!.getGlobalsGKPLevelID(),
                        "",
                        "",
                        0
                    )
                }
            }
            else
            {
              if(StatusAbsent!=0) {

                  dataProvider!!.updateSessionAttendance(
                      strChildCode.text.toString(),
                      isFCTB,
                      et_fcname!!.text.toString(),
                      tbCode,
                      validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()),
                      gkpLevelnew,
                      0,
                      sessionTypeIDnew,
                      sessionnamenew,
                      StatusAbsent,
                      LocalJsonArray,
                      locationGPS!!.getLatitude(),
                      locationGPS!!.getLongitude()
                  )
              }
          }
        }
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

    }

    /**
     * A dialog that cannot be dismissed and shows the message with the present and absent totals
     * from the last checkValidation; OK returns to GKP_Activity.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialogdailyatt, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window: Window? = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message =
            dialog.findViewById<TextView>(R.id.txt_alert_message)
        val totalpresent =
            dialog.findViewById<TextView>(R.id.totalpresent)

        val totalabsent =
            dialog.findViewById<TextView>(R.id.totalabsent)
        totalpresent.text="कुल उपस्थित बच्चे : "+present
        totalabsent.text="कुल अनुपस्थित बच्चे : "+absent
        txt_alert_message.text = msg
        val ok = dialog.findViewById<Button>(R.id.btn_ok)
        ok.setOnClickListener {
            dialog.dismiss()

            val iIntent = Intent(this, GKP_Activity::class.java)
            this@GKPSessionTrackerNewEdit.finish()
            startActivity(iIntent)

        }
        dialog.show()
    }

     /**
      * Returns the 1-based spinner position of the team whose TBCode matches s, ignoring case, or
      * 0 (the placeholder) when nothing matches; if several match, the last one wins.
      */
     fun returnposition(s: String?): Int {
        var sSchoolList =
            "select * from mstTeamBalika Where VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "'" +
                    " union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "')"

        var arrSchoolList = dataProvider!!.getDynamicVal(sSchoolList)

        var j: Int = 0
        for (i in 0 until arrSchoolList!!.size) {
            if (s.equals(arrSchoolList[i].get("TBCode"), true)) {
                j = i + 1
            }
        }
        return j
    }

  /**
   * Lists children registered on or before date for this village and school, ordered by name;
   * every session except Endline leaves out Class 7.
   */
  fun fillGrid(date: String) {
        var arrGrid = ArrayList<HashMap<String, String>>()

        var Query = ""
        if (sessionnamenew.equals("Endline",true))
        {
             Query = "select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                     escapeSql(date) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' order by ChildName"

         }
         else
        {
            Query = "select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                    escapeSql(date) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Class!=7  order by ChildName"

        }

        arrGrid = dataProvider!!.getDynamicVal(Query)

        // The grid height is one fctbmeet row height times the child count, for example 60 px × 15
        // = 900 px, so the grid lays out every row and the getChildAt loops reach all of them.
        var  param = griddetails!!.layoutParams
        param.height = Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.fctbmeet),
                resources.displayMetrics
            )
        ) * arrGrid!!.size
        var gkpTrackerNewEdit =
            GKPSessionTracker_AdapterEdit(
                this,
                arrGrid,
                date
            )
        griddetails!!.layoutParams = param
        griddetails!!.adapter = gkpTrackerNewEdit

    }

    /**
     * Loads this session's saved rows. If any exist, it restores the activity-done-by choice and
     * TB selection from the first row, locks the radio buttons and decides whether editing stays
     * possible.
     */
    fun showData()
    {
        var Query = "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) +
                "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) +"' and Subject="+getsubjectID()+" and SessionType=" + sessionTypeIDnew +
                " and Session='" + escapeSql(sessionnamenew) +"' and GKPLevel='" + escapeSql(gkpLevelnew) +
                "' and SchoolGKPLevel='"+ escapeSql(global!!.getGlobalsGKPLevelID()) +"'"



        var SQuery = "select AttDate from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) +
                "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) +"' and Subject="+getsubjectID()+" and SessionType=" + sessionTypeIDnew +
                " and Session='" + escapeSql(sessionnamenew) +"' and GKPLevel='" + escapeSql(gkpLevelnew) +
                "' and SchoolGKPLevel='"+ escapeSql(global!!.getGlobalsGKPLevelID()) +"'"

        var arrdatas = ArrayList<HashMap<String, String>>()
        var arrGrid = ArrayList<HashMap<String, String>>()


        arrGrid = dataProvider!!.getDynamicVal(Query)
        arrdatas= dataProvider!!.getDynamicVal(SQuery)

        // Counts all registered children for the village and school, with no date or class filter.
        var MaxRecord=dataProvider!!.getMaxRecord("select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "'")


        if (!arrGrid!!.isEmpty()) {
            ishow = 1

            isFCTB = validate!!.returnintValue(arrGrid[0]["ActivityDoneBy"])
            if(isFCTB==1)
            {
                radiofc!!.setChecked(true)
            }
            else if(isFCTB==2){
                radiotb!!.setChecked(true)
                tbltb!!.visibility = View.VISIBLE
            }
            radiofc!!.setEnabled(false)
            radiotb!!.setEnabled(false)

            tbCode = arrGrid[0]["TBCode"]
            spin_tbname!!.setSelection(returnposition(tbCode))
            // Editing is offered only on the day the first saved row was created; rows from any
            // earlier day hide save, the notice text and delete.
            if (arrGrid[0]["CreateDate"].equals(validate!!.getdate(), false)) {
                // On that day, editing stays open when the first row is not marked edited or the
                // row count differs from MaxRecord, and also, for Baseline, no SessionID=1 rows
                // exist. For example, Is_Edited 1 with 20 rows against 20 registered hides the
                // controls.
                if ((validate!!.returnintValue(arrGrid[0]["Is_Edited"]) != 1 || arrGrid.size != MaxRecord) && (getAfterBaselineCount() <= 0 || sessionTypeIDnew!=1)) {
                    ivdeleteAtt!!.visibility = View.VISIBLE
                    btn_save!!.visibility = View.VISIBLE
                    tvwt!!.visibility = View.VISIBLE
                } else {
                    btn_save!!.visibility = View.GONE
                    tvwt!!.visibility = View.GONE
                    ivdeleteAtt!!.visibility = View.GONE

                }
            } else {
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
                ivdeleteAtt!!.visibility = View.GONE
            }








        }

    }
    /**
     * Counts the rows with SessionID=1 for this village, school and school GKP level; showData
     * uses it to lock Baseline edits.
     */
    fun getAfterBaselineCount(): Int {
        var count = dataProvider!!.getMaxRecord("Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" +
                escapeSql(global!!.getsGlobalVillage()) + "'  and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and SessionID=1 and SchoolGKPLevel='"+escapeSql(global!!.getGlobalsGKPLevelID())+"'")

        return count
    }


    /**
     * The getters return the screen's current state; getFcname, getLatitude and getLongitude read
     * the view and location object at call time instead of a stored copy.
     */
    fun getisFCTB(): Int {
        return isFCTB
    }
    fun getFcname(): String {
        return et_fcname!!.getText().toString()


    }
    fun getTBCode(): String? {
        return tbCode


    }

    fun getAttdate():String
    {
        return AttDate
    }

    fun getGKPLevel():String
    {
        return gkpLevelnew
    }
    fun getsessiontype():Int
    {
        return sessionTypeIDnew
    }
    fun getsession():String
    {
        return sessionnamenew
    }
    fun getibasepartial():Int
    {
        return ibasepartial
    }
    fun getLatitude():String
    {
        return locationGPS!!.getLatitude()
    }
    fun getLongitude():String
    {
        return locationGPS!!.getLongitude()
    }
    /**
     * Without the super call the activity is neither finished nor popped.
     */
    override fun onBackPressed() {

        // Back navigation is disabled on this screen

    }

    /**
     * Every Subject filter on this screen uses this value, so the queries only match rows whose
     * Subject is 0.
     */
    fun getsubjectID():Int
    {
        return 0

    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, so a'b becomes
     * a''b; a null value turns into the text "null".
     */
    private fun escapeSql(value: Any?): String {
        return value.toString().replace("'", "''")
    }
    fun setSequenceSessions()
    {


        global!!.getGlobalsGKPLevelID()





        // Without extras, no session fields, totals, saved data or grid are loaded.
        val extras = intent.extras
        bundle = extras
        if (extras != null) {
            AttDate =  bundle!!.getString(Constant.GKPAttDate)!!
            tv_attdate!!.setText(AttDate)
            gkpDetails =  bundle!!.getString(Constant.GKPDetails)!!
            // For example, "1||Baseline||L1" gives type 1, session "Baseline" and level "L1"; a
            // split that does not give exactly three parts leaves all three values empty.
            var TypeSession=gkpDetails.split("||")
            var sTyepID=""

            var sSessionName=""
            var sGKPLevel=""
            if(TypeSession.size==3)
            {
                sTyepID=TypeSession[0]
                sSessionName=TypeSession[1]
                sGKPLevel=TypeSession[2]
            }
            sessionTypeIDnew=validate!!.returnintValue(sTyepID)
            sessionnamenew=sSessionName
            gkpLevelnew=sGKPLevel
            tvgkplevel!!.setText(getString(R.string.gkplevel)+": "+ sGKPLevel)
            tvgkpsession!!.setText(getString(R.string.session)+": "+ sessionnamenew)
            // Totals, saved-record state and the grid all read the session fields set just above,
            // so those fields must be assigned before these calls.
            setTotalRemaingChild()
            showData()
            fillGrid(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))

        }

    }

    /**
     * Shows the children registered up to the shown date (all classes for Endline, without Class 7
     * otherwise) and how many of them have no attendance row yet for this subject and session
     * name. For example, 25 registered and 18 with rows shows 7 remaining.
     */
    fun setTotalRemaingChild() {

        var schccount=""
        var remainingCountquery=""
        if (sessionnamenew.equals("Endline",true))
        {

            schccount = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                    escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "'"

            // for Count Remainging query
            remainingCountquery="select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" +
                    escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                    escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) +
                    "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) +
                    "' and UniqueChildRCode not in(Select UniqueChildRCode from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='"+escapeSql(global!!.getsGlobalVillage())+"' and SchoolCode='"+escapeSql(global!!.getGlobalschoolcodeGKP()) +"' and Subject="+getsubjectID()+" and Session='"+escapeSql(sessionnamenew)+"')"

        }
        else
        {

            schccount = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                    escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) + "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) + "' and Class!=7"

            // for Count Remainging query

            remainingCountquery="select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" +
                    escapeSql(global!!.getsGlobalVillage()) + "' and Registrationdate <= '" +
                    escapeSql(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())) +
                    "' and SchoolCode='" + escapeSql(global!!.getGlobalschoolcodeGKP()) +
                    "' and Class!=7 and UniqueChildRCode not in(Select UniqueChildRCode from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='"+escapeSql(global!!.getsGlobalVillage()) + "' and SchoolCode='"+escapeSql(global!!.getGlobalschoolcodeGKP()) +"' and Subject="+getsubjectID()+" and Session='"+escapeSql(sessionnamenew)+"')"



        }
        val schgrouptotcount = dataProvider!!.getMaxRecord(schccount)
        val getRemainingCount=dataProvider!!.getMaxRecord(remainingCountquery)

        tvtotalchild!!.setText(schgrouptotcount.toString())
        tvRemchild!!.setText(getRemainingCount.toString())

    }
}
