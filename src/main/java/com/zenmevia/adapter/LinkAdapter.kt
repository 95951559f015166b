/*
 * Shows the rows of d2d as candidates for linking to the enrolment record named by the global
 * unique child code, and lets the user confirm one link. getView binds each row and wires its
 * select button to showPopup. showPopup compares the row with the enrolment values passed to the
 * constructor, and with the tblOOSC data that checkContactEnrollData reads, then lists any
 * differences. Submitting calls updateTables, which writes the link into tblEnrolment and tblDTD,
 * finishes the hosting Activity and opens StudentDetailsList. The shared fields are assigned only
 * in getView, so the popup and update paths rely on at least one row having been bound, and
 * context must be an Activity.
 */
package com.zenmevia.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.StudentDetailsList
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.utility.ValidateNew

class LinkAdapter(
    val context: Context,
    val d2d: ArrayList<Tbl_DTD>,
    val childname: String,
    val fathername: String,
    val dateofbirth: String,
    val gender: Int,
    val age: Int

) : BaseAdapter() {
    /**
     * Set on every getView call; showPopup, updateTables and checkContactEnrollData dereference it
     * with !!, so they need getView to have run first.
     */
    var dataprovider: DataProvider? = null
    var g: Global? = null
    var icount: Int = 0
    var sharedPreferences: SharedPreferences? = null
    var validate: ValidateNew? = null
    override fun getCount(): Int {
        return d2d.size
    }

    /**
     * Returns the position itself, not the Tbl_DTD record; callers index d2d directly.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // An existing row view is reused as is, and a new one is inflated only when convertView is
        // null.
        val rowView =
            convertView ?: run {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            inflater.inflate(R.layout.linkadapter, null)
        }
        // These four fields are rebuilt for every row bound, so each bind replaces the previous
        // instances.
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        dataprovider = DataProvider(context)!!
        validate = ValidateNew(context)
        g = context.applicationContext as Global
        val tvhhno = rowView.findViewById(R.id.hhcode) as TextView
        val tvUniqueChildCode = rowView.findViewById(R.id.uniqueno) as TextView
        val tvchildname = rowView.findViewById(R.id.girlname) as TextView
        val tvgender = rowView.findViewById(R.id.gender) as TextView
        val tvfathername = rowView.findViewById(R.id.father) as TextView
        val btnSelect = rowView.findViewById(R.id.btnSelect) as TextView
        val tblgrid=rowView.findViewById(R.id.rowgrid) as TableRow
        tvhhno.text = d2d[position].hhNo.toString()
        tvUniqueChildCode.text = d2d[position].serial.toString()
        tvfathername.text = d2d[position].fathersName.toString()
        tvchildname.text = d2d[position].childName.toString()

        // Gender values other than 1 and 2 clear the gender text.
        if (d2d.get(position).gender==1){
            tvgender.text = "बालक"

        }else if (d2d.get(position).gender==2){
            tvgender.text = "बालिका"
        }else{
            tvgender.text = ""
        }

        // Rows whose verified value is 1 or 2 get the orange background; every other value gets
        // the default background.
        if (d2d.get(position).verified==1 || d2d.get(position).verified==2){
            tblgrid.background = context.resources.getDrawable(R.drawable.orangebg)
        }
        else{
            tblgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
        }
        // The listener is replaced on each bind, so a reused row view opens the popup for its
        // current position.
        btnSelect.setOnClickListener {
            showPopup(position)
        }
        return rowView

    }
    // Returns 1 if the comma-separated list contains the given id, otherwise 0
    fun checkID(number: String?, Id: Int): Int {
        var flag = 0
        if (number != null && !number.equals("null", ignoreCase = true) && number.length > 0) {
            // Trailing empty entries are dropped before parsing, so "3,5,7," with Id 5 returns 1
            // and with Id 4 returns 0. Each entry must be a plain integer; one with spaces or
            // letters makes toInt throw NumberFormatException.
            val idlist = number.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for( StringId in idlist){
                var _id : Int=StringId.toInt()!!
                if (_id==Id){
                    return 1
                }
            }
        }
        return flag
    }
    override fun getItemViewType(position: Int): Int {
        return position
    }

    fun showPopup(rowposition: Int) {
        val facilityDailogInstruction = Dialog(context)
        facilityDailogInstruction.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.popup_compare, null, false)
        facilityDailogInstruction.setCanceledOnTouchOutside(true)
        facilityDailogInstruction.setContentView(layout)
        val window: Window? = facilityDailogInstruction.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Contact mismatches come from tblOOSC and are shown apart from the D2D mismatches built
        // below.
        val strcontact = checkContactEnrollData(rowposition)
        val btnSubmit = facilityDailogInstruction.findViewById(R.id.btn_submit) as Button
        val btnclose = facilityDailogInstruction.findViewById(R.id.btn_close) as Button
        val tvheading = facilityDailogInstruction.findViewById(R.id.tvheading) as TextView
        val tvheadingcontact = facilityDailogInstruction.findViewById(R.id.tvheadingcontact) as TextView
        val tvheadingDTD = facilityDailogInstruction.findViewById(R.id.tvheadingDTD) as TextView
        val matchcontact = facilityDailogInstruction.findViewById(R.id.matchcontact) as LinearLayout
        val matchDTD = facilityDailogInstruction.findViewById(R.id.matchDTD) as LinearLayout
        // Both names are trimmed of spaces and control characters, and the comparison ignores
        // case.
        val childName= d2d[rowposition].childName.trim { it <= ' ' }
        var strD2D:String=""
        if (!childName.equals(childname.trim { it <= ' ' }, ignoreCase = true)) {
            strD2D="बच्चे का नाम D2D("+d2d[rowposition].childName+") और नामांकन("+childname+") डेटा में अलग है. "
        }

        if (!(d2d[rowposition].gender.equals(gender))) {
            strD2D=strD2D+"बच्चे का लिंग D2D और नामांकन डेटा में अलग है. "
        }

        // Absolute gap between the enrolment age and the row's gender1. For example, age 10
        // against 7 gives 3 and adds a message, while 10 against 8 gives 2 and adds none.
        var age_diff=0
        if (age>d2d[rowposition].gender1) {
            age_diff=age-d2d[rowposition].gender1}
        else{
            age_diff=d2d[rowposition].gender1-age}
        if (age_diff>=3) {
            strD2D=strD2D+"D2D("+d2d[rowposition].gender1+") और नामांकन("+age+") डेटा में आयु का अंतर +-3 वर्ष है. "
        }
        // Each mismatch section is made visible only when it has text to show.
        if (!strcontact.equals("")) {
            matchcontact.visibility=View.VISIBLE
            tvheadingcontact.text=strcontact}

        if (!strD2D.equals("")) {
            matchDTD.visibility=View.VISIBLE
            tvheadingDTD.text=strD2D
        }


        btnclose.setOnClickListener {
            facilityDailogInstruction.dismiss()
        }
        // Confirming writes the link first and then closes the dialog.
        btnSubmit.setOnClickListener {
            updateTables(rowposition)
            facilityDailogInstruction.dismiss()
        }
        facilityDailogInstruction.show()
    }
    fun updateTables(rowposition: Int) {
        try
        {
            var maxRec=0
            // When the enrolment's FromD2DList query returns 1, the row's hhNo is also copied into
            // HouseNo, after a separate modification record is saved.
            maxRec=dataprovider!!.getMaxRecord("select FromD2DList from tblEnrolment where UniqueChildCode="+sqlText(g!!.getsGlobalUniqueChildCode())+" and DeleteFlag=1")

            if (maxRec==1)
            {
                validate!!.saveEnrollModified(context as Activity, "LinkAdapterFromD2D",g!!.getsGlobalUniqueChildCode())
                var hhno="";
                hhno=d2d[rowposition!!].hhNo
                val sql = "Update tblEnrolment set Is_Edited=0,HouseNo="+sqlText(hhno)+" where UniqueChildCode=" + sqlText(g!!.getsGlobalUniqueChildCode())
                dataprovider!!.executeSql(sql)
            }
            validate!!.saveEnrollModified(context as Activity, "LinkAdapter",g!!.getsGlobalUniqueChildCode())
            // Marks the enrolment as matched and stores the chosen row's uniqueChildCode as its
            // D2dChildCode.
            val sql = "Update tblEnrolment set Is_Edited=0,Status=2,EnrolmentMatching=1,MatchFlag=1, D2dChildCode=" + sqlText(d2d[rowposition!!].uniqueChildCode) + " where UniqueChildCode=" + sqlText(g!!.getsGlobalUniqueChildCode())
            dataprovider!!.executeSql(sql)

            // In edit mode (editmappeddata is 1), any tblDTD row already linked to this enrolment
            // is released first. After that, only the chosen row carries the EnrollCode.
            if (sharedPreferences!!.getInt("editmappeddata",0)==1) {
                val sql = "Update tblDTD set EnrollCode='', EnrollStatus=1 where EnrollCode=" + sqlText(g!!.getsGlobalUniqueChildCode())
                dataprovider!!.executeSql(sql)
            }
            // Links the chosen tblDTD row back to the enrolment, so both tables point at each
            // other.
            val sql1 = "Update tblDTD set EnrollCode=" + sqlText(g!!.getsGlobalUniqueChildCode()) + ", EnrollStatus=2 where UniqueChildCode=" + sqlText(d2d[rowposition!!].uniqueChildCode)
            dataprovider!!.executeSql(sql1)
            // The activity is finished before the list screen starts, so the list reopens with the
            // updated data.
            val intent = Intent(context, StudentDetailsList::class.java)
            (context as Activity).finish()
            context?.startActivity(intent)



        }
        catch (e: Exception){
            // Any failure is shown as a toast. Statements that ran before the failure are not
            // rolled back here.
            Toast.makeText(context, e.message ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Quotes the value and doubles any embedded quotes, so O'Neil becomes 'O''Neil'. A null value
     * is turned into the text null, not SQL NULL.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    fun checkContactEnrollData(rowposition: Int): String {
        // Only the first result row is read, and a missing ChildName or FatherName throws at the
        // !! below.
        val dtD2D=dataprovider!!.getDynamicVal("Select max(ActivityDate),ChildName,FatherName,DOBNew from tblOOSC where UniqueChildCode="+ sqlText(d2d[rowposition].uniqueChildCode)+" and DeleteFlag=1")

        val _childname = dtD2D[0]["ChildName"]!!.trim()
        val _fatherName = dtD2D[0]["FatherName"]!!.trim()
        val _DOB = dtD2D[0]["DOBNew"]

        val TBorFC = d2d[rowposition].tBorFC


        var errD2D = ""
        var Fname = ""
        var Cname = ""
        var chflag = false
        var fnflag = false

        // tBorFC chooses what is compared: 1 checks the child name, 2 the father name, 3 both, and
        // any other value checks neither.
        if (TBorFC == 1) {
            if (!childname?.trim()!!.equals(d2d[rowposition].childName.trim(), ignoreCase = true)) {
                Cname = d2d[rowposition].childName
                chflag = true
            }
        } else if (d2d[rowposition].tBorFC == 2) {
            if (!fathername?.trim()!!.equals(
                    d2d[rowposition].fathersName.trim(),
                    ignoreCase = true
                )
            ) {
                Fname = d2d[rowposition].fathersName
                fnflag = true
            }
        } else if (d2d[rowposition].tBorFC == 3) {

            if (!childname!!.trim().equals(d2d[rowposition].childName.trim(), ignoreCase = true)) {
                Cname = d2d[rowposition].childName
                chflag = true
            }

            if (!fathername?.trim()!!.equals(d2d[rowposition].fathersName.trim(), ignoreCase = true))
            {
                Fname = d2d[rowposition].fathersName
                fnflag = true
            }
            else{
                // A matching father name is recorded with its flag false, so no father-name
                // message is produced.
                Fname = d2d[rowposition].fathersName
                fnflag = false
            }

        }
        var DOB_flag = false
        // Empty dates and 1900-01-01 skip the check. Otherwise a mismatch is flagged only when the
        // enrolment date differs from the tblOOSC date and the tblOOSC date also differs from the
        // row's dob.
        if (_DOB != "" && _DOB != "1900-01-01") {
            if (dateofbirth.trim() != _DOB && _DOB != d2d[rowposition].dob) {
                DOB_flag = true

            }
        }
        var chlname=""
        var falname=""
        var dobname=""

        if (chflag) {
            chlname = "बच्चे का नाम D2D Contact(" + Cname + ") और नामांकन(" + childname + ") डेटा में अलग है. "
        }
        if (fnflag) {
            falname = "पिता का नाम D2D Contact(" + Fname + ") और नामांकन(" + fathername + ") डेटा में अलग है. "
        }
        if (DOB_flag) {
            dobname = "जन्म तिथि D2D Contact(" + validate!!.dayndateConverterWithTime(_DOB) + ") और नामांकन(" + validate!!.dayndateConverterWithTime(dateofbirth)  + ") डेटा में अलग है. "
        }
        // Messages are joined in the order child, father, date. An empty result tells showPopup to
        // keep the contact section hidden.
        errD2D=chlname+falname+dobname

        return errD2D
    }
}
