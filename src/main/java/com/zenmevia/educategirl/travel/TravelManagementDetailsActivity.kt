/*
 * Runs one travel-record form: it loads or creates a row in tblTravelMatrixDeatils2024 keyed by
 * sUniqueTravelCode, which it takes from Global, and writes it back together with child expense
 * rows in tblTravelMatrixExpens (Flag 1 and Flag 2), per-diem rows in tblTravelMatrixPerDiem and
 * receipt file names in Tbl_Photo_Tracker. onCreate binds the views, fills the recyclers and
 * lookup spinners, and wires every listener through initListner. Only after that does it call
 * showData, so loaded values pass through the same listeners a user's choice would. Spinners hold
 * only display text: each fill method has lookup partners that re-run the identical ordered query
 * and map position p to row p-1, so these queries must stay in step. The place, expense, date and
 * time dialogs write shared fields (startType, endType, vtype, iShow, totalMinutes, the image-name
 * fields) that the validation and save methods read later.
 */
package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import java.util.Calendar
import android.os.Bundle
import android.view.View
import android.view.Window
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.AdapterView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.roundToInt
import android.content.ContentValues
import android.database.DatabaseUtils
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import android.text.InputFilter
import com.zenmevia.utility.DecimalDigitFilter
import java.util.ArrayList
import java.util.HashMap
import android.content.res.Configuration
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import android.widget.TimePicker
import java.util.Date
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import android.view.Gravity

class TravelManagementDetailsActivity : Activity() {


    /**
     * Helper whose conversion calls (returnintValue, returnStringValue, returnDoubleValue), date
     * converters, preference reads, code generator and CustomAlert dialogs are used by almost
     * every method here. onCreate creates it before any listener exists, and the companion
     * functions reach it through the activity instance.
     */
    lateinit var validate: ValidateNew
    /**
     * Created in onCreate, which asks it for the last location straight away. saveData later
     * copies its latitude and longitude into the Lattitude and Longitude columns of the travel
     * row.
     */
    private lateinit var locationGPS: LocationGPS
    private lateinit var iv_camera_travel:TableRow
    private lateinit var iv_gallery_travel:TableRow
    private lateinit var iv_show_travel: TableRow
    private lateinit var iv_camera_accomodation:TableRow
    private lateinit var iv_gallery_accomodation:TableRow
    private lateinit var iv_show_accomodation: TableRow
    private lateinit var ivAddOtherExpenses: ImageView

    private lateinit var ivAddLocalVehicleFare: ImageView
    private lateinit var tvTravelStartPlace:TextView
    private lateinit var tvTravelEndPlace:TextView
    private lateinit var ivTravelStartPlace:ImageView
    private lateinit var ivTravelEndPlace:ImageView

    private lateinit var tblTravelStartPlace:TableRow
    private lateinit var tblTravelEndPlace:TableRow
    /**
     * Preview dialog that each showImageInPopUp call builds anew. Only the most recent one is held
     * here, and that dialog's close button dismisses it.
     */
    var PicVideo_PreviewPopUp: Dialog? = null
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var dataProvider: DataProvider
    private lateinit var etTravelObjective: EditText
    private lateinit var spinTravelMedium: Spinner
    private lateinit var layTravelMediumOutsideCluster: LinearLayout
    lateinit var spinAccomationType: Spinner
    lateinit var etUploadAccomodationBill: EditText
    private lateinit var etAccomodationFare: EditText
    lateinit var etTotalFare: EditText
    /**
     * Read in onCreate from shared preferences under Constant.monthnumber and Constant.year. The
     * date pickers and the save path read their month and year separately from
     * Constant.matrixMonth and Constant.matrixYear.
     */
    var month: Int = 0
    var year: Int = 0

    private lateinit var layDateBothVisit: LinearLayout
    private lateinit var layTravelObjectiveBoth: LinearLayout
    private lateinit var tvdate: TextView
    /**
     * Set to 1 by showData once a saved row has been loaded. While it is 0, choosing travel type 2
     * clears a date that already carries per diem. checkTimeValid treats a value of 1, or a
     * non-empty travel code, as the signal to leave this row's own times out of the overlap
     * search.
     */
    var iShow = 0
    private lateinit var layTravelStartTimeBoth: LinearLayout
    private lateinit var layTravelEndTimeBoth: LinearLayout
    private lateinit var layOutsideClusterTravelFare: LinearLayout
    private lateinit var spinPaymentType: Spinner

    lateinit var tvTravelStartTime: TextView
    lateinit var tvTravelEndTime: TextView
    private lateinit var spinCityType: Spinner
    lateinit var spinMealDetails: Spinner
    private lateinit var rgAccomodationUsedYes: RadioButton
    private lateinit var rgAccomodationUsedNo: RadioButton
    private lateinit var rgAccomodationUsed: RadioGroup
    private lateinit var rgLocalVehicleUsedYes: RadioButton
    private lateinit var rgLocalVehicleUsedNo: RadioButton
    private lateinit var rgLocalVehicleUsed: RadioGroup
    private lateinit var spinTravelStartPlace: Spinner
    private lateinit var spinTravelEndPlace: Spinner
    private lateinit var layKmBoth: LinearLayout
    private lateinit var spinTravelType: Spinner

    lateinit var etPerDiem: EditText
    private lateinit var spinAccomodationOccupancy: Spinner
    private lateinit var etExpenseReceiptOther: EditText
    lateinit var etExpenseReceiptVehicle: EditText
    lateinit var rvOtherExpenseList: RecyclerView
    lateinit var datetext: DatePicker
    lateinit var datepic: Dialog
    /**
     * 1 while the checkvisit box is shown and 0 while it is hidden. The start/end-type rule that
     * sets the box's visibility also sets this value. saveData stores it as IsPerdimApply, but
     * travel type 1 overwrites it with 0.
     */
    var isPerdimApply = 0
    private lateinit var total_other_amount: TextView
    private lateinit var layOutsideClusterPerDiem: LinearLayout
    private lateinit var layOutsideClusterTravelFareTicket: LinearLayout
    private lateinit var layInsideClusterTravelPlace: LinearLayout
    private lateinit var layOutsideClusterTravelPlace: LinearLayout
    private lateinit var layTotalFareInsideCluster: LinearLayout
    private lateinit var layOutsideClusterAccomodationExpenses: LinearLayout
    private lateinit var layOutsideClusterLocalVehicleExpenses: LinearLayout
    private lateinit var rvLocalVehicleList: RecyclerView
    private lateinit var layAccomodationUsed: LinearLayout
    private lateinit var layAccomodationPaymentType: LinearLayout
    private lateinit var layAccomodationOccupany: LinearLayout
    private lateinit var layAccomodationFare: LinearLayout
    private lateinit var layAccomodationBill: LinearLayout
    private lateinit var layLocalVehicleUsed: LinearLayout
    private lateinit var layOtherExpensesBoth: LinearLayout
    /**
     * Mirror the two yes/no radio groups: 1 for yes, 2 for no and 0 after clearCheck. saveData
     * writes them unchanged to Useofaccommodation and Useoflocalvehicle, and showData ticks the
     * radios again from those columns, which sets these fields through the group listeners.
     */
    var accomodationUsed = 0
    var localVehicleUsed = 0

    /**
     * Calendars of the chosen start and end times, re-read from the text views each time the time
     * picker opens. The picker compares a new pick with the opposite one, so a start can never be
     * at or after the end, and an end can never be at or before the start.
     */
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    /**
     * Minutes of this travel plus the minutes already logged on the same date, as calculatePerDiem
     * computes them. The meal listener, the time picker and checkValidation compare it with the
     * minutes threshold.
     */
    private var totalMinutes = 0.0

    /**
     * Threshold for the per-diem rules. A totalMinutes below 480.0 takes the half-rate branches,
     * and 480.0 or more takes the full-rate branches, in both calculatePerDiem and
     * calculatePerDiemChild.
     */
    var minutes: Double = 480.0
    /**
     * Half-rate and full-rate per-diem bases for each tier, filled by calculatePerDiem. Each call
     * writes only the value for the current tier and side of the threshold, so the other three
     * keep earlier values until city type goes back to position 0. The output branch always reads
     * the value that was just written.
     */
    var lessthan8Hours50TierII: Double = 0.0
    var lessthan8Hours50TierI: Double = 0.0
    var morethan8Hours100TierI: Double = 0.0
    var morethan8Hours100TierII: Double = 0.0
    private lateinit var etTravelFare: EditText
    private lateinit var etKm: EditText
    private lateinit var tvAstricTravelTicket: TextView
    /**
     * T10 lookup codes of the start and end places. showData restores them from StartVillageFlag
     * and EndVillageFlag, the place dialog sets them as soon as a place is picked, and the
     * checkvisit visibility rule reads them in three places.
     */
    var endType = 0
    var startType = 0
    /**
     * Code of the travel row being edited, or empty when no row exists yet. The first action that
     * needs a key (place dialog, expense dialog) generates one with randomEnrolment and also
     * stores it in Global. Every child table links back to the row through this value.
     */
    var sUniqueTravelCode = ""

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to pick which receipt
     * field gets the file name. The 10x codes belong to the camera path and the 20x codes to the
     * gallery path.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_OTHER = 100
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_VEHICLE = 101
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_TRAVEL = 102
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_ACCOMODATION = 103


    private val GALLERY_PICK_IMAGE_REQUEST_CODE_TRAVEL = 201
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_ACCOMODATION = 202
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_VEHICLE = 203
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_OTHER = 204
    /**
     * The only media type getOutputMediaFile accepts; any other value makes it return null.
     */
    val MEDIA_TYPE_IMAGE = 1

    private var fileUri: Uri? = null
    /**
     * File names that getOutputMediaFile chooses just before the camera starts, one per receipt
     * kind. onActivityResult copies the matching one into its field when the camera returns
     * RESULT_OK, because the camera result itself carries no name.
     */
    lateinit var imageNameOtherExpenses: String
    lateinit var imageNameVehicleExpenses: String


    lateinit var imageNameTravelExpenses: String
    lateinit var imageNameAccomodationExpenses: String
    /**
     * Travel type code of the current spinTravelType choice. The date pickers and the per-diem
     * checkbox read it to refuse a second per-diem claim for one date while type 2 is chosen.
     */
    var vtype: Int = 0
    /**
     * Per-diem bases read as text from the L8 row of TravelMartrixPerDim on each calculatePerDiem
     * call, then converted with returnDoubleValue before any arithmetic.
     */
    lateinit var tier1CityINR: String
    lateinit var tier2CityINR: String


    /**
     * Last ArrayAdapter built by any fill method. Each fill replaces it, so it only ever refers to
     * the spinner filled most recently.
     */
    var adapter: ArrayAdapter<String>? = null
    lateinit var global: Global
    private lateinit var checkvisit: CheckBox
    /**
     * Path of the most recent file prepared for the camera, set together with the image-name
     * fields in getOutputMediaFile.
     */
    var browseuri: String? = null
    private lateinit var etTravelFareTicketUpload: EditText
    /**
     * Villagecode read from mstuser in onCreate. It is the cluster filter for both inside-cluster
     * village spinners. fillClusterSpinner and its lookup partners include or exclude it by flag.
     */
    lateinit var userClusterCode: String
    /**
     * CreateDate of the loaded row, copied by showData.
     */
    lateinit var  currentCreateDate: String

