/*
 * Click listener that closes the dialog it was built with, whatever view was clicked.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View

internal class DeleteRecordDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
