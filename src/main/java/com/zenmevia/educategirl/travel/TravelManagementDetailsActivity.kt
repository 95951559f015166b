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

class TravelManagementDetailsActivity : Activity() {

    /**
     * Every lateinit field here must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException, while the nullable fields simply hold null until they
     * are set.
     */
    lateinit var validate: ValidateNew
    private lateinit var locationGPS: LocationGPS

    var iv_camera_travel:TableRow?=null
    var iv_gallery_travel:TableRow?=null
    private var iv_show_travel:TableRow?=null
    var iv_camera_accomodation:TableRow?=null
    var iv_gallery_accomodation:TableRow?=null
    private var iv_show_accomodation:TableRow?=null


    var ivAddOtherExpenses: ImageView? = null
    var ivAddLocalVehicleFare: ImageView? = null
    private var tvTravelStartPlace: TextView? = null
    private var tvTravelEndPlace: TextView? = null
    var ivTravelStartPlace: ImageView? = null
    var ivTravelEndPlace: ImageView? = null
    private var tblTravelStartPlace: TableRow? = null
    private var tblTravelEndPlace: TableRow? = null


    private var PicVideo_PreviewPopUp: Dialog? = null
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var dataProvider: DataProvider

    var etTravelObjective: EditText? = null
    var spinTravelMedium: Spinner? = null
    var layTravelMediumOutsideCluster: LinearLayout? = null
    lateinit var spinAccomationType: Spinner
    lateinit var etUploadAccomodationBill: EditText
    var etAccomodationFare: EditText? = null
    lateinit var etTotalFare: EditText
    var month: Int = 0
    var year: Int = 0
    var layDateBothVisit: LinearLayout? = null
    var layTravelObjectiveBoth: LinearLayout? = null
    var tvdate: TextView? = null
    var iShow = 0
    var layTravelStartTimeBoth: LinearLayout? = null
    var layTravelEndTimeBoth: LinearLayout?=null

    var layOutsideClusterTravelFare: LinearLayout? = null

    var spinPaymentType: Spinner? = null

    lateinit var tvTravelStartTime: TextView
    lateinit var tvTravelEndTime: TextView

    var spinCityType: Spinner? = null
    lateinit var spinMealDetails: Spinner

    var rgAccomodationUsedYes: RadioButton? = null
    var rgAccomodationUsedNo: RadioButton? = null
    var rgAccomodationUsed: RadioGroup? = null

    var rgLocalVehicleUsedYes: RadioButton? = null
    var rgLocalVehicleUsedNo: RadioButton? = null
    var rgLocalVehicleUsed: RadioGroup? = null
    var spinTravelStartPlace: Spinner? = null
    var spinTravelEndPlace: Spinner? = null
    var layKmBoth: LinearLayout? = null
    var spinTravelType: Spinner? = null

    lateinit var etPerDiem: EditText
    var spinAccomodationOccupancy: Spinner? = null
    private var etExpenseReceiptOther: EditText? = null
    private var etExpenseReceiptVehicle: EditText? = null
    lateinit var rvOtherExpenseList: RecyclerView
    lateinit var datetext: DatePicker
    lateinit var datepic: Dialog

    private var isPerdimApply: Int = 0
    private var total_other_amount: TextView? = null


    var layOutsideClusterPerDiem: LinearLayout? = null
    var layOutsideClusterTravelFareTicket: LinearLayout? = null
    var layInsideClusterTravelPlace: LinearLayout? = null
    var layOutsideClusterTravelPlace: LinearLayout? = null
    var layTotalFareInsideCluster: LinearLayout?=null
    private var layOutsideClusterAccomodationExpenses: LinearLayout? = null
    private var layOutsideClusterLocalVehicleExpenses: LinearLayout? = null

    var rvLocalVehicleList:RecyclerView?=null
    private var layAccomodationUsed: LinearLayout? = null
    private var layAccomodationPaymentType: LinearLayout? = null
    private var layAccomodationOccupany: LinearLayout? = null
    private var layAccomodationFare: LinearLayout? = null
    private var layAccomodationBill: LinearLayout? = null
    private var layLocalVehicleUsed: LinearLayout? = null
    var layOtherExpensesBoth: LinearLayout? = null
    private var accomodationUsed = 0
    private var localVehicleUsed = 0

    /**
     * Both start as null, so any use of them, such as taking a duration between them, has to
     * handle the case where one or both are still unset.
     */
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    private var totalHours = 0.0
    // To find time in minute for per dimb
    private var minutes = 480.0
    private var lessthan8Hours50TierII = 0.0
    private var lessthan8Hours50TierI = 0.0
    private var morethan8Hours100TierI = 0.0
    private var morethan8Hours100TierII = 0.0
    var etTravelFare: EditText? = null

    var etKm: EditText? = null


    private var tvAstricTravelTicket: TextView? = null

    private var endType=0
    private var startType=0
    private var sUniqueTravelCode: String = ""

    /**
     * Each request code must differ from every other, the gallery codes at 201 to 204 included, so
     * a returned result can be matched to the one request that produced it.
     */
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_OTHER = 100
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_VEHICLE = 101
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_TRAVEL = 102
    private val CAMERA_CAPTURE_IMAGE_REQUEST_CODE_ACCOMODATION = 103


    /**
     * These start at 201 to stay clear of the camera codes 100 to 103; a new code in either group
     * needs a number neither group already uses.
     */
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_TRAVEL = 201
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_ACCOMODATION = 202
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_VEHICLE = 203
    private val GALLERY_PICK_IMAGE_REQUEST_CODE_OTHER = 204


    private val MEDIA_TYPE_IMAGE = 1

    private var fileUri: Uri? = null
    private var imageNameOtherExpenses = ""
    private var imageNameVehicleExpenses = ""

    private var imageNameTravelExpenses =""
    private var imageNameAccomodationExpenses = ""
    private var vtype: Int = 0

    private var tier1CityINR = ""
    private var tier2CityINR = ""


    var adapter: ArrayAdapter<String>? = null
    var global: Global? = null
    private var checkvisit: CheckBox? = null
    var browseuri: String? = null

    var etTravelFareTicketUpload:EditText?=null

    private var userClusterCode=""

    private var currentCreateDate=""
}
