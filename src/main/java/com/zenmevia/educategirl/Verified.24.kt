package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

/**
 * Holds the state of the home-visit dialog. Each irg field records one radio answer as 0 for none,
 * 1 for the yes button or 2 for the no button.
 */
class Verified : Activity() {
    private var btn_submit: Button? = null
    var spin_school: Spinner? = null
    var rgMobile: RadioGroup? = null
    var et_mobile_no: EditText? = null
    private var sSchoolNew = ""

    var validate: ValidateNew? = null
    var global: Global? = null
    var iShowSucess = 0
    var nameofchild = ""
    private var lay_goes_school: HorizontalScrollView? = null

    private var tbltvdob: TableRow? = null

    private var etdob: EditText? = null
    private var tvdob: TextView? = null
    private var spin_gender: Spinner? = null
    private var spin_status: Spinner? = null
    private var spinhomevisit: Spinner? = null
    private var sSchool2 = ""
    private var agetocheck = 0

    internal var dataProvider: DataProvider? = null
    var irgChildEn = 0
    var irgSV = 0
    var irgSsmChild = 0
    var irgMobile = 0
    var irgDisability = 0

    var irgChildAadhar = 0
    var irgChildBirthC = 0
    var irgFamilySsmid = 0
    var irgFamilyAadharId = 0
    var irgRationCardId = 0
    var irgnamerationcard = 0

    var irgDocs = 0
    var irgChildEn_other = 0
    var irgChildBirthC_other = 0
    var iradioFamilyAadhar_other = 0
    var irgRationCard_other = 0
    var irgNameRation_other = 0
    var irgJanadhar_other = 0
    /**
     * Builds and shows the dialog for the current child. Spinners are filled and every listener
     * attached before saved answers are loaded, so restoring a row drives the same show and hide
     * logic as a user answering the form.
     */
    fun showAlertSuccess() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = inflater.inflate(R.layout.oosc_child_home_visit_sucess_dialog, null, false)

        // Neither a touch outside nor back dismisses the dialog. The close and submit buttons are
        // the only exits, so the close handler's reset always gets its chance to run.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(inflate)
        val window = dialog.window
        // The window is transparent so that only the inflated layout's own background shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        (dialog.findViewById<View>(R.id.tVTitleBarName) as TextView).text = nameofchild
        // Both school selections start empty on every open, so a previous child's choice never
        // carries over.
        sSchool2 = ""
        sSchoolNew = ""
        // Every open starts as unanswered; submit or a saved record sets this to 1.
        iShowSucess = 0


        val tblyojna = inflate.findViewById<TableRow>(R.id.tblyojna)
        val tblyojnavalue = inflate.findViewById<TableRow>(R.id.tblyojnavalue)
        val tvyojna = inflate.findViewById<TextView>(R.id.tvyojna)
        val tblyojna1 = inflate.findViewById<TableRow>(R.id.tblyojna1)

        val tblyojnavalue1 = inflate.findViewById<TableRow>(R.id.tblyojnavalue1)
        val tvyojna1 = inflate.findViewById<TextView>(R.id.tvyojna1)
        val tblnamankan = inflate.findViewById<TableRow>(R.id.tblnamankan)
        val tblrgnamankan = inflate.findViewById<TableRow>(R.id.tblrgnamankan)
        val tblenrollnextweek = inflate.findViewById<TableRow>(R.id.tblenrollnextweek)
        val tblrbenrollnextweek = inflate.findViewById<TableRow>(R.id.tblrbenrollnextweek)
        val radioCDisabled = inflate.findViewById<RadioGroup>(R.id.radioCDisabled)
        val radioSchools = inflate.findViewById<RadioGroup>(R.id.radioSchools)
        // These locals shadow the activity fields of the same name: rgMobile, btn_submit,
        // spin_school, et_mobile_no and lay_goes_school. This method never touches those fields.
        val rgMobile = inflate.findViewById<RadioGroup>(R.id.rgMobile)
        val radioParentSchool = inflate.findViewById<RadioGroup>(R.id.radioParentSchool)
        val spinChildReady = inflate.findViewById<Spinner>(R.id.spinChildReady)
        val radioSameVillage = inflate.findViewById<RadioGroup>(R.id.radioSameVillage)
        val rg_ssmchild = inflate.findViewById<RadioGroup>(R.id.rg_ssmchild)

