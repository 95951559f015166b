package com.zenmevia.educategirl.travel

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import androidx.core.app.ActivityCompat
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

// Part 10 of 19 of the TravelManagementDetailsActivity class: the local vehicle fare dialog
// and its click listeners.
// Members used here but declared in other parts:
//   fun saveOtherAndVehicleExpenses(totalAmount: Double, expenseDetails: String, imagePath: String, vehicleType: Int, dialogMain: Dialog, flag: Int)
//   fun showVehicleExpensesData(spinVehicleType: Spinner, etExpenseDetails: EditText, etFare: EditText, etExpenseReceipt: EditText, btnSave: Button)
//   fun fillSpinner(flag: String, combospinner: Spinner)
//   fun returnSpinID(flag: String, spin: Spinner): Int
//   fun checkValidationLocalVehicle(spinVehicleType: Spinner, etExpenseDetails: EditText, etFare: EditText): Int
//   private fun captureImage(flag: Int)
//   private fun pickImageFromGallery(flag: Int)
//   fun hasPermissions(context: Context, vararg permissions: String): Boolean
//   fun showImageInPopUp(tvgallery: EditText)
class TravelManagementDetailsActivity : Activity(){

    private var btn_save: Button? = null
    private var btn_close: Button? = null
    private var validate: ValidateNew? = null
    lateinit var etExpenseReceiptVehicle: EditText

    fun addLocalVehicleFare() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.local_vehicle_fare_dialog, null, false)
        // Tapping outside cancels like Close, with nothing saved.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        // Full width, height follows content, since the view was inflated without a parent to
        // supply layout params.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Transparent, so only the inflated layout's own background is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // These locals shadow the btn_save and btn_close properties, which this method leaves
        // untouched.
        var btn_save = dialog.findViewById<View>(R.id.btn_save) as Button
        var btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        var spinVehicleType = dialog.findViewById<View>(R.id.spinVehicleType) as Spinner
        var etExpenseDetails = dialog.findViewById<View>(R.id.etExpenseDetails) as EditText
        var etFare = dialog.findViewById<View>(R.id.etFare) as EditText
        // Stored in the property rather than a local, so each call rebinds it to the newest
        // dialog's receipt field; the show-image listener reads it through the property.
        etExpenseReceiptVehicle = dialog.findViewById<View>(R.id.etExpenseReceipt) as EditText
        var iv_camera = dialog.findViewById<View>(R.id.iv_camera) as TableRow
        var iv_gallery = dialog.findViewById<View>(R.id.iv_gallery) as TableRow
        var iv_show_img = dialog.findViewById<View>(R.id.iv_show_img) as TableRow

        // Filled before showVehicleExpensesData runs so the spinner already has items to select
        // from; the same "T8" key must be used in returnSpinID below.
        fillSpinner("T8",spinVehicleType)
        showVehicleExpensesData(spinVehicleType,etExpenseDetails,etFare,etExpenseReceiptVehicle,btn_save)

        btn_save.setOnClickListener(View.OnClickListener {
            // Saves only when validation returns exactly 1; any other result leaves the dialog
            // open.
            if(checkValidationLocalVehicle(spinVehicleType,etExpenseDetails,etFare)==1)
            {
                 // validate must be set before Save is tapped, or the !! throws inside the click
                 // handler.
                 saveOtherAndVehicleExpenses(validate!!.returnDoubleValue(etFare.text.toString()),validate!!.returnStringValue(etExpenseDetails.text.toString()),validate!!.returnStringValue(etExpenseReceiptVehicle.text.toString()),returnSpinID("T8",spinVehicleType),dialog,2)
            }
        })

        iv_camera.setOnClickListener { v: View? ->
            try {
                val permission: Array<String>
                // From Android 13 (TIRAMISU) image reads need READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE, so the requested set depends on the SDK level.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    permission = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    if (hasPermissions(this, *permission))
                        captureImage(3)
                    else {
                        ActivityCompat.requestPermissions(this, permission, 1)
                    }
                } else {
                    permission = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    if (hasPermissions(this, *permission))
                        captureImage(3)
                    else {
                        ActivityCompat.requestPermissions(this, permission, 1)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }


          iv_gallery.setOnClickListener{ v: View? ->
            try {
                val permission: Array<String>
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    permission = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    if (hasPermissions(this, *permission))
                        pickImageFromGallery(3)
                    else {
                        ActivityCompat.requestPermissions(this, permission, 1)
                    }
                } else {
                    permission = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    if (hasPermissions(this, *permission))
                        pickImageFromGallery(3)
                    else {
                        ActivityCompat.requestPermissions(this, permission, 1)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        iv_show_img.setOnClickListener(View.OnClickListener {
            // The popup opens only once a receipt path has been filled in.
            if(etExpenseReceiptVehicle.text.toString().length > 0)
            {
                showImageInPopUp(etExpenseReceiptVehicle)
            }
        })

        btn_close.setOnClickListener { v: View? ->
            dialog.dismiss()
        }

        dialog.show()

    }

}
