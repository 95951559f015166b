/*
 * Shows the question about the child's name on the ration card only when the ration card answer is
 * yes. The adapter receives 1, 2 or 0 for yes, no or none.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

class RationCardCheckedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radiorationcardyes: RadioButton,
    private val lay_child_name_ration: LinearLayout,
    private val radiorationcardno: RadioButton,
    private val rg_NameRation: RadioGroup
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        etname.clearFocus()
        etfathername.clearFocus()
        adapter.setIrgRationCardId(if (radiorationcardyes.isChecked) {
            lay_child_name_ration.visibility = View.VISIBLE
            1
        } else if (radiorationcardno.isChecked) {
            // No and none both hide the follow-up and clear its group, so a stale name-on-card
            // answer is not kept.
            lay_child_name_ration.visibility = View.GONE
            rg_NameRation.clearCheck()
            2
        } else {
            lay_child_name_ration.visibility = View.GONE
            rg_NameRation.clearCheck()
            0
        })
    }
}
