package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the state and view references of this screen, exposed as plain properties.
 */
class Verified : Activity(){
    /**
     * Every view and helper field starts as null and is never set within this class, so each read
     * needs a safe call or a null check.
     */
    var global: Global? = null

    var dataProvider: DataProvider? = null
    /**
     * ageproof and dobavail are plain Int fields that start at 0, so they hold a value even before
     * anything is assigned.
     */
    var ageproof = 0

    var etUID: EditText? = null

    var et_samID: EditText? = null
    var et_ownernameFU: EditText? = null
    var et_govID: EditText? = null
    var et_relationFU: EditText? = null
    var et_villagecode: EditText? = null
    var et_villagecode1: EditText? = null

    var et_alternatemobileFU: EditText? = null
    var et_mobilefollow: EditText? = null
    var et_mobilefollowconfirm: EditText? = null
    var adapter: ArrayAdapter<String>? = null
     var tbrow_school: TableRow? = null
    /**
     * covid is a non-null String, so assigning null to it will not compile. smajik and the other
     * String? fields next to it can be set to null, so their reads need null handling.
     */
    var covid: String=""
    var smajik: String?=""
    var locationGPS: LocationGPS? = null
    var prefs: SharedPreferences? = null
    var dobavail = 0

    var checkSID: CheckBox? = null

    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var et_othreason: EditText? = null
    /**
     * Each row is a map from String keys to String values.
     */
    var d2dstatuscontact = ArrayList<HashMap<String, String>>()
    /**
     * These lists start empty rather than null, so they can be iterated before anything fills
     * them.
     */
    var mtschool = ArrayList<TBl_MstSchool>()
    var tbrow_reasonother: TableRow? = null


    var discuss = ArrayList<MSTtopicDiscuss>()
    var lookup = ArrayList<Tbl_mstLookup>()

    var educ: String? = ""
    var nothing: String? = ""

    var tbrow_otherschool: TableRow? = null
    var checksamajik: CheckBox? = null

    var tbrow_othervillage: TableRow? = null
    var et_othschool: EditText? = null
    var checkbirthcirtificate: CheckBox? = null

    var checknothing: CheckBox? = null
    var checkparentaadhar: CheckBox? = null
    var btn_submit: Button? = null
    var checkaadhar: CheckBox? = null

    var etsamagrah: EditText? = null
    var etschoolname: EditText? = null
    var aadhar: String="";
    var btn_close: Button? = null
    var tbrow_reasoncontact: TableRow? = null

    var spin_session: Spinner? = null
    var birthcirtificate: String?=""
    var etmobile: EditText? = null
    var etHHNO:EditText? = null
    var SID: String?=""
    var checktcovid: CheckBox? = null
    var checkteduca: CheckBox? = null

    var rationcard: String?=""
    var checkration: CheckBox? = null
    var etUID1: EditText? = null
    var spin_village: Spinner? = null
    /**
     * stateCode and UniqueOOSGChildCode are non-null Strings, while UniqueOOSGCode beside them is
     * nullable. Reads of that one need null handling, but reads of these two do not.
     */
    var stateCode: String=""
    var spin_category2: Spinner? = null
    var UniqueOOSGChildCode: String=""
    var UniqueOOSGCode: String?=""
    var et_othvillage: EditText? = null
    var validationstring: String?=""
    var tblrelationFU: TableRow? = null

    var parentaadhar: String?=""
    var radioNoFU: RadioButton? = null
    var spin_school: Spinner? = null
    var tblpendingdoc: TableRow? = null

    var tblSID: TableRow? = null

    var tbrow_category: TableRow? = null

    var radioYesFU: RadioButton? = null

    var tblmobilefollowconfirm: TableRow? = null

    var tblownernameFU: TableRow? = null

    var tblTBvisit: TableRow? = null

    var tvdoc: TextView? = null

    var spin_reason: Spinner? = null
    var tvavailability: TextView? = null

    var spin_TBvisit: Spinner? = null

    var tbrow_samgraID: TableRow? = null

    var tbrow_govID: TableRow? = null
    var spin_availability: Spinner? = null

    var llpendingdoc: LinearLayout? = null


    var spin_implementer: Spinner? = null
    var spin_relation: Spinner? = null

    var tblTBimplementer: TableRow? = null

    var spin_TBimplementer: Spinner? = null
    var tblmobileno: TableRow? = null

    var spin_docavail: Spinner? = null
    var spin_mobilefollow: Spinner? = null
    var spin_mobileno: Spinner? = null
    var spin_visit: Spinner? = null
    var tblenrollsession: TableRow? = null

    var tblmobilefollow: TableRow? = null

    var tbrow_village: TableRow? = null
    var ivdelete: ImageView? = null
    var tblration: TableRow? = null
    var tblavailability: TableRow? = null

}
