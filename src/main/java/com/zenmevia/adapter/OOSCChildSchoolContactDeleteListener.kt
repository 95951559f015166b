package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import android.widget.TableRow

/**
 * Hands the click to adapter.onDeleteClick together with the unique code, dialog, radio group and row
 * captured when the listener was made.
 */
class OOSCChildSchoolContactDeleteListener(
    private val adapter: OOSCChildSchoolContactAdapter,
    private val uniqueCode: String,
    private val dialog: Dialog,
    private val group: RadioGroup,
    private val row: TableRow
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onDeleteClick(uniqueCode, dialog, group, row, view)
    }
}
