/*
 * Spinner listener that decides which date-of-birth input row is visible. Position 1 shows the
 * TextView row, later positions show the EditText row, and position 0 hides both rows.
 */
package com.zenmevia.educategirl

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TableRow
import android.widget.TextView

class DobInputSelectedListener(private val tblTvDob: TableRow, private val tblEtDob: TableRow,
                            private val etDob: EditText, private val tvDob: TextView) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) {
            if (position == 1) {
                tblTvDob.visibility = View.VISIBLE
                tblEtDob.visibility = View.GONE
                // The hidden row's field is cleared each time, so only the visible input ever
                // holds a value.
                etDob.setText("")
            } else {
                tblTvDob.visibility = View.GONE
                tvDob.text = ""
                tblEtDob.visibility = View.VISIBLE
            }
        } else {
            tblTvDob.visibility = View.GONE
            tvDob.text = ""
            tblEtDob.visibility = View.GONE
            etDob.setText("")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
