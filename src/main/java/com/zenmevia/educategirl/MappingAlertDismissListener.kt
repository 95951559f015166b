/*
 * Click listener that dismisses its dialog, whichever view was clicked.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View

internal class MappingAlertDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
