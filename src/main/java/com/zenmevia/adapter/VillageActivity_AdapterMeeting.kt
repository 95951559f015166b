/*
 * Binds grid_discuss checkbox rows for meeting topics, one per MSTtopicDiscuss, with the name on
 * the box and the topic ID in the gridmeeting TextView. Each bind ticks the box only when checkID
 * finds the row's ID in sValues, a comma-separated ID list. Tapping a box calls
 * visibleothermeeting2 on the host screen.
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

class VillageActivity_AdapterMeeting(val context: Context, val topicDiscuss: ArrayList<MSTtopicDiscuss>,
                                     val sValues: String
):BaseAdapter() {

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
     * Takes a fresh inflated grid_discuss view only when no convertView is passed in; otherwise it
     * rebinds the recycled one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(this@VillageActivity_AdapterMeeting.context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }

        // Reassigned on every bind; the cast requires the application object to be a Global.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkdiscuss = convertView!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val gridmeeting = convertView.findViewById<View>(R.id.gridmeeting) as TextView
        gridmeeting.text = topicDiscuss[position].topicDIscussID.toString()
        chkdiscuss.text = topicDiscuss[position].topicDiscussName.toString()

        // Runs on every tap, checking or unchecking. The hard cast means the host Context must be
        // a Village_New, or a ClassCastException is thrown.
        chkdiscuss.setOnClickListener(View.OnClickListener {
            (context as Village_New).visibleothermeeting2()

        })
        // The tick is set explicitly both ways, so a recycled view never carries over the previous
        // row's tick.
        if (checkID(sValues, topicDiscuss[position].topicDIscussID) == 1) {
            chkdiscuss.isChecked = true
        } else {
            chkdiscuss.isChecked = false
        }
        return convertView
    }

    /**
     * Gives 1 when id matches one of the comma-separated numbers, else 0. For example, "5,8,"
     * drops its trailing empty piece, so id 8 gives 1 and id 3 gives 0. Null, empty or "null"
     * gives 0, and a piece that is not a plain integer throws NumberFormatException.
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
     * Always 0 for every row; getItem returns just the position.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }
}
