/*
 * Fills a list of grid_discuss rows from MSTtopicDiscuss topics, writing each topic's name onto a
 * checkbox and its ID into the gridcommobfillid1 text view. The ticked state of every row is
 * worked out during getView by looking the topic ID up in sValues with checkID. No click listener
 * is attached, so ticking a box changes only the checkbox and nothing in the host is told.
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

class VillageActivity_Adaptergssimportperson(val context:Context?, val topicDiscuss:ArrayList<MSTtopicDiscuss>,
                                             val sValues:String?) : BaseAdapter()
{
    var global: Global?=null
    var dataProvider: DataProvider?=null
    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * The position number itself is returned, not the MSTtopicDiscuss stored at it, and getItemId
     * below gives 0 for every row.
     */
    override fun getItem(position: Int): Any {
       return position
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if(view == null){
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = View(context)
            // Inflating with a null parent leaves the root's layout_ attributes unapplied; once
            // created, the row is reused through convertView.
            view= inflater.inflate(R.layout.grid_discuss, null)
        }

        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkBox = view!!.findViewById(R.id.chkdiscuss) as CheckBox
        val gridcommobfillid1 =view.findViewById(R.id.gridcommobfillid1) as TextView
        gridcommobfillid1.text =topicDiscuss[position].getTopicDIscussID().toString()
        chkBox.text = topicDiscuss [position].getTopicDiscussName().toString()

        // The state is set on every bind, not just for new views, so a recycled row never keeps a
        // tick from its earlier topic.
        if (checkID(sValues, topicDiscuss[position].getTopicDIscussID()) == 1) {
            chkBox.isChecked = true

        } else {
            chkBox.isChecked = false
        }
        return view
    }

    // Returns 1 when ID occurs in the comma-separated list, otherwise 0
    fun checkID(CommaSepratedIDS:String?, ID:Int):Int
    {

        if(CommaSepratedIDS != null)
        {

            // A null reference, the text "null" in any letter case, and an empty string all mean
            // no selected IDs, so 0 is returned.
            if(!CommaSepratedIDS.equals("null", ignoreCase = true))
            {

                if(CommaSepratedIDS.length > 0)
                {

                    val arrayIDs = CommaSepratedIDS.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()


                    for(k in arrayIDs)
                    {

                        // Each piece is parsed and compared by value; for "12,40" and ID 40 the
                        // second piece matches and 1 is returned.
                        if(Integer.valueOf(k) == ID)
                        {

                            return 1
                        }
                    }
                }
            }
        }

        return 0
    }
}
