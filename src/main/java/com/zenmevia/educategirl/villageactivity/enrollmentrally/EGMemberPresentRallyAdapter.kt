/*
 * Shows lookup rows as checkboxes labelled with Description, each paired with a TextView holding
 * its LookupCode, with the first ticks taken from the comma-separated codes in sValues. The ticked
 * array keeps each row's state across view recycling. Checkbox events call back into
 * EnrollmentRallyActivity, which must be the adapter's context. The row with LookupCode 9 calls
 * disablecheckbox(1) on the activity when ticked and disablecheckbox(2) when unticked.
 */
package com.zenmevia.educategirl.villageactivity.enrollmentrally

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

import java.util.ArrayList
import java.util.HashMap

class EGMemberPresentRallyAdapter(val context: Context?, val topicDiscuss: ArrayList<HashMap<String, String>>?, val sValues: String) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null

    var officeactivity = ArrayList<TblActivityUpdate_Office>()

    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick. A missing or non-numeric LookupCode becomes -1.
    val ticked = BooleanArray(topicDiscuss?.size ?: 0) { checkID(sValues, topicDiscuss!![it]["LookupCode"]?.toIntOrNull() ?: -1) == 1 }

    override fun getCount(): Int {
        return topicDiscuss!!.size
    }

    /**
     * getItem returns the position itself and getItemId always returns 0, so callers identify rows
     * by position.
     */
    override fun getItem(position: Int): Any? {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View?

        if (convertView == null) {
            val inflater =
                    (this.context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            view = View(this.context)
            view = inflater.inflate(R.layout.grid_cb_meet, null)
        } else {
            view = convertView
        }
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(this.context)

        val checkBox = view.findViewById<CheckBox>(R.id.chkdiscuss)
        val tv = view.findViewById<TextView>(R.id.gridcommobfillid1)
        tv.text = topicDiscuss!!.get(position)["LookupCode"]
        checkBox.text = topicDiscuss.get(position)["Description"]
        // Every click, ticking or unticking, calls the activity's visibleotherEGMemPresentRally.
        checkBox.setOnClickListener {
            (context as EnrollmentRallyActivity).visibleotherEGMemPresentRally()
        }
        // A recycled row view is unticked before the listener is attached: through it, a code "9"
        // row would untick every shown row.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = false
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            ticked[position] = isChecked
            // tv holds this row's LookupCode, so this tests for code 9.
            if (tv.text.toString() == "9") {
                if (isChecked) {
                    (context!! as EnrollmentRallyActivity).disablecheckbox(1)
                } else {
                    (context!! as EnrollmentRallyActivity).disablecheckbox(2)
                }
            }
        }
        // Ticking here runs the listener just attached, which writes the same true value back into
        // ticked.
        if (ticked[position]) {
            checkBox.isChecked = true
            if (tv.text.toString() == "9") {
                (context!! as EnrollmentRallyActivity).disablecheckbox(1)
            }
        }
        return view
    }


    /**
     * Returns 1 when i appears among the comma-separated codes in s, else 0. Trailing empty parts
     * are dropped, and every remaining part must be an integer for toInt. For s "2,9," the parts
     * are 2 and 9, so i 9 gives 1 and i 4 gives 0. A null, "null" or empty s gives 0.
     */
    fun checkID(s: String?, i: Int): Int {
        val id = 0
        if (s != null && !s.equals("null", ignoreCase = true)) {
            if (s.length > 0) {
                val mValues = s.split("\\,".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (mValues1 in mValues) {
                    if (mValues1.toInt() == i) {
                        return 1
                    }
                }
            }
        }
        return id
    }
}
