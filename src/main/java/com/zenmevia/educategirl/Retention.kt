/*
 * Runs the school-level retention screen. The user picks a village and a school from the local
 * database, records the school's status, merge details, whether attendance data was taken and a
 * photo, and then browses that school's enrolment-retention rows in a filterable grid. Spinner
 * listeners feed vlgCode, schoolCode, statusid and sclstatusflag into SQL run through
 * DataProvider. showdata loads today's main record for that combination into the controls and
 * stores its UniqueCode in Global.uniqueCodeRetentionMain, which fillGrid, saveData,
 * CustomAlertDelete and the close button read. Flags go to the "EducateGirl" SharedPreferences,
 * and fillSchool reads the "set..." keys back to restore the spinners.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.adapter.RetentionAdapter
import com.zenmevia.adapter.RetentionAlertAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One Activity holds all state for this screen in mutable fields. Selection listeners rewrite
 * those fields and the visibility of dependent rows, and the query methods build SQL from the
 * fields' values at the time they run.
 */
class Retention : Activity(){
    lateinit var imageView1: ImageView
    /**
     * Recreated on every ShowImage call to hold the full-size photo preview.
     */
    var PicVideo_PreviewPopUp: Dialog? = null
    /**
     * Path of the most recent camera target file, set in getOutputMediaFile.
     */
    private var browseuri: String? = null
    lateinit var gallery: ImageView
    lateinit var tvgallery: TextView
    lateinit var btn_close: Button
    lateinit var btn_save: Button
    private var fileUri: Uri? = null
    /**
     * Lookup code of the selected school status as returned by returnStatusID, not the spinner
     * position. It drives the branches in the spinStatus listener and showdata, and saveData
     * stores it.
     */
    var statusid: Int = 0
    var adapter: ArrayAdapter<String>? = null
    lateinit var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor? = null
    lateinit var dataprovider: DataProvider
    lateinit var spinvillage: Spinner
    lateinit var spinpermission: Spinner
    lateinit var spinschool: Spinner
    lateinit var spin_field: Spinner
    lateinit var spinInfo: Spinner
    lateinit var spinInforeason: Spinner
    lateinit var searchimgreg: ImageView
    lateinit var tblsearch: TableRow
    lateinit var tblinfo: TableRow
    lateinit var tblspininfo: TableRow
    lateinit var griddetails: GridView
    lateinit var ivdelete: ImageView
    lateinit var g: Global
    lateinit var layoutgrid: HorizontalScrollView
    lateinit var validate: ValidateNew
    /**
     * Village rows for spinvillage, with a "Select" row inserted at index 0 so that list index
     * equals spinner position.
     */
    var village = ArrayList<HashMap<String, String>>()
    /**
     * Scratch copy filled by returnvillage without the placeholder row, which is why positions
     * found there are index + 1.
     */
    var village1 = ArrayList<HashMap<String, String>>()
    var school = ArrayList<HashMap<String, String>>()
    /**
     * Rows for spinschoolmerge: the other schools in the current village, with a "Select" row at
     * index 0.
     */
    var schoolmerge = ArrayList<HashMap<String, String>>()
    /**
     * Scratch copy filled by returnschool, again without the placeholder row.
     */
    var school1 = ArrayList<HashMap<String, String>>()
    var vlgCode: String? = ""
    var schoolCode: String? = ""
    /**
     * SchoolCode of the school chosen in spinschoolmerge ("0" for the placeholder), passed to
     * saveRetentionMain.
     */
    var mergeschoolCode: String? = ""
    /**
     * Mirrors the spinmerge branch taken (0, 1 or 2) and is written to preferences as "mergeFlag".
     */
    var mergeflag = 0
    /**
     * Mirrors the spinInfo branch taken (0, 1 or 2) and is written to preferences as
     * "statusFlagNew".
     */
    var statusFlag = 0
    lateinit var tVTitleBarName: TextView
    lateinit var spinmerge: Spinner
    lateinit var spinschoolmerge: Spinner
    lateinit var spinStatus: Spinner
    lateinit var tblmerge: TableRow
    lateinit var tbstatus: TableRow
    lateinit var tblspinmerge: TableRow
    lateinit var tblsclmerge: TableRow
    lateinit var llinfoNo: LinearLayout
    lateinit var llMerged: LinearLayout
    lateinit var tvwtdelete: TextView
    lateinit var common: Common
    lateinit var et_sclmerged: EditText
    lateinit var et_disecode: EditText
    lateinit var uniqueno: AutoCompleteTextView
    /**
     * Set to the branch taken in the spinStatus listener (0 to 3). showdata and saveData use it as
     * the SchoolStatus filter, so each status gets its own main record per school per day.
     */
    var sclstatusflag = 0
    var lookup = ArrayList<Tbl_mstLookup>()
    /**
     * SQL fragment appended to the grid query when searching. getItem1 builds it from the search
     * field and the chosen column, and it is either empty or starts with "and".
     */
    var addonforunique = ""
    var discuss = ArrayList<MSTtopicDiscuss>()
    var username: String? = ""
    /**
     * MergeSchoolCode of the loaded main record, translated to a spinner position by
     * returnmergeschool.
     */
    var mscode = ""
    /**
     * Read from preferences in onCreate. The value "1" sends every exit to
     * RetentionQuadrantActivity, and any other value sends it to Dashboard.
     */
    var maporretention = ""
    /**
     * Field_Name used for this screen's photo row in Tbl_Photo_Tracker. Together with the main
     * record's GUID, it identifies the row to insert or update.
     */
    var sPhotoRetention = "RetentionImage"
    lateinit var locationGPS: LocationGPS

