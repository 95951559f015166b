/*
 * Loads, edits and saves one school visit. onCreate binds the views, fills the school, team
 * balika, class and session spinners, wires the listeners, and then calls showData. showData loads
 * the stored visit or starts a new one, ticks its activities and fills every section from it;
 * visiblecontact then shows only the sections whose activity is ticked. Submitting runs
 * checkValidation, then saveData writes the visit row, after which saveSections and the Bal Sabha
 * update add to that row, and the confirmation's OK returns to School_Update_List. The SMC member
 * popup, the Bal Sabha girl popup and the life-skill attendance save on their own, keyed by the
 * chosen school and a date text, while the visit GUID, school and date are shared with the child
 * screens through Global and the DatefilterEg preference.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Environment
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
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.adapter.ChildBalsabhaAdapter
import com.zenmevia.adapter.DailyBalsabhaAdapter
import com.zenmevia.adapter.SchoolActivityAdapter2
import com.zenmevia.adapter.SchoolObjective
import com.zenmevia.adapter.SchoolSMC_Mtg_Att_Adapter
import com.zenmevia.adapter.School_Activity_Adapter1
import com.zenmevia.adapter.School_Gkp_Level1
import com.zenmevia.adapter.School_Implement_Adapter
import com.zenmevia.adapter.School_Implement_Adapter2
import com.zenmevia.adapter.School_Implement_Adapter3
import com.zenmevia.adapter.School_games_Adapter2
import com.zenmevia.adapter.Schook_Gkp_Level2
import com.zenmevia.adapter.Schook_Gkp_Level3
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.tblActivityUpdate_School
import com.zenmevia.location.LocationGPS
import com.zenmevia.omr.camera.ui.CameraActivity
import com.zenmevia.utility.ValidateNew
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * School visit form and hub. One visit is one tblActivityUpdate_School row, keyed by
 * Global.schoolActivityUpdateID (empty for a new visit) and its CreatedOn date. The activity grid
 * decides which sections are shown: the girls' contact (School_Contactgrid), the SMC meeting with
 * its attendance list (tblSMCAttendanceNew), the Bal Sabha registration
 * (tblChildRegistrationBalsabha), the life-skill session with its per-girl attendance and OMR test
 * (tblChildAttendanceLifeskill), GKP sessions (Gkp_list), the camp (CampSchool), the SMC
 * orientation, SIP, infrastructure, retention and SAC figures (columns of the visit row) and others. The
 * child screens read the chosen school from Global.sGlobalSchool and return here.
 */
class School_new : Activity() {
    var tVTitleBarName: TextView? = null
    var tv_date: TextView? = null
    var spin_school: Spinner? = null
    var rg_fc_tb: RadioGroup? = null
    var radio_fc: RadioButton? = null
    var radio_tb: RadioButton? = null
    var tblfc: TableRow? = null
    var tbltb: TableRow? = null
    var et_fcname: EditText? = null
    var spin_tbname: Spinner? = null
    var rg_school_merge: RadioGroup? = null
    var radio_merge_yes: RadioButton? = null
    var radio_merge_no: RadioButton? = null
    var gridactivity: GridView? = null

    var llcontact: LinearLayout? = null
    var btn_contact: Button? = null

    var llsmc: LinearLayout? = null
    var btn_addmember: Button? = null
    var gridsmc: GridView? = null
    var tv_smctotal: TextView? = null
    var tv_smcfemale: TextView? = null
    var gridsmcobjective: GridView? = null
    var gridsmcdiscuss: GridView? = null

    var llbalsabha: LinearLayout? = null
    var btn_addchild: Button? = null
    var gridbalsabha: GridView? = null
    var btn_balsabha: Button? = null

    var lllifeskill: LinearLayout? = null
    var spin_class: Spinner? = null
    var spin_session: Spinner? = null
    var tv_attdate: TextView? = null
    var gridlifeskill: GridView? = null
    var btn_lifeskill_save: Button? = null
    var gridgames: GridView? = null
    var btn_lsecamp: Button? = null

    var llgkp: LinearLayout? = null
    var btn_gkp: Button? = null
    var gridgkplevel1: GridView? = null
    var gridgkplevel2: GridView? = null
    var gridgkplevel3: GridView? = null
    var gridimplement1: GridView? = null
    var gridimplement2: GridView? = null
    var gridimplement3: GridView? = null
    var spin_cltterm: Spinner? = null
    /**
     * Ten count boxes of the CLT test: index q holds question q+1, bound in that order in
     * onCreate.
     */
    var et_cltq: Array<EditText?> = arrayOfNulls(10)
    var llcamp: LinearLayout? = null
    var btn_camp: Button? = null
    var llothers: LinearLayout? = null
    var et_others: EditText? = null
    var llorientation: LinearLayout? = null
    var llsip: LinearLayout? = null
    var llinfra: LinearLayout? = null
    var llretention: LinearLayout? = null
    var llsac: LinearLayout? = null

    var btn_sumit: Button? = null
    var btn_close: Button? = null

    var dataprovider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var locationGPS: LocationGPS? = null
    /**
     * Schools of the village in spinner order; position 0 of the spinner is "Select", so spinner
     * position p maps to mtschool[p-1].
     */
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()
    /**
     * Stored visit row, or null for a new visit; saveData reads it again after each save so that a
     * second save updates the same row.
     */
    var school: tblActivityUpdate_School? = null
    /**
     * Together with the GUID, this picks out the visit row in every update, and storeCreatedOn
     * passes it on to the child screens.
     */
    var createdOn: String = ""

    /** Class of the life-skill session, a CL lookup code (11 to 13); 0 while none is chosen. */
    var iClass = 0
    /** TopicDIscussID of the chosen life-skill session (MSTtopicDiscuss flag 103); 0 for none. */
    var sessionIDNew = 0
    /** Date of the life-skill session, dd-MM-yyyy. */
    var attdate: String = ""
    /**
     * Copied from et_fcname only when getisFCTB runs with the FC chosen; the life-skill attendance
     * saves this value.
     */
    var fcname: String? = ""
    /**
     * TBCode of the team balika chosen in spin_tbname; "" while "Select" is chosen.
     */
    var tbCode: String? = ""
    /**
     * Set only by the FC/TB radio listener: 1 for FC, 2 for a team balika, 0 when neither is
     * checked.
     */
    private var isFCTB = 0

