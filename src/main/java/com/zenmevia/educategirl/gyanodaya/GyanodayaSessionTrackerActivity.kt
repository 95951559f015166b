/*
 * Records per-child attendance for one Gyanodaya session. The user picks who ran it (radiofc or
 * radiotb), a date, and then an activity name, level and session day from spinners built from
 * masterGKPGyanodaya, and ticks a school or home box for each registered child in the grid. The
 * spinner listeners form a chain: a name runs checkActivitySequence and then fillLevel or
 * fillDays, and a day runs checkDaySequence, sets iBaseEndline and then calls showData and
 * fillGrid. Saving runs checkValidation, which fills the iCount fields and gates the save, then
 * saveData, which inserts or updates tblChildAttendanceGyanodaya rows for each grid row, then
 * CustomAlertSave, which shows the counters and returns to GyanodayaActivity. The getters read the
 * live spinner and row visibility, so results depend on which table rows are currently shown.
 */
package com.zenmevia.educategirl.gyanodaya

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The activity passes itself as the first argument of GyanodayaSessionTrackerAdapter in fillGrid,
 * and shares state with it through the public fields and getters below.
 */
class GyanodayaSessionTrackerActivity : Activity() {
    lateinit var dataProvider: DataProvider

    /**
     * Rows with neither box ticked, counted in the latest checkValidation pass. On baseline and
     * endline days CustomAlertSave shows a database count instead.
     */
    var iCountAbsent = 0
    /**
     * Set to 1 when the chosen day's spinner position equals the Baseline or Endline number of the
     * master row. It is read by the adapter, checkValidation's prompt, saveData's skip rule,
     * showData and CustomAlertSave. It is not reset when the day spinner goes back to position 0.
     */
    var iBaseEndline = 0
    lateinit var sharedPreferences: SharedPreferences
    lateinit var validate: ValidateNew
    lateinit var global: Global
    lateinit var et_fcname: TextView
    lateinit var tv_attdate: TextView
    lateinit var adapter: ArrayAdapter<String>
    lateinit var griddetails: GridView
    lateinit var spingyanname: Spinner
    lateinit var spingyanlevel: Spinner
    lateinit var spingyansession: Spinner
    lateinit var  rgfctb: RadioGroup
    lateinit var  radiofc: RadioButton
    lateinit var  radiotb: RadioButton
    lateinit var  tVTitleBarName: TextView
    lateinit var  btn_save: Button
    lateinit var  tvwt: TextView
    /**
     * Rebuilt on every datapick call.
     */
    lateinit var datepic: Dialog
    lateinit var datetext: DatePicker
    lateinit var btn_close: Button
    /**
     * MainID of the chosen activity name, looked up by name. It stays at its last value when the
     * name spinner returns to "Select".
     */
    var mainID = 0
    lateinit var ivdeleteAtt: ImageView
    lateinit var tblgyanlevel: TableRow
    lateinit var tblgyansession: TableRow
    var iabsent = 0
    /**
     * Set to 1 when showData finds live records for the current activity, level and day. While it
     * is 1, oneSessionPerday lets the same date pass.
     */
    var ishow = 0
    lateinit var locationGPS: LocationGPS
    /**
     * 0 means nothing is chosen, 1 means radiofc, 2 means radiotb. The value is stored as
     * ActivityDoneBy.
     */
    var isFCTB = 0
    /**
     * Taken from validate.getdate() once. showData uses it as the registration cut-off for hiding
     * Save.
     */
    var currentdate = ""
    /**
     * Updated only by the picker's Set button. datapick parses the displayed date as dd-MM-yyyy.
     */
    var AttDate = ""
    var username: String? = ""
    var GAndroidID: String = ""
    /**
     * Rows that already have a live record for the selection, or are ticked now. It is compared
     * with iCountTotal.
     */
    var iChildCount = 0
    var iCountTotal = 0
    var iCountScl = 0
    var iCountHome = 0
    var iCountPresent = 0

    var ibasepartial=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires the custom-title request before setContentView, and the title layout
        // can only be applied after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_gyanodaya_session_tractker)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)

