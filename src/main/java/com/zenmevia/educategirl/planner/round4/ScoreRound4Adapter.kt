/*
 * Shows one row per quadrant entry: the quadrant name, three target values and a score rounded
 * half-up to a whole number. The list is fixed at construction and only read. The validate,
 * dataProvider and global fields are set up when a view holder is created.
 */
package com.zenmevia.educategirl.planner.round4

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

class ScoreRound4Adapter(val context: Context, val keyValueList: List<QuadrantRound4Activity.KeyValue>):
    RecyclerView.Adapter<ScoreRound4Adapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.score4adapter, parent, false)
        // These fields are rebuilt each time a view holder is created, so they always point at
        // objects made from this adapter's context.
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        global = context.applicationContext as Global
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvquadrant.text = keyValueList[position].Quadrant
        holder.tvenrolluniverse.text =keyValueList[position].Target
        // EasyTarget is converted with toString(), while the other targets are assigned to the
        // text directly.
        holder.tvenrolloosg.text =keyValueList[position].EasyTarget.toString()
        holder.tvsroosg.text =keyValueList[position].SRTarget
        holder.tvscore.text =roundFloatToInt(keyValueList[position].Score).toString()


    }

    override fun getItemCount(): Int {
        return keyValueList.size
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        val tvquadrant: TextView = itemView.findViewById(R.id.tvquadrant)
        val tvenrolluniverse: TextView = itemView.findViewById(R.id.tvenrolluniverse)
        val tvenrolloosg: TextView = itemView.findViewById(R.id.tvenrolloosg)
        val tvsroosg: TextView = itemView.findViewById(R.id.tvsroosg)
        val tvevp: TextView = itemView.findViewById(R.id.tvevp)
        val tvscore: TextView = itemView.findViewById(R.id.tvscore)
    }
    /**
     * Rounds half up by comparing the fractional part to 0.5. For example, 2.5 becomes 3 and 2.49
     * becomes 2. For negative values, -2.7 truncates to -2, and since -0.7 is below 0.5 the result
     * stays -2.
     */
    fun roundFloatToInt(value: Float): Int {
        val intValue = value.toInt()
        return if (value - intValue >= 0.5) intValue + 1 else intValue
    }

}
