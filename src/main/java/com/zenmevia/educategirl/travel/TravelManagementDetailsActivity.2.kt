package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.location.LocationGPS

/**
 * All fields belong to one Activity instance, so a recreated activity starts again from these
 * initial values unless they are restored elsewhere.
 */
class TravelManagementDetailsActivity : Activity() {

    var locationGPS: LocationGPS? = null

    /**
     * Nullable view fields stay null until assigned, so every access needs a null check or safe
     * call.
     */
    var total_other_amount: TextView? = null

    var totalHours: Double = 0.0
    var morethan8Hours100TierI: Double = 0.0
    var morethan8Hours100TierII: Double = 0.0
    var lessthan8Hours50TierI: Double = 0.0
    var lessthan8Hours50TierII: Double = 0.0
    var PicVideo_PreviewPopUp: Dialog? = null

    var tblTravelStartPlace: TableRow? = null
    var tblTravelEndPlace: TableRow? = null
    /**
     * Reading this or any other lateinit String before it is assigned throws
     * UninitializedPropertyAccessException instead of yielding null or an empty value.
     */
    lateinit var imageNameOtherExpenses: String
    var startType = 0
    var endType = 0
    var checkvisit: CheckBox? = null

    var layAccomodationPaymentType: LinearLayout? = null
    var layAccomodationOccupany: LinearLayout? = null
    var layAccomodationFare: LinearLayout? = null
    var layAccomodationUsed: LinearLayout? = null
    var layAccomodationBill: LinearLayout? = null

    var layLocalVehicleUsed: LinearLayout? = null

    var layOutsideClusterLocalVehicleExpenses: LinearLayout? = null
    var layOutsideClusterAccomodationExpenses: LinearLayout? = null
    var layOutsideClusterPerDiem: LinearLayout? = null

    var iv_show_travel: TableRow? = null
    var iv_show_accomodation: TableRow? = null
    var tvAstricTravelTicket: TextView? = null
    var iShow = 0
    var localVehicleUsed = 0
    var accomodationUsed = 0

    var tvTravelStartPlace: TextView? = null
    var tvTravelEndPlace: TextView? = null
    var isPerdimApply = 0


    lateinit var imageNameTravelExpenses: String
    lateinit var imageNameAccomodationExpenses: String
    lateinit var imageNameVehicleExpenses: String
    var browseuri: String? = null
    var sUniqueTravelCode = ""
    var vtype: Int = 0
    val MEDIA_TYPE_IMAGE = 0
    lateinit var  currentCreateDate: String
    lateinit var userClusterCode: String
    lateinit var tier1CityINR: String
    lateinit var tier2CityINR: String

    var minutes: Double = 0.0
}
