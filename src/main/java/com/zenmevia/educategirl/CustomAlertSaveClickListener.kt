/*
 * On click, closes the dialog, saves 1 under "setVlg" through the activity's shared editor, and
 * replaces the activity with Retention, passing "1" as the RetentionAlert extra. The activity's
 * editor must be set before any click, or the !! calls throw.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.content.Intent
import android.view.View

class CustomAlertSaveClickListener(private val dialog: Dialog, private val activity: RetentionStatusActivity) : View.OnClickListener {

    override fun onClick(v: View) {

        dialog.dismiss()
        activity.editor!!.putInt("setVlg", 1)
        activity.editor!!.apply()
        val intent = Intent(activity, Retention::class.java)
        intent.putExtra(Constant.RetentionAlert, "1")
        // Finishing before starting Retention keeps this screen off the back stack, so the user
        // cannot return to it.
        activity.finish()
        activity.startActivity(intent)
    }
}
