/*
 * Binds a list of child records to list rows, showing each child's name, father's name and a
 * verification status, and tints each row by its flag. getView reads the status code and a count
 * of undeleted verification rows from the local database through DataProvider. returnstatusName
 * turns that code into a display name from the MSTtopicDiscuss table. The row's underlined link
 * finishes the hosting activity and opens Verified with the child's identifiers in the intent.
 * Global holds the shared uniqueVerificationCode that the link may clear before the screen
 * changes.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Verified
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.`object`.tblChildOOSG
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * Rows are addressed only by their position in tblChildOOSG; the adapter keeps no other per-row
 * state, so changing this list is what changes the rows.
 */
class VerfiedOOSGAdapter(
    var context: Context,
    val tblChildOOSG: ArrayList<tblChildOOSG>
) : BaseAdapter() {
    /**
     * Assigned anew on every getView call; returnstatusName dereferences it with !!, so it must
     * not run before getView has bound at least one row.
     */
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList()
    var lookup: ArrayList<Tbl_mstLookup>? = ArrayList()
    var mtschool: ArrayList<TBl_MstSchool>? = ArrayList()
    var locationGPS: LocationGPS? = null

    var spin_relation: Spinner? = null
    var spin_visit: Spinner? = null
    var spin_school: Spinner? = null
    var tbrow_school: TableRow? = null
    var spin_reason: Spinner? = null
    var spin_village: Spinner? = null
    var spin_session: Spinner? = null
    var spin_implementer: Spinner? = null
    var spin_availability: Spinner? = null
    var tbrow_reasoncontact: TableRow? = null
    var tbrow_reasonother: TableRow? = null
    var tbrow_otherschool: TableRow? = null
    var tbrow_village: TableRow? = null
    var et_othschool: EditText? = null
    var et_othvillage: EditText? = null
    var et_othreason: EditText? = null
    var checkaadhar: CheckBox? = null
    var checkSID: CheckBox? = null
    var checkparentaadhar: CheckBox? = null

    var checkration: CheckBox? = null
    var checksamajik: CheckBox? = null
    var checktcovid: CheckBox? = null
    var checkteduca: CheckBox? = null

    var checknothing: CheckBox? = null
    var llpendingdoc: LinearLayout? = null

    var tvavailability: TextView? = null
    var et_alternatemobileFU: EditText? = null

    var spin_mobilefollow: Spinner? = null
    var spin_mobileno: Spinner? = null
    var spin_category2: Spinner? = null
    var stateCode: String = ""
    var ageproof = 0
    var dobavail = 0
    var et_samID: EditText? = null
    var et_govID: EditText? = null
    var adapter: ArrayAdapter<String>? = null
    var tblmobileno: TableRow? = null
    var tblmobilefollowconfirm: TableRow? = null

    var tblmobilefollow: TableRow? = null

    var spin_docavail: Spinner? = null
    var tvdoc: TextView? = null
    var tblrelationFU: TableRow? = null
    var tblownernameFU: TableRow? = null
    var tblpendingdoc: TableRow? = null
    var tblSID: TableRow? = null
    var tblration: TableRow? = null

    var et_mobilefollow: EditText? = null
    var et_mobilefollowconfirm: EditText? = null
    var covid = ""
    var smajik = ""
    var educ: String = ""
    var nothing = ""
    var et_ownernameFU: EditText? = null
    var et_relationFU: EditText? = null
    var prefs: SharedPreferences? = null
    var datetext: DatePicker? = null
    var datepic: Dialog? = null
    var aadhar = ""
    var birthcirtificate = ""
    var checkbirthcirtificate: CheckBox? = null
    var SID: String = ""

    var tbrow_category: TableRow? = null
    var tbrow_govID: TableRow? = null
    var tbrow_samgraID: TableRow? = null
    var tblenrollsession: TableRow? = null
    var tblavailability: TableRow? = null
    var radioYesFU: RadioButton? = null
    var radioNoFU: RadioButton? = null
    var validationstring: String = ""
    var parentaadhar = ""
    var rationcard = ""

    var tbrow_othervillage: TableRow? = null
    var d2dstatuscontact: ArrayList<HashMap<String, String>>? = ArrayList()

    override fun getCount(): Int {
        return tblChildOOSG.size
    }

    /**
     * Returns null for every position, and getItemId returns 0 for every position, so callers must
     * read row data from tblChildOOSG by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Runs once per visible row, including on scroll, so every query below runs again each time a
     * row is bound.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView: View? = convertView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A layout is inflated only when no recycled view is passed in. A recycled row is fully
        // rebound below because its texts, background and click listener are all set again on each
        // call.
        if (convertView == null) {
            val gridView = View(context)
            convertView = inflater.inflate(R.layout.verify_oosg_adapter, null)
        }

        // Each bind builds a fresh LocationGPS, DataProvider and ValidateNew. It also reads
        // StateCode from the MyPrefLoginLogout preferences, defaulting to an empty string when the
        // key is absent.
        locationGPS = LocationGPS(context)
        locationGPS!!.getLastLocation()
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        prefs = context.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        stateCode = prefs!!.getString("StateCode", "")!!
        val tblgrid = convertView!!.findViewById<TableRow>(R.id.tblgrid)
        val tvchildname = convertView.findViewById<TextView>(R.id.tvchildname)
        val tvfathername = convertView.findViewById<TextView>(R.id.tvfathername)
        val tvstatus = convertView.findViewById<TextView>(R.id.tvstatus)
        val btnVerify = convertView.findViewById<TextView>(R.id.btn_verify)

        // escape quotes so the code cannot break out of the SQL literal
        val childCode = tblChildOOSG[position].uniqueOOSGChildCode?.replace("'", "''")

        // getMaxRecord yields the stored EducationStatus code, which returnstatusName maps to a
        // name. A code with no matching lookup row shows as an empty status.
        tvstatus.setText(returnstatusName(dataProvider!!.getMaxRecord("Select EducationStatus from tblVerification where UniqueOOSGChildCode='" + childCode + "'")))

        // Only an ooFlag of exactly 1 gives the orange background; 0 or any other value falls to
        // the green one.
        if (tblChildOOSG[position].ooFlag == 1) //orange
        {
            tblgrid.background = context.resources.getDrawable(R.drawable.orangebg)
        } else { //green
            tblgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
        }

        // The underlined "verify" label is set first so that a recycled row never keeps a previous
        // child's "verified" text.
        val content = context.getString(R.string.verifyy)
        val spanString = SpannableString(content)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        btnVerify.text = spanString
        // The label switches only when the count is exactly 1. For example, a count of 0 or 2
        // leaves the "verify" label in place.
        if (dataProvider!!.getMaxRecord("Select count(*) from tblVerification where UniqueOOSGChildCode='" + childCode + "' and DeleteFlag=0") == 1) {
            val content1 = context.getString(R.string.verified)
            val spanString1 = SpannableString(content1)
            spanString1.setSpan(UnderlineSpan(), 0, spanString1.length, 0)
            btnVerify.text = spanString1
        }

        tvchildname.text = tblChildOOSG[position].childName
        tvfathername.text = tblChildOOSG[position].fatherName

        btnVerify.setOnClickListener {


            // The decision rests on the label currently shown. The shared verification code in
            // Global is cleared only for unverified rows; a verified row leaves whatever code
            // Global already holds.
            if (btnVerify.getText().toString() == context.getString(R.string.verifyy)) {
                global!!.uniqueVerificationCode = ""
            }
            var intent = Intent(context, Verified::class.java)
            // The unescaped child code is passed here, since the doubled quotes were only needed
            // inside the SQL literal.
            intent.putExtra("UniqueOOSGChildCode", tblChildOOSG[position].uniqueOOSGChildCode)
            intent.putExtra("UniqueOOSGCode", tblChildOOSG[position].uniqueOOSGCode)
            intent.putExtra("ChildName", tblChildOOSG[position].childName)
            intent.putExtra("FatherName", tblChildOOSG[position].fatherName)
            intent.putExtra("Gender", tblChildOOSG[position].gender)

            (context as Activity).finish()
            // The context must be an Activity, or the cast above throws ClassCastException. The
            // activity is finished before the new one is started, so it does not stay on the back
            // stack.
            context.startActivity(intent)

        }


        return convertView
    }

    /**
     * Loads every Flag 41, Language 1 row except TopicDIscussIDNew 6 and scans all of them, so if
     * IDs repeat, the last matching row's name wins. An id of 6 or any unmatched id returns "".
     */
    fun returnstatusName(id: Int): String? {
        var Name: String? = ""
        val typeuser = ArrayList<Any>()
        val typeusernamelist = dataProvider!!.getDynamicVal("Select * from MSTtopicDiscuss where Flag=41 and Language=1 and TopicDIscussIDNew not in (6)")
        val index = typeusernamelist.size

        for (i in 0 until index) {

            // Integer.valueOf throws NumberFormatException if a row's TopicDIscussIDNew is missing
            // or not numeric, which would fail the whole bind.
            val n = Integer.valueOf(typeusernamelist[i]["TopicDIscussIDNew"])

            if (n == id) {
                Name = typeusernamelist[i]["TopicDiscussName"]
            }
        }
        return Name
    }


}
