/*
 * Lists MSTtopicDiscuss items as ticked or unticked CheckBox rows built from griddiscuss3, pairing
 * each topic name with a TextView holding its ID. A row is ticked when checkID finds the item's ID
 * in the comma-separated sValues text. Rows are inflated only when the list has none to recycle.
 * Every click is passed on to visibleotherComContactAgenda of the Village_New activity.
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
class VillageActivity_Adapter_Comcontact(// variable declarations
    val context: Context?, val topicDiscuss: ArrayList<MSTtopicDiscuss>, val sValues: String?
) : BaseAdapter() {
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
            // context is nullable in the constructor but dereferenced with !! here, so a null
            // context throws once the first row is built.
            val inflater = context!!.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            View(context)
            convertView = inflater.inflate(R.layout.griddiscuss3, null)
        }
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        val txtcontactagenda1 = convertView.findViewById<View>(R.id.chkdiscuss3) as CheckBox
        val txtcontactagenda2 = convertView.findViewById<View>(R.id.gridcomconagenda) as TextView
        txtcontactagenda1.text = topicDiscuss[position].topicDiscussName.toString()
        txtcontactagenda2.text = topicDiscuss[position].topicDIscussID.toString()
        // The context must be a Village_New instance or the cast throws on click.
        txtcontactagenda1.setOnClickListener {
            (context as Village_New).visibleotherComContactAgenda()

        }
        val array: Int
        array = checkID(sValues, topicDiscuss[position].topicDIscussID)
        // Assigned every time so a reused row never carries over the previous item's tick.
        txtcontactagenda1.isChecked = array == 1
        return convertView
    }

    fun checkID(postData: String?, substring: Int): Int {

        val Result = 0
        // A null or empty string, or the literal text "null" in any letter case, yields 0 without
        // parsing.
        if (postData != null && !postData.equals(
                "null", ignoreCase = true
            ) && postData.length > 0
        ) {
            // The regex splits on commas and dropLastWhile strips trailing empty pieces, so
            // "1,2,," becomes "1" and "2".
            val chekView_filled =
                postData.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in chekView_filled) {

                // Every piece must be a plain integer; an empty middle piece such as in "1,,2"
                // makes Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(part) == substring) {

                    return 1
                }
            }
        }
        return Result
    }


}
