/*
 * Pulls focus away from the two name fields on every spinner selection.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText

class ShowAlertSuccessListener11(
    private val etname: EditText,
    private val etfathername: EditText
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        etname.clearFocus()
        etfathername.clearFocus()
    }

    /**
     * Intentionally empty, so losing the selection has no effect on either field.
     */
    override fun onNothingSelected(p0: AdapterView<*>?) {
    }
}
