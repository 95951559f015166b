/*
 * Shows one row per QuadrantRound2Activity.KeyValue, copying its quadrant, target and contacted
 * text, plus its score as a string, into the row views. Rows come from the list passed in, and the
 * row count follows that list's size.
 */
package com.zenmevia.educategirl.planner.round2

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

class ScoreRound2Adapter(
    val context: Context,
    val keyValueList: List<QuadrantRound2Activity.KeyValue>
) : RecyclerView.Adapter<ScoreRound2Adapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.score2adapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        // Casting the application context throws ClassCastException unless the app's Application
        // class is Global.
        global = context.applicationContext as Global
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val keyValue: QuadrantRound2Activity.KeyValue = keyValueList[position]
        holder.tvQuadrant.text = keyValue.Quadrant
        holder.tvtarget.text = keyValue.Target
        holder.tvcontacted.text = keyValue.Contacted
        // Score is turned into text with toString before display, while the other three fields are
        // assigned as they are.
        holder.tvscore.text=keyValue.Score.toString()
    }
    override fun getItemCount(): Int {
        return keyValueList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        val tvQuadrant: TextView = itemView.findViewById(R.id.tvQuadrant)
        val tvtarget: TextView = itemView.findViewById(R.id.tvtarget)
        val tvcontacted: TextView = itemView.findViewById(R.id.tvcontacted)
        val tvscore: TextView = itemView.findViewById(R.id.tvscore)
    }
}
