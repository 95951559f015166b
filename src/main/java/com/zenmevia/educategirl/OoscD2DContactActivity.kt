/*
 * Shows a village's door-to-door contact dashboard: each tile holds a count read from the local
 * database, and tapping a tile opens a dialog that lists the children or schools behind that
 * count. Three string fields, gender, age and createdate, hold SQL fragments that are appended to
 * most queries. The gender radio group, the three age checkboxes and the date picker rewrite these
 * fragments and then call setValues, which runs the count query for each tile again. A child
 * tile's click handler stores its list query in sqlData, and a school tile loads tblSchool, before
 * the dialog opens; showGrid and showschoolGrid then read that shared state, so the field must be
 * set first. onCreate also saves one row to tblEnrollSummary each time it runs.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.res.Configuration
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.adapter.OOSCChildInfoAdapter
import com.zenmevia.adapter.SchoolAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every view is kept in a nullable field that is bound in onCreate and then dereferenced with !!.
 * Any method that touches these fields, setValues included, must therefore run after onCreate's
 * findViewById calls.
 */
class OoscD2DContactActivity : Activity(){
    /**
     * Created in onCreate. It runs every count query through getMaxRecord, every list query
     * through getDynamicVal, and the summary insert through Save.
     */
    var dataprovider: DataProvider? = null
    /**
     * Used for date parsing, range checks and format changes in pickDate, for the invalid-range
     * alert, and to normalise search text in searchListener.
     */
    var validate: ValidateNew? = null
    var lookup = ArrayList<Tbl_mstLookup>()
    var myLocale: Locale? = null
    /**
     * This is the application object cast to Global. Its sGlobalVillage is quoted into the
     * VillageCode condition of every query here, and its sglobalUser becomes CreatedBy in
     * insertRecord.
     */
    var g: Global? = null
    /**
     * A new Dialog is built on each pickDate call; the field keeps the latest one so the button
     * listeners can dismiss it.
     */
    var datepic: Dialog? = null
    /**
     * The DatePicker inside the current datepic. The Set listener reads day, month and year from
     * it only when the button is pressed.
     */
    var datetext: DatePicker? = null
    /**
     * Each tbl* TextView from here to tblTotalEnrollChild is a tile. setValues writes a count into
     * it, and its click handler opens the list behind that count. The count query in setValues and
     * the list query in the handler use the same condition, so a change to one must be made to the
     * other, or the number and the list will disagree.
     */
    var tblTotalDest: TextView? = null
    var tblTotalSchool: TextView? = null
    var tblTotalContact: TextView? = null
    var tblRemainingChild: TextView? = null
    var tblOperationalSchool: TextView? = null
    var tblTotalEnrolledChild: TextView? = null
    var tblTotalAyogChild: TextView? = null
    var tblTotalFollowUpStudent: TextView? = null
    var tblContactedSchool: TextView? = null
    var tblRemainingContactSchool: TextView? = null
    var tblFoundEnrollStudent: TextView? = null
    var tblFoundLeftSchool: TextView? = null
    var tblSchoolCantEnrolledChild: TextView? = null
    var tblChildNotFoundInList: TextView? = null
    var tblTotalSuccessfulContact: TextView? = null
    var tblTotalUnSuccessfulContact: TextView? = null
    var tblChildForEnrolled: TextView? = null
    var tblChildFoundDead: TextView? = null
    var tblChildWithFamilyMigration: TextView? = null
    var tblChildMoreThanAge: TextView? = null
    var tblTotalHandicappedStudent: TextView? = null
    var tblChildNotSendingSchool: TextView? = null
    var tblChildDontWantGoSchool: TextView? = null
    var tblAvailableDoc: TextView? = null
    var tblNotAvailableDoc: TextView? = null
    var tblChildHaveSamgraId: TextView? = null
    var tblChildHaveAdhar: TextView? = null
    var tblChildHaveBirthCertificate: TextView? = null
    var tblChildHaveNotBirthCertificate: TextView? = null
    var tblChildDontHaveAdhar: TextView? = null
    var tblChildDontHaveSamgraId: TextView? = null
    var tblchildEnrollInAWeek: TextView? = null
    var tblchildNotEnrollInAWeek: TextView? = null
    var tblCompleteTotalContact: TextView? = null
    var tblTotalEnrollChild: TextView? = null
    /**
     * The gender radio group and its three buttons. The group's change listener maps whichever
     * button is checked to the gender fragment.
     */
    var rg_gender: RadioGroup? = null
    var radioChildren: RadioButton? = null
    var radioGirls: RadioButton? = null
    var radioBoys: RadioButton? = null
    /**
     * The three age checkboxes. Any click on one of them rebuilds the age fragment from the
     * checked state of all three.
     */
    var cb5_6: CheckBox? = null
    var cb7_14: CheckBox? = null
    var cb15_18: CheckBox? = null
    /**
     * These labels show the chosen date as dd-MM-yyyy, a placeholder string, or empty text after
     * Cancel. pickDate reads this text both to set the picker's starting date and to check the
     * range against the other end.
     */
    var tvFromDate: TextView? = null
    var tvToDate: TextView? = null
    var btn_close: Button? = null
    /**
     * These TextViews act as tab buttons. setLayout gives the selected one the orangebgnew
     * background and the others boxbgnew.
     */
    var llSampark: TextView? = null
    var llSchoolSampark: TextView? = null
    var llHmeSampark: TextView? = null
    var llEnroll: TextView? = null
    var llOtherCommunity: TextView? = null
    /**
     * The five content sections. setLayout shows exactly one of them, matching the selected tab.
     */
    var llSaransh: LinearLayout? = null
    var llSchool: LinearLayout? = null
    var llHomeSampark: LinearLayout? = null
    var llDoc: LinearLayout? = null
    var llOther: LinearLayout? = null
    /**
     * The base child-list query, with the village, subquery, gender and age conditions already
     * built in when a tile was tapped. showGrid appends the search condition and the ordering to
     * it. Later filter changes do not rebuild it, so an open dialog keeps the filters that were in
     * force when its tile was tapped.
     */
    var sqlData:String=""
    /**
     * The position of each label is the code that searchListener switches on. Index 0 runs no
     * search, 1 and 5 take numbers, 2 to 4 run LIKE searches, and 6 maps a typed word to a Gender
     * code. Changing the order here would send the typed value to the wrong column.
     */
    var searchItems = arrayOf(
        "Select",
        "यूनिक आईडी",
        "हाउसहोल्ड",
        "नाम",
        "पिता का नाम",
        "उम्र",
        "लिंग")
    /**
     * The spinner position last selected in a child-list dialog. The search icon's click handler
     * reads it to choose the column and the input parsing.
     */
    var iSearchChildEnrolled: Int=0
    /**
     * Each holds a dd-MM-yyyy string, or empty when that end is unset. createdate becomes a range
     * only when both are non-empty.
     */
    var fromdate:String=""
    var todate:String=""
    /**
     * An SQL fragment that starts with " and " and is appended to the outer tblDTD queries. It is
     * " and Gender in (1,2)" when both codes are included, and narrows to (1) or (2) from the
     * radio group.
     */
    var gender:String=""
    /**
     * An SQL fragment on column Gender1 that is appended after gender. When no age box is checked
     * it is the empty string, which removes the Gender1 limit.
     */
    var age:String=""
    /**
     * Either empty or a BETWEEN clause on date(ActivityDate). It is placed inside the
     * tblOOSC/tbloosc subqueries, so it limits which contact records count, not which tblDTD rows
     * exist. The tblTotalDest and tblTotalSchool queries do not use it.
     */
    var createdate:String=""
    /**
     * Holds the rows of the last child-list query. showGrid replaces it and hands it to
     * OOSCChildInfoAdapter.
     */
    var tblData: ArrayList<HashMap<String,String>>? = ArrayList<HashMap<String,String>>()
    /**
     * Each school tile's handler replaces this with fresh rows before showAlertSchoolList reads
     * it.
     */
    var tblSchool = ArrayList<HashMap<String,String>>()
    /**
     * Binds the views, sets the default filters, fills every tile, wires the tile, tab, date and
     * filter listeners, and finally records a summary row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires the custom-title feature to be requested before setContentView, and
        // setFeatureInt can only set the title layout after the content view exists. Reordering
        // these three calls breaks the title bar.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_oosc_d2_dcontact)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val txt = findViewById<TextView>(R.id.tVTitleBarName)
        txt.text= resources.getString(R.string.d2dcontactstatus)
        dataprovider = DataProvider(this)
            validate  = ValidateNew(this)
        // The cast throws ClassCastException if the application class is not Global. Every later
        // use of g depends on this succeeding.
        g = application as Global
        myLocale = Locale("en")
        tvFromDate = findViewById(R.id.tvFromDate)
        tvToDate = findViewById(R.id.tvToDate)
        btn_close = findViewById(R.id.btn_close)
        cb5_6 = findViewById(R.id.cb5_6)
        cb7_14 = findViewById(R.id.cb7_14)
        cb15_18 = findViewById(R.id.cb15_18)
        rg_gender = findViewById(R.id.rg_gender)
        radioChildren = findViewById(R.id.radioChildren)
        radioGirls = findViewById(R.id.radioGirls)
        radioBoys = findViewById(R.id.radioBoys)
        llSampark = findViewById(R.id.llSampark)
        llSchoolSampark = findViewById(R.id.llSchoolSampark)
        llHmeSampark = findViewById(R.id.llHmeSampark)
        llEnroll = findViewById(R.id.llEnroll)
        llOtherCommunity = findViewById(R.id.llOtherCommunity)
        llSaransh = findViewById(R.id.llSaransh)
        llSchool = findViewById(R.id.llSchool)
        llHomeSampark = findViewById(R.id.llHomeSampark)
        llDoc = findViewById(R.id.llDoc)
        llOther = findViewById(R.id.llOther)
        tblTotalDest = findViewById(R.id.tblTotalDest)
        tblTotalContact = findViewById(R.id.tblTotalContact)
        tblRemainingChild = findViewById(R.id.tblRemainingChild)
        tblTotalSchool = findViewById(R.id.tblTotalSchool)
        tblOperationalSchool = findViewById(R.id.tblOperationalSchool)
        tblTotalEnrolledChild = findViewById(R.id.tblTotalEnrolledChild)
        tblTotalAyogChild = findViewById(R.id.tblTotalAyogChild)
        tblTotalFollowUpStudent = findViewById(R.id.tblTotalFollowUpStudent)
        tblContactedSchool = findViewById(R.id.tblContactedSchool)
        tblRemainingContactSchool = findViewById(R.id.tblRemainingContactSchool)
        tblFoundEnrollStudent = findViewById(R.id.tblFoundEnrollStudent)
        tblFoundLeftSchool = findViewById(R.id.tblFoundLeftSchool)
        tblSchoolCantEnrolledChild = findViewById(R.id.tblSchoolCantEnrolledChild)
        tblChildNotFoundInList = findViewById(R.id.tblChildNotFoundInList)
        tblTotalSuccessfulContact = findViewById(R.id.tblTotalSuccessfulContact)
        tblTotalUnSuccessfulContact = findViewById(R.id.tblTotalUnSuccessfulContact)
        tblChildForEnrolled = findViewById(R.id.tblChildForEnrolled)
        tblChildFoundDead = findViewById(R.id.tblChildFoundDead)
        tblChildWithFamilyMigration = findViewById(R.id.tblChildWithFamilyMigration)
        tblChildMoreThanAge = findViewById(R.id.tblChildMoreThanAge)
        tblTotalHandicappedStudent = findViewById(R.id.tblTotalHandicappedStudent)
        tblChildNotSendingSchool = findViewById(R.id.tblChildNotSendingSchool)
        tblChildDontWantGoSchool = findViewById(R.id.tblChildDontWantGoSchool)
        tblAvailableDoc = findViewById(R.id.tblAvailableDoc)
        tblNotAvailableDoc = findViewById(R.id.tblNotAvailableDoc)
        tblChildHaveSamgraId = findViewById(R.id.tblChildHaveSamgraId)
        tblChildHaveAdhar = findViewById(R.id.tblChildHaveAdhar)
        tblChildHaveBirthCertificate = findViewById(R.id.tblChildHaveBirthCertificate)
        tblChildHaveNotBirthCertificate = findViewById(R.id.tblChildHaveNotBirthCertificate)
        tblChildDontHaveAdhar = findViewById(R.id.tblChildDontHaveAdhar)
        tblChildDontHaveSamgraId = findViewById(R.id.tblChildDontHaveSamgraId)
        tblchildEnrollInAWeek = findViewById(R.id.tblchildEnrollInAWeek)
        tblchildNotEnrollInAWeek = findViewById(R.id.tblchildNotEnrollInAWeek)
        tblCompleteTotalContact = findViewById(R.id.tblCompleteTotalContact)
        tblTotalEnrollChild = findViewById(R.id.tblTotalEnrollChild)
        // Opens Village_New and finishes this activity. finish only schedules teardown, so
        // startActivity still runs after it.
        btn_close!!.setOnClickListener {
            val i = Intent(this, Village_New::class.java)
            finish()
            startActivity(i)
        }
        // These defaults give " and Gender in (1,2)" and the 5-to-18 Gender1 bound, the same
        // fragments the filters produce for both genders and for all three age boxes checked. The
        // first setValues call therefore counts with them.
        gender=" and Gender in (1,2)"
        age=" and Gender1>=5 and Gender1<=18"
        // setValues must run after every tile is bound, because it writes into all of them.
        // setLayout("1") then opens the first tab and its summary section.
        setValues()
        setLayout("1")
        // Each tab's click passes the code of its section to setLayout, from "1" for llSampark
        // through "5" for llOtherCommunity.
        llSampark!!.setOnClickListener {
            setLayout("1")
        }
        llSchoolSampark!!.setOnClickListener {
            setLayout("2")
        }
        llHmeSampark!!.setOnClickListener {
            setLayout("3")
        }
        llEnroll!!.setOnClickListener {
            setLayout("4")
        }
        llOtherCommunity!!.setOnClickListener {
            setLayout("5")
        }
        // Child tiles follow one pattern: build sqlData from the current filters, then open the
        // list dialog titled with the tile's string. tblTotalDest applies only the village, gender
        // and age conditions, with no tblOOSC subquery.
        tblTotalDest!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "'"+gender+age
            showAlertChildInfo(getString(R.string.totaltarget))
        }
        // The contact condition is a subquery on tblOOSC with DeleteFlag=1 and the date clause.
        // gender and age follow it on the outer tblDTD query.
        tblTotalContact!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1"+createdate+")"+gender+age
            showAlertChildInfo(getString(R.string.totalcontact))
        }
        // The same subquery with "not in", listing the tblDTD rows that have no matching tblOOSC
        // row in the date range.
        tblRemainingChild!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode not in (select UniqueChildCode from tblOOSC where DeleteFlag=1"+createdate+")"+gender+age
            showAlertChildInfo(getString(R.string.lefttocontact))
        }
        // School tiles load tblSchool straight from mstschool, and none of them take gender or
        // age. This one filters only by village, so the date range has no effect on it either.
        tblTotalSchool!!.setOnClickListener {
            val sql="Select * from mstschool where VillageCode='" + g!!.sGlobalVillage + "'"
            tblSchool = dataprovider!!.getDynamicVal(sql)
            showAlertSchoolList(getString(R.string.sclcontact))
        }
        tblOperationalSchool!!.setOnClickListener {
            // Lists schools with WorkingStatus=1 that have no non-empty schoolcode in tbloosc
            // within the date range.
            val sql="Select * from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and WorkingStatus=1 and SchoolCode not in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1${createdate})"
            tblSchool = dataprovider!!.getDynamicVal(sql)
            showAlertSchoolList(getString(R.string.opsclcontact))
        }
        // The condition is the same as tblFoundEnrollStudent's further down, so these two tiles
        // show the same count and the same list.
        tblTotalEnrolledChild!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and IsChildEnrolled=1${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.totalenroll))
        }
        // The condition is the same as tblChildForEnrolled's: an OR of two ContactStatus branches,
        // both limited to ContactPlace=6.
        tblTotalAyogChild!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ((ContactStatus=2 and ContactStatusFailedReason=3) or (ContactStatus=1 and NotSendingReason in (5,7,10))) and ContactPlace=6${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.totalaayogyachild))
        }
        // A child appears here if either subquery matches: ChildReadySchool=2, or
        // ParentReadySchool=2 with NotSendingReason outside (5,7,10). The date clause is repeated
        // inside both subqueries so the two halves share the same range.
        tblTotalFollowUpStudent!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and (UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ChildReadySchool=2${createdate}) or UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ParentReadySchool=2 and NotSendingReason not in (5,7,10)${createdate}))"+gender+age
            showAlertChildInfo(getString(R.string.childtofu))
        }
        // Schools that have at least one non-empty schoolcode in tbloosc within the date range.
        // The next tile lists the complement.
        tblContactedSchool!!.setOnClickListener {
            val sql="Select * from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1${createdate})"
            tblSchool = dataprovider!!.getDynamicVal(sql)
            showAlertSchoolList(getString(R.string.sclcontacted))
        }
        tblRemainingContactSchool!!.setOnClickListener {
            val sql="Select * from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode not in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1${createdate})"
            tblSchool = dataprovider!!.getDynamicVal(sql)
            showAlertSchoolList(getString(R.string.sclcontactremain))
        }
        tblFoundEnrollStudent!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and IsChildEnrolled=1${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.enrollchildcontact))
        }
        // The condition is the same as tblRemainingChild's, children with no tblOOSC row in range,
        // shown under a different title.
        tblFoundLeftSchool!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode not in (select UniqueChildCode from tblOOSC where DeleteFlag=1${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.vanchitbache))
        }
        // Schools with any tbloosc row in range that has ChildEnrolledVarify=2. The following tile
        // uses EnrollmentNotVarifiedReason=3 in the same way.
        tblSchoolCantEnrolledChild!!.setOnClickListener {
            val sql="Select * from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1 and ChildEnrolledVarify=2${createdate})"
            tblSchool = dataprovider!!.getDynamicVal(sql)
            showAlertSchoolList(getString(R.string.nonamankan))
        }
        tblChildNotFoundInList!!.setOnClickListener {
            val sql="Select * from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1 and EnrollmentNotVarifiedReason=3${createdate})"
            tblSchool = dataprovider!!.getDynamicVal(sql)
            showAlertSchoolList(getString(R.string.nochildlist))
        }
        // The tiles from here to tblchildNotEnrollInAWeek all add ContactPlace=6. Most also add
        // ContactStatus=1, with one extra column test each. The successful and unsuccessful tiles
        // differ only in ContactStatus 1 versus 2.
        tblTotalSuccessfulContact!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.successcontact))
        }
        tblTotalUnSuccessfulContact!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=2 and ContactPlace=6${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.unsuccesscontact))
        }
        tblChildForEnrolled!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ((ContactStatus=2 and ContactStatusFailedReason=3) or (ContactStatus=1 and NotSendingReason in (5,7,10))) and ContactPlace=6${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.enrollaayogya))
        }
        // Requires ContactStatus=2 together with ContactStatusFailedReason=3, the first branch of
        // the tblChildForEnrolled condition.
        tblChildFoundDead!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=2 and ContactPlace=6 and ContactStatusFailedReason=3${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.deadchild))
        }
        // NotSendingReason=5 here and 7 in the next tile are two of the three codes that the
        // tblChildForEnrolled condition groups together.
        tblChildWithFamilyMigration!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and NotSendingReason=5${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.childfam))
        }
        tblChildMoreThanAge!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and NotSendingReason=7${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.overagechid))
        }
        tblTotalHandicappedStudent!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and ChildDisabledId=1${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.disablechild))
        }
        tblChildNotSendingSchool!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and ParentReadySchool=2${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.notsendschool))
        }
        tblChildDontWantGoSchool!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and ChildReadySchool=2${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.childnoscl))
        }
        // A child counts as soon as any one of the five document columns equals 1, so one child
        // can appear both here and in the "not available" list below if another column equals 2.
        tblAvailableDoc!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=1 or ChildAadharAvailableOth=1 or ChildBirthCardAvailable=1 or ChildBirthCardAvailableOth=1 or IsChildSSMID=1)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.dastavej))
        }
        tblNotAvailableDoc!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2 or ChildBirthCardAvailable=2 or ChildBirthCardAvailableOth=2 or IsChildSSMID=2)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.nodastavej))
        }
        // Each document tile checks one document: its main column and its *Oth column are ORed
        // where both exist. Value 1 is used for the "have" tiles and 2 for the "don't have" tiles.
        tblChildHaveSamgraId!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and IsChildSSMID=1${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.havesamgrahid))
        }
        tblChildHaveAdhar!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=1 or ChildAadharAvailableOth=1)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.haveaadhar))
        }
        tblChildHaveBirthCertificate!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildBirthCardAvailable=1 or ChildBirthCardAvailableOth=1)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.havebirthc))
        }
        tblChildHaveNotBirthCertificate!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildBirthCardAvailable=2 or ChildBirthCardAvailableOth=2)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.nobirthc))
        }
        tblChildDontHaveAdhar!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.noaadhar))
        }
        tblChildDontHaveSamgraId!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and IsChildSSMID=2${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.nosmid))
        }
        // EnrollNextWeek and EnrollNextWeekOth are ORed, with 1 for this tile and 2 for the next.
        tblchildEnrollInAWeek!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (EnrollNextWeek=1 or EnrollNextWeekOth=1)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.oneweek))
        }
        tblchildNotEnrollInAWeek!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (EnrollNextWeek=2 or EnrollNextWeekOth=2)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.nooneweek))
        }
        // These two tiles use ContactPlace in (1,2,3,4) instead of 6. The second also requires
        // ChildtoSchoolGrid=1.
        tblCompleteTotalContact!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactPlace in (1,2,3,4)${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.totalcontact))
        }
        tblTotalEnrollChild!!.setOnClickListener {
            sqlData="Select * from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactPlace in (1,2,3,4) and ChildtoSchoolGrid=1${createdate})"+gender+age
            showAlertChildInfo(getString(R.string.totalenroll))
        }
        // Flag 1 tells pickDate to set the start of the range and flag 2 the end. The heading
        // string becomes the dialog title.
        tvFromDate!!.setOnClickListener { pickDate(tvFromDate, 1,getString(R.string.from_date))
        }
        tvToDate!!.setOnClickListener { pickDate(tvToDate, 2,getString(R.string.to_date))
        }
        // Maps the checked radio button to the gender fragment and then recounts all tiles. If
        // none of the three is checked, the previous fragment stays.
        rg_gender!!.setOnCheckedChangeListener { _, _ ->
            if (radioChildren!!.isChecked){
                gender=" and Gender in (1,2)"
            }else if (radioGirls!!.isChecked){
                gender=" and Gender in (2)"
            }else if (radioBoys!!.isChecked){
                gender=" and Gender in (1)"
            }
            setValues()
        }
        // The three checkbox handlers share one decision table over the checked states. Seven
        // branches cover each non-empty combination and the else branch catches none checked,
        // which clears the age limit. For example, 5-6 and 15-18 checked without 7-14 gives two
        // ORed ranges, because one BETWEEN-style bound cannot skip 7 to 14. The three copies must
        // be kept identical.
        cb7_14!!.setOnClickListener {
            if (cb5_6!!.isChecked && !cb7_14!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=6"

            }
            else if (cb7_14!!.isChecked && !cb5_6!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=7 and Gender1<=14"

            }
            else if (cb15_18!!.isChecked && !cb5_6!!.isChecked && !cb7_14!!.isChecked){
                age=" and Gender1>=15 and Gender1<=18"

            }
            else if (cb5_6!!.isChecked && cb7_14!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=14"

            }
            else if (cb5_6!!.isChecked && !cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and ((Gender1>=5 and Gender1<=6) or (Gender1>=15 and Gender1<=18))"

            }
            else if (!cb5_6!!.isChecked && cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and Gender1>=7 and Gender1<=18"

            }
            else if (cb5_6!!.isChecked && cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=18"

            }
            else{
                age=""
            }
            setValues()
        }
        // This is the same table as in the cb7_14 handler. It reads all three boxes, so it does
        // not matter which box was clicked.
        cb15_18!!.setOnClickListener {
            if (cb5_6!!.isChecked && !cb7_14!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=6"

            }
            else if (cb7_14!!.isChecked && !cb5_6!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=7 and Gender1<=14"

            }
            else if (cb15_18!!.isChecked && !cb5_6!!.isChecked && !cb7_14!!.isChecked){
                age=" and Gender1>=15 and Gender1<=18"

            }
            else if (cb5_6!!.isChecked && cb7_14!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=14"

            }
            else if (cb5_6!!.isChecked && !cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and ((Gender1>=5 and Gender1<=6) or (Gender1>=15 and Gender1<=18))"

            }
            else if (!cb5_6!!.isChecked && cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and Gender1>=7 and Gender1<=18"

            }
            else if (cb5_6!!.isChecked && cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=18"

            }
            else{
                age=""
            }
            setValues()
        }
        // This is the same table again, for the 5-6 box.
        cb5_6!!.setOnClickListener {
            if (cb5_6!!.isChecked && !cb7_14!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=6"

            }
            else if (cb7_14!!.isChecked && !cb5_6!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=7 and Gender1<=14"

            }
            else if (cb15_18!!.isChecked && !cb5_6!!.isChecked && !cb7_14!!.isChecked){
                age=" and Gender1>=15 and Gender1<=18"

            }
            else if (cb5_6!!.isChecked && cb7_14!!.isChecked && !cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=14"

            }
            else if (cb5_6!!.isChecked && !cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and ((Gender1>=5 and Gender1<=6) or (Gender1>=15 and Gender1<=18))"

            }
            else if (!cb5_6!!.isChecked && cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and Gender1>=7 and Gender1<=18"

            }
            else if (cb5_6!!.isChecked && cb7_14!!.isChecked && cb15_18!!.isChecked){
                age=" and Gender1>=5 and Gender1<=18"

            }
            else{
                age=""
            }
            setValues()
        }
        // Runs on every onCreate, so recreating the activity, for example after a configuration
        // change, saves another summary row.
        insertRecord()
    }


    /**
     * Maps a section code to the highlighted tab and the single visible section: "1" summary, "2"
     * school, "3" home contact, "4" documents, "5" other. Any other value shows the summary
     * section.
     */
    private fun setLayout(i: String) {
        when(i){
            "1"->{
                llSampark!!.setBackgroundResource(R.drawable.orangebgnew)
                llSchoolSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llHmeSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llEnroll!!.setBackgroundResource(R.drawable.boxbgnew)
                llOtherCommunity!!.setBackgroundResource(R.drawable.boxbgnew)

                llSaransh!!.visibility = View.VISIBLE
                llSchool!!.visibility = View.GONE
                llHomeSampark!!.visibility = View.GONE
                llDoc!!.visibility = View.GONE
                llOther!!.visibility = View.GONE
            }
            "2"->{
                llSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llSchoolSampark!!.setBackgroundResource(R.drawable.orangebgnew)
                llHmeSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llEnroll!!.setBackgroundResource(R.drawable.boxbgnew)
                llOtherCommunity!!.setBackgroundResource(R.drawable.boxbgnew)

                llSaransh!!.visibility = View.GONE
                llSchool!!.visibility = View.VISIBLE
                llHomeSampark!!.visibility = View.GONE
                llDoc!!.visibility = View.GONE
                llOther!!.visibility = View.GONE
            }
            "3"->{
                llSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llSchoolSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llHmeSampark!!.setBackgroundResource(R.drawable.orangebgnew)
                llEnroll!!.setBackgroundResource(R.drawable.boxbgnew)
                llOtherCommunity!!.setBackgroundResource(R.drawable.boxbgnew)

                llSaransh!!.visibility = View.GONE
                llSchool!!.visibility = View.GONE
                llHomeSampark!!.visibility = View.VISIBLE
                llDoc!!.visibility = View.GONE
                llOther!!.visibility = View.GONE
            }
            "4"->{
                llSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llSchoolSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llHmeSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llEnroll!!.setBackgroundResource(R.drawable.orangebgnew)
                llOtherCommunity!!.setBackgroundResource(R.drawable.boxbgnew)

                llSaransh!!.visibility = View.GONE
                llSchool!!.visibility = View.GONE
                llHomeSampark!!.visibility = View.GONE
                llDoc!!.visibility = View.VISIBLE
                llOther!!.visibility = View.GONE
            }
            "5"->{
                llSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llSchoolSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llHmeSampark!!.setBackgroundResource(R.drawable.boxbgnew)
                llEnroll!!.setBackgroundResource(R.drawable.boxbgnew)
                llOtherCommunity!!.setBackgroundResource(R.drawable.orangebgnew)

                llSaransh!!.visibility = View.GONE
                llSchool!!.visibility = View.GONE
                llHomeSampark!!.visibility = View.GONE
                llDoc!!.visibility = View.GONE
                llOther!!.visibility = View.VISIBLE
            }
            else->{
                llSampark!!.setBackgroundResource(R.drawable.orangebgnew)
                llSchoolSampark!!.setBackgroundResource(R.drawable.boxbgnew)

                llSaransh!!.visibility = View.VISIBLE
                llSchool!!.visibility = View.GONE
                llHomeSampark!!.visibility = View.GONE
                llDoc!!.visibility = View.GONE
                llOther!!.visibility = View.GONE
            }
        }
    }

