/*
 * Records per-child attendance and assessment results for one village and school into
 * tblChildAttendanceGKPPlus, one row per child per session type and session number. onCreate binds
 * the views and reads the village and school codes from Global, then initListener wires the
 * radios, spinners and date field. Picking a session type or number runs showData, then fillGrid,
 * then a chain of order checks against the highest saved session number. Save runs
 * checkValidation, which counts the grid rows, and then saveData inserts or updates a row per
 * child. The fields iSessionType, iSessionnum, iBaseEndline, isFCTB and ishow carry the form state
 * between these steps.
 */
package com.zenmevia.educategirl.gkpplus

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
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
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.dataprovider.DataProvider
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

class AttendanceGKPPlus : Activity() {

    lateinit var common: Common
    lateinit var datepic: Dialog
    lateinit var datetext: DatePicker
    lateinit var btn_close: Button
    lateinit var spin_camp: Spinner
    lateinit var spin_tbname: Spinner
    lateinit var spin_session_type: Spinner
    lateinit var spin_session_num: Spinner
    lateinit var spin_subcamp: Spinner
    lateinit var tvschoolname: TextView
    lateinit var btn_save: Button
    lateinit var tv_session_date: TextView
    lateinit var rgTbFc: RadioGroup
    lateinit var radiofc: RadioButton
    lateinit var radiotb: RadioButton
    lateinit var locationGPS: LocationGPS
    lateinit var btnMENU: ImageView
    lateinit var validate: ValidateNew
    lateinit var ImagePopup: Dialog
    lateinit var dataProvider: DataProvider
    lateinit var adapter: ArrayAdapter<String?>
    lateinit var tbl_session_num: TableRow
    lateinit var global: Global
    var username = ""
    var tbCode: String? = ""
    var villagecode = ""
    var schoolCode = ""
    /**
     * Number of registered children loaded by the last fillGrid call; the order checks compare it
     * with saved row counts.
     */
    var iChildCount = 0
    /**
     * TopicDIscussID of the chosen session number, or 0 when none is chosen. The save handler
     * treats 61 as Baseline (type 1) and 62 as Endline (type 5).
     */
    var iSessionnum = 0
    var iSessionType = 0
    /**
     * 1 when the session type is 1 or 5, which selects the present/absent radio mode for rows; 0
     * selects the status-text and checkbox mode.
     */
    var iBaseEndline = 1
    lateinit var tVTitleBarName: TextView
    lateinit var griddetails: GridView
    lateinit var tvanswers: TextView
    lateinit var tvvillagename: TextView
    /**
     * Which radio is chosen, stored as ActivityManagement: 1 for radiofc, 2 for radiotb, 0 for
     * neither.
     */
    var isFCTB = 0
    /**
     * Set to 1 by showData when saved rows exist for the chosen type and number, else 0;
     * oneSessionPerday reads it.
     */
    var ishow = 0
    lateinit var tbltb: TableRow
    lateinit var ivdeleteAtt: ImageView
    /**
     * iTotal, present and absent are recomputed by each checkValidation call and shown by
     * CustomAlertSave.
     */
    var iTotal = 0
    var present = 0
    var absent = 0
    lateinit var tvgallery: TextView
    private val YOUR_NEW_ACTIVITY_REQUEST_CODE = 1
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    val MEDIA_TYPE_IMAGE = 1
    var imageName: String? = null
    lateinit var tvwt: TextView
    var childAttendancePlusAdapter: ChildAttendancePlusAdapter? = null
    lateinit var tvupasthit: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and setFeatureInt
        // can only attach the title layout after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkppluschildattendance)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName.visibility=View.VISIBLE
        btnMENU = findViewById(R.id.btnMENU)
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU.visibility=View.VISIBLE
        // Home closes this screen and returns to GKPPlusActivity.
        btnMENU.setOnClickListener(View.OnClickListener {
            val intentMain =
                Intent(this@AttendanceGKPPlus, GKPPlusActivity::class.java)
            finish()
            startActivity(intentMain)
        })
        tVTitleBarName.text=("सत्र अपडेट")
        global = application as Global
        validate = ValidateNew(this)
        dataProvider = DataProvider(this)
        common = Common(this)
        locationGPS = LocationGPS(this)
        // Asks for a location now; saveData later writes getLatitude and getLongitude into every
        // row.
        locationGPS.getLastLocation()
        tvschoolname = findViewById(R.id.tvschoolname)
        tvschoolname.text=global.getGlobalschoolnameGKPPlus()
        spin_session_type = findViewById(R.id.spin_session_type)
        spin_session_num = findViewById(R.id.spin_session_num)
        tv_session_date = findViewById(R.id.tv_session_date)
        tbl_session_num = findViewById(R.id.tbl_session_num)
        rgTbFc = findViewById<View>(R.id.rgTbFc) as RadioGroup
        radiofc = findViewById<View>(R.id.radiofc) as RadioButton
        radiotb = findViewById<View>(R.id.radiotb) as RadioButton
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        tvupasthit = findViewById(R.id.tvupasthit)
        tvvillagename = findViewById(R.id.tvvillagename)
        griddetails = findViewById(R.id.griddetails)
        griddetails.isFocusable = false
        // The session date defaults to today, in the dd-MM-yyyy form that datepick parses.
        tv_session_date.text=validate.getdateCurrent()
        spin_tbname = findViewById(R.id.spin_tbname)
        tbltb = findViewById(R.id.tbltb)
        ivdeleteAtt = findViewById(R.id.ivdeleteAtt)
        tvwt = findViewById(R.id.tvwt)
        // Both codes are needed before the spinners are filled, since fillSpinnertb and all later
        // queries filter on them.
        villagecode = global.getsGlobalVillage()
        schoolCode = global.getGlobalschoolcodeGKPPlus()
        ivdeleteAtt.setOnClickListener {
            deleteRecord()
        }

