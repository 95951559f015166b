/*
 * Lists Tbl_Session entries in the grid_discuss_gkp layout as checkboxes labelled with the session
 * name, with the session ID shown in the gridlevel3 text view. A checkbox is ticked when its ID
 * appears in sValues, a comma-separated list of IDs that checkID searches. Each getView call also
 * reassigns the Global and DataProvider fields, though neither is read here.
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

class Schook_Gkp_Level3(var context: Context,
                        var topicDiscuss: ArrayList<Tbl_Session>,
                        var sValues:String ) : BaseAdapter() {
    lateinit var dataProvider: DataProvider
    lateinit var global: Global
    override fun getCount(): Int {

        return topicDiscuss.size
    }


    override fun getItem(position: Int): Any? {

        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val gridView = convertView ?: run {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            inflater.inflate(R.layout.grid_discuss_gkp, null)

        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        var tvtopicname: CheckBox = gridView.findViewById(R.id.chkdiscuss)
        var tvlevel3: TextView = gridView.findViewById(R.id.gridlevel3)
        tvlevel3.text=topicDiscuss[position].sessionID.toString()
        tvtopicname.text=topicDiscuss[position].SessionName.toString()

        var id_value:Int=  checkID(sValues,topicDiscuss[position].sessionID)
        // The tick is set on every bind so that a recycled row does not keep the state of the row
        // it showed before.
        tvtopicname.isChecked = id_value == 1

        return gridView
    }

    /**
     * Gives 1 on the first entry equal to SessionID and 0 otherwise; null, empty or the text null
     * in any case give 0. For example, 4,9, yields 4 and 9, so SessionID 9 gives 1 and 5 gives 0.
     * toInt runs on every entry it reaches, so text such as a leading space, or an empty entry
     * between commas, throws NumberFormatException.
     */
    fun checkID(values:String?,SessionID:Int):Int {
        var status=0
        if (values != null && !values.equals("null", ignoreCase = true) && values.length >0) {
            val delim = ","
            // trailing empty entries are dropped before parsing
            val value_arr= values.split(delim).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (i in value_arr.indices) {
                if (value_arr[i].toInt() == SessionID) {
                    return 1
                }
            }
        }
return status
    }
}
