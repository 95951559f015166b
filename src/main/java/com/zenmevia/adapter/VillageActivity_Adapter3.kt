/*
 * Binds grid_discuss checkbox rows, one per topic, with the topic's name on the box and its ID in
 * the gridcommobfillid3 TextView. On each bind, the box's tick is set from sValues, a
 * comma-separated list of topic IDs, through checkID, so the tick shown on a bind follows sValues
 * alone. A tap on a box calls visibleotherother on the host screen.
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

class VillageActivity_Adapter3(val context: Context, val topicDiscuss: ArrayList<MSTtopicDiscuss>,
                               val sValues: String
): BaseAdapter() {
    var topicDiscuss1 = ArrayList<MSTtopicDiscuss>()
    var dataProvider: DataProvider? = null
    var global: Global? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    /**
     * Reuses convertView when one is given; otherwise it inflates grid_discuss with no parent.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(this@VillageActivity_Adapter3.context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }

        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkdiscuss = convertView!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid3 = convertView.findViewById<View>(R.id.gridcommobfillid3) as TextView
        gridcommobfillid3.text = topicDiscuss[position].topicDIscussID.toString()
        chkdiscuss.text = topicDiscuss[position].topicDiscussName.toString()

        // Fires on every tap, whatever the new checked state. The hard cast requires the host
        // Context to be a Village_New and throws ClassCastException otherwise.
        chkdiscuss.setOnClickListener(View.OnClickListener {
            (context as Village_New).visibleotherother()

        })
        // The tick is set on every bind, so a recycled view never keeps the tick of the row it
        // showed before.
        if (checkID(sValues, topicDiscuss[position].topicDIscussID) == 1) {
            chkdiscuss.isChecked = true
        } else {
            chkdiscuss.isChecked = false
        }
        return convertView
    }
    /**
     * Returns 1 if id is one of the comma-separated numbers, else 0: "2,6" with id 6 gives 1.
     * Null, empty or "null" gives 0, and a piece that toInt cannot parse throws
     * NumberFormatException.
     */
    fun checkID(sMemberId: String?, id: Int): Int {
        if (sMemberId != null && !sMemberId.equals(
                "null",
                ignoreCase = true
            ) && sMemberId.isNotEmpty()
        ) {
            val checked =
                sMemberId.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var i = 0
            while (i < checked.size) {
                if (checked[i].toInt() == id) {
                    return 1
                }
                i++
            }
        }
        return 0
    }

    /**
     * Every row reports ID 0, and getItem returns only the position.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }
}
