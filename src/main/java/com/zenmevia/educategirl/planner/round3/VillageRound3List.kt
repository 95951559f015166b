/*
 * Shows the weekly planner for one month and week, and a list of villages ranked by a score, and
 * lets the user upload the week's plan or refresh data from the server. The month spinner drives
 * fillWeek, the week spinner drives fillDays, and fillWeek and the week listener write month, year
 * and week number to shared preferences for other screens. getScoreWeightage must fill the weight
 * fields before fillRecycler puts them into its SQL text. The upload and download dialogs both
 * hand off to Authentication, and its callback onSuccess branches on the flag to run either the
 * upload or the download.
 */
package com.zenmevia.educategirl.planner.round3

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.EntryScreen
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.authentication.Authentication
import com.zenmevia.educategirl.authentication.AuthenticationListener
import com.zenmevia.educategirl.download.NewDownload
import com.zenmevia.educategirl.planner.DaysAdapter
import com.zenmevia.educategirl.planner.PlanAdapter
import com.zenmevia.educategirl.planner.PlannerHome
import com.zenmevia.educategirl.travel.CustomMonthAdapter
import com.zenmevia.educategirl.upload.UploadPlan
import com.zenmevia.utility.ValidateNew

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar

/**
 * Activity that also receives the authentication callback, so both the refresh and approve dialogs
 * can register it as the listener.
 */
class VillageRound3List : Activity(), AuthenticationListener {
    lateinit var global: Global
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    lateinit var rvround4list: RecyclerView
    lateinit var rvdays: RecyclerView
    lateinit var btn_close: Button
    lateinit var btn_approve: Button
    lateinit var spinweek: Spinner
    lateinit var spinmonth: Spinner
    /**
     * month holds 1–12 from the month spinner, and year is the calendar year of that month within
     * the current academic year; both go into every week and day query.
     */
    var month = 0
    var year = 0
    var iRound = 0

    /**
     * Spinner order: index 0 is April and index 11 is March, matching the index customspinner
     * computes from the calendar.
     */
    val months = arrayOf(

        "April",
        "May",
        "June",
        "July",
        "August",
        "September",
        "October",
        "November",
        "December",
        "January",
        "February",
        "March"
    )


    /**
     * Score weights read from the SCO lookup rows by getScoreWeightage and joined into the ranking
     * query as literal numbers; they stay 0 until that method runs.
     */
    var iRTEwithDoc = 0
    var iRTEwithoutDoc = 0
    var iNRTEwithDoc = 0
    var iNRTEwithoutDoc = 0

    var iEIBPafter1stApril=0

    var iRetention = 0
    var iNotContacted = 0
    /**
     * Compared in the ranking query with the literal '23' to choose which of two
     * not-ready-without-document rules applies to each child.
     */
    var statecode: String = ""


