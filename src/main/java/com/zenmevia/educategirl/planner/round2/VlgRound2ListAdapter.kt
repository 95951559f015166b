/*
 * Binds each village row of a round-two list, adding a score and the village's latitude and
 * longitude to the name, target, contacted and remaining counts. Coordinates are read from
 * mst5Village with two queries each time a row binds. Tapping the village name opens
 * QuadrantRound2Activity only when tblVillageMap holds rows for that village, and it first saves
 * the village details to shared preferences; otherwise an alert is shown. The target and contacted
 * cells open child lists through the hosting VillageRound2List, so the context must be that
 * activity.
 */
package com.zenmevia.educategirl.planner.round2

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

class VlgRound2ListAdapter(
    val context: Context,
    val tblData: ArrayList<HashMap<String, String>>
) : RecyclerView.Adapter<VlgRound2ListAdapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.vlground2listadapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val Sno = tblData[position]
        val mastValue = Sno.get("VillageCode")!!
        // Village code escaped for use inside SQL string literals
        val sqlVillageCode = mastValue.replace("'", "''")
        holder.tvvlg.text = Sno.get("VillageName")
        holder.tvooscuniverse.text = Sno.get("TotalTarget")
        // Contacted defaults to "0" when empty, and remaining uses Rem when present or else target
        // minus contacted, so target "20" with contact "7" gives 13.
        val Oosccontact = if (!Sno.get("Contact").equals("")) Sno.get("Contact")!! else "0"
        val rem = if (!Sno.get("Rem").equals(""))
            validate!!.returnintValue(Sno.get("Rem")!!) else
            validate!!.returnintValue(Sno.get("TotalTarget")) - validate!!.returnintValue(
                Oosccontact)
        holder.tvoosccontacted.text = Oosccontact
        val score=Sno.get("Score")
        holder.tvscore.text =score

        val latitude=dataProvider!!.getRecord("Select VLatitude from mst5Village where VillageCode='$sqlVillageCode'")
        val longitude=dataProvider!!.getRecord("Select VLongitude from mst5Village where VillageCode='$sqlVillageCode'")
        holder.tvlat.text=latitude
        holder.tvlong.text=longitude


        holder.tvvlg.setOnClickListener {
            // The map count is taken at tap time, not at bind time, so a map added after the list
            // was shown is found on the next tap.
            val maxcountmap= dataProvider!!.getMaxRecord("select count(*) from tblVillageMap where VillageCode='$sqlVillageCode'")

           if(maxcountmap>0)
           {
               val intentQuadrant = Intent(context, QuadrantRound2Activity::class.java)
               // These values are saved before the activity switch: totaloosc holds contacted over
               // target, for example "7/20", and vlgcode holds the unescaped code.
               validate!!.SaveSharepreferenceString(Constant.totaloosc,
                   "$Oosccontact/${Sno.get("TotalTarget")}")
               validate!!.SaveSharepreferenceString(Constant.vlgname, Sno["VillageName"])
               validate!!.SaveSharepreferenceString(Constant.vlgcode, mastValue)
               (context as Activity).finish()
               // The list activity is finished and the quadrant screen is started from the same
               // context, so the list does not stay on the back stack.
               context.startActivity(intentQuadrant)
           }
            else {

                // The message tells the user that this village's map is not available.
                validate!!.CustomAlertSaveIntent(context as Activity,"इस गांव का नक्शा उपलब्ध नहीं है")
            }
        }
        holder.tvooscuniverse.setOnClickListener {
            (context as VillageRound2List).showAlertChildInfo("OOSC यूनिवर्स",
                "select *,tbldtd.ChildName as CNAME from tbldtd where villagecode='$sqlVillageCode' and gender1>=5 and gender1<=14 and gender=2")
        }
        // Uses the same latest-activity query as round one: each child's newest tblOOSC row with
        // DeleteFlag 1, within this village, with gender1 from 5 to 14 and gender 2.
        holder.tvoosccontacted.setOnClickListener {
            (context as VillageRound2List).showAlertChildInfo("OOSC संपर्क किया",
                "select *,tbldtd.ChildName as CNAME from tblOOSC inner join tbldtd on tbldtd.UniqueChildCode=tblOOSC.uniquechildcode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC inner join mst5Village on mst5Village.VillageCode=tblOOSC.villageCode where tblOOSC.DeleteFlag=1 group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and tbldtd.villagecode='$sqlVillageCode' and gender1>=5 and gender1<=14 and gender=2 and tblOOSC.UniqueChildCode in (select UniqueChildCode from tbldtd)")
        }
    }

    override fun getItemCount(): Int {
        return tblData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        val tvvlg: TextView = itemView.findViewById(R.id.tvvlg)
        val tvooscuniverse: TextView = itemView.findViewById(R.id.tvooscuniverse)
        val tvoosccontacted: TextView = itemView.findViewById(R.id.tvoosccontacted)
        val tvscore: TextView = itemView.findViewById(R.id.tvscore)
        val tvlat: TextView = itemView.findViewById(R.id.tvlat)
        val tvlong: TextView = itemView.findViewById(R.id.tvlong)
    }
}
