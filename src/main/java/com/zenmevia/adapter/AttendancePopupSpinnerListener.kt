/*
 * Switches a popup's score fields, checkboxes and spinners on or off together, based on what an
 * attendance spinner has selected. Selecting position 1 enables both checkboxes, the first Hindi
 * and math fields and all six spinners, and gives those two fields the sheet drawable. Any other
 * position disables every control the listener holds and resets it: the boxes are unticked, the
 * eight fields are emptied and restyled with sheetnew, and each spinner goes back to its first
 * item. The adapter is used only for its context, to load drawables.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner

import com.zenmevia.educategirl.R

/**
 * Holds references to one popup's views but never creates them, so the caller must pass the same
 * widgets the popup shows.
 */
class AttendancePopupSpinnerListener(
    private val check1: CheckBox,
    private val check2: CheckBox,
    private val ethindi1: EditText,
    private val etmath1: EditText,
    private val adapter: DailyAtt_Adapter,
    private val spin1: Spinner,
    private val spin2: Spinner,
    private val spin3: Spinner,
    private val spin4: Spinner,
    private val spin5: Spinner,
    private val spin6: Spinner,
    private val ethindi2: EditText,
    private val ethindi3: EditText,
    private val ethindi4: EditText,
    private val etmath2: EditText,
    private val etmath3: EditText,
    private val etmath4: EditText
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only position 1 enables the form; position 0 and any later position take the else
        // branch. Fields two to four are not touched here because, for Hindi,
        // HindiBaselineWatcher1 and HindiBaselineWatcher3 open ethindi2 to ethindi4 from the
        // scores entered.
        if(position==1)
        {
            check1.isEnabled = true
            check2.isEnabled = true
            ethindi1.isEnabled = true
            etmath1.isEnabled = true

            ethindi1.background = adapter.context.resources.getDrawable(R.drawable.sheet)
            etmath1.background = adapter.context.resources.getDrawable(R.drawable.sheet)

            spin1.isEnabled = true
            spin2.isEnabled = true
            spin3.isEnabled = true
            spin4.isEnabled = true
            spin5.isEnabled = true
            spin6.isEnabled = true

        }
        else {
            check1.isEnabled = false
            check2.isEnabled = false
            // Unticking as well as disabling means a later re-enable starts from unchecked boxes
            // rather than earlier answers.
            check1.isChecked = false
            check2.isChecked = false
            ethindi1.isEnabled = false
            ethindi2.isEnabled = false
            ethindi3.isEnabled = false
            ethindi4.isEnabled = false
            etmath1.isEnabled = false
            etmath2.isEnabled = false
            etmath3.isEnabled = false
            etmath4.isEnabled = false
            ethindi1.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            ethindi2.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            ethindi3.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            ethindi4.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            etmath1.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            etmath2.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            etmath3.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            etmath4.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            // All eight fields are cleared, not just the first two, so scores typed into fields
            // the watchers had opened are dropped too.
            ethindi1.setText("")
            ethindi2.setText("")
            ethindi3.setText("")
            ethindi4.setText("")
            etmath1.setText("")
            etmath2.setText("")
            etmath3.setText("")
            etmath4.setText("")

            spin1.isEnabled = false
            spin2.isEnabled = false
            spin3.isEnabled = false
            spin4.isEnabled = false
            spin5.isEnabled = false
            spin6.isEnabled = false
            // Each spinner returns to index 0, its first item, so a later enable shows none of the
            // earlier choices.
            spin1.setSelection(0)
            spin2.setSelection(0)
            spin3.setSelection(0)
            spin4.setSelection(0)
            spin5.setSelection(0)
            spin6.setSelection(0)
        }

    }

    /**
     * With nothing selected, the controls keep whatever state the last selection gave them.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
