/*
 * Shows one cell per day of a week, colours each date from the plan rows stored for it in
 * tblPlanActivity, and sends a tap to a plan screen for one round. Each bind runs two queries
 * keyed on the row's Date value. The first fetches the day's active plan rows (DeleteFlag=1), and
 * the second sums their IsHours to choose a colour. A tap queries the same table again for the row
 * count and for half-day rows, and iFlag (1 to 4) then picks which round activity or village list
 * handles it. The helpers are created in onCreateViewHolder, so binding relies on a holder having
 * been created first, and the context must be an Activity.
 */
package com.zenmevia.educategirl.planner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.planner.round1.PlanRound1Activity
import com.zenmevia.educategirl.planner.round1.VillageRound1List
import com.zenmevia.educategirl.planner.round2.PlanRound2Activity
import com.zenmevia.educategirl.planner.round2.VillageRound2List
import com.zenmevia.educategirl.planner.round3.PlanRound3Activity
import com.zenmevia.educategirl.planner.round3.VillageRound3List
import com.zenmevia.educategirl.planner.round4.PlanRound4Activity
import com.zenmevia.educategirl.planner.round4.VillageRound4List
import com.zenmevia.utility.ValidateNew

/**
 * Each tblData row must carry Date, DayName and DayNumber keys; iFlag selects the planning round,
 * and isValidWeek decides whether weekdays without plans can be tapped.
 */
class DaysAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>,val iFlag: Int,val isValidWeek:Boolean) :
    RecyclerView.Adapter<DaysAdapter.ViewHolder>() {

    /**
     * These three helpers stay null until onCreateViewHolder runs; every later use dereferences
     * them with !!.
     */
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.daysadapter, parent, false)
        // Recreated each time a holder is created, so the latest instance is the one every bound
        // row uses.
        validate= com.zenmevia.utility.ValidateNew(context)
        dataProvider= DataProvider(context)
        global = context.applicationContext as Global
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val itemsData = tblData[position]
        val date = itemsData["Date"]
        // Shows the first three characters of the day name, so Monday becomes Mon; a missing key
        // or a name shorter than three characters throws.
        holder.tvday.text = itemsData["DayName"]!!.substring(0, 3)
        holder.tvdate.text = itemsData["DayNumber"]
        // The date is joined directly into the SQL text, so its string form must match how
        // PlanDate is stored.
        val sql = "Select * from tblPlanActivity where DeleteFlag=1 and PlanDate='"+date+"'"


        val lstPlan= dataProvider!!.getDynamicVal(sql)
        val sql1="Select sum(IsHours) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+date+"'"

        // The summed hours are compared only against 0, 4 and 8 below, so any other total leaves
        // whatever background the recycled view already had.
        val isHoursCount=dataProvider!!.getMaxRecord(sql1)

        if (lstPlan.isNotEmpty()) {
            holder.tvdate.isEnabled=true
            // Only the first returned row's IsEdited and Status decide the colour for the whole
            // day.
            if (lstPlan[0]["IsEdited"] == "0") {
                // Hour totals map to colours: 0 gives light red, 4 red-yellow and 8 yellow; for
                // example, two rows with IsHours 4 each sum to 8 and show yellow.
                if(isHoursCount==0)
                {
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightred)
                }else if(isHoursCount==4){
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightredyellow)
                }else if(isHoursCount==8) {
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightyellow)
                }

            }  else if(lstPlan[0]["IsEdited"] == "1"){

                // An edited plan with Status 0 shows yellow; any other Status shows green, because
                // IsEdited is already "1" in this branch.
                if (lstPlan[0]["Status"] == "0") {
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightyellow)
                }else if (lstPlan[0]["IsEdited"]== "1" ) {
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightgreen)
                }
            }

        } else {
            // With no plans, Sunday is always red and enabled whatever isValidWeek is; equals with
            // true ignores case.
            if(itemsData["DayName"].equals("sunday",true))
            {
                holder.tvdate.setBackgroundResource(R.drawable.sheetlightred)
                holder.tvdate.isEnabled=true
            }else{
                // Outside a valid week, weekdays without plans are greyed and disabled so they
                // cannot be tapped.
                if(!isValidWeek)
                {
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightgrey)
                    holder.tvdate.isEnabled=false
                }else{
                    holder.tvdate.setBackgroundResource(R.drawable.sheetlightred)
                    holder.tvdate.isEnabled=true
                }

            }


        }








        // The listener captures this row's itemsData and date, so it is set again on every bind
        // and never acts on a recycled row's data.
        holder.tvdate.setOnClickListener{


            if(itemsData["DayName"].equals("sunday",true))
            {
                // A Sunday tap only shows an alert with a fixed message and never opens a plan
                // screen.
                validate!!.CustomAlertSaveIntent(context as Activity,"\u0906\u092a \u0930\u0935\u093f\u0935\u093e\u0930 \u0915\u094b \u0917\u0924\u093f\u0935\u093f\u0927\u093f \u0915\u0940 \u092f\u094b\u091c\u0928\u093e \u0928\u0939\u0940\u0902 \u091c\u094b\u0921\u093c \u0938\u0915\u0924\u0947")
            }else {

                // The day's active rows are counted at tap time, so plans added after binding are
                // included.
                val sql3="Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+date+"'"

                val isHoursCount2=dataProvider!!.getMaxRecord(sql3)

                // Exactly one IsHalfDay=1 row means that plan is opened directly, and its
                // UniquePlanCode is handed over through Global.
                val sql2 = "Select * from tblPlanActivity where DeleteFlag=1 and PlanDate='" + date + "' and IsHalfDay=1"
                val lstPlan2 = dataProvider!!.getDynamicVal(sql2)
                // Each round branch follows the same three cases: one IsHalfDay=1 row opens that
                // plan, other existing rows open the list screen's add dialog, and no rows open an
                // empty plan after the date is saved.
                if (iFlag == 1) {
                    if (lstPlan2.size == 1) {
                        val intentWeek = Intent(context, PlanRound1Activity::class.java)
                        val code = lstPlan2[0]["UniquePlanCode"]
                        global!!.setUniquePlanCode(code)
                        context.startActivity(intentWeek)
                    } else {

                        if(isHoursCount2>0) {
                            (context as VillageRound1List).addPlanDialog(date,isHoursCount)
                        }else {
                            val intentWeek = Intent(context, PlanRound1Activity::class.java)
                            // An empty plan code is set, and the date is stored under
                            // Constant.WeekDate, before the round 1 screen starts.
                            global!!.setUniquePlanCode("")
                            validate!!.SaveSharepreferenceString(com.zenmevia.educategirl.Constant.WeekDate, date)
                            context.startActivity(intentWeek)
                        }
                    }
                } else if (iFlag == 2) {
                    if (lstPlan2.size == 1) {
                        val intenttWeek = Intent(context, PlanRound2Activity::class.java)
                        val code = lstPlan2[0]["UniquePlanCode"]
                        global!!.setUniquePlanCode(code)
                        context.startActivity(intenttWeek)
                    } else {
                        if(isHoursCount2>0) {
                            (context as VillageRound2List).addPlanDialog(date,isHoursCount)
                        }else {
                            val intenttWeek = Intent(context, PlanRound2Activity::class.java)
                            global!!.setUniquePlanCode("")
                            validate!!.SaveSharepreferenceString(com.zenmevia.educategirl.Constant.WeekDate, date)
                            context.startActivity(intenttWeek)
                        }
                    }
                } else if (iFlag == 3) {
                    if (lstPlan2.size == 1) {
                        val intenttWeek = Intent(context, PlanRound3Activity::class.java)
                        val code = lstPlan2[0]["UniquePlanCode"]
                        global!!.setUniquePlanCode(code)
                        context.startActivity(intenttWeek)
                    } else {
                        if(isHoursCount2>0) {
                            (context as VillageRound3List).addPlanDialog(date,isHoursCount)
                        }else {

                            val intenttWeek = Intent(context, PlanRound3Activity::class.java)
                            global!!.setUniquePlanCode("")
                            validate!!.SaveSharepreferenceString(com.zenmevia.educategirl.Constant.WeekDate, date)
                            context.startActivity(intenttWeek)
                        }
                    }
                } else if (iFlag == 4) {
                    if (lstPlan2.size == 1) {
                        val intenttWeek = Intent(context, PlanRound4Activity::class.java)
                        val code = lstPlan2[0]["UniquePlanCode"]
                        global!!.setUniquePlanCode(code)
                        context.startActivity(intenttWeek)
                    } else {
                        if(isHoursCount2>0) {
                            (context as VillageRound4List).addPlanDialog(date,isHoursCount)
                        }else {
                            val intenttWeek = Intent(context, PlanRound4Activity::class.java)
                            global!!.setUniquePlanCode("")
                            validate!!.SaveSharepreferenceString(com.zenmevia.educategirl.Constant.WeekDate, date)
                            context.startActivity(intenttWeek)
                        }
                    }
                }
            }
        }


    }




    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        val tvday: TextView = itemView.findViewById(R.id.tvday)
        val tvdate: TextView = itemView.findViewById(R.id.tvdate)
    }


    /**
     * One cell is shown per row of tblData.
     */
    override fun getItemCount(): Int {
        return tblData.size
    }


}
