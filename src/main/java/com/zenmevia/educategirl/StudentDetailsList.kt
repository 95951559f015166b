/*
 * Runs the seal-sign screen for one school's enrolled children, and also opens a door-to-door
 * search for starting a new registration. onCreate reads login preferences such as fillGrid,
 * formno and disecode, then fillData loads enrolment rows through DataProvider and hands them to
 * Test together with lyMain, the container that holds one row view per child. The save button
 * counts the radio choices in those rows and validates them. CustomNewDialog then either writes
 * SealSign values at once through saveSealSign or opens imageDialog, where a camera photo must be
 * taken before the rows and the photo tracker are updated. Row view i always pairs with
 * enrolment[startpos + i], and imageName in the companion object carries the photo's file name
 * from getOutputMediaFile or onActivityResult into tvgallery and the SQL updates.
 */
package com.zenmevia.educategirl

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.adapter.Door2DoorAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the state of one screen: the enrolment list and its bounds, views bound in onCreate, and
 * photo views bound later in imageDialog. The photo fields (imageView1, gallery, imgshow,
 * tvgallery) are lateinit and are set only inside imageDialog, so touching them before that dialog
 * has been built throws UninitializedPropertyAccessException.
 */
class StudentDetailsList : Activity() {

    lateinit var btnMENU: ImageView
    lateinit var btnnew: Button
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var tblNew: TableRow
    lateinit var tblsave: TableRow
    lateinit var tblcheck: TableRow
    lateinit var tvsealsign: TextView
    lateinit var tvsealsignnot: TextView
    lateinit var tvdropout: TextView
    lateinit var lyMain: LinearLayout
    /**
     * Read from the "disecode" preference in onCreate and used as the first part of every
     * seal-sign image file name.
     */
    var disecode: String? = null
    lateinit var dataprovider: DataProvider
    lateinit var g: Global
    lateinit var validate: ValidateNew
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var myLocale: Locale? = null
    /**
     * Form number from the "formno" preference turned into text for image file names; the SQL
     * statements read the preference again as an Int instead of using this field.
     */
    lateinit var formno: String
    /**
     * Rows now shown in lyMain; saveSealSign and the save handler assume row view i belongs to
     * enrolment[startpos + i].
     */
    var enrolment: ArrayList<tblEnrolment> = ArrayList()
    /**
     * fillData always sets startpos to 0 and endpos to enrolment.size - 1, so an empty list gives
     * endpos -1 and deleteRecord then loops zero times.
     */
    var startpos: Int = 0
    var endpos: Int = 0
    lateinit var checkAll: CheckBox
    /**
     * Shared by returnClass and fillCombo, and each call replaces the whole list with the latest
     * lookup result.
     */
    var lookup: ArrayList<Tbl_mstLookup>? = ArrayList()
    var ImagePopup: Dialog? = null
    var sLanguage: String = ""
    /**
     * Field_Name value that keys the seal-form photo in Tbl_Photo_Tracker, used both in the count
     * query and in the insert or update call.
     */
    var sSealFormImage: String = "SealFormImage"
    lateinit var destinationPath: String
    lateinit var imageView1: ImageView
    lateinit var gallery: ImageView
    lateinit var imgshow: ImageView
    var o2: BitmapFactory.Options? = null
    lateinit var tvgallery: TextView
    var picturePath: String? = null
    var destination: File? = null
    private var browseuri: String? = null
    /**
     * Village filter passed to every getDTDData call; popupWindow sets it before the first grid
     * fill.
     */
    var villageCodenew: String = ""
    lateinit var spin_status: Spinner
    lateinit var adapter: ArrayAdapter<String?>
    lateinit var tvStatus: TextView
    lateinit var tvreAson: TextView
    lateinit var tvmapping: TextView
    lateinit var tblstatus: TableRow

