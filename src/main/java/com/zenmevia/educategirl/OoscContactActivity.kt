/*
 * Records out-of-school-children contact visits for the village held in Global, in two branches
 * chosen by contact type: type 1 verifies enrollment at a school, and type 2 records a village
 * contact at a place, with home-visit or school-going child lists. onCreate binds views and fills
 * spinners through DataProvider, then wires listeners that show, hide or reset sections. Spinners
 * list "Select" and then rows in query order, so each returnID or returnposition helper re-runs
 * its fill query to map between position and code. Submit runs checkValidation, then saveDataOOSC
 * and saveVillage. Per-child saves come through checkValidationAlertSuccess and
 * saveDataOOSCChildSuccess, which take a child dialog's controls.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.zenmevia.adapter.YojnaAdapter
import com.zenmevia.adapter.AwarenessAdapter
import java.util.ArrayList
import java.util.HashMap
import com.zenmevia.adapter.AwarenessAdapter1
import com.zenmevia.adapter.OOSCActivityAdapter
import com.zenmevia.adapter.OOSCChildHomeContactAdapter
import com.zenmevia.adapter.OOSCChildListAdapter
import com.zenmevia.adapter.OOSCChildSchoolContactAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import androidx.core.view.isVisible
import android.database.DatabaseUtils
import android.content.res.Configuration
import java.text.ParseException
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import com.zenmevia.adapter.JointVisitAdapter
import android.annotation.SuppressLint
import android.net.Uri
import android.widget.Toast
import java.util.GregorianCalendar

class OoscContactActivity  : Activity() {

    var datepic: Dialog? = null
    /**
     * Date dialog and picker rebuilt by each datapick1 call; they live in fields so the Set, Clear
     * and Cancel listeners can read the picker and dismiss the dialog.
     */
    var datepic1: Dialog? = null
    var datetext: DatePicker? = null
    var datetext1: DatePicker? = null
    internal lateinit var dataprovider: DataProvider
    private lateinit var prefs: SharedPreferences
    private lateinit var g: Global
    /**
     * Child rows from the latest getDTDDataAgeWise call. Each of showGrid, showGridHomeVisit and
     * showGridGoesSchool replaces it, so it reflects whichever grid was loaded last.
     */
    var dtd: ArrayList<Tbl_DTD> = ArrayList<Tbl_DTD>()
    private lateinit var spin_contact_type: Spinner
    private lateinit var spin_ContactPlace: Spinner
    private lateinit var spin_nomination_not_varified: Spinner
    private lateinit var spin_child_relationship: Spinner
    private lateinit var tbletotherplace: TableRow
    /**
     * Answer of rg_childVerify: 1 for yes, 2 for no, 0 when neither is checked. verified() hands
     * it to the ChildEnrolledVarify column, and checkValidation returns 5 while it is 0 in the
     * school section.
     */
    var VERIFY: Int = 0
    lateinit var spin_tb_name: Spinner
    lateinit var spin_tb_name_joint_visit: Spinner


    // Declaring Variables
    private var tbCode: String = ""
    /**
     * TBCode chosen in spin_tb_name_joint_visit, or empty while position 0 is selected; tbCode
     * above works the same way for spin_tb_name. The two are written as TbNameVisit and
     * TbNameContact, and hiding either spinner also clears its code.
     */
    private var tbCodeJointVisit = ""
    lateinit var spin_school: Spinner
    private lateinit var etvisit: TextView
    var adapter: ArrayAdapter<String>? = null
    private lateinit var spin_not_share_mobile: Spinner
    private lateinit var mobileYes: RadioButton
    private lateinit var mobileNo: RadioButton
    private lateinit var child_enrolled_verify_yes: RadioButton
    private lateinit var child_enrolled_verify_no: RadioButton
    private lateinit var radiosmctb: RadioButton
    private lateinit var radiosmcfc: RadioButton
    private lateinit var et_mobile_no: EditText
    private lateinit var btn_close:Button
    private lateinit var rgMobile: RadioGroup
    lateinit var rg_childVerify: RadioGroup
    private lateinit var rg_fc_tb: RadioGroup
    private lateinit var et_other_place: EditText
    lateinit var other_school: EditText
    /**
     * Code of the chosen school: a schoolCodeId from the village school list, "99-" for the
     * other-school item, or empty. showGrid filters by it and schoolcode() uses it to find the
     * blank tblOOSC row, so it must be set before either runs.
     */
    var sSchool: String = ""
    private lateinit var other_school_dise: EditText

    var sSchool1: String = ""
       var gridYojnaPopup: GridView? = null
    private lateinit var grid_AwarenessContact: GridView
    var grid_Visit: GridView? = null
    private lateinit var gridchilddetails: GridView
    private lateinit var gridchildContact: GridView
    private lateinit var gridchildSchool: GridView
    private lateinit var tvyojnaOther: TextView
    private lateinit var tvyojnaOther1: TextView
    private lateinit var tvchildenrolled: TextView
    private lateinit var tvgoesschool: TextView
    private lateinit var tvhomevisit: TextView
    private lateinit var tblyojnaOthervalue: TableRow
    private lateinit var tblyojnaOthervalue1: TableRow
    private lateinit var tblyojnaOther: TableRow
    private lateinit var tblyojnaOther1: TableRow

    private lateinit var ll_VillageSchool: LinearLayout
    private lateinit var tblotherplace: TableRow
      private lateinit var locationGPS: LocationGPS
    private lateinit var lay_school: LinearLayout
    /**
     * Read from preferences in onCreate. sdate is the activity date: activitydate() converts it
     * for tblOOSC, while saveVillage writes it unconverted. strDate goes to CreatedOn and is part
     * of the key that saveVillage updates by.
     */
    private var strDate: String = ""
    private var sdate = ""
    private lateinit var ll_MainOosc: LinearLayout
    private lateinit var lay_contact_place: LinearLayout
    private lateinit var lay_not_varify_reason: LinearLayout
    private lateinit var lay_ooscContact: LinearLayout


    private lateinit var submitBtn: Button
    private lateinit var validate: ValidateNew
    /**
     * Shared lookup list. fillSpinner, fillSpinnerClass, fillCheckBoxAwareness, fillCheckBox and
     * fillJointVisit all overwrite it, so after any of them it no longer matches an earlier
     * spinner; the returnID helpers load their own lists instead of reading it.
     */
    var lookup: ArrayList<Tbl_mstLookup>? = ArrayList<Tbl_mstLookup>()
    /**
     * School list for the current village, reloaded by fillSpinnerSchool, returnSchoolid and
     * returnSchoolPos. checkSchoolContactCovered compares its size with the number of schools
     * already contacted.
     */
    var school = ArrayList<TBl_MstSchool>()
    private lateinit var lay_mob_yes: LinearLayout
    private lateinit var lay_mob_no: LinearLayout
    lateinit var lay_other_school: LinearLayout

    private lateinit var spin_searchhomevisit:Spinner
    private lateinit var spin_searchGoesSchool:Spinner
    private lateinit var spin_searchChildenrolled:Spinner

    private lateinit var llSearchhomevisit:LinearLayout
    private lateinit var llSearchGoesSchool:LinearLayout
    private lateinit var llSearchChildenrolled:LinearLayout

    private lateinit var searchimg_HomeVisit:ImageView
    private lateinit var searchimg_GoesSchool:ImageView
    private lateinit var searchimg_Childenrolled:ImageView
    private lateinit var layhomeVisit: HorizontalScrollView
    private lateinit var lay_goes_school: HorizontalScrollView

    private lateinit var laychildenrolled: HorizontalScrollView
    private lateinit var ll_tbName: LinearLayout
    private lateinit var ll_tbName_joint_visit: LinearLayout
    private lateinit var atv_homevisit:AutoCompleteTextView
    private lateinit var atv_GoesSchool:AutoCompleteTextView
    private lateinit var atv_Childenrolled:AutoCompleteTextView

    private lateinit var imgdelete:ImageView
    private lateinit var tvweight: TextView
    private lateinit var tvweight2: TextView
    /**
     * Position picked in each search-field spinner, indexing searchItems: 1 and 5 take a number, 2
     * to 4 take text. The search image handlers branch on these values to build the grid filter.
     */
    var iSearchHomeVisit: Int = 0
    var iSearchGoesSchool: Int = 0
    var iSearchChildEnrolled: Int = 0
    /**
     * Set to 1 for state codes 6 and 10. It limits the contact place list to code 6, forbids
     * choosing TB as the contact maker and switches the joint-visit lookup to flag "MDR" with
     * language 0.
     */
    var isMaitri: Int = 0
    /**
     * The search handlers fix the meaning of each position: 1 filters Serial, 2 HHNO, 3 ChildName,
     * 4 FathersName and 5 Gender1; position 0 applies no filter.
     */
    var searchItems = arrayOf("Select", "यूनिक आईडी", "हाउसहोल्ड", "नाम", "पिता का नाम", "उम्र")
    var stateCode: String = ""
    /**
     * Extra clause for getDTDDataAgeWise: " where UniqueChildCode in (...)" built from the
     * InQueryCondition preference, or empty so the grids are not narrowed to a set of children.
     */
    var incondition: String = ""
    /**
     * "1" sends the user back to OOSCQuadrantActivity after close, delete or save; any other value
     * returns to Village_New.
     */
    var maporcontact: String = ""
    /**
     * LookupFlag and Language for the joint-visit lookups in jointvisit, returnjointvisitname and
     * fillJointVisit: "CON" with language 1 by default, "MDR" with 0 for state codes 6 and 10. All
     * three must read the same pair or codes and descriptions stop matching.
     */
    var jointvisitFlag: String = "CON"
    var language: Int = 1

    // End Declaration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView and set with
        // setFeatureInt after it; Android rejects a window feature request made after the content
        // view is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_oosc_contact)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val mTitle = findViewById<View>(R.id.tVTitleBarName) as TextView
        mTitle.text = resources.getString(R.string.oosc_tittle)

        // DataProvider, Global and ValidateNew must exist before any fill or lookup call below,
        // since every one of them queries through these objects. globalState and g end up as the
        // same Global instance.
        dataprovider = DataProvider(this)
        g = (application as Global)
        globalState = g
        validate = ValidateNew(this)
        prefs = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        // getString returns the default "" when the key is missing, so the non-null assertion
        // holds for an absent state code.
        stateCode = prefs.getString("StateCode", "")!!

        spin_tb_name = findViewById<View>(R.id.spin_tb_name) as Spinner
        spin_tb_name_joint_visit = findViewById<View>(R.id.spin_tb_name_joint_visit) as Spinner
        rg_fc_tb = findViewById<View>(R.id.rg_fc_tb) as RadioGroup
        ll_tbName = findViewById<View>(R.id.ll_tbName) as LinearLayout
        ll_tbName_joint_visit = findViewById<View>(R.id.ll_tbName_joint_visit) as LinearLayout
        laychildenrolled = findViewById<View>(R.id.lay_child_enrolled) as HorizontalScrollView
        tvchildenrolled = findViewById<View>(R.id.tvchildenrolled) as TextView
        layhomeVisit = findViewById<View>(R.id.lay_home_visit) as HorizontalScrollView
        tvhomevisit = findViewById<View>(R.id.tvhomevisit) as TextView
        tvweight = findViewById<View>(R.id.tvweight) as TextView
        tvweight2 = findViewById<View>(R.id.tvweight2) as TextView
        spin_not_share_mobile = findViewById<View>(R.id.spinReasonNotShareMobile) as Spinner
        spin_contact_type = findViewById<View>(R.id.spinContatType) as Spinner
        spin_school = findViewById<View>(R.id.spin_select_school) as Spinner
        spin_ContactPlace = findViewById<View>(R.id.spinContactPlace) as Spinner
        spin_nomination_not_varified = findViewById<View>(R.id.spinEnrollmentNotVerifiedReason) as Spinner
        rgMobile = findViewById<View>(R.id.rgMobile) as RadioGroup
        rg_childVerify = findViewById<View>(R.id.rg_childVerify) as RadioGroup
        child_enrolled_verify_yes = findViewById<View>(R.id.childVerifiedYes) as RadioButton
        child_enrolled_verify_no = findViewById<View>(R.id.childVerifiedNo) as RadioButton
        grid_AwarenessContact = findViewById<View>(R.id.gridAwarenessContact) as GridView
        tblyojnaOther = findViewById<View>(R.id.tblyojnaOther) as TableRow
        tblyojnaOthervalue = findViewById<View>(R.id.tblyojnaOthervalue) as TableRow
        tblyojnaOther1 = findViewById<View>(R.id.tblyojnaOther1) as TableRow
        tblyojnaOthervalue1 = findViewById<View>(R.id.tblyojnaOthervalue1) as TableRow
        tvyojnaOther = findViewById<View>(R.id.tvyojnaOther) as TextView
        tvyojnaOther1 = findViewById<View>(R.id.tvyojnaOther1) as TextView
        gridchildContact = findViewById<View>(R.id.gridchildContact) as GridView
        gridchildContact.isFocusable = false
        gridchildSchool = findViewById<View>(R.id.gridchildSchool) as GridView
        gridchildSchool.isFocusable = false
        other_school = findViewById<View>(R.id.et_other_school) as EditText
        et_other_place = findViewById<View>(R.id.et_other_place) as EditText
        etvisit = findViewById<View>(R.id.etvisit) as TextView
        tblotherplace = findViewById<View>(R.id.tblotherplace) as TableRow
        tbletotherplace = findViewById<View>(R.id.tbletotherplace) as TableRow
        other_school_dise = findViewById<View>(R.id.et_other_school_dise) as EditText
        et_mobile_no = findViewById<View>(R.id.et_mobile_no) as EditText
        lay_other_school = findViewById<View>(R.id.layOtherSchool) as LinearLayout
        lay_school = findViewById<View>(R.id.laySchool) as LinearLayout
        lay_not_varify_reason = findViewById<View>(R.id.layReasonNotVerified) as LinearLayout
        lay_ooscContact = findViewById<View>(R.id.lay_oosc_contact) as LinearLayout
        lay_mob_yes = findViewById<View>(R.id.lay_mob_yes) as LinearLayout
        lay_mob_no = findViewById<View>(R.id.lay_mob_no) as LinearLayout
        lay_contact_place = findViewById<View>(R.id.lay_contact_place) as LinearLayout
        lay_goes_school = findViewById<View>(R.id.lay_goes_school) as HorizontalScrollView
        tvgoesschool = findViewById<View>(R.id.tvgoesschool) as TextView
        mobileYes = findViewById<View>(R.id.mobileYes) as RadioButton
        mobileNo = findViewById<View>(R.id.mobileNo) as RadioButton
        radiosmctb = findViewById<View>(R.id.radiosmctb) as RadioButton
        radiosmcfc = findViewById<View>(R.id.radiosmcfc) as RadioButton
        gridchilddetails = findViewById<View>(R.id.gridchild) as GridView
        gridchilddetails.isFocusable = false
        spin_child_relationship = findViewById<View>(R.id.spin_child_relationship) as Spinner
        submitBtn = findViewById<View>(R.id.btn_submit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        ll_VillageSchool = findViewById<View>(R.id.llVillageSchool) as LinearLayout
        ll_MainOosc = findViewById<View>(R.id.llMainOosc) as LinearLayout
        llSearchChildenrolled = findViewById<View>(R.id.llSearchChildenrolled) as LinearLayout
        llSearchGoesSchool = findViewById<View>(R.id.llSearchGoesSchool) as LinearLayout
        llSearchhomevisit = findViewById<View>(R.id.llSearchhomevisit) as LinearLayout
        spin_searchChildenrolled = findViewById<View>(R.id.spin_searchChildenrolled) as Spinner
        spin_searchGoesSchool = findViewById<View>(R.id.spin_searchGoesSchool) as Spinner
        spin_searchhomevisit = findViewById<View>(R.id.spin_searchhomevisit) as Spinner
        atv_Childenrolled = findViewById<View>(R.id.atv_Childenrolled) as AutoCompleteTextView
        atv_GoesSchool = findViewById<View>(R.id.atv_GoesSchool) as AutoCompleteTextView
        atv_homevisit = findViewById<View>(R.id.atv_homevisit) as AutoCompleteTextView
        searchimg_Childenrolled = findViewById<View>(R.id.searchimg_Childenrolled) as ImageView
        searchimg_GoesSchool = findViewById<View>(R.id.searchimg_GoesSchool) as ImageView
        searchimg_HomeVisit = findViewById<View>(R.id.searchimg_HomeVisit) as ImageView
        imgdelete = findViewById<View>(R.id.imgdelete) as ImageView

        // LocationGPS is started here; latitude(), longitude() and the per-child save read
        // whatever coordinates it holds at save time.
        locationGPS = LocationGPS(this)
        locationGPS.getLastLocation()

        // For state codes 6 and 10, FC is ticked up front and the joint-visit lookups switch to
        // flag "MDR" in language 0. This must come before fillContact and the etvisit handler,
        // which read these fields.
        if (stateCode == "6" || stateCode == "10") {//Maitri
            radiosmcfc.isChecked = true
            isMaitri = 1
            jointvisitFlag = "MDR"
            language = 0
        }
        // strDate and sdate are the dates chosen for this activity, read from preferences rather
        // than taken from the clock, so a contact can be entered for a date other than today.
        strDate = validate.RetriveSharepreferenceString(Constant.strDateOOSC)
        sdate = validate.RetriveSharepreferenceString(Constant.sdateOOSC)

        maporcontact = validate.RetriveSharepreferenceString(Constant.maporcontact)!!

        //Dropdown
        fillStaticSpinner()
        searchListener()
        fillNotSharemob(spin_not_share_mobile)
        fillSpinner("TOC", spin_contact_type, 1)
        fillContact(spin_ContactPlace)
        fillSpinner("CEN", spin_nomination_not_varified, 1)
        // fillSpinnerSchool also loads the school field that returnSchoolid and
        // checkSchoolContactCovered rely on.
        fillSpinnerSchool(spin_school)
        // Both TB spinners show the same village list, so returnIDTB and returnPositionTB serve
        // either of them.
        fillSpinnerTB(spin_tb_name)
        fillSpinnerTB(spin_tb_name_joint_visit)

        // Opening the joint-visit dialog passes the current codes for pre-ticking: "" while
        // etvisit still shows the placeholder, otherwise the codes that jointvisit() looks up from
        // the shown descriptions.
        etvisit.setOnClickListener(View.OnClickListener {
            customJoint(if (etvisit.text.toString() == resources.getString(R.string.selectjointvisit))
                ""
            else
                jointvisit())
        })


        // Position 0 is "Select", so tbCode is emptied there; other positions take the TBCode of
        // row position-1 via returnIDTB.
        spin_tb_name.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                tbCode = if (position > 0) returnIDTB(spin_tb_name) else ""
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        spin_tb_name_joint_visit.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    arg1: View?,
                    position: Int,
                    id: Long
                ) {
                    tbCodeJointVisit = if (position > 0) returnIDTB(spin_tb_name_joint_visit) else ""
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {

                }
            }

        // clearCheck in the TB branch fires this listener again with nothing checked, which lands
        // in the else branch and hides and resets the TB spinner. Example: in state 6, tapping TB
        // shows the alert and leaves neither radio checked.
        rg_fc_tb.setOnCheckedChangeListener() { _, _ ->
            when {
                radiosmcfc.isChecked -> {
                    ll_tbName.visibility = View.GONE
                    spin_tb_name.setSelection(0)
                    tbCode = ""
                }
                radiosmctb.isChecked -> {
                    if (isMaitri == 1)  {
                        rg_fc_tb.clearCheck()
                        validate.CustomAlertSaveIntent(this, "कृपया FC का चुनाव करें।")
                    } else
                        ll_tbName.visibility = View.VISIBLE
                }
                else -> {
                    ll_tbName.visibility = View.GONE
                    spin_tb_name.setSelection(0)
                    tbCode = ""
                }
            }
        }

        // Each branch clears the answer of the half it hides: Yes resets the reason spinner, No
        // empties the number, and no answer resets both.
        rgMobile.setOnCheckedChangeListener() { _, _ ->
            when {
                mobileYes.isChecked -> {
                    lay_mob_yes.visibility = View.VISIBLE
                    lay_mob_no.visibility = View.GONE
                    spin_not_share_mobile.setSelection(0)
                }
                mobileNo.isChecked -> {
                    lay_mob_yes.visibility = View.GONE
                    lay_mob_no.visibility = View.VISIBLE
                    et_mobile_no.setText("")
                }
                else -> {
                    lay_mob_yes.visibility = View.GONE
                    lay_mob_no.visibility = View.GONE
                    spin_not_share_mobile.setSelection(0)
                    et_mobile_no.setText("")
                }
            }
        }
        // Drives the school-section controls from the enrollment-verify answer. Yes shows the
        // enrolled-children list and hides submit and delete. No looks for a blank row for this
        // school and date to decide whether submit and delete appear.
        rg_childVerify.setOnCheckedChangeListener() { _, _ ->
            if (child_enrolled_verify_yes.isChecked) {
                VERIFY = 1
                lay_not_varify_reason.visibility = View.GONE
                spin_nomination_not_varified.setSelection(0)
                laychildenrolled.visibility = View.VISIBLE
                llSearchChildenrolled.visibility = View.VISIBLE
                tvchildenrolled.visibility = View.VISIBLE
                submitBtn.visibility=View.GONE
                tvweight.visibility=View.GONE
                tvweight2.visibility=View.GONE
                imgdelete.visibility=View.GONE
            } else if (child_enrolled_verify_no.isChecked) {
                VERIFY = 2
                laychildenrolled.visibility = View.GONE
                llSearchChildenrolled.visibility = View.GONE
                tvchildenrolled.visibility = View.GONE
                lay_not_varify_reason.visibility = View.VISIBLE
                // Finds a school-level record already saved for this village, activity date and
                // school; 'Blank' in UniqueChildCode marks rows that belong to no child.
                val query = "Select * from tblOOSC where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and ActivityDate='"+activitydate()+"' and UniqueChildCode='Blank' and SchoolCode='"+schoolcode()+"'"
                var dynamicVal = ArrayList<HashMap<String, String>>()
                dynamicVal = dataprovider.getDynamicVal(query)
                if (dynamicVal.size > 0){
                    // An existing blank row can be edited or deleted only on the day it was
                    // created: the row's CreateDate, converted by validate, must equal
                    // validate.getdate(). Otherwise submit, the labels and delete are hidden.
                    if (validate.getdate()==validate.dayndateConverterWithTimeDownload(dynamicVal.get(0)["CreateDate"])){
                        submitBtn.visibility=View.VISIBLE
                        tvweight.visibility=View.VISIBLE
                        tvweight2.visibility=View.VISIBLE
                        imgdelete.visibility=View.VISIBLE
                    }else{
                        submitBtn.visibility=View.GONE
                        tvweight.visibility=View.GONE
                        tvweight2.visibility=View.GONE
                        imgdelete.visibility=View.GONE
                    }
                }else{
                    // With no saved row, submit appears only when the activity date equals today's
                    // date from validate.getdate(); delete stays hidden because there is nothing
                    // to delete.
                    if (validate.getdate()==activitydate()) {
                        submitBtn.visibility = View.VISIBLE
                        tvweight.visibility = View.VISIBLE
                        tvweight2.visibility = View.GONE
                        imgdelete.visibility = View.GONE
                    }else{
                        submitBtn.visibility=View.GONE
                        tvweight.visibility=View.GONE
                        tvweight2.visibility=View.GONE
                        imgdelete.visibility=View.GONE
                    }
                }

            } else {
                // Neither radio checked, as after clearCheck from the school spinner: both school
                // sub-sections and submit are hidden and VERIFY goes back to 0.
                VERIFY = 0
                laychildenrolled.visibility = View.GONE
                llSearchChildenrolled.visibility = View.GONE
                tvchildenrolled.visibility = View.GONE
                lay_not_varify_reason.visibility = View.GONE
                spin_nomination_not_varified.setSelection(0)
                submitBtn.visibility=View.GONE
                tvweight.visibility=View.GONE
                tvweight2.visibility=View.GONE
                imgdelete.visibility=View.GONE
            }
        }


        spin_school.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Changing school first clears the verify answer; its listener then hides the
                // lists and submit, so answers for the previous school cannot be saved against the
                // new one.
                rg_childVerify.clearCheck()
                // The other-school item is recognised by its label, the last entry
                // fillSpinnerSchool adds; returnSchoolid is not called for it because that
                // position lies one past the school list.
                if (spin_school.selectedItem.toString().equals("अन्य विद्यालय", true)) {
                    lay_other_school.visibility = View.VISIBLE
                    // "99-" is the marker that returnSchoolPos maps back to the last position and
                    // that checkSchoolContactCovered leaves out of its count.
                    sSchool = "99-"
                } else {
                    lay_other_school.visibility = View.GONE
                    other_school.setText("")
                    sSchool = returnSchoolid(position)
                }
                // showGrid reads sSchool, so it runs only after sSchool is set above.
                showGrid("") //Grid
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //code for setting the select the checkbox
        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
        // The scheme rows start hidden with their placeholder texts; checkValidation compares the
        // label texts with these placeholders for codes 58 and 59.
        tblyojnaOther.visibility = View.GONE
        tblyojnaOthervalue.visibility = View.GONE
        tblyojnaOther1.visibility = View.GONE
        tblyojnaOthervalue1.visibility = View.GONE
        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
        // The relation spinner is filled through getTbl_mstLookup2, matching returnID with flag
        // "ANS" in relation().
        fillSpinner("ANS", spin_child_relationship, 1)

        val UniqueSearch: String? = validate.RetriveSharepreferenceString(Constant.InQueryCondition)
        if (UniqueSearch.equals("")) {
            incondition = ""
        } else {
            // The stored text goes inside the parentheses unchanged, so it must already be a valid
            // SQL list.
            incondition = " where UniqueChildCode in (" + UniqueSearch + ")"
        }
        // All three grids are loaded once here; the section and search listeners reload them
        // later.
        showGrid("")
        showGridGoesSchool("")
        showGridHomeVisit("")

        // initHideGone attaches the listeners on the contact type and place spinners, after their
        // adapters were set by the fill calls above.
        initHideGone()

        //  Onclick Method  On submit Button
        submitBtn.setOnClickListener {
            // Flag 1 turns on check 53 for the enrolled list; 1 back means valid, and any other
            // value is an alert code for showAlert.
            val i = checkValidation(1)
            if (i == 1) {
                saveDataOOSC()
            } else {
                showAlert(i)
            }
        }
        // Delete marks the blank row for this school and date as deleted after a confirmation
        // dialog.
        imgdelete.setOnClickListener {
            deleteRecord()
        }

        //  Onclick Method  On Close Button
        btn_close.setOnClickListener {
            // finish is called before startActivity; the target screen is chosen by maporcontact
            // as in the other exits.
            val i = if (maporcontact == "1") {
                Intent(this@OoscContactActivity, OOSCQuadrantActivity::class.java)
            } else {
                Intent(this@OoscContactActivity, Village_New::class.java)
            }
            finish()
            startActivity(i)
        }
        // SeqNo 2 selects the social scheme list and 1 the educational list. The placeholder text
        // means nothing is chosen, so the dialog opens with no ticks; otherwise yojna turns the
        // shown names back into codes.
        tvyojnaOther.setOnClickListener {
            val strSamajikyojana = if(tvyojnaOther.text.toString()==resources.getString(R.string.selectsamajikyojna)) "" else yojna(tvyojnaOther,2)
            customYojna(strSamajikyojana,tvyojnaOther,resources.getString(R.string.samajikyojnayen),2,resources.getString(R.string.selectsamajikyojna))
        }
        tvyojnaOther1.setOnClickListener {
            val strSaikshikKyojana = if(tvyojnaOther1.text.toString()==resources.getString(R.string.selectsaikshikyojna)) "" else yojna(tvyojnaOther1,1)
            customYojna(strSaikshikKyojana,tvyojnaOther1,resources.getString(R.string.saikshikyojnayen),1,resources.getString(R.string.selectsaikshikyojna))
        }

    }

    /** get Selected YOJNA */
    fun yojna(tvyojna: TextView, i: Int): String {
        // Maps the comma-separated scheme names shown in tvyojna back to their LookupCodes for
        // this state and SeqNo. Example: "A,B" where A has code 3 and B code 7 gives "3,7". A name
        // with no matching row is skipped, and empty text gives "".
        var yojnacode = ""
        if (tvyojna.text.toString() != "") {
            if (tvyojna.text.toString().contains(",")) {
                val str = tvyojna.text.toString()
                // dropLastWhile removes only empty pieces at the end, so a trailing comma adds no
                // lookup.
                val str1 = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (value in str1) {
                    // quotes in the description are doubled so they stay inside the SQL literal
                    val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode' and Description='" + value.replace("'", "''") + "' and SeqNo=$i order by LookupCode"
                    var cur = dataprovider!!.getDynamicVal(qry)
                    if (cur.size > 0) {
                        if (yojnacode == "") {
                            // Only the first row is used when several share a description.
                            yojnacode = cur[0]["LookupCode"]!!
                        } else {
                            yojnacode = yojnacode  + "," + cur[0]["LookupCode"]
                        }
                    }
                }
            } else {
                val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode' and Description='" + tvyojna.text.toString().replace("'", "''") + "' and SeqNo=$i order by LookupCode"
                var cur = dataprovider!!.getDynamicVal(qry)
                if (cur.size > 0) {
                    yojnacode = cur[0]["LookupCode"]!!
                }
            }
        }
        return yojnacode
    }

    fun customYojna(value: String?, tvyojna: TextView, title: String, i: Int, textname: String) {
        // Opens the scheme picker as a dialog: fillYojna ticks the codes in value, and Save turns
        // the ticked codes back into names in tvyojna through yojnanew and returnyojnaname, using
        // the placeholder textname when none are ticked.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.yojna, null, false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be dismissed by back or an outside touch, so Save is the only way out
        // and tvyojna is rewritten on every close.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Stored in a field because yojnanew reads the ticks from it after the dialog is built.
        gridYojnaPopup = dialog.findViewById(R.id.gridYojnaPopup)
        val btn_Save = dialog.findViewById<Button>(R.id.btn_submit)
        val titletext = dialog.findViewById<TextView>(R.id.tVTitleBarName)
        titletext.text = title
        fillYojna(gridYojnaPopup, value,i)
        btn_Save.setOnClickListener {
            returnyojnaname(yojnanew(), tvyojna,i,textname)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun fillYojna(
        grid: GridView?,
        sValuescommcat: String?,
        i: Int
    ) {
        // All scheme rows for this state and SeqNo; when there are none the grid gets no adapter
        // and the dialog shows empty. sValuescommcat must not be null, since the assertion throws.
        val qryYojana =
           "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode' and SeqNo=$i order by LookupCode"
        val cursor = dataprovider!!.getDynamicVal(qryYojana)
        if (cursor.size > 0) {
            grid!!.adapter = YojnaAdapter(
                    this, cursor, sValuescommcat!!
                )
        }
    }
    fun returnyojnaname(
        yojnacode: String?,
        tvyojna: TextView,
        i: Int,
        textname: String
    ) {
        // Reverse of yojna, codes to descriptions. Example: "3,7" gives "A,B" when those rows
        // exist. Codes with no row are dropped, and if none remain tvyojna gets textname, the
        // placeholder the validators check against.
        var yojnaname = ""
        if (yojnacode != "") {
            if (yojnacode!!.contains(",")) {
                val str1 = yojnacode.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (value in str1) {
                    // The code is placed unquoted, so each piece must be numeric text.
                    val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode'  and SeqNo=$i and LookupCode=$value"
                    var cur= dataprovider!!.getDynamicVal(qry)
                    if (cur.size > 0) {
                        if (yojnaname == "") {
                            yojnaname = cur[0]["Description"]!!
                        } else {
                            yojnaname = yojnaname + "," + cur[0]["Description"]
                        }
                    }
                }
            } else {
                val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode'  and SeqNo=$i and LookupCode=$yojnacode"
                var cur= dataprovider!!.getDynamicVal(qry)
                if (cur.size > 0) {
                    yojnaname = cur[0]["Description"]!!
                }
            }
        }

        if (yojnaname == "") {
            tvyojna.text = textname
        } else {
            tvyojna.text = yojnaname

        }
    }
    fun yojnanew(): String? {
        // Collects ticked item codes from the popup grid as a comma list: ticks on items 2 and 5
        // give "2,5", no ticks give "". Each item view must hold the gridmeeting text and the
        // chkmeeting box.
        var gridentry=""
        var yojnaitemcode = 0
        for (j in 0 until gridYojnaPopup!!.getChildCount()) {
            val gridChild: View = gridYojnaPopup!!.getChildAt(j)
            val gridSel: ViewGroup = gridChild as ViewGroup
            val gridmeeting = gridSel.findViewById<TextView>(R.id.gridmeeting)
            val chkMeeting = gridSel.findViewById<CheckBox>(R.id.chkmeeting)
            if (chkMeeting.isChecked) {
                if (yojnaitemcode == 0) {
                    yojnaitemcode = Integer.valueOf(gridmeeting.text.toString())
                    gridentry = yojnaitemcode.toString()
                } else {
                    yojnaitemcode = Integer.valueOf(gridmeeting.text.toString())
                    gridentry = gridentry + "," + yojnaitemcode
                }

            }
        }
        return gridentry
    }

    fun deleteRecord() {
        // Confirmation dialog for deleting the blank school-level row; Close only dismisses it.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val btnClose = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text =resources.getString(R.string.deleterecord)
        btnClose.setOnClickListener { dialog.dismiss() }
        btnSubmit.setOnClickListener{
            // DeleteFlag 2 marks the row deleted; the tblOOSC queries in this class filter on
            // DeleteFlag=1, so the row no longer appears here. Is_Edited is reset to 0 as in the
            // insert and update paths.
            val qry = "Update tblOOSC set Is_Edited=0, DeleteFlag=2 where VillageCode='" + g!!.getsGlobalVillage() + "' and UniqueChildCode='Blank' and ActivityDate='" + activitydate() + "' and SchoolCode='" + schoolcode() + "'"
            dataprovider!!.executeSql(qry)
            dialog.dismiss()

            val intentContact = if(maporcontact =="1") {
                Intent(this, OOSCQuadrantActivity::class.java)
            } else {
                Intent(this, Village_New::class.java)
            }
            finish()
            startActivity(intentContact)

        }
        dialog.show()
    }

    /** filling Spinner */
    fun fillfailedReason(genSpinner: Spinner) {
        // Items are "Select" followed by Descriptions of UNS rows without codes 4 and 5.
        // returnpositionfailedReason and returnIDfailedReason run the same query, so the three
        // must change together. Any exception is printed and the spinner keeps its old adapter.
        try {
            var cursor: ArrayList<HashMap<String, String>>? = ArrayList()
           var query = "Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
            cursor =dataprovider!!.getDynamicVal(query)
            val gridItems: Array<String?>
            if (cursor != null) {
                // One extra slot for "Select" at index 0; row i lands at index i+1.
                gridItems = arrayOfNulls(cursor.size + 1)
                gridItems[0] = "Select"
                for (i in cursor.indices) {
                    gridItems[i + 1] = cursor[i]["Description"]
                }
                adapter = ArrayAdapter(
                    this, R.layout.customspinnerlatest, gridItems
                )
                genSpinner.setAdapter(adapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** filling Spinner */
    fun fillRelation(genSpinner: Spinner) {
        // Same pattern for ANS relations without codes 4 and 5. returnIDRelation expects a spinner
        // filled this way, which differs from fillSpinner("ANS") because of the excluded codes.
        try {
            var cursor: ArrayList<HashMap<String, String>>? = ArrayList()
            var query = "Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
            cursor =dataprovider!!.getDynamicVal(query)
            val gridItems: Array<String?>
            if (cursor != null) {
                gridItems = arrayOfNulls(cursor.size + 1)
                gridItems[0] = "Select"
                for (i in cursor.indices) {
                    gridItems[i + 1] = cursor[i]["Description"]
                }
                adapter = ArrayAdapter(
                    this, R.layout.custom_spinner_item, gridItems
                )
                genSpinner.setAdapter(adapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** filling Spinner */
    fun fillNotSharemob(genSpinner: Spinner?) {
        // MRE reasons without code 4; onCreate fills spin_not_share_mobile this way, matching
        // returnIDnotsharemob and returnpositionNotsharemob.
        try {
            var cursor: ArrayList<HashMap<String, String>>? = ArrayList()
            var query = "Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode"
            cursor =dataprovider!!.getDynamicVal(query)
            val gridItems: Array<String?>
            if (cursor != null) {
                gridItems = arrayOfNulls(cursor.size + 1)
                gridItems[0] = "Select"
                for (i in cursor.indices) {
                    gridItems[i + 1] = cursor[i]["Description"]
                }
                adapter = ArrayAdapter(
                    this, R.layout.custom_spinner_item, gridItems
                )
                genSpinner!!.setAdapter(adapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Spinner position for a stored UNS code: row index + 1 of the last match, or 0 for "Select"
     * when the code is absent. Example: rows with codes 1, 2, 3, 6 give position 4 for code 6.
     */
    fun returnpositionfailedReason(i: Int): Int {
        var position = 0
        var cursor: ArrayList<HashMap<String, String>> = ArrayList()
        val qry = "Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
        cursor =dataprovider!!.getDynamicVal(qry)
        for (j in cursor.indices) {
            if (i == validate!!.returnintValue(cursor[j]["LookupCode"])) {
                position = j +1
            }
        }
        return position
    }

    /**
     * Same mapping for relation codes; a stored 4 or 5 finds no row and selects position 0.
     */
    fun returnpositionRelation(i: Int): Int {
        var position = 0
        var cursor: ArrayList<HashMap<String, String>> = ArrayList()
        val qry = "Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
        cursor =dataprovider!!.getDynamicVal(qry)
        for (j in cursor.indices) {
            if (i == validate!!.returnintValue(cursor[j]["LookupCode"])) {
                position = j+1
            }
        }
        return position
    }

    /**
     * Same mapping for not-share reasons; a stored 4 maps to position 0.
     */
    fun returnpositionNotsharemob(i: Int): Int {
        var position = 0
        var cursor: ArrayList<HashMap<String, String>> = ArrayList()
        val qry = "Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode"
        cursor =dataprovider!!.getDynamicVal(qry)
        for (j in cursor.indices) {
            if (i == validate!!.returnintValue(cursor[j]["LookupCode"])) {
                position = j+1
            }
        }
        return position
    }
    private var globalState: Global? = null

    /**
     * Code behind the selected UNS item: row position-1 of the same query as fillfailedReason.
     * Position 0 gives 0, and a position past the list is caught and also gives 0.
     */
    fun returnIDfailedReason(spin: Spinner): Int {
        var failedReason = ArrayList<HashMap<String, String>>()

        failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
        var position = 0
        position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(failedReason[position - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    /**
     * Relation code for the spinner position, indexed into the ANS list without codes 4 and 5;
     * with rows 1, 2, 3, 6, position 4 gives 6.
     */
    fun returnIDRelation(spin: Spinner): Int {
        var relations = ArrayList<HashMap<String, String>>()

        relations = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
        var position = 0
        position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(relations[position - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    /**
     * MRE reason code for the selected position, 0 for "Select"; a null spinner throws on the
     * assertion.
     */
    fun returnIDnotsharemob(spin: Spinner?): Int {
        var notShareReasons = ArrayList<HashMap<String, String>>()

        notShareReasons = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")
        var position = 0
        position = spin!!.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(notShareReasons[position - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    fun fillNotEnrollReason(genSpinner: Spinner) {

        try {

            // NTE reasons without code 1; returnIDNotEnrollReason and
            // returnpositionNotEnrollReason repeat this exact query.
            val notEnrollReasons = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
            if (notEnrollReasons != null) {
                val mStringBuilder = arrayOfNulls<String>(notEnrollReasons.size + 1)
                mStringBuilder[0] = "Select"

                for (i in notEnrollReasons.indices) {
                    mStringBuilder[i + 1] = notEnrollReasons[i]["Description"]
                }
                adapter = ArrayAdapter(this, R.layout.custom_spinner_item,
                    mStringBuilder)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }
    /**
     * Code for the selected not-enrolled reason, 0 for "Select" or an index past the list;
     * saveDataOOSCChildSuccess calls it for both its reason spinners.
     */
    fun returnIDNotEnrollReason(spin: Spinner): Int {
        var notEnrollReasons = ArrayList<HashMap<String, String>>()

        notEnrollReasons = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
        var position = 0
        position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(notEnrollReasons[position - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    fun returnpositionNotEnrollReason(id: Int): Int {
        var notEnrollReasons = ArrayList<HashMap<String, String>>()
        notEnrollReasons = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")

        // position of the last matching entry, offset by the "Select" item
        var pos = 0

        for (i in notEnrollReasons.indices) {

            if (id == validate!!.returnintValue(notEnrollReasons[i]["LookupCode"])) pos = i + 1

        }

        return pos

    }
    fun fillContact(genSpinner: Spinner?) {
        try {
            // For isMaitri 1 only the PLC row with code 6 is listed, so the spinner holds "Select"
            // and one place; returnIDContact and returnpositionContact branch the same way on
            // isMaitri.
            val strQuery : String = if(isMaitri== 1 ) {
                "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"

            } else{
                "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"

            }
            val contactPlaces = dataprovider!!.getDynamicVal(strQuery)
            if (contactPlaces != null) {
                val mStringBuilder = arrayOfNulls<String>(contactPlaces.size + 1)
                mStringBuilder[0] = "Select"

                for (i in contactPlaces.indices) {
                    mStringBuilder[i + 1] = contactPlaces[i]["Description"]
                }
                adapter = ArrayAdapter(this, R.layout.customspinnerlatest, mStringBuilder)
                genSpinner!!.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun returnIDContact(spin: Spinner?): Int {

        // Builds the same query as fillContact, since position-1 indexes that list. Example: with
        // isMaitri 1, position 1 gives 6.
        val strQuery: String = if(isMaitri==1){
            "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }

        var contactPlaces = ArrayList<HashMap<String, String>>()

        contactPlaces = dataprovider!!.getDynamicVal(strQuery)
        val position = spin!!.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(contactPlaces[position - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    /**
     * Class code for a spinner listing CL rows in language 0 without codes 18 and 99, ordered by
     * code; the spinner must list the same rows in the same order or the index picks a different
     * class.
     */
    fun returnIDClass(spin: Spinner): Int {
        var classes = ArrayList<HashMap<String, String>>()
        classes = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode ")
        val position = spin.selectedItemPosition
        if (position > 0) {
            try {
                return validate!!.returnintValue(classes[position - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    /**
     * Stored place code to position; places are ordered by SeqNo, not by code, so the position can
     * differ from the code.
     */
    fun returnpositionContact(id: Int): Int {
        val strQuery : String = if(isMaitri==1){
            "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }

        var contactPlaces = ArrayList<HashMap<String, String>>()
        contactPlaces = dataprovider!!.getDynamicVal(strQuery)

        var pos = 0

        for (i in contactPlaces.indices) {

            if (id == validate!!.returnintValue(contactPlaces[i]["LookupCode"])) pos = i + 1

        }

        return pos

    }

    /**
     * Position for a stored class code in the same CL list as returnIDClass; 0 when not listed.
     */
    fun returnpositionClass(id: Int): Int {
        var classes = ArrayList<HashMap<String, String>>()
        classes = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode ")
        var pos = 0

        for (i in classes.indices) {

            if (id == validate!!.returnintValue(classes[i]["LookupCode"])) pos = i + 1

        }

        return pos

    }


    /**
     * Items come from getTbl_mstLookup2 for flag and language, after "Select"; returnID and
     * returnposition call the same method with the same arguments, which keeps positions and codes
     * aligned.
     */
    fun fillSpinner(flag: String?, genSpinner: Spinner?, langid: Int) {
        try {
            lookup = dataprovider!!.getTbl_mstLookup2(flag, langid)

            if (lookup != null) {
                val mStringBuilder = arrayOfNulls<String>(lookup!!.size + 1)
                mStringBuilder[0] = "Select"
                for (i in lookup!!.indices) {
                    mStringBuilder[i + 1] = lookup!![i].description
                }
                adapter = ArrayAdapter(this, R.layout.customspinnerlatest, mStringBuilder)
                genSpinner!!.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Class list from getTbl_mstLookupClass in language 0; it also replaces the shared lookup
     * field.
     */
    fun fillSpinnerClass(flag: String?, genSpinner: Spinner) {
        try {
            lookup = dataprovider!!.getTbl_mstLookupClass(flag, 0)
            if (lookup != null) {
                val mStringBuilder = arrayOfNulls<String>(lookup!!.size + 1)
                mStringBuilder[0] = "Select"
                for (i in lookup!!.indices) {
                    mStringBuilder[i + 1] = lookup!![i].description
                }
                adapter = ArrayAdapter(this, R.layout.custom_spinner_item, mStringBuilder)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillSpinnerSchool(genSpinner: Spinner?) {
        try {
            school = dataprovider!!.getTBl_MstSchool(globalState!!.sGlobalVillage, 1)
            val size = school.size
            if (lookup != null) {
                // Two extra slots: "Select" at 0 and the other-school label at size+1. Example:
                // three schools give five items, with the other-school item at position 4, which
                // returnSchoolPos returns for a "99-" code.
                val mStringBuilder = arrayOfNulls<String>(size + 2)
                mStringBuilder[0] = "Select"
                for (i in school.indices) {
                    mStringBuilder[i + 1] = school[i].name

                }
                mStringBuilder[size + 1] = "अन्य विद्यालय"

                adapter = ArrayAdapter(this, R.layout.custom_spinner_item, mStringBuilder)
                genSpinner!!.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reloads the village school list and returns the schoolCodeId at position-1, or "" for
     * position 0. The other-school position is handled by the caller because it lies one past the
     * list.
     */
    fun returnSchoolid(position: Int): String {
        school = dataprovider!!.getTBl_MstSchool(globalState!!.sGlobalVillage, 1)

        val schoolid: String
        if (position > 0) {
            schoolid = school[position - 1].schoolCodeId
        } else {
            schoolid = ""
        }
        return schoolid
    }

    /**
     * Inverse of returnSchoolid for restoring a saved school. Codes starting with "99-" give the
     * last item; others give index+1 of the last matching school, or 0. A null code throws on the
     * assertion.
     */
    fun returnSchoolPos(schoolid: String?): Int {
        school = dataprovider!!.getTBl_MstSchool(globalState!!.sGlobalVillage, 1)
        // "99-" codes stand for the extra "other school" item after the list
        if(schoolid!!.startsWith("99-")){
            return school.size+1
        }else{
            var pos : Int = 0
            for (i in school.indices) {
                if (schoolid == school[i].schoolCodeId.toString()) pos = i + 1
            }
        return pos

        }

    }



    /**
     * AwarenessAdapter gets the two scheme rows, their value rows and labels along with the state
     * code; sValuescommcat holds the codes to pre-tick, "" for none.
     */
    fun fillCheckBoxAwareness(flag: String?, grid: GridView?, sValuescommcat: String?) {
        lookup = dataprovider!!.getTbl_mstLookup2(flag, 1)
        if (lookup != null) {
            if (lookup!!.size > 0) {
                grid!!.adapter = AwarenessAdapter(this@OoscContactActivity, lookup!!, sValuescommcat!!, tblyojnaOther!!, tblyojnaOthervalue!!, tvyojnaOther!!, tblyojnaOther1!!, tblyojnaOthervalue1!!, tvyojnaOther1!!,stateCode)

            }
        }
    }



    /**
     * Same as fillCheckBoxAwareness on views passed in, so a child dialog can use its own grid and
     * scheme rows; the grid itself is also handed to AwarenessAdapter1.
     */
    fun fillCheckBoxAwareness1(
        flag: String?, grid: GridView, sValuescommcat: String?, tblyojna: TableRow, tblyojnavalue: TableRow, tvyojna: TextView, tblyojna1: TableRow, tblyojnavalue1: TableRow, tvyojna1: TextView
    ) {
        lookup = dataprovider!!.getTbl_mstLookup2(flag, 1)
        if (lookup != null) if (lookup!!.size > 0) {
            grid.adapter = AwarenessAdapter1(
                this, lookup!!, sValuescommcat!!, grid, tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1, tvyojna1, stateCode
            )
        }
    }



    /**
     * Fills a tick grid with OOSCActivityAdapter from the lookup list for flag in language 1,
     * pre-ticking the codes in sValuescommcat.
     */
    fun fillCheckBox(flag: String?, grid: GridView, sValuescommcat: String?) {
        lookup=dataprovider!!.getTbl_mstLookup2(flag, 1)
        if (lookup != null) if (lookup!!.size > 0) {
            grid.adapter = OOSCActivityAdapter(  this, lookup!!, sValuescommcat!!)
        }
    }

     /**
      * Position for a lookup code: index+1 of the last match, or 0. Example: codes 1, 2, 5 put
      * code 5 at position 3.
      */
     fun returnposition(flag: String?, i: Int, langId: Int): Int {
        var lookup1 = ArrayList<Tbl_mstLookup>()
        var pos = 0
        var j: Int
        lookup1=dataprovider!!.getTbl_mstLookup2(flag, langId)
        val lookupsize=lookup1.size
        j=0
        while (j < lookupsize) {
            if (i == lookup1[j].lookupCode) {
                pos = j + 1
            }
            j++
        }
        return pos
    }

    /**
     * Code of the lookup row at position-1; position 0 or an index past the list gives 0.
     */
    fun returnID(spin: Spinner?, flag: String?, langId: Int): Int {
        var lookup1 = ArrayList<Tbl_mstLookup>()
        var code = 0
        var j: Int
        lookup1=dataprovider!!.getTbl_mstLookup2(flag, langId)
        val position = spin!!.selectedItemPosition

        if (position > 0) {
        j = position-1

            try {
                code = lookup1[j].lookupCode

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return code
    }

    /**
     * Description of the last row with code i, or "" when no row matches.
     */
    fun returnEduStatus(i: Int, flag: String?, langId: Int): String {
        var lookup1 = ArrayList<Tbl_mstLookup>()
        var description = ""
        var j: Int
        lookup1=dataprovider!!.getTbl_mstLookup2(flag, langId)

            val lookupsize=lookup1.size

        j=0
        while (j < lookupsize) {
            if (i == lookup1[j].lookupCode) {
                description = lookup1[j].description
            }
            j++
        }
        return description
    }

    /**
     * Checks a school sub-form in a fixed order: class 15, session 16, school 4, then 20 when the
     * other-school field is shown and empty; 1 when all pass.
     */
    fun checkValidationSchChild2(spin_class: Spinner, spin_enrollment_session: Spinner,spin_school_: Spinner,lay_other_school_: LinearLayout,et_other_school_: EditText): Int {
        if(spin_class.selectedItemPosition==0){
           return 15
        }else if(spin_enrollment_session.selectedItemPosition==0){
            return 16
        }else if (spin_school_.selectedItemPosition == 0) {
            return 4
        } else if (et_other_school_.text.toString().length ==0 && lay_other_school_.visibility==View.VISIBLE) {
            return 20
        }
        return 1
    }

    fun showGrid(condition:String?){
        // Mode 1 with sSchool lists children for the chosen school; condition is the search clause
        // and incondition the preference filter.
        dtd = dataprovider!!.getDTDDataAgeWise(g!!.getsGlobalVillage(),1,sSchool,condition,incondition,stateCode)
        // An empty result empties the grid too, so no row of the previous school stays.
        gridchilddetails!!.adapter = OOSCChildListAdapter(this, dtd)
    }

    fun showGridHomeVisit(condition: String?) {
        // Mode 2 with no school code; showGridGoesSchool runs the same query but shows it through
        // a different adapter.
        dtd = dataprovider!!.getDTDDataAgeWise(g!!.getsGlobalVillage(),2,"",condition,incondition,stateCode)
        gridchildContact!!.adapter = OOSCChildHomeContactAdapter(this, dtd)
    }

    fun showGridGoesSchool(condition: String?) {
        // The school-going adapter also gets this screen's two scheme labels.
        dtd = dataprovider!!.getDTDDataAgeWise(g!!.getsGlobalVillage(),2,"",condition,incondition,stateCode)
        gridchildSchool!!.adapter = OOSCChildSchoolContactAdapter(
                this,
                dtd,
                tvyojnaOther!!,
                tvyojnaOther1!!
            )
    }
    companion object{


        /**
         * Whole years from first to last, one less while the anniversary has not been reached.
         * Example: 15-08-2010 to 14-08-2024 gives 14, and the later day of month brings it down to
         * 13.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            var gc = GregorianCalendar()
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                    a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)) {
                diff--
            }
            return diff
        }

        /**
         * Calendar for Locale.US set to the given date, from which getDiffYears reads YEAR, MONTH
         * and DATE.
         */
        fun getCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }

        private fun checkMobileNo(number: String): Int {
            // Returns 1 for a number the pattern accepts and 0 otherwise; both validators report
            // code 44 on 0.
            var check = 0
            // matches() requires the whole string to fit: an optional prefix "0" or "91", then a
            // digit 6 to 9, then nine more digits. "9876543210" gives 1, while "5876543210" or a
            // number with any other prefix gives 0.
            val regex = "(0|91)?[6-9][0-9]{9}"
            val p = Pattern.compile(regex)
            if (number == null) {
                check = 0
            } else {
                val m = p.matcher(number)
                check = if (m.matches()) {
                    1
                } else {
                    0
                }
            }
            return check
        }
    
    }


    /**
     * Age as years, months and days by field subtraction with borrowing. Example: 20-03-2018 to
     * 05-01-2024 gives 6, -2, -15; days borrow April's 30 to become 15 and months drop to -3, then
     * months borrow 12, giving 5 years 9 months 15 days.
     */
    fun calculateYearsMonthsDays(startDate: String, endDate: String): Triple<Int, Int, Int> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // A string SimpleDateFormat cannot parse throws ParseException out of this method; the
        // zero fallbacks apply only if parse yields null.
        val startDateParsed = dateFormat.parse(startDate) ?: return Triple(0, 0, 0)
        val endDateParsed = dateFormat.parse(endDate) ?: return Triple(0, 0, 0)

        val startCal = Calendar.getInstance().apply { time = startDateParsed }
        val endCal = Calendar.getInstance().apply { time = endDateParsed }

        // Plain field differences; negative days or months are borrowed below.
        var years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)
        var months = endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH)
        var days = endCal.get(Calendar.DAY_OF_MONTH) - startCal.get(Calendar.DAY_OF_MONTH)

        // The borrowed length is that of the month after the start month, taken from the start
        // date.
        if (days < 0) {
            months -= 1
            val tempCal = Calendar.getInstance().apply { time = startDateParsed }
            tempCal.add(Calendar.MONTH, 1)
            days += tempCal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        if (months < 0) {
            years -= 1
            months += 12
        }

        return Triple(years, months, days)
    }


    /**
     * Validates a child contact dialog and returns the first failing code, or 1. Most checks apply
     * only while their layout is visible. i picks the age rule: 7 needs at least 14 years, 10
     * checks the under-five rules, 0 checks the range of the edited DOB.
     */
    fun checkValidationAlertSuccess(
        childRelation_: Spinner, grid_AwarenessContact_: GridView,tblyojnavalue:TableRow,tvyojna:TextView,tblyojnavalue1:TableRow,tvyojna1:TextView, mobile: EditText, layMobile: LinearLayout,
        layMobileNotReason: LinearLayout, spin_ReasonNotShareMobile: Spinner, rdDisYes: RadioButton, rdDisNo: RadioButton, laydisableType: LinearLayout, disability_type: Spinner,
        rdNo: RadioButton, rdYes: RadioButton, rdSchYes: RadioButton, rdSchNo: RadioButton, spin_enrollment_session: Spinner, radiossmchildyes: RadioButton?,
        radiossmchildno: RadioButton?, spin_school: Spinner, otherSchool: EditText?, rdPSchoolYes: RadioButton, rdPSchoolNo: RadioButton,
        spin_reason_not_sending_school: Spinner, etdob: EditText, migrationPlace: Spinner, migrationTime: Spinner, spin_not_going_school: Spinner,
        rdssmChildYes: RadioButton?, rdssmChildNo: RadioButton?, ssmid: EditText, radiochildenyes: RadioButton, radiochildenno: RadioButton,
        spin_not_enroll_reason: Spinner, radiochildaadharyes_mp: RadioButton, radiochildaadharno_mp: RadioButton, rdchildbirthcyes: RadioButton,
        rdchildbirthcno: RadioButton, radiofamilyssmidyes: RadioButton, radiofamilyssmidno: RadioButton, familySSmid: EditText, radiofamilyAadharyes: RadioButton,
        radiofamilyAadharno: RadioButton, radiorationcardyes: RadioButton, radiorationcardno: RadioButton, rdNameRationyes: RadioButton, rdNameRationno: RadioButton,
        radiochildaadharyes_other: RadioButton, radiochildaadharno_other: RadioButton, layGoesSchool:LinearLayout, layPnotsendingreason:LinearLayout,layReasonchildnotgoingschool:LinearLayout,laySamagra:LinearLayout,
        lay_family_ssmid:LinearLayout, lay_family_ssm_num:LinearLayout,
        lay_birth_certificate:LinearLayout,lay_parent_aadhar:LinearLayout,lay_ration_card:LinearLayout,lay_child_name_ration:LinearLayout,childready:LinearLayout,laynotgoesschool:LinearLayout,
        svYes:RadioButton,svNo:RadioButton,svOtherSchool:LinearLayout,svetOtherSchool:EditText,
        layotherSchool:LinearLayout,layothervillageOtherSchool: LinearLayout,etotherVill:EditText,etOtherVillSchool:EditText,layDob:LinearLayout,
        lay_migration:LinearLayout,laydocstatus:LinearLayout,
        lay_mp:LinearLayout,lay_other_state:LinearLayout,rbssmyes:RadioButton,rbSsmNo: RadioButton,
        layReasonNotEnrolled: LinearLayout,laySsmNo: LinearLayout,radioDocsyes: RadioButton, radiodocsNo: RadioButton
        ,
        layAadharAvailableOther: LinearLayout,child_en_yes_other: RadioButton,child_en_no_other: RadioButton,
        layNotEnrollOther: LinearLayout?,lay_not_enroll_other_:LinearLayout,spin_not_enrooll_reason_other: Spinner,rbChildbirthcyes_other: RadioButton,
        rbChildbirthcno_other: RadioButton,lay_birthcard_other: LinearLayout,rbJanadhar_yes_other: RadioButton,rbJanadhar_no_other: RadioButton,
        lay_family_janadhar_other: LinearLayout,lay_family_aadhar_other: LinearLayout,rbfamilyaadhar_yes_other: RadioButton,
        rbfamilyaadhar_no_other: RadioButton,lay_ration_card_other: LinearLayout,rd_ration_card_other_yes: RadioButton,
        rd_ration_card_other_no: RadioButton,lay_name_on_ration_other: LinearLayout,rb_name_ration_other_yes: RadioButton
        ,rb_name_ration_other_no: RadioButton,llchilddisable:LinearLayout, i:Int
        ,spin_class_homevisit:Spinner
        ,  layGirlSheetSharedSchool:LinearLayout
        ,spin_is_girl_sheet_shared_school:Spinner

    , tblrgnamankan:TableRow
        , llshardascl:LinearLayout
    ,spinshardascl:Spinner
    , tblrbenrollnextweek:TableRow
    ,spinChildReady:Spinner
    ,etname:EditText
    ,etfathername:EditText
    ,et_dob_new:EditText
    ,lleditdetails:LinearLayout
): Int {
        // A '-' as the third character means a date is already dd-MM-yyyy; otherwise
        // dayndateConverter converts it before parsing.
        val format = SimpleDateFormat("dd-MM-yyyy")
        var selecteddate = ""
        var currentDate: Date? = null
        var selectedDate1: Date? = null
        var selectedDate2: Date? = null
        var currentdate = ""
        var dobdate = ""
        var diffYears= 0
        var diffYears1= 0
        var triple:Triple<Int,Int,Int>
        var triple1:Triple<Int,Int,Int>
        triple=Triple(0,0,0)
        triple1=Triple(0,0,0)
        // A date that fails to parse stays null, and the dates read after it are skipped
        try {
            if (validate!!.getdateCurrent().length > 0) {
                currentdate = if (validate!!.getdateCurrent().substring(2, 3) == "-") {
                    validate!!.getdateCurrent()

                } else {
                    validate!!.dayndateConverter(validate!!.getdateCurrent())
                }
                currentDate = format.parse(currentdate)
            }
            try
            {
                if (etdob.text.toString().length > 0) {
                    selecteddate = if (etdob.text.toString().substring(2, 3) == "-") {
                        etdob.text.toString()
                    } else {
                        validate!!.dayndateConverter(etdob.text.toString())
                    }
                    selectedDate1 = format.parse(selecteddate)
                }

                try
                {
                    if (et_dob_new.text.toString().length > 0) {
                        dobdate = if (et_dob_new.text.toString().substring(2, 3) == "-") {
                            et_dob_new.text.toString()
                        } else {
                            validate!!.dayndateConverter(et_dob_new.text.toString())
                        }
                        selectedDate2 = format.parse(dobdate)
                    }

                }
                catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }



        } catch (e: Exception)
        {
            e.printStackTrace()
        }

        // Ages stay 0 when a date is missing or failed to parse, so the age rules below see 0
        // years.
        if (selectedDate1 != null && currentDate != null)
            diffYears = getDiffYears(selectedDate1, currentDate)

        if (selectedDate2 != null && currentDate != null)
            diffYears1 = getDiffYears(selectedDate2, currentDate)

        if (selectedDate1 != null && currentDate != null)
            triple = calculateYearsMonthsDays(selecteddate, currentdate)

        if (selectedDate2 != null && currentDate != null)
            triple1 = calculateYearsMonthsDays(dobdate, currentdate)

        var s = ""
        // Codes of ticked awareness items joined as a comma list, e.g. "2,5"; empty means nothing
        // ticked and gives code 9.
        var awc = 0x0

        val count_a = grid_AwarenessContact_.childCount

        for (i in 0..count_a - 1) {
            val gridChild = grid_AwarenessContact_.getChildAt(i) as ViewGroup
            val txtCode4 = gridChild.findViewById<View>(R.id.gridmeeting) as TextView
            val chkmeeting = gridChild.findViewById<View>(R.id.chkmeeting) as CheckBox
            if (chkmeeting.isChecked) {
                if (awc == 0x0) {
                    awc= Integer.parseInt(txtCode4.text.toString())
                    s = awc.toString()

                } else {
                    awc= Integer.parseInt(txtCode4.text.toString())
                    s += "," + awc
                }
            }
        }

        // Checks run top to bottom and the first hit returns, so codes come out in this order:
        // relation, awareness, schemes, mobile, disability, school, DOB.
        if (childRelation_.selectedItemPosition == 0) {
            return 8
        } else if (s == "") {
            return 9
        } else if(tblyojnavalue.visibility==View.VISIBLE && tvyojna.text.toString().equals(getString(R.string.selectsamajikyojna))){
            return 58
        } else if(tblyojnavalue1.visibility==View.VISIBLE && tvyojna1.text.toString().equals(getString(R.string.selectsaikshikyojna))){
            return 59
        } else if (!rdYes.isChecked && !rdNo.isChecked) {
            return 10
        } else if (layMobile.visibility == View.VISIBLE && mobile.text.toString().length == 0) {
            return 17
        } else if (layMobile.visibility == View.VISIBLE && checkMobileNo(mobile.text.toString()) == 0) {
            return 44
        }
        else if (layMobileNotReason.visibility == View.VISIBLE && spin_ReasonNotShareMobile.selectedItemPosition == 0) {
            return 18
        }
        else if (llchilddisable.visibility == View.VISIBLE && !rdDisYes.isChecked && !rdDisNo.isChecked) {
            return 11
        }
        else if (llchilddisable.visibility == View.VISIBLE && laydisableType.visibility == View.VISIBLE && disability_type.selectedItemPosition == 0) {
            return 19
        }
        else if (!rdSchYes.isChecked && !rdSchNo.isChecked) {
            return 12
        } else if (layGoesSchool.visibility==View.VISIBLE && spin_class_homevisit.selectedItemPosition == 0) {
            return 15
        }
        else if (layGoesSchool.visibility==View.VISIBLE && spin_enrollment_session.selectedItemPosition == 0) {
            return 16
        }

        else if ((!rdPSchoolYes.isChecked && !rdPSchoolNo.isChecked)  && laynotgoesschool.visibility == View.VISIBLE) {
            return 21
        } else if (layPnotsendingreason.visibility == View.VISIBLE && spin_reason_not_sending_school.selectedItemPosition == 0) {
            return 39
        }
        else if (layGoesSchool.visibility==View.VISIBLE && !svYes.isChecked && !svNo.isChecked) {
            return 40
        }
        else if (svOtherSchool.visibility ==View.VISIBLE && spin_school.selectedItemPosition == 0) {
            return 41
        }
        else if (svOtherSchool.visibility ==View.VISIBLE &&layotherSchool.visibility ==View.VISIBLE && svetOtherSchool.text.toString().length == 0) {
            return 42
        }
        else if (layothervillageOtherSchool.visibility ==View.VISIBLE && etotherVill.text.toString().length == 0) {
            return 43
        }

        else if (layothervillageOtherSchool.visibility ==View.VISIBLE && etOtherVillSchool.text.toString().length == 0) {
            return 42
        }

        else if (layDob.visibility == View.VISIBLE && etdob.text.toString().length == 0) {
            return 24
        }
        else if (layDob.visibility == View.VISIBLE && diffYears<14 && i==7) {
            // Under rule 7 the child must be at least 14 whole years old.
            return 555
        }
        else if (layDob.visibility == View.VISIBLE && diffYears>4 && i==10) {
            if(stateCode=="10")
            {
                return 556
            }
            else if(globalState!!.getsGlobalDistrict()=="ECA0800656DF45D2A6984C726")
            {
                return 556
            }
        }
        // Elsewhere, under rule 10 the child must be under 5 years 9 months. Example: 5 years 9
        // months gives 557, while 5 years 8 months 30 days passes.
        if ( layDob.visibility == View.VISIBLE && (triple.first==5 && triple.second>8 || triple.first>5 ) && i==10) {
            if(stateCode!="10" && globalState!!.getsGlobalDistrict()!="ECA0800656DF45D2A6984C726")
            {
            return 557
            }
        }

        // Rule 0 in the fixed district: the edited DOB must give 5 to 14 whole years.
        if ( et_dob_new.text.toString().length > 0 && lleditdetails.visibility == View.VISIBLE && (diffYears1<5 || diffYears1>14) && i==0) {
            if(globalState!!.getsGlobalDistrict()=="ECA0800656DF45D2A6984C726") {
                return 558
            }
        }

        // Rule 0 in state 10 needs 7 to 14 whole years. Outside state 10 and the fixed district,
        // the else-if needs 5 years 9 months up to 14 years 0 months: 14 years 0 months 10 days
        // passes, 14 years 1 month gives 560.
        if ( et_dob_new.text.toString().length > 0 && lleditdetails.visibility == View.VISIBLE && (diffYears1<7 || diffYears1>14) && i==0 && stateCode=="10")  {

                    return 559

            }


        else if ( et_dob_new.text.toString().length > 0 && lleditdetails.visibility == View.VISIBLE && (triple1.first<5 || triple1.first==5 && triple1.second<=8 || triple1.first>14 || triple1.first==14 && triple1.second>0) && i==0)  {

            if(stateCode!="10" && globalState!!.getsGlobalDistrict()!="ECA0800656DF45D2A6984C726") {
                return 560
            }

        }


        // A new chain starts here, so these checks run whenever none of the age rules above
        // returned.
        if (lay_migration.visibility == View.VISIBLE && migrationPlace.selectedItemPosition == 0) {
            return 25
        } else if (lay_migration.visibility == View.VISIBLE && migrationTime.selectedItemPosition == 0) {
            return 26
        }

        else if (childready.visibility == View.VISIBLE && spinChildReady.selectedItemPosition==0) {
            return 22
        }
        else if (layReasonchildnotgoingschool.visibility == View.VISIBLE && spin_not_going_school.selectedItemPosition == 0) {
            return 23
        }

        else if (laydocstatus.visibility==View.VISIBLE && lay_mp.visibility == View.VISIBLE && !rbssmyes.isChecked && !rbSsmNo.isChecked) {
            return 13
        }
        else if (lay_mp.visibility == View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length == 0) {
            return 27
        }
        else if (lay_mp.visibility == View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length > 0 &&ssmid.text.toString().length <9) {
            // A child id of 1 to 8 characters gives 49; 9 or more passes.
            return 49
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && !radiochildaadharyes_mp.isChecked && !radiochildaadharno_mp.isChecked) {
            return 30
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && radiochildaadharyes_mp.isChecked && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            // Codes 1010 to 1012 ask for the edited name, father name and DOB when a document is
            // present, except in state codes 6 and 10. The same three repeat for the birth
            // certificate and the other-state branches below.
            return 1010
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && radiochildaadharyes_mp.isChecked && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && radiochildaadharyes_mp.isChecked && et_dob_new.text.toString().length==0 && lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }

        else if (lay_mp.visibility == View.VISIBLE && tblrgnamankan.visibility==View.VISIBLE && !radiochildenyes.isChecked && !radiochildenno.isChecked) {
            return 28
        }

        else if (lay_mp.visibility == View.VISIBLE && layReasonNotEnrolled.visibility==View.VISIBLE && spin_not_enroll_reason.selectedItemPosition == 0) {
            return 29
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && !rdchildbirthcyes.isChecked && !rdchildbirthcno.isChecked) {
            return 31
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && rdchildbirthcyes.isChecked
            && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1010
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && rdchildbirthcyes.isChecked
            && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && rdchildbirthcyes.isChecked
            && et_dob_new.text.toString().length==0 &&lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_family_ssmid.visibility==View.VISIBLE && !radiofamilyssmidyes.isChecked && !radiofamilyssmidno.isChecked) {
            return 32
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_family_ssm_num.visibility==View.VISIBLE && familySSmid.text.toString().length == 0) {
            return 33
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_family_ssm_num.visibility==View.VISIBLE && familySSmid.text.toString().length >0 && familySSmid.text.toString().length <8) {
            // A family id of 1 to 7 characters gives 50.
            return 50
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_parent_aadhar.visibility==View.VISIBLE && !radiofamilyAadharyes.isChecked && !radiofamilyAadharno.isChecked) {
            return 34
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_ration_card.visibility==View.VISIBLE && !radiorationcardyes.isChecked && !radiorationcardno.isChecked) {
            return 35
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_child_name_ration.visibility==View.VISIBLE && !rdNameRationyes.isChecked && !rdNameRationno.isChecked) {
            return 36
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && !radiochildaadharyes_other.isChecked && !radiochildaadharno_other.isChecked) {
            // From here the other-state branch repeats the document questions with its own
            // controls, reusing codes 30, 28, 29, 31, 34, 35 and 36.
            return 30
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && radiochildaadharyes_other.isChecked
            && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1010
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && radiochildaadharyes_other.isChecked
            && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && radiochildaadharyes_other.isChecked
            && et_dob_new.text.toString().length==0 &&lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }

        else if (lay_other_state.visibility == View.VISIBLE &&layAadharAvailableOther.visibility == View.VISIBLE && !radioDocsyes.isChecked && !radiodocsNo.isChecked) {
            return 46
        }

        else if (lay_other_state.visibility == View.VISIBLE &&layAadharAvailableOther.visibility == View.VISIBLE &&tblrbenrollnextweek.visibility == View.VISIBLE && !child_en_yes_other.isChecked
            && !child_en_no_other.isChecked) {
            return 28
        }

        else if (lay_other_state.visibility == View.VISIBLE &&lay_not_enroll_other_.visibility == View.VISIBLE
            && spin_not_enrooll_reason_other.selectedItemPosition==0) {
            return 29
        }
        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && !rbChildbirthcyes_other.isChecked && !rbChildbirthcno_other.isChecked) {
            return 31
        }

        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && rbChildbirthcyes_other.isChecked
            && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1010
        }
        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && rbChildbirthcyes_other.isChecked
            && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && rbChildbirthcyes_other.isChecked
            && et_dob_new.text.toString().length==0 &&lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }

        else if (lay_other_state.visibility == View.VISIBLE &&lay_family_janadhar_other.visibility == View.VISIBLE && !rbJanadhar_yes_other.isChecked
            && !rbJanadhar_no_other.isChecked) {
            return 47
        }

        else if (lay_other_state.visibility == View.VISIBLE &&lay_family_aadhar_other.visibility == View.VISIBLE && !rbfamilyaadhar_yes_other.isChecked
            && !rbfamilyaadhar_no_other.isChecked) {
            return 34
        }
        else if (lay_other_state.visibility == View.VISIBLE &&lay_ration_card_other.visibility == View.VISIBLE && !rd_ration_card_other_yes.isChecked
            && !rd_ration_card_other_no.isChecked) {
            return 35
        }
        else if (lay_other_state.visibility == View.VISIBLE &&lay_name_on_ration_other.visibility == View.VISIBLE && !rb_name_ration_other_yes.isChecked
            && !rb_name_ration_other_no.isChecked) {
            return 36
        }
        else if (laydocstatus.visibility== View.VISIBLE && lay_other_state.visibility == View.VISIBLE && layGirlSheetSharedSchool.visibility == View.VISIBLE && spin_is_girl_sheet_shared_school.selectedItemPosition == 0) {
            // The shared-sheet and school-choice spinners are checked last, only inside the
            // other-state document section.
            return 57
        }
        else if (laydocstatus.visibility== View.VISIBLE && lay_other_state.visibility == View.VISIBLE && llshardascl.visibility == View.VISIBLE && spinshardascl.selectedItemPosition == 0) {
            return 1009
        }
        else {
            return 1
        }
    }


    // Inspects the on-screen form and returns a code for the first problem found, or 1 if valid.
    fun checkValidation(flag: Int): Int {
        // Each flag becomes 1 when any row of its grid has an answer: CheckCounselling for a
        // home-visit success or failure, CheckSucess for a goes-to-school yes or no. They feed
        // codes 52 and 54.
        var CheckSucess = 0
        var CheckCounselling = 0

        for (i in 0 until gridchildContact!!.childCount) {
            val gridChild = gridchildContact!!.getChildAt(i) as ViewGroup

            var tvCode = gridChild.findViewById(R.id.tvchildcode) as TextView
            var radioSuccess = gridChild.findViewById(R.id.radioSucess) as RadioButton
            var radioFailed = gridChild.findViewById(R.id.radioFailed) as RadioButton
            if (radioSuccess.isChecked || radioFailed.isChecked) {
                CheckCounselling = 1
            }
        }

        // Stays true unless some child is listed with the enrolled status
        var boolShortList = true
        for (i in 0 until gridchilddetails!!.childCount) {
            val gridChild = gridchilddetails!!.getChildAt(i) as ViewGroup
            var tvstatus = gridChild.findViewById(R.id.tvStatus) as TextView
            if(tvstatus.text.toString()=="\u0928\u093e\u092e\u093e\u0902\u0915\u093f\u0924")
            {
              boolShortList = false
            }
        }

        for (i in 0 until gridchildSchool!!.childCount) {
            val gridViewChild = gridchildSchool!!.getChildAt(i) as ViewGroup

            val radioYes = gridViewChild.findViewById(R.id.radio_Yes) as RadioButton
            val radioNo = gridViewChild.findViewById(R.id.radio_No) as RadioButton
            if (radioYes.isChecked || radioNo.isChecked) {
                CheckSucess = 1
            }

        }


        // Checks return in a fixed order, contact maker first. School checks apply only while
        // ll_VillageSchool is shown and village checks only while ll_MainOosc is shown, and
        // initHideGone sets these from the contact type.
        if (!radiosmctb!!.isChecked && !radiosmcfc!!.isChecked) {
            return 2
        }
        // Code 48 covers both TB spinners, so the alert does not say which one is empty.
        if (ll_tbName!!.isVisible && spin_tb_name!!.selectedItemPosition == 0) {
            return 48
        }
        if (ll_tbName_joint_visit!!.isVisible && spin_tb_name_joint_visit!!.selectedItemPosition == 0) {
            return 48
        }
        // A contact type is needed in either section.
        if (spin_contact_type!!.selectedItemPosition == 0) {
            return 3
        }
        if (lay_contact_place!!.isVisible && spin_ContactPlace!!.selectedItemPosition == 0 && ll_MainOosc!!.isVisible) {
            return 7
        }
        // The other-school item counts as a chosen school here; its own fields are checked next.
        if (lay_school!!.isVisible && spin_school!!.selectedItemPosition == 0 && ll_VillageSchool!!.isVisible) {
            return 4
        }
        if (lay_other_school!!.isVisible && other_school!!.text.toString().length == 0 && ll_VillageSchool!!.isVisible) {
            return 20
        }
        // An empty DISE field gives 38 before the length check; 1 to 10 characters give 51.
        // Example: "1234567890" gives 51, and eleven characters pass.
        if (lay_other_school!!.isVisible && other_school_dise!!.text.toString().length == 0 && ll_VillageSchool!!.isVisible) {
            return 38
        }
        if (lay_other_school!!.isVisible && other_school_dise!!.text.toString().length < 11 && ll_VillageSchool!!.isVisible) {
            return 51
        }
        // Neither verify answer has been chosen in the school section.
        if (lay_school!!.isVisible && VERIFY == 0 && ll_VillageSchool!!.isVisible) {
            return 5
        }
        // A reason is needed once No has shown the reason spinner.
        if (lay_not_varify_reason!!.visibility == View.VISIBLE && spin_nomination_not_varified!!.selectedItemPosition == 0 && ll_VillageSchool!!.isVisible) {
            return 6
        }
        // The other-place text is needed only while place code 4 has shown tblotherplace.
        if (et_other_place!!.text.toString().length == 0 && lay_ooscContact!!.isVisible && ll_MainOosc!!.isVisible
            && tblotherplace!!.isVisible
        ) {
            return 45
        }
        if (spin_child_relationship!!.selectedItemPosition == 0 && lay_ooscContact!!.isVisible && ll_MainOosc!!.isVisible) {
            return 8
        }
        // awareness() returns "" when no item is ticked.
        if (awareness().isEmpty() && lay_ooscContact!!.isVisible && ll_MainOosc!!.isVisible) {
            return 9
        }
        if (tblyojnaOthervalue!!.isVisible && tvyojnaOther!!.text.toString()
                .equals(getString(R.string.selectsamajikyojna))
        ) {
            return 58
        }
        if (tblyojnaOthervalue1!!.isVisible && tvyojnaOther1!!.text.toString()
                .equals(getString(R.string.selectsaikshikyojna))
        ) {
            return 59
        }

        if (lay_ooscContact!!.isVisible && !mobileYes!!.isChecked && !mobileNo!!.isChecked && ll_MainOosc!!.isVisible) {
            return 10
        }
        if (lay_mob_yes!!.isVisible && et_mobile_no!!.text.toString().length == 0 && ll_MainOosc!!.isVisible) {
            return 17
        }
        if (lay_mob_yes!!.isVisible && checkMobileNo(et_mobile_no!!.text.toString()) == 0) {
            return 44

        }
        if (lay_mob_no!!.isVisible && spin_not_share_mobile!!.selectedItemPosition == 0 && ll_MainOosc!!.isVisible) {
            return 18
        }
        // Home-visit grid shown with no child marked as success or failure.
        if (CheckCounselling == 0 && layhomeVisit!!.isVisible && ll_MainOosc!!.isVisible)
        {
            return 52
        }
        // Only submit passes flag 1; with the enrolled list shown, at least one child listed there
        // must carry the status text tested above.
        if (flag == 1 && boolShortList && laychildenrolled!!.isVisible && ll_VillageSchool!!.isVisible) {
            return 53
        }

        if (CheckSucess == 0 && lay_goes_school!!.isVisible && ll_MainOosc!!.isVisible) {
            return 54
        }

        // 1 means the form passed every check.
        return 1
    }


    // Maps a validation check code to the alert message shown to the user.
    fun showAlert(icheck: Int) {
        // Codes with no branch here, such as 1, show no alert.
        when (icheck) {
            2 -> {
                CustomAlertRadio("कृपया संपर्क कर्ता चुनें !!")
            }

            3 -> {
                CustomAlertRadio("कृपया संपर्क का प्रकार चुनें !!")
            }

            4 -> {
                CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
            }

            5 -> {
                CustomAlertRadio("कृपया चुनें क्या आप बच्चे का नामांकन सत्यापित कर पा रहे हैं ? !!")
            }

            6 -> {
                CustomAlertRadio("कृपया नामांकन का सत्यापन नहीं होने के कारण चुनें !!")
            }

            7 -> {
                CustomAlertRadio("कृपया संपर्क का स्थान चुनें !!")
            }

            8 -> {
                CustomAlertRadio("कृपया उत्तरदाता का बच्चे से सम्बन्ध चुनें!!")
            }

            9 -> {
                CustomAlertRadio("कृपया चुनें संपर्क के दौरान परिवार को किन बातों से अवगत कराया गया!!")
            }

            10 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार मोबाइल नम्बर साझा करने को तैयार है?!!")
            }

            11 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा दिव्यांग है?")
            }

            12 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है?")
            }

            13 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का SSSM id उपलब्ध है?")
            }

            14 -> {
                CustomAlertRadio("कृपया संपर्क असफल होने के कारण चुनें !!")
            }

            15 -> {
                CustomAlertRadio("कृपया कक्षा चुनें !!")
            }

            16 -> {
                CustomAlertRadio("कृपया नामांकन सत्र चुनें !!")
            }

            17 -> {
                CustomAlertRadio("कृपया मोबाईल नंबर दर्ज करें !!")
            }

            18 -> {
                CustomAlertRadio("कृपया मोबाइल नंबर ना साझा करने के कारण चुनें !!")
            }

            19 -> {
                CustomAlertRadio("कृपया दिव्यांग का प्रकार चुनें !!")
            }

            20 -> {
                CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
            }

            21 -> {
                CustomAlertRadio("कृपया चुनें क्या माता-पिता/अभिभावक बच्चे को विद्यालय भेजने के लिए तैयार है?")
            }

            22 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाने के लिए तैयार है?")
            }

            23 -> {
                CustomAlertRadio("विद्यालय न जाने के कारण चुनें")
            }

            24 -> {
                CustomAlertRadio("कृपया जन्मतिथि दर्ज करें !!")
            }

            25 -> {
                CustomAlertRadio("कृपया पलायन का स्थान दर्ज करें !!")
            }

            26 -> {
                CustomAlertRadio("कृपया पलायन का समय दर्ज करें !!")
            }

            27 -> {
                CustomAlertRadio("कृपया समग्र आइडी\u00a0 दर्ज करें!!")
            }

            28 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन अगले एक सप्ताह में कराया जा सकता है? ")
            }

            29 -> {
                CustomAlertRadio("कृपया नामांकन\u00a0ना कराए जाने का कारण चुनें !! ")
            }

            30 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
            }

            31 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का जन्म प्रमाण पत्र उपलब्ध है ?")
            }

            32 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार का SSSM id उपलब्ध है?")
            }

            33 -> {
                CustomAlertRadio("कृपया परिवार का समग्र आइडी\u00a0 दर्ज करें!!")
            }

            34 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे के माता या पिता का आधार कार्ड उपलब्ध है ? ")
            }

            35 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार का राशन कार्ड है ? ")
            }

            36 -> {
                CustomAlertRadio("कृपया चुनें क्या परिवार के राशन कार्ड मे बच्चे का नाम उपलब्ध है? ")
            }

            37 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
            }

            38 -> {
                CustomAlertRadio("कृपया अन्य विद्यालय का Dise दर्ज करें !! ")
            }

            39 -> {
                CustomAlertRadio("कृपया विद्यालय न भेजने के कारण चुनें")
            }

            40 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन इसी गाँव मे है?")
            }

            41 -> {
                CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
            }

            42 -> {
                CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
            }

            43 -> {
                CustomAlertRadio("कृपया अन्य गाँव का नाम दर्ज करें !!")
            }

            44 -> {
                CustomAlertRadio("कृपया सही मोबाईल नंबर दर्ज करें")
            }

            45 -> {
                CustomAlertRadio("कृपया अन्य स्थान का नाम दर्ज करें !!")
            }

            46 -> {
                CustomAlertRadio("कृपया चुनें क्या आपने घर पर दस्तावेज की जांच की !!")
            }

            47 -> {
                CustomAlertRadio("कृप्या चुने क्या बच्चे का नाम जनाधार में उपलब्ध है!!")
            }

            48 -> {
                CustomAlertRadio("कृपया टीम बालिका का नाम चुनें")
            }

            49 -> {
                CustomAlertRadio("कृपया 9 अंकों की समग्र आईडी दर्ज करें !!")
            }

            50 -> {
                CustomAlertRadio("कृपया परिवार की 8 अंकों की  समग्र आईडी दर्ज करें !!")
            }

            51 -> {
                CustomAlertRadio("कृपया 11 नंबर का Dise code दर्ज करें !!")
            }

            52 -> {
                CustomAlertRadio("कृपया संपर्क की स्थिति चुनें !!")
            }

            53 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा नामांकित है ?")
            }

            54 -> {
                CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है ?")
            }

            // These codes take their messages from string resources instead of fixed Hindi text.
            57 -> {
                var msg=getString((R.string.select_is_girl_sheet_shared_school))
                CustomAlertRadio(msg)
            }

            58 -> {
                var msg=getString((R.string.selectvalidsamajikyojna))
                CustomAlertRadio(msg)
            }

            59 -> {
                var msg=getString((R.string.selectvalidsaikshikyojna))
                CustomAlertRadio(msg)
            }

            555 -> {
                var msg=getString((R.string.childagevalid_oosc))
                CustomAlertRadio(msg)
            }

            556 -> {
                var msg=getString((R.string.agelessthen5))
                CustomAlertRadio(msg)
            }

            557 -> {
                var msg=getString((R.string.agelessthen5yr9mnths))
                CustomAlertRadio(msg)
            }

            558 -> {
                var msg=getString((R.string.childagejaisalmer))
                CustomAlertRadio(msg)
            }

            559 -> {
                var msg=getString((R.string.childagevalid1new3))
                CustomAlertRadio(msg)
            }
            560 -> {
                var msg=getString((R.string.childagevalid5yr9mnth14))
                CustomAlertRadio(msg)
            }

            // Codes 1009 to 1011 also read string resources; 1012 uses fixed text.
            1009 -> CustomAlertRadio(getString(R.string.selectschool))
            1010 -> CustomAlertRadio(getString(R.string.entergirlname))
            1011 -> CustomAlertRadio(getString(R.string.enterfathername))
            1012 -> CustomAlertRadio("कृपया बच्चे की जन्मतिथि दर्ज करें।")
        }
    }
  
    private var formcode = ""
    private var formname = ""
    lateinit var spin_goes_school: Spinner



    lateinit var edt_child_name: EditText

    lateinit var lay_no_reason: HorizontalScrollView

    lateinit var lay_studying_school: HorizontalScrollView

    lateinit var spin_studying_school: Spinner
    lateinit var btn_add: Button
    lateinit var layjointvisit:HorizontalScrollView

    fun CustomAlertRadio(msg: String){
        // Plain message dialog; unlike CustomAlertSave it closes on an outside touch and leaves
        // the screen as it is.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))




        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        val txtTitle = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txtTitle.text = msg

        btn_ok.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }


    private fun saveDataOOSC(){
        // Read before branching; 0 when the reason spinner is on "Select", and that 0 is what the
        // column stores.
        var enrollmentNotVarifiedReason= returnID(spin_nomination_not_varified,"CEN",1)
        // When one of the child lists is on screen, this save writes nothing and only shows the
        // success alert, which leaves the screen.
        if(laychildenrolled.visibility==View.VISIBLE && ll_VillageSchool.visibility==View.VISIBLE){
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        else if(layhomeVisit.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        else if(lay_goes_school.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        else if(checkEnrolled()==1)
        {
            // A child already shown as enrolled conflicts with answering No for the school, so
            // nothing is saved until those enrollments are removed.
            validate.CustomAlertSaveIntent(this,"आपने पहले ही कुछ बच्चों का नामांकन सत्यापित कर लिया है,कृपया नामांकन का सत्यापन नहीं होने का कारण चुनने के लिए नामांकन हटायें")

        }
        else{

            // The village activity row is written first, so it exists even if the tblOOSC write
            // below fails.
            saveVillage()

            var sValue = ""


                // The UniqueCode and the count use the same filter: village, 'Blank' child,
                // activity date and school.
                var UniqueCode =
                    dataprovider.getRecord(
                        "Select UniqueCode from tblOOSC where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and UniqueChildCode='Blank' and ActivityDate='"+activitydate()+"' and SchoolCode='"+schoolcode()+"'"
                    )
                var intchksno = dataprovider.getMaxRecord(
                    "Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and UniqueChildCode='Blank' and ActivityDate='"+activitydate()+"' and SchoolCode='"+schoolcode()+"'"
                )
                // No blank row yet: insert one with a new random UniqueCode, DeleteFlag 1,
                // Is_Edited 0 and the device position; otherwise update the found row in place.
                if (intchksno == 0) {

         // Text values sit inside quotes, with escapeQuotes doubling quotes in the other-school
         // fields; numbers from contactedBy, contacttype and verified go in bare.
         sValue =
                        "Insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,SchoolCode,OtherSchool,OtherSchoolDise,ChildEnrolledVarify," +
                                "EnrollmentNotVarifiedReason,CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude) values('" +
                            validate.random() + "'," + "'Blank'," + "'" + g.getsGlobalVillage() + "'," + contactedBy() + ",'" + jointvisit() + "'," +
                                contacttype() + ",'" + schoolcode() + "','" + escapeQuotes(otherschoolname()) +"','"+ escapeQuotes(otherschoolcode())+ "'," + verified() + ","+enrollmentNotVarifiedReason+",'" +
                                validate.getdate() + "','" + g.sglobalUser + "',0,1,'"+activitydate()+"','"+tbCode+"','"+tbCodeJointVisit+"','"+latitude()+"','"+longitude()+"'" + ")"

                    // A failed insert is only printed; the success alert below still shows.
                    try {
                        dataprovider.executeSql(sValue)
                    } catch (e: Exception) {
                        println(e)
                    }
                } else {
                    // The update leaves the create fields and location as they are and changes
                    // only the contact details, verify answer, TB codes and modify stamps.
                    sValue = "Update tblOOSC set ContactByID=" + contactedBy() + ",JointVisit='" + jointvisit() + "'," +
                            "ContactType=" + contacttype() + ",SchoolCode='" + schoolcode() + "',OtherSchool='" + escapeQuotes(otherschoolname()) + "',OtherSchoolDise='"+escapeQuotes(otherschoolcode())+"'," +
                            "ChildEnrolledVarify=" + verified() + ",EnrollmentNotVarifiedReason=" + enrollmentNotVarifiedReason + "," +
                            "ModifyBy='" + g.sglobalUser + "',ModifyDate='" + validate.getdate() + "',TbNameContact='"+tbCode+"',TbNameVisit='"+tbCodeJointVisit+"',Is_Edited=0 where UniqueCode='" + UniqueCode + "'"

                    try {
                        dataprovider.executeSql(sValue)
                    } catch (e: Exception) {
                        println(e)
                    }
                }



            // Shown after either path, whether or not the SQL succeeded.
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
    }

    private fun sqlText(value: Any?): String {
        // Returns the value as a quoted SQL literal with inner quotes doubled: O'Neil gives
        // 'O''Neil'. A null value becomes the text null, quoted as 'null'.
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    // For values written inside quotes in the SQL text: O'Neil becomes O''Neil.
    private fun escapeQuotes(value: Any?): String = value.toString().replace("'", "''")

    // Returns 1 if any child row in the grid is already marked as enrolled
    fun checkEnrolled(): Int {
        // Becomes 1 once any row matches and stays so; rows are read through the grid's child
        // views.
        var flag = 0
        var iCount = gridchilddetails.childCount
        for (i in 0..iCount - 1) {
            var layVariable: ViewGroup = gridchilddetails.getChildAt(i) as ViewGroup
            var tvStatus: TextView = layVariable.findViewById(R.id.tvStatus)
            if (tvStatus.text.toString().equals("नामांकित")) {
                flag = 1
            }
        }

        return flag
    }

    // Saves a child's contact record (inserting it, or updating the existing one for the activity date),
    // then refreshes the row background and the labels and shows a success alert.
    fun saveDataOOSCChildSuccess(
            childRelation_: Spinner, grid_awarenessContact_: GridView, yojna: String, yojna1: String,
            rgMobile: Int, et_mobile_no: EditText, spin_reasonNotShareMobile: Spinner?,
            rgDisability: Int, disability_type: Spinner?, rgSchool: Int, spin_enrollment_session: Spinner?,
            rgSV: Int, spin_school: Spinner?, other_school_name: EditText,
            et_other_village: EditText, rgPSchool: Int, rgChildReady: Int, spin_reason_not_sending_school: Spinner?,
            et_dob: EditText, spin_place_migration: Spinner?, spin_migration_time: Spinner?, spin_not_going_school: Spinner?,
            rgSsmChild: Int, et_samagra_id: EditText, rgChildEn: Int, spin_not_enroll_reason: Spinner,
            rgChildAadhar: Int, rgChildBirthC: Int, rgFamilySsmid: Int, et_family_samgra_id: EditText,
            rgFamilyAadharId: Int, rgRationCardId: Int, rgnamerationcard: Int, rgChildAadhar_other: Int,
            rgDocs: Int, rgChildEn_other: Int, spiin_not_enrollles_reason: Spinner, rgChildBirthC_other: Int,
            rgJanadhar_other: Int, radioFamilyAadhar_other: Int, rgRationCard_other: Int, rgNameRation_other: Int,
            etOtherScholl_: EditText, UniqueChildCode: String, sSchool2: String, uniqueCode: String?,
            dialog: Dialog,    rowgrid: TableRow ,spin_class_homevisit: Spinner,    spin_is_girl_sheet_shared_school: Spinner?,
            sSchoolNew: String,    ChildName: String,    FatherName: String,    DOBNew: String,    age: Int,
            tvName: TextView,    tvfathername: TextView,    tvAge: TextView , childnameDTD: String, fathernameDTD: String,
            ageDTD: String, locationGPS: LocationGPS){
        // returnIDRelation indexes the ANS list without codes 4 and 5, so childRelation_ must be
        // filled by fillRelation.
        var relation = 0
        relation=returnIDRelation(childRelation_)
        var meetingId = 0
        var meetingid1 = ""
        // Ticked awareness codes as a comma list, e.g. "2,5", stored in AwarenessContact.
        val gridCount = grid_awarenessContact_.childCount
        for (i in 0 until gridCount) {
            val gridChild = grid_awarenessContact_.getChildAt(i) as ViewGroup
            val meetingno = gridChild.findViewById<TextView>(R.id.gridmeeting)
            val chkmeeting = gridChild.findViewById<CheckBox>(R.id.chkmeeting)
            if (chkmeeting.isChecked) {
                if (meetingId == 0) {
                    meetingId = meetingno.text.toString().toInt()
                    meetingid1 = meetingId.toString()
                } else {
                    meetingId = meetingno.text.toString().toInt()
                    meetingid1 = meetingid1 + "," + meetingId
                }
            }
        }
        var girlsheet = 0
        // Each returnID call must use the flag and language its spinner was filled with: "SA" and
        // "Ens" in language 0 here, "DSE" in language 1.
        girlsheet=returnID(spin_is_girl_sheet_shared_school,"SA",0)
        val mobileNo = validate!!.returnStringValue(et_mobile_no.text.toString())
        val reasonNotShareMobile = returnIDnotsharemob(spin_reasonNotShareMobile)
        var diabilityType = 0
        diabilityType=returnID(disability_type,"DSE",1)
        val otherSchoolName = validate!!.returnStringValue(other_school_name.text.toString())
        val otherVillageName = validate!!.returnStringValue(et_other_village.text.toString())
        var enrollmentSession = 0
        enrollmentSession=returnID(spin_enrollment_session,"Ens",0)
        var parentreadyforschool = 0
        var childreadyforschool = 0
        var notSendingReason = 0
        var migrationTime = 0
        var migrationPlace = 0
        // Converted by validate before storage; the row's other dates come from getdate() and
        // activitydate().
        val dob = validate!!.dayndateConverterWithTime(et_dob.text.toString())
        parentreadyforschool = rgPSchool
        childreadyforschool = rgChildReady
        notSendingReason=returnID(spin_reason_not_sending_school,"CRE",1)
        migrationTime=returnID(spin_migration_time,"MCL",0)
        migrationPlace=returnID(spin_place_migration,"INT",0)
        val notGoingReason = returnID(spin_not_going_school,"CRN",1)
        var smchild = ""
        var ssmidchild = 0
        ssmidchild = rgSsmChild
        smchild = validate!!.returnStringValue(et_samagra_id.text.toString())
        var nxtSchoolSession = ""
        // Radio-group answers arrive as Ints and are written as bare numbers, so each of these
        // strings holds just the Int's text.
        nxtSchoolSession = rgChildEn.toString()
        var enrollwithoutdocumentid = 0
        enrollwithoutdocumentid=returnIDNotEnrollReason(spin_not_enroll_reason)
        var chkchildaadhaarid = ""
        chkchildaadhaarid = rgChildAadhar.toString()
        var chkbirhid = ""
        chkbirhid = rgChildBirthC.toString()
        var chkfamilyssmid = ""
        chkfamilyssmid = rgFamilySsmid.toString()

        val samagraDk = validate!!.returnStringValue(et_family_samgra_id.text.toString())

        var chkfamilyaadhaarcard = ""
        chkfamilyaadhaarcard = rgFamilyAadharId.toString()
        var chkrationcard = ""
        chkrationcard = rgRationCardId.toString()
        var chknamecard = ""
        chknamecard = rgnamerationcard.toString()

        var chkchildaadhaarid_other = ""
        chkchildaadhaarid_other = rgChildAadhar_other.toString()
        var chkchildaadhaarid_other_docu = ""
        chkchildaadhaarid_other_docu = rgDocs.toString()
        var chkchildnxtschool = ""
        chkchildnxtschool = rgChildEn_other.toString()
        var spinnotenrollreasonothers = 0
        spinnotenrollreasonothers = returnIDNotEnrollReason(spiin_not_enrollles_reason)
        var chkbirhid_other = ""
        chkbirhid_other = rgChildBirthC_other.toString()
        var chkfamilyjanadharcard = ""
        chkfamilyjanadharcard = rgJanadhar_other.toString()
        var chkfamilyaadhaarcard_other = ""
        chkfamilyaadhaarcard_other = radioFamilyAadhar_other.toString()

        var chkrationcard_other = ""
        chkrationcard_other = rgRationCard_other.toString()
        var chkrationcardname_other = ""
        chkrationcardname_other = rgNameRation_other.toString()
        var chkSelectChkSchool = rgSV
        // The village activity row is written before the contact row, as in saveDataOOSC.
        saveVillage()
        // Insert a new contact only if none exists yet for this child on the activity date
        val contactCount = dataprovider!!.getMaxRecord("Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode=" + sqlText(globalState!!.getsGlobalVillage()) + " and UniqueChildCode=" + sqlText(UniqueChildCode) + " and ActivityDate=" + sqlText(activitydate()) + " and ContactStatus>0")
        // No contact for this child on the activity date: insert with a new random UniqueCode and
        // ContactStatus 1, which makes the count above non-zero for the next save.
        if (contactCount == 0) {
            val uniqueCode1: String = validate!!.random()
            // Column and value order must match exactly; text goes through sqlText, while numeric
            // codes and radio answers are concatenated bare.
            val insert = "Insert into tblOOSC(UniqueCode,UniqueChildCode," +
                    "VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,ContactStatus," +
                    "RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ChildDisabledId,DisabilityType," +
                    "ChildtoSchool,EnrollmentSession,EnrolledSameVillage,SchoolCode,OtherSchool,OtherVillageName,OtherSchool1," +
                    "ParentReadySchool,ChildReadySchool,NotSendingReason,NotGoingReason,MigrationPlace,MigrationTime," +
                    "DateOfBirth,IsChildSSMID,ChildSamagraId,EnrollNextWeek,NotEnrolledReason,ChildAadharAvailable," +
                    "ChildBirthCardAvailable,FamilySSMIDAvailable,FamilySamagraId,FamilyAadharAvailable,FamilyRationCardAvailable," +
                    "ChildNameOnCard,ChildAadharAvailableOth,IsDocumentChecked,EnrollNextWeekOth,NotEnrolledReasonOth,ChildBirthCardAvailableOth," +
                    "FamilyJanadharAvailable,FamilyAadharAvailableOth,FamilyRationCardAvailableOth,ChildNameOnCardOth," +
                    "CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,ClassId," +
                    "IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew,ChildName,FatherName,DOBNew,Age)" +
                    " values(" + sqlText(uniqueCode1) + "," + sqlText(UniqueChildCode) + "," + sqlText(globalState!!.getsGlobalVillage()) + "," + contactedBy() + "," + sqlText(jointvisit()) + "," + contacttype() + "," + contactplace() + ",1," + relation + "," + sqlText(meetingid1) + "," + rgMobile + "," +
                    sqlText(mobileNo) + "," + reasonNotShareMobile + "," + rgDisability + "," + diabilityType + "," + rgSchool + "," +
                    "" + enrollmentSession + "," + chkSelectChkSchool + "," + sqlText(sSchool2) + "," + sqlText(otherSchoolName) + "," + sqlText(otherVillageName) + "," +
                    sqlText(etOtherScholl_.text) + "," + parentreadyforschool + "," + childreadyforschool + "," + notSendingReason + "," +
                    "" + notGoingReason + "," + migrationPlace + "," + migrationTime + "," + sqlText(dob) + ",$ssmidchild," + sqlText(smchild) + "," +
                    "" + nxtSchoolSession + "," + enrollwithoutdocumentid + "," + chkchildaadhaarid + ",$chkbirhid," +
                    "$chkfamilyssmid," + sqlText(samagraDk) + ",$chkfamilyaadhaarcard,$chkrationcard," +
                    "$chknamecard,$chkchildaadhaarid_other,$chkchildaadhaarid_other_docu," +
                    "$chkchildnxtschool," +
                    "$spinnotenrollreasonothers," +
                    "$chkbirhid_other,$chkfamilyjanadharcard,$chkfamilyaadhaarcard_other," +
                    "$chkrationcard_other," +
                    "$chkrationcardname_other," + sqlText(validate!!.getdate()) + "," +
                    sqlText(globalState!!.sglobalUser) + ",0,1," + sqlText(activitydate()) + "," +
                    sqlText(tbCode) + "," + sqlText(tbCodeJointVisit) + "," +
                    sqlText(locationGPS.latitude) + "," + sqlText(locationGPS.longitude) + "," +returnIDClass(spin_class_homevisit)+","+girlsheet+
                    ","+sqlText(yojna)+","+sqlText(yojna1)+","+sqlText(sSchoolNew)+","+sqlText(ChildName)+","+sqlText(FatherName)+","+sqlText(DOBNew)+","+age+
                    ")"

            // A failed insert is only printed; the row colour, labels and success alert still
            // follow.
            try {
                dataprovider!!.executeSql(insert)
            } catch (e: Exception) {
                System.out.println(e)
            }
        } else {

            // The update uses the uniqueCode handed in by the caller, not one found by the count
            // query.
            val myvillage = globalState!!.getsGlobalVillage()
            dataprovider!!.get_OOSCUpdateChildStatusSuccess(uniqueCode, relation, meetingid1, rgMobile,
                     mobileNo, reasonNotShareMobile, rgDisability, diabilityType, rgSchool,
                    enrollmentSession, rgSV, sSchool2, otherSchoolName, otherVillageName, rgPSchool, rgChildReady,
                     notSendingReason, dob, migrationPlace, migrationTime, notGoingReason, rgSsmChild, smchild, rgChildEn,
                    enrollwithoutdocumentid, rgChildAadhar, rgChildBirthC, rgFamilySsmid, samagraDk,
                    rgFamilyAadharId, rgRationCardId, rgnamerationcard, rgChildAadhar_other,
                     rgDocs, rgChildEn_other, spinnotenrollreasonothers, rgChildBirthC_other,
                    rgJanadhar_other, radioFamilyAadhar_other, rgRationCard_other,
                     rgNameRation_other,myvillage, globalState!!.sglobalUser, validate!!.getdate(),
                     etOtherScholl_.text.toString(),activitydate(), tbCode, tbCodeJointVisit,returnIDClass(spin_class_homevisit),girlsheet,
                    contactedBy(),jointvisit(),contacttype(),contactplace(),yojna,yojna1,sSchoolNew,ChildName,FatherName,DOBNew,age )
        }

        // Row colour follows the contact place: code 6 yellow, 1 to 4 blue, others the default
        // background. contactplace() re-runs its lookup on each call.
        if(contactplace()==6){
            rowgrid.background = resources.getDrawable(R.drawable.yellowbg)
        }
        else if(contactplace()==1 || contactplace()==2 || contactplace()==3 || contactplace()==4){
            rowgrid.background = resources.getDrawable(R.drawable.bluebg)
        }
        else{
            rowgrid.background = resources.getDrawable(R.drawable.educatebackgd)
        }
        // Edited name, father name and DOB are shown when given; otherwise the values from the DTD
        // row are put back.
        if(ChildName.length>0){
            tvName.text=ChildName
        }
        else{
            tvName.text=childnameDTD
        }
        if(FatherName.length>0){
            tvfathername.text=FatherName
        }
        else{
            tvfathername.text=fathernameDTD
        }
        if(DOBNew.length>0){
            tvAge.text=age.toString()
        }
        else{
            tvAge.text=ageDTD
        }
        // The alert's OK also dismisses the child dialog passed in.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew),dialog)
    }

    fun CustomAlertSave(msg:String?,mainDialog: Dialog) {
        // Unlike the one-argument CustomAlertSave it does not leave the screen; it only closes
        // itself and mainDialog.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater8 = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView8 = inflater8.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView8!!)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.setText(msg)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        // Closing the alert also closes the form dialog it was opened from
        btn_ok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()


    }





    private fun showData() {
        // Restores the form from the first saved row for this village, activity date and current
        // contact type. Setting radios and selections fires their listeners, which show or reset
        // sections as if the user had chosen them.
        var sSql = (("Select * from tblOOSC where DeleteFlag=1 " +
                " and VillageCode='" + g!!.getsGlobalVillage() + "'") +
                " and ActivityDate='" + activitydate() + "'") +
                " and ContactType=" + contacttype()
        val Values = ArrayList<Any?>()
        var arryList = dataprovider!!.getDynamicVal(sSql)
        if (arryList!!.size> 0) {
            val pos =validate!!.returnintValue(arryList[0]["ContactByID"])
              // ContactByID 1 is FC and 2 is TB, the same mapping contactedBy() writes.
              when(pos) {
                  1->{
                      radiosmcfc!!.isChecked = true
                  }
                  2->{
                      radiosmctb!!.isChecked = true
                  }
                  else->{

                  }

              }
            returnjointvisitname(arryList[0]["JointVisit"])
            val visitcode:String=arryList[0]["JointVisit"]!!
            // A stored joint-visit text that contains 9 shows the TB joint-visit spinner.
            if(visitcode.contains("9")){
                hidegonefctb(1)
            }
            spin_contact_type!!.setSelection(returnposition("TOC", validate!!.returnintValue(arryList[0]["ContactType"]),1))
            // returnSchoolPos maps "99-" codes to the other-school item, whose listener then shows
            // the other-school fields.
            spin_school!!.setSelection( returnSchoolPos(arryList[0]["SchoolCode"]))
            other_school!!.setText(arryList[0]["OtherSchool"])
            other_school_dise!!.setText(arryList[0]["OtherSchoolDise"])
            when(validate!!.returnintValue(arryList[0]["ChildEnrolledVarify"])) {
                1 -> {
                    child_enrolled_verify_yes!!.isChecked = true
                }
                2 -> {
                    child_enrolled_verify_no!!.isChecked = true
                }
            }
            spin_nomination_not_varified!!.setSelection(returnposition("CEN", validate!!.returnintValue(arryList[0]["EnrollmentNotVarifiedReason"]),1))
            spin_ContactPlace!!.setSelection(returnpositionContact(validate!!.returnintValue(arryList[0]["ContactPlace"])))
            et_other_place!!.setText(arryList[0]["OtherPlace"])
            spin_child_relationship!!.setSelection(returnposition("ANS", validate!!.returnintValue(arryList[0]["RelationChild"]),1))
            spin_tb_name!!.setSelection(returnPositionTB(arryList[0]["TbNameContact"]))
            spin_tb_name_joint_visit!!.setSelection(returnPositionTB(arryList[0]["TbNameVisit"]))
            // Recreates the awareness grid with the stored codes ticked, then rebuilds both scheme
            // labels from their stored codes.
            fillCheckBoxAwareness("CDO", grid_AwarenessContact, arryList[0]["AwarenessContact"])
            val schemecodeSamjik = arryList[0]["SamajikYojna"]
            returnyojnaname(schemecodeSamjik, tvyojnaOther!!, 2,resources.getString(R.string.selectsamajikyojna))
            val schemecodeSaikshik = arryList[0]["SikshaYojna"]
            returnyojnaname(schemecodeSaikshik, tvyojnaOther1!!, 1,resources.getString(R.string.selectsaikshikyojna))
            when(validate!!.returnintValue(arryList[0]["ConsentMobileNo"])) {
                1 -> {
                    mobileYes!!.isChecked = true
                }
                2 -> {
                    mobileNo!!.isChecked = true
                }
            }
            et_mobile_no!!.setText(arryList[0]["MobileNo"])
            spin_not_share_mobile!!.setSelection(returnpositionNotsharemob(validate!!.returnintValue(arryList[0]["ReasonNotSharing"])))
        }
    }

    // Wires the spinner listeners that show or hide the contact, school and home-visit
    // sections and reset their fields.
    private fun initHideGone() {
        spin_contact_type!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Choosing a type before FC or TB alerts and returns to "Select"; that selection
                // fires this listener again with position 0, where returnID gives 0 and the else
                // branch clears both sections.
                if (position > 0 && (!radiosmcfc!!.isChecked && !radiosmctb!!.isChecked)) {
                    showAlert(2)
                    spin_contact_type!!.setSelection(0)
                } else {
                    // Type 1 shows the school section and clears village answers; type 2 shows the
                    // village section and clears school answers; any other value hides and clears
                    // both.
                    when (returnID(spin_contact_type, "TOC", 1)) {
                        1 -> {
                            ll_VillageSchool!!.visibility = View.VISIBLE
                            ll_MainOosc!!.visibility = View.GONE
                            spin_ContactPlace!!.setSelection(0)
                            spin_child_relationship!!.setSelection(0)
                            fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                            tblyojnaOther!!.visibility = View.GONE
                            tblyojnaOthervalue!!.visibility = View.GONE
                            tblyojnaOther1!!.visibility = View.GONE
                            tblyojnaOthervalue1!!.visibility = View.GONE
                            tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                            tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                            rgMobile!!.clearCheck()
                            et_mobile_no!!.setText("")
                            spin_not_share_mobile!!.setSelection(0)
                        }
                        2 -> {
                            // Only warns when not every school has a school contact; the village
                            // section still opens.
                            checkSchoolContactCovered()
                            ll_VillageSchool!!.visibility = View.GONE
                            ll_MainOosc!!.visibility = View.VISIBLE
                            spin_school!!.setSelection(0)
                            sSchool = ""
                            other_school!!.setText("")
                            other_school_dise!!.setText("")
                            rg_childVerify!!.clearCheck()
                            spin_nomination_not_varified!!.setSelection(0)
                        }
                        else -> {
                            ll_VillageSchool!!.visibility = View.GONE
                            ll_MainOosc!!.visibility = View.GONE
                            spin_ContactPlace!!.setSelection(0)
                            spin_child_relationship!!.setSelection(0)
                            fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                            tblyojnaOther!!.visibility = View.GONE
                            tblyojnaOthervalue!!.visibility = View.GONE
                            tblyojnaOther1!!.visibility = View.GONE
                            tblyojnaOthervalue1!!.visibility = View.GONE
                            tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                            tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                            rgMobile!!.clearCheck()
                            et_mobile_no!!.setText("")
                            spin_not_share_mobile!!.setSelection(0)
                            spin_school!!.setSelection(0)
                            sSchool = ""
                            other_school!!.setText("")
                            other_school_dise!!.setText("")
                            rg_childVerify!!.clearCheck()
                            spin_nomination_not_varified!!.setSelection(0)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spin_ContactPlace!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Place codes 1 to 4 show the school-going list and the contact questions, with 4
                // also asking for the other place; code 6 shows the home-visit list and hides the
                // contact questions; anything else hides all.
                val returnIDContact = returnIDContact(spin_ContactPlace)
                when (returnIDContact) {
                    1, 2, 3, 4 -> {
                        if (returnIDContact == 4) {
                            tblotherplace!!.visibility = View.VISIBLE
                            tbletotherplace!!.visibility = View.VISIBLE
                        } else {
                            tblotherplace!!.visibility = View.GONE
                            tbletotherplace!!.visibility = View.GONE
                            et_other_place!!.setText("")
                        }
                        layhomeVisit!!.visibility = View.GONE
                        llSearchhomevisit!!.visibility = View.GONE
                        tvhomevisit!!.visibility = View.GONE
                        lay_goes_school!!.visibility = View.VISIBLE
                        llSearchGoesSchool!!.visibility = View.VISIBLE
                        tvgoesschool!!.visibility = View.VISIBLE
                        lay_ooscContact!!.visibility = View.VISIBLE
                        showGridGoesSchool("")
                    }
                    // The home-visit branch hides the family-contact questions and clears their
                    // answers.
                    6 -> {
                        layhomeVisit!!.visibility = View.VISIBLE
                        llSearchhomevisit!!.visibility = View.VISIBLE
                        tvhomevisit!!.visibility = View.VISIBLE
                        lay_goes_school!!.visibility = View.GONE
                        llSearchGoesSchool!!.visibility = View.GONE
                        tvgoesschool!!.visibility = View.GONE
                        lay_ooscContact!!.visibility = View.GONE
                        spin_child_relationship!!.setSelection(0)
                        spin_not_share_mobile!!.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther!!.visibility = View.GONE
                        tblyojnaOthervalue!!.visibility = View.GONE
                        tblyojnaOther1!!.visibility = View.GONE
                        tblyojnaOthervalue1!!.visibility = View.GONE
                        tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile!!.clearCheck()
                        et_mobile_no!!.setText("")
                        tblotherplace!!.visibility = View.GONE
                        tbletotherplace!!.visibility = View.GONE
                        et_other_place!!.setText("")
                        showGridHomeVisit("")
                    }
                    else -> {
                        layhomeVisit!!.visibility = View.GONE
                        llSearchhomevisit!!.visibility = View.GONE
                        tvhomevisit!!.visibility = View.GONE
                        lay_goes_school!!.visibility = View.GONE
                        llSearchGoesSchool!!.visibility = View.GONE
                        tvgoesschool!!.visibility = View.GONE
                        lay_ooscContact!!.visibility = View.GONE
                        spin_ContactPlace!!.setSelection(0)
                        spin_child_relationship!!.setSelection(0)
                        spin_not_share_mobile!!.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther!!.visibility = View.GONE
                        tblyojnaOthervalue!!.visibility = View.GONE
                        tblyojnaOther1!!.visibility = View.GONE
                        tblyojnaOthervalue1!!.visibility = View.GONE
                        tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile!!.clearCheck()
                        et_mobile_no!!.setText("")
                        tblotherplace!!.visibility = View.GONE
                        tbletotherplace!!.visibility = View.GONE
                        et_other_place!!.setText("")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
    fun CustomAlertSave(msg: String) {
        // Success alert that cannot be cancelled; OK finishes this screen and opens the one
        // maporcontact selects, as the close button does.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)

        val dialogWindow: Window? = dialog.getWindow()
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text = dialog.findViewById(R.id.txt_alert_message) as TextView
        text.setText(msg)
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent = if (maporcontact == "1") {
                Intent(this@OoscContactActivity, OOSCQuadrantActivity::class.java)
            } else {
                Intent(this@OoscContactActivity, Village_New::class.java)
            }

            finish()
            startActivity(intent)
        }
        dialog.show()
    }


    fun contactedBy(): Int {
        // 2 when TB is checked, otherwise 1, including when neither radio is checked.
        var contactedBy = 1
        if (radiosmctb!!.isChecked) {
            contactedBy = 2
        }
        return contactedBy
    }

    fun iscontacted(): Int {
        // Returns 1 when neither FC nor TB is checked, otherwise 0.
        var iscontacted = 0
        if (!radiosmcfc!!.isChecked && !radiosmctb!!.isChecked) {
            iscontacted = 1
        }
        return iscontacted
    }

    fun jointvisit(): String {
        // Turns the descriptions shown in etvisit back into lookup codes with jointvisitFlag and
        // language. Example: two descriptions with codes 2 and 9 give "2,9". Descriptions with no
        // row are skipped; empty text gives "".
        var code = ""


        if (etvisit!!.text.toString() != "") {
            if (etvisit!!.text.toString().contains(",")) {
                val regexp = ",".toRegex()
                val words =  regexp.split(etvisit!!.text.toString()) .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (i in words) {
                    val query =
                        "Select * from mstLookup where LookupFlag = '" + jointvisitFlag + "' and Language=" + language + " and Description='" + i.replace("'", "''") + "' order by LookupCode"
                    val spinnerData = ArrayList<HashMap<String, Any>>()
                    val list = dataprovider!!.getDynamicVal(query)

                    // The first matching row supplies the code.
                    if (list.size > 0) {
                        if(code.isEmpty()) {
                            code = list[0]["LookupCode"]!!
                        }else{
                            code += "," + list[0]["LookupCode"]

                        }
                    }

                }

            } else {

                val query =
                    "Select * from mstLookup where LookupFlag = '" + jointvisitFlag + "' and Language=" + language + " and Description='" + etvisit!!.text.toString().replace("'", "''") + "' order by LookupCode"
                val spinnerData = ArrayList<HashMap<String, Any>>()
                val list = dataprovider!!.getDynamicVal(query)

                if (list.size > 0) {
                    code = list[0]["LookupCode"]!!
                }
            }
        }

        return code
    }

    fun jointvisitnew(): String {
        // Ticked codes from grid_Visit as a comma list; grid_Visit exists only after customJoint
        // has built its dialog, so calling this earlier throws on the assertion.
        var jointvisitnew = ""
        var value = 0

        for (i in 0 until grid_Visit!!.childCount) {
            val gridChild = grid_Visit!!.getChildAt(i) as ViewGroup
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox

            if (grid_chk.isChecked) {
                if (value == 0) {
                    value = grid_txt.text.toString().toInt()
                    jointvisitnew = value.toString()
                } else {
                    value = grid_txt.text.toString().toInt()
                    jointvisitnew += "," + value
                }
            }
        }
        return jointvisitnew
    }

    fun awareness(): String {
        // Ticked awareness codes as a comma list, "" when none, which checkValidation reports as
        // code 9.
        var awarenes = ""
        var value = 0
        for (i in 0 until grid_AwarenessContact!!.childCount) {
            val gridChild =
                grid_AwarenessContact!!.getChildAt(i) as ViewGroup
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox

            if (grid_chk.isChecked) {
                if (value == 0) {
                    value = grid_txt.text.toString().toInt()
                    awarenes = value.toString()
                } else {
                    value = grid_txt.text.toString().toInt()
                    awarenes += "," + value
                }
            }
        }
        return awarenes
    }

    fun contacttype(): Int {
        return returnID(spin_contact_type, "TOC", 1)

    }

    fun schoolcode(): String {
        // sSchool as set by the school spinner: a school code, "99-" or "".
        return sSchool
    }

    fun otherschoolname(): String {
        return other_school!!.text.toString()
    }


    fun otherschoolcode(): String {
        return other_school_dise!!.text.toString()
    }

    fun verified(): Int {
        return VERIFY
    }

    fun activitydate(): String {
        // sdate converted by validate.dayndateConverter; every tblOOSC query and write here uses
        // this form as ActivityDate.
        return validate!!.dayndateConverter(sdate)
    }

    fun contactplace(): Int {
        return returnIDContact(spin_ContactPlace)

    }

    fun otherplace(): String {
        return et_other_place!!.text.toString()
    }

    fun relation(): Int {
        return returnID(spin_child_relationship, "ANS", 1)
    }

    fun mobileconsent(): Int {
        // 1 only for Yes; No or no answer give 2.
        var mobileconsent = 1
        if (mobileYes!!.isChecked) {
            mobileconsent = 1
        } else {
            mobileconsent = 2
        }
        return mobileconsent
    }

    fun mobileno(): String {
        return et_mobile_no!!.text.toString()
    }

    fun mobilereason(): Int {

        return returnIDnotsharemob(spin_not_share_mobile)
    }

    fun tbContact(): String {
        return tbCode
    }

    fun tbVisit(): String {
        return tbCodeJointVisit
    }

    fun latitude(): String {
        return locationGPS!!.latitude
    }

    fun longitude(): String {
        return locationGPS!!.longitude

    }

    fun disablecheckbox(flag: Int) {
        // Flag 1 ticks the item with code 3 and unticks and disables every other item; any other
        // flag unticks and enables all. Item 3 keeps whatever enabled state it had.
        for (i in 0 until grid_AwarenessContact!!.childCount) {

            val gridChild =
                grid_AwarenessContact!!.getChildAt(i) as ViewGroup
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            if (flag == 1) {
                if (grid_txt.text.toString() == "3") {
                    grid_chk.isChecked = true
                } else {
                    grid_chk.isChecked = false
                    grid_chk.isEnabled = false
                }
            } else {
                grid_chk.isChecked = false
                grid_chk.isEnabled = true
            }
        }

    }

    fun disablecheckbox1(flag: Int, grid: GridView) {
        // Same as disablecheckbox on a grid passed in, so grids in child dialogs can use it.
        for (i in 0 until grid.childCount) {

            val gridChild =
                grid.getChildAt(i) as ViewGroup
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            if (flag == 1) {
                if (grid_txt.text.toString() == "3") {
                    grid_chk.isChecked = true
                } else {
                    grid_chk.isChecked = false
                    grid_chk.isEnabled = false
                }
            } else {
                grid_chk.isChecked = false
                grid_chk.isEnabled = true
            }
        }

    }

    fun yojnavisibility(
        flag: Int,
        tblyojna: TableRow,
        tblyojnavalue: TableRow,
        tvyojna: TextView,
        textvalue: String
    ) {
        // Flag 1 shows the scheme label and value rows; any other flag hides them and resets the
        // label to textvalue, the placeholder the validators test.
        if (flag == 1) {
            tblyojna.visibility = View.VISIBLE
            tblyojnavalue.visibility = View.VISIBLE
        } else {
            tblyojna.visibility = View.GONE
            tblyojnavalue.visibility = View.GONE
            tvyojna.setText(textvalue)
        }
    }

    fun datapick1(etDob: EditText?, layDob: LinearLayout, ageType: Int) {
        // Date-of-birth picker that applies the same age rules as checkValidationAlertSuccess,
        // with ageType in place of i: 7, 10 or 0. Only a date passing every rule is written into
        // etDob.
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        datepic1 = Dialog(this, R.style.datepicker)
        datepic1!!.setCanceledOnTouchOutside(false)
        datepic1!!.setCancelable(false)
        datepic1!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1!!.setContentView(R.layout.datepickernew)

        val btnset = datepic1!!.findViewById<View>(R.id.set) as Button
        val btncancl = datepic1!!.findViewById<View>(R.id.cancle) as Button
        val btnclr = datepic1!!.findViewById<View>(R.id.clear) as Button
        val btnheading = datepic1!!.findViewById<View>(R.id.tvheading) as Button
        btnheading.text = getString(R.string.dob)
        // Clear and Cancel both empty the field before closing, so cancelling also drops an
        // earlier date.
        btnclr.setOnClickListener {
            etDob!!.setText("")
            datepic1!!.dismiss()
        }
        btncancl.setOnClickListener {
            etDob!!.setText("")
            datepic1!!.dismiss()
        }
        datetext1 = datepic1!!.findViewById<View>(R.id.idfordate) as DatePicker
        // Dates after now cannot be picked.
        datetext1!!.maxDate = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal = Calendar.getInstance(Locale.US)
        try {
            // Opens on the date already in the field, else on today's date from validate; a parse
            // failure leaves the calendar at the current time.
            cal.time = if (etDob != null && etDob.text.toString() != "" && etDob.text.toString().isNotEmpty()) {
                dateFormat.parse(etDob.text.toString())
            } else {
                dateFormat.parse(validate!!.getdateCurrent())
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        datetext1!!.init(year, month, day, null)
        btnset.setOnClickListener {
            var year = 0
            // Day and month are zero-padded; DatePicker months start at 0, hence the index into
            // ss. Example: day 5, month index 2 and year 2015 give "05-03-2015".
            val ss = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val day = datetext1!!.dayOfMonth
            val s = when (day) {
                1 -> "01"
                2 -> "02"
                3 -> "03"
                4 -> "04"
                5 -> "05"
                6 -> "06"
                7 -> "07"
                8 -> "08"
                9 -> "09"
                else -> day.toString()
            }
            val month = datetext1!!.month
            year = datetext1!!.year
            var strDOB = "$s-${ss[month]}-$year"
            val format = SimpleDateFormat("dd-MM-yyyy")
            var Cdate: Date? = null
            var currentDateString = ""
            var dobString = ""
            var SDate: Date? = null
            try {
                if (validate!!.getdateCurrent().length > 0) {
                    currentDateString = if (validate!!.getdateCurrent().substring(2, 3) == "-") {
                        validate!!.getdateCurrent()
                    } else {
                        validate!!.dayndateConverter(validate!!.getdateCurrent())
                    }
                    Cdate = format.parse(currentDateString)
                }
                if (strDOB.length > 0) {
                    val separator = strDOB.substring(2, 3)
                    if (separator == "-") {
                        dobString = strDOB
                    } else {
                        dobString = validate!!.dayndateConverter(strDOB)
                    }
                    SDate = format.parse(dobString)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Whole years and the years-months split of the picked date against today, both 0 when
            // either date failed to parse.
            val age = if (SDate != null && Cdate != null) getDiffYears(SDate, Cdate) else 0
            val (first, second) = if (SDate != null && Cdate != null) {
                calculateYearsMonthsDays(dobString, currentDateString)
            } else {
                Triple(0, 0, 0)
            }
            val yearsOnly: Int = first
            val monthsPart: Int = second
            // Rules are tried in order and the first hit shows its alert while keeping the dialog
            // open. Example: ageType 0 outside state 10 and the fixed district with 14 years 2
            // months gives the 5-years-9-months-to-14 message.
            if (validate!!.CheckDates(strDOB, validate!!.getdateCurrent())) {
                if (layDob.visibility == View.VISIBLE && ((age < 14) && ageType == 7)) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagevalid_oosc))
                } else if (layDob.visibility == View.VISIBLE && age > 4 && ageType == 10
                    && stateCode == "10"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.agelessthen5))
                } else if (layDob.visibility == View.VISIBLE && age > 4 && ageType == 10
                    && globalState!!.getsGlobalDistrict() == "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.agelessthen5))
                } else if ((layDob.visibility == View.VISIBLE && ((yearsOnly == 5 && monthsPart > 8) || yearsOnly > 5) && ageType == 10
                            && stateCode != "10") && globalState!!.getsGlobalDistrict() != "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@OoscContactActivity,
                        this.getString(R.string.agelessthen5yr9mnths)
                    )
                } else if (layDob.visibility == View.VISIBLE && (age < 5 || age > 14) && ageType == 0
                    && globalState!!.getsGlobalDistrict() == "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagejaisalmer))
                } else if (layDob.visibility == View.VISIBLE && (age < 7 || age > 14) && ageType == 0
                    && stateCode == "10"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagevalid1new3))
                } else if ((layDob.visibility == View.VISIBLE && ((yearsOnly < 5 || (yearsOnly == 5 && monthsPart <= 8)) || (yearsOnly > 14 ) || (yearsOnly == 14 && monthsPart > 0))) && ageType == 0 && stateCode != "10"
                    && globalState!!.getsGlobalDistrict() != "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagevalid5yr9mnth14))
                } else {
                    // Only here is the date written and the dialog closed.
                    etDob!!.setText(strDOB)
                    datepic1!!.dismiss()
                }
            } else {
                // Shown when validate.CheckDates rejects the picked date against today.
                validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.nofuturedate))
            }
        }
        datepic1!!.show()
    }


    /**
     * Years and months between two dd-MM-yyyy dates, ignoring days. Example: 20-03-2018 to
     * 05-01-2024 gives 6 years and -2 months, adjusted to 5 years 10 months, one month more than
     * calculateYearsMonthsDays gives for the same pair.
     */
    @Throws(ParseException::class)
    fun calculateYearsAndMonths(startDate: String, endDate: String): Pair<Int, Int> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        val startDateParsed = dateFormat.parse(startDate) ?: return Pair(0, 0)
        val endDateParsed = dateFormat.parse(endDate) ?: return Pair(0, 0)

        val startCal = Calendar.getInstance().apply { time = startDateParsed }
        val endCal = Calendar.getInstance().apply { time = endDateParsed }

        val yearsDiff = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)
        val monthsDiff = endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH)

        // Adjust for cases where end date's month is before start date's month
        val adjustedYears = if (monthsDiff < 0) yearsDiff - 1 else yearsDiff
        val adjustedMonths = if (monthsDiff < 0) monthsDiff + 12 else monthsDiff

        return Pair(adjustedYears, adjustedMonths)
    }
    fun saveVillage() {
        // Writes the village activity row for this session: location fields come from the MyPref
        // preferences, and OOSCFCTB stores contactedBy().
        val settings = applicationContext.getSharedPreferences("MyPref", MODE_PRIVATE)
        var longitude = settings.getString("long", "")!!
        var latitude = settings.getString("lat", "")!!
        var accuracy = settings.getString("Accuracy", "")!!
        var time = settings.getString("Time", "")!!
        // Once Global holds a GUID, later saves update that row, matched by GUID and by CreatedOn
        // equal to strDate, instead of inserting another.
        if (globalState!!.villageActivityUpdateID != null && globalState!!.villageActivityUpdateID.length != 0) {
            val sGUID = globalState!!.villageActivityUpdateID
            val strUpdate = ("Update tblActivityUpdate_Village set VillageCode='" +
                    globalState!!.getsGlobalVillage() + "',ActivityDate='" + sdate + "',Is_Edited=0,UserID='" +
                    globalState!!.sglobalUser + "',Longitude='" + longitude + "',Latitude='" + latitude +
                    "',Accuracy='" + accuracy + "',Time='" + time +"',OOSCFCTB=" + (this.contactedBy()) +
                    " where GUID_Village='" + sGUID + "' and CreatedOn='" + strDate + "'"
                    )
            dataprovider!!.executeSql(strUpdate)
        } else {
            val sGUID = validate!!.random()
            // The new GUID is kept in Global before the insert, so the next save from any screen
            // sharing this Global takes the update path.
            globalState!!.villageActivityUpdateID = sGUID
            val strInsert = ("Insert into tblActivityUpdate_Village(" +
                    "GUID_Village,VillageCode,ActivityDate,CreatedOn,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,Is_Edited,UserID,OOSCFCTB)values('" +
                    sGUID + "','" + globalState!!.getsGlobalVillage() + "','" + sdate + "','" + strDate + "','" + longitude +
                    "','" + latitude + "','" + accuracy + "','" + time +
                    "',0,0,'" + globalState!!.sglobalUser + "'," + this.contactedBy() + ")")
            dataprovider!!.executeSql(strInsert)
        }
    }

    fun fillSpinnerTB(combospinner: Spinner?) {
        // Team list for the current village: "Select" then TBName in the order the query returns.
        // returnIDTB and returnPositionTB repeat this query with no ORDER BY, so they rely on the
        // rows coming back in the same order each time.
        val query = "select * from mstTeamBalika " +
                "Where VillageCode='" + globalState!!.getsGlobalVillage() + "'"
        var listData: MutableList<Map<String, String>> = ArrayList()
        val data: List<Map<String, String>> = dataprovider!!.getDynamicVal(query)
        val size = data.size
        if (data != null) {

            var version: Array<String?>  = arrayOfNulls<String>(size + 1)
            version[0] = "Select"
            for (i in data.indices)
            {
                version[i + 1] = data[i]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, version)

            // Set the ArrayAdapter (ad) data on the
            // Spinner which binds data to spinner
            combospinner!!.adapter = adapter
        }
    }

    fun returnIDTB(spin: Spinner?): String {
        // TBCode of row position-1, "" for "Select" or an index past the list.
        var sTBCode = ""
        val query = "select * from mstTeamBalika " +
                "Where VillageCode='" + globalState!!.getsGlobalVillage() + "'"
        var listData: MutableList<Map<String, String>> = ArrayList()
        val data: List<Map<String, String>> = dataprovider!!.getDynamicVal(query)
        if (spin!!.selectedItemPosition > 0)
        {
            try
            {
                sTBCode = data[spin.selectedItemPosition - 1]["TBCode"] as String
            }
            catch (ex: Exception)
            {
                ex.printStackTrace()
            }

        }
        return sTBCode
    }

    fun returnPositionTB(tbcode:String?):Int{
        // Position of the last row whose TBCode equals tbcode, 0 when none matches; a null tbcode
        // is compared as the text null.
        var sTBCode = 0
        val query = "select * from mstTeamBalika " +"Where VillageCode='" + globalState!!.getsGlobalVillage() + "'"
        var listData: MutableList<Map<String, String>> = ArrayList()
        val data: List<Map<String, String>> = dataprovider!!.getDynamicVal(query)
        for (i in data.indices) {
            if (tbcode.toString() == data.get(i).get("TBCode").toString()) {
                sTBCode=i+1
            }
        }
        return sTBCode
    }

    private fun quoteLiteral(value: String?): String {
        // Null becomes "" and quotes are doubled, e.g. O'Neil gives O''Neil; the search handlers
        // use it inside LIKE patterns.
        return (value ?: "").replace("'", "''")
    }

    fun hidegonefctb(flag: Int) {
        // Flag 1 shows the joint-visit TB spinner; other flags hide it and clear its selection and
        // tbCodeJointVisit.
        if (flag == 1) {
            ll_tbName_joint_visit!!.visibility = View.VISIBLE
        } else {
            ll_tbName_joint_visit!!.visibility = View.GONE
            spin_tb_name_joint_visit!!.setSelection(0)
            tbCodeJointVisit=""
        }
    }

    fun fillJointVisit(flag: String?,grid: GridView?,sValuescommcat:String?) {

            // Uses the screen's language rather than 1, so the codes in the grid match those that
            // jointvisit and returnjointvisitname look up.
            lookup = dataprovider!!.getTbl_mstLookup2(flag, language)
            if (lookup != null) {
                if (lookup!!.size > 0) {
                    grid!!.adapter = JointVisitAdapter(this@OoscContactActivity, lookup!!,sValuescommcat!!)
                }
            }


    }


    fun fillStaticSpinner() {
        // Each spinner gets its own adapter over searchItems.
        var adapter = ArrayAdapter(this, R.layout.customspinnerlatest, searchItems)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchChildenrolled!!.adapter = adapter
        adapter = ArrayAdapter(this, R.layout.customspinnerlatest, searchItems)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchGoesSchool!!.adapter = adapter
        adapter = ArrayAdapter(this, R.layout.customspinnerlatest, searchItems)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchhomevisit!!.adapter = adapter
    }

    fun searchListener() {
        spin_searchChildenrolled!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                // Changing the search field clears the text and reloads the full list; fields 1
                // and 5 switch the box to a numeric keyboard.
                iSearchChildEnrolled = position
                atv_Childenrolled!!.setText("")
                showGrid("")
                if (iSearchChildEnrolled == 1 || iSearchChildEnrolled == 5) {
                    atv_Childenrolled!!.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    atv_Childenrolled!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spin_searchGoesSchool!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                iSearchGoesSchool = position
                atv_GoesSchool!!.setText("")
                showGridGoesSchool("")
                if (iSearchGoesSchool == 1 || iSearchGoesSchool == 5) {
                    atv_GoesSchool!!.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    atv_GoesSchool!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spin_searchhomevisit!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                iSearchHomeVisit = position
                atv_homevisit!!.setText("")
                showGridHomeVisit("")
                if (iSearchHomeVisit == 1 || iSearchHomeVisit == 5) {
                    atv_homevisit!!.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    atv_homevisit!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        searchimg_Childenrolled!!.setOnClickListener(View.OnClickListener {
            // Fields 1 and 5 read a number, the others upper-cased text with quotes doubled,
            // wrapped in a LIKE pattern. Example: field 3 with ram gives "and ChildName like
            // '%RAM%'". Field 0 builds nothing and leaves the grid as it is.
            var num = 0
            var name = ""
            if(iSearchChildEnrolled == 1 || iSearchChildEnrolled == 5) {
                num = validate!!.returnintValue(atv_Childenrolled!!.text.toString())
            } else {
                name = quoteLiteral(validate!!.returnStringValue(atv_Childenrolled!!.text.toString().uppercase(Locale.ROOT)))
            }

            if (iSearchChildEnrolled == 1) {
                showGrid("and Serial = "+num)
            } else if (iSearchChildEnrolled == 2) {
                showGrid("and HHNO like '%"+name+"%'")
            } else if (iSearchChildEnrolled == 3) {
                showGrid("and ChildName like '%"+name+"%'")
            } else if (iSearchChildEnrolled == 4) {
                showGrid("and FathersName like '%"+name+"%'")
            } else if (iSearchChildEnrolled == 5) {
                showGrid("and Gender1 = "+num)
            }


        })
        // Emptying the box reloads the unfiltered list without pressing search.
        atv_Childenrolled!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0) {
                    showGrid("")
                }
            }
        })
        // The same search for the school-going list.
        searchimg_GoesSchool!!.setOnClickListener(View.OnClickListener {
            var num = 0
            var name = ""
            if(iSearchGoesSchool == 1 || iSearchGoesSchool == 5) {
                num = validate!!.returnintValue(atv_GoesSchool!!.text.toString())
            } else {
                name = quoteLiteral(validate!!.returnStringValue(atv_GoesSchool!!.text.toString().uppercase(Locale.ROOT)))
            }

            if (iSearchGoesSchool == 1) {
                showGridGoesSchool("and Serial = "+num)
            } else if (iSearchGoesSchool == 2) {
                showGridGoesSchool("and HHNO like '%"+name+"%'")
            } else if (iSearchGoesSchool == 3) {
                showGridGoesSchool("and ChildName like '%"+name+"%'")
            } else if (iSearchGoesSchool == 4) {
                showGridGoesSchool("and FathersName like '%"+name+"%'")
            } else if (iSearchGoesSchool == 5) {
                showGridGoesSchool("and Gender1 = "+num)
            }


        })
        atv_GoesSchool!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0) {
                    showGridGoesSchool("")
                }
            }
        })
        // The same search for the home-visit list.
        searchimg_HomeVisit!!.setOnClickListener(View.OnClickListener {
            var num = 0
            var name = ""
            if(iSearchHomeVisit == 1 || iSearchHomeVisit == 5) {
                num = validate!!.returnintValue(atv_homevisit!!.text.toString())
            } else {
                name = quoteLiteral(validate!!.returnStringValue(atv_homevisit!!.text.toString().uppercase(Locale.ROOT)))
            }

            if (iSearchHomeVisit == 1) {
                showGridHomeVisit("and Serial = "+num)
            } else if (iSearchHomeVisit == 2) {
                showGridHomeVisit("and HHNO like '%"+name+"%'")
            } else if (iSearchHomeVisit == 3) {
                showGridHomeVisit("and ChildName like '%"+name+"%'")
            } else if (iSearchHomeVisit == 4) {
                showGridHomeVisit("and FathersName like '%"+name+"%'")
            } else if (iSearchHomeVisit == 5) {
                showGridHomeVisit("and Gender1 = "+num)
            }


        })
        atv_homevisit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0) {
                    showGridHomeVisit("")
                }
            }
        })
    }



    fun customJoint(value: String) {

        // Joint-visit picker: fillJointVisit ticks the codes in value, and Submit turns the ticked
        // codes into names in etvisit via jointvisitnew and returnjointvisitname.
        val dialog = Dialog(this@OoscContactActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflate = this@OoscContactActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val dialogView = inflate.inflate(R.layout.jointvisit, null)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Kept in a field because jointvisitnew reads its ticks.
        grid_Visit = dialog.findViewById<View>(R.id.gridVisitPopup) as GridView
        val btn_Submit = dialog.findViewById<Button>(R.id.btn_submit)

        fillJointVisit(jointvisitFlag,grid_Visit!!,value)

        btn_Submit.setOnClickListener {
            returnjointvisitname(jointvisitnew())
            dialog.dismiss()
        }
        dialog.show()


    }


    fun returnjointvisitname(visitcode: String?) {

        // Codes to descriptions for etvisit: "2,9" gives the two descriptions joined by a comma.
        // With no codes or no matching rows, etvisit gets the placeholder, which the click handler
        // treats as nothing chosen.
        var vTitle=""

        if (visitcode != "") {
            if (visitcode!!.contains(",")) {
                val jointvisit = visitcode.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (jointvisit.size > 0) {
                    for (i in jointvisit.indices) {

                        // Each code is placed unquoted, so it must be numeric text.
                        val query="Select * from mstLookup where LookupFlag = '"+jointvisitFlag+"' and Language="+language+" and LookupCode="+jointvisit[i]
                        val resultComm = ArrayList<HashMap<String, String>>()
                        resultComm.addAll(dataprovider!!.getDynamicVal(query))
                        if (resultComm.size > 0) {
                            if (vTitle != "") {
                                vTitle= vTitle+ "," + resultComm[0]["Description"]
                            } else {
                                vTitle= resultComm[0]["Description"]!!
                            }
                        }
                    }
                }
            } else {
                val query="Select * from mstLookup where LookupFlag = '"+jointvisitFlag+"' and Language="+language+" and LookupCode="+visitcode
                val resultComm = ArrayList<HashMap<String, String>>()
                resultComm.addAll(dataprovider!!.getDynamicVal(query))
                if (resultComm.size > 0) {
                    vTitle = resultComm[0]["Description"]!!
                }
            }
        }else{
            vTitle = ""
        }
        if (vTitle == "") {
            etvisit!!.text = resources.getString(R.string.selectjointvisit)
        } else {
            etvisit!!.text = vTitle
        }

    }

    @SuppressLint("InlinedApi", "MissingPermission")
    fun call(mobile: String) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        val number = Uri.parse("tel:" + mobile)
        val intent = Intent(Intent.ACTION_DIAL, number)
        try {
            startActivity(intent)
        } catch (exception: SecurityException) {
            Toast.makeText(
                    this@OoscContactActivity,
                    "An error occurred",
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    fun openMap(latsdes:String,longsdes:String)
    {
        // Builds a maps URL with the given coordinates as the destination; any failure to start
        // the activity is printed.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse("http://maps.google.com/maps?&daddr=$latsdes,$longsdes &dirflg=d")
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun checkSchoolContactCovered(){
        // Counts distinct schools in this village with a type 1 contact, leaving out other-school
        // entries, and compares that with the loaded school list. A mismatch only shows a warning.
        val Where = " Where ContactType=1 and DeleteFlag=1 and VillageCode='"+g!!.sGlobalVillage+"' and SchoolCode!='99-'"

        var sQuery = "Select * from tblOOSC"+Where+" group by SchoolCode"
        val contactedSchools = ArrayList<HashMap<String, String>>()
        contactedSchools.addAll(dataprovider!!.getDynamicVal(sQuery))
        if(contactedSchools.size!=school.size){
            validate!!.CustomAlertSaveIntent(this@OoscContactActivity,"आपने इस गाँव की सभी विद्यालयों में संपर्क नहीं किया है क्या आप बिना विद्यालय संपर्क के गाँव में संपर्क करना चाहते हैं.")
        }
    }
    /**
     * Back does nothing on this screen; it is left through the close button, delete or a save
     * alert.
     */
    override fun onBackPressed() {

    }
}
