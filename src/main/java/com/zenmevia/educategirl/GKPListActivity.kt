/*
 * Shows the school enrolment records of the village and school held in Global in a grid, and
 * filters them by a column chosen in a spinner. onCreate binds the views and loads the full list
 * with fillGrid(""), then fillspinner attaches the spinner, text and search-icon handlers. Every
 * reload goes through fillGrid, which appends an optional SQL fragment to one fixed query and
 * replaces the grid adapter. Changing the spinner or emptying the search box resets the grid to
 * the unfiltered list, while the search icon applies the filter for the chosen column. Other
 * screens are opened with finish() before startActivity, and the back key does nothing.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.DatabaseUtils
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.adapter.GKPList_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class GKPListActivity : Activity() {
    var global: Global? = null
    var tVTitleBarName: TextView? = null
    var tvNewChildRegistratio: TextView? = null
    var gridGkpList: GridView? = null
    var listData: ArrayList<HashMap<String, String>> = ArrayList()
    var suniqueno: String = ""
    var spin_field: Spinner? = null
    /**
     * Spinner position that picks the search column: 1 child name, 2 father name, 3 SR number; 0
     * means no column is chosen.
     */
    var iSearchChild: Int = 0
    var validate: ValidateNew? = null
    var searchData: AutoCompleteTextView? = null
    var btn_close: Button? = null
    var adapter: ArrayAdapter<String>? = null
    var searchimg: ImageView? = null
    var dataProvider: DataProvider? = null


    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_gkplist)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName) as TextView
        tVTitleBarName?.visibility = View.VISIBLE
        this.validate = ValidateNew(this)
        tVTitleBarName?.text = resources.getString(R.string.school_enrollment_list)
        tvNewChildRegistratio = findViewById<TextView>(R.id.tvNewChildRegistratio) as TextView
        gridGkpList = findViewById<GridView>(R.id.gridGkpList) as GridView
        btn_close = findViewById<Button>(R.id.btn_close) as Button
        searchData = findViewById<AutoCompleteTextView>(R.id.searchData) as AutoCompleteTextView
        searchimg = findViewById<ImageView>(R.id.searchimg) as ImageView
        spin_field = findViewById<Spinner>(R.id.spin_field) as Spinner

        val app = application as Global
        global = app
        dataProvider = DataProvider(this)

        // The underline span covers the whole label, from 0 to its length.
        val content = SpannableString(getString(R.string.add_new_child))
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        tvNewChildRegistratio!!.text = content

        // Empties uniqueChildRCodeGKP in Global and passes 1 for both comeFrom and saveFrom to
        // ChildGKPRegistration.
        tvNewChildRegistratio!!.setOnClickListener {
            global!!.uniqueChildRCodeGKP = ""
            val intmydetails = Intent(this@GKPListActivity, ChildGKPRegistration::class.java)
            intmydetails.putExtra(Constant.comeFrom, 1)
            intmydetails.putExtra(Constant.saveFrom, 1)
            finish()
            startActivity(intmydetails)
        }

        // Goes to AddGKPChildRegistration and drops this list from the back stack.
        btn_close!!.setOnClickListener {
            val registered = Intent(this@GKPListActivity, AddGKPChildRegistration::class.java)
            finish()
            startActivity(registered)
        }
        fillGrid("")
        fillspinner()
    }

    private fun fillspinner() {
        // The order of these labels fixes the positions that iSearchChild and the when block below
        // depend on.
        val values = arrayOf<String>("Select", "बच्चे का नाम", "पिता का नाम", "एसआर नम्बर")
        val adapter = ArrayAdapter<String>(this, R.layout.customspinnerlatest, values)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_field!!.adapter = adapter
        spin_field!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Each new selection clears the search text and reloads the unfiltered grid, so an old
            // filter never stays on under a different column.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                iSearchChild = position
                searchData!!.setText("")
                fillGrid("")


            }


            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        searchData!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Emptying the search box restores the full list. The setText("") in
                // onItemSelected also reaches this check, so the grid can reload twice.
                if (s.toString().length == 0) {
                    fillGrid("");

                }
            }
        })
        searchimg!!.setOnClickListener {

            // The typed text is uppercased and passed through ValidateNew before it is used in the
            // LIKE pattern.
            var searchText = validate!!.returnStringValue(searchData!!.text.toString().uppercase())!!
            // With position 0, or any position outside 1 to 3, no branch matches and the grid
            // stays as it is.
            when (iSearchChild) {

                1 -> {
                    // sqlEscapeString wraps the pattern in single quotes and doubles any quote
                    // inside it. Typing "ram" gives " and ChildName like '%RAM%'".
                    fillGrid(" and ChildName like " + DatabaseUtils.sqlEscapeString("%" + searchText + "%"))
                }
                2 -> {
                    fillGrid(" and FatherName like " + DatabaseUtils.sqlEscapeString("%" + searchText + "%"))
                }
                3 -> {
                    fillGrid(" and SRNO like " + DatabaseUtils.sqlEscapeString("%" + searchText + "%"))
                }

            }
        }


    }

    /**
     * The condition must be empty or begin with " and", because it is inserted after the NOT IN
     * subquery and before the ORDER BY.
     */
    fun fillGrid(condition: String) {
        // Keeps enrolments of the current village and school, minus those whose code appears as a
        // non-empty UniqueEnrollCode on a registration with DeleteFlag=1 in that same village and
        // school, sorted by ChildName.
        var sSQL = "select * from tblEnrolmentGKP where VillageCode='" + global!!.getsGlobalVillage() + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and UniqueChildCode not in (Select UniqueEnrollCode from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and length(UniqueEnrollCode)>0)" + condition + " order by ChildName"
        val al = ArrayList<HashMap<String, String>>()
        al.addAll(dataProvider!!.getDynamicVal(sSQL))
        // A new adapter is built on every call, so the grid always shows only the latest query.
        gridGkpList!!.adapter = GKPList_Adapter(this, al)
    }


    /**
     * Left empty so the back key does not leave this screen.
     */
    override fun onBackPressed() {
    }


}
