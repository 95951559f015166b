package com.zenmevia.educategirl.planner

import android.annotation.SuppressLint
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
 * Shows schools as checkboxes. sValues is a comma-separated list of SchoolCode values already
 * chosen, and rows whose code is in it are shown checked.
 */
class SchoolGridAdapter(
    var context: Context,
    val topicDiscuss: ArrayList<HashMap<String, String>>,
    val sValues: String
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    // Each row's tick, first from sValues, then as its box changes, so a recycled row view shows
    // its own row's tick and the plan screens read the ticks of rows scrolled out of sight. Every
    // row must have a SchoolCode or this throws.
    val ticked = BooleanArray(topicDiscuss.size) { checkID(sValues, topicDiscuss[it]["SchoolCode"]!!) == 1 }
    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (convertView == null) {
            val li = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            view = li.inflate(R.layout.school_grid, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val grid = view!!.findViewById<View>(R.id.chkmeeting) as CheckBox
        val gridmeeting= view.findViewById<View>(R.id.gridmeeting) as TextView

        gridmeeting.text=topicDiscuss[position]["SchoolCode"]
        grid.text=topicDiscuss[position]["Name"]
        grid.setOnCheckedChangeListener { _, isChecked -> ticked[position] = isChecked }
        grid.isChecked = ticked[position]

        return view
    }

    // Returns 1 when schcode is one of the comma-separated codes in s, otherwise 0.
    fun checkID(s: String?, schcode: String): Int {
        var result=0
        // A null string, an empty string or the literal text "null" all mean no school is chosen.
        if (s == null || s.equals("null", ignoreCase = true) || s.isEmpty()) {
            result = 0
        } else {
            // Trailing empty items are dropped, so "12,34," gives ["12","34"]. Matching is exact,
            // so in "12, 34" the item " 34" does not match code "34".
            val list = s.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            for (j in list.indices)
                if (list[j]==schcode)
                {
                    result=1
                    break
                }


        }
        return result
    }
}
