package com.zenmevia.educategirl.planner.round2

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

/**
 * Round 2 plan form: show/hide helpers for the form rows, the half-day and
 * full-day checks, and the spinner fillers and position lookups for outcomes,
 * sub-outcomes, team balika and BO users.
 */
class PlanRound2Activity : Activity() {

    var adapter: ArrayAdapter<String>? = null
    private var schoolCode: String = ""
    private var clustercode: String = ""
    private var vlgcode: String = ""

    var staffID: Int = 0
    private var staff: Int = 0
    private var staffsub: Int = 0
    private var tvdate: TextView? = null
    private var tblschool: TableRow? = null
    private var tvschool: TextView? = null
    private var spinTB: Spinner? = null
    var subspintraining: Spinner? = null
    private var tblspinschool: TableRow? = null
    private var tblretention: TableRow? = null
    private var tbletretention: TableRow? = null
    private var tblenrollment: TableRow? = null
    private var tbletenrollment: TableRow? = null
    private var tblsmc: TableRow? = null
    private var tbletsmc: TableRow? = null
    private var tblgkp: TableRow? = null
    private var tbletgkp: TableRow? = null
    private var tbllse: TableRow? = null
    private var tbletlse: TableRow? = null
    var spintraining: Spinner? = null
    var tblsubspintraining: TableRow? = null
    var tblsubtraining: TableRow? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var global: Global? = null
    private var etretention: EditText? = null
    private var etenrollment: EditText? = null
    private var etsmc: EditText? = null
    private var etgkp: EditText? = null
    private var etlse: EditText? = null
     /**
      * Flag 1 shows the label and input rows. Any other value hides them and clears the input so a
      * hidden row keeps no value. The other hidegone methods follow the same rule.
      */
     fun hidegoneretention(flag: Int) {
        if (flag == 1) {
            tblretention!!.visibility = View.VISIBLE
            tbletretention!!.visibility = View.VISIBLE


        } else {
            tblretention!!.visibility = View.GONE
            tbletretention!!.visibility = View.GONE
            etretention!!.setText("")
        }


    }

     fun hidegoneenrolment(flag: Int) {
        if (flag == 1) {
            tblenrollment!!.visibility = View.VISIBLE
            tbletenrollment!!.visibility = View.VISIBLE

        } else {
            tblenrollment!!.visibility = View.GONE
            tbletenrollment!!.visibility = View.GONE
            etenrollment!!.setText("")
        }


    }

     fun hidegonesmc(flag: Int) {
        if (flag == 1) {
            tblsmc!!.visibility = View.VISIBLE
            tbletsmc!!.visibility = View.VISIBLE


        } else {
            tblsmc!!.visibility = View.GONE
            tbletsmc!!.visibility = View.GONE
            etsmc!!.setText("")

        }


    }

     fun hidegonegkp(flag: Int) {
        if (flag == 1) {
            tblgkp!!.visibility = View.VISIBLE
            tbletgkp!!.visibility = View.VISIBLE


        } else {
            tblgkp!!.visibility = View.GONE
            tbletgkp!!.visibility = View.GONE
            etgkp!!.setText("")
        }


    }

     fun hidegonelse(flag: Int) {
        if (flag == 1) {
            tbllse!!.visibility = View.VISIBLE
            tbletlse!!.visibility = View.VISIBLE


        } else {
            tbllse!!.visibility = View.GONE
            tbletlse!!.visibility = View.GONE
            etlse!!.setText("")
        }


    }

     fun hidegoneschool(flag: Int) {
        if (flag == 1) {
            tblschool!!.visibility = View.VISIBLE
            tblspinschool!!.visibility = View.VISIBLE
            returnsclname(schoolCode)

        } else {
            // Hiding restores the placeholder label text.
            tblschool!!.visibility = View.GONE
            tblspinschool!!.visibility = View.GONE
            tvschool!!.text = resources.getString(R.string.selectscl)
        }


    }

     fun checkFirstHalf(): Int {
        // Counts other plans with DeleteFlag=1 on the same date that are marked IsHalfDay=2. The
        // current plan is left out by UniquePlanCode so editing it does not clash with itself.
        // Returns 1 if any exist, else 0.
        val count = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and IsHalfDay=2 and UniquePlanCode not in ('" + global!!.getUniquePlanCode() + "')")
        return if (validate!!.returnintValue(count) > 0) 1 else 0

    }

     /**
      * Same check for IsHalfDay=3.
      */
     fun checkSecondHalf(): Int {
        val count = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and IsHalfDay=3 and UniquePlanCode not in ('" + global!!.getUniquePlanCode() + "')")
        return if (validate!!.returnintValue(count) > 0) 1 else 0
    }

