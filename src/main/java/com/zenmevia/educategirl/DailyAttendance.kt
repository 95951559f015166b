/*
 * Runs a screen where a village's attendance is entered for one date, camp and session, with every
 * query run as SQL through DataProvider and the form state kept in the activity's fields. onCreate
 * binds views and attaches listeners. Choosing a camp loads that camp's limits with getMaster,
 * reloads any stored attendance with showData, rebuilds the child grid with fillGrid and refills
 * the session list. Choosing a session checks it against tblChildAttendance, and its position
 * decides whether the photo row shows; captureImage and onActivityResult keep one photo name per
 * village, camp and session in tblAttendanceImage. Save and close count the grid's status texts
 * first, and a visitors popup inserts or updates tblVisitors rows for the shown date.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.content.res.Configuration
import android.widget.EditText
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import com.zenmevia.adapter.DailyAtt_Adapter
import java.util.ArrayList
import java.util.HashMap
import android.content.Context
import android.graphics.Rect
import com.zenmevia.adapter.VisitorsAdapter
import com.zenmevia.`object`.MSTtopicDiscuss
import android.database.DatabaseUtils
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.util.Date
import android.graphics.BitmapFactory
import android.view.Gravity
import android.widget.Toast
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * Every listener reads and writes the fields below, so the order in which spinner and radio
 * callbacks fire decides the camp, session and date values that later SQL uses.
 */
class DailyAttendance : Activity() {
    lateinit var tVTitleBarName: TextView
    lateinit var tv_attdate: TextView
    lateinit var et_fcname: TextView
    lateinit var tvwt: TextView
    lateinit var tvgallery2: TextView
    lateinit var rgfctb: RadioGroup
    lateinit var radiofc: RadioButton
    lateinit var radiotb: RadioButton
    lateinit var spin_tbname: Spinner
    lateinit var spinweek: Spinner
    lateinit var spinsession: Spinner
    lateinit var spinhindi: Spinner
    lateinit var spinmath: Spinner
    lateinit var spincamp: Spinner
    lateinit var spinsubcamp: Spinner
    lateinit var tblfc: TableRow
    lateinit var tbltb: TableRow
    lateinit var tblhindi: TableRow
    lateinit var tblmath: TableRow
    lateinit var tblsession: TableRow
    lateinit var tblvisitors: TableRow
    lateinit var tblweek: TableRow
    lateinit var tblImage: TableRow
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var tvhindi: LinearLayout
    lateinit var tvmath: LinearLayout
    /**
     * isFCTB is 0 when neither radio button is checked, 1 for radiofc and 2 for radiotb.
     * validation refuses 0, saveData writes the value as ActivityDoneBy, and showData maps a
     * stored ActivityDoneBy back onto the radios.
     */
    var isFCTB: Int = 0
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var adapter: ArrayAdapter<String>? = null
    lateinit var griddetails: GridView

    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    /**
     * Set once in onCreate from validate.getdate(); showData takes a parameter of the same name,
     * which hides this field inside that method.
     */
    var currentdate: String = ""
    /**
     * present and absent are reset and recounted by each validation call from the grid's status
     * texts, and CustomAlertSave shows the counts from the latest call.
     */
    var present: Int = 0
    var absent: Int = 0
    /**
     * session and week hold spinner positions to restore, not IDs: session comes from sessionshow
     * through returnSession, and week from the stored Week value through returnWeek.
     */
    var session: Int = 0
    var week: Int = 0

    lateinit var ivdeleteAtt: ImageView
    lateinit var btnaddvisitors: ImageView
    lateinit var imageView2: ImageView
    lateinit var gallery2: ImageView
    /**
     * checkSession is 1 after showData finds stored attendance for the date and camp, and 0
     * otherwise. While it is 1, the camp-order, session-exists and session-228 checks in the
     * listeners are skipped, and fillweek and fillSessionDynamic restore the stored positions.
     */
    var checkSession: Int = 0
    /**
     * campNumber is the MstCampNo ID whose Name equals the selected camp text (see returnCampID),
     * so it stays 0 when no name matches.
     */
    var campNumber: Int = 0
    /**
     * sessionID is the TopicDIscussID of the selected session, found by name, and is 0 when
     * "Select" is chosen. Several counts use sessionID - 1 as the previous session, so they assume
     * neighbouring sessions have neighbouring IDs.
     */
    var sessionID: Int = 0
    var weekID: Int = 0
    var subcampID: Int = 0
    var subcampIDPrev: Int = 0
    /**
     * campID is "0" followed by every digit in the selected camp's text: a name whose only digit
     * is 3 gives "03", and one holding 1 and 2 gives "012". campIDPrev and campIDNext are built
     * from campNumber instead, and they keep their old values when the range checks in the camp
     * listener fail.
     */
    var campID: String = ""
    var campIDPrev: String = ""
    var campIDNext: String = ""
    var attdate: String = ""
    /**
     * tBCode is the TBCode of the selected team-balika row, and it is reset to "" whenever
     * position 0 is selected.
     */
    var tBCode: String? = ""
    var sessionName: String = ""
    /**
     * sessionshow is the Session column of the stored attendance row as text, and "0" when none is
     * stored. The camp listener turns it into a spinner position with returnSession.
     */
    var sessionshow: String? = "0"
    /**
     * These limits are read by getMaster from the MstLearningCampMaster row for campNumber. When
     * no row exists they keep their previous values. The four *SessionNo fields are compared
     * directly with spinsession positions, not with session IDs.
     */
    var CampDurationInWeek: Int = 0
    var SessionInCamp: Int = 0
    var SessionInWeek: Int = 0
    var subcamp: Int = 0
    var HindiBaselineSessionNo: Int = 0
    var HindiEndSessionNo: Int = 0
    var MathBaselineSessionNo: Int = 0
    var MathEndSessionNo: Int = 0
    /**
     * sCheckDate is the AttDate of the stored row that showData loaded. saveData runs its updates
     * only when this equals validate.getdate(), and setNewDate clears it.
     */
    var sCheckDate: String? = ""
    var subcampname: String = ""
    var PicVideo_PreviewPopUp: Dialog? = null
    private var fileUri: Uri? = null
    /**
     * Set to 1 when the camera returns RESULT_OK, just before the image row is written.
     */
    var isImageEdited: Int = 0
    var username: String = ""
    lateinit var validate: ValidateNew
    lateinit var common: Common

