package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import kotlin.math.roundToInt

class TravelManagementDetailsActivity : Activity() {
    private var validate: ValidateNew? = null

    private var dataProvider: DataProvider? = null

    private lateinit var etExpenseReceiptOther: EditText

    private var total_other_amount: TextView? = null

    private var sUniqueTravelCode = ""

    /**
     * Returns 1 when every check passes and 0 at the first failure. Each failure shows an alert on
     * the field that failed. The checks run in order, so the user only ever sees one message at a
     * time.
     */
    fun checkValidationOtherExpenses(etTotalAmount:EditText, etExpenseDetails:EditText ): Int {
        if (validate!!.returnStringValue(etTotalAmount.text.toString().trim { it <= ' ' }).isEmpty()) {
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etTotalAmount,
                getString(R.string.please_enter_other_expenses))
            return 0
        }

        else if(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_other_expenses_details))
            return 0
        }else if(validate!!.returnStringValue(etExpenseReceiptOther.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseReceiptOther,
                getString(R.string.please_enter_expense_receipt))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }))){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_valid_other_expenses_details))
            return 0
        }
        else if(validate!!.returnDoubleValue(etTotalAmount.text.toString().trim { it <= ' ' }) .toDouble() == 0.0){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etTotalAmount,
                getString(R.string.other_expenses_can_not_be_0))
            return 0
        }
        return 1
    }

    /**
     * Position 0 of each spinner counts as "nothing selected". Block, cluster, village and
     * other-place fields are checked only while their layout is VISIBLE, so hidden sections never
     * block saving.
     */
    fun checkTravelOutsideClusterValidation(spinTravelPlace:Spinner, spinBlock:Spinner, spinCluster:Spinner, spinVillage:Spinner,
                                          etOtherPlaceName:EditText , etOtherPlaceDetails:EditText, layBlock:LinearLayout,
                                            layCluster:LinearLayout, layVillage:LinearLayout, layOther:LinearLayout ): Int {
        if (spinTravelPlace!!.selectedItemPosition==0) {
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinTravelPlace,
                getString(R.string.please_selecte_where_did_you_travel))
            return 0
        }

       else if(spinBlock.selectedItemPosition == 0 && layBlock.visibility == View.VISIBLE){
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinBlock,
                getString(R.string.please_sel_blk))
            return 0
        }
        else if(spinCluster.selectedItemPosition == 0 && layCluster.visibility == View.VISIBLE){
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinCluster,
                getString(R.string.please_sel_cluster))
            return 0
        }
        else if(spinVillage.selectedItemPosition == 0 && layVillage.visibility == View.VISIBLE){
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinVillage,
                getString(R.string.select_village))
            return 0
        }
        else if(validate!!.returnStringValue(etOtherPlaceName.text.toString().trim { it <= ' ' }).isEmpty() && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceName,
                getString(R.string.please_enter_other_place_name))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etOtherPlaceName.text.toString().trim { it <= ' ' })) && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceName,
                getString(R.string.please_enter_valid_other_place_name))
            return 0
        } else if(validate!!.returnStringValue(etOtherPlaceDetails.text.toString().trim { it <= ' ' }).isEmpty() && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceDetails,
                getString(R.string.please_enter_other_place_details))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etOtherPlaceDetails.text.toString().trim { it <= ' ' })) && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceDetails,
                getString(R.string.please_enter_valid_other_place_details))
            return 0
        }

        else{
            return 1
        }

    }

    /**
     * Returns 1 when every check passes and 0 otherwise. The checks run in order: vehicle type,
     * expense details, then fare.
     */
    fun checkValidationLocalVehicle(spinVehicleType:Spinner, etExpenseDetails:EditText , etFare:EditText ): Int {
        if (spinVehicleType!!.selectedItemPosition==0) {
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinVehicleType,
                getString(R.string.please_select_vehicle_type))
            return 0
        }

        else if(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_vehicle_expense_details))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }))){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_valid_vehicle_expense_details))
            return 0
        }
        else if(validate!!.returnStringValue(etFare.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etFare,
                getString(R.string.please_enter_vehicle_fare))
            return 0
        }
        else if(validate!!.returnintValue(etFare.text.toString().trim { it <= ' ' }).toDouble() == (0.0).toDouble()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etFare,
                getString(R.string.enter_vehicle_fare_can_not_be_0))
            return 0
        }

        else{
            return 1
        }

    }

    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this@TravelManagementDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = (this@TravelManagementDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val promptView = mInflater.inflate(R.layout.dialogoklayout, null, false)
        // Touching outside and the back key are both disabled, so the OK button is the only way to
        // leave the dialog and reach the navigation below.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvmsg.text = msg
        val btndialog = dialog.findViewById<Button>(R.id.btn_ok)
        // The dialog is dismissed before finish() so it is not still attached when the activity
        // goes away. The list screen is then started in place of this one.
        btndialog.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, TravelManagementListActivity::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()

    }

    fun CustomAlertSaveOutSideCluster(msg: String?, dialogMain:Dialog , flag:Int) {
        val dialog = Dialog(this@TravelManagementDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = (this@TravelManagementDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val promptView = mInflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvmsg.text = msg
        val btndialog = dialog.findViewById<Button>(R.id.btn_ok)
        // Both the confirmation and the form dialog that raised it are closed before the in/out
        // data is shown again. The dialog cannot be cancelled, so OK is the only way out.
        btndialog.setOnClickListener {
            dialog.dismiss()
            dialogMain.dismiss()
            showInOutData()

        }
        dialog.show()

    }



    fun CustomAlertSaveVehicleAndOther(msg: String?, dialogMain:Dialog , flag:Int) {
        val dialog = Dialog(this@TravelManagementDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = (this@TravelManagementDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val promptView = mInflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvmsg.text = msg
        val btndialog = dialog.findViewById<Button>(R.id.btn_ok)
        btndialog.setOnClickListener {
            dialog.dismiss()
            dialogMain.dismiss()
            // flag 2: local vehicle expenses, otherwise other expenses
            if(flag == 2){
                // Only rows with DeleteFlag=1 and Flag=2 are summed, so the stored total covers
                // just this travel record's local-vehicle rows.
                val sumVehicle = dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where UniqueChildRCode='" + sUniqueTravelCode + "' and DeleteFlag=1 and Flag=2")

                // The sum is rounded to a whole number before it is stored, e.g. 120.4 becomes 120
                // and 120.5 becomes 121. IsEdited is set back to 0 at the same time.
                dataProvider!!.executeSql("update tblTravelMatrixDeatils2024 set Totalvehicle=" + validate!!.returnDoubleValue(sumVehicle).roundToInt() + ",IsEdited=" + 0 + " where UniqueCode='" + sUniqueTravelCode + "'")

                val vehicleCnt = dataProvider!!.getMaxRecord("Select Count(*) from tblTravelMatrixExpens where DeleteFlag=1 and " +
                        "UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")
                // Useoflocalvehicle is only ever set to 1 here, and only when at least one
                // matching vehicle row exists. A count of zero leaves the column as it was.
                if(vehicleCnt>0){
                    dataProvider!!.executeSql("update tblTravelMatrixDeatils2024 set Useoflocalvehicle=" +1+ ",IsEdited=" + 0 + " where UniqueCode='" + sUniqueTravelCode + "'")
                }
                fillRecyclerVehicle()
            }else{
                val sumExpenses = dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where UniqueChildRCode='" + sUniqueTravelCode + "' and DeleteFlag=1 and Flag=1")
                // This one rounded value is both stored as TotalExpens and shown in the label, so
                // the screen matches the saved total.
                val id = validate!!.returnDoubleValue(sumExpenses).roundToInt()
                dataProvider!!.executeSql("update tblTravelMatrixDeatils2024 set TotalExpens=" + id + ",IsEdited=" + 0 + " where UniqueCode='" + sUniqueTravelCode + "'")
                total_other_amount!!.text = id.toString()
                fillRecyclerOther()

            }

        }
        dialog.show()

    }


}
