/*
 * Checked-change listener that unchecks the two radio buttons passed in when its own button turns
 * on; turning it off leaves them alone.
 */
package com.zenmevia.educategirl

import android.widget.CompoundButton
import android.widget.RadioButton

class ExclusiveRadioListener(private val radiosealsignnot: RadioButton, private val radiodropout: RadioButton) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        if(b)
        {
            radiosealsignnot.isChecked=false
            radiodropout.isChecked=false
        }
    }
}
