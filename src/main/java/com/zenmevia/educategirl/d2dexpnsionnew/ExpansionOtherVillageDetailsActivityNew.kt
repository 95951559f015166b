/*
 * Records extra details for the village held in g.sGlobalVillage, in two tables: one
 * tblExpOtherVillageDetailsNew row per village (photo file name, panchayat answer, team balika and
 * influencer counts) and one tblBalikaAndInfluencerNew row per listed person, with Flag 1 for team
 * balika and 2 for influencer. onCreate binds the views, fills both grids, attaches every listener
 * and only then calls showdata, so restoring the saved radio choice runs the same listener that
 * sets isPanchayatVillage and row visibility. checkvalidation gates the main save and both add
 * dialogs by comparing the typed counts with the live person rows (IsDeleted=1). The person
 * dialogs use g.uniqueCodeBalika to tell a new row from an edit, and CustomAlertSave either
 * refreshes the grids or leaves for Dashboard. Camera capture fixes the file name before the
 * camera opens, and onActivityResult keeps or reverts that name.
 */
package com.zenmevia.educategirl.d2dexpnsionnew

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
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
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Dashboard
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects

/**
 * Extends the plain framework Activity, so permissions, camera results and the custom title bar
 * all go through Activity methods that this class overrides or calls directly.
 */
class ExpansionOtherVillageDetailsActivityNew : Activity() {

    /**
     * The three lateinit helpers are assigned in onCreate before any listener is attached, so
     * every handler below can use them without a null check.
     */
    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew
    lateinit var g: Global

    var rgIsPanchayatVillage: RadioGroup? = null
    var isPanchayatVillageYes: RadioButton? = null
    var isPanchayatVillageNo: RadioButton? = null
    var etVillagePanchayat: EditText? = null
    var etNoOfTeamBalika: EditText? = null
    var etNoOfInfluencer: EditText? = null
    /**
     * 0 means no radio choice, 1 means Yes and 2 means No; only the radio listener writes it, and
     * saveData stores it as IsPanchayatVillage.
     */
    var isPanchayatVillage: Int = 0
    /**
     * Set to 1 by the team balika add button and 2 by the influencer add button, then passed to
     * the person saveData as the row's Flag, which also picks which name and mobile columns are
     * written.
     */
    var saveTypeflag: Int = 0
    /**
     * Set to 1 by showdata when a stored village row is found.
     */
    var ishow: Int = 0
    var tblVillagePanchayatValue: TableRow? = null
    var tblVillagePanchayat: TableRow? = null
    var gridTeamBalika: GridView? = null
    var gridTeamInfluencer: GridView? = null

    var btn_close: Button? = null
    var btn_save: Button? = null
    var sVlgHHPhoto: String = "VlgHHPhoto"

    var imageView1: ImageView? = null
    var gallery: ImageView? = null
    var btnaddTeamBalika: ImageView? = null
    var btnaddInfluencer: ImageView? = null

    var PicVideo_PreviewPopUp: Dialog? = null
    /**
     * One lookup query shared by fillspinner, returnID and returnpos, so the spinner positions and
     * the stored LookupCode values are mapped against the same row list in both directions.
     */
    var sqlDesig: String = ""
    var isedited: String? = ""
    /**
     * File name as loaded from the stored row; saveData compares it with imageName to decide
     * whether the upload flag must be reset.
     */
    var showImgName: String? = ""
    var tVTitleBarName: TextView? = null
    var tvgallery: TextView? = null
    var tvwt: TextView? = null

    companion object {
        private const val CAMERA_REQUEST = 1888
        private const val MY_CAMERA_PERMISSION_CODE = 100
        /**
         * Kept in the companion, so it is shared by every instance of this screen;
         * getOutputMediaFile, showdata and onActivityResult write it and saveData stores it as
         * ImageMap.
         */
        var imageName: String? = null
        private const val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 10
        const val MEDIA_TYPE_IMAGE = 1
    }

    /**
     * Both are set by captureImage and getOutputMediaFile to the file the camera is asked to
     * write.
     */
    private var browseuri: String? = null
    private var fileUri // file uri to store the captured image
            : Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, and the custom title layout
        // can be installed only after the content is set, so these three calls must keep this
        // order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_expansion_other_village_details_new)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tVTitleBarName!!.text = getString(R.string.other_details_of_village)
        dataProvider = DataProvider(this)
        // The Application object is cast to Global; its sGlobalVillage, sglobalUser and
        // uniqueCodeBalika fields carry the current village, user and person row between screens
        // and dialogs.
        g = application as Global
        validate = ValidateNew(this)



        rgIsPanchayatVillage = findViewById(R.id.rgIsPanchayatVillage)
        isPanchayatVillageYes = findViewById(R.id.isPanchayatVillageYes)
        isPanchayatVillageNo = findViewById(R.id.isPanchayatVillageNo)
        etVillagePanchayat = findViewById(R.id.etVillagePanchayat)
        etNoOfTeamBalika = findViewById(R.id.etNoOfTeamBalika)
        etNoOfInfluencer = findViewById(R.id.etNoOfInfluencer)
        tblVillagePanchayatValue = findViewById(R.id.tblVillagePanchayatValue)
        tblVillagePanchayat = findViewById(R.id.tblVillagePanchayat)

