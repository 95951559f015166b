/*
 * Shows a per-camp baseline report for the current village: the user picks a camp, then a subject
 * (Hindi or Math), and the grid lists the children present in that camp's two baseline sessions,
 * each with a letter grade. Choosing a camp looks up its numeric ID in MstCampNo and loads its
 * MstLearningCampMaster row into mstData. Choosing a subject reads that row's baseline session
 * number, maps it to a topic ID with returnSessionID, and queries attendance for that ID and the
 * next one. A real camp must be chosen before a subject, or an alert is shown. Buttons lead to
 * registration, attendance or the dashboard, and Back is ignored.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.adapter.CBLReport_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class LearningCamp : Activity() {

    var btn_close: Button? = null
    var spin_camp: Spinner? = null
    var spinbaseline: Spinner? = null
    var tVTitleBarName: TextView? = null
    var adapter: ArrayAdapter<String>? = null
    var btn_reg: Button? = null
    var btn_att: Button? = null
    var dataProvider: DataProvider? = null
    /**
     * Numeric camp ID taken from the MstCampNo row whose Name equals the chosen spinner label; it
     * is 0 when no name matches.
     */
    var campNumber: Int = 0
    var global: Global? = null
    var validate: ValidateNew? = null
    /**
     * The TopicDIscussID that returnSessionID finds for the baseline session number held in
     * session.
     */
    var sessionid: Int = 0
    var session: Int = 0
    var reportgrid: GridView? = null
    /**
     * CampID text compared against tblChildAttendance, built from the label's digits with a
     * leading "0".
     */
    var Camp = ""
    var editor: SharedPreferences.Editor? = null
    var sharedPreferences: SharedPreferences?=null

    /**
     * Comma pair of session IDs used in both IN clauses, e.g. "12,13". It starts empty and keeps
     * its last value when mstData is empty.
     */
    var sSession = ""

    /**
     * Rows of MstLearningCampMaster for the selected camp; only the first row's baseline session
     * columns are read.
     */
    var mstData: ArrayList<HashMap<String, String>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.learningcamp)

        this.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl",
                Context.MODE_PRIVATE)
        // The register button uses this editor to write camp positions to the "EducateGirl"
        // preferences.
        editor = sharedPreferences?.edit()
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        global = this.application as Global
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility =TextView.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.learningcamp)
        btn_reg = findViewById<View>(R.id.btn_reg) as Button
        btn_att = findViewById<View>(R.id.btn_att) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        reportgrid = findViewById<View>(R.id.reportgrid) as GridView
        spin_camp = findViewById<View>(R.id.spin_camp) as Spinner
        spinbaseline = findViewById<View>(R.id.spinbaseline) as Spinner
        btn_reg!!.setOnClickListener {
            val intent = Intent(this@LearningCamp, AddChildRegistration::class.java)
            // Stored camp and sub-camp positions are reset to 0 before the registration screen
            // opens.
            editor!!.putInt("campposition",0)
            editor!!.putInt("subcampposition", 0)
            editor!!.apply()
            finish()
            startActivity(intent)
        }
        btn_att!!.setOnClickListener {
            val intent = Intent(this@LearningCamp, DailyAttendance::class.java)
            finish()
            startActivity(intent)
        }
        btn_close!!.setOnClickListener {
            val intent = Intent(this@LearningCamp, Dashboard::class.java)
            finish()
            startActivity(intent)
        }
        // With iFlag 1 the spinner lists every MstCampNo camp whose ID appears as a CampNumber in
        // MstLearningCampMaster. The last argument is not used with this flag.
        fillCamp(spin_camp, 1, 0)
        fillBaseline(spinbaseline)
        spin_camp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                campNumber = returnCampID(spin_camp!!.selectedItem.toString())
                // Example: the label "Camp 3" loses its non-digits and becomes "3", so Camp is
                // "03". A label with no digits gives "0".
                Camp = "0" + spin_camp!!.selectedItem.toString().replace(Regex("\\D+"), "")
                val Querys = "select * from MstLearningCampMaster where CampNumber=$campNumber"
                mstData = dataProvider!!.getDynamicVal(Querys)
                // The subject is reset to "Select", so the grid is rebuilt for the new camp only
                // once a subject is chosen again.
                spinbaseline!!.setSelection(0)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        spinbaseline!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Position 0 of the camp spinner is "Select", so a subject cannot be picked before
                // a camp. The subject is put back to "Select" after the alert.
                if (spin_camp!!.selectedItemPosition == 0 && i > 0) {
                    validate!!.CustomAlertSaveIntent(this@LearningCamp, getString(R.string.selectcamp))
                    spinbaseline!!.setSelection(0)
                } else {
                    // Starts as an empty list, so the "Select" subject (i = 0) hands the adapter
                    // nothing and the grid is cleared.
                    var childdata: ArrayList<HashMap<String, String>>? = java.util.ArrayList()
                    when (i) {
                        1 -> {
                            if (!mstData.isEmpty()) {
                                session = validate!!.returnintValue(mstData[0]["HindiBaselineSessionNo"])
                                sessionid = returnSessionID(session)
                                // The report covers two consecutive topic IDs: a baseline session
                                // that maps to ID 12 gives "12,13".
                                sSession = sessionid.toString() + "," + (sessionid + 1)
                            }
                            // Rows are limited to present, non-deleted children of this camp and
                            // the global village with at least one nonzero Hindi score. Grade
                            // checks run in order and the first match wins. Hindi=6, Hindi2=2,
                            // Hindi4=1 gives 'A'. Hindi=6, Hindi2=4, Hindi4=0 fails both A and B
                            // and gives 'C'.
                            val Querys = "SELECT UniqueCode,UniqueID,ChildName,Age," +
                                    "case when session in(" + sSession + ") then case when (Hindi2<=3 and Hindi4<=3 and Hindi>=5)" +
                                    " then 'A' when (Hindi2<=3 and Hindi4>3) then 'B' when (Hindi>=5 and Hindi2>=3) then 'C' when (Hindi<5 and Hindi1>=5)" +
                                    " then 'D' else 'E' end else '' end as Grade" +
                                    " FROM tblChildAttendance" +
                                    " inner join [tblChildRegistration] on [tblChildRegistration].UniqueChildRCode=tblChildAttendance.UniqueChildRCode" +
                                    " left join mst5Village on mst5Village.VillageCode=tblChildAttendance.VillageCode" +
                                    " where tblChildRegistration.[DeleteFlag]=1 and tblChildAttendance.[DeleteFlag]=1 " +
                                    "and tblChildAttendance.CampID='" + Camp + "'" +
                                    "and Present=1 and mst5Village.VillageCode ='" + global!!.getsGlobalVillage() + "' " +
                                    "and session in (" + sSession + ")" +
                                    " and (Hindi>0 or Hindi1>0 or Hindi2>0 or Hindi4>0)"
                            childdata = dataProvider!!.getDynamicVal(Querys)
                        }
                        2 -> {
                            if (!mstData.isEmpty()) {
                                session = validate!!.returnintValue(mstData[0]["MathBaselineSessionNo"])
                                sessionid = returnSessionID(session)
                                sSession = sessionid.toString() + "," + (sessionid + 1)
                            }
                            // Same filters as the Hindi query, applied to the Math scores. Grade
                            // checks run in order and the first match wins. Math4=3 gives 'A'.
                            // Math4=1 with Math2=4 gives 'B'. Math=5 with Math2 and Math4 below 3
                            // gives 'C'.
                            val Querys = "SELECT UniqueCode,UniqueID,ChildName,Age," +
                                    "case when session in (" + sSession + ") " +
                                    "then case when (Math4>=3 ) then 'A' when ( Math2>=3)" +
                                    " then 'B' when (Math>=5) then 'C' when (Math1>=5) then 'D' else 'E' end else '' end as Grade" +
                                    " FROM tblChildAttendance" +
                                    " inner join [tblChildRegistration] on [tblChildRegistration].UniqueChildRCode=tblChildAttendance.UniqueChildRCode" +
                                    " left join mst5Village on mst5Village.VillageCode=tblChildAttendance." +
                                    "VillageCode where tblChildRegistration.[DeleteFlag]=1 and tblChildAttendance.[DeleteFlag]=1" +
                                    " and tblChildAttendance.CampID='" + Camp + "'" +
                                    "and Present=1 and mst5Village.VillageCode ='" + global!!.getsGlobalVillage() + "' " +
                                    "and session in (" + sSession + ")" +
                                    " and (Math>0 or Math1>0 or Math2>0 or Math4>0)"
                            childdata = dataProvider!!.getDynamicVal(Querys)
                        }
                        else -> {
                            // With "Select" the session values are cleared, and childdata stays
                            // empty.
                            session = 0
                            sessionid = returnSessionID(session)

                        }
                    }

                    // A new adapter replaces the grid contents on every subject selection that
                    // passes the camp check.
                    reportgrid!!.adapter = CBLReport_Adapter(this@LearningCamp, childdata)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }


    }

    /**
     * Maps a baseline session number to a TopicDIscussID. It scans the topic rows with Flag=50 and
     * Language=1 in TopicDIscussID order, for both subjects. The first row whose TopicDIscussIDNew
     * equals session wins, and 0 is returned when no row matches.
     */
    fun returnSessionID(session: Int): Int {
        var Id = 0
        var HindiBaselineMaster: ArrayList<HashMap<String, String>> = ArrayList()
        HindiBaselineMaster=dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID")
        for (i in HindiBaselineMaster.indices) {
            if (session == validate!!.returnintValue(HindiBaselineMaster[i]["TopicDIscussIDNew"])) {
                Id = validate!!.returnintValue(HindiBaselineMaster[i]["TopicDIscussID"])
                break
            }
        }
        return Id
    }

    /**
     * The subject listener's when branches switch on these positions (0 Select, 1 Hindi, 2 Math),
     * so this array's order must match them.
     */
    fun fillBaseline(combospinner: Spinner?) {
        try {
            val Subject = arrayOf("Select", "Hindi", "Math")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, Subject)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Linear search of MstCampNo for an exact Name match that returns that row's ID, or 0. The
     * table is re-read on every call.
     */
    fun returnCampID(id: String): Int {
        var campNumber = 0
        val CampNoMaster = dataProvider!!.getDynamicVal("select * from MstCampNo")
        for (i in 0 until CampNoMaster.size) {
            if (id == CampNoMaster[i]["Name"].toString()) {
                campNumber = validate!!.returnintValue(CampNoMaster[i]["ID"])
                break
            }
        }
        return campNumber
    }

    /**
     * Back is disabled, so this screen can be left only through its three buttons.
     */
    override fun onBackPressed() {
        //do nothing
    }

    /**
     * A two-step lookup first joins the CampNumber values of MstLearningCampMaster into a comma
     * list: rows with 2 and 5 give "2,5". It then selects the MstCampNo rows with those IDs. Flag
     * 2 also keeps only IDs below i, and any flag other than 1 or 2 drops ID 1. The spinner gets
     * "Select" at index 0, so spinner index j+1 holds query row j.
     */
    fun fillCamp(combospinner: Spinner?, iFlag: Int, i: Int) {

        val campdata = "select * from MstLearningCampMaster"
        val CampNoMaster = dataProvider!!.getDynamicVal(campdata)
        var campnumber: String? = ""
        for (j in 0 until CampNoMaster.size) {
            // The first value starts the list so that no comma leads it.
            if (campnumber!!.isEmpty()) {
                campnumber = CampNoMaster[j]["CampNumber"]
            } else {
                campnumber += "," + CampNoMaster[j]["CampNumber"]
            }
        }
        var Querys = ""
        when (iFlag) {
            1 -> Querys = "select * from MstCampNo where ID in ($campnumber)"
            2 -> Querys = "select * from MstCampNo where ID<$i and ID in ($campnumber)"
            else -> Querys = "select * from MstCampNo where ID!=1 and ID in ($campnumber)"
        }
        val campData = dataProvider!!.getDynamicVal(Querys)
        var PubllicName: Array<String?>? = null
        val publiccount = campData.size
        if (campData != null) {
            PubllicName = arrayOfNulls(publiccount + 1)
            PubllicName[0] = "Select"

            for (j in 0 until publiccount) {
                PubllicName[j + 1] = campData[j]["Name"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, PubllicName)
            combospinner!!.adapter = adapter
        }

    }
}
