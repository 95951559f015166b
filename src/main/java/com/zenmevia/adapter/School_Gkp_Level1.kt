/*
 * Lists sessions as checkboxes on the grid_discuss_gkp layout, ticking each session whose ID
 * occurs in the comma-separated sValues string. Each row shows the session ID in a TextView and
 * the session name as the checkbox label. No click listener is attached, so the box simply toggles
 * when tapped. checkID decides the initial state of each row.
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
import com.zenmevia.`object`.Tbl_Session

class School_Gkp_Level1 : BaseAdapter {

    var context: Context
    var topicDiscuss =ArrayList<Tbl_Session>()

    var dataProvider: DataProvider? = null
    var global: Global?=null

    var sValues:String=""


    constructor(context: Context,topicDiscuss: ArrayList<Tbl_Session>, sValues: String) : super(){
        this.context = context
        this.topicDiscuss = topicDiscuss
        this.sValues = sValues
    }

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * Rows are identified by position: getItem hands back the index and getItemId is fixed at 0.
     */
    override fun getItem(i: Int):Any? {
        return i
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, cnvtView: View?, prnt: ViewGroup?): View {
        var cnvtView: View? = cnvtView
        if (cnvtView == null) {
            val vi: LayoutInflater
            vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            cnvtView = vi.inflate(R.layout.grid_discuss_gkp, null)
        }
        global = context.getApplicationContext() as Global
        dataProvider= DataProvider(context)

        val chkdiscuss = cnvtView!!.findViewById(R.id.chkdiscuss) as CheckBox?
        val lvl1 = cnvtView.findViewById(R.id.gridlevel1) as TextView

        lvl1.text=topicDiscuss.get(position).sessionID.toString()
        chkdiscuss!!.text=topicDiscuss.get(position).sessionName.toString()

        // The checked state is recomputed from sValues on each bind, whatever state a recycled row
        // carried.
        if (checkID(sValues,topicDiscuss.get(position).sessionID)==1) {
            chkdiscuss.isChecked = true
        } else {
            chkdiscuss.isChecked = false
        }

        return cnvtView
    }

    // Returns 1 if ID is contained in the comma-separated IDs, otherwise 0
    fun checkID(IDs: String?, ID: Int): Int {
        var flag = 0
        if (IDs != null&& (!IDs.equals("null", ignoreCase = true))&& IDs.length > 0) {
            // For "4,9" and ID 4 the first entry matches, and the loop stops at once with 1; a
            // trailing comma leaves no empty entry because dropLastWhile removes it before the
            // loop.
            val IDsList = IDs.split(",").dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (k in IDsList.indices) {
                if (IDsList[k].toInt() == ID) {
                    flag = 1
                    break
                }
            }
        }
        return flag
    }
}
