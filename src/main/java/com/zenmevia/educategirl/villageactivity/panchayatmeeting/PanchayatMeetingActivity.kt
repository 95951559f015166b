/*
 * Records a panchayat meeting for the current village and activity date in tblPanchayatMeeting and
 * keeps a matching row in tblActivityUpdate_Village. onCreate binds the views, wires the listeners
 * and fills three checkbox grids from mstLookup. It then calls showdata, which loads the first
 * active saved row and, through uniqueCodeMeetPanchayat, switches the later save from insert to
 * update. Submit runs checkValidation, then saveVillage, then saveData, whose success dialog
 * leaves for Village_New. Ten rows of male and female attendee counts get row and column totals
 * from text watchers, and delete soft-deletes the row by UniqueCode.
 */
package com.zenmevia.educategirl.villageactivity.panchayatmeeting

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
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
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Village_New
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Form state lives in nullable view fields that are bound once in onCreate. Most methods use !! on
 * them, so none of those methods may run before onCreate has bound the views.
 */
class PanchayatMeetingActivity : Activity() {
    /**
     * Database access used for the mstLookup queries, the meeting query in showdata, Save in
     * saveData and the raw SQL in saveVillage and customAlertDelete.
     */
    var dataprovider: DataProvider? = null
    /**
     * Application object that supplies the current village code, the user and the village activity
     * update id shared by saveVillage and customAlertDelete.
     */
    var g: Global? = null
    var validate: ValidateNew? = null
    var common: Common? = null
    var locationGPS: LocationGPS? = null
    /**
     * Set to 1 by showdata when a saved row exists; the close button then leaves without asking
     * about unsaved data.
     */
    var iShow = 0
    /**
     * Is 1 while the checkbox at child position 5 of the meeting motive grid is ticked, as set by
     * visibleothergss; checkValidation then requires the other text.
     */
    var iothercheckedmeetmotive = 0
    /**
     * Same flag for child position 6 of the main topic grid, set by visibleothermaintopic.
     */
    var iothercheckedMainTopic = 0
    /**
     * Same flag for child position 7 of the present member grid, set by visibleotherpresentMember.
     */
    var iothercheckedPresentTopic = 0
    /**
     * Arrangement choice: 0 for none, 1 for radiofc, 2 for radiobpo. It is set by the radio group
     * listener and saved both as FcBpo and as PanchayatFCBPO in saveVillage.
     */
    var isFCTB = 0
    var meetMotiveGridView: GridView? = null
    var pmGridMainTopic: GridView? = null
    var pmGridPresentmember: GridView? = null
    /**
     * Meeting date saved as FcBpoDate; it is locked to today for radiofc and opens the date picker
     * only after radiobpo is chosen.
     */
    var tv_attdate: TextView? = null
    var datetext: DatePicker? = null
    var datepic: Dialog? = null
    var rowothermeetmovitv: TableRow? = null
    var rowotherMainTopic: TableRow? = null
    var rowotherPresentmember: TableRow? = null
    var othersothrclrification: EditText? = null
    var otherMainTopic: EditText? = null
    var otherPresentmember: EditText? = null
    /**
     * Male counts for ten attendee rows. The same ten views are reached again through the tvmale
     * array by index, so tvmale1 is tvmale[0]. tvmale11 shows the column sum.
     */
    var tvmale1: EditText? = null
    var tvmale2: EditText? = null
    var tvmale3: EditText? = null
    var tvmale4: EditText? = null
    var tvmale5: EditText? = null
    var tvmale6: EditText? = null
    var tvmale7: EditText? = null
    var tvmale8: EditText? = null
    var tvmale9: EditText? = null
    var tvmale10: EditText? = null
    var tvmale11: TextView? = null
    /**
     * Female counts, laid out like the male fields; tvfemale11 holds their sum.
     */
    var tvfemale1: EditText? = null
    var tvfemale2: EditText? = null
    var tvfemale3: EditText? = null
    var tvfemale4: EditText? = null
    var tvfemale5: EditText? = null
    var tvfemale6: EditText? = null
    var tvfemale7: EditText? = null
    var tvfemale8: EditText? = null
    var tvfemale9: EditText? = null
    var tvfemale10: EditText? = null
    var tvfemale11: TextView? = null
    /**
     * Row totals for rows 1 to 10, each the male plus female count of the same row; tvtotal11
     * holds the sum of those totals.
     */
    var tvtotal1: TextView? = null
    var tvtotal2: TextView? = null
    var tvtotal3: TextView? = null
    var tvtotal4: TextView? = null
    var tvtotal5: TextView? = null
    var tvtotal6: TextView? = null
    var tvtotal7: TextView? = null
    var tvtotal8: TextView? = null
    var tvtotal9: TextView? = null
    var tvtotal10: TextView? = null
    var tvtotal11: TextView? = null
    var radioargMtg: RadioGroup? = null
    var radiofc: RadioButton? = null
    var radiobpo: RadioButton? = null
    var etpradhanname: EditText? = null
    var etmobno: EditText? = null
    var etMeetImpdec: EditText? = null
    var tvweight: TextView? = null
    var btnsubmit: Button? = null
    var btn_close: Button? = null
    var tvweightdlt: TextView? = null
    var imgdelete: ImageView? = null
    /**
     * Today's date as given by validate.getdateCurrent, shown in tv_attdate when the screen opens.
     */
    var AttDate: String = ""
    /**
     * Read from shared preferences under Constant.strDateOOSC. It is written as CreatedOn of a new
     * activity update row and used to match that row on update.
     */
    var strDate: String? = ""
    /**
     * Activity date read under Constant.sdateOOSC. It is stored raw in tblActivityUpdate_Village
     * but passed through dayndateConverter for ActivityDate in tblPanchayatMeeting and in the
     * showdata query.
     */
    var sdate: String? = ""
    /**
     * Empty until showdata loads a saved row. A non-empty value selects the update path in
     * saveData and names the row that customAlertDelete marks deleted.
     */
    var uniqueCodeMeetPanchayat: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires the custom title feature to be requested before setContentView and its
        // layout to be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_panchayat_meeting)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        findViewById<TextView>(R.id.tVTitleBarName).text = this.resources.getString(R.string.panchayat_meeting)
        dataprovider = DataProvider(this)
        g = this.application as Global
        validate = ValidateNew(this)
        common = Common(this)
        // Both dates are read before checkDateVisibility and showdata, which use sdate; the
        // sdate!! there throws if the preference came back null.
        strDate = validate!!.RetriveSharepreferenceString(Constant.strDateOOSC)
        sdate = validate!!.RetriveSharepreferenceString(Constant.sdateOOSC)
        meetMotiveGridView = findViewById(R.id.meetMotiveGridView) as GridView
        meetMotiveGridView!!.setFocusable(false)
        pmGridMainTopic = findViewById(R.id.pmGridMainTopic) as GridView
        pmGridMainTopic!!.setFocusable(false)
        pmGridPresentmember = findViewById(R.id.pmGridPresentmember) as GridView
        pmGridPresentmember!!.setFocusable(false)
        rowothermeetmovitv = findViewById(R.id.rowothermeetmotive) as TableRow
        rowotherMainTopic = findViewById(R.id.rowotherMainTopic) as TableRow
        rowotherPresentmember = findViewById(R.id.rowotherPresentmember) as TableRow
        othersothrclrification = findViewById(R.id.othersothrclrification) as EditText
        otherMainTopic = findViewById(R.id.otherMainTopic) as EditText
        otherPresentmember = findViewById(R.id.otherPresentmember) as EditText
        tvmale1 = findViewById(R.id.tvmale1) as EditText
        tvmale2 = findViewById(R.id.tvmale2) as EditText
        tvmale3 = findViewById(R.id.tvmale3) as EditText
        tvmale4 = findViewById(R.id.tvmale4) as EditText
        tvmale5 = findViewById(R.id.tvmale5) as EditText
        tvmale6 = findViewById(R.id.tvmale6) as EditText
        tvmale7 = findViewById(R.id.tvmale7) as EditText
        tvmale8 = findViewById(R.id.tvmale8) as EditText
        tvmale9 = findViewById(R.id.tvmale9) as EditText
        tvmale10 = findViewById(R.id.tvmale10) as EditText
        tvmale11 = findViewById(R.id.tvmale11) as TextView
        tvfemale1 = findViewById(R.id.tvfemale1) as EditText
        tvfemale2 = findViewById(R.id.tvfemale2) as EditText
        tvfemale3 = findViewById(R.id.tvfemale3) as EditText
        tvfemale4 = findViewById(R.id.tvfemale4) as EditText
        tvfemale5 = findViewById(R.id.tvfemale5) as EditText
        tvfemale6 = findViewById(R.id.tvfemale6) as EditText
        tvfemale7 = findViewById(R.id.tvfemale7) as EditText
        tvfemale8 = findViewById(R.id.tvfemale8) as EditText
        tvfemale9 = findViewById(R.id.tvfemale9) as EditText
        tvfemale10 = findViewById(R.id.tvfemale10) as EditText
        tvfemale11 = findViewById(R.id.tvfemale11) as TextView
        tvtotal1 = findViewById(R.id.tvtotal1) as TextView
        tvtotal2 = findViewById(R.id.tvtotal2) as TextView
        tvtotal3 = findViewById(R.id.tvtotal3) as TextView
        tvtotal4 = findViewById(R.id.tvtotal4) as TextView
        tvtotal5 = findViewById(R.id.tvtotal5) as TextView
        tvtotal6 = findViewById(R.id.tvtotal6) as TextView
        tvtotal7 = findViewById(R.id.tvtotal7) as TextView
        tvtotal8 = findViewById(R.id.tvtotal8) as TextView
        tvtotal9 = findViewById(R.id.tvtotal9) as TextView
        tvtotal10 = findViewById(R.id.tvtotal10) as TextView
        tvtotal11 = findViewById(R.id.tvtotal11) as TextView
        tv_attdate = findViewById(R.id.tv_attdate) as TextView
        radioargMtg = findViewById(R.id.radioargMtg) as RadioGroup
        radiofc = findViewById(R.id.radiomeetfc) as RadioButton
        radiobpo = findViewById(R.id.radiomeetbpo) as RadioButton
        etpradhanname = findViewById(R.id.etpradhanname) as EditText
        etmobno = findViewById(R.id.etmobno) as EditText
        etMeetImpdec = findViewById(R.id.etMeetImpdec) as EditText
        btnsubmit = findViewById(R.id.btn_submit) as Button
        btn_close = findViewById(R.id.btn_close) as Button
        tvweight = findViewById(R.id.tvweight) as TextView
        tvweightdlt = findViewById(R.id.tvweightdlt) as TextView
        imgdelete = findViewById(R.id.imgdelete) as ImageView

