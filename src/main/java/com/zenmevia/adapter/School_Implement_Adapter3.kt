/*
 * Shows a checkbox row for each entry of clt_implement2, with the same text in the gridclt3 label
 * and the checkbox, and marks the box only when cltimplement has an item with that cltGroup,
 * compared ignoring case, and subject 3. getView recycles or inflates grid_discuss, unchecks the
 * box, then lets checkID scan the records. Because the count comes from the string array, rows
 * still appear when the record list is null or empty, all unchecked.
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
import com.zenmevia.`object`.tblActivityUpdate_CTLImplementation

import java.util.ArrayList

class School_Implement_Adapter3(var context: Context, var cltimplement: ArrayList<tblActivityUpdate_CTLImplementation>?, var clt_implement2: Array<String>) :
    BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    override fun getCount(): Int {
        // One row per label string, whatever the size of cltimplement.
        return clt_implement2.size
    }

    override fun getItem(position: Int): Any {
        // The item for a position is that position number.
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {

        var convertView = convertView
        // Only a missing convertView causes a fresh inflate of grid_discuss.
        if (convertView == null) {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }

        global = context!!.getApplicationContext() as Global
        dataProvider= DataProvider(context);
        val chkdiscuss=convertView!!.findViewById(R.id.chkdiscuss) as CheckBox
        // The casts fail at run time if gridclt3 or chkdiscuss is missing from the layout or has
        // another type.
        val tvValue = convertView!!.findViewById(R.id.gridclt3) as TextView

        tvValue.setText(clt_implement2[position]);
        chkdiscuss.setText(clt_implement2[position]);
        // Unchecked first, so a recycled view keeps no tick from the row it showed before.
        chkdiscuss.isChecked = false

        if(cltimplement != null)
        {
            if(cltimplement?.size!! >0)
            {
                // "Group C" against a stored "group c" with subject 3 gives 1 and a tick; a stored
                // subject of 1 gives 0 and no tick.
                if (checkID(clt_implement2[position], cltimplement as ArrayList<tblActivityUpdate_CTLImplementation>?) == 1) {
                    chkdiscuss.isChecked = true
                }
            }
        }


        return convertView
    }

    // Returns 1 when the group is recorded for subject 3, otherwise 0
    private fun checkID(CLTGroup: String, cltimplement: ArrayList<tblActivityUpdate_CTLImplementation>?): Int {
        // First entry with matching group and subject 3 ends the scan with 1; an empty list goes
        // straight to 0.
        if(cltimplement != null && cltimplement.size >0)
        {
            for (i in cltimplement.indices) {
                if (CLTGroup.equals(cltimplement[i].cltGroup,ignoreCase = true) && cltimplement[i].subject==3) {
                    return 1
                }
            }
        }
        return 0
    }
}
