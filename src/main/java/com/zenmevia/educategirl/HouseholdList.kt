/*
 * Lists the current village's households in a grid and, when the user closes the screen with at
 * least one household saved, walks them through photographing the village map before returning to
 * the dashboard. The flow goes onCreate to fillgrid, then the close button to closeDialog, then
 * captureImg and the camera. From there captureImage and getOutputMediaFile pick the output file,
 * onActivityResult shows its name, and the upload button stores that name in Tbl_Photo_Tracker and
 * tblVlgHHImage. The companion imageName and the tvgallery field carry the file name between these
 * steps, so captureImg must have opened its dialog before a camera result arrives.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.adapter.HHListAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each SQL statement here is built from g.getsGlobalVillage(), so the screen only ever shows or
 * writes data for the village currently selected in Global.
 */
class HouseholdList : Activity() {

    lateinit var g: Global
    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew
    /**
     * Holds the captured file name. captureImg assigns it, onActivityResult fills it, and the
     * upload button and ShowImage read it; empty text means no photo has been taken yet.
     */
    var tvgallery: TextView? = null
    var btnclose: Button? = null
    var btnaddHH: Button? = null
    var gridHH: GridView? = null
    /**
     * Set by captureImage just before the camera intent starts, and passed as EXTRA_OUTPUT so the
     * camera writes the full-size image to that file.
     */
    private var fileUri: Uri? = null
    private var browseuri: String? = null
    /**
     * Replaced by a new Dialog on every ShowImage call.
     */
    var PicVideo_PreviewPopUp: Dialog? = null
    /**
     * Used as the Field_Name value that marks this photo type in Tbl_Photo_Tracker.
     */
    var sVlgHHPhoto = "VlgHHPhoto"
    var tVTitleBarName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView. setFeatureInt
        // runs after it to install the title layout, and tVTitleBarName is only found after that
        // because it lives in the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.hhlist)
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        g = application as Global
        gridHH = findViewById<View>(R.id.gridHH) as GridView
        btnaddHH = findViewById<View>(R.id.btnaddHH) as Button
        btnclose = findViewById<View>(R.id.btnclose) as Button
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.text = getString(R.string.d2dsurvey)
        // Clearing the unique household code lets Household start a fresh record, and the start
        // time is stored in shared preferences before leaving.
        btnaddHH!!.setOnClickListener {
            val i1 = Intent(this, Household::class.java)
            g.setUniqueHHCode("")
            validate.SaveSharepreferenceString("SurveyTimeStart", validate.getdatetime())
            // Calling finish before startActivity removes this screen from the back stack, so it
            // is rebuilt and its grid requeried when reached again.
            finish()
            startActivity(i1)
        }

