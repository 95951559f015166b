/*
 * Responds to a school spinner selection. The other-school entry opens the free-text school
 * section and stores the fixed value "99-" in adapter.sSchool2. Any other entry stores the id that
 * OoscContactActivity returns for that position, then closes and empties the free-text section.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.zenmevia.educategirl.OoscContactActivity

class SchoolSelectedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val spin_school: Spinner,
    private val lay_same_village_other_school_: LinearLayout,
    private val adapter: OOSCChildHomeContactAdapter,
    private val et_sv_other_school_name: EditText
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        etname.clearFocus()
        etfathername.clearFocus()
        // The entry is matched by its displayed text against a fixed Hindi label, ignoring case,
        // not by its position.
        if (spin_school.selectedItem.toString()
                .equals("अन्य विद्यालय", ignoreCase = true)
        ) {
            lay_same_village_other_school_.visibility = View.VISIBLE
            adapter.sSchool2 = "99-"
        } else {
            // adapter.context must be an OoscContactActivity, or the cast throws
            // ClassCastException.
            adapter.sSchool2 = (adapter.context as OoscContactActivity).returnSchoolid(position)
            lay_same_village_other_school_.visibility = View.GONE
            et_sv_other_school_name.setText("")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
