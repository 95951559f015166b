/*
 * Builds grid_discuss rows from a list of MSTtopicDiscuss topics, putting each name on a checkbox
 * and each ID in the gridcommobfillid2 text view. The initial tick for each row comes from
 * checkID, which looks that row's ID up in the comma-separated sValues string. These checkboxes
 * have no click listener, so toggling one only changes the box and does not notify the hosting
 * screen.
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

class VillageActivity_Adaptermmimportperson(
    val context: Context,
    val topicDiscuss: ArrayList<MSTtopicDiscuss>, val sValues: String
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        // The row's position is returned rather than its topic, and getItemId yields 0 for every
        // row.
        return position
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = View(context)
            view = inflater.inflate(R.layout.grid_discuss, null)
        }

        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkBox = view!!.findViewById(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid2 = view.findViewById(R.id.gridcommobfillid2) as TextView
        gridcommobfillid2.text = topicDiscuss[position].getTopicDIscussID().toString()
        chkBox.text = topicDiscuss[position].getTopicDiscussName().toString()

        // The tick is written in both branches because a recycled row keeps whatever state it
        // showed before.
        if (checkID(sValues, topicDiscuss[position].getTopicDIscussID()) == 1) {
            chkBox.isChecked = true

        } else {
            chkBox.isChecked = false
        }
        return view
    }

    // Returns 1 when ID occurs in the comma-separated list, otherwise 0
    fun checkID(CommaSepratedIDS: String?, ID: Int): Int {

        if (CommaSepratedIDS != null) {

            // Input that is "null" in any letter case, or empty, holds no IDs and returns 0
            // without splitting.
            if (!CommaSepratedIDS.equals("null", ignoreCase = true)) {

                if (CommaSepratedIDS.length > 0) {

                    val arrayIDs = CommaSepratedIDS.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()


                    for (k in arrayIDs) {

                        // Comparison is by numeric value after parsing, so for "5,18" and ID 18
                        // the loop returns 1 on the second piece; an ID missing from the list
                        // falls through to 0.
                        if (Integer.valueOf(k) == ID) {

                            return 1
                        }
                    }
                }
            }
        }

        return 0
    }
}