    /**
     * Opens a modal date dialog for one end of the range. flag 1 updates fromdate and any other
     * value updates todate. Every way of closing the dialog rebuilds createdate and then calls
     * setValues.
     */
    fun  pickDate( dateText:TextView?, flag:Int,heading:String?) {
        val conf = Configuration()
        baseContext.resources.updateConfiguration(conf,baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        // Both calls make the dialog ignore outside touches and the back key, so it closes only
        // through Set, Cancel or Clear.
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        // The no-title feature has to be requested before setContentView on the dialog's window,
        // or Android throws.
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val Set = datepic!!.findViewById<Button>(R.id.set)
        val cancel = datepic!!.findViewById<Button>(R.id.cancle)
        val clear = datepic!!.findViewById<Button>(R.id.clear)
        val tvheading = datepic!!.findViewById<Button>(R.id.tvheading)
        tvheading.text=heading
        // Clearing resets createdate, this end's date and this label to its placeholder, then
        // recomputes, so every tile loses its date limit.
        clear.setOnClickListener {
            createdate=""
            if (flag==1){
                fromdate=""
                dateText!!.text=getString(R.string.from_date)
            }else{
                todate=""
                dateText!!.text=getString(R.string.to_date)
            }

            datepic!!.dismiss()
            setValues()
        }
        // Cancel leaves the label empty and drops this end's date and the range filter, and an
        // empty label counts as unset in both the range check and the starting date below.
        cancel.setOnClickListener {
            dateText!!.text=""
            createdate=""
            if (flag==1){
                fromdate=""
            }else{
                todate=""
            }
            datepic!!.dismiss()
            setValues()
        }
        datetext = datepic!!.findViewById(R.id.idfordate)
        // Blocks dates after the current moment, so neither end of the range can be in the future.
        datetext!!.maxDate=System.currentTimeMillis()
        // The same dd-MM-yyyy pattern is used to parse the label here and to build the result in
        // the Set listener. Locale.US keeps the digits and parsing independent of the device
        // language.
        val s = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal = Calendar.getInstance(Locale.US)
        try {
            // Starts the picker on the label's date when the label has text. Text that does not
            // parse as dd-MM-yyyy throws ParseException, which is caught, and cal then keeps the
            // current time from getInstance. Empty text falls back to validate.getdateCurrent.
            if (dateText != null && dateText.text != "" && dateText.text.toString().isNotEmpty()) {
               val date = s.parse(dateText.text.toString())
                cal.time = date
            }else{
                val date = s.parse(validate!!.getdateCurrent())
                cal.time = date
            }

        } catch (e:ParseException) {
            e.printStackTrace()
        }
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        // Passing null means no listener runs while the user scrolls; the date is read only when
        // Set is pressed.
        datetext!!.init(year, month, day,null)
        Set.setOnClickListener{
            // DatePicker months are 0-based, so the index selects the two-digit month. For
            // example, month 2 gives "03".
            val str = "01,02,03,04,05,06,07,08,09,10,11,12"
            val monthList = str.split(",").toTypedArray()
            var dt: String


            // Pads days 1 to 9 with a leading zero. For example, day 7 in month index 2 of year Y
            // builds "07-03-Y", which matches the dd-MM-yyyy pattern used for parsing.
            dt = when (datetext!!.dayOfMonth) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0" + datetext!!.dayOfMonth.toString()
                else -> {
                    datetext!!.dayOfMonth.toString()
                } }
            var month: String? = monthList[datetext!!.month]
            dt = dt + "-" +month + "-" +datetext!!.year.toString()
            var sqlWhere = ""
            // When the end label holds a real date, the new start must pass CheckDates(start,
            // end). On failure the alert is shown, the tiles are recounted, and the return skips
            // dismiss, so the picker stays open for another choice.
            if (flag==1){
                if (tvToDate!!.text.toString() != getString(R.string.to_date) &&
                    tvToDate!!.text.toString() != ""&&!validate!!.CheckDates(dt,tvToDate!!.text.toString())
                ) {
                    validate!!.CustomAlertSaveIntent(this, "कृपया तिथि की वैध सीमा चुनें")
                    setValues()
                    return@setOnClickListener
                }
                // createdate gets a range only if todate is already set. Otherwise sqlWhere stays
                // empty and createdate is cleared, so choosing just one end leaves the tiles
                // without a date limit. Both dates pass through changeDateFormat before going into
                // the BETWEEN.
                fromdate = dt
                if (todate.isNotEmpty()){
                    sqlWhere = " and date(ActivityDate) Between ('" + validate!!.changeDateFormat(fromdate) +
                            "') And ('" + validate!!
                        .changeDateFormat(
                            todate
                        ) + "')"
                }
                createdate=sqlWhere
                dateText!!.text=dt
                datepic!!.dismiss()
            }else{
                if (tvFromDate!!.text.toString() != getString(R.string.from_date) &&
                    tvFromDate!!.text.toString() != ""&&!validate!!.CheckDates(tvFromDate!!.text.toString(),dt)
                ) {
                    validate!!.CustomAlertSaveIntent(this, "कृपया तिथि की वैध सीमा चुनें")
                    setValues()
                    return@setOnClickListener
                }
                todate = dt
                // The range is built only when fromdate is non-empty. The range check above reads
                // the start label, while this reads the fromdate field; both are updated together
                // in the paths shown.
                if (fromdate.isNotEmpty()){
                    sqlWhere = " and date(ActivityDate) Between ('" + validate!!.changeDateFormat(fromdate) +
                            "') And ('" + validate!!
                            .changeDateFormat(
                                todate
                            ) + "')"
                }
                createdate=sqlWhere
                dateText!!.text=dt
                datepic!!.dismiss()
            }
            // Reached only after a valid Set, because invalid ranges return early. All tiles are
            // recounted with the new createdate.
            setValues()
        }
        datepic!!.show()
    }


