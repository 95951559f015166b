package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

class TravelManagementDetailsActivity : Activity(){

    private var minutes = 0.0


    private var sUniqueTravelCode = ""

    private var validate: ValidateNew? = null
    private var spinCityType: Spinner? = null

    private var spinMealDetails: Spinner? = null

    private var global: Global? = null

    private var PicVideo_PreviewPopUp: Dialog? = null
    private var btn_close:Button? =null
    private var dataProvider: DataProvider? = null


    /**
     * Shows the picture named in tvgallery, stored under Pictures/EDUCATEGIRL, in a 400x400 dialog
     * that a tap outside or the close button dismisses.
     */
    fun showImageInPopUp(tvgallery:EditText) {
        var myBitmap: Bitmap? = null
        PicVideo_PreviewPopUp = Dialog(this)
        val window = PicVideo_PreviewPopUp!!.window
        PicVideo_PreviewPopUp!!.window!!.setLayout(400, 400)
        PicVideo_PreviewPopUp!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // requestFeature has to come before setContentView, or Android throws.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp!!.setContentView(R.layout.show_image_new)
        PicVideo_PreviewPopUp!!.setCancelable(true)
        PicVideo_PreviewPopUp!!.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp!!.show()
        val photo = tvgallery.text.toString()
        val storageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL"
        )
        var file = (storageDir.path
                + File.separator)
        file = file + photo
        val imgview = PicVideo_PreviewPopUp!!.findViewById<ImageView>(R.id.imgPreview)
        val btnClose = PicVideo_PreviewPopUp!!.findViewById<Button>(R.id.btn_close)
        btnClose.setOnClickListener(View.OnClickListener { PicVideo_PreviewPopUp!!.dismiss() })
        imgview.visibility = View.VISIBLE