    /**
     * Kept so that onActivityResult can hand the answer-sheet result to the grid's popup.
     */
    var dailyBalsabhaAdapter: DailyBalsabhaAdapter? = null
    /**
     * Set by startNewActivity or showimageLSG to the popup's photo field, which onActivityResult
     * later writes to.
     */
    var tvgallery: TextView? = null
    var tvanswers: TextView? = null
    private val OMR_REQUEST_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.school_new)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.schoolau)
        dataprovider = DataProvider(this)
        global = application as Global
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
        locationGPS!!.getLastLocation()

        tv_date = findViewById<View>(R.id.tv_date) as TextView
        spin_school = findViewById<View>(R.id.spin_school) as Spinner
        rg_fc_tb = findViewById<View>(R.id.rg_fc_tb) as RadioGroup
        radio_fc = findViewById<View>(R.id.radio_fc) as RadioButton
        radio_tb = findViewById<View>(R.id.radio_tb) as RadioButton
        tblfc = findViewById<View>(R.id.tblfc) as TableRow
        tbltb = findViewById<View>(R.id.tbltb) as TableRow
        et_fcname = findViewById<View>(R.id.et_fcname) as EditText
        spin_tbname = findViewById<View>(R.id.spin_tbname) as Spinner
        rg_school_merge = findViewById<View>(R.id.rg_school_merge) as RadioGroup
        radio_merge_yes = findViewById<View>(R.id.radio_merge_yes) as RadioButton
        radio_merge_no = findViewById<View>(R.id.radio_merge_no) as RadioButton
        gridactivity = findViewById<View>(R.id.gridactivity) as GridView
        llcontact = findViewById<View>(R.id.llcontact) as LinearLayout
        btn_contact = findViewById<View>(R.id.btn_contact) as Button
        llsmc = findViewById<View>(R.id.llsmc) as LinearLayout
        btn_addmember = findViewById<View>(R.id.btn_addmember) as Button
        gridsmc = findViewById<View>(R.id.gridsmc) as GridView
        tv_smctotal = findViewById<View>(R.id.tv_smctotal) as TextView
        tv_smcfemale = findViewById<View>(R.id.tv_smcfemale) as TextView
        gridsmcobjective = findViewById<View>(R.id.gridsmcobjective) as GridView
        gridsmcdiscuss = findViewById<View>(R.id.gridsmcdiscuss) as GridView
        llbalsabha = findViewById<View>(R.id.llbalsabha) as LinearLayout
        btn_addchild = findViewById<View>(R.id.btn_addchild) as Button
        gridbalsabha = findViewById<View>(R.id.gridbalsabha) as GridView
        btn_balsabha = findViewById<View>(R.id.btn_balsabha) as Button
        lllifeskill = findViewById<View>(R.id.lllifeskill) as LinearLayout
        spin_class = findViewById<View>(R.id.spin_class) as Spinner
        spin_session = findViewById<View>(R.id.spin_session) as Spinner
        tv_attdate = findViewById<View>(R.id.tv_attdate) as TextView
        gridlifeskill = findViewById<View>(R.id.gridlifeskill) as GridView
        btn_lifeskill_save = findViewById<View>(R.id.btn_lifeskill_save) as Button
        gridgames = findViewById<View>(R.id.gridgames) as GridView
        btn_lsecamp = findViewById<View>(R.id.btn_lsecamp) as Button
        llgkp = findViewById<View>(R.id.llgkp) as LinearLayout
        btn_gkp = findViewById<View>(R.id.btn_gkp) as Button
        gridgkplevel1 = findViewById<View>(R.id.gridgkplevel1) as GridView
        gridgkplevel2 = findViewById<View>(R.id.gridgkplevel2) as GridView
        gridgkplevel3 = findViewById<View>(R.id.gridgkplevel3) as GridView
        gridimplement1 = findViewById<View>(R.id.gridimplement1) as GridView
        gridimplement2 = findViewById<View>(R.id.gridimplement2) as GridView
        gridimplement3 = findViewById<View>(R.id.gridimplement3) as GridView
        spin_cltterm = findViewById<View>(R.id.spin_cltterm) as Spinner
        // The ids are listed in question order, so et_cltq[q] becomes the box of question q+1.
        val cltq = intArrayOf(R.id.et_cltq1, R.id.et_cltq2, R.id.et_cltq3, R.id.et_cltq4, R.id.et_cltq5, R.id.et_cltq6, R.id.et_cltq7, R.id.et_cltq8, R.id.et_cltq9, R.id.et_cltq10)
        for (q in cltq.indices) et_cltq[q] = findViewById<View>(cltq[q]) as EditText
        llcamp = findViewById<View>(R.id.llcamp) as LinearLayout
        btn_camp = findViewById<View>(R.id.btn_camp) as Button
        llothers = findViewById<View>(R.id.llothers) as LinearLayout
        et_others = findViewById<View>(R.id.et_others) as EditText
        llorientation = findViewById<View>(R.id.llorientation) as LinearLayout
        llsip = findViewById<View>(R.id.llsip) as LinearLayout
        llinfra = findViewById<View>(R.id.llinfra) as LinearLayout
        llretention = findViewById<View>(R.id.llretention) as LinearLayout
        llsac = findViewById<View>(R.id.llsac) as LinearLayout
        btn_sumit = findViewById<View>(R.id.btn_sumit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button

        // The spinners are filled before showData, because showData selects the stored school
        // through returnSchoolPos, which searches mtschool.
        fillSchool()
        fillTBSpinner()
        fillClass()
        fillSession()

        // Every list refreshed here filters by returnSchoolCode(), so changing the school rebuilds
        // the SMC members, the SMC counts, the Bal Sabha girls and the life-skill attendance.
        spin_school!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                global!!.setsGlobalSchool(returnSchoolCode())
                // With "Select" chosen, Global gets an empty school code and an empty name.
                global!!.setsGlobalSchoolName(if (position > 0) spin_school!!.selectedItem.toString() else "")
                fillGrid(gridsmc!!)
                setSummary()
                fillGridBalsabha()
                fillGridLifeskill()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Whatever checks a radio button, including showData for a stored visit, passes through
        // here, so isFCTB always follows the visible choice and shows only the matching name row.
        rg_fc_tb!!.setOnCheckedChangeListener { _, _ ->
            if (radio_fc!!.isChecked) {
                tblfc!!.visibility = View.VISIBLE
                tbltb!!.visibility = View.GONE
                isFCTB = 1
            } else if (radio_tb!!.isChecked) {
                tblfc!!.visibility = View.GONE
                tbltb!!.visibility = View.VISIBLE
                isFCTB = 2
            } else {
                tblfc!!.visibility = View.GONE
                tbltb!!.visibility = View.GONE
                isFCTB = 0
            }
        }
        // After the FC/TB listener, so a stored visit's doer shows its row and sets isFCTB.
        showData()
        // tbCode follows the spinner; returnTBCode re-runs the team balika query and indexes its
        // result by position.
        spin_tbname!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                tbCode = returnTBCode(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Changing the term reloads the counts stored for that term, or clears the boxes.
        spin_cltterm!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showCLTTest()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The class listener runs first, then the attendance list is rebuilt for the newly chosen
        // class.
        spin_class!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            val classListener = ClassSelectedListener(spin_class!!, this@School_new)
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                classListener.onItemSelected(parent, view, position, id)
                fillGridLifeskill()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spin_session!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 ("Select") gives 0, which checkValidationlifeskill rejects with code
                // 5.
                sessionIDNew = if (position > 0) returnSessionID(position) else 0
                // The per-girl popup with the OMR test opens only for the baseline (228) and
                // endline (239) sessions.
                validate!!.SaveSharepreferenceInt(Constant.IsBaseEnd, if (sessionIDNew == 228 || sessionIDNew == 239) 1 else 0)
                fillGridLifeskill()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Both date fields use the same picker; datapick decides what to refresh by which field it
        // was given.
        tv_date!!.setOnClickListener { datapick(tv_date!!) }
        tv_attdate!!.setOnClickListener { datapick(tv_attdate!!) }
        // The visit list clears Id2dhide for a new visit; the contact screen lets statuses be saved only while it is 1.
        btn_contact!!.setOnClickListener {
            // Set before the contact screen opens, so that statuses can be saved from it for this
            // visit.
            global!!.setId2dhide(1)
            startChild(School_Contactgrid::class.java)
        }
        btn_gkp!!.setOnClickListener { startChild(Gkp_list::class.java) }
        btn_camp!!.setOnClickListener { startChild(CampSchool::class.java) }
        btn_balsabha!!.setOnClickListener { startChild(BalSabha::class.java) }
        // The LSE camp is the village's, so it needs no school; its home button leads to the Dashboard.
        btn_lsecamp!!.setOnClickListener {
            val i = Intent(this@School_new, LSECamp::class.java)
            finish()
            startActivity(i)
        }
        // A member row stores returnSchoolCode(), so a school has to be chosen first.
        btn_addmember!!.setOnClickListener {
            if (spin_school!!.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectschool))
            } else {
                openattendancepopup("")
            }
        }
        btn_addchild!!.setOnClickListener {
            if (spin_school!!.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectschool))
            } else {
                // An empty code makes addChildReg open blank and insert a new girl rather than
                // edit one.
                global!!.uniqueChildRCodeBalsabha = ""
                addChildReg()
            }
        }
        // Unlike checkValidation, checkValidationlifeskill returns 1 for success; any other value
        // is the alert code.
        btn_lifeskill_save!!.setOnClickListener {
            val check = checkValidationlifeskill(1)
            if (check == 1) {
                saveLifeskillAttendance()
                CustomAlert(resources.getString(R.string.savesuccessfullynew))
            } else {
                showAlertCLTlifeskill(check)
            }
        }
        // On success, CustomAlertSave's OK button leaves for the visit list, so the form is not
        // reused after a save.
        btn_sumit!!.setOnClickListener {
            val check = checkValidation()
            if (check == 0) {
                saveData()
                CustomAlertSave(resources.getString(R.string.savesuccessfully))
            } else {
                showAlert(check)
            }
        }
        // Leaves without saving anything typed since the last save.
        btn_close!!.setOnClickListener {
            val i = Intent(this@School_new, School_Update_List::class.java)
            finish()
            startActivity(i)
        }
    }

    /**
     * Loads the visit held in Global (a list row sets it together with isNewRecord=0), or starts a
     * new one dated with Global's school date or today.
     */
    fun showData() {
        // Cleared first, so that a missing GUID or a GUID with no matching row falls through to
        // the new-visit branch.
        school = null
        val guid = global!!.getSchoolActivityUpdateID()
        if (guid != null && guid.length > 0) {
            // Looked up by GUID and village; when several rows come back, the first one is used.
            val rows = dataprovider!!.gettblActivityUpdate_School(guid, global!!.getsGlobalVillage())
            if (rows != null && rows.size > 0) {
                school = rows[0]
            }
        }
        val row = school
        if (row != null) {
            // The stored CreatedOn is kept, so that later updates match this same row rather than
            // one dated today.
            createdOn = validate!!.returnStringValue(row.getCreatedOn())
            tv_date!!.text = validate!!.returnStringValue(row.getActivityDate())
            spin_school!!.setSelection(returnSchoolPos(row.getSchoolCode()))
            global!!.setsGlobalSchool(validate!!.returnStringValue(row.getSchoolCode()))
            // SchoolMerge 1 checks Yes and 2 checks No; any other value leaves both unchecked, and
            // checkValidation then stops with code 6.
            if (row.getSchoolMerge() == 1) radio_merge_yes!!.isChecked = true else if (row.getSchoolMerge() == 2) radio_merge_no!!.isChecked = true
            et_others!!.setText(validate!!.returnStringValue(row.getOthers_Description()))
            // Any value other than 1 checks FC; either check fires the radio listener, which sets
            // isFCTB and shows the matching name row.
            if (row.getTB_Handholding() == 1) radio_tb!!.isChecked = true else radio_fc!!.isChecked = true
            // The stored UserID is what the FC name box shows.
            et_fcname!!.setText(validate!!.returnStringValue(row.getUserID()))
        } else {
            // A new visit is keyed by today's date, even when its activity date is taken from
            // Global.
            createdOn = validate!!.getdateCurrent()
            val globalDate = global!!.getsGlobalSchoolDate()
            tv_date!!.text = if (globalDate != null && globalDate.length > 0) globalDate else validate!!.getdateCurrent()
            spin_school!!.setSelection(returnSchoolPos(global!!.getsGlobalSchool()))
        }
        // The life-skill session date starts out equal to the visit date.
        attdate = tv_date!!.text.toString()
        tv_attdate!!.text = attdate
        val list = dataprovider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), FLAG_SCHOOL_ACTIVITY)
        // activitiesOf(row) gives the ids to pre-tick; for a new visit it is "", so no activity
        // starts ticked.
        gridactivity!!.adapter = School_Activity_Adapter1(this, if (list != null) list else ArrayList(), activitiesOf(row))
        setGridHeight(gridactivity!!, gridactivity!!.adapter.count)
        fillSectionGrids(row)
        showSections(row)
        fillGrid(gridsmc!!)
        setSummary()
        fillGridBalsabha()
        fillGridLifeskill()
        // The activity cells exist only once the grid is laid out.
        gridactivity!!.post { visiblecontact() }
    }

    /** The activity types a stored visit already holds, as the comma list the activity grid checks. */
    fun activitiesOf(row: tblActivityUpdate_School?): String {
        // Example: a row with SMC_Mtg=1 and SACUpdate=1 and no other flags gives "2,12".
        if (row == null) return ""
        val ids = ArrayList<String>()
        // The contact screen marks the contact by who made it (StatusUpdate_FC/TB) before the visit is saved.
        if (row.getStatusUpdate() == 1 || row.getStatusUpdate_FC() == 1 || row.getStatusUpdate_TB() == 1) ids.add(ACT_CONTACT.toString())
        if (row.getSMC_Mtg() == 1) ids.add(ACT_SMC.toString())
        if (row.getBalSabha() == 1) ids.add(ACT_BALSABHA.toString())
        if (row.getLifeskill_Games() == 1) ids.add(ACT_LIFESKILL.toString())
        if (row.getCLT() == 1) ids.add(ACT_GKP.toString())
        if (row.getCLT_FC() == 1 || row.getCLT_TB() == 1) ids.add(ACT_CAMP.toString())
        if (row.getOther_FC() == 1 || row.getOther_TB() == 1) ids.add(ACT_OTHERS.toString())
        // The SMC meeting fills SMC and the trained counts too; only the orientation marks SMC_FC/SMC_TB.
        if (row.getSMC_FC() == 1 || row.getSMC_TB() == 1) ids.add(ACT_ORIENTATION.toString())
        if (row.getSIP_Annual() == 1) ids.add(ACT_SIP.toString())
        if (row.getInfrastructure() == 1) ids.add(ACT_INFRA.toString())
        if (row.getRetention_Annual() == 1) ids.add(ACT_RETENTION.toString())
        if (row.getSACUpdate() == 1) ids.add(ACT_SAC.toString())
        return ids.joinToString(",")
    }

    /**
     * Fills the checkbox grids of the SMC meeting (its objectives and discussion points), the
     * life-skill games and GKP (the sessions of levels 1 to 3 and the CLT groups of each subject)
     * with the choices the visit row holds.
     */
    fun fillSectionGrids(row: tblActivityUpdate_School?) {
        val lang = global!!.getiGlobalLangID()
        // When a lookup returns null, an empty list is used, so the grid shows no rows and gets a
        // height of 0.
        val objectives = dataprovider!!.getMSTtopicDiscuss(lang, FLAG_SMC_OBJECTIVE) ?: ArrayList()
        gridsmcobjective!!.adapter = SchoolObjective(this, objectives, validate!!.returnStringValue(row?.getSMC_Purpose()))
        setGridHeight(gridsmcobjective!!, objectives.size)
        val discussions = dataprovider!!.getMSTtopicDiscuss(lang, FLAG_SMC_DISCUSSION) ?: ArrayList()
        gridsmcdiscuss!!.adapter = SchoolActivityAdapter2(this, discussions, validate!!.returnStringValue(row?.getSMC_OtherDiscussions()))
        setGridHeight(gridsmcdiscuss!!, discussions.size)
        val games = dataprovider!!.getmstLifeSkillGames(lang) ?: ArrayList()
        gridgames!!.adapter = School_games_Adapter2(this, games, validate!!.returnStringValue(row?.getLifeSkillGameEntry()))
        setGridHeight(gridgames!!, games.size)
        // Each GKP level lists as many sessions as Tbl_Level gives it.
        val levels = dataprovider!!.getTbl_Level(1, lang) ?: ArrayList()
        val sessions = Array(3) { i ->
            val level = levels.firstOrNull { it.getLevelID() == i + 1 }
            // Each level is found by LevelID i+1, and its NoOfSession is passed on; a level
            // missing from Tbl_Level passes 0.
            dataprovider!!.getMSTSession(lang, if (level != null) level.getNoOfSession() else 0) ?: ArrayList()
        }
        gridgkplevel1!!.adapter = School_Gkp_Level1(this, sessions[0], validate!!.returnStringValue(row?.getGKP_Level1()))
        gridgkplevel2!!.adapter = Schook_Gkp_Level2(this, sessions[1], validate!!.returnStringValue(row?.getGKP_Level2()))
        gridgkplevel3!!.adapter = Schook_Gkp_Level3(this, sessions[2], validate!!.returnStringValue(row?.getGKP_Level3()))
        setGridHeight(gridgkplevel1!!, sessions[0].size)
        setGridHeight(gridgkplevel2!!, sessions[1].size)
        setGridHeight(gridgkplevel3!!, sessions[2].size)
        // Only a stored visit has implementation rows; a new visit hands the adapters null along
        // with the four groups.
        val implement = if (row != null) dataprovider!!.gettblActivityUpdate_CTLImplementation(row.getGUID_School(), global!!.getsGlobalVillage(), row.getSchoolCode()) else null
        gridimplement1!!.adapter = School_Implement_Adapter(this, implement, CLT_GROUPS)
        gridimplement2!!.adapter = School_Implement_Adapter2(this, implement, CLT_GROUPS)
        gridimplement3!!.adapter = School_Implement_Adapter3(this, implement, CLT_GROUPS)
        setGridHeight(gridimplement1!!, CLT_GROUPS.size)
        setGridHeight(gridimplement2!!, CLT_GROUPS.size)
        setGridHeight(gridimplement3!!, CLT_GROUPS.size)
        // The positions of these labels are what cltTerm maps to term numbers.
        spin_cltterm!!.adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, arrayOf<String?>("Select", "Pre-test", "Mid-test", "Post-test"))
        // Each count box is named by its subject (mstSubject): questions 1-3 of subject 1, 4-6 of 2, 7-10 of 3.
        val subjects = dataprovider!!.getmstSubject(lang) ?: ArrayList()
        // Example: box q=4 is question 5, cltSubject(5) is 2, so its hint is the name of subject 2
        // followed by " 5", or "2 5" if mstSubject has no subject 2.
        for (q in 0 until 10) {
            val subject = cltSubject(q + 1)
            val name = subjects.firstOrNull { it.getSubjectID() == subject }
            et_cltq[q]!!.hint = (if (name != null) name.getSubject() else subject.toString()) + " " + (q + 1)
        }
    }

    /**
     * Shows what the visit row holds for the orientation, SIP, infrastructure, retention and SAC
     * sections, whose views are each tagged with the column they fill: a box ticked for 1, a count
     * or a text as stored.
     */
    fun showSections(row: tblActivityUpdate_School?) {
        // The whole row is read as a map of column name to text, matched on GUID and the kept
        // CreatedOn; a new visit gets null here.
        val stored = if (row != null) rows("select * from tblActivityUpdate_School where GUID_School=? and CreatedOn=?", row.getGUID_School(), createdOn).firstOrNull() else null
        for (ll in arrayOf(llorientation, llsip, llinfra, llretention, llsac)) {
            // Each child of these five sections has to be a CheckBox or an EditText whose tag is a
            // column name; any other child fails the cast.
            for (i in 0 until ll!!.childCount) {
                val v = ll.getChildAt(i)
                // A new visit, or a tag that names no column, gives "", which leaves the box
                // unticked or the field empty.
                val value = stored?.get(v.tag as String) ?: ""
                if (v is CheckBox) v.isChecked = value == "1" else (v as EditText).setText(value)
            }
        }
    }

    /** The value the section view tagged with this column gives it: 1 for a ticked box (else 0), or the count typed (0 if none). */
    fun num(column: String): Int {
        // The tag is searched across the whole window, so each column name has to tag exactly one
        // view.
        val v = window.decorView.findViewWithTag<View>(column)
        // Example: a ticked box gives 1, and a count box holding "12" gives returnintValue("12").
        return if (v is CheckBox) (if (v.isChecked) 1 else 0) else validate!!.returnintValue((v as EditText).text.toString())
    }

    /**
     * The text typed in the EditText tagged with this column, sent to the database as it stands.
     */
    fun text(column: String): String {
        return (window.decorView.findViewWithTag<View>(column) as EditText).text.toString()
    }

    /** Subject of CLT test question q (1 to 10), as the getSaveSchool*Test methods group them. */
    fun cltSubject(q: Int): Int {
        // Example: question 7 falls past 6, so it belongs to subject 3.
        return if (q <= 3) 1 else if (q <= 6) 2 else 3
    }

    /** The tblActivityUpdate_CLT term of the chosen CLT test: 1 pre-test, 3 mid-test, 2 post-test; 0 for none. */
    fun cltTerm(): Int {
        // Example: "Mid-test" sits at position 2 and maps to term 3; "Select" maps to 0.
        return intArrayOf(0, 1, 3, 2)[spin_cltterm!!.selectedItemPosition]
    }

    /** Shows the pupils counted per question in the visit's stored test of the chosen term. */
    fun showCLTTest() {
        // The boxes are cleared first, so that a term with no stored rows shows empty boxes rather
        // than another term's counts.
        for (q in 0 until 10) et_cltq[q]!!.setText("")
        val guid = global!!.getSchoolActivityUpdateID()
        // A new visit has no stored test, and term 0 means none is chosen, so neither case loads
        // anything.
        if (cltTerm() == 0 || guid == null || guid.length == 0) return
        val rows = dataprovider!!.gettblActivityUpdate_CLT(guid, global!!.getsGlobalVillage(), returnSchoolCode(), cltTerm()) ?: ArrayList()
        for (r in rows) {
            // Rows whose question falls outside 1 to 10 are ignored rather than indexing past the
            // array.
            if (r.getQuestion() in 1..10) et_cltq[r.getQuestion() - 1]!!.setText(r.getNoStudents().toString())
        }
    }

    /** The values of the checked cells of a checkbox grid, as the comma list its adapter reads back. */
    fun checkedIds(grid: GridView, valueView: Int, checkView: Int = R.id.chkdiscuss): String {
        val ids = ArrayList<String>()
        // Only cells the grid has actually created are seen here, which is why every grid is sized
        // by setGridHeight to lay out all its rows.
        for (i in 0 until grid.childCount) {
            val cell = grid.getChildAt(i)
            // Example: ticked cells whose value views read "1" and "4" give "1,4"; nothing ticked
            // gives "".
            if ((cell.findViewById<View>(checkView) as CheckBox).isChecked) ids.add((cell.findViewById<View>(valueView) as TextView).text.toString())
        }
        return ids.joinToString(",")
    }

    /**
     * Saves the sections of a checked activity that have their own columns and tables: the SMC
     * meeting's objectives and discussion points; the life-skill games (one
     * tblActivityUpdate_LifeskillGames row each); the GKP level sessions and the CLT groups of each
     * subject (one tblActivityUpdate_CTLImplementation row each), and the CLT test of the chosen
     * term (tblActivityUpdate_CLT).
     */
    fun saveSections(guid: String) {
        // The doer flags, exactly one of which is 1 once checkValidation has passed.
        val fc = if (isFCTB == 1) 1 else 0
        val tb = if (isFCTB == 2) 1 else 0
        val date = tv_date!!.text.toString()
        val village = global!!.getsGlobalVillage()
        val schoolCode = returnSchoolCode()
        if (isActivity(ACT_SMC)) {
            val members = validate!!.returnintValue(tv_smctotal!!.text.toString())
            val women = validate!!.returnintValue(tv_smcfemale!!.text.toString())
            // The member and women counts are taken from the labels setSummary last filled, not
            // counted again here.
            dataprovider!!.getSchoolActivityUpdateMeeting(guid, checkedIds(gridsmcdiscuss!!, R.id.gridmeeting, R.id.chkmeeting), 1, 0, "", tb, fc, date, createdOn,
                village, schoolCode, 1, "", women, members, 0, 0, checkedIds(gridsmcobjective!!, R.id.gridcommobfillid1), tbCode ?: "", 0, 0, 0, 0, 0, members, "")
        }
        if (isActivity(ACT_LIFESKILL)) {
            val games = checkedIds(gridgames!!, R.id.gridcommobfillidlife)
            // The visit's game rows go through deleteskill before one row is written for each
            // checked id, so saving twice does not add the same game twice.
            dataprovider!!.deleteskill(guid)
            for (game in games.split(",")) {
                dataprovider!!.getSaveSchoolLifeskill(guid, village, validate!!.returnintValue(game), date, schoolCode, global!!.sglobalUser)
            }
            dataprovider!!.getSchoolActivityUpdatelifeskilltbfc(guid, tb, fc, village, date, createdOn, schoolCode, games)
        }
        if (isActivity(ACT_GKP)) {
            // Subjects as mstSubject numbers them: 1 Hindi, 2 English, 3 Maths.
            val groups = arrayOf(checkedIds(gridimplement1!!, R.id.gridclt1), checkedIds(gridimplement2!!, R.id.gridclt2), checkedIds(gridimplement3!!, R.id.gridclt3))
            dataprovider!!.deleteClt_implement(guid)
            for (subject in 1..3) {
                // Splitting "" yields one empty entry, which the length check skips, so a subject
                // with no groups ticked writes no rows.
                for (group in groups[subject - 1].split(",")) {
                    if (group.length > 0) dataprovider!!.getSaveSchoolImplement(guid, village, date, schoolCode, subject, group)
                }
            }
            // The camp flags are passed only when the camp is ticked as well; for example, tb=1
            // with camp unticked sends 0 and 0.
            val camp = if (isActivity(ACT_CAMP)) 1 else 0
            dataprovider!!.getSchoolActivityUpdateclttbfc(guid, camp * tb, camp * fc, village, date, createdOn, schoolCode, groups[0], groups[1], groups[2])
            // The level session lists are written straight into the visit row, together with the
            // doer flags.
            dataprovider!!.dbEDUCATEGIRLS!!.execSQL("Update tblActivityUpdate_School set GKP_FC=?,GKP_TB=?,GKP_Level1=?,GKP_Level2=?,GKP_Level3=? where GUID_School=? and CreatedOn=?",
                arrayOf<Any?>(fc, tb, checkedIds(gridgkplevel1!!, R.id.gridlevel1), checkedIds(gridgkplevel2!!, R.id.gridlevel2), checkedIds(gridgkplevel3!!, R.id.gridlevel3), guid, createdOn))
            // The CLT test of the chosen term: one tblActivityUpdate_CLT row per question with pupils counted.
            val c = IntArray(10) { validate!!.returnintValue(et_cltq[it]!!.text.toString()) }
            // Only the chosen term is written: its old rows are removed and the ten counts are
            // saved; with "Select" chosen (term 0), no test is saved.
            when (cltTerm()) {
                1 -> {
                    dataprovider!!.getDelPreTest(guid, village, date, schoolCode)
                    dataprovider!!.getSaveSchoolPreTest(guid, village, date, schoolCode, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1, 2, 3, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], 10, c[9])
                    dataprovider!!.getSchoolActivityUpdatecltpretbfc(guid, tb, fc, village, date, "", createdOn, schoolCode)
                }
                3 -> {
                    dataprovider!!.getDelMidTest(guid, village, date, schoolCode)
                    dataprovider!!.getSaveSchoolMidTest(guid, village, date, schoolCode, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1, 2, 3, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], 10, c[9])
                    dataprovider!!.getSchoolActivityUpdatecltMIDtbfc(guid, tb, fc, village, date, "", createdOn, schoolCode)
                }
                2 -> {
                    dataprovider!!.getDelPostTest(guid, village, date, schoolCode)
                    dataprovider!!.getSaveSchoolPostTest(guid, village, date, schoolCode, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1, 2, 3, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], 10, c[9])
                    dataprovider!!.getSchoolActivityUpdatecltPosttbfc(guid, tb, fc, village, date, "", createdOn, schoolCode)
                }
            }
        }
        // The visit row exists by now, so each section is written into it (its SMC orientation after the meeting's counts).
        if (isActivity(ACT_ORIENTATION)) {
            // The orientation counts come from the views tagged SMC_TotTrained and
            // SMC_FemaleTrained.
            dataprovider!!.getSchoolActivityUpdateorientation(guid, num("SMC_TotTrained"), num("SMC_FemaleTrained"), tb, fc, date, createdOn, village, schoolCode)
        }
        if (isActivity(ACT_SIP)) {
            // SIP and retention are each saved from the text of a single tagged field.
            dataprovider!!.getSchoolActivityUpdateSIP(guid, tb, fc, text("SIP_PC"), village, date, createdOn, schoolCode)
        }
        if (isActivity(ACT_INFRA)) {
            // Every argument named by a column is read from the view tagged with that column, so
            // renaming a tag in the layout breaks that value.
            dataprovider!!.getSaveSchoolInfraUpdate(guid, num("Classrooms"), num("DrinkingWater"), num("GirlsToilet"), num("Electricity"), num("Playground"), num("Slide"),
                num("BoundaryWall"), num("Kitchen"), num("Teachers_Male"), num("Teachers_Female"), num("Books"), num("CLT_Kit"), fc, tb, date, createdOn,
                village, schoolCode, text("SMCPresident"), text("OtherDiseCode"), num("BoysToilet"), num("TapWaterSupply"), num("TilingToilet"),
                num("HandicappedAccessibleToilet"), num("MultipleHandwashingUnit"), num("TilingClassroomFloor"), num("BlackboardsinClassrooms"), num("ProperPaintingSchool"),
                num("DisabledAccessibleRamp"), num("AppropriateElectricalWiring"), num("BoysUrinal"), num("GirlsUrinal"), num("Furniture"), num("TapWaterFacility"))
        }
        if (isActivity(ACT_RETENTION)) {
            dataprovider!!.getSchoolActivityUpdateRent(guid, tb, fc, village, date, text("Retention_PC"), createdOn, schoolCode)
        }
        if (isActivity(ACT_SAC)) {
            // Girls of classes 1 to 8, then boys; the SQL reads only the second count of each pair before the date.
            val c = IntArray(16) { num("SacCls" + (it % 8 + 1) + (if (it < 8) "F" else "M")) }
            // Example of the tag names: index 9 gives 9%8+1=2 and M, that is SacCls2M, while index
            // 0 gives SacCls1F.
            dataprovider!!.getSave_SACUpdate(guid, 0, num("SAC_No_Of_Attended"), 0, num("SAC_Periodic_Checkup"), 0, num("SAC_Listing_Name_Of_Girls"), 0, num("SAC_Listing_Name_Of_Boys"),
                0, num("SAC_Boys_Left"), 0, num("SAC_Girls_Left"), 0, num("SAC_Girls_Not_Joined_School"), 0, num("SAC_Boys_Not_Joined_School"), date, tb, fc, createdOn,
                schoolCode, village, locationGPS!!.latitude, locationGPS!!.longitude, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11], c[12], c[13], c[14], c[15],
                num("SacPermTecherF"), num("SacPermTeacherM"), num("SacTempTeacherF"), num("SacTempTeacherM"), text("SacSclDiseCode"), "")
        }
    }

    /**
     * Clears the sections the stored visit holds whose activity is no longer ticked. It runs before the
     * visit row is rewritten, since these clears also reset its SchoolMerge and Is_Edited.
     */
    fun clearSections(guid: String) {
        // The activities stored before this save are compared with the ticks now shown; for
        // example, a stored "9" (SIP) that is now unticked clears the SIP columns.
        val stored = activitiesOf(school).split(",")
        fun dropped(act: Int) = stored.contains(act.toString()) && !isActivity(act)
        if (dropped(ACT_ORIENTATION)) dataprovider!!.getSchoolActivityDeleteorientation(guid, createdOn)
        if (dropped(ACT_SIP)) dataprovider!!.getSchoolActivityDeleteSIP(guid, createdOn)
        if (dropped(ACT_INFRA)) dataprovider!!.getSaveSchoolInfraDelete(guid, createdOn)
        if (dropped(ACT_RETENTION)) dataprovider!!.getSchoolActivityDeleteRent(guid, createdOn)
        if (dropped(ACT_SAC)) dataprovider!!.getSACDelete(guid, createdOn)
    }

    /**
     * TopicDiscussIDs of the ticked activity cells, read as the text of each cell's id view; cells
     * not laid out are not seen.
     */
    fun checkedActivities(): List<String> {
        val ids = ArrayList<String>()
        for (i in 0 until gridactivity!!.childCount) {
            val cell = gridactivity!!.getChildAt(i) as ViewGroup
            val chk = cell.findViewById<View>(R.id.chkdiscuss) as CheckBox
            val id = cell.findViewById<View>(R.id.gridcommobfillidorientation) as TextView
            if (chk.isChecked) ids.add(id.text.toString())
        }
        return ids
    }

    /**
     * The grid is scanned again on every call, so a tick changed just before a save is always
     * read.
     */
    fun isActivity(id: Int): Boolean {
        return checkedActivities().contains(id.toString())
    }

    /** Shows the section of every activity type checked in the activity grid and hides the rest. */
    fun visiblecontact() {
        // One scan of the grid serves all twelve sections.
        val checked = checkedActivities()
        llcontact!!.visibility = if (checked.contains(ACT_CONTACT.toString())) View.VISIBLE else View.GONE
        llsmc!!.visibility = if (checked.contains(ACT_SMC.toString())) View.VISIBLE else View.GONE
        llbalsabha!!.visibility = if (checked.contains(ACT_BALSABHA.toString())) View.VISIBLE else View.GONE
        lllifeskill!!.visibility = if (checked.contains(ACT_LIFESKILL.toString())) View.VISIBLE else View.GONE
        llgkp!!.visibility = if (checked.contains(ACT_GKP.toString())) View.VISIBLE else View.GONE
        llcamp!!.visibility = if (checked.contains(ACT_CAMP.toString())) View.VISIBLE else View.GONE
        llothers!!.visibility = if (checked.contains(ACT_OTHERS.toString())) View.VISIBLE else View.GONE
        llorientation!!.visibility = if (checked.contains(ACT_ORIENTATION.toString())) View.VISIBLE else View.GONE
        llsip!!.visibility = if (checked.contains(ACT_SIP.toString())) View.VISIBLE else View.GONE
        llinfra!!.visibility = if (checked.contains(ACT_INFRA.toString())) View.VISIBLE else View.GONE
        llretention!!.visibility = if (checked.contains(ACT_RETENTION.toString())) View.VISIBLE else View.GONE
        llsac!!.visibility = if (checked.contains(ACT_SAC.toString())) View.VISIBLE else View.GONE
    }

    fun fillSchool() {
        mtschool = dataprovider!!.getTBl_MstSchool(global!!.getsGlobalVillage(), global!!.getiGlobalLangID()) ?: ArrayList()
        // Slot 0 holds "Select", so school i appears at position i+1.
        val names = arrayOfNulls<String>(mtschool.size + 1)
        names[0] = "Select"
        for (i in mtschool.indices) {
            names[i + 1] = mtschool[i].getName()
        }
        spin_school!!.adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, names)
    }

    fun returnSchoolCode(): String {
        val pos = spin_school!!.selectedItemPosition
        // Example: position 3 gives the code of mtschool[2]; position 0 gives "".
        return if (pos > 0) validate!!.returnStringValue(mtschool[pos - 1].getSchoolCodeId()) else ""
    }

    fun returnSchoolPos(code: String?): Int {
        for (i in mtschool.indices) {
            // A null or empty code, or a code not in the list, gives 0, which selects "Select".
            if (code != null && code.length > 0 && code == mtschool[i].getSchoolCodeId()) return i + 1
        }
        return 0
    }

    /**
     * Team balikas of the village, with "Select" first.
     */
    fun fillTBSpinner() {
        val tb = teamBalika()
        val names = arrayOfNulls<String>(tb.size + 1)
        names[0] = "Select"
        for (i in tb.indices) {
            names[i + 1] = tb[i]["TBName"]
        }
        spin_tbname!!.adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, names)
    }

    fun teamBalika(): ArrayList<HashMap<String, String>> {
        // returnTBCode runs this same query again, so the spinner labels and the codes it looks up
        // both rely on the rows coming back in the same order.
        val tb = rows("select * from mstTeamBalika Where VillageCode=?", global!!.getsGlobalVillage())
        return if (tb != null) tb else ArrayList()
    }

    fun returnTBCode(position: Int): String {
        val tb = teamBalika()
        // Example: position 2 gives TBCode of the second row; position 0, or one past the list,
        // gives "".
        return if (position > 0 && position <= tb.size) validate!!.returnStringValue(tb[position - 1]["TBCode"]) else ""
    }

    /** 1 when the visit is done by the FC, 2 by a team balika, 0 while not chosen. */
    fun getisFCTB(): Int {
        if (isFCTB == 1) {
            // Taking the FC name here means that each validation which calls getisFCTB also
            // refreshes fcname before the attendance save uses it.
            fcname = et_fcname!!.text.toString()
        }
        return isFCTB
    }

    fun classList(flag: String): ArrayList<HashMap<String, String>> {
        // Only lookup codes 11 to 13 are listed, in code order, so a spinner position maps to one
        // of those codes.
        val list = rows("Select * from mstLookup where LookupFlag = ? and LookupCode in (11,12,13) order by LookupCode", flag)
        return if (list != null) list else ArrayList()
    }

    /**
     * Class spinner of the life-skill session, with "Select" first.
     */
    fun fillClass() {
        val list = classList("CL")
        val names = arrayOfNulls<String>(list.size + 1)
        names[0] = "Select"
        for (i in list.indices) {
            names[i + 1] = list[i]["Description"]
        }
        spin_class!!.adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, names)
    }

    /** The lookup code at spinner position pos of the class list of the given flag; 0 for "Select". */
    fun returnclassid(pos: Int, flag: String): Int {
        val list = classList(flag)
        // Example: with all three classes present, position 2 gives list[1], which is lookup code
        // 12.
        return if (pos > 0 && pos <= list.size) validate!!.returnintValue(list[pos - 1]["LookupCode"]) else 0
    }

    fun sessionList(): ArrayList<HashMap<String, String>> {
        // The session list is read in language 1 only, whatever language is set in Global.
        val list = dataprovider!!.getDynamicVal("select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID")
        return if (list != null) list else ArrayList()
    }

    /**
     * Session spinner, with "Select" first and sessions in TopicDiscussID order.
     */
    fun fillSession() {
        val list = sessionList()
        val names = arrayOfNulls<String>(list.size + 1)
        names[0] = "Select"
        for (i in list.indices) {
            names[i + 1] = list[i]["TopicDiscussName"]
        }
        spin_session!!.adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, names)
    }

    /**
     * The position is indexed into a fresh run of the same query that filled the spinner.
     */
    fun returnSessionID(position: Int): Int {
        val list = sessionList()
        return if (position > 0 && position <= list.size) validate!!.returnintValue(list[position - 1]["TopicDIscussID"]) else 0
    }

    /** Lists the live SMC members recorded at the chosen school on the visit date. */
    fun fillGrid(grid: GridView) {
        // Only live rows (DeleteFlag=1) of this village, school and visit date are listed, the
        // date compared as dd-MM-yyyy text.
        val list = rows("select * from tblSMCAttendanceNew where DeleteFlag=1 and VillageCode=? and SchoolCode=? and ActivityDate=?",
                global!!.getsGlobalVillage(), returnSchoolCode(), tv_date!!.text.toString())
        val rows = if (list != null) list else ArrayList()
        grid.adapter = SchoolSMC_Mtg_Att_Adapter(this, rows, grid)
        setGridHeight(grid, rows.size)
    }

    /** Shows how many SMC members attended and how many of them are women (gender 2). */
    fun setSummary() {
        val where = " from tblSMCAttendanceNew where DeleteFlag=1 and VillageCode=? and SchoolCode=? and ActivityDate=?"
        val args = arrayOf(global!!.getsGlobalVillage(), returnSchoolCode(), tv_date!!.text.toString())
        // count(*) returns exactly one row even when nothing matches, so row 0 exists and shows
        // "0".
        tv_smctotal!!.text = rows("select count(*) as n" + where, *args)[0]["n"]
        tv_smcfemale!!.text = rows("select count(*) as n" + where + " and Gender=2", *args)[0]["n"]
    }

    /** Adds an SMC member ("" code) or edits the member with this UniqueCode. */
    fun openattendancepopup(uniqueCode: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.open_school_attendance_popup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val etname = dialog.findViewById<View>(R.id.et_name) as EditText
        val etmobile = dialog.findViewById<View>(R.id.et_mobile) as EditText
        val rggender = dialog.findViewById<View>(R.id.rg_gender) as RadioGroup
        val radiomale = dialog.findViewById<View>(R.id.radio_male) as RadioButton
        val radiofemale = dialog.findViewById<View>(R.id.radio_female) as RadioButton
        val btnsubmit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btnclose = dialog.findViewById<View>(R.id.btn_close) as Button
        // An empty code opens a blank form for a new member; otherwise the stored member is
        // loaded.
        if (uniqueCode.length > 0) {
            val rows = rows("select * from tblSMCAttendanceNew where UniqueCode=?", uniqueCode)
            if (rows != null && rows.size > 0) {
                etname.setText(rows[0]["Name"])
                etmobile.setText(rows[0]["Mobile"])
                when (validate!!.returnintValue(rows[0]["Gender"])) {
                    1 -> radiomale.isChecked = true
                    2 -> radiofemale.isChecked = true
                }
                // A member created on a day other than today can be viewed but not changed, since
                // the submit button is hidden.
                if (rows[0]["CreateDate"] != validate!!.getdate()) {
                    btnsubmit.visibility = View.GONE
                }
            }
        }
        btnclose.setOnClickListener { dialog.dismiss() }
        btnsubmit.setOnClickListener {
            // Gender 1 is male and 2 female; 0 cannot reach the save, because the check below
            // stops an unchecked group.
            val gender = if (radiomale.isChecked) 1 else if (radiofemale.isChecked) 2 else 0
            if (etname.text.toString().trim().length == 0) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.entername))
            } else if (rggender.checkedRadioButtonId == -1) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectgender))
            } else if (etmobile.text.toString().length > 0 && etmobile.text.toString().length != 10) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.valida10mobile))
            } else {
                if (uniqueCode.length == 0) {
                    // A new member gets a random UniqueCode and is stored under the visit date
                    // shown, not under today's date.
                    dataprovider!!.saveSMCAttendanceNew(validate!!.random(), global!!.getsGlobalVillage(), returnSchoolCode(), tv_date!!.text.toString(),
                        etname.text.toString(), gender, etmobile.text.toString(), validate!!.getdate(), global!!.sglobalUser)
                } else {
                    dataprovider!!.updateSMCAttendanceNew(etname.text.toString(), gender, etmobile.text.toString(), returnSchoolCode(), tv_date!!.text.toString(), uniqueCode)
                }
                // The list and the counts are refreshed so that the visit's SMC totals include the
                // change.
                fillGrid(gridsmc!!)
                setSummary()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /** Lists the girls registered in the Bal Sabha of the chosen school. */
    fun fillGridBalsabha() {
        // The list depends only on the school, not on the visit date.
        val list = rows("select * from tblChildRegistrationBalsabha where DeleteFlag=1 and VillageCode=? and SchoolCode=? order by ChildName",
                global!!.getsGlobalVillage(), returnSchoolCode())
        val rows = if (list != null) list else ArrayList()
        gridbalsabha!!.adapter = ChildBalsabhaAdapter(this, rows)
        setGridHeight(gridbalsabha!!, rows.size)
    }

    /**
     * Registers a girl in the Bal Sabha of the chosen school, or edits the one whose code
     * Global.uniqueChildRCodeBalsabha holds.
     */
    fun addChildReg() {
        val code = global!!.uniqueChildRCodeBalsabha
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.balsabhachildreg, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val etchildname = dialog.findViewById<View>(R.id.et_childname) as EditText
        val etfathername = dialog.findViewById<View>(R.id.et_fathername) as EditText
        val etmobile = dialog.findViewById<View>(R.id.et_mobile) as EditText
        val etsrno = dialog.findViewById<View>(R.id.et_srno) as EditText
        val spinclass = dialog.findViewById<View>(R.id.spin_classreg) as Spinner
        val btnsubmit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btnclose = dialog.findViewById<View>(R.id.btn_close) as Button
        val list = classList("CL")
        val names = arrayOfNulls<String>(list.size + 1)
        names[0] = "Select"
        for (i in list.indices) {
            names[i + 1] = list[i]["Description"]
        }
        spinclass.adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, names)
        // An empty or null code registers a new girl; otherwise her stored details fill the form.
        if (code != null && code.length > 0) {
            val rows = rows("select * from tblChildRegistrationBalsabha where UniqueChildRCode=?", code)
            if (rows != null && rows.size > 0) {
                etchildname.setText(rows[0]["ChildName"])
                etfathername.setText(rows[0]["FatherName"])
                etmobile.setText(rows[0]["MobileNo"])
                etsrno.setText(rows[0]["SRnumber"])
                val cls = validate!!.returnintValue(rows[0]["Class"])
                for (i in list.indices) {
                    // The class spinner is set to the position whose lookup code equals the stored
                    // Class; a class outside 11 to 13 leaves "Select".
                    if (validate!!.returnintValue(list[i]["LookupCode"]) == cls) spinclass.setSelection(i + 1)
                }
            }
        }
        btnclose.setOnClickListener { dialog.dismiss() }
        btnsubmit.setOnClickListener {
            if (etchildname.text.toString().trim().length == 0) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validnamechild))
            } else if (etfathername.text.toString().trim().length == 0) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validnamefather))
            } else if (spinclass.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectclass1))
            } else if (etmobile.text.toString().length > 0 && etmobile.text.toString().length != 10) {
                validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.valida10mobile))
            } else {
                // The stored class is the lookup code, not the spinner position.
                val cls = returnclassid(spinclass.selectedItemPosition, "CL")
                if (code == null || code.length == 0) {
                    dataprovider!!.saveChildRegistrationBalsabha(validate!!.random(), global!!.getsGlobalVillage(), validate!!.getdate(),
                        etchildname.text.toString(), etfathername.text.toString(), etmobile.text.toString(), 2, 0, "", 0, 0, cls,
                        validate!!.getdate(), global!!.sglobalUser, locationGPS!!.latitude, locationGPS!!.longitude, returnSchoolCode(), etsrno.text.toString())
                } else {
                    dataprovider!!.updateChildRegistrationBalsabha(code, validate!!.getdate(), etchildname.text.toString(), etfathername.text.toString(),
                        etmobile.text.toString(), 2, 0, "", 0, 0, cls, validate!!.getdate(), global!!.sglobalUser,
                        locationGPS!!.latitude, locationGPS!!.longitude, etsrno.text.toString())
                }
                // Cleared, so that the next add opens blank even if this dialog was opened for an
                // edit.
                global!!.uniqueChildRCodeBalsabha = ""
                fillGridBalsabha()
                // The attendance list is refreshed too, because the girl may belong to the chosen
                // class.
                fillGridLifeskill()
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /** Lists the Bal Sabha girls of the chosen class for the life-skill session's attendance. */
    fun fillGridLifeskill() {
        // attdate is kept in step with the field, so later reads see the date currently shown.
        attdate = tv_attdate!!.text.toString()
        val date = validate!!.dayndateConverterWithTime(attdate)
        // While no class is chosen, iClass is 0 and the query asks for Class '0'.
        val list = rows("select * from tblChildRegistrationBalsabha where DeleteFlag=1 and VillageCode=? and SchoolCode=? and Class=? order by ChildName",
                global!!.getsGlobalVillage(), returnSchoolCode(), iClass.toString())
        val rows = if (list != null) list else ArrayList()
        dailyBalsabhaAdapter = DailyBalsabhaAdapter(this, rows, date, sessionIDNew, 1)
        gridlifeskill!!.adapter = dailyBalsabhaAdapter
        setGridHeight(gridlifeskill!!, rows.size)
    }

    /** Refreshes the attendance grid after a girl's session record was saved for this date. */
    fun showDataLSG(date: String) {
        // The whole grid is rebuilt, so the saved record shows in the girl's row.
        fillGridLifeskill()
    }

    /**
     * Returns 1 when a life-skill attendance may be marked, otherwise the code of the first missing
     * choice for showAlertCLTlifeskill: 2 school, 3 FC/TB, 4 class, 5 session, 6 date. With flag 1
     * (the save button) a future date is also refused (7).
     */
    fun checkValidationlifeskill(flag: Int): Int {
        if (spin_school!!.selectedItemPosition == 0) return 2
        // Besides the check, getisFCTB copies the typed FC name into fcname.
        if (getisFCTB() == 0) return 3
        // A team balika visit also needs a TB chosen in the spinner.
        if (isFCTB == 2 && (tbCode == null || tbCode!!.length == 0)) return 3
        if (iClass == 0) return 4
        if (sessionIDNew == 0) return 5
        if (tv_attdate!!.text.toString().length == 0) return 6
        // Only flag 1 adds the future-date check; other callers can mark a date without it.
        if (flag == 1 && !validate!!.CheckDates(tv_attdate!!.text.toString(), validate!!.getdateCurrent())) return 7
        return 1
    }

    /**
     * Shows the alert for a code from checkValidationlifeskill; 1 shows nothing.
     */
    fun showAlertCLTlifeskill(code: Int) {
        when (code) {
            2 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectschool))
            3 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selfcortb))
            4 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectclass1))
            5 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectsession))
            6 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectdate))
            7 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.nofuturedate))
        }
    }

    /**
     * Saves the marked attendance of every girl in the grid: 1 present, 2 absent; unmarked rows are
     * skipped. The baseline and endline sessions save each present girl from her popup instead.
     */
    fun saveLifeskillAttendance() {
        // The same date conversion as in fillGridLifeskill, so the stored AttDate matches what the
        // grid looks up.
        val date = validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())
        for (i in 0 until gridlifeskill!!.childCount) {
            val cell = gridlifeskill!!.getChildAt(i) as ViewGroup
            val code = (cell.findViewById<View>(R.id.tvchildcode) as TextView).text.toString()
            val present = if ((cell.findViewById<View>(R.id.radiopresent) as RadioButton).isChecked) 1
            else if ((cell.findViewById<View>(R.id.radionotpresent) as RadioButton).isChecked) 2 else 0
            // A girl with neither button checked is left unchanged, not saved as absent.
            if (present == 0) continue
            // One live record per girl and date: if one exists it is updated and keeps its
            // CreateDate, so marking a girl twice on one date changes her mark instead of adding a
            // row.
            val existing = rows("select CreateDate from tblChildAttendanceLifeskill where DeleteFlag=1 and UniqueChildRCode=? and AttDate=?", code, date)
            if (existing == null || existing.size == 0) {
                dataprovider!!.saveAttendanceLifeskill(validate!!.random(), code, global!!.getsGlobalVillage(), isFCTB, fcname, tbCode, date, sessionIDNew, present,
                    validate!!.getdate(), global!!.sglobalUser, locationGPS!!.latitude, locationGPS!!.longitude, returnSchoolCode(), "", "", "", 0, "")
            } else {
                dataprovider!!.updateAttendanceLifeskill(code, present, existing[0]["CreateDate"], date, isFCTB, fcname, tbCode, sessionIDNew,
                    locationGPS!!.latitude, locationGPS!!.longitude, "", "", 0, "")
            }
        }
    }

    /** Opens the answer-sheet reader; its result lands in the popup's photo and answers fields. */
    fun startNewActivity(tv: TextView, tvans: TextView) {
        tvgallery = tv
        tvanswers = tvans
        val intent = Intent(this, CameraActivity::class.java)
        // The reader is asked for a 40-question sheet.
        intent.putExtra("noOfQuestions", 40)
        // The result comes back through onActivityResult with OMR_REQUEST_CODE.
        startActivityForResult(intent, OMR_REQUEST_CODE)
    }

    /**
     * Takes the answer-sheet result meant for the life-skill popup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == OMR_REQUEST_CODE && resultCode == RESULT_OK) {
                val returnDataLSG = data?.getStringExtra("returnDataLSG")
                val returnFilenameLSG = data?.getStringExtra("filenameLSG")
                val returnanswersLSG = data?.getStringExtra("answersLSG")
                val bundle = data?.getBundleExtra("multipleresponseMap")
                // Only a result tagged "LSG" is used; a missing value compares as not equal, so
                // nothing is written.
                if (returnDataLSG.equals("LSG")) {
                    tvgallery!!.text = returnFilenameLSG!!
                    tvanswers!!.text = returnanswersLSG!!
                    val result = HashMap<String, String>()
                    // The per-question map is copied into plain strings, with a null value
                    // becoming "".
                    bundle?.let {
                        for (key in bundle.keySet()) {
                            result[key] = bundle.getString(key) ?: ""
                        }
                    }
                    dailyBalsabhaAdapter!!.setanswersResult(returnanswersLSG, result)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /** Shows the answer-sheet photo named in tv, from the pictures folder of the app. */
    fun showimageLSG(tv: TextView) {
        tvgallery = tv
        // Photos are looked for under Pictures/EDUCATEGIRL, by the file name shown in tv.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL").path + File.separator + tv.text.toString()
        val imagePopup = Dialog(this)
        imagePopup.window!!.setLayout(400, 400)
        imagePopup.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        imagePopup.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        imagePopup.setContentView(R.layout.showimage)
        imagePopup.setCancelable(true)
        imagePopup.setCanceledOnTouchOutside(true)
        imagePopup.show()
        val imgPreview = imagePopup.findViewById<View>(R.id.imgPreview) as ImageView
        imgPreview.visibility = View.VISIBLE
        var scale = 1
        val o = BitmapFactory.Options()
        // The first decode only reads the image size, so a large photo is never fully loaded at
        // full resolution.
        o.inJustDecodeBounds = true
        try {
            FileInputStream(file).use { BitmapFactory.decodeStream(it, null, o) }
            // Example: for a 1600x1200 photo, scale 1 gives halves of 800 and 600, both at least
            // 400, so the scale becomes 2; then the halves are 400 and 300, and it stops at 2,
            // decoding at 800x600.
            while (o.outWidth / scale / 2 >= 400 && o.outHeight / scale / 2 >= 400) scale *= 2
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, o2) }
            if (bitmap != null) imgPreview.setImageBitmap(bitmap)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 when the visit can be saved, otherwise the code of the first failed check for
     * showAlert: 1 no date, 2 a future date, 3 no school, 4 no activity, 5 FC/TB not chosen,
     * 6 merge answer missing, 7 other activity without a description, 8 SMC meeting without an
     * objective, 9 life-skill activity without a game.
     */
    fun checkValidation(): Int {
        if (tv_date!!.text.toString().length == 0) return 1
        if (!validate!!.CheckDates(tv_date!!.text.toString(), validate!!.getdateCurrent())) return 2
        if (spin_school!!.selectedItemPosition == 0) return 3
        if (checkedActivities().isEmpty()) return 4
        // A team balika visit without a TB chosen fails just as a missing FC/TB choice does.
        if (getisFCTB() == 0 || (isFCTB == 2 && (tbCode == null || tbCode!!.length == 0))) return 5
        if (rg_school_merge!!.checkedRadioButtonId == -1) return 6
        if (isActivity(ACT_OTHERS) && et_others!!.text.toString().trim().length == 0) return 7
        if (isActivity(ACT_SMC) && checkedIds(gridsmcobjective!!, R.id.gridcommobfillid1).length == 0) return 8
        if (isActivity(ACT_LIFESKILL) && checkedIds(gridgames!!, R.id.gridcommobfillidlife).length == 0) return 9
        return 0
    }

    /**
     * Shows the alert for a code from checkValidation; 0 shows nothing.
     */
    fun showAlert(check: Int) {
        when (check) {
            1 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.seldate))
            2 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.nofuturedate))
            3 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.entersscl))
            4 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectactivity))
            5 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selfcortb))
            6 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectschoolmerge))
            7 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.enterother))
            8 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectsclobjective))
            9 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectgame))
        }
    }

    /**
     * Writes the visit row of tblActivityUpdate_School: inserted the first time (its GUID then goes
     * to Global, so a later save updates it), updated after that, matched by GUID and CreatedOn.
     */
    fun saveData() {
        // Anything other than Yes is stored as 2; checkValidation has already made sure that one
        // answer is checked.
        global!!.setGlobalSchoolMerge(if (radio_merge_yes!!.isChecked) 1 else 2)
        // A fresh GPS fix is preferred; without one, the coordinates and accuracy come from
        // LocationGPS.
        val location = AppLocationService(this).getLocation(LocationManager.GPS_PROVIDER)
        val latitude = if (location != null) location.latitude.toString() else locationGPS!!.latitude
        val longitude = if (location != null) location.longitude.toString() else locationGPS!!.longitude
        val accuracy = if (location != null) location.accuracy.toString() else locationGPS!!.accuracy().toString()
        // The time is saved as, for example, "09:45 AM", in English whatever the device locale.
        val time = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date())
        val fc = if (isFCTB == 1) 1 else 0
        val tb = if (isFCTB == 2) 1 else 0
        val contact = if (isActivity(ACT_CONTACT)) 1 else 0
        val smc = if (isActivity(ACT_SMC)) 1 else 0
        val balsabha = if (isActivity(ACT_BALSABHA)) 1 else 0
        val lifeskill = if (isActivity(ACT_LIFESKILL)) 1 else 0
        val gkp = if (isActivity(ACT_GKP)) 1 else 0
        val camp = if (isActivity(ACT_CAMP)) 1 else 0
        val others = if (isActivity(ACT_OTHERS)) 1 else 0
        val othersDescription = if (others == 1) et_others!!.text.toString() else ""
        val activityDate = tv_date!!.text.toString()
        var guid = global!!.getSchoolActivityUpdateID()
        // A child screen (camp, registration) may have created the row of this visit meanwhile.
        if (guid != null && guid.length > 0) {
            school = dataprovider!!.gettblActivityUpdate_School(guid, global!!.getsGlobalVillage())?.firstOrNull()
            if (school != null) createdOn = validate!!.returnStringValue(school!!.getCreatedOn())
        }
        // Three cases: with no GUID, a new one is made, put in Global and a row inserted; with a
        // GUID but no row yet, a row is inserted under that GUID; with a stored row, that row is
        // updated.
        if (guid == null || guid.length == 0 || school == null) {
            if (guid == null || guid.length == 0) {
                guid = validate!!.random()
                global!!.setSchoolActivityUpdateID(guid)
            }
            // A newly inserted row is keyed by today's date.
            createdOn = validate!!.getdateCurrent()
            // The insert records only the doer of the other activity and of the camp, through
            // others*tb, others*fc, camp*fc and camp*tb; saveSections adds the ticked sections
            // afterwards.
            dataprovider!!.getSaveSchool(guid, global!!.getsGlobalVillage(), global!!.sglobalUser, activityDate, 0,
                0, 0, contact, tb, smc, 0, balsabha, lifeskill,
                gkp, 0, 0, returnSchoolCode(), othersDescription, others * tb, others * fc, 0,
                longitude, latitude, accuracy, time, smc, createdOn, global!!.sglobalUser, camp * fc, camp * tb)
        } else {
            // clearSections compares against the row read just above, as it stood before this
            // update.
            clearSections(guid)
            dataprovider!!.getSaveSchoolUpdate(guid, global!!.getsGlobalVillage(), global!!.sglobalUser, activityDate, if (isActivity(ACT_INFRA)) 1 else 0,
                if (isActivity(ACT_SIP)) 1 else 0, if (isActivity(ACT_RETENTION)) 1 else 0, contact, tb, smc, if (isActivity(ACT_SAC)) 1 else 0, balsabha, lifeskill,
                gkp, school!!.getCLT_Posttest(), school!!.getCLT_Pretest(), returnSchoolCode(), othersDescription, others * tb, others * fc, school!!.getCTL_Midtest(),
                longitude, latitude, accuracy, time, smc, createdOn, global!!.sglobalUser, camp * fc, camp * tb)
        }
        // The sections are written only after the row exists, because each of them updates it by
        // GUID and CreatedOn.
        saveSections(guid!!)
        if (balsabha == 1) {
            // BalSabha is set only when it is ticked; unticking it leaves the earlier flags in the
            // row.
            dataprovider!!.dbEDUCATEGIRLS!!.execSQL("Update tblActivityUpdate_School set BalSabha=1,BalSabha_FC=?,BalSabha_TB=? where GUID_School=? and CreatedOn=?", arrayOf<Any?>(fc, tb, guid, createdOn))
        }
        // The date and school are kept in Global, so a new visit opened next starts from them.
        global!!.setsGlobalSchoolDate(activityDate)
        global!!.setsGlobalSchool(returnSchoolCode())
        storeCreatedOn()
        // The row is read again, so that school reflects what was just written.
        school = dataprovider!!.gettblActivityUpdate_School(guid, global!!.getsGlobalVillage())?.firstOrNull()
    }

    /** Opens a child screen for the chosen school; it returns here when it closes. */
    fun startChild(target: Class<*>) {
        // Child screens read the school from Global, so a school has to be chosen first.
        if (spin_school!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectschool))
            return
        }
        global!!.setsGlobalSchool(returnSchoolCode())
        global!!.setsGlobalSchoolDate(tv_date!!.text.toString())
        // Global's GKP value is cleared before any child screen opens.
        global!!.setsGlobalGKP("")
        storeCreatedOn()
        val i = Intent(this@School_new, target)
        // This screen is finished, and each child screen starts it again when it closes.
        finish()
        startActivity(i)
    }

    /** The child screens that add to this visit's row match it by CreatedOn, read from DatefilterEg. */
    fun storeCreatedOn() {
        val editor = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit()
        editor.putString("DatefilterEg", createdOn)
        // commit writes synchronously, so the value is stored before the child screen is started.
        editor.commit()
    }

    /**
     * Date picker dialog for a dd-MM-yyyy field: Set writes the date, Clear empties the field, and
     * Cancel leaves it as it was.
     */
    fun datapick(target: TextView) {
        val datepic = Dialog(this, R.style.CustomTheme1)
        datepic.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepicker)
        val set = datepic.findViewById<View>(R.id.set) as Button
        val cancel = datepic.findViewById<View>(R.id.cancle) as Button
        val clear = datepic.findViewById<View>(R.id.clear) as Button
        val datetext = datepic.findViewById<View>(R.id.idfordate) as DatePicker
        // Days after today cannot be picked.
        datetext.maxDate = System.currentTimeMillis()
        val calendar = Calendar.getInstance(Locale.US)
        try {
            if (target.text.toString().length > 0) {
                // Text that does not parse as dd-MM-yyyy leaves the picker on today.
                calendar.time = SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(target.text.toString())!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        datetext.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], null)
        clear.setOnClickListener {
            target.text = ""
            datepic.dismiss()
        }
        cancel.setOnClickListener { datepic.dismiss() }
        set.setOnClickListener {
            // DatePicker months count from 0, so month index 2 is written as "03", and the day is
            // zero-padded the same way.
            target.text = String.format(Locale.US, "%02d-%02d-%04d", datetext.dayOfMonth, datetext.month + 1, datetext.year)
            // Only the visit date changes the SMC members and their counts; either date rebuilds
            // the attendance list, which reads tv_attdate.
            if (target === tv_date) {
                fillGrid(gridsmc!!)
                setSummary()
            }
            fillGridLifeskill()
            datepic.dismiss()
        }
        datepic.show()
    }

    /**
     * Sizes a grid to show all its rows, since the saves read the rows the grid has laid out: each
     * row as tall as the grid's first row measures, and at least cropselect2.
     */
    fun setGridHeight(grid: GridView, rows: Int) {
        // COMPLEX_UNIT_PX leaves the pixel value of cropselect2 unchanged, so this only rounds it
        // to an int.
        var row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cropselect2), resources.displayMetrics))
        if (rows > 0 && grid.adapter != null) {
            val cell = grid.adapter.getView(0, null, grid)
            // The first row is measured at up to the screen width and with unlimited height, to
            // get its natural height.
            cell.measure(View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            row = Math.max(row, cell.measuredHeight)
        }
        // Example: 5 rows with a measured row of 120 pixels give a height of 600; 0 rows give 0.
        grid.layoutParams.height = rows * row
        // Assigning the params again makes the grid lay itself out with the new height.
        grid.layoutParams = grid.layoutParams
    }

    /**
     * Shows a message with ValidateNew's alert; it does not leave the screen.
     */
    fun CustomAlert(msg: String?) {
        validate!!.CustomAlertSaveIntent(this, msg)
    }

    /**
     * Confirmation shown after a save; its OK button is the only way out and leads to the visit
     * list.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog.findViewById<View>(R.id.txt_alert_message) as TextView).text = msg
        (dialog.findViewById<View>(R.id.btn_ok) as Button).setOnClickListener {
            dialog.dismiss()
            val i = Intent(this@School_new, School_Update_List::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }

    /** Rows of a query whose values are bound as parameters, each as a map of column name to text ("" for NULL). */
    fun rows(sql: String, vararg args: String?): ArrayList<HashMap<String, String>> {
        val list = ArrayList<HashMap<String, String>>()
        // A null argument is bound as "", since rawQuery's selection arguments are strings.
        val cursor = dataprovider!!.dbEDUCATEGIRLS!!.rawQuery(sql, args.map { it ?: "" }.toTypedArray())
        while (cursor.moveToNext()) {
            val map = HashMap<String, String>()
            // Each value is read as text, so callers turn numbers back with returnintValue.
            for (i in 0 until cursor.columnCount) map[cursor.getColumnName(i)] = cursor.getString(i) ?: ""
            list.add(map)
        }
        cursor.close()
        return list
    }

    /**
     * Back is ignored, so the screen is left only through Close, a save or a child screen.
     */
    override fun onBackPressed() {
    }

    /**
     * The ACT_ values must match the TopicDIscussIDs listed under flag 221, because
     * checkedActivities compares the id text of each cell with them; CLT_GROUPS fixes the four
     * rows of each implementation grid.
     */
    companion object {
        // MSTtopicDiscuss flag of the activity list of a school visit.
        const val FLAG_SCHOOL_ACTIVITY = 221

        // TopicDIscussIDs of that list.
        const val ACT_CONTACT = 1
        const val ACT_SMC = 2
        const val ACT_BALSABHA = 3
        const val ACT_LIFESKILL = 4
        const val ACT_GKP = 5
        const val ACT_CAMP = 6
        const val ACT_OTHERS = 7
        const val ACT_ORIENTATION = 8
        const val ACT_SIP = 9
        const val ACT_INFRA = 10
        const val ACT_RETENTION = 11
        const val ACT_SAC = 12

        // MSTtopicDiscuss flags of the SMC meeting's objectives and discussion points, the lists the
        // village SMC meeting (CommunitySMCMeeting) shows too.
        const val FLAG_SMC_OBJECTIVE = 58
        const val FLAG_SMC_DISCUSSION = 57

        // The groups a CLT class is taught in, listed for each subject.
        val CLT_GROUPS = arrayOf("A", "B", "C", "D")
    }
}
