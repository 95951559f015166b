package com.zenmevia.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.ChildDetails
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.Tbl_DTD

/**
 * Door-to-door children of the village not yet enrolled, listed in StudentDetailsList's "from the
 * D2D list" popup. Selecting a row opens a new ChildDetails form prefilled from that tblDTD child:
 * the "MyPrefLogin" preferences get dtdcontact 1 and the child's code under "d2dchildcode".
 */
class Door2DoorAdapter(val context: Context, val d2d: ArrayList<Tbl_DTD>) : BaseAdapter() {

    override fun getCount(): Int {
        return d2d.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowView = convertView ?: run {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.linkadapter, null)
        }
        val tvhhno = rowView.findViewById(R.id.hhcode) as TextView
        val tvUniqueChildCode = rowView.findViewById(R.id.uniqueno) as TextView
        val tvchildname = rowView.findViewById(R.id.girlname) as TextView
        val tvgender = rowView.findViewById(R.id.gender) as TextView
        val tvfathername = rowView.findViewById(R.id.father) as TextView
        val btnSelect = rowView.findViewById(R.id.btnSelect) as TextView
        val tblgrid = rowView.findViewById(R.id.rowgrid) as TableRow
        tvhhno.text = d2d[position].hhNo.toString()
        tvUniqueChildCode.text = d2d[position].serial.toString()
        tvchildname.text = d2d[position].childName.toString()
        tvfathername.text = d2d[position].fathersName.toString()
        if (d2d[position].gender == 1) {
            tvgender.text = "बालक"
        } else if (d2d[position].gender == 2) {
            tvgender.text = "बालिका"
        } else {
            tvgender.text = ""
        }
        // Verified children (1 or 2) are marked orange, as in the link list.
        if (d2d[position].verified == 1 || d2d[position].verified == 2) {
            tblgrid.background = context.resources.getDrawable(R.drawable.orangebg)
        } else {
            tblgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
        }
        btnSelect.setOnClickListener {
            selectChild(position)
        }
        return rowView
    }

    /**
     * Starts a new enrolment from the chosen D2D child and closes the student list.
     */
    fun selectChild(position: Int) {
        val editor = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE).edit()
        editor.putInt("dtdcontact", 1)
        editor.putString("d2dchildcode", d2d[position].uniqueChildCode)
        editor.putInt("iSynced", 0)
        editor.putInt("editablefew", 0)
        editor.apply()
        val intent = Intent(context, ChildDetails::class.java)
        (context as Activity).finish()
        context.startActivity(intent)
    }
}