        val options = BitmapFactory.Options()
        if (file != null) {
            val o = BitmapFactory.Options()
            // This first pass reads only the image size, so the sample size can be chosen before
            // any pixels are loaded.
            o.inJustDecodeBounds = true
            try {
                BitmapFactory.decodeStream(FileInputStream(file), null, o)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            val REQUIRED_SIZE = 400
            var width_tmp = o.outWidth

            val height_tmp = o.outHeight
            var scale = 1
            // The scale doubles while both halved sides stay at least 400. Example: 3200x2400
            // gives scale 4 (800x600), because 2400/4/2 = 300 stops the loop. A missing file
            // leaves the sizes at -1, so the scale stays 1.
            while (width_tmp / scale / 2 >= REQUIRED_SIZE && height_tmp / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            try {
                // A file that cannot be decoded returns null and leaves the preview empty.
                if (BitmapFactory.decodeStream(FileInputStream(file), null, o2) != null) {
                    myBitmap = BitmapFactory.decodeStream(FileInputStream(file), null, o2)
                    imgview.setImageBitmap(myBitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        }
    }

    @Throws(IOException::class)
    private fun copyUriToFile(uri: Uri, destinationFile: File) {
        // A null stream from the resolver writes nothing and creates no file.
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(destinationFile).use { output ->
                input.copyTo(output)
            }
        }
    }


    /**
     * There is one row per TravelDate among rows with DeleteFlag=1. A new date is inserted under a
     * fresh UniqueCode with the totalAmount passed in. An existing date is updated by UniqueCode,
     * and its amount is worked out again from the spinners.
     */
    fun savePerDiem( travelDate:String,mYear:Int,mMonth:Int,userID:String,cityType:Int,mealArrangement:Int,totalHours:Double,totalAmount:Int){
        val cv = ContentValues()
        cv.put("TravelDate", travelDate)
        cv.put("mYear", mYear)
        cv.put("mMonth", mMonth)
        cv.put("UserID", userID)
        cv.put("CityType", cityType)
        cv.put("MealArrangement", mealArrangement)
        cv.put("DeleteFlag", 1)
        cv.put("IsEdited", 0)
        cv.put("UniqueChildCode", sUniqueTravelCode)


        val  sSql = "Select Count(*) from tblTravelMatrixPerDiem where DeleteFlag=1 and TravelDate=" + DatabaseUtils.sqlEscapeString(travelDate)
        val recordcount = dataProvider!!.getMaxRecord(sSql)
        var UniqueCode=""
        if (recordcount > 0) {
            val sSql = "Select UniqueCode from tblTravelMatrixPerDiem where DeleteFlag=1 and TravelDate=" + DatabaseUtils.sqlEscapeString(travelDate)
            UniqueCode = dataProvider!!.getRecord(sSql)
        }


        val stbl2 = arrayOf("UniqueCode")
        val sValue2 = arrayOf(UniqueCode)

        // This inner UniqueCode shadows the outer one, so sValue2 still holds the empty code when
        // the insert runs.
        if(UniqueCode.length==0) {
            cv.put("CreateBy", global!!.sglobalUser)
            cv.put("CreateDate", validate!!.getdatetime())
            cv.put("TotalHours",totalHours)
            cv.put("TotalAmount",totalAmount)
            val UniqueCode = validate!!.randomEnrolment()
            cv.put("UniqueCode", UniqueCode)
            global!!.setUniquePerDiemChildCode(UniqueCode)

            dataProvider!!.Save(cv, "tblTravelMatrixPerDiem", stbl2, sValue2, 0)
        }else{
            // Here the totalAmount argument is ignored.
            val  totalAmount  = calculatePerDiemChild(totalHours)
            cv.put("TotalAmount", totalAmount)
            cv.put("TotalHours",totalHours)
            cv.put("ModifyBy", global!!.sglobalUser)
            cv.put("ModifyDate", validate!!.getdatetime())
            dataProvider!!.Save(cv, "tblTravelMatrixPerDiem", stbl2, sValue2, 1)

        }

    }

    /**
     * This returns whole minutes, not hours. Example: 09:00 AM to 10:30 AM gives 90.0. An end
     * before the start gives a negative value, and an unparsable time gives 0.0.
     */
    fun getTotalHours(startTimeTextView: TextView, endTimeTextView: TextView): Double {

        var totalHours = 0.0
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        try {
            val startTime = sdf.parse(startTimeTextView.text.toString())
            val endTime = sdf.parse(endTimeTextView.text.toString())

            if (startTime != null && endTime != null) {
                val timeDifference = endTime.time - startTime.time
                val minutesDifference = timeDifference / (1000 * 60)
                val hoursDifference = minutesDifference / 60
                val remainingMinutes = minutesDifference % 60

                 totalHours = minutesDifference.toDouble()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalHours
    }


    /**
     * The rates come from the L8 row: city type 1 uses TierICityINR and type 2 uses TierIICityINR.
     * A duration below minutes earns half the rate. Any city or meal position not matched below
     * returns 0.
     */
    fun calculatePerDiemChild(totalHours:Double): Int {
        var totalAmount=0


        val citytype  = returnSpinID("T4",spinCityType!!)

        val Mealarrangementpos = returnSpinID("T9",spinMealDetails!!)
        var tierIICity=0.0
        var tierICity=0.0
        var tierINonMetro=0.0
        var tierIMetro=0.0

        val  sSql = "Select TierICityINR from TravelMartrixPerDim where EmployeeLevel='L8'"
        val TierIMetrocity  = dataProvider!!.getRecord(sSql)

        val  sSql2 = "Select TierIICityINR from TravelMartrixPerDim where EmployeeLevel='L8'"
        val TierIMetroNonCity  = dataProvider!!.getRecord(sSql2)

        if(citytype==1){
            if(totalHours < minutes){
                tierIMetro= (validate!!.returnDoubleValue(TierIMetrocity)/2.0)
            }else if(totalHours>=minutes){
                tierINonMetro=validate!!.returnDoubleValue(TierIMetrocity)
            }
        }else if(citytype==2){
            if(totalHours< minutes){
                tierICity=validate!!.returnDoubleValue(TierIMetroNonCity)/2.0
            }else if(totalHours>= minutes){
                tierIICity=validate!!.returnDoubleValue(TierIMetroNonCity)
            }
        }



        // Meal position 1 pays the full rate for the duration band.
        if(Mealarrangementpos==1 && citytype==1){
            if(totalHours<minutes){
                totalAmount= tierIMetro.roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= tierINonMetro.roundToInt()
            }
        }else if(Mealarrangementpos==1 && citytype==2){
            if(totalHours<minutes){
                totalAmount= tierICity.roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= tierIICity.roundToInt()
            }
        }else if(Mealarrangementpos==2 && citytype==1){
            if(totalHours<minutes){
                totalAmount= ((tierIMetro) - ((50*tierIMetro)/100)).roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= ((tierINonMetro) - ((25*tierINonMetro)/100)).roundToInt()
            }
        }else if(Mealarrangementpos==2 && citytype==2){
            if(totalHours<minutes){
                totalAmount= ((tierICity) - ((50*tierICity)/100)).roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= ((tierIICity) - ((25*tierIICity)/100)).roundToInt()
            }
        }
        else if(Mealarrangementpos==3 && citytype==1){
            if(totalHours<minutes){
                totalAmount= (0.0 - ((50*0.0)/100)).roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= ((tierINonMetro) - ((50*tierINonMetro)/100)).roundToInt()
            }
        }else if(Mealarrangementpos==3 && citytype==2){
            if(totalHours<minutes){
                totalAmount= (0.0 - ((50*0.0)/100)).roundToInt()
            }else if(totalHours>= minutes){
                totalAmount= ((tierIICity) - ((50*tierIICity)/100)).roundToInt()
            }
        }
        else if(Mealarrangementpos==4 && citytype==1){
            if(totalHours<minutes){
                totalAmount= ((tierIMetro) - ((75*tierIMetro)/100)).roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= ((tierINonMetro) - ((75*tierINonMetro)/100)).roundToInt()
            }
        }else if(Mealarrangementpos==4 && citytype==2){
            if(totalHours<minutes){
                totalAmount= ((tierICity) - ((75*tierICity)/100)).roundToInt()
            }else if(totalHours>=minutes){
                totalAmount= ((tierIICity) - ((75*tierIICity)/100)).roundToInt()
            }
        }
        return totalAmount
    }

    /**
     * Flag 1 matches on GUID and field name. Flag 2 matches on GUID alone, so any existing photo
     * for that GUID leads to an update. Other flags do nothing.
     */
    fun saveImages(flag: Int, fieldName: String, imageName: String, guid: String) {
        val sSql: String
        when (flag) {
            1 -> {

                sSql = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID=" + DatabaseUtils.sqlEscapeString(guid) + " and Field_Name=" + DatabaseUtils.sqlEscapeString(fieldName)
                if (dataProvider!!.getMaxRecord(sSql) == 0) {
                    dataProvider!!.getInsertImage(guid, imageName, fieldName)
                } else {
                    dataProvider!!.getupdateImage(guid, imageName, fieldName)
                }
            }

            2 -> {
                sSql = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID=" + DatabaseUtils.sqlEscapeString(guid)
                if (dataProvider!!.getMaxRecord(sSql) == 0) {
                    dataProvider!!.getInsertImage(guid, imageName, fieldName)
                } else {
                    dataProvider!!.getupdateImage(guid, imageName, fieldName)
                }
            }

            else -> {
            }
        }
    }


    /**
     * Equal times return false, and so do unparsable times.
     */
    private fun isStartTimeGreaterThanEndTime(startTime: String, endTime: String): Boolean {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        try {
            val startTimeParsed = sdf.parse(startTime)
            val endTimeParsed = sdf.parse(endTime)

            if (startTimeParsed != null && endTimeParsed != null) {
                return startTimeParsed.after(endTimeParsed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * This finds the highest FormSerialNo among edited rows of the stored month, then the latest
     * TravelDate within that serial. It returns "" when no serial above 0 exists.
     */
    fun getMaxDate(): String {

        val mMonth = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))



        var TravelDate = ""

        var sSql = "Select max(FormSerialNo) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and IsEdited=1 and mMonth=$mMonth"
        val formserialno = dataProvider!!.getMaxRecord(sSql)


        if (formserialno > 0) {

            // max() on TravelDate compares by the stored value, so the date text has to sort in
            // date order.
            sSql = "Select max(TravelDate) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and IsEdited=1" +
                    " and FormSerialNo=" + formserialno + " and mMonth=$mMonth"

            TravelDate = dataProvider!!.getRecord(sSql)

        }
        return TravelDate
    }
}
