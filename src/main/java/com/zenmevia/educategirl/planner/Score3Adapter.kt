/*
 * Shows one row per retention quadrant, with target/contacted and retention-target/retention pairs
 * and a blended score worked out at bind time. onCreateViewHolder sets up the helper fields
 * (validator, data provider, preferences editor, application Global) that onBindViewHolder and
 * insertRecord then use. Tapping a row clears four spinner preferences, saves a
 * "QuadrantRetention" row to tblEnrollSummary, closes the current activity and opens Retention.
 * The adapter's context must be the RetentionQuadrantActivity, because both the score weight and
 * the finish call cast it to that type.
 */
package com.zenmevia.educategirl.planner

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Retention
import com.zenmevia.educategirl.RetentionQuadrantActivity
import com.zenmevia.educategirl.Validate
import com.zenmevia.utility.ValidateNew

class Score3Adapter(val context: Context,val keyValueList: List<RetentionQuadrantActivity.KeyValue>) :
    RecyclerView.Adapter<Score3Adapter.ViewHolder>() {
    /**
     * These fields are null until the first onCreateViewHolder call, and each later call replaces
     * them, so binding and clicks only work after a holder has been created.
     */
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var editor: SharedPreferences.Editor? = null
    var sharedPreferences: SharedPreferences? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Score3Adapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.score3adapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        sharedPreferences = context.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        editor = sharedPreferences!!.edit()
        global = context.applicationContext as Global
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: Score3Adapter.ViewHolder, position: Int) {
        val keyValue = keyValueList[position]
        holder.tvQuadrant.text = keyValue.Quadrant
        // Both labels read "first/second", for example a Target of 40 and Contacted of 25 gives
        // "40/25".
        holder.tvtarget.text  = keyValue.Target.toString() +"/"+ keyValue.Contacted.toString()
        holder.tvretentiontarget.text = keyValue.RTarget.toString() +"/"+ keyValue.Retention.toString()
        var targetRes=validate!!.returnintValue(keyValue.RTarget.toString())
        val retentionRes=validate!!.returnintValue(keyValue.Retention.toString())

        // The gap is positive when retention is below its target and negative when it exceeds it,
        // so overachieving lowers the score.
        var rValue=targetRes-retentionRes

        // Score = 30% of the base score + 70% of the weighted retention gap
        var mainScore=calculatePercent(keyValue.Score.toInt(),.3f)


        // Scaling by the activity's weight happens before the 70% cut. Example: Score 80, parsed
        // values 50 and 30, weight 2: 80*0.3 gives 24, (50-30)*2 is 40, 40*0.7 gives 28, so the
        // row shows 52.
        rValue*=(context as RetentionQuadrantActivity).getRetentionWeight()

        var mainScore2=calculatePercent(rValue,.7f)


        holder.tvscore.text= (mainScore + mainScore2).toString()

        // The four "setspin"/"setVlg" keys are reset to 0 before Retention opens, so that screen
        // starts with no saved selections.
        holder.llmain.setOnClickListener {
              val _intent= Intent(context,Retention::class.java)
            editor!!.putInt("setVlg", 0)
            editor!!.putInt("setspininfo", 0)
            editor!!.putInt("setspinmerge", 0)
            editor!!.putInt("setspinsclstatus", 0)

            editor!!.apply()
            insertRecord()
             (context as Activity).finish()
             // The activity is finished before startActivity, so pressing back from Retention does
             // not return to this quadrant list.
             context!!.startActivity(_intent)
        }
    }


    override fun getItemCount(): Int {
        return keyValueList.size
    }
    /**
     * The fraction is applied in float and the result is truncated toward zero, so 7 at 0.3 gives
     * 2 and -5 at 0.7 gives -3.
     */
    fun calculatePercent(number: Int, perc: Float): Int {
        return (number * perc).toInt()
    }
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        val tvQuadrant: TextView = itemView.findViewById(R.id.tvQuadrant)
        val tvtarget: TextView = itemView.findViewById(R.id.tvtarget)
        val tvscore: TextView = itemView.findViewById(R.id.tvscore)
        val tvretentiontarget: TextView = itemView.findViewById(R.id.tvretentiontarget)

    }
    /**
     * Logs the quadrant visit under the creating user and current time. It relies on global and
     * dataProvider having been set in onCreateViewHolder.
     */
    fun insertRecord(){
        val cv = ContentValues()
        cv.put("CreatedBy", global!!.sglobalUser)
        cv.put("CreatedOn",  Validate.getdatetime())
        cv.put("IsEdited", 0)
        cv.put("Module", "QuadrantRetention")
        dataProvider!!.Save(
            cv,
            "tblEnrollSummary",
            arrayOfNulls(0),
            arrayOfNulls(0),
            0
        )
    }
}
