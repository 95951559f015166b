package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

/**
 * Screen that keeps the chosen radio answers and school selection in fields so the save step can
 * read them after the views have been validated.
 */
class Verified : Activity() {
    /**
     * These hold radio choices as ints and start at 0. They are read as they stand when the save
     * click passes validation, so a group left untouched is saved as 0.
     */
    private var irgChildEn = 0
    private var irgChildEn_other = 0
    private var irgSV = 0
    private var irgDisability = 0
    private var irgMobile = 0
    private var irgPSchool = 0
    private var irgSsmChild = 0
    private var irgChildReady = 0
    private var irgFamilySsmid = 0
    private var irgJanadhar_other = 0
    private var irgSchool = 0
    private var irgRationCardId = 0
    private var irgRationCard_other = 0
    private var irgChildBirthC = 0
    private var irgChildBirthC_other = 0
    private var irgChildAadhar = 0
    private var irgChildAadhar_other = 0
    private var irgFamilyAadharId = 0
    private var iradioFamilyAadhar_other = 0
    private var irgNameRation_other = 0
    private var irgnamerationcard = 0
    private var irgDocs = 0
    /**
     * Both strings are passed unchanged to the save call on every successful save, whatever value
     * they hold at that moment.
     */
    private var sSchool2 = ""
    private var sSchoolNew = ""

