/*
 * Mirrors the same-village listener for verified.sSchool1. If the selected text matches the fixed
 * label, ignoring case, layOtherSchool is shown and "99-" is stored. For any other entry, the
 * layout is hidden, etOtherSchool is emptied and the looked-up id for the position is stored.
 */
package com.zenmevia.educategirl

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

import kotlin.text.equals

class VerifiedSchChild2ItemSelectedListener(private val spinSchool: Spinner,
                                            private val layOtherSchool: LinearLayout,
                                            private val verified: Verified,
                                            private val etOtherSchool: EditText) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinSchool.selectedItem.toString().equals("अन्य विद्यालय", true)) {
            layOtherSchool.visibility = View.VISIBLE
            verified.sSchool1 = "99-"
        } else {
            layOtherSchool.visibility = View.GONE
            etOtherSchool.setText("")
            // The lookup runs after the layout is hidden and the field cleared. If it returns
            // null, !! throws with those changes already made.
            verified.sSchool1 = verified.returnSchoolidOOSC(position)!!
        }
    }
}
