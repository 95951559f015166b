package com.zenmevia.educategirl.planner.round3

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class PlanRound3Activity : Activity() {
    private lateinit var global: Global
    private lateinit var dataProvider: DataProvider
    private lateinit var validate: ValidateNew

    var iShow:Int=0
    private lateinit var adapter: ArrayAdapter<String>

    lateinit var tvdate: TextView
    lateinit var spinactivity: Spinner
    lateinit var spinvlg: Spinner
    lateinit var spinTB: Spinner
    lateinit var spinBO: Spinner
    lateinit var spinHoliday: Spinner
    lateinit var spinleavetype: Spinner
    lateinit var tblactivity: TableRow
    lateinit var tblvlg: TableRow
    lateinit var tblsupport: TableRow
    lateinit var tbloosc: TableRow
    lateinit var tbltrainingnew: TableRow
    lateinit var tblholiday: TableRow
    lateinit var tblleavetype: TableRow
    lateinit var tblHalfFull: TableRow
    lateinit var tbltravel: TableRow
    lateinit var tblMeet: TableRow
    lateinit var tblOthers: TableRow
    lateinit var tblspinactivity: TableRow
    lateinit var tblspinvlg: TableRow
    lateinit var tblspinholiday: TableRow
    lateinit var tblspinleavetype: TableRow
    lateinit var tblspinHalfFull: TableRow
    lateinit var tblettrainingnew: TableRow
    lateinit var etoosg: EditText
    lateinit var etTraining: EditText
    lateinit var ettravel: EditText
    lateinit var etMeet: EditText
    lateinit var etOthers: EditText
    lateinit var tbletoosc: TableRow
    lateinit var tbletMeet: TableRow
    lateinit var tbletOthers: TableRow
    lateinit var tblettravel: TableRow
    lateinit var chkTB: CheckBox
    lateinit var chkBO: CheckBox
    lateinit var tblchksupport: TableRow
    lateinit var rgHalffull: RadioGroup
    lateinit var radiofull: RadioButton
    lateinit var radiofirst: RadioButton
    lateinit var radiosecond: RadioButton
    var tbpos = 0
    var bopos = 0
    var halffullpos = 0

    private var activityID: String = ""
    private var supportby: String = ""
    private var vlgcode: String = ""


    fun fillSpinner(flag: String, combospinner: Spinner) {
        var lstactivity: ArrayList<HashMap<String, String>>? = ArrayList()
        var stractivity:String
        // With iShow 0, the W2 list shows only codes 1, 2, 3, 4, 9, 10 and 11. returnSpinID
        // repeats this condition to keep the indexes in step.
        if (iShow==0 && flag=="W2"){
            stractivity="Select * from mstLookup where LookupFlag='" + flag + "' and LookupCode in (1,2,3,4,9,10,11) order by LookupCode"
        }
        else{
            stractivity = "Select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"
        }
        lstactivity = dataProvider!!.getDynamicVal(stractivity)
        // When the query gives null, the spinner keeps whatever adapter it had before.
        if (lstactivity != null) {
            // One slot more than the rows, because index 0 holds the "Select" entry. Row n is
            // placed at index n + 1.
            var strddata = arrayOfNulls<String>(lstactivity.size + 1)
            strddata[0] = "Select"
            for (row in lstactivity.indices) {
                var item = lstactivity[row]
                strddata[row + 1] = item["Description"]
            }
            adapter = ArrayAdapter<String>(this, R.layout.customspinnerlatest, strddata as Array<out String?>)
            combospinner.adapter = adapter
        }
    }

    /**
     * Rebuilds the same query as fillSpinner for the same flag and iShow, so spinner positions
     * line up with rows. Position 0 is the "Select" entry, so position 3 maps to row 2. Returns 0
     * when nothing is chosen or the lookup fails.
     */
    fun returnSpinID(spin: Spinner?, flag: String): Int {
        var stractivity = ""
        var lstactivity = ArrayList<HashMap<String, String>>()
        // This filter must match the one in fillSpinner. If only one of them changes, the selected
        // position points at the wrong LookupCode.
        if (iShow==0 && flag=="W2"){
            stractivity = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (1,2,3,4,9,10,11) " + " order by LookupCode"
        }
        else {
            stractivity =
                "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        }
        lstactivity = dataProvider!!.getDynamicVal(stractivity)
        var pos = 0
        pos = spin!!.selectedItemPosition
        var id = 0
        if (pos > 0) {
            try {
                var item = lstactivity[pos - 1]
                id = validate!!.returnintValue(item["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }

    /**
     * This query has no iShow or W2 filter. It is only consistent with a spinner filled without
     * that filter. Returns "" for the "Select" entry, or when RequiresQualifier is missing,
     * because the !! throws and the exception is caught.
     */
    fun returnSpinDate(spin: Spinner?, flag: String): String {
        var strholiday = "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        var lstholiday: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(strholiday)
        var pos = 0
        pos = spin!!.selectedItemPosition
        var date = ""
        if (pos > 0) {
            try {
                var item = lstholiday[pos - 1]
                date = item["RequiresQualifier"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return date
    }

    /**
     * Returns 1 when another plan, other than the current uniquePlanCode, has a row on the same
     * date with DeleteFlag 1 and an ActivityTypeID other than 2 or 3. Otherwise returns 0.
     */
    fun checkOtherType(): Int {
        var result = 0
        var strcheck = "Select count(*) from tblPlanActivity where DeleteFlag=1 and " + "PlanDate='" + validate!!.dayndateConverterWithTime(tvdate.text.toString()) + "' and " +
                "ActivityTypeID not in (2,3) and UniquePlanCode not in ('"+global.uniquePlanCode+"')"
        var fetchcheck = dataProvider!!.getRecord(strcheck)
        if (validate!!.returnintValue(fetchcheck) > 0) {
            result = 1
        }
        return result
    }

    /**
     * Same date check as checkOtherType, but it matches rows whose ActivityID is 2.
     */
    fun checkOther(): Int {
        var result = 0
        var strcheck = "Select count(*) from tblPlanActivity where DeleteFlag=1 and " + "PlanDate='" + validate!!.dayndateConverterWithTime(tvdate.text.toString()) + "' and " +
                "ActivityID in (2) and UniquePlanCode not in ('"+global.uniquePlanCode+"')"
        var fetchcheck = dataProvider!!.getRecord(strcheck)
        if (validate!!.returnintValue(fetchcheck) > 0) {
            result = 1
        }
        return result
    }

    /**
     * The opposite of checkOther: it counts same-date rows from other plans whose ActivityID is
     * not 2.
     */
    fun checkOtherGSS(): Int {
        var result = 0
        var strcheck = "Select count(*) from tblPlanActivity where DeleteFlag=1 and " + "PlanDate='" + validate!!.dayndateConverterWithTime(tvdate.text.toString()) + "' and " +
                "ActivityID not in (2) and UniquePlanCode not in ('"+global.uniquePlanCode+"')"
        var fetchcheck = dataProvider!!.getRecord(strcheck)
        if (validate!!.returnintValue(fetchcheck) > 0) {
            result = 1
        }
        return result
    }

    fun hidegoneholiday(flag: Int) {
        if (flag == 1) {
            tblholiday.visibility = View.VISIBLE
            tblspinholiday.visibility = View.VISIBLE
        } else {
            tblholiday.visibility = View.GONE
            tblspinholiday.visibility = View.GONE
            // Each hide branch resets its input, so hidden fields never keep stale values.
            spinHoliday.setSelection(0)
        }
    }

    fun hidegoneHalfFull(flag: Int) {
        if (flag == 1) {
            tblHalfFull.visibility = View.VISIBLE
            tblspinHalfFull.visibility = View.VISIBLE
            // activityID "10" hides the full-day option, and "11" also hides the first option. Any
            // other value shows all three.
            if (activityID=="10"){
               radiofull.visibility=View.GONE
                radiofirst.visibility=View.VISIBLE
                radiosecond.visibility=View.VISIBLE
            }
            else if (activityID=="11"){
                radiofull.visibility=View.GONE
                radiofirst.visibility=View.GONE
                radiosecond.visibility=View.VISIBLE
            }
            else{
                radiofull.visibility=View.VISIBLE
                radiofirst.visibility=View.VISIBLE
                radiosecond.visibility=View.VISIBLE
            }

            // halffullpos values 1, 2 and 3 map to full, first and second. Any other value leaves
            // the group unchecked.
            if (halffullpos==1){
                radiofull.isChecked=true
            }
            else if (halffullpos==2){
                radiofirst.isChecked=true
            }
            else if (halffullpos==3){
                radiosecond.isChecked=true
            }
        } else {
            tblHalfFull.visibility = View.GONE
            tblspinHalfFull.visibility = View.GONE
            // Clearing the check means a hidden half/full choice is not kept.
            rgHalffull.clearCheck()
        }
    }

    fun hidegoneLeaveType(flag: Int) {
        if (flag == 1) {
            tblleavetype.visibility = View.VISIBLE
            tblspinleavetype.visibility = View.VISIBLE
        } else {
            tblleavetype.visibility = View.GONE
            tblspinleavetype.visibility = View.GONE
            spinleavetype.setSelection(0)
        }
    }

    fun hidegoneTravel(flag: Int) {
        if (flag == 1) {
            tbltravel.visibility = View.VISIBLE
            tblettravel.visibility = View.VISIBLE
        } else {
            tbltravel.visibility = View.GONE
            tblettravel.visibility = View.GONE
            ettravel.setText("")
        }
    }

    fun hidegoneMeet(flag: Int) {
        if (flag == 1) {
            tblMeet.visibility = View.VISIBLE
            tbletMeet.visibility = View.VISIBLE
        } else {
            tblMeet.visibility = View.GONE
            tbletMeet.visibility = View.GONE
            etMeet.setText("")
        }
    }

    fun hidegoneOther(flag: Int) {
        if (flag == 1) {
            tblOthers.visibility = View.VISIBLE
            tbletOthers.visibility = View.VISIBLE
        } else {
            tblOthers.visibility = View.GONE
            tbletOthers.visibility = View.GONE
            etOthers.setText("")
        }
    }

    fun hidegonesupport(flag: Int) {
        if (flag == 1) {
            tblsupport.visibility = View.VISIBLE
            tblchksupport.visibility = View.VISIBLE
            // supportby is matched with contains, so "1" and "2" can both be present at once.
            if (supportby.contains("1")) {
                chkTB.isChecked = true
                // The saved spinner position is applied once and then reset to 0. Later calls do
                // not override what the user picked.
                if (tbpos > 0) {
                    spinTB.setSelection(tbpos)
                    tbpos = 0
                }
            }

            if (supportby.contains("2")) {
                chkBO.isChecked = true
                if (bopos > 0) {
                    spinBO.setSelection(bopos)
                    bopos = 0
                }
            }

        } else {
            tblsupport.visibility = View.GONE
            tblchksupport.visibility = View.GONE
            // Unchecking both boxes on hide means no support choice is left over.
            chkTB.isChecked = false
            chkBO.isChecked = false
        }
    }

    fun hidegoneTraining(flag: Int) {
        if (flag == 1) {
            tbltrainingnew.visibility = View.VISIBLE
            tblettrainingnew.visibility = View.VISIBLE
        } else {
            tbltrainingnew.visibility = View.GONE
            tblettrainingnew.visibility = View.GONE
            etTraining.setText("")
        }
    }

    fun hidegoneActivity(flag: Int) {
        if (flag == 1) {
            tblvlg.visibility = View.VISIBLE
            tblspinvlg.visibility = View.VISIBLE
            tblactivity.visibility = View.VISIBLE
            tblspinactivity.visibility = View.VISIBLE
        } else {
            tblvlg.visibility = View.GONE
            tblspinvlg.visibility = View.GONE
            tblactivity.visibility = View.GONE
            tblspinactivity.visibility = View.GONE
            spinvlg.setSelection(0)
            spinactivity.setSelection(0)
            // Clearing activityID also changes which half/full radios hidegoneHalfFull shows next
            // time.
            vlgcode=""
            activityID=""
        }
    }

    fun hidegoneoosc(flag: Int) {
        if (flag == 1) {
            tbloosc.visibility = View.VISIBLE
            tbletoosc.visibility = View.VISIBLE
        } else {
            tbloosc.visibility = View.GONE
            tbletoosc.visibility = View.GONE
            etoosg.setText("")
        }
    }
}
