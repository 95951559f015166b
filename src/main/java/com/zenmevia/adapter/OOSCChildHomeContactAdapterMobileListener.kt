/*
 * Handles changes in a yes/no radio group about a mobile number, passing 1, 2 or 0 to the
 * adapter's setIrgMobile for yes, no or neither. Yes shows the number section and resets the
 * reason spinner. No shows the reason section and empties the number field. After each change at
 * most one of the two sections is visible.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

class OOSCChildHomeContactAdapterMobileListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radioMobileyes: RadioButton,
    private val layMobile: LinearLayout,
    private val layMobileNotReason: LinearLayout,
    private val spinReasonNotShareMobile: Spinner,
    private val radioMobileno: RadioButton,
    private val etMobileNo: EditText
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        etname.clearFocus()
        etfathername.clearFocus()
        adapter.setIrgMobile(
            if (radioMobileyes.isChecked) {
                layMobile.visibility = View.VISIBLE
                layMobileNotReason.visibility = View.GONE
                spinReasonNotShareMobile.setSelection(0)
                1
            } else {
                if (radioMobileno.isChecked) {
                    layMobileNotReason.visibility = View.VISIBLE
                    layMobile.visibility = View.GONE
                    etMobileNo.setText("")
                    2
                } else {
                    // Neither button is checked here, as after clearCheck. Both sections are
                    // hidden and both inputs reset, so the adapter gets 0 with no leftover number
                    // or reason.
                    layMobileNotReason.visibility = View.GONE
                    spinReasonNotShareMobile.setSelection(0)
                    layMobile.visibility = View.GONE
                    etMobileNo.setText("")
                    0
                }
            }
        )
    }
}
