/*
 * Builds check-box grid rows from topicDiscuss, each showing its LookupCode in gridcommobfillid1
 * and its Description as the label. Ticks start from the codes in sValues, tested once per row by
 * checkID when ticked is built, then follow the user's changes by position.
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

class MeetMotiveGridAdapter (val context: Context?,
                             val topicDiscuss: ArrayList<HashMap<String,String>>?,
                             val sValues:String):
    BaseAdapter() {
    var global: Global? = null

        var dataProvider: DataProvider? = null
    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick. A missing or non-numeric LookupCode becomes -1.
    val ticked = BooleanArray(topicDiscuss?.size ?: 0) { checkID(sValues, topicDiscuss!![it]["LookupCode"]?.toIntOrNull() ?: -1) == 1 }
        override fun getCount(): Int {
            // Throws if topicDiscuss is null because of the !!, although ticked then just has size
            // 0.
            return topicDiscuss!!.size
        }

        override fun getItem(position: Int): Any {
            // Hands back the position rather than the row map, and getItemId below is always 0.
            return position
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            if (convertView == null) {
                val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                View(context)
                 // Inflated without a parent, and only when no recycled view is passed in.
                 convertView = inflater.inflate(R.layout.grid_cb_meet, null)
            }
            global = context!!.applicationContext as Global
            dataProvider = DataProvider(context)
            val checkBox = convertView!!.findViewById<CheckBox>(R.id.chkdiscuss)
            val txt = convertView!!.findViewById<TextView>(R.id.gridcommobfillid1)
            txt.text = topicDiscuss!![position]["LookupCode"]
            checkBox.text=topicDiscuss!![position]["Description"]
            // The cast needs context to be a RatriChaupalActivity; a click then runs its
            // visibleHideMeetObjective.
            checkBox.setOnClickListener {
                (context as RatriChaupalActivity).visibleHideMeetObjective()
            }
            // Replacing the listener first matters: a recycled box still carries its earlier
            // position's listener, which setChecked would otherwise overwrite.
            checkBox.setOnCheckedChangeListener { _, isChecked -> ticked[position] = isChecked }
            checkBox.setChecked(ticked[position])
            return convertView
        }
    /**
     * Yields 1 when iMotiveID appears in the comma-separated list, else 0, and 0 for null, "null"
     * or empty input. With "2,5" and 5, the second piece matches; a non-numeric piece makes toInt
     * throw.
     */
    fun checkID(sKeypadiid1: String?, iMotiveID: Int): Int {
        var iCheck = 0
        if (sKeypadiid1 != null && !sKeypadiid1.equals("null", ignoreCase = true) && sKeypadiid1.length > 0) {
            val sKeyPad = sKeypadiid1.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (i in sKeyPad.indices) {
                val iKeypadID = sKeyPad[i].toInt()
                if (iKeypadID == iMotiveID) {
                    iCheck = 1
                    break
                } else {
                    iCheck = 0
                }
            }
        }
        return iCheck
    }

}
