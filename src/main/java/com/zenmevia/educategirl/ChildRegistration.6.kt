package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.adapter.LstyrEnrolledAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

/**
 * Screen for registering a child, with helpers to fill its spinners, add a camp and pick a child
 * enrolled last year.
 */
class ChildRegistration : Activity() {
    var adapter: ArrayAdapter<String>? = null
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var validate: ValidateNew? = null
    private var addonforunique = ""
    private var btn_close: Button? = null
    private var btn_save: Button? = null
    private var spin_camp: Spinner? = null
    private var spin_enrolled: Spinner? = null
    private var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList()

    private var LastyrEnrollCode = ""

    private var tblLastYearData: ArrayList<HashMap<String, String>> = ArrayList()

    fun fillstatus(combospinner: Spinner?) {
        try {

            // Position 0 is the "Select" placeholder, so a real status starts at position 1.
            val spinnerArray = arrayOf(
                "Select",
                "नामांकित ",
                "ड्रॉपआउट",
                "अनामांकित",
                "आंगनवाड़ी",
                "नामांकित और उपस्थित",
                "नामांकित लेकिन कभी उपस्थित नहीं हुए",
                "निर्दिष्ट नहीं है"
            )
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, spinnerArray)
            combospinner!!.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillSpinner(combospinner: Spinner?, iFlag: Int) {

        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.iGlobalLangID, iFlag)
        val totalsize = discuss!!.size + 1
        if (discuss != null) {
            // One slot more than the rows, because position 0 holds "Select"; row i is shown at
            // position i + 1.
            val spinnerArray = arrayOfNulls<String>(totalsize)
            spinnerArray[0] = "Select"
            for (i in discuss!!.indices) {
                spinnerArray[i + 1] = discuss!![i].TopicDiscussName
            }
            adapter = ArrayAdapter(this, R.layout.customspinner, spinnerArray as Array<String>)
            combospinner!!.adapter = adapter
        }


    }

    fun fillCamp(combospinner: Spinner?) {
        val mylist: List<*>
        val strquery =
            "select * from tblCamp where VillageCode='" + global!!.sGlobalVillage + "' and DeleteFlag=1"
        mylist = ArrayList<Any>()
        val _list = dataProvider!!.getDynamicVal(strquery)
        val totalsize = _list.size + 1
        if (_list != null) {
            val spinnerArray = arrayOfNulls<String>(totalsize)
            spinnerArray[0] = "Select"
            for (i in _list.indices) {
                spinnerArray[i + 1] = _list[i]["CampName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinner, spinnerArray as Array<String>)
            combospinner!!.adapter = adapter
        }
    }

    fun fillCombo(combospinner: Spinner?, flag: String) {
        val strquery =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode not in (1,2,3,4,5,16,17,18,99) " + "order by LookupCode"
        val mylist: List<*>
        mylist = ArrayList<Any>()
        val _list = dataProvider!!.getDynamicVal(strquery)
        val totalsize = _list.size + 1
        if (_list != null) {
            val spinnerArray = arrayOfNulls<String>(totalsize)
            spinnerArray[0] = "Select"
            for (i in _list.indices) {
                spinnerArray[i + 1] = _list[i]["Description"]
            }

            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked,
                spinnerArray as Array<String>
            )
            combospinner!!.adapter = adapter
        }


    }

    fun CustomAlertSave(msg: String?) {
        val alertDialog: Dialog
        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialogoklayout, null, false)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val alertdialogbtnSave = alertDialog.findViewById<Button>(R.id.btn_ok)
        val txt_alert_message = alertDialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = msg
        // The current screen is finished before AddChildRegistration is started, so Back does not
        // return here.
        alertdialogbtnSave.setOnClickListener {
            alertDialog.dismiss()
            val goHome = Intent(this, AddChildRegistration::class.java)
            finish()
            startActivity(goHome)
        }
        alertDialog.show()
    }

    fun addcamp() {
        val alertDialog: Dialog

        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.addcamp, null, false)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val et_campname = alertDialog.findViewById<EditText>(R.id.et_campname)


        val btn_save = alertDialog.findViewById<Button>(R.id.btn_save)
        val btn_close = alertDialog.findViewById<Button>(R.id.btn_close)