    /**
     * Sets up the screen in a fixed order: the custom title feature is requested before
     * setContentView, then come views, helpers and the travel code, then lists, listeners and
     * spinner contents, and finally showData. The listeners must exist before showData selects
     * saved positions so that dependent sections open exactly as they would after a user's choice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView; the
        // setFeatureInt call below then supplies the title layout whose text view is filled next.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_travel_details)
        locationGPS = LocationGPS(this)
        // Location is requested at start-up so saveData can read a latitude and longitude when the
        // user saves.
        locationGPS.getLastLocation()

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        val tv = findViewById<TextView>(R.id.tVTitleBarName)
        tv.text=getString(R.string.travell_deatils)

        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        global=application as Global
        // An empty code here means a new travel entry. A non-empty code refers to a row chosen
        // elsewhere, which showData will load at the end of this method.
        sUniqueTravelCode=global.uniqueTravelCode
        rvLocalVehicleList=findViewById(R.id.rvLocalVehicleList)
        rvOtherExpenseList=findViewById(R.id.rvOtherExpenseList)
        ivTravelStartPlace=findViewById(R.id.ivTravelStartPlace)
        ivTravelEndPlace=findViewById(R.id.ivTravelEndPlace)
        ivAddLocalVehicleFare=findViewById(R.id.ivAddLocalVehicleFare)
        ivAddOtherExpenses=findViewById(R.id.ivAddOtherExpenses)
        spinTravelType=findViewById(R.id.spinTravelType)
        spinTravelMedium=findViewById(R.id.spinTravelMedium)
        spinAccomationType=findViewById(R.id.spinAccomationType)
        spinPaymentType=findViewById(R.id.spinPaymentType)
        spinAccomodationOccupancy=findViewById(R.id.spinAccomodationOccupancy)
        tvdate=findViewById(R.id.tvdate)
        tvTravelStartTime=findViewById(R.id.tvTravelStartTime)
        tvTravelEndTime=findViewById(R.id.tvTravelEndTime)
        etTravelObjective=findViewById(R.id.etTravelObjective)
        etKm=findViewById(R.id.etKm)
        etTotalFare=findViewById(R.id.etTotalFare)
        etTravelFare=findViewById(R.id.etTravelFare)
        etTravelFareTicketUpload=findViewById(R.id.etTravelFareTicketUpload)
        etPerDiem=findViewById(R.id.etPerDiem)
        rgAccomodationUsed=findViewById(R.id.rgAccomodationUsed)
        rgAccomodationUsedYes=findViewById(R.id.rgAccomodationUsedYes)
        rgAccomodationUsedNo=findViewById(R.id.rgAccomodationUsedNo)
        etAccomodationFare=findViewById(R.id.etAccomodationFare)
        etUploadAccomodationBill=findViewById(R.id.etUploadAccomodationBill)
        rgLocalVehicleUsed=findViewById(R.id.rgLocalVehicleUsed)
        rgLocalVehicleUsedYes=findViewById(R.id.rgLocalVehicleUsedYes)
        rgLocalVehicleUsedNo=findViewById(R.id.rgLocalVehicleUsedNo)
        btn_save=findViewById(R.id.btn_save)
        btn_close=findViewById(R.id.btn_close)
        spinTravelStartPlace=findViewById(R.id.spinTravelStartPlace)
        spinTravelEndPlace=findViewById(R.id.spinTravelEndPlace)
        iv_camera_travel=findViewById(R.id.iv_camera_travel)
        iv_gallery_travel=findViewById(R.id.iv_gallery_travel)
        iv_camera_accomodation=findViewById(R.id.iv_camera_accomodation)
        iv_gallery_accomodation=findViewById(R.id.iv_gallery_accomodation)
        spinCityType=findViewById(R.id.spinCityType)
        spinMealDetails=findViewById(R.id.spinMealDetails)
        tvTravelStartPlace=findViewById(R.id.tvTravelStartPlace)
        tvTravelEndPlace=findViewById(R.id.tvTravelEndPlace)
        tblTravelStartPlace=findViewById(R.id.tblTravelStartPlace)
        tblTravelEndPlace=findViewById(R.id.tblTravelEndPlace)
        layDateBothVisit=findViewById(R.id.layDateBothVisit)
        layTravelStartTimeBoth=findViewById(R.id.layTravelStartTimeBoth)
        layTravelEndTimeBoth=findViewById(R.id.layTravelEndTimeBoth)
        layTravelObjectiveBoth=findViewById(R.id.layTravelObjectiveBoth)
        layKmBoth=findViewById(R.id.layKmBoth)
        layTotalFareInsideCluster=findViewById(R.id.layTotalFareInsideCluster)
        layOtherExpensesBoth=findViewById(R.id.layOtherExpensesBoth)
        layTravelMediumOutsideCluster=findViewById(R.id.layTravelMediumOutsideCluster)
        layOutsideClusterTravelFare=findViewById(R.id.layOutsideClusterTravelFare)
        layOutsideClusterTravelFareTicket=findViewById(R.id.layOutsideClusterTravelFareTicket)
        layOutsideClusterPerDiem=findViewById(R.id.layOutsideClusterPerDiem)
        checkvisit=findViewById(R.id.checkvisit)
        layOutsideClusterAccomodationExpenses=findViewById(R.id.layOutsideClusterAccomodationExpenses)
        layOutsideClusterLocalVehicleExpenses=findViewById(R.id.layOutsideClusterLocalVehicleExpenses)
        layInsideClusterTravelPlace=findViewById(R.id.layInsideClusterTravelPlace)
        layOutsideClusterTravelPlace=findViewById(R.id.layOutsideClusterTravelPlace)
        layAccomodationUsed=findViewById(R.id.layAccomodationUsed)
        layLocalVehicleUsed=findViewById(R.id.layLocalVehicleUsed)
        layAccomodationPaymentType=findViewById(R.id.layAccomodationPaymentType)
        layAccomodationOccupany=findViewById(R.id.layAccomodationOccupany)
        layAccomodationFare=findViewById(R.id.layAccomodationFare)
        layAccomodationBill=findViewById(R.id.layAccomodationBill)
        iv_show_travel=findViewById(R.id.iv_show_travel)
        iv_show_accomodation=findViewById(R.id.iv_show_accomodation)
        total_other_amount=findViewById(R.id.total_other_amount)
        tvAstricTravelTicket=findViewById(R.id.tvAstricTravelTicket)
        year = validate.RetriveSharepreferenceInt(Constant.year)
        month = validate.RetriveSharepreferenceInt(Constant.monthnumber)
        // Read before the village spinners are filled, because both of them use it as their
        // cluster filter, and the cluster spinners use it as their include or exclude value.
        userClusterCode = dataProvider.getRecord("Select Villagecode from mstuser")

        // Both recyclers query by sUniqueTravelCode, so they must run after the code is read from
        // Global. For a new entry they show whatever rows match an empty code.
        fillRecyclerVehicle()
        fillRecyclerOther()
        // Runs before the spinners get adapters. The selection listeners registered here only see
        // real positions once the fill calls below attach the lookup lists.
        initListner()
        // Each spinner gets its own lookup flag (T1, T3, T4, T5, T6, T7, T9). Every later
        // returnSpinID or returnSpinPos call for that spinner must use the same flag, or positions
        // map to the wrong list.
        fillSpinner("T1", spinTravelType)
        fillSpinner("T3", spinTravelMedium)
        fillSpinner("T4", spinCityType)
        fillSpinner("T5", spinAccomationType)
        fillSpinner("T6", spinPaymentType)
        fillSpinner("T7", spinAccomodationOccupancy)
        fillSpinner("T9", spinMealDetails)
        // Start and end inside-cluster spinners list the same villages of the user's cluster, so a
        // pair of positions maps to a pair of village codes for the tblTravelFare distance lookup.
        fillVillageSpinner(spinTravelStartPlace,userClusterCode)
        fillVillageSpinner(spinTravelEndPlace,userClusterCode)
        // Guards the per-diem box: the query takes the highest IsPerdim among other live rows on
        // the same date. While travel type 2 is chosen and that value is 1, the box is refused
        // with an alert and unticked again.
        checkvisit.setOnCheckedChangeListener { buttonView, isChecked ->
           var checkIsPerdiem= dataProvider.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='"+validate.dayndateConverter(tvdate.text.toString())+"' and UniqueCode!='"+sUniqueTravelCode+"'")
            // a closing visit with per diem is already recorded for this date
            if(checkIsPerdiem==1 && vtype==2){
                validate.CustomAlertSaveIntent(this,"आपने इस तिथि के लिए क्लोजिंग विजिट पहले ही चुन ली है")
                checkvisit.isChecked=false
            }else{
                // Ticking opens the per-diem section; unticking hides it and resets the meal to
                // position 0 and per diem to "0", so the hidden fields do not keep an old amount.
                if(isChecked){
                    layOutsideClusterPerDiem.visibility=View.VISIBLE
                }else{
                    layOutsideClusterPerDiem.visibility=View.GONE
                    spinMealDetails.setSelection(0)
                    etPerDiem.setText("0")
                }
            }
        }

        // Last step, so the saved row, if there is one, is restored through the listeners wired
        // above.
        showData()
    }

    /**
     * Re-checks the automatic date and time setting on every resume, so returning from the
     * settings screen is checked again. Settings.Global.AUTO_TIME is read with a default of 1,
     * which means a missing value counts as enabled. Any other value shows a non-cancelable alert
     * whose only button opens the date settings, and the next onResume shows it again while the
     * setting is still off.
     */
    override fun onResume() {
        super.onResume()

        if (Settings.System.getInt(contentResolver, Settings.Global.AUTO_TIME, 1) != 1) {
            val alertDialog: AlertDialog = AlertDialog.Builder(this@TravelManagementDetailsActivity).create()
            alertDialog.setTitle("EG")
            alertDialog.setMessage("Enable Automatic date & time.")

            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Ok",
                DialogInterface.OnClickListener { dialog, which ->
                    startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                })
            alertDialog.setIcon(R.drawable.appicon2)
            alertDialog.show()
            alertDialog.setCancelable(false)
        }
    }

    // Wires the click, selection, text and touch listeners that show or hide the travel,
    // accommodation, local vehicle and photo sections of the screen.
    fun initListner() {
        // A row with IsEdited 1 is locked: the add buttons for local-vehicle and other expenses
        // are hidden so no new child rows can be attached. showData hides the save button for the
        // same flag, and the expense dialogs hide their own save buttons for locked child rows.
        if (dataProvider!!.getMaxRecord("Select IsEdited from tblTravelMatrixDeatils2024 where UniqueCode='" + sUniqueTravelCode + "'")== 1){
            ivAddLocalVehicleFare!!.visibility = View.GONE
            ivAddOtherExpenses!!.visibility = View.GONE
        }
        else{
            ivAddLocalVehicleFare!!.visibility = View.VISIBLE
            ivAddOtherExpenses!!.visibility = View.VISIBLE
        }

        // The place dialogs open only after type, date and both times pass checkValidationPopUp,
        // because saveTravelOutsideCluster writes date, times and visit type into the row together
        // with the place.
        ivTravelStartPlace!!.setOnClickListener {

            if(checkValidationPopUp()==1){
                // With no code yet, one is generated and stored in Global before the dialog opens.
                // The dialog's save and the later main save then address the same row.
                if (!sUniqueTravelCode.isNullOrEmpty()) {
                    inOutClusterVisitDialog(1)
                } else {

                    sUniqueTravelCode = validate!!.randomEnrolment()
                    global!!.setUniqueTravelCode(sUniqueTravelCode)
                    inOutClusterVisitDialog(1)
                }

            }
        }
        ivTravelEndPlace!!.setOnClickListener {

            if(checkValidationPopUp()==1){

                if (!sUniqueTravelCode.isNullOrEmpty()) {
                    inOutClusterVisitDialog(2)
                } else {

                    sUniqueTravelCode = validate!!.randomEnrolment()
                    global!!.setUniqueTravelCode(sUniqueTravelCode)
                    inOutClusterVisitDialog(2)
                }
            }

        }
        // Clearing the child code in Global makes the expense dialog open empty, and it makes
        // saveOtherAndVehicleExpenses insert a new row instead of updating an earlier one.
        ivAddLocalVehicleFare!!.setOnClickListener {

            global!!.setUniqueTravelChildRCode("")

            if (!sUniqueTravelCode.isNullOrEmpty()) {
                addLocalVehicleFare()
            } else {

                sUniqueTravelCode = validate!!.randomEnrolment()
                global!!.setUniqueTravelCode(sUniqueTravelCode)
                addLocalVehicleFare()
            }
        }

        ivAddOtherExpenses!!.setOnClickListener {

            global!!.setUniqueTravelChildRCode("")

            if (!sUniqueTravelCode.isNullOrEmpty()) {
                addOtherExpenses()
            } else {

                sUniqueTravelCode = validate!!.randomEnrolment()
                global!!.setUniqueTravelCode(sUniqueTravelCode)
                addOtherExpenses()
            }
        }

        // The text view is disabled briefly so that a double tap cannot open two date dialogs on
        // top of each other.
        tvdate!!.setOnClickListener {
            tvdate!!.isEnabled = false
            val sMonth = validate!!.RetriveSharepreferenceInt(Constant.indexMonth)

            // datepickfuture is used from the 21st of a month onward when the stored indexMonth
            // lies after the current financial month. Example: on the 25th of May
            // getCurrentFinancialMonth returns 2, so an indexMonth of 3 opens datepickfuture,
            // while an indexMonth of 2 opens datepick.
            if (isCurrentDateBetween21AndEnd() && (sMonth > getCurrentFinancialMonth())) {
                datepickfuture()
            }
            else{
                datepick()
            }

            // The view is re-enabled on the main looper 100 ms later, whichever dialog was opened.
            Handler(Looper.getMainLooper()).postDelayed({
                tvdate!!.isEnabled = true
            }, 100)
        }
        // A time needs a date first, because checkTimeValid searches the rows of that date for
        // overlaps and calculatePerDiem sums minutes by date.
        tvTravelStartTime!!.setOnClickListener {

            if (tvdate!!.text.toString().isNotEmpty())
                timePicker(tvTravelStartTime!!, true)
            else
                validate!!.CustomAlertSaveIntent(this@TravelManagementDetailsActivity, getString(R.string.selectdate))

        }
        tvTravelEndTime!!.setOnClickListener {

            if (tvdate!!.text.toString().isNotEmpty())
                timePicker(tvTravelEndTime!!, false)
            else
                validate!!.CustomAlertSaveIntent(this@TravelManagementDetailsActivity, getString(R.string.selectdate))

        }

        // Saving runs only after checkValidation passes, and saveData(1) stores IsCompleted as 1.
        btn_save!!.setOnClickListener {

            if (checkValidation() == 1) {
                saveData(1)
            }

        }

        // finish runs before startActivity so that this form is not left on the back stack under
        // the list.
        btn_close!!.setOnClickListener {
            val intent = Intent(this@TravelManagementDetailsActivity, TravelManagementListActivity::class.java)
            finish()
            startActivity(intent)

        }

        // Travel type decides the layout. Any positive type shows the common rows (date, times,
        // objective, km, other expenses). Type 2 switches to the outside-cluster rows and clears
        // the inside-cluster places and fare; any other positive type does the reverse. Position 0
        // changes nothing.
        spinTravelType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0) {

                    val vtype = returnSpinID("T1", spinTravelType!!)

                    // The field copy is what the date pickers, the per-diem box and
                    // checkTimeValid's callers read; inside this listener the local val shadows
                    // it.
                    this@TravelManagementDetailsActivity.vtype = returnSpinID("T1", spinTravelType!!)

                    if (vtype > 0) {

                        layDateBothVisit!!.visibility = View.VISIBLE
                        layTravelStartTimeBoth!!.visibility = View.VISIBLE
                        layTravelEndTimeBoth!!.visibility = View.VISIBLE
                        layTravelObjectiveBoth!!.visibility = View.VISIBLE
                        layKmBoth!!.visibility = View.VISIBLE
                        layOtherExpensesBoth!!.visibility = View.VISIBLE

                        if (vtype == 2) {
                            // While no saved row is loaded (iShow 0), choosing type 2 on a date
                            // whose live rows already have IsPerdim 1 empties the date, so the
                            // user has to pick another one through the date picker's own per-diem
                            // check.
                            if (dataProvider!!.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='${validate!!.dayndateConverter(tvdate!!.text.toString())}'") == 1
                                && this@TravelManagementDetailsActivity.vtype == 2
                                && iShow == 0) {
                                tvdate!!.text = ""
                            }

                            layTravelMediumOutsideCluster!!.visibility = View.VISIBLE
                            layOutsideClusterTravelFare!!.visibility = View.VISIBLE
                            layOutsideClusterTravelFareTicket!!.visibility = View.VISIBLE
                            layOutsideClusterAccomodationExpenses!!.visibility = View.VISIBLE
                            layOutsideClusterLocalVehicleExpenses!!.visibility = View.VISIBLE
                            layOutsideClusterTravelPlace!!.visibility = View.VISIBLE

                            // checkvisit rule, used again at setup and in showInOutData. With both
                            // place labels filled, the box is hidden only when the start type and
                            // the end type are each 1, 2 or 4. Example: start 1 and end 4 hides
                            // it; start 1 and end 6 shows it; start 5 shows it whatever the end.
                            // With an empty label the box is hidden and unticked.
                            if (validate!!.returnStringValue(tvTravelStartPlace!!.text.toString().trim()).isNotEmpty() && validate!!.returnStringValue(tvTravelEndPlace!!.text.toString().trim()).isNotEmpty()) {
                                if (startType == 1 || startType == 2 || startType == 4) {
                                    if (endType == 1 || endType == 2 || endType == 4) {
                                        checkvisit!!.visibility = View.GONE
                                        checkvisit!!.isChecked = false
                                        isPerdimApply = 0
                                    }
                                    else {
                                        checkvisit!!.visibility = View.VISIBLE
                                        isPerdimApply = 1

                                    }
                                }
                                else {
                                    checkvisit!!.visibility = View.VISIBLE
                                    isPerdimApply = 1
                                }

                            }
                            else {
                                checkvisit!!.visibility = View.GONE
                                checkvisit!!.isChecked = false
                                isPerdimApply = 0


                            }

                            layInsideClusterTravelPlace!!.visibility = View.GONE
                            layTotalFareInsideCluster!!.visibility = View.GONE

                            // Inside-cluster village choices and their derived fare are reset so
                            // they cannot reach a type 2 save, and km becomes a numeric field the
                            // user types.
                            spinTravelStartPlace!!.setSelection(0)
                            spinTravelEndPlace!!.setSelection(0)
                            etTotalFare!!.setText("")

                            etKm!!.isEnabled = true
                            etKm!!.setBackgroundResource(R.drawable.sheet)
                            etKm!!.inputType = InputType.TYPE_CLASS_NUMBER
                        } else {
                            // Path for positive types other than 2: every outside-cluster field is
                            // emptied and both radio groups are cleared. Through their listeners
                            // this also resets accomodationUsed and localVehicleUsed to 0. km is
                            // greyed, because the village pair fills it from tblTravelFare.
                            layInsideClusterTravelPlace!!.visibility = View.VISIBLE
                            layTotalFareInsideCluster!!.visibility = View.VISIBLE
                            layTravelMediumOutsideCluster!!.visibility = View.GONE
                            layOutsideClusterTravelFare!!.visibility = View.GONE
                            layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                            checkvisit!!.visibility = View.GONE
                            checkvisit!!.isChecked = false
                            isPerdimApply = 0
                            layOutsideClusterAccomodationExpenses!!.visibility = View.GONE
                            layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                            layOutsideClusterTravelPlace!!.visibility = View.GONE

                            spinTravelMedium!!.setSelection(0)

                            etTravelFare!!.setText("")
                            etTravelFareTicketUpload!!.setText("")
                            etPerDiem!!.setText("")
                            spinMealDetails!!.setSelection(0)
                            rgAccomodationUsed!!.clearCheck()
                            rgLocalVehicleUsed!!.clearCheck()

                            etKm!!.isEnabled = false
                            etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                        }

                    } else {

                        // Reached when the position is positive but returnSpinID yields 0, for
                        // example if the lookup list no longer has that row; every section is
                        // hidden and per diem is switched off.
                        layDateBothVisit!!.visibility = View.GONE
                        layTravelStartTimeBoth!!.visibility = View.GONE
                        layTravelEndTimeBoth!!.visibility = View.GONE
                        layTravelObjectiveBoth!!.visibility = View.GONE
                        layKmBoth!!.visibility = View.GONE
                        layOtherExpensesBoth!!.visibility = View.GONE
                        layInsideClusterTravelPlace!!.visibility = View.GONE
                        layTotalFareInsideCluster!!.visibility = View.GONE
                        layTravelMediumOutsideCluster!!.visibility = View.GONE
                        layOutsideClusterTravelFare!!.visibility = View.GONE
                        layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                        checkvisit!!.visibility = View.GONE
                        checkvisit!!.isChecked = false
                        isPerdimApply = 0
                        layOutsideClusterAccomodationExpenses!!.visibility = View.GONE
                        layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                        layOutsideClusterTravelPlace!!.visibility = View.GONE
                    }
                }
            }
        }

        // Reacts to a medium change, but branches first on the travel type, not on the medium
        // position. Type 1 shows only the read-only km row. Type 2 branches on the medium's T3
        // code. Other travel types change nothing here.
        spinTravelMedium!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val vtype = returnSpinID("T1", spinTravelType!!)
                when (vtype) {
                    1 -> {
                        layKmBoth!!.visibility = View.VISIBLE
                        layOutsideClusterTravelFare!!.visibility = View.GONE
                        layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                        layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE

                        etKm!!.isEnabled = false
                        etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                    }

                    2 -> {
                        val vehicleType = returnSpinID("T3", spinTravelMedium!!)

                        if (vehicleType > 0) {

                            // With a real medium the fare row opens first; the branches below
                            // decide which of km, ticket and local vehicle go with it, and medium
                            // 5 closes the fare row again.
                            layOutsideClusterTravelFare!!.visibility = View.VISIBLE

                            var sStartPlace = tvTravelStartPlace!!.text.toString().trim()
                            var sEndPlace = tvTravelEndPlace!!.text.toString().trim()

                            // Train-or-plane guard. Example: both place labels read the same name,
                            // ignoring case, and the medium code is 3. An alert appears and the
                            // medium resets to position 0. That reset fires this listener again
                            // with code 0, which runs the final else branch and hides the fare,
                            // ticket, km and local-vehicle rows.
                            if (sStartPlace.isNotEmpty() && sEndPlace.isNotEmpty()) {
                                // Compare case-insensitively
                                if (sStartPlace.equals(sEndPlace, ignoreCase = true)) {
                                    // Show alert only when vehicleType 3 or 4 is selected
                                    if (vehicleType == 3 || vehicleType == 4) {
                                        validate!!.CustomAlertSaveIntent(
                                            this@TravelManagementDetailsActivity,
                                            "यदि प्रारंभ और अंतिम स्थान समान हैं तो आप ट्रेन या हवाई जहाज का चयन नहीं कर सकते"
                                        )

                                        spinTravelMedium!!.setSelection(0)
                                    }
                                }
                            }

                            // Medium 1 asks for km and derives the fare through the km watcher.
                            // Mediums 2, 3 and 4 ask for a typed fare with a ticket and offer
                            // local-vehicle expenses. Medium 5 offers only local-vehicle expenses.
                            // Other codes hide everything. Fields that become hidden are emptied
                            // so saveData does not pick them up.
                            when (vehicleType) {
                                1 -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                                    layKmBoth!!.visibility = View.VISIBLE

                                    etKm!!.isEnabled = true
                                    etKm!!.inputType = InputType.TYPE_CLASS_NUMBER
                                    etKm!!.setBackgroundResource(R.drawable.sheet)

                                    etTravelFare!!.isEnabled = false
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                    etTravelFareTicketUpload!!.setText("")
                                    rgLocalVehicleUsed!!.clearCheck()
                                }

                                // km is emptied and locked here because these mediums are priced
                                // by the typed fare; checkValidation only checks km while its row
                                // is visible.
                                2, 3, 4 -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.VISIBLE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.VISIBLE
                                    layKmBoth!!.visibility = View.GONE

                                    etKm!!.setText("")

                                    etKm!!.isEnabled = false
                                    etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                                    etTravelFare!!.isEnabled = true
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                                    etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                                }

                                5 -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                                    layKmBoth!!.visibility = View.GONE
                                    layOutsideClusterTravelFare!!.visibility = View.GONE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.VISIBLE

                                    etKm!!.setText("")
                                    etTravelFare!!.setText("")
                                    etTravelFareTicketUpload!!.setText("")

                                    etKm!!.isEnabled = false
                                    etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                                    etTravelFare!!.isEnabled = true
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                                    etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                                }

                                else -> {
                                    layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                                    layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                                    layKmBoth!!.visibility = View.GONE
                                    layOutsideClusterTravelFare!!.visibility = View.GONE

                                    etKm!!.setText("")
                                    etTravelFare!!.setText("")
                                    etTravelFareTicketUpload!!.setText("")

                                    etKm!!.isEnabled = false
                                    etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                                    etTravelFare!!.isEnabled = true
                                    etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                                    etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                                    rgLocalVehicleUsed!!.clearCheck()
                                }
                            }

                        } else {

                            layOutsideClusterTravelFareTicket!!.visibility = View.GONE
                            layOutsideClusterTravelFare!!.visibility = View.GONE
                            layOutsideClusterLocalVehicleExpenses!!.visibility = View.GONE
                            layKmBoth!!.visibility = View.GONE

                            etKm!!.setText("")
                            etTravelFare!!.setText("")
                            etTravelFareTicketUpload!!.setText("")

                            etKm!!.isEnabled = false
                            etKm!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)

                            etTravelFare!!.isEnabled = true
                            etTravelFare!!.setBackgroundResource(R.drawable.sheet)
                            etTravelFare!!.inputType = InputType.TYPE_CLASS_NUMBER
                            rgLocalVehicleUsed!!.clearCheck()
                        }
                    }
                }
            }
        }

        // Accommodation type 2 opens payment, occupancy, fare and bill. Any other type, and
        // position 0, hides those rows and empties them, so checkValidation skips their rules.
        spinAccomationType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    val accomationType = returnSpinID("T5", spinAccomationType!!)
                    if (accomationType == 2) {
                        layAccomodationPaymentType!!.visibility = View.VISIBLE
                        layAccomodationOccupany!!.visibility = View.VISIBLE
                        layAccomodationFare!!.visibility = View.VISIBLE
                        layAccomodationBill!!.visibility = View.VISIBLE
                    } else {
                        layAccomodationPaymentType!!.visibility = View.GONE
                        layAccomodationOccupany!!.visibility = View.GONE
                        layAccomodationFare!!.visibility = View.GONE
                        layAccomodationBill!!.visibility = View.GONE
                        spinPaymentType!!.setSelection(0)
                        spinAccomodationOccupancy!!.setSelection(0)
                        etAccomodationFare!!.setText("")
                        etUploadAccomodationBill!!.setText("")
                    }
                } else {
                    layAccomodationPaymentType!!.visibility = View.GONE
                    layAccomodationOccupany!!.visibility = View.GONE
                    layAccomodationFare!!.visibility = View.GONE
                    layAccomodationBill!!.visibility = View.GONE
                    spinPaymentType!!.setSelection(0)
                    spinAccomodationOccupancy!!.setSelection(0)
                    etAccomodationFare!!.setText("")
                    etUploadAccomodationBill!!.setText("")
                }
            }
        }

        // Payment type 2 hides occupancy, fare and bill and empties them. Other positive payment
        // types show them again, and position 0 hides and empties them.
        spinPaymentType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (pos > 0) {
                    val paymentType = returnSpinID("T6", spinPaymentType!!)
                    if (paymentType == 2) {
                        layAccomodationOccupany!!.visibility = View.GONE
                        layAccomodationFare!!.visibility = View.GONE
                        layAccomodationBill!!.visibility = View.GONE
                        spinAccomodationOccupancy!!.setSelection(0)
                        etAccomodationFare!!.setText("")
                        etUploadAccomodationBill!!.setText("")
                    } else {
                        layAccomodationOccupany!!.visibility = View.VISIBLE
                        layAccomodationFare!!.visibility = View.VISIBLE
                        layAccomodationBill!!.visibility = View.VISIBLE
                    }
                } else {
                    layAccomodationOccupany!!.visibility = View.GONE
                    layAccomodationFare!!.visibility = View.GONE
                    layAccomodationBill!!.visibility = View.GONE
                    spinAccomodationOccupancy!!.setSelection(0)
                    etAccomodationFare!!.setText("")
                    etUploadAccomodationBill!!.setText("")
                }
            }
        }

        // RadioGroup.clearCheck reports an id of -1, which lands in the last branch. Clearing the
        // group therefore also resets the accommodation spinners and fields and sets
        // accomodationUsed to 0.
        rgAccomodationUsed!!.setOnCheckedChangeListener { rg, id ->
            if (id == R.id.rgAccomodationUsedYes) {
                layAccomodationUsed!!.visibility = View.VISIBLE
                accomodationUsed = 1
            } else if (id == R.id.rgAccomodationUsedNo) {
                layAccomodationUsed!!.visibility = View.GONE
                accomodationUsed = 2
                spinAccomationType!!.setSelection(0)
                spinPaymentType!!.setSelection(0)
                spinAccomodationOccupancy!!.setSelection(0)
                etAccomodationFare!!.setText("")
                etUploadAccomodationBill!!.setText("")
            } else {
                // Branch for the cleared state, the same reset as "no" but with accomodationUsed
                // 0, so saveData can tell "not answered" from "no".
                layAccomodationUsed!!.visibility = View.GONE
                accomodationUsed = 0
                spinAccomationType!!.setSelection(0)
                spinPaymentType!!.setSelection(0)
                spinAccomodationOccupancy!!.setSelection(0)
                etAccomodationFare!!.setText("")
                etUploadAccomodationBill!!.setText("")
            }
        }

        // Same yes/no/cleared mapping for local vehicle. Choosing no only hides the list; the rows
        // themselves are soft-deleted by saveData when no is ticked or the section is hidden.
        rgLocalVehicleUsed!!.setOnCheckedChangeListener { rg, id ->
            if (id == R.id.rgLocalVehicleUsedYes) {
                layLocalVehicleUsed!!.visibility = View.VISIBLE
                localVehicleUsed = 1
            } else if (id == R.id.rgLocalVehicleUsedNo) {
                layLocalVehicleUsed!!.visibility = View.GONE
                localVehicleUsed = 2
            } else {
                layLocalVehicleUsed!!.visibility = View.GONE
                localVehicleUsed = 0
            }
        }

        // Flags 1 and 2 stand for the travel ticket and the accommodation bill. captureImage and
        // pickImageFromGallery map them to request codes, and onActivityResult writes the file
        // name into etTravelFareTicketUpload or etUploadAccomodationBill.
        iv_camera_travel!!.setOnClickListener {
            captureImage(1)
        }

        iv_camera_accomodation!!.setOnClickListener {
            captureImage(2)
        }

        iv_gallery_travel!!.setOnClickListener {
            pickImageFromGallery(1)
        }

        iv_gallery_accomodation!!.setOnClickListener {
            pickImageFromGallery(2)
        }

        // The field holds only a file name; showImageInPopUp resolves it under
        // Pictures/EDUCATEGIRL, and nothing happens while the field is empty.
        iv_show_travel!!.setOnClickListener {
            if (etTravelFareTicketUpload!!.text.toString().isNotEmpty())
                showImageInPopUp(etTravelFareTicketUpload!!)
        }

        iv_show_accomodation!!.setOnClickListener {
            if (etUploadAccomodationBill!!.text.toString().isNotEmpty())
                showImageInPopUp(etUploadAccomodationBill!!)
        }

        // Initial checkvisit state, using the same rule as the travel-type listener. At this point
        // in onCreate showData has not run, so startType and endType are still 0 unless something
        // set them earlier.
        if (validate!!.returnStringValue(tvTravelStartPlace!!.text.toString().trim()).isNotEmpty() && validate!!.returnStringValue(tvTravelEndPlace!!.text.toString().trim()).isNotEmpty()) {
            if (startType == 1 || startType == 2 || startType == 4) {
                if (endType == 1 || endType == 2 || endType == 4) {
                    checkvisit!!.visibility = View.GONE
                    checkvisit!!.isChecked = false
                    isPerdimApply = 0

                }
                else {
                    checkvisit!!.visibility = View.VISIBLE
                    isPerdimApply = 1

                }
            }
            else {
                checkvisit!!.visibility = View.VISIBLE
                isPerdimApply = 1

            }

        }
        else {
            checkvisit!!.visibility = View.GONE
            checkvisit!!.isChecked = false
            isPerdimApply = 0

        }

        // Village pair to distance: the KM stored for (start, end) in tblTravelFare fills etKm,
        // and four times that value fills etTotalFare. Example: a KM of 12 gives 12 and 48.
        // Position 0 empties only etKm and leaves the total fare as it was.
        spinTravelStartPlace!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0){
                    val sStartVillageCode = returnVillageID(spinTravelStartPlace,userClusterCode)
                    val sEndVillageCode = returnVillageID(spinTravelEndPlace,userClusterCode)
                    // Both codes are read on every change, so the lookup always uses the current
                    // pair, whichever spinner moved.
                    val freignKM =  dataProvider!!.getMaxRecord("Select KM from tblTravelFare where aVillageCode='"+sStartVillageCode+"'" + " and bVillageCode='"+sEndVillageCode+"'")
                    etKm!!.setText(validate!!.returnStringValue(freignKM.toString()))
                    etTotalFare!!.setText(validate!!.returnStringValue((freignKM*4).toString()))
                }
                else{
                    etKm!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // Mirror of the start listener, so the distance and fare follow whichever side of the pair
        // changes last.
        spinTravelEndPlace!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0){
                    val sStartVillageCode = returnVillageID(spinTravelStartPlace,userClusterCode)
                    val sEndVillageCode = returnVillageID(spinTravelEndPlace,userClusterCode)
                    val freignKM =  dataProvider!!.getMaxRecord("Select KM from tblTravelFare where aVillageCode='"+sStartVillageCode+"'" + " and bVillageCode='"+sEndVillageCode+"'")
                    etKm!!.setText(validate!!.returnStringValue(freignKM.toString()))
                    etTotalFare!!.setText(validate!!.returnStringValue((freignKM*4).toString()))
                }
                else{
                    etKm!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        // City type position 0 zeroes all four tier bases. Any real choice recomputes per diem,
        // which needs both times, hence the touch guard below.
        spinCityType!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0) {
                    calculatePerDiem()
                } else {

                    lessthan8Hours50TierI = 0.0
                    morethan8Hours100TierI = 0.0
                    lessthan8Hours50TierII = 0.0
                    morethan8Hours100TierII = 0.0

                }
            }
        }

        spinMealDetails!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                if (pos > 0) {
                    // Meal id 4 is refused when totalMinutes is below minutes. The selection is
                    // reset and per diem is forced to "0". The reset re-fires this listener with
                    // position 0, which does nothing.
                    if (totalMinutes < minutes && returnSpinID("T9", spinMealDetails!!) == 4) {
                        validate!!.CustomAlertSaveIntent(this@TravelManagementDetailsActivity, "आप इस Meal का चयन नहीं कर सकते")
                        spinMealDetails!!.setSelection(0)
                        etPerDiem!!.setText("0")

                    } else {
                        calculatePerDiem()
                    }

                }

            }
        }

        // With medium 1 the fare follows km: the text "25" becomes a fare of "100". The watcher
        // also fires when showData or a listener sets etKm programmatically. Other mediums leave
        // the fare as it is.
        etKm!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val vehicleType = returnSpinID("T3", spinTravelMedium!!)

                if (vehicleType == 1) {
                    etTravelFare!!.setText((validate!!.returnintValue(etKm!!.text.toString()) * 4).toString())
                }

            }
        })

        // The asterisk on the ticket row appears whenever the fare is non-zero. This matches
        // checkValidation, which requires a ticket only when the fare is above 0.
        etTravelFare!!.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                if (validate!!.returnintValue(etTravelFare!!.text.toString())==0){
                    tvAstricTravelTicket!!.visibility = View.GONE
                }
                else{
                    tvAstricTravelTicket!!.visibility = View.VISIBLE
                }


            }
        })

        // Returning true consumes the touch, so city type and meal cannot be opened until both
        // times exist; per diem depends on the minutes between them. Returning false lets the
        // spinner open normally.
        spinCityType!!.setOnTouchListener { v, event ->

            if (tvTravelStartTime!!.text.toString().isNotEmpty() && tvTravelEndTime!!.text.toString().isNotEmpty()) {
                false
            } else {
                Toast.makeText(this@TravelManagementDetailsActivity, "Please set both start and end times first.", Toast.LENGTH_SHORT).show()
                true
            }
        }

        spinMealDetails!!.setOnTouchListener { v, event ->

            if (tvTravelStartTime!!.text.toString().isNotEmpty() && tvTravelEndTime!!.text.toString().isNotEmpty()) {
                false
            } else {
                Toast.makeText(this@TravelManagementDetailsActivity, "Please set both start and end times first.", Toast.LENGTH_SHORT).show()
                true
            }
        }


    }


    /**
     * Fills etPerDiem from tier, meal and minutes. The bases come from the L8 row of
     * TravelMartrixPerDim: half the tier rate below the threshold, the full rate at or above it.
     * Meal 1 keeps the base; meal 2 cuts 50% below and 25% above; meal 3 gives 0 below and cuts
     * 50% above; meal 4 cuts 75%. Example: TierICityINR 600 and 300 minutes give a base of 300, so
     * meal 2 shows 150; at 480 minutes the base is 600 and meal 2 shows 450.
     */
    fun calculatePerDiem() {
        // Adds minutes already logged on the same travel date with VisitType 2, leaving out this
        // travel's own record, so the threshold check sees the whole day.
        val maxRecord = dataProvider!!.getMaxRecord("Select Sum(TotalHours) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='"+quoteLiteral(validate!!.dayndateConverterWithTime(tvdate!!.text.toString()).toString())+"' and VisitType=2 and UniqueCode!='"+quoteLiteral(sUniqueTravelCode)+"'")
        // The total is this travel's own minutes plus the sum queried above. Example: 09:00 AM to
        // 01:00 PM gives 240, and 300 minutes already logged elsewhere that day raise it to 540,
        // past the threshold.
        totalMinutes = getTotalMinutes(tvTravelStartTime!!, tvTravelEndTime!!)+maxRecord;
        var tierID = returnSpinID("T4",spinCityType!!)
        var mealID =returnSpinID("T9",spinMealDetails!!)
        // Read on every call, so a change to the rate table applies from the next time or meal
        // change without restarting the screen.
        tier1CityINR = dataProvider!!.getRecord("Select TierICityINR from TravelMartrixPerDim where EmployeeLevel='L8'")
        tier2CityINR =dataProvider!!.getRecord("Select TierIICityINR from TravelMartrixPerDim where EmployeeLevel='L8'")

        if (tierID == 1) {
            if (totalMinutes < minutes) {
                lessthan8Hours50TierI = validate!!.returnDoubleValue(tier1CityINR) / 2
            } else if (totalMinutes >= minutes) {
                morethan8Hours100TierI = validate!!.returnDoubleValue(tier1CityINR)
            }
        } else if (tierID == 2) {
            if (totalMinutes < minutes) {
                lessthan8Hours50TierII = validate!!.returnDoubleValue(tier2CityINR) / 2
            } else if (totalMinutes >= minutes) {
                morethan8Hours100TierII = validate!!.returnDoubleValue(tier2CityINR)
            }


        }
        // Without a tier or meal code none of these branches matches, and etPerDiem keeps whatever
        // text it had.
        if (mealID == 1 && tierID == 1) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(lessthan8Hours50TierI.roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(morethan8Hours100TierI.roundToInt().toString())
            }
        } else if (mealID == 1 && tierID == 2) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(lessthan8Hours50TierII.roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(morethan8Hours100TierII.roundToInt().toString())
            }
        } else if (mealID == 2 && tierID == 1) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierI - (50 * lessthan8Hours50TierI / 100))).roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierI - (25 * morethan8Hours100TierI / 100))).roundToInt().toString())
            }
        } else if (mealID == 2 && tierID == 2) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierII - (50 * lessthan8Hours50TierII / 100))).roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierII - (25 * morethan8Hours100TierII / 100))).roundToInt().toString())
            }
        } else if (mealID == 3 && tierID == 1) {
            if (totalMinutes < minutes) {
                // Meal 3 below the threshold gives a flat 0, which checkValidation accepts because
                // it rejects a zero per diem only above the threshold.
                etPerDiem!!.setText(0.0.roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierI - (50 * morethan8Hours100TierI / 100))).roundToInt().toString())
            }
        } else if (mealID == 3 && tierID == 2) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(0.0.roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierII - (50 * morethan8Hours100TierII / 100))).roundToInt().toString())
            }
        } else if (mealID == 4 && tierID == 1) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierI - (75 * lessthan8Hours50TierI / 100))).roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierI - (75 * morethan8Hours100TierI / 100))).roundToInt().toString())
            }
        } else if (mealID == 4 && tierID == 2) {
            if (totalMinutes < minutes) {
                etPerDiem!!.setText(((lessthan8Hours50TierII - (75 * lessthan8Hours50TierII / 100))).roundToInt().toString())
            } else if (totalMinutes >= minutes) {
                etPerDiem!!.setText(((morethan8Hours100TierII - (75 * morethan8Hours100TierII / 100))).roundToInt().toString())

            }
        }
    }

    /**
     * Upper limit for the accommodation rent. The L8 row of tblTravelMatrixMaximumAmount gives
     * Tier1 and Tier2; occupancy 1 takes the value once and occupancy 2 takes it twice. A city
     * type of 0 is priced like tier 2. Example: a Tier2 of 1500 with occupancy 2 gives 3000. Any
     * other pair returns 0, so every positive rent then fails the rent check in checkValidation.
     */
    fun calculateAccomodationFare(): Int {
        val stayID =  returnSpinID("T7",spinAccomodationOccupancy!!)
        val tierID =  returnSpinID("T4",spinCityType!!)
        val tier1value =  dataProvider!!.getRecord("Select Tier1 from tblTravelMatrixMaximumAmount where EMPLevel='L8'")
        val tier2value = dataProvider!!.getRecord("Select Tier2 from tblTravelMatrixMaximumAmount where EMPLevel='L8'")
        if (tierID == 1 && stayID == 1) {
            return validate!!.returnintValue(tier1value)
        } else if (tierID == 1 && stayID == 2) {
            return validate!!.returnintValue(tier1value) * 2
        } else if ((tierID == 2||tierID==0) && stayID == 1) {
            return validate!!.returnintValue(tier2value)
        } else if ((tierID == 2||tierID==0) && stayID == 2) {
            return validate!!.returnintValue(tier2value) * 2
        }
        return 0
    }

    /**
     * Rebuilds the local-vehicle list from the live Flag 2 rows of this travel. A fresh adapter is
     * created on every call, so callers run it after each insert or delete to refresh the screen.
     */
    fun fillRecyclerVehicle() {
        val gradeList = dataProvider!!.getDynamicVal("select * from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+quoteLiteral(sUniqueTravelCode)+"' and Flag=2")
        rvLocalVehicleList!!.layoutManager = LinearLayoutManager(this)
        val adapterList = LocalVehicleExpenseListAdapter(this, gradeList)
        rvLocalVehicleList!!.adapter = adapterList

    }
    /**
     * Same as fillRecyclerVehicle for other expenses, using Flag 1 rows.
     */
    fun fillRecyclerOther() {
        val gradeList = dataProvider!!.getDynamicVal("select * from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+quoteLiteral(sUniqueTravelCode)+"' and Flag=1")
        rvOtherExpenseList!!.layoutManager = LinearLayoutManager(this)
        val adapterList = OtherExpenseListAdapter(this, gradeList)
        rvOtherExpenseList!!.adapter = adapterList

    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal. Example: O'Neil
     * becomes O''Neil.
     */
    private fun quoteLiteral(value: String): String {
        return value.replace("'", "''")
    }

    /**
     * Saves the travel record with its expenses, images and per diem.
     * isCompleted is stored in the IsCompleted column.
     */
    fun saveData(isCompleted:Int) {
        val values = ContentValues()

        // Drop the outside-cluster local vehicle expenses when no local vehicle is used
        if (rgLocalVehicleUsedNo.isChecked||layOutsideClusterLocalVehicleExpenses.visibility==View.GONE){
            dataProvider.executeSql("UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate.getdatetime()+"' WHERE UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")

        }
        // Travel type 1 has no outside-cluster vehicle section, so its Flag 2 rows are
        // soft-deleted in the same way before the sums are taken.
        if (returnSpinID("T1",spinTravelType)==1){
            dataProvider.executeSql("UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate.getdatetime()+"' WHERE UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")

        }

        // The Flag 1 sum goes to TotalExpens and the Flag 2 sum to Totalvehicle, each rounded to
        // an integer. The sums run after the soft deletes above, so rows removed there are no
        // longer counted.
        var localVehicletravelExpense = dataProvider.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=1")
        var outsideclusterLocalVehicletravelExpense = dataProvider.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")
        val travelPurpose=returnSpinID("T1",spinTravelType)
        val monthname = validate.RetriveSharepreferenceString(Constant.matrixMonth)
        val year = validate.RetriveSharepreferenceString(Constant.matrixYear)
        // The date is stored through dayndateConverterWithTime; showData passes the stored value
        // back through the same converter to fill tvdate.
        values.put("TravelDate",validate.dayndateConverterWithTime(tvdate.text.toString()))
        values.put("FromVillageCode",returnVillageID(spinTravelStartPlace,userClusterCode))
        values.put("ToVillageCode",returnVillageID(spinTravelEndPlace,userClusterCode))
        values.put("mYear",validate. returnintValue(year))
        values.put("mMonth",validate.returnintValue(monthname))
        // Type 1 stores the village-pair fare from etTotalFare, and other types store the typed or
        // km-derived etTravelFare. showData puts this one column back into both fields.
        if (travelPurpose==1) {
            values.put("TotalAmount",validate.returnDoubleValue(etTotalFare.text.toString()))
        }
        else {
            values.put("TotalAmount",validate.returnDoubleValue(etTravelFare.text.toString()))

        }
        values.put("TotalExpens", validate.returnDoubleValue(localVehicletravelExpense).roundToInt())
        values.put("UserID", global.getSglobalUser())
        values.put("Status",0)
        values.put("LoginTime", validate.returnStringValue(tvTravelStartTime.text.toString()    ))
        values.put("LogoutTime", validate.returnStringValue(tvTravelEndTime.text.toString()))
        values.put("VisitType",travelPurpose)
        values.put("Objective", validate.returnStringValue(etTravelObjective.text.toString().trim()))
        values.put("KM", validate.returnintValue(etKm.text.toString()))
            values.put("TravelMode", returnSpinID("T3",spinTravelMedium))
            values.put("ExpensereceiptImage", validate.returnStringValue(etTravelFareTicketUpload.text.toString()))
            values.put("Useofaccommodation",accomodationUsed)
            values.put("GuestHouseType",returnSpinID("T5",spinAccomationType))
            values.put("PaymentType",returnSpinID("T6",spinPaymentType))
            values.put("Occupancy",returnSpinID("T7",spinAccomodationOccupancy))
            values.put("GuestHouseRent", validate.returnStringValue(etAccomodationFare.text.toString()))
            values.put(  "GuestreceiptImage", validate.returnStringValue(etUploadAccomodationBill.text.toString()))
            values.put("Useoflocalvehicle",localVehicleUsed)
            values.put("Totalvehicle", validate.returnDoubleValue(outsideclusterLocalVehicletravelExpense).roundToInt())
            // TotalHours holds only this travel's minutes, not the day total that calculatePerDiem
            // uses. calculatePerDiem sums this column over the day's other type 2 rows, so each
            // row must keep its own share.
            values.put("TotalHours",getTotalMinutes( tvTravelStartTime,  tvTravelEndTime))
            values.put("IsPerdimApply",isPerdimApply)
        // The per-diem columns carry values only while checkvisit is ticked; otherwise city type
        // and meal are 0 and Perdim is empty, whatever the hidden spinners still show.
        if (checkvisit.isChecked) {
            values.put("IsPerdim",1)
            values.put("CityType",returnSpinID("T4",spinCityType))
            values.put("Arrangementby",returnSpinID("T9",spinMealDetails))
            values.put("Perdim", validate.returnStringValue(etPerDiem.text.toString()))
        }
        else {
            values.put("IsPerdim",0)
            values.put("CityType",0)
            values.put("Arrangementby",0)
            values.put("Perdim", "")

        }
        // Type 1 blanks every outside-place column. IsPerdimApply is put a second time here, and
        // ContentValues keeps the later value, 0.
        if (travelPurpose==1) {
            values.put("StartVillageFlag","")
            values.put("EndVillageFlag","")
            values.put("StartVillageDist","")
            values.put("StartVillageBlock","")
            values.put("StartVillageCluster","")
            values.put("StartVillageOutside","")
            values.put("EndVillageDist","")
            values.put("EndVillageBlock","")
            values.put("EndVillageCluster","")
            values.put("EndVillageOutside","")
            values.put("SOtherPlace","")
            values.put("SOtherDesc","")
            values.put("EOtherPlace","")
            values.put("EOtherDesc","")
            values.put("IsPerdimApply",0)
        }

        // DeleteFlag 1 marks a live row. Deletes elsewhere set it to 2 instead of removing the
        // row, and the reads in this class filter on 1.
        values.put("DeleteFlag",1)
        values.put("DeleteDate","")
        values.put("DeleteBy","")
        values.put("Lattitude", locationGPS.getLatitude())
        values.put("Longitude", locationGPS.getLongitude())
        // Every save sets IsEdited to 0. When the value is 1, initListner and showData lock the
        // form.
        values.put("IsEdited", 0)
        values.put("IsCompleted", isCompleted)
        values.put("SubmittedBy", global.getSglobalUser())

        // Three paths. With no code yet, the row is inserted under a freshly generated code, which
        // is also stored in Global. When a live row with this code exists, it is updated: this is
        // the branch that adds ModifyBy and passes 1 as Save's last argument. When the code exists
        // but no live row does, the row is inserted under that code.
        if (sUniqueTravelCode.isNullOrEmpty()) {
            values.put("CreateDate", validate.getdatetime())
            values.put("CreateBy", global.getSglobalUser())
            val newUniqueCode = validate.randomEnrolment()
            values.put("UniqueCode", newUniqueCode)
            global.setUniqueTravelCode(newUniqueCode)
            dataProvider.Save(values, "tblTravelMatrixDeatils2024", arrayOf<String>("UniqueCode"), arrayOf<String>(sUniqueTravelCode), 0)

        }
        else {
            // The existence check counts live rows only, so a row soft-deleted elsewhere falls
            // through to the insert branch under the same code.
            if (dataProvider.getMaxRecord("Select Count(*) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'") > 0) {
                values.put("ModifyBy", global.getSglobalUser())
                values.put("ModifyDate", validate.getdatetime())
                dataProvider.Save(values, "tblTravelMatrixDeatils2024", arrayOf<String>("UniqueCode"), arrayOf<String>(sUniqueTravelCode), 1)
            }
            else {
                values.put("CreateDate", validate.getdatetime())
                values.put("CreateBy", global.getSglobalUser())
                values.put("UniqueCode", sUniqueTravelCode)
                global.setUniqueTravelCode(sUniqueTravelCode)
                dataProvider.Save(values, "tblTravelMatrixDeatils2024", arrayOf<String>("UniqueCode"), arrayOf<String>(sUniqueTravelCode), 0)

            }

        }
        // Receipt names go to the photo tracker under the travel code, one tracker row per field
        // name (saveImages flag 1), so the ticket and the bill do not overwrite each other.
        if (etTravelFareTicketUpload.text.toString().length>0) {

            saveImages(1, "ExpensereceiptImage",etTravelFareTicketUpload.text.toString(),sUniqueTravelCode)
        }
        if (etUploadAccomodationBill.text.toString().length>0) {

            saveImages(1, "GuestreceiptImage",etUploadAccomodationBill.text.toString(),sUniqueTravelCode)
        }
        // Only type 2 with the box ticked writes a per-diem row. In every other case, any live
        // per-diem row under this code is soft-deleted. Both paths end in CustomAlertSave, whose
        // OK button returns to the list.
        if (travelPurpose==2&&checkvisit.isChecked) {
            savePerDiem(validate.dayndateConverterWithTime(tvdate.text.toString()),validate.returnintValue(year),validate.returnintValue(monthname),global.getSglobalUser(),returnSpinID("T4",spinCityType),returnSpinID("T9",spinMealDetails),totalMinutes, validate.returnintValue(etPerDiem.text.toString()))
            CustomAlertSave(resources. getString(R.string.savesuccessfullynew))
        }
        else {
            if (dataProvider.getMaxRecord("Select Count(*) from tblTravelMatrixPerDiem where DeleteFlag=1 and UniqueChildCode='" + sUniqueTravelCode + "'") > 0) {
                dataProvider.executeSql("UPDATE tblTravelMatrixPerDiem SET DeleteFlag=2,IsEdited=0 WHERE UniqueChildCode='" + sUniqueTravelCode + "'")
            }

            CustomAlertSave(resources. getString(R.string.savesuccessfullynew))

        }

    }


    // Fills the form from the saved travel record and locks the fields that may no longer change.
    fun showData() {
        // Reads the row by code without a DeleteFlag filter, quoted with sqlEscapeString; nothing
        // on the form changes when no row comes back.
        val sqlite =
            "select * from tblTravelMatrixDeatils2024 Where UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)
        val cd = dataProvider!!.getDynamicVal(sqlite)

        if (cd.size > 0) {
            // Restored first, so the checkvisit rule and the later place lookups see the saved
            // place types.
            startType = validate!!.returnintValue(cd[0]["StartVillageFlag"])
            endType = validate!!.returnintValue(cd[0]["EndVillageFlag"])
            if (validate!!.returnintValue(cd[0]["IsEdited"]) == 1) {
                btn_save!!.visibility = View.GONE
            } else {
                btn_save!!.visibility = View.VISIBLE
            }

            // iShow is set before the travel type is selected, so the type listener does not clear
            // the saved date, and checkTimeValid leaves this row out of its search.
            iShow = 1
            // Once a row is loaded, the travel type and the inside-cluster places are locked and
            // greyed; only their saved selections are restored below.
            spinTravelType!!.isEnabled = false
            spinTravelStartPlace!!.isEnabled = false
            spinTravelEndPlace!!.isEnabled = false

            spinTravelType!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
            spinTravelStartPlace!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
            spinTravelEndPlace!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)


            val sqlitetotalfare =
                "Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode) + " and Flag=1"
            // The on-screen total of other expenses is recomputed from live Flag 1 rows rather
            // than read from the TotalExpens column.
            val totalamount = dataProvider!!.getRecord(sqlitetotalfare)
            if (!totalamount.isNullOrEmpty()) {
                total_other_amount!!.text =
                    validate!!.returnDoubleValue(totalamount).roundToInt().toString()
            }

            // The column values are tested with contains, so text containing "1" ticks yes and
            // text containing "2" ticks no. Ticking a radio runs its listener, which also sets
            // accomodationUsed or localVehicleUsed.
            if (cd[0]["Useofaccommodation"]!!.contains("1")) {
                rgAccomodationUsedYes!!.setChecked(true)
            }
            if (cd[0]["Useofaccommodation"]!!.contains("2")) {
                rgAccomodationUsedNo!!.setChecked(true)
            }
            if (cd[0]["Useoflocalvehicle"]!!.contains("1")) {
                rgLocalVehicleUsedYes!!.isChecked = true
            }
            if (cd[0]["Useoflocalvehicle"]!!.contains("2")) {
                rgLocalVehicleUsedNo!!.isChecked = true
            }

            // Selections made here reach the listeners from initListner, which open the sections
            // the saved type and medium need, the same as a user's choice.
            var pos = returnSpinPos("T1", validate!!.returnintValue(cd[0]["VisitType"]))
            spinTravelType!!.setSelection(pos)

            tvdate!!.text = validate!!.dayndateConverterWithTime(cd[0]["TravelDate"])
            // LoginTime and LogoutTime take priority; SystemLoginTime and SystemLouttime are used
            // only when those are empty.
            if (validate!!.returnStringValue(cd[0]["LoginTime"]).length > 0)
                    tvTravelStartTime!!.text = validate!!.returnStringValue(cd[0]["LoginTime"])
            else
                tvTravelStartTime!!.text = validate!!.returnStringValue(cd[0]["SystemLoginTime"])

            if (validate!!.returnStringValue(cd[0]["LogoutTime"]).length > 0)
                tvTravelEndTime!!.text = validate!!.returnStringValue(cd[0]["LogoutTime"])
            else tvTravelEndTime!!.text =
                validate!!.returnStringValue(cd[0]["SystemLouttime"])


            // A loaded date is locked and greyed, so the times and per-diem checks stay tied to
            // it; a row without a date keeps the picker enabled.
            if (tvdate!!.text.toString().length > 0) {
                tvdate!!.isEnabled = false
                tvdate!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
            } else {
                tvdate!!.isEnabled = true
                tvdate!!.setBackgroundResource(R.drawable.sheet)
            }

            pos =
                returnVillagePos(validate!!.returnStringValue(cd[0]["FromVillageCode"]), userClusterCode)
            spinTravelStartPlace!!.setSelection(pos)
            pos = returnVillagePos(
                validate!!.returnStringValue(cd[0]["ToVillageCode"]),
                userClusterCode
            )
            spinTravelEndPlace!!.setSelection(pos)

            etTravelObjective!!.setText(validate!!.returnStringValue(cd[0]["Objective"]))
            pos = returnSpinPos("T3", validate!!.returnintValue(cd[0]["TravelMode"]))
            spinTravelMedium!!.setSelection(pos)
            etKm!!.setText(validate!!.returnStringValue(cd[0]["KM"]))
            // saveData writes only one of the two fares into TotalAmount, so both fields receive
            // it, and the layout for the type decides which one is visible.
            etTotalFare!!.setText(validate!!.returnStringValue(cd[0]["TotalAmount"]))
            etTravelFare!!.setText(validate!!.returnStringValue(cd[0]["TotalAmount"]))
            etTravelFareTicketUpload!!.setText(validate!!.returnStringValue(cd[0]["ExpensereceiptImage"]))

            // The per-diem box is ticked only when IsPerdim is exactly "1"; ticking it runs its
            // listener, which opens the per-diem section.
            if (cd[0]["IsPerdim"].equals("1", false)) {
                checkvisit!!.isChecked = true

            } else {
                checkvisit!!.isChecked = false
            }

            etPerDiem!!.setText(validate!!.returnStringValue(cd[0]["Perdim"]))
            pos = returnSpinPos("T5", validate!!.returnintValue(cd[0]["GuestHouseType"]))
            spinAccomationType!!.setSelection(pos)
            pos = returnSpinPos("T6", validate!!.returnintValue(cd[0]["PaymentType"]))
            spinPaymentType!!.setSelection(pos)
            pos = returnSpinPos("T7", validate!!.returnintValue(cd[0]["Occupancy"]))
            spinAccomodationOccupancy!!.setSelection(pos)
            etAccomodationFare!!.setText(validate!!.returnStringValue(cd[0]["GuestHouseRent"]))
            etUploadAccomodationBill!!.setText(validate!!.returnStringValue(cd[0]["GuestreceiptImage"]))
            // City type and meal positions are restored after the times, because their listeners
            // recompute per diem from the minutes between those times.
            pos = returnSpinPos("T4", validate!!.returnintValue(cd[0]["CityType"]))

            spinCityType!!.setSelection(pos)
            pos = returnSpinPos("T9", validate!!.returnintValue(cd[0]["Arrangementby"]))
            spinMealDetails!!.setSelection(pos)

            // Kept for later use by this class; nothing else in showData reads it.
            currentCreateDate = validate!!.returnStringValue(cd[0]["CreateDate"])
            var sOtherPlace = ""
            var sFlag = 0
            var cityname = ""
            var startPlace: String? = ""
            var endPlace: String? = ""

            var endCityname = ""

            // Start label: flags 1-3 name a village through StartVillageOutside, 4-5 a block, 6 a
            // district, and 7 the free-text SOtherPlace. Any other flag shows the T10 lookup
            // description itself.
            sFlag = validate!!.returnintValue(cd[0]["StartVillageFlag"])
            sOtherPlace = validate!!.returnStringValue(cd[0]["StartVillageOutside"])
            cityname = validate!!.returnStringValue(cd[0]["StartVillageBlock"])
            endCityname = validate!!.returnStringValue(cd[0]["StartVillageDist"])
            when (sFlag) {
                1, 2, 3 -> {
                    startPlace =
                        dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode =" + DatabaseUtils.sqlEscapeString(sOtherPlace))
                }
                4, 5 -> {
                    startPlace =
                        dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode =" + DatabaseUtils.sqlEscapeString(cityname))
                }
                6 -> {
                    startPlace =
                        dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode =" + DatabaseUtils.sqlEscapeString(endCityname))
                }
                7 -> startPlace =
                    validate!!.returnStringValue(cd[0]["SOtherPlace"])
                else -> startPlace =
                    dataProvider!!.getRecord(
                        "select Description from mstLookup where LookupFlag='T10' and LookupCode=" + sFlag + " and Language=1"
                    )
            }

            // The label row appears only when a name was found, and checkValidation tests the
            // label text for outside-cluster travel.
            if (!startPlace.isNullOrEmpty()) {
                tblTravelStartPlace!!.visibility = View.VISIBLE
                tvTravelStartPlace!!.text = startPlace
            }

            // Same mapping for the end side; sFlag is reused and afterwards holds the end flag.
            sFlag = validate!!.returnintValue(cd[0]["EndVillageFlag"])
            sOtherPlace = validate!!.returnStringValue(cd[0]["EndVillageOutside"])
            cityname = validate!!.returnStringValue(cd[0]["EndVillageBlock"])
            endCityname = validate!!.returnStringValue(cd[0]["EndVillageDist"])

            when (sFlag) {
                1, 2, 3 -> {
                    endPlace =
                        dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode =" + DatabaseUtils.sqlEscapeString(sOtherPlace))
                }
                4, 5 -> {
                    endPlace =
                        dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode =" + DatabaseUtils.sqlEscapeString(cityname))
                }
                6 -> {
                    endPlace =
                        dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode =" + DatabaseUtils.sqlEscapeString(endCityname))
                }
                7 -> endPlace =
                    validate!!.returnStringValue(cd[0]["EOtherPlace"])
                else -> endPlace =
                    dataProvider!!.getRecord(
                        "select Description from mstLookup where LookupFlag='T10' and LookupCode=" + sFlag + " and Language=1"
                    )
            }

            if (!endPlace.isNullOrEmpty()) {
                tblTravelEndPlace!!.visibility = View.VISIBLE
                tvTravelEndPlace!!.text = endPlace
            }

            // sFlag now holds the end flag. An end place of type 7 leaves city type free to
            // choose; any other end forces city type code 2 and locks the spinner.
            if (sFlag == 7) {
                spinCityType!!.isEnabled = true
            } else {
                pos = returnSpinPos("T4", 2)
                spinCityType!!.setSelection(pos)
                spinCityType!!.isEnabled = false
            }
        }
    }


    // Loads the saved travel record for the current unique code and fills the start and end place labels
    fun showInOutData(){
        // Unlike showData, this query filters on DeleteFlag 1 and quotes the code by hand. It runs
        // after the place dialog saves, to refresh the labels and the checkvisit state.
        val str = "select * from tblTravelMatrixDeatils2024 Where DeleteFlag=1 and UniqueCode='"+sUniqueTravelCode+"'"
        val list = dataProvider!!.getDynamicVal(str)

        if (list.size > 0){

            val startVillageFlag = validate!!.returnintValue(list[0].get("StartVillageFlag"))
            val startVillageOutside = validate!!.returnStringValue(list[0].get("StartVillageOutside"))
            val startVillageBlock = validate!!.returnStringValue(list[0].get("StartVillageBlock"))
            val startVillageDist = validate!!.returnStringValue(list[0].get("StartVillageDist"))
            var sname = ""

            // Same flag-to-name mapping as showData: village, block, district, free text, or the
            // lookup description.
            when (startVillageFlag){
                1, 2, 3->{
                    sname = dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode ='$startVillageOutside'")
                }
                4,5->{
                    sname = dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode ='$startVillageBlock'")
                }
                6->{
                    sname = dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode ='$startVillageDist'")
                }
                7->{
                    sname = validate!!.returnStringValue(list[0].get("SOtherPlace"))
                }
                else->{
                    sname = dataProvider!!.getRecord("select Description from mstLookup where LookupFlag='T10' and LookupCode=$startVillageFlag and Language=1")
                }
            }

            if (sname!=null && sname.isNotEmpty()){
                tblTravelStartPlace!!.visibility = View.VISIBLE
                tvTravelStartPlace!!.text = sname
            }

            val endVillageFlag = validate!!.returnintValue(list[0].get("EndVillageFlag"))
            val endVillageOutside = validate!!.returnStringValue(list[0].get("EndVillageOutside"))
            val endVillageBlock = validate!!.returnStringValue(list[0].get("EndVillageBlock"))
            val endVillageDist = validate!!.returnStringValue(list[0].get("EndVillageDist"))
            var sEndName = ""

            when (endVillageFlag){
                1, 2, 3->{
                    sEndName = dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode ='$endVillageOutside'")
                }
                4,5->{
                    sEndName = dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode ='$endVillageBlock'")
                }
                6->{
                    sEndName = dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode ='$endVillageDist'")
                }

                7->{
                    sEndName = validate!!.returnStringValue(list[0].get("EOtherPlace"))
                }

                else->{
                    sEndName = dataProvider!!.getRecord("select Description from mstLookup where LookupFlag='T10' and LookupCode=$endVillageFlag and Language=1")
                }
            }

            if (sEndName!=null && sEndName.isNotEmpty()){
                tblTravelEndPlace!!.visibility = View.VISIBLE
                tvTravelEndPlace!!.text = sEndName
            }

            // The checkvisit rule below reads the labels just written, together with startType and
            // endType as the dialog left them.
            val StartPlace = validate!!.returnStringValue(tvTravelStartPlace!!.text.toString().trim())
            val EndPlace = validate!!.returnStringValue(tvTravelEndPlace!!.text.toString().trim())

            // The visit check box is hidden only when both start and end types are 1, 2 or 4
            if (StartPlace.length>0 && EndPlace.length>0){
                if (startType==1||startType==2||startType==4){

                     if (endType==1||endType==2||endType==4){

                         checkvisit!!.visibility = View.GONE
                         checkvisit!!.isChecked = false
                         isPerdimApply = 0
                     }
                     else{
                         checkvisit!!.visibility = View.VISIBLE
                         isPerdimApply = 1
                     }
                }
                else{
                    checkvisit!!.visibility = View.VISIBLE
                    isPerdimApply = 1
                }
            }
            else{
                checkvisit!!.visibility = View.GONE
                checkvisit!!.isChecked = false
                isPerdimApply = 0
            }

            // Same end-place rule as showData: only end type 7 leaves city type editable, and
            // every other end forces code 2.
            if (endVillageFlag==7){
                spinCityType!!.isEnabled = true
            }else{
                spinCityType!!.setSelection(returnSpinPos("T4",2))
                spinCityType!!.isEnabled = false
            }

        }
    }

    /**
     * Builds the start (flag 1) or end (flag 2) place dialog. The layout holds both sides, but
     * only one is shown and filled with the T10 places. Picking a place opens the block, cluster,
     * village or other-place rows it needs, each level filling the next, and saved codes are
     * re-selected at every level. Save goes through onSubmitClick, and close only dismisses the
     * dialog.
     */
    fun inOutClusterVisitDialog(flag: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var view: View? = null
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = li.inflate(R.layout.in_out_of_cluster_visit_dialog, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val btn_save = dialog.findViewById<Button>(R.id.btn_save)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)

        val spinTravelPlaceStart = dialog.findViewById<Spinner>(R.id.spinTravelPlaceStart)
        val spinTravelPlaceEnd = dialog.findViewById<Spinner>(R.id.spinTravelPlaceEnd)
        val spinBlockStart = dialog.findViewById<Spinner>(R.id.spinBlockStart)
        val spinBlockEnd = dialog.findViewById<Spinner>(R.id.spinBlockEnd)

        val spinClusterStart = dialog.findViewById<Spinner>(R.id.spinClusterStart)
        val spinClusterEnd = dialog.findViewById<Spinner>(R.id.spinClusterEnd)
        val spinVillageStart = dialog.findViewById<Spinner>(R.id.spinVillageStart)
        val spinVillageEnd = dialog.findViewById<Spinner>(R.id.spinVillageEnd)

        val etOtherPlaceNameStart = dialog.findViewById<EditText>(R.id.etOtherPlaceNameStart)
        val etOtherPlaceNameEnd = dialog.findViewById<EditText>(R.id.etOtherPlaceNameEnd)
        val etOtherPlaceDetailsStart = dialog.findViewById<EditText>(R.id.etOtherPlaceDetailsStart)
        val etOtherPlaceDetailsEnd = dialog.findViewById<EditText>(R.id.etOtherPlaceDetailsEnd)

        val layspinTravelPlaceStart = dialog.findViewById<LinearLayout>(R.id.layspinTravelPlaceStart)
        val layspinTravelPlaceEnd = dialog.findViewById<LinearLayout>(R.id.layspinTravelPlaceEnd)
        val layBlockStart = dialog.findViewById<LinearLayout>(R.id.layBlockStart)
        val layBlockEnd = dialog.findViewById<LinearLayout>(R.id.layBlockEnd)
        val layClusterStart = dialog.findViewById<LinearLayout>(R.id.layClusterStart)
        val layClusterEnd = dialog.findViewById<LinearLayout>(R.id.layClusterEnd)
        val layVillageStart = dialog.findViewById<LinearLayout>(R.id.layVillageStart)
        val layVillageEnd = dialog.findViewById<LinearLayout>(R.id.layVillageEnd)
        val layOtherStart = dialog.findViewById<LinearLayout>(R.id.layOtherStart)
        val layOtherEnd = dialog.findViewById<LinearLayout>(R.id.layOtherEnd)

        // Only the chosen side's place spinner gets a lookup list; the other side's spinners stay
        // empty and hidden.
        when (flag) {
            1 -> {
                tvTitle.text = getString(R.string.travel_start_place)
                layspinTravelPlaceStart.visibility = View.VISIBLE
                layspinTravelPlaceEnd.visibility = View.GONE
                spinTravelPlaceEnd.setSelection(0)
                fillSpinner("T10", spinTravelPlaceStart)
            }

            2 -> {
                tvTitle.text = getString(R.string.travel_end_place)
                layspinTravelPlaceEnd.visibility = View.VISIBLE
                layspinTravelPlaceStart.visibility = View.GONE
                spinTravelPlaceStart.setSelection(0)
                fillSpinner("T10", spinTravelPlaceEnd)
            }
        }

        val districtcode =
            dataProvider!!.getRecord("Select DistrictCode from mstuser")
        // The user's own block, used as the fixed, locked block for places 1, 2 and 4.
        val blockIdGlobal =
            dataProvider!!.getRecord("Select BlockCode from mstuser")

        spinTravelPlaceStart?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceStart
                        )
                        // startType is updated as soon as a place is picked, before any save, and
                        // the checkvisit rule reads it.
                        startType = spinid
                        when (spinid) {

                            // Places 1 and 2 open block, cluster and village, with the block
                            // locked to the user's block. For these flags fillBlockSpinner lists
                            // every block of the user's district, so returnBlockPos finds it.
                            1 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.VISIBLE
                                layVillageStart.visibility = View.VISIBLE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )
                                spinBlockStart?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockStart.isEnabled = false
                                spinBlockStart.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            2 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.VISIBLE
                                layVillageStart.visibility = View.VISIBLE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )
                                spinBlockStart?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockStart.isEnabled = false
                                spinBlockStart.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Place 3 lists the district's other blocks (fillBlockSpinner leaves
                            // out the user's block for flags 3 and 5), keeps the block editable
                            // and re-selects a saved StartVillageBlock if there is one.
                            3 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.VISIBLE
                                layVillageStart.visibility = View.VISIBLE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )

                                // The saved start block is read straight from the live row, so
                                // reopening the dialog returns to the earlier choice.
                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select StartVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockStart?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )

                                spinBlockStart.isEnabled = true
                                spinBlockStart.setBackgroundResource(R.drawable.sheet)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Place 4 shows only a locked block; the cluster and village spinners
                            // are reset to position 0.
                            4 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )
                                spinBlockStart?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockStart.isEnabled = false
                                spinBlockStart.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }
                            // Place 5 shows only an editable block chosen from the district's
                            // other blocks, with a saved block re-selected.
                            5 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )

                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select StartVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockStart?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )

                                spinBlockStart.isEnabled = true
                                spinBlockStart.setBackgroundResource(R.drawable.sheet)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Place 6 needs no block, cluster or village; on save
                            // submitTravelPlace still records the user's district from mstuser.
                            6 -> {
                                layBlockStart.visibility = View.GONE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                spinBlockStart?.setSelection(0)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Place 7 opens the free-text name and details. They are not cleared
                            // here, so a saved name survives re-selection.
                            7 -> {
                                layBlockStart.visibility = View.GONE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.VISIBLE
                                spinBlockStart?.setSelection(0)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                            }

                            else -> {
                                layBlockStart.visibility = View.GONE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                spinBlockStart?.setSelection(0)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }
                        }
                    } else {
                        layBlockStart.visibility = View.GONE
                        layClusterStart.visibility = View.GONE
                        layVillageStart.visibility = View.GONE
                        layOtherStart.visibility = View.GONE
                        spinBlockStart?.setSelection(0)
                        spinClusterStart?.setSelection(0)
                        spinVillageStart?.setSelection(0)
                        etOtherPlaceNameStart.setText("")
                        etOtherPlaceDetailsStart.setText("")
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        spinTravelPlaceEnd?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceEnd
                        )
                        // The end side mirrors the start side case by case, but sets endType
                        // instead of startType.
                        endType = spinid
                        when (spinid) {
                            1 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.VISIBLE
                                layVillageEnd.visibility = View.VISIBLE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                spinBlockEnd?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockEnd.isEnabled = false
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            2 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.VISIBLE
                                layVillageEnd.visibility = View.VISIBLE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                spinBlockEnd?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockEnd.isEnabled = false
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            3 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.VISIBLE
                                layVillageEnd.visibility = View.VISIBLE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )

                                // Re-selects a saved EndVillageBlock for the editable end block;
                                // the local name startCode is reused on this side.
                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select EndVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockEnd?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )

                                spinBlockEnd.isEnabled = true
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet)

                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            4 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                spinBlockEnd?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockEnd.isEnabled = false
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }
                            5 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select EndVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockEnd?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )
                                spinBlockEnd.isEnabled = true
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet)

                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            6 -> {
                                layBlockEnd.visibility = View.GONE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                spinBlockEnd?.setSelection(0)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            7 -> {
                                layBlockEnd.visibility = View.GONE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.VISIBLE
                                spinBlockEnd?.setSelection(0)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                            }

                            else -> {
                                layBlockEnd.visibility = View.GONE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                spinBlockEnd?.setSelection(0)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }
                        }

                    } else {
                        layBlockEnd.visibility = View.GONE
                        layClusterEnd.visibility = View.GONE
                        layVillageEnd.visibility = View.GONE
                        layOtherEnd.visibility = View.GONE
                        spinBlockEnd?.setSelection(0)
                        spinClusterEnd?.setSelection(0)
                        spinVillageEnd?.setSelection(0)
                        etOtherPlaceNameEnd.setText("")
                        etOtherPlaceDetailsEnd.setText("")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // Block to cluster. The place code is passed as the flag, so for place 1 the list leaves
        // out the user's cluster and for place 2 it holds only that cluster (see
        // fillClusterSpinner). A saved StartVillageCluster is re-selected.
        spinBlockStart?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceStart
                        )
                        fillClusterSpinner(
                            spinClusterStart,
                            returnBlockID(
                                spinBlockStart,
                                spinid
                            )!!, spinid
                        )

                        // The saved cluster is read again on every block change, so choosing a
                        // different block tries the same code and lands on position 0 when it is
                        // not in the new list.
                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select StartVillageCluster from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinClusterStart?.setSelection(
                                returnClusterPos(
                                    startCode,
                                    returnBlockID(spinBlockStart, spinid)!!, spinid
                                )
                            )
                    } else {
                        spinClusterStart?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        // Cluster to village: the village list is filtered by the chosen cluster code, and a saved
        // StartVillageOutside is re-selected.
        spinClusterStart?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceStart
                        )
                        val spinID = returnClusterID(
                            spinClusterStart, returnBlockID(
                                spinBlockStart,
                                spinid
                            )!!, spinid
                        )
                        fillVillageSpinner(
                            spinVillageStart,
                            spinID!!
                        )

                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select StartVillageOutside from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinVillageStart?.setSelection(
                                returnVillagePos(
                                    startCode,
                                    spinID!!
                                )
                            )
                    } else {
                        spinVillageStart?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }


        // End-side block listener, the same as the start side but reading EndVillageCluster.
        spinBlockEnd?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceEnd
                        )
                        fillClusterSpinner(
                            spinClusterEnd,
                            returnBlockID(
                                spinBlockEnd,
                                spinid
                            )!!, spinid
                        )

                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select EndVillageCluster from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinClusterEnd?.setSelection(
                                returnClusterPos(
                                    startCode,
                                    returnBlockID(spinBlockEnd, spinid)!!, spinid
                                )
                            )
                    } else {
                        spinClusterEnd?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        // End-side cluster listener, reading EndVillageOutside.
        spinClusterEnd?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceEnd
                        )
                        val spinID = returnClusterID(
                            spinClusterEnd, returnBlockID(
                                spinBlockEnd,
                                spinid
                            )!!, spinid
                        )
                        fillVillageSpinner(
                            spinVillageEnd,
                            spinID!!
                        )

                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select EndVillageOutside from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinVillageEnd?.setSelection(
                                returnVillagePos(
                                    startCode,
                                    spinID!!
                                )
                            )
                    } else {
                        spinVillageEnd?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        // Prefills the visible side from the saved row after all listeners exist, so each restored
        // selection cascades into the next list.
        if (flag == 1) {
            showTravelOutsideClusterData(
                spinTravelPlaceStart,
                spinBlockStart,
                spinClusterStart,
                spinVillageStart,
                etOtherPlaceNameStart,
                etOtherPlaceDetailsStart,
                flag,
                btn_save
            )
        } else {
            showTravelOutsideClusterData(
                spinTravelPlaceEnd,
                spinBlockEnd,
                spinClusterEnd,
                spinVillageEnd,
                etOtherPlaceNameEnd,
                etOtherPlaceDetailsEnd,
                flag,
                btn_save
            )
        }

        btn_save?.setOnClickListener {

                if (flag == 1) {
                     var tempModeIdStart = returnSpinID("T10", spinTravelPlaceStart)

                     var tempBlockIdStart = returnBlockID(spinBlockStart, tempModeIdStart)

                     var tempClusterIdStart = returnClusterID(
                        spinClusterStart,
                        tempBlockIdStart!!,
                        tempModeIdStart
                    )


                    var tempBlockIdEnd: String? = ""
                    var tempClusterIdEnd = 0


                    if (spinTravelPlaceStart.selectedItemPosition > 0) {

                        if (spinTravelPlaceEnd.selectedItemPosition > 0) {

                            val spinid = returnSpinID(
                                "T10",
                                spinTravelPlaceEnd
                            )
                            when (spinid) {

                                1 -> {

                                }

                                2 -> {

                                }

                                3 -> {

                                }

                                4 -> {

                                }

                                5 -> {
                                    tempBlockIdEnd =
                                        returnBlockID(spinBlockEnd, spinid)
                                }


                            }
                        }
                    }
                }
                // onSubmitClick picks the side by flag; submitTravelPlace then validates the
                // visible rows and stores them.
                onSubmitClick(flag, this, spinTravelPlaceStart, spinBlockStart, spinClusterStart, spinVillageStart,
                    etOtherPlaceNameStart, etOtherPlaceDetailsStart, layBlockStart, layClusterStart, layVillageStart, layOtherStart,
                    blockIdGlobal, dialog, spinTravelPlaceEnd, spinBlockEnd, spinClusterEnd, spinVillageEnd,
                    etOtherPlaceNameEnd, etOtherPlaceDetailsEnd, layBlockEnd, layClusterEnd, layVillageEnd, layOtherEnd, it)

        }

        // Closing dismisses the dialog without writing anything to the row.
        btn_close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Opens the local-vehicle expense dialog. The receipt field is stored in
     * etExpenseReceiptVehicle so onActivityResult can write the camera or gallery file name into
     * this dialog. A child code held in Global prefills an existing row, and save writes a Flag 2
     * row with the chosen T8 vehicle code.
     */
    fun addLocalVehicleFare() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.local_vehicle_fare_dialog, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var btn_save = dialog.findViewById<View>(R.id.btn_save) as Button
        var btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        var spinVehicleType = dialog.findViewById<View>(R.id.spinVehicleType) as Spinner
        var etExpenseDetails = dialog.findViewById<View>(R.id.etExpenseDetails) as EditText
        var etFare = dialog.findViewById<View>(R.id.etFare) as EditText
        etExpenseReceiptVehicle = dialog.findViewById<View>(R.id.etExpenseReceipt) as EditText
        var iv_camera = dialog.findViewById<View>(R.id.iv_camera) as TableRow
        var iv_gallery = dialog.findViewById<View>(R.id.iv_gallery) as TableRow
        var iv_show_img = dialog.findViewById<View>(R.id.iv_show_img) as TableRow

        // The T8 list must be filled before showVehicleExpensesData restores a saved vehicle
        // position.
        fillSpinner("T8",spinVehicleType)
        showVehicleExpensesData(spinVehicleType,etExpenseDetails,etFare,etExpenseReceiptVehicle,btn_save)

        btn_save.setOnClickListener(View.OnClickListener {
            if(checkValidationLocalVehicle(spinVehicleType,etExpenseDetails,etFare)==1)
            {
                 // The fare is stored as a double and the vehicle type as its T8 code; Flag 2
                 // marks the row as a local-vehicle expense.
                 saveOtherAndVehicleExpenses(validate!!.returnDoubleValue(etFare.text.toString()),validate!!.returnStringValue(etExpenseDetails.text.toString()),validate!!.returnStringValue(etExpenseReceiptVehicle.text.toString()),returnSpinID("T8",spinVehicleType),dialog,2)
            }
        })

        // The camera needs CAMERA plus the image-read permission for the running Android version:
        // READ_MEDIA_IMAGES from TIRAMISU on, READ_EXTERNAL_STORAGE before. If any is missing,
        // this tap only requests them, and the camera opens on a later tap once they are granted.
        iv_camera.setOnClickListener { v: View? ->
            try {
                val permission: Array<String>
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


          // The gallery uses the same permission pair and flag 3 (vehicle).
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

        // Preview opens only when a receipt name is present.
        iv_show_img.setOnClickListener(View.OnClickListener {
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


    /**
     * Opens the other-expense dialog, which has no vehicle type: saving passes type 0 and Flag 1.
     * etExpenseReceiptOther is reassigned to this dialog's receipt field for onActivityResult, and
     * a child code held in Global prefills an existing row.
     */
    fun addOtherExpenses() {
        val dialogMain = Dialog(this)
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val loginlayout: View = inflater.inflate(R.layout.other_expense_dialog, null, false)
        dialogMain.setCanceledOnTouchOutside(true)
        dialogMain.setContentView(loginlayout)
        val window = dialogMain.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialogMain.window!!.setBackgroundDrawable(ColorDrawable(0))


        val btn_save = dialogMain.findViewById<Button>(R.id.btn_save)
        val btn_close = dialogMain.findViewById<Button>(R.id.btn_close)
        val etTotalAmount = dialogMain.findViewById<EditText>(R.id.etTotalAmount)
        val etExpenseDetails = dialogMain.findViewById<EditText>(R.id.etExpenseDetails)
        etExpenseReceiptOther = dialogMain.findViewById<EditText>(R.id.etExpenseReceipt)
        val iv_camera = dialogMain.findViewById<TableRow>(R.id.iv_camera)
        val iv_gallery = dialogMain.findViewById<TableRow>(R.id.iv_gallery)
        val iv_show_img = dialogMain.findViewById<TableRow>(R.id.iv_show_img)


        // The input filter is set before the prefill, so saved amounts also pass through it when
        // setText runs.
        etTotalAmount.filters = arrayOf<InputFilter>(DecimalDigitFilter(4, 2))
        showOtherExpensesData(etTotalAmount, etExpenseDetails, etExpenseReceiptOther, btn_save)

        btn_save.setOnClickListener {
            if (checkValidationOtherExpenses(etTotalAmount, etExpenseDetails) == 1) {
                val fare = validate.returnDoubleValue(etTotalAmount.text.toString())
                // expenseReceipt holds the details text and goes to Expensedetails; imgpath holds
                // the receipt file name and goes to ImagePath.
                val expenseReceipt =
                    validate.returnStringValue(etExpenseDetails.text.toString())
                val imgpath =
                    validate.returnStringValue(etExpenseReceiptOther.text.toString())
                saveOtherAndVehicleExpenses(fare, expenseReceipt, imgpath, 0, dialogMain, 1)
            }
        }

        // Flag 4 (other expense) with the same camera permission pair as the vehicle dialog.
        iv_camera.setOnClickListener {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_MEDIA_IMAGES)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        captureImage(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                } else {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        captureImage(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                }

            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        iv_show_img.setOnClickListener {
            if(etExpenseReceiptOther.text.toString().length>0){
                showImageInPopUp(etExpenseReceiptOther)
            }
        }

        // The gallery here asks only for the image-read permission, while this dialog's camera
        // also asks for CAMERA.
        iv_gallery.setOnClickListener {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.READ_MEDIA_IMAGES)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        pickImageFromGallery(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                } else {
                    val PermissionsRequired = arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)

                    if (hasPermissions(this, *PermissionsRequired)) {
                        pickImageFromGallery(4)
                    } else {
                        //ask for permission
                        ActivityCompat.requestPermissions(this, PermissionsRequired, 1)
                    }
                }


            }catch (e:Exception){
                e.printStackTrace()
            }

        }





        btn_close.setOnClickListener { dialogMain.dismiss() }
        dialogMain.show()
    }

    /**
     * Inserts or updates one expense row under the travel code; Flag 1 is other expenses and Flag
     * 2 is local vehicles. Global's child code decides: when it is empty, a new row is inserted
     * and its code stored in Global, so a repeat save from the same dialog updates that row;
     * otherwise the row with that code is updated. A receipt name is then tracked per child code,
     * and CustomAlertSaveVehicleAndOther refreshes totals and lists.
     */
    fun saveOtherAndVehicleExpenses(
        totalAmount: Double,
        expenseDetails: String,
        imagePath: String,
        vehicleType: Int,
        dialogMain: Dialog,
        flag: Int
    ) {
        val values = ContentValues()
        values.put("UniqueChildRCode",sUniqueTravelCode)
        values.put("TotalAmount", totalAmount)
        values.put("Expensedetails", expenseDetails)
        values.put("ImagePath", imagePath)
        values.put("Vehicletype", vehicleType)
        values.put("DeleteFlag", 1)
        values.put("DeleteDate", "")
        values.put("DeleteBy", "")
        values.put("Flag", flag)
        values.put("IsEdited", 0)
        // whereArgs captures the child code before a new one is generated. The insert branch
        // passes 0 as Save's last argument and the update branch passes 1.
        val where = arrayOf("UniqueCode")
        val whereArgs =
            arrayOf<String>(
                global.uniqueTravelChildRCode)
        if (global.uniqueTravelChildRCode == null || global.uniqueTravelChildRCode.length == 0|| global.uniqueTravelChildRCode == null || global.uniqueTravelChildRCode.length <= 0) {

            values.put("CreateDate", validate.getdatetime())
            values.put("CreateBy", global.sglobalUser)
            val eguid: String = validate.randomEnrolment()
            values.put("UniqueCode", eguid)
            global.uniqueTravelChildRCode = eguid
            dataProvider.Save(values,
                "tblTravelMatrixExpens", where, whereArgs, 0)

        } else {
            values.put("ModifyBy", global.sglobalUser)
            values.put("ModifyDate", validate.getdatetime())
            dataProvider.Save(values,
                "tblTravelMatrixExpens", where, whereArgs, 1)


        }
        // The tracker row is keyed by the child code, which on the insert path is the code
        // generated just above.
        if(imagePath.length>0) {
            saveImages(
                2,
                "ImagePath",
                imagePath,
                global.uniqueTravelChildRCode
            )
        }


        // The confirmation's OK button does the totals and list refresh; nothing on the main
        // screen changes until it is pressed.
        CustomAlertSaveVehicleAndOther(
            resources.getString(R.string.savesuccessfullynew),
            dialogMain,
            flag
        )




    }




    /**
     * Prefills the other-expense dialog when Global holds a child code. The live Flag 1 row must
     * match both the travel code and that child code. IsEdited 1 hides save, so a locked row opens
     * read-only.
     */
    fun showOtherExpensesData(
        etTotalAmount: EditText,
        etExpenseDetails: EditText,
        etExpenseReceipt: EditText,
        btnSave: Button
    ) {


        if (global.uniqueTravelChildRCode != null && global.uniqueTravelChildRCode.length != 0 ){
            var query =
                "select * from tblTravelMatrixExpens Where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and UniqueCode='" + global.uniqueTravelChildRCode + "' and Flag=1"
            val dynamicVal: ArrayList<HashMap<String, String>> =
                dataProvider.getDynamicVal(query)
            if (dynamicVal.size > 0) {
                if(validate.returnintValue(dynamicVal[0]["IsEdited"])==1){
                    btnSave.visibility=View.GONE
                }else{
                    btnSave.visibility=View.VISIBLE
                }

                etTotalAmount.setText(validate.returnStringValue(dynamicVal[0]["TotalAmount"]))
                etExpenseDetails.setText(validate.returnStringValue(dynamicVal[0]["Expensedetails"]))
                etExpenseReceipt.setText(validate.returnStringValue(dynamicVal[0]["ImagePath"]))

            }

        }
    }

    /**
     * Vehicle version: it loads the matching Flag 2 row and restores the T8 vehicle position,
     * details, fare and receipt name, hiding save for a locked row.
     */
    fun showVehicleExpensesData(
        spinVehicleType: Spinner,
        etExpenseDetails: EditText,
        etFare: EditText,
        etExpenseReceipt: EditText,
        btnSave: Button
    ) {

        if (global.uniqueTravelChildRCode != null && global.uniqueTravelChildRCode.length != 0 ){
            var query =
                "select * from tblTravelMatrixExpens Where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and UniqueCode='" + global.uniqueTravelChildRCode + "' and Flag=2"
            val dynamicVal: ArrayList<HashMap<String, String>> =
                dataProvider.getDynamicVal(query)
            if (dynamicVal.size > 0) {
                if(validate.returnintValue(dynamicVal[0]["IsEdited"])==1){
                    btnSave.visibility=View.GONE
                }else{
                    btnSave.visibility=View.VISIBLE
                }
                // The vehicle spinner was filled with T8 before this call, so returnSpinPos maps
                // the stored code to a valid position.
                spinVehicleType.setSelection(returnSpinPos("T8",validate.returnintValue(dynamicVal[0]["Vehicletype"])))
                etExpenseDetails.setText(validate.returnStringValue(dynamicVal[0]["Expensedetails"]))
                etFare.setText(validate.returnStringValue(dynamicVal[0]["TotalAmount"]))
                etExpenseReceipt.setText(validate.returnStringValue(dynamicVal[0]["ImagePath"]))

            }

        }
    }
    /**
     * Writes one side of the place into the travel row: flag 1 fills the Start* and SOther*
     * columns, any other flag the End* and EOther* ones. Date, times, visit type and matrix month
     * and year are written with it, so a usable row exists before the main save. Insert or update
     * follows the same three paths as saveData, and the confirmation then refreshes the labels
     * through showInOutData.
     */
    fun saveTravelOutsideCluster(
        travelPlace: Int,
        district: String,
        block: String,
        cluster: String,
        village: String,
        otherPlaceName: String,
        otherPlaceDetails: String,
        flag: Int,
        dialog:Dialog
    ) {

        val values = ContentValues()
        if (flag == 1) {
            values.put("StartVillageFlag", travelPlace)
            values.put("StartVillageDist", district)
            values.put("StartVillageBlock", block)
            values.put("StartVillageCluster", cluster)
            values.put("StartVillageOutside", village)
            values.put("SOtherPlace", otherPlaceName)
            values.put("SOtherDesc", otherPlaceDetails)
        } else {
            values.put("EndVillageFlag", travelPlace)
            values.put("EndVillageDist", district)
            values.put("EndVillageBlock", block)
            values.put("EndVillageCluster", cluster)
            values.put("EndVillageOutside", village)
            values.put("EOtherPlace", otherPlaceName)
            values.put("EOtherDesc", otherPlaceDetails)
        }
        // IsCompleted is carried over: a stored 1 stays 1, and anything else is written as 0.
        if (dataProvider!!.getMaxRecord("Select IsCompleted from tblTravelMatrixDeatils2024 where UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)) == 1) {
            values.put("IsCompleted", 1)
        } else {
            values.put("IsCompleted", 0)
        }
        values.put("IsEdited", 0)
        values.put("DeleteFlag", 1)

        val iGetID = returnSpinID("T1", spinTravelType!!)

        values.put("TravelDate", validate!!.dayndateConverterWithTime(tvdate!!.text.toString()))
        values.put(
            "LoginTime",
            validate!!.returnStringValue(tvTravelStartTime!!.text.toString())
        )
        values.put(
            "LogoutTime",
            validate!!.returnStringValue(tvTravelEndTime!!.text.toString())
        )

        values.put("VisitType", iGetID)
        // Matrix month and year come from preferences as text and are stored as integers, the same
        // as in saveData.
        var matrixMonth=validate!!.RetriveSharepreferenceString(Constant.matrixMonth)
        var matrixYear=validate!!.RetriveSharepreferenceString(Constant.matrixYear)
        values.put("mYear",validate!!.returnintValue(matrixYear))
        values.put("mMonth",validate!!.returnintValue(matrixMonth))
        val whereCondition1 = arrayOf("UniqueCode")
        val whereArgs1 = arrayOf<String>(sUniqueTravelCode)
        // The code checks match saveData: an existing live row is updated, a known code without a
        // live row is inserted under that code, and an empty code gets a new one.
        if (sUniqueTravelCode!=null&&sUniqueTravelCode.isNotEmpty()) {
            if (dataProvider!!.getMaxRecord("Select Count(*) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)) > 0) {
                values.put("ModifyBy", global!!.sglobalUser)
                values.put("ModifyDate", validate!!.getdatetime())

                dataProvider!!.Save(
                    values,
                    "tblTravelMatrixDeatils2024",
                    whereCondition1,
                    whereArgs1,
                    1
                )
            } else {
                values.put("CreateDate", validate!!.getdatetime())
                values.put("CreateBy", global!!.sglobalUser)
                values.put("UniqueCode", sUniqueTravelCode)
                global!!.setUniqueTravelCode(sUniqueTravelCode)
                dataProvider!!.Save(
                    values,
                    "tblTravelMatrixDeatils2024",
                    whereCondition1,
                    whereArgs1,
                    0
                )
            }
        } else {
            values.put("CreateDate", validate!!.getdatetime())
            values.put("CreateBy", global!!.sglobalUser)

            var enroltype = ""
            enroltype = validate!!.randomEnrolment()
            values.put("UniqueCode", enroltype)
            global!!.setUniqueTravelCode(enroltype)
            dataProvider!!.Save(
                values,
                "tblTravelMatrixDeatils2024",
                whereCondition1,
                whereArgs1,
                0
            )

        }


        // Passes the place dialog along, so OK on the confirmation closes both dialogs.
        CustomAlertSaveOutSideCluster(
            resources.getString(R.string.savesuccessfullynew),
            dialog,
            flag
        )
    }


    /**
     * Restores the dialog from the live row: IsEdited 1 hides save, then the place, block, cluster
     * and village positions and the other-place texts of the requested side are set. Setting these
     * positions also runs the dialog's listeners, which fill the dependent lists and re-select
     * saved codes.
     */
    fun showTravelOutsideClusterData(
        spinTravelPlace: Spinner,
        spinBlock: Spinner,
        spinCluster: Spinner,
        spinVillage: Spinner,
        etOtherPlaceName: EditText,
        etOtherPlaceDetails: EditText,
        flag: Int,
        btnSave: Button
    ) {
        val sSelectMatrix =
            "select * from tblTravelMatrixDeatils2024 Where DeleteFlag=1 and UniqueCode=" + DatabaseUtils.sqlEscapeString(sUniqueTravelCode)

        val cMatrix = dataProvider!!.getDynamicVal(sSelectMatrix)

        if (cMatrix.size > 0) {
            if (validate!!.returnintValue(cMatrix[0]["IsEdited"]) == 1) {
                btnSave.visibility = View.GONE
            } else {
                btnSave.visibility = View.VISIBLE
            }
            // Flag 1 reads the Start* columns; any other flag reads the End* columns.
            if (flag == 1) {


                var isetSOValuePos = returnSpinPos(
                    "T10",
                    validate!!.returnintValue(cMatrix[0]["StartVillageFlag"])
                )
                spinTravelPlace.setSelection(isetSOValuePos)
                spinBlock.setSelection(
                    returnBlockPos(
                        validate!!.returnStringValue(cMatrix[0]["StartVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinCluster.setSelection(
                    returnClusterPos(
                        validate!!.returnStringValue(cMatrix[0]["StartVillageCluster"]),
                        validate!!.returnStringValue(cMatrix[0]["StartVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinVillage.setSelection(
                    returnVillagePos(
                        validate!!.returnStringValue(cMatrix[0]["StartVillageOutside"]),
                        validate!!.returnStringValue(cMatrix[0]["StartVillageCluster"])
                    )
                )

                etOtherPlaceName.setText(validate!!.returnStringValue(cMatrix[0]["SOtherPlace"]))
                etOtherPlaceDetails.setText(validate!!.returnStringValue(cMatrix[0]["SOtherDesc"]))
            } else {
                var isetSOValuePos = returnSpinPos(
                    "T10",
                    validate!!.returnintValue(cMatrix[0]["EndVillageFlag"])
                )
                spinTravelPlace.setSelection(isetSOValuePos)
                spinBlock.setSelection(
                    returnBlockPos(
                        validate!!.returnStringValue(cMatrix[0]["EndVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinCluster.setSelection(
                    returnClusterPos(
                        validate!!.returnStringValue(cMatrix[0]["EndVillageCluster"]),
                        validate!!.returnStringValue(cMatrix[0]["EndVillageBlock"]),
                        isetSOValuePos
                    )
                )
                spinVillage.setSelection(
                    returnVillagePos(
                        validate!!.returnStringValue(cMatrix[0]["EndVillageOutside"]),
                        validate!!.returnStringValue(cMatrix[0]["EndVillageCluster"])
                    )
                )


                etOtherPlaceName.setText(validate!!.returnStringValue(cMatrix[0]["EOtherPlace"]))
                etOtherPlaceDetails.setText(validate!!.returnStringValue(cMatrix[0]["EOtherDesc"]))
            }


        }
    }

    /**
     * Loads the lookup rows of one flag in Language 1, ordered by LookupCode, and shows "Select"
     * followed by each Description. Position p therefore stands for row p-1, and returnSpinID and
     * returnSpinPos repeat the same query to translate. An empty result leaves only "Select".
     */
    fun fillSpinner(flag: String, combospinner: Spinner) {

        val sgetValue = ArrayList<String>()

        var SelectQuery2 =
            "select * from mstLookup where LookupFlag=" + DatabaseUtils.sqlEscapeString(flag) + " and Language=1 order by LookupCode"

        val c2 = dataProvider!!.getDynamicVal(SelectQuery2)


        if (c2 != null) {
            // One extra slot for the "Select" entry at index 0.
            val arrayOfString = arrayOfNulls<String>(c2.size + 1)
            arrayOfString[0] = "Select"
            var k = 0
            val t = c2.size
            while (k < t) {
                arrayOfString[k + 1] = c2[k]["Description"]

                k++
            }

            adapter =
                ArrayAdapter(this, R.layout.customspinnerlatest, arrayOfString)
            combospinner.setAdapter(adapter)


        }

    }

    /**
     * Turns the current position into a lookup code by re-running fillSpinner's query. Example: T1
     * rows with codes 1 and 2 and position 2 give 2. Position 0, or a position past the end of the
     * rows, gives 0.
     */
    fun returnSpinID(flag: String, spin: Spinner?): Int {
        var cSelect = ""


        cSelect =
            "Select * from mstLookup where LookupFlag = " + DatabaseUtils.sqlEscapeString(flag) + " and Language=1 order by LookupCode"

        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()

        // A position beyond the rows throws inside try, which is caught, and the method falls
        // through to 0.
        if (spin!!.selectedItemPosition > 0) {
            try {
                return validate!!.returnintValue(c[spin.selectedItemPosition - 1]["LookupCode"])


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    /**
     * Inverse of returnSpinID: returns the position whose row has the code, or 0 ("Select") when
     * no row matches. Example: codes 1, 2, 3 and id 3 give position 3.
     */
    fun returnSpinPos(flag: String, id: Int): Int {
        var cSelect = ""


        cSelect =
            "Select * from mstLookup where LookupFlag = " + DatabaseUtils.sqlEscapeString(flag) + " and Language=1 order by LookupCode"


        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()
        var position = 0

        // Scans every row without stopping, so if a code appears twice the later position wins.
        for (i in c.indices) {
            if (id == validate!!.returnintValue(c[i]["LookupCode"])) {
                position = i + 1
            }
        }
        return position
    }




    /**
     * Villages of one cluster ordered by VillageName, after "Select". returnVillageID and
     * returnVillagePos must use this same query and order.
     */
    fun fillVillageSpinner(combospinner: Spinner, clusterCode: String) {
        var c: List<HashMap<String, String>>? = null
        val sgetValue = ArrayList<String>()

        var SelectQuery2 = "select * from mstVillageTravel where ClusterCode=" + DatabaseUtils.sqlEscapeString(clusterCode) + " order by VillageName"
        c = dataProvider!!.getDynamicVal(SelectQuery2)

        if (c != null) {
            val arrayOfString = arrayOfNulls<String>(c.size + 1)
            arrayOfString[0] = "Select"
            var k = 0
            val t = c.size
            while (k < t) {
                arrayOfString[k + 1] = (c[k]["VillageName"])
                k++
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, arrayOfString)
            combospinner.setAdapter(adapter)

        }

    }


    /**
     * Village code at the current position, or "" at position 0 or when the position is past the
     * rows.
     */
    fun returnVillageID(spin: Spinner?, clusterCode: String): String {
        var cSelect = ""


        cSelect = "select * from mstVillageTravel where ClusterCode=" + DatabaseUtils.sqlEscapeString(clusterCode) + " order by VillageName"

        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()
        if (spin!!.selectedItemPosition > 0) {
            try {
                return validate!!.returnStringValue(c[spin.selectedItemPosition - 1]["VillageCode"])


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /**
     * Position of a village code in the same ordered list, or 0 when the code is absent; a later
     * duplicate wins.
     */
    fun returnVillagePos(id: String, clusterCode: String): Int {

        var cSelect = ""
        var position = 0
        cSelect = "select * from mstVillageTravel where ClusterCode=" + DatabaseUtils.sqlEscapeString(clusterCode) + " order by VillageName"
        val c = dataProvider!!.getDynamicVal(cSelect)
        val sgetValue = ArrayList<String>()

        for (i in c.indices) {
            if (id == validate!!.returnStringValue(c[i]["VillageCode"])) {
                position = i + 1
            }
        }
        return position
    }

    /**
     * Clusters of a block ordered by ClusterName. returnClusterID and returnClusterPos repeat the
     * three queries, and the flag passed at fill time must also be passed at lookup time, or
     * positions point at different rows.
     */
    fun fillClusterSpinner(combospinner: Spinner, blockCode: String, flag: Int) {

        // flag 1: other clusters of the block, flag 2: only the user's cluster, otherwise all clusters
        val query: String = when (flag) {

            1 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode!='" + userClusterCode + "' order by ClusterName"
            2 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode='" + userClusterCode + "' order by ClusterName"
            else -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' order by ClusterName"
        }
        var clusterCodes: List<HashMap<String, String>>? = ArrayList()
        clusterCodes = dataProvider!!.getDynamicVal(query)
        if (clusterCodes != null) {
            val clusterNames = arrayOfNulls<String>(clusterCodes.size + 1)
            clusterNames[0] = "Select"
            for (i in clusterCodes.indices) clusterNames[i + 1] =
                clusterCodes[i]["ClusterName"]
            adapter = ArrayAdapter(
                this,
                R.layout.customspinnerlatest,
                clusterNames
            )
            combospinner.adapter = adapter
        }
    }


    /**
     * Cluster code at the current position under the same flag rule, or "" for position 0 or a
     * failed lookup.
     */
    fun returnClusterID(spin: Spinner?, blockCode: String, flag: Int): String? {
        val query: String = when (flag) {
            1 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode!='" + userClusterCode + "' order by ClusterName"
            2 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode='" + userClusterCode + "' order by ClusterName"
            else -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' order by ClusterName"
        }
        var clusterCodes: List<HashMap<String, String>> = ArrayList()
        clusterCodes = dataProvider!!.getDynamicVal(query)
        val pos = spin!!.selectedItemPosition
        return if (pos > 0) try {
            validate!!.returnStringValue(
                clusterCodes.get(pos - 1).get("ClusterCode")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } else {
            ""
        }
    }

    /**
     * Position of a cluster code under the same flag rule, or 0 when it is absent.
     */
    fun returnClusterPos(id: String, blockCode: String, flag: Int): Int {
        val query: String = when (flag) {
            1 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode!='" + userClusterCode + "' order by ClusterName"
            2 -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' and ClusterCode='" + userClusterCode + "' order by ClusterName"
            else -> "select * from mstClusterTravel where BlockCode='" + blockCode + "' order by ClusterName"
        }
        var clusterCodes: List<HashMap<String, String>> = ArrayList()
        clusterCodes = dataProvider!!.getDynamicVal(query)
        var pos = 0
        for (i in clusterCodes.indices) if (id == validate!!.returnStringValue(
                clusterCodes.get(i).get("ClusterCode")
            )
        ) pos = i + 1
        return pos
    }

    /**
     * Blocks of the user's district ordered by BlockName. Flags 3 and 5 leave out the user's own
     * block; any other flag lists all of them. Example: district blocks A, B and C with the user
     * in B give Select, A, B, C for flag 1 and Select, A, C for flag 3.
     */
    fun fillBlockSpinner(combospinner: Spinner, flag: Int) {
        val udcode = dataProvider!!.getRecord("Select DistrictCode from mstuser")
        val userBlockCode = dataProvider!!.getRecord("Select BlockCode from mstuser")
        val query: String = when (flag) {
            3, 5 -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' and BlockCode!='" + userBlockCode + "' order by BlockName"
            else -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' order by BlockName"
        }
        var blocks: List<HashMap<String, String>>? = ArrayList()
        blocks = dataProvider!!.getDynamicVal(query)
        if (blocks != null) {
            val blockNames = arrayOfNulls<String>(blocks.size + 1)
            blockNames[0] = "Select"
            for (i in blocks.indices) blockNames[i + 1] = blocks.get(i).get("BlockName")
            adapter =
                ArrayAdapter(this, R.layout.customspinnerlatest, blockNames)
            combospinner.adapter = adapter
        }
    }

    /**
     * Block code at the current position under the same flag rule, or "" for 0 or a failed lookup.
     */
    fun returnBlockID(spin: Spinner?, flag: Int): String? {
        val udcode = dataProvider!!.getRecord("Select DistrictCode from mstuser")
        val userBlockCode = dataProvider!!.getRecord("Select BlockCode from mstuser")
        val query: String = when (flag) {
            3, 5 -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' and BlockCode!='" + userBlockCode + "' order by BlockName"
            else -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' order by BlockName"
        }
        var blocks: List<HashMap<String, String>> = ArrayList()
        blocks = dataProvider!!.getDynamicVal(query)
        val pos = spin!!.selectedItemPosition
        return if (pos > 0) try {
            validate!!.returnStringValue(
                blocks.get(pos - 1).get("BlockCode")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } else {
            ""
        }
    }

    /**
     * Position of a block code under the same flag rule, or 0 when it is absent.
     */
    fun returnBlockPos(id: String, flag: Int): Int {
        val udcode = dataProvider!!.getRecord("Select DistrictCode from mstuser")
        val userBlockCode = dataProvider!!.getRecord("Select BlockCode from mstuser")
        val query: String = when (flag) {
            3, 5 -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' and BlockCode!='" + userBlockCode + "' order by BlockName"
            else -> "select * from mstBlockTravel where DistrictCode='" + udcode + "' order by BlockName"
        }
        var blocks: List<HashMap<String, String>> = ArrayList()
        blocks = dataProvider!!.getDynamicVal(query)
        var pos = 0
        for (i in blocks.indices) if (id == validate!!.returnStringValue(blocks.get(i).get("BlockCode"))) pos =
            i + 1
        return pos
    }

    /**
     * Date dialog for the normal case. It limits the picker to the preference StartDate through
     * EndDate, capped at now, and opens on the current text or on day 1 of the matrix month. A
     * date is accepted only after three checks: it is later than the last date already sent, it is
     * not today, and for type 2 it is not a date that already has per diem.
     */
    fun datepick() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        // The dialog can be left only through its buttons, not by an outside touch or the back
        // key.
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val tvSet = datepic!!.findViewById<View>(R.id.set) as Button
        val tvClear = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button
        val heading = datepic!!.findViewById<View>(R.id.tvheading) as Button
        heading.text = getString(R.string.date)
        clear.setOnClickListener {
            tvdate!!.setText("")
            datepic!!.dismiss()
        }
        tvClear.setOnClickListener {
            tvdate!!.setText("")
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById<DatePicker>(R.id.idfordate)
        val startDate = validate!!.RetriveSharepreferenceString(Constant.StartDate)
        val endDate = validate!!.RetriveSharepreferenceString(Constant.EndDate)

        // Preference dates are split on "-" with the year first, and the month is lowered by 1
        // because Calendar months start at 0. Example: parts for year, "04" and "01" give month
        // index 3 and day 1.
        val yearFrom: Int = validate!!.returnintValue(startDate.split("-").toTypedArray()[0])
        val monthFrom: Int =
            validate!!.returnintValue(startDate.split("-").toTypedArray()[1]) - 1
        val dayFrom: Int = validate!!.returnintValue(startDate.split("-").toTypedArray()[2])

        val yearTo: Int = validate!!.returnintValue(endDate.split("-").toTypedArray()[0])
        val monthTo: Int = validate!!.returnintValue(endDate.split("-").toTypedArray()[1]) - 1
        val dayTo: Int = validate!!.returnintValue(endDate.split("-").toTypedArray()[2])

        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal: Calendar = Calendar.getInstance()

        // Default month for the first view: the matrix month minus 1, as a Calendar index.
        val month: Int = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth)) - 1
        cal.set(yearFrom, monthFrom, dayFrom)
        val minDate: Long = cal.getTimeInMillis()
        datetext!!.setMinDate(minDate)
        cal.set(yearTo, monthTo, dayTo)
        // the end date is capped at today
        val maxDate: Long = cal.getTimeInMillis().coerceAtMost(System.currentTimeMillis())

            datetext!!.setMaxDate(maxDate)
        // Text already in dd-MM-yyyy opens the picker on that day; a parse failure falls back to
        // the default view.
        if (tvdate != null && tvdate!!.text
                .toString().length > 0
        ) {
            try {
                val date = formatter.parse(tvdate!!.text.toString())
                cal.time = date
                datetext!!.init(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DATE),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                datetext!!.init(getCurrentYearCalender(), month, 1, null)
            }
        } else {
            // With no text, the picker opens on day 1 of the matrix month, in the year from
            // getCurrentYearCalender.
            datetext!!.init(getCurrentYearCalender(), month, 1, null)
        }
        tvSet.setOnClickListener {
            val getmonth = arrayOf(
                "01",
                "02",
                "03",
                "04",
                "05",
                "06",
                "07",
                "08",
                "09",
                "10",
                "11",
                "12"
            )
            var year = ""
            var month = ""
            var day = ""
            // Builds dd-MM-yyyy from the picker. Example: day 5 of month index 0 gives "05-01-"
            // followed by the year.
            day = if (datetext!!.dayOfMonth < 10) {
                "0" + datetext!!.dayOfMonth
            } else {
                "" + datetext!!.dayOfMonth
            }
            month = getmonth[datetext!!.month]
            year = datetext!!.year.toString() + ""
            val selectedDate = "$day-$month-$year"
            Log.d("selectedDate", selectedDate)
            // getMaxDate gives the latest date already sent in this matrix month. DateCopare must
            // return 1 for the pick to pass; otherwise an alert shows and the dialog stays open.
            val maxBillDate = getMaxDate()
            if (maxBillDate.length > 0) {
                if (validate!!.DateCopare(
                        selectedDate,
                        validate!!.dayndateConverter(maxBillDate)
                    ) != 1
                ) {

                    if (validate != null) {
                        validate!!.CustomAlertSaveIntent(
                            this@TravelManagementDetailsActivity,
                            "आपने इस तिथि के लिए अप्रूवल हेतु डेटा पहले ही भेज दिया है"
                        )
                    }
                    return@setOnClickListener
                }
            }
            // Today is refused, because checkSelectedDate returns false for it.
            if (!checkSelectedDate(selectedDate)) {
                if (validate != null) {
                    validate!!.CustomAlertSaveIntent(
                        this@TravelManagementDetailsActivity,
                        "आप वर्तमान दिनांक का चयन नहीं कर सकते"
                    )
                }
            } else {
                // For type 2, a date whose live rows already have IsPerdim 1 is refused. Only a
                // pick that passes all three checks is written to tvdate and closes the dialog.
                if (dataProvider!!.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='" + validate!!.dayndateConverter(
                        selectedDate
                    ) + "'") == 1 && vtype == 2
                ) {
                    if (validate != null) {
                        validate!!.CustomAlertSaveIntent(
                            this@TravelManagementDetailsActivity,
                            "आप इस तिथि में और यात्रा नहीं जोड़ सकते"
                        )
                    }
                } else {
                    tvdate!!.text = selectedDate
                    datepic!!.dismiss()
                }
            }
        }
        datepic!!.show()
    }

    /**
     * True when the given dd-MM-yyyy date is not today. Both sides go through the same format, so
     * the time of day drops out: today's date at any hour gives false. The input must be in
     * dd-MM-yyyy, as both pickers build it.
     */
    fun checkSelectedDate(dateString: String): Boolean {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val formattedCurrentDate: String =
            sdf.format(Date())

        val date1 = sdf.parse(dateString)
        val date2 = sdf.parse(formattedCurrentDate)

        val isDifferent = date1 != date2

        return isDifferent


    }

    /**
     * Time dialog for the start view (isBedtime true) or the end view. It opens at the view's
     * current time, or now, and checks the pick against the opposite time, then against other rows
     * of the date with checkTimeValid. On success it recomputes per diem; when the whole range is
     * rejected, this side is cleared.
     */
    private fun timePicker(textview: TextView, isBedtime: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.timepicker, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val timePicker = dialog.findViewById<TimePicker>(R.id.idfortime)
        val clear = dialog.findViewById<Button>(R.id.clear)
        val cancel = dialog.findViewById<Button>(R.id.cancel)
        val set_time = dialog.findViewById<Button>(R.id.set)

        timePicker.setIs24HourView(false)

        // Both calendars are refreshed from the text views first, so the comparisons below use
        // what is on screen.
        if (tvTravelStartTime!!.text.isNotEmpty()) {
            startTime = getTimeFromTextView(tvTravelStartTime!!)
        }

        if (tvTravelEndTime!!.text.isNotEmpty()) {
            endTime = getTimeFromTextView(tvTravelEndTime!!)
        }
        val c: Calendar
        if (textview.text.isNotEmpty()) {
            val time = textview.text.toString().trim().uppercase(Locale.getDefault())
            val timeParts = time.split(":", " ")
            val hour = timeParts[0].toInt()
            val minute = timeParts[1].toInt()
            val isPM = timeParts[2] == "PM"

            c = Calendar.getInstance()
            // Calendar.HOUR counts 0-11, so 12 is stored as 0. Example: "12:30 PM" becomes HOUR 0
            // with PM, which reads back as HOUR_OF_DAY 12.
            c.set(Calendar.HOUR, if (hour == 12) 0 else hour) // 12-hour format uses 0 for 12
            c.set(Calendar.MINUTE, minute)
            c.set(Calendar.AM_PM, if (isPM) Calendar.PM else Calendar.AM)
        } else {
            c = Calendar.getInstance()
        }
        // Set current time
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]


        timePicker.hour = hour
        timePicker.minute = minute

        dialog.show()
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        set_time.setOnClickListener {
            timePicker.clearFocus()
// Get hour and minute from TimePicker

            val hour = timePicker.hour
            val minute = timePicker.minute

            // Format 24-hour time to 12-hour time with AM/PM
            val amPm = if (hour >= 12) "PM" else "AM"
            // Converts 24-hour to 12-hour: 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1 PM.
            // Example: 13:05 gives "01:05 PM".
            val hour12 = when (hour % 12) {
                0 -> 12
                else -> hour % 12
            }

            val time = String.format(
                Locale.getDefault(),
                "%02d:%02d %s",
                hour12,
                minute,
                amPm
            )
            // Today's date with the picked time. Seconds and milliseconds are zeroed here and on
            // the stored calendars, so two equal times compare equal.
            val selectedTime = Calendar.getInstance()

            selectedTime.set(Calendar.HOUR_OF_DAY, hour)
            selectedTime.set(Calendar.MINUTE, minute)
            selectedTime.set(Calendar.SECOND, 0)
            selectedTime.set(Calendar.MILLISECOND, 0)

            // Validate start and end times
            if (isBedtime) {
                // Start time validation
                if (endTime != null && endTime != null) {
                    // A start at or after the stored end is refused and the start view is emptied.
                    // Example: end 11:00 AM and a pick of 11:00 AM fails.
                    endTime!!.apply {
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    if (selectedTime.timeInMillis >= endTime!!.timeInMillis) {
                        Toast.makeText(
                            this,
                            "Start time must be earlier than End time",
                            Toast.LENGTH_SHORT
                        ).show()
                        textview.text = ""
                        return@setOnClickListener
                    }
                }
                // The single new time is checked against other rows first. On failure the alert
                // shows and the view keeps its previous text.
                if(checkTimeValid(time,"")){
                    textview.text = time
                    startTime = selectedTime
                }else{
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "कृपया वैध समय चुनें। इस समय के लिए रिकॉर्ड पहले से ही उपलब्ध है"
                    )
                }

            } else {
                // End time validation
                if (startTime != null) {
                    // An end at or before the stored start is refused and the end view is emptied.
                    startTime!!.apply {
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)

                    }

                    if (selectedTime.timeInMillis <= startTime!!.timeInMillis) {
                        Toast.makeText(
                            this,
                            "End time must be later than Start time",
                            Toast.LENGTH_SHORT
                        ).show()
                        textview.text = ""
                        return@setOnClickListener
                    }
                }

                if(checkTimeValid("",time)){
                    textview.text = time
                    endTime = selectedTime
                }else{
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "कृपया वैध समय चुनें। इस समय के लिए रिकॉर्ड पहले से ही उपलब्ध है"
                    )
                }


            }
            // Then the whole range now on screen is checked. Passing closes the dialog and
            // recomputes per diem; failing clears the side that was being edited and its calendar.
            if (checkTimeValid(tvTravelStartTime!!.text.toString(),tvTravelEndTime!!.text.toString()) == true) {
                dialog.dismiss()
                calculatePerDiem()
                // When totalMinutes falls below minutes and the meal selection maps to 4, the meal
                // choice and per diem are reset.
                if (totalMinutes < minutes){
                    if (returnSpinID("T9", spinMealDetails!!) == 4) {
                        spinMealDetails!!.setSelection(0)
                        etPerDiem!!.setText("0")
                    }
                }

            }else {
                validate!!.CustomAlertSaveIntent(
                    this,
                    "कृपया वैध समय सीमा चुनें। इस समय सीमा के लिए रिकॉर्ड पहले से ही उपलब्ध है"
                )
                textview.text = ""
                if (isBedtime)startTime = null
                else endTime = null

                dialog.dismiss()
            }

        }
        cancel.setOnClickListener { dialog.dismiss() }
        // Clear empties this side and forgets its calendar, so the other side's next pick is not
        // compared against it.
        clear.setOnClickListener {
            textview.text = ""
            if (isBedtime)startTime = null
            else endTime = null
            dialog.dismiss()
        }
    }

    /**
     * Returns false when the proposed time or range collides with a live row of the same date.
     * Stored ranges count as start inclusive and end exclusive. With a stored 10:00 AM to 12:00
     * PM, a start of 11:00 AM fails, a start of 12:00 PM passes, an end of 10:00 AM passes, and
     * 09:00 AM to 01:00 PM fails because it covers the stored range. Any parse error returns
     * false.
     */
    fun checkTimeValid(
        sCurrentStartTime: String?,
        sCurrentEndTime: String?
    ): Boolean {
        try {
            var listTravelDetails: ArrayList<HashMap<String, String>>? = null

            // The date on screen is converted once and used to select every row of that day.
            val dtMMDDYY = validate!!.dayndateConverter(tvdate!!.text.toString())
            // When iShow is 1 or a travel code is already set, the record with the same UniqueCode
            // is left out, so a record does not clash with its own saved times.
            if (iShow == 1 || sUniqueTravelCode.isNotEmpty()) {
                // Exclude the record being edited or already saved
                listTravelDetails = dataProvider!!.getDynamicVal(
                    "Select * from tblTravelMatrixDeatils2024 where DeleteFlag=1 and " + "TravelDate" + " = '" + dtMMDDYY.replace("'", "''") + "' and " + "UniqueCode" + "!='" + sUniqueTravelCode.replace("'", "''") + "'"
                )
            } else {
                // Just check TravelDate when there is no record of its own yet
                listTravelDetails = dataProvider!!.getDynamicVal(
                    "Select * from tblTravelMatrixDeatils2024 where DeleteFlag=1 and " + "TravelDate" + " = '" + dtMMDDYY.replace("'", "''") + "'"
                )
            }

            // Times are parsed as "hh:mm a", so only the time of day is compared, never the date.
            val sdf = java.text.SimpleDateFormat("hh:mm a")
            val currentStartTime: Date? = sCurrentStartTime?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { sdf.parse(it) }  // Start time (if selected)
            val currentEndTime: Date? = sCurrentEndTime?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { sdf.parse(it) }  // End time (if selected)

            if (listTravelDetails != null && listTravelDetails.isNotEmpty()) {
                for (i in listTravelDetails.indices) {
                    val startTimeStr = validate!!.returnStringValue(listTravelDetails[i]["LoginTime"])
                    val endTimeStr = validate!!.returnStringValue(listTravelDetails[i]["LogoutTime"])

                    // Rows without both a LoginTime and a LogoutTime take no part in the check.
                    if (startTimeStr.isNotEmpty() && endTimeStr.isNotEmpty()) {
                        val startTime = sdf.parse(startTimeStr.trim()) // Existing start time from List
                        val endTime = sdf.parse(endTimeStr.trim())     // Existing end time from List

                        // If start time is selected and end time is empty, validate against the start range
                        if (currentStartTime != null && currentEndTime == null) {
                            if (currentStartTime >= startTime && currentStartTime < endTime) {
                                return false  // Invalid case: Start time falls within an existing range
                            }
                        }

                        // If end time is selected and start time is empty, validate against the end range
                        if (currentStartTime == null && currentEndTime != null) {
                            if (currentEndTime > startTime && currentEndTime <= endTime) {
                                return false  // Invalid case: End time falls within an existing range
                            }
                        }

                        // If both start and end times are selected, validate both
                        if (currentStartTime != null && currentEndTime != null) {
                            // In-range tests use the same half-open rule as the single-time cases
                            // above; the two covering tests catch ranges that enclose, or sit
                            // inside, a stored one.
                            val startTimeInRange = (currentStartTime >= startTime) && (currentStartTime < endTime)
                            val endTimeInRange = (currentEndTime > startTime) && (currentEndTime <= endTime)
                            val rangeOverlapsBefore = (currentStartTime <= startTime && currentEndTime >= endTime) // New range starts before and ends after
                            val rangeOverlapsAfter = (startTime <= currentStartTime && endTime >= currentEndTime) // New range starts after and ends before
                            if (startTimeInRange || endTimeInRange || rangeOverlapsBefore || rangeOverlapsAfter) {
                                return false  // Invalid case: the new range overlaps an existing range
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return false // In case of error, assume invalid
        }

        return true
    }


    /**
     * Returns a calendar for today with the hour, minute and AM/PM read from "hh:mm AM" text. Text
     * that does not split into three parts gives the current time unchanged, and unparsable
     * numbers count as 0.
     */
    private fun getTimeFromTextView(textView: TextView): Calendar {
        val c = Calendar.getInstance()
        if (textView.text.isNotEmpty()) {
            val timeParts = textView.text.split(":", " ")
            if (timeParts.size == 3) {
                val hour = timeParts[0].toIntOrNull() ?: 0
                val minute = timeParts[1].toIntOrNull() ?: 0
                val isPM = timeParts[2].trim().lowercase() == "pm"
                c.set(Calendar.HOUR, if (hour == 12) 0 else hour) // 12-hour format uses 0 for 12
                c.set(Calendar.MINUTE, minute)

                c.set(Calendar.AM_PM, if (isPM) Calendar.PM else Calendar.AM)
            }
        }
        return c
    }

    /**
     * Gate for the place dialogs. It returns 0 after the first alert, for a missing type or for a
     * missing date or time whose row is visible, and 1 otherwise.
     */
    fun checkValidationPopUp(): Int {
        if (spinTravelType!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSpinner(
                this@TravelManagementDetailsActivity, spinTravelType!!,
                getString(R.string.please_select_travel_type)
            )
            return 0
        }


        if (tvdate!!.text.toString().isEmpty() && layDateBothVisit!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            return 0
        }
        if (tvTravelStartTime!!.text.toString().isEmpty() && layTravelStartTimeBoth!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_start_time))
            return 0
        }

        if (tvTravelEndTime!!.text.toString().isEmpty() && layTravelEndTimeBoth!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_end_time))
            return 0
        }

        return 1
    }

    /**
     * Reads the travel form fields and shows the first failing validation message.
     * Returns 1 when every visible field is valid, otherwise 0.
     */
    fun checkValidation(): Int {
        val starttime = tvTravelStartTime.text.toString()
        val endtime = tvTravelEndTime.text.toString()
        val startlocation = tvTravelStartPlace.text.toString().trim()
        val endLocation = tvTravelEndPlace.text.toString().trim()
        val travelmedium = returnSpinID("T3", spinTravelMedium)
        // Live local-vehicle rows are counted up front for the "used a local vehicle" rule near
        // the end.
        val count = dataProvider.getMaxRecord(
            "Select Count(*) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")

        // Rules are checked in screen order and stop at the first failure; most of them apply only
        // while their layout is visible, so hidden sections never block a save.
        if (spinTravelType.selectedItemPosition == 0) {
            validate.CustomAlertSpinner(this, spinTravelType, getString(R.string.please_select_travel_type))
            return 0
        } else if (tvdate.text.toString().isEmpty() && layDateBothVisit.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            return 0
        } else if (tvTravelStartTime.text.toString().isEmpty() && layTravelStartTimeBoth.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_start_time))
            return 0
        } else if (tvTravelEndTime.text.toString().isEmpty() && layTravelEndTimeBoth.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_end_time))
            return 0
        } else if (spinTravelStartPlace.selectedItemPosition == 0 && layInsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinTravelStartPlace, getString(R.string.please_select_travel_start_place))
            return 0
        } else if (spinTravelEndPlace.selectedItemPosition == 0 && layInsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinTravelEndPlace, getString(R.string.please_select_travel_end_place))
            return 0
        } else if (tvTravelStartPlace.text.toString().trim().isEmpty() && layOutsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_select_travel_start_place))
            return 0
        } else if (tvTravelEndPlace.text.toString().trim().isEmpty() && layOutsideClusterTravelPlace.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_select_travel_end_place))
            return 0
        } else if (validate.returnStringValue(etTravelObjective.text.toString().trim()).isEmpty() && layTravelObjectiveBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelObjective, getString(R.string.please_enter_travel_objective))
            return 0
        } else if (!isAlphanumericButNotOnlyNumbers(validate.returnStringValue(etTravelObjective.text.toString().trim())) && layTravelObjectiveBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelObjective, getString(R.string.please_enter_valid_travel_objective))
            return 0
        } else if (spinTravelMedium.selectedItemPosition == 0 && layTravelMediumOutsideCluster.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinTravelMedium, getString(R.string.please_select_travel_medium))
            return 0
        } else if (validate.returnStringValue(etKm.text.toString().trim()).isEmpty() && layKmBoth.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etKm, getString(R.string.please_enter_km))
            return 0
        } else if (validate.returnintValue(etKm.text.toString().trim()) > 100 && layKmBoth.visibility == View.VISIBLE) {
            // A distance above 100 is refused while the km row is visible.
            validate.CustomAlertEdit(this, etKm, getString(R.string.km_not_greater_than_100))
            return 0
        } else if (validate.returnStringValue(etTotalFare.text.toString().trim()).isEmpty() && layTotalFareInsideCluster.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTotalFare, getString(R.string.total_fare))
            return 0
        } else if (validate.returnStringValue(etTravelFare.text.toString().trim()).isEmpty() && layOutsideClusterTravelFare.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etTravelFare, getString(R.string.please_enter_travel_fare))
            return 0
        } else if (validate.returnintValue(etTravelFare.text.toString().trim()) > 0 && validate.returnStringValue(etTravelFareTicketUpload.text.toString().trim()).isEmpty() && layOutsideClusterTravelFareTicket.visibility == View.VISIBLE) {
            // A ticket is required only when the fare is above 0 and the ticket row is shown, the
            // same condition the fare watcher uses for the asterisk.
            validate.CustomAlertEdit(this, etTravelFareTicketUpload, getString(R.string.travel_fare_ticket_upload))
            return 0
        } else if (spinCityType.selectedItemPosition == 0 && layOutsideClusterPerDiem.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinCityType, getString(R.string.please_enter_city_type))
            return 0
        } else if (spinMealDetails.selectedItemPosition == 0 && layOutsideClusterPerDiem.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinMealDetails, getString(R.string.please_enter_meal_type))
            return 0
        } else if (validate.returnStringValue(etPerDiem.text.toString().trim()).isEmpty() && layOutsideClusterPerDiem.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etPerDiem, "Per Diem रिक्त नहीं हो सकता")
            return 0
        } else if (validate.returnintValue(etPerDiem.text.toString().trim()) == 0 && layOutsideClusterPerDiem.visibility == View.VISIBLE && totalMinutes > minutes) {
            // A 0 per diem is refused only when totalMinutes is strictly above the threshold; at
            // or below it a 0 can be valid, for example with meal 3.
            validate.CustomAlertEdit(this, etPerDiem, "Per Diem 0 नहीं हो सकता")
            return 0
        } else if (!rgAccomodationUsedYes.isChecked && !rgAccomodationUsedNo.isChecked && layOutsideClusterAccomodationExpenses.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_select_accomodation_used))
            return 0
        } else if (spinAccomationType.selectedItemPosition == 0 && layAccomodationUsed.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinAccomationType, getString(R.string.please_select_accomodation_type))
            return 0
        } else if (spinPaymentType.selectedItemPosition == 0 && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationPaymentType.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinPaymentType, getString(R.string.please_select_payment_type))
            return 0
        } else if (spinAccomodationOccupancy.selectedItemPosition == 0 && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationOccupany.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this, spinAccomodationOccupancy, getString(R.string.please_select_accomodation_occupancy))
            return 0
        } else if (validate.returnStringValue(etAccomodationFare.text.toString().trim()).isEmpty() && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationFare.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etAccomodationFare, getString(R.string.please_select_accomodation_rent))
            return 0
        } else if (validate.returnintValue(etAccomodationFare.text.toString().trim()) > calculateAccomodationFare() && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationFare.visibility == View.VISIBLE) {
            // The rent may not exceed calculateAccomodationFare, which is called a second time to
            // build the message with the limit.
            validate.CustomAlertEdit(this, etAccomodationFare, getString(R.string.valid_accomodation_rent_1) + " " + calculateAccomodationFare() + " " + getString(R.string.valid_accomodation_rent_2))
            return 0
        } else if (validate.returnStringValue(etUploadAccomodationBill.text.toString().trim()).isEmpty() && layAccomodationUsed.visibility == View.VISIBLE && layAccomodationBill.visibility == View.VISIBLE) {
            validate.CustomAlertEdit(this, etUploadAccomodationBill, getString(R.string.please_upload_acoomodation_bill))
            return 0
        } else if (!rgLocalVehicleUsedYes.isChecked && !rgLocalVehicleUsedNo.isChecked && layOutsideClusterLocalVehicleExpenses.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.please_selected_if_u_used_local_vehicle))
            return 0
        } else if (count == 0 && layLocalVehicleUsed.visibility == View.VISIBLE) {
            // Answering yes for local vehicle requires at least one live Flag 2 row under this
            // travel.
            validate.CustomAlertSaveIntent(this, getString(R.string.enter_local_vehicle_expenses))
            return 0
        } else if (isStartTimeGreaterThanEndTime(starttime, endtime)) {
            // A start after the end is refused; equal times pass this check, although the time
            // picker already prevents them.
            validate.CustomAlertSaveIntent(this, getString(R.string.start_time_can_not_be_greater_than_end_time))
            return 0
        } else if (validate.returnintValue(etKm.text.toString()
                .trim()) == 0 && !startlocation.equals(endLocation, true) && travelmedium == 1 && layKmBoth.visibility == View.VISIBLE) {
            // With medium 1 and different place labels, km must not be 0; with identical labels a
            // 0 distance is allowed.
            validate.CustomAlertEdit(this, etKm, getString(R.string.km_can_not_be_0))
            return 0
        } else if (startlocation.equals(endLocation, true) && (travelmedium == 3 || travelmedium == 4) && layTravelMediumOutsideCluster.visibility == View.VISIBLE) {
            // Same-place guard as in the medium listener: train or plane is refused when the start
            // and end labels match, ignoring case.
            validate.CustomAlertSaveIntent(this, "यदि प्रारंभ और अंतिम स्थान समान हैं तो आप ट्रेन या हवाई जहाज का चयन नहीं कर सकते")
            return 0
        } else {
            return 1
        }
    }

    /**
     * Checks amount, details and receipt name for presence in that order, then rejects details
     * with no letter and an amount of 0.0. Returns 1 only when every check passes.
     */
    fun checkValidationOtherExpenses(etTotalAmount:EditText, etExpenseDetails:EditText ): Int {
        if (validate!!.returnStringValue(etTotalAmount.text.toString().trim { it <= ' ' }).isEmpty()) {
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etTotalAmount,
                getString(R.string.please_enter_other_expenses))
            return 0
        }

        else if(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_other_expenses_details))
            return 0
        }else if(validate!!.returnStringValue(etExpenseReceiptOther.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseReceiptOther,
                getString(R.string.please_enter_expense_receipt))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }))){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_valid_other_expenses_details))
            return 0
        }
        else if(validate!!.returnDoubleValue(etTotalAmount.text.toString().trim { it <= ' ' }) == 0.0){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etTotalAmount,
                getString(R.string.other_expenses_can_not_be_0))
            return 0
        }
        return 1
    }

    /**
     * The place must be chosen. Block, cluster and village are required only while their rows are
     * visible, and the other-place name and details must be present and contain a letter while the
     * other row is visible.
     */
    fun checkTravelOutsideClusterValidation(spinTravelPlace:Spinner, spinBlock:Spinner, spinCluster:Spinner, spinVillage:Spinner,
                                          etOtherPlaceName:EditText , etOtherPlaceDetails:EditText, layBlock:LinearLayout,
                                            layCluster:LinearLayout, layVillage:LinearLayout, layOther:LinearLayout ): Int {
        if (spinTravelPlace!!.selectedItemPosition==0) {
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinTravelPlace,
                getString(R.string.please_selecte_where_did_you_travel))
            return 0
        }

       else if(spinBlock.selectedItemPosition == 0 && layBlock.visibility == View.VISIBLE){
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinBlock,
                getString(R.string.please_sel_blk))
            return 0
        }
        else if(spinCluster.selectedItemPosition == 0 && layCluster.visibility == View.VISIBLE){
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinCluster,
                getString(R.string.please_sel_cluster))
            return 0
        }
        else if(spinVillage.selectedItemPosition == 0 && layVillage.visibility == View.VISIBLE){
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinVillage,
                getString(R.string.select_village))
            return 0
        }
        else if(validate!!.returnStringValue(etOtherPlaceName.text.toString().trim { it <= ' ' }).isEmpty() && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceName,
                getString(R.string.please_enter_other_place_name))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etOtherPlaceName.text.toString().trim { it <= ' ' })) && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceName,
                getString(R.string.please_enter_valid_other_place_name))
            return 0
        } else if(validate!!.returnStringValue(etOtherPlaceDetails.text.toString().trim { it <= ' ' }).isEmpty() && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceDetails,
                getString(R.string.please_enter_other_place_details))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etOtherPlaceDetails.text.toString().trim { it <= ' ' })) && layOther.visibility == View.VISIBLE){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etOtherPlaceDetails,
                getString(R.string.please_enter_valid_other_place_details))
            return 0
        }

        else{
            return 1
        }

    }

    /**
     * Checks vehicle type, then details that are present and contain a letter, then a fare that is
     * present and not zero, in that order.
     */
    fun checkValidationLocalVehicle(spinVehicleType:Spinner, etExpenseDetails:EditText , etFare:EditText ): Int {
        if (spinVehicleType!!.selectedItemPosition==0) {
            validate!!.CustomAlertSpinner(this@TravelManagementDetailsActivity,spinVehicleType,
                getString(R.string.please_select_vehicle_type))
            return 0
        }

        else if(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_vehicle_expense_details))
            return 0
        }
        else if(!isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(etExpenseDetails.text.toString().trim { it <= ' ' }))){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etExpenseDetails,
                getString(R.string.please_enter_valid_vehicle_expense_details))
            return 0
        }
        else if(validate!!.returnStringValue(etFare.text.toString().trim { it <= ' ' }).isEmpty()){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etFare,
                getString(R.string.please_enter_vehicle_fare))
            return 0
        }
        else if(validate!!.returnintValue(etFare.text.toString().trim { it <= ' ' }).toDouble() == 0.0){
            validate!!.CustomAlertEdit(this@TravelManagementDetailsActivity,etFare,
                getString(R.string.enter_vehicle_fare_can_not_be_0))
            return 0
        }

        else{
            return 1
        }

    }

    /**
     * Confirmation that cannot be dismissed by the back key or an outside touch; OK closes this
     * form and opens the list.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this@TravelManagementDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = (this@TravelManagementDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val promptView = mInflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvmsg.text = msg
        val btndialog = dialog.findViewById<Button>(R.id.btn_ok)
        btndialog.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, TravelManagementListActivity::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()

    }

    /**
     * OK closes the confirmation and the place dialog, then showInOutData refreshes the place
     * labels and checkvisit from the saved row.
     */
    fun CustomAlertSaveOutSideCluster(msg: String?, dialogMain:Dialog , flag:Int) {
        val dialog = Dialog(this@TravelManagementDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = (this@TravelManagementDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val promptView = mInflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvmsg.text = msg
        val btndialog = dialog.findViewById<Button>(R.id.btn_ok)
        btndialog.setOnClickListener {
            dialog.dismiss()
            dialogMain.dismiss()
            showInOutData()

        }
        dialog.show()

    }



    /**
     * OK closes both dialogs, recomputes the sum for the chosen expense kind and writes it onto
     * the travel row, rounded, with IsEdited reset to 0.
     */
    fun CustomAlertSaveVehicleAndOther(msg: String?, dialogMain:Dialog , flag:Int) {
        val dialog = Dialog(this@TravelManagementDetailsActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = (this@TravelManagementDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val promptView = mInflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvmsg.text = msg
        val btndialog = dialog.findViewById<Button>(R.id.btn_ok)
        btndialog.setOnClickListener {
            dialog.dismiss()
            dialogMain.dismiss()
            // flag 2: local vehicle expenses, otherwise other expenses
            if(flag == 2){
                val sumVehicle = dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where UniqueChildRCode='" + sUniqueTravelCode + "' and DeleteFlag=1 and Flag=2")

                dataProvider!!.executeSql("update tblTravelMatrixDeatils2024 set Totalvehicle=" + validate!!.returnDoubleValue(sumVehicle).roundToInt() + ",IsEdited=" + 0 + " where UniqueCode='" + sUniqueTravelCode + "'")

                val vehicleCnt = dataProvider!!.getMaxRecord("Select Count(*) from tblTravelMatrixExpens where DeleteFlag=1 and " +
                        "UniqueChildRCode='" + sUniqueTravelCode + "' and Flag=2")
                // Any live vehicle row marks the travel as using a local vehicle.
                if(vehicleCnt>0){
                    dataProvider!!.executeSql("update tblTravelMatrixDeatils2024 set Useoflocalvehicle=" +1+ ",IsEdited=" + 0 + " where UniqueCode='" + sUniqueTravelCode + "'")
                }
                fillRecyclerVehicle()
            }else{
                val sumExpenses = dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where UniqueChildRCode='" + sUniqueTravelCode + "' and DeleteFlag=1 and Flag=1")
                val id = validate!!.returnDoubleValue(sumExpenses).roundToInt()
                dataProvider!!.executeSql("update tblTravelMatrixDeatils2024 set TotalExpens=" + id + ",IsEdited=" + 0 + " where UniqueCode='" + sUniqueTravelCode + "'")
                total_other_amount!!.text = id.toString()
                fillRecyclerOther()

            }

        }
        dialog.show()

    }

    /**
     * Asks before soft-deleting one other-expense row by setting DeleteFlag to 2, then recomputes
     * TotalExpens on the travel row and the on-screen total. Example: rows of 120.5 and 80 with
     * the first one deleted leave 80.
     */
    fun customAlertDeleteOtherExpense(uniqueChildRCode: String) {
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
            sSql = "UPDATE tblTravelMatrixExpens SET DeleteFlag=2,IsEdited=0,DeleteDate='"+validate!!.getdatetime()+"' WHERE UniqueCode='"+uniqueChildRCode+"' and Flag=1"
            dataProvider!!.executeSql(sSql)
            fillRecyclerOther()

            var totalAmount=dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and Flag=1")

            sSql =
                "update tblTravelMatrixDeatils2024 set TotalExpens=" + validate!!.returnDoubleValue(totalAmount).roundToInt() + ",IsEdited=0 where UniqueCode='" + sUniqueTravelCode + "'"
            dataProvider!!.executeSql(sSql)

            total_other_amount!!.text=validate!!.returnDoubleValue(totalAmount).roundToInt().toString()

        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Vehicle version: it soft-deletes the Flag 2 row, rewrites Totalvehicle, and sets
     * Useoflocalvehicle to 2 when no live vehicle row remains.
     */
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

            var totalAmount=dataProvider!!.getRecord("Select Sum(TotalAmount) from tblTravelMatrixExpens where DeleteFlag=1 and UniqueChildRCode='"+sUniqueTravelCode+"' and Flag=2")

            sSql =
                "update tblTravelMatrixDeatils2024 set Totalvehicle=" + validate!!.returnDoubleValue(totalAmount).roundToInt() + ",IsEdited=0 where UniqueCode='" + sUniqueTravelCode + "'"
            dataProvider!!.executeSql(sSql)


            // The count runs after the delete, so removing the last vehicle row switches the
            // travel to "no local vehicle".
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
        // Starts the camera with EXTRA_OUTPUT pointing at a file named in advance, because the
        // camera result carries no file name. Flags 1-4 pick the ticket, accommodation, vehicle
        // and other request codes, and any other flag only shows a toast.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE,flag)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)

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

    /**
     * Opens the image picker for the same four flags; onActivityResult copies the picked content
     * into the app's picture folder. Any other flag starts nothing.
     */
    private fun pickImageFromGallery(flag: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setType("image/*")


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
            // When the folder cannot be created, no file is prepared and null is returned.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(
                    "",
                    "Oops! Failed create "
                            + "EDUCATEGIRL" + " directory"
                )
                return null
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())


        // Names are built from IMG_, the user, an underscore, a yyyyMMdd_HHmmss stamp and .jpg.
        // The flag decides which image-name field keeps the name, so onActivityResult can read it
        // back.
        var sUniqueId:String
        sUniqueId= global!!.sglobalUser + "_"

        var mediaFile: File? = null
        if (type == MEDIA_TYPE_IMAGE) {
            when (flag)  {
                1 ->
                {
                     imageNameTravelExpenses = "IMG_" + sUniqueId + timeStamp + ".jpg"


                    mediaFile = File(mediaStorageDir.path + File.separator + imageNameTravelExpenses)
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
            // Any other media type returns null.
            return null
        }

        return mediaFile
    }

    /**
     * Fills the receipt field that matches the request code. Camera codes copy the name chosen
     * before launch; gallery codes copy the picked content into a new IMG_ file in
     * Pictures/EDUCATEGIRL and store its name. Cancel and other result codes only show a toast,
     * and any exception during handling shows one generic toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Same naming scheme as getOutputMediaFile, built here for gallery copies.
            var sUniqueId:String = global!!.sglobalUser + "_"
            val timeStamp = SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date())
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
                            // A gallery result without data leaves the field unchanged.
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
     * True only when every listed permission is granted; a null context skips the check and
     * returns true.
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


    /**
     * Shows a stored receipt by its file name. It first reads only the bounds, then doubles the
     * sample size while both halved sides stay at or above 400. Example: 3000 by 4000 gives scale
     * 4 and a 750 by 1000 bitmap. The sampled bitmap is decoded once to test for null and again
     * for display.
     */
    fun showImageInPopUp(tvgallery:EditText) {
        var myBitmap: Bitmap? = null
        PicVideo_PreviewPopUp = Dialog(this)
        val window = PicVideo_PreviewPopUp!!.window
        PicVideo_PreviewPopUp!!.window!!.setLayout(400, 400)
        PicVideo_PreviewPopUp!!.window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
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
        // The field holds a bare file name; the folder is the one getOutputMediaFile and
        // onActivityResult write to.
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
            o.inJustDecodeBounds = true
            try {
                FileInputStream(file).use { BitmapFactory.decodeStream(it, null, o) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            val REQUIRED_SIZE = 400
            var width_tmp = o.outWidth

            val height_tmp = o.outHeight
            var scale = 1
            while (width_tmp / scale / 2 >= REQUIRED_SIZE && height_tmp / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2
            }

            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            try {
                if (FileInputStream(file).use { BitmapFactory.decodeStream(it, null, o2) } != null) {
                    myBitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, o2) }
                    imgview.setImageBitmap(myBitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Copies the picked content to the destination file and closes both streams; when the resolver
     * returns no stream, nothing is written.
     */
    @Throws(IOException::class)
    private fun copyUriToFile(uri: Uri, destinationFile: File) {
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(destinationFile).use { output ->
                input.copyTo(output)
            }
        }
    }


    /**
     * Keeps one live per-diem row per TravelDate, looked up by date alone. When there is none, a
     * row is inserted with the passed amount and a fresh code that is also stored in Global. When
     * one exists, it is updated with an amount recomputed by calculatePerDiemChild from the passed
     * minutes and the current spinners, and UniqueChildCode is pointed at this travel.
     */
    fun savePerDiem( travelDate:String,mYear:Int,mMonth:Int,userID:String,cityType:Int,mealArrangement:Int,totalMinutes:Double,totalAmount:Int){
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


        // The row is found by date alone, not by user or travel code.
        val  sSql = "Select Count(*) from tblTravelMatrixPerDiem where DeleteFlag=1 and TravelDate=" + DatabaseUtils.sqlEscapeString(travelDate)
        val recordcount = dataProvider!!.getMaxRecord(sSql)
        var UniqueCode=""
        if (recordcount > 0) {
            val sSql = "Select UniqueCode from tblTravelMatrixPerDiem where DeleteFlag=1 and TravelDate=" + DatabaseUtils.sqlEscapeString(travelDate)
            UniqueCode = dataProvider!!.getRecord(sSql)
        }


        val stbl2 = arrayOf("UniqueCode")
        val sValue2 = arrayOf(UniqueCode)

        if(UniqueCode.length==0) {
            cv.put("CreateBy", global!!.sglobalUser)
            cv.put("CreateDate", validate!!.getdatetime())
            cv.put("TotalHours",totalMinutes)
            cv.put("TotalAmount",totalAmount)
            val UniqueCode = validate!!.randomEnrolment()
            cv.put("UniqueCode", UniqueCode)
            global!!.setUniquePerDiemChildCode(UniqueCode)

            dataProvider!!.Save(cv, "tblTravelMatrixPerDiem", stbl2, sValue2, 0)
        }else{
            val  totalAmount  = calculatePerDiemChild(totalMinutes)
            cv.put("TotalAmount", totalAmount)
            cv.put("TotalHours",totalMinutes)
            cv.put("ModifyBy", global!!.sglobalUser)
            cv.put("ModifyDate", validate!!.getdatetime())
            dataProvider!!.Save(cv, "tblTravelMatrixPerDiem", stbl2, sValue2, 1)

        }

    }

    /**
     * This returns whole minutes. Example: 09:00 AM to 10:30 AM gives 90.0. An end
     * before the start gives a negative value, and an unparsable time gives 0.0.
     */
    fun getTotalMinutes(startTimeTextView: TextView, endTimeTextView: TextView): Double {

        var totalMinutes = 0.0
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        try {
            val startTime = sdf.parse(startTimeTextView.text.toString())
            val endTime = sdf.parse(endTimeTextView.text.toString())

            if (startTime != null && endTime != null) {
                val timeDifference = endTime.time - startTime.time
                // Integer division of milliseconds by 60000; the parsed times carry no seconds, so
                // nothing is lost.
                val minutesDifference = timeDifference / (1000 * 60)
                val hoursDifference = minutesDifference / 60
                val remainingMinutes = minutesDifference % 60

                 totalMinutes = minutesDifference.toDouble()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalMinutes
    }


    /**
     * Same rate table as calculatePerDiem, but it returns an Int instead of writing etPerDiem and
     * works on locals, so no earlier tier values carry over. Example: TierIICityINR 500, city type
     * 2, meal 4 and 600 minutes give 500 - 375 = 125. A city code other than 1 or 2, or a meal
     * outside 1-4, returns 0.
     */
    fun calculatePerDiemChild(totalMinutes:Double): Int {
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
            if(totalMinutes < minutes){
                tierIMetro= (validate!!.returnDoubleValue(TierIMetrocity)/2.0)
            }else if(totalMinutes>=minutes){
                tierINonMetro=validate!!.returnDoubleValue(TierIMetrocity)
            }
        }else if(citytype==2){
            if(totalMinutes< minutes){
                tierICity=validate!!.returnDoubleValue(TierIMetroNonCity)/2.0
            }else if(totalMinutes>= minutes){
                tierIICity=validate!!.returnDoubleValue(TierIMetroNonCity)
            }
        }



        if(Mealarrangementpos==1 && citytype==1){
            if(totalMinutes<minutes){
                totalAmount= tierIMetro.roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= tierINonMetro.roundToInt()
            }
        }else if(Mealarrangementpos==1 && citytype==2){
            if(totalMinutes<minutes){
                totalAmount= tierICity.roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= tierIICity.roundToInt()
            }
        }else if(Mealarrangementpos==2 && citytype==1){
            if(totalMinutes<minutes){
                totalAmount= ((tierIMetro) - ((50*tierIMetro)/100)).roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= ((tierINonMetro) - ((25*tierINonMetro)/100)).roundToInt()
            }
        }else if(Mealarrangementpos==2 && citytype==2){
            if(totalMinutes<minutes){
                totalAmount= ((tierICity) - ((50*tierICity)/100)).roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= ((tierIICity) - ((25*tierIICity)/100)).roundToInt()
            }
        }
        else if(Mealarrangementpos==3 && citytype==1){
            if(totalMinutes<minutes){
                totalAmount= (0.0 - ((50*0.0)/100)).roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= ((tierINonMetro) - ((50*tierINonMetro)/100)).roundToInt()
            }
        }else if(Mealarrangementpos==3 && citytype==2){
            if(totalMinutes<minutes){
                totalAmount= (0.0 - ((50*0.0)/100)).roundToInt()
            }else if(totalMinutes>= minutes){
                totalAmount= ((tierIICity) - ((50*tierIICity)/100)).roundToInt()
            }
        }
        else if(Mealarrangementpos==4 && citytype==1){
            if(totalMinutes<minutes){
                totalAmount= ((tierIMetro) - ((75*tierIMetro)/100)).roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= ((tierINonMetro) - ((75*tierINonMetro)/100)).roundToInt()
            }
        }else if(Mealarrangementpos==4 && citytype==2){
            if(totalMinutes<minutes){
                totalAmount= ((tierICity) - ((75*tierICity)/100)).roundToInt()
            }else if(totalMinutes>=minutes){
                totalAmount= ((tierIICity) - ((75*tierIICity)/100)).roundToInt()
            }
        }
        return totalAmount
    }

    /**
     * Records an image name in Tbl_Photo_Tracker. Flag 1 inserts or updates by GUID and field name
     * together, so one travel row can hold both receipt fields. Flag 2, used for expense rows with
     * their single ImagePath, checks by GUID alone. Other flags do nothing.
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
     * True only when both texts parse as "hh:mm a" and the start is strictly later. Equal times,
     * blanks and unparsable text give false. Example: 02:00 PM against 11:00 AM gives true.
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
     * Finds the highest FormSerialNo among live IsEdited 1 rows of the matrix month, then the
     * latest TravelDate under that serial. Returns "" when no serial above 0 exists, and the date
     * pickers then skip the sent-date check.
     */
    fun getMaxDate(): String {

        val mMonth = validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))



        var TravelDate = ""

        var sSql = "Select max(FormSerialNo) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and IsEdited=1 and mMonth=$mMonth"
        val formserialno = dataProvider!!.getMaxRecord(sSql)


        if (formserialno > 0) {

            sSql = "Select max(TravelDate) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and IsEdited=1" +
                    " and FormSerialNo=" + formserialno + " and mMonth=$mMonth"

            TravelDate = dataProvider!!.getRecord(sSql)

        }
        return TravelDate
    }

    /**
     * Version of datepick used near month end for a later index month. It uses the same range and
     * runs the same three checks in the same order, each returning early with an alert and leaving
     * the dialog open. With no usable text, the first view is matrixMonth minus 2 as a month
     * index, at the preference start day.
     */
    fun datepickfuture() {

        val conf = Configuration()
        baseContext.resources.updateConfiguration(
            conf,
            baseContext.resources.displayMetrics
        )

        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)

        val b1 = datepic!!.findViewById<Button>(R.id.set)
        val cancle = datepic!!.findViewById<Button>(R.id.cancle)
        val clear = datepic!!.findViewById<Button>(R.id.clear)

        val heading = datepic!!.findViewById<Button>(R.id.tvheading)
        heading.text = getString(R.string.date)
        clear.setOnClickListener {
            tvdate!!.text = ""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener {
            tvdate!!.text = ""
            datepic!!.dismiss()

        }
        datetext = datepic!!.findViewById(R.id.idfordate)
        val startDate=validate!!.RetriveSharepreferenceString(Constant.StartDate)
        val endDate=validate!!.RetriveSharepreferenceString(Constant.EndDate)
        val startYear = validate!!.returnintValue(startDate.split("-")[0])
        val startMonth = validate!!.returnintValue(startDate.split("-")[1]) - 1
        val startDay = validate!!.returnintValue(startDate.split("-")[2])
        val endYear = validate!!.returnintValue(endDate.split("-")[0])
        val endMonth = validate!!.returnintValue(endDate.split("-")[1]) - 1
        val endDay = validate!!.returnintValue(endDate.split("-")[2])
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar = Calendar.getInstance();
        val matrixmonth =
            validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))

        calendar.set(startYear, startMonth, startDay)
       val minDate = calendar.timeInMillis
        datetext!!.minDate=minDate
       calendar.set(endYear, endMonth, endDay)
       val maxDate = calendar.timeInMillis.coerceAtMost(System.currentTimeMillis())
       datetext!!.maxDate=maxDate
        if (tvdate != null && tvdate!!.text.length > 0) {
            try {
                val c = Calendar.getInstance()
                val strdate = sdf.parse(tvdate!!.text.toString())
                c.time=strdate!!
                datetext!!.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH) , c.get(Calendar.DATE), null)


            } catch (e: Exception) {
                e.printStackTrace()
                datetext!!.init(getCurrentYearCalender(), matrixmonth - 2, startDay, null)
            }

        } else {
            // Example: a matrixMonth of 5 gives month index 3, in the year from
            // getCurrentYearCalender.
            datetext!!.init(getCurrentYearCalender(), matrixmonth - 2, startDay, null)
        }
        b1.setOnClickListener {
            val monthname= arrayOf("01","02","03","04","05","06","07","08","09","10","11","12")
            var day: String = if (datetext!!.dayOfMonth < 10) {
                "0" + datetext!!.dayOfMonth
            } else {
                datetext!!.dayOfMonth.toString()
            }

            val month = monthname[datetext!!.month]
            val year = datetext!!.year
            val monthYear = "$day-$month-$year"
            val sentMaxDate = getMaxDate()
            if (sentMaxDate.isNotEmpty() && validate!!.DateCopare(monthYear, validate!!.dayndateConverter(sentMaxDate)) != 1) {
                validate?.CustomAlertSaveIntent(
                    this@TravelManagementDetailsActivity,
                    "\u0906\u092a\u0928\u0947 \u0907\u0938 \u0924\u093f\u0925\u093f \u0915\u0947 \u0932\u093f\u090f \u0905\u092a\u094d\u0930\u0942\u0935\u0932 \u0939\u0947\u0924\u0941 \u0921\u0947\u091f\u093e \u092a\u0939\u0932\u0947 \u0939\u0940 \u092d\u0947\u091c \u0926\u093f\u092f\u093e \u0939\u0948"
                )
                return@setOnClickListener
            } else if (!checkSelectedDate(monthYear)) {
                validate?.CustomAlertSaveIntent(
                    this@TravelManagementDetailsActivity,

                    "\u0906\u092a \u0935\u0930\u094d\u0924\u092e\u093e\u0928 \u0926\u093f\u0928\u093e\u0902\u0915 \u0915\u093e \u091a\u092f\u0928 \u0928\u0939\u0940\u0902 \u0915\u0930 \u0938\u0915\u0924\u0947"
                )
                return@setOnClickListener
            }else if (dataProvider!!.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='"+validate!!.dayndateConverter(monthYear)+"'")==1 && vtype==2){
                validate?.CustomAlertSaveIntent(
                    this@TravelManagementDetailsActivity,
                    "\u0906\u092a \u0907\u0938 \u0924\u093f\u0925\u093f \u092e\u0947\u0902 \u0914\u0930 \u092f\u093e\u0924\u094d\u0930\u093e \u0928\u0939\u0940\u0902 \u091c\u094b\u0921\u093c \u0938\u0915\u0924\u0947"
                )
                return@setOnClickListener
            }
            tvdate!!.text = monthYear
            datepic!!.dismiss()
        }
            datepic!!.show()
    }

    /**
     * True from the 21st to the last day of the current month, whatever the month's length.
     */
    fun isCurrentDateBetween21AndEnd(): Boolean {
        val currentDate = Calendar.getInstance()
        val day = currentDate.get(Calendar.DAY_OF_MONTH) // Get current day
        val lastDayOfMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH) // Get last day of the month

        return day in 21..lastDayOfMonth
    }

    /**
     * Year for the default picker view: one less from January to March, one more when the matrix
     * month is 1 to 3. Example: in February with matrix month 2 the two adjustments cancel out; in
     * May with matrix month 2 the result is next year.
     */
    fun getCurrentYearCalender(): Int {
        val currentCalendar = Calendar.getInstance()
        var currentyear=currentCalendar.get(Calendar.YEAR)

         if (getCurrentMonthFlag()==2){
            currentyear--
        }

        val matrixmonth =
            validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))
        if (matrixmonth ==1||matrixmonth ==2||matrixmonth ==3){
            currentyear++
        }
        return currentyear
    }
    /**
     * Maps the zero-based Calendar month onto 1-12 starting at April: April gives 1, December 9,
     * January 10 and March 12.
     */
    fun getCurrentFinancialMonth(): Int {
        val currentCalendar = Calendar.getInstance()
        var currentmonth=currentCalendar.get(Calendar.MONTH)

        if((currentmonth+1)>=4) {
            currentmonth = currentmonth-2
        }else{
            currentmonth = currentmonth+10
        }

        return currentmonth
    }

    /**
     * 2 from January to March, 1 otherwise; getCurrentYearCalender uses it to step the year back.
     */
    fun getCurrentMonthFlag(): Int {
        val currentCalendar = Calendar.getInstance()
        val currentmonth=currentCalendar.get(Calendar.MONTH)
        if (currentmonth in 0..2){
            // January, February or March
            val monthFlag=2
            return monthFlag
        }else{
            val monthFlag=1
            return monthFlag
        }

    }
    /**
     * Left empty without calling super, so the back key does nothing on this screen; btn_close is
     * the way out.
     */
    override fun onBackPressed() {


    }
    /**
     * True whenever any letter is present. Examples: "a1" and "abc" pass, while "123", "@#" and ""
     * fail.
     */
    fun isAlphanumericButNotOnlyNumbers(input: String): Boolean {
        val hasDigit = input.any { it.isDigit() }
        val hasLetter = input.any { it.isLetter() }
        // Ensures it's not only numbers and contains at least one letter
        return hasLetter || (hasDigit && hasLetter)
    }
    /**
     * Plain OK dialog that can be dismissed by an outside touch. OK opens the list through the
     * given activity without finishing this one.
     */
    fun CustomAlertIncomplete(
        activity: Activity,
        msg: String
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity
            .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout =
            inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(dialogLayout)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.CENTER)
        val txt_alert_message =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btnyes = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnyes.setOnClickListener {
            dialog.dismiss()

            activity.startActivity(Intent(this@TravelManagementDetailsActivity, TravelManagementListActivity::class.java))
        }
        dialog.show()
    }

    /**
     * Saves one side of the in/out-of-cluster place dialog once its fields pass
     * checkTravelOutsideClusterValidation. Only the rows the chosen place shows are stored: places
     * 1, 2 and 4 are locked to the user's own block (blockIdGlobal), other places take the chosen
     * block; cluster and village follow the visible spinners, and the district is the user's.
     */
    fun submitTravelPlace(
        flag: Int, spinTravelPlace: Spinner, spinBlock: Spinner, spinCluster: Spinner, spinVillage: Spinner,
        etOtherPlaceName: EditText, etOtherPlaceDetails: EditText, layBlock: LinearLayout, layCluster: LinearLayout,
        layVillage: LinearLayout, layOther: LinearLayout, blockIdGlobal: String, dialog: Dialog
    ) {
        if (checkTravelOutsideClusterValidation(spinTravelPlace, spinBlock, spinCluster, spinVillage, etOtherPlaceName,
                etOtherPlaceDetails, layBlock, layCluster, layVillage, layOther) == 1) {
            val travelPlace = returnSpinID("T10", spinTravelPlace)
            val block = if (layBlock.visibility != View.VISIBLE) ""
                else if (travelPlace == 1 || travelPlace == 2 || travelPlace == 4) blockIdGlobal
                else returnBlockID(spinBlock, travelPlace)!!
            val cluster = if (layCluster.visibility == View.VISIBLE) returnClusterID(spinCluster, block, travelPlace)!! else ""
            // returnVillageID receives the cluster code that fillVillageSpinner used in the
            // cluster listener, so the village position maps onto the same list.
            val village = if (layVillage.visibility == View.VISIBLE) returnVillageID(spinVillage, cluster) else ""
            val other = layOther.visibility == View.VISIBLE
            saveTravelOutsideCluster(
                travelPlace,
                dataProvider!!.getRecord("Select DistrictCode from mstuser"),
                block,
                cluster,
                village,
                if (other) etOtherPlaceName.text.toString().trim() else "",
                if (other) etOtherPlaceDetails.text.toString().trim() else "",
                flag,
                dialog
            )
        }
    }

    /**
     * Static entry points that take the activity explicitly and call its members.
     */
    companion object {
        /**
         * Save of the in/out-of-cluster place dialog: flag 1 stores the start place, any other
         * value the end place (the side the dialog shows).
         */
        @JvmStatic
        fun onSubmitClick(
            flag: Int, activity: TravelManagementDetailsActivity, spinTravelPlaceStart: Spinner, spinBlockStart: Spinner,
            spinClusterStart: Spinner, spinVillageStart: Spinner, etOtherPlaceNameStart: EditText, etOtherPlaceDetailsStart: EditText,
            layBlockStart: LinearLayout, layClusterStart: LinearLayout, layVillageStart: LinearLayout, layOtherStart: LinearLayout,
            blockIdGlobal: String, dialog: Dialog, spinTravelPlaceEnd: Spinner, spinBlockEnd: Spinner, spinClusterEnd: Spinner,
            spinVillageEnd: Spinner, etOtherPlaceNameEnd: EditText, etOtherPlaceDetailsEnd: EditText, layBlockEnd: LinearLayout,
            layClusterEnd: LinearLayout, layVillageEnd: LinearLayout, layOtherEnd: LinearLayout, view: View?
        ) {
            if (flag == 1) {
                activity.submitTravelPlace(flag, spinTravelPlaceStart, spinBlockStart, spinClusterStart, spinVillageStart,
                    etOtherPlaceNameStart, etOtherPlaceDetailsStart, layBlockStart, layClusterStart, layVillageStart, layOtherStart,
                    blockIdGlobal, dialog)
            } else {
                activity.submitTravelPlace(flag, spinTravelPlaceEnd, spinBlockEnd, spinClusterEnd, spinVillageEnd,
                    etOtherPlaceNameEnd, etOtherPlaceDetailsEnd, layBlockEnd, layClusterEnd, layVillageEnd, layOtherEnd,
                    blockIdGlobal, dialog)
            }
        }

        /**
         * Save of a place-only form (place spinner and other-place fields, no block, cluster or
         * village): the side is the one the spinner belongs to (spinTravelPlaceEnd is the end,
         * any other the start). The other-place fields are required while they are shown.
         */
        @JvmStatic
        fun onDialogSubmitClick(
            activity: TravelManagementDetailsActivity, spinTravelPlace: Spinner, etOtherPlaceName: EditText,
            etOtherPlaceDetails: EditText, dialog: Dialog, view: View?
        ) {
            // Uses the activity's own helper for the alerts; each failed check leaves the dialog
            // open.
            val validate = activity.validate
            if (spinTravelPlace.selectedItemPosition == 0) {
                validate!!.CustomAlertSpinner(activity, spinTravelPlace, activity.getString(R.string.please_selecte_where_did_you_travel))
            } else if (etOtherPlaceName.isShown && etOtherPlaceName.text.toString().trim().isEmpty()) {
                validate!!.CustomAlertEdit(activity, etOtherPlaceName, activity.getString(R.string.please_enter_other_place_name))
            } else if (etOtherPlaceDetails.isShown && etOtherPlaceDetails.text.toString().trim().isEmpty()) {
                validate!!.CustomAlertEdit(activity, etOtherPlaceDetails, activity.getString(R.string.please_enter_other_place_details))
            } else {
                // Block, cluster and village are always blank on this path, and the district still
                // comes from mstuser.
                activity.saveTravelOutsideCluster(
                    activity.returnSpinID("T10", spinTravelPlace),
                    activity.dataProvider!!.getRecord("Select DistrictCode from mstuser"),
                    "", "", "",
                    if (etOtherPlaceName.isShown) etOtherPlaceName.text.toString().trim() else "",
                    if (etOtherPlaceDetails.isShown) etOtherPlaceDetails.text.toString().trim() else "",
                    if (spinTravelPlace.id == R.id.spinTravelPlaceEnd) 2 else 1,
                    dialog
                )
            }
        }
    }
}
