/*
 * Builds one row per string in clt_implement2, showing the string both as a label and as checkbox
 * text, and checks the box when cltimplement holds a record with the same cltGroup, ignoring case,
 * and subject 1. getView reuses a recycled row or inflates grid_discuss, clears the checkbox, then
 * asks checkID whether any record matches that label. Rows come from the string array alone, so a
 * null or empty cltimplement still gives every row, all unchecked.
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

class School_Implement_Adapter(
    var context: Context,
    cltimplement: ArrayList<tblActivityUpdate_CTLImplementation>?,
    var clt_implement2: Array<String>
) : BaseAdapter() {
    /**
     * Read on every getView call, so assigning a new list here takes effect the next time rows are
     * drawn.
     */
    var cltimplement = cltimplement
    var global: Global? = null

    var dataProvider: DataProvider? = null
    /**
     * Counts labels, not records: 5 labels and 2 matching records still give 5 rows.
     */
    override fun getCount(): Int {
        return clt_implement2.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val grid: View?
        var grid1: View? = convertView
        // A recycled row is reused as is; only a new row is inflated, and it is inflated without a
        // parent.
        grid1 = if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)  as LayoutInflater
            View(context)
            inflater.inflate(R.layout.grid_discuss, null)
        } else {
            convertView
        }
        grid = grid1
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        // The casts throw if grid_discuss lacks these ids or they hold other widget types.
        val chkdiscuss = grid?.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val text = grid.findViewById<View>(R.id.gridclt1) as TextView
        text.text = clt_implement2[position]

        chkdiscuss.text = clt_implement2[position]
        // Cleared before the match test, so a recycled row never keeps the checked state of the
        // row it showed before.
        chkdiscuss.isChecked = false

        if(cltimplement != null)
        {
            if(cltimplement?.size!! >0)
            {
                // Label "Group A" with a record of cltGroup "group a" and subject 1 gives 1 and a
                // checked box; the same record with subject 2 gives 0.
                if (checkID(clt_implement2[position], cltimplement as ArrayList<tblActivityUpdate_CTLImplementation>?) == 1) {
                    chkdiscuss.isChecked = true
                }
            }
        }


        return grid
    }

    // Returns 1 when the group is recorded for subject 1, otherwise 0
    private fun checkID(CLTGroup: String, cltimplement: ArrayList<tblActivityUpdate_CTLImplementation>?): Int {
        // Linear scan that stops at the first match, so duplicate records change nothing.
        if(cltimplement != null && cltimplement.size >0)
        {
            for (i in cltimplement.indices) {
                if (CLTGroup.equals(cltimplement[i].cltGroup,ignoreCase = true) && cltimplement[i].subject==1) {
                    return 1
                }
            }
        }
        return 0
    }
}
