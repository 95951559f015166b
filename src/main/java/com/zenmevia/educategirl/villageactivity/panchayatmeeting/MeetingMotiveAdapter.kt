/*
 * Shows meeting-motive lookup rows as checkboxes labelled by Description, each beside a text field
 * holding its LookupCode, and keeps which rows are ticked. The initial ticks come from the
 * comma-separated codes in sValues, which checkID matches while the ticked array is built. Each
 * click also calls visibleothergss, so context has to be a PanchayatMeetingActivity.
 */
package com.zenmevia.educategirl.villageactivity.panchayatmeeting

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
import com.zenmevia.`object`.TblActivityUpdate_Office

class MeetingMotiveAdapter(val context: Context?, val topicDiscuss: ArrayList<HashMap<String, String>>?, val sValues: String) : BaseAdapter() {

    var officeactivity = ArrayList<TblActivityUpdate_Office>()
    var global: Global? = null
    var dataProvider: DataProvider? = null
    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick. A missing or non-numeric LookupCode becomes -1.
    val ticked = BooleanArray(topicDiscuss?.size ?: 0) { checkID(sValues, topicDiscuss!![it]["LookupCode"]?.toIntOrNull() ?: -1) == 1 }
    override fun getCount(): Int {

        return topicDiscuss!!.size
    }

    /**
     * Gives back the position itself, and getItemId gives 0 for every row.
     */
    override fun getItem(arg0: Int): Any {
        return arg0
    }

    override fun getItemId(arg0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            convertView = inflater.inflate(R.layout.grid_cb_meet, null)

        }
        global = context!!.applicationContext as Global
        dataProvider= DataProvider(context)

        val meetDiscussCB = convertView!!.findViewById(R.id.chkdiscuss) as CheckBox
        val txtMasterlookup = convertView.findViewById(R.id.gridcommobfillid1) as TextView
        txtMasterlookup.text = topicDiscuss!![position]["LookupCode"]
        meetDiscussCB.text = topicDiscuss[position]["Description"]
        // The toggle happens before this listener runs, so ticked already reflects the new state
        // when visibleothergss is called.
        meetDiscussCB.setOnClickListener(View.OnClickListener {
            (context as PanchayatMeetingActivity).visibleothergss()
        })
        // Setting the new listener before isChecked matters, because a recycled view's old
        // listener belongs to another row and would otherwise store this row's tick at that row's
        // index.
        meetDiscussCB.setOnCheckedChangeListener { _, isChecked -> ticked[position] = isChecked }
        meetDiscussCB.isChecked = ticked[position]
        return convertView
    }

    // Returns 1 if nId is one of the comma-separated ids in sValue, otherwise 0
    fun checkID(sValue: String?, nId: Int): Int {
        var returnVale = 0
         // A null or empty list, or the literal text "null", matches no id and returns 0.
         if (!sValue.equals("null", ignoreCase = true) && sValue != null && sValue.length > 0) {


            // With limit 0 the split keeps trailing empty items, so "4,8," gives ["4","8",""];
            // taking items up to the last non-empty index 1 leaves ["4","8"], and "," leaves none,
            // giving 0.
            val strVal = Regex("\\,").split(sValue, 0)

            val lastNonEmptyItemIndex = strVal.indexOfLast { it.isNotEmpty() }
            val strValue = strVal.take(lastNonEmptyItemIndex+1)

            for (str in strValue) {
                if (str.toInt() == nId) {
                    returnVale = 1
                    break
                }

            }
        }
        return returnVale
    }

}