        val rg_child_en_nw = inflate.findViewById<RadioGroup>(R.id.rg_child_en_nw)
        val rg_childaadhar_mp = inflate.findViewById<RadioGroup>(R.id.rg_childaadhar_mp)
        val rg_childbirthc = inflate.findViewById<RadioGroup>(R.id.rg_childbirthc)
        val rg_familyssmid = inflate.findViewById<RadioGroup>(R.id.rg_familyssmid)
        val rg_familyAadhar = inflate.findViewById<RadioGroup>(R.id.rg_familyAadhar)
        val rg_rationcard = inflate.findViewById<RadioGroup>(R.id.rg_rationcard)
        val rg_NameRation = inflate.findViewById<RadioGroup>(R.id.rg_NameRation)
        val rg_childaadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_childaadhar_other)
        val rg_Docs = inflate.findViewById<RadioGroup>(R.id.rg_Docs)
        val rg_childen_other = inflate.findViewById<RadioGroup>(R.id.rg_childen_other)
        val rg_childbirthc_other = inflate.findViewById<RadioGroup>(R.id.rg_childbirthc_other)
        val rg_Janadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_Janadhar_other)

        val rg_familyAadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_familyAadhar_other)
        val rg_rationcard_other = inflate.findViewById<RadioGroup>(R.id.rg_rationcard_other)
        val rg_NameRation_other = inflate.findViewById<RadioGroup>(R.id.rg_NameRation_other)


        val spinchild_relationship = inflate.findViewById<Spinner>(R.id.spinchild_relationship)
        val gridAwarenessContact =
            inflate.findViewById<GridView>(R.id.gridAwarenessContact)
        val radioMobileyes = inflate.findViewById<RadioButton>(R.id.radioMobileyes)
        val radioMobileno = inflate.findViewById<RadioButton>(R.id.radioMobileno)
        val radioschoolyes = inflate.findViewById<RadioButton>(R.id.radioschoolyes)
        val radioschoolno = inflate.findViewById<RadioButton>(R.id.radioschoolno)
        val radioCDisabledYes = inflate.findViewById<RadioButton>(R.id.radioCDisabledYes)
        val radioCDisabledNo = inflate.findViewById<RadioButton>(R.id.radioCDisabledNo)
        val radioSameVillYes = inflate.findViewById<RadioButton>(R.id.radioSameVillYes)
        val radioSameVillNo = inflate.findViewById<RadioButton>(R.id.radioSameVillNo)
        val radioPerentSchoolyes =
            inflate.findViewById<RadioButton>(R.id.radioPerentSchoolyes)
        val radioPerentSchoolno =
            inflate.findViewById<RadioButton>(R.id.radioPerentSchoolno)
        val radiossmchildyes = inflate.findViewById<RadioButton>(R.id.radiossmchildyes)
        val radiossmchildno = inflate.findViewById<RadioButton>(R.id.radiossmchildno)
        val radiochildenyes = inflate.findViewById<RadioButton>(R.id.radiochildenyes)
        val radiochildenno = inflate.findViewById<RadioButton>(R.id.radiochildenno)
        val radiochildaadharyes_mp =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharyes_mp)
        val radiochildaadharno_mp =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharno_mp)
        val radiochildbirthcyes = inflate.findViewById<RadioButton>(R.id.radiochildbirthcyes)
        val radiochildbirthcno = inflate.findViewById<RadioButton>(R.id.radiochildbirthcno)
        val radiofamilyssmidyes =
            inflate.findViewById<RadioButton>(R.id.radiofamilyssmidyes)
        val radiofamilyssmidno =
            inflate.findViewById<RadioButton>(R.id.radiofamilyssmidno)
        val radiofamilyAadharyes =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharyes)
        val radiofamilyAadharno =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharno)
        val radiorationcardyes =
            inflate.findViewById<RadioButton>(R.id.radiorationcardyes)
        val radiorationcardno = inflate.findViewById<RadioButton>(R.id.radiorationcardno)
        val radioNameRationyes =
            inflate.findViewById<RadioButton>(R.id.radioNameRationyes)
        val radioNameRationno = inflate.findViewById<RadioButton>(R.id.radioNameRationno)
        val radiochildaadharyes_other =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharyes_other)
        val radiochildaadharno_other =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharno_other)
        val radioDocsyes = inflate.findViewById<RadioButton>(R.id.radioDocsyes)
        val radioDocsnno = inflate.findViewById<RadioButton>(R.id.radioDocsnno)
        val radiochildenyes_other =
            inflate.findViewById<RadioButton>(R.id.radiochildenyes_other)
        val radiochildenno_other =
            inflate.findViewById<RadioButton>(R.id.radiochildenno_other)
        val radiochildbirthcyes_other =
            inflate.findViewById<RadioButton>(R.id.radiochildbirthcyes_other)
        val radiochildbirthcno_other =
            inflate.findViewById<RadioButton>(R.id.radiochildbirthcno_other)
        val radioJanadharyes_other =
            inflate.findViewById<RadioButton>(R.id.radioJanadharyes_other)
        val radioJanadharno_other =
            inflate.findViewById<RadioButton>(R.id.radioJanadharno_other)
        val radiofamilyAadharyes_other =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharyes_other)
        val radiofamilyAadharno_other =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharno_other)
        val radiorationcardyes_other =
            inflate.findViewById<RadioButton>(R.id.radiorationcardyes_other)
        val radiorationcardno_other =
            inflate.findViewById<RadioButton>(R.id.radiorationcardno_other)
        val radioNameRationyes_other =
            inflate.findViewById<RadioButton>(R.id.radioNameRationyes_other)
        val radioNameRationno_other =
            inflate.findViewById<RadioButton>(R.id.radioNameRationno_other)
        val btn_submit = inflate.findViewById<Button>(R.id.btn_submit)
        val btn_close_oosc_success = inflate.findViewById<Button>(R.id.btn_close_oosc_success)
        val lay_same_village_other_school =
            inflate.findViewById<LinearLayout>(R.id.lay_same_village_other_school)
        val lay_mobile = inflate.findViewById<LinearLayout>(R.id.lay_mobile)
        val lay_mobile_not_reason =
            inflate.findViewById<LinearLayout>(R.id.lay_mobile_not_reason)
        val lay_goes_school = inflate.findViewById<LinearLayout>(R.id.lay_goes_school)
        val lay_not_goes_school =
            inflate.findViewById<LinearLayout>(R.id.lay_not_goes_school)
        val disableType = inflate.findViewById<LinearLayout>(R.id.disableType)
        val lay_same_village = inflate.findViewById<LinearLayout>(R.id.lay_same_village)
        val lay_other_village =
            inflate.findViewById<LinearLayout>(R.id.lay_other_village)
        val lay_P_not_sending_reason =
            inflate.findViewById<LinearLayout>(R.id.lay_P_not_sending_reason)
        val lay_Reason_child_not_goining_school =
            inflate.findViewById<LinearLayout>(R.id.lay_Reason_child_not_goining_school)
        val lay_samagra = inflate.findViewById<LinearLayout>(R.id.lay_samagra)
        val lay_reason_not_enrolled =
            inflate.findViewById<LinearLayout>(R.id.lay_reason_not_enrolled)
        val lay_ssm_no = inflate.findViewById<LinearLayout>(R.id.lay_ssm_no)
        val lay_family_ssm_num =
            inflate.findViewById<LinearLayout>(R.id.lay_family_ssm_num)
        val lay_doc_status = inflate.findViewById<LinearLayout>(R.id.lay_doc_status)
        val lay_mp = inflate.findViewById<LinearLayout>(R.id.lay_mp)

        val lay_other_state = inflate.findViewById<LinearLayout>(R.id.lay_other_state)
        val lay_aadhar_available_other =
            inflate.findViewById<LinearLayout>(R.id.lay_aadhar_available_other)
        val lay_not_enroll_other =
            inflate.findViewById<LinearLayout>(R.id.lay_not_enroll_other)
        val lay_layChildReady = inflate.findViewById<LinearLayout>(R.id.lay_layChildReady)
        val lay_birth_certificate =
            inflate.findViewById<LinearLayout>(R.id.lay_birth_certificate)
        val lay_family_ssmid = inflate.findViewById<LinearLayout>(R.id.lay_family_ssmid)
        val lay_parent_aadhar = inflate.findViewById<LinearLayout>(R.id.lay_parent_aadhar)
        val lay_ration_card = inflate.findViewById<LinearLayout>(R.id.lay_ration_card)
        val lay_child_name_ration =
            inflate.findViewById<LinearLayout>(R.id.lay_child_name_ration)
        val lay_birth_card_other =
            inflate.findViewById<LinearLayout>(R.id.lay_birth_card_other)
        val lay_family_janadhar_other =
            inflate.findViewById<LinearLayout>(R.id.lay_family_janadhar_other)
        val lay_family_aadhar_other =
            inflate.findViewById<LinearLayout>(R.id.lay_family_aadhar_other)
        val lay_family_ration_card_other =
            inflate.findViewById<LinearLayout>(R.id.lay_family_ration_card_other)
        val lay_child_name_ration_other =
            inflate.findViewById<LinearLayout>(R.id.lay_child_name_ration_other)
        val lay_migration = inflate.findViewById<LinearLayout>(R.id.lay_migration)
        val lay_dob = inflate.findViewById<LinearLayout>(R.id.lay_dob)
        val spiin_not_enrollles_reason =
            inflate.findViewById<Spinner>(R.id.spiin_not_enrollles_reason)
        val spin_not_enroll_reason = inflate.findViewById<Spinner>(R.id.spin_not_enroll_reason)
        val spin_not_going_school = inflate.findViewById<Spinner>(R.id.spin_not_going_school)
        val spin_reason_not_sending_school =
            inflate.findViewById<Spinner>(R.id.spin_reason_not_sending_school)
        val spin_school = inflate.findViewById<Spinner>(R.id.spin_school)
        val spin_class_homevisit =
            inflate.findViewById<Spinner>(R.id.spin_class_homevisit)
        val spin_enrollment_session =
            inflate.findViewById<Spinner>(R.id.spin_enrollment_session)
        val disability_type = inflate.findViewById<Spinner>(R.id.disability_type)
        val spinReasonNotShareMobile =
            inflate.findViewById<Spinner>(R.id.spinReasonNotShareMobile)
        val et_mobile_no = inflate.findViewById<EditText>(R.id.et_mobile_no)
        val et_sv_other_school_name =
            inflate.findViewById<EditText>(R.id.et_sv_other_school_name)
        val et_other_village = inflate.findViewById<EditText>(R.id.et_other_village)
        val et_dob = inflate.findViewById<EditText>(R.id.et_dob)
        val et_samagra_id = inflate.findViewById<EditText>(R.id.et_samagra_id)
        val et_family_samgra_id = inflate.findViewById<EditText>(R.id.et_family_samgra_id)
        val et_other_school_ = inflate.findViewById<EditText>(R.id.et_other_school_)
        val spin_place_migration =
            inflate.findViewById<Spinner>(R.id.spin_place_migration)
        val spin_migration_time =
            inflate.findViewById<Spinner>(R.id.spin_migration_time)
        val llchilddisable = inflate.findViewById<LinearLayout>(R.id.llchilddisable)
        val tvweight = inflate.findViewById<TextView>(R.id.tvweight)

        val layGirlSheetSharedSchool =
            inflate.findViewById<LinearLayout>(R.id.layGirlSheetSharedSchool)
        val spin_is_girl_sheet_shared_school =
            inflate.findViewById<Spinner>(R.id.spin_is_girl_sheet_shared_school)
        val llshardascl = inflate.findViewById<LinearLayout>(R.id.llshardascl)
        val spinshardascl = inflate.findViewById<Spinner>(R.id.spinshardascl)
        // Adapters are filled before any setSelection, because the restore code below selects by
        // position within these lists.
        fillNotSharemob(spinReasonNotShareMobile)
        fillRelationOOSC(spinchild_relationship)

        // Filled first with no saved contacts, then refilled with the saved AwarenessContact value
        // when a record exists.
        fillCheckBoxAwareness1(
            "CDO",
            gridAwarenessContact,
            "",
            tblyojna,
            tblyojnavalue,
            tvyojna,
            tblyojna1,
            tblyojnavalue1,
            tvyojna1
        )

        // The last fillSpinner argument is passed the same way to returnID and returnposition for
        // the same code below. "CRE", "CRN" and "DSE" use 1; "Ens", "SA", "INT" and "MCL" use 0.
        // Keep each pair the same.
        fillSpinner("Ens", spin_enrollment_session, 0)
        fillSpinnerSchool(spin_school)
        fillSpinnerSchool(spinshardascl)
        fillSpinner("OS", spinChildReady, 0)
        fillSpinnerClass("CL", spin_class_homevisit)
        tvyojna.setOnClickListener {
            // No scheme is preselected while the label still shows the placeholder. 2 goes with
            // tvyojna and 1 with tvyojna1, here and in returnyojnaname; keep them paired.
            val socialYojnaName = if (tvyojna.text.toString() == resources.getString(R.string.selectsamajikyojna)) "" else yojna(tvyojna, 2)
            customYojna(
                socialYojnaName,
                tvyojna,
                resources.getString(R.string.samajikyojnayen),
                2,
                resources.getString(R.string.selectsamajikyojna)
            )
        }
        tvyojna1.setOnClickListener {
            val shikshaYojnaName = if (tvyojna1.text.toString() == resources.getString(R.string.selectsaikshikyojna)) "" else yojna(tvyojna1, 1)
            customYojna(
                shikshaYojnaName,
                tvyojna1,
                resources.getString(R.string.saikshikyojnayen),
                1,
                resources.getString(R.string.selectsaikshikyojna)
            )
        }
        spin_school.onItemSelectedListener =
            (ShowAlertSuccess3(spin_school, lay_same_village_other_school, this, et_sv_other_school_name))
        spinshardascl.onItemSelectedListener =
            (ShowAlertSuccess4(spinshardascl, this))
        fillSpinner("CRE", spin_reason_not_sending_school, 1)
        fillSpinner("CRN", spin_not_going_school, 1)
        fillNotEnrollReason(spin_not_enroll_reason)
        fillNotEnrollReason(spiin_not_enrollles_reason)
        fillSpinner("DSE", disability_type, 1)
        fillSpinner("INT", spin_place_migration, 0)
        fillSpinner("MCL", spin_migration_time, 0)
        fillSpinner("SA", spin_is_girl_sheet_shared_school, 0)
        val sharedPreferences =
            this.applicationContext.getSharedPreferences(
                "MyPrefLoginLogout",
                MODE_PRIVATE
            )

        // A missing StateCode gives "", which matches neither the "23" check nor the "9" checks
        // below. contains("9") is a substring test, so "9", "19" and "29" all match, while lay_mp
        // needs exactly "23".
        val stateCode = sharedPreferences.getString("StateCode", "")

        // Looks up the UniqueCode for the current village and verification code; it keys the
        // saved-answer query further down.
        val record = dataProvider!!.getRecord(
            ("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode='"
                    + global!!.getsGlobalVillage() + "' and UniqueVerificationCode='" + global!!.getUniqueVerificationCode() + "'")
        )

        // A visibility of 0 is View.VISIBLE. When the date-of-birth row is shown, age is the whole
        // years between the entered birth date and the current date. Otherwise etdob already holds
        // the age as a number.
        if (tbltvdob!!.visibility == 0) {
            // SimpleDateFormat is lenient by default, so a day such as 32-01-2012 rolls over to
            // 01-02-2012 instead of failing.
            val sdf = SimpleDateFormat("dd-MM-yyyy")

            var date: Date? = null
            try {
                if (validate!!.getdateCurrent().length > 0) {
                    // A third character of '-' means the text is already dd-MM-yyyy, for example
                    // "05-03-2012"; anything else goes through dayndateConverter first. Text
                    // shorter than three characters throws here and is caught, which leaves date
                    // null.
                    val dateTest = validate!!.getdateCurrent().substring(2, 3)
                    val strDateCurrent: String = if (dateTest == "-")
                        validate!!.getdateCurrent()
                    else
                        validate!!.dayndateConverter(validate!!.getdateCurrent())

                    date = sdf.parse(strDateCurrent)

                } else {
                    date = null
                }
            } catch (ex: Exception) {
                date = null
                ex.printStackTrace()
            }
            var dob: Date? = null


            try {

                if (tvdob!!.text.toString().length > 0) {
                    // Same format test as for the current date; a parse failure leaves dob null.
                    val dateTest = tvdob!!.text.toString().substring(2, 3)
                    val strDate: String = if (dateTest == "-")
                        tvdob!!.text.toString()
                    else
                        validate!!.dayndateConverter(tvdob!!.text.toString())

                    dob = sdf.parse(strDate)

                }
            } catch (e: Exception) {

                e.printStackTrace()
            }


            // If either date is empty or does not parse, agetocheck is not reset and keeps its
            // earlier value, which is 0 on the first open.
            if (dob != null && date != null) {
                agetocheck = getDiffYears(dob, date)
            }
        } else {
            agetocheck = validate!!.returnintValue(etdob!!.text.toString())
        }
        // Gender position and status are read once, when the dialog opens. The listeners below
        // keep these values even if the main form changes while the dialog is up.
        val iGeder = spin_gender!!.selectedItemPosition
        val iStatus = returnStatusIDNew(spin_status!!)
        // llchilddisable shows only for state codes containing 9.
        if (stateCode!!.contains("9")) {

            llchilddisable.visibility = View.VISIBLE
        } else {
            llchilddisable.visibility = View.GONE
        }
        // The school picker under the girl-sheet question shows only for answer ID 1 in a state
        // code containing 9. Any other answer resets that picker and sSchoolNew.
        spin_is_girl_sheet_shared_school.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    p2: Int,
                    p3: Long
                ) {
                    if (returnID(
                            spin_is_girl_sheet_shared_school,
                            "SA",
                            0
                        ) == 1 && stateCode.contains("9")
                    ) {
                        llshardascl.visibility = View.VISIBLE
                    } else {
                        llshardascl.visibility = View.GONE
                        spinshardascl.setSelection(0)
                        setSSchoolNew("")
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }





        et_dob.setOnClickListener {
            // datapick1 gets the reason ID that is current when the field is tapped, not when the
            // dialog opened.
            datapick1(et_dob, lay_dob, returnID(spin_reason_not_sending_school, "CRE", 1))
        }
        btn_close_oosc_success.setOnClickListener {
            // Closing without a submit and without a saved record puts spinhomevisit back to its
            // first item.
            if (iShowSucess == 0) {
                spinhomevisit!!.setSelection(0)
            }
            dialog.dismiss()
        }
        // Only the relationship and the mobile consent are required; no other answer is checked
        // before closing. iShowSucess stays 1 after dismissal and is reset on the next open.
        btn_submit.setOnClickListener {
            if (spinchild_relationship.selectedItemPosition == 0) {
                spinchild_relationship.requestFocus()
            } else if (irgMobile == 0) {
                rgMobile.requestFocus()
            } else {
                iShowSucess = 1
                dialog.dismiss()
            }
        }
        // Reason 5 asks for migration details, 7 and 10 for the date of birth, 6 and 12 hide both;
        // any other reason shows the document questions
        spin_reason_not_sending_school.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // Spinner callbacks arrive on a layout pass, not inside setSelection. This first
                // runs after the dialog is shown, with the restored reason already selected. Every
                // branch except the default one also clears the document answers, because those
                // questions are hidden for these reasons and must not keep old values.
                when (returnID(spin_reason_not_sending_school, "CRE", 1)) {
                    5 -> {
                        lay_migration.visibility = View.VISIBLE
                        lay_dob.visibility = View.GONE
                        // Reason 5 hides the date of birth, so its text is emptied along with the
                        // document answers.
                        et_dob.setText("")
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        // clearCheck always fires the group's listener, even when nothing was
                        // checked. Each clear here therefore also runs that group's own
                        // empty-state branch, which clears the questions under it.
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()

                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        setSSchoolNew("")
                    }
                    // The 7 and 10 branches are identical and keep et_dob, since the date of birth
                    // stays on screen for them.
                    10 -> {
                        lay_dob.visibility = View.VISIBLE
                        lay_migration.visibility = View.GONE
                        spin_place_migration.setSelection(0)
                        spin_migration_time.setSelection(0)
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        setSSchoolNew("")
                    }
                    7 -> {
                        lay_dob.visibility = View.VISIBLE
                        lay_migration.visibility = View.GONE
                        spin_place_migration.setSelection(0)
                        spin_migration_time.setSelection(0)
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        setSSchoolNew("")
                    }
                    6, 12 -> {
                        lay_dob.visibility = View.GONE
                        lay_migration.visibility = View.GONE
                        et_dob.setText("")
                        spin_place_migration.setSelection(0)
                        spin_migration_time.setSelection(0)
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        setSSchoolNew("")
                    }
                    else -> {
                        // This is the only branch where the document questions stay visible, so
                        // their answers are not cleared. The state code picks lay_mp or
                        // lay_other_state.
                        lay_dob.visibility = View.GONE
                        lay_migration.visibility = View.GONE
                        et_dob.setText("")
                        spin_migration_time.setSelection(0)
                        spin_place_migration.setSelection(0)
                        lay_doc_status.visibility = View.VISIBLE
                        if(stateCode == "23"){
                            lay_mp.visibility = View.VISIBLE
                            lay_other_state.visibility = View.GONE
                        }else{
                            lay_other_state.visibility = View.VISIBLE
                            // The girl-sheet question needs all of these:
                            if(stateCode.contains("9") && getAgetocheck() >= 7 && getAgetocheck() <= 14 && iGeder == 2 && (iStatus == 2 || iStatus == 3)) {
                                layGirlSheetSharedSchool.visibility = View.VISIBLE
                            }else{
                                layGirlSheetSharedSchool.visibility = View.GONE
                                llshardascl.visibility = View.GONE
                                spin_is_girl_sheet_shared_school.setSelection(0)
                                spinshardascl.setSelection(0)
                                setSSchoolNew("")
                            }
                            lay_mp.visibility = View.GONE
                        }
                        lay_layChildReady.visibility = View.VISIBLE
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        // irgMobile holds 0 for no answer, 1 for yes and 2 for no. Submit refuses to close while
        // it is 0.
        rgMobile.setOnCheckedChangeListener({ group: RadioGroup, checkedId: Int ->

            if (radioMobileyes.isChecked) {

                lay_mobile.visibility = View.VISIBLE
                lay_mobile_not_reason.visibility = View.GONE
                spinReasonNotShareMobile.setSelection(0)

                irgMobile = 1
            } else if (radioMobileno.isChecked) {
                lay_mobile_not_reason.visibility = View.VISIBLE
                lay_mobile.visibility = View.GONE
                et_mobile_no.setText("")
                irgMobile = 2

            } else {
                lay_mobile_not_reason.visibility = View.GONE
                spinReasonNotShareMobile.setSelection(0)
                lay_mobile.visibility = View.GONE
                et_mobile_no.setText("")
                irgMobile = 0
            }
        })

        radioCDisabled.setOnCheckedChangeListener({ group: RadioGroup, checkedId: Int ->

            if (radioCDisabledYes.isChecked) {
                disableType.visibility = View.VISIBLE
                irgDisability = 1
            } else if (radioCDisabledNo.isChecked) {
                disableType.visibility = View.GONE
                disability_type.setSelection(0)
                irgDisability = 2
            } else {
                disableType.visibility = View.GONE
                disability_type.setSelection(0)
                irgDisability = 0
            }
        })

        radioSchools.setOnCheckedChangeListener { p0, p1 ->
            if (radioschoolyes.isChecked) {
                lay_goes_school.visibility = View.VISIBLE
                lay_not_goes_school.visibility = View.GONE
                lay_doc_status.visibility = View.VISIBLE
                // Follow-ups of the parent question are reset only when it already has an answer;
                // checkedRadioButtonId is -1 when none is checked.
                if (radioParentSchool.checkedRadioButtonId != -1) {
                    spinChildReady.setSelection(0)
                    spin_not_going_school.setSelection(0)
                    lay_P_not_sending_reason.visibility = View.GONE
                    spin_reason_not_sending_school.setSelection(0)
                }
                lay_dob.visibility = View.GONE
                lay_migration.visibility = View.GONE
                et_dob.setText("")
                spin_place_migration.setSelection(0)
                spin_migration_time.setSelection(0)
                spin_is_girl_sheet_shared_school.setSelection(0)
                spinshardascl.setSelection(0)
                sSchoolNew = ""
            } else if (radioschoolno.isChecked) {
                lay_goes_school.visibility = View.GONE
                lay_not_goes_school.visibility = View.VISIBLE
                // A "no" empties every enrolment answer. Clearing radioSameVillage and
                // radioParentSchool also runs their listeners' empty-state branches.
                lay_P_not_sending_reason.visibility = View.VISIBLE

                lay_doc_status.visibility = View.GONE

                spin_enrollment_session.setSelection(0)
                spin_class_homevisit.setSelection(0)
                radioSameVillage.clearCheck()
                et_other_village.setText("")
                et_other_school_.setText("")
                spin_school.setSelection(0)
                radioParentSchool.clearCheck()
            } else {
                lay_goes_school.visibility = View.GONE
                lay_not_goes_school.visibility = View.GONE
                lay_P_not_sending_reason.visibility = View.GONE
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.GONE

                spin_enrollment_session.setSelection(0)
                spin_class_homevisit.setSelection(0)
                radioSameVillage.clearCheck()
                et_other_village.setText("")
                et_other_school_.setText("")
                spin_school.setSelection(0)
                radioParentSchool.clearCheck()
            }
        }
        radioSameVillage.setOnCheckedChangeListener { p0, p1 ->
            if (radioSameVillYes.isChecked) {
                lay_same_village.visibility = View.VISIBLE
                lay_other_village.visibility = View.GONE
                et_other_village.setText("")
                et_other_school_.setText("")

                irgSV = 1
            } else if (radioSameVillNo.isChecked) {
                lay_other_village.visibility = View.VISIBLE
                lay_same_village.visibility = View.GONE
                spin_school.setSelection(0)
                et_sv_other_school_name.setText("")
                irgSV = 2
            } else {
                lay_same_village.visibility = View.GONE
                lay_other_village.visibility = View.GONE
                spin_school.setSelection(0)
                et_sv_other_school_name.setText("")
                et_other_village.setText("")
                et_other_school_.setText("")
                irgSV = 0
            }
        }
        radioParentSchool.setOnCheckedChangeListener { p0, p1 ->
            if (radioPerentSchoolyes.isChecked) {
                lay_layChildReady.visibility = View.VISIBLE
                lay_P_not_sending_reason.visibility = View.GONE
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.VISIBLE
                if (stateCode == "23") {
                    lay_mp.visibility = View.VISIBLE
                    lay_other_state.visibility = View.GONE
                } else {
                    lay_other_state.visibility = View.VISIBLE
                    // Same condition as in the reason spinner's default branch.
                    if (stateCode.contains("9") && getAgetocheck() >= 7 && getAgetocheck() <= 14 && iGeder == 2 && (iStatus == 2 || iStatus == 3)) {
                        layGirlSheetSharedSchool.visibility = View.VISIBLE
                    } else {
                        layGirlSheetSharedSchool.visibility = View.GONE
                        llshardascl.visibility = View.GONE
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                    lay_mp.visibility = View.GONE
                }
                lay_dob.visibility = View.GONE
                lay_migration.visibility = View.GONE
                et_dob.setText("")
                spin_place_migration.setSelection(0)
                spin_migration_time.setSelection(0)
            } else if (radioPerentSchoolno.isChecked) {
                lay_P_not_sending_reason.visibility = View.VISIBLE
                lay_layChildReady.visibility = View.GONE
                spinChildReady.setSelection(0)
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.GONE
                lay_mp.visibility = View.GONE
                lay_other_state.visibility = View.GONE

            } else {
                lay_layChildReady.visibility = View.GONE
                lay_P_not_sending_reason.visibility = View.GONE
                spinChildReady.setSelection(0)
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.GONE
                lay_mp.visibility = View.GONE
                lay_other_state.visibility = View.GONE
            }
        }


        spinChildReady.onItemSelectedListener =
            ShowAlertSuccess15(
                lay_Reason_child_not_goining_school,
                spin_not_going_school,
                this
            )

        // With rg_ssmchild yes and child Aadhaar yes, the tblnamankan rows show, and the
        // birth-certificate, lay_family_ssmid, parent Aadhaar and ration-card questions are hidden
        // and cleared. With child Aadhaar no, the parent Aadhaar question shows instead.
        // rg_childaadhar_mp's listener applies the same pairs from the other side, so a change
        // must be made in both.
        rg_ssmchild.setOnCheckedChangeListener { p0, p1 ->
            if (radiossmchildyes.isChecked) {
                lay_samagra.visibility = View.VISIBLE
                lay_ssm_no.visibility = View.VISIBLE

                if (radiochildaadharyes_mp.isChecked) {
                    tblnamankan.visibility = View.VISIBLE
                    tblrgnamankan.visibility = View.VISIBLE

                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()

                    lay_birth_certificate.visibility = View.GONE
                    rg_childbirthc.clearCheck()

                    lay_family_ssmid.visibility = View.GONE
                    rg_familyssmid.clearCheck()
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                    lay_ration_card.visibility = View.GONE
                    rg_rationcard.clearCheck()
                    lay_child_name_ration.visibility = View.GONE
                    rg_NameRation.clearCheck()
                } else if (radiochildaadharno_mp.isChecked) {
                    tblnamankan.visibility = View.GONE
                    tblrgnamankan.visibility = View.GONE
                    rg_child_en_nw.clearCheck()

                    lay_family_ssmid.visibility = View.GONE
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                    rg_familyssmid.clearCheck()
                    lay_parent_aadhar.visibility = View.VISIBLE
                }
                irgSsmChild = 1
            } else if (radiossmchildno.isChecked) {
                // The birth-certificate and lay_family_ssmid questions appear only after the child
                // Aadhaar question has an answer, yes or no.
                if (radiochildaadharno_mp.isChecked) {
                    lay_family_ssmid.visibility = View.VISIBLE
                    lay_birth_certificate.visibility = View.VISIBLE
                } else if (radiochildaadharyes_mp.isChecked) {
                    lay_birth_certificate.visibility = View.VISIBLE
                    lay_family_ssmid.visibility = View.VISIBLE
                }

                if (radiofamilyssmidyes.isChecked) {
                    lay_family_ssm_num.visibility = View.VISIBLE

                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()

                } else if (radiofamilyssmidno.isChecked) {
                    // The one path that skips the parent Aadhaar question is rg_ssmchild no, child
                    // Aadhaar yes and rg_familyssmid no, which goes straight to the ration-card
                    // question. rg_familyssmid's listener repeats this test.
                    if (radiossmchildno.isChecked && radiochildaadharyes_mp.isChecked) {
                        lay_parent_aadhar.visibility = View.GONE
                        rg_familyAadhar.clearCheck()
                        lay_ration_card.visibility = View.VISIBLE
                    }else{
                        lay_parent_aadhar.visibility = View.VISIBLE
                        lay_ration_card.visibility = View.GONE
                        rg_rationcard.clearCheck()
                    }
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                } else {
                    lay_family_ssm_num.visibility = View.GONE
                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()
                    et_family_samgra_id.setText("")
                }
                lay_ssm_no.visibility = View.VISIBLE
                lay_samagra.visibility = View.GONE
                et_samagra_id.setText("")
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()

                irgSsmChild = 2
            } else {
                lay_samagra.visibility = View.GONE
                lay_ssm_no.visibility = View.GONE
                rg_childaadhar_mp.clearCheck()
                rg_familyssmid.clearCheck()

                et_samagra_id.setText("")
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
                irgSsmChild = 0
            }
        }
        rg_child_en_nw.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildenyes.isChecked) {
                lay_reason_not_enrolled.visibility = View.GONE
                spin_not_enroll_reason.setSelection(0)
                irgChildEn = 1
            } else if (radiochildenno.isChecked) {
                lay_reason_not_enrolled.visibility = View.VISIBLE
                irgChildEn = 2
            } else {
                lay_reason_not_enrolled.visibility = View.GONE
                spin_not_enroll_reason.setSelection(0)
                irgChildEn = 0
            }
        }
        // Mirrors rg_ssmchild's listener: the pair of answers, not this one alone, decides which
        // document questions show.
        rg_childaadhar_mp.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildaadharyes_mp.isChecked) {
                if (radiossmchildyes.isChecked) {

                lay_birth_certificate.visibility = View.GONE
                    rg_childbirthc.clearCheck()
                    lay_family_ssmid.visibility = View.GONE
                    rg_familyssmid.clearCheck()
                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                    lay_ration_card.visibility = View.GONE
                    rg_rationcard.clearCheck()
                    lay_child_name_ration.visibility = View.GONE
                    rg_NameRation.clearCheck()
                    tblnamankan.visibility = View.VISIBLE
                    tblrgnamankan.visibility = View.VISIBLE
                }else if(radiossmchildno.isChecked){
                    lay_birth_certificate.visibility = View.VISIBLE
                    lay_family_ssmid.visibility = View.VISIBLE
                    tblnamankan.visibility = View.GONE
                    tblrgnamankan.visibility = View.GONE
                    rg_child_en_nw.clearCheck()
                }
                irgChildAadhar = 1
            } else if (radiochildaadharno_mp.isChecked) {
                if (radiossmchildyes.isChecked) {
                    lay_family_ssmid.visibility = View.GONE
                    lay_family_ssm_num.visibility=View.GONE
                    et_family_samgra_id.setText("")
                    rg_familyssmid.clearCheck()
                    lay_parent_aadhar.visibility = View.VISIBLE


                }else if(radiossmchildno.isChecked){
                    lay_family_ssmid.visibility = View.VISIBLE
                    lay_parent_aadhar.visibility=View.GONE
                    rg_familyAadhar.clearCheck()
                }
                lay_birth_certificate.visibility = View.VISIBLE
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
                irgChildAadhar = 2
            } else {
                lay_birth_certificate.visibility = View.GONE
                lay_family_ssmid.visibility = View.GONE
                lay_family_ssm_num.visibility=View.GONE
                et_family_samgra_id.setText("")
                rg_familyssmid.clearCheck()
                rg_childbirthc.clearCheck()
                lay_family_ssmid.visibility = View.GONE
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
                irgChildAadhar = 0
            }
        }
        rg_familyssmid.setOnCheckedChangeListener { p0, p1 ->
            if (radiofamilyssmidyes.isChecked) {
                lay_family_ssm_num.visibility = View.VISIBLE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()
                irgFamilySsmid = 1
            } else if (radiofamilyssmidno.isChecked) {
                // Same test as in rg_ssmchild's "no" branch; the two must agree.
                if (radiossmchildno.isChecked && radiochildaadharyes_mp.isChecked) {
                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()
                    lay_ration_card.visibility = View.VISIBLE
                }else{
                    lay_parent_aadhar.visibility = View.VISIBLE
                    lay_ration_card.visibility = View.GONE
                    rg_rationcard.clearCheck()
                }
                et_family_samgra_id.setText("")
                lay_family_ssm_num.visibility = View.GONE

                irgFamilySsmid = 2
            } else {
                lay_family_ssm_num.visibility = View.GONE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()

                et_family_samgra_id.setText("")
                irgFamilySsmid = 0
            }
        }


        // In this chain, parent Aadhaar no shows the ration-card question, and ration card yes
        // shows the name-on-card question. A yes or empty answer at one level clears the level
        // below.
        rg_familyAadhar.setOnCheckedChangeListener { p0, p1 ->
            if (radiofamilyAadharyes.isChecked) {
                lay_ration_card.visibility = View.GONE
                rg_rationcard.clearCheck()
                irgFamilyAadharId = 1
            } else if (radiofamilyAadharno.isChecked) {
                lay_ration_card.visibility = View.VISIBLE
                irgFamilyAadharId = 2
            } else {
                lay_ration_card.visibility = View.GONE
                rg_rationcard.clearCheck()
                irgFamilyAadharId = 0
            }
        }
        rg_rationcard.setOnCheckedChangeListener { p0, p1 ->
            if (radiorationcardyes.isChecked) {
                lay_child_name_ration.visibility = View.VISIBLE
                irgRationCardId = 1
            } else if (radiorationcardno.isChecked) {
                lay_child_name_ration.visibility = View.GONE
                rg_NameRation.clearCheck()
                irgRationCardId = 2
            } else {
                lay_child_name_ration.visibility = View.GONE
                rg_NameRation.clearCheck()
                irgRationCardId = 0
            }
        }
        rg_NameRation.setOnCheckedChangeListener { p0, p1 ->
            if (radioNameRationyes.isChecked) {
                irgnamerationcard = 1
            } else if (radioNameRationno.isChecked) {
                irgnamerationcard = 2
            } else {
                irgnamerationcard = 0
            }
        }
        rg_Docs.setOnCheckedChangeListener { p0, p1 ->
            if (radioDocsyes.isChecked) {


                irgDocs = 1
            } else if (radioDocsnno.isChecked) {


                irgDocs = 2
            } else {


                irgDocs = 0
            }
        }
        // A yes or a no both show tblrbenrollnextweek and the birth-card question and keep
        // tblenrollnextweek hidden. Only the empty state clears the follow-up answers.
        rg_childaadhar_other.setOnCheckedChangeListener() { p0, p1 ->
            if (radiochildaadharyes_other.isChecked) {
                lay_aadhar_available_other.visibility = View.GONE
                tblenrollnextweek.visibility = View.GONE
                tblrbenrollnextweek.visibility = View.VISIBLE
                lay_birth_card_other.visibility = View.VISIBLE

                lay_family_aadhar_other.visibility = View.GONE
                lay_family_janadhar_other.visibility = View.GONE
                rg_childbirthc_other.clearCheck()
                rg_familyAadhar_other.clearCheck()
            } else if (radiochildaadharno_other.isChecked) {
                lay_aadhar_available_other.visibility = View.VISIBLE

                tblenrollnextweek.visibility = View.GONE
                tblrbenrollnextweek.visibility = View.VISIBLE
                lay_birth_card_other.visibility = View.VISIBLE

                lay_family_janadhar_other.visibility = View.GONE
                lay_family_aadhar_other.visibility = View.GONE
            } else {
                lay_aadhar_available_other.visibility = View.GONE
                lay_birth_card_other.visibility = View.GONE
                lay_family_aadhar_other.visibility = View.GONE
                lay_family_janadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                rg_Docs.clearCheck()
                rg_childen_other.clearCheck()
                spiin_not_enrollles_reason.setSelection(0)
            }
        }
        rg_childen_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildenyes_other.isChecked) {
                lay_not_enroll_other.visibility = View.GONE
                spiin_not_enrollles_reason.setSelection(0)
                irgChildEn_other = 1
            } else if (radiochildenno_other.isChecked) {
                lay_not_enroll_other.visibility = View.VISIBLE
                irgChildEn_other = 2
            } else {
                lay_not_enroll_other.visibility = View.GONE
                spiin_not_enrollles_reason.setSelection(0)
                irgChildEn_other = 0
            }
        }
        // In the lay_other_state chain, Janadhar no shows the family Aadhaar question, and family
        // Aadhaar no shows the ration card. Ration card yes then shows name-on-card, mirroring the
        // lay_mp chain.
        rg_Janadhar_other.setOnCheckedChangeListener { p0, p1 ->
            if (radioJanadharyes_other.isChecked) {
                lay_family_aadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                irgJanadhar_other = 1
            } else if (radioJanadharno_other.isChecked) {
                lay_family_aadhar_other.visibility = View.VISIBLE
                irgJanadhar_other = 2
            } else {
                lay_family_aadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                irgJanadhar_other = 0
            }
        }
        rg_familyAadhar_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiofamilyAadharyes_other.isChecked) {
                lay_family_ration_card_other.visibility = View.GONE
                rg_rationcard_other.clearCheck()
                iradioFamilyAadhar_other = 1
            } else if (radiofamilyAadharno_other.isChecked) {
                lay_family_ration_card_other.visibility = View.VISIBLE
                iradioFamilyAadhar_other = 2
            } else {
                lay_family_ration_card_other.visibility = View.GONE
                rg_rationcard_other.clearCheck()
                iradioFamilyAadhar_other = 0
            }
        }
        rg_rationcard_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiorationcardyes_other.isChecked) {
                lay_child_name_ration_other.visibility = View.VISIBLE
                irgRationCard_other = 1
            } else if (radiorationcardno_other.isChecked) {
                lay_child_name_ration_other.visibility = View.GONE
                rg_NameRation_other.clearCheck()
                irgRationCard_other = 2
            } else {
                lay_child_name_ration_other.visibility = View.GONE
                rg_NameRation_other.clearCheck()
                irgRationCard_other = 0
            }
        }

        rg_childbirthc.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildbirthcyes.isChecked) {

                irgChildBirthC = 1
            } else if (radiochildbirthcno.isChecked) {

                irgChildBirthC = 2
            } else {
                irgChildBirthC = 0
            }
        }
        rg_childbirthc_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildbirthcyes_other.isChecked) {
                irgChildBirthC_other = 1
            } else if (radiochildbirthcno_other.isChecked) {
                irgChildBirthC_other = 2
            } else {
                irgChildBirthC_other = 0
            }
        }
        rg_NameRation_other.setOnCheckedChangeListener { p0, p1 ->
            if (radioNameRationyes_other.isChecked) {

                irgNameRation_other = 1
            } else if (radioNameRationno_other.isChecked) {

                irgNameRation_other = 2
            } else {

                irgNameRation_other = 0
            }
        }

        // Only rows with ContactStatus above 0 count as an earlier visit; rows at 0 fall through
        // to the new-entry branch. record and the village code are pasted into the SQL text as
        // they are.
        val query =
            "Select * from tblOOSCNew where DeleteFlag=1 and UniqueCode='" + record + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and ContactStatus>0"
        var mylist = ArrayList<HashMap<String, Any>?>()
        mylist = dataProvider!!.getDynamicVal(query)
        // Only the first returned row is read.
        if (mylist.size > 0) {
            // Marks the dialog as answered, so closing it leaves spinhomevisit as it is.
            iShowSucess = 1

            // A saved record stays editable only on the day it was created. When validate's
            // current date differs from the converted CreateDate, the submit button and tvweight
            // are hidden and the dialog can only be closed.
            if (validate!!.getdate() != validate!!.dayndateConverterWithTimeDownload(mylist[0]!!["CreateDate"] as String?)) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
            }
            // Columns read through Objects.requireNonNull(...) as String must be present and hold
            // strings. A null throws NullPointerException and any other type throws
            // ClassCastException; either one leaves this method before dialog.show. Columns cast
            // with as String? may be null.
            spinchild_relationship.setSelection(
                returnpositionRelation(
                    validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["RelationChild"]) as String)
                )
            )
            val awarenessContact = mylist[0]!!["AwarenessContact"] as String?
            fillCheckBoxAwareness1(
                "CDO",
                gridAwarenessContact,
                awarenessContact,
                tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1, tvyojna1
            )
            // This is the same placeholder string the click handlers compare against, so a label
            // restored to it counts as nothing chosen.
            val socialYojnaName = resources.getString(R.string.selectsamajikyojna)
            returnyojnaname(mylist[0]!!["SamajikYojna"] as String?, tvyojna, 2, socialYojnaName)
            val shikshaYojnaName = resources.getString(R.string.selectsaikshikyojna)
            returnyojnaname(mylist[0]!!["SikshaYojna"] as String?, tvyojna1, 1, shikshaYojnaName)
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ConsentMobileNo"]) as String)) {
                1 -> radioMobileyes.isChecked = true
                2 -> radioMobileno.isChecked = true
            }
            et_mobile_no.setText(mylist[0]!!["MobileNo"] as String?)
            spinReasonNotShareMobile.setSelection(
                returnpositionNotsharemob(
                    validate!!.returnintValue(
                        Objects.requireNonNull(mylist[0]!!["ReasonNotSharing"]) as String
                    )
                )
            )
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildDisabledId"]) as String)) {
                1 -> radioCDisabledYes.isChecked = true
                2 -> radioCDisabledNo.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildtoSchool"]) as String)) {
                1 -> radioschoolyes.isChecked = true
                2 -> radioschoolno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["EnrolledSameVillage"]) as String)) {
                1 -> radioSameVillYes.isChecked = true
                2 -> radioSameVillNo.isChecked = true
            }
            // Restored after ChildDisabledId because the "no" and empty branches of radioCDisabled
            // reset disability_type to position 0.
            disability_type.setSelection(
                returnposition(
                    "DSE",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["DisabilityType"] as String?),
                    1
                )
            )


            spin_enrollment_session.setSelection(
                returnposition(
                    "Ens",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["EnrollmentSession"] as String?),
                    0
                )
            )
            spin_school.setSelection(
                returnSchoolPos(
                    (mylist[0] as HashMap<String, Any>)["SchoolCode"]!! as String
                )
            )


            spin_class_homevisit.setSelection(
                returnpositionClass(
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["ClassId"] as String?)
                )
            )
            // Set after EnrolledSameVillage because the radioSameVillage listener empties these
            // fields.
            et_sv_other_school_name.setText((mylist[0] as HashMap<String, Any>)["OtherSchool"] as String?)
            et_other_village.setText((mylist[0] as HashMap<String, Any>)["OtherVillageName"] as String?)
            et_other_school_.setText((mylist[0] as HashMap<String, Any>)["OtherSchool1"] as String?)

            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ParentReadySchool"]) as String)) {
                1 -> radioPerentSchoolyes.isChecked = true
                2 -> radioPerentSchoolno.isChecked = true
            }
            // ChildReadySchool is used directly as the spinner position, while the other spinners
            // go through a returnposition lookup.
            spinChildReady.setSelection(validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildReadySchool"]) as String))
            spin_reason_not_sending_school.setSelection(
                returnposition(
                    "CRE",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["NotSendingReason"] as String?),
                    1
                )
            )
            spin_is_girl_sheet_shared_school.setSelection(
                returnposition(
                    "SA",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["IsShardaSheetShared"] as String?),
                    0
                )
            )
            spin_not_going_school.setSelection(
                returnposition(
                    "CRN",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["NotGoingReason"] as String?),
                    1
                )
            )
            spin_not_enroll_reason.setSelection(
                returnpositionNotEnrollReason(
                    validate!!.returnintValue(
                        (mylist[0] as HashMap<String, Any>)["NotEnrolledReason"] as String?
                    )
                )
            )


            spiin_not_enrollles_reason.setSelection(
                returnpositionNotEnrollReason(
                    validate!!.returnintValue(
                        (mylist[0] as HashMap<String, Any>)["NotEnrolledReasonOth"] as String?
                    )
                )
            )

            // The reason listener empties et_dob again when the restored reason is not 7 or 10.
            et_dob.setText(validate!!.dayndateConverterWithTime((mylist[0] as HashMap<String, Any>)["DateOfBirth"] as String?))

            spin_place_migration.setSelection(
                returnposition(
                    "INT",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["MigrationPlace"] as String?),
                    0
                )
            )
            spin_migration_time.setSelection(
                returnposition(
                    "MCL",
                    validate!!.returnintValue((mylist[0] as HashMap<String, Any>)["MigrationTime"] as String?),
                    0
                )
            )
            // Saved answers are restored from the top of the question tree down. Checking a
            // RadioButton fires its group's listener, and those listeners clear the questions
            // under them, so each child answer must be set after its parent. IsChildSSMID comes
            // before ChildAadharAvailable, then FamilySSMIDAvailable, FamilyAadharAvailable,
            // FamilyRationCardAvailable and ChildNameOnCard. Moving one of them earlier lets a
            // later parent wipe it.
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["IsChildSSMID"]) as String)) {
                1 -> radiossmchildyes.isChecked = true
                2 -> radiossmchildno.isChecked = true
            }

            // rg_childaadhar_mp's listener clears rg_child_en_nw unless both rg_ssmchild and child
            // Aadhaar are yes. That is the only combination in which this restored answer outlasts
            // the ChildAadharAvailable restore below.
            val iResultsch_aadhar_mp =
                validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["EnrollNextWeek"]) as String)
            val iResultsch_aad_oth_name =
                validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["EnrollNextWeekOth"]) as String)
            when (iResultsch_aadhar_mp) {
                1 -> radiochildenyes.isChecked = true
                2 -> radiochildenno.isChecked = true
            }
            when (iResultsch_aad_oth_name) {
                1 -> radiochildenyes_other.isChecked = true
                2 -> radiochildenno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildAadharAvailable"]) as String)) {
                1 -> radiochildaadharyes_mp.isChecked = true
                2 -> radiochildaadharno_mp.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildAadharAvailableOth"]) as String)) {
                1 -> radiochildaadharyes_other.isChecked = true
                2 -> radiochildaadharno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildBirthCardAvailable"]) as String)) {
                1 -> radiochildbirthcyes.isChecked = true
                2 -> radiochildbirthcno.isChecked = true
            }

            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildBirthCardAvailableOth"]) as String)) {
                1 -> radiochildbirthcyes_other.isChecked = true
                2 -> radiochildbirthcno_other.isChecked = true
            }

            when (validate!!.returnintValue(
                Objects.requireNonNull(mylist[0]!!["FamilySSMIDAvailable"]) as String
            )) {
                1 -> radiofamilyssmidyes.isChecked = true
                2 -> radiofamilyssmidno.isChecked = true
            }
            // These texts are set after the radio answers because the rg_ssmchild "no" branch
            // empties et_samagra_id. The rg_familyssmid "no" and empty branches also empty
            // et_family_samgra_id.
            et_samagra_id.setText(mylist[0]!!["ChildSamagraId"] as String?)
            et_family_samgra_id.setText((mylist[0] as HashMap<String, Any>)["FamilySamagraId"] as String?)
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyAadharAvailable"]) as String)) {
                1 -> radiofamilyAadharyes.isChecked = true
                2 -> radiofamilyAadharno.isChecked = true
            }

            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyAadharAvailableOth"]) as String)) {
                1 -> radiofamilyAadharyes_other.isChecked = true
                2 -> radiofamilyAadharno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyRationCardAvailable"]) as String)) {
                1 -> radiorationcardyes.isChecked = true
                2 -> radiorationcardno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyRationCardAvailableOth"]) as String)) {
                1 -> radiorationcardyes_other.isChecked = true
                2 -> radiorationcardno_other.isChecked = true
            }


            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildNameOnCard"]) as String)) {
                1 -> radioNameRationyes.isChecked = true
                2 -> radioNameRationno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildNameOnCardOth"]) as String)) {
                1 -> radioNameRationyes_other.isChecked = true
                2 -> radioNameRationno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["IsDocumentChecked"]) as String)) {
                1 -> radioDocsyes.isChecked = true
                2 -> radioDocsnno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyJanadharAvailable"]) as String)) {
                1 -> radioJanadharyes_other.isChecked = true
                2 -> radioJanadharno_other.isChecked = true
            }

            // Restored last. The girl-sheet spinner's listener later resets this selection unless
            // that answer's ID is 1 and the state code contains 9.
            spinshardascl.setSelection(
                returnSchoolPos(
                    (mylist[0] as HashMap<String, Any>)["SchoolCodeNew"]!! as String
                )
            )


        } else {
            // Without a saved record, the same rule compares against activitydate() instead of
            // CreateDate.
            if (validate!!.getdate() != activitydate()) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
            }
        }


        dialog.show()
    }}