        // Stored in every inserted row through androidID().
        GAndroidID = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )

        tv_attdate = findViewById(R.id.tv_attdate)
        tvwt = findViewById(R.id.tvwt)
        et_fcname = findViewById(R.id.et_fcname)
        btn_save = findViewById(R.id.btn_save)
        btn_close=findViewById(R.id.btn_close)

        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName.setVisibility(View.VISIBLE)
        tVTitleBarName.setText(resources.getString(R.string.gyanodaya_session_racker))


        griddetails=findViewById(R.id.griddetails)

        ivdeleteAtt=findViewById(R.id.ivdeleteAtt)
        global= application as Global
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
        // Asks for a location up front. Inserts and updates later read getLatitude and
        // getLongitude as strings.
        locationGPS.getLastLocation()

        dataProvider= DataProvider(this)

        rgfctb=findViewById(R.id.rgfctb)
        radiofc=findViewById(R.id.radiofc)
        radiotb=findViewById(R.id.radiotb)

        spingyanname=findViewById(R.id.spingyanname)
        spingyanlevel=findViewById(R.id.spingyanlevel)
        spingyansession=findViewById(R.id.spingyansession)
        tblgyanlevel=findViewById(R.id.tblgyanlevel)
        tblgyansession=findViewById(R.id.tblgyansession)

        griddetails.isFocusable=false

        // The logged-in user's name, saved as FCName in inserts and updates.
        et_fcname.setText(global.getSglobalUser())
        AttDate = validate.getdateCurrent()
        tv_attdate.setText(AttDate)
        var userlist=ArrayList<HashMap<String,String>>()
        val  cursorcn = dataProvider.getDynamicVal("Select * from MstUser")
        if (cursorcn != null){
            username= cursorcn[0]["UserName"]
        }
        // Kept for showData's registration check. The grid itself uses the displayed date instead.
        currentdate=validate.getdate()



        // The delete icon is shown only by showData, when a record for this date can still be
        // edited.
        ivdeleteAtt.setOnClickListener {
            deleteRecord()

        }

        //Close button
        btn_close.setOnClickListener {

            // Besides this button, the OK button of CustomAlertSave and deleteRecord's restart
            // leave the screen, because back is disabled.
            val intent = Intent(this, GyanodayaActivity::class.java)

            finish()
            startActivity(intent)
        }

        //Work with Date
        tv_attdate.setOnClickListener {
            // Fires only while the date field is enabled, which the radio listener allows only for
            // radiotb.
            datapick()
        }

        //Work With Radio Group
        rgfctb.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, i ->

            if (radiofc.isChecked){
                tv_attdate.setEnabled(false)
                isFCTB = 1
                tv_attdate.setText(validate.getdateCurrent())
            }
            else if (radiotb.isChecked){
                isFCTB = 2
                tv_attdate.setEnabled(true)
            }
            else{
                isFCTB = 0
            }
        })

        // isFCTB is still 0 at this point, so the date starts locked until radiotb is chosen.
        tv_attdate.isEnabled=isFCTB!=1 && isFCTB!=0


        //Work With Save Button
        btn_save.setOnClickListener {
            // checkValidation(1) may also open the baseline/endline prompt, whose Submit button
            // calls saveData directly.
            if (checkValidation(1) == 0) {
                saveData()
            }
        }
         fillName()

        // Builds the first grid for today. The day listener rebuilds it whenever a session day is
        // picked.
        fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
    }

    /**
     * Lists children with DeleteFlag=1 in the global village and Gyanodaya school whose
     * Registrationdate is on or before date. The query compares strings, so date must be in the
     * stored form that dayndateConverterWithTime returns. A null result leaves the grid as it was.
     */
    fun fillGrid(date : String){
        var village=global.getsGlobalVillage()
        var sSql = ""
        sSql =
            "select * from tblChildRegistrationGyanodaya where DeleteFlag=1 and VillageCode='" + village + "' and Registrationdate <= '" + date + "'" + " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'"
        var cursor = dataProvider.getDynamicVal(sSql)

        if (cursor!=null) {
             var countrow=cursor.size
            val tvTempHeight = griddetails.getLayoutParams()
            // The grid is made tall enough for every row, so it never scrolls and all rows exist
            // as child views for checkValidation, saveData and deleteRecord. With COMPLEX_UNIT_PX
            // the dimension passes through unchanged, so a 120 px cropselect2 and 15 children give
            // 1800 px.
            tvTempHeight.height = Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.cropselect2),
                    getResources().getDisplayMetrics()
                )
            ) * countrow

            // The adapter gets iBaseEndline as it is now, which is why the day listener calls
            // fillGrid again after changing the flag.
            val adapter = GyanodayaSessionTrackerAdapter(this, cursor,date,iBaseEndline)
            griddetails.setLayoutParams(tvTempHeight)
            griddetails.setAdapter(adapter)
        }
   }


    // Work With Validation

    fun checkValidation(flag : Int):Int{
        iCountTotal=0
        iCountScl = 0
        iCountHome = 0
        iCountPresent = 0
        iCountAbsent=0
        // getChildCount counts created row views. fillGrid's full-height sizing makes that the
        // whole child list.
        var checkCount = griddetails.getChildCount()
        iChildCount=0
        for (i in 0..checkCount-1) {

            val row = griddetails.getChildAt(i) as ViewGroup
            val checkattan = row.findViewById<View>(R.id.checkschl) as CheckBox
            val check_home = row.findViewById<View>(R.id.check_home) as CheckBox
            val tvchildcode = row.findViewById<View>(R.id.tvchildcode) as TextView



            iCountTotal++
            if (!checkattan.isChecked && !check_home.isChecked) {
                iCountAbsent = iCountAbsent + 1
            } else {
                if (checkattan.isChecked) {
                    iCountScl++
                } else if (check_home.isChecked) {
                    iCountHome++
                }
                iCountPresent = iCountPresent + 1
            }
//Count data in tblChildAttendanceGyanodaya
            val villagecode=global.getsGlobalVillage()
            val childcode=tvchildcode.text.toString()
            var sSql = ""
            // The getters read the spinners live, so this counts a child's live record for exactly
            // the activity, level and day on screen.
            sSql =
                ("select count(*) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='" + villagecode + "' and UniqueChildRCode='" + childcode + "' and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" + " and ActivityID=" + getActivityID() + " and ActivityLevel='" + getActivityLevel() + "' and SessionDay='" + getSessionDay() + "'")
            val c = dataProvider.getMaxRecord(sSql)

            // For example, 20 rows where 8 already have records and 4 others are ticked now give
            // iChildCount 12.
            if (c > 0 || checkattan.isChecked || check_home.isChecked) {
               iChildCount++
            }
        }
        // The checks run in order and the first failure wins: who ran it, date, name, then level
        // only when the level row is visible.
        if (isFCTB==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.selectactivitydoneby))
            return 1
        }

        else if (tv_attdate.text.toString().length==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.selectdate_gyan))
            return 1
        }

        else if (spingyanname.selectedItemPosition==0){
            validate.CustomAlertSaveIntent(this,"कृपया गतिविधि का नाम चुनें।")
            return 1
        }
        else if(tblgyanlevel.visibility==View.VISIBLE){
            if (spingyanlevel.selectedItemPosition==0){
                validate.CustomAlertSaveIntent(this,"कृपया गतिविधि का लेवल चुनें।")
                return 1
            }
        }
        // The session check starts a new chain, so it runs once the level check passes or when the
        // level row is hidden.
        if (spingyansession.selectedItemPosition==0){
            validate.CustomAlertSaveIntent(this,"कृपया सेशन का दिन चुनें।")
            return 1
        }
        else if((oneSessionPerday()==1))
        {
            return 1
        }
        else if(iBaseEndline==1 && flag==1) {
            // iChildCount counts the rows that already have a live record for this activity, level
            // and day, or are ticked now. With 20 rows and 12 counted, the prompt asks whether to leave the rest for
            // a later date.
            if (iCountTotal != iChildCount) {
                var activitytype=""
                // mainID 1 uses the baseline wording, and any other activity uses the endline
                // wording.
                if(mainID==1) {
                    activitytype="बेसलाइन"
                } else{
                    activitytype="एंडलाइन"
                }
                showcustomalert("आपने सभी बच्चों का "+activitytype+" नहीं किया है। क्या आप बाकी के बच्चों का "+activitytype+" अगली तारीख में करना चाहते हैं।")
                return 1


            }
        }
        if((oneSessionPerday()==1))
        {
            return 1
        }

     return 0
    }
    /**
     * Confirmation dialog for a partial baseline or endline. It cannot be dismissed by touch or
     * back. Submit saves with the counters that checkValidation just filled, and Close saves
     * nothing.
     */
    fun showcustomalert(msg: String){

        val customDialog = Dialog(this)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val myImage =
            mInflater.inflate(R.layout.showpopup, null as ViewGroup?,false)

        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setCancelable(false)
        customDialog.setContentView(myImage)

        customDialog.getWindow()!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))
        val tvHeading = customDialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = customDialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = customDialog.findViewById<View>(R.id.btn_close) as Button
        tvHeading.text = msg
        btn_close.setOnClickListener{ customDialog.dismiss() }
        btn_submit.setOnClickListener{
            customDialog.dismiss()
            saveData()

        }
        customDialog.show()
    }

    // Work With Calender
    fun datapick() {

        val myConfig = Configuration()
        baseContext.resources.updateConfiguration(myConfig, baseContext.resources.displayMetrics)


        // Built fresh on every call and not cancelable. Only Set with an accepted date, Clear or
        // Cancel close it.
        datepic = Dialog(this, R.style.datepicker)
        datepic.setCanceledOnTouchOutside(false)
        datepic.setCancelable(false)

        val window = datepic.getWindow()
        // Window features must be requested before setContentView.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepickernew)
        val set = datepic.findViewById<View>(R.id.set) as Button
        val cancle = datepic.findViewById<View>(R.id.cancle) as Button
        val clear = datepic.findViewById<View>(R.id.clear) as Button
        val tvHeading = datepic.findViewById<View>(R.id.tvheading) as Button
        tvHeading.text = getString(R.string.date)
        // Clearing also leaves AttDate unchanged. Only the displayed text is emptied.
        clear.setOnClickListener {

            // Clear empties the date, which checkValidation then rejects; cancel keeps it.
            tv_attdate.setText("")
            datepic.dismiss()
        }
        cancle.setOnClickListener {

            datepic.dismiss()
        }

        datetext = datepic.findViewById<View>(R.id.idfordate) as DatePicker
        // Stops the picker scrolling into the future. Set checks the date again.
        datetext.setMaxDate(System.currentTimeMillis())

        val date_format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val date = Calendar.getInstance(Locale.US)
        try {
            // Prefills with the displayed date, or with today when it is empty. If parsing fails,
            // the Calendar keeps the current time from getInstance.
            date.time =when {
                tv_attdate == null -> date_format.parse(validate.getdateCurrent())
                tv_attdate.text == "" -> date_format.parse(validate.getdateCurrent())
                tv_attdate.text.toString().isNotEmpty() -> date_format.parse(tv_attdate.text.toString())
                else -> date_format.parse(validate.getdateCurrent())
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = date[Calendar.YEAR]
        val month = date[Calendar.MONTH]
        val day = date[Calendar.DAY_OF_MONTH]
        // No change listener is set, so the values are read only when Set is pressed.
        datetext.init(year, month, day, null)

        set.setOnClickListener {

            // DatePicker months are zero-based, so index 0 gives "01" and index 11 gives "12".
            val monLong = arrayOf("01",
                    "02",
                    "03",
                    "04",
                    "05",
                    "06",
                    "07",
                    "08",
                    "09",
                    "10",
                    "11",
                    "12")

            // Pads the day to two digits: 5 becomes "05" and 23 stays "23". This gives dd-MM-yyyy
            // to match the format used to parse above.
            val date = when (datetext!!.dayOfMonth) {
                1 -> "01"
                2 -> "02"
                3 -> "03"
                4 -> "04"
                5 -> "05"
                6 -> "06"
                7 -> "07"
                8 -> "08"
                9 -> "09"
                else -> datetext!!.dayOfMonth.toString()
            }

            val selectedate = date + "-" + monLong[datetext!!.month] + "-" + datetext!!.year

            //validation to not select future date
            if(validate.CheckDates(selectedate,validate.getdateCurrent()!!)){
                if(validate.DaybetweenDatesNew(selectedate) > 15) {
                    validate.CustomAlertSaveIntent(this, "15 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                } else {
                    tv_attdate.text = selectedate
                    AttDate = selectedate
                    datepic.dismiss()
                    // A new date resets the name, level and day choices, so they are picked again
                    // and re-checked against that date. Setting the name to 0 hides the level and
                    // session rows through its listener.
                    spingyanname.setSelection(0)
                    spingyanlevel.setSelection(0)
                    spingyansession.setSelection(0)
                    ivdeleteAtt.visibility=View.GONE
                    btn_save.visibility = View.VISIBLE
                    tvwt.visibility = View.VISIBLE

                }
            }
            else{
                validate.CustomAlertSaveIntent(this,getString(R.string.nofuturedate))
            }


        }
        datepic.show()
    }

    /**
     * Fills the name spinner with the distinct names whose MainID is not 3, with "Select" at index
     * 0. Position i therefore shows master row i-1.
     */
    fun fillName(){

        var sSql = ""
        sSql =
                        "select Distinct(Name) from masterGKPGyanodaya where MainID!=3"
        val list=ArrayList<HashMap<String,String>>()
        val spinnerlist1 = dataProvider.getDynamicVal(sSql) as List<HashMap<String, String?>>
                var stringArray = arrayOfNulls<String>(spinnerlist1.size + 1)

                stringArray[0] = "Select"
                for (i in stringArray.indices) {
                    if (i != 0) {
                        stringArray[i] = spinnerlist1[i - 1]["Name"]


                    }

                }
            adapter =
                    ArrayAdapter<String>(this@GyanodayaSessionTrackerActivity, R.layout.customspinnerlatestnew, stringArray)
            spingyanname.adapter = adapter

            spingyanname.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>?,view: View?,
                                            position: Int,
                                            id: Long
                ) {
                    // Position 0 is the "Select" placeholder and only hides the dependent rows.
                    if(position>0) {
                        var  sSql = ""
                        sSql ="select MainID from masterGKPGyanodaya where Name='"+spingyanname.selectedItem+"'"
                        mainID=dataProvider.getMaxRecord(sSql)




                        // checkActivitySequence resets the name spinner itself when it fails, so
                        // nothing below runs for a blocked activity.
                        if (checkActivitySequence()==0) {
                            sSql=""
                            sSql ="select LevelID from masterGKPGyanodaya where MainID="+mainID
                            val  sdata  =dataProvider.getRecord(sSql)
                            // A LevelID of "0" marks an activity without levels. Days are loaded
                            // straight away with level "0", and hiding the level row makes
                            // getActivityLevel return "0" to match.
                            if(sdata=="0") {
                                fillDays(mainID,"0")
                                tblgyanlevel.visibility = View.GONE
                                tblgyansession.visibility = View.VISIBLE
                                spingyanlevel.setSelection(0)


                            }else{
                                tblgyanlevel.visibility = View.VISIBLE
                                tblgyansession.visibility = View.VISIBLE
                            }
                            // Runs in both branches. When the level row is hidden, the rebuilt
                            // level spinner is not read by getActivityLevel.
                            fillLevel(mainID)
                        }



                    }else{
                        // With both rows hidden, getSessionDay returns "" and getActivityLevel
                        // returns "0".
                        tblgyanlevel.visibility = View.GONE
                        tblgyansession.visibility = View.GONE
                        spingyanlevel.setSelection(0)
                        spingyansession.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            })






    }

    /**
     * Lists the LevelID of every master row for the MainID, after "Select". Each selection runs
     * checkLevelSequence and then fillDays with the shown text. At position 0 that text is
     * "Select".
     */
    fun fillLevel(mainID:Int){
        var sSql = ""
        sSql = ("select * from masterGKPGyanodaya where MainID="+mainID)
        var spinnerlist2 = dataProvider.getDynamicVal(sSql) as List<HashMap<String, String?>>
            var stringArray = arrayOfNulls<String>(spinnerlist2.size + 1)
            stringArray[0] = "Select"
            for (i in stringArray.indices) {

                if (i != 0) {
                    stringArray[i] = spinnerlist2[i - 1]["LevelID"]
                }
            }
            adapter = ArrayAdapter<String>(this@GyanodayaSessionTrackerActivity, R.layout.customspinnerlatestnew, stringArray)
            spingyanlevel.adapter = adapter

            spingyanlevel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>?,
                                            view: View?,
                                            position: Int,
                                            id: Long
                ) {
                    if (checkLevelSequence()==0) {
                        fillDays(mainID, spingyanlevel.selectedItem.toString())
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            })

    }

    /**
     * The Day column holds the number of session days for the MainID and level. The spinner gets
     * "Select" followed by "Day 1" to "Day n". For Day = 6 there are seven entries, and for 0 only
     * "Select".
     */
    fun fillDays(mainID:Int, levelID:String) {

        var sSql = ""
        sSql ="select Day from masterGKPGyanodaya where MainID="+mainID+" and LevelID='"+levelID+"'"

       var count= dataProvider.getMaxRecord(sSql)


            var stringArray = arrayOfNulls<String>(count + 1)
            stringArray[0] = "Select"
            for (i in 0..count-1) {
                    stringArray[i + 1]="Day " + (i+1)
            }
            adapter =ArrayAdapter<String>(this,R.layout.customspinnerlatestnew,stringArray)
            spingyansession.adapter = adapter


            spingyansession.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>?,view: View?,
                                            position: Int,id: Long)
                {
                    var sSql=""
                    val  villagnode=global.getsGlobalVillage()
             // Counts live Day 6 records of activity 1 at level '0' for this village and school.
             // This is one record per child on that day, compared below with the number of grid
             // rows.
             var  countsessionsystem=dataProvider.getMaxRecord("select count(*) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='" +villagnode+ "' " +
                " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() +"'" +
                 " and ActivityID=1 and ActivityLevel='0' and SessionDay='Day 6'")

                   if(position>0) {
                       // checkDaySequence resets the day spinner itself when an earlier day is
                       // missing.
                       if (checkDaySequence()==0) {
                           // Day 7 of activity 1 needs the baseline of every child first
                           if((getSessionDay()=="Day 7") && (countsessionsystem !=griddetails.childCount) && (getActivityID()==1)){
                               // The check runs before the reset, and the reset re-runs this
                               // listener with position 0.
                               validate.CustomAlertSaveIntent(this@GyanodayaSessionTrackerActivity, "कृपया सभी बच्चों का बेसलाइन अपडेट करेंं")

                               spingyansession.setSelection(0)
                           }
                           sSql = ""
                           sSql =
                               "select Baseline from masterGKPGyanodaya where MainID=" + mainID + " and LevelID='" + levelID + "'"
                           // Baseline and Endline hold spinner positions. With Baseline 1 and
                           // Endline 6, "Day 1" and "Day 6" set the flag to 1, and "Day 3" sets it
                           // to 0.
                           val baseline = dataProvider.getMaxRecord(sSql)



                           sSql = ""
                           sSql =
                               "select Endline from masterGKPGyanodaya where MainID=" + mainID + " and LevelID='" + levelID + "'"
                           val endline = dataProvider.getMaxRecord(sSql)

                           iBaseEndline = if ((baseline == position) || (endline == position)) 1 else 0
                       }
                   }

                    // Runs on every selection, including "Select", so the Save and delete buttons
                    // and the radio choice follow the current day.
                    showData(
                        getActivityID(),
                        getActivityLevel(),
                        getSessionDay()
                    )

                fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            })

    }

    /**
     * Updates the edit controls for the chosen activity, level and day from their live records.
     * With no records, the screen is in new-entry mode. With records, the first row restores who
     * ran the session, and Save and delete appear only while the record is still editable for the
     * shown date.
     */
    fun showData(iActivityID:Int ,ActivityLevel:String ,SessionDay:String){

       val  villagnode=global.getsGlobalVillage()
        var sSql="select * from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='" +villagnode+ "' " +
                  " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() +"'" +
                   " and ActivityID="+iActivityID+" and ActivityLevel='"+ActivityLevel+"' and SessionDay='"+SessionDay+"'"

       val  villagnode1=global.getsGlobalVillage()
        var sSql1="select AttDate from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='" +villagnode1+ "' " +
                " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() +"'" +
                " and ActivityID="+iActivityID+" and ActivityLevel='"+ActivityLevel+"' and SessionDay='"+SessionDay+"'"
        var cursor = dataProvider.getDynamicVal(sSql) as List<HashMap<String, String?>>
        // Uses the same WHERE clause as the first query, so cursor1 has a row whenever cursor has
        // one.
        var cursor1 = dataProvider.getDynamicVal(sSql1) as List<HashMap<String, String?>>


        if (cursor.size>0){
            // if button update
            ishow=1
            // 1 and 2 are the same codes as isFCTB. Checking radiofc also runs the group listener,
            // which resets the date text to today.
            val activitydoneby = validate.returnintValue(cursor.get(0).get("ActivityDoneBy")!!)

            if(activitydoneby == 1)
            {
                radiofc.isChecked=true

            }else if(activitydoneby == 2)
            {
                radiotb.isChecked=true
            }

            // Editing is allowed on baseline and endline days, or when the first record's AttDate
            // equals the displayed date in stored form.
            if ((iBaseEndline == 1) || (cursor1.get(0).get("AttDate") == validate.dayndateConverterWithTime(tv_attdate.text.toString()))){

                var Isedited = validate.returnintValue(cursor.get(0).get("Is_Edited")!!)

                // Is_Edited 1 locks the record. Inserts and updates in this screen always write 0.
                if (Isedited==1)
                {
                    // hide button update
                    btn_save.visibility = View.GONE
                    tvwt.visibility = View.GONE
                    ivdeleteAtt.visibility=View.GONE
                }else{
                    btn_save.visibility = View.VISIBLE
                    tvwt.visibility = View.VISIBLE
                    ivdeleteAtt.visibility=View.VISIBLE
                }
            } else {
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
                ivdeleteAtt.visibility=View.GONE
            }
        }
        else{
            ishow=0
            // if button isSave
            ivdeleteAtt.visibility=View.GONE
            btn_save.visibility = View.VISIBLE
            tvwt.visibility = View.VISIBLE
        }

//Code For Update Button
        var village=global.getsGlobalVillage()
        var sSql2 = ""
        // Filters by village only, not by school, and uses currentdate. Save is hidden when no
        // child is registered there yet.
        sSql2= "select * from tblChildRegistrationGyanodaya where DeleteFlag=1 and VillageCode='"+village+"' and Registrationdate <= '" + currentdate + "'"
        var cursor2 = dataProvider.getDynamicVal(sSql2) as List<HashMap<String, String?>>
        if (cursor2.size == 0) {
            btn_save.visibility = View.GONE
            tvwt.visibility = View.GONE
        }



    }

    fun getisFCTB() : Int{
        return isFCTB
    }

    fun getFcname() : String{
        return et_fcname.text.toString()
    }


    fun getAttdate() : String {
        return AttDate
    }


    /**
     * Returns "" while the session row is hidden, so SQL built with it then matches SessionDay=''.
     */
    fun getSessionDay() : String {
        var  selectedsession= ""
        if (tblgyansession.visibility == View.VISIBLE){
            selectedsession=spingyansession.selectedItem.toString()
        }
        return selectedsession
    }


    /**
     * "0" when the level row is hidden. This matches the LevelID "0" used for activities without
     * levels.
     */
    fun getActivityLevel() : String{

        var activitylevel=""
        if (tblgyanlevel.visibility == View.VISIBLE){
            activitylevel=spingyanlevel.selectedItem.toString()
        }else{
            activitylevel="0"
        }
        return activitylevel
    }


    fun getActivityID() : Int{
        return mainID
    }

    fun getibasepartial():Int{
        return ibasepartial
    }

    //Work With Delete IsEdited
    fun deleteRecord() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            mInflater.inflate(R.layout.showpopup, null as ViewGroup?, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvHeading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        tvHeading.text = resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit.setOnClickListener {

            val cCount = griddetails.getChildCount()
                for ( i in 0..cCount-1){
                    var row = griddetails.getChildAt(i) as ViewGroup
                    val tvChildcode = row.findViewById<View>(R.id.tvchildcode)as (TextView)

                    // Matches only the stored-form date and the child code, so each record of that
                    // child on that date is flagged, whatever its activity, level or day.
                    val sQry = "Update tblChildAttendanceGyanodaya set DeleteFlag=2,Is_Edited=0 where AttDate='" +  validate.dayndateConverterWithTime(tv_attdate.text.toString()) + "' " +
                            "and UniqueChildRCode='" + tvChildcode.text + "'"
                    dataProvider.executeSql(sQry)

                }

            dialog.dismiss()

            val intent = Intent(this,
                GyanodayaSessionTrackerActivity::class.java)
            // Restarts this screen so that all fields, spinners and counters start again from
            // their defaults.
            finish()
            startActivity(intent)

        }
        dialog.show()

    }


    fun latitude():String{
        return locationGPS.getLatitude()
    }
    fun longitude():String{
        return locationGPS.getLongitude()
    }
    fun androidID():String{
        return  GAndroidID
    }



