/*
 * Shows each lookup map as its LookupCode in a text view and its Description on a checkbox,
 * ticking the box when that code appears in the comma-separated sValues. No listener is attached,
 * so ticking a box here never changes sValues or calls back to the host. A key missing from a map
 * shows as the text null, because toString is called on the null lookup result.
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
import com.zenmevia.educategirl.Validate
import java.util.HashMap

@Suppress("NAME_SHADOWING")
class IncompleteReasonAdapter(context: Context, topicDiscuss: ArrayList<HashMap<String, String>>, sValues: String?) : BaseAdapter() {
    var topicDiscuss: ArrayList<HashMap<String, String>>
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var sValues: String? = null
    var context: Context
    init {
        this.topicDiscuss = topicDiscuss
        this.context = context
        this.sValues = sValues
    }
    override fun getCount(): Int {
        return this.topicDiscuss.size
    }

    /**
     * Returns the position itself; getItemId is fixed at 0.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // Inflate only when there is no recycled view; the text and check state below are reset on
        // every bind either way.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.joint_visit_grid, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkmeeting = convertView!!.findViewById<CheckBox>(R.id.chkmeeting)
        val gridmeeting = convertView.findViewById<TextView>(R.id.gridmeeting)
        gridmeeting.setText(topicDiscuss[position]["LookupCode"].toString())
        chkmeeting.setText(topicDiscuss[position]["Description"].toString())
        // This ticks or unticks the box from sValues.
        if (checkID(sValues, Validate.returnintValue(topicDiscuss[position]["LookupCode"])) == 1) {
            chkmeeting.isChecked = true
        } else {
            chkmeeting.isChecked = false
        }
        return convertView
    }

    /**
     * Returns 1 if id is among the comma-separated numbers, else 0; null, empty or the text null
     * in any case gives 0. For "3,7,9" and id 7 the loop stops at the second entry with 1.
     * Trailing empty pieces are dropped, but a space or an empty middle piece, as in "3, 7" or
     * "3,,7", makes toInt throw NumberFormatException.
     */
    fun checkID(sValues: String?, id: Int): Int {
        var iValue = 0
        if (sValues != null && !sValues.equals("null", ignoreCase = true)) {
            if (sValues.length > 0) {
                val values = sValues.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (value in values) {
                    val intid = value.toInt()
                    if (intid == id) {
                        iValue = 1
                        break
                    }
                }
            }
        }
        return iValue
    }
}