        // Shows today's date; the radio listener or the date picker may replace it later.
        AttDate = validate!!.getdateCurrent()
        tv_attdate!!.text = AttDate.toString()

        // Needs radiofc bound above. It hides that option when the activity date sorts before
        // today, leaving only radiobpo for a new entry on a past activity day.
        checkDateVisibility(sdate!!);
        // Started early so that saveData can read latitude and longitude when it inserts a new
        // row.
        locationGPS = LocationGPS(this)
        locationGPS!!.getLastLocation()
        // Checks the mobile number when the field loses focus. All ten zeros raise an alert and
        // clear the field. Other non-empty text goes to checkMobileNo, and a result of 0 raises
        // the same alert but keeps the text. checkValidation repeats both checks at submit.
        etmobno?.setOnFocusChangeListener { view, b ->
            if (!b) {
                if (etmobno?.text.toString() == "0000000000") {


                    validate!!.CustomAlertSaveIntent(
                        this,
                        "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें",
                    )

                    etmobno?.setText("")


                } else {
                    if (etmobno?.text.toString().length > 0) {
                        val counte = validate!!.checkMobileNo(etmobno?.text.toString())

                        if (counte == 0) {
                            validate!!.CustomAlertSaveIntent(
                                this,
                                "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें",
                            )
                        }

                    }
                }
            }
        }

