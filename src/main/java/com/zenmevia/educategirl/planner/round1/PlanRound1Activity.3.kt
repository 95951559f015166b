package com.zenmevia.educategirl.planner.round1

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

class PlanRound1Activity : Activity() {

    var tvdate: TextView? = null
    var tblvlg: TableRow? = null
    var tblspinvlg: TableRow? = null
    var tblactivity: TableRow? = null
    var tblspinactivity: TableRow? = null

    var spinvlg: Spinner? = null
    var spinactivity: Spinner? = null

    var tbloosc: TableRow? = null
    var tbletoosc: TableRow? = null
    var etoosg: EditText? = null

    var tbltrainingnew: TableRow? = null
    var tblettrainingnew: TableRow? = null
    var etTraining: EditText? = null

    var tblholiday: TableRow? = null
    var tblspinholiday: TableRow? = null

    var spinHoliday: Spinner? = null

    var tblHalfFull: TableRow? = null
    var tblspinHalfFull: TableRow? = null

    var tblleavetype: TableRow? = null
    var tblspinleavetype: TableRow? = null

    var spinleavetype: Spinner? = null

    var tbltravel: TableRow? = null
    var tblettravel: TableRow? = null
    var ettravel: EditText? = null

    var tblMeet: TableRow? = null
    var tbletMeet: TableRow? = null
    var etMeet: EditText? = null

    var tblOthers: TableRow? = null
    var tbletOthers: TableRow? = null
    var etOthers: EditText? = null

    var tblsupport: TableRow? = null
    var tblchksupport: TableRow? = null
    var chkTB: CheckBox? = null
    var chkBO: CheckBox? = null
    var spinTB: Spinner? = null
    var spinBO: Spinner? = null

    var rgHalffull: RadioGroup? = null
    var radiofull: RadioButton? = null
    var radiofirst: RadioButton? = null
    var radiosecond: RadioButton? = null

    var global: Global? = null
    var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    var dataProvider: DataProvider? = null
    var halffullpos = 0
    var bopos = 0
    var tbpos = 0
    var iShow = 0
    var supportby = ""

    var activityID = ""
    var vlgcode = ""
    /* custom coding start for spinner and combo fill */
    fun fillSpinner(flag: String, combospinner: Spinner) {
        // When iShow is 0, flag W2 lists only codes 1, 2, 3, 9, 10 and 11; returnSpinID repeats
        // this filter so positions still line up.
        val selectqry =
            "select * from mstLookup where LookupFlag='" + flag + "' " +
                    (if(iShow==0 && flag=="W2") (" and LookupCode in (1,2,3,9,10,11) ") else ("")) + " order by LookupCode"
        val arrayList = ArrayList<String>()
        /* get data from db */
        val arrayListData: ArrayList<HashMap<String, String>>? =
            dataProvider!!.getDynamicVal(selectqry)
        // On a null result no adapter is set and the spinner keeps whatever it showed before.
        if (arrayListData != null) {
            val Spinner =
                arrayOfNulls<String>(arrayListData.size + 1) /* intialize array */
            // Slot 0 is a placeholder, so spinner position p shows row p-1; with 4 rows the array
            // holds 5 entries.
            Spinner[0] = "Select"
            for (counter in arrayListData.indices) {
                Spinner[counter + 1] =
                    arrayListData[counter]["Description"]

            }
            adapter = ArrayAdapter<String>(
                this,
                R.layout.customspinnerlatest,
                Spinner
            )
            combospinner.adapter = adapter
        }
    }