    @SuppressLint("UseCompatLoadingForDrawables", "WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.villageround3list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tvTitle = findViewById<View>(R.id.tVTitleBarName) as TextView
        val btnrefresh = findViewById<View>(R.id.btnrefresh) as ImageView
        val ivmenu = findViewById<ImageView>(R.id.btnMENU)
        ivmenu.visibility = View.GONE
        btnrefresh.visibility = View.VISIBLE
        tvTitle.text = resources.getString(R.string.weeklyplanner)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        btn_close = findViewById(R.id.btn_close)
        btn_approve = findViewById(R.id.btn_approve)
        rvround4list = findViewById(R.id.rvround4list)
        rvdays = findViewById(R.id.rvdays)
        statecode = dataProvider.getRecord("Select statecode from mstuser")

        spinmonth = findViewById(R.id.spinmonth)
        spinweek = findViewById(R.id.spinweek)

        // Count of RUD lookup rows; the close button sends the user to PlannerHome when it is 0
        // and to EntryScreen otherwise.
        iRound =
            dataProvider.getMaxRecord("select count(*) from mstLookup where LookupFlag='RUD'")
        btn_approve.setOnClickListener {
            // Approval requires a full plan: the planned IsHours for the selected month and week
            // must equal 8 hours for each non-Sunday day of that week.
            val weekNo = validate.RetriveSharepreferenceInt(Constant.weekno)
            val totalCount = validate.returnintValue(
                dataProvider.getRecord(
                    "select sum(IsHours) from tblPlanActivity where Month=" + month + " and WeekNo=" + weekNo + " and DeleteFlag=1"
                )
            )
            // Example: a week with 6 non-Sunday days gives maxTotal 48, so a plan that adds up to
            // 40 hours shows the planalldayactivity alert instead of the upload dialog.
            val maxTotal = dataProvider.getMaxRecord(
                "select count(*) from [mstweek] where year=" + year + " and month=" + month + " and dayname<>'Sunday' and Week=" + weekNo
            ) * 8
            if (maxTotal != totalCount) {
                validate.CustomAlertSaveIntent(this, getString(R.string.planalldayactivity))
            } else {
                uploadDialog()
            }
        }
        btn_close.setOnClickListener {
            // Both branches finish this screen and open a new one, and back is disabled, so this
            // button is the way off the screen.
            if (iRound == 0) {
                val intent = Intent(this, PlannerHome::class.java)
                finish()
                startActivity(intent)
            } else {
                finish()
                val intent = Intent(this, EntryScreen::class.java)
                startActivity(intent)
            }
        }

        btnrefresh.setOnClickListener {
            DownloadStartDialog()
        }
        spinmonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Maps the spinner index to a calendar month: index 0 gives 4 (April), index 8 gives
            // 12 % 12 = 0, which becomes 12 (December), and index 9 gives 1 (January).
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // the month list starts at April
                val monthNumber = (position + 4) % 12
                month = if (monthNumber != 0) monthNumber else 12
                fillWeek()

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        }


