/*
 * Shows the field user's travel entries for one monthly cycle, starts downloads of travel data,
 * location masters or PDFs, and builds travel legs from login records. onCreate wires the views
 * and fills the month spinner, and each spinner selection calls monthCycle to query
 * tblTravelMatrixDeatils2024 for that cycle's dates and fill the list. Download actions go through
 * DownloadStartDialog, which passes a flag to Authentication, and onSuccess later picks the
 * download by that same flag. monthPDF, yearPDF and formNoPDF are shared state: they are written
 * before authentication and read in onSuccess. After layout, insertUserLoginData turns each
 * earlier day's login rows into legs from the base village, through each visited village and back,
 * and saves each leg with insertData.
 */
package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.EntryScreen
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.authentication.Authentication
import com.zenmevia.educategirl.authentication.AuthenticationListener
import com.zenmevia.educategirl.download.NewDownload
import com.zenmevia.educategirl.download.PDFDownload
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives the authentication result through AuthenticationListener.onSuccess, with the flag that
 * was passed to authenticateUser.
 */
class TravelManagementDashboard : Activity(),
    AuthenticationListener{
    var global: Global? = null
    var btnClose: Button? = null
    var dataProvider: DataProvider? = null
    var rvTravelList: RecyclerView? = null
    var validate: ValidateNew? = null
    var btndetails: Button? = null
    var tvFcName: TextView? = null
    var tvcluster: TextView? = null
    var ivRefreshData: ImageView? = null
    var ivRefreshMaster: ImageView? = null
    /**
     * PDF request parameters, set by the dialog's yes handler only when the flag is 2, then read
     * by onSuccess after authentication.
     */
    var monthPDF:Int=0
    var yearPDF:Int=0
    var formNoPDF:String=""
    var spinmonth: Spinner?=null
    /**
     * Two-digit calendar month of the spinner selection, for example "04" for April and "12" for
     * December.
     */
    var selectedMonthNumber: String = ""
    /**
     * Financial-year order, so index 0 is April, index 8 is December and index 9 is January;
     * customSpinner and the selection listener both rely on this order.
     */
    val months = arrayOf("April","May", "June", "July", "August", "September", "October", "November", "December", "January", "February","March")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_travel_management_dashboard)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val textView = findViewById<TextView>(R.id.tVTitleBarName)
        textView.setText(getString(R.string.traveldash))
        global = application as Global
        dataProvider = DataProvider(this)
        rvTravelList=findViewById(R.id.rvTravelList)
        btndetails=findViewById(R.id.btndetails)
        btnClose=findViewById(R.id.btnClose)
        spinmonth = findViewById(R.id.spinmonth)
        tvFcName=findViewById(R.id.tvFcName)
        tvcluster=findViewById(R.id.tvcluster)
        ivRefreshData=findViewById(R.id.ivRefreshData)
        ivRefreshMaster=findViewById(R.id.ivRefreshMaster)
        validate = ValidateNew(this)
        // The cluster code is taken from mstuser's Villagecode column and then used as the
        // ClusterCode key in mstClusterTravel.
        val clustercode=dataProvider!!.getRecord("Select Villagecode from mstuser")
        val clustername=dataProvider!!.getRecord("Select ClusterName from mstClusterTravel where ClusterCode='$clustercode'")
        tvcluster!!.text=clustername
        tvFcName!!.text=global!!.getSglobalUser()

        btnClose!!.setOnClickListener {
            val intent = Intent(this, EntryScreen::class.java)
            finish()
            startActivity(intent)
        }
        btndetails!!.setOnClickListener {
            if (checkMasterCount()) {
                val intent = Intent(this, TravelManagementListActivity::class.java)
                validate!!.SaveSharepreferenceString(Constant.FromDate,"")
                validate!!.SaveSharepreferenceString(Constant.ToDate,"")
                validate!!.SaveSharepreferenceString(Constant.matrixMonth,"")
                validate!!.SaveSharepreferenceInt(Constant.matrixFlag,1)
                finish()
                startActivity(intent)
            }
            else
            {
                validate!!.CustomAlertSaveIntent(this,getString(R.string.please_download_travel_location_data_first))
            }


        }

        ivRefreshData!!.setOnClickListener {
            val downloadDate = resources.getString(R.string.downloaddate)
            DownloadStartDialog(downloadDate, 1,0,0,"")
        }

        ivRefreshMaster!!.setOnClickListener {
            val downloadDate = resources.getString(R.string.refresh_location_master)
            DownloadStartDialog(downloadDate, 3,0,0,"")
        }

        customSpinner()
        // Posting defers building the login-based travel rows until after onCreate returns, when
        // the main looper runs the posted task.
        Handler(Looper.getMainLooper()).post {
            insertUserLoginData()
        }
       // Master data is downloaded automatically when any of the three travel master tables is
       // empty.
       if(!checkMasterCount())
       {
           downloadMaster()
       }
    }

    override fun onResume() {
        super.onResume()
        // A missing setting falls back to 1 and counts as automatic time; otherwise a dialog asks
        // the user to open the date settings.
        if (Settings.System.getInt(contentResolver, Settings.Global.AUTO_TIME, 1) == 1) {
        } else {
            val alertDialog = AlertDialog.Builder(this).create()
            alertDialog.setTitle("EG")
            alertDialog.setMessage("Enable Automatic date & time.")
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok") { dialog, which ->
                startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
            }
            val icon = R.drawable.appicon2
            alertDialog.setIcon(icon)
            alertDialog.show()
            // Once cancelable is false, the dialog can only be closed with its button, and that
            // button opens the date settings.
            alertDialog.setCancelable(false)
        }
    }

    fun downloadMaster()
    {
        if (validate!!.isNetworkconn()) {
            val authentication = Authentication(this)
            authentication!!.setAuthListener(this)
            // Flag 3 makes onSuccess start the travel master download.
            authentication.authenticateUser("", "", 3)
        } else {
            validate!!.showNetWorkError()
        }
    }

    fun checkMasterCount():Boolean {
        var blockcount=dataProvider!!.getMaxRecord("Select count(*) from mstBlockTravel")
        var villagecount=dataProvider!!.getMaxRecord("Select count(*) from mstClusterTravel")
        var clustercount=dataProvider!!.getMaxRecord("Select count(*) from mstVillageTravel")
        // True only when mstBlockTravel, mstClusterTravel and mstVillageTravel each have at least
        // one row; the details button and the auto-download in onCreate both depend on this.
        return blockcount != 0 && villagecount != 0 && clustercount != 0
    }


    fun customSpinner() {
        // Calendar.MONTH is zero-based, for example July is 6, which maps to index 3 ("July"), and
        // January is 0, which maps to 12 - 3 = 9 ("January").
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        // The list starts at April, so shift the calendar month accordingly
        val currentMonthIndex = if (currentMonth >= 3) currentMonth - 3 else 12 - (3 - currentMonth)
        var adapter = CustomMonthAdapter(
            this,
            android.R.layout.simple_list_item_checked,
            months,
            currentMonthIndex
        )

        adapter.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spinmonth?.adapter = adapter
        // The spinner reports its initial selection to the listener when it is laid out, and that
        // is what loads the first list for the current month.
        spinmonth?.setSelection(currentMonthIndex)
        spinmonth?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is turned back into a calendar month. April at 0 gives 4. December
                // at 8 gives 12 % 12 = 0, which takeIf turns into 12. January at 9 gives 13 % 12 =
                // 1, or "01".
                selectedMonthNumber = String.format("%02d", ((position + 4) % 12).takeIf { it != 0 } ?: 12)
                monthCycle(validate!!.returnintValue(selectedMonthNumber))
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    // A month's cycle runs from the 21st of the previous month to the 20th
    fun monthCycle(month:Int)
    {
        // From January to March the financial year began in the previous calendar year, so the
        // base year drops by one, and cases 1 to 3 add it back for dates after December.
        var currentyear=getCurrentYear()
        if(getCurrentMonthFlag()==2)
        {
            currentyear=currentyear-1
        }
        var fromdate = ""
        var todate = ""
        // Example: in February 2025 the base year is 2024. Month 1 gives 2024-12-21 to 2025-01-20,
        // and month 5 gives 2024-04-21 to 2024-05-20. The April cycle starts on the 1st and the
        // March cycle ends on the 25th. A month outside 1 to 12 leaves both dates empty.
        when (month) {
            1 -> {
                fromdate = currentyear.toString() + "-12-21"
                currentyear++
                todate = currentyear.toString() + "-01-20"
            }
            2 -> {
                currentyear++
                fromdate = currentyear.toString() + "-01-21"
                todate =  currentyear.toString() + "-02-20"
            }
            3 -> {
                currentyear++
                fromdate = currentyear.toString() + "-02-21"
                todate =  currentyear.toString() + "-03-25"
            }
            4 -> {
                fromdate = currentyear.toString() + "-04-01"
                todate = currentyear.toString() + "-04-20"
            }
            5 -> {
                fromdate = currentyear.toString() + "-04-21"
                todate =  currentyear.toString()+ "-05-20"
            }
            6 -> {
                fromdate = currentyear.toString() + "-05-21"
                todate = currentyear.toString() + "-06-20"
            }
            7 -> {
                fromdate = currentyear.toString() + "-06-21"
                todate = currentyear.toString() + "-07-20"
            }
            8 -> {
                fromdate = currentyear.toString() + "-07-21"
                todate = currentyear.toString() + "-08-20"
            }
            9 -> {
                fromdate = currentyear.toString() + "-08-21"
                todate = currentyear.toString() + "-09-20"
            }
            10 -> {
                fromdate = currentyear.toString() + "-09-21"
                todate = currentyear.toString() + "-10-20"
            }
            11 -> {
                fromdate = currentyear.toString() + "-10-21"
                todate = currentyear.toString() + "-11-20"
            }
            12 -> {
                fromdate = currentyear.toString() + "-11-21"
                todate = currentyear.toString() + "-12-20"
            }
        }
        // ISO dates compare correctly as text, so BETWEEN includes both end dates. Grouping by
        // FromNo leaves one row per FromNo value for the list.
        var sp="select * from tblTravelMatrixDeatils2024 where DeleteFlag=1 and FormSerialNo>0 and TravelDate BETWEEN '"+fromdate+"' AND '"+todate+"' group by FromNo"
        var list=ArrayList<HashMap<String, String>>()
        list=dataProvider!!.getDynamicVal(sp)
        // The layout manager and adapter are rebuilt on every month selection, which replaces the
        // previous list completely.
        rvTravelList!!.layoutManager=LinearLayoutManager(this)
        var adapter=TravelManagementDashboardAdapter(this,list)
        rvTravelList!!.adapter=adapter
    }


    fun getCurrentYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    fun getCurrentMonthFlag(): Int {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH)
        // Returns 2 for January to March, the end of the financial year, and 1 for April to
        // December.
        return when (currentMonth) {
            0, 1, 2 -> 2
            else -> 1
        }
    }

    /**
     * The flag is the value given to authenticateUser: 1 downloads travel data, 2 downloads a PDF
     * with the stored month, year and form number, and 3 downloads the travel masters.
     */
    override fun onSuccess(downloadflag: Int) {
        if (downloadflag == 1) {
            NewDownload(this)
            NewDownload.callDownloadTravel("Get_TravelMatrix",14,this)
        }
        else if (downloadflag == 2)
        {
            PDFDownload(this)
            PDFDownload.pdfDownload(this,monthPDF,yearPDF,formNoPDF)
        }
        else if (downloadflag == 3)
        {
            NewDownload(this)
            NewDownload.callDownloadTravelMaster("Get_TravelMatrixMaster",15,this)
        }
    }

    fun refereshActivity() {
        val intent = Intent(this, TravelManagementDashboard::class.java)
        startActivity(intent)
        finish()

    }

    fun refreshClusterName()
    {
        val clustercode=dataProvider!!.getRecord("Select Villagecode from mstuser")
        val clustername=dataProvider!!.getRecord("Select ClusterName from mstClusterTravel where ClusterCode='$clustercode'")
        tvcluster!!.text=clustername
    }

    ///////////////////////////////////////////--Download Start Dialog(Start)-------////////////////////////////////////
    fun setProgressssssss(pDialog: ProgressDialog, vararg progress: String) {
        pDialog.setTitle("Downloading please wait...")
        // The first progress value must be integer text, because toInt throws on anything else and
        // progress[0] throws when no value is passed.
        pDialog.setMessage("Downloading please wait..." + progress[0] + "%")
        pDialog.setProgress(progress[0].toInt())
    }

    /**
     * text is the dialog message, and flag selects the download that onSuccess runs. mMonth, mYear
     * and fromNo matter only when the flag is 2.
     */
    fun DownloadStartDialog(text: String ,flag:Int, mMonth: Int,mYear: Int,fromNo: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val addEditLayout: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(addEditLayout)
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val textView = dialog.findViewById<TextView>(R.id.txt_alert_message)
        textView.text = text

        dialog.findViewById<Button>(R.id.btn_yes).setOnClickListener {

            // The PDF parameters are stored in fields because onSuccess runs later and only
            // receives the flag.
            if(flag==2)
            {
                monthPDF=mMonth
                yearPDF=mYear
                formNoPDF=fromNo
            }
            // The dialog is dismissed before the network check, so a network error appears after
            // it has closed.
            dialog.dismiss()
            if (validate!!.isNetworkconn()) {
                val authentication = Authentication(this)
                    authentication!!.setAuthListener(this)
                    authentication.authenticateUser("", "", flag)
                } else {
                    validate!!.showNetWorkError()
            }
        }
        dialog.findViewById<Button>(R.id.btn_no).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    ///////////////////////////////////////////--Download Start Dialog(end)-------////////////////////////////////////

    // Creates travel entries from the login records of past days that have none yet
    fun insertUserLoginData()
    {
        // EGClusterCode is used as the SurveyNo key to find the base village in mst5Village.
        // Villagecode is the cluster used in the village-membership checks.
        var surveyNo=dataProvider!!.getRecord("Select EGClusterCode from MstUser")
        var clustercode=dataProvider!!.getRecord("Select Villagecode from MstUser")
        var basevillage=dataProvider!!.getRecord("Select VillageCode from mst5Village where SurveyNo='$surveyNo'")
        // Date holds a day count added to 1900-01-01 to get an ISO date. Only days earlier than
        // validate.getdate(), compared as text, that have no row yet in tblTravelMatrixDeatils2024
        // are kept, one row per day.
        var sp="select date('1900-01-01', '+' || Date || ' days') AS calculated_date from tbl_user_Login WHERE calculated_date<'"+validate!!.getdate()+"' and calculated_date not in (Select TravelDate from tblTravelMatrixDeatils2024) group by calculated_date"
        var logindata=dataProvider!!.getDynamicVal(sp)
        var logindataCount=logindata.size
        for(i in 0 until logindataCount )
        {
            // Ordering that day's login rows by logintime gives the sequence of villages visited.
            var sp="select *,date('1900-01-01', '+' || Date || ' days') AS calculated_date from tbl_user_Login WHERE calculated_date ='"+
                    logindata[i]["calculated_date"]+"' order by logintime"
            var travelLoginData=dataProvider!!.getDynamicVal(sp)
            // One leg more than logins: the day ends with the trip back to the base village
            var datacount=travelLoginData.size+1

            if(travelLoginData.size>0)
            {
                // One coroutine is launched on the main thread for each day, so the database calls
                // run there. Because of the delay, the coroutines of different days interleave
                // their inserts.
                CoroutineScope(Dispatchers.Main).launch {
                    for(j in 0..datacount-1)
                    {
                        // VisitType 1 means every village checked belongs to the user's cluster in
                        // mst5Village, otherwise 2. Middle legs check both ends, the first leg
                        // checks only the first village, and the last leg checks only the last
                        // village, since the base village is not checked.
                        var baseAndTravelFlag = if (j != datacount - 1) {
                            if (j > 0) {
                                val village1Count = dataProvider!!.getMaxRecord("select count(*) from mst5Village where villagecode='" + travelLoginData[j - 1]["Villagecode"]!! + "' and ClusterCode='$clustercode'")
                                val village2Count = dataProvider!!.getMaxRecord("select count(*) from mst5Village where villagecode='" + travelLoginData[j]["Villagecode"]!! + "' and ClusterCode='$clustercode'")
                                if (village1Count == 0 || village2Count == 0) {
                                    2
                                } else {
                                    1
                                }
                            } else {
                                val villageCount = dataProvider!!.getMaxRecord("select count(*) from mst5Village where villagecode='" + travelLoginData[j]["Villagecode"]!! + "' and ClusterCode='$clustercode'")
                                if (villageCount > 0) {
                                    1
                                } else {
                                    2
                                }
                            }
                        } else {
                            val villageCount = dataProvider!!.getMaxRecord("select count(*) from mst5Village where villagecode='" + travelLoginData[j - 1]["Villagecode"]!! + "' and ClusterCode='$clustercode'")
                            if (villageCount > 0) {
                                1
                            } else {
                                2
                            }
                        }

                       var fromvlgcode=""
                        var tovlgcode=""
                        var loginTime =""
                        var logoutTime = ""
                        var travelDate=""
                        // Example with visits to A then B (datacount 3): j=0 is base to A, j=1 is
                        // A to B, and j=2 is B to base. Each leg's login time is the previous
                        // row's LogoutTime, and its logout time is the current row's LogoutTime.
                        if(j==0) {
                            travelDate=travelLoginData[j]["calculated_date"]!!
                            fromvlgcode=basevillage
                            tovlgcode=travelLoginData[j]["Villagecode"]!!
                            // The first leg has no previous row, so it has no login time. The last
                            // leg has no next row, so it has no logout time.
                            loginTime=""
                            logoutTime=convertSecondsToTime(validate!!.returnintValue(travelLoginData[j]["LogoutTime"]))
                        }
                        else
                        {
                            fromvlgcode=travelLoginData[j-1]["Villagecode"]!!
                            if(j==datacount-1)
                            {
                                travelDate=travelLoginData[j-1]["calculated_date"]!!
                                tovlgcode=basevillage
                                loginTime=convertSecondsToTime(validate!!.returnintValue(travelLoginData[j-1]["LogoutTime"]))
                                logoutTime=""
                            }
                            else
                            {
                                tovlgcode=travelLoginData[j]["Villagecode"]!!
                                loginTime=convertSecondsToTime(validate!!.returnintValue(travelLoginData[j-1]["LogoutTime"]))
                                logoutTime=convertSecondsToTime(validate!!.returnintValue(travelLoginData[j]["LogoutTime"]))
                                travelDate=travelLoginData[j]["calculated_date"]!!
                            }

                        }
                        insertData(travelDate,fromvlgcode,tovlgcode,loginTime,logoutTime,baseAndTravelFlag)
                        // Inserts for one day are spaced one second apart, and the other days'
                        // coroutines run during each pause.
                        delay(1000L)
                    }
                }
            }
        }
    }

    fun convertSecondsToTime(seconds: Int): String {
        // The seconds count as an offset from midnight. Formatting in UTC stops the device time
        // zone from shifting it, so 34200 gives "09:30 AM". Values of 86400 or more wrap to the
        // next day's clock time.
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date(seconds * 1000L)
        return dateFormat.format(date)
    }
    fun insertData(travelDate:String,fromvlgcode:String,tovlgcode:String,logintime:String,logouttime:String,isBasevlg:Int)
    {
        // Expects yyyy-MM-dd. With fewer than three parts, year and month stay 0, and any
        // non-numeric part becomes 0.
        val dates = travelDate.split("-")
        var year = 0
        var month=0
        if (dates.size >= 3) {
            year = dates[0].toIntOrNull() ?: 0
            month = dates[1].toIntOrNull() ?: 0
            val day = dates[2].toIntOrNull() ?: 0
            // Days after the 20th belong to the next month's cycle, except in March
            if (day > 20 && month != 3) {
                if (month == 12) {
                    month=1
                    year++
                } else {
                    month++
                }
            }
        }
        var values = ContentValues()
        values.put("UniqueCode",validate!!.randomEnrolment())
        values.put("VisitType",isBasevlg)
        // Distance and fare are stored only for VisitType 1. The fare lookup is directional, from
        // aVillageCode to bVillageCode, and the amount is 4 per km, so 12 km gives 48.
        if(isBasevlg==1)
        {
            values.put("FromVillageCode",fromvlgcode)
            values.put("ToVillageCode",tovlgcode)
            var totalkm=dataProvider!!.getMaxRecord("Select KM from tblTravelFare where aVillageCode='$fromvlgcode' and bVillageCode='$tovlgcode'")
            values.put("KM",totalkm)
            values.put("TotalAmount",totalkm*4)
        }
        values.put("mYear",year)
        values.put("mMonth",month)
        values.put("TravelDate",travelDate)
        values.put("UserID",global!!.getSglobalUser())
        values.put("Status",0)
        // The System columns and the editable LoginTime and LogoutTime columns start with the same
        // values.
        values.put("SystemLoginTime",logintime)
        values.put("SystemLouttime",logouttime)
        values.put("LoginTime",logintime)
        values.put("LogoutTime",logouttime)
        values.put("DeleteFlag",1)
        values.put("IsEdited",0)
        values.put("IsCompleted",0)
        values.put("CreateDate",validate!!.getdatetime())
        values.put("CreateBy",global!!.getSglobalUser())
        values.put("SubmittedBy",global!!.getSglobalUser())
        dataProvider!!.Save(values,"tblTravelMatrixDeatils2024",null,null,0)
    }

    /**
     * With this empty override, the back key does nothing; the close button is the way back to
     * EntryScreen.
     */
    override fun onBackPressed() {
    }
}
