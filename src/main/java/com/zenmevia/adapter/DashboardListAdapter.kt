/*
 * Binds the dashboard's menu rows to tiles that each show an icon, a heading and a click action;
 * each row is a map holding a Menu_id and a MenuHindi label. onCreateViewHolder builds the
 * helpers: the database provider, the "EducateGirl" preferences and editor, the validator, the GPS
 * helper and the Global application object. onBindViewHolder dereferences those helpers with !!,
 * so a bind can only follow a creation. Each bind reruns lookups for the CIS flag, the district's
 * short code and GKP flag, and the village's caste field. It then picks an icon and a click
 * listener by menu id, and the listeners open screens or Dashboard dialogs.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.AddCLLSG
import com.zenmevia.educategirl.AddCommunitySMC
import com.zenmevia.educategirl.Baseline_Activity_list
import com.zenmevia.educategirl.CIOOSG
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Dashboard
import com.zenmevia.educategirl.Data_Collection
import com.zenmevia.educategirl.Enroll_School
import com.zenmevia.educategirl.EntryIndicators_Activity_list
import com.zenmevia.educategirl.GKP_Activity
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.LearningCamp
import com.zenmevia.educategirl.Office_Activity_list
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Retention
import com.zenmevia.educategirl.RetentionQuadrantActivity
import com.zenmevia.educategirl.SchoolList
import com.zenmevia.educategirl.School_Update_List
import com.zenmevia.educategirl.VerificationSurvey
import com.zenmevia.educategirl.Village_Update_List
import com.zenmevia.educategirl.d2dexpnsionnew.ExapnsionD2DSurveyListActivityNew
import com.zenmevia.educategirl.gkpplus.GKPPlusActivity
import com.zenmevia.educategirl.gyanodaya.GyanodayaActivity
import com.zenmevia.educategirl.kgbvlse.KGBV_LSEActivity
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * Both constructor values are nullable, but the adapter dereferences them with !!, so a null
 * context or null data fails at creation, count or bind time.
 */
