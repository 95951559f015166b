package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.DatabaseUtils
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Verification form for one child, keyed by UniqueOOSGChildCode from the intent. It reloads any
 * saved tblVerification row and its matching tblDTDMobileActivityVerification row. Spinner choices
 * show, hide and reset dependent rows.
 */
class Verified : Activity() {

    lateinit var tvgirlname: TextView
    lateinit var tvfathername: TextView
    lateinit var spin_eligible: Spinner
    lateinit var spin_targetlist: Spinner
    lateinit var spin_targetreason: Spinner
    lateinit var spin_gender: Spinner
    lateinit var spin_dob: Spinner
    lateinit var spin_ageproof: Spinner
    lateinit var spin_category: Spinner
    lateinit var spin_occupation: Spinner
    lateinit var spin_status: Spinner
    lateinit var llfollowup: LinearLayout
    lateinit var lloosc: LinearLayout
    lateinit var spin_schoollevel: Spinner
    lateinit var spin_class: Spinner
    lateinit var spin_dropreason: Spinner
    lateinit var spin_noenroll: Spinner
    lateinit var spin_mobile: Spinner
    lateinit var spin_mobilereason: Spinner
    lateinit var spin_reject: Spinner

    lateinit var tbltargetlist: TableRow
    lateinit var tbltargetreason: TableRow
    lateinit var tblotherreason: TableRow
    lateinit var tblchildname: TableRow
    lateinit var tblfathername: TableRow
    lateinit var tblmothername: TableRow
    lateinit var tblsurname: TableRow
    lateinit var tblgender: TableRow
    lateinit var tbldob: TableRow
    lateinit var tbltvdob: TableRow
    lateinit var tbletdob: TableRow
    lateinit var tblageproof: TableRow
    lateinit var tblmauhalla: TableRow
    var tblSID: TableRow? = null
    lateinit var tblsamagrah: TableRow
    lateinit var tblHHNO: TableRow
    lateinit var tblcategory: TableRow
    lateinit var tbloccupation: TableRow
    lateinit var tblstatus: TableRow
    lateinit var tblschoolname: TableRow
    lateinit var tblschoollevel: TableRow
    lateinit var tblclass: TableRow
    lateinit var tbldropreason: TableRow
    lateinit var tblnoenroll: TableRow
    lateinit var tblmobile: TableRow
    lateinit var tbletmobile: TableRow
    lateinit var tblmobilereason: TableRow
    lateinit var tblreject: TableRow
    lateinit var tbld2dUID: TableRow
    lateinit var tbld2dUID1: TableRow
    lateinit var tbletd2dUID: TableRow
    lateinit var tbletd2dUID1: TableRow

    lateinit var etotherreason: EditText
    lateinit var etchildname: EditText
    lateinit var etfathername: EditText
    lateinit var etmothername: EditText
    lateinit var etsurname: EditText
    lateinit var etdob: EditText
    lateinit var etmauhalla: EditText
    lateinit var etHHNO: EditText
    lateinit var etsamagrah: EditText
    lateinit var etschoolname: EditText
    lateinit var etmobile: EditText
    lateinit var etUID: EditText
    lateinit var etUID1: EditText

    lateinit var et_villagecode: EditText
    lateinit var et_villagecode1: EditText
    lateinit var tvdob: TextView

    lateinit var btn_submit: Button
    lateinit var btn_close: Button

    lateinit var validate: ValidateNew
    var dataProvider: DataProvider? = null
    lateinit var gridvisit: GridView

    /**
     * Gender holds a spinner position taken from the intent extras.
     */
    var Gender: Int = 0
    lateinit var tvdelete: TextView
    lateinit var ivdelete: ImageView

    lateinit var locationGPS: LocationGPS
    lateinit var prefs: SharedPreferences

    lateinit var global: Global
    lateinit var spin_TBimplementer: Spinner
    lateinit var spin_TBvisit: Spinner

    /**
     * ageproof is a spinner position, reselected when reject ID 209 reopens the date-of-birth
     * section.
     */
    var ageproof: Int = 0
    var spin_implementer: Spinner? = null
    lateinit var spin_school: Spinner
    lateinit var spin_village: Spinner
    lateinit var spin_session: Spinner
    var spin_mobileno: Spinner? = null
    lateinit var spin_category2: Spinner
    lateinit var spin_visit: Spinner
    var checktcovid: CheckBox? = null
    var checksamajik: CheckBox? = null
    var checkteduca: CheckBox? = null
    var checknothing: CheckBox? = null
    var checkaadhar: CheckBox? = null
    var checkbirthcirtificate: CheckBox? = null
    var checkSID: CheckBox? = null
    var checkparentaadhar: CheckBox? = null
    var checkration: CheckBox? = null
    var radioYesFU: RadioButton? = null
    var radioNoFU: RadioButton? = null
    var et_othvillage: EditText? = null
    var et_othschool: EditText? = null
    var et_othreason: EditText? = null

    lateinit var tblmobilefollow: TableRow
    lateinit var tblmobilefollowconfirm: TableRow
    lateinit var tblmobileno: TableRow

    var tblTBimplementer: TableRow? = null
    var tblTBvisit: TableRow? = null

    lateinit var tvdoc: TextView
    lateinit var tbrow_school: TableRow
    lateinit var tbrow_village: TableRow
    lateinit var tblenrollsession: TableRow
    lateinit var tblavailability: TableRow
    lateinit var tbrow_otherschool: TableRow
    lateinit var tblpendingdoc: TableRow
    lateinit var tblration: TableRow
    lateinit var llpendingdoc: LinearLayout
    lateinit var tblownernameFU: TableRow
    lateinit var tblrelationFU: TableRow


    lateinit var tbrow_samgraID: TableRow

    lateinit var tbrow_govID: TableRow
    lateinit var tbrow_reasonother: TableRow
    lateinit var tbrow_reasoncontact: TableRow
    lateinit var tbrow_othervillage: TableRow

    lateinit var tbrow_category: TableRow

    lateinit var et_samID: EditText
    lateinit var et_govID: EditText
    lateinit var et_mobilefollow: EditText
    lateinit var et_mobilefollowconfirm: EditText
    lateinit var et_ownernameFU: EditText
    lateinit var et_relationFU: EditText


    lateinit var tvavailability: TextView
    lateinit var spin_availability: Spinner
    lateinit var spin_reason: Spinner
    lateinit var spin_mobilefollow: Spinner

    /**
     * isMaitri is set to 1 only for states 6 and 10.
     */
    var isMaitri = 0

    lateinit var spin_docavail: Spinner
    lateinit var et_alternatemobileFU: EditText
    lateinit var spin_relation: Spinner

    /**
     * dobavail is the stored DOBAvail used as a spinner position. It is 0 when no verification row
     * exists.
     */
    var dobavail = 0

    private var covid = ""
    private var smajik = ""
    private var educ = ""
    private var nothing = ""
    private var aadhar = ""
    private var birthcirtificate = ""
    private var SID = ""
    /**
     * validationstring holds the samagrah prompt in state 23 and is empty otherwise.
     */
    private var validationstring = ""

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
                fillVisit(d2dstatuscontact!![0]["JointVisitNew"])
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

}
