/*
 * Lists the plans for a day inside a dialog, one row per plan with its date, half-day label and
 * activity name, and opens the chosen plan in the round screen that iFlag picks. The activity name
 * comes from returnName, which queries mstLookup with flag W2 when an ActivityID is present and
 * otherwise with W1 and the ActivityTypeID. Helpers are created in onCreateViewHolder, so binding
 * depends on that having run first. A tap stores the row's UniquePlanCode in Global, dismisses the
 * dialog, then starts the activity.
 */
package com.zenmevia.educategirl.planner

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.planner.round1.PlanRound1Activity
import com.zenmevia.educategirl.planner.round2.PlanRound2Activity
import com.zenmevia.educategirl.planner.round3.PlanRound3Activity
import com.zenmevia.educategirl.planner.round4.PlanRound4Activity
import com.zenmevia.utility.ValidateNew

/**
 * Rows need ActivityID, ActivityTypeID, PlanDate, IsHalfDay and UniquePlanCode keys; dialog is the
 * one hosting this list and is dismissed when a row is tapped.
 */
class PlanAdapter(
    val context: Context, val tblData: ArrayList<HashMap<String, String>>,
    val iFlag: Int, val dialog: Dialog)
     : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.planadapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        global = context.applicationContext as Global
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemsData = tblData[position]
        // Both IDs must be present in every row or !! throws; an empty ActivityID is allowed and
        // selects the W1 lookup.
        val activityid = itemsData["ActivityID"]!!
        val activitytypeid = itemsData["ActivityTypeID"]!!

        holder.tvdate.text = validate!!.dayndateConverter(itemsData["PlanDate"])
        val isHalfDay = itemsData["IsHalfDay"]

        var halfdaydesc = ""


        // IsHalfDay codes: 1 is Full Day, 2 First Half and 3 Second Half; any other value leaves
        // the label empty.
        if (isHalfDay == "1") {

            halfdaydesc = "Full Day"
        } else if (isHalfDay == "2") {
            halfdaydesc = "First Half"
        } else if (isHalfDay == "3") {
            halfdaydesc = "Second Half"
        }
        var activityName = ""
        // For example, ActivityID "5" looks up code 5 under W2, while an empty ActivityID with
        // ActivityTypeID "2" looks up code 2 under W1.
        if (activityid.length > 0) {
            activityName = returnName(activityid, "W2")
        } else {
            activityName = returnName(activitytypeid, "W1")


        }



        holder.tvplan.text = activityName
        holder.tvday.text = halfdaydesc

        holder.tbldetails.setOnClickListener {
            // The code is stored before the dialog is dismissed and the activity is started; an
            // iFlag outside 1 to 4 still stores it but opens nothing.
            global!!.setUniquePlanCode(itemsData["UniquePlanCode"])

            if (iFlag == 1) {
                val intenttWeek = Intent(context, PlanRound1Activity::class.java)
                dialog.dismiss()
                context.startActivity(intenttWeek)
            } else if (iFlag == 2) {
                val intenttWeek = Intent(context, PlanRound2Activity::class.java)
                dialog.dismiss()
                context.startActivity(intenttWeek)
            } else if (iFlag == 3) {
                val intenttWeek = Intent(context, PlanRound3Activity::class.java)
                dialog.dismiss()
                context.startActivity(intenttWeek)
            } else if (iFlag == 4) {
                val intenttWeek = Intent(context, PlanRound4Activity::class.java)
                dialog.dismiss()
                context.startActivity(intenttWeek)
            }

        }

    }

    override fun getItemCount(): Int {
        return tblData.size
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvdate: TextView = itemView.findViewById(R.id.tvdate)
        val tvplan: TextView = itemView.findViewById(R.id.tvplan)
        val tvday: TextView = itemView.findViewById(R.id.tvday)
        val tbldetails: TableRow = itemView.findViewById(R.id.tbldetails)

    }

    /**
     * Loads every lookup row for the flag on each call and scans all of them. It returns an empty
     * string when no LookupCode matches, and the last match wins if codes repeat.
     */
    fun returnName(id: String, flag: String): String {
        var desct = ""
        var sqls =
            "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        var dtnew = dataProvider!!.getDynamicVal(sqls)
        var lstSize = dtnew.size


        for (j in 0..lstSize - 1) {
            if (id == dtnew.get(j).get("LookupCode")) {
                // Throws if a matching row has no Description.
                desct = dtnew.get(j).get("Description")!!
            }

        }
        return desct

    }

}