//Save Data
    fun saveData() {
        var cCount = griddetails.getChildCount()
        for ( i in 0..cCount-1){

        var row = griddetails.getChildAt(i) as ViewGroup
        val lChildCode = row.findViewById<View>(R.id.tvchildcode)as (TextView)
        var checkChildAttendance = row.findViewById<View>(R.id.checkschl) as CheckBox

        var checkChildAttendanceHome = row.findViewById<View>(R.id.check_home) as CheckBox


        // count Record


            var iCount=0
            val villageattan = lChildCode.text.toString()
            val village=global.getsGlobalVillage()
            var sSql = ""

        sSql =
            ("Select Count(*) from tblChildAttendanceGyanodaya where DeleteFlag=1 and UniqueChildRCode='" + villageattan + "'" +
                    " and VillageCode='" + village + "'" +
                    " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" + " and ActivityID=" + getActivityID() + " and ActivityLevel='" + getActivityLevel() + "'" + " and SessionDay='" + getSessionDay() + "'")
        // The existing live record count for this child decides between insert and update.
        iCount = dataProvider.getMaxRecord(sSql)

        // 0 skips unmarked children without a record in a baseline or endline session
        var iChildAttendance = if (iBaseEndline == 1&&iCount==0) 0 else 2
        if(checkChildAttendance.isChecked || checkChildAttendanceHome.isChecked){
            iChildAttendance=1
        }

        // 1 means school, 2 means home and 0 means neither. School wins when both boxes are
        // ticked.
        var iPlace = if ((checkChildAttendance.isChecked)) 1 else if ((checkChildAttendanceHome.isChecked)) 2 else 0           //for place



        if (iChildAttendance != 0) {

            if (iCount == 0) {
            // for attendance
                var uniqueID=validate.random()
                var uniqueChildRCode=lChildCode.text.toString()
                var schoolCode=global.getGlobalschoolcodeGyanodya()
                var villageCode=global.getsGlobalVillage()
                var activityDoneBy=isFCTB
                var FCName=et_fcname.text.toString()
                var attdate=validate.dayndateConverterWithTime(tv_attdate.text.toString())
                var activityID=getActivityID()
                var activityLevel=getActivityLevel()
                var sessionDay=getSessionDay()
                var createDate =validate.getdate()
                var createBy =global.getSglobalUser()
                var latitude=locationGPS.getLatitude()
                var longitude=locationGPS.getLongitude()
                var place=iPlace
                var present=iChildAttendance
                saveSessionAttendance(uniqueID,uniqueChildRCode,schoolCode,villageCode,activityDoneBy,FCName,attdate,activityID,activityLevel,sessionDay,present,createDate,createBy,latitude,longitude,place)


            } else {

                    // Child attendance
                    var uniqueChildRCode=lChildCode.text.toString()
                    var activityDoneBy=isFCTB
                    var FCName=et_fcname.text.toString()
                    var activityID=getActivityID()
                    var activityLevel=getActivityLevel()
                    var sessionDay=getSessionDay()
                    var latitude=locationGPS.getLatitude()
                    var longitude=locationGPS.getLongitude()
                    var place=iPlace
                    var Present=iChildAttendance
                // NotPresentFlag is always passed as 0 here, and Is_Edited is reset so that
                // showData keeps the record editable.
                updateSessionAttendance(uniqueChildRCode,activityDoneBy,FCName,activityID,activityLevel,sessionDay,Present,0,latitude,longitude,place)
            }


        }
    }

        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

    }


    /**
     * Builds an insert with Is_Edited 0 and DeleteFlag 1, so the row counts as live in every query
     * here. Exceptions are printed and swallowed, so saveData moves on to the next child.
     */
    fun saveSessionAttendance(UniqueCode:String,UniqueChildRCode:String,SchoolCode:String,VillageCode:String,activityDoneBy:Int,FCName:String,
                              AttDate:String,activityID:Int,ActivityLevel:String,SessionDay:String,present:Int,CreateDate: String,CreateBy : String,Latitude:String, Longitude:String,place:Int){
        var sSql = ""
        try{

            sSql = ("Insert into tblChildAttendanceGyanodaya(UniqueCode,UniqueChildRCode,SchoolCode," +
                    "VillageCode,ActivityDoneBy,FCName,AttDate,ActivityID,ActivityLevel,SessionDay,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,Place,GAndroidID) values('" + UniqueCode + "','" + UniqueChildRCode + "','" + SchoolCode + "','" + VillageCode + "'," + activityDoneBy + ",'" + FCName + "','" + AttDate + "'," + activityID + ",'" + ActivityLevel + "','" + SessionDay + "'," + present + ",'" +  CreateDate + "','" + CreateBy + "',0,1,'"+Latitude+"','"+Longitude+"',"+place+",'"+androidID()+"')")
            dataProvider.executeSql(sSql);

        } catch (e:Exception){
            println(e)
        }



    }

    /**
     * Matches on child code, activity, level and day only, so every row with those keys is
     * rewritten, whatever its village, school or DeleteFlag. Failures are printed and swallowed.
     */
    fun updateSessionAttendance(UniqueChildRCode:String,activityDoneBy:Int,FCName:String,activityID:Int,ActivityLevel:String,SessionDay:String,iPresent:Int,iNotPresentFlag:Int,Latitude:String, Longitude:String,place:Int){
        var sSql = ""
        try {
            sSql = "Update tblChildAttendanceGyanodaya " +
                    "set ActivityDoneBy=" + activityDoneBy + ",FCName='" + FCName  +  "',Present=" + iPresent  + ",NotPresentFlag=" + iNotPresentFlag + "" +
                    ",Latitude='"+Latitude+"',Longitude='"+Longitude+"',Place="+place+
                    ",Is_Edited=0 " +
                    "where UniqueChildRCode='" + UniqueChildRCode + "' and " +
                    "ActivityID=" + activityID + " and ActivityLevel='" + ActivityLevel + "' and SessionDay='" + SessionDay + "'"

            dataProvider.executeSql(sSql)
        } catch (ex: Exception) {
            println(ex)
        }
    }


