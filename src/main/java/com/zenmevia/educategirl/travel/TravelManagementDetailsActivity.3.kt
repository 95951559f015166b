package com.zenmevia.educategirl.travel

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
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
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

/**
 * Form for one travel record, keyed by the global uniqueTravelCode. It has inside and outside
 * cluster sections, fare and bill uploads, and per-diem entry.
 */
class TravelManagementDetailsActivity : Activity() {

    private lateinit var validate: ValidateNew
    private lateinit var global: Global

    private lateinit var dataProvider: DataProvider

    /**
     * Stays 0 until onCreate reads it from shared preferences.
     */
    private var year:Int = 0
    private var month:Int = 0

    /**
     * Starts at 0. The duplicate closing-visit check in the checkbox listener blocks only while
     * this is 2.
     */
    private var vtype = 0

    /**
     * Empty until onCreate copies it from Global. It keys this record and is excluded from the
     * same-date per-diem check.
     */
    private var sUniqueTravelCode: String = ""
    private lateinit var locationGPS: LocationGPS

    private lateinit var btn_save: Button
    private lateinit var btn_close: Button
    private lateinit var spinTravelType: Spinner
    private lateinit var spinTravelMedium: Spinner
    private lateinit var spinTravelStartPlace: Spinner
    private lateinit var spinTravelEndPlace: Spinner
    private lateinit var spinAccomationType: Spinner
    private lateinit var spinPaymentType: Spinner
    private lateinit var spinAccomodationOccupancy: Spinner
    private lateinit var rvLocalVehicleList: RecyclerView
    private lateinit var rvOtherExpenseList: RecyclerView
    private lateinit var tvdate: TextView
    private lateinit var tvTravelStartTime: TextView
    private lateinit var tvTravelEndTime: TextView
    private lateinit var etTravelObjective: EditText
    private lateinit var etKm: EditText
    private lateinit var etTotalFare: EditText
    private lateinit var total_other_amount: TextView
    private lateinit var rgLocalVehicleUsedYes: RadioButton
    private lateinit var rgLocalVehicleUsedNo: RadioButton
    private lateinit var rgAccomodationUsedYes: RadioButton
    private lateinit var rgAccomodationUsedNo: RadioButton

    private lateinit var ivAddLocalVehicleFare: ImageView
    private lateinit var ivAddOtherExpenses: ImageView
    private lateinit var etTravelFare: EditText
    private lateinit var etTravelFareTicketUpload: EditText
    private lateinit var rgAccomodationUsed: RadioGroup
    private lateinit var etAccomodationFare: EditText
    private lateinit var etUploadAccomodationBill: EditText
    private lateinit var rgLocalVehicleUsed: RadioGroup
    private lateinit var ivTravelStartPlace:ImageView
    private lateinit var ivTravelEndPlace:ImageView
    private lateinit var tvTravelStartPlace:TextView
    private lateinit var tvTravelEndPlace:TextView

    private lateinit var tblTravelStartPlace:TableRow
    private lateinit var tblTravelEndPlace:TableRow
    private lateinit var iv_camera_travel:TableRow
    private lateinit var iv_gallery_travel:TableRow
    private lateinit var iv_camera_accomodation:TableRow
    private lateinit var iv_gallery_accomodation:TableRow
    private lateinit var spinCityType: Spinner
    private lateinit var spinMealDetails: Spinner
    private lateinit var etPerDiem: EditText
    private lateinit var checkvisit: CheckBox

