package com.zenmevia.educategirl.planner.round2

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
import java.util.HashMap

class PlanRound2Activity : Activity() {

    private var etoosg: EditText? = null
    private var etretention: EditText? = null
    private var etenrollment: EditText? = null

    private var adapter: ArrayAdapter<String?>? = null

    private var dataProvider: DataProvider? = null

    private var global: Global? = null
    private var validate: ValidateNew? = null
    private var clustercode = ""
    private var vlgcode = ""
    private var iShow = 0
    private var spinBO: Spinner? = null
    private var spinTB: Spinner? = null

    private var tvdate: TextView? = null


    // Position 0 of the spinner is the "Select" entry, so matches are offset by one.
    fun returnSpinPos(respCode: Int, flag: String): Int {
        val strLookupQuery: String = when {
            iShow==0 && flag == "W2" -> {
                ("Select * from mstLookup where LookupFlag = '"
                        + flag + "' and LookupCode in (1,2,3,9,10,11) order by LookupCode")
            }
            else -> {
                ("Select * from mstLookup where LookupFlag = '"
                        + flag + "' order by LookupCode")

            }
        }

        var lookupItems: List<HashMap<String?, String?>> = ArrayList()
        lookupItems = dataProvider!!.getDynamicVal(strLookupQuery)
        val listCount = lookupItems.size
        var pos = 0
        for (i in 0 until listCount) {
            if (respCode == validate!!.returnintValue(lookupItems[i]["LookupCode"])) {
                pos = i + 1
            }
        }
        return pos
    }
    fun returnVlgpos(id: String): Int {
        val strLookupQuery = "Select * from mst5Village where ClusterCode = '$clustercode' order by VillageName"
        var lookupItems: List<HashMap<String?, String?>> = ArrayList()
        lookupItems = dataProvider!!.getDynamicVal(strLookupQuery)
        val listCount = lookupItems.size
        var pos = 0
        for (i in 0 until listCount) {
            if (id == lookupItems[i]["VillageCode"]) {
                pos = i + 1
            }
        }
        return pos
    }



    fun fillTB() {
      var  query = "select * from mstTeamBalika  where VillageCode='" + vlgcode + "' order by TBNAme"
        // Without a selected village, list the teams of every village in the cluster.
        if (vlgcode.length == 0) {
            query = ("select * from mstTeamBalika  where villagecode in (select villagecode from mst5village where ClusterCode='" + clustercode
                    + "') order by TBNAme")
        }
        var lookupItems = ArrayList<HashMap<String?, String?>>()
        lookupItems = dataProvider!!.getDynamicVal(query)
        val listCount = lookupItems.size
        if (lookupItems != null) {
            val lookupItemsValue: Array<String?> = arrayOfNulls(listCount + 1)
            lookupItemsValue[0] = "Select"
            for (i in lookupItems.indices) {
                lookupItemsValue[i + 1] = lookupItems[i]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, lookupItemsValue)
            spinTB!!.adapter = adapter

        }
    }
    fun fillBO() {
        var lookupItems = ArrayList<HashMap<String?, String?>>()
        lookupItems = dataProvider!!.getDynamicVal("select * from MstUserBO")
        val listCount = lookupItems.size
        if (lookupItems != null) {
            val lookupItemsValue: Array<String?> = arrayOfNulls(listCount + 1)
            lookupItemsValue[0] = "Select"
            for (i in lookupItems.indices) {
                lookupItemsValue[i + 1] = lookupItems[i]["UserName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, lookupItemsValue)
            spinBO!!.adapter = adapter
        }
    }
    fun checkalreadydone(actID:String): Int {

        var ret = 0
        var strQuery = "Select count(*) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID="+ actID+" and VillageCode='" + vlgcode + "' and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)

        if (validate!!.returnintValue(strResult) > 0) {
            ret = 1
        }
        return ret
    }
    fun checkOOSG(maxvalue:Int): Int {
        var ret = 0
        var strQuery = "Select sum(OOSG) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=1 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etoosg!!.text.toString())

        if(result > maxvalue)
        {
            ret =1
        }
        return ret
    }
    fun checkRetention(maxvalueRetention:Int): Int {
        var ret = 0
        var strQuery = "Select sum(Retention) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=4 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etretention!!.text.toString())

        if(result > maxvalueRetention)
        {
            ret =1
        }
        return ret
    }
    fun checkEnrollment(maxvalueEnroll:Int): Int {
        var ret = 0
        var strQuery = "Select sum(Enrollment) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=5 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etenrollment!!.text.toString())

        if(result > maxvalueEnroll)
        {
            ret =1
        }
        return ret
    }
    fun checkSMC(maxvalueSMC:Int): Int {
        var ret = 0
        var strQuery = "Select sum(SMC) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=6 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etenrollment!!.text.toString())

        if(result > maxvalueSMC)
        {
            ret =1
        }
        return ret
    }
    fun checkGKP(maxvalueGKP:Int): Int {
        var ret = 0
        var strQuery = "Select sum(GKP) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=7 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etenrollment!!.text.toString())

        if(result > maxvalueGKP)
        {
            ret =1
        }
        return ret
    }
    fun checkLSE(maxvalueLSE:Int): Int {
        var ret = 0
        var strQuery = "Select sum(LSE) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString())+"' and ActivityID=7 and UniquePlanCode not in ('" + global!!.uniquePlanCode + "')"
        var strResult = dataProvider!!.getRecord(strQuery)
        var result= validate!!.returnintValue(strResult)+ validate!!.returnintValue(etenrollment!!.text.toString())

        if(result > maxvalueLSE)
        {
            ret =1
        }
        return ret
    }
}
