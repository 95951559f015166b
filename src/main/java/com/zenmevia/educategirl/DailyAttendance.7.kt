package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class DailyAttendance : Activity() {
    private lateinit var spinsession: Spinner
    private lateinit var validate: ValidateNew
    private lateinit var global: Global
    private lateinit var dataProvider: DataProvider
    private lateinit var griddetails: GridView
    private lateinit var spin_tbname: Spinner
    private lateinit var et_fcname: TextView
    private lateinit var tv_attdate: TextView
    private lateinit var btn_close: Button
    private lateinit var tvgallery2: TextView
    private lateinit var imageView2: ImageView
    private lateinit var tblImage: TableRow
    private var isFCTB = 0
    var campID: String = ""
    var sessionID = 0
    var subcampID = 0
    private var HindiBaselineSessionNo = 0
    private var HindiEndSessionNo = 0
    private var MathEndSessionNo = 0
    private var MathBaselineSessionNo = 0
    private var isImageEdited = 0
    private var sCheckDate = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
             if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    tvgallery2.text=imageName
                    isImageEdited=1
                    // isImageEdited was just set to 1, so this really checks that the image table
                    // is visible and that a name came back. A null imageName shows as empty text
                    // and is skipped.
                    if (tblImage.visibility == View.VISIBLE && tvgallery2.text.toString().length > 0 && isImageEdited == 1) {
                        // One image row is kept per village, camp and session, so the first
                        // capture inserts it and later captures overwrite its name. SubCampID is
                        // stored but is not part of the match.
                        if (dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode=" + sqlValue(global.getsGlobalVillage()) + " and CampID=" + sqlValue(campID) + " and SessionID=" + sessionID) == 0) {
                            val query = "Insert into tblAttendanceImage(ImageName,VillageCode,CampID,SubCampID,SessionID,CreateDate,IsEdited) values(" + sqlValue(tvgallery2.text.toString()) + "," + sqlValue(global.getsGlobalVillage()) + "," + sqlValue(campID) + "," + subcampID + "," + sessionID + "," + sqlValue(validate.getdate()) + ",1)"
                            try {
                                dataProvider.executeSql(query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            val query = "Update tblAttendanceImage set IsEdited=1, ImageName=" + sqlValue(tvgallery2.text.toString()) + ",UpdateDate=" + sqlValue(validate.getdate()) + " where VillageCode=" + sqlValue(global.getsGlobalVillage()) + " and CampID=" + sqlValue(campID) + " and SessionID=" + sessionID
                            try {
                                dataProvider.executeSql(query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // user cancelled Image capture
                    Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show()
                } else {
                    // failed to capture image
                    Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Any failure while storing the image ends with this generic message.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }
    fun CustomPhotoAlert(msg: String?) {
        val dialog = android.app.Dialog(this)
        // 1 is Window.FEATURE_NO_TITLE, and ColorDrawable(0) is transparent, the same as in
        // CustomNextSession.
        dialog.requestWindowFeature(1)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(0))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        tvheading.text = msg
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        btn_submit.setOnClickListener {
            dialog.dismiss()
            validate.CustomAlertSaveIntent(this@DailyAttendance,"कृपया फोटो आप्शन पर जा कर फोटो अपलोड करें.")
        }
        // Only the close path leads on to saving; submit just shows the upload alert.
        btn_close.setOnClickListener {
            dialog.dismiss()
            CustomNextSession("आप ने इस सेशन में फोटो अपलोड नही किया है इसलिए अगले सेशन में फोटो अपलोड करना अनिवार्य होगा.")
        }
        dialog.show()
    }

    fun CustomNextSession(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_ok, null, false)
        // Touching outside dismisses the dialog without calling saveData.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)

        val btn = dialog.findViewById<View>(R.id.btn_ok) as Button

        val tvheading = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvheading.text = msg

        // saveData runs only from this OK button.
        btn.setOnClickListener {
            dialog.dismiss()
            saveData()
        }
        dialog.show()
    }
    private var PicVideo_PreviewPopUp: Dialog? = null
    fun ShowImage(tvgallery: TextView?) {
        val reqWidth = 400
        val reqHeight = 400
        PicVideo_PreviewPopUp = Dialog(this)
        PicVideo_PreviewPopUp?.window!!.setLayout(reqWidth, reqHeight)
        PicVideo_PreviewPopUp?.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // A window feature must be requested before setContentView, or Android throws.
        PicVideo_PreviewPopUp?.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp?.setContentView(R.layout.showimage)
        PicVideo_PreviewPopUp?.setCancelable(true)
        PicVideo_PreviewPopUp?.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp?.show()
        val mediaPath: String
        val imageSet = tvgallery!!.text.toString()
        val mediaStorageDir2 = File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")
        // The file is looked up in Pictures/EDUCATEGIRL under the name shown in the given
        // TextView.
        mediaPath = mediaStorageDir2.path + File.separator + imageSet
            val imgpreview: ImageView? = PicVideo_PreviewPopUp?.findViewById<View>(R.id.imgPreview) as ImageView?
            imgpreview!!.visibility = View.VISIBLE
            val bmOptions = BitmapFactory.Options()
            run {
                // Get the dimensions of the bitmap
                val bmOptions = BitmapFactory.Options()
                bmOptions.inJustDecodeBounds = true
                try {
                    // inJustDecodeBounds reads only the size. If the file is missing, the size is
                    // not filled in, the loop never runs and the scale stays 1.
                    BitmapFactory.decodeStream(FileInputStream(mediaPath), null, bmOptions)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val photoWidth = bmOptions.outWidth
                val photoHeight = bmOptions.outHeight

                // Determine how much to scale down the image
                var scaleFactor = 1
                // The scale is the largest power of two that keeps both sides at least 400. For
                // 3000x2000, 1 becomes 2, then 4, and stops because 3000/4/2 is 375. The image
                // decodes at 750x500.
                while (photoWidth / scaleFactor / 2 >= reqWidth
                        && photoHeight / scaleFactor / 2 >= reqHeight) {
                    scaleFactor *= 2
                }

                // Decode the image file into a Bitmap sized to fill the view
                val bmOptions1 = BitmapFactory.Options()
                bmOptions1.inSampleSize = scaleFactor
                try {
                    if (BitmapFactory.decodeStream(FileInputStream(mediaPath), null,
                                    bmOptions1) != null) {
                        val bitmapPicture = BitmapFactory.decodeStream(FileInputStream(
                                mediaPath), null, bmOptions1)
                        imgpreview!!.setImageBitmap(bitmapPicture)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }

    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    fun saveData() {
            // The rows are updated only when sCheckDate holds today's date. The success alert is
            // shown either way.
            if (sCheckDate != "" && sCheckDate == validate.getdate()) {
                // GridView childCount counts only the item views currently laid out, so only those
                // children's rows are updated.
                for (i in 0 until griddetails.childCount) {
                    val linearlayout = griddetails.getChildAt(i) as ViewGroup
                    val tvmodule = linearlayout.findViewById<TextView>(R.id.tvchildcode)
                    val query = "Update tblChildAttendance set ActivityDoneBy=" + isFCTB + ",FCName=" + sqlValue(et_fcname.text.toString()) + ",TBCode=" + sqlValue(returnID(spin_tbname)) + ",Is_Edited=0 where UniqueChildRCode=" + sqlValue(tvmodule.text.toString()) + " and CreateDate=" + sqlValue(validate.getdate()) + " and AttDate=" + sqlValue(validate.dayndateConverterWithTime(tv_attdate.text.toString())) + " and CampID=" + sqlValue(campID) + " and Session=" + sessionID
                    dataProvider.executeSql(query)
                }
            }
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    fun disablecamera() {
        var photoRecordCount = 0
        // This counts photos already stored for the previous session in the same village and camp.
        photoRecordCount = dataProvider.getMaxRecord("Select count(*) from tblAttendanceImage where VillageCode=" + sqlValue(global.getsGlobalVillage()) + " and SessionID=" + (sessionID - 1) + " and CampID=" + sqlValue(campID))


        // The spinner position is compared with each baseline or end session number plus one.
        if (spinsession.selectedItemPosition == HindiBaselineSessionNo + 1 || spinsession.selectedItemPosition == HindiEndSessionNo + 1 || spinsession.selectedItemPosition == MathBaselineSessionNo + 1 || spinsession.selectedItemPosition == MathEndSessionNo + 1) {
            if(photoRecordCount>0) {
                imageView2.isEnabled = false
                // INVISIBLE keeps the row's space in the layout. onActivityResult saves nothing
                // while tblImage is not VISIBLE.
                tblImage.visibility = View.INVISIBLE
            }
        }
    }
    /**
     * sqlEscapeString quotes the text and doubles any embedded quote. A null value becomes the
     * literal text 'null', not SQL NULL. Int values such as sessionID are appended unquoted.
     */
    private fun sqlValue(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    companion object {
        val MEDIA_TYPE_IMAGE: Int = 0
        /**
         * This must match the request code the camera is launched with, or the result is ignored.
         */
        private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
        var browseuri :String? = null
        var imageName :String? = null
    }

}
