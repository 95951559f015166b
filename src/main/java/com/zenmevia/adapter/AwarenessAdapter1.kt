/*
 * Binds lookup rows to checkbox cells in the same way as AwarenessAdapter, but sends code "3" rows
 * to disablecheckbox1 together with the GridView passed in. A row is ticked when checkedStates
 * holds a user choice for its position, otherwise when checkID finds its lookupCode in sValues.
 * Code "1" and "2" rows switch their own table rows and text view through yojnavisibility unless
 * stateCode is "10" or "6". All side effects cast context to OoscContactActivity.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.GridView
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.OoscContactActivity
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.Tbl_mstLookup

class AwarenessAdapter1(var context: Context, val topicDiscuss : ArrayList<Tbl_mstLookup>, val sValues : String,  val grid : GridView, val tblyojna : TableRow, val tblyojnavalue: TableRow
, val tvyojna: TextView,   val tblyojna1 : TableRow, val tblyojnavalue1: TableRow, val tvyojna1: TextView, val stateCode: String) : BaseAdapter()
{
    var global: Global?=null
    var dataProvider: DataProvider? = null
    /**
     * User toggles keyed by position, taking precedence over sValues when a row is rebound after
     * scrolling.
     */
    private val checkedStates = HashMap<Int, Boolean>()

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

        // Removing the listener before restoring the tick keeps a recycled view's listener, bound
        // to another position, from recording a false toggle or calling the activity.
        chkmeeting.setOnCheckedChangeListener(null)
        // Example: sValues "2,3" with no stored entry ticks the rows whose lookupCode is 2 or 3;
        // once the user unticks the code 3 row, its stored false wins over sValues.
        val checked = checkedStates[position] ?: (checkID(sValues,topicDiscuss.get(position).lookupCode)==1)
        chkmeeting.isChecked = checked
        // The activity calls are replayed for ticked rows on every bind because the listener was
        // detached while the state was set.
        if(checked)
        {
            if(gridmeeting.text.toString()=="3"){
                (context as OoscContactActivity).disablecheckbox1(1,grid)

            }else if(gridmeeting.text.toString()=="1" && stateCode != "10" && stateCode != "6"){
                (context as OoscContactActivity).yojnavisibility(1, tblyojna, tblyojnavalue, tvyojna,"")
            }else  if(gridmeeting.text.toString()=="2" && stateCode != "10" && stateCode != "6"){
                (context as OoscContactActivity).yojnavisibility(1, tblyojna1, tblyojnavalue1, tvyojna1,"")
            }
        }
        // Stores each user toggle, then passes 1 when ticked or 2 when unticked; for codes "1" and
        // "2" the unticked call also carries a prompt string.
        chkmeeting.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedStates[position] = isChecked
            if(gridmeeting.text.toString()=="3"){
                if(isChecked==true)
                {
                    (context as OoscContactActivity).disablecheckbox1(1,grid)
                }
                else{
                    (context as OoscContactActivity).disablecheckbox1(2,grid)
                }
            }else if(gridmeeting.text.toString()=="1" && stateCode != "10" && stateCode != "6"){
                if(isChecked==true) {
                    (context as OoscContactActivity).yojnavisibility(1, tblyojna, tblyojnavalue, tvyojna,"")
                }
                else{
                    (context as OoscContactActivity).yojnavisibility(2, tblyojna, tblyojnavalue, tvyojna,context.getString(R.string.selectsamajikyojna))
                }
            }else  if(gridmeeting.text.toString()=="2" && stateCode != "10" && stateCode != "6"){
                if(isChecked==true) {
                    (context as OoscContactActivity).yojnavisibility(1, tblyojna1, tblyojnavalue1, tvyojna1,"")
                }
                else{
                    (context as OoscContactActivity).yojnavisibility(2, tblyojna1, tblyojnavalue1, tvyojna1,context.getString(R.string.selectsaikshikyojna))
                }
            }
        }
        return convertView!!
    }

    // Returns 1 when value occurs in the comma-separated list, otherwise 0
    fun checkID(lstValue: String?, value: Int): Int {
        // Trailing empty pieces are dropped, so "4,7," is read as 4 and 7; the loop stops at the
        // first equal item and returns 1, while null, "null" or "" return 0.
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
