/*
 * Backs a list of discussion topics shown as checkboxes from the grid_discuss layout, one row per
 * MSTtopicDiscuss, with the topic's name on the box and its ID in a TextView. The starting ticks
 * come from sValues, a comma-separated list of topic IDs, which checkID reads when ticked is
 * built. After that, ticked holds each row's state: each box's change listener writes it, and
 * every bind reads it back.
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
import com.zenmevia.`object`.TblActivityUpdate_Office

class VillageActivity_Adapter1(
    val context: Context?,
    val topicDiscuss: ArrayList<MSTtopicDiscuss>,
    val sValues: String
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider?=null
    var officeactivity: ArrayList<TblActivityUpdate_Office> = kotlin.collections.ArrayList()
    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick and a screen can read the ticks of rows scrolled out of sight.
    val ticked = BooleanArray(topicDiscuss.size) { checkID(sValues, topicDiscuss[it].topicDIscussID) == 1 }
    /**
     * Returns the position itself, not the row's MSTtopicDiscuss, and getItemId always returns 0,
     * so callers index topicDiscuss or ticked themselves.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            val inflater =
                context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(this@VillageActivity_Adapter1.context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }

        // Runs on every bind; the cast requires the application object to be a Global.
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkdiscuss = convertView!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid1 = convertView.findViewById<View>(R.id.gridcommobfillid1) as TextView
        gridcommobfillid1.text = topicDiscuss[position].topicDIscussID.toString()
        chkdiscuss.text = topicDiscuss[position].topicDiscussName.toString()

        // Every tap, checking or unchecking, calls visibleothergss when the host is a Village_New;
        // SchoolActivityUpdate shows the same rows and has no such section.
        chkdiscuss.setOnClickListener(View.OnClickListener {
            (context as? Village_New)?.visibleothergss()
        })
        // The new listener must replace the one left from the view's previous row before isChecked
        // is set. In the other order, recycling a view from row 2 to row 5 would write row 5's
        // tick into ticked[2].
        chkdiscuss.setOnCheckedChangeListener { _, isChecked -> ticked[position] = isChecked }
        chkdiscuss.isChecked = ticked[position]
        return convertView
    }
    /**
     * Returns 1 when id is in the comma-separated list, else 0. For "4,9," the trailing empty
     * piece is dropped, so id 9 gives 1 and id 5 gives 0. Null, empty or "null" gives 0, and a
     * piece that toInt cannot parse, such as " 9", throws NumberFormatException.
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
}
