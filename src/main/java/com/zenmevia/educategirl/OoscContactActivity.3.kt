package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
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
import com.zenmevia.utility.ValidateNew

/**
 * Screen for recording a contact in a village. It fills the lookup lists, shows or hides sections
 * according to the radio choices, and saves or deletes the record for the selected school and
 * activity date.
 */
class OoscContactActivity : Activity() {

    // Declaring Variables
    private var tbCode: String = ""
    lateinit var spin_tb_name: Spinner
    lateinit var spin_tb_name_joint_visit: Spinner
    private lateinit var rg_fc_tb: RadioGroup

    private lateinit var searchimg_Childenrolled: ImageView
    private lateinit var searchimg_GoesSchool: ImageView
    private lateinit var searchimg_HomeVisit: ImageView

    private lateinit var ll_VillageSchool: LinearLayout
    private lateinit var ll_MainOosc: LinearLayout
    private lateinit var ll_tbName: LinearLayout
    private lateinit var ll_tbName_joint_visit: LinearLayout

    private lateinit var llSearchChildenrolled: LinearLayout
    private lateinit var llSearchGoesSchool: LinearLayout
    private lateinit var llSearchhomevisit: LinearLayout


    private lateinit var spin_searchChildenrolled: Spinner
    private lateinit var spin_searchGoesSchool: Spinner
    private lateinit var spin_searchhomevisit: Spinner

    private lateinit var atv_Childenrolled: AutoCompleteTextView
    private lateinit var atv_GoesSchool: AutoCompleteTextView
    private lateinit var atv_homevisit: AutoCompleteTextView

    private lateinit var laychildenrolled: HorizontalScrollView
    private lateinit var tvchildenrolled: TextView
    private lateinit var lay_goes_school: HorizontalScrollView
    private lateinit var tvgoesschool: TextView
    private lateinit var layhomeVisit: HorizontalScrollView
    private lateinit var tvhomevisit: TextView
    private lateinit var tvweight: TextView
    private lateinit var tvweight2: TextView
    private lateinit var spin_not_share_mobile: Spinner
    private lateinit var spin_contact_type: Spinner
    private lateinit var spin_child_relationship: Spinner
    lateinit var spin_school: Spinner
    private lateinit var spin_ContactPlace: Spinner
    private lateinit var spin_nomination_not_varified: Spinner
    lateinit var rg_childVerify: RadioGroup
    private lateinit var rgMobile: RadioGroup
    private lateinit var child_enrolled_verify_yes: RadioButton
    private lateinit var child_enrolled_verify_no: RadioButton

    private lateinit var btn_close: Button


    private lateinit var submitBtn: Button
    private lateinit var imgdelete: ImageView

    internal var strDate: String? = ""
    internal var sdate: String? = ""
    internal lateinit var dataprovider: DataProvider
    private lateinit var grid_AwarenessContact: GridView
    private lateinit var tblyojnaOther: TableRow
    private lateinit var tblyojnaOthervalue: TableRow
    private lateinit var tblyojnaOther1: TableRow
    private lateinit var tblyojnaOthervalue1: TableRow
    private lateinit var tvyojnaOther: TextView
    private lateinit var tvyojnaOther1: TextView

    /**
     * 0 means no answer, 1 means enrolment verified, 2 means not verified; it is set only by the
     * rg_childVerify listener.
     */
    private var VERIFY: Int = 0
    private var incondition: String = ""
    private lateinit var validate: ValidateNew
    private lateinit var prefs: SharedPreferences
    private lateinit var gridchildContact: GridView
    private lateinit var gridchildSchool: GridView
    private var stateCode: String = ""
    private lateinit var g: Global
    private lateinit var locationGPS: LocationGPS
    lateinit var other_school: EditText
    private lateinit var et_other_place: EditText
    private lateinit var et_mobile_no: EditText
    private lateinit var etvisit: TextView
    private lateinit var tblotherplace: TableRow
    private lateinit var tbletotherplace: TableRow
    private lateinit var other_school_dise: EditText
    private var maporcontact: String = ""
    lateinit var lay_other_school: LinearLayout
    private lateinit var lay_school: LinearLayout
    private lateinit var lay_not_varify_reason: LinearLayout
    private lateinit var lay_ooscContact: LinearLayout
    private lateinit var lay_contact_place: LinearLayout
    private lateinit var gridchilddetails: GridView
    private lateinit var lay_mob_yes: LinearLayout
    private lateinit var lay_mob_no: LinearLayout
    private lateinit var mobileYes: RadioButton
    private lateinit var mobileNo: RadioButton
    private lateinit var radiosmctb: RadioButton
    private lateinit var radiosmcfc: RadioButton
    private var isMaitri: Int = 0
    /**
     * "CON" by default; replaced by "MDR" in Maitri mode in onCreate.
     */
    private var jointvisitFlag: String = "CON"
    private var language: Int = 1

