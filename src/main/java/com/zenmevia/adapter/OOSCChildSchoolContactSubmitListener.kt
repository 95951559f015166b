package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow

/**
 * Holds the dialog's views, position and unique code from creation time, so a submit acts on those exact
 * widgets.
 */
class OOSCChildSchoolContactSubmitListener(
    private val adapter: OOSCChildSchoolContactAdapter,
    private val spinClass: Spinner,
    private val spinSession: Spinner,
    private val spinSchool: Spinner,
    private val layOtherSchool: LinearLayout,
    private val etOtherSchool: EditText,
    private val position: Int,
    private val uniqueCodeSchool: String,
    private val row: TableRow,
    private val dialog: Dialog

) : View.OnClickListener {
    /**
     * The three spinners share a type, so swapping them here or in onSubmitClick would still
     * compile but pass the wrong selections.
     */
    override fun onClick(view: View) {
        adapter.onSubmitClick(
            spinClass,
            spinSession,
            spinSchool,
            layOtherSchool,
            etOtherSchool,
            position,
            uniqueCodeSchool,
            row,
            dialog,
            view
        )
    }
}