     /**
      * Opens a modal list of the rows for the current sqlData, with a search spinner and box above
      * the grid. Callers must assign sqlData before calling this, because the grid loads
      * immediately.
      */
     fun showAlertChildInfo(child: String?) {
         val dialog1 = Dialog(this)
         dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
         val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
         val dialogView = inflater.inflate(R.layout.child_information, null, false)
         dialog1.setCanceledOnTouchOutside(false)
         dialog1.setCancelable(false)
         dialog1.setContentView(dialogView)
         // A transparent window background lets the inflated layout draw its own frame instead of
         // the default dialog box.
         dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         val txt = dialog1.findViewById<TextView>(R.id.tVTitleBarName)
         val close = dialog1.findViewById<Button>(R.id.btn_close_oosc)
         val gridWLH = dialog1.findViewById<GridView>(R.id.gridchild)
        val atvChildenrolled = dialog1.findViewById<TextView>(R.id.atv_Childenrolled)
        val spin_searchChildenrolled = dialog1.findViewById<Spinner>(R.id.spin_searchChildenrolled)
        val searchimg_Childenrolled = dialog1.findViewById<ImageView>(R.id.searchimg_Childenrolled)

         // Fills the search spinner with searchItems. The positions must stay aligned with the
         // codes handled in searchListener.
         val adp = ArrayAdapter(
             this,
             android.R.layout.simple_list_item_checked, searchItems
         )
         adp.setDropDownViewResource(android.R.layout.simple_list_item_checked)
        spin_searchChildenrolled.adapter = adp

        // The listeners capture this dialog's views, so each dialog searches only its own grid.
        // They share iSearchChildEnrolled through the activity, though.
        searchListener(spin_searchChildenrolled, atvChildenrolled, gridWLH, searchimg_Childenrolled)

         // The first load has no search condition, so the dialog opens with every row that matches
         // sqlData.
         showGrid("",gridWLH)

         txt.text = child
         close.setOnClickListener { dialog1.dismiss() }
         dialog1.show()
     }

