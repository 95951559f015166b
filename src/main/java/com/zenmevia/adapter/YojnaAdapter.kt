/*
 * Shows a list of code and description pairs as checkbox rows, with each row pre-checked when its
 * code appears in a comma-separated selection string. getView fills one recycled or newly inflated
 * row from the map at that position. It converts the row's LookupCode to an int through
 * ValidateNew and passes it to checkID, which scans sValues for a match. The list and the
 * selection string are fixed when the adapter is built, so the checks show the state passed in,
 * not later taps.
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
import com.zenmevia.utility.ValidateNew

/**
 * Each map in topicDiscuss is read through its "LookupCode" and "Description" keys, and sValues
 * holds the selected codes, for example "3,7".
 */
class YojnaAdapter(var context: Context, val topicDiscuss: ArrayList<HashMap<String, String>>, val sValues: String) : BaseAdapter() {


    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        // The position itself is returned instead of the row's map, so callers of getItem receive
        // an Int.
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        // A new row layout is inflated only when the list has no recycled view to reuse.
        if (convertView == null) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(context)
            convertView = inflater.inflate(R.layout.joint_visit_grid, null)

        }

        // These three fields are reassigned on every getView call, and only validate is read in
        // this method.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val checkmeeting = convertView!!.findViewById<CheckBox>(R.id.chkmeeting)
        val gridmeeting = convertView.findViewById<TextView>(R.id.gridmeeting)
        gridmeeting.text = topicDiscuss[position].get("LookupCode")
        checkmeeting.text = topicDiscuss[position].get("Description")

        // The checkbox is checked when the row's code is selected, and unchecked otherwise.
        if (checkID(sValues, validate!!.returnintValue(topicDiscuss[position].get("LookupCode"))) == 1) {
            checkmeeting.isChecked = true
        } else {
            checkmeeting.isChecked = false
        }

        return convertView
    }

    // Returns 1 if getValue is one of the comma-separated codes in sValues, else 0
    fun checkID(sValues: String?, getValue: Int): Int {
        var iValue = 0
        // A null value, an empty string or the literal text "null" counts as no selection and
        // yields 0.
        if (sValues != null && !sValues.equals("null", ignoreCase = true) && sValues.length > 0) {
            val sValue = sValues.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val length = sValue.size
            for (i in 0 until length) {
                // With getValue 7 and sValue ["3","7"], the second piece matches, iValue becomes 1
                // and the loop stops early.
                if (sValue[i].toInt() == getValue) {
                    iValue = 1;
                    break
                }
            }
        }


        return iValue
    }



}
