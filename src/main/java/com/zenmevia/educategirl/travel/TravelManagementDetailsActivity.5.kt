package com.zenmevia.educategirl.travel

import android.app.Activity
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import kotlin.math.roundToInt

/**
 * Computes the per diem and accommodation fare from the selected spinners and
 * travel times, and fills the local vehicle and other expense lists.
 */
class TravelManagementDetailsActivity : Activity() {
    private var rvLocalVehicleList: RecyclerView? = null
    private var rvOtherExpenseList: RecyclerView? = null
    private var validate: ValidateNew?=null
    private var spinCityType: Spinner? = null
    private var spinAccomodationOccupancy: Spinner? = null
    private var spinMealDetails: Spinner? = null

    private lateinit var tier1CityINR: String
    private lateinit var tier2CityINR: String
    private var lessthan8Hours50TierI: Double = 0.0
    private var morethan8Hours100TierI: Double = 0.0
    private var lessthan8Hours50TierII: Double = 0.0
    private var morethan8Hours100TierII: Double = 0.0

    private var etPerDiem: EditText? = null
    private var tvdate: TextView? = null
    private var tvTravelStartTime: TextView? = null
    private var tvTravelEndTime: TextView? = null


    private var totalHours: Double = 0.0
    private var minutes: Double = 0.0
    private var dataProvider: DataProvider? = null
    private var sUniqueTravelCode="";


    fun calculatePerDiem() {
        // Adds hours already logged on the same travel date with VisitType 2, leaving out this
        // travel's own record, so the threshold check sees the whole day.
        val maxRecord = dataProvider!!.getMaxRecord("Select Sum(TotalHours) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='"+quoteLiteral(validate!!.dayndateConverterWithTime(tvdate!!.text.toString()).toString())+"' and VisitType=2 and UniqueCode!='"+quoteLiteral(sUniqueTravelCode)+"'")
        totalHours = getTotalHours(tvTravelStartTime!!, tvTravelEndTime!!)+maxRecord;
        var tierID = returnSpinID("T4",spinCityType!!)
        var mealID =returnSpinID("T9",spinMealDetails!!)
        tier1CityINR = dataProvider!!.getRecord("Select TierICityINR from TravelMartrixPerDim where EmployeeLevel='L8'")
        tier2CityINR =dataProvider!!.getRecord("Select TierIICityINR from TravelMartrixPerDim where EmployeeLevel='L8'")

        if (tierID == 1) {
            // The field minutes is the threshold. Below it the half rate applies, and at or above
            // it the full rate applies.
            if (totalHours < minutes) {
                // Each rate field changes only in its own branch. The display code below reads the
                // same field, so earlier values in the other fields are never shown.
                lessthan8Hours50TierI = validate!!.returnDoubleValue(tier1CityINR) / 2
            } else if (totalHours >= minutes) {
                morethan8Hours100TierI = validate!!.returnDoubleValue(tier1CityINR)
            }
        } else if (tierID == 2) {
            if (totalHours < minutes) {
                lessthan8Hours50TierII = validate!!.returnDoubleValue(tier2CityINR) / 2
            } else if (totalHours >= minutes) {
                morethan8Hours100TierII = validate!!.returnDoubleValue(tier2CityINR)
            }


        }
        // Meal deductions: meal 2 takes 50% off the half rate and 25% off the full rate; meal 3
        // gives 0 below the threshold and 50% off the full rate; meal 4 takes 75% off either. With
        // a rate of 1000: full gives 1000/750/500/250 and half gives 500/250/0/125 for meals 1-4.
        // Any other meal or tier leaves the field unchanged.
        if (mealID == 1 && tierID == 1) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(lessthan8Hours50TierI.roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(morethan8Hours100TierI.roundToInt().toString())
            }
        } else if (mealID == 1 && tierID == 2) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(lessthan8Hours50TierII.roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(morethan8Hours100TierII.roundToInt().toString())
            }
        } else if (mealID == 2 && tierID == 1) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierI - (50 * lessthan8Hours50TierI / 100))).roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierI - (25 * morethan8Hours100TierI / 100))).roundToInt().toString())
            }
        } else if (mealID == 2 && tierID == 2) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierII - (50 * lessthan8Hours50TierII / 100))).roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierII - (25 * morethan8Hours100TierII / 100))).roundToInt().toString())
            }
        } else if (mealID == 3 && tierID == 1) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(0.0.roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierI - (50 * morethan8Hours100TierI / 100))).roundToInt().toString())
            }
        } else if (mealID == 3 && tierID == 2) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(0.0.roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierII - (50 * morethan8Hours100TierII / 100))).roundToInt().toString())
            }
        } else if (mealID == 4 && tierID == 1) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierI - (75 * lessthan8Hours50TierI / 100))).roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierI - (75 * morethan8Hours100TierI / 100))).roundToInt().toString())
            }
        } else if (mealID == 4 && tierID == 2) {
            if (totalHours < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierII - (75 * lessthan8Hours50TierII / 100))).roundToInt().toString())
            } else if (totalHours >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierII - (75 * morethan8Hours100TierII / 100))).roundToInt().toString())

            }
        }
    }

    /**
     * Returns 0 unless the occupancy is 1 or 2 and the city type is 1, 2 or 0.
     */
    fun calculateAccomodationFare(): Int {
        val stayID =  returnSpinID("T7",spinAccomodationOccupancy!!)
        val tierID =  returnSpinID("T4",spinCityType!!)
        val tier1value =  dataProvider!!.getRecord("Select Tier1 from tblTravelMatrixMaximumAmount where EMPLevel='L8'")
        val tier2value = dataProvider!!.getRecord("Select Tier2 from tblTravelMatrixMaximumAmount where EMPLevel='L8'")
        if (tierID == 1 && stayID == 1) {
            return validate!!.returnintValue(tier1value)
        } else if (tierID == 1 && stayID == 2) {
            // Occupancy 2 doubles the single amount; for example, 3000 becomes 6000.
            return validate!!.returnintValue(tier1value) * 2
        } else if ((tierID == 2||tierID==0) && stayID == 1) {
            return validate!!.returnintValue(tier2value)
        } else if ((tierID == 2||tierID==0) && stayID == 2) {
            return validate!!.returnintValue(tier2value) * 2
        }
        return 0
    }

    /**
     * Flag 2 rows are local vehicle expenses, and Flag 1 rows are other expenses. Each call builds
     * a new layout manager and adapter.
     */
    fun fillRecyclerVehicle() {
        val gradeList = dataProvider!!.getDynamicVal("select * from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+quoteLiteral(sUniqueTravelCode)+"' and Flag=2")
        rvLocalVehicleList!!.layoutManager = LinearLayoutManager(this)
        val adapterList = LocalVehicleExpenseListAdapter(this, gradeList)
        rvLocalVehicleList!!.adapter = adapterList

    }
    fun fillRecyclerOther() {
        val gradeList = dataProvider!!.getDynamicVal("select * from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+quoteLiteral(sUniqueTravelCode)+"' and Flag=1")
        rvOtherExpenseList!!.layoutManager = LinearLayoutManager(this)
        val adapterList = OtherExpenseListAdapter(this, gradeList)
        rvOtherExpenseList!!.adapter = adapterList

    }

    /**
     * Doubles single quotes so a value stays inside its SQL string literal; for example, a'b
     * becomes a''b.
     */
    private fun quoteLiteral(value: String): String {
        return value.replace("'", "''")
    }
}
