/*
 * Binds each MSTtopicDiscuss entry to a grid_meeting row, showing its ID in a TextView and its
 * name on a CheckBox. The box is ticked when checkID finds that ID in sValues, a comma-separated
 * ID string fixed at construction.
 */
package com.zenmevia.adapter

import android.annotation.SuppressLint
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

class SchoolActivityAdapter2(
    var context: Context,
    var topicDiscuss: ArrayList<MSTtopicDiscuss>,
    var sValues: String
) :

    BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * Hands back the position itself rather than the entry at that index.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, pConvertView: View?, parent: ViewGroup?): View {
        var convertView = pConvertView
        if (convertView == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(context)
            convertView = layoutInflater.inflate(R.layout.grid_meeting, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkmeeting = convertView?.findViewById<View>(R.id.chkmeeting) as CheckBox
        val gridmeeting = convertView.findViewById<View>(R.id.gridmeeting) as TextView
        gridmeeting.text = topicDiscuss[position].topicDIscussID.toString()
        chkmeeting.text = topicDiscuss[position].topicDiscussName.toString()
        // Both branches set isChecked, so a recycled row never keeps the previous item's tick;
        // with sValues "2,5," and ID 5 the box is checked.
        if (checkID(sValues, topicDiscuss[position].topicDIscussID) == 1) {
            chkmeeting.isChecked = true
        } else {
            chkmeeting.isChecked = false
        }
        return convertView
    }

    // Returns 1 if id occurs in the comma-separated list, otherwise 0.
    fun checkID(item: String?, id: Int): Int {
        // Null, the text "null" in any letter case, and an empty string all yield 0.
        if (item != null) {
            if (!item.equals("null", ignoreCase = true)) {
                if (item.isNotEmpty()) {
                    // Splitting "2,5," gives "2", "5" and a trailing blank that dropLastWhile
                    // drops; a blank or non-numeric entry elsewhere, as in "2,,5", makes toInt
                    // throw NumberFormatException.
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
