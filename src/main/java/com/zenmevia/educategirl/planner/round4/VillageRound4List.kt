/*
 * Drives a weekly planner screen: a month spinner in academic-year order feeds a week spinner
 * built from mstweek, which feeds a horizontal strip of days, while a second list ranks the
 * villages of the user's cluster from tblRound4Score. The selected month and year live in fields,
 * while the week number, month, year and the village list as JSON go to shared preferences, where
 * the approve checks and the upload read them back. The approve button validates the week's plan
 * and the refresh button offers a download; both confirm in a dialog and start Authentication,
 * whose onSuccess flag picks upload (1) or download (anything else). Further dialogs list plans
 * for a date, children and schools, each keeping a base query in a field and appending search
 * filters to it. fillRecycler must run before any approval, because checkGKPSchool and
 * checkLSESchool parse the village list it saves.
 */
package com.zenmevia.educategirl.planner.round4

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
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
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmevia.adapter.SchoolAdapter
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
import com.zenmevia.educategirl.planner.PlannerChildEnrollAdpater
import com.zenmevia.educategirl.planner.PlannerChildInfoAdapter
import com.zenmevia.educategirl.planner.PlannerHome
import com.zenmevia.educategirl.travel.CustomMonthAdapter
import com.zenmevia.educategirl.upload.UploadPlan
import com.zenmevia.utility.ValidateNew

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Locale

/**
 * Implements AuthenticationListener so that onSuccess receives the outcome of the authentication
 * started by either confirmation dialog, with the flag passed to authenticateUser telling the two
 * apart.
 */
class VillageRound4List : Activity(), AuthenticationListener {
    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew
    lateinit var rvround4list: RecyclerView
    lateinit var rvdays: RecyclerView
    /**
     * Count of mstLookup rows flagged 'RUD', read once in onCreate; zero sends the close button to
     * PlannerHome, any other count to EntryScreen.
     */
    var iRound = 0
    /**
     * Calendar year that the selected academic-year month falls in, recomputed by fillWeek on each
     * month change and used with month in every mstweek query.
     */
    var year = 0
    /**
     * Calendar month number from 1 to 12 for the selected spinner entry, set by the month spinner
     * listener and also sent with the upload in onSuccess.
     */
    var month = 0
    /**
     * Search field chosen in the child info dialog: 0 applies no filter, 1 and 4 compare a number,
     * 2 and 3 match text with LIKE.
     */
    var iSearchChildEnrolled = 0
    /**
     * Search field chosen in the enrolled-child dialog: 0 applies no filter, 1 to 3 all match text
     * with LIKE.
     */
    var iSearchChildEEnrolled = 0
    /**
     * Starts with April; position p maps to calendar month (p + 4) % 12 with 0 read as 12, so
     * April at 0 is month 4 and March at 11 is month 12. customspinner maps the other way.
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

    lateinit var spinmonth: Spinner
    lateinit var spinweek: Spinner
    var statecode = ""

    lateinit var btn_close:Button
    lateinit var btn_approve:Button

    /**
     * Base query of the open child dialog; showGrid and showGridEnroll append filters beginning
     * with "and" and an ORDER BY, so the stored query must accept both at its end.
     */
    var sqlData=""
    /**
     * Base query of the school dialog, extended the same way by showSchoolGrid with a Name filter
     * and an ORDER BY Name.
     */
    var sqlSclData=""

