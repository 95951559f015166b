/*
 * When its button becomes checked, unchecks both radio buttons passed in and calls uncheck() on
 * the test's context. That context must be a StudentDetailsList, or the cast throws
 * ClassCastException.
 */
package com.zenmevia.educategirl

import android.widget.CompoundButton
import android.widget.RadioButton

class SealSignNotRadioListener(private val radiosealsign: RadioButton, private val radiosealsignnot: RadioButton, private val test: Test) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if(b)
        {
            radiosealsign.isChecked=false
            radiosealsignnot.isChecked=false
            (test.context as StudentDetailsList).uncheck()
        }
    }
}
