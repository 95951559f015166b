/*
 * Lists lookup rows as a code label and a described checkbox, pre-ticking those whose codes appear
 * in the comma-separated sValues, and reports changes to the hosting OoscContactActivity, to which
 * context must belong. While the host's iscontacted() returns 1, every change shows alert 2 and
 * forces the box unchecked. Otherwise the row whose code is 9 calls hidegonefctb with 1 when
 * ticked and 2 when unticked, and the same call with 1 is made when that row is pre-ticked during
 * binding. Other rows' ticks are not stored anywhere by this adapter.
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
import com.zenmevia.educategirl.OoscContactActivity
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.Tbl_mstLookup

@Suppress("NAME_SHADOWING")
class JointVisitAdapter(
    context: Context,
    val topicDiscuss: ArrayList<Tbl_mstLookup>,
    val sValues: String
) : BaseAdapter() {
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var context: Context

    init {
        this.context = context
    }

    override fun getCount(): Int {
        return this.topicDiscuss.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.joint_visit_grid, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val chkmeeting = convertView!!.findViewById<CheckBox>(R.id.chkmeeting)
        val gridmeeting = convertView.findViewById<TextView>(R.id.gridmeeting)
        gridmeeting.setText(topicDiscuss[position].lookupCode.toString())
        chkmeeting.setText(topicDiscuss[position].description.toString())
        // Detach the listener before setting the saved state, so restoring a recycled view does
        // not fire the previous row's handler or raise the alert.
        chkmeeting.setOnCheckedChangeListener(null)
        if (checkID(sValues, topicDiscuss[position].lookupCode) == 1) {
            chkmeeting.isChecked = true
            // Matches on the shown text, which is lookupCode as text, so only code 9 hits.
            if (gridmeeting.text.toString() == "9") {
                (context as OoscContactActivity).hidegonefctb(1)
            }
        } else {
            chkmeeting.isChecked = false
        }
        chkmeeting.setOnCheckedChangeListener { buttonView, isChecked ->
            if ((context as OoscContactActivity).iscontacted() == 1) {
                (context as OoscContactActivity).showAlert(2)
                // Resetting a ticked box changes its state, so this listener runs once more with
                // isChecked false.
                chkmeeting.isChecked = false
            } else if (gridmeeting.text.toString() == "9") {
                if (isChecked) {
                    (context as OoscContactActivity).hidegonefctb(1)
                } else {
                    (context as OoscContactActivity).hidegonefctb(2)
                }
            }
        }
        return convertView
    }

    /**
     * Same rule as in IncompleteReasonAdapter: returns 1 when id is listed, 0 for null, empty or
     * the text null; "5,9" with id 9 gives 1, and a non-numeric piece makes toInt throw.
     */
    fun checkID(sValues: String?, id: Int): Int {
        var iValue = 0
        if (sValues != null && !sValues.equals("null", ignoreCase = true)) {
            if (sValues.length > 0) {
                val values = sValues.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (value in values) {
                    val intid = value.toInt()
                    if (intid == id) {
                        iValue = 1
                        break
                    }
                }
            }
        }
        return iValue
    }

}
