/*
 * Reports whether a row view holds a chkdiscuss check box that is ticked, and gives false when the
 * view has none.
 */
package com.zenmevia.educategirl.villageactivity.ratrichaupal

import android.view.View
import android.widget.CheckBox

import com.zenmevia.educategirl.R

internal object CheckedFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        val cb = view.findViewById<CheckBox>(R.id.chkdiscuss)
        return cb != null && cb.isChecked
    }
}
