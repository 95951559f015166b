/*
 * An Android activity that records one child-by-child session (SessionType 1 "Baseline" or 6
 * "Endline", Subject 0) for the current village, school and GKP level in tblChildAttendanceGKP.
 * onCreate binds views and listeners, then calls setSequenceSessions, which picks the session from
 * rows already stored and then runs setTotalRemaingChild, showData and fillGrid. Picking a date in
 * datapick repeats showData and fillGrid for that date. Save, delete and close all read each
 * laid-out grid row's tvchildcode and tvstatus views, so the grid must show every child. The
 * chosen session, level, activity-by choice and team live in fields that the getters expose.
 */
package com.zenmevia.educategirl

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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

import com.zenmevia.adapter.GKPSessionTracker_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Most fields are nullable and read with !!, so onCreate must bind them before any other method or
 * listener runs.
 */
class GKPSessionTrackerNew : Activity() {
    var global: Global? = null
    var validate: ValidateNew? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Filled from validate.getdate() in onCreate; showData uses it as the Registrationdate cutoff.
     */
    var currentdate = ""
    /**
     * Set to today at startup and again when a date is accepted in datapick; clearing the date
     * field does not reset it.
     */
    var AttDate = ""
    var sCheckDate: String? = ""
    /**
     * TBCode of the team picked in spin_tbname, or "" while the "Select" entry at position 0 is
     * chosen; it is stored with every saved row.
     */
    var tbCode: String? = ""
    var adapter: ArrayAdapter<String>? = null
    /**
     * Refilled on each call to returnID(spin, flag) and indexed by spinner position minus one.
     */
    var lookup: ArrayList<Tbl_mstLookup> = ArrayList()
    var username = ""

    var tVTitleBarName: TextView? = null
    var common: Common? = null
    var dataProvider: DataProvider? = null
    var locationGPS: LocationGPS? = null
    var et_fcname: TextView? = null
    var tvgkplevel: TextView? = null
    var tvgkpsession: TextView? = null
    var radiofc: RadioButton? = null
    var radiotb: RadioButton? = null
    var rgfctb: RadioGroup? = null
    var tv_attdate: TextView? = null
    var spin_tbname: Spinner? = null
    var tbltb: TableRow? = null
    var griddetails: GridView? = null
    var tvupasthit: TextView? = null
    var tvtotalchild: TextView? = null
    var tvwt: TextView? = null
    var ivdeleteAtt: ImageView? = null
    var datetext: DatePicker? = null
    var datepic: Dialog? = null
    var tvRemchild: TextView? = null


    /**
     * 0 when neither radio button is checked, 1 for radiofc, 2 for radiotb; checkValidation
     * rejects 0 and saveData stores the value.
     */
    var isFCTB = 0
    /**
     * Set by showData to 1 when rows already exist for the current session, otherwise 0.
     */
    var ishow = 0

    /**
     * Reset and recounted by checkValidation from the grid's status labels, then shown in the
     * CustomAlertSave summary.
     */
    var absent = 0
    var present = 0

    /**
     * These three are set only in setSequenceSessions, to 1/"Baseline" or 6/"Endline" plus the
     * matching GKPLevel name from masterGKP, and every attendance query is filtered by them.
     */
    var sessionTypeIDnew = 0
    var sessionnamenew = ""
    var gkpLevelnew = ""
    var ibasepartial = 0

