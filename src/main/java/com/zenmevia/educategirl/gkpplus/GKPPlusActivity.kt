/*
 * Lets the user pick a school in the current village and shows that school's five most recent GKP
 * Plus attendance sessions. Two underlined links open child registration or session update, but
 * only after a school is chosen. fillSchool puts a "Select" placeholder at spinner position 0,
 * followed by the schools in DataProvider order, so spinner position p maps to list index p-1. The
 * selection listener writes the school's code, name and level into the Global application object
 * and then calls setLastConductedSessions. That method queries attendance grouped by session and
 * turns stored ids into names through returnSessionNo and returnSessionType.
 */
package com.zenmevia.educategirl.gkpplus

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Dashboard
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.utility.ValidateNew

class GKPPlusActivity : Activity() {

    lateinit var btn_close: Button
    lateinit var tvChildRegistration: TextView
    lateinit var tvGKPPlusSessionUpdate: TextView
    lateinit var spin_school: Spinner
    /**
     * Application object that stores the chosen school's code, name and level; onCreate reads the
     * code back to restore the previous choice.
     */
    lateinit var g: Global
    lateinit var tvdate1: TextView
    lateinit var tvdate2: TextView
    lateinit var tvdate3: TextView
    lateinit var tvdate4: TextView
    lateinit var tvdate5: TextView
    lateinit var tvtype1: TextView
    lateinit var tvtype2: TextView
    lateinit var tvtype3: TextView
    lateinit var tvtype4: TextView
    lateinit var tvtype5: TextView
    lateinit var tvsession1: TextView
    lateinit var tvsession2: TextView
    lateinit var tvsession3: TextView
    lateinit var tvsession4: TextView
    lateinit var tvsession5: TextView
    lateinit var tvpresent1: TextView
    lateinit var tvpresent2: TextView
    lateinit var tvpresent3: TextView
    lateinit var tvpresent4: TextView
    lateinit var tvpresent5: TextView

