/*
 * An ArrayAdapter for a spinner that lets only the item at enabledIndex be chosen. isEnabled
 * blocks every other position, and getDropDownView shows the allowed item in black and the rest in
 * gray.
 */
package com.zenmevia.educategirl.planner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class CustomSpinnerAdapter(
    context: Context,
    private val resource: Int,
    private val items: Array<String>,
    private val enabledIndex: Int
) : ArrayAdapter<String>(context, resource, items) {
    override fun isEnabled(position: Int): Boolean {
        return position == enabledIndex
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The super call inflates or reuses the row from resource, and the cast requires that
        // layout to be a TextView.
        val dropDownView = super.getDropDownView(position, convertView, parent)
        val view = dropDownView as TextView
        if (position == enabledIndex) {
            view.setTextColor(Color.BLACK)
        } else {
            view.setTextColor(Color.GRAY)
        }
        return view
    }

}