        btnclose!!.setOnClickListener {
            // Uses the same VillageCode and DeleteFlag filter as fillgrid, so the choice matches
            // what the grid shows. With zero rows the user goes straight to Dashboard; with three
            // rows closeDialog asks for the map photo.
            val counthousehold = "Select count(*) from tblHoushold where VillageCode='" + g.getsGlobalVillage() + "' and DeleteFlag=1"
            if (dataProvider.getMaxRecord(counthousehold) == 0) {
                val i = Intent(this, Dashboard::class.java)
                finish()
                startActivity(i)
            } else {
                closeDialog()
            }
        }
        fillgrid()
    }

    /**
     * Rebuilds the adapter from a fresh query on each call; in this class it is only called from
     * onCreate.
     */
    fun fillgrid() {
        val sql = "select * from tblHoushold where VillageCode='" + g.getsGlobalVillage() + "' and DeleteFlag=1"
        val liHH = dataProvider.getDynamicVal(sql)
        gridHH!!.adapter = HHListAdapter(this, liHH)
    }


    /**
     * Shows a fixed instruction message in a popup; both buttons only dismiss it and trigger
     * nothing else.
     */
    fun addDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)

        // With both cancel paths turned off, only the two buttons can close the popup.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvHeading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnupload = dialog.findViewById<Button>(R.id.btn_submit)
        val btnstop = dialog.findViewById<Button>(R.id.btn_close)
        btnupload.text = getString(R.string.ok)
        btnstop.text = getString(R.string.close)

        tvHeading.setText("अब आप घड़ी के अनुसार सर्वेक्षण शुरू करें और साथ ही गांव सर्वेक्षण का नजरी नक्शा भी बनाये।")

        btnstop.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })

        btnupload.setOnClickListener(View.OnClickListener {
            dialog.dismiss()

        })
        dialog.show()
    }

    /**
     * The close button leaves for Dashboard without a photo, while the submit button opens
     * captureImg. Button captions are not set here, so they keep whatever the showpopup layout
     * defines.
     */
    fun closeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvHeading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnupload = dialog.findViewById<Button>(R.id.btn_submit)
        val btnstop = dialog.findViewById<Button>(R.id.btn_close)
        tvHeading.text = getString(R.string.alldtddone)
        btnstop.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, Dashboard::class.java)
            finish()
            startActivity(i)
        }

        btnupload.setOnClickListener {
            dialog.dismiss()
            captureImg()
        }
        dialog.show()
    }

    fun captureImg() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.imagelayout, null, false)

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val ivcamera = dialog.findViewById<ImageView>(R.id.imageView1)
        val gallery = dialog.findViewById<ImageView>(R.id.gallery)
        // Stored in the field rather than a local so onActivityResult, which runs after the camera
        // returns, can write the file name into this dialog.
        tvgallery = dialog.findViewById(R.id.tvgallery)
        val tvname = dialog.findViewById<TextView>(R.id.tvname)
        tvname.setText("नजरी नक्शा की तस्वीर")
        val btnupload = dialog.findViewById<Button>(R.id.btn_submit)
        val btnstop = dialog.findViewById<Button>(R.id.btn_close)
        gallery.visibility = View.VISIBLE
        gallery.setOnClickListener {
            ShowImage(tvgallery)
        }
        btnstop.setOnClickListener {
            dialog.dismiss()
        }

        btnupload.setOnClickListener {
            // The text is only non-empty after a successful capture, so this check blocks saving
            // until a photo exists.
            if (tvgallery!!.text.toString().isNotEmpty()) {
                val imageName = tvgallery!!.text.toString()
                dialog.dismiss()

                // Count-then-write upsert keyed by the village code, which is used as the GUID.
                // The first save inserts a row; a later retake finds a count of 1 and updates the
                // stored name instead.
                val countImage = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='" + g.getsGlobalVillage() + "' and Field_Name='" + sVlgHHPhoto + "'"

                if (dataProvider.getMaxRecord(countImage) == 0) {
                    dataProvider.getInsertImage(g.getsGlobalVillage(), imageName, sVlgHHPhoto)
                } else {
                    dataProvider.getupdateImage(g.getsGlobalVillage(), imageName, sVlgHHPhoto)
                }

                val counthousehold = "Select count(*) from tblVlgHHImage where VillageCode='" + g.getsGlobalVillage() + "'"
                // Both branches set Isupload to 0, so a new or replaced image is always marked as
                // not yet uploaded.
                val sql = if (dataProvider.getMaxRecord(counthousehold) == 0) {
                    "Insert into tblVlgHHImage(VillageCode,ImageName,Isupload) values('" + g.getsGlobalVillage() + "','" + imageName + "',0)"
                } else {
                    "Update tblVlgHHImage set ImageName='" + imageName + "',Isupload=0" + " where VillageCode='" + g.getsGlobalVillage() + "'"
                }
                dataProvider.executeSql(sql)
                val i = Intent(this, Dashboard::class.java)
                finish()
                startActivity(i)
            } else {
                validate.CustomAlertSaveIntent(this, resources.getString(R.string.takephoto))
            }
        }

        ivcamera.setOnClickListener {
            // On first use the permission is requested and the capture resumes from
            // onRequestPermissionsResult; once granted, the camera opens directly.
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.CAMERA),
                    MY_CAMERA_PERMISSION_CODE)
            } else {
                //Handle image in the camera
                captureImage()
            }

        }

        dialog.show()
    }

    /**
     * The output file is chosen before launching because getOutputMediaFile also sets imageName,
     * which onActivityResult later puts into tvgallery.
     */
    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // start the image capture Intent
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    }

    fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    /**
     * Returns null when the EDUCATEGIRL folder under public Pictures cannot be created or when
     * type is not MEDIA_TYPE_IMAGE. Only the image case writes imageName and browseuri.
     */
    fun getOutputMediaFile(type: Int): File? {

        val photostorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "EDUCATEGIRL"
        )
        // Create the storage directory if it does not exist
        if (!photostorageDir.exists()) {
            if (!photostorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create " + "EDUCATEGIRL" + " directory")
                return null
            }

        }

        // Create a media file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        if (type == MEDIA_TYPE_IMAGE) {
            // Names follow IMG_<village code>_<yyyyMMdd_HHmmss>.jpg, so images from different
            // villages or different seconds get different files.
            imageName = "IMG_" + g.getsGlobalVillage() + "_" + timeStamp + ".jpg"
            val mediaFile = File(photostorageDir.path + File.separator + imageName)
            browseuri = Uri.fromFile(mediaFile).path
            return mediaFile
        }

        return null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the permission interaction is interrupted, which is why
        // it is checked before reading index 0.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show()
                //Handle image in the camera
                captureImage()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK capture puts the file name into tvgallery; a cancel or failure leaves
        // the previous value, so the upload check still sees an empty field if no photo was ever
        // taken.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(
                        this,
                        getString(R.string.imagecap),
                        Toast.LENGTH_SHORT
                    ).show()
                    tvgallery!!.setText(imageName)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // user cancelled Image capture
                    Toast.makeText(
                        this,
                        "User cancelled image capture", Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // failed to capture image
                    Toast.makeText(
                        this,
                        "Sorry! Failed to capture image", Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (ex: Exception) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
            }

        }

    }

    /**
     * Rebuilds the file path from tvgallery's text and the EDUCATEGIRL Pictures folder, then shows
     * a downsampled preview in a dismissable popup.
     */
    fun ShowImage(tvgallery: TextView?) {
        PicVideo_PreviewPopUp = Dialog(this)
        PicVideo_PreviewPopUp!!.window!!.setLayout(400, 400)
        PicVideo_PreviewPopUp!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // The no-title feature must be requested before setContentView on the next line, or the
        // window rejects it.
        PicVideo_PreviewPopUp!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp!!.setContentView(R.layout.showimage)
        PicVideo_PreviewPopUp!!.setCancelable(true)
        PicVideo_PreviewPopUp!!.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp!!.show()

        val fimage = tvgallery!!.text.toString()
        val photostorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "EDUCATEGIRL"
        )
        val path = photostorageDir.path + File.separator
        val image = path + fimage

        val imgPreview = PicVideo_PreviewPopUp!!.findViewById<ImageView>(R.id.imgPreview) as ImageView

        imgPreview.setVisibility(View.VISIBLE)

        var bitmap: Bitmap? = null
        var i = BitmapFactory.Options()
        if (image != null) {

            // First pass reads only the image bounds to pick a sample size
            var options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight for the sizing loop below.
            options.inJustDecodeBounds = true
            try {
                bitmap = FileInputStream(image).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {

                e.printStackTrace()
            }

            // Halves until one more halving would drop a side below 400 px. For a 3000x2000 image,
            // scale 1 gives 1500 and 1000, so scale becomes 2. Then 750 and 500 give 4, and 375
            // stops the loop, so the decode is about 750x500.
            var scale = 1
            var reqWidth = 400
            while (options.outWidth / scale / 2 >= reqWidth
                && options.outHeight / scale / 2 >= reqWidth
            )
                scale *= 2
            var options2 = BitmapFactory.Options()
            options2.inSampleSize = scale
            try {
                bitmap = FileInputStream(image).use { BitmapFactory.decodeStream(it, null, options2) }
                // The preview is set only when decoding produced a bitmap; otherwise the ImageView
                // stays empty.
                if (bitmap != null) {
                    bitmap = FileInputStream(image).use { BitmapFactory.decodeStream(it, null, options2) }
                    imgPreview.setImageBitmap(bitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }


        }

    }

    /**
     * imageName lives in the companion object, so its value is kept per process rather than per
     * activity instance and is still readable if the activity is recreated while the camera is
     * open.
     */
    companion object {
        /**
         * Matched in onRequestPermissionsResult; the capture request code 10 is matched in
         * onActivityResult, so the two values must stay distinct.
         */
        private const val MY_CAMERA_PERMISSION_CODE = 100


        const val MEDIA_TYPE_IMAGE = 1


        private const val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 10

        var imageName: String? = null

    }
}
