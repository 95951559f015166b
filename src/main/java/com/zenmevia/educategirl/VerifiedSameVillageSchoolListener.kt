/*
 * Keeps verified.sSchool2 in step with the school spinner. When the selected item's text equals
 * the fixed label in the check, ignoring case, it shows laySameVillageOtherSchool and stores the
 * marker "99-". Otherwise it stores the id that verified.returnSchoolidOOSC gives for the picked
 * position, then hides the layout and clears the name field.
 */
package com.zenmevia.educategirl

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

import kotlin.text.equals

class VerifiedSameVillageSchoolListener(private val spinSchool: Spinner,
                                        private val laySameVillageOtherSchool: LinearLayout,
                                        private val verified: Verified,
                                        private val etSvOtherSchoolName: EditText) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinSchool.selectedItem.toString().equals("अन्य विद्यालय", true)) {
            laySameVillageOtherSchool.visibility = View.VISIBLE
            verified.sSchool2 = "99-"
        } else {
            // The !! throws a NullPointerException if the lookup returns null for this position.
            verified.sSchool2 = verified.returnSchoolidOOSC(position)!!
            laySameVillageOtherSchool.visibility = View.GONE
            // Clearing the field drops any typed school name once a listed school is picked.
            etSvOtherSchoolName.setText("")
        }
    }
}
