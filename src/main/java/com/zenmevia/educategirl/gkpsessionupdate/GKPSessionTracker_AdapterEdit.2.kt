package com.zenmevia.educategirl.gkpsessionupdate

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * List adapter with one row per child in tblData. Each row shows the attendance already saved for
 * the session chosen in the hosting activity.
 */
class GKPSessionTracker_AdapterEdit : BaseAdapter {


    private var context: Context? = null
    private var tblData: ArrayList<HashMap<String, String>>? = null
    private var adapter: ArrayAdapter<String>? = null
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    var sharedPreferences: SharedPreferences? = null
    var afterBLCount: Int = 0
    var validate: ValidateNew? = null
    var isFCTB: Int = 0
    var subjectID: Int = 0
    var session_type: Int = 0
    var fcname: String? = null
    var AttDate: String? = null
    var tbCode: String? = null
    var gkp_level: String? = null
    var session: String? = null
    var datetimestart: String = ""
    var StartTime: String = ""
    var EndTime: String = ""
    var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()
    var ivdelete: ImageView? = null

    var ethindiM3: EditText? = null
    var ethindiM4: EditText? = null
    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var etengM1: EditText? = null
    var etengM2: EditText? = null
    var etengM3: EditText? = null
    var etengM4: EditText? = null
    var etmathA1: EditText? = null
    var etmathA2: EditText? = null
    var etmathA3: EditText? = null
    var etmathA4: EditText? = null
    var etmathA5: EditText? = null
    var etmathA6: EditText? = null
    var etmathM1: EditText? = null
    var etmathM2: EditText? = null
    var etmathM3: EditText? = null
    var etmathM4: EditText? = null
    var etmathM5: EditText? = null
    var etmathM6: EditText? = null

    var tblhindiA1: TableRow? = null
    var tblhindiA2: TableRow? = null
    var tblhindiA3: TableRow? = null
    var tblhindiA4: TableRow? = null
    var tblhindiM1: TableRow? = null
    var tblhindiM2: TableRow? = null
    var tblhindiM3: TableRow? = null
    var tblhindiM4: TableRow? = null
    var tblengA1: TableRow? = null
    var tblengA2: TableRow? = null
    var tblengA3: TableRow? = null
    var tblengA4: TableRow? = null
    var tblengM1: TableRow? = null
    var tblengM2: TableRow? = null
    var tblengM3: TableRow? = null
    var tblengM4: TableRow? = null
    var tblmathA1: TableRow? = null
    var tblmathA2: TableRow? = null
    var tblmathA3: TableRow? = null
    var tblmathA4: TableRow? = null
    var tblmathA5: TableRow? = null
    var tblmathA6: TableRow? = null
    var tblmathM1: TableRow? = null
    var tblmathM2: TableRow? = null
    var tblmathM3: TableRow? = null
    var tblmathM4: TableRow? = null
    var tblmathM5: TableRow? = null
    var tblmathM6: TableRow? = null


    /**
     * The list is kept as passed in, not copied.
     */
    constructor(mContext: Context, tblData: ArrayList<HashMap<String, String>>?) {
        this.context = mContext
        this.tblData = tblData
    }

    override fun getCount(): Int {
        // tblData must not be null, or this throws.
        return tblData!!.size
    }

    @SuppressLint("InflateParams", "NewApi", "UseCompatLoadingForColorStateLists")
    override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater: LayoutInflater
        var mView = convertView
        layoutInflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates only when there is no recycled view to reuse.
        if (convertView == null) {
            mView = View(context)
            mView = layoutInflater.inflate(R.layout.gkp_adapter, null)


        }

