/*
 * Runs one Android screen that creates or edits a single child registration row in
 * tblChildRegistration for the village held in Global, with every read and write going through
 * DataProvider. onCreate binds the views, attaches the spinner listeners and fills the spinners.
 * It then calls showData, which loads the row keyed by Global.uniqueChildRCode if one exists and
 * raises the isEdit flags so the listener calls caused by those programmatic selections don't open
 * picker dialogs. Three full-screen pickers let the user link the child to rows in tbldTD or
 * tblChildandEnrolment, and the public set…ByCode methods store the picked codes in fields that
 * saveData later writes. Save runs validation, then updates the existing row or inserts a new one
 * under a random ID, and the success dialog finishes this screen and starts AddChildRegistration.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import java.text.SimpleDateFormat
import android.content.res.Configuration
import java.text.ParseException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.GridView
import android.widget.LinearLayout
import com.zenmevia.adapter.LstyrEnrolledAdapter
import android.view.WindowManager
import com.zenmevia.adapter.LstyrRegisteredAdapter
import com.zenmevia.adapter.TargetAdapter

/**
 * Form state lives in mutable fields shared by onCreate's listeners, the picker dialogs and
 * saveData: the four link codes (LastyrEnrollCode, EnrollUniqueID, LastyrChildCode,
 * TargetUniqueID), the cached picker rows and the per-picker search clauses.
 */
class ChildRegistration : Activity() {
    /**
     * Every SQL statement in this class goes through this object. It is assigned early in
     * onCreate, before any helper that queries it runs.
     */
    private lateinit var dataProvider: DataProvider
    /**
     * Application object that supplies the current village code
     * (getsGlobalVillage/sGlobalVillage), the language id, the user id and uniqueChildRCode. A
     * non-empty uniqueChildRCode switches both showData and saveData into edit mode.
     */
    private lateinit var global:Global
    var common: Common? = null
    var locationGPS: LocationGPS? = null
    private lateinit var validate: ValidateNew

    var btnaddcamp: Button? = null
    private lateinit var tv_camp: TextView
    private lateinit var tv_subcamp: TextView
    /**
     * LookupCode of the class chosen in spin_class, recomputed by its listener through
     * returnclassid. It is 0 while "Select" is chosen and is saved as ClassStudying.
     */
    var iClass = 0
    /**
     * isEdit1, isEdit2 and isEdit3 are set to 1 by showData before it selects saved values in
     * spin_enrolled, spin_cblcamp and spin_d2dlist. The next listener call of each spinner then
     * skips opening its picker dialog and resets its own flag to 0.
     */
    var isEdit1 = 0
    var isEdit2 = 0
    var isEdit3 = 0
    /**
     * isDobInit and isD2dInit stay true until the first listener call of spin_dobavailability and
     * spin_d2dlist. That first call, at position 0, must not clear etdob or et_series, which
     * onCreate may already have filled from the intent extras or from the saved row.
     */
    private var isDobInit = true
    private var isD2dInit = true
    private lateinit var tv_registrationdate: TextView
    private lateinit var et_childname: EditText
    private lateinit var et_fathername: EditText
    private lateinit var et_mothername: EditText
    private lateinit var et_mobileno: EditText
    private lateinit var et_villagecode: EditText
    private lateinit var et_series: EditText
    var tVTitleBarName: TextView? = null
    private lateinit var tblsamagrah: TableRow
    private lateinit var et_samagrah: EditText
    var tblaadharcard: TableRow? = null
    var tblenrolled: TableRow? = null
    var tblclass: TableRow? = null
    var tblwhatsappno: TableRow? = null
    private lateinit var et_whatsappno: EditText
    var tbletdob: TableRow? = null
    private lateinit var etdob: EditText
    var tbltvdob: TableRow? = null
    private lateinit var tvdob: TextView
    private lateinit var tvwt: TextView
    var tblageproof: TableRow? = null
    private lateinit var et_mauhalla: EditText
    var tblschoolname: TableRow? = null
    private lateinit var etschoolname: EditText
    private lateinit var idbtnview: ImageView
    private lateinit var idbtnviewenrolled: ImageView
    private lateinit var idbtnviewreg: ImageView

    var spin_camp: Spinner? = null
    private lateinit var spin_class: Spinner
    private lateinit var spin_cblcamp: Spinner
    private lateinit var spin_category: Spinner
    private lateinit var spin_status: Spinner
    private lateinit var spin_dobavailability: Spinner
    private lateinit var spin_migration: Spinner
    private lateinit var spin_d2dlist: Spinner
    private lateinit var spin_gender: Spinner
    private lateinit var spin_aadhar: Spinner
    private lateinit var spin_enrolled: Spinner
    private lateinit var spin_havewhatsapp: Spinner
    var spin_ageproof: Spinner? = null
    var et_hrs: EditText? = null
    private lateinit var et_mins: EditText


    /**
     * Dialogs for the registration date and the DOB. Each is rebuilt from scratch every time
     * datapick or datapick1 runs.
     */
    var datepic: Dialog? = null
    var datepic1: Dialog? = null
    var datetext: DatePicker? = null
    var datetext1: DatePicker? = null
    private lateinit var txtvillagename: TextView

    /**
     * Overwritten by every call to returnVillage, so it holds only the result of the most recent
     * lookup.
     */
    var village: ArrayList<mst5Village> = ArrayList()
    /**
     * Lookup rows most recently loaded by fillSpinner. Row i appears at spinner position i+1
     * because position 0 is "Select".
     */
    var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList()
    var adapter: ArrayAdapter<String>? = null
    /**
     * Read from the "SubCampID" extra. It is written only on the insert path of saveData, never on
     * update.
     */
    var SubCampID: Int = 0
    private var campName: String=""
    private var subcampName: String=""

    private lateinit var btn_save: Button
    var btn_close: Button? = null

    /**
     * UniqueChildCode of the picked tblChildandEnrolment row (Flag=2); an empty string means no
     * link. The picker queries exclude codes already used by other registrations but keep this
     * one, so an edited child's own link stays selectable.
     */
    var LastyrEnrollCode: String = ""
    /**
     * Stored together with LastyrEnrollCode by setLastyrEnrollCodeByCode. Both are cleared
     * together when spin_enrolled is at position 2.
     */
    private var EnrollUniqueID = ""
    /**
     * Code of the picked Flag=1 row from tblChildandEnrolment. saveData blanks it unless
     * spin_cblcamp is at position 1.
     */
    var LastyrChildCode: String = ""
    /**
     * UniqueChildCode of the picked tbldTD row. It starts from the "UniqueChildCode" extra and is
     * replaced by showData when a saved row exists.
     */
    private var TargetUniqueID = ""

    /**
     * Cached rows for the enrolled, registered and target pickers. Each search replaces the whole
     * list, and the list is passed straight to that picker's grid adapter.
     */
    var tblLastYearData = java.util.ArrayList<HashMap<String, String>>()
    var tbllastreg = java.util.ArrayList<HashMap<String, String>>()
    var tbltargetdata = java.util.ArrayList<HashMap<String, String>>()
    /**
     * SQL fragments of the form "and <column> like '%text%' " that the getItem1 methods append to
     * their picker queries; empty means no filter. A search button checks its clause to choose
     * between the filtered cache and a fresh unfiltered load.
     */
    var addonforunique=""
    var addonforuniquetarget=""
    var addonforuniquereg=""


























    companion object {


        /**
         * Counts whole years from first to last: it takes the difference of the years, then
         * subtracts one if last falls before first's month and day. Example: first 15-08-2015 and
         * last 10-08-2024 give 9, and since the months match and 15 > 10 the result is 8. The
         * result is negative when last is before first.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val firstCalendar = getCalendar(first)
            val lastCalendar = getCalendar(last)
            var diff = lastCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR)
            val tempyear = GregorianCalendar()
            // Not yet reached the anniversary in the last year: one full year less
            if (firstCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH) || firstCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH) && firstCalendar.get(Calendar.DATE) > lastCalendar.get(Calendar.DATE)) {
                diff--
            }
            return diff
        }


        /**
         * Returns a Calendar in Locale.US set to the given instant, so YEAR, MONTH and DATE can be
         * compared field by field in getDiffYears.
         */
        fun getCalendar(date: java.util.Date?): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
    }


