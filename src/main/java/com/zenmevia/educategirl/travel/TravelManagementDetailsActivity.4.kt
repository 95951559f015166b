package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * This is the entry screen for one travel record. The travel type, vehicle, accommodation and
 * place choices decide which fields are visible, and most hidden fields are cleared when they are
 * hidden.
 */
class TravelManagementDetailsActivity : Activity() {

    var tvAstricTravelTicket: TextView? = null

    private var tvTravelStartTime: TextView? = null

    private var tvTravelEndTime: TextView? = null

    var tvTravelStartPlace: TextView? = null

    var layTravelStartTimeBoth: LinearLayout? = null

    var layAccomodationPaymentType: LinearLayout? = null

    private var ivTravelStartPlace: ImageView? = null

    var tvTravelEndPlace: TextView? = null

    private var ivTravelEndPlace: ImageView? = null

    var layInsideClusterTravelPlace: LinearLayout? = null

    var layOutsideClusterTravelPlace: LinearLayout? = null

    var spinTravelStartPlace: Spinner? = null

    var spinTravelEndPlace: Spinner? = null

    var checkvisit: CheckBox? = null

    var layDateBothVisit: LinearLayout? = null

    var tvdate: TextView? = null

    var layTravelEndTimeBoth: LinearLayout? = null

    var layTravelObjectiveBoth: LinearLayout? = null

    var layKmBoth: LinearLayout? = null

    var layOtherExpensesBoth: LinearLayout? = null

    var layTotalFareInsideCluster: LinearLayout? = null

    var layTravelMediumOutsideCluster: LinearLayout? = null

    var layOutsideClusterTravelFare: LinearLayout? = null

    var layOutsideClusterTravelFareTicket: LinearLayout? = null

    var layOutsideClusterAccomodationExpenses: LinearLayout? = null

    var layOutsideClusterLocalVehicleExpenses: LinearLayout? = null

    private var spinCityType: Spinner? = null

    var spinMealDetails: Spinner? = null

    var spinAccomationType: Spinner? = null

    var spinPaymentType: Spinner? = null

    var spinAccomodationOccupancy: Spinner? = null

    private var layLocalVehicleUsed: LinearLayout? = null

    var spinTravelMedium: Spinner? = null

    var etKm: EditText? = null

    var etTravelFare: EditText? = null

    var etTravelFareTicketUpload: EditText? = null

    var etPerDiem: EditText? = null

    var etAccomodationFare: EditText? = null

    var etUploadAccomodationBill: EditText? = null

    var etTotalFare: EditText? = null

    private var layAccomodationUsed: LinearLayout? = null

    var layAccomodationOccupany: LinearLayout? = null

    var layAccomodationFare: LinearLayout? = null

    var layAccomodationBill: LinearLayout? = null

    var rgAccomodationUsed: RadioGroup? = null

    private var rgAccomodationUsedYes: RadioButton? = null

    private var rgAccomodationUsedNo: RadioButton? = null

    var rgLocalVehicleUsed: RadioGroup? = null

    private var rgLocalVehicleUsedYes: RadioButton? = null

    private var rgLocalVehicleUsedNo: RadioButton? = null

    var spinTravelType: Spinner? = null

    private var ivAddOtherExpenses: ImageView? = null

    private var ivAddLocalVehicleFare: ImageView? = null

    private var iv_camera_travel: TableRow? = null

    private var iv_camera_accomodation: TableRow? = null

    private var iv_gallery_travel: TableRow? = null

    private var iv_gallery_accomodation: TableRow? = null

    private var iv_show_travel: TableRow? = null

    private var iv_show_accomodation: TableRow? = null

    private var btn_close: Button? = null

    private var btn_save: Button? = null

    var validate: ValidateNew? = null

    var dataProvider: DataProvider? = null

    var startType: Int = 0

    var endType: Int = 0

    private var accomodationUsed: Int = 0