        // The application object must be a Global, or this cast throws.
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context!!)
        sharedPreferences = context!!.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)

        val pos = i
        val tvChildCode: TextView = mView!!.findViewById(R.id.tvchildcode)
        val tvChildName: TextView = mView.findViewById(R.id.tvchildname)
        val tvSrNo: TextView = mView.findViewById(R.id.tvsrno)
        val checkBox: CheckBox = mView.findViewById(R.id.check1)
        val tvstatus: TextView = mView.findViewById(R.id.tvstatus)
        tvSrNo.text = tblData!![pos]["SRNumber"]

        checkBox.visibility = View.GONE

        tvChildName.text = tblData!![pos]["ChildName"]
        tvChildName.setTextColor(context!!.resources.getColor(R.color.Blue))
        // Resets the placeholder status on every bind, so a recycled row never keeps the previous
        // child's status when no saved attendance is found.
        tvstatus.text = "स्थिति"

        tvChildName.setOnClickListener {
            // The popup opens only when the activity's checkValidation(2) returns 0. The listener
            // is set again on every bind, so a recycled view captures the current pos.
            if ((context as GKPSessionTrackerNewEdit).checkValidation(2) == 0) {
                openattendancepopup(pos, tvstatus)
            }
        }




        tvChildCode.text = tblData!![pos]["UniqueChildRCode"]
        tvChildName.text = tblData!![pos]["ChildName"]



        // The context must be a GKPSessionTrackerNewEdit, or this cast throws. These values are
        // read again on every bind, so the lookup below follows the activity's current selections.
        isFCTB = (context as GKPSessionTrackerNewEdit).getisFCTB()
        fcname = (context as GKPSessionTrackerNewEdit).getFcname()
        tbCode = (context as GKPSessionTrackerNewEdit).getTBCode()
        AttDate = (context as GKPSessionTrackerNewEdit).getAttdate()

        gkp_level = (context as GKPSessionTrackerNewEdit).getGKPLevel()
        subjectID = (context as GKPSessionTrackerNewEdit).getsubjectID()
        session_type = (context as GKPSessionTrackerNewEdit).getsessiontype()
        session = (context as GKPSessionTrackerNewEdit).getsession()
        afterBLCount = (context as GKPSessionTrackerNewEdit).getAfterBaselineCount()


        // Look up the attendance already saved for this child in the current session
        val globalVillageCode = sqlText(global!!.sGlobalVillage)
        val uniqueChildCode = sqlText(tblData!![i]["UniqueChildRCode"])
        val projectCode = sqlText(global!!.globalschoolcodeGKP)
        val subject = subjectID
        val sessionType = session_type
        val sessionGKP = sqlText(session)
        val gkpLevel = sqlText(gkp_level)
        val globalGKPLevelID = global!!.globalsGKPLevelID
        // Text values go through sqlText and sit inside quotes, while subject and sessionType are
        // Ints and go in unquoted.
        val selectQry =
            "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='$globalVillageCode' and UniqueChildRCode='$uniqueChildCode' and SchoolCode='$projectCode' and Subject=$subject and SessionType=$sessionType and Session='$sessionGKP' and GKPLevel='$gkpLevel' and SchoolGKPLevel='$globalGKPLevelID'"
        var cAttedence: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectQry)
        // No saved row leaves the placeholder text. Present 1 shows present and 2 shows absent.
        // Any other value also leaves the placeholder.
        if (cAttedence.size > 0) {
            if (validate!!.returnintValue(cAttedence[0]["Present"]) == 1) {
                tvstatus.text = "उपस्थित"

            } else if (validate!!.returnintValue(cAttedence[0]["Present"]) == 2) {
                tvstatus.text = "अनुपस्थित"
                // The checkbox is hidden, but its checked state still records an absent child.
                checkBox.isChecked = true
            }
        }




        return mView
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private fun sqlText(value: String?): String? {
        // For example, O'Neil becomes O''Neil. A null value stays null.
        return value?.replace("'", "''")
    }


    /**
     * Any exception, such as a null spinner or null array, is caught and printed, and the spinner
     * is left unchanged.
     */
    fun fillcombo(combospinner: Spinner?, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_checked, mf!!)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
