package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

// Forwards the click together with the captured form views to the adapter's handler.
class OOSCChildHomeContactAdapterDialogCloseListener(
    private val adapter: OOSCChildHomeContactAdapter,
    private val spin: Spinner,
    private val gridView: GridView,
    private val row: TableRow,
    private val txtHeaderClass: TextView,
    private val row1: TableRow,
    private val txtHeaderClass1: TextView,
    private val etRollNo: EditText,
    private val lldob: LinearLayout,
    private val lldobSR: LinearLayout,
    private val spin_is_girl_backward: Spinner,
    private val rbSibling_backwardyes: RadioButton,
    private val rbSibling_backwardno: RadioButton,
    private val ll_backward_sub: LinearLayout,
    private val spin_backward_category: Spinner,
    private val rbInactive: RadioButton,
    private val rbActive: RadioButton,
    private val rbStatusYes: RadioButton,
    private val rbStatusNo: RadioButton,
    private val spin_pers_without_fixed_address: Spinner,
    private val rbTypeYes: RadioButton,
    private val rbTypeNo: RadioButton,
    private val spin_displacement_category: Spinner,
    private val et_displacement_cause: EditText,
    private val rbDisabledyes: RadioButton,
    private val rbDisabledno: RadioButton,
    private val spinDisabilityCategory: Spinner,
    private val etElectionIdCardNo: EditText,
    private val spinAadhaar: Spinner,
    private val spinNationality: Spinner,
    private val spinnerChildCategory: Spinner,
    private val rg_IsGirlMinority: RadioButton,
    private val rg_is_girl_minority: RadioButton,
    private val etHomeTown: EditText,
    private val rbsiblingperson: RadioButton,
    private val rbotherperson: RadioButton,
    private val spinLowvision: Spinner,
    private val rbsinglemother: RadioButton,
    private val rbyesserialnumber: RadioButton,
    private val rbnoserialnumber: RadioButton,
    private val rbOptionFirst: RadioButton,
    private val rbOptionSecond: RadioButton,
    private val rbOptionThird: RadioButton,
    private val etMultipleBlind: EditText,
    private val rbTransgenderYes: RadioButton,
    private val rbTransgenderNo: RadioButton,
    private val rbImpairmentYes: RadioButton,
    private val rbImpairmentNo: RadioButton,
    private val rbOptionslderChild: RadioButton,
    private val rbOptionsTeenageGirl: RadioButton,
    private val rbOptionsMinority: RadioButton,
    private val rbOptionsChildfrom: RadioButton,
    private val roll_no_nsqf: LinearLayout,
    private val ll_child_marital_status: LinearLayout,
    private val lldisabilitycategory: LinearLayout,
    private val llsubbackward: LinearLayout,
    private val llbackward: LinearLayout,
    private val lldisplacedtype: LinearLayout,
    private val lldisplacementcategory: LinearLayout,
    private val ll_child_address_diff: LinearLayout,
    private val llfathoccupation: LinearLayout,
    private val llhometown: LinearLayout,
    private val dis_categ_parentage: LinearLayout,
    private val llhomeaddress: LinearLayout,
    private val et_distance_from_school: LinearLayout,
    private val etno: EditText,
    private val llmedium: LinearLayout,
    private val llsharedgirl: LinearLayout,
    private val etRealName: EditText,
    private val llRealnameForspin: LinearLayout,
    private val sptRealMediumSR: LinearLayout,
    private val llspinnationality: LinearLayout,
    private val ll_child_revisit: LinearLayout,
    private val llhostelyes: LinearLayout,
    private val llhostelno: LinearLayout,
    private val sptclass: LinearLayout,
    private val rbspecificineabilitiesno: RadioButton,
    private val rbspecificineabilitiesyes: RadioButton,
    private val ll_disability_nature: LinearLayout,
    private val rbBlindnessYes: RadioButton,
    private val rbBlindnessNo: RadioButton,
    private val ll_Blindness_nature: LinearLayout,
    private val sprSpeech: Spinner,
    private val rbVisionnoyes: RadioButton,
    private val rbVisionnono: RadioButton,
    private val ll_deaf_others: LinearLayout,
    private val rbSpeechyes: RadioButton,
    private val rbSpeechno: RadioButton,
    private val ll_deaf_nature: LinearLayout,
    private val ll_disability_disablity_rg: LinearLayout,
    private val rb_disability_yes: RadioButton,
    private val rb_disability_no: RadioButton,
    private val llNeurologicalcondition: LinearLayout,
    private val rbSuedoYes: RadioButton,
    private val rbSuedoNo: RadioButton,
    private val llSuedoCondition: LinearLayout,
    private val rbLearningYes: RadioButton,
    private val rbLearningNo: RadioButton,
    private val ll_disability_nature_womens: LinearLayout,
    private val spin_disability_nature_womens_teenage: Spinner,
    private val localpdp: LinearLayout,
    private val spinResidential: Spinner,
    private val row2: TableRow,
    private val ll_resident_facility: LinearLayout,
    private val spin_disability_nature: Spinner,
    private val row3: TableRow,
    private val spin_disability_nature_womens_specialneed: Spinner,
    private val etSlumName: EditText,
    private val etResidentialName: EditText,
    private val lllocatypeworkplace: EditText,
    private val ll_resident_type: LinearLayout,
    private val isFlag: Int,
    private val imagePath: String,
    private val dialog: Dialog,
    private val rowHomeAndInstitutionNationality: TableRow,
    private val txtHeaderHomeAndInstitutionNationality: TextView,
    private val txtHeaderHomeAndInstitutionNationalityValue: TextView,
    private val txtHeaderHomeAndInstitutionNationalityDefault: TextView,
    private val shared: String,
    private val providentfund: String,
    private val incometen: String
) : View.OnClickListener {
  // Every captured value is a val fixed when this listener is built. Later reassignments in the
  // adapter never reach this click. isFlag, imagePath, shared, providentfund and incometen
  // therefore hold their values from construction, not from click time.
  override fun onClick(p0: View?) {
    // The argument order must match onDialogCloseClick's parameter list exactly. Many neighbouring
    // arguments share a type: the yes/no RadioButton pairs, the long runs of LinearLayouts, the
    // Spinners, and the nationality TableRow with its three TextViews. Swapping two of them still
    // compiles, and the mistake only shows at run time as the wrong view being used. Adding or
    // removing a captured view means changing the constructor, this call and onDialogCloseClick
    // together. The clicked view p0 can be null under the interface and is passed last, unchanged.
    OOSCChildHomeContactAdapter.onDialogCloseClick(adapter, spin, gridView, row, txtHeaderClass, row1, txtHeaderClass1, etRollNo, lldob, lldobSR, spin_is_girl_backward, rbSibling_backwardyes, rbSibling_backwardno, ll_backward_sub, spin_backward_category, rbInactive, rbActive, rbStatusYes, rbStatusNo, spin_pers_without_fixed_address, rbTypeYes, rbTypeNo, spin_displacement_category, et_displacement_cause, rbDisabledyes, rbDisabledno, spinDisabilityCategory, etElectionIdCardNo, spinAadhaar, spinNationality, spinnerChildCategory, rg_IsGirlMinority, rg_is_girl_minority, etHomeTown, rbsiblingperson, rbotherperson, spinLowvision, rbsinglemother, rbyesserialnumber, rbnoserialnumber, rbOptionFirst, rbOptionSecond, rbOptionThird, etMultipleBlind, rbTransgenderYes, rbTransgenderNo, rbImpairmentYes, rbImpairmentNo, rbOptionslderChild, rbOptionsTeenageGirl, rbOptionsMinority, rbOptionsChildfrom, roll_no_nsqf, ll_child_marital_status, lldisabilitycategory, llsubbackward, llbackward, lldisplacedtype, lldisplacementcategory, ll_child_address_diff, llfathoccupation, llhometown, dis_categ_parentage, llhomeaddress, et_distance_from_school, etno, llmedium, llsharedgirl, etRealName, llRealnameForspin, sptRealMediumSR, llspinnationality, ll_child_revisit, llhostelyes, llhostelno, sptclass, rbspecificineabilitiesno, rbspecificineabilitiesyes, ll_disability_nature, rbBlindnessYes, rbBlindnessNo, ll_Blindness_nature, sprSpeech, rbVisionnoyes, rbVisionnono, ll_deaf_others, rbSpeechyes, rbSpeechno, ll_deaf_nature, ll_disability_disablity_rg, rb_disability_yes, rb_disability_no, llNeurologicalcondition, rbSuedoYes, rbSuedoNo, llSuedoCondition, rbLearningYes, rbLearningNo, ll_disability_nature_womens, spin_disability_nature_womens_teenage, localpdp, spinResidential, row2, ll_resident_facility, spin_disability_nature, row3, spin_disability_nature_womens_specialneed, etSlumName, etResidentialName, lllocatypeworkplace, ll_resident_type, isFlag, imagePath, dialog, rowHomeAndInstitutionNationality, txtHeaderHomeAndInstitutionNationality, txtHeaderHomeAndInstitutionNationalityValue, txtHeaderHomeAndInstitutionNationalityDefault, shared, providentfund, incometen, p0)
  }
}