    // End Declaration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, and setFeatureInt after it, for
        // the custom title bar to be applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_oosc_contact)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val mTitle = findViewById<View>(R.id.tVTitleBarName) as TextView
        mTitle.text = resources.getString(R.string.oosc_tittle)

        dataprovider = DataProvider(this)
        g = (application as Global)
        validate = ValidateNew(this)
        prefs = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        // The "" default means a missing key gives an empty state code, which is treated as
        // non-Maitri.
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

        locationGPS = LocationGPS(this)
        locationGPS.getLastLocation()

        // State codes "6" and "10" switch the screen to Maitri mode: FC preselected, isMaitri 1,
        // joint-visit flag "MDR" and language 0. Every other state keeps TB allowed, "CON" and
        // language 1.
        if (stateCode == "6" || stateCode == "10") {//Maitri
            // This check is set before rg_fc_tb gets its listener at the block below, so the FC
            // branch does not run for it and ll_tbName keeps its layout visibility.
            radiosmcfc.isChecked = true
            isMaitri = 1
            jointvisitFlag = "MDR"
            language = 0
        }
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
        fillSpinnerSchool(spin_school)
        fillSpinnerTB(spin_tb_name)
        fillSpinnerTB(spin_tb_name_joint_visit)

        etvisit.setOnClickListener(View.OnClickListener {
            // While etvisit still shows the placeholder, "" is passed so the dialog opens with
            // nothing preselected; otherwise the current joint-visit selection is passed.
            customJoint(if (etvisit.text.toString() == resources.getString(R.string.selectjointvisit))
                ""
            else
                jointvisit())
        })


