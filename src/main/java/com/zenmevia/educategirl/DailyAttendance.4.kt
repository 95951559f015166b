package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.adapter.DailyAtt_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

// Daily attendance screen of a learning camp: fills the attendance grid, builds the save
// confirmation dialog, populates the team and session spinners, shows a saved day's
// attendance, and looks up list positions for the selected team, camp, sub-camp, week
// and session values.
class DailyAttendance : Activity() {
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var validate: ValidateNew? = null
    private var griddetails: GridView? = null
    private var tv_attdate: TextView? = null
    private var spinsession: Spinner? = null
    private var spin_tbname: Spinner? = null
    private var btn_save: Button? = null
    private var ivdeleteAtt: ImageView? = null
    private var adapter: ArrayAdapter<String>? = null
    private var radiofc: RadioButton? = null
    private var radiotb: RadioButton? = null
    private var imageView2: ImageView? = null
    private var btnaddvisitors: ImageView? = null
    private var tvgallery2: TextView? = null
    var present: Int = 0
    var absent: Int = 0
    var week: Int = 0
    var session: Int = 0
    var campNumber: Int = 0
    var subcamp: Int = 0
    var campID: String = ""
    var checkSession: Int = 0
    var sessionshow: String? = "0"
    var sCheckDate: String? = ""
    var tvwt: TextView? = null
    /**
     * Binds one grid row per child registered on or before the given date in this village and
     * camp.
     */
    fun fillGrid(date: String) {
        val sqry = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and Registrationdate <= '" + date + "' and CampID='" + campID + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val query = "select * from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and AttDate='" + date + "' and CampID='" + campID + "'"
        var attflag = ArrayList<HashMap<String, String>>()
        attflag = dataProvider!!.getDynamicVal(query)
        val count = avflag.size
        val params = griddetails!!.layoutParams
        // Grid height is one row dimension times the child count, so all rows get room at once;
        // e.g. a 48px row and 3 children give 144px, and no children give 0.
        params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cropselect2), resources.displayMetrics)) * count
        val adpater = DailyAtt_Adapter(this@DailyAttendance, avflag, date, campID)
        griddetails!!.layoutParams = params
        griddetails!!.adapter = adpater
    }

    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this@DailyAttendance)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = this@DailyAttendance.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialogdailyatt, null, false)
        // The dialog cannot be dismissed by touch or back, so OK is the only way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        val tvp = dialog.findViewById<View>(R.id.totalpresent) as TextView
        val tva = dialog.findViewById<View>(R.id.totalabsent) as TextView
        tvp.text = "कुल उपस्थित बच्चे : $present"
        tva.text = "कुल अनुपस्थित बच्चे : $absent"
        tvmsg.text = msg
        val btok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btok.setOnClickListener {
            dialog.dismiss()
            // OK always leaves the screen: it finishes this activity and opens LearningCamp.
            val i = Intent(this@DailyAttendance, LearningCamp::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }

    fun fillSpinner(combospinner: Spinner?) {
        val sqry = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val flag = avflag.size
        if (avflag != null) {
            // Position 0 holds the "Select" placeholder, so team k of the query sits at position
            // k+1.
            val value = arrayOfNulls<String>(flag + 1)
            var i = 0
            value[i] = "Select"
            run {
                for (item in avflag) run {
                    value[i + 1] = item["TBName"]
                    i++;i - 1
                }
            }
            adapter = ArrayAdapter(this@DailyAttendance, android.R.layout.simple_spinner_dropdown_item, value)
            combospinner!!.adapter = adapter
        }
    }

    fun returnID(spin: Spinner?): String {
        val sqry = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        // Position 0 is the placeholder and yields "". This repeats the fillSpinner query and
        // relies on the rows coming back in the same order.
        val code = spin!!.selectedItemPosition
        if (code > 0) {
            try {
                return avflag!![code - 1]["TBCode"].toString()
            } catch (e: Exception) {
                // An index past the current rows is logged and falls through to "".
                e.printStackTrace()
            }
        }
        return ""
    }

    fun showData(currentdate: String) {
        var attflag = ArrayList<HashMap<String, String>>()
        var query = "select * from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and AttDate='" + currentdate + "' and CampID='" + campID + "'"
        attflag = dataProvider!!.getDynamicVal(query)
        // A saved record for this date and camp puts the screen in view mode; only the first row
        // is read for the shared header fields.
        if (attflag.size > 0) {
            if (validate!!.returnintValue(attflag[0]["ActivityDoneBy"] as String?) == 1) radiofc!!.isChecked = true else if (validate!!.returnintValue(attflag[0]["ActivityDoneBy"] as String?) == 2) radiotb!!.isChecked = true
            spin_tbname!!.setSelection(returnposition(attflag[0]["TBCode"] as String?))
            tv_attdate!!.text = validate!!.dayndateConverterWithTime((attflag[0]["AttDate"] as String?))
            sCheckDate = attflag[0]["AttDate"] as String?
            subcamp = returnsubCamp((attflag[0]["SubCampId"] as String?), (attflag[0]["CampID"] as String?))
            week = returnWeek((attflag[0]["Week"] as String?))
            sessionshow = attflag!![0]["Session"] as String?
            spinsession!!.isEnabled = false
            // Same-day, not yet edited attendance can still be deleted; otherwise it is locked
            if (validate!!.dateCurrent == validate!!.dayndateConverterWithTime(attflag[0]["CreateDate"] as String?)) {
                if (validate!!.returnintValue(attflag[0]["Is_Edited"] as String?) != 1) {
                    ivdeleteAtt!!.visibility = View.VISIBLE
                } else {
                    btn_save!!.visibility = View.GONE
                    tvwt!!.visibility = View.GONE
                    ivdeleteAtt!!.visibility = View.GONE
                }
            } else {
                btn_save!!.visibility = View.GONE
                tvwt!!.visibility = View.GONE
                ivdeleteAtt!!.visibility = View.GONE
            }
            // Marks that this date already has saved attendance.
            checkSession = 1
            val qry = "Select * from tblAttendanceImage where VillageCode='" + global!!.sGlobalVillage + "' and CampID='" + attflag[0]["CampID"] + "' and SessionID=" + attflag[0]["Session"] + ""
            var imageFlag = ArrayList<HashMap<String, String>>()
            imageFlag = dataProvider!!.getDynamicVal(qry)
            if (imageFlag.size > 0) {
                tvgallery2!!.text = imageFlag[0]["ImageName"]
                // The attendance photo stays editable only on the day it was created.
                if (validate!!.dateCurrent != validate!!.dayndateConverterWithTime(imageFlag[0]["CreateDate"])) imageView2!!.isEnabled = false else imageView2!!.isEnabled = true
            } else {
                tvgallery2!!.text = ""
            }
        } else {
            // No record yet, so every control is reset for fresh entry.
            session = 0
            week = session
            checkSession = 0
            sessionshow = "0"
            spinsession!!.setSelection(0)
            btn_save!!.visibility = View.VISIBLE
            tvwt!!.visibility = View.VISIBLE
            spinsession!!.isEnabled = true
            ivdeleteAtt!!.visibility = View.GONE
            tvgallery2!!.text = ""
            imageView2!!.isEnabled = true
        }
        // Unlike fillGrid, this count is not limited to the current camp.
        val sqry = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "' and Registrationdate <= '" + currentdate + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        // Runs after both branches, so it overrides the save button shown above when no child is
        // registered yet.
        if (avflag.size == 0) {
            btn_save!!.visibility = View.GONE
            tvwt!!.visibility = View.GONE
            btnaddvisitors!!.visibility = View.INVISIBLE
        } else btnaddvisitors!!.visibility = View.VISIBLE
    }

    /**
     * Returns the team's spinner position in fillSpinner order (1-based), or 0 for "Select" when
     * the code is absent. With duplicate codes the last match wins.
     */
    fun returnposition(code: String?): Int {
        val sqry = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (code == avflag[i]["TBCode"]) pos = i + 1
            i++
        }
        return pos
    }

    fun fillSession(combospinner: Spinner?, flag: Int) {
        var sqry: String? = ""
        // Flag 1 lists every session. Otherwise the list is capped by the camp's SessionInCamp,
        // and no query is built if the camp has no master row.
        if (flag == 1) sqry = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID" else {
            val sql = "select * from MstLearningCampMaster where CampNumber=$campNumber"
            var avflaglocal = ArrayList<HashMap<String, String>>()
            avflaglocal = dataProvider!!.getDynamicVal(sql)
            if (avflaglocal.size > 0) sqry = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 and TopicDIscussIDNew <=" + avflaglocal[0]["SessionInCamp"] + " order by TopicDIscussID" else sqry = ""
        }
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        val count = avflag.size
        if (avflag != null) {
            // Same layout as the team spinner: "Select" first, then one entry per session.
            val value = arrayOfNulls<String>(count + 1)
            var i = 0
            value[i] = "Select"
            run {
                for (item in avflag) run {
                    value[i + 1] = item["TopicDiscussName"]
                    i++;i - 1
                }
            }
            adapter = ArrayAdapter(this@DailyAttendance, android.R.layout.simple_spinner_dropdown_item, value)
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Positions follow the unfiltered session list ordered by TopicDIscussID, which is the list
     * fillSession builds for flag 1.
     */
    fun returnSession(code: String?): Int {
        val sqry = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (code == avflag[i]["TopicDIscussID"]) pos = i + 1
            i++
        }
        return pos
    }

    fun returnCamp(code: String?): Int {
        val sqry = "select * from MstCampNo"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            // Both sides go through returnintValue, so the match is not a plain string comparison.
            if (validate!!.returnintValue(code) == validate!!.returnintValue(avflag[i]["ID"])) pos = i + 1
            i++
        }
        return pos
    }

    fun returnsubCamp(code: String?, cid: String?): Int {
        // Sub-camps are the Flag=70 rows that belong to camp cid; the result is the 1-based
        // position in that list, or 0.
        val sqry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=$cid"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (validate!!.returnintValue(code) == validate!!.returnintValue(avflag[i]["TopicDIscussID"])) pos = i + 1
            i++
        }
        return pos
    }

    /**
     * Week position is 1-based in the Flag=54 list, or 0 when the code is not found.
     */
    fun returnWeek(code: String?): Int {
        val sqry = "select * from MSTtopicDiscuss Where Flag=54 and Language=1 order by TopicDIscussID"
        var avflag = ArrayList<HashMap<String, String>>()
        avflag = dataProvider!!.getDynamicVal(sqry)
        var pos = 0
        var i = 0
        while (i < avflag.size) {
            if (code == avflag[i]["TopicDIscussID"]) pos = i + 1
            i++
        }
        return pos
    }
}
