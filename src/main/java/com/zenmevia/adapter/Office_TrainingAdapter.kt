/*
 * Backs the training topic grid in the Office activity. It works the same way as the meeting
 * adapter: each row shows a topic's id and name, and the row starts checked when the id is in
 * `sValues`. A tap on the checkbox asks the hosting `Office` activity to show its other-training
 * field. The adapter only reads the saved selection. It does not update the selection when the
 * user taps.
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
import com.zenmevia.educategirl.Office
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TblActivityUpdate_Office

class Office_TrainingAdapter (val context: Context?, val topicDiscuss: ArrayList<MSTtopicDiscuss>, val sValues:String?) : BaseAdapter() {

    var officeactivity=ArrayList<TblActivityUpdate_Office>()

    var dataProvider: DataProvider? = null
    var global: Global? = null


    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * Returns the position instead of the topic, and every item id is 0.
     */
    override fun getItem(i: Int): Any {
        return i
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * Inflates `grid_discuss` only when there is no recycled view to reuse. Every field, including
     * the check state, is then rewritten on each call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {


        var convertView = convertView
        if (convertView == null) {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(context)
            convertView = inflater.inflate(R.layout.grid_discuss, null)
        }


        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkdiscuss = convertView!!.findViewById<CheckBox>(R.id.chkdiscuss)
        val tv_lookup_discuss_ID = convertView!!.findViewById<TextView>(R.id.gridcommobfillid1)


        tv_lookup_discuss_ID.text=topicDiscuss.get(position)?.topicDIscussID.toString()
        chkdiscuss.text = topicDiscuss.get(position)?.topicDiscussName.toString()

        // The context must be an `Office` activity for this cast to work. The callback shows the
        // other-training input.
        chkdiscuss.setOnClickListener {

            (context as Office).visibleothertraining()

        }

        // The check state is assigned on every bind, so a recycled row never keeps the check from
        // its previous topic.
        chkdiscuss.isChecked = checkID(sValues,topicDiscuss.get(position).topicDIscussID)==1


        return convertView
    }



    // Returns 1 if newid is one of the comma-separated ids in ExistingID, otherwise 0
    fun checkID(ExistingID:String?, newid:Int):Int{
        var SUCCESS = 0
        // A null value, an empty string, or the text "null" means nothing is selected, so the
        // result is 0.
        if (ExistingID == null || ExistingID.equals("null", ignoreCase = true) || ExistingID.length <= 0) return SUCCESS
        // Example: "2,9" splits into ["2","9"]. `newid` 9 matches the second entry and returns 1,
        // while `newid` 4 returns 0.
        val x: List<String> = ExistingID.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }
        val finaltxt = x.toTypedArray()
        for (i in finaltxt.indices) {
            val itmid = Integer.valueOf(finaltxt.get(i))
            if (itmid != null) {
                if (itmid==newid){
                    return 1
                }
            }
        }
        return SUCCESS
    }

}