class DashboardListAdapter(val context: Context?, val data: ArrayList<HashMap<String, String>>?):
        RecyclerView.Adapter<DashboardListAdapter.MyViewHolder>(){

    /**
     * These helpers stay null until the first onCreateViewHolder call and are replaced on every
     * later call.
     */
    var dataprovider: DataProvider? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var global: Global? = null
    var locationGPS: LocationGPS? = null
    var validate: ValidateNew? = null
    /**
     * Holds the LookupCode for flag 'CIS', refreshed on each bind; menu 13 opens CIOOSG only when
     * it equals 1.
     */
    var iCIOOSG = 0
    /**
     * Holds the current village's CastesTribes value; menu 15 refuses the learning camp when it is
     * "2".
     */
    var castetribes: String?=""
    /**
     * The district's DistrictShort value; menu 13 also requires it to be "1".
     */
    var sDistrictShort: String? = ""
    /**
     * The district's GKPFlag; menu 55 opens Gyanodaya only when it is "1".
     */
    var GKPFlag: String? = ""

    /**
     * Inflates home_items and recreates every shared helper from the adapter's context, not the
     * parent's, so the helpers always belong to the context passed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.home_items, parent, false)
        locationGPS = LocationGPS(context)
        dataprovider = DataProvider(context)
        // This !! is the first point where a null context fails; the getSharedPreferences call
        // below relies on the smart cast it gives.
        validate = ValidateNew(context!!)
        // This "EducateGirl" file holds the alarm flag, district code and
        // download date. It is a different file from "MyPrefLoginLogout", which is read for menu
        // 11.
        sharedPreferences = context.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        editor = sharedPreferences!!.edit()
        global = context.applicationContext as Global

        return MyViewHolder(v)
    }

    /**
     * The row count comes straight from data, so data must be non-null before the list is shown.
     */
    override fun getItemCount(): Int = data!!.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Every position gets its own view type, so a holder is never reused for a different position,
     * and the click listener set at bind time stays with its row.
     */
    override fun getItemViewType(position: Int): Int = position


    /**
     * Sets one tile's icon, heading and listener; the database and preference values read here are
     * captured by the listener as they were at bind time.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The query result is compared with 1 later, so any other code, including an empty result,
        // keeps menu 13 closed.
        iCIOOSG = dataprovider!!.getMaxRecord("Select LookupCode from mstLookup where LookupFlag='CIS'")
        // The district code comes from the "EducateGirl" preferences with "" as default, so before
        // a district is stored this looks up DistrictCode=''.
        sDistrictShort = if (dataprovider != null) dataprovider!!.getRecord("Select DistrictShort from mst2District where DistrictCode='" + sharedPreferences!!.getString(Constant.DistrictCode, "") + "'") else null

        GKPFlag = if (dataprovider != null) dataprovider!!.getRecord("Select GKPFlag from mst2District where DistrictCode='" + sharedPreferences!!.getString(Constant.DistrictCode, "") + "'") else null

        // The village code is taken from the Global application object, not from preferences.
        castetribes = if (dataprovider != null) dataprovider!!.getRecord("Select CastesTribes from mst5Village where VillageCode='" + global!!.getsGlobalVillage() + "'") else null


        // Icon for the menu id
        when (validate!!.returnintValue(data!![position]["Menu_id"]!!)) {
            9 -> holder.ivicon.setImageResource(
                R.drawable.newvlg
            )
            10 -> holder.ivicon.setImageResource(
                R.drawable.newscl
            )
            11 -> holder.ivicon.setImageResource(R.drawable.newenroll)

            12 -> holder.ivicon.setImageResource(R.drawable.newofc)

            13 -> holder.ivicon.setImageResource(R.drawable.newbalika)

            // Menus 73 and 64 enlarge the icon to 80 dp with no padding; on a density of 2.0 that
            // is 160 px for both width and height.
            73 -> {
                val p = (80 * context!!.resources.displayMetrics.density).toInt()
                val params = holder.ivicon.getLayoutParams()
                params.width = p
                params.height = p
                holder.ivicon.setLayoutParams(params)

                holder.ivicon.setPadding(0, 0, 0, 0)
                holder.ivicon.setImageResource(R.drawable.lsg_kgbv)
            }
            55 -> holder.ivicon.setImageResource(R.drawable.newgyanodaya)
            14 -> holder.ivicon.setImageResource(R.drawable.newretention)

            15 -> holder.ivicon.setImageResource(R.drawable.newcamp)

            16 -> holder.ivicon.setImageResource(R.drawable.newprofile)

            17 -> holder.ivicon.setImageResource(R.drawable.newgkp)

            52 -> holder.ivicon.setImageResource(R.drawable.doneverification)

            64 -> {
                val p = (80 * context!!.resources.displayMetrics.density).toInt()
                val params = holder.ivicon.getLayoutParams()
                params.width = p
                params.height = p
                holder.ivicon.setLayoutParams(params)

                holder.ivicon.setPadding(0, 0, 0, 0)
                holder.ivicon.setImageResource(R.drawable.gkpplus)
            }

            50 -> holder.ivicon.setImageResource(R.drawable.dtd_new)

            66 -> holder.ivicon.setImageResource(R.drawable.dtd_new)

            71 -> holder.ivicon.setImageResource(R.drawable.dtd_new)

            56 -> holder.ivicon.setImageResource(R.drawable.dtd_new)

            74 -> holder.ivicon.setImageResource(R.drawable.enrolment)

            75 -> holder.ivicon.setImageResource(R.drawable.baseln)

            76 -> holder.ivicon.setImageResource(R.drawable.smcmeeting)

            77 -> holder.ivicon.setImageResource(R.drawable.baseline)

            78 -> holder.ivicon.setImageResource(R.drawable.lifeskillgames)
        }


        // The heading uses MenuHindi as is; a missing key leaves the text null.
        holder.tvheading.text = data[position]["MenuHindi"]

       // The flag is read once per bind, so a change to AlarmActive reaches a tile's listener only
       // after the tile is bound again.
       var AlarmActive= sharedPreferences!!.getBoolean(Constant.AlarmActive,false)

        // Screen for the menu id; while a GKP session alarm is active most menus only show a notice
        when (validate!!.returnintValue(data[position]["Menu_id"]!!)) {

            9 -> holder.cardView.setOnClickListener {
                if(!AlarmActive)
                {
                // Only a lastLocationNew of 0 opens the screen; any other value makes the tap do
                // nothing here.
                if(locationGPS!!.lastLocationNew== 0) {

                    val intent_child_enty = Intent(context, Village_Update_List::class.java)
                    context!!.startActivity(intent_child_enty)


                }}
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }

            }
            10 -> holder.cardView.setOnClickListener {
                if(!AlarmActive)
                {
                if(locationGPS!!.lastLocationNew==0) {

                    val intent_child_enty = Intent(context, School_Update_List::class.java)
                    context!!.startActivity(intent_child_enty)

                }}
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }


            }
            11 -> holder.cardView.setOnClickListener {
                if(!AlarmActive)
                {
                // Menu 11 reads the state code from a different preferences file,
                // "MyPrefLoginLogout", through the application context.
                val sp: SharedPreferences = context!!.applicationContext.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
                val State = sp.getString("StateCode","")!!

               // The check uses the "downloadDate" in the "EducateGirl" file: a result of 8 shows
               // the download dialog, while 7 goes on to the state check.
               if(validate!!.DaybetweenDates(sharedPreferences!!.getString("downloadDate",""))>7) {
                   (context as Dashboard).CustomDialog(context.resources.getString(R.string.downloadenrolment))

               }

                else{
                // Only state codes "6" and "10" open SchoolList; every other code, including the
                // "" default, shows Dashboard's image alert.
                if (State == "6" || State == "10") {


                    val intent_child_enty = Intent(context, SchoolList::class.java)
                    context.startActivity(intent_child_enty)

                }
                else{
                    (context as Dashboard).showAlertImageMsg()
                }
                }}
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }
            }

            13 -> holder.cardView.setOnClickListener {

               if(!AlarmActive)
               {
                // Both conditions must hold, for example iCIOOSG 1 with DistrictShort "1"; either
                // one failing shows a fixed closed-module message instead.
                if(iCIOOSG==1 && sDistrictShort == "1") {
                        val intent_child_enty = Intent(context, CIOOSG::class.java)

                        context!!.startActivity(intent_child_enty)
                }
                else  {

                    val sMessage = "यह मॉड्यूल अभी बंद कर दिया गया है कृपया अपनी रिपोर्टिंग से संपर्क करें।"

                    validate!!.CustomAlertSaveIntent(context as Activity,sMessage)
                }
               }
                else
               {
                   validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                       R.string.closegkpsessionfirst))
               }
            }

            // Menus 56, 66 and 50 do not start a screen directly; they call Dashboard.addDialog
            // with 2, 3 and 1, so the context must be a Dashboard.
            56 -> holder.cardView.setOnClickListener {
                if(!AlarmActive) {

                    (context as Dashboard).addDialog(2)
                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }


            }
            66 -> holder.cardView.setOnClickListener {
                if(!AlarmActive) {

                    (context as Dashboard).addDialog(3)
                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }

            }

            12 -> holder.cardView.setOnClickListener {

               if(!AlarmActive)
               {
                val intent_office_list = Intent(context, Office_Activity_list::class.java)
                context!!.startActivity(intent_office_list)
               }
                else
               {
                   validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                       R.string.closegkpsessionfirst))
               }

            }

            50 -> holder.cardView.setOnClickListener {
                if(!AlarmActive) {

                    (context as Dashboard).addDialog(1)

                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }


            }

            14 -> holder.cardView.setOnClickListener {
               if(!AlarmActive)
               {
                   // A village with no tblVillageMap row, or with an empty Coordinates value,
                   // falls through to the plain Retention screen.
                   val strComments = dataprovider!!.getRecord("Select Coordinates from tblVillageMap where VillageCode='" + global!!.getsGlobalVillage() + "'")

                   // Map access also requires view_status 1 for menu 62 in MstMobileUserRight.
                   val accessmap= dataprovider!!.getMaxRecord("select view_status from MstMobileUserRight where Menu_id=62")

                   // strComments!! assumes getRecord returns non-null here; the branch is chosen
                   // by both the coordinates and the access right.
                   if(strComments!!.length>0 && accessmap==1)
                   {
                       val intent_retention_list = Intent(context, RetentionQuadrantActivity::class.java)
                       // Both branches record which screen was chosen under maporretention ("1"
                       // for the quadrant screen, "0" for Retention). They also reset the same
                       // four int keys to 0 and apply the editor before the screen starts.
                       validate!!.SaveSharepreferenceString(Constant.maporretention, "1")
                       editor!!.putInt("setVlg", 0)
                       editor!!.putInt("setspininfo", 0)
                       editor!!.putInt("setspinmerge", 0)
                       editor!!.putInt("setspinsclstatus", 0)
                       editor!!.apply()
                       context!!.startActivity(intent_retention_list)
                   }
                   else
                   {
                       val intent_retention_list = Intent(context, Retention::class.java)
                       validate!!.SaveSharepreferenceString(Constant.maporretention, "0")
                       editor!!.putInt("setVlg", 0)
                       editor!!.putInt("setspininfo", 0)
                       editor!!.putInt("setspinmerge", 0)
                       editor!!.putInt("setspinsclstatus", 0)
                       editor!!.apply()

                       context!!.startActivity(intent_retention_list)
                   }


               }
                else
               {
                   validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                       R.string.closegkpsessionfirst))
               }

            }

            15 -> holder.cardView.setOnClickListener {

               if(!AlarmActive)
               {
                // The castetribes value was captured at bind time; "2" shows a fixed message and
                // any other value, including null, opens LearningCamp.
                if(castetribes == "2"){
                    validate!!.CustomAlertSaveIntent(context as Activity,"लर्निंग कैंप सीबीएल वाले गांव में ही किया जा सकता है")
                }else{

                    val intent = Intent(context, LearningCamp::class.java)
                    context!!.startActivity(intent)
                }
               }
                else
               {
                   validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                       R.string.closegkpsessionfirst))
               }

            }

            16 -> holder.cardView.setOnClickListener {

                if(!AlarmActive)
                {
                    val intent_monthly_entry = Intent(context, EntryIndicators_Activity_list::class.java)
                    context!!.startActivity(intent_monthly_entry)
                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }

            }

            73 -> holder.cardView.setOnClickListener {


                if(!AlarmActive)
                {
                    if(locationGPS!!.lastLocationNew==0) {
                        val intent_child_enty = Intent(context, KGBV_LSEActivity::class.java)
                        context!!.startActivity(intent_child_enty)
                    }
                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }


            }

            55 -> holder.cardView.setOnClickListener {

                if(!AlarmActive)
                {
                // A null GKPFlag, for example when no district row matches, is treated like any
                // other value but "1" and shows the fixed message.
                if(GKPFlag != null && GKPFlag== "1") {

                    val intent = Intent(context, GyanodayaActivity::class.java)
                    context!!.startActivity(intent)
                }else{
                    validate!!.CustomAlertSaveIntent(context as Activity,"आप ज्ञानोदय गतिविधि केवल सीधी जिले में ही कर सकते हैं")
                }}
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }

            }

            52 -> holder.cardView.setOnClickListener {
                if(!AlarmActive)
                {
                val intent_monthly_entry = Intent(context, VerificationSurvey::class.java)
                context!!.startActivity(intent_monthly_entry)
                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }
            }

            64 -> holder.cardView.setOnClickListener {

                if(!AlarmActive)
                {
                    if(locationGPS!!.lastLocationNew==0) {
                        val intent_gkp_plus = Intent(context, GKPPlusActivity::class.java)
                        context!!.startActivity(intent_gkp_plus)
                    }
                }
                else
                {
                    validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                        R.string.closegkpsessionfirst))
                }
            }

          71 -> holder.cardView.setOnClickListener {

              if(!AlarmActive)
              {
                  // The survey type is set on Global before the screen starts, so
                  // ExapnsionD2DSurveyListActivityNew can read 2 when it opens.
                  global!!.setExpansionSurveyType(2)
                  val intent_exapnsion_survey = Intent(context, ExapnsionD2DSurveyListActivityNew::class.java)
                  context!!.startActivity(intent_exapnsion_survey)
              }
              else
              {
                  validate!!.CustomAlertSaveIntent(context as Activity,(context as Activity).getString(
                      R.string.closegkpsessionfirst))
              }

          }

            // Menu 17 skips the alarm check that the other gated menus use; it only needs master
            // data and the GPS check.
            17 -> holder.cardView.setOnClickListener {

                // An empty MstGKPSessionSequence table stops the tap with a download message; the
                // return keeps the GPS check and the screen start from running.
                if(dataprovider!!.getMaxRecord("Select count(*) from MstGKPSessionSequence") ==0){

                    validate!!.CustomAlertSaveIntent(context as Activity,"कृपया पहले मास्टर डाउनलोड करें")
                    return@setOnClickListener
                }


                    // With session data present, the screen opens only when lastLocationNew is 0.
                    if (locationGPS!!.lastLocationNew == 0) {
                        val intent = Intent(context, GKP_Activity::class.java)
                        context!!.startActivity(intent)
                    }

            }

            // Menus 74 to 78 open their screens directly, with no alarm, GPS or lookup check.
            74 -> holder.cardView.setOnClickListener {
                context!!.startActivity(Intent(context, Enroll_School::class.java))
            }

            75 -> holder.cardView.setOnClickListener {
                context!!.startActivity(Intent(context, Data_Collection::class.java))
            }

            76 -> holder.cardView.setOnClickListener {
                context!!.startActivity(Intent(context, AddCommunitySMC::class.java))
            }

            77 -> holder.cardView.setOnClickListener {
                context!!.startActivity(Intent(context, Baseline_Activity_list::class.java))
            }

            78 -> holder.cardView.setOnClickListener {
                context!!.startActivity(Intent(context, AddCLLSG::class.java))
            }

            else -> holder.cardView.setOnClickListener { }
        }
    }


    /**
     * Holds the three views from home_items: the tile layout that receives the click listener, the
     * heading text and the icon.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardView: LinearLayout = itemView.findViewById(R.id.cardView)
        var tvheading: TextView = itemView.findViewById(R.id.tvheading)
        var ivicon: ImageView = itemView.findViewById(R.id.ivicon)
    }



}
