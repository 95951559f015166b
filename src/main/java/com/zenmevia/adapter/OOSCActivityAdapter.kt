/*
 * Shows lookup entries as a checklist, each row a code label plus a checkbox titled with the
 * entry's description. Checked state comes from sValues, a comma-separated list of lookup codes
 * fixed at construction; checkID tests each row's lookupCode against it. The adapter only reflects
 * that list: nothing here changes sValues or topicDiscuss when a box is toggled.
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
import com.zenmevia.`object`.Tbl_mstLookup

import java.util.ArrayList

class OOSCActivityAdapter(
    var context: Context,
    val topicDiscuss: ArrayList<Tbl_mstLookup>,
    val sValues: String
) : BaseAdapter() {

    var dataProvider: DataProvider? = null
    var global: Global? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var gridViewAndroid: View
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            gridViewAndroid = View(context)
            gridViewAndroid = inflater.inflate(R.layout.grid_meeting, null)
        } else {
            gridViewAndroid = convertView
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        // The checked state is set on every bind, so a recycled row never keeps the tick from its
        // previous position.
        val t_sndmeetingon = gridViewAndroid.findViewById<View>(R.id.chkmeeting) as CheckBox
        val t_srno = gridViewAndroid.findViewById<View>(R.id.gridmeeting) as TextView
        t_srno.text = topicDiscuss[position].lookupCode.toString()
        t_sndmeetingon.text = topicDiscuss[position].description.toString()
        val chkStatus = checkID(sValues, topicDiscuss[position].lookupCode)
        t_sndmeetingon.isChecked = chkStatus == 1
        return gridViewAndroid
    }

    // Returns 1 when id is one of the comma-separated values, otherwise 0
    fun checkID(sValues: String?, id: Int): Int {
        var value = 0
        // Null, empty and the literal text "null" (any case) all give 0.
        if (sValues != null)
        {
            if (!sValues.equals("null", ignoreCase = true) && sValues.isNotEmpty()) {
                // For example "3,7," splits to "3","7","" and dropLastWhile removes the trailing
                // empty entry; with id 7 the loop returns 1, with id 5 it returns 0.
                val listdata = sValues.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (sValue in listdata) {
                    // Each entry must parse as an integer; an empty middle entry or one with
                    // spaces makes toInt throw NumberFormatException.
                    if (sValue.toInt() == id) {
                        value = 1
                        break
                    }
                }
            }
        }

        return value
    }

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * Returns the position itself rather than the lookup entry.
     */
    override fun getItem(position: Int): Any? {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
}
