/*
 * Lists registered KGBV girls for the village and school held in the Global application, with a
 * spinner-chosen column to filter on and buttons to start a new registration or close. Every list
 * refresh goes through recyclerView, which builds a base query on tblChildRegistrationBalsabhaKGBV
 * and appends an SQL condition fragment made by the search handlers. Changing the spinner or
 * emptying the search box reloads the unfiltered list. The spinner position kept in iSearchChild
 * decides which column the search icon filters on, and position 3 switches the box to numeric
 * input and maps the entered class to a lookup code.
 */
package com.zenmevia.educategirl.kgbvlse

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class KGBVGirlRegistration : Activity() {

    var btn_close: Button? = null
    var btnNewGirlRegis: Button? = null
    /**
     * Holds the spinner position from searchItems: 1 filters ChildName, 2 FatherName, 3 Class and
     * 4 SRnumber. At 0 the search icon does nothing.
     */
    var iSearchChild:Int= 0
    var rvkgbvreg: RecyclerView? = null
    var spinSearch: Spinner? = null
    var searchimg: ImageView? = null
    var dataprovider: DataProvider? = null
    var atvsearch: AutoCompleteTextView? = null
    var g: Global? = null
    var validate: ValidateNew? = null
    var searchItems =
            arrayOf("Select", "बालिका का नाम", "पिता का नाम", "कक्षा", "SR नंबर")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.kgbv_girl_registration)
        val context: Context = this
        g = application as Global
        dataprovider = DataProvider(context)
        validate= ValidateNew(context)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val textView = findViewById<View>(R.id.tVTitleBarName) as TextView?
        textView!!.setText(getString(R.string.reg_girl))
        btnNewGirlRegis = findViewById<View>(R.id.btn_newgirl_regis) as Button?
        btn_close = findViewById<View>(R.id.btn_close) as Button?
        rvkgbvreg = findViewById<View>(R.id.rvkgbvreg) as RecyclerView?
        spinSearch = findViewById<View>(R.id.spinSearch) as Spinner?
        atvsearch = findViewById<View>(R.id.atvsearch) as AutoCompleteTextView?
        searchimg = findViewById<View>(R.id.searchimg) as ImageView?

        btnNewGirlRegis!!.setOnClickListener {
            // The shared uniqueGirlRCodeKGBV is cleared before KGBVRegistration starts, and
            // finish() runs first, so this screen does not stay in the back stack.
            g!!.uniqueGirlRCodeKGBV =""
            val i = Intent(this, KGBVRegistration::class.java)
            finish()
            startActivity(i)
        }
        btn_close!!.setOnClickListener {
            val i = Intent(this, KGBV_LSEActivity::class.java)
            finish()
            startActivity(i)
        }
        //region Search

        val adapter1 = ArrayAdapter<String>(context, R.layout.customspinnerlatest, searchItems!!)
        adapter1.setDropDownViewResource(R.layout.customspinnerlatest)
        spinSearch!!.adapter = adapter1

        spinSearch!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Any selection clears the box, reloads the full list and resets the input type,
                // so an earlier filter never outlives a change of search column.
                iSearchChild = position
                atvsearch!!.setText("")
                recyclerView("")
                if (position == 3) {
                    atvsearch!!.setInputType(InputType.TYPE_CLASS_NUMBER)
                } else {
                    atvsearch!!.setInputType(InputType.TYPE_CLASS_TEXT)
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        searchimg!!.setOnClickListener {
            val searchtext: String?
            var searchvalue: Int = 0

            // For a class search the box text is turned into an int. For the other positions the
            // text is kept for a LIKE pattern; for example, typing abc at position 1 appends " and
            // ChildName like '%abc%'".
            if (iSearchChild == 3) {
                searchvalue = validate!!.returnintValue(atvsearch!!.text.toString())
                searchtext=""
            } else {
                 // quotes are doubled so the text stays inside the SQL literal
                 searchtext = validate!!.returnStringValue(atvsearch!!.text.toString())?.replace("'", "''")
            }
            if (iSearchChild == 1)
                recyclerView(" and ChildName like '%" + searchtext + "%'")
            else if (iSearchChild == 2)
                recyclerView(" and FatherName like '%" + searchtext + "%'")

            else if (iSearchChild == 3) {
                // The entered number is matched against the lookup Description, and the LookupCode
                // found is what Class is compared with. For example, if a CL row with code 11 has
                // Description "6", typing 6 filters on Class=11.
                recyclerView(" and Class=" + returnclassid(searchvalue, "CL"))
            } else if (iSearchChild == 4)
                recyclerView(" and SRnumber like '%" + searchtext + "%'")
        }

        atvsearch!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // Only an empty box causes a reload; typing text does not filter until the search
                // icon is tapped.
                if (s.toString().length == 0) {
                    recyclerView("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

// end region


    }

    /**
     * A fresh layout manager and adapter are set on every call instead of updating the existing
     * ones. The condition must be empty or begin with " and ", because it is appended straight
     * after the SchoolCode clause.
     */
    fun recyclerView(condition: String) {
        val list = arrayListOf<String?>()
        val select =
            "Select * from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and VillageCode='" +
                    g!!.sGlobalVillage + "' and SchoolCode='" + g!!.schoolCodeKGBV + "'" + condition


        val dataList = dataprovider!!.getDynamicVal(select)

        rvkgbvreg!!.layoutManager = LinearLayoutManager(this)
        val adapter = KGBVRegAdapter(this, dataList)
        rvkgbvreg!!.adapter = adapter
    }

    /**
     * Although name is an Int, it is compared as text against Description, and the single
     * LookupCode is taken from getMaxRecord.
     */
    private fun returnclassid(name: Int, flag: String): Int {

        var id = 0
        val selectProject =
            "Select LookupCode from mstLookup where LookupFlag = '" + flag + "' and " + "LookupCode in (11,12,13) and Description='" + name + "' order by LookupCode"
        id = dataprovider!!.getMaxRecord(selectProject)
        return id
    }


    /**
     * The override is empty and does not call super, so the back key does nothing; this screen is
     * left only through the close or new-registration buttons.
     */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        var startHour: Int = 0
        // A missing setting reads as 1, so the dialog appears only when AUTO_TIME holds some other
        // value.
        startHour = Settings.System.getInt(
            this.contentResolver,
            Settings.System.AUTO_TIME, 1
        )
        if (startHour != 1) {
            val alertDialog = AlertDialog.Builder(this).create()
            alertDialog.setTitle("EG")
            alertDialog.setMessage("Enable Automatic date & time.")
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Ok",
                DialogInterface.OnClickListener { dialog, which ->
                    startActivity(Intent("android.settings.DATE_SETTINGS"))
                })
            alertDialog.setIcon(R.drawable.appicon2)

            alertDialog.show()
            // The dialog cannot be cancelled, so it stays until OK opens the date settings. On
            // return, onResume checks the setting again.
            alertDialog.setCancelable(false)
        }

    }
}
