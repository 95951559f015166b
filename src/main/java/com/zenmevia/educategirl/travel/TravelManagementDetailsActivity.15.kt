package com.zenmevia.educategirl.travel

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class TravelManagementDetailsActivity : Activity() {

    /**
     * Keys the expense rows counted in checkValidation.
     */
    private var sUniqueTravelCode: String = ""
    private var minutes: Double = 0.0

    private lateinit var tvdate: TextView
    private lateinit var tvTravelStartTime: TextView
    private lateinit var tvTravelEndTime: TextView
    private lateinit var tvTravelStartPlace: TextView
    private lateinit var tvTravelEndPlace: TextView

    private lateinit var etTravelObjective: EditText
    private lateinit var etKm: EditText
    private lateinit var etTotalFare: EditText
    private lateinit var etTravelFare: EditText
    private lateinit var etTravelFareTicketUpload: EditText
    private lateinit var etPerDiem: EditText
    private lateinit var etAccomodationFare: EditText
    private lateinit var etUploadAccomodationBill: EditText

    private lateinit var spinTravelType: Spinner
    private lateinit var spinTravelStartPlace: Spinner
    private lateinit var spinTravelEndPlace: Spinner
    private lateinit var spinTravelMedium: Spinner
    private lateinit var spinCityType: Spinner
    private lateinit var spinMealDetails: Spinner
    private lateinit var spinAccomodationOccupancy: Spinner
    private lateinit var spinPaymentType: Spinner
    private lateinit var spinAccomationType: Spinner

    private lateinit var rgLocalVehicleUsedYes: RadioButton
    private lateinit var rgLocalVehicleUsedNo: RadioButton
    private lateinit var rgAccomodationUsedYes: RadioButton
    private lateinit var rgAccomodationUsedNo: RadioButton

    private lateinit var layDateBothVisit: LinearLayout
    private lateinit var layTravelStartTimeBoth: LinearLayout
    private lateinit var layTravelEndTimeBoth: LinearLayout
    private lateinit var layInsideClusterTravelPlace: LinearLayout
    private lateinit var layOutsideClusterTravelPlace: LinearLayout
    private lateinit var layTravelObjectiveBoth: LinearLayout
    private lateinit var layTravelMediumOutsideCluster: LinearLayout
    private lateinit var layKmBoth: LinearLayout
    private lateinit var layTotalFareInsideCluster: LinearLayout
    private lateinit var layOutsideClusterTravelFare: LinearLayout
    private lateinit var layOutsideClusterTravelFareTicket: LinearLayout
    private lateinit var layOutsideClusterPerDiem: LinearLayout
    private lateinit var layOutsideClusterAccomodationExpenses: LinearLayout
    private lateinit var layOutsideClusterLocalVehicleExpenses: LinearLayout
    private lateinit var layLocalVehicleUsed: LinearLayout
    private lateinit var layAccomodationUsed: LinearLayout
    private lateinit var layAccomodationPaymentType: LinearLayout
    private lateinit var layAccomodationOccupany: LinearLayout
    private lateinit var layAccomodationFare: LinearLayout
    private lateinit var layAccomodationBill: LinearLayout

    private lateinit var dataProvider: DataProvider
    /**
     * Compared against minutes to decide whether a zero per diem is allowed.
     */
    private var totalHours: Double = 0.0
    private lateinit var validate: ValidateNew

    /**
     * Reads the travel form fields and shows the first failing validation message.
     * Returns 1 when every visible field is valid, otherwise 0.
     */
    fun checkValidation(): Int {
        val starttime = tvTravelStartTime.text.toString()
        val endtime = tvTravelEndTime.text.toString()
        val startlocation = tvTravelStartPlace.text.toString().trim()
        val endLocation = tvTravelEndPlace.text.toString().trim()
        // Medium ID used by the km and same-place rules at the end of checkValidation.
        val travelmedium = returnSpinID("T3", spinTravelMedium)
        val count = dataProvider.getMaxRecord(
            "Select Count(*) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")

        // Checks run in order and the first failure returns 0, so reordering changes which message
        // the user sees. Travel type is the only field required regardless of layout. Position 0
        // is the unselected entry.
        if (spinTravelType.selectedItemPosition == 0) {
            validate.CustomAlertSpinner(this, spinTravelType, getString(R.string.please_select_travel_type))
            return 0
        } else if (tvdate.text.toString().isEmpty() && layDateBothVisit.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            return 0
        } else if (tvTravelStartTime.text.toString().isEmpty() && layTravelStartTimeBoth.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_start_time))
            return 0
        } else if (tvTravelEndTime.text.toString().isEmpty() && layTravelEndTimeBoth.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_end_time))
            return 0
        } else if (spinTravelStartPlace.selectedItemPosition == 0 && layInsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinTravelStartPlace, getString(R.string.please_select_travel_start_place))
            return 0
        } else if (spinTravelEndPlace.selectedItemPosition == 0 && layInsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinTravelEndPlace, getString(R.string.please_select_travel_end_place))
            return 0
        } else if (tvTravelStartPlace.text.toString().trim().isEmpty() && layOutsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_select_travel_start_place))
            return 0
        } else if (tvTravelEndPlace.text.toString().trim().isEmpty() && layOutsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_select_travel_end_place))
            return 0
        } else if (validate.returnStringValue(etTravelObjective.text.toString().trim()).isEmpty() && layTravelObjectiveBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelObjective, getString(R.string.please_enter_travel_objective))
            return 0
        } else if (!isAlphanumericButNotOnlyNumbers(validate.returnStringValue(etTravelObjective.text.toString().trim())) && layTravelObjectiveBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelObjective, getString(R.string.please_enter_valid_travel_objective))
            return 0
        } else if (spinTravelMedium.selectedItemPosition == 0 && layTravelMediumOutsideCluster.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinTravelMedium, getString(R.string.please_select_travel_medium))
            return 0
        } else if (validate.returnStringValue(etKm.text.toString().trim()).isEmpty() && layKmBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etKm, getString(R.string.please_enter_km))
            return 0
        } else if (validate.returnintValue(etKm.text.toString().trim()) > 100 && layKmBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etKm, getString(R.string.km_not_greater_than_100))
            return 0
        } else if (validate.returnStringValue(etTotalFare.text.toString().trim()).isEmpty() && layTotalFareInsideCluster.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTotalFare, getString(R.string.total_fare))
            return 0
        } else if (validate.returnStringValue(etTravelFare.text.toString().trim()).isEmpty() && layOutsideClusterTravelFare.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelFare, getString(R.string.please_enter_travel_fare))
            return 0
        } else if (validate.returnintValue(etTravelFare.text.toString().trim()) > 0 && validate.returnStringValue(etTravelFareTicketUpload.text.toString().trim()).isEmpty() && layOutsideClusterTravelFareTicket.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelFareTicketUpload, getString(R.string.travel_fare_ticket_upload))
            return 0
        } else if (spinCityType.selectedItemPosition == 0 && layOutsideClusterPerDiem.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinCityType, getString(R.string.please_enter_city_type))
            return 0
        } else if (spinMealDetails.selectedItemPosition == 0 && layOutsideClusterPerDiem.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinMealDetails, getString(R.string.please_enter_meal_type))
            return 0
        } else if (validate.returnStringValue(etPerDiem.text.toString().trim()).isEmpty() && layOutsideClusterPerDiem.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etPerDiem, "Per Diem रिक्त नहीं हो सकता")
            return 0
        } else if (validate.returnintValue(etPerDiem.text.toString().trim()) == 0 && layOutsideClusterPerDiem.visibility == View.VISIBLE && totalHours > minutes) {
            validate.CustomAlertEdit(this, etPerDiem, "Per Diem 0 नहीं हो सकता")
            return 0
        } else if (!rgAccomodationUsedYes.isChecked && !rgAccomodationUsedNo.isChecked && layOutsideClusterAccomodationExpenses.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_select_accomodation_used))
            return 0
        } else if (spinAccomationType.selectedItemPosition == 0 && layAccomodationUsed.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinAccomationType, getString(R.string.please_select_accomodation_type))
            return 0
        } else if (spinPaymentType.selectedItemPosition == 0 && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationPaymentType.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinPaymentType, getString(R.string.please_select_payment_type))
            return 0
        } else if (spinAccomodationOccupancy.selectedItemPosition == 0 && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationOccupany.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinAccomodationOccupancy, getString(R.string.please_select_accomodation_occupancy))
            return 0
        } else if (validate.returnStringValue(etAccomodationFare.text.toString().trim()).isEmpty() && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationFare.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etAccomodationFare, getString(R.string.please_select_accomodation_rent))
            return 0
        } else if (validate.returnintValue(etAccomodationFare.text.toString().trim()) > calculateAccomodationFare() && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationFare.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etAccomodationFare, getString(R.string.valid_accomodation_rent_1) + " " + calculateAccomodationFare() + " " + getString(R.string.valid_accomodation_rent_2))
            return 0
        } else if (validate.returnStringValue(etUploadAccomodationBill.text.toString().trim()).isEmpty() && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationBill.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etUploadAccomodationBill, getString(R.string.please_upload_acoomodation_bill))
            return 0
        } else if (!rgLocalVehicleUsedYes.isChecked && !rgLocalVehicleUsedNo.isChecked && layOutsideClusterLocalVehicleExpenses.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_selected_if_u_used_local_vehicle))
            return 0
        } else if (count == 0 && layLocalVehicleUsed.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enter_local_vehicle_expenses))
            return 0
        } else if (isStartTimeGreaterThanEndTime(starttime, endtime)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.start_time_can_not_be_greater_than_end_time))
            return 0
        } else if (validate.returnintValue(etKm.text.toString()
                .trim()) == 0 && !startlocation.equals(endLocation, true) && travelmedium == 1 && layKmBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etKm, getString(R.string.km_can_not_be_0))
            return 0
        } else if (startlocation.equals(endLocation, true) && (travelmedium == 3 || travelmedium == 4) && layTravelMediumOutsideCluster.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "यदि प्रारंभ और अंतिम स्थान समान हैं तो आप ट्रेन या हवाई जहाज का चयन नहीं कर सकते")
            return 0
        } else {
            return 1
        }
    }

}
