/*
 * Runs a weekly planning screen from the local database. On creation it reads the user's state
 * code, a lookup count and a set of score weights. It fills a month spinner, and each month choice
 * sets month and year and rebuilds the week spinner. It also lists the cluster's villages, ranked
 * by a score computed in one SQL query. Choosing a week stores its number in shared preferences
 * and shows that week's days. Approve and refresh both go through Authentication, whose onSuccess
 * callback uploads on flag 1 and downloads otherwise. The month, year and week number kept in
 * fields and preferences are shared by these paths.
 */
package com.zenmevia.educategirl.planner.round2

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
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
 * Implements AuthenticationListener so that the Authentication objects built in the two
 * confirmation dialogs can call onSuccess on this activity.
 */
class VillageRound2List : Activity(), AuthenticationListener {
    lateinit var rvdays:RecyclerView
    lateinit var rvround4list:RecyclerView
    lateinit var btn_close:Button
    lateinit var btn_approve:Button
    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew
    lateinit var spinmonth:Spinner
    lateinit var spinweek:Spinner
    /**
     * Calendar month from 1 to 12, derived from the month spinner position; it stays 0 until the
     * first selection arrives.
     */
    var month=0
    /**
     * Calendar year of the selected month within the academic year, set by fillWeek before it
     * queries mstweek.
     */
    var year=0
     var statecode=""
    /**
     * Score weights loaded by getScoreWeightage from mstLookup rows with LookupFlag 'SCO';
     * fillRecycler inlines them into its query as multipliers.
     */
    var iRTEwithoutDoc = 0
    var iNRTEwithDoc = 0
    var iNRTEwithoutDoc = 0
    var iEIBPafter1stApril = 0
    var iNotContacted = 0
    var iRTEwithDoc = 0
    var iRetention = 0
    /**
     * Count of mstLookup rows flagged 'RUD'; only its zero versus non-zero value is used, by the
     * close button.
     */
    var iRound=0
    /**
     * Search field chosen in the child info dialog: 1 Serial, 2 ChildName, 3 FathersName, 4
     * Gender1; 0 leaves the search icon without effect.
     */
    var iSearchChildEnrolled=0
    /**
     * Ordered as an academic year starting at April, so spinner position 0 is April and position
     * 11 is March.
     */
    val months = arrayOf("April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March")
    /**
     * Base query set by showAlertChildInfo; showGrid appends an optional condition and an order
     * clause to it.
     */
    var sqlData =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title must be requested before setContentView, and setFeatureInt then
        // installs the title layout into it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.villageround2list)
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

        btn_close= findViewById(R.id.btn_close)
        btn_approve= findViewById(R.id.btn_approve)
        rvround4list= findViewById(R.id.rvround4list)
        rvdays= findViewById(R.id.rvdays)

        // Read once and inlined as a quoted literal in the score query, where it selects between
        // the two NRTEwithoutDoc case expressions.
        statecode = dataProvider.getRecord("Select statecode from mstuser")
        spinmonth= findViewById(R.id.spinmonth)
        spinweek= findViewById(R.id.spinweek)

        iRound = dataProvider.getMaxRecord("select count(*) from mstLookup where LookupFlag='RUD'")

