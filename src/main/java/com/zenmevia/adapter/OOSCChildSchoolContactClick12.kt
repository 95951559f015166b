package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow

/**
 * Holds the dialog's views, index and value from creation time, so a submit acts on those exact
 * widgets.
 */
class OOSCChildSchoolContactClick12(
    private val adapter: OOSCChildSchoolContactAdapter,
    private val spinner: Spinner,
    private val spinner2: Spinner,
    private val spinner3: Spinner,
    private val layout: LinearLayout,
    private val text: EditText,
    private val index: Int,
    private val value: String,
    private val row: TableRow,
    private val dialog: Dialog

) : View.OnClickListener {
    /**
     * The three spinners share a type, so swapping them here or in onSubmitClick12 would still
     * compile but pass the wrong selections.
     */
    override fun onClick(view: View) {
        adapter.onSubmitClick12(
            spinner,
            spinner2,
            spinner3,
            layout,
            text,
            index,
            value,
            row,
            dialog,
            view
        )
    }
}
