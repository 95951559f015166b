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
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import java.text.SimpleDateFormat
import java.util.Date
import com.zenmevia.adapter.VillageImpTBVerifyAdapter
import android.content.res.Configuration
import java.text.ParseException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.AdapterView.OnItemSelectedListener
import android.annotation.SuppressLint
import com.zenmevia.adapter.AwarenessAdapter1CIOOSG
import com.zenmevia.adapter.AwarenessAdapterCIOOSG
import com.zenmevia.adapter.OOSCActivityAdapter
import android.view.ViewGroup
import android.net.Uri
import android.widget.Toast
import com.zenmevia.adapter.JointVisitAdapterCIOOSG
import java.util.regex.Pattern
import java.util.Objects
import com.zenmevia.adapter.YojnaAdapter

class Verified : Activity() {

    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    lateinit var tblrelationFU: TableRow
    private lateinit var mobileYes: RadioButton
    private lateinit var mobileNo: RadioButton
    private lateinit var spin_not_share_mobile: Spinner
    lateinit var spin_relation: Spinner
    private lateinit var spin_contact_type: Spinner
    var language = 1

    lateinit var validate: ValidateNew
    lateinit var spin_village: Spinner
    private lateinit var llSearchhomevisit: LinearLayout
    private lateinit var llSearchChildenrolled: LinearLayout
    private lateinit var llSearchGoesSchool: LinearLayout
    private lateinit var tblTBvisit: TableRow
    private lateinit var tblTBimplementer: TableRow
    private lateinit var tblotherplace: TableRow
    var iSearchHomeVisit = 0
    var iSearchChildEnrolled = 0
    var iSearchGoesSchool = 0
    lateinit var spin_occupation: Spinner

    lateinit var et_samID: EditText
    lateinit var tblcategory: TableRow
    private lateinit var et_othvillage: EditText
    lateinit var tbrow_reasoncontact: TableRow

    lateinit var et_villagecode: EditText
    lateinit var llfollowup: LinearLayout

    lateinit var tbltargetlist: TableRow
    private lateinit var spinhomevisit: Spinner
    private lateinit var tvhomevisit: TextView
    private lateinit var spintoscl: Spinner
    private lateinit var tbltoscl: TableRow
    lateinit var etsamagrah: EditText
    lateinit var spin_ageproof: Spinner
    lateinit var tblsamagrah: TableRow
    lateinit var tblageproof: TableRow
    private lateinit var tbltvhomevisit: TableRow
    lateinit var prefs: SharedPreferences
    private lateinit var tbltvtoscl: TableRow
    lateinit var tblmothername: TableRow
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
    /**
     * covid is a non-null String, so assigning null to it will not compile. smajik and the other
     * String? fields next to it can be set to null, so their reads need null handling.
     */
    var covid: String=""
    private lateinit var grid_AwarenessContact: GridView
    private lateinit var checkration: CheckBox
    private lateinit var checkaadhar: CheckBox
    var aadhar: String="";
    /**
     * Starts empty, so a read before anything is written gets "" rather than null.
     */
    private var validationstring = ""
    private lateinit var grid_Visit: GridView
    var dobavail = 0
    /**
     * Two DatePicker and Dialog pairs are declared, datetext and datepic and datetext1 and
     * datepic1. Each lateinit one must be created before its own use, and setting up one does not
     * set up the other.
     */
    private lateinit var datetext1: DatePicker
    var agetocheck = 0
    private lateinit var datepic1: Dialog
    lateinit var etsurname: EditText
    lateinit var etfathername: EditText
    lateinit var etmothername: EditText
    lateinit var etdob: EditText
    lateinit var etmauhalla: EditText
    /**
     * Each row is a map from String keys to String values.
     */
    var d2dstatuscontact = ArrayList<HashMap<String, String>>()
    /**
     * These lists start empty rather than null, so they can be iterated before anything fills
     * them.
     */
    var mtschool = ArrayList<TBl_MstSchool>()


    var discuss = ArrayList<MSTtopicDiscuss>()
    var lookup = ArrayList<Tbl_mstLookup>()
    /**
     * ageproof and dobavail are plain Int fields that start at 0, so they hold a value even before
     * anything is assigned.
     */
    var ageproof = 0
    /**
     * stateCode and UniqueOOSGChildCode are non-null Strings, while UniqueOOSGCode beside them is
     * nullable. Reads of that one need null handling, but reads of these two do not.
     */
    var stateCode: String=""
    var UniqueOOSGChildCode: String=""
    private var UniqueOOSGCode: String = ""
    private var ChildName: String = ""
    private var FatherName: String = ""
    private var tbCodeIm: String = ""
    private var tbCodeVisit: String = ""
    private lateinit var adapter: ArrayAdapter<String?>
    lateinit var gridvisit: GridView
    /**
     * Starts as an empty list rather than null, so iterating it before it is filled runs zero
     * times instead of failing.
     */
    var topicDiscuss1: ArrayList<MSTtopicDiscuss> = ArrayList()
    lateinit var spin_gender: Spinner


    lateinit var tvgirlname: TextView
    lateinit var etchildname: EditText
    lateinit var ll_tbName_joint_visit: LinearLayout
    lateinit var spin_status: Spinner
    lateinit var tblnoenroll: TableRow
    lateinit var llpendingdoc: LinearLayout
    lateinit var et_mobilefollowconfirm: EditText
    lateinit var tblmobileno: TableRow
    lateinit var rg_childVerify: RadioGroup

    var iShow = 0
    var iShowSucess = 0
    var iShowFailed = 0
    lateinit var tblHHNO: TableRow
    /**
     * Gender and the other public vars can be written from outside this class, so their values are
     * not controlled only by this Activity.
     */
    var Gender: Int = 0
    lateinit var spin_class: Spinner
    lateinit var lay_mob_no: LinearLayout
    private lateinit var gridchilddetails: GridView
    private lateinit var lay_contact_place: LinearLayout
    var irgRationCardId = 0

    lateinit var etotherreason: EditText
    lateinit var tblownernameFU: TableRow
    lateinit var spin_category: Spinner
    private lateinit var tblyojnaOther1: TableRow
    lateinit var spin_schoollevel: Spinner
    /**
     * Non-nullable, so null can never be stored here; it holds an empty string until assigned.
     */
    var sSchool: String = ""
    lateinit var spin_reject: Spinner

    lateinit var tbrow_category: TableRow
    lateinit var tbldob: TableRow
    lateinit var spin_dropreason: Spinner
    lateinit var btn_close: Button
    lateinit var tblstatus: TableRow
    lateinit var tbletotherplace: TableRow
    lateinit var spin_session: Spinner
    lateinit var tblhomevisit: TableRow
    private lateinit var lay_mob_yes: LinearLayout
    lateinit var tblyojnaOther: TableRow


    lateinit var tbrow_samgraID: TableRow
    lateinit var tbloccupation: TableRow
    lateinit var spin_schoolOOSC: Spinner
    lateinit var ll_VillageSchool: LinearLayout
    lateinit var gridchildSchool: GridView
    lateinit var tblration: TableRow
    lateinit var tbld2dUID: TableRow
    lateinit var tblmobilefollowconfirm: TableRow
    var sSchool1 = ""
    lateinit var tblchildname: TableRow

    lateinit var tblpendingdoc: TableRow
    lateinit var tvyojnaOther1: TextView

    private lateinit var radiosmcfc: RadioButton
    lateinit var btn_submit: Button
    /**
     * This is the only String field with a non-empty default, "CON".
     */
    var jointvisitFlag = "CON"
    lateinit var tbletdob: TableRow
    lateinit var tvyojnaOther: TextView

    lateinit var ivdelete: ImageView
    lateinit var etHHNO: EditText
    lateinit var tblsurname: TableRow
    lateinit var tbletmobile: TableRow
    lateinit var spin_mobilereason: Spinner
    lateinit var tbrow_village: TableRow
    private lateinit var searchimg_GoesSchool: ImageView
    lateinit var tbrow_otherschool: TableRow
    private lateinit var tblSID: TableRow

    lateinit var tbrow_govID: TableRow
    lateinit var etmobile: EditText
    lateinit var et_ownernameFU: EditText
    private lateinit var et_mobile_no: EditText
    lateinit var etschoolname: EditText
    lateinit var spin_TBimplementer: Spinner
    lateinit var gridchildContact: GridView

    private lateinit var et_othreason: EditText
    lateinit var spin_mobile: Spinner
    lateinit var spin_dob: Spinner
    private lateinit var spin_nomination_not_varified: Spinner
    private lateinit var spin_mobileno: Spinner
    var irgMobile = 0
    lateinit var et_mobilefollow: EditText
    var irgDocs = 0

    private lateinit var laychildenrolled: HorizontalScrollView

    lateinit var locationGPS: LocationGPS
    private lateinit var tvchildenrolled: TextView
    lateinit var et_villagecode1: EditText
    lateinit var spin_availability: Spinner
    lateinit var tbletd2dUID: TableRow
    lateinit var et_alternatemobileFU: EditText


    lateinit var tvavailability: TextView
    private lateinit var searchimg_Childenrolled: ImageView
    private lateinit var radioNoFU: RadioButton
    lateinit var spin_ContactPlace: Spinner
    lateinit var et_relationFU: EditText
    private lateinit var searchimg_HomeVisit: ImageView
    lateinit var tblmobilereason: TableRow
    lateinit var tblmobile: TableRow
    lateinit var spin_eligible: Spinner
    private lateinit var spin_tb_name: Spinner
    lateinit var tblmauhalla: TableRow
    lateinit var atv_Childenrolled: AutoCompleteTextView
    lateinit var spin_targetlist: Spinner
    lateinit var etvisit: TextView
    lateinit var spin_targetreason: Spinner
    lateinit var tbltargetreason: TableRow
    lateinit var tbrow_reasonother: TableRow
    lateinit var lay_not_varify_reason: LinearLayout
    var irgSsmChild = 0
    lateinit var spin_mobilefollow: Spinner
    lateinit var tbrow_school: TableRow
    lateinit var spin_reason: Spinner
    var irgChildAadhar = 0
    lateinit var tvdob: TextView
    var isMaitri = 0
    private lateinit var atv_homevisit: AutoCompleteTextView
    lateinit var et_govID: EditText
    lateinit var tblclass: TableRow
    lateinit var tbletd2dUID1: TableRow
    lateinit var lloosc: LinearLayout
    var irgRationCard_other = 0
    private lateinit var layhomeVisit: HorizontalScrollView
    lateinit var tbld2dUID1: TableRow
    var irgNameRation_other = 0
    private lateinit var tblyojnaOthervalue1: TableRow
    private lateinit var atv_GoesSchool: AutoCompleteTextView
    private lateinit var datetext: DatePicker
    var iradioFamilyAadhar_other = 0
    private lateinit var ll_MainOosc: LinearLayout
    lateinit var spin_category2: Spinner
    lateinit var tbrow_othervillage: TableRow
    var irgChildAadhar_other = 0
    private lateinit var et_othschool: EditText
    var irgDisability = 0
    var irgChildBirthC = 0
    private lateinit var lay_ooscContact: LinearLayout

    lateinit var tvdoc: TextView
    lateinit var spin_TBvisit: Spinner
    lateinit var etUID: EditText
    lateinit var etUID1: EditText
    var irgChildBirthC_other = 0
    lateinit var tblfathername: TableRow
    lateinit var tvfathername: TextView
    var irgChildEn = 0

    lateinit var tblmobilefollow: TableRow
    var irgChildEn_other = 0
    private lateinit var datepic: Dialog
    var irgFamilySsmid = 0
    private lateinit var lay_other_school: LinearLayout
    private lateinit var lay_school: LinearLayout
    private lateinit var lay_goes_school: HorizontalScrollView
    private lateinit var child_enrolled_verify_yes: RadioButton
    var irgnamerationcard = 0
    var irgChildReady = 0
    lateinit var tblotherreason: TableRow
    private lateinit var child_enrolled_verify_no: RadioButton
    var irgFamilyAadharId = 0
    lateinit var other_school_dise: EditText
    private lateinit var radioYesFU: RadioButton
    private lateinit var tblyojnaOthervalue: TableRow
    lateinit var rgMobile: RadioGroup
    var irgSV = 0
    var irgSchool = 0
    lateinit var tblenrollsession: TableRow
    var irgJanadhar_other = 0
    lateinit var tblreject: TableRow

    var irgPSchool = 0
    lateinit var tbltvdob: TableRow

    private lateinit var spin_tb_name_joint_visit: Spinner

    var sSchool2 = ""
    var sSchoolNew = ""
    var dtd: ArrayList<Tbl_DTD> = ArrayList()
    private var strDate: String = ""
    /**
     * Non-nullable like sSchool, unlike the nullable tbCodeIm and tbCodeVisit above.
     */
    var tbCode: String = ""
    var tbCodeJointVisit: String = ""
    var nameofchild: String = ""
    private var sdate: String = ""

    /**
     * Starts at 0, so a read before any assignment cannot be told apart from an explicit 0.
     */
    var VERIFY = 0
    private lateinit var et_other_place: EditText
    private lateinit var gridYojnaPopup: GridView
    private lateinit var ll_tbName: LinearLayout
    private lateinit var other_school: EditText
    private lateinit var radiosmctb: RadioButton
    private lateinit var rg_fc_tb: RadioGroup
    private lateinit var spin_child_relationship: Spinner

    lateinit var spin_docavail: Spinner
    private lateinit var spin_implementer: Spinner
    lateinit var spin_noenroll: Spinner
    lateinit var spin_school: Spinner
    private lateinit var spin_searchChildenrolled: Spinner
    private lateinit var spin_searchGoesSchool: Spinner
    private lateinit var spin_searchhomevisit: Spinner
    lateinit var spin_visit: Spinner
    lateinit var tblavailability: TableRow
    lateinit var tbldropreason: TableRow
    lateinit var tblgender: TableRow
    lateinit var tblschoollevel: TableRow
    lateinit var tblschoolname: TableRow
    lateinit var tvdelete: TextView
    private lateinit var tvgoesschool: TextView
    /**
     * Both lists start empty and non-null, but being var, the whole list can be replaced, so a
     * held reference may go stale.
     */
    var school: ArrayList<TBl_MstSchool> = ArrayList()
    /**
     * Index 0 holds the "Select" prompt, so the five Hindi search labels sit at indexes 1 to 5.
     * Adding or reordering entries shifts every index after the change.
     */
    var searchItems: Array<String> = arrayOf("Select", "यूनिक आईडी", "हाउसहोल्ड", "नाम", "पिता का नाम", "उम्र")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.showpopup1)

        locationGPS = LocationGPS(this)
        locationGPS.getLastLocation()
        global = getApplication() as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        prefs = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        // getString falls back to "" when no StateCode is stored, so every state comparison below
        // is then false.
        stateCode = prefs.getString("StateCode", "")!!
        // States 6 and 10 set isMaitri to 1, jointvisitFlag to "MDR" and language to 0. Other
        // states keep their existing values.
        if (stateCode == "6" || stateCode == "10") {
            isMaitri = 1
            jointvisitFlag = "MDR"
            language = 0
        }
        tvgirlname = findViewById(R.id.tvgirlname)
        tvfathername = findViewById(R.id.tvfathername)
        spin_eligible = findViewById(R.id.spin_eligible)
        spin_targetlist = findViewById(R.id.spin_targetlist)
        spin_targetreason = findViewById(R.id.spin_targetreason)
        spin_gender = findViewById(R.id.spin_gender)
        spin_dob = findViewById(R.id.spin_dob)
        spin_ageproof = findViewById(R.id.spin_ageproof)
        spin_category = findViewById(R.id.spin_category)
        spin_occupation = findViewById(R.id.spin_occupation)
        spin_status = findViewById(R.id.spin_status)
        llfollowup = findViewById(R.id.llfollowup)
        lloosc = findViewById(R.id.lloosc)
        spin_schoollevel = findViewById(R.id.spin_schoollevel)
        spin_class = findViewById(R.id.spin_class)
        spin_dropreason = findViewById(R.id.spin_dropreason)
        spin_noenroll = findViewById(R.id.spin_noenroll)
        spin_mobile = findViewById(R.id.spin_mobile)
        spin_mobilereason = findViewById(R.id.spin_mobilereason)
        spin_reject = findViewById(R.id.spin_reject)
        tbltargetlist = findViewById(R.id.tbltargetlist)
        tbltargetreason = findViewById(R.id.tbltargetreason)
        tblotherreason = findViewById(R.id.tblotherreason)
        tblchildname = findViewById(R.id.tblchildname)
        tblfathername = findViewById(R.id.tblfathername)
        tblmothername = findViewById(R.id.tblmothername)
        tblsurname = findViewById(R.id.tblsurname)
        tblgender = findViewById(R.id.tblgender)
        tbldob = findViewById(R.id.tbldob)
        tbltvdob = findViewById(R.id.tbltvdob)
        tbletdob = findViewById(R.id.tbletdob)
        tblageproof = findViewById(R.id.tblageproof)
        tblmauhalla = findViewById(R.id.tblmauhalla)
        tblHHNO = findViewById(R.id.tblHHNO)
        tblsamagrah = findViewById(R.id.tblsamagrah)
        tblcategory = findViewById(R.id.tblcategory)
        tbloccupation = findViewById(R.id.tbloccupation)
        tblstatus = findViewById(R.id.tblstatus)
        tblschoolname = findViewById(R.id.tblschoolname)
        tblschoollevel = findViewById(R.id.tblschoollevel)
        tblclass = findViewById(R.id.tblclass)
        tbldropreason = findViewById(R.id.tbldropreason)
        tblnoenroll = findViewById(R.id.tblnoenroll)
        tblmobile = findViewById(R.id.tblmobile)
        tbletmobile = findViewById(R.id.tbletmobile)
        tblmobilereason = findViewById(R.id.tblmobilereason)
        tblreject = findViewById(R.id.tblreject)
        tbld2dUID = findViewById(R.id.tbld2dUID)
        tbld2dUID1 = findViewById(R.id.tbld2dUID1)
        tbletd2dUID = findViewById(R.id.tbletd2dUID)
        tbletd2dUID1 = findViewById(R.id.tbletd2dUID1)
        etotherreason = findViewById(R.id.etotherreason)
        etchildname = findViewById(R.id.etchildname)
        etfathername = findViewById(R.id.etfathername)
        etmothername = findViewById(R.id.etmothername)
        etsurname = findViewById(R.id.etsurname)
        etdob = findViewById(R.id.etdob)
        etmauhalla = findViewById(R.id.etmauhalla)
        etHHNO = findViewById(R.id.etHHNO)
        etsamagrah = findViewById(R.id.etsamagrah)
        etschoolname = findViewById(R.id.etschoolname)
        etmobile = findViewById(R.id.etmobile)
        etUID = findViewById(R.id.etUID)
        etUID1 = findViewById(R.id.etUID1)
        et_villagecode = findViewById(R.id.et_villagecode)
        et_villagecode1 = findViewById(R.id.et_villagecode1)
        tvdob = findViewById(R.id.tvdob)
        btn_submit = findViewById(R.id.btn_submit)
        btn_close = findViewById(R.id.btn_close)
        tvdelete = findViewById(R.id.tvdelete)
        ivdelete = findViewById(R.id.ivdelete)
        gridvisit = findViewById(R.id.gridvisit)

        // The launching intent must carry extras and UniqueOOSGChildCode, or this throws. The
        // other extras may be absent. ChildName is only required when no verification row exists.
        val bundle = intent.extras!!
        UniqueOOSGChildCode = bundle.getString("UniqueOOSGChildCode")!!
        UniqueOOSGCode = bundle.getString("UniqueOOSGCode")


        ChildName = bundle.getString("ChildName")
        FatherName = bundle.getString("FatherName")
        Gender = bundle.getInt("Gender")
        // The code strings start empty. The checkbox listeners below are the only places that fill
        // them.
        covid = ""
        smajik = ""
        educ = ""
        nothing = ""
        aadhar = ""
        birthcirtificate = ""
        parentaadhar = ""
        rationcard = ""
        SID = ""
        validationstring = ""

        // These lists must exist before the fill calls run. d2dstatuscontact is replaced with the
        // stored activity rows later in onCreate.
        d2dstatuscontact = ArrayList()

        mtschool = ArrayList()


        et_govID = findViewById(R.id.et_govID)
        et_samID = findViewById(R.id.et_samID)

        spin_reason = findViewById(R.id.spin_reason)
        spin_mobilefollow = findViewById(R.id.spin_mobilefollow)
        spin_docavail = findViewById(R.id.spin_docavail)
        spin_availability = findViewById(R.id.spin_availability)
        spin_school = findViewById(R.id.spin_school)
        spin_village = findViewById(R.id.spin_village)
        spin_session = findViewById(R.id.spin_session)
        spin_mobileno = findViewById(R.id.spin_mobileno)
        spin_relation = findViewById(R.id.spin_relation)
        spin_implementer = findViewById(R.id.spin_implementer)
        spin_TBimplementer = findViewById(R.id.spin_TBimplementer)
        spin_TBvisit = findViewById(R.id.spin_TBvisit)
        spin_category2 = findViewById(R.id.spin_category2)
        spin_visit = findViewById(R.id.spin_visit)
        checktcovid = findViewById(R.id.checktcovid)
        checksamajik = findViewById(R.id.checksamajik)
        checkteduca = findViewById(R.id.checkteduca)
        checknothing = findViewById(R.id.checknothing)
        checkaadhar = findViewById(R.id.checkaadhar)
        checkbirthcirtificate = findViewById(R.id.checkbirthcirtificate)
        checkSID = findViewById(R.id.checkSID)
        checkparentaadhar = findViewById(R.id.checkparentaadhar)
        checkration = findViewById(R.id.checkration)

        et_othvillage = findViewById(R.id.et_othvillage)
        et_mobilefollow = findViewById(R.id.et_mobilefollow)
        et_mobilefollowconfirm = findViewById(R.id.et_mobilefollowconfirm)

        tbrow_govID = findViewById(R.id.tbrow_govID)
        tblpendingdoc = findViewById(R.id.tblpendingdoc)
        llpendingdoc = findViewById(R.id.llpendingdoc)
        tbrow_samgraID = findViewById(R.id.tbrow_samgraID)
        tbrow_school = findViewById(R.id.tbrow_school)
        tbrow_reasoncontact = findViewById(R.id.tbrow_reasoncontact)
        tbrow_othervillage = findViewById(R.id.tbrow_othervillage)
        tbrow_village = findViewById(R.id.tbrow_village)
        tblenrollsession = findViewById(R.id.tblenrollsession)
        tbrow_otherschool = findViewById(R.id.tbrow_otherschool)
        tblavailability = findViewById(R.id.tblavailability)
        tblmobilefollow = findViewById(R.id.tblmobilefollow)
        tblmobilefollowconfirm = findViewById(R.id.tblmobilefollowconfirm)
        et_othschool = findViewById(R.id.et_othschool)
        et_othreason = findViewById(R.id.et_othreason)
        tvavailability = findViewById(R.id.tvavailability)
        tvdoc = findViewById(R.id.tvdoc)
        tbrow_reasonother = findViewById(R.id.tbrow_reasonother)
        tbrow_category = findViewById(R.id.tbrow_category)
        tblmobileno = findViewById(R.id.tblmobileno)
        radioYesFU = findViewById(R.id.radioYesFU)
        radioNoFU = findViewById(R.id.radioNoFU)

        et_alternatemobileFU = findViewById(R.id.et_alternatemobileFU)
        tblownernameFU = findViewById(R.id.tblownernameFU)
        et_ownernameFU = findViewById(R.id.et_ownernameFU)
        tblrelationFU = findViewById(R.id.tblrelationFU)
        tblSID = findViewById(R.id.tblSID)
        tblration = findViewById(R.id.tblration)
        tblTBimplementer = findViewById(R.id.tblTBimplementer)
        tblTBvisit = findViewById(R.id.tblTBvisit)
        et_relationFU = findViewById(R.id.et_relationFU)
        // These spinners are filled before their listeners are attached and before the load block
        // sets their positions.
        fillCombo2("MFo", spin_reason, 1)
        fillAvailability("S", spin_availability)
        fillMobile("S", spin_mobilefollow)
        fillMobile("S", spin_docavail)
        fillMobilenoreason(spin_mobileno!!)
        fillRelation(spin_relation)
        fillCombo1("CFC", spin_implementer!!)
        fillCombo1("ECN", spin_category2)
        fillspinnerVillage(spin_village)
        fillSchool(spin_school)
        fillCombo1("Ens", spin_session)
        fillVisit("")
        fillTBSpinner(spin_TBimplementer)
        fillTBSpinner(spin_TBvisit)

        spin_implementer!!.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // Every spinner listener pulls focus off the text fields. This makes focus
                        // listeners, such as the mobile length check, run as soon as the user
                        // moves to a choice.
                        removeEditFocus()
                        // Only implementer position 2 shows the TB implementer row. Resetting that
                        // spinner to 0 makes its listener clear tbCodeIm.
                        if (position == 2) {
                            tblTBimplementer!!.visibility = View.VISIBLE
                        } else {
                            tblTBimplementer!!.visibility = View.GONE
                            spin_TBimplementer.setSelection(0)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        spin_TBimplementer.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // Position 0 means no TB code, stored as an empty string. Any other
                        // position stores the ID from returnTBID.
                        if (position > 0) {
                            tbCodeIm = returnTBID(spin_TBimplementer)
                        } else {
                            tbCodeIm = ""
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        spin_TBvisit.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // Same rule for the visit TB code: empty at position 0, returnTBID
                        // otherwise.
                        if (position > 0) {

                            tbCodeVisit = returnTBID(spin_TBvisit)

                        } else {
                            tbCodeVisit = ""
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        spin_mobileno!!.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        et_alternatemobileFU.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The owner name and relation rows appear only at exactly 10 characters, so 9 or
                // 11 hides them. Hiding does not clear their text.
                if (s.length == 10) {
                    tblownernameFU.visibility = View.VISIBLE
                    tblrelationFU.visibility = View.VISIBLE
                } else {
                    tblownernameFU.visibility = View.GONE
                    tblrelationFU.visibility = View.GONE
                }
            }
        })

        // Each awareness box maps to a fixed code: 1, 2, 3, or 4 for the "nothing" box. An
        // unticked box leaves its field empty.
        checktcovid!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                covid = "1"
            } else {
                covid = ""
            }
        }
        checksamajik!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                smajik = "2"
            } else {
                smajik = ""
            }
        }
        checkteduca!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                educ = "3"
            } else {
                educ = ""
            }
        }
        // "Nothing" excludes the other three awareness answers. Unticking them fires their
        // listeners, which clear codes 1 to 3. The explicit clears below repeat that. The three
        // stay disabled until this box is unticked.
        checknothing!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                checktcovid!!.isChecked = false
                checksamajik!!.isChecked = false
                checkteduca!!.isChecked = false
                checktcovid!!.isEnabled = false
                checksamajik!!.isEnabled = false
                checkteduca!!.isEnabled = false
                nothing = "4"
                covid = ""
                smajik = ""
                educ = ""
            } else {
                checktcovid!!.isEnabled = true
                checksamajik!!.isEnabled = true
                checkteduca!!.isEnabled = true
                nothing = ""
            }
        }
        // Document boxes map to codes 1 (aadhar), 2 (birth certificate), 3 (SID), 4 (parent
        // aadhar) and 5 (ration card). The load block tests for these same digits.
        checkaadhar!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                aadhar = "1"
            } else {
                aadhar = ""
            }
        }
        checkbirthcirtificate!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                birthcirtificate = "2"
            } else {
                birthcirtificate = ""
            }
        }
        checkparentaadhar!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                parentaadhar = "4"
            } else {
                parentaadhar = ""
            }
        }
        checkration!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                rationcard = "5"
            } else {
                rationcard = ""
            }
        }
        // SID adds code 3. The samagra ID row is shown or hidden only when documents are at
        // position 1. Unticking always clears the ID text.
        checkSID!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (spin_docavail.selectedItemPosition == 1) {
                    tbrow_samgraID.visibility = View.VISIBLE
                }
                SID = "3"
            } else {

                if (spin_docavail.selectedItemPosition == 1) {
                    tbrow_samgraID.visibility = View.GONE
                    et_samID.setText("")
                }
                et_samID.setText("")
                SID = ""
            }
        }
        spin_mobilefollow.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                        // Position 1 asks for the number twice and resets the no-mobile reason.
                        // Position 2 asks for the reason and clears both numbers. Any other
                        // position clears all three.
                        when (position) {
                            1 -> {
                                tblmobilefollow.visibility = View.VISIBLE
                                tblmobilefollowconfirm.visibility = View.VISIBLE
                                tblmobileno.visibility = View.GONE
                                spin_mobileno!!.setSelection(0)
                            }
                            2 -> {
                                tblmobileno.visibility = View.VISIBLE
                                tblmobilefollow.visibility = View.GONE
                                tblmobilefollowconfirm.visibility = View.GONE
                                et_mobilefollow.setText("")
                                et_mobilefollowconfirm.setText("")
                            }
                            else -> {
                                tblmobilefollow.visibility = View.GONE
                                tblmobilefollowconfirm.visibility = View.GONE
                                tblmobileno.visibility = View.GONE
                                et_mobilefollow.setText("")
                                et_mobilefollowconfirm.setText("")
                                spin_mobileno!!.setSelection(0)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        spin_docavail.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                        // Position 2 labels the checklist as pending documents and adds the ration
                        // card row. Position 1 labels it as available documents, and unticking
                        // parent aadhar and ration card clears their codes 4 and 5 through their
                        // listeners.
                        if (position > 0) {
                            tblpendingdoc.visibility = View.VISIBLE
                            llpendingdoc.visibility = View.VISIBLE
                            if (position == 2) {
                                tvdoc.setText(R.string.pendingdoc)
                                tbrow_samgraID.visibility = View.GONE
                                et_samID.setText("")
                                tblration.visibility = View.VISIBLE
                            }
                            if (position == 1) {
                                tvdoc.setText(R.string.availdoc)
                                tblration.visibility = View.GONE
                                checkparentaadhar!!.isChecked = false
                                checkration!!.isChecked = false
                            }

                            // The samagra ID row needs both document position 1 and a ticked SID
                            // box. The SID listener applies the same rule from its side.
                            if (position == 1 && checkSID!!.isChecked) {
                                tbrow_samgraID.visibility = View.VISIBLE
                            }
                        } else {
                            // Position 0 unticks all five document boxes, so their listeners clear
                            // every document code. The samagra ID text is cleared too.
                            tblpendingdoc.visibility = View.GONE
                            llpendingdoc.visibility = View.GONE
                            checkaadhar!!.isChecked = false
                            checkbirthcirtificate!!.isChecked = false
                            checkSID!!.isChecked = false
                            checkparentaadhar!!.isChecked = false
                            checkration!!.isChecked = false
                            tbrow_samgraID.visibility = View.GONE
                            et_samID.setText("")
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }

        spin_availability.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                        // The samagra ID row reacts to availability only in state 23. Position 1
                        // shows it. Positions 2, 3 and 0 hide it and clear the text. Other states
                        // leave it untouched.
                        if (position > 0) {
                            if (position == 1) {
                                if (stateCode.equals("23", true)) {
                                    tbrow_samgraID.visibility = View.VISIBLE
                                }
                            } else if (position == 2 || position == 3) {
                                if (stateCode.equals("23", true)) {
                                    tbrow_samgraID.visibility = View.GONE
                                    et_samID.setText("")
                                }
                            }
                        } else {
                            if (stateCode.equals("23", true)) {
                                tbrow_samgraID.visibility = View.GONE
                                et_samID.setText("")
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        // In state 23, the SID checkbox row is shown and validationstring carries the samagrah
        // prompt. Every other state keeps validationstring empty.
        if (stateCode.equals("23", true)) {
            tblSID!!.visibility = View.VISIBLE
            validationstring = getString(R.string.selectsamagrahid)
        } else {
            tblSID!!.visibility = View.GONE
        }
        // When focus leaves a visible, non-empty follow-up number shorter than 10 characters, an
        // alert is raised. An empty field passes, and this listener does not check longer input.
        et_mobilefollow.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (tblmobilefollow.visibility == View.VISIBLE && et_mobilefollow.text.toString().length > 0) {
                    if (et_mobilefollow.text.toString().length < 10) {
                        validate.CustomAlertSaveIntent(this, this.getString(R.string.entervalidmobile))
                    }
                }
            }

        }

        spin_category2.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        spin_session.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        spin_reason.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                        // The follow-up mobile fields are rechecked on every reason choice. A
                        // non-empty confirm number shorter than 10 digits alerts first. Otherwise,
                        // two non-empty numbers that differ raise the mismatch alert. Neither
                        // alert blocks the switch below.
                        if (tblmobilefollowconfirm.visibility == View.VISIBLE &&
                                et_mobilefollowconfirm.text.toString().length > 0 &&
                                et_mobilefollowconfirm.text.toString().length < 10) {
                            validate.CustomAlertSaveIntent(this@Verified, getString(R.string.entervalidmobile))
                        } else if (tblmobilefollow.visibility == View.VISIBLE &&
                                et_mobilefollow.text.toString().length > 0) {
                            if (et_mobilefollowconfirm.text.toString().length > 0) {
                                if (et_mobilefollow.text.toString() != et_mobilefollowconfirm.text.toString()) {
                                    validate.CustomAlertSaveIntent(this@Verified, getString(R.string.mobilenotmatch))
                                }
                            }
                        }
                        // Reason position 1 shows the village and session rows. The school row
                        // waits for a village choice. Position 4 shows only the free-text reason
                        // and keeps its text. Position 2 and all others hide and clear the
                        // village, school and session inputs, and every case except 4 clears the
                        // reason text.
                        when (position) {
                            1 -> {
                                tbrow_village.visibility = View.VISIBLE
                                tblenrollsession.visibility = View.VISIBLE
                                tbrow_school.visibility = View.GONE
                                tbrow_othervillage.visibility = View.GONE
                                spin_school.setSelection(0)
                                tbrow_reasonother.visibility = View.GONE
                                et_othreason!!.setText("")
                                tbrow_category.visibility = View.GONE
                                spin_category2.setSelection(0)
                            }
                            2 -> {
                                tbrow_category.visibility = View.GONE
                                tbrow_reasonother.visibility = View.GONE
                                tbrow_village.visibility = View.GONE
                                tblenrollsession.visibility = View.GONE
                                tbrow_school.visibility = View.GONE
                                tbrow_othervillage.visibility = View.GONE
                                spin_village.setSelection(0)
                                spin_session.setSelection(0)
                                spin_school.setSelection(0)
                                et_othvillage!!.setText("")
                                et_othschool!!.setText("")
                                et_othreason!!.setText("")
                                tbrow_otherschool.visibility = View.GONE
                            }
                            4 -> {
                                tbrow_reasonother.visibility = View.VISIBLE
                                tbrow_village.visibility = View.GONE
                                tblenrollsession.visibility = View.GONE
                                tbrow_school.visibility = View.GONE
                                tbrow_othervillage.visibility = View.GONE
                                spin_village.setSelection(0)
                                spin_session.setSelection(0)
                                spin_school.setSelection(0)
                                et_othvillage!!.setText("")
                                et_othschool!!.setText("")
                                tbrow_otherschool.visibility = View.GONE
                                tbrow_category.visibility = View.GONE
                                spin_category2.setSelection(0)
                            }
                            else -> {
                                tbrow_reasonother.visibility = View.GONE
                                tbrow_village.visibility = View.GONE
                                tblenrollsession.visibility = View.GONE
                                tbrow_school.visibility = View.GONE
                                tbrow_othervillage.visibility = View.GONE
                                spin_village.setSelection(0)
                                spin_session.setSelection(0)
                                spin_school.setSelection(0)
                                et_othvillage!!.setText("")
                                et_othschool!!.setText("")
                                et_othreason!!.setText("")
                                tbrow_otherschool.visibility = View.GONE
                                tbrow_category.visibility = View.GONE
                                spin_category2.setSelection(0)
                            }
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }

        spin_gender.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }


        spin_school.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        spin_village.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        removeEditFocus()
                        // Village option 1 shows the school spinner and preselects the school
                        // stored in the loaded contact row, if there is one. Option 2 swaps it for
                        // free-text village and school names. Any other option hides and clears
                        // both texts.
                        when (position) {
                            1 -> {
                                if (d2dstatuscontact != null && d2dstatuscontact!!.size > 0) {
                                    val selschoolind: Int = returnSchool(d2dstatuscontact!![0]["SchoolCode"].toString())
                                    spin_school.setSelection(selschoolind)
                                }
                                tbrow_school.visibility = View.VISIBLE
                                tbrow_othervillage.visibility = View.GONE
                                tbrow_otherschool.visibility = View.GONE
                                et_othvillage!!.setText("")
                                et_othschool!!.setText("")
                            }
                            2 -> {
                                tbrow_othervillage.visibility = View.VISIBLE
                                tbrow_otherschool.visibility = View.VISIBLE
                                tbrow_school.visibility = View.GONE
                                spin_school.setSelection(0)
                            }
                            else -> {
                                tbrow_othervillage.visibility = View.GONE
                                tbrow_otherschool.visibility = View.GONE
                                et_othschool!!.setText("")
                                et_othvillage!!.setText("")
                            }
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        // The SurveyNo of the globally selected village prefills both village code fields. A
        // stored D2DUID overwrites this further down.
        val cursor: String?
        cursor = dataProvider!!.getRecord(
                "Select SurveyNo from mst5Village where VillageCode='" + global.getsGlobalVillage() + "'")
        et_villagecode.setText(cursor)
        et_villagecode1.setText(cursor)
        // validation(1) must return 0 for the record to be saved. Any other value stops here
        // without saving.
        btn_submit.setOnClickListener(View.OnClickListener {
            val submit = validation(1)

            if (submit == 0) {
                savedataALl(1)
            }

        })
        // finish() only marks this activity to close, so starting VerifiedCIOOSG afterwards still
        // runs.
        btn_close.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@Verified, VerifiedCIOOSG::class.java)
            finish()
            startActivity(intent)
        })
        spin_eligible.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        // Position 1 opens the full detail form and hides both UID row pairs.
                        // Samagrah shows only for state 23. The date-of-birth detail row follows
                        // spin_dob's current position, and the reject reason is reset. llfollowup
                        // and lloosc are left unchanged on this path.
                        if (position > 0) {
                            if (position == 1) {

                                tbld2dUID.visibility = View.GONE
                                tbletd2dUID.visibility = View.GONE

                                etUID.setText("")
                                tbld2dUID1.visibility = View.GONE
                                tbletd2dUID1.visibility = View.GONE

                                etUID1.setText("")

                                tbltargetreason.visibility = View.GONE

                                tblchildname.visibility = View.VISIBLE
                                tblfathername.visibility = View.VISIBLE
                                tblmothername.visibility = View.VISIBLE
                                tblsurname.visibility = View.VISIBLE
                                tblgender.visibility = View.VISIBLE
                                tbldob.visibility = View.VISIBLE
                                tblmauhalla.visibility = View.VISIBLE
                                tblHHNO.visibility = View.VISIBLE
                                if (stateCode.equals("23", true)) {
                                    tblsamagrah.visibility = View.VISIBLE
                                } else {
                                    tblsamagrah.visibility = View.GONE
                                }
                                tblcategory.visibility = View.VISIBLE
                                tbloccupation.visibility = View.VISIBLE
                                tblstatus.visibility = View.VISIBLE
                                tblmobile.visibility = View.VISIBLE

                                tbltargetlist.visibility = View.GONE
                                tblreject.visibility = View.GONE
                                tbltvdob.visibility = View.GONE
                                tbletdob.visibility = View.GONE

                                if (spin_dob.selectedItemPosition == 1) {
                                    tbltvdob.visibility = View.VISIBLE
                                } else if (spin_dob.selectedItemPosition == 2) {
                                    tbletdob.visibility = View.VISIBLE
                                }
                                spin_reject.setSelection(0)
                            } else if (position == 2) {
                                llfollowup.visibility = View.GONE
                                lloosc.visibility = View.GONE
                                setblank()

                                tbld2dUID.visibility = View.GONE
                                tbletd2dUID.visibility = View.GONE

                                etUID.setText("")
                                tblreject.visibility = View.VISIBLE

                                tbltargetlist.visibility = View.GONE
                                spin_targetlist.setSelection(0)
                                tbltargetreason.visibility = View.GONE
                                spin_targetreason.setSelection(0)

                                tblchildname.visibility = View.GONE
                                tblfathername.visibility = View.GONE
                                tblmothername.visibility = View.GONE
                                etmothername.setText("")
                                tblsurname.visibility = View.GONE
                                etsurname.setText("")
                                tblgender.visibility = View.GONE
                                tbldob.visibility = View.GONE
                                tbltvdob.visibility = View.GONE
                                tbletdob.visibility = View.GONE
                                spin_dob.setSelection(0)
                                tblageproof.visibility = View.GONE
                                spin_ageproof.setSelection(0)
                                tblmauhalla.visibility = View.GONE
                                etmauhalla.setText("")
                                tblHHNO.visibility = View.GONE
                                tblsamagrah.visibility = View.GONE
                                etHHNO.setText("")
                                etsamagrah.setText("")
                                tblcategory.visibility = View.GONE
                                spin_category.setSelection(0)
                                tbloccupation.visibility = View.GONE
                                spin_occupation.setSelection(0)
                                tblstatus.visibility = View.GONE
                                spin_status.setSelection(0)
                                tblschoolname.visibility = View.GONE
                                tblschoollevel.visibility = View.GONE
                                tbldropreason.visibility = View.GONE
                                tblclass.visibility = View.GONE
                                tblnoenroll.visibility = View.GONE
                                etschoolname.setText("")
                                spin_schoollevel.setSelection(0)
                                spin_class.setSelection(0)
                                spin_dropreason.setSelection(0)
                                spin_noenroll.setSelection(0)
                                tblmobile.visibility = View.GONE
                                spin_mobile.setSelection(0)
                                tbletmobile.visibility = View.GONE
                                tblmobilereason.visibility = View.GONE
                                spin_mobilereason.setSelection(0)
                                etmobile.setText("")
                            }
                        } else {
                            llfollowup.visibility = View.GONE
                            lloosc.visibility = View.GONE
                            setblank()

                            tbld2dUID.visibility = View.GONE
                            tbletd2dUID.visibility = View.GONE

                            etUID.setText("")

                            tbltargetlist.visibility = View.GONE
                            spin_targetlist.setSelection(0)
                            tbltargetreason.visibility = View.GONE
                            spin_targetreason.setSelection(0)

                            tblchildname.visibility = View.GONE
                            tblfathername.visibility = View.GONE
                            tblmothername.visibility = View.GONE
                            etmothername.setText("")
                            tblsurname.visibility = View.GONE
                            etsurname.setText("")
                            tblgender.visibility = View.GONE
                            tbldob.visibility = View.GONE
                            tbltvdob.visibility = View.GONE
                            tbletdob.visibility = View.GONE
                            spin_dob.setSelection(0)
                            tblageproof.visibility = View.GONE
                            spin_ageproof.setSelection(0)
                            tblmauhalla.visibility = View.GONE
                            etmauhalla.setText("")
                            tblHHNO.visibility = View.GONE
                            tblsamagrah.visibility = View.GONE
                            etHHNO.setText("")
                            etsamagrah.setText("")
                            tblcategory.visibility = View.GONE
                            spin_category.setSelection(0)
                            tbloccupation.visibility = View.GONE
                            spin_occupation.setSelection(0)
                            tblstatus.visibility = View.GONE
                            spin_status.setSelection(0)
                            tblschoolname.visibility = View.GONE
                            tblschoollevel.visibility = View.GONE
                            tbldropreason.visibility = View.GONE
                            tblclass.visibility = View.GONE
                            tblnoenroll.visibility = View.GONE
                            etschoolname.setText("")
                            spin_schoollevel.setSelection(0)
                            spin_class.setSelection(0)
                            spin_dropreason.setSelection(0)
                            spin_noenroll.setSelection(0)
                            tblmobile.visibility = View.GONE
                            spin_mobile.setSelection(0)
                            tbletmobile.visibility = View.GONE
                            tblmobilereason.visibility = View.GONE
                            spin_mobilereason.setSelection(0)
                            etmobile.setText("")
                            tblreject.visibility = View.GONE
                            spin_reject.setSelection(0)
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        spin_targetlist.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        // StateCode is read again from the same preferences file as the stateCode
                        // field. Calling equals on the nullable String gives false for null
                        // instead of throwing.
                        val prefs: SharedPreferences = getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
                        val statecode: String? = prefs.getString("StateCode", "")
                        if (position > 0) {
                            when (position) {
                                // Position 2 of the target list opens the detail form. Any other
                                // positive position shows the first UID rows and hides and clears
                                // the detail fields.
                                2 -> {

                                    tbld2dUID.visibility = View.GONE
                                    tbletd2dUID.visibility = View.GONE

                                    etUID.setText("")
                                    tbltargetreason.visibility = View.GONE


                                    tblchildname.visibility = View.VISIBLE
                                    tblfathername.visibility = View.VISIBLE
                                    tblmothername.visibility = View.VISIBLE
                                    tblsurname.visibility = View.VISIBLE
                                    tblgender.visibility = View.VISIBLE
                                    tbldob.visibility = View.VISIBLE
                                    tblmauhalla.visibility = View.VISIBLE
                                    tblHHNO.visibility = View.VISIBLE
                                    if (statecode.equals("23", true)) {
                                        tblsamagrah.visibility = View.VISIBLE

                                    } else {
                                        tblsamagrah.visibility = View.GONE
                                    }
                                    tblcategory.visibility = View.VISIBLE
                                    tbloccupation.visibility = View.VISIBLE
                                    tblstatus.visibility = View.VISIBLE
                                    tblmobile.visibility = View.VISIBLE
                                }
                                else -> {

                                    llfollowup.visibility = View.GONE
                                    lloosc.visibility = View.GONE
                                    setblank()


                                    tbld2dUID.visibility = View.VISIBLE
                                    tbletd2dUID.visibility = View.VISIBLE

                                    tbltargetreason.visibility = View.GONE
                                    spin_targetreason.setSelection(0)

                                    tblchildname.visibility = View.GONE
                                    tblfathername.visibility = View.GONE
                                    tblmothername.visibility = View.GONE
                                    etmothername.setText("")
                                    tblsurname.visibility = View.GONE
                                    etsurname.setText("")
                                    tblgender.visibility = View.GONE
                                    tbldob.visibility = View.GONE
                                    spin_dob.setSelection(0)
                                    tblageproof.visibility = View.GONE
                                    spin_ageproof.setSelection(0)
                                    tblmauhalla.visibility = View.GONE
                                    etmauhalla.setText("")
                                    tblHHNO.visibility = View.GONE
                                    tblsamagrah.visibility = View.GONE
                                    etHHNO.setText("")
                                    etsamagrah.setText("")
                                    tblcategory.visibility = View.GONE
                                    spin_category.setSelection(0)
                                    tbloccupation.visibility = View.GONE
                                    spin_occupation.setSelection(0)
                                    tblstatus.visibility = View.GONE
                                    spin_status.setSelection(0)
                                    tblschoolname.visibility = View.GONE
                                    tblschoollevel.visibility = View.GONE
                                    tbldropreason.visibility = View.GONE
                                    tblclass.visibility = View.GONE
                                    tblnoenroll.visibility = View.GONE
                                    etschoolname.setText("")
                                    spin_schoollevel.setSelection(0)
                                    spin_class.setSelection(0)
                                    spin_dropreason.setSelection(0)
                                    spin_noenroll.setSelection(0)
                                    tblmobile.visibility = View.GONE
                                    spin_mobile.setSelection(0)
                                    tbletmobile.visibility = View.GONE
                                    tblmobilereason.visibility = View.GONE
                                    spin_mobilereason.setSelection(0)
                                    etmobile.setText("")
                                }
                            }
                        } else {

                            llfollowup.visibility = View.GONE
                            lloosc.visibility = View.GONE
                            setblank()

                            tbld2dUID.visibility = View.GONE
                            tbletd2dUID.visibility = View.GONE

                            etUID.setText("")

                            tbltargetreason.visibility = View.GONE
                            spin_targetreason.setSelection(0)

                            tblchildname.visibility = View.GONE
                            tblfathername.visibility = View.GONE
                            tblmothername.visibility = View.GONE
                            etmothername.setText("")
                            tblsurname.visibility = View.GONE
                            etsurname.setText("")
                            tblgender.visibility = View.GONE
                            tbldob.visibility = View.GONE
                            spin_dob.setSelection(0)
                            tblageproof.visibility = View.GONE
                            spin_ageproof.setSelection(0)
                            tblmauhalla.visibility = View.GONE
                            etmauhalla.setText("")
                            tblHHNO.visibility = View.GONE
                            tblsamagrah.visibility = View.GONE
                            etHHNO.setText("")
                            etsamagrah.setText("")
                            tblcategory.visibility = View.GONE
                            spin_category.setSelection(0)
                            tbloccupation.visibility = View.GONE
                            spin_occupation.setSelection(0)
                            tblstatus.visibility = View.GONE
                            spin_status.setSelection(0)
                            tblschoolname.visibility = View.GONE
                            tblschoollevel.visibility = View.GONE
                            tbldropreason.visibility = View.GONE
                            tblclass.visibility = View.GONE
                            tblnoenroll.visibility = View.GONE
                            etschoolname.setText("")
                            spin_schoollevel.setSelection(0)
                            spin_class.setSelection(0)
                            spin_dropreason.setSelection(0)
                            spin_noenroll.setSelection(0)
                            tblmobile.visibility = View.GONE
                            spin_mobile.setSelection(0)
                            tbletmobile.visibility = View.GONE
                            tblmobilereason.visibility = View.GONE
                            spin_mobilereason.setSelection(0)
                            etmobile.setText("")
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }

        spin_targetreason.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        // The other-reason text row depends on the list ID from returnID, not the
                        // position. Any ID except 160 hides it and clears the text.
                        if (returnID(spin_targetreason, 37) == 160) {
                            tblotherreason.visibility = View.VISIBLE
                        } else {
                            tblotherreason.visibility = View.GONE
                            etotherreason.setText("")
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }

        spin_schoollevel.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }


        spin_dob.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        // Position 1 takes a date through tvdob and needs an age proof. Position 2
                        // takes a typed age in etdob and drops the age proof. Position 0 clears
                        // both forms of input.
                        if (position > 0) {
                            if (position == 1) {
                                tbltvdob.visibility = View.VISIBLE
                                tbletdob.visibility = View.GONE
                                etdob.setText("")
                                tblageproof.visibility = View.VISIBLE

                            } else {
                                tbltvdob.visibility = View.GONE
                                tvdob.setText("")
                                tbletdob.visibility = View.VISIBLE
                                tblageproof.visibility = View.GONE
                                spin_ageproof.setSelection(0)
                            }
                        } else {
                            tbltvdob.visibility = View.GONE
                            tvdob.setText("")
                            tbletdob.visibility = View.GONE
                            etdob.setText("")
                            tblageproof.visibility = View.GONE
                            spin_ageproof.setSelection(0)
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }

                }
        etdob.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The typed age only drives lloosc while its row is visible. The rule matches the
                // status listener: 4 to 18 inclusive with a status chosen. For example, "12" with
                // a status shows the section, while "3" hides it and calls setblank().
                if (tbletdob.visibility == View.VISIBLE) {
                    if (validate.returnintValue(etdob.text.toString()) >= 4 &&
                            validate.returnintValue(etdob.text.toString()) <= 18 &&
                            spin_status.selectedItemPosition > 0
                    ) {
                        lloosc.visibility = View.VISIBLE
                    } else {
                        lloosc.visibility = View.GONE
                        setblank()
                    }

                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })
        spin_dropreason.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }


        spin_noenroll.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }

        spin_status.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        removeEditFocus()
                        var age: Int
                        if (tbltvdob.visibility == View.VISIBLE) {

                            val sdf = SimpleDateFormat("dd-MM-yyyy")
                            var startDate: Date? = null
                            var endDate: Date? = null
                            try {
                                if (validate.getdateCurrent().length > 0) {
                                    // A date with "-" at index 2, such as "05-03-2012", already
                                    // fits dd-MM-yyyy and is parsed directly. Any other form goes
                                    // through dayndateConverter first. A string shorter than three
                                    // characters makes substring throw, and the catch absorbs it.
                                    // If the current date fails, the birth date is not parsed at
                                    // all.
                                    val get2: String = validate.getdateCurrent().substring(2, 3)
                                    if (get2 == "-") {
                                        endDate = sdf.parse(validate.getdateCurrent())
                                    } else {
                                        endDate = sdf.parse(validate.dayndateConverter(validate.getdateCurrent()))
                                    }
                                }
                                if (tvdob.text.toString().length > 0) {
                                    val get: String = tvdob.text.toString().substring(2, 3)

                                    if (get == "-") {
                                        startDate = sdf.parse(tvdob.text.toString())
                                    } else {
                                        startDate = sdf.parse(validate.dayndateConverter(tvdob.text.toString()))
                                    }


                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // If either date is missing or unparsable, the age counts as 0. That
                            // is outside 4..18, so the section below is hidden. getDiffYears must
                            // not return null when both dates exist.
                            age = if (startDate != null && endDate != null) {
                                getDiffYears(startDate, endDate)!!

                            } else {
                                0
                            }
                        } else {
                            // When the birth-date row is hidden, the age typed in etdob is used
                            // instead.
                            age = validate.returnintValue(etdob.text.toString())
                        }

                        // lloosc shows only when a status is chosen and the age is 4 to 18
                        // inclusive. For example, 4 and 18 show it, while 3 and 19 hide it. Every
                        // hide here is paired with setblank().
                        if (i > 0) {
                            if (age >= 4 && age <= 18
                            ) {
                                lloosc.visibility = View.VISIBLE
                            } else {
                                lloosc.visibility = View.GONE
                                setblank()
                            }
                        } else {
                            lloosc.visibility = View.GONE
                            setblank()
                        }

                        // Branching uses the status ID from returnStatusIDNew, not the spinner
                        // position. ID 6 shows school name, level and class. ID 2 adds the dropout
                        // reason. ID 3 shows only the never-enrolled reason and clears the school
                        // fields. Any other ID hides and resets all of them.
                        if (returnStatusIDNew(spin_status) == 6) {

                            tblschoolname.visibility = View.VISIBLE
                            tblschoollevel.visibility = View.VISIBLE
                            tblclass.visibility = View.VISIBLE
                            tbldropreason.visibility = View.GONE
                            tblnoenroll.visibility = View.GONE
                            spin_noenroll.setSelection(0)
                        } else if (returnStatusIDNew(spin_status) == 2) {

                            tblschoolname.visibility = View.VISIBLE
                            tblschoollevel.visibility = View.VISIBLE
                            tblclass.visibility = View.VISIBLE
                            tbldropreason.visibility = View.VISIBLE
                            tblnoenroll.visibility = View.GONE
                            spin_noenroll.setSelection(0)
                        } else if (returnStatusIDNew(spin_status) == 3) {

                            tblschoolname.visibility = View.GONE
                            tblschoollevel.visibility = View.GONE
                            tblclass.visibility = View.GONE
                            tbldropreason.visibility = View.GONE
                            tblnoenroll.visibility = View.VISIBLE
                            etschoolname.setText("")
                            spin_schoollevel.setSelection(0)
                            spin_class.setSelection(0)
                            spin_dropreason.setSelection(0)
                        } else {
                            tblschoolname.visibility = View.GONE
                            tblschoollevel.visibility = View.GONE
                            tbldropreason.visibility = View.GONE
                            tblclass.visibility = View.GONE
                            tblnoenroll.visibility = View.GONE
                            etschoolname.setText("")
                            spin_schoollevel.setSelection(0)
                            spin_class.setSelection(0)
                            spin_dropreason.setSelection(0)
                            spin_noenroll.setSelection(0)
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        tvdob.setOnClickListener {
            datapick(
                    tvdob,
                    spin_status,
                    llfollowup,
                    lloosc
            )
        }
        spin_mobilereason.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        spin_relation!!.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        spin_mobile.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        when (position) {
                            1 -> {

                                tbletmobile.visibility = View.VISIBLE
                                tblmobilereason.visibility = View.GONE
                                spin_mobilereason.setSelection(0)
                            }
                            2 -> {
                                tbletmobile.visibility = View.GONE
                                tblmobilereason.visibility = View.VISIBLE
                                etmobile.setText("")
                            }
                            else -> {
                                tbletmobile.visibility = View.GONE
                                tblmobilereason.visibility = View.GONE
                                spin_mobilereason.setSelection(0)
                                etmobile.setText("")
                            }
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        spin_reject.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        // Reject ID 209 reopens the date-of-birth section and restores the loaded
                        // DOBAvail and age-proof positions. With dobavail 1, the date row and age
                        // proof show. With 2, the typed-age row shows and age proof is reset. With
                        // 0, neither detail row is touched.
                        if (returnID(spin_reject, 44) == 209) {
                            tbld2dUID1.visibility = View.GONE
                            tbletd2dUID1.visibility = View.GONE
                            etUID1.setText("")
                            tbldob.visibility = View.VISIBLE
                            spin_dob.setSelection(dobavail)
                            if (dobavail==1){
                                tbltvdob.visibility = View.VISIBLE
                                tblageproof.visibility = View.VISIBLE
                                spin_ageproof.setSelection(ageproof)
                            }
                            else if (dobavail==2){
                                tbletdob.visibility = View.VISIBLE
                                tblageproof.visibility = View.GONE
                                spin_ageproof.setSelection(0)
                            }
                        } else if (returnID(spin_reject, 44) == 213) {
                            tbld2dUID1.visibility = View.VISIBLE
                            tbletd2dUID1.visibility = View.VISIBLE
                            tbldob.visibility = View.GONE
                            spin_dob.setSelection(0)
                            tbltvdob.visibility = View.GONE
                            tbletdob.visibility = View.GONE
                            tvdob.setText("")
                            etdob.setText("")
                            tblageproof.visibility = View.GONE
                            spin_ageproof.setSelection(0)


                        } else {
                            tbld2dUID1.visibility = View.GONE
                            tbletd2dUID1.visibility = View.GONE
                            etUID1.setText("")
                            tbldob.visibility = View.GONE
                            spin_dob.setSelection(0)
                            tblageproof.visibility = View.GONE
                            spin_ageproof.setSelection(0)
                            tbltvdob.visibility = View.GONE
                            tbletdob.visibility = View.GONE
                            tvdob.setText("")
                            etdob.setText("")
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }

        spin_ageproof.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                        removeEditFocus()
                        val sdf = SimpleDateFormat("dd-MM-yyyy")
                        var startDate: Date? = null
                        var endDate: Date? = null

                        try {
                            if (validate.getdateCurrent().length > 0) {
                                val get2: String = validate.getdateCurrent().substring(2, 3)
                                if (get2 == "-") {
                                    endDate = sdf.parse(validate.getdateCurrent())
                                } else {
                                    endDate = sdf.parse(validate.dayndateConverter(validate.getdateCurrent()))
                                }
                            }
                            if (tvdob.text.toString().length > 0) {
                                val get1: String = tvdob.text.toString().substring(2, 3)
                                if (get1 == "-") {
                                    startDate = sdf.parse(tvdob.text.toString())
                                } else {
                                    startDate = sdf.parse(validate.dayndateConverter(tvdob.text.toString()))
                                }
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        var age: Int = 0
                        // The age falls back to 0 when a date is missing. The checks below also
                        // require non-empty tvdob text, so a 0 from an empty date never alerts.
                        if (startDate != null && endDate != null) {
                            age = getDiffYears(startDate, endDate)!!

                        } else {
                            age = 0
                        }

                        // With reject ID 209 selected, a date-derived age from 4 to 18 (age > 3 &&
                        // age < 19) raises childagevalidnew2. When returnID gives 0, an age below
                        // 4 or above 18 raises childagevalid1new2. Each alert returns at once, so
                        // at most one alert shows per selection.
                        if (returnID(spin_reject, 44) == 209) {
                            if (tvdob.text.toString().length > 0 && tbltvdob.visibility == View.VISIBLE &&
                                    (age > 3 && age < 19)) {
                                validate.CustomAlertSaveIntent(this@Verified, getString(R.string.childagevalidnew2))
                                return
                            }

                        } else if (returnID(spin_reject, 44) == 0) {
                            if (tvdob.text.toString().length > 0 && tbltvdob.visibility == View.VISIBLE &&
                                    (age < 4 || age > 18)) {
                                validate.CustomAlertSaveIntent(this@Verified, getString(R.string.childagevalid1new2))
                                return
                            }
                        }

                        // The same two rules are applied to the typed age. They only run when the
                        // typed-age row is visible and the date row's checks did not already
                        // alert. The spin_dob listener never shows both rows together.
                        if (returnID(spin_reject, 44) == 209) {

                            if (etdob.text.toString().length > 0 && tbletdob.visibility == View.VISIBLE &&
                                    validate.returnintValue(etdob.text.toString()) > 3 &&
                                    validate.returnintValue(etdob.text.toString()) < 19
                            ) {
                                validate.CustomAlertSaveIntent(this@Verified, getString(R.string.childagevalidnew2))
                                return
                            }
                        } else if (returnID(spin_reject, 44) == 0) {

                            if (etdob.text.toString().length > 0 && tbletdob.visibility == View.VISIBLE &&
                                    (validate.returnintValue(etdob.text.toString()) < 4 ||
                                            validate.returnintValue(etdob.text.toString()) > 18)) {
                                validate.CustomAlertSaveIntent(this@Verified, getString(R.string.childagevalid1new2))
                                return

                            }
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        spin_occupation.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        spin_category.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, l: Long) {
                        removeEditFocus()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }


        spin_class.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                        removeEditFocus()
                        if (i > 0) {
                            val level: Int = returnID(spin_schoollevel, 42)
                            val classes: Int = validate.returnintValue(spin_class.selectedItem.toString())
                            // Class limits depend on the school level ID from list 42. ID 188
                            // allows up to 5, 189 allows 6 to 8, 190 allows up to 8, and 191
                            // allows up to 10. Any other level has no limit. The class number is
                            // parsed from the selected item text. A rejected class is reset to
                            // position 0, which re-enters this listener with i == 0 and skips the
                            // checks.
                            when {
                                level == 188 && classes > 5 -> {
                                    validate.CustomAlertSaveIntent(
                                            this@Verified,
                                            "आप केवल कक्षा 1 से 5 का चयन कर सकते हैं"
                                    )
                                    spin_class.setSelection(0)
                                }
                                level == 189 && (classes < 6 || classes > 8) -> {
                                    validate.CustomAlertSaveIntent(
                                            this@Verified,
                                            "आप केवल कक्षा 6 से 8 का चयन कर सकते हैं"
                                    )
                                    spin_class.setSelection(0)
                                }
                                level == 190 && classes > 8 -> {
                                    validate.CustomAlertSaveIntent(
                                            this@Verified,
                                            "आप केवल कक्षा 1 से 8 का चयन कर सकते हैं"
                                    )
                                    spin_class.setSelection(0)
                                }
                                level == 191 && classes > 10 -> {
                                    validate.CustomAlertSaveIntent(
                                            this@Verified,
                                            "आप केवल कक्षा 1 से 10 का चयन कर सकते हैं"
                                    )
                                    spin_class.setSelection(0)
                                }
                            }
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {

                    }
                }
        // spin_eligible, spin_targetlist, spin_dob and spin_mobile share one list from
        // filleligible. Positions 1 and 2 are the two choices their listeners test. Dropout and
        // never-enrolled reasons share list 43.
        filleligible(spin_eligible)
        filleligible(spin_targetlist)
        filleligible(spin_dob)
        filleligible(spin_mobile)
        fillSpinner(spin_targetreason, 37)
        fillSpinner(spin_ageproof, 38)
        fillSpinner(spin_category, 39)
        fillSpinner(spin_occupation, 40)
        fillStatus(spin_status)
        fillSpinner(spin_schoollevel, 42)
        fillSpinner(spin_dropreason, 43)
        fillSpinner(spin_noenroll, 43)
        fillSpinner(spin_mobilereason, 32)
        fillSpinner(spin_reject, 44)
        fillCombo(spin_class, "CL")
        fillGender(spin_gender)

        // Gender is editable only in state 23. Elsewhere it shows the loaded or passed value
        // read-only.
        if (getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE).getString("StateCode", "").equals("23", true)) {
            spin_gender.isEnabled = true
        } else {
            spin_gender.isEnabled = false
        }
        ivdelete.setOnClickListener { deleteRecord() }
        ooscmodule()
        // sqlEscapeString wraps the child code in single quotes and doubles any quote inside it.
        val um: String = "select * from tblVerification where UniqueOOSGChildCode=" + DatabaseUtils.sqlEscapeString(UniqueOOSGChildCode)
        val uniqueCode: String = "Select UniqueVerificationCode from tblVerification where UniqueOOSGChildCode=" + DatabaseUtils.sqlEscapeString(UniqueOOSGChildCode)
        val UniqueCommonCode: String? = dataProvider!!.getRecord(uniqueCode)
        // The mobile activity row is keyed by the UniqueVerificationCode of this child's
        // verification row.
        val queryTblDTDMobileActivityVerification: String = "select * from tblDTDMobileActivityVerification where UniqueCode='" + UniqueCommonCode + "'"
        var alldataVisit = ArrayList<HashMap<String, String>>()
        val Commoncode: ArrayList<HashMap<String, String>>? = dataProvider!!.getDynamicVal(um)
        var distrib1 = dataProvider!!.getDynamicVal(queryTblDTDMobileActivityVerification)
        d2dstatuscontact = distrib1
        // An existing verification row fills the whole form. Without one, only the names and
        // gender from the intent are shown.
        if (Commoncode != null && Commoncode.size > 0) {
            // ChildName must be present in the row, or this throws.
            nameofchild = Commoncode[0]["ChildName"]!!
            tvgirlname.setText(Commoncode[0]["ChildName"])
            tvfathername.setText(Commoncode[0]["FatherName"])
            global.setUniqueVerificationCode(Commoncode[0]["UniqueVerificationCode"])
            // EligiblEnroll, GirlTarget, Gender, DOBAvail, ShareMobile, Implementer, Relation,
            // Availability, IsMobile, MobileReason, EnrollCategory and DocAvail are used directly
            // as spinner positions. Their stored values must equal list positions. The other
            // lookups go through returnposition, returnpositionNew, returnstatuspositionNew,
            // returnpos or returnSessionPos because they are stored as list IDs.
            spin_eligible.setSelection(validate.returnintValue(Commoncode[0]["EligiblEnroll"]))
            spin_targetlist.setSelection(validate.returnintValue(Commoncode[0]["GirlTarget"]))
            spin_targetreason.setSelection(returnposition(37, validate.returnintValue(Commoncode[0]["TargetReason"])))

            etotherreason.setText(Commoncode[0]["TargetReasonOther"])
            etchildname.setText(Commoncode[0]["ChildName"])
            etfathername.setText(Commoncode[0]["FatherName"])
            etmothername.setText(Commoncode[0]["MotherName"])
            etsurname.setText(Commoncode[0]["SurName"])
            spin_gender.setSelection(validate.returnintValue(Commoncode[0]["Gender"]))
            // The stored DOBAvail is kept in dobavail as well as applied to spin_dob. The reject
            // listener restores it when the ineligible reason with ID 209 is chosen.
            dobavail= validate.returnintValue(Commoncode[0]["DOBAvail"])
            spin_dob.setSelection(dobavail)
            tvdob.setText(validate.dayndateConverterWithTime(Commoncode[0]["DOB"]))
            etdob.setText(Commoncode[0]["Age"])
            // ageproof holds the spinner position from returnpositionNew, not the raw AgeProof ID.
            // The reject listener reselects exactly this position.
            ageproof = returnpositionNew(38, validate.returnintValue(Commoncode[0]["AgeProof"]))
            spin_ageproof.setSelection(ageproof)
            etmauhalla.setText(Commoncode[0]["Mauhalla"])
            etHHNO.setText(Commoncode[0]["EGHHNo"])
            etsamagrah.setText(Commoncode[0]["SamagraID"])
            spin_category.setSelection(returnpositionNew(39, validate.returnintValue(Commoncode[0]["SocialCategory"])))
            spin_occupation.setSelection(returnpositionNew(40, validate.returnintValue(Commoncode[0]["FamilyOccupation"])))
            spin_status.setSelection(returnstatuspositionNew(validate.returnintValue(Commoncode[0]["EducationStatus"])))
            etschoolname.setText(Commoncode[0]["SchoolName"])
            spin_schoollevel.setSelection(returnposition(42, validate.returnintValue(Commoncode[0]["SchoolLevel"])))
            spin_class.setSelection(returnpos("CL", validate.returnintValue(Commoncode[0]["Class"])))
            spin_dropreason.setSelection(returnpositionNew(43, validate.returnintValue(Commoncode[0]["DropoutReason"])))
            spin_noenroll.setSelection(returnpositionNew(43, validate.returnintValue(Commoncode[0]["NeverEnrollReason"])))
            spin_mobile.setSelection(validate.returnintValue(Commoncode[0]["ShareMobile"]))
            etmobile.setText(Commoncode[0]["MobileNo"])
            spin_mobilereason.setSelection(returnpositionNew(32, validate.returnintValue(Commoncode[0]["ReasonNotShareMobNo"])))
            spin_reject.setSelection(returnposition(44, validate.returnintValue(Commoncode[0]["IneligibleReason"])))
            // D2DUID is split on "-". The first piece goes into a village code field and the
            // second into a UID field. EligiblEnroll picks the pair: 1 uses et_villagecode and
            // etUID, any other value uses et_villagecode1 and etUID1. dropLastWhile removes
            // trailing empty pieces, so "4512-0087" gives two pieces, "4512-" gives one and ""
            // gives none. When no piece exists, the SurveyNo prefilled above stays. Pieces after
            // the second are ignored. A null D2DUID throws here.
            val ajString: Array<String> = Commoncode[0]["D2DUID"]!!.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (validate.returnintValue(Commoncode[0]["EligiblEnroll"]) == 1) {
                if (ajString.size > 0) {
                    et_villagecode.setText(ajString[0])
                }
                if (ajString.size > 1) {
                    etUID.setText(ajString[1])
                }
            } else {
                if (ajString.size > 0) {
                    et_villagecode1.setText(ajString[0])
                }
                if (ajString.size > 1) {
                    etUID1.setText(ajString[1])
                }
            }

            // If DateCopare returns 1 for today against the stored ActivityDate, submit is hidden
            // and delete stays hidden. Any other result keeps submit and shows both delete
            // controls.
            if (validate.DateCopare(validate.getdateCurrent(), validate.dayndateConverterWithTime(Commoncode[0]["ActivityDate"])) == 1) {
                btn_submit.visibility = View.GONE
            } else {
                tvdelete.visibility = View.VISIBLE
                ivdelete.visibility = View.VISIBLE
            }
            // A verification row exists on this path, so its UniqueVerificationCode is required
            // here.
            showData(UniqueCommonCode!!)
            if (d2dstatuscontact != null && d2dstatuscontact!!.size > 0) {
                spin_implementer!!.setSelection(validate.returnintValue(d2dstatuscontact!![0]["Implementer"]))
                // The `as String` casts throw if ImpTBCode or VisitTBCode is missing or null. The
                // activity row must carry both columns.
                spin_TBimplementer.setSelection(returnTBpos(d2dstatuscontact!![0]["ImpTBCode"] as String))
                // This is a substring test on JointVisitNew, so any stored text holding "12" in a
                // row shows the TB visit row. A null JointVisitNew throws.
                if (d2dstatuscontact!![0]["JointVisitNew"]!!.contains("12")) {
                    tblTBvisit!!.visibility = View.VISIBLE
                }
                spin_TBvisit.setSelection(returnTBpos(d2dstatuscontact!![0]["VisitTBCode"] as String))
                // This refills the visit list from the stored JointVisitNew. The first call in
                // onCreate passed an empty string.
                fillVisit(d2dstatuscontact!![0]["JointVisitNew"]!!)
                if (validate.returnintValue(d2dstatuscontact!![0]["ReadyCBL"]) == 1) {
                    radioYesFU!!.isChecked = true
                } else if (validate.returnintValue(d2dstatuscontact!![0]["ReadyCBL"]) == 2) {
                    radioNoFU!!.isChecked = true
                }
                // Awareness holds the single-digit codes that the awareness checkbox listeners
                // produce (1 to 4). It is tested with contains(), which is a substring match on
                // the stored text. Ticking a box here runs its listener, which fills the matching
                // code field. The "4" box is handled last. When it is present, its listener
                // unticks and disables the other three and clears their codes, whatever else the
                // text held. A null Awareness throws.
                if (d2dstatuscontact!![0]["Awareness"]!!.contains("1")) {
                    checktcovid!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["Awareness"]!!.contains("2")) {
                    checksamajik!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["Awareness"]!!.contains("3")) {
                    checkteduca!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["Awareness"]!!.contains("4")) {
                    checknothing!!.isChecked = true
                }
                spin_relation.setSelection(validate.returnintValue(d2dstatuscontact!![0]["Relation"]))
                spin_availability.setSelection(validate.returnintValue(d2dstatuscontact!![0]["Availability"]))
                et_govID.setText(d2dstatuscontact!![0]["GovtID"])
                et_samID.setText(d2dstatuscontact!![0]["SamgraID"])
                spin_mobilefollow.setSelection(validate.returnintValue(d2dstatuscontact!![0]["IsMobile"]))
                et_mobilefollow.setText(d2dstatuscontact!![0]["Mobile"])
                et_mobilefollowconfirm.setText(d2dstatuscontact!![0]["MobileConfirm"])
                spin_mobileno!!.setSelection(validate.returnintValue(d2dstatuscontact!![0]["MobileReason"]))
                // The follow-up reason is matched by its stored FollowUPID through
                // SetspinnerStatusOption, not by position.
                SetspinnerStatusOption(spin_reason, "MFo", d2dstatuscontact!![0]["FollowUPID"].toString())
                spin_category2.setSelection(validate.returnintValue(d2dstatuscontact!![0]["EnrollCategory"]))
                et_othreason!!.setText(d2dstatuscontact!![0]["FollowUpReason"])
                spin_session.setSelection(returnSessionPos(validate.returnintValue(d2dstatuscontact!![0]["EnrollSession"]), "Ens"))
                // A VillageOptionID is applied only when it is non-empty. Otherwise the village
                // spinner keeps position 0.
                if (!d2dstatuscontact!![0]["VillageOptionID"].toString().equals("", true) &&
                        d2dstatuscontact!![0]["VillageOptionID"].toString().length > 0) {
                    spin_village.setSelection(validate.returnintValue(d2dstatuscontact!![0]["VillageOptionID"]))
                }
                // The school is selected by its stored code through returnSchool.
                val selschoolind: Int = returnSchool(d2dstatuscontact!![0]["SchoolCode"].toString())
                spin_school.setSelection(selschoolind)
                et_othvillage!!.setText(d2dstatuscontact!![0]["SchoolOrVillageName"])
                et_othschool!!.setText(d2dstatuscontact!![0]["otherSchoolName"])

                et_alternatemobileFU.setText(d2dstatuscontact!![0]["AlternateMobileNumber"])
                et_ownernameFU.setText(d2dstatuscontact!![0]["AlternatemobileOwneName"])
                et_relationFU.setText(d2dstatuscontact!![0]["RelationChild"])
                spin_docavail.setSelection(validate.returnintValue(d2dstatuscontact!![0]["DocAvail"]))
                // DocPending is read the same way, with codes 1 to 5 matching the aadhar, birth
                // certificate, SID, parent aadhar and ration card listeners. Each check is a
                // substring test, and a null DocPending throws.
                if (d2dstatuscontact!![0]["DocPending"]!!.contains("1")) {
                    checkaadhar!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["DocPending"]!!.contains("2")) {
                    checkbirthcirtificate!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["DocPending"]!!.contains("3")) {
                    checkSID!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["DocPending"]!!.contains("4")) {
                    checkparentaadhar!!.isChecked = true
                }
                if (d2dstatuscontact!![0]["DocPending"]!!.contains("5")) {
                    checkration!!.isChecked = true
                }
            }
        } else {
            // With no saved verification, the names come from the intent, and ChildName must be
            // present. Gender is used directly as a spinner position.
            nameofchild = ChildName!!
            tvgirlname.setText(ChildName)
            tvfathername.setText(FatherName)
            etchildname.setText(ChildName)
            etfathername.setText(FatherName)
            spin_gender.setSelection(Gender)
        }
    }

    fun fillVisit(sValuescommcat: String) {
        topicDiscuss1 = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), 79)
        // When the list is empty, the grid keeps its previous adapter.
        if (topicDiscuss1 != null && topicDiscuss1.size > 0) {
            gridvisit.adapter = VillageImpTBVerifyAdapter(this, topicDiscuss1, sValuescommcat)
        }
    }

    fun fillTBSpinner(combospinner: Spinner) {
        val sSql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'"
        val arrSpinner: ArrayList<String> = ArrayList()
        val sValtblDetails = dataProvider.getDynamicVal(sSql)
        var icount = sValtblDetails.size
        if (sValtblDetails != null) {
            icount += 1
            // This holds one slot more than the row count for the "Select" placeholder. For
            // example, 3 rows give 4 entries.
            val arrsSpecies = arrayOfNulls<String>(icount)
            arrsSpecies[0] = "Select"
            for (ik in sValtblDetails.indices) {
                arrsSpecies[ik + 1] = sValtblDetails[ik]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, arrsSpecies)
            combospinner.adapter = adapter
        }
    }

    fun returnTBID(spin: Spinner): String {
        val sSql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'"
        val arrSpinner: ArrayList<String> = ArrayList()
        val sValtblDetails = dataProvider.getDynamicVal(sSql)
        var iSpin = spin.selectedItemPosition
        try {
            if (iSpin > 0) {
                iSpin -= 1
                // Spinner position 0 is the "Select" entry, so position n maps to row n-1 of the
                // same query. Nothing selected, or a failed lookup, returns an empty string.
                return sValtblDetails[iSpin]["TBCode"]!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun returnTBpos(tbcode: String): Int {
        var iSpin = 0
        val sSql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'"
        val arrSpinner: ArrayList<String> = ArrayList()
        val sValtblDetails = dataProvider.getDynamicVal(sSql)
        for (i in sValtblDetails.indices) {
            // Spinner positions are the row index plus one. If several rows share the code, the
            // last one wins, and 0 ("Select") is returned when none match.
            if (tbcode == sValtblDetails[i]["TBCode"].toString()) {
                var ikll = i + 1
                iSpin = ikll
            }
        }
        return iSpin
    }

    fun visibleVisitTB(i: Int, chkdiscuss1: CheckBox) {
        // Only item 12 toggles the row; other indices leave it unchanged.
        if (chkdiscuss1.isChecked && i == 12) {
            tblTBvisit.visibility = View.VISIBLE
        } else if (!chkdiscuss1.isChecked && i == 12) {
            tblTBvisit.visibility = View.GONE
            // Resetting to "Select" makes returnTBID yield an empty string once the row is hidden.
            spin_TBvisit.setSelection(0)
        }
    }

    /**
     * Runs every check in a fixed order and stops at the first one that fails. It shows that one
     * alert and returns 1, and returns 0 only when no check fires. Most checks apply only while
     * their row or section is VISIBLE, so fields in hidden branches never block saving.
     */
    fun validation(flag: Int): Int {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as "31-02-2012"
        // rolls into the next month instead of failing.
        val sdf = SimpleDateFormat("dd-MM-yyyy")


        var sdature: Date? = null
        var dob : Date? = null
        try {
            if (validate.getdateCurrent().length > 0)
            {
                // The third character decides the format. A '-' at index 2 means the text is
                // already dd-MM-yyyy, e.g. "05-08-2012". Anything else goes through
                // dayndateConverter first. A string shorter than three characters throws here and
                // lands in the catch below.
                var chkDOB = validate.getdateCurrent().substring(2, 3)
                if (chkDOB == "-")
                {
                    sdature = sdf.parse(validate.getdateCurrent())
                }
                else
                {
                    sdature = sdf.parse(validate.dayndateConverter(validate.getdateCurrent()))
                }
            }

            if (tvdob.getText().toString().length > 0)
            {
                var chkDOB = tvdob.getText().toString().substring(2, 3)
                if (chkDOB == "-")
                {
                    dob = sdf.parse(tvdob.getText().toString())
                }

                else
                {
                    dob = sdf.parse(validate.dayndateConverter(tvdob.getText().toString()))
                }
            }

        } catch (e: Exception) {
            // A parse or substring failure is only logged. The date that failed stays null and all
            // the checks below still run.
            e.printStackTrace()
        }

        var childat = 0
        var rejectreason = 0
        // rejectreason and childat stay 0 while no class is picked, so the class-range checks
        // further down cannot fire until a class is selected. Despite its name, rejectreason is
        // read from spin_schoollevel, not spin_reject.
        if (spin_class.getSelectedItemPosition() > 0) {
            rejectreason = returnID(spin_schoollevel, 42)
            childat = validate.returnintValue(spin_class.getSelectedItem().toString())
        }

       var idiff = 0
        // idiff is computed only when both dates parsed; otherwise it stays 0. The age checks that
        // use idiff treat 0 as below 4, so with id 0 from spin_reject an unparsed date is refused
        // as out of range.
        if (dob != null&& sdature != null  ) {
           idiff = getDiffYears(dob, sdature)

        }

        for (i in 0..51) {
            etHHNO.text.toString().contains("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[i].toString())
        }
        for (i in 0..9) {
            etHHNO.text.toString().contains("0123456789"[i].toString())
        }

        // Eligibility must always be chosen. Unlike the checks that follow, it does not depend on
        // any row being visible.
        if (spin_eligible.getSelectedItemPosition() == 0) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectchildeligible))
            return 1
        }

        if (spin_targetlist.getSelectedItemPosition() == 0 && tbltargetlist.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttargetchild))
            return 1

        //spin_reject_valid
        }

        if (spin_reject.getSelectedItemPosition() == 0 && tblreject.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectrejectreason))
            return 1

        //d2dUID_valid
        }

        // trim { it <= ' ' } strips spaces and control characters, so whitespace-only input counts
        // as empty here. Checks that test the raw length instead, such as the village code and
        // mobile numbers, accept a field of spaces.
        if (etUID.text.toString().trim { it <= ' ' }.length == 0 && tbld2dUID.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterd2dUID))
            return 1

        }
        // The village code is required whenever etUID has any text, whatever the visibility of its
        // row. A code of 1 to 7 characters is refused, and 8 or more passes. The same pair of
        // rules follows for etUID1 and et_villagecode1.
        if (et_villagecode.text.toString().length == 0 && etUID.text.toString().length > 0) {
            validate.CustomAlertSaveIntent(this, "कृपया गाँव का कोड दर्ज करें")
            return 1
        }
        if(et_villagecode.text.toString().length>0 && et_villagecode.text.toString().length<8 &&etUID.text.toString().length>0)
        {

            validate.CustomAlertSaveIntent(this, "कृपया गाँव का मान्य कोड दर्ज करें")
            return 1
        }

        if (etUID1.text.toString().trim { it <= ' ' }.length == 0 && tbld2dUID1.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterd2dUID))
            return 1

        }
        if (et_villagecode1.text.toString().length == 0 && etUID1.text.toString().length > 0) {
            validate.CustomAlertSaveIntent(this, "कृपया गाँव का कोड दर्ज करें")
            return 1
        }
        if(et_villagecode1.text.toString().length>0 && et_villagecode1.text.toString().length<8 &&etUID1.text.toString().length>0)
        {

            validate.CustomAlertSaveIntent(this, "कृपया गाँव का मान्य कोड दर्ज करें")
            return 1
        }

        if (spin_targetreason.getSelectedItemPosition() == 0 && tbltargetreason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttargetreason))
            return 1

        //etother_reason
        }

        if (etotherreason.text.toString().trim { it <= ' ' }.length == 0 && tblotherreason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectindiother))
            return 1

        //etchild_name_valid
        }

        if (etchildname.text.toString().trim { it <= ' ' }.length == 0 && tblchildname.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entergirlname))
            return 1

        //etfather_name_valid
        }

        if (etfathername.text.toString().trim { it <= ' ' }.length == 0 && tblfathername.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterfathername))
            return 1

        //etmother_name_valid
        }

        if (etmothername.text.toString().trim { it <= ' ' }.length == 0 && tblmothername.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermothername))
            return 1

        //spin_gender_valid
        }

        if (spin_gender.getSelectedItemPosition() == 0 && tblgender.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectgender))
            return 1

        //spin_dob_valid
        }

        // The date-of-birth choice and the date text are checked separately. An empty tvdob is
        // caught here only while tbltvdob is visible.
        if (spin_dob.getSelectedItemPosition() == 0 && tbldob.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdob))
            return 1

        //dob_valid
        }

        // tvdob is checked by raw length, so any non-empty text passes here. Whether it parses
        // affects only idiff above.
        if (tvdob.getText().toString().length == 0 && tbltvdob.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterdob))
            return 1

        // age_diff_valid
        }

        // When returnID(spin_reject, 44) gives 209, an age of 4 to 18 years is refused. When it
        // gives 0, only ages 4 to 18 are accepted, as checked in the next block. Any other value
        // skips both checks.
        if (returnID(spin_reject, 44) == 209 && tvdob.getText().toString().length > 0 && tbltvdob.visibility == View.VISIBLE && idiff > 3 && idiff < 19) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalidnew2))
            return 1
        }

        if (returnID(spin_reject, 44) == 0 && tvdob.getText().toString().length > 0 && tbltvdob.visibility == View.VISIBLE && (idiff < 4 || idiff > 18)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalid1new2))
            return 1

        //age_valid
        }

        if (etdob.getText().toString().length == 0 && tbletdob.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterage))
            return 1

        // age_diff_valid
        }

        // These are the same bounds as the date-based checks, applied to the typed age. For
        // example, "12" with 209 is refused, and "19" or "3" with 0 is refused.
        if (returnID(spin_reject, 44) == 209 && etdob.getText().toString().length > 0 && tbletdob.visibility == View.VISIBLE && validate.returnintValue(etdob.getText().toString()) > 3 && validate.returnintValue(etdob.getText().toString()) < 19) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalidnew2))
            return 1
        }

        if (returnID(spin_reject, 44) == 0 && etdob.getText().toString().length > 0 && tbletdob.visibility == View.VISIBLE && (validate.returnintValue(etdob.getText().toString()) < 4 || validate.returnintValue(etdob.getText().toString()) > 18)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalid1new2))
            return 1

        //spin_ageproof_valid
        }

        if (spin_ageproof.getSelectedItemPosition() == 0 && tblageproof.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectageproof))
            return 1

        //etmauhalla_valid
        }

        if (etmauhalla.getText().toString().length == 0 && tblmauhalla.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermauhalla))
            return 1
        }

        // Together with the next check, this accepts a samagrah ID of exactly 8 or 9 characters,
        // or an empty one. Lengths 1 to 7 and 10 or more get the same alert.
        if (tblsamagrah.visibility == View.VISIBLE && (etsamagrah.getText().toString().length > 0 && etsamagrah.getText().toString().length < 8)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validsamagrah))
            return 1
        }

        if (tblsamagrah.visibility == View.VISIBLE && (etsamagrah.getText().toString().length > 0 && etsamagrah.getText().toString().length > 9)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validsamagrah))
            return 1

        //spin_category_valid
        }

        if (spin_category.getSelectedItemPosition() == 0 && tblcategory.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectsocialcategory))
            return 1

        //spin_occupation_valid
        }

        if (spin_occupation.getSelectedItemPosition() == 0 && tbloccupation.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectfamilyocc))
            return 1

        //spin_status_valid
        }

        if (spin_status.getSelectedItemPosition() == 0 && tblstatus.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectstatus))
            return 1

        //etschool_valid
        }

        // Raw length is checked here, so a school name of spaces passes.
        if (etschoolname.text.toString().length == 0 && tblschoolname.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterschoolname))
            return 1

        //spin_schoollevel_valid
        }

        if (spin_schoollevel.getSelectedItemPosition() == 0 && tblschoollevel.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectschoollevel))
            return 1
        }

        if (spin_class.getSelectedItemPosition() == 0 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectclass1))
            return 1

        //spin_class_validate
        }

        // Class limits depend on the value returned for spin_schoollevel. 188 allows classes up to
        // 5, 189 allows only 6 to 8, 190 allows up to 8 and 191 up to 10. Only 189 has a lower
        // bound.
        if (rejectreason== 188 && childat > 5 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 1 से 5 का चयन कर सकते हैं")
            return 1
        }

        if (rejectreason == 189 && (childat < 6 || childat > 8) && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 6 से 8 का चयन कर सकते हैं")
            return 1
        }

        if (rejectreason == 190 && childat > 8 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 1 से 8 का चयन कर सकते हैं")
            return 1
        }

        if (rejectreason == 191 && childat > 10 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 1 से 10 का चयन कर सकते हैं")
            return 1

        //spin_dropreason_valid
        }

        if (spin_dropreason.getSelectedItemPosition() == 0 && tbldropreason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdropreason))
            return 1

        //spin_noenroll_valid
        }

        if (spin_noenroll.getSelectedItemPosition() == 0 && tblnoenroll.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectnoenroll))
            return 1

        }

        //spin_mobile_valid
        if (spin_mobile.getSelectedItemPosition() == 0 && tblmobile.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobileq))
            return 1

        //etmobile_valid
        }

        if (etmobile.getText().toString().length == 0 && tbletmobile.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermobile))
            return 1

        //etmobile_valid
        }

        // Only a minimum of 10 characters is enforced, so longer input passes. The follow-up,
        // confirm and alternate numbers below follow the same rule.
        if (etmobile.getText().toString().length > 0 && etmobile.getText().toString().length < 10 && tbletmobile.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        }
        if (spin_mobilereason.getSelectedItemPosition() == 0 && tblmobilereason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.alertmobilenoreason))
            return 1

        //spin_implementer_valid
        }

        // From here until the OOSC checks, every rule applies only while llfollowup is visible.
        // Some rules also need their own row shown.
        if (spin_implementer.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectimplementer))
            return 1
        }



        //spin_TBimplementer_valid
        if (spin_TBimplementer.getSelectedItemPosition() == 0 && tblTBimplementer.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            return 1
        }



        //spin_TBvisit_valid
        if (spin_TBvisit.getSelectedItemPosition() == 0 && tblTBvisit.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            return 1

        //CBL_valid
        }

        // One of the two CBL radio buttons must be checked; there is no default.
        if (!radioYesFU.isChecked() && !radioNoFU.isChecked() && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.CBLready))
            return 1

        //checkedawareness_valid
        }

        // At least one of the four awareness boxes must be ticked. checknothing counts as an
        // answer.
        if (!checktcovid.isChecked() && !checksamajik.isChecked() && !checkteduca.isChecked() && !checknothing.isChecked() && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectawareness))
            return 1

        }

        //spin_relation_valid
        if (spin_relation.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.alertrelation))
            return 1

        //spin_availability_valid
        }

        if (spin_availability.getSelectedItemPosition() == 0 && tblavailability.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, validationstring)
            return 1

        //et_samID
        }

        if (tbrow_samgraID.visibility == View.VISIBLE && et_samID.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entersID))
            return 1

        //et_samID_length
        }

        if (tbrow_samgraID.visibility == View.VISIBLE && et_samID.getText().toString().length > 0 && et_samID.getText().toString().length < 8 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validsID))
            return 1

        //spin_mobilefollow_valid
        }

        if (spin_mobilefollow.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobileq))
            return 1

        //et_mobilefollow_valid
        }

        if (tblmobilefollow.visibility == View.VISIBLE && et_mobilefollow.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermobile))
            return 1

        //et_mobilefollow_length
        }

        if (tblmobilefollow.visibility == View.VISIBLE && (et_mobilefollow.getText().toString().length > 0 && et_mobilefollow.getText().toString().length < 10) && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        //et_mobilefollowconfirm_valid
        }

        if (tblmobilefollowconfirm.visibility == View.VISIBLE && et_mobilefollowconfirm.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterconfirmmobile))
            return 1

        //et_mobilefollowconfirm_length
        }

        if (tblmobilefollowconfirm.visibility == View.VISIBLE && (et_mobilefollowconfirm.getText().toString().length > 0 && et_mobilefollowconfirm.getText().toString().length < 10) && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        //et_mobilefollow_match
        }

        // The two numbers are compared as exact strings, so a stray space makes them differ. This
        // check runs only after both have passed the length checks above.
        if (tblmobilefollow.visibility == View.VISIBLE && et_mobilefollow.getText().toString().length > 0 && et_mobilefollowconfirm.getText().toString().length > 0 && et_mobilefollow.getText().toString() != et_mobilefollowconfirm.getText().toString() && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.mobilenotmatch))
            return 1

        //spin_mobileno_valid
        }

        if (tblmobileno.visibility == View.VISIBLE && spin_mobileno.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.alertmobilenoreason))
            return 1

        //spin_reason_status
        }

        if (spin_reason.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectfustatus))
            return 1

        //spin_enrollsession_status
        }

        if (spin_session.getSelectedItemPosition() == 0 && tblenrollsession.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectenrollsession))
            return 1

        //spin_village_valid
        }

        // This check is tied to the adapter position, not to an ID. Position 2 of spin_village,
        // and position 4 of spin_reason in the next check, are the entries that demand free text.
        // Reordering those spinner lists moves the requirement to a different entry.
        if (spin_village.getSelectedItemPosition() == 2 && et_othvillage.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.str_otheentervillage))
            return 1

        //spin_reason_valid
        }

        if (spin_reason.getSelectedItemPosition() == 4 && et_othreason.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterotherreason))
            return 1

        //et_alternatemobileFU_length
        }

        if (et_alternatemobileFU.getText().toString().length > 0 && et_alternatemobileFU.getText().toString().length < 10 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        //et_ownernameFU_valid
        }

        if (tblownernameFU.visibility == View.VISIBLE && et_ownernameFU.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterownername))
            return 1

        //et_relationFU_valid
        }

        if (tblrelationFU.visibility == View.VISIBLE && et_relationFU.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterrelation))
            return 1

        //spin_docavail_valid
        }

        if (spin_docavail.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdocavailability))
            return 1

        //checkedaadhar_valid
        }

        // These four checks cover each combination of tblration and tblSID being VISIBLE or GONE.
        // In every case at least one box in the shown rows must be ticked. Aadhar and birth
        // certificate always count. Parent aadhar and ration count only while tblration is shown,
        // and SID only while tblSID is shown.
        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.VISIBLE && !checkparentaadhar.isChecked() && !checkration.isChecked() && tblSID.visibility == View.VISIBLE && !checkSID.isChecked()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        }

        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.GONE && tblSID.visibility == View.GONE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        }

        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.GONE && tblSID.visibility == View.VISIBLE && !checkSID.isChecked()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        }

        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.VISIBLE && !checkparentaadhar.isChecked() && !checkration.isChecked() && tblSID.visibility == View.GONE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        //smc_ooosc_valid
        }

        // Checks for the OOSC section apply only while lloosc is visible. Many also need
        // ll_MainOosc or ll_VillageSchool shown.
        if (!radiosmctb.isChecked() && !radiosmcfc.isChecked() && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क कर्ता चुनें !!")
            return 1
        }

        if (ll_tbName.visibility == View.VISIBLE && spin_tb_name.getSelectedItemPosition() == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया टीम बालिका का नाम चुनें")
            return 1
        }

        if (ll_tbName_joint_visit.visibility == View.VISIBLE && spin_tb_name_joint_visit.getSelectedItemPosition() == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया टीम बालिका का नाम चुनें")
            return 1
        }

        if (spin_contact_type.getSelectedItemPosition() == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क का प्रकार चुनें !!")
            return 1
        }

        if (lay_contact_place.visibility == View.VISIBLE && spin_ContactPlace.getSelectedItemPosition() == 0 && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क का स्थान चुनें !!")
            return 1
        }

        if (lay_school.visibility == View.VISIBLE && spin_schoolOOSC.getSelectedItemPosition() == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया विद्यालय का नाम चुनें !!")
            return 1
        }

        if (lay_other_school.visibility == View.VISIBLE && other_school.getText().toString().length == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया अन्य विद्यालय का नाम दर्ज करें !!")
            return 1
        }

        // An empty DISE code is reported here first. The next check then requires at least 11
        // characters, so a longer code still passes.
        if (lay_other_school.visibility == View.VISIBLE && other_school_dise.getText().toString().length == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया अन्य विद्यालय का Dise दर्ज करें !! ")
            return 1
        }

        if (lay_other_school.visibility == View.VISIBLE && other_school_dise.getText().toString().length < 11 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया 11 नंबर का Dise code दर्ज करें !!")
            return 1
        }

        // VERIFY is 0 until an answer to the enrollment-verification question is recorded. While
        // the school section is shown, 0 blocks saving.
        if (lay_school.visibility == View.VISIBLE && VERIFY == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या आप बच्चे का नामांकन सत्यापित कर पा रहे हैं ? !!")
            return 1
        }

        if (lay_not_varify_reason.visibility == View.VISIBLE && spin_nomination_not_varified.getSelectedItemPosition() == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया नामांकन का सत्यापन नहीं होने के कारण चुनें !!")
            return 1
        }

        if (et_other_place.getText().toString().length == 0 && lay_ooscContact.visibility == View.VISIBLE && ll_MainOosc.visibility == View.VISIBLE && tblotherplace.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया अन्य स्थान का नाम दर्ज करें !!")
            return 1
        }

        if (spin_child_relationship.getSelectedItemPosition() == 0 && lay_ooscContact.visibility == View.VISIBLE && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया उत्तरदाता का बच्चे से सम्बन्ध चुनें!!")
            return 1
        }

        // An empty string from awareness() blocks saving while the contact section is shown.
        if (awareness() == "" && lay_ooscContact.visibility == View.VISIBLE && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें संपर्क के दौरान परिवार को किन बातों से अवगत कराया गया!!")
            return 1
        }
        // If the text view still shows the prompt string, no scheme was chosen, so the row counts
        // as unanswered.
        if (tblyojnaOthervalue.visibility == View.VISIBLE && tvyojnaOther.getText().toString() == getString(R.string.selectsamajikyojna)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectvalidsamajikyojna))
            return 1
        }

        //check value exist on tv
        if (tblyojnaOthervalue1.visibility == View.VISIBLE && tvyojnaOther1.getText().toString() == getString(R.string.selectsaikshikyojna)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectvalidsaikshikyojna))
            return 1
        }
        if (lay_ooscContact.visibility == View.VISIBLE && !mobileYes.isChecked && !mobileNo.isChecked && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या परिवार मोबाइल नम्बर साझा करने को तैयार है?!!")
            return 1

        }

        if (lay_mob_yes.visibility == View.VISIBLE && et_mobile_no.getText().toString().length == 0 && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया मोबाईल नंबर दर्ज करें !!")
            return 1
        }

        // A result of 0 from checkMobileNo refuses the number. Unlike the empty check above, this
        // one does not also require ll_MainOosc to be visible.
        if (lay_mob_yes.visibility == View.VISIBLE && checkMobileNo(et_mobile_no.getText().toString()) == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया सही मोबाईल नंबर दर्ज करें")
            return 1
        }

        if (lay_mob_no.visibility == View.VISIBLE && spin_not_share_mobile.getSelectedItemPosition() == 0 && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया मोबाइल नंबर ना साझा करने के कारण चुनें !!")
            return 1
        }

        if (spinhomevisit.getSelectedItemPosition() == 0 && tblhomevisit.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क की स्थिति चुनें !!")
            return 1
        }

        if (spintoscl.getSelectedItemPosition() == 0 && tbltoscl.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या बच्चा विद्यालय जाता है ?")
            return 1
        }


        return 0

    }
    /**
     * Entry i + 1 holds row i, because slot 0 is the "Select" placeholder.
     */
    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)
        val name = arrayOfNulls<String>(discuss!!.size + 1)
        name[0] = "Select"
        if (discuss != null) {
            for (i in discuss!!.indices) {
                name[i + 1] = discuss!![i].topicDiscussName
            }
        }
        adapter = ArrayAdapter(this@Verified, R.layout.customspinner, name)
        combospinner.adapter = adapter
    }

    fun fillStatus(combospinner: Spinner) {
        var name: ArrayList<HashMap<String, String>>? = ArrayList<HashMap<String, String>>()
        name =
            dataProvider!!.getDynamicVal("Select * from MSTtopicDiscuss where Flag=" + 41 + " and Language=1 and TopicDIscussIDNew not in (6)")
        if (name != null) {
            val statusname = arrayOfNulls<String>(name.size + 1)
            statusname[0] = "Select"
            for (i in name.indices) {
                statusname[i + 1] = name[i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinner, statusname)
            combospinner.adapter = adapter
        }
    }

    /**
     * Position 0 is the "Select" entry added by fillSpinner, so list index is pos - 1. The list is
     * read again here and must come back in the same order as when the spinner was filled with
     * this flag and language. Returns 0 when nothing is chosen or the index is out of range.
     */
    fun returnID(spin: Spinner, flag: Int): Int {
        var name = ArrayList<MSTtopicDiscuss>()
        name =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                return name[pos - 1].topicDIscussID
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }


    fun returnIDNew(spin: Spinner, flag: Int): Int {
        var name = ArrayList<MSTtopicDiscuss>()
        name =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                return name[pos - 1].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Runs the same query as fillStatus so positions line up. The two query strings must stay
     * identical.
     */
    fun returnStatusIDNew(spin: Spinner): Int {
        var name = ArrayList<HashMap<String, String>>()
        name =
            dataProvider!!.getDynamicVal("Select * from MSTtopicDiscuss where Flag=" + 41 + " and Language=1 and TopicDIscussIDNew not in (6)")
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                // A missing or non-numeric value throws, is caught, and the method falls through
                // to return 0.
                return Integer.valueOf(name[pos - 1]["TopicDIscussIDNew"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    fun filleligible(combospinner: Spinner) {

        try {
            // The value stored is the index in this array as reported by selectedItemPosition,
            // with 0 meaning nothing chosen. Reordering entries changes what saved positions refer
            // to.
            val name = arrayOf("Select", "हाँ", "नही")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillTargetReason(combospinner: Spinner) {
        try {
            val name = arrayOf(
                "Select",
                "माइग्रेटेड - हाल ही में वापस गाँव लौटे (COVID)",
                "कोई सर्वेयर यहां नहीं आया",
                "मौसमी पलायन",
                "हाल ही में किराएदार के रूप में गांव में आए हैं",
                "खेत घर से गांव में लौट आये हैं",
                "सर्वे के दौरान माता-पिता द्वारा अधूरी जानकारी दी",
                "अन्य"
            )
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillGender(combospinner: Spinner) {
        try {
            val name = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun fillAgeProof(combospinner: Spinner) {
        try {
            val name = arrayOf(
                "Select",
                "भामाशाह कार्ड",
                "समग्र कार्ड",
                "आधार कार्ड",
                "स्कूल के दस्तावेज",
                "राशन कार्ड",
                "जन्म प्रमाणपत्र",
                "अस्पताल के दस्तावेज"
            )
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun datapick(
        tv_datefilter: TextView?,
        spin_status: Spinner,
        llfollowup: LinearLayout?,
        lloosc: LinearLayout
    ) {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
        datepic = Dialog(this@Verified)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepicker)
        val buttonseditdate = datepic!!.findViewById<View>(R.id.set) as Button
        val button_cancel = datepic!!
            .findViewById<View>(R.id.cancle) as Button
        (datepic!!.findViewById<View>(R.id.clear) as Button)
            .setOnClickListener {
                // Clear and Cancel both empty the field, so Cancel does not keep an earlier value.
                tv_datefilter!!.setText("")
                datepic!!.dismiss()
            }
        button_cancel.setOnClickListener {
            tv_datefilter!!.setText("")
            datepic!!.dismiss()
        }
        datetext = datepic!!
            .findViewById<View>(R.id.idfordate) as DatePicker
        // Dates after now cannot be picked.
        datetext!!.maxDate = System.currentTimeMillis()
        var year: Int
        var month: Int
        var day: Int
        if (tv_datefilter != null) {
            // Starts the picker at the date already shown. If parsing fails, cal keeps the current
            // time, so the picker opens on today.
            if (tv_datefilter!!.text != "" && tv_datefilter!!.text.toString().length > 0) {
                val dfDate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                val cal = Calendar.getInstance(Locale.US)
                try {
                    // Parsed with Locale.US so the digits read the same whatever the device
                    // language.
                    cal.time = dfDate.parse(tv_datefilter!!.text.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                year = cal[Calendar.YEAR]
                month = cal[Calendar.MONTH]
                day = cal[Calendar.DAY_OF_MONTH]
                datetext!!.init(year, month, day, null)
            }
        }
        buttonseditdate.setOnClickListener { //method for retriving the data from the Date Picker and show this in edittext
            val seldate = datetext!!.dayOfMonth
            val seldataNew: String
            val month1: String
            val seldate1: String
            // Days 1–9 get a leading zero so the text matches the dd-MM-yyyy pattern parsed back
            // when the dialog reopens and in the age check below.
            seldate1 = when (seldate) {
                1 -> "0" + seldate
                2 -> "0" + seldate
                3 -> "0" + seldate
                4 -> "0" + seldate
                5 -> "0" + seldate
                6 -> "0" + seldate
                7 -> "0" + seldate
                8 -> "0" + seldate
                9 -> "0" + seldate
                else -> seldate.toString()
            }
            // DatePicker months are zero-based (January = 0), so add 1 before padding.
            val selmonth = datetext!!.month + 1
            month1 = when (selmonth) {
                1 -> "01"
                2 -> "02"
                3 -> "03"
                4 -> "04"
                5 -> "05"
                6 -> "06"
                7 -> "07"
                8 -> "08"
                9 -> "09"
                else -> selmonth.toString()
            }
            val selyear = datetext!!.year
            seldataNew =
                "$seldate1-$month1-$selyear"
            tv_datefilter!!
                .setText(seldataNew)

            // Compare the selected date with the current date
            val DateofpickerFormate = SimpleDateFormat("dd-MM-yyyy")
            var startdatenew: Date? = null
            var enddatenew: Date? = null
            try {
                var seldatenew: String? = null
                if (validate!!.getdateCurrent().length > 0) {
                    // If the third character is '-', the text is taken to be dd-MM-yyyy already.
                    // Otherwise it goes through dayndateConverter first. Text shorter than three
                    // characters throws here, and the catch leaves the date null.
                    if (validate!!.getdateCurrent().substring(2, 3) == "-") {
                        seldatenew = validate!!.getdateCurrent()
                    } else {
                        seldatenew = validate!!.dayndateConverter(validate!!.getdateCurrent())
                    }
                    enddatenew = DateofpickerFormate.parse(seldatenew)
                }
                if (tv_datefilter!!.text.toString().length > 0) {
                    if (tv_datefilter!!.text.toString().substring(2, 3) == "-") {
                        seldatenew = tv_datefilter!!.text.toString()
                    } else {
                        seldatenew =
                            validate!!.dayndateConverter(tv_datefilter!!.text.toString())
                    }
                    startdatenew = DateofpickerFormate.parse(seldatenew)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var proposed_date = 0

            // Start is the picked date and end is today, so the difference is the age in completed
            // years as of today.
            if (startdatenew != null && enddatenew != null) {
                proposed_date = getDiffYears(startdatenew, enddatenew)
            }
            // Both ends count, so ages 4 and 18 show the section. Nothing chosen in spin_status,
            // or a date that failed to parse (proposed_date stays 0), hides it.
            if(proposed_date>=4 && proposed_date<=18 && spin_status.selectedItemPosition>0) {
                lloosc.visibility = LinearLayout.VISIBLE
            }else{
                lloosc.visibility = LinearLayout.GONE
                setblank()
            }


            datepic!!.dismiss()
        }
        datepic!!.show()
    }

    /**
     * Counts whole years from first to last, one less when last falls before first's anniversary
     * in that year. For example, 15-08-2010 to 14-08-2024 gives 2024 - 2010 = 14; the months match
     * and day 15 > 14, so the result is 13.
     */
    fun getDiffYears(first: Date?, last: Date?): Int {
        val a =
            getCalendar(
                first
            )
        val b =
            getCalendar(
                last
            )
        var diff: Int = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
        GregorianCalendar()
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
            || a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(
                Calendar.DATE
            )
        ) {
            diff--
        }
        return diff
    }

    fun getCalendar(date: Date?): Calendar {
        val cal =
            Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }


    fun fillCombo(combospinner: Spinner, flag: String?) {
        lookup = dataProvider!!.getTbl_mstLookupnew(flag, global!!.getiGlobalLangID())
        if (lookup != null) {
            val name = arrayOfNulls<String>(lookup!!.size + 1)
            name[0] = "Select"
            for (i in lookup!!.indices) {
                name[i + 1] = lookup!![i].description
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        }
    }



    /**
     * Pairs with fillCombo for the same flag. pos counts the "Select" entry at 0, which returns 0.
     */
    fun returnID(flag: String?, pos: Int): Int {
        lookup = dataProvider!!.getTbl_mstLookupnew(flag, global!!.getiGlobalLangID())
        return if (pos > 0) {
            lookup!![pos - 1].lookupCode
        } else 0
    }

    /**
     * Reverse of returnIDNew: gives the spinner position (1-based, counting "Select") for IDNo, or
     * 0 if no row matches. With duplicate IDs, the last match wins.
     */
    fun returnpositionNew(flag: Int, IDNo: Int): Int {
        var student = ArrayList<MSTtopicDiscuss>()
        student =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var pos = 0
        val j = student.size
        for (item in 0 until j) {
            if (IDNo == student[item].topicDIscussIDNew) pos = item + 1
        }
        return pos
    }

    // Spinner positions are offset by one because index 0 holds the "Select" entry.
    fun returnstatuspositionNew(i: Int): Int {
        var itemstatus = ArrayList<MSTtopicDiscuss>()
        var pos: Int = 0
        // The result is an index into this query's row order plus one. TopicDIscussIDNew 6 is
        // excluded, so a spinner built without that filter would be off by one past it.
        var mSTtopicDiscuss = dataProvider.getDynamicVal("Select * from MSTtopicDiscuss where Flag=41 and Language=1 and TopicDIscussIDNew not in (6)")
            for (i1 in 0 until mSTtopicDiscuss.size) {
                // A null column gives null from ?.toInt() and never matches. A non-numeric value
                // throws NumberFormatException.
                if(i==mSTtopicDiscuss[i1]["TopicDIscussIDNew"]?.toInt()){
                    pos=i1
                    pos+=1
                }
            }

        return pos
    }
    /**
     * There is no break, so when an id repeats the last match wins. For example, a match at list
     * index 2 returns spinner position 3, and no match returns 0.
     */
    fun returnposition(flag:Int,i: Int): Int {
        var itemstatus = ArrayList<MSTtopicDiscuss>()
        var pos: Int = 0
        var mSTtopicDiscuss = dataProvider.getMSTtopicDiscuss(global.iGlobalLangID,flag)
        for (i1 in 0 until mSTtopicDiscuss.size) {
            if(i.toString().equals(mSTtopicDiscuss.get(i1).topicDIscussID.toString())){
                pos=i1
                pos+=1
            }
        }

        return pos
    }
    fun returnpos(flag:String,i: Int): Int {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        var pos: Int = 0
        var mSTtopicDiscuss = dataProvider.getTbl_mstLookupnew(flag,global.iGlobalLangID)
        for (i1 in 0 until mSTtopicDiscuss.size) {
            if(i==mSTtopicDiscuss.get(i1).lookupCode){
                pos=i1
                pos+=1
            }
        }

        return pos
    }

    fun CustomAlertSave(msg: String?) {

        val dialog = Dialog(this@Verified)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this@Verified.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Touching outside closes the dialog without navigating; only the OK button moves to
        // VerifiedCIOOSG.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvheading.text = msg
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            var intent= Intent(this@Verified,VerifiedCIOOSG::class.java)
            finish()
            startActivity(intent)
        }

        dialog.show()
    }

    fun deleteRecord() {

        val dialog = Dialog(this@Verified)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this@Verified.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.deletepopup, null, false)
        // Touching outside dismisses the popup without running any of the delete statements.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit=dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close=dialog.findViewById<Button>(R.id.btn_close)

        tvheading.setText(resources.getString(R.string.deleterecord))

        btn_close.setOnClickListener {

            dialog.dismiss()
        }

        btn_submit.setOnClickListener {
            // UniqueVerificationCode must be read before sUpdate1 runs, because sUpdate1 blanks
            // UniqueOOSGChildCode and this lookup would then match no row.
            var r=dataProvider.getRecord("Select UniqueVerificationCode from tblVerification where UniqueOOSGChildCode='"+UniqueOOSGChildCode+"'")
            // The verification row is soft-deleted rather than removed. Clearing both child and
            // OOSG codes detaches it from this child, so later lookups by child code skip it.
            val sUpdate1 = "Update tblVerification set Is_Edited=0,DeleteFlag=1,UniqueOOSGChildCode='',UniqueOOSGCode='' where UniqueOOSGChildCode='" + UniqueOOSGChildCode + "'"
            // The verification code read above is the key for the activity row here and for the
            // OOSC row in the next statement.
            val sUpdate2 = "Update tblDTDMobileActivityVerification set Is_Edited=0,DeleteFlag=1 where UniqueCode='" + r + "'"
            // The OOSC row gets DeleteFlag=2, unlike the other two tables, which get 1.
            val sUpdate3 = "Update tblOOSCNew set Is_Edited=0,DeleteFlag=2 where UniqueVerificationCode='" + r + "'"
            dataProvider.executeSql(sUpdate1)
            dataProvider.executeSql(sUpdate2)
            dataProvider.executeSql(sUpdate3)
            dialog.dismiss()

            // finish() before startActivity() takes this screen off the back stack, so Back from
            // VerifiedCIOOSG does not return to the deleted record.
            var intent= Intent(this@Verified,VerifiedCIOOSG::class.java)
            finish()
            startActivity(intent)
        }


        dialog.show()
    }
    fun fillCombo1(flag: String, combospinner: Spinner) {
        lookup =  dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
        var count = lookup.size
        if (lookup != null) {
            // One extra slot is allocated so that index 0 holds "Select" and lookup item i sits at
            // position i+1.
            var spinnervalues = arrayOfNulls<String>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until lookup.size) {
                spinnervalues[i + 1] = lookup[i].description
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            combospinner!!.adapter = adapter
        }
    }

    fun fillCombo2(flag:String,combospinner: Spinner,type:Int) {
        try{

            // Type 3 ignores the global language and state and always uses language 5 with state
            // "0". Any other type reuses whatever list lookup already holds.
            lookup = when (type) {
                1 ->   dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
                2 ->  dataProvider.getTbl_mstLookup3(flag,global.iGlobalLangID,stateCode)
                3 ->  dataProvider.getTbl_mstLookup3(flag,5,"0")
                else->lookup
            }
            var count = lookup!!.size
            if (lookup != null) {
                var spinnervalues = arrayOfNulls<String>(count + 1)
                var j = 0
                spinnervalues[j] = "Select"
                for (i in 0 until lookup!!.size) {
                    spinnervalues[i + 1] = lookup!![i].description
                }
                adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
                combospinner.adapter = adapter
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    fun fillAvailability(flag: String, combospinner: Spinner) {
        try{

            var spinnervalues = arrayOf<String?>("Select", "हाँ", "नहीं","हाँ लेकिन उपलब्ध नहीं है")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            combospinner.adapter = adapter
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun fillMobile(flag: String, combospinner: Spinner) {
        try{

            var spinnervalues = arrayOf<String?>("Select", "हाँ", "नहीं")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            combospinner.adapter = adapter
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    fun fillMobilenoreason(spin: Spinner) {
        discuss = dataProvider.getMSTtopicDiscuss(global.iGlobalLangID, 32)
        var count = discuss.size
        if (discuss != null) {
            var spinnervalues = arrayOfNulls<String?>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until discuss.size) {
                spinnervalues[i + 1] = discuss[i].topicDiscussName
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinner, spinnervalues)
            spin.adapter = adapter
        }
    }
    fun fillRelation(spin: Spinner) {
        discuss = dataProvider.getMSTtopicDiscuss(global.iGlobalLangID, 33)
        var count = discuss.size
        if (discuss != null) {
            var spinnervalues = arrayOfNulls<String?>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until discuss.size) {
                spinnervalues[i + 1] = discuss[i].topicDiscussName
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            spin.adapter = adapter
        }
    }

    fun fillspinnerVillage(spin: Spinner) {
        try {
            var arr = ArrayList<String?>()
            arr.add("Select")
            // The positions are fixed: 1 is same village and 2 is other village.
            arr.add("Same village")
            arr.add("Other village")
            if (arr.size > 0) {
                var adapter = ArrayAdapter<String?>(this@Verified, R.layout.customspinnerlatest, arr)
                adapter.setDropDownViewResource(R.layout.customspinnerlatest)
                spin.adapter = adapter
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillSchool(spin_school: Spinner) {
        mtschool = dataProvider.getTBl_MstSchool(global.sGlobalVillage,global.iGlobalLangID)
        var count = mtschool!!.size
        if (mtschool != null) {
            var spinnervalues = arrayOfNulls<String?>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until mtschool!!.size) {
                spinnervalues[i + 1] = mtschool!![i].name
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            spin_school!!.adapter = adapter
        }
    }

    /**
     * Schools are re-read for the current village, so the position only matches a spinner filled
     * by fillSchool for that same village. A missing code returns 0.
     */
    fun returnSchool(s:String): Int {
        var pos:Int = 0
        mtschool = dataProvider.getTBl_MstSchool(global.sGlobalVillage,global.iGlobalLangID)
        for (i in 0 until mtschool.size) {
            if(s==mtschool[i].schoolCodeId.toString()){
                mtschool[i].schoolCode
                pos=i
                pos+=1
            }
        }
        return pos

    }
    fun returnIDStatus(spin: Spinner,flag:String): Int {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        // Position 0 is "Select" and yields id 0. Position n maps to list index n-1, which assumes
        // the list comes back in the same order as when the spinner was filled.
        var mspin = spin!!.selectedItemPosition
        var id: Int = 0
        itemstatus = dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
        if (mspin > 0) {
            try {
                id = itemstatus[mspin - 1].lookupCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }

    /**
     * Returns "" when "Select" or nothing is chosen. Otherwise it returns schoolCodeId from the
     * freshly re-read village school list.
     */
    private fun returnSchoolid(selectedItemPosition: Int): String? {
        var count = 0
        var id: String? =
            ""
        mtschool = dataProvider.getTBl_MstSchool(global.sGlobalVillage,global.iGlobalLangID)
        var mspin = selectedItemPosition
        if (mspin > 0) {
            count = mspin - 1
            id =
                mtschool!![count]?.schoolCodeId

            val s = mtschool!![count]?.name

        }
        return id
    }

    fun SetspinnerStatusOption(
        spin: Spinner,
        flagval: String,
        sMatchValue: String?
    ) {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        var itemstatus1 = dataProvider.getTbl_mstLookup(flagval,global.iGlobalLangID)
        var j = 0
        // An empty or null list leaves the current selection untouched.
        if (itemstatus1 != null && itemstatus1.size > 0) {
            val count = itemstatus1.size
            var i = -1
            while (i < count - 1) {
                i += 1
                // Matching is case-insensitive and stops at the first hit. A null or unmatched
                // value selects position 0, the "Select" entry.
                if (sMatchValue != null && itemstatus1[i].lookupCode.toString().equals(sMatchValue, true)) {
                    j = i + 1
                    break
                }
            }
            spin.setSelection(j)
        }
    }
    fun returnSessionPos(i: Int,flag: String): Int {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        var pos: Int = 0
        itemstatus = dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
        for (i1 in 0 until itemstatus.size) {
            // Ids are compared as strings, so the result matches a numeric comparison of the same
            // values.
            if(i.toString().equals(itemstatus[i1].lookupCode.toString())){
                pos=i1
                pos+=1
            }
        }

        return pos
    }

    /**
     * Focus is cleared from each input separately. No call depends on another, so the order is
     * free, and inputs not listed here keep their focus.
     */
    fun removeEditFocus() {
        et_villagecode!!.clearFocus()

        etUID!!.clearFocus()
        et_villagecode1!!.clearFocus()
        etUID1!!.clearFocus()

        etotherreason!!.clearFocus()
        etchildname!!.clearFocus()
        etfathername!!.clearFocus()
        etmothername!!.clearFocus()
        etsurname!!.clearFocus()
        etdob!!.clearFocus()
        etmauhalla!!.clearFocus()
        etsamagrah!!.clearFocus()
        etHHNO!!.clearFocus()
        etschoolname!!.clearFocus()

        etmobile!!.clearFocus()
        et_mobilefollow!!.clearFocus()
        et_mobilefollowconfirm!!.clearFocus()
        et_othreason!!.clearFocus()
        et_othvillage!!.clearFocus()
        et_othschool!!.clearFocus()

        et_alternatemobileFU!!.clearFocus()
        et_ownernameFU!!.clearFocus()
        et_relationFU!!.clearFocus()
        et_samID!!.clearFocus()
    }
    /**
     * Every spinner returns to its first entry, so that entry is what a blank form shows.
     * Checkboxes, radio buttons and texts are emptied, and dependent sections are hidden.
     */
    fun setblank()
    {
        spin_implementer!!.setSelection(0)
        spin_TBimplementer!!.setSelection(0)
        spin_TBvisit!!.setSelection(0)
        fillVisit("")
        spin_relation!!.setSelection(0)
        spin_availability!!.setSelection(0)

        spin_mobilefollow!!.setSelection(0)
        spin_mobileno!!.setSelection(0)
        spin_reason!!.setSelection(0)
        spin_category2!!.setSelection(0)
        spin_session!!.setSelection(0)
        spin_village!!.setSelection(0)
        spin_school!!.setSelection(0)
        spin_docavail!!.setSelection(0)
        // The two buttons are unchecked one at a time rather than through a group, so both end
        // unchecked.
        radioYesFU!!.isChecked=false
        radioNoFU!!.isChecked=false
        checktcovid!!.isChecked=false
        checksamajik!!.isChecked=false
        checkteduca!!.isChecked=false
        checknothing!!.isChecked=false
        checkaadhar!!.isChecked=false
        checkbirthcirtificate!!.isChecked=false
        checkSID!!.isChecked=false
        checkparentaadhar!!.isChecked=false
        checkration!!.isChecked=false
        et_mobilefollow!!.setText("")
        et_mobilefollowconfirm!!.setText("")
        et_othreason!!.setText("")
        et_othvillage!!.setText("")
        et_othschool!!.setText("")
        et_alternatemobileFU!!.setText("")
        et_ownernameFU!!.setText("")
        et_relationFU!!.setText("")
        et_samID!!.setText("")
        // clearCheck leaves the group with no button checked at all, rather than falling back to a
        // default choice.
        rg_fc_tb!!.clearCheck()
        // Each hidden section has its inputs emptied in the same pass, so nothing left inside it
        // carries over into the next entry.
        ll_tbName!!.visibility=View.GONE
        spin_tb_name!!.setSelection(0)
        tbCode = ""
        // The prompt string from resources replaces any earlier joint-visit text shown here.
        etvisit!!.text = resources.getString(R.string.selectjointvisit)
        ll_tbName_joint_visit!!.visibility=View.GONE
        spin_tb_name_joint_visit!!.setSelection(0)
        tbCodeJointVisit=""
        spin_contact_type!!.setSelection(0)
        ll_MainOosc!!.visibility = View.GONE
        spin_ContactPlace!!.setSelection(0)
        tbltvhomevisit!!.visibility=View.GONE
        tblhomevisit!!.visibility=View.GONE
        spinhomevisit!!.setSelection(0)
        tblotherplace!!.visibility=View.GONE
        tbletotherplace!!.visibility=View.GONE
        et_other_place!!.setText("")
        spin_child_relationship!!.setSelection(0)
        fillCheckBoxAwareness("CDO", grid_AwarenessContact!!, "")
        tblyojnaOther!!.visibility=View.GONE
        tblyojnaOthervalue!!.visibility=View.GONE
        tblyojnaOther1!!.visibility=View.GONE
        tblyojnaOthervalue1!!.visibility=View.GONE
        // Prompt strings replace whatever scheme text was previously shown in these two views.
        tvyojnaOther!!.setText(resources.getString(R.string.selectsamajikyojna))
        tvyojnaOther1!!.setText(resources.getString(R.string.selectsaikshikyojna))
        // The yes/no mobile choice is cleared, then both mobile layouts are hidden and their
        // inputs reset, so neither branch keeps an earlier answer.
        rgMobile!!.clearCheck()
        lay_mob_yes!!.visibility=View.GONE
        lay_mob_no!!.visibility=View.GONE
        et_mobile_no!!.setText("")
        spin_not_share_mobile!!.setSelection(0)
        tbltvtoscl!!.visibility=View.GONE
        tbltoscl!!.visibility=View.GONE
        spintoscl!!.setSelection(0)

    }

    // OOSC
    fun ooscmodule() {
        spin_tb_name = findViewById(R.id.spin_tb_name)
        spin_tb_name_joint_visit = findViewById(R.id.spin_tb_name_joint_visit)
        rg_fc_tb = findViewById(R.id.rg_fc_tb)
        ll_tbName = findViewById(R.id.ll_tbName)
        ll_tbName_joint_visit = findViewById(R.id.ll_tbName_joint_visit)
        laychildenrolled = findViewById(R.id.lay_child_enrolled)
        tvchildenrolled = findViewById(R.id.tvchildenrolled)

        layhomeVisit = findViewById(R.id.lay_home_visit)
        tvhomevisit = findViewById(R.id.tvhomevisit)

        spin_not_share_mobile = findViewById(R.id.spinReasonNotShareMobile)
        spin_contact_type = findViewById(R.id.spinContatType)
        spin_schoolOOSC = findViewById(R.id.spin_select_school)
        spin_ContactPlace = findViewById(R.id.spinContactPlace)
        spin_nomination_not_varified = findViewById(R.id.spinEnrollmentNotVerifiedReason)

        rgMobile = findViewById(R.id.rgMobile)
        rg_childVerify = findViewById(R.id.rg_childVerify)
        child_enrolled_verify_yes = findViewById(R.id.childVerifiedYes)
        child_enrolled_verify_no = findViewById(R.id.childVerifiedNo)
        grid_AwarenessContact = findViewById(R.id.gridAwarenessContact)

        tblyojnaOther = findViewById(R.id.tblyojnaOther)
        tblyojnaOthervalue = findViewById(R.id.tblyojnaOthervalue)
        tblyojnaOther1 = findViewById(R.id.tblyojnaOther1)
        tblyojnaOthervalue1 = findViewById(R.id.tblyojnaOthervalue1)

        tvyojnaOther = findViewById(R.id.tvyojnaOther)
        tvyojnaOther1 = findViewById(R.id.tvyojnaOther1)
        gridchildContact = findViewById(R.id.gridchildContact)
        gridchildSchool = findViewById(R.id.gridchildSchool)

        other_school = findViewById(R.id.et_other_school)
        et_other_place = findViewById(R.id.et_other_place)

        etvisit = findViewById(R.id.etvisit)
        tblotherplace = findViewById(R.id.tblotherplace)
        tbletotherplace = findViewById(R.id.tbletotherplace)

        other_school_dise = findViewById(R.id.et_other_school_dise)
        et_mobile_no = findViewById(R.id.et_mobile_no)
        lay_other_school = findViewById(R.id.layOtherSchool)
        lay_school = findViewById(R.id.laySchool)
        lay_not_varify_reason = findViewById(R.id.layReasonNotVerified)

        lay_ooscContact = findViewById(R.id.lay_oosc_contact)

        lay_mob_yes = findViewById(R.id.lay_mob_yes)
        lay_mob_no = findViewById(R.id.lay_mob_no)
        lay_contact_place = findViewById(R.id.lay_contact_place)

        lay_goes_school = findViewById(R.id.lay_goes_school)
        tvgoesschool = findViewById(R.id.tvgoesschool)
        mobileYes = findViewById(R.id.mobileYes)
        mobileNo = findViewById(R.id.mobileNo)
        radiosmctb = findViewById(R.id.radiosmctb)
        radiosmcfc = findViewById(R.id.radiosmcfc)
        if (isMaitri == 1) radiosmcfc!!.setChecked(true)
        gridchilddetails = findViewById(R.id.gridchild)
        spin_child_relationship = findViewById(R.id.spin_child_relationship)
        ll_VillageSchool = findViewById(R.id.llVillageSchool)
        ll_MainOosc = findViewById(R.id.llMainOosc)
        llSearchChildenrolled=findViewById(R.id.llSearchChildenrolled)
        llSearchGoesSchool=findViewById(R.id.llSearchGoesSchool)
        llSearchhomevisit=findViewById(R.id.llSearchhomevisit)
        tbltvhomevisit=findViewById(R.id.tbltvhomevisit)
        tblhomevisit=findViewById(R.id.tblhomevisit)
        tbltvtoscl=findViewById(R.id.tbltvtoscl)
        tbltoscl=findViewById(R.id.tbltoscl)
        spinhomevisit=findViewById(R.id.spinhomevisit)
        spintoscl=findViewById(R.id.spintoscl)
        spin_searchChildenrolled = findViewById(R.id.spin_searchChildenrolled)
        spin_searchGoesSchool = findViewById(R.id.spin_searchGoesSchool)
        spin_searchhomevisit=findViewById(R.id.spin_searchhomevisit)
        atv_Childenrolled=findViewById(R.id.atv_Childenrolled)
        atv_GoesSchool=findViewById(R.id.atv_GoesSchool)
        atv_homevisit=findViewById(R.id.atv_homevisit)
        searchimg_Childenrolled = findViewById(R.id.searchimg_Childenrolled)
        searchimg_GoesSchool = findViewById(R.id.searchimg_GoesSchool)
        searchimg_HomeVisit=findViewById(R.id.searchimg_HomeVisit)
        val bundle = intent.extras
        // The visit dates are the ones Village_New stored in the preferences, as the other village
        // screens read them.
        strDate = validate.RetriveSharepreferenceString(Constant.strDateOOSC)
        sdate = validate.RetriveSharepreferenceString(Constant.sdateOOSC)
        fillStaticSpinner()
        fillHomevisit()
        // Filling a spinner can report position 0 at once. Position 0 is the prompt, so the guard
        // below ignores it.
        spinhomevisit!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // validation(0) returning 0 means the form passed. Otherwise the choice is reset
                // to 0, which calls this listener again at position 0 and does nothing.
                if (position > 0) {
                    if (validation(0) == 0) {
                        // Position 1 shows the success alert; any later position shows the failed
                        // alert.
                        if(position == 1){
                            showAlertSuccess()
                        }else{
                            showAlertFailed()
                        }

                    } else {
                        spinhomevisit!!.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spintoscl!!.onItemSelectedListener=object: OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only position 1 acts. Every other position, including a reset to 0 after failed
                // validation, is ignored.
                if(position == 1){
                    if(validation(0) == 0){
                        showAlertSchChild2()
                    }else{
                        spintoscl!!.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        // These fills run after spintoscl's listener is attached. Any selection callback they
        // cause lands on position 0 and is ignored.
        fillNotSharemob(spin_not_share_mobile!!)
        fillContactType(spin_contact_type!!)
        filleligible(spintoscl!!)
        fillContact(spin_ContactPlace!!)
        fillSpinner("CEN", spin_nomination_not_varified!!,1)
        fillSpinnerSchool(spin_schoolOOSC!!)
        fillSpinnerTB(spin_tb_name!!)
        fillSpinnerTB(spin_tb_name_joint_visit!!)
        etvisit!!.setOnClickListener {
            // While the label still shows the placeholder, "" is passed as the current selection.
            // Otherwise jointvisit() supplies it.
            customJoint(if (etvisit!!.text.toString()==resources.getString(R.string.selectjointvisit) ) "" else jointvisit() )
        }
        spin_tb_name!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Index 0 is the prompt and clears the code. The !! throws if returnIDTB finds no
                // code for the chosen row.
                if (i > 0) {
                    val tbcode =
                        returnIDTB(spin_tb_name!!)!!
                    tbCode = tbcode
                } else tbCode = ""
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        spin_tb_name_joint_visit!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Same rule as spin_tb_name, but for the joint-visit TB code.
                if (i > 0) {
                    val tbcode = returnIDTB(spin_tb_name_joint_visit!!)!!
                    tbCodeJointVisit = tbcode
                } else tbCodeJointVisit = ""
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Choosing FC or clearing the group hides the TB name row and resets its spinner, so a
        // stale TB code is not kept.
        rg_fc_tb!!.setOnCheckedChangeListener { group, i ->
            if (radiosmcfc!!.isChecked) {
                ll_tbName!!.visibility = View.GONE
                spin_tb_name!!.setSelection(0)
            } else if (radiosmctb!!.isChecked) {
                if (isMaitri == 1) {
                    // clearCheck() fires this listener again with nothing checked. That pass lands
                    // in the final else branch, which hides ll_tbName and resets spin_tb_name.
                    rg_fc_tb!!.clearCheck()
                    validate!!.CustomAlertSaveIntent(
                        this@Verified,
                        "कृपया FC का चुनाव करें।"
                    )
                } else {
                    ll_tbName!!.visibility = View.VISIBLE
                }
            } else {
                ll_tbName!!.visibility = View.GONE
                spin_tb_name!!.setSelection(0)
            }
        }

        // Each branch clears the input of the section it hides. Yes resets the not-share reason,
        // No blanks the number, and an unchecked group clears both.
        rgMobile!!.setOnCheckedChangeListener { group, i ->
            if (mobileYes!!.isChecked) {
                lay_mob_yes!!.visibility = View.VISIBLE
                lay_mob_no!!.visibility = View.GONE
                spin_not_share_mobile!!.setSelection(0)
            } else if (mobileNo!!.isChecked) {
                lay_mob_yes!!.visibility = View.GONE
                lay_mob_no!!.visibility = View.VISIBLE
                et_mobile_no!!.setText("")
            } else {
                lay_mob_yes!!.visibility = View.GONE
                lay_mob_no!!.visibility = View.GONE
                spin_not_share_mobile!!.setSelection(0)
                et_mobile_no!!.setText("")
            }
        }
        // Only Yes shows the enrolled-child search. Only No shows the not-verified reason. Leaving
        // Yes or clearing the group resets that reason spinner to 0.
        rg_childVerify!!.setOnCheckedChangeListener { group, i ->
            if (child_enrolled_verify_yes!!.isChecked) {
                VERIFY = 1
                lay_not_varify_reason!!.visibility = View.GONE
                spin_nomination_not_varified!!.setSelection(0)
                laychildenrolled!!.visibility =
                    View.VISIBLE
                llSearchChildenrolled!!.visibility= View.VISIBLE
                tvchildenrolled!!.visibility =
                    View.VISIBLE
            } else if (child_enrolled_verify_no!!.isChecked) {
                VERIFY = 2
                laychildenrolled!!.visibility = View.GONE
                llSearchChildenrolled!!.visibility= View.GONE
                tvchildenrolled!!.visibility = View.GONE
                lay_not_varify_reason!!.visibility = View.VISIBLE
            } else {
                VERIFY = 0
                laychildenrolled!!.visibility = View.GONE
                llSearchChildenrolled!!.visibility= View.GONE
                tvchildenrolled!!.visibility = View.GONE
                lay_not_varify_reason!!.visibility = View.GONE
                spin_nomination_not_varified!!.setSelection(0)
            }
        }
        fillCheckBoxAwareness("CDO", grid_AwarenessContact!!,"")
        // The "other" scheme rows start hidden.
        tblyojnaOther!!.visibility = View.GONE
        tblyojnaOthervalue!!.visibility = View.GONE
        tblyojnaOther1!!.visibility = View.GONE
        tblyojnaOthervalue1!!.visibility = View.GONE
        // These placeholder texts matter because the click handlers below compare against them to
        // decide whether a selection exists.
        tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
        tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
        fillSpinner("ANS", spin_child_relationship!!,1)
        // While the label still equals the placeholder, "" is passed as the current selection.
        // Otherwise yojna() reads it from the label. The numeric argument is 2 for this list and 1
        // for the one below, and the same value goes to both yojna() and customYojna().
        tvyojnaOther!!.setOnClickListener {
            customYojna(
                if (tvyojnaOther!!.text.toString() == resources.getString(R.string.selectsamajikyojna)) "" else yojna(
                    tvyojnaOther!!,2
                ), tvyojnaOther!!, resources.getString(R.string.samajikyojnayen), 2,
                resources.getString(R.string.selectsamajikyojna)
            )
        }
        tvyojnaOther1!!.setOnClickListener {
            customYojna(if (tvyojnaOther1!!.text.toString() == resources.getString(R.string.selectsaikshikyojna)) "" else yojna(tvyojnaOther1!!,1),tvyojnaOther1!!,
                resources.getString(R.string.saikshikyojnayen),1,resources.getString(R.string.selectsaikshikyojna))
        }
        // This runs last, after every listener is attached.
        initHideGone()
    }

    /**
     * Lists the 'UNS' lookup descriptions in English (Language=1), leaving out codes 4 and 5 and
     * ordering by LookupCode. If the query throws, the spinner keeps whatever adapter it had
     * before.
     */
    fun fillfailedReason(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                // Each fill method overwrites this shared field, so it only ever refers to the
                // adapter built most recently.
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun fillRelationOOSC(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun fillNotSharemob(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Maps a stored LookupCode to its spinner position. For example, with remaining codes 1, 2, 3,
     * 6, 7, code 6 is row 3 and so position 4. A code that is not in the list returns 0, which
     * selects "Select".
     */
    fun returnpositionfailedReason(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        // The loop never breaks, so if a code appears twice the last matching row wins.
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }

        return k
    }
    fun returnpositionRelation(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }

        return k
    }
    fun returnpositionNotsharemob(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")

        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }

        return k
    }
    /**
     * Does the reverse of returnpositionfailedReason. Position 4 reads state1List[3] and returns
     * its LookupCode. The placeholder at position 0 returns 0.
     */
    fun returnIDfailedReason(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            // If the lookup rows changed after the spinner was filled, the index can fall outside
            // the list. The catch then leaves id as 0.
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnIDRelation(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnIDnotsharemob(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    /**
     * The 'NTE' reason list leaves out code 1, and returnIDNotEnrollReason and
     * returnpositionNotEnrollReason leave it out as well.
     */
    fun fillNotEnrollReason(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun returnIDNotEnrollReason(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnpositionNotEnrollReason(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }
        return k
    }
    fun fillContactType(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            // Only code 2 is selected, so the spinner shows "Select" plus the 'TOC' rows with that
            // code. Here rows are ordered by SeqNo, not LookupCode, and the two matching methods
            // use the same order.
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'TOC' and LookupCode in (2) and Language=1 order by SeqNo")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun returnIDContactType(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'TOC' and LookupCode in (2) and Language=1 order by SeqNo")
        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnpositionContactType(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'TOC' and LookupCode in (2) and Language=1 order by SeqNo")
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }
        return k
    }
    /**
     * The list depends on isMaitri at the moment it is built. If isMaitri changes between filling
     * and reading back, returnIDContact and returnpositionContact run a different query and return
     * wrong codes or positions.
     */
    fun fillContact(genSpinner: Spinner) {

        try {
            var sql=""
            // When isMaitri is 1, only 'PLC' code 6 is offered. Any other value offers every 'PLC'
            // row.
            if(isMaitri == 1){
                sql = "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
            }else{
                sql = "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
            }
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal(sql)
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun returnIDContact(spin: Spinner): Int {
        var id = 0
        var sql=""
        if(isMaitri == 1){
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal(sql)
        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    /**
     * With isMaitri set to 1, code 6 maps to position 1 and every other code maps to 0.
     */
    fun returnpositionContact(i: Int): Int {
        var k = 0
        var sql=""
        if(isMaitri == 1){
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal(sql)
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }
        return k
    }
    /**
     * Fills from getTbl_mstLookup2 in the given language. The rows are also kept in lookup, which
     * a later fillSpinner or fillSpinnerClass call replaces, so callers that read lookup see only
     * the most recent list.
     */
    fun fillSpinner(flag: String?, genSpinner: Spinner, langID: Int) {
        try {
            lookup = dataProvider!!.getTbl_mstLookup2(flag, langID)
            // The array has one extra slot for the "Select" placeholder, so N rows give N + 1
            // entries.
            val value = arrayOfNulls<String>(size = lookup.size + 1)
            if (lookup != null) {
                value[0] = "Select"
                for (i in lookup.indices) {
                    value[i + 1] = lookup[i].description
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Uses getTbl_mstLookupClass with a fixed second argument of 0 and shares lookup and adapter
     * with fillSpinner.
     */
    fun fillSpinnerClass(flag: String?, genSpinner: Spinner) {
        try {
            lookup = dataProvider!!.getTbl_mstLookupClass(flag,0)
            val value = arrayOfNulls<String>(size = lookup.size + 1)
            if (lookup != null) {
                value[0] = "Select"
                for (i in lookup.indices) {
                    value[i + 1] = lookup[i].description
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillSpinnerSchool(genSpinner: Spinner) {

        try {
            school = dataProvider!!.getTBl_MstSchool(global!!.getsGlobalVillage(),1)

            // The list holds "Select", then each school, then the "other" entry. For example, 3
            // schools give 5 slots, with "other" at index 4.
            val s = arrayOfNulls<String>(school!!.size + 2)
            if (lookup != null) {
                s[0] = "Select"

                var i = 0
                while (i < school!!.size) {
                    s[i + 1] = school!![i].name
                    i++
                }

                // Last entry lets the user pick a school that is not in the list
                s[school!!.size + 1] = "अन्य विद्यालय"

                adapter = ArrayAdapter(this, R.layout.customspinnerlatest, s)
                genSpinner.adapter = adapter
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    fun returnSchoolidOOSC(selectedItemPosition: Int): String {
        var lookupcode = ""

        // The list is reloaded for the current village so that positions line up with the spinner
        // filled by fillSpinnerSchool.
        school = dataProvider!!.getTBl_MstSchool(global!!.getsGlobalVillage(),1)

        // Position 0 is the "Select" placeholder and yields an empty id.
        if (selectedItemPosition > 0)

        {

            lookupcode = school!!.get(selectedItemPosition - 1).schoolCodeId

        } else {
            lookupcode = ""
        }
        return lookupcode
    }

    fun returnSchoolPos(id: String): Int {
        var i = 0
        var selectedposition = 0
        school = dataProvider!!.getTBl_MstSchool(global!!.getsGlobalVillage(),  1)
        // Ids starting with "99-" map to the last spinner slot, the "other school" entry, which is
        // at school.size + 1.
        if(id.startsWith("99-")){
            selectedposition = school!!.size + 1
        }
        else {

            while (i < school!!.size) {
                if (id == school!![i].schoolCodeId.toString()) {
                    // Slot 0 is "Select", so a school at list index i sits at position i + 1. With
                    // no match the result stays 0, and with duplicates the last match wins.
                    selectedposition = i + 1
                }
                i++
            }
        }

        return selectedposition
    }

    fun fillCheckBoxAwareness(
        flag: String?,
        grid: GridView,
        sValuescommcat: String?
    ) {
        // The yojna rows and text views must be set before this call, or the !! accesses throw.
        lookup = dataProvider!!.getTbl_mstLookup2(flag,1)

        // An empty lookup list leaves the grid's existing adapter in place.
        if (lookup != null && lookup!!.size > 0) {

            grid.adapter = AwarenessAdapterCIOOSG(
                this, lookup!!, sValuescommcat,
                tblyojnaOther!!, tblyojnaOthervalue!!, tvyojnaOther!!, tblyojnaOther1!!, tblyojnaOthervalue1!!,
                tvyojnaOther1!!, stateCode
            )
        }

    }
    fun fillCheckBoxAwareness1(
        flag: String?,
        grid: GridView,
        sValuescommcat: String?,
        tblyojna: TableRow, tblyojnavalue: TableRow, tvyojna: TextView,  tblyojna1: TableRow, tblyojnavalue1: TableRow, tvyojna1: TextView
    ) {
        lookup = dataProvider!!.getTbl_mstLookup2(flag,1)

        if (lookup != null && lookup!!.size > 0) {

            grid.adapter = AwarenessAdapter1CIOOSG(
                this, lookup!!, sValuescommcat,grid,
               tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1,tvyojna1, stateCode
            )
        }

    }

    fun fillCheckBox(flag: String?, grid: GridView, sValuescommcat: String?) {
        lookup = dataProvider!!.getTbl_mstLookup2(flag, 1)

        if (lookup != null && lookup!!.size > 0) {

            grid.adapter = OOSCActivityAdapter(this, lookup!!, sValuescommcat!!)
        }

    }
    fun returnposition(flag: String?, i: Int,langId:Int): Int {
        var lookupFinal = ArrayList<Tbl_mstLookup>()
        lookupFinal = dataProvider!!.getTbl_mstLookup2(flag,langId)
        var ipos = 0
        for (j in 0 until lookupFinal.size) {
            if (i==lookupFinal[j].lookupCode)
            {
                // Positions count from 1 to match spinners with a placeholder in slot 0. An
                // unmatched code gives 0.
                ipos=j+1
            }
        }

        return ipos
    }
    fun returnID(spin: Spinner, flag: String?, langId: Int): Int {
        var lookupcode = 0
        var lookup = ArrayList<Tbl_mstLookup>()
        lookup = dataProvider!!.getTbl_mstLookup2(flag,langId)

        // Position 0 is the placeholder and maps to code 0.
        if (spin.selectedItemPosition > 0)

        {
            try {
                lookupcode = lookup!![spin.selectedItemPosition - 1].lookupCode

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {

            lookupcode = 0
        }
        return lookupcode
    }

    /**
     * Returns 1 when every check passes. Otherwise it returns the code of the first failing check,
     * in order: class 15, session 16, school 4, other-school text 20.
     */
    fun checkValidationSchChild2(spin_class: Spinner, spin_enrollment_session: Spinner,spin_school_:Spinner,lay_other_school_: LinearLayout,et_other_school_:EditText): Int {
        var flag = 1
        if (spin_class.selectedItemPosition == 0) {
            flag = 15
        } else if (spin_enrollment_session.selectedItemPosition == 0) {
            flag = 16
        } else if (spin_school_.selectedItemPosition == 0) {
            flag = 4
        } else if(et_other_school_.text.toString().length==0 && lay_other_school_.visibility ==View.VISIBLE){
            flag= 20
        }

        return flag
    }

	// Checks the child enrollment form fields in order and returns the code of the first
	// missing or invalid entry, or 1 when everything is filled in.
	fun checkValidationAlertSuccess(
									childRelation_: Spinner,
									grid_AwarenessContact_: GridView,
									tblyojnavalue: TableRow,
									tvyojna: TextView,
									tblyojnavalue1: TableRow,
									tvyojna1: TextView,
									mobile: EditText,
									layMobile: LinearLayout,
									layMobileNotReason: LinearLayout,
									spin_ReasonNotShareMobile: Spinner,
									rdDisYes: RadioButton,
									rdDisNo: RadioButton,
									laydisableType: LinearLayout,
									disability_type: Spinner,
									rdNo: RadioButton,
									rdYes: RadioButton,
									rdSchYes: RadioButton,
									rdSchNo: RadioButton,

									spin_enrollment_session: Spinner,
									radiossmchildyes: RadioButton,
									radiossmchildno: RadioButton,
									spin_school: Spinner,
									otherSchool: EditText,
									rdPSchoolYes: RadioButton,
									rdPSchoolNo: RadioButton,
									spin_reason_not_sending_school: Spinner,
									etdob: EditText,
									migrationPlace: Spinner,
									migrationTime: Spinner,

									spin_not_going_school: Spinner,
									rdssmChildYes: RadioButton,
									rdssmChildNo: RadioButton,
									ssmid: EditText,
									radiochildenyes: RadioButton,
									radiochildenno: RadioButton,
									spin_not_enroll_reason: Spinner,

									radiochildaadharyes_mp: RadioButton,
									radiochildaadharno_mp: RadioButton,
									rdchildbirthcyes: RadioButton,
									rdchildbirthcno: RadioButton,
									radiofamilyssmidyes: RadioButton,
									radiofamilyssmidno: RadioButton,
									familySSmid: EditText,
									radiofamilyAadharyes: RadioButton,
									radiofamilyAadharno: RadioButton,

									radiorationcardyes: RadioButton,
									radiorationcardno: RadioButton,
									rdNameRationyes: RadioButton,
									rdNameRationno: RadioButton, radiochildaadharyes_other: RadioButton,
									radiochildaadharno_other: RadioButton,
									layGoesSchool: LinearLayout, layPnotsendingreason: LinearLayout,
									layReasonchildnotgoingschool: LinearLayout,
									laySamagra: LinearLayout, lay_family_ssmid: LinearLayout,
									lay_family_ssm_num: LinearLayout,
									lay_birth_certificate: LinearLayout,
									lay_parent_aadhar: LinearLayout, lay_ration_card: LinearLayout,
									lay_child_name_ration: LinearLayout, childready: LinearLayout, laynotgoesschool: LinearLayout,
									svYes: RadioButton, svNo: RadioButton, svOtherSchool: LinearLayout,
									svetOtherSchool: EditText, layotherSchool: LinearLayout,
									layothervillageOtherSchool: LinearLayout,
									etotherVill: EditText, etOtherVillSchool: EditText, layDob: LinearLayout, lay_migration: LinearLayout,
									laydocstatus: LinearLayout, lay_mp: LinearLayout, lay_other_state: LinearLayout,
									rbssmyes: RadioButton, rbSsmNo: RadioButton, layReasonNotEnrolled: LinearLayout, laySsmNo: LinearLayout,
									radioDocsyes: RadioButton, radiodocsNo: RadioButton,layAadharAvailableOther: LinearLayout, child_en_yes_other: RadioButton,
									child_en_no_other: RadioButton, layNotEnrollOther: LinearLayout, lay_not_enroll_other_: LinearLayout,
									spin_not_enrooll_reason_other: Spinner, rbChildbirthcyes_other: RadioButton,
									rbChildbirthcno_other: RadioButton, lay_birthcard_other: LinearLayout,
									rbJanadhar_yes_other: RadioButton, rbJanadhar_no_other: RadioButton,
									lay_family_janadhar_other: LinearLayout, lay_family_aadhar_other: LinearLayout,
									rbfamilyaadhar_yes_other: RadioButton, rbfamilyaadhar_no_other: RadioButton,
									lay_ration_card_other: LinearLayout, rd_ration_card_other_yes: RadioButton,
									rd_ration_card_other_no: RadioButton, lay_name_on_ration_other: LinearLayout,
									rb_name_ration_other_yes: RadioButton, rb_name_ration_other_no: RadioButton,
									llchilddisable: LinearLayout,i: Int,spin_class_homevisit: Spinner,
									layGirlSheetSharedSchool:LinearLayout,
									spin_is_girl_sheet_shared_school:Spinner,tblrgnamankan:TableRow, llshardascl: LinearLayout,
									spinshardascl: Spinner,tblrbenrollnextweek:TableRow, spinChildReady: Spinner): Int {
		var isEcs = ""
		var preDate: Date? = null
		var birthdate: Date? = null
		var dateFormat:SimpleDateFormat
		var age = 0
		dateFormat = SimpleDateFormat("dd-MM-yyyy")
		try {
			// Any exception in this block, from a date string too short for substring(2, 3) or a
			// failed parse, is caught below and leaves birthdate null.
			if (validate!!.getdateCurrent().length > 0) {
				// A dash as the third character marks text already in dd-MM-yyyy, for example
				// "05-03-2010". Any other text goes through dayndateConverter first.
				preDate = dateFormat.parse(
						if (validate!!.getdateCurrent().substring(2, 3) == "-")
							validate!!.getdateCurrent()
						else
							validate!!.dayndateConverter(validate!!.getdateCurrent())
				)
			} else {
				preDate = null
			}

			birthdate = if (etdob.text.toString().length > 0) {
				dateFormat.parse(
						if (etdob.text.toString().substring(2, 3) == "-")
							etdob.text.toString()
						else
							validate!!.dayndateConverter(etdob.text.toString())
				)
			} else {
				null
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
			// Any failure clears birthdate, so age stays 0 even if preDate was parsed.
			birthdate = null
		}

		// When either date is missing, age stays 0. Then the i == 7 rule below (age < 14) always
		// fails validation and the i == 10 rule (age > 4) never does.
		if (birthdate != null && preDate != null) {
			age = getDiffYears(birthdate, preDate)

		}

		// childCount covers only the item views the grid holds at this moment, so only their
		// checkboxes are read.
		val cntChoice = grid_AwarenessContact_.childCount

		// Last parsed code; while it is 0 the next checked code starts the list anew
		var lastCode = 0

		for (i in 0 until cntChoice) {


			val selectItem = grid_AwarenessContact_.getChildAt(i) as ViewGroup
			val tvCode = selectItem.findViewById<View>(R.id.gridmeeting) as TextView
			val chkmeeting = selectItem.findViewById<View>(R.id.chkmeeting) as CheckBox

			if (chkmeeting.isChecked) {
				if (lastCode == 0) {
					// toInt throws on text that is not an integer, and nothing here catches it.
					// For example, checked codes 3 then 7 give isEcs "3,7".
					lastCode = tvCode.text.toString().toInt()
					isEcs = lastCode.toString()
				} else {
					lastCode = tvCode.text.toString().toInt()
					isEcs = isEcs + "," + lastCode
				}
			}
		}


		// Position 0 counts as no choice, here and in every spinner check below.
		if (childRelation_.selectedItemPosition== 0) {
			return 8
		}
		else if (isEcs.equals("")) {
			// An empty isEcs means no awareness contact was checked.
			return 9
		}
		else if (tblyojnavalue.visibility == View.VISIBLE && tvyojna.text.toString() == getString(R.string.selectsamajikyojna)) {
			return 58
		}
		else if (tblyojnavalue1.visibility == View.VISIBLE && tvyojna1.text.toString() == getString(R.string.selectsaikshikyojna)) {
			return 59
		}
		else if (!rdYes.isChecked && !rdNo.isChecked) {
			return 10
		}


		else if (layMobile.visibility == View.VISIBLE && mobile.text.toString().length==0) {
			return 17
		}
		else if (layMobile.visibility == View.VISIBLE && checkMobileNo(mobile.text.toString())==0) {
			return 44
		}
		else if (layMobileNotReason.visibility == View.VISIBLE && spin_ReasonNotShareMobile.selectedItemPosition==0) {
			return 18
		}
		else if ( llchilddisable.visibility == View.VISIBLE && !rdDisYes.isChecked && !rdDisNo.isChecked) {
			return 11
		}
		else if (llchilddisable.visibility == View.VISIBLE && laydisableType.visibility == View.VISIBLE && disability_type.selectedItemPosition== 0) {
			return 19
		}

		else if (!rdSchYes.isChecked && !rdSchNo.isChecked) {
			return 12
		}
		else if (layGoesSchool.visibility == View.VISIBLE && spin_class_homevisit.selectedItemPosition== 0) {
			return 15
		}
		else if (layGoesSchool.visibility == View.VISIBLE && spin_enrollment_session.selectedItemPosition== 0) {
			return 16
		}
		else if (!rdPSchoolYes.isChecked && !rdPSchoolNo.isChecked&&laynotgoesschool.visibility== View.VISIBLE) {
			return 21
		}
		else if (layPnotsendingreason.visibility == View.VISIBLE && spin_reason_not_sending_school.selectedItemPosition== 0) {
			return 39
		}
		else if (layGoesSchool.visibility == View.VISIBLE && !svYes.isChecked && !svNo.isChecked) {
			return 40
		}
		else if (svOtherSchool.visibility == View.VISIBLE && spin_school.selectedItemPosition== 0) {
			return 41
		}
		else if (svOtherSchool.visibility == View.VISIBLE && layotherSchool.visibility == View.VISIBLE && svetOtherSchool.text.toString().length==0) {
			return 42
		}
		else if (layothervillageOtherSchool.visibility == View.VISIBLE && etotherVill.text.toString().length==0) {
			return 43
		}
		else if (layothervillageOtherSchool.visibility == View.VISIBLE && etOtherVillSchool.text.toString().length==0) {
			// Code 42 is shared by the other-school name and the other-village school name. Codes
			// 28, 29, 30, 31, 34, 35 and 36 are likewise shared by the MP and other-state
			// sections.
			return 42
		}
		else if (layDob.visibility == View.VISIBLE && etdob.text.toString().length==0) {
			return 24
		}
		else if (layDob.visibility == View.VISIBLE && age < 14 && i==7) {
			return 555
		} else if (layDob.visibility == View.VISIBLE && age > 4 && i==10) {
			return 556
		}

		else if (lay_migration.visibility == View.VISIBLE && migrationPlace.selectedItemPosition==0) {
			return 25
		}
		else if (lay_migration.visibility == View.VISIBLE && migrationTime.selectedItemPosition==0) {
			return 26
		}

		else if (childready.visibility == View.VISIBLE && spinChildReady.selectedItemPosition==0) {
			return 22
		}
		else if (layReasonchildnotgoingschool.visibility == View.VISIBLE && spin_not_going_school.selectedItemPosition== 0) {
			return 23
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_mp.visibility==View.VISIBLE && !rbssmyes.isChecked && !rbSsmNo.isChecked) {
			return 13
		}
		else if (lay_mp.visibility==View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length==0) {
			return 27
		}
		else if (lay_mp.visibility==View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length>0&&ssmid.text.toString().length<9) {
			return 49
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_mp.visibility==View.VISIBLE && !radiochildaadharyes_mp.isChecked && !radiochildaadharno_mp.isChecked) {
			return 30
		}
		else if (lay_mp.visibility==View.VISIBLE&&tblrgnamankan.visibility == View.VISIBLE && !radiochildenyes.isChecked && !radiochildenno.isChecked) {
			return 28
		}
		else if (lay_mp.visibility==View.VISIBLE&&layReasonNotEnrolled.visibility == View.VISIBLE && spin_not_enroll_reason.selectedItemPosition== 0) {
			return 29
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_birth_certificate.visibility == View.VISIBLE && !rdchildbirthcyes.isChecked && !rdchildbirthcno.isChecked) {
			return 31
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_family_ssmid.visibility == View.VISIBLE && !radiofamilyssmidyes.isChecked && !radiofamilyssmidno.isChecked) {
			return 32
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_family_ssm_num.visibility == View.VISIBLE && familySSmid.text.toString().length==0) {
			return 33
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_family_ssm_num.visibility == View.VISIBLE && familySSmid.text.toString().length>0&& familySSmid.text.toString().length<8) {
			return 50
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_parent_aadhar.visibility == View.VISIBLE && !radiofamilyAadharyes.isChecked && !radiofamilyAadharno.isChecked) {
			return 34
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_ration_card.visibility == View.VISIBLE && !radiorationcardyes.isChecked && !radiorationcardno.isChecked) {
			return 35
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_child_name_ration.visibility == View.VISIBLE && !rdNameRationyes.isChecked && !rdNameRationno.isChecked) {
			return 36
		}

		//Other State
		else if (laydocstatus.visibility == View.VISIBLE && lay_other_state.visibility==View.VISIBLE && !radiochildaadharyes_other.isChecked && !radiochildaadharno_other.isChecked) {
			return 30
		}
		else if (lay_other_state.visibility == View.VISIBLE && layAadharAvailableOther.visibility == View.VISIBLE && !radioDocsyes.isChecked && !radiodocsNo.isChecked) {
			return 46
		}
		else if (lay_other_state.visibility == View.VISIBLE && layAadharAvailableOther.visibility == View.VISIBLE && tblrbenrollnextweek.visibility == View.VISIBLE && !child_en_yes_other.isChecked && !child_en_no_other.isChecked) {
			return 28
		}
		else if (lay_other_state.visibility == View.VISIBLE && lay_not_enroll_other_.visibility == View.VISIBLE && spin_not_enrooll_reason_other.selectedItemPosition== 0) {
			return 29
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_birthcard_other.visibility == View.VISIBLE && !rbChildbirthcyes_other.isChecked && !rbChildbirthcno_other.isChecked) {
			return 31
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_family_janadhar_other.visibility == View.VISIBLE && !rbJanadhar_yes_other.isChecked && !rbJanadhar_no_other.isChecked) {
			return 47
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_family_aadhar_other.visibility == View.VISIBLE && !rbfamilyaadhar_yes_other.isChecked && !rbfamilyaadhar_no_other.isChecked) {
			return 34
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_ration_card_other.visibility == View.VISIBLE && !rd_ration_card_other_yes.isChecked && !rd_ration_card_other_no.isChecked) {
			return 35
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_name_on_ration_other.visibility == View.VISIBLE && !rb_name_ration_other_yes.isChecked && !rb_name_ration_other_no.isChecked) {
			return 36
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_other_state.visibility==View.VISIBLE && layGirlSheetSharedSchool.visibility == View.VISIBLE && spin_is_girl_sheet_shared_school.selectedItemPosition== 0) {
			return 57
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_other_state.visibility==View.VISIBLE && llshardascl.visibility == View.VISIBLE &&  spinshardascl.selectedItemPosition == 0) {
			// 1009 sits outside the range of the other codes. The caller has to handle it
			// separately.
			return 1009
		}
		else {
			// 1 is returned only when no earlier branch matched, so the first failing check always
			// wins.
			return 1
		}
	}

    // Returns 1 when the form is valid, otherwise a code for the first visible field that fails.
    fun checkValidation(flag:Int):Int
    {
        // Checked first and regardless of visibility: with neither radio checked, no other field
        // is examined.
        if (!radiosmctb.isChecked && !radiosmcfc.isChecked)
        {
            return 2
        }
        else if (ll_tbName.visibility==View.VISIBLE && spin_tb_name.selectedItemPosition==0)
        {
            // Both tb-name checks return 48, so the code alone does not tell which spinner failed.
            return 48
        }
        else if (ll_tbName_joint_visit.visibility==View.VISIBLE && spin_tb_name_joint_visit.selectedItemPosition==0)
        {
            return 48
        }
        else if (spin_contact_type.selectedItemPosition==0)
        {
            // Spinner position 0 counts as no choice; contact type is required whatever else is
            // shown.
            return 3
        }else if (lay_contact_place.visibility==View.VISIBLE && spin_ContactPlace.selectedItemPosition==0 && ll_MainOosc.visibility==View.VISIBLE){
            return 7
        }else if (lay_school.visibility==View.VISIBLE && spin_schoolOOSC.selectedItemPosition==0 && ll_VillageSchool.visibility==View.VISIBLE){
            return 4
        }
        else if (lay_other_school.visibility== View.VISIBLE && other_school.text.toString().length==0 && ll_VillageSchool.visibility==View.VISIBLE){
            return 20
        }
        else if (lay_other_school.visibility== View.VISIBLE && other_school_dise.text.toString().length==0 && ll_VillageSchool.visibility==View.VISIBLE) {
            // Must stay ahead of the length check below, so an empty code reports 38 rather than
            // 51.
            return 38
        }
        else if (lay_other_school.visibility== View.VISIBLE && other_school_dise.text.toString().length < 11 && ll_VillageSchool.visibility==View.VISIBLE) {
            // Only a non-empty code reaches this, since empty returns 38 first; 1 to 10
            // characters, e.g. "12345", give 51, and 11 or more pass.
            return 51
        }
        else if (lay_school.visibility==View.VISIBLE && VERIFY==0 && ll_VillageSchool.visibility==View.VISIBLE){
            // The school check fails while VERIFY is still 0.
            return 5
        }
        else if (lay_not_varify_reason.visibility==View.VISIBLE && spin_nomination_not_varified.selectedItemPosition==0 && ll_VillageSchool.visibility==View.VISIBLE){
            return 6
        }
        else if(et_other_place.text.toString().length==0 && lay_ooscContact.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE && tblotherplace.visibility==View.VISIBLE)
        {
            return 45
        }
        // Every earlier branch returns, so this plain if runs only when all checks above passed.
        if (spin_child_relationship.selectedItemPosition==0 && lay_ooscContact.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            return 8
        }else if (awareness()=="" && lay_ooscContact.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            // An empty awareness() result is treated as nothing picked.
            return 9
        }else if (lay_ooscContact.visibility==View.VISIBLE && !mobileYes.isChecked && !mobileNo.isChecked && ll_MainOosc.visibility==View.VISIBLE){
            return 10
        }else if (lay_mob_yes.visibility==View.VISIBLE && et_mobile_no.text.toString().length==0 && ll_MainOosc.visibility==View.VISIBLE){
            return 17
        }else if (lay_mob_yes.visibility==View.VISIBLE && checkMobileNo(et_mobile_no.text.toString())==0){
            // Runs after the empty-number check, so checkMobileNo gets non-empty text; a result of
            // 0 fails with 44.
            return 44
        }
        else if (lay_mob_no.visibility==View.VISIBLE && spin_not_share_mobile.selectedItemPosition==0 && ll_MainOosc.visibility==View.VISIBLE){
            return 18
        }
        else if (spinhomevisit.selectedItemPosition==0 && tblhomevisit.visibility==View.VISIBLE ){
            return 52
        }
        else if (spintoscl.selectedItemPosition==0 && tbltoscl.visibility==View.VISIBLE){
            return 54
        }

        // 1 is the success value; no failure branch returns it.
        return 1
    }


    // Shows the alert message that belongs to a numeric check code; unknown codes show nothing.
    fun showAlert(icheck: Int) {


        // Codes 555 and 556 are tested before the table and take their text from string resources.
        // Every other code goes to the table, and a code with no entry there (0, 1, 55 or 56, for
        // example) shows no alert.
        if (icheck == 555) {
            // getString needs the activity's base context, so showAlert must not be called before
            // the activity is attached.
            CustomAlertRadio(getString(R.string.childagevalid_oosc))

        } else if (icheck == 556) {
            CustomAlertRadio(getString(R.string.agelessthen5))

        } else {
            when (icheck) {
                // These literal Hindi texts ignore the device locale. Only the resource-based
                // messages for 555, 556 and 57–59 can be translated.
                2 -> CustomAlertRadio("कृपया संपर्क कर्ता चुनें !!")
                3 -> CustomAlertRadio("कृपया संपर्क का प्रकार चुनें !!")
                // Code 41 carries the same text, so an edit here does not change it.
                4 -> CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
                5 -> CustomAlertRadio("कृपया चुनें क्या आप बच्चे का नामांकन सत्यापित कर पा रहे हैं ? !!")
                6 -> CustomAlertRadio("कृपया नामांकन का सत्यापन नहीं होने के कारण चुनें !!")
                7 -> CustomAlertRadio("कृपया संपर्क का स्थान चुनें !!")
                8 -> CustomAlertRadio("कृपया उत्तरदाता का बच्चे से सम्बन्ध चुनें!!")
                9 -> CustomAlertRadio("कृपया चुनें संपर्क के दौरान परिवार को किन बातों से अवगत कराया गया!!")
                10 -> CustomAlertRadio("कृपया चुनें क्या परिवार मोबाइल नम्बर साझा करने को तैयार है?!!")
                11 -> CustomAlertRadio("कृपया चुनें क्या बच्चा दिव्यांग है?")
                12 -> CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है?")
                13 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का SSSM id उपलब्ध है?")
                14 -> CustomAlertRadio("कृपया संपर्क असफल होने के कारण चुनें !!")
                15 -> CustomAlertRadio("कृपया कक्षा चुनें !!")
                16 -> CustomAlertRadio("कृपया नामांकन सत्र चुनें !!")
                17 -> CustomAlertRadio("कृपया मोबाईल नंबर दर्ज करें !!")
                18 -> CustomAlertRadio("कृपया मोबाइल नंबर ना साझा करने के कारण चुनें !!")
                19 -> CustomAlertRadio("कृपया दिव्यांग का प्रकार चुनें !!")
                // Code 42 shows this same message, so keep both in step when editing.
                20 -> CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
                21 -> CustomAlertRadio("कृपया चुनें क्या माता-पिता/अभिभावक बच्चे को विद्यालय भेजने के लिए तैयार है?")
                22 -> CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाने के लिए तैयार है?")
                23 -> CustomAlertRadio("विद्यालय न जाने के कारण चुनें")
                24 -> CustomAlertRadio("कृपया जन्मतिथि दर्ज करें !!")
                25 -> CustomAlertRadio("कृपया पलायन का स्थान दर्ज करें !!")
                26 -> CustomAlertRadio("कृपया पलायन का समय दर्ज करें !!")
                27 -> CustomAlertRadio("कृपया समग्र आइडी\u00a0 दर्ज करें!!")
                28 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन अगले एक सप्ताह में कराया जा सकता है? ")
                29 -> CustomAlertRadio("कृपया नामांकन\u00a0ना कराए जाने का कारण चुनें !! ")
                // The same wording appears again under 37. The two codes are kept apart even
                // though their texts match.
                30 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
                31 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का जन्म प्रमाण पत्र उपलब्ध है ?")
                32 -> CustomAlertRadio("कृपया चुनें क्या परिवार का SSSM id उपलब्ध है?")
                33 -> CustomAlertRadio("कृपया परिवार का समग्र आइडी\u00a0 दर्ज करें!!")
                34 -> CustomAlertRadio("कृपया चुनें क्या बच्चे के माता या पिता का आधार कार्ड उपलब्ध है ? ")
                35 -> CustomAlertRadio("कृपया चुनें क्या परिवार का राशन कार्ड है ? ")
                36 -> CustomAlertRadio("कृपया चुनें क्या परिवार के राशन कार्ड मे बच्चे का नाम उपलब्ध है? ")
                37 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का आधार कार्ड उपलब्ध है ? ")
                38 -> CustomAlertRadio("कृपया अन्य विद्यालय का Dise दर्ज करें !! ")
                39 -> CustomAlertRadio("कृपया विद्यालय न भेजने के कारण चुनें")
                40 -> CustomAlertRadio("कृपया चुनें क्या बच्चे का नामांकन इसी गाँव मे है?")
                41 -> CustomAlertRadio("कृपया विद्यालय का नाम चुनें !!")
                42 -> CustomAlertRadio("कृपया अन्य विद्यालय का नाम दर्ज करें !!")
                43 -> CustomAlertRadio("कृपया अन्य गाँव का नाम दर्ज करें !!")
                44 -> CustomAlertRadio("कृपया सही मोबाईल नंबर दर्ज करें")
                45 -> CustomAlertRadio("कृपया अन्य स्थान का नाम दर्ज करें !!")
                46 -> CustomAlertRadio("कृपया चुनें क्या आपने घर पर दस्तावेज की जांच की !!")
                47 -> CustomAlertRadio("कृप्या चुने क्या बच्चे का नाम जनाधार में उपलब्ध है!!")
                48 -> CustomAlertRadio("कृपया टीम बालिका का नाम चुनें")
                // The digit counts (9, 8, 11) are fixed inside these messages. Any change to a
                // required length has to be made in the text as well.
                49 -> CustomAlertRadio("कृपया 9 अंकों की समग्र आइडी दर्ज करें !!")
                50 -> CustomAlertRadio("कृपया परिवार की 8 अंकों की  समग्र आइडी दर्ज करें !!")
                51 -> CustomAlertRadio("कृपया 11 नंबर का Dise code दर्ज करें !!")
                52 -> CustomAlertRadio("कृपया संपर्क की स्थिति चुनें !!")
                53 -> CustomAlertRadio("कृपया चुनें क्या बच्चा नामांकित है ?")
                54 -> CustomAlertRadio("कृपया चुनें क्या बच्चा विद्यालय जाता है ?")
                57 -> CustomAlertRadio(getString(R.string.select_is_girl_sheet_shared_school))
                58 -> CustomAlertRadio(getString(R.string.selectvalidsamajikyojna))
                59 -> CustomAlertRadio(getString(R.string.selectvalidsaikshikyojna))

            }
        }

    }

    /**
     * Shows a message dialog whose OK button closes only this dialog.
     */
    fun CustomAlertRadio(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.dialog_ok, null, false)
        // Unlike CustomAlertSave, this dialog can be closed by tapping outside it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txtAlertMessage = dialog.findViewById<View>(R.id.txt_alert_message) as TextView

        txtAlertMessage.text = msg

        val btnOK = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOK.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun saveDataOOSC() {
        // Saving happens only when the spinner is at position 2 and its table row is showing;
        // otherwise nothing is written.
        if (spintoscl!!.selectedItemPosition==2){
            if (tbltoscl!!.visibility==View.VISIBLE) {
                var oosccode =
                    dataProvider!!.getRecord("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and ActivityDate='" + activitydate() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")

                // This count uses the same filter as the lookup above, so the update targets that
                // row only when exactly one live row exists for this village, activity date and
                // verification code.
                var intSetMaxCode =
                    dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and ActivityDate='" + activitydate() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")
                // With zero or several live rows nothing is retired, and the insert still runs.
                if (intSetMaxCode == 1) {
                    // DeleteFlag=2 retires the old row rather than removing it; the row inserted
                    // below carries DeleteFlag=1 and becomes the live one.
                    val strupdate = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + escapeQuotes(oosccode) + "'"
                    // A failed update is only printed, and the insert below still runs.
                    try {
                        dataProvider!!.executeSql(strupdate)
                    } catch (ex: Exception) {
                        println(ex)
                    }
                }
                var sNewCode = validate!!.random()
                // The new row gets Is_Edited=0, DeleteFlag=1 and ChildtoSchoolGrid fixed at 2;
                // UniqueChildCode is left empty.
                val strInsertOOSC = "Insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,OtherPlace,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,CreateDate,CreateBy,Is_Edited,DeleteFlag,ChildtoSchoolGrid,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,SamajikYojna,SikshaYojna) " +
                        "values('" + sNewCode + "','','" + global!!.getsGlobalVillage() + "'," + contactedBy() + ",'" + jointvisit() + "'," + contacttype() + "," + contactplace() + ",'" + escapeQuotes(otherplace()) + "'," + relation() + ",'" + awareness() + "'," + mobileconsent() + ",'" + escapeQuotes(mobileno()) + "'," + mobilereason() + ",'" + validate!!.getdate() + "','" + global!!.sglobalUser + "',0,1,2,'" + activitydate() + "','" + tbContact() + "','" + tbVisit() + "','" + latitude() + "','" + longitude() + "','" + global!!.uniqueVerificationCode + "','" + escapeQuotes(yojna(tvyojnaOther!!, 2)) + "','" + escapeQuotes(yojna(tvyojnaOther1!!, 1)) + "')"
                try {
                    dataProvider!!.executeSql(strInsertOOSC)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
        }

    }
    
    fun saveDataOOSCChildSuccess(
        childRelation_: Spinner?,
        grid_awarenessContact_: GridView,
        yojna: String,
        yojna1: String,
        rgMobile:Int,
        et_mobile_no:EditText,
        spin_reasonNotShareMobile:Spinner?,
        rgDisability:Int,
        disability_type:Spinner?,
        rgSchool:Int,
        spin_enrollment_session:Spinner?,
        rgSV:Int,
        spin_school:Spinner?,
        other_school_name:EditText,
        et_other_village:EditText,
        rgPSchool:Int,
        rgChildReady:Int,
        spin_reason_not_sending_school:Spinner?,
        et_dob:EditText,
        spin_place_migration:Spinner?,
        spin_migration_time:Spinner?,
        spin_not_going_school:Spinner?,
        rgSsmChild:Int,
        et_samagra_id:EditText,
        rgChildEn:Int,
        spin_not_enroll_reason:Spinner?,
        rgChildAadhar:Int,
        rgChildBirthC:Int,
        rgFamilySsmid:Int,
        et_family_samgra_id:EditText,
        rgFamilyAadharId:Int,
        rgRationCardId:Int,
        rgnamerationcard:Int,
        rgChildAadhar_other:Int,
        rgDocs:Int,
        rgChildEn_other:Int,
        spiin_not_enrollles_reason:Spinner?,
        rgChildBirthC_other:Int,
        rgJanadhar_other:Int,
        radioFamilyAadhar_other:Int,
        rgRationCard_other:Int,
        rgNameRation_other:Int,
        etOtherScholl_:EditText,
        sSchool2:String,
        UniqueCode:String,
        dialog:Dialog?,
        spin_class_homevisit:Spinner?,
        spin_is_girl_sheet_shared_school:Spinner?,
        sSchoolNew:String
    ) {

        var Relation =returnIDRelation(childRelation_!!)
        // Checked ids are joined in grid order, e.g. ids 3 and 5 checked give "3,5"; with none
        // checked it stays an empty string.
        var awareness=""
        // last parsed awareness id; 0 means nothing has been collected yet
        var awarenessId = 0
        // childCount covers only the item views the grid currently has laid out.
        for (i in 0..grid_awarenessContact_.childCount - 1) {
            val gridChild = grid_awarenessContact_.getChildAt(i) as ViewGroup
            var txtmeeting = gridChild.findViewById<TextView>(R.id.gridmeeting)
            var chk = gridChild.findViewById<CheckBox>(R.id.chkmeeting)
            if (chk.isChecked) {
                if (awarenessId == 0) {
                    // toInt throws NumberFormatException if the cell text is not a whole number.
                    awarenessId = txtmeeting.text.toString().toInt()
                    awareness = awarenessId.toString()
                }else{
                    awarenessId = txtmeeting.text.toString().toInt()
                    awareness = awareness+","+awarenessId
                }
            }
        }
        var isSharePin = returnID(spin_is_girl_sheet_shared_school!!, "SA",0)
        var mobile_no=validate!!.returnStringValue(et_mobile_no.text.toString())
        var not_share_mobile=returnIDnotsharemob(spin_reasonNotShareMobile!!)
        var disability_1=returnID(disability_type!!,"DSE",1)
        var enrollment_session =returnID(spin_enrollment_session!!,"Ens",0)
        var other_school_name_1=validate!!.returnStringValue(other_school_name.text.toString())
        var other_village_1 =validate!!.returnStringValue(et_other_village.text.toString())
        var reason_not_sending_school=returnID(spin_reason_not_sending_school!!,"CRE",1)
        var dob=validate!!.dayndateConverterWithTime(et_dob.text.toString())
        var place_migration=returnID(spin_place_migration!!,"INT",0)
        var migration_time=returnID(spin_migration_time!!,"MCL",0)
        var not_going_school=returnID(spin_not_going_school!!,"CRN",1)
        var child_samgra_id=validate!!.returnStringValue(et_samagra_id.text.toString())
        var family_samgra_id =validate!!.returnStringValue(et_family_samgra_id.text.toString())
        var not_enroll_reason=returnIDNotEnrollReason(spin_not_enroll_reason!!)
        var not_enrollles_reason =returnIDNotEnrollReason(spiin_not_enrollles_reason!!)

        // Unlike saveDataOOSC, this count ignores ActivityDate, and the row retired is the
        // UniqueCode passed in rather than one looked up.
        var intSetMaxCode =
            dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")
        if (intSetMaxCode == 1) {
            val strupdate = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + escapeQuotes(UniqueCode) + "'"
            try {
                dataProvider!!.executeSql(strupdate)
            } catch (ex: Exception) {
                println(ex)
            }
        }
        var sNewCode = validate!!.random()
        // ContactStatus is fixed at 1; TbNameContact and TbNameVisit come from tbCode and
        // tbCodeJointVisit, which start empty.
        val strInsertOOSC = "Insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,ContactStatus,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ChildDisabledId,DisabilityType,ChildtoSchool,EnrollmentSession,EnrolledSameVillage,SchoolCode,OtherSchool,OtherVillageName,OtherSchool1,ParentReadySchool,ChildReadySchool,NotSendingReason,NotGoingReason,MigrationPlace,MigrationTime,DateOfBirth,IsChildSSMID,ChildSamagraId,EnrollNextWeek,NotEnrolledReason,ChildAadharAvailable,ChildBirthCardAvailable,FamilySSMIDAvailable,FamilySamagraId,FamilyAadharAvailable,FamilyRationCardAvailable,ChildNameOnCard,ChildAadharAvailableOth,IsDocumentChecked,EnrollNextWeekOth,NotEnrolledReasonOth,ChildBirthCardAvailableOth,FamilyJanadharAvailable,FamilyAadharAvailableOth,FamilyRationCardAvailableOth,ChildNameOnCardOth,CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,ClassId,IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew) " +
                "values('" + sNewCode + "','','" + global!!.getsGlobalVillage() + "'," + contactedBy() + ",'" + jointvisit() + "'," + contacttype() + "," + contactplace() + ",1," + Relation + ",'" + awareness + "'," + rgMobile + ",'" + escapeQuotes(mobile_no) + "'," + not_share_mobile + "," + rgDisability + "," + disability_1+ "," + rgSchool + "," + enrollment_session + "," + rgSV + ",'" + escapeQuotes(sSchool2) + "','" + escapeQuotes(other_school_name_1) + "','" + escapeQuotes(other_village_1) + "','" + escapeQuotes(etOtherScholl_.text.toString()) + "'," + rgPSchool + "," + rgChildReady + "," + reason_not_sending_school + "," + not_going_school + "," + place_migration+ "," + migration_time + ",'" + escapeQuotes(dob) + "'," + rgSsmChild + ",'" + escapeQuotes(child_samgra_id) + "'," + rgChildEn + "," + not_enroll_reason + "," + rgChildAadhar +  "," + rgChildBirthC + "," + rgFamilySsmid + ",'" + escapeQuotes(family_samgra_id) + "'," + rgFamilyAadharId + "," + rgRationCardId + "," + rgnamerationcard + "," + rgChildAadhar_other + "," + rgDocs + "," + rgChildEn_other + "," + not_enrollles_reason + "," + rgChildBirthC_other + "," + rgJanadhar_other + "," + radioFamilyAadhar_other + "," + rgRationCard_other + "," + rgNameRation_other + ",'" + validate!!.getdate() + "','" + global!!.sglobalUser + "',0,1,'" + activitydate() + "','" + tbCode + "','" + tbCodeJointVisit + "','" + latitude() + "','" + longitude() + "','" + global!!.uniqueVerificationCode + "'," + returnIDClass(spin_class_homevisit!!) + "," + isSharePin + ",'" + escapeQuotes(yojna) + "','" + escapeQuotes(yojna1) + "','" + escapeQuotes(sSchoolNew) + "')"
        try {
            dataProvider!!.executeSql(strInsertOOSC)
        } catch (ex: Exception) {
            println(ex)
        }
        // The success message is shown even when the insert failed, since that failure is only
        // printed above.
        var SaveMessage =
            resources.getString(R.string.savesuccessfullynew)
        // dialog must be non-null here; pressing OK on the message closes it as well.
        CustomAlertSave(SaveMessage,dialog!!)

    }

    /**
     * Quotes the value as an SQL literal and doubles inner quotes, so it's becomes 'it''s'. A null
     * value becomes the text 'null', which matches only a stored value spelled that way.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    // For values written inside quotes in the SQL text: O'Neil becomes O''Neil.
    private fun escapeQuotes(value: Any?): String = value.toString().replace("'", "''")

    fun CustomAlertSave(msg: String, mainDialog: Dialog) {
        val dialog = Dialog(this)
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.dialogoklayout, null, false)

        // Neither outside taps nor Back close this dialog, so OK is the only way out, and it
        // always closes mainDialog too.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txtAlertMessage = dialog.findViewById<View>(R.id.txt_alert_message) as TextView

        txtAlertMessage.text = msg

        val btnOK = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOK.setOnClickListener { dialog.dismiss()
            mainDialog.dismiss()}
        dialog.show()

    }

    private fun showData(OosCode: String)
    {

        // Single quotes in both values are doubled so a name like O'Brien stays inside the SQL
        // string literal. Only rows with DeleteFlag=1 are loaded.
        val selectQuery = "Select * from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage?.replace("'", "''") + "'" + " and UniqueVerificationCode='" + OosCode.replace("'", "''") + "'"
        var ListOOS= dataProvider!!.getDynamicVal(selectQuery)
        // With no matching row, every field keeps whatever it already showed.
        if (ListOOS.size > 0)
        {
            // Any ContactByID other than 1 or 2 leaves both radio buttons unchanged.
            if (validate!!.returnintValue(ListOOS[0].get("ContactByID"))==1)
            {
                radiosmcfc!!.isChecked=true

            }
            else  if (validate!!.returnintValue(ListOOS[0].get("ContactByID"))==2)
            {
                radiosmctb!!.isChecked=true
            }
            returnjointvisitname(ListOOS[0].get("JointVisit"))
            // Tests for the character 9 anywhere in the stored text, so "19" also matches. A null
            // JointVisit throws here.
            if (ListOOS.get(0).get("JointVisit")!!.contains("9"))
            {
                hidegonefctb(1)
            }
            spin_contact_type!!.setSelection(returnpositionContactType(validate!!.returnintValue(ListOOS[0].get("ContactType"))))
            spin_ContactPlace!!.setSelection(returnpositionContact(validate!!.returnintValue(ListOOS[0].get("ContactPlace"))))
            et_other_place!!.setText(ListOOS[0].get("OtherPlace"))
            spin_child_relationship!!.setSelection(returnposition("ANS", validate!!.returnintValue(ListOOS.get(0).get("RelationChild")), 1))
            // A null TbNameContact or TbNameVisit throws instead of leaving the spinner as it is.
            spin_tb_name!!.setSelection(returnPositionTB(ListOOS[0].get("TbNameContact")!!))
            spin_tb_name_joint_visit!!.setSelection(returnPositionTB(ListOOS[0].get("TbNameVisit")!!))
            fillCheckBoxAwareness("CDO", grid_AwarenessContact!!, ListOOS[0].get("AwarenessContact"))
            returnyojnaname(ListOOS[0].get("SamajikYojna"), tvyojnaOther!!, 2, resources.getString(R.string.selectsamajikyojna))
            returnyojnaname(ListOOS[0].get("SikshaYojna"), tvyojnaOther1!!, 1, resources.getString(R.string.selectsaikshikyojna))
            if (validate!!.returnintValue(ListOOS[0].get("ConsentMobileNo"))==1)
            {
                mobileYes!!.isChecked=true
            }
            else  if (validate!!.returnintValue(ListOOS[0].get("ConsentMobileNo"))==2)
            {
                mobileNo!!.isChecked=true
            }
            et_mobile_no!!.setText(ListOOS[0].get("MobileNo"))
            spin_not_share_mobile!!.setSelection(returnpositionNotsharemob(validate!!.returnintValue(ListOOS[0]["ReasonNotSharing"])))
            // Runs only when the value is 2, so the spinner is always set to position 2.
            if (validate!!.returnintValue(ListOOS[0].get("ChildtoSchoolGrid"))==2)
            {
                spintoscl!!.setSelection(validate!!.returnintValue(ListOOS[0].get("ChildtoSchoolGrid")))
            }
        }

    }


    // Shows or hides the contact and out-of-school rows when a spinner selection changes.
    private fun initHideGone() {
        spin_contact_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A contact type can only be chosen after one of the two radio buttons is checked.
                // Otherwise the alert is shown and the spinner goes back to position 0, and the
                // return skips the visibility changes. Moving the selection to 0 fires this
                // listener again, and the guard does not apply at position 0.
                if (position > 0 && (!radiosmcfc.isChecked && !radiosmctb.isChecked)) {
                    showAlert(2)
                    spin_contact_type.setSelection(0)
                    return
                }

                // The branches follow the value from contacttype(), not the raw spinner position.
                when (contacttype()) {
                    // This shows only the village/school section and resets its inputs. The
                    // out-of-school inputs are not cleared here, so whatever was entered there
                    // stays while that section is hidden.
                    1 -> {
                        ll_VillageSchool.visibility = View.VISIBLE
                        ll_MainOosc.visibility = View.GONE
                        // Resetting the contact place also runs the contact-place listener, which
                        // sets the rows that depend on it.
                        spin_ContactPlace.setSelection(0)
                        spin_child_relationship.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        spin_not_share_mobile.setSelection(0)
                    }
                    // This shows only the out-of-school section and clears its school, code and
                    // verification inputs. The village/school inputs are left as they were.
                    2 -> {
                        ll_VillageSchool.visibility = View.GONE
                        ll_MainOosc.visibility = View.VISIBLE
                        spin_schoolOOSC.setSelection(0)
                        other_school.setText("")
                        other_school_dise.setText("")
                        rg_childVerify.clearCheck()
                        spin_nomination_not_varified.setSelection(0)
                    }
                    else -> {
                        ll_VillageSchool.visibility = View.GONE
                        ll_MainOosc.visibility = View.GONE
                        spin_ContactPlace.setSelection(0)
                        spin_child_relationship.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        spin_not_share_mobile.setSelection(0)
                        spin_schoolOOSC.setSelection(0)
                        other_school.setText("")
                        other_school_dise.setText("")
                        rg_childVerify.clearCheck()
                        spin_nomination_not_varified.setSelection(0)
                    }
                }
            }
            // Nothing happens when the selection is lost, so the views keep whatever state was
            // last set.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spin_ContactPlace.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This branches on the ID that returnIDContact gives for the selection, not on the
                // spinner position.
                val contactPlaceId = returnIDContact(spin_ContactPlace)
                when (contactPlaceId) {
                    // IDs 1 to 4 show the out-of-school contact layout and the rows driven by
                    // spintoscl, and hide all the home-visit and goes-to-school views.
                    1, 2, 3, 4 -> {
                        // Only ID 4 shows the free-text place rows. The other IDs hide them and
                        // empty et_other_place, so a typed place is not kept once a listed place
                        // is picked.
                        if (contactPlaceId == 4) {
                            tblotherplace.visibility = View.VISIBLE
                            tbletotherplace.visibility = View.VISIBLE
                        } else {
                            tblotherplace.visibility = View.GONE
                            tbletotherplace.visibility = View.GONE
                            et_other_place.setText("")
                        }
                        layhomeVisit.visibility = View.GONE
                        llSearchhomevisit.visibility = View.GONE
                        tbltvhomevisit.visibility = View.GONE
                        tblhomevisit.visibility = View.GONE
                        spinhomevisit.setSelection(0)
                        tvhomevisit.visibility = View.GONE
                        lay_goes_school.visibility = View.GONE
                        llSearchGoesSchool.visibility = View.GONE
                        tvgoesschool.visibility = View.GONE
                        lay_ooscContact.visibility = View.VISIBLE
                        tbltvtoscl.visibility = View.VISIBLE
                        tbltoscl.visibility = View.VISIBLE

                    }
                    // ID 6 shows only the home-visit rows and clears the contact, mobile,
                    // awareness, other-place and spintoscl inputs. spinhomevisit is not reset
                    // here, unlike in the other branches, so an earlier home-visit choice is kept.
                    6 -> {
                        layhomeVisit.visibility = View.GONE
                        llSearchhomevisit.visibility = View.GONE
                        tbltvhomevisit.visibility = View.VISIBLE
                        tblhomevisit.visibility = View.VISIBLE
                        tvhomevisit.visibility = View.GONE
                        lay_goes_school.visibility = View.GONE
                        llSearchGoesSchool.visibility = View.GONE
                        tvgoesschool.visibility = View.GONE
                        lay_ooscContact.visibility = View.GONE
                        spin_child_relationship.setSelection(0)
                        spin_not_share_mobile.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        tblotherplace.visibility = View.GONE
                        tbletotherplace.visibility = View.GONE
                        et_other_place.setText("")
                        tbltvtoscl.visibility = View.GONE
                        tbltoscl.visibility = View.GONE
                        spintoscl.setSelection(0)

                    }
                    else -> {
                        layhomeVisit.visibility = View.GONE
                        llSearchhomevisit.visibility = View.GONE
                        tbltvhomevisit.visibility = View.GONE
                        tblhomevisit.visibility = View.GONE
                        spinhomevisit.setSelection(0)
                        tvhomevisit.visibility = View.GONE
                        lay_goes_school.visibility = View.GONE
                        llSearchGoesSchool.visibility = View.GONE
                        tvgoesschool.visibility = View.GONE
                        lay_ooscContact.visibility = View.GONE
                        // setSelection(0) only fires this listener again when the position
                        // actually changes. If the spinner is already at position 0, no second
                        // pass happens.
                        spin_ContactPlace.setSelection(0)
                        spin_child_relationship.setSelection(0)
                        spin_not_share_mobile.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        tblotherplace.visibility = View.GONE
                        tbletotherplace.visibility = View.GONE
                        et_other_place.setText("")
                        tbltvtoscl.visibility = View.GONE
                        tbltoscl.visibility = View.GONE
                        spintoscl.setSelection(0)
                    }
                }
            }

            // Nothing happens when the selection is lost, so the views keep whatever state was
            // last set.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }

    /**
     * Returns 2 only when radiosmctb is checked; radiosmcfc or no selection both give 1.
     */
    fun contactedBy(): Int {
        var contactedBy = 1
        if (radiosmctb!!.isChecked) {
            contactedBy = 2
        }
        return contactedBy
    }

    /**
     * The result is inverted from the name: 0 when either contact radio is checked, 1 when neither
     * is.
     */
    fun iscontacted(): Int {
        var iscontact = 0
        if (radiosmcfc!!.isChecked || radiosmctb!!.isChecked) {
            iscontact = 0
        } else {
            iscontact = 1
        }
        return iscontact
    }

    /**
     * Maps the comma-separated descriptions in etvisit to their mstLookup codes for the current
     * flag and language. For example, "A,B" becomes "3,5" if A has code 3 and B has code 5. A
     * description with no match is dropped without a gap, and an empty field returns "".
     */
    fun jointvisit(): String {
        var sVisitString = ""
        var array: Array<String> = arrayOf()
        if (etvisit!!.text.toString() != "") {
            if (etvisit!!.text.toString().contains(",")) {
                // dropLastWhile removes the empty piece left by a trailing comma, so "A,B," gives
                // two lookups, not three.
                array = etvisit!!.text.toString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                sVisitString = ""
                for (arrayid in array) {
                    // quotes are doubled so the description stays a single SQL string literal
                    val selectQuery = "Select * from mstLookup where LookupFlag = " +
                            "'" + jointvisitFlag + "' and Language=" + language +
                            " and Description='" + arrayid.replace("'", "''") + "' order by " +
                            "LookupCode"
                    var listVisit: ArrayList<HashMap<String, String>> = ArrayList()
                    listVisit = dataProvider!!.getDynamicVal(selectQuery)
                    if (listVisit.size > 0) {
                        // Only the first row is used, which is the lowest LookupCode given the
                        // order by.
                        if (sVisitString == "") sVisitString = listVisit[0]["LookupCode"]!!
                        else sVisitString = sVisitString + "," + listVisit[0]["LookupCode"]
                    }

                }
            } else {
                val selectQuery = "Select * from mstLookup where LookupFlag = " +
                        "'" + jointvisitFlag + "' and Language=" + language +
                        " and Description='" + etvisit!!.text.toString().replace("'", "''") + "' order by " +
                        "LookupCode"
                var listVisit: ArrayList<HashMap<String, String>> = ArrayList()
                listVisit = dataProvider!!.getDynamicVal(selectQuery)
                if (listVisit.size > 0) {
                    sVisitString = listVisit[0]["LookupCode"]!!
                }
            }
        }
        return sVisitString
    }

    /**
     * Builds a comma-separated list of the keys of checked rows in grid_Visit. Only rows that
     * exist as GridView children are read, so rows not currently laid out are not included.
     */
    fun jointvisitnew(): String {
        var sCSVKeys: String = ""
        val count = grid_Visit!!.childCount

        var nKey = 0
        for (i in 0..count - 1) {
            val gridChild = grid_Visit!!.getChildAt(i) as ViewGroup
            val tvKey = gridChild.findViewById<TextView>(R.id.gridmeeting)
            val chkSelect = gridChild.findViewById<CheckBox>(R.id.chkmeeting)

            if (chkSelect.isChecked) {
                if (nKey == 0) {
                    // The key text must be numeric, or toInt throws NumberFormatException.
                    nKey = tvKey.text.toString().toInt()
                    sCSVKeys = nKey.toString()
                } else {
                    nKey = tvKey.text.toString().toInt()
                    sCSVKeys += "," + nKey
                }
            }

        }
        return sCSVKeys
    }

    /**
     * Same rules as jointvisitnew, applied to grid_AwarenessContact.
     */
    fun awareness(): String {
        var sCSVKeys: String = ""
        val count = grid_AwarenessContact!!.childCount

        var nKey = 0
        for (i in 0..count - 1) {
            val gridChild = grid_AwarenessContact!!.getChildAt(i) as ViewGroup
            val tvKey = gridChild.findViewById<TextView>(R.id.gridmeeting)
            val chkSelect = gridChild.findViewById<CheckBox>(R.id.chkmeeting)

            if (chkSelect.isChecked) {
                if (nKey == 0) {
                    nKey = tvKey.text.toString().toInt()
                    sCSVKeys = nKey.toString()
                } else {
                    nKey = tvKey.text.toString().toInt()
                    sCSVKeys += "," + nKey
                }
            }

        }
        return sCSVKeys
    }

    fun contacttype(): Int {
        return returnIDContactType(spin_contact_type!!)
    }

    fun schoolcode(): String {
        return sSchool
    }

    fun otherschoolname(): String {
        return other_school!!.text.toString()
    }

    fun otherschoolcode(): String {
        return other_school_dise!!.text.toString()
    }

    fun verified(): Int {
        return VERIFY
    }

    fun activitydate(): String {
        return validate!!.getdate()
    }

    fun contactplace(): Int {
        return returnIDContact(spin_ContactPlace!!)
    }

    fun otherplace(): String {
        return et_other_place!!.text.toString()
    }

    fun relation(): Int {
        return returnID(spin_child_relationship!!, "ANS", 1)
    }

    fun mobileconsent(): Int {
        var mobileconsent = 1
        if (mobileYes!!.isChecked)
            mobileconsent = 1
        else
            mobileconsent = 2
        return mobileconsent
    }

    fun mobileno(): String {
        return et_mobile_no!!.text.toString()
    }

    fun mobilereason(): Int {
        return returnIDnotsharemob(spin_not_share_mobile!!)
    }

    fun tbContact(): String {
        return tbCode
    }

    fun tbVisit(): String {
        return tbCodeJointVisit
    }

    fun latitude(): String {
        return locationGPS!!.getLatitude()
    }

    fun longitude(): String {
        return locationGPS!!.getLongitude()
    }

    /**
     * With flag 1, the row keyed "3" is forced on and every other row is cleared and locked. The
     * "3" row keeps whatever enabled state it already had. Any other flag clears and re-enables
     * every row.
     */
    fun disablecheckbox(flag: Int) {
        val count = grid_AwarenessContact!!.childCount

        for (i in 0..count - 1) {
            val gridChild = grid_AwarenessContact!!.getChildAt(i) as ViewGroup
            val chkSelect = gridChild.findViewById<CheckBox>(R.id.chkmeeting)
            val tvKey = gridChild.findViewById<TextView>(R.id.gridmeeting)

            if (flag == 1) {
                if (tvKey.text.toString() == "3") {
                    chkSelect.isChecked = true
                } else {
                    chkSelect.isChecked = false
                    chkSelect.isEnabled = false
                }
            } else {
                chkSelect.isChecked = false
                chkSelect.isEnabled = true
            }
        }
    }
    /**
     * Same as disablecheckbox, but for any grid using the gridmeeting/chkmeeting row layout.
     */
    fun disablecheckbox1(flag: Int, grid: GridView) {
    val count = grid.childCount

    for (i in 0..count - 1) {
        val gridChild = grid.getChildAt(i) as ViewGroup
        val chkSelect = gridChild.findViewById<CheckBox>(R.id.chkmeeting)
        val tvKey = gridChild.findViewById<TextView>(R.id.gridmeeting)

        if (flag == 1) {
            if (tvKey.text.toString() == "3") {
                chkSelect.isChecked = true
            } else {
                chkSelect.isChecked = false
                chkSelect.isEnabled = false
            }
        } else {
            chkSelect.isChecked = false
            chkSelect.isEnabled = true
        }
    }
}
    /**
     * Opens a modal date picker for etDob. context1 selects the age rule: 7 rejects ages under 14,
     * 10 rejects ages over 4.
     */
    fun datapick1(etDob: EditText?, layDob: LinearLayout, context1: Int) {// open datepicker

        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)


        datepic1 = Dialog(this, R.style.datepicker)
        // The dialog can't be dismissed by touch or back, so it closes only through set, clear or
        // cancle.
        datepic1!!.setCanceledOnTouchOutside(false)
        datepic1!!.setCancelable(false)
        datepic1!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1!!.setContentView(R.layout.datepickernew)
        val set = datepic1!!.findViewById(R.id.set) as Button
        val clear = datepic1!!.findViewById(R.id.clear) as Button
        val cancle = datepic1!!.findViewById(R.id.cancle) as Button

        val tv_heading = datepic1!!.findViewById(R.id.tvheading) as Button
        tv_heading.setText(getString(R.string.dob))
        clear.setOnClickListener {
            etDob!!.setText("")
            datepic1!!.dismiss()
        }
        // Cancel also empties the field, the same as clear.
        cancle.setOnClickListener(View.OnClickListener {
            etDob!!.setText("")
            datepic1!!.dismiss()
        })
        datetext1 = datepic1!!.findViewById(R.id.idfordate) as android.widget.DatePicker
        // Later dates can't be picked. The set handler still checks against CheckDates.
        datetext1!!.maxDate = System.currentTimeMillis();


        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar1 = Calendar.getInstance(Locale.US)
        var date1: Date? = null
        val addTtwodigitformat = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

        // The picker starts at the date already in etDob, or at today when it is empty. On
        // ParseException, calendar1 keeps the current time.
        try {
            if (etDob != null && etDob!!.getText().toString() != "" && etDob!!.getText().toString().length > 0) {
                date1 = dateFormat.parse(etDob!!.getText().toString())
            } else {

                date1 = dateFormat.parse(validate!!.getdateCurrent())
            }
            calendar1.time = date1

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = calendar1.get(Calendar.YEAR)

        val month = calendar1.get(Calendar.MONTH)
        val day = calendar1.get(Calendar.DAY_OF_MONTH)

        // Calendar.MONTH is zero-based, which matches what DatePicker.init expects.
        datetext1!!.init(year, month, day, null)


        set.setOnClickListener(View.OnClickListener {

            val checkDays: String
            val checkdays = datetext1!!.getDayOfMonth()
            when (checkdays) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> checkDays = "0" + datetext1!!.getDayOfMonth()
                else -> {
                    checkDays = datetext1!!.getDayOfMonth().toString()
                }
            }
            // getMonth is zero-based, so it indexes addTtwodigitformat directly. For example, 7
            // March 2015 gives "07-03-2015".
            val date = checkDays + "-" + addTtwodigitformat[datetext1!!.getMonth()] + "-" + datetext1!!.getYear()

            val dateFormat = SimpleDateFormat("dd-MM-yyyy")
            var check: Date? = null

            var date2: Date? = null
            var date12: Date? = null

            var check1: String
            var check11: String


            try {
                if (validate!!.getdateCurrent().length > 0) {
                    // A '-' at index 2 means the text is already dd-MM-yyyy. Otherwise it is
                    // passed through dayndateConverter first.
                    check1 = validate!!.getdateCurrent().substring(2, 3)
                    if (check1.equals("-")) {
                        check11 = validate!!.getdateCurrent()
                    } else {
                        check11 = validate!!.dayndateConverter(validate!!.getdateCurrent())
                    }
                    date12 = dateFormat.parse(check11)
                }
                if (date.length > 0) {
                    check1 = date.substring(2, 3)
                    if (check1.equals("-")) {
                        check11 = date
                    } else {
                        check11 = validate!!.dayndateConverter(date)
                    }
                    date2 = dateFormat.parse(check11)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // If either date fails to parse, the age stays 0. That passes the context 10 check but
            // fails the context 7 check.
            var currentage = 0
            if (date2 != null && date12 != null) {
                currentage = getDiffYears(date2, date12)

            }

            if (validate!!.CheckDates(date, validate!!.getdateCurrent())) {
                // The dialog stays open while an age alert is shown, so the user can pick again.
                if (layDob.getVisibility() == View.VISIBLE && date.length > 0 && currentage < 14 && context1 == 7) {
                    validate!!.CustomAlertSaveIntent(this@Verified, getString(R.string.childagevalid_oosc))
                } else if (layDob.getVisibility() == View.VISIBLE && date.length > 0 && currentage > 4 && context1 == 10) {
                    validate!!.CustomAlertSaveIntent(this@Verified, getString(R.string.agelessthen5))
                } else {
                    etDob!!.setText(date)
                    datepic1!!.dismiss()
                }


            } else {
                validate!!.CustomAlertSaveIntent(this@Verified, getString(R.string.nofuturedate))
            }


        })
        datepic1!!.show()
    }

    fun checkMobileNo(mobileNo: String?): Int {
        var result = 0
        // The literal text "null" is treated the same as a missing number and returns 0.
        if (mobileNo == null || mobileNo == "null" || mobileNo.length == 0) {
            result = 0
        } else {
            // matches() must cover the whole string, so only ten digits starting with 6 to 9 pass:
            // "9876543210" gives 1, while "+919876543210" or "5876543210" gives 0.
            val ptrn = Pattern.compile("[6-9]{1}[0-9]{9}")
            val match = ptrn.matcher(mobileNo)
            if (match.matches()) {
                result = 1
            }
        }
        return result
    }




    fun saveVillage() {
        val temp = applicationContext.getSharedPreferences(
            "MyPref", Context.MODE_PRIVATE
        )
        // Location values come from the "MyPref" preferences and are saved as empty strings when
        // they were never stored.
        val strlongitude = temp.getString("long", "")
        val strlatitude = temp.getString("lat", "")
        val straccuracy = temp.getString("Accuracy", "")
        val strTime = temp.getString("Time", "")
        // A stored activity ID means this village record was already inserted, so it is updated.
        // Otherwise a new ID is generated and kept in global so that later saves update the same
        // row.
        if (global!!.villageActivityUpdateID != null && global!!.villageActivityUpdateID!!.length > 0) {
            val villageguid = global!!.villageActivityUpdateID
            val sql =
                "Update tblActivityUpdate_Village set VillageCode='" + global!!.sGlobalVillage + "',ActivityDate='" + sdate +
                        "',Is_Edited=0,UserID='" + global!!.sglobalUser + "',Longitude='" + strlongitude + "',Latitude='" + strlatitude +
                        "',Accuracy='" + straccuracy + "',Time='" + strTime + "',OOSCFCTB=" + contactedBy() + " where GUID_Village='" + villageguid + "' and CreatedOn='" + strDate + "'"
            dataProvider!!.executeSql(sql)
        } else {
            global!!.villageActivityUpdateID = validate!!.random()
            val sql =
                "Insert into tblActivityUpdate_Village(GUID_Village,VillageCode,ActivityDate,CreatedOn,Longitude,Latitude,Accuracy,Time," +
                        "IsLatLongOriginal,Is_Edited,UserID,OOSCFCTB)values('" + global!!.villageActivityUpdateID +
                        "','" + global!!.sGlobalVillage + "','" + sdate + "','" + strDate + "','" + strlongitude + "','" + strlatitude + "','" + straccuracy +
                        "','" + strTime + "',0,0,'" + global!!.sglobalUser + "'," + contactedBy() + ")"
            dataProvider!!.executeSql(sql)
        }

    }

    fun fillSpinnerTB(combospinner: Spinner): Unit {
        val selectTB = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        val TBDATA = dataProvider!!.getDynamicVal(selectTB)
        val size = TBDATA.size
        if (TBDATA!=null ) {
            // Slot 0 holds the "Select" prompt, so each team row sits one position higher in the
            // spinner. For example, row 0 appears at position 1.
            val listSubject = arrayOfNulls<String>(size + 1)
            listSubject[0] = "Select"
            var i: Int = 0
            while(i<TBDATA.size){
                listSubject[i + 1] = TBDATA.get(i)["TBName"]
                i++
            }
            adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, listSubject)
            combospinner.adapter=adapter
        }
    }

    fun returnIDTB(spin : Spinner):String{
        var strcode = ""
        val GetTBVAlView = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        // This re-runs the same query as fillSpinnerTB, so pos - 1 maps back to the row shown at
        // that spinner position.
        val tbval: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(GetTBVAlView)
        val pos : Int = spin.selectedItemPosition
        try {
            // Position 0 is the "Select" prompt and yields an empty code.
            if (pos > 0 ) {
                strcode = tbval[pos-1]["TBCode"]!!
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        return strcode
    }

    fun returnPositionTB(tbcode : String):Int{
        var strpostbval = 0
        val GetTBVAlView =  "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        val tbcodeval: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(GetTBVAlView)
        for(i in 0 until tbcodeval.size){
            if (tbcode == tbcodeval[i]["TBCode"].toString()){
                // The position is 1-based to skip the "Select" entry. It stays 0 when no row
                // matches, and the last match wins if codes repeat.
                strpostbval = i + 1
            }
        }
        return  strpostbval
    }

    fun hidegonefctb(flag : Int){
        if (flag == 1){
            ll_tbName_joint_visit!!.visibility = View.VISIBLE
        }else {
            ll_tbName_joint_visit!!.visibility = View.GONE
            // Resetting to the prompt makes returnIDTB give an empty code while the section is
            // hidden.
            spin_tb_name_joint_visit!!.setSelection(0)
        }
    }

    fun fillJointVisit(flag:String?,grid :GridView, sValuescommcat: String?){
        lookup =dataProvider!!.getTbl_mstLookup2(flag,language)
        // With no lookup rows the grid keeps whatever adapter it already had.
        if(lookup!=null && lookup.size>0)
        {
           grid.adapter = JointVisitAdapterCIOOSG(this, lookup,sValuescommcat)
        }
    }

    fun fillStaticSpinner(){
        val adapter_searchItems = ArrayAdapter<String>(this, R.layout.customspinnerlatest, searchItems)
        adapter_searchItems.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchChildenrolled!!.adapter = adapter_searchItems

        val adapter_searchItems1 = ArrayAdapter<String>(this, R.layout.customspinnerlatest, searchItems)
        adapter_searchItems1.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchGoesSchool!!.adapter = adapter_searchItems1

        val adapter_searchItems2 = ArrayAdapter<String>(this, R.layout.customspinnerlatest, searchItems)
        adapter_searchItems2.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchhomevisit!!.adapter = adapter_searchItems2
    }


    fun customJoint(value: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.jointvisit, null, false)
        // The dialog cannot be dismissed by touch or back, so the submit button is the only way to
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        grid_Visit = dialog.findViewById<View>(R.id.gridVisitPopup) as GridView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        fillJointVisit(jointvisitFlag, grid_Visit!!,value)
        btn_submit.setOnClickListener {
            // The selected codes are turned into names and shown in etvisit before the dialog
            // closes.
            returnjointvisitname(jointvisitnew())
            dialog.dismiss()
        }
        dialog.show()
    }

    fun returnjointvisitname(visitcode : String?){
        var strvisit = ""
                if (visitcode != "") {
                    if (visitcode!!.contains(",")) {
                        // A list such as "1,3" becomes the descriptions of codes 1 and 3 joined by
                        // commas. Trailing empty entries are dropped.
                        val jointvisit = visitcode.split((",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for(strjointvisit in jointvisit){
                            val selectJointVisit = "Select * from mstLookup where LookupFlag = '"+ jointvisitFlag + "' " + "and Language=" + language + " " + "and LookupCode=" + strjointvisit
                            val lookuplist: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectJointVisit)
                            // Codes without a matching lookup row are skipped rather than failing.
                            if (lookuplist.size > 0){
                                strvisit = if (strvisit == ""){
                                    lookuplist.get(0).get("Description")!!
                                }else{
                                    strvisit + "," + lookuplist.get(0).get("Description")
                                }
                            }
                        }

                    } else {
                        val selectJointVisit = "Select * from mstLookup where LookupFlag = '"+ jointvisitFlag + "' " + "and Language=" + language + " " + "and LookupCode=" + visitcode
                        val lookuplist: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectJointVisit)
                        if (lookuplist.size > 0){
                            strvisit = lookuplist.get(0).get("Description")!!
                        }
                    }

                }

        // An empty result shows the selection prompt instead of a blank field.
        if (strvisit == ""){
            etvisit!!.text = resources.getString(R.string.selectjointvisit)
        }else
            etvisit!!.text = strvisit
    }


    /*----------------------	 opens the dialer with the given number -------------------------*/
    fun call(mobile: String) {
        val uri = Uri.parse("tel:" + mobile.toString())
        // ACTION_DIAL only fills in the dialer and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, uri)
        try {
            startActivity(intent)
        } catch (sue: SecurityException) {
            Toast.makeText(this@Verified, "An error occurred", Toast.LENGTH_LONG).show()
        }

    }
    //-------------code to open map-------
    fun openMap(latsdes: String, longsdes: String) {

        try {

            val uri =
                Uri.parse("http://maps.google.com/maps?&daddr=" + latsdes+ "," + longsdes + " &dirflg=d")
            val i = Intent(Intent.ACTION_VIEW)
            i.data = uri
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Writes the verification row and its mobile activity row, inserting or updating depending on
     * the shared verification code. Then it saves the OOSC data, and it shows a confirmation only
     * when mainFLag is 1.
     */
    fun savedataALl(mainFLag: Int) {
        val sUniqueVerificationCode: String?

        var UIdCombo = ""
        // Eligible position 1 reads the first village code and UID pair, and every other position
        // reads the second pair. The combined ID is set only when both fields are filled. For
        // example, "12" and "7" give "12-7". An empty village code or empty UID leaves it "".
        if (spin_eligible!!.selectedItemPosition == 1) {
            if (et_villagecode!!.text.toString().length > 0 && etUID!!.text.toString().length == 0) {
                UIdCombo = ""
            }else if (et_villagecode!!.text.toString().length > 0 && etUID!!.text.toString().length > 0 ){
                UIdCombo = ""+et_villagecode!!.text+"-"+etUID!!.text
            }


        } else {
            if (et_villagecode1!!.text.toString().length > 0 && etUID1!!.text.toString().length == 0) {
                UIdCombo = ""
            }else if (et_villagecode1!!.text.toString().length > 0 && etUID1!!.text.toString().length > 0 ){
                UIdCombo = ""+et_villagecode1!!.text+"-"+etUID1!!.text
            }


        }




        // Status is 1 for Yes and 2 for No, and stays 0 when neither radio button is checked.
        val Status: Int = if (radioYesFU!!.isChecked) {
            1
        } else if (radioNoFU!!.isChecked) {
            2
        } else {
            0
        }
        var reasonpending = covid + smajik + educ + nothing
        var textNew = ""
        // Commas go between single characters, not between flags, so each flag must be at most one
        // character. For example, covid="1" and educ="3" give "13", which becomes "1,3". A
        // two-character flag would be split apart. When all flags are empty the result stays "".
        for (t in 0 until reasonpending.length) {
            if (t > 0) {
                textNew = textNew + "," + reasonpending[t]
            } else {
                textNew = textNew + reasonpending[t]
            }
        }
        reasonpending = textNew
        var AID = ""
        // Position 0 is skipped, so AID stays "" when no school is selected.
        if (spin_school!!.selectedItemPosition > 0) {
            AID = returnSchoolid(
                spin_school!!
                    .selectedItemPosition
            )!!
        }
        var proofofenrollment = ""
        var ProofEnrollment = aadhar + birthcirtificate + SID + parentaadhar + rationcard
        var textNew1 = ""
        // The same per-character join is used for the proof flags. For example, aadhar="1" and
        // SID="3" give "1,3".
        for (t in 0 until ProofEnrollment.length) {
            if (t > 0) {
                textNew1 = textNew1 + "," + ProofEnrollment[t]
            } else {
                textNew1 = textNew1 + ProofEnrollment[t]
            }
        }
        proofofenrollment = textNew1

        // Comma-separated list of the checked visit numbers in the grid
        var displayMeeting = ""
        var displayMeetingInt = 0
        // Only the grid's current child views are read, and the checkbox state is taken from them.
        for (i in 0 until gridvisit!!.getChildCount()) {
            val itemLayout = gridvisit!!.getChildAt(i) as ViewGroup
            val t1 = itemLayout.findViewById<View>(R.id.gridmeeting) as TextView
            val chkMeetingStatus = itemLayout.findViewById<View>(R.id.chkmeeting) as CheckBox
            val isChkMeetingChecked = chkMeetingStatus.isChecked
            if (isChkMeetingChecked) {
                // A value of 0 marks that no visit has been added yet, so the first checked visit
                // is written without a leading comma. For example, checked visits 1 and 3 give
                // "1,3". Each visit text must parse as an Int, or toInt throws
                // NumberFormatException.
                if (displayMeetingInt == 0) {
                    displayMeetingInt = t1.text.toString().toInt()
                    displayMeeting = displayMeetingInt.toString()
                } else {
                    displayMeetingInt = t1.text.toString().toInt()
                    displayMeeting = displayMeeting + "," + displayMeetingInt.toString()
                }
            }
        }

        // A null or empty shared code means no verification exists yet, so this branch inserts.
        // Storing the new code in global makes the next save for the same child take the update
        // branch.
        if (global!!.uniqueVerificationCode == null || global!!.uniqueVerificationCode.length == 0) {
            sUniqueVerificationCode = validate!!.randomNew()
            global!!.uniqueVerificationCode = sUniqueVerificationCode
            dataProvider!!.saveVerificationCIOOSG(
                sUniqueVerificationCode,
                UniqueOOSGChildCode,
                UniqueOOSGCode,
                global!!.getsGlobalVillage(),
                validate!!.getdate(),
                spin_eligible!!.selectedItemPosition,
                spin_targetlist!!.selectedItemPosition,
                returnID(spin_targetreason!!, 37),
                etotherreason!!.text.toString(),
                etchildname!!.text.toString(),
                etfathername!!.text.toString(),
                etmothername!!.text.toString(),
                etsurname!!.text.toString(),
                spin_gender!!.selectedItemPosition,
                spin_dob!!.selectedItemPosition,
                validate!!.dayndateConverterWithTime(tvdob!!.text.toString()),
                validate!!.returnintValue(etdob!!.text.toString()),
                returnIDNew(spin_ageproof!!, 38),
                etmauhalla!!.text.toString(),
                etHHNO!!.text.toString(),
                returnIDNew(spin_category!!, 39),
                returnIDNew(spin_occupation!!, 40),
                returnStatusIDNew(spin_status!!),
                etschoolname!!.text.toString(),
                returnID(spin_schoollevel!!, 42),
                returnID("CL", spin_class!!.selectedItemPosition),
                returnIDNew(spin_dropreason!!, 43),
                returnIDNew(spin_noenroll!!, 43),
                spin_mobile!!.selectedItemPosition,
                etmobile!!.text.toString(),
                returnIDNew(spin_mobilereason!!, 32),
                returnID(spin_reject!!, 44),
                validate!!.getdate(),
                global!!.sglobalUser,
                etsamagrah!!.text.toString(),
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                UIdCombo
            )


            // The activity row gets its own random code, separate from the verification code. Only
            // the insert branch passes one.
            val sActivityCode = validate!!.randomNew()
            dataProvider!!.saveMobileActivityVerification(
                sUniqueVerificationCode,
                spin_implementer!!.selectedItemPosition,
                0,
                Status,
                reasonpending,
                spin_relation!!.selectedItemPosition,
                spin_availability!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_govID!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_samID!!
                ),
                spin_mobilefollow!!.selectedItemPosition,
                et_mobilefollow!!.text.toString(),
                et_mobilefollowconfirm!!.text.toString(),
                spin_mobileno!!.selectedItemPosition,
                returnIDStatus(spin_reason!!, "MFo"),
                spin_category2!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_othreason!!
                ),
                returnIDStatus(spin_session!!, "Ens"),
                spin_village!!.selectedItemPosition,
                AID,
                validate!!.returnStringValueOfEditText(
                    et_othvillage!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_othschool!!
                ),
                et_alternatemobileFU!!.text.toString(),
                et_ownernameFU!!.text.toString(),
                et_relationFU!!.text.toString(),
                spin_docavail!!.selectedItemPosition,
                proofofenrollment,
                validate!!.getdate(),
                global!!.sglobalUser,
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                sActivityCode,
                tbCodeIm,
                displayMeeting,
                tbCodeVisit
            )
        } else {
            dataProvider!!.updateVerificationCIOOSG(
                UniqueOOSGChildCode,
                UniqueOOSGCode,
                global!!.getsGlobalVillage(),
                validate!!.getdate(),
                spin_eligible!!.selectedItemPosition,
                spin_targetlist!!.selectedItemPosition,
                returnID(spin_targetreason!!, 37),
                etotherreason!!.text.toString(),
                etchildname!!.text.toString(),
                etfathername!!.text.toString(),
                etmothername!!.text.toString(),
                etsurname!!.text.toString(),
                spin_gender!!.selectedItemPosition,
                spin_dob!!.selectedItemPosition,
                validate!!.dayndateConverterWithTime(tvdob!!.text.toString()),
                validate!!.returnintValue(etdob!!.text.toString()),
                returnIDNew(spin_ageproof!!, 38),
                etmauhalla!!.text.toString(),
                etHHNO!!.text.toString(),
                returnIDNew(spin_category!!, 39),
                returnIDNew(spin_occupation!!, 40),
                returnStatusIDNew(spin_status!!),
                etschoolname!!.text.toString(),
                returnID(spin_schoollevel!!, 42),
                returnID("CL", spin_class!!.selectedItemPosition),
                returnIDNew(spin_dropreason!!, 43),
                returnIDNew(spin_noenroll!!, 43),
                spin_mobile!!.selectedItemPosition,
                etmobile!!.text.toString(),
                returnIDNew(spin_mobilereason!!, 32),
                returnID(spin_reject!!, 44),
                validate!!.getdate(),
                global!!.sglobalUser,
                etsamagrah!!.text.toString(),
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                UIdCombo
            )


            // The update branch has no code of its own, so it reads the verification code back
            // from tblVerification by child code. Single quotes are doubled so the value stays
            // inside the SQL string literal.
            val s1 = dataProvider!!.getRecord(
                "Select UniqueVerificationCode from tblVerification " +
                    "where UniqueOOSGChildCode='" + UniqueOOSGChildCode.replace("'", "''") + "'"
            )
            // The code read back replaces the global one, so the activity update and the
            // tblOOSCNew update below both use the stored code.
            global!!.uniqueVerificationCode = s1
            dataProvider!!.updateMobileActivityVerification(
                s1,
                spin_implementer!!.selectedItemPosition,
                0,
                Status,
                reasonpending,
                spin_relation!!.selectedItemPosition,
                spin_availability!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_govID!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_samID!!
                ),
                spin_mobilefollow!!.selectedItemPosition,
                et_mobilefollow!!.text.toString(),
                et_mobilefollowconfirm!!.text.toString(),
                spin_mobileno!!.selectedItemPosition,
                returnIDStatus(spin_reason!!, "MFo"),
                spin_category2!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_othreason!!
                ),
                returnIDStatus(spin_session!!, "Ens"),
                spin_village!!.selectedItemPosition,
                AID,
                validate!!.returnStringValueOfEditText(
                    et_othvillage!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_othschool!!
                ),
                et_alternatemobileFU!!.text.toString(),
                et_ownernameFU!!.text.toString(),
                et_relationFU!!.text.toString(),
                spin_docavail!!.selectedItemPosition,
                proofofenrollment,
                validate!!.getdate(),
                global!!.sglobalUser,
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                tbCodeIm,
                displayMeeting,
                tbCodeVisit
            )
            // Only in the update branch, eligible position 2 flags the matching tblOOSCNew rows
            // with DeleteFlag=2 and Is_Edited=0. A failure is only printed, and the rest of the
            // save still goes ahead.
            if (spin_eligible!!.selectedItemPosition == 2) {
                val sql = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueVerificationCode='" +
                        s1?.replace("'", "''") + "'"
                try {
                    dataProvider!!.executeSql(sql)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
        }
        // This runs on both branches, after the verification and activity rows are written.
        saveDataOOSC()
        // Any value other than 1 saves without showing an alert.
        if (mainFLag == 1) {
            CustomAlertSave(getString(R.string.savesuccessfullynew))
        }
    }
    fun returnIDClass(spin: Spinner): Int {
        var classlist = ArrayList<HashMap<String, String>>()

        // Positions map to rows only if the spinner lists this query's rows in this same order.
        val where =
            "Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode "
        classlist = dataProvider!!.getDynamicVal(where)

        val pos = spin.selectedItemPosition
        try {
            // Position 0 is the "Select" entry, so list rows start at position 1
            if (pos > 0) {
                return validate!!.returnintValue(classlist[pos - 1]["LookupCode"])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returned for "Select" and when the lookup throws, e.g. a position past the list end.
        return 0

    }

    fun returnpositionClass(code: Int): Int {
        var classlist = ArrayList<HashMap<String, String>>()
        val where =
            "Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode "
        classlist = dataProvider!!.getDynamicVal(where)

        val len = classlist.size
        var pos = 0
        for (i in 0 until len) {
            if (code == validate!!.returnintValue(classlist[i]["LookupCode"])) {
                // Shifted by one for the leading "Select" entry. The loop never breaks, so with
                // duplicate codes the last match wins, and no match leaves 0.
                pos = i + 1
            }
        }
        return pos
    }

    fun fillHomevisit() {
        try {
            // Entry 0 is a "Select" placeholder.
            val msHV =
                arrayOf("Select", "संपर्क सफल", "संपर्क असफल")
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, msHV)
            spinhomevisit!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds and shows the dialog for the current child. Spinners are filled and every listener
     * attached before saved answers are loaded, so restoring a row drives the same show and hide
     * logic as a user answering the form.
     */
    fun showAlertSuccess() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = inflater.inflate(R.layout.oosc_child_home_visit_sucess_dialog, null, false)

        // Neither a touch outside nor back dismisses the dialog. The close and submit buttons are
        // the only exits, so the close handler's reset always gets its chance to run.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(inflate)
        val window = dialog.window
        // The window is transparent so that only the inflated layout's own background shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        (dialog.findViewById<View>(R.id.tVTitleBarName) as TextView).text = nameofchild
        // Both school selections start empty on every open, so a previous child's choice never
        // carries over.
        sSchool2 = ""
        sSchoolNew = ""
        // Every open starts as unanswered; submit or a saved record sets this to 1.
        iShowSucess = 0


        val tblyojna = inflate.findViewById<TableRow>(R.id.tblyojna)
        val tblyojnavalue = inflate.findViewById<TableRow>(R.id.tblyojnavalue)
        val tvyojna = inflate.findViewById<TextView>(R.id.tvyojna)
        val tblyojna1 = inflate.findViewById<TableRow>(R.id.tblyojna1)

        val tblyojnavalue1 = inflate.findViewById<TableRow>(R.id.tblyojnavalue1)
        val tvyojna1 = inflate.findViewById<TextView>(R.id.tvyojna1)
        val tblnamankan = inflate.findViewById<TableRow>(R.id.tblnamankan)
        val tblrgnamankan = inflate.findViewById<TableRow>(R.id.tblrgnamankan)
        val tblenrollnextweek = inflate.findViewById<TableRow>(R.id.tblenrollnextweek)
        val tblrbenrollnextweek = inflate.findViewById<TableRow>(R.id.tblrbenrollnextweek)
        val radioCDisabled = inflate.findViewById<RadioGroup>(R.id.radioCDisabled)
        val radioSchools = inflate.findViewById<RadioGroup>(R.id.radioSchools)
        // These locals shadow the activity fields of the same name: rgMobile, btn_submit,
        // spin_school, et_mobile_no and lay_goes_school. This method never touches those fields.
        val rgMobile = inflate.findViewById<RadioGroup>(R.id.rgMobile)
        val radioParentSchool = inflate.findViewById<RadioGroup>(R.id.radioParentSchool)
        val spinChildReady = inflate.findViewById<Spinner>(R.id.spinChildReady)
        val radioSameVillage = inflate.findViewById<RadioGroup>(R.id.radioSameVillage)
        val rg_ssmchild = inflate.findViewById<RadioGroup>(R.id.rg_ssmchild)

        val rg_child_en_nw = inflate.findViewById<RadioGroup>(R.id.rg_child_en_nw)
        val rg_childaadhar_mp = inflate.findViewById<RadioGroup>(R.id.rg_childaadhar_mp)
        val rg_childbirthc = inflate.findViewById<RadioGroup>(R.id.rg_childbirthc)
        val rg_familyssmid = inflate.findViewById<RadioGroup>(R.id.rg_familyssmid)
        val rg_familyAadhar = inflate.findViewById<RadioGroup>(R.id.rg_familyAadhar)
        val rg_rationcard = inflate.findViewById<RadioGroup>(R.id.rg_rationcard)
        val rg_NameRation = inflate.findViewById<RadioGroup>(R.id.rg_NameRation)
        val rg_childaadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_childaadhar_other)
        val rg_Docs = inflate.findViewById<RadioGroup>(R.id.rg_Docs)
        val rg_childen_other = inflate.findViewById<RadioGroup>(R.id.rg_childen_other)
        val rg_childbirthc_other = inflate.findViewById<RadioGroup>(R.id.rg_childbirthc_other)
        val rg_Janadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_Janadhar_other)

        val rg_familyAadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_familyAadhar_other)
        val rg_rationcard_other = inflate.findViewById<RadioGroup>(R.id.rg_rationcard_other)
        val rg_NameRation_other = inflate.findViewById<RadioGroup>(R.id.rg_NameRation_other)


        val spinchild_relationship = inflate.findViewById<Spinner>(R.id.spinchild_relationship)
        val gridAwarenessContact =
            inflate.findViewById<GridView>(R.id.gridAwarenessContact)
        val radioMobileyes = inflate.findViewById<RadioButton>(R.id.radioMobileyes)
        val radioMobileno = inflate.findViewById<RadioButton>(R.id.radioMobileno)
        val radioschoolyes = inflate.findViewById<RadioButton>(R.id.radioschoolyes)
        val radioschoolno = inflate.findViewById<RadioButton>(R.id.radioschoolno)
        val radioCDisabledYes = inflate.findViewById<RadioButton>(R.id.radioCDisabledYes)
        val radioCDisabledNo = inflate.findViewById<RadioButton>(R.id.radioCDisabledNo)
        val radioSameVillYes = inflate.findViewById<RadioButton>(R.id.radioSameVillYes)
        val radioSameVillNo = inflate.findViewById<RadioButton>(R.id.radioSameVillNo)
        val radioPerentSchoolyes =
            inflate.findViewById<RadioButton>(R.id.radioPerentSchoolyes)
        val radioPerentSchoolno =
            inflate.findViewById<RadioButton>(R.id.radioPerentSchoolno)
        val radiossmchildyes = inflate.findViewById<RadioButton>(R.id.radiossmchildyes)
        val radiossmchildno = inflate.findViewById<RadioButton>(R.id.radiossmchildno)
        val radiochildenyes = inflate.findViewById<RadioButton>(R.id.radiochildenyes)
        val radiochildenno = inflate.findViewById<RadioButton>(R.id.radiochildenno)
        val radiochildaadharyes_mp =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharyes_mp)
        val radiochildaadharno_mp =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharno_mp)
        val radiochildbirthcyes = inflate.findViewById<RadioButton>(R.id.radiochildbirthcyes)
        val radiochildbirthcno = inflate.findViewById<RadioButton>(R.id.radiochildbirthcno)
        val radiofamilyssmidyes =
            inflate.findViewById<RadioButton>(R.id.radiofamilyssmidyes)
        val radiofamilyssmidno =
            inflate.findViewById<RadioButton>(R.id.radiofamilyssmidno)
        val radiofamilyAadharyes =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharyes)
        val radiofamilyAadharno =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharno)
        val radiorationcardyes =
            inflate.findViewById<RadioButton>(R.id.radiorationcardyes)
        val radiorationcardno = inflate.findViewById<RadioButton>(R.id.radiorationcardno)
        val radioNameRationyes =
            inflate.findViewById<RadioButton>(R.id.radioNameRationyes)
        val radioNameRationno = inflate.findViewById<RadioButton>(R.id.radioNameRationno)
        val radiochildaadharyes_other =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharyes_other)
        val radiochildaadharno_other =
            inflate.findViewById<RadioButton>(R.id.radiochildaadharno_other)
        val radioDocsyes = inflate.findViewById<RadioButton>(R.id.radioDocsyes)
        val radioDocsnno = inflate.findViewById<RadioButton>(R.id.radioDocsnno)
        val radiochildenyes_other =
            inflate.findViewById<RadioButton>(R.id.radiochildenyes_other)
        val radiochildenno_other =
            inflate.findViewById<RadioButton>(R.id.radiochildenno_other)
        val radiochildbirthcyes_other =
            inflate.findViewById<RadioButton>(R.id.radiochildbirthcyes_other)
        val radiochildbirthcno_other =
            inflate.findViewById<RadioButton>(R.id.radiochildbirthcno_other)
        val radioJanadharyes_other =
            inflate.findViewById<RadioButton>(R.id.radioJanadharyes_other)
        val radioJanadharno_other =
            inflate.findViewById<RadioButton>(R.id.radioJanadharno_other)
        val radiofamilyAadharyes_other =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharyes_other)
        val radiofamilyAadharno_other =
            inflate.findViewById<RadioButton>(R.id.radiofamilyAadharno_other)
        val radiorationcardyes_other =
            inflate.findViewById<RadioButton>(R.id.radiorationcardyes_other)
        val radiorationcardno_other =
            inflate.findViewById<RadioButton>(R.id.radiorationcardno_other)
        val radioNameRationyes_other =
            inflate.findViewById<RadioButton>(R.id.radioNameRationyes_other)
        val radioNameRationno_other =
            inflate.findViewById<RadioButton>(R.id.radioNameRationno_other)
        val btn_submit = inflate.findViewById<Button>(R.id.btn_submit)
        val btn_close_oosc_success = inflate.findViewById<Button>(R.id.btn_close_oosc_success)
        val lay_same_village_other_school =
            inflate.findViewById<LinearLayout>(R.id.lay_same_village_other_school)
        val lay_mobile = inflate.findViewById<LinearLayout>(R.id.lay_mobile)
        val lay_mobile_not_reason =
            inflate.findViewById<LinearLayout>(R.id.lay_mobile_not_reason)
        val lay_goes_school = inflate.findViewById<LinearLayout>(R.id.lay_goes_school)
        val lay_not_goes_school =
            inflate.findViewById<LinearLayout>(R.id.lay_not_goes_school)
        val disableType = inflate.findViewById<LinearLayout>(R.id.disableType)
        val lay_same_village = inflate.findViewById<LinearLayout>(R.id.lay_same_village)
        val lay_other_village =
            inflate.findViewById<LinearLayout>(R.id.lay_other_village)
        val lay_P_not_sending_reason =
            inflate.findViewById<LinearLayout>(R.id.lay_P_not_sending_reason)
        val lay_Reason_child_not_goining_school =
            inflate.findViewById<LinearLayout>(R.id.lay_Reason_child_not_goining_school)
        val lay_samagra = inflate.findViewById<LinearLayout>(R.id.lay_samagra)
        val lay_reason_not_enrolled =
            inflate.findViewById<LinearLayout>(R.id.lay_reason_not_enrolled)
        val lay_ssm_no = inflate.findViewById<LinearLayout>(R.id.lay_ssm_no)
        val lay_family_ssm_num =
            inflate.findViewById<LinearLayout>(R.id.lay_family_ssm_num)
        val lay_doc_status = inflate.findViewById<LinearLayout>(R.id.lay_doc_status)
        val lay_mp = inflate.findViewById<LinearLayout>(R.id.lay_mp)

        val lay_other_state = inflate.findViewById<LinearLayout>(R.id.lay_other_state)
        val lay_aadhar_available_other =
            inflate.findViewById<LinearLayout>(R.id.lay_aadhar_available_other)
        val lay_not_enroll_other =
            inflate.findViewById<LinearLayout>(R.id.lay_not_enroll_other)
        val lay_layChildReady = inflate.findViewById<LinearLayout>(R.id.lay_layChildReady)
        val lay_birth_certificate =
            inflate.findViewById<LinearLayout>(R.id.lay_birth_certificate)
        val lay_family_ssmid = inflate.findViewById<LinearLayout>(R.id.lay_family_ssmid)
        val lay_parent_aadhar = inflate.findViewById<LinearLayout>(R.id.lay_parent_aadhar)
        val lay_ration_card = inflate.findViewById<LinearLayout>(R.id.lay_ration_card)
        val lay_child_name_ration =
            inflate.findViewById<LinearLayout>(R.id.lay_child_name_ration)
        val lay_birth_card_other =
            inflate.findViewById<LinearLayout>(R.id.lay_birth_card_other)
        val lay_family_janadhar_other =
            inflate.findViewById<LinearLayout>(R.id.lay_family_janadhar_other)
        val lay_family_aadhar_other =
            inflate.findViewById<LinearLayout>(R.id.lay_family_aadhar_other)
        val lay_family_ration_card_other =
            inflate.findViewById<LinearLayout>(R.id.lay_family_ration_card_other)
        val lay_child_name_ration_other =
            inflate.findViewById<LinearLayout>(R.id.lay_child_name_ration_other)
        val lay_migration = inflate.findViewById<LinearLayout>(R.id.lay_migration)
        val lay_dob = inflate.findViewById<LinearLayout>(R.id.lay_dob)
        val spiin_not_enrollles_reason =
            inflate.findViewById<Spinner>(R.id.spiin_not_enrollles_reason)
        val spin_not_enroll_reason = inflate.findViewById<Spinner>(R.id.spin_not_enroll_reason)
        val spin_not_going_school = inflate.findViewById<Spinner>(R.id.spin_not_going_school)
        val spin_reason_not_sending_school =
            inflate.findViewById<Spinner>(R.id.spin_reason_not_sending_school)
        val spin_school = inflate.findViewById<Spinner>(R.id.spin_school)
        val spin_class_homevisit =
            inflate.findViewById<Spinner>(R.id.spin_class_homevisit)
        val spin_enrollment_session =
            inflate.findViewById<Spinner>(R.id.spin_enrollment_session)
        val disability_type = inflate.findViewById<Spinner>(R.id.disability_type)
        val spinReasonNotShareMobile =
            inflate.findViewById<Spinner>(R.id.spinReasonNotShareMobile)
        val et_mobile_no = inflate.findViewById<EditText>(R.id.et_mobile_no)
        val et_sv_other_school_name =
            inflate.findViewById<EditText>(R.id.et_sv_other_school_name)
        val et_other_village = inflate.findViewById<EditText>(R.id.et_other_village)
        val et_dob = inflate.findViewById<EditText>(R.id.et_dob)
        val et_samagra_id = inflate.findViewById<EditText>(R.id.et_samagra_id)
        val et_family_samgra_id = inflate.findViewById<EditText>(R.id.et_family_samgra_id)
        val et_other_school_ = inflate.findViewById<EditText>(R.id.et_other_school_)
        val spin_place_migration =
            inflate.findViewById<Spinner>(R.id.spin_place_migration)
        val spin_migration_time =
            inflate.findViewById<Spinner>(R.id.spin_migration_time)
        val llchilddisable = inflate.findViewById<LinearLayout>(R.id.llchilddisable)
        val tvweight = inflate.findViewById<TextView>(R.id.tvweight)

        val layGirlSheetSharedSchool =
            inflate.findViewById<LinearLayout>(R.id.layGirlSheetSharedSchool)
        val spin_is_girl_sheet_shared_school =
            inflate.findViewById<Spinner>(R.id.spin_is_girl_sheet_shared_school)
        val llshardascl = inflate.findViewById<LinearLayout>(R.id.llshardascl)
        val spinshardascl = inflate.findViewById<Spinner>(R.id.spinshardascl)
        // Adapters are filled before any setSelection, because the restore code below selects by
        // position within these lists.
        fillNotSharemob(spinReasonNotShareMobile)
        fillRelationOOSC(spinchild_relationship)

        // Filled first with no saved contacts, then refilled with the saved AwarenessContact value
        // when a record exists.
        fillCheckBoxAwareness1(
            "CDO",
            gridAwarenessContact,
            "",
            tblyojna,
            tblyojnavalue,
            tvyojna,
            tblyojna1,
            tblyojnavalue1,
            tvyojna1
        )

        // The last fillSpinner argument is passed the same way to returnID and returnposition for
        // the same code below. "CRE", "CRN" and "DSE" use 1; "Ens", "SA", "INT" and "MCL" use 0.
        // Keep each pair the same.
        fillSpinner("Ens", spin_enrollment_session, 0)
        fillSpinnerSchool(spin_school)
        fillSpinnerSchool(spinshardascl)
        fillSpinner("OS", spinChildReady, 0)
        fillSpinnerClass("CL", spin_class_homevisit)
        tvyojna.setOnClickListener {
            // No scheme is preselected while the label still shows the placeholder. 2 goes with
            // tvyojna and 1 with tvyojna1, here and in returnyojnaname; keep them paired.
            val socialYojnaName = if (tvyojna.text.toString() == resources.getString(R.string.selectsamajikyojna)) "" else yojna(tvyojna, 2)
            customYojna(
                socialYojnaName,
                tvyojna,
                resources.getString(R.string.samajikyojnayen),
                2,
                resources.getString(R.string.selectsamajikyojna)
            )
        }
        tvyojna1.setOnClickListener {
            val shikshaYojnaName = if (tvyojna1.text.toString() == resources.getString(R.string.selectsaikshikyojna)) "" else yojna(tvyojna1, 1)
            customYojna(
                shikshaYojnaName,
                tvyojna1,
                resources.getString(R.string.saikshikyojnayen),
                1,
                resources.getString(R.string.selectsaikshikyojna)
            )
        }
        spin_school.onItemSelectedListener =
            (VerifiedSameVillageSchoolListener(spin_school, lay_same_village_other_school, this, et_sv_other_school_name))
        spinshardascl.onItemSelectedListener =
            (VerifiedShardSchoolListener(spinshardascl, this))
        fillSpinner("CRE", spin_reason_not_sending_school, 1)
        fillSpinner("CRN", spin_not_going_school, 1)
        fillNotEnrollReason(spin_not_enroll_reason)
        fillNotEnrollReason(spiin_not_enrollles_reason)
        fillSpinner("DSE", disability_type, 1)
        fillSpinner("INT", spin_place_migration, 0)
        fillSpinner("MCL", spin_migration_time, 0)
        fillSpinner("SA", spin_is_girl_sheet_shared_school, 0)
        val sharedPreferences =
            this.applicationContext.getSharedPreferences(
                "MyPrefLoginLogout",
                MODE_PRIVATE
            )

        // A missing StateCode gives "", which matches neither the "23" check nor the "9" checks
        // below. contains("9") is a substring test, so "9", "19" and "29" all match, while lay_mp
        // needs exactly "23".
        val stateCode = sharedPreferences.getString("StateCode", "")

        // Looks up the UniqueCode for the current village and verification code; it keys the
        // saved-answer query further down.
        val record = dataProvider!!.getRecord(
            ("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode='"
                    + global!!.getsGlobalVillage() + "' and UniqueVerificationCode='" + global!!.getUniqueVerificationCode() + "'")
        )

        // When the date-of-birth row is shown, age is the whole years between the entered birth
        // date and the current date. Otherwise etdob already holds the age as a number.
        if (tbltvdob!!.visibility == View.VISIBLE) {
            // SimpleDateFormat is lenient by default, so a day such as 32-01-2012 rolls over to
            // 01-02-2012 instead of failing.
            val sdf = SimpleDateFormat("dd-MM-yyyy")

            var date: Date? = null
            try {
                if (validate!!.getdateCurrent().length > 0) {
                    // A third character of '-' means the text is already dd-MM-yyyy, for example
                    // "05-03-2012"; anything else goes through dayndateConverter first. Text
                    // shorter than three characters throws here and is caught, which leaves date
                    // null.
                    val dateTest = validate!!.getdateCurrent().substring(2, 3)
                    val strDateCurrent: String = if (dateTest == "-")
                        validate!!.getdateCurrent()
                    else
                        validate!!.dayndateConverter(validate!!.getdateCurrent())

                    date = sdf.parse(strDateCurrent)

                } else {
                    date = null
                }
            } catch (ex: Exception) {
                date = null
                ex.printStackTrace()
            }
            var dob: Date? = null


            try {

                if (tvdob!!.text.toString().length > 0) {
                    // Same format test as for the current date; a parse failure leaves dob null.
                    val dateTest = tvdob!!.text.toString().substring(2, 3)
                    val strDate: String = if (dateTest == "-")
                        tvdob!!.text.toString()
                    else
                        validate!!.dayndateConverter(tvdob!!.text.toString())

                    dob = sdf.parse(strDate)

                }
            } catch (e: Exception) {

                e.printStackTrace()
            }


            // If either date is empty or does not parse, agetocheck is not reset and keeps its
            // earlier value, which is 0 on the first open.
            if (dob != null && date != null) {
                agetocheck = getDiffYears(dob, date)
            }
        } else {
            agetocheck = validate!!.returnintValue(etdob!!.text.toString())
        }
        // Gender position and status are read once, when the dialog opens. The listeners below
        // keep these values even if the main form changes while the dialog is up.
        val iGeder = spin_gender!!.selectedItemPosition
        val iStatus = returnStatusIDNew(spin_status!!)
        // llchilddisable shows only for state codes containing 9.
        if (stateCode!!.contains("9")) {

            llchilddisable.visibility = View.VISIBLE
        } else {
            llchilddisable.visibility = View.GONE
        }
        // The school picker under the girl-sheet question shows only for answer ID 1 in a state
        // code containing 9. Any other answer resets that picker and sSchoolNew.
        spin_is_girl_sheet_shared_school.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    p2: Int,
                    p3: Long
                ) {
                    if (returnID(
                            spin_is_girl_sheet_shared_school,
                            "SA",
                            0
                        ) == 1 && stateCode.contains("9")
                    ) {
                        llshardascl.visibility = View.VISIBLE
                    } else {
                        llshardascl.visibility = View.GONE
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }





        et_dob.setOnClickListener {
            // datapick1 gets the reason ID that is current when the field is tapped, not when the
            // dialog opened.
            datapick1(et_dob, lay_dob, returnID(spin_reason_not_sending_school, "CRE", 1))
        }
        btn_close_oosc_success.setOnClickListener {
            // Closing without a submit and without a saved record puts spinhomevisit back to its
            // first item.
            if (iShowSucess == 0) {
                spinhomevisit!!.setSelection(0)
            }
            dialog.dismiss()
        }
        // The relationship and the mobile consent are asked first; then VerifiedHomeVisitSaveClickListener
        // checks and saves the whole form, and the saved message closes the dialog. iShowSucess
        // stays 1 and is reset on the next open.
        btn_submit.setOnClickListener {
            if (spinchild_relationship.selectedItemPosition == 0) {
                spinchild_relationship.requestFocus()
            } else if (irgMobile == 0) {
                rgMobile.requestFocus()
            } else {
                iShowSucess = 1
                VerifiedHomeVisitSaveClickListener(this, spinchild_relationship, gridAwarenessContact, tblyojnavalue, tvyojna, tblyojnavalue1, tvyojna1,
                    et_mobile_no, lay_mobile, lay_mobile_not_reason, spinReasonNotShareMobile, radioCDisabledYes, radioCDisabledNo, disableType,
                    disability_type, radioMobileyes, radioMobileno, radioschoolyes, radioschoolno, spin_enrollment_session, radioSameVillYes,
                    radioSameVillNo, spin_school, et_other_school_, radioPerentSchoolyes, radioPerentSchoolno, spin_reason_not_sending_school,
                    et_dob, spin_place_migration, spin_migration_time, spin_not_going_school, radiossmchildyes, radiossmchildno, et_samagra_id,
                    radiochildenyes, radiochildenno, spin_not_enroll_reason, radiochildaadharyes_mp, radiochildaadharno_mp, radiochildbirthcyes,
                    radiochildbirthcno, radiofamilyssmidyes, radiofamilyssmidno, et_family_samgra_id, radiofamilyAadharyes, radiofamilyAadharno,
                    radiorationcardyes, radiorationcardno, radioNameRationyes, radioNameRationno, radiochildaadharyes_other,
                    radiochildaadharno_other, lay_goes_school, lay_P_not_sending_reason, lay_Reason_child_not_goining_school, lay_samagra,
                    lay_family_ssmid, lay_family_ssm_num, lay_birth_certificate, lay_parent_aadhar, lay_ration_card, lay_child_name_ration,
                    lay_layChildReady, lay_not_goes_school, lay_same_village, et_sv_other_school_name, lay_same_village_other_school,
                    lay_other_village, et_other_village, lay_dob, lay_migration, lay_doc_status, lay_mp, lay_other_state,
                    lay_reason_not_enrolled, lay_ssm_no, radioDocsyes, radioDocsnno, lay_aadhar_available_other, radiochildenyes_other,
                    radiochildenno_other, lay_not_enroll_other, spiin_not_enrollles_reason, radiochildbirthcyes_other, radiochildbirthcno_other,
                    lay_birth_card_other, radioJanadharyes_other, radioJanadharno_other, lay_family_janadhar_other, lay_family_aadhar_other,
                    radiofamilyAadharyes_other, radiofamilyAadharno_other, lay_family_ration_card_other, radiorationcardyes_other,
                    radiorationcardno_other, lay_child_name_ration_other, radioNameRationyes_other, radioNameRationno_other, llchilddisable,
                    spin_class_homevisit, layGirlSheetSharedSchool, spin_is_girl_sheet_shared_school, tblrgnamankan, llshardascl, spinshardascl,
                    tblrbenrollnextweek, spinChildReady, record, dialog).onClick(it)
            }
        }
        // Reason 5 asks for migration details, 7 and 10 for the date of birth, 6 and 12 hide both;
        // any other reason shows the document questions
        spin_reason_not_sending_school.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // Spinner callbacks arrive on a layout pass, not inside setSelection. This first
                // runs after the dialog is shown, with the restored reason already selected. Every
                // branch except the default one also clears the document answers, because those
                // questions are hidden for these reasons and must not keep old values.
                when (returnID(spin_reason_not_sending_school, "CRE", 1)) {
                    5 -> {
                        lay_migration.visibility = View.VISIBLE
                        lay_dob.visibility = View.GONE
                        // Reason 5 hides the date of birth, so its text is emptied along with the
                        // document answers.
                        et_dob.setText("")
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        // clearCheck always fires the group's listener, even when nothing was
                        // checked. Each clear here therefore also runs that group's own
                        // empty-state branch, which clears the questions under it.
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()

                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                    // The 7 and 10 branches are identical and keep et_dob, since the date of birth
                    // stays on screen for them.
                    10 -> {
                        lay_dob.visibility = View.VISIBLE
                        lay_migration.visibility = View.GONE
                        spin_place_migration.setSelection(0)
                        spin_migration_time.setSelection(0)
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                    7 -> {
                        lay_dob.visibility = View.VISIBLE
                        lay_migration.visibility = View.GONE
                        spin_place_migration.setSelection(0)
                        spin_migration_time.setSelection(0)
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                    6, 12 -> {
                        lay_dob.visibility = View.GONE
                        lay_migration.visibility = View.GONE
                        et_dob.setText("")
                        spin_place_migration.setSelection(0)
                        spin_migration_time.setSelection(0)
                        lay_doc_status.visibility = View.GONE
                        lay_layChildReady.visibility = View.GONE
                        lay_Reason_child_not_goining_school.visibility = View.GONE
                        spinChildReady.setSelection(0)
                        spin_not_going_school.setSelection(0)
                        rg_ssmchild.clearCheck()
                        et_samagra_id.setText("")

                        rg_child_en_nw.clearCheck()
                        spin_not_enroll_reason.setSelection(0)
                        rg_childaadhar_mp.clearCheck()
                        rg_childbirthc.clearCheck()
                        rg_familyssmid.clearCheck()
                        et_family_samgra_id.setText("")
                        rg_familyAadhar.clearCheck()
                        rg_rationcard.clearCheck()
                        rg_NameRation.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        rg_Docs.clearCheck()
                        rg_childen_other.clearCheck()
                        spiin_not_enrollles_reason.setSelection(0)
                        rg_childbirthc_other.clearCheck()
                        rg_Janadhar_other.clearCheck()
                        rg_familyAadhar_other.clearCheck()
                        rg_rationcard_other.clearCheck()

                        rg_childaadhar_other.clearCheck()
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                    else -> {
                        // This is the only branch where the document questions stay visible, so
                        // their answers are not cleared. The state code picks lay_mp or
                        // lay_other_state.
                        lay_dob.visibility = View.GONE
                        lay_migration.visibility = View.GONE
                        et_dob.setText("")
                        spin_migration_time.setSelection(0)
                        spin_place_migration.setSelection(0)
                        lay_doc_status.visibility = View.VISIBLE
                        if(stateCode == "23"){
                            lay_mp.visibility = View.VISIBLE
                            lay_other_state.visibility = View.GONE
                        }else{
                            lay_other_state.visibility = View.VISIBLE
                            // The girl-sheet question needs all of these:
                            if(stateCode.contains("9") && agetocheck >= 7 && agetocheck <= 14 && iGeder == 2 && (iStatus == 2 || iStatus == 3)) {
                                layGirlSheetSharedSchool.visibility = View.VISIBLE
                            }else{
                                layGirlSheetSharedSchool.visibility = View.GONE
                                llshardascl.visibility = View.GONE
                                spin_is_girl_sheet_shared_school.setSelection(0)
                                spinshardascl.setSelection(0)
                                sSchoolNew = ""
                            }
                            lay_mp.visibility = View.GONE
                        }
                        lay_layChildReady.visibility = View.VISIBLE
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        // irgMobile holds 0 for no answer, 1 for yes and 2 for no. Submit refuses to close while
        // it is 0.
        rgMobile.setOnCheckedChangeListener({ group: RadioGroup, checkedId: Int ->

            if (radioMobileyes.isChecked) {

                lay_mobile.visibility = View.VISIBLE
                lay_mobile_not_reason.visibility = View.GONE
                spinReasonNotShareMobile.setSelection(0)

                irgMobile = 1
            } else if (radioMobileno.isChecked) {
                lay_mobile_not_reason.visibility = View.VISIBLE
                lay_mobile.visibility = View.GONE
                et_mobile_no.setText("")
                irgMobile = 2

            } else {
                lay_mobile_not_reason.visibility = View.GONE
                spinReasonNotShareMobile.setSelection(0)
                lay_mobile.visibility = View.GONE
                et_mobile_no.setText("")
                irgMobile = 0
            }
        })

        radioCDisabled.setOnCheckedChangeListener({ group: RadioGroup, checkedId: Int ->

            if (radioCDisabledYes.isChecked) {
                disableType.visibility = View.VISIBLE
                irgDisability = 1
            } else if (radioCDisabledNo.isChecked) {
                disableType.visibility = View.GONE
                disability_type.setSelection(0)
                irgDisability = 2
            } else {
                disableType.visibility = View.GONE
                disability_type.setSelection(0)
                irgDisability = 0
            }
        })

        radioSchools.setOnCheckedChangeListener { p0, p1 ->
            if (radioschoolyes.isChecked) {
                lay_goes_school.visibility = View.VISIBLE
                lay_not_goes_school.visibility = View.GONE
                lay_doc_status.visibility = View.VISIBLE
                // Follow-ups of the parent question are reset only when it already has an answer;
                // checkedRadioButtonId is -1 when none is checked.
                if (radioParentSchool.checkedRadioButtonId != -1) {
                    spinChildReady.setSelection(0)
                    spin_not_going_school.setSelection(0)
                    lay_P_not_sending_reason.visibility = View.GONE
                    spin_reason_not_sending_school.setSelection(0)
                }
                lay_dob.visibility = View.GONE
                lay_migration.visibility = View.GONE
                et_dob.setText("")
                spin_place_migration.setSelection(0)
                spin_migration_time.setSelection(0)
                spin_is_girl_sheet_shared_school.setSelection(0)
                spinshardascl.setSelection(0)
                sSchoolNew = ""
            } else if (radioschoolno.isChecked) {
                lay_goes_school.visibility = View.GONE
                lay_not_goes_school.visibility = View.VISIBLE
                // A "no" empties every enrolment answer. Clearing radioSameVillage and
                // radioParentSchool also runs their listeners' empty-state branches.
                lay_P_not_sending_reason.visibility = View.VISIBLE

                lay_doc_status.visibility = View.GONE

                spin_enrollment_session.setSelection(0)
                spin_class_homevisit.setSelection(0)
                radioSameVillage.clearCheck()
                et_other_village.setText("")
                et_other_school_.setText("")
                spin_school.setSelection(0)
                radioParentSchool.clearCheck()
            } else {
                lay_goes_school.visibility = View.GONE
                lay_not_goes_school.visibility = View.GONE
                lay_P_not_sending_reason.visibility = View.GONE
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.GONE

                spin_enrollment_session.setSelection(0)
                spin_class_homevisit.setSelection(0)
                radioSameVillage.clearCheck()
                et_other_village.setText("")
                et_other_school_.setText("")
                spin_school.setSelection(0)
                radioParentSchool.clearCheck()
            }
        }
        radioSameVillage.setOnCheckedChangeListener { p0, p1 ->
            if (radioSameVillYes.isChecked) {
                lay_same_village.visibility = View.VISIBLE
                lay_other_village.visibility = View.GONE
                et_other_village.setText("")
                et_other_school_.setText("")

                irgSV = 1
            } else if (radioSameVillNo.isChecked) {
                lay_other_village.visibility = View.VISIBLE
                lay_same_village.visibility = View.GONE
                spin_school.setSelection(0)
                et_sv_other_school_name.setText("")
                irgSV = 2
            } else {
                lay_same_village.visibility = View.GONE
                lay_other_village.visibility = View.GONE
                spin_school.setSelection(0)
                et_sv_other_school_name.setText("")
                et_other_village.setText("")
                et_other_school_.setText("")
                irgSV = 0
            }
        }
        radioParentSchool.setOnCheckedChangeListener { p0, p1 ->
            if (radioPerentSchoolyes.isChecked) {
                lay_layChildReady.visibility = View.VISIBLE
                lay_P_not_sending_reason.visibility = View.GONE
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.VISIBLE
                if (stateCode == "23") {
                    lay_mp.visibility = View.VISIBLE
                    lay_other_state.visibility = View.GONE
                } else {
                    lay_other_state.visibility = View.VISIBLE
                    // Same condition as in the reason spinner's default branch.
                    if (stateCode.contains("9") && agetocheck >= 7 && agetocheck <= 14 && iGeder == 2 && (iStatus == 2 || iStatus == 3)) {
                        layGirlSheetSharedSchool.visibility = View.VISIBLE
                    } else {
                        layGirlSheetSharedSchool.visibility = View.GONE
                        llshardascl.visibility = View.GONE
                        spin_is_girl_sheet_shared_school.setSelection(0)
                        spinshardascl.setSelection(0)
                        sSchoolNew = ""
                    }
                    lay_mp.visibility = View.GONE
                }
                lay_dob.visibility = View.GONE
                lay_migration.visibility = View.GONE
                et_dob.setText("")
                spin_place_migration.setSelection(0)
                spin_migration_time.setSelection(0)
            } else if (radioPerentSchoolno.isChecked) {
                lay_P_not_sending_reason.visibility = View.VISIBLE
                lay_layChildReady.visibility = View.GONE
                spinChildReady.setSelection(0)
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.GONE
                lay_mp.visibility = View.GONE
                lay_other_state.visibility = View.GONE

            } else {
                lay_layChildReady.visibility = View.GONE
                lay_P_not_sending_reason.visibility = View.GONE
                spinChildReady.setSelection(0)
                spin_reason_not_sending_school.setSelection(0)
                lay_doc_status.visibility = View.GONE
                lay_mp.visibility = View.GONE
                lay_other_state.visibility = View.GONE
            }
        }


        spinChildReady.onItemSelectedListener =
            VerifiedNotGoingSchoolListener(
                lay_Reason_child_not_goining_school,
                spin_not_going_school,
                this
            )

        // With rg_ssmchild yes and child Aadhaar yes, the tblnamankan rows show, and the
        // birth-certificate, lay_family_ssmid, parent Aadhaar and ration-card questions are hidden
        // and cleared. With child Aadhaar no, the parent Aadhaar question shows instead.
        // rg_childaadhar_mp's listener applies the same pairs from the other side, so a change
        // must be made in both.
        rg_ssmchild.setOnCheckedChangeListener { p0, p1 ->
            if (radiossmchildyes.isChecked) {
                lay_samagra.visibility = View.VISIBLE
                lay_ssm_no.visibility = View.VISIBLE

                if (radiochildaadharyes_mp.isChecked) {
                    tblnamankan.visibility = View.VISIBLE
                    tblrgnamankan.visibility = View.VISIBLE

                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()

                    lay_birth_certificate.visibility = View.GONE
                    rg_childbirthc.clearCheck()

                    lay_family_ssmid.visibility = View.GONE
                    rg_familyssmid.clearCheck()
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                    lay_ration_card.visibility = View.GONE
                    rg_rationcard.clearCheck()
                    lay_child_name_ration.visibility = View.GONE
                    rg_NameRation.clearCheck()
                } else if (radiochildaadharno_mp.isChecked) {
                    tblnamankan.visibility = View.GONE
                    tblrgnamankan.visibility = View.GONE
                    rg_child_en_nw.clearCheck()

                    lay_family_ssmid.visibility = View.GONE
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                    rg_familyssmid.clearCheck()
                    lay_parent_aadhar.visibility = View.VISIBLE
                }
                irgSsmChild = 1
            } else if (radiossmchildno.isChecked) {
                // The birth-certificate and lay_family_ssmid questions appear only after the child
                // Aadhaar question has an answer, yes or no.
                if (radiochildaadharno_mp.isChecked) {
                    lay_family_ssmid.visibility = View.VISIBLE
                    lay_birth_certificate.visibility = View.VISIBLE
                } else if (radiochildaadharyes_mp.isChecked) {
                    lay_birth_certificate.visibility = View.VISIBLE
                    lay_family_ssmid.visibility = View.VISIBLE
                }

                if (radiofamilyssmidyes.isChecked) {
                    lay_family_ssm_num.visibility = View.VISIBLE

                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()

                } else if (radiofamilyssmidno.isChecked) {
                    // The one path that skips the parent Aadhaar question is rg_ssmchild no, child
                    // Aadhaar yes and rg_familyssmid no, which goes straight to the ration-card
                    // question. rg_familyssmid's listener repeats this test.
                    if (radiossmchildno.isChecked && radiochildaadharyes_mp.isChecked) {
                        lay_parent_aadhar.visibility = View.GONE
                        rg_familyAadhar.clearCheck()
                        lay_ration_card.visibility = View.VISIBLE
                    }else{
                        lay_parent_aadhar.visibility = View.VISIBLE
                        lay_ration_card.visibility = View.GONE
                        rg_rationcard.clearCheck()
                    }
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                } else {
                    lay_family_ssm_num.visibility = View.GONE
                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()
                    et_family_samgra_id.setText("")
                }
                lay_ssm_no.visibility = View.VISIBLE
                lay_samagra.visibility = View.GONE
                et_samagra_id.setText("")
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()

                irgSsmChild = 2
            } else {
                lay_samagra.visibility = View.GONE
                lay_ssm_no.visibility = View.GONE
                rg_childaadhar_mp.clearCheck()
                rg_familyssmid.clearCheck()

                et_samagra_id.setText("")
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
                irgSsmChild = 0
            }
        }
        rg_child_en_nw.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildenyes.isChecked) {
                lay_reason_not_enrolled.visibility = View.GONE
                spin_not_enroll_reason.setSelection(0)
                irgChildEn = 1
            } else if (radiochildenno.isChecked) {
                lay_reason_not_enrolled.visibility = View.VISIBLE
                irgChildEn = 2
            } else {
                lay_reason_not_enrolled.visibility = View.GONE
                spin_not_enroll_reason.setSelection(0)
                irgChildEn = 0
            }
        }
        // Mirrors rg_ssmchild's listener: the pair of answers, not this one alone, decides which
        // document questions show.
        rg_childaadhar_mp.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildaadharyes_mp.isChecked) {
                if (radiossmchildyes.isChecked) {

                lay_birth_certificate.visibility = View.GONE
                    rg_childbirthc.clearCheck()
                    lay_family_ssmid.visibility = View.GONE
                    rg_familyssmid.clearCheck()
                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()
                    lay_family_ssm_num.visibility = View.GONE
                    et_family_samgra_id.setText("")
                    lay_ration_card.visibility = View.GONE
                    rg_rationcard.clearCheck()
                    lay_child_name_ration.visibility = View.GONE
                    rg_NameRation.clearCheck()
                    tblnamankan.visibility = View.VISIBLE
                    tblrgnamankan.visibility = View.VISIBLE
                }else if(radiossmchildno.isChecked){
                    lay_birth_certificate.visibility = View.VISIBLE
                    lay_family_ssmid.visibility = View.VISIBLE
                    tblnamankan.visibility = View.GONE
                    tblrgnamankan.visibility = View.GONE
                    rg_child_en_nw.clearCheck()
                }
                irgChildAadhar = 1
            } else if (radiochildaadharno_mp.isChecked) {
                if (radiossmchildyes.isChecked) {
                    lay_family_ssmid.visibility = View.GONE
                    lay_family_ssm_num.visibility=View.GONE
                    et_family_samgra_id.setText("")
                    rg_familyssmid.clearCheck()
                    lay_parent_aadhar.visibility = View.VISIBLE


                }else if(radiossmchildno.isChecked){
                    lay_family_ssmid.visibility = View.VISIBLE
                    lay_parent_aadhar.visibility=View.GONE
                    rg_familyAadhar.clearCheck()
                }
                lay_birth_certificate.visibility = View.VISIBLE
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
                irgChildAadhar = 2
            } else {
                lay_birth_certificate.visibility = View.GONE
                lay_family_ssmid.visibility = View.GONE
                lay_family_ssm_num.visibility=View.GONE
                et_family_samgra_id.setText("")
                rg_familyssmid.clearCheck()
                rg_childbirthc.clearCheck()
                lay_family_ssmid.visibility = View.GONE
                tblnamankan.visibility = View.GONE
                tblrgnamankan.visibility = View.GONE
                rg_child_en_nw.clearCheck()
                irgChildAadhar = 0
            }
        }
        rg_familyssmid.setOnCheckedChangeListener { p0, p1 ->
            if (radiofamilyssmidyes.isChecked) {
                lay_family_ssm_num.visibility = View.VISIBLE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()
                irgFamilySsmid = 1
            } else if (radiofamilyssmidno.isChecked) {
                // Same test as in rg_ssmchild's "no" branch; the two must agree.
                if (radiossmchildno.isChecked && radiochildaadharyes_mp.isChecked) {
                    lay_parent_aadhar.visibility = View.GONE
                    rg_familyAadhar.clearCheck()
                    lay_ration_card.visibility = View.VISIBLE
                }else{
                    lay_parent_aadhar.visibility = View.VISIBLE
                    lay_ration_card.visibility = View.GONE
                    rg_rationcard.clearCheck()
                }
                et_family_samgra_id.setText("")
                lay_family_ssm_num.visibility = View.GONE

                irgFamilySsmid = 2
            } else {
                lay_family_ssm_num.visibility = View.GONE
                lay_parent_aadhar.visibility = View.GONE
                rg_familyAadhar.clearCheck()

                et_family_samgra_id.setText("")
                irgFamilySsmid = 0
            }
        }


        // In this chain, parent Aadhaar no shows the ration-card question, and ration card yes
        // shows the name-on-card question. A yes or empty answer at one level clears the level
        // below.
        rg_familyAadhar.setOnCheckedChangeListener { p0, p1 ->
            if (radiofamilyAadharyes.isChecked) {
                lay_ration_card.visibility = View.GONE
                rg_rationcard.clearCheck()
                irgFamilyAadharId = 1
            } else if (radiofamilyAadharno.isChecked) {
                lay_ration_card.visibility = View.VISIBLE
                irgFamilyAadharId = 2
            } else {
                lay_ration_card.visibility = View.GONE
                rg_rationcard.clearCheck()
                irgFamilyAadharId = 0
            }
        }
        rg_rationcard.setOnCheckedChangeListener { p0, p1 ->
            if (radiorationcardyes.isChecked) {
                lay_child_name_ration.visibility = View.VISIBLE
                irgRationCardId = 1
            } else if (radiorationcardno.isChecked) {
                lay_child_name_ration.visibility = View.GONE
                rg_NameRation.clearCheck()
                irgRationCardId = 2
            } else {
                lay_child_name_ration.visibility = View.GONE
                rg_NameRation.clearCheck()
                irgRationCardId = 0
            }
        }
        rg_NameRation.setOnCheckedChangeListener { p0, p1 ->
            if (radioNameRationyes.isChecked) {
                irgnamerationcard = 1
            } else if (radioNameRationno.isChecked) {
                irgnamerationcard = 2
            } else {
                irgnamerationcard = 0
            }
        }
        rg_Docs.setOnCheckedChangeListener { p0, p1 ->
            if (radioDocsyes.isChecked) {


                irgDocs = 1
            } else if (radioDocsnno.isChecked) {


                irgDocs = 2
            } else {


                irgDocs = 0
            }
        }
        // A yes or a no both show tblrbenrollnextweek and the birth-card question and keep
        // tblenrollnextweek hidden. Only the empty state clears the follow-up answers.
        rg_childaadhar_other.setOnCheckedChangeListener() { p0, p1 ->
            if (radiochildaadharyes_other.isChecked) {
                lay_aadhar_available_other.visibility = View.GONE
                tblenrollnextweek.visibility = View.GONE
                tblrbenrollnextweek.visibility = View.VISIBLE
                lay_birth_card_other.visibility = View.VISIBLE

                lay_family_aadhar_other.visibility = View.GONE
                lay_family_janadhar_other.visibility = View.GONE
                rg_childbirthc_other.clearCheck()
                rg_familyAadhar_other.clearCheck()
            } else if (radiochildaadharno_other.isChecked) {
                lay_aadhar_available_other.visibility = View.VISIBLE

                tblenrollnextweek.visibility = View.GONE
                tblrbenrollnextweek.visibility = View.VISIBLE
                lay_birth_card_other.visibility = View.VISIBLE

                lay_family_janadhar_other.visibility = View.GONE
                lay_family_aadhar_other.visibility = View.GONE
            } else {
                lay_aadhar_available_other.visibility = View.GONE
                lay_birth_card_other.visibility = View.GONE
                lay_family_aadhar_other.visibility = View.GONE
                lay_family_janadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                rg_Docs.clearCheck()
                rg_childen_other.clearCheck()
                spiin_not_enrollles_reason.setSelection(0)
            }
        }
        rg_childen_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildenyes_other.isChecked) {
                lay_not_enroll_other.visibility = View.GONE
                spiin_not_enrollles_reason.setSelection(0)
                irgChildEn_other = 1
            } else if (radiochildenno_other.isChecked) {
                lay_not_enroll_other.visibility = View.VISIBLE
                irgChildEn_other = 2
            } else {
                lay_not_enroll_other.visibility = View.GONE
                spiin_not_enrollles_reason.setSelection(0)
                irgChildEn_other = 0
            }
        }
        // In the lay_other_state chain, Janadhar no shows the family Aadhaar question, and family
        // Aadhaar no shows the ration card. Ration card yes then shows name-on-card, mirroring the
        // lay_mp chain.
        rg_Janadhar_other.setOnCheckedChangeListener { p0, p1 ->
            if (radioJanadharyes_other.isChecked) {
                lay_family_aadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                irgJanadhar_other = 1
            } else if (radioJanadharno_other.isChecked) {
                lay_family_aadhar_other.visibility = View.VISIBLE
                irgJanadhar_other = 2
            } else {
                lay_family_aadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                irgJanadhar_other = 0
            }
        }
        rg_familyAadhar_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiofamilyAadharyes_other.isChecked) {
                lay_family_ration_card_other.visibility = View.GONE
                rg_rationcard_other.clearCheck()
                iradioFamilyAadhar_other = 1
            } else if (radiofamilyAadharno_other.isChecked) {
                lay_family_ration_card_other.visibility = View.VISIBLE
                iradioFamilyAadhar_other = 2
            } else {
                lay_family_ration_card_other.visibility = View.GONE
                rg_rationcard_other.clearCheck()
                iradioFamilyAadhar_other = 0
            }
        }
        rg_rationcard_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiorationcardyes_other.isChecked) {
                lay_child_name_ration_other.visibility = View.VISIBLE
                irgRationCard_other = 1
            } else if (radiorationcardno_other.isChecked) {
                lay_child_name_ration_other.visibility = View.GONE
                rg_NameRation_other.clearCheck()
                irgRationCard_other = 2
            } else {
                lay_child_name_ration_other.visibility = View.GONE
                rg_NameRation_other.clearCheck()
                irgRationCard_other = 0
            }
        }

        rg_childbirthc.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildbirthcyes.isChecked) {

                irgChildBirthC = 1
            } else if (radiochildbirthcno.isChecked) {

                irgChildBirthC = 2
            } else {
                irgChildBirthC = 0
            }
        }
        rg_childbirthc_other.setOnCheckedChangeListener { p0, p1 ->
            if (radiochildbirthcyes_other.isChecked) {
                irgChildBirthC_other = 1
            } else if (radiochildbirthcno_other.isChecked) {
                irgChildBirthC_other = 2
            } else {
                irgChildBirthC_other = 0
            }
        }
        rg_NameRation_other.setOnCheckedChangeListener { p0, p1 ->
            if (radioNameRationyes_other.isChecked) {

                irgNameRation_other = 1
            } else if (radioNameRationno_other.isChecked) {

                irgNameRation_other = 2
            } else {

                irgNameRation_other = 0
            }
        }

        // Only rows with ContactStatus above 0 count as an earlier visit; rows at 0 fall through
        // to the new-entry branch. record and the village code are pasted into the SQL text as
        // they are.
        val query =
            "Select * from tblOOSCNew where DeleteFlag=1 and UniqueCode='" + record + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and ContactStatus>0"
        var mylist = ArrayList<HashMap<String, String>?>()
        mylist = dataProvider!!.getDynamicVal(query)
        // Only the first returned row is read.
        if (mylist.size > 0) {
            // Marks the dialog as answered, so closing it leaves spinhomevisit as it is.
            iShowSucess = 1

            // A saved record stays editable only on the day it was created. When validate's
            // current date differs from the converted CreateDate, the submit button and tvweight
            // are hidden and the dialog can only be closed.
            if (validate!!.getdate() != validate!!.dayndateConverterWithTimeDownload(mylist[0]!!["CreateDate"])) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
            }
            // Columns read through Objects.requireNonNull(...) as String must be present and hold
            // strings. A null throws NullPointerException and any other type throws
            // ClassCastException; either one leaves this method before dialog.show. The other
            // columns may be null.
            spinchild_relationship.setSelection(
                returnpositionRelation(
                    validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["RelationChild"]) as String)
                )
            )
            val awarenessContact = mylist[0]!!["AwarenessContact"]
            fillCheckBoxAwareness1(
                "CDO",
                gridAwarenessContact,
                awarenessContact,
                tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1, tvyojna1
            )
            // This is the same placeholder string the click handlers compare against, so a label
            // restored to it counts as nothing chosen.
            val socialYojnaName = resources.getString(R.string.selectsamajikyojna)
            returnyojnaname(mylist[0]!!["SamajikYojna"], tvyojna, 2, socialYojnaName)
            val shikshaYojnaName = resources.getString(R.string.selectsaikshikyojna)
            returnyojnaname(mylist[0]!!["SikshaYojna"], tvyojna1, 1, shikshaYojnaName)
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ConsentMobileNo"]) as String)) {
                1 -> radioMobileyes.isChecked = true
                2 -> radioMobileno.isChecked = true
            }
            et_mobile_no.setText(mylist[0]!!["MobileNo"])
            spinReasonNotShareMobile.setSelection(
                returnpositionNotsharemob(
                    validate!!.returnintValue(
                        Objects.requireNonNull(mylist[0]!!["ReasonNotSharing"]) as String
                    )
                )
            )
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildDisabledId"]) as String)) {
                1 -> radioCDisabledYes.isChecked = true
                2 -> radioCDisabledNo.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildtoSchool"]) as String)) {
                1 -> radioschoolyes.isChecked = true
                2 -> radioschoolno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["EnrolledSameVillage"]) as String)) {
                1 -> radioSameVillYes.isChecked = true
                2 -> radioSameVillNo.isChecked = true
            }
            // Restored after ChildDisabledId because the "no" and empty branches of radioCDisabled
            // reset disability_type to position 0.
            disability_type.setSelection(
                returnposition(
                    "DSE",
                    validate!!.returnintValue(mylist[0]!!["DisabilityType"]),
                    1
                )
            )


            spin_enrollment_session.setSelection(
                returnposition(
                    "Ens",
                    validate!!.returnintValue(mylist[0]!!["EnrollmentSession"]),
                    0
                )
            )
            spin_school.setSelection(
                returnSchoolPos(
                    mylist[0]!!["SchoolCode"]!!
                )
            )


            spin_class_homevisit.setSelection(
                returnpositionClass(
                    validate!!.returnintValue(mylist[0]!!["ClassId"])
                )
            )
            // Set after EnrolledSameVillage because the radioSameVillage listener empties these
            // fields.
            et_sv_other_school_name.setText(mylist[0]!!["OtherSchool"])
            et_other_village.setText(mylist[0]!!["OtherVillageName"])
            et_other_school_.setText(mylist[0]!!["OtherSchool1"])

            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ParentReadySchool"]) as String)) {
                1 -> radioPerentSchoolyes.isChecked = true
                2 -> radioPerentSchoolno.isChecked = true
            }
            // ChildReadySchool is used directly as the spinner position, while the other spinners
            // go through a returnposition lookup.
            spinChildReady.setSelection(validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildReadySchool"]) as String))
            spin_reason_not_sending_school.setSelection(
                returnposition(
                    "CRE",
                    validate!!.returnintValue(mylist[0]!!["NotSendingReason"]),
                    1
                )
            )
            spin_is_girl_sheet_shared_school.setSelection(
                returnposition(
                    "SA",
                    validate!!.returnintValue(mylist[0]!!["IsShardaSheetShared"]),
                    0
                )
            )
            spin_not_going_school.setSelection(
                returnposition(
                    "CRN",
                    validate!!.returnintValue(mylist[0]!!["NotGoingReason"]),
                    1
                )
            )
            spin_not_enroll_reason.setSelection(
                returnpositionNotEnrollReason(
                    validate!!.returnintValue(
                        mylist[0]!!["NotEnrolledReason"]
                    )
                )
            )


            spiin_not_enrollles_reason.setSelection(
                returnpositionNotEnrollReason(
                    validate!!.returnintValue(
                        mylist[0]!!["NotEnrolledReasonOth"]
                    )
                )
            )

            // The reason listener empties et_dob again when the restored reason is not 7 or 10.
            et_dob.setText(validate!!.dayndateConverterWithTime(mylist[0]!!["DateOfBirth"]))

            spin_place_migration.setSelection(
                returnposition(
                    "INT",
                    validate!!.returnintValue(mylist[0]!!["MigrationPlace"]),
                    0
                )
            )
            spin_migration_time.setSelection(
                returnposition(
                    "MCL",
                    validate!!.returnintValue(mylist[0]!!["MigrationTime"]),
                    0
                )
            )
            // Saved answers are restored from the top of the question tree down. Checking a
            // RadioButton fires its group's listener, and those listeners clear the questions
            // under them, so each child answer must be set after its parent. IsChildSSMID comes
            // before ChildAadharAvailable, then FamilySSMIDAvailable, FamilyAadharAvailable,
            // FamilyRationCardAvailable and ChildNameOnCard. Moving one of them earlier lets a
            // later parent wipe it.
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["IsChildSSMID"]) as String)) {
                1 -> radiossmchildyes.isChecked = true
                2 -> radiossmchildno.isChecked = true
            }

            // rg_childaadhar_mp's listener clears rg_child_en_nw unless both rg_ssmchild and child
            // Aadhaar are yes. That is the only combination in which this restored answer outlasts
            // the ChildAadharAvailable restore below.
            val iResultsch_aadhar_mp =
                validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["EnrollNextWeek"]) as String)
            val iResultsch_aad_oth_name =
                validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["EnrollNextWeekOth"]) as String)
            when (iResultsch_aadhar_mp) {
                1 -> radiochildenyes.isChecked = true
                2 -> radiochildenno.isChecked = true
            }
            when (iResultsch_aad_oth_name) {
                1 -> radiochildenyes_other.isChecked = true
                2 -> radiochildenno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildAadharAvailable"]) as String)) {
                1 -> radiochildaadharyes_mp.isChecked = true
                2 -> radiochildaadharno_mp.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildAadharAvailableOth"]) as String)) {
                1 -> radiochildaadharyes_other.isChecked = true
                2 -> radiochildaadharno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildBirthCardAvailable"]) as String)) {
                1 -> radiochildbirthcyes.isChecked = true
                2 -> radiochildbirthcno.isChecked = true
            }

            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildBirthCardAvailableOth"]) as String)) {
                1 -> radiochildbirthcyes_other.isChecked = true
                2 -> radiochildbirthcno_other.isChecked = true
            }

            when (validate!!.returnintValue(
                Objects.requireNonNull(mylist[0]!!["FamilySSMIDAvailable"]) as String
            )) {
                1 -> radiofamilyssmidyes.isChecked = true
                2 -> radiofamilyssmidno.isChecked = true
            }
            // These texts are set after the radio answers because the rg_ssmchild "no" branch
            // empties et_samagra_id. The rg_familyssmid "no" and empty branches also empty
            // et_family_samgra_id.
            et_samagra_id.setText(mylist[0]!!["ChildSamagraId"])
            et_family_samgra_id.setText(mylist[0]!!["FamilySamagraId"])
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyAadharAvailable"]) as String)) {
                1 -> radiofamilyAadharyes.isChecked = true
                2 -> radiofamilyAadharno.isChecked = true
            }

            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyAadharAvailableOth"]) as String)) {
                1 -> radiofamilyAadharyes_other.isChecked = true
                2 -> radiofamilyAadharno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyRationCardAvailable"]) as String)) {
                1 -> radiorationcardyes.isChecked = true
                2 -> radiorationcardno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyRationCardAvailableOth"]) as String)) {
                1 -> radiorationcardyes_other.isChecked = true
                2 -> radiorationcardno_other.isChecked = true
            }


            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildNameOnCard"]) as String)) {
                1 -> radioNameRationyes.isChecked = true
                2 -> radioNameRationno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["ChildNameOnCardOth"]) as String)) {
                1 -> radioNameRationyes_other.isChecked = true
                2 -> radioNameRationno_other.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["IsDocumentChecked"]) as String)) {
                1 -> radioDocsyes.isChecked = true
                2 -> radioDocsnno.isChecked = true
            }
            when (validate!!.returnintValue(Objects.requireNonNull(mylist[0]!!["FamilyJanadharAvailable"]) as String)) {
                1 -> radioJanadharyes_other.isChecked = true
                2 -> radioJanadharno_other.isChecked = true
            }

            // Restored last. The girl-sheet spinner's listener later resets this selection unless
            // that answer's ID is 1 and the state code contains 9.
            spinshardascl.setSelection(
                returnSchoolPos(
                    mylist[0]!!["SchoolCodeNew"]!!
                )
            )


        } else {
            // Without a saved record, the same rule compares against activitydate() instead of
            // CreateDate.
            if (validate!!.getdate() != activitydate()) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
            }
        }


        dialog.show()
    }

    // Save click of the success dialog: validates the form, then saves the child data or shows the failed check.
    private fun showAlertSuccessSave(
        childRelation_: Spinner, grid_AwarenessContact_: GridView, tblyojnavalue: TableRow, tvyojna: TextView,
        tblyojnavalue1: TableRow, tvyojna1: TextView, et_mobile_no_: EditText, layMobile: LinearLayout,
        layMobileNotReason: LinearLayout, spin_ReasonNotShareMobile: Spinner, radioCDisabledYes: RadioButton,
        radioCDisabledNo: RadioButton, LaydisableType: LinearLayout, disability_type: Spinner,
        radioMobileyes: RadioButton, radioMobileno: RadioButton, radioschoolyes: RadioButton,
        radioschoolno: RadioButton, spin_enrollment_session: Spinner, radioSameVillYes: RadioButton,
        radioSameVillNo: RadioButton, spin_school: Spinner, et_other_school_: EditText,
        radioPerentSchoolyes: RadioButton, radioPerentSchoolno: RadioButton, spin_reason_not_sending_school: Spinner,
        et_dob: EditText, spin_place_migration: Spinner, spin_migration_time: Spinner, spin_not_going_school: Spinner,
        radiossmchildyes: RadioButton, radiossmchildno: RadioButton, et_samagra_id: EditText,
        radiochildenyes: RadioButton, radiochildenno: RadioButton, spin_not_enroll_reason: Spinner,
        radiochildaadharyes_mp: RadioButton, radiochildaadharno_mp: RadioButton, radiochildbirthcyes: RadioButton,
        radiochildbirthcno: RadioButton, radiofamilyssmidyes: RadioButton, radiofamilyssmidno: RadioButton,
        et_family_samgra_id: EditText, radiofamilyAadharyes: RadioButton, radiofamilyAadharno: RadioButton,
        radiorationcardyes: RadioButton, radiorationcardno: RadioButton, radioNameRationyes: RadioButton,
        radioNameRationno: RadioButton, radiochildaadharyes_other: RadioButton,
        radiochildaadharno_other: RadioButton, layGoesSchool: LinearLayout, layPnotsendingreason: LinearLayout,
        layReasonchildnotgoingschool: LinearLayout, laySamagra: LinearLayout, lay_family_ssmid: LinearLayout,
        lay_family_ssm_num: LinearLayout, lay_birth_certificate: LinearLayout, lay_parent_aadhar: LinearLayout,
        lay_ration_card: LinearLayout, lay_child_name_ration: LinearLayout, lay_layChildReady: LinearLayout,
        layNotGoesSchool: LinearLayout, LaySameVillType: LinearLayout, et_sv_other_school_name: EditText,
        lay_same_village_other_school_: LinearLayout, LayOtherVillType: LinearLayout, et_other_village: EditText,
        lay_dob: LinearLayout, lay_migration: LinearLayout, lay_doc_status: LinearLayout, lay_mp: LinearLayout,
        lay_other_state: LinearLayout, layReasonNotEnrolled: LinearLayout, laySsmNo: LinearLayout,
        radioDocsyes: RadioButton, radioDocsnno: RadioButton, lay_aadhar_available_other: LinearLayout,
        radiochildenyes_other: RadioButton, radiochildenno_other: RadioButton, lay_not_enroll_other_: LinearLayout,
        spiin_not_enrollles_reason: Spinner, radiochildbirthcyes_other: RadioButton,
        radiochildbirthcno_other: RadioButton, lay_birth_card_other: LinearLayout,
        radioJanadharyes_other: RadioButton, radioJanadharno_other: RadioButton,
        lay_family_janadhar_other: LinearLayout, lay_family_aadhar_other: LinearLayout,
        radiofamilyAadharyes_other: RadioButton, radiofamilyAadharno_other: RadioButton,
        lay_family_ration_card_other: LinearLayout, radiorationcardyes_other: RadioButton,
        radiorationcardno_other: RadioButton, lay_child_name_ration_other: LinearLayout,
        radioNameRationyes_other: RadioButton, radioNameRationno_other: RadioButton, llchilddisable: LinearLayout,
        spin_class_homevisit: Spinner, layGirlSheetSharedSchool: LinearLayout,
        spin_is_girl_sheet_shared_school: Spinner, tblrgnamankan: TableRow, llshardascl: LinearLayout,
        spinshardascl: Spinner, tblrbenrollnextweek: TableRow, spinChildReady: Spinner, UniqueCode: String,
        dialog: Dialog, view: View?
    ) {
        // The arguments are positional and must follow the parameter order of
        // checkValidationAlertSuccess exactly. Several views, such as radioSameVillYes,
        // et_other_school_, radiossmchildyes and lay_not_enroll_other_, are deliberately passed in
        // more than one position, so removing an apparent repeat shifts every later argument.
        val checkValidationAlertSuccess = checkValidationAlertSuccess(
            childRelation_, grid_AwarenessContact_,
            tblyojnavalue, tvyojna, tblyojnavalue1, tvyojna1, et_mobile_no_, layMobile, layMobileNotReason,
            spin_ReasonNotShareMobile, radioCDisabledYes, radioCDisabledNo, LaydisableType, disability_type,
            radioMobileyes, radioMobileno, radioschoolyes, radioschoolno, spin_enrollment_session,
            radioSameVillYes, radioSameVillNo, spin_school, et_other_school_, radioPerentSchoolyes,
            radioPerentSchoolno, spin_reason_not_sending_school, et_dob, spin_place_migration,
            spin_migration_time, spin_not_going_school, radiossmchildyes, radiossmchildno, et_samagra_id,
            radiochildenyes, radiochildenno, spin_not_enroll_reason, radiochildaadharyes_mp,
            radiochildaadharno_mp, radiochildbirthcyes, radiochildbirthcno, radiofamilyssmidyes,
            radiofamilyssmidno, et_family_samgra_id, radiofamilyAadharyes, radiofamilyAadharno,
            radiorationcardyes, radiorationcardno, radioNameRationyes, radioNameRationno,
            radiochildaadharyes_other, radiochildaadharno_other, layGoesSchool, layPnotsendingreason,
            layReasonchildnotgoingschool, laySamagra, lay_family_ssmid, lay_family_ssm_num,
            lay_birth_certificate, lay_parent_aadhar, lay_ration_card, lay_child_name_ration,
            lay_layChildReady, layNotGoesSchool, radioSameVillYes, radioSameVillNo, LaySameVillType,
            et_sv_other_school_name, lay_same_village_other_school_, LayOtherVillType, et_other_village,
            et_other_school_, lay_dob, lay_migration, lay_doc_status, lay_mp, lay_other_state,
            radiossmchildyes, radiossmchildno, layReasonNotEnrolled, laySsmNo, radioDocsyes, radioDocsnno,
            lay_aadhar_available_other, radiochildenyes_other, radiochildenno_other, lay_not_enroll_other_,
            lay_not_enroll_other_, spiin_not_enrollles_reason, radiochildbirthcyes_other,
            radiochildbirthcno_other, lay_birth_card_other, radioJanadharyes_other, radioJanadharno_other,
            lay_family_janadhar_other, lay_family_aadhar_other, radiofamilyAadharyes_other,
            radiofamilyAadharno_other, lay_family_ration_card_other, radiorationcardyes_other,
            radiorationcardno_other, lay_child_name_ration_other, radioNameRationyes_other,
            radioNameRationno_other, llchilddisable, returnID(spin_reason_not_sending_school, "CRE", 1),
            spin_class_homevisit, layGirlSheetSharedSchool, spin_is_girl_sheet_shared_school, tblrgnamankan,
            llshardascl, spinshardascl, tblrbenrollnextweek, spinChildReady
        ) //Validation alertSuccess
        // Only a result of 1 leads to a save. Any other value is a code for the failed check and
        // goes to showAlert unchanged.
        if (checkValidationAlertSuccess == 1) {
            // This runs before the child record save, so both saves see the same validated form
            // state.
            savedataALl(2)
            // The saved answers come from the irg fields, not from the radio buttons that
            // validation just checked, so those fields have to match the buttons' current state
            // before this call or the stored values will differ from the validated ones.
            saveDataOOSCChildSuccess(
                childRelation_, grid_AwarenessContact_, yojna(
                    tvyojna, 2
                ), yojna(tvyojna1, 1),
                irgMobile, et_mobile_no_, spin_ReasonNotShareMobile, irgDisability, disability_type,
                irgSchool, spin_enrollment_session, irgSV, spin_school, et_sv_other_school_name,
                et_other_village, irgPSchool, irgChildReady, spin_reason_not_sending_school, et_dob,
                spin_place_migration, spin_migration_time, spin_not_going_school, irgSsmChild,
                et_samagra_id, irgChildEn, spin_not_enroll_reason, irgChildAadhar, irgChildBirthC,
                irgFamilySsmid, et_family_samgra_id, irgFamilyAadharId, irgRationCardId, irgnamerationcard,
                irgChildAadhar_other, irgDocs, irgChildEn_other, spiin_not_enrollles_reason,
                irgChildBirthC_other, irgJanadhar_other, iradioFamilyAadhar_other, irgRationCard_other,
                irgNameRation_other, et_other_school_, sSchool2, UniqueCode, dialog, spin_class_homevisit,
                spin_is_girl_sheet_shared_school, sSchoolNew
            )
        } else {
            // The dialog is not dismissed on this path, so the form stays open with its entries
            // for correction and another save click.
            showAlert(checkValidationAlertSuccess)
        }
    }

  companion object {
    /**
     * Checked-change handler for the school radio group. Each branch hides the sections that no
     * longer apply and resets their inputs, so answers from a previous choice are not left behind.
     */
    private fun onSchoolCheckedChanged(
      radioschoolyes: RadioButton, layGoesSchool: LinearLayout, layNotGoesSchool: LinearLayout, lay_doc_status: LinearLayout,
      radioParentSchool: RadioGroup, spinChildReady: Spinner, spin_not_going_school: Spinner,
      layPnotsendingreason: LinearLayout, spin_reason_not_sending_school: Spinner, lay_dob: LinearLayout,
      lay_migration: LinearLayout, et_dob: EditText, spin_place_migration: Spinner, spin_migration_time: Spinner,
      spin_is_girl_sheet_shared_school: Spinner, spinshardascl: Spinner, verified: Verified,
      rg_ssmchild: RadioGroup, et_samagra_id: EditText, rg_child_en_nw: RadioGroup, spin_not_enroll_reason: Spinner,
      rg_childaadhar_mp: RadioGroup, rg_childbirthc: RadioGroup, rg_familyssmid: RadioGroup,
      et_family_samgra_id: EditText, rg_familyAadhar: RadioGroup, rg_rationcard: RadioGroup,
      rg_NameRation: RadioGroup, rg_childaadhar_other: RadioGroup, rg_Docs: RadioGroup, rg_childen_other: RadioGroup,
      spiin_not_enrollles_reason: Spinner, rg_childbirthc_other: RadioGroup, rg_Janadhar_other: RadioGroup,
      rg_familyAadhar_other: RadioGroup, rg_rationcard_other: RadioGroup, radioschoolno: RadioButton, s: String?,
      lay_mp: LinearLayout, lay_other_state: LinearLayout, ownershipCode: Int, categoryCode: Int,
      layGirlSheetSharedSchool: LinearLayout, llshardascl: LinearLayout, spin_enrollment_session: Spinner,
      spin_class_homevisit: Spinner, radioSameVillage: RadioGroup, et_other_village: EditText,
      et_other_school_: EditText, spin_school: Spinner, et_sv_other_school_name: EditText, group: RadioGroup?,
      checkedId: Int
    ) {
      // Yes: shows the going-to-school block and clears every parent-reason, date, migration and
      // document answer from the "no" path.
      if (radioschoolyes.isChecked) {

        layGoesSchool.visibility = View.VISIBLE
        layNotGoesSchool.visibility = View.GONE
        lay_doc_status.visibility = View.GONE

        radioParentSchool.clearCheck()
        spinChildReady.setSelection(0)

        spin_not_going_school.setSelection(0)
        layPnotsendingreason.visibility = View.GONE
        spin_reason_not_sending_school.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        spin_is_girl_sheet_shared_school.setSelection(0)
        spinshardascl.setSelection(0)
        verified.sSchoolNew = ""
        verified.irgSchool = 1
        //school status
        rg_ssmchild.clearCheck()
        et_samagra_id.setText("")
        rg_child_en_nw.clearCheck()
        spin_not_enroll_reason.setSelection(0)
        rg_childaadhar_mp.clearCheck()
        rg_childbirthc.clearCheck()
        rg_familyssmid.clearCheck()
        et_family_samgra_id.setText("")
        rg_familyAadhar.clearCheck()
        rg_rationcard.clearCheck()
        rg_NameRation.clearCheck()

        //not goes school
        rg_childaadhar_other.clearCheck()
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        rg_childbirthc_other.clearCheck()
        rg_Janadhar_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        rg_rationcard_other.clearCheck()
        rg_childaadhar_other.clearCheck()


      } else if (radioschoolno.isChecked) {
        layNotGoesSchool.visibility = View.VISIBLE
        layGoesSchool.visibility = View.GONE
        lay_doc_status.visibility = View.VISIBLE
        // When s equals "23", lay_mp is shown. Any other value shows lay_other_state instead, so
        // only one of the two is visible.
        if (s == "23") {
          lay_mp.visibility = View.VISIBLE
          lay_other_state.visibility = View.GONE
        } else {
          lay_other_state.visibility = View.VISIBLE
          // s must be non-null here, or !! throws. contains matches any value holding the digit 9,
          // so both "9" and "19" pass. All four tests must hold: age 7 to 14 inclusive,
          // ownershipCode 2, categoryCode 2 or 3.
          if (s!!.contains("9") &&
            (verified.agetocheck >= 7 && verified.agetocheck <= 14) &&
            ownershipCode == 2 && (categoryCode == 2 || categoryCode == 3)
          ) {
            // llshardascl is left as it is here. Only the failing branch forces it hidden.
            layGirlSheetSharedSchool.visibility = View.VISIBLE
          } else {
            // Hides both shared-school rows and clears their selections and sSchoolNew, so a girl
            // who no longer qualifies keeps no earlier answer.
            layGirlSheetSharedSchool.visibility = View.GONE
            llshardascl.visibility = View.GONE
            spin_is_girl_sheet_shared_school.setSelection(0)
            spinshardascl.setSelection(0)
            verified.sSchoolNew = ""
          }
          lay_mp.visibility = View.GONE
        }
        //school not go

        spin_enrollment_session.setSelection(0)
        spin_class_homevisit.setSelection(0)
        radioSameVillage.clearCheck()
        et_other_village.setText("")
        et_other_school_.setText("")
        spin_school.setSelection(0)
        et_sv_other_school_name.setText("")
        verified.irgSchool = 2
      } else {
        layNotGoesSchool.visibility = View.GONE
        lay_doc_status.visibility = View.GONE
        radioParentSchool.clearCheck()
        spinChildReady.setSelection(0)
        layPnotsendingreason.visibility = View.GONE
        spin_reason_not_sending_school.setSelection(0)
        spin_not_going_school.setSelection(0)
        layGoesSchool.visibility = View.GONE
        spin_enrollment_session.setSelection(0)
        spin_class_homevisit.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        spin_is_girl_sheet_shared_school.setSelection(0)
        spinshardascl.setSelection(0)
        verified.sSchoolNew = ""
        verified.irgSchool = 0
        //school status
        rg_ssmchild.clearCheck()
        et_samagra_id.setText("")
        rg_child_en_nw.clearCheck()
        spin_not_enroll_reason.setSelection(0)
        rg_childaadhar_mp.clearCheck()
        rg_childbirthc.clearCheck()
        rg_familyssmid.clearCheck()
        et_family_samgra_id.setText("")
        rg_familyAadhar.clearCheck()
        rg_rationcard.clearCheck()
        rg_NameRation.clearCheck()

        //not goes school
        rg_childaadhar_other.clearCheck()
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        rg_childbirthc_other.clearCheck()
        rg_Janadhar_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        rg_rationcard_other.clearCheck()
        rg_childaadhar_other.clearCheck()

        //other same goes
        radioSameVillage.clearCheck()
        et_other_village.setText("")
        et_other_school_.setText("")
        spin_school.setSelection(0)
        et_sv_other_school_name.setText("")

      }
    }

    /**
     * Checked-change handler for the parent-school radio group. It follows the same 1/2/0 coding
     * and the same s-dependent layout rules as the school handler.
     */
    private fun onParentSchoolCheckedChanged(
      radioPerentSchoolyes: RadioButton, lay_layChildReady: LinearLayout, layPnotsendingreason: LinearLayout
      , lay_doc_status: LinearLayout, s: String?
      , lay_mp: LinearLayout, lay_other_state: LinearLayout, verified: Verified
      , ownershipCode: Int, categoryCode: Int, layGirlSheetSharedSchool: LinearLayout
      , llshardascl: LinearLayout, spin_is_girl_sheet_shared_school: Spinner, spinshardascl: Spinner
      , spin_reason_not_sending_school: Spinner, lay_dob: LinearLayout, lay_migration: LinearLayout
      , et_dob: EditText, spin_place_migration: Spinner, spin_migration_time: Spinner
      , radioPerentSchoolno: RadioButton, spinChildReady: Spinner, group: RadioGroup?, checkedId: Int
    ) {
      // The doc-status layout rules repeat those in the school handler, so the two must change
      // together.
      if (radioPerentSchoolyes.isChecked) {
        lay_layChildReady.visibility = View.VISIBLE
        layPnotsendingreason.visibility = View.GONE
        lay_doc_status.visibility = View.VISIBLE
        if (s == "23") {
          lay_mp.visibility = View.VISIBLE
          lay_other_state.visibility = View.GONE
        } else {
          lay_other_state.visibility = View.VISIBLE
          if (s!!.contains("9") &&
            (verified.agetocheck >= 7 && verified.agetocheck <= 14) &&
            ownershipCode == 2 && (categoryCode == 2 || categoryCode == 3)
          ) {
            layGirlSheetSharedSchool.visibility = View.VISIBLE
          } else {
            layGirlSheetSharedSchool.visibility = View.GONE
            llshardascl.visibility = View.GONE
            spin_is_girl_sheet_shared_school.setSelection(0)
            spinshardascl.setSelection(0)
            verified.sSchoolNew = ""
          }
          lay_mp.visibility = View.GONE
        }
        spin_reason_not_sending_school.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        verified.irgPSchool = 1
      } else if (radioPerentSchoolno.isChecked) {
        // No: only shows the reason fields. Nothing is reset here, so earlier entries stay in
        // place.
        lay_layChildReady.visibility = View.VISIBLE
        layPnotsendingreason.visibility = View.VISIBLE
        verified.irgPSchool = 2
      } else {
        layPnotsendingreason.visibility = View.GONE
        lay_layChildReady.visibility = View.GONE
        spin_reason_not_sending_school.setSelection(0)
        spinChildReady.setSelection(0)
        lay_dob.visibility = View.GONE
        lay_migration.visibility = View.GONE
        et_dob.setText("")
        spin_place_migration.setSelection(0)
        spin_migration_time.setSelection(0)
        verified.irgPSchool = 0
      }
    }

    /**
     * Checked-change handler for the child-Aadhar group on the other-state form.
     */
    private fun onChildAadharOtherCheckedChanged(
      radiochildaadharyes_other: RadioButton, lay_aadhar_available_other: LinearLayout, s: String?
      , tblenrollnextweek: TableRow, tblrbenrollnextweek: TableRow
      , lay_birth_card_other: LinearLayout
      , lay_family_aadhar_other: LinearLayout
      , lay_family_janadhar_other: LinearLayout
      , rg_childbirthc_other: RadioGroup, rg_familyAadhar_other: RadioGroup, verified: Verified
      , radiochildaadharno_other: RadioButton
      , rg_Docs: RadioGroup, rg_childen_other: RadioGroup, spiin_not_enrollles_reason: Spinner
      , group: RadioGroup?, checkedId: Int
    ) {

      if (radiochildaadharyes_other.isChecked) {
        //yes
        lay_aadhar_available_other.visibility = View.VISIBLE
        // The enroll-next-week rows are hidden only for s "6" or "10". No branch here makes them
        // visible again.
        if (s == "6" || s == "10") {
          tblenrollnextweek.visibility = View.GONE
          tblrbenrollnextweek.visibility = View.GONE
        }
        lay_birth_card_other.visibility = View.GONE
        lay_family_aadhar_other.visibility = View.GONE
        lay_family_janadhar_other.visibility = View.GONE
        rg_childbirthc_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        verified.irgChildAadhar_other = 1
      } else if (radiochildaadharno_other.isChecked) {
        //no
        lay_aadhar_available_other.visibility = View.GONE
        lay_birth_card_other.visibility = View.VISIBLE
        // When s equals "8", the Janadhar layout is shown instead of the family Aadhar layout.
        // Only one of the two is made visible.
        if (s == "8") {
          lay_family_janadhar_other.visibility = View.VISIBLE
        } else {
          lay_family_aadhar_other.visibility = View.VISIBLE
        }
        // Clears the answers that belong only to the "yes" path.
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        verified.irgChildAadhar_other = 2
      } else {
        lay_birth_card_other.visibility = View.GONE
        lay_family_aadhar_other.visibility = View.GONE
        lay_aadhar_available_other.visibility = View.GONE
        lay_family_janadhar_other.visibility = View.GONE
        rg_childbirthc_other.clearCheck()
        rg_familyAadhar_other.clearCheck()
        rg_Docs.clearCheck()
        rg_childen_other.clearCheck()
        spiin_not_enrollles_reason.setSelection(0)
        verified.irgChildAadhar_other = 0
      }
    }
  }

    fun showAlertFailed() {

        val innerDialog = Dialog(this@Verified)
        innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Reset on every open so the close button reverts the selection unless a saved row is
        // found below.
        iShowFailed = 0
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(R.layout.oosc_child_home_visit_failed_dialog, null, false)
        innerDialog.setCanceledOnTouchOutside(false)
        innerDialog.setCancelable(false)

        innerDialog.setContentView(layout)
        innerDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val spin_contct_failed_reason = innerDialog.findViewById<Spinner>(R.id.spin_contct_failed_reason)
        val TVTitleBarName = innerDialog.findViewById<TextView>(R.id.tVTitleBarName)
        TVTitleBarName.setText(nameofchild)
        fillfailedReason(spin_contct_failed_reason)
        var tvweight = innerDialog.findViewById<TextView>(R.id.tvweight)
        // Read once when the dialog opens; the submit handler and the load query below both reuse
        // this value.
        val record= dataProvider!!.getRecord("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode="+sqlText(global!!.getsGlobalVillage())+" and UniqueVerificationCode="+sqlText(global!!.uniqueVerificationCode))
        var btn_close_failed = innerDialog.findViewById<Button>(R.id.btn_close_oosc_failed)
        var btn_submit = innerDialog.findViewById<Button>(R.id.btn_submit)
        btn_close_failed.setOnClickListener {
            if(iShowFailed==0)
            {
                // Nothing was saved, so the choice that opened this dialog is undone.
                spinhomevisit!!.setSelection(0)

            }
            innerDialog.dismiss()
        }


        btn_submit.setOnClickListener {
            // Position 0 is the placeholder entry, so no reason has been chosen.
            if(spin_contct_failed_reason.selectedItemPosition==0)
            {
                CustomAlertRadio("\u0915\u0943\u092a\u092f\u093e \u0938\u0902\u092a\u0930\u094d\u0915 \u0905\u0938\u092b\u0932 \u0939\u094b\u0928\u0947 \u0915\u0947 \u0915\u093e\u0930\u0923 \u091a\u0941\u0928\u0947\u0902 !!")

            }
            else {
                // Each !! throws if its helper returns null, which stops the handler before any
                // row is written.
                val childToSchool = contactedBy()
                val tCSJointVisit = jointvisit()!!
                val tCSContactType = contacttype()
                val tCSContactPlace = contactplace()
                val tCSFailedValue = returnIDfailedReason(spin_contct_failed_reason)
                val tCSDate = activitydate()!!
                val TbCont = tbContact()!!
                val TbVis = tbVisit()!!
                val dLatitude = latitude()!!
                val dLongitude = longitude()!!

                savedataALl(2)
                // The old active row is retired (DeleteFlag=2) only when exactly one matches; with
                // zero or several matches none is updated and the insert still runs.
                if (dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and UniqueVerificationCode="+sqlText(global!!.uniqueVerificationCode)) == 1) {
                    val query1 = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode=${sqlText(record)}"
                    try {
                        dataProvider!!.executeSql(query1)
                    } catch (e: Exception) {
                        println(e)
                    }

                }


                val uniquecode = validate!!.random()
                val villagecode = global!!.getsGlobalVillage()
                val currentdate = validate!!.getdate()
                val user = global!!.sglobalUser
                val uniqueverificationcode = global!!.uniqueVerificationCode

                // Numeric values go in unquoted and text values through sqlText. ContactStatus is
                // 2 and DeleteFlag is 1, so the load query below finds this row as an active
                // failed contact.
                val query = "Insert into tblOOSCNew(" +
                        "UniqueCode,UniqueChildCode,VillageCode," +
                        "ContactByID,JointVisit," +
                        "ContactType,ContactPlace,ContactStatus," +
                        "ContactStatusFailedReason,CreateDate," +
                        "CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact," +
                        "TbNameVisit,Latitude,Longitude,UniqueVerificationCode" +
                        ") values(${sqlText(uniquecode)},'',${sqlText(villagecode)}," +
                        "$childToSchool,${sqlText(tCSJointVisit)},$tCSContactType,$tCSContactPlace,2,$tCSFailedValue" +
                        ",${sqlText(currentdate)},${sqlText(user)},0,1,${sqlText(tCSDate)},${sqlText(TbCont)},${sqlText(TbVis)},${sqlText(dLatitude)},${sqlText(dLongitude)},${sqlText(uniqueverificationcode)})"
                try {
                    dataProvider!!.executeSql(query)
                } catch (e: Exception) {
                    println(e)
                }
                // Shown even if the insert threw, because that error is only printed.
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew),innerDialog)
            }

        }

        val quefailed = "Select * from tblOOSCNew where DeleteFlag=1 and UniqueCode=" + sqlText(record) + " and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and ContactStatus>0"
        var lstTCSAllStatusFailed: ArrayList<HashMap<String, String>>? = java.util.ArrayList()
        lstTCSAllStatusFailed = dataProvider!!.getDynamicVal(quefailed)
        // A saved row can be edited only on the day it was created; on any other day the submit
        // button is hidden.
        if (lstTCSAllStatusFailed!!.size > 0) {
            iShowFailed = 1
            if(validate!!.getdate()!=validate!!.dayndateConverterWithTimeDownload(lstTCSAllStatusFailed!!.get(0).get("CreateDate")))
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }

            // Restores the saved reason; the spinner was filled above, so the position can be
            // matched.
            spin_contct_failed_reason.setSelection(returnpositionfailedReason(validate!!.returnintValue(lstTCSAllStatusFailed!!.get(0).get("ContactStatusFailedReason"))))

        } else {
            // With no saved row, submitting is allowed only when the activity date is today.
            if(validate!!.getdate()!=activitydate())
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }

        }


        innerDialog.show()
    }


    fun showAlertSchChild2() {
        val innerDialog = Dialog(this@Verified)
        innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sSchool1=""
        iShow = 0
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(R.layout.oosc_contact_status_popup_school_first, null, false)

        innerDialog.setCanceledOnTouchOutside(false)
        innerDialog.setCancelable(false)


        innerDialog.setContentView(layout)
        innerDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val TVTitleBarName = innerDialog.findViewById<TextView>(R.id.tVTitleBarName)
        TVTitleBarName.setText(nameofchild)

        val spin_class_u = innerDialog.findViewById<Spinner>(R.id.spin_class_u)
        val spin_enrollment_session_u = innerDialog.findViewById<Spinner>(R.id.spin_enrollment_session_u)
        val spin_school_u = innerDialog.findViewById<Spinner>(R.id.spin_school_u)
        val lay_other_school = innerDialog.findViewById<LinearLayout>(R.id.lay_other_school)
        val et_other_school = innerDialog.findViewById<EditText>(R.id.et_other_school)


        // Spinners are filled before the saved values are selected further down; selecting on an
        // empty adapter has no effect.
        fillSpinnerClass("CL", spin_class_u!!)


        fillSpinner("Ens", spin_enrollment_session_u, 0)

        fillSpinnerSchool(spin_school_u)
        val tvweight = innerDialog.findViewById<TextView>(R.id.tvweight)
        val record= dataProvider!!.getRecord("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode="+sqlText(global!!.getsGlobalVillage())+" and UniqueVerificationCode="+sqlText(global!!.uniqueVerificationCode))

        spin_school_u.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The entry field for another school is shown only for the last school entry
                if (spin_school_u.selectedItemPosition > 0 && spin_school_u.selectedItemPosition == spin_school_u.count - 1) {
                    lay_other_school.visibility = View.VISIBLE
                } else {
                    lay_other_school.visibility = View.GONE
                    // Hiding the field also clears it, so a value typed for one school is not
                    // saved with another.
                    et_other_school.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        val btn_submit = innerDialog.findViewById<Button>(R.id.btn_submit)
        val btn_close_failed = innerDialog.findViewById<Button>(R.id.btn_close_oosc_school)
        btn_close_failed.setOnClickListener {
            if(iShow==0)
            {
                spintoscl!!.setSelection(0)

            }
            innerDialog.dismiss()
        }
        val uniquecode=record
        btn_submit.setOnClickListener {
            // Position 0 in each spinner is the placeholder. The other-school name is required
            // only while its field is shown, and whitespace alone counts as empty.
            if (spin_class_u.selectedItemPosition == 0
                    || spin_enrollment_session_u.selectedItemPosition == 0
                    || spin_school_u.selectedItemPosition == 0
                    || (lay_other_school.visibility == View.VISIBLE && et_other_school.text.toString().trim().isEmpty())) {
                CustomAlertRadio(resources.getString(R.string.select))
            } else {
                savedataALl(1)
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew), innerDialog)
            }
        }

        val querysch = "Select * from tblOOSCNew where DeleteFlag=1 and UniqueCode=" + sqlText(uniquecode) + " and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and ChildtoSchoolGrid>0"
        var lstTCSAll: ArrayList<HashMap<String, String>>? = java.util.ArrayList()
        lstTCSAll = dataProvider!!.getDynamicVal(querysch)
        if (lstTCSAll!!.size > 0) {
            iShow = 1
            if(validate!!.getdate()!=validate!!.dayndateConverterWithTimeDownload(lstTCSAll!!.get(0).get("CreateDate")))
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }
            // Same rule as the failed dialog: only a row created today stays editable.
            spin_class_u.setSelection(returnpositionClass(validate!!.returnintValue(lstTCSAll!!.get(0).get("ClassId"))))
            spin_enrollment_session_u.setSelection(returnposition("Ens",validate!!.returnintValue(lstTCSAll!!.get(0).get("EnrollmentSession")), 0))

            // !! throws if the row has no SchoolCode entry.
            spin_school_u.setSelection(returnSchoolPos(lstTCSAll!!.get(0).get("SchoolCode")!!))

            // The selection listener runs after this, so if the restored school is not the last
            // entry the text is cleared again.
            et_other_school.setText(lstTCSAll!!.get(0).get("OtherSchool"))

        } else {
            if(validate!!.getdate()!=activitydate())
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }

        }
        innerDialog.show()
    }

    private fun showAlertSchChild2(
        spinClass: Spinner,
        spinEnrollmentSession: Spinner,
        spinSchool: Spinner,
        layOtherSchool: LinearLayout,
        etOtherSchool: EditText,
        uniqueCode: String,
        dialog: Dialog,
        alertLayout: View?
    ) {
        var ichekc = checkValidationSchChild2(spinClass, spinEnrollmentSession, spinSchool, layOtherSchool, etOtherSchool)
        if(ichekc==1){
            var contacttype=contactedBy()
            var activitytype=jointvisit()!!
            var relation=contacttype()
            var contactplace=contactplace()
            var otherplace=otherplace()!!
            var relation1=relation()
            var awareness=awareness()!!
            var mobileconsent=mobileconsent()
            var mobilenumber=mobileno()!!
            var mobilereason=mobilereason()
            var spinclass1=returnIDClass(spinClass)
            var enrollment=returnID(spinEnrollmentSession,"Ens",0)
            var otherschool=etOtherSchool.text.toString()
            var date=activitydate()!!
            var tbname=tbContact()!!
            var tbname1=tbVisit()!!
            var latitude=latitude()!!
            var longitude = longitude()!!
            savedataALl(2)
            if( dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")==1){
                try {
                    var sUpSch: String = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + uniqueCode + "'"
                    dataProvider!!.executeSql(sUpSch)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
            var sSch = "Insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,OtherPlace,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ClassId,EnrollmentSession,SchoolCode,OtherSchool,CreateDate,CreateBy,Is_Edited,DeleteFlag,ChildtoSchoolGrid,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,SamajikYojna,SikshaYojna) values('" +
                    validate!!.random() + "','','" + global!!.getsGlobalVillage() + "'," + contacttype + ",'" + escapeQuotes(activitytype) + "'," + relation + "," + contactplace + ",'" + escapeQuotes(otherplace) + "'," +
                    relation1 + ",'" + escapeQuotes(awareness) + "'," + mobileconsent + ",'" + escapeQuotes(mobilenumber) + "'," + mobilereason + ","+spinclass1+","+enrollment+",'"+escapeQuotes(sSchool1)+"','"+
                    escapeQuotes(otherschool)+"','" + validate!!.getdate()+"','" + global!!.sglobalUser+"',0,1,1,'"+ escapeQuotes(date)+"','"+ escapeQuotes(tbname) + "','"+escapeQuotes(tbname1)+"','"+escapeQuotes(latitude)+"','"+escapeQuotes(longitude)+"','"+global!!.uniqueVerificationCode+"','"+yojna(tvyojnaOther!!,2)+"','"+yojna(tvyojnaOther1!!,1)+"')"

            try {
                dataProvider!!.executeSql(sSch)

            } catch (ex: Exception) {
                println(ex)
            }
            CustomAlertSave(this.getResources().getString(R.string.savesuccessfullynew),dialog)
        }else{
            showAlert(ichekc)
        }
    }

    fun yojna(tvyojna: TextView,i:Int):String{
        var yojna =""
        if(tvyojna.text.toString()!=""){
            if(tvyojna.text.toString().contains(",")){
                val ssItems = tvyojna.text.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (eachSchool in ssItems) {
                    var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"'" +
                            "and Description='" + escapeQuotes(eachSchool) + "'" +
                            " and SeqNo="+i+" order by LookupCode"
                    var mdcaste = ArrayList<HashMap<String, String>>()
                    mdcaste = dataProvider!!.getDynamicVal(sCastes)
                    if (mdcaste.size > 0) {
                        if(yojna == ""){
                            yojna = mdcaste[0]["LookupCode"]!!
                        }else{
                            yojna = yojna + "," + mdcaste[0]["LookupCode"]
                        }
                    }
                }
            }else{
                var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"' and Description='" + escapeQuotes(tvyojna.text.toString()) + "'" +
                        " and SeqNo="+i+" order by LookupCode"
                var mdcaste = ArrayList<HashMap<String, String>>()
                mdcaste = dataProvider!!.getDynamicVal(sCastes)
                if (mdcaste.size > 0) {
                    yojna = mdcaste[0]["LookupCode"]!!
                }
            }
        }
        return yojna
    }

    fun customYojna(value: String?,tvyojna:TextView,title:String,i:Int,textname:String) {
        var mainDialog = Dialog(this)
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.yojna, null)
        mainDialog.setCanceledOnTouchOutside(false)
        mainDialog.setCancelable(false)
        mainDialog.setContentView(alertLayout)
        val window = mainDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        gridYojnaPopup=mainDialog.findViewById(R.id.gridYojnaPopup) as GridView
        val btnSubmit =  mainDialog.findViewById(R.id.btn_submit) as Button
        val tVTitleBarName =  mainDialog.findViewById(R.id.tVTitleBarName) as TextView
        tVTitleBarName.text = title
        fillYojna(gridYojnaPopup,value,i)
        btnSubmit.setOnClickListener {
            returnyojnaname(yojnanew(), tvyojna,i,textname)
            mainDialog.dismiss() }
        mainDialog.show()
    }
    fun fillYojna(grid: GridView?,sValuescommcat:String?,i:Int) {
        var sCommon= "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"' and SeqNo="+i+" order by LookupCode"
        var mdStudcomm= ArrayList<HashMap<String,String>>()
        mdStudcomm=dataProvider!!.getDynamicVal(sCommon)
        if(mdStudcomm.size>0){
            grid!!.setAdapter(YojnaAdapter(this, mdStudcomm,sValuescommcat!!))

        }

    }

    fun returnyojnaname(yojnacode:String?,tvyojna:TextView,i:Int,textname:String){
        var yojna: String =""
        if(yojnacode!=""){
            if(yojnacode!!.contains(",")){
                val ssItems = yojnacode!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (eachSchool in ssItems) {
                    var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"'  and SeqNo="+i+" and LookupCode=" + eachSchool
                    var mdcaste = ArrayList<HashMap<String, String>>()
                    mdcaste = dataProvider!!.getDynamicVal(sCastes)
                    if (mdcaste.size > 0) {
                        if(yojna == ""){
                            yojna = mdcaste[0]["Description"]!!
                        }else{
                            yojna = yojna + "," + mdcaste[0]["Description"]
                        }
                    }
                }
            }else{
                var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"'  and SeqNo="+i+" and LookupCode=" + yojnacode
                var mdcaste = ArrayList<HashMap<String, String>>()
                mdcaste = dataProvider!!.getDynamicVal(sCastes)
                if (mdcaste.size > 0) {
                    yojna = mdcaste[0]["Description"]!!
                }
            }
        }
        if(yojna==""){
            tvyojna.setText(textname)
        }else{
            tvyojna.setText(yojna)
        }


    }

    fun yojnanew(): String {
        var iFlags: Int = 0
        var yojna = ""
        for (row in 0 until gridYojnaPopup!!.childCount) {
            val v = gridYojnaPopup!!.getChildAt(row) as ViewGroup
            val tvcode = v.findViewById<View>(R.id.gridmeeting) as TextView
            val checkyojna = v.findViewById<View>(R.id.chkmeeting) as CheckBox
            if (checkyojna.isChecked()) {
                if (iFlags == 0) {
                    iFlags = tvcode.text.toString().toInt()
                    yojna = "" + iFlags
                } else {
                    iFlags = tvcode.text.toString().toInt()
                    yojna = yojna + "," + iFlags
                }
            }
        }
        return yojna
    }

    fun yojnavisibility(flag:Int,tblyojna:TableRow,tblyojnavalue:TableRow,tvyojna:TextView,textvalue:String){
        if(flag==1){
            tblyojna.visibility = View.VISIBLE
            tblyojnavalue.visibility = View.VISIBLE
        }else{
            tblyojna.visibility = View.GONE
            tblyojnavalue.visibility = View.GONE
            tvyojna.text =textvalue
        }
    }

    fun onHomeVisitSaveClick(
        childRelation_: Spinner,
        grid_AwarenessContact_: GridView,
        tblyojnavalue: TableRow,
        tvyojna: TextView,
        tblyojnavalue1: TableRow,
        tvyojna1: TextView,
        et_mobile_no_: EditText,
        layMobile: LinearLayout,
        layMobileNotReason: LinearLayout,
        spin_ReasonNotShareMobile: Spinner,
        radioCDisabledYes: RadioButton,
        radioCDisabledNo: RadioButton,
        LaydisableType: LinearLayout,
        disability_type: Spinner,
        radioMobileyes: RadioButton,
        radioMobileno: RadioButton,
        radioschoolyes: RadioButton,
        radioschoolno: RadioButton,
        spin_enrollment_session: Spinner,
        radioSameVillYes: RadioButton,
        radioSameVillNo: RadioButton,
        spin_school: Spinner,
        et_other_school_: EditText,
        radioPerentSchoolyes: RadioButton,
        radioPerentSchoolno: RadioButton,
        spin_reason_not_sending_school: Spinner,
        et_dob: EditText,
        spin_place_migration: Spinner,
        spin_migration_time: Spinner,
        spin_not_going_school: Spinner,
        radiossmchildyes: RadioButton,
        radiossmchildno: RadioButton,
        et_samagra_id: EditText,
        radiochildenyes: RadioButton,
        radiochildenno: RadioButton,
        spin_not_enroll_reason: Spinner,
        radiochildaadharyes_mp: RadioButton,
        radiochildaadharno_mp: RadioButton,
        radiochildbirthcyes: RadioButton,
        radiochildbirthcno: RadioButton,
        radiofamilyssmidyes: RadioButton,
        radiofamilyssmidno: RadioButton,
        et_family_samgra_id: EditText,
        radiofamilyAadharyes: RadioButton,
        radiofamilyAadharno: RadioButton,
        radiorationcardyes: RadioButton,
        radiorationcardno: RadioButton,
        radioNameRationyes: RadioButton,
        radioNameRationno: RadioButton,
        radiochildaadharyes_other: RadioButton,
        radiochildaadharno_other: RadioButton,
        layGoesSchool: LinearLayout,
        layPnotsendingreason: LinearLayout,
        layReasonchildnotgoingschool: LinearLayout,
        laySamagra: LinearLayout,
        lay_family_ssmid: LinearLayout,
        lay_family_ssm_num: LinearLayout,
        lay_birth_certificate: LinearLayout,
        lay_parent_aadhar: LinearLayout,
        lay_ration_card: LinearLayout,
        lay_child_name_ration: LinearLayout,
        lay_layChildReady: LinearLayout,
        layNotGoesSchool: LinearLayout,
        LaySameVillType: LinearLayout,
        et_sv_other_school_name: EditText,
        lay_same_village_other_school_: LinearLayout,
        LayOtherVillType: LinearLayout,
        et_other_village: EditText,
        lay_dob: LinearLayout,
        lay_migration: LinearLayout,
        lay_doc_status: LinearLayout,
        lay_mp: LinearLayout,
        lay_other_state: LinearLayout,
        layReasonNotEnrolled: LinearLayout,
        laySsmNo: LinearLayout,
        radioDocsyes: RadioButton,
        radioDocsnno: RadioButton,
        lay_aadhar_available_other: LinearLayout,
        radiochildenyes_other: RadioButton,
        radiochildenno_other: RadioButton,
        lay_not_enroll_other_: LinearLayout,
        spiin_not_enrollles_reason: Spinner,
        radiochildbirthcyes_other: RadioButton,
        radiochildbirthcno_other: RadioButton,
        lay_birth_card_other: LinearLayout,
        radioJanadharyes_other: RadioButton,
        radioJanadharno_other: RadioButton,
        lay_family_janadhar_other: LinearLayout,
        lay_family_aadhar_other: LinearLayout,
        radiofamilyAadharyes_other: RadioButton,
        radiofamilyAadharno_other: RadioButton,
        lay_family_ration_card_other: LinearLayout,
        radiorationcardyes_other: RadioButton,
        radiorationcardno_other: RadioButton,
        lay_child_name_ration_other: LinearLayout,
        radioNameRationyes_other: RadioButton,
        radioNameRationno_other: RadioButton,
        llchilddisable: LinearLayout,
        spin_class_homevisit: Spinner,
        layGirlSheetSharedSchool: LinearLayout,
        spin_is_girl_sheet_shared_school: Spinner,
        tblrgnamankan: TableRow,
        llshardascl: LinearLayout,
        spinshardascl: Spinner,
        tblrbenrollnextweek: TableRow,
        spinChildReady: Spinner,
        sValue: String,
        mainDialog: Dialog,
        alertLayout: View?
    ) {
        showAlertSuccessSave(
            childRelation_,
            grid_AwarenessContact_,
            tblyojnavalue,
            tvyojna,
            tblyojnavalue1,
            tvyojna1,
            et_mobile_no_,
            layMobile,
            layMobileNotReason,
            spin_ReasonNotShareMobile,
            radioCDisabledYes,
            radioCDisabledNo,
            LaydisableType,
            disability_type,
            radioMobileyes,
            radioMobileno,
            radioschoolyes,
            radioschoolno,
            spin_enrollment_session,
            radioSameVillYes,
            radioSameVillNo,
            spin_school,
            et_other_school_,
            radioPerentSchoolyes,
            radioPerentSchoolno,
            spin_reason_not_sending_school,
            et_dob,
            spin_place_migration,
            spin_migration_time,
            spin_not_going_school,
            radiossmchildyes,
            radiossmchildno,
            et_samagra_id,
            radiochildenyes,
            radiochildenno,
            spin_not_enroll_reason,
            radiochildaadharyes_mp,
            radiochildaadharno_mp,
            radiochildbirthcyes,
            radiochildbirthcno,
            radiofamilyssmidyes,
            radiofamilyssmidno,
            et_family_samgra_id,
            radiofamilyAadharyes,
            radiofamilyAadharno,
            radiorationcardyes,
            radiorationcardno,
            radioNameRationyes,
            radioNameRationno,
            radiochildaadharyes_other,
            radiochildaadharno_other,
            layGoesSchool,
            layPnotsendingreason,
            layReasonchildnotgoingschool,
            laySamagra,
            lay_family_ssmid,
            lay_family_ssm_num,
            lay_birth_certificate,
            lay_parent_aadhar,
            lay_ration_card,
            lay_child_name_ration,
            lay_layChildReady,
            layNotGoesSchool,
            LaySameVillType,
            et_sv_other_school_name,
            lay_same_village_other_school_,
            LayOtherVillType,
            et_other_village,
            lay_dob,
            lay_migration,
            lay_doc_status,
            lay_mp,
            lay_other_state,
            layReasonNotEnrolled,
            laySsmNo,
            radioDocsyes,
            radioDocsnno,
            lay_aadhar_available_other,
            radiochildenyes_other,
            radiochildenno_other,
            lay_not_enroll_other_,
            spiin_not_enrollles_reason,
            radiochildbirthcyes_other,
            radiochildbirthcno_other,
            lay_birth_card_other,
            radioJanadharyes_other,
            radioJanadharno_other,
            lay_family_janadhar_other,
            lay_family_aadhar_other,
            radiofamilyAadharyes_other,
            radiofamilyAadharno_other,
            lay_family_ration_card_other,
            radiorationcardyes_other,
            radiorationcardno_other,
            lay_child_name_ration_other,
            radioNameRationyes_other,
            radioNameRationno_other,
            llchilddisable,
            spin_class_homevisit,
            layGirlSheetSharedSchool,
            spin_is_girl_sheet_shared_school,
            tblrgnamankan,
            llshardascl,
            spinshardascl,
            tblrbenrollnextweek,
            spinChildReady,
            sValue,
            mainDialog,
            alertLayout
        )
    }


 fun onSchChild2SaveClick(

     spinClass: Spinner,
     spinEnrollmentSession: Spinner,
     spinSchool: Spinner,
     layOtherSchool: LinearLayout,
     etOtherSchool: EditText,
     sValue: String,
     mainDialog: Dialog,
     alertLayout: View?
 ) {
     showAlertSchChild2(spinClass,spinEnrollmentSession,spinSchool,layOtherSchool,etOtherSchool,sValue,mainDialog,alertLayout)
 }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
