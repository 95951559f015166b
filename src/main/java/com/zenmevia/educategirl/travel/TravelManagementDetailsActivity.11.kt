package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow

import androidx.core.app.ActivityCompat

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.DecimalDigitFilter
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

class TravelManagementDetailsActivity : Activity() {
    lateinit var dataProvider: DataProvider
    lateinit var global: Global
    lateinit var validate: ValidateNew
    private lateinit var etExpenseReceiptOther: EditText
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    var sUniqueTravelCode = ""


    fun addOtherExpenses() {
        val dialogMain = Dialog(this)
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val loginlayout: View = inflater.inflate(R.layout.other_expense_dialog, null, false)
        // A touch outside the dialog dismisses it without saving.
        dialogMain.setCanceledOnTouchOutside(true)
        dialogMain.setContentView(loginlayout)
        val window = dialogMain.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A zero colour is fully transparent, so only the inflated layout's own background shows.
        dialogMain.window!!.setBackgroundDrawable(ColorDrawable(0))


        val btn_save = dialogMain.findViewById<Button>(R.id.btn_save)
        val btn_close = dialogMain.findViewById<Button>(R.id.btn_close)
        val etTotalAmount = dialogMain.findViewById<EditText>(R.id.etTotalAmount)
        val etExpenseDetails = dialogMain.findViewById<EditText>(R.id.etExpenseDetails)
        // This is kept in a field rather than a local, so other members of the class can reach the
        // receipt field after the dialog is built.
        etExpenseReceiptOther = dialogMain.findViewById<EditText>(R.id.etExpenseReceipt)
        val iv_camera = dialogMain.findViewById<TableRow>(R.id.iv_camera)
        val iv_gallery = dialogMain.findViewById<TableRow>(R.id.iv_gallery)
        val iv_show_img = dialogMain.findViewById<TableRow>(R.id.iv_show_img)


        etTotalAmount.filters = arrayOf<InputFilter>(DecimalDigitFilter(4, 2))
        showOtherExpensesData(etTotalAmount, etExpenseDetails, etExpenseReceiptOther, btn_save)

        btn_save.setOnClickListener {
            // Nothing is saved unless validation returns 1.
            if (checkValidationOtherExpenses(etTotalAmount, etExpenseDetails) == 1) {
                val fare = validate.returnDoubleValue(etTotalAmount.text.toString())
                // Despite its name, this holds the expense details text and is passed as
                // expenseDetails.
                val expenseReceipt =
                    validate.returnStringValue(etExpenseDetails.text.toString())
                val imgpath =
                    validate.returnStringValue(etExpenseReceiptOther.text.toString())
                // Vehicle type 0 and flag 1 mark this row as an other expense rather than a
                // vehicle expense.
                saveOtherAndVehicleExpenses(fare, expenseReceipt, imgpath, 0, dialogMain, 1)
            }
        }

        iv_camera.setOnClickListener {

            try {
                // From API 33, image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_MEDIA_IMAGES)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        captureImage(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                } else {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        captureImage(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                }

            }catch (e:Exception){
                // A failure here is only logged, and the dialog stays open.
                e.printStackTrace()
            }
        }

        iv_show_img.setOnClickListener {
            // Tapping the preview with no receipt path does nothing.
            if(etExpenseReceiptOther.text.toString().length>0){
                showImageInPopUp(etExpenseReceiptOther)
            }
        }

        iv_gallery.setOnClickListener {
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        pickImageFromGallery(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                } else {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        pickImageFromGallery(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                }


            }catch (e:Exception){
                e.printStackTrace()
            }

        }





        btn_close.setOnClickListener { dialogMain.dismiss() }
        dialogMain.show()
    }