    /**
     * Reloaded from DataProvider by several methods; entry i is shown at spinner position i+1
     * because of the placeholder.
     */
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()
    var sharedPreferences: SharedPreferences? = null
    var adapter: ArrayAdapter<String>? = null
    /**
     * Set by returnSchool to the school code of the entry that matched.
     */
    var sSchool: String = ""
    var editor: SharedPreferences.Editor? = null
    lateinit var tVTitleBarName: TextView
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.gkp_plus_activity)

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE);
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName.setVisibility(View.VISIBLE)
        tVTitleBarName.setText(getString(R.string.gkp_plus))
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        g = application as Global

        spin_school = findViewById<View>(R.id.spin_school) as Spinner
        tvChildRegistration = findViewById<View>(R.id.tvChildRegistration) as TextView
        tvGKPPlusSessionUpdate = findViewById<View>(R.id.tvGKPPlusSessionUpdate) as TextView
        tvdate1 = findViewById<View>(R.id.tvdate1) as TextView
        tvdate2 = findViewById<View>(R.id.tvdate2) as TextView
        tvdate3 = findViewById<View>(R.id.tvdate3) as TextView
        tvdate4 = findViewById<View>(R.id.tvdate4) as TextView
        tvdate5 = findViewById<View>(R.id.tvdate5) as TextView
        tvtype1 = findViewById<View>(R.id.tvtype1) as TextView
        tvtype2 = findViewById<View>(R.id.tvtype2) as TextView
        tvtype3 = findViewById<View>(R.id.tvtype3) as TextView
        tvtype4 = findViewById<View>(R.id.tvtype4) as TextView
        tvtype5 = findViewById<View>(R.id.tvtype5) as TextView
        tvsession1 = findViewById<View>(R.id.tvsession1) as TextView
        tvsession2 = findViewById<View>(R.id.tvsession2) as TextView
        tvsession3 = findViewById<View>(R.id.tvsession3) as TextView
        tvsession4 = findViewById<View>(R.id.tvsession4) as TextView
        tvsession5 = findViewById<View>(R.id.tvsession5) as TextView
        tvpresent1 = findViewById<View>(R.id.tvpresent1) as TextView
        tvpresent2 = findViewById<View>(R.id.tvpresent2) as TextView
        tvpresent3 = findViewById<View>(R.id.tvpresent3) as TextView
        tvpresent4 = findViewById<View>(R.id.tvpresent4) as TextView
        tvpresent5 = findViewById<View>(R.id.tvpresent5) as TextView
        btn_close = findViewById<View>(R.id.btn_close) as Button

        var content1 = SpannableString(getString(R.string.registrationofchildren))
        var content2 = SpannableString(getString(R.string.gkp_plus_session_update))

        content1.setSpan(UnderlineSpan(), 0, content1.length, 0)
        content2.setSpan(UnderlineSpan(), 0, content2.length, 0)
        tvChildRegistration.text = content1
        tvGKPPlusSessionUpdate.text = content2

        // Both links run the same check: with a school chosen they close this screen and open the
        // target, otherwise they show the select-school alert.
        tvChildRegistration.setOnClickListener(View.OnClickListener {
            val check = checkValidationContact()
            if (check == 1) {
                val i = Intent(this@GKPPlusActivity, AddGKPPlusChildRegistration::class.java)
                finish()
                startActivity(i)
            } else {
                showAlertContact(check)
            }
        })
        tvGKPPlusSessionUpdate.setOnClickListener(View.OnClickListener {
            val check = checkValidationContact()
            if (check == 1) {
                val i = Intent(this@GKPPlusActivity, AttendanceGKPPlus::class.java)
                finish()
                startActivity(i)
            } else {
                showAlertContact(check)
            }
        })
        btn_close.setOnClickListener(View.OnClickListener {
            val dashboard_intent = Intent(this@GKPPlusActivity, Dashboard::class.java)
            finish()
            startActivity(dashboard_intent)
        })
        // The spinner needs an adapter before the listener and the restoring setSelection below
        // can act on its positions.
        fillSchool()
        spin_school.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the placeholder, so only later positions map to a school.
                if (position > 0) {
                    var pos = returnSchoolGKPLevel(spin_school.selectedItemPosition)!!

                    // Stores the code and name before the level check, so a rejected school stays
                    // in the globals only until the reset below takes effect.
                    returnSchoolid(spin_school.selectedItemPosition)
                    g.setGlobalsGKPPlusLevelID(pos)

                    // Only a level of exactly "3" is accepted; any other value shows the alert and
                    // moves back to the placeholder. Because the selection changes, the listener
                    // runs again with position 0 and clears the three globals.
                    if (pos != "3") {
                        CustomAlertSpinner("इस विद्यालय में GKP Plus गतिविधि नहीं की जा सकती.",spin_school)
                        spin_school.setSelection(0)
                    }
                } else {
                    g.setGlobalsGKPPlusLevelID("")
                    g.setGlobalschoolcodeGKPPlus("")
                    g.setGlobalschoolnameGKPPlus("")
                }
                // Runs for the placeholder too, in which case the query uses an empty school code.
                setLastConductedSessions()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }

        })
        // Restores the school saved in Global; if no school matches, returnSchool gives 0 and the
        // spinner stays on "Select".
        var pos = returnSchool(g.getGlobalschoolcodeGKPPlus().toString())
        spin_school.setSelection(pos)
    }

    /**
     * Returns 1 when a real school is selected and 2 when the placeholder is selected;
     * showAlertContact reacts only to 2.
     */
    fun checkValidationContact(): Int {
        var etvalue = 1
        if (spin_school.selectedItemPosition == 0) {
            etvalue = 2
        }
        return etvalue
    }

    fun showAlertContact(ivalue: Int) {
        if (ivalue == 2) {
            val sCheckMsg: String = resources.getString(R.string.selscl)
            CustomAlertSpinner(sCheckMsg, spin_school)
            spin_school.requestFocus()
        }
    }

    fun fillSchool() {
        // The size is taken before the placeholder is added, so listItems has one more slot than
        // there are schools.
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        var size = mtschool.size
        if (mtschool != null) {
            size += 1
            val listItems = arrayOfNulls<String>(size)
            listItems[0] = "Select"
            for (i in mtschool.indices) {
                listItems[i + 1] = mtschool[i].name
            }
            adapter = ArrayAdapter<String>(
                this@GKPPlusActivity,
                android.R.layout.simple_list_item_checked,
                listItems
            )
            spin_school.setAdapter(adapter)
        }
    }

    /**
     * Shows a one-button dialog with a transparent window background so the layout's own
     * background shows; it closes on OK or on a touch outside.
     */
    fun CustomAlertSpinner(msg: String?, sp: Spinner?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = msg

        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * The only way out of this screen is btn_close, which opens Dashboard.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Maps a school code id to a spinner position. When the code matches index 2, for example, the
     * result is 3. If several entries match, the last one wins, and no match gives 0.
     */
    fun returnSchool(id: String): Int {
        var count = 0
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        for (i in mtschool.indices) {
            if (id == mtschool.get(i).getSchoolCodeId().toString()) {
                sSchool = mtschool.get(i).getSchoolCode()
                count = i + 1
            }
        }

        return count
    }

    /**
     * Reloads the list so that iPos-1 indexes the same order fillSchool used; positions of 0 or
     * below leave the globals unchanged.
     */
    private fun returnSchoolid(iPos: Int) {
        var sSchoolCode: String? = ""
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        if (iPos > 0) {
            sSchoolCode = mtschool.get(iPos - 1).getSchoolCodeId()
            val sSchoolName = mtschool.get(iPos - 1).name
            g.setGlobalschoolcodeGKPPlus(sSchoolCode)
            g.setGlobalschoolnameGKPPlus(sSchoolName)

        }
    }

    // The school's GKP level is read from its PrincipalContact field
    private fun returnSchoolGKPLevel(iPos: Int): String? {
        // Returns an empty string for the placeholder position.
        var sSchoolLevelID: String? = ""
        mtschool = dataProvider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        if (iPos > 0) {
            sSchoolLevelID = mtschool.get(iPos - 1).principalContact
        }
        return sSchoolLevelID
    }

    fun setLastConductedSessions() {
        // Groups attendance rows by date, session number and type, counts rows with iPresent = 1
        // as icount, and limits the rows to the current village and selected school, ordered by
        // rowid descending.
        var sql =
            "select SessionDate,SessionNo,SessionType,count(case when iPresent =1 then 1 end) icount from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "' and SchoolCode='" + g.getGlobalschoolcodeGKPPlus() + "' group by SessionDate,SessionNo,SessionType order by rowid desc"
        var lstdata = dataProvider.getDynamicVal(sql)
        // Clears all twenty cells first so that a school with fewer sessions does not keep values
        // from the previous school.
        tvdate1.text = ""
        tvdate2.text = ""
        tvdate3.text = ""
        tvdate4.text = ""
        tvdate5.text = ""

        tvsession1.text = ""
        tvsession2.text = ""
        tvsession3.text = ""
        tvsession4.text = ""
        tvsession5.text = ""

        tvtype1.text = ""
        tvtype2.text =""
        tvtype3.text =""
        tvtype4.text =""
        tvtype5.text =""

        tvpresent1.text =""
        tvpresent2.text =""
        tvpresent3.text =""
        tvpresent4.text =""
        tvpresent5.text =""

        // Row k is filled only when the result has more than k entries; with three results, rows 4
        // and 5 stay blank.
        if(lstdata.size>0){
            tvdate1.text = validate.dayndateConverterWithTime(lstdata[0]["SessionDate"])
            tvsession1.text = returnSessionNo(lstdata[0]["SessionNo"])
            tvtype1.text = returnSessionType(lstdata[0]["SessionType"])
            tvpresent1.text = lstdata[0]["icount"]
        }
        if(lstdata.size>1){
            tvdate2.text = validate.dayndateConverterWithTime(lstdata[1]["SessionDate"])
            tvsession2.text = returnSessionNo(lstdata[1]["SessionNo"])
            tvtype2.text = returnSessionType(lstdata[1]["SessionType"])
            tvpresent2.text = lstdata[1]["icount"]
        }
        if(lstdata.size>2){
            tvdate3.text = validate.dayndateConverterWithTime(lstdata[2]["SessionDate"])
            tvsession3.text = returnSessionNo(lstdata[2]["SessionNo"])
            tvtype3.text = returnSessionType(lstdata[2]["SessionType"])
            tvpresent3.text = lstdata[2]["icount"]
        }
        if(lstdata.size>3){
            tvdate4.text = validate.dayndateConverterWithTime(lstdata[3]["SessionDate"])
            tvsession4.text = returnSessionNo(lstdata[3]["SessionNo"])
            tvtype4.text = returnSessionType(lstdata[3]["SessionType"])
            tvpresent4.text = lstdata[3]["icount"]
        }
        if(lstdata.size>4){
            tvdate5.text = validate.dayndateConverterWithTime(lstdata[4]["SessionDate"])
            tvsession5.text = returnSessionNo(lstdata[4]["SessionNo"])
            tvtype5.text = returnSessionType(lstdata[4]["SessionType"])
            tvpresent5.text = lstdata[4]["icount"]
        }
    }

    /**
     * Looks up a display name among the rows with Flag 101 and Language 0. It returns the name of
     * the last row whose TopicDIscussID equals type, or an empty string when none matches or type
     * is null.
     */
    fun returnSessionType(type: String?):String?{
        var sString = ArrayList<String>()
        var sDis: String? = ""
        var lstdata = dataProvider.getDynamicVal("select * from MSTtopicDiscuss where Flag = 101 and IsDeleted=0 and Language=0 order by TopicDIscussID")
        for (i in lstdata.indices) {
            if(type== lstdata[i]["TopicDIscussID"]){
                sDis = lstdata[i]["TopicDiscussName"]
            }
        }
        return sDis
    }

    /**
     * Same lookup as returnSessionType, but over the rows with Flag 104, turning a stored
     * SessionNo into its display name.
     */
    fun returnSessionNo(no: String?):String?{
        var sString = ArrayList<String>()
        var sDis: String? = ""
        var lstdata = dataProvider.getDynamicVal("select * from MSTtopicDiscuss where Flag = 104 and IsDeleted=0 and Language=0 order by TopicDIscussID")
        for (i in lstdata.indices) {
            if(no== lstdata[i]["TopicDIscussID"]){
                sDis = lstdata[i]["TopicDiscussName"]
            }
        }
        return sDis
    }
}
