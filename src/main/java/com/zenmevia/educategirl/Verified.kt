package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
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
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Activity whose screen state lives in the fields below. Every lateinit view or helper must be
 * assigned before its first read, or Kotlin throws UninitializedPropertyAccessException. Fields
 * declared nullable with "= null" need safe calls or null checks at each use instead.
 */
class Verified : Activity() {
    private lateinit var global: Global

    private lateinit var dataProvider: DataProvider
    private lateinit var tblrelationFU: TableRow
    private lateinit var mobileYes: RadioButton
    private lateinit var mobileNo: RadioButton
    private lateinit var spin_not_share_mobile: Spinner
    private lateinit var spin_relation: Spinner
    private lateinit var spin_contact_type: Spinner
    /**
     * Starts at 1 rather than 0, so any read before reassignment sees 1.
     */
    private var language = 1
    private lateinit var validate: ValidateNew
    private lateinit var spin_village: Spinner
    private lateinit var llSearchhomevisit: LinearLayout
    private lateinit var llSearchChildenrolled: LinearLayout
    private lateinit var llSearchGoesSchool: LinearLayout
    private lateinit var tblTBvisit: TableRow
    private lateinit var tblTBimplementer: TableRow
    private lateinit var tblotherplace: TableRow
    /**
     * The three iSearch counters start at 0 and are plain Ints, so any integer can be stored in
     * them, not just 0 and 1.
     */
    private var iSearchHomeVisit = 0
    private var iSearchChildEnrolled = 0
    private var iSearchGoesSchool = 0
    var spin_occupation: Spinner? = null
    private lateinit var et_samID: EditText
    var tblcategory: TableRow? = null
    private lateinit var et_othvillage: EditText
    private lateinit var tbrow_reasoncontact: TableRow
    private lateinit var et_villagecode: EditText
    var llfollowup: LinearLayout? = null
    var tbltargetlist: TableRow? = null
    private lateinit var spinhomevisit: Spinner
    private lateinit var tvhomevisit: TextView
    private lateinit var spintoscl: Spinner
    private lateinit var tbltoscl: TableRow
    private lateinit var etsamagrah: EditText
    var spin_ageproof: Spinner? = null
    var tblsamagrah: TableRow? = null
    var tblageproof: TableRow? = null
    private lateinit var tbltvhomevisit: TableRow
    private lateinit var prefs: SharedPreferences
    private lateinit var tbltvtoscl: TableRow
    var tblmothername: TableRow? = null
    /**
     * Each String in this block starts empty and is declared next to a CheckBox with a matching
     * name, such as checkparentaadhar and parentaadhar or checknothing and nothing. Keep a new box
     * and its String together in the same way.
     */
    private var rationcard = ""
    private lateinit var checkparentaadhar: CheckBox
    private var parentaadhar = ""
    private lateinit var checknothing: CheckBox
    private var nothing = ""
    private lateinit var checkSID: CheckBox
    private var SID = ""
    private lateinit var checkbirthcirtificate: CheckBox
    private var birthcirtificate = ""
    private lateinit var checkteduca: CheckBox
    private var educ = ""
    private lateinit var checksamajik: CheckBox
    private var smajik = ""
    private lateinit var checktcovid: CheckBox
    private var covid = ""
    private lateinit var grid_AwarenessContact: GridView
    private lateinit var checkration: CheckBox
    private lateinit var checkaadhar: CheckBox
    private var aadhar = ""
    /**
     * Starts empty, so a read before anything is written gets "" rather than null.
     */
    private var validationstring = ""
    private lateinit var grid_Visit: GridView
    private var dobavail = 0
    /**
     * Two DatePicker and Dialog pairs are declared, datetext and datepic and datetext1 and
     * datepic1. Each lateinit one must be created before its own use, and setting up one does not
     * set up the other.
     */
    private lateinit var datetext1: DatePicker
    private var agetocheck = 0
    private lateinit var datepic1: Dialog
    var etsurname: EditText? = null
    var etfathername: EditText? = null
    var etmothername: EditText? = null
    var etdob: EditText? = null
    var etmauhalla: EditText? = null
    /**
     * Each entry is a map from String keys to String values, so numbers read from it must be
     * parsed by the reader.
     */
    private var d2dstatuscontact: ArrayList<HashMap<String, String>> = java.util.ArrayList()
    /**
     * Lists start as empty, non-null ArrayLists, so they can be sized or iterated before being
     * filled without null checks. They are vars, so a whole list can be swapped, and a reference
     * kept elsewhere will still point at the old list.
     */
    private var mtschool: java.util.ArrayList<TBl_MstSchool> = java.util.ArrayList()
    private var discuss: java.util.ArrayList<MSTtopicDiscuss> = java.util.ArrayList()
    private var lookup: java.util.ArrayList<Tbl_mstLookup> = java.util.ArrayList()
    private var ageproof: Int = 0
    private var stateCode: String = ""
    private var UniqueOOSGChildCode: String = ""
    private var UniqueOOSGCode: String = ""
    private var ChildName: String = ""
    private var FatherName: String = ""
    private var tbCodeIm: String = ""
    private var tbCodeVisit: String = ""
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var gridvisit: GridView
    private var topicDiscuss1: java.util.ArrayList<MSTtopicDiscuss> = java.util.ArrayList()
    var spin_gender: Spinner? = null
    var tvgirlname: TextView? = null
    var etchildname: EditText? = null
    lateinit var ll_tbName_joint_visit: LinearLayout
    var spin_status: Spinner? = null
    var tblnoenroll: TableRow? = null
    lateinit var llpendingdoc: LinearLayout
    lateinit var et_mobilefollowconfirm: EditText
    lateinit var tblmobileno: TableRow
    lateinit var rg_childVerify: RadioGroup
    private var iShow = 0
    private var iShowSucess = 0
    private var iShowFailed = 0
    var tblHHNO: TableRow? = null
    /**
     * Gender and the other public vars can be written from outside this class, so their values are
     * not controlled only by this Activity.
     */
    var Gender: Int = 0
    var spin_class: Spinner? = null
    lateinit var lay_mob_no: LinearLayout
    private lateinit var gridchilddetails: GridView
    private lateinit var lay_contact_place: LinearLayout
    private var irgRationCardId: Int = 0

