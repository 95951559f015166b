/*
 * Shows each MSTtopicDiscuss topic as one row of the grid_discuss layout, with the topic name on a
 * checkbox and its ID as text in gridcommobfillid1. Whether a row starts ticked comes from
 * sValues, a comma-separated ID string fixed at construction, which getView tests through checkID
 * for every row it binds. Clicking any checkbox calls visibleothergsschat on the host, so the
 * context passed in must be a Village_New activity.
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
import com.zenmevia.educategirl.Village_New
import com.zenmevia.`object`.MSTtopicDiscuss

class VillageActivity_Adaptergsschat(
    val context: Context?,
    val topicDiscuss: ArrayList<MSTtopicDiscuss>, val sValues: String?
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {

            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = View(context)
            view = inflater.inflate(R.layout.grid_discuss, null)
        }

        // Both fields are reassigned on every row bind, so each call to getView replaces the
        // objects set by the previous one.
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkBox = view!!.findViewById(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid1 = view.findViewById(R.id.gridcommobfillid1) as TextView
        gridcommobfillid1.text = topicDiscuss[position].getTopicDIscussID().toString()
        chkBox.text = topicDiscuss[position].getTopicDiscussName().toString()

        // The listener is set again on each bind, replacing the one a reused row carried, and it
        // fires on every click whether the box becomes ticked or cleared.
        chkBox.setOnClickListener(View.OnClickListener {
            (context as Village_New).visibleothergsschat()
        })
        // Both branches set isChecked because a recycled convertView keeps the tick of the row it
        // showed before; with sValues "3,7", topic 7 is ticked and topic 5 is cleared.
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

            if (!CommaSepratedIDS.equals("null", ignoreCase = true)) {

                if (CommaSepratedIDS.length > 0) {

                    // dropLastWhile removes only trailing empty pieces, so "3,7," gives ["3","7"];
                    // an empty middle piece, as in "3,,7", stays and makes Integer.valueOf throw
                    // NumberFormatException.
                    val arrayIDs = CommaSepratedIDS.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()


                    for (k in arrayIDs) {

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