    /**
     * imageName lives in the companion object, so one value is shared by all instances in the
     * process. getOutputMediaFile sets it before the camera starts, and onActivityResult reads it
     * when the camera returns.
     */
    companion object {
        const val MEDIA_TYPE_IMAGE = 1
        private const val CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100
        var imageName: String? = null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, and
        // setFeatureInt to be called after it, so these three calls must stay in this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.retention)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        sharedPreferences = getSharedPreferences("EducateGirl", MODE_PRIVATE)
        editor = sharedPreferences.edit()
        dataprovider = DataProvider(this@Retention)
        g = application as Global
        locationGPS = LocationGPS(this@Retention)
        validate = ValidateNew(this)
        common = Common(this)
        // The location request starts here. saveData later reads getLatitude and getLongitude from
        // the same LocationGPS object when writing the main record.
        locationGPS.getLastLocation()
        // The !! makes onCreate throw if the preference helper returns null for this key.
        maporretention=validate.RetriveSharepreferenceString(Constant.maporretention)!!
        tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName)
        tVTitleBarName.visibility= View.VISIBLE
        tVTitleBarName.setText(R.string.retentionindividual)
        spinvillage = findViewById(R.id.spinvillage) as Spinner
        spinschool = findViewById(R.id.spinschool) as Spinner
        spin_field = findViewById(R.id.spin_field) as Spinner
        spinInfo = findViewById(R.id.spinInfo) as Spinner
        spinmerge = findViewById(R.id.spinmerge) as Spinner
        spinStatus = findViewById(R.id.spinStatus) as Spinner
        spinschoolmerge = findViewById(R.id.spinschoolmerge) as Spinner
        spinInforeason = findViewById(R.id.spinInforeason) as Spinner
        spinpermission = findViewById(R.id.spinpermission) as Spinner
        searchimgreg = findViewById(R.id.searchimgreg) as ImageView
        tblsearch = findViewById(R.id.tblsearch) as TableRow
        tblinfo = findViewById(R.id.tblinfo) as TableRow
        tblspininfo = findViewById(R.id.tblspininfo) as TableRow
        tblmerge = findViewById(R.id.tblmerge) as TableRow
        tbstatus = findViewById(R.id.tbstatus) as TableRow
        tblspinmerge = findViewById(R.id.tblspinmerge) as TableRow
        tblsclmerge = findViewById(R.id.tblsclmerge) as TableRow
        imageView1 = findViewById(R.id.imageView1) as ImageView
        gallery = findViewById(R.id.gallery) as ImageView
        tvgallery = findViewById(R.id.tvgallery) as TextView
        tvwtdelete = findViewById(R.id.tvwtdelete) as TextView
        btn_close = findViewById(R.id.btn_close) as Button
        btn_save = findViewById(R.id.btn_save) as Button


        llinfoNo = findViewById(R.id.llinfoNo) as LinearLayout
        llMerged = findViewById(R.id.llMerged) as LinearLayout

        et_sclmerged = findViewById<EditText>(R.id.et_sclmerged)
        et_disecode = findViewById<EditText>(R.id.et_disecode)

        // Only the first MstUser row is read. Its UserName becomes part of every captured image
        // file name.
        val cursor = dataprovider.getDynamicVal("Select * from MstUser")
        if (cursor != null) {
            username = cursor[0]["UserName"]

        }

        layoutgrid = findViewById(R.id.layoutgrid) as HorizontalScrollView
        ivdelete = findViewById(R.id.ivdelete) as ImageView
        // The delete icon is only made visible by showdata, when a record created today exists and
        // is not marked Is_Edited.
        ivdelete.setOnClickListener(View.OnClickListener {
            CustomAlertDelete( getString(R.string.deleterecord))
        })

        griddetails = findViewById(R.id.griddetails) as GridView
        griddetails.isFocusable = false

        uniqueno = findViewById(R.id.uniqueno) as AutoCompleteTextView

        imageView1.setOnClickListener({ view -> captureImage() })
        gallery.setOnClickListener(View.OnClickListener { view -> ShowImage(tvgallery) })

