/*
 * Once its button turns checked, clears both given radio buttons and then has the
 * StudentDetailsList behind test.context run uncheck(). A context of any other type makes the cast
 * fail at runtime.
 */
package com.zenmevia.educategirl

import android.widget.CompoundButton
import android.widget.RadioButton

internal class SealSignRadioListener(
        private val radiosealsign: RadioButton,
        private val radiodropout: RadioButton
        ,private val test:Test) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if(b)
        {
            radiosealsign.isChecked=false
            radiodropout.isChecked=false
            (test.context as StudentDetailsList).uncheck()
        }
    }
}
