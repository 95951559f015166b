/*
 * Reacts to the child-Samagra yes/no group by showing, hiding and resetting dependent sections,
 * taking the child-Aadhar and family-Samagra buttons into account, then sends the adapter 1 for
 * yes, 2 for no or 0 for none. It repeats ChildAadharCheckedListener's rule for each pair of
 * Aadhar and Samagra answers. For a no answer it also repeats FamilySsmCheckedListener's rules, so
 * the layout matches whichever of these groups changed last.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow

class ChildSsmCheckedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val radiossmchildyes: RadioButton,
    private val laySamagra: LinearLayout,
    private val laySsmNo: LinearLayout,
    private val radiochildaadharyes_mp: RadioButton,
    private val tblnamankan: TableRow,
    private val tblrgnamankan: TableRow,
    private val lay_parent_aadhar: LinearLayout,
    private val rg_familyAadhar: RadioGroup,
    private val lay_birth_certificate: LinearLayout,
    private val rg_childbirthc: RadioGroup,
    private val lay_family_ssmid: LinearLayout,
    private val rg_familyssmid: RadioGroup,
    private val lay_family_ssm_num: LinearLayout,
    private val et_family_samgra_id: EditText,
    private val lay_ration_card: LinearLayout,
    private val rg_rationcard: RadioGroup,
    private val lay_child_name_ration: LinearLayout,
    private val rg_NameRation: RadioGroup,
    private val radiochildaadharno_mp: RadioButton,
    private val rg_child_en_nw: RadioGroup,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radiossmchildno: RadioButton,
    private val radiofamilyssmidyes: RadioButton,
    private val radiofamilyssmidno: RadioButton,
    private val et_samagra_id: EditText,
    private val rg_childaadhar_mp: RadioGroup
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        etname.clearFocus()
        etfathername.clearFocus()
        // Samagra yes opens both Samagra sections before the Aadhar answer narrows the rest.
        if (radiossmchildyes.isChecked) {
            laySamagra.visibility = View.VISIBLE
            laySsmNo.visibility = View.VISIBLE

            // With Aadhar yes only the name-match rows stay, and every family-document section is
            // hidden and reset.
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
            adapter.setIrgSsmChild(1)
        } else if (radiossmchildno.isChecked) {
            // Both Aadhar answers open the same two sections. With no Aadhar answer, neither
            // branch runs.
            if(radiochildaadharno_mp.isChecked) {
                lay_family_ssmid.visibility = View.VISIBLE
                lay_birth_certificate.visibility = View.VISIBLE
            }
            else if(radiochildaadharyes_mp.isChecked) {
                lay_birth_certificate.visibility =View.VISIBLE
                lay_family_ssmid.visibility = View.VISIBLE
            }
            // Same three-way rule as FamilySsmCheckedListener, applied so the family sections
            // match the current family-Samagra answer.
            if (radiofamilyssmidyes.isChecked) {
                lay_family_ssm_num.visibility = View.VISIBLE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()
            } else if (radiofamilyssmidno.isChecked) {
                // Inside this branch the child-Samagra no button is always checked, so the test
                // turns on Aadhar yes alone. Aadhar yes leads to the ration card question;
                // otherwise the parent Aadhar question is asked.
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
            } else {
                lay_family_ssm_num.visibility = View.GONE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()
                et_family_samgra_id.setText("")
            }
            // laySsmNo stays visible for a no answer, while laySamagra closes and the child's
            // Samagra id is emptied.
            laySsmNo.visibility = View.VISIBLE
            laySamagra.visibility = View.GONE
            et_samagra_id.setText("")
            tblnamankan.visibility = View.GONE
            tblrgnamankan.visibility = View.GONE
            rg_child_en_nw.clearCheck()
            adapter.setIrgSsmChild(2)
        } else {
            laySamagra.visibility = View.GONE
            laySsmNo.visibility = View.GONE
            rg_childaadhar_mp.clearCheck()
            rg_familyssmid.clearCheck()
            et_samagra_id.setText("")
            tblnamankan.visibility = View.GONE
            tblrgnamankan.visibility = View.GONE
            rg_child_en_nw.clearCheck()
            adapter.setIrgSsmChild(0)
        }
    }
}