        // Keeps isFCTB and the date field in step with the choice. radiofc greys the date and
        // locks it to today, radiobpo reopens it for the picker, and no choice sets 0. showdata
        // checks these buttons after this listener is set, so loading a saved row runs the same
        // branch, and for radiofc the date is reset to today.
        radioargMtg!!.setOnCheckedChangeListener { group, i ->
            if (radiofc!!.isChecked) {
                tv_attdate!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                tv_attdate!!.isEnabled = false
                isFCTB = 1
                tv_attdate!!.text = validate!!.getdateCurrent()

            } else if (radiobpo!!.isChecked) {
                tv_attdate!!.setBackgroundResource(R.drawable.sheet)
                isFCTB = 2
                tv_attdate!!.isEnabled = true
            } else {
                tv_attdate!!.setBackgroundResource(R.drawable.sheet)
                isFCTB = 0

            }

        }

        // No radio change has been handled yet here, so isFCTB is still 0 and the date starts
        // disabled until radiobpo is chosen.
        if (isFCTB == 1 || isFCTB == 0) {
            tv_attdate!!.isEnabled = false
        } else {
            tv_attdate!!.isEnabled = true

        }

        // Nothing is saved unless checkValidation returns 0. saveVillage goes first so the
        // activity update row is written before saveData shows the dialog that closes this screen.
        btnsubmit!!.setOnClickListener {
            if (checkValidation() == 0) {
                saveVillage()
                saveData()
            }
        }

