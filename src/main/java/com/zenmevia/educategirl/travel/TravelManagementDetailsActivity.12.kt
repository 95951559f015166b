package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.database.DatabaseUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Rows are keyed by sUniqueTravelCode. An empty code means no row exists yet, and the first save
 * generates a code.
 */
class TravelManagementDetailsActivity : Activity() {
    private var global: Global? = null
    private var dataProvider: DataProvider? = null

    private var validate: ValidateNew? = null
    private var sUniqueTravelCode = ""
        private var spinTravelType: Spinner? = null
        private var tvdate: TextView? = null
        private var tvTravelStartTime: TextView? = null
        private var tvTravelEndTime: TextView? = null
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Saves the start side (flag == 1) or the end side (any other flag) of the travel record. Only
     * that side's place columns go into values, so the other side's columns are not part of this
     * write.
     */
    fun saveTravelOutsideCluster(
        travelPlace: Int,
        district: String,
        block: String,
        cluster: String,
        village: String,
        otherPlaceName: String,
        otherPlaceDetails: String,
        flag: Int,
        dialog:Dialog
    ) {

        val values = ContentValues()
        if (flag == 1) {
            values.put("StartVillageFlag", travelPlace)
            values.put("StartVillageDist", district)
            values.put("StartVillageBlock", block)
            values.put("StartVillageCluster", cluster)
            values.put("StartVillageOutside", village)
            values.put("SOtherPlace", otherPlaceName)
            values.put("SOtherDesc", otherPlaceDetails)
        } else {
            values.put("EndVillageFlag", travelPlace)
            values.put("EndVillageDist", district)
            values.put("EndVillageBlock", block)
            values.put("EndVillageCluster", cluster)
            values.put("EndVillageOutside", village)
            values.put("EOtherPlace", otherPlaceName)
            values.put("EOtherDesc", otherPlaceDetails)
        }
        // Carries the stored completion state forward. Only a result of 1 keeps IsCompleted at 1;
        // any other result, including a missing row, writes 0.
        if (dataProvider!!.getMaxRecord("Select IsCompleted from tblTravelMatrixDeatils2024 where UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)) == 1) {
            values.put("IsCompleted", 1)
        } else {
            values.put("IsCompleted", 0)
        }
        // Every save resets IsEdited to 0. showTravelOutsideClusterData hides the save button only
        // when IsEdited is 1.
        values.put("IsEdited", 0)
        values.put("DeleteFlag", 1)

        val iGetID = returnSpinID("T1", spinTravelType!!)

        values.put("TravelDate", validate!!.dayndateConverterWithTime(tvdate!!.text.toString()))
        values.put(
            "LoginTime",
            validate!!.returnStringValue(tvTravelStartTime!!.text.toString())
        )
        values.put(
            "LogoutTime",
            validate!!.returnStringValue(tvTravelEndTime!!.text.toString())
        )

        values.put("VisitType", iGetID)
        // The month and year come from shared preferences, not from the travel date.
        // returnintValue converts the stored strings.
        var matrixMonth=validate!!.RetriveSharepreferenceString(Constant.matrixMonth)
        var matrixYear=validate!!.RetriveSharepreferenceString(Constant.matrixYear)
        values.put("mYear",validate!!.returnintValue(matrixYear))
        values.put("mMonth",validate!!.returnintValue(matrixMonth))
        val whereCondition1 = arrayOf("UniqueCode")
        val whereArgs1 = arrayOf<String>(sUniqueTravelCode)
        if (sUniqueTravelCode!=null&&sUniqueTravelCode.isNotEmpty()) {
            // Save receives 1 only when a row with DeleteFlag=1 already has this code. Otherwise
            // it receives 0 with the create fields and UniqueCode added.
            if (dataProvider!!.getMaxRecord("Select Count(*) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)) > 0) {
                values.put("ModifyBy", global!!.sglobalUser)
                values.put("ModifyDate", validate!!.getdatetime())

                dataProvider!!.Save(
                    values,
                    "tblTravelMatrixDeatils2024",
                    whereCondition1,
                    whereArgs1,
                    1
                )
            } else {
                values.put("CreateDate", validate!!.getdatetime())
                values.put("CreateBy", global!!.sglobalUser)
                values.put("UniqueCode", sUniqueTravelCode)
                // The code is pushed to global on both create paths, so later screens use the same
                // code.
                global!!.setUniqueTravelCode(sUniqueTravelCode)
                dataProvider!!.Save(
                    values,
                    "tblTravelMatrixDeatils2024",
                    whereCondition1,
                    whereArgs1,
                    0
                )
            }
        } else {
            values.put("CreateDate", validate!!.getdatetime())
            values.put("CreateBy", global!!.sglobalUser)

            // A new code comes from randomEnrolment. whereArgs1 still holds the empty code here.
            var enroltype = ""
            enroltype = validate!!.randomEnrolment()
            values.put("UniqueCode", enroltype)
            global!!.setUniqueTravelCode(enroltype)
            dataProvider!!.Save(
                values,
                "tblTravelMatrixDeatils2024",
                whereCondition1,
                whereArgs1,
                0
            )

        }


        CustomAlertSaveOutSideCluster(
            resources.getString(R.string.savesuccessfullynew),
            dialog,
            flag
        )
    }


    fun showTravelOutsideClusterData(
        spinTravelPlace: Spinner,
        spinBlock: Spinner,
        spinCluster: Spinner,
        spinVillage: Spinner,
        etOtherPlaceName: EditText,
        etOtherPlaceDetails: EditText,
        flag: Int,
        btnSave: Button
    ) {
        // Only the first matching row is used. If there is no row, all controls are left as they
        // are.
        val sSelectMatrix =
            "select * from tblTravelMatrixDeatils2024 Where DeleteFlag=1 and UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)

        val cMatrix = dataProvider!!.getDynamicVal(sSelectMatrix)

        if (cMatrix.size > 0) {
            if (validate!!.returnintValue(cMatrix[0]["IsEdited"]) == 1) {
                btnSave.visibility = View.GONE
            } else {
                btnSave.visibility = View.VISIBLE
            }
            if (flag == 1) {


                // The selections depend on each other. The travel-place position feeds the block
                // and cluster lookups, and the stored cluster feeds the village lookup, so keep
                // this order.
                var isetSOValuePos = returnSpinPos(
                    "T10",
                    validate!!.returnintValue(cMatrix[0]["StartVillageFlag"])
                )
                spinTravelPlace.setSelection(isetSOValuePos)
                spinBlock.setSelection(
                    returnBlockPos(
                        validate!!.returnStringValue(cMatrix[0]["StartVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinCluster.setSelection(
                    returnClusterPos(
                        validate!!.returnStringValue(cMatrix[0]["StartVillageCluster"]),
                        validate!!.returnStringValue(cMatrix[0]["StartVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinVillage.setSelection(
                    returnVillagePos(
                        validate!!.returnStringValue(cMatrix[0]["StartVillageOutside"]),
                        validate!!.returnStringValue(cMatrix[0]["StartVillageCluster"])
                    )
                )

                etOtherPlaceName.setText(validate!!.returnStringValue(cMatrix[0]["SOtherPlace"]))
                etOtherPlaceDetails.setText(validate!!.returnStringValue(cMatrix[0]["SOtherDesc"]))
            } else {
                var isetSOValuePos = returnSpinPos(
                    "T10",
                    validate!!.returnintValue(cMatrix[0]["EndVillageFlag"])
                )
                spinTravelPlace.setSelection(isetSOValuePos)
                spinBlock.setSelection(
                    returnBlockPos(
                        validate!!.returnStringValue(cMatrix[0]["EndVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinCluster.setSelection(
                    returnClusterPos(
                        validate!!.returnStringValue(cMatrix[0]["EndVillageCluster"]),
                        validate!!.returnStringValue(cMatrix[0]["EndVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinVillage.setSelection(
                    returnVillagePos(
                        validate!!.returnStringValue(cMatrix[0]["EndVillageOutside"]),
                        validate!!.returnStringValue(cMatrix[0]["EndVillageCluster"])
                    )
                )


                etOtherPlaceName.setText(validate!!.returnStringValue(cMatrix[0]["EOtherPlace"]))
                etOtherPlaceDetails.setText(validate!!.returnStringValue(cMatrix[0]["EOtherDesc"]))
            }


        }
    }

    /**
     * Adapter index 0 is the "Select" placeholder, and lookup row k sits at index k + 1. For
     * example, 3 rows give 4 entries, and position 2 shows c[1]. returnSpinID and returnSpinPos
     * must use this same query and ordering, or positions will not line up.
     */
    fun fillSpinner(flag: String, combospinner: Spinner) {

        val sgetValue = ArrayList<String>()

        var SelectQuery2 =
            "select * from mstLookup where LookupFlag=" + DatabaseUtils.sqlEscapeString(flag) + " and Language=1 order by LookupCode"

        val c2 = dataProvider!!.getDynamicVal(SelectQuery2)


        if (c2 != null) {
            val arrayOfString = arrayOfNulls<String>(c2.size + 1)
            arrayOfString[0] = "Select"
            var k = 0
            val t = c2.size
            while (k < t) {
                arrayOfString[k + 1] = c2[k]["Description"]

                k++
            }

            adapter =
                ArrayAdapter(this, R.layout.customspinnerlatest, arrayOfString)
            combospinner.setAdapter(adapter)


        }

    }

    fun returnSpinID(flag: String, spin: Spinner?): Int {
        var cSelect = ""


        cSelect =
            "Select * from mstLookup where LookupFlag = " + DatabaseUtils.sqlEscapeString(flag) + " and Language=1 order by LookupCode"

        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()

        // Position 0 is the placeholder and returns 0. Any other position maps to row position -
        // 1. An index error is caught, and the method also returns 0.
        if (spin!!.selectedItemPosition > 0) {
            try {
                return validate!!.returnintValue(c[spin.selectedItemPosition - 1]["LookupCode"])


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    /**
     * Returns 0, the placeholder, when no code matches. The loop does not stop at a match, so with
     * duplicate codes the last one wins.
     */
    fun returnSpinPos(flag: String, id: Int): Int {
        var cSelect = ""


        cSelect =
            "Select * from mstLookup where LookupFlag = " + DatabaseUtils.sqlEscapeString(flag) + " and Language=1 order by LookupCode"


        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()
        var position = 0

        for (i in c.indices) {
            if (id == validate!!.returnintValue(c[i]["LookupCode"])) {
                position = i + 1
            }
        }
        return position
    }




    /**
     * Uses the same placeholder offset as fillSpinner. returnVillageID and returnVillagePos must
     * query with the same cluster and the same VillageName ordering.
     */
    fun fillVillageSpinner(combospinner: Spinner, clusterCode: String) {
        var c: List<HashMap<String, String>>? = null
        val sgetValue = ArrayList<String>()

        var SelectQuery2 = "select * from mstVillageTravel where ClusterCode=" + DatabaseUtils.sqlEscapeString(clusterCode) + " order by VillageName"
        c = dataProvider!!.getDynamicVal(SelectQuery2)

        if (c != null) {
            val arrayOfString = arrayOfNulls<String>(c.size + 1)
            arrayOfString[0] = "Select"
            var k = 0
            val t = c.size
            while (k < t) {
                arrayOfString[k + 1] = (c[k]["VillageName"])
                k++
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, arrayOfString)
            combospinner.setAdapter(adapter)

        }

    }


    fun returnVillageID(spin: Spinner?, clusterCode: String): String {
        var cSelect = ""


        cSelect = "select * from mstVillageTravel where ClusterCode=" + DatabaseUtils.sqlEscapeString(clusterCode) + " order by VillageName"

        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()
        // The placeholder, or a failed lookup, returns an empty string instead of a village code.
        if (spin!!.selectedItemPosition > 0) {
            try {
                return validate!!.returnStringValue(c[spin.selectedItemPosition - 1]["VillageCode"])


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /**
     * Returns 0 when the code is not found in this cluster, including when the cluster code is
     * empty. If more than one row matches, the last match wins.
     */
    fun returnVillagePos(id: String, clusterCode: String): Int {

        var cSelect = ""
        var position = 0
        cSelect = "select * from mstVillageTravel where ClusterCode=" + DatabaseUtils.sqlEscapeString(clusterCode) + " order by VillageName"
        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()

        for (i in c.indices) {
            if (id == validate!!.returnStringValue(c[i]["VillageCode"])) {
                position = i + 1
            }
        }
        return position
    }

}