        // Switching the search column clears the typed text. Positions 3 and 4 are the Class and
        // Serial columns in getItem1, so they get a numeric keyboard and the rest get text input.
        spin_field.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                uniqueno.setText("")
                if(position==3 || position==4) {
                    uniqueno.inputType= InputType.TYPE_CLASS_NUMBER
                }
                else{
                    uniqueno.inputType= InputType.TYPE_CLASS_TEXT
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        })

        // When the box is empty the filter suffix is cleared first, so the grid falls back to the
        // unfiltered, name-ordered query (flag 0). Otherwise flag 2 is passed, and fillGrid treats
        // any non-zero flag as "append addonforunique".
        searchimgreg.setOnClickListener(View.OnClickListener {
            if (uniqueno.text.toString().length == 0) {
                addonforunique = ""
            }
            if (spinvillage.selectedItemPosition == 0) {
                validate.CustomAlertSaveIntent(this,getString(R.string.selectvillage))

            } else if (spinschool.selectedItemPosition == 0) {
                validate.CustomAlertSaveIntent(this,getString(R.string.selectschool))

            } else {

                fillGrid(if (!addonforunique.equals("", ignoreCase = true)) 2 else 0)

            }

        })

        // Every edit re-runs getItem1, which rebuilds the SQL filter and the autocomplete list
        // with a fresh database query.
        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                getItem1(
                    cs.toString(),
                    uniqueno,
                    spin_field
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })



        // The close button looks up the image name of the current main record. getRecord's result
        // is treated as a string, and length 0 means nothing was found or the name is blank.
        btn_close.setOnClickListener {
            val SQTblEnrolmentRetentionMain =
                "Select ImageName from tblEnrolmentRetentionMain where UniqueCode='" + g.uniqueCodeRetentionMain + "'"
            val CRecordsTblEnrolmentRetentionMain = dataprovider.getRecord(SQTblEnrolmentRetentionMain)

            // Leaving is blocked only when the info row is shown, no image name is stored, and a
            // main record already exists (non-empty unique code). In that case the user is asked
            // to take a photo. With no record yet, the screen is left as usual.
            if(tblinfo.visibility== View.VISIBLE && CRecordsTblEnrolmentRetentionMain.length==0){
                if(g.uniqueCodeRetentionMain.length>0){
                    validate.CustomAlertSaveIntent(this,getString(R.string.takephoto))
                }
                else{
                    val intent = if(maporretention=="1"){
                        Intent(this@Retention, RetentionQuadrantActivity::class.java)
                    }else{
                        Intent(this@Retention,Dashboard::class.java)
                    }

                    // finish is called before startActivity, so this screen is removed from the
                    // back stack and the target screen opens in its place.
                    finish()
                    startActivity(intent)
                }

            }else{
                val intent = if(maporretention=="1"){
                    Intent(this@Retention, RetentionQuadrantActivity::class.java)
                }else{
                    Intent(this@Retention,Dashboard::class.java)
                }
                finish()
                startActivity(intent)
            }
        }

        btn_save.setOnClickListener {

            // validation(1) also demands a photo name. It returns 0 only when every check passes,
            // and saveData(1) then shows the success dialog, which navigates away.
            if (validation(1) == 0) {
                saveData(1)
            }
        }

        // Positions follow common.fillyesno. Position 1 opens the child search and grid, position
        // 2 opens the reason section and hides the search, and anything else hides both and resets
        // the dependent spinners. In each branch the grid is reloaded unfiltered and the branch
        // number is saved as "statusFlagNew".
        spinInfo.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, arg2: Int, arg3: Long) {
                if (arg2 == 1) {
                    llinfoNo.visibility = View.GONE
                    spinInforeason.setSelection(0)
                    spinpermission.setSelection(0)
                    tblsearch.visibility = View.VISIBLE
                    layoutgrid.visibility = View.VISIBLE
                    // These flag values equal the spinner position for 1 and 2 and are 0
                    // otherwise.
                    statusFlag=1

                } else if (arg2 == 2) {
                    llinfoNo.visibility = View.VISIBLE
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                    statusFlag=2


                } else {
                    llinfoNo.visibility = View.GONE
                    spinInforeason.setSelection(0)
                    spinpermission.setSelection(0)
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                    statusFlag=0

                }
                val selectedItemPosition=0
                fillGrid(selectedItemPosition)
                editor!!.putInt("statusFlagNew",statusFlag)
                editor!!.apply()
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        })

        // Position 1 reveals the merged-school name and code fields. Position 2 clears them but
        // keeps the info rows. Any other position hides everything below. showdata then reloads
        // today's record and the grid is refilled unfiltered.
        spinmerge.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                if (position == 1) {
                    llMerged.visibility = View.VISIBLE
                    tblinfo.visibility = View.VISIBLE
                    tblspininfo.visibility = View.VISIBLE
                    llinfoNo.visibility = View.GONE
                    spinInfo.setSelection(0)
                    spinInforeason.setSelection(0)
                    spinpermission.setSelection(0)
                    mergeflag=1

                } else if (position == 2) {
                    llMerged.visibility = View.GONE
                    et_sclmerged.setText("")
                    et_disecode.setText("")
                    spinInfo.setSelection(0)
                    tblinfo.visibility = View.VISIBLE
                    tblspininfo.visibility = View.VISIBLE
                    mergeflag=2

                } else {
                    llMerged.visibility = View.GONE
                    et_sclmerged.setText("")
                    et_disecode.setText("")
                    tblinfo.visibility = View.GONE
                    tblspininfo.visibility = View.GONE
                    spinInfo.setSelection(0)
                    llinfoNo.visibility = View.GONE
                    spinInforeason.setSelection(0)
                    spinpermission.setSelection(0)
                    mergeflag=0
                }
                showdata()
                fillGrid(0)
                // The same preference editor is reused for every write. apply persists the change
                // asynchronously.
                editor!!.putInt("mergeFlag", mergeflag)
                editor!!.apply()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // The branch is chosen by lookup code, not position. Code 1 shows the info rows. Code 2
        // shows the merged-school picker and hides the search. Code 3 and anything else hide all
        // the rows below. Because sclstatusflag is part of showdata's WHERE clause, changing
        // status can load a different record or clear the form.
        spinStatus.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {

                statusid = returnStatusID()
                if (statusid == 1) {
                    tblinfo.visibility = View.VISIBLE
                    tblspininfo.visibility = View.VISIBLE
                    tblsclmerge.visibility = View.GONE
                    spinschoolmerge.setSelection(0)
                    spinInfo.setSelection(0)
                    spinInforeason.setSelection(0)
                    sclstatusflag=1

                } else if (statusid == 2) {
                    spinInfo.setSelection(0)
                    tblinfo.visibility = View.GONE
                    tblspininfo.visibility = View.GONE
                    tblsclmerge.visibility = View.VISIBLE
                    llinfoNo.visibility = View.GONE
                    spinInforeason.setSelection(0)
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                    // The merge-school list depends on the current vlgCode and schoolCode, so it
                    // is rebuilt here rather than relying on the list built in onCreate.
                    fillmergescl()
                    sclstatusflag=2

                } else if (statusid == 3) {
                    spinInfo.setSelection(0)
                    tblinfo.visibility = View.GONE
                    tblspininfo.visibility = View.GONE
                    tblsclmerge.visibility = View.GONE
                    spinschoolmerge.setSelection(0)
                    llinfoNo.visibility = View.GONE
                    spinInforeason.setSelection(0)
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                    sclstatusflag=3
                } else {
                    spinInfo.setSelection(0)
                    tblinfo.visibility = View.GONE
                    tblspininfo.visibility = View.GONE
                    tblsclmerge.visibility = View.GONE
                    spinschoolmerge.setSelection(0)
                    llinfoNo.visibility = View.GONE
                    spinInforeason.setSelection(0)
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                    sclstatusflag=0
                }
                showdata()
                fillGrid(0)
                editor!!.putInt("sclstatusflag", sclstatusflag)
                editor!!.apply()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Position 1 shows the child search and the grid. Any other value hides them and clears
        // the search column and text.
        spinpermission.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                if (position == 1) {
                    tblsearch.visibility = View.VISIBLE
                    layoutgrid.visibility = View.VISIBLE

                } else {
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        // Fill order matters. fillVillage installs a listener that calls fillSchool for the
        // selected village, and that in turn sets schoolCode. The merge list built immediately
        // afterwards uses whatever codes are set at that moment and is rebuilt when status 2 is
        // chosen.
        fillVillage(g.getsGlobalPanchayat())
        fillmergescl()
        fillStatus()
        fillSpinner(spin_field)


        common.fillyesno(spinInfo)
        common.fillyesno(spinmerge)
        common.fillyesno(spinpermission)
        // The same flag 71 is passed to returnIDNew and returnpositionNew. Spinner positions
        // therefore map onto the same topic list in the same order, offset by one for "Select".
        fillSpinnerNew(spinInforeason, 71)


        // The pending-rows alert appears only on a plain launch. CustomAlertDelete restarts the
        // screen with an extra, so the alert is skipped after a delete.
        if (intent.extras == null) {
            showAlert()

        }
    }

    /**
     * Shows a confirm dialog. On submit, it removes the current main record and returns every
     * child row linked to it to an unlinked state, with all retention answers reset to zero or
     * empty. It then clears the restore keys and restarts this Activity.
     */
    fun CustomAlertDelete(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.deletepopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        tvheading.text=msg
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)

        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit.setOnClickListener {
            val deleteTblEnrolmentRetentionMain = "Delete from tblEnrolmentRetentionMain where UniqueCode='" + g.uniqueCodeRetentionMain + "'"
            // ChildUniqueID is set to '' here, which matches fillGrid's filter for unlinked rows,
            // so these children show up again for the next record.
            val usTblEnrolmentRetention = "Update tblEnrolment_Retention set Is_Edited=0,SourceofData=0,SourceOther='',PresentStatus=0,AbsentReason=0,AnnualExamStatus=0,RetentionDate='',NameofChildAvailable=0,SupportforChildRegularty=0,ReasonforchildnotinReg=0,LastPresentDate='',IsChildAvailableClassToday=0,ChildPrestent_Last2Week=0,PresentClass=0,ChildUniqueID='',Latitude='',Longitute='',IsSRRight=0,NewSR='',DOReason=0 where ChildUniqueID='" + g.uniqueCodeRetentionMain + "'"

            dataprovider.executeSql(deleteTblEnrolmentRetentionMain)
            dataprovider.executeSql(usTblEnrolmentRetention)

            // Zeroing these keys stops fillSchool from re-selecting the deleted record's merge,
            // status and info choices after the restart.
            editor!!.putInt("setspininfo", 0)
            editor!!.putInt("setspinmerge", 0)
            editor!!.putInt("setspinsclstatus", 0)
            editor!!.apply()
            dialog.dismiss()
            val intent = Intent(this, Retention::class.java)
            intent.putExtra(Constant.RetentionAlert,"1")
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Checks the form in a fixed order and shows the first failing message. It returns 1 on the
     * first failure and 0 when everything passes. Most checks apply only when their row is
     * visible, so hidden sections never block a save. flag 1 additionally requires a photo name in
     * tvgallery.
     */
    fun validation(flag: Int): Int {
        val AnyTblEnrolmentRetention = "Select count(*) from tblEnrolment_Retention where ChildUniqueID='" + g.uniqueCodeRetentionMain + "'"
        dataprovider.getMaxRecord(AnyTblEnrolmentRetention)
        if (spinvillage.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this,getString(R.string.selectvillage))

            return 1
        }
        if (spinschool.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this,getString(R.string.selectschool))

            return 1
        }
        // This check does not depend on visibility, so a status must always be chosen before
        // saving.
        if(spinStatus.selectedItemPosition==0){
            validate.CustomAlertSaveIntent(this,"कृप्या विध्यालय की स्थिति चुने!")
            return 1
        }
        if(spinschoolmerge.selectedItemPosition==0){
            if(tblsclmerge.visibility== View.VISIBLE){
                validate.CustomAlertSaveIntent(this,"कृपया मर्ज हुवे विद्यालय को चुने?")
                return 1
            }
        }
        // The trim with it <= ' ' strips spaces and control characters, so whitespace-only input
        // counts as empty.
        if (et_sclmerged.text.toString().trim { it <= ' ' }.length == 0) {
            if(llMerged.visibility== View.VISIBLE){
                validate.CustomAlertSaveIntent(this,getString(R.string.entermergedscl))
                return 1
            }

        }
        if (spinInfo.selectedItemPosition == 0) {
            if(tblinfo.visibility== View.VISIBLE){
                validate.CustomAlertSaveIntent(this,getString(R.string.selecttakeinfo))

                return 1
            }
        }
        if (spinInforeason.selectedItemPosition == 0) {
            if(llinfoNo.visibility== View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,getString(R.string.selectreason))

                return 1
            }
        }
        if(tvgallery.text.toString().length==0 && flag==1) {
            validate.CustomAlertSaveIntent(this,"कृपया विद्यालय का फोटो खींचे")
            return 1
        }
        return 0
    }

    /**
     * Loads the main record for the selected village, school and school status created today, and
     * pushes its values into the controls. When there is no such record, it clears the unique code
     * and photo name so the next save creates a new record.
     */
    fun showdata() {
        val SqlLoadMain = "Select * from tblEnrolmentRetentionMain where VillageCode='" + vlgCode + "' and " +
                "SchoolCode='" + schoolCode + "' and CreatedDate='" + validate.getdate() + "' and SchoolStatus="+sclstatusflag
        val cursor = dataprovider.getDynamicVal(SqlLoadMain)
        if(cursor!=null && cursor.size > 0){
            et_sclmerged.setText(cursor[0]["SchoolName"])
            et_disecode.setText(cursor[0]["SchoolDiseCode"])
            mscode = cursor[0]["MergeSchoolCode"]!!
            // The stored merge school is converted back to a spinner position with the same query
            // that built spinschoolmerge.
            spinschoolmerge.setSelection(returnmergeschool(mscode))
            // The stored value is used directly as the spinner position because yes/no spinners
            // keep 1 and 2 at positions 1 and 2, which is also what saveData stores.
            spinInfo.setSelection(validate.returnintValue(cursor[0]["FCTakeDataAttendance"]))
            // The reason is stored as a topic ID and converted back to its spinner position; an ID
            // not in the list gives 0 ("Select").
            spinInforeason.setSelection(returnpositionNew(71,validate.returnintValue(cursor[0]["ReasonnotTakingData"])))
            if(validate.returnintValue(cursor[0]["FCTakeDataAttendance"])==1){
                if(statusid==1 || statusid==2) {
                    tblsearch.visibility= View.VISIBLE
                    layoutgrid.visibility= View.VISIBLE
                }
            }
            if(validate.returnintValue(cursor[0]["FCTakeDataAttendance"])==2){
                if (statusid==1 || statusid==2){
                    llinfoNo.visibility = View.VISIBLE
                }
            }
            spinpermission.setSelection(validate.returnintValue(cursor[0]["Teacherallow"]))
            if(validate.returnintValue(cursor[0]["Teacherallow"])==1){
                layoutgrid.visibility= View.VISIBLE
            }

            tvgallery.text = cursor[0]["ImageName"]

            // Storing the record's UniqueCode in Global links the grid, the photo tracker, save
            // and delete to this record.
            g.uniqueCodeRetentionMain= cursor[0]["UniqueCode"]

            // The delete controls appear only when CreatedDate is present, is not the
            // "1900-01-01T00:00:00" placeholder, and converts to today's date string. Any record
            // with Is_Edited equal to 1 hides them again.
            if (cursor[0]["CreatedDate"]!=null && cursor!![0]["CreatedDate"]!=""&& cursor[0]["CreatedDate"]!="1900-01-01T00:00:00") {
                val todaysdate = validate.getdate()
                if (todaysdate == validate.dayndateConverter(validate.dayndateConverterWithTime(cursor!![0]["CreatedDate"])))
                {
                    tvwtdelete.visibility = View.VISIBLE
                    ivdelete.visibility = View.VISIBLE
                }
            }
            if(validate.returnintValue(cursor[0]["Is_Edited"]).equals(1))
            {
                tvwtdelete.visibility = View.GONE
                ivdelete.visibility = View.GONE
            }
        }else{
            g.uniqueCodeRetentionMain=""
            tvgallery.text = ""
            tvwtdelete.visibility = View.GONE
            ivdelete.visibility = View.GONE
        }
    }

    /**
     * Upserts the main record for village, school, today and school status, then upserts its photo
     * row. It returns 0 on every path. With flag 1 it ends with the success dialog.
     */
    fun saveData(flag: Int): Int {
        var ImageName = ""
        ImageName = tvgallery.text.toString()
        val SQLExist = "Select count(*) from tblEnrolmentRetentionMain where VillageCode='" + vlgCode + "' and " +
                "SchoolCode='" + schoolCode + "' and CreatedDate='" + validate.getdate() + "' and SchoolStatus="+sclstatusflag
        val recexist = dataprovider.getMaxRecord(SQLExist)
        if (recexist == 0) {
            // A new unique code is created and put in Global before the insert, so the
            // photo-tracker query that follows uses the same GUID.
            val uuid = validate.random()
            g.uniqueCodeRetentionMain = uuid
            dataprovider.saveRetentionMain(
                uuid,
                schoolCode,
                vlgCode,
                spinInfo.selectedItemPosition,
                returnIDNew(spinInforeason, 71),
                spinpermission.selectedItemPosition,
                validate.getdate(),
                g.sglobalUser,
                ImageName,
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                spinmerge.selectedItemPosition,
                et_sclmerged.text.toString(),
                et_disecode.text.toString(),
                statusid,
                mergeschoolCode
            )
        } else {
              // The update is keyed by the unique code that showdata left in Global for the
              // matching record.
              dataprovider.updateRetentionMain(
                g.uniqueCodeRetentionMain,
                schoolCode,
                vlgCode,
                spinInfo.selectedItemPosition,
                returnIDNew(spinInforeason, 71),
                spinpermission.selectedItemPosition,
                validate.getdate(),
                g.sglobalUser,
                ImageName,
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                spinmerge.selectedItemPosition,
                et_sclmerged.text.toString(),
                et_disecode.text.toString(),
                statusid,
                mergeschoolCode
            )
        }
        // Tbl_Photo_Tracker holds one row per GUID and Field_Name. The count decides between
        // insert and update, so repeated saves replace the image name instead of adding rows.
        val SQLExistImage =
            "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='" + g.uniqueCodeRetentionMain + "' and Field_Name='" + sPhotoRetention + "'"
        val recexistImage = dataprovider.getMaxRecord(SQLExistImage)
        if (recexistImage == 0) {
            dataprovider.getInsertImage(g.uniqueCodeRetentionMain.toString(), ImageName, sPhotoRetention)
        } else {
            dataprovider.getupdateImage(g.uniqueCodeRetentionMain.toString(), ImageName, sPhotoRetention)
        }
        if (flag == 1) {
            CustomAlertSave(getString(R.string.savesuccessfullynew))
        }
        return 0
    }

    /**
     * Maps a stored topic ID to a spinner position in a list that has "Select" at 0. For example,
     * an ID matching topicList[2] gives 3. The last match wins, and no match gives 0.
     */
    fun returnpositionNew(flag: Int, iDiscussID: Int): Int {
        var pos = 0
        val topicList = dataprovider.getMSTtopicDiscuss(g.getiGlobalLangID(),flag)
        for (i in topicList.indices) {
            if (iDiscussID == topicList[i].getTopicDIscussID()) {
                pos = i + 1
            }
        }
        return pos
    }



    /**
     * A single-button dialog. Pressing OK dismisses it and leaves the screen by the same route as
     * the close button.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val title = dialog.findViewById<TextView>(R.id.txt_alert_message)
        title.text = msg

        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent = if(maporretention=="1"){
                Intent(this@Retention, RetentionQuadrantActivity::class.java)
            }else{
                Intent(this@Retention,Dashboard::class.java)
            }
            finish()
            startActivity(intent)
        }

        dialog.show()
    }

    /**
     * Builds the village spinner from every row of mst5Village_R plus a leading "Select" entry,
     * picks the initial village, and installs the listener that drives school loading.
     */
    fun fillVillage(districtcode: String?) {
        var sql: String? = ""

        sql = "Select * from mst5Village_R"
        village = dataprovider.getDynamicVal(sql)
        var jsonObject = HashMap<String, String>()
        jsonObject["VillageName"] = "Select"
        jsonObject["VillageCode"] = "0"
        village.add(0, jsonObject)
        if (village != null) {
            val uriList = arrayOfNulls<String>(village.size)
            var i = 0
            while (i < village.size) {
                uriList[i] = village[i]["VillageName"]
                i++
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, uriList)
            spinvillage.adapter = adapter

        }

        // When "setVlg" is 0 the first real village (position 1) is chosen. Otherwise the code
        // saved as "VlgCodeNew" is mapped to its position, and a code that is not found gives
        // position 0.
        if(sharedPreferences.getInt("setVlg", 0) == 0) {
            if (village.size > 1) {
                spinvillage.setSelection(1)
            }
        } else {
            spinvillage.setSelection(returnvillage(sharedPreferences.getString("VlgCodeNew","")))
        }

        spinvillage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int,
                                        id: Long) {
                // The code is passed as an argument because vlgCode is only updated on the next
                // line.
                fillSchool(village[position]["VillageCode"])
                vlgCode = village[position]["VillageCode"]

            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Lists only the schools in the village that have at least one enrolment-retention row, sorted
     * by name, with "Select" at 0. SQLite accepts == as equality in the subquery. The restore and
     * listener logic below decide which school is selected and what the rest of the form shows.
     */
    fun fillSchool(villageCode: String?) {
        val sql =
            "Select * from mstSchool_R where VillageCode='"+ villageCode+"' and SchoolCode in (Select SchoolCode from tblEnrolment_Retention where VillageCode=='"+ villageCode+"') order by Name"
        school = dataprovider.getDynamicVal(sql)
        var jsonObject = HashMap<String, String>()
        jsonObject["Name"] = "Select"
        jsonObject["SchoolCode"] = "0"
        school.add(0, jsonObject)
        if (school != null) {
            val uriList = arrayOfNulls<String>(school.size)
            var i = 0
            while (i < school.size) {
                uriList[i] = school[i]["Name"]
                i++
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, uriList)
            spinschool.adapter = adapter
            if(sharedPreferences.getInt("setVlg", 0) == 0) {
                if (school.size > 1) {
                    spinschool.setSelection(1)
                }
            } else{
                if (school.size>1){
                    val SclCodeNew=sharedPreferences.getString("SclCodeNew", "")
                    // returnschool runs the identical query, so its index + 1 lines up with this
                    // adapter's positions.
                    spinschool.setSelection(returnschool(SclCodeNew, sharedPreferences.getString("VlgCodeNew","")))
                }
            }
            spinschool.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    // Any school change first resets every dependent control. fillStatus installs
                    // a fresh adapter, which also returns the status spinner to "Select".
                    schoolCode=school[position]["SchoolCode"]
                    llinfoNo.visibility = View.GONE
                    common.fillyesno(spinmerge)
                    fillStatus()
                    spinInfo.setSelection(0)
                    spinInforeason.setSelection(0)
                    spinpermission.setSelection(0)
                    tblsearch.visibility = View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                    if(position>0) {
                        tbstatus.visibility= View.VISIBLE
                        // The merge, status and info spinners are restored from their "set..."
                        // preference keys. A stored 1, 2 or 3 selects that position and anything
                        // else selects 0.
                        if(sharedPreferences.getInt("setspinmerge", 0)==1){
                            spinmerge.setSelection(1)
                        }else {
                            if(sharedPreferences.getInt("setspinmerge", 0)==2){
                                spinmerge.setSelection(2)
                            }else{
                                spinmerge.setSelection(0)
                            }
                        }
                        if(sharedPreferences.getInt("setspinsclstatus", 0)==1){
                            spinStatus.setSelection(1)
                        }else {
                            if(sharedPreferences.getInt("setspinsclstatus", 0)==2){
                                spinStatus.setSelection(2)
                            }else{
                                if(sharedPreferences.getInt("setspinsclstatus", 0)==3) {
                                    spinStatus.setSelection(3)
                                }else{
                                    spinStatus.setSelection(0)
                                }
                            }
                        }

                        if(spinmerge.selectedItemPosition==2){
                            if(sharedPreferences.getInt("setspininfo", 0)==1){
                                spinInfo.setSelection(1)
                            }else{
                                if(sharedPreferences.getInt("setspininfo", 0)==2){
                                    spinInfo.setSelection(2)
                                }else{
                                    spinInfo.setSelection(0)
                                }
                            }

                        }

                        // statusid still holds the value from the last status selection at this
                        // point, because returnStatusID is only re-run inside the spinStatus
                        // listener.
                        if(statusid==1 || statusid==2){
                            if(sharedPreferences.getInt("setspininfo", 0)==1){
                                spinInfo.setSelection(1)
                            }else{
                                if(sharedPreferences.getInt("setspininfo", 0)==2){
                                    spinInfo.setSelection(2)
                                }else{
                                    spinInfo.setSelection(0)
                                }
                            }

                        }

                    }else{
                        // Choosing the "Select" school hides every section, resets the spinners
                        // and zeroes the restore keys, so a later school choice starts clean.
                        tblinfo.visibility= View.GONE
                        tbstatus.visibility= View.GONE
                        tblsclmerge.visibility= View.GONE
                        tblspininfo.visibility= View.GONE
                        spinInfo.setSelection(0)
                        spinmerge.setSelection(0)
                        spinStatus.setSelection(0)
                        spinschoolmerge.setSelection(0)
                        editor!!.putInt("setspininfo", 0)
                        editor!!.putInt("setspinmerge", 0)
                        editor!!.putInt("setspinsclstatus", 0)
                        editor!!.apply()
                        llinfoNo.visibility = View.GONE
                        spinInforeason.setSelection(0)
                        spinpermission.setSelection(0)
                        tblsearch.visibility = View.GONE
                        layoutgrid.visibility = View.GONE
                        spin_field.setSelection(0)
                        uniqueno.setText("")
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * Lists the other schools in the current village (SchoolCode differs from schoolCode), sorted
     * by name, with "Select" at 0. The result depends on vlgCode and schoolCode at the time of the
     * call.
     */
    fun fillmergescl() {
        val sql =
            "Select * from mstSchool_R where VillageCode='" + vlgCode + "' and SchoolCode!='"+ schoolCode +"' order by Name"
        schoolmerge = dataprovider.getDynamicVal(sql)
        var jsonObject = HashMap<String, String>()
        jsonObject["Name"] = "Select"
        jsonObject["SchoolCode"] = "0"
        schoolmerge.add(0, jsonObject)
        val uriList =
            arrayOfNulls<String>(schoolmerge.size)
        var i1 = 0
        while (i1 < schoolmerge.size) {
            uriList[i1] = schoolmerge[i1]["Name"]
            i1++
        }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, uriList)
        spinschoolmerge.adapter = adapter
        spinschoolmerge.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {

                // The placeholder row yields "0" as the merge code. Choosing a real school reveals
                // the info rows, and position 0 hides them and resets the search.
                mergeschoolCode=schoolmerge[position]["SchoolCode"]
                if(position>0) {
                    tblinfo.visibility= View.VISIBLE
                    tblspininfo.visibility=View.VISIBLE
                } else{
                    tblinfo.visibility= View.GONE
                    tblspininfo.visibility= View.GONE
                    spinInfo.setSelection(0)
                    tblsearch.visibility= View.GONE
                    layoutgrid.visibility = View.GONE
                    spin_field.setSelection(0)
                    uniqueno.setText("")
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Runs the same query as fillmergescl and returns the index + 1 of the row whose SchoolCode
     * equals the argument. Note that the SQL uses the field schoolCode (the selected school),
     * while the comparison uses the parameter schoolcode (the merge school being sought). The last
     * match wins, and no match gives 0.
     */
    fun returnmergeschool(schoolcode: String?): Int {
        var flag = 0
        val sql =
            "Select * from mstSchool_R where VillageCode='" + vlgCode + "' and SchoolCode!='"+ schoolCode +"' order by Name"
        var cur = dataprovider.getDynamicVal(sql)
        for (i in cur.indices) {

            if (schoolcode.toString().equals(cur[i]["SchoolCode"].toString())) {
                flag = i + 1
            }

        }

        return flag
    }

    /**
     * Shows children of the selected school that belong to the current main record or are not
     * linked yet (ChildUniqueID empty, NULL or the text 'null'). Flag 0 orders by ChildName. Any
     * other flag appends addonforunique with no ordering.
     */
    fun fillGrid(isFlag: Int) {
        val SQL: String =
            if(isFlag==0) {
                "select * from tblEnrolment_Retention where VillageCode='" + vlgCode + "' and SchoolCode='" + schoolCode + "' and (ChildUniqueID='" + g.uniqueCodeRetentionMain + "' or ChildUniqueID='' or ChildUniqueID isnull or ChildUniqueID='null') order by ChildName"
            }
            else{
                "Select * from tblEnrolment_Retention where VillageCode='" + vlgCode + "' and SchoolCode='" + schoolCode + "' and (ChildUniqueID='" + g.uniqueCodeRetentionMain + "' or ChildUniqueID='' or ChildUniqueID isnull or ChildUniqueID='null') " + addonforunique
            }
        val cursor = dataprovider.getDynamicVal(SQL)
        val rows: Int = cursor!!.size
        val params: ViewGroup.LayoutParams = griddetails.getLayoutParams()
        // The grid is sized to show every row by multiplying the row height by the row count.
        // getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX returns its
        // value unchanged. For example, a 40 px row height and 12 rows give 480 px.
        params.height = Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,(resources.getDimension(R.dimen.newht)), resources.displayMetrics)) * rows
        griddetails.setLayoutParams(params)
        griddetails.adapter = RetentionAdapter(this, cursor)
    }

    /**
     * Returns the position of villageCode in the village spinner. The list here has no
     * placeholder, so a match at index i is position i + 1. The last match wins, and no match
     * gives 0.
     */
    fun returnvillage(villageCode: String?): Int {
        var flag = 0
        val sql = "Select * from mst5Village_R"
        village1 = dataprovider.getDynamicVal(sql)
        for (i in village1.indices) {
            if (villageCode.toString().equals(village1[i]["VillageCode"].toString())) {
                flag = i + 1
            }
        }
        return flag
    }

    /**
     * Uses the same query as fillSchool, so index + 1 is the spinner position. The last match
     * wins, and no match gives 0.
     */
    fun returnschool(schoolCode: String?, villageCode: String?): Int {
        var flag = 0
        val sql =
            "Select * from mstSchool_R where VillageCode='"+ villageCode+"' and SchoolCode in (Select SchoolCode from tblEnrolment_Retention where VillageCode=='"+ villageCode+"') order by Name"
        school1 = dataprovider.getDynamicVal(sql)

        for (i in school1.indices) {
            if (schoolCode.toString() == school1[i]["SchoolCode"].toString()) {
                flag = i + 1
            }
        }
        return flag
    }

    /**
     * Entry order matters. Positions 1 to 5 are the columns getItem1 filters on (ChildName,
     * FatherName, Class, Serial, Uniqueid), and positions 3 and 4 get numeric input in onCreate.
     */
    fun fillSpinner(combospinner: Spinner?) {
        try {
            val uriList = arrayOf<String>(
                "Select",
                "बच्चे का नाम",
                "पिता का नाम",
                "कक्षा",
                "एसआर नम्बर",
                "यूनिक आईडी"
            )
            adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked, uriList)
            combospinner!!.setAdapter(adapter)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Turns the typed text and the chosen column into the addonforunique SQL suffix, then loads
     * matching rows to feed the autocomplete dropdown. With empty text or position 0, none of the
     * branches run and addonforunique keeps its previous value.
     */
    fun getItem1(aa: String?, uniqueno: AutoCompleteTextView?, spinner: Spinner?) {
        var strkeycode: String? = null
        if (uniqueno!!.getText().toString().length > 0 && uniqueno.getText().toString() != null) {
            strkeycode=uniqueno.getText().toString()
        } else {
            strkeycode=""
        }
        val spinpos: Int = spinner!!.getSelectedItemPosition()

        // Single quotes are doubled so the search text stays inside the SQL string literal
        if (spinpos == 1 && strkeycode != "" && strkeycode!!.length > 0) {
            addonforunique = "and ChildName like '%${strkeycode.replace("'", "''")}%' "
        } else if (spinpos == 2 && strkeycode != "" && strkeycode!!.length > 0) {
            addonforunique = "and FatherName like '%${strkeycode.replace("'", "''")}%' "
        } else if (spinpos == 3 && strkeycode != "" && strkeycode!!.length > 0) {
            // For Class, the typed text is converted through the ECL lookup into its code and
            // compared with equality rather than LIKE. Text that matches no description produces
            // "Class = 0".
            addonforunique = "and Class = " + returnclassid(strkeycode, "ECL", 1) + " "
        } else if (spinpos == 4 && strkeycode != "" && strkeycode!!.length > 0) {
            addonforunique = "and Serial like '%${strkeycode.replace("'", "''")}%' "
        } else if (spinpos == 5 && strkeycode != "" && strkeycode!!.length > 0) {
            addonforunique = "and Uniqueid like '%${strkeycode.replace("'", "''")}%' "
        }

        var columnName = ""

        // Unlike fillGrid, this suggestion query does not restrict ChildUniqueID, so it also
        // offers children already linked to other records.
        var sql = "Select * from tblEnrolment_Retention where VillageCode='" + vlgCode + "' and SchoolCode='" + schoolCode + "' " + addonforunique
        val arr = dataprovider.getDynamicVal(sql)
        val array = arrayOfNulls<String>(arr.size)
        for (i in arr.indices) {
            if (spinpos == 1) {
                columnName = "ChildName"
                array[i] = arr[i][columnName]
            } else if (spinpos == 2) {
                columnName = "FatherName"
                array[i] = arr[i][columnName]
            } else if (spinpos == 4) {
                columnName = "Serial"
                array[i] = arr[i][columnName]
            } else if (spinpos == 5) {
                columnName = "Uniqueid"
                array[i] = arr[i][columnName]
            }

        }

        val adapter = ArrayAdapter(this, android.R.layout.select_dialog_item, array)

        // With a threshold of 1, suggestions appear after the first typed character.
        uniqueno.setThreshold(1)
        uniqueno.setAdapter(adapter)

    }


    /**
     * Returns the LookupCode whose description equals classname exactly (case-sensitive). The last
     * match wins, and no match gives 0.
     */
    private fun returnclassid(classname: String, flag: String, languageid: Int): Int {
        var flag1 = 0
        lookup = dataprovider.getCombo(flag, languageid)
        for (mp in lookup.indices) {
            if (classname.equals(lookup.get(mp).getDescription())) {
                flag1 = lookup.get(mp).getLookupCode()
            }
        }


        return flag1
    }

    /**
     * Builds the spinner with "Select" at 0 followed by the topic names for iFlag, in the order
     * getMSTtopicDiscuss returns them. returnIDNew relies on that same order.
     */
    fun fillSpinnerNew(combospinner: Spinner?, iFlag: Int) {
        discuss = dataprovider.getMSTtopicDiscuss(g.getiGlobalLangID(),iFlag)
        val size = discuss!!.size

        if (discuss != null) {
            val uriList = arrayOfNulls<String>(size+ 1)
            uriList[0] = "Select"
            var i = 0
            while (i < discuss.size) {
                uriList[i + 1] = discuss[i].getTopicDiscussName()
                i ++
            }
            adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_checked, uriList
            )
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * Converts a spinner position back to a topic ID by re-reading the list and taking element pos
     * - 1. Position 0, or an index error caught below, leaves 0.
     */
    fun returnIDNew(spin: Spinner?, iFlag: Int): Int {
        var strreturn = 0
        val topicList = dataprovider.getMSTtopicDiscuss(g.getiGlobalLangID(),iFlag)
        val pos = spin!!.getSelectedItemPosition()
        if (pos > 0) {
            try {
                strreturn =
                    topicList[pos - 1].getTopicDIscussID()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return strreturn
    }

    /**
     * The target file URI is built first, because building it also sets imageName. The camera
     * writes the photo to that URI, and onActivityResult receives request code 100.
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
     * Creates the EDUCATEGIRL folder under the public Pictures directory if it is missing, and
     * returns null if that fails. For images it names the file
     * IMG_<username>_<yyyyMMdd>_<HHmmss>.jpg using the local time zone, so captures from the same
     * user in the same second get the same name.
     */
    fun getOutputMediaFile(type: Int): File? {
        val mediaStorageDir = File(
            Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "EDUCATEGIRL"
        )
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("", "Oops! Failed create "
                        + "EDUCATEGIRL" + " directory")
                return null
            }
        }
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        val mediaFile: File
        if (type == MEDIA_TYPE_IMAGE) {
            imageName = "IMG_" + username + "_" + timeStamp + ".jpg"

            mediaFile = File(mediaStorageDir.path + File.separator + imageName)
            browseuri = Uri.fromFile(mediaFile).path
            return mediaFile

        } else {
            // Only MEDIA_TYPE_IMAGE gets a file. Any other type returns null.
            return null
        }

    }


    /**
     * On success only the file name is kept, in tvgallery. validation and saveData read it from
     * there, and ShowImage rebuilds the full path from the same folder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            try{
                when (resultCode) {
                    RESULT_OK -> tvgallery.setText(imageName)
                    RESULT_CANCELED -> Toast.makeText(
                        this,
                        "User cancelled image capture",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    else -> Toast.makeText(
                        this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }catch(e:Exception){
                Toast.makeText(this,"Something went wrong", Toast.LENGTH_LONG).show()
            }

        }
    }

    /**
     * Opens a 400 by 400 preview dialog for the file named in tvgallery. The dialog is shown first
     * and the bitmap is loaded into it afterwards.
     */
    fun ShowImage(tvgallery: TextView?) {
        PicVideo_PreviewPopUp = Dialog(this)
        PicVideo_PreviewPopUp!!.window!!.setLayout(400, 400)
        PicVideo_PreviewPopUp!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        PicVideo_PreviewPopUp!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        PicVideo_PreviewPopUp!!.setContentView(R.layout.showimage)
        PicVideo_PreviewPopUp!!.setCancelable(true)
        PicVideo_PreviewPopUp!!.setCanceledOnTouchOutside(true)
        PicVideo_PreviewPopUp!!.show()
        val imagename = tvgallery!!.text.toString()
        val path: String = File(
            Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDUCATEGIRL"
        ).path + File.separator
        val fullpath = path + imagename
        val myimage = PicVideo_PreviewPopUp!!.findViewById<ImageView>(R.id.imgPreview)
        myimage.visibility = View.VISIBLE
        val optionss = BitmapFactory.Options()
        // The first decode reads only the dimensions, so the image's size is known before any
        // pixel memory is allocated.
        optionss.inJustDecodeBounds = true
        try {
            FileInputStream(fullpath).use { BitmapFactory.decodeStream(it, null, optionss) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // The scale doubles while both halved dimensions stay at least 400. For example, for a
        // 3000x4000 image, 1500/2000 passes (scale 2), 750/1000 passes (scale 4), and 375 fails,
        // so scale is 4 and the image decodes at 750x1000. If the file was not found, the
        // dimensions never reach 400 and scale stays 1.
        var scale = 1
        while (optionss.outWidth / scale / 2 >= 400
            && optionss.outHeight / scale / 2 >= 400
        ) {
            scale *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = scale
        try {
            // The stream is opened and decoded twice: once to check the result is non-null and
            // again to get the bitmap that is shown.
            if (FileInputStream(fullpath).use {
                    BitmapFactory.decodeStream(it, null, options)
                } != null
            ) {
                myimage.setImageBitmap(
                    FileInputStream(fullpath).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                )
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the status spinner with "Select" plus the descriptions of the CS lookup rows, ordered
     * by LookupCode. Installing a new adapter resets the selection to position 0.
     */
    fun fillStatus() {
        val sql = "select * from mstLookup Where LookupFlag='CS'  order by LookupCode"
        val cursor2 = dataprovider.getDynamicVal(sql)
        val stringArray = arrayOfNulls<String>(cursor2!!.size+1)
        stringArray[0] = "Select"

        for (i in cursor2.indices) {
            stringArray[i + 1] = cursor2[i]["Description"]
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, stringArray)
        spinStatus.setAdapter(adapter)
    }

    /**
     * Re-runs the query from fillStatus, so position pos maps to row pos - 1. It returns that
     * row's LookupCode, or 0 for "Select" or on an error.
     */
    fun returnStatusID(): Int {
        var strreturn = 0
        val sql = "Select * from mstLookup where LookupFlag = 'CS'  order by LookupCode"
        val cursor2 = dataprovider.getDynamicVal(sql)
        val pos = spinStatus.getSelectedItemPosition()
        if (pos > 0) {
            try {
                strreturn = validate!!.returnintValue(cursor2[pos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return strreturn
    }

    /**
     * Finds schools that have unlinked retention rows and also at least one linked row, with the
     * count of unlinked rows per school. The dialog is opened only when at least one school
     * qualifies.
     */
    fun showAlert() {
        val rteInfo = dataprovider.getDynamicVal("SELECT \n" +
                "    b.Name,\n" +
                "    b.DISECode,\n" +
                "    COUNT(*) AS totalcount\n" +
                "FROM \n" +
                "    tblEnrolment_Retention a\n" +
                "INNER JOIN \n" +
                "    mstSchool_R b ON a.SchoolCode = b.SchoolCode\n" +
                "WHERE \n" +
                "    a.ChildUniqueID IS NULL \n" +
                "    OR a.ChildUniqueID = '' \n" +
                "    OR a.ChildUniqueID = 'null'\n" +
                "GROUP BY \n" +
                "    a.SchoolCode, b.Name, b.DISECode\n" +
                "HAVING \n" +
                "    EXISTS (\n" +
                "        SELECT 1 \n" +
                "        FROM tblEnrolment_Retention x\n" +
                "        WHERE x.SchoolCode = a.SchoolCode\n" +
                "          AND x.ChildUniqueID IS NOT NULL \n" +
                "          AND x.ChildUniqueID != '' \n" +
                "          AND x.ChildUniqueID != 'null'\n" +
                "    );")
        if (rteInfo!!.isNotEmpty()) {
            showRetentionInfo(rteInfo)
        }
    }

    /**
     * The dialog lists the rows from showAlert in a RecyclerView and can be closed with the cross
     * icon.
     */
    fun showRetentionInfo(data: ArrayList<HashMap<String, String>>) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.alert_retention, null, false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val crossbtn = dialog.findViewById<ImageView>(R.id.crossBtn)
        val rvdetails = dialog.findViewById<RecyclerView>(R.id.rvdetails)
        crossbtn.setOnClickListener {
            dialog.dismiss()

        }
        recyclerView(data,rvdetails)
        dialog.show()
    }
    fun recyclerView(data: ArrayList<HashMap<String, String>>, rvdetails: RecyclerView) {
        rvdetails.layoutManager = LinearLayoutManager(this)
        val adapter = RetentionAlertAdapter(this, data)
        rvdetails.adapter = adapter
    }

    /**
     * The body is empty and super is not called, so the Back key does nothing here. The screen is
     * left only through the close button, the save dialog, or the restart after a delete.
     */
    override fun onBackPressed(){
    }

}
