package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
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

@Suppress("DEPRECATION")
class DailyAttendance : Activity() {
    lateinit var global: Global
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    lateinit var tVTitleBarName: TextView
    lateinit var common: Common
    lateinit var rgfctb: RadioGroup
    lateinit var radiofc: RadioButton
    lateinit var radiotb: RadioButton
    lateinit var et_fcname: TextView
    lateinit var tvwt: TextView
    lateinit var tvgallery2: TextView
    lateinit var tvhindi: LinearLayout
    lateinit var tvmath: LinearLayout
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
    lateinit var tv_attdate: TextView
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var btnaddvisitors: ImageView
    lateinit var imageView2: ImageView
    lateinit var gallery2: ImageView
    lateinit var griddetails: GridView

    lateinit var ivdeleteAtt: ImageView
    private var currentdate = ""
    private var campID = ""
    /**
     * 0 means neither radio is checked, 1 means radiofc and 2 means radiotb; the radio group
     * listener keeps it in step.
     */
    private var isFCTB: Int = 0
    /**
     * Holds the selected session's ID, or 0 when the placeholder row is selected; the queries
     * below read the row for sessionID - 1.
     */
    private var sessionID: Int = 0

    var attdate: String = ""
    var username: String = ""
    /**
     * These are session spinner positions, not session IDs; they are compared with
     * selectedItemPosition and checked at N and N + 1.
     */
    var HindiBaselineSessionNo = 0
    var HindiEndSessionNo = 0
    var MathBaselineSessionNo = 0
    var MathEndSessionNo = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title must be requested before setContentView, and its layout set only after
        // it; Android throws if a window feature is requested once content is added.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.dailyattendance)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.dailyattendance)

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
        ivdeleteAtt.setOnClickListener {
            deleteRecord()
        }

        // keep the grid from taking focus
        griddetails.isFocusable = false

        et_fcname.text = global.sglobalUser

        attdate = validate.getdateCurrent()
        tv_attdate.text = attdate

        var mImage: ArrayList<ByteArray?>? = ArrayList()
        val sql =
            "Select * from MstUser"
        // Reads UserName from the first MstUser row; a null result leaves username empty.
        dataProvider.getDynamicVal(sql)?.let {
            username = it.get(0).get("UserName")
        }

        currentdate = validate.getdate()

        // clickcontrols
        imageView2.setOnClickListener {
            captureImage()
        }
        gallery2.setOnClickListener {
            ShowImage(tvgallery2)
        }
        btn_save.setOnClickListener {
            if (validation() == 0) {
                // Both counts look at the session before the selected one in this village and
                // camp: attendance rows with DeleteFlag=1, and stored attendance images.
                var resgridmaxlimit = dataProvider.getMaxRecord("Select count(*) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + (sessionID - 1) + " and CampID='" + campID + "'")
                var resbaslineMaxlimit = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "'")
                // On a baseline or end session with the photo row showing, an empty tvgallery2
                // means no photo is attached, so the photo prompt is shown and saving stops.
                if (spinsession.selectedItemPosition == HindiBaselineSessionNo || spinsession.selectedItemPosition == HindiEndSessionNo
                    || spinsession.selectedItemPosition == MathBaselineSessionNo || spinsession.selectedItemPosition == MathEndSessionNo) {
                    if (tblImage.visibility == View.VISIBLE) {
                        if (tvgallery2.text.toString().length == 0) {
                            CustomPhotoAlert("आप ने इस सेशन में फोटो अपलोड नहीं किया है. क्या आप फोटो अपलोड करना चाहते हैं")
                            return@setOnClickListener
                        }
                    }

                }
                // On the session right after a baseline or end session, saving is blocked only
                // when the previous session has attendance but no stored image and no photo is
                // attached now.
                if (spinsession.selectedItemPosition == HindiBaselineSessionNo + 1 || spinsession.selectedItemPosition == HindiEndSessionNo + 1
                    || spinsession.selectedItemPosition == MathBaselineSessionNo + 1 || spinsession.selectedItemPosition == MathEndSessionNo + 1) {
                    if (tblImage.visibility == View.VISIBLE && tvgallery2.text.toString().length == 0 && resgridmaxlimit > 0 && resbaslineMaxlimit == 0) {
                        validate.CustomAlertSaveIntent(this, getString(R.string.picnottaken))
                        return@setOnClickListener
                    }
                }
                saveData()
            }
        }

