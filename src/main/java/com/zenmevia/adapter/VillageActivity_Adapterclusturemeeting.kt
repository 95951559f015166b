/*
 * Renders MSTtopicDiscuss items as rows of grid_discussnew, each pairing a CheckBox labelled with
 * the topic name and a TextView holding the topic ID. For each position getView inflates a row
 * only when no recycled view is supplied, fills both widgets, and sets the tick from checkID,
 * which looks for the ID in the comma-separated sValues string. A click on any box calls
 * visibleotherObjective on the hosting Village_New.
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
class VillageActivity_Adapterclusturemeeting(
    // variable declarations
    val context: Context, val topicDiscuss: ArrayList<MSTtopicDiscuss>, val sValues: String
)
 : BaseAdapter() {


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
            // With a null parent, the root layout_ attributes in the XML are not applied to the
            // inflated row.
            convertView = inflater.inflate(R.layout.grid_discussnew, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val txtAgenda = convertView.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val txtAgendaID = convertView.findViewById<View>(R.id.gridcommobfillid1) as TextView
        txtAgenda.text = topicDiscuss[position].topicDiscussName.toString()
        txtAgendaID.text = topicDiscuss[position].topicDIscussID.toString()
        // The context is cast to Village_New on each click, so any other context throws
        // ClassCastException.
        txtAgenda.setOnClickListener {
            (context as Village_New).visibleotherObjective()

        }
        val array: Int = checkID(sValues, topicDiscuss[position].topicDIscussID)
        // Both branches are needed since a recycled row arrives with the previous item's checked
        // state.
        if (array==1)
        {
            txtAgenda.isChecked = true

        }
        else
        {
            txtAgenda.isChecked = false
        }
        return convertView
    }

    /**
     * Returns 1 if substring is listed in postData, 0 otherwise, including for null, empty or the
     * text "null".
     */
    fun checkID(postData: String?, substring: Int): Int {

        val Result = 0
        if (postData != null && !postData.equals(
                "null",
                ignoreCase = true
            ) && postData.length > 0
        ) {
            val chekView_filled =
                postData.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in chekView_filled) {

                // The loop returns on the first match, so duplicate IDs in the string change
                // nothing; "5,5,8" with 5 gives 1 and with 3 gives 0.
                if (Integer.parseInt(part) == substring) {

                    return 1
                }
            }
        }
        return Result
    }

}