    private var localVehicleUsed: Int = 0

    private var sUniqueTravelCode: String? = ""

    var isPerdimApply: Int = 0

    private var global: Global? = null

    override fun onResume() {
        super.onResume()

        // AUTO_TIME defaults to 1, so a device without the setting is treated as enabled. The
        // check runs on every resume, so coming back from date settings with it still off shows
        // the dialog again.
        if (Settings.System.getInt(contentResolver, Settings.Global.AUTO_TIME, 1) != 1) {
            val alertDialog: AlertDialog = AlertDialog.Builder(this@TravelManagementDetailsActivity).create()
            alertDialog.setTitle("EG")
            alertDialog.setMessage("Enable Automatic date & time.")

            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Ok",
                DialogInterface.OnClickListener { dialog, which ->
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                })
            alertDialog.setIcon(R.drawable.appicon2)
            alertDialog.show()
            // This is set after show() and still applies, so back or an outside tap cannot dismiss
            // the prompt without opening settings.
            alertDialog.setCancelable(false)
        }
    }

    // Wires the click, selection, text and touch listeners that show or hide the travel,
    // accommodation, local vehicle and photo sections of the screen.
    fun initListner() {
        // A row with IsEdited = 1 hides both add buttons. Any other result, including no row,
        // shows them.
        if (dataProvider!!.getMaxRecord("Select IsEdited from tblTravelMatrixDeatils2024 where UniqueCode='" + sUniqueTravelCode + "'")== 1){
            ivAddLocalVehicleFare!!.visibility = View.GONE
            ivAddOtherExpenses!!.visibility = View.GONE
        }
        else{
            ivAddLocalVehicleFare!!.visibility = View.VISIBLE
            ivAddOtherExpenses!!.visibility = View.VISIBLE
        }

        ivTravelStartPlace!!.setOnClickListener {

            if(checkValidationPopUp()==1){
                // The parent travel code is created on first need and stored in both the field and
                // global, so every child dialog opened afterwards sees the same code. Once
                // created, it is reused.
                if (!sUniqueTravelCode.isNullOrEmpty()) {
                    inOutClusterVisitDialog(1)
                } else {

                    sUniqueTravelCode = validate!!.randomEnrolment()
                    global!!.setUniqueTravelCode(sUniqueTravelCode)
                    inOutClusterVisitDialog(1)
                }

            }
        }
        ivTravelEndPlace!!.setOnClickListener {

            if(checkValidationPopUp()==1){

                if (!sUniqueTravelCode.isNullOrEmpty()) {
                    inOutClusterVisitDialog(2)
                } else {

                    sUniqueTravelCode = validate!!.randomEnrolment()
                    global!!.setUniqueTravelCode(sUniqueTravelCode)
                    inOutClusterVisitDialog(2)
                }
            }

        }
        ivAddLocalVehicleFare!!.setOnClickListener {

            // The child code is reset on every add, whether or not a parent code already exists.
            global!!.setUniqueTravelChildRCode("")

            if (!sUniqueTravelCode.isNullOrEmpty()) {
                addLocalVehicleFare()
            } else {

                sUniqueTravelCode = validate!!.randomEnrolment()
                global!!.setUniqueTravelCode(sUniqueTravelCode)
                addLocalVehicleFare()
            }
        }

        ivAddOtherExpenses!!.setOnClickListener {

            global!!.setUniqueTravelChildRCode("")

            if (!sUniqueTravelCode.isNullOrEmpty()) {
                addOtherExpenses()
            } else {

                sUniqueTravelCode = validate!!.randomEnrolment()
                global!!.setUniqueTravelCode(sUniqueTravelCode)
                addOtherExpenses()
            }
        }

        tvdate!!.setOnClickListener {
            // The date field is disabled for 100 ms on the main looper so a fast double tap cannot
            // open two pickers.
            tvdate!!.isEnabled = false
            val sMonth = validate!!.RetriveSharepreferenceInt(Constant.indexMonth)

            // The future-date picker is offered only from the 21st of the month onward, and only
            // when the stored month index is ahead of the current financial month. Otherwise the
            // regular picker is used.
            if (isCurrentDateBetween21AndEnd() && (sMonth > getCurrentFinancialMonth())) {
                datepickfuture()
            }
            else{
                datepick()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                tvdate!!.isEnabled = true
            }, 100)
        }
        tvTravelStartTime!!.setOnClickListener {

            // Both time pickers need a date first. The boolean tells the picker whether it is
            // setting the start time or the end time.
            if (tvdate!!.text.toString().isNotEmpty())
                timePicker(tvTravelStartTime!!, true)
            else
                validate!!.CustomAlertSaveIntent(this@TravelManagementDetailsActivity, getString(R.string.selectdate))

        }
        tvTravelEndTime!!.setOnClickListener {

            if (tvdate!!.text.toString().isNotEmpty())
                timePicker(tvTravelEndTime!!, false)
            else
                validate!!.CustomAlertSaveIntent(this@TravelManagementDetailsActivity, getString(R.string.selectdate))

        }

        btn_save!!.setOnClickListener {

            if (checkValidation() == 1) {
                saveData(1)
            }

        }

        btn_close!!.setOnClickListener {
            val intent = Intent(this@TravelManagementDetailsActivity, TravelManagementListActivity::class.java)
            // finish() does not stop the following startActivity, so the list screen still opens
            // while this one closes.
            finish()
            startActivity(intent)

        }

        spinTravelType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0) {

                    // This local shadows the field of the same name. The field is also set because
                    // the per-diem date check below and other code read it outside this listener.
                    val vtype = returnSpinID("T1", spinTravelType!!)

                    this@TravelManagementDetailsActivity.vtype = returnSpinID("T1", spinTravelType!!)

                    if (vtype > 0) {

                        layDateBothVisit!!.visibility = View.VISIBLE
                        layTravelStartTimeBoth!!.visibility = View.VISIBLE
                        layTravelEndTimeBoth!!.visibility = View.VISIBLE
                        layTravelObjectiveBoth!!.visibility = View.VISIBLE
                        layKmBoth!!.visibility = View.VISIBLE
                        layOtherExpensesBoth!!.visibility = View.VISIBLE

                        if (vtype == 2) {
                            // When this date already has a row with max(IsPerdim) = 1 among rows
                            // with DeleteFlag=1, and iShow is 0, the date is blanked so a
                            // different date has to be picked before an out-of-cluster entry can
                            // continue.
                            if (dataProvider!!.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='${validate!!.dayndateConverter(tvdate!!.text.toString())}'") == 1
                                && this@TravelManagementDetailsActivity.vtype == 2
                                && iShow == 0) {
                                tvdate!!.text = ""
                            }

                            layTravelMediumOutsideCluster!!.visibility = View.VISIBLE
                            layOutsideClusterTravelFare!!.visibility = View.VISIBLE
                            layOutsideClusterTravelFareTicket!!.visibility = View.VISIBLE
                            layOutsideClusterAccomodationExpenses!!.visibility = View.VISIBLE
                            layOutsideClusterLocalVehicleExpenses!!.visibility = View.VISIBLE
                            layOutsideClusterTravelPlace!!.visibility = View.VISIBLE

                            // The per-diem checkbox appears only when both places are filled and
                            // at least one of startType or endType is outside {1, 2, 4}. Whenever
                            // it is hidden it is also unchecked and isPerdimApply drops to 0, so a
                            // hidden box can never carry a stale tick. The same rule runs again
                            // further down for the initial state, and both copies must stay in
                            // step.
                            if (validate!!.returnStringValue(tvTravelStartPlace!!.text.toString().trim()).isNotEmpty() && validate!!.returnStringValue(tvTravelEndPlace!!.text.toString().trim()).isNotEmpty()) {
                                if (startType == 1 || startType == 2 || startType == 4) {
                                    if (endType == 1 || endType == 2 || endType == 4) {
                                        checkvisit!!.visibility = View.GONE
                                        checkvisit!!.isChecked = false
                                        isPerdimApply = 0
                                    }
                                    else {
                                        checkvisit!!.visibility = View.VISIBLE
                                        isPerdimApply = 1

                                    }
                                }
                                else {
                                    checkvisit!!.visibility = View.VISIBLE
                                    isPerdimApply = 1
                                }

                            }
                            else {
                                checkvisit!!.visibility = View.GONE
                                checkvisit!!.isChecked = false
                                isPerdimApply = 0


                            }

                            layInsideClusterTravelPlace!!.visibility = View.GONE
                            layTotalFareInsideCluster!!.visibility = View.GONE

                            // Switching to type 2 drops the inside-cluster village pair and its
                            // derived total fare, and km becomes typed input.
                            spinTravelStartPlace!!.setSelection(0)
                            spinTravelEndPlace!!.setSelection(0)
                            etTotalFare!!.setText("")

                            etKm!!.isEnabled = true
                            etKm!!.setBackgroundResource(R.drawable.sheet)
                            etKm!!.inputType = InputType.TYPE_CLASS_NUMBER
                        } else {
                            // For any other positive type, every outside-cluster entry is cleared
                            // and km is locked because it is filled from the village lookup. Each
                            // setSelection(0) re-fires that spinner's own listener.
                            layInsideClusterTravelPlace!!.visibility = View.VISIBLE
                            layTotalFareInsideCluster!!.visibility = View.VISIBLE
                            layTravelMediumOutsideCluster!!.visibility = View.GONE
                            layOutsideClusterTravelFare!!.visibility = View.GONE
                            layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                            checkvisit!!.visibility = View.GONE
                            checkvisit!!.isChecked = false
                            isPerdimApply = 0
                            layOutsideClusterAccomodationExpenses!!.visibility = View.GONE
                            layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                            layOutsideClusterTravelPlace!!.visibility = View.GONE

                            spinTravelMedium!!.setSelection(0)

                            etTravelFare!!.setText("")
                            etTravelFareTicketUpload!!.setText("")
                            etPerDiem!!.setText("")
                            spinMealDetails!!.setSelection(0)
                            rgAccomodationUsed!!.clearCheck()
                            rgLocalVehicleUsed!!.clearCheck()

                            etKm!!.isEnabled = false
                            etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                        }

                    } else {

                        // With no valid type, every section is hidden and the per-diem flag is
                        // reset.
                        layDateBothVisit!!.visibility = View.GONE
                        layTravelStartTimeBoth!!.visibility = View.GONE
                        layTravelEndTimeBoth!!.visibility = View.GONE
                        layTravelObjectiveBoth!!.visibility = View.GONE
                        layKmBoth!!.visibility = View.GONE
                        layOtherExpensesBoth!!.visibility = View.GONE
                        layInsideClusterTravelPlace!!.visibility = View.GONE
                        layTotalFareInsideCluster!!.visibility = View.GONE
                        layTravelMediumOutsideCluster!!.visibility = View.GONE
                        layOutsideClusterTravelFare!!.visibility = View.GONE
                        layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                        checkvisit!!.visibility = View.GONE
                        checkvisit!!.isChecked = false
                        isPerdimApply = 0
                        layOutsideClusterAccomodationExpenses!!.visibility = View.GONE
                        layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                        layOutsideClusterTravelPlace!!.visibility = View.GONE
                    }
                }
            }
        }

        spinTravelMedium!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // This branch keys on the travel type, not on this spinner's position. For travel
                // type 1, km stays visible but read-only, because it is filled from the village
                // lookup.
                val vtype = returnSpinID("T1", spinTravelType!!)
                when (vtype) {
                    1 -> {
                        layKmBoth!!.visibility = View.VISIBLE
                        layOutsideClusterTravelFare!!.visibility = View.GONE
                        layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                        layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE

                        etKm!!.isEnabled = false
                        etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                    }

                    2 -> {
                        val vehicleType = returnSpinID("T3", spinTravelMedium!!)

                        if (vehicleType > 0) {

                            layOutsideClusterTravelFare!!.visibility = View.VISIBLE

                            var sStartPlace = tvTravelStartPlace!!.text.toString().trim()
                            var sEndPlace = tvTravelEndPlace!!.text.toString().trim()

                            // The same start and end place (ignoring case) together with
                            // vehicleType 3 or 4 is rejected. Resetting the spinner to 0 fires
                            // this listener again with vehicleType 0, which hides and clears the
                            // fare, ticket and km fields.
                            if (sStartPlace.isNotEmpty() && sEndPlace.isNotEmpty()) {
                                // Compare case-insensitively
                                if (sStartPlace.equals(sEndPlace, ignoreCase = true)) {
                                    // Show alert only when vehicleType 3 or 4 is selected
                                    if (vehicleType == 3 || vehicleType == 4) {
                                        validate!!.CustomAlertSaveIntent(
                                            this@TravelManagementDetailsActivity,
                                            "यदि प्रारंभ और अंतिम स्थान समान हैं तो आप ट्रेन या हवाई जहाज का चयन नहीं कर सकते"
                                        )

                                        spinTravelMedium!!.setSelection(0)
                                    }
                                }
                            }

                            when (vehicleType) {
                                // With vehicle 1, km is typed in and the fare is locked, since the
                                // etKm watcher writes km × 4 into it. The ticket is cleared
                                // because none is required.
                                1 -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                                    layKmBoth!!.visibility = View.VISIBLE

                                    etKm!!.isEnabled = true
                                    etKm!!.inputType = InputType.TYPE_CLASS_NUMBER
                                    etKm!!.setBackgroundResource(R.drawable.sheet)

                                    etTravelFare!!.isEnabled = false
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                    etTravelFareTicketUpload!!.setText("")
                                    rgLocalVehicleUsed!!.clearCheck()
                                }

                                // With vehicles 2, 3 and 4 the fare is typed in and a ticket
                                // upload is shown. Km is cleared and hidden so it cannot feed the
                                // km × 4 fare.
                                2, 3, 4 -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.VISIBLE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.VISIBLE
                                    layKmBoth!!.visibility = View.GONE

                                    etKm!!.setText("")

                                    etKm!!.isEnabled = false
                                    etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                                    etTravelFare!!.isEnabled = true
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                                    etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                                }

                                // With vehicle 5, fare, ticket and km are hidden and cleared, and
                                // only the local-vehicle section stays visible.
                                5 -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                                    layKmBoth!!.visibility = View.GONE
                                    layOutsideClusterTravelFare!!.visibility = View.GONE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.VISIBLE

                                    etKm!!.setText("")
                                    etTravelFare!!.setText("")
                                    etTravelFareTicketUpload!!.setText("")

                                    etKm!!.isEnabled = false
                                    etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                                    etTravelFare!!.isEnabled = true
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                                    etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                                }

                                else -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                                    layKmBoth!!.visibility = View.GONE
                                    layOutsideClusterTravelFare!!.visibility = View.GONE

                                    etKm!!.setText("")
                                    etTravelFare!!.setText("")
                                    etTravelFareTicketUpload!!.setText("")

                                    etKm!!.isEnabled = false
                                    etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                                    etTravelFare!!.isEnabled = true
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                                    etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                                    rgLocalVehicleUsed!!.clearCheck()
                                }
                            }

                        } else {

                            layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                            layOutsideClusterTravelFare!!.visibility = View.GONE
                            layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                            layKmBoth!!.visibility = View.GONE

                            etKm!!.setText("")
                            etTravelFare!!.setText("")
                            etTravelFareTicketUpload!!.setText("")

                            etKm!!.isEnabled = false
                            etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                            etTravelFare!!.isEnabled = true
                            etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                            etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                            rgLocalVehicleUsed!!.clearCheck()
                        }
                    }
                }
            }
        }

        spinAccomationType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    val accomationType = returnSpinID("T5", spinAccomationType!!)
                    // Only accommodation type 2 opens payment, occupancy, fare and bill. Any other
                    // type, or no selection, clears them so hidden values are not kept.
                    if (accomationType == 2) {
                        layAccomodationPaymentType!!.visibility = View.VISIBLE
                        layAccomodationOccupany!!.visibility = View.VISIBLE
                        layAccomodationFare!!.visibility = View.VISIBLE
                        layAccomodationBill!!.visibility = View.VISIBLE
                    } else {
                        layAccomodationPaymentType!!.visibility = View.GONE
                        layAccomodationOccupany!!.visibility = View.GONE
                        layAccomodationFare!!.visibility = View.GONE
                        layAccomodationBill!!.visibility = View.GONE
                        spinPaymentType!!.setSelection(0)
                        spinAccomodationOccupancy!!.setSelection(0)
                        etAccomodationFare!!.setText("")
                        etUploadAccomodationBill!!.setText("")
                    }
                } else {
                    layAccomodationPaymentType!!.visibility = View.GONE
                    layAccomodationOccupany!!.visibility = View.GONE
                    layAccomodationFare!!.visibility = View.GONE
                    layAccomodationBill!!.visibility = View.GONE
                    spinPaymentType!!.setSelection(0)
                    spinAccomodationOccupancy!!.setSelection(0)
                    etAccomodationFare!!.setText("")
                    etUploadAccomodationBill!!.setText("")
                }
            }
        }

        spinPaymentType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    val paymentType = returnSpinID("T6", spinPaymentType!!)
                    // Payment type 2 hides and clears occupancy, fare and bill. Any other chosen
                    // payment type shows them.
                    if (paymentType == 2) {
                        layAccomodationOccupany!!.visibility = View.GONE
                        layAccomodationFare!!.visibility = View.GONE
                        layAccomodationBill!!.visibility = View.GONE
                        spinAccomodationOccupancy!!.setSelection(0)
                        etAccomodationFare!!.setText("")
                        etUploadAccomodationBill!!.setText("")
                    } else {
                        layAccomodationOccupany!!.visibility = View.VISIBLE
                        layAccomodationFare!!.visibility = View.VISIBLE
                        layAccomodationBill!!.visibility = View.VISIBLE
                    }
                } else {
                    layAccomodationOccupany!!.visibility = View.GONE
                    layAccomodationFare!!.visibility = View.GONE
                    layAccomodationBill!!.visibility = View.GONE
                    spinAccomodationOccupancy!!.setSelection(0)
                    etAccomodationFare!!.setText("")
                    etUploadAccomodationBill!!.setText("")
                }
            }
        }

        // accomodationUsed is 1 for Yes, 2 for No and 0 for neither. clearCheck() also lands here
        // with an id matching neither, so the type, payment, occupancy, fare and bill are all
        // wiped in that case.
        rgAccomodationUsed!!.setOnCheckedChangeListener { rg, id ->
            if (id == R.id.rgAccomodationUsedYes) {
                layAccomodationUsed!!.visibility = View.VISIBLE
                accomodationUsed = 1
            } else if (id == R.id.rgAccomodationUsedNo) {
                layAccomodationUsed!!.visibility = View.GONE
                accomodationUsed = 2
                spinAccomationType!!.setSelection(0)
                spinPaymentType!!.setSelection(0)
                spinAccomodationOccupancy!!.setSelection(0)
                etAccomodationFare!!.setText("")
                etUploadAccomodationBill!!.setText("")
            } else {
                layAccomodationUsed!!.visibility = View.GONE
                accomodationUsed = 0
                spinAccomationType!!.setSelection(0)
                spinPaymentType!!.setSelection(0)
                spinAccomodationOccupancy!!.setSelection(0)
                etAccomodationFare!!.setText("")
                etUploadAccomodationBill!!.setText("")
            }
        }

        // localVehicleUsed uses the same 1, 2 and 0 coding as accomodationUsed. Choosing No only
        // hides the section and does not clear its entries.
        rgLocalVehicleUsed!!.setOnCheckedChangeListener { rg, id ->
            if (id == R.id.rgLocalVehicleUsedYes) {
                layLocalVehicleUsed!!.visibility = View.VISIBLE
                localVehicleUsed = 1
            } else if (id == R.id.rgLocalVehicleUsedNo) {
                layLocalVehicleUsed!!.visibility = View.GONE
                localVehicleUsed = 2
            } else {
                layLocalVehicleUsed!!.visibility = View.GONE
                localVehicleUsed = 0
            }
        }

        // The request code picks the target field: 1 is the travel ticket and 2 is the
        // accommodation bill. Gallery picks use the same codes.
        iv_camera_travel!!.setOnClickListener {
            captureImage(1)
        }

        iv_camera_accomodation!!.setOnClickListener {
            captureImage(2)
        }

        iv_gallery_travel!!.setOnClickListener {
            pickImageFromGallery(1)
        }

        iv_gallery_accomodation!!.setOnClickListener {
            pickImageFromGallery(2)
        }

        iv_show_travel!!.setOnClickListener {
            // A preview opens only when a path has already been stored in the field.
            if (etTravelFareTicketUpload!!.text.toString().isNotEmpty())
                showImageInPopUp(etTravelFareTicketUpload!!)
        }

        iv_show_accomodation!!.setOnClickListener {
            if (etUploadAccomodationBill!!.text.toString().isNotEmpty())
                showImageInPopUp(etUploadAccomodationBill!!)
        }

        // This is the initial checkbox state for places already shown when listeners are wired,
        // using the same rule as the travel-type listener. Example: startType 1 and endType 3 give
        // a visible box and isPerdimApply = 1, while startType 2 and endType 4 hide it.
        if (validate!!.returnStringValue(tvTravelStartPlace!!.text.toString().trim()).isNotEmpty() && validate!!.returnStringValue(tvTravelEndPlace!!.text.toString().trim()).isNotEmpty()) {
            if (startType == 1 || startType == 2 || startType == 4) {
                if (endType == 1 || endType == 2 || endType == 4) {
                    checkvisit!!.visibility = View.GONE
                    checkvisit!!.isChecked = false
                    isPerdimApply = 0

                }
                else {
                    checkvisit!!.visibility = View.VISIBLE
                    isPerdimApply = 1

                }
            }
            else {
                checkvisit!!.visibility = View.VISIBLE
                isPerdimApply = 1

            }

        }
        else {
            checkvisit!!.visibility = View.GONE
            checkvisit!!.isChecked = false
            isPerdimApply = 0

        }

        spinTravelStartPlace!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0){
                    val sStartVillageCode = returnVillageID(spinTravelStartPlace,getUserClusterCode())
                    val sEndVillageCode = returnVillageID(spinTravelEndPlace,getUserClusterCode())
                    // Km comes from tblTravelFare for the village pair read from both spinners,
                    // and the total fare is km × 4. For example, 12 km gives 48. Both place
                    // spinners run the same lookup, so the result does not depend on which one is
                    // picked last. Position 0 clears only km.
                    val freignKM =  dataProvider!!.getMaxRecord("Select KM from tblTravelFare where aVillageCode='"+sStartVillageCode+"'" + " and bVillageCode='"+sEndVillageCode+"'")
                    etKm!!.setText(validate!!.returnStringValue(freignKM.toString()))
                    etTotalFare!!.setText(validate!!.returnStringValue((freignKM*4).toString()))
                }
                else{
                    etKm!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        spinTravelEndPlace!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0){
                    val sStartVillageCode = returnVillageID(spinTravelStartPlace,getUserClusterCode())
                    val sEndVillageCode = returnVillageID(spinTravelEndPlace,getUserClusterCode())
                    // This mirrors the start-place lookup so that changing either end recomputes
                    // km and the total fare.
                    val freignKM =  dataProvider!!.getMaxRecord("Select KM from tblTravelFare where aVillageCode='"+sStartVillageCode+"'" + " and bVillageCode='"+sEndVillageCode+"'")
                    etKm!!.setText(validate!!.returnStringValue(freignKM.toString()))
                    etTotalFare!!.setText(validate!!.returnStringValue((freignKM*4).toString()))
                }
                else{
                    etKm!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        spinCityType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0) {
                    calculatePerDiem()
                } else {

                    // With no city type selected, all four tier rates are zeroed so no earlier
                    // rate survives into a later per-diem calculation.
                    lessthan8Hours50TierI = 0.0
                    morethan8Hours100TierI = 0.0
                    lessthan8Hours50TierII = 0.0
                    morethan8Hours100TierII = 0.0

                }
            }
        }

        spinMealDetails!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0) {
                    // Meal id 4 is refused when totalHours is below minutes. The selection is
                    // reset and per diem is forced to "0". The reset re-fires this listener with
                    // position 0, which does nothing.
                    if (totalHours < minutes && returnSpinID("T9", spinMealDetails!!) == 4) {
                        validate!!.CustomAlertSaveIntent(this@TravelManagementDetailsActivity, "आप इस Meal का चयन नहीं कर सकते")
                        spinMealDetails!!.setSelection(0)
                        etPerDiem!!.setText("0")

                    } else {
                        calculatePerDiem()
                    }

                }

            }
        }

        etKm!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val vehicleType = returnSpinID("T3", spinTravelMedium!!)

                if (vehicleType == 1) {
                    // The fare is derived only for vehicleType 1, as integer km × 4. For example,
                    // 25 km gives a fare of 100. For other vehicle types the km field is cleared
                    // and disabled, and the fare is typed in directly.
                    etTravelFare!!.setText((validate!!.returnintValue(etKm!!.text.toString()) * 4).toString())
                }

            }
        })

        etTravelFare!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // The ticket asterisk is shown only for a non-zero fare, so an empty or 0 fare
                // never displays it.
                if (validate!!.returnintValue(etTravelFare!!.text.toString())==0){
                    tvAstricTravelTicket!!.visibility = View.GONE
                }
                else{
                    tvAstricTravelTicket!!.visibility = View.VISIBLE
                }


            }
        })

        // Returning true consumes the touch so the spinner never opens until both times are set.
        // Returning false lets the normal dropdown handling run.
        spinCityType!!.setOnTouchListener { v, event ->

            if (tvTravelStartTime!!.text.toString().isNotEmpty() && tvTravelEndTime!!.text.toString().isNotEmpty()) {
                false
            } else {
                Toast.makeText(this@TravelManagementDetailsActivity, "Please set both start and end times first.", Toast.LENGTH_SHORT).show()
                true
            }
        }

        // The meal spinner is gated the same way as city type, because the meal rule depends on
        // the hours between the two times.
        spinMealDetails!!.setOnTouchListener { v, event ->

            if (tvTravelStartTime!!.text.toString().isNotEmpty() && tvTravelEndTime!!.text.toString().isNotEmpty()) {
                false
            } else {
                Toast.makeText(this@TravelManagementDetailsActivity, "Please set both start and end times first.", Toast.LENGTH_SHORT).show()
                true
            }
        }


    }


}
