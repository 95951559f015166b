/*
 * Shows one row per QuadrantRound3Activity.KeyValue entry: the quadrant name, Target over
 * Contacted, RTarget over Retention, and a score computed at bind time. The helper objects are
 * created in onCreateViewHolder, and binding reads them. The score needs the adapter's context to
 * be a QuadrantRound3Activity, because that activity's getRetentionWeight supplies the multiplier
 * for the retention gap.
 */
package com.zenmevia.educategirl.planner.round3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class ScoreRound3Adapter(val context: Context,val keyValueList:List<QuadrantRound3Activity.KeyValue>): RecyclerView.Adapter<ScoreRound3Adapter.ViewHolder>() {
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    lateinit var global: Global

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain) as LinearLayout
        val tvQuadrant: TextView = itemView.findViewById(R.id.tvQuadrant) as TextView
        val tvtarget: TextView = itemView.findViewById(R.id.tvtarget) as TextView
        val tvscore: TextView = itemView.findViewById(R.id.tvscore) as TextView
        val tvretentiontarget: TextView = itemView.findViewById(R.id.tvretentiontarget) as TextView
       }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View

        view =
            LayoutInflater.from(parent.context).inflate(R.layout.score3adapter, parent, false)
        // These helpers are reassigned each time a holder is created, and onBindViewHolder uses
        // validate, so no bind can run before the first creation.
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        global = context!!.applicationContext as Global
        return ViewHolder(view)

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         val category = keyValueList.get(position)
        holder.tvQuadrant.setText(category!!.Quadrant)
        holder.tvtarget.setText(category!!.Target + "/" +  category!!.Contacted )
        holder.tvretentiontarget.setText(category!!.RTarget + "/" +  category!!.Retention )

        // Score = 30% of the quadrant score + 70% of the weighted retention gap
        val notenrolled= validate.returnintValue(category!!.RTarget)-validate.returnintValue(category!!.Retention)
        // The cast requires the adapter to be built with a QuadrantRound3Activity as its context.
        // If RTarget is below Retention, notenrolled and this product go negative.
        val result3 = (notenrolled * (context as QuadrantRound3Activity).getRetentionWeight())
        // Example: Score 45, RTarget 20, Retention 15 and weight 2 give notenrolled 5 and result3
        // 10. That scores 45*0.3 truncated to 13, plus 10*0.7 = 7, for 20.
        val result2 = calculatePercent(category!!.Score,0.3f) +  calculatePercent(result3,0.7f)
        holder.tvscore.setText(result2.toString())

    }

    /**
     * The result is truncated toward zero by toInt, so 45 at 0.3 gives 13 rather than 13.5, and -5
     * at 0.7 gives -3.
     */
    fun calculatePercent(number: Int, perc: Float): Int {
        return (number * perc).toInt()
    }



    override fun getItemCount(): Int {
        return keyValueList.size

    }

}
