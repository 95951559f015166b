/*
 * Spinner listener that stores the chosen class in schoolNew.iClass, converting any positive
 * position through returnclassid with "CL" and resetting iClass to 0 when position 0 is selected.
 */
package com.zenmevia.educategirl

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

class ClassSelectedListener(private val spinClass: Spinner, private val schoolNew: School_new) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if(spinClass.selectedItemPosition > 0){
            schoolNew.iClass = schoolNew.returnclassid(spinClass.selectedItemPosition, "CL")
        }else{
            schoolNew.iClass = 0
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
