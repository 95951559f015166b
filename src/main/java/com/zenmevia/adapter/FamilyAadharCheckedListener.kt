/*
 * Shows the ration card question only when the family-Aadhar answer is no, clearing its answer
 * otherwise. The adapter receives 1 for yes, 2 for no or 0 when the group is cleared.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

class FamilyAadharCheckedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radiofamilyAadharyes: RadioButton,
    private val lay_ration_card: LinearLayout,
    private val rg_rationcard: RadioGroup,
    private val radiofamilyAadharno: RadioButton
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        etname.clearFocus()
        etfathername.clearFocus()
        // Yes and none look the same on screen and differ only in the code sent.
        adapter.setIrgFamilyAadharId(if (radiofamilyAadharyes.isChecked) {
            lay_ration_card.visibility = View.GONE
            rg_rationcard.clearCheck()
            1
        } else if (radiofamilyAadharno.isChecked) {
            lay_ration_card.visibility = View.VISIBLE
            2
        } else {
            lay_ration_card.visibility = View.GONE
            rg_rationcard.clearCheck()
            0
        })
    }
}
