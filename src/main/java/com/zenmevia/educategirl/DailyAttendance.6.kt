package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyAttendance : Activity() {

    private var spincamp: Spinner? = null
    private var spinsession: Spinner? = null
    private var tv_attdate: TextView? = null
    private var griddetails: GridView? = null
    private var dataProvider: DataProvider? = null
    private var adapter: ArrayAdapter<String?>? = null
    private var validate: ValidateNew? = null
    private var session = 0
    private var campNumber = 0
    private var campID = ""
    private var sessionID = 0
    private var subcampID = 0
    private var isFCTB = 0
    private var tbltb: TableRow? = null
    private var spin_tbname: Spinner? = null
    private var username = ""
    private var global: Global? = null
    private var fileUri: Uri? = null
    private var CampDurationInWeek = 0
    private var HindiBaselineSessionNo = 0
    private var HindiEndSessionNo = 0
    private var MathBaselineSessionNo = 0
    private var MathEndSessionNo = 0
    private var SessionInCamp = 0
    private var SessionInWeek = 0
    private var sessionshow = "0"
    private var checkSession = 0
    private var btn_close: Button? = null
    private var et_fcname: TextView? = null


    fun filldesignation(combospinner: Spinner) {
        val sql = "select * from MSTtopicDiscuss Where Flag=55 and Language=1"
        val cursor = dataProvider!!.getDynamicVal(sql)
        val size = cursor.size
        if (cursor != null) {
            val spinnerarray = arrayOfNulls<String>(size + 1)
            var i = 0
            // Slot 0 holds "Select", so each name sits one position after its row, and position 0
            // means nothing chosen.
            spinnerarray[i] = "Select"
            while (i < cursor.size) {
                spinnerarray[i + 1] = cursor[i]["TopicDiscussName"]
                i++
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner.setAdapter(adapter)
        }

    }

    fun deleteRecord() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialoglayout = inflater.inflate(R.layout.showpopup, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // Only the child views currently laid out in the grid are walked.
            val loop = griddetails!!.childCount
            for (i in 0 until loop) {
                val v = griddetails!!.getChildAt(i) as ViewGroup
                val tvchildcode = v.findViewById<View>(R.id.tvchildcode) as TextView
                val attDate = DatabaseUtils.sqlEscapeString(validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()).toString())
                val childCode = DatabaseUtils.sqlEscapeString(tvchildcode.text.toString())
                val campIDValue = DatabaseUtils.sqlEscapeString(campID)
                val villageCode = DatabaseUtils.sqlEscapeString(global!!.getsGlobalVillage().toString())
                // Attendance rows are flagged rather than removed. Strings are quoted by
                // sqlEscapeString, and sessionID is an Int, so it is placed in the SQL directly.
                val sql = "Update tblChildAttendance set DeleteFlag=2,Is_Edited=0 where AttDate=" + attDate + " and UniqueChildRCode=" + childCode + " and CampID=" + campIDValue + " and Session=" + sessionID
                // The visitor and image statements do not depend on the grid row, so running them
                // once per row has the same effect as running them once.
                val sql2 = "Update tblVisitors set DeleteFlag=2,Is_Edited=0 where AttDate=" + attDate + " and VillageCode=" + villageCode
                dataProvider!!.executeSql(sql)
                dataProvider!!.executeSql(sql2)
                val sql1 = "Delete from tblAttendanceImage where VillageCode=" + villageCode + " and CampID=" + campIDValue + " and SessionID=" + sessionID
                dataProvider!!.executeSql(sql1)
            }
            dialog.dismiss()
            // The activity restarts itself so that the screen reloads without the flagged rows.
            val intent = Intent(this@DailyAttendance, DailyAttendance::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    fun fillCamp(combospinner: Spinner?) {
        var strcampno: String? = ""

        val sql = "select * from MstLearningCampMaster"
        val cursor = dataProvider!!.getDynamicVal(sql)

        for (i in 0 until cursor.size) {

            if (strcampno!!.isEmpty()) {
                // This builds a comma list of camp numbers, such as "1,3,4", for the IN clause
                // below.
                strcampno = cursor[i]["CampNumber"]
            } else {
                strcampno = strcampno + "," + cursor[i]["CampNumber"]
            }
        }
        val sql2 = "select * from MstCampNo where ID in($strcampno)"

        val cursor1 = dataProvider!!.getDynamicVal(sql2)
        val size = cursor1.size
        if (cursor1 != null) {
            val spinnerarray = arrayOfNulls<String>(size + 1)
            spinnerarray[0] = "Select"
            for (i in 0 until cursor1.size) {
                spinnerarray[i + 1] = cursor1[i]["Name"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * This matches on the display name and returns the first ID found, or 0 when no name matches.
     */
    fun returnCampID(id: String): Int {
        var returnval = 0
        val sql = "select * from MstCampNo"
        val cursor = dataProvider!!.getDynamicVal(sql)
        for (i in 0 until cursor.size) {
            if (id == cursor[i]["Name"].toString()) {
                returnval = validate!!.returnintValue(cursor[i]["ID"])
                break
            }
        }

        return returnval
    }

    /**
     * If no row matches campNumber, the fields keep their earlier values.
     */
    fun getMaster() {
        val sql = "select * from MstLearningCampMaster where CampNumber=$campNumber"
        val cursor = dataProvider!!.getDynamicVal(sql)

        if (cursor != null && cursor.size > 0) {
            CampDurationInWeek = validate!!.returnintValue(cursor[0]["CampDurationInWeek"])
            SessionInCamp = validate!!.returnintValue(cursor[0]["SessionInCamp"])
            SessionInWeek = validate!!.returnintValue(cursor[0]["SessionInWeek"])
            HindiBaselineSessionNo = validate!!.returnintValue(cursor[0]["HindiBaselineSessionNo"])
            HindiEndSessionNo = validate!!.returnintValue(cursor[0]["HindiEndSessionNo"])
            MathBaselineSessionNo = validate!!.returnintValue(cursor[0]["MathBaselineSessionNo"])
            MathEndSessionNo = validate!!.returnintValue(cursor[0]["MathEndSessionNo"])
        }
    }

    fun getFcname(): String {
        return et_fcname!!.text.toString()
    }

    fun getsubcampID(): Int {
        return subcampID
    }

    fun getcampNumber(): Int {
        return campNumber
    }


    fun getSession_2(): String {
        // This keeps only the digits of the selected text, so "Session 12" gives "12". Text
        // without digits gives an empty string.
        val str = spinsession?.selectedItem.toString()
        return str.replace("\\D+".toRegex(), "")
    }

    /**
     * This returns 1 at the first failed check and shows only that alert, so the order of the
     * checks sets which message appears. It returns 0 when all checks pass.
     */
    fun checkValidation(): Int {
        var value = 0
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectactivitydoneby))
            value = 1
        } else if (tbltb!!.visibility == View.VISIBLE && spin_tbname!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            value = 1
        } else if (tv_attdate!!.text.toString().isEmpty()) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            value = 1
        } else if (spincamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectcamp))
            value = 1
        } else if (spinsession!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectsession))
            value = 1
        }


        return value
    }


    /**
     * datepic must be non-null when flag is 2. Submit then writes the chosen date and closes the
     * picker. Close shuts the picker without writing the date.
     */
    fun CustomAlertClose(msg: String?, flag: Int, sSellectedDate: String, datepic: Dialog?) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialoglayout = inflater.inflate(R.layout.showpopup, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        tvheading.text = msg
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (flag == 2) {
                    tv_attdate!!.text = sSellectedDate
                    datepic!!.dismiss()
                }
                dialog.dismiss()
            }
        })
        btn_close.setOnClickListener {
            if (flag == 2)
                datepic!!.dismiss()

            dialog.dismiss()
        }
        dialog.show()
    }

    // Fills the spinner with the sessions of the given week; the last week may hold fewer sessions.
    fun fillSessionDynamic(combospinner: Spinner?, week: Int) {
        var spinnerarray: Array<String?>
        val sql = "select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID"
        val cursor = dataProvider!!.getDynamicVal(sql)
        if (cursor != null && campNumber > 0) {
            var sessioncount = 0
            // The count of sessions through this week is capped at the camp total. With
            // SessionInWeek 6, SessionInCamp 40 and week 7, it is min(42, 40) = 40.
            if (SessionInWeek * week < SessionInCamp)
                sessioncount = SessionInWeek * week
            else
                sessioncount = SessionInCamp
            // This is ceiling division and relies on getMaster having set SessionInWeek above
            // zero. With 40 sessions at 6 per week, it gives 6 + 1 = 7 weeks.
            val totalweek = sessioncount / SessionInWeek + if (sessioncount % SessionInWeek > 0) 1 else 0
            var totalsessionsize = 0

            // A week past the last gets only "Select". The last week holds the remainder when one
            // exists, 40 % 6 = 4 in the example, and every other week holds SessionInWeek.
            if (week > totalweek) {
                totalsessionsize = 0
            } else if (week < totalweek)
                totalsessionsize = SessionInWeek
            else if (week >= totalweek && sessioncount % SessionInWeek > 0)
                totalsessionsize = sessioncount % SessionInWeek
            else
                totalsessionsize = SessionInWeek

            spinnerarray = arrayOfNulls<String>(totalsessionsize + 1)
            spinnerarray[0] = "Select"

            var count = 0

            // Session names are taken by position, so the Flag=50 topics must be ordered by
            // TopicDIscussID and number at least SessionInCamp. Week 7 at 6 per week starts at
            // index 36.
            var i = SessionInWeek * (week - 1)
            outer@ while (i < SessionInWeek * week && i < SessionInCamp) {
                // In the last, short week, the remainder entries are copied in one pass and the
                // outer loop is left. In the example, indexes 36 to 39 fill slots 1 to 4.
                if (week >= totalweek && sessioncount % SessionInWeek > 0) {
                    run loop@{
                        var j = 0
                        while (j < sessioncount % SessionInWeek) {
                            spinnerarray[j + 1] = cursor[i]["TopicDiscussName"]
                            count++
                            i++
                            j++
                        }
                    }
                    break@outer
                } else {
                    spinnerarray[count + 1] = cursor[i]["TopicDiscussName"]
                    count++
                }
                i++
            }

            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner!!.setAdapter(adapter)

            // When checkSession is 1, the session named by sessionshow is reselected after the
            // adapter is replaced.
            if (checkSession == 1) {
                session = returnSession(sessionshow)
                spinsession!!.setSelection(session)
            }


        } else {
            spinnerarray = arrayOf("Select")
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerarray)
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * The camera writes the photo to fileUri, and the result comes back with request code 200.
     */
    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    }

    fun getOutputMediaFileUri(type: Int): Uri {
        return Uri.fromFile(getOutputMediaFile(type))
    }

    /**
     * This returns null when the directory cannot be created. For an image, it also sets the
     * shared imageName and browseuri as a side effect.
     */
    fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "EDUCATEGIRL"
        )
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create EDUCATEGIRL directory")
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        var mediaFile: File? = null
        if (type == MEDIA_TYPE_IMAGE) {
            // The name follows IMG_<username>_yyyyMMdd_HHmmss.jpg. Two captures within the same
            // second by the same user get the same name.
            imageName = "IMG_" + username + "_" + timeStamp + ".jpg"
            mediaFile = File(mediaStorageDir.path + File.separator + imageName)
            browseuri = Uri.fromFile(mediaFile).path
        }
        return mediaFile
    }

    companion object {
        private val MEDIA_TYPE_IMAGE = 1
        private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 200
        /**
         * These are companion fields, so every instance of the activity shares them.
         */
        private var browseuri: String? = ""
        private var imageName = ""
    }


}
