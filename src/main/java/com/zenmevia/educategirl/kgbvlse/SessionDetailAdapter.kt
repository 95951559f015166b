/*
 * Lists attendance sessions in a RecyclerView, one row per map in tblData, showing the session's
 * topic name, its formatted date, how many children were marked present and a complete or
 * incomplete status. Each row runs database queries through DataProvider at bind time, using the
 * village and school codes held in the Global application object and the class returned by the
 * host activity. The validate, dataProvider and g fields are set only in onCreateViewHolder and
 * are used with !! afterwards, so binding and the helper methods rely on a holder having been
 * created first. The context must be a KGBV_LSEActivity, since it is cast to one.
 */
package com.zenmevia.educategirl.kgbvlse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class SessionDetailAdapter( val context: Context,
                            val tblData: ArrayList<HashMap<String,String>>) :
    RecyclerView.Adapter<SessionDetailAdapter.ViewHolder>() {
    var validate : ValidateNew?=null
    var dataProvider : DataProvider?=null
    var g : Global?=null


    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tvsession: TextView =itemView.findViewById(R.id.tvsession)
        val tvsessiondate: TextView =itemView.findViewById(R.id.tvsessiondate)
        val tvpresent: TextView =itemView.findViewById(R.id.tvpresent)
        val tvstatus: TextView =itemView.findViewById(R.id.tvstatus)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sessiondetailadapter, parent, false)
        // These are rebuilt on every holder creation, and each new instance replaces the previous
        // one for all rows.
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        g = context.applicationContext as Global


        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mTable = tblData[position]
        // Each row map must contain "Session", or !! throws here.
        val sessionid=mTable["Session"]!!
        holder.tvsession.text=returnSession(sessionid)
        holder.tvsession.setOnClickListener {
            val intent = Intent(context, KGBVAttendanceEdit::class.java)
            intent.putExtra(Constant.SessionDate, validate!!.dayndateConverterWithTime(mTable["AttDate"]))
            intent.putExtra(Constant.SessionClass, mTable["ActivityDoneBy"])
            intent.putExtra(Constant.SessionKGBVID, mTable["Session"])
            (context as Activity).finish()
            this.context.startActivity(intent)
        }
        holder.tvsessiondate.setText(validate!!.dayndateConverterWithTime(mTable["AttDate"]))
        // The class is read from the host activity, so every row is filtered by the same class.
        val iClass= (context as KGBV_LSEActivity).returnClass()
        // Only undeleted rows with Present=1 are counted, so the row's number is the size of this
        // list.
        val presentsList=dataProvider!!.getDynamicVal("Select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Present=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass} and Session=${sessionid}" )
        holder.tvpresent.setText(presentsList.size.toString())
        holder.tvpresent.setOnClickListener {
            // With nobody present, the tap does nothing.
            if (presentsList.isNotEmpty()){
                (context as KGBV_LSEActivity).showAlertChildInfo(returnSession(sessionid), presentsList)
            }

        }
        val chkSession=sessionexistValidation(iClass,validate!!.returnintValue(sessionid))
        if (chkSession==1){
            holder.tvstatus.text=context.getString(R.string.complete)
        }
        else{
            holder.tvstatus.text=context.getString(R.string.incomplete)

        }
    }

    override fun getItemCount(): Int {
        return tblData.size
    }

    /**
     * Scans every topic row with Flag 103 and Language 1 and keeps the name of the last row whose
     * TopicDIscussID equals id; with no match it returns an empty string.
     */
    fun returnSession(id: String): String? {
        var Session : ArrayList<HashMap<String, String>> = ArrayList()
        val lookup=dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss where Flag=103 and Language=1 order by TopicDiscussID")
        var description : String? = ""
        for (i in 0 until lookup.size) {
          if (id == lookup.get(i).get("TopicDIscussID").toString()) {
              description  = lookup.get(i).get("TopicDiscussName")
          }

        }

        return description
    }
    /**
     * Returns 1 when the session has attendance rows equal to the registered children, when the
     * next session id already has rows, or when it has some rows (but not more than the children)
     * and is not one of the two excluded ids. Otherwise it returns 0. For example, with 10
     * children, 7 rows and none for the next id, session 5 gives 1 but 228 gives 0.
     */
    fun sessionexistValidation(iClass: Int, sessionID: Int): Int {
        val lstCompleteSession = dataProvider!!.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and Session=${sessionID} and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass}")
        val lstsession = dataProvider!!.getMaxRecord("Select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and Session=${sessionID+1} and SchoolCode='${g!!.getSchoolCodeKGBV()}' and ActivityDoneBy=${iClass}")
        val lstChild = dataProvider!!.getMaxRecord("Select count(*) from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='${g!!.getsGlobalVillage()}' and SchoolCode='${g!!.getSchoolCodeKGBV()}' and Class=${iClass}")
        if ((lstCompleteSession > 0 && lstCompleteSession ==lstChild) || (lstsession > 0) || ( lstCompleteSession > 0 && lstCompleteSession <=lstChild && lstsession == 0 && sessionID != 228 && sessionID != 239))
            return 1
        else
            return 0
    }

}