        spin_tb_name.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                // Position 0 always clears the code; only later positions are turned into a TB id.
                setTbCode(if (position > 0) returnIDTB(spin_tb_name) else "")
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
                    // Position 0 always clears the joint-visit code; only later positions are
                    // turned into a TB id.
                    setTbCodeJointVisit(if (position > 0) returnIDTB(spin_tb_name_joint_visit) else "")
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {

                }
            }

        // clearCheck() in the TB branch fires this listener again with nothing checked, so the
        // else branch then hides ll_tbName, resets spin_tb_name to 0 and empties tbCode. In Maitri
        // mode only FC can stay selected.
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

        // Each branch empties the input it hides, so a mobile number and a no-share reason are
        // never both kept.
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
        // VERIFY is 1 for yes, 2 for no and 0 when neither is checked. Submit and delete are only
        // ever shown in the "no" branch; the "yes" branch hides them and shows the enrolled-child
        // search instead.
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
                // Looks for a saved row for this village, activity date and school whose
                // UniqueChildCode is the literal 'Blank' and whose DeleteFlag is 1. Village, date
                // and school code are pasted into the SQL text as they are.
                val query = "Select * from tblOOSC where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"' and ActivityDate='"+activitydate()+"' and UniqueChildCode='Blank' and SchoolCode='"+schoolcode()+"'"
                var dynamicVal = ArrayList<HashMap<String, String>>()
                dynamicVal = dataprovider.getDynamicVal(query)
                if (dynamicVal.size > 0){
                    // Only the first matching row's CreateDate is checked. When it converts to
                    // today's date, both submit and delete are offered; a row created on any other
                    // day makes the section read-only.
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
                    // With no saved row, submit appears only when today equals the activity date.
                    // Delete and tvweight2 stay hidden because there is nothing to delete.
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


        // Changing the school calls clearCheck() on rg_childVerify. That fires its listener's else
        // branch, which resets VERIFY to 0 and hides submit, delete and both enrolment sections,
        // so any school change forces the verify answer to be given again.
        spin_school.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                rg_childVerify.clearCheck()
                // The label is compared case-insensitively against this literal. A match shows the
                // free-text school fields and stores the school as "99-" instead of a looked-up
                // id.
                if (spin_school.selectedItem.toString().equals("अन्य विद्यालय", true)) {
                    lay_other_school.visibility = View.VISIBLE
                    setSSchool("99-")
                } else {
                    lay_other_school.visibility = View.GONE
                    other_school.setText("")
                    setSSchool(returnSchoolid(position))
                }
                // setSSchool runs first so the grid reloads for the school just chosen.
                showGrid("") //Grid
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //code for setting the select the checkbox
        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
        tblyojnaOther.visibility = View.GONE
        tblyojnaOthervalue.visibility = View.GONE
        tblyojnaOther1.visibility = View.GONE
        tblyojnaOthervalue1.visibility = View.GONE
        // These placeholder strings are what the click handlers below compare against to detect
        // "nothing chosen", so the texts must stay equal to those resources.
        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
        fillSpinner("ANS", spin_child_relationship, 1)

        val UniqueSearch: String? = validate.RetriveSharepreferenceString(Constant.InQueryCondition)
        // An empty value leaves incondition empty, so the grids are not filtered. Otherwise the
        // stored text is put inside the IN list unchanged, so it must already be a comma-separated
        // list of quoted codes. For example, 'A1','B2' gives " where UniqueChildCode in
        // ('A1','B2')".
        if (UniqueSearch.equals("")) {
            incondition = ""
        } else {
            incondition = " where UniqueChildCode in (" + UniqueSearch + ")"
        }
        // incondition must be set before these grid loads, since it is assigned just above them.
        showGrid("")
        showGridGoesSchool("")
        showGridHomeVisit("")

        initHideGone()

        //  Onclick Method  On submit Button
        submitBtn.setOnClickListener {
            // checkValidation returns 1 on success. Any other value is an error code passed to
            // showAlert.
            val i = checkValidation(1)
            if (i == 1) {
                saveDataOOSC()
            } else {
                showAlert(i)
            }
        }
        imgdelete.setOnClickListener {
            deleteRecord()
        }

        //  Onclick Method  On Close Button
        btn_close.setOnClickListener {
            // A maporcontact value of "1" returns to OOSCQuadrantActivity; any other value,
            // including empty, returns to Village_New.
            val i = if (maporcontact == "1") {
                Intent(this@OoscContactActivity, OOSCQuadrantActivity::class.java)
            } else {
                Intent(this@OoscContactActivity, Village_New::class.java)
            }
            // finish() removes this screen from the back stack, so going back from the next screen
            // does not return here.
            finish()
            startActivity(i)
        }
        tvyojnaOther.setOnClickListener {
            // Placeholder text means nothing is selected yet. The numeric kind (2 here, 1 for the
            // other list) must match between yojna and customYojna.
            val strSamajikyojana = if(tvyojnaOther.text.toString()==resources.getString(R.string.selectsamajikyojna)) "" else yojna(tvyojnaOther,2)
            customYojna(strSamajikyojana,tvyojnaOther,resources.getString(R.string.samajikyojnayen),2,resources.getString(R.string.selectsamajikyojna))
        }
        tvyojnaOther1.setOnClickListener {
            // Placeholder text means nothing is selected yet. The kind 1 is passed to both yojna
            // and customYojna.
            val strSaikshikKyojana = if(tvyojnaOther1.text.toString()==resources.getString(R.string.selectsaikshikyojna)) "" else yojna(tvyojnaOther1,1)
            customYojna(strSaikshikKyojana,tvyojnaOther1,resources.getString(R.string.saikshikyojnayen),1,resources.getString(R.string.selectsaikshikyojna))
        }

    }

}
