/*
 * Lets the user pick a school and a class, keeps the chosen school's code and name in the shared
 * Global application object, and lists life-skill attendance sessions for that school and class.
 * The school spinner's item 0 is a "Select" placeholder, so every lookup reloads the school list
 * from DataProvider and reads entry position minus one. Any selection change on either spinner
 * rebuilds the session list through recyclerView(), which filters by the stored school code and
 * iClass. The registration and attendance buttons open their screens only once a real school is
 * chosen. onResume prompts the user when automatic date and time is off.
 */
package com.zenmevia.educategirl.kgbvlse

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class KGBV_LSEActivity : Activity() {
    lateinit var g: Global
    lateinit var btnGirlRegis: Button
    lateinit var btnKgbvSessionUpdate: Button
    lateinit var btn_close: Button
    lateinit var dataprovider: DataProvider
    lateinit var spin_school: Spinner
    lateinit var spin_class: Spinner
    lateinit var rvdetails: RecyclerView
    /**
     * Shared by fillSchool and fillCombo; it holds whichever spinner adapter was built last.
     */
    var adapter: ArrayAdapter<String?>? = null
    /**
     * LookupCode of the chosen class, or 0 while the class placeholder is selected; recyclerView
     * uses it as the ActivityDoneBy filter.
     */
    var iClass = 0
    /**
     * Reloaded by several methods, and each relies on the same order as the school spinner, where
     * entry i sits at spinner position i+1.
     */
    var mtschool = ArrayList<TBl_MstSchool>()
    var sSchool:String=""
    lateinit var validate: ValidateNew

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A custom title must be requested before setContentView; its layout is applied after the
        // content is set.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.kgbv_lse_activity)

        g = application as Global
        dataprovider = DataProvider(this)
        validate = ValidateNew(this@KGBV_LSEActivity)

        spin_school = findViewById(R.id.spin_school)
        btnGirlRegis = findViewById(R.id.btn_girl_regis)
        btn_close = findViewById(R.id.btn_close)
        btnKgbvSessionUpdate = findViewById(R.id.btn_kgbv_session_update)
        spin_class = findViewById(R.id.spin_class)
        rvdetails = findViewById(R.id.rvdetails)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tv = findViewById<TextView>(R.id.tVTitleBarName)
        tv.text = getString(R.string.kgbv_regi)



        // checkValidationContact returns 1 only when a school is selected; any other code goes to
        // showAlertContact instead of opening the next screen.
        btnGirlRegis.setOnClickListener { view ->
            val icheck = checkValidationContact()
            if (icheck == 1) {

                val intent = Intent(this, KGBVGirlRegistration::class.java)
                finish()
                startActivity(intent)
            } else {
                this@KGBV_LSEActivity.showAlertContact(icheck)
            }
        }

        btnKgbvSessionUpdate.setOnClickListener { view ->
            val icheck = checkValidationContact()
            if (icheck == 1) {

                val intent = Intent(this, KGBVAttendance::class.java)
                finish()
                startActivity(intent)
            } else {
                this@KGBV_LSEActivity.showAlertContact(icheck)
            }
        }

        // The overridden onBackPressed does nothing, so the close button calls the superclass
        // version to leave the screen.
        btn_close.setOnClickListener {
            finish()
            super.onBackPressed()
        }

        // The spinner must be filled before the saved school is restored below, so that positions
        // match mtschool.
        fillSchool()
        spin_school.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                arg0: AdapterView<*>?, arg1: View?,
                position: Int, arg3: Long
            ) {
                // The level is read first, and the school is stored in g even when it is then
                // rejected; resetting to position 0 lets the else branch clear the stored code and
                // name again.
                if (position > 0) {
                    val schoolLevel =
                        this@KGBV_LSEActivity.returnSchoolGKPLevel(spin_school.selectedItemPosition)
                    this@KGBV_LSEActivity.returnSchoolid(spin_school.selectedItemPosition)
                    // KGBV LSE is only available for schools of level 10
                    if(schoolLevel != "10"){
                        this@KGBV_LSEActivity.CustomAlertSpinner(
                            "आपके द्वारा चयनित विद्यालय में KGBV LSE नहीं किया जा सकता। कृपया कोई मान्य/उपयुक्त विद्यालय चुनें।",
                            spin_school
                        )
                      spin_school.setSelection(0)
                    }
                }else{
                    // With the placeholder selected, the school stored in g is cleared, so the
                    // list query runs with an empty school code.
                    g.schoolCodeKGBV = ""
                    g.setSchoolnameKGBV("")

                }

                this@KGBV_LSEActivity.recyclerView()

            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
        // Restores the school saved in g; returnSchool gives 0 when nothing matches, leaving the
        // placeholder selected.
        var pos = returnSchool(g.schoolCodeKGBV.toString())
        spin_school.setSelection(pos)

        // fillCombo ends by selecting position 1, so the first class is preselected when the
        // lookup has any rows.
        fillCombo(spin_class, "CL")
        spin_class.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                arg0: AdapterView<*>?, arg1: View?,
                position: Int, arg3: Long
            ) {
                if (spin_class.selectedItemPosition > 0) {
                    iClass = returnclassid(spin_class.selectedItemPosition, "CL")

                } else
                    iClass = 0

                recyclerView()
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }

    }
    /**
     * Builds "Select" followed by each Description from lookup rows with the given flag and codes
     * 11, 12 or 13 in code order; three matching rows give four spinner entries.
     */
    fun fillCombo(combospinner: Spinner, flag: String) {
        val Fieldname = ("Select * from mstLookup where LookupFlag = '" + flag
                + "' and LookupCode in (11,12,13) order by LookupCode")
        val ldata: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        ldata.addAll(dataprovider.getDynamicVal(Fieldname))
        val ii = ldata.size
        if (ldata != null) {
            val select = arrayOfNulls<String>(ii + 1)
            select[0] = "Select"
            for (i in 0 until ldata.size) {
                select[i + 1] = ldata[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, select)
            combospinner.adapter = adapter
        }
        // Always acts on spin_class, whatever spinner was passed in.
        spin_class.setSelection(1)
    }
    /**
     * Loads the schools for the village and language held in g; the placeholder goes at index 0
     * and school i at index i+1.
     */
    fun fillSchool() {
        mtschool = dataprovider.getTBl_MstSchoolNew(
            g.getsGlobalVillage(), g.getiGlobalLangID()
        );
        var ii = mtschool!!.size
        if (mtschool != null) {
            val select = arrayOfNulls<String>(ii + 1)
            select[0] = "Select"
            for (i in 0 until mtschool!!.size) {
                select[i + 1] = mtschool!![i]!!.name
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, select)
            spin_school.setAdapter(adapter)

        }
    }
    /**
     * Only code 2, meaning no school is selected, has a message; other codes show nothing.
     */
    fun showAlertContact(icheck: Int) {
        if (icheck == 2) {
            val msg = resources.getString(R.string.selectschool)
            this.CustomAlertSpinner(msg, spin_school)
            spin_school.requestFocus()
        }

    }

    fun checkValidationContact(): Int {
        if (spin_school.selectedItemPosition == 0) {
            return 2
        }
        return 1
    }
    /**
     * Compares id with each school's schoolCodeId as text and returns index plus one, so a match
     * at index 4 gives position 5; the last match wins, and 0 means none. It also stores that
     * school's schoolCode in sSchool.
     */
    fun returnSchool(id: String): Int {
        var pos = 0
        mtschool = dataprovider.getTBl_MstSchoolNew(
            g.getsGlobalVillage(),
            g.getiGlobalLangID()
        )

        for (i in mtschool!!.indices) {
            if (id == mtschool!![i]!!.schoolCodeId.toString()) {
                sSchool = mtschool!![i]!!.schoolCode
                pos = i + 1
            }
        }
        return pos
    }
    /**
     * Reruns fillCombo's query so row order matches the spinner. Position pos reads row pos-1, so
     * with all three codes present, position 2 yields LookupCode 12; position 0 yields 0.
     */
    private fun returnclassid(pos: Int, Fieldname: String?): Int {
        var Fieldname = Fieldname
        Fieldname = ("Select * from mstLookup where LookupFlag = '" + Fieldname
                + "' and LookupCode in (11,12,13) order by LookupCode")
        val ldata: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        ldata.addAll(dataprovider.getDynamicVal(Fieldname))
        var selectedCode = 0
        if (pos > 0) selectedCode = validate.returnintValue(ldata[pos - 1]["LookupCode"])
        return selectedCode
    }

    /**
     * Stores the selected school's schoolCodeId and name in g for the next screens and the list
     * query; position 0 leaves g unchanged.
     */
    private fun returnSchoolid(pos: Int) {

        mtschool = dataprovider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        if (pos > 0) {

            val sSchoolCId = mtschool!![pos - 1]!!.schoolCodeId
            val sSchoolName = mtschool!![pos - 1]!!.name

            g.schoolCodeKGBV= sSchoolCId
            g.setSchoolnameKGBV(sSchoolName)
        }
    }
    /**
     * Returns the school's level as text, or an empty string for the placeholder; the caller
     * accepts only "10".
     */
    private fun returnSchoolGKPLevel(pos: Int): String? {
        var schoolLevel: String? = ""
        mtschool = dataprovider.getTBl_MstSchoolNew(g.getsGlobalVillage(), g.getiGlobalLangID())
        if (pos > 0) {
            schoolLevel = mtschool!![pos - 1]!!.schoolLevel.toString()
        }
        return schoolLevel
    }

    // Back navigation is disabled; the close button is used instead
    override fun onBackPressed() {

    }
    /**
     * Shows msg in the dialog_ok layout with a transparent window background; the OK button or a
     * touch outside dismisses it.
     */
    fun CustomAlertSpinner(msg: String?, sp: Spinner?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_ok, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val textView = dialog.findViewById<TextView>(R.id.txt_alert_message)
        textView.text = msg
        val b_no = dialog.findViewById<Button>(R.id.btn_ok)
        b_no.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Groups the non-deleted attendance rows for the village, stored school code and iClass by
     * Session, adding max(AttDate) per group. A new layout manager and SessionDetailAdapter are
     * set on every call, so the list always shows the latest query result.
     */
    fun recyclerView() {
        val additionalData: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        val sSvQ = "Select *,max(AttDate) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'" +
                " and SchoolCode='"+g.schoolCodeKGBV+"' and ActivityDoneBy="+iClass+" group by Session"

        additionalData.addAll(dataprovider.getDynamicVal(sSvQ))

        rvdetails.setLayoutManager(LinearLayoutManager(this))
        val itemAdapter = SessionDetailAdapter(this, additionalData);
        rvdetails.setAdapter(itemAdapter);
    }
    /**
     * Gives the current class code, which is 0 while the placeholder is selected.
     */
    fun returnClass(): Int {
        return iClass
    }
    /**
     * The dialog cannot be cancelled by back or an outside touch; only its close button dismisses
     * it. str becomes the title and presentData fills its list.
     */
    fun showAlertChildInfo(
        str: String?,
        presentData: ArrayList<HashMap<String, String>>
    ) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.balika_information, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv = dialog.findViewById<TextView>(R.id.tVTitleBarName)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        val rvkgbvreg = dialog.findViewById<RecyclerView>(R.id.rvkgbvreg)
        fillgrid(presentData, rvkgbvreg)
        tv.text = str
        btn_close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    /**
     * Binds the rows to the given RecyclerView through a ChildInfoAdapter with a vertical linear
     * layout.
     */
    fun fillgrid(
        presentData: ArrayList<HashMap<String, String>>,
        rvkgbvreg: RecyclerView
    ) {
        rvkgbvreg.setLayoutManager(LinearLayoutManager(this))
        val itemAdapter = ChildInfoAdapter(this, presentData)
        rvkgbvreg.setAdapter(itemAdapter)
    }

    override fun onResume() {
        super.onResume()
        // Ask the user to turn on automatic date & time when it is disabled
        if (Settings.System.getInt(
                contentResolver,
                Settings.Global.AUTO_TIME,
                1
            ) != 1
        ) {
            // The default of 1 treats a missing setting as enabled. The dialog is not cancelable
            // and opens the date settings on OK, and because this runs on every resume, it comes
            // back until the setting is on.
            val alertDialog: AlertDialog = AlertDialog.Builder(this).create()

            alertDialog.setTitle("EG")

            alertDialog.setMessage("Enable Automatic date & time.")

            alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE, "Ok"
            ) { dialog, which ->
                val callGPSSettingIntent =
                    Intent(Settings.ACTION_DATE_SETTINGS)
                startActivity(callGPSSettingIntent)
            }
            alertDialog.setIcon(R.drawable.appicon2)
            alertDialog.show()
            alertDialog.setCancelable(false)
        }
    }
}
