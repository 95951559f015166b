/*
 * Handles the parent-sends-child-to-school radio group by storing 1, 2 or 0 in the adapter's
 * irgPSchool and toggling the sections that depend on it. The yes branch opens the child-ready and
 * document-status sections and picks one of two state blocks from statecode, then resets the
 * not-sending reason, date of birth and migration inputs. The no branch only shows the child-ready
 * and reason sections. With nothing checked, every dependent section is hidden and its input
 * reset.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

class ParentSchoolRadioListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radioPerentSchoolyes: RadioButton,
    private val lay_layChildReady: LinearLayout,
    private val layPnotsendingreason: LinearLayout,
    private val lay_doc_status: LinearLayout,
    private val statecode: String,
    private val lay_mp: LinearLayout,
    private val lay_other_state: LinearLayout,
    private val age: Int,
    private val gender: Int,
    private val eduStatus: Int,
    private val layGirlSheetSharedSchool: LinearLayout,
    private val llshardascl: LinearLayout,
    private val spin_is_girl_sheet_shared_school: Spinner,
    private val spinshardascl: Spinner,
    private val spin_reason_not_sending_school: Spinner,
    private val lay_dob: LinearLayout,
    private val lay_migration: LinearLayout,
    private val et_dob: EditText,
    private val spin_place_migration: Spinner,
    private val spin_migration_time: Spinner,
    private val radioPerentSchoolno: RadioButton,
    private val spinChildReady: Spinner
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        etname.clearFocus()
        etfathername.clearFocus()

        // The stored code comes from which button reports isChecked, not from checkedId, so a
        // clearCheck on the group, which leaves no button checked, falls into the final branch and
        // stores 0.
        adapter.irgPSchool = if (radioPerentSchoolyes.isChecked) {
            lay_layChildReady.visibility = View.VISIBLE
            layPnotsendingreason.visibility = View.GONE
            lay_doc_status.visibility = View.VISIBLE
            // Only a statecode exactly equal to "23" takes this block; any other value, empty
            // included, shows lay_other_state instead.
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

            // A yes answer makes the not-sending reason irrelevant, so the reason spinner, date of
            // birth and migration inputs are rewound even when their sections are already hidden.
            spin_reason_not_sending_school.setSelection(0)
            lay_dob.visibility = View.GONE
            lay_migration.visibility = View.GONE
            et_dob.setText("")
            spin_place_migration.setSelection(0)
            spin_migration_time.setSelection(0)


            1
        } else if (radioPerentSchoolno.isChecked) {
            lay_layChildReady.visibility = View.VISIBLE

            layPnotsendingreason.visibility = View.VISIBLE


            2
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
            0
        }

    }
}
