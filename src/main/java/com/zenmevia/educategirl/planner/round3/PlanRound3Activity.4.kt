package com.zenmevia.educategirl.planner.round3

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList

class PlanRound3Activity : Activity() {

    private lateinit var global: Global
    private lateinit var validate: ValidateNew
    private lateinit var dataProvider: DataProvider

    private lateinit var tvdate: TextView

    private lateinit var spinTB: Spinner

    private lateinit var tblretention: TableRow
    private lateinit var tbletretention: TableRow
    private lateinit var etretention: EditText
    private lateinit var tvschool: TextView

    private lateinit var tblsmc: TableRow
    private lateinit var tbletsmc: TableRow
    private lateinit var etsmc: EditText
    private lateinit var tblgkp: TableRow
    private lateinit var tbletgkp: TableRow
    private lateinit var etgkp: EditText

    private lateinit var etenrollment: EditText

    private lateinit var tbllse: TableRow
    private lateinit var tbletlse: TableRow
    private lateinit var etlse: EditText
    private lateinit var tblschool: TableRow
    private lateinit var tblspinschool: TableRow
    private lateinit var tblenrollment: TableRow
    private lateinit var tbletenrollment: TableRow

    private lateinit var tblsubtraining: TableRow
    private lateinit var tblsubspintraining: TableRow
    private lateinit var subspintraining: Spinner
    private lateinit var adapter: ArrayAdapter<String>

    private var vlgcode: String = ""
    private var clustercode: String = ""

    private var staffID = 0
    private var staff = 0
    private var staffsub = 0
    private lateinit var spintraining: Spinner
    private var schoolCode = ""


    /*****
     * Shows the school rows when flag is 1, otherwise hides them and resets the school label.
     */
   fun hidegoneschool(flag: Int) {

        if (flag == 1) {
            tblschool.visibility = View.VISIBLE
            tblspinschool.visibility = View.VISIBLE
            returnsclname(schoolCode)
        } else {
            // Hiding also resets the label, so no earlier school stays shown.
            tblschool.visibility = View.GONE
            tblspinschool.visibility = View.GONE
            tvschool.text = resources.getString(R.string.selectscl)
        }

    }

    /*****
     * Shows the retention rows when flag is 1, otherwise hides them and clears the input.
     */
   fun hidegoneretention(flag: Int) {
        if (flag == 1) {
            tblretention.visibility = View.VISIBLE
            tbletretention.visibility = View.VISIBLE
        } else {
            tblretention.visibility = View.GONE
            tbletretention.visibility = View.GONE
            // Clearing the text while hidden keeps an earlier value from staying in a field the
            // user can no longer see.
            etretention.setText("")
        }
    }


    /*****
     * Shows the enrolment rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegoneenrolment(flag: Int) {
        if (flag == 1) {
            tblenrollment.visibility = View.VISIBLE
            tbletenrollment.visibility = View.VISIBLE
        } else {
            tblenrollment.visibility = View.GONE
            tbletenrollment.visibility = View.GONE
            etenrollment.setText("")
        }
    }

    /*****
     * Shows the SMC rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegonesmc(flag: Int) {
        if (flag == 1) {
            tblsmc.visibility = View.VISIBLE
            tbletsmc.visibility = View.VISIBLE
        } else {
            tblsmc.visibility = View.GONE
            tbletsmc.visibility = View.GONE
            etsmc.setText("")
        }
    }

    /*****
     * Shows the GKP rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegonegkp(flag: Int) {
        if (flag == 1) {
            tblgkp.visibility = View.VISIBLE
            tbletgkp.visibility = View.VISIBLE
        } else {
            tblgkp.visibility = View.GONE
            tbletgkp.visibility = View.GONE
            etgkp.setText("")
        }
    }

    /*****
     * Shows the LSE rows when flag is 1, otherwise hides them and clears the input.
     */
    fun hidegonelse(flag: Int) {
        if (flag == 1) {
            tbllse.visibility = View.VISIBLE
            tbletlse.visibility = View.VISIBLE
        } else {
            tbllse.visibility = View.GONE
            tbletlse.visibility = View.GONE
            etlse.setText("")
        }
    }

