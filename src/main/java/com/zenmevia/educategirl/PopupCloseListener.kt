/*
 * On any click, dismisses the dialog and then clears the checked state of the given radio button.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View
import android.widget.RadioButton

internal class PopupCloseListener(private val dialog: Dialog, private val radio: RadioButton) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        radio.isChecked = false
    }
}
