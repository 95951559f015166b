/*
 * Lists discussion topics as checkboxes on the grid_discuss layout, pre-ticking each topic whose
 * ID appears in the comma-separated sValues string given at construction. getView writes the topic
 * ID into a TextView beside the checkbox and labels the box with the topic name. Tapping a box
 * calls School_new.visiblecontact, so the context must be a School_new. checkID does the
 * membership test for each row.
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
import com.zenmevia.educategirl.School_new
import com.zenmevia.`object`.MSTtopicDiscuss

class School_Activity_Adapter1 : BaseAdapter {

    var context: Context
    /**
     * Replaced by the list passed to the constructor; its size is the row count.
     */
    var topicDiscuss: ArrayList<MSTtopicDiscuss> =ArrayList<MSTtopicDiscuss>()

    var dataProvider: DataProvider? = null
    var global: Global?=null
    var topicDiscuss1: ArrayList<MSTtopicDiscuss> =ArrayList<MSTtopicDiscuss>()

    var sValues:String=""


    constructor(context: Context,topicDiscuss: ArrayList<MSTtopicDiscuss>, sValues: String) : super(){
        this.context = context
        this.topicDiscuss = topicDiscuss
        this.sValues = sValues
    }

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * getItem returns the position itself, and getItemId is always 0.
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
            cnvtView = vi.inflate(R.layout.grid_discuss, null)
        }
        global = context.getApplicationContext() as Global
        dataProvider= DataProvider(context)

        val chkdiscuss = cnvtView!!.findViewById(R.id.chkdiscuss) as CheckBox?
        val Gridcommobfillidorientation = cnvtView.findViewById(R.id.gridcommobfillidorientation) as TextView

        Gridcommobfillidorientation.text=topicDiscuss.get(position).topicDIscussID.toString()
        chkdiscuss!!.text=topicDiscuss.get(position).topicDiscussName.toString()
        chkdiscuss!!.setOnClickListener{

            (context as School_new).visiblecontact()
        }

        // The checked state is set on every bind, not only on inflate, so a recycled row never
        // keeps another topic's tick.
        if (checkID(sValues,topicDiscuss.get(position).topicDIscussID)==1) {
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
            // Example: "3,7," splits to "3","7","" and dropLastWhile removes the trailing empty
            // entry, leaving 3 and 7; ID 7 gives 1 and ID 5 gives 0. A null, empty or "null"
            // string gives 0, and a non-numeric entry makes toInt throw NumberFormatException.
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