        btn_close.setOnClickListener {
            alertDialog.dismiss()
        }
        btn_save.setOnClickListener {
            if (et_campname.text.toString().trim { it <= ' ' } == "") {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.entercampname))
            } else {
                // The new CampID is the village's row count plus one, whatever each row's
                // DeleteFlag: 3 rows give ID 4.
                val campid =
                    dataProvider!!.getMaxRecord("Select count(*) from tblCamp where VillageCode='" + global!!.sGlobalVillage + "'") + 1
                val sValQuery =
                    ("Insert into " + "tblCamp(CampID,VillageCode,CampName,DeleteFlag,Is_Edited) values("
                            + campid + ","
                            + "'" + global!!.sGlobalVillage + "',"
                            + "'" + et_campname.text.toString().replace("'", "''") + "',"
                            + 1 + ","
                            + 0 + ")")
                try {
                    dataProvider!!.executeSql(sValQuery)
                    customALertCamp(getString(R.string.campadded), alertDialog)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        alertDialog.show()
    }

    fun customALertCamp(msg: String?, dialogmain: Dialog) {
        val alertDialog: Dialog

        alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.dialogoklayout, null, false)
        // The dialog cannot be cancelled, so OK is the only exit; it also closes the add-camp
        // dialog and reloads spin_camp.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = alertDialog.findViewById<TextView>(R.id.txt_alert_message)
        val alertdialogbtnSave = alertDialog.findViewById<Button>(R.id.btn_ok)

        txt_alert_message.text = msg
        alertdialogbtnSave.setOnClickListener {
            alertDialog.dismiss()
            dialogmain.dismiss()
            fillCamp(spin_camp)
        }
        alertDialog.show()
    }

    fun openLastyearenrolledlist() {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView = li.inflate(R.layout.lastyearlist, null, false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(promptsView)
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

        val btn_close = alertDialog.findViewById<Button>(R.id.btn_close)
        val gridlastyr = alertDialog.findViewById<GridView>(R.id.gridlastyr)
        val spin_field = alertDialog.findViewById<Spinner>(R.id.spin_field)
        val uniqueno = alertDialog.findViewById<AutoCompleteTextView>(R.id.uniqueno)
        val searchimgreg = alertDialog.findViewById<ImageView>(R.id.searchimgreg)

        // Changing the search field clears the previous search text
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                uniqueno.setText("")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Positions 1 to 3 match the Flag values getItem1 uses: Serial, OldUniqueCode and
        // ChildName.
        fillsearchSpinner(spin_field, arrayOf("Select", "SR संख्या", "यूनिक कोड", "बच्चे का नाम"))
        searchimgreg.setOnClickListener {
            // Clearing the text drops the filter, so the search falls back to the full list.
            if (uniqueno.text.toString().length == 0)
                addonforunique = ""

            // With a filter set, getItem1 has already loaded the matching rows into
            // tblLastYearData, so they are shown without a new query.
            if (!addonforunique.equals("", ignoreCase = true)) {
                gridlastyr.adapter = LstyrEnrolledAdapter(this, tblLastYearData, LastyrEnrollCode,alertDialog)
            } else {
                val strquery =
                    "select * from tblChildandEnrolment where VillageCode='" + global!!.sGlobalVillage + "' and Flag=2 and " +
                            "UniqueChildCode not in(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"')"
                tblLastYearData = dataProvider!!.getDynamicVal(strquery)
                gridlastyr.adapter = LstyrEnrolledAdapter(this, tblLastYearData, LastyrEnrollCode,alertDialog)
            }
        }
        uniqueno.addTextChangedListener(object : TextWatcher {

            override
            fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This runs a query on every keystroke, so suggestions follow the text as it is
                // typed.
                getItem1(uniqueno, spin_field)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        btn_close.setOnClickListener {
            // The dialog closes only when a code is already chosen, the list is empty, or
            // spin_enrolled is not at position 1; otherwise the user is asked to pick a child.
            if(!LastyrEnrollCode.isNullOrEmpty()||tblLastYearData.size<=0||spin_enrolled!!.selectedItemPosition!=1)
            {
                alertDialog.dismiss()
            }
            else {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectlstyrenrolledlist))
            }
        }
        // The grid first shows whatever tblLastYearData holds before any search is made.
        gridlastyr.adapter = LstyrEnrolledAdapter(this, tblLastYearData, LastyrEnrollCode,alertDialog)
        alertDialog.show()
    }

    // Filters last year's enrolled children by the chosen search field and offers the matches as suggestions
    fun getItem1(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        // Blank text gives "", and then none of the branches below runs.
        val no = if (uniqueno.text.toString().isNotEmpty()
            && uniqueno.text.toString() != null){ uniqueno.text.toString().toString() } else ""

        val Flag = spinner.selectedItemPosition
        // Empty text or position 0 leaves addonforunique as the last search set it; only the
        // search button clears it.
        if (Flag == 1 && no != "" && no.isNotEmpty()) {
            // Apostrophes are doubled so the typed text stays inside the LIKE literal; the % signs
            // match it anywhere in the column.
            addonforunique = "and Serial like '%${no.replace("'", "''")}%' "
        } else if (Flag == 2 && no != "" && no.isNotEmpty()) {
            addonforunique = "and OldUniqueCode like '%${no.replace("'", "''")}%' "
        } else if (Flag == 3 && no != "" && no.isNotEmpty()) {
            addonforunique = "and ChildName like '%${no.replace("'", "''")}%' "
        }

        val strquery =
            "select * from tblChildandEnrolment where VillageCode='" + global!!.sGlobalVillage + "' and Flag=2 and UniqueChildCode not in" +
                    "(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"') " + addonforunique

        tblLastYearData = dataProvider!!.getDynamicVal(strquery)

        // One suggestion per returned row, taken from the column that matches the chosen search
        // field.
        val spinnerArray = arrayOfNulls<String>(tblLastYearData.size)
        val totalsize = tblLastYearData.size

        for (i in 0 until totalsize) {
            when (Flag) {
                1 -> spinnerArray[i] = tblLastYearData[i]["Serial"]
                2 -> spinnerArray[i] = tblLastYearData[i]["OldUniqueCode"]
                3 -> spinnerArray[i] = tblLastYearData[i]["ChildName"]
            }

        }

        val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, spinnerArray)

        // Suggestions show from the first typed character.
        uniqueno.threshold = 1
        uniqueno.setAdapter(adapter)


    }
}
