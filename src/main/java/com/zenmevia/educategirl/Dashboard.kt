/*
 * Shows the home dashboard for the village held in Global and routes the user to the survey
 * screens. onCreate has to run first: it wires the title bar, stores the user name, resolves the
 * village name and panchayat code, applies the saved language and fills a three-column menu grid
 * from MstMobileUserRight. The dialogs chain into each other: addDialog can open audioInfoDialog,
 * which leads to audioRecord, then startRecording and, after a permission prompt,
 * onRequestPermissionsResult. Whether audio was accepted is saved as IsRecord before the expansion
 * survey list opens. openEnrollDialog shows per-village counts from tblDTD, tblOOSC and the school
 * tables, using checkSchoolNoEnrolment and isGreaterThanThirtyDays for its last figure.
 */
package com.zenmevia.educategirl

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.adapter.DashboardListAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.d2dexpansion.ExapnsionD2DSurveyListActivity
import com.zenmevia.educategirl.d2dexpnsionnew.ExapnsionD2DSurveyListActivityNew
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class Dashboard : Activity() {

    /**
     * Both helpers are created in onCreate and then dereferenced with !! everywhere else, so no
     * method here may run before onCreate.
     */
    var validate: ValidateNew? = null; var dataProvider: DataProvider? = null
    var editor: SharedPreferences.Editor? = null
    var tVTitleBarName: TextView? = null

    var btnMENU: ImageView? = null; var myLocale: Locale? = null
    var rv_survey_list: RecyclerView? = null
    var tblrv: TableRow? = null
    /**
     * Assigned from the application object in onCreate; any earlier access throws because the
     * property is lateinit.
     */
    lateinit var global: Global

    var dashboardListAdapter: DashboardListAdapter? = null
    var txtVillage: TextView? = null

    var sharedPreferences: SharedPreferences? = null


    /**
     * Replaced on every returnvillage call with the rows that getvillageDashboard returns, so it
     * holds whatever village list was loaded last.
     */
    var mstvillage: ArrayList<mst5Village> = ArrayList()
    /**
     * The same value is passed to requestPermissions and checked in onRequestPermissionsResult,
     * which ties the two calls together.
     */
    private val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 123
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Android only accepts a window feature request before content is added, so this has to
        // come before setContentView, and setFeatureInt can only install the custom title layout
        // after that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.dashboard)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE)
        editor = sharedPreferences?.edit()
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        global = application as Global
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        btnMENU = findViewById(R.id.btnMENU)
        btnMENU?.setBackgroundResource(R.drawable.homewht)

        btnMENU?.visibility = View.VISIBLE
        tVTitleBarName?.visibility = View.VISIBLE
        tVTitleBarName?.text = resources.getString(R.string.homepage)
        rv_survey_list = findViewById(R.id.rv_survey_list)
        tblrv = findViewById(R.id.tblrv)
        txtVillage=findViewById(R.id.txtVillage)


        var userName = dataProvider!!.getDynamicVal("Select * from MstUser")
        // Takes UserName from the first MstUser row and falls back to an empty string only when
        // the query result itself is null.
        val username = if (userName != null) userName[0]["UserName"] else ""
        validate!!.SaveSharepreferenceString(Constant.UserName,username)
        // The village code in Global must already be set; the !! throws here if it is null.
        val village=global!!.getsGlobalVillage()!!
        val villageName=returnvillage(village)
        txtVillage!!.text=villageName
        // The panchayat code of the current village is copied into Global so that other screens
        // can read it from there.
        val panchayatCode=dataProvider!!.getRecord("Select PanchayatCode from mst5Village where VillageCode='"+global.getsGlobalVillage()+"'")
        global.setsGlobalPanchayat(panchayatCode)

        // Builds a Locale from the language string kept in Global, makes it the JVM default and
        // pushes it into the base context configuration, which decides the strings resources
        // return from then on.
        var lang = global!!.getsGlobalCHangeLangString()
        myLocale = Locale(lang)
        Locale.setDefault(myLocale!!)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )

        // The home button finishes this activity before opening ProgramSelection, so the dashboard
        // is not left on the back stack.
        btnMENU!!.setOnClickListener {

            val i = Intent(this@Dashboard, ProgramSelection::class.java)
            finish()
            startActivity(i)

        }
        insertImage()


        val query =
            "select * from MstMobileUserRight where Flag=1 and view_status=1"
        fillRecyclerdata(query)

        // Both values come from getMaxRecord, and the enrol dialog is only offered when each of
        // them equals 1.
        val testPending = dataProvider!!.getMaxRecord("Select LookupCode from mstLookup where LookupFlag='LBL'")
        var testEnroll =
            dataProvider!!.getMaxRecord("select view_status from MstMobileUserRight where Menu_id=11")

        var extras = this.intent.extras

        if (extras != null) {
            // The launching intent must carry EnrollDialog "1"; a missing key gives null, equals
            // returns false and no dialog opens.
            if (extras.getString(Constant.EnrollDialog).equals("1") && testPending==1 && testEnroll==1 ) {
                openEnrollDialog()
            }
        }

    }

    /**
     * Runs the query through getDynamicVal and shows the rows in a 3-column grid; on a null or
     * empty result the whole tblrv row is hidden and no adapter is set.
     */
    fun fillRecyclerdata(query: String?) {
        var menuData = dataProvider!!.getDynamicVal(query)

        if (menuData != null && menuData!!.size > 0) {
            tblrv!!.visibility = View.VISIBLE


            dashboardListAdapter = DashboardListAdapter(this,menuData)
            rv_survey_list!!.setHasFixedSize(true)
            val layoutManager = GridLayoutManager(this,3)

            rv_survey_list!!.layoutManager = layoutManager
            rv_survey_list!!.adapter = dashboardListAdapter
            dashboardListAdapter!!.notifyDataSetChanged()
        } else {
            tblrv!!.visibility = View.GONE

        }
    }

    /**
     * Shows a plain message with an OK button; unlike the other dialogs it also closes on a touch
     * outside it.
     */
    fun CustomDialog(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)

        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val txt_alert_message: TextView = dialog.findViewById(R.id.txt_alert_message) as TextView

        txt_alert_message.text = msg
        val btn_ok: Button = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * Shows a fixed image. The cross only closes the dialog, while OK finishes the dashboard and
     * opens SchoolList, and outside touches are ignored.
     */
    fun showAlertImageMsg() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialog_img, null, false)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        var imgAlert = dialog.findViewById<ImageView>(R.id.imgAlert)
        var crossBtn = dialog.findViewById<ImageView>(R.id.crossBtn)
        imgAlert.setImageResource(R.drawable.namankan_dashboard)

        crossBtn.setOnClickListener {
            dialog.dismiss()
        }
        val btn_ok: Button = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {

            val i = Intent(this@Dashboard, SchoolList::class.java)
            finish()
            startActivity(i)
            dialog.dismiss()

        }
        dialog.show()
    }

    /**
     * type selects what OK does: 1 opens HouseholdList, 2 opens the audio consent dialog, and any
     * other value sets the expansion survey type to 1 and opens the new expansion list. Since the
     * dialog cannot be cancelled, only its two buttons close it.
     */
    fun addDialog( type:Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading: TextView = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit: Button = dialog!!.findViewById(R.id.btn_submit) as Button
        val btn_close: Button = dialog.findViewById(R.id.btn_close) as Button

        btn_submit.text=getString(R.string.ok)
        btn_close.text=getString(R.string.close)


        // A fixed Hindi message, shown whatever language was applied in onCreate.
        val message = "अब आप घड़ी के अनुसार सर्वेक्षण शुरू करें और साथ ही गांव सर्वेक्षण का नजरी नक्शा भी बनाये।"

        tvHeading.setText(message)


    btn_close.setOnClickListener {
        dialog.dismiss()
    }
        btn_submit.setOnClickListener {
            // The dialog is dismissed before the branch runs, so it is closed even when the branch
            // only opens another dialog and the activity stays.
            dialog.dismiss()
            when(type){
                1->{
                    val i = Intent(this@Dashboard, HouseholdList::class.java)
                    finish()
                    startActivity(i)
                }
                2->{
                    audioInfoDialog()
                }
                else->{
                    global!!.setExpansionSurveyType(1)
                    val i = Intent(this@Dashboard, ExapnsionD2DSurveyListActivityNew::class.java)
                    finish()
                    startActivity(i)
                }
            }


        }
        dialog.show()
    }
    /**
     * Asks for audio consent. Close stores IsRecord 1 and goes straight to the expansion list,
     * while OK goes through audioRecord, which stores 2 once recording permission is held.
     */
    fun audioInfoDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading: TextView = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit: Button = dialog!!.findViewById(R.id.btn_submit) as Button
        val btn_close: Button = dialog.findViewById(R.id.btn_close) as Button

        val message = getString(R.string.audio_consent_msg)

        tvHeading.setText(message)
        btn_close.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this@Dashboard, ExapnsionD2DSurveyListActivity::class.java)
            validate!!.SaveSharepreferenceInt(Constant.IsRecord, 1)
            finish()
            startActivity(i)
        }
        btn_submit.setOnClickListener {
            dialog.dismiss()
            audioRecord()

        }
        dialog.show()
    }

    /**
     * Creates an EDUCATEGIRL folder under the public Pictures directory when it is missing, then
     * continues to the permission check; the result of mkdirs is not checked.
     */
    private fun audioRecord() {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL"
        )

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        startRecording()
    }

    /**
     * Only RECORD_AUDIO decides which branch runs, but the prompt also asks for
     * WRITE_EXTERNAL_STORAGE. When permission is missing, navigation is deferred to
     * onRequestPermissionsResult; otherwise IsRecord is saved as 2 and the expansion list opens at
     * once.
     */
    fun startRecording() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                RECORD_AUDIO_PERMISSION_REQUEST_CODE
            )
        } else {
            val i = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
            validate!!.SaveSharepreferenceInt(Constant.IsRecord, 2)
            finish()
            startActivity(i)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            // Only the first result is read, and it belongs to RECORD_AUDIO because that
            // permission is first in the requested array. On denial nothing happens and the user
            // stays on the dashboard.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val i = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
                validate!!.SaveSharepreferenceInt(Constant.IsRecord, 2)
                finish()
                startActivity(i)

            }
        }
    }

    override fun onBackPressed() {
        // back navigation is disabled on the dashboard
    }
    /**
     * Loads the villages for the global village code with the "0" argument, then scans them in
     * order and returns the name of the first one whose code equals id, or an empty string when
     * none match.
     */
    fun returnvillage(id:String):String{
        mstvillage=dataProvider!!.getvillageDashboard(global.getsGlobalVillage(),"0")
        val size=mstvillage.size
        for(i in 0 until  size){
            if(id==mstvillage[i].villageCode.toString()){
                return mstvillage[i].villageName.toString()
            }
        }
        return ""

    }
    fun insertImage(){
        // Runs only when DateCopare returns 2 for the current date against the fixed date string.
        // For each tblActivityUpdate_School row whose GUID_School has no Tbl_Photo_Tracker row
        // yet, it inserts the non-empty Photo under the tag PhotoOtherComm. The count check keeps
        // repeated calls from inserting twice.
        if(validate!!.DateCopare(validate!!.getdateCurrent(),"30-10-2020")==2) {
            var getSchooldata =
                dataProvider!!.getDynamicVal("select * from tblActivityUpdate_School")
            var getSchoolPhotoData =
                dataProvider!!.getDynamicVal("select * from Tbl_Photo_Tracker where Is_Upload=0")

            for (i in 0 until getSchooldata.size) {
                val count = dataProvider!!.getMaxRecord("Select count(*) from Tbl_Photo_Tracker where GUID='"+getSchooldata[i].get("GUID_School")+"'")
                if (count == 0) {
                    // The !! throws if a school row has a null Photo column.
                    val photo=getSchooldata[i].get("Photo")!!
                    if(photo.length>0){
                        dataProvider!!.getInsertImage(getSchooldata[i].get("GUID_School"),getSchooldata[i].get("Photo"),"PhotoOtherComm")
                    }

                }
            }
        }
    }
    /**
     * Fills seven counters for the current village. The dialog is full width and cannot be
     * cancelled, so it closes only through the close image.
     */
    fun openEnrollDialog(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.enrolldialog, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val btn_close: ImageView = dialog.findViewById(R.id.btn_close) as ImageView
        val tv1: TextView = dialog.findViewById(R.id.tv1) as TextView
        val tv2: TextView = dialog.findViewById(R.id.tv2) as TextView
        val tv3: TextView = dialog.findViewById(R.id.tv3) as TextView
        val tv4: TextView = dialog.findViewById(R.id.tv4) as TextView
        val tv5: TextView = dialog.findViewById(R.id.tv5) as TextView
        val tv6: TextView = dialog.findViewById(R.id.tv6) as TextView
        val tv7: TextView = dialog.findViewById(R.id.tv7) as TextView
        //Q1
        val totalGirls=dataProvider!!.getMaxRecord("select count(*) from tblDTD where Gender1 >=5 and Gender1<=14 and EnrollStatus in(1,2) and Gender=2 and VillageCode='"+global.getsGlobalVillage()+"'")
        //Q2
        val workingTotalGirls=dataProvider!!.getMaxRecord("select count(*) from tblDTD where Gender1 >=5 and Gender1<=14 and EnrollStatus in(2) and Gender=2 and VillageCode='"+global.getsGlobalVillage()+"'")
        //Q3
        val oos3To6=dataProvider!!.getMaxRecord("SELECT count(distinct tblDTD.UniqueChildCode) Q2 from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode where tblOOSC.DeleteFlag=1 and tblOOSC.EnrollmentSession=2 and Gender=2 and Gender1>=5 and Gender1<=14 and tblOOSC.VillageCode='"+global.getsGlobalVillage()+"' and tblDTD.EnrollStatus=1")
        //Q4
        val ready=dataProvider!!.getMaxRecord("SELECT count(distinct tblDTD.UniqueChildCode) Q2 from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode where tblOOSC.DeleteFlag=1 and ChildReadySchool=1 and ParentReadySchool=1 and Gender=2 and Gender1>=5 and Gender1<=14 and tblOOSC.VillageCode='"+global.getsGlobalVillage()+"' and tblDTD.EnrollStatus=1")
        //Q5
        val id=dataProvider!!.getMaxRecord("SELECT count(distinct tblDTD.UniqueChildCode) from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode where tblOOSC.DeleteFlag=1 and (IsChildSSMID=2 or ChildAadharAvailable=2 or ChildAadharAvailableOth=2) and Gender1 >=5 and Gender1<=14 and Gender=2 and tblOOSC.VillageCode='"+global.getsGlobalVillage()+"' and tblDTD.EnrollStatus=1")
        tv1.text=totalGirls.toString()
        tv2.text=workingTotalGirls.toString()
        // Because Q2 is a subset of Q1, the difference is the number of EnrollStatus 1 rows; for
        // example 40 and 15 give 25.
        tv3.text=(totalGirls-workingTotalGirls).toString()
        tv4.text=oos3To6.toString()
        tv5.text=ready.toString()
        tv6.text=id.toString()
        tv7.text=checkSchoolNoEnrolment()
        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }
    /**
     * Counts the village schools whose latest activity date is missing or more than 30 days from
     * validate.getdate(). Each school's latest date is the later of its enrolment date and its
     * assessment date.
     */
    fun checkSchoolNoEnrolment():String{
        var count=0
        val schoolData=dataProvider!!.getDynamicVal("Select * from mstSchool where VillageCode='"+global.getsGlobalVillage()+"'")
        for (i in 0 until schoolData!!.size) {
            try {
                // Uses Modifydate unless it is null or equal to the placeholder value, and
                // Createdate in that case, both limited to rows with DeleteFlag=1.
                val lastUpdationDate=validate!!.dayndateConverterWithTime(dataProvider!!.getRecord("SELECT CASE WHEN MAX(Modifydate) IS NOT NULL AND Modifydate <> '1900-01-01' THEN MAX(Modifydate) ELSE MAX(Createdate) END AS MaxDate FROM tblEnrolment where SchoolCode='"+schoolData[i].get("SchoolCode") +"' and DeleteFlag=1"))
                val assessmentDate=validate!!.dayndateConverterWithTime(dataProvider!!.getRecord("select max(Date) from tblQuestion where SchoolCode='"+schoolData[i].get("SchoolCode") +"'"))
                var lastDate=lastUpdationDate

                // With both dates present, DateCopare returning 1 keeps the enrolment date and any
                // other result takes the assessment date. With only the assessment date present,
                // that one is used, and with only the enrolment date it stays from the initial
                // assignment.
                if(lastUpdationDate.isNotEmpty() && assessmentDate.isNotEmpty()){
                    if(validate!!.DateCopare(lastUpdationDate,assessmentDate)==1){
                        lastDate = lastUpdationDate
                    } else{
                       lastDate=assessmentDate
                    }
                }else if(lastUpdationDate==""){
                        lastDate=assessmentDate
                }
                if(lastDate!=""){
                    val nUdate=validate!!.dayndateConverterWithTime(lastDate)
                    if(isGreaterThanThirtyDays(nUdate,validate!!.getdate())){
                        count++
                    }
                }else{
                    count++
                }

            } catch (ex: java.lang.Exception) {
                // schools whose dates cannot be read are not counted
            }

        }
        return count.toString()

    }
    /**
     * Parses both strings as yyyy-MM-dd and compares the absolute gap, so the order of the
     * arguments does not matter. The days are truncated: a gap of 30 days and 23 hours becomes 30
     * and gives false, while 31 days gives true.
     */
    fun isGreaterThanThirtyDays(startDateString: String, endDateString: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val startDate = format.parse(startDateString)
            val endDate = format.parse(endDateString)
            val diffInMilli = Math.abs(endDate.time - startDate.time)
            val diffInDays = TimeUnit.DAYS.convert(diffInMilli, TimeUnit.MILLISECONDS)
            return diffInDays > 30
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }
}