    private lateinit var layDateBothVisit: LinearLayout
    private lateinit var layTravelStartTimeBoth: LinearLayout
    private lateinit var layTravelEndTimeBoth: LinearLayout
    private lateinit var layTravelObjectiveBoth: LinearLayout
    private lateinit var layKmBoth: LinearLayout
    private lateinit var layTotalFareInsideCluster: LinearLayout
    private lateinit var layOtherExpensesBoth: LinearLayout
    private lateinit var layTravelMediumOutsideCluster: LinearLayout
    private lateinit var layOutsideClusterTravelFare: LinearLayout
    private lateinit var layOutsideClusterTravelFareTicket: LinearLayout
    private lateinit var layOutsideClusterPerDiem: LinearLayout
    private lateinit var layOutsideClusterAccomodationExpenses: LinearLayout
    private lateinit var layOutsideClusterLocalVehicleExpenses: LinearLayout
    private lateinit var layInsideClusterTravelPlace: LinearLayout
    private lateinit var layOutsideClusterTravelPlace: LinearLayout
    private lateinit var layAccomodationUsed: LinearLayout
    private lateinit var layLocalVehicleUsed: LinearLayout
    private lateinit var layAccomodationPaymentType: LinearLayout
    private lateinit var layAccomodationOccupany: LinearLayout
    private lateinit var layAccomodationFare: LinearLayout
    private lateinit var layAccomodationBill: LinearLayout
    /**
     * Read once in onCreate from mstuser before the village spinners are filled. Reading it
     * earlier throws, since it is lateinit.
     */
    private lateinit var userClusterCode: String
    private lateinit var iv_show_travel: TableRow
    private lateinit var iv_show_accomodation: TableRow
    private lateinit var tvAstricTravelTicket: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, or Android throws when the window feature is
        // requested; the custom title layout is applied after the content view.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_travel_details)
        locationGPS = LocationGPS(this)
        // Location is requested before the views are bound, so the lookup can be underway while
        // the rest of onCreate runs.
        locationGPS.getLastLocation()

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        val tv = findViewById<TextView>(R.id.tVTitleBarName)
        tv.text=getString(R.string.travell_deatils)

        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        global=application as Global
        // Read before any query uses it, because the checkbox listener compares it against
        // UniqueCode.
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
        // getRecord returns a single Villagecode, and both place spinners are filtered by it.
        userClusterCode = dataProvider.getRecord("Select Villagecode from mstuser")

        // The lists are set up before initListner so their add buttons have adapters to work with.
        fillRecyclerVehicle()
        fillRecyclerOther()
        initListner()
        // Each spinner is loaded by its lookup code before showData, so showData has entries to
        // select from.
        fillSpinner("T1", spinTravelType)
        fillSpinner("T3", spinTravelMedium)
        fillSpinner("T4", spinCityType)
        fillSpinner("T5", spinAccomationType)
        fillSpinner("T6", spinPaymentType)
        fillSpinner("T7", spinAccomodationOccupancy)
        fillSpinner("T9", spinMealDetails)
        // Start and end place offer the same village list for the user's cluster.
        fillVillageSpinner(spinTravelStartPlace,userClusterCode)
        fillVillageSpinner(spinTravelEndPlace,userClusterCode)
        // Setting isChecked from code also fires this listener, so it runs during showData and
        // again after the reset below, not only on taps.
        checkvisit.setOnCheckedChangeListener { buttonView, isChecked ->
           var checkIsPerdiem= dataProvider.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='"+validate.dayndateConverter(tvdate.text.toString())+"' and UniqueCode!='"+sUniqueTravelCode+"'")
            // a closing visit with per diem is already recorded for this date
            if(checkIsPerdiem==1 && vtype==2){
                // The same-date lookup leaves out sUniqueTravelCode, so editing a record never
                // clashes with its own stored row. Only rows with DeleteFlag=1 count. The shown
                // date is converted with dayndateConverter so it matches the stored TravelDate
                // form.
                validate.CustomAlertSaveIntent(this,"आपने इस तिथि के लिए क्लोजिंग विजिट पहले ही चुन ली है")
                // Unchecking here keeps the per-diem section hidden because the listener runs
                // again. With the count still 1 and vtype still 2, that second run takes this
                // branch again.
                checkvisit.isChecked=false
            }else{
                if(isChecked){
                    layOutsideClusterPerDiem.visibility=View.VISIBLE
                }else{
                    layOutsideClusterPerDiem.visibility=View.GONE
                    // When the box is cleared, the meal choice and amount go back to their
                    // defaults so hidden fields don't keep old per-diem values.
                    spinMealDetails.setSelection(0)
                    etPerDiem.setText("0")
                }
            }
        }

        // showData runs last, after every spinner has its entries and the checkbox listener is
        // attached.
        showData()
    }
}
