/*
 * Lists village rows held as string maps, showing the village name, TotalTarget over Contact,
 * RTarget over TotalEntry, and the stored RSCORE. Tapping a village name counts rows in
 * tblVillageMap for that VillageCode. If any row exists, the contact total, village name and code
 * are written to shared preferences under Constant keys, the current activity finishes and
 * QuadrantRound3Activity starts. Otherwise an alert is shown. Because of these steps, the context
 * must be an Activity.
 */
package com.zenmevia.educategirl.planner.round3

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
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import kotlin.math.roundToInt

class VlgRound3ListAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) :
    RecyclerView.Adapter<VlgRound3ListAdapter.ViewHolder>() {
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain) as LinearLayout
        val tvvlg: TextView = itemView.findViewById(R.id.tvvlg) as TextView
        val tvooscuniverse: TextView = itemView.findViewById(R.id.tvooscuniverse) as TextView
        val tvscore: TextView = itemView.findViewById(R.id.tvscore) as TextView
        val tvretentiontarget: TextView = itemView.findViewById(R.id.tvretentiontarget) as TextView

      }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View

        view =
            LayoutInflater.from(parent.context).inflate(R.layout.vlground3listadapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)

            return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vlg = tblData[position]
        // The !! requires every row to carry VillageCode, and a missing key throws during binding.
        val vlg_code = vlg["VillageCode"]!!
        holder.tvvlg.text = vlg["VillageName"]
        // Typed Any so it holds either the default "0" or the raw Contact string, and it is only
        // ever turned back into text with toString.
        var targetoosc: Any = "0"
        var contact = 0
        var rem = 0

        // Only a non-empty Contact replaces the default, so an empty value shows as "0" after the
        // slash in tvooscuniverse.
        if(vlg["Contact"]!="")
         targetoosc = vlg["Contact"]!!

        if (vlg["Rem"] != "")
            contact = validate.returnintValue(vlg["Rem"]!!)
        else {
            contact = validate.returnintValue(vlg["TotalTarget"])
             rem = validate.returnintValue(targetoosc.toString())
        }
        holder.tvooscuniverse.text = vlg["TotalTarget"] + "/" + targetoosc

        var khoya = validate.returnintValue(vlg["Score"])

        var retention=0
        var enrolled=0
        // An empty TotalEntry or RTarget leaves its count at 0. For example, RTarget "12" and
        // TotalEntry "30" display as "12/30", while an empty RTarget shows "0/30".
        if(vlg["TotalEntry"]!!.length>0) {
            enrolled = validate.returnintValue(vlg["TotalEntry"])
        }
        if(vlg["RTarget"]!!.length>0) {
            retention = validate.returnintValue(vlg["RTarget"])
        }

        // The score is shown exactly as stored in RSCORE, not computed here. A missing key would
        // display the text "null" through toString.
        val result2 = vlg["RSCORE"]
        holder.tvscore.text = result2.toString()
        holder.tvretentiontarget.text = retention.toString()+"/"+enrolled.toString()
        holder.tvvlg.setOnClickListener {
            // Quadrant screen only opens when the village has a map
            if(dataProvider.getMaxRecord("select count(*) from tblVillageMap where VillageCode='"+vlg_code+"'")>0) {
                val intent = Intent(context, QuadrantRound3Activity::class.java)
                // Saved as Contact over TotalTarget, which is the reverse of the
                // TotalTarget/Contact order shown in tvooscuniverse.
                validate!!.SaveSharepreferenceString(
                    Constant.totaloosc,
                    targetoosc.toString() + "/" + vlg["TotalTarget"]
                )
                validate!!.SaveSharepreferenceString(Constant.vlgname, vlg["VillageName"])
                validate!!.SaveSharepreferenceString(Constant.vlgcode, vlg_code)
                (context as Activity).finish()
                context.startActivity(intent)
            }
            else{
                validate.CustomAlertSaveIntent((context as Activity), "इस गांव का नक्शा उपलब्ध नहीं है")
            }

        }
    }

    fun calculatePercent(number: Int, perc: Float): Int {
        return (number * perc).roundToInt()
    }


    override fun getItemCount(): Int {
        return tblData.size

    }



}
