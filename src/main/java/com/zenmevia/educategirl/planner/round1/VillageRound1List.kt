/*
 * Runs the round-1 planning screen: the month spinner sets month, fillWeek turns that month's
 * mstweek rows into week ranges, and choosing a week fills the day strip through fillDays. The
 * selected week number is kept in shared preferences, where the approve check and the upload in
 * onSuccess read it back. The refresh icon and the approve button both open a confirm dialog and
 * then authenticate with flag 0 or 1, and onSuccess branches on that flag. The village list is
 * built once in onCreate and does not depend on the selected month. The sqlData field links
 * showAlertChildInfo to showGrid, which appends search filters to the query saved there.
 */
package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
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
import com.zenmevia.educategirl.Validate
import com.zenmevia.educategirl.authentication.Authentication
import com.zenmevia.educategirl.authentication.AuthenticationListener
import com.zenmevia.educategirl.download.NewDownload
import com.zenmevia.educategirl.planner.DaysAdapter
import com.zenmevia.educategirl.planner.PlanAdapter
import com.zenmevia.educategirl.planner.PlannerChildInfoAdapter
import com.zenmevia.educategirl.planner.PlannerHome
import com.zenmevia.educategirl.travel.CustomMonthAdapter
import com.zenmevia.educategirl.upload.UploadPlan
import com.zenmevia.utility.ValidateNew

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar

/**
 * Round-1 weekly planner. Like the later rounds it offers month, week and day pickers, and it lists
 * the cluster's villages with their OOSC universe, contacted and remaining girls (most remaining
 * first). It receives authentication results to start the plan upload (flag 1) or the round-1
 * download (any other flag).
 */
class VillageRound1List : Activity(), AuthenticationListener {
    /**
     * Horizontal strip of the selected week's days, rebuilt by fillDays on every week change and
     * on resume.
     */
    lateinit var rvdays: RecyclerView
    /**
     * Village list with universe, contacted and remaining girls, filled once by fillRecycler.
     */
    lateinit var rvround1list: RecyclerView
    lateinit var btn_close: Button
    lateinit var btn_approve: Button
    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew
    lateinit var spinmonth: Spinner
    lateinit var spinweek: Spinner
    /**
     * Calendar month 1 to 12 chosen in spinmonth. It stays 0 until the spinner listener first
     * fires, and fillWeek, fillDays, the approve check and the upload all read it.
     */
    var month = 0
    /**
     * Academic-year-adjusted calendar year of the selected month, set in fillWeek before the week
     * query that uses it.
     */
    var year = 0
    /**
     * Count of RUD rows in mstLookup; only its zero or non-zero value matters, and it picks where
     * btn_close goes.
     */
    var iRound = 0
    /**
     * Position chosen in the search spinner: 0 Select, 1 SR number, 2 name, 3 father's name, 4
     * age.
     */
    var iSearchChildEnrolled = 0

    /**
     * The order starts at April to follow the academic year. The position-to-month mapping in
     * onCreate depends on this order.
     */
    val months = arrayOf("April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March")
    /**
     * Base child query saved by showAlertChildInfo, which showGrid extends with a filter and an
     * ORDER BY.
     */
    var sqlData = ""

