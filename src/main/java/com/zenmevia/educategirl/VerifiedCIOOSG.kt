/*
 * Shows a grid of child records for the village held in the application-wide Global object and
 * lets the user search them by child or father name. onCreate wires the views, fills the
 * name-field spinner and loads the first list from DataProvider with an empty query and mode 3,
 * then binds it to the grid. Each keystroke in the search box re-queries DataProvider into the
 * shared tblChildOOSG list and rebuilds the autocomplete suggestions. The grid itself is only
 * rebound when fillGrid runs, at startup or on a search-icon tap.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.adapter.VerfiedOOSGAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblChildOOSG
import com.zenmevia.utility.ValidateNew

class VerifiedCIOOSG : Activity() {
    /**
     * Current result list, shared by fillGrid and getItem1; each keystroke search replaces it, so
     * the grid shows the newest results only after the next fillGrid call.
     */
    var tblChildOOSG: ArrayList<tblChildOOSG>? = ArrayList()
    var griddetails: GridView? = null
    var ivsearch: ImageView? = null
    var tvsearch: AutoCompleteTextView? = null
    var spin_field: Spinner? = null
    var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var tVTitleBarName: TextView? = null
    var btnMENU: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature before setContentView, and setFeatureInt after it,
        // for the custom title layout to take effect.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)

        setContentView(R.layout.verifiedcioosg)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = this
                .findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = TextView.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.verifyidentification)
        btnMENU = this.findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = ImageView.VISIBLE
        dataProvider = DataProvider(this)
        global = this.application as Global
        validate = ValidateNew(this)
        griddetails = this.findViewById<View>(R.id.griddetails) as GridView
        ivsearch = this.findViewById<View>(R.id.ivsearch) as ImageView
        tvsearch = this.findViewById<View>(R.id.tvsearch) as AutoCompleteTextView
        spin_field = this.findViewById<View>(R.id.spin_field) as Spinner
        fillSpinner(spin_field)
        // The first load passes an empty query with mode 3; onCreate ends by binding this list to
        // the grid.
        tblChildOOSG = dataProvider!!.getChildOOSGData("", 3, global!!.sGlobalVillage)
        ivsearch!!.setOnClickListener { fillGrid() }
        tvsearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            // Every text change runs a full DataProvider query through getItem1, not a filter over
            // the list already loaded.
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                getItem1(arg0.toString())
            }

            override fun afterTextChanged(arg0: Editable) {}
        })
        // The home button closes this screen before opening CIOOSG, so this screen does not stay
        // on the back stack.
        btnMENU!!.setOnClickListener {
            val i = Intent(this@VerifiedCIOOSG, CIOOSG::class.java)
            finish()
            startActivity(i)
        }
        fillGrid()
    }

    fun fillGrid() {
        // If the query returned null, the grid keeps whatever adapter it had.
        if (tblChildOOSG != null) {
            val newsArrayAdapter = VerfiedOOSGAdapter(this,
                    tblChildOOSG!!)
            griddetails!!.adapter = newsArrayAdapter
        }
    }

    // Reloads the list filtered by the typed text and offers the child or father names as suggestions
    fun getItem1(aa: String) {
        // Positions 0 and 1 follow the label order set in fillSpinner; any other position leaves
        // the previous list in place.
        if (spin_field!!.selectedItemPosition == 0) {
            tblChildOOSG = dataProvider!!.getChildOOSGData(aa, 4, global!!.sGlobalVillage)
        } else if (spin_field!!.selectedItemPosition == 1) {
            tblChildOOSG = dataProvider!!.getChildOOSGData(aa, 5, global!!.sGlobalVillage)
        }
        // The suggestion array runs parallel to the result list; for example, 3 records give 3
        // names at the same indexes.
        val stitle = arrayOfNulls<String>(tblChildOOSG!!.size)
        var j = 0
        val len = tblChildOOSG!!.size
        while (j < len) {
            if (spin_field!!.selectedItemPosition == 0) {
                stitle[j] = tblChildOOSG!![j].childName
            } else if (spin_field!!.selectedItemPosition == 1) {
                stitle[j] = tblChildOOSG!![j].fatherName
            }
            j++
        }
        val adapter = ArrayAdapter(this@VerifiedCIOOSG, android.R.layout.select_dialog_item, stitle)
        // A threshold of 1 shows suggestions once the user has typed one character.
        tvsearch!!.threshold = 1
        tvsearch!!.setAdapter(adapter)
    }

    fun fillSpinner(combospinner: Spinner?) {
        try {
            // Changing the order of these labels changes what positions 0 and 1 mean in getItem1.
            val s1 = arrayOf("Child Name", "Father Name")
            adapter = ArrayAdapter(this,
                            android.R.layout.simple_list_item_checked,
                            s1)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The empty override turns the back button off, so the home button is the only way off this
     * screen.
     */
    override fun onBackPressed() {}
}
