/*
 * Turns the choice on a readiness spinner into the adapter's irgChildReady code. It shows the
 * not-going-to-school reason section only for position 2; every other position hides that section
 * and rewinds its spinner to position 0.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

class NotGoingReasonItemListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val layReasonchildnotgoingschool: LinearLayout,
    private val spin_not_going_school: Spinner
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        etname.clearFocus()
        etfathername.clearFocus()
        // Positions 1 to 3 store their own number; position 0 or any position above 3 stores 0, so
        // position 4 would be saved as 0.
        adapter.irgChildReady = when (position) {
            1 -> {
                layReasonchildnotgoingschool.visibility = View.GONE
                spin_not_going_school.setSelection(0)
                1
            }
            2 -> {
                layReasonchildnotgoingschool.visibility = View.VISIBLE
                2
            }
            3 -> {
                layReasonchildnotgoingschool.visibility = View.GONE
                spin_not_going_school.setSelection(0)
                3
            }
            else -> {
                layReasonchildnotgoingschool.visibility = View.GONE
                spin_not_going_school.setSelection(0)
                0
            }
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
