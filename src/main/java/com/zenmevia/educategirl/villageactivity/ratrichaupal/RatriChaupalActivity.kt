/*
 * Records one night-meeting entry for the current village and activity date, and lets the user
 * edit or soft-delete it on the day it was created. onCreate binds the views, fills the four
 * checkbox grids from mstLookup and calls showdata, which loads any live row and restores radios,
 * times, grid selections and counts. Submit runs checkValidation, then saveVillage writes the
 * village activity-update row and saveData writes tblRatriChaupal. Both writes read shared state:
 * isFCBPO, isMovieYesNo, uniqueRatriChaupalCode and the Global village and user fields. Every exit
 * path finishes this screen and starts Village_New.
 */
package com.zenmevia.educategirl.villageactivity.ratrichaupal

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.core.view.children

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Village_New
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Screen state lives in nullable fields that onCreate assigns before any listener can fire, so the
 * many !! reads rely on that setup order.
 */
class RatriChaupalActivity : Activity() {
    /**
     * Read from preferences in onCreate; used only as the CreatedOn value that saveVillage writes
     * and matches on.
     */
    var strDate: String? = ""
    /**
     * Selected activity date from preferences; converted by dayndateConverter for the ActivityDate
     * column and the showdata lookup, and written raw by saveVillage.
     */
    var sdate: String? = ""
    var tvDate: TextView? = null
    var g: Global? = null
    var radiogroupmovie: RadioGroup? = null
    var radiomeetfc: RadioButton? = null
    var radiomeetbpo: RadioButton? = null
    var radioargMtg: RadioGroup? = null
    var radiomovieyes: RadioButton? = null
    var radiomovieno: RadioButton? = null
    var rowOtherMeetMotive: TableRow? = null
    var rowOtherMeetTopicDis: TableRow? = null
    var rowotherMeetMainPerson: TableRow? = null
    var rowotherMeetEgPerson: TableRow? = null
    var etMohalla: EditText? = null
    var etOtherMeetMotive: EditText? = null
    var etotherMeetTopicDis: EditText? = null
    var etotherMeetMainPerson: EditText? = null
    var etotherMeetEgPerson: EditText? = null
    var etPresentOosg: EditText? = null
    var etPresentMale: EditText? = null
    var etPresentFemale: EditText? = null
    var tvPresentTotal: TextView? = null
    var tvweight: TextView? = null
    var tvweightdlt: TextView? = null
    var imgdelete: ImageView? = null
    var tvRatriStartTime: TextView? = null
    var tvRatriEndTime: TextView? = null
    var btn_submit: Button? = null
    var btn_close: Button? = null
    var prefs: SharedPreferences? = null
    var locationGPS: LocationGPS? = null
    var dataprovider: DataProvider? = null
    var validate: ValidateNew? = null
    var datetext: DatePicker? = null
    /**
     * Empty until showdata finds a live row; saveData uses empty to mean a new record and
     * non-empty to mean an update of that row.
     */
    var uniqueRatriChaupalCode = ""
    /**
     * Set to 1 by showdata when a saved row exists; btn_close then skips the unsaved-data prompt.
     */
    var iShow: Int = 0

    /**
     * Start and end times parsed from the text views each time a time dialog opens; the set
     * handler compares the picked time against the other one.
     */
    private var startTimeDialog: Calendar? = null

