/*
 * Lists topics in grid_meeting rows, each a checkbox named after the topic with its ID in a text
 * view beside it. The checkbox is ticked when the ID occurs in the comma-separated sValues, and
 * each tap hands the topic ID together with that checkbox to visibleVisitTB on the host screen,
 * which must be a Verified. Because sValues is a mutable nullable property, a reassigned value
 * applies to rows bound afterwards.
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
import com.zenmevia.educategirl.Verified
import com.zenmevia.`object`.MSTtopicDiscuss

class VillageImpTBVerifyAdapter(var context: Context, var topicDiscuss: ArrayList<MSTtopicDiscuss>,
                                 sValues:String?):
    BaseAdapter()  {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var sValues :String? = ""

    init {

        this.sValues = sValues

    }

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
            view = inflater.inflate(R.layout.grid_meeting, null) as View

        }
        this.global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkmeeting  = view!!.findViewById(R.id.chkmeeting) as CheckBox
        val gridmeeting = view.findViewById(R.id.gridmeeting) as TextView
        gridmeeting.text = topicDiscuss.get(position).topicDIscussID.toString()
        chkmeeting .text = topicDiscuss.get(position).topicDiscussName.toString()

        // Passing the checkbox itself lets the host read its new checked state for the tapped
        // topic; the position is captured when the row is bound.
        chkmeeting.setOnClickListener{
            (context as Verified).visibleVisitTB(topicDiscuss.get(position).topicDIscussID,chkmeeting)
        }
        // Both outcomes are set so a recycled row does not keep the tick of the topic it showed
        // before.
        if(checkID(sValues, topicDiscuss.get(position).topicDIscussID)==1)
        {
            chkmeeting.isChecked= true
        }
        else
        {
            chkmeeting.isChecked= false
        }



        return  view
    }
    // Returns 1 if ID is contained in the comma-separated list in value, otherwise 0
    fun checkID(value:String?, ID:Int):Int  {
        var kk =0
        // A null or empty value, or the text "null" in any case, returns 0 for every ID.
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
