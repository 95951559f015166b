package com.zenmevia.adapter

import android.content.Context
import android.database.DatabaseUtils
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
import com.zenmevia.educategirl.GKPSessionTrackerNew
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Lists one row per child in tblData for the session tracker screen. The context must be a
 * GKPSessionTrackerNew, because getView casts it to read the session filters.
 */
class GKPSessionTracker_Adapter(
    private val context: Context,
    private var tblData: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    private var adapter: ArrayAdapter<String>? = null
    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    var ivdelete: ImageView? = null

    var ethindiM2: EditText? = null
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

    var AttDate: String? = ""
    var tbCode: String? = ""
    var gkp_level: String? = ""
    var session: String? = ""
    var session_type: Int = 0
    var subjectID: Int = 0
    var isFCTB: Int = 0
    var afterBLCount: Int = 0
    var fcname: String? = ""
    var datetimestart: String = ""
    var StartTime: String = ""
    var EndTime: String = ""
    var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()
    var validate: ValidateNew? = null
    override fun getCount(): Int {
        return tblData.size
    }


    /**
     * Rows are recycled, so every field set here must be set for each position. Otherwise a reused
     * view keeps the previous child's values.
     */
    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var view = convertView
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            view = View(context)
            view = inflater.inflate(R.layout.gkp_adapter, null)
        }

        global = context.getApplicationContext() as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val Primer_UL: TextView = view!!.findViewById(R.id.tvchildcode)
        val Primer_status: TextView = view!!.findViewById(R.id.tvchildname)
        val tv_hindi_srno: TextView = view!!.findViewById(R.id.tvsrno)
        val tvstatus: TextView = view!!.findViewById(R.id.tvstatus)

        val chkStatus: CheckBox = view!!.findViewById(R.id.check1)

        tv_hindi_srno.setText(tblData.get(i).get("SRNumber"))

        chkStatus.setVisibility(View.GONE)


        Primer_status.setText(tblData.get(i).get("ChildName"))

        Primer_status.setTextColor(context.resources.getColor(R.color.Blue))
        // This resets the status label before the lookup below. A recycled row with no saved
        // attendance then shows this default instead of another child's result.
        tvstatus.setText("स्थिति")

        // The listener captures i, so the popup opens for the child shown at bind time. The popup
        // opens only when checkValidation(2) returns 0.
        Primer_status.setOnClickListener {
            if ((context as GKPSessionTrackerNew?)!!.checkValidation(2) == 0) {
                openattendancepopup(i, tvstatus)
            }
        }


        Primer_UL.setText(tblData.get(i).get("UniqueChildRCode"))
        Primer_status.setText(tblData.get(i).get("ChildName"))
        // These values are read on every bind from the activity, so any change there shows up on
        // the next getView. A non-GKPSessionTrackerNew context makes these casts throw.
        isFCTB = (context as GKPSessionTrackerNew?)!!.getisFCTB()
        fcname = (context as GKPSessionTrackerNew?)!!.getFcname()
        tbCode = (context as GKPSessionTrackerNew?)!!.getTBCode()
        AttDate = (context as GKPSessionTrackerNew?)!!.getAttdate()
        gkp_level = (context as GKPSessionTrackerNew?)!!.getGKPLevel()
        subjectID = (context as GKPSessionTrackerNew?)!!.getsubjectID()
        session_type = (context as GKPSessionTrackerNew?)!!.getsessiontype()
        session = (context as GKPSessionTrackerNew?)!!.getsession()
        afterBLCount = (context as GKPSessionTrackerNew?)!!.getAfterBaselineCount()
        // Attendance already saved for this child in the current session
        var selectValue = "select * from tblChildAttendanceGKP" +
                " where DeleteFlag=1 and VillageCode=" + DatabaseUtils.sqlEscapeString("${global!!.getsGlobalVillage()}") +
                " and UniqueChildRCode=" + DatabaseUtils.sqlEscapeString("${tblData.get(i).get("UniqueChildRCode")}") +
                " and SchoolCode=" + DatabaseUtils.sqlEscapeString("${global!!.globalschoolcodeGKP}") +
                " and Subject=$subjectID and SessionType=$session_type" +
                " and Session=" + DatabaseUtils.sqlEscapeString("$session") +
                " and GKPLevel=" + DatabaseUtils.sqlEscapeString("$gkp_level") +
                " and SchoolGKPLevel=" + DatabaseUtils.sqlEscapeString("${global!!.globalsGKPLevelID}")
        var tblhsession = ArrayList<HashMap<String, String>>()
        tblhsession = dataProvider!!.getDynamicVal(selectValue)
        // Only the first matching row is read. Present 1 shows the present label and Present 2
        // shows absent and checks the hidden checkbox. Any other value, or no row, keeps the
        // default label.
        if (tblhsession.size > 0) {
            if (validate!!.returnintValue(tblhsession.get(0).get("Present")) == 1) {
                tvstatus.setText("उपस्थित")
            } else if (validate!!.returnintValue(tblhsession.get(0).get("Present")) == 2) {
                tvstatus.setText("अनुपस्थित")
                chkStatus.setChecked(true)
            }
        }
        return (view)

    }


    /**
     * A null spinner or array throws inside the try, and the exception is only printed. Each call
     * replaces the shared adapter field.
     */
    fun fillcombo(combospinner: Spinner?, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_checked,
                mf!!
            )
            combospinner!!.setAdapter(adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
