package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import com.zenmevia.adapter.LstyrRegisteredAdapter
import com.zenmevia.adapter.TargetAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ChildRegistration : Activity() {
    var global: Global? = null
    internal var dataProvider: DataProvider? = null
    internal var validate: ValidateNew? = null


    internal var et_villagecode: EditText? = null
    internal var et_series: EditText? = null
    internal var idbtnview: ImageView? = null
    internal var idbtnviewreg: ImageView? = null
    internal var idbtnviewenrolled: ImageView? = null
    internal var spin_class: Spinner? = null
    internal var etschoolname: EditText? = null

    internal var btn_close: Button? = null
    var adapter: ArrayAdapter<String>? = null


    /**
     * Back does nothing here, so this screen can only be left through its own controls.
     */
    override fun onBackPressed() {
        //disabled
    }

    var LastyrEnrollCode: String? = ""
    var EnrollUniqueID: String? = ""
    var LastyrChildCode: String? = ""
    var TargetUniqueID: String? = ""
    private var tbllastreg = ArrayList<HashMap<String, String>>()
    private var tbltargetdata = ArrayList<HashMap<String, String>>()

    private var addonforuniquetarget: String = ""
    private var addonforuniquereg: String = ""

    fun opentargetlist() {
        val dialog = Dialog(this@ChildRegistration)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.targetlist, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        val gridview = dialog.findViewById(R.id.gridtarget) as GridView
        val spin_field = dialog.findViewById(R.id.spin_field) as Spinner
        val uniqueno = dialog.findViewById(R.id.uniqueno) as AutoCompleteTextView
        val imgsearch = dialog.findViewById(R.id.searchimgreg) as ImageView
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // Clearing the text fires the text watcher, so the list is queried again for the
                // new field.
                uniqueno.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                // Every keystroke runs a database query and rebuilds the suggestion list.
                getItem1target(uniqueno, spin_field)
            }
        })

        imgsearch.setOnClickListener {
            // An empty search box drops the filter so the click lists every eligible child.
            if (uniqueno.text.toString().length == 0) {
                addonforuniquetarget = ""
            }
            // A non-empty filter means getItem1target has already loaded the filtered rows into
            // tbltargetdata, so they are shown without a new query.
            if (!addonforuniquetarget.equals("", ignoreCase = true)) {
                gridview.adapter = TargetAdapter(this@ChildRegistration, tbltargetdata, TargetUniqueID, dialog)
            } else {
                // Children already linked in tblChildRegistration are hidden, except the one held
                // in TargetUniqueID, so the current pick stays in the list.
                val sql = "select * from tbldTD where VillageCode='" + global!!.sGlobalVillage +
                        "' and EnrollStatus=1 and UniqueChildCode not in" +
                        "(select TargetUniqueID from tblChildRegistration where TargetUniqueID!='" + TargetUniqueID + "')";
                tbltargetdata = dataProvider!!.getDynamicVal(sql)
                gridview.adapter = TargetAdapter(this@ChildRegistration, tbltargetdata, TargetUniqueID, dialog)
            }
        }
        btn_close.setOnClickListener {

            // The dialog cannot be cancelled any other way. It stays open while rows exist and
            // none is chosen. With an empty list it closes without a choice.
            if (TargetUniqueID.equals("") && tbltargetdata.size > 0) {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, this@ChildRegistration.getString(R.string.selecttargetlistchild))

            } else {
                dialog.dismiss()
            }
        }

        // Positions 1 to 3 must line up with the spos branches in getItem1target. Position 0 adds
        // no filter.
        val Frame = arrayOf("Select", "यूनिक कोड", "बच्चे का नाम", "पिता का नाम")
        fillsearchSpinner(spin_field, Frame)
        gridview.adapter = TargetAdapter(this, tbltargetdata, TargetUniqueID, dialog)
        dialog.show()
    }

    fun getItem1target(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        var data = ""
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null) {
            // quotes are doubled so the typed text stays inside the SQL literal
            data = uniqueno.text.toString().replace("'", "''")
        }
        val spos = spinner.selectedItemPosition
        // The LIKE filter is kept in addonforuniquetarget so a later search click can tell whether
        // a filtered list is already loaded.
        if (spos == 1 && data != "" && data.length > 0) {

            addonforuniquetarget = "and Serial like '%" + data + "%' "
        } else if (spos == 2 && data != "" && data.length > 0) {
            addonforuniquetarget = "and ChildName like '%" + data + "%' "
        } else if (spos == 3 && data != "" && data.length > 0) {
            addonforuniquetarget = "and FathersName like '%" + data + "%' "
        }
        val sql = "select * from tbldTD where VillageCode='" + global!!.sGlobalVillage +
                "' and EnrollStatus=1 and UniqueChildCode not in" +
                "(select TargetUniqueID from tblChildRegistration where TargetUniqueID!='" + TargetUniqueID + "') " + addonforuniquetarget
        tbltargetdata = dataProvider!!.getDynamicVal(sql)
        // The array has one slot per row. For spos 0 no slot is filled.
        val itemlist = arrayOfNulls<String>(tbltargetdata.size)
        for (j in 0 until tbltargetdata.size) {

            when (spos) {


                1 -> itemlist[j] = tbltargetdata[j].get("Serial")

                2 -> itemlist[j] = tbltargetdata[j].get("ChildName")

                3 -> itemlist[j] = tbltargetdata[j].get("FathersName")

            }
        }
        val adapter = ArrayAdapter(this,
                android.R.layout.select_dialog_item, itemlist)
        // Suggestions appear after the first typed character.
        uniqueno.setThreshold(1)
        uniqueno.setAdapter(adapter)
    }

    fun openLastyearregisteredlist() {
        val dialog = Dialog(this@ChildRegistration)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.lastreglist, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        val gridview = dialog.findViewById(R.id.gridlastyrreg) as GridView
        val spin_field = dialog.findViewById(R.id.spin_field) as Spinner
        val uniqueno = dialog.findViewById(R.id.uniqueno) as AutoCompleteTextView
        val imgsearch = dialog.findViewById(R.id.searchimgreg) as ImageView
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                uniqueno.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                getItem1Reg(uniqueno, spin_field)
            }
        })

        imgsearch.setOnClickListener {
            // An empty search box drops the filter so the click lists every eligible child.
            if (uniqueno.text.toString().length == 0) {
                addonforuniquereg = ""
            }
            // Same as the target search: a set filter reuses the rows getItem1Reg already loaded.
            if (!addonforuniquereg.equals("", ignoreCase = true)) {
                gridview.adapter = LstyrRegisteredAdapter(this@ChildRegistration, tbllastreg, LastyrChildCode, dialog)
            } else {
                // Rows are grouped so a child with several enrolment rows shows once. The
                // displayed ID is OldUniqueCode when it is longer than 4 characters, otherwise
                // UniqueChildCode.
                val sql = ("\n" +
                        "                    \n" +
                        "                    select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                        "                    ,MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                        "                    [Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]\n" +
                        "                    FROM tblChildandEnrolment where Flag=1 and VillageCode='" + global!!.sGlobalVillage +
                        "' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='" + LastyrChildCode + "') " +
                        "group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)\n" +
                        "                    ").trimIndent()
                tbllastreg = dataProvider!!.getDynamicVal(sql)
                gridview.adapter = LstyrRegisteredAdapter(this@ChildRegistration, tbllastreg, LastyrChildCode, dialog)
            }
        }
        btn_close.setOnClickListener {

            // Same rule as the target list. With no rows it closes without a choice.
            if (LastyrChildCode.equals("") && tbllastreg.size > 0) {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, this@ChildRegistration.getString(R.string.selectregchild))

            } else {
                dialog.dismiss()
            }
        }

        // Positions 1 and 2 must line up with the spos branches in getItem1Reg.
        val Frame = arrayOf("Select", "बच्चे का नाम", "पिता का नाम")
        fillsearchSpinner(spin_field, Frame)
        gridview.adapter = LstyrRegisteredAdapter(this, tbllastreg, LastyrChildCode, dialog)
        dialog.show()
    }

    fun getItem1Reg(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        var data = ""
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null) {
            // quotes are doubled so the typed text stays inside the SQL literal
            data = uniqueno.text.toString().replace("'", "''")
        }
        val spos = spinner.selectedItemPosition
        if (spos == 1 && data != "" && data.length > 0) {

            addonforuniquereg = "and ChildName like '%" + data + "%' "
        } else if (spos == 2 && data != "" && data.length > 0) {
            addonforuniquereg = "and FatherName like '%" + data + "%' "
        }
        val sql = "\n" +
                "select  ChildName [Child Name] ,FatherName [Father Name]\n" +
                ",MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],\n" +
                "[Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]\n" +
                "FROM tblChildandEnrolment where Flag=1 and VillageCode='" + global!!.sGlobalVillage +
                "' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='" + LastyrChildCode + "') " + addonforuniquereg +
                " group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)"
        tbllastreg = dataProvider!!.getDynamicVal(sql)
        val itemlist = arrayOfNulls<String>(tbllastreg.size)
        for (j in 0 until tbllastreg.size) {

            when (spos) {


                // Keys must match the column aliases in the query above, such as [Child Name] and
                // [Father Name].
                1 -> itemlist[j] = tbllastreg.get(j).get("Child Name")

                2 -> itemlist[j] = tbllastreg.get(j).get("Father Name")

            }
        }
        val adapter = ArrayAdapter(this,
                android.R.layout.select_dialog_item, itemlist)
        uniqueno.setThreshold(1)
        uniqueno.setAdapter(adapter)
    }

    /**
     * The adapter is also stored in the adapter field, so it holds the last spinner filled. A null
     * array throws at mf!!, and the exception is only printed, leaving the spinner's adapter
     * unchanged.
     */
    fun fillsearchSpinner(combospinner: Spinner, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(this,
                    android.R.layout.simple_list_item_checked, mf!!)

            combospinner.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setLastyrEnrollCodeByCode(mStudentcode: String?, AdmissionCode: String?) {
        LastyrEnrollCode = mStudentcode
        EnrollUniqueID = AdmissionCode
    }

    /**
     * Picking a child from last year's list shows the view button for that choice.
     */
    fun setLastyrChildCodeByCode(mStudentcode: String?) {
        LastyrChildCode = mStudentcode
        idbtnviewreg!!.visibility = View.VISIBLE
    }

    fun setTargetUniqueIDByCode(mStudentcode: String?) {
        TargetUniqueID = mStudentcode
    }

    /**
     * Both fields are locked once an ID is set, so the shown code cannot be edited by hand.
     */
    fun setUniqueID(site: String?, uniqueID: String?) {
        et_villagecode!!.setText(site)
        et_villagecode!!.setEnabled(false)
        et_series!!.setText(uniqueID)
        et_series!!.setEnabled(false)

        idbtnview!!.visibility = View.VISIBLE
    }

    fun setSchoolClass(escode: String?, eclass: Int) {
        etschoolname!!.setText(escode)
        // returnClass maps the class number to the spinner position.
        spin_class!!.setSelection(returnClass(eclass, "CL"))

        idbtnviewenrolled!!.visibility = View.VISIBLE
    }


    companion object {

        /**
         * Counts whole years from first to last, one less when last falls before the anniversary
         * of first in its year. A year difference of 10, same month, first on day 15 and last on
         * day 14, gives 9.
         */
        fun getDiffYears(first: Date?, last: Date?): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            val diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            val cal = GregorianCalendar()
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) || a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)) {
                return diff - 1

            } else {
                return diff
            }

        }

        /**
         * Calendar.setTime does not accept a null date, so both arguments to getDiffYears must be
         * real dates.
         */
        fun getCalendar(date: Date?): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
    }

}
