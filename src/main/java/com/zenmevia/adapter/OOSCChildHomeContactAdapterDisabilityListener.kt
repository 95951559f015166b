/*
 * Turns a change in a yes/no radio group into a code for the adapter's setIrgDisability: 1 when
 * the yes button is checked, 2 for no and 0 for neither. The type section is shown only for yes.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

class OOSCChildHomeContactAdapterDisabilityListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radioCDisabledYes: RadioButton,
    private val layDisableType: LinearLayout,
    private val radioCDisabledNo: RadioButton,
    private val disabilityType: Spinner
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        etname.clearFocus()
        etfathername.clearFocus()
        adapter.setIrgDisability(
            if (radioCDisabledYes.isChecked) {
                layDisableType.visibility = View.VISIBLE
                1
            } else {
                if (radioCDisabledNo.isChecked) {
                    layDisableType.visibility = View.GONE
                    // Resetting the spinner to position 0 means a type picked earlier does not
                    // survive a switch away from yes.
                    disabilityType.setSelection(0)
                    2
                } else {
                    // This branch runs when neither button is checked, as after the group's
                    // clearCheck. The section is hidden and reset exactly as for no, but the code
                    // sent is 0.
                    layDisableType.visibility = View.GONE
                    disabilityType.setSelection(0)
                    0
                }
            }
        )
    }
}
