/*
 * Provides UI and calendar helpers. checkHoliday reads the saved state code and the holiday table
 * to decide whether a dd-MM-yyyy date is a day off. The companion functions build, read and preset
 * RadioGroups rated 0 to 5, and the instance fill helpers attach simple string adapters to
 * Spinners. Instance methods use the Context given at construction, while the companion functions
 * take their views and context as arguments.
 */
package com.zenmevia.utility

import android.content.Context
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow

import com.zenmevia.dataprovider.DataProvider

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class Common(var context: Context) {
    /**
     * Returns 1 when the date falls on a Sunday or appears in tblHoliday for the state code saved
     * at login, and 0 otherwise. The holiday match compares strings exactly, so rows must store
     * HolidayDate in the same dd-MM-yyyy text. A missing StateCode becomes an empty string and
     * matches only rows whose code is empty.
     */
    fun checkHoliday(date: String, dataProvider: DataProvider):Int {
        var holiday:Int=0
        var sharedPref = context.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        var stateCode:String? = sharedPref.getString("StateCode", "")
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        var d: Date?
        try {
            d = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            d = null
        }

        var holidayList=ArrayList<HashMap<String, String>>()
        // Loads the whole table and scans it in memory, stopping at the first matching row.
        holidayList=dataProvider.getDynamicVal("select * from tblHoliday")
        for (i in 0..holidayList.size-1)
        {
            if(stateCode==holidayList.get(i).get("StateCode") && date==holidayList.get(i).get("HolidayDate"))
            {
                holiday=1
                break
            }
        }
        // The weekday name follows the device locale, so both Sunday spellings are accepted,
        // ignoring case.
        val day= DateFormat.format("EEEE", d).toString()
        if(day.equals("रविवार", true) ||day.equals("sunday", true) ||
            holiday==1)
        {
           return 1
        }
        return 0

    }

    companion object {

        // returns the id of the checked radio button, or -1 if none is checked
        @JvmStatic
        fun GetAnswerTypeRadioButtonID(rg: RadioGroup): Int {
            var id: Int = -1
            // If several buttons report checked, the last one in child order wins.
            for (r in 0 until rg.childCount) {
                val rd = rg.getChildAt(r) as RadioButton
                if (rd.isChecked) {
                    id=rd.id
                }
            }
            return id
        }

        /**
         * Replaces the group's children with buttons labelled 5 down to 0, each with an id equal
         * to its number and an equal share of width through weight 1. The listener set here makes
         * both table rows visible whichever button is chosen.
         */
        @JvmStatic
        fun fillradio(rg: RadioGroup, applicationContext: Context?,tbl1: TableRow,tbl2: TableRow) {
            var rdbtn = RadioButton(applicationContext)
            var listradio = java.util.ArrayList<String>()
            rg.clearCheck()
            rg.removeAllViews()
            rg.orientation = LinearLayout.HORIZONTAL
            rg.gravity= Gravity.CENTER_HORIZONTAL

            for (i in 5 downTo 0) {
                val rdbtn = RadioButton(applicationContext)
                rdbtn.text = "" + i
                val param = RadioGroup.LayoutParams(
                   0,
                    RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f
                )
                rdbtn.layoutParams = param
                rdbtn.id = i
                rg.addView(rdbtn)
            }

            rg.setOnCheckedChangeListener { group, checkedId ->
                val test = rdbtn.text.toString()
                if (test.equals("1"))
                {
                    tbl1.visibility=View.VISIBLE
                    tbl2.visibility=View.VISIBLE

                }
                else
                {
                    tbl1.visibility=View.VISIBLE
                    tbl2.visibility=View.VISIBLE
                }

            }

        }
        @JvmStatic
        fun getSelectedValueFromRadioGroup(radioGroup: RadioGroup): String {
            // Returns the text of the first checked button, which for groups built by fillradio is
            // the number as a string.
            for (index in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(index) as RadioButton
                if (radioButton.isChecked) {
                    return radioButton.text.toString()
                }
            }
            return "" // Return empty string if no radio button is selected
        }
        /**
         * Builds the same 5-to-0 buttons as fillradio but attaches a listener that changes
         * nothing.
         */
        @JvmStatic
        fun fillradio1(rg: RadioGroup, applicationContext: Context?) {
            var rdbtn = RadioButton(applicationContext)
            rg.clearCheck()
            rg.removeAllViews()
            rg.orientation = LinearLayout.HORIZONTAL
            rg.gravity= Gravity.CENTER_HORIZONTAL

            for (i in 5 downTo 0) {
                val rdbtn = RadioButton(applicationContext)
                rdbtn.text = "" + i
                val param = RadioGroup.LayoutParams(
                    0,
                    RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f
                )
                rdbtn.layoutParams = param
                rdbtn.id = i
                rg.addView(rdbtn)
            }

            rg.setOnCheckedChangeListener { group, checkedId ->
                val test = rdbtn.text.toString()



            }
        }
        /**
         * Checks each button whose label equals selectedValue. It pairs with
         * getSelectedValueFromRadioGroup, so a stored "3" re-checks the button labelled 3; with no
         * match the group is left as it was.
         */
        @JvmStatic
        fun showSelectedRadioButton(radioGroup: RadioGroup, selectedValue: String) {
            // Iterate through the child views of the RadioGroup
            for (index in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(index) as RadioButton
                // Check if the text of the radio button matches the selected value
                if (radioButton.text.toString() == selectedValue) {
                    // Set the radio button as checked
                    radioButton.isChecked = true
                }
            }
        }

    }

    /**
     * Attaches the given labels using the checked list-item layout; a null spinner throws at the
     * non-null assertion, and that exception is caught and printed, leaving no adapter attached.
     */
    fun fillcombo(combospinner:Spinner?,mf: Array<String>) {
        try {

            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_checked, mf
            )
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Works like fillcombo but with a fixed list: a Select prompt followed by two answer options.
     */
    fun fillyesno(combospinner:Spinner?) {
        try {

            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_checked, arrayOf("Select","हाँ","नही")
            )
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