    /**
     * Builds the screen. It clears stored video and session keys, binds views, loads defaults,
     * wires the save, close, date and radio handlers, checks today for a holiday and finally picks
     * the session with setSequenceSessions.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom-title feature must be requested before setContentView, and setFeatureInt must
        // come after it, or the title layout is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkp_session_tracker)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE)
        validate = ValidateNew(this)
        editor = sharedPreferences?.edit()

        // Each time the screen opens, these five shared keys are blanked; apply writes them in the
        // background.
        editor?.putString(Constant.RelatedSession, "")
        editor?.putString(Constant.Subject, "")
        editor?.putString(Constant.VideoName, "")
        editor?.putString(Constant.Link, "")
        editor?.putString(Constant.VideoLink, "")
        editor?.apply()
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName!!.visibility = View.VISIBLE

        tVTitleBarName!!.text = resources.getString(R.string.gkp_session_racker)

        global = application as Global
        locationGPS = LocationGPS(this)
        // Coordinates are read later from locationGPS.latitude and longitude when rows are saved
        // or updated.
        locationGPS!!.getLastLocation()
        dataProvider = DataProvider(this)
        common = Common(this)
        rgfctb = findViewById(R.id.rgfctb)
        radiofc = findViewById(R.id.radiofc)
        radiotb = findViewById(R.id.radiotb)
        et_fcname = findViewById(R.id.et_fcname)
        tvwt = findViewById(R.id.tvwt)
        tvupasthit = findViewById(R.id.tvupasthit)
        tvtotalchild = findViewById(R.id.tvtotalchild)
        tvRemchild = findViewById(R.id.tvRemchild)

        spin_tbname = findViewById(R.id.spin_tbname)
        tbltb = findViewById(R.id.tbltb)
        tvgkplevel = findViewById(R.id.tvgkplevel)
        tvgkpsession = findViewById(R.id.tvgkpsession)
        tv_attdate = findViewById(R.id.tv_attdate)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)


        griddetails = findViewById(R.id.griddetails)
        ivdeleteAtt = findViewById(R.id.ivdeleteAtt)
        // Flag 1 makes deleteRecord soft-delete every matching row on the displayed date, whatever
        // its LocalComplete value.
        ivdeleteAtt!!.setOnClickListener(View.OnClickListener {
            deleteRecord(resources.getString(R.string.deleterecord), 1)
        })

        griddetails!!.isFocusable = false
        et_fcname!!.text = global!!.sglobalUser

        // The default date is today, in the form that datapick later parses with the dd-MM-yyyy
        // pattern.
        AttDate = validate!!.getdateCurrent()
        tv_attdate!!.text = AttDate
        val data: List<String> = ArrayList()
        var c: ArrayList<HashMap<String, String>>?
        c = dataProvider!!.getDynamicVal("Select * from MstUser")
        if (c != null) {
            // Only the first MstUser row's UserName is taken.
            username = c[0]["UserName"]!!
        }
        currentdate = validate!!.getdate()






        // Save runs checkValidation first. It then refuses any non-Endline save once Endline rows
        // exist for this school level. For Baseline or Endline it compares the saved row count
        // with the number of grid rows, and on a mismatch it asks for confirmation through
        // showcustomalert, whose submit button calls saveData.
        btn_save!!.setOnClickListener {
            if (checkValidation(1) == 0) {
                if (dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=6 and Session='Endline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'") > 0 && sessionnamenew != "Endline") {
                    validate!!.CustomAlertSaveIntent(this, "आप ने एंडलाइन सेशन अपडेट कर दिया है,आप अन्य सेशन को अपडेट नहीं कर सकते")

                } else if (sessionnamenew == "Baseline") {
                    // Counts Baseline rows for the whole school level across all dates. Example:
                    // 25 grid rows and 20 saved rows give a mismatch, so the partial-save prompt
                    // appears.
                    val baselinecount = dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=1 and Session='Baseline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
                    dataProvider!!.getRecord("select min(AttDate) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=1 and Session='Baseline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
                    // childCount is the number of row views laid out, which matches the child
                    // count only because fillGrid sizes the grid tall enough for every row.
                    if (baselinecount != griddetails!!.childCount) {

                        showcustomalert("आपने सभी बच्चों का बेसलाइन नहीं किया है। क्या आप बाकी के बच्चों का बेसलाइन अगली तारीख में करना चाहते हैं।")

                    } else {
                        saveData()
                    }
                }


                else if (sessionnamenew == "Endline") {
                    // Same check as the Baseline branch, using SessionType 6 and Session
                    // 'Endline'.
                    val endlinecount = dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=6 and Session='Endline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
                    dataProvider!!.getRecord("select min(AttDate) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=6 and Session='Endline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
                    if (endlinecount != griddetails!!.childCount) {
                        showcustomalert("आपने सभी बच्चों का एंडलाइन नहीं किया है। क्या आप बाकी के बच्चों का एंडलाइन अगली तारीख में करना चाहते हैं।")
                    } else {
                        saveData()
                    }

                } else
                    saveData()

            }
        }



        // Close counts eligible children: Endline includes every class and other sessions exclude
        // Class 7. It then counts this school level's rows whose LocalComplete is null, empty or
        // 'null'. If any exist and there are no more of them than children, a Baseline or Endline
        // session asks whether to discard them through deleteRecord flag 2. Otherwise it returns
        // straight to GKP_Activity.
        btn_close!!.setOnClickListener {
            // Converts the displayed dd-MM-yyyy text into the AttDate form stored in the tables,
            // so the string comparison against Registrationdate works.
            val curdate = validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())

            val query1: String
            if (sessionnamenew.equals("Endline",true)) {
                query1 =
                    "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + curdate + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' order by ChildName"
            } else {
                query1 =
                    "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + curdate + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Class!=7  order by ChildName"

            }
            val totalchild = dataProvider!!.getMaxRecord(query1)

            val query =
                "select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "' and (LocalComplete isnull or LocalComplete='' or LocalComplete='null')"

            val mstvalue = dataProvider!!.getMaxRecord(query)
            // Example: 30 eligible children and 5 locally incomplete rows lead to the discard
            // prompt, while 0 such rows lead straight out.
            if (mstvalue > 0 && mstvalue <= totalchild)
            {
                if (sessionTypeIDnew == 1 || sessionTypeIDnew == 6) {
                    deleteRecord("आपने आकलन डाटा दर्ज किया है। क्या आप इसे बिना सेव किए बंद करना चाहते हैं?",2)
                } else
                {
                    val i = Intent(this, GKP_Activity::class.java)
                    // The activity is finished before GKP_Activity is started, so it does not stay
                    // on the back stack.
                    finish()
                    startActivity(i)
                }
            } else {
                val i = Intent(this, GKP_Activity::class.java)
                finish()
                startActivity(i)
            }
        }




        tv_attdate!!.setOnClickListener { datapick() }
        // Only user level "24" may choose radiofc; everyone else can only pick radiotb.
        if (validate!!.userLevel(this) !="24")
            radiofc!!.isEnabled= false
        // radiofc locks the date to today and hides the team row. radiotb shows the team row and
        // allows date picking, which makes checkValidation require a team.
        rgfctb!!.setOnCheckedChangeListener { _, _ ->
            if (radiofc!!.isChecked) {
                tv_attdate!!.isEnabled = false
                tbltb!!.visibility = View.GONE
                isFCTB = 1
                // Setting the text fires the TextWatcher below, so today's date is checked for a
                // holiday again.
                tv_attdate!!.text = validate!!.getdateCurrent()

            } else if (radiotb!!.isChecked) {
                tbltb!!.visibility = View.VISIBLE
                isFCTB = 2
                tv_attdate!!.isEnabled = true

            } else {
                tbltb!!.visibility = View.GONE
                isFCTB = 0
            }

        }

        // This runs once during onCreate while isFCTB is still 0, so the date stays disabled until
        // radiotb is chosen.
        if (isFCTB == 1 || isFCTB == 0) {
            tv_attdate!!.isEnabled = false
        } else {
            tv_attdate!!.isEnabled = true
        }
        spin_tbname!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the "Select" placeholder that fillSpinner adds, so it maps to an
                // empty team code.
                if (position > 0) {
                    tbCode = returnID(spin_tbname!!)
                } else {
                    tbCode = ""
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // The listener is attached before the adapter, so the initial position 0 selection leaves
        // tbCode empty.
        fillSpinner(spin_tbname!!)

        val holiday = tv_attdate!!.text.toString()

        // A non-zero result from checkHoliday counts as a holiday. The date is then blanked, so
        // checkValidation blocks any save until another date is chosen.
        if (common!!.checkHoliday(holiday, dataProvider!!) != 0) {
            validate!!.CustomAlertSaveIntent(
                this,
                "आज विद्यालय में अवकाश है इस लिए सत्र नहीं किया जा सकता।"
            )
            tv_attdate!!.text = ""
        }

        // The watcher is added only after the check above, so blanking the date there does not
        // re-enter it. The empty-text guard also keeps its own blanking at tv_attdate from
        // looping.
        tv_attdate!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val progressStatus = s.toString()
                if (progressStatus != "") {
                    if (common!!.checkHoliday(
                            progressStatus,
                            dataProvider!!
                        ) != 0
                    ) {
                        validate!!.CustomAlertSaveIntent(
                            this@GKPSessionTrackerNew,
                            "आज विद्यालय में अवकाश है इस लिए सत्र नहीं किया जा सकता।"
                        )

                        tv_attdate!!.text = ""

                    }
                }
            }
        })

       // This must run last because it reads tv_attdate and the session fields that the grid and
       // buttons depend on.
       setSequenceSessions()

    }

    /**
     * Counts the present and absent labels over the laid-out grid rows; rows with any other text
     * count as neither. It then returns 1 at the first failed rule (activity-by choice, then team
     * when the team row is visible, then a non-empty date) after showing its alert, or 0 when all
     * pass. Example: 10 rows with 7 present, 2 absent and 1 blank give present=7 and absent=2.
     */
    fun checkValidation(flag: Int): Int {


        var status: TextView
        present = 0
        absent = 0
        for (i in 0 until griddetails!!.childCount) {
            val gridChild = griddetails!!.getChildAt(i) as ViewGroup
            status = gridChild.findViewById(R.id.tvstatus)
            if (status.text.toString() == "उपस्थित")
                present += 1

            if (status.text.toString() == "अनुपस्थित")
                absent += 1

            if (status.text.toString() == "उपस्थित") {
            } else if (status.text.toString() == "अनुपस्थित") {
            }
        }
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectactivitydoneby))
            return 1
        }
        // A team is required only while tbltb is visible, that is, while radiotb is checked.
        if (tbltb!!.visibility == View.VISIBLE) {
            if (spin_tbname!!.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
                return 1
            }
        }

        if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            return 1
        }

        return 0
    }

    /**
     * A modal confirmation that cannot be dismissed by back or an outside touch. Close only
     * dismisses it, while submit dismisses it and runs saveData, which saves the partial session.
     */
    fun showcustomalert(msg: String?) {
        var dialog: Dialog?
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val dialogView =
            inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val heading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnsubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        heading.text = msg
        btn_close.setOnClickListener {
            dialog.dismiss()
        }

        btnsubmit.setOnClickListener {
            dialog.dismiss()
            saveData()
        }
        dialog.show()
    }



    /**
     * Confirmation dialog, which an outside touch can dismiss. On submit, it sets DeleteFlag=2 and
     * Is_Edited=0 on the current session's rows for each child shown in the grid on the displayed
     * date, then returns to GKP_Activity.
     */
    fun deleteRecord(msg: String, iFlag: Int) {
        var dialog: Dialog?
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val dialogView =
            inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val heading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnsubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)

        heading.text = msg

        btn_close.setOnClickListener {
            dialog.dismiss()
        }

        btnsubmit.setOnClickListener {

            // with flag 2 only records not yet completed locally are removed
            val query: String = if (iFlag == 2) {
                " and (LocalComplete isnull or LocalComplete='' or LocalComplete='null')"
            } else {
                ""
            }


            // One UPDATE is run per grid row, keyed by child code, converted date, session type,
            // session name and GKPLevel; rows for children not in the grid are left as they are.
            for (i in 0 until griddetails!!.childCount) {
                val gridChild = griddetails!!.getChildAt(i) as ViewGroup
                val uniquechildCode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView

                val updateQuery =
                    "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 where AttDate='" + validate!!.dayndateConverterWithTime(
                        tv_attdate!!.text.toString()
                    ) + "' and UniqueChildRCode='" + uniquechildCode.text + "' and Subject=0 and SessionType=" + sessionTypeIDnew + " and Session='" + sessionnamenew + "' and GKPLevel='" + gkpLevelnew + "'" + query

                dataProvider!!.executeSql(updateQuery)

            }
            dialog.dismiss()
            val i = Intent(this, GKP_Activity::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }


    /**
     * Shows the date dialog. Clear and cancel both blank the date. Set builds a dd-MM-yyyy string
     * and accepts it only if it is not in the future, not more than 20 days old, not a holiday
     * and, for Endline, not a day that already has other session rows; it then reloads the session
     * state and grid.
     */
    fun datapick() {
        val configuration =
            Configuration()
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val btnset = datepic!!.findViewById<Button>(R.id.set)
        val btncancle = datepic!!.findViewById<Button>(R.id.cancle)
        val btnclear = datepic!!.findViewById<Button>(R.id.clear)
        val heading = datepic!!.findViewById<Button>(R.id.tvheading)
        heading.text = getString(R.string.date)

        btnclear.setOnClickListener {
            tv_attdate!!.text = ""
            datepic!!.dismiss()
        }



        btncancle.setOnClickListener {
            tv_attdate!!.text = ""
            datepic!!.dismiss()
        }

        datetext = datepic!!.findViewById(R.id.idfordate)
        // The picker cannot move past now, and the Set handler checks the date against today as
        // well.
        datetext!!.maxDate = System.currentTimeMillis()
        val sdf =
            SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val myCalendar = Calendar.getInstance(Locale.US)
        var date: Date? = null
        // The picker starts at the displayed date, or at today when the field is empty; if parsing
        // fails, the calendar keeps the current time.
        try {
            date = if (tv_attdate != null && tv_attdate!!.text != "" && tv_attdate!!.text.toString().length > 0) sdf.parse(
                tv_attdate!!.text.toString()
            ) as Date else sdf.parse(validate!!.getdateCurrent()) as Date
            myCalendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val year = myCalendar[Calendar.YEAR]
        val month = myCalendar[Calendar.MONTH]
        val day = myCalendar[Calendar.DAY_OF_MONTH]
        datetext!!.init(year, month, day, null)



        btnset.setOnClickListener {
            // DatePicker months are zero-based, so the array turns index 0 into "01". Example: day
            // 5, month index 2 and year Y give "05-03-Y".
            val months = arrayOf(
                "01",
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
                "12"
            )

            val dayofmonth = datetext!!.dayOfMonth
            val daytext: String
            when (dayofmonth) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> daytext = "0" + dayofmonth.toString()
                else -> {
                    daytext = dayofmonth.toString()
                }
            }
            val tDate =
                daytext + "-" + months[datetext!!.month] + "-" + datetext!!.year
            if (validate!!.CheckDates(
                    tDate,
                    validate!!.getdateCurrent()
                )
            ) {
                // Only a difference greater than 20 is rejected, so a date exactly 20 days back is
                // accepted.
                val difference = validate!!.DaybetweenDatesNew(tDate)
                if (difference > 20) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                    )
                } else {

                    val holiday = tDate

                    if (common!!.checkHoliday(
                            holiday,
                            dataProvider!!
                        ) == 0
                    ) {
                        // Counts rows of any session other than Endline on the chosen date for
                        // this school level; when an Endline is due, any such row blocks the date.
                        val session_count =
                            dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and SessionType!=6 and AttDate='" + validate!!.dayndateConverterWithTime(
                                tDate
                            ) + "' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
                        if (session_count > 0 && sessionTypeIDnew == 6) {
                            validate!!.CustomAlertSaveIntent(
                                this,
                                "आपने इस तिथि में पहले ही सेशन कर लिया है,आप एंडलाइन नहीं कर सकते"
                            )
                        } else {
                            // Setting the text fires the holiday watcher again. showData may then
                            // re-show the delete icon hidden just below, and fillGrid lists the
                            // children registered by the new date.
                            tv_attdate!!.text = tDate
                            AttDate = tDate
                            datepic!!.dismiss()
                            ivdeleteAtt!!.visibility = View.GONE
                            btn_save!!.visibility = View.VISIBLE
                            tvwt!!.visibility = View.VISIBLE
                            showData()
                            fillGrid(validate!!.dayndateConverterWithTime(tDate))
                        }
                    } else {
                        validate!!.CustomAlertSaveIntent(
                            this,
                            "आप छुट्टी के दिन सत्र नहीं कर सकते"
                        )
                    }
                }
            } else {


                validate!!.CustomAlertSaveIntent(this, getString(R.string.nofuturedate))
            }
        }
        datepic!!.show()
    }


    /**
     * Runs the same team query as fillSpinner again and maps the spinner position minus one (for
     * the placeholder) to that row's TBCode. The result is correct only while the query returns
     * rows in the same order as when the spinner was filled; an out-of-range index is caught and
     * gives "".
     */
    fun returnID(spin: Spinner): String {

        val Q = "select * from mstTeamBalika Where VillageCode='" + global!!.getsGlobalVillage() + "' union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + global!!.globalschoolcodeGKP + "')"

        var c: ArrayList<HashMap<String, String>>
        c = dataProvider!!.getDynamicVal(Q)
        var position = spin.selectedItemPosition
        if (position > 0) {
            position -= 1
            try {
                return c[position]["TBCode"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Maps a spinner position to the lookupCode of the matching Tbl_mstLookup entry for the flag
     * and language, offset by one for the placeholder; the placeholder or an error gives 0.
     */
    fun returnID(spin: Spinner, flag: String?): Int {
        lookup = dataProvider!!.getTbl_mstLookup(flag, global!!.getiGlobalLangID())
        var position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return lookup[position - 1].lookupCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Lists teams of the current village together with teams linked to the current school through
     * mstTBSchool; the SQL union drops duplicate rows. Entry 0 is "Select", so the array holds
     * c.size + 1 names and team j sits at position j + 1.
     */
    fun fillSpinner(combospinner: Spinner) {
        // Creating adapter for spinner
        val Q = "select * from mstTeamBalika Where VillageCode='" + global!!.getsGlobalVillage() + "' union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + global!!.globalschoolcodeGKP + "')"

        var c: ArrayList<HashMap<String, String>>
        c = dataProvider!!.getDynamicVal(Q)
        var i = 0
        var sVillArrayName = arrayOfNulls<String>(c.size + 1)

        if (c != null) {
            sVillArrayName[i] = "Select"
            i = 1
            for (j in c.indices) {
                sVillArrayName[i] = c[j]["TBName"]
                i += 1
            }

            // Creating adapter for spinner
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sVillArrayName)
            // attaching data adapter to spinner
            combospinner.adapter = adapter
        }
    }

    /**
     * For each grid row, maps the status label to 1 (present), 2 (absent) or 0 (anything else) and
     * skips rows with 0. It inserts a row when none exists for that child, session and level, and
     * updates the existing row otherwise. The summary dialog at the end reuses the counts from the
     * last checkValidation.
     */
    fun saveData() {
        for (i in 0 until griddetails!!.childCount) {
            val gridChild = griddetails!!.getChildAt(i) as ViewGroup

            var iAttendance = 0

            val uniquechildCode = gridChild.findViewById<View>(R.id.tvchildcode) as TextView
            val status = gridChild.findViewById<View>(R.id.tvstatus) as TextView

            if (status.text.toString() == "उपस्थित") {
                iAttendance = 1
            } else if (status.text.toString() == "अनुपस्थित") {
                iAttendance = 2
            }


            // Iscomplete is 0 when the child is present or the session's saved row count equals
            // the grid row count, and 1 otherwise. Inserts made earlier in this loop already count
            // toward later rows, and only the update call passes the value.
            var Iscomplete = 0
            if (sessionTypeIDnew == 1) {
                if (dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=1 and Session='Baseline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'") == griddetails!!.childCount || iAttendance == 1) {
                    Iscomplete = 0
                } else {
                    Iscomplete = 1

                }
            } else if (sessionTypeIDnew == 6) {
                if (dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=6 and Session='Endline' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'") == griddetails!!.childCount || iAttendance == 1) {
                    Iscomplete = 0
                } else {
                    Iscomplete = 1

                }
            }


            // The lookup ignores AttDate, so each child keeps at most one live row per session and
            // level, and saving on another date updates that row instead of adding one.
            val cnt = dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceGKP where DeleteFlag=1 and UniqueChildRCode='" + uniquechildCode.text.toString() + "' and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=" + sessionTypeIDnew + " and Session='" + sessionnamenew + "' and GKPLevel='" + gkpLevelnew + "' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")



            if (iAttendance != 0) {
                if (cnt == 0) {

                    // A new record gets a fresh value from validate.random(). Subject is passed as
                    // 0 and the coordinates are read at save time.
                    dataProvider!!.saveSessionAttendance(
                            validate!!.random(),
                            uniquechildCode.text.toString(),
                            global!!.globalschoolcodeGKP,
                            global!!.getsGlobalVillage(),
                            isFCTB,
                            et_fcname!!.text.toString(),
                            tbCode,
                            validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()),
                            gkpLevelnew,
                            0,
                            sessionTypeIDnew,
                            sessionnamenew,
                            iAttendance,
                            validate!!.getdate(),
                            global!!.sglobalUser,
                            locationGPS!!.latitude,
                            locationGPS!!.longitude,0,global!!.globalsGKPLevelID,"","",0
                    )
                } else {
                    // The update writes the current date, activity-by choice, team, status,
                    // Iscomplete and location into the child's existing row.
                    dataProvider!!.updateSessionAttendance(
                        uniquechildCode.text.toString(),
                        isFCTB,
                        et_fcname!!.text.toString(),
                        tbCode,
                        validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()),
                        gkpLevelnew,
                        0, sessionTypeIDnew, sessionnamenew, iAttendance, Iscomplete,
                            locationGPS!!.latitude, locationGPS!!.longitude
                    )
                }
            }
        }
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }


    /**
     * Success dialog that cannot be dismissed by back or an outside touch. Its OK button returns
     * to GKP_Activity, which is the normal exit after a save.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogdailyatt, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        val btnOK = dialog.findViewById<Button>(R.id.btn_ok)
        val totalpresent = dialog.findViewById<TextView>(R.id.totalpresent)
        val totalabsent = dialog.findViewById<TextView>(R.id.totalabsent)


        // These counts come from checkValidation, which the save button always runs before any
        // path that reaches saveData.
        totalpresent.text = "कुल उपस्थित बच्चे : $present"
        totalabsent.text = "कुल अनुपस्थित बच्चे : $absent"

        alert_message.text = msg
        btnOK.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, GKP_Activity::class.java)
            finish()
            startActivity(i)

        }
        dialog.show()
    }

    /**
     * Finds the spinner position for a TBCode by reusing the team query. It returns the row index
     * plus one to skip the placeholder, or 0 when the code is not found; if the code appears
     * twice, the last match wins.
     */
    fun returnposition(code: String?): Int {

        val Q = "select * from mstTeamBalika Where VillageCode='" + global!!.getsGlobalVillage() + "' union select * from mstTeamBalika Where TBCode in (select TBCode from mstTBSchool where SchoolCode='" + global!!.globalschoolcodeGKP + "')"

        var c: ArrayList<HashMap<String, String>>
        c = dataProvider!!.getDynamicVal(Q)
        var posi = 0
        if (c != null) {
            for (i in c.indices) {
                if (code.equals(c[i]["TBCode"], ignoreCase = true)) {
                    posi = i + 1
                }
            }

        }
        return posi
    }


    /**
     * Loads children registered on or before the given date; Endline includes Class 7 and other
     * sessions exclude it. The grid height is set to the row height times the child count so that
     * every row is laid out, because save, delete and validation walk the grid with getChildAt.
     */
    fun fillGrid(date: String) {
        val query: String
        if (sessionnamenew.equals("Endline",true)) {
            query = "select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + date + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' order by ChildName"
        } else {
            query = "select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + date + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Class!=7  order by ChildName"
        }


        val childdata = dataProvider!!.getDynamicVal(query)
        val c = childdata!!.size


        val params = griddetails!!.layoutParams
        // COMPLEX_UNIT_PX leaves the dimension unchanged. Example: a 60px row height and 12
        // children give a 720px grid.
        params.height = Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.fctbmeet),
                resources.displayMetrics
            )
        ) * c
        val adapter = GKPSessionTracker_Adapter(
            this,
              childdata,date
        )
        griddetails!!.layoutParams = params
        griddetails!!.adapter = adapter
    }



    /**
     * Decides whether the session can still be edited and shows or hides save, tvwt and the delete
     * icon to match. Buttons are hidden when the first stored row has Is_Edited=1 and the row
     * count equals all registered children of the school, or when the session is Baseline and
     * SessionID=1 rows already exist. Example: 30 registered children and 30 rows whose first row
     * is edited lock the screen.
     */
    @SuppressLint("SuspiciousIndentation", "SetTextI18n")
    fun showData() {


        val x = "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=" + sessionTypeIDnew + " and Session='" + sessionnamenew + "' and GKPLevel='" + gkpLevelnew + "' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'"

        val y = "select AttDate from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and SessionType=" + sessionTypeIDnew + " and Session='" + sessionnamenew + "' and GKPLevel='" + gkpLevelnew + "' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'"

        val attendancebox = ArrayList<HashMap<String, Any?>>()
        val sattDate = ArrayList<HashMap<String, Any?>>()
        val c = dataProvider!!.getDynamicVal(x)
        val p = dataProvider!!.getDynamicVal(y)
        val totalchild = dataProvider!!.getMaxRecord("select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "'")

        // With no rows for this session, there is nothing to delete, so only saving is offered.
        if (c.isNotEmpty()) {
            ishow = 1
            var status = 0
            if (validate!!.returnintValue(c[0]["Is_Edited"]) == 1 && c.size == totalchild) {
                status = 1

            } else if (getAfterBaselineCount() > 0 && sessionTypeIDnew == 1) {
                status = 1
            }

            if (status == 1) {
                 btn_save!!.visibility = View.GONE
                 tvwt!!.visibility = View.GONE
                 ivdeleteAtt!!.visibility = View.GONE

            } else {
                 ivdeleteAtt!!.visibility = View.VISIBLE
                 btn_save!!.visibility = View.VISIBLE
                 tvwt!!.visibility = View.VISIBLE
            }

        } else {
            ishow = 0
            ivdeleteAtt!!.visibility = View.GONE
            btn_save!!.visibility = View.VISIBLE
            tvwt!!.visibility = View.VISIBLE
        }

        // Counts children in the whole village registered by currentdate; with none, saving is
        // hidden whatever was decided above.
        val x1 = "select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + currentdate + "'"

        val childdata = dataProvider!!.getDynamicVal(x1)
        val c1 = childdata.size
        if (c1 == 0) {
             btn_save!!.visibility = View.GONE
            tvwt!!.visibility = View.GONE
        }

    }

    /**
     * Back is disabled, so the screen is left only through close, delete or the save success
     * dialog.
     */
    override fun onBackPressed() {}


    /**
     * Counts this school level's rows with SessionID=1 across every subject and date. A non-zero
     * result locks Baseline in showData and, together with a finished sequence step, selects
     * Endline in setSequenceSessions.
     */
    fun getAfterBaselineCount(): Int {

        return dataProvider!!.getMaxRecord("Select count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'  and SchoolCode='" + global!!.globalschoolcodeGKP + "' and SessionID=1 and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
    }

    /**
     * These getters expose the current form and session state and read the fields at call time, so
     * they always reflect the latest radio, team, date and session choice.
     */
    fun getisFCTB(): Int {
        return isFCTB
    }
    

    fun getFcname(): String {
        return et_fcname!!.text.toString()
    }

    fun getTBCode(): String? {
        return tbCode
    }

    fun getAttdate(): String {
        return AttDate
    }

    /**
     * The subject is fixed at 0, matching the Subject=0 filter used in every session query here.
     */
    fun getsubjectID(): Int {
        return 0
    }

    fun getGKPLevel(): String {
        return gkpLevelnew
    }

    fun getsessiontype(): Int {
        return sessionTypeIDnew
    }

    fun getsession(): String {
        return sessionnamenew
    }

    fun getibasepartial(): Int {
        return ibasepartial
    }

    /**
     * The coordinates are read from locationGPS on each call.
     */
    fun getLatitude(): String {

        return locationGPS!!.latitude
    }

    fun getLongitude(): String {

        return locationGPS!!.longitude
    }

    /**
     * Picks the session to record. It takes the highest SessionID among subject 1–3 rows for this
     * school level, and only when all three subjects have a row at that SessionID (one group each)
     * does it read that step's Endline flag from MstGKPSessionSequence. Endline is chosen when
     * that flag is non-zero and SessionID=1 rows exist; otherwise it chooses Baseline at LevelID
     * 1.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setSequenceSessions() {

        val levelocationid = global!!.globalsGKPLevelID
        val query="Select max(SessionID) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage()  + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and (Subject=1 or Subject=2 or Subject=3) and SchoolGKPLevel='"+ global!!.globalsGKPLevelID + "'"
        val sessionid = dataProvider!!.getMaxRecord(query)
        val emValue=dataProvider!!.getDynamicVal("Select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='"+global!!.getsGlobalVillage()+"' and SchoolCode='"+global!!.globalschoolcodeGKP+"' and (Subject=1 or Subject=2 or Subject=3) and SessionID="+sessionid+" and SchoolGKPLevel='"+global!!.globalsGKPLevelID+"' group by Subject")
        var maxendline=0
        // Example: a top SessionID of 8 with rows for subjects 1, 2 and 3 gives three groups, so
        // the Endline flag of step 8 is read; with only two subjects, maxendline stays 0 and
        // Baseline is chosen.
        if(emValue.count()==3)
        {
              maxendline = dataProvider!!.getMaxRecord("Select Endline from MstGKPSessionSequence where SessionID=" + sessionid + " and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
        }


        val count=  getAfterBaselineCount()


        if((count!=0 && maxendline!=0)) {

            // The sequence step's GKPLevelID selects which masterGKP level name is shown and
            // stored for the Endline.
            val levelId=dataProvider!!.getMaxRecord("Select GKPLevelID from MstGKPSessionSequence where SessionID=" + sessionid + " and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'")
            val value = dataProvider!!.getRecord("Select GKPLevel from masterGKP where GKPLevelID='" + levelocationid + "' and LevelID="+levelId)
            sessionTypeIDnew = 6
            sessionnamenew = "Endline"
            gkpLevelnew = value!!
            tvgkplevel!!.text = getString(R.string.gkplevel)+": " + value
            tvgkpsession!!.text = getString(R.string.session)+": " + sessionnamenew
        } else {
            val value = dataProvider!!.getRecord("Select GKPLevel from masterGKP where GKPLevelID='" + levelocationid + "' and LevelID=1")
            sessionTypeIDnew = 1
            sessionnamenew = "Baseline"
            gkpLevelnew = value!!
            tvgkplevel!!.text = getString(R.string.gkplevel)+": " + value
            tvgkpsession!!.text = getString(R.string.session)+": " + sessionnamenew
        }
       // The session fields must already be set here, because the counts, showData and fillGrid
       // all filter on them.
       setTotalRemaingChild()
        showData()
        fillGrid(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))
    }
    
     /**
      * Shows the eligible children and how many of them still have no Subject=0 row for the
      * current session name on any date; Endline includes Class 7 and other sessions exclude it.
      * Example: 30 eligible children, 18 of whom already have Baseline rows, show 30 and 12.
      */
     fun setTotalRemaingChild()
     {
         val curdate = validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())
         val query1: String
         val query2: String
         if (sessionnamenew.equals("Endline",true)) {
             query1 = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + curdate + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "'"
             query2 = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + curdate + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and UniqueChildRCode not in(Select UniqueChildRCode from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and Session='" + sessionnamenew + "')"
         } else {
             query1 = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + curdate + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Class!=7"
             query2 = "select count(*) from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Registrationdate <= '" + curdate + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Class!=7 and UniqueChildRCode not in(Select UniqueChildRCode from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject=0 and Session='" + sessionnamenew + "')"
         }
         val totalchild = dataProvider!!.getMaxRecord(query1)

         val totalremchild = dataProvider!!.getMaxRecord(query2)
         tvtotalchild!!.text = totalchild.toString()
         tvRemchild!!.text = totalremchild.toString()
     }


}
