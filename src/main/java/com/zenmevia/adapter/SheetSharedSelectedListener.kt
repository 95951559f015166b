/*
 * Shows or hides the shared-with-school row from a second spinner's answer and the state code.
 * Hiding the row also resets the school spinner to its first entry and empties sSchoolNew, so no
 * earlier school choice stays in the adapter.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

import com.zenmevia.educategirl.OoscContactActivity

class SheetSharedSelectedListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val spinIsGirlSheetSharedSchool: Spinner,
    private val statecode: String,
    private val llshardascl: LinearLayout,
    private val spinshardascl: Spinner
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        etname.clearFocus()
        etfathername.clearFocus()
        // Both conditions must hold: the activity's returnID for this spinner with "SA" and 0 must
        // give 1, and statecode must contain the character 9.
        if ((adapter.context as OoscContactActivity).returnID(
                spinIsGirlSheetSharedSchool,
                "SA",
                0
            ) == 1 && statecode.contains("9")
        ) {
            llshardascl.visibility = View.VISIBLE

        } else {
            llshardascl.visibility = View.GONE
            // Resetting here undoes any choice made while the row was visible.
            spinshardascl.setSelection(0)
            adapter.sSchoolNew = ""
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
