/*
 * Collects further details for the current village: whether it is a panchayat village, the
 * panchayat name, a photo, and declared numbers of team balikas and influencers. These are saved
 * to one tblExpOtherVillageDetails row keyed by VillageCode. Each team balika or influencer is
 * entered through its own dialog and stored as a tblBalikaAndInfluencer row, where Flag 1 marks a
 * team balika, Flag 2 an influencer, and IsDeleted=1 marks rows that are still listed and counted.
 * checkvalidation gates both the dialogs and the main save by comparing the declared numbers with
 * the stored row counts, so entries must be added until the counts match. The photo name flows
 * from getOutputMediaFile through onActivityResult into imageName and the tvgallery label, which
 * saveData and ShowImage read later.
 */
package com.zenmevia.educategirl.d2dexpansion

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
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

class ExpansionOtherVillageDetailsActivity : Activity() {
    lateinit var dataProvider: DataProvider
    lateinit  var validate: ValidateNew
    var rgIsPanchayatVillage: RadioGroup? = null
    var isPanchayatVillageYes: RadioButton? = null
    var isPanchayatVillageNo: RadioButton? = null
    /**
     * Holds the panchayat answer as stored in IsPanchayatVillage: 0 when neither radio button is
     * checked, 1 for Yes and 2 for No; checkvalidation rejects 0.
     */
    var isPanchayatVillage = 0
    var etVillagePanchayat: EditText? = null
    var etNoOfTeamBalika: EditText? = null
    var etNoOfInfluencer: EditText? = null
    lateinit var g: Global
    var btnaddTeamBalika: ImageView? = null
    var btnaddInfluencer: ImageView? = null
    var gridTeamBalika: GridView? = null
    var gridTeamInfluencer: GridView? = null
    /**
     * Set to 1 for a team balika and 2 for an influencer. The entry saveData writes it into the
     * Flag column on insert, and fillgrid filters on that column.
     */
    var saveTypeflag = 0
    var tblVillagePanchayat: TableRow? = null
    var tblVillagePanchayatValue: TableRow? = null
    var tVTitleBarName: TextView? = null
    var btn_close: Button? = null
    var btn_save: Button? = null
    var tvwt: TextView? = null
    var tvgallery: TextView? = null
    var imageView1: ImageView? = null
    var gallery: ImageView? = null
    var sVlgHHPhoto = "VlgHHPhoto"
    var PicVideo_PreviewPopUp: Dialog? = null
    private var browseuri: String? = null
    /**
     * Becomes 1 once showdata finds a saved details row. Only then does the close button insist on
     * at least one team balika and one influencer.
     */
    var ishow = 0
    /**
     * The influencer spinner is filled from this query, and the same query is used to read the
     * chosen LookupCode and to find a saved code's position. All three uses rely on seeing the
     * same row order.
     */
    var sqlDesig = ""
    var isedited: String? = ""
    /**
     * Photo name loaded by showdata; the main saveData compares it with imageName to tell whether
     * a new photo was taken.
     */
    var showImgName: String? = ""

