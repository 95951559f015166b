package com.zenmevia.educategirl.travel

import android.app.Activity
import android.database.DatabaseUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import kotlin.math.roundToInt

class TravelManagementDetailsActivity : Activity() {
    private var validate: ValidateNew? = null
    private var dataProvider: DataProvider? = null
    private var userClusterCode: String? = null
    private var spinTravelType: Spinner? = null
    private var spinTravelStartPlace: Spinner? = null
    private var spinTravelEndPlace: Spinner? = null
    private var spinTravelMedium: Spinner? = null
    private var spinAccomationType: Spinner? = null
    private var spinCityType: Spinner? = null
    private var spinPaymentType: Spinner? = null
    private var spinAccomodationOccupancy: Spinner? = null
    private var spinMealDetails: Spinner? = null

    private var total_other_amount: TextView? = null
    private var tvTravelStartPlace: TextView? = null
    private var tvTravelEndPlace: TextView? = null
    private var tvTravelStartTime: TextView? = null
    private var tvTravelEndTime: TextView? = null
    private var tvdate: TextView? = null

    private var tblTravelStartPlace: TableRow? = null
    private var tblTravelEndPlace: TableRow? = null
    private var etTravelObjective: EditText? = null
    private var etKm: EditText? = null
    private var etTotalFare: EditText? = null
    private var etTravelFare: EditText? = null
    private var etTravelFareTicketUpload: EditText? = null
    private var etAccomodationFare: EditText? = null
    private var etUploadAccomodationBill: EditText? = null
    private var etPerDiem: EditText? = null

    private var checkvisit: CheckBox? = null
    private var rgLocalVehicleUsedYes: RadioButton? = null
    private var rgLocalVehicleUsedNo: RadioButton? = null
    private var rgAccomodationUsedYes: RadioButton? = null
    private var rgAccomodationUsedNo: RadioButton? = null
    private var btn_save: Button? = null


    private var sUniqueTravelCode = ""

    private var startType = 0
    private var endType: Int = 0

    private var currentCreateDate: String? = null

    private var iShow: Int = 0


