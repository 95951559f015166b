/*
 * Shows one table row per map in tblData and fills the unique ID, name and age from the keys
 * "UniqueID", "ChildName" and "Age". Each row gets a label and background chosen by its "Grade"
 * value, with grades folded into three bands. tblData must be set before the list calls getCount,
 * which dereferences it with !!.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import java.util.ArrayList
import java.util.HashMap

class CBLReport_Adapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>?) :
    BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return tblData!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView = convertView
        if (convertView == null) {
            convertView = View(context)
            convertView = inflater.inflate(R.layout.cblreport_adapter, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val tvuniqueid = convertView!!.findViewById<View>(R.id.tvuniqueid) as TextView
        val tvname = convertView.findViewById<View>(R.id.tvname) as TextView
        val tvage = convertView.findViewById<View>(R.id.tvage) as TextView
        val tvgrade = convertView.findViewById<View>(R.id.tvgrade) as TextView
        val rowgrid = convertView.findViewById<View>(R.id.rowgrid) as TableRow

        val sGrade = tblData?.get(position)?.get("Grade")
        // Every branch sets both the label and the background, so a recycled row never keeps the
        // previous row's band. A and B share greenbg, C gets orangebg, and D and E share redbg;
        // any other value, or a missing key, clears the label and uses educatebackgd.
        when (sGrade) {
            "A", "B" -> {
                tvgrade.text = "\u0939\u0930\u093e"
                rowgrid.background = context.resources.getDrawable(R.drawable.greenbg)
            }
            "C" -> {
                tvgrade.text = "\u0928\u093e\u0930\u0902\u0917\u0940"
                rowgrid.background = context.resources.getDrawable(R.drawable.orangebg)
            }
            "D", "E" -> {
                tvgrade.text = "\u0932\u093e\u0932"
                rowgrid.background = context.resources.getDrawable(R.drawable.redbg)
            }
            else -> {
                tvgrade.text = ""
                rowgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
            }
        }
        // A missing key gives null here, and setText with null shows empty text.
        val sUniqueID = tblData?.get(position)?.get("UniqueID")
        tvuniqueid.text = sUniqueID
        val sChildName = tblData?.get(position)?.get("ChildName")
        tvname.text = sChildName
        val sage = tblData?.get(position)?.get("Age")
        tvage.text = sage
        return convertView
    }
}
