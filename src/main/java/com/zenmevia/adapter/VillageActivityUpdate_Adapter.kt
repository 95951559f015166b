/*
 * Binds discussion topics to checkbox rows and ticks those whose ID appears in the comma-separated
 * sValues string. getView puts each topic's ID into a text view and its name onto the checkbox.
 * Any checkbox click calls visiblecontact on the hosting Village_New activity. checkID does the
 * membership test by splitting sValues and comparing each entry as an integer.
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

/**
 * sValues is the comma-separated ID list that decides which boxes are shown ticked and is only
 * read.
 */
class VillageActivityUpdate_Adapter(
    val context: Context,
    val topicDiscuss: ArrayList<MSTtopicDiscuss>,
    val sValues: String
) : BaseAdapter() {
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var topicDiscuss1=ArrayList<MSTtopicDiscuss>()

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        convertView = if (convertView == null) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = View(context)
            inflater.inflate(R.layout.grid_discuss, null)
        } else {
            convertView
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkDiscuss = convertView!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val tvId = convertView.findViewById<View>(R.id.gridcommobfillid) as TextView
        tvId.text=topicDiscuss.get(position).getTopicDIscussID().toString()
        chkDiscuss.text = topicDiscuss.get(position).getTopicDiscussName().toString()
        // Requires context to be a Village_New, and the click is reported whatever the new checked
        // state is.
        chkDiscuss.setOnClickListener {
            (context as Village_New).visiblecontact()

        }
        // The checked state is set in both branches on every bind, so a recycled checkbox does not
        // keep the previous row's tick.
        if(checkID(sValues,topicDiscuss.get(position).getTopicDIscussID())==1){
            chkDiscuss.isChecked=true
        } else {
            chkDiscuss.isChecked=false
        }
        return convertView
    }
    // Returns 1 if managerId is one of the comma-separated ids in the given string, else 0
    fun checkID(id: String?, managerId: Int): Int {
        var manager = 0
        // A null, empty or literal "null" string matches nothing and yields 0.
        if (id != null && !id.equals(
                "null",
                ignoreCase = true
            ) && id.length > 0
        ) {
            // Trailing empty pieces left by a final comma are dropped. Each remaining piece must
            // parse as an integer, so spaces or an empty inner piece make Integer.valueOf throw.
            // For example, "3,7,12" returns 1 for managerId 7 and 0 for managerId 1, because whole
            // numbers are compared rather than substrings.
            val separated = id.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in separated) {
                val value = Integer.valueOf(i)
                if (value != null && value == managerId) {
                    return 1
                }
            }
        }
        return manager
    }

}
