/*
 * Shows the not-enrolled reason section only when the child-enrolled answer is no, and passes the
 * answer to the adapter as 1 for yes, 2 for no or 0 for none.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

class ChildEnrollCheckedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val radiochildenyes: RadioButton,
    private val layReasonNotEnrolled: LinearLayout,
    private val spin_not_enroll_reason: Spinner,
    private val radiochildenno: RadioButton
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        etname.clearFocus()
        etfathername.clearFocus()
        // The if-expression runs each branch's view changes and yields that branch's last line as
        // the code. Yes and none also reset the reason spinner to position 0, while no keeps the
        // current selection.
        adapter.setIrgChildEn(if (radiochildenyes.isChecked) {
            layReasonNotEnrolled.visibility = View.GONE
            spin_not_enroll_reason.setSelection(0)
            1
        } else if (radiochildenno.isChecked) {
            layReasonNotEnrolled.visibility = View.VISIBLE
            2
        } else {
            layReasonNotEnrolled.visibility = View.GONE
            spin_not_enroll_reason.setSelection(0)
            0
        })
    }
}