     /**
      * Connects one dialog's spinner, search box, grid and search icon. Choosing a column resets
      * the list; the icon runs the search; emptying the box restores the full list.
      */
     fun searchListener(
         spin_searchChildenrolled: Spinner,
         atv_Childenrolled: TextView,
         gridChild: GridView,
         searchimg_Childenrolled: ImageView
     ) {


        spin_searchChildenrolled.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?, view: View?, i: Int,
                    l: Long
                ) {
                    // Changing the column clears the typed text and reloads the unsearched list,
                    // so an old value is never applied to a new column.
                    iSearchChildEnrolled = i
                    atv_Childenrolled.text = ""
                    showGrid("",gridChild)

                    // Positions 1 and 5 are compared as integers in the search, so they get a
                    // numeric keyboard. All the others get text input.
                    if (iSearchChildEnrolled == 1 || iSearchChildEnrolled ==5) atv_Childenrolled.inputType =
                        InputType.TYPE_CLASS_NUMBER else atv_Childenrolled.inputType =
                        InputType.TYPE_CLASS_TEXT
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }


        // Builds one condition from the selected column and the typed text, then reloads the grid.
        // Position 0 matches no branch, so pressing the icon does nothing.
        searchimg_Childenrolled.setOnClickListener {
            val intentSearch: Int
            var charSearch: String? = ""
            // Numeric columns go through returnintValue, and text columns are uppercased before
            // returnStringValue. Only one of intentSearch and charSearch is meaningful for any
            // position.
            if (iSearchChildEnrolled == 1 || iSearchChildEnrolled ==5) {
                intentSearch =
                    validate!!.returnintValue(atv_Childenrolled.text.toString())
            } else {
                intentSearch = 0
                charSearch =
                    validate!!.returnStringValue(atv_Childenrolled.text.toString().uppercase())
            }
            when (iSearchChildEnrolled) {
                1 -> showGrid("and Serial = $intentSearch",gridChild)
                // sqlEscapeString wraps the pattern in single quotes and doubles any quote inside
                // it. Typing "ram" in position 3 therefore gives "and ChildName like '%RAM%'".
                // SQLite's LIKE ignores ASCII case by default, so the uppercasing does not narrow
                // matches for Latin letters.
                2 -> showGrid("and HHNO like ${DatabaseUtils.sqlEscapeString("%$charSearch%")}",gridChild)
                3 -> showGrid("and ChildName like ${DatabaseUtils.sqlEscapeString("%$charSearch%")}",gridChild)
                4 -> showGrid("and FathersName like ${DatabaseUtils.sqlEscapeString("%$charSearch%")}",gridChild)
                5 -> showGrid("and Gender1 = $intentSearch",gridChild)
                // charSearch is already uppercase, so the case-insensitive comparison is what lets
                // "male" or "MALE" match. Any other word maps to 0 and searches for Gender = 0.
                6 -> {
                    var gender = 0
                    gender = if (charSearch.equals("male", ignoreCase = true)) {
                        1
                    } else if (charSearch.equals("female", ignoreCase = true)) {
                        2
                    } else {
                        0
                    }
                    showGrid("and Gender = $gender",gridChild)
                }

            }
        }
        atv_Childenrolled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The list resets only when the box becomes empty. Typing alone never searches; only
            // the icon does.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    showGrid("",gridChild)
                }
            }
        })

    }
    /**
     * Opens a modal list of whatever tblSchool currently holds. It loads nothing itself, so the
     * tile handler's getDynamicVal must run first.
     */
    fun showAlertSchoolList(str: String?) {
        val dialog1 = Dialog(this)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.school_list_for_contact, null, false)
        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        dialog1.setContentView(dialogView)
        dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = dialog1.findViewById<TextView>(R.id.tVTitleBarName)
        val close = dialog1.findViewById<Button>(R.id.btn_close_oosc)
        val gridWLH = dialog1.findViewById<GridView>(R.id.gridSchoolList)

        close.setOnClickListener {
            dialog1.dismiss()
        }
        showschoolGrid(gridWLH)
        txt.text = str
        dialog1.show()
    }
    /**
     * An empty tblSchool leaves the new grid without an adapter, so the dialog shows no rows.
     */
    private fun showschoolGrid(schoolGrid: GridView) {
        if (tblSchool.size > 0) {
            val count: Int = tblSchool.size
            val params = schoolGrid.layoutParams
            val r = resources
            // getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX returns
            // its input unchanged, so px is just the rounded row height. A 48px row with 5 schools
            // makes the grid 240px high.
            val px =
                Math.round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.oosc),
                        r.displayMetrics
                    )
                )
            // one row height per school
            params.height = px * count

            // The new height is assigned through the existing layout params object before the
            // adapter is set; the grid takes it up when it is next laid out.
            schoolGrid.adapter = SchoolAdapter(this, tblSchool)
        }
    }
    /**
     * Appends an optional search condition and a fixed ordering to sqlData, runs it, and sizes the
     * grid to the row count. An empty condition gives the unsearched list.
     */
    fun showGrid(searchCondition: String,gridChild:GridView) {
        var where = searchCondition
        where = if (where != "") {
                    sqlData+" " + where+ " order by ChildName"
                } else sqlData+" order by ChildName"
      tblData=dataprovider!!.getDynamicVal(where)
        // A null result leaves the grid's previous adapter and height as they were.
        if (tblData != null) {
            val count: Int = tblData!!.size
            val params = gridChild.layoutParams
            val r = resources
            val px =
                Math.round(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.oosc),
                        r.displayMetrics
                    )
                )
            // one row height per child
            params.height = px * count
            gridChild.adapter = OOSCChildInfoAdapter(this, tblData!!)
        }
    }

    /**
     * Runs one count query per tile and writes each result into that tile as text. Every tile
     * refreshes at once, in this order, on the calling thread, which is the UI thread for all
     * callers shown.
     */
    fun setValues(){
        // The total is bounded only by village, gender and age. The contacted and not-contacted
        // counts that follow add the tblOOSC subquery with createdate inside it.
        var intent = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "'"+gender+age)
        val intent1 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1"+createdate+")"+gender+age)
        val intent2 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode not in (select UniqueChildCode from tblOOSC where DeleteFlag=1"+createdate+")"+gender+age)
        // mstschool has no Gender or Gender1 bound here, so this tile ignores all three filters.
        // The next one uses only createdate.
        val intent3 = dataprovider!!.getMaxRecord("Select count(*) from mstschool where VillageCode='" + g!!.sGlobalVillage + "'")
        val intent4 = dataprovider!!.getMaxRecord("Select count(*) from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and WorkingStatus=1 and SchoolCode not in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1${createdate})")
        val intent5 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and IsChildEnrolled=1${createdate})"+gender+age)
        val intent6 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ((ContactStatus=2 and ContactStatusFailedReason=3) or (ContactStatus=1 and NotSendingReason in (5,7,10))) and ContactPlace=6${createdate})"+gender+age)
        val intent7 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and (UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ChildReadySchool=2${createdate}) or UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ParentReadySchool=2 and NotSendingReason not in (5,7,10)${createdate}))"+gender+age)

        tblTotalDest!!.text=intent.toString()
        tblTotalContact!!.text=intent1.toString()
        tblRemainingChild!!.text=intent2.toString()
        tblTotalSchool!!.text=intent3.toString()
        tblOperationalSchool!!.text=intent4.toString()
        tblTotalEnrolledChild!!.text=intent5.toString()
        tblTotalAyogChild!!.text=intent6.toString()
        tblTotalFollowUpStudent!!.text=intent7.toString()

        // intent is reused for the contacted-school count. This is safe because its earlier value
        // was already written to tblTotalDest above.
        intent = dataprovider!!.getMaxRecord("Select count(*) from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1${createdate})")
        val intent11 = dataprovider!!.getMaxRecord("Select count(*) from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode not in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1${createdate})")
        val intent21 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and IsChildEnrolled=1${createdate})"+gender+age)
        val intent31 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode not in (select UniqueChildCode from tblOOSC where DeleteFlag=1${createdate})"+gender+age)
        val intent41 = dataprovider!!.getMaxRecord("Select count(*) from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1 and ChildEnrolledVarify=2${createdate})")
        val intent51 = dataprovider!!.getMaxRecord("Select count(*) from mstschool where VillageCode='" + g!!.sGlobalVillage + "' and SchoolCode in (select schoolcode from tbloosc where schoolcode!='' and DeleteFlag=1 and EnrollmentNotVarifiedReason=3${createdate})")

        tblContactedSchool!!.text=intent.toString()
        tblRemainingContactSchool!!.text=intent11.toString()
        tblFoundEnrollStudent!!.text=intent21.toString()
        tblFoundLeftSchool!!.text=intent31.toString()
        tblSchoolCantEnrolledChild!!.text=intent41.toString()
        tblChildNotFoundInList!!.text=intent51.toString()

        // These must stay in step with the handlers for the tiles from tblTotalSuccessfulContact
        // to tblChildDontWantGoSchool, and each count here is matched to its tile by the
        // assignments below.
        var intent12 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6${createdate})"+gender+age)
        var intent22 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=2 and ContactPlace=6${createdate})"+gender+age)
        var intent32 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ((ContactStatus=2 and ContactStatusFailedReason=3) or (ContactStatus=1 and NotSendingReason in (5,7,10))) and ContactPlace=6${createdate})"+gender+age)
        var intent42 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=2 and ContactPlace=6 and ContactStatusFailedReason=3${createdate})"+gender+age)
        var intent52 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and NotSendingReason=5${createdate})"+gender+age)
        var intent62 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and NotSendingReason=7${createdate})"+gender+age)
        var intent72 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and ChildDisabledId=1${createdate})"+gender+age)

        var intent82 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and ParentReadySchool=2${createdate})"+gender+age)
        var intent92 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and ChildReadySchool=2${createdate})"+gender+age)
        tblTotalSuccessfulContact!!.text=intent12.toString()
        tblTotalUnSuccessfulContact!!.text=intent22.toString()
        tblChildForEnrolled!!.text=intent32.toString()
        tblChildFoundDead!!.text=intent42.toString()
        tblChildWithFamilyMigration!!.text=intent52.toString()
        tblChildMoreThanAge!!.text=intent62.toString()
        tblTotalHandicappedStudent!!.text=intent72.toString()
        tblChildNotSendingSchool!!.text=intent82.toString()
        tblChildDontWantGoSchool!!.text=intent92.toString()

        // intent12 and intent22 are reused for the ContactPlace 1-4 counts after their first
        // values have been written to their tiles.
        intent12 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactPlace in (1,2,3,4)${createdate})"+gender+age)
        intent22 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactPlace in (1,2,3,4) and ChildtoSchoolGrid=1${createdate})"+gender+age)

        tblCompleteTotalContact!!.text=intent12.toString()
        tblTotalEnrollChild!!.text=intent22.toString()

        // The document and next-week counts. The assignments below write them in a different order
        // from the queries, so pairing is by variable name, not by position.
        var intent13 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=1 or ChildAadharAvailableOth=1 or ChildBirthCardAvailable=1 or ChildBirthCardAvailableOth=1 or IsChildSSMID=1)${createdate})"+gender+age)
        var intent23 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2 or ChildBirthCardAvailable=2 or ChildBirthCardAvailableOth=2 or IsChildSSMID=2)${createdate})"+gender+age)
        var intent33 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and IsChildSSMID=1${createdate})"+gender+age)
        var intent43 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=1 or ChildAadharAvailableOth=1)${createdate})"+gender+age)
        var intent53 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildBirthCardAvailable=1 or ChildBirthCardAvailableOth=1)${createdate})"+gender+age)
        var intent63 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and IsChildSSMID=2${createdate})"+gender+age)
        var intent73 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildAadharAvailable=2 or ChildAadharAvailableOth=2)${createdate})"+gender+age)
        var intent83 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (ChildBirthCardAvailable=2 or ChildBirthCardAvailableOth=2)${createdate})"+gender+age)

        var intent93 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (EnrollNextWeek=1 or EnrollNextWeekOth=1)${createdate})"+gender+age)
        var intent203 = dataprovider!!.getMaxRecord("Select count(*) from tblDTD where VillageCode='" + g!!.sGlobalVillage + "' and UniqueChildCode in (select UniqueChildCode from tblOOSC where DeleteFlag=1 and ContactStatus=1 and ContactPlace=6 and (EnrollNextWeek=2 or EnrollNextWeekOth=2)${createdate})"+gender+age)

        tblAvailableDoc!!.text=intent13.toString()
        tblNotAvailableDoc!!.text=intent23.toString()
        tblChildHaveSamgraId!!.text=intent33.toString()
        tblChildHaveAdhar!!.text=intent43.toString()
        tblChildHaveBirthCertificate!!.text=intent53.toString()
        tblChildDontHaveSamgraId!!.text=intent63.toString()
        tblChildDontHaveAdhar!!.text=intent73.toString()
        tblChildHaveNotBirthCertificate!!.text=intent83.toString()
        tblchildEnrollInAWeek!!.text=intent93.toString()
        tblchildNotEnrollInAWeek!!.text=intent203.toString()

    }
    /**
     * Saves one row to tblEnrollSummary with the current user, a timestamp from
     * Validate.getdatetime, IsEdited 0 and the module name "D2DContact". No view is read, so this
     * only needs g and dataprovider to be set.
     */
    fun insertRecord() {
        var contentValues = ContentValues()
        contentValues.put("CreatedBy", g!!.sglobalUser)
        contentValues.put("CreatedOn", Validate.getdatetime())
        contentValues.put("IsEdited", 0)
        contentValues.put("Module", "D2DContact")
        // The two empty arrays and the final 0 are passed to Save exactly as given. What they
        // select is decided inside DataProvider.
        dataprovider!!.Save(
            contentValues, "tblEnrollSummary", arrayOf<String>(), arrayOf<String>(),0
        )


    }
    /**
     * Overrides back without calling super, so the back key does nothing on this screen and
     * btn_close is the way out.
     */
    override fun onBackPressed() {
    }
}
