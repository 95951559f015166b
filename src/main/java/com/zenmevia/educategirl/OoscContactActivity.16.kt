package com.zenmevia.educategirl

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import com.zenmevia.adapter.JointVisitAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import java.util.Locale

class OoscContactActivity : Activity() {
    private var dataprovider: DataProvider? = null
    private var spin_searchChildenrolled: Spinner? = null
    var iSearchChildEnrolled = 0
    var atv_Childenrolled: AutoCompleteTextView? = null
    private var searchimg_Childenrolled: ImageView? = null
    private var spin_searchGoesSchool: Spinner? = null
    var iSearchGoesSchool = 0
    var atv_GoesSchool: AutoCompleteTextView? = null
    private var searchimg_GoesSchool: ImageView? = null
    private var spin_searchhomevisit: Spinner? = null
    var iSearchHomeVisit = 0
    var atv_homevisit: AutoCompleteTextView? = null
    private var searchimg_HomeVisit: ImageView? = null
    private var lookup: ArrayList<Tbl_mstLookup>? = ArrayList()
    private var spin_tb_name_joint_visit: Spinner? = null
    private var ll_tbName_joint_visit: LinearLayout? = null
    private var adapter: ArrayAdapter<String>? = null
    private var tbCodeJointVisit: String = ""

    private var globalState: Global? = null
    private var language: Int = 1
    private var validate: ValidateNew? = null

