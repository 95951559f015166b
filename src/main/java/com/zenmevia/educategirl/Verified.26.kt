package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow

class Verified : Activity() {
  /**
   * Cleared to "" whenever the shared-school fields are hidden or reset, so no earlier choice is
   * kept once they no longer apply.
   */
  private var sSchoolNew: String = ""


  /**
   * 1 when radioschoolyes is checked, 2 when radioschoolno is checked, 0 when neither is.
   */
  private var irgSchool: Int = 0
  /**
   * Same coding as irgSchool, driven by radioPerentSchoolyes and radioPerentSchoolno.
   */
  private var irgPSchool: Int = 0
  /**
   * Same coding, driven by radiochildaadharyes_other and radiochildaadharno_other.
   */
  private var irgChildAadhar_other: Int = 0

  /**
   * Read as an inclusive 7..14 range when deciding whether layGirlSheetSharedSchool is shown.
   */
  private var agetocheck: Int = 0

  companion object {
    /**
     * Checked-change handler for the school radio group. Each branch hides the sections that no
     * longer apply and resets their inputs, so answers from a previous choice are not left behind.
     */
    private fun showAlertSuccessLambda48(
      radioschoolyes: RadioButton, layGoesSchool: LinearLayout, layNotGoesSchool: LinearLayout, lay_doc_status: LinearLayout,
      radioParentSchool: RadioGroup, spinChildReady: Spinner, spin_not_going_school: Spinner,
      layPnotsendingreason: LinearLayout, spin_reason_not_sending_school: Spinner, lay_dob: LinearLayout,
      lay_migration: LinearLayout, et_dob: EditText, spin_place_migration: Spinner, spin_migration_time: Spinner,
      spin_is_girl_sheet_shared_school: Spinner, spinshardascl: Spinner, verified: Verified,
      rg_ssmchild: RadioGroup, et_samagra_id: EditText, rg_child_en_nw: RadioGroup, spin_not_enroll_reason: Spinner,
      rg_childaadhar_mp: RadioGroup, rg_childbirthc: RadioGroup, rg_familyssmid: RadioGroup,
      et_family_samgra_id: EditText, rg_familyAadhar: RadioGroup, rg_rationcard: RadioGroup,
      rg_NameRation: RadioGroup, rg_childaadhar_other: RadioGroup, rg_Docs: RadioGroup, rg_childen_other: RadioGroup,
      spiin_not_enrollles_reason: Spinner, rg_childbirthc_other: RadioGroup, rg_Janadhar_other: RadioGroup,
      rg_familyAadhar_other: RadioGroup, rg_rationcard_other: RadioGroup, radioschoolno: RadioButton, s: String?,
      lay_mp: LinearLayout, lay_other_state: LinearLayout, ownershipCode: Int, categoryCode: Int,
      layGirlSheetSharedSchool: LinearLayout, llshardascl: LinearLayout, spin_enrollment_session: Spinner,
      spin_class_homevisit: Spinner, radioSameVillage: RadioGroup, et_other_village: EditText,
      et_other_school_: EditText, spin_school: Spinner, et_sv_other_school_name: EditText, group: RadioGroup?,
      checkedId: Int
    ) {
      // Yes: shows the going-to-school block and clears every parent-reason, date, migration and
      // document answer from the "no" path.
      if (radioschoolyes.isChecked) {

        layGoesSchool.visibility = View.VISIBLE
        layNotGoesSchool.visibility = View.GONE
        lay_doc_status.visibility = View.GONE

        radioParentSchool.clearCheck()
        spinChildReady.setSelection(0)

        spin_not_going_school.setSelection(0)
        layPnotsendingreason.visibility = View.GONE
        spin_reason_not_sending_school.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        spin_is_girl_sheet_shared_school.setSelection(0)
        spinshardascl.setSelection(0)
        verified.sSchoolNew = ""
        verified.irgSchool = 1
        //school status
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

        //not goes school
        rg_childaadhar_other.clearCheck()
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        rg_childbirthc_other.clearCheck()
        rg_Janadhar_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        rg_rationcard_other.clearCheck()
        rg_childaadhar_other.clearCheck()


      } else if (radioschoolno.isChecked) {
        layNotGoesSchool.visibility = View.VISIBLE
        layGoesSchool.visibility = View.GONE
        lay_doc_status.visibility = View.VISIBLE
        // When s equals "23", lay_mp is shown. Any other value shows lay_other_state instead, so
        // only one of the two is visible.
        if (s == "23") {
          lay_mp.visibility = View.VISIBLE
          lay_other_state.visibility = View.GONE
        } else {
          lay_other_state.visibility = View.VISIBLE
          // s must be non-null here, or !! throws. contains matches any value holding the digit 9,
          // so both "9" and "19" pass. All four tests must hold: age 7 to 14 inclusive,
          // ownershipCode 2, categoryCode 2 or 3.
          if (s!!.contains("9") &&
            (verified.agetocheck >= 7 && verified.agetocheck <= 14) &&
            ownershipCode == 2 && (categoryCode == 2 || categoryCode == 3)
          ) {
            // llshardascl is left as it is here. Only the failing branch forces it hidden.
            layGirlSheetSharedSchool.visibility = View.VISIBLE
          } else {
            // Hides both shared-school rows and clears their selections and sSchoolNew, so a girl
            // who no longer qualifies keeps no earlier answer.
            layGirlSheetSharedSchool.visibility = View.GONE
            llshardascl.visibility = View.GONE
            spin_is_girl_sheet_shared_school.setSelection(0)
            spinshardascl.setSelection(0)
            verified.sSchoolNew = ""
          }
          lay_mp.visibility = View.GONE
        }
        //school not go

        spin_enrollment_session.setSelection(0)
        spin_class_homevisit.setSelection(0)
        radioSameVillage.clearCheck()
        et_other_village.setText("")
        et_other_school_.setText("")
        spin_school.setSelection(0)
        et_sv_other_school_name.setText("")
        verified.irgSchool = 2
      } else {
        layNotGoesSchool.visibility = View.GONE
        lay_doc_status.visibility = View.GONE
        radioParentSchool.clearCheck()
        spinChildReady.setSelection(0)
        layPnotsendingreason.visibility = View.GONE
        spin_reason_not_sending_school.setSelection(0)
        spin_not_going_school.setSelection(0)
        layGoesSchool.visibility = View.GONE
        spin_enrollment_session.setSelection(0)
        spin_class_homevisit.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        spin_is_girl_sheet_shared_school.setSelection(0)
        spinshardascl.setSelection(0)
        verified.sSchoolNew = ""
        verified.irgSchool = 0
        //school status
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

        //not goes school
        rg_childaadhar_other.clearCheck()
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        rg_childbirthc_other.clearCheck()
        rg_Janadhar_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        rg_rationcard_other.clearCheck()
        rg_childaadhar_other.clearCheck()

        //other same goes
        radioSameVillage.clearCheck()
        et_other_village.setText("")
        et_other_school_.setText("")
        spin_school.setSelection(0)
        et_sv_other_school_name.setText("")

      }
    }

    /**
     * Checked-change handler for the parent-school radio group. It follows the same 1/2/0 coding
     * and the same s-dependent layout rules as the school handler.
     */
    private fun showAlertSuccessLambda50(
      radioPerentSchoolyes: RadioButton, lay_layChildReady: LinearLayout, layPnotsendingreason: LinearLayout
      , lay_doc_status: LinearLayout, s: String?
      , lay_mp: LinearLayout, lay_other_state: LinearLayout, verified: Verified
      , ownershipCode: Int, categoryCode: Int, layGirlSheetSharedSchool: LinearLayout
      , llshardascl: LinearLayout, spin_is_girl_sheet_shared_school: Spinner, spinshardascl: Spinner
      , spin_reason_not_sending_school: Spinner, lay_dob: LinearLayout, lay_migration: LinearLayout
      , et_dob: EditText, spin_place_migration: Spinner, spin_migration_time: Spinner
      , radioPerentSchoolno: RadioButton, spinChildReady: Spinner, group: RadioGroup?, checkedId: Int
    ) {
      // The doc-status layout rules repeat those in the school handler, so the two must change
      // together.
      if (radioPerentSchoolyes.isChecked) {
        lay_layChildReady.visibility = View.VISIBLE
        layPnotsendingreason.visibility = View.GONE
        lay_doc_status.visibility = View.VISIBLE
        if (s == "23") {
          lay_mp.visibility = View.VISIBLE
          lay_other_state.visibility = View.GONE
        } else {
          lay_other_state.visibility = View.VISIBLE
          if (s!!.contains("9") &&
            (verified.agetocheck >= 7 && verified.agetocheck <= 14) &&
            ownershipCode == 2 && (categoryCode == 2 || categoryCode == 3)
          ) {
            layGirlSheetSharedSchool.visibility = View.VISIBLE
          } else {
            layGirlSheetSharedSchool.visibility = View.GONE
            llshardascl.visibility = View.GONE
            spin_is_girl_sheet_shared_school.setSelection(0)
            spinshardascl.setSelection(0)
            verified.sSchoolNew = ""
          }
          lay_mp.visibility = View.GONE
        }
        spin_reason_not_sending_school.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        verified.irgPSchool = 1
      } else if (radioPerentSchoolno.isChecked) {
        // No: only shows the reason fields. Nothing is reset here, so earlier entries stay in
        // place.
        lay_layChildReady.visibility = View.VISIBLE
        layPnotsendingreason.visibility = View.VISIBLE
        verified.irgPSchool = 2
      } else {
        layPnotsendingreason.visibility = View.GONE
        lay_layChildReady.visibility = View.GONE
        spin_reason_not_sending_school.setSelection(0)
        spinChildReady.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        verified.irgPSchool = 0
      }
    }

    /**
     * Checked-change handler for the child-Aadhar group on the other-state form.
     */
    private fun showAlertSuccessLambda57(
      radiochildaadharyes_other: RadioButton, lay_aadhar_available_other: LinearLayout, s: String?
      , tblenrollnextweek: TableRow, tblrbenrollnextweek: TableRow
      , lay_birth_card_other: LinearLayout
      , lay_family_aadhar_other: LinearLayout
      , lay_family_janadhar_other: LinearLayout
      , rg_childbirthc_other: RadioGroup, rg_familyAadhar_other: RadioGroup, verified: Verified
      , radiochildaadharno_other: RadioButton
      , rg_Docs: RadioGroup, rg_childen_other: RadioGroup, spiin_not_enrollles_reason: Spinner
      , group: RadioGroup?, checkedId: Int
    ) {

      if (radiochildaadharyes_other.isChecked) {
        //yes
        lay_aadhar_available_other.visibility = View.VISIBLE
        // The enroll-next-week rows are hidden only for s "6" or "10". No branch here makes them
        // visible again.
        if (s == "6" || s == "10") {
          tblenrollnextweek.visibility = View.GONE
          tblrbenrollnextweek.visibility = View.GONE
        }
        lay_birth_card_other.visibility = View.GONE
        lay_family_aadhar_other.visibility = View.GONE
        lay_family_janadhar_other.visibility = View.GONE
        rg_childbirthc_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        verified.irgChildAadhar_other = 1
      } else if (radiochildaadharno_other.isChecked) {
        //no
        lay_aadhar_available_other.visibility = View.GONE
        lay_birth_card_other.visibility = View.VISIBLE
        // When s equals "8", the Janadhar layout is shown instead of the family Aadhar layout.
        // Only one of the two is made visible.
        if (s == "8") {
          lay_family_janadhar_other.visibility = View.VISIBLE
        } else {
          lay_family_aadhar_other.visibility = View.VISIBLE
        }
        // Clears the answers that belong only to the "yes" path.
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        verified.irgChildAadhar_other = 2
      } else {
        lay_birth_card_other.visibility = View.GONE
        lay_family_aadhar_other.visibility = View.GONE
        lay_aadhar_available_other.visibility = View.GONE
        lay_family_janadhar_other.visibility = View.GONE
        rg_childbirthc_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        verified.irgChildAadhar_other = 0
      }
    }
  }
}
