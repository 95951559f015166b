/*
 * Handles the family-Samagra yes/no group. Yes opens the family Samagra number field, and no opens
 * either the parent Aadhar question or the ration card question. The result goes to the adapter as
 * 1, 2 or 0.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

class FamilySsmCheckedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radiofamilyssmidyes: RadioButton,
    private val lay_family_ssm_num: LinearLayout,
    private val lay_parent_aadhar: LinearLayout,
    private val rg_familyAadhar: RadioGroup,
    private val radiofamilyssmidno: RadioButton,
    private val radiossmchildno: RadioButton,
    private val radiochildaadharyes_mp: RadioButton,
    private val lay_ration_card: LinearLayout,
    private val rg_rationcard: RadioGroup,
    private val et_family_samgra_id: EditText
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        etname.clearFocus()
        etfathername.clearFocus()
        // Yes hides the parent Aadhar question and clears its group, since the family number is
        // asked instead.
        adapter.setIrgFamilySsmid(if (radiofamilyssmidyes.isChecked) {
            lay_family_ssm_num.visibility = View.VISIBLE
            lay_parent_aadhar.visibility = View.GONE
            rg_familyAadhar.clearCheck()
            1
        } else if (radiofamilyssmidno.isChecked) {
            // When the child has no Samagra but has Aadhar, the ration card is asked in place of
            // parent Aadhar. Every other combination, including unanswered child groups, asks for
            // parent Aadhar and resets the ration card.
            if (radiossmchildno.isChecked && radiochildaadharyes_mp.isChecked) {
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()
                lay_ration_card.visibility = View.VISIBLE
            } else {
                lay_parent_aadhar.visibility = View.VISIBLE
                lay_ration_card.visibility = View.GONE
                rg_rationcard.clearCheck()
            }
            lay_family_ssm_num.visibility = View.GONE
            et_family_samgra_id.setText("")
            2
        } else {
            lay_family_ssm_num.visibility = View.GONE
            lay_parent_aadhar.visibility = View.GONE
            rg_familyAadhar.clearCheck()
            et_family_samgra_id.setText("")
            0
        })
    }
}