        // For a new entry (iShow 0) with an arrangement chosen and both pradhan name and mobile
        // filled, the user is asked before the entry is discarded. Every other case finishes
        // straight away and opens Village_New. Example: isFCTB 2, name filled and mobile empty
        // leaves with no prompt.
        btn_close!!.setOnClickListener {
            if (iShow == 0) {
                if (isFCTB > 0) {
                    if (etpradhanname!!.text.toString().length > 0) {
                        if (etmobno!!.text.toString().length > 0) {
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

        // Delete stays hidden until showdata finds a saved row.
        imgdelete!!.visibility = View.GONE
        imgdelete!!.setOnClickListener {

            customAlertDelete()


        }


        // Looks up the ids tvmale1 to tvmale10 by name, so index i maps to row i+1. These lateinit
        // arrays must be filled before setupTextWatchers and showdata touch them.
        tvmale =
            mutableListOf<EditText>().apply { for (i in 0..9) add(findViewById(resources.getIdentifier("tvmale${i + 1}", "id", packageName))) }
                .toTypedArray()
        tvfemale =
            mutableListOf<EditText>().apply { for (i in 0..9) add(findViewById(resources.getIdentifier("tvfemale${i + 1}", "id", packageName))) }
                .toTypedArray()
        tvtotal =
            mutableListOf<TextView>().apply { for (i in 0..9) add(findViewById(resources.getIdentifier("tvtotal${i + 1}", "id", packageName))) }
                .toTypedArray()
        // Column sum views, the same ones bound earlier as tvmale11 and tvfemale11.
        tvmaleSum = findViewById(R.id.tvmale11)
        tvfemaleSum = findViewById(R.id.tvfemale11)

        // Watchers are attached before showdata fills the counts, so loaded values update the
        // totals too.
        setupTextWatchers()

        // Fills each grid from the mstLookup rows with its LookupFlag and nothing preselected;
        // showdata refills them with the saved id lists when a row exists.
        fillMeetingMotive("", "PR")

        fillMainTopic("", "PR1")

        fillPresentMember("", "PR2")


        tv_attdate!!.setOnClickListener {
            datepick()


        }

        // Runs last because it needs every view, adapter and watcher set up above.
        showdata()
    }

    /**
     * Collects the checked ids from the three grids and the form fields into one ContentValues. It
     * then inserts or updates tblPanchayatMeeting by UniqueCode and shows the success dialog.
     */
    private fun saveData() {
// पहला Grid (Meeting Motives)
        var meetjson = ""
        var meetid = 0
        // Joins, with commas and in grid order, the ids of the checked rows, read from each row's
        // gridcommobfillid1 text; rows with ids 2 and 5 ticked give "2,5". Only rows currently
        // laid out as GridView children are visited. The same scheme builds topicjson and
        // presentmember below.
        for (i in 0 until meetMotiveGridView!!.childCount) {
            val gridChild = meetMotiveGridView!!.getChildAt(i) as ViewGroup
            val meetid1 = gridChild.findViewById<TextView>(R.id.gridcommobfillid1)
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss)
            if (chkdiscuss!!.isChecked()) {
                if (meetid == 0) {
                    meetid = meetid1!!.text.toString().toInt()
                    meetjson = meetid.toString()

                } else {
                    meetid = meetid1!!.text.toString().toInt()
                    meetjson = meetjson + "," + meetid
                }

            }
        }

// दूसरा Grid (Main Topics)
        var topicjson = ""
        var topicid = 0
        for (i in 0 until pmGridMainTopic!!.childCount) {
            val gridChild = pmGridMainTopic!!.getChildAt(i) as ViewGroup
            val topicid1 = gridChild.findViewById<TextView>(R.id.gridcommobfillid1)
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss)
            if (chkdiscuss!!.isChecked()) {
                if (topicid == 0) {
                    topicid = topicid1!!.text.toString().toInt()
                    topicjson = topicid.toString()

                } else {
                    topicid = topicid1!!.text.toString().toInt()
                    topicjson = topicjson + "," + topicid
                }

            }
        }

        // तीसरा Grid (Present Members)
        var presentmember = ""
        var presentmemberId = 0
        for (i in 0 until pmGridPresentmember!!.childCount) {
            val gridChild = pmGridPresentmember!!.getChildAt(i) as ViewGroup
            val presentmember1 = gridChild.findViewById<TextView>(R.id.gridcommobfillid1)
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss)
            if (chkdiscuss!!.isChecked()) {
                if (presentmemberId == 0) {
                    presentmemberId = presentmember1!!.text.toString().toInt()
                    presentmember = presentmemberId.toString()

                } else {
                    presentmemberId = presentmember1!!.text.toString().toInt()
                    presentmember = presentmember + "," + presentmemberId
                }

            }
        }

        // Other Text Fields
        var otherfieldmeetobj =
            othersothrclrification!!.text.toString()
        var otherfieldmaintopic = otherMainTopic!!.text.toString()
        var otherpresentmember =
            otherPresentmember!!.text.toString()

        val cv = ContentValues()
        cv.put("FcBpo", isFCTB)
        cv.put("FcBpoDate", tv_attdate!!.text.toString())
        cv.put("PradhanName", etpradhanname?.text.toString())
        cv.put("PradhanMob", etmobno?.text.toString())
        cv.put("MeetObjective", meetjson)
        cv.put("MeetObjectiveOther", otherfieldmeetobj)
        cv.put("MeetMainDis", topicjson)
        cv.put("MeetMainDisOther", otherfieldmaintopic)
        cv.put("MeetImpDec", etMeetImpdec?.text.toString())
        cv.put("PresentMember", presentmember)
        cv.put("PresentMemberOther", otherpresentmember)


        // checkValidation has already refused empty count fields, so each toInt receives non-empty
        // text. The ten rows map to column pairs ending in M and F.
        cv.put("PradhanM", tvmale1!!.text.toString().toInt())
        cv.put("PradhanF", tvfemale1!!.text.toString().toInt())

        cv.put("WardMemberM", tvmale2!!.text.toString().toInt())
        cv.put("WardMemberF", tvfemale2!!.text.toString().toInt())

        cv.put("PanchayatSecretaryM", tvmale3!!.text.toString().toInt())
        cv.put("PanchayatSecretaryF", tvfemale3!!.text.toString().toInt())

        cv.put("AnganwadiWorkerM", tvmale4!!.text.toString().toInt())
        cv.put("AnganwadiWorkerF", tvfemale4!!.text.toString().toInt())

        cv.put("PrincipalM", tvmale5!!.text.toString().toInt())
        cv.put("PrincipalF", tvfemale5!!.text.toString().toInt())

        cv.put("ClusterCoordinatorM", tvmale6!!.text.toString().toInt())
        cv.put("ClusterCoordinatorF", tvfemale6!!.text.toString().toInt())

        cv.put("SMCMemberM", tvmale7!!.text.toString().toInt())
        cv.put("SMCMemberF", tvfemale7!!.text.toString().toInt())

        cv.put("TeamBalikaM", tvmale8!!.text.toString().toInt())
        cv.put("TeamBalikaF", tvfemale8!!.text.toString().toInt())

        cv.put("AnmAshaM", tvmale9!!.text.toString().toInt())
        cv.put("AnmAshaF", tvfemale9!!.text.toString().toInt())

        cv.put("OtherVillagersM", tvmale10!!.text.toString().toInt())
        cv.put("OtherVillagersF", tvfemale10!!.text.toString().toInt())

        // IsEdited is reset to 0 on both insert and update.
        cv.put("IsEdited", 0)

        // Save gets UniqueCode as the key column and the current code as its value; the last
        // argument is 0 on the insert path and 1 on the update path.
        var arrUnique = arrayOf<String>("UniqueCode")
        var values = arrayOf<String>(uniqueCodeMeetPanchayat)

        // A new row gets a fresh random UniqueCode, the village, the creator and the creation
        // date. It also gets DeleteFlag 1, the only value showdata loads (delete sets 2), the
        // converted activity date and the GPS position.
        if (uniqueCodeMeetPanchayat.length == 0) {
            cv.put("UniqueCode", validate!!.random())
            cv.put("VillageCode", g!!.getsGlobalVillage())
            cv.put("CreateBy", g!!.getSglobalUser())
            cv.put("CreateDate", validate!!.getdate())
            cv.put("DeleteFlag", 1)
            cv.put("ActivityDate", validate!!.dayndateConverter(sdate))
            cv.put("Latitude", locationGPS!!.getLatitude())
            cv.put("Longitude", locationGPS!!.getLongitude())


            dataprovider?.Save(cv, "tblPanchayatMeeting", arrUnique, values, 0)
        } else if (uniqueCodeMeetPanchayat.length > 0) {
            cv.put("ModifyBy", g!!.getSglobalUser())
            cv.put("ModifyDate", validate!!.getdate())
            dataprovider?.Save(cv, "tblPanchayatMeeting", arrUnique, values, 1)

        }


        // Its OK button finishes this screen and opens Village_New.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * Loads the first active row for the global village and the converted activity date. When one
     * is found, it switches to edit mode and copies every stored field back into the form.
     */
    fun showdata() {
        var array: ArrayList<Any> = ArrayList<Any>()
        var villageid = g!!.getsGlobalVillage()

        // DeleteFlag = 1 leaves out rows soft-deleted by customAlertDelete.
        var querygetva =
            "SELECT * FROM tblPanchayatMeeting WHERE VillageCode = '${villageid}' AND ActivityDate = '${validate!!.dayndateConverter(sdate)}' AND DeleteFlag = 1"

        val c = dataprovider!!.getDynamicVal(querygetva)
        if (c.isNotEmpty()) {
            // iShow and the unique code turn on edit mode: close no longer prompts, and saveData
            // updates this row.
            iShow = 1
            uniqueCodeMeetPanchayat = validate!!.returnStringValue(c.get(0).get("UniqueCode"))
            imgdelete!!.visibility = View.VISIBLE
            // Editing is allowed only on the day of creation. When today's date differs from the
            // stored CreateDate run through dayndateConverterWithTime, submit, delete and the
            // tvweight labels are hidden and the form becomes view-only.
            var currentDate = validate!!.getdateCurrent()
            var CreatedOn = validate!!.dayndateConverterWithTime(c.get(0).get("CreateDate"))
            if (currentDate == CreatedOn) {
            } else {
                btnsubmit!!.visibility = View.GONE
                tvweight!!.visibility = View.GONE
                tvweightdlt!!.visibility = View.GONE
                imgdelete!!.visibility = View.GONE
            }
            // Checking a radio button fires the listener set in onCreate, which sets isFCTB again
            // and updates the date field; a stored 0 leaves both buttons unchecked.
            isFCTB = validate!!.returnintValue(c.get(0).get("FcBpo").toString())
            if (isFCTB == 1) {
                radiofc?.isChecked = true
            } else {
                if (isFCTB == 2) {
                    radiobpo?.isChecked = true
                }

            }
            etpradhanname?.setText(c.get(0).get("PradhanName"))
            etmobno?.setText(c.get(0).get("PradhanMob"))

            // Refills the grids with the stored comma-separated ids so the adapters can mark them
            // checked.
            fillMeetingMotive(c.get(0).get("MeetObjective"), "PR")
            fillMainTopic(c.get(0).get("MeetMainDis"), "PR1")
            fillPresentMember(c.get(0).get("PresentMember"), "PR2")

            othersothrclrification!!.setText(c.get(0).get("MeetObjectiveOther"))
            otherMainTopic!!.setText(c.get(0).get("MeetMainDisOther"))
            otherPresentmember!!.setText(c.get(0).get("PresentMemberOther"))
            // Each other row is shown only when its stored text is non-empty, mirroring what the
            // visibleother methods do for live checkbox changes.
            var othermeetMotive = c.get(0).get("MeetObjectiveOther")
            var len = othermeetMotive!!.length
            if (len > 0) {
                rowothermeetmovitv!!.visibility = View.VISIBLE
            } else {
                rowothermeetmovitv!!.visibility = View.GONE
            }
            var othermaintopic = c.get(0).get("MeetMainDisOther")
            var len1 = othermaintopic!!.length
            if (len1 > 0) {
                rowotherMainTopic!!.visibility = View.VISIBLE
            } else {
                rowotherMainTopic!!.visibility = View.GONE
            }
            var otherpresent = c.get(0).get("PresentMemberOther")
            var len2 = otherpresent!!.length
            if (len2 > 0) {
                rowotherPresentmember!!.visibility = View.VISIBLE
            } else {
                rowotherPresentmember!!.visibility = View.GONE
            }



            etMeetImpdec!!.setText(c.get(0).get("MeetImpDec"))

            // Setting the counts fires the watchers, so row and column totals follow without a
            // separate call.
            tvmale1!!.setText(c.get(0).get("PradhanM"))
            tvfemale1!!.setText(c.get(0).get("PradhanF"))

            tvmale2!!.setText(c.get(0).get("WardMemberM"))
            tvfemale2!!.setText(c.get(0).get("WardMemberF"))

            tvmale3!!.setText(c.get(0).get("PanchayatSecretaryM"))
            tvfemale3!!.setText(c.get(0).get("PanchayatSecretaryF"))

            tvmale4!!.setText(c.get(0).get("AnganwadiWorkerM"))
            tvfemale4!!.setText(c.get(0).get("AnganwadiWorkerF"))

            tvmale5!!.setText(c.get(0).get("PrincipalM"))
            tvfemale5!!.setText(c.get(0).get("PrincipalF"))

            tvmale6!!.setText(c.get(0).get("ClusterCoordinatorM"))
            tvfemale6!!.setText(c.get(0).get("ClusterCoordinatorF"))

            tvmale7!!.setText(c.get(0).get("SMCMemberM"))
            tvfemale7!!.setText(c.get(0).get("SMCMemberF"))

            tvmale8!!.setText(c.get(0).get("TeamBalikaM"))
            tvfemale8!!.setText(c.get(0).get("TeamBalikaF"))

            tvmale9!!.setText(c.get(0).get("AnmAshaM"))
            tvfemale9!!.setText(c.get(0).get("AnmAshaF"))

            tvmale10!!.setText(c.get(0).get("OtherVillagersM"))
            tvfemale10!!.setText(c.get(0).get("OtherVillagersF"))


        }
    }

    /**
     * Returns 1 at the first failing rule after showing an alert, or 0 when all rules pass. The
     * order is: arrangement radio, pradhan name, mobile, meeting motive choice and its other text,
     * main topic and its other text, important decision, present member and its other text, then
     * all twenty count fields.
     */
    fun checkValidation(): Int {
        var chkid = 0
        // The three loops only note whether at least one checkbox is ticked in each grid; the ids
        // they read are not used.
        for (i in 0..meetMotiveGridView!!.getChildCount() - 1) {
            val gridChild = meetMotiveGridView!!.getChildAt(i) as ViewGroup
            val meetid = gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss) as CheckBox?
            if (chkdiscuss!!.isChecked()) {
                chkid = 1
            }
        }

        var chkid1 = 0
        for (i in 0..pmGridMainTopic!!.getChildCount() - 1) {
            val gridChild = pmGridMainTopic!!.getChildAt(i) as ViewGroup
            val meetid = gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss) as CheckBox?
            if (chkdiscuss!!.isChecked()) {
                chkid1 = 1
            }
        }

        var chkid2 = 0
        for (i in 0..pmGridPresentmember!!.getChildCount() - 1) {
            val gridChild = pmGridPresentmember!!.getChildAt(i) as ViewGroup
            val meetid = gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss) as CheckBox?
            if (chkdiscuss!!.isChecked()) {
                chkid2 = 1
            }
        }
        if (radiofc?.isChecked() == true || radiobpo?.isChecked() == true) {

        } else {
            CustomAlertPanchyatMeeting(resources.getString(R.string.pnch_meet_select_arrang_meet))
            return 1
        }
        if (etpradhanname?.text.isNullOrEmpty()) {
            CustomAlertEdit(resources.getString(R.string.pm_select_pradhan_name), etpradhanname)
            etpradhanname!!.requestFocus()
            return 1
        }
        if (etmobno?.text.isNullOrEmpty()) {
            CustomAlertEdit(resources.getString(R.string.pm_select_pradhan_mob), etmobno)
            etmobno!!.requestFocus()
            return 1
        }
        // All zeros is refused and cleared, and any other text must pass checkMobileNo, matching
        // the focus listener in onCreate.
        if (etmobno?.text.toString() == "0000000000") {


            validate!!.CustomAlertSaveIntent(
                this,
                "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें",
            )

            etmobno?.setText("")

            return 1

        }
        if (etmobno?.text.toString().length > 0) {
            val counte = validate!!.checkMobileNo(etmobno?.text.toString())

            if (counte == 0) {
                validate!!.CustomAlertSaveIntent(
                    this,
                    "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें",
                )
                return 1
            }
        }