    var etotherreason: EditText? = null
    lateinit var tblownernameFU: TableRow
    var spin_category: Spinner? = null
    private lateinit var tblyojnaOther1: TableRow
    var spin_schoollevel: Spinner? = null
    private var sSchool: String = ""
    var spin_reject: Spinner? = null
    private lateinit var tbrow_category: TableRow
    var tbldob: TableRow? = null
    var spin_dropreason: Spinner? = null
    private lateinit var btn_close: Button
    var tblstatus: TableRow? = null
    lateinit var tbletotherplace: TableRow
    private lateinit var spin_session: Spinner
    lateinit var tblhomevisit: TableRow
    private var lay_mob_yes: LinearLayout? = null
    lateinit var tblyojnaOther: TableRow
    private lateinit var tbrow_samgraID: TableRow
    var tbloccupation: TableRow? = null
    lateinit var spin_schoolOOSC: Spinner
    lateinit var ll_VillageSchool: LinearLayout
    lateinit var gridchildSchool: GridView
    lateinit var tblration: TableRow
    var tbld2dUID: TableRow? = null
    private lateinit var tblmobilefollowconfirm: TableRow
    private var sSchool1 = ""
    var tblchildname: TableRow? = null

    lateinit var tblpendingdoc: TableRow
    lateinit var tvyojnaOther1: TextView

    private lateinit var radiosmcfc: RadioButton
    lateinit var btn_submit: Button

