/*
 * Reacts to a spinner selection by clearing the search text and picking its keyboard type. It then
 * asks StudentDetailsList to refill the grid from the spinner and the text box.
 */
package com.zenmevia.educategirl

import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.GridView
import android.widget.Spinner

internal class PopupWindowItemSelectedListener(private val uniqueno: AutoCompleteTextView,private val studentDetailsList: StudentDetailsList,private val gridView: GridView,private val spinField:Spinner) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        uniqueno.setText("")
        // Position 1 is the only entry that gets numeric input; position 0 or 2, for example, gets
        // plain text.
        if(position==1)
            uniqueno.inputType= InputType.TYPE_CLASS_NUMBER
        else
            uniqueno.inputType=InputType.TYPE_CLASS_TEXT
        studentDetailsList.fillGrid(gridView,spinField,uniqueno)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
