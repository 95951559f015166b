/*
 * Shows each row map from tblData as one grid row inflated from oosc_child_info_items, reading
 * every column from the map by a fixed string key. getView inflates a layout only when no recycled
 * convertView is passed in, and the row count is always the list size.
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

class OOSCChildInfoAdapter(
    var context: Context, var tblData: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    var dataProvider: DataProvider? = null

    var global: Global? = null

    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(position: Int): Any {

        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row view keeps its children, so only the text needs setting again below; the
        // layout is inflated only the first time a row is shown.
        var view = convertView
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.oosc_child_info_items, null)

        }
        // These are assigned again on every getView call; nothing in this adapter reads them.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val rowLayout = view!!.findViewById<TableRow>(R.id.rowgrid)

        val tvChildCode = view.findViewById<TextView>(R.id.tvchildcode)
        val tvUniqueID = view.findViewById<TextView>(R.id.tvuniqueid)
        val tvHHNo = view.findViewById<TextView>(R.id.tvHH)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvFathersName = view.findViewById<TextView>(R.id.tvfathername)
        val tvAge = view.findViewById<TextView>(R.id.tvAge)


        // HashMap.get returns null for an absent key, and setting null text leaves that TextView
        // empty instead of throwing.
        tvChildCode.text = tblData.get(position).get("UniqueChildCode")
        tvUniqueID.text = tblData.get(position).get("Serial")
        tvHHNo.text = tblData.get(position).get("HHNo")
        tvName.text = tblData.get(position).get("ChildName")
        tvFathersName.text = tblData.get(position).get("FathersName")
        tvAge.text = tblData.get(position).get("Gender1")


        return view!!
    }
}