        // Approve compares hours already planned for the stored week with the hours available,
        // which are eight per non-Sunday mstweek day of that week. Example: a week with 6 such
        // days needs 48 hours, so an IsHours sum of 40 shows the alert. Only an exact match opens
        // the upload dialog.
        btn_approve.setOnClickListener {
            var weekno = validate.RetriveSharepreferenceInt(Constant.weekno)
            // Sums IsHours over plan rows with DeleteFlag=1 for this month and week;
            // returnintValue turns the returned record string into an int.
            var nburnthours = validate.returnintValue(dataProvider.getRecord("select sum(IsHours) from tblPlanActivity where Month=" + month + " and WeekNo="+weekno+" and DeleteFlag=1"))
            var nHours = dataProvider.getMaxRecord("select count(*) from [mstweek] where year=" + year + " and month=" + month + " and dayname<>'Sunday' and Week="+weekno) * 8
            if (nHours!=nburnthours){
                validate.CustomAlertSaveIntent(this, getString(R.string.planalldayactivity))
            }else{
                uploadDialog() }

        }
        // The destination depends only on iRound as read in onCreate.
        btn_close.setOnClickListener {
            if (iRound==0){
                var intent=Intent(this, PlannerHome::class.java)
                finish()
                startActivity(intent)
            }else{
                var intent=Intent(this, EntryScreen::class.java)
                finish()
                startActivity(intent)

            }

        }
        // Refresh only asks for confirmation here; the download itself starts from onSuccess.
        refresh.setOnClickListener {
            DownloadStartDialog()
        }
        // Each month selection recomputes month and rebuilds the week list; customspinner's
        // setSelection provides the first selection.
        spinmonth.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position:Int, p3: Long) {
                // Position 0 (April) gives 4. Position 8 (December) gives 12 % 12 = 0, which
                // becomes 12. Position 9 (January) gives 1.
                var tpos=(position+4)%12
                month=if (tpos==0) 12 else tpos
                fillWeek()

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Order matters: getScoreWeightage must fill the weights before fillRecycler inlines them
        // into its query string.
        customspinner()
        getScoreWeightage()
        fillRecycler()
    }
    /**
     * Rebuilds the week spinner for the selected month from mstweek, with one entry per week
     * labelled "minday to maxday". When the chosen month is today's month, it preselects the week
     * containing today. It also stores month and year in preferences.
     */
    fun fillWeek(){
        //recuperando tutte le settimane
        var currentSelectedWeek = getCurrentWeekRange()
        // Must run before the query, which filters on year.
        year=getCurrentAcademicYear()
        // Grouping by week gives each week's first and last dates and day numbers; only the day
        // numbers and the week value are used.
        var weekData= dataProvider.getDynamicVal("select min(date),max(date),week,min(daynumber) as minday,max(daynumber) as maxday from [mstweek] where year=$year and month=$month group by week")
        validate.SaveSharepreferenceInt(Constant.monthnumber,month)
        validate.SaveSharepreferenceInt(Constant.year,year)
        // A null result throws here. An empty result clears the week spinner, the day strip and the
        // stored week.
        if(weekData!!.isNotEmpty()){
            val weeks = Array(weekData.size) { "" }
            for (i in weekData.indices) {
                var minval=weekData[i]["minday"]
                var maxval=weekData[i]["maxday"]
                var objweek = "$minval to $maxval"
                weeks[i] = objweek
            }
            var spinnerArrayAdapterWeek = ArrayAdapter(this, R.layout.customspinnerlatestnewwhite,weeks)
            spinnerArrayAdapterWeek.setDropDownViewResource(android.R.layout.simple_list_item_checked)
            spinweek.setAdapter(spinnerArrayAdapterWeek)

            // getPosition returns -1 when no label matches, which leaves the adapter on its first
            // week.
            var weekPosition = spinnerArrayAdapterWeek.getPosition(currentSelectedWeek)
            // The range was computed from today's month, so it is applied only when that month is
            // the one selected.
            if (weekPosition!=-1 && month==getCurrentMonthNumber()) {
                spinweek.setSelection(weekPosition)
            }
            // The closure keeps this call's weekData, so position indexes the same rows the labels
            // were built from.
            spinweek.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    var selectedspinWeek=spinweek.selectedItem.toString()
                    // Splitting "8 to 14" on "to" gives "8 " and " 14". fillDays trims only the
                    // first half for LocalDate; inside the SQL, the spaces do not matter.
                    val divideSpinner = selectedspinWeek.split("to")
                    val minday = divideSpinner[0]
                    val maxday = divideSpinner[1]
                    validate.SaveSharepreferenceInt(Constant.weekno,validate.returnintValue(weekData[position]["Week"]))
                    fillDays(minday,maxday)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
        }else{
            spinweek.adapter=null
            rvdays.adapter=null
            validate.SaveSharepreferenceInt(Constant.weekno,0)
        }
    }

    /**
     * Shows the mstweek days of the selected month and year between minday and maxday in a
     * horizontal strip. flag is handed to DaysAdapter: it is true below API 26 and otherwise comes
     * from validate.isDateInRange for the week's first day.
     */
    fun fillDays(minday:String,maxday:String){

        var flag=true
        // LocalDate needs API 26, so older devices keep flag true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val date = LocalDate.of(year, month, validate.returnintValue(minday.trim()))
            flag = validate.isDateInRange(date)
        }
        val res = dataProvider.getDynamicVal("select * from mstweek where daynumber>=$minday and daynumber<=$maxday and year=$year and month=$month")
        rvdays.layoutManager =LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        // The constant 2 here is the same value passed to PlanAdapter, UploadPlan and NewDownload
        // in this class.
        var adapterNew= DaysAdapter(this,res,2,flag)
        rvdays.adapter=adapterNew
    }
    /**
     * Maps the selected month to its calendar year in an academic year running April to March.
     * Example: today in February of year Y gives flag 2, so the start year is Y-1. Selecting June
     * then returns Y-1, and selecting January returns Y. Today in October of Y, selecting March
     * returns Y+1.
     */
    fun getCurrentAcademicYear(): Int {
        var currentYear = getCurrentYear()
        var flag = getCurrentMonthFlag()
        if (flag == 2) currentYear = currentYear - 1
        return if (month==1 || month==2 || month==3){
            currentYear + 1
        }
        else currentYear
    }
    /**
     * Converts Calendar.MONTH (0 is January) into an index in months. April (3) becomes 0 and
     * March (2) becomes 11. The same index is highlighted by CustomMonthAdapter and selected.
     */
    fun customspinner() {
        var selection=Calendar.getInstance().get(Calendar.MONTH)
        if (selection>=3){
            selection-=3
        }else{
            selection+=9
        }
        var spinnerArrayAdapter = CustomMonthAdapter(this,R.layout.customspinnerlatestnewwhite, months,selection)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        if(spinmonth!=null) {
            spinmonth.adapter = spinnerArrayAdapter
            spinmonth.setSelection(selection)
        }
    }
    /**
     * Each weight is the SeqNo of the SCO lookup row with the given LookupCode, read through
     * getMaxRecord.
     */
    fun getScoreWeightage() {
        iRTEwithoutDoc = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=1")
        iNotContacted = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=2")
        iNRTEwithDoc = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=3")
        iNRTEwithoutDoc = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=4")
        iRTEwithDoc = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=5")
        iEIBPafter1stApril = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=6")
        iRetention = dataProvider.getMaxRecord("select SeqNo from mstLookup where LookupFlag='SCO' and LookupCode=7")
    }


    /**
     * Builds one query that ranks the villages of the user's cluster and shows the rows in
     * rvround4list. It also saves the rows as JSON in preferences.
     */
    fun fillRecycler() {
        // The Villagecode column of mstuser serves as the ClusterCode filter throughout the query
        // below.
        val clustercode = dataProvider.getRecord("Select Villagecode from mstuser")

        // Subquery kk sums, per village, tbldtd girls (gender 2, Gender1 from 5 to 14) and those
        // enrolled with enrollstatus 2 for the current academic session into TotalTarget. Subquery
        // k counts distinct children with live tblOOSC rows as Contact, joined by village name.
        // Subquery s weights each child's category flags from their latest tblOOSC activity and
        // sums them per village. The session is the current year, minus one from January to March.
        var sqlNormalRound=
                "select h.VillageName as VillageName," +
                        "h.VillageCode as VillageCode," +
                        "h.TotalTarget as TotalTarget," +
                        "h.Contact as Contact," +
                        "h.TotalTarget- IFNULL(h.Contact,0) Rem," +
                        "(h.TotalTarget- IFNULL(h.Contact,0))* "+iNotContacted+"+IFNULL (s.Score,0) as Score " +
                        "from (\n" +
                        "select kk.VillageName,kk.VillageCode,kk.TotalTarget,IFNULL(k.iCount,0) as Contact ,kk.TotalTarget- IFNULL(k.iCount,0) Rem from (\n" +
                        "select sum(UniqueChildCode) TotalTarget,villageName,villagecode from (\n" +
                        "select count(tbldtd.UniqueChildCode) as UniqueChildCode,mst5Village.villageName,mst5Village.VillageCode from tbldtd\n" +
                        " inner join mst5Village on mst5Village.Villagecode=tbldtd.VillageCode\n" +
                        "where gender1>=5 and gender1<=14 and gender=2 \n" +
                        "       and ClusterCode='$clustercode'\n" +
                        "       group by villageName union all select count(tbldtd.UniqueChildCode) as UniqueChildCode,mst5Village.villageName,mst5Village.VillageCode from tbldtd\n" +
                        "        inner join mst5Village on mst5Village.Villagecode=tbldtd.VillageCode\n" +
                        "        inner join tblEnrolment on tblEnrolment.childcode=tbldtd.UniqueChildCode\n" +
                        "       where session="+(getCurrentYear() - (if (getCurrentMonthFlag() == 2) 1 else 0))+" and  gender1>=5 and gender1<=14 and tbldtd.gender=2 and enrollstatus=2\n" +
                        "        and ClusterCode ='$clustercode'\n" +
                        "         group by mst5Village.villageName)\n" +
                        "group by villageName) as kk left join (select mst5Village.villageName,count(distinct(tbloosc.uniquechildcode)) as iCount from tbloosc \n" +
                        "inner join mst5Village on mst5Village.VillageCode=tblooSC.villageCode \n" +
                        "inner join tbldtd on tbldtd.UniqueChildCode=tblooSC.uniquechildcode \n" +
                        "where mst5Village.ClusterCode='$clustercode' and  gender1>=5 and gender1<=14 and tblooSC.DeleteFlag=1 and gender=2 and enrollstatus in(1,2)\n" +
                        "group by mst5Village.VillageName) as k on kk.villageName=k.villageName\n" +
                        ") as h\n" +
                        "left join \n" +
                        "(\n" +
                        "select Villagecode,sum(RTEwithoutDoc)*"+iRTEwithoutDoc+" + sum(NRTEwithDoc)*"+iNRTEwithDoc+" + sum(NRTEwithoutDocMP)*"+iNRTEwithoutDoc+" + sum(NRTEwithoutDocOther)*"+iNRTEwithoutDoc+" + sum(RTEwithDoc)*"+iRTEwithDoc+" + sum(EIBP)*"+iEIBPafter1stApril+" as Score from (\n" +
                        "SELECT distinct tblDTD.UniqueChildCode,tblDTD.VillageCode,\n" +
                        "\n" +
                        "case when (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithoutDoc,\n" +
                        "\n" +
                        "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) then 1 else 0 end NRTEwithDoc,\n" +
                        "\n" +
                        "case when (ChildReadySchool=2 or ParentReadySchool=2) and IsChildSSMID=2 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '$statecode'='23' then 1 else 0 end NRTEwithoutDocMP,\n" +
                        "\n" +
                        "case when ChildSamagraId='' and (ChildReadySchool=2 or ParentReadySchool=2) and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10) and '$statecode'!='23' then 1 else 0 end NRTEwithoutDocOther,\n" +
                        "\n" +
                        "case when (IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1 then 1 else 0 end RTEwithDoc,\n" +
                        "\n" +
                        "case when tblOOSC.EnrollmentSession=2 then 1 else 0 end EIBP\n" +
                        "\n" +
                        "\n" +
                        " from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join \n" +
                        " (select UniqueChildCode,max(activitydate) activitydate from tblOOSC\n" +
                        " inner join mst5Village on mst5Village.VillageCode=tblooSC.villageCode \n" +
                        " where tblooSC.DeleteFlag=1 and ClusterCode ='$clustercode' group by UniqueChildCode) \n" +
                        " jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate\n" +
                        " where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and tblooSC.DeleteFlag=1 \n" +
                        " and Gender=2 and tblDTD.EnrollStatus=1 \n" +
                        " ) group by villagecode\n" +
                        " )as s on s.villagecode=h.villagecode order by Score desc"

        var da=ArrayList<String>()
        // Score is Rem * iNotContacted + IFNULL(s.Score, 0), ordered highest first. Example: a
        // target of 20, 15 contacted, iNotContacted 3 and s.Score 12 give 5 * 3 + 12 = 27.
        var res=dataProvider.getDynamicVal(sqlNormalRound)
        // Gson serialises the row list so it can be stored as a single string under
        // Constant.vlglist.
        val savelist = Gson().toJson(res)
        validate.SaveSharepreferenceString(Constant.vlglist, savelist)

        rvround4list.layoutManager = LinearLayoutManager(this)
        val adapter=VlgRound2ListAdapter(this,res)
        rvround4list.adapter = adapter
        // Runs after layout passes and caps the list at the height of five rows, measured from the
        // first child. Example: 8 villages with 120 px rows give 600 px. With five or fewer it
        // wraps its content and nested scrolling stays off.
        rvround4list.getViewTreeObserver().addOnGlobalLayoutListener {
            val itemCount = adapter.getItemCount()
            // The 60 fallback is in pixels, because height is assigned directly to layoutParams.
            val itemHeight = rvround4list.getChildAt(0)?.height ?: 60 // fallback height
            val maxItemsToShow = 5

            val params = rvround4list.layoutParams
            params.height = if (itemCount > maxItemsToShow)
                itemHeight * maxItemsToShow
            else
                RecyclerView.LayoutParams.WRAP_CONTENT

            // Allow RecyclerView to scroll only if more than maxItemsToShow
            rvround4list.isNestedScrollingEnabled = itemCount > maxItemsToShow

            rvround4list.requestLayout()
        }

    }

    /**
     * progress[0] must be a decimal integer string. Integer.parseInt throws NumberFormatException
     * otherwise, including on null.
     */
    fun setProgressssssss(pDialog: ProgressDialog, vararg progress: String?) {
        pDialog.setTitle("Downloading please wait...")
        pDialog.setMessage("Downloading please wait..." + progress[0] + "%")
        pDialog.progress = Integer.parseInt(progress[0])
    }

    /**
     * Upload counterpart with the same parsing rule for progress[0].
     */
    fun setUploadProgressssssss(pDialog: ProgressDialog, vararg progress: String?) {
        pDialog.setTitle("Uploading please wait...")
        pDialog.setMessage("Uploading please wait..." + progress[0] + "%")
        pDialog.progress = Integer.parseInt(progress[0])
    }

    /**
     * Asks for confirmation before downloading. If the user says yes and the device is online, it
     * calls authenticateUser with 0. onSuccess runs the download for any flag other than 1.
     */
    fun DownloadStartDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = resources.getString(R.string.downloaddate)
        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        btn_yes.setOnClickListener {
            dialog.dismiss()
            if (validate.isNetworkconn()) {
                val authentication = Authentication(this)
                authentication.setAuthListener(this)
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
     * Flag 1 uploads the plan for the week number stored in preferences and the current month. Any
     * other flag starts the round download.
     */
    override fun onSuccess(flag: Int) {
        if (flag==1){
            UploadPlan(this)
            UploadPlan.callMethodR2(this,validate.RetriveSharepreferenceInt(Constant.weekno),month,2)
        }
        else{
            NewDownload(this)
            NewDownload.callround2(this,2)
        }
    }

    /**
     * A fresh instance is started before this one finishes, so onCreate reruns every query.
     */
    fun refereshActivity() {
        val intent = Intent(this, VillageRound2List::class.java)
        startActivity(intent)
        finish()

    }

    /**
     * Returns the count of unedited tblOOSC rows if there are any, otherwise the count of unedited
     * live plan rows, otherwise 0. Example: 0 and 3 give 3. Non-zero means one of the tables has
     * rows with the edited flag at 0, but it is not the sum of both.
     */
    fun returnCount(): Int {
        var activitycount=0
        var plancount=0
        activitycount = dataProvider.getMaxRecord("Select count(*) from tblOOSC where Is_Edited=0")
        plancount =
            dataProvider.getMaxRecord("select count(*) from tblPlanActivity where IsEdited=0 and DeleteFlag=1")
        return if (activitycount>0) activitycount
        else if (plancount>0) plancount
        else 0

    }
    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar[Calendar.YEAR]
    }

    /**
     * Returns 2 for January to March (Calendar.MONTH 0 to 2) and 1 otherwise; callers subtract a
     * year on 2 to get the academic start year.
     */
    fun getCurrentMonthFlag(): Int {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar[Calendar.MONTH]
        return if ((currentMonth in 0..2)) 2
        else 1
    }
    /**
     * Lists the plans saved for planDate in a dialog that only the close button dismisses. Add is
     * hidden when isHalfFullNothing equals View.GONE. Before opening PlanRound2Activity, add
     * clears global.uniquePlanCode and stores planDate under WeekDate.
     */
    fun addPlanDialog(planDate:String?,isHalfFullNothing:Int){


        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.addplan_dialog, null, false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val tVTitleBarName=dialog.findViewById<TextView>(R.id.tVTitleBarName)
        val imagetitle=dialog.findViewById<ImageView>(R.id.imagetitle)
        val btn_add=dialog.findViewById<Button>(R.id.btn_add)
        val btn_close=dialog.findViewById<Button>(R.id.btn_close)
        val rvplan=dialog.findViewById<RecyclerView>(R.id.rvplan)

        if (isHalfFullNothing==View.GONE)btn_add.visibility=View.GONE
        btn_add.setOnClickListener {
            dialog.dismiss()
            val intent=Intent(this, PlanRound2Activity::class.java)
            global.uniquePlanCode=""
            validate.SaveSharepreferenceString(Constant.WeekDate,planDate)
            startActivity(intent)
        }
        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        imagetitle.visibility=View.INVISIBLE
        tVTitleBarName.setText("कार्य योजना")
        fillPlanRV(rvplan,planDate,dialog)
        dialog.show()
    }
    /**
     * planDate is quoted into the SQL, and a null planDate becomes the literal text null. Only
     * plan rows with DeleteFlag=1 are shown.
     */
    fun fillPlanRV(rvplan: RecyclerView, planDate: String?, dialog: Dialog) {
        var planSql="Select * from tblPlanActivity where DeleteFlag=1 and PlanDate='$planDate'"
        var str_list=ArrayList<String>()
        var list=dataProvider.getDynamicVal(planSql)
        rvplan.layoutManager = LinearLayoutManager(this)
        val adapter=PlanAdapter(this,list,2,dialog)
        rvplan.adapter = adapter
    }


    /**
     * Same as DownloadStartDialog, but calls authenticateUser with 1; onSuccess uploads when it
     * receives flag 1.
     */
    fun uploadDialog(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = getString(R.string.sendtoupload)
        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        btn_yes.setOnClickListener {
            dialog.dismiss()
            if (validate.isNetworkconn()) {
                val authentication = Authentication(this)
                authentication.setAuthListener(this)
                authentication.authenticateUser("", "", 1)
            } else {
                validate.showNetWorkError()
            }
        }
        val btn_no = dialog.findViewById<Button>(R.id.btn_no)
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Rebuilds the day strip for the selected week on every resume, including right after
     * onCreate. It is skipped while the week spinner has no selection.
     */
    override fun onResume() {
        super.onResume()
        if (spinweek.selectedItem!=null){
            var selectedspinWeek=spinweek.selectedItem.toString()
            val divideSpinner = selectedspinWeek.split("to")
            val minday = divideSpinner[0]
            val maxday = divideSpinner[1]
            fillDays(minday,maxday)
        }

    }
    /**
     * Splits today's month into 7-day blocks starting at day 1, with the last block cut at the
     * month's end. A 30-day month gives "1 to 7", "8 to 14", "15 to 21", "22 to 28" and "29 to
     * 30".
     */
    fun getCurrentMonthWeekRanges(): List<String> {
        val today = LocalDate.now()
        val firstDayOfMonth = today.with(TemporalAdjusters.firstDayOfMonth())
        val lastDayOfMonth = today.with(TemporalAdjusters.lastDayOfMonth())

        val weeks = mutableListOf<String>()
        var start = firstDayOfMonth

        while (start <= lastDayOfMonth) {
            var end: LocalDate? = start.plusDays(6)
            // An end that runs past the month becomes null, and the next line replaces it with the
            // month's last day.
            if (end!! > lastDayOfMonth) end = null
            if (end == null) end = lastDayOfMonth

            val startDay = start.dayOfMonth
            val endDay = end.dayOfMonth
            weeks.add("$startDay to $endDay")

            start = end.plusDays(1)
        }

        return weeks
    }

    /**
     * Returns the block that contains today, for example "15 to 21" on the 17th. The split uses "
     * to " with spaces to match the format built above.
     */
    fun getCurrentWeekRange(): String {
        val today = LocalDate.now()
        val weekRanges = getCurrentMonthWeekRanges()

        for (week in weekRanges) {
            val (start, end) = week.split(" to ").map { it.toInt() }
            if (today.dayOfMonth in start..end) {
                return week
            }
        }

        return "" // No week range found for today
    }
    /**
     * Ranges from 1 to 12, the same scale as month, so fillWeek can compare the two directly.
     */
    fun getCurrentMonthNumber(): Int {
        val today = LocalDate.now()
        return today.monthValue
    }

    /**
     * Keeps sqlquery in sqlData, then opens a dialog that only the close button dismisses, listing
     * the query's rows in a grid. The query must accept an appended "and ..." condition and an
     * "order by ChildName" clause.
     */
    fun showAlertChildInfo(mTitle:String?,sqlquery: String) {
        sqlData=sqlquery
        // Index 0 is a placeholder; searchListener handles indexes 1 to 4.
        val searchArray = arrayOf("Select", "SR नंबर", "नाम", "पिता का नाम", "उम्र")
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.child_info_planner, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tVTitleBarName = dialog.findViewById<TextView>(R.id.tVTitleBarName)
        val btnclosecontacts = dialog.findViewById<Button>(R.id.btn_close_oosc)
        val gridChild = dialog.findViewById<GridView>(R.id.gridchild)
        val atv_Childenrolled = dialog.findViewById<TextView>(R.id.atv_Childenrolled)
        val spin_searchChildenrolled = dialog.findViewById<Spinner>(R.id.spin_searchChildenrolled)
        val searchimg_Childenrolled = dialog.findViewById<ImageView>(R.id.searchimg_Childenrolled)
        val spinAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, searchArray)

        spinAdapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spin_searchChildenrolled.setAdapter(spinAdapter)
        // Wires the search spinner, icon and text box before the first unfiltered fill.
        searchListener(spin_searchChildenrolled, atv_Childenrolled, gridChild, searchimg_Childenrolled)

        showGrid("", gridChild)
        tVTitleBarName.setText(mTitle)
        btnclosecontacts.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }


    /**
     * Changing the field clears the box, shows all rows again and switches to numeric input for 1
     * and 4. The icon turns the text into one SQL condition: equality on Serial or Gender1 for
     * numbers, or an uppercased LIKE on ChildName or FathersName.
     */
    fun searchListener(spin_searchChildenrolled: Spinner, atv_Childenrolled: TextView, gridChild: GridView, searchimg_Childenrolled: ImageView) {
        spin_searchChildenrolled.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                iSearchChildEnrolled = i
                atv_Childenrolled.text = ""
                showGrid("", gridChild)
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
            if (iSearchChildEnrolled == 1 || iSearchChildEnrolled == 4) {
                schIntVal = Validate.returnintValue(atv_Childenrolled.text.toString())
            } else {
                // Quotes are doubled so the search text stays inside the SQL literal
                schVal = Validate.returnStringValue(atv_Childenrolled.text.toString().uppercase()).replace("'", "''")
            }
            // Example: field 2 with the text ab appends "and tbldtd.ChildName like '%AB%'" to
            // sqlData.
            if (iSearchChildEnrolled == 1)
                showGrid("and Serial = $schIntVal", gridChild)
            else if (iSearchChildEnrolled == 2)
                showGrid("and tbldtd.ChildName like '%$schVal%'", gridChild)
            else if (iSearchChildEnrolled == 3)
                showGrid("and FathersName like '%$schVal%'", gridChild)
            else if (iSearchChildEnrolled == 4)
                showGrid("and Gender1 = $schIntVal", gridChild)

        }

        atv_Childenrolled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Only an emptied box resets the grid; typing does not filter until the icon is
                // tapped.
                if (editable.toString().isEmpty()) showGrid("", gridChild)
            }
        })
    }


    /**
     * Example: a base ending in "where x=1" with "and Serial = 5" becomes "... where x=1 and
     * Serial = 5 order by ChildName". The base needs a where clause for the appended "and" to fit.
     */
    fun showGrid(searchCondition: String, gridChild: GridView) {
        var sSQL = ""

        if (searchCondition != "") sSQL = "$sqlData $searchCondition order by ChildName"
        else sSQL = "$sqlData order by ChildName"


        val list_childenrolled = dataProvider.getDynamicVal(sSQL)
        val adapter = PlannerChildInfoAdapter(this, list_childenrolled)
        gridChild.adapter = adapter
    }
    /**
     * Leaving this screen is only possible through close, which picks PlannerHome or EntryScreen
     * by iRound.
     */
    override fun onBackPressed() {
        // Do nothing, effectively disabling the back button
    }
}