        if (chkid == 0) {
            CustomAlertPanchyatMeeting(resources.getString(R.string.pm_select_meet_motive))

            return 1
        }

        if (iothercheckedmeetmotive == 1) {
            if (othersothrclrification!!.text.toString().length == 0) {
                CustomAlertEdit(
                    resources.getString(R.string.pm_othr_select_clrification),
                    othersothrclrification
                )
                othersothrclrification!!.requestFocus()
                return 1
            }

        }
        // Because of the && with iothercheckedmeetmotive, the format check counts only when the
        // other box is ticked; a blank field with the box ticked is caught just above.
        val regVal = validate!!.returnStringValue(othersothrclrification!!.text.toString().trim())
        if (!validate!!.isAlphanumericButNotOnlyNumbers(regVal) && iothercheckedmeetmotive == 1) {
            CustomAlertEdit(
                "कृपया वैध अन्य विवरण दर्ज करें।",
                othersothrclrification!!
            )
            return 1

        }
        if (chkid1 == 0) {
            CustomAlertPanchyatMeeting(resources.getString(R.string.pm_select_meet_main_topic))

            return 1
        }
        if (iothercheckedMainTopic == 1) {
            if (otherMainTopic!!.text.toString().length == 0) {
                CustomAlertEdit(
                    resources.getString(R.string.pm_othr_select_clrification),
                    otherMainTopic
                )
                otherMainTopic!!.requestFocus()
                return 1
            }

        }
        var rstring = validate!!.returnStringValue(otherMainTopic!!.text.toString().trim())
        // Same rule for the main topic other text.
        if (!validate!!.isAlphanumericButNotOnlyNumbers(rstring) && iothercheckedMainTopic == 1) {
            CustomAlertEdit(
                "कृपया वैध अन्य विवरण दर्ज करें।",
                otherMainTopic!!
            )
            return 1

        }
        if (etMeetImpdec?.text.isNullOrEmpty()) {
            CustomAlertEdit(resources.getString(R.string.pm_select_meet_imp_dec), etMeetImpdec)
            etMeetImpdec!!.requestFocus()
            return 1
        }

