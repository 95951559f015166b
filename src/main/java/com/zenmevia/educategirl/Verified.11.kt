package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.AutoCompleteTextView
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
import com.zenmevia.utility.ValidateNew

/**
 * Screen for verifying an OOSC child record. ooscmodule() binds the views, fills the spinners and
 * attaches the listeners that show or hide the dependent sections.
 */
class Verified : Activity() {
    var strDate: String? = ""
    private var sdate: String? = ""
    private var spin_contact_type: Spinner? = null
    private var spin_not_share_mobile: Spinner? = null
    var spinhomevisit:Spinner?=null
    var rg_childVerify: RadioGroup? = null
    var mobileYes: RadioButton? = null
    var mobileNo: RadioButton? = null
    var child_enrolled_verify_yes: RadioButton? = null
    var child_enrolled_verify_no: RadioButton? = null
    var rgMobile: RadioGroup? = null
    var rg_fc_tb: RadioGroup? = null
    var radiosmcfc: RadioButton? = null
    var radiosmctb: RadioButton? = null
    var grid_AwarenessContact: GridView? = null

    var spin_nomination_not_varified: Spinner? = null
    var laychildenrolled: HorizontalScrollView? = null
    var tvchildenrolled: TextView? = null

    var layhomeVisit: HorizontalScrollView? = null
    var tvhomevisit: TextView? = null
    var atv_homevisit: AutoCompleteTextView?=null
    var llSearchhomevisit:LinearLayout?=null
    var searchimg_HomeVisit: ImageView?=null


    var lay_goes_school: HorizontalScrollView? = null
    var tvgoesschool: TextView? = null
    var atv_GoesSchool: AutoCompleteTextView?=null
    var llSearchGoesSchool:LinearLayout?=null
    var searchimg_GoesSchool: ImageView?=null
    var gridchildContact: GridView? = null
    var atv_Childenrolled: AutoCompleteTextView?=null
    var llSearchChildenrolled:LinearLayout?=null
    var searchimg_Childenrolled: ImageView?=null
    var gridchildSchool: GridView? = null
    var spin_ContactPlace: Spinner? = null

    var tblotherplace: TableRow? = null
    var tbletotherplace: TableRow? = null
    var tblhomevisit: TableRow? = null
    var tbltvhomevisit: TableRow? = null
    var tbltvtoscl: TableRow? = null
    var tbltoscl: TableRow? = null
    var spintoscl: Spinner?=null

    var spin_child_relationship: Spinner? = null
    var spin_schoolOOSC: Spinner? = null
    var ll_VillageSchool: LinearLayout? = null
    var ll_MainOosc: LinearLayout? = null
    var et_other_place: EditText? = null
    var etvisit: TextView? = null
    private var other_school: EditText? = null
    private var other_school_dise: EditText? = null
    private var et_mobile_no: EditText? = null
    private var lay_other_school: LinearLayout? = null
    private var lay_school: LinearLayout? = null
    private var lay_not_varify_reason: LinearLayout? = null
    private var lay_ooscContact: LinearLayout? = null
    // OOSC
    private var VERIFY = 0
    /**
     * When 1, FC is preselected and choosing TB is refused with an alert.
     */
    private var isMaitri = 0

    private var lay_mob_yes: LinearLayout? = null
    private var lay_mob_no: LinearLayout? = null
    private var lay_contact_place: LinearLayout? = null

    // TB
    var ll_tbName: LinearLayout? = null
    var ll_tbName_joint_visit: LinearLayout? = null
    var spin_tb_name: Spinner? = null
    var spin_tb_name_joint_visit: Spinner? = null
    var spin_searchChildenrolled: Spinner? = null
    var spin_searchGoesSchool: Spinner? = null
    var spin_searchhomevisit:Spinner?=null
    var gridchilddetails: GridView? = null
    private var validate: ValidateNew? = null
    private var tblyojnaOther: TableRow? = null
    private var tblyojnaOthervalue: TableRow? = null
    private var tblyojnaOther1: TableRow? = null
    private var tblyojnaOthervalue1: TableRow? = null
    private var tvyojnaOther: TextView? = null
    private var tvyojnaOther1: TextView? = null

