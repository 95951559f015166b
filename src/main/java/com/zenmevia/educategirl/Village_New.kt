/*
 * Drives one village visit from loading to saving. onCreate binds the views, and showData reads
 * the stored row or sets up a new one. fillGrids and fillClusterGrid then give each grid its
 * topics and stored choices, and a posted refreshVisibility shows the matching sections. The check
 * boxes the grids have laid out are the working state: visibility, checkValidation and saveData
 * all read them through checkedIds, so every grid is sized to lay out all its cells. Submit runs
 * checkValidation and, only on 0, saveData, which writes the main row before the section rows, the
 * cluster attendance and the photo tracker entries. The fields village and createdOn carry the
 * row's identity between showData, saveData and startChild, while imageNo and imageName tie a
 * camera launch to its result.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.ClusterMeetingGrid_Adapter
import com.zenmevia.adapter.VillageActivityUpdate_Adapter
import com.zenmevia.adapter.VillageActivity_Adapter1
import com.zenmevia.adapter.VillageActivity_Adapter2
import com.zenmevia.adapter.VillageActivity_Adapter3
import com.zenmevia.adapter.VillageActivity_AdapterMeeting
import com.zenmevia.adapter.VillageActivity_AdapterMeetingObjective
import com.zenmevia.adapter.VillageActivity_Adapter_Comcontact
import com.zenmevia.adapter.VillageActivity_Adapter_support4
import com.zenmevia.adapter.VillageActivity_Adapterclusturemeeting
import com.zenmevia.adapter.VillageActivity_Adaptergsschat
import com.zenmevia.adapter.VillageActivity_Adaptermmchat
import com.zenmevia.adapter.VillageActivity_Adapterotherchat
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.tblActivityUpdate_Village
import com.zenmevia.educategirl.villageactivity.enrollmentrally.EnrollmentRallyActivity
import com.zenmevia.educategirl.villageactivity.panchayatmeeting.PanchayatMeetingActivity
import com.zenmevia.educategirl.villageactivity.ratrichaupal.RatriChaupalActivity
import com.zenmevia.utility.ValidateNew
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Village visit form and hub. One visit is one tblActivityUpdate_Village row, keyed by
 * Global.villageActivityUpdateID (empty for a new visit) and its CreatedOn date. The activity
 * grid decides which meeting sections are shown; each section's agenda grids are filled from
 * MSTtopicDiscuss and saved as comma lists of the checked ids. The child screens (OOSC contact,
 * map, door-to-door, panchayat meeting, ratri chaupal, enrolment rally, contact list) update the
 * same row: before one starts, the visit dates go to the preferences strDateOOSC (CreatedOn) and
 * sdateOOSC (activity date), and the position to MyPref, where they read them.
 */
class Village_New : Activity() {
    var tVTitleBarName: TextView? = null
    var tv_date: TextView? = null
    var tvvillage: TextView? = null
    var rg_fc_tb: RadioGroup? = null
    var radio_fc: RadioButton? = null
    var radio_tb: RadioButton? = null
    /**
     * The activity types; the ids checked here decide which sections show, which get validated and
     * which get saved or deleted.
     */
    var gridactivity: GridView? = null

    /**
     * Each section below has a container, an agenda grid, an other row with its text, and for the
     * meetings a talk grid and female and male counts.
     */
    var llgss: LinearLayout? = null
    var gridgss: GridView? = null
    var rowothergss: TableRow? = null
    var etothergss: EditText? = null
    var gridgsschat: GridView? = null
    var rowothergsschat: TableRow? = null
    var etothergsschat: EditText? = null
    var etgssfemale: EditText? = null
    var etgssmale: EditText? = null

    var llmm: LinearLayout? = null
    var gridmm: GridView? = null
    var rowothermm: TableRow? = null
    var etothermm: EditText? = null
    var gridmmchat: GridView? = null
    var rowothermmchat: TableRow? = null
    var etothermmchat: EditText? = null
    var etmmfemale: EditText? = null
    var etmmmale: EditText? = null

    var llother: LinearLayout? = null
    var gridother: GridView? = null
    var rowotherother: TableRow? = null
    var etotherother: EditText? = null
    var gridotherchat: GridView? = null
    var rowotherotherchat: TableRow? = null
    var etotherotherchat: EditText? = null
    var etotherfemale: EditText? = null
    var etothermale: EditText? = null

    var llmeeting2: LinearLayout? = null
    var gridmeeting2: GridView? = null
    var rowothermeeting2: TableRow? = null
    var etothermeeting2: EditText? = null
    var etmeeting2attended: EditText? = null

    var llcomcontact: LinearLayout? = null
    var gridcomcontact: GridView? = null
    var rowothercomcontact: TableRow? = null
    var etothercomcontact: EditText? = null

    var llsupport: LinearLayout? = null
    var gridsupport: GridView? = null
    var rowothersupport: TableRow? = null
    var etothersupport: EditText? = null

    var llcluster: LinearLayout? = null
    var gridobjective: GridView? = null
    var rowotherobjective: TableRow? = null
    var etotherobjective: EditText? = null
    var griddiscussion: GridView? = null
    var rowotherdiscussion: TableRow? = null
    var etotherdiscussion: EditText? = null
    /**
     * Team member attendance for the cluster meeting, one cell per member, each holding the member
     * code and a check box.
     */
    var gridclustertb: GridView? = null

    var llothers: LinearLayout? = null
    var etothersdesc: EditText? = null

    var lladvisory: LinearLayout? = null
    /**
     * The advisory meeting date, set through datapick and required only while the advisory
     * activity is checked.
     */
    var tvadvisorydate: TextView? = null

    // The file names of the meeting photos (GSS, mothers', other, second meeting); imageNo picks the one a capture fills.
    var tvphotogss: TextView? = null
    var tvphotomm: TextView? = null
    var tvphotoother: TextView? = null
    var tvphotomeeting2: TextView? = null
    var imageNo = 0
    var imageName = ""

    var btn_oosc: Button? = null
    var btn_oosc_map: Button? = null
    var btn_d2d: Button? = null
    var btn_contactstatus: Button? = null
    var btn_panchayat: Button? = null
    var btn_ratri: Button? = null
    var btn_rally: Button? = null
    var btn_sumit: Button? = null
    var btn_close: Button? = null

    /**
     * DataProvider, Global and ValidateNew are set once in onCreate and used with !! everywhere
     * after, so no method may run before onCreate.
     */
    var dataprovider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    /**
     * The date picker dialog; datapick builds a new one on every call.
     */
    var datepic: Dialog? = null

    /** CreatedOn of the visit row (dd-MM-yyyy): today for a new visit, the stored one otherwise. */
    var createdOn: String = ""
    /**
     * The stored visit row, or null while the visit is new; showData and saveData reload it by
     * Global.villageActivityUpdateID.
     */
    var village: tblActivityUpdate_Village? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title must be requested before setContentView adds content, and the title
        // layout set after it; requesting a feature after content is added throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.village_new)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.villageau)
        dataprovider = DataProvider(this)
        global = application as Global
        validate = ValidateNew(this)