    /**
     * Starts as "CON" rather than empty, so code that reads it before any reassignment sees "CON".
     */
    private var jointvisitFlag = "CON"

    var tbletdob: TableRow? = null
    lateinit var tvyojnaOther: TextView

    lateinit var ivdelete: ImageView
    var etHHNO: EditText? = null
    var tblsurname: TableRow? = null
    var tbletmobile: TableRow? = null

    var spin_mobilereason: Spinner? = null
    private lateinit var tbrow_village: TableRow
    private lateinit var searchimg_GoesSchool: ImageView
    private lateinit var tbrow_otherschool: TableRow
    private lateinit var tblSID: TableRow
    private lateinit var tbrow_govID: TableRow
    private lateinit var etmobile: EditText
    private lateinit var et_ownernameFU: EditText
    private lateinit var et_mobile_no: EditText
    lateinit var etschoolname: EditText

    private lateinit var spin_TBimplementer: Spinner
    lateinit var gridchildContact: GridView

    private lateinit var et_othreason: EditText
    var spin_mobile: Spinner? = null
    var spin_dob: Spinner? = null
    private lateinit var spin_nomination_not_varified: Spinner
    private lateinit var spin_mobileno: Spinner
    /**
     * This irg Int and the others declared through the rest of the class all default to 0, so 0 is
     * what is read for any of them not yet assigned.
     */
    private var irgMobile: Int = 0

    private lateinit var et_mobilefollow: EditText
    private var irgDocs: Int = 0

    private lateinit var laychildenrolled: HorizontalScrollView
    private lateinit var locationGPS: LocationGPS
    private lateinit var tvchildenrolled: TextView
    private lateinit var et_villagecode1: EditText
    private lateinit var spin_availability: Spinner
    var tbletd2dUID: TableRow? = null
    private lateinit var et_alternatemobileFU: EditText
    private lateinit var tvavailability: TextView
    private lateinit var searchimg_Childenrolled: ImageView
    private lateinit var radioNoFU: RadioButton
    lateinit var spin_ContactPlace: Spinner
    private lateinit var et_relationFU: EditText
    private lateinit var searchimg_HomeVisit: ImageView
    var tblmobilereason: TableRow? = null
    var tblmobile: TableRow? = null
    var spin_eligible: Spinner? = null
    private lateinit var spin_tb_name: Spinner
    var tblmauhalla: TableRow? = null
    lateinit var atv_Childenrolled: AutoCompleteTextView
    var spin_targetlist: Spinner? = null
    lateinit var etvisit: TextView
    var spin_targetreason: Spinner? = null
    var tbltargetreason: TableRow? = null

    private lateinit var tbrow_reasonother: TableRow
    lateinit var lay_not_varify_reason: LinearLayout
    private var irgSsmChild: Int = 0
    private lateinit var spin_mobilefollow: Spinner
    private lateinit var tbrow_school: TableRow
    lateinit var spin_reason: Spinner
    private var irgChildAadhar: Int = 0
    var tvdob: TextView? = null
    private var isMaitri: Int = 0
    private lateinit var atv_homevisit: AutoCompleteTextView
    private lateinit var et_govID: EditText
    var tblclass: TableRow? = null
    var tbletd2dUID1: TableRow? = null
    var lloosc: LinearLayout? = null
    private var irgRationCard_other: Int = 0
    private lateinit var layhomeVisit: HorizontalScrollView
    var tbld2dUID1: TableRow? = null
    private var irgNameRation_other: Int = 0
    private lateinit var tblyojnaOthervalue1: TableRow
    private lateinit var atv_GoesSchool: AutoCompleteTextView
    private lateinit var datetext: DatePicker
    private var iradioFamilyAadhar_other: Int = 0
    private lateinit var ll_MainOosc: LinearLayout

    private lateinit var spin_category2: Spinner
    private lateinit var tbrow_othervillage: TableRow

