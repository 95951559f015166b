/*
 * Binds one row per village record, showing its name, several count columns and a rounded score,
 * and colours the row from school data in the local database. Each row's village code is escaped
 * once and reused in every SQL string built for that row. Tapping the name opens the quadrant
 * screen only when map rows exist for the village, storing its name and code in shared preferences
 * first. Tapping a count column asks the hosting VillageRound4List to list the matching children,
 * enrolments or schools. The validate and dataProvider fields are filled in onCreateViewHolder, so
 * binding and click handling rely on a holder having been created first.
 */
package com.zenmevia.educategirl.planner.round4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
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

import java.util.ArrayList
import java.util.HashMap

class VlgRound4ListAdapter(val context: Context,
                    val tblData: ArrayList<HashMap<String, String>>,val iFLag:Int) :
    RecyclerView.Adapter<VlgRound4ListAdapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vlground4listadapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        return ViewHolder(view)
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llmain: LinearLayout = itemView.findViewById(R.id.llmain)
        /**
         * Captures the layout's own background before any colouring, so a recycled row can be put
         * back to it.
         */
        val defaultBg = llmain.background
        val tvvlg: TextView = itemView.findViewById(R.id.tvvlg)
        val tvenrolluniverse: TextView = itemView.findViewById(R.id.tvenrolluniverse)
        val tvenrolloosg: TextView = itemView.findViewById(R.id.tvenrolloosg)
        val tvsroosg: TextView = itemView.findViewById(R.id.tvsroosg)
        val tvevp: TextView = itemView.findViewById(R.id.tvevp)
        val tvscore: TextView = itemView.findViewById(R.id.tvscore)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemsData = tblData[position]
        // Every record must carry VillageCode; a missing key throws here.
        val vlgcode= itemsData["VillageCode"]!!
        // sqlEscapeString turns the code into a quoted SQL literal, which every query below
        // concatenates directly.
        val vlgcodeLiteral = DatabaseUtils.sqlEscapeString(vlgcode)
        holder.tvvlg.text=itemsData["Villagename"]
        holder.tvenrolluniverse.text= itemsData["OSSCUni"]
        holder.tvenrolloosg.text= itemsData["LowhangingUniverse"]
        holder.tvsroosg.text= itemsData["IncompleteSR"]
        holder.tvevp.text= itemsData["Schoolwithoutenrollment"]
        // iFLag chooses the score column: 1 reads TotalGKP and any other value reads FinalToal.
        // The chosen value must exist and parse as a float when converted below.
        val score= if(iFLag==1)
            itemsData["TotalGKP"]!!
        else
            itemsData["FinalToal"]!!
        // Reset before setBG because setBG leaves the background untouched when no school matches;
        // without the reset, a recycled row would keep the previous village's colour.
        holder.llmain.background = holder.defaultBg
        setBG(vlgcode,holder.llmain)
        holder.tvscore.text=roundFloatToInt(score.toFloat()).toString()

        holder.tvvlg.setOnClickListener {
            // The quadrant screen is opened only if at least one tblVillageMap row exists for this
            // village.
            if (dataProvider!!.getMaxRecord("select count(*) from tblVillageMap where VillageCode=" + vlgcodeLiteral) > 0) {
                val intent = Intent(context, QuadrantRound4Activity::class.java)
                validate!!.SaveSharepreferenceString(Constant.vlgname, itemsData["VillageName"])
                validate!!.SaveSharepreferenceString(Constant.vlgcode,vlgcode)
                (context as Activity).finish()
                context.startActivity(intent)
            }  else{
                validate!!.CustomAlertSaveIntent(
                    (context as Activity),
                    "इस गांव का नक्शा उपलब्ध नहीं है"
                )
            }
        }
        // Each of these handlers casts the context to VillageRound4List, so the adapter must be
        // hosted by that activity. This query lists tbldtd rows for the village with gender=2 and
        // gender1 from 5 to 14.
        holder.tvenrolluniverse.setOnClickListener {
            (context as VillageRound4List).showAlertChildInfo("नामांकन यूनिवर्स","select *,tbldtd.ChildName as CNAME from tbldtd where villagecode=" + vlgcodeLiteral + " and gender1>=5 and gender1<=14 and gender=2")
        }
        // The query keeps each child's latest undeleted OOSC record by joining on the maximum
        // activitydate per UniqueChildCode. It requires an OOSCEnrollCode that is null, empty or
        // the text 'null', plus one of the readiness or session conditions.
        holder.tvenrolloosg.setOnClickListener {
            (context as VillageRound4List).showAlertChildInfo("OOSG आसान नामांकन","select *,tbldtd.ChildName as CNAME from tblDTD inner join tblOOSC on tblOOSC.UniqueChildCode=tblDTD.UniqueChildCode inner join (select UniqueChildCode,max(activitydate) activitydate from tblOOSC inner join mst5Village on mst5Village.VillageCode=tblOOSC.villageCode where tblOOSC.DeleteFlag=1 group by UniqueChildCode) jj on jj.UniqueChildCode=tblOOSC.UniqueChildCode and  jj.activitydate=tblOOSC.activitydate where tblOOSC.DeleteFlag=1 and Gender1 >=5 and Gender1<=14 and tblOOSC.DeleteFlag=1 and Gender=2 and tblDTD.VillageCode="+vlgcodeLiteral+" and tblDTD.EnrollStatus=1 and (tblOOSC.OOSCEnrollCode IS NULL or tblOOSC.OOSCEnrollCode ='' or tblOOSC.OOSCEnrollCode='null')  and (((IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and (ChildReadySchool=2 or ParentReadySchool=2) and NotSendingReason>=0 and NotSendingReason not in (5,7,10)) or ((IsChildSSMID=1 or ChildAadharAvailable=1 or ChildAadharAvailableOth=1) and ChildReadySchool=1 and ParentReadySchool=1) or (tblOOSC.EnrollmentSession=2 and (ChildtoSchool=1 or ChildtoSchoolGrid=1)))")
        }
        // Lists undeleted enrolments for the village with gender=2 and IsComplete=2.
        holder.tvsroosg.setOnClickListener {
            (context as VillageRound4List).showAlertEnrollChildInfo("OOSG अपूर्ण SR","Select * from tblenrolment where DeleteFlag=1 and Gender=2 and IsComplete=2 and VillageCode="+vlgcodeLiteral)
        }

        // Lists working, management type 1 schools in the village that have no qualifying
        // enrolment in the session named in the query. Sessions run April to March: a date in July
        // of year Y maps to "Y-(Y+1)", and one in February maps to "(Y-1)-Y".
        holder.tvevp.setOnClickListener {
            (context as VillageRound4List).showAlertSchoolList("विद्यालय बिना नामांकन/EVP","Select * from mstSchool where Schoolcode not in(select Schoolcode from tblenrolment where Schoolcode!='' and (case when strftime('%m',enrolmentdate)>'03' then strftime('%Y',enrolmentdate) || '-' || (strftime('%Y',enrolmentdate)+1) else (strftime('%Y',enrolmentdate)-1) || '-' || strftime('%Y',enrolmentdate) end)='2025-2026' and (cast(strftime('%Y.%m%d', enrolmentdate) - strftime('%Y.%m%d', dob) as int) ) and class in('6','7','8','9','10','11','12','13') and IsComplete=1 and DeleteFlag=1 and Gender=2 and IsDoBoFlag=3 and DuplicateCount=0 and VillageCode="+vlgcodeLiteral+") and VillageCode="+vlgcodeLiteral+" and workingstatus in (1,2) and managementtype=1")
        }
    }
    // Row background depends on the village's schools: BAlVal and teacher both, teacher only, or BAlVal only
    fun setBG(vlgcode:String,llmain: LinearLayout){
        val vlgcodeLiteral = DatabaseUtils.sqlEscapeString(vlgcode)
        var cnt = dataProvider!!.getMaxRecord("select count(*) from mstschool where villagecode="+vlgcodeLiteral+" and BAlVal=1 and TeacherName>0 and TeacherName!='null'")
        var cnt1 = dataProvider!!.getMaxRecord("select count(*) from mstschool where villagecode="+vlgcodeLiteral+" and TeacherName>0 and TeacherName!='null'")
        var cnt2 = dataProvider!!.getMaxRecord("select count(*) from mstschool where villagecode="+vlgcodeLiteral+" and BAlVal=1")
        // The order of the checks sets priority: a school with both flags gives pink even if other
        // schools would give green or blue.
        if(cnt>0)
        {
            llmain!!.setBackgroundResource(R.drawable.sheetbgpink)
        }else if (cnt1>0)
        {
            llmain!!.setBackgroundResource(R.drawable.sheetbglggreen)
        }else if (cnt2>0)
        {
            llmain!!.setBackgroundResource(R.drawable.sheetbgblue)
        }
    }
    /**
     * Uses the same half-up rounding as the quadrant adapter, so 3.5 shows as 4.
     */
    fun roundFloatToInt(value: Float): Int {
        val intValue = value.toInt()
        return if (value - intValue >= 0.5) intValue + 1 else intValue
    }

    override fun getItemCount(): Int {
        return tblData.size
    }
}
