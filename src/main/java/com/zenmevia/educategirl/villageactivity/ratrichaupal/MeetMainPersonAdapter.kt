/*
 * Shows each row as a grid_cb_meet view with its lookup code and description, and keeps each row's
 * tick in ticked, which starts from the comma-separated codes in sValues. The checked listener
 * writes back to ticked, and getView restores from it, so a recycled view shows its own row's
 * state. Tapping any box calls visibleHideMeetMainPerson on the hosting activity.
 */
package com.zenmevia.educategirl.villageactivity.ratrichaupal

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

class MeetMainPersonAdapter (

    val context: Context?,
    val topicDiscuss: ArrayList<HashMap<String, String>>?,
    val sValues: String
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick. A missing or non-numeric LookupCode becomes -1.
    val ticked = BooleanArray(topicDiscuss?.size ?: 0) { checkID(sValues, topicDiscuss!![it]["LookupCode"]?.toIntOrNull() ?: -1) == 1 }



    override fun getCount(): Int {
        // Needs a non-null topicDiscuss, although ticked treats null as an empty list.
        return topicDiscuss!!.size
    }

    override fun getItem(position: Int): Any? {
        // Returns the row's position rather than its map, and getItemId gives 0 for every row.
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Creating inflater instance
        var convertView: View? = convertView
        if (convertView == null) {
            val inflater = context!!
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            convertView = inflater.inflate(R.layout.grid_cb_meet, null)
        }

        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context!!)
        val checkBox = convertView!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val txtdesc = convertView.findViewById<View>(R.id.gridcommobfillid1) as TextView
        txtdesc.text = topicDiscuss!![position]["LookupCode"]
        checkBox.text = topicDiscuss!![position]["Description"]


        // The cast requires context to be a RatriChaupalActivity. Code "9" gets no extra handling.
        checkBox.setOnClickListener {
            (context as RatriChaupalActivity).visibleHideMeetMainPerson()
        }

        // Swapping the listener before setting isChecked keeps a recycled view's old listener from
        // writing this row's tick into the previous row's slot; the assignment below then fires
        // this listener with the same value.
        checkBox.setOnCheckedChangeListener { _, isChecked -> ticked[position] = isChecked }
        checkBox.isChecked = ticked[position]
        return convertView
    }

    // Returns 1 if id appears in the comma-separated list str, otherwise 0
    fun checkID(str: String?, id: Int): Int {
        var result = 0
        // A null, empty or literal "null" list (any case) matches no id.
        if (str != null && !str.equals("null", ignoreCase = true) && str.length > 0) {
            // For "2,5," the split gives "2","5","" and the trailing empty part is dropped, so id
            // 5 returns 1.
            val parts = str.split(Regex("\\,")).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in parts) {
                // Each remaining part must be a plain integer, since toInt throws
                // NumberFormatException otherwise.
                if (part.toInt() == id) {
                    result = 1
                    break
                }
            }
        }
        return result
    }
}