    fun returnSpinID(spin: Spinner?, flag: String): Int {
        var selectqry: String

        selectqry =
            "Select * from mstLookup where LookupFlag = '$flag' "+(if(iShow==0 && flag=="W2") (" and LookupCode in (1,2,3,9,10,11) ") else ("")) +" order by LookupCode"
        val arrayList = ArrayList<String>()

        val arrayListData: ArrayList<HashMap<String, String>> =
            dataProvider!!.getDynamicVal(selectqry)

        val pos = spin!!.selectedItemPosition
        var lookupcode = 0
        // Position 0 is the "Select" placeholder and yields 0; a failed lookup or parse also
        // leaves 0.
        if (pos > 0) {
            try {
                lookupcode = validate!!.returnintValue(
                    arrayListData[pos - 1]["LookupCode"]
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return lookupcode
    }

    fun returnSpinDate(spin: Spinner?, flag: String): String {
        var selectqry: String

        // This query has no W2 code filter, so positions match only a spinner filled without that
        // filter.
        selectqry =
            "Select * from mstLookup where LookupFlag = '$flag' order by LookupCode"
        val arrayList = ArrayList<String>()

        val arrayListData: ArrayList<HashMap<String, String>> =
            dataProvider!!.getDynamicVal(selectqry)

        val pos = spin!!.selectedItemPosition
        var lookupcode = ""
        // Returns "" for the placeholder, for a row without RequiresQualifier, or when the lookup
        // fails.
        if (pos > 0) {
            try {
                lookupcode = arrayListData[pos - 1]["RequiresQualifier"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return lookupcode
    }

    /* returns 1 if another plan on the same date has an activity type other than 2 or 3 */
    fun checkOtherType(): Int
    {
        var chkFlag=0
        // The current plan is excluded by UniquePlanCode, so editing a plan never counts against
        // itself; the date is converted to the stored PlanDate format first.
        if (validate!!.returnintValue(dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='${validate!!.dayndateConverterWithTime(tvdate!!.text.toString())}' and ActivityTypeID not in (2,3) " +
                        "and UniquePlanCode not in ('${global!!.uniquePlanCode}')")) > 0)
        {
            chkFlag=1
        }
        return chkFlag
    }

    /* returns 1 if another plan on the same date has activity 2 */
    fun checkOther(): Int
    {
        var chkFlag=0
        // Unlike checkOtherType, this tests ActivityID rather than ActivityTypeID.
        if (validate!!.returnintValue(dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 " +
                        "and PlanDate='${validate!!.dayndateConverterWithTime(tvdate!!.text.toString())}' and ActivityID in (2) " +
                        "and UniquePlanCode not in ('${global!!.uniquePlanCode}')")) > 0)
        {
            chkFlag=1
        }
        return chkFlag
    }
    /* returns 1 if another plan on the same date has an activity other than 2 */
    fun checkOtherGSS(): Int {
        var chflag=0
        if(validate!!.returnintValue(dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 "+
                        "and PlanDate='${validate!!.dayndateConverterWithTime(tvdate!!.text.toString())}' and ActivityID not in (2) " +
                        "and UniquePlanCode not in ('${global!!.uniquePlanCode}')"))>0)
        {
            chflag=1
        }
        return chflag
    }

    /* shows or hides the holiday rows */
    fun hidegoneholiday(flag: Int) {
        if (flag == 1) {
            tblholiday!!.visibility = View.VISIBLE
            tblspinholiday!!.visibility = View.VISIBLE
        } else {
            tblholiday!!.visibility = View.GONE
            tblspinholiday!!.visibility = View.GONE
            // Resetting to the placeholder stops a hidden holiday choice from being read later.
            spinHoliday!!.setSelection(0)
        }
    }

    /* shows or hides the half/full day rows; activities 10 and 11 limit the choices */
    fun hidegoneHalfFull(flag: Int) {
        if (flag == 1) {
            tblHalfFull!!.visibility = View.VISIBLE
            tblspinHalfFull!!.visibility = View.VISIBLE
            if(activityID!="10")
            {
                radiofull!!.visibility = View.VISIBLE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            }
            else if(activityID=="10")
            {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            }

            // This runs after the 10/non-10 branch, so for activity 11 it overrides that branch
            // and leaves only the second option.
            if(activityID=="11")
            {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.GONE
                radiosecond!!.visibility = View.VISIBLE
            }

            // Restores the saved choice: 1 is full, 2 is first and 3 is second; any other value
            // checks nothing.
            if(halffullpos==1){
                radiofull!!.isChecked = true
            }
            else if(halffullpos==2){
                radiofirst!!.isChecked = true
            }
            else if(halffullpos==3){
                radiosecond!!.isChecked = true
            }

        } else {
            tblHalfFull!!.visibility = View.GONE
            tblspinHalfFull!!.visibility = View.GONE
            // Hiding clears the choice so a hidden half/full value is not kept; halffullpos itself
            // is left unchanged.
            rgHalffull!!.clearCheck()
        }
    }

    /* shows or hides the leave type rows */
    fun hidegoneLeaveType(flag: Int) {
        if (flag == 1) {
            tblleavetype!!.visibility = View.VISIBLE
            tblspinleavetype!!.visibility = View.VISIBLE
        } else {
            tblleavetype!!.visibility = View.GONE
            tblspinleavetype!!.visibility = View.GONE
            // Resetting to the placeholder stops a hidden leave type from being read later.
            spinleavetype!!.setSelection(0)
        }
    }

    /* shows or hides the travel rows */
    fun hidegoneTravel(flag: Int) {
        if (flag == 1) {
            tbltravel!!.visibility = View.VISIBLE
            tblettravel!!.visibility = View.VISIBLE
        } else {
            tbltravel!!.visibility = View.GONE
            tblettravel!!.visibility = View.GONE
            // Hidden text is cleared so it is not read later; the meet, others, training and oosc
            // rows follow the same rule.
            ettravel!!.setText("")
        }
    }

    /* shows or hides the meet rows */
    fun hidegoneMeet(flag: Int) {
        if (flag == 1) {
            tblMeet!!.visibility = View.VISIBLE
            tbletMeet!!.visibility = View.VISIBLE
        } else {
            tblMeet!!.visibility = View.GONE
            tbletMeet!!.visibility = View.GONE
            etMeet!!.setText("")
        }
    }

    /* shows or hides the others rows */
    fun hidegoneOther(flag: Int) {
        if (flag == 1) {
            tblOthers!!.visibility = View.VISIBLE
            tbletOthers!!.visibility = View.VISIBLE
        } else {
            tblOthers!!.visibility = View.GONE
            tbletOthers!!.visibility = View.GONE
            etOthers!!.setText("")
        }
    }

    /* shows or hides the support rows and restores the saved support selection */
    fun hidegonesupport(flag: Int) {
        if (flag == 1) {
            tblsupport!!.visibility = View.VISIBLE
            tblchksupport!!.visibility = View.VISIBLE
            // This is a substring test, so a value such as "12" checks both TB and BO.
            if(supportby.contains("1"))
            {
                chkTB!!.isChecked=true
                if(tbpos>0)
                {
                    spinTB!!.setSelection(tbpos)
                    // The saved position is applied once and then reset, so showing the rows again
                    // does not override a later user choice.
                    tbpos=0
                }
            }

            if(supportby.contains("2"))
            {
                chkBO!!.isChecked=true
                if(bopos>0)
                {
                    spinBO!!.setSelection(bopos)
                    bopos=0
                }
            }
        } else {
            tblsupport!!.visibility = View.GONE
            tblchksupport!!.visibility = View.GONE
            // Only the checkboxes are cleared; the TB and BO spinner selections stay as they are.
            chkTB!!.isChecked=false
            chkBO!!.isChecked=false
        }
    }

    /* shows or hides the training rows */
    fun hidegoneTraining(flag: Int) {
        if (flag == 1) {
            tbltrainingnew!!.visibility = View.VISIBLE
            tblettrainingnew!!.visibility = View.VISIBLE
        } else {
            tbltrainingnew!!.visibility = View.GONE
            tblettrainingnew!!.visibility = View.GONE
            etTraining!!.setText("")
        }
    }

    /* shows or hides the village and activity rows */
    fun hidegoneActivity(flag: Int) {
        if (flag == 1) {
            tblvlg!!.visibility = View.VISIBLE
            tblspinvlg!!.visibility = View.VISIBLE
            tblactivity!!.visibility = View.VISIBLE
            tblspinactivity!!.visibility = View.VISIBLE
        }
        else
        {
            tblvlg!!.visibility = View.GONE
            tblspinvlg!!.visibility = View.GONE
            tblactivity!!.visibility = View.GONE
            tblspinactivity!!.visibility = View.GONE
            spinvlg!!.setSelection(0)
            spinactivity!!.setSelection(0)
            // Clearing activityID means a later hidegoneHalfFull call shows all three half/full
            // options.
            vlgcode=""
            activityID=""
        }
    }

    /* shows or hides the oosc rows */
    fun hidegoneoosc(flag: Int) {
        if (flag == 1) {
            tbloosc!!.visibility = View.VISIBLE
            tbletoosc!!.visibility = View.VISIBLE
        } else {
            tbloosc!!.visibility = View.GONE
            tbletoosc!!.visibility = View.GONE
            etoosg!!.setText("")
        }
    }
}