    /**
     * Sets up a custom title bar, binds views, wires the buttons and the month spinner, then fills
     * the month spinner and the village list. requestWindowFeature has to come before
     * setContentView, and setFeatureInt after it, for the custom title layout to take effect.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.villageround4list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        val refreshimg=findViewById<View>(R.id.btnrefresh) as ImageView
        val imgMenu = findViewById<View>(R.id.btnMENU) as ImageView
        imgMenu.visibility = View.GONE
        refreshimg.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.weeklyplanner)
        global = application as Global
        dataProvider = DataProvider(this)
        validate  = ValidateNew(this)
        btn_close=findViewById(R.id.btn_close) as Button
        btn_approve=findViewById(R.id.btn_approve) as Button
        rvround4list = findViewById(R.id.rvround4list) as RecyclerView
        rvdays = findViewById(R.id.rvdays) as RecyclerView
        statecode = dataProvider.getRecord("Select statecode from mstuser")
        spinmonth=findViewById(R.id.spinmonth) as Spinner
        spinweek=findViewById(R.id.spinweek) as Spinner


        // Read once here; only the close button uses it.
        iRound = dataProvider.getMaxRecord("select count(*) from mstLookup where LookupFlag='RUD'")

        // Checks run in order and stop at the first failure: every non-Sunday day of the week must
        // total 8 hours, and when any activity of type 6 is planned the GKP check and then the LSE
        // check must pass. Only then does the upload confirmation appear.
        btn_approve.setOnClickListener {
            // Week number saved by the week spinner, or 0 when the selected month has no weeks.
            val weekno = validate.RetriveSharepreferenceInt(Constant.weekno)
            val iseducategirl =
                validate.returnintValue(dataProvider.getRecord("select sum(IsHours) from tblPlanActivity where Month=$month and WeekNo=$weekno and DeleteFlag=1"))
            val icount =
                dataProvider.getMaxRecord("select count(*) from [mstweek] where year=$year and month=$month and dayname<>'Sunday' and Week=$weekno")
            // Live activities of type 6 in the week; when there are none, both session checks are
            // skipped.
            val gkpcount = dataProvider.getMaxRecord("select Count(*) from tblPlanActivity where Month=$month and WeekNo=$weekno and DeleteFlag=1 and ActivityTypeID='6'")
            // Example: a week with 6 non-Sunday days needs the summed IsHours of its live
            // activities to be exactly 48; both 47 and 49 show the alert.
            if (icount * 8 != iseducategirl) {
                validate.CustomAlertSaveIntent(this, getString(R.string.planalldayactivity))
            }
            else if (gkpcount > 0 && checkGKPSchool() == false) {
                validate.CustomAlertSaveIntent(this, "कृपया सप्ताह में कम से कम 2 GKP सेशन प्लान करें।")
            }
            else if (gkpcount > 0 && checkLSESchool() == false) {
                validate.CustomAlertSaveIntent(this, "कृपया सप्ताह में कम से कम 1 LSE सेशन प्लान करें।")
            }
            else {
                uploadDialog()
            }
        }

        // finish is called before startActivity, but both run inside this callback, so the new
        // screen still starts.
        btn_close.setOnClickListener {
            if(iRound==0)
            {
                val i = Intent(this, PlannerHome::class.java)
                finish()
                startActivity(i)
            }
            else
            {
                val i = Intent(this, EntryScreen::class.java)
                finish()
                startActivity(i)
            }
        }

        // Asks for confirmation first; the download itself starts only after authentication
        // succeeds.
        refreshimg.setOnClickListener {
            DownloadStartDialog()
        }


        // Runs on each selection, including the initial one, and rebuilds the week spinner for the
        // new month.
        spinmonth.onItemSelectedListener=object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Example: position 8 (December) gives 12 % 12 = 0, which takeIf turns into 12;
                // position 9 (January) gives 13 % 12 = 1.
                month=((p2+4)%12).takeIf { it!=0 }?:12
                fillWeek()
            }

        }

        // The listener above is set first so that the month preselected here reaches fillWeek.
        customspinner()
        // Also saves the village list JSON that the approve checks read.
        fillRecycler()
    }

    /**
     * Groups the mstweek rows of year and month by week, shows each as "minday to maxday" and
     * saves month and year to preferences. The current week is preselected only when its label
     * matches one of these exactly and the selected month is the current calendar month; otherwise
     * the spinner keeps its first entry.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun fillWeek() {
        // Built from 7-day blocks counted from day 1, such as "8 to 14", so it matches an mstweek
        // label only when the two strings are identical.
        val currentWeek: String = getCurrentWeekRange()
        // Must run after month is set, because getCurrentAcademicYear reads month to decide
        // whether to add a year.
        year = getCurrentAcademicYear()

        val sqlweek="select min(date),max(date),week,min(daynumber) as minday,max(daynumber) as maxday from [mstweek] where year=$year and month=$month group by week"

        val weekdataList= dataProvider.getDynamicVal(sqlweek)

        validate.SaveSharepreferenceInt(Constant.monthnumber, month)
        validate.SaveSharepreferenceInt(Constant.year, year)

        if (weekdataList.isNotEmpty()) {
            // One label per grouped row in query order, so spinner position i refers to
            // weekdataList[i].
            val selWeek:Array<String?> = Array(weekdataList.size) { null } // Initialize array with null values
            for (i in weekdataList.indices) {
                selWeek[i] = weekdataList[i]["minday"].toString() + " to " + weekdataList[i]["maxday"].toString()
            }
            val weekAdapter = ArrayAdapter(this, R.layout.customspinnerlatestnewwhite, selWeek)
            weekAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
            spinweek.setAdapter(weekAdapter)
            // ArrayAdapter.getPosition returns -1 when no label equals currentWeek, which the
            // check below treats as no preselection.
            val index = weekAdapter.getPosition(currentWeek)
            if (index >= 0 && month == getCurrentMonthNumber())
                spinweek.setSelection(index)
            // Replaced on every fillWeek call, so it always indexes the weekdataList of the
            // current month.
            spinweek.onItemSelectedListener=object: AdapterView.OnItemSelectedListener{
                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // Splitting "8 to 14" on "to" leaves "8 " and " 14"; fillDays trims the first
                    // piece for its date and inserts both as they are into its query.
                    val week = spinweek.selectedItem.toString().split("to")
                    val minday = week[0]
                    val maxday = week[1]
                    // Stores the mstweek week number of the chosen row; approve, onSuccess and
                    // both session checks read it back.
                    validate.SaveSharepreferenceInt(Constant.weekno,validate.returnintValue(weekdataList[p2]["Week"]))
                    fillDays(minday, maxday)
                }

            }

        }
        else
        {
            // With no weeks for the month, week and day lists are cleared and the week number
            // reset to 0, so later checks do not use the previous month's week.
            spinweek.adapter = null
            rvdays.adapter = null
            validate.SaveSharepreferenceInt(Constant.weekno, 0)
        }
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun fillDays(minday: String, maxday: String) {
        var currentmonth=true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // minday must be a valid day of the selected month, otherwise LocalDate.of throws
            // DateTimeException. Below API 26 this block is skipped and currentmonth stays true.
            val selectedDate = LocalDate.of(year, month, validate.returnintValue(minday.trim()))
             currentmonth=validate.isDateInRange(selectedDate)
        }
        val weekData=dataProvider.getDynamicVal("select * from mstweek where daynumber>="+minday+ " and daynumber<="+maxday+" and year="+ year +" and month="+ month)
        rvdays.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DaysAdapter(this, weekData,4,currentmonth)
        rvdays.adapter = adapter
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentAcademicYear(): Int {
        var currentYear = getCurrentYear()
        val currentMonthFlag = getCurrentMonthFlag()

        // In January, February or March the academic year started in the previous calendar year
        if (currentMonthFlag == 2) {
            currentYear -= 1
        }

        // January, February and March of the academic year fall in the next calendar year
        return if (month == 1 || month == 2 || month == 3) {
            currentYear + 1
        } else {
            currentYear
        }

    }

    /**
     * Converts Calendar.MONTH, where January is 0, to a position in months: April (3) becomes 0,
     * January (0) becomes 9 and March (2) becomes 11. The same position is both handed to
     * CustomMonthAdapter and selected.
     */
    fun customspinner() {
        val c: Calendar = Calendar.getInstance()
        var cMonth = c.get(Calendar.MONTH)
        if(cMonth>=3) {
            cMonth -= 3
        }
        else
        {
            cMonth+=9
        }
        val monthAdapter = CustomMonthAdapter(this, R.layout.customspinnerlatestnewwhite, months, cMonth)
        monthAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        if (spinmonth != null) {
            spinmonth.setAdapter(monthAdapter);
            spinmonth.setSelection(cMonth);
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun fillRecycler() {
        val clustercode= dataProvider.getRecord("Select Villagecode from mstuser")
        val sqlcheckvillage= dataProvider.getMaxRecord("Select sum(TotaAnnual) from tblRound4Score inner join mst5Village on tblRound4Score.VillageCode=mst5Village.VillageCode where mst5Village.ClusterCode='$clustercode'")
        var sql=""
        var igkpsort=0
        if(sqlcheckvillage>120) {
            sql =
                "Select * from tblRound4Score inner join mst5Village on tblRound4Score.VillageCode=mst5Village.VillageCode where mst5Village.ClusterCode='$clustercode' order by CAST(TotalGKP AS REAL) desc"
            igkpsort=1
        }
        else
        {
            sql =
                "Select * from tblRound4Score inner join mst5Village on tblRound4Score.VillageCode=mst5Village.VillageCode where mst5Village.ClusterCode='$clustercode' order by CAST(FinalToal AS REAL) desc"
        }
        var itemList=ArrayList<HashMap<String,String>>()
        // Saved as JSON under Constant.vlglist so checkGKPSchool and checkLSESchool can rebuild
        // it; those checks see the list as of the last call here.
        itemList=dataProvider.getDynamicVal(sql)
        // Convert the itemList to a JSON string
        val gson = Gson()
        val itemListJsonString = gson.toJson(itemList)
        validate.SaveSharepreferenceString(Constant.vlglist,itemListJsonString);

        rvround4list.layoutManager = LinearLayoutManager(this)
        val adapter = VlgRound4ListAdapter(this,itemList,igkpsort)
        rvround4list.adapter = adapter

        // Stays registered and runs after every layout pass. With more than five items the list is
        // fixed to five rows and scrolls nested; example: 8 items with 90 px rows give 450 px.
        // Otherwise it wraps its content.
        rvround4list.viewTreeObserver.addOnGlobalLayoutListener {
            val itemCount = adapter.itemCount
            val itemHeight = if (rvround4list.childCount > 0) {
                rvround4list.getChildAt(0).height
            } else {
                // Row height used before any child has been laid out.
                60
            }

            // Calculate the height for 5 rows only if there are more than 5 items
            val newHeight = if (itemCount > 5) itemHeight * 5 else LinearLayout.LayoutParams.WRAP_CONTENT
            val layoutParams = rvround4list.layoutParams
            layoutParams.height = newHeight

            // Enable or disable nestedScroll based on whether there are more than 5 items
            rvround4list.isNestedScrollingEnabled = itemCount > 5

            rvround4list.requestLayout()
        }
    }

    /**
     * Reads the percentage from the first vararg, which must exist and be a whole number, or toInt
     * throws NumberFormatException.
     */
    fun setProgressssssss(pDialog: ProgressDialog, vararg progress: String) {
        pDialog.setTitle("Downloading please wait...")
        pDialog.setMessage("Downloading please wait..." + progress[0] + "%")
        pDialog.progress = progress[0].toInt()
    }

    /**
     * Same contract as setProgressssssss, with upload wording.
     */
    fun setUploadProgressssssss(pDialog: ProgressDialog, vararg progress: String) {
        pDialog.setTitle("Uploading please wait...")
        pDialog.setMessage("Uploading please wait..." + progress[0] + "%")
        pDialog.progress = progress[0].toInt()
    }

    /**
     * On yes, dismisses the dialog and, with a network connection, authenticates with flag 0,
     * after which onSuccess starts the round-4 download; without a connection it only shows the
     * network error.
     */
    fun DownloadStartDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val alertDialog = dialog.window
        alertDialog!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = resources.getString(R.string.downloaddate)
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        btn_yes.setOnClickListener {
            dialog.dismiss()
            if (validate.isNetworkconn()) {
                val authentication =
                    Authentication(this)
                authentication.setAuthListener(this)
                authentication.authenticateUser("", "", 0)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Flag 1 comes from uploadDialog and sends the saved week number, month and round 4 to
     * UploadPlan.callMethodR4; any other flag, including 0 from DownloadStartDialog, runs
     * NewDownload.callround4 for round 4.
     */
    override fun onSuccess(flag: Int) {
        if (flag == 1) {
            UploadPlan(this)
            UploadPlan.callMethodR4(this@VillageRound4List, validate.RetriveSharepreferenceInt(Constant.weekno), month,4)

        } else {
            NewDownload(this)
            NewDownload.callround4(this@VillageRound4List,4)

        }
    }

    /**
     * Starts a new instance of this screen and finishes the current one, so spinners and lists are
     * rebuilt from onCreate.
     */
    fun refereshActivity() {
        val i = Intent(this, VillageRound4List::class.java)
        startActivity(i)
        finish()
    }


    /**
     * Returns the count of unedited OOSC rows if there are any, else the count of unedited live
     * plans, else 0; example: 3 and 5 give 3, while 0 and 5 give 5.
     */
    fun returnCount(): Int {
        val oscCount = dataProvider.getMaxRecord("Select count(*) from tblOOSC where Is_Edited=0")
        val planCount = dataProvider.getMaxRecord("select count(*) from tblPlanActivity where IsEdited=0 and DeleteFlag=1")
        if(oscCount>0)
        {
            return oscCount
        }
        if(planCount>0)
        {
            return planCount

        }
        return 0
    }
    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }


    /**
     * Returns 2 for January to March (Calendar months 0 to 2) and 1 for all other months.
     */
    fun getCurrentMonthFlag(): Int {
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        return if (currentMonth in 0..2) {
            2
        } else {
            1
        }
    }

    /**
     * Opens a dialog that can only be closed with its buttons and lists the live plans for
     * planDate. Add is hidden when isHalfFullNothing equals View.GONE; otherwise it saves planDate
     * under Constant.WeekDate, clears global.uniquePlanCode and opens PlanRound4Activity.
     */
    fun addPlanDialog(planDate: String?, isHalfFullNothing: Int) {
        val addPlanDialog = Dialog(this)
        addPlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val addPlanView: View = inflater.inflate(R.layout.addplan_dialog, null, false)
        addPlanDialog.setContentView(addPlanView)
        val window = addPlanDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        addPlanDialog.setCancelable(false)
        addPlanDialog.setCanceledOnTouchOutside(false)


        val tVTitleBarName: TextView =
            addPlanDialog.findViewById<View>(R.id.tVTitleBarName) as TextView
        val ivTitleBarIcon: ImageView =
            addPlanDialog.findViewById<View>(R.id.imagetitle) as ImageView
        val btnAdd: Button = addPlanDialog.findViewById<View>(R.id.btn_add) as Button
        val btnClose: Button = addPlanDialog.findViewById<View>(R.id.btn_close) as Button
        val rvplan: RecyclerView = addPlanDialog.findViewById(R.id.rvplan) as RecyclerView
        if (isHalfFullNothing == View.GONE)
            btnAdd.visibility = View.GONE

        btnAdd.setOnClickListener {
            addPlanDialog.dismiss()
            val i = Intent(this, PlanRound4Activity::class.java)
            global.uniquePlanCode=""
            validate.SaveSharepreferenceString(Constant.WeekDate,planDate)
            startActivity(i)
        }

        btnClose.setOnClickListener {
            addPlanDialog.dismiss()
        }
        ivTitleBarIcon.visibility = View.INVISIBLE
        tVTitleBarName.text = "कार्य योजना"
        fillPlanRV(rvplan, planDate, addPlanDialog)
        addPlanDialog.show()
    }

    /**
     * Lists the live tblPlanActivity rows for planDate through PlanAdapter in mode 4 and hands it
     * the dialog that hosts the list.
     */
    fun fillPlanRV(rvplan: RecyclerView,planDate:String?,dialog:Dialog) {
        val sqlplan="Select * from tblPlanActivity where DeleteFlag=1 and PlanDate='"+ planDate +"'"
        var itemList = ArrayList<HashMap<String, String>>()
        itemList=dataProvider.getDynamicVal(sqlplan)

        rvplan.layoutManager = LinearLayoutManager(this)
        val adapter = PlanAdapter(this, itemList,4,dialog)
        rvplan.adapter=adapter

    }

    /**
     * On yes, dismisses the dialog and, with a network connection, authenticates with flag 1 so
     * that onSuccess uploads the selected week.
     */
    fun uploadDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val alertDialog = dialog.window
        alertDialog!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = getString(R.string.sendtoupload)
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        btn_yes.setOnClickListener {
            dialog.dismiss()
            if (validate.isNetworkconn()) {

                val authentication =
                    Authentication(this)
                authentication.setAuthListener(this)
                authentication.authenticateUser("", "", 1)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Rebuilds the day strip for the selected week whenever the screen returns, for example from
     * PlanRound4Activity. The null check skips this while the week spinner has no selection,
     * including when fillWeek found no weeks.
     */
    override fun onResume() {
        super.onResume()
        if (spinweek.selectedItem != null) {
            val weekvalue = spinweek.selectedItem.toString().split("to")
            val minday = weekvalue[0]
            val maxday = weekvalue[1]

            fillDays(minday, maxday)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentMonthWeekRanges(): List<String> {
        val today = LocalDate.now()
        val firstDayOfMonth = today.with(TemporalAdjusters.firstDayOfMonth())
        val lastDayOfMonth = today.with(TemporalAdjusters.lastDayOfMonth())

        val weekRanges = mutableListOf<String>()
        var weekStart = firstDayOfMonth

        while (weekStart <= lastDayOfMonth) {
            val weekEnd = weekStart.plusDays(6).let { if (it.isAfter(lastDayOfMonth)) lastDayOfMonth else it }
            weekRanges.add("${weekStart.dayOfMonth} to ${weekEnd.dayOfMonth}")
            weekStart = weekEnd.plusDays(1)
        }

        return weekRanges
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentWeekRange(): String {
        val today = LocalDate.now()
        val monthWeekRanges = getCurrentMonthWeekRanges()

        for (weekRange in monthWeekRanges) {
            val (startDay, endDay) = weekRange.split(" to ").map { it.toInt() }
            if (today.dayOfMonth in startDay..endDay) {
                return weekRange
            }
        }
        return ""
    }
    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentMonthNumber(): Int {
        return LocalDate.now().monthValue
    }

    /**
     * Builds a quoted, comma-separated list of village codes with TotalSession above 0 from the
     * saved list and counts mstschool rows there with TeacherName above 0. It then walks the
     * SchoolCode of the week's live ActivityID '7' rows and returns true once two non-empty codes
     * are collected, even if they repeat. If the loop ends sooner, it returns false when icount is
     * above 0 and true otherwise.
     */
    fun checkGKPSchool():Boolean
    {
        val weekNo=validate.RetriveSharepreferenceInt(Constant.weekno)

        val villageList=validate.RetriveSharepreferenceString(Constant.vlglist)
        var idCommaSeparated=""

        val list = Gson().fromJson(villageList,object : TypeToken<ArrayList<HashMap<String,String>>>(){}.type) as ArrayList<HashMap<String,String>>

        for(i in list.indices)
        {
            if(validate.returnintValue(list[i]["TotalSession"])>0){
                if(idCommaSeparated=="") {
                    // Codes are quoted because the list goes into a SQL IN clause; example:
                    // 'V1','V2'.
                    idCommaSeparated = "'"+list[i]["VillageCode"]+"'"
                }
                else {
                    idCommaSeparated = idCommaSeparated+',' +"'"+list[i]["VillageCode"]+"'"
                }
            }
        }

        val icount=dataProvider.getMaxRecord("select count(*) from mstschool where villagecode in ("+idCommaSeparated+") and TeacherName>0 and TeacherName!='null'")


        var idCpSchool=""
        val gkpSchool=dataProvider.getDynamicVal("select SchoolCode from tblPlanActivity where Month=$month and WeekNo=$weekNo and DeleteFlag=1 and ActivityID='7'")
            for(i in gkpSchool.indices){
                if(idCpSchool=="") {
                    idCpSchool = gkpSchool[i]["SchoolCode"]!!
                }
                else {
                    idCpSchool = idCpSchool+',' +gkpSchool[i]["SchoolCode"]
                }
                if(!hasMinimumTwoValues(idCpSchool))
                {
                    continue
                }
                else
                {
                    return if(icount>0)
                    {
                        true
                    }
                    else{
                        true
                    }
                }
            }
        return if(icount>0)
        {
            false
        }
        else{
            return true
        }
    }

    /**
     * Example: "S1,,S2" leaves two non-empty values and returns true; "S1, " leaves one and
     * returns false.
     */
    fun hasMinimumTwoValues(input: String): Boolean {
        // Split the string by commas
        val values = input.split(",").map { it.trim() }
        // Filter out any empty values
        val nonEmptyValues = values.filter { it.isNotEmpty() }

        // Check if there are at least two non-empty values
        return nonEmptyValues.size >= 2
    }

    /**
     * Builds the quoted list of village codes with TotalBalSession above 0 and counts mstschool
     * rows there with BAlVal=1. It returns false only when such a school exists and the summed LSE
     * of the week's live ActivityID '8' rows is below 1; example: a count of 2 and an LSE sum of 0
     * fail, a sum of 1 passes.
     */
    fun checkLSESchool():Boolean
    {
        val weekNo=validate.RetriveSharepreferenceInt(Constant.weekno)

        val villageList=validate.RetriveSharepreferenceString(Constant.vlglist)
        var idCommaSeparated=""

        val list = Gson().fromJson(villageList,object : TypeToken<ArrayList<HashMap<String,String>>>(){}.type) as ArrayList<HashMap<String,String>>

        for(i in list.indices)
        {
            if(validate.returnintValue(list[i]["TotalBalSession"])>0){
                if(idCommaSeparated=="") {
                    idCommaSeparated = "'"+list[i]["VillageCode"]+"'"
                }
                else {
                    idCommaSeparated = idCommaSeparated+',' +"'"+list[i]["VillageCode"]+"'"
                }
            }
        }

        val icount=dataProvider.getMaxRecord("select count(*) from mstschool where villagecode in ("+idCommaSeparated+") and BAlVal=1")


        val lseCount=dataProvider.getRecord("select sum(LSE) from tblPlanActivity where Month=$month and WeekNo=$weekNo and DeleteFlag=1 and ActivityID='8'")
        if(icount>0 && validate.returnintValue(lseCount)<1)
        {
            return false
        }
        else{
            return true
        }
    }




    /**
     * Does not call super, so the back key leaves this screen open and the close button is the way
     * out.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * Stores sqlQuery in sqlData, then opens a dialog that only its close button dismisses, with a
     * search spinner and a grid filled through PlannerChildInfoAdapter, first without a filter.
     */
    fun showAlertChildInfo(title: String?, sqlQuery:String ) {

        sqlData = sqlQuery

        // Positions here are the values searchListener checks, so the order must stay in step with
        // it.
        val searchSpinnerList = arrayOf(
            "Select",
            "SR नंबर",
            "नाम",
            "पिता का नाम",
            "उम्र"
        )

        var myDialog = Dialog(this)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.child_info_planner, null, false)
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.setCancelable(false)
        myDialog.setContentView(layout)
        val alertDialog = myDialog.window
        alertDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tVTitleBarName = myDialog.findViewById<View>(R.id.tVTitleBarName) as TextView
        val btnOkOfficer = myDialog.findViewById<View>(R.id.btn_close_oosc) as Button
        val gridoosc = myDialog.findViewById<View>(R.id.gridchild) as GridView
        val atv_search_Childenrolled = myDialog.findViewById<View>(R.id.atv_Childenrolled) as TextView
        val spin_searchChildenrolled = myDialog.findViewById<View>(R.id.spin_searchChildenrolled) as Spinner
        val searchimg_Childenrolled = myDialog.findViewById<View>(R.id.searchimg_Childenrolled) as ImageView
        var adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, searchSpinnerList)
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spin_searchChildenrolled.adapter = adapter
        searchListener(spin_searchChildenrolled,atv_search_Childenrolled,gridoosc,searchimg_Childenrolled)
        showGrid("",gridoosc)
        tVTitleBarName.text = title
        btnOkOfficer.setOnClickListener {
            myDialog.dismiss()
        }
        myDialog.show()
    }

    /**
     * Choosing a field stores its position, clears the text and reloads the full grid, and
     * switches the keyboard to numbers for positions 1 and 4. The search icon builds the filter
     * for the stored position, and clearing the text restores the full list.
     */
    fun searchListener(spin_searchChildenrolled: Spinner, atvChildenrolled: TextView, gridChild:GridView,searchimg_Childenrolled:ImageView) {
        spin_searchChildenrolled.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                iSearchChildEnrolled = position
                atvChildenrolled.text=""
                showGrid("",gridChild)
                // Positions 1 and 4 take numeric input. The other positions take plain text.
                if(position==1||position==4)
                {
                    atvChildenrolled.inputType = InputType.TYPE_CLASS_NUMBER
                }
                else
                {
                    atvChildenrolled.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        searchimg_Childenrolled.setOnClickListener {
            var search_str = ""
            var searchN = 0
            if (iSearchChildEnrolled == 1 || iSearchChildEnrolled == 4) {
                // Numeric fields go through Validate.returnintValue and are compared with "=".
                searchN = Validate.returnintValue(atvChildenrolled.text.toString());
            } else {
                var search_strt = atvChildenrolled.text.toString().uppercase(Locale.ROOT)
                // Text is uppercased and each single quote doubled before it goes into LIKE
                // '%...%'; example: O'NEIL becomes O''NEIL.
                search_str = quoteSqlText(Validate.returnStringValue(search_strt))
            }
            // Position 0 matches no branch, so the search icon does nothing.
            if (iSearchChildEnrolled == 1)
                showGrid("and Serial = " +searchN,gridChild)
            else if(iSearchChildEnrolled == 2)
                showGrid("and tbldtd.ChildName like '%$search_str%'",gridChild)
            else if(iSearchChildEnrolled == 3)
                showGrid("and FathersName like '%$search_str%'",gridChild)
            else if(iSearchChildEnrolled == 4)
                showGrid("and Gender1 = "+searchN,gridChild)
        }
        atvChildenrolled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0)
                    showGrid("",gridChild)
            }
        })
    }
    /**
     * Example: the filter "and Serial = 12" produces sqlData + " and Serial = 12 order by
     * TRIM(tbldtd.ChildName)", so the base query must reference tbldtd.
     */
    fun showGrid(strSearch: String,gridChild:GridView) {
        var str_sql = ""
        if (strSearch != "")
            str_sql = sqlData +" "+ strSearch+" order by TRIM(tbldtd.ChildName)";
        else
            str_sql = sqlData +" order by TRIM(tbldtd.ChildName)"
        val planChildList=dataProvider.getDynamicVal(str_sql)
        var adapter = PlannerChildInfoAdapter(this, planChildList)
        gridChild.adapter = adapter
    }

    /**
     * Reuses the child dialog layout for enrolled children: the ID column is relabelled, the age
     * column hidden and the grid filled through PlannerChildEnrollAdpater, with three search
     * fields.
     */
    fun showAlertEnrollChildInfo(titleSub: String?, sqlQuery:String) {

        sqlData = sqlQuery

        val searchSpinnerList = arrayOf(
            "Select",
            "SR नंबर",
            "नाम",
            "पिता का नाम"
            )

        var myDialog = Dialog(this)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.child_info_planner, null, false)
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.setCancelable(false)
        myDialog.setContentView(layout)
        val alertDialog = myDialog.window
        alertDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tVTitleBarName = myDialog.findViewById<View>(R.id.tVTitleBarName) as TextView
        val tvuid = myDialog.findViewById<View>(R.id.tvuid) as TextView
        tvuid.text="SR नंबर"
        val btnOkOfficer = myDialog.findViewById<View>(R.id.btn_close_oosc) as Button
        val gridoosc = myDialog.findViewById<View>(R.id.gridchild) as GridView
        val atv_search_Childenrolled = myDialog.findViewById<View>(R.id.atv_Childenrolled) as TextView
        val tvage = myDialog.findViewById<View>(R.id.tvage) as TextView
        tvage.visibility=View.GONE
        val spin_searchChildenrolled = myDialog.findViewById<View>(R.id.spin_searchChildenrolled) as Spinner
        val searchimg_Childenrolled = myDialog.findViewById<View>(R.id.searchimg_Childenrolled) as ImageView
        var adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, searchSpinnerList)
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spin_searchChildenrolled.adapter = adapter
        searchListenerEnroll(spin_searchChildenrolled,atv_search_Childenrolled,gridoosc,searchimg_Childenrolled)
        showGridEnroll("",gridoosc)
        tVTitleBarName.text = titleSub
        btnOkOfficer.setOnClickListener {
            myDialog.dismiss()
        }
        myDialog.show()
    }


    /**
     * Every field takes text and uses LIKE, so a serial search is a partial match; example: 12
     * matches 112 and 120.
     */
    fun searchListenerEnroll(spin_searchChildenrolled: Spinner, atvChildenrolled: TextView, gridChild:GridView,searchimg_Childenrolled:ImageView) {
        spin_searchChildenrolled.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                iSearchChildEEnrolled = position
                atvChildenrolled.text=""
                showGridEnroll("",gridChild)
                atvChildenrolled.inputType = InputType.TYPE_CLASS_TEXT
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        searchimg_Childenrolled.setOnClickListener {
            var search_strt = atvChildenrolled.text.toString().uppercase(Locale.ROOT)
            var search_str = quoteSqlText(Validate.returnStringValue(search_strt))

            if (iSearchChildEEnrolled == 1)
                showGridEnroll("and Serial like '%$search_str%'",gridChild)
            else if(iSearchChildEEnrolled == 2)
                showGridEnroll("and ChildName like '%$search_str%'",gridChild)
            else if(iSearchChildEEnrolled == 3)
                showGridEnroll("and FatherName like '%$search_str%'",gridChild)
        }
        atvChildenrolled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0)
                    showGridEnroll("",gridChild)
            }
        })
    }
    /**
     * Same assembly as showGrid, but sorts by the unqualified ChildName column.
     */
    fun showGridEnroll(strSearch: String,gridChild:GridView) {
        var str_sql = ""
        if (strSearch != "")
            str_sql = sqlData +" "+ strSearch+" order by TRIM(ChildName)";
        else
            str_sql = sqlData +" order by TRIM(ChildName)"
        val planChildList=dataProvider.getDynamicVal(str_sql)
        var adapter = PlannerChildEnrollAdpater(this, planChildList)
        gridChild.adapter = adapter
    }

    /**
     * Stores sqlQuery in sqlSclData and opens a dialog listing schools through SchoolAdapter, with
     * one search box that filters by Name and shows the full list again when emptied.
     */
    fun showAlertSchoolList(titleSub: String?, sqlQuery:String) {
        sqlSclData = sqlQuery
        val myDialog = Dialog(this)
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.school_list_for_contact_enroll_cv, null, false)
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.setCancelable(false)
        myDialog.setContentView(layout)

        val alertDialog = myDialog.window
        alertDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tVTitleBarName = myDialog.findViewById<View>(R.id.tVTitleBarName) as TextView
        val btnOkOfficer = myDialog.findViewById<View>(R.id.btn_close_oosc) as Button
        val gridSchoolList = myDialog.findViewById<View>(R.id.gridSchoolList) as GridView
        val atvSchool = myDialog.findViewById<View>(R.id.atv_school) as AutoCompleteTextView
        val searchimgSchool = myDialog.findViewById<View>(R.id.searchimg_School) as ImageView
        btnOkOfficer.setOnClickListener {
            myDialog.dismiss()
        }
        showSchoolGrid("",gridSchoolList)
        tVTitleBarName.text = titleSub

        searchimgSchool.setOnClickListener {
            var search_strtSchool = atvSchool.text.toString().uppercase(Locale.ROOT)
            var search_str = quoteSqlText(Validate.returnStringValue(search_strtSchool))
            showSchoolGrid("and Name like '%" + search_str + "%'",gridSchoolList)
        }

        atvSchool.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().length == 0)
                    showSchoolGrid("",gridSchoolList)
            }
        })

        myDialog.show()
    }

    /**
     * Doubles each single quote so the text stays inside a SQL string literal; a null value
     * becomes the text "null" through toString.
     */
    private fun quoteSqlText(value: String?): String {
        return value.toString().replace("'", "''")
    }

    /**
     * Appends the optional filter after a space and sorts by Name, then rebinds the grid to a new
     * SchoolAdapter.
     */
    private fun showSchoolGrid(strSearch: String,gridSchoolList:GridView) {
        var str_sql = ""
        if (strSearch != "")
            str_sql = sqlSclData +" "+ strSearch+" order by Name"
        else
            str_sql = sqlSclData +" order by Name"
        val schoolList=dataProvider.getDynamicVal(str_sql)
        var adapter = SchoolAdapter(this, schoolList)
        gridSchoolList.adapter = adapter
    }

}