//Success Save Alert
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            mInflater.inflate(R.layout.dialogdailyattgyanodya, null as ViewGroup?, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.getWindow()!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtAlertMessage =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val totalpresent =
            dialog.findViewById<View>(R.id.totalpresent) as TextView
        val totalabsent =
            dialog.findViewById<View>(R.id.totalabsent) as TextView
        val total =
            dialog.findViewById<View>(R.id.total) as TextView
        val totalscl =
            dialog.findViewById<View>(R.id.totalscl) as TextView
        val totalhome =
            dialog.findViewById<View>(R.id.totalhome) as TextView

        totalpresent.text = "कुल उपस्थित बच्चे : "+ iCountPresent

        // This local copy shadows the field, so the recount below does not overwrite the stored
        // counter.
        var iCountAbsent = this.iCountAbsent
        if(iBaseEndline==1){
            var   sSql=""

            val  villageCode=global.getsGlobalVillage()
            // On baseline and endline days, unticked children without a record are not saved. The
            // absent figure therefore becomes the number of live Present=2 records for this
            // selection.
            sSql="select count(*) from tblChildAttendanceGyanodaya " +
                    "where DeleteFlag=1 and VillageCode='" + villageCode + "'" +
                    " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" +
                    " and ActivityID=" + getActivityID() + " and ActivityLevel='"+ getActivityLevel() +"' and" +
                    " SessionDay='" + getSessionDay() + "' and Present=2"
            iCountAbsent = dataProvider.getMaxRecord(sSql)
        }


        totalabsent.text = "कुल अनुपस्थित बच्चे : "+ iCountAbsent
        total.text = "कुल बच्चे : "+ iCountTotal
        totalscl.text = "विद्यालय में उपस्थिति : "+ iCountScl
        totalhome.text = "घर में उपस्थिति : "+ iCountHome

        txtAlertMessage.text=msg
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button


        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, GyanodayaActivity::class.java)

            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Returns 1 and resets the name spinner when activity 2 or 3 is chosen too early. For example,
     * with Day = 6 for activity 1 and only 4 distinct days recorded, the counts differ and the
     * choice is blocked. Activity 2 is also blocked once any live activity 3 record exists for
     * this village and school.
     */
    private fun checkActivitySequence():Int {
        var iCheck = 0

        if ((getActivityID()==2) || (getActivityID()==3)) {
            //All sessions of activity 1 must be done before activities 2 and 3
            var sSql=""
            sSql="select Day from masterGKPGyanodaya where MainID=1 and LevelID='0'"
            var iLevelCount = dataProvider.getMaxRecord(sSql)

            val  villageCode=global.getsGlobalVillage()
            sSql=""
            sSql="select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya " +
                "where DeleteFlag=1 and VillageCode='" + villageCode + "' " +
                " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" +
                " and ActivityID=1 and ActivityLevel='0'"
            var iSessionCount = dataProvider.getMaxRecord(sSql)
            if (iLevelCount != iSessionCount) {
                validate.CustomAlertSaveIntent(this, "कृपया पहले सीखो सिखाओ चर्चा के सारे दिनों के सेशन्स अपडेट करें।")
                spingyanname.setSelection(0)
                iCheck = 1
            } else{
                    if (getActivityID()==2) {
                        sSql=""
                        sSql=  "select count(*) from tblChildAttendanceGyanodaya " +
                            "where DeleteFlag=1 and VillageCode='" + villageCode + "' " +
                            " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" +
                            " and ActivityID=3"
                        var iSessionLevel1Count = dataProvider.getMaxRecord(sSql)
                        if (iSessionLevel1Count > 0) {
                            validate.CustomAlertSaveIntent(this, "आपने इस विद्यालय में अंकुर लेवल के सेशन्स अपडेट कर दिए हैं इसलिए इस विद्यालय में उदय लेवल के सेशन्स अपडेट नहीं किए जा सकते।")
                            spingyanname.setSelection(0)
                            iCheck = 1
                        }
                    }
                }
            }

        return iCheck
    }

    /**
     * Gates by level text only: "Level-1" needs every day of activity 2 Level-0 recorded, and
     * "Level-3" needs every day of activity 3 Level-2, whichever activity is selected. Other
     * levels pass. On failure the level spinner is reset and 1 is returned.
     */
    private fun checkLevelSequence():Int {
        var iCheck = 0

        if (getActivityLevel()=="Level-1") {
            //Code for level sequence check within same activity id
            var sSql=""
            sSql="select Day from masterGKPGyanodaya where MainID=2 and LevelID='Level-0'"
            var iLevelCount = dataProvider.getMaxRecord(sSql)

            val  villageCode=global.getsGlobalVillage()
            sSql=""
            sSql="select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya " +
                    "where DeleteFlag=1 and VillageCode='" + villageCode + "' " +
                    " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" +
                    " and ActivityID=2 and ActivityLevel='Level-0'"
            var iSessionCount = dataProvider.getMaxRecord(sSql)
            if (iLevelCount != iSessionCount) {
                validate.CustomAlertSaveIntent(this, "कृपया पहले Level-0 के सारे दिनों के सेशन्स अपडेट करें।")
                spingyanlevel.setSelection(0)
                iCheck = 1
            }
        } else if (getActivityLevel()=="Level-3") {
            //Code for level sequence check within same activity id
            var sSql=""
            sSql="select Day from masterGKPGyanodaya where MainID=3 and LevelID='Level-2'"
            var iLevelCount = dataProvider.getMaxRecord(sSql)

            val  villageCode=global.getsGlobalVillage()
            sSql=""
            sSql="select count(distinct(Sessionday)) from tblChildAttendanceGyanodaya " +
                    "where DeleteFlag=1 and VillageCode='" + villageCode + "' " +
                    " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" +
                    " and ActivityID=3 and ActivityLevel='Level-2'"
            var iSessionCount = dataProvider.getMaxRecord(sSql)
            if (iLevelCount != iSessionCount) {
                validate.CustomAlertSaveIntent(this, "कृपया पहले Level-2 के सारे दिनों के सेशन्स अपडेट करें।")
                spingyanlevel.setSelection(0)
                iCheck = 1
            }
        }

        return iCheck
    }

    /**
     * Walks Day 1 up to the selected day, and each earlier day needs at least one live record. For
     * example, picking Day 4 with Days 1 and 2 saved but Day 3 missing alerts about Day 3 and
     * resets the spinner. A day count of 0 runs no loop and passes.
     */
    private fun checkDaySequence():Int {
        var iCheck = 0
        var  sSql=""
         sSql="select Day from masterGKPGyanodaya where MainID="+getActivityID()+" and LevelID='"+getActivityLevel()+"'"
         var iLevelCount = dataProvider.getMaxRecord(sSql)

        for (i in 1..iLevelCount) {
            val  Day="Day "+i
            if (getSessionDay()==Day) {
                break
            } else {
                //Code for day sequence check within same level
                val  villageCode=global.getsGlobalVillage()
                sSql=""
                sSql="select count(*) from tblChildAttendanceGyanodaya " +
                        "where DeleteFlag=1 and VillageCode='" + villageCode + "' " +
                        " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'" +
                        " and ActivityID=" + getActivityID() + " and ActivityLevel='" + getActivityLevel() + "'" +
                        " and SessionDay='"+Day+"'"
                var iSessionCount = dataProvider.getMaxRecord(sSql)

                if (iSessionCount==0) {
                    validate.CustomAlertSaveIntent(this, "कृपया पहले "+Day+" के सेशन्स अपडेट करें।")
                    spingyansession.setSelection(0)
                    iCheck = 1
                    break
                }
            }
        }

        return iCheck
    }

    /**
     * Any live record on the displayed date for this village and school blocks a save unless ishow
     * is 1. For example, after saving Day 2 today, picking Day 3 today is blocked, while reopening
     * Day 2 today is allowed.
     */
    fun oneSessionPerday(): Int {
        val  villageCode=global.getsGlobalVillage()
        val attdate=validate.dayndateConverterWithTime(tv_attdate.text.toString())
        val sSql="select * from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='"+villageCode+"' and AttDate='"+ attdate +"' "+
                " and SchoolCode='" + global.getGlobalschoolcodeGyanodya() + "'"

        var cursor = dataProvider.getDynamicVal(sSql) as List<HashMap<String, String?>>
        if (cursor.size>0&&ishow==0){
            validate.CustomAlertSaveIntent(this,"आप एक दिन में केवल एक सेशन में प्रवेश कर सकते हैं" )
           return 1
        }
       return 0
    }
    /**
     * The screen is left through Close, the success dialog's OK button, or deleteRecord's restart.
     */
    override fun onBackPressed() {
        //disabled
    }



}