    /**
     * The month listener is attached before customspinner selects the current month, so that
     * selection reaches fillWeek and the week and day lists fill without user input.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, otherwise the platform throws,
        // so this order is fixed.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.villageround1list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val textView = findViewById<TextView>(R.id.tVTitleBarName)
        val refresh = findViewById<ImageView>(R.id.btnrefresh)
        val menu = findViewById<ImageView>(R.id.btnMENU)
        menu.visibility = View.GONE
        refresh.visibility = View.VISIBLE
        textView.text = resources.getString(R.string.weeklyplanner)
        global = (application as Global)
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)

        btn_close = findViewById(R.id.btn_close)
        btn_approve = findViewById(R.id.btn_approve)
        rvround1list = findViewById(R.id.rvround1list)
        rvdays = findViewById(R.id.rvdays)
        spinmonth = findViewById(R.id.spinmonth)
        spinweek = findViewById(R.id.spinweek)

        // The count is read once here; lookup rows downloaded later do not change the close target
        // until the screen is recreated.
        iRound = dataProvider.getMaxRecord("select count(*) from mstLookup where LookupFlag='RUD'")

        btn_approve.setOnClickListener {
            // This is the week saved by the week spinner's listener, or 0 when the selected month
            // has no mstweek rows.
            val weekno = validate.RetriveSharepreferenceInt(Constant.weekno)
            // Every non-Sunday day of the selected week needs 8 planned hours before the week can
            // be sent, the same rule as the other rounds.
            val nburnthours = validate.returnintValue(dataProvider.getRecord("select sum(IsHours) from tblPlanActivity where Month=" + month + " and WeekNo=" + weekno + " and DeleteFlag=1"))
            // Example: a week holding Monday to Saturday has 6 non-Sunday rows, so 48 hours are
            // required; 40 planned hours shows the alert.
            val nHours = dataProvider.getMaxRecord("select count(*) from [mstweek] where year=" + year + " and month=" + month + " and dayname<>'Sunday' and Week=" + weekno) * 8
            // Any mismatch, over or under, blocks the upload; only an exact match opens the
            // confirm dialog.
            if (nHours != nburnthours) {
                validate.CustomAlertSaveIntent(this, getString(R.string.planalldayactivity))
            } else {
                uploadDialog()
            }
        }
        btn_close.setOnClickListener {
            // Without RUD lookup rows the planner home is the way back; otherwise EntryScreen.
            if (iRound == 0) {
                val intent = Intent(this, PlannerHome::class.java)
                finish()
                startActivity(intent)
            } else {
                val intent = Intent(this, EntryScreen::class.java)
                finish()
                startActivity(intent)
            }
        }
        refresh.setOnClickListener {
            // Nothing is downloaded until the user confirms in the dialog and authentication
            // succeeds.
            DownloadStartDialog()
        }
        spinmonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Position p of the April-first list is month (p+4)%12, with 0 read as 12.
                val tpos = (position + 4) % 12
                // Worked cases: position 0 (April) gives 4, position 8 (December) gives 12 % 12 =
                // 0, read as 12, and position 9 (January) gives 13 % 12 = 1.
                month = if (tpos == 0) 12 else tpos
                // Each month change rebuilds the week spinner, which in turn refreshes the days.
                fillWeek()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        // setSelection inside customspinner fires the listener above, which sets month and calls
        // fillWeek.
        customspinner()
        // Filled independently of the month and week pickers.
        fillRecycler()
    }

    /**
     * Week labels are "minday to maxday" from mstweek. The month and academic year are saved for
     * the plan screen before the spinner is rebuilt.
     */
    fun fillWeek() {
        // Matches only when today's 7-day chunk label, such as "8 to 14", is exactly the same text
        // as an mstweek range label.
        val currentSelectedWeek = getCurrentWeekRange()
        // Computed before the query because the query filters on year.
        year = getCurrentAcademicYear()
        // One row per week number, with its smallest and largest day numbers; a month with no
        // mstweek rows gives an empty list.
        val weekData = dataProvider.getDynamicVal("select min(date),max(date),week,min(daynumber) as minday,max(daynumber) as maxday from [mstweek] where year=$year and month=$month group by week")
        validate.SaveSharepreferenceInt(Constant.monthnumber, month)
        validate.SaveSharepreferenceInt(Constant.year, year)
        if (weekData!!.isNotEmpty()) {
            val weeks = Array(weekData.size) { "" }
            for (i in weekData.indices) {
                // Example: a week with day numbers 1 to 6 becomes the label "1 to 6".
                weeks[i] = "${weekData[i]["minday"]} to ${weekData[i]["maxday"]}"
            }
            val spinnerArrayAdapterWeek = ArrayAdapter(this, R.layout.customspinnerlatestnewwhite, weeks)
            spinnerArrayAdapterWeek.setDropDownViewResource(android.R.layout.simple_list_item_checked)
            spinweek.adapter = spinnerArrayAdapterWeek

            // Today's week is preselected only in the current calendar month.
            val weekPosition = spinnerArrayAdapterWeek.getPosition(currentSelectedWeek)
            // When no preselection happens the spinner shows its first week, and its listener
            // still fires, so the days always follow the shown week.
            if (weekPosition != -1 && month == getCurrentMonthNumber()) {
                spinweek.setSelection(weekPosition)
            }
            spinweek.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    // Splitting "1 to 6" on "to" gives "1 " and " 6". The spaces are harmless
                    // inside the SQL text, and fillDays trims minday before parsing it.
                    val divideSpinner = spinweek.selectedItem.toString().split("to")
                    val minday = divideSpinner[0]
                    val maxday = divideSpinner[1]
                    // The week number of the same row is what the approve check and the upload
                    // read back.
                    validate.SaveSharepreferenceInt(Constant.weekno, validate.returnintValue(weekData[position]["Week"]))
                    fillDays(minday, maxday)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }
        } else {
            // With no weeks the spinner and the day strip are cleared, and weekno is reset to 0 so
            // that a week from the previous month is not uploaded or checked.
            spinweek.adapter = null
            rvdays.adapter = null
            validate.SaveSharepreferenceInt(Constant.weekno, 0)
        }
    }

    /**
     * Lists the mstweek rows between the two day numbers of the selected month and year, and
     * passes DaysAdapter a flag computed from the week's first day.
     */
    fun fillDays(minday: String, maxday: String) {
        var flag = true
        // LocalDate needs API 26; older devices treat every day as in range.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date = LocalDate.of(year, month, validate.returnintValue(minday.trim()))
            // Only the first day of the week is checked, so the whole week shares that day's
            // result.
            flag = validate.isDateInRange(date)
        }
        // minday and maxday are placed into the SQL as they came from the spinner label.
        val res = dataProvider.getDynamicVal("select * from mstweek where daynumber>=$minday and daynumber<=$maxday and year=$year and month=$month")
        rvdays.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvdays.adapter = DaysAdapter(this, res, 1, flag)
    }

    /**
     * The academic year runs April to March: in January–March the base is last calendar year, and
     * a selected January–March month adds one.
     */
    fun getCurrentAcademicYear(): Int {
        // Example: today in February of year Y gives base Y-1, so choosing May yields Y-1 and
        // choosing January yields Y. Today in June of year Y gives base Y, and choosing February
        // yields Y+1.
        var currentYear = getCurrentYear()
        if (getCurrentMonthFlag() == 2) currentYear = currentYear - 1
        return if (month == 1 || month == 2 || month == 3) currentYear + 1 else currentYear
    }

    fun customspinner() {
        // Calendar.MONTH is 0-based, so April (3) becomes index 0 and January (0) index 9.
        var selection = Calendar.getInstance().get(Calendar.MONTH)
        if (selection >= 3) {
            selection -= 3
        } else {
            selection += 9
        }
        val spinnerArrayAdapter = CustomMonthAdapter(this, R.layout.customspinnerlatestnewwhite, months, selection)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spinmonth.adapter = spinnerArrayAdapter
        // This selection fires the spinmonth listener set in onCreate, so month and the week list
        // are derived from today's month.
        spinmonth.setSelection(selection)
    }

    /**
     * One row per village of the user's cluster (the Villagecode column of mstuser): the OOSC
     * universe (girls of 5 to 14 in tbldtd plus those enrolled this session), the girls contacted
     * in tblOOSC and the remainder, most remaining first. The list is also saved as JSON under
     * Constant.vlglist, which the round-1 plan screen offers as its villages.
     */
    fun fillRecycler() {
        // sqlEscapeString adds the surrounding quotes, so the code is placed into the SQL below as
        // a complete literal.
        val clustercode = DatabaseUtils.sqlEscapeString(validate.returnStringValue(dataProvider.getRecord("Select Villagecode from mstuser")))
        // Session is the academic year's starting calendar year: in January to March it is the
        // previous calendar year.
        val session = if (getCurrentMonthFlag() == 2) getCurrentYear() - 1 else getCurrentYear()
        // The inner union adds two counts per village, tbldtd girls aged 5 to 14 and those
        // enrolled this session; the left join supplies Contact, or 0 through IFNULL. Villages are
        // matched across the halves by VillageName. Example: 12 + 3 = 15 universe with 5 contacted
        // gives Rem 10.
        val sql =
            "select kk.VillageName as VillageName,kk.VillageCode as VillageCode,kk.TotalTarget as TotalTarget," +
                    "IFNULL(k.iCount,0) as Contact,kk.TotalTarget-IFNULL(k.iCount,0) as Rem from (" +
                    "select sum(UniqueChildCode) TotalTarget,VillageName,VillageCode from (" +
                    "select count(tbldtd.UniqueChildCode) as UniqueChildCode,mst5Village.VillageName,mst5Village.VillageCode from tbldtd" +
                    " inner join mst5Village on mst5Village.VillageCode=tbldtd.VillageCode" +
                    " where gender1>=5 and gender1<=14 and gender=2 and ClusterCode=$clustercode" +
                    " group by mst5Village.VillageName union all select count(tbldtd.UniqueChildCode) as UniqueChildCode,mst5Village.VillageName,mst5Village.VillageCode from tbldtd" +
                    " inner join mst5Village on mst5Village.VillageCode=tbldtd.VillageCode" +
                    " inner join tblEnrolment on tblEnrolment.childcode=tbldtd.UniqueChildCode" +
                    " where session=$session and gender1>=5 and gender1<=14 and tbldtd.gender=2 and enrollstatus=2 and ClusterCode=$clustercode" +
                    " group by mst5Village.VillageName)" +
                    " group by VillageName) as kk left join (select mst5Village.VillageName,count(distinct(tblOOSC.UniqueChildCode)) as iCount from tblOOSC" +
                    " inner join mst5Village on mst5Village.VillageCode=tblOOSC.VillageCode" +
                    " inner join tbldtd on tbldtd.UniqueChildCode=tblOOSC.UniqueChildCode" +
                    " where mst5Village.ClusterCode=$clustercode and gender1>=5 and gender1<=14 and tblOOSC.DeleteFlag=1 and gender=2 and enrollstatus in(1,2)" +
                    " group by mst5Village.VillageName) as k on kk.VillageName=k.VillageName order by Rem desc"

        val res = dataProvider.getDynamicVal(sql)
        // The same rows as the list below are serialized, so the plan screen sees villages in the
        // same Rem order.
        validate.SaveSharepreferenceString(Constant.vlglist, Gson().toJson(res))

        rvround1list.layoutManager = LinearLayoutManager(this)
        val adapter = VlgRound1ListAdapter(this, res)
        rvround1list.adapter = adapter
        // At most five rows are shown at once; a longer list scrolls inside that height.
        rvround1list.viewTreeObserver.addOnGlobalLayoutListener {
            val itemCount = adapter.itemCount
            // Uses the first child's height, or 60 px when no row is laid out yet. Example: 8 rows
            // of 90 px give a 450 px list with nested scrolling on; 3 rows wrap their content.
            val itemHeight = rvround1list.getChildAt(0)?.height ?: 60
            val maxItemsToShow = 5
            val params = rvround1list.layoutParams
            params.height = if (itemCount > maxItemsToShow) itemHeight * maxItemsToShow else RecyclerView.LayoutParams.WRAP_CONTENT
            rvround1list.isNestedScrollingEnabled = itemCount > maxItemsToShow
            rvround1list.requestLayout()
        }
    }

    /**
     * Only progress[0] is read; it must be a whole-number string.
     */
    fun setProgressssssss(pDialog: ProgressDialog, vararg progress: String?) {
        pDialog.setTitle("Downloading please wait...")
        pDialog.setMessage("Downloading please wait..." + progress[0] + "%")
        pDialog.progress = Integer.parseInt(progress[0])
    }

    /**
     * Upload counterpart of setProgressssssss with the same whole-number rule for progress[0].
     */
    fun setUploadProgressssssss(pDialog: ProgressDialog, vararg progress: String?) {
        pDialog.setTitle("Uploading please wait...")
        pDialog.setMessage("Uploading please wait..." + progress[0] + "%")
        pDialog.progress = Integer.parseInt(progress[0])
    }

    /**
     * Confirm-before-download dialog; a tap outside or "no" dismisses it without any network call.
     */
    fun DownloadStartDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = resources.getString(R.string.downloaddate)
        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        btn_yes.setOnClickListener {
            dialog.dismiss()
            if (validate.isNetworkconn()) {
                val authentication = Authentication(this)
                authentication.setAuthListener(this)
                // Flag 0 sends onSuccess into its download branch.
                authentication.authenticateUser("", "", 0)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialog.findViewById<Button>(R.id.btn_no)
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Flag 1 uploads the stored week of the selected month; any other value runs the round-1
     * download.
     */
    override fun onSuccess(flag: Int) {
        if (flag == 1) {
            UploadPlan(this)
            // The week comes from preferences and the month from the field, so both reflect the
            // spinner choices made on this screen.
            UploadPlan.callMethodR1(this, validate.RetriveSharepreferenceInt(Constant.weekno), month, 1)
        } else {
            NewDownload(this)
            // Runs the round-1 download with the argument 1.
            NewDownload.callround1(this, 1)
        }
    }

    /**
     * A fresh instance is started and this one finished, so every spinner and list reloads.
     */
    fun refereshActivity() {
        val intent = Intent(this, VillageRound1List::class.java)
        startActivity(intent)
        finish()
    }

    fun getCurrentYear(): Int {
        return Calendar.getInstance()[Calendar.YEAR]
    }

    fun getCurrentMonthFlag(): Int {
        // Calendar.MONTH is 0-based, so 0 to 2 are January to March and give 2; April to December
        // give 1. The academic year and session logic depend on this.
        val currentMonth = Calendar.getInstance()[Calendar.MONTH]
        return if (currentMonth in 0..2) 2 else 1
    }

    /**
     * Lists the day's plans; the add button (hidden when the caller passes View.GONE) opens a new
     * round-1 plan for the day.
     */
    fun addPlanDialog(planDate: String?, isHalfFullNothing: Int) {
        // The dialog cannot be cancelled by Back or an outside tap; only btn_add or btn_close
        // close it.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.addplan_dialog, null, false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val tVTitleBarName = dialog.findViewById<TextView>(R.id.tVTitleBarName)
        val imagetitle = dialog.findViewById<ImageView>(R.id.imagetitle)
        val btn_add = dialog.findViewById<Button>(R.id.btn_add)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        val rvplan = dialog.findViewById<RecyclerView>(R.id.rvplan)

        if (isHalfFullNothing == View.GONE) btn_add.visibility = View.GONE
        btn_add.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, PlanRound1Activity::class.java)
            // An empty plan code starts a new plan for the chosen date.
            global.uniquePlanCode = ""
            // The plan screen reads the chosen date from this preference when it creates the new
            // plan.
            validate.SaveSharepreferenceString(Constant.WeekDate, planDate)
            startActivity(intent)
        }
        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        imagetitle.visibility = View.INVISIBLE
        tVTitleBarName.text = "कार्य योजना"
        // The dialog is passed to PlanAdapter along with the rows.
        fillPlanRV(rvplan, planDate, dialog)
        dialog.show()
    }

    fun fillPlanRV(rvplan: RecyclerView, planDate: String?, dialog: Dialog) {
        // A null planDate becomes the text "null" through toString before it is escaped and
        // quoted.
        val list = dataProvider.getDynamicVal("Select * from tblPlanActivity where DeleteFlag=1 and PlanDate=" + DatabaseUtils.sqlEscapeString(planDate.toString()))
        rvplan.layoutManager = LinearLayoutManager(this)
        rvplan.adapter = PlanAdapter(this, list, 1, dialog)
    }

    /**
     * Confirm-before-upload dialog, shown only after the hours check in btn_approve passes.
     */
    fun uploadDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = getString(R.string.sendtoupload)
        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        btn_yes.setOnClickListener {
            dialog.dismiss()
            if (validate.isNetworkconn()) {
                val authentication = Authentication(this)
                authentication.setAuthListener(this)
                // Flag 1 sends onSuccess into its upload branch.
                authentication.authenticateUser("", "", 1)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialog.findViewById<Button>(R.id.btn_no)
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Plans added on the plan screen show in the day strip when this screen returns.
        if (spinweek.selectedItem != null) {
            val divideSpinner = spinweek.selectedItem.toString().split("to")
            // Uses the same "to" split as the week listener, so the day strip matches the shown
            // week.
            fillDays(divideSpinner[0], divideSpinner[1])
        }
    }

    /**
     * The month in 7-day chunks from the 1st, clamped to the last day: "1 to 7", "8 to 14", ...
     */
    fun getCurrentMonthWeekRanges(): List<String> {
        // Example: a 30-day month gives "1 to 7", "8 to 14", "15 to 21", "22 to 28" and "29 to
        // 30".
        val today = LocalDate.now()
        val firstDayOfMonth = today.with(TemporalAdjusters.firstDayOfMonth())
        val lastDayOfMonth = today.with(TemporalAdjusters.lastDayOfMonth())
        val weeks = mutableListOf<String>()
        var start = firstDayOfMonth
        while (start <= lastDayOfMonth) {
            var end = start.plusDays(6)
            if (end > lastDayOfMonth) end = lastDayOfMonth
            weeks.add("${start.dayOfMonth} to ${end.dayOfMonth}")
            // The next chunk starts the day after the clamped end, so the chunks cover every day
            // of the month without overlap.
            start = end.plusDays(1)
        }
        return weeks
    }

    fun getCurrentWeekRange(): String {
        val today = LocalDate.now()
        for (week in getCurrentMonthWeekRanges()) {
            // Each label is split on " to " into its two day numbers.
            val (start, end) = week.split(" to ").map { it.toInt() }
            if (today.dayOfMonth in start..end) {
                return week
            }
        }
        // An empty result matches no spinner label, so getPosition returns -1 and fillWeek skips
        // the preselection.
        return ""
    }

    fun getCurrentMonthNumber(): Int {
        // Returns 1 to 12, unlike the 0-based Calendar.MONTH used in customspinner and
        // getCurrentMonthFlag.
        return LocalDate.now().monthValue
    }

    /**
     * Shows the girls that sqlquery selects (it must end inside a WHERE clause), with a search by
     * SR number, name, father's name or age.
     */
    fun showAlertChildInfo(mTitle: String?, sqlquery: String) {
        // Saved before showGrid runs, because every grid refresh, filtered or not, builds on this
        // text.
        sqlData = sqlquery
        // The array order defines the iSearchChildEnrolled values tested in searchListener, with
        // index 0 as the no-search placeholder.
        val searchArray = arrayOf("Select", "SR नंबर", "नाम", "पिता का नाम", "उम्र")
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.child_info_planner, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tVTitleBarName = dialog.findViewById<TextView>(R.id.tVTitleBarName)
        val btnclosecontacts = dialog.findViewById<Button>(R.id.btn_close_oosc)
        val gridChild = dialog.findViewById<GridView>(R.id.gridchild)
        val atv_Childenrolled = dialog.findViewById<TextView>(R.id.atv_Childenrolled)
        val spin_searchChildenrolled = dialog.findViewById<Spinner>(R.id.spin_searchChildenrolled)
        val searchimg_Childenrolled = dialog.findViewById<ImageView>(R.id.searchimg_Childenrolled)
        val spinAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, searchArray)
        spinAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spin_searchChildenrolled.adapter = spinAdapter
        searchListener(spin_searchChildenrolled, atv_Childenrolled, gridChild, searchimg_Childenrolled)

        // Shows the unfiltered list first, ordered by ChildName.
        showGrid("", gridChild)
        tVTitleBarName.text = mTitle
        btnclosecontacts.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun searchListener(spin_searchChildenrolled: Spinner, atv_Childenrolled: TextView, gridChild: GridView, searchimg_Childenrolled: ImageView) {
        spin_searchChildenrolled.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Any change of search type clears the text and reloads the full grid, so an
                // earlier filter never remains applied.
                iSearchChildEnrolled = i
                atv_Childenrolled.text = ""
                showGrid("", gridChild)
                // SR number (1) and age (4) take numbers.
                if (i == 1 || i == 4)
                    atv_Childenrolled.inputType = InputType.TYPE_CLASS_NUMBER
                else
                    atv_Childenrolled.inputType = InputType.TYPE_CLASS_TEXT
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
        searchimg_Childenrolled.setOnClickListener {
            var schVal = ""
            var schIntVal = 0
            // SR number and age are parsed as integers; the other options are used as text.
            if (iSearchChildEnrolled == 1 || iSearchChildEnrolled == 4) {
                schIntVal = Validate.returnintValue(atv_Childenrolled.text.toString())
            } else {
                // Quotes are doubled so the search text stays inside the SQL literal.
                schVal = Validate.returnStringValue(atv_Childenrolled.text.toString().uppercase()).replace("'", "''")
            }
            // Position 0 matches none of the branches, so the search icon does nothing until a
            // search type is chosen.
            if (iSearchChildEnrolled == 1)
                showGrid("and Serial = $schIntVal", gridChild)
            else if (iSearchChildEnrolled == 2)
                // Name and father's name use a LIKE with % on both sides, so any substring match
                // is returned.
                showGrid("and tbldtd.ChildName like '%$schVal%'", gridChild)
            else if (iSearchChildEnrolled == 3)
                showGrid("and FathersName like '%$schVal%'", gridChild)
            else if (iSearchChildEnrolled == 4)
                // Age is compared on the Gender1 column, the same column fillRecycler limits to 5
                // to 14.
                showGrid("and Gender1 = $schIntVal", gridChild)
        }

        atv_Childenrolled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Clearing the search box restores the unfiltered list.
                if (editable.toString().isEmpty()) showGrid("", gridChild)
            }
        })
    }

    fun showGrid(searchCondition: String, gridChild: GridView) {
        // Example: with the filter "and Serial = 12" the query becomes sqlData + " and Serial = 12
        // order by ChildName", so the base query needs a ChildName column.
        val sSQL = if (searchCondition != "") "$sqlData $searchCondition order by ChildName" else "$sqlData order by ChildName"
        gridChild.adapter = PlannerChildInfoAdapter(this, dataProvider.getDynamicVal(sSQL))
    }

    /**
     * Back does nothing; the screen is left through btn_close.
     */
    override fun onBackPressed() {
    }
}