    /**
     * The window feature request has to come before setContentView, because Android rejects
     * feature requests once content is set; the custom title layout can only be applied after it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.childregistration)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        // These two are created first because almost every later step queries the database or
        // reads the current village.
        dataProvider = DataProvider(this)
        global =  application as Global

        // The last known location is requested at startup, and saveData reads latitude and
        // longitude from this same object.
        locationGPS = LocationGPS(this)
        locationGPS!!.getLastLocation()

        validate = ValidateNew(this)
        common = Common(this)

        tVTitleBarName =  findViewById(R.id.tVTitleBarName)
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.childregistration)

        txtvillagename = findViewById(R.id.txtvillagename)
        tv_registrationdate = findViewById(R.id.tv_registrationdate)
        tvdob = findViewById(R.id.tvdob)
        tvwt=findViewById(R.id.tvwt)
        tv_camp = findViewById(R.id.tv_camp)
        tv_subcamp = findViewById(R.id.tv_subcamp)
        idbtnview=findViewById(R.id.idbtnview)
        idbtnviewenrolled=findViewById(R.id.idbtnviewenrolled)
        idbtnviewreg=findViewById(R.id.idbtnviewreg)
        et_childname = findViewById(R.id.et_childname)
        et_fathername = findViewById(R.id.et_fathername)
        et_mothername = findViewById(R.id.et_mothername)
        et_mobileno = findViewById(R.id.et_mobileno)
        et_whatsappno=findViewById(R.id.et_whatsappno)
        et_mauhalla = findViewById(R.id.et_mauhalla)
        etdob = findViewById(R.id.etdob)
        etschoolname = findViewById(R.id.etschoolname)
        et_hrs = findViewById(R.id.et_hrs)
        et_mins = findViewById(R.id.et_mins)
        et_samagrah = findViewById(R.id.et_samagrah)
        et_villagecode = findViewById(R.id.et_villagecode)
        et_series = findViewById(R.id.et_series)

        spin_gender = findViewById(R.id.spin_gender)
        spin_aadhar = findViewById(R.id.spin_aadhar)
        spin_havewhatsapp=findViewById(R.id.spin_havewhatsapp)
        spin_enrolled=findViewById(R.id.spin_enrolled)
        spin_d2dlist=findViewById(R.id.spin_d2dlist)
        spin_dobavailability=findViewById(R.id.spin_dobavailability)
        spin_migration=findViewById(R.id.spin_migration)
        spin_cblcamp=findViewById(R.id.spin_cblcamp)
        spin_ageproof=findViewById(R.id.spin_ageproof)

        spin_category = findViewById(R.id.spin_category)
        spin_status = findViewById(R.id.spin_status)
        spin_class = findViewById(R.id.spin_class)
        spin_camp = findViewById(R.id.spin_camp)
        tbltvdob=findViewById(R.id.tbltvdob)
        tbletdob=findViewById(R.id.tbletdob)
        tblageproof=findViewById(R.id.tblageproof)
        tblschoolname=findViewById(R.id.tblschoolname)
        tblclass=findViewById(R.id.tblclass)
        tblsamagrah=findViewById(R.id.tblsamagrah)
        tblaadharcard=findViewById(R.id.tblaadharcard)
        tblwhatsappno=findViewById(R.id.tblwhatsappno)
        tblenrolled=findViewById(R.id.tblenrolled)

        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        btnaddcamp = findViewById(R.id.btnaddcamp)

        // Camp names, SubCampID and the target code are read here. The remaining extras (name,
        // father, age, serial, gender, category, status) are applied at the very end of onCreate,
        // after showData.
        val bun = intent.extras
        if (bun != null) {
            campName = bun.getString("CampName") ?: ""
            subcampName = bun.getString("SubCampName") ?: ""
            SubCampID = bun.getInt("SubCampID")
            TargetUniqueID=bun.getString("UniqueChildCode", "")
        }

        // Gender, category and status can't be changed by the user. They are only set from the
        // extras or from the saved row.
        spin_gender!!.isEnabled=false
        spin_category!!.isEnabled=false
        spin_status!!.isEnabled=false

        btnaddcamp!!.setOnClickListener {
            addcamp()
        }

        // The samagrah row is shown only when the stored StateCode equals "23". validation checks
        // et_samagrah only while that row is visible.
        val sharedPreferences = applicationContext.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        var StateCode = validate!!.returnStringValue(sharedPreferences.getString("StateCode", ""))


        if(StateCode != null && StateCode =="23"){
            tblsamagrah!!.visibility=View.VISIBLE
        }else{
            tblsamagrah!!.visibility=View.GONE
        }

        // The global village code is written first and then replaced by the SurveyNo looked up for
        // that same code in mst5Village.
        et_villagecode!!.setText(global!!.getsGlobalVillage())

        val villcode = dataProvider!!.getRecord(
            "Select SurveyNo from mst5Village where VillageCode='" + global!!.getsGlobalVillage() + "'"
        )

        et_villagecode!!.setText(villcode)

        // Resolves the display name by matching the village code against the village dashboard
        // list.
        val villname = returnVillage(global!!.getsGlobalVillage())

        txtvillagename!!.setText(villname)
        // The registration date defaults to today's string from validate.getdateCurrent. Tapping
        // it opens datapick, and tapping tvdob opens datapick1.
        tv_registrationdate!!.text = validate!!.getdateCurrent()
        tv_registrationdate!!.setOnClickListener { datapick() }
        tvdob!!.setOnClickListener { datapick1() }

        // Nothing is written unless validation returns 0. Every failing check has already shown
        // its own alert.
        btn_save!!.setOnClickListener {
            if (validation() == 0) {
              saveData()
            }
        }

        // Leaves without saving: this activity finishes and AddChildRegistration starts fresh.
        btn_close!!.setOnClickListener {
            val i=Intent(this,AddChildRegistration::class.java)
            finish()
            startActivity(i)

        }

        // Position 1 shows the tvdob date row and clears etdob, and positions 2 and above show the
        // etdob row and clear tvdob. Position 0 hides both rows and clears tvdob, but clears etdob
        // only after the first call, so an age filled by onCreate survives the initial callback.
        spin_dobavailability!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    if(position==1){
                        tbltvdob!!.visibility = View.VISIBLE
                        tbletdob!!.visibility = View.GONE
                        etdob!!.setText("")
                    }else{
                        tbltvdob!!.visibility = View.GONE
                        tvdob!!.text=""
                        tbletdob!!.visibility = View.VISIBLE

                    }

                } else {
                    tbltvdob!!.visibility = View.GONE
                    tvdob!!.text=""
                    tbletdob!!.visibility = View.GONE
                    if (!isDobInit) {
                        etdob!!.setText("")
                    }
                }
                isDobInit = false
            }
        }

        spin_status!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

            }
        }

        // Only position 2 of the four fillHaveWhatsapp options shows the number row. Every other
        // position hides it and empties et_whatsappno, so a hidden number is never saved.
        spin_havewhatsapp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 2) {
                   tblwhatsappno!!.visibility = View.VISIBLE

                } else {
                    tblwhatsappno!!.visibility = View.GONE
                    et_whatsappno!!.setText("")
                }
            }
        }


        // Reloads the target list before opening it. The subquery removes tbldTD children already
        // linked by other registrations but keeps the current TargetUniqueID; sqlEscapeString adds
        // the quotes and escapes the value itself.
        idbtnview!!.setOnClickListener {
            val SQL="select * from tbldTD where VillageCode='"+global!!.getsGlobalVillage()+"' and EnrollStatus=1 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID!="+DatabaseUtils.sqlEscapeString(TargetUniqueID)+")"
            tbltargetdata=dataProvider!!.getDynamicVal(SQL)
            opentargetlist()
        }

        // Same exclusion pattern for last year's enrolled rows (Flag=2), keyed on
        // LastyrEnrollCode.
        idbtnviewenrolled!!.setOnClickListener {
            val SQL="select * from tblChildandEnrolment where VillageCode='"+global!!.getsGlobalVillage()+"' and Flag=2 and UniqueChildCode not in(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"')"
            tblLastYearData=dataProvider!!.getDynamicVal(SQL)
            openLastyearenrolledlist()
        }

        // Flag=1 rows are grouped so identical name, parent, age, gender and code combinations
        // show once. The bracketed aliases such as [Child Name] become the map keys read by
        // getItem1Reg, and the ID column uses OldUniqueCode only when it is longer than 4
        // characters.
        idbtnviewreg!!.setOnClickListener {
            val SQL="""
                
                select  ChildName [Child Name] ,FatherName [Father Name]
                ,MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],
                [Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]
                FROM tblChildandEnrolment where Flag=1 and VillageCode='${global!!.getsGlobalVillage()}' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='$LastyrChildCode') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)
                """.trimIndent()
            tbllastreg=dataProvider!!.getDynamicVal(SQL)
            openLastyearregisteredlist()
        }


        // Positions 1 and 3 open the enrolled picker unless this is the first call after showData.
        // Position 1 locks school and class for setSchoolClass to fill, while position 3 leaves
        // them editable. Position 2 drops the link and empties the school fields, and position 0
        // empties the fields but keeps the link codes.
        spin_enrolled!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    if((position == 1 || position==3) && isEdit1==0){
                        if(position == 1){
                            etschoolname!!.isEnabled = false
                            spin_class!!.isEnabled = false
                        }
                        else{
                            etschoolname!!.isEnabled = true
                            spin_class!!.isEnabled = true
                        }
                        openLastyearenrolledlist()
                    }
                    else if(position == 2 && isEdit1==0){
                        LastyrEnrollCode =""
                        EnrollUniqueID = ""
                        etschoolname!!.isEnabled = true
                        spin_class!!.isEnabled = true
                        etschoolname!!.setText("")
                        spin_class!!.setSelection(0)
                    }
                } else {
                    etschoolname!!.isEnabled = true
                    spin_class!!.isEnabled = true
                    etschoolname!!.setText("")
                    spin_class!!.setSelection(0)
                }
                // Dialog.show returns immediately, so on a fresh pick this still sees the old code
                // and hides the button; setSchoolClass makes it visible once a row is chosen.
                if(LastyrEnrollCode!=""){
                    idbtnviewenrolled!!.visibility=View.VISIBLE
                }else {
                    idbtnviewenrolled!!.visibility=View.INVISIBLE
                }
                // Ends the showData suppression after one call, so later user changes open the
                // picker again.
                if(isEdit1==1){
                    isEdit1=0
                }
            }
        }

        // Position 1 opens the registered picker unless showData has just set it, and position 2
        // drops LastyrChildCode. The view button then follows whether a code is set, and
        // setLastyrChildCodeByCode shows it again after a pick.
        spin_cblcamp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 1 && isEdit2==0) {
                openLastyearregisteredlist()
                }
                else if(position==2){
                    LastyrChildCode=""
                }
                if(LastyrChildCode!=""){
                    idbtnviewreg!!.visibility = View.VISIBLE
                }else {
                    idbtnviewreg!!.visibility = View.INVISIBLE
                }
                if(isEdit2==1){
                    isEdit2=0
                }
            }
        }

        // Uses the same four options as spin_enrolled. Position 1 opens the target picker and
        // locks village code and series for setUniqueID to fill. Positions 2 and 3 unlock them,
        // empty the series and drop TargetUniqueID, and position 0 unlocks and empties the series
        // except on the first call.
        spin_d2dlist!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    if (position == 1 && isEdit3==0) {
                        opentargetlist()
                        et_villagecode!!.isEnabled = false
                        et_series!!.isEnabled = false
                    }
                    else if(position==2 || position==3){
                        et_villagecode!!.isEnabled = true
                        et_series!!.isEnabled = true
                        et_series!!.setText("")
                        TargetUniqueID=""
                    }


                } else {
                    et_villagecode!!.isEnabled = true
                    et_series!!.isEnabled = true
                    if (!isD2dInit) {
                        et_series!!.setText("")
                    }
                }
                isD2dInit = false
                if(TargetUniqueID!=""){
                    idbtnview!!.visibility=View.VISIBLE
                }else {
                    idbtnview!!.visibility=View.INVISIBLE
                }
                if(isEdit3==1){
                    isEdit3=0
                }
            }
        }

        // Converts the position into a LookupCode with returnclassid, which reruns fillCombo's
        // query so position p maps to row p-1.
        spin_class!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                iClass = if (spin_class!!.selectedItemPosition > 0) {
                    returnclassid(
                        spin_class!!.selectedItemPosition,
                        "CL"
                    )

                } else {
                    0
                }
            }
        }

        // On leaving the field, text shorter than 10 characters raises an alert unless
        // validate.returnintValue reads it as 0. The alert doesn't block saving, and validation
        // has no mobile check.
        et_mobileno!!.setOnFocusChangeListener { _, b ->
            if (!b) {
                if (et_mobileno!!.text.toString().length < 10 && validate!!.returnintValue(
                        et_mobileno!!.text.toString()
                    ) != 0
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        getString(R.string.entervalidmobile)
                    )
                }
            }
        }
        // Any length from 1 to 9 characters raises an alert; an empty field passes.
        et_whatsappno!!.setOnFocusChangeListener { _, b ->
            if (!b) {
                if (et_whatsappno!!.text.toString().length>0 && et_whatsappno!!.text.toString().length < 10) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        getString(R.string.entervalidwhatsapp)
                    )
                }
            }
        }

        // The adapters are set after the listeners are attached. spin_enrolled and spin_d2dlist
        // share fillHaveEnrolled's options, so their position numbers mean the same thing.
        fillGender(spin_gender)

        fillHaveWhatsapp(spin_havewhatsapp)

        fillHaveEnrolled(spin_enrolled)
        fillHaveEnrolled(spin_d2dlist)

        common!!.fillyesno(spin_dobavailability)
        common!!.fillyesno(spin_migration)
        common!!.fillyesno(spin_aadhar)
        common!!.fillyesno(spin_cblcamp)

        // Category rows come from getMSTtopicDiscuss with flag 39. returnIDNew and
        // returnpositionNew convert between positions and stored ids using that same list.
        fillSpinner(spin_category, 39)

        fillstatus(spin_status)
        fillCombo(spin_class, "CL")
        fillCamp(spin_camp)

        // Has to run after every spinner is filled, because it restores values with setSelection
        // by position.
        showData()

        // The picker caches are loaded after showData so that each "not in" subquery excludes
        // other registrations' links while keeping the link codes just read from the saved row.
        val SQL="select * from tblChildandEnrolment where VillageCode='"+global!!.getsGlobalVillage()+"' and Flag=2 and UniqueChildCode not in(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"')"
        tblLastYearData=dataProvider!!.getDynamicVal(SQL)

        val SQL1="""
            
            select  ChildName [Child Name] ,FatherName [Father Name]
            ,MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],
            [Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]
            FROM tblChildandEnrolment where Flag=1 and VillageCode='${global!!.getsGlobalVillage()}' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='$LastyrChildCode') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)
            """.trimIndent()
        tbllastreg=dataProvider!!.getDynamicVal(SQL1)

        val SQL2="select * from tbldTD where VillageCode='"+global!!.getsGlobalVillage()+"' and EnrollStatus=1 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID!="+DatabaseUtils.sqlEscapeString(TargetUniqueID)+")"
        tbltargetdata=dataProvider!!.getDynamicVal(SQL2)

        // These extras are applied after showData and overwrite whatever it loaded. Gender and
        // status are used directly as positions, while the category id is first mapped to a
        // position through returnpositionNew.
        if (bun != null) {
            et_childname!!.setText(bun.getString("ChildName"))
            et_fathername!!.setText(bun.getString("FathersName"))
            etdob!!.setText(bun.getString("Age"))
            et_series!!.setText(bun.getString("Serial"))
            spin_gender!!.setSelection(bun.getInt("Gender"))
            spin_category!!.setSelection(returnpositionNew(39,bun.getInt("SocialCategory")))
            spin_status!!.setSelection( bun.getInt("EducationStatus"))
        }
    }

    /**
     * Reruns fillCombo's query and returns the LookupCode at row pos-1, or 0 for pos 0. Example:
     * if the listed codes are 6, 7 and 8, position 2 returns 7.
     */
    private fun returnclassid(pos: Int, flag: String): Int {
        var iClassid = 0
        val selectQuery = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode"
        var mCursor: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectQuery)
        if (pos > 0) {
            iClassid = validate!!.returnintValue(mCursor[pos-1]["LookupCode"])
        }
        return iClassid
    }

    /**
     * Returns 0 when the form passes and 1 after showing the first failing message, checked in
     * this order: registration date present, trimmed child name non-empty, samagrah at least 8
     * characters when its row is visible and the field isn't empty. A date whose third character
     * is '-', such as "05-03-2024", is parsed as dd-MM-yyyy directly; other formats go through
     * dayndateConverter first, and parse errors leave the date null.
     */
    fun validation(): Int {
        var ivalid = 0
        val fmt = SimpleDateFormat("dd-MM-yyyy")
        var CurrentDate: Date? = null
        var RegistrationDate: Date? = null
        try {

            if (validate!!.getdateCurrent().length > 0) {
                val separator = validate!!.getdateCurrent().substring(2,3)
                val datestr: String
                if (separator == "-"){
                    datestr = validate!!.getdateCurrent()
                }else{
                    datestr = validate!!.dayndateConverter(validate!!.getdateCurrent())
                }
                CurrentDate = fmt.parse(datestr)
            }
            if (tvdob.text.toString().isNotEmpty()) {
                val separator = tvdob.text.toString().substring(2,3)
                val datestr: String
                if (separator == "-"){
                    datestr = tvdob.text.toString()
                }else{
                    datestr = validate!!.dayndateConverter(tvdob.text.toString())
                }

                RegistrationDate = fmt.parse(datestr)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (RegistrationDate != null && CurrentDate != null) {
            getDiffYears(RegistrationDate, CurrentDate)
        }
        if (tv_registrationdate.text.toString().isEmpty()){
            validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.selectregistrationdate))
            ivalid = 1
            return ivalid
        }
        else if(et_childname.text.toString().trim { it <= ' ' }.isEmpty()) {
            validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.enterchildname))
            ivalid = 1
            return ivalid
        }
        else if (tblsamagrah.visibility == View.VISIBLE) {
            if (et_samagrah.text.toString().isNotEmpty()) {
                if (et_samagrah.text.toString().length < 8) {
                    validate!!.CustomAlertSaveIntent(
                        this@ChildRegistration,
                        getString(R.string.validsamagrah)
                    )
                    ivalid = 1
                    return ivalid
                }
            }
        }

        return ivalid

    }


    /**
     * Collects every field and then updates the row named by global.uniqueChildRCode when that is
     * non-empty. Otherwise it inserts under validate.random() and records the new ID in global.
     * Either way the success dialog ends the screen.
     */
    fun saveData() {
        var SchoolChilredRegistrationID: String? = ""
        var RegistrationDate = validate!!.dayndateConverterWithTime(tv_registrationdate.text.toString())
        var Name: String = et_childname.text.toString()
        var FatherName: String = et_fathername.text.toString()
        var MotherName: String = et_mothername.text.toString()
        var MobileNo: String = et_mobileno.text.toString()
        var Mauhalla: String = et_mauhalla.text.toString()
        // Gender, DOB availability, status, have-whatsapp, enrolled, D2D, migration, CBL camp and
        // aadhar are stored as raw spinner positions. showData restores them with setSelection on
        // the same integers, so reordering any option array changes what stored values mean.
        var Gender: Int = spin_gender.selectedItemPosition
        var DOBAvailable: Int = spin_dobavailability.selectedItemPosition
        var DOB = validate!!.dayndateConverterWithTime(tvdob.text.toString())
        var AadharNo:Int = validate!!.returnintValue(etdob.text.toString())
        var ClassCategory:Int = returnIDNew(spin_category,39)
        var ChildStatus: Int = spin_status.selectedItemPosition
        var SchoolName:String= etschoolname.text.toString()
        var ClassStudying:Int = iClass
        var Remarks: String = ""
        var EntryDate = validate!!.getdate()
        var UserID = global!!.sglobalUser
        var Samagrah: String = et_samagrah.text.toString()
        var camp = tv_camp.text.toString()
        // Strips every non-digit from the camp label and prefixes "0", so "Camp 3" becomes "03"
        // and a label without digits becomes "0". showData strips those leading zeros again before
        // looking up the name.
        camp = "0" + camp.replace("\\D+".toRegex(), "")
        var vilageNo : String = ""
        // Stored as "<villagecode>-<series>", and left empty unless both parts are filled;
        // showData splits it back on '-'.
        if(et_villagecode.text.toString().isNotEmpty() && et_series.text.toString().isNotEmpty()){
            vilageNo = et_villagecode.text.toString() + "-" + et_series.text
        }
        var WhatsappAvliable:Int = spin_havewhatsapp.selectedItemPosition
        var WhatsappNo:String = et_whatsappno.text.toString()
        var EnrolledinAnotherSchool:Int = spin_enrolled.selectedItemPosition
        // Position 2 means no enrolled link, so any code picked earlier is dropped here as well as
        // in the listener.
        if(EnrolledinAnotherSchool == 2){
            LastyrEnrollCode = ""
            EnrollUniqueID = ""
        }
        var Latitude: String? = locationGPS!!.latitude
        var Longitude: String? = locationGPS!!.longitude
        var D2DListing:Int = spin_d2dlist.selectedItemPosition
        var ChildMigration: Int = spin_migration.selectedItemPosition
        var CampEnrolledthisYear: Int = spin_cblcamp.selectedItemPosition
        // The registered-list link is kept only while spin_cblcamp is at position 1.
        if (CampEnrolledthisYear != 1){
            LastyrChildCode = ""
        }
        var TargetKKUniqueKey: String = TargetUniqueID
        var EnrollKKUniqueKey: String = EnrollUniqueID
        var LastyrTargetKKUniqueKey: String = LastyrEnrollCode
        var DrivenFlag:String = et_mins.text.toString()
        var AadharVerified: Int = spin_aadhar.selectedItemPosition
        // The update call takes no village, camp or subcamp, so those values are fixed when the
        // row is first inserted.
        if (global!!.uniqueChildRCode != null && !global!!.uniqueChildRCode.equals("", ignoreCase = true)) {
            SchoolChilredRegistrationID = global!!.uniqueChildRCode
            dataProvider!!.updateChildRegistration(SchoolChilredRegistrationID, RegistrationDate, Name, FatherName, MotherName,MobileNo, Mauhalla, Gender, DOBAvailable,DOB, AadharNo, 0, ClassCategory, ChildStatus, SchoolName, ClassStudying, Remarks,  EntryDate,UserID , Samagrah, vilageNo, WhatsappAvliable, WhatsappNo, EnrolledinAnotherSchool, Latitude, Longitude, D2DListing,ChildMigration, CampEnrolledthisYear, LastyrTargetKKUniqueKey, LastyrChildCode, TargetKKUniqueKey, EnrollKKUniqueKey,AadharVerified)
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        } else {
            // The generated ID is stored in global, so a later save in the same session takes the
            // update branch.
            SchoolChilredRegistrationID = validate!!.random()
            global!!.uniqueChildRCode = SchoolChilredRegistrationID
            dataProvider!!.saveChildRegistration(SchoolChilredRegistrationID, global!!.getsGlobalVillage(), RegistrationDate, Name, FatherName, MotherName,MobileNo, Mauhalla, Gender, DOBAvailable,DOB, AadharNo, 0, ClassCategory, ChildStatus, SchoolName, ClassStudying, Remarks,  EntryDate,UserID , camp, Samagrah, vilageNo, "", WhatsappAvliable, WhatsappNo, EnrolledinAnotherSchool, Latitude, Longitude, D2DListing,ChildMigration, CampEnrolledthisYear, LastyrTargetKKUniqueKey, LastyrChildCode, TargetKKUniqueKey, EnrollKKUniqueKey,SubCampID,AadharVerified)
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
    }

    /**
     * Reloads the flag's lookup list in the current language and returns the topicDIscussIDNew at
     * position-1, or 0 when "Select" is chosen or the index lookup throws.
     */
    fun returnIDNew(spin:Spinner?,flag:Int): Int {
        var topicDiscussIDNew=0
        val mstClassModel1: ArrayList<MSTtopicDiscuss> = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(),flag)
        var selpos = spin!!.selectedItemPosition
        if (selpos > 0) {
            selpos = selpos - 1
            try {
                topicDiscussIDNew= mstClassModel1[selpos].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return topicDiscussIDNew
    }
    /**
     * Loads the DeleteFlag=1 row for global.uniqueChildRCode. When it exists, the isEdit flags are
     * raised first so the spinner callbacks triggered by the selections below don't open pickers.
     * When it doesn't, only the camp labels from the extras are shown.
     */
    fun showData() {
        val query = "select * from tblChildRegistration where UniqueChildRCode='" + global.getUniqueChildRCode() + "' and DeleteFlag=" + 1
        val arrList: ArrayList<HashMap<String, String>>? = dataProvider.getDynamicVal(query)
        if (arrList != null && arrList.size > 0) {
            isEdit1 = 1
            isEdit2 = 1
            isEdit3 = 1
            // The saved row must contain these four columns; each !! throws if a value is absent.
            LastyrEnrollCode= arrList[0]["LastyrEnrollCode"]!!
            EnrollUniqueID= arrList[0]["EnrollUniqueID"]!!
            LastyrChildCode= arrList[0]["LastyrChildCode"]!!
            TargetUniqueID= arrList[0]["TargetUniqueID"]!!
            // The regex removes leading zeros but keeps a lone zero, so "03" becomes "3" and "0"
            // stays "0", matching the ID column of MstCampNo.
            tv_camp.text=returnCampName(arrList[0]["CampID"]!!.replaceFirst("^0+(?!$)".toRegex(), ""))
            tv_subcamp.text=returnSubcampName(arrList[0]["CampID"],arrList[0]["SubCampId"])
            txtvillagename.text=returnVillage(arrList[0]["VillageCode"])
            tv_registrationdate.text= validate.dayndateConverterWithTime(arrList[0]["Registrationdate"])
            et_childname.setText(arrList[0]["ChildName"])
            et_fathername.setText(arrList[0]["FatherName"])
            et_mothername.setText(arrList[0]["MotherName"])
            et_mobileno.setText(arrList[0]["MobileNo"])
            et_whatsappno.setText(arrList[0]["WhatsappNo"])
            et_mauhalla.setText(arrList[0]["Mauhalla"])
            spin_gender.setSelection(validate.returnintValue(arrList[0]["Gender"]))
            spin_havewhatsapp.setSelection(validate.returnintValue(arrList[0]["HaveWhatsapp"]))
            spin_enrolled.setSelection(validate.returnintValue(arrList[0]["HaveEnrolled"]))
            // Reproduces the state that a fresh pick at position 1 would produce, since the
            // listener skips that work while isEdit1 is set.
            if(validate.returnintValue(arrList[0]["HaveEnrolled"])==1){
                etschoolname.isEnabled=false
                spin_class.isEnabled=false
                idbtnviewenrolled.visibility=View.VISIBLE
            }
            // Same idea for the target link: position 1 locks the village code and series and
            // shows the view button.
            spin_d2dlist.setSelection(validate.returnintValue(arrList[0]["IsTargetList"]))

            if(validate.returnintValue(arrList[0]["IsTargetList"])==1){
                et_villagecode.isEnabled=false
                et_series.isEnabled=false
                idbtnview.visibility=View.VISIBLE
            }

            spin_migration.setSelection(validate.returnintValue(arrList[0]["IsMigration"]))
            spin_cblcamp.setSelection(validate.returnintValue(arrList[0]["IsCBLCamp"]))

            // Shows the registered-list view button for a saved position 1, because the listener
            // skips that while isEdit2 is set.
            if(validate.returnintValue(arrList[0]["IsCBLCamp"])==1){
                idbtnviewreg.visibility=View.VISIBLE
            }


            spin_dobavailability.setSelection(validate.returnintValue(arrList[0]["DOBAvailable"]))
            tvdob.text=validate.dayndateConverterWithTime(arrList[0]["DOB"])
            etdob.setText(arrList[0]["Age"])
            spin_category.setSelection(returnpositionNew(39,validate.returnintValue(arrList[0]["Category"])))
            spin_status.setSelection(validate.returnintValue(arrList[0]["Status"]))
            etschoolname.setText(arrList[0]["SchoolName"])
            // The class is stored as a LookupCode and mapped back to a position by returnClass.
            spin_class.setSelection(returnClass(validate.returnintValue(arrList[0]["Class"]),"CL"))
            et_samagrah.setText(arrList[0]["SamagrahID"])
            spin_aadhar.setSelection(validate.returnintValue(arrList[0]["HaveAadhar"]))
            // UniqueID is "<villagecode>-<series>"
            val str = arrList[0]["UniqueID"]!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The guards handle a value without '-': "0712" yields only a village code. An empty
            // UniqueID also ends up filling et_villagecode with an empty string.
            if (str.size > 0) {
                et_villagecode.setText(str[0])
            }
            if (str.size > 1) {
                et_series.setText(str[1])
            }
            // Editing is allowed only on the day the row was created and only while
            // tblChildAttendance has no row for the child; otherwise the save button and tvwt are
            // hidden.
            if(validate.getdateCurrent()!=validate.dayndateConverterWithTime(arrList[0]["CreateDate"])){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
            }
            if(dataProvider.getMaxRecord("Select Count(*) from tblChildAttendance where UniqueChildRCode='"+arrList[0]["UniqueChildRCode"]+"'")>0){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
            }
        } else {
            tv_camp.setText(campName)
            tv_subcamp.setText(subcampName)

        }
    }

    /**
     * Lists the MSTtopicDiscuss rows with Flag=70 and Language=1 whose TopicDIscussIDNew equals
     * campid. It returns the name of the first row whose TopicDIscussID equals subcampid, or ""
     * when none matches.
     */
    fun returnSubcampName(campid: String?, subcampid: String?): String {
        val stateNamelst: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal("Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campid)
        var returnString = ""
        for (i in stateNamelst.indices) {
            if (subcampid == stateNamelst[i]["TopicDIscussID"]) {
                returnString = stateNamelst[i]["TopicDiscussName"].toString()
                break
            }
        }
        return returnString
    }

    /**
     * Inverse of returnclassid: finds the row whose LookupCode equals code and returns its index
     * plus 1, or 0 when no row matches. Example: with codes 6, 7 and 8 listed, code 8 returns 3.
     */
    fun returnClass(code: Int, flag: String): Int {
        var position = 0
        val getValueList: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal("Select * from mstLookup where LookupFlag = '$flag' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode")
        for (i in getValueList.indices) {
            if (code.toString() == getValueList[i]["LookupCode"].toString()) {
                position = i + 1
            }
        }
        return position
    }

    /**
     * Inverse of returnIDNew: returns 1 plus the index of the item whose topicDIscussIDNew equals
     * State, or 0 when none matches.
     */
    fun returnpositionNew(flag:Int, State: Int): Int {
        val joinArrayList: ArrayList<MSTtopicDiscuss> = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(),flag)
        var position = 0
        for (i in joinArrayList.indices) {
            if (State == joinArrayList[i].topicDIscussIDNew) {
                position = i + 1
            }
        }
        return position
    }

    /**
     * Opens a non-cancelable picker for the registration date with a maximum of today. It starts
     * from the date already shown or from today, and a parse error leaves the calendar at the
     * current time. Cancel and Clear both blank tv_registrationdate, which validation then
     * reports.
     */
    fun datapick() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        val window = datepic!!.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)

        datepic!!.setContentView(R.layout.datepickernew)

        val cancle = datepic!!.findViewById(R.id.cancle) as Button

        val clear = datepic!!.findViewById(R.id.clear) as Button
        val tvheading = datepic!!.findViewById(R.id.tvheading) as Button
        tvheading.setText(getString(R.string.registrationdate))


        clear.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }

        val set = datepic!!.findViewById(R.id.set) as Button
        cancle.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById(R.id.idfordate) as DatePicker
        datetext!!.maxDate = System.currentTimeMillis()
        var startDate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar: Calendar
        calendar = Calendar.getInstance(Locale.US)
        var date: Date?
        try {
            // Start from the entered date, or today when nothing is entered
            date = if (tv_registrationdate != null && tv_registrationdate!!.text != "" && tv_registrationdate!!.text.toString().length > 0) {
                startDate.parse(tv_registrationdate!!.text.toString()) as Date
            } else {
                startDate.parse(validate!!.getdateCurrent()) as Date
            }
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace();
        }

        val year1 = calendar.get(Calendar.YEAR)
        val month1 = calendar.get(Calendar.MONTH)
        val day_of_month = calendar.get(Calendar.DAY_OF_MONTH)
        datetext!!.init(year1, month1, day_of_month, null)

        // DatePicker months are 0-based, so monthvalue[month] yields the 1-based two-digit month.
        // Example: day 5, month 2, year 2024 gives "05-03-2024". A future date fails CheckDates, a
        // date more than 20 days old is refused with an alert, and the dialog stays open in both
        // cases.
        set.setOnClickListener {
            val monthvalue = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val date: String
            val day = datetext!!.dayOfMonth
            date = when (day) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0$day"
                else -> day.toString()
            }
            val month = datetext!!.month
            val year = datetext!!.year
            val date_ymd = "$date-${monthvalue[month]}-$year"

            if (validate!!.CheckDates(date_ymd, validate!!.getdateCurrent())) {
                if (validate!!.DaybetweenDatesNew(date_ymd) > 20) {
                    validate!!.CustomAlertSaveIntent(this@ChildRegistration, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                } else {
                    tv_registrationdate!!.text = date_ymd
                    datepic!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.nofuturedate))
            }
        }

        datepic!!.show()
    }

    /**
     * Same dialog for the date of birth, writing to tvdob, plus an age check in the Set handler.
     */
    fun datapick1() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

        datepic1 = Dialog(this, R.style.datepicker)
        datepic1!!.setCanceledOnTouchOutside(false)
        datepic1!!.setCancelable(false)
        val window = datepic1!!.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1!!.setContentView(R.layout.datepickernew)

        val cancle = datepic1!!.findViewById(R.id.cancle) as Button
        val clear = datepic1!!.findViewById(R.id.clear) as Button
        val tvheading = datepic1!!.findViewById(R.id.tvheading) as Button
        tvheading.setText(getString(R.string.dob))
        clear.setOnClickListener {
            tvdob!!.text = ""
            datepic1!!.dismiss()
        }

        val set = datepic1!!.findViewById(R.id.set) as Button
        cancle.setOnClickListener {
            tvdob!!.text = ""
            datepic1!!.dismiss()
        }
        datetext1 = datepic1!!.findViewById(R.id.idfordate) as DatePicker
        datetext1!!.maxDate = System.currentTimeMillis()
        var startDate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar: Calendar
        calendar = Calendar.getInstance(Locale.US)
        var date: Date?
        try {
            // Start from the entered date, or today when nothing is entered
            date = if (tvdob != null && tvdob!!.text != "" && tvdob!!.text.toString().length > 0) {
                startDate.parse(tvdob!!.text.toString()) as Date
            } else {
                startDate.parse(validate!!.getdateCurrent()) as Date
            }
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace();
        }

        val year1 = calendar.get(Calendar.YEAR)
        val month1 = calendar.get(Calendar.MONTH)
        // Calendar.DATE and DAY_OF_MONTH are the same field.
        val day_of_month = calendar.get(Calendar.DATE)
        datetext1!!.init(year1, month1, day_of_month, null)

        // Builds the dd-MM-yyyy string as in datapick and computes whole years from it to today
        // with getDiffYears.
        set.setOnClickListener {
            val monthvalue = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val date: String
            val day = datetext1!!.dayOfMonth
            date = when (day) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0$day"
                else -> day.toString()
            }
            val month = datetext1!!.month
            val year = datetext1!!.year
            val date_ymd = "$date-${monthvalue[month]}-$year"

            val format1 = SimpleDateFormat("dd-MM-yyyy")
            var date1: Date? = null
            var date2: Date? = null
            try {
                // Dates not in dd-MM-yyyy form are converted first
                date2 = if (validate!!.getdateCurrent().length > 0) format1.parse(if (validate!!.getdateCurrent().substring(2, 3) == "-") validate!!.getdateCurrent() else validate!!.dayndateConverter(validate!!.getdateCurrent())) else null
                date1 = if (date_ymd.length > 0) format1.parse(if (date_ymd.substring(2, 3) == "-") date_ymd else validate!!.dayndateConverter(date_ymd)) else null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If either date fails to parse the age is taken as 0, which the range check below
            // then refuses while tvdob's row is visible.
            val diffYears = if (date1 != null && date2 != null) getDiffYears(date1, date2) else 0


            // While tvdob's row is visible, the age must be from 3 to 14 years inclusive. Example:
            // DOB 10-08-2012 with today 05-08-2024 gives 12, minus one because 10 > 5, so 11 and
            // accepted; DOB 01-01-2022 gives 2 and is refused.
            if (validate!!.CheckDates(date_ymd, validate!!.getdateCurrent())) {
                if (tbltvdob!!.visibility == View.VISIBLE && date_ymd.length > 0 && (diffYears < 3 || diffYears > 14)) {
                    validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.childagevalid2))
                } else {
                    tvdob!!.text = date_ymd
                    datepic1!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.nofuturedate))
            }
        }

        datepic1!!.show()
    }

    /**
     * Loads the dashboard list for the global village and returns the name whose code equals
     * sVillage as a string, or "" when none matches.
     */
    fun returnVillage(sVillage: String?): String {
        var sVillageName = ""
        village = dataProvider!!.getvillageDashboard(global!!.getsGlobalVillage(), "0")
        for (i in village.indices) {
            if (sVillage.toString() == village[i].villageCode.toString()) {
                sVillageName = village[i].villageName.toString()
                break
            }
        }
        return sVillageName
    }

    /**
     * Scans every MstCampNo row and returns the Name whose ID string equals id, or "" when none
     * matches.
     */
    fun returnCampName(id: String): String {
        var sCampName = ""
        var spinnerdata = ArrayList<HashMap<String, String>>()
        spinnerdata = dataProvider!!.getDynamicVal("select * from MstCampNo")
        for (i in spinnerdata.indices) {
            if (id == spinnerdata[i]["ID"].toString()) {
                sCampName = spinnerdata[i]["Name"].toString()
                break
            }
        }
        return sCampName
    }

    /**
     * Three entries, so the saved gender value 0, 1 or 2 is used directly as the selection.
     */
    fun fillGender(combospinner: Spinner?) {
        try {
            val data = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, data)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillHaveWhatsapp(combospinner: Spinner?) {
        try {
            val data = arrayOf("Select", "हाँ", "नहीं", "व्हाट्सएप का उपयोग नहीं कर रहे")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, data)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Four entries shared by spin_enrolled and spin_d2dlist; the listeners act on positions 1, 2
     * and 3.
     */
    fun fillHaveEnrolled(combospinner: Spinner?) {
        try {
            // 1:हाँ  2:नहीं
            val data = arrayOf("Select", "हाँ", "नहीं", "निश्चित नहीं")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, data)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Eight entries; saveData stores the selected position 0–7 as ChildStatus.
     */
    fun fillstatus(combospinner: Spinner?) {
        try {

            val spinnerArray = arrayOf(
                "Select",
                "नामांकित ",
                "ड्रॉपआउट",
                "अनामांकित",
                "आंगनवाड़ी",
                "नामांकित और उपस्थित",
                "नामांकित लेकिन कभी उपस्थित नहीं हुए",
                "निर्दिष्ट नहीं है"
            )
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, spinnerArray)
            combospinner!!.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Position 0 is "Select" and discuss[i].TopicDiscussName sits at position i+1, the offset that
     * returnIDNew and returnpositionNew rely on.
     */
    fun fillSpinner(combospinner: Spinner?, iFlag: Int) {

        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)
        val totalsize = discuss!!.size + 1
        if (discuss != null) {
            val spinnerArray = arrayOfNulls<String>(totalsize)
            spinnerArray[0] = "Select"
            for (i in discuss!!.indices) {
                spinnerArray[i + 1] = discuss!![i].TopicDiscussName
            }
            adapter = ArrayAdapter(this, R.layout.customspinner, spinnerArray as Array<String>)
            combospinner!!.adapter = adapter
        }


    }

    /**
     * Lists the village's camps with DeleteFlag=1 after a "Select" entry. customALertCamp calls
     * this again after a camp is added.
     */
    fun fillCamp(combospinner: Spinner?) {
        val mylist: List<*>
        val strquery =
            "select * from tblCamp where VillageCode='" + global!!.sGlobalVillage + "' and DeleteFlag=1"
        mylist = ArrayList<Any>()
        val _list = dataProvider!!.getDynamicVal(strquery)
        val totalsize = _list.size + 1
        if (_list != null) {
            val spinnerArray = arrayOfNulls<String>(totalsize)
            spinnerArray[0] = "Select"
            for (i in _list.indices) {
                spinnerArray[i + 1] = _list[i]["CampName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinner, spinnerArray as Array<String>)
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Must use the same filter and ORDER BY LookupCode as returnclassid and returnClass, because
     * all three map positions through row order.
     */
    fun fillCombo(combospinner: Spinner?, flag: String) {
        val strquery =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode not in (1,2,3,4,5,16,17,18,99) " + "order by LookupCode"
        val mylist: List<*>
        mylist = ArrayList<Any>()
        val _list = dataProvider!!.getDynamicVal(strquery)
        val totalsize = _list.size + 1
        if (_list != null) {
            val spinnerArray = arrayOfNulls<String>(totalsize)
            spinnerArray[0] = "Select"
            for (i in _list.indices) {
                spinnerArray[i + 1] = _list[i]["Description"]
            }

            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked,
                spinnerArray as Array<String>
            )
            combospinner!!.adapter = adapter
        }


    }

    /**
     * OK finishes this screen and starts AddChildRegistration. Tapping outside only dismisses the
     * dialog and leaves the form open.
     */
    fun CustomAlertSave(msg: String?) {
        val alertDialog: Dialog
        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialogoklayout, null, false)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val alertdialogbtnSave = alertDialog.findViewById<Button>(R.id.btn_ok)
        val txt_alert_message = alertDialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = msg
        alertdialogbtnSave.setOnClickListener {
            alertDialog.dismiss()
            val goHome = Intent(this, AddChildRegistration::class.java)
            finish()
            startActivity(goHome)
        }
        alertDialog.show()
    }

    /**
     * Adds a camp for the current village after rejecting a blank name, with single quotes in the
     * name doubled for the SQL literal.
     */
    fun addcamp() {
        val alertDialog: Dialog

        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.addcamp, null, false)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val et_campname = alertDialog.findViewById<EditText>(R.id.et_campname)


        val btn_save = alertDialog.findViewById<Button>(R.id.btn_save)
        val btn_close = alertDialog.findViewById<Button>(R.id.btn_close)

        btn_close.setOnClickListener {
            alertDialog.dismiss()
        }
        btn_save.setOnClickListener {
            if (et_campname.text.toString().trim { it <= ' ' } == "") {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.entercampname))
            } else {
                // The new CampID is one more than the count of all the village's camp rows,
                // deleted ones included; with 3 rows the new camp gets 4.
                val campid =
                    dataProvider!!.getMaxRecord("Select count(*) from tblCamp where VillageCode='" + global!!.sGlobalVillage + "'") + 1
                val sValQuery =
                    ("Insert into " + "tblCamp(CampID,VillageCode,CampName,DeleteFlag,Is_Edited) values("
                            + campid + ","
                            + "'" + global!!.sGlobalVillage + "',"
                            + "'" + et_campname.text.toString().replace("'", "''") + "',"
                            + 1 + ","
                            + 0 + ")")
                // On success the confirmation dialog closes both dialogs. A failed insert only
                // prints a stack trace, so the entry dialog stays open.
                try {
                    dataProvider!!.executeSql(sValQuery)
                    customALertCamp(getString(R.string.campadded), alertDialog)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        alertDialog.show()
    }

    /**
     * Non-cancelable confirmation whose OK closes itself and the add-camp dialog, then refills
     * spin_camp so the new camp appears.
     */
    fun customALertCamp(msg: String?, dialogmain: Dialog) {
        val alertDialog: Dialog

        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialogoklayout, null, false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = alertDialog.findViewById<TextView>(R.id.txt_alert_message)
        val alertdialogbtnSave = alertDialog.findViewById<Button>(R.id.btn_ok)

        txt_alert_message.text = msg
        alertdialogbtnSave.setOnClickListener {
            alertDialog.dismiss()
            dialogmain.dismiss()
            fillCamp(spin_camp)
        }
        alertDialog.show()
    }

    /**
     * Full-screen, non-cancelable grid of last year's enrolled rows. LstyrEnrolledAdapter receives
     * the current code and this dialog. Typing refines tblLastYearData through getItem1, and the
     * search button redraws the grid.
     */
    fun openLastyearenrolledlist() {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.lastyearlist, null, false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        val btn_close = alertDialog.findViewById<Button>(R.id.btn_close)
        val gridlastyr = alertDialog.findViewById<GridView>(R.id.gridlastyr)
        val spin_field = alertDialog.findViewById<Spinner>(R.id.spin_field)
        val uniqueno = alertDialog.findViewById<AutoCompleteTextView>(R.id.uniqueno)
        val searchimgreg = alertDialog.findViewById<ImageView>(R.id.searchimgreg)

        // Changing the search field clears the previous search text
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                uniqueno.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        fillsearchSpinner(spin_field, arrayOf("Select", "SR संख्या", "यूनिक कोड", "बच्चे का नाम"))
        // An empty box clears the filter. A remaining clause means tblLastYearData is already
        // filtered and is shown as is; otherwise the full list is reloaded.
        searchimgreg.setOnClickListener {
            if (uniqueno.text.toString().length == 0)
                addonforunique = ""

            if (!addonforunique.equals("", ignoreCase = true)) {
                gridlastyr.adapter = LstyrEnrolledAdapter(this, tblLastYearData, LastyrEnrollCode,alertDialog)
            } else {
                val strquery =
                    "select * from tblChildandEnrolment where VillageCode='" + global!!.sGlobalVillage + "' and Flag=2 and " +
                            "UniqueChildCode not in(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"')"
                tblLastYearData = dataProvider!!.getDynamicVal(strquery)
                gridlastyr.adapter = LstyrEnrolledAdapter(this, tblLastYearData, LastyrEnrollCode,alertDialog)
            }
        }
        // Every keystroke reruns the query and rebuilds the suggestion list.
        uniqueno.addTextChangedListener(object : TextWatcher {

            override
            fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getItem1(uniqueno, spin_field)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Closing is allowed once a code is set, when the list is empty, or when spin_enrolled is
        // not at position 1. So at position 3 the user may close without picking.
        btn_close.setOnClickListener {
            if(!LastyrEnrollCode.isNullOrEmpty()||tblLastYearData.size<=0||spin_enrolled!!.selectedItemPosition!=1)
            {
                alertDialog.dismiss()
            }
            else {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectlstyrenrolledlist))
            }
        }
        gridlastyr.adapter = LstyrEnrolledAdapter(this, tblLastYearData, LastyrEnrollCode,alertDialog)
        alertDialog.show()
    }

    // Filters last year's enrolled children by the chosen search field and offers the matches as suggestions
    fun getItem1(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        // Search fields 1, 2 and 3 filter on Serial, OldUniqueCode and ChildName, with single
        // quotes doubled. With field 0 or an empty box no branch runs, so the clause from the
        // previous call stays in addonforunique.
        val no = if (uniqueno.text.toString().isNotEmpty()
            && uniqueno.text.toString() != null){ uniqueno.text.toString() } else ""

        val Flag = spinner.selectedItemPosition
        if (Flag == 1 && no != "" && no.isNotEmpty()) {
            addonforunique = "and Serial like '%${no.replace("'", "''")}%' "
        } else if (Flag == 2 && no != "" && no.isNotEmpty()) {
            addonforunique = "and OldUniqueCode like '%${no.replace("'", "''")}%' "
        } else if (Flag == 3 && no != "" && no.isNotEmpty()) {
            addonforunique = "and ChildName like '%${no.replace("'", "''")}%' "
        }

        // The clause is appended after the exclusion subquery, so the results are both filtered
        // and still exclude other registrations' links.
        val strquery =
            "select * from tblChildandEnrolment where VillageCode='" + global!!.sGlobalVillage + "' and Flag=2 and UniqueChildCode not in" +
                    "(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"') " + addonforunique

        tblLastYearData = dataProvider!!.getDynamicVal(strquery)

        // One suggestion per returned row, taken from the column of the chosen field; with field 0
        // the entries stay null.
        val spinnerArray = arrayOfNulls<String>(tblLastYearData.size)
        val totalsize = tblLastYearData.size

        for (i in 0 until totalsize) {
            when (Flag) {
                1 -> spinnerArray[i] = tblLastYearData[i]["Serial"]
                2 -> spinnerArray[i] = tblLastYearData[i]["OldUniqueCode"]
                3 -> spinnerArray[i] = tblLastYearData[i]["ChildName"]
            }

        }

        val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, spinnerArray)

        // A threshold of 1 makes suggestions appear after a single typed character.
        uniqueno.threshold = 1
        uniqueno.setAdapter(adapter)


    }


    /**
     * The back key does nothing here. This screen is left only through btn_close or the save
     * confirmation, and both start AddChildRegistration.
     */
    override fun onBackPressed() {
        //disabled
    }

    /**
     * Full-screen, non-cancelable grid of tbldTD target rows shown through TargetAdapter. Close is
     * refused only while TargetUniqueID is empty and the list has rows.
     */
    fun opentargetlist() {
        val dialog = Dialog(this@ChildRegistration)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.targetlist, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        val gridview = dialog.findViewById(R.id.gridtarget) as GridView
        val spin_field = dialog.findViewById(R.id.spin_field) as Spinner
        val uniqueno = dialog.findViewById(R.id.uniqueno) as AutoCompleteTextView
        val imgsearch = dialog.findViewById(R.id.searchimgreg) as ImageView
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                uniqueno.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                getItem1target(uniqueno, spin_field)
            }
        })

        // As in the enrolled picker, an empty box resets the clause and a remaining clause reuses
        // tbltargetdata as already filtered by getItem1target.
        imgsearch.setOnClickListener {
            if (uniqueno.text.toString().length == 0) {
                addonforuniquetarget = ""
            }
            if (!addonforuniquetarget.equals("", ignoreCase = true)) {
                gridview.adapter = TargetAdapter(this@ChildRegistration, tbltargetdata, TargetUniqueID, dialog)
            } else {
                val sql = "select * from tbldTD where VillageCode='" + global!!.sGlobalVillage +
                        "' and EnrollStatus=1 and UniqueChildCode not in" +
                        "(select TargetUniqueID from tblChildRegistration where TargetUniqueID!='" + TargetUniqueID + "')";
                tbltargetdata = dataProvider!!.getDynamicVal(sql)
                gridview.adapter = TargetAdapter(this@ChildRegistration, tbltargetdata, TargetUniqueID, dialog)
            }
        }
        btn_close.setOnClickListener {

            if (TargetUniqueID.equals("") && tbltargetdata.size > 0) {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, this@ChildRegistration.getString(R.string.selecttargetlistchild))

            } else {
                dialog.dismiss()
            }
        }

        // Search fields 1, 2 and 3 map to Serial, ChildName and FathersName in getItem1target.
        val Frame = arrayOf("Select", "यूनिक कोड", "बच्चे का नाम", "पिता का नाम")
        fillsearchSpinner(spin_field, Frame)
        gridview.adapter = TargetAdapter(this, tbltargetdata, TargetUniqueID, dialog)
        dialog.show()
    }

    /**
     * Same pattern as getItem1 for tbldTD. With field 0 or an empty box, addonforuniquetarget
     * keeps its previous value.
     */
    fun getItem1target(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        var data = ""
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null) {
            // quotes are doubled so the typed text stays inside the SQL literal
            data = uniqueno.text.toString().replace("'", "''")
        }
        val spos = spinner.selectedItemPosition
        if (spos == 1 && data != "" && data.length > 0) {

            addonforuniquetarget = "and Serial like '%" + data + "%' "
        } else if (spos == 2 && data != "" && data.length > 0) {
            addonforuniquetarget = "and ChildName like '%" + data + "%' "
        } else if (spos == 3 && data != "" && data.length > 0) {
            addonforuniquetarget = "and FathersName like '%" + data + "%' "
        }
        val sql = "select * from tbldTD where VillageCode='" + global!!.sGlobalVillage +
                "' and EnrollStatus=1 and UniqueChildCode not in" +
                "(select TargetUniqueID from tblChildRegistration where TargetUniqueID!='" + TargetUniqueID + "') " + addonforuniquetarget
        tbltargetdata = dataProvider!!.getDynamicVal(sql)
        val itemlist = arrayOfNulls<String>(tbltargetdata.size)
        for (j in 0 until tbltargetdata.size) {

            when (spos) {


                1 -> itemlist[j] = tbltargetdata[j].get("Serial")

                2 -> itemlist[j] = tbltargetdata[j].get("ChildName")

                3 -> itemlist[j] = tbltargetdata[j].get("FathersName")

            }
        }
        val adapter = ArrayAdapter(this,
                android.R.layout.select_dialog_item, itemlist)
        uniqueno.setThreshold(1)
        uniqueno.setAdapter(adapter)
    }

    /**
     * Full-screen, non-cancelable grid of grouped Flag=1 rows shown through
     * LstyrRegisteredAdapter.
     */
    fun openLastyearregisteredlist() {
        val dialog = Dialog(this@ChildRegistration)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.lastreglist, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        val gridview = dialog.findViewById(R.id.gridlastyrreg) as GridView
        val spin_field = dialog.findViewById(R.id.spin_field) as Spinner
        val uniqueno = dialog.findViewById(R.id.uniqueno) as AutoCompleteTextView
        val imgsearch = dialog.findViewById(R.id.searchimgreg) as ImageView
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                uniqueno.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                getItem1Reg(uniqueno, spin_field)
            }
        })

        // An empty box resets addonforuniquereg. A remaining clause reuses tbllastreg as filtered
        // while typing; otherwise the full grouped list is reloaded.
        imgsearch.setOnClickListener {
            if (uniqueno.text.toString().length == 0) {
                addonforuniquereg = ""
            }
            if (!addonforuniquereg.equals("", ignoreCase = true)) {
                gridview.adapter = LstyrRegisteredAdapter(this@ChildRegistration, tbllastreg, LastyrChildCode, dialog)
            } else {
                val sql = ("\n" +
                        "                    \n" +
                        "                    select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                        "                    ,MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                        "                    [Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]\n" +
                        "                    FROM tblChildandEnrolment where Flag=1 and VillageCode='" + global!!.sGlobalVillage +
                        "' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='" + LastyrChildCode + "') " +
                        "group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)\n" +
                        "                    ").trimIndent()
                tbllastreg = dataProvider!!.getDynamicVal(sql)
                gridview.adapter = LstyrRegisteredAdapter(this@ChildRegistration, tbllastreg, LastyrChildCode, dialog)
            }
        }
        // Emptying the box first fires getItem1Reg, which resets the clause and reloads the
        // unfiltered list. If nothing is picked and rows exist, the grid is redrawn from that list
        // and an alert is shown.
        btn_close.setOnClickListener {

            uniqueno.setText("")
            if (LastyrChildCode.equals("") && tbllastreg.size > 0) {
                gridview.adapter = LstyrRegisteredAdapter(this@ChildRegistration, tbllastreg, LastyrChildCode, dialog)
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, this@ChildRegistration.getString(R.string.selectregchild))

            } else {
                dialog.dismiss()
            }
        }

        // Search fields 1 and 2 map to ChildName and FatherName in getItem1Reg.
        val Frame = arrayOf("Select", "बच्चे का नाम", "पिता का नाम")
        fillsearchSpinner(spin_field, Frame)
        gridview.adapter = LstyrRegisteredAdapter(this, tbllastreg, LastyrChildCode, dialog)
        dialog.show()
    }

    /**
     * Unlike the other two search helpers, any other field or an empty box resets
     * addonforuniquereg, so the query returns the full list.
     */
    fun getItem1Reg(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        var data = ""
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null) {
            // quotes are doubled so the typed text stays inside the SQL literal
            data = uniqueno.text.toString().replace("'", "''")
        }
        val spos = spinner.selectedItemPosition
        if (spos == 1 && data != "" && data.length > 0) {

            addonforuniquereg = "and ChildName like '%" + data + "%' "
        } else if (spos == 2 && data != "" && data.length > 0) {
            addonforuniquereg = "and FatherName like '%" + data + "%' "
        } else {
            addonforuniquereg = ""
        }
        // The filter goes before GROUP BY and uses the source columns ChildName and FatherName.
        // The result maps use the aliases "Child Name" and "Father Name", which the loop below
        // reads.
        val sql = "\n" +
                "select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                ",MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                "[Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]\n" +
                "FROM tblChildandEnrolment where Flag=1 and VillageCode='" + global!!.sGlobalVillage +
                "' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='" + LastyrChildCode + "') " + addonforuniquereg +
                " group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)"
        tbllastreg = dataProvider!!.getDynamicVal(sql)
        // The suggestion array has zero length unless field 1 or 2 is chosen, and in that case the
        // when writes nothing.
        val itemlist = arrayOfNulls<String>(if (spos == 1 || spos == 2) tbllastreg.size else 0)
        for (j in 0 until tbllastreg.size) {

            when (spos) {


                1 -> itemlist[j] = tbllastreg.get(j).get("Child Name")

                2 -> itemlist[j] = tbllastreg.get(j).get("Father Name")

            }
        }
        val adapter = ArrayAdapter(this,
                android.R.layout.select_dialog_item, itemlist)
        uniqueno.setThreshold(1)
        uniqueno.setAdapter(adapter)
    }

    /**
     * Fills a picker's search-field spinner. Position 0 is "Select", which none of the getItem1
     * methods treats as a filter.
     */
    fun fillsearchSpinner(combospinner: Spinner, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(this,
                    android.R.layout.simple_list_item_checked, mf!!)

            combospinner.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Records a chosen enrolled row; both arguments must be non-null because of !!. saveData
     * writes LastyrEnrollCode and EnrollUniqueID.
     */
    fun setLastyrEnrollCodeByCode(mStudentcode: String?, AdmissionCode: String?) {
        LastyrEnrollCode = mStudentcode!!
        EnrollUniqueID = AdmissionCode!!
    }

    /**
     * Records a chosen registered row and shows its view button, which the spin_cblcamp listener
     * may have hidden before the pick.
     */
    fun setLastyrChildCodeByCode(mStudentcode: String?) {
        LastyrChildCode = mStudentcode!!
        idbtnviewreg!!.visibility = View.VISIBLE
    }

    /**
     * Records the chosen target row; the picker queries and saveData read TargetUniqueID.
     */
    fun setTargetUniqueIDByCode(mStudentcode: String?) {
        TargetUniqueID = mStudentcode!!
    }

    /**
     * Fills and locks the village code and series from a target row, matching the locked state
     * that spin_d2dlist position 1 sets up, and shows the target view button.
     */
    fun setUniqueID(site: String?, uniqueID: String?) {
        et_villagecode!!.setText(site)
        et_villagecode!!.setEnabled(false)
        et_series!!.setText(uniqueID)
        et_series!!.setEnabled(false)

        idbtnview!!.visibility = View.VISIBLE
    }

    /**
     * Fills the school name and converts the class LookupCode to a spin_class position through
     * returnClass. The class listener then derives iClass from that position.
     */
    fun setSchoolClass(escode: String?, eclass: Int) {
        etschoolname!!.setText(escode)
        spin_class!!.setSelection(returnClass(eclass, "CL"))

        idbtnviewenrolled!!.visibility = View.VISIBLE
    }
}