    private var fileUri: Uri? = null // file url to store image


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature must be requested before setContentView, and setFeatureInt can
        // only run after it; Android throws if a window feature is requested once content has been
        // added.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_student_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataprovider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)
        // Preferences named "MyPrefLogin" are read for fillGrid, NewBtn, formno and disecode, and
        // written with values such as endposminus, value and nameEditable.
        sharedPreferences = getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)

        val hview = findViewById(R.id.tVTitleBarName) as TextView
        hview.text = resources.getString(R.string.studentdetail)
        lyMain = findViewById(R.id.lyMain) as LinearLayout
        btnMENU = findViewById(R.id.btnMENU) as ImageView
        btnMENU.setBackgroundResource(R.drawable.homewht)
        btnMENU.visibility = View.VISIBLE

        btnnew = findViewById(R.id.btnNEW) as Button
        btn_save = findViewById(R.id.btn_save) as Button
        btn_close = findViewById(R.id.btn_close) as Button
        tblNew = findViewById(R.id.tblNew) as TableRow
        tblsave = findViewById(R.id.tblsave) as TableRow
        tblcheck = findViewById(R.id.tblcheck) as TableRow
        tvsealsign = findViewById(R.id.tvsealsign) as TextView
        tvsealsignnot = findViewById(R.id.tvsealsignnot) as TextView
        tvdropout = findViewById(R.id.tvdropout) as TextView
        tvmapping = findViewById(R.id.tvmapping) as TextView
        tvStatus = findViewById(R.id.tvStatus) as TextView
        tvreAson = findViewById(R.id.tvreAson) as TextView
        checkAll = findViewById(R.id.checkAll) as CheckBox
        spin_status = findViewById(R.id.spin_status) as Spinner
        tblstatus = findViewById(R.id.tblstatus) as TableRow
        // The spinner gets its two-item adapter before its selection listener is attached further
        // down.
        fillstatus(spin_status)
        editor = sharedPreferences.edit()
        // Each time the screen opens, "endposminus" is reset to 3 and "value" to 0; the save path
        // writes the seal-sign count into "value" later.
        editor.putInt("endposminus", 3)
        editor.putInt("value", 0)
        editor.apply()
        // With no stored form number the default 0 is used, so formno becomes "0".
        formno = sharedPreferences.getInt("formno", 0).toString()
        disecode = sharedPreferences.getString("disecode", "")

        // Only checking the box acts: it marks the seal-sign radio of every row through
        // checkAllSealSign, while unchecking leaves the rows as they are.
        checkAll.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked == true) {
                    checkAllSealSign(true, 1)
                }
            }
        })

        btnnew.setOnClickListener {
            showNewRegisterAlert()
        }


        btn_close.setOnClickListener {
            // A fillGrid preference of 2 sends close to SealSignForm and any other value to
            // SchoolList; finish runs first so this screen does not stay on the back stack.
            var intent = if (sharedPreferences.getInt("fillGrid", 0) == 2)
                Intent(this, SealSignForm::class.java)
            else
                Intent(this, SchoolList::class.java)
            finish()
            startActivity(intent)
        }

        btnMENU.setOnClickListener {
            var intent = Intent(this, SchoolList::class.java)
            finish()
            startActivity(intent)
        }
        // One pass over the row views collects three counts: count (seal received), checkcnt (rows
        // with any of the three choices) and notgive (seal not received).
        btn_save.setOnClickListener {
            var count = 0
            var checkcnt = 0
            var notgive = 0
            // Every child of lyMain has to be a ViewGroup holding radiosealsign, radiosealsignnot
            // and radiodropout, or the casts fail.
            for (i in 0..lyMain.childCount - 1) {
                val itemsLayout1 = lyMain.getChildAt(i) as ViewGroup
                val radiosealsign = itemsLayout1.findViewById(R.id.radiosealsign) as RadioButton
                val radiosealsignnot = itemsLayout1.findViewById(R.id.radiosealsignnot) as RadioButton
                val radiodropout = itemsLayout1.findViewById(R.id.radiodropout) as RadioButton
                if (radiosealsign.isChecked == true) {
                    count++
                }
                if (radiosealsign.isChecked || radiosealsignnot.isChecked || radiodropout.isChecked)
                    checkcnt++

                if (radiosealsignnot.isChecked == true)
                    notgive++
            }

            // "seal sign not received" must be chosen for either none or all of the children
            if (notgive == 0 || notgive == lyMain.childCount) {
                // With 5 rows of which 3 have a choice, pendingchild is 2 and the plural
                // selectallsealsign text is shown; exactly 1 pending row uses the singular
                // selectsealsign text.
                if (checkcnt != lyMain.childCount) {
                    val pendingchild = lyMain.childCount - checkcnt
                    if (pendingchild == 1)
                        validate.CustomAlertSaveIntent(this, pendingchild.toString() + " " + this.getString(R.string.selectsealsign))
                    else
                        validate.CustomAlertSaveIntent(this, pendingchild.toString() + " " + this.getString(R.string.selectallsealsign))
                } else {
                    var countaccodingtoseal: String = ""
                    // Chooses the singular heading when exactly one seal was received, so 1 gives
                    // "1 " plus sealsignheading1 and 4 gives "4 " plus sealsignheading.
                    if (count == 1)
                        countaccodingtoseal = count.toString() + " " + resources.getString(R.string.sealsignheading1)
                    else
                        countaccodingtoseal = count.toString() + " " + resources.getString(R.string.sealsignheading)

                    // The seal-received count is stored under "value" before the confirmation
                    // appears, so it is kept even if the dialog is then closed.
                    editor = sharedPreferences.edit()
                    editor.putInt("endposminus", 3)
                    editor.putInt("value", count)
                    editor.apply()

                    // Passing count as iSize decides the next step: any received seal leads to the
                    // photo dialog, and zero saves straight away.
                    CustomNewDialog(countaccodingtoseal, count)
                }
            } else {
                // This fixed message appears when some rows, but not all, are marked as seal not
                // received.
                validate.CustomAlertSaveIntent(this, "\u0915\u0943\u092a\u092f\u093e \u0938\u092d\u0940 \u092c\u091a\u094d\u091a\u094b \u0915\u093e \u0938\u0940\u0932 \u0938\u093e\u0907\u0928 \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0928\u0939\u0940\u0902 \u0939\u0941\u0906 \u091a\u0941\u0928\u0947")
            }


        }

        // The new-registration row stays hidden whenever fillGrid is 2; otherwise it is shown only
        // when the NewBtn preference is 1.
        if (sharedPreferences.getInt("fillGrid", 0) == 2) {
            tblNew.visibility = View.GONE
        } else {
            if (sharedPreferences.getInt("NewBtn", 0) == 1)
                tblNew.visibility = View.VISIBLE
            else
                tblNew.visibility = View.GONE
        }
        // The !! throws a NullPointerException if no global language string has been set.
        sLanguage = g.getsGlobalCHangeLangString()!!


        // Any language other than "en" or "hi" falls back to English.
        if (sLanguage.equals("en", ignoreCase = true)) {
            changeLang("en")
        } else if (sLanguage.equals("hi", ignoreCase = true)) {
            changeLang("hi")
        } else {
            changeLang("en")
        }

        // Position 0 ("Active child") loads with flag 1 and any other position with flag 2;
        // fillData clears lyMain first, so repeated selections replace the rows and never add to
        // them.
        spin_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, id: Long) {
                if (position == 0) {
                    fillData(1)
                } else {
                    fillData(2)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
        fillData(1)
    }

    /**
     * Works in two modes chosen by the fillGrid preference. With fillGrid 1 it lists children by
     * status through getEnrolmentData (code 2 for flag 1, code 12 otherwise), records that choice
     * as nameEditable 1 or 2, and hides every seal-sign control. With any other value it loads the
     * rows of the current form number through getEnrolmentDatanew and shows the seal-sign
     * headings, while hiding the status column and spinner row.
     */
    fun fillData(flag: Int) {
        // Clearing the container first keeps row views from piling up when the spinner changes.
        lyMain.removeAllViews()
        if (sharedPreferences.getInt("fillGrid", 0) == 1) {
            if (flag == 1) {
                enrolment = dataprovider.getEnrolmentData("", 2, g.getSchoolCode())
                editor = sharedPreferences.edit()
                editor.putInt("nameEditable", 1)
                editor.apply()
            } else {
                enrolment = dataprovider.getEnrolmentData("", 12, g.getSchoolCode())
                editor = sharedPreferences.edit()
                editor.putInt("nameEditable", 2)
                editor.apply()
            }
            startpos = 0
            // endpos is the last valid index, so a list of 4 gives 0..3 and an empty list gives
            // -1.
            endpos = enrolment.size - 1
            tblsave.visibility = View.GONE
            tblcheck.visibility = View.GONE
            tvsealsign.visibility = View.GONE
            tvsealsignnot.visibility = View.GONE
            tvdropout.visibility = View.GONE
        } else {
            enrolment = dataprovider.getEnrolmentDatanew("", 6, g.getSchoolCode(), sharedPreferences.getInt("formno", 0))
            startpos = 0
            endpos = enrolment.size - 1
            // Save and select-all appear only when the form has at least one child, so an empty
            // form cannot reach the save handler through this screen.
            if (enrolment.size > 0) {
                tblsave.visibility = View.VISIBLE
                tblcheck.visibility = View.VISIBLE
            } else {
                tblsave.visibility = View.GONE
                tblcheck.visibility = View.GONE
            }
            tvsealsign.visibility = View.VISIBLE
            tvsealsignnot.visibility = View.VISIBLE
            tvdropout.visibility = View.VISIBLE
            tvmapping.visibility = View.GONE
            tvStatus.visibility = View.GONE
            tvreAson.visibility = View.GONE
            tblstatus.visibility = View.GONE
        }
        // Test receives the list, the container and the start and end bounds, and mainOperation is
        // called right after construction.
        var test = Test(this, enrolment, 0, lyMain, startpos, endpos)
        test.mainOperation()
    }


    /**
     * Reloads the ECL lookup on every call and compares codes as strings; for classcode 5 it
     * returns the description of the entry whose code prints as "5". When several entries match
     * the last one wins, and with no match the result is "".
     */
    fun returnClass(classcode: Int): String {
        var classname = ""
        lookup = dataprovider.getCombo("ECL", 1)
        for (i in 0..lookup!!.size - 1) {
            if (classcode.toString() == lookup!!.get(i).getLookupCode().toString())
                classname = lookup!!.get(i).getDescription()

        }
        return classname
    }

    /**
     * An empty code returns without any change. Otherwise the default locale and the base
     * context's resource configuration are replaced; text already set on views, such as the title
     * above, stays as it was, while strings looked up afterwards, for example in dialogs, use the
     * new locale.
     */
    fun changeLang(lang: String) {
        if (lang.equals("", ignoreCase = true))
            return
        myLocale = Locale(lang)//Set Selected Locale
        Locale.setDefault(myLocale)//set new locale as default
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )//Update the config
    }

    /**
     * Confirmation with two buttons. OK with iSize above 0 moves on to the photo dialog without
     * saving yet, and OK with 0 saves every row and returns to SchoolList. Close, or a tap outside
     * the dialog, only dismisses it, so nothing is written.
     */
    fun CustomNewDialog(msg: String, iSize: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvalert = dialog.findViewById(R.id.txt_alert_message) as TextView
        tvalert.text = msg
        val btn_ok = dialog.findViewById(R.id.btn_yes) as Button
        btn_ok.text = this!!.getString(R.string.ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            if (iSize > 0) {
                imageDialog()
            } else {

                saveSealSign()
                val intent = Intent(this, SchoolList::class.java)
                finish()
                startActivity(intent)


            }
        }

        val btn_no = dialog.findViewById(R.id.btn_no) as Button
        btn_no.text = this!!.getString(R.string.close)
        btn_no.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun imageDialog() {
        val dialog1 = Dialog(this)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.imagelayout, null, false)

        dialog1.setCanceledOnTouchOutside(false)
        dialog1.setCancelable(false)
        dialog1.setContentView(view)
        dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var btn_submit = dialog1.findViewById(R.id.btn_submit) as Button
        var btn_close = dialog1.findViewById(R.id.btn_close) as Button

        btn_submit.setOnClickListener {
            // tvgallery holds the captured file name set in onActivityResult; empty text means no
            // photo yet, so the takephoto alert is shown and nothing is saved.
            if (tvgallery.text.toString().length > 0) {
                // saveSealSign has to run first: the update below matches rows with SealSign=1, so
                // it must see the values just chosen in the rows.
                saveSealSign()
                var currdate1 = validate.getdate()
                var tvgallery1 = tvgallery.text.toString()
                var sqlupdate: String
                // Stores the photo name and clears Is_Edited on every completed enrolment row of
                // this form and school whose seal was received.
                sqlupdate = ("Update tblEnrolment set " + "ModifyDate='" + currdate1 + "'" +
                        ",Is_Edited=" + 0 + "" +
                        ",SealFormImage='" + tvgallery1 + "'" +
                        " where IsComplete=1 and FormNo=" + sharedPreferences.getInt("formno", 0) + " and SealSign=1 and SchoolCode='" + g.getSchoolCode() + "'")
                dataprovider.executeSql(sqlupdate)
                // The tracker key is the school code followed by the form number, so school "123"
                // with form 7 gives "1237".
                val UniqueID: String = g.getSchoolCode() + sharedPreferences.getInt("formno", 0)
                val GetCount = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='" + UniqueID + "' and Field_Name='" + sSealFormImage + "'"
                val count = dataprovider.getMaxRecord(GetCount)
                // At most one tracker row per key and field name: a count of 0 inserts a new one,
                // and any other count updates the existing one.
                if (count == 0) {
                    dataprovider.getInsertImage(UniqueID, tvgallery.text.toString(), sSealFormImage)
                } else {
                    dataprovider.getupdateImage(UniqueID, tvgallery.text.toString(), sSealFormImage)
                }
                dialog1.dismiss()
                val intent = Intent(this, SchoolList::class.java)
                finish()
                startActivity(intent)
            } else
                validate.CustomAlertSaveIntent(this, resources.getString(R.string.takephoto))

        }
        // Closing asks for confirmation through dimissDialog instead of dismissing at once.
        btn_close.setOnClickListener { dimissDialog(dialog1) }
        imageView1 = dialog1.findViewById(R.id.imageView1) as ImageView
        gallery = dialog1.findViewById(R.id.gallery) as ImageView
        imgshow = dialog1.findViewById(R.id.imgshow) as ImageView
        tvgallery = dialog1.findViewById(R.id.tvgallery) as TextView
        imageView1.setOnClickListener {
            // When the permission is missing the request is made and capture waits for
            // onRequestPermissionsResult; when it is already granted, capture starts right away.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    MY_CAMERA_PERMISSION_CODE
                )
            } else {
                captureImage()
            }

        }

        gallery.setOnClickListener {
        }
        dialog1.show()
    }

    /**
     * Handles only the camera request code. A grant starts the capture that was asked for, and an
     * empty grantResults array, as with a cancelled request, counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show()
                captureImage()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    /*
    *camera intent
    */
    private fun captureImage() {
        // EXTRA_OUTPUT makes the camera app write the full image to the prepared file, and the
        // result comes back to onActivityResult under CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)
        // Uri.EMPTY is the marker getOutputMediaFileUri returns when no file could be prepared.
        if (fileUri == Uri.EMPTY) {
            Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
            return
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    }

    /**
     * Returns Uri.EMPTY instead of null so the caller can check it with one comparison.
     */
    fun getOutputMediaFileUri(type: Int): Uri {
        val mediaFile = getOutputMediaFile(type) ?: return Uri.EMPTY
        return Uri.fromFile(mediaFile)
    }

    /**
     * returning image
     */
    fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL")
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create " + "EDUCATEGIRL" + " directory")
                return null
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val mediaFile: File?
        if (type == MEDIA_TYPE_IMAGE) {
            // Names follow disecode_seal-sign_formno_yyyyMMdd_HHmmss.jpg, so each capture gets its
            // own file down to the second; the name is kept in the companion object for
            // onActivityResult.
            imageName = disecode + "_seal-sign_" + formno + "_" + timeStamp + ".jpg"
            mediaFile = File(mediaStorageDir.path + File.separator + imageName)
            browseuri = Uri.fromFile(mediaFile).path
        } else {
            return null
        }

        return mediaFile
    }

    /**
     * Shows the captured photo in imgshow. The path is rebuilt from the EDUCATEGIRL folder plus
     * the name in tvgallery, and the file is read twice: first for its size only, then with a
     * power-of-two sample size.
     */
    fun ShowImage() {
        var imagepath: String = tvgallery.text.toString()
        var filepath: String = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL"
        ).path + File.separator

        var mCurrentPhotoPath: String = filepath + imagepath

        val bmOptions = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true
        try {
            FileInputStream(mCurrentPhotoPath).use { BitmapFactory.decodeStream(it, null, bmOptions) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val width_tmp = bmOptions.outWidth
        val height_tmp = bmOptions.outHeight
        var scale: Int = 1

        // Doubles the scale while both halved dimensions stay at least 400; a 4000x3000 photo goes
        // 1, 2, 4, then stops because 3000/4/2 = 375, and decodes at about 1000x750.
        while (width_tmp / scale / 2 >= 400 && height_tmp / scale / 2 >= 400) {
            scale *= 2
        }
        val bmOptions1 = BitmapFactory.Options()
        bmOptions1.inSampleSize = scale
        // If the file is missing, the bounds step leaves the size at 0, the scale stays 1, and
        // this step catches the same exception, so imgshow keeps its old image.
        try {
            // Only a file that decodes to a bitmap replaces the shown image.
            if (FileInputStream(mCurrentPhotoPath).use { BitmapFactory.decodeStream(it, null, bmOptions1) } != null) {
                imgshow.setImageBitmap(
                    FileInputStream(mCurrentPhotoPath).use {
                        BitmapFactory.decodeStream(it, null, bmOptions1)
                    }
                )
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }


    /**
     * Dispatches on the request code: camera capture, gallery pick (RESULT_LOAD_IMG), or a toast
     * for everything else, which includes a gallery result that is not OK or has no data. Any
     * exception in the body is caught and only shows a "Something went wrong" toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {

            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    showAlert(this!!.getResources()!!.getString(R.string.imagecap))
                    // Setting tvgallery is what allows submit in the photo dialog to pass its
                    // check.
                    tvgallery.text = imageName
                    ShowImage()
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(
                        this,
                        "User cancelled image capture",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this,
                        "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
                // Resolves the picked image to a file path through the MediaStore DATA column, and
                // uses the Uri's own path when the query returns no cursor.
                val selectedImage = data.data
                val filePathColumn =
                    arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(
                    selectedImage!!,
                    filePathColumn,
                    null,
                    null,
                    null
                )
                if (cursor != null) {
                    val columnIndex = cursor
                        .getColumnIndexOrThrow(filePathColumn[0])
                    cursor.moveToFirst()
                    picturePath = cursor.getString(columnIndex)
                } else {
                    val f = File(selectedImage.path)
                    println("path $f")
                    picturePath = f.toString()
                }
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                val filePath = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "EDUCATEGIRL"
                )
                if (!filePath.exists()) {
                    if (!filePath.mkdirs()) {
                        println("sorry")
                    }
                }
                iImagePath = filePath.path + File.separator
                // This name has no timestamp, so each pick for the same disecode and form copies
                // to the same destination file.
                imageName = disecode + "_seal-sign_" + formno + ".jpg"
                val bmOptions = BitmapFactory.Options()
                bmOptions.inJustDecodeBounds = true
                try {
                    FileInputStream(picturePath).use { BitmapFactory.decodeStream(it, null, bmOptions) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                val width_tmp = bmOptions.outWidth
                val height_tmp = bmOptions.outHeight
                var scale: Int = 1
                // Same halving as in ShowImage but with limits of 100 wide and 110 high; for
                // 1000x800 it goes 1, 2, 4 and stops because 800/4/2 = 100 is below 110.
                while (width_tmp / scale / 2 >= 100 && height_tmp / scale / 2 >= 110) {
                    scale *= 2
                }
                val bmOptions1 = BitmapFactory.Options()
                o2 = bmOptions1
                o2!!.inSampleSize = scale
                var toUpload: File = File(picturePath)
                // The directory is everything before the last slash; a path without a slash makes
                // substring(0, -1) throw, and the outer catch shows the error toast.
                var searchImage = picturePath!!.lastIndexOf("/")
                var imagenewpath = picturePath!!.substring(0, searchImage)
                iImagePath = filePath.path + File.separator
                destinationPath = iImagePath + imageName
                destination = File(destinationPath)
                try {
                    // When the picked file already sits in the app folder nothing is copied and
                    // the name is taken from the last slash onward; otherwise the file is copied
                    // into the folder under imageName, and that name is shown in tvgallery.
                    if (imagenewpath.equals(filePath.path, true)) {
                        imageName = picturePath!!.substring(searchImage, picturePath!!.length)
                        browseuri = Uri.fromFile(toUpload).path
                    } else {
                        copy(toUpload, destination, destinationPath)
                        browseuri = Uri.fromFile(destination).path
                        tvgallery.text = imageName
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Copies the whole source file in one channel transfer starting at offset 0, then prints its
     * size in kilobytes, for example 51200 bytes gives 50.0.
     */
    @Throws(IOException::class)
    fun copy(src: File, dst: File?, destination: String?) {
        val `in` = FileInputStream(src)
        val out = FileOutputStream(dst)
        val inChannel = `in`.getChannel()
        val outChannel = out.getChannel()
        inChannel.transferTo(0, inChannel.size(), outChannel)
        var file_size = src.length().toDouble() / 1024
        var s = "Size of image   " + file_size;
        println(s)
        `in`.close()
        out.close()
    }

    /**
     * Plain message dialog with one OK button that only dismisses; it is used here after a
     * successful capture.
     */
    fun showAlert(str: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.showalert, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val textheadnig = dialog.findViewById(R.id.tvheading) as TextView
        textheadnig.text = str
        val btng = dialog.findViewById(R.id.btn_ok) as Button
        btng.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Sets the seal-received radio in every row view, so a row's earlier choice shows as seal
     * received afterwards.
     */
    fun checkAllSealSign(value: Boolean?, seal: Int) {
        for (i in 0..lyMain.childCount - 1) {
            val itemsLayout1 = lyMain.getChildAt(i) as ViewGroup
            val radiosealsign = itemsLayout1.findViewById(R.id.radiosealsign) as RadioButton
            radiosealsign.isChecked = true
        }
    }

    /**
     * Walks the row views with stdposition starting at startpos and writes SealSign 1, 2 or 3 for
     * seal received, not received or dropout, each with Is_Edited=0. A row with no choice gets
     * SealSign 0 and Is_Edited 1. Each write is preceded by saveEnrollModified with a tag ending
     * in the same digit. enrolment must hold at least startpos + childCount rows with non-null
     * child codes, or the lookup or the !! throws.
     */
    fun saveSealSign() {
        var stdposition = startpos

        for (i in 0..lyMain.childCount - 1) {
            val itemsLayout1 = lyMain.getChildAt(i) as ViewGroup
            val radiosealsign = itemsLayout1.findViewById(R.id.radiosealsign) as RadioButton
            val radiosealsignnot = itemsLayout1.findViewById(R.id.radiosealsignnot) as RadioButton
            val radiodropout = itemsLayout1.findViewById(R.id.radiodropout) as RadioButton
            if (radiosealsign.isChecked == true) {
                validate.saveEnrollModified(
                    this, "StudentDetailsSealSign1",
                    enrolment.get(stdposition).getUniqueChildCode()!!
                )
                dataprovider.executeSql("Update tblEnrolment set Is_Edited=0," + " SealSign=1,ModifyDate='" + validate.getdate() + "'" + " where UniqueChildCode='" + enrolment.get(stdposition).getUniqueChildCode() + "'")
            } else if (radiosealsignnot.isChecked == true) {
                validate.saveEnrollModified(
                    this, "StudentDetailsSealSign2",
                    enrolment.get(stdposition).getUniqueChildCode()!!
                )
                dataprovider.executeSql("Update tblEnrolment set Is_Edited=0," + " SealSign=2,ModifyDate='" + validate.getdate() + "'" + " where UniqueChildCode='" + enrolment.get(stdposition).getUniqueChildCode() + "'")
            } else if (radiodropout.isChecked == true) {
                validate.saveEnrollModified(
                    this, "StudentDetailsSealSign3",
                    enrolment.get(stdposition).getUniqueChildCode()!!
                )
                dataprovider.executeSql("Update tblEnrolment set Is_Edited=0," + " SealSign=3,ModifyDate='" + validate.getdate() + "'" + " where UniqueChildCode='" + enrolment.get(stdposition).getUniqueChildCode() + "'")

            } else {
                validate.saveEnrollModified(
                    this, "StudentDetailsSealSign0",
                    enrolment.get(stdposition).getUniqueChildCode()!!
                )
                dataprovider.executeSql("Update tblEnrolment set Is_Edited=1," + " SealSign=0,ModifyDate='" + validate.getdate() + "'" + " where UniqueChildCode='" + enrolment.get(stdposition).getUniqueChildCode() + "'")
            }

            stdposition++
        }
    }

    /**
     * Turns an enrolment position into a view index by counting from startpos; with startpos 0 and
     * pos 3 it removes view 3. A pos outside startpos..endpos removes nothing.
     */
    fun deleteRecord(pos: Int) {
        var j: Int = 0
        for (i in startpos..endpos) {
            if (i == pos) {
                lyMain.removeViewAt(j)
                break
            }
            if (i == endpos)
                break
            j++

        }
    }

    /**
     * Clears the select-all box without touching the rows, since the box's listener ignores
     * unchecking.
     */
    fun uncheck() {
        checkAll.isChecked = false
    }

    /**
     * Asks before the photo dialog closes and cannot be dismissed without a choice. OK only closes
     * this prompt and keeps the photo dialog open; close dismisses both dialogs, leaving the rows
     * unsaved.
     */
    fun dimissDialog(dialogmain: Dialog) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvalert = dialog.findViewById(R.id.txt_alert_message) as TextView
        tvalert.text = this!!.getString(R.string.sealsignpic)
        val btn_ok = dialog.findViewById(R.id.btn_yes) as Button
        btn_ok.text = this!!.getString(R.string.ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
        }

        val btn_no = dialog.findViewById(R.id.btn_no) as Button
        btn_no.text = this!!.getString(R.string.close)
        btn_no.setOnClickListener {
            dialog.dismiss()
            dialogmain.dismiss()
        }
        dialog.show()
    }

    /**
     * Fixes two English entries whose order matters: position 0 is read by the spinner listener as
     * flag 1 and position 1 as flag 2. The shared adapter field is replaced later if fillCombo
     * runs.
     */
    fun fillstatus(combospinner: Spinner?) {
        try {
            val status = arrayOf("Active child", "Inactive child")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, status)

            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showNewRegisterAlert() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_img, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imgAlert = dialog.findViewById(R.id.imgAlert) as ImageView
        val crossBtn = dialog.findViewById(R.id.crossBtn) as ImageView
        imgAlert.setImageResource(R.drawable.new_register)
        crossBtn.setOnClickListener {
            dialog.dismiss()
        }

        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            newDialog()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Yes opens the door-to-door search popup. No resets the dtdcontact, iSynced and editablefew
     * preferences to 0 and goes straight to ChildDetails. Both branches first clear the global
     * child code.
     */
    fun newDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvalert = dialog.findViewById(R.id.txt_alert_message) as TextView
        tvalert.text = "\u0915\u094d\u092f\u093e \u0906\u092a \u0928\u093e\u092e\u093e\u0902\u0915\u0928 \u0921\u094b\u0930 \u091f\u0942 \u0921\u094b\u0930 \u0915\u0940 \u0932\u093f\u0938\u094d\u091f \u0938\u0947 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902?"
        val btn_ok = dialog.findViewById(R.id.btn_yes) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            // popupWindow looks up house number and village by this code, so after clearing it the
            // lookups run with an empty code, and an empty village result falls back to the global
            // village.
            g.setsGlobalUniqueChildCode("")
            popupWindow()

        }

        val btn_no = dialog.findViewById(R.id.btn_no) as Button
        btn_no.setOnClickListener {
            dialog.dismiss()
            g.setsGlobalUniqueChildCode("")
            editor = sharedPreferences.edit()
            editor.putInt("dtdcontact", 0)
            editor.putInt("iSynced", 0)
            editor.putInt("editablefew", 0)
            editor.apply()
            val intent = Intent(this, ChildDetails::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * d2d2 feeds the house-number suggestions and sData feeds the grid; each fetch replaces the
     * whole list.
     */
    var d2d2: ArrayList<Tbl_DTD> = ArrayList()
    var sData: ArrayList<Tbl_DTD> = ArrayList()

    /**
     * Search dialog over door-to-door records. The grid is refilled by a field selection, by the
     * search icon, and once at the end when the dialog opens, and every text change reloads the
     * autocomplete suggestions. The house number and village of the current global child prefill
     * the search.
     */
    fun popupWindow() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.popupwindow, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val w = dialog.findViewById(R.id.gridView) as GridView
        w.isFocusable = false

        val spin_field = dialog.findViewById(R.id.spin_field) as Spinner
        val tvnotintargetwt = dialog.findViewById(R.id.tvnotintargetwt) as TextView
        val searchimgreg = dialog.findViewById(R.id.searchimgreg) as ImageView
        val btnclose = dialog.findViewById(R.id.btn_close) as Button
        btnclose.setOnClickListener {
            dialog.dismiss()
        }
        val radionotintarget = dialog.findViewById(R.id.radionotintarget) as RadioButton
        radionotintarget.visibility = View.GONE
        tvnotintargetwt.visibility = View.GONE
        val uniqueno = dialog.findViewById(R.id.uniqueno) as AutoCompleteTextView
        spin_field!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                fillGrid(w, spin_field, uniqueno)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each keystroke queries the data provider again and installs a new suggestion
            // adapter.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getItem1(s.toString(), uniqueno, spin_field)
            }
        })

        searchimgreg.setOnClickListener {
            fillGrid(w, spin_field, uniqueno)
        }
        // The spinner is filled before the first fillGrid, so that grid fill reads position 0, the
        // "Select" entry.
        fillCombo("DTD", spin_field)
        val refreshedMaxSlipNo =
            dataprovider.getRecord("Select HouseNo from tblEnrolment where UniqueChildCode='" + g.getsGlobalUniqueChildCode() + "' and DeleteFlag=1")
        val refreshedVillageCode =
            dataprovider.getRecord("Select VillageName from tblEnrolment where UniqueChildCode='" + g.getsGlobalUniqueChildCode() + "' and DeleteFlag=1")

        // An empty village result from the lookup falls back to the global village, and the !!
        // throws if that is null as well.
        villageCodenew = refreshedVillageCode
        if (villageCodenew == "")
            villageCodenew = g.getsGlobalVillage()!!
        uniqueno.setText(refreshedMaxSlipNo)
        fillGrid(w, spin_field, uniqueno)
        dialog.show()

    }

    /**
     * Puts "Select" at index 0 in front of the lookup descriptions, so 3 lookup rows give 4
     * entries and spinner position p maps to lookup[p - 1]. Both the shared lookup and adapter
     * fields are replaced.
     */
    fun fillCombo(flag: String, combospinner: Spinner) {
        var lstWinnings: Array<String?>? = null
        lookup = dataprovider.getTbl_mstLookup(flag, g.getiGlobalLangID())
        var s1 = lookup!!.size
        if (lookup != null) {
            lstWinnings = arrayOfNulls(s1 + 1)
            lstWinnings[0] = "Select"
            for (i in lookup!!.indices) {
                lstWinnings[i + 1] = lookup!![i].description

            }
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, lstWinnings)
            combospinner.adapter = adapter
        }


    }

    /**
     * Passes the trimmed-to-nothing search text (empty when the box is blank), the raw spinner
     * position (0 means "Select") and villageCodenew to getDTDData, and shows the result through
     * Door2DoorAdapter.
     */
    fun fillGrid(gridView: GridView, spin_field: Spinner, uniqueno: AutoCompleteTextView) {
        var searchstring_validate: String = ""
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null)
            searchstring_validate = uniqueno.getText().toString()

        var sfield = spin_field.selectedItemPosition
        if (spin_field.selectedItemPosition > 0 && searchstring_validate.length > 0)
            sData = dataprovider.getDTDData(villageCodenew, sfield, searchstring_validate)
        else
            sData = dataprovider.getDTDData(villageCodenew, sfield, searchstring_validate)

        val dapater = Door2DoorAdapter(this, sData)
        gridView.adapter = dapater
    }

    /**
     * Reads the search text from the view rather than from aa and fetches matching records. Their
     * HHNo values become the suggestion array in the same order. A threshold of 1 lets suggestions
     * appear after the first typed character.
     */
    fun getItem1(aa: String, uniqueno: AutoCompleteTextView, spinner: Spinner) {
        var searchstring_validate = ""
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null)
            searchstring_validate = uniqueno.text.toString()
        d2d2 = dataprovider.getDTDData(villageCodenew, spinner.selectedItemPosition, searchstring_validate)
        val countries = arrayOfNulls<String>(d2d2.size)
        var i: Int = 0
        var sizea: Int = d2d2.size
        while (i < sizea) {
            countries[i] = d2d2.get(i).getHHNo()
            i++
        }


        val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, countries)

        uniqueno.threshold = 1
        //Set adapter to AutoCompleteTextView
        uniqueno!!.setAdapter(adapter)
    }

    /**
     * The back key does nothing on this screen, so leaving it is possible only through the close
     * or home buttons or a finished save.
     */
    override fun onBackPressed() {
    }

    /**
     * Values here are shared by every instance of the screen: imageName and iImagePath carry the
     * photo name and folder between the camera or gallery result and the later save.
     */
    companion object {
        const val MEDIA_TYPE_IMAGE = 1

        // Camera activity request codes
        private const val CAMERA_REQUEST = 1888
        /**
         * Sent by captureImage and matched in onActivityResult.
         */
        private const val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 10
        /**
         * Sent with the camera permission request and matched in onRequestPermissionsResult.
         */
        private const val MY_CAMERA_PERMISSION_CODE = 100
        /**
         * Matched by the gallery branch of onActivityResult; it has the same value as
         * MEDIA_TYPE_IMAGE, but the two are compared in different places.
         */
        private const val RESULT_LOAD_IMG = 1
        var iImagePath: String? = null

        /**
         * Written by getOutputMediaFile and the gallery branch, then read into tvgallery, which is
         * what submit stores in SealFormImage.
         */
        var imageName: String? = null
    }

}
