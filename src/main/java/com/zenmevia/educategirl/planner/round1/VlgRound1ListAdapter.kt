/*
 * Binds each village row of a round-one list from a map of string columns, showing the name, total
 * target, contacted count and remaining count. Contacted falls back to "0" when empty, and
 * remaining is either the stored Rem value or the target minus contacted. Tapping the target or
 * contacted cell asks the hosting VillageRound1List to show a child list built from an SQL query
 * for that village, so the adapter's context must be that activity.
 */
package com.zenmevia.educategirl.planner.round1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class VlgRound1ListAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) : RecyclerView.Adapter<VlgRound1ListAdapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView=LayoutInflater.from(parent.context).inflate(R.layout.vlglistadapter,parent,false)
        // Helpers are rebuilt for each new view holder, so they are non-null by the time
        // onBindViewHolder runs, which relies on that through !!.
        validate= ValidateNew(context)
        dataProvider= DataProvider(context)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val Sno = tblData[position]
        val  mastValue = Sno.get("VillageCode")!!
        // Village code escaped for use inside SQL string literals
        val sqlVillageCode = mastValue.replace("'", "''")
        holder.tvvlg.text=Sno.get("VillageName")
        holder.tvooscuniverse.text=Sno.get("TotalTarget")
        // With TotalTarget "20", Contact "" and Rem "", contacted becomes "0" and remaining
        // becomes 20; with Contact "7" and Rem still empty, remaining becomes 13.
        val Oosccontact=if (!Sno.get("Contact").equals(""))Sno.get("Contact")!! else "0"
        // Remaining universe: stored value, or target minus contacted
        val rem=if(!Sno.get("Rem").equals("")) validate!!.returnintValue(Sno.get("Rem")!!)else validate!!.returnintValue(Sno.get("TotalTarget"))-validate!!.returnintValue(Oosccontact)
       holder.tvoosccontacted.text=Oosccontact
        holder.tvremuniverse.text=rem.toString()
        // Lists tbldtd rows for this village with gender1 from 5 to 14 and gender 2; the cast
        // throws ClassCastException if the adapter is used from any other activity.
        holder.tvooscuniverse.setOnClickListener {
            (context as VillageRound1List).showAlertChildInfo("OOSC यूनिवर्स","select *,tbldtd.ChildName as CNAME from tbldtd where villagecode='$sqlVillageCode' and gender1>=5 and gender1<=14 and gender=2")
        }
        // Keeps only each child's latest tblOOSC row with DeleteFlag 1, joined to tbldtd and held
        // to the same village and gender filters as the universe query.
        holder.tvoosccontacted.setOnClickListener {
            (context as VillageRound1List).showAlertChildInfo("OOSC संपर्क किया","select *,tbldtd.ChildName as CNAME from tblOOSC inner join tbldtd on tbldtd.UniqueChildCode=tblOOSC.uniquechildcode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC inner join mst5Village on mst5Village.VillageCode=tblOOSC.villageCode where tblOOSC.DeleteFlag=1 group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and tbldtd.villagecode='$sqlVillageCode' and gender1>=5 and gender1<=14 and gender=2 and tblOOSC.UniqueChildCode in (select UniqueChildCode from tbldtd)")
        }
    }

    override fun getItemCount(): Int {
        return  tblData.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llmain:LinearLayout=itemView.findViewById(R.id.llmain)
        val tvvlg:TextView=itemView.findViewById(R.id.tvvlg)
        val tvooscuniverse:TextView=itemView.findViewById(R.id.tvooscuniverse)
        val tvoosccontacted:TextView=itemView.findViewById(R.id.tvoosccontacted)
        val tvremuniverse:TextView=itemView.findViewById(R.id.tvremuniverse)

    }
}