        tv_date = findViewById<View>(R.id.tv_date) as TextView
        tvvillage = findViewById<View>(R.id.tvvillage) as TextView
        rg_fc_tb = findViewById<View>(R.id.rg_fc_tb) as RadioGroup
        radio_fc = findViewById<View>(R.id.radio_fc) as RadioButton
        radio_tb = findViewById<View>(R.id.radio_tb) as RadioButton
        gridactivity = findViewById<View>(R.id.gridactivity) as GridView

        llgss = findViewById<View>(R.id.llgss) as LinearLayout
        gridgss = findViewById<View>(R.id.gridgss) as GridView
        rowothergss = findViewById<View>(R.id.rowothergss) as TableRow
        etothergss = findViewById<View>(R.id.etothergss) as EditText
        gridgsschat = findViewById<View>(R.id.gridgsschat) as GridView
        rowothergsschat = findViewById<View>(R.id.rowothergsschat) as TableRow
        etothergsschat = findViewById<View>(R.id.etothergsschat) as EditText
        etgssfemale = findViewById<View>(R.id.etgssfemale) as EditText
        etgssmale = findViewById<View>(R.id.etgssmale) as EditText

        llmm = findViewById<View>(R.id.llmm) as LinearLayout
        gridmm = findViewById<View>(R.id.gridmm) as GridView
        rowothermm = findViewById<View>(R.id.rowothermm) as TableRow
        etothermm = findViewById<View>(R.id.etothermm) as EditText
        gridmmchat = findViewById<View>(R.id.gridmmchat) as GridView
        rowothermmchat = findViewById<View>(R.id.rowothermmchat) as TableRow
        etothermmchat = findViewById<View>(R.id.etothermmchat) as EditText
        etmmfemale = findViewById<View>(R.id.etmmfemale) as EditText
        etmmmale = findViewById<View>(R.id.etmmmale) as EditText

        llother = findViewById<View>(R.id.llother) as LinearLayout
        gridother = findViewById<View>(R.id.gridother) as GridView
        rowotherother = findViewById<View>(R.id.rowotherother) as TableRow
        etotherother = findViewById<View>(R.id.etotherother) as EditText
        gridotherchat = findViewById<View>(R.id.gridotherchat) as GridView
        rowotherotherchat = findViewById<View>(R.id.rowotherotherchat) as TableRow
        etotherotherchat = findViewById<View>(R.id.etotherotherchat) as EditText
        etotherfemale = findViewById<View>(R.id.etotherfemale) as EditText
        etothermale = findViewById<View>(R.id.etothermale) as EditText

        llmeeting2 = findViewById<View>(R.id.llmeeting2) as LinearLayout
        gridmeeting2 = findViewById<View>(R.id.gridmeeting2) as GridView
        rowothermeeting2 = findViewById<View>(R.id.rowothermeeting2) as TableRow
        etothermeeting2 = findViewById<View>(R.id.etothermeeting2) as EditText
        etmeeting2attended = findViewById<View>(R.id.etmeeting2attended) as EditText

        llcomcontact = findViewById<View>(R.id.llcomcontact) as LinearLayout
        gridcomcontact = findViewById<View>(R.id.gridcomcontact) as GridView
        rowothercomcontact = findViewById<View>(R.id.rowothercomcontact) as TableRow
        etothercomcontact = findViewById<View>(R.id.etothercomcontact) as EditText

        llsupport = findViewById<View>(R.id.llsupport) as LinearLayout
        gridsupport = findViewById<View>(R.id.gridsupport) as GridView
        rowothersupport = findViewById<View>(R.id.rowothersupport) as TableRow
        etothersupport = findViewById<View>(R.id.etothersupport) as EditText

        llcluster = findViewById<View>(R.id.llcluster) as LinearLayout
        gridobjective = findViewById<View>(R.id.gridobjective) as GridView
        rowotherobjective = findViewById<View>(R.id.rowotherobjective) as TableRow
        etotherobjective = findViewById<View>(R.id.etotherobjective) as EditText
        griddiscussion = findViewById<View>(R.id.griddiscussion) as GridView
        rowotherdiscussion = findViewById<View>(R.id.rowotherdiscussion) as TableRow
        etotherdiscussion = findViewById<View>(R.id.etotherdiscussion) as EditText
        gridclustertb = findViewById<View>(R.id.gridclustertb) as GridView

        llothers = findViewById<View>(R.id.llothers) as LinearLayout
        etothersdesc = findViewById<View>(R.id.etothersdesc) as EditText

        lladvisory = findViewById<View>(R.id.lladvisory) as LinearLayout
        tvadvisorydate = findViewById<View>(R.id.tvadvisorydate) as TextView

        tvphotogss = findViewById<View>(R.id.tvphotogss) as TextView
        tvphotomm = findViewById<View>(R.id.tvphotomm) as TextView
        tvphotoother = findViewById<View>(R.id.tvphotoother) as TextView
        tvphotomeeting2 = findViewById<View>(R.id.tvphotomeeting2) as TextView

        btn_oosc = findViewById<View>(R.id.btn_oosc) as Button
        btn_oosc_map = findViewById<View>(R.id.btn_oosc_map) as Button
        btn_d2d = findViewById<View>(R.id.btn_d2d) as Button
        btn_contactstatus = findViewById<View>(R.id.btn_contactstatus) as Button
        btn_panchayat = findViewById<View>(R.id.btn_panchayat) as Button
        btn_ratri = findViewById<View>(R.id.btn_ratri) as Button
        btn_rally = findViewById<View>(R.id.btn_rally) as Button
        btn_sumit = findViewById<View>(R.id.btn_sumit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button

        // Order matters: the village name and position are read first, then showData loads or
        // starts the visit before any listener can save it.
        tvvillage!!.text = returnVillageName()
        storeLocation()
        showData()

        // The visit date opens the picker through datapick's default label; the advisory date
        // passes its own label.
        tv_date!!.setOnClickListener { datapick() }
        tvadvisorydate!!.setOnClickListener { datapick(tvadvisorydate!!) }
        // Each photo button sets imageNo to its label's index in onActivityResult's array (0 GSS,
        // 1 mothers', 2 other, 3 second meeting) before the camera starts.
        findViewById<View>(R.id.btn_photogss).setOnClickListener { imageNo = 0; captureImage() }
        findViewById<View>(R.id.btn_photomm).setOnClickListener { imageNo = 1; captureImage() }
        findViewById<View>(R.id.btn_photoother).setOnClickListener { imageNo = 2; captureImage() }
        findViewById<View>(R.id.btn_photomeeting2).setOnClickListener { imageNo = 3; captureImage() }
        // Only the OOSC map passes "1" as the maporcontact flag; every other child screen gets
        // "0".
        btn_oosc!!.setOnClickListener { startChild(OoscContactActivity::class.java, "0") }
        btn_oosc_map!!.setOnClickListener { startChild(OOSCQuadrantActivity::class.java, "1") }
        btn_d2d!!.setOnClickListener { startChild(OoscD2DContactActivity::class.java, "0") }
        btn_contactstatus!!.setOnClickListener { startChild(Village_Contact_ListByStatus::class.java, "0") }
        btn_panchayat!!.setOnClickListener { startChild(PanchayatMeetingActivity::class.java, "0") }
        btn_ratri!!.setOnClickListener { startChild(RatriChaupalActivity::class.java, "0") }
        btn_rally!!.setOnClickListener { startChild(EnrollmentRallyActivity::class.java, "0") }
        // checkValidation returns a code; only 0 saves, and the success dialog then leaves for the
        // list, while any other code shows its message and keeps the form open.
        btn_sumit!!.setOnClickListener {
            val check = checkValidation()
            if (check == 0) {
                saveData()
                CustomAlertSave(resources.getString(R.string.savesuccessfully))
            } else {
                showAlert(check)
            }
        }
        // Closing drops unsaved input and returns to Village_Update_List; finish runs before the
        // next screen starts.
        btn_close!!.setOnClickListener {
            val i = Intent(this@Village_New, Village_Update_List::class.java)
            finish()
            startActivity(i)
        }
    }

