package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import android.widget.TableRow

/**
 * Hands the click to adapter.onDialogClick10 together with the value, dialog, radio group and row
 * captured when the listener was made.
 */
class OOSCChildSchoolContactClick10(
    private val adapter: OOSCChildSchoolContactAdapter,
    private val value: String,
    private val dialog: Dialog,
    private val group: RadioGroup,
    private val row: TableRow
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onDialogClick10(value, dialog, group, row, view)
    }
}
