package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class TravelManagementDetailsActivity : Activity() {
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var validate: ValidateNew? = null
    private var etTravelFareTicketUpload: EditText? = null
    private var etUploadAccomodationBill: EditText? = null

    private lateinit var etExpenseReceiptVehicle: EditText
    private lateinit var etExpenseReceiptOther: EditText

    // Request codes and media type; their values are assigned in the class initialisation
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_OTHER: Int
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_VEHICLE: Int
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_TRAVEL: Int
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_ACCOMODATION: Int

    private val GALLERY_PICK_IMAGE_REQUEST_CODE_TRAVEL: Int
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_ACCOMODATION: Int
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_VEHICLE: Int
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_OTHER: Int
    private val MEDIA_TYPE_IMAGE: Int


    private var total_other_amount: TextView? = null

    //Image
    private var browseuri: String?=null
    private var imageNameOtherExpenses: String?=null
    private var imageNameVehicleExpenses: String?=null
    private var imageNameTravelExpenses: String?=null
    private var imageNameAccomodationExpenses: String?=null
    private var fileUri: Uri?=null
    private var sUniqueTravelCode:String=""

    fun customAlertDeleteOtherExpense(uniqueChildRCode: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog can only be closed through its two buttons. Back and outside taps are
        // ignored.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = getString(R.string.deleterecord)
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button

        btn_yes.setOnClickListener {

            // The dialog closes before the database work, so a failing update leaves no dialog on
            // screen.
            dialog.dismiss()
            var sSql:String
            // This is a soft delete: the row stays in the table with DeleteFlag=2 and a delete
            // time. Flag=1 limits it to other-expense rows, so a code that matches a vehicle row
            // is left alone.
            sSql = "UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate!!.getdatetime()+"' WHERE UniqueCode='"+uniqueChildRCode+"' and Flag=1"
            dataProvider!!.executeSql(sSql)
            // The list is refreshed before the total is recomputed. The total comes from the
            // table, not from the list.
            fillRecyclerOther()

            // The total is summed again after the delete, over live rows only (DeleteFlag=1). The
            // removed amount therefore drops out without any subtraction. If no rows remain, SQL
            // Sum yields NULL, and whatever returnDoubleValue makes of it is what gets stored.
            var totalAmount=dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and Flag=1")

            // roundToInt rounds halves up, so a sum of 1250.5 is saved as 1251. The fraction is
            // lost in TotalExpens.
            sSql =
                "update tblTravelMatrixDeatils2024 set TotalExpens=" + validate!!.returnDoubleValue(totalAmount).roundToInt() + ",IsEdited=0 where UniqueCode='" + sUniqueTravelCode + "'"
            dataProvider!!.executeSql(sSql)

            // The label shows the same rounded value just written to TotalExpens, so screen and
            // table agree.
            total_other_amount!!.text=validate!!.returnDoubleValue(totalAmount).roundToInt().toString()

        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun customAlertDeleteLocalVehicle(uniqueChildCode: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = getString(R.string.deleterecord)
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button

        btn_yes.setOnClickListener {

            dialog.dismiss()
            var sSql:String
            sSql = "UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate!!.getdatetime()+"' WHERE UniqueCode='"+uniqueChildCode+"' and Flag=2"
            dataProvider!!.executeSql(sSql)
            fillRecyclerVehicle()

            // This matches the other-expense path but with Flag=2. The result goes to
            // Totalvehicle, not TotalExpens.
            var totalAmount=dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and Flag=2")

            sSql =
                "update tblTravelMatrixDeatils2024 set Totalvehicle=" + validate!!.returnDoubleValue(totalAmount).roundToInt() + ",IsEdited=0 where UniqueCode='" + sUniqueTravelCode + "'"
            dataProvider!!.executeSql(sSql)


            // Useoflocalvehicle is set to 2 only when no live vehicle rows (Flag=2, DeleteFlag=1)
            // remain for this travel record. Deleting one of several vehicle expenses leaves it as
            // it was.
            if(dataProvider!!.getMaxRecord("Select Count(*) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and Flag=2")==0)
            {
                sSql =
                    "update tblTravelMatrixDeatils2024 set Useoflocalvehicle=2,IsEdited=0 where UniqueCode='" + sUniqueTravelCode + "'"
                dataProvider!!.executeSql(sSql)
            }


        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    //Image
    private fun captureImage(flag:Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The output Uri and the matching image name field are set before the camera starts.
        // onActivityResult depends on both still holding these values when the result comes back.
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE,flag)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)

        // An unknown flag shows a toast instead of launching. fileUri has already been reassigned
        // by then.
        when (flag)  {
            1 ->
            {
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE_TRAVEL)
            }

            2 ->
            {
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE_ACCOMODATION)
            }
            3 ->
            {
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE_VEHICLE)
            }
            4 ->
            {
                startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE_OTHER)
            }
            else ->
            {
                Toast.makeText(this, "Invalid option", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun pickImageFromGallery(flag: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // setType after the constructor replaces the Intent's data Uri with null. The pick then
        // relies on the MIME type alone.
        intent.setType("image/*")


        // There is no else branch, so an unknown flag opens nothing and gives no feedback.
        when (flag)  {
            1 ->
            {
                startActivityForResult(intent, GALLERY_PICK_IMAGE_REQUEST_CODE_TRAVEL)
            }

            2 ->
            {
                startActivityForResult(intent, GALLERY_PICK_IMAGE_REQUEST_CODE_ACCOMODATION)
            }
            3 ->
            {
                startActivityForResult(intent, GALLERY_PICK_IMAGE_REQUEST_CODE_VEHICLE)
            }
            4 ->
            {
                startActivityForResult(intent, GALLERY_PICK_IMAGE_REQUEST_CODE_OTHER)
            }
        }
    }

    /**
     * Creating file uri to store image
     */
    fun getOutputMediaFileUri(type: Int,flag:Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type,flag))
    }

    /**
     * returning image file
     */
    fun getOutputMediaFile(type: Int,flag:Int): File? {

        // External storage location
        val mediaStorageDir = File(
            Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL"
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(
                    "",
                    "Oops! Failed create "
                            + "EDUCATEGIRL" + " directory"
                )
                // A null return here reaches Uri.fromFile in getOutputMediaFileUri.
                return null
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())


        var sUniqueId:String
        sUniqueId= global!!.sglobalUser + "_"

        var mediaFile: File? = null
        // Only MEDIA_TYPE_IMAGE produces a file. Any other type returns null before any name field
        // changes.
        if (type == MEDIA_TYPE_IMAGE) {
            // Flags 1 to 4 mean travel, accommodation, vehicle and other. This mapping must match
            // captureImage, pickImageFromGallery and the request codes checked in
            // onActivityResult.
            when (flag)  {
                1 ->
                {
                     imageNameTravelExpenses = "IMG_" + sUniqueId + timeStamp + ".jpg"


                    mediaFile = File(mediaStorageDir.path + File.separator + imageNameTravelExpenses)
                    // browseuri always holds the path of the most recently requested file,
                    // whichever flag asked for it.
                    browseuri=Uri.fromFile(mediaFile).getPath()
                }

                2 ->
                {
                     imageNameAccomodationExpenses = "IMG_" + sUniqueId + timeStamp + ".jpg"
                    mediaFile = File(mediaStorageDir.path + File.separator + imageNameAccomodationExpenses)
                    browseuri=Uri.fromFile(mediaFile).getPath()
                }
                3 ->
                {
                     imageNameVehicleExpenses = "IMG_" + sUniqueId + timeStamp + ".jpg"
                    mediaFile = File(mediaStorageDir.path + File.separator + imageNameVehicleExpenses)
                    browseuri=Uri.fromFile(mediaFile).getPath()
                }
                4 ->
                {
                     imageNameOtherExpenses = "IMG_" + sUniqueId + timeStamp + ".jpg"
                    mediaFile = File(mediaStorageDir.path + File.separator + imageNameOtherExpenses)
                    browseuri=Uri.fromFile(mediaFile).getPath()
                }
            }


        } else {
            return null
        }

        return mediaFile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Gallery copies are named from the time the result arrives, not when the picker
            // opened. Two picks by the same user within one second get the same name, and the
            // second copy lands on the same file.
            var sUniqueId:String = global!!.sglobalUser + "_"
            val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date())
            // Camera results ignore the data Intent. The camera writes to the EXTRA_OUTPUT file,
            // and the file name was fixed in getOutputMediaFile before launch. A camera result
            // therefore shows whichever name was set last for that flag.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        CAMERA_CAPTURE_IMAGE_REQUEST_CODE_TRAVEL -> {
                            etTravelFareTicketUpload!!.setText(imageNameTravelExpenses)
                        }
                        CAMERA_CAPTURE_IMAGE_REQUEST_CODE_ACCOMODATION -> {
                            etUploadAccomodationBill!!.setText(imageNameAccomodationExpenses)
                        }
                        CAMERA_CAPTURE_IMAGE_REQUEST_CODE_VEHICLE -> {
                            etExpenseReceiptVehicle.setText(imageNameVehicleExpenses)
                        }
                        CAMERA_CAPTURE_IMAGE_REQUEST_CODE_OTHER -> {
                            etExpenseReceiptOther.setText(imageNameOtherExpenses)
                        }

                        GALLERY_PICK_IMAGE_REQUEST_CODE_TRAVEL -> {
                            // A result with no data Uri leaves the field unchanged and shows no
                            // message.
                            if (data != null && data.data != null) {
                                val selectedImageUri = data.data
                                // Only the file name goes into the field. The file itself lives in
                                // Pictures/EDUCATEGIRL, the same folder the camera path uses, so
                                // both sources resolve the same way.
                                val selectedFileName = "IMG_" + sUniqueId + timeStamp + ".jpg"
                                val targetDirectory = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    "EDUCATEGIRL"
                                )
                                if (!targetDirectory.exists()) {
                                    // The mkdirs result is not checked here. Any exception raised
                                    // while copying ends in the catch below as the generic
                                    // "Something went wrong" toast.
                                    targetDirectory.mkdirs()
                                }
                                val targetFile = File(targetDirectory, selectedFileName)
                                copyUriToFile(selectedImageUri!!, targetFile)

                                // Set the selected file name to your edit text
                                etTravelFareTicketUpload!!.setText(targetFile.name)
                            }
                        }


                            // Handle accommodation image from gallery
                        GALLERY_PICK_IMAGE_REQUEST_CODE_ACCOMODATION -> {
                            if (data != null && data.data != null) {
                                val selectedImageUri = data.data
                                val selectedFileName = "IMG_" + sUniqueId + timeStamp + ".jpg"
                                val targetDirectory = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    "EDUCATEGIRL"
                                )
                                if (!targetDirectory.exists()) {
                                    targetDirectory.mkdirs()
                                }
                                val targetFile = File(targetDirectory, selectedFileName)
                                copyUriToFile(selectedImageUri!!, targetFile)

                                // Set the selected file name to your edit text
                                etUploadAccomodationBill!!.setText(targetFile.name)

                            }
                        }
                            // Handle vehicle image from gallery
                        GALLERY_PICK_IMAGE_REQUEST_CODE_VEHICLE -> {
                            if (data != null && data.data != null) {
                                val selectedImageUri = data.data
                                val selectedFileName = "IMG_" + sUniqueId + timeStamp + ".jpg"
                                val targetDirectory = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    "EDUCATEGIRL"
                                )
                                if (!targetDirectory.exists()) {
                                    targetDirectory.mkdirs()
                                }
                                val targetFile = File(targetDirectory, selectedFileName)
                                copyUriToFile(selectedImageUri!!, targetFile)

                                // Set the selected file name to your edit text
                                etExpenseReceiptVehicle.setText(targetFile.name)

                            }
                        }
                            // Handle other expense image from gallery
                        GALLERY_PICK_IMAGE_REQUEST_CODE_OTHER -> {
                            if (data != null && data.data != null) {
                                val selectedImageUri = data.data
                                val selectedFileName = "IMG_" + sUniqueId + timeStamp + ".jpg"
                                val targetDirectory = File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    "EDUCATEGIRL"
                                )
                                if (!targetDirectory.exists()) {
                                    targetDirectory.mkdirs()
                                }
                                val targetFile = File(targetDirectory, selectedFileName)
                                copyUriToFile(selectedImageUri!!, targetFile)

                                // Set the selected file name to your edit text
                                etExpenseReceiptOther.setText(targetFile.name)

                            }
                        }


                    }
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(this, "Image selection cancelled", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(this, "Failed to select image", Toast.LENGTH_SHORT).show()
                }
            }

        }catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This returns true when context is null or no permissions are passed. It returns false at the
     * first permission that is not granted.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }
}
