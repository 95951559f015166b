/*
 * Binds one Verified instance, a fixed set of form views, a value string and a dialog when the
 * listener is built, then on every click makes one positional call that hands all of them back,
 * plus the clicked view. Every field is a private val, so each click sends the same view objects,
 * value and dialog. A view swapped into the layout after construction is never picked up. The
 * parameters are non-null Kotlin types, so the caller must have found every view before building
 * the listener; a null coming from Java would fail at construction, not at the click.
 */
package com.zenmevia.educategirl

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
 * Holds the views of one form so a click can pass all of them, together with value and dialog, to
 * Verified.onHomeVisitSaveClick. It reads and changes no view itself. Every effect of the click happens
 * in onHomeVisitSaveClick.
 */
class VerifiedHomeVisitSaveClickListener (
        private val verified: Verified,
        private val childRelation_: Spinner,
        private val grid_AwarenessContact_: GridView,
        private val tblyojnavalue: TableRow,
        private val tvyojna: TextView,
        private val tblyojnavalue1: TableRow,
        private val tvyojna1: TextView,
        private val et_mobile_no_: EditText,
        private val layMobile: LinearLayout,
        private val layMobileNotReason: LinearLayout,
        private val spin_ReasonNotShareMobile: Spinner,
        private val radioCDisabledYes: RadioButton,
        private val radioCDisabledNo: RadioButton,
        private val LaydisableType: LinearLayout,
        private val disability_type: Spinner,
        private val radioMobileyes: RadioButton,
        private val radioMobileno: RadioButton,
        private val radioschoolyes: RadioButton,
        private val radioschoolno: RadioButton,
        private val spin_enrollment_session: Spinner,
        private val radioSameVillYes: RadioButton,
        private val radioSameVillNo: RadioButton,
        private val spin_school: Spinner,
        private val et_other_school_: EditText,
        private val radioPerentSchoolyes: RadioButton,
        private val radioPerentSchoolno: RadioButton,
        private val spin_reason_not_sending_school: Spinner,
        private val et_dob: EditText,
        private val spin_place_migration: Spinner,
        private val spin_migration_time: Spinner,
        private val spin_not_going_school: Spinner,
        private val radiossmchildyes: RadioButton,
        private val radiossmchildno: RadioButton,
        private val et_samagra_id: EditText,
        private val radiochildenyes: RadioButton,
        private val radiochildenno: RadioButton,
        private val spin_not_enroll_reason: Spinner,
        private val radiochildaadharyes_mp: RadioButton,
        private val radiochildaadharno_mp: RadioButton,
        private val radiochildbirthcyes: RadioButton,
        private val radiochildbirthcno: RadioButton,
        private val radiofamilyssmidyes: RadioButton,
        private val radiofamilyssmidno: RadioButton,
        private val et_family_samgra_id: EditText,
        private val radiofamilyAadharyes: RadioButton,
        private val radiofamilyAadharno: RadioButton,
        private val radiorationcardyes: RadioButton,
        private val radiorationcardno: RadioButton,
        private val radioNameRationyes: RadioButton,
        private val radioNameRationno: RadioButton,
        private val radiochildaadharyes_other: RadioButton,
        private val radiochildaadharno_other: RadioButton,
        private val layGoesSchool: LinearLayout,
        private val layPnotsendingreason: LinearLayout,
        private val layReasonchildnotgoingschool: LinearLayout,
        private val laySamagra: LinearLayout,
        private val lay_family_ssmid: LinearLayout,
        private val lay_family_ssm_num: LinearLayout,
        private val lay_birth_certificate: LinearLayout,
        private val lay_parent_aadhar: LinearLayout,
        private val lay_ration_card: LinearLayout,
        private val lay_child_name_ration: LinearLayout,
        private val lay_layChildReady: LinearLayout,
        private val layNotGoesSchool: LinearLayout,
        private val LaySameVillType: LinearLayout,
        private val et_sv_other_school_name: EditText,
        private val lay_same_village_other_school_: LinearLayout,
        private val LayOtherVillType: LinearLayout,
        private val et_other_village: EditText,
        private val lay_dob: LinearLayout,
        private val lay_migration: LinearLayout,
        private val lay_doc_status: LinearLayout,
        private val lay_mp: LinearLayout,
        private val lay_other_state: LinearLayout,
        private val layReasonNotEnrolled: LinearLayout,
        private val laySsmNo: LinearLayout,
        private val radioDocsyes: RadioButton,
        private val radioDocsnno: RadioButton,
        private val lay_aadhar_available_other: LinearLayout,
        private val radiochildenyes_other: RadioButton,
        private val radiochildenno_other: RadioButton,
        private val lay_not_enroll_other_: LinearLayout,
        private val spiin_not_enrollles_reason: Spinner,
        private val radiochildbirthcyes_other: RadioButton,
        private val radiochildbirthcno_other: RadioButton,
        private val lay_birth_card_other: LinearLayout,
        private val radioJanadharyes_other: RadioButton,
        private val radioJanadharno_other: RadioButton,
        private val lay_family_janadhar_other: LinearLayout,
        private val lay_family_aadhar_other: LinearLayout,
        private val radiofamilyAadharyes_other: RadioButton,
        private val radiofamilyAadharno_other: RadioButton,
        private val lay_family_ration_card_other: LinearLayout,
        private val radiorationcardyes_other: RadioButton,
        private val radiorationcardno_other: RadioButton,
        private val lay_child_name_ration_other: LinearLayout,
        private val radioNameRationyes_other: RadioButton,
        private val radioNameRationno_other: RadioButton,
        private val llchilddisable: LinearLayout,
        private val spin_class_homevisit: Spinner,
        private val layGirlSheetSharedSchool: LinearLayout,
        private val spin_is_girl_sheet_shared_school: Spinner,
        private val tblrgnamankan: TableRow,
        private val llshardascl: LinearLayout,
        private val spinshardascl: Spinner,
        private val tblrbenrollnextweek: TableRow,
        private val spinChildReady: Spinner,
        private val value: String, private val dialog: Dialog) : View.OnClickListener {

    // Nothing is copied or checked here: the views go out as live objects, so onHomeVisitSaveClick
    // sees the form as it stands at the moment of the click, not as it was when the listener was
    // built. A second click sends exactly the same objects again, including the same dialog.
    override fun onClick(p0: View?) {
        // The arguments must follow the exact parameter order of onHomeVisitSaveClick. Many neighbouring
        // arguments share a type (RadioButton, Spinner, LinearLayout, EditText), so swapping two
        // of them still compiles. The only symptom is the wrong view being read, shown or hidden.
        // tblrgnamankan and tblrbenrollnextweek are TableRow, not LinearLayout, so onHomeVisitSaveClick must accept
        // them as TableRow. When adding a view, put it in the constructor and in this call at the
        // same position. The clicked view p0 goes last and may be null, as the OnClickListener
        // signature allows.
        verified.onHomeVisitSaveClick(childRelation_,grid_AwarenessContact_,tblyojnavalue,
                tvyojna,tblyojnavalue1,tvyojna1,et_mobile_no_,layMobile,layMobileNotReason,spin_ReasonNotShareMobile,
                radioCDisabledYes,radioCDisabledNo,LaydisableType,disability_type,radioMobileyes,radioMobileno,radioschoolyes,radioschoolno,
                spin_enrollment_session,radioSameVillYes,radioSameVillNo,spin_school,et_other_school_,radioPerentSchoolyes,radioPerentSchoolno,
                spin_reason_not_sending_school,et_dob,spin_place_migration,spin_migration_time,spin_not_going_school,radiossmchildyes,radiossmchildno,
                et_samagra_id,radiochildenyes,radiochildenno,spin_not_enroll_reason,radiochildaadharyes_mp,radiochildaadharno_mp,radiochildbirthcyes,radiochildbirthcno,radiofamilyssmidyes,radiofamilyssmidno,
                et_family_samgra_id,radiofamilyAadharyes,radiofamilyAadharno,radiorationcardyes,radiorationcardno,radioNameRationyes,radioNameRationno,
                radiochildaadharyes_other,radiochildaadharno_other,layGoesSchool,layPnotsendingreason,layReasonchildnotgoingschool,laySamagra,lay_family_ssmid,lay_family_ssm_num,lay_birth_certificate,
                lay_parent_aadhar,lay_ration_card,lay_child_name_ration,lay_layChildReady,layNotGoesSchool,LaySameVillType,et_sv_other_school_name,
                lay_same_village_other_school_,LayOtherVillType,et_other_village,lay_dob,lay_migration,lay_doc_status,
                lay_mp,lay_other_state,layReasonNotEnrolled,laySsmNo,radioDocsyes,radioDocsnno,lay_aadhar_available_other,radiochildenyes_other,radiochildenno_other,
                lay_not_enroll_other_,spiin_not_enrollles_reason,radiochildbirthcyes_other,radiochildbirthcno_other,lay_birth_card_other,radioJanadharyes_other,radioJanadharno_other,
                lay_family_janadhar_other,lay_family_aadhar_other,radiofamilyAadharyes_other,radiofamilyAadharno_other,lay_family_ration_card_other,radiorationcardyes_other,radiorationcardno_other,lay_child_name_ration_other,
                radioNameRationyes_other,radioNameRationno_other,llchilddisable,spin_class_homevisit,layGirlSheetSharedSchool,spin_is_girl_sheet_shared_school, tblrgnamankan,llshardascl,spinshardascl,tblrbenrollnextweek,spinChildReady,value,dialog,p0)
    }
}
