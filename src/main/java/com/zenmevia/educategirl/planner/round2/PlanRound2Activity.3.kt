package com.zenmevia.educategirl.planner.round2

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

class PlanRound2Activity : Activity() {
    private var tblholiday: TableRow? = null
    private var tblspinholiday: TableRow? = null
    private var spinHoliday: Spinner? = null
    private var tblleavetype: TableRow? = null
    private var tblspinleavetype: TableRow? = null
    private var spinleavetype: Spinner? = null
    private var tbltravel: TableRow? = null
    private var tblettravel: TableRow? = null
    private var ettravel: EditText? = null
    private var tbltrainingnew: TableRow? = null
    private var tblettrainingnew: TableRow? = null
    private var etTraining: EditText? = null
    private var spinvlg: Spinner? = null
    private var spinactivity: Spinner? = null
    private var chkTB: CheckBox? = null
    private var chkBO: CheckBox? = null
    private var spinTB: Spinner? = null
    private var spinBO: Spinner? = null
    private var tblOthers: TableRow? = null
    private var tblMeet: TableRow? = null
    private var tbletMeet: TableRow? = null
    private var etMeet: EditText? = null
    private var tblspinHalfFull: TableRow? = null
    private var tblHalfFull: TableRow? = null
    private var rgHalffull: RadioGroup? = null
    private var tbloosc: TableRow? = null
    private var tbletoosc: TableRow? = null
    private var etoosg: EditText? = null
    private var tblsupport: TableRow? = null
    private var tblchksupport: TableRow? = null
    private var radiofull: RadioButton? = null
    private var radiofirst: RadioButton? = null
    private var radiosecond: RadioButton? = null
    private var tvdate: TextView? = null
    private var tblvlg: TableRow? = null
    private var tblspinvlg: TableRow? = null
    private var tblactivity: TableRow? = null
    private var tblspinactivity: TableRow? = null
    private var tbletOthers: TableRow? = null
    private var etOthers: EditText? = null
    private var iShow = 0
    private var vlgcode = ""
    private var activityID = ""
    private var supportby = ""
    private var tbpos = 0
    private var bopos = 0
    private var halffullpos = 0
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var adapter: ArrayAdapter<String>? = null
    private var global: Global? = null
    /**
     * Fills the spinner with the lookup descriptions for flag, after a leading "Select"
     * placeholder, so entry i+1 is row i of the query. If the query returns null, the spinner
     * keeps its previous adapter.
     */
    fun fillSpinner(flag: String, combospinner: Spinner) {
        // While iShow is 0, flag W2 offers only codes 1, 2, 3, 9, 10 and 11. The same filter is
        // repeated in returnSpinID, and both must stay identical for positions to map back to the
        // same rows.
        val lookupCode =
            "select * from mstLookup where LookupFlag='" + flag + "' " + (if (iShow == 0 && flag == "W2") " and LookupCode in (1,2,3,9,10,11) " else "") + " order by LookupCode"
        var listContent: ArrayList<HashMap<String, String?>>? = ArrayList<HashMap<String, String?>>()
        listContent = dataProvider!!.getDynamicVal(lookupCode)
        if (listContent != null) {
            // One extra slot is needed for the placeholder. For example, 4 lookup rows give an
            // array of 5.
            val spinnerArray = arrayOfNulls<String>(listContent.size + 1)
            spinnerArray[0] = "Select"
            for (i in listContent.indices) {
                spinnerArray[i + 1] = listContent[i]["Description"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, spinnerArray)

            combospinner.adapter = adapter
        }
    }

    /**
     * Returns the LookupCode of the selected entry. It returns 0 for the placeholder or when the
     * code cannot be read.
     */
    fun returnSpinID(spin: Spinner?, flag: String): Int {
        val code = "Select * from mstLookup where LookupFlag = '" + flag + "' " + (if (iShow == 0 && flag == "W2") " and LookupCode in (1,2,3,9,10,11) " else "") + " order by LookupCode"
        var listContent = ArrayList<HashMap<String, String?>>()
        listContent = dataProvider!!.getDynamicVal(code)
        val position = spin!!.selectedItemPosition
        if (position > 0) {
            try {
                // position - 1 skips the "Select" placeholder. Position 3, for example, reads row
                // 2 of the query.
                return validate!!.returnintValue(listContent.get(position - 1).get("LookupCode"))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Returns RequiresQualifier of the selected entry, or "" for the placeholder. A missing value
     * throws on !!, is caught, and also yields "".
     */
    fun returnSpinDate(spin: Spinner?, flag: String): String {
        val code = "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        var listContent = ArrayList<HashMap<String, String?>>()
        listContent = dataProvider!!.getDynamicVal(code)
        val position = spin!!.selectedItemPosition
        if (position > 0) {
            try {
                return listContent.get(position - 1).get("RequiresQualifier")!!
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Returns 1 if another plan on the same date has an ActivityTypeID other than 2 or 3. The
     * current UniquePlanCode is excluded, so the plan being edited never conflicts with itself.
     */
    fun checkOtherType(): Int {
        var chkPlan = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and ActivityTypeID not in (2,3) and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        )
        return if (validate!!.returnintValue(chkPlan) > 0) 1 else 0
    }

    /**
     * Returns 1 if another plan on the same date already has ActivityID 2, again excluding the
     * current plan.
     */
    fun checkOther(): Int {

        var chkPlan = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and ActivityID in (2) and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        )
        return if (validate!!.returnintValue(chkPlan) > 0) 1 else 0
    }

    /**
     * Returns 1 if another plan on the same date has any ActivityID other than 2.
     */
    fun checkOtherGSS(): Int {

        var chkPlan = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(
                tvdate!!.text.toString()
            ) + "' and ActivityID not in (2) and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        )
        return if (validate!!.returnintValue(chkPlan) > 0) 1 else 0

    }

    /**
     * Each hidegone method shows its rows for flag 1. Any other flag hides them and resets their
     * input, so hidden fields never keep old values.
     */
    fun hidegoneholiday(flag: Int) {
        if (flag == 1) {
            tblholiday!!.visibility = View.VISIBLE
            tblspinholiday!!.visibility = View.VISIBLE
        } else {
            tblholiday!!.visibility = View.GONE
            tblspinholiday!!.visibility = View.GONE
            spinHoliday!!.setSelection(0)
        }
    }

    fun hidegoneHalfFull(flag: Int) {
        if (flag == 1) {
            tblHalfFull!!.visibility = View.VISIBLE
            tblspinHalfFull!!.visibility = View.VISIBLE
            // Activity 10 cannot be a full day, and activity 11 allows only the second half.
            if (activityID == "10") {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            } else if (activityID == "11") {
                radiofull!!.visibility = View.GONE
                radiofirst!!.visibility = View.GONE
                radiosecond!!.visibility = View.VISIBLE
            } else {
                radiofull!!.visibility = View.VISIBLE
                radiofirst!!.visibility = View.VISIBLE
                radiosecond!!.visibility = View.VISIBLE
            }
            // halffullpos restores a stored choice: 1 is full, 2 is first half, 3 is second half.
            // With 0, nothing is checked.
            if (halffullpos == 1) {
                radiofull!!.isChecked = true
            } else if (halffullpos == 2) {
                radiofirst!!.isChecked = true
            } else if (halffullpos == 3) {
                radiosecond!!.isChecked = true
            }


        } else {
            tblHalfFull!!.visibility = View.GONE
            tblspinHalfFull!!.visibility = View.GONE
            rgHalffull!!.clearCheck()
        }
    }

    fun hidegoneLeaveType(flag: Int) {
        if (flag == 1) {
            tblleavetype!!.visibility = View.VISIBLE
            tblspinleavetype!!.visibility = View.VISIBLE
        } else {
            tblleavetype!!.visibility = View.GONE
            tblspinleavetype!!.visibility = View.GONE
            spinleavetype!!.setSelection(0)
        }
    }

    fun hidegoneTravel(flag: Int) {
        if (flag == 1) {
            tbltravel!!.visibility = View.VISIBLE
            tblettravel!!.visibility = View.VISIBLE
        } else {
            tbltravel!!.visibility = View.GONE
            tblettravel!!.visibility = View.GONE
            ettravel!!.setText("")
        }
    }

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

    fun hidegonesupport(flag: Int) {
        if (flag == 1) {
            tblsupport!!.visibility = View.VISIBLE
            tblchksupport!!.visibility = View.VISIBLE
            // contains matches any supportby value that includes the digit. "1" selects TB and "2"
            // selects BO, so "1,2" checks both.
            if (supportby.contains("1")) {
                chkTB!!.isChecked = true
                if (tbpos > 0) {
                    spinTB!!.setSelection(tbpos)
                    // The stored position is cleared after being applied once, so showing the rows
                    // again does not overwrite a later user choice.
                    tbpos = 0
                }
            }
            if (supportby.contains("2")) {
                chkBO!!.isChecked = true
                if (bopos > 0) {
                    spinBO!!.setSelection(bopos)
                    bopos = 0
                }
            }
        } else {
            tblsupport!!.visibility = View.GONE
            tblchksupport!!.visibility = View.GONE
            // Unchecking both boxes marks the support as not given.
            chkTB!!.isChecked = false
            chkBO!!.isChecked = false
        }
    }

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

    fun hidegoneActivity(flag: Int) {
        if (flag == 1) {
            tblvlg!!.visibility = View.VISIBLE
            tblspinvlg!!.visibility = View.VISIBLE
            tblactivity!!.visibility = View.VISIBLE
            tblspinactivity!!.visibility = View.VISIBLE
        } else {
            tblvlg!!.visibility = View.GONE
            tblspinvlg!!.visibility = View.GONE
            tblactivity!!.visibility = View.GONE
            tblspinactivity!!.visibility = View.GONE
            spinvlg!!.setSelection(0)
            spinactivity!!.setSelection(0)
            // Clearing activityID here makes a later hidegoneHalfFull fall into the default branch
            // and show all three options.
            vlgcode = ""
            activityID = ""
        }
    }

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