    private var endTimeDialog: Calendar? = null
    var meetMotiveGridView: GridView? = null
    var meetGridMainTopicDis: GridView? = null
    var meetGridMainPerson: GridView? = null
    var meetGridEgPerson: GridView? = null
    var datepic: Dialog? = null
    /**
     * 0 = no meeting-type radio checked, 1 = radiomeetfc, 2 = radiomeetbpo; written to FcBpo and
     * RatriFCBPO.
     */
    var isFCBPO: Int = 0
    /**
     * 0 = no film radio checked, 1 = radiomovieyes, 2 = radiomovieno; written to FilmShown.
     */
    var isMovieYesNo: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_ratri_chaupal)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val textView = findViewById<TextView>(R.id.tVTitleBarName)
        textView.text = getString(R.string.ratrichaupal)
        dataprovider = DataProvider(this)

        g = application as Global
        validate = ValidateNew(this)

        prefs = getSharedPreferences("MyPrefLoginLogout", MODE_PRIVATE)
        // Both values are read before checkDateVisibility and showdata, which depend on sdate.
        strDate = validate!!.RetriveSharepreferenceString(Constant.strDateOOSC)
        sdate = validate!!.RetriveSharepreferenceString(Constant.sdateOOSC)

        radioargMtg = findViewById(R.id.radioargMtg)
        radiogroupmovie = findViewById(R.id.radiogroupmovie)
        radiomeetfc = findViewById(R.id.radiomeetfc)
        radiomeetbpo = findViewById(R.id.radiomeetbpo)
        radiomovieyes = findViewById(R.id.radiomovieyes)
        radiomovieno = findViewById(R.id.radiomovieno)


        etMohalla = findViewById(R.id.etMohalla)
        tvRatriStartTime = findViewById(R.id.tvRatriStartTime)
        tvRatriEndTime = findViewById(R.id.tvRatriEndTime)

        rowOtherMeetMotive = findViewById(R.id.rowOtherMeetMotive)
        rowOtherMeetTopicDis = findViewById(R.id.rowOtherMeetTopicDis)
        rowotherMeetMainPerson = findViewById(R.id.rowotherMeetMainPerson)
        rowotherMeetEgPerson = findViewById(R.id.rowotherMeetEgPerson)

        etOtherMeetMotive = findViewById(R.id.etOtherMeetMotive)
        etotherMeetTopicDis = findViewById(R.id.etotherMeetTopicDis)
        etotherMeetMainPerson = findViewById(R.id.etotherMeetMainPerson)
        etotherMeetEgPerson = findViewById(R.id.etotherMeetEgPerson)

        etPresentOosg = findViewById(R.id.etPresentOosg)
        etPresentMale = findViewById(R.id.etPresentMale)
        etPresentFemale = findViewById(R.id.etPresentFemale)
        tvPresentTotal = findViewById(R.id.tvPresentTotal)

        tvDate = findViewById(R.id.tvDate)
        tvweight = findViewById(R.id.tvweight)
        tvweightdlt = findViewById(R.id.tvweightdlt)
        imgdelete = findViewById(R.id.imgdelete)

        btn_submit = findViewById(R.id.btn_submit)
        btn_close = findViewById(R.id.btn_close)

        meetMotiveGridView = findViewById(R.id.meetMotiveGridView)
        // Each grid is made non-focusable, presumably so the checkbox rows inside can take
        // touches; the four grids share one pattern.
        meetMotiveGridView!!.isFocusable = false

        meetGridMainTopicDis = findViewById(R.id.meetGridMainTopicDis)
        meetGridMainTopicDis!!.isFocusable = false

        meetGridMainPerson = findViewById(R.id.meetGridMainPerson)
        meetGridMainPerson!!.isFocusable = false

        meetGridEgPerson = findViewById(R.id.meetGridEgPerson)
        meetGridEgPerson!!.isFocusable = false


        locationGPS = LocationGPS(this)
        // Requests a fix early so Latitude and Longitude are available when saveData builds a new
        // record.
        locationGPS!!.getLastLocation()

        checkDateVisibility(sdate!!)
        // Starts with today's date; the listener below may lock or unlock it.
        tvDate!!.setText(validate!!.getdateCurrent())

        // Keeps isFCBPO in step with the radios. The first option forces today's date and disables
        // the date field; the second enables it so datepick can choose an earlier day. Checking a
        // radio from showdata also runs this listener.
        radioargMtg!!.setOnCheckedChangeListener { group, checkedId ->


            if (radiomeetfc!!.isChecked) {
                isFCBPO = 1
                tvDate!!.setText(validate!!.getdateCurrent())
                tvDate!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                tvDate!!.isEnabled = false

            } else {
                if (radiomeetbpo!!.isChecked) {
                    isFCBPO = 2
                    tvDate!!.setBackgroundResource(R.drawable.sheet)
                    tvDate!!.isEnabled = true
                } else {
                    isFCBPO = 0
                    tvDate!!.setBackgroundResource(R.drawable.sheet)
                }
            }
        }

        // Disable date selection first time
        if (isFCBPO == 1 || isFCBPO == 0) {
            tvDate!!.isEnabled = false
        } else {
            tvDate!!.isEnabled = true
        }

        // Keeps isMovieYesNo in step with the film radios; checkValidation rejects 0.
        radiogroupmovie!!.setOnCheckedChangeListener { group, checkedId ->

            if (radiomovieyes!!.isChecked) {
                isMovieYesNo = 1
            } else {
                if (radiomovieno!!.isChecked) {
                    isMovieYesNo = 2
                } else {
                    isMovieYesNo = 0
                }
            }
        }

        // saveVillage runs before saveData so that a new Global villageActivityUpdateID already
        // exists before the meeting record is stored. saveData ends with a dialog that leaves the
        // screen.
        btn_submit!!.setOnClickListener {
            if (checkValidation() === 1) {
                saveVillage()
                saveData()

            }

        }

        // Asks for confirmation only when no saved record was loaded, a meeting type is chosen,
        // and both the mohalla and start time have text. Example: iShow 0, isFCBPO 2, mohalla
        // "Ward 3", start "07:30 PM" shows the prompt; any other combination leaves at once.
        btn_close!!.setOnClickListener {
            if (iShow == 0 && isFCBPO > 0) {
                if (etMohalla!!.text.toString().length > 0 && tvRatriStartTime!!.text.toString().length > 0) {
                    CustomAlertClose(getString(R.string.datanotsavedvlg))
                } else {
                    val intent = Intent(this, Village_New::class.java)
                    finish()
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, Village_New::class.java)
                finish()
                startActivity(intent)
            }
        }

        imgdelete!!.setOnClickListener { customAlertDelete() }
        tvRatriStartTime!!.setOnClickListener { timePicker(tvRatriStartTime!!, true) }

        tvRatriEndTime!!.setOnClickListener { timePicker(tvRatriEndTime!!, false) }

        tvDate!!.setOnClickListener { datepick() }


        // Loads the grids with no pre-selection; showdata replaces these adapters with saved
        // selections if a record exists.
        fillMultiCheck("", "PR3")
        fillMultiCheck("", "PR4")
        fillMultiCheck("", "PR5")
        fillMultiCheck("", "PR2")

        // Watchers are attached before showdata fills the count fields, so the total is computed
        // from the restored values.
        setupTextWatchers()
        showdata()

    }

    /**
     * Builds one ContentValues from the current form. A blank uniqueRatriChaupalCode takes the
     * new-record branch, which adds a fresh UniqueCode, audit fields, ActivityDate and GPS and
     * calls Save with 0. Otherwise it adds modify fields and calls Save with 1, keyed by
     * UniqueCode. The success dialog then returns to Village_New.
     */
    private fun saveData() {

        // Each value is a comma-joined list of the checked option ids, for example "2,6".
        val objective = getCheckedIds(this.meetMotiveGridView)
        val disscussion = getCheckedIds(this.meetGridMainTopicDis)
        val person = getCheckedIds(this.meetGridMainPerson)
        val egPersonId = getCheckedIds(this.meetGridEgPerson)

        val cv = ContentValues()

        cv.put("FcBpo", isFCBPO)
        // Stores the date text shown on screen, which may differ from ActivityDate when the second
        // meeting type allows an earlier date.
        cv.put("FcBpoDate", tvDate?.text.toString())
        cv.put("MohallaName", etMohalla?.text.toString().trim())
        cv.put("RCStartTime", tvRatriStartTime?.text.toString())
        cv.put("RCEndTime", tvRatriEndTime?.text.toString())
        cv.put("FilmShown", isMovieYesNo)
        cv.put("MeetObjective", objective)
        cv.put("MeetObjectiveOther", etOtherMeetMotive?.text.toString().trim())
        cv.put("MeetMainDis", disscussion)
        cv.put("MeetMainDisOther", etotherMeetTopicDis?.text.toString().trim())
        cv.put("MeetMainPerson", person)
        cv.put("MeetMainPersonOther", etotherMeetMainPerson?.text.toString().trim())
        cv.put("MeetEGPerson", egPersonId)
        cv.put("MeetEGPersonOther", etotherMeetEgPerson?.text.toString().trim())
        cv.put("PresentOOSG", validate!!.returnintValue(etPresentOosg?.text.toString()))
        cv.put("PresentMale", validate!!.returnintValue(etPresentMale?.text.toString()))
        cv.put("PresentFemale", validate!!.returnintValue(etPresentFemale?.text.toString()))
        // IsEdited is reset to 0 on both new and updated rows.
        cv.put("IsEdited", 0)

        val whereClause = arrayOf("UniqueCode")
        val whereArgs = arrayOf(uniqueRatriChaupalCode)

        if (whereArgs[0].isEmpty()) {
            cv.put("UniqueCode", validate!!.random())
            cv.put("VillageCode", g!!.getsGlobalVillage())
            cv.put("CreateBy", g!!.sglobalUser)
            cv.put("CreateDate", validate!!.getdate())
            // 1 marks a live row: showdata reads only DeleteFlag = 1, and customAlertDelete sets
            // 2.
            cv.put("DeleteFlag", 1)
            cv.put("ActivityDate", validate!!.dayndateConverter(sdate))
            cv.put("Latitude", locationGPS!!.latitude)
            cv.put("Longitude", locationGPS!!.longitude)

            if (dataprovider != null) {
                dataprovider!!.Save(cv, "tblRatriChaupal", whereClause, whereArgs, 0)
            }
        } else {
            if (uniqueRatriChaupalCode.length > 0) {
                cv.put("ModifyBy", g!!.sglobalUser)
                cv.put("ModifyDate", validate!!.getdate())
                if (dataprovider != null) {
                    dataprovider!!.Save(cv, "tblRatriChaupal", whereClause, whereArgs, 1)
                }
            }
        }
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * Loads the live record for the current village and converted sdate, if one exists, and only
     * the first returned row is used. Editing stays open only while the record's CreateDate,
     * converted with its time part, equals today's date; otherwise submit and delete are hidden
     * and the form becomes read-only in practice.
     */
    fun showdata() {

        var list = ArrayList<HashMap<String, String>>()
        val sql =
            "SELECT * FROM tblRatriChaupal WHERE VillageCode = '" + g!!.getsGlobalVillage() + "' " +
                    "AND ActivityDate = '" + validate!!.dayndateConverter(sdate) + "' " +
                    "AND DeleteFlag = 1"
        list = dataprovider!!.getDynamicVal(sql)
        if (list.isNotEmpty()) {
            iShow = 1
            uniqueRatriChaupalCode =
                validate!!.returnStringValue(list[0]["UniqueCode"])

            if (validate!!.getdateCurrent() != validate!!.dayndateConverterWithTime(
                    list[0]["CreateDate"]
                )
            ) {
                btn_submit!!.visibility = View.GONE
                tvweight!!.visibility = View.GONE
                tvweightdlt!!.visibility = View.GONE
                imgdelete!!.visibility = View.GONE
            } else {
                btn_submit!!.visibility = View.VISIBLE
                tvweight!!.visibility = View.VISIBLE
                tvweightdlt!!.visibility = View.VISIBLE
                imgdelete!!.visibility = View.VISIBLE
            }

            isFCBPO = validate!!.returnintValue(list[0]["FcBpo"].toString())
            // Checking a radio fires the radioargMtg listener, which sets isFCBPO again and
            // updates the date field's enabled state and background.
            if (isFCBPO == 1) {
                if (radiomeetfc != null) {
                    radiomeetfc!!.isChecked = true
                }
            } else if (isFCBPO == 2) {
                if (radiomeetbpo != null) {
                    radiomeetbpo!!.isChecked = true
                }
            }

            isMovieYesNo = validate!!.returnintValue(list[0]["FilmShown"].toString())
            if (isMovieYesNo == 1) {
                if (radiomovieyes != null) {
                    radiomovieyes!!.isChecked = true
                }
            } else if (isMovieYesNo == 2) {
                if (radiomovieno != null) {
                    radiomovieno!!.isChecked = true
                }
            }
            etMohalla?.setText(validate!!.returnStringValue(list[0]["MohallaName"]))
            tvRatriStartTime?.setText(validate!!.returnStringValue(list[0]["RCStartTime"]))
            tvRatriEndTime?.setText(validate!!.returnStringValue(list[0]["RCEndTime"]))

            val objective =
                validate!!.returnStringValue(list[0]["MeetObjective"])

            val disscussion =
                validate!!.returnStringValue(list[0]["MeetMainDis"])

            val person =
                validate!!.returnStringValue(list[0]["MeetMainPerson"])

            val egPersonId =
                validate!!.returnStringValue(list[0]["MeetEGPerson"])
            // Recreates each grid adapter with the stored comma list so the matching checkboxes
            // come up checked.
            fillMultiCheck(objective, "PR3")
            fillMultiCheck(disscussion, "PR4")
            fillMultiCheck(person, "PR5")
            fillMultiCheck(egPersonId, "PR2")


            etOtherMeetMotive?.setText(validate!!.returnStringValue(list[0]["MeetObjectiveOther"]))
            etotherMeetTopicDis?.setText(validate!!.returnStringValue(list[0]["MeetMainDisOther"]))
            etotherMeetMainPerson?.setText(validate!!.returnStringValue(list[0]["MeetMainPersonOther"]))
            etotherMeetEgPerson?.setText(validate!!.returnStringValue(list[0]["MeetEGPersonOther"]))


            etPresentOosg!!.setText(validate!!.returnStringValue(list[0]["PresentOOSG"].toString()))
            etPresentMale!!.setText(validate!!.returnStringValue(list[0]["PresentMale"].toString()))
            etPresentFemale!!.setText(validate!!.returnStringValue(list[0]["PresentFemale"].toString()))

            // Shows each "other" text row when its stored id list contains the option text checked
            // by the matching visibleHide method (6, 9, 10, 8); otherwise it hides the row and
            // clears the field so saveData writes an empty string.
            if (objective.contains("6")) {
                rowOtherMeetMotive!!.visibility = View.VISIBLE
            } else {
                rowOtherMeetMotive!!.visibility = View.GONE
                etOtherMeetMotive!!.setText("")
            }


            if (disscussion.contains("9")) {
                rowOtherMeetTopicDis!!.visibility = View.VISIBLE
            } else {
                rowOtherMeetTopicDis!!.visibility = View.GONE
                etotherMeetTopicDis!!.setText("")
            }

            if (person.contains("10")) {
                rowotherMeetMainPerson!!.visibility = View.VISIBLE
            } else {
                rowotherMeetMainPerson!!.visibility = View.GONE
                etotherMeetMainPerson!!.setText("")
            }


            if (egPersonId.contains("8")) {
                rowotherMeetEgPerson!!.visibility = View.VISIBLE
            } else {
                rowotherMeetEgPerson!!.visibility = View.GONE
                etotherMeetEgPerson!!.setText("")
            }


        }
    }

    /**
     * Checks fields top to bottom and shows only the first failure, so the user fixes one problem
     * at a time. It returns 1 only when every check passes and 0 otherwise. Each "other" text
     * field is checked only while its row is visible, for both emptiness and the
     * alphanumeric-not-only-digits rule. Count fields are checked for emptiness only.
     */
    fun checkValidation(): Int {
        val startTime = tvRatriStartTime!!.text.toString()
        val endTime = tvRatriEndTime!!.text.toString()
        val objective = getCheckedIds(this.meetMotiveGridView)
        val disscussion = getCheckedIds(this.meetGridMainTopicDis)
        val person = getCheckedIds(this.meetGridMainPerson)
        val egPersonId = getCheckedIds(this.meetGridEgPerson)

        if (isFCBPO == 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया बैठक कर्ता चुनें।")
        } else if (etMohalla?.text == null || etMohalla?.text!!.isEmpty()) {
            CustomAlertEdit("कृपया मोहल्ले का नाम दर्ज करें।", etMohalla!!)
        } else if (!validate!!.isAlphanumericButNotOnlyNumbers(
                validate!!.returnStringValue(
                    etMohalla!!.text.toString().trim())
            )
        ) {
            CustomAlertEdit("कृपया मोहल्ले का वैध नाम दर्ज करें।", etMohalla!!)
        } else if (tvRatriStartTime?.text == null || tvRatriStartTime?.text!!.isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, "कृपया प्रारंभ समय दर्ज करें।")
        } else if (tvRatriEndTime?.text == null || tvRatriEndTime?.text!!.isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, "कृपया समाप्ति समय दर्ज करें।")
        } else if (isStartTimeGreaterThanEndTime(startTime, endTime)) {
            validate!!.CustomAlertSaveIntent(
                this,
                getString(R.string.start_time_can_not_be_greater_than_end_time)
            )
        } else if (isMovieYesNo == 0) {
            validate!!.CustomAlertSaveIntent(
                this,
                "कृपया चयन करें कि क्या रात्रि चौपाल में कोई प्रेरणादायक फिल्म प्रदर्शित की गई थी?"
            )
        } else if (objective.length == 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया बैठक आयोजित करने का उद्देश्य चुनें।")
        } else if ((etOtherMeetMotive?.text == null || etOtherMeetMotive?.text!!.isEmpty()) && rowOtherMeetMotive!!.visibility == View.VISIBLE) {
            CustomAlertEdit("कृपया अन्य विवरण दर्ज करें।", etOtherMeetMotive!!)
        } else if (!validate!!.isAlphanumericButNotOnlyNumbers(
                validate!!.returnStringValue(
                    etOtherMeetMotive!!.text.toString().trim())
            ) && rowOtherMeetMotive!!.visibility == View.VISIBLE
        ) {
            CustomAlertEdit("कृपया वैध अन्य विवरण दर्ज करें।", etOtherMeetMotive!!)
        } else if (disscussion.length == 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया बैठक में की गई मुख्य चर्चा चुनें।")
        } else if ((etotherMeetTopicDis?.text == null || etotherMeetTopicDis?.text!!.isEmpty()) && rowOtherMeetTopicDis!!.visibility == View.VISIBLE) {
            CustomAlertEdit("कृपया अन्य विवरण दर्ज करें।", etotherMeetTopicDis!!)
        } else if (!validate!!.isAlphanumericButNotOnlyNumbers(
                validate!!.returnStringValue(
                    etotherMeetTopicDis!!.text.toString().trim())
            ) && rowOtherMeetTopicDis!!.visibility == View.VISIBLE
        ) {
            CustomAlertEdit("कृपया वैध अन्य विवरण दर्ज करें।", etotherMeetTopicDis!!)
        } else if (person.length == 0) {
            validate!!.CustomAlertSaveIntent(
                this,
                "कृपया बैठक मे उपस्थित प्रमुख व्यक्ति चुनें।"
            )
        } else if ((etotherMeetMainPerson?.text == null || etotherMeetMainPerson?.text!!.isEmpty()) && rowotherMeetMainPerson!!.visibility == View.VISIBLE) {
            CustomAlertEdit("कृपया अन्य विवरण दर्ज करें।", etotherMeetMainPerson!!)
        } else if (!validate!!.isAlphanumericButNotOnlyNumbers(
                validate!!.returnStringValue(
                    etotherMeetMainPerson!!.text.toString().trim())
            ) && rowotherMeetMainPerson!!.visibility == View.VISIBLE
        ) {
            CustomAlertEdit("कृपया वैध अन्य विवरण दर्ज करें।", etotherMeetMainPerson!!)
        } else if (egPersonId.length == 0) {
            validate!!.CustomAlertSaveIntent(
                this,
                "कृपया बैठक में उपस्थित EG टीम के सदस्य चुनें।"
            )
        } else if ((etotherMeetEgPerson?.text == null || etotherMeetEgPerson?.text!!.isEmpty()) && rowotherMeetEgPerson!!.visibility == View.VISIBLE) {
            CustomAlertEdit("कृपया अन्य विवरण दर्ज करें।", etotherMeetEgPerson!!)
        } else if (!validate!!.isAlphanumericButNotOnlyNumbers(
                validate!!.returnStringValue(
                    etotherMeetEgPerson!!.text.toString().trim())
            ) && rowotherMeetEgPerson!!.visibility == View.VISIBLE
        ) {
            CustomAlertEdit("कृपया वैध अन्य विवरण दर्ज करें।", etotherMeetEgPerson!!)
        } else if (etPresentOosg?.text == null || etPresentOosg?.text!!.isEmpty()) {
            CustomAlertEdit("कृपया बैठक में उपस्थित OOSG की संख्या दर्ज करें", etPresentOosg!!)
        } else if (etPresentMale?.text == null || etPresentMale?.text!!.isEmpty()) {
            CustomAlertEdit(
                "कृपया बैठक में उपस्थित पुरुषों की संख्या दर्ज करें",
                etPresentMale!!
            )
        } else if (etPresentFemale?.text == null || etPresentFemale?.text!!.isEmpty()) {
            CustomAlertEdit(
                "कृपया बैठक में उपस्थित महिलाओं की संख्या दर्ज करें",
                etPresentFemale!!
            )
        } else {

            return 1
        }
        return 0
    }

    /**
     * All three count fields share one handler, so editing any of them recalculates
     * tvPresentTotal.
     */
    private fun setupTextWatchers() {
        etPresentOosg!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTotalCount()
            }
        })

        etPresentMale!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTotalCount()
            }
        })

        etPresentFemale!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTotalCount()
            }
        })
    }

    /**
     * Sums the three counts as returned by returnintValue; for example 3, 10 and 12 give 25.
     */
    private fun updateTotalCount() {
        val presentone =
            validate!!.returnintValue(etPresentOosg?.text.toString())
        val presenttwo = validate!!.returnintValue(etPresentMale?.text.toString())
        val presentthree =
            validate!!.returnintValue(etPresentFemale?.text.toString())

        val totalCount = presentone + presenttwo + presentthree
        tvPresentTotal!!.text = "$totalCount"
    }

    /**
     * Reads the lookup rows for one flag and installs the grid's adapter with sValues as the
     * pre-selected ids. A flag outside the four cases still runs the query but changes no grid.
     * sValues must be non-null because of the !! passed to each adapter.
     */
    fun fillMultiCheck(sValues: String?, flag: String) {
        val sql = "Select * from mstLookup where LookupFlag = '$flag'"
        val list = dataprovider!!.getDynamicVal(sql)
        when (flag) {
            "PR3" -> meetMotiveGridView!!.adapter =
                MeetMotiveGridAdapter(this, list, sValues!!)

            "PR4" -> meetGridMainTopicDis!!.adapter =
                MeetMainTopicGridAdapter(this, list, sValues!!)

            "PR5" -> meetGridMainPerson!!.adapter =
                MeetMainPersonAdapter(this, list, sValues!!)

            "PR2" -> meetGridEgPerson!!.adapter =
                MeetEGPersonAdapter(this, list, sValues!!)
        }
    }

    /**
     * Opens a modal date dialog that cannot be cancelled by touch or back. Clear and cancel both
     * blank tvDate. The picker's maximum is now, and it starts at the date already shown or today.
     * Set builds "dd-MM-yyyy" and accepts it only if CheckDates passes against today and
     * DaybetweenDatesNew is at most 20.
     */
    fun datepick() {
        // Applies an empty Configuration to the base resources before the dialog is built.
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)

        val dateset = datepic!!.findViewById<Button>(R.id.set)
        val datecancle = datepic!!.findViewById<Button>(R.id.cancle)
        val dateclear = datepic!!.findViewById<Button>(R.id.clear)

        val dateHead =
            datepic!!.findViewById<Button>(R.id.tvheading)
        dateHead.text = getString(R.string.date)

        dateclear.setOnClickListener {
            tvDate!!.text = ""
            datepic!!.dismiss()
        }

        datecancle.setOnClickListener {
            tvDate!!.text = ""
            datepic!!.dismiss()
        }

        datetext = datepic!!.findViewById(R.id.idfordate)

        // The maximum is today, so the picker itself blocks later days.
        datetext!!.maxDate = System.currentTimeMillis()
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar = Calendar.getInstance(Locale.US)

        // If parsing fails, calendar keeps its current-time value and the picker opens on today.
        try {
            var date_c: Date? = null
            date_c = if (tvDate != null) {
                if ((tvDate!!.text != "") && tvDate!!.text.toString().length > 0) {
                    format.parse(tvDate!!.text.toString())
                } else {
                    format.parse(validate!!.getdateCurrent())
                }
            } else {
                format.parse(validate!!.getdateCurrent())
            }
            calendar.time = date_c!!
        } catch (e: ParseException) {
            e.printStackTrace()

        }

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        datetext!!.init(year, month, day, null)

        dateset.setOnClickListener {
            // DatePicker months are 0-based, so index 0 maps to "01" and index 11 to "12".
            val monthname = arrayOf(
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

            val dayofmonth: String?
            when (datetext!!.dayOfMonth) {
                1 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                2 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                3 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                4 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                5 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                6 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                7 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                8 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                9 -> dayofmonth = "0${datetext!!.dayOfMonth}"
                else -> dayofmonth = datetext!!.dayOfMonth.toString()
            }
            val date_selected = (dayofmonth + "-"
                    + (monthname[datetext!!.month]) + "-" + datetext!!.year)
            val date1_in_string = date_selected
            val date2_in_string = validate!!.getdateCurrent()
            if (validate!!.CheckDates(
                    date1_in_string,
                    date2_in_string
                )
            ) {
                // Dates more than 20 days back are refused and the dialog stays open.
                if (validate!!.DaybetweenDatesNew(date1_in_string) > 20) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                    )
                } else {
                    tvDate!!.text = date_selected
                    datepic!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this, this.getString(R.string.nofuturedate))
            }
        }

        datepic!!.show()

    }

    /**
     * Shows a 12-hour time dialog for either time field. It first refreshes startTimeDialog and
     * endTimeDialog from the current texts. On set, it refuses a start time at or after the end
     * time, or an end time at or before the start time, blanking the field and leaving the dialog
     * open. Otherwise it writes "hh:mm AM/PM".
     */
    private fun timePicker(textView: TextView, isStartTime: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.timepicker, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val datePicker = dialog.findViewById<TimePicker>(R.id.idfortime)
        val clear = dialog.findViewById<Button>(R.id.clear)
        val cancel = dialog.findViewById<Button>(R.id.cancel)
        val set = dialog.findViewById<Button>(R.id.set)

        datePicker.setIs24HourView(false)

        if (tvRatriStartTime!!.text.length > 0) {
            startTimeDialog = getTimeFromTextView(tvRatriStartTime!!)
        } else {
            startTimeDialog = null
        }
        if (tvRatriEndTime!!.text.length > 0) {
            endTimeDialog = getTimeFromTextView(tvRatriEndTime!!)
        } else {
            endTimeDialog = null
        }

        // Parses text such as "07:30 PM" into hour 7, minute 30 and PM. Hour 12 is mapped to 0
        // because Calendar.HOUR runs 0 to 11, so "12:15 AM" becomes HOUR_OF_DAY 0.
        val now: Calendar
        if (textView.text.length > 0) {
            val timeString = textView.text.toString().trim().uppercase(Locale.getDefault())
            val timeParts = timeString.split(":", " ")
            val hour = timeParts[0].toInt()
            val minute = timeParts[1].toInt()
            val isPM = timeParts[2] == "PM"

            now = Calendar.getInstance().apply {
                set(Calendar.HOUR, if (hour == 12) 0 else hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.AM_PM, if (isPM) Calendar.PM else Calendar.AM)
            }
        } else {
            now = Calendar.getInstance()
        }

        // The picker takes a 24-hour value, so "07:30 PM" sets it to 19:30.
        datePicker.hour = now.get(Calendar.HOUR_OF_DAY)
        datePicker.minute = now.get(Calendar.MINUTE)

        dialog.show()
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        set.setOnClickListener {
            datePicker.clearFocus()
            val hour = datePicker.hour
            val minute = datePicker.minute
            // Converts back from 24-hour time: 19 gives 7 PM, 0 gives 12 AM and 12 gives 12 PM.
            // The result is zero-padded to match the "hh:mm a" form that other code parses.
            val amPm = if (hour >= 12) "PM" else "AM"
            val hour12Format = if (hour % 12 == 0) 12 else hour % 12
            val format = String.format(Locale.getDefault(), "%02d:%02d %s", hour12Format, minute, amPm)

            // Both sides of the comparison are built on today's date with seconds and milliseconds
            // zeroed, so only hour and minute decide the order.
            val selectedTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            if (isStartTime && endTimeDialog != null) {
                endTimeDialog!!.apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // Clearing the text does not reset startTimeDialog or endTimeDialog; they are
                // re-read the next time a dialog opens.
                if (selectedTime.timeInMillis >= endTimeDialog!!.timeInMillis) {
                    Toast.makeText(this, "Start time must be earlier than End time", Toast.LENGTH_SHORT).show()
                    textView.text = ""
                    return@setOnClickListener
                }
            } else if (!isStartTime && startTimeDialog != null) {
                startTimeDialog!!.apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                if (selectedTime.timeInMillis <= startTimeDialog!!.timeInMillis) {
                    Toast.makeText(this, "End time must be later than Start time", Toast.LENGTH_SHORT).show()
                    textView.text = ""
                    return@setOnClickListener
                }
            }

            textView.text = format
            dialog.dismiss()
        }

        cancel.setOnClickListener { dialog.dismiss() }
        clear.setOnClickListener {
            textView.text = ""
            // Clearing one time also drops its parsed value.
            if (isStartTime) startTimeDialog = null else endTimeDialog = null
            dialog.dismiss()
        }
    }

    /**
     * Returns true only when both strings parse as "hh:mm a" and the start is strictly after the
     * end. A parse failure returns false, so this check does not block saving.
     */
    private fun isStartTimeGreaterThanEndTime(startTime: String, endTime: String): Boolean {
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return try {
            val startDate = timeFormat.parse(startTime)
            val endDate = timeFormat.parse(endTime)
            startDate != null && endDate != null && startDate.after(endDate)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Turns "hh:mm AM/PM" text into a Calendar on today's date. Text that does not split into
     * exactly three parts gives the current time, and unparsable numbers fall back to 0.
     */
    private fun getTimeFromTextView(textView: TextView): Calendar {
        return if (textView.text.isNotEmpty()) {
            val timeParts = textView.text.split(":", " ")
            if (timeParts.size == 3) {
                val hour = timeParts[0].toIntOrNull() ?: 0
                val minute = timeParts[1].toIntOrNull() ?: 0
                val amPm = timeParts[2].trim().lowercase(Locale.getDefault())
                val isPM = amPm == "pm"

                Calendar.getInstance().apply {
                    set(Calendar.HOUR, if (hour == 12) 0 else hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.AM_PM, if (isPM) Calendar.PM else Calendar.AM)
                }
            } else {
                Calendar.getInstance()
            }
        } else {
            Calendar.getInstance()
        }
    }

    /**
     * The empty body swallows the back key, so leaving the screen goes through btn_close or the
     * dialogs, each of which starts Village_New.
     */
    override fun onBackPressed() {

    }

    /**
     * Modal success dialog; its only button finishes this activity and opens Village_New.
     */
    fun CustomAlertSave(msg: String) {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val simpleAlert = inflater.inflate(R.layout.dialogoklayout, null, false)

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(simpleAlert)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val text = alertDialog.findViewById<TextView>(R.id.txt_alert_message)
        text.text = msg

        val okButton = alertDialog.findViewById<Button>(R.id.btn_ok)

        okButton.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }

        alertDialog.show()
    }

    /**
     * Joins, with commas, the id text of every grid child whose chkdiscuss box is checked; for
     * example checked rows with ids 2 and 6 give "2,6". A null grid or no checked rows gives "".
     * Children that are not ViewGroups are skipped.
     */
    fun getCheckedIds(gridView: GridView?): String = gridView?.children
        ?.filter { view ->
            val viewGroup = view as? ViewGroup ?: return@filter false
            val checkBox = viewGroup.findViewById<CheckBox>(R.id.chkdiscuss)
            checkBox?.isChecked == true
        }
        ?.joinToString(",") { view ->
            val viewGroup = view as ViewGroup
            val textView = viewGroup.findViewById<TextView>(R.id.gridcommobfillid1)
            textView.text.toString()
        } ?: ""

    /**
     * Shows the free-text objective row only while the grid row whose id text is 6 is checked.
     * Otherwise it hides the row and clears the text so saveData does not store a stale value.
     */
    fun visibleHideMeetObjective() {
        var isOtherMotiveSelected = false

        for (i in 0 until meetMotiveGridView!!.childCount) {
            val view = meetMotiveGridView!!.getChildAt(i) as ViewGroup
            val checkBox = view.findViewById<CheckBox>(R.id.chkdiscuss)
            val textView = view.findViewById<TextView>(R.id.gridcommobfillid1)

            if (textView.text.toString() == "6" && checkBox.isChecked) {
                isOtherMotiveSelected = true
                break
            }
        }

        if (isOtherMotiveSelected) {
            rowOtherMeetMotive!!.visibility = View.VISIBLE
        } else {
            rowOtherMeetMotive!!.visibility = View.GONE
            etOtherMeetMotive!!.setText("")
        }
    }


    /**
     * Same pattern for the discussion grid, keyed on the row whose id text is 9.
     */
    fun visibleHideMeetMainDiscuss() {
        var isFoundDissScussion = false

        for (i in 0 until meetGridMainTopicDis!!.childCount) {
            val view = meetGridMainTopicDis!!.getChildAt(i) as ViewGroup
            val checkBox = view.findViewById<CheckBox>(R.id.chkdiscuss)
            val textView = view.findViewById<TextView>(R.id.gridcommobfillid1)

            if (textView.text.toString() == "9" && checkBox.isChecked) {
                isFoundDissScussion = true
                break
            }
        }

        if (isFoundDissScussion) {
            rowOtherMeetTopicDis!!.visibility = View.VISIBLE
        } else {
            rowOtherMeetTopicDis!!.visibility = View.GONE
            etotherMeetTopicDis!!.setText("")
        }
    }

    /**
     * Same pattern for the main-person grid, keyed on the row whose id text is 10.
     */
    fun visibleHideMeetMainPerson() {
        var isFoundPerson = false

        for (i in 0 until meetGridMainPerson!!.childCount) {
            val view = meetGridMainPerson!!.getChildAt(i) as ViewGroup
            val checkBox = view.findViewById<CheckBox>(R.id.chkdiscuss)
            val textView = view.findViewById<TextView>(R.id.gridcommobfillid1)

            if (textView.text.toString() == "10" && checkBox.isChecked) {
                isFoundPerson = true
                break
            }
        }

        if (isFoundPerson) {
            rowotherMeetMainPerson!!.visibility = View.VISIBLE
        } else {
            rowotherMeetMainPerson!!.visibility = View.GONE
            etotherMeetMainPerson!!.setText("")
        }
    }

    /**
     * Same pattern for the EG-person grid, keyed on the row whose id text is 8.
     */
    fun visibleHideMeetEGPerson() {
        var isFoundEgPerson = false

        for (i in 0 until meetGridEgPerson!!.childCount) {
            val view = meetGridEgPerson!!.getChildAt(i) as ViewGroup
            val checkBox = view.findViewById<CheckBox>(R.id.chkdiscuss)
            val textView = view.findViewById<TextView>(R.id.gridcommobfillid1)

            if (textView.text.toString() == "8" && checkBox.isChecked) {
                isFoundEgPerson = true
                break
            }
        }

        if (isFoundEgPerson) {
            rowotherMeetEgPerson!!.visibility = View.VISIBLE
        } else {
            rowotherMeetEgPerson!!.visibility = View.GONE
            etotherMeetEgPerson!!.setText("")
        }
    }

    /**
     * Yes/no dialog for leaving with unsaved input: yes discards and opens Village_New, no returns
     * to the form.
     */
    fun CustomAlertClose(msg: String) {

        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val simpleAlert = inflater.inflate(R.layout.dialog_layout, null, false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(simpleAlert)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val text = alertDialog
            .findViewById(R.id.txt_alert_message) as TextView
        text.setText(msg)
        val okButton = alertDialog.findViewById(R.id.btn_yes) as Button
        val cancelButton = alertDialog.findViewById(R.id.btn_no) as Button

        okButton.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }

        cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * After confirmation, soft-deletes the loaded record by setting DeleteFlag to 2 and also sets
     * RatriFCBPO to 0 on the matching village activity-update row. Both rows get
     * IsEdited/Is_Edited 0, and the screen then returns to Village_New.
     */
    fun customAlertDelete() {

        val alertDialog = Dialog(this@RatriChaupalActivity)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val simpleAlert = inflater.inflate(R.layout.dialog_layout, null, false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(simpleAlert)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val text = alertDialog.findViewById(R.id.txt_alert_message) as TextView
        text.text = getString(R.string.deleterecord)

        val okButton = alertDialog.findViewById(R.id.btn_yes) as Button
        val cancelButton = alertDialog.findViewById(R.id.btn_no) as Button

        okButton.setOnClickListener {
            alertDialog.dismiss()
            val q =
                "UPDATE tblRatriChaupal SET DeleteFlag=2,IsEdited=0 WHERE UniqueCode='$uniqueRatriChaupalCode'"
            dataprovider!!.executeSql(q)

            val q1 =
                ("Update tblActivityUpdate_Village set RatriFCBPO=0,Is_Edited=0 where GUID_Village='" + g!!.villageActivityUpdateID + "'")
            dataprovider!!.executeSql(q1)

            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }

        cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Writes the village-level activity-update row, using location values saved under "MyPref". If
     * Global already holds villageActivityUpdateID, it updates that row where CreatedOn equals
     * strDate. Otherwise it creates a new id, stores it in Global first, and inserts a row with
     * IsLatLongOriginal 0.
     */
    fun saveVillage() {
        val prefs = applicationContext.getSharedPreferences("MyPref", MODE_PRIVATE)
        val longvalue = prefs.getString("long", "")!!
        val latvalue = prefs.getString("lat", "")!!
        val accuracy = prefs.getString("Accuracy", "")!!
        val time = prefs.getString("Time", "")!!

        if (g!!.villageActivityUpdateID != null && g!!.villageActivityUpdateID.isNotEmpty()) {
            val q =
                "Update tblActivityUpdate_Village set VillageCode='" + g!!.getsGlobalVillage() + "',ActivityDate='" + sdate + "',Is_Edited=0,UserID='" + g!!.sglobalUser + "',Longitude='" + longvalue + "',Latitude='" + latvalue + "',Accuracy='" + accuracy + "',Time='" + time + "',RatriFCBPO=" + isFCBPO + " where GUID_Village='" + g!!.villageActivityUpdateID + "' and CreatedOn='" + strDate + "'"
            dataprovider!!.executeSql(q)
        } else {
            val uniqueIDtblActivityUpdate_F = validate!!.random()
            // Storing the id in Global lets later saves, and the delete action, target this same
            // row.
            g!!.villageActivityUpdateID = uniqueIDtblActivityUpdate_F
            val q = "Insert into tblActivityUpdate_Village" +
                    "(GUID_Village,VillageCode,ActivityDate,CreatedOn,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,Is_Edited,UserID,RatriFCBPO)" +
                    "values('" +
                    uniqueIDtblActivityUpdate_F + "','" +
                    g!!.getsGlobalVillage() + "','" +
                    sdate + "','" +
                    strDate + "','" +
                    longvalue + "','" +
                    latvalue + "','" +
                    accuracy + "','" +
                    time + "'," +
                    "0" + ",0,'" +
                    g!!.sglobalUser + "'," +
                    isFCBPO + ")"
            dataprovider!!.executeSql(q)
        }
    }

    /**
     * Simple OK dialog for field errors; unlike the other dialogs it can be dismissed by touching
     * outside.
     */
    fun CustomAlertEdit(msg: String, sp: EditText) {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val simpleAlert = inflater.inflate(R.layout.dialog_ok, null, false)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(simpleAlert)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val text = alertDialog
            .findViewById(R.id.txt_alert_message) as TextView
        text.text = msg
        val okButton = alertDialog.findViewById(R.id.btn_ok) as Button

        okButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Compares the converted selected date with getdate using String ordering; when the selected
     * date sorts first, the first meeting-type radio is hidden, leaving only the second.
     */
    private fun checkDateVisibility(sdate: String) {
        val selectDate = validate!!.dayndateConverter(sdate)
        val currentDate = validate!!.getdate()

        if (selectDate < currentDate) {
            radiomeetfc!!.visibility = View.INVISIBLE
        }
    }

    /**
     * With flag 1, checks the EG-person row whose id text is 9 and unchecks and disables every
     * other row. With any other flag, unchecks and re-enables all rows.
     */
    fun disablecheckbox(flag: Int) {


        for (i in 0 until meetGridEgPerson!!.childCount) {
            val view = meetGridEgPerson!!.getChildAt(i) as ViewGroup
            val checkBox = view.findViewById<CheckBox>(R.id.chkdiscuss)
            val textView = view.findViewById<TextView>(R.id.gridcommobfillid1)


            if (flag == 1) {


                if (textView.text.toString() == "9") {
                    checkBox.isChecked = true
                } else {
                    checkBox.isChecked = false
                    checkBox.isEnabled = false
                }
            } else {
                checkBox.isChecked = false
                checkBox.isEnabled = true
            }

        }

    }
}
