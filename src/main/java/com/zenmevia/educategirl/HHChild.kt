package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Form state is kept in the views themselves plus a few fields (Verify, Aadhar, IsSchool, sScl).
 * checkvalidation and saveData read those fields, and the fields are only kept current by the
 * listeners set up in onCreate.
 */
class HHChild : Activity() {

    lateinit var et_child: EditText
    lateinit var spin_status: Spinner
    lateinit var spin_class: Spinner
    lateinit var spin_reason: Spinner
    lateinit var spin_migrate: Spinner
    lateinit var spin_scl: Spinner
    lateinit var radioverifyyes: RadioButton
    lateinit var radioverifyno: RadioButton
    lateinit var rgverify: RadioGroup
    lateinit var radioaadharyes: RadioButton
    lateinit var radioaadharno: RadioButton
    lateinit var rgaadhar: RadioGroup
    lateinit var et_age: EditText
    lateinit var tVTitleBarName: TextView
    lateinit var dataProvider: DataProvider
    lateinit var g: Global
    lateinit var validate: ValidateNew
    lateinit var radiosclyes: RadioButton
    lateinit var radiosclno: RadioButton
    lateinit var rgscl: RadioGroup
    lateinit var et_scl: EditText
    /**
     * Set only by the rgverify listener: 0 when neither button is checked, 1 for the yes button, 2
     * for the no button. checkvalidation rejects 0, and saveData writes the value to
     * IsVerification.
     */
    var Verify = 0
    /**
     * Set by the rgaadhar listener to 0, 1 or 2, following the same pattern as Verify. It is
     * stored as AadharAvailable.
     */
    var Aadhar = 0
    /**
     * 0, 1 or 2 from rgscl. It is saved to both IsPrivateSchool and IsPrivateSchoolVerify.
     */
    var IsSchool = 0
    lateinit var spin_gender: Spinner
    lateinit var spin_verify: Spinner
    lateinit var locationGPS: LocationGPS
    lateinit var datetext: DatePicker
    /**
     * The SchoolCode written on save. It is "" while position 0 is selected, "99-" for the final
     * other-school entry, and otherwise the SchoolCode of the chosen mstSchool row.
     */
    var sScl: String? = ""
    /**
     * Every fill method reassigns this one shared adapter, so after onCreate it refers only to
     * whichever spinner was filled last. Each spinner keeps its own adapter reference.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * Rows of mstSchool for the current village, in query order. Spinner position p in spin_scl
     * maps to mstscl[p-1], so this list must be refreshed together with the spinner adapter.
     */
    var mstscl = ArrayList<HashMap<String, String>>()
    /**
     * A new dialog is built on each datapick call and stored here, so the set, clear and cancel
     * buttons can dismiss it.
     */
    lateinit var datepic: Dialog
    lateinit var tvwt: TextView
    lateinit var tv_dob: TextView
    lateinit var tblbirth: TableRow
    lateinit var tbltvbirth: TableRow
    lateinit var tblage: TableRow
    lateinit var tbltvage: TableRow
    lateinit var tblverify: TableRow
    lateinit var tbltvverify: TableRow
    lateinit var tblotherscl: TableRow
    lateinit var tbltvotherscl: TableRow
    lateinit var tblreason: TableRow
    lateinit var tbltvreason: TableRow
    lateinit var spin_lastvisit: Spinner
    lateinit var tbltvlastvisit: TableRow
    lateinit var tbllastvisit: TableRow