     /**
      * Same check for IsHalfDay=1.
      */
     fun checkFullDay(): Int {
        val count = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "' and IsHalfDay=1 and UniquePlanCode not in ('" + global!!.getUniquePlanCode() + "')")
        return if (validate!!.returnintValue(count) > 0) 1 else 0
    }

    fun fillStaff() {
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        var listcount = list.size
        if (list != null) {

            listcount += 1
            // Slot 0 is the "Select" placeholder, so with 5 outcomes the array holds 6 entries and
            // entry i shows row i-1.
            val array = Array(listcount) { i ->
                when (i) {
                    0 -> "Select"
                        else -> list[i - 1]["OutcomeName"]
                    }
                }

            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, array)
            spintraining!!.adapter = adapter

           spintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
                    // Every outcome change rebuilds the sub-outcome spinner. The "Select" entry
                    // passes outcome ID 0.
                    staffID = returnID(spintraining!!.selectedItemPosition)
                    fillsubStaff(staffID)
                    if (pos > 0) {
                        tblsubtraining!!.visibility = View.VISIBLE
                        tblsubspintraining!!.visibility = View.VISIBLE
                    } else {
                        tblsubtraining!!.visibility = View.GONE
                        tblsubspintraining!!.visibility = View.GONE
                        // Reset so no sub-outcome stays chosen while its rows are hidden.
                        subspintraining!!.setSelection(0)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }


        }
    }

    fun fillsubStaff(outcomeID: Int) {
        val sql = "select * from mstOutcomeSpecific where OutcomeID=" + outcomeID + " order by sOutcomeName"
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal(sql)
        var listcount = list.size
        if (list != null) {

            listcount += 1
            val array = Array(listcount) { i ->
                when (i) {
                    0 -> "Select"
                    else -> list[i - 1]["sOutcomeName"]
                }
            }

            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, array)

            subspintraining!!.adapter = adapter
            // A new adapter resets the selection. The stored sub-outcome is restored only when the
            // chosen outcome equals the stored one (staff). Other outcomes start at "Select".
            if (staffID == staff) {

                subspintraining!!.setSelection(returnsubpos(staffsub, staff))
            }
            subspintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
                    substaffID = returnsubID(subspintraining!!.selectedItemPosition, outcomeID)

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }


        }
    }

    /**
     * Reads row pos-1 of the same ordered query that fillsubStaff used. Position 0 yields 0.
     */
    fun returnsubID(pos: Int, outcomeID: Int): Int {
        val sql = "select * from mstOutcomeSpecific where OutcomeID=" + outcomeID + " order by sOutcomeName"
        val list = dataProvider!!.getDynamicVal(sql)
        var subTeachID = 0
        if (pos > 0) {
            subTeachID = validate!!.returnintValue(list[pos - 1]["sOutcomeID"]!!)
        }
        return subTeachID
    }

    /**
     * Gives the sub-outcome's position in the outcome's list, offset by one for "Select", or 0
     * when Code is not found. It uses the same query and order as fillsubStaff.
     */
    fun returnsubpos(Code: Int, outcomeID: Int): Int {
        val sql = "select * from mstOutcomeSpecific where OutcomeID=" + outcomeID + " order by sOutcomeName"
        val list = dataProvider!!.getDynamicVal(sql)
        var pos = 0
        for (i in list.indices) {

            if (Code.toString() == list[i]["sOutcomeID"].toString()) {
                pos = i + 1
            }
        }


        return pos
    }

    /**
     * Maps an outcome spinner position back to an OutcomeID. Position 0 is the "Select" entry, so
     * position p reads row p-1 and 0 comes back when nothing is picked. This query must stay
     * identical to the one in fillStaff, or positions point at the wrong row.
     */
    fun returnID(pos: Int): Int {
        var teachID = 0
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        if (pos > 0) {


            teachID = validate!!.returnintValue(list[pos - 1]["OutcomeID"]!!)
        }
        return teachID

    }



    /**
     * Uses the same query and order as returnTBpos. An empty vlgcode widens it to every village in
     * clustercode. Returns "" when "Select" is chosen or the position has no row.
     */
    fun returnTBID(): String {
        val sql = if (vlgcode.isEmpty()) {
            "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village" + " where ClusterCode='" + clustercode + "') order by TBNAme"
        } else {
            "select * from mstTeamBalika  where VillageCode='" + vlgcode + "' order by TBNAme"
        }
        val list = dataProvider!!.getDynamicVal(sql)
        var teamBalikaCode = ""
        if (spinTB!!.selectedItemPosition > 0) {
            try {
                teamBalikaCode = list[spinTB!!.selectedItemPosition - 1]["TBCode"]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        return teamBalikaCode
    }

    /**
     * The vlgcode parameter hides the field of the same name, while clustercode still comes from
     * the field. Returns 0 when no TBCode matches.
     */
    fun returnTBpos(tbcode: String, vlgcode: String):Int {
        val sql = if (vlgcode.isEmpty()){
            "select * from mstTeamBalika  where villagecode in (select villagecode from mst5village" +
                    " where ClusterCode='" + clustercode + "') order by TBNAme"
        }else{
            "select * from mstTeamBalika  where VillageCode='" + vlgcode + "' order by TBNAme"
        }

        val list = dataProvider!!.getDynamicVal(sql)
        var pos = 0
        for (i in list.indices) {

            if (tbcode == list[i]["TBCode"].toString()) {
                pos = i + 1
            }
        }


        return pos
    }
    /**
     * The query has no ORDER BY, so the position is only right if the BO spinner lists MstUserBO
     * rows in this same order. Returns 0 when no UserName matches.
     */
    fun returnBOpos(bocode: String): Int {

        val list = dataProvider!!.getDynamicVal("select * from MstUserBO")
        var pos = 0
        for (i in list.indices) {
            if (bocode == list[i]["UserName"].toString()) {
                pos = i+1
            }


        }

        return pos

    }

    /**
     * Inverse of returnID: gives the spinner position for an OutcomeID, or 0 (the "Select" entry)
     * when no row matches. For example, an ID found in the third row gives 3.
     */
    fun returnpos(Code: Int): Int {
        val data: MutableList<String> = ArrayList()
        val list = dataProvider!!.getDynamicVal("select * from mstOutcome where OutcomeID!=21 order by OutcomeName")
        var pos = 0
        for (i in list.indices) {

            if (Code.toString() == list[i]["OutcomeID"].toString()) {
                pos = i + 1
            }
        }


        return pos
    }

}
