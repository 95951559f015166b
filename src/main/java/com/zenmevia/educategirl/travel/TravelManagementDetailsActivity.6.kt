package com.zenmevia.educategirl.travel

import android.app.Activity
import android.content.ContentValues
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import kotlin.math.roundToInt

class TravelManagementDetailsActivity : Activity() {
    private lateinit var dataProvider: DataProvider
    private lateinit var global: Global
    private lateinit var validate: ValidateNew
    private lateinit var layOutsideClusterLocalVehicleExpenses: LinearLayout
    private lateinit var locationGPS: LocationGPS
    private lateinit var tvdate: TextView

    private var sUniqueTravelCode: String = ""
    private lateinit var userClusterCode: String
    private lateinit var rgLocalVehicleUsedNo: RadioButton
    private var accomodationUsed: Int = 0
    private var localVehicleUsed: Int = 0

    private lateinit var tvTravelStartTime: TextView
    private lateinit var tvTravelEndTime: TextView

    private lateinit var spinTravelType: Spinner
    private lateinit var checkvisit: CheckBox

    private lateinit var spinTravelStartPlace: Spinner

    private lateinit var spinTravelEndPlace: Spinner

    private lateinit var spinTravelMedium: Spinner

    private lateinit var spinAccomationType: Spinner

    private lateinit var spinPaymentType: Spinner

    private lateinit var spinCityType: Spinner

    private lateinit var spinMealDetails: Spinner

    private lateinit var spinAccomodationOccupancy: Spinner

    private lateinit var etUploadAccomodationBill: EditText
    private lateinit var etTravelFareTicketUpload: EditText
    private lateinit var etPerDiem: EditText
    private lateinit var etAccomodationFare: EditText

    private lateinit var etTravelFare: EditText
    private lateinit var etTotalFare: EditText
    private var totalHours: Double = 0.0
    private var isPerdimApply: Int = 0

    private lateinit var etKm: EditText
    private lateinit var etTravelObjective: EditText

