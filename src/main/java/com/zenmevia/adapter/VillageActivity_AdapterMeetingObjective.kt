/*
 * Shows each MSTtopicDiscuss item as a CheckBox row with its name and a TextView with its ID,
 * ticking the row when that ID appears in the comma-separated sValues string. getView inflates
 * grid_discussnew2 only when no recycled view is passed in, then fills it from the item at the
 * given position and asks checkID whether to tick it. Clicking a box calls visibleotherMain on the
 * hosting Village_New.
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

@Suppress("DEPRECATION", "PropertyName"
)
class VillageActivity_AdapterMeetingObjective(// variable declarations
    val context: Context, val topicDiscuss: ArrayList<MSTtopicDiscuss>, val sValues: String
) : BaseAdapter() {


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
            convertView = inflater.inflate(R.layout.grid_discussnew2, null)
        }
        // The cast needs the application object to be a Global; any other Application class makes
        // it throw ClassCastException.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val txtAgenda = convertView.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val txtAgendaID = convertView.findViewById<View>(R.id.gridcommobfillid1) as TextView
        txtAgenda.text = topicDiscuss[position].topicDiscussName.toString()
        txtAgendaID.text = topicDiscuss[position].topicDIscussID.toString()
        // The handler casts the context to Village_New, so the adapter must be built with that
        // activity or a click throws ClassCastException.
        txtAgenda.setOnClickListener {
            (context as Village_New).visibleotherMain()

        }
        val array: Int
        array = checkID(sValues, topicDiscuss[position].topicDIscussID)
        // Both branches set the state because a recycled row keeps the tick of whatever item it
        // showed before.
        if (array == 1) {
            txtAgenda.isChecked = true

        } else {
            txtAgenda.isChecked = false
        }
        return convertView
    }

    /**
     * Returns 1 when substring is one of the IDs in postData, else 0; for example "3,7," with 7
     * gives 1 and with 5 gives 0.
     */
    fun checkID(postData: String?, substring: Int): Int {

        val Result = 0
        if (postData != null && !postData.equals(
                "null", ignoreCase = true
            ) && postData.length > 0
        ) {
            val chekView_filled =
                postData.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in chekView_filled) {

                if (Integer.parseInt(part) == substring) {

                    return 1
                }
            }
        }
        return Result
    }


}