        btnaddTeamBalika = findViewById(R.id.btnaddTeamBalika)
        btnaddInfluencer = findViewById(R.id.btnaddInfluencer)
        gridTeamBalika = findViewById(R.id.gridTeamBalika)
        gridTeamInfluencer = findViewById(R.id.gridTeamInfluencer)

        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        imageView1 = findViewById(R.id.imageView1)
        tvgallery = findViewById(R.id.tvgallery)
        tvwt = findViewById(R.id.tvwt)
        // The preview icon is forced visible here, whatever the layout's default.
        gallery = findViewById<View>(R.id.gallery) as ImageView?
        gallery!!.visibility= View.VISIBLE

        sqlDesig = "select * from mstLookup where LookupFlag='KD' and Language=1"

        // Runs after the grids are found above; it needs only g.sGlobalVillage, which is read from
        // the Global object assigned earlier.
        fillgrid()

        // Opens a preview of the file whose name is shown in tvgallery, looked up in the same
        // pictures folder that capture writes to.
        gallery!!.setOnClickListener(View.OnClickListener { v: View? ->
            ShowImage(
                tvgallery
            )
        })

        // The camera opens at once if permission is already held; otherwise the request is sent
        // and onRequestPermissionsResult starts the capture after a grant.
        imageView1!!.setOnClickListener(View.OnClickListener {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    MY_CAMERA_PERMISSION_CODE
                )
            } else {
                captureImage()
            }
        })

        // Close first insists that the typed counts match the live person rows, then either asks
        // about discarding orphan person rows or writes only the two counts and returns to the
        // survey list, without calling checkvalidation.
        btn_close!!.setOnClickListener(View.OnClickListener {
            var id = 0
            // Live team balika rows (Flag=1) and influencer rows (Flag=2) for this village; the
            // typed counts must equal these before close may proceed.
            val cnt = dataProvider.getMaxRecord(
                "select count(*) from tblBalikaAndInfluencerNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and Flag=1"
            )
            var id1 = 0
            val cnt1 = dataProvider.getMaxRecord(
                "select count(*) from tblBalikaAndInfluencerNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and Flag=2"
            )
            // Example: 3 typed in the team balika box with only 2 Flag=1 rows gives the first
            // alert and nothing is written or closed.
            if (validate.returnintValue(etNoOfTeamBalika!!.text.toString()) != cnt) {

                validate.CustomAlertSaveIntent(
                    this@ExpansionOtherVillageDetailsActivityNew,
                    "आपने " + etNoOfTeamBalika!!.text.toString() + " टीम बालिकाओं की संख्या दर्ज की है कृपया " + etNoOfTeamBalika!!.text + " टीम बालिकाओं का विवरण दर्ज करें।"
                )
            }
            else if (validate.returnintValue(etNoOfInfluencer!!.text.toString()) != cnt1) {

                validate.CustomAlertSaveIntent(
                    this@ExpansionOtherVillageDetailsActivityNew,
                    "आपने " + etNoOfInfluencer!!.text.toString() + " इन्फ्लुएंसर की संख्या दर्ज की है कृपया " + etNoOfInfluencer!!.text + " इन्फ्लुएंसर का विवरण दर्ज करें।"
                )
            }else {
                // id counts live village detail rows and id1 counts live person rows of both flags
                // for this village.
                id = dataProvider.getMaxRecord(
                    "select count(*) from tblExpOtherVillageDetailsNew where " + "VillageCode=" + "'" + g.sGlobalVillage.toString() + "'" + " and " + "IsDeleted" + "=1"
                )

                id1 = dataProvider.getMaxRecord(
                    "select count(*) from tblBalikaAndInfluencerNew where " + "VillageCode=" + "'" + g.sGlobalVillage.toString() + "'" + " and " + "IsDeleted" + "=1"
                )

                // Person rows exist but the village row was never saved, so the user is asked
                // whether to keep working or to discard those rows.
                if (id == 0 && id1 > 0) {
                    closeDialog()
                } else {
                    // Counts are written back only when a village row already exists; with no row
                    // and no person rows, the screen is simply left.
                    val cV = dataProvider.getRecord(
                        "Select UniqueCode from tblExpOtherVillageDetailsNew where VillageCode='" + g.sGlobalVillage + "'"
                    )
                    if (cV.length > 0) {
                        val cv = ContentValues()
                        cv.put(
                            "TeamBalikaNo",
                            etNoOfTeamBalika!!.text.toString()
                        )
                        cv.put(
                            "InfluencerNo",
                            etNoOfInfluencer!!.text.toString()
                        )
                        // Rows are matched on VillageCode, and the last argument 1 is the same
                        // mode saveData uses on its path for an existing row.
                        val aa_table_bal: Array<String> =
                            arrayOf("VillageCode")
                        val aa_table_bal_values =
                            arrayOfNulls<String>(1)
                        aa_table_bal_values[0] = g.sGlobalVillage
                        cv.put("UpdatedBy", g.sglobalUser)
                        cv.put("UpdatedOn", validate.getdate())
                        dataProvider.Save(
                            cv,
                            "tblExpOtherVillageDetailsNew",
                            aa_table_bal,
                            aa_table_bal_values,
                            1
                        )

                    }

                    // finish runs before startActivity, so this screen is not left under the
                    // survey list.
                    val main = Intent(this, ExapnsionD2DSurveyListActivityNew::class.java)
                    finish()
                    startActivity(main)

                }
            }
        })

        // Besides user taps, this also fires when showdata restores a stored choice, which is why
        // showdata sets the radio before it fills the panchayat name.
        rgIsPanchayatVillage!!.setOnCheckedChangeListener { group, checkedId ->
            if (isPanchayatVillageYes!!.isChecked) {
                isPanchayatVillage = 1
                tblVillagePanchayat!!.visibility = View.GONE
                tblVillagePanchayatValue!!.visibility = View.GONE
                // Yes hides the panchayat name rows and clears the name, so a stale value is not
                // saved with IsPanchayatVillage 1.
                etVillagePanchayat!!.setText("")
            } else if (isPanchayatVillageNo!!.isChecked) {
                isPanchayatVillage = 2
                // Showing these rows is what makes checkvalidation require a panchayat name, since
                // it tests tblVillagePanchayatValue's visibility.
                tblVillagePanchayat!!.visibility = View.VISIBLE
                tblVillagePanchayatValue!!.visibility = View.VISIBLE
            } else {
                isPanchayatVillage = 0
                tblVillagePanchayat!!.visibility = View.GONE
                tblVillagePanchayatValue!!.visibility = View.GONE
                etVillagePanchayat!!.setText("")
            }

        }

        // checkvalidation(2) requires the photo, panchayat answer and team balika count, and
        // blocks adding once the live rows already match the typed count; clearing
        // uniqueCodeBalika makes the dialog open empty and save a new row.
        btnaddTeamBalika!!.setOnClickListener(View.OnClickListener {
            if (checkvalidation(2)==0) {
                saveTypeflag = 1
                g.uniqueCodeBalika = ""
                addTeamBalikaDialog(saveTypeflag)
            }
        })

        // Same as the team balika button but with checkvalidation(3), which checks the influencer
        // count instead.
        btnaddInfluencer!!.setOnClickListener(View.OnClickListener {
            if (checkvalidation(3)==0) {
                saveTypeflag = 2
                g.uniqueCodeBalika = ""
                addInfluencerDialog(saveTypeflag)
            }
        })

        // checkvalidation(1) also requires both counts to equal the live person rows, so the
        // village row is saved only after every listed person has been entered.
        btn_save!!.setOnClickListener(View.OnClickListener {
            if (checkvalidation(1)==0) {
                saveData()
            }
        })

        // Must stay after the listener setup above, so the restored radio choice goes through the
        // checked-change listener.
        showdata()

    }

    /**
     * Writes the village row keyed by VillageCode; a new UniqueCode and creation fields are added
     * only when no row exists, otherwise update fields are added.
     */
    private fun saveData() {

        val cv = ContentValues()
        // imageName may have come from a fresh capture or from showdata's load of the stored row.
        cv.put("ImageMap", imageName)

        cv.put("IsPanchayatVillage", isPanchayatVillage)
        cv.put("VillagePanchayatName", etVillagePanchayat!!.text.toString())
        // Counts are stored as the integers from returnintValue here, whereas the close path
        // writes the raw text.
        cv.put("TeamBalikaNo", validate.returnintValue(etNoOfTeamBalika!!.text.toString()))
        cv.put("InfluencerNo", validate.returnintValue(etNoOfInfluencer!!.text.toString()))
        cv.put("IsEdited", 0)

        val aa_table_bal: Array<String> = arrayOf("VillageCode")
        val aa_table_bal_values = arrayOfNulls<String>(1)
        aa_table_bal_values[0] = g.sGlobalVillage
        val cV = dataProvider.getRecord(
            "Select UniqueCode from tblExpOtherVillageDetailsNew where VillageCode='" + g.sGlobalVillage + "'"
        )
        // No stored UniqueCode for the village means this is the first save, so the row is created
        // with IsDeleted 1 and IsImgUploaded 0.
        if (cV.length == 0) {

            cv.put("UniqueCode", validate.random())
            cv.put("IsImgUploaded", 0)
            cv.put("VillageCode", g.sGlobalVillage)
            cv.put("CreatedBy", g.sglobalUser)
            cv.put("CreatedOn", validate.getdate())
            cv.put("IsDeleted", 1)
            dataProvider.Save(cv,"tblExpOtherVillageDetailsNew",aa_table_bal,aa_table_bal_values,0)

        } else {
            // Example: loaded ImageMap IMG_A.jpg and a new capture IMG_B.jpg differ, so
            // IsImgUploaded goes back to 0; an unchanged name leaves the stored flag as it is.
            if (imageName!=null && !imageName.equals(showImgName, ignoreCase = true)) {
                cv.put("IsImgUploaded", 0)
            }
            cv.put("UpdatedBy", g.sglobalUser)
            cv.put("UpdatedOn", validate.getdate())
            cv.put("ModifyDate", validate.getdate())
            dataProvider.Save(cv,"tblExpOtherVillageDetailsNew",aa_table_bal,aa_table_bal_values,1)
        }

        // Flag 2 makes the OK button go to Dashboard and finish this screen.
        CustomAlertSave(
            resources.getString(R.string.savesuccessfullynew),
            2,
            null
        )
    }

  /**
   * Binds live team balika rows (Flag=1) to the first grid and live influencer rows (Flag=2) to
   * the second; CustomAlertSave calls it again to refresh both after a person is saved.
   */
  fun fillgrid() {

      val sqlGrid = "select * from tblBalikaAndInfluencerNew where VillageCode='"+g.sGlobalVillage+"' and IsDeleted=1 and Flag=1"
      val hmGrid = dataProvider.getDynamicVal(sqlGrid)
      val ad1 = BalikaAndInfluencerListAdapterNew(this@ExpansionOtherVillageDetailsActivityNew, hmGrid)
      gridTeamBalika!!.adapter = ad1


      val sqlGrid2 = "select * from tblBalikaAndInfluencerNew where VillageCode='"+g.sGlobalVillage+"' and IsDeleted=1 and Flag=2"
      val hmGrid2 = dataProvider.getDynamicVal(sqlGrid2)
      val ad2 = BalikaAndInfluencerListAdapterNew(this@ExpansionOtherVillageDetailsActivityNew, hmGrid2)
      gridTeamInfluencer!!.adapter = ad2


    }


    /**
     * Builds a non-cancellable dialog for one team balika, prefilled when g.uniqueCodeBalika names
     * an existing row, and hands valid input to the person saveData.
     */
    fun addTeamBalikaDialog(flag: Int) {
        val mBottomSheetDialog = Dialog(this)
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetView =
            (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.team_balika_dialog,
                null,
                false
            )
        // Outside touches and the back key cannot close it; only its close button or the OK of
        // CustomAlertSave dismisses it.
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        mBottomSheetDialog.setCancelable(false)
        mBottomSheetDialog.setContentView(sheetView)
        mBottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_dialog_title =mBottomSheetDialog.findViewById<TextView>(R.id.txt_dialog_title)!!
        val btn_add = mBottomSheetDialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = mBottomSheetDialog.findViewById<Button>(R.id.btn_close)
        val etTeamBalikaName = mBottomSheetDialog.findViewById<EditText>(R.id.etTeamBalikaName)!!
        val etTeamBalikaMobileNo = mBottomSheetDialog.findViewById<EditText>(R.id.etTeamBalikaMobileNo)!!

        txt_dialog_title.text = getString(R.string.team_balika_details)

        // The flag given by the caller is copied into the field, and the submit handler reads the
        // field rather than this parameter.
        saveTypeflag = flag
        var sql = ""
        // With uniqueCodeBalika emptied by the add button this query finds no row, so the fields
        // stay blank.
        sql = "select * from tblBalikaAndInfluencerNew where UniqueCode='${g.uniqueCodeBalika}'"
        val cursorSaved: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal(sql)

        if (cursorSaved.size > 0) {
            etTeamBalikaName.setText(cursorSaved[0]["TeamBalikaName"])
          etTeamBalikaMobileNo.setText(cursorSaved[0]["BalikaMobileNo"])
        }


        btn_close!!.setOnClickListener(View.OnClickListener {
            mBottomSheetDialog.dismiss()
        })


        btn_add!!.setOnClickListener(View.OnClickListener {
            // Checks run in order: empty name, one-character name, then a mobile number of 1 to 9
            // characters; an empty number passes, so the mobile number is optional.
            if (etTeamBalikaName!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate.CustomAlertSaveIntent(
                    this,
                    "कृपया संभावित टीम बालिका का नाम दर्ज करें।"
                )
            } else if (etTeamBalikaName!!.text.toString().trim { it <= ' ' }.length == 1) {
                validate.CustomAlertSaveIntent(
                    this,
                    "टीम बालिका के नाम में कम से कम 2 अक्षर होने चाहिए"
                )
            } else if (etTeamBalikaMobileNo.text.toString().length > 0 && etTeamBalikaMobileNo.text.toString().length < 10) {
                validate.CustomAlertSaveIntent(this, getString(R.string.valida10mobile))
            }
            else {
                // A number of ten zeros passes the length check, so it is caught here, cleared and
                // the save is skipped.
                if (etTeamBalikaMobileNo.text.toString().equals("0000000000")) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
                    )
                    etTeamBalikaMobileNo!!.setText("")
                    return@OnClickListener
                }

                    saveData(etTeamBalikaName!!,etTeamBalikaMobileNo,null,saveTypeflag,mBottomSheetDialog)
            }
        })


        // Leaving the name field shows the same empty and too-short alerts as submit, but does not
        // block anything.
        etTeamBalikaName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (etTeamBalikaName.text.toString().trim { it <= ' ' }.length == 0) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "कृपया संभावित टीम बालिका का नाम दर्ज करें।"
                    )
                } else if (etTeamBalikaName.text.toString().trim { it <= ' ' }.length == 1) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "टीम बालिका के नाम में कम से कम 2 अक्षर होने चाहिए"
                    )
                }
            }
        }

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        etTeamBalikaName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Lowercasing first makes repeated and running letter checks ignore case, so Aaa
                // and aaa are treated the same.
                val inputText = editable.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = inputText.length


                // Checks only the last three characters: raaa is caught, but aaab is not caught by
                // this test.
                val isSamePattern = length >= 3 &&
                        inputText[length - 1] == inputText[length - 2] &&
                        inputText[length - 2] == inputText[length - 3]

                // Example: ravi contains no run of three, abhi contains abh where only a and b
                // follow each other, so neither is rejected; xyzara is rejected for xyz.
                val isConsecutiveLetters = hasConsecutiveLetters(inputText)

                if (isSamePattern || isConsecutiveLetters) {
                    validate.CustomAlertSaveIntent(this@ExpansionOtherVillageDetailsActivityNew, getString(R.string.seriesnameerror))
                    // Clearing the text calls afterTextChanged again with an empty string, which
                    // matches neither pattern, so the alert is not repeated.
                    etTeamBalikaName.setText("")
                }
            }

        })

        mBottomSheetDialog.show()
    }

    /**
     * Shared by both dialogs; flag 1 writes team balika columns and any other flag writes
     * influencer columns and needs a non-null spinner.
     */
    private fun saveData(
        etTeamBalikaName: EditText,
        etTeamBalikaMobileNo: EditText,
        spinInfluencerDesignation: Spinner?,
        flag: Int,
        mBottomSheetDialog: Dialog
    ) {

        val cv = ContentValues()

        // Only the team balika dialog passes a null spinner, and it always arrives here with flag
        // 1, so the spinner is read only on the influencer path.
        if(flag==1) {
            cv.put("TeamBalikaName", etTeamBalikaName.text.toString())
            cv.put("BalikaMobileNo", etTeamBalikaMobileNo.text.toString())
        }else{
            cv.put("InfluencerName", etTeamBalikaName.text.toString())
            cv.put("InfluencerMobileNo", etTeamBalikaMobileNo.text.toString())
            // returnID turns the selected spinner position into its LookupCode from the same
            // sqlDesig rows used to fill the spinner.
            cv.put("InfluencerDesignation", validate.returnID(this, spinInfluencerDesignation!!,sqlDesig,"LookupCode"))

        }
        cv.put("IsEdited", 0)

        // Rows are matched on UniqueCode, and the value is read before a new code may be generated
        // below.
        val aa_table_bal: Array<String> = arrayOf("UniqueCode")
        val aa_table_bal_values = arrayOfNulls<String>(1)
        aa_table_bal_values[0] = g.uniqueCodeBalika!!

        // An empty g.uniqueCodeBalika means a new person: a random UniqueCode, the village, the
        // creator and the Flag are added, and IsDeleted 1 makes the row live for the grids and
        // counts.
        if (g.uniqueCodeBalika.length == 0 || g.uniqueCodeBalika == null) {

            val uniquecode = validate.random()

            cv.put("UniqueCode", uniquecode)
            cv.put("VillageCode", g.sGlobalVillage)
            cv.put("CreatedBy", g.sglobalUser)
            cv.put("CreatedOn", validate.getdate())
            cv.put("Flag", flag)
            cv.put("IsDeleted", 1)
            // Storing the new code means a later submit from the same open dialog updates this row
            // instead of adding a second one.
            g.uniqueCodeBalika = uniquecode
            dataProvider.Save(cv, "tblBalikaAndInfluencerNew",aa_table_bal,aa_table_bal_values,0)

        } else {
            if(g.uniqueCodeBalika!=null && g.uniqueCodeBalika.length>0) {
                cv.put("UpdatedBy", g.sglobalUser)
                cv.put("UpdatedOn", validate.getdate())
                dataProvider.Save(cv, "tblBalikaAndInfluencerNew",aa_table_bal,aa_table_bal_values,1)
            }
        }
        // Flag 1 makes OK close the dialog passed in and refresh both grids.
        CustomAlertSave(
            resources.getString(R.string.savesuccessfullynew),
            1,
            mBottomSheetDialog
        )
    }


    /**
     * Same flow as the team balika dialog, plus a designation spinner filled from sqlDesig and
     * checked before the mobile number.
     */
    fun addInfluencerDialog(flag: Int) {
        val mBottomSheetDialog = Dialog(this)
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheetView =
            (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.add_influencer_dialog,
                null,
                false
            )
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        mBottomSheetDialog.setCancelable(false)
        mBottomSheetDialog.setContentView(sheetView)
        mBottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_dialog_title =mBottomSheetDialog.findViewById<TextView>(R.id.txt_dialog_title)!!
        val btn_add = mBottomSheetDialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = mBottomSheetDialog.findViewById<Button>(R.id.btn_close)
        val etInfluencerName = mBottomSheetDialog.findViewById<EditText>(R.id.etInfluencerName)!!
        val spinInfluencerDesignation = mBottomSheetDialog.findViewById<Spinner>(R.id.spinInfluencerDesignation)!!
        val etContactNo = mBottomSheetDialog.findViewById<EditText>(R.id.etContactNo)!!

        txt_dialog_title.text = getString(R.string.add_influenecr_details)
        // The spinner must be filled before the saved designation is selected below, or returnpos
        // would point into an empty list.
        validate.fillspinner(this, spinInfluencerDesignation, sqlDesig, "Description")

        var sql = ""
        sql = "select * from tblBalikaAndInfluencerNew where UniqueCode='${g.uniqueCodeBalika}'"
        val cursorSaved: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal(sql)

        if (cursorSaved.size > 0) {
            etInfluencerName.setText(cursorSaved[0]["InfluencerName"])
            etContactNo.setText(cursorSaved[0]["InfluencerMobileNo"])
            // returnpos maps the stored LookupCode back to a spinner position through the same
            // sqlDesig rows.
            spinInfluencerDesignation.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(cursorSaved[0]["InfluencerDesignation"].toString()),
                    sqlDesig,
                    "LookupCode"
                )
            )
        }


        btn_close!!.setOnClickListener(View.OnClickListener {
            mBottomSheetDialog.dismiss()
        })


        btn_add!!.setOnClickListener(View.OnClickListener {
            if (etInfluencerName!!.text.toString().trim { it <= ' ' }.length == 0) {
                validate.CustomAlertSaveIntent(
                    this,
                    getString(R.string.enter_influencer_name)
                )
            } else if (etInfluencerName!!.text.toString().trim { it <= ' ' }.length == 1) {
                validate.CustomAlertSaveIntent(
                    this,
                    "इन्फ्लुएंसर के नाम में कम से कम 2 अक्षर होने चाहिए"
                )
            } else if (spinInfluencerDesignation!!.selectedItemPosition == 0) {
                // Position 0 of the spinner is treated as no designation chosen.
                validate.CustomAlertSaveIntent(
                    this@ExpansionOtherVillageDetailsActivityNew,
                    getString(R.string.enter_influencer_designation)
                )
            }
           else if (etContactNo.text.toString().length > 0 && etContactNo.text.toString().length < 10) {
                validate.CustomAlertSaveIntent(this, getString(R.string.valida10mobile))
            }
            else {
                if (etContactNo.text.toString().equals("0000000000")) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
                    )
                    etContactNo!!.setText("")
                    return@OnClickListener
                }

                    // saveTypeflag is 2 here, set by the influencer add button, so the row is
                    // saved with Flag 2 and the influencer columns.
                    saveData(etInfluencerName,etContactNo,spinInfluencerDesignation,saveTypeflag,mBottomSheetDialog)
            }
        })


        etInfluencerName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (etInfluencerName.text.toString().trim { it <= ' ' }.length == 0) {
                    validate.CustomAlertSaveIntent(
                        this,
                        getString(R.string.enter_influencer_name)
                    )
                } else if (etInfluencerName.text.toString().trim { it <= ' ' }.length == 1) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "इन्फ्लुएंसर के नाम में कम से कम 2 अक्षर होने चाहिए"
                    )
                }
            }
        }

        etInfluencerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                val inputText = editable.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = inputText.length


                val isSamePattern = length >= 3 &&
                        inputText[length - 1] == inputText[length - 2] &&
                        inputText[length - 2] == inputText[length - 3]

                val isConsecutiveLetters = hasConsecutiveLetters(inputText)

                if (isSamePattern || isConsecutiveLetters) {
                    validate.CustomAlertSaveIntent(this@ExpansionOtherVillageDetailsActivityNew, getString(R.string.seriesnameerror))

                    etInfluencerName.setText("")
                }
            }

        })

        mBottomSheetDialog.show()


    }

  /**
   * Shows a message with one OK button; OK dismisses this dialog and any sheet passed in, then
   * flag 1 refreshes the grids and any other flag opens Dashboard and finishes this screen.
   */
  fun CustomAlertSave(message: String?, flag: Int,  mBottomSheetDialog: Dialog?) {
      val dialog = Dialog(this)
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      val inflater = getSystemService(
          LAYOUT_INFLATER_SERVICE
      ) as LayoutInflater
      val layout: View = inflater.inflate(R.layout.dialogoklayout, null, false)
      // Touching outside dismisses only this message; the sheet, the grid refresh and the
      // navigation all run only from the OK button.
      dialog.setCanceledOnTouchOutside(true)
      dialog.setContentView(layout)
      Objects.requireNonNull(dialog.window)
          ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      val txt_message: TextView = dialog.findViewById(R.id.txt_alert_message)
      txt_message.setText(message)
      val ok: Button = dialog.findViewById(R.id.btn_ok)
      ok.setOnClickListener { v: View? ->
          dialog.dismiss()
          mBottomSheetDialog?.dismiss()
          if (flag == 1) fillgrid() else {
              val main = Intent(this, Dashboard::class.java)
              finish()
              startActivity(main)
          }
      }
      dialog.show()
  }

  /**
   * Returns 1 after showing the first failed rule, or 0 when all pass; flag 1 is the main save, 2
   * the team balika add button and 3 the influencer add button.
   */
  fun checkvalidation(flag: Int):Int{

      val cnt = dataProvider.getMaxRecord(
          "select count(*) from tblBalikaAndInfluencerNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and Flag=1"
      )

      val cnt2 = dataProvider.getMaxRecord(
          "select count(*) from tblBalikaAndInfluencerNew where VillageCode='" + g.sGlobalVillage + "' and IsDeleted=1 and Flag=2"
      )


      // An empty tvgallery means no photo was taken or loaded by showdata, and this is checked
      // first for every flag.
      if (tvgallery!!.text.toString().length == 0) {
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              "कृपया गाँव के नजरी नक्शा की तस्वीर लें।"
          )
          return 1
      } else if (isPanchayatVillage == 0) {
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              getString(R.string.please_select_village_panchayat)
          )
          return 1
      } else if (etVillagePanchayat!!.text.toString().trim { it <= ' ' }.length == 0
          && tblVillagePanchayatValue!!.visibility==View.VISIBLE
      ) {
          // The panchayat name is needed only while its row is visible, which happens only after
          // the No option is chosen.
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              getString(R.string.enter_village_panchayat)
          )
          return  1
      } else if (!validate.isAlphanumericButNotOnlyNumbers(etVillagePanchayat!!.text.toString().trim()) && tblVillagePanchayatValue!!.visibility==View.VISIBLE) {
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              "कृपया गाँव के पंचायत का वैध नाम दर्ज करें।"
          )
          return  1
      } else if (etNoOfTeamBalika!!.text.toString().trim { it <= ' ' }.length == 0
          && (flag == 1 || flag == 2)
      ) {
          // The team balika count must be typed before saving the village or adding a team balika,
          // but not before adding an influencer.
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              getString(R.string.enter_team_balika)
          )
          return  1
      } else if (validate.returnintValue(etNoOfTeamBalika!!.text.toString()) != cnt && (flag == 1)) {
          // For the main save only: example, 2 typed with 1 live Flag=1 row fails here until one
          // more team balika is added.
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              "आपने " + etNoOfTeamBalika!!.text.toString() + " टीम बालिकाओं की संख्या दर्ज की है कृपया " + etNoOfTeamBalika!!.text + " टीम बालिकाओं का विवरण दर्ज करें।"
          )
          return  1
      } else if (etNoOfInfluencer!!.text.toString().trim { it <= ' ' }.length == 0
          && (flag == 1 || flag == 3)
      ) {
          // The influencer count must be typed before saving the village or adding an influencer.
          validate.CustomAlertSaveIntent(
              this@ExpansionOtherVillageDetailsActivityNew,
              getString(R.string.enter_influencer_count_validation)
          )
          return  1
      } else if (validate.returnintValue(etNoOfInfluencer!!.text.toString()) != cnt2 && (flag == 1)) {
         validate.CustomAlertSaveIntent(
             this@ExpansionOtherVillageDetailsActivityNew,
                          "आपने " + etNoOfInfluencer!!.text.toString() + " इन्फ्लुएंसर की संख्या दर्ज की है कृपया " + etNoOfInfluencer!!.text + " इन्फ्लुएंसर का विवरण दर्ज करें।"
          )
             return 1
     } else if (validate.returnintValue(etNoOfTeamBalika!!.text.toString()) == cnt && (flag==2)) {
         // Blocks adding a team balika once the live rows already reach the typed count: example,
         // 2 typed and 2 rows stops a third.
         validate.CustomAlertSaveIntent(
             this@ExpansionOtherVillageDetailsActivityNew,
             "आपने टीम बालिकाओं की संख्या "+etNoOfTeamBalika!!.text+" दर्ज की है"
         )
          return 1

     }  else if (validate.returnintValue(etNoOfInfluencer!!.text.toString()) == cnt2 && (flag==3)) {
         // Same limit for influencers: the add is refused when the typed count already equals the
         // live Flag=2 rows.
         validate.CustomAlertSaveIntent(
             this@ExpansionOtherVillageDetailsActivityNew,
             "आपने इन्फ्लुएंसर की संख्या "+etNoOfInfluencer!!.text+" दर्ज की है"
         )
         return 1

     }
      else {
          return  0
    }

  }
    /**
     * The camera writes straight to the file named by getOutputMediaFileUri, and the result comes
     * back to onActivityResult with CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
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
     * Creates the EDUCATEGIRL folder under the public pictures directory when needed, then returns
     * a new file named from the village and current time; it returns null when the folder cannot
     * be made or the type is not MEDIA_TYPE_IMAGE.
     */
    fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(
            Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL"
        )
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create "
                        + "EDUCATEGIRL" + " directory")
                return null
            }
        }
        // Second-level timestamps keep names unique per village unless two captures start within
        // the same second.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            .format(Date())
        var mediaFile: File
        return if (type == MEDIA_TYPE_IMAGE) {
            // Setting imageName here, before the camera runs, is why onActivityResult must restore
            // the old name when the capture does not succeed.
            imageName = "IMG_" + g.sGlobalVillage + "_" + timeStamp + ".jpg"
            mediaFile = File(
                (mediaStorageDir.getPath() + File.separator
                        + imageName)
            )
            browseuri = Uri.fromFile(mediaFile).getPath()
            mediaFile
        } else {
            null
        }
    }

    /**
     * Only the camera request code is handled; a grant starts the capture that the first tap could
     * not.
     */
    override fun onRequestPermissionsResult(

        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            // An empty result array is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show()
                captureImage()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    Toast.makeText(
                        this,
                        getString(R.string.imagecap),
                        Toast.LENGTH_SHORT
                    ).show()

                    // On success the name chosen in getOutputMediaFile is shown, which also
                    // satisfies the photo check in checkvalidation.
                    tvgallery!!.text = imageName
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(
                        this,
                        "User cancelled image capture",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                // On cancel or failure imageName is reset to the name still shown, undoing the
                // change made before the camera opened.
                if (resultCode != RESULT_OK) imageName = tvgallery!!.text.toString()
            } catch (e: java.lang.Exception) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }


     /**
      * Shows the photo whose file name is in the given TextView, downsampled by a power of two so
      * that neither side drops below 400 pixels.
      */
     fun ShowImage(tvimage: TextView?) {
        PicVideo_PreviewPopUp = Dialog(this)
        // The window is set to 400 by 400 pixels with a black background before the content view
        // is set.
        PicVideo_PreviewPopUp!!.getWindow()!!
            .setLayout(400.toInt(), 400.toInt())
        PicVideo_PreviewPopUp!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.BLACK))
        PicVideo_PreviewPopUp!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp!!.setContentView(R.layout.showimage)
        PicVideo_PreviewPopUp!!.setCancelable(true)
        PicVideo_PreviewPopUp!!.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp!!.show()


        val f: File

        var imgname: String? = null

            imgname = tvimage!!.text.toString()

        // Same folder as getOutputMediaFile, so any name written to tvgallery by capture or
        // showdata resolves to the file the camera wrote.
        f = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL")

        var imgfull: String? = f.getPath() + File.separator + imgname

         run {
            val imgPreview: ImageView =
                PicVideo_PreviewPopUp!!.findViewById<View>(R.id.imgPreview) as ImageView
            imgPreview.visibility = View.VISIBLE

            if (imgfull != null) {
                var bitmap = BitmapFactory.Options()
                // First pass reads only the image size into outWidth and outHeight without loading
                // pixels.
                bitmap.inJustDecodeBounds = true

                try {
                    FileInputStream(imgfull).use {
                        BitmapFactory.decodeStream(
                            it,
                            null,
                            bitmap
                        )
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }


                val REQUIRED_SIZE = 400
                var widthTmp = bitmap.outWidth
                var heightTmp = bitmap.outHeight
                var scale = 1

                // Doubles scale while halving once more would still leave both sides at least 400:
                // example, 3000 by 4000 gives scale 4 and a 750 by 1000 bitmap; a missing file
                // leaves outWidth and outHeight at or below zero, so the loop stops at scale 1.
                while (true) {
                    if (widthTmp / scale / 2 < REQUIRED_SIZE || heightTmp / scale / 2 < REQUIRED_SIZE) {
                        break
                    }
                    scale *= 2
                }

                var bitmap1 = BitmapFactory.Options()
                // inSampleSize from the loop makes the second decode load a reduced bitmap.
                bitmap1.inSampleSize = scale

                try {

                    // The preview is set only when decoding with the sample size yields a bitmap;
                    // a missing file ends in the FileNotFoundException handler.
                    if (FileInputStream(imgfull).use { BitmapFactory.decodeStream(
                            it,
                            null,
                            bitmap1
                        ) } != null
                    ) {

                        imgPreview.setImageBitmap(
                            FileInputStream(imgfull).use { BitmapFactory.decodeStream(
                                it,
                                null,
                                bitmap1
                            ) }
                        )

                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            }
        }


    }

    /**
     * The empty body keeps the back key from leaving this screen, so it is left only through
     * close, save or the discard choice.
     */
    override fun onBackPressed() {

    }

    /**
     * Loads the live village row into the form; with no row every field keeps its empty state and
     * imageName is left as it was.
     */
    fun showdata() {
        var sql: String
        sql =
            "select * from tblExpOtherVillageDetailsNew where VillageCode='${g.sGlobalVillage}' and IsDeleted=1"
        var data: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal(sql)
        if (data.size > 0) {
            ishow = 1
            isedited = data[0]["IsEdited"]
            showImgName = data[0]["ImageMap"]
            imageName = data[0]["ImageMap"]
            tvgallery!!.text = showImgName

            // Checking a radio fires the checked-change listener, which sets isPanchayatVillage
            // and shows or hides the panchayat name rows.
            if (validate.returnintValue(data[0]["IsPanchayatVillage"].toString()) == 1) {
                isPanchayatVillageYes!!.isChecked = true
            } else if (validate.returnintValue(data[0]["IsPanchayatVillage"].toString()) == 2) {
                isPanchayatVillageNo!!.isChecked = true
            }
            // Runs after the radio is set, because choosing Yes clears this field in the listener;
            // a stored name for No survives this order.
            etVillagePanchayat!!.setText(data[0]["VillagePanchayatName"])
            etNoOfTeamBalika!!.setText(data[0]["TeamBalikaNo"])
            etNoOfInfluencer!!.setText(data[0]["InfluencerNo"])

        }
    }


    /**
     * Asks whether to keep the person rows of a village whose detail row was never saved: one
     * button just closes the dialog and stays, the other discards those rows and leaves.
     */
    private fun closeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(
            LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val layout: View = inflater.inflate(R.layout.dialog_layout, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)

        Objects.requireNonNull(dialog.window)
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_message.text =
            "आप ने गाँव का विवरण दर्ज कर दिया है,क्या आप इस्को सेव करना चाहते हैं"
        val btn_yes =
            dialog.findViewById<Button>(R.id.btn_yes)

        val btn_no =
            dialog.findViewById<Button>(R.id.btn_no)

        // Dismissing only keeps the user on this screen so the village details can still be saved.
        btn_yes.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        btn_no.setOnClickListener {

                dialog.dismiss()
                // Setting IsDeleted to 2 drops every person row of the village from the grids and
                // counts, which all filter on IsDeleted=1.
                dataProvider.executeSql("Update tblBalikaAndInfluencerNew set IsDeleted=2 where VillageCode='"+g.sGlobalVillage+"'")
                val main = Intent(this@ExpansionOtherVillageDetailsActivityNew, ExapnsionD2DSurveyListActivityNew::class.java)
                finish()
                startActivity(main)


        }
        dialog.show()
    }

    /**
     * Returns true when three characters in a row each have a code one higher than the previous:
     * example, kabcx hits at a, b, c and 789 hits as well, while abd and aba do not.
     */
    private fun hasConsecutiveLetters(input: String): Boolean {
        val len = input.length
        var i = 0
        // Loop through the string and check for consecutive letters
        while (i < len - 1) {
            val char1 = input[i]
            val char2 = input[i + 1]

            // Check if char1 and char2 are consecutive letters
            if ((char2 == char1 + 1)) {
                // Check if the sequence continues (e.g., abc, abcd, abcde, etc.)
                if (i < len - 2 && input[i + 2] == char2 + 1) {
                    return true
                }
            }
            i++
        }
        // Strings shorter than three characters never enter the inner check, so they always return
        // false.
        return false
    }
}
