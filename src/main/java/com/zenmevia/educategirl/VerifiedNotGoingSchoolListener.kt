/*
 * Records the pick from the spinner this listener is attached to as a code in
 * verified.irgChildReady and shows or hides layReasonChildNotGoingSchool to match. Only position 2
 * shows that layout. Positions 0, 1 and 3 hide it and reset spinNotGoingSchool to its first entry.
 */
package com.zenmevia.educategirl

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner

class VerifiedNotGoingSchoolListener(
        private val layReasonChildNotGoingSchool: LinearLayout,
        private val spinNotGoingSchool: Spinner,
        private val verified: Verified) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> {
                layReasonChildNotGoingSchool.visibility = View.GONE
                spinNotGoingSchool.setSelection(0)
                verified.irgChildReady = 0
            }

            1 -> {
                layReasonChildNotGoingSchool.visibility = View.GONE
                spinNotGoingSchool.setSelection(0)
                verified.irgChildReady = 1
            }

            2 -> {
                // The reason spinner is not reset here, so a reason picked earlier is kept when
                // the layout is shown again.
                layReasonChildNotGoingSchool.visibility = View.VISIBLE
                verified.irgChildReady = 2
            }

            3 -> {
                layReasonChildNotGoingSchool.visibility = View.GONE
                spinNotGoingSchool.setSelection(0)
                verified.irgChildReady = 3
            }

            else -> {
                // Positions above 3, or negative ones, are handled like position 0 and store code
                // 0.
                layReasonChildNotGoingSchool.visibility = View.GONE
                spinNotGoingSchool.setSelection(0)
                verified.irgChildReady = 0
            }
        }
    }

}