    // Fills the form from the saved travel record and locks the fields that may no longer change.
    fun showData() {
        // sqlEscapeString quotes the code, so a quote inside it cannot end the literal.
        val sqlite =
            "select * from tblTravelMatrixDeatils2024 Where UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)
        val cd = dataProvider!!.getDynamicVal(sqlite)

        // With no matching row the form is left exactly as it was.
        if (cd.size > 0) {
            startType = validate!!.returnintValue(cd[0]["StartVillageFlag"])
            endType = validate!!.returnintValue(cd[0]["EndVillageFlag"])
            // IsEdited=1 hides the save button, which makes an already edited record view-only.
            if (validate!!.returnintValue(cd[0]["IsEdited"]) == 1) {
                btn_save!!.visibility = View.GONE
            } else {
                btn_save!!.visibility = View.VISIBLE
            }

            // Type, start and end place are fixed once a record exists, so their spinners are
            // disabled and greyed.
            iShow = 1
            spinTravelType!!.isEnabled = false
            spinTravelStartPlace!!.isEnabled = false
            spinTravelEndPlace!!.isEnabled = false

            spinTravelType!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
            spinTravelStartPlace!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
            spinTravelEndPlace!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)


            // Only expense rows with DeleteFlag=1 and Flag=1 count. The sum is rounded half up, so
            // 152.5 shows as 153. If the query returns nothing, the total text keeps its previous
            // value.
            val sqlitetotalfare =
                "Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode) + " and Flag=1"
            val totalamount = dataProvider!!.getRecord(sqlitetotalfare)
            if (!totalamount.isNullOrEmpty()) {
                total_other_amount!!.text =
                    validate!!.returnDoubleValue(totalamount).roundToInt().toString()
            }

            // These are substring checks, and a missing column throws on the !! rather than
            // leaving both buttons unchecked.
            if (cd[0]["Useofaccommodation"]!!.contains("1")) {
                rgAccomodationUsedYes!!.setChecked(true)
            }
            if (cd[0]["Useofaccommodation"]!!.contains("2")) {
                rgAccomodationUsedNo!!.setChecked(true)
            }
            if (cd[0]["Useoflocalvehicle"]!!.contains("1")) {
                rgLocalVehicleUsedYes!!.isChecked = true
            }
            if (cd[0]["Useoflocalvehicle"]!!.contains("2")) {
                rgLocalVehicleUsedNo!!.isChecked = true
            }

            // Stored values are lookup codes, which returnSpinPos maps to spinner positions within
            // each lookup group.
            var pos = returnSpinPos("T1", validate!!.returnintValue(cd[0]["VisitType"]))
            spinTravelType!!.setSelection(pos)

            tvdate!!.text = validate!!.dayndateConverterWithTime(cd[0]["TravelDate"])
            // A manually entered login time wins; the system-recorded time is only the fallback
            // when it is empty.
            if (validate!!.returnStringValue(cd[0]["LoginTime"]).length > 0)
                    tvTravelStartTime!!.text = validate!!.returnStringValue(cd[0]["LoginTime"])
            else
                tvTravelStartTime!!.text = validate!!.returnStringValue(cd[0]["SystemLoginTime"])

            if (validate!!.returnStringValue(cd[0]["LogoutTime"]).length > 0)
                tvTravelEndTime!!.text = validate!!.returnStringValue(cd[0]["LogoutTime"])
            else tvTravelEndTime!!.text =
                validate!!.returnStringValue(cd[0]["SystemLouttime"])


            // The date is locked only when the record supplied one; an empty date stays editable.
            if (tvdate!!.text.toString().length > 0) {
                tvdate!!.isEnabled = false
                tvdate!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
            } else {
                tvdate!!.isEnabled = true
                tvdate!!.setBackgroundResource(R.drawable.sheet)
            }

            pos =
                returnVillagePos(validate!!.returnStringValue(cd[0]["FromVillageCode"]), userClusterCode)
            spinTravelStartPlace!!.setSelection(pos)
            pos = returnVillagePos(
                validate!!.returnStringValue(cd[0]["ToVillageCode"]),
                userClusterCode
            )
            spinTravelEndPlace!!.setSelection(pos)

            etTravelObjective!!.setText(validate!!.returnStringValue(cd[0]["Objective"]))
            pos = returnSpinPos("T3", validate!!.returnintValue(cd[0]["TravelMode"]))
            spinTravelMedium!!.setSelection(pos)
            etKm!!.setText(validate!!.returnStringValue(cd[0]["KM"]))
            // Both fare fields are filled from the same TotalAmount column.
            etTotalFare!!.setText(validate!!.returnStringValue(cd[0]["TotalAmount"]))
            etTravelFare!!.setText(validate!!.returnStringValue(cd[0]["TotalAmount"]))
            etTravelFareTicketUpload!!.setText(validate!!.returnStringValue(cd[0]["ExpensereceiptImage"]))

            // The comparison is case-sensitive, and a null or missing IsPerdim leaves the box
            // unchecked.
            if (cd[0]["IsPerdim"].equals("1", false)) {
                checkvisit!!.isChecked = true

            } else {
                checkvisit!!.isChecked = false
            }

            etPerDiem!!.setText(validate!!.returnStringValue(cd[0]["Perdim"]))
            pos = returnSpinPos("T5", validate!!.returnintValue(cd[0]["GuestHouseType"]))
            spinAccomationType!!.setSelection(pos)
            pos = returnSpinPos("T6", validate!!.returnintValue(cd[0]["PaymentType"]))
            spinPaymentType!!.setSelection(pos)
            pos = returnSpinPos("T7", validate!!.returnintValue(cd[0]["Occupancy"]))
            spinAccomodationOccupancy!!.setSelection(pos)
            etAccomodationFare!!.setText(validate!!.returnStringValue(cd[0]["GuestHouseRent"]))
            etUploadAccomodationBill!!.setText(validate!!.returnStringValue(cd[0]["GuestreceiptImage"]))
            pos = returnSpinPos("T4", validate!!.returnintValue(cd[0]["CityType"]))

            spinCityType!!.setSelection(pos)
            pos = returnSpinPos("T9", validate!!.returnintValue(cd[0]["Arrangementby"]))
            spinMealDetails!!.setSelection(pos)

            currentCreateDate = validate!!.returnStringValue(cd[0]["CreateDate"])
            var sOtherPlace = ""
            var sFlag = 0
            var cityname = ""
            var startPlace: String? = ""
            var endPlace: String? = ""

            var endCityname = ""

            sFlag = validate!!.returnintValue(cd[0]["StartVillageFlag"])
            sOtherPlace = validate!!.returnStringValue(cd[0]["StartVillageOutside"])
            cityname = validate!!.returnStringValue(cd[0]["StartVillageBlock"])
            // endCityname carries the start district code here; the same variable is reused for
            // the end district below.
            endCityname = validate!!.returnStringValue(cd[0]["StartVillageDist"])
            // The flag chooses where the name comes from: 1 to 3 look up a village code, 4 and 5 a
            // block code, 6 a district code, 7 uses the typed text, and anything else reads the
            // T10 lookup description in Language 1.
            when (sFlag) {
                1, 2, 3 -> {
                    startPlace =
                        dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode =" + DatabaseUtils.sqlEscapeString(sOtherPlace))
                }
                4, 5 -> {
                    startPlace =
                        dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode =" + DatabaseUtils.sqlEscapeString(cityname))
                }
                6 -> {
                    startPlace =
                        dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode =" + DatabaseUtils.sqlEscapeString(endCityname))
                }
                7 -> startPlace =
                    validate!!.returnStringValue(cd[0]["SOtherPlace"])
                else -> startPlace =
                    dataProvider!!.getRecord(
                        "select Description from mstLookup where LookupFlag='T10' and LookupCode=" + sFlag + " and Language=1"
                    )
            }

            // The place row is only shown when a name resolved; otherwise its visibility is left
            // untouched.
            if (!startPlace.isNullOrEmpty()) {
                tblTravelStartPlace!!.visibility = View.VISIBLE
                tvTravelStartPlace!!.text = startPlace
            }

            sFlag = validate!!.returnintValue(cd[0]["EndVillageFlag"])
            sOtherPlace = validate!!.returnStringValue(cd[0]["EndVillageOutside"])
            cityname = validate!!.returnStringValue(cd[0]["EndVillageBlock"])
            endCityname = validate!!.returnStringValue(cd[0]["EndVillageDist"])

            when (sFlag) {
                1, 2, 3 -> {
                    endPlace =
                        dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode =" + DatabaseUtils.sqlEscapeString(sOtherPlace))
                }
                4, 5 -> {
                    endPlace =
                        dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode =" + DatabaseUtils.sqlEscapeString(cityname))
                }
                6 -> {
                    endPlace =
                        dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode =" + DatabaseUtils.sqlEscapeString(endCityname))
                }
                7 -> endPlace =
                    validate!!.returnStringValue(cd[0]["EOtherPlace"])
                else -> endPlace =
                    dataProvider!!.getRecord(
                        "select Description from mstLookup where LookupFlag='T10' and LookupCode=" + sFlag + " and Language=1"
                    )
            }

            if (!endPlace.isNullOrEmpty()) {
                tblTravelEndPlace!!.visibility = View.VISIBLE
                tvTravelEndPlace!!.text = endPlace
            }

            // sFlag now holds EndVillageFlag, so the city type follows the end place only. A
            // free-text end place (7) leaves it editable; any other end place forces the T4 entry
            // with code 2 and locks it.
            if (sFlag == 7) {
                spinCityType!!.isEnabled = true
            } else {
                pos = returnSpinPos("T4", 2)
                spinCityType!!.setSelection(pos)
                spinCityType!!.isEnabled = false
            }
        }
    }
}