    // OOSC
    fun ooscmodule() {
        spin_tb_name = findViewById(R.id.spin_tb_name)
        spin_tb_name_joint_visit = findViewById(R.id.spin_tb_name_joint_visit)
        rg_fc_tb = findViewById(R.id.rg_fc_tb)
        ll_tbName = findViewById(R.id.ll_tbName)
        ll_tbName_joint_visit = findViewById(R.id.ll_tbName_joint_visit)
        laychildenrolled = findViewById(R.id.lay_child_enrolled)
        tvchildenrolled = findViewById(R.id.tvchildenrolled)

        layhomeVisit = findViewById(R.id.lay_home_visit)
        tvhomevisit = findViewById(R.id.tvhomevisit)

        spin_not_share_mobile = findViewById(R.id.spinReasonNotShareMobile)
        spin_contact_type = findViewById(R.id.spinContatType)
        spin_schoolOOSC = findViewById(R.id.spin_select_school)
        spin_ContactPlace = findViewById(R.id.spinContactPlace)
        spin_nomination_not_varified = findViewById(R.id.spinEnrollmentNotVerifiedReason)

        rgMobile = findViewById(R.id.rgMobile)
        rg_childVerify = findViewById(R.id.rg_childVerify)
        child_enrolled_verify_yes = findViewById(R.id.childVerifiedYes)
        child_enrolled_verify_no = findViewById(R.id.childVerifiedNo)
        grid_AwarenessContact = findViewById(R.id.gridAwarenessContact)

        tblyojnaOther = findViewById(R.id.tblyojnaOther)
        tblyojnaOthervalue = findViewById(R.id.tblyojnaOthervalue)
        tblyojnaOther1 = findViewById(R.id.tblyojnaOther1)
        tblyojnaOthervalue1 = findViewById(R.id.tblyojnaOthervalue1)

        tvyojnaOther = findViewById(R.id.tvyojnaOther)
        tvyojnaOther1 = findViewById(R.id.tvyojnaOther1)
        gridchildContact = findViewById(R.id.gridchildContact)
        gridchildSchool = findViewById(R.id.gridchildSchool)

        other_school = findViewById(R.id.et_other_school)
        et_other_place = findViewById(R.id.et_other_place)

        etvisit = findViewById(R.id.etvisit)
        tblotherplace = findViewById(R.id.tblotherplace)
        tbletotherplace = findViewById(R.id.tbletotherplace)

        other_school_dise = findViewById(R.id.et_other_school_dise)
        et_mobile_no = findViewById(R.id.et_mobile_no)
        lay_other_school = findViewById(R.id.layOtherSchool)
        lay_school = findViewById(R.id.laySchool)
        lay_not_varify_reason = findViewById(R.id.layReasonNotVerified)

        lay_ooscContact = findViewById(R.id.lay_oosc_contact)

        lay_mob_yes = findViewById(R.id.lay_mob_yes)
        lay_mob_no = findViewById(R.id.lay_mob_no)
        lay_contact_place = findViewById(R.id.lay_contact_place)

        lay_goes_school = findViewById(R.id.lay_goes_school)
        tvgoesschool = findViewById(R.id.tvgoesschool)
        mobileYes = findViewById(R.id.mobileYes)
        mobileNo = findViewById(R.id.mobileNo)
        radiosmctb = findViewById(R.id.radiosmctb)
        radiosmcfc = findViewById(R.id.radiosmcfc)
        if (isMaitri == 1) radiosmcfc!!.setChecked(true)
        gridchilddetails = findViewById(R.id.gridchild)
        spin_child_relationship = findViewById(R.id.spin_child_relationship)
        ll_VillageSchool = findViewById(R.id.llVillageSchool)
        ll_MainOosc = findViewById(R.id.llMainOosc)
        llSearchChildenrolled=findViewById(R.id.llSearchChildenrolled)
        llSearchGoesSchool=findViewById(R.id.llSearchGoesSchool)
        llSearchhomevisit=findViewById(R.id.llSearchhomevisit)
        tbltvhomevisit=findViewById(R.id.tbltvhomevisit)
        tblhomevisit=findViewById(R.id.tblhomevisit)
        tbltvtoscl=findViewById(R.id.tbltvtoscl)
        tbltoscl=findViewById(R.id.tbltoscl)
        spinhomevisit=findViewById(R.id.spinhomevisit)
        spintoscl=findViewById(R.id.spintoscl)
        spin_searchChildenrolled = findViewById(R.id.spin_searchChildenrolled)
        spin_searchGoesSchool = findViewById(R.id.spin_searchGoesSchool)
        spin_searchhomevisit=findViewById(R.id.spin_searchhomevisit)
        atv_Childenrolled=findViewById(R.id.atv_Childenrolled)
        atv_GoesSchool=findViewById(R.id.atv_GoesSchool)
        atv_homevisit=findViewById(R.id.atv_homevisit)
        searchimg_Childenrolled = findViewById(R.id.searchimg_Childenrolled)
        searchimg_GoesSchool = findViewById(R.id.searchimg_GoesSchool)
        searchimg_HomeVisit=findViewById(R.id.searchimg_HomeVisit)
        val bundle = intent.extras
        // Throws if the activity was started without extras. A missing key leaves strDate or sdate
        // null.
        strDate = bundle!!.getString("strDateOOSC")
        sdate = bundle.getString("sdateOOSC")
        fillStaticSpinner()
        fillHomevisit()
        // Filling a spinner can report position 0 at once. Position 0 is the prompt, so the guard
        // below ignores it.
        spinhomevisit!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // validation(0) returning 0 means the form passed. Otherwise the choice is reset
                // to 0, which calls this listener again at position 0 and does nothing.
                if (position > 0) {
                    if (validation(0) == 0) {
                        // Position 1 shows the success alert; any later position shows the failed
                        // alert.
                        if(position == 1){
                            showAlertSuccess()
                        }else{
                            showAlertFailed()
                        }

                    } else {
                        spinhomevisit!!.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spintoscl!!.onItemSelectedListener=object: OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only position 1 acts. Every other position, including a reset to 0 after failed
                // validation, is ignored.
                if(position == 1){
                    if(validation(0) == 0){
                        showAlertSchChild2()
                    }else{
                        spintoscl!!.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        // These fills run after spintoscl's listener is attached. Any selection callback they
        // cause lands on position 0 and is ignored.
        fillNotSharemob(spin_not_share_mobile!!)
        fillContactType(spin_contact_type!!)
        filleligible(spintoscl!!)
        fillContact(spin_ContactPlace!!)
        fillSpinner("CEN", spin_nomination_not_varified!!,1)
        fillSpinnerSchool(spin_schoolOOSC!!)
        fillSpinnerTB(spin_tb_name!!)
        fillSpinnerTB(spin_tb_name_joint_visit!!)
        etvisit!!.setOnClickListener {
            // While the label still shows the placeholder, "" is passed as the current selection.
            // Otherwise jointvisit() supplies it.
            customJoint(if (etvisit!!.text.toString()==resources.getString(R.string.selectjointvisit) ) "" else jointvisit() )
        }
        spin_tb_name!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Index 0 is the prompt and clears the code. The !! throws if returnIDTB finds no
                // code for the chosen row.
                if (i > 0) {
                    val tbcode =
                        returnIDTB(spin_tb_name!!)!!
                    setTbCode(tbcode)
                } else setTbCode("")
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        spin_tb_name_joint_visit!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Same rule as spin_tb_name, but for the joint-visit TB code.
                if (i > 0) {
                    val tbcode = returnIDTB(spin_tb_name_joint_visit!!)!!
                    setTbCodeJointVisit(tbcode)
                } else setTbCodeJointVisit("")
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Choosing FC or clearing the group hides the TB name row and resets its spinner, so a
        // stale TB code is not kept.
        rg_fc_tb!!.setOnCheckedChangeListener { group, i ->
            if (radiosmcfc!!.isChecked) {
                ll_tbName!!.visibility = View.GONE
                spin_tb_name!!.setSelection(0)
            } else if (radiosmctb!!.isChecked) {
                if (isMaitri == 1) {
                    // clearCheck() fires this listener again with nothing checked. That pass lands
                    // in the final else branch, which hides ll_tbName and resets spin_tb_name.
                    rg_fc_tb!!.clearCheck()
                    validate!!.CustomAlertSaveIntent(
                        this@Verified,
                        "कृपया FC का चुनाव करें।"
                    )
                } else {
                    ll_tbName!!.visibility = View.VISIBLE
                }
            } else {
                ll_tbName!!.visibility = View.GONE
                spin_tb_name!!.setSelection(0)
            }
        }

        // Each branch clears the input of the section it hides. Yes resets the not-share reason,
        // No blanks the number, and an unchecked group clears both.
        rgMobile!!.setOnCheckedChangeListener { group, i ->
            if (mobileYes!!.isChecked) {
                lay_mob_yes!!.visibility = View.VISIBLE
                lay_mob_no!!.visibility = View.GONE
                spin_not_share_mobile!!.setSelection(0)
            } else if (mobileNo!!.isChecked) {
                lay_mob_yes!!.visibility = View.GONE
                lay_mob_no!!.visibility = View.VISIBLE
                et_mobile_no!!.setText("")
            } else {
                lay_mob_yes!!.visibility = View.GONE
                lay_mob_no!!.visibility = View.GONE
                spin_not_share_mobile!!.setSelection(0)
                et_mobile_no!!.setText("")
            }
        }
        // Only Yes shows the enrolled-child search. Only No shows the not-verified reason. Leaving
        // Yes or clearing the group resets that reason spinner to 0.
        rg_childVerify!!.setOnCheckedChangeListener { group, i ->
            if (child_enrolled_verify_yes!!.isChecked) {
                VERIFY = 1
                lay_not_varify_reason!!.visibility = View.GONE
                spin_nomination_not_varified!!.setSelection(0)
                laychildenrolled!!.visibility =
                    View.VISIBLE
                llSearchChildenrolled!!.visibility= View.VISIBLE
                tvchildenrolled!!.visibility =
                    View.VISIBLE
            } else if (child_enrolled_verify_no!!.isChecked) {
                VERIFY = 2
                laychildenrolled!!.visibility = View.GONE
                llSearchChildenrolled!!.visibility= View.GONE
                tvchildenrolled!!.visibility = View.GONE
                lay_not_varify_reason!!.visibility = View.VISIBLE
            } else {
                VERIFY = 0
                laychildenrolled!!.visibility = View.GONE
                llSearchChildenrolled!!.visibility= View.GONE
                tvchildenrolled!!.visibility = View.GONE
                lay_not_varify_reason!!.visibility = View.GONE
                spin_nomination_not_varified!!.setSelection(0)
            }
        }
        fillCheckBoxAwareness("CDO", grid_AwarenessContact!!,"")
        // The "other" scheme rows start hidden.
        tblyojnaOther!!.visibility = View.GONE
        tblyojnaOthervalue!!.visibility = View.GONE
        tblyojnaOther1!!.visibility = View.GONE
        tblyojnaOthervalue1!!.visibility = View.GONE
        // These placeholder texts matter because the click handlers below compare against them to
        // decide whether a selection exists.
        tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
        tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
        fillSpinner("ANS", spin_child_relationship!!,1)
        // While the label still equals the placeholder, "" is passed as the current selection.
        // Otherwise yojna() reads it from the label. The numeric argument is 2 for this list and 1
        // for the one below, and the same value goes to both yojna() and customYojna().
        tvyojnaOther!!.setOnClickListener {
            customYojna(
                if (tvyojnaOther!!.text.toString() == resources.getString(R.string.selectsamajikyojna)) "" else yojna(
                    tvyojnaOther!!,2
                ), tvyojnaOther!!, resources.getString(R.string.samajikyojnayen), 2,
                resources.getString(R.string.selectsamajikyojna)
            )
        }
        tvyojnaOther1!!.setOnClickListener {
            customYojna(if (tvyojnaOther1!!.text.toString() == resources.getString(R.string.selectsaikshikyojna)) "" else yojna(tvyojnaOther1!!,1),tvyojnaOther1!!,
                resources.getString(R.string.saikshikyojnayen),1,resources.getString(R.string.selectsaikshikyojna))
        }
        // This runs last, after every listener is attached.
        initHideGone()
    }

}