        // Flag 101 selects the session-type rows of MSTtopicDiscuss; flag 104 selects session
        // numbers, which link to a type through TopicDIscussIDNew.
        fillSpinnerSessionType(101, spin_session_type)
        fillSpinnertb(spin_tbname)
        initListener()
    }

    /**
     * Fills the village name, attaches every listener and loads the first grid. It ends with a
     * holiday check on the current date, which clears the date when the day is a holiday.
     */
    fun initListener() {
        val str = "Select VillageName from mst5Village where villagecode='" + villagecode + "'"
        val villagename = dataProvider.getRecord(str)
        tvvillagename.text=villagename
        // checkValidation must run first: it refreshes iTotal, which the Baseline and Endline
        // branches compare with the grid size.
        btn_save.setOnClickListener(View.OnClickListener {
            if (checkValidation(1) == 0) {
                // Counts saved Endline rows. Once any exist, only session 62 may still be saved.
                val lastSessionNumber = dataProvider.getMaxRecord("select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='$schoolCode' and SessionType=5 and SessionNo=62")
                if (lastSessionNumber > 0 && iSessionnum != 62) {
                    validate.CustomAlertSaveIntent(this, "आप ने Endline अपडेट कर दिया है,आप अन्य सेशन को अपडेट नहीं कर सकते")
                    return@OnClickListener
                }
                when (iSessionnum) {
                    61 -> {
                        val count = dataProvider.getMaxRecord("select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='$schoolCode' and SessionType=1 and SessionNo=61")

                        val baselineDate = dataProvider.getRecord("select min(SessionDate) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='$schoolCode' and SessionType=1 and SessionNo=61")

                        // With 20 children in the grid, 12 already saved and 15 marked now, both
                        // counts differ from 20, so a confirm dialog asks before saving. If all 20
                        // are marked, iTotal equals 20 and the save goes straight through.
                        if (count != griddetails.childCount && iTotal != griddetails.childCount) {
                            showcustomalert("आपने सभी बच्चों का Baseline नहीं किया है। क्या आप बाकी के बच्चों का Baseline अगली तारीख में करना चाहते हैं।")
                        } else {
                            saveData()
                        }
                    }
                    62 -> {
                        val count = dataProvider.getMaxRecord("select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='$schoolCode' and SessionType=5 and SessionNo=62")

                        val baselineDate = dataProvider.getRecord("select min(SessionDate) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='$schoolCode' and SessionType=5 and SessionNo=62")

                        if (count != griddetails.childCount && iTotal != griddetails.childCount) {
                            showcustomalert("आपने सभी बच्चों का Endline नहीं किया है। क्या आप बाकी के बच्चों का Endline अगली तारीख में करना चाहते हैं।")
                        } else {
                            saveData()
                        }
                    }
                    else -> {
                        saveData()
                    }
                }
            }
        })
        btn_close.setOnClickListener(View.OnClickListener {
            val intentMain =
                Intent(this@AttendanceGKPPlus, GKPPlusActivity::class.java)
            finish()
            startActivity(intentMain)
        })
        // Disables the field for 100 ms so that a fast second tap cannot open a second picker.
        tv_session_date.setOnClickListener(View.OnClickListener {
            tv_session_date.isEnabled = false
            datepick()
            Handler(Looper.getMainLooper()).postDelayed({
                tv_session_date.isEnabled = true
            }, 100)
        })
        // FC pins the date to today and locks it; TB unlocks the date and shows the team spinner;
        // with neither chosen, the team row is hidden.
        rgTbFc.setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener {
                    group, checkedId ->
                if (radiofc.isChecked) {
                    isFCTB = 1
                    tv_session_date.text=validate.getdateCurrent()
                    tv_session_date.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                    tv_session_date.isEnabled = false
                    tbltb.visibility=View.GONE
                } else if (radiotb.isChecked) {
                    isFCTB = 2
                    tv_session_date.setBackgroundResource(R.drawable.sheet)
                    tv_session_date.isEnabled = true
                    tbltb.visibility=View.VISIBLE
                } else {
                    isFCTB = 0
                    tv_session_date.setBackgroundResource(R.drawable.sheet)
                    tbltb.visibility=View.GONE
                }
            }
        )
        // isFCTB is still 0 here, so the date starts locked until TB is chosen.
        if (isFCTB == 1 || isFCTB == 0) {
            tv_session_date.isEnabled = false
        } else {
            tv_session_date.isEnabled = true
        }
        // A real selection maps the position to a type ID, loads any saved rows and the grid, and
        // then checks that earlier stages are complete. Position 0 resets the type and reloads.
        spin_session_type.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(a : AdapterView<*>?, v: View?, position: Int, id: Long) {
                if (position > 0) {
                    iSessionType = returnSpinIDSessionType(101, spin_session_type)
                    iBaseEndline = if (listOf(1,5).contains(iSessionType)) 1 else 0
                    showData(iSessionType, iSessionnum)
                    fillGrid(validate.dayndateConverter(tv_session_date.text.toString()))
                    var iChildCount = iChildCount
                    var baseLineChildCount = getTotalBaselineSession()
                    // Types above 1 need Baseline rows, and at least as many as there are
                    // children. For example, 25 children with only 20 Baseline rows are blocked.
                    if (iSessionType > 1 && (!checkSessionType(1) || iChildCount > baseLineChildCount)) {
                        showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Baseline नहीं किया है")
                        return
                    }
                    var lastSession = getLastSavedSessionNum()
                    if (lastSession == 61) lastSession = 0
                    // After Endline (62) is saved, the number list is still refilled but Save is
                    // hidden.
                    if (lastSession == 62) {
                        fillSpinnerSessionNumber(104, spin_session_num, iSessionType)
                        btn_save.visibility=View.GONE
                    }
                    if (iSessionType == 1) {
                        fillSpinnerSessionNumber(104, spin_session_num, iSessionType)
                    } else if (listOf(3,4,5).contains(iSessionType) && lastSession < 12) {
                        showAlertAndReset("आपने अभी तक 1-12 का Main Session पूरा नहीं किया है")
                    } else if (listOf(4,5).contains(iSessionType) && lastSession < 14) {
                        showAlertAndReset("आपने अभी तक 13-14 का Revision Session पूरा नहीं किया है")
                    } else if (iSessionType == 5 && lastSession < 60) {
                        showAlertAndReset("आपने अभी तक सभी सत्र पूरे नहीं किए हैं")
                    } else if (lastSession == 15 || lastSession == 35) {
                        fillSpinnerSessionNumber(104, spin_session_num, iSessionType)
                    } else {
                        fillSpinnerSessionNumber(104, spin_session_num, iSessionType)
                    }
                } else {
                    resetSession()
                    showData(iSessionType, iSessionnum)
                    fillGrid(validate.dayndateConverter(tv_session_date.text.toString()))
                }
            }

            override fun onNothingSelected(a : AdapterView<*>?) { }
        }
        
        // Maps the chosen number to its TopicDIscussID for the current type, reloads saved data
        // and the grid, and then enforces the session order.
        spin_session_num.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(a : AdapterView<*>?, v: View?, position: Int, id: Long) {
                if (position > 0) {
                    iSessionnum = returnSpinIDSessionNumber(104, spin_session_num, iSessionType)
                    showData(iSessionType, iSessionnum)
                    fillGrid(validate.dayndateConverter(tv_session_date.text.toString()))

                    var iChildCount = iChildCount
                    // Row counts for the two formative assessment sessions, 15 and 35, which are
                    // compared with the child count.
                    var session_15 = getTotalFormativeSession(15)  // FA-15
                    var session_35 = getTotalFormativeSession(35)  // FA-35
                    var lastSessionNum = getLastSavedSessionNum()

                    // Types 2 to 4 must follow the saved sequence; 61 counts as 0 so that
                    // numbering restarts after Baseline.
                    if (iSessionType in 2..4) {
                        lastSessionNum = if (lastSessionNum == 61) 0 else lastSessionNum
                        val nextSessionNum = lastSessionNum + 1
                        // With 7 as the last saved session and 10 chosen, the next is 8. The topic
                        // name of 8 and the name of its type (flag 101) go into the alert, and the
                        // number resets to Select.
                        if (iSessionnum > nextSessionNum) {
                            var lastSessionTopic = dataProvider.getRecord("select TopicDiscussName from MSTtopicDiscuss where Flag=104 and TopicDIscussID=$nextSessionNum")
                            var typeID = dataProvider.getMaxRecord("select TopicDIscussIDNew from MSTtopicDiscuss where Flag=104 and TopicDIscussID=$nextSessionNum")
                            var typeName = dataProvider.getRecord("select TopicDiscussName from MSTtopicDiscuss where Flag=101 and TopicDIscussID=$typeID")
                            // When the last saved session is 35 or 15, later numbers wait until
                            // every child has a row for that assessment.
                            if (iSessionnum > 35 && lastSessionNum == 35 && iChildCount > session_35) {
                                showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Formative Assessment-35 नहीं किया है")
                                return
                            }
                            if (iSessionnum > 15 && lastSessionNum == 15 && iChildCount > session_15) {
                                showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Formative Assessment-15 नहीं किया है")
                                return
                            }
                            validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,
                                "कृपया पहले $typeName का $lastSessionTopic पूरा करें"
                            )
                            spin_session_num.setSelection(0)
                            } else {
                                // Even when the choice is in order, any number past 35 or 15 needs
                                // that assessment complete. For example, 30 children with 28
                                // session-15 rows block session 16.
                                if ((iSessionnum > 35 && iChildCount > session_35)) {
                                    showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Formative Assessment-35 नहीं किया है")
                                    return
                                } else if ((iSessionnum > 15 && iChildCount > session_15)) {
                                    showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Formative Assessment-15 नहीं किया है")
                                    return
                                }
                            }
                    } else {
                        // For other types, only type 5 is gated, and only when the last saved
                        // session is exactly 35 or 15.
                        if (iSessionType == 5 && iSessionnum > 35 && lastSessionNum == 35 && iChildCount > session_35) {
                            showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Formative Assessment-35 नहीं किया है")
                            return
                        } else if (iSessionType == 5 && iSessionnum > 15 && lastSessionNum == 15 && iChildCount > session_15) {
                            showAlertAndReset("आपने अभी तक सभी बच्चों के लिए Formative Assessment-15 नहीं किया है")
                            return
                        }
                    }
                } else {
                    iSessionnum = 0
                    showData(iSessionType, iSessionnum)
                    fillGrid(validate.dayndateConverter(tv_session_date.text.toString()))
                }
            }

            override fun onNothingSelected(a : AdapterView<*>?) {  }
        }

        // Stores the TBCode of the chosen team, or an empty string for Select.
        spin_tbname.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(a : AdapterView<*>?, v: View?, position: Int, id: Long) {
                if (position > 0) {
                    tbCode = returnTBID(spin_tbname)
                } else {
                    tbCode = ""
                }
            }

            override fun onNothingSelected(a : AdapterView<*>?) { }
        }

        // First grid load before any session is chosen, using the date-with-time form of the
        // field.
        fillGrid(validate.dayndateConverterWithTime(tv_session_date.text.toString()))

        // Runs on every date change. A holiday clears the field, and the empty text that this
        // produces is skipped by the check below, so the watcher does not loop.
        tv_session_date.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val attdate = s.toString()
                if (attdate != "") {
                    if (common.checkHoliday(attdate, dataProvider) != 0) {
                        validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,
                            "आज विद्यालय में अवकाश है इस लिए सत्र नहीं किया जा सकता।"
                        )
                        tv_session_date.text=""
                        return
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Checks the default date of today once at setup.
        if (common.checkHoliday(tv_session_date.text.toString(), dataProvider) != 0) {
            validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,
                "आज विद्यालय में अवकाश है इस लिए सत्र नहीं किया जा सकता।"
            )
            tv_session_date.text=""
            return
        }

    }

    /**
     * Counts the marked rows, then checks each required field in turn; it alerts and returns 1 on
     * the first failure, or returns 0. A flag of 1 also enables the backdating and
     * one-session-per-day checks.
     */
    fun checkValidation(flag: Int): Int {
        iTotal = 0
        present = 0
        absent = 0
        val attdate = validate.dayndateConverterWithTime(tv_session_date.text.toString())
        // Number of rows already saved on the chosen date; backdating is only checked when it is
        // 0.
        val count = dataProvider.getMaxRecord("Select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='$schoolCode' and SessionDate='$attdate'")

        val sessiontest = getLastSavedSessionNum()
        // For Baseline this is the latest Baseline date; otherwise it is the latest date of the
        // highest saved session number.
        val maxsessiondate: String? = if (iSessionType == 1) {
            dataProvider.getRecord("select max(SessionDate) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='" + schoolCode + "' and SessionType=1")
        } else {
            dataProvider.getRecord("select max(SessionDate) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='" + schoolCode + "' and SessionNo=" + sessiontest)
        }
        // The counting runs before any check can fail, so the totals always reflect the grid as it
        // stands.
        for (i in 0 until griddetails.childCount) {
            val gridChild = griddetails.getChildAt(i) as ViewGroup
            val tvstatus = gridChild.findViewById<TextView>(R.id.tvstatus)
            val presentSession = gridChild.findViewById<RadioButton>(R.id.radiopresent)
            val absentSession = gridChild.findViewById<RadioButton>(R.id.radionotpresent)
            // Mode 0 counts by the status label text; mode 1 counts by the two radio buttons. A
            // row with neither is not counted in iTotal.
            if (iBaseEndline == 0) {
                if (tvstatus.text.toString()==("उपस्थित")) {
                    present++
                }
                if (tvstatus.text.toString()==("अनुपस्थित")) {
                    absent++
                }
                if (tvstatus.text.toString() == "उपस्थित" || tvstatus.text.toString()==("अनुपस्थित")) {
                    iTotal++
                }
            } else {
                if (presentSession.isChecked) {
                    present++
                } else if (absentSession.isChecked) {
                    absent++
                }
                if (presentSession.isChecked || absentSession.isChecked)
                    iTotal++
            }
        }
        // The checks run in order: activity management, team (when visible), date, type, number
        // (when its row is visible), then backdating.
        if (isFCTB == 0) {
            validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,
                getString(R.string.please_select_activity_management)
            )
            return 1
        } else if (spin_tbname.selectedItemPosition == 0 && tbltb.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this@AttendanceGKPPlus, spin_tbname, getString(R.string.selecttbname))
            return 1
        } else if (tv_session_date.text.toString().length == 0) {
            validate.CustomAlertSaveIntent(this@AttendanceGKPPlus, getString(R.string.selectdate))
            return 1
        } else if (spin_session_type.selectedItemPosition == 0) {
            validate.CustomAlertSpinner(
                this@AttendanceGKPPlus,
                spin_session_type,
                getString(R.string.please_select_session_type)
            )
            return 1
        } else if (spin_session_num.selectedItemPosition == 0 && tbl_session_num.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(
                this@AttendanceGKPPlus,
                spin_session_num,
                getString(R.string.please_select_session_no)
            )
            return 1
        } else if (maxsessiondate != null && maxsessiondate.isNotEmpty() && count == 0) {
            // When DateCopare returns 2 for the chosen date against the latest saved date, the
            // update is refused. This applies only when nothing is saved yet on the chosen date.
            if (validate.DateCopare(tv_session_date.text.toString(), validate.dayndateConverterWithTime(maxsessiondate)) == 2 && flag == 1) {
                validate.CustomAlertSaveIntent(this@AttendanceGKPPlus, "आप पुरानी तिथियों के लिए सत्र अपडेट नहीं कर सकते")
                return 1
            }
        }
        // The nested if has no braces, so return 0 is reached whenever the one-per-day check does
        // not return 1, including when flag is not 1.
        if (flag == 1)
            if(oneSessionPerday()==1)
                return 1

            return 0
    }

    /**
     * Confirm dialog for a partial Baseline or Endline. It cannot be dismissed by touch or back;
     * submit saves whatever rows are marked.
     */
    fun showcustomalert(str: String) {
        val dialog = Dialog(this@AttendanceGKPPlus)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text=str
        btn_close!!.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        btn_submit!!.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            saveData()
        })
        dialog.show()
    }

    fun datepick() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        datepic.setCanceledOnTouchOutside(false)
        datepic.setCancelable(false)
        val window = datepic.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepickernew)
        val btnyes = datepic.findViewById<Button>(R.id.set)
        val btnno = datepic.findViewById<Button>(R.id.cancle)
        val btnclear = datepic.findViewById<Button>(R.id.clear)
        val tv = datepic.findViewById<Button>(R.id.tvheading)
        tv.text=(resources.getString(R.string.date))
        btnclear.setOnClickListener {
            tv_session_date.text=""
            datepic.dismiss()
        }
        btnno.setOnClickListener {
            tv_session_date.text=""
            datepic.dismiss()
        }
        datetext = datepic.findViewById<View>(R.id.idfordate) as DatePicker
        // Future days cannot be picked in the widget itself.
        datetext.maxDate = System.currentTimeMillis()
        var formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        var date: Date?
        var cal = Calendar.getInstance(Locale.US)
        // The picker opens on the date in the field, or on today when the field is empty. A parse
        // failure leaves the calendar at the current time.
        try {
            date = if (tv_session_date != null && tv_session_date.text != "" && tv_session_date.text.toString().isNotEmpty()) {
                formatter.parse(tv_session_date.text.toString())
            } else {
                formatter.parse(validate.getdateCurrent())
            }
            cal.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val myyear = cal.get(Calendar.YEAR)
        val mymonth = cal.get(Calendar.MONTH)
        val myday = cal.get(Calendar.DAY_OF_MONTH)
        datetext!!.init(myyear, mymonth, myday, null)
        btnyes!!.setOnClickListener {
            // DatePicker months are 0-based, so index 0 maps to 01. Days below 10 are padded, so 7
            // becomes 07.
            val month_arr = arrayOf(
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
            val da = datetext!!.dayOfMonth
            val day = if (da < 10) {
                "0$da"
            } else {
                (da).toString()
            }
            val mo = datetext!!.month
            val moth = month_arr[mo]
            val ye = datetext!!.year
            val year = Integer.toString(ye)
            val date = "$day-$moth-$year"

            // The chosen date is rejected if it is in the future, more than 30 days back, or a
            // holiday.
            if (!validate.CheckDates(date, validate.getdateCurrent())) {
                validate.CustomAlertSaveIntent(this@AttendanceGKPPlus, resources.getString(R.string.nofuturedate))
                return@setOnClickListener
            } else if (validate.DaybetweenDatesNew(date) > 30L) {
                validate.CustomAlertSaveIntent(
                    this@AttendanceGKPPlus,
                    "30 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                )
                return@setOnClickListener
            } else {
                if (common.checkHoliday(date, dataProvider) == 0) {
                    tv_session_date.text=date
                    datepic.dismiss()
                    // A new date clears type and number, because saved-session state and the lock
                    // rules depend on the date.
                    iSessionType = 0
                    iSessionnum = 0
                    spin_session_type.setSelection(0)
                    spin_session_num.setSelection(0)
                    ivdeleteAtt.visibility=View.GONE
                    btn_save.visibility=View.VISIBLE
                    tvwt.visibility=View.VISIBLE
                } else {
                    validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,"आप छुट्टी के दिन सत्र नहीं कर सकते")
                }

            }
        }
        datepic.show()
    }

    /**
     * For each grid row it derives a status, skips rows with status 0, and inserts a new row or
     * updates the existing one for that child, type and number. It then shows the totals dialog.
     */
    fun saveData() {
        for (i in 0 until griddetails.childCount) {
            val gridChild = griddetails.getChildAt(i) as ViewGroup
            val UniqueChildRCode = gridChild.findViewById<TextView>(R.id.tvchildcode)
            val present = gridChild.findViewById<CheckBox>(R.id.check1)
            val present_session = gridChild.findViewById<RadioButton>(R.id.radiopresent)
            val absent_session = gridChild.findViewById<RadioButton>(R.id.radionotpresent)



            val tvstatus = gridChild.findViewById<TextView>(R.id.tvstatus)
            val flag = 0
            // Mode 1 gives 1 for the present radio, 2 for the absent radio and 0 for neither. Mode
            // 0 gives 1 when the check1 box is unchecked and 2 when it is checked.
            val childStatus = if (iBaseEndline == 1) {
                if (present_session.isChecked) {
                    1
                } else if (absent_session.isChecked) {
                    2
                } else
                    flag
            } else {
                if (!present.isChecked) {
                    1
                } else {
                    2
                }
            }

            val cv = ContentValues()
            cv.put("SchoolCode", schoolCode)
            cv.put("VillageCode", villagecode)
            // Exactly one of TBCode and FCName is filled, depending on the radio; the other is set
            // empty.
            if (radiotb.isChecked) {
                cv.put("TBCode", tbCode)
                cv.put("FCName", "")
            } else if (radiofc.isChecked) {
                cv.put("TBCode", "")
                cv.put("FCName", global.getSglobalUser())
            }

            cv.put("ActivityManagement",isFCTB)
            cv.put("IsEdited", 0)
                cv.put("Latitude", locationGPS.getLatitude())
                cv.put("Longitude", locationGPS.getLongitude())
                cv.put("iPresent", childStatus)


            // Existing rows are matched by child, village, school, type and number among undeleted
            // rows only.
            val chldmax = dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and UniqueChildRCode='" + UniqueChildRCode.text +
                    "' and VillageCode='" + villagecode + "'  and SchoolCode='" + schoolCode + "' and SessionType=" + iSessionType + " and SessionNo=" + iSessionnum)

            if (childStatus == 0) {
                continue
            }
            // A new row gets a UniqueCode from validate.random, creation details, the session date
            // with time and DeleteFlag 1.
            if (chldmax == 0) {
                val uniqueColumnName = arrayOf("UniqueCode")
                val uniqueColumnValue = arrayOfNulls<String>(1)
                uniqueColumnValue[0] = validate.random()
                val uniqueid = uniqueColumnValue[0]
                cv.put("UniqueChildRCode", UniqueChildRCode.text.toString())
                cv.put("UniqueCode", uniqueid)
                cv.put("CreateDate", validate.getdate())
                cv.put("CreateBy", global.getSglobalUser())
                cv.put("SessionType", iSessionType)
                cv.put("SessionNo", iSessionnum)
                cv.put("SessionDate",validate.dayndateConverterWithTime(tv_session_date.text.toString()))
                cv.put("DeleteFlag", 1)
                cv.put("DeleteDate", "")
                dataProvider.Save(cv, "tblChildAttendanceGKPPlus", uniqueColumnName, uniqueColumnValue,0)
            } else {
                // Status 2 clears the stored answer sheet photo, assessment, paper set and edited
                // OMR answers for that child.
                if (childStatus == 2) {
                    cv.put("AnswerSheetPhoto","")
                    cv.put("Assessment","")
                    cv.put("PaperSet",0)
                    cv.put("OMRAnswersEdit","")
                }
                cv.put("ModifyBy", global.getSglobalUser())
                cv.put("ModifyDate", validate.getdate())
                // The update sets no SessionDate or CreateDate, so re-saving keeps the original
                // session date.
                val sWhere =
                    arrayOf<String?>(UniqueChildRCode.text.toString(), villagecode, schoolCode, iSessionType.toString(), iSessionnum.toString())
                dataProvider.updateDataGKPPlus(
                    "tblChildAttendanceGKPPlus",
                    cv,
                    "UniqueChildRCode = ? AND VillageCode = ? AND SchoolCode = ? AND SessionType = ? AND SessionNo = ? AND DeleteFlag = 1",
                    sWhere
                )
            }
        }
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

    }

    // call alert for save
    fun CustomAlertSave(str: String) {
        // Shows the present and absent totals from the last checkValidation run. OK returns to
        // GKPPlusActivity.
        val dialog = Dialog(this@AttendanceGKPPlus)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v1 = li.inflate(R.layout.dialogdailyatt, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(v1)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val alertmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        val tppresent = dialog.findViewById<TextView>(R.id.totalpresent)
        val tpabsent = dialog.findViewById<TextView>(R.id.totalabsent)
        tppresent.text="कुल उपस्थित बच्चे : $present"
        tpabsent.text="कुल अनुपस्थित बच्चे : $absent"
        alertmsg.text=str
        val btn_ok_update = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok_update.setOnClickListener {
            dialog.dismiss()

            val `in` = Intent(this@AttendanceGKPPlus, GKPPlusActivity::class.java)
            finish()
            startActivity(`in`)

        }

        dialog.show()
    }

    /**
     * Gives the spinner position for a team code: row index plus 1, since position 0 is Select. It
     * returns 0 when nothing matches, and the last match wins.
     */
    fun returnposition(tb_code: String?): Int {
        var tb_id = 0
        val str = "select * from mstTeamBalika Where VillageCode='" + villagecode + "'"
        val lstTabCharacter = dataProvider.getDynamicVal(str)
        for (i in lstTabCharacter.indices) {
            if (tb_code.equals(lstTabCharacter[i]["TBCode"], ignoreCase = true)) {
                tb_id = i + 1
            }
        }
        return tb_id
    }

    /**
     * Loads the children registered on or before the date, ordered by name, into the grid, and
     * sizes the grid to fit them all.
     */
    fun fillGrid(date: String) {
        val str =
            "select * from tblChildRegistrationGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and Registrationdate <= '" + date + "' and SchoolCode='" + schoolCode + "' order by ChildName"
        val lstChildData = dataProvider.getDynamicVal(str)
        // The column heading follows the mode set from the session type.
        if(iBaseEndline == 1){
            tvupasthit.text=getString(R.string.attendance)
        }else{
            tvupasthit.text=getString(R.string.markpresentchild)
            }
        iChildCount = lstChildData.size
        val layoutParam = griddetails.layoutParams
        // TypedValue with COMPLEX_UNIT_PX returns the pixel value unchanged, so 12 children at a
        // 150 px row dimension give 1800 px. checkValidation, saveData and deleteRecord read rows
        // through getChildAt, which only reaches rows that have child views.
        layoutParam.height = iChildCount * Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.cropselect2),
                resources.displayMetrics))
        childAttendancePlusAdapter = ChildAttendancePlusAdapter(this,lstChildData,date)
        griddetails.layoutParams = layoutParam
        griddetails.adapter = childAttendancePlusAdapter as ListAdapter

    }

    /**
     * Loads saved rows for a type and number, restores the radio and team choices, and decides
     * whether Save, the wait text and Delete are shown.
     */
    fun showData(session_type: Int,sess: Int){
        var str =
            "select * from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='" + schoolCode + "' and SessionType=" + session_type + " and SessionNo=" + sess
        var str1 =
            "select SessionDate from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "'  and SchoolCode='" + schoolCode + "' and SessionType=" + session_type + " and SessionNo=" + sess
        val lstdata = dataProvider.getDynamicVal(str)
        val lstdata1 = dataProvider.getDynamicVal(str1)
        var chldmax = dataProvider.getMaxRecord("select count(*) from tblChildRegistrationGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SchoolCode='" + schoolCode + "'")
        if (lstdata.size > 0) {
            ishow = 1
            if (validate.returnintValue(lstdata!![0]["ActivityManagement"]) == 1) {
                radiofc.isChecked=true
            } else if (validate.returnintValue(lstdata[0]["ActivityManagement"]) == 2) {
                radiotb.isChecked=true
            }
            spin_tbname.setSelection(returnposition(lstdata[0]["TBCode"]))

            // Other sessions stay editable only on the date they were recorded
            if (session_type == 1 || session_type == 5 || lstdata1!![0]["SessionDate"] == validate.dayndateConverterWithTime(tv_session_date.text.toString())) {
                // A session is locked once IsEdited is 1 and there are as many rows as registered
                // children.
                if (validate.returnintValue(lstdata[0]["IsEdited"]) == 1 && lstdata.size == chldmax) {
                    btn_save.visibility=View.GONE
                    tvwt.visibility=View.GONE
                    ivdeleteAtt.visibility=View.GONE
                } else {
                    ivdeleteAtt.visibility=View.VISIBLE
                    btn_save.visibility=View.VISIBLE
                    tvwt.visibility=View.VISIBLE
                }
            } else {
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
                ivdeleteAtt.visibility=View.GONE
            }
            // Extra locks: Baseline locks once any later type exists, and sessions 15 and 35 lock
            // once a higher session is saved.
            var FormativExist = dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SchoolCode='" + schoolCode + "' and SessionType>1")
            var lastSessionNumber = getLastSavedSessionNum()
            if(FormativExist > 0 && iSessionType == 1){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
                ivdeleteAtt.visibility=View.GONE
            }else if(iSessionnum == 15 && lastSessionNumber >15){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
                ivdeleteAtt.visibility=View.GONE
            }else if(iSessionnum == 35 && lastSessionNumber >35){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
                ivdeleteAtt.visibility=View.GONE
            }
            // Only the highest saved session can be deleted.
            if(iSessionnum <getLastSavedSessionNum()){
                ivdeleteAtt.visibility=View.GONE
            }
        } else {
            // Nothing saved yet, so the form is open for a new entry.
            ishow = 0
            ivdeleteAtt.visibility=View.GONE
            btn_save.visibility=View.VISIBLE
            tvwt.visibility=View.VISIBLE
        }

        // With no children registered as of today, Save is hidden whatever was decided above.
        str = "select * from tblChildRegistrationGKPPlus where DeleteFlag=1 and VillageCode='$villagecode' and SchoolCode='$schoolCode' and Registrationdate <= '" + validate.getdate()+"'"
        val regdata = dataProvider.getDynamicVal(str)
        if(regdata.size == 0){
            btn_save.visibility=View.GONE
            tvwt.visibility=View.GONE
        }
    }

    /**
     * Fills the type spinner with Select at position 0 and the rows in TopicDIscussID order after
     * it. The shared adapter field is replaced by each fill method.
     */
    fun fillSpinnerSessionType(flag: Int, combobox: Spinner) {
        var fieldItemId=ArrayList<Int>()
        val str = ("select * from MSTtopicDiscuss where Flag = " + flag
                + " and IsDeleted=0 and Language=0"
                + " order by TopicDIscussID")
        val lstTabCharacter1 = dataProvider.getDynamicVal(str)
        if (lstTabCharacter1 != null) {
            val arrSchemeItems = arrayOfNulls<String>(lstTabCharacter1.size + 1)
            arrSchemeItems[0] = "Select"
            run {
                var i = 0
                while (i < lstTabCharacter1.size) {
                    arrSchemeItems[i + 1] = lstTabCharacter1[i]["TopicDiscussName"]
                    i++
                }
            }
            val adp3 = ArrayAdapter(
                this@AttendanceGKPPlus,
                R.layout.customspinnerlatest, arrSchemeItems
            )
            adapter = adp3
            combobox.adapter = adp3
        }
    }

    //Spinner Value
    fun returnSpinIDSessionType(flag: Int, sh: Spinner): Int {
        var fieldItemId=ArrayList<Int>()
        val str = ("Select * from MSTtopicDiscuss where Flag = " + flag
                + " and IsDeleted=0 and Language=0"
                + " order by TopicDIscussID")
        val lstTabCharacter1 = dataProvider.getDynamicVal(str)
        var i = sh.selectedItemPosition
        if (i > 0) { //check Default Select Position
            try {
                fieldItemId.add(validate.returnintValue(lstTabCharacter1[i - 1]["TopicDIscussID"]))
                i = fieldItemId.get(0)
            } catch (e: Exception) {
                i = 0
                e.printStackTrace()
            }
        } else {
            i = 0
        }
        return i
    }

    /**
     * Inverse of the lookup above: returns the spinner position of a TopicDIscussID, or 0 when no
     * row has it.
     */
    fun returnSpinPosSessionType(flag: Int, i: Int): Int {
        var i = i
        var fieldItemId=ArrayList<Int>()
        val str = ("Select * from MSTtopicDiscuss where Flag = " + flag
                + " and IsDeleted=0 and Language=0"
                + " order by TopicDIscussID")
        val lstTabCharacter1 = dataProvider.getDynamicVal(str)
        var tabCharacter = 0
        for (k in lstTabCharacter1.indices) {
            if (i == validate.returnintValue(lstTabCharacter1[k]["TopicDIscussID"])) {
                tabCharacter = k + 1
            }
        }
        i = tabCharacter
        return i
    }

    // Load Spinner Session Number
    fun fillSpinnerSessionNumber(flag: Int, combobox: Spinner, sessionType: Int) {
        var fieldItemId=ArrayList<Int>()
        val str = ("select * from MSTtopicDiscuss where Flag = " + flag
                + " and IsDeleted=0 and Language=0 and TopicDIscussIDNew=" + sessionType
                + " order by TopicDIscussID")
        val lstTabCharacter1 = dataProvider.getDynamicVal(str)
        if (lstTabCharacter1 != null) {
            val arrSchemeItems = arrayOfNulls<String>(lstTabCharacter1.size + 1)
            arrSchemeItems[0] = "Select"
            run {
                var i = 0
                while (i < lstTabCharacter1.size) {
                    arrSchemeItems[i + 1] = lstTabCharacter1[i]["TopicDiscussName"]
                    i++
                }
            }
            val adp3 = ArrayAdapter(
                this@AttendanceGKPPlus,
                R.layout.customspinnerlatest, arrSchemeItems
            )
            adapter = adp3
            combobox.adapter = adp3
        }
    }

    //Spinner Value
    fun returnSpinIDSessionNumber(flag: Int, sh: Spinner, sessionType: Int): Int {
        var fieldItemId=ArrayList<Int>()
        val str = ("select * from MSTtopicDiscuss where Flag = " + flag
                + " and IsDeleted=0 and Language=0 and TopicDIscussIDNew=" + sessionType
                + " order by TopicDIscussID")
        val lstTabCharacter1 = dataProvider.getDynamicVal(str)
        var i = sh.selectedItemPosition
        if (i > 0) { //check Default Select Position

            try {
                fieldItemId.add(validate.returnintValue(lstTabCharacter1[i - 1]["TopicDIscussID"]))
                i = fieldItemId.get(0)
            } catch (e: Exception) {
                i = 0
                e.printStackTrace()
            }
        } else {
            i = 0
        }
        return i
    }

    /**
     * Returns the spinner position of a session number within its type's list, or 0 when it is
     * absent.
     */
    fun returnSpinPosSessionNumber(flag: Int, i: Int, sessionType: Int): Int {
        var i = i
        var fieldItemId=ArrayList<Int>()
        val str = ("select * from MSTtopicDiscuss where Flag = " + flag
                + " and IsDeleted=0 and Language=0 and TopicDIscussIDNew=" + sessionType
                + " order by TopicDIscussID")
        val lstTabCharacter1 = dataProvider.getDynamicVal(str)
        var tabCharacter = 0
        for (k in lstTabCharacter1.indices) {
            if (i == validate.returnintValue(lstTabCharacter1[k]["TopicDIscussID"])) {
                tabCharacter = k + 1
            }
        }
        i = tabCharacter
        return i
    }

    /**
     * Shares the unordered team query with fillSpinnertb and returnposition, and relies on
     * position p matching row p - 1.
     */
    fun returnTBID(sh: Spinner): String {
        val str = "select * from mstTeamBalika Where VillageCode='" + villagecode + "'"
        val lstTabCharacter = dataProvider.getDynamicVal(str)
        var i = sh.selectedItemPosition
        var tabCharacter = ""
        if (i > 0) { //check Default Select Position
            i = i - 1
            try {
                tabCharacter = lstTabCharacter[i]["TBCode"]!!
            } catch (e: Exception) {
                tabCharacter = ""
                e.printStackTrace()
            }
        } else {
            tabCharacter = ""
        }
        return tabCharacter
    }

    /**
     * Team names fill the spinner after Select, in the row order the query returns.
     */
    fun fillSpinnertb(combobox: Spinner) {
        val str = "select * from mstTeamBalika Where VillageCode='" + villagecode + "'"
        val lstTabCharacter = dataProvider.getDynamicVal(str)!!
        val arrSchemeItems = arrayOfNulls<String>(lstTabCharacter.size + 1)
        arrSchemeItems[0] = "Select"
        run {
            var i = 0
            while (i < lstTabCharacter.size) {
                arrSchemeItems[i + 1] = lstTabCharacter[i]["TBName"]
                i++
            }
        }
        val adp3 = ArrayAdapter(
            this@AttendanceGKPPlus,
            R.layout.customspinnerlatestnew, arrSchemeItems
        )
        adapter = adp3
        combobox.adapter = adp3
    }

    /**
     * Soft-deletes each grid child's row for the type and number, and for the current date except
     * in Baseline and Endline, by setting DeleteFlag to 2 with a delete date and clearing IsEdited.
     * It then restarts this activity so the form rebuilds from scratch.
     */
    fun deleteRecord() {
        // Confirm dialog that closes on an outside touch.
        val dialog = Dialog(this@AttendanceGKPPlus)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text=resources.getString(R.string.deleterecord)
        btn_close!!.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        btn_submit!!.setOnClickListener(View.OnClickListener {
            for (i in 0 until griddetails.childCount) {
                val gridChild = griddetails.getChildAt(i) as ViewGroup
                val UniqueChildRCode = gridChild.findViewById<TextView>(R.id.tvchildcode)
                val deleteddate = validate.getdate()
                // Marks the row with DeleteFlag 2, the delete date and IsEdited 0. The filter is
                // child code, type and number, plus the session date for types other than 1 and 5.
                val sWhereClause = "Update tblChildAttendanceGKPPlus set DeleteFlag=2,DeleteDate='" + deleteddate +
                    "',IsEdited=0 where " + (if (iSessionType == 1 || iSessionType == 5) "" else "SessionDate='" + validate.dayndateConverterWithTime(tv_session_date.text.toString()) + "' and ") +
                    "UniqueChildRCode='" + UniqueChildRCode.text.toString() + "' and SessionType=" + iSessionType + " and SessionNo=" + iSessionnum

                dataProvider.executeSql(sWhereClause)
            }
            dialog.dismiss()

            val `in`: Intent
            // Restarts this activity so every field and spinner rebuilds from scratch after the
            // delete.
            `in` = Intent(this@AttendanceGKPPlus, AttendanceGKPPlus::class.java)
            finish()
            startActivity(`in`)
        })
        dialog.show()
    }


    /**
     * Resetting the spinners to Select fires their listeners, which clear the type and number and
     * reload the empty state.
     */
    private fun showAlertAndReset(message: String) {
        validate.CustomAlertSaveIntent(this@AttendanceGKPPlus, message)
        spin_session_type.setSelection(0)
        spin_session_num.setSelection(0)
    }

    /**
     * Clears the number list and returns the type and mode to 0.
     */
    private fun resetSession() {
        fillSpinnerSessionNumber(104, spin_session_num, 0)
        iSessionType = 0
        iBaseEndline = 0
    }

    /**
     * Highest saved session number, with Baseline (61) left out. With 1 to 12 and 61 saved, it
     * returns 12; a saved Endline returns 62.
     */
    fun getLastSavedSessionNum(): Int {
        return dataProvider.getMaxRecord("Select max(SessionNo) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SchoolCode='$schoolCode' and SessionNo!=61")
    }

    /**
     * Counts all undeleted Baseline rows, one per child saved, for comparison with the child
     * count.
     */
    fun getTotalBaselineSession(): Int {
        return dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SchoolCode='$schoolCode' and SessionType=1")
    }

    /**
     * True when any undeleted row of the given type exists for this village and school.
     */
    fun checkSessionType(type: Int): Boolean {
        return dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SchoolCode='$schoolCode' and SessionType=$type") > 0
    }

    /**
     * These accessors expose the current selection state of the form.
     */
    fun getsessiontype(): Int {
        return iSessionType
    }

    fun getsessionNo(): Int {
        return iSessionnum
    }

    fun getAttdate(): String {
        return tv_session_date.text.toString()
    }

    fun getisFCTB(): Int {
        return isFCTB
    }

    fun getFcname(): String {
        return global.getSglobalUser()
    }

    fun getTBCode(): String? {
        return tbCode
    }

    /**
     * Remembers the two views that receive the result, then opens CameraActivity with 60 questions
     * under the request code checked in onActivityResult.
     */
    fun startNewActivity(tv: TextView, tvanswer: TextView,sessionType: Int) {
        tvgallery=tv
        tvanswers=tvanswer
        val intent = Intent(this@AttendanceGKPPlus, CameraActivity::class.java)
        intent.putExtra("noOfQuestions", 60)
        startActivityForResult(intent, YOUR_NEW_ACTIVITY_REQUEST_CODE)
    }

    /**
     * Remembers the view that holds the file name, then shows the image.
     */
    fun showimageLSG(tv: TextView) {
        tvgallery=tv
        ShowImage()
    }

    /**
     * Shows the file named in tvgallery from the EDUCATEGIRL folder under public Pictures, in a
     * 400 by 400 popup.
     */
    fun ShowImage() {
        val filename = tvgallery.getText().toString()
        val path1 = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL").getPath() + File.separator
        val targetPath = path1 + filename

        ImagePopup = Dialog(this)
        val window = ImagePopup.getWindow()!!
        ImagePopup.window!!.setLayout(400, 400)
        ImagePopup.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        window.requestFeature(Window.FEATURE_NO_TITLE)
        ImagePopup.setContentView(R.layout.show_image_new)
        ImagePopup.setCancelable(true)
        ImagePopup.setCanceledOnTouchOutside(true)
        ImagePopup.show()
        val imgPreview = ImagePopup.findViewById<ImageView>(R.id.imgPreview)
        val imgbtnclose = ImagePopup.findViewById<Button>(R.id.btn_close)
        imgbtnclose.setOnClickListener { ImagePopup.dismiss() }
        imgPreview.visibility=View.VISIBLE
        val options = BitmapFactory.Options()
        if (targetPath != null) {
            // The first pass reads only the image bounds. A missing file is caught, the bounds
            // stay 0 and the loop below is skipped.
            options.inJustDecodeBounds = true
            try {
                FileInputStream(targetPath).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            var scale = 1
            // The scale doubles while both halved sides stay at least 400. A 3000x2000 image goes
            // 1 to 2 to 4, then stops at 375 wide, so it decodes at about 750x500.
            while (options.outWidth / scale / 2 >= 400 && options.outHeight / scale / 2 >= 400) scale *= 2

            val options2 = BitmapFactory.Options()
            options2.inSampleSize = scale

            try {
                if (FileInputStream(targetPath).use { BitmapFactory.decodeStream(it, null, options2) } != null) {
                    val bitmap = FileInputStream(targetPath).use { BitmapFactory.decodeStream(it, null, options2) }
                    imgPreview.setImageBitmap(bitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Handles the scan result and the camera result. Any exception while handling them is caught
     * and reported with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == YOUR_NEW_ACTIVITY_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    var returnValue = data?.getStringExtra("returnDataLSG")
                    var filename = data?.getStringExtra("filenameLSG")
                    var answer = data?.getStringExtra("answersLSG")
                    var multipleresponse = data?.getBundleExtra("multipleresponseMap")
                    // On an LSG result it writes the file name and answers into the remembered
                    // views. Null bundle values become empty strings before the map goes to the
                    // adapter.
                    if (returnValue == "LSG") {
                        tvgallery.setText(filename!!)
                        tvanswers.setText(answer!!)
                        val stringStringMap2Pairs = HashMap<String, String>()
                        if (multipleresponse != null) {
                            for (key in multipleresponse.keySet()) {
                                var value = multipleresponse.getString(key)
                                if(value==null){
                                    value=""
                                }
                                stringStringMap2Pairs[key] = value
                            }
                        }
                        childAttendancePlusAdapter!!.setanswersResult(answer,stringStringMap2Pairs)

                    }
                }
            }
            // On success, the camera result writes imageName into the remembered view; a cancel
            // does nothing, and any other code shows a failure toast.
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                when (resultCode) {
                    RESULT_OK -> {
                        tvgallery.setText(imageName)
                    }
                    RESULT_CANCELED -> {

                    }
                    else -> {
                        Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns 1 after an alert when rows already exist on the chosen date and either the form
     * holds no saved data (ishow 0) or the first row has another session number. For example, with
     * session 5 saved today, choosing 6 is blocked while re-saving 5 is allowed.
     */
    fun oneSessionPerday():Int{
        var villagecode = global.getsGlobalVillage()
        val str = "select * from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SessionDate='" + validate.dayndateConverterWithTime(tv_session_date.text.toString()) + "'  and SchoolCode='$schoolCode'"
        val attlst = dataProvider.getDynamicVal(str)

        if(attlst.size > 0 && ishow==0 ){
                validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,getString(R.string.samedayentry))
                return 1
            }else if(attlst.size >0 && validate.returnintValue(attlst[0]?.get("SessionNo")) != iSessionnum){
                validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,getString(R.string.samedayentry))
                return 1
            }else if(attlst.size >0 && validate.returnintValue(attlst[0]?.get("SessionNo")) != iSessionnum && iSessionType==5){
                validate.CustomAlertSaveIntent(this@AttendanceGKPPlus,getString(R.string.samedayentry))
                return 1
            }

        return 0
    }

    /**
     * Counts undeleted rows for one session number, across every type.
     */
    fun getTotalFormativeSession(sessNo: Int): Int {
        return dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + villagecode + "' and SchoolCode='$schoolCode' and SessionNo=${sessNo}")
    }
    /**
     * The empty body disables the back key, so the screen closes only through the home button, the
     * close button or a save or delete.
     */
    override fun onBackPressed() {
        //Nothing
    }

}
