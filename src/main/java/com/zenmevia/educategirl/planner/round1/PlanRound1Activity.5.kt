package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList

class PlanRound1Activity : Activity() {
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var validate: ValidateNew? = null

    private var tvdate: TextView? = null
    private var spinTB: Spinner? = null
    private var spinBO: Spinner? = null
    private var etretention: EditText? = null
    private var etoosg: EditText? = null
    private var etenrollment: EditText? = null
    private var iShow: Int = 0
    private var adapter: ArrayAdapter<String?>? = null
    private var vlgcode: String = ""
    private var clustercode: String = ""

    // Spinner position of the lookup code, counting the leading "Select" entry; 0 if not found.
    fun returnSpinPos(position: Int, flag: String): Int {
        val strselect = "Select * from mstLookup where LookupFlag = '$flag' " + (if (iShow == 0 && flag == "W2") " and LookupCode in (1,2,3,9,10,11) " else "") + " order by LookupCode"
        var tempPos = 0
        val list: List<Any> = ArrayList()
        val returnArray = dataProvider!!.getDynamicVal(strselect)
        for (i in returnArray.indices) {
            if (position == validate!!.returnintValue(returnArray[i]["LookupCode"])) {
                tempPos = i + 1
            }
        }
        return tempPos
    }
    // Spinner position of the village in the current cluster, counting the leading "Select" entry.
    fun returnVlgpos(id: String): Int {
        val strselect = "Select * from mst5Village where ClusterCode = '" + clustercode + "' order by VillageName"
        var tempPos = 0
        val list: List<Any> = ArrayList()
        val returnArray = dataProvider!!.getDynamicVal(strselect)
        for (i in returnArray.indices) {
            if (id == returnArray[i]["VillageCode"]) {
                tempPos = i + 1
            }
        }
        return tempPos
    }
    fun fillTB() {
        var strselect = if (vlgcode.length == 0) " where villagecode in (select villagecode from mst5village where ClusterCode='$clustercode') order by TBNAme" else " where VillageCode='" + vlgcode + "' order by TBNAme"
        val list:MutableList<Any> = mutableListOf()
        strselect = "select * from mstTeamBalika " + strselect
        val list1 = dataProvider!!.getDynamicVal(strselect)
        var regMaster :Array<String?>?=null
        if (list1 != null ) {

            regMaster = arrayOfNulls<String>(list1.size + 1)
            regMaster[0] = "Select"
            for (i in 0 until list1.size) {
                regMaster[i + 1] = list1[i]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, regMaster)
            spinTB!!.adapter = adapter
        }
    }
    fun fillBO() {
        val list:MutableList<Any> = mutableListOf()
        val strselect = "select * from MstUserBO"
        var regMaster :Array<String?>?=null
        val list1 = dataProvider!!.getDynamicVal(strselect)
        if (list1 != null) {
            regMaster = arrayOfNulls<String>(list1.size + 1)
            regMaster[0] = "Select"
            for (i in 0 until list1.size) {
                regMaster[i + 1] = list1[i]["UserName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, regMaster)
            spinBO!!.adapter = adapter
        }
    }

    // 1 if another plan already has this activity for the village on the chosen date, else 0.
    fun checkalreadydone(actID: String): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql = "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + dt + "' and ActivityID=" + actID + " and VillageCode='" + vlgcode +
                "' and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        return if ((validate!!.returnintValue(Count) > 0)) 1 else 0
    }
    // 1 if the other plans' total for the date plus the entered value exceeds the limit, else 0.
    fun checkOOSG(maxvalue:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql = "Select sum(OOSG) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +dt + "' and ActivityID=1 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        var currentfull = validate!!.returnintValue(etoosg!!.text.toString())
        return if (alreadyfull + currentfull > maxvalue) 1 else 0
    }
    fun checkRetention(maxvalueRetention:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql = "Select sum(Retention) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +dt + "' and ActivityID=4 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etretention!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueRetention) 1 else 0
    }
    fun checkEnrollment(maxvalueEnroll:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(Enrollment) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=5 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etenrollment!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueEnroll) 1 else 0
    }
    fun checkSMC(maxvalueSMC:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(SMC) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=6 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etenrollment!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueSMC) 1 else 0
    }
    fun checkGKP(maxvalueGKP:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(GKP) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=7 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etenrollment!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueGKP) 1 else 0
    }
    fun checkLSE(maxvalueLSE:Int): Int {
        val dt = validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        val strSql =
            "Select sum(LSE) from tblPlanActivity where DeleteFlag=1 and PlanDate='" +
                    dt + "' and ActivityID=7 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        val Count = dataProvider!!.getRecord(strSql)
        val alreadyfull = validate!!.returnintValue(Count)
        val currentfull = validate!!.returnintValue(etenrollment!!.text.toString())
        return if (alreadyfull + currentfull > maxvalueLSE) 1 else 0
    }

}
