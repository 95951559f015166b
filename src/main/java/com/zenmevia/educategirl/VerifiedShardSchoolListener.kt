/*
 * Sets verified.sSchoolNew from spinShardAscl. It stores "99-" when the selected text matches the
 * fixed label, ignoring case. Otherwise it stores verified.returnSchoolidOOSC's id for the
 * position. No layout or field is toggled.
 */
package com.zenmevia.educategirl

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import kotlin.text.equals

class VerifiedShardSchoolListener(private val spinShardAscl: Spinner,
                                  private val verified: Verified) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinShardAscl.selectedItem.toString().equals("अन्य विद्यालय", true)) {
            verified.sSchoolNew = "99-"
        } else {
            // The !! throws if the lookup returns null.
            verified.sSchoolNew = verified.returnSchoolidOOSC(position)!!
        }
    }
}
