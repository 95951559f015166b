/*
 * Shows discussion topics as grid_discuss rows, each a checkbox labelled with the topic name
 * beside a text view holding its ID, with no click handling of its own. Checked state comes only
 * from the comma-separated sValues fixed at construction, so a tick the user adds is replaced by
 * that value whenever the row is rebound.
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
import com.zenmevia.`object`.MSTtopicDiscuss

class VillageActivity_Adapterotherimportperson(val context: Context, val topicDiscuss: ArrayList<MSTtopicDiscuss>,
                                        val sValues:String):
    BaseAdapter()  {
    var global: Global? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(position: Int): Any? {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        var view: View? = view
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = View(context)
            view = inflater.inflate(R.layout.grid_discuss, null) as View

        }
        // Requires the application object to be a Global; global and dataProvider are replaced on
        // every bind.
        this.global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkdiscuss  = view!!.findViewById(R.id.chkdiscuss) as CheckBox
        val grid_commobfillid = view.findViewById(R.id.gridcommobfillid1) as TextView
        grid_commobfillid.text = topicDiscuss.get(position).topicDIscussID.toString()
        chkdiscuss .text = topicDiscuss.get(position).topicDiscussName.toString()


        // IDs are matched as whole numbers, so sValues "12" ticks only the row with ID 12, not the
        // rows with ID 1 or 2.
        if(checkID(sValues,topicDiscuss.get(position).topicDIscussID)==1)
        {
            chkdiscuss.isChecked= true
        }
        else
        {
            chkdiscuss.isChecked= false
        }



        return  view
    }
    // Returns 1 if ID is contained in the comma-separated list in value, otherwise 0
    fun checkID(value:String?, ID:Int):Int  {
        var kk =0
        // A null or empty value, or the literal text "null" in any letter case, leaves every row
        // unticked.
        if (value!=null && !value.equals("null",true)  && value.length>0){
            val items = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in items) {
                if(Integer.valueOf(s)==ID){
                    kk=1
                    break
                }
            }
        }
        return kk
    }
}