    /**
     * imageName and browseuri live in the companion object, so they outlive any one activity
     * instance in the process. A name set in getOutputMediaFile before the camera opens can still
     * be read in onActivityResult.
     */
    companion object {
        private var imageName = ""
    
        var browseuri: String?=null
        val MEDIA_TYPE_IMAGE = 1
        /**
         * Matched in onActivityResult so that only results from captureImage are handled.
         */
        private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    
    }
    /**
     * Views are bound first and listeners attached next. The spinners get their adapters only at
     * the end, so every selection callback that follows finds its fields already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom-title feature has to be requested before setContentView, and setFeatureInt
        // can only place R.layout.title after the content exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.dailyattendance)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.dailyattendance)

        // Global supplies the village code, user name and visitor code used in queries, and
        // DataProvider runs SQL against the local database.
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        common = Common(this)



        rgfctb = findViewById(R.id.rgfctb)
        radiofc = findViewById(R.id.radiofc)
        radiotb = findViewById(R.id.radiotb)
        et_fcname = findViewById(R.id.et_fcname)
        tvwt = findViewById(R.id.tvwt)
        tvgallery2 = findViewById(R.id.tvgallery2)
        tvhindi = findViewById(R.id.tvhindi)
        tvmath = findViewById(R.id.tvmath)

        spin_tbname = findViewById(R.id.spin_tbname)
        spinweek = findViewById(R.id.spinweek)
        spinsession = findViewById(R.id.spinsession)
        spinhindi = findViewById(R.id.spinhindi)
        spinmath = findViewById(R.id.spinmath)
        spincamp = findViewById(R.id.spincamp)
        spinsubcamp = findViewById(R.id.spinsubcamp)

        tblfc = findViewById(R.id.tblfc)
        tbltb = findViewById(R.id.tbltb)
        tblhindi = findViewById(R.id.tblhindi)
        tblmath = findViewById(R.id.tblmath)
        tblsession = findViewById(R.id.tblsession)
        tblvisitors = findViewById(R.id.tblvisitors)
        tblweek = findViewById(R.id.tblweek)

        tblImage = findViewById(R.id.tblImage)

        tv_attdate = findViewById(R.id.tv_attdate)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        btnaddvisitors = findViewById(R.id.btnaddvisitors)

        imageView2 = findViewById(R.id.imageView2)
        gallery2 = findViewById(R.id.gallery2)
        griddetails = findViewById(R.id.griddetails)

        ivdeleteAtt = findViewById(R.id.ivdeleteAtt)
        // showData makes this icon visible only for attendance created today and not yet edited.
        ivdeleteAtt.setOnClickListener {
            deleteRecord()
        }

        // keep the grid from taking focus
        griddetails.isFocusable = false

        // The displayed user is also written back as FCName by saveData.
        et_fcname.text = global.sglobalUser

        // attdate and the date field start at validate.getdateCurrent(). datapick parses this text
        // with the dd-MM-yyyy pattern, and queries pass it through dayndateConverterWithTime so
        // that it matches stored AttDate values.
        attdate = validate.getdateCurrent()
        tv_attdate.text = attdate

        var mImage: ArrayList<ByteArray?>? = ArrayList()
        val sql =
            "Select * from MstUser"
        // UserName from the first MstUser row becomes part of each captured photo's file name in
        // getOutputMediaFile.
        dataProvider.getDynamicVal(sql)?.let {
            username = it.get(0).get("UserName")!!
        }

        currentdate = validate.getdate()

        // clickcontrols
        imageView2.setOnClickListener {
            captureImage()
        }
        gallery2.setOnClickListener {
            ShowImage(tvgallery2)
        }
        // Saving runs validation first. After that, two photo rules based on the selected
        // session's position decide whether saveData runs now, after a prompt, or not at all.
        btn_save.setOnClickListener {
            if (validation() == 0) {
                // Both counts look at the previous session (sessionID - 1) in this village and
                // camp: attendance rows still flagged 1, and stored photo rows.
                var resgridmaxlimit = dataProvider.getMaxRecord("Select count(*) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + (sessionID - 1) + " and CampID='" + campID + "'")
                var resbaslineMaxlimit = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "'")
                // On an assessment position with the photo row visible and no photo name,
                // CustomPhotoAlert takes over. Declining there leads through CustomNextSession to
                // saveData, so a save can still happen without a photo.
                if (spinsession.selectedItemPosition == HindiBaselineSessionNo || spinsession.selectedItemPosition == HindiEndSessionNo
                    || spinsession.selectedItemPosition == MathBaselineSessionNo || spinsession.selectedItemPosition == MathEndSessionNo) {
                    if (tblImage.visibility == View.VISIBLE) {
                        if (tvgallery2.text.toString().length == 0) {
                            CustomPhotoAlert("आप ने इस सेशन में फोटो अपलोड नहीं किया है. क्या आप फोटो अपलोड करना चाहते हैं")
                            return@setOnClickListener
                        }
                    }

                }
                // On the position right after an assessment session, saving is blocked when the
                // previous session has attendance but no photo and none is taken now. For example,
                // with HindiEndSessionNo 10, position 11 with resgridmaxlimit 25 and
                // resbaslineMaxlimit 0 shows picnottaken.
                if (spinsession.selectedItemPosition == HindiBaselineSessionNo + 1 || spinsession.selectedItemPosition == HindiEndSessionNo + 1
                    || spinsession.selectedItemPosition == MathBaselineSessionNo + 1 || spinsession.selectedItemPosition == MathEndSessionNo + 1) {
                    if (tblImage.visibility == View.VISIBLE && tvgallery2.text.toString().length == 0 && resgridmaxlimit > 0 && resbaslineMaxlimit == 0) {
                        validate.CustomAlertSaveIntent(this, getString(R.string.picnottaken))
                        return@setOnClickListener
                    }
                }
                // saveData rewrites ActivityDoneBy, FCName and TBCode on rows already stored for
                // today, then shows the present/absent summary dialog.
                saveData()
            }
        }

        btnaddvisitors.setOnClickListener {
            addvisitorspopup()
        }
        btn_close.setOnClickListener {
            // Counts grid rows whose status text is either of the two marked values. This relies
            // on fillGrid sizing the grid so that every row exists as a child view.
            var count=0
            for (i in 0 until griddetails.childCount) {
                val cell_gridrow = griddetails.getChildAt(i)
                val tvstatus = (cell_gridrow as ViewGroup).findViewById(R.id.tvstatus) as TextView

                if (tvstatus.text.toString() == "उपस्थित" || tvstatus.text.toString() == "अनुपस्थित") {
                    count = count + 1

                }

            }
            var res=dataProvider.getMaxRecord("Select count(*) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + (sessionID - 1) + " and CampID='" + campID + "'")
            var resbaslineMaxlimit= dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "'")
            // If any row is unmarked, CustomAlertClose with flag 1 asks first and then discards
            // the marked attendance before leaving.
            if (count!=griddetails.childCount) {
                CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप बंद करते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप बंद करना चाहते हैं?",1,"",null)
                } else {
                // The same post-assessment photo rule as on save keeps the user on the screen
                // until the missing photo is taken.
                if (spinsession.selectedItemPosition == HindiBaselineSessionNo + 1 || spinsession.selectedItemPosition == HindiEndSessionNo + 1
                        || spinsession.selectedItemPosition == MathBaselineSessionNo + 1 || spinsession.selectedItemPosition == MathEndSessionNo + 1) {
                    if (tblImage.visibility == View.VISIBLE && tvgallery2.text.toString().length == 0 && res > 0 && resbaslineMaxlimit==0) {
                        validate.CustomAlertSaveIntent(this, getString(R.string.picnottaken))
                        return@setOnClickListener
                    }
                }
                // finish and startActivity both run, so this screen is replaced by LearningCamp
                // instead of staying on the back stack.
                val intent = Intent(this@DailyAttendance, LearningCamp::class.java)
                finish()
                startActivity(intent)
            }
        }
        tv_attdate.setOnClickListener {
            datapick()
        }
        // FC fixes the date to today and locks the date field. TB unlocks the date picker. With
        // neither checked, both detail rows hide and the date stays locked.
        rgfctb.setOnCheckedChangeListener { rgfctb, i ->
            if (radiofc.isChecked) {
                tblfc.visibility = View.VISIBLE
                tbltb.visibility = View.GONE
                isFCTB = 1
                tv_attdate.isEnabled=false
                tv_attdate.setText(validate.getdateCurrent())
            } else if (radiotb.isChecked) {
                tblfc.visibility = View.GONE
                tbltb.visibility = View.VISIBLE
                isFCTB = 2
                tv_attdate.isEnabled=true
            } else {
                tblfc.visibility = View.GONE
                tbltb.visibility = View.GONE
                isFCTB = 0
                tv_attdate.isEnabled=false
            }
        }
        // isFCTB is still 0 at this point, so the date field starts disabled until TB is chosen.
        tv_attdate.isEnabled=isFCTB!=1 && isFCTB!=0
        // tBCode follows each selection; returnID re-runs the team-balika query, so positions map
        // to rows as they are at that moment.
        spin_tbname.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    tBCode = returnID(spin_tbname)
                } else {
                    tBCode = ""
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {


            }
        }
        // The camp listener drives most loading: camp limits, stored attendance, the child grid,
        // the camp-order check and the session list.
        spincamp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    // A camp text that matches no MstCampNo Name leaves campNumber 0, while campID
                    // is still built from the text's digits.
                    campNumber = returnCampID(spincamp.selectedItem.toString())
                    campID = "0" + spincamp.selectedItem.toString().replace("\\D+".toRegex(), "")

                    // campIDPrev changes only for camp numbers above 1, and campIDNext only for
                    // camp numbers 1 to 3; otherwise they keep values from an earlier selection.
                    if (campNumber > 1) {
                        campIDPrev = "0" + (campNumber - 1)
                    }

                    if (campNumber > 0 && campNumber < 4) {
                        campIDNext = "0" + (campNumber + 1)
                    }
                    // getMaster has to run before the session list is filled, because fillSession
                    // and the position checks read its limits. showData sets checkSession and
                    // sessionshow, which the check below and returnSession use.
                    getMaster()
                    showData(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                    fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))

                    // For a camp after the first, entry is refused until the previous camp's last
                    // session has attendance, unless stored attendance was already loaded. Setting
                    // position 0 makes this listener run again through its else branch.
                    if (campNumber > 1 && lastsessionsubcampValidation() == 0 && checkSession==0) {
                        validate.CustomAlertSaveIntent(this@DailyAttendance,"कृपया पहले कैंप-"+returnCamp(campIDPrev)+" के "+sessionName+" में प्रवेश करें")
                        spincamp.setSelection(0)
                    } else {
                        // With flag 2 the session list is limited by SessionInCamp. The selection
                        // goes back to the stored session, or to position 0 when sessionshow is
                        // "0".
                        tblsession.visibility = View.VISIBLE
                        fillSession(spinsession, 2)
                        session = returnSession(sessionshow)
                        spinsession.setSelection(session)
                        tblvisitors.visibility = View.VISIBLE
                     }
                } else {
                    // With no camp selected, campID "0" is used, so showData and fillGrid reload
                    // with that value and the session and visitor rows are hidden.
                    campID = "0"
                    subcamp = 0
                    tblsession.visibility = View.GONE
                    tblvisitors.visibility = View.GONE
                    spinsession.setSelection(0)
                    showData(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                    fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // The selected week position is passed to fillSessionDynamic as the week number, so week 1
        // is position 1.
        spinweek.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    weekID = validate.returnintValue(returnWeekID(spinweek))
                    fillSessionDynamic(spinsession, position)
                    spinsession.setSelection(session)
                    tblsession.visibility = View.VISIBLE
                    tblvisitors.visibility = View.VISIBLE
                } else {
                    weekID = 0
                    tblsession.visibility = View.GONE
                    tblvisitors.visibility = View.GONE
                    spinsession.setSelection(0)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Each session choice is checked against stored attendance, then the photo row visibility
        // is decided by position, and disablecamera runs last.
        spinsession.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    // The ID is found by matching the selected text, so it stays correct whichever
                    // filtered list fills the spinner.
                    sessionID = validate.returnintValue(returnSessionID(spinsession))
                    // A session that already has attendance in this camp is refused. Any session
                    // other than ID 228 is also refused while session 228 has no attendance in
                    // this camp. Neither check runs while stored attendance is loaded.
                    if (sessionexistValidation() == 1 && checkSession==0) {
                        validate.CustomAlertSaveIntent(this@DailyAttendance,spinsession.selectedItem.toString()+ " पहले ही अपडेट किया जा चुका है")
                        spinsession.setSelection(0)
                    } else if (sessionID != 228 && sessionNewValidation() == 0 && checkSession==0) {
                        validate.CustomAlertSaveIntent(this@DailyAttendance,"कृपया पहले सेशन-1 में प्रवेश करें")
                        spinsession.setSelection(0)
                    }
                } else {
                    sessionID = 0
                }

                // The photo row is offered on the four assessment positions and on the position
                // after each, except in camp "01". With HindiBaselineSessionNo 3, positions 3 and
                // 4 match. Before getMaster loads anything all four numbers are 0, so positions 0
                // and 1 match.
                if (position == HindiBaselineSessionNo ||
                    position == HindiBaselineSessionNo + 1 ||
                    position == HindiEndSessionNo ||
                    position == HindiEndSessionNo + 1 ||
                    position == MathBaselineSessionNo ||
                    position == MathBaselineSessionNo + 1 ||
                    position == MathEndSessionNo ||
                    position == MathEndSessionNo + 1) {
                    if (campID == "01") {
                        tblImage.visibility = View.INVISIBLE
                    } else {
                        tblImage.visibility = View.VISIBLE
                    }

                } else {
                    tblImage.visibility = View.INVISIBLE
                }
                disablecamera()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // fillSession with flag 1 lists every Flag=50 session until a camp is chosen and the list
        // is limited.
        fillCamp(spincamp)
        fillSession(spinsession,1)
        common.fillcombo(spinhindi, arrayOf("Select", "अक्षर की पहचान", "शब्द पढ़ना"))
        common.fillcombo(spinmath, arrayOf("Select", "0-9 नंबर की पहचान", "10-99 नंबर की पहचान"))
        fillSpinner(spin_tbname)

    }

    /**
     * Lists the Flag=70 rows whose TopicDIscussIDNew equals campID, after a leading "Select", so
     * position n maps to row n-1. The stored subcamp position is then applied to spinsubcamp.
     */
    fun fillsubcamp(combospinner: Spinner, campID: Int) {
        val str = "Select * from MSTtopicDiscuss where Flag=70 and Language=" + 1 + " and TopicDIscussIDNew=$campID"
        val arrayList1 = ArrayList<Any?>()
        val arrayList2 = (dataProvider!!).getDynamicVal(str)
        val values = arrayOfNulls<String>(arrayList2.size + 1)
        values[0] = "Select"
        var i = 0
        val length = arrayList2.size
        while (i < length) {
            val obj = arrayList2[i]
            i++
            values[i] = obj["TopicDiscussName"]
        }
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, values)
        combospinner.adapter = adapter
        spinsubcamp!!.setSelection(subcamp)
    }
    /**
     * Re-runs the same query as fillsubcamp and returns the TopicDIscussID at position - 1. It
     * returns 0 for "Select", and also when the row is missing or its ID will not parse, since the
     * exception is caught.
     */
    fun returnSubcampID(spin: Spinner, campID: Int): Int {
        val str = "Select * from MSTtopicDiscuss where Flag=70 and Language=" + 1 + " and TopicDIscussIDNew=$campID"
        val arrayList1 = ArrayList<Any?>()
        val arrayList2 = (dataProvider!!).getDynamicVal(str)
        var position = spin.selectedItemPosition
        if (position > 0) {
            position--
            try {
                return Integer.valueOf(arrayList2[position]["TopicDIscussID"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }
    /**
     * Returns 1 after showing the first failing message and 0 when the form may be saved. The grid
     * loop refreshes present and absent as a side effect, so CustomAlertSave shows the counts from
     * this call.
     */
    fun validation(): Int {
        present=0
        absent=0
        var columncount=0

        for (i in 0 until griddetails!!.childCount) {
            val inflatedlayout = griddetails!!.getChildAt(i) as ViewGroup
            val spin = inflatedlayout.findViewById<Spinner>(R.id.spinatt)
            val tvstatus = inflatedlayout.findViewById<TextView>(R.id.tvstatus)
            val ethindi1 = inflatedlayout.findViewById<EditText>(R.id.ethindi1)
            val ethindi2 = inflatedlayout.findViewById<EditText>(R.id.ethindi2)
            val etmath1 = inflatedlayout.findViewById<EditText>(R.id.etmath1)
            val etmath2 = inflatedlayout.findViewById<EditText>(R.id.etmath2)

            // Each row's status text counts toward present or absent, and either value also counts
            // the row as marked in columncount.
            if (tvstatus.text.toString()=="उपस्थित"){
                present++
            }
            if (tvstatus.text.toString()=="अनुपस्थित"){
                absent++
            }
            if (tvstatus.text.toString()=="उपस्थित" || tvstatus.text.toString()=="अनुपस्थित"){
                columncount++
            }
            val hindi1=ethindi1.text.toString().length
            val math1=etmath1.text.toString().length

            if (ethindi1.text.toString().length==0 && ethindi1.isEnabled){

            }
            if (etmath1.text.toString().length==0 && etmath1.isEnabled){

            }
            if (ethindi1.text.toString().length>0) {

                if (validate!!.returnintValue(ethindi1.text.toString()) > 4 && validate!!.returnintValue(ethindi1.text.toString()) < 12 && ethindi2.text.toString().length > 0) {

                }
            }

            if (etmath1.text.toString().length>0) {

                if (validate!!.returnintValue(etmath1.text.toString()) > 4 && validate!!.returnintValue(etmath1.text.toString()) < 12 && etmath2.text.toString().length > 0) {

                }
            }

            if (etmath1.text.toString().length>0) {
                if (validate!!.returnintValue(etmath1.text.toString()) > 4 && validate!!.returnintValue(etmath1.text.toString()) < 10 && etmath2.text.toString().length>0) {
                    validate!!.returnintValue(etmath2.text.toString())
                }
            }
        }
        // The checks run in a fixed order: activity done by, team balika when the TB row shows,
        // date, camp, session, and then every grid row marked.
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendance,
                getString(R.string.selectactivitydoneby)
            )
            return 1
        }
        else if (tbltb!!.visibility==View.VISIBLE && spin_tbname!!.selectedItemPosition==0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendance,
                getString(R.string.selecttbname)
            )
            return 1
        }
        else if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectdate))
            return 1
        }
        else if (spincamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectcamp))
            return 1
        }
        else if (spinsession!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectsession))
            return 1
        }
        else if (columncount!=griddetails!!.childCount) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectallchildatt))
            return 1
        }
        else {
            return 0
        }
    }

    fun datapick() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )

        // The picker cannot be cancelled by touch or back, so it closes only through its own
        // buttons or through CustomAlertClose.
        datepic = Dialog(this@DailyAttendance , R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)

        val btnset = datepic!!.findViewById<View>(R.id.set) as Button
        val btncancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val btnclear = datepic!!.findViewById<View>(R.id.clear) as Button
        datepic!!.findViewById<Button>(R.id.tvheading).setText(getString(R.string.date))
        // Clear blanks the attendance date; cancel keeps it.
        btnclear.setOnClickListener {
            tv_attdate!!.setText("")
            datepic!!.dismiss()
        }

        btncancle.setOnClickListener {
            datepic!!.dismiss()
        }

        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        // The widget blocks future days; the set handler checks the same rule again with
        // CheckDates.
        datetext!!.maxDate = System.currentTimeMillis()

        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        var mydate = Calendar.getInstance(Locale.US)


                // The picker opens on the shown date, or on today when the field is blank. A parse
                // failure is only logged, leaving the Calendar at the current time.
                try {
                    mydate.time =
                        if (tv_attdate != null && tv_attdate!!.text != "" && tv_attdate!!.text.toString().length > 0) sdf.parse(
                            tv_attdate!!.text.toString()
                        )!! else sdf.parse(
                            validate!!.getdateCurrent()
                        )!!
                } catch (e: ParseException) {
                    e.printStackTrace()
                }


        datetext!!.init(mydate[Calendar.YEAR], mydate[Calendar.MONTH],
            mydate[Calendar.DATE], null
        )
        // Builds a dd-MM-yyyy string from the picker: day 7 with month index 2 gives the prefix
        // "07-03-", followed by the four-digit year.
        btnset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // DatePicker months run from 0, so month[0] is "01".
                val month = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
                var date: String = when (datetext!!.dayOfMonth) {
                    1 -> "01"
                    2 -> "02"
                    3 -> "03"
                    4 -> "04"
                    5 -> "05"
                    6 -> "06"
                    7 -> "07"
                    8 -> "08"
                    9 -> "09"
                    else -> datetext!!.dayOfMonth.toString()
                }
                val monthnames = month[(datetext!!.month)]
                date += "-" + monthnames + "-" + datetext!!.year
                // Dates after today are refused, and so is any date for which DaybetweenDatesNew
                // returns more than 20.
                if (!validate!!.CheckDates(date, validate!!.getdateCurrent())) {
                    validate!!.CustomAlertSaveIntent(this@DailyAttendance , getString(R.string.nofuturedate))
                } else if (validate!!.DaybetweenDatesNew(date)>20){
                    validate!!.CustomAlertSaveIntent(this@DailyAttendance,"20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                }else {
                    var count=0
                    for (i in 0 until griddetails!!.childCount) {
                        val inflatedlayout = griddetails!!.getChildAt(i) as ViewGroup
                        val tvstatus = inflatedlayout.findViewById<TextView>(R.id.tvstatus)
                        if (tvstatus.text.toString()=="उपस्थित" || tvstatus.text.toString()=="अनुपस्थित"){
                            count++
                        }
                    }
                    // The date changes at once when every grid row is marked or the same date is
                    // picked again. Otherwise CustomAlertClose with flag 2 asks, and it discards
                    // the marked attendance before changing the date.
                    if (count==griddetails!!.childCount || date==tv_attdate!!.text.toString()){
                        datepic!!.dismiss()
                        setNewDate(date)
                    }
                    else{
                        CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप तारीख बदलते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप तारीख बदलना चाहते हैं?",2,date,datepic)
                    }
                }
            }
        })
        datepic!!.show()
    }
    /**
     * Lists children registered on or before the date in this village and camp. The grid height is
     * set to row height times child count, so the GridView lays out every row as a child, which
     * the counting loops elsewhere depend on.
     */
    fun fillGrid(date: String) {
        val sqry = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and Registrationdate <= '" + date + "' and CampID='" + campID + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val query = "select * from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and AttDate='" + date + "' and CampID='" + campID + "'"
        var attflag = ArrayList<HashMap<String, String>>()
        attflag = dataProvider!!.getDynamicVal(query)
        val count = avflag.size
        val params = griddetails!!.layoutParams
        // applyDimension with COMPLEX_UNIT_PX returns the pixel value unchanged, so a 60px
        // cropselect2 with 12 children gives a height of 720.
        params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cropselect2), resources.displayMetrics)) * count
        val adpater = DailyAtt_Adapter(this@DailyAttendance, avflag, date, campID)
        griddetails!!.layoutParams = params
        griddetails!!.adapter = adpater
    }

    /**
     * Shows the present and absent counts from the last validation call. The dialog cannot be
     * dismissed except by OK, which replaces this screen with LearningCamp.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this@DailyAttendance)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = this@DailyAttendance.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialogdailyatt, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val tvp = dialog.findViewById<View>(R.id.totalpresent) as TextView
        val tva = dialog.findViewById<View>(R.id.totalabsent) as TextView
        tvp.text = "कुल उपस्थित बच्चे : $present"
        tva.text = "कुल अनुपस्थित बच्चे : $absent"
        tvmsg.text = msg
        val btok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btok.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this@DailyAttendance, LearningCamp::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }

    /**
     * Fills "Select" followed by each TBName in query order, so position n maps to row n-1.
     * returnID and returnposition re-run the same query and rely on that order.
     */
    fun fillSpinner(combospinner: Spinner?) {
        val sqry = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val flag = avflag.size
        if (avflag != null) {
            val value = arrayOfNulls<String>(flag + 1)
            var i = 0
            value[i] = "Select"
            run {
                for (item in avflag) run {
                    value[i + 1] = item["TBName"]
                    i++;i - 1
                }
            }
            adapter = ArrayAdapter(this@DailyAttendance, android.R.layout.simple_spinner_dropdown_item, value)
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Maps the selected position back to a TBCode. It returns "" for "Select", and also when the
     * row at that index no longer exists, since the exception is caught.
     */
    fun returnID(spin: Spinner?): String {
        val sqry = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val code = spin!!.selectedItemPosition
        if (code > 0) {
            try {
                return avflag!![code - 1]["TBCode"].toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Loads the first stored attendance row for the date and camp into the form, locks the session
     * spinner and decides whether saving or deleting is still allowed. The registration check at
     * the end also controls the visitors button.
     */
    fun showData(currentdate: String) {
        var attflag = ArrayList<HashMap<String, String>>()
        var query = "select * from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and AttDate='" + currentdate + "' and CampID='" + campID + "'"
        attflag = dataProvider!!.getDynamicVal(query)
        if (attflag.size > 0) {
            // ActivityDoneBy 1 checks radiofc and 2 checks radiotb. Checking a radio fires the
            // radio listener, which sets isFCTB and the date field's lock.
            if (validate!!.returnintValue(attflag[0]["ActivityDoneBy"]) == 1) radiofc!!.isChecked = true else if (validate!!.returnintValue(attflag[0]["ActivityDoneBy"]) == 2) radiotb!!.isChecked = true
            spin_tbname!!.setSelection(returnposition(attflag[0]["TBCode"]))
            // The date field is rewritten from the stored AttDate, and sCheckDate keeps the raw
            // stored form for saveData's comparison.
            tv_attdate!!.text = validate!!.dayndateConverterWithTime(attflag[0]["AttDate"])
            sCheckDate = attflag[0]["AttDate"]
            subcamp = returnsubCamp(attflag[0]["SubCampId"], attflag[0]["CampID"])
            week = returnWeek(attflag[0]["Week"])
            // sessionshow keeps the stored Session ID, which the camp listener turns back into a
            // spinner position.
            sessionshow = attflag!![0]["Session"]
            spinsession!!.isEnabled = false
            // Same-day, not yet edited attendance can still be deleted; otherwise it is locked
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(attflag[0]["CreateDate"])) {
                if (validate!!.returnintValue(attflag[0]["Is_Edited"]) != 1) {
                    ivdeleteAtt!!.visibility = View.VISIBLE
                } else {
                    btn_save!!.visibility = View.GONE
                    tvwt!!.visibility = View.GONE
                    ivdeleteAtt!!.visibility = View.GONE
                }
            } else {
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
                ivdeleteAtt!!.visibility = View.GONE
            }
            // checkSession 1 tells the listeners that stored attendance is shown, so the session
            // checks are skipped.
            checkSession = 1
            // Looks up the photo for the stored camp and session. Retaking it stays possible only
            // when that photo row was created today.
            val qry = "Select * from tblAttendanceImage where VillageCode='" + global!!.sGlobalVillage + "' and CampID='" + attflag[0]["CampID"] + "' and SessionID=" + attflag[0]["Session"] + ""
            var imageFlag = ArrayList<HashMap<String, String>>()
            imageFlag = dataProvider!!.getDynamicVal(qry)
            if (imageFlag.size > 0) {
                tvgallery2!!.text = imageFlag[0]["ImageName"]
                if (validate!!.getdateCurrent() != validate!!.dayndateConverterWithTime(imageFlag[0]["CreateDate"])) imageView2!!.isEnabled = false else imageView2!!.isEnabled = true
            } else {
                tvgallery2!!.text = ""
            }
        } else {
            // With no stored attendance the form is reset to an editable, empty state for a new
            // entry.
            session = 0
            week = session
            checkSession = 0
            sessionshow = "0"
            spinsession!!.setSelection(0)
            btn_save!!.visibility = View.VISIBLE
            tvwt!!.visibility = View.VISIBLE
            spinsession!!.isEnabled = true
            ivdeleteAtt!!.visibility = View.GONE
            tvgallery2!!.text = ""
            imageView2!!.isEnabled = true
        }
        // This registration count has no camp filter, so any child registered in the village by
        // this date keeps save and visitors available.
        val sqry = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and Registrationdate <= '" + currentdate + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        if (avflag.size == 0) {
            btn_save!!.visibility = View.GONE
            tvwt!!.visibility = View.GONE
            btnaddvisitors!!.visibility = View.INVISIBLE
        } else btnaddvisitors!!.visibility = View.VISIBLE
    }

    /**
     * Returns the 1-based index of the TBCode in the team-balika list, or 0 when code is null or
     * not found; if codes repeat, the last match wins.
     */
    fun returnposition(code: String?): Int {
        val sqry = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (code == avflag[i]["TBCode"]) pos = i + 1
            i++
        }
        return pos
    }

    /**
     * Flag 1 lists every Flag=50 session. Flag 2 keeps only sessions whose TopicDIscussIDNew is at
     * most the camp's SessionInCamp, so with SessionInCamp 24, rows numbered up to 24 remain. Both
     * lists come after a leading "Select".
     */
    fun fillSession(combospinner: Spinner?, flag: Int) {
        var sqry: String? = ""
        if (flag == 1) sqry = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID" else {
            val sql = "select * from MstLearningCampMaster where CampNumber=$campNumber"
            var avflaglocal = ArrayList<HashMap<String, String>>()
            avflaglocal = dataProvider!!.getDynamicVal(sql)
            if (avflaglocal.size > 0) sqry = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 and TopicDIscussIDNew <=" + avflaglocal[0]["SessionInCamp"] + " order by TopicDIscussID" else sqry = ""
        }
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val count = avflag.size
        if (avflag != null) {
            val value = arrayOfNulls<String>(count + 1)
            var i = 0
            value[i] = "Select"
            run {
                for (item in avflag) run {
                    value[i + 1] = item["TopicDiscussName"]
                    i++;i - 1
                }
            }
            adapter = ArrayAdapter(this@DailyAttendance, android.R.layout.simple_spinner_dropdown_item, value)
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Returns the 1-based position of a session ID in the full ordered Flag=50 list, or 0 when the
     * ID is null or absent.
     */
    fun returnSession(code: String?): Int {
        val sqry = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (code == avflag[i]["TopicDIscussID"]) pos = i + 1
            i++
        }
        return pos
    }

    /**
     * Compares IDs as integers, so the text "02" matches ID 2. Returns the 1-based row position in
     * MstCampNo, which the camp-order message shows.
     */
    fun returnCamp(code: String?): Int {
        val sqry = "select * from MstCampNo"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (validate!!.returnintValue(code) == validate!!.returnintValue(avflag[i]["ID"])) pos = i + 1
            i++
        }
        return pos
    }

    /**
     * Returns the 1-based position of a subcamp ID among the Flag=70 rows of camp cid, comparing
     * IDs as integers, or 0 when none matches.
     */
    fun returnsubCamp(code: String?, cid: String?): Int {
        val sqry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=$cid"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (validate!!.returnintValue(code) == validate!!.returnintValue(avflag[i]["TopicDIscussID"])) pos = i + 1
            i++
        }
        return pos
    }

    /**
     * Same position lookup as returnSession, over the Flag=54 week list.
     */
    fun returnWeek(code: String?): Int {
        val sqry = "select * from MSTtopicDiscuss Where Flag=54 and Language=1 order by TopicDIscussID"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (code == avflag[i]["TopicDIscussID"]) pos = i + 1
            i++
        }
        return pos
    }

     /**
      * Returns the name of the first Flag=70 row in the camp whose TopicDIscussID text equals
      * subcampid, or "" when none matches.
      */
     fun returnSubcampName(campid: String, subcampid: String): String {
        var subcampname = ""
        val strQry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=" + campid
        val lstData = ArrayList<MSTtopicDiscuss>()
        val data = dataProvider!!.getDynamicVal(strQry)
        for (i in data.indices) {
            if (subcampid == data[i]["TopicDIscussID"]) {
                subcampname = data.get(i).get("TopicDiscussName").toString()
                break
            }
        }
        return subcampname
    }

     /**
      * Matches the selected text against session names, ignoring case, and returns the first
      * matching TopicDIscussID. "Select" matches no session row, so it returns "".
      */
     fun returnSessionID(spin: Spinner?): String {
        var id = ""
        val lstData = ArrayList<MSTtopicDiscuss>()
        val data = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID")
         spin!!.selectedItemPosition
        val name = spin.selectedItem.toString()
        for (i in data.indices) {
             if (name.equals(data.get(i).get("TopicDiscussName"), ignoreCase = true)) {
                id = data.get(i).get("TopicDIscussID").toString()
                break
               }
          }
        return id
     }

    /**
     * Shows the first CampDurationInWeek week names after "Select", but only when the list holds
     * at least that many. Otherwise the spinner keeps its old adapter. With stored attendance the
     * stored week position is restored.
     */
    fun fillweek(combospinner: Spinner) {
           val lstData = ArrayList<MSTtopicDiscuss>()
          val data = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=54 and Language=1 order by TopicDIscussID")
        val lstlength = CampDurationInWeek
        if(data!= null) {
            if (lstlength<= data!!.size) {
               var sliststring = Array<String>(CampDurationInWeek + 1, { "" })
                sliststring[0] = "Select"
                for (i in 0 until lstlength) {
                    sliststring[i + 1] = data.get(i).get("TopicDiscussName").toString()
                }
                adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sliststring)
                combospinner.setAdapter(adapter)
                if (checkSession == 1) {
                    spinweek!!.setSelection(week)
                }

            }
        }

    }


     /**
      * Maps the week position to the TopicDIscussID at index position - 1, and returns "" for
      * "Select" or a missing row.
      */
     fun returnWeekID(spin: Spinner?): String {
        var id = ""
        val lstData = ArrayList<MSTtopicDiscuss>()
        val data = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=54 and Language=1 order by TopicDIscussID")
        val position = spin!!.selectedItemPosition
        if (position >0) {
            try {
                id = data.get(position-1).get("TopicDIscussID").toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return id
    }



    /**
     * Returns 1 only when the distinct-session count for session 228 in this village and camp is
     * exactly 1, meaning that session has attendance rows.
     */
    fun sessionNewValidation(): Int {
        var count = 0
             if (dataProvider!!.getMaxRecord("Select count(distinct(Session)) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Session=228 and CampID='" + campID + "'") == 1) {
                 count = 1
            }
        return count
    }

    /**
     * Finds the last session of the previous camp number (the session whose TopicDIscussIDNew
     * equals that camp's SessionInCamp) and returns 1 when it has attendance under campIDPrev.
     * With campNumber 3 it reads CampNumber 2 and counts rows whose CampID is "02". sessionName is
     * set here for the refusal message.
     */
    fun lastsessionsubcampValidation(): Int {
        var count = 0
        val camppref = campNumber - 1
         val query = "select * from MstLearningCampMaster where CampNumber=" + camppref
        val lstData = ArrayList<HashMap<String, String>>()
        val lst_data = dataProvider!!.getDynamicVal(query)
         // With no MstLearningCampMaster row for the previous camp number there is nothing to check.
         if (lst_data.size == 0) return 1
         // getMaxRecord is used here to read that session's TopicDIscussID as a number.
         val query1 = "select TopicDIscussID from MSTtopicDiscuss Where Flag=50 and TopicDIscussIDNew=" + lst_data.get(0).get("SessionInCamp") + " order by TopicDIscussID"
         val oldsessionid = dataProvider!!.getMaxRecord(query1)
         sessionName = dataProvider!!.getRecord("Select TopicDiscussName from MSTtopicDiscuss where TopicDIscussID=" + oldsessionid)
         if (dataProvider!!.getMaxRecord("Select count(distinct(Session)) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Session=" + oldsessionid + " and CampID='" + campIDPrev + "'") == 1) {
              count = 1
          }
         return count

    }

    /**
     * Returns 1 when the selected session already has attendance in this village and camp, and 0
     * otherwise.
     */
    fun sessionexistValidation(): Int {
         var count = 0
         val SessionNameId = validate!!.returnintValue(returnSessionID(spinsession))
        if (dataProvider!!.getMaxRecord("Select count(distinct(Session)) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Session=" + SessionNameId + " and CampID='" + campID + "'") == 1) {
                count = 1
        }
        return count
            }


    /**
     * Opens a dialog listing the visitors for the shown date. The add icon clears the global
     * visitor code first, so the form that opens inserts a new row instead of updating one.
     */
    fun addvisitorspopup(){

        val dialogadditem = Dialog(this, R.style.CustomTheme)
        dialogadditem.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val displayRectangle = Rect()
        val window = getWindow()
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(R.layout.addvisitors, null)

        dialogadditem.setCanceledOnTouchOutside(true)
        dialogadditem.setContentView(layout)
        dialogadditem.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val ivadd = dialogadditem.findViewById(R.id.ivadd) as ImageView
        val btn_close = dialogadditem.findViewById(R.id.btn_close) as Button
        val gridvisitors = dialogadditem.findViewById(R.id.gridvisitors) as GridView
        gridvisitors.isFocusable = false
        ivadd.setOnClickListener {
            global!!.setsUniqueVisitorCode("")

            visitorspopup(gridvisitors,dialogadditem)
        }

        btn_close.setOnClickListener { dialogadditem.dismiss() }

        fillvisitors(gridvisitors,dialogadditem)

        dialogadditem.show()

    }

    /**
     * A non-empty global visitor code means an existing tblVisitors row is updated; an empty code
     * inserts a new row with a random UniqueCode, the village, the converted shown date and
     * today's CreateDate. Single quotes in the name are doubled before the name goes into the SQL.
     */
    fun visitorspopup(gridvisitors:GridView, maindialog:Dialog?){

        val dialogaddvisitors = Dialog(this)
        dialogaddvisitors.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.visitors, null)
        dialogaddvisitors.setCanceledOnTouchOutside(true)
        dialogaddvisitors.setContentView(layout)
        dialogaddvisitors.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val etname = dialogaddvisitors.findViewById(R.id.etname) as EditText
        val spin_designation = dialogaddvisitors.findViewById(R.id.spin_designation) as Spinner
        val tvweight = dialogaddvisitors.findViewById(R.id.tvweight) as TextView
        val btn_submit = dialogaddvisitors.findViewById(R.id.btn_submit) as Button
        val btn_close = dialogaddvisitors.findViewById(R.id.btn_close) as Button
        btn_close.setOnClickListener { dialogaddvisitors.dismiss() }

        btn_submit.setOnClickListener {
            // Nothing happens unless a name is typed and a designation chosen.
            if(etname.text.toString().length>0 && spin_designation.selectedItemPosition>0){

                if(global!!.getsUniqueVisitorCode() != null && global!!.getsUniqueVisitorCode().length!=0){

                    val strquery = "Update tblVisitors set Name='" + etname.text.toString().replace("'", "''") + "'" +
                            ",Designation=" +returnIDNew(spin_designation,55)+
                            ",Is_Edited=0 where UniqueCode='" + global!!.getsUniqueVisitorCode()+ "'"
                    try {
                        dataProvider!!.executeSql(strquery)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }else{
                    val strquery = "Insert into tblVisitors(UniqueCode,VillageCode,Name,Designation,AttDate,DeleteFlag,Is_Edited,CreateDate) values('" +
                            validate!!.random()+"','"+ global!!.getsGlobalVillage()+"','"+etname.text.toString().replace("'", "''")+"'," +
                            returnIDNew(spin_designation,55)+",'"+validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())+"',1,0,'"+validate!!.getdate()+"')"
                    try {
                        dataProvider!!.executeSql(strquery)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
                // After writing, the confirmation's OK closes this form and reloads the visitor
                // list in the outer dialog.
                customALertVisitor(getString(R.string.savesuccessfullynew),dialogaddvisitors,gridvisitors,maindialog)

            }
        }

        // The designation adapter has to exist before showVisitorData restores the stored position
        // into it.
        filldesignation(spin_designation)
        showVisitorData(etname,spin_designation,btn_submit,tvweight)
        dialogaddvisitors.show()

    }


    /**
     * Loads the visitor row for the current global code; an empty code finds nothing and leaves a
     * blank form. Submit stays available only for a record created today and not yet edited.
     */
    fun showVisitorData(etname: EditText, spin_designation: Spinner, btn_submit: Button, tvweight: TextView) {
        val query ="select * from tblVisitors where UniqueCode='" +  global!!.getsUniqueVisitorCode()+ "' and DeleteFlag=1"
        val lstData = ArrayList<HashMap<String, String>>()
        val cur = dataProvider!!.getDynamicVal(query)
        if (cur != null && cur.size > 0) {
            etname.setText(cur.get(0).get("Name"))
            spin_designation.setSelection(returnpositionNew(55,validate!!.returnintValue(cur.get(0).get("Designation"))))

            // Submitting stays possible only for a record created today and not yet edited
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(cur.get(0).get("CreateDate"))) {
                if (validate!!.returnintValue(cur.get(0).get("Is_Edited")) != 1) {

                } else {
                    btn_submit.visibility = View.GONE
                    tvweight.visibility = View.GONE
                }
            } else {
                btn_submit.visibility = View.GONE
                tvweight.visibility = View.GONE
            }

        }

    }

    /**
     * Returns the 1-based position of id in getMSTtopicDiscuss for the global language and flag.
     * It lines up with filldesignation's entries only when both sources return the same rows in
     * the same order.
     */
    fun returnpositionNew(flag : Int, id: Int): Int {
        var position = 0
        val lst = ArrayList<MSTtopicDiscuss>()
        val lstdesig = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)

       for (i in lstdesig.indices) {
            if (id == lstdesig[i].TopicDIscussID) {
                position = i + 1
            }
        }
        return position
    }
    /**
     * Maps a spinner position to the TopicDIscussID at position - 1 in the same getMSTtopicDiscuss
     * list, and returns 0 for "Select" or a missing row.
     */
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        var id = 0
        val lstdesig = ArrayList<MSTtopicDiscuss>()
        val lst = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val position = spin.selectedItemPosition
        if (position > 0) {
            try {
                id = lst[position - 1].TopicDIscussID
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return id
    }
    /**
     * Lists the visitors flagged 1 for the shown date in this village. The grid height is set to
     * row height times row count so that every row is laid out.
     */
    fun fillvisitors(gridvisitors: GridView, dialog:Dialog?) {
            val query =
                    "select * from tblVisitors where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and AttDate='" + validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()) + "'"
            val lstDataInfo = ArrayList<HashMap<String, String>>()
            val cur = dataProvider!!.getDynamicVal(query)

            val totalHeight = cur.size
            val params = gridvisitors.getLayoutParams()
            params.height = (Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                R.dimen.grid), resources.getDisplayMetrics())))*totalHeight
            gridvisitors.setLayoutParams(params)
            gridvisitors.adapter = VisitorsAdapter(this@DailyAttendance, cur, gridvisitors,dialog)


        }
    /**
     * Its OK closes the confirmation and the visitor form, then reloads the outer dialog's visitor
     * grid.
     */
    fun customALertVisitor(msg: String?,dialogmain: Dialog, gridvisitors: GridView, maindialog:Dialog?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayout, null)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            dialogmain.dismiss()

            fillvisitors(gridvisitors,maindialog)
        }
        dialog.show()
    }


    /**
     * Fills "Select" followed by each Flag=55, Language=1 name, so position n maps to row n-1.
     */
    fun filldesignation(combospinner: Spinner) {
        val sql = "select * from MSTtopicDiscuss Where Flag=55 and Language=1"
        val cursor = dataProvider!!.getDynamicVal(sql)
        val size = cursor.size
        if (cursor != null) {
            val spinnerarray = arrayOfNulls<String>(size + 1)
            var i = 0
            spinnerarray[i] = "Select"
            while (i < cursor.size) {
                spinnerarray[i + 1] = cursor[i]["TopicDiscussName"]
                i++
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner.setAdapter(adapter)
        }

    }

    /**
     * On confirmation, sets DeleteFlag=2 on each grid child's attendance for the date, camp and
     * session, which hides those rows from every query filtering on DeleteFlag=1. The visitor and
     * photo statements do not use the row, so with an empty grid none of the three runs. The
     * activity then restarts itself.
     */
    fun deleteRecord() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialoglayout = inflater.inflate(R.layout.showpopup, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            val loop = griddetails!!.childCount
            for (i in 0 until loop) {
                val v = griddetails!!.getChildAt(i) as ViewGroup
                val tvchildcode = v.findViewById<View>(R.id.tvchildcode) as TextView
                val attDate = DatabaseUtils.sqlEscapeString(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()))
                val childCode = DatabaseUtils.sqlEscapeString(tvchildcode.text.toString())
                val campIDValue = DatabaseUtils.sqlEscapeString(campID)
                val villageCode = DatabaseUtils.sqlEscapeString(global!!.getsGlobalVillage().toString())
                val sql = "Update tblChildAttendance set DeleteFlag=2,Is_Edited=0 where AttDate=" + attDate + " and UniqueChildRCode=" + childCode + " and CampID=" + campIDValue + " and Session=" + sessionID
                val sql2 = "Update tblVisitors set DeleteFlag=2,Is_Edited=0 where AttDate=" + attDate + " and VillageCode=" + villageCode
                dataProvider!!.executeSql(sql)
                dataProvider!!.executeSql(sql2)
                val sql1 = "Delete from tblAttendanceImage where VillageCode=" + villageCode + " and CampID=" + campIDValue + " and SessionID=" + sessionID
                dataProvider!!.executeSql(sql1)
            }
            dialog.dismiss()
            val intent = Intent(this@DailyAttendance, DailyAttendance::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Joins every CampNumber in MstLearningCampMaster into a comma list and shows the MstCampNo
     * names for those IDs, so only camps that have a master row are offered.
     */
    fun fillCamp(combospinner: Spinner?) {
        var strcampno: String? = ""

        val sql = "select * from MstLearningCampMaster"
        val cursor = dataProvider!!.getDynamicVal(sql)

        for (i in 0 until cursor.size) {

            if (strcampno!!.isEmpty()) {
                strcampno = cursor[i]["CampNumber"]
            } else {
                strcampno = strcampno + "," + cursor[i]["CampNumber"]
            }
        }
        val sql2 = "select * from MstCampNo where ID in($strcampno)"

        val cursor1 = dataProvider!!.getDynamicVal(sql2)
        val size = cursor1.size
        if (cursor1 != null) {
            val spinnerarray = arrayOfNulls<String>(size + 1)
            spinnerarray[0] = "Select"
            for (i in 0 until cursor1.size) {
                spinnerarray[i + 1] = cursor1[i]["Name"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * Returns the MstCampNo ID whose Name equals the text exactly, or 0 when none does.
     */
    fun returnCampID(id: String): Int {
        var returnval = 0
        val sql = "select * from MstCampNo"
        val cursor = dataProvider!!.getDynamicVal(sql)
        for (i in 0 until cursor.size) {
            if (id == cursor[i]["Name"].toString()) {
                returnval = validate!!.returnintValue(cursor[i]["ID"])
                break
            }
        }

        return returnval
    }

    /**
     * Reads the first MstLearningCampMaster row for campNumber into the camp limit fields. Without
     * a row, the values from the previous camp remain.
     */
    fun getMaster() {
        val sql = "select * from MstLearningCampMaster where CampNumber=$campNumber"
        val cursor = dataProvider!!.getDynamicVal(sql)

        if (cursor != null && cursor.size > 0) {
            CampDurationInWeek = validate!!.returnintValue(cursor[0]["CampDurationInWeek"])
            SessionInCamp = validate!!.returnintValue(cursor[0]["SessionInCamp"])
            SessionInWeek = validate!!.returnintValue(cursor[0]["SessionInWeek"])
            HindiBaselineSessionNo = validate!!.returnintValue(cursor[0]["HindiBaselineSessionNo"])
            HindiEndSessionNo = validate!!.returnintValue(cursor[0]["HindiEndSessionNo"])
            MathBaselineSessionNo = validate!!.returnintValue(cursor[0]["MathBaselineSessionNo"])
            MathEndSessionNo = validate!!.returnintValue(cursor[0]["MathEndSessionNo"])
        }
    }

    fun getFcname(): String {
        return et_fcname!!.text.toString()
    }

    fun getsubcampID(): Int {
        return subcampID
    }

    fun getcampNumber(): Int {
        return campNumber
    }


    /**
     * Returns only the digits of the selected session text: a name holding 1 then 2 returns "12",
     * and "Select" returns "".
     */
    fun getSession_2(): String {
        val str = spinsession?.selectedItem.toString()
        return str.replace("\\D+".toRegex(), "")
    }

    /**
     * Runs the same first five checks as validation, without counting the grid, and returns 1
     * after the first failing message.
     */
    fun checkValidation(): Int {
        var value = 0
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectactivitydoneby))
            value = 1
        } else if (tbltb!!.visibility == View.VISIBLE && spin_tbname!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            value = 1
        } else if (tv_attdate!!.text.toString().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            value = 1
        } else if (spincamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectcamp))
            value = 1
        } else if (spinsession!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectsession))
            value = 1
        }


        return value
    }


    /**
     * Shows the new date. A new date resets the session, camp, sub-camp and photo state so they
     * are chosen again for that day.
     */
    private fun setNewDate(date: String) {
        // Resetting sessionshow, week, session and checkSession makes the next camp selection
        // treat the new date as having no stored attendance until showData finds some.
        sessionshow="0"
        tv_attdate!!.setText(date)
        attdate=date
        week=0
        session=0
        checkSession=0
        spinsession!!.setSelection(0)
        // When a camp was selected, moving spincamp to 0 lets its listener take the else branch,
        // which reloads showData and fillGrid for the new date.
        spincamp!!.setSelection(0)
        btn_save!!.visibility = View.VISIBLE
        tvwt!!.visibility = View.VISIBLE
        spinsession!!.isEnabled=true
        spincamp!!.isEnabled=true
        ivdeleteAtt!!.visibility = View.GONE
        sCheckDate = ""
        subcamp=0
        tvgallery2!!.text = ""
        imageView2!!.isEnabled=true
    }

    /**
     * Submit discards the attendance marked for the shown date, camp and session; with flag 1 it
     * then leaves for LearningCamp. datepic must be non-null when flag is 2. Submit then writes the
     * chosen date, resets the form for it and closes the picker. Close shuts the picker without
     * writing the date.
     */
    fun CustomAlertClose(msg: String?, flag: Int, sSellectedDate: String, datepic: Dialog?) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialoglayout = inflater.inflate(R.layout.showpopup, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        tvheading.text = msg
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With flag 1, the dialog is dismissed and the attendance discarded before the
                // activity is replaced.
                if (flag == 1) {
                    dialog.dismiss()
                    discardMarkedAttendance()
                    val intent = Intent(this@DailyAttendance, LearningCamp::class.java)
                    finish()
                    startActivity(intent)
                    return
                }
                if (flag == 2) {
                    // With flag 2, the discard still uses the old date in the field, because
                    // setNewDate only changes the field after it.
                    discardMarkedAttendance()
                    datepic!!.dismiss()
                    setNewDate(sSellectedDate)
                }
                dialog.dismiss()
            }
        })
        // With flag 2, closing also dismisses the date picker, so the old date stays.
        btn_close.setOnClickListener {
            if (flag == 2)
                datepic!!.dismiss()

            dialog.dismiss()
        }
        dialog.show()
    }

    // Fills the spinner with the sessions of the given week; the last week may hold fewer sessions.
    fun fillSessionDynamic(combospinner: Spinner?, week: Int) {
        // Shows the sessions of one week, taken by index from the full ordered Flag=50 list: week
        // N starts at row SessionInWeek * (N - 1). SessionInWeek must be non-zero, since it is
        // used as a divisor.
        var spinnerarray: Array<String?>
        val sql = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID"
        val cursor = dataProvider!!.getDynamicVal(sql)
        if (cursor != null && campNumber > 0) {
            var sessioncount = 0
            // sessioncount is the number of sessions up to the end of this week, capped at
            // SessionInCamp. totalweek is the number of weeks needed to hold those sessions.
            if (SessionInWeek * week < SessionInCamp)
                sessioncount = SessionInWeek * week
            else
                sessioncount = SessionInCamp
            val totalweek = sessioncount / SessionInWeek + if (sessioncount % SessionInWeek > 0) 1 else 0
            var totalsessionsize = 0

            // With SessionInWeek 6 and SessionInCamp 20, week 2 gets 6 entries, week 4 gets 20 % 6
            // = 2 entries, and week 5 gets none, leaving only "Select".
            if (week > totalweek) {
                totalsessionsize = 0
            } else if (week < totalweek)
                totalsessionsize = SessionInWeek
            else if (week >= totalweek && sessioncount % SessionInWeek > 0)
                totalsessionsize = sessioncount % SessionInWeek
            else
                totalsessionsize = SessionInWeek

            spinnerarray = arrayOfNulls<String>(totalsessionsize + 1)
            spinnerarray[0] = "Select"

            var count = 0

            // For week 4 in that example, i starts at 18 and the inner loop copies rows 18 and 19
            // into entries 1 and 2, then leaves the outer loop.
            var i = SessionInWeek * (week - 1)
            outer@ while (i < SessionInWeek * week && i < SessionInCamp) {
                if (week >= totalweek && sessioncount % SessionInWeek > 0) {
                    run loop@{
                        var j = 0
                        while (j < sessioncount % SessionInWeek) {
                            spinnerarray[j + 1] = cursor[i]["TopicDiscussName"]
                            count++
                            i++
                            j++
                        }
                    }
                    break@outer
                } else {
                    spinnerarray[count + 1] = cursor[i]["TopicDiscussName"]
                    count++
                }
                i++
            }

            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner!!.setAdapter(adapter)

            // With stored attendance, the stored session's position is selected again.
            if (checkSession == 1) {
                session = returnSession(sessionshow)
                spinsession!!.setSelection(session)
            }


        } else {
            // Before a camp is chosen, campNumber is 0 and only "Select" is offered.
            spinnerarray = arrayOf("Select")
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * getOutputMediaFileUri also sets imageName, which onActivityResult writes to the form once
     * the camera returns.
     */
    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    }

    fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    /**
     * Photos go to the EDUCATEGIRL folder under the public Pictures directory, named
     * IMG_<username>_<timestamp>.jpg. It returns null when the folder cannot be created or type is
     * not MEDIA_TYPE_IMAGE.
     */
    fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "EDUCATEGIRL"
        )
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create EDUCATEGIRL directory")
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        var mediaFile: File? = null
        if (type == MEDIA_TYPE_IMAGE) {
            imageName = "IMG_" + username + "_" + timeStamp + ".jpg"
            mediaFile = File(mediaStorageDir.path + File.separator + imageName)
            browseuri = Uri.fromFile(mediaFile).path
        }
        return mediaFile
    }

    /**
     * Only camera results are handled. Any exception in the handling is caught and shown as a
     * short toast instead of being thrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
             if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    tvgallery2.text=imageName
                    isImageEdited=1
                    // The row is written only while the photo row is visible; the other two
                    // conditions already hold after the two lines above.
                    if (tblImage.visibility == View.VISIBLE && tvgallery2.text.toString().length > 0 && isImageEdited == 1) {
                        // One image row is kept per village, camp and session: the first capture
                        // inserts it, and later captures update ImageName and UpdateDate.
                        if (dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode=" + sqlValue(global.getsGlobalVillage()) + " and CampID=" + sqlValue(campID) + " and SessionID=" + sessionID) == 0) {
                            val query = "Insert into tblAttendanceImage(ImageName,VillageCode,CampID,SubCampID,SessionID,CreateDate,IsEdited) values(" + sqlValue(tvgallery2.text.toString()) + "," + sqlValue(global.getsGlobalVillage()) + "," + sqlValue(campID) + "," + subcampID + "," + sessionID + "," + sqlValue(validate.getdate()) + ",1)"
                            try {
                                dataProvider.executeSql(query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            val query = "Update tblAttendanceImage set IsEdited=1, ImageName=" + sqlValue(tvgallery2.text.toString()) + ",UpdateDate=" + sqlValue(validate.getdate()) + " where VillageCode=" + sqlValue(global.getsGlobalVillage()) + " and CampID=" + sqlValue(campID) + " and SessionID=" + sessionID
                            try {
                                dataProvider.executeSql(query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // user cancelled Image capture
                    Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show()
                } else {
                    // failed to capture image
                    Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Its submit button only shows a further message and saves nothing. Its close button leads on
     * to CustomNextSession, whose OK runs saveData.
     */
    fun CustomPhotoAlert(msg: String?) {
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        tvheading.text = msg
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        btn_submit.setOnClickListener {
            dialog.dismiss()
            validate.CustomAlertSaveIntent(this@DailyAttendance,"कृपया फोटो आप्शन पर जा कर फोटो अपलोड करें.")
        }
        btn_close.setOnClickListener {
            dialog.dismiss()
            CustomNextSession("आप ने इस सेशन में फोटो अपलोड नही किया है इसलिए अगले सेशन में फोटो अपलोड करना अनिवार्य होगा.")
        }
        dialog.show()
    }

    /**
     * The dialog fills the width and is centred, and its OK runs saveData after dismissing.
     */
    fun CustomNextSession(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)

        val btn = dialog.findViewById<View>(R.id.btn_ok) as Button

        val tvheading = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvheading.text = msg

        btn.setOnClickListener {
            dialog.dismiss()
            saveData()
        }
        dialog.show()
    }
    /**
     * Previews the named photo from the EDUCATEGIRL Pictures folder. It first reads only the image
     * bounds, then decodes with a power-of-two sample size. A missing file leaves the preview
     * blank, since FileNotFoundException is caught.
     */
    fun ShowImage(tvgallery: TextView?) {
        val reqWidth = 400
        val reqHeight = 400
        PicVideo_PreviewPopUp = Dialog(this)
        PicVideo_PreviewPopUp?.window!!.setLayout(reqWidth, reqHeight)
        PicVideo_PreviewPopUp?.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        PicVideo_PreviewPopUp?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp?.setContentView(R.layout.showimage)
        PicVideo_PreviewPopUp?.setCancelable(true)
        PicVideo_PreviewPopUp?.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp?.show()
        val mediaPath: String
        val imageSet = tvgallery!!.text.toString()
        val mediaStorageDir2 = File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")
        mediaPath = mediaStorageDir2.path + File.separator + imageSet
            val imgpreview: ImageView? = PicVideo_PreviewPopUp?.findViewById<View>(R.id.imgPreview) as ImageView?
            imgpreview!!.visibility = View.VISIBLE
            val bmOptions = BitmapFactory.Options()
            run {
                // Get the dimensions of the bitmap
                val bmOptions = BitmapFactory.Options()
                bmOptions.inJustDecodeBounds = true
                try {
                    FileInputStream(mediaPath).use { BitmapFactory.decodeStream(it, null, bmOptions) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val photoWidth = bmOptions.outWidth
                val photoHeight = bmOptions.outHeight

                // Determine how much to scale down the image
                var scaleFactor = 1
                // The factor doubles while half the scaled size still covers 400 by 400: a
                // 3000x2000 photo gets factor 4 and decodes at 750x500.
                while (photoWidth / scaleFactor / 2 >= reqWidth
                        && photoHeight / scaleFactor / 2 >= reqHeight) {
                    scaleFactor *= 2
                }

                // Decode the image file into a Bitmap sized to fill the view
                val bmOptions1 = BitmapFactory.Options()
                bmOptions1.inSampleSize = scaleFactor
                try {
                    if (FileInputStream(mediaPath).use { BitmapFactory.decodeStream(it, null,
                                    bmOptions1) } != null) {
                        val bitmapPicture = FileInputStream(
                                mediaPath).use { BitmapFactory.decodeStream(it, null, bmOptions1) }
                        imgpreview!!.setImageBitmap(bitmapPicture)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }

    }

    /**
     * The only ways out are btn_close and the dialogs, which first run the unmarked-attendance and
     * photo checks.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Updates run only when the stored AttDate equals validate.getdate(). They match each grid
     * child's rows created today for the shown date, camp and session. The summary dialog is shown
     * either way.
     */
    fun saveData() {
            if (sCheckDate != "" && sCheckDate == validate.getdate()) {
                for (i in 0 until griddetails.childCount) {
                    val linearlayout = griddetails.getChildAt(i) as ViewGroup
                    val tvmodule = linearlayout.findViewById<TextView>(R.id.tvchildcode)
                    val query = "Update tblChildAttendance set ActivityDoneBy=" + isFCTB + ",FCName=" + sqlValue(et_fcname.text.toString()) + ",TBCode=" + sqlValue(returnID(spin_tbname)) + ",Is_Edited=0 where UniqueChildRCode=" + sqlValue(tvmodule.text.toString()) + " and CreateDate=" + sqlValue(validate.getdate()) + " and AttDate=" + sqlValue(validate.dayndateConverterWithTime(tv_attdate.text.toString())) + " and CampID=" + sqlValue(campID) + " and Session=" + sessionID
                    dataProvider.executeSql(query)
                }
            }
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * Enables the camera when no stored attendance is loaded. On a position right after an
     * assessment session, if the previous session already has a photo, it hides the photo row and
     * disables the camera. With MathBaselineSessionNo 7, position 8 with one photo for sessionID -
     * 1 hides the row.
     */
    fun disablecamera() {
        var photoRecordCount = 0
        photoRecordCount = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode=" + sqlValue(global.getsGlobalVillage()) + " and SessionID=" + (sessionID - 1) + " and CampID=" + sqlValue(campID))


        if (checkSession == 0) imageView2.isEnabled = true
        if (spinsession.selectedItemPosition == HindiBaselineSessionNo + 1 || spinsession.selectedItemPosition == HindiEndSessionNo + 1 || spinsession.selectedItemPosition == MathBaselineSessionNo + 1 || spinsession.selectedItemPosition == MathEndSessionNo + 1) {
            if(photoRecordCount>0) {
                imageView2.isEnabled = false
                tblImage.visibility = View.INVISIBLE
            }
        }
    }
    /**
     * Quotes and escapes the text for SQL; a null value becomes the quoted text "null", because
     * toString on a null Kotlin reference gives "null".
     */
    private fun sqlValue(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Sets DeleteFlag=2 on every attendance row for the shown date, village, camp and session, not
     * only on the grid's children. The values are passed as bind arguments.
     */
    private fun discardMarkedAttendance() {
        dataProvider.dbEDUCATEGIRLS.execSQL("Update tblChildAttendance set DeleteFlag=2,Is_Edited=0 where AttDate=? and VillageCode=? and CampID=? and Session=?", arrayOf<Any?>(validate.dayndateConverterWithTime(tv_attdate.text.toString()), global.getsGlobalVillage(), campID, sessionID))
    }
}
