/*
 * Binds each MSTtopicDiscuss entry to a grid_discuss row, putting its ID in a TextView and its
 * name on a CheckBox. Whether the box is ticked depends on checkID matching that ID against
 * sValues, the comma-separated ID string passed in at construction, and it is recomputed on every
 * bind.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.MSTtopicDiscuss

import java.util.ArrayList

class SchoolObjective(
    var context: Context,
    var topicDiscuss: ArrayList<MSTtopicDiscuss>,
    var sValues: String
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, pConvertView: View?, parent: ViewGroup?): View {
        var convertView = pConvertView
        // Inflation happens only when no recycled view is offered; reused rows get their texts and
        // tick overwritten below.
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(context)
            convertView = layoutInflater.inflate(R.layout.grid_discuss, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkdiscuss = convertView?.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid1 = convertView.findViewById<View>(R.id.gridcommobfillid1) as TextView
        gridcommobfillid1.text = topicDiscuss[position].topicDIscussID.toString()
        chkdiscuss.text =
            topicDiscuss[position].topicDiscussName.toString()
        // Assigning the comparison directly covers both states, so a recycled row never keeps a
        // stale tick; sValues "7,9" with ID 9 gives true.
        chkdiscuss.isChecked = checkID(sValues, topicDiscuss[position].topicDIscussID) == 1
        return convertView
    }

    // Returns 1 if id occurs in the comma-separated list, otherwise 0.
    fun checkID(item: String?, id: Int): Int {
        if (item != null) {
            if (!item.equals("null", ignoreCase = true)) {
                if (item.isNotEmpty()) {
                    // Trailing empty pieces from a final comma are dropped, but an inner blank or
                    // non-numeric piece makes toInt throw NumberFormatException; null, "null" in
                    // any case, and "" return 0 before splitting.
                    val items: Array<String> =
                        item.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    for (i in items.indices) {
                        if (items[i].toInt() == id) return 1
                    }

                }
            }
        }
        return 0
    }
}
