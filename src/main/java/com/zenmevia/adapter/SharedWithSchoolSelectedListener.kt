/*
 * Keeps the adapter's sSchoolNew in step with the school chosen in a spinner. Each selection first
 * clears focus from the name and father-name fields, then writes either a fixed value or an id
 * looked up by position.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner

import com.zenmevia.educategirl.OoscContactActivity

class SharedWithSchoolSelectedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val spinshardascl: Spinner,
    private val adapter: OOSCChildHomeContactAdapter
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        etname.clearFocus()
        etfathername.clearFocus()
        // The label comparison ignores case, and a match stores the fixed value "99-" instead of
        // an id from the activity.
        if (spinshardascl.selectedItem.toString().equals("अन्य विद्यालय", true)) {
            adapter.sSchoolNew = "99-"
        } else {
            // The activity maps the spinner position to an id, and the cast fails unless
            // adapter.context is an OoscContactActivity.
            adapter.sSchoolNew = (adapter.context as OoscContactActivity).returnSchoolid(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