    private var irgChildAadhar_other: Int = 0
    private lateinit var et_othschool: EditText
    private var irgDisability: Int = 0
    private var irgChildBirthC: Int = 0
    private lateinit var lay_ooscContact: LinearLayout
    private lateinit var tvdoc: TextView
    private lateinit var spin_TBvisit: Spinner
    private lateinit var etUID: EditText
    private lateinit var etUID1: EditText
    private var irgChildBirthC_other: Int = 0
    var tblfathername: TableRow? = null
    var tvfathername: TextView? = null
    private var irgChildEn: Int = 0
    private lateinit var tblmobilefollow: TableRow
    private var irgChildEn_other: Int = 0
    private lateinit var datepic: Dialog
    private var irgFamilySsmid: Int = 0
    private lateinit var lay_other_school: LinearLayout
    private lateinit var lay_school: LinearLayout
    private lateinit var lay_goes_school: HorizontalScrollView
    private lateinit var child_enrolled_verify_yes: RadioButton

    private var irgnamerationcard: Int = 0

    private var irgChildReady: Int = 0
    var tblotherreason: TableRow? = null
    private lateinit var child_enrolled_verify_no: RadioButton
    private var irgFamilyAadharId: Int = 0
    lateinit var other_school_dise: EditText
    private lateinit var radioYesFU: RadioButton
    private lateinit var tblyojnaOthervalue: TableRow
    lateinit var rgMobile: RadioGroup
    private var irgSV: Int = 0
    private var irgSchool: Int = 0
    private lateinit var tblenrollsession: TableRow
    private var irgJanadhar_other: Int = 0
    var tblreject: TableRow? = null

    private var irgPSchool: Int = 0
    var tbltvdob: TableRow? = null

    private lateinit var spin_tb_name_joint_visit: Spinner
    private var sSchool2: String = ""
    private var sSchoolNew: String = ""

    /**
     * Like the other lists, this starts empty, not null, and is declared as java.util.ArrayList,
     * which is the same class Kotlin's ArrayList refers to.
     */
    private var dtd: java.util.ArrayList<Tbl_DTD> = java.util.ArrayList()
    private var strDate: String = ""
    private var tbCode: String = ""
    private var tbCodeJointVisit: String = ""
    private var nameofchild: String = ""
    private var sdate: String = ""

    /**
     * VERIFY starts at 0 and is an Int, not a Boolean, so values other than 0 and 1 can be stored.
     */
    private var VERIFY: Int = 0
    private lateinit var et_other_place: EditText
    private lateinit var gridYojnaPopup: GridView
    private lateinit var ll_tbName: LinearLayout
    private lateinit var other_school: EditText
    private lateinit var radiosmctb: RadioButton
    private lateinit var rg_fc_tb: RadioGroup
    private lateinit var spin_child_relationship: Spinner
    private lateinit var spin_docavail: Spinner
    private lateinit var spin_implementer: Spinner
    var spin_noenroll: Spinner? = null
    private lateinit var spin_school: Spinner
    private lateinit var spin_searchChildenrolled: Spinner
    private lateinit var spin_searchGoesSchool: Spinner
    private lateinit var spin_searchhomevisit: Spinner
    private lateinit var spin_visit: Spinner
    private lateinit var tblavailability: TableRow
    var tbldropreason: TableRow? = null
    var tblgender: TableRow? = null
    var tblschoollevel: TableRow? = null
    var tblschoolname: TableRow? = null
    var tvdelete: TextView? = null
    private lateinit var tvgoesschool: TextView
    private var school: java.util.ArrayList<TBl_MstSchool> = java.util.ArrayList()

    /**
     * Index 0 holds the "Select" prompt, so the five Hindi search labels sit at indexes 1 to 5.
     * Adding or reordering entries shifts every index after the change.
     */
    private var searchItems = arrayOf("Select", "यूनिक आईडी", "हाउसहोल्ड", "नाम", "पिता का नाम", "उम्र")

}