        // The month listener is attached before this call sets the adapter and selection, so the
        // first selection reaches fillWeek.
        customspinner()
        // Must run before fillRecycler, because the ranking query reads the weight fields when its
        // text is built.
        getScoreWeightage()
        fillRecycler()


    }

    /**
     * Rebuilds the week spinner for the selected month from mstweek, one entry per week group,
     * with labels such as "1 to 7" built from the smallest and largest day numbers.
     */
    fun fillWeek() {
        // The current week is worked out as 7-day blocks from the 1st, so preselection happens
        // only when that text exactly matches an mstweek label.
        val currentWeek = getCurrentWeekRange()
        // The year is recomputed from today's date and the selected month, and is saved with the
        // month so other screens read the same period.
        year = getCurrentAcademicYear()
        var weeksList = dataProvider.getDynamicVal(
            "select min(date),max(date),week,min(daynumber) as minday,max(daynumber) as maxday from [mstweek] where year=" + year + " and month=" + month + " group by week"
        )
        validate.SaveSharepreferenceInt(Constant.monthnumber, month)
        validate.SaveSharepreferenceInt(Constant.year, year)

        if (weeksList.isNotEmpty()) {
            val listTile = Array<String>(weeksList.size) { "" }
            for (i in 0 until weeksList.size) {
                listTile[i] = weeksList[i]["minday"] + " to " + weeksList[i]["maxday"]

            }
            val aa = ArrayAdapter(this, R.layout.customspinnerlatestnewwhite, listTile)
            aa.setDropDownViewResource(android.R.layout.simple_list_item_checked)
            spinweek.adapter = aa
            val spinnerPosition = aa.getPosition(currentWeek)
            // Preselect the current week only when the chosen month is today's month; otherwise
            // the spinner shows its first entry.
            if (spinnerPosition >= 0&&month==getCurrentMonthNumber()) {
                spinweek.setSelection(spinnerPosition)
            }
            // Each week selection stores that week's number for the approve check and the upload,
            // then redraws the day strip.
            spinweek.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?, view: View?, i: Int, l: Long
                ) {
                    val spinnerItemText = spinweek.selectedItem.toString()
                    // Splitting "1 to 7" on "to" leaves spaces, giving "1 " and " 7"; fillDays
                    // trims minDay before using it as a date.
                    val listPosition = spinnerItemText.split("to")
                    val minDay = listPosition[0]
                    val maxDay = listPosition[1]
                    validate.SaveSharepreferenceInt(
                        Constant.weekno,
                        validate.returnintValue(weeksList[i]["Week"])
                    )
                    fillDays(minDay, maxDay)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        } else {
            // With no weeks for the month, the spinners and day list are cleared and week number 0
            // is saved, so later checks see no week.
            spinweek.adapter = null
            rvdays.adapter = null
            validate.SaveSharepreferenceInt(Constant.weekno, 0)
        }

    }


    /**
     * Shows the days of mstweek for the selected month between minDay and maxDay as a horizontal
     * strip, using DaysAdapter in mode 3.
     */
    fun fillDays(minDay: String, maxDay: String) {
        // Stays true on devices below API 26, where java.time is not used; otherwise the first day
        // of the week is checked by validate.isDateInRange.
        var ispast= true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date = LocalDate.of(year, month, validate.returnintValue(minDay.trim()))
            ispast= validate.isDateInRange(date)
        }
        var daysList = dataProvider.getDynamicVal(
            "select * from mstweek where daynumber>=" + minDay + " and daynumber<=" + maxDay + " and year=" + year + " and month=" + month
        )
        rvdays.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvdays.adapter = DaysAdapter(this, daysList, 3,ispast)

    }

    /**
     * Returns the calendar year of the selected month inside the academic year (April–March) that
     * contains today.
     */
    fun getCurrentAcademicYear(): Int {
        var AcdYear = 0
        // Example: today is February 2025, so the flag is 2 and the base year is 2024; if January
        // is selected it becomes 2025, and if June is selected it stays 2024.
        val monthFlag = getCurrentMonthFlag()
        if (monthFlag == 2)
            AcdYear = getCurrentYear() - 1
        else
            AcdYear = getCurrentYear()
        if (month == 1 || month == 2 || month == 3)
            AcdYear = AcdYear + 1
        return AcdYear
    }


    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    /**
     * Returns 2 for January–March (Calendar.MONTH 0–2) and 1 for the other months; the academic
     * year methods use 2 to step back one year.
     */
    fun getCurrentMonthFlag(): Int {
        val calendar = Calendar.getInstance()
        val currentmonth = calendar.get(Calendar.MONTH)
        var monthFlag = 0
        if (currentmonth >= 0 && currentmonth < 3) {
            monthFlag = 2
        } else {
            monthFlag = 1
        }
        return monthFlag
    }

    /**
     * Fills the month spinner and selects today's month, converting the zero-based Calendar month
     * to an index in the April-first months array.
     */
    fun customspinner() {
        val c = Calendar.getInstance()
        // This local month shadows the field and is only a spinner index, not a calendar month
        // number.
        var month = c[Calendar.MONTH]

        // Example: April (3) gives index 0, December (11) gives 8, January (0) gives 9, and March
        // (2) gives 11.
        if (month >= 3) {
            month -= 3
        } else {
            month += 9
        }


        val customSpinnerAdapter = CustomMonthAdapter(
            this,
            R.layout.customspinnerlatestnewwhite,
            months,
            month
        )
        customSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)

        spinmonth?.let {
            it.adapter = customSpinnerAdapter
            it.setSelection(month)
        }
    }

    /**
     * Loads the seven score weights from the SeqNo of the SCO lookup rows with codes 1 to 7, one
     * query per weight.
     */
    fun getScoreWeightage() {
        iRTEwithoutDoc =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=1")
        iNotContacted =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=2")
        iNRTEwithDoc =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=3")
        iNRTEwithoutDoc =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=4")
        iRTEwithDoc =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=5")
        iEIBPafter1stApril =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=6")
        iRetention =
            dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=7")}
    /**
     * Builds the ranked village list for the user's cluster and shows it, also saving it as JSON
     * in shared preferences.
     */
    fun fillRecycler() {

        // The mstuser Villagecode is used as the ClusterCode filter throughout the query.
        val vlgcode=dataProvider.getRecord("Select Villagecode from mstuser")
        // Start year of the current academic year, used to match enrolment records by session.
        val session = if (getCurrentMonthFlag() == 2) getCurrentYear() - 1 else getCurrentYear()

        // h gives, per village, the target (girls in the 5–14 range of gender1, plus those
        // enrolled this session) and the distinct OOSC children contacted; s weights each child's
        // latest OOSC record by category; R and RT count retention targets and entries. Score =
        // Rem × iNotContacted + s.Score. RSCORE adds 70% of (R − RT) × iRetention and 30% of
        // Score, each cut to an integer. Example: Rem 10, weight 2, s.Score 15 give Score 35; R
        // 20, RT 12, weight 3 give 24 × 0.7 → 16; 35 × 0.3 → 10; RSCORE 26.
        val query="select RT.TotalEntry as TotalEntry,R.TotalTarget as RTarget,h.VillageName as VillageName,h.VillageCode as VillageCode,h.TotalTarget as TotalTarget,h.Contact as Contact,h.TotalTarget- IFNULL(h.Contact,0) Rem,(h.TotalTarget- IFNULL(h.Contact,0))* " +
                iNotContacted + "+IFNULL (s.Score,0) " +
                "as Score," +
                "CAST(((IFNULL(R.TotalTarget,0)-IFNULL(RT.TotalEntry,0)) * " + iRetention + ") * 0.7 AS INTEGER) + " +
                "CAST(((h.TotalTarget- IFNULL(h.Contact,0))* " + iNotContacted + "+IFNULL (s.Score,0)) * 0.3 AS INTEGER) " +
                "as RSCORE " +
                "from (\n" +
                "select kk.VillageName,kk.VillageCode,kk.TotalTarget,IFNULL(k.iCount,0) as Contact ,kk.TotalTarget- IFNULL(k.iCount,0) Rem from (\n" +
                "select sum(UniqueChildCode) TotalTarget,villageName,villagecode from (\n" +
                "select count(tbldtd.UniqueChildCode) as UniqueChildCode,mst5Village.villageName,mst5Village.VillageCode from tbldtd\n" +
                " inner join mst5Village on mst5Village.Villagecode=tbldtd.VillageCode\n" +
                "where gender1>=5 and gender1<=14 and gender=2 \n" +
                "       and ClusterCode='"+ vlgcode +"'\n" +
                "       group by villageName union all select count(tbldtd.UniqueChildCode) as UniqueChildCode,mst5Village.villageName,mst5Village.VillageCode from tbldtd\n" +
                "        inner join mst5Village on mst5Village.Villagecode=tbldtd.VillageCode\n" +
                "        inner join tblEnrolment on tblEnrolment.childcode=tbldtd.UniqueChildCode\n" +
                "       where session=" + session + " and  gender1>=5 and gender1<=14 and tbldtd.gender=2 and enrollstatus=2\n" +
                "        and ClusterCode ='"+ vlgcode +"'\n" +
                "         group by mst5Village.villageName)\n" +
                "group by villageName) as kk left join (select mst5Village.villageName,count(distinct(tbloosc.uniquechildcode)) as iCount from tbloosc \n" +
                "inner join mst5Village on mst5Village.VillageCode=tblooSC.villageCode \n" +
                "inner join tbldtd on tbldtd.UniqueChildCode=tblooSC.uniquechildcode \n" +
                "where mst5Village.ClusterCode='"+ vlgcode +"' and  gender1>=5 and gender1<=14 and tblooSC.DeleteFlag=1 and gender=2 and enrollstatus in(1,2)\n" +
                "group by mst5Village.VillageName) as k on kk.villageName=k.villageName\n" +
                ") as h\n" +
                "left join \n" +
                "(\n" +
                "select Villagecode,sum(RTEwithoutDoc)*" + iRTEwithoutDoc + " + " +
                "sum(NRTEwithDoc)*" + iNRTEwithDoc + " + " +
                "sum(NRTEwithoutDocMP)*" + iNRTEwithoutDoc + " + " +
                "sum(NRTEwithoutDocOther)*" + iNRTEwithoutDoc + " + " +
                "sum(RTEwithDoc)*" + iRTEwithDoc + " + sum(EIBP)*" + iEIBPafter1stApril +
                " as Score from (\n" +
                "SELECT distinct tblDTD.UniqueChildCode,tblDTD.VillageCode,\n\n" +
                "case when (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithoutDoc,\n\n" +
                "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) then 1 else 0 end NRTEwithDoc,\n\n" +
                "case when (ChildReadySchool=2 or ParentReadySchool=2) and IsChildSSMID=2 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '"+statecode+"'='23' then 1 else 0 end NRTEwithoutDocMP,\n\n" +
                "case when ChildSamagraId='' and (ChildReadySchool=2 or ParentReadySchool=2) and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '"+statecode+"'!='23' then 1 else 0 end NRTEwithoutDocOther,\n\n" +
                "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithDoc,\n\n" +
                "case when tblOOSC.EnrollmentSession=2 then 1 else 0 end EIBP\n\n\n" +
                " from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join \n"+
                " (select UniqueChildCode,max(activitydate) activitydate from tblOOSC\n"+
                " inner join mst5Village on mst5Village.VillageCode=tblooSC.villageCode \n"+
                " where tblooSC.DeleteFlag=1 and ClusterCode ='"+ vlgcode + "' group by UniqueChildCode) \n"+
                " jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate\n"+
                " where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and tblooSC.DeleteFlag=1 \n"+
                " and Gender=2 and tblDTD.EnrollStatus=1 \n"+
                " ) group by villagecode\n"+
                " )as s on s.villagecode=h.villagecode left join (select VillageCodeCurrentYr,count(UniqueChildCode) TotalTarget from tblRetention where ClusterCode='"+ vlgcode +"' group by VillageCodeCurrentYr) as R on R.VillageCodeCurrentYr=h.villagecode \n" +
                "\n"+
                "  left join \n" +
                "(\n" +
                "select VillageCodeCurrentYr,count(UniqueChildCode) TotalEntry\n" +
                "\n" +
                " from tblRetention \n" +
                " where ClusterCode ='"+ vlgcode +"' and length(ChildUniqueID)>5  group by VillageCodeCurrentYr\n" +
                "\n" +
                " )as RT on RT.VillageCodeCurrentYr=h.villagecode order by RSCORE desc"


        var listTile1 = dataProvider.getDynamicVal(
            query
        )

        // The same rows the adapter shows are saved under vlglist, so other screens can read the
        // ranked list without running the query again.
        validate.SaveSharepreferenceString(Constant.vlglist,Gson().toJson(listTile1))
        rvround4list.layoutManager = LinearLayoutManager(this)
        val adapter = VlgRound3ListAdapter(this, listTile1)
        rvround4list.adapter = adapter

// Set height to show 5 items and make it scrollable if more than 5 items
        rvround4list.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every layout pass; it uses the measured height of the first visible row.
            val itemCount = adapter.itemCount
            // Example: rows 120 px high with 8 items give a 600 px list that scrolls; with 5 or
            // fewer items the list wraps its content.
            val itemHeight =
                rvround4list.getChildAt(0)?.height ?: 60 // fallback height while no item is laid out
            val visibleItemCount = 5
            val recyclerViewHeight = itemHeight * visibleItemCount

            val layoutParams = rvround4list.layoutParams
            layoutParams.height =
                if (itemCount > visibleItemCount) recyclerViewHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            rvround4list.isNestedScrollingEnabled = itemCount > visibleItemCount

            rvround4list.requestLayout()
        }

    }


    /**
     * Shows download progress; progress[0] must be an integer string, because toInt throws on
     * anything else.
     */
    fun setProgressssssss(pDialog: ProgressDialog, vararg progress: String) {
        pDialog.setTitle("Downloading please wait...")
        pDialog.setMessage("Downloading please wait..." + progress[0] + "%")
        pDialog.progress = progress[0].toInt()
    }

    /**
     * Same as the download version, but with upload wording.
     */
    fun setUploadProgressssssss(pDialog: ProgressDialog, vararg progress: String) {
        pDialog.setTitle("Uploading please wait...")
        pDialog.setMessage("Uploading please wait..." + progress[0] + "%")
        pDialog.progress = progress[0].toInt()
    }

    /**
     * Confirms a data refresh; Yes starts authentication with 0 as its last argument, and
     * onSuccess sends any flag other than 1 to the round 3 download.
     */
    fun DownloadStartDialog() {
        val dialoglayout = Dialog(this)
        dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater!!.inflate(R.layout.dialog_layout, null)
        dialoglayout!!.setCanceledOnTouchOutside(true)
        dialoglayout!!.setContentView(dialogView)
        val window: Window? = dialoglayout!!.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tt = dialoglayout.findViewById<View>(R.id.txt_alert_message) as TextView
        tt.text = resources.getString(R.string.downloaddate)
        val btn_yes = dialoglayout.findViewById<View>(R.id.btn_yes) as Button
        btn_yes.setOnClickListener {
            dialoglayout.dismiss()
            // Without a network connection, only the network error is shown and authentication is
            // never started.
            if (validate!!.isNetworkconn()) {
                val authentication = Authentication(this)
                authentication.setAuthListener(this)
                authentication.authenticateUser("", "", 0)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialoglayout.findViewById<View>(R.id.btn_no) as Button
        btn_no.setOnClickListener { dialoglayout.dismiss() }
        dialoglayout.show()
    }

    /**
     * Flag 1 uploads the plan for the stored week number and the current month in round 3; any
     * other flag runs the round 3 download.
     */
    override fun onSuccess(flag: Int) {
        if (flag == 1) {
            UploadPlan(this)
            UploadPlan.callMethodR3(
                this,
                validate!!.RetriveSharepreferenceInt(Constant.weekno),month,3
            )
        } else {
            NewDownload(this)
            NewDownload.callround3(this,3)
        }


    }

    /**
     * Reopens this screen: the new instance starts before the current one finishes, so all lists
     * are rebuilt from the database.
     */
    fun refereshActivity() {
        val intent = Intent(this, VillageRound3List::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Returns the number of unedited OOSC rows if there are any, otherwise the number of unedited
     * active plan rows, otherwise 0.
     */
    fun returnCount(): Int {
        val oosc =
            dataProvider.getMaxRecord("Select count(*) from tblOOSC where Is_Edited=0")
        val plan = dataProvider.getMaxRecord(
            "select count(*) from tblPlanActivity where IsEdited=0 and DeleteFlag=1"
        )

        if (oosc > 0) {
            return oosc
        } else if (plan > 0) {
            return plan
        } else {
            return 0
        }
    }

    /**
     * Shows the plans saved for one date; isHalfFullNothing equal to 8 hides the add button, so
     * only the list can be viewed.
     */
    fun addPlanDialog(PlanDate: String?, isHalfFullNothing: Int) {
        val dialoglayout = Dialog(this)
        dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater!!.inflate(R.layout.addplan_dialog, null)
        dialoglayout.setContentView(dialogView)
        val window: Window? = dialoglayout!!.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialoglayout.setCancelable(false)
        dialoglayout.setCanceledOnTouchOutside(false)
        val tvTitle = dialoglayout.findViewById<View>(R.id.tVTitleBarName) as TextView
        val iv = dialoglayout.findViewById<View>(R.id.imagetitle) as ImageView
        val btn_add = dialoglayout.findViewById<View>(R.id.btn_add) as Button
        val btn_close = dialoglayout.findViewById<View>(R.id.btn_close) as Button
        val rvplan = dialoglayout.findViewById<RecyclerView>(R.id.rvplan)
        if (isHalfFullNothing == 8) {
            btn_add.visibility = View.GONE
        }
        btn_add.setOnClickListener {
            dialoglayout.dismiss()
            val intentNext = Intent(this, PlanRound3Activity::class.java)
            // The unique plan code is cleared and the date is stored under WeekDate before
            // PlanRound3Activity starts, so that screen opens for a new plan on this date.
            global.uniquePlanCode = ""
            validate.SaveSharepreferenceString(Constant.WeekDate, PlanDate)
            startActivity(intentNext)
        }
        btn_close.setOnClickListener { dialoglayout.dismiss() }
        iv.visibility = View.INVISIBLE
        tvTitle.text = "कार्य योजना"
        fillPlanRV(rvplan, PlanDate, dialoglayout)
        dialoglayout.show()
    }

    /**
     * Lists the tblPlanActivity rows with DeleteFlag=1 for the given date; PlanAdapter receives
     * the dialog as well as mode 3.
     */
    fun fillPlanRV(rvplan: RecyclerView, PlanDate: String?, dialoglayout: Dialog) {
        val query = "Select * from tblPlanActivity where DeleteFlag=1 and PlanDate='" + PlanDate + "'"
        var planList = dataProvider.getDynamicVal(query)
        rvplan.layoutManager = LinearLayoutManager(this)
        var planadapter =PlanAdapter(this, planList,3,dialoglayout)
        rvplan.adapter = planadapter

    }

    /**
     * Confirms the plan upload, reached only after the approve check passes; Yes authenticates
     * with 1, the value onSuccess treats as an upload.
     */
    fun uploadDialog() {
        val dialoglayout = Dialog(this)
        dialoglayout.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater!!.inflate(R.layout.dialog_layout, null)
        dialoglayout!!.setCanceledOnTouchOutside(true)
        dialoglayout!!.setContentView(dialogView)
        val window: Window? = dialoglayout!!.getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tt = dialoglayout.findViewById<View>(R.id.txt_alert_message) as TextView
        tt.setText(getString(R.string.sendtoupload))
        val btn_yes = dialoglayout.findViewById<View>(R.id.btn_yes) as Button
        btn_yes.setOnClickListener {
            dialoglayout.dismiss()
            if (validate!!.isNetworkconn()) {
                val authentication = Authentication(this)
                authentication.setAuthListener(this)
                authentication.authenticateUser("", "", 1)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialoglayout.findViewById<View>(R.id.btn_no) as Button
        btn_no.setOnClickListener { dialoglayout.dismiss() }
        dialoglayout.show()
    }

    /**
     * Redraws the day strip when returning from other screens, so plans added in
     * PlanRound3Activity appear.
     */
    override fun onResume() {
        super.onResume()
        // selectedItem is null while the week spinner has no adapter, for example when the month
        // has no weeks.
        if (spinweek.selectedItem != null ) {
            val spinnerItemText = spinweek.selectedItem.toString()
            // Same "to" split as the week listener; the labels always hold "to", so both parts
            // exist.
            val listPosition = spinnerItemText.split("to")
            val minDay = listPosition[0]
            val maxDay = listPosition[1]
            fillDays(minDay, maxDay)
        }
    }

    /**
     * Splits the current month into 7-day blocks from the 1st, the last one cut at the month's
     * end; a 31-day month gives 1 to 7, 8 to 14, 15 to 21, 22 to 28 and 29 to 31.
     */
    fun getCurrentMonthWeekRanges(): List<String> {
        val today = LocalDate.now()
        val startDate = today.with(TemporalAdjusters.firstDayOfMonth())
        val endDate = today.with(TemporalAdjusters.lastDayOfMonth())
        val weekRanges = mutableListOf<String>()

        var currentStartDate = startDate
        while (currentStartDate <= endDate) {
            // The end is capped at the last day, so the final block may be shorter than 7 days.
            val currentEndDate = currentStartDate.plusDays(6).takeIf { it <= endDate } ?: endDate
            weekRanges.add("${currentStartDate.dayOfMonth} to ${currentEndDate.dayOfMonth}")
            currentStartDate = currentEndDate.plusDays(1)
        }

        return weekRanges
    }

    /**
     * Returns the block from getCurrentMonthWeekRanges that contains today, in the same "d to d"
     * form used by the week spinner labels.
     */
    fun getCurrentWeekRange(): String {
        val today = LocalDate.now()
        val weekRanges = getCurrentMonthWeekRanges()

        for (weekRange in weekRanges) {
            // Splitting on " to " with spaces gives clean numbers, unlike the "to" split used for
            // the spinner labels.
            val (startDay, endDay) = weekRange.split(" to ").map { it.toInt() }
            if (today.dayOfMonth in startDay..endDay) {
                return weekRange
            }
        }

        // The blocks cover every day of the month, so a match is always found before this line is
        // reached.
        return ""
    }
    /**
     * Calendar month 1–12, compared in fillWeek with the selected month before the current week is
     * preselected.
     */
    fun getCurrentMonthNumber(): Int {
        val currentDate = LocalDate.now()
        return currentDate.monthValue
    }

    /**
     * Back does nothing, so the user must leave through the close button, which picks the next
     * screen.
     */
    override fun onBackPressed() {}

}
