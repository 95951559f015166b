/*
 * Binds MSTtopicDiscuss items to rows of grid_discuss, each with a CheckBox showing the topic name
 * and a TextView showing the topic ID. getView reuses a recycled row when one is given and
 * inflates a new one otherwise, then ticks the box if checkID finds the ID among the
 * comma-separated values in sValues. Clicks go to visiblesupport on the Village_New activity.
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

@Suppress("DEPRECATION", "PropertyName")
class VillageActivity_Adapter_support4(
    val context: Context,
    val topicDiscuss: ArrayList<MSTtopicDiscuss>,
    val sValues: String
)
    : BaseAdapter() {
    var topicDiscuss1 = ArrayList<MSTtopicDiscuss>()

    var global: Global? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(i: Int): Any? {
        return i
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var convertView = convertView
        // obtain an inflater object for design layout file
        if (convertView == null) {
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            View(context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }
        // Requires the application object to be a Global, otherwise the cast throws
        // ClassCastException.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val txtsupport = convertView.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val txtsupportID = convertView.findViewById<View>(R.id.gridcommobfillid4) as TextView
        txtsupport.text = topicDiscuss[position].topicDiscussName.toString()
        txtsupportID.text = topicDiscuss[position].topicDIscussID.toString()
        // Clicking casts the context to Village_New, so this adapter only works when created from
        // that activity.
        txtsupport.setOnClickListener {
            (context as Village_New).visiblesupport()

        }
        val array: Int = checkID(sValues, topicDiscuss[position].topicDIscussID)
        // The explicit untick matters because recycled rows would otherwise keep an earlier item's
        // checked state.
        if (array==1)
        {
            txtsupport.isChecked = true

        }
        else
        {
            txtsupport.isChecked = false
        }
        return convertView
    }

    /**
     * Scans postData for substring and returns 1 on the first match, 0 when absent; "4,9" with 9
     * gives 1, with 2 gives 0.
     */
    fun checkID(postData: String?, substring: Int): Int {

        val Result = 0
        if (postData != null && !postData.equals(
                "null",
                ignoreCase = true
            ) && postData.length > 0
        ) {
            // Trailing empty pieces are removed, so "4,9," parses as two IDs.
            val chekView_filled =
                postData.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in chekView_filled) {

                // Integer.parseInt does not trim spaces, so "4, 9" throws NumberFormatException on
                // " 9".
                if (Integer.parseInt(part) == substring) {

                    return 1
                }
            }
        }
        return Result
    }


}
