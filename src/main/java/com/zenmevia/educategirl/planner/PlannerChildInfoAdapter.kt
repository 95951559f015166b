/*
 * Binds each map in tblData to one row of the enroll_cv_summary_child_info layout, showing serial,
 * child name, father name and gender. It follows PlannerChildEnrollAdpater but reads the keys
 * CNAME, FathersName and Gender1, and it keeps the age field visible. getItem returns the position
 * and getItemId returns 0.
 */
package com.zenmevia.educategirl.planner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R

class PlannerChildInfoAdapter(
    val context: Context?,
    val tblData: ArrayList<HashMap<String, String>>?
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    override fun getCount(): Int {
        // Throws when tblData is null.
        return tblData!!.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        // Inflates only without a recycled view. Every text is rebound on each call, so stale
        // values from a reused row are overwritten.
        if (convertView == null) {
            val li = context!!
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            view = li.inflate(R.layout.enroll_cv_summary_child_info, null)
        }
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        val tv_slno = view!!.findViewById<View>(R.id.tv_sr_no) as TextView
        val tv_childname = view.findViewById<View>(R.id.tv_Name) as TextView
        val tv_fathername = view.findViewById<View>(R.id.tv_father_name) as TextView
        val tv_gender = view.findViewById<View>(R.id.tv_Age) as TextView
        // Serial and Gender1 may be absent and then show empty. CNAME and FathersName must exist
        // in every row or the !! throws.
        tv_slno.text = tblData!![position]["Serial"]
        tv_childname.text = tblData!![position]["CNAME"]!!.trim()
        tv_fathername.text = tblData!![position]["FathersName"]!!.trim()
        // The gender value is written into the view with id tv_Age.
        tv_gender.text = tblData!![position]["Gender1"]

        return view
    }

}
