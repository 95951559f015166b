/*
 * Lists out-of-school-children quadrants with their target, contacted and precomputed score, one
 * row each. Tapping a row stores that quadrant's unique codes under Constant.InQueryCondition,
 * saves a "QuadrantContact" row to tblEnrollSummary, then replaces the current activity with
 * OoscContactActivity. The validator, data provider and Global are created in onCreateViewHolder
 * and used later by the click handler and insertRecord. The context must be an Activity for the
 * finish call to succeed.
 */
package com.zenmevia.educategirl.planner

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.OOSCQuadrantActivity
import com.zenmevia.educategirl.OoscContactActivity
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Validate
import com.zenmevia.utility.ValidateNew

class ScoreAdapter(val context: Context,val keyValueList: List<OOSCQuadrantActivity.KeyValue>) :
    RecyclerView.Adapter<ScoreAdapter.ViewHolder>() {
    /**
     * These fields stay null until onCreateViewHolder runs, and each new holder replaces them with
     * fresh instances.
     */
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.score2adapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        global = context.applicationContext as Global
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ScoreAdapter.ViewHolder, position: Int) {
        val keyValue = keyValueList[position]
        holder.tvQuadrant.text = keyValue.Quadrant
        // Target and Contacted are shown as given, with no formatting. Only Score is converted to
        // text.
        holder.tvtarget.text  = keyValue.Target
        holder.tvcontacted.text = keyValue.Contacted

        holder.tvscore.text = keyValue.Score.toString()
        holder.llmain.setOnClickListener {
              val _intent= Intent(context,OoscContactActivity::class.java)
            // The saved codes form the query condition that the next screen can read back from
            // shared preferences.
            validate!!.SaveSharepreferenceString(Constant.InQueryCondition,keyValue.uniquecodes)
              insertRecord()
              (context as Activity).finish()
              // Finishing first means back navigation from OoscContactActivity skips this list.
              context!!.startActivity(_intent)
        }
    }
    /**
     * Matches the retention adapter's log row except for the Module value, which tells the two
     * quadrant screens apart in tblEnrollSummary.
     */
    fun insertRecord(){
        val cv = ContentValues()
        cv.put("CreatedBy", global!!.sglobalUser)
        cv.put("CreatedOn",  Validate.getdatetime())
        cv.put("IsEdited", 0)
        cv.put("Module", "QuadrantContact")
        dataProvider!!.Save(
            cv,
            "tblEnrollSummary",
            arrayOfNulls(0),
            arrayOfNulls(0),
            0
        )
    }

    override fun getItemCount(): Int {
        return keyValueList.size
    }

    /**
     * Looks up all five views once per holder, so rebinding only changes their text and listener.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        val tvQuadrant: TextView = itemView.findViewById(R.id.tvQuadrant)
        val tvtarget: TextView = itemView.findViewById(R.id.tvtarget)
        val tvcontacted: TextView = itemView.findViewById(R.id.tvcontacted)
        val tvscore: TextView = itemView.findViewById(R.id.tvscore)

    }
}