        btnaddvisitors.setOnClickListener {
            addvisitorspopup()
        }
        btn_close.setOnClickListener {
            var count=0
            // Counts rows whose status shows one of the two marked values; any other status means
            // that child is still unmarked.
            for (i in 0 until griddetails.childCount) {
                val cell_gridrow = griddetails.getChildAt(i)
                val tvstatus = (cell_gridrow as ViewGroup).findViewById(R.id.tvstatus) as TextView

                if (tvstatus.text.toString() == "उपस्थित" || tvstatus.text.toString() == "अनुपस्थित") {
                    count = count + 1

                }

            }
            var res=dataProvider.getMaxRecord("Select count(*) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global.getsGlobalVillage() + "' and Session=" + (sessionID - 1) + " and CampID='" + campID + "'")
            var resbaslineMaxlimit= dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode='" + global.getsGlobalVillage() + "' and SessionID=" + (sessionID - 1) + " and CampID='" + campID + "'")
            // If any row is unmarked, the confirm dialog decides whether to close, so nothing else
            // runs here.
            if (count!=griddetails.childCount) {
                CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप बंद करते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप बंद करना चाहते हैं?",1,"",null)
                } else {
                // Same photo check as on save, so closing cannot skip the photo for the session
                // after a baseline or end session.
                if (spinsession.selectedItemPosition == HindiBaselineSessionNo + 1 || spinsession.selectedItemPosition == HindiEndSessionNo + 1
                        || spinsession.selectedItemPosition == MathBaselineSessionNo + 1 || spinsession.selectedItemPosition == MathEndSessionNo + 1) {
                    if (tblImage.visibility == View.VISIBLE && tvgallery2.text.toString().length == 0 && res > 0 && resbaslineMaxlimit==0) {
                        validate.CustomAlertSaveIntent(this, getString(R.string.picnottaken))
                        return@setOnClickListener
                    }
                }
                val intent = Intent(this@DailyAttendance, LearningCamp::class.java)
                // The activity finishes before LearningCamp starts, so Back does not return to
                // this screen.
                finish()
                startActivity(intent)
            }
        }
        tv_attdate.setOnClickListener {
            datapick()
        }
        // The date is editable only for radiotb; choosing radiofc locks it and resets it to today.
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
        // isFCTB starts at 0, so the date starts disabled until radiotb is chosen.
        tv_attdate.isEnabled=isFCTB!=1 && isFCTB!=0
        spin_tbname.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Position 0 is the placeholder, so the TB code is cleared.
                if (position > 0) {
                    setTBCode(returnID(spin_tbname))
                } else {
                    setTBCode("")
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {


            }
        }
        spincamp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    setCampNumber(returnCampID(spincamp.selectedItem.toString()))
                    // The camp ID is "0" plus the digits in the label; a label containing 3 gives
                    // "03".
                    setCampID("0" + spincamp.selectedItem.toString().replace("\\D+".toRegex(), ""))

                    // With camp 2, the previous ID is "01" and the next is "03"; camp 1 has no
                    // previous ID and camp 4 gets no next ID.
                    if (getCampNumber() > 1) {
                        setCampIDPrev("0" + (getCampNumber() - 1))
                    }

                    if (getCampNumber() > 0 && getCampNumber() < 4) {
                        setCampIDNext("0" + (getCampNumber() + 1))
                    }
                    getMaster()
                    showData(validate.dayndateConverterWithTime(tv_attdate.text.toString()))
                    fillGrid(validate.dayndateConverterWithTime(tv_attdate.text.toString()))

                    // Camp 2 and above require the previous camp's last session first; resetting
                    // to position 0 runs the else branch below, which clears the camp and hides
                    // the session rows.
                    if (getCampNumber() > 1 && lastsessionsubcampValidation() == 0 && checkSession==0) {
                        validate.CustomAlertSaveIntent(this@DailyAttendance,"कृपया पहले कैंप-"+returnCamp(getCampIDPrev())+" के "+sessionName+" में प्रवेश करें")
                        spincamp.setSelection(0)
                    } else {
                        tblsession.visibility = View.VISIBLE
                        fillSession(spinsession, 2)
                        session = returnSession(sessionshow)
                        spinsession.setSelection(session)
                        tblvisitors.visibility = View.VISIBLE
                     }
                } else {
                    // With no camp chosen, the camp ID becomes "0" and the grid is refilled for
                    // that empty camp.
                    setCampID("0")
                    setSubcamp(0)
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

        spinweek.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    weekID = validate.returnintValue(returnWeekID(spinweek))
                    // The session list depends on the week position, so it is refilled before the
                    // stored session index is selected.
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
        spinsession.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                if (position > 0) {
                    sessionID = validate.returnintValue(returnSessionID(spinsession))
                    // A session that is already saved, or any session except ID 228 whose earlier
                    // session is missing, is rejected by resetting to position 0; checkSession at
                    // 0 enables both checks.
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

                // The photo row applies to each baseline or end session and the session right
                // after it.
                if (position == HindiBaselineSessionNo ||
                    position == HindiBaselineSessionNo + 1 ||
                    position == HindiEndSessionNo ||
                    position == HindiEndSessionNo + 1 ||
                    position == MathBaselineSessionNo ||
                    position == MathBaselineSessionNo + 1 ||
                    position == MathEndSessionNo ||
                    position == MathEndSessionNo + 1) {
                    // Camp "01" never shows the photo row, even for baseline or end sessions.
                    if (getCampID() == "01") {
                        tblImage.visibility = View.INVISIBLE
                    } else {
                        tblImage.visibility = View.VISIBLE
                    }

                } else {
                    tblImage.visibility = View.INVISIBLE
                }
                // Runs after every session change so the camera controls follow the new photo row
                // visibility.
                disablecamera()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Listeners are attached before the spinners are filled, so any selection the fill
        // triggers already goes through them.
        fillCamp(spincamp)
        fillSession(spinsession,1)
        common.fillcombo(spinhindi, arrayOf("Select", "अक्षर की पहचान", "शब्द पढ़ना"))
        common.fillcombo(spinmath, arrayOf("Select", "0-9 नंबर की पहचान", "10-99 नंबर की पहचान"))
        fillSpinner(spin_tbname)

    }
}