    fun saveOtherAndVehicleExpenses(
        totalAmount: Double,
        expenseDetails: String,
        imagePath: String,
        vehicleType: Int,
        dialogMain: Dialog,
        flag: Int
    ) {
        val values = ContentValues()
        values.put("UniqueChildRCode",sUniqueTravelCode)
        values.put("TotalAmount", totalAmount)
        values.put("Expensedetails", expenseDetails)
        values.put("ImagePath", imagePath)
        values.put("Vehicletype", vehicleType)
        // The loaders below select only DeleteFlag=1, so rows saved with this value are the ones
        // shown when the dialog reopens.
        values.put("DeleteFlag", 1)
        values.put("DeleteDate", "")
        values.put("DeleteBy", "")
        // Flag separates the two loaders: showOtherExpensesData reads Flag=1 and
        // showVehicleExpensesData reads Flag=2.
        values.put("Flag", flag)
        // Saving always resets IsEdited to 0, which keeps the save button visible when the record
        // is loaded again.
        values.put("IsEdited", 0)
        val where = arrayOf("UniqueCode")
        val whereArgs =
            arrayOf<String>(
                global.uniqueTravelChildRCode)
        // A blank code means no row exists yet. A new UniqueCode is generated and inserted,
        // otherwise the existing row is updated. whereArgs was built above, so on an insert it
        // still holds the blank code.
        if (global.uniqueTravelChildRCode == null || global.uniqueTravelChildRCode.length == 0|| global.uniqueTravelChildRCode == null || global.uniqueTravelChildRCode.length <= 0) {

            values.put("CreateDate", validate.getdatetime())
            values.put("CreateBy", global.sglobalUser)
            val eguid: String = validate.randomEnrolment()
            values.put("UniqueCode", eguid)
            // Storing the new code globally means a second save in the same session takes the
            // update branch and does not insert a duplicate row.
            global.uniqueTravelChildRCode = eguid
            dataProvider.Save(values,
                "tblTravelMatrixExpens", where, whereArgs, 0)

        } else {
            values.put("ModifyBy", global.sglobalUser)
            values.put("ModifyDate", validate.getdatetime())
            dataProvider.Save(values,
                "tblTravelMatrixExpens", where, whereArgs, 1)


        }
        // The image row is saved only when a path was entered. It reads the global code after the
        // branch above, so a first save also uses the newly generated code.
        if(imagePath.length>0) {
            saveImages(
                2,
                "ImagePath",
                imagePath,
                global.uniqueTravelChildRCode
            )
        }


        CustomAlertSaveVehicleAndOther(
            resources.getString(R.string.savesuccessfullynew),
            dialogMain,
            flag
        )




    }




    fun showOtherExpensesData(
        etTotalAmount: EditText,
        etExpenseDetails: EditText,
        etExpenseReceipt: EditText,
        btnSave: Button
    ) {


        // With no stored code nothing is loaded, so the dialog opens empty and the save button
        // keeps its layout visibility.
        if (global.uniqueTravelChildRCode != null && global.uniqueTravelChildRCode.length != 0 ){
            var query =
                "select * from tblTravelMatrixExpens Where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and UniqueCode='" + global.uniqueTravelChildRCode + "' and Flag=1"
            val dynamicVal: ArrayList<HashMap<String, String>> =
                dataProvider.getDynamicVal(query)
            if (dynamicVal.size > 0) {
                // A record with IsEdited=1 opens read-only because its save button is hidden.
                if(validate.returnintValue(dynamicVal[0]["IsEdited"])==1){
                    btnSave.visibility=View.GONE
                }else{
                    btnSave.visibility=View.VISIBLE
                }

                etTotalAmount.setText(validate.returnStringValue(dynamicVal[0]["TotalAmount"]))
                etExpenseDetails.setText(validate.returnStringValue(dynamicVal[0]["Expensedetails"]))
                etExpenseReceipt.setText(validate.returnStringValue(dynamicVal[0]["ImagePath"]))

            }

        }
    }

    fun showVehicleExpensesData(
        spinVehicleType: Spinner,
        etExpenseDetails: EditText,
        etFare: EditText,
        etExpenseReceipt: EditText,
        btnSave: Button
    ) {

        if (global.uniqueTravelChildRCode != null && global.uniqueTravelChildRCode.length != 0 ){
            var query =
                "select * from tblTravelMatrixExpens Where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and UniqueCode='" + global.uniqueTravelChildRCode + "' and Flag=2"
            val dynamicVal: ArrayList<HashMap<String, String>> =
                dataProvider.getDynamicVal(query)
            if (dynamicVal.size > 0) {
                if(validate.returnintValue(dynamicVal[0]["IsEdited"])==1){
                    btnSave.visibility=View.GONE
                }else{
                    btnSave.visibility=View.VISIBLE
                }
                // The stored vehicle type is converted back to a spinner position through
                // returnSpinPos rather than used as an index directly.
                spinVehicleType.setSelection(returnSpinPos("T8",validate.returnintValue(dynamicVal[0]["Vehicletype"])))
                etExpenseDetails.setText(validate.returnStringValue(dynamicVal[0]["Expensedetails"]))
                etFare.setText(validate.returnStringValue(dynamicVal[0]["TotalAmount"]))
                etExpenseReceipt.setText(validate.returnStringValue(dynamicVal[0]["ImagePath"]))

            }

        }
    }






}
