/*
 * Reacts to the child-Aadhar yes/no group by showing, hiding and resetting dependent form
 * sections, then reports the answer to the adapter as 1 for yes, 2 for no or 0 for none. Which
 * sections open also depends on the child-Samagra buttons of another group, and
 * ChildSsmCheckedListener works out the same pairs of answers when that group changes. Hidden
 * sections have their group cleared or their text emptied, so no stale answer remains.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow

class ChildAadharCheckedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val radiochildaadharyes_mp: RadioButton,
    private val radiossmchildyes: RadioButton,
    private val tblnamankan: TableRow,
    private val tblrgnamankan: TableRow,
    private val lay_birth_certificate: LinearLayout,
    private val rg_childbirthc: RadioGroup,
    private val lay_family_ssmid: LinearLayout,
    private val rg_familyssmid: RadioGroup,
    private val lay_parent_aadhar: LinearLayout,
    private val rg_familyAadhar: RadioGroup,
    private val lay_family_ssm_num: LinearLayout,
    private val et_family_samgra_id: EditText,
    private val lay_ration_card: LinearLayout,
    private val rg_rationcard: RadioGroup,
    private val lay_child_name_ration: LinearLayout,
    private val rg_NameRation: RadioGroup,
    private val radiossmchildno: RadioButton,
    private val rg_child_en_nw: RadioGroup,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radiochildaadharno_mp: RadioButton
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Checks button states rather than checkedId, so a clearCheck on this group falls through to
     * the last branch.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        etname.clearFocus()
        etfathername.clearFocus()
        if (radiochildaadharyes_mp.isChecked) {
            // Aadhar yes, Samagra yes: only the name-match rows are asked, and every
            // family-document section is hidden and reset.
            if (radiossmchildyes.isChecked) {
                tblnamankan.visibility = View.VISIBLE
                tblrgnamankan.visibility = View.VISIBLE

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
            } else if (radiossmchildno.isChecked) {
                lay_birth_certificate.visibility = View.VISIBLE
                lay_family_ssmid.visibility = View.VISIBLE
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
            }
            adapter.setIrgChildAadhar(1)
        } else if (radiochildaadharno_mp.isChecked) {
            // Aadhar no, Samagra yes: the parent Aadhar question replaces the family Samagra
            // question.
            if (radiossmchildyes.isChecked) {
                lay_family_ssmid.visibility = View.GONE
                lay_family_ssm_num.visibility = View.GONE
                et_family_samgra_id.setText("")
                rg_familyssmid.clearCheck()
                lay_parent_aadhar.visibility = View.VISIBLE
            } else if (radiossmchildno.isChecked) {
                lay_family_ssmid.visibility = View.VISIBLE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()
            }
            // Runs for every Aadhar-no case, including one where the Samagra group is unanswered.
            lay_birth_certificate.visibility = View.VISIBLE
            tblnamankan.visibility = View.GONE
            tblrgnamankan.visibility = View.GONE
            rg_child_en_nw.clearCheck()
            adapter.setIrgChildAadhar(2)
        } else {
            // None checked: the parent Aadhar and ration card sections keep their current state.
            lay_birth_certificate.visibility = View.GONE
            lay_family_ssmid.visibility = View.GONE
            lay_family_ssm_num.visibility = View.GONE
            et_family_samgra_id.setText("")
            rg_familyssmid.clearCheck()
            rg_childbirthc.clearCheck()
            tblnamankan.visibility = View.GONE
            tblrgnamankan.visibility = View.GONE
            rg_child_en_nw.clearCheck()
            adapter.setIrgChildAadhar(0)
        }
    }
}