    lateinit var tblscl: TableRow
    lateinit var tbltvscl: TableRow
    lateinit var tblcls: TableRow
    lateinit var tbltvcls: TableRow
    lateinit var tblpvtscl: TableRow
    lateinit var tbltvpvtscl: TableRow
    lateinit var tblmigrate: TableRow
    lateinit var tbltvmigrate: TableRow
    lateinit var tblaadharcard: TableRow
    lateinit var tbltvaadharcard: TableRow
    lateinit var tvsetage: TextView
    lateinit var tblsettvage: TableRow
    lateinit var tblsetage: TableRow
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    /**
     * Listeners are registered before the fill calls and showdata at the end. Because of that
     * order, the radio checks and selections that showdata restores pass through the same
     * show/hide logic as user input.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title feature must be requested before setContentView. setFeatureInt, which
        // applies the title layout, has to come after it.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.householdchild)

        // getLastLocation is started while the form is being filled. latitude() and longitude()
        // read locationGPS only when a new row is inserted.
        locationGPS = LocationGPS(this@HHChild)
        locationGPS.getLastLocation()
        dataProvider = DataProvider(this@HHChild)
        g = application as Global
        validate = ValidateNew(this@HHChild)

        tvwt = findViewById<View>(R.id.tvwt) as TextView
        tvsetage = findViewById<View>(R.id.tvsetage) as TextView
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        et_child = findViewById<View>(R.id.et_child) as EditText
        et_age = findViewById<View>(R.id.et_age) as EditText
        et_scl = findViewById<View>(R.id.et_scl) as EditText
        spin_gender = findViewById<View>(R.id.spin_gender) as Spinner
        spin_verify = findViewById<View>(R.id.spin_verify) as Spinner
        spin_status = findViewById<View>(R.id.spin_status) as Spinner
        spin_class = findViewById<View>(R.id.spin_class) as Spinner
        spin_lastvisit = findViewById<View>(R.id.spin_lastvisit) as Spinner
        spin_scl = findViewById<View>(R.id.spin_scl) as Spinner
        spin_reason = findViewById<View>(R.id.spin_reason) as Spinner
        spin_migrate = findViewById<View>(R.id.spin_migrate) as Spinner
        rgverify = findViewById<View>(R.id.rgverify) as RadioGroup
        rgaadhar = findViewById<View>(R.id.rgaadhar) as RadioGroup
        rgscl = findViewById<View>(R.id.rgscl) as RadioGroup
        radioverifyyes = findViewById<View>(R.id.radioverifyyes) as RadioButton
        radioverifyno = findViewById<View>(R.id.radioverifyno) as RadioButton
        radioaadharyes = findViewById<View>(R.id.radioaadharyes) as RadioButton
        radioaadharno = findViewById<View>(R.id.radioaadharno) as RadioButton
        radiosclyes = findViewById<View>(R.id.radiosclyes) as RadioButton
        radiosclno = findViewById<View>(R.id.radiosclno) as RadioButton
        tblverify = findViewById<View>(R.id.tblverify) as TableRow
        tbltvverify = findViewById<View>(R.id.tbltvverify) as TableRow
        tblbirth = findViewById<View>(R.id.tblbirth) as TableRow
        tbltvbirth = findViewById<View>(R.id.tbltvbirth) as TableRow
        tblage = findViewById<View>(R.id.tblage) as TableRow
        tbltvage = findViewById<View>(R.id.tbltvage) as TableRow
        tblotherscl = findViewById<View>(R.id.tblotherscl) as TableRow
        tbltvotherscl = findViewById<View>(R.id.tbltvotherscl) as TableRow
        tblreason = findViewById<View>(R.id.tblreason) as TableRow
        tbltvreason = findViewById<View>(R.id.tbltvreason) as TableRow
        tbltvlastvisit = findViewById<View>(R.id.tbltvlastvisit) as TableRow
        tbllastvisit = findViewById<View>(R.id.tbllastvisit) as TableRow
        tblscl = findViewById<View>(R.id.tblscl) as TableRow
        tbltvscl = findViewById<View>(R.id.tbltvscl) as TableRow
        tblcls = findViewById<View>(R.id.tblcls) as TableRow
        tbltvcls = findViewById<View>(R.id.tbltvcls) as TableRow
        tblpvtscl = findViewById<View>(R.id.tblpvtscl) as TableRow
        tbltvpvtscl = findViewById<View>(R.id.tbltvpvtscl) as TableRow
        tblmigrate = findViewById<View>(R.id.tblmigrate) as TableRow
        tbltvmigrate = findViewById<View>(R.id.tbltvmigrate) as TableRow
        tblaadharcard = findViewById<View>(R.id.tblaadharcard) as TableRow
        tbltvaadharcard = findViewById<View>(R.id.tbltvaadharcard) as TableRow

        tblsettvage = findViewById<View>(R.id.tblsettvage) as TableRow
        tblsetage = findViewById<View>(R.id.tblsetage) as TableRow

        tv_dob = findViewById<View>(R.id.tv_dob) as TextView
        this.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)


        tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName)
        tVTitleBarName.setText(getString(R.string.childdetails))

        // Close discards any unsaved input. It finishes this activity and then opens Household
        // without passing any data.
        btn_close.setOnClickListener { v ->
            val intent = Intent(this@HHChild, Household::class.java)
            finish()
            startActivity(intent)
        }
        // checkvalidation has already shown the reason whenever it returns 1. Only a return of 0
        // leads to saveData.
        btn_save.setOnClickListener {
            if (checkvalidation() == 0) {

                saveData()

            }
        }


        // Switching the verification answer always rebuilds the dependent rows, so stale DOB, age
        // or Aadhaar answers from the other mode cannot survive. spin_verify.setSelection(0) also
        // triggers the spin_verify listener at position 0, which hides the DOB row and the
        // computed age.
        rgverify.setOnCheckedChangeListener { group, checkedId ->
            if (radioverifyyes.isChecked) {
                // With "yes", the DOB or typed-age row appears only after a verification type is
                // picked in spin_verify. Until then both stay hidden, and the typed age is
                // cleared.
                Verify = 1
                tblverify.visibility = View.VISIBLE
                tbltvverify.visibility = View.VISIBLE

                tblage.visibility = View.GONE
                tbltvage.visibility = View.GONE

                et_age.setText("")
            } else if (radioverifyno.isChecked) {
                // With "no", the only age input is the typed age. DOB, the computed age and the
                // Aadhaar answer are cleared, so a later save stores empty or zero values for
                // them.
                Verify = 2
                tblverify.visibility = View.GONE
                tbltvverify.visibility = View.GONE
                spin_verify.setSelection(0)

                tblbirth.visibility = View.GONE
                tbltvbirth.visibility = View.GONE

                tblage.visibility = View.VISIBLE
                tbltvage.visibility = View.VISIBLE

                tv_dob.setText("")

                tblsettvage.visibility = View.GONE
                tblsetage.visibility = View.GONE
                tvsetage.setText("")

                tblaadharcard.visibility = View.GONE
                tbltvaadharcard.visibility = View.GONE
                rgaadhar.clearCheck()


            } else {
                // This branch runs after clearCheck (for example from showdata restoring a row
                // whose IsVerification is 0). It resets every verification-dependent row.
                Verify = 0
                tblverify.visibility = View.GONE
                tbltvverify.visibility = View.GONE
                spin_verify.setSelection(0)

                tblage.visibility = View.GONE
                tbltvage.visibility = View.GONE
                et_age.setText("")

                tblaadharcard.visibility = View.GONE
                tbltvaadharcard.visibility = View.GONE
                rgaadhar.clearCheck()
            }
        }
        // Verification code 1 switches to typed age and hides DOB; any other selected code shows
        // DOB. Code 2 hides and clears the Aadhaar question. Position 0 hides all of these and
        // clears DOB and computed age; typed age is hidden and cleared only when "No" is not
        // checked.
        spin_verify.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {


            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {

                    // returnIDNotIN reruns the AGD query and converts the selected position into
                    // its LookupCode. It is called again just below for the Aadhaar decision, so
                    // each selection change costs two lookups.
                    if (returnIDNotIN( spin_verify, "AGD")==1) {
                        tblbirth.visibility = View.GONE
                        tbltvbirth.visibility = View.GONE

                        tblage.visibility = View.VISIBLE
                        tbltvage.visibility = View.VISIBLE

                        tv_dob.setText("")

                        tblsettvage.visibility = View.GONE
                        tblsetage.visibility = View.GONE
                        tvsetage.setText("")
                    } else {
                        tblbirth.visibility = View.VISIBLE
                        tbltvbirth.visibility = View.VISIBLE

                        tblage.visibility = View.GONE
                        tbltvage.visibility = View.GONE

                        et_age.setText("")
                    }

                    if (returnIDNotIN( spin_verify, "AGD")==2) {
                        tblaadharcard.visibility = View.GONE
                        tbltvaadharcard.visibility = View.GONE
                        rgaadhar.clearCheck()

                    } else {
                        tblaadharcard.visibility = View.VISIBLE
                        tbltvaadharcard.visibility = View.VISIBLE

                    }

                } else {
                    tblbirth.visibility = View.GONE
                    tbltvbirth.visibility = View.GONE

                    if (!radioverifyno.isChecked) {
                        tblage.visibility = View.GONE
                        tbltvage.visibility = View.GONE
                        et_age.setText("")
                    }

                    tv_dob.setText("")

                    tblaadharcard.visibility = View.GONE
                    tbltvaadharcard.visibility = View.GONE
                    rgaadhar.clearCheck()
                    tblsettvage.visibility = View.GONE
                    tblsetage.visibility = View.GONE
                    tvsetage.setText("")
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }

        // The Aadhaar answer is accepted only when the typed age is empty or within 5..14. For
        // example, with a typed age of 3, checking "yes" shows the age alert and unchecks both
        // buttons, and Aadhar keeps its previous value. When the DOB row is used instead, the
        // typed-age row is hidden and no check happens here.
        rgaadhar.setOnCheckedChangeListener { group, checkedId ->
            var isAgeValid = true
            if (tblage.visibility == View.VISIBLE && et_age.text.toString().length > 0 && (validate.returnintValue(et_age.text.toString()) < 5 || validate.returnintValue(et_age.text.toString()) > 14)) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectvalidageneww))

                radioaadharyes.isChecked = false
                radioaadharno.isChecked = false
                isAgeValid = false
            }


            if (isAgeValid) {
                // Unlike Verify, clearing the group resets Aadhar to 0. That makes checkvalidation
                // ask again whenever the Aadhaar row is visible.
                if (radioaadharyes.isChecked) Aadhar = 1 else if (radioaadharno.isChecked) Aadhar = 2 else Aadhar = 0
            }


        }
        rgscl.setOnCheckedChangeListener { group, checkedId ->
            if (radiosclyes.isChecked) IsSchool = 1 else if (radiosclno.isChecked) IsSchool = 2 else IsSchool = 0
        }

        tv_dob.setOnClickListener { datapick() }
        // The typed age drives the status and class choices. Each edit refills spin_status and
        // spin_class, which resets their selections to "Select".
        et_age.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (tblage.visibility == View.VISIBLE) {
                    if (et_age.text.toString().length == 0) {
                        // For -1 and 100, no age branch in fillSpinnerStatus or fillSpinnerClass
                        // matches, so neither builds an age-filtered query.
                        fillSpinnerStatus(-1)
                        fillSpinnerClass(100)
                    } else {
                        fillSpinnerStatus(validate.returnintValue(et_age.text.toString()))
                        fillSpinnerClass(validate.returnintValue(et_age.text.toString()))
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Only the upper bound is enforced while typing, because a lower bound would reject
            // the first digit of 10 to 14. For example, typing "1" then "5" gives 15, which raises
            // the alert and clears the field. Ages below 5 are caught later by checkvalidation and
            // the Aadhaar listener.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (tblage.visibility == View.VISIBLE) {
                    if (validate.returnintValue(et_age.text.toString()) > 14) {
                        validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectvalidageneww))
                        // setText here re-enters this watcher with an empty value.
                        // afterTextChanged then refills the spinners with the no-age arguments.
                        et_age.setText("")
                    }

                }
            }
        })



        // The status code is recovered by description text rather than position, because
        // fillSpinnerStatus removes different codes for different ages. Codes 2, 3 and 6 show the
        // reason row, only 2 shows the last-visit row, and 2, 5 and 6 show the school, class and
        // private-school rows. For example, status 3 shows only the reason row and resets the
        // school group.
        spin_status.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {




                val status = returnIDStatus()


                if ((status == 2) || (status == 3) || (status == 6)) {
                    tblreason.visibility = View.VISIBLE
                    tbltvreason.visibility = View.VISIBLE
                }
                else
                {
                    tblreason.visibility = View.GONE
                    tbltvreason.visibility = View.GONE
                    // Resetting a spinner to position 0 whenever its row is hidden means saveData
                    // stores 0 for it. It also means checkvalidation skips that field, since every
                    // check there is gated on row visibility.
                    spin_reason.setSelection(0)
                }

                if (status == 2) {
                    tbltvlastvisit.visibility = View.VISIBLE
                    tbllastvisit.visibility = View.VISIBLE
                }
                else
                {
                    tbltvlastvisit.visibility = View.GONE
                    tbllastvisit.visibility = View.GONE
                    spin_lastvisit.setSelection(0)
                }

                if ((status == 2) || (status == 5) || (status == 6)) {
                    tblscl.visibility = View.VISIBLE
                    tbltvscl.visibility = View.VISIBLE
                    tblcls.visibility = View.VISIBLE
                    tbltvcls.visibility = View.VISIBLE
                    tblpvtscl.visibility = View.VISIBLE
                    tbltvpvtscl.visibility = View.VISIBLE
                }
                else
                {
                    tblscl.visibility = View.GONE
                    tbltvscl.visibility = View.GONE
                    tblcls.visibility = View.GONE
                    tbltvcls.visibility = View.GONE
                    tblpvtscl.visibility = View.GONE
                    tbltvpvtscl.visibility = View.GONE
                    // The other-school row belongs to the school group, so it is hidden here too.
                    // rgscl.clearCheck also drives IsSchool back to 0 through its listener.
                    tblotherscl.visibility = View.GONE
                    tbltvotherscl.visibility = View.GONE
                    spin_scl.setSelection(0)
                    spin_class.setSelection(0)
                    et_scl.setText("")
                    rgscl.clearCheck()

                }

            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }


        // Migration is asked only when the reason's ROS code in language 1 is 1. Any other reason
        // hides the row and resets spin_migrate to "Select".
        spin_reason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                if (returnIDLang(spin_reason,"ROS", 1) == 1) {
                    tblmigrate.visibility = View.VISIBLE
                    tbltvmigrate.visibility = View.VISIBLE
                } else {
                    tblmigrate.visibility = View.GONE
                    tbltvmigrate.visibility = View.GONE
                    spin_migrate.setSelection(0)
                }


            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }


        // Fill order matters. Every spinner must have its adapter before showdata calls
        // setSelection on it. spin_status starts with the no-age list until an age is known.
        fillSpinnerNotIN(spin_verify, "AGD")
        fillSpinnerStatus(-1)
        fillSpinnerLang(spin_reason, "ROS",1)
        fillSpinnerLang(spin_migrate, "MIG",1)
        fillSpinnerLang(spin_lastvisit, "FER",0)
        fillSchool()
        fillGender()
        showdata()
    }

    /**
     * Returns 0 when every rule passes. Otherwise it shows the alert for the first failing rule
     * and returns 1. Rules run in form order, and any rule tied to a row applies only while that
     * row is visible, so hidden inputs never block a save.
     */
    fun checkvalidation(): Int {

        // Dates are compared in dd-MM-yyyy. A value whose third character is already "-" is taken
        // as is, and any other value is first passed through dayndateConverter.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        var surveyDate : Date? = null
        var dob: Date? = null
        try {
            if (validate.getdateCurrent().length > 0) {
                val strMonthCheck = validate.getdateCurrent().substring(2, 3)
                var strTestDate: String
                if (strMonthCheck == "-") {
                    strTestDate = validate.getdateCurrent()
                } else {
                    strTestDate = validate.dayndateConverter(validate.getdateCurrent())
                }
                surveyDate = sdf.parse(strTestDate)
            }
            if (tv_dob.text.toString().length > 0) {
                val strMonthCheck = tv_dob.text.toString().substring(2, 3)
                var strTestDate: String
                if (strMonthCheck == "-") {
                    strTestDate = tv_dob.text.toString()
                } else {
                    strTestDate = validate.dayndateConverter(tv_dob.text.toString())
                }
                dob = sdf.parse(strTestDate)
            }
        } catch (pe: Exception) {
            pe.printStackTrace()
        }

        var diffYear = 0
        if(dob != null && surveyDate!=null) {
            // The age is measured against today's date from getdateCurrent, not the row's
            // Createdate. For that reason an older record whose child has since turned 15 fails
            // validation on a later edit.
            diffYear = getDiffYears(dob,surveyDate )
        } else {
            diffYear = 0
        }
        // The predicate trims every character up to and including space, so a name made only of
        // spaces or control characters counts as empty.
        if (et_child.text.toString().trim { it <= ' ' }.length == 0) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.enterchildname))
            return 1
        }

        if(et_child.text.toString().trim().length < 2){
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.validnamechild))
            return 1
        }

        // A name made only of digits is rejected even when its length passes the check above.
        if (TextUtils.isDigitsOnly(et_child.text)){
            validate.CustomAlertSaveIntent(this@HHChild, "कृपया बच्चे का सही नाम दर्ज करें")
                   return 1
        }

        if (spin_gender.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectgender))
            return 1
        }

        if (Verify == 0) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectverifyage))
            return 1
        }
        // The yes answer alone is not enough. A verification type must also be chosen before any
        // DOB or age rule is reached.
        if (tblverify.visibility == View.VISIBLE) {
            if (spin_verify.selectedItemPosition == 0) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectwhichverify))
                return 1
            }
        }

        if (tblbirth.visibility == View.VISIBLE) {
            if (tv_dob.text.toString().length == 0) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.enterdob))
                return 1
            }
        }

        // The accepted range is 5 to 14 years inclusive, the same bounds used in the datapick set
        // button and the Aadhaar listener.
        if (tblbirth.visibility == View.VISIBLE) {
            if (diffYear < 5 || diffYear > 14)
            {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectvalidageneww))
                return 1
            }
        }

