/*
 * Backs a grid of cluster meeting members, with each row showing TBCode and TBName from a map,
 * plus a checkbox and a status label. For each row it reads tblClusterMeeting for the meeting date
 * from the host Village_New activity and the row's TBCode, and uses the saved record to preset the
 * label and checkbox. Toggling the checkbox switches the label between the two status texts, and
 * nothing here writes that choice to the database.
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
import com.zenmevia.educategirl.Validate
import com.zenmevia.educategirl.Village_New

class ClusterMeetingGrid_Adapter(var context: Context,
                                 var tblData: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    var global: Global? = null
    /**
     * dataProvider and global are reassigned on every getView call.
     */
    var dataProvider: DataProvider? = null
    var g: Global? = null
    override fun getCount(): Int {
        return tblData!!.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var v = view
        val vi = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (v == null) {
            v = View(context)
            v = vi.inflate(R.layout.cmg_adapter, null)
        }
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context!!)
        val tvchildcode = v!!.findViewById<TextView>(R.id.tvchildcode)
        val tvchildname = v!!.findViewById<TextView>(R.id.tvchildname)
        val tvstatus = v!!.findViewById<TextView>(R.id.tvstatus)
        // The listener is attached before the saved state is applied, so the setChecked calls
        // below also fire it whenever they change the box and update the label.
        val check1 = v!!.findViewById<CheckBox>(R.id.check1)
        // A checked box marks the member as absent
        check1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (check1.isChecked) {
                tvstatus.setText("अनुपस्थित")
            } else {
                tvstatus.setText("उपस्थित")
            }
        }
        tvchildcode.text = tblData.get(i).get("TBCode")
        tvchildname.text = tblData.get(i).get("TBName")
        // The meeting date comes from the host, so the context must be a Village_New activity, and
        // only rows with DeleteFlag 1 match.
        val query =
            "select * from tblClusterMeeting where DeleteFlag=1 and MeetDate='" + (context as Village_New).getMeetDate() + "' and " +
                    "UniqueCodeTB='" + tblData.get(i).get("TBCode") + "'"
        var tblChildAttende = ArrayList<HashMap<String, String>>()
        tblChildAttende = dataProvider!!.getDynamicVal(query)
        // Unticking clears state left in a recycled view. If the box was ticked, this also fires
        // the listener and sets the label to present, so the label no longer shows absent.
        check1.setChecked(false)
        if (tblChildAttende!!.size > 0) {
            // Only the first matching row is used. Present 1 shows present, and 2 shows absent
            // with the box ticked. Any other value, or no row, leaves the box unticked.
            if (Validate.returnintValue(tblChildAttende.get(0).get("Present")) == 1) {
                // For Present 1 the checkbox stays unticked from the reset above, and only the
                // label changes.
                tvstatus.setText("उपस्थित")
            } else if (Validate.returnintValue(tblChildAttende.get(0).get("Present")) == 2)
            {
                tvstatus.setText("अनुपस्थित")
                check1.setChecked(true)
            }

        }
        return v
    }
}
