/*
 * Drives the top-level goes-to-school radio group, recording 1, 2 or 0 in the adapter's irgSchool
 * and showing either the school-going block or the not-going block with its document-status
 * section. Each branch wipes the inputs of whatever it hides: the nested parent-school group, the
 * readiness and reason spinners, date of birth, migration, girl-sheet, enrollment and same-village
 * inputs, and the adapter fields sSchoolNew and sSchool2. The constructor takes every affected
 * view plus the child's statecode, age, gender and eduStatus. The listener keeps no state beyond
 * these and writes its results straight into the adapter.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

class SchoolStatusRadioListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val radioschoolyes: RadioButton,
    private val layGoesSchool: LinearLayout,
    private val layNotGoesSchool: LinearLayout,
    private val lay_doc_status: LinearLayout,
    private val radioParentSchool: RadioGroup,
    private val spinChildReady: Spinner,
    private val spin_not_going_school: Spinner,
    private val layPnotsendingreason: LinearLayout,
    private val spin_reason_not_sending_school: Spinner,
    private val lay_dob: LinearLayout,
    private val lay_migration: LinearLayout,
    private val et_dob: EditText,
    private val spin_place_migration: Spinner,
    private val spin_migration_time: Spinner,
    private val spin_is_girl_sheet_shared_school: Spinner,
    private val spinshardascl: Spinner,
    private val adapter: OOSCChildHomeContactAdapter,
    private val rg_ssmchild: RadioGroup,
    private val et_samagra_id: EditText,
    private val rg_child_en_nw: RadioGroup,
    private val spin_not_enroll_reason: Spinner,
    private val rg_childaadhar_mp: RadioGroup,
    private val rg_childbirthc: RadioGroup,
    private val rg_familyssmid: RadioGroup,
    private val et_family_samgra_id: EditText,
    private val rg_familyAadhar: RadioGroup,
    private val rg_rationcard: RadioGroup,
    private val rg_NameRation: RadioGroup,
    private val rg_childaadhar_other: RadioGroup,
    private val rg_Docs: RadioGroup,
    private val rg_childen_other: RadioGroup,
    private val spiin_not_enrollles_reason: Spinner,
    private val rg_childbirthc_other: RadioGroup,
    private val rg_Janadhar_other: RadioGroup,
    private val rg_familyAadhar_other: RadioGroup,
    private val rg_rationcard_other: RadioGroup,
    private val radioschoolno: RadioButton,
    private val statecode: String,
    private val lay_mp: LinearLayout,
    private val lay_other_state: LinearLayout,
    private val age: Int,
    private val gender: Int,
    private val eduStatus: Int,
    private val layGirlSheetSharedSchool: LinearLayout,
    private val llshardascl: LinearLayout,
    private val spin_enrollment_session: Spinner,
    private val spin_class_homevisit: Spinner,
    private val radioSameVillage: RadioGroup,
    private val et_other_village: EditText,
    private val et_other_school_: EditText,
    private val spin_school: Spinner,
    private val et_sv_other_school_name: EditText
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        etname.clearFocus()
        etfathername.clearFocus()
        // The branch is picked from isChecked on the two buttons, not from checkedId, so a group
        // emptied with clearCheck falls through to the last branch.
        if (radioschoolyes.isChecked) {
            layGoesSchool.visibility = View.VISIBLE
            layNotGoesSchool.visibility = View.GONE
            lay_doc_status.visibility = View.GONE

            // Clearing the parent-school group notifies any OnCheckedChangeListener registered on
            // it, which then sees no checked button; the spinner resets likewise reach their
            // selection listeners when the position actually changes.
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


            // The girl-sheet answers belong to the not-going path, so they and sSchoolNew are
            // emptied whenever the child is marked as going.
            spin_is_girl_sheet_shared_school.setSelection(0)
            spinshardascl.setSelection(0)
            adapter.sSchoolNew = ""

            adapter.irgSchool = 1

            // A child at school needs none of the document questions, so every document-status
            // group, ID text field and not-enrolled reason spinner is emptied even though
            // lay_doc_status is already hidden.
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
        } else if (radioschoolno.isChecked) {
            layNotGoesSchool.visibility = View.VISIBLE
            layGoesSchool.visibility = View.GONE
            lay_doc_status.visibility = View.VISIBLE
            // Same state split as the parent-school listener: statecode exactly "23" shows lay_mp,
            // anything else shows lay_other_state and re-checks the girl-sheet block.
            if (statecode == "23") {

                lay_mp.visibility = View.VISIBLE
                lay_other_state.visibility = View.GONE
            } else {
                lay_other_state.visibility = View.VISIBLE
                // Girl-sheet question only for girls aged 7-14 with education status 2 or 3
                if (!statecode.contains("9") || age < 7 || age > 14 || gender != 2 || eduStatus != 2 && eduStatus != 3) {
                    layGirlSheetSharedSchool.visibility = View.GONE
                    llshardascl.visibility = View.GONE
                    spin_is_girl_sheet_shared_school.setSelection(0)
                    spinshardascl.setSelection(0)
                    adapter.sSchoolNew = ""
                } else {
                    layGirlSheetSharedSchool.visibility = View.VISIBLE
                }
                lay_mp.visibility = View.GONE
            }

            // Marking the child as not going discards everything entered on the school-going side:
            // enrollment session, class, the same-village group with its village and school
            // inputs, and sSchool2.
            spin_enrollment_session.setSelection(0)
            spin_class_homevisit.setSelection(0)
            radioSameVillage.clearCheck()
            et_other_village.setText("")
            et_other_school_.setText("")
            spin_school.setSelection(0)
            adapter.sSchool2 = ""
            et_sv_other_school_name.setText("")

            adapter.irgSchool = 2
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
            adapter.sSchoolNew = ""

             // 0 marks the school-status question as unanswered in the adapter.
             adapter.irgSchool = 0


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


            radioSameVillage.clearCheck()
            et_other_village.setText("")
            et_other_school_.setText("")
            spin_school.setSelection(0)
            adapter.sSchool2 = ""
            et_sv_other_school_name.setText("")
        }

    }
}
