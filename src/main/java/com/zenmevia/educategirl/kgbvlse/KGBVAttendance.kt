/*
 * Records each student's attendance for a life-skill session of a chosen class and date, and
 * stores it in the local tblChildAttendanceLifeskillKGBV table through DataProvider. Picking a
 * class calls loadSessions to preselect the session to continue with. showData then decides
 * whether the submit, warning text and delete controls show, and fillGrid lists the registered
 * students through AttendanceAdapter. Picking a session runs the order checks, which need session
 * 228 first and then the session before the chosen one, and stores the isBaseEnd flag in shared
 * preferences. Submit runs checkValidation, which counts the grid's radio buttons, before saveData
 * inserts or updates one row per marked student. Picking a new date resets both spinners, so class
 * and session must be chosen again for that date.
 */
package com.zenmevia.educategirl.kgbvlse

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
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
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.customspinner.CustomSpinnerAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.omr.camera.ui.CameraActivity
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Screen state lives in the mutable fields below. iClass, sessionID and checkSession are set by
 * the spinner listeners and by showData, and every query method reads them, so they must be
 * current before checkValidation or saveData run.
 */
class KGBVAttendance : Activity() {
    lateinit var validate: ValidateNew
    lateinit var g: Global
    lateinit var spin_class: Spinner
    lateinit var spinsession: Spinner
    lateinit var datepic: Dialog
    lateinit var datetext: DatePicker
    lateinit var btn_submit: Button
    lateinit var btn_close: Button
    lateinit var ivdeleteAtt:ImageView
    lateinit var tvwt:TextView
    lateinit var griddetails: GridView
    lateinit var dataprovider: DataProvider
    lateinit var tv_attdate: TextView
    lateinit var common: Common
    /**
     * LookupCode of the selected class, limited to 11, 12 or 13 by the lookup queries, or 0 while
     * the class spinner shows Select. Registration queries use it as Class and attendance queries
     * use it as ActivityDoneBy.
     */
    var iClass =0
    /**
     * Session text of the first saved row that showData finds for the class and session; it goes
     * back to "0" when there are no rows or when the date changes.
     */
    var sessionshow: String? = "0"
    /**
     * showData sets this to 1 when the class and session already have saved rows and to 0
     * otherwise. While it is 1, the order prompts in the session listener, oneSessionPerday and
     * the last-date check in checkValidation all pass without alerting.
     */
    var checkSession = 0
    var adapter: ArrayAdapter<String>? = null
    /**
     * TopicDIscussID of the selected session, taken from MSTtopicDiscuss, or 0 while Select is
     * shown.
     */
    var sessionID = 0
    /**
     * Counters that checkValidation rebuilds from the grid radios on each submit. The submit
     * handler compares absent and itotalselected with registration counts, and CustomAlertSave
     * displays present and absent.
     */
    var absent = 0
    var present = 0
    var itotalselected = 0
    var bundle: Bundle? = null
    /**
     * onActivityResult acts only on results that come back with this request code from
     * CameraActivity.
     */
    private val YOUR_NEW_ACTIVITY_REQUEST_CODE = 1
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    var imageName: String? = null
    /**
     * Row views remembered by startNewActivity or showimageLSG. onActivityResult writes the
     * returned file name and answers into them, and ShowImage reads the file name back from
     * tvgallery.
     */
    var tvgallery: TextView? = null
    var tvanswers: TextView? = null
    var ImagePopup: Dialog? = null
    /**
     * fillGrid replaces this on every call; onActivityResult hands scanned answers to whichever
     * adapter is current.
     */
    var attendanceAdapter: AttendanceAdapter? = null
    lateinit var locationGPS: LocationGPS
    /**
     * Chosen date as text, starting from validate.getdateCurrent; the picker parses and builds it
     * with the pattern dd-MM-yyyy, and getAttdate exposes it.
     */
    var AttDate:String=""
    /**
     * 1 while session 228 or 239 is selected, else 0. It is passed to AttendanceAdapter when the
     * grid is built and mirrored in shared preferences under Constant.IsBaseEndKGBV.
     */
    var isBaseEnd = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and its layout can
        // only be set after the content view exists, so these three calls must keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.kgbv_attendance)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tv = findViewById<View>(R.id.tVTitleBarName) as TextView
        tv.setText(getString(R.string.lse_session))
        g = application as Global
        dataprovider = DataProvider(this)
        common = Common(this)
        validate = ValidateNew(this)
        // The last location is requested up front so that saveData can write locationGPS latitude
        // and longitude into every row it inserts.
        locationGPS = LocationGPS(this)
        locationGPS.getLastLocation()
        spin_class = findViewById<View>(R.id.spin_class) as Spinner
        spinsession = findViewById<View>(R.id.spinsession) as Spinner
        btn_submit = findViewById<View>(R.id.btn_submit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        griddetails = findViewById<View>(R.id.griddetails) as GridView
        tv_attdate = findViewById<View>(R.id.tv_attdate) as TextView
        // Every date-filtered query converts this text with dayndateConverterWithTime, so the date
        // shown is the one all lookups use.
        AttDate= validate.getdateCurrent()
        tv_attdate.setText(AttDate)
        tv_attdate.setOnClickListener {
            // disabled briefly so a double tap does not open two pickers
            tv_attdate.isEnabled = false
            datapickAttdate()
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                tv_attdate.isEnabled = true
            }, 100)
        }
        ivdeleteAtt = findViewById<View>(R.id.ivdeleteAtt) as ImageView
        ivdeleteAtt.setOnClickListener {
            deleteDialog(getString(R.string.aresuredeldialog))
        }
        tvwt=findViewById<View>(R.id.tvwt) as TextView
        griddetails.isFocusable = false
        btn_close.setOnClickListener(View.OnClickListener {
            // Counts students of the class registered on or before the chosen date, and saved rows
            // of the current session whose TBCode is not '1111'. saveData writes TBCode '1111', so
            // the rows it saves are left out of the second count.
            var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+Integer.valueOf(iClass)+" and Registrationdate <= '"+validate.dayndateConverterWithTime(tv_attdate.getText().toString())+"'")
            var istudentAttendanceTaken=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and Session="+sessionID+" and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+Integer.valueOf(iClass)+" and TBCode!='1111'")

            // Only for session 228 or 239, when some but not all registered students are counted,
            // close goes through deleteDialog, whose yes button soft-deletes the grid's rows for
            // this date and session before leaving. Example: with 10 registered, 4 counted asks
            // first, while 0 or 10 counted leaves at once.
            if(istudentAttendanceTaken>0 && istudentAttendanceTaken<iTotalRegistered && (sessionID==228 || sessionID==239))
            {

                deleteDialog("आपने कुछ बालिकाओं की उपस्थिति दर्ज की है। क्या आप इसे बिना सेव किए बंद करना चाहते हैं?")
            }
            else
            {
                // Returns to KGBV_LSEActivity; finish removes this screen so back cannot return to
                // it.
                val i = Intent(this, KGBV_LSEActivity::class.java)
                finish()
                startActivity(i)
            }

        })
        // The class spinner gets Select at position 0 followed by the descriptions of LookupCode
        // 11, 12 and 13 under flag CL.
        fillCombo(this.spin_class, "CL")
        fillSession()
        btn_submit.setOnClickListener(View.OnClickListener {
            // checkValidation(1) also refreshes present, absent and itotalselected from the grid,
            // and the branches below read those values.
            if (checkValidation(1) == 0) {
                // Unlike the counts below, this one has no Registrationdate filter and takes every
                // registered student of the class. Example: 12 registered and 12 marked absent
                // blocks the save with an alert, while 12 registered and 11 absent goes on.
                var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+Integer.valueOf(iClass))
                if(iTotalRegistered>0 &&iTotalRegistered==absent) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "आप ने इस सेशन के लिए सभी बालिकाओं को अनुपस्थित दर्ज किया है, कृपया सही उपस्थिति दर्ज करें।"
                    )
                }
                else
                {
                // For session 228, the user must confirm through showcustomalert when the marks do
                // not cover every student registered on or before the date and the class has no
                // session 229 row; that dialog's submit also ends in saveData. Example: 10
                // registered, 7 marked and no 229 rows asks first, while 10 marked saves at once.
                if(sessionID==228) {
                    var baselineStatus=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+Integer.valueOf(iClass)+" and Session=229")
                    var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+Integer.valueOf(iClass)+" and Registrationdate <= '"+validate.dayndateConverterWithTime(tv_attdate.getText().toString())+"'")
                    if((itotalselected!=iTotalRegistered) && baselineStatus==0) {
                        showcustomalert("आपने सभी बालिकाओं के लिए बेसलाइन सेशन अपडेट नहीं किया है। क्या आप इसे अगले दिन करना चाहते हैं?")
                    }
                    else
                    {
                        saveData()
                    }
                }
                else if(sessionID==239) {
                    // Session 239 asks for confirmation whenever the marked count differs from the
                    // date-filtered registered count, without looking at any other session.
                    var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+iClass+" and Registrationdate <= '"+validate.dayndateConverterWithTime(tv_attdate.getText().toString())+"'")
                    if(itotalselected!=iTotalRegistered) {
                        showcustomalert("आपने सभी बालिकाओं के लिए एंडलाइन सेशन अपडेट नहीं किया है। क्या आप इसे अगले दिन करना चाहते हैं?")
                    }
                    else
                    {
                        saveData()
                    }
                }
                else
                {
                    saveData()
                }
            }
            }
        })
        // Picking a class resets the session to Select and recomputes iClass. loadSessions then
        // preselects the session to continue with, and showData and fillGrid refresh the controls
        // and the grid for the current date.
        spin_class.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                spinsession.setSelection(0)
                if(this@KGBVAttendance.spin_class!!.getSelectedItemPosition() >0)
                {
                    // Spinner position p maps to row p-1 of the same lookup query that fillCombo
                    // used, so both queries must keep the same filter and order.
                    iClass=returnclassid(this@KGBVAttendance.spin_class!!.getSelectedItemPosition(),"CL")
                }
                else
                {
                    iClass=0
                }
                loadSessions()
                showData(validate.dayndateConverterWithTime(tv_attdate.text.toString()))

                fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Picking a session sets sessionID and isBaseEnd and refreshes the controls and the grid.
        // When no rows exist yet for that session, it also enforces the order in which sessions
        // may be entered.
        spinsession.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(position>0) {
                    // The displayed name is matched back to MSTtopicDiscuss to get its
                    // TopicDIscussID.
                    sessionID = validate.returnintValue(returnSessionID(spinsession))
                    if (sessionID == 228 || sessionID==239) {
                        isBaseEnd = 1
                        validate.SaveSharepreferenceInt(Constant.IsBaseEndKGBV, 1)
                    } else {
                        isBaseEnd = 0
                        validate.SaveSharepreferenceInt(Constant.IsBaseEndKGBV, 0)
                    }
                    // showData runs before the order checks below so that checkSession already
                    // says whether this class and session have saved rows; the prompts only fire
                    // when it is 0.
                    showData(validate.dayndateConverterWithTime(tv_attdate.text.toString()))

                    fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                    // Session 228 skips the checks. Any other session needs, in turn, some session
                    // 228 row for the class, then either a 228 row for every registered student or
                    // any 229 row, then a row for the session whose TopicDIscussIDNew is one below
                    // the chosen one. A failed step alerts and puts the spinner back on Select.
                    if (sessionID != 228) {
                        if (sessionNewValidation() == 0) {
                            if (checkSession == 0) {
                                validate.CustomAlertSaveIntent(
                                    this@KGBVAttendance,
                                    "कृपया पहले Baseline Session दर्ज करें"
                                )
                                spinsession.setSelection(0)
                            }
                        } else if (checkbaseline() == 0) {
                            if (checkSession == 0) {
                                validate.CustomAlertSaveIntent(
                                    this@KGBVAttendance,
                                    "आप ने सभी बालिकायों के लिए बेसलाइन अपडेट नहीं किया है कृपया पहले सभी बालिकायों के लिए बेसलाइन अपडेट करें"
                                )
                                spinsession.setSelection(0)
                            }
                        }else if(sessionnextValidation()==0)
                        {
                            if (checkSession == 0) {
                                // The prompt names the session after the highest one saved for the
                                // class, in TopicDIscussIDNew order, which can differ from the
                                // session just below the chosen one.
                                validate.CustomAlertSaveIntent(
                                    this@KGBVAttendance,
                                    "कृपया पहले "+returnSessionName()+" दर्ज करें"+"ं")
                                spinsession.setSelection(0)
                            }
                        }
                    }
                }
                else
                {
                    // With Select chosen, the session and flag are cleared so that showData and
                    // fillGrid show the class without a session.
                    sessionID=0
                    isBaseEnd = 0
                    validate.SaveSharepreferenceInt(Constant.IsBaseEndKGBV, 0)
                    showData(validate.dayndateConverterWithTime(tv_attdate.text.toString()))

                    fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Returns 0 when the session after sessionID has no rows, the current session does not cover
     * every student registered on or before the date, and either the session is 228 or 239 or it
     * has no rows at all; otherwise it returns 1. Example: sessionID 228 with 5 of 10 recorded and
     * no 229 rows gives 0, while 10 of 10 gives 1.
     */
    fun sessionexistValidation():Int
    {
       var session=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+Integer.valueOf(iClass)+" and Session="+Integer.valueOf(sessionID+1))
       var paststudentCount=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and Session="+sessionID+" and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass)
       var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+Integer.valueOf(iClass)+" and Registrationdate <= '"+validate.dayndateConverterWithTime(tv_attdate.text.toString())+"'")
        if(!(paststudentCount>0 && paststudentCount==iTotalRegistered) && session<=0 && ((sessionID==228 || sessionID==239) || paststudentCount<=0)){
           return 0
        }
        else
        {
            return 1
        }
    }
    /**
     * Maps the selected session to its TopicDIscussIDNew, subtracts one, maps that back to a
     * TopicDIscussID, and returns 1 only if that session has rows for the class. Example: a choice
     * with TopicDIscussIDNew 5 requires rows for the session whose TopicDIscussIDNew is 4.
     */
    fun sessionnextValidation():Int
    {
        var session:Int=validate.returnintValue(returnSessionIDNew(spinsession))
        var sessionid:Int=validate.returnintValue(returnSessionIDNewNew(session-1))
        // count(distinct(Session)) with a single Session filter can only be 0 or 1, so this tests
        // whether any row exists.
        var istudentAttendanceTaken=dataprovider.getMaxRecord("Select count(distinct(Session)) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and Session="+sessionid+" and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass)
        if (istudentAttendanceTaken !=1) {
            return 0
        }
        else
        {
            return 1
        }
    }
    /**
     * Lists every student of the class registered on or before date in this village and school.
     * The grid is sized so that each row gets a child view, because checkValidation, saveData and
     * deleteDialog walk griddetails.getChildAt and only see rows that have a view.
     */
    fun fillGrid(date:String) {
        val sql:String
        val filterclass=" and Class="+iClass

        sql = "select * from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and Registrationdate <= '"+date+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"'"+filterclass

        var arrFCList: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        arrFCList = dataprovider.getDynamicVal(sql)
        val total=arrFCList.size
        // COMPLEX_UNIT_PX leaves the pixel value from getDimension unchanged, so the height is the
        // row count times that dimension. Example: 8 students with a 120 px dimension give 960 px,
        // and no students give height 0.
        griddetails.layoutParams.height = total * (Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(R.dimen.cropselect2), resources.displayMetrics)))
        // Assigning layoutParams back is what makes the view apply the changed height.
        griddetails.layoutParams = griddetails.layoutParams
        // isBaseEnd is passed at construction, so the adapter keeps the flag value from the moment
        // the grid was last filled.
        attendanceAdapter = AttendanceAdapter(this, arrFCList, date,isBaseEnd)
        griddetails.adapter = attendanceAdapter
    }
    /**
     * Builds Select followed by each lookup Description, so spinner position i+1 holds row i;
     * returnclassid and returnClass rely on that offset.
     */
    fun fillCombo(combospinner: Spinner, flag: String) {

        val arrFCList: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (11,12,13) order by LookupCode"
        val arrFClist = dataprovider.getDynamicVal(sql)
        val strSelectFCTypes = arrayOfNulls<String>(arrFClist!!.size + 1)
        strSelectFCTypes[0] = "Select"

        if (arrFClist != null) {
            var i = 0
            while (i < arrFClist.size) {
                var flagtype = arrFClist[i]["Description"]
                strSelectFCTypes[i + 1] = flagtype
                i++
            }
        }
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, strSelectFCTypes as Array<String?>)
        combospinner.adapter = adapter
    }

    private fun returnclassid(spinnamepos: Int, flag: String):Int {
        var spinvalue:Int=0
        val arrFCList: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (11,12,13) order by LookupCode"
        val arrFClist = dataprovider.getDynamicVal(sql)
        if (spinnamepos > 0) {
            spinvalue = validate.returnintValue(arrFClist!![(spinnamepos - 1)]["LookupCode"])
        }
        return spinvalue
    }
    /**
     * Inverse of returnclassid: returns the spinner position of LookupCode id, or 0 (Select) when
     * no row matches. If codes repeat, the last match wins because the loop does not stop early.
     */
    fun returnClass(id: Int, flag: String):Int {
        val arrFClist : ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "'" +
                " and LookupCode in (11,12,13) order by LookupCode"

        var iSelectedPos=0
        val arrFCList = dataprovider.getDynamicVal(sql)
        var i =0
        while (i < arrFCList!!.size) {
            if (id.toString() == arrFCList!!.get(i)!!.get("LookupCode").toString()) {
                iSelectedPos = i + 1
            }
            i = i + 1
        }
       return iSelectedPos
    }
    /**
     * Fills the session spinner with names in TopicDiscussID order behind a Select entry, so
     * position i+1 is row i. returnSession and the name lookups below repeat the same query and
     * depend on the same order.
     */
    fun fillSession() {
        val arrFClist: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        val strSelectFCTypes: Array<String?>
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        arrFClist.addAll(dataprovider.getDynamicVal(sql))
        strSelectFCTypes = arrayOfNulls(arrFClist.size + 1)
        strSelectFCTypes[0] = "Select"
        if (arrFClist != null) {
            var i = 0
            while (i < arrFClist.size) {
                strSelectFCTypes[i + 1] = arrFClist[i]["TopicDiscussName"]
                i++
            }
        }
        val adapter = CustomSpinnerAdapter(this, strSelectFCTypes)
        spinsession.adapter = adapter
    }

    /**
     * Returns the session spinner position whose TopicDIscussID equals id, or 0 when no row
     * matches; the last match wins.
     */
    fun returnSession(id: String):Int {
        val arrFClist : ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"

        var iSelectedPos=0
        val arrFCList = dataprovider.getDynamicVal(sql)
        var i =0
        while (i < arrFCList!!.size) {
            if (id == arrFCList!!.get(i).get("TopicDIscussID")) {
                iSelectedPos = i + 1
            }
            i = i + 1
        }
        return iSelectedPos
    }

    /**
     * Matches the displayed name against TopicDiscussName, ignoring case, and returns that row's
     * TopicDIscussID from the first match. It returns an empty string when nothing matches.
     */
    fun returnSessionID(spin: Spinner): String {

        val arrFClist : ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        var pos: Int
        var SpinnerValue = ""
        var FCList = ""

        arrFClist?.addAll(dataprovider.getDynamicVal(sql))
        pos = spin!!.getSelectedItemPosition()
        FCList = spin.getSelectedItem().toString()
        SpinnerValue = ""
        for (i in arrFClist!!.indices) {
            if (FCList.equals(arrFClist.get(i)!!.get("TopicDiscussName"), ignoreCase = true)) {
                SpinnerValue =
                    arrFClist!!.get(i)!!.get("TopicDIscussID") as String
                break
            }
        }
        return SpinnerValue
    }

    /**
     * Same name match as returnSessionID, but it returns TopicDIscussIDNew, the sequence number
     * that sessionnextValidation steps back from.
     */
    fun returnSessionIDNew(spin: Spinner): String {

        val arrFClist : ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        var pos: Int
        var SpinnerValue = ""
        var FCList = ""

        arrFClist?.addAll(dataprovider.getDynamicVal(sql))
        pos = spin!!.getSelectedItemPosition()
        FCList = spin.getSelectedItem().toString()
        SpinnerValue = ""
        for (i in arrFClist!!.indices) {
            if (FCList.equals(arrFClist.get(i)!!.get("TopicDiscussName"), ignoreCase = true)) {
                SpinnerValue =
                    arrFClist!!.get(i)!!.get("TopicDIscussIDNew") as String
                break
            }
        }
        return SpinnerValue
    }
    /**
     * Reverse lookup from TopicDIscussIDNew to TopicDIscussID, returning an empty string when no
     * row carries that number.
     */
    fun returnSessionIDNewNew(topicnewID:Int): String {

        val arrFClist : ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        var SpinnerValue = ""

        arrFClist?.addAll(dataprovider.getDynamicVal(sql))

        SpinnerValue = ""
        for (i in arrFClist!!.indices) {
            if (topicnewID==validate.returnintValue(arrFClist!!.get(i)!!.get("TopicDIscussIDNew"))) {
                SpinnerValue =
                    arrFClist!!.get(i)!!.get("TopicDIscussID") as String
                break
            }
        }
        return SpinnerValue
    }

    /**
     * Returns 1 if the class has any saved session 228 row, and 0 otherwise.
     */
    fun sessionNewValidation():Int {
        var istudentAttendanceTaken =
            dataprovider.getMaxRecord("Select count(distinct(Session)) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and Session=228 and SchoolCode='" + g.getSchoolCodeKGBV() + "' and ActivityDoneBy=" + iClass)
        return if (istudentAttendanceTaken != 1) {
            0
        } else {
            1
        }
    }
    /**
     * Returns 1 when every registered student of the class, with no date filter, has a session 228
     * row, or when any session 229 row exists. Example: 10 registered, 8 with 228 rows and no 229
     * row gives 0.
     */
    fun checkbaseline():Int {
        var istudentAttendanceTaken =
            dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and SchoolCode='" + g.getSchoolCodeKGBV() + "' and ActivityDoneBy=" + iClass + " and Session=229")
        var istudentBaseline =
            dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and Session=228 and SchoolCode='" + g.getSchoolCodeKGBV() + "' and ActivityDoneBy=" + iClass)
        var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+iClass)
        return if (istudentBaseline==iTotalRegistered || istudentAttendanceTaken>0) {
            1
        } else {
            0
        }
    }
    /**
     * Takes the highest Session saved for the class, converts it to TopicDIscussIDNew, adds one
     * and returns that session's name. It returns an empty string when the next number has no row.
     */
    fun returnSessionName():String
    {
        var istudentAttendanceTaken =
            dataprovider.getMaxRecord("Select max(Session) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and SchoolCode='" + g.getSchoolCodeKGBV() + "' and ActivityDoneBy=" + iClass)
        var topicnewID:Int=validate.returnintValue(returntopicnewID(istudentAttendanceTaken))

        return returnsessionname(topicnewID+1);
    }
    /**
     * Converts a TopicDIscussID to its TopicDIscussIDNew, returning an empty string when no row
     * matches.
     */
    fun returntopicnewID(sessionid: Int): String {
        val arrFClist: ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        arrFClist?.addAll(dataprovider.getDynamicVal(sql))
        var SpinnerValue = ""
        for (i in arrFClist!!.indices) {
            if (sessionid == validate.returnintValue(arrFClist!!.get(i)!!.get("TopicDIscussID"))) {
                SpinnerValue =
                    arrFClist!!.get(i)!!.get("TopicDIscussIDNew") as String
                break
            }
        }
        return SpinnerValue
    }
    /**
     * Returns the TopicDiscussName of the row with this TopicDIscussIDNew, or an empty string when
     * no row matches.
     */
    fun returnsessionname(topicid: Int): String {
        val arrFClist : ArrayList<java.util.HashMap<String, String>?>? = java.util.ArrayList()
        val sql = "select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID"
        arrFClist?.addAll(dataprovider.getDynamicVal(sql))
        var SpinnerValue = ""
        for (i in arrFClist!!.indices) {
            if (topicid == validate.returnintValue(arrFClist!!.get(i)!!.get("TopicDIscussIDNew"))) {
                SpinnerValue =
                    arrFClist!!.get(i)!!.get("TopicDiscussName") as String
                break
            }
        }
        return SpinnerValue
    }
    /**
     * Returns 0 to allow saving, or 1 after showing the alert for the first failing check. The
     * checks run in order: date set, class picked, session picked, and then, only with iFlag 1,
     * the one-session-per-day rule and the last-saved-date rule. The counters are rebuilt before
     * any check, whatever the outcome.
     */
    fun checkValidation(iFlag: Int): Int {
        var iReturn = 0
        present = 0
        absent = 0
        itotalselected = 0
        // Latest saved AttDate for the class across all sessions; the last check below compares
        // the chosen date with it.
        val existingattdate = dataprovider!!.getRecord("Select AttDate from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy=" + Integer.valueOf(iClass) + " order by AttDate desc limit 1")
        // A row with neither radio checked adds to no counter, and an empty grid skips the loop.
        // Example: rows marked present, present, absent and unmarked give present 2, absent 1 and
        // itotalselected 3.
        var totalcount=griddetails.childCount
        for (i in 0..totalcount-1) {
            var v: View =griddetails.getChildAt(i)
            var fields = v as ViewGroup
            var rbpresent=fields!!.findViewById<RadioButton>(R.id.radiopresent)
            var rbnotpresent=fields!!.findViewById<RadioButton>(R.id.radionotpresent)
            if(rbpresent!!.isChecked)
            {
                present=present+1
            }
            if (rbnotpresent!!.isChecked) {
                absent=absent+1
            }
            if ((rbpresent!!.isChecked || rbnotpresent!!.isChecked)) {
                itotalselected=itotalselected+1
            }
        }
        if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectdate))
            iReturn = 1
        }
        else if (spin_class!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectclass1))
            iReturn = 1
        }
        else if (spinsession!!.selectedItemPosition==0) {
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectsession))
            iReturn = 1
        }
        else if(iFlag ==1 && oneSessionPerday() ==1)
           {
               validate.CustomAlertSaveIntent(this,"आप एक दिन में केवल एक सेशन में प्रवेश कर सकते हैं")
               iReturn=1
           }

        else if (checkSession == 0 && iFlag == 1 && (existingattdate!!.length > 0 && validate.CheckDates(tv_attdate.text.toString(), validate.dayndateConverterWithTime(existingattdate)))) {
            validate.CustomAlertSaveIntent(this, "कृपया " + validate.dayndateConverterWithTime(existingattdate) + " तारीख के बाद सत्र अपडेट करें")
            iReturn = 1
        }
        return iReturn
    }

    /**
     * Expose the current session id and date text to code that holds a reference to this activity.
     */
    fun getSessionIDNew():Int
    {
        return sessionID;
    }
    fun getAttdate():String
    {
        return AttDate;
    }
    /**
     * Remembers the row's file-name view so that ShowImage reads the image name from it.
     */
    fun showimageLSG(tv:TextView){
        tvgallery=tv
        ShowImage()

    }
    /**
     * Remembers the row views that should receive the scan result, then opens CameraActivity with
     * noOfQuestions 40. The file name and answers come back in onActivityResult.
     */
    fun startNewActivity(tv: TextView, tvans:TextView) {
        tvgallery=tv
        tvanswers=tvans;
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("noOfQuestions", 40)
        startActivityForResult(intent, YOUR_NEW_ACTIVITY_REQUEST_CODE)

    }
    /**
     * Shows the image named by tvgallery's text, from a subfolder of the public Pictures
     * directory, in a cancellable 400 x 400 popup. It first decodes only the bounds, then decodes
     * the pixels with a power-of-two inSampleSize.
     */
    fun ShowImage(){
        val Name = (tvgallery as TextView).text.toString()
        val outFile1 = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"EDUCATEGIRL"
        ).path +File.separator
        val file2=outFile1+Name
        ImagePopup = Dialog(this)
        ImagePopup!!.getWindow()!!.setLayout(400, 400)
        ImagePopup!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // Window features must be requested before setContentView, which follows.
        ImagePopup!!.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
        ImagePopup!!.setContentView(R.layout.showimage)
        ImagePopup!!.setCancelable(true)
        ImagePopup!!.setCanceledOnTouchOutside(true)
        ImagePopup!!.show()
        val imgPreview = ImagePopup!!.findViewById<ImageView>(R.id.imgPreview) as ImageView
        imgPreview.visibility = View.VISIBLE
        if (file2 != null) {
            var scale = 1

            val o: BitmapFactory.Options = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            try {
                FileInputStream(file2).use { BitmapFactory.decodeStream(it, null, o) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            // halve the sample size until the image fits the 400px popup
            while (o.outWidth / scale / 2 >= 400 && o.outHeight / scale / 2 >= 400) scale *= 2
            // Example: a 3000 x 2000 image goes 1500 x 1000 then 750 x 500, both at least 400, so
            // scale becomes 4; the next halving gives 375 and stops, so about 750 x 500 is
            // decoded.
            val o2: BitmapFactory.Options = BitmapFactory.Options()
            o2.inSampleSize = scale
            try {
                // The file is decoded twice, once to test for null and once more for the bitmap
                // that is shown.
                if (FileInputStream(file2).use { BitmapFactory.decodeStream(it, null, o2) } !== null) {
                    imgPreview.setImageBitmap(
                        FileInputStream(file2).use { BitmapFactory.decodeStream(it, null, o2) })

                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()

            }
        }
    }
    /**
     * Acts only on an OK result from CameraActivity whose returnDataLSG is "LSG". It writes the
     * file name and answers into the remembered row views and hands the answers and the
     * multipleresponseMap bundle, as a string map, to the current adapter.
     */
    override protected fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // Any failure here, including a null target view, ends in the toast.
            if (requestCode == YOUR_NEW_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
                val returnDataLSG = data?.getStringExtra("returnDataLSG")
                val returnFilenameLSG = data?.getStringExtra("filenameLSG")
                val returnanswersLSG = data?.getStringExtra("answersLSG")
                val bundle = data?.getBundleExtra("multipleresponseMap")

                if (returnDataLSG.equals("LSG")) {
                    tvgallery!!.text = returnFilenameLSG!!
                    tvanswers!!.text = returnanswersLSG!!
                    val result = HashMap<String, String>()
                    bundle?.let {
                        for (key in bundle.keySet()) {
                            // A missing or non-string value becomes an empty string, because
                            // Bundle.getString returns null for those.
                            result[key] = bundle.getString(key) ?: ""
                        }
                    }
                    attendanceAdapter!!.setanswersResult(returnanswersLSG,result)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this,"Something went wrong",Toast.LENGTH_LONG).show()
        }
    }
    /**
     * For each grid row, maps the radios to Present 1 or 2, or 0 to skip the row. It inserts a row
     * when none exists for the child, session and class, and otherwise updates the existing one.
     * Statements run one per row, and the success dialog shows afterwards.
     */
    fun saveData()
    {
            var totalcount=griddetails.childCount
            for (i in 0..totalcount-1) {
                var v: View =griddetails.getChildAt(i)
                var fields = v as ViewGroup
                var tvcode=fields!!.findViewById<TextView>(R.id.tvchildcode)
                var rbpresent=fields!!.findViewById<RadioButton>(R.id.radiopresent)
                var rbnotpresent=fields!!.findViewById<RadioButton>(R.id.radionotpresent)
                var sql : String?
                var present = 0

                    if (rbpresent.isChecked) {
                        present =1
                    } else if (rbnotpresent!!.isChecked) {
                        present = 2
                    }
                    val date = validate.dayndateConverterWithTime(tv_attdate!!.text.toString())
                    // The existence check keys on school, child, session and ActivityDoneBy,
                    // without any date or village filter.
                    var checkId = dataprovider!!.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and SchoolCode='"+g.getSchoolCodeKGBV()+"' and UniqueChildRCode='"+tvcode.text+"' and Session="+sessionID+" and ActivityDoneBy="+iClass).toInt()
                    // Class comes from the child's own registration row and is stored as
                    // ActivityDoneBy; fillGrid lists only children of iClass, so it matches the
                    // class the other queries use.
                    var Class = dataprovider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='"+tvcode!!.text+"'").toInt()

                    if(present!=0) {
                        if (checkId == 0) {
                            // validate.random supplies the new row's UniqueCode, which the absent
                            // branch below later looks up to find Tbl_Photo_Tracker entries.
                            val UniqueCode = validate.random()
                            val UniqueChildRCode = tvcode!!.text.toString()
                            val VillageCode = g!!.getsGlobalVillage()
                            val FCName = g.getSglobalUser()
                            // TBCode '1111' marks rows saved here; the close handler's
                            // partial-attendance count leaves them out.
                            val TBCode = "1111"
                            val AttDate = date
                            val Session = sessionID
                            val Present = present
                            val CreateDate = validate!!.getdate()
                            val CreateBY = g!!.getSglobalUser()
                            val Is_Edited = 0
                            val DeleteFlag = 1
                            var lat=locationGPS.latitude
                            var log=locationGPS.longitude
                            var schoolcode=g.getSchoolCodeKGBV()
                            sql = "Insert into tblChildAttendanceLifeskillKGBV(UniqueCode,UniqueChildRCode,VillageCode,ActivityDoneBy,FCName,TBCode,AttDate,Session,Present,CreateDate,CreateBy,Is_Edited,DeleteFlag,Latitude,Longitude,SchoolCode) values('$UniqueCode','$UniqueChildRCode','$VillageCode',$Class,'$FCName','$TBCode','$AttDate',$Session,$Present,'$CreateDate','$CreateBY',$Is_Edited,$DeleteFlag,'$lat','$log','$schoolcode')"

                        } else {
                            when (present) {
                                2 -> {
                                    // Marking an existing row absent also blanks PaperSet, the OMR
                                    // answers, both photo fields and Assessment. Both update forms
                                    // match only rows whose CreateDate equals validate.getdate()
                                    // and whose AttDate is the chosen date, so a row created on
                                    // another day is left as it is.
                                    sql = "Update tblChildAttendanceLifeskillKGBV set FCName='" + g!!.getSglobalUser() + "',TBCode='1111',Present=" + present + ",Is_Edited=0,PaperSet=0,OMRAnswersEdit='',AnswerSheetPhoto='',NewAnswerSheetPhoto='',Assessment='' where UniqueChildRCode='" + tvcode!!.text.toString() + "' and CreateDate='" + validate!!.getdate() + "' and AttDate='$date' and Session=$sessionID and ActivityDoneBy=$Class"
                                    // The UniqueCode is read with the same filters as the update,
                                    // and its KGBVLSGPhoto entry is then removed from
                                    // Tbl_Photo_Tracker.
                                    var GUID=dataprovider.getRecord("Select UniqueCode from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='" + tvcode!!.text.toString() + "' and CreateDate='" + validate!!.getdate() + "' and AttDate='$date' and Session=$sessionID and ActivityDoneBy=$Class")
                                    dataprovider.executeSql("Delete from Tbl_Photo_Tracker where GUID='"+GUID+"' and Field_Name='KGBVLSGPhoto'")
                                }
                                else -> {
                                    sql = "Update tblChildAttendanceLifeskillKGBV set FCName='" + g!!.getSglobalUser() + "',TBCode='1111',Present=" + present + ",Is_Edited=0 where UniqueChildRCode='" + tvcode!!.text.toString() + "' and CreateDate='" + validate!!.getdate() + "' and AttDate='$date' and Session=$sessionID and ActivityDoneBy=$Class"
                                }
                            }
                        }
                        dataprovider!!.executeSql(sql)
                    }

                }
            // Shown once after the loop, with the present and absent figures from the last
            // checkValidation.
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))


    }
    /**
     * Non-cancellable dialog with the message and the present and absent totals. OK is the only
     * way out, and it returns to KGBV_LSEActivity.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this@KGBVAttendance)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater=getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val dialogView: View = inflater!!.inflate(R.layout.dialogdailyatt,null,false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtmsg = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val totalpresent = dialog.findViewById<View>(R.id.totalpresent) as TextView
        val totalabsent = dialog.findViewById<View>(R.id.totalabsent) as TextView
        totalpresent.text = "कुल उपस्थित बच्चे : "+present
        totalabsent.text = "कुल अनुपस्थित बच्चे : "+absent
        txtmsg.text = msg
        val btnOk = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOk.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, KGBV_LSEActivity::class.java)
            finish()
            startActivity(i)
        }

        dialog.show()
    }
    /**
     * Decides whether submit, tvwt and the delete icon show for the class, session and
     * currentdate, and sets checkSession and sessionshow for the listeners and validations.
     */
    fun showData(currentdate: String)
    {

        // The query has no date filter, and only the first returned row's Session, CreateDate,
        // Is_Edited and AttDate are examined.
        val sql = "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass+" and Session="+sessionID
        var arrFCList: ArrayList<HashMap<String, String>?> = ArrayList<HashMap<String, String>?>()
        arrFCList = dataprovider.getDynamicVal(sql)
        if(!arrFCList.isEmpty()) {
            sessionshow = arrFCList!!.get(0)!!.get("Session")
            var baselineStatus=dataprovider.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=229 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass)
            // Controls can show only if the row was created today or belongs to session 228 or
            // 239, and it is not Is_Edited 1 unless the chosen session is 228 or 239. Also, it
            // must not be a 228 row while any 229 row exists. Example: an ordinary session row
            // created on an earlier day hides all three controls.
            if ((validate.getdateCurrent() == validate.dayndateConverterWithTime(arrFCList.get(0)!!.get("CreateDate")) || sessionshow=="228" || sessionshow=="239") && (validate!!.returnintValue(arrFCList!!.get(0)!!.get("Is_Edited")) != 1 || (sessionID==228 || sessionID==239)) && !(sessionshow=="228" && baselineStatus>0)) {
                // Other sessions also need the row's AttDate to equal currentdate, so editing is
                // only offered on the date the row was recorded.
                if(sessionID==228 || sessionID==239 || arrFCList!!.get(0)!!.get("AttDate").equals(currentdate,false)) {
                    var iTotalRegistered=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and Class="+iClass)
                    var isBaselineUpdateCount=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and Session=239 and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass)
                    var isBaselineUpdateAvailableForSaveCount=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Is_Edited=1 and VillageCode='"+g.getsGlobalVillage()+"' and Session=239 and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass)
                    // Hides the controls only when every registered student has a session 239 row
                    // and all of those are Is_Edited 1. Example: 10 registered, 10 such rows and
                    // 10 edited hides them; 9 edited shows them.
                    if(iTotalRegistered==isBaselineUpdateCount && isBaselineUpdateAvailableForSaveCount==isBaselineUpdateCount)
                    {
                        btn_submit.visibility = View.GONE
                        tvwt.visibility = View.GONE
                        ivdeleteAtt.visibility = View.GONE
                    }
                    else
                    {
                        ivdeleteAtt.visibility = View.VISIBLE
                        btn_submit.visibility = View.VISIBLE
                        tvwt.visibility = View.VISIBLE
                    }
                }
                else
                {
                    btn_submit.visibility = View.GONE
                    tvwt.visibility = View.GONE
                    ivdeleteAtt.visibility = View.GONE
                }
            } else {
                btn_submit.visibility = View.GONE
                tvwt.visibility = View.GONE
                ivdeleteAtt.visibility = View.GONE
            }
            // Saved rows exist, so checkSession 1 makes the order and date checks treat this as an
            // edit.
            checkSession = 1
        }
        else
        {
            // No saved rows means a fresh entry, so submit shows and delete hides.
            checkSession=0
            sessionshow="0"
            btn_submit.visibility = View.VISIBLE
            tvwt.visibility = View.VISIBLE
            ivdeleteAtt.visibility = View.GONE
        }
        // Runs last and overrides the branches above: with no student of any class registered on
        // or before currentdate in this village and school, submit and tvwt hide.
        val sql1 = "select * from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and Registrationdate <= '"+currentdate+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"'"
        var arrFCList1: ArrayList<HashMap<String, String>?> = ArrayList<HashMap<String, String>?>()
        arrFCList1 = dataprovider.getDynamicVal(sql1)
        if(arrFCList1.isEmpty())
        {
            btn_submit.visibility = View.GONE
            tvwt.visibility = View.GONE
        }
    }
    /**
     * Confirmation dialog that cannot be cancelled by touch or back. Submit saves through
     * saveData; close only dismisses and leaves the marks on screen.
     */
    fun showcustomalert(msg:String?)
    {
        val dialog = Dialog(this@KGBVAttendance)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater=getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val dialogView: View = inflater!!.inflate(R.layout.showpopup,null,false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading= dialog.findViewById<View>(R.id.tvheading) as TextView
        val btnSubmit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btnClose = dialog.findViewById<View>(R.id.btn_close) as Button
        tvheading.text=msg
        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        btnSubmit.setOnClickListener {
            dialog.dismiss()
            saveData()
        }

        dialog.show()
    }
    /**
     * Used by the delete icon and by close when session 228 or 239 attendance is partial. Yes
     * soft-deletes each grid child's rows and returns to KGBV_LSEActivity; no only dismisses.
     */
    fun deleteDialog(msg: String) {
        val dialog = Dialog(this@KGBVAttendance)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater=getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val dialogView: View = inflater!!.inflate(R.layout.dialog_layout,null,false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtmsg = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txtmsg.text = msg
        val btnyes = dialog.findViewById<View>(R.id.btn_yes) as Button
        btnyes.setOnClickListener {
            var totalcount=griddetails.childCount
            for (i in 0..totalcount-1) {
                var v: View =griddetails.getChildAt(i)
                var fields = v as ViewGroup
                var tvcode=fields!!.findViewById<TextView>(R.id.tvchildcode)
                // Sets DeleteFlag 2 by AttDate, child, session and iClass, without a CreateDate or
                // village filter; children without a grid view are not touched.
                val sql = "Update tblChildAttendanceLifeskillKGBV set DeleteFlag=2,Is_Edited=0 where AttDate='"+validate.dayndateConverterWithTime(tv_attdate!!.text.toString())+"' and UniqueChildRCode='"+tvcode!!.text+"'  and Session="+sessionID+" and ActivityDoneBy="+Integer.valueOf(iClass)
                dataprovider.executeSql(sql)
            }
            dialog.dismiss()
            val i = Intent(this, KGBV_LSEActivity::class.java)
            finish()
            startActivity(i)

        }
        val btnno = dialog.findViewById<View>(R.id.btn_no) as Button
        btnno.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the settings screen checks again. A missing
        // setting reads as 1 and raises no alert.
        val timeenbl = Settings.System.getInt(this.contentResolver, Settings.Global.AUTO_TIME, 1)
        // automatic date and time is disabled
        if (timeenbl != 1) {
            // The alert cannot be dismissed by back, and OK opens the system date settings.
            val alertDialog = AlertDialog.Builder(this)
                .create()
            alertDialog.setTitle("EG")
            alertDialog.setMessage("Enable Automatic date & time.")
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Ok"
            ) { dialog, which -> startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }

            alertDialog.setIcon(R.drawable.appicon2)
            alertDialog.show()
            alertDialog.setCancelable(false)
        }
    }
    /**
     * Opens a date dialog set to the shown date, or to today when the text is empty. setMaxDate
     * blocks future dates in the picker, and the set button validates the date again before
     * accepting it.
     */
    @SuppressLint("WrongViewCast")
    fun datapickAttdate() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val id = datepic!!.findViewById<View>(R.id.set) as Button
        val cancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button

        val tvheading = datepic!!.findViewById<View>(R.id.tvheading) as Button
        tvheading.text = getString(R.string.date)
        // Clear empties tv_attdate but leaves AttDate as it was; checkValidation then rejects
        // saving until a date is set.
        clear.setOnClickListener {
            tv_attdate!!.text = ""
            datepic!!.dismiss()
        }
        // Cancel keeps the date.
        cancle.setOnClickListener {
            datepic!!.dismiss()
        }

        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        datetext!!.setMaxDate(System.currentTimeMillis())
        var dt: Date? = null
        val inputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calender = Calendar.getInstance(Locale.US)
        try {

            // If parsing fails, the calendar stays at the current time.
            if (tv_attdate != null && tv_attdate!!.text != "" && tv_attdate!!.text.toString().isNotEmpty()) {
                dt = inputDateFormat.parse(tv_attdate!!.text.toString())
            }
            else
            {
                dt = inputDateFormat.parse(validate.getdateCurrent())
            }
            calender.time = dt
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var yy = calender[Calendar.YEAR]
        var mm = calender[Calendar.MONTH]
        var dd = calender[Calendar.DATE]

        datetext.init(yy, mm, dd, null)
        // DatePicker months are zero-based, so index 0 maps to "01".
        val months =
            arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
        id.setOnClickListener {
            val sb1 = StringBuilder()
            val date = datetext.dayOfMonth
            val ldate = java.lang.String.valueOf(date)
            // Builds dd-MM-yyyy with a zero-padded day. Example: day 5, month index 2 and year Y
            // give "05-03-Y".
            sb1.append(
                if (date == 1 || date == 2 || date == 3 || date == 4 || date == 5 || date == 6 || date == 7 || date == 8 || date == 9) {
                    "0$ldate"
                } else ldate
            ).append("-").append(months[datetext.month])
                .append("-").append(datetext.year)

            val strCurrentDate = sb1.toString()
            // The date is accepted only if CheckDates against today passes, which otherwise shows
            // the no-future-date alert. DaybetweenDatesNew must also give at most 30, and
            // checkHoliday must return 0.
            if(validate.CheckDates(strCurrentDate,validate.getdateCurrent()))
            {
                if(validate.DaybetweenDatesNew(strCurrentDate)>30)
                {
                    validate.CustomAlertSaveIntent(
                        this,
                        "30 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                    )
                }
                else {
                    if (common.checkHoliday(strCurrentDate, dataprovider) == 0) {

                        // A new date resets checkSession and sessionshow and puts both spinners
                        // back on Select, so class and session must be picked again. The dialog
                        // closes only on this path.
                        tv_attdate!!.text = strCurrentDate
                        AttDate=strCurrentDate;
                        checkSession = 0
                        sessionshow = "0"
                        spinsession.setSelection(0)
                        spin_class.setSelection(0)
                        btn_submit.visibility = View.VISIBLE
                        tvwt.visibility = View.VISIBLE
                        ivdeleteAtt.visibility = View.GONE
                        datepic!!.dismiss()
                    } else {
                        validate.CustomAlertSaveIntent(
                            this,
                            "आप छुट्टी के दिन सत्र नहीं कर सकते"
                        )
                    }
                }
            }
            else {
                validate.CustomAlertSaveIntent(
                    this,
                    this.getString(R.string.nofuturedate)
                )
            }
        }
        datepic!!.show()
    }
    /**
     * Back does nothing here, so the close button and the dialogs are the ways out of this screen.
     */
    override fun onBackPressed() {
        // do nothing
    }
    /**
     * Returns 1 when checkSession is 0 and the class already has a row on the chosen date for a
     * different session; only the first row's Session is compared. Example: rows of session A on
     * the date with session B chosen give 1, and choosing A gives 0.
     */
    fun oneSessionPerday(): Int
    {
        var iReturn=0
        val sql = "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass+" and AttDate='"+validate.dayndateConverterWithTime(tv_attdate!!.text.toString())+"'"
        var arrFCList: ArrayList<HashMap<String, String>?> = ArrayList<HashMap<String, String>?>()
        arrFCList = dataprovider.getDynamicVal(sql)
        if(!arrFCList.isEmpty() && checkSession==0)
        {
            if(validate!!.returnintValue(arrFCList!!.get(0)!!.get("Session")) !=sessionID)
            {
                iReturn=1
            }
        }
        return iReturn
    }
    /**
     * Acts only when the class has no rows on the chosen date. It preselects the highest Session
     * saved for the class, moving one id forward once every registered student, with no date
     * filter, has a row for it. With nothing saved, the start value 227 becomes 228 if any student
     * is registered.
     */
    fun loadSessions()
    {
        val sql = "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and SchoolCode='"+g.getSchoolCodeKGBV()+"' and ActivityDoneBy="+iClass+" and AttDate='"+validate.dayndateConverterWithTime(tv_attdate!!.text.toString())+"'"
        var arrFCList: ArrayList<HashMap<String, String>?> = ArrayList<HashMap<String, String>?>()
        arrFCList = dataprovider.getDynamicVal(sql)
        if(arrFCList.isEmpty()) {
            if (spin_class.selectedItemPosition > 0) {
                var iTotalRegisteredChild=dataprovider.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='" +g.getsGlobalVillage()+ "' and SchoolCode='" + g.getSchoolCodeKGBV() + "' and Class=" + iClass)
                var spinpos = dataprovider.getMaxRecord("Select max(Session) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" +g.getsGlobalVillage()+ "' and SchoolCode='" + g.getSchoolCodeKGBV() + "' and ActivityDoneBy=" + iClass)
                if(spinpos==0)
                {
                    spinpos=227
                }

                var spinselecteddate=dataprovider.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" +g.getsGlobalVillage()+ "' and Session="+spinpos+" and SchoolCode='" + g.getSchoolCodeKGBV() + "' and ActivityDoneBy=" + iClass)
                // Example: a highest Session of N with 10 of 10 students recorded moves to N+1,
                // while 9 of 10 stays on N so that session can be finished. The step adds one to
                // TopicDiscussID, not to TopicDIscussIDNew.
                if(iTotalRegisteredChild>0 && (spinpos==227 ||iTotalRegisteredChild==spinselecteddate)){
                    spinpos= spinpos+1
                }
                // The preselection is made only when the computed id exists in MSTtopicDiscuss;
                // returnSession converts it to a spinner position.
                if(dataprovider.getMaxRecord("Select count(*) from MSTtopicDiscuss where Flag=103 and Language=1 and TopicDiscussID="+spinpos)>0) {
                    spinsession.setSelection(returnSession(spinpos.toString()))
                }
            }
        }
    }
}
