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

/**
 * Topic checkbox rows. Topics whose IDs appear in the comma-separated sValues start out checked.
 */
class VillageActivity_Adapter2(val context: Context, val topicDiscuss: ArrayList<MSTtopicDiscuss>,
                               val sValues: String
): BaseAdapter() {
    var dataProvider: DataProvider?=null
    var topicDiscuss1 = ArrayList<MSTtopicDiscuss>()
    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick and a screen can read the ticks of rows scrolled out of sight.
    val ticked = BooleanArray(topicDiscuss.size) { checkID(sValues, topicDiscuss[it].topicDIscussID) == 1 }
    var global: Global? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * Returns the position rather than the topic. getItemId gives 0 for every row.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(this@VillageActivity_Adapter2.context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }

        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkdiscuss = convertView!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid2 = convertView.findViewById<View>(R.id.gridcommobfillid2) as TextView
        gridcommobfillid2.text = topicDiscuss[position].topicDIscussID.toString()
        chkdiscuss.text = topicDiscuss[position].topicDiscussName.toString()

        // Every tap calls visibleothermm on the host, whatever the new checked state, when the host
        // is a Village_New; SchoolActivityUpdate shows the same rows and has no such section.
        chkdiscuss.setOnClickListener(View.OnClickListener {
            (context as? Village_New)?.visibleothermm()

        })
        chkdiscuss.setOnCheckedChangeListener { _, isChecked -> ticked[position] = isChecked }
        chkdiscuss.isChecked = ticked[position]
        return convertView
    }
    /**
     * Returns 1 if id is listed in sMemberId, else 0. Null, empty or "null" in any case count as
     * no selection. Example: "2,9," splits to ["2","9"], so id 9 returns 1.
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
                // Tokens are not trimmed, so " 9" or the empty token in "2,,9" throws
                // NumberFormatException.
                if (checked[i].toInt() == id) {
                    return 1
                }
                i++
            }
        }
        return 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
}