    /**
     * To check whether plan is already made for First Half of the Day.
     */
   fun checkFirstHalf(): Int {
        // Counts active rows (DeleteFlag=1) for the date in tvdate with IsHalfDay=2, leaving out
        // the plan being edited so that it never clashes with itself. Returns 1 when any such row
        // exists, otherwise 0.
        return if (validate.returnintValue(dataProvider.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate.dayndateConverterWithTime(tvdate.text.toString()) + "' and IsHalfDay=2 and UniquePlanCode not in ('" + global.getUniquePlanCode() + "')")) > 0) 1 else 0
    }

    /**
     * To check whether plan is already made for Second Half of the Day.
     */
    fun checkSecondHalf(): Int {
        // Same check as checkFirstHalf with IsHalfDay=3; the current UniquePlanCode is excluded in
        // the same way.
        return if (validate.returnintValue(dataProvider.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate.dayndateConverterWithTime(tvdate.text.toString()) + "' and IsHalfDay=3 and UniquePlanCode not in ('" + global.getUniquePlanCode() + "')")) > 0) 1 else 0
    }

    /**
     * To check whether plan is already made for Full Day.
     */
    fun checkFullDay(): Int {
        // Same check as checkFirstHalf with IsHalfDay=1; the current UniquePlanCode is excluded in
        // the same way.
        return if (validate.returnintValue(dataProvider.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate.dayndateConverterWithTime(tvdate.text.toString()) + "' and IsHalfDay=1 and UniquePlanCode not in ('" + global.getUniquePlanCode() + "')")) > 0) 1 else 0
    }



    /**
     * Fill Spinner for Outcome ID
     */

    fun fillStaff() {
        val staffmemberlist = ArrayList<String>()

        val cursor=dataProvider.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        // One slot more than the row count, because index 0 holds the "Select" placeholder.
        val country = arrayOfNulls<String>(cursor.size + 1)

        country[0] = "Select"
        var i = 1
        for (j in cursor.indices) {

            country[i++] = cursor[j]["OutcomeName"]

        }


        adapter = ArrayAdapter(
            this,
            R.layout.customspinnerlatest, country
        )

        spintraining.adapter = adapter

        spintraining.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                i: Int,
                l: Long
            ) {

                // The spinner also reports its first selection after the adapter is set. Every
                // selection rebuilds the sub list for the new outcome ID.
                setStaffID(returnID(spintraining.selectedItemPosition))
                fillsubStaff(staffID)
                if (i > 0) {
                    tblsubtraining.visibility = View.VISIBLE
                    tblsubspintraining.visibility = View.VISIBLE
                } else {
                    tblsubtraining.visibility = View.GONE
                    tblsubspintraining.visibility = View.GONE
                    // Back on "Select", the sub spinner is hidden and reset so it keeps no earlier
                    // choice.
                    subspintraining.setSelection(0)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }
    /**
     * Fill Spinner for Sub Training ID
     */
    fun fillsubStaff(outcomeID: Int) {
        val staffmemberlist = ArrayList<String>()

        val cursor=dataProvider.getDynamicVal("select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName")
        val country = arrayOfNulls<String>(cursor.size + 1)

        country[0] = "Select"
        var i = 1
        for (j in cursor.indices) {
            country[i++] =  cursor[j]["sOutcomeName"]
        }


        adapter = ArrayAdapter(
            this,
            R.layout.customspinnerlatest, country
        )

        subspintraining.adapter = adapter
        // Restores the saved sub outcome only when the chosen outcome equals the saved one. Any
        // other outcome leaves the new list on "Select".
        if (this.staffID == staff) {
            val pos = returnsubpos(staffsub, staff)
            subspintraining.setSelection(pos)
        }

        subspintraining.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                i: Int,
                l: Long
            ) {
                setSubstaffID(returnsubID(subspintraining.selectedItemPosition, outcomeID))
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
    }

    /**
     * Return Sub Staff ID
     */
    fun returnsubID(pos: Int, outcomeID: Int): Int {
        val staffmemberlist = ArrayList<String>()
        // Same query and order as fillsubStaff, so pos-1 is the row behind the chosen entry.
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName")
        var id = 0
        id = if (pos > 0) {
            validate.returnintValue(cursor7[pos-1]["sOutcomeID"]!!)
        } else
            0
        return id
    }

    /**
     * Return Sub Staff Position.
     */
    fun returnsubpos(staffsub: Int, outcomeID: Int): Int {
        val staffmemberlist = ArrayList<String>()
        // Must match the query in fillsubStaff so the returned position lines up with the sub
        // spinner entries. Returns 0, the "Select" entry, when staffsub is not found.
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName")
        var id = 0
        for (i in cursor7.indices) {
            if (java.lang.String.valueOf(staffsub) == java.lang.String.valueOf(cursor7[i]["sOutcomeID"]))
                id = i + 1
        }

        return id
    }

    /**
     * Return Staff Id
     */
    fun returnID(pos: Int): Int {
        val staffmemberlist = ArrayList<String>()
        // This query must match the one in fillStaff, filter and order included. Spinner position
        // pos maps to row pos-1 because position 0 is the "Select" entry.
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")

        var id = 0
        id = if (pos > 0) {
            // Position 0 is "Select" and yields 0. Position 3, for example, reads the third row,
            // index 2.
            validate.returnintValue(cursor7[pos-1]["OutcomeID"]!!)
        } else
            0
        return id
    }


    /**
     * Return TB Code
     */
    fun returnTBID(): String {
        var id = ""

        val query = " where VillageCode='$vlgcode' order by TBNAme"

        var quer = "select * from mstTeamBalika $query"
        // An empty village code widens the list to every village of clustercode. The chosen query
        // must give the same rows and order as the list in spinTB, or pos-1 picks the wrong team.
        if (vlgcode.length == 0) {
            quer =
                "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village where ClusterCode='$clustercode') order by TBNAme"
        }
        val cursor7 = dataProvider.getDynamicVal(quer)
        val pos: Int = spinTB.selectedItemPosition
        // On any failure the exception is printed and "" is returned, the same value as "Select".
        try {
            if (pos > 0) {
                id=cursor7[pos-1]["TBCode"]!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return id

    }

    /**
     * Return TB Position
     */
    fun returnTBpos(tbcode: String, vlgcode: String): Int {

        val query = " where VillageCode='$vlgcode' order by TBNAme"
        var quer = "select * from mstTeamBalika $query"

        // Here vlgcode is the parameter, not the field, while clustercode still comes from the
        // field.
        if (vlgcode.length == 0) {
            quer =
                "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village where ClusterCode='$clustercode') order by TBNAme"
        }
        val cursor7 = dataProvider.getDynamicVal(quer)


        var id = 0
        for (i in cursor7.indices) {
            if (tbcode == java.lang.String.valueOf(cursor7[i]["TBCode"]))
                id = i + 1
        }

        return id
    }


    /**
     * Return BO Position
     */
    fun returnBOpos(bocode: String): Int {
        // There is no ORDER BY, so the position depends on MstUserBO returning rows in the same
        // order as the list shown to the user.
        val cursor7=dataProvider.getDynamicVal("select * from MstUserBO")
        var id = 0
        for (i in cursor7.indices) {
            if (bocode == java.lang.String.valueOf(cursor7[i]["UserName"]))
                id = i + 1
        }

        return id
    }

    /**
     * Return Staff Pos.
     */
    fun returnpos(staff: Int): Int {
        val staffmemberlist = ArrayList<String>()
        // Must list rows in the same order as fillStaff. The result is index+1 to skip "Select",
        // and 0 when no row matches. If rows repeat, the last match wins.
        val cursor7=dataProvider.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")


        var id = 0
        for (i in cursor7.indices) {
            if (java.lang.String.valueOf(staff) == java.lang.String.valueOf(cursor7[i]["OutcomeID"]))
                id = i + 1
        }

        return id
    }
}
