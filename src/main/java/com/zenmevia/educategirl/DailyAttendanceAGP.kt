/*
 * Records one day's child attendance for a camp, subcamp and session, plus visitor entries for the
 * same date, and reads and writes every row as SQL through DataProvider. The user picks who did
 * the activity and a date, then a camp, which refills the subcamp list. A subcamp choice runs
 * showData and fillGrid, which load any existing record and bind the child grid. A session choice
 * is then checked against sessions already stored. Save runs validation(), may rewrite the tutor
 * fields on today's rows, then shows totals and returns to DashboardNew. Mutable fields such as
 * campID, subcampID, sessionID, checkSession, sessionshow and subcamp are shared by the spinner
 * listeners, showData and the date and close dialogs, and setSelection calls re-fire those
 * listeners, so the order of resets matters.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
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
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.adapter.DailyAttAGP_Adapter
import com.zenmevia.adapter.VisitorsAGPAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DailyAttendanceAGP : Activity() {
    /**
     * Date picker dialog opened by datapick; CustomAlertClose receives it so that flag 2 can
     * dismiss it after the date is applied or declined.
     */
    var datepic: Dialog? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var global: Global? = null
    /**
     * Observation choice of the visitor form: 1 done, 2 not done, 0 none. visitorspopup resets it
     * to 0 on each open and writes it into the Observation column.
     */
    var iObservation: Int = 0
    /**
     * Who did the activity: 1 for the FC option, 2 for the tutor option, 0 when neither is
     * checked. It is saved as ActivityDoneBy, and both validation methods refuse 0.
     */
    var isFCTB: Int = 0
    /**
     * Spinner position for spinsession, taken from returnSession(sessionshow); a date change
     * resets it to 0.
     */
    var session: Int = 0
    /**
     * Set to 1 by showData when attendance already exists for the date, camp and subcamp, and 0
     * otherwise. While it is 1, the subcamp order check and both session checks are skipped, so a
     * loaded record can show its own session.
     */
    var checkSession: Int = 0
    /**
     * TopicDIscussID of the selected session, or 0 while the placeholder is selected; it is used
     * in the save and delete WHERE clauses.
     */
    var sessionID: Int = 0
    /**
     * Position that fillsubcamp reselects after it refills the subcamp spinner. showData sets it
     * from the stored row, and the camp placeholder and date changes reset it to 0.
     */
    var subcamp: Int = 0
    var subcampID: Int = 0
    /**
     * subcampID minus one, assigned only when subcampID is above 1; otherwise it keeps its earlier
     * value.
     */
    var subcampIDPrev: Int = 0
    /**
     * present and absent are recounted by validation() on each call and shown by CustomAlertSave.
     */
    var present: Int = 0
    var absent: Int = 0
    var rgfctb: RadioGroup? = null
    var tvmath: LinearLayout? = null
    var tvhindi: LinearLayout? = null
    var tblfc: TableRow? = null
    var griddetails: GridView? = null
    /**
     * MstCampNo ID found by matching the selected camp name; it keys the MstLearningCampMasterAgp
     * queries in getMaster, fillSession, returnSession and lastsessionsubcampValidation.
     */
    var campNumber: Int = 0
    var currentdate: String = ""
    /**
     * "0" plus the digits of the selected camp name, e.g. a name with the digit 3 gives "03"; it
     * is "0" while the placeholder is selected.
     */
    var campID: String = ""
    /**
     * Previous camp as "0" + (campNumber - 1), e.g. campNumber 3 gives "02". It is set only when
     * campNumber is above 1 and otherwise keeps its last value.
     */
    var campIDPrev: String = ""
    /**
     * Next camp, set only for campNumber 1 to 3, e.g. 2 gives "03".
     */
    var campIDNext: String = ""
    var attdate: String = ""
    /**
     * Name of the previous camp's last session, filled by lastsessionsubcampValidation and used in
     * the subcamp order alert.
     */
    var sessionName: String = ""
    /**
     * SessionInCamp of the current camp's master row, loaded by getMaster when that row exists.
     */
    var SessionInCamp: Int = 0
    /**
     * AttDate of the attendance record loaded by showData; "" when none was found since the last
     * date change. The save handler rewrites rows only when it equals validate.getdate().
     */
    var sCheckDate: String? = ""
    var subcampname: String = ""


    // Declaring variables
    var btn_close: Button? = null
    var tv_attdate: TextView? = null
    var tbltb: TableRow? = null
    var tbltbcode: TableRow? = null
    var tblsession: TableRow? = null
    var tblvisitors: TableRow? = null
    var btnaddvisitors: ImageView? = null
    var et_fcname: TextView? = null
    var ivdeleteAtt: ImageView? = null
    var tvwt: TextView? = null
    var ettbcode: EditText? = null
    var ettbname: EditText? = null
    /**
     * Session value stored in the loaded record, kept as text; "0" when nothing is loaded. The
     * subcamp listener turns it into a spinner position through returnSession.
     */
    var sessionshow: String? = "0"
    var btn_save: Button? = null
    var radiofc: RadioButton? = null
    var radiotb: RadioButton? = null
    var spincamp: Spinner? = null
    var spinsubcamp: Spinner? = null
    var spinsession: Spinner? = null
    /**
     * Single adapter field that every fill method overwrites; it holds whichever list was bound
     * most recently.
     */
    var adapter: ArrayAdapter<String?>? = null
    var tVTitleBarName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, and the custom
        // title layout is applied only after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.dailyattendanceagp)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.dailyattendance)
        // The application object supplies the user name, the village code and the current visitor
        // code used by the queries below.
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)

        rgfctb = findViewById(R.id.rgfctb) as RadioGroup
        radiofc = findViewById(R.id.radiofc) as RadioButton
        radiotb = findViewById(R.id.radiotutor) as RadioButton
        et_fcname = findViewById(R.id.et_fcname) as TextView
        tvwt = findViewById(R.id.tvwt) as TextView
        tvhindi = findViewById(R.id.tvhindi) as LinearLayout
        tvmath = findViewById(R.id.tvmath) as LinearLayout
        ettbname = findViewById(R.id.ettbname) as EditText
        ettbcode = findViewById(R.id.ettbcode) as EditText
        spinsession = findViewById(R.id.spinsession) as Spinner
        spincamp = findViewById(R.id.spincamp) as Spinner
        spinsubcamp = findViewById(R.id.spinsubcamp) as Spinner
        tblfc = findViewById(R.id.tblfc) as TableRow
        tbltb = findViewById(R.id.tbltb) as TableRow
        tbltbcode = findViewById(R.id.tbltbcode) as TableRow
        tblsession = findViewById(R.id.tblsession) as TableRow
        tblvisitors = findViewById(R.id.tblvisitors) as TableRow
        tv_attdate = findViewById(R.id.tv_attdate) as TextView
        btn_save = findViewById(R.id.btn_save) as Button
        btn_close = findViewById(R.id.btn_close) as Button
        btnaddvisitors = findViewById(R.id.btnaddvisitors) as ImageView
        griddetails = findViewById(R.id.griddetails) as GridView
        ivdeleteAtt = findViewById(R.id.ivdeleteAtt) as ImageView
        ivdeleteAtt!!.setOnClickListener {
            deleteRecord()
        }
        griddetails!!.isFocusable = false
        // The FC name defaults to the signed-in user and is read back by the save query and
        // getFcname.
        this.et_fcname!!.text = global!!.sglobalUser
        // The shown date comes from getdateCurrent, which datapick parses as dd-MM-yyyy. Queries
        // convert the shown text with dayndateConverterWithTime instead.
        attdate = validate!!.getdateCurrent()
        tv_attdate!!.text = attdate
        currentdate = validate!!.getdate()
        btn_save!!.setOnClickListener() {
            // validation() returns 0 only when every check passes, and it also refreshes present
            // and absent for the totals dialog.
            if (validation() == 0) {
                // Rows are rewritten only when showData loaded a record whose AttDate equals
                // validate.getdate(). Otherwise nothing is written here and the flow goes straight
                // to the totals dialog.
                if (sCheckDate != "" && sCheckDate == validate!!.getdate()) {
                    for (i in 0 until griddetails!!.childCount) {
                        val llm = griddetails!!.getChildAt(i) as ViewGroup
                        val tvchildcode = llm.findViewById(R.id.tvchildcode) as TextView

                        // Each grid child's row for this create date, attendance date, camp,
                        // subcamp and session gets the current activity-done-by and tutor values,
                        // with Is_Edited reset to 0. Single quotes are doubled so that names fit
                        // inside the SQL literals.
                        val updateatt =
                            "Update tblChildAttendanceAGP set ActivityDoneBy=$isFCTB,FCName='${this.et_fcname!!.text.toString().replace("'", "''")}',TutorCode='${this.ettbcode!!.text.toString().replace("'", "''")}',TutorName='${this.ettbname!!.text.toString().replace("'", "''")}',Is_Edited=0 where UniqueChildRCode='${tvchildcode.text.toString()}' and CreateDate='${validate!!.getdate()}' and AttDate='${validate!!.dayndateConverterWithTime(
                                this.tv_attdate!!.text.toString()
                            )}' and CampID='$campID' and SubCampID=$subcampID and Session=$sessionID"
                        dataProvider!!.executeSql(updateatt)
                    }
                }

               // The totals dialog is shown after a successful validation whether or not rows were
               // rewritten; its OK button leaves for the dashboard.
               CustomAlertSave(this.resources.getString(R.string.savesuccessfullynew))
           }
        }
        this.btnaddvisitors!!.setOnClickListener() {
            addvisitorspopup()
        }
        this.btn_close!!.setOnClickListener() {
            // Counts the children whose status text is one of the two labels that validation()
            // counts as present or absent.
            var count = 0
            for (i in 0 until griddetails!!.childCount) {
                val llm = griddetails!!.getChildAt(i) as ViewGroup
                val tvstatus = llm.findViewById(R.id.tvstatus) as TextView
                if (tvstatus.text.toString() == "उपस्थित" || tvstatus.text.toString() == "अनुपस्थित") {
                    count++
                }
            }
            // Flag 1 asks for confirmation; confirming finishes this screen and opens
            // DashboardNew. With every status marked, the screen leaves at once.
            if (count != griddetails!!.childCount) {
                CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप बंद करते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप बंद करना चाहते हैं?", 1, "",null)
            } else {
                val intent = Intent(this, DashboardNew::class.java)
                finish()
                startActivity(intent)
            }
        }
        this.tv_attdate!!.setOnClickListener() {
            datapick()
        }
        // Visibility set here also decides validation: tutor code and name are required only while
        // tbltbcode and tbltb are visible, which happens only for the tutor option. The FC option
        // locks the date to today.
        rgfctb!!.setOnCheckedChangeListener { _, _ ->
            if (radiofc!!.isChecked) {
                this.tblfc!!.visibility = View.VISIBLE
                this.tbltb!!.visibility = View.GONE
                this.tbltbcode!!.visibility = View.GONE

                isFCTB = 1
                tv_attdate!!.isEnabled = false
                tv_attdate!!.text = validate!!.getdateCurrent()
            } else if (radiotb!!.isChecked) {
                this.tblfc!!.visibility = View.GONE
                this.tbltb!!.visibility = View.VISIBLE
                this.tbltbcode!!.visibility = View.VISIBLE

                isFCTB = 2
                tv_attdate!!.isEnabled = true
            } else {
                this.tblfc!!.visibility = View.GONE
                this.tbltb!!.visibility = View.GONE
                this.tbltbcode!!.visibility = View.GONE

                isFCTB = 0
                tv_attdate!!.isEnabled = false
            }
        }
        // isFCTB is still 0 at this point, so the date starts disabled until the tutor option is
        // chosen.
        if (isFCTB == 1 || isFCTB == 0) {
            tv_attdate!!.isEnabled = false
        } else {
            tv_attdate!!.isEnabled = true
        }
        spincamp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the "Select" placeholder in every spinner these fill methods
                // build.
                if (position > 0) {
                    campNumber = returnCampID(spincamp!!.selectedItem.toString())
                    // Non-digits are stripped from the camp name, e.g. a name whose only digits
                    // are 2 gives "02".
                    campID = "0" + spincamp!!.getSelectedItem().toString().replace("\\D+".toRegex(), "")
                    if (campNumber > 1) {
                        campIDPrev = "0" + (campNumber-1)
                    }
                    if (campNumber > 0 && campNumber < 4) {
                        campIDNext = "0" + (campNumber+1)
                    }
                    // Loads SessionInCamp for the chosen camp before the subcamp and session lists
                    // are rebuilt.
                    getMaster()

                    tblvisitors!!.visibility = View.VISIBLE
                } else {
                    // Placeholder: the camp ID and saved subcamp position are cleared and the
                    // visitors row is hidden.
                    campID = "0"
                    subcamp = 0
                    tblvisitors!!.visibility = View.GONE
                }
                // Runs for both branches; fillsubcamp rebuilds the subcamp list for the camp and
                // then selects position subcamp, which re-fires the subcamp listener.
                fillsubcamp(spinsubcamp, validate!!.returnintValue(campID))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spinsubcamp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The subcamp position is mapped back to its TopicDIscussID, which is 0 for the
                // placeholder.
                subcampID = returnSubcampID(spinsubcamp, validate!!.returnintValue(campID))
                subcampname = returnSubcampName(campID,subcampID.toString())
                if (subcampID > 1) {
                    subcampIDPrev = subcampID - 1
                }
                // showData runs first because it sets checkSession, sessionshow and subcamp, which
                // the branch below reads. Both calls use the shown date converted to the stored
                // form.
                showData(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))
                fillGrid(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))
                if (position > 0) {
                    // In camp 2 and later, the previous camp's last session must already be stored
                    // for this subcamp ID unless a record is loaded; otherwise an alert names it
                    // and the subcamp resets to the placeholder.
                    if (campNumber > 1 && lastsessionsubcampValidation() == 0 && checkSession == 0) {
                        validate!!.CustomAlertSaveIntent(
                            this@DailyAttendanceAGP, "कृपया पहले ${returnSubcampName(campIDPrev,subcampID.toString())} के $sessionName में प्रवेश करें"
                        )
                        spinsubcamp!!.setSelection(0)
                    } else {
                        tblsession!!.visibility = View.VISIBLE
                        // Flag 2 limits the sessions to those allowed by this camp's
                        // SessionInCamp. The spinner then selects the loaded record's session, or
                        // the placeholder when sessionshow is "0".
                        fillSession(spinsession, 2)
                        session = returnSession(sessionshow)
                        spinsession!!.setSelection(session)
                    }
                } else {
                    tblsession!!.visibility = View.GONE
                    spinsession!!.setSelection(0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spinsession!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // The session is looked up by its visible name, and an unmatched name yields
                    // "" from returnSessionID.
                    sessionID = validate!!.returnintValue(
                        returnSessionID(
                            spinsession
                        )
                    )
                    // A session already stored for this camp and subcamp is refused. Any session
                    // other than 228 also needs a stored 228 row first. Both checks are skipped
                    // while a loaded record is shown.
                    if (sessionexistValidation() == 1 && checkSession == 0) {
                        validate!!.CustomAlertSaveIntent(
                            this@DailyAttendanceAGP, "${spinsession!!.selectedItem} पहले ही अपडेट किया जा चुका है"
                        )
                        spinsession!!.setSelection(0)
                    } else if (sessionID != 228 && sessionNewValidation() == 0 && checkSession == 0) {
                        validate!!.CustomAlertSaveIntent(
                            this@DailyAttendanceAGP, "कृपया पहले सेशन-1 में प्रवेश करें"
                        )
                        spinsession!!.setSelection(0)
                    }
                } else {
                    // Placeholder selected: sessionID falls back to 0.
                    sessionID = 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Initial fill. Flag 1 lists every Flag=69 session until a subcamp choice narrows the list
        // to the camp's limit.
        fillCamp(spincamp)
        fillSession(spinsession, 1)
    }
    // Onclick
    fun deleteRecord() {
        // Confirmation dialog. On submit, each grid child's row for the date, camp, subcamp and
        // session gets DeleteFlag=2, and so do the village's visitor rows for the date. The
        // activity is then restarted from scratch.
        val mDialog = Dialog(this)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.showpopup, null, false)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(mView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var tvheading: TextView = mDialog.findViewById(R.id.tvheading)
        var btn_submit: Button = mDialog.findViewById(R.id.btn_submit)
        var btn_close: Button = mDialog.findViewById(R.id.btn_close)

        tvheading.text =  resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener(View.OnClickListener {
            mDialog.dismiss()
        })
        btn_submit!!.setOnClickListener() {
            // The visitor update does not depend on the child, so it is repeated once per child;
            // with an empty grid, neither table is changed.
            for (i in 0 until griddetails!!.childCount) {
                val llm = griddetails!!.getChildAt(i) as ViewGroup
                val tvchildcode = llm.findViewById(R.id.tvchildcode) as TextView

                val query = "Update tblChildAttendanceAGP set DeleteFlag=2,Is_Edited=0 where AttDate='${validate!!.dayndateConverterWithTime(
                        tv_attdate!!.text.toString()
                    )}' and UniqueChildRCode='${tvchildcode!!.text}' and CampID='$campID' and SubCampID=$subcampID and Session=$sessionID"

                val query2 = "Update tblVisitorsAGP set DeleteFlag=2,Is_Edited=0 where AttDate='${validate!!.dayndateConverterWithTime(
                        tv_attdate!!.text.toString()
                    )}' and VillageCode='${global!!.getsGlobalVillage()}'"

                dataProvider!!.executeSql(query)
                dataProvider!!.executeSql(query2)
            }
            mDialog.dismiss()
            // Restarting the activity clears every field and spinner instead of resetting them one
            // by one.
            val intent = Intent(this, DailyAttendanceAGP::class.java)
            finish()
            startActivity(intent)
        }
        mDialog.show()
    }
    // Select Date
    fun datapick() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
        // The dialog cannot be cancelled by touch or back, so only Clear, Cancel or a successful
        // Set closes it.
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        val window = datepic!!.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        var set: Button = datepic!!.findViewById(R.id.set)
        var cancle: Button = datepic!!.findViewById(R.id.cancle)
        val clear: Button = datepic!!.findViewById(R.id.clear)
        datepic!!.findViewById<Button>(R.id.tvheading).text = getString(R.string.date)
        // Clear empties the date, and validation() then refuses to save until a date is picked
        // again. Cancel keeps the date.
        clear.setOnClickListener {
            this.tv_attdate!!.text = ""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener {
            datepic!!.dismiss()
        }

        datetext = datepic!!.findViewById(R.id.idfordate)
        // The picker cannot move past the current moment, and the Set handler still checks for
        // future dates through CheckDates.
        datetext!!.maxDate = System.currentTimeMillis()

        // The picker starts from the shown date, or from today when the field is empty. If parsing
        // fails, the Calendar keeps its current time from getInstance.
        var format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        var cal = Calendar.getInstance(Locale.US)
        try {
            if (tv_attdate != null) {
                if (tv_attdate!!.text != "" && tv_attdate!!.text.toString().length > 0) {
                    cal.time = format.parse(tv_attdate!!.text.toString()) as Date
                } else {
                    cal.time = format.parse(validate!!.getdateCurrent()) as Date
                }
            } else {
                cal.time = format.parse(validate!!.getdateCurrent()) as Date
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        // Calendar and DatePicker both count months from 0, so the month passes straight through
        // without adjustment.
        datetext!!.init(year, month, day, null)
        set.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Indexed by the 0-based picker month, so month 0 maps to "01" and month 11 to
                // "12".
                val monthname = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
                // Single-digit days are zero-padded, e.g. 7 becomes "07".
                val day: String = when (datetext!!.dayOfMonth) {
                    1,2,3,4,5,6,7,8,9 -> "0" + datetext!!.dayOfMonth
                    else -> datetext!!.dayOfMonth.toString()
                }
                val month: String = monthname[datetext!!.month]
                val year: String = datetext!!.year.toString()
                // Builds the dd-MM-yyyy text, e.g. day 5 and month index 2 give "05-03-" followed
                // by the year.
                val sSelectedDate: String = day + "-" + month + "-" + year
                if (validate!!.CheckDates(sSelectedDate, validate!!.getdateCurrent())) {
                    // A date more than 20 days back is refused; exactly 20 days is still accepted.
                    if (validate!!.DaybetweenDatesNew(sSelectedDate) > 20) {
                        validate!!.CustomAlertSaveIntent(
                            this@DailyAttendanceAGP,
                            "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                        )
                    } else {
                        var count = 0
                        for (i in 0 until griddetails!!.childCount) {
                            val llm = griddetails!!.getChildAt(i) as ViewGroup
                            val tvstatus = llm.findViewById(R.id.tvstatus) as TextView
                            if (tvstatus.text.toString() == "उपस्थित" || tvstatus.text.toString() == "अनुपस्थित") {
                                count++
                            }
                        }
                        // Confirmation is needed only when some child has no status and the date
                        // really changes. Picking the same date again, or a fully marked grid,
                        // applies the date at once.
                        if (count != griddetails!!.childCount && sSelectedDate != tv_attdate!!.text.toString()) {
                            CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप तारीख बदलते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप तारीख बदलना चाहते हैं?", 2, sSelectedDate,datepic)
                        } else {
                            // Resets the state for a new date; CustomAlertCloseListener repeats
                            // these same steps for flag 2, so the two must be kept in step.
                            sessionshow = "0"
                            tv_attdate!!.text = sSelectedDate
                            attdate = sSelectedDate
                            datepic!!.dismiss()
                            session = 0
                            checkSession = 0
                            spinsession!!.setSelection(0)
                            // Setting the spinners to their placeholders re-fires their listeners,
                            // which hide the session and visitor rows and clear the camp ID.
                            spincamp!!.setSelection(0)
                            spinsubcamp!!.setSelection(0)
                            btn_save!!.visibility = View.VISIBLE
                            tvwt!!.visibility = View.VISIBLE

                            spinsession!!.isEnabled = true
                            spincamp!!.isEnabled = true
                            spinsubcamp!!.isEnabled = true
                            ivdeleteAtt!!.visibility = View.GONE
                            sCheckDate = ""
                            subcamp = 0
                        }
                    }
                } else {
                    validate!!.CustomAlertSaveIntent(
                        this@DailyAttendanceAGP, getString(R.string.nofuturedate)
                    )
                }
            }
        })
        datepic!!.show()
    }
    /**
     * Picker inside the current date dialog; each datapick call assigns it again.
     */
    var datetext: DatePicker? = null

   // Validation
    fun validation(): Int {
        // The counts are reset first so that repeated saves do not add to the previous totals.
        present = 0
        absent = 0
        var cnt = 0
        for (i in 0 until griddetails!!.childCount) {
            val llm = griddetails!!.getChildAt(i) as ViewGroup
            val spinatt = llm.findViewById(R.id.spinatt) as Spinner
            val tvstatus = llm.findViewById(R.id.tvstatus) as TextView
            val ethindi1 = llm.findViewById(R.id.ethindi1) as EditText
            val ethindi2 = llm.findViewById(R.id.ethindi2) as EditText
            val etmath1 = llm.findViewById(R.id.etmath1) as EditText
            val etmath2 = llm.findViewById(R.id.etmath2) as EditText

            // Only the exact status labels are counted; a child whose status is anything else
            // leaves cnt short and fails the final check.
            if (tvstatus.text.toString() == "उपस्थित") {
                present += 1
            }
            if (tvstatus.text.toString() == "अनुपस्थित") {
                absent += 1
            }
            if (tvstatus!!.text.toString() == "उपस्थित" || tvstatus!!.text.toString() == "अनुपस्थित") {
                cnt += 1
            }
            if (ethindi1.text.toString().length == 0 && ethindi1.isEnabled) {
            }
            if (etmath1.text.toString().length == 0 && etmath1.isEnabled) {
            }
            if (ethindi1.text.toString().length > 0 && validate!!.returnintValue(ethindi1.text.toString()) > 4 && validate!!.returnintValue(
                    ethindi1.text.toString()
                ) < 12 && ethindi2.text.toString().length > 0
            ) {
            }
            if (etmath1.text.toString().length > 0 && validate!!.returnintValue(etmath1.text.toString()) > 4 && validate!!.returnintValue(
                    etmath1.text.toString()
                ) < 12 && etmath2.text.toString().length > 0
            ) {
            }
            if (etmath1.text.toString().length > 0 && validate!!.returnintValue(etmath1.text.toString()) > 4 && validate!!.returnintValue(
                    etmath1.text.toString()
                ) < 10 && etmath2.text.toString().length > 0
            ) {
                validate!!.returnintValue(etmath2.text.toString())
            }
        }
        // The checks run in this order, and the first failure shows its alert and returns 1.
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectactivitydoneby)
            )
            return 1
        }
        // Tutor code and name are required only while their rows are visible, which is the tutor
        // option (isFCTB 2).
        if (this@DailyAttendanceAGP.tbltbcode!!.visibility == View.VISIBLE) {
            if (ettbcode!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(
                    this@DailyAttendanceAGP,
                    getString(R.string.entertutorcode)
                )
                return 1
            }
        }
        if (this@DailyAttendanceAGP.tbltb!!.visibility == View.VISIBLE) {
            if (ettbname!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(
                    this@DailyAttendanceAGP,
                    getString(R.string.tutorname)
                )
                return 1
            }
        }
        if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.enterattdate)
            )
            return 1
        }
        if (spincamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectcamp)
            )
            return 1
        }
        if (spinsubcamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectsubcamp)
            )
            return 1
        }
        if (spinsession!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectsession)
            )
            return 1
        }
        // Every grid child must carry one of the two status labels before saving.
        if (cnt != griddetails!!.childCount) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectallchildatt)
            )
            return 1
        }
        return 0
    }

    // Fill Record
    fun fillcombo(combospinner: Spinner, mf: Array<String?>?) {
        try {
            // Binds the given array to the spinner with a checked list row; a null array throws at
            // the !!, and that exception is caught and printed.
            adapter = ArrayAdapter(this@DailyAttendanceAGP, android.R.layout.simple_list_item_checked, mf!!)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillGrid(date: String) {
        // Lists the village's registrations for the chosen camp and subcamp with Registrationdate
        // on or before the date; that list is what the grid adapter binds.
        val sAdolescent = "select * from tblChildRegistrationAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and Registrationdate <= '${date}' and CampID='$campID' and SubCampId=$subcampID"
        var adolescentlist: ArrayList<HashMap<String, String>> = ArrayList()
        adolescentlist = dataProvider!!.getDynamicVal(sAdolescent)

        val sAtt = "select * from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and AttDate='${date}' and CampID='$campID' and SubCampId=$subcampID"
        var attlist: ArrayList<HashMap<String, String>> = ArrayList()
        attlist = dataProvider!!.getDynamicVal(sAtt)

        val count = adolescentlist.size
        val llm = griddetails!!.layoutParams
        val r: Resources = this.getResources()
        // The grid height is one row dimension times the child count, e.g. a 120 px row and 10
        // children give 1200 px. This lets the rows be laid out together, since getChildAt only
        // reaches rows that currently have views.
        llm.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
            this.resources.getDimension(R.dimen.cropselect2),
            r.displayMetrics)) * count
        griddetails!!.layoutParams = llm
        griddetails!!.adapter = DailyAttAGP_Adapter(this, adolescentlist, date,campID,subcampID)
    }

    fun CustomAlertSave(msg: String?) {
        // Totals dialog; it cannot be cancelled, so OK is the only way out, and OK finishes this
        // screen and opens DashboardNew.
        val mDialog = Dialog(this)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.dialogdailyatt, null, false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        mDialog.setContentView(mView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var txt_alert_message: TextView = mDialog.findViewById(R.id.txt_alert_message)
        var totalpresent: TextView = mDialog.findViewById(R.id.totalpresent)
        var totalabsent: TextView = mDialog.findViewById(R.id.totalabsent)

        // The counts are the ones left by the latest validation() call.
        totalpresent.text = "कुल उपस्थित बच्चे : ${present}"
        totalabsent.text = "कुल अनुपस्थित बच्चे : ${absent}"
        txt_alert_message.text = msg
        val btn_ok: Button = mDialog.findViewById(R.id.btn_ok)
        btn_ok.setOnClickListener(View.OnClickListener {
            mDialog.dismiss()
            val intent = Intent(this, DashboardNew::class.java)
            finish()
            startActivity(intent)
        })
        mDialog.show()
    }
    // Fill Data in spinner
    fun filldesignation(combospinner: Spinner)
    {
        var designationlist: ArrayList<HashMap<String, String>> = ArrayList()
        // Flag=67 names for the designation spinner. returnIDNew and returnpositionNew map
        // positions through getMSTtopicDiscuss for the global language instead, so both lists must
        // come back in the same order for positions to match.
        designationlist = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=67 and Language=1")

        val count = designationlist.size
        if (designationlist != null) {
            val items =
                arrayOfNulls<String>(count + 1)
            // Index 0 holds "Select", so row i of the query lands at position i + 1.
            items[0] = "Select"
            for (i in designationlist.indices) {
                items[i + 1] =
                    designationlist[i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, items
            )
            combospinner.adapter = adapter
        }
    }
    fun fillSpinner(combospinner: Spinner) {
        // Team names for the village; returnID and returnposition run the same query so that
        // positions line up.
        val shgQry = "select * from mstTeamBalika Where VillageCode='${global!!.getsGlobalVillage()}'"
        var villagelist: ArrayList<HashMap<String, String>> = ArrayList()
        villagelist = dataProvider!!.getDynamicVal(shgQry)

        val count = villagelist.size
        if (villagelist != null) {
            val items =
                arrayOfNulls<String>(count + 1)
            items[0] = "Select"
            for (i in villagelist.indices) {
                items[i + 1] =
                    villagelist[i]["TBName"]
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, items
            )
            combospinner.adapter = adapter
        }
    }

    // Return ID after combo fill
    fun returnID(spin: Spinner): String? {
        val shgQry = "select * from mstTeamBalika Where VillageCode='${global!!.getsGlobalVillage()}'"
        var villagelist: ArrayList<HashMap<String, String>> = ArrayList()
        villagelist = dataProvider!!.getDynamicVal(shgQry)
        val pos = spin.selectedItemPosition
        return try {
            // Position p maps to row p - 1; the placeholder, a missing TBCode or any index error
            // gives "".
            if (pos > 0) villagelist[pos - 1]["TBCode"]!! else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // ShowData
    fun showData(currentdate: String) {
        // Looks up existing attendance for the date, camp and subcamp. If any is found, the first
        // row fills the form and locks the session; otherwise the session state resets for a fresh
        // entry.
        val sAttdaily = "select * from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and AttDate='${currentdate}' and CampID='$campID' and SubCampId=$subcampID"

        var AttendanceList: ArrayList<HashMap<String, String>> = ArrayList()
        AttendanceList = dataProvider!!.getDynamicVal(sAttdaily)
        if (AttendanceList.size > 0) {
            // ActivityDoneBy 1 or 2 checks the matching radio, and that change fires the radio
            // listener, which sets isFCTB and the row visibility.
            if (validate!!.returnintValue(AttendanceList[0]["ActivityDoneBy"]) == 1) {
                this.radiofc!!.isChecked = true
            } else if (validate!!.returnintValue(AttendanceList[0]["ActivityDoneBy"]) == 2) {
                this.radiotb!!.isChecked = true
            }
            this.ettbname!!.setText(AttendanceList[0]["TutorName"])
            this.ettbcode!!.setText(AttendanceList[0]["TutorCode"])

            this.tv_attdate!!.text = validate!!.dayndateConverterWithTime(AttendanceList[0]["AttDate"])
            val sCheckDate = AttendanceList[0]["AttDate"]
            this.sCheckDate = sCheckDate
            // Selecting the stored camp fires the camp listener, and that listener's fillsubcamp
            // call reselects the subcamp position stored on the next line.
            this.spincamp!!.setSelection(returnCamp(AttendanceList[0]["CampID"]))
            this.subcamp = returnsubCamp(AttendanceList[0]["SubCampId"],AttendanceList[0]["CampID"])
            this.sessionshow = AttendanceList[0]["Session"]
            // A loaded record keeps its session fixed; the fresh-entry branch turns the spinner
            // back on.
            spinsession!!.isEnabled = false
            // The record can be deleted only when it was created today and Is_Edited is not 1.
            // Otherwise it is read-only: save and its label are hidden, and delete stays hidden.
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(AttendanceList[0]["CreateDate"]) && validate!!.returnintValue(AttendanceList[0]["Is_Edited"]) != 1) {
                ivdeleteAtt!!.visibility = View.VISIBLE
            } else {
                this.btn_save!!.visibility = View.GONE
                this.tvwt!!.visibility = View.GONE

                ivdeleteAtt!!.visibility = View.GONE
            }
            checkSession = 1
        } else {
            session = 0
            checkSession = 0
            sessionshow = "0"
            spinsession!!.setSelection(0)
            this.btn_save!!.visibility = View.VISIBLE
            this.tvwt!!.visibility = View.VISIBLE
            spinsession!!.isEnabled = true
            ivdeleteAtt!!.visibility = View.GONE
        }

        // This registration count covers the whole village and ignores camp and subcamp. With no
        // registrations, save is hidden and the visitor button keeps its space but disappears.
        val sAdolescent = "select * from tblChildRegistrationAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and Registrationdate <= '${currentdate}'"
        var adolescentlist: ArrayList<HashMap<String, String>> = ArrayList()
        adolescentlist = dataProvider!!.getDynamicVal(sAdolescent)
        if (adolescentlist.size == 0) {
            this.btn_save!!.visibility = View.GONE
            this.tvwt!!.visibility = View.GONE
            this.btnaddvisitors!!.visibility = View.INVISIBLE
        } else {
            this.btnaddvisitors!!.visibility = View.VISIBLE
        }
    }

    // Return Position after check
    fun returnposition(id: String): Int {
        // Returns the 1-based position of the team code in fillSpinner's list; the last match
        // wins, and 0 means not found.
        val shgQry = "select * from mstTeamBalika Where VillageCode='${global!!.getsGlobalVillage()}'"
        var villagelist: ArrayList<HashMap<String, String>> = ArrayList()
        villagelist = dataProvider!!.getDynamicVal(shgQry)
        var pos = 0
        for (i in villagelist.indices) {
            if (id == villagelist[i]["TBCode"]) {
                pos = i + 1
            }
        }
        return pos
    }

    fun returnsubCamp(s: String?, campID: String?): Int {
        // Uses the same subcamp query as fillsubcamp, so the returned position matches that
        // spinner. IDs are compared as ints, and 0 means not found.
        val shgQry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=$campID"
        var sessionlist: ArrayList<HashMap<String, String>> = ArrayList()
        sessionlist = dataProvider!!.getDynamicVal(shgQry)
        var pos = 0
        for (i in sessionlist.indices) {
            if (validate!!.returnintValue(s) == validate!!.returnintValue(sessionlist[i]["TopicDIscussID"])) {
                pos = i + 1
            }
        }
        return pos
    }

    fun fillSession(combospinner: Spinner?, flag: Int) {
        val shgQry: String
        // Flag 1 lists every session. Flag 2 keeps only rows whose TopicDIscussIDNew is at most
        // the camp's SessionInCamp, e.g. 4 keeps 1 to 4.
        if (flag == 1) {
            shgQry = "select * from MSTtopicDiscuss Where Flag=69 and Language=1 order by TopicDIscussID"
        } else {
            val start = "select * from MstLearningCampMasterAgp where CampNumber=$campNumber"
            var learninglist: ArrayList<HashMap<String, String>> = ArrayList()
            learninglist = dataProvider!!.getDynamicVal(start)
            shgQry = if (learninglist.size > 0) {
                "select * from MSTtopicDiscuss Where Flag=69 and Language=1 and TopicDIscussIDNew <=${learninglist[0]["SessionInCamp"]} order by TopicDIscussID"
            } else {
                ""
            }
        }

        var sessionlist: ArrayList<HashMap<String, String>> = ArrayList()
        sessionlist = dataProvider!!.getDynamicVal(shgQry)
        val count = sessionlist.size
        if (sessionlist != null) {
            val items =
                arrayOfNulls<String>(count + 1)
            // Position 0 is the placeholder, and session rows follow in TopicDIscussID order.
            items[0] = "Select"
            for (i in sessionlist.indices) {
                items[i + 1] =
                    sessionlist[i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, items
            )
            combospinner!!.adapter = adapter
        }
    }

    fun returnSession(s: String?): Int {
        // Without a master row for campNumber there is no session list to search, so position 0 is
        // returned.
        val start = "select * from MstLearningCampMasterAgp where CampNumber=$campNumber"
        val learninglist: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(start)
        if (learninglist.size == 0) {
            return 0
        }
        // Same query as fillSession flag 2, so the position returned here matches the spinner. It
        // compares the stored Session text with TopicDIscussID; the last match wins.
        val shgQry = "select * from MSTtopicDiscuss Where Flag=69 and Language=1 and TopicDIscussIDNew <=${learninglist[0]["SessionInCamp"]} order by TopicDIscussID"
        var sessionlist: ArrayList<HashMap<String, String>> = ArrayList()
        sessionlist = dataProvider!!.getDynamicVal(shgQry)
        var pos = 0
        for (i in sessionlist.indices) {
            if (s == sessionlist[i]["TopicDIscussID"]) {
                pos = i + 1
            }
        }
        return pos
    }

    fun returnCamp(s: String?): Int {
        val shgQry = "select * from MstCampNo"
        var camplist: ArrayList<HashMap<String, String>> = ArrayList()
        camplist = dataProvider!!.getDynamicVal(shgQry)
        var pos = 0
        // The position is counted over every MstCampNo row; the last ID match wins, and 0 means
        // not found.
        for (i in camplist.indices) {
            if (validate!!.returnintValue(s) == validate!!.returnintValue(camplist[i]["ID"])) {
                pos = i + 1
            }
        }
        return pos
    }

    fun returnSessionID(spin: Spinner?): String {
        // Matches the visible session name case-insensitively against Flag=69 rows with
        // IsDeleted=1 and returns the first match's TopicDIscussID, or "" when none matches.
        val shgQry = "select * from MSTtopicDiscuss Where Flag=69 and IsDeleted=1 and Language=1 order by TopicDIscussID"
        var sessionlist: ArrayList<HashMap<String, String>> = ArrayList()
        sessionlist = dataProvider!!.getDynamicVal(shgQry)
        spin!!.selectedItemPosition
        val selected = spin.selectedItem.toString()
        for (i in sessionlist.indices) {
            if (selected.equals(sessionlist[i]["TopicDiscussName"], ignoreCase = true)) {
                return sessionlist[i]["TopicDIscussID"]!!
            }
        }
        return ""
    }

    fun sessionNewValidation(): Int {
        // Counting distinct sessions with Session fixed at 228 can only give 0 or 1, so this
        // returns 1 when any such attendance exists for the village, camp and subcamp.
        val sCount = "Select count(distinct(Session)) from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and Session=228 and CampID='${campID}' and SubCampId=$subcampID"
        var RecordCount = dataProvider!!.getMaxRecord(sCount)
        var pos: Int = 0
        if (RecordCount == 1) {
            pos = 1
        }
        return pos
    }

    fun sessionexistValidation(): Int {
        // Same count as above for the currently selected session; 1 means that session is already
        // stored for this camp and subcamp.
        val sCount = "Select count(distinct(Session)) from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and Session=${validate!!.returnintValue(returnSessionID(spinsession))} and CampID='${campID}' and SubCampId=$subcampID"
        var RecordCount = dataProvider!!.getMaxRecord(sCount)
        var pos: Int = 0
        if (RecordCount == 1) {
            pos = 1
        }
        return pos
    }

    /**
     * Visitor list dialog for the shown date. The add button clears the global visitor code so
     * that the form inserts a new row, and fillvisitors binds the list before the dialog is shown.
     */
    fun addvisitorspopup() {
        val mDialog = Dialog(this, R.style.CustomTheme)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rectangle = Rect()

        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.addvisitorsagp, null, false)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(mView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var ivadd: ImageView = mDialog.findViewById(R.id.ivadd)
        var btn_close: Button = mDialog.findViewById(R.id.btn_close)
        var gridvisitors: GridView = mDialog.findViewById(R.id.gridvisitors)

        gridvisitors!!.isFocusable = false
        ivadd?.setOnClickListener()
        {
            global!!.setsUniqueVisitorAGPCode("")
            visitorspopup(gridvisitors,mDialog)
        }

        btn_close?.setOnClickListener() {
            mDialog.dismiss()
        }

        fillvisitors(gridvisitors,mDialog)

        mDialog.show()
    }

    fun visitorspopup(gridvisitors:GridView,maindialog:Dialog?) {
        // Visitor form. An empty or null global visitor code inserts a new row with a random
        // UniqueCode; a non-empty code updates the row with that code.
        val mDialog = Dialog(this)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.visitorsagp, null, false)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(mView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var etname: EditText = mDialog.findViewById(R.id.etname)
        var spin_designation: Spinner = mDialog.findViewById(R.id.spin_designation)
        var rgobservation: RadioGroup = mDialog.findViewById(R.id.rgobservation)
        var radioobdone: RadioButton = mDialog.findViewById(R.id.radioobdone)
        var radioobnotdone: RadioButton = mDialog.findViewById(R.id.radioobnotdone)
        var tblfeedback: TableRow = mDialog.findViewById(R.id.tblfeedback)
        var tblotherdes: TableRow = mDialog.findViewById(R.id.tblotherdes)
        var etfeedback: EditText = mDialog.findViewById(R.id.etfeedback)
        var etdesignation: EditText = mDialog.findViewById(R.id.etdesignation)
        var tvweight: TextView = mDialog.findViewById(R.id.tvweight)
        var btn_submit: Button = mDialog.findViewById(R.id.btn_submit)
        var btn_close: Button = mDialog.findViewById(R.id.btn_close)

        iObservation = 0

        spin_designation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            public override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Designation ID 332 reveals the other-designation field; any other choice hides
                // it and clears the text.
                if (returnIDNew(spin_designation, 67) == 332) {
                    tblotherdes.visibility = View.VISIBLE
                } else {
                    tblotherdes.visibility = View.GONE
                    etdesignation.setText("")
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Same mapping as the companion handleCheckedChanged: done asks for feedback, while not
        // done and neither clear it.
        rgobservation.setOnCheckedChangeListener { _, _ ->
            if (radioobdone.isChecked) {
                iObservation = 1
                tblfeedback.visibility = View.VISIBLE
            } else if (radioobnotdone.isChecked) {
                iObservation = 2
                tblfeedback.visibility = View.GONE
                etfeedback.setText("")
            } else {
                iObservation = 0
                tblfeedback.visibility = View.GONE
                etfeedback.setText("")
            }
        }
        btn_close?.setOnClickListener() {
            mDialog.dismiss()
        }
        btn_submit.setOnClickListener() {
            // Checks run in order and the first failure shows its alert: name, designation, other
            // designation if visible, observation, then feedback if visible.
            if (etname.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(this@DailyAttendanceAGP, getString(R.string.entervistorname))
            } else if (spin_designation.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@DailyAttendanceAGP, getString(R.string.selectdesignation))
            } else if (tblotherdes.visibility == View.VISIBLE && etdesignation.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(this@DailyAttendanceAGP, getString(R.string.enterotherdes))
            } else if (iObservation == 0) {
                validate!!.CustomAlertSaveIntent(this@DailyAttendanceAGP, getString(R.string.selectobservation))
            } else if (tblfeedback.visibility == View.VISIBLE && etfeedback.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(this@DailyAttendanceAGP, getString(R.string.enterfeedback))
            } else {
                if (global!!.getsUniqueVisitorAGPCode() == null || global!!.getsUniqueVisitorAGPCode().length == 0) {
                    val UniqueVisitorAGPCode: String =
                        validate!!.random()
                    // Saves the visitor against the shown date converted to the stored form, with
                    // DeleteFlag 1 and Is_Edited 0. Quotes are doubled for the SQL literals, and a
                    // failure is only printed.
                    val insertQuery =
                        "Insert into tblVisitorsAGP(UniqueCode,VillageCode,Name,Designation,AttDate,DeleteFlag,Is_Edited,CreateDate,Observation,Feedback,OtherDesignation) values('${UniqueVisitorAGPCode}','${global!!.getsGlobalVillage()}','${etname.text.toString().replace("'", "''")}',${returnIDNew(spin_designation, 67)},'${validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())}',1,0,'${validate!!.getdate()}',${iObservation},'${etfeedback.text.toString().replace("'", "''")}','${etdesignation.text.toString().replace("'", "''")}')"
                    try {
                        dataProvider!!.executeSql(insertQuery)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val updatequery =
                        "Update tblVisitorsAGP set Name='${etname.text.toString().replace("'", "''")}',Designation=${returnIDNew(spin_designation, 67)},Observation=${iObservation},Feedback='${etfeedback.text.toString().replace("'", "''")}',OtherDesignation='${etdesignation.text.toString().replace("'", "''")}',Is_Edited=0 where UniqueCode='${global!!.getsUniqueVisitorAGPCode()}'"
                    try {
                        dataProvider!!.executeSql(updatequery)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // After the confirmation, the form closes and the list in the main dialog is
                // rebuilt.
                customALertVisitor(getString(R.string.savesuccessfullynew), mDialog,gridvisitors,maindialog)
            }
        }
        // Designations are filled before showVisitorData so that its setSelection has items to
        // select.
        filldesignation(spin_designation)
        showVisitorData(etname, spin_designation, btn_submit, tvweight, radioobdone, radioobnotdone, etfeedback, etdesignation)
        mDialog.show()
    }

    fun showVisitorData(etname: EditText, spin_designation: Spinner, btn_submit: Button, tvweight: TextView, radioobdone: RadioButton, radioobnotdone: RadioButton, etfeedback: EditText,etdesignation:EditText) {
        // Loads the visitor named by the global code. The form stays editable only when the row
        // was created today and Is_Edited is not 1; otherwise submit and its label are hidden.
        val sqlQuery =
            "select * from tblVisitorsAGP where UniqueCode='${global!!.getsUniqueVisitorAGPCode()}' and DeleteFlag=1"

        var visitorlist: ArrayList<HashMap<String, String>> = ArrayList()
        visitorlist = dataProvider!!.getDynamicVal(sqlQuery)
        if (visitorlist != null && visitorlist.size > 0) {
            etname.setText(visitorlist[0]["Name"])
            // The stored designation ID is turned back into a spinner position through the same
            // list that returnIDNew uses.
            spin_designation.setSelection(returnpositionNew(67,validate!!.returnintValue(visitorlist[0]["Designation"])))
            if (validate!!.returnintValue(visitorlist[0]["Observation"])== 1) {
                radioobdone.isChecked = true
            } else if (validate!!.returnintValue(visitorlist[0]["Observation"])== 2) {
                radioobnotdone.isChecked = true
            }
            etfeedback.setText(visitorlist[0]["Feedback"])
            etdesignation.setText(visitorlist[0]["OtherDesignation"])
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(visitorlist[0]["CreateDate"]) && validate!!.returnintValue(visitorlist[0]["Is_Edited"]) != 1) {
                return
            }
            btn_submit.visibility = View.GONE
            tvweight.visibility = View.GONE
        }
    }

    fun returnpositionNew(flag: Int, i: Int): Int {
        // Returns the 1-based position of ID i in the language's topic list for the flag; the last
        // match wins, and 0 means not found.
        val designationlist: ArrayList<MSTtopicDiscuss> =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(),flag)
        var pos = 0
        for (j in designationlist.indices) {
            if (i == designationlist[j].topicDIscussID) {
                pos = j + 1
            }
        }
        return pos
    }

    fun returnIDNew(spin: Spinner, flag: Int): Int {

        val designationlist: ArrayList<MSTtopicDiscuss> =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(),flag)
        val pos = spin.selectedItemPosition
        return try {
            // Position p maps to list item p - 1; the placeholder or an index error gives 0.
            if (pos > 0) designationlist.get(pos - 1).topicDIscussID else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun fillvisitors(gridvisitors:GridView, dialog: Dialog) {

        // Lists the village's visitors for the shown date converted to the stored form;
        // VisitorsAGPAdapter gets the grid and dialog as well.
        val sqlQuery =
            "select * from tblVisitorsAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and AttDate='${validate!!.dayndateConverterWithTime(
                tv_attdate!!.text.toString()
            )}'"

        var visitorslist: ArrayList<HashMap<String, String>> = ArrayList()
        visitorslist = dataProvider!!.getDynamicVal(sqlQuery)
        val count = visitorslist.size
        val llm = gridvisitors.layoutParams
        val r: Resources = this.getResources()
        // The list height is one grid-row dimension times the visitor count, so an empty list has
        // zero height.
        llm.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
            this.resources.getDimension(R.dimen.grid),
            r.displayMetrics)) * count
        gridvisitors!!.layoutParams = llm
        gridvisitors!!.adapter = VisitorsAGPAdapter(this, visitorslist,gridvisitors,dialog)
    }

    fun customALertVisitor(msg: String?, dialogmain:Dialog, gridvisitors:GridView, maindialog:Dialog?) {
        // Alert that cannot be cancelled. OK closes it and the visitor form, then rebuilds the
        // list in maindialog, so maindialog must not be null.
        val mDialog = Dialog(this)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.dialogoklayout, null, false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        mDialog.setContentView(mView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var txt_alert_message: TextView = mDialog.findViewById(R.id.txt_alert_message)
        txt_alert_message.text = msg
        val btn_ok: Button = mDialog.findViewById(R.id.btn_ok)
        btn_ok.setOnClickListener(View.OnClickListener {
            mDialog.dismiss()
            dialogmain.dismiss()
            fillvisitors(gridvisitors,maindialog!!)
        })
        mDialog.show()
    }

    fun fillsubcamp(combospinner: Spinner?,campID:Int) {
        // Subcamps are the Flag=70 rows whose TopicDIscussIDNew equals the camp ID.
        // returnSubcampID, returnsubCamp and returnSubcampName repeat this query so that positions
        // and names agree.
        val shgQry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=$campID"
        var subcamplist: ArrayList<HashMap<String, String>> = ArrayList()
        subcamplist = dataProvider!!.getDynamicVal(shgQry)
        val count = subcamplist.size
        if (subcamplist != null) {
            val items =
                arrayOfNulls<String>(count + 1)
            items[0] = "Select"
            for (i in subcamplist.indices) {
                items[i + 1] =
                    subcamplist[i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, items
            )
            combospinner!!.adapter = adapter
            // Always reselects on spinsubcamp, whatever spinner was passed, using the saved
            // position subcamp.
            spinsubcamp!!.setSelection(subcamp)
        }
    }

    fun fillCamp(combospinner: Spinner?) {

        var camplist: ArrayList<HashMap<String, String>> = ArrayList()
        // Joins the master CampNumbers into a comma list, e.g. rows 1, 2 and 3 give "1,2,3", and
        // only those MstCampNo IDs are offered.
        camplist = dataProvider!!.getDynamicVal("select * from MstLearningCampMasterAgp")
        var ID:String? =""
        for (i in camplist.indices) {
            if (ID!!.length == 0)
            {
                ID = camplist[i]["CampNumber"]
            } else {
                ID = ID + ',' + camplist[i]["CampNumber"]
            }
        }
        val shgQry = "select * from MstCampNo where ID in($ID)"

        var camplist1: ArrayList<HashMap<String, String>> = ArrayList()
        camplist1 = dataProvider!!.getDynamicVal(shgQry)
        val count = camplist1.size
        if (camplist1 != null) {
            val items =
                arrayOfNulls<String>(count + 1)
            items[0] = "Select"
            for (i in camplist1.indices) {
                items[i + 1] =
                    camplist1[i]["Name"]
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item, items
            )
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Back is ignored, so the screen is left only through close, the save dialog's OK or the
     * delete restart.
     */
    override fun onBackPressed() {
        // do nothing.
    }

    fun returnCampID(id: String): Int {
        val shgQry = "select * from MstCampNo"
        var camplist: ArrayList<HashMap<String, String>> = ArrayList()
        camplist = dataProvider!!.getDynamicVal(shgQry)
        var pos = 0
        for (i in camplist.indices) {
            // Returns the ID of the first camp whose name matches exactly, or 0 when none matches.
            if (id == camplist[i]["Name"].toString()) {
                pos = validate!!.returnintValue(camplist[i]["ID"])
                break
            }
        }
        return pos
    }

    fun getMaster(): Unit?
    {
        val sqlQuery =
            "select * from MstLearningCampMasterAgp where CampNumber=$campNumber"

        var campmasterlist: ArrayList<HashMap<String, String>> = ArrayList()
        campmasterlist = dataProvider!!.getDynamicVal(sqlQuery)
        // SessionInCamp keeps its previous value when the camp has no master row.
        if (campmasterlist != null && campmasterlist.size > 0) {
            SessionInCamp = validate!!.returnintValue(campmasterlist[0]["SessionInCamp"])
        }
        return Unit
    }

    /**
     * Each accessor reads the current view text or field at call time.
     */
    fun getFcname(): String? {
        return et_fcname!!.text.toString()
    }

    fun getTutorCode(): String? {
        return ettbcode!!.text.toString()
    }

    fun getTutorName(): String? {
        return ettbname!!.text.toString()
    }

    fun getsubcampID(): Int {
        return subcampID
    }

    fun getcampNumber(): Int {
        return campNumber
    }

    fun getSession_2():String {
        // Digits of the selected session name, e.g. a name containing 2 gives "2"; with no
        // selection, or no digits, the result is "".
        var sessionNO:String = ""
        spinsession?.selectedItem?.toString()?.let {
            sessionNO = it.replace("\\D+".toRegex(), "")
        }
        return sessionNO
    }

    fun checkValidation(): Int {
        // Same checks and order as validation(), without the subcamp check, the grid status check
        // and the counting.
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectactivitydoneby)
            )
            return 1
        }
        if (this@DailyAttendanceAGP.tbltbcode!!.visibility == View.VISIBLE) {
            if (ettbcode!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(
                    this@DailyAttendanceAGP,
                    getString(R.string.entertutorcode)
                )
                return 1
            }
        }
        if (this@DailyAttendanceAGP.tbltb!!.visibility == View.VISIBLE) {
            if (ettbname!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate!!.CustomAlertSaveIntent(
                    this@DailyAttendanceAGP,
                    getString(R.string.tutorname)
                )
                return 1
            }
        }
        if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.enterattdate)
            )
            return 1
        }
        if (spincamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectcamp)
            )
            return 1
        }
        if (spinsession!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendanceAGP,
                getString(R.string.selectsession)
            )
            return 1
        }
        return 0
    }

    fun returnSubcampID(spin: Spinner?, campID:Int): Int {
        val shgQry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=$campID"

        var subcamplist: ArrayList<HashMap<String, String>> = ArrayList()
        subcamplist = dataProvider!!.getDynamicVal(shgQry)
        val pos = spin!!.selectedItemPosition
        return try {
            // Position p maps to row p - 1 of the subcamp query. The placeholder, or an ID that is
            // missing or not numeric, is caught and gives 0.
            if (pos > 0) subcamplist[pos - 1]["TopicDIscussID"]!!.toInt() else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    // Confirm button: flag 1 leaves for the dashboard, flag 2 applies the selected date
    private class CustomAlertCloseListener(val mDialog: Dialog, val context: DailyAttendanceAGP, val flag: Int, val sSellectedDate: String,val datepic: Dialog?) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (flag == 1) {
                val intent = Intent(context, DashboardNew::class.java)
                context.finish()
                context.startActivity(intent)
            } else if (flag == 2) {
                // Same reset as the direct path in datapick's Set handler; setting the spinners to
                // their placeholders re-fires their listeners.
                context.sessionshow = "0"
                context.tv_attdate!!.setText(sSellectedDate)
                context.attdate = sSellectedDate
                datepic!!.dismiss()
                context.session = 0
                context.checkSession = 0
                context.spinsession!!.setSelection(0)
                context.spincamp!!.setSelection(0)
                context.spinsubcamp!!.setSelection(0)
                context.btn_save!!.visibility = View.VISIBLE
                context.tvwt!!.visibility = View.VISIBLE

                context.spinsession!!.isEnabled = true
                context.spincamp!!.isEnabled = true
                context.spinsubcamp!!.isEnabled = true
                context.ivdeleteAtt!!.visibility = View.GONE
                context.sCheckDate = ""
                context.subcamp = 0
            }
            // The confirmation closes for both flags.
            mDialog.dismiss()
        }
    }
    fun CustomAlertClose(msg: String?, flag: Int, sSellectedDate: String,datepic: Dialog?) {
        // Yes/no dialog used by close (flag 1) and by date changes (flag 2). For flag 2, the no
        // button also dismisses the picker, which leaves the old date in place, so datepic must
        // not be null in that case.
        val mDialog = Dialog(this)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.showpopup, null, false)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(mView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var tvheading: TextView = mDialog.findViewById(R.id.tvheading)
        var btn_submit: Button = mDialog.findViewById(R.id.btn_submit)
        var btn_close: Button = mDialog.findViewById(R.id.btn_close)

        tvheading.text = msg
        btn_submit.setOnClickListener(CustomAlertCloseListener(mDialog, this, flag, sSellectedDate,datepic))
        btn_close.setOnClickListener(View.OnClickListener {
            if (flag == 2) {
                datepic!!.dismiss()
            }
            mDialog.dismiss()
        })
        mDialog.show()
    }

    fun returnSubcampName(campid: String, subcampid:String): String {
        val shgQry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=$campid"

        var subcamplist: ArrayList<HashMap<String, String>> = ArrayList()
        subcamplist = dataProvider!!.getDynamicVal(shgQry)
        var name = ""
        for (i in subcamplist.indices) {
            // Compares the subcamp ID as text with TopicDIscussID and returns "" when no subcamp
            // matches.
            if (subcampid == subcamplist[i]["TopicDIscussID"]) {
                name = subcamplist[i]["TopicDiscussName"].toString()
                break
            }
        }
        return name
    }

    /**
     * Returns 1 when the session that getMaxRecord returns for the previous camp's SessionInCamp
     * has been recorded for campIDPrev and the same subcamp, or when the previous camp has no
     * master row. It also sets sessionName for the alert message.
     */
    fun lastsessionsubcampValidation(): Int {
        // Previous camp's master row; when it is missing, the method returns 1 and the order check
        // passes.
        val start = "select * from MstLearningCampMasterAgp where CampNumber=${campNumber-1}"
        var learninglist: ArrayList<HashMap<String, String>> = ArrayList()
        learninglist = dataProvider!!.getDynamicVal(start)
        if (learninglist.size == 0) {
            return 1
        }
        // Flag=69 rows whose TopicDIscussIDNew equals the previous camp's SessionInCamp.
        // getMaxRecord reduces them to the one session ID whose name and attendance are looked up
        // below.
        val sessionin = "select TopicDIscussID from MSTtopicDiscuss Where Flag=69 and TopicDIscussIDNew=${learninglist[0]["SessionInCamp"]} order by TopicDIscussID"
        val maxsession: Int = dataProvider!!.getMaxRecord(sessionin)
        sessionName = dataProvider!!.getRecord("Select TopicDiscussName from MSTtopicDiscuss where TopicDIscussID=$maxsession")
        // Counting distinct sessions for one fixed session gives 0 or 1; note that it checks the
        // current subcamp ID under campIDPrev.
        val sCount = "Select count(distinct(Session)) from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode='${global!!.getsGlobalVillage()}' and Session=$maxsession and CampID='${campIDPrev}' and SubCampId=$subcampID"
        var RecordCount = dataProvider!!.getMaxRecord(sCount)
        var pos: Int = 0
        if (RecordCount == 1) {
            pos = 1
        }
        return pos
    }

    companion object {
        /**
         * The visitor form's observation choice, for the row listener that binds the two buttons,
         * the feedback row and its text: done sets 1 and asks for feedback, not done sets 2, and
         * neither sets 0; both of the last clear the feedback.
         */
        fun handleCheckedChanged(radioobdone: RadioButton, att: DailyAttendanceAGP, tblfeedback: TableRow, radioobnotdone: RadioButton, etfeedback: EditText, group: RadioGroup, checkedId: Int) {
            if (radioobdone.isChecked) {
                att.iObservation = 1
                tblfeedback.visibility = View.VISIBLE
            } else if (radioobnotdone.isChecked) {
                att.iObservation = 2
                tblfeedback.visibility = View.GONE
                etfeedback.setText("")
            } else {
                att.iObservation = 0
                tblfeedback.visibility = View.GONE
                etfeedback.setText("")
            }
        }
    }
}