    /**
     * Loads the visit held in Global, or starts a new one dated with Global's village date (or
     * today), and fills every grid with the stored comma lists.
     */
    fun showData() {
        // An empty or null id means a new visit; an id with no stored row is handled the same way
        // here, and saveData later inserts under that id.
        val guid = global!!.villageActivityUpdateID
        village = null
        if (guid != null && guid.length > 0) {
            // Only the first row returned for the id is used.
            val rows = dataprovider!!.gettblActivityUpdate_Village(guid)
            if (rows != null && rows.size > 0) {
                village = rows[0]
            }
        }
        val row = village
        if (row != null) {
            createdOn = validate!!.returnStringValue(row.getCreatedOn())
            tv_date!!.text = validate!!.returnStringValue(row.getActivityDate())
            // FC is chosen when any section has its FC flag set, and TB only when no FC flag and
            // some TB flag is set; with neither, the radio group stays empty and checkValidation
            // returns 4.
            if (row.getGSS_FC() == 1 || row.getMM_FC() == 1 || row.getCom_FC() == 1 || row.getSupport_FC() == 1 || row.getClusterFC() == 1 || row.getComContact_FC() == 1 || row.getCom_FC2() == 1 || row.getOthers_FC() == 1) {
                radio_fc!!.isChecked = true
            } else if (row.getGSS_TB() == 1 || row.getMM_TB() == 1 || row.getCom_TB() == 1 || row.getSupport_TB() == 1 || row.getComContact_TB() == 1 || row.getCom_TB2() == 1 || row.getOthers_TB() == 1) {
                radio_tb!!.isChecked = true
            }
            etothergss!!.setText(validate!!.returnStringValue(row.getGSS_AgendaOther()))
            etothergsschat!!.setText(validate!!.returnStringValue(row.getOtherGSSChat()))
            // Stored counts load through countText, so a zero count shows as an empty field rather
            // than 0.
            etgssfemale!!.setText(countText(row.getGSSFemale()))
            etgssmale!!.setText(countText(row.getGSSMale()))
            etothermm!!.setText(validate!!.returnStringValue(row.getMM_AgendaOther()))
            etothermmchat!!.setText(validate!!.returnStringValue(row.getOthermmchat()))
            etmmfemale!!.setText(countText(row.getMMFemale()))
            etmmmale!!.setText(countText(row.getMMMale()))
            etotherother!!.setText(validate!!.returnStringValue(row.getCom_AgendaOther()))
            etotherotherchat!!.setText(validate!!.returnStringValue(row.getOtherspecifyChat()))
            etotherfemale!!.setText(countText(row.getOtherFemale()))
            etothermale!!.setText(countText(row.getOtherMale()))
            etothermeeting2!!.setText(validate!!.returnStringValue(row.getCom_AgendaOther2()))
            etmeeting2attended!!.setText(validate!!.returnStringValue(row.getCom_Attended2()))
            etothercomcontact!!.setText(validate!!.returnStringValue(row.getConContact_AgendaOther()))
            etothersupport!!.setText(validate!!.returnStringValue(row.getSupport_Op_Other()))
            etothersdesc!!.setText(validate!!.returnStringValue(row.getOthers_Desc()))
            tvadvisorydate!!.text = validate!!.returnStringValue(row.getCouncilMeetingDate())
            tvphotogss!!.text = validate!!.returnStringValue(row.getPhotoGSS())
            tvphotomm!!.text = validate!!.returnStringValue(row.getPhotoMM())
            tvphotoother!!.text = validate!!.returnStringValue(row.getPhotoOtherComm())
            tvphotomeeting2!!.text = validate!!.returnStringValue(row.getPhotoOtherComm2())
        } else {
            // A new visit's CreatedOn is today, while its activity date prefers the date Global
            // keeps from an earlier save or child screen.
            createdOn = validate!!.getdateCurrent()
            val globalDate = global!!.getsGlobalVillageDate()
            tv_date!!.text = if (globalDate != null && globalDate.length > 0) globalDate else validate!!.getdateCurrent()
        }
        // Adapters get the stored comma lists here; the check boxes they stand for can only be
        // read once the grids are laid out.
        fillGrids()
        // The clusters' attendance is read per team member by the meeting date.
        fillClusterGrid()
        // The grid cells exist only once the grids are laid out, so the stored choices decide
        // the shown sections after that.
        gridactivity!!.post { refreshVisibility() }
    }

    /**
     * visiblecontact runs first and shows or hides whole sections; each later call touches only
     * its own row and text, so their order among themselves does not matter.
     */
    fun refreshVisibility() {
        visiblecontact()
        visibleothergss()
        visibleothergsschat()
        visibleothermm()
        visibleothermmchart()
        visibleotherother()
        visibleotherotherchat()
        visibleothermeeting2()
        visibleotherComContactAgenda()
        visiblesupport()
        visibleotherObjective()
        visibleotherMain()
    }

