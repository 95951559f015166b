/*
 * Shows an array of strings in an ArrayAdapter and only changes the drop-down rows, setting their
 * text to black. The closed view is left to the base adapter.
 */
package com.zenmevia.educategirl.travel

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class CustomMonthAdapter(context: Context, resource: Int, items: Array<String>, enabledIndex: Int) :
ArrayAdapter<String>(context, resource, items)
{
    private val items: Array<String> = items
    private val resource: Int = resource
    private val enabledIndex: Int= enabledIndex

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View? = super.getDropDownView(position, convertView, parent)


        // The cast and !! require the root of the drop-down layout to be a TextView, or this
        // throws.
        val tv = v as TextView?
        tv!!.setTextColor(Color.BLACK)

        return tv
    }
}