        if (chkid2 == 0) {
            CustomAlertPanchyatMeeting(resources.getString(R.string.pm_select_present_member))

            return 1
        }
        if (iothercheckedPresentTopic == 1) {
            if (otherPresentmember!!.text.toString().length == 0) {
                CustomAlertEdit(
                    resources.getString(R.string.pm_othr_select_clrification),
                    otherPresentmember
                )
                otherPresentmember!!.requestFocus()
                return 1
            }

        }
        var rstring1 = validate!!.returnStringValue(otherPresentmember!!.text.toString().trim())
        // Same rule for the present member other text.
        if (!validate!!.isAlphanumericButNotOnlyNumbers(rstring1) && iothercheckedPresentTopic == 1) {
            CustomAlertEdit(
                "कृपया वैध अन्य विवरण दर्ज करें।",
                otherPresentmember!!
            )
            return 1

        }

        // Every count must be non-empty, and zero is accepted. The first empty field gets the
        // alert and the focus.
        val allEditTexts = listOf(
            tvmale1, tvmale2, tvmale3, tvmale4, tvmale5, tvmale6, tvmale7, tvmale8, tvmale9, tvmale10,  // पहले 10 पुरुष
            tvfemale1, tvfemale2, tvfemale3, tvfemale4, tvfemale5, tvfemale6, tvfemale7, tvfemale8, tvfemale9, tvfemale10  // बाकी 10 महिला
        )

        for (editText in allEditTexts) {
            if (editText?.text.isNullOrEmpty()) {
                CustomAlertEdit(resources.getString(R.string.pm_select_present_member_count), editText)
                editText!!.requestFocus()
                return 1 // Validation fail
            }

        }