    /**
     * The first entry is the "Select" placeholder, so spinner position p maps to row p-1 of the
     * mstTeamBalika query. returnIDTB and returnPositionTB depend on the same query returning rows
     * in the same order.
     */
    fun fillSpinnerTB(combospinner: Spinner?) {
        val query = "select * from mstTeamBalika " +
                "Where VillageCode='" + globalState!!.getsGlobalVillage() + "'"
        var listData: MutableList<Map<String, String>> = ArrayList()
        val data: List<Map<String, String>> = dataprovider!!.getDynamicVal(query)
        val size = data.size
        if (data != null) {

            // Sized one larger than the result to hold the placeholder. For example, 3 teams give
            // 4 entries: "Select" followed by the three TBName values.
            var version: Array<String?>  = arrayOfNulls<String>(size + 1)
            version[0] = "Select"
            for (i in data.indices)
            {
                version[i + 1] = data[i]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, version)

            // Set the ArrayAdapter (ad) data on the
            // Spinner which binds data to spinner
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Returns the TBCode for the selected team, or "" when the placeholder is selected or the row
     * lookup throws.
     */
    fun returnIDTB(spin: Spinner?): String {
        var sTBCode = ""
        val query = "select * from mstTeamBalika " +
                "Where VillageCode='" + globalState!!.getsGlobalVillage() + "'"
        var listData: MutableList<Map<String, String>> = ArrayList()
        val data: List<Map<String, String>> = dataprovider!!.getDynamicVal(query)
        if (spin!!.selectedItemPosition > 0)
        {
            try
            {
                // Subtract one to skip the "Select" entry at position 0.
                sTBCode = data[spin.selectedItemPosition - 1]["TBCode"] as String
            }
            catch (ex: Exception)
            {
                ex.printStackTrace()
            }

        }
        return sTBCode
    }

    /**
     * Returns the spinner position for a TBCode, offset by one for the placeholder. Returns 0,
     * which selects "Select", when no row matches. If codes repeat, the last matching row wins.
     */
    fun returnPositionTB(tbcode:String?):Int{
        var sTBCode = 0
        val query = "select * from mstTeamBalika " +"Where VillageCode='" + globalState!!.getsGlobalVillage() + "'"
        var listData: MutableList<Map<String, String>> = ArrayList()
        val data: List<Map<String, String>> = dataprovider!!.getDynamicVal(query)
        for (i in data.indices) {
            if (tbcode.toString() == data.get(i).get("TBCode").toString()) {
                sTBCode=i+1
            }
        }
        return sTBCode
    }

    /**
     * Doubles single quotes so the value can sit inside a SQL '...' literal; null becomes an empty
     * string. For example, O'NEIL becomes O''NEIL.
     */
    private fun quoteLiteral(value: String?): String {
        return (value ?: "").replace("'", "''")
    }

    /**
     * Only flag 1 shows the team row. Any other value hides it, resets the spinner to the
     * placeholder, and clears tbCodeJointVisit so a hidden choice is not kept.
     */
    fun hidegonefctb(flag: Int) {
        if (flag == 1) {
            ll_tbName_joint_visit!!.visibility = View.VISIBLE
        } else {
            ll_tbName_joint_visit!!.visibility = View.GONE
            spin_tb_name_joint_visit!!.setSelection(0)
            tbCodeJointVisit=""
        }
    }

    /**
     * The grid's adapter is only replaced when the lookup returns rows. With an empty or null
     * result, the grid keeps whatever adapter it already had. sValuescommcat must not be null once
     * rows exist.
     */
    fun fillJointVisit(flag: String?,grid: GridView?,sValuescommcat:String?) {

            lookup = dataprovider!!.getTbl_mstLookup2(flag, language)
            if (lookup != null) {
                if (lookup!!.size > 0) {
                    grid!!.adapter = JointVisitAdapter(this@OoscContactActivity, lookup!!,sValuescommcat!!)
                }
            }


    }


    /**
     * Each spinner gets its own adapter instance over the same searchItems.
     */
    fun fillStaticSpinner() {
        var adapter = ArrayAdapter(this, R.layout.customspinnerlatest, searchItems)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchChildenrolled!!.adapter = adapter
        adapter = ArrayAdapter(this, R.layout.customspinnerlatest, searchItems)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchGoesSchool!!.adapter = adapter
        adapter = ArrayAdapter(this, R.layout.customspinnerlatest, searchItems)
        adapter.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchhomevisit!!.adapter = adapter
    }

    /**
     * The search-mode positions are shared by all three lists: 1 Serial, 2 HHNO, 3 ChildName, 4
     * FathersName, 5 Gender1. Positions 1 and 5 are numeric, and the rest are text.
     */
    fun searchListener() {
        spin_searchChildenrolled!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                // Changing the mode clears the typed text and reloads the unfiltered grid, so a
                // value typed for one column is not applied to another. This also runs when the
                // spinner first reports its initial selection.
                iSearchChildEnrolled = position
                atv_Childenrolled!!.setText("")
                showGrid("")
                if (iSearchChildEnrolled == 1 || iSearchChildEnrolled == 5) {
                    atv_Childenrolled!!.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    atv_Childenrolled!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spin_searchGoesSchool!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                iSearchGoesSchool = position
                atv_GoesSchool!!.setText("")
                showGridGoesSchool("")
                if (iSearchGoesSchool == 1 || iSearchGoesSchool == 5) {
                    atv_GoesSchool!!.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    atv_GoesSchool!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        spin_searchhomevisit!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                iSearchHomeVisit = position
                atv_homevisit!!.setText("")
                showGridHomeVisit("")
                if (iSearchHomeVisit == 1 || iSearchHomeVisit == 5) {
                    atv_homevisit!!.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    atv_homevisit!!.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Builds an "and ..." clause for showGrid to append to its query. Text is upper-cased with
        // Locale.ROOT so the result does not depend on the device locale, then quote-escaped. Any
        // position outside 1 to 5, including the placeholder, leaves the grid unchanged.
        searchimg_Childenrolled!!.setOnClickListener(View.OnClickListener {
            var num = 0
            var name = ""
            if(iSearchChildEnrolled == 1 || iSearchChildEnrolled == 5) {
                num = validate!!.returnintValue(atv_Childenrolled!!.text.toString())
            } else {
                name = quoteLiteral(validate!!.returnStringValue(atv_Childenrolled!!.text.toString().uppercase(Locale.ROOT)))
            }

            if (iSearchChildEnrolled == 1) {
                // Numeric modes are inserted without quotes, using the int from returnintValue.
                showGrid("and Serial = "+num)
            } else if (iSearchChildEnrolled == 2) {
                showGrid("and HHNO like '%"+name+"%'")
            } else if (iSearchChildEnrolled == 3) {
                showGrid("and ChildName like '%"+name+"%'")
            } else if (iSearchChildEnrolled == 4) {
                showGrid("and FathersName like '%"+name+"%'")
            } else if (iSearchChildEnrolled == 5) {
                showGrid("and Gender1 = "+num)
            }


        })
        atv_Childenrolled!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Clearing the box restores the full list without pressing search.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0) {
                    showGrid("")
                }
            }
        })
        // Same mode mapping and clause building as the enrolled-child search, applied to the
        // goes-to-school grid.
        searchimg_GoesSchool!!.setOnClickListener(View.OnClickListener {
            var num = 0
            var name = ""
            if(iSearchGoesSchool == 1 || iSearchGoesSchool == 5) {
                num = validate!!.returnintValue(atv_GoesSchool!!.text.toString())
            } else {
                name = quoteLiteral(validate!!.returnStringValue(atv_GoesSchool!!.text.toString().uppercase(Locale.ROOT)))
            }

            if (iSearchGoesSchool == 1) {
                showGridGoesSchool("and Serial = "+num)
            } else if (iSearchGoesSchool == 2) {
                showGridGoesSchool("and HHNO like '%"+name+"%'")
            } else if (iSearchGoesSchool == 3) {
                showGridGoesSchool("and ChildName like '%"+name+"%'")
            } else if (iSearchGoesSchool == 4) {
                showGridGoesSchool("and FathersName like '%"+name+"%'")
            } else if (iSearchGoesSchool == 5) {
                showGridGoesSchool("and Gender1 = "+num)
            }


        })
        atv_GoesSchool!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0) {
                    showGridGoesSchool("")
                }
            }
        })
        // Same mode mapping and clause building as the enrolled-child search, applied to the
        // home-visit grid.
        searchimg_HomeVisit!!.setOnClickListener(View.OnClickListener {
            var num = 0
            var name = ""
            if(iSearchHomeVisit == 1 || iSearchHomeVisit == 5) {
                num = validate!!.returnintValue(atv_homevisit!!.text.toString())
            } else {
                name = quoteLiteral(validate!!.returnStringValue(atv_homevisit!!.text.toString().uppercase(Locale.ROOT)))
            }

            if (iSearchHomeVisit == 1) {
                showGridHomeVisit("and Serial = "+num)
            } else if (iSearchHomeVisit == 2) {
                showGridHomeVisit("and HHNO like '%"+name+"%'")
            } else if (iSearchHomeVisit == 3) {
                showGridHomeVisit("and ChildName like '%"+name+"%'")
            } else if (iSearchHomeVisit == 4) {
                showGridHomeVisit("and FathersName like '%"+name+"%'")
            } else if (iSearchHomeVisit == 5) {
                showGridHomeVisit("and Gender1 = "+num)
            }


        })
        atv_homevisit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length == 0) {
                    showGridHomeVisit("")
                }
            }
        })
    }

}