    /** Sizes a grid to show all its cells, since the checks and saves read the laid-out cells. */
    fun setGridHeight(grid: GridView) {
        // COMPLEX_UNIT_PX returns the value unchanged, so the height is the cell count times the
        // rounded R.dimen.grid size, e.g. 8 cells at 60px give 480px; a grid without an adapter
        // gets 0.
        grid.layoutParams.height = (grid.adapter?.count ?: 0) * Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.grid), resources.displayMetrics))
        // Assigning the params back makes the view request a new layout with the new height.
        grid.layoutParams = grid.layoutParams
    }

    fun fillGrids() {
        val row = village
        // For a new visit row is null, so every row?. getter yields null before returnStringValue
        // and the adapters get no stored list from the row.
        gridactivity!!.adapter = VillageActivityUpdate_Adapter(this, topics(FLAG_ACTIVITY), activitiesOf(row))
        gridgss!!.adapter = VillageActivity_Adapter1(this, topics(FLAG_GSS_AGENDA), validate!!.returnStringValue(row?.getGSS_Agenda()))
        gridgsschat!!.adapter = VillageActivity_Adaptergsschat(this, topics(FLAG_GSS_CHAT), validate!!.returnStringValue(row?.getGSSChat()))
        gridmm!!.adapter = VillageActivity_Adapter2(this, topics(FLAG_MM_AGENDA), validate!!.returnStringValue(row?.getMM_Agenda()))
        gridmmchat!!.adapter = VillageActivity_Adaptermmchat(this, topics(FLAG_MM_CHAT), validate!!.returnStringValue(row?.getMMChat()))
        gridother!!.adapter = VillageActivity_Adapter3(this, topics(FLAG_OTHER_AGENDA), validate!!.returnStringValue(row?.getCom_Agenda()))
        gridotherchat!!.adapter = VillageActivity_Adapterotherchat(this, topics(FLAG_OTHER_CHAT), validate!!.returnStringValue(row?.getOtherChat()))
        gridmeeting2!!.adapter = VillageActivity_AdapterMeeting(this, topics(FLAG_MEETING2_AGENDA), validate!!.returnStringValue(row?.getCom_Agenda2()))
        gridcomcontact!!.adapter = VillageActivity_Adapter_Comcontact(this, topics(FLAG_CONTACT_AGENDA), validate!!.returnStringValue(row?.getComContact_Agenda()))
        gridsupport!!.adapter = VillageActivity_Adapter_support4(this, topics(FLAG_SUPPORT), validate!!.returnStringValue(row?.getSupport_Op()))
        // The cluster meeting is looked up by village and by the current activity date, so this
        // must run after showData has set tv_date; both values are quote-doubled by sqlText.
        val cluster = dataprovider!!.getDynamicVal("select Objective,Discussion,ObjectiveOther,DiscussionOther from tblClusterMeeting where DeleteFlag=1 and VillageCode='" + sqlText(global!!.getsGlobalVillage()) + "' and MeetDate='" + sqlText(getMeetDate()) + "'")
        // Only the first matching row supplies the checked objectives and discussions; with no row
        // both grids get an empty list.
        val objective = if (cluster != null && cluster.size > 0) validate!!.returnStringValue(cluster[0]["Objective"]) else ""
        val discussion = if (cluster != null && cluster.size > 0) validate!!.returnStringValue(cluster[0]["Discussion"]) else ""
        // The other texts are only overwritten when a row exists, so with no match the fields keep
        // their current text.
        if (cluster != null && cluster.size > 0) {
            etotherobjective!!.setText(validate!!.returnStringValue(cluster[0]["ObjectiveOther"]))
            etotherdiscussion!!.setText(validate!!.returnStringValue(cluster[0]["DiscussionOther"]))
        }
        gridobjective!!.adapter = VillageActivity_Adapterclusturemeeting(this, topics(FLAG_CLUSTER_OBJECTIVE), objective)
        griddiscussion!!.adapter = VillageActivity_AdapterMeetingObjective(this, topics(FLAG_CLUSTER_DISCUSSION), discussion)
        // Heights are set after every adapter exists, since setGridHeight reads each adapter's
        // count.
        for (grid in arrayOf(gridactivity, gridgss, gridgsschat, gridmm, gridmmchat, gridother, gridotherchat, gridmeeting2, gridcomcontact, gridsupport, gridobjective, griddiscussion)) {
            setGridHeight(grid!!)
        }
    }

    fun fillClusterGrid() {
        // The village's team members fill the attendance grid; a null result gives an empty grid
        // of height 0.
        val tb = dataprovider!!.getDynamicVal("select * from mstTeamBalika Where VillageCode='" + sqlText(global!!.getsGlobalVillage()) + "'")
        gridclustertb!!.adapter = ClusterMeetingGrid_Adapter(this, if (tb != null) tb else ArrayList())
        setGridHeight(gridclustertb!!)
    }

    fun topics(flag: Int): ArrayList<MSTtopicDiscuss> {
        // Topics are chosen by the language id in Global and the list flag; a null result becomes
        // an empty list, so each adapter gets a list.
        val list = dataprovider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        return if (list != null) list else ArrayList()
    }

    /** The activity types a stored visit already holds, as the comma list the activity grid checks. */
    fun activitiesOf(row: tblActivityUpdate_Village?): String {
        // e.g. a row with GSS_Mtg 1 and Support 1 gives "1,6". Others comes from a non-empty
        // Others_Desc, cluster from ClusterFC and advisory from MeetingBy equal to 1.
        if (row == null) return ""
        val ids = ArrayList<String>()
        if (row.getGSS_Mtg() == 1) ids.add(ACT_GSS.toString())
        if (row.getMM_Mtg() == 1) ids.add(ACT_MM.toString())
        if (row.getCom_Mtg() == 1) ids.add(ACT_OTHER.toString())
        if (row.getCom_Mtg2() == 1) ids.add(ACT_MEETING2.toString())
        if (row.getComContact() == 1) ids.add(ACT_CONTACT.toString())
        if (row.getSupport() == 1) ids.add(ACT_SUPPORT.toString())
        if (row.getClusterFC() == 1) ids.add(ACT_CLUSTER.toString())
        if (validate!!.returnStringValue(row.getOthers_Desc()).length > 0) ids.add(ACT_OTHERS.toString())
        if (row.getTBHandholding() == 1) ids.add(ACT_TB_HANDHOLDING.toString())
        if (row.getMeetingBy() == 1) ids.add(ACT_ADVISORY.toString())
        return ids.joinToString(",")
    }

    /** The meeting date of the cluster meeting: the visit's activity date. */
    fun getMeetDate(): String {
        // Read from the label at call time, so a date changed in the picker moves which member
        // rows saveClusterMeeting matches.
        return tv_date!!.text.toString()
    }

    /** Shows the section of every activity type checked in the activity grid and hides the rest. */
    fun visiblecontact() {
        // With nothing checked the split gives one empty string, so no id matches and every
        // section is hidden; e.g. "1,7" shows only the GSS and cluster sections. Items are
        // compared whole, so a checked 10 never shows section 1. TB handholding (9) has no section
        // of its own.
        val checked = checkedIds(gridactivity!!, R.id.chkdiscuss, R.id.gridcommobfillid).split(",")
        llgss!!.visibility = if (checked.contains(ACT_GSS.toString())) View.VISIBLE else View.GONE
        llmm!!.visibility = if (checked.contains(ACT_MM.toString())) View.VISIBLE else View.GONE
        llother!!.visibility = if (checked.contains(ACT_OTHER.toString())) View.VISIBLE else View.GONE
        llmeeting2!!.visibility = if (checked.contains(ACT_MEETING2.toString())) View.VISIBLE else View.GONE
        llcomcontact!!.visibility = if (checked.contains(ACT_CONTACT.toString())) View.VISIBLE else View.GONE
        llsupport!!.visibility = if (checked.contains(ACT_SUPPORT.toString())) View.VISIBLE else View.GONE
        llcluster!!.visibility = if (checked.contains(ACT_CLUSTER.toString())) View.VISIBLE else View.GONE
        llothers!!.visibility = if (checked.contains(ACT_OTHERS.toString())) View.VISIBLE else View.GONE
        lladvisory!!.visibility = if (checked.contains(ACT_ADVISORY.toString())) View.VISIBLE else View.GONE
    }

    /**
     * These wrappers pair each agenda or talk grid with its other row and text; only the community
     * contact grid uses chkdiscuss3 as its check box id.
     */
    fun visibleothergss() {
        visibleOther(gridgss!!, R.id.chkdiscuss, rowothergss!!, etothergss!!)
    }

    fun visibleothergsschat() {
        visibleOther(gridgsschat!!, R.id.chkdiscuss, rowothergsschat!!, etothergsschat!!)
    }

    fun visibleothermm() {
        visibleOther(gridmm!!, R.id.chkdiscuss, rowothermm!!, etothermm!!)
    }

    fun visibleothermmchart() {
        visibleOther(gridmmchat!!, R.id.chkdiscuss, rowothermmchat!!, etothermmchat!!)
    }

    fun visibleotherother() {
        visibleOther(gridother!!, R.id.chkdiscuss, rowotherother!!, etotherother!!)
    }

    fun visibleotherotherchat() {
        visibleOther(gridotherchat!!, R.id.chkdiscuss, rowotherotherchat!!, etotherotherchat!!)
    }

    fun visibleothermeeting2() {
        visibleOther(gridmeeting2!!, R.id.chkdiscuss, rowothermeeting2!!, etothermeeting2!!)
    }

    fun visibleotherComContactAgenda() {
        visibleOther(gridcomcontact!!, R.id.chkdiscuss3, rowothercomcontact!!, etothercomcontact!!)
    }

    fun visiblesupport() {
        visibleOther(gridsupport!!, R.id.chkdiscuss, rowothersupport!!, etothersupport!!)
    }

    fun visibleotherObjective() {
        visibleOther(gridobjective!!, R.id.chkdiscuss, rowotherobjective!!, etotherobjective!!)
    }

    fun visibleotherMain() {
        visibleOther(griddiscussion!!, R.id.chkdiscuss, rowotherdiscussion!!, etotherdiscussion!!)
    }

    /**
     * The last cell of an agenda grid is its "other" entry: while it is checked the row for the
     * other text shows; unchecking it hides the row and clears the text. Only the cells the grid
     * has laid out are read, so the grids are sized to show every cell.
     */
    fun visibleOther(grid: GridView, chkId: Int, row: TableRow, etother: EditText) {
        // childCount counts only laid-out cells, so last equals adapter.count - 1 only when the
        // whole grid is laid out; e.g. 6 topics with 6 cells read cell 5, while 4 laid-out cells
        // skip the read.
        val last = grid.childCount - 1
        if (last >= 0 && last == (grid.adapter?.count ?: 0) - 1) {
            // The cell must be a ViewGroup holding a check box under chkId, or the cast throws.
            val chk = (grid.getChildAt(last) as ViewGroup).findViewById<View>(chkId) as CheckBox
            if (chk.isChecked) {
                row.visibility = View.VISIBLE
            } else {
                row.visibility = View.GONE
                etother.setText("")
            }
        } else if (etother.text.toString().length == 0) {
            row.visibility = View.GONE
        }
    }

    /** The ids of the checked cells in grid order, e.g. "2,5,7"; "" when none is checked. */
    fun checkedIds(grid: GridView, chkId: Int, idId: Int): String {
        // Each cell must hold both the check box and the id label under the given ids, or the
        // casts throw.
        var ids = ""
        for (i in 0 until grid.childCount) {
            val cell = grid.getChildAt(i) as ViewGroup
            val chk = cell.findViewById<View>(chkId) as CheckBox
            val id = cell.findViewById<View>(idId) as TextView
            if (chk.isChecked) {
                // Ids come from the label text, so the saved list holds whatever text the adapter
                // put in that label.
                ids = if (ids.length == 0) id.text.toString() else ids + "," + id.text.toString()
            }
        }
        return ids
    }

    fun isActivity(id: Int): Boolean {
        // Re-reads the activity grid on every call and compares whole items, so 1 is not found
        // inside "10".
        return checkedIds(gridactivity!!, R.id.chkdiscuss, R.id.gridcommobfillid).split(",").contains(id.toString())
    }

    /**
     * Returns 0 when the visit can be saved, otherwise the code of the first failed check for
     * showAlert: 1 no date, 2 a future date, 3 no activity, 4 FC/TB not chosen, 5 a shown section
     * with nothing checked in its agenda, 6 an "other" entry without its text.
     */
    fun checkValidation(): Int {
        // Checks run in this order and the first failure wins, e.g. an empty date with no activity
        // checked returns 1, not 3.
        if (tv_date!!.text.toString().length == 0) return 1
        // Code 2 comes whenever CheckDates rejects the visit date against today's date from
        // getdateCurrent.
        if (!validate!!.CheckDates(tv_date!!.text.toString(), validate!!.getdateCurrent())) return 2
        if (checkedIds(gridactivity!!, R.id.chkdiscuss, R.id.gridcommobfillid).length == 0) return 3
        // -1 is RadioGroup's value when no button is checked.
        if (rg_fc_tb!!.checkedRadioButtonId == -1) return 4
        if (isActivity(ACT_GSS) && checkedIds(gridgss!!, R.id.chkdiscuss, R.id.gridcommobfillid1).length == 0) return 5
        if (isActivity(ACT_MM) && checkedIds(gridmm!!, R.id.chkdiscuss, R.id.gridcommobfillid2).length == 0) return 5
        if (isActivity(ACT_OTHER) && checkedIds(gridother!!, R.id.chkdiscuss, R.id.gridcommobfillid3).length == 0) return 5
        if (isActivity(ACT_MEETING2) && checkedIds(gridmeeting2!!, R.id.chkdiscuss, R.id.gridmeeting).length == 0) return 5
        if (isActivity(ACT_CONTACT) && checkedIds(gridcomcontact!!, R.id.chkdiscuss3, R.id.gridcomconagenda).length == 0) return 5
        if (isActivity(ACT_SUPPORT) && checkedIds(gridsupport!!, R.id.chkdiscuss, R.id.gridcommobfillid4).length == 0) return 5
        // For the cluster section only the objective grid needs a check; the discussion grid may
        // stay empty.
        if (isActivity(ACT_CLUSTER) && checkedIds(gridobjective!!, R.id.chkdiscuss, R.id.gridcommobfillid1).length == 0) return 5
        if (isActivity(ACT_OTHERS) && etothersdesc!!.text.toString().trim().length == 0) return 6
        // A missing advisory date reuses code 1, the no-date message.
        if (isActivity(ACT_ADVISORY) && tvadvisorydate!!.text.toString().length == 0) return 1
        val others = arrayOf(rowothergss, rowothergsschat, rowothermm, rowothermmchat, rowotherother, rowotherotherchat, rowothermeeting2, rowothercomcontact, rowothersupport, rowotherobjective, rowotherdiscussion)
        val texts = arrayOf(etothergss, etothergsschat, etothermm, etothermmchat, etotherother, etotherotherchat, etothermeeting2, etothercomcontact, etothersupport, etotherobjective, etotherdiscussion)
        for (i in others.indices) {
            // Only rows in a shown section count: a row left VISIBLE inside a hidden section is
            // skipped because its parent is not shown, and text of only blanks counts as empty.
            if (others[i]!!.visibility == View.VISIBLE && (others[i]!!.parent as View).isShown && texts[i]!!.text.toString().trim().length == 0) return 6
        }
        return 0
    }

    fun showAlert(check: Int) {
        // Codes outside 1 to 6, including 0, show nothing.
        when (check) {
            1 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.seldate))
            2 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.nofuturedate))
            3 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectactivity))
            4 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selfcortb))
            5 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.validagenda))
            6 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.enterother))
        }
    }

    /**
     * Writes the visit: the main row (inserted the first time, updated after that, matched by GUID
     * and CreatedOn), then each shown section's agenda, talk and counts, and the cluster meeting's
     * attendance of every team member.
     */
    fun saveData() {
        // The position is refreshed first so the MyPref values read next are the newest; without a
        // fix, the earlier stored values, or "", are used.
        storeLocation()
        val prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val longitude = prefs.getString("long", "")!!
        val latitude = prefs.getString("lat", "")!!
        val accuracy = prefs.getString("Accuracy", "")!!
        val time = prefs.getString("Time", "")!!
        val villageCode = global!!.getsGlobalVillage()
        val activityDate = tv_date!!.text.toString()
        // fc and tb are 0 or 1 and the radio group lets at most one be 1; each section flag is
        // multiplied by them, e.g. gss 1 with FC gives gss*fc 1 and gss*tb 0, and an unchecked
        // section gives 0 for both.
        val fc = if (radio_fc!!.isChecked) 1 else 0
        val tb = if (radio_tb!!.isChecked) 1 else 0
        val gss = if (isActivity(ACT_GSS)) 1 else 0
        val mm = if (isActivity(ACT_MM)) 1 else 0
        val other = if (isActivity(ACT_OTHER)) 1 else 0
        val contact = if (isActivity(ACT_CONTACT)) 1 else 0
        val support = if (isActivity(ACT_SUPPORT)) 1 else 0
        val cluster = if (isActivity(ACT_CLUSTER)) 1 else 0
        val others = if (isActivity(ACT_OTHERS)) 1 else 0
        val tbHandholding = if (isActivity(ACT_TB_HANDHOLDING)) 1 else 0
        // The description is kept only while Others is checked, so unchecking it writes an empty
        // description.
        val othersDesc = if (others == 1) etothersdesc!!.text.toString() else ""
        var guid = global!!.villageActivityUpdateID
        // A child screen may have created the row of this visit meanwhile, under its own CreatedOn.
        if (guid != null && guid.length > 0) {
            village = dataprovider!!.gettblActivityUpdate_Village(guid)?.firstOrNull()
            if (village != null) createdOn = validate!!.returnStringValue(village!!.getCreatedOn())
        }
        // Insert when there is no id yet or no row under it; a fresh id is made and kept in
        // Global, so the next save and the child screens use the same row.
        if (guid == null || guid.length == 0 || dataprovider!!.getMaxRecord("Select count(*) from tblActivityUpdate_Village where GUID_Village='" + sqlText(guid) + "'") == 0) {
            if (guid == null || guid.length == 0) {
                guid = validate!!.random()
                global!!.villageActivityUpdateID = guid
            }
            // An inserted row always gets today as CreatedOn, which the section calls below also
            // receive with the GUID and village.
            createdOn = validate!!.getdateCurrent()
            dataprovider!!.getSaveVillageActivitymain(guid, tbHandholding, gss, gss * fc, gss * tb, mm, mm * tb, mm * fc,
                other, other * tb, other * fc, contact, contact * tb, contact * fc, 0, 0, 0,
                support, othersDesc, activityDate, others * fc, others * tb, villageCode, support * fc, support * tb,
                createdOn, longitude, latitude, accuracy, time, global!!.sglobalUser, others * tb, others * fc, 0, cluster * fc)
        } else {
            // The update keeps the row's stored status flags and MeetingBy from the reloaded row,
            // or 0 when it is missing, and passes the kept createdOn for the row.
            dataprovider!!.getVillageActivityUpdatemain(guid, tbHandholding, gss, gss * fc, gss * tb, mm, mm * tb, mm * fc,
                other, other * tb, other * fc, contact, contact * tb, contact * fc,
                village?.getStatusUpdate() ?: 0, village?.getStatusUpdate_FC() ?: 0, village?.getStatusUpdate_TB() ?: 0,
                support, othersDesc, activityDate, others * fc, others * tb, villageCode, support * tb, support * fc,
                longitude, latitude, accuracy, time, createdOn, global!!.sglobalUser, others * tb, others * fc, village?.getMeetingBy() ?: 0, cluster * fc)
        }
        // Global keeps the activity date, so a new visit opened later starts from it.
        global!!.setsGlobalVillageDate(activityDate)
        // The user code goes to the section rows only for TB visits; FC visits pass "".
        val tbCode = if (tb == 1) global!!.sglobalUser else ""
        // Each checked section is written with its agenda list, other text, counts and photo name;
        // an unchecked one instead goes to its delete or Del call keyed by GUID, village and
        // CreatedOn.
        if (gss == 1) {
            // The attendance total is female plus male, e.g. 7 and 5 give 12; the two counts are
            // also passed on their own.
            dataprovider!!.getVillageActivityUpdategss(guid, checkedIds(gridgss!!, R.id.chkdiscuss, R.id.gridcommobfillid1), etothergss!!.text.toString(),
                count(etgssfemale!!) + count(etgssmale!!), fc, tb, villageCode, activityDate, tvphotogss!!.text.toString(), createdOn, 0,
                checkedIds(gridgsschat!!, R.id.chkdiscuss, R.id.gridcommobfillid1), "", etothergsschat!!.text.toString(),
                count(etgssfemale!!), count(etgssmale!!), tbCode, "", 0)
        } else {
            dataprovider!!.getVillageActivitydeletegss(guid, villageCode, createdOn)
        }
        if (mm == 1) {
            dataprovider!!.getVillageActivityUpdatemm(guid, checkedIds(gridmm!!, R.id.chkdiscuss, R.id.gridcommobfillid2), etothermm!!.text.toString(),
                count(etmmfemale!!) + count(etmmmale!!), tb, fc, villageCode, activityDate, tvphotomm!!.text.toString(), createdOn, 0,
                checkedIds(gridmmchat!!, R.id.chkdiscuss, R.id.gridcommobfillid2), "", etothermmchat!!.text.toString(),
                count(etmmfemale!!), count(etmmmale!!), tbCode, "")
        } else {
            dataprovider!!.getVillageActivityDelmm(guid, villageCode, createdOn)
        }
        if (other == 1) {
            dataprovider!!.getVillageActivityUpdateother(guid, checkedIds(gridother!!, R.id.chkdiscuss, R.id.gridcommobfillid3), etotherother!!.text.toString(),
                count(etotherfemale!!) + count(etothermale!!), tb, fc, villageCode, activityDate, "", tvphotoother!!.text.toString(), createdOn, 0,
                checkedIds(gridotherchat!!, R.id.chkdiscuss, R.id.gridcommobfillid1), "", etotherotherchat!!.text.toString(),
                count(etotherfemale!!), count(etothermale!!), tbCode)
        } else {
            dataprovider!!.getVillageActivityDelother(guid, villageCode, createdOn)
        }
        if (isActivity(ACT_MEETING2)) {
            // The second meeting has no female and male pair; its single attended field is passed
            // as the count.
            dataprovider!!.getVillageActivityUpdateother2(guid, checkedIds(gridmeeting2!!, R.id.chkdiscuss, R.id.gridmeeting), etothermeeting2!!.text.toString(),
                count(etmeeting2attended!!), tb, fc, villageCode, activityDate, "", tvphotomeeting2!!.text.toString(), createdOn, tbCode)
        } else {
            dataprovider!!.getVillageActivitydeleteother2(guid, villageCode, createdOn)
        }
        if (contact == 1) {
            dataprovider!!.getVillageActivityUpdatecontact(guid, "", "", tb, fc, villageCode, activityDate,
                checkedIds(gridcomcontact!!, R.id.chkdiscuss3, R.id.gridcomconagenda), etothercomcontact!!.text.toString(), createdOn)
        } else {
            dataprovider!!.getVillageActivityDeletecontact(guid, villageCode, createdOn)
        }
        if (support == 1) {
            dataprovider!!.getVillageActivityUpdatesupport(guid, checkedIds(gridsupport!!, R.id.chkdiscuss, R.id.gridcommobfillid4), etothersupport!!.text.toString(),
                tb, fc, villageCode, activityDate, createdOn)
        } else {
            dataprovider!!.getVillageActivityDelsupport(guid, villageCode, createdOn)
        }
        if (isActivity(ACT_ADVISORY)) {
            dataprovider!!.getVillageActivityUpdateAdvisory(guid, villageCode, activityDate, createdOn, 1, tvadvisorydate!!.text.toString())
        } else {
            dataprovider!!.getVillageActivityDeladvisory(guid, villageCode, createdOn)
        }
        // Attendance rows are written whenever the cluster activity is checked, whatever FC or TB,
        // while the main row gets the flag only as cluster*fc; when unchecked nothing goes to
        // tblClusterMeeting.
        if (cluster == 1) {
            saveClusterMeeting(latitude, longitude)
        }
        // The row is reloaded so the photo loop below sees the file names as stored.
        village = dataprovider!!.gettblActivityUpdate_Village(guid)?.firstOrNull()
        // The row's meeting photos are queued in Tbl_Photo_Tracker (visit GUID, file, column), as CommunitySMCMeeting does, for ExportData to send.
        for ((field, photo) in listOf("PhotoGSS" to village?.getPhotoGSS(), "PhotoMM" to village?.getPhotoMM(), "PhotoOtherComm" to village?.getPhotoOtherComm(), "PhotoOtherComm2" to village?.getPhotoOtherComm2())) {
            // An empty photo goes to getdelImage; otherwise a tracker count of 0 for this GUID and
            // column picks insert, any other count update.
            if (photo.isNullOrEmpty()) dataprovider!!.getdelImage(guid, field)
            else if (dataprovider!!.getMaxRecord("Select count(Field_Name) from Tbl_Photo_Tracker where GUID='" + sqlText(guid) + "' and Field_Name='" + field + "'") == 0) dataprovider!!.getInsertImage(guid, photo, field)
            else dataprovider!!.getupdateImage(guid, photo, field)
        }
    }

    /**
     * One tblClusterMeeting row per team member for the meeting date: present 1, or 2 when the
     * member's absent box is ticked. An existing row for the member and date is updated.
     */
    fun saveClusterMeeting(latitude: String, longitude: String) {
        // Both lists are read once and go unchanged into every member's row.
        val objective = checkedIds(gridobjective!!, R.id.chkdiscuss, R.id.gridcommobfillid1)
        val discussion = checkedIds(griddiscussion!!, R.id.chkdiscuss, R.id.gridcommobfillid1)
        for (i in 0 until gridclustertb!!.childCount) {
            val cell = gridclustertb!!.getChildAt(i) as ViewGroup
            val tbcode = (cell.findViewById<View>(R.id.tvchildcode) as TextView).text.toString()
            val present = if ((cell.findViewById<View>(R.id.check1) as CheckBox).isChecked) 2 else 1
            // An existing row is found by meeting date and member code only, not by village, and
            // the first match is updated under its own UniqueCode and CreateDate.
            val existing = dataprovider!!.getDynamicVal("select UniqueCode,CreateDate from tblClusterMeeting where DeleteFlag=1 and MeetDate='" + sqlText(getMeetDate()) + "' and UniqueCodeTB='" + sqlText(tbcode) + "'")
            if (existing != null && existing.size > 0) {
                dataprovider!!.getClustureMeetingUpdate(existing[0]["UniqueCode"], existing[0]["CreateDate"], objective, discussion, present,
                    sqlText(etotherobjective!!.text.toString()), sqlText(etotherdiscussion!!.text.toString()))
            } else {
                // A new row gets a fresh id and getdate as its creation stamp; the other texts are
                // passed already quote-doubled.
                dataprovider!!.getSaveClustureMeeting(validate!!.random(), tbcode, global!!.getsGlobalVillage(), getMeetDate(), objective, discussion, present,
                    latitude, longitude, validate!!.getdate(), global!!.sglobalUser, sqlText(etotherobjective!!.text.toString()), sqlText(etotherdiscussion!!.text.toString()))
            }
        }
    }

    /**
     * Hands the visit to a child screen: the dates and the map-or-contact return flag go to the
     * preferences the child reads, then this screen closes.
     */
    fun startChild(target: Class<*>, maporcontact: String) {
        // Without a visit date no child starts and the no-date alert shows.
        if (tv_date!!.text.toString().length == 0) {
            showAlert(1)
            return
        }
        // Position, CreatedOn, activity date and the flag are stored before the child starts,
        // since the child reads them from preferences.
        storeLocation()
        validate!!.SaveSharepreferenceString(Constant.strDateOOSC, createdOn)
        validate!!.SaveSharepreferenceString(Constant.sdateOOSC, tv_date!!.text.toString())
        validate!!.SaveSharepreferenceString(Constant.maporcontact, maporcontact)
        // Global keeps the date too, so a new visit opened after the child starts from it.
        global!!.setsGlobalVillageDate(tv_date!!.text.toString())
        val i = Intent(this@Village_New, target)
        finish()
        startActivity(i)
    }

    /** Keeps the newest position in MyPref (lat, long, Accuracy, Time), where the visit saves read it. */
    fun storeLocation() {
        var latitude = 0.0
        var longitude = 0.0
        var accuracy = ""
        // The GPS provider is tried first; gpsTracker is the fallback and gives no accuracy, so
        // Accuracy is then stored as "".
        val location = AppLocationService(this).getLocation(LocationManager.GPS_PROVIDER)
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
            accuracy = location.accuracy.toString()
        } else {
            val gps = gpsTracker(this)
            if (gps.canGetLocation()) {
                latitude = gps.latitude
                longitude = gps.longitude
            }
        }
        // Only strictly positive coordinates are stored, so a missing fix leaves the earlier
        // values in MyPref as they were.
        if (latitude > 0 && longitude > 0) {
            val editor = getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
            editor.putString("lat", latitude.toString())
            editor.putString("long", longitude.toString())
            editor.putString("Accuracy", accuracy)
            // Time uses a 12-hour clock with AM/PM, e.g. 03:45 PM; commit writes at once, so
            // saveData reads the new values right after.
            editor.putString("Time", SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date()))
            editor.commit()
        }
    }

    fun returnVillageName(): String {
        // The first entry whose code equals Global's village supplies the name; no match or a null
        // list gives "".
        val villages = dataprovider!!.getvillageDashboard(global!!.getsGlobalVillage(), "0")
        if (villages != null) {
            for (v in villages) {
                if (global!!.getsGlobalVillage() == v.villageCode) return validate!!.returnStringValue(v.villageName)
            }
        }
        return ""
    }

    /** Picks a date into tv: the visit date (which also re-reads the cluster attendance) or the advisory meeting date. */
    fun datapick(tv: TextView = tv_date!!) {
        datepic = Dialog(this, R.style.CustomTheme1)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepicker)
        val set = datepic!!.findViewById<View>(R.id.set) as Button
        val cancel = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button
        val datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        // maxDate keeps future days out of the picker, in line with validation code 2.
        datetext.maxDate = System.currentTimeMillis()
        val calendar = Calendar.getInstance(Locale.US)
        try {
            if (tv.text.toString().length > 0) {
                // A label that does not parse as dd-MM-yyyy, or an empty one, leaves the picker on
                // today.
                calendar.time = SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(tv.text.toString())!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        datetext.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], null)
        clear.setOnClickListener {
            // Clear empties the label, which checkValidation then rejects as code 1.
            tv.text = ""
            datepic!!.dismiss()
        }
        cancel.setOnClickListener { datepic!!.dismiss() }
        set.setOnClickListener {
            // DatePicker months start at 0, hence +1; e.g. day 5, month 2, year Y gives 05-03-Y.
            tv.text = String.format(Locale.US, "%02d-%02d-%04d", datetext.dayOfMonth, datetext.month + 1, datetext.year)
            // Only the visit date rebuilds the team member grid; the advisory date does not.
            if (tv === tv_date) fillClusterGrid()
            datepic!!.dismiss()
        }
        datepic!!.show()
    }

    fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // getOutputMediaFile sets imageName before the camera starts, and onActivityResult later
        // writes that name to a label.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getOutputMediaFile()))
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    }

    /** The file the camera writes: Pictures/EDUCATEGIRL/IMG_<village>_<yyyyMMdd_HHmmss>.jpg; its name goes to imageName. */
    fun getOutputMediaFile(): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")
        // The folder is created on first use.
        if (!dir.exists()) dir.mkdirs()
        imageName = "IMG_" + global!!.getsGlobalVillage() + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
        return File(dir.path + File.separator + imageName)
    }

    /** A taken photo's file name goes to the label of its meeting, which the save stores. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves every label unchanged; imageNo from the button tap picks
        // which label gets the name.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            arrayOf(tvphotogss, tvphotomm, tvphotoother, tvphotomeeting2)[imageNo]!!.text = imageName
        }
    }

    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Outside taps do not dismiss it; OK closes it and opens the list.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog.findViewById<View>(R.id.txt_alert_message) as TextView).text = msg
        (dialog.findViewById<View>(R.id.btn_ok) as Button).setOnClickListener {
            dialog.dismiss()
            val i = Intent(this@Village_New, Village_Update_List::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }

    fun count(et: EditText): Int {
        // The field text goes through returnintValue to give the counts that saveData sends.
        return validate!!.returnintValue(et.text.toString())
    }

    fun countText(value: Int): String {
        // Zero or negative counts show as an empty field; e.g. 0 gives "" and 12 gives "12".
        return if (value > 0) value.toString() else ""
    }

    private fun sqlText(value: Any?): String {
        // Doubles each single quote, so ab'c becomes ab''c and stays inside an SQL string literal;
        // a null value becomes the text null.
        return value.toString().replace("'", "''")
    }

    /**
     * Back is ignored; leaving goes through close, the submit dialog or a child screen, each of
     * which opens the next screen itself.
     */
    override fun onBackPressed() {
    }

    companion object {
        // MSTtopicDiscuss flags of the lists on this screen.
        const val FLAG_ACTIVITY = 201
        const val FLAG_GSS_AGENDA = 202
        const val FLAG_GSS_CHAT = 203
        const val FLAG_MM_AGENDA = 204
        const val FLAG_MM_CHAT = 205
        const val FLAG_OTHER_AGENDA = 206
        const val FLAG_OTHER_CHAT = 207
        const val FLAG_MEETING2_AGENDA = 208
        const val FLAG_CONTACT_AGENDA = 209
        const val FLAG_SUPPORT = 210
        const val FLAG_CLUSTER_OBJECTIVE = 211
        const val FLAG_CLUSTER_DISCUSSION = 212

        // TopicDIscussIDs of the FLAG_ACTIVITY list.
        const val ACT_GSS = 1
        const val ACT_MM = 2
        const val ACT_OTHER = 3
        const val ACT_MEETING2 = 4
        const val ACT_CONTACT = 5
        const val ACT_SUPPORT = 6
        const val ACT_CLUSTER = 7
        const val ACT_OTHERS = 8
        const val ACT_TB_HANDHOLDING = 9
        const val ACT_ADVISORY = 10

        /**
         * Lets onActivityResult tell the camera's result from any other.
         */
        const val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
    }
}