    /**
     * Saves the travel record with its expenses, images and per diem.
     * isCompleted is stored in the IsCompleted column.
     */
    fun saveData(isCompleted:Int) {
        val values = ContentValues()

        // Drop the outside-cluster local vehicle expenses when no local vehicle is used
        if (rgLocalVehicleUsedNo.isChecked||layOutsideClusterLocalVehicleExpenses.visibility==View.GONE){
            // Flag=2 rows are marked DeleteFlag=2 with a delete time rather than removed. This
            // runs when "No" is checked for local vehicle use or when the outside-cluster expense
            // section is hidden.
            dataProvider.executeSql("UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate.getdatetime()+"' WHERE UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")

        }
        if (returnSpinID("T1",spinTravelType)==1){
            // Travel type 1 never keeps outside-cluster vehicle expenses, so they are soft-deleted
            // here whatever the radio state.
            dataProvider.executeSql("UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate.getdatetime()+"' WHERE UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")

        }

        // Both sums run after the soft-deletes above and count only rows with DeleteFlag=1, so any
        // Flag=2 rows just removed add nothing to Totalvehicle. Flag=1 rows feed TotalExpens and
        // Flag=2 rows feed Totalvehicle.
        var localVehicletravelExpense = dataProvider.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=1")
        var outsideclusterLocalVehicletravelExpense = dataProvider.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")
        val travelPurpose=returnSpinID("T1",spinTravelType)
        val monthname = validate.RetriveSharepreferenceString(Constant.matrixMonth)
        val year = validate.RetriveSharepreferenceString(Constant.matrixYear)
        values.put("TravelDate",validate.dayndateConverterWithTime(tvdate.text.toString()))
        values.put("FromVillageCode",returnVillageID(spinTravelStartPlace,userClusterCode))
        values.put("ToVillageCode",returnVillageID(spinTravelEndPlace,userClusterCode))
        values.put("mYear",validate. returnintValue(year))
        values.put("mMonth",validate.returnintValue(monthname))
        // Type 1 takes the amount from the total fare field, and every other type takes it from
        // the travel fare field.
        if (travelPurpose==1) {
            values.put("TotalAmount",validate.returnDoubleValue(etTotalFare.text.toString()))
        }
        else {
            values.put("TotalAmount",validate.returnDoubleValue(etTravelFare.text.toString()))

        }
        // roundToInt rounds half up to a whole number, for example a sum of 152.5 is stored as
        // 153.
        values.put("TotalExpens", validate.returnDoubleValue(localVehicletravelExpense).roundToInt())
        values.put("UserID", global.getSglobalUser())
        values.put("Status",0)
        values.put("LoginTime", validate.returnStringValue(tvTravelStartTime.text.toString()    ))
        values.put("LogoutTime", validate.returnStringValue(tvTravelEndTime.text.toString()))
        values.put("VisitType",travelPurpose)
        values.put("Objective", validate.returnStringValue(etTravelObjective.text.toString().trim()))
        values.put("KM", validate.returnintValue(etKm.text.toString()))
            values.put("TravelMode", returnSpinID("T3",spinTravelMedium))
            values.put("ExpensereceiptImage", validate.returnStringValue(etTravelFareTicketUpload.text.toString()))
            values.put("Useofaccommodation",accomodationUsed)
            values.put("GuestHouseType",returnSpinID("T5",spinAccomationType))
            values.put("PaymentType",returnSpinID("T6",spinPaymentType))
            values.put("Occupancy",returnSpinID("T7",spinAccomodationOccupancy))
            values.put("GuestHouseRent", validate.returnStringValue(etAccomodationFare.text.toString()))
            values.put(  "GuestreceiptImage", validate.returnStringValue(etUploadAccomodationBill.text.toString()))
            values.put("Useoflocalvehicle",localVehicleUsed)
            values.put("Totalvehicle", validate.returnDoubleValue(outsideclusterLocalVehicletravelExpense).roundToInt())
            values.put("TotalHours",getTotalHours( tvTravelStartTime,  tvTravelEndTime))
            values.put("IsPerdimApply",isPerdimApply)
        if (checkvisit.isChecked) {
            values.put("IsPerdim",1)
            values.put("CityType",returnSpinID("T4",spinCityType))
            values.put("Arrangementby",returnSpinID("T9",spinMealDetails))
            values.put("Perdim", validate.returnStringValue(etPerDiem.text.toString()))
        }
        else {
            values.put("IsPerdim",0)
            values.put("CityType",0)
            values.put("Arrangementby",0)
            values.put("Perdim", "")

        }
        if (travelPurpose==1) {
            values.put("StartVillageFlag","")
            values.put("EndVillageFlag","")
            values.put("StartVillageDist","")
            values.put("StartVillageBlock","")
            values.put("StartVillageCluster","")
            values.put("StartVillageOutside","")
            values.put("EndVillageDist","")
            values.put("EndVillageBlock","")
            values.put("EndVillageCluster","")
            values.put("EndVillageOutside","")
            values.put("SOtherPlace","")
            values.put("SOtherDesc","")
            values.put("EOtherPlace","")
            values.put("EOtherDesc","")
            // This replaces the IsPerdimApply value put earlier, so type 1 always stores 0. The
            // village fields above are blanked for type 1 as well.
            values.put("IsPerdimApply",0)
        }

        // DeleteFlag=1 marks the row as live, which every query in this method filters on.
        // IsEdited is reset to 0 on each save.
        values.put("DeleteFlag",1)
        values.put("DeleteDate","")
        values.put("DeleteBy","")
        values.put("Lattitude", locationGPS.getLatitude())
        values.put("Longitude", locationGPS.getLongitude())
        values.put("IsEdited", 0)
        values.put("IsCompleted", isCompleted)
        values.put("SubmittedBy", global.getSglobalUser())

        // An empty code means a new record. A fresh UniqueCode is generated and handed to global.
        if (sUniqueTravelCode.isNullOrEmpty()) {
            values.put("CreateDate", validate.getdatetime())
            values.put("CreateBy", global.getSglobalUser())
            val newUniqueCode = validate.randomEnrolment()
            values.put("UniqueCode", newUniqueCode)
            global.setUniqueTravelCode(newUniqueCode)
            dataProvider.Save(values, "tblTravelMatrixDeatils2024", arrayOf<String>("UniqueCode"), arrayOf<String>(sUniqueTravelCode), 0)

        }
        else {
            // A code with no live row (none, or only DeleteFlag=2 rows) is inserted under the same
            // code, so Save gets mode 1 only when a live row exists.
            if (dataProvider.getMaxRecord("Select Count(*) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'") > 0) {
                values.put("ModifyBy", global.getSglobalUser())
                values.put("ModifyDate", validate.getdatetime())
                dataProvider.Save(values, "tblTravelMatrixDeatils2024", arrayOf<String>("UniqueCode"), arrayOf<String>(sUniqueTravelCode), 1)
            }
            else {
                values.put("CreateDate", validate.getdatetime())
                values.put("CreateBy", global.getSglobalUser())
                values.put("UniqueCode", sUniqueTravelCode)
                global.setUniqueTravelCode(sUniqueTravelCode)
                dataProvider.Save(values, "tblTravelMatrixDeatils2024", arrayOf<String>("UniqueCode"), arrayOf<String>(sUniqueTravelCode), 0)

            }

        }
        // A receipt image is stored only when a path has been entered.
        if (etTravelFareTicketUpload.text.toString().length>0) {

            saveImages(1, "ExpensereceiptImage",etTravelFareTicketUpload.text.toString(),sUniqueTravelCode)
        }
        if (etUploadAccomodationBill.text.toString().length>0) {

            saveImages(1, "GuestreceiptImage",etUploadAccomodationBill.text.toString(),sUniqueTravelCode)
        }
        // A per-diem row is written only for travel type 2 with the visit box ticked. Both
        // branches show the same success message.
        if (travelPurpose==2&&checkvisit.isChecked) {
            savePerDiem(validate.dayndateConverterWithTime(tvdate.text.toString()),validate.returnintValue(year),validate.returnintValue(monthname),global.getSglobalUser(),returnSpinID("T4",spinCityType),returnSpinID("T9",spinMealDetails),totalHours, validate.returnintValue(etPerDiem.text.toString()))
            CustomAlertSave(resources. getString(R.string.savesuccessfullynew))
        }
        else {
            // In every other case any live per-diem rows for this travel are soft-deleted, so
            // unticking the visit or changing the type clears the per diem already saved.
            if (dataProvider.getMaxRecord("Select Count(*) from tblTravelMatrixPerDiem where DeleteFlag=1 and UniqueChildCode='" + sUniqueTravelCode + "'") > 0) {
                dataProvider.executeSql("UPDATE tblTravelMatrixPerDiem SET DeleteFlag=2,IsEdited=0 WHERE UniqueChildCode='" + sUniqueTravelCode + "'")
            }

            CustomAlertSave(resources. getString(R.string.savesuccessfullynew))

        }

    }
}