if (tblage.visibility == View.VISIBLE) {
            if (et_age.text.toString().length == 0) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.enterage))
                return 1
            }
        }

        // returnintValue converts the typed text. The same 5 to 14 inclusive range applies to a
        // typed age as to an age computed from DOB.
        if (tblage.visibility == View.VISIBLE) {
            if (validate.returnintValue(et_age.text.toString()) < 5) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectvalidageneww))
                return 1
            } else if (validate.returnintValue(et_age.text.toString()) > 14) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectvalidageneww))
                return 1
            }
        }

        if ((Aadhar == 0) && (tblaadharcard.visibility == View.VISIBLE)) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectaadharcard))
            return 1
        }

        if (spin_status.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectestatus))
            return 1
        }

        if (spin_class.selectedItemPosition==0 && (tblcls.visibility == View.VISIBLE)) {
          validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectdrop))
            return 1
        }
        // IsSchool is 0 whenever rgscl has no checked button, including after the status listener
        // clears it.
        if (IsSchool == 0 && (tblpvtscl.visibility == View.VISIBLE) ) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectschlcome))
            return 1
        }

        // spin_scl position 0 is "Select". The other-school entry at the last position passes this
        // check and then needs the text below.
        if (spin_scl.selectedItemPosition == 0 && (tblscl.visibility == View.VISIBLE) ) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectschool))
            return 1
        }

        if (tblotherscl.visibility == View.VISIBLE) {
            if (et_scl.text.toString().trim { it <= ' ' }.length == 0) {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.enterotherscl))
                return 1
            }
        }

        if (spin_reason.selectedItemPosition==0 && (tblreason.visibility == View.VISIBLE)) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectreasonnew))
            return 1
        }

        if (spin_migrate.selectedItemPosition==0 && (tblmigrate.visibility == View.VISIBLE)) {
            validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.migrationselect))
            return 1
        }

        if (spin_lastvisit.selectedItemPosition == 0 && (tbllastvisit.visibility == View.VISIBLE)) {
            validate.CustomAlertSaveIntent(this@HHChild,"कृपया चुनें यह बालिका आखिरी बार कब स्कूल गई थी?")
            return 1
        }

        return 0

    }

    /**
     * Builds a list with "Select" at position 0 and the Description of each row at position i+1,
     * ordered by LookupCode. returnIDLang and returnpositionLang depend on that exact order. If
     * getDynamicVal returns null, the spinner keeps whatever adapter it had.
     */
    fun fillSpinnerLang(combospinner: Spinner?, flag: String, lang:Int) {

        val CDMLookup = "select * from mstLookup where LookupFlag='" + flag + "'" + " and Language=" + lang +" order by LookupCode"

        val arraylistlookup = ArrayList<HashMap<String, String>>()
        var sValue = arrayOfNulls<String>(0)
        val dynamicCDMLookup = dataProvider.getDynamicVal(CDMLookup)
        if (dynamicCDMLookup != null) {
            sValue = arrayOfNulls<String>(dynamicCDMLookup.size + 1)
            sValue[0] = "Select"

            for (i in dynamicCDMLookup.indices) {
                sValue[i + 1] = dynamicCDMLookup[i]["Description"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, sValue)
            combospinner!!.adapter = adapter
        }


    }


    /**
     * Maps the selected position back to a LookupCode by rerunning the same query used by
     * fillSpinnerLang. The flag, language and ordering here must stay identical to that method.
     * Position 0 gives 0, and a failed lookup is printed and also gives 0.
     */
    fun returnIDLang(spin:Spinner?, flag: String,lang:Int): Int {
        var type = 0
        val BlockQuery = "Select * from mstLookup where LookupFlag = '" + flag + "'" + " and Language=" + lang +" order by LookupCode"
        val array_state = ArrayList<HashMap<String, String>>()
        val BlockCursor = dataProvider.getDynamicVal(BlockQuery)
        val pos = spin!!.selectedItemPosition
        if (pos > 0) {
            try {
                type = validate.returnintValue(BlockCursor.get(pos - 1)["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return type
    }
    /**
     * The inverse of returnIDLang. For example, with codes ordered [1, 2, 4], type 4 returns
     * position 3. An unmatched type returns 0, which selects "Select". If codes repeat, the last
     * matching row wins.
     */
    fun returnpositionLang(type:Int,flag: String,lang:Int): Int {
        var sLookupposition = 0
        val BlockQuery = "Select * from mstLookup where LookupFlag = '" + flag + "'" + " and Language=" + lang +" order by LookupCode"
        val array_state = ArrayList<HashMap<String, String>>()
        val BlockCursor = dataProvider.getDynamicVal(BlockQuery)

        for (i in BlockCursor.indices) {
            if (type == validate.returnintValue(BlockCursor[i]["LookupCode"])) {
                sLookupposition = i + 1
            }
        }
        return sLookupposition
    }
    /**
     * The same as fillSpinnerLang except that it does not filter on Language. It pairs with
     * returnIDNotIN and returnpositionNotIN, which use the same unfiltered query.
     */
    fun fillSpinnerNotIN(combospinner: Spinner?, flag: String) {
        val CDMLookup = "select * from mstLookup where LookupFlag='" + flag + "'" + " order by LookupCode"
        val arraylistlookup = ArrayList<HashMap<String, String>>()
        var sValue = arrayOfNulls<String>(0)

        val dynamicCDMLookup = dataProvider.getDynamicVal(CDMLookup)
        if (dynamicCDMLookup != null) {
            sValue = arrayOfNulls<String>(dynamicCDMLookup.size + 1)
            sValue[0] = "Select"

            for (i in dynamicCDMLookup.indices) {
                sValue[i + 1] = dynamicCDMLookup[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, sValue)
            combospinner!!.adapter = adapter
        }
    }

    /**
     * Limits the CLD choices by age: the highest allowed code is age + 2 for ages 5 to 14, and 6
     * for age 4 or below. For example, age 9 excludes 12 to 18 and keeps codes up to 11. Because
     * only the highest codes are dropped and the list is sorted by LookupCode, positions still
     * line up with the full CLD list used by returnIDNotIN, as long as no CLD code is above 18.
     */
    fun fillSpinnerClass(age: Int) {

        var CDMLookup = ""
             if (age <= 4) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(7,8,9,10,11,12,13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 5) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(8,9,10,11,12,13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 6) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(9,10,11,12,13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 7) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(10,11,12,13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 8) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(11,12,13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 9) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(12,13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 10) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(13,14,15,16,17,18) order by LookupCode"
        } else if (age <= 11) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(14,15,16,17,18) order by LookupCode"
        } else if (age <= 12) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(15,16,17,18) order by LookupCode"
        } else if (age <= 13) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(16,17,18) order by LookupCode"
        } else if (age <= 14) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='CLD' and LookupCode not in(17,18) order by LookupCode"
        }

        val arraylistlookup = ArrayList<HashMap<String, String>>()
        var sValue = arrayOfNulls<String>(0)

        val dynamicCDMLookup = dataProvider.getDynamicVal(CDMLookup)
        if (dynamicCDMLookup != null) {
            sValue = arrayOfNulls<String>(dynamicCDMLookup.size + 1)
            sValue[0] = "Select"

            for (i in dynamicCDMLookup.indices) {
                sValue[i + 1] = dynamicCDMLookup[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, sValue)
            spin_class.adapter = adapter
        }


    }

    /**
     * The ESD choices depend on age. Ages 3 to 4 drop 2, 5 and 6; ages 5 to 6 drop 5 and 6; ages 7
     * to 14 drop 4, 7, 5 and 6. Positions differ between ages, so the code is read back by text in
     * returnIDStatus, and returnpositionStatus rebuilds the same query.
     */
    fun fillSpinnerStatus(age: Int) {

        var CDMLookup = ""
        if (age == 3 || age == 4) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(2,5,6) order by LookupCode"
        } else if (age == 5 || age == 6) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(5,6) order by LookupCode"
        } else if (age in 7..14) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(4,7,5,6) order by LookupCode"
        }

        val arraylistlookup = ArrayList<HashMap<String, String>>()
        var sValue = arrayOfNulls<String>(0)

        val dynamicCDMLookup = dataProvider.getDynamicVal(CDMLookup)
        if (dynamicCDMLookup != null) {
            sValue = arrayOfNulls<String>(dynamicCDMLookup.size + 1)
            sValue[0] = "Select"

            for (i in dynamicCDMLookup.indices) {
                sValue[i + 1] = dynamicCDMLookup[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, sValue)
            spin_status.adapter = adapter
        }


    }
    /**
     * Looks up the selected item's text, ignoring case, among ESD rows without codes 5 and 6, and
     * returns the LookupCode of the last matching row. "Select" matches no Description, so
     * position 0 gives 0. The status listener and saveData both use this.
     */
    fun returnIDStatus(): Int {
        var type = 0
        val BlockQuery = "Select * from mstLookup where LookupFlag = 'ESD' and LookupCode not in (5,6) " + "order by LookupCode"
        val array_state = ArrayList<HashMap<String, String>>()
        val BlockCursor = dataProvider.getDynamicVal(BlockQuery)
        val str = spin_status.getItemAtPosition(spin_status.selectedItemPosition).toString()

        for (i in BlockCursor.indices) {
            if (str.equals(BlockCursor[i]["Description"], ignoreCase = true)) {
                type = validate.returnintValue(BlockCursor[i]["LookupCode"])
            }
        }
        return type
    }

    /**
     * The age branches must stay the same as in fillSpinnerStatus, or the returned position would
     * point at a different status. For example, for age 8 with codes [1, 2, 3], type 3 gives
     * position 3.
     */
    fun returnpositionStatus(type:Int,age: Int): Int {
        var sLookupposition = 0

        var CDMLookup = ""
        if (age == 3 || age == 4) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(2,5,6) order by LookupCode"
        } else if (age == 5 || age == 6) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(5,6) order by LookupCode"
        } else if (age in 7..14) {
            CDMLookup =
                "select * from mstLookup where LookupFlag='ESD' and LookupCode not in(4,7,5,6) order by LookupCode"
        }

        val arraylistlookup = ArrayList<HashMap<String, String>>()
        var sValue = arrayOfNulls<String>(0)


        val BlockCursor = dataProvider.getDynamicVal(CDMLookup)

        for (i in BlockCursor.indices) {
            if (type == validate.returnintValue(BlockCursor[i]["LookupCode"])) {
                sLookupposition = i + 1
            }
        }
        return sLookupposition
    }

    /**
     * The position-to-code lookup for spinners filled by fillSpinnerNotIN, and also for
     * spin_class. For spin_class it works only because its age-filtered list is a prefix of the
     * full CLD list.
     */
    fun returnIDNotIN(spin:Spinner?, flag: String ): Int {
        var type = 0
        val BlockQuery = "Select * from mstLookup where LookupFlag = '" + flag + "'" + " order by LookupCode"
        val array_state = ArrayList<HashMap<String, String>>()
        val BlockCursor = dataProvider.getDynamicVal(BlockQuery)
        val pos = spin!!.selectedItemPosition
        if (pos > 0) {
            try {
                type = validate.returnintValue(BlockCursor.get(pos - 1)["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return type
    }
    /**
     * Scans every row, so the last match wins. A stored code missing from the list restores the
     * spinner to "Select".
     */
    fun returnpositionNotIN(type:Int,flag: String): Int {
        var sLookupposition = 0
        val BlockQuery = "Select * from mstLookup where LookupFlag = '" + flag + "'" + " order by LookupCode"
        val array_state = ArrayList<HashMap<String, String>>()
        val BlockCursor = dataProvider.getDynamicVal(BlockQuery)

        for (i in BlockCursor.indices) {
            if (type == validate.returnintValue(BlockCursor[i]["LookupCode"])) {
                sLookupposition = i + 1
            }
        }
        return sLookupposition
    }
    /**
     * The school list is "Select", then each village school by Name, then one extra other-school
     * entry, which is why the array has two more slots than rows. The selection listener is
     * attached here so that sScl and the other-school row always follow spin_scl.
     */
    fun fillSchool() {
        val SchoolQ =
            "select * from mstSchool where VillageCode='" + g.getsGlobalVillage() + "'"
        mstscl = dataProvider.getDynamicVal(SchoolQ)
        var sValue = arrayOfNulls<String>(mstscl.size)
        if (mstscl != null) {
            sValue = arrayOfNulls(mstscl.size + 2)
            sValue[0] = "Select"
            for (i in mstscl.indices) {
                sValue[i + 1] = mstscl[i]["Name"]
            }
            // last entry is the "other school" option
            sValue[sValue.size - 1] = "अन्य विद्यालय"
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, sValue)
            spin_scl.adapter = adapter
        }
        spin_scl.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

                    if (pos > 0) {
                        // The other-school entry is recognised by its label rather than its
                        // position. Renaming either this label or the one assigned above would
                        // send that choice into the mstscl branch.
                        if (spin_scl.selectedItem.toString() == "अन्य विद्यालय") {
                            tblotherscl.visibility = View.VISIBLE
                            tbltvotherscl.visibility = View.VISIBLE
                            sScl = "99-"
                        } else {
                            tblotherscl.visibility = View.GONE
                            tbltvotherscl.visibility = View.GONE
                            et_scl.setText("")
                            // Positions 1 to mstscl.size map to mstscl[pos-1]. The other-school
                            // position is handled above, so it never reaches this index.
                            sScl = mstscl.get(pos - 1)["SchoolCode"]
                        }

                    } else {
                        tblotherscl.visibility = View.GONE
                        tbltvotherscl.visibility = View.GONE
                        et_scl.setText("")
                        sScl = ""
                    }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
    }

    /**
     * The inverse of the school listener: it reruns the same village query. "99-" gives list.size
     * + 1, and an unknown or empty code gives 0.
     */
    fun returnsclpos(sclcode: String?): Int {
        var sclpos = 0

        val SchoolQ =
            "select * from mstSchool where VillageCode='" + g.getsGlobalVillage() + "'"
        val arraylistlookup = ArrayList<HashMap<String, String>>()
        val list = dataProvider.getDynamicVal(SchoolQ)
        // "99-" stands for the "other school" entry placed after all village schools
        if (sclcode == "99-") {
            sclpos = list.size + 1
        } else {
            for (i in list.indices) {
               if( sclcode == list[i]["SchoolCode"])
               {



                sclpos = i + 1}
            }
        }
        return sclpos
    }

    /**
     * Gender is stored as the selected position, so the order of this array defines the saved
     * code. The spinner is preset to position 2 and disabled, so a new row always saves 2 unless
     * showdata restores another stored position.
     */
    fun fillGender() {

        try {

            var sValue = arrayOf("Select", "बालक", "बालिका", "ट्रांसजेंडर")

            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, sValue)
            spin_gender.adapter = adapter
            spin_gender.setSelection(2)

            spin_gender.isEnabled = false


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * AgeAsOn comes from DOB against today while the DOB row is shown, and from the typed age
     * otherwise. Insert versus update depends on whether uniqueHHChildCode is empty. Text fields
     * have each single quote doubled so the value stays inside its SQL literal. Every *Verify
     * column is written with the same value as its base column.
     */
    fun saveData() {
        var AgeAsOn = 0
        if(tblbirth.visibility == View.VISIBLE) {

            val sdf = SimpleDateFormat("dd-MM-yyyy")
            var surveyDate : Date? = null
            var dob: Date? = null
            try {
                if (validate.getdateCurrent().length > 0) {
                    val strMonthCheck = validate.getdateCurrent().substring(2, 3)
                    var strTestDate: String
                    if (strMonthCheck == "-") {
                        strTestDate = validate.getdateCurrent()
                    } else {
                        strTestDate = validate.dayndateConverter(validate.getdateCurrent())
                    }
                    surveyDate = sdf.parse(strTestDate)
                }
                if (tv_dob.text.toString().length > 0) {
                    val strMonthCheck = tv_dob.text.toString().substring(2, 3)
                    var strTestDate: String
                    if (strMonthCheck == "-") {
                        strTestDate = tv_dob.text.toString()
                    } else {
                        strTestDate = validate.dayndateConverter(tv_dob.text.toString())
                    }
                    dob = sdf.parse(strTestDate)
                }
            } catch (pe: Exception) {
                pe.printStackTrace()
            }

            var diffYear = 0
            if(dob != null && surveyDate!=null) {
                diffYear = getDiffYears(dob,surveyDate )
            } else {
                diffYear = 0
            }
            AgeAsOn = diffYear
        } else {
            AgeAsOn = validate.returnintValue(et_age.text.toString())
        }

        // HHNo is copied from the household row with uniqueHHCode, so the child row carries the
        // household number directly.
        val hhno = dataProvider.getRecord("Select HHNo from tblHoushold where UniqueCode='" + g.uniqueHHCode + "'")
        val strChildCode = g.uniqueHHChildCode
        if (strChildCode.isEmpty()) {
            val guid = validate.random()
            // Storing the new code back means any later save in this session runs the update
            // branch instead of inserting a duplicate row.
            g.uniqueHHChildCode = guid


            // The start time comes from shared preferences under Constant.CSurveyStartTimeNew, and
            // the end time is taken at save. Both are written only on insert.
            var StartTime = validate.RetriveSharepreferenceString(Constant.CSurveyStartTimeNew)
            val FillQuery1 = "Insert into tblSurvey(UniqueHHCode,UniqueCode,VillageCode,ChildName," +
                    "Gender,IsVerification,Verification,DOBAvailable,DOB,Age,AadharAvailable,EduationStatus," +
                    "Class,IsPrivateSchool,SchoolCode,OtherSchool,Reason,Migration,CreateBy,Createdate," +
                    "ModifyBy,ModifyDate,DeleteFlag,IsEdited,Latitude,Longitude,AgeAsOn,HHNo,EduationStatusVerify," +
                    "ClassVerify,SchoolCodeVerify,OtherSchoolVerify,ReasonVerify,MigrationVerify," +
                    "IsPrivateSchoolVerify,IsDropOut,IsNotEnrolled,StartChildTime,EndChildTime,LastSchoolVisit) values('" +
                    g.uniqueHHCode + "','" + guid + "','" + g.getsGlobalVillage() + "','" +
                    et_child.text.toString().replace("'", "''") + "'," +
                    spin_gender.selectedItemPosition + "," + Verify + "," +
                    returnIDNotIN(spin_verify, "AGD") + ",0,'" +
                    validate.dayndateConverter(tv_dob.text.toString()) + "'," +
                    validate.returnintValue(et_age.text.toString()) + "," + Aadhar + "," +
                    returnIDStatus() + "," + returnIDNotIN(spin_class, "CLD") + "," + IsSchool + ",'"+sScl +
                    "','" +
                    et_scl.text.toString().replace("'", "''") + "',"+ returnIDLang(spin_reason, "ROS", 1) + "," + returnIDLang(spin_migrate, "MIG", 1) + ",'" +
                    g.sglobalUser + "','" + validate.getdate() + "'," + "'','',1,0,'" + latitude() +
                    "','" + longitude() + "'," + AgeAsOn + ",'" + hhno + "'," +
                    returnIDStatus() + "," + returnIDNotIN(spin_class, "CLD") + ",'" + sScl +
                    "','" + et_scl.text.toString().replace("'", "''") + "'," + returnIDLang(spin_reason, "ROS", 1) +
                    "," + returnIDLang(spin_migrate, "MIG", 1) + "," + IsSchool+ ",0,0,'"+StartTime +"'"+","+"'"+validate.getdatetime() +"'"+","+returnIDLang(spin_lastvisit, "FER", 0)+")"
            dataProvider.executeSql(FillQuery1)



        } else {

            // The update changes neither Createdate nor CreateBy, which keeps the showdata
            // "created today" check tied to the first save. It also never touches Latitude,
            // Longitude or the start and end times, and it resets IsEdited to 0.
            val FillQuery1 =
                "Update tblSurvey set ChildName='" + et_child.text.toString().replace("'", "''") + "',Gender=" + spin_gender.selectedItemPosition + "," + "IsVerification=" + Verify + ",Verification=" +
                        returnIDNotIN(spin_verify, "AGD") + ",DOBAvailable=0,DOB='" + validate.dayndateConverter(tv_dob.text.toString()) + "',Age=" + validate.returnintValue(et_age.text.toString()) +
                        ",AadharAvailable=" + Aadhar + "," + "EduationStatus=" + returnIDStatus() + ",EduationStatusVerify=" +
                        returnIDStatus() + ",Class=" + returnIDNotIN(spin_class, "CLD") + ",ClassVerify=" + returnIDNotIN(spin_class, "CLD") + ",IsPrivateSchool=" + IsSchool + ",SchoolCode='" + sScl +
                        "',SchoolCodeVerify='" + sScl + "',OtherSchool='" + et_scl.text.toString().replace("'", "''") + "',OtherSchoolVerify='" + et_scl.text.toString().replace("'", "''") + "',Reason=" + returnIDLang(spin_reason, "ROS", 1) +
                        ",ReasonVerify=" + returnIDLang(spin_reason, "ROS", 1) + ",Migration=" + returnIDLang(spin_migrate, "MIG", 1) + ",MigrationVerify=" + returnIDLang(spin_migrate, "MIG", 1) +
                        ",ModifyBy='" + g.sglobalUser + "',ModifyDate='" + validate.getdate() + "',AgeAsOn=" + AgeAsOn + ",HHNo='" + hhno + "',IsPrivateSchoolVerify=" + IsSchool +",LastSchoolVisit=" + returnIDLang(spin_lastvisit, "FER", 0)+ ",IsEdited=0 " +
                        "where UniqueCode='" + g.uniqueHHChildCode + "'"
            dataProvider.executeSql(FillQuery1)


        }
        // The success dialog cannot be dismissed any other way. Its OK button is what finally
        // leaves this screen.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * Restores the row keyed by uniqueHHChildCode. When no row exists, the form stays as onCreate
     * left it. Radio buttons are checked before the spinners are set, so their listeners make the
     * dependent rows visible before values are put into them.
     */
    fun showdata() {


        val Q = "Select * from tblSurvey where UniqueCode = '" + g.uniqueHHChildCode + "'"
        val arraymembers = ArrayList<HashMap<String, String>>()
        val cursor = dataProvider.getDynamicVal(Q)
        if(cursor.size > 0) {

            var present_date = validate.getdate()

            var currentDateTimeString: String? = null
            currentDateTimeString = validate.dayndateConverterWithTimeDownload(cursor[0]["Createdate"])
            // Save stays available only for a record created on the current date. This requires
            // dayndateConverterWithTimeDownload to return the same format as getdate.
            if (present_date != currentDateTimeString) {
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
            var IsDropOut = validate.returnintValue(cursor[0].get("IsDropOut"))
            var IsNotEnrolled = validate.returnintValue(cursor[0].get("IsNotEnrolled"))
            // Records flagged as drop-out or not-enrolled are shown read-only, because the save
            // button and the tvwt text are hidden.
            if(IsDropOut > 0 || IsNotEnrolled > 0) {
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
            et_child.setText(cursor[0]["ChildName"])
            val sGender = validate.returnintValue(cursor[0]["Gender"])
            spin_gender.setSelection(sGender)

            val sVerify = validate.returnintValue(cursor[0]["IsVerification"])
            when (sVerify) {
                1 ->
                    radioverifyyes.isChecked = true
                2 ->
                    radioverifyno.isChecked = true
            }


            spin_verify.setSelection(returnpositionNotIN(validate.returnintValue(cursor[0]["Verification"]),"AGD"))

            tv_dob.setText(validate.dayndateConverter(cursor[0]["DOB"]))
            // The restored age is set only after the verification mode is restored, so the age
            // watcher refills the spinners only when the typed-age row is visible.
            et_age.setText(cursor[0]["Age"])

            // Verification code "1" is the typed-age mode (see the spin_verify listener), so like
            // the no answer it uses the stored Age. The comparison is against the raw string "1".
            // Every other verification type recomputes the age from DOB.
            if(sVerify == 2 || (sVerify == 1 && cursor[0]["Verification"]=="1")) {
                fillSpinnerStatus(validate.returnintValue(cursor[0]["Age"]))
                fillSpinnerClass(validate.returnintValue(cursor[0]["Age"]))
                val sStatus = validate.returnintValue(cursor[0]["EduationStatus"])

                spin_status.setSelection(returnpositionStatus(sStatus,validate.returnintValue(cursor[0]["Age"])))
            } else  if(sVerify == 1) {

                val strDob = cursor[0]["DOB"]

                val sdf = SimpleDateFormat("dd-MM-yyyy")
                var surveyDate : Date? = null
                var dob: Date? = null
                try {
                    var strTestDate:String
                    var strMonthCheck:String
                    // The age is measured against Createdate rather than today, so an older record
                    // shows the age it had when created. checkvalidation, however, uses today.
                    val strCreateDate = validate.returnStringValue(cursor[0]["Createdate"])
                    if (!strCreateDate.isNullOrEmpty()) {
                        strMonthCheck = strCreateDate.substring(2, 3)
                        if (strMonthCheck == "-") {
                            strTestDate = strCreateDate
                        } else {
                            strTestDate = validate.dayndateConverter(strCreateDate)
                        }
                        surveyDate = sdf.parse(strTestDate)
                    }

                    if (!strDob!!.isNullOrEmpty()) {
                        strMonthCheck = strDob.substring(2, 3)
                        if (strMonthCheck == "-") {
                            strTestDate = strDob
                        } else {
                            strTestDate = validate.dayndateConverter(strDob)
                        }
                        dob = sdf.parse(strTestDate)
                    }

                } catch (pe: Exception) {
                    pe.printStackTrace()
                }

                var diffYear = 0
                if(dob != null && surveyDate!=null) {
                    diffYear = getDiffYears(dob,surveyDate )
                } else {
                    diffYear = 0
                }

                // The computed age is shown read-only in tvsetage. The same value picks the status
                // and class lists, so the stored codes map to the right positions.
                tblsetage.visibility = View.VISIBLE
                tblsettvage.visibility = View.VISIBLE
                tvsetage.setText(diffYear.toString())

                fillSpinnerStatus(diffYear)
                fillSpinnerClass(diffYear)
                val sStatus = validate.returnintValue(cursor[0]["EduationStatus"])

                spin_status.setSelection(returnpositionStatus(sStatus,diffYear))


            }


            val sAadhar = validate.returnintValue(cursor[0]["AadharAvailable"])
            when (sAadhar) {
                1 ->
                    radioaadharyes.isChecked = true
                2 ->
                    radioaadharno.isChecked = true
            }

            // The class is restored through the full CLD list. This is correct only if the stored
            // code still falls within the age-filtered list built above.
            spin_class.setSelection(returnpositionNotIN(validate.returnintValue(cursor[0]["Class"]),"CLD"))

            val sScl = validate.returnintValue(cursor[0]["IsPrivateSchool"])
            when (sScl) {
                1 ->
                    radiosclyes.isChecked = true
                2 ->
                    radiosclno.isChecked = true
            }

            // Selecting the school makes the spin_scl listener set sScl. When that selection is
            // not the other-school entry, the listener also clears et_scl, so OtherSchool is set
            // right after.
            spin_scl.setSelection(returnsclpos(cursor[0]["SchoolCode"]))
            et_scl.setText(cursor[0]["OtherSchool"])
            spin_reason.setSelection(returnpositionLang(validate.returnintValue(cursor[0]["Reason"]),"ROS",1))
            spin_migrate.setSelection(returnpositionLang(validate.returnintValue(cursor[0]["Migration"]),"MIG",1))
            spin_lastvisit.setSelection(returnpositionLang(validate.returnintValue(cursor[0]["LastSchoolVisit"]),"FER",0))
        }
    }

    /**
     * Without a super call, the system back button does nothing. The close button and the success
     * dialog are the only ways out.
     */
    override fun onBackPressed() {

    }

    /**
     * Shows a message in a dialog that cannot be cancelled. Its only button dismisses the dialog,
     * finishes this activity and opens Household, the same exit as the close button.
     */
    fun CustomAlertSave(Msg: String?) {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val alertDialogLoginID =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(com.zenmevia.educategirl.R.layout.dialogoklayout, null)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.setContentView(alertDialogLoginID)
        val window = alertDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_messageunique =
            alertDialog.findViewById(com.zenmevia.educategirl.R.id.txt_alert_message) as TextView

        txt_alert_messageunique.text = Msg
        val btn_ok_unique =
            alertDialog.findViewById(com.zenmevia.educategirl.R.id.btn_ok) as Button
        btn_ok_unique.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(this@HHChild, Household::class.java)
            finish()
            startActivity(intent)

        }
        alertDialog.show()
    }

    /**
     * Returns the latitude string held by locationGPS. Only the insert path writes it, to the
     * Latitude column.
     */
    fun latitude(): String {
        var lat = "0.0"
        lat =locationGPS!!.latitude

        return lat
    }

    fun longitude(): String {
        var longi = "0.0"
        longi =locationGPS!!.longitude

        return longi
    }

    /**
     * Opens a date picker for DOB, seeded from the current DOB text or, if that is empty, from
     * today. The maximum date is today. Clear removes DOB and the computed age, while cancel
     * removes only DOB. The set button keeps the dialog open until the chosen date passes both the
     * CheckDates test and the age range.
     */
    fun datapick() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
        datepic = Dialog(this@HHChild, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)



        datepic!!.setContentView(R.layout.datepickernew)

        val tvset = datepic!!.findViewById(R.id.set) as Button
        val cancle = datepic!!.findViewById(R.id.cancle) as Button
        val btnclear = datepic!!.findViewById(R.id.clear) as Button
        val tvheading = datepic!!.findViewById(R.id.tvheading) as Button
        tvheading.setText(getString(R.string.dob))

        btnclear.setOnClickListener {

            tv_dob.setText("")
            tblsettvage.visibility = View.GONE
            tblsetage.visibility = View.GONE
            tvsetage.setText("")
            datepic!!.dismiss()
        }
        cancle.setOnClickListener {

            tv_dob.setText("")
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById(R.id.idfordate) as DatePicker
        datetext.maxDate = System.currentTimeMillis()

        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val myCalendar = Calendar.getInstance(Locale.US)
        try {
             // If parsing throws ParseException, myCalendar keeps the current time, so the picker
             // opens on today.
             val dateOfBirth = if(tv_dob.text != "" && tv_dob.text.toString().length >0)
              sdf.parse(tv_dob.text.toString())
            else
                sdf.parse(validate.getdateCurrent())
            myCalendar.time = dateOfBirth!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val year = myCalendar.get(Calendar.YEAR)
        val month = myCalendar.get(Calendar.MONTH)
        val day = myCalendar.get(Calendar.DAY_OF_MONTH)
        // The listener is null because values are read only when set is pressed, not on each
        // change of the picker.
        datetext.init(year, month, day, null)


        tvset.setOnClickListener {
            var monthlist = arrayOf<String>(
                "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
            )
            var userday = ""
            var day = datetext.dayOfMonth
            // Days 1 to 9 get a leading zero so the string matches dd-MM-yyyy. For example, day 7
            // becomes "07" and day 12 stays "12".
            when (day) {
                1 -> userday = "0" + day.toString()
                2 -> userday = "0" + day.toString()
                3 -> userday = "0" + day.toString()
                4 -> userday = "0" + day.toString()
                5 -> userday = "0" + day.toString()
                6 -> userday = "0" + day.toString()
                7 -> userday = "0" + day.toString()
                8 -> userday = "0" + day.toString()
                9 -> userday = "0" + day.toString()
                else -> userday = day.toString()
            }

            // DatePicker months are zero-based, so monthlist[0] is "01". Because of that, the
            // third character is always "-" and the dayndateConverter branch below is not taken
            // for this value.
            var strstartdate = userday + "-" + monthlist[(datetext.month) ] + "-" + datetext.year

            // When CheckDates rejects the chosen date against the current date, the nofuturedate
            // message is shown and the dialog stays open for another pick.
            if (validate.CheckDates(strstartdate, validate.getdateCurrent())) {
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                var surveyDate : Date? = null
                var dob: Date? = null
                try {
                    var strTestDate:String
                    var strMonthCheck:String

                        if (validate.getdateCurrent().length > 0) {
                            strMonthCheck = validate.getdateCurrent().substring(2, 3)
                            if (strMonthCheck == "-") {
                                strTestDate = validate.getdateCurrent()
                            } else {
                                strTestDate = validate.dayndateConverter(validate.getdateCurrent())
                            }
                            surveyDate = sdf.parse(strTestDate)
                        }


                        if (strstartdate.length > 0) {
                            strMonthCheck = strstartdate.substring(2, 3)
                            if (strMonthCheck == "-") {
                                strTestDate = strstartdate
                            } else {
                                strTestDate = validate.dayndateConverter(strstartdate)
                            }
                            dob = sdf.parse(strTestDate)
                        }


                } catch (pe: Exception) {
                    pe.printStackTrace()
                }

                var diffYear = 0
                if(dob != null && surveyDate!=null) {
                    diffYear = getDiffYears(dob,surveyDate )
                } else {
                    diffYear = 0
                }
                // An out-of-range age hides the computed age but leaves tv_dob unchanged and the
                // dialog open. A DOB already accepted earlier therefore stays in place.
                if (tblbirth.visibility == View.VISIBLE && (diffYear < 5 || diffYear > 14)){
                    validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.selectvalidageneww))

                    tblsettvage.visibility = View.GONE
                    tblsetage.visibility = View.GONE
                    tvsetage.setText("")
                }
                else {
                    tv_dob.setText(strstartdate)
                    tblsettvage.visibility = View.VISIBLE
                    tblsetage.visibility = View.VISIBLE
                    tvsetage.setText(diffYear.toString())

                    // A valid DOB restricts the status and class choices the same way a typed age
                    // does, and it resets both selections to "Select".
                    fillSpinnerStatus(diffYear)
                    fillSpinnerClass(diffYear)
                    datepic!!.dismiss()
                }
            } else {
                validate.CustomAlertSaveIntent(this@HHChild, getString(R.string.nofuturedate))


            }
        }
        datepic!!.show()
    }

    companion object {
        /**
         * Counts whole years from first to last. It takes the year difference and subtracts one if
         * last's month and day fall before first's. For example, with a year difference of 10, a
         * first month and day of 8/20 and a last month and day of 8/10 give 9. If first is after
         * last, the result is negative.
         */
        fun getDiffYears(first: Date?, last: Date?): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
            val dateofBirth = GregorianCalendar()
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DAY_OF_MONTH) > b.get(
                    Calendar.DAY_OF_MONTH
                )
            ) {
                diff--
            }
            return diff
        }

        /**
         * A null date leaves the calendar at the current time, so getDiffYears treats a missing
         * date as now rather than failing.
         */
        fun getCalendar(date: Date?): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            if (date != null) {
                cal.time = date
            }
            return cal
        }
    }
}