    companion object {
        /**
         * Shared photo file name. getOutputMediaFile sets it before the camera opens,
         * onActivityResult reverts it if the capture fails, showdata loads it, and the main
         * saveData writes it to ImageMap. Because it lives in the companion object, it keeps its
         * value across instances of this activity.
         */
        var imageName: String? = null
        /**
         * Compared in onActivityResult to recognise the camera result.
         */
        private const val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 10
        const val MEDIA_TYPE_IMAGE = 1
        /**
         * Compared in onRequestPermissionsResult to recognise the camera permission answer.
         */
        private val MY_CAMERA_PERMISSION_CODE = 100
        private val CAMERA_REQUEST = 1888
    }
    /**
     * Set by captureImage and handed to the camera app as the output location.
     */
    private var fileUri: Uri? = null // file url to store image/video
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and the title layout
        // is applied only after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_expansion_other_village_details)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.text = getString(R.string.other_details_of_village)
        // dataProvider and g must be set before fillgrid and showdata, which query the database
        // for the village returned by g.getsGlobalVillage().
        dataProvider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)
        rgIsPanchayatVillage = findViewById<View>(R.id.rgIsPanchayatVillage) as RadioGroup
        isPanchayatVillageYes = findViewById<View>(R.id.isPanchayatVillageYes) as RadioButton
        isPanchayatVillageNo = findViewById<View>(R.id.isPanchayatVillageNo) as RadioButton
        etVillagePanchayat = findViewById<View>(R.id.etVillagePanchayat) as EditText
        etNoOfTeamBalika = findViewById<View>(R.id.etNoOfTeamBalika) as EditText
        etNoOfInfluencer = findViewById<View>(R.id.etNoOfInfluencer) as EditText
        tblVillagePanchayatValue =
            findViewById<View>(R.id.tblVillagePanchayatValue) as TableRow
        tblVillagePanchayat = findViewById<View>(R.id.tblVillagePanchayat) as TableRow
        btnaddTeamBalika = findViewById<View>(R.id.btnaddTeamBalika) as ImageView
        btnaddInfluencer = findViewById<View>(R.id.btnaddInfluencer) as ImageView
        gridTeamBalika = findViewById<View>(R.id.gridTeamBalika) as GridView
        gridTeamInfluencer = findViewById<View>(R.id.gridTeamInfluencer) as GridView
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        imageView1 = findViewById<View>(R.id.imageView1) as ImageView
        tvgallery = findViewById<View>(R.id.tvgallery) as TextView
        tvwt = findViewById<View>(R.id.tvwt) as TextView
        gallery = findViewById<View>(R.id.gallery) as ImageView
        gallery!!.visibility = View.VISIBLE
        // Assigned before either dialog can open, because the influencer dialog and the entry
        // saveData both use it.
        sqlDesig="select * from mstLookup where LookupFlag='KD' and Language=1"
        // Loads both grids from rows already stored for this village, so entries added earlier
        // reappear.
        fillgrid()
        gallery!!.setOnClickListener {
            ShowImage(tvgallery)
        }
        imageView1!!.setOnClickListener {
            // Camera use needs the runtime permission. When it is missing, the request is made and
            // onRequestPermissionsResult starts the capture once it is granted.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), MY_CAMERA_PERMISSION_CODE)
            } else {
                captureImage()
            }
        }
        btn_close!!.setOnClickListener {
            var count:String
            // Leaving through this button first requires each declared number to equal the count
            // of live rows of that kind. For example, 2 entered for team balikas with only 1
            // Flag=1 row stored shows the mismatch alert and stays on the screen.
            var noofteam=dataProvider.getMaxRecord("select count(*) from tblBalikaAndInfluencer where VillageCode='"+ g!!.getsGlobalVillage() +"' and IsDeleted=1 and Flag=1")
            var noofInf=dataProvider.getMaxRecord("select count(*) from tblBalikaAndInfluencer where VillageCode='"+ g!!.getsGlobalVillage() +"' and IsDeleted=1 and Flag=2")
            if(validate!!.returnintValue(etNoOfTeamBalika!!.text.toString())!=noofteam){
                count=etNoOfTeamBalika!!.text.toString()
                validate.CustomAlertSaveIntent(this,
                "आपने " + count + " टीम बालिकाओं की संख्या दर्ज की है कृपया "+etNoOfTeamBalika!!.text+" टीम बालिकाओं का विवरण दर्ज करें।")
                return@setOnClickListener
            }
            if(validate!!.returnintValue(etNoOfInfluencer!!.text.toString())!=noofInf){
                count=etNoOfInfluencer!!.text.toString()
                validate.CustomAlertSaveIntent(this,
                    "आपने " + count + " इन्फ्लुएंसर की संख्या दर्ज की है कृपया "+etNoOfInfluencer!!.text+" इन्फ्लुएंसर का विवरण दर्ज करें।")
                return@setOnClickListener
            }


            // The minimum of one of each applies only when a details row was loaded (ishow == 1).
            if (validate!!.returnintValue(etNoOfTeamBalika!!.text.toString()) < 1 && ishow==1) {
                validate.CustomAlertSaveIntent(this, getString(R.string.minonetb))
                return@setOnClickListener
            }
            if (validate!!.returnintValue(etNoOfInfluencer!!.text.toString()) < 1 && ishow==1) {
                validate.CustomAlertSaveIntent(this, getString(R.string.minoneinf))
                return@setOnClickListener
            }
            // noinfmax counts the village's live details rows; balikamax counts all its live entry
            // rows of either kind.
            var noinfmax=dataProvider.getMaxRecord("select count(*) from tblExpOtherVillageDetails where VillageCode='"+ g!!.getsGlobalVillage() +"' and IsDeleted=1")
            var balikamax=dataProvider.getMaxRecord("select count(*) from tblBalikaAndInfluencer where VillageCode='"+ g!!.getsGlobalVillage() +"' and IsDeleted=1")
            // Entries exist but the details were never saved, so closeDialog lets the user stay or
            // discard those entries.
            if(noinfmax==0 && balikamax >0){
                closeDialog()
            }else {

                // When a details row already exists, only the two counts are written back. With
                // neither a details row nor entries, nothing is saved and the screen just moves to
                // the survey list.
                var str =
                    dataProvider.getRecord("Select UniqueCode from tblExpOtherVillageDetails where VillageCode='" + g!!.getsGlobalVillage() + "'")
                if (str.length > 0) {
                    var cv = ContentValues()
                    cv.put("TeamBalikaNo", etNoOfTeamBalika!!.text.toString())
                    cv.put("InfluencerNo", etNoOfInfluencer!!.text.toString())
                    cv.put("UpdatedBy", g!!.sglobalUser)
                    cv.put("UpdatedOn", validate!!.getdate())
                    // The final argument is 1 on this path, where a row exists, and 0 on the
                    // insert path in saveData.
                    dataProvider.Save(
                        cv, "tblExpOtherVillageDetails", arrayOf("VillageCode"),
                        arrayOf(g!!.getsGlobalVillage()), 1
                    )
                }
                val inew = Intent(
                    this,
                    ExapnsionD2DSurveyListActivity::class.java
                )
                // Finishing before starting the list removes this screen from the back stack.
                finish()
                startActivity(inew)
            }
        }
        // Yes hides and clears the panchayat name, since the name is asked for only when the
        // village is not a panchayat village; No shows it. The else branch covers a group with no
        // checked button.
        rgIsPanchayatVillage!!.setOnCheckedChangeListener { group, checkedId ->
            if (isPanchayatVillageYes!!.isChecked) {
                isPanchayatVillage = 1
                tblVillagePanchayat!!.visibility = View.GONE
                tblVillagePanchayatValue!!.visibility = View.GONE
                etVillagePanchayat!!.setText("")
            } else if (isPanchayatVillageNo!!.isChecked) {
                isPanchayatVillage = 2
                tblVillagePanchayat!!.visibility = View.VISIBLE
                tblVillagePanchayatValue!!.visibility = View.VISIBLE
            } else {
                isPanchayatVillage = 0
                tblVillagePanchayat!!.visibility = View.GONE
                tblVillagePanchayatValue!!.visibility = View.GONE
                etVillagePanchayat!!.setText("")
            }
        }

        // checkvalidation(2) needs the photo, the panchayat answer and a team balika count that is
        // not already equal to the stored entries. Clearing g.uniqueCodeBalika makes the dialog
        // start empty and its submit insert a new row rather than update one.
        btnaddTeamBalika!!.setOnClickListener {
            if (checkvalidation(2) == 0) {
                saveTypeflag = 1
                g!!.uniqueCodeBalika=("")
                addTeamBalikaDialog(saveTypeflag)
            }
        }
        // Same as the team balika button, using checkvalidation(3) and the influencer count;
        // saveTypeflag 2 makes the saved row an influencer.
        btnaddInfluencer!!.setOnClickListener {
            if (checkvalidation(3) == 0) {
                saveTypeflag=2
                g!!.uniqueCodeBalika=("")
                addInfluencerDialog(saveTypeflag)
            }
        }
        // checkvalidation(1) runs every check, including that both declared counts are at least 1
        // and match the stored entries exactly.
        btn_save!!.setOnClickListener {
            if (checkvalidation(1) == 0) {
               saveData()

            }
        }
        // Runs after the radio listener is registered, so checking a saved radio button here also
        // sets isPanchayatVillage and the row visibility.
        showdata()
    }

    /**
     * Inserts or updates the village's single details row, keyed by VillageCode, then shows the
     * success alert whose OK opens the Dashboard.
     */
    private fun saveData() {
        var cv = ContentValues()
        cv.put("ImageMap", imageName)
        cv.put("IsPanchayatVillage", isPanchayatVillage)
        cv.put(
            "VillagePanchayatName",
            etVillagePanchayat!!.text.toString()
        )
        cv.put(
            "TeamBalikaNo",
            validate.returnintValue(etNoOfTeamBalika!!.text.toString())
        )
        cv.put(
            "InfluencerNo",
            validate.returnintValue(etNoOfInfluencer!!.text.toString())
        )
        // IsEdited is written as 0 on every save, whether the row is new or updated.
        var isEdited = 0
        cv.put("IsEdited", isEdited)

        var str =
            dataProvider.getRecord("Select UniqueCode from tblExpOtherVillageDetails where VillageCode='" + g!!.getsGlobalVillage() + "'")
        // No UniqueCode found means no row exists yet. The insert adds the identifying and audit
        // columns, plus IsDeleted=1 so that showdata and the close button's counts can see the
        // row.
        if (str.length == 0) {
            cv.put("UniqueCode", validate.random())
            cv.put("IsImgUploaded", isEdited)
            cv.put("VillageCode", g!!.getsGlobalVillage())
            cv.put("CreatedBy", g!!.sglobalUser)
            cv.put("CreatedOn", validate!!.getdate())
            cv.put("IsDeleted", 1)
            dataProvider.Save(
                cv, "tblExpOtherVillageDetails", arrayOf("VillageCode"),
                arrayOf(g!!.getsGlobalVillage()), 0
            )

        } else {
            // IsImgUploaded is reset to 0 only when a photo name is set and it differs, ignoring
            // case, from the one loaded by showdata. The update columns that follow are put in
            // every case.
            if (imageName != null)
                if (!imageName.equals(
                        showImgName,
                        ignoreCase = true
                    )
                )
                    cv.put("IsImgUploaded", isEdited)
            cv.put("UpdatedBy", g!!.sglobalUser)
            cv.put("UpdatedOn", validate!!.getdate())
            cv.put("ModifyDate", validate!!.getdate())
            dataProvider.Save(
                cv, "tblExpOtherVillageDetails", arrayOf("VillageCode"),
                arrayOf(g!!.getsGlobalVillage()), 1
            )
        }
        // Mode 2 makes the OK button finish this screen and open the Dashboard.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew),2,null)
    }

    /**
     * Rebuilds both grid adapters from scratch, so it can be called again after each entry save to
     * show the new row. Flag 1 rows go to the team balika grid and Flag 2 rows to the influencer
     * grid.
     */
    fun fillgrid() {
        val sqlTeamBalika = "select * from tblBalikaAndInfluencer where VillageCode='" + g!!.getsGlobalVillage() + "' and IsDeleted=1 and Flag=1"
        var TeamBalikaValue = ArrayList<HashMap<String, String>>()
        TeamBalikaValue = dataProvider.getDynamicVal(sqlTeamBalika)
        gridTeamBalika!!.adapter  = BalikaAndInfluencerListAdapter(this,TeamBalikaValue)
        val sqlTeamInfluencer = "select * from tblBalikaAndInfluencer where VillageCode='" + g!!.getsGlobalVillage() + "' and IsDeleted=1 and Flag=2"
        var TeamInfluencerValue = ArrayList<HashMap<String, String>>()
        TeamInfluencerValue = dataProvider.getDynamicVal(sqlTeamInfluencer)
        gridTeamInfluencer!!.adapter  = BalikaAndInfluencerListAdapter(this,TeamInfluencerValue)

    }

    /**
     * Shows a non-cancelable form for one team balika, so it closes only through its own close
     * button or after a successful save.
     */
    fun addTeamBalikaDialog(save: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.team_balika_dialog, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_dialog_title = dialog.findViewById<View>(R.id.txt_dialog_title) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        val etTeamBalikaName=dialog.findViewById<View>(R.id.etTeamBalikaName) as EditText
        val etTeamBalikaMobileNo=dialog.findViewById<View>(R.id.etTeamBalikaMobileNo) as EditText
        txt_dialog_title.text = getString(R.string.team_balika_details)
        // Submit passes the field, not the parameter, to saveData, so the field is refreshed here.
        saveTypeflag = save

        var TeamBalikaValue = ArrayList<HashMap<String, String>>()
        // Prefills the form when g.uniqueCodeBalika matches a stored row; the add button clears it
        // beforehand.
        TeamBalikaValue = dataProvider.getDynamicVal("select * from tblBalikaAndInfluencer where UniqueCode='"+g!!.uniqueCodeBalika+"'")
        if(TeamBalikaValue.size >0){
            etTeamBalikaName.setText(TeamBalikaValue.get(0).get("TeamBalikaName"))
            etTeamBalikaMobileNo.setText(TeamBalikaValue.get(0).get("BalikaMobileNo"))
        }

        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // A name must keep at least 2 characters after characters up to and including space
            // are trimmed from both ends.
            if(etTeamBalikaName.text.toString().trim { it <= ' ' }.isEmpty()){
                validate.CustomAlertSaveIntent(this,"कृपया संभावित टीम बालिका का नाम दर्ज करें।")
                return@setOnClickListener
            }
            else if (etTeamBalikaName.text.toString().trim { it <= ' ' }.length ==1) {
                validate.CustomAlertSaveIntent(this,"टीम बालिका के नाम में कम से कम 2 अक्षर होने चाहिए")
                return@setOnClickListener
            }

            // The mobile number is optional. When given, it must have at least 10 characters and
            // must not be the ten-zero string, which is also cleared from the field.
            if(etTeamBalikaMobileNo.text.toString().length>0 ) {
                if (etTeamBalikaMobileNo.text.toString().length < 10) {
                    validate.CustomAlertSaveIntent(this,getString(R.string.valida10mobile))
                    return@setOnClickListener
                } else if (etTeamBalikaMobileNo.text.toString() == "0000000000") {
                    validate.CustomAlertSaveIntent(this,"कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
                    etTeamBalikaMobileNo.setText("")
                    return@setOnClickListener
                }
            }
            saveData(etTeamBalikaName,etTeamBalikaMobileNo,null,saveTypeflag,dialog)
        }

        // Leaving the name field only shows a warning; submitting is what actually blocks an empty
        // or one-letter name.
        etTeamBalikaName.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus){
              if(etTeamBalikaName.text.toString().trim { it <= ' ' }.isEmpty()){
                  validate.CustomAlertSaveIntent(this,"कृपया संभावित टीम बालिका का नाम दर्ज करें।")
                  return@setOnFocusChangeListener
              }
                else if (etTeamBalikaName.text.toString().trim { it <= ' ' }.length==1) {
                  validate.CustomAlertSaveIntent(this,"टीम बालिका के नाम में कम से कम 2 अक्षर होने चाहिए")
              }
            }
        }
        etTeamBalikaName.addTextChangedListener (object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The name is cleared when its last three characters are identical, as in
                // "riyaaa", or when any three neighbouring characters rise by one code point each,
                // as in "abc". Lowercasing first makes "ABC" match too. Setting the text to empty
                // runs this watcher again with an empty string, which passes both checks, so it
                // does not loop.
                val originalText = s.toString().lowercase(Locale.getDefault())
                val text = originalText.trim { it <= ' ' }

                // Check if trimmed text length is at least 3 and has repeating letters
                if (text.length >= 3 && (text[text.length - 1] == text[text.length - 2]) && (text[text.length - 2] == text[text.length - 3])) {
                    validate.CustomAlertSaveIntent(this@ExpansionOtherVillageDetailsActivity, getString(R.string.seriesnameerror))
                    etTeamBalikaName.setText("")
                } else if (hasConsecutiveLetters(text)) {
                    validate.CustomAlertSaveIntent(this@ExpansionOtherVillageDetailsActivity, getString(R.string.seriesnameerror))
                    etTeamBalikaName.setText("")
                }
            }
        })

        dialog.show()
    }

    /**
     * Writes one team balika (save 1) or influencer (any other save value) row. It inserts when
     * g.uniqueCodeBalika is empty and otherwise updates the row with that UniqueCode. On insert,
     * save is stored as Flag, which decides the grid the row appears in. Influencer saves need a
     * non-null spinner, whose selection is turned into a LookupCode via sqlDesig.
     */
    private fun saveData(
        etTeamBalikaName: EditText,
        etTeamBalikaMobileNo: EditText,
        spinInfluencerDesignation: Spinner?,
        save: Int,
        dialog: Dialog
    ) {
        var cv = ContentValues()
        if(save==1){
            cv.put("TeamBalikaName",etTeamBalikaName.text.toString())
            cv.put("BalikaMobileNo",etTeamBalikaMobileNo.text.toString())
        }
        else{
            cv.put("InfluencerName",etTeamBalikaName.text.toString())
            cv.put("InfluencerMobileNo",etTeamBalikaMobileNo.text.toString())
            cv.put("InfluencerDesignation",validate.returnID(this,spinInfluencerDesignation!!,sqlDesig,"LookupCode"))
        }
        cv.put("IsEdited", 0)
        // The where arguments are taken before an insert replaces g.uniqueCodeBalika with the new
        // code.
        val uniqueCodeArgs = arrayOf(g!!.uniqueCodeBalika)
        if (g!!.uniqueCodeBalika == null || g!!.uniqueCodeBalika.length == 0) {
            val UniqueCode = validate!!.random()
            cv.put("UniqueCode", UniqueCode)
            cv.put("VillageCode", g!!.getsGlobalVillage())
            cv.put("CreatedBy", g!!.sglobalUser)
            cv.put("CreatedOn", validate!!.getdate())
            cv.put("Flag", save)
            cv.put("IsDeleted", 1)
            // Keeping the new code means another submit from the same form would update this row
            // instead of adding a second one.
            g!!.uniqueCodeBalika=(UniqueCode)
            dataProvider.Save(
                cv,
                "tblBalikaAndInfluencer",
                arrayOf("UniqueCode"),
                uniqueCodeArgs,
                0
            )
        } else {
            if (g!!.uniqueCodeBalika != null) {
                if (g!!.uniqueCodeBalika.length > 0) {
                    cv.put("UpdatedBy", g!!.sglobalUser)
                    cv.put("UpdatedOn", validate!!.getdate())
                    dataProvider.Save(
                        cv, "tblBalikaAndInfluencer", arrayOf("UniqueCode"),
                        uniqueCodeArgs, 1
                    )
                }
            }
        }
        // Mode 1 makes OK also dismiss the entry form and reload both grids.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew),1,dialog)
    }

    /**
     * Follows the same flow as addTeamBalikaDialog and adds a designation spinner. Its save
     * depends on saveTypeflag already being 2, which the add button sets.
     */
    fun addInfluencerDialog(save: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.add_influencer_dialog, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_dialog_title = dialog.findViewById<View>(R.id.txt_dialog_title) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        val etInfluencerName=dialog.findViewById<View>(R.id.etInfluencerName) as EditText
        val spinInfluencerDesignation=dialog.findViewById<View>(R.id.spinInfluencerDesignation) as Spinner
        val etContactNo=dialog.findViewById<View>(R.id.etContactNo) as EditText
        txt_dialog_title.text = getString(R.string.add_influenecr_details)


        // Fills the spinner with the Description column of the sqlDesig rows.
        validate!!.fillspinner(this,spinInfluencerDesignation,sqlDesig,"Description")

        var TeamBalikaValue = ArrayList<HashMap<String, String>>()
        TeamBalikaValue = dataProvider.getDynamicVal("select * from tblBalikaAndInfluencer where UniqueCode='"+g!!.uniqueCodeBalika+"'")
        if(TeamBalikaValue.size >0){
            etInfluencerName.setText(TeamBalikaValue.get(0).get("InfluencerName"))
            etContactNo.setText(TeamBalikaValue.get(0).get("InfluencerMobileNo"))
            // Converts the stored designation code back into a spinner position using the same
            // query that filled the spinner.
            spinInfluencerDesignation!!.setSelection(validate!!.returnpos(this,validate.returnintValue(TeamBalikaValue.get(0).get("InfluencerDesignation").toString()),sqlDesig,"LookupCode"))

        }

        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            if(etInfluencerName.text.toString().trim { it <= ' ' }.isEmpty()){
                validate.CustomAlertSaveIntent(this,getString(R.string.enter_influencer_name))
                return@setOnClickListener
            } else if (etInfluencerName.text.toString().trim { it <= ' ' }.length ==1) {
                validate.CustomAlertSaveIntent(this,"इन्फ्लुएंसर के नाम में कम से कम 2 अक्षर होने चाहिए")
                return@setOnClickListener
            }
            // Position 0 is treated as no designation chosen.
            if(spinInfluencerDesignation.selectedItemPosition==0){
                validate.CustomAlertSaveIntent(this,getString(R.string.enter_influencer_designation))
                return@setOnClickListener
            }
            if(etContactNo.text.toString().length>0 ) {
                if (etContactNo.text.toString().length < 10) {
                    validate.CustomAlertSaveIntent(this,getString(R.string.valida10mobile))
                    return@setOnClickListener
                } else if (etContactNo.text.toString() == "0000000000") {
                    validate.CustomAlertSaveIntent(this,"कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
                    etContactNo.setText("")
                    return@setOnClickListener
                }
            }

            saveData(etInfluencerName,etContactNo,spinInfluencerDesignation,saveTypeflag,dialog)
        }
        etInfluencerName.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus) {
                if (etInfluencerName.text.toString().trim { it <= ' ' }.isEmpty()) {
                    validate.CustomAlertSaveIntent(this, getString(R.string.enter_influencer_name))
                    return@setOnFocusChangeListener

                } else if (etInfluencerName.text.toString().trim { it <= ' ' }.length ==1) {
                    validate.CustomAlertSaveIntent(this,"इन्फ्लुएंसर के नाम में कम से कम 2 अक्षर होने चाहिए")
                }
            }
        }

        // Applies the same repeated-character and ascending-run checks as the team balika name,
        // clearing the field on a match.
        etInfluencerName.addTextChangedListener (object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Lowercase the input text and trim leading/trailing spaces
                val originalText = s.toString().lowercase(Locale.getDefault())
                val text = originalText.trim { it <= ' ' }

                // Check if trimmed text length is at least 3 and has repeating letters
                if (text.length >= 3 && (text[text.length - 1] == text[text.length - 2]) && (text[text.length - 2] == text[text.length - 3])) {
                    validate.CustomAlertSaveIntent(this@ExpansionOtherVillageDetailsActivity, getString(R.string.seriesnameerror))
                    etInfluencerName.setText("")
                } else if (hasConsecutiveLetters(text)) {
                    validate.CustomAlertSaveIntent(this@ExpansionOtherVillageDetailsActivity, getString(R.string.seriesnameerror))
                    etInfluencerName.setText("")
                }
            }
        })

        dialog.show()
    }

    /**
     * Shows a one-button message. With save 1 (an entry was saved), OK also dismisses maindialog
     * and calls fillgrid; any other value finishes this screen and opens the Dashboard. Touching
     * outside dismisses only the message and skips these steps.
     */
    public fun CustomAlertSave(message: String?, save: Int, maindialog: Dialog?) {
        val dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = message
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            maindialog?.dismiss()
            if(save==1) {

                fillgrid()
             }
            else{
                val i = Intent(this, Dashboard::class.java)
                finish()
                startActivity(i)
            }

        }
        dialog.show()
    }

    /**
     * Returns 0 when every check passes, or 1 after showing the first failing alert. save 1 is the
     * full save, 2 runs before adding a team balika and 3 before adding an influencer. The photo,
     * panchayat answer and panchayat-name checks apply in every mode.
     */
    fun checkvalidation(save:Int):Int{

        var countTB=0
        var countInf=0

        // Counts of live team balika (Flag=1) and influencer (Flag=2) rows for this village.
        countTB=dataProvider.getMaxRecord("select count(*) from tblBalikaAndInfluencer where VillageCode='"+ g!!.getsGlobalVillage() +"' and IsDeleted=1 and Flag=1")
        countInf=dataProvider.getMaxRecord("select count(*) from tblBalikaAndInfluencer where VillageCode='"+ g!!.getsGlobalVillage() +"' and IsDeleted=1 and Flag=2")
        if (tvgallery!!.text.toString().length == 0) {
            validate.CustomAlertSaveIntent(this,getString(R.string.takephoto))
            return  1
        }
        else if(isPanchayatVillage==0) {
            validate.CustomAlertSaveIntent(this,getString(R.string.please_select_village_panchayat))
            return  1
        }
       else if(etVillagePanchayat!!.text.toString().trim { it <= ' ' }.length==0){
            if(tblVillagePanchayatValue!!.visibility==View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,getString(R.string.enter_village_panchayat))
            return 1
        }
}
        // In mode 2 the checks reach the equality test near the end. For example, a declared 3
        // with 3 stored team balikas blocks a fourth, while 3 with 2 stored lets the dialog open.
        if(etNoOfTeamBalika!!.text.toString().trim { it <= ' ' }.length==0 && (save==1 || save==2)){
            validate.CustomAlertSaveIntent(this,getString(R.string.enter_team_balika))
            return  1
        }
        else if(validate!!.returnintValue(etNoOfTeamBalika!!.text.toString()) < 1 && save==1){
            validate.CustomAlertSaveIntent(this,getString(R.string.minonetb))
            return  1
        }

       else if(validate!!.returnintValue(etNoOfTeamBalika!!.text.toString())!=countTB && save==1 ){

           var count=etNoOfTeamBalika!!.text.toString()
           validate.CustomAlertSaveIntent(this,
                "आपने " + count + " टीम बालिकाओं की संख्या दर्ज की है कृपया "+etNoOfTeamBalika!!.text+" टीम बालिकाओं का विवरण दर्ज करें।")
            return  1
        }
        else if(etNoOfInfluencer!!.text.toString().trim { it <= ' ' }.length==0 &&(save==1 || save==3)){
            validate.CustomAlertSaveIntent(this,getString(R.string.enter_influencer_count_validation))
            return  1
        }
        else if(validate!!.returnintValue(etNoOfInfluencer!!.text.toString()) < 1 && save==1){
            validate.CustomAlertSaveIntent(this,getString(R.string.minoneinf))
            return  1
        }

        else if(validate!!.returnintValue(etNoOfInfluencer!!.text.toString())!=countInf && save==1 ){
            var count=etNoOfInfluencer!!.text.toString()
            validate.CustomAlertSaveIntent(this,
                "आपने " + count + " इन्फ्लुएंसर की संख्या दर्ज की है कृपया "+etNoOfInfluencer!!.text+" इन्फ्लुएंसर का विवरण दर्ज करें।")
            return  1
        }
        else if(validate!!.returnintValue(etNoOfTeamBalika!!.text.toString())== countTB && save==2 ){
            validate.CustomAlertSaveIntent(this,
                "आपने टीम बालिकाओं की संख्या " + etNoOfTeamBalika!!.text + " दर्ज की है")
            return  1
        }
        else if(validate!!.returnintValue(etNoOfInfluencer!!.text.toString())== countInf && save==3 ){
            validate.CustomAlertSaveIntent(this,
                "आपने इन्फ्लुएंसर की संख्या " + etNoOfInfluencer!!.text + " दर्ज की है")
            return  1
        }

        return 0
    }


    /**
     * getOutputMediaFileUri sets imageName as a side effect, and the camera app is asked to write
     * the picture to that file.
     */
    private fun captureImage() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
    }
    fun getOutputMediaFileUri(type: Int): Uri {

        return Uri.fromFile(getOutputMediaFile(type))
    }

    /**
     * Places the photo in the public Pictures/EDUCATEGIRL directory, creating it when needed,
     * under the name IMG_<village>_<timestamp>.jpg, where the timestamp follows yyyyMMdd_HHmmss.
     * Returns null when the directory cannot be made or type is not MEDIA_TYPE_IMAGE. ShowImage
     * rebuilds the same directory path, so the two must change together.
     */
    fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL"
        )
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create EDUCATEGIRL directory")
                return null
            }
        }

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val mediaFile:File
        when(type){
        MEDIA_TYPE_IMAGE->{
            imageName = "IMG_" + g!!.getsGlobalVillage() + "_" + timeStamp + ".jpg"
            mediaFile = File(
                mediaStorageDir.path + File.separator
                        + imageName
            )
            browseuri = Uri.fromFile(mediaFile).getPath()
        } else->{
        return  null
        }
        }

        return mediaFile
    }

    //call on permission is given or not
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled here; a grant goes straight on to captureImage, so
        // one tap on the camera icon is enough.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    "camera permission granted",
                    Toast.LENGTH_LONG
                ).show()
                captureImage()
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // imageName already names the file prepared for this capture. If the capture did not
            // succeed, it falls back to the name shown in tvgallery, which is the previous photo
            // or an empty string.
            if (resultCode != RESULT_OK) imageName = tvgallery!!.text.toString()
            try {
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, getString(R.string.imagecap), Toast.LENGTH_SHORT).show()
                    // tvgallery's text is what checkvalidation requires to be non-empty and what
                    // ShowImage opens.
                    tvgallery!!.setText(imageName)
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Previews the photo named in the given label from the Pictures/EDUCATEGIRL directory in a 400
     * by 400 dialog with a black background.
     */
    fun ShowImage(tvgallery: TextView?) {
        PicVideo_PreviewPopUp = Dialog(this)
        PicVideo_PreviewPopUp!!.getWindow()!!.setLayout(400, 400)
        PicVideo_PreviewPopUp!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.BLACK))
        PicVideo_PreviewPopUp!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp!!.setContentView(R.layout.showimage)
        PicVideo_PreviewPopUp!!.setCancelable(true)
        PicVideo_PreviewPopUp!!.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp!!.show()
        val imagelink = tvgallery!!.text.toString()
        var imgpath =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL").path+File.separator
        imgpath = imgpath + imagelink
        val img = PicVideo_PreviewPopUp!!.findViewById<View>(R.id.imgPreview) as ImageView
        img.visibility = View.VISIBLE
        var myBitmap: Bitmap? = null
        if (imgpath != null) {
            var scale = 1
            var options: BitmapFactory.Options? = BitmapFactory.Options()
            // The first pass reads only the image size into options and does not keep the pixels.
            options!!.inJustDecodeBounds = true
            try {
                myBitmap = FileInputStream(imgpath).use {
                    BitmapFactory.decodeStream(it, null, options)
                }
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
            }
            // downscale by powers of two until the image fits the 400px preview
            while (options.outWidth / scale / 2 >= 400 &&
                options.outHeight / scale / 2 >= 400
            ) {
                // Example: a 3000 by 4000 photo moves to scale 2 (1500 and 2000 are both at least
                // 400), then to 4 (750 and 1000), then stops because 375 is below 400, so it is
                // decoded at 750 by 1000.
                scale *= 2
            }
            val options2 = BitmapFactory.Options()
            options2.inSampleSize = scale
            var myBitmap2: Bitmap? = null
            try {
                myBitmap2 = FileInputStream(imgpath).use {
                    BitmapFactory.decodeStream(it, null, options2)
                }
            } catch (e1: FileNotFoundException) {
                e1.printStackTrace()
            }
            // The bitmap is shown only if the sampled decode produced one; a missing file just
            // prints the stack trace and leaves the preview empty.
            if (myBitmap2 != null) {
                try {
                    myBitmap2 = FileInputStream(imgpath).use {
                        BitmapFactory.decodeStream(it, null, options2)
                    }
                    img.setImageBitmap(myBitmap2)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Restores the village's live details row, if one exists: the photo name goes into
     * showImgName, imageName and the label, and the panchayat choice, panchayat name and both
     * counts go back into their fields.
     */
    fun showdata() {
        var sqlBuilder = StringBuilder()
        sqlBuilder.append("select * from tblExpOtherVillageDetails where VillageCode='" + g!!.getsGlobalVillage() + "' and IsDeleted=1")
        val districtlist = dataProvider!!.getDynamicVal(sqlBuilder.toString())
        if (districtlist.size > 0) {
            ishow=1
            isedited=districtlist.get(0).get("IsEdited")
            showImgName = districtlist.get(0).get("ImageMap")
            imageName=districtlist[0]["ImageMap"]
            tvgallery!!.setText(showImgName)

            // Checking a radio button fires the group listener registered in onCreate, which sets
            // isPanchayatVillage and the row visibility. The panchayat name is set afterwards
            // because the Yes branch clears it.
            when(validate.returnintValue(districtlist.get(0).get("IsPanchayatVillage").toString())){
            1 ->{ isPanchayatVillageYes!!.isChecked=true}
            2 ->{isPanchayatVillageNo!!.isChecked=true}

                else ->{

                }
            }
            etVillagePanchayat!!.setText(districtlist.get(0).get("VillagePanchayatName"))
            etNoOfTeamBalika!!.setText(districtlist.get(0).get("TeamBalikaNo"))
            etNoOfInfluencer!!.setText(districtlist.get(0).get("InfluencerNo"))

        }
    }

    /**
     * Reached only when entries exist but no details row has been saved. Yes just closes the
     * prompt and stays here. No marks every entry row of the village IsDeleted=2, which drops them
     * from the grids and counts, then opens the survey list.
     */
    private fun closeDialog() {
        val dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = li.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = "आप ने गाँव का विवरण दर्ज कर दिया है,क्या आप इस्को सेव करना चाहते हैं"

        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button
        btn_yes.setOnClickListener { //Close dialog
            dialog.dismiss()
        }

        //if decline button is clicked, discard the entered records and go back to the list
        btn_no.setOnClickListener {
            dialog.dismiss()
            dataProvider.executeSql("Update tblBalikaAndInfluencer set IsDeleted=2 where VillageCode='" + g!!.getsGlobalVillage() + "'")

            val inew = Intent(
                this,
                ExapnsionD2DSurveyListActivity::class.java
            )
            finish()
            startActivity(inew)
        }
        dialog.show()

    }
    /**
     * Returns true when any three neighbouring characters have code points rising by exactly one,
     * as in "xyz" or "123". Strings shorter than 3 give an empty range and return false.
     */
    private fun hasConsecutiveLetters(input: String): Boolean {
        for (i in 0 until input.length - 2) {
            val firstChar = input[i]
            val secondChar = input[i + 1]
            val thirdChar = input[i + 2]
            if (secondChar.code == firstChar.code + 1 && thirdChar.code == secondChar.code + 1) {
                return true
            }
        }
        return false
    }

    /**
     * With an empty body the back button does nothing, so this screen is left through the close
     * button or the save alerts.
     */
    override fun onBackPressed() {

    }
}
