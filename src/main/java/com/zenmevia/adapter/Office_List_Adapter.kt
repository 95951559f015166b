/*
 * Shows office activity updates as rows of a serial number and an activity date. sn supplies the
 * number shown for each position, in parallel with officeactivity. Tapping either text stores the
 * row's office GUID in Global, finishes the current activity and starts Office. The remove icon
 * passes the GUID to Office_List_Adapter's host, which must be an Office_Activity_list.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.Office
import com.zenmevia.educategirl.Office_Activity_list
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.TblActivityUpdate_Office

class Office_List_Adapter(
    val context: Context?, val officeactivity: ArrayList<TblActivityUpdate_Office>,
    val sn: IntArray) : BaseAdapter() {
    var dataprovider: DataProvider? = null
    var global: Global? = null
    override fun getView(position: Int, view1: View?, parent: ViewGroup?): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = view1
        if (view == null) {
            view = View(context)
            view = inflater.inflate(R.layout.village_activity_update_list_adapter, null)

        }
        global = context!!.applicationContext as Global
        val Tv_sno = view!!.findViewById<TextView>(R.id.Tv_sno)
        val Tv_date = view.findViewById<TextView>(R.id.Tv_date)
        Tv_sno.text = sn[position].toString()
        Tv_date.text = officeactivity[position].activityDate.toString()
        Tv_sno.setOnClickListener {
            // The GUID travels only through Global; the Intent below carries no extras.
            global!!.setsGUID_Office(officeactivity[position].guiD_Office.toString())
            val intent1 = Intent(context, Office::class.java)
            (context as Activity).finish()
            context.startActivity(intent1)
        }
        Tv_date.setOnClickListener {
            global!!.setsGUID_Office(officeactivity[position].guiD_Office.toString())
            val intent1 = Intent(context, Office::class.java)
            (context as Activity).finish()
            context.startActivity(intent1)
        }
        val ibremove = view.findViewById<ImageView>(R.id.idbtnremove)
        // Deletion and its confirmation are handled entirely by the hosting Office_Activity_list;
        // the adapter does not change its list here.
        ibremove.setOnClickListener { (context as Office_Activity_list).DeleteDialog(officeactivity[position].guiD_Office) }
        return view
    }

    override fun getCount(): Int {
        return officeactivity.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

}