        return 0
    }


    //Horizontal Total
    private lateinit var tvmale: Array<EditText>
    private lateinit var tvfemale: Array<EditText>
    private lateinit var tvtotal: Array<TextView>

    //Vertical Total
    private lateinit var tvmaleSum: TextView
    private lateinit var tvfemaleSum: TextView


    /**
     * After every edit, each of the twenty count fields refreshes its own row total and then all
     * column totals. i is captured per loop pass, so each watcher keeps its own row.
     */
    private fun setupTextWatchers() {
        for (i in 0..9) {
            tvmale[i].addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateHorizontalSum(i)  // इस लाइन की टोटल
                    updateVerticalSum()     // पूरे कॉलम की टोटल
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            tvfemale[i].addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateHorizontalSum(i)
                    updateVerticalSum()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Empty or non-numeric text counts as 0; male "3" and an empty female field give a total of
     * "3".
     */
    private fun updateHorizontalSum(index: Int) {
        val male = tvmale[index].text.toString().toIntOrNull() ?: 0
        val female = tvfemale[index].text.toString().toIntOrNull() ?: 0
        tvtotal[index].text = (male + female).toString()
    }

    /**
     * Adds up the ten male counts, the ten female counts and the ten row totals; rows 3+2 and 1+4
     * give sums of 4, 6 and 10. The grand total reads the row total texts, so updateHorizontalSum
     * must run first, as the watchers do.
     */
    private fun updateVerticalSum() {
        var totalMale = 0
        var totalFemale = 0
        var totalSum = 0

        for (i in 0..9) {
            totalMale += tvmale[i].text.toString().toIntOrNull() ?: 0
            totalFemale += tvfemale[i].text.toString().toIntOrNull() ?: 0
            totalSum += tvtotal[i].text.toString().toIntOrNull() ?: 0
        }

        tvmaleSum.text = totalMale.toString()
        tvfemaleSum.text = totalFemale.toString()
        findViewById<TextView>(R.id.tvtotal11).text = totalSum.toString()
    }


    /**
     * Queries mstLookup for the given LookupFlag and hands the rows, with the saved id list
     * sValues, to the grid adapter; sValues is empty for a new entry.
     */
    fun fillMeetingMotive(sValues: String?, flag: String) {
        val query = "Select * from mstLookup where LookupFlag = '${flag}'"
        val array = ArrayList<Any>()
        val ar = dataprovider!!.getDynamicVal(query)
        meetMotiveGridView!!.setAdapter(MeetingMotiveAdapter(this, ar, sValues!!))

    }

    /**
     * Same loading pattern for the main topic grid.
     */
    fun fillMainTopic(sValues: String?, flag: String) {
        val query = "Select * from mstLookup where LookupFlag = '${flag}'"
        val array = ArrayList<Any>()
        val ar = dataprovider!!.getDynamicVal(query)
        pmGridMainTopic!!.setAdapter(MainTopicAdapter(this, ar, sValues!!))

    }
    /**
     * Same loading pattern for the present member grid.
     */
    fun fillPresentMember(sValues: String?, flag: String) {
        val query = "Select * from mstLookup where LookupFlag = '${flag}'"
        val array = ArrayList<Any>()
        val ar = dataprovider!!.getDynamicVal(query)
        pmGridPresentmember!!.setAdapter(PresentMemberAdapter(this, ar, sValues!!))

    }


    /**
     * Only the child at position 5 matters. Ticking it shows the other row and sets the flag.
     * Unticking it hides the row, clears the flag and empties the text, so no leftover other text
     * is saved.
     */
    fun visibleothergss() {
        for (i in 0..meetMotiveGridView!!.getChildCount() - 1) {
            val gridChild = meetMotiveGridView!!.getChildAt(i) as ViewGroup
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss) as CheckBox?
            if (chkdiscuss!!.isChecked() && i == 5) {
                iothercheckedmeetmotive = 1
                rowothermeetmovitv!!.visibility = View.VISIBLE
            } else if (!chkdiscuss.isChecked() && i == 5) {
                rowothermeetmovitv!!.visibility = View.GONE
                iothercheckedmeetmotive = 0
                othersothrclrification!!.setText("")
            }


        }
    }

    /**
     * Same rule as visibleothergss, for child position 6 of the main topic grid.
     */
    fun visibleothermaintopic() {
        for (i in 0..pmGridMainTopic!!.getChildCount() - 1) {
            val gridChild = pmGridMainTopic!!.getChildAt(i) as ViewGroup
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss) as CheckBox?
            if (chkdiscuss!!.isChecked() && i == 6) {
                iothercheckedMainTopic = 1
                rowotherMainTopic!!.visibility = View.VISIBLE
            } else if (!chkdiscuss.isChecked() && i == 6) {
                rowotherMainTopic!!.visibility = View.GONE
                iothercheckedMainTopic = 0
                otherMainTopic!!.setText("")
            }


        }
    }
    /**
     * Same rule for child position 7 of the present member grid.
     */
    fun visibleotherpresentMember() {
        for (i in 0..pmGridPresentmember!!.getChildCount() - 1) {
            val gridChild = pmGridPresentmember!!.getChildAt(i) as ViewGroup
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss) as CheckBox?
            if (chkdiscuss!!.isChecked() && i == 7) {
                iothercheckedPresentTopic = 1
                rowotherPresentmember!!.visibility = View.VISIBLE
            } else if (!chkdiscuss.isChecked() && i == 7) {
                rowotherPresentmember!!.visibility = View.GONE
                iothercheckedPresentTopic = 0
                otherPresentmember!!.setText("")
            }


        }
    }

    /**
     * One-button alert with a transparent window background; OK or a tap outside closes it.
     */
    fun CustomAlertPanchyatMeeting(msg: String?) {
        val li =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialog_ok, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmessage =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        tvmessage.setText(msg)
        dialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * Same dialog as CustomAlertPanchyatMeeting; callers move focus to the field themselves.
     */
    fun CustomAlertEdit(msg: String?, sp: EditText?) {
        val li =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialog_ok, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmessage =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        tvmessage.setText(msg)
        dialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Back does nothing, so the screen can only be left through close, a saved entry or delete.
     */
    override fun onBackPressed() {
        // Prevent user from doing anything
    }

    /**
     * Opens a non-cancelable date dialog preset to the date in tv_attdate, or to today when it is
     * empty. When the chosen date passes the range checks, it is written back as dd-MM-yyyy.
     */
    public fun datepick() {
        val configuration = Configuration()
        baseContext.resources
            .updateConfiguration(configuration, baseContext.resources.displayMetrics)
        val datepickerdialogtheme: Int = R.style.datepicker
        datepic = Dialog(this, datepickerdialogtheme)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        val window = datepic!!.getWindow()
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val done = datepic!!.findViewById<View>(R.id.set) as Button
        val cancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button
        val tvheading = datepic!!.findViewById<View>(R.id.tvheading) as Button
        tvheading.setText(getString(R.string.date))
        // Clear and cancel both empty tv_attdate before closing.
        clear.setOnClickListener {
            tv_attdate!!.setText("")
            datepic!!.dismiss()
        }
        cancle.setOnClickListener {
            tv_attdate!!.setText("")
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        // Future days cannot be picked in the widget itself; CheckDates below checks again.
        datetext!!.setMaxDate(System.currentTimeMillis())
        // Indexed by the picker's zero-based month, so index 0 gives "01" and index 11 gives "12".
        val days = arrayOf(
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
        val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val c: Calendar = Calendar.getInstance(Locale.US)
        // A date that fails to parse as dd-MM-yyyy leaves the calendar at now after the stack
        // trace is printed.
        if (tv_attdate != null && tv_attdate!!.getText() != "" && tv_attdate!!.getText().toString().length > 0){
            try {
                var date: Date = sdf.parse(tv_attdate!!.getText().toString())

                c.setTime(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }else{
            try {
                var date: Date = sdf.parse(validate!!.getdateCurrent())

                c.setTime(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        val year = c.get(Calendar.YEAR)
        val monthOfYear = c.get(Calendar.MONTH)
        val dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
        datetext!!.init(year, monthOfYear, dayOfMonth, null)
        // Builds dd-MM-yyyy with zero padding: day 7 and month index 2 give "07-03-" followed by
        // the year.
        done.setOnClickListener {
            var curday: String = ""
            val day = datetext!!.dayOfMonth
            when (day) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> {
                    curday = "0$day"
                }
                else -> {
                    curday = "$day"
                }
            }
            val monthdis = datetext!!.month
            val month: String = days.get(monthdis)
            val year = datetext!!.year

            val dtStart = "$curday-$month-$year"

            // The date is accepted only when CheckDates passes against today and
            // DaybetweenDatesNew gives 20 or less. Otherwise an alert shows and the picker stays
            // open.
            if (validate!!.CheckDates(dtStart, validate!!.getdateCurrent())) {

                if (validate!!.DaybetweenDatesNew(dtStart) > 20) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता"
                    )
                }
                else {
                    tv_attdate!!.setText(dtStart)
                    datepic!!.dismiss()

                }


            } else {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.nofuturedate))
            }
        }
        datepic!!.show()
    }

    /**
     * Non-cancelable confirmation whose OK is the only way out; it finishes the screen and opens
     * Village_New.
     */
    fun CustomAlertSave(msg: String?) {
        val li =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialogoklayout, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmessage =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        tvmessage.setText(msg)
        dialog.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
            val `in` = Intent(this, Village_New::class.java)
            finish()
            startActivity(`in`)
        }

        dialog.show()
    }

    /**
     * Yes discards the entry and opens Village_New; No returns to the form.
     */
    fun CustomAlertClose(msg: String?) {
        val li =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialog_layout, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmessage =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        tvmessage.setText(msg)

        val btnyes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btnno = dialog.findViewById<View>(R.id.btn_no) as Button

        btnyes.setOnClickListener {
            dialog.dismiss()
            val `in` = Intent(this, Village_New::class.java)
            finish()
            startActivity(`in`)
        }

        btnno.setOnClickListener { dialog.dismiss() }


        dialog.show()

    }

    /**
     * On yes, soft-deletes this row by setting DeleteFlag 2 and IsEdited 0 for
     * uniqueCodeMeetPanchayat. It then resets PanchayatFCBPO to 0 on the activity update row named
     * by g and opens Village_New.
     */
    fun customAlertDelete() {
        val li =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialog_layout, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmessage =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        tvmessage.setText(getString(R.string.deleterecord))

        val btnyes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btnno = dialog.findViewById<View>(R.id.btn_no) as Button

        btnyes.setOnClickListener {
            dialog.dismiss()
            var PanchayatMeeting =
                "UPDATE tblPanchayatMeeting SET DeleteFlag=2,IsEdited=0 WHERE UniqueCode='" + uniqueCodeMeetPanchayat + "'"
            dataprovider!!.executeSql(PanchayatMeeting)

           var query =  "Update tblActivityUpdate_Village set PanchayatFCBPO=0,Is_Edited=0 where GUID_Village='" +g!!.getVillageActivityUpdateID() +
                    "'"
            dataprovider!!.executeSql(query)

            val iin = Intent(this, Village_New::class.java)
            finish()
            startActivity(iin)
        }

        btnno.setOnClickListener { dialog.dismiss() }


        dialog.show()

    }

    /**
     * Writes the village activity update row, using location values read from the MyPref shared
     * preferences and the current isFCTB as PanchayatFCBPO.
     */
    fun saveVillage() {
        val sharedPreferences = applicationContext.getSharedPreferences("MyPref", MODE_PRIVATE)
        val longi = sharedPreferences.getString("long", "")!!
        val lat = sharedPreferences.getString("lat", "")!!
        val accuracy = sharedPreferences.getString("Accuracy", "")!!
        val time = sharedPreferences.getString("Time", "")!!

        // When g has no id yet, a new random GUID is stored in g before the insert, so later saves
        // and customAlertDelete target the same row.
        if (g!!.getVillageActivityUpdateID() == null || g!!.getVillageActivityUpdateID().length == 0) {
            val netekaguid: String = validate!!.random()
            g!!.setVillageActivityUpdateID(netekaguid)

            val q =
                "Insert into tblActivityUpdate_Village(GUID_Village,VillageCode,ActivityDate,CreatedOn," +
                        "Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,Is_Edited,UserID,PanchayatFCBPO)" +
                        "values('" + netekaguid + "','" + g!!.getsGlobalVillage() + "','" + sdate + "'," +
                        "'" + strDate + "','" + longi + "','" + lat + "'," +
                        "'" + accuracy + "','" + time + "',0,0,'" + g!!.getSglobalUser() + "',$isFCTB)"
            dataprovider!!.executeSql(q)
        } else {
            // The update matches both the id in g and CreatedOn = strDate, so a row created with
            // another strDate is not touched.
            val q =
                ("Update tblActivityUpdate_Village set " +
                        "VillageCode='" + g!!.getsGlobalVillage() + "',ActivityDate='" + sdate + "',Is_Edited=0," +
                        "UserID='" + g!!.getSglobalUser() + "',Longitude='" + longi + "',Latitude='" + lat + "',Accuracy='" + accuracy + "',Time='" + time + "',PanchayatFCBPO=$isFCTB" +
                        " where GUID_Village='" + g!!.getVillageActivityUpdateID()
                        + "' and CreatedOn='" + strDate + "'")

            dataprovider!!.executeSql(q)
        }
    }

     /**
      * Compares the converted activity date with validate.getdate() as strings, so the result
      * follows their text order. A smaller value hides radiofc but keeps its space in the layout.
      */
     private fun checkDateVisibility(sdate: String) {
        val addDate = validate!!.dayndateConverter(sdate)
        val currentDate = validate!!.getdate()
        if (addDate.compareTo(currentDate) < 0)
            radiofc!!.visibility = View.INVISIBLE
    }


    /**
     * Flag 1 ticks the row whose id text is "9" and unticks and disables every other row; any
     * other flag unticks and re-enables all rows. Only GridView children that are currently laid
     * out are changed.
     */
    fun disablecheckbox(flag: Int) {
        for (i in 0 until pmGridPresentmember!!.childCount) {
            val gridChild = pmGridPresentmember!!.getChildAt(i) as ViewGroup
            val chkdiscuss = gridChild.findViewById<CheckBox>(R.id.chkdiscuss)
            val gridcommobfillid1 = gridChild.findViewById<TextView>(R.id.gridcommobfillid1)

            if (flag == 1) {
                if (gridcommobfillid1.text.toString() == "9") {
                    chkdiscuss.isChecked = true
                } else {
                    chkdiscuss.isChecked = false
                    chkdiscuss.isEnabled = false
                }
            } else {
                chkdiscuss.isChecked = false
                chkdiscuss.isEnabled = true
            }
        }
    }

}
