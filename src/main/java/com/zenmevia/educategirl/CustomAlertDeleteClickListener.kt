/*
 * Click handler that only dismisses the dialog it was built with and changes nothing else.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View

class CustomAlertDeleteClickListener(
        private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Close the dialog
        dialog.dismiss()
    }

}
