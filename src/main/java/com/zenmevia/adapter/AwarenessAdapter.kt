/*
 * Binds a list of lookup rows to checkbox cells and keeps OoscContactActivity's dependent controls
 * in step with which rows are ticked. Each row's tick comes from checkedState if the user has
 * toggled it, else from whether its lookupCode appears in the comma-separated sValues, as tested
 * by checkID. Rows whose code text is "3" drive disablecheckbox, while rows "1" and "2" each
 * switch their own pair of table rows and text view through yojnavisibility, unless stateCode is
 * "10" or "6". Every side effect casts context to OoscContactActivity, so the adapter works only
 * inside that activity.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.OoscContactActivity
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.Tbl_mstLookup

/**
 * The first TableRow pair and TextView are used for code "1" rows and the second set for code "2"
 * rows.
 */
class AwarenessAdapter(var context: Context, val topicDiscuss : ArrayList<Tbl_mstLookup>, val sValues : String, val tblyojnaOther : TableRow, val tblyojnaOthervalue: TableRow, val tvyojnaOther: TextView,
                      val tblyojnaOther1 : TableRow, val tblyojnaOthervalue1: TableRow, val tvyojnaOther1: TextView, val stateCode: String) : BaseAdapter()
{
    var global: Global?=null
    var dataProvider: DataProvider? = null
    /**
     * Ticks set by the user, keyed by list position; an entry overrides sValues so a recycled view
     * shows the latest choice rather than the initial one.
     */
    private val checkedState = HashMap<Int, Boolean>()

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(p0: Int): Any {
        return p0
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView : View?, parent: ViewGroup) : View {
        var convertView = convertView
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            convertView = inflater.inflate(R.layout.grid_meeting, null)

        }
        global=context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkmeeting = convertView!!.findViewById(R.id.chkmeeting) as CheckBox
        val gridmeeting = convertView!!.findViewById(R.id.gridmeeting) as TextView
        gridmeeting.setText(topicDiscuss.get(position).lookupCode.toString())
        chkmeeting.setText(topicDiscuss.get(position).description.toString())

        // Detaching the old listener first stops the assignment below from firing a listener that
        // a recycled view still holds for another position, which would overwrite that position's
        // state and flip the activity's controls.
        chkmeeting.setOnCheckedChangeListener(null)
        chkmeeting.isChecked = checkedState[position] ?: (checkID(sValues,topicDiscuss.get(position).lookupCode)==1)
        // The activity calls are replayed on each bind of a ticked row because the listener was
        // detached while the tick was restored; unticked rows make no call here.
        if(chkmeeting.isChecked)
        {
            chkmeeting.isChecked = true
            if(gridmeeting.text.toString()=="3"){
                (context as OoscContactActivity).disablecheckbox(1)
            }else if(gridmeeting.text.toString()=="1" && stateCode != "10" && stateCode != "6"){
                (context as OoscContactActivity).yojnavisibility(1, tblyojnaOther, tblyojnaOthervalue, tvyojnaOther,"")
            }else  if(gridmeeting.text.toString()=="2" && stateCode != "10" && stateCode != "6"){
                (context as OoscContactActivity).yojnavisibility(1, tblyojnaOther1, tblyojnaOthervalue1, tvyojnaOther1,"")
            }
        }
        // Each user toggle stores the new state, then passes 1 when ticked or 2 when unticked; for
        // codes "1" and "2" the unticked call also carries a prompt string.
        chkmeeting.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedState[position] = isChecked
            if(gridmeeting.text.toString()=="3"){
                if(isChecked==true)
                {
                    (context as OoscContactActivity).disablecheckbox(1)
                }
                else{
                    (context as OoscContactActivity).disablecheckbox(2)

                }
            }else if(gridmeeting.text.toString()=="1" && stateCode != "10" && stateCode != "6"){
                if(isChecked==true) {
                        (context as OoscContactActivity).yojnavisibility(1, tblyojnaOther, tblyojnaOthervalue, tvyojnaOther,"")
                }
                else{
                    (context as OoscContactActivity).yojnavisibility(2, tblyojnaOther, tblyojnaOthervalue, tvyojnaOther,context.getString(R.string.selectsamajikyojna))
                }
            }else  if(gridmeeting.text.toString()=="2" && stateCode != "10" && stateCode != "6"){
                if(isChecked==true) {
                    (context as OoscContactActivity).yojnavisibility(1, tblyojnaOther1, tblyojnaOthervalue1, tvyojnaOther1,"")
                }
                else{
                    (context as OoscContactActivity).yojnavisibility(2, tblyojnaOther1, tblyojnaOthervalue1, tvyojnaOther1,context.getString(R.string.selectsaikshikyojna))
                }
            }
        }
        return convertView!!
    }

    // Returns 1 when value occurs in the comma-separated list, otherwise 0
    fun checkID(lstValue: String?, value: Int): Int {
        // Example: lstValue "1,3," with value 3 splits to "1" and "3" once the trailing empty
        // piece is dropped, matches on the second item and returns 1; null, the text "null" and ""
        // all return 0.
        var value2: Int = 0
        if (lstValue != null) {
            if (!(lstValue.equals("null", ignoreCase = true)) && lstValue!!.length >0) {
                val items = lstValue.split(",".toRegex()).dropLastWhile { it.isEmpty() } .toTypedArray()
                for(item in items) {
                    val value1 = item
                    if (Integer.valueOf(value1) == value) {
                        value2 = 1
                        break
                    }
                }
            }
        }
        return value2
    }

}
