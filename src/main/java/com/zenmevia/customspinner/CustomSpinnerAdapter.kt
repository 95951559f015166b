package com.zenmevia.customspinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zenmevia.educategirl.R

/**
 * Spinner adapter for long option texts (session names): each entry, in the closed spinner and in
 * the drop-down, wraps onto as many lines as it needs instead of being cut off. A null entry shows
 * as an empty line.
 */
class CustomSpinnerAdapter(
    context: Context,
    private val items: Array<String?>
) : ArrayAdapter<String?>(context, R.layout.custom_spinner_item, items) {

    init {
        setDropDownViewResource(R.layout.custom_spinner_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return wrap(super.getView(position, convertView, parent), position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return wrap(super.getDropDownView(position, convertView, parent), position)
    }

    private fun wrap(view: View, position: Int): View {
        // The item layout's root is a TextView.
        val tv = view as TextView
        tv.setSingleLine(false)
        tv.text = items[position] ?: ""
        return tv
    }
}
