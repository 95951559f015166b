package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew

/**
 * All screen state lives in these fields. Nullable views start as null, and reading a lateinit
 * property before it is assigned throws UninitializedPropertyAccessException.
 */
class OoscContactActivity  : Activity() {
    var datepic: Dialog? = null
    var datepic1: Dialog? = null
    var datetext: DatePicker? = null
    var datetext1: DatePicker? = null
    var dataprovider: DataProvider? = null
    private lateinit var prefs: SharedPreferences

    var g: Global? = null
    var dtd: ArrayList<Tbl_DTD> = ArrayList<Tbl_DTD>()
    var spin_contact_type: Spinner? = null
    var spin_ContactPlace: Spinner? = null
   var spin_nomination_not_varified:Spinner? = null
    var spin_child_relationship:Spinner? = null
    var tbletotherplace: TableRow? = null
    /**
     * This starts at 0 and is a mutable public Int.
     */
    var VERIFY: Int = 0
    var spin_tb_name:Spinner? = null
    var spin_tb_name_joint_visit:Spinner? = null
    /**
     * Both codes start as an empty string rather than null, so an unset code compares equal to ""
     * until a value is stored.
     */
    var tbCode:String? = ""
    var tbCodeJointVisit:String? = ""
    var  spin_school:Spinner? = null
    var etvisit:TextView? = null
    var adapter: ArrayAdapter<String>? = null
    var spin_not_share_mobile:Spinner? = null
    var mobileYes:RadioButton? = null
    var mobileNo:RadioButton? = null
     var child_enrolled_verify_yes:RadioButton? = null
      var child_enrolled_verify_no:RadioButton? = null
       var radiosmctb:RadioButton? = null
    var radiosmcfc:RadioButton? = null
    var et_mobile_no:EditText? = null
    private lateinit var btn_close:Button
    var rgMobile:RadioGroup? = null
    var rg_childVerify:RadioGroup? = null
    var rg_fc_tb:RadioGroup? = null
    var et_other_place:EditText? = null
    var other_school:EditText? = null
    var sSchool: String = ""

    var other_school_dise:EditText? = null

    var sSchool1: String = ""
       var gridYojnaPopup: GridView? = null
    var grid_AwarenessContact: GridView? = null
    var grid_Visit: GridView? = null
    var gridchilddetails: GridView? = null
    var gridchildContact:GridView? = null
    var gridchildSchool: GridView? = null
    var tvyojnaOther: TextView? = null
    var tvyojnaOther1: TextView? = null
    var tvchildenrolled:TextView? = null
    var tvgoesschool:TextView? = null
    var tvhomevisit:TextView? = null
    var tblyojnaOthervalue: TableRow? = null
    var tblyojnaOthervalue1: TableRow? = null
    var tblyojnaOther: TableRow? = null
    var tblyojnaOther1: TableRow? = null

    var ll_VillageSchool: LinearLayout? = null
    var tblotherplace:TableRow? = null
      private lateinit var locationGPS: LocationGPS
    var lay_school: LinearLayout? = null
   var strDate:String? = ""
    var sdate:String? = ""
    var ll_MainOosc:LinearLayout? = null
    var lay_contact_place:LinearLayout? = null
    var lay_not_varify_reason:LinearLayout? = null
    var lay_ooscContact:LinearLayout? = null
    var submitBtn:Button? = null
    private lateinit var validate: ValidateNew
    /**
     * This is declared nullable but starts as an empty list, so it is null only if null is
     * assigned later.
     */
    var lookup: ArrayList<Tbl_mstLookup>? = ArrayList<Tbl_mstLookup>()
    var school = ArrayList<TBl_MstSchool>()
    var lay_mob_yes:LinearLayout? = null
    var lay_mob_no:LinearLayout? = null
    var lay_other_school: LinearLayout? = null

    private lateinit var spin_searchhomevisit:Spinner
    private lateinit var spin_searchGoesSchool:Spinner
    private lateinit var spin_searchChildenrolled:Spinner

    private lateinit var llSearchhomevisit:LinearLayout
    private lateinit var llSearchGoesSchool:LinearLayout
    private lateinit var llSearchChildenrolled:LinearLayout

    private lateinit var searchimg_HomeVisit:ImageView
    private lateinit var searchimg_GoesSchool:ImageView
    private lateinit var searchimg_Childenrolled:ImageView
     var layhomeVisit:HorizontalScrollView? = null
    var lay_goes_school:HorizontalScrollView? = null
    var laychildenrolled:HorizontalScrollView? = null
    var ll_tbName:LinearLayout? = null
    var ll_tbName_joint_visit:LinearLayout? = null
    private lateinit var atv_homevisit:AutoCompleteTextView
    private lateinit var atv_GoesSchool:AutoCompleteTextView
    private lateinit var atv_Childenrolled:AutoCompleteTextView

    private lateinit var imgdelete:ImageView
    var tvweight:TextView? = null
    var tvweight2:TextView? = null
    /**
     * These three search selectors, like isMaitri, start at 0 and are plain Ints with no range
     * check here.
     */
    private var iSearchHomeVisit=0
    private var iSearchGoesSchool=0
    private var iSearchChildEnrolled=0
    private var isMaitri=0
    /**
     * Index 0 holds the "Select" prompt, so the five searchable fields sit at positions 1 to 5.
     * Inserting or reordering entries shifts every position after the change.
     */
    private var searchItems = arrayOf("Select", "यूनिक आईडी", "हाउसहोल्ड", "नाम", "पिता का नाम", "उम्र")
    private var stateCode = ""
    private var incondition = ""
    private var maporcontact = ""
    /**
     * This starts as "CON" instead of empty, so the flag has a value before any joint-visit choice
     * is made.
     */
    private var jointvisitFlag = "CON"
    /**
     * The language selector starts at 1, not 0.
     */
    private var language=1

}
