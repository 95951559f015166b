/*
 * Displays school activity records as rows of serial number, name and activity date, one row per
 * schoolactivity entry. Tapping any of the three texts sets IsNewRecord to 0 and stores that
 * record's date, GUID_School and rowid in the application's Global, then finishes the hosting
 * activity and starts School_new. The remove image instead passes the record's GUID_School to
 * DeleteDialog on the hosting School_Update_List. The context must therefore be an Activity, and a
 * School_Update_List for removal, and the application object must be a Global.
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
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.School_Update_List
import com.zenmevia.educategirl.School_new
import com.zenmevia.`object`.tblActivityUpdate_School

import java.util.ArrayList

/**
 * sn is read at the same index as schoolactivity, so it needs at least as many entries or getView
 * throws an index error.
 */
class School_Update_List_Adapter(
    var context: Context,
    val schoolactivity: ArrayList<tblActivityUpdate_School>,
     val sn: IntArray
) : BaseAdapter() {

    var dataprovider: DataProvider? = null
    var global: Global? = null
    override fun getCount(): Int {
        // Rows follow schoolactivity; extra entries in sn are never shown.
        return schoolactivity.size
    }


    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        // The inflater is fetched on every call, though only a missing convertView uses it.
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            convertView = View(context)
            convertView = inflater.inflate(R.layout.school_activity_adapter, null)
        }
        // Throws a ClassCastException unless the application class is Global.
        global = context.applicationContext as Global
        val tvSno=convertView!!.findViewById(R.id.Tv_sno) as TextView
        val tvScl=convertView!!.findViewById(R.id.Tv_scl) as TextView
        val tvDate=convertView!!.findViewById(R.id.Tv_date) as TextView
        // The number shown comes from sn, not from the position, so it can differ from the row's
        // place in the list.
        tvSno.text = sn[position].toString()
        tvScl.text = schoolactivity[position].name.toString()
        tvDate.text = schoolactivity[position].activityDate.toString()
        // Listeners are set again on every call, replacing those of a recycled view, so each tap
        // uses the row's current position.
        tvSno.setOnClickListener(View.OnClickListener {
            global!!.setIsNewRecord(0)
            global!!.sGlobalSchoolDate = schoolactivity[position].activityDate.toString()
            global!!.schoolActivityUpdateID=schoolactivity[position].GUID_School.toString()
            global!!.setIGlobalPosition(schoolactivity[position].rowid)
            val intent= Intent(context, School_new::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        })

        // Same handler as the serial number, so a tap on any text of a row opens the same record.
        tvScl.setOnClickListener(View.OnClickListener {
            global!!.setIsNewRecord(0)
            global!!.sGlobalSchoolDate = schoolactivity[position].activityDate.toString()
            global!!.schoolActivityUpdateID=schoolactivity[position].GUID_School.toString()
            global!!.setIGlobalPosition(schoolactivity[position].rowid)
            val intent= Intent(context, School_new::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        })
        // Third copy of the handler; a change to what a tap stores must be made in all three
        // listeners.
        tvDate.setOnClickListener(View.OnClickListener {
            global!!.setIsNewRecord(0)
            global!!.sGlobalSchoolDate = schoolactivity[position].activityDate.toString()
            global!!.schoolActivityUpdateID=schoolactivity[position].GUID_School.toString()
            global!!.setIGlobalPosition(schoolactivity[position].rowid)
            val intent= Intent(context, School_new::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        })

        val btnremove=convertView.findViewById(R.id.idbtnremove) as ImageView

        // No deletion happens in the adapter; the GUID goes to DeleteDialog, and the cast throws
        // if the host is not School_Update_List.
        btnremove.setOnClickListener(View.OnClickListener {
            (context as School_Update_List).DeleteDialog(schoolactivity[position].GUID_School)
        })

        return convertView!!
    }
}