    // Save click of the success dialog: validates the form, then saves the child data or shows the failed check.
    private fun showAlertSuccessSave(
        childRelation_: Spinner, grid_AwarenessContact_: GridView, tblyojnavalue: TableRow, tvyojna: TextView,
        tblyojnavalue1: TableRow, tvyojna1: TextView, et_mobile_no_: EditText, layMobile: LinearLayout,
        layMobileNotReason: LinearLayout, spin_ReasonNotShareMobile: Spinner, radioCDisabledYes: RadioButton,
        radioCDisabledNo: RadioButton, LaydisableType: LinearLayout, disability_type: Spinner,
        radioMobileyes: RadioButton, radioMobileno: RadioButton, radioschoolyes: RadioButton,
        radioschoolno: RadioButton, spin_enrollment_session: Spinner, radioSameVillYes: RadioButton,
        radioSameVillNo: RadioButton, spin_school: Spinner, et_other_school_: EditText,
        radioPerentSchoolyes: RadioButton, radioPerentSchoolno: RadioButton, spin_reason_not_sending_school: Spinner,
        et_dob: EditText, spin_place_migration: Spinner, spin_migration_time: Spinner, spin_not_going_school: Spinner,
        radiossmchildyes: RadioButton, radiossmchildno: RadioButton, et_samagra_id: EditText,
        radiochildenyes: RadioButton, radiochildenno: RadioButton, spin_not_enroll_reason: Spinner,
        radiochildaadharyes_mp: RadioButton, radiochildaadharno_mp: RadioButton, radiochildbirthcyes: RadioButton,
        radiochildbirthcno: RadioButton, radiofamilyssmidyes: RadioButton, radiofamilyssmidno: RadioButton,
        et_family_samgra_id: EditText, radiofamilyAadharyes: RadioButton, radiofamilyAadharno: RadioButton,
        radiorationcardyes: RadioButton, radiorationcardno: RadioButton, radioNameRationyes: RadioButton,
        radioNameRationno: RadioButton, radiochildaadharyes_other: RadioButton,
        radiochildaadharno_other: RadioButton, layGoesSchool: LinearLayout, layPnotsendingreason: LinearLayout,
        layReasonchildnotgoingschool: LinearLayout, laySamagra: LinearLayout, lay_family_ssmid: LinearLayout,
        lay_family_ssm_num: LinearLayout, lay_birth_certificate: LinearLayout, lay_parent_aadhar: LinearLayout,
        lay_ration_card: LinearLayout, lay_child_name_ration: LinearLayout, lay_layChildReady: LinearLayout,
        layNotGoesSchool: LinearLayout, LaySameVillType: LinearLayout, et_sv_other_school_name: EditText,
        lay_same_village_other_school_: LinearLayout, LayOtherVillType: LinearLayout, et_other_village: EditText,
        lay_dob: LinearLayout, lay_migration: LinearLayout, lay_doc_status: LinearLayout, lay_mp: LinearLayout,
        lay_other_state: LinearLayout, layReasonNotEnrolled: LinearLayout, laySsmNo: LinearLayout,
        radioDocsyes: RadioButton, radioDocsnno: RadioButton, lay_aadhar_available_other: LinearLayout,
        radiochildenyes_other: RadioButton, radiochildenno_other: RadioButton, lay_not_enroll_other_: LinearLayout,
        spiin_not_enrollles_reason: Spinner, radiochildbirthcyes_other: RadioButton,
        radiochildbirthcno_other: RadioButton, lay_birth_card_other: LinearLayout,
        radioJanadharyes_other: RadioButton, radioJanadharno_other: RadioButton,
        lay_family_janadhar_other: LinearLayout, lay_family_aadhar_other: LinearLayout,
        radiofamilyAadharyes_other: RadioButton, radiofamilyAadharno_other: RadioButton,
        lay_family_ration_card_other: LinearLayout, radiorationcardyes_other: RadioButton,
        radiorationcardno_other: RadioButton, lay_child_name_ration_other: LinearLayout,
        radioNameRationyes_other: RadioButton, radioNameRationno_other: RadioButton, llchilddisable: LinearLayout,
        spin_class_homevisit: Spinner, layGirlSheetSharedSchool: LinearLayout,
        spin_is_girl_sheet_shared_school: Spinner, tblrgnamankan: TableRow, llshardascl: LinearLayout,
        spinshardascl: Spinner, tblrbenrollnextweek: TableRow, spinChildReady: Spinner, UniqueCode: String,
        dialog: Dialog, view: View?
    ) {
        // The arguments are positional and must follow the parameter order of
        // checkValidationAlertSuccess exactly. Several views, such as radioSameVillYes,
        // et_other_school_, radiossmchildyes and lay_not_enroll_other_, are deliberately passed in
        // more than one position, so removing an apparent repeat shifts every later argument.
        val checkValidationAlertSuccess = checkValidationAlertSuccess(
            childRelation_, grid_AwarenessContact_,
            tblyojnavalue, tvyojna, tblyojnavalue1, tvyojna1, et_mobile_no_, layMobile, layMobileNotReason,
            spin_ReasonNotShareMobile, radioCDisabledYes, radioCDisabledNo, LaydisableType, disability_type,
            radioMobileyes, radioMobileno, radioschoolyes, radioschoolno, spin_enrollment_session,
            radioSameVillYes, radioSameVillNo, spin_school, et_other_school_, radioPerentSchoolyes,
            radioPerentSchoolno, spin_reason_not_sending_school, et_dob, spin_place_migration,
            spin_migration_time, spin_not_going_school, radiossmchildyes, radiossmchildno, et_samagra_id,
            radiochildenyes, radiochildenno, spin_not_enroll_reason, radiochildaadharyes_mp,
            radiochildaadharno_mp, radiochildbirthcyes, radiochildbirthcno, radiofamilyssmidyes,
            radiofamilyssmidno, et_family_samgra_id, radiofamilyAadharyes, radiofamilyAadharno,
            radiorationcardyes, radiorationcardno, radioNameRationyes, radioNameRationno,
            radiochildaadharyes_other, radiochildaadharno_other, layGoesSchool, layPnotsendingreason,
            layReasonchildnotgoingschool, laySamagra, lay_family_ssmid, lay_family_ssm_num,
            lay_birth_certificate, lay_parent_aadhar, lay_ration_card, lay_child_name_ration,
            lay_layChildReady, layNotGoesSchool, radioSameVillYes, radioSameVillNo, LaySameVillType,
            et_sv_other_school_name, lay_same_village_other_school_, LayOtherVillType, et_other_village,
            et_other_school_, lay_dob, lay_migration, lay_doc_status, lay_mp, lay_other_state,
            radiossmchildyes, radiossmchildno, layReasonNotEnrolled, laySsmNo, radioDocsyes, radioDocsnno,
            lay_aadhar_available_other, radiochildenyes_other, radiochildenno_other, lay_not_enroll_other_,
            lay_not_enroll_other_, spiin_not_enrollles_reason, radiochildbirthcyes_other,
            radiochildbirthcno_other, lay_birth_card_other, radioJanadharyes_other, radioJanadharno_other,
            lay_family_janadhar_other, lay_family_aadhar_other, radiofamilyAadharyes_other,
            radiofamilyAadharno_other, lay_family_ration_card_other, radiorationcardyes_other,
            radiorationcardno_other, lay_child_name_ration_other, radioNameRationyes_other,
            radioNameRationno_other, llchilddisable, returnID(spin_reason_not_sending_school, "CRE", 1),
            spin_class_homevisit, layGirlSheetSharedSchool, spin_is_girl_sheet_shared_school, tblrgnamankan,
            llshardascl, spinshardascl, tblrbenrollnextweek, spinChildReady
        ) //Validation alertSuccess
        // Only a result of 1 leads to a save. Any other value is a code for the failed check and
        // goes to showAlert unchanged.
        if (checkValidationAlertSuccess == 1) {
            // This runs before the child record save, so both saves see the same validated form
            // state.
            savedataALl(2)
            // The saved answers come from the irg fields, not from the radio buttons that
            // validation just checked, so those fields have to match the buttons' current state
            // before this call or the stored values will differ from the validated ones.
            saveDataOOSCChildSuccess(
                childRelation_, grid_AwarenessContact_, yojna(
                    tvyojna, 2
                ), yojna(tvyojna1, 1),
                irgMobile, et_mobile_no_, spin_ReasonNotShareMobile, irgDisability, disability_type,
                irgSchool, spin_enrollment_session, irgSV, spin_school, et_sv_other_school_name,
                et_other_village, irgPSchool, irgChildReady, spin_reason_not_sending_school, et_dob,
                spin_place_migration, spin_migration_time, spin_not_going_school, irgSsmChild,
                et_samagra_id, irgChildEn, spin_not_enroll_reason, irgChildAadhar, irgChildBirthC,
                irgFamilySsmid, et_family_samgra_id, irgFamilyAadharId, irgRationCardId, irgnamerationcard,
                irgChildAadhar_other, irgDocs, irgChildEn_other, spiin_not_enrollles_reason,
                irgChildBirthC_other, irgJanadhar_other, iradioFamilyAadhar_other, irgRationCard_other,
                irgNameRation_other, et_other_school_, sSchool2, UniqueCode, dialog, spin_class_homevisit,
                spin_is_girl_sheet_shared_school, sSchoolNew
            )
        } else {
            // The dialog is not dismissed on this path, so the form stays open with its entries
            // for correction and another save click.
            showAlert(checkValidationAlertSuccess)
        }
    }
}
