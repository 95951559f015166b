package com.zenmevia.educategirl.planner.round3

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class PlanRound3Activity : Activity(){
    private var adapter: ArrayAdapter<String?>? = null
    private var spinTB: Spinner? = null
    private var spinBO: Spinner? = null
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    var clustercode=""
    var vlgcode=""
    private var validate: ValidateNew? = null
    private var etenrollment: EditText? = null
    var iShow:Int=0;
    private var tvdate: TextView? = null
    private var etoosg: EditText? = null
    private var etretention: EditText? = null
    

    /**
     * Returns the spinner position for lookupcode: the row index plus 1, because position 0 is the
     * "Select" entry. Returns 0 when the code is not found; if it appears twice, the last match
     * wins.
     */
    fun returnSpinPos(lookupcode: Int,flag:String): Int {
        var count = 0
        var pos = 0
        var data = ArrayList<HashMap<String, String>>()
        // When iShow is 0, flag "W2" is limited to these codes. The result only lines up with the
        // spinner if the spinner was filled with the same filter and LookupCode order.
        var tlcondition= if (iShow==0&&flag.equals("W2")) {  " and LookupCode in (1,2,3,4,9,10,11) "} else { "" }
        data = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = '"+flag+"' "+tlcondition+" order by LookupCode")
        count = 0
        while (count < data.size) {
            if (lookupcode == validate!!.returnintValue(data[count]["LookupCode"])) {
                pos = count + 1
            }
            count = count + 1
        }
        return pos
    }

    /**
     * Same offset as returnSpinPos: index plus 1 in the village list of clustercode ordered by
     * VillageName, or 0 when id is not found there.
     */
    fun returnVlgpos(id: String):Int
    {
        val vData =  ArrayList<HashMap<String, String>>()
        var temppos: Int=0
        vData.clear()
        vData.addAll(dataProvider!!.getDynamicVal("Select * from mst5Village where ClusterCode = '"+clustercode+"' order by VillageName"))
        var count: Int = 0
        while (count < vData.size) {
            if(id==vData[count].get("VillageCode"))
            {
                temppos = count + 1;
            }
            count++
        }
        return temppos
    }
    fun fillTB() {
        // An empty vlgcode lists the teams of every village in clustercode; otherwise only that
        // village's teams are listed.
        var selection = ""
        if (vlgcode.length == 0) {
            selection =
                " select * from mstTeamBalika where villagecode in (select villagecode from mst5village  where ClusterCode='" + clustercode + "') order by TBNAme"
        } else {
            selection =
                " select * from mstTeamBalika where VillageCode='"+vlgcode+"' order by TBNAme"

        }
        val tbList =  ArrayList<HashMap<String, String>>()
        tbList.clear()
        tbList.addAll(dataProvider!!.getDynamicVal(selection))
        if (tbList != null) {
            // One extra slot holds "Select" at index 0, so 3 rows give 4 entries and row i sits at
            // position i + 1.
            val vlgname = arrayOfNulls<String>(tbList.size + 1)
            vlgname[0] = "Select"
            var i: Int = 0
            while (i < tbList.size) {
                vlgname[i + 1] = tbList[i].get("TBName")
                i++
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, vlgname)
            spinTB!!.setAdapter(adapter)
        }
    }

    /**
     * Fills spinBO with the same "Select"-first layout as fillTB. This replaces the shared adapter
     * field.
     */
    fun fillBO() {
        val tbList =  ArrayList<HashMap<String, String>>()
        tbList.clear()
        tbList.addAll(dataProvider!!.getDynamicVal("select * from MstUserBO"))
        if (tbList != null) {
            val vlgname = arrayOfNulls<String>(tbList.size + 1)
            vlgname[0] = "Select"
            var i: Int = 0
            while (i < tbList.size) {
                vlgname[i + 1] = tbList[i].get("UserName")
                i++
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, vlgname)
            spinBO!!.setAdapter(adapter)
        }
    }


    /**
     * Returns 1 when another plan, with a different UniquePlanCode and DeleteFlag 1, has this
     * activity in this village on the chosen date. Excluding the current plan code stops a plan
     * being edited from counting itself.
     */
    fun checkalreadydone(actID: String):Int
    {
        var flag=0
        val record = dataProvider!!.getRecord("Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID="+actID+" and VillageCode='"+vlgcode+"' and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)>0)
        {
            flag=1
        }
        return flag
    }

    /**
     * Returns 1 when the OOSG already planned by other plans on this date, plus the entered value,
     * exceeds maxvalue. For example, 30 planned plus 15 entered with a maximum of 40 gives 45, so
     * 1. A total exactly equal to the maximum returns 0.
     */
    fun checkOOSG(maxvalue: Int):Int
    {
        var flag=0
        val record = dataProvider!!.getRecord("Select sum(OOSG) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=1 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etoosg!!.text.toString())>maxvalue)
        {
            flag=1
        }
        return flag
    }
    /**
     * Same rule as checkOOSG, using the Retention sum for ActivityID 4 and the etretention value.
     */
    fun checkRetention(maxvalueRetention: Int): Int {
        var flag = 0
        val record = dataProvider!!.getRecord("Select sum(Retention) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=4 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etretention!!.text.toString())>maxvalueRetention)
        {
            flag=1
        }
        return flag

    }
    /**
     * Same rule as checkOOSG, using the Enrollment sum for ActivityID 5.
     */
    fun checkEnrollment(maxvalueEnroll: Int): Int {
        var flag = 0
        val record = dataProvider!!.getRecord("Select sum(Enrollment) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=5 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etenrollment!!.text.toString())>maxvalueEnroll)
        {
            flag=1
        }
        return flag

    }
    fun checkSMC(maxvalueSMC: Int): Int {
        var flag = 0
        val record = dataProvider!!.getRecord("Select sum(SMC) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=6 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etenrollment!!.text.toString())>maxvalueSMC)
        {
            flag=1
        }
        return flag

    }
    fun checkGKP(maxvalueGKP: Int): Int {
        var flag = 0
        val record = dataProvider!!.getRecord("Select sum(GKP) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=7 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etenrollment!!.text.toString())>maxvalueGKP)
        {
            flag=1
        }
        return flag

    }
    fun checkLSE(maxvalueLSE: Int): Int {
        var flag = 0
        val record = dataProvider!!.getRecord("Select sum(LSE) from tblPlanActivity where DeleteFlag=1 and PlanDate='"+validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=7 and UniquePlanCode not in ('"+(global!!.getUniquePlanCode())+"')")
        if(validate!!.returnintValue(record)+validate!!.returnintValue(etenrollment!!.text.toString())>maxvalueLSE)
        {
            flag=1
        }
        return flag

    }


}
