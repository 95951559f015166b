package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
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

    private lateinit var btnnext: Button
    private lateinit var btnsave: Button
    private var dataProvider: DataProvider? = null
    private lateinit var clsUserLogin: clsUserLogin
    private var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    private var global: Global? = null

    private var isEdit = false
    private var vlgcode = ""
    private var schoolCode = ""
    private var clustercode = ""
    private var staff = 0
    private var spinTB: Spinner? = null
    lateinit var mstOutcome:ArrayList<TblOutcome>
   lateinit var mstVLEActivity:ArrayList<TblVleActivity>
   lateinit var mstGKPActivity:ArrayList<MstGKPActivity>
   lateinit var mstSmcActivity:ArrayList<MstSMCActivity>
   lateinit var rgdStatus: RadioGroup
   private lateinit var rbcomplete:RadioButton
   var complete = 0
   var nc_reason = 0
   private var lat = 0.0
   private var lon = 0.0
   lateinit var spinnc:Spinner
   lateinit var lsenc: ArrayList<TblStatus>
   lateinit var tblvillages: TableRow
   lateinit var tblspinvillage: TableRow
    lateinit var etremark: EditText
    var tblsubtraining: TableRow? = null
    var spintraining: Spinner? = null
    var subspintraining: Spinner? = null
    var tblsubspintraining: TableRow? = null
    private var staffsub = 0
    private var tvdate: TextView? = null
    var staffID = 0
    var substaffID = 0
    private var planPojos: ArrayList<PlanPojo>? = null

    private var etenrollment: EditText? = null
    private var etgkp: EditText? = null
    private var etlse: EditText? = null
    private var etretention: EditText? = null
    private var etsmc: EditText? = null
    private var tblenrollment: TableRow? = null
    private var tbletenrollment: TableRow? = null
    private var tbletgkp: TableRow? = null
    private var tbletlse: TableRow? = null
    private var tbletretention: TableRow? = null
    private var tbletsmc: TableRow? = null
    private var tblgkp: TableRow? = null
    private var tbllse: TableRow? = null
    private var tblretention: TableRow? = null
    private var tblschool: TableRow? = null
    private var tblsmc: TableRow? = null
    private var tblspinschool: TableRow? = null
    private var tvschool: TextView? = null


    /**
     * Opens PlannerDashboard in a new, cleared task and finishes this screen, so back never
     * returns to earlier screens of the stack.
     */
    override fun onBackPressed() {
        val intent = Intent(this, PlannerDashboard::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        this.finish()

    }

    /**
     * Flag 1 shows the retention rows. Any other value hides them and clears the field so a hidden
     * field keeps no old value.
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

    /**
     * Same show, hide and clear rule as hidegoneretention, for enrolment. The smc, gkp and lse
     * variants below follow it too.
     */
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

    /**
     * Flag 1 shows the school rows and refreshes the name for schoolCode. Any other value resets
     * the label to the select-school text.
     */
    fun hidegoneschool(flag: Int) {
        if (flag == 1) {
            tblschool!!.visibility = View.VISIBLE
            tblspinschool!!.visibility = View.VISIBLE
            returnsclname(schoolCode)
        } else {
            tblschool!!.visibility = View.GONE
            tblspinschool!!.visibility = View.GONE
            tvschool!!.text = resources.getString(R.string.selectscl)

        }
    }

    /**
     * Returns 1 when another plan row with DeleteFlag=1 already takes the first half (IsHalfDay=2)
     * of the date in tvdate, otherwise 0. The current UniquePlanCode is excluded so an edited plan
     * does not clash with itself.
     */
    fun checkFirstHalf(): Int {
        val FirstHalf  = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and IsHalfDay=2 and "+ "UniquePlanCode not in ('"+global!!.uniquePlanCode+"')"
        )

        return if(validate!!.returnintValue(FirstHalf) > 0)
            1
        else
            0

    }


    /**
     * Same check for the second half (IsHalfDay=3).
     */
    fun checkSecondHalf(): Int {

        val SecondHalf = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and IsHalfDay=3 and "+ "UniquePlanCode not in ('"+global!!.uniquePlanCode+"')"
        )

        return if(validate!!.returnintValue(SecondHalf) > 0)
            1
        else
            0

    }

    /**
     * Same check for a full day (IsHalfDay=1).
     */
    fun checkFullDay(): Int {

        val FullDay = dataProvider!!.getRecord(
            "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and IsHalfDay=1 and "+ "UniquePlanCode not in ('"+global!!.uniquePlanCode+"')"
        )

        return if(validate!!.returnintValue(FullDay) > 0)
            1
        else
            0

    }

    fun fillStaff() {

        val managelist = ArrayList<Any>()


        // OutcomeID 21 is left out here and in returnID and returnpos. All three queries must
        // agree.
        val sql= "select * from mstOutcome where OutcomeID!=21 order by OutcomeName"


        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Position 0 holds the "Select" placeholder
        val TableData = arrayOfNulls<String>(stringlist.size + 1)

        TableData[0] ="Select"
        var i = 0
        for (item in stringlist) {
            TableData[i + 1] = item["OutcomeName"]
            i++
        }
        adapter = ArrayAdapter<String>(
            this,
            R.layout.customspinnerlatest, TableData
        )



        spintraining!!.adapter = adapter

        // Android also calls onItemSelected when the adapter is first laid out. So this runs at
        // position 0 before any user action, and the sub spinner is rebuilt on every selection.
        spintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {

                 staffID = returnID(spintraining!!.selectedItemPosition)
                fillsubStaff(staffID)

                if(pos>0){
                    tblsubtraining!!.visibility=View.VISIBLE
                    tblsubspintraining!!.visibility=View.VISIBLE
                }else{
                    tblsubtraining!!.visibility=View.GONE
                    tblsubspintraining!!.visibility=View.GONE
                    // Puts the hidden sub spinner back on its placeholder so no sub-outcome stays
                    // chosen.
                    subspintraining!!.setSelection(0)
                }



            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }
    fun fillsubStaff(outcomeID: Int) {

        val managelist = ArrayList<Any>()


        val sql= "select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName"


        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        // Position 0 holds the "Select" placeholder
        val TableData = arrayOfNulls<String>(stringlist.size + 1)

        TableData[0] ="Select"
        var i = 0
        for (item in stringlist) {
            TableData[i + 1] = item["sOutcomeName"]
            i++
        }
        adapter = ArrayAdapter<String>(
            this,
            R.layout.customspinnerlatest, TableData
        )



        subspintraining!!.adapter = adapter

        // When the chosen outcome is the stored one in staff, the stored sub-outcome staffsub is
        // restored. For any other outcome the sub spinner stays on "Select".
        if(staffID==staff)
        {
            subspintraining!!.setSelection(returnsubpos(staffsub,staff))
        }

        subspintraining!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{

            override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {

                substaffID= returnsubID(subspintraining!!.selectedItemPosition,outcomeID)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

    }
    /**
     * Same position-to-id mapping as returnID, for the specific-outcome spinner. The query must
     * match the one fillsubStaff ran for the same outcomeID.
     */
    fun returnsubID(
        pos: Int,
        outcomeID: Int
    ): Int {

        val sql= "select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName"

        val managelist = ArrayList<Any>()

        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        if(pos>0)
        {

            Stateid =
                validate!!.returnintValue(stringlist.get(pos-1).get("sOutcomeID")!!)
        }
        return  Stateid
    }
    /**
     * Inverse of returnsubID. The first argument is the sOutcomeID to find and the second is the
     * outcome whose list is searched. Returns 0 when it is not found.
     */
    fun returnsubpos(pos: Int,outcomeID: Int): Int {

        val sql= "select * from mstOutcomeSpecific where OutcomeID=$outcomeID order by sOutcomeName"

        val managelist = ArrayList<Any>()

        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        for(i in stringlist.indices)
        {
            if( pos.toString()==stringlist.get(i).get("sOutcomeID").toString())
            {

                Stateid = i+1
            }
        }
        return  Stateid
    }

    /**
     * Maps a training spinner position back to an OutcomeID by rerunning the query that filled the
     * spinner. The filter and ORDER BY must stay the same as in fillStaff, or positions point at
     * the wrong row. Example: names sort as A (id 7), B (id 4); position 2 reads row 1 and returns
     * 4. Position 0, the "Select" entry, returns 0.
     */
    fun returnID(pos: Int): Int {

        val sql= "select * from mstOutcome where OutcomeID!=21 order by OutcomeName"

        val managelist = ArrayList<Any>()

        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        if(pos>0)
        {

            Stateid =
                validate!!.returnintValue(stringlist.get(pos-1).get("OutcomeID")!!)
        }
        return  Stateid
    }

    /**
     * Maps spinTB's position to a TBCode. With an empty vlgcode the list covers every Team Balika
     * in the villages of clustercode. Query and order must match returnTBpos. Position 0 gives "".
     */
    fun returnTBID(): String {
        var sql=""
        if (vlgcode.length == 0) {
            sql="select * from mstTeamBalika where villagecode in (select villagecode from mst5village where ClusterCode="+"'"+clustercode+"')"+ " order by TBNAme"
        } else {
            sql="select * from mstTeamBalika where VillageCode="+"'"+vlgcode+"'"+" order by TBNAme"
        }

        var Stateid=""
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        val pos = spinTB!!.selectedItemPosition
        // An out-of-range position or a row without TBCode throws here. The exception is caught
        // and "" is returned.
        try {
            if (pos > 0)
                Stateid = stringlist.get(pos-1).get("TBCode")!!
        }catch (e:Exception){
            e.printStackTrace()
        }
        return Stateid
    }

    /**
     * Returns the spinTB position for tbcode, using the same village or cluster query as
     * returnTBID. Row index + 1, or 0 when absent.
     */
    fun returnTBpos(tbcode:String,vlgcode:String): Int {

        var sql=""
        if (vlgcode.length == 0) {
            sql="select * from mstTeamBalika where villagecode in (select villagecode from mst5village where ClusterCode="+"'"+clustercode+"')"+ " order by TBNAme"
        } else {
            sql="select * from mstTeamBalika where VillageCode="+"'"+vlgcode+"'"+" order by TBNAme"
        }
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        var pos=0
        for(i in stringlist.indices)
        {
            if(tbcode== stringlist.get(i).get("TBCode").toString())
            {
                pos = i+1
            }
        }
        return pos
    }

    /**
     * Position of bocode among MstUserBO rows matched by UserName, plus one for the placeholder,
     * or 0 when absent.
     */
    fun returnBOpos(bocode:String): Int {

        val sql="select * from MstUserBO"
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        var pos=0
        for(i in stringlist.indices)
        {
            if(bocode== stringlist.get(i).get("UserName").toString())
            {
                pos = i+1
            }
        }
        return pos
    }

    /**
     * Inverse of returnID: finds the spinner position of a stored OutcomeID. Returns row index + 1
     * because of the placeholder, or 0 when the id is not listed, which leaves the spinner on
     * "Select".
     */
    fun returnpos(i: Int): Int {

        val sql= "select * from mstOutcome where OutcomeID!=21 order by OutcomeName"
        val managelist = ArrayList<Any>()
        var Stateid=0
        val stringlist: java.util.ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(sql)
        for(j in stringlist.indices)
        {
            if( i.toString()==stringlist.get(j).get("OutcomeID").toString())
            {

                Stateid = j+1
            }
        }
        return  Stateid
    }

}
