/*
 * Loads one child's row from tblEnrolment_Retention, keyed by the application object's
 * uniqueEnrollmentCode, lets the user edit its retention answers and writes them back with one
 * UPDATE. onCreate fills the spinners from lookup tables, attaches listeners that show, hide and
 * reset dependent table rows, then restores the saved values so those listeners lay out the form.
 * Each adapter this class builds puts "Select" at index 0, so paired helpers turn a position into
 * a stored ID by re-running the same lookup query and reading row position minus one, and back
 * again. Save runs only after Validation returns 0, then stores navigation flags in shared
 * preferences and returns to Retention.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RetentionStatusActivity : Activity() {
    /**
     * Overwritten by each fillSpinner call, so after onCreate it holds only the lookup rows of the
     * last spinner filled that way; the ID helpers re-query instead of reading it.
     */
    var discuss =  ArrayList<MSTtopicDiscuss>()
    /**
     * Reassigned by each fill method; a spinner keeps the adapter it was given, so the
     * reassignment does not touch spinners filled earlier.
     */
    lateinit var adapter : ArrayAdapter<String>
    lateinit var dataProvider: DataProvider
    lateinit var btn_save: Button
    lateinit var btn_close: Button
    lateinit var global: Global
    lateinit var locationGPS: LocationGPS
    lateinit var validate: ValidateNew
    lateinit var common: Common
    lateinit var et_child_name: EditText
    lateinit var et_enroll: EditText
    lateinit var et_class: EditText
    lateinit var et_other_description: EditText
    lateinit var et_srno: EditText
    lateinit var tbletlastdate: TableRow
    lateinit var spin_attendance_status: Spinner
    lateinit var spin_status_retention: Spinner
    lateinit var spin_absence: Spinner
    lateinit var spin_data_source: Spinner
    lateinit var spincomeschool: Spinner
    lateinit var spinpresent: Spinner
    lateinit var spincurrentclass: Spinner
    lateinit var spinDOreason: Spinner
    lateinit var spincurrentclass1: Spinner
    lateinit var tvlastdate: TextView
    lateinit var tbllastdate: TableRow
    lateinit var tbletclass: TableRow
    lateinit var tblpresent: TableRow
    lateinit var tblabsent: TableRow
    lateinit var tblclass: TableRow
    lateinit var tblcomeschool: TableRow
    lateinit var tblspincomeschool: TableRow
    lateinit var tbletcurrentclass: TableRow
    lateinit var tbl_other_description: TableRow
    lateinit var tblcurrentclass: TableRow
    /**
     * Replaced on each returnClassName call with the rows returned by dataProvider.getCombo.
     */
    var lookup = ArrayList<Tbl_mstLookup>()
    lateinit var status2: LinearLayout
    lateinit var datepic: Dialog
    lateinit var tVTitleBarName: TextView
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Created once in onCreate and shared by the close, save and delete paths; puts made through
     * it take effect only when apply is called.
     */
    var editor: SharedPreferences.Editor? = null
    lateinit var datetext:DatePicker
    lateinit var tblnotavailable:TableRow
    lateinit var tblspinnotavailable:TableRow
    lateinit var tblspinsupport:TableRow
    lateinit var tblsupport:TableRow
    lateinit var spinnotavailable: Spinner
    lateinit var spinavailable: Spinner
    lateinit var spinsupport: Spinner
    lateinit var spinSR: Spinner
    lateinit var tblSR:TableRow
    lateinit var tblspinSR:TableRow
    lateinit var tvwt:TextView
    lateinit var tvwtdelete:TextView
    /**
     * Rows for the current child; only index 0 is read anywhere, so the screen needs the enrolment
     * query to match a row, and an empty list throws at get(0).
     */
    var enrollData = ArrayList<HashMap<String, String>>()
    lateinit var ivdelete: ImageView
    lateinit var status1: LinearLayout
    /**
     * Maximum SR number length: 5 by default, 12 when the state code is "6". While it is 5, the
     * digit-count checks in the text watcher, the focus listener and Validation apply; at 12 they
     * are skipped and the length filter limits the field instead.
     */
    var srlen = 5
    lateinit var tblDO: TableRow
    lateinit var tblspinDO: TableRow
    lateinit var tblSRNo: TableRow
    lateinit var tbletSRNo: TableRow
    /**
     * State code read from the MyPrefLoginLogout preferences; empty when the key is absent.
     */
    var statecode = ""
    /**
     * Set to 1 when the stored IsSRRight value is 2; while it is 1, choosing position 2 in spinSR
     * shows no alert.
     */
    var srFlag = 0;
    /**
     * Builds the form in a fixed order: find views, fill adapters, attach listeners, then restore
     * saved values and apply the edit or approval lock. Adapters must exist before setSelection
     * means anything, and listeners are attached before the restore so the restored selections
     * show and hide the dependent rows.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView, and the custom title layout
        // is set after it, so these three calls keep this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.retention_status)
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tvlastdate = findViewById<View>(R.id.tvlastdate) as TextView
        tVTitleBarName.setVisibility(View.VISIBLE)
        tVTitleBarName.setText(R.string.retentionstatusupdate)
        // All navigation flags read and written in this class live in this preferences file.
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        dataProvider = DataProvider(this)
        global  =  getApplication() as Global
        locationGPS = LocationGPS(this)
        validate = ValidateNew(this)
        common = Common(this)
        // Save later reads locationGPS.latitude and longitude into the Latitude and Longitute
        // columns.
        locationGPS.getLastLocation()
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        et_child_name = findViewById<View>(R.id.et_child_name) as EditText
        et_enroll = findViewById<View>(R.id.et_enroll) as EditText
        et_class = findViewById<View>(R.id.et_class) as EditText
        et_other_description = findViewById<View>(R.id.et_other_description) as EditText
        et_srno = findViewById<View>(R.id.et_srno) as EditText
        spincurrentclass = findViewById<View>(R.id.spincurrentclass) as Spinner
        spinDOreason = findViewById<View>(R.id.spinDOreason) as Spinner
        spincurrentclass1 = findViewById<View>(R.id.spincurrentclass1) as Spinner
        spin_data_source = findViewById<View>(R.id.spin_data_source) as Spinner
        spin_status_retention = findViewById<View>(R.id.spin_status_retention) as Spinner
        spin_attendance_status = findViewById<View>(R.id.spin_attendance_status) as Spinner
        spin_absence = findViewById<View>(R.id.spin_absence) as Spinner
        spinpresent = findViewById<View>(R.id.spinpresent) as Spinner
        spincomeschool = findViewById<View>(R.id.spincomeschool) as Spinner
        spinavailable = findViewById<View>(R.id.spinavailable) as Spinner
        spinsupport = findViewById<View>(R.id.spinsupport) as Spinner
        spinSR = findViewById<View>(R.id.spinSR) as Spinner

        spinnotavailable = findViewById<View>(R.id.spinnotavailable) as Spinner
        tbl_other_description = findViewById<View>(R.id.tbl_other_description) as TableRow
        tblpresent = findViewById<View>(R.id.tblpresent) as TableRow
        tblabsent = findViewById<View>(R.id.tblabsent) as TableRow
        tblclass = findViewById<View>(R.id.tblclass) as TableRow
        tbletclass = findViewById<View>(R.id.tbletclass) as TableRow
        tblcomeschool = findViewById<View>(R.id.tblcomeschool) as TableRow
        tblsupport = findViewById<View>(R.id.tblsupport) as TableRow
        tblspinsupport = findViewById<View>(R.id.tblspinsupport) as TableRow
        tblspincomeschool = findViewById<View>(R.id.tblspincomeschool) as TableRow
        tblspinnotavailable = findViewById<View>(R.id.tblspinnotavailable) as TableRow
        tblDO = findViewById<View>(R.id.tblDO) as TableRow
        tblspinDO = findViewById<View>(R.id.tblspinDO) as TableRow
        tblnotavailable = findViewById<View>(R.id.tblnotavailable) as TableRow
        tbllastdate = findViewById<View>(R.id.tbllastdate) as TableRow
        tbletlastdate = findViewById<View>(R.id.tbletlastdate) as TableRow
        tblcurrentclass = findViewById<View>(R.id.tblcurrentclass) as TableRow
        tbletcurrentclass = findViewById<View>(R.id.tbletcurrentclass) as TableRow
        tblSR = findViewById<View>(R.id.tblSR) as TableRow
        tblspinSR = findViewById<View>(R.id.tblspinSR) as TableRow
        tblSRNo = findViewById<View>(R.id.tblSRNo) as TableRow
        tbletSRNo = findViewById<View>(R.id.tbletSRNo) as TableRow

        tvwt = findViewById<View>(R.id.tvwt) as TextView
        tvwtdelete = findViewById<View>(R.id.tvwtdelete) as TextView
        ivdelete = findViewById<View>(R.id.ivdelete) as ImageView

        status2 = findViewById<View>(R.id.status2) as LinearLayout
        status1 = findViewById<View>(R.id.status1) as LinearLayout


        // statusFlagNew decides which of the two question blocks is shown. That choice also steers
        // which class spinner is restored and saved, and whether Validation requires spinpresent
        // (status2) or spinavailable (status1).
        if (sharedPreferences != null && sharedPreferences.getInt(
                "statusFlagNew",
                0
            ) == 1
        )
         {
             status1.visibility = View.VISIBLE
         }
         else
         {
             status2.visibility = View.VISIBLE
         }
        // The !! holds because getString was given a non-null default.
        statecode = getApplicationContext().getSharedPreferences("MyPrefLoginLogout",
            Context.MODE_PRIVATE).getString("StateCode", "")!!
        // For state "6" the SR number may be 12 long: the length filter caps input at 12
        // characters and the keyboard switches to digits. Because srlen is then no longer 5, the
        // five-digit checks below are skipped.
        if(statecode.equals("6"))
        {
            srlen=12
            et_srno.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(srlen))
            et_srno!!.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // The delete icon is made visible only when the saved retention date equals today; see the
        // end of onCreate.
        ivdelete.setOnClickListener(View.OnClickListener {
            CustomAlertDelete(getString(R.string.deleterecord))
        })


        // Loads the child's whole row. Save and delete later address the row through the
        // UniqueChildCode read from this result, not through the global code again.
        val sql = "select * from tblEnrolment_Retention where UniqueChildCode='" +global.uniqueEnrollmentCode + "'"
         enrollData = dataProvider.getDynamicVal(sql)
        et_child_name.setText(enrollData.get(0).get("ChildName"))
        et_enroll.setText(enrollData.get(0).get("Serial"))
        // The class column is turned into text from the ECL lookup; returnClassName yields an
        // empty string when no code matches.
        et_class.setText(returnClassName("ECL", validate.returnintValue(enrollData.get(0).get("Class")),1))

        // The numbers passed are lookup flags; returnID and returnposition must be called with the
        // same flag the spinner was filled with, or positions map to the wrong IDs.
        fillSpinner(spin_data_source, 48)
        fillSpinner(spin_status_retention, 45)
        fillSpinner(spin_attendance_status, 46)
        fillSpinner(spin_absence, 47)
        fillDOReason()
        common.fillyesno(spinpresent)
        common.fillyesno(spincomeschool)
        common.fillyesno(spinavailable)
        common.fillyesno(spinsupport)
        common.fillyesno(spinSR)
        // Filled with language ID 0, unlike the spinners above, so this spinner must be read back
        // with returnIDNew and returnpositionNew, which query the same way.
        fillSpinnerNew(spinnotavailable, 72)
        // Both class spinners list the same CL lookup rows; only the one in the visible block is
        // restored and saved.
        fillCombo(spincurrentclass, "CL")
        fillCombo(spincurrentclass1, "CL")
        // Starts at validate.getdateCurrent; the restore at the end of onCreate overwrites it with
        // the stored LastPresentDate.
        tvlastdate.text = validate.getdateCurrent()

        // Validation shows its own alert and returns 1 on the first failed check, so nothing is
        // written unless every check passes.
        btn_save.setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View) {
                if (Validation() == 0)
                    Save()
            }
        })

        // Leaves without saving. Before returning to Retention it copies the current flags into
        // their set* counterparts, with the same mapping Save uses.
        btn_close.setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(view: View) {
                // setVlg is set to 1 on each way out of this screen: close, the save confirmation
                // and delete.
                editor!!.putInt("setVlg", 1)

                // mergeFlag 1 maps to setspinmerge 1, any other value to 2.
                if (sharedPreferences.getInt("mergeFlag", 0) == 1) {
                    editor!!.putInt("setspinmerge", 1)
                } else {
                    editor!!.putInt("setspinmerge", 2)
                }
                // Three-way mapping: sclstatusflag 1 gives 1, 2 gives 2, and anything else,
                // including the default 0, gives 3.
                if (sharedPreferences.getInt("sclstatusflag", 0) == 1) {
                    editor!!.putInt("setspinsclstatus", 1)

                } else {
                    if (sharedPreferences.getInt("sclstatusflag", 0) == 2) {
                        editor!!.putInt("setspinsclstatus", 2)
                    } else {
                        editor!!.putInt("setspinsclstatus", 3)
                    }

                }
                // statusFlagNew 1 gives setspininfo 1; otherwise 2.
                if (sharedPreferences.getInt("statusFlagNew", 0) == 1) {
                    editor!!.putInt("setspininfo", 1)
                } else {
                    editor!!.putInt("setspininfo", 2)
                }


                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reads through the same preferences right after see the new
                // values.
                editor!!.apply()
                // The RetentionAlert extra is "1" here; this activity is finished before the
                // Retention screen is started.
                val i = Intent(this@RetentionStatusActivity, Retention::class.java)
                i.putExtra(Constant.RetentionAlert, "1")
                finish()
                startActivity(i)
            }
        })


        tvlastdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                datapick()
            }
        })

        // Only onTextChanged does work. Each change recounts the digits in the whole field, not
        // just the inserted characters.
        et_srno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Example with srlen 5: typing "SR-12345" counts five digits and is kept; one more
                // digit makes six, so the alert appears and the field is cleared. Clearing fires
                // this watcher again with zero digits, so the alert does not repeat.
                val et = et_srno.text.toString()
                var count = 0
                for (c in et.toCharArray()) {
                    if (c.isDigit())
                        count++
                }
                if(srlen==5)
                {
                    if (count > 5) {
                        validate.CustomAlertSaveIntent(
                            this@RetentionStatusActivity, resources.getString(R.string.srnomax5)
                        )
                        et_srno.setText("")
                    }
                }
            }
        })
        // On leaving the SR field, runs the same SR checks as Validation, but only while the SR
        // number row is visible, and it only alerts; saving is still decided by Validation. The
        // first failing branch in the chain below wins.
        et_srno.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (!hasFocus) {
                    if (tbletSRNo.visibility == View.VISIBLE)
                    {
                        // srlength pulls the numeric part of the SR number as a BigInteger, and
                        // BigInteger's decimal string has no leading zeros; for "0000/123456" the
                        // kept part is "123456", and a value of 100000 or more has six or more
                        // characters, failing the five-digit check further down.
                        var count = srlength()
                        val myCount = count.toString()
                        // Letters are limited to A–Z and a–z, digits to 0–9 and separators to '-',
                        // '_' and '/'; any other character, such as a space, sets none of the
                        // three flags.
                        val alphaString = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
                        val alphaChars = alphaString.toCharArray()
                        val numericString = "0123456789"
                        val numericChars = numericString.toCharArray()
                        val specialString = "-_/"
                        val specialChar = specialString.toCharArray()
                        var containsAlphabet=false
                        var containsdigits=false
                        var containsSpecialCharacters=false
                        // Counts '0' characters; when the text is non-empty and made only of
                        // zeros, zerocount is replaced by 999 as a marker. Example: "000" gives 3,
                        // equal to the length, so 999.
                        var zerocount = 0
                        loop@ for (i in alphaChars.indices) {
                            if(et_srno.text.toString().contains(alphaChars[i])) {
                                containsAlphabet= true
                                break@loop
                            }
                        }
                        loop@ for (i in numericChars.indices) {
                            if(et_srno.text.toString().contains(numericChars[i])) {
                                containsdigits= true
                                break@loop
                            }
                        }
                        loop@ for (i in specialChar.indices) {
                            if(et_srno.text.toString().contains(specialChar[i])) {
                                containsSpecialCharacters= true
                                break@loop
                            }
                        }
                        for (i in 0 until et_srno.text.toString().length)
                        {
                            if (et_srno.text.toString()[i] == '0') {
                                zerocount++;
                            }

                        }
                        if(et_srno.text.toString().length>0)
                        {
                            if(et_srno.text!!.toString().length==zerocount)
                                zerocount=999
                        }
                        // Lower-casing matches the lower(NewSR) in the query, so the duplicate
                        // check ignores case; doubling single quotes keeps them inside the SQL
                        // string literal.
                        var count2=et_srno.text!!.toString().lowercase(Locale.getDefault()).replace("'", "''")
                        // Counts other rows with the same SchoolCode, taken from the SclCodeNew
                        // preference, whose NewSR equals this text; the current child is left out
                        // by UniqueChildCode. The duplicate alert below fires when the count is
                        // exactly 1.
                        var cnt = dataProvider.getMaxRecord(
                            "Select Count(*) from tblEnrolment_Retention where lower(NewSR)='" + count2 + "' " +
                                    "and SchoolCode='" + sharedPreferences.getString("SclCodeNew", "")+ "' and " +
                                    "UniqueChildCode!='" + global.uniqueEnrollmentCode + "'")
                        // An empty field only alerts here; Validation refuses it only while the SR
                        // number row is visible.
                        if(et_srno.text.toString().length==0 ) {
                            validate.CustomAlertSaveIntent(
                                this@RetentionStatusActivity, "बच्चे का नया SR number दर्ज करें"
                            )
                        } else if(et_srno.text.toString().length>0 && zerocount==999)
                        {
                            validate.CustomAlertSaveIntent(
                                this@RetentionStatusActivity, resources.getString(R.string.validsrno)
                            )
                            et_srno.hasFocus()
                            et_srno.performClick()

                        }
                        else if(et_srno.text.toString().length>0 && ((containsAlphabet==true && containsdigits==false && containsSpecialCharacters==false)
                            || (containsAlphabet==false && containsdigits==false)))    {
                            validate.CustomAlertSaveIntent(
                                this@RetentionStatusActivity, resources.getString(R.string.validsrno)
                            )
                            et_srno.hasFocus()
                            et_srno.performClick()

                        }
                        else if(et_srno.text.toString().length>0 && cnt==1) {
                            validate.CustomAlertSaveIntent(
                                this@RetentionStatusActivity, resources.getString(R.string.srnoalready)
                            )
                            et_srno.hasFocus()
                            et_srno.performClick()

                        } else if(srlen==5){
                        if(et_srno.text.toString().length>0 && myCount.length>5){
                            validate.CustomAlertSaveIntent(
                                this@RetentionStatusActivity, resources.getString(R.string.srnomax5)
                            )
                            et_srno.hasFocus()
                            et_srno.performClick()
                        }
                    }
                    }
                }
            }
        })


        // Lookup ID 223 of flag 48 shows the free-text row; any other choice hides it and clears
        // the text, so Save writes an empty SourceOther.
        spin_data_source.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                if(returnID(spin_data_source,48) == 223)
                {
                    tbl_other_description.visibility = View.VISIBLE
                }
                else
                {
                    tbl_other_description.visibility = View.GONE
                    et_other_description.setText("")
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }


        // ID 208 shows the tblpresent row and 209 the tblabsent row. The hidden row's spinner is
        // reset to position 0, so returnID gives 0 and Save stores 0 for that answer.
        spin_status_retention.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                if(returnID(spin_status_retention,45) == 208)
                {
                    tblpresent.visibility = View.VISIBLE
                    tblabsent.visibility = View.GONE
                    spin_absence.setSelection(0)
                }
                else if (returnID(spin_status_retention,45) == 209)
                {
                    tblpresent.visibility = View.GONE
                    tblabsent.visibility = View.VISIBLE
                    spin_attendance_status.setSelection(0)
                }
                else
                {
                    tblpresent.visibility = View.GONE
                    tblabsent.visibility = View.GONE
                    spin_absence.setSelection(0)
                    spin_attendance_status.setSelection(0)
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        // Position 1 shows the class rows and sets today's date; position 2 shows the
        // spincomeschool rows instead and clears the date; position 0 hides both and clears the
        // date. Hiding a row resets its spinner so a stale answer is not saved.
        spinpresent.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                when(position)
                {
                     1->
                     {
                         tblclass.visibility = View.VISIBLE
                         tbletclass.visibility = View.VISIBLE
                         tblcomeschool.visibility = View.GONE
                         tblspincomeschool.visibility = View.GONE
                        spincomeschool.setSelection(0)
                         tvlastdate.text =  validate.getdateCurrent()
                     }
                    2->
                    {
                        tblclass.visibility = View.GONE
                        tbletclass.visibility = View.GONE
                        tblcomeschool.visibility = View.VISIBLE
                        tblspincomeschool.visibility = View.VISIBLE
                        tvlastdate.text = ""
                    }
                    else-> {
                        tblclass.visibility = View.GONE
                        tbletclass.visibility = View.GONE
                        tblcomeschool.visibility = View.GONE
                        tblspincomeschool.visibility = View.GONE
                        spincomeschool.setSelection(0)
                        tvlastdate.text = ""
                    }
                }

            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        // Position 1 shows the class rows; any other position hides them and resets
        // spincurrentclass to 0, which returnclassid turns into class 0.
        spincomeschool.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                when(position)
                {
                    1->
                    {
                        tblclass.visibility = View.VISIBLE
                        tbletclass.visibility = View.VISIBLE
                    }
                    2->
                    {
                        tblclass.visibility = View.GONE
                        tbletclass.visibility = View.GONE
                        spincurrentclass.setSelection(0)
                    }
                    else->
                    {
                        tblclass.visibility = View.GONE
                        tbletclass.visibility = View.GONE
                        spincurrentclass.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        // Reason ID 339 of flag 72 shows the spinDOreason rows; any other reason hides them and
        // resets spinDOreason, so returnDOID gives 0.
        spinnotavailable.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                if(returnIDNew(spinnotavailable,72) == 339)
                {
                    tblDO.visibility = View.VISIBLE
                    tblspinDO.visibility = View.VISIBLE
                }
                else
                {
                    tblDO.visibility = View.GONE
                    tblspinDO.visibility = View.GONE
                    spinDOreason.setSelection(0)
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        // Drives the largest part of the form. Position 1 leads to the spinSR rows when
        // sclstatusflag is 2, otherwise straight to the spinsupport rows with the SR number
        // cleared. Position 2 hides the SR and support chain and shows the spinnotavailable rows.
        // Position 0 hides and resets every dependent row.
        spinavailable.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                when(position)
                {
                    1->
                    {

                        // Only in this sclstatusflag state is spinSR asked; its listener then
                        // reveals the support rows.
                        if(sharedPreferences.getInt("sclstatusflag",0)==2)
                        {
                            tblSR.visibility = View.VISIBLE
                            tblspinSR.visibility = View.VISIBLE
                            tblsupport.visibility = View.GONE
                            tblspinsupport.visibility = View.GONE
                        }
                        else
                        {
                            tblSR.visibility = View.GONE
                            tblspinSR.visibility = View.GONE
                            tblsupport.visibility = View.VISIBLE
                            tblspinsupport.visibility = View.VISIBLE
                            tblSRNo.visibility = View.GONE
                            tbletSRNo.visibility = View.GONE
                            et_srno.setText("")

                        }

                        // Position 1 never needs a spinnotavailable reason, so that chain and the
                        // spinDOreason rows are hidden and reset here.
                        tblnotavailable.visibility = View.GONE
                        tblspinnotavailable.visibility = View.GONE
                        spinnotavailable.setSelection(0)
                        tblDO.visibility = View.GONE
                        tblspinDO.visibility = View.GONE
                        spinDOreason.setSelection(0)
                    }
                    2->
                    {
                        tblSR.visibility = View.GONE
                        tblspinSR.visibility = View.GONE
                        tblSRNo.visibility = View.GONE
                        tbletSRNo.visibility = View.GONE
                        et_srno.setText("")
                        spinSR.setSelection(0)
                        tblsupport.visibility = View.GONE
                        tblspinsupport.visibility = View.GONE
                        spinsupport.setSelection(0)
                        tblnotavailable.visibility = View.VISIBLE
                        tblspinnotavailable.visibility = View.VISIBLE
                        // The last-date and current-class rows follow the support answer, so with
                        // support hidden they are hidden and cleared as well.
                        tbllastdate.visibility = View.GONE
                        tbletlastdate.visibility = View.GONE
                        tblcurrentclass.visibility = View.GONE
                        tbletcurrentclass.visibility = View.GONE
                        tvlastdate.text = ""
                        spincurrentclass1.setSelection(0)

                    }
                    else->
                    {
                        tblSR.visibility = View.GONE
                        tblspinSR.visibility = View.GONE
                        tblSRNo.visibility = View.GONE
                        tbletSRNo.visibility = View.GONE
                        et_srno.setText("")
                        spinSR.setSelection(0)
                        tblsupport.visibility = View.GONE
                        tblspinsupport.visibility = View.GONE
                        spinsupport.setSelection(0)
                        tblnotavailable.visibility = View.GONE
                        tblspinnotavailable.visibility = View.GONE
                        spinnotavailable.setSelection(0)
                        tblDO.visibility = View.GONE
                        tblspinDO.visibility = View.GONE
                        spinDOreason.setSelection(0)
                        tbllastdate.visibility = View.GONE
                        tbletlastdate.visibility = View.GONE
                        tblcurrentclass.visibility = View.GONE
                        tbletcurrentclass.visibility = View.GONE
                        tvlastdate.text = ""
                        spincurrentclass1.setSelection(0)

                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
        // Position 1 asks only for the current class and clears the last date; position 2 asks for
        // both; position 0 hides both and resets them.
        spinsupport.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                when(position)
                {
                    1->
                    {
                        tbllastdate.visibility = View.GONE
                        tbletlastdate.visibility = View.GONE
                        tblcurrentclass.visibility = View.VISIBLE
                        tbletcurrentclass.visibility = View.VISIBLE
                        tvlastdate.text = ""

                    }
                    2->
                    {
                        tbllastdate.visibility = View.VISIBLE
                        tbletlastdate.visibility = View.VISIBLE
                        tblcurrentclass.visibility = View.VISIBLE
                        tbletcurrentclass.visibility = View.VISIBLE
                    }

                    else->
                    {
                        tbllastdate.visibility = View.GONE
                        tbletlastdate.visibility = View.GONE
                        tblcurrentclass.visibility = View.GONE
                        tbletcurrentclass.visibility = View.GONE
                        tvlastdate.text = ""
                        spincurrentclass1.setSelection(0)

                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        // Position 1 hides and clears the new SR number; position 2 asks for it. Both show the
        // support rows, which stay hidden while nothing is chosen.
        spinSR.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {

                when(position)
                {
                    1->
                    {
                        tblSRNo.visibility = View.GONE
                        tbletSRNo.visibility = View.GONE
                        et_srno.setText("")
                        tblsupport.visibility = View.VISIBLE
                        tblspinsupport.visibility = View.VISIBLE
                    }
                    2->
                    {
                        // srFlag becomes 1 only when the stored IsSRRight is 2; it is set before
                        // the restore below, so restoring a saved 2 shows no alert, and it stays 1
                        // afterwards.
                        if(srFlag==0)
                        {
                            validate.CustomAlertSaveIntent(
                                this@RetentionStatusActivity,
                                "कृपया बच्चे का नया SR, SR रजिस्टर से देख कर अपडेट करें"
                            )

                        }

                        tblSRNo.visibility = View.VISIBLE
                        tbletSRNo.visibility = View.VISIBLE
                        tblsupport.visibility = View.VISIBLE
                        tblspinsupport.visibility = View.VISIBLE
                    }
                    else->{
                        tblSRNo.visibility = View.GONE
                        tbletSRNo.visibility = View.GONE
                        et_srno.setText("")
                        tblsupport.visibility = View.GONE
                        tblspinsupport.visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        // IsSRRight is stored as the spinner position itself, since Save writes
        // spinSR.selectedItemPosition, so it is restored directly with setSelection.
        var srflag= validate.returnintValue(enrollData.get(0).get("IsSRRight"))
        if(srflag==2){
            srFlag=1
        }
        spinSR.setSelection(srflag)
        et_srno.setText(enrollData.get(0).get("NewSR"))
        // Stored lookup IDs are turned back into positions with the same flag used to fill each
        // spinner; an ID of 0, or one not in the list, gives position 0, "Select".
        spin_data_source.setSelection(returnposition(48, validate.returnintValue(enrollData.get(0).get("SourceofData"))))
        et_other_description.setText(enrollData.get(0).get("SourceOther"))
        spin_attendance_status.setSelection(returnposition(46, validate.returnintValue(enrollData.get(0).get("PresentStatus"))))
        spin_absence.setSelection(returnposition(47, validate.returnintValue(enrollData.get(0).get("AbsentReason"))))

        spin_status_retention.setSelection(returnposition(45, validate.returnintValue(enrollData.get(0).get("AnnualExamStatus"))))
        // These columns hold raw positions, matching Save, which stores selectedItemPosition for
        // them.
        spinavailable.setSelection(validate.returnintValue(enrollData.get(0).get("NameofChildAvailable")))
        spinsupport.setSelection(validate.returnintValue(enrollData.get(0).get("SupportforChildRegularty")))
        // LastPresentDate is converted for display by dayndateConverterWithTime; Save converts the
        // displayed text back with the same method.
        tvlastdate.text = validate.dayndateConverterWithTime(enrollData.get(0).get("LastPresentDate"))


        // The class goes to the spinner of whichever block was made visible at the top of
        // onCreate, the same choice Save makes.
        if(status1.visibility == View.VISIBLE)
        {
            spincurrentclass1.setSelection(returnClass(validate.returnintValue(enrollData.get(0).get("PresentClass")),"CL"))
        }
        else
        {
            spincurrentclass.setSelection(returnClass(validate.returnintValue(enrollData.get(0).get("PresentClass")),"CL"))
        }

        // Uses the language-0 helper to match fillSpinnerNew.
        spinnotavailable.setSelection(returnpositionNew(72, validate.returnintValue(enrollData.get(0).get("ReasonforchildnotinReg"))))
        spinDOreason.setSelection(returnDOposition(validate.returnintValue(enrollData.get(0).get("DOReason"))))
        spinpresent.setSelection(validate.returnintValue(enrollData.get(0).get("IsChildAvailableClassToday")))
        spincomeschool.setSelection(validate.returnintValue(enrollData.get(0).get("ChildPrestent_Last2Week")))
        var flag = validate.returnintValue(enrollData.get(0).get("Is_Edited"))
        // A RetentionDate that is null, empty or the default timestamp counts as not yet saved,
        // and the form stays editable with no delete option.
        if (!(enrollData.get(0).get("RetentionDate") == null
                    || enrollData.get(0).get("RetentionDate") == ""
                    || enrollData.get(0).get("RetentionDate") == "1900-01-01T00:00:00")) {
            // A record saved today can still be edited and offers delete; one saved on an earlier
            // day hides the save button and its text, leaving it read-only.
            if (validate.getdate() == validate.dayndateConverter(
                    validate.dayndateConverterWithTime(
                        enrollData.get(
                            0
                        ).get("RetentionDate")
                    )
                )
            ) {
                tvwtdelete.visibility = View.VISIBLE
                ivdelete.visibility = View.VISIBLE
            } else {
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
        }
        // An approved retention hides both save and delete, whatever the date check above decided.
        if(validate.returnintValue(enrollData.get(0).get("ApproveRetention"))==1)
        {
            btn_save.visibility = View.GONE
            tvwt.visibility = View.GONE
            tvwtdelete.visibility = View.GONE
            ivdelete.visibility = View.GONE
        }


    }

    /**
     * Turns a stored class code into a spinner position. It runs the same query as fillCombo, so
     * row i sits at position i + 1. Example: with codes 6 to 15 all present, code 8 is row 2,
     * giving position 3; an unlisted code gives 0. Codes are compared as strings.
     */
    fun returnClass(id: Int, str: String): Int {
        val sql =
            "Select * from mstLookup where LookupFlag = '" + str + "' and LookupCode in (6,7,8,9,10,11,12,13,14,15) order by LookupCode"
        val pos = ArrayList<String>()
        val pojo = dataProvider.getDynamicVal(sql)
        var pos1 = 0
        for (i in pojo.indices) {
            if("$id" == "${pojo[i]["LookupCode"]}")
                pos1 = i + 1
        }
        return pos1
    }
    /**
     * Reads every widget, hidden ones included; hidden spinners were reset to 0 by the listeners,
     * so their columns get 0 or empty values.
     */
    fun Save(){
        var datasource = returnID(spin_data_source,48)
        var presentstatus = returnID(spin_attendance_status,46)
        var absentreason = returnID(spin_absence,47)
        var annualExamStatus = returnID(spin_status_retention,45)
        // The class comes from the spinner in the visible block; returnclassid gives 0 for
        // position 0.
        var class1 = 0
        if(status1.visibility == View.VISIBLE)
        {
            class1 = returnclassid(spincurrentclass1.selectedItemPosition,"CL")
        }
        else
        {
            class1 = returnclassid(spincurrentclass.selectedItemPosition,"CL")
        }
        // Quotes are doubled so the text stays inside its SQL literal.
        var othersource = et_other_description.text.toString().replace("'", "''")
        // This date is what onCreate later compares with today to choose between the delete option
        // and read-only.
        var retentiondate = validate.getdate()
        var retentionby = global.sglobalUser
        // These answers are stored as raw positions, the form in which onCreate restores them.
        var nameofchildAvailable = spinavailable.selectedItemPosition
        var supportforchild = spinsupport.selectedItemPosition
        var reasonforchildnotinReg = returnIDNew(spinnotavailable,72)
        // Converts the displayed date back for storage with the same converter onCreate used to
        // display it.
        var lastpresent = validate.dayndateConverterWithTime(tvlastdate.text.toString())
        var IsChildAvailableClassToday = spinpresent.selectedItemPosition
        var Child_Prestnet_last2week = spincomeschool.selectedItemPosition
        // ChildUniqueID is taken from uniqueCodeRetentionMain, a different global field from the
        // uniqueEnrollmentCode used to load the row.
        var Childuniqueid = global.uniqueCodeRetentionMain
        var latitude = locationGPS.latitude
        var longitude = locationGPS.longitude
        var IsSRRight = spinSR.selectedItemPosition
        var dirresaon=returnDOID()
        // One UPDATE writes every answer, resets Is_Edited to 0 and targets the row by the
        // UniqueChildCode loaded in onCreate.
        var updatequery = "Update tblEnrolment_Retention set SourceofData=" + datasource + ",SourceOther='" + othersource + "',PresentStatus=" + presentstatus + ",AbsentReason=" + absentreason + ",AnnualExamStatus=" + annualExamStatus + ",RetentionDate='" + retentiondate + "',RetentionBy='" + retentionby + "',NameofChildAvailable=" + nameofchildAvailable + ",SupportforChildRegularty=" + supportforchild + ",ReasonforchildnotinReg=" + reasonforchildnotinReg + ",LastPresentDate='" + lastpresent + "',IsChildAvailableClassToday=" + IsChildAvailableClassToday + ",ChildPrestent_Last2Week=" + Child_Prestnet_last2week + ",PresentClass=" + class1 + ",ChildUniqueID='"+Childuniqueid+"',Latitude='"+latitude+"',Longitute='"+longitude+"',IsSRRight="+IsSRRight+ ",NewSR='" + et_srno.text.toString().replace("'", "''")+ "',Is_Edited=0,DOReason="+ dirresaon+" where UniqueChildCode='" +enrollData.get(0).get("UniqueChildCode")+ "'"
        // The block runs once with validate as receiver; the value apply returns is discarded.
        validate.apply {

            dataProvider.executeSql(updatequery)
            // Same flag mapping as the close button, so close and save leave identical set*
            // values.
            if (sharedPreferences.getInt("mergeFlag", 0) == 1) {
                editor!!.putInt("setspinmerge", 1)
            } else {
                editor!!.putInt("setspinmerge", 2)
            }
            if (sharedPreferences.getInt("sclstatusflag", 0) == 1) {
                editor!!.putInt("setspinsclstatus", 1)

            } else {
                if (sharedPreferences.getInt("sclstatusflag", 0) == 2) {
                    editor!!.putInt("setspinsclstatus", 2)
                } else {
                    editor!!.putInt("setspinsclstatus", 3)
                }

            }
            if (sharedPreferences.getInt("statusFlagNew", 0) == 1) {
                editor!!.putInt("setspininfo", 1)
            } else {
                editor!!.putInt("setspininfo", 2)
            }
            editor!!.apply()
            // Navigation happens only from the alert's OK button, not here.
            CustomAlertSave(getString(R.string.savesuccessfullynew))
        }
    }
    /**
     * Inverse of returnClass: position 0 gives 0, otherwise the LookupCode of row pos − 1 of the
     * same query. Example: position 3 with codes 6 to 15 gives 8.
     */
    private fun returnclassid(pos: Int, str: String): Int {
        val sql =
            "Select * from mstLookup where LookupFlag = '" + str + "' and LookupCode in (6,7,8,9,10,11,12,13,14,15) order by LookupCode"
        val list = ArrayList<String>()
        val pojo = dataProvider.getDynamicVal(sql)
        var d: Int = 0
        if (pos > 0) {

            d = validate.returnintValue(pojo.get(pos - 1).get("LookupCode"))
        }

        return d

    }

    /**
     * Maps a spinner position to a topicDIscussID from the language-0 list used by fillSpinnerNew.
     * Position 0 gives 0; a position past the list throws inside the try, is printed, and also
     * gives 0.
     */
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        val list: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
        var lookup = java.util.ArrayList<MSTtopicDiscuss>()
        lookup = dataProvider.getMSTtopicDiscuss(0,flag)
        var d = 0
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                d= lookup.get(pos - 1).topicDIscussID
            }
            catch (e:Exception){
                e.printStackTrace()
            }

        }

        return d

    }

    /**
     * Position for a stored ID in the language-0 list: index + 1 of the match. The loop does not
     * stop at a match, so with duplicate IDs the last one wins; no match gives 0.
     */
    fun returnpositionNew(flag: Int, topicDIscussID: Int): Int {
        val pos = java.util.ArrayList<String>()
        var lookup = java.util.ArrayList<MSTtopicDiscuss>()
        lookup = dataProvider.getMSTtopicDiscuss(0,flag)
        var pos1 = 0

        for (i in lookup.indices) {
            if (topicDIscussID == lookup.get(i).topicDIscussID)
                pos1 = i + 1

        }


        return pos1
    }

    /**
     * Confirmation shown after saving. OK sets setVlg and returns to Retention; tapping outside
     * only dismisses the dialog and leaves the user on this form.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.dialogoklayout, null, false)

        dialog!!.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text = dialog.findViewById<TextView>(R.id.txt_alert_message)
        text.text = msg
        val btn = dialog.findViewById<Button>(R.id.btn_ok)
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                editor!!.putInt("setVlg", 1)
                editor!!.apply()
                val i = Intent(this@RetentionStatusActivity, Retention::class.java)
                i.putExtra(Constant.RetentionAlert, "1")
                finish()
                startActivity(i)
            }
        })
        dialog.show()
    }

    /**
     * Returns 1 after showing an alert for the first failed check, or 0 when all pass. Most checks
     * apply only while their row is visible, so answers hidden by the listeners are not demanded.
     * The SR inputs, including a database count, are computed up front even when no SR check ends
     * up applying.
     */
    fun Validation():Int{

        // Same SR analysis as the focus listener: numeric part, character classes, the all-zeros
        // marker and the duplicate count.
        var count = srlength()
        val myCount = count.toString()
        val alphaString = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
        val alphaChars = alphaString.toCharArray()
        val numericString = "0123456789"
        val numericChars = numericString.toCharArray()
        val specialString = "-_/"
        val specialChar = specialString.toCharArray()
        var containsAlphabet=false
        var containsdigits=false
        var containsSpecialCharacters=false
        loop@ for (i in alphaChars.indices) {
            if(et_srno.text.toString().contains(alphaChars[i])) {
                containsAlphabet= true
                break@loop
            }
        }
        loop@ for (i in numericChars.indices) {
            if(et_srno.text.toString().contains(numericChars[i])) {
                containsdigits= true
                break@loop
            }
        }
        loop@ for (i in specialChar.indices) {
           if(et_srno.text.toString().contains(specialChar[i])) {
               containsSpecialCharacters= true
               break@loop
           }
        }
        var zerocount = 0

        for (i in 0 until et_srno.text.toString().length)
        {
            if (et_srno.text.toString()[i] == '0') {
                zerocount++;
            }

        }
        if(et_srno.text.toString().length>0)
        {
            if(et_srno.text!!.toString().length==zerocount)
                zerocount=999
        }
        var count2=et_srno.text!!.toString().lowercase(Locale.getDefault()).replace("'", "''")
        var cnt = dataProvider.getMaxRecord("Select Count(*) from tblEnrolment_Retention where lower(NewSR)='" + count2 + "' " +
                "and SchoolCode='" + sharedPreferences.getString("SclCodeNew", "")+ "' and " +
                "UniqueChildCode!='" + global.uniqueEnrollmentCode + "'")



        // spinpresent is required only in the status2 block.
        if(spinpresent.selectedItemPosition==0)
        {
            if(status2.visibility == View.VISIBLE)
            {
                validate.CustomAlertSaveIntent(
                    this, "कृपया चुनें क्या बच्चा आज कक्षा में उपस्थित है?"
                )
                return 1
            }

        }
        // A last date is needed only while its row is shown, which the spinsupport listener does
        // for position 2.
        if(tvlastdate.text.toString().length==0 && tbllastdate.visibility == View.VISIBLE )
        {
            validate.CustomAlertSaveIntent(
                this, "कृपया बच्चे की अंतिम उपस्थिति तिथि दर्ज करें"
            )
            return 1
        }
        // Each class spinner is checked only while its own row is visible; the two rows belong to
        // the two blocks.
        if(spincurrentclass.selectedItemPosition==0 && tbletclass.visibility == View.VISIBLE  )
        {
            validate.CustomAlertSaveIntent(
                this, "कृपया बच्चे की वर्तमान कक्षा दर्ज करें"
            )
            return 1
        }
        if(spincurrentclass1.selectedItemPosition==0 && tbletcurrentclass.visibility == View.VISIBLE  )
        {
            validate.CustomAlertSaveIntent(
                this, "कृपया बच्चे की वर्तमान कक्षा दर्ज करें"
            )
            return 1
        }
        if(spincomeschool.selectedItemPosition==0 && tblspincomeschool.visibility == View.VISIBLE  )
        {
            validate.CustomAlertSaveIntent(
                this, "कृपया क्या बच्चा पिछले 2 सप्ताह में कभी विद्यालय आया है दर्ज करें"
            )
            return 1
        }
        // spinavailable is required only in the status1 block.
        if(spinavailable.selectedItemPosition==0)
        {
            if(status1.visibility == View.VISIBLE)
            {
                validate.CustomAlertSaveIntent(
                    this,
                    "कृपया चुनें क्या उपस्थिति रजिस्टर 2021-2022 में बच्चे का नाम उपलब्ध है?"
                )
                return 1
            }

        }
        if(spinSR.selectedItemPosition==0)
        {
            if(tblSR.visibility == View.VISIBLE)
            {
                validate.CustomAlertSaveIntent(
                    this,
                    "क्या बच्चे का SR number सही है चुनें")
                return 1
            }

        }
        // trim with the ≤ ' ' test strips spaces and control characters, so a blank-only entry
        // counts as empty.
        if (et_srno.text.toString().trim { it <= ' ' }.length == 0 && tbletSRNo.visibility == View.VISIBLE)
        {
            validate.CustomAlertSaveIntent(this,
                "बच्चे का नया SR number दर्ज करें")
            return 1
        }
        // From here the SR checks run on any non-empty text, whether or not the SR row is shown;
        // the listeners clear et_srno when they hide that row.
        if(et_srno.text.toString().length>0 && zerocount==999)
        {
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))
            return 1
        }
        if(et_srno.text.toString().length>0 && ((containsAlphabet==true && containsdigits==false && containsSpecialCharacters==false) || (containsAlphabet==false && containsdigits==false)))
        {
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.validsrno))
            return 1
        }
        // A count of exactly 1 means another row with the same SchoolCode already has this SR
        // number.
        if(et_srno.text.toString().length>0 && cnt==1)
        {
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.srnoalready))
            return 1
        }
        // myCount is the numeric part in decimal without leading zeros, so more than five
        // characters means a value of 100000 or more; "12/00012" keeps the part "00012" and
        // passes.
        if(srlen==5){
            if(et_srno.text.toString().length>0 && myCount.length>5)
            {
                validate.CustomAlertSaveIntent(this, resources.getString(R.string.srnomax5))
                return 1
            }

        }
        // spinsupport must be answered whenever its row is visible, which spinSR or spinavailable
        // reveal.
        if(spinsupport.selectedItemPosition==0){
            if(tblspinsupport.visibility == View.VISIBLE)
            {
                validate.CustomAlertSaveIntent(this,"कृपया चुनें क्या बच्चे को रेगुलर करने के लिए किसी सपोर्ट की आवश्यकता है?")
                return 1
            }

        }
        // A spinnotavailable reason is required only after spinavailable position 2 shows its row.
        if(spinnotavailable.selectedItemPosition==0)
        {
            if(tblspinnotavailable.visibility == View.VISIBLE)
            {
                validate.CustomAlertSaveIntent(this,"कृपया उपस्थिति पंजी में बच्चे के नहीं मिलने का कारण चुनें")
                return 1
            }

        }
        // spinDOreason is required only when reason 339 revealed its row.
        if(spinDOreason.selectedItemPosition==0){
            if(tblspinDO.visibility == View.VISIBLE)
            {
                validate.CustomAlertSaveIntent(this,"कृपया ड्रॉप आउट का कारण चुने")
                return 1
            }
        }
        return  0
    }



    /**
     * Fills a spinner from the topic list for the user's language and the given flag, with
     * "Select" at index 0, so row i of the list sits at position i + 1.
     */
    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), iFlag)
        var strdatasource: Array<String?>? = null
        if (discuss != null) {
            strdatasource = arrayOfNulls(discuss.size + 1)
            strdatasource[0] = "Select"
            for (i in discuss.indices) {
                strdatasource[i + 1] = discuss.get(i)!!.topicDiscussName
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, strdatasource)

            combospinner.setAdapter(adapter)
        }
    }
    /**
     * Reverses fillSpinner: re-queries with the same language and flag and returns the ID of row
     * pos − 1. Example: position 2 gives the second row's topicDIscussID; position 0 gives 0, and
     * an out-of-range position is caught, printed, and also gives 0.
     */
    fun returnID(spin: Spinner, flag: Int): Int {
        val list = java.util.ArrayList<String?>()
        var lookup = ArrayList<MSTtopicDiscuss>()
        lookup = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                return lookup.get(pos - 1).topicDIscussID
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }
        return 0
    }


    /**
     * Position for a stored ID: index + 1 of the matching row. The loop keeps going after a match,
     * so a duplicate ID resolves to its last row; no match gives 0.
     */
    fun returnposition(flag: Int, id: Int): Int {
        val pos = java.util.ArrayList<String>()
        var lookup = java.util.ArrayList<MSTtopicDiscuss>()
        lookup = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        var pos1 = 0

        for (i in lookup.indices) {
            if (id == lookup.get(i).topicDIscussID)
                pos1 = i + 1
        }
        return pos1
    }

    /**
     * Returns the description whose LookupCode equals id, comparing as strings; the last match
     * wins and no match gives an empty string. The !! makes a null result from getCombo throw.
     */
    fun returnClassName(str: String, id: Int, i: Int): String? {
        lookup = dataProvider.getCombo(str,i)!!
        var s = ""
        for (p in lookup.indices) {
            if("$id" == "${lookup[p].getLookupCode()}")
                s = lookup[p].getDescription()!!
        }
        return s
    }

    /**
     * DRE lookup rows ordered by code, with "Select" first; returnDOID and returnDOposition run
     * the same query so positions line up.
     */
    fun fillDOReason() {
        val sql = "select * from mstLookup Where LookupFlag='DRE'  order by LookupCode"
        val pojo = dataProvider.getDynamicVal(sql)
        val strdatasource: Array<String?> = arrayOfNulls(pojo.size + 1)
        strdatasource[0] = "Select"
        for (i in pojo.indices) {
            strdatasource[i + 1] = pojo[i]["Description"]

        }
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, strdatasource)
        spinDOreason.setAdapter(adapter)
    }
    /**
     * Position 0 gives 0; position p gives the LookupCode of row p − 1, and any exception is
     * caught and printed, leaving 0.
     */
    fun returnDOID(): Int {
        val lstmst = dataProvider.getDynamicVal(
            "Select * from mstLookup " +
                    "where LookupFlag = 'DRE'  " +
                    "order by LookupCode"
        )
        val pos = spinDOreason.selectedItemPosition
        var d: Int = 0
        if (pos > 0) {
            try {
                d= validate.returnintValue(lstmst.get(pos-1).get("LookupCode"))
            }
            catch (e:Exception){
                 e.printStackTrace()
            }

        }
        return d

    }

    /**
     * Index + 1 of the row whose code equals id, the last match winning; 0 when none match, for
     * example when the stored DOReason is 0.
     */
    fun returnDOposition(id: Int): Int {
        val lstmst = dataProvider.getDynamicVal(
            "Select * from mstLookup " +
                    "where LookupFlag = 'DRE'  " +
                    "order by LookupCode"
        )
        var pos1 = 0
        for (i in 0 until lstmst.size) {
            if(id == validate.returnintValue(lstmst.get(i).get("LookupCode"))){
                pos1 = i + 1
            }
        }
        return pos1
    }

    /**
     * Confirms and clears the saved answers. Yes writes zeros and empty strings to every column
     * Save writes except RetentionBy, then returns to Retention; no only closes the dialog.
     */
    fun CustomAlertDelete(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.deletepopup, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val text = dialog.findViewById<TextView>(R.id.tvheading)
        text.text = msg
        var yes: Button = dialog.findViewById(R.id.btn_submit)
        var no: Button = dialog.findViewById(R.id.btn_close)
        no.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        yes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // An empty RetentionDate makes onCreate treat the record as not yet saved next
                // time, so it opens editable without the delete option.
                val sql = "Update tblEnrolment_Retention set Is_Edited=0,SourceofData=0,SourceOther='',PresentStatus=0,AbsentReason=0,AnnualExamStatus=0,RetentionDate='',NameofChildAvailable=0,SupportforChildRegularty=0,ReasonforchildnotinReg=0,LastPresentDate='',IsChildAvailableClassToday=0,ChildPrestent_Last2Week=0,PresentClass=0,ChildUniqueID='',Latitude='',Longitute='',IsSRRight=0"+ ",NewSR='',DOReason=0 where UniqueChildCode='" +enrollData.get(0).get("UniqueChildCode")+ "'"
                dataProvider.executeSql(sql)
                dialog.dismiss()
                editor!!.putInt("setVlg", 1)
                editor!!.apply()
                val i =
                    Intent(this@RetentionStatusActivity, Retention::class.java)
                i.putExtra(Constant.RetentionAlert, "1")
                finish()
                startActivity(i)



            }
        })
        dialog.show()
    }
    /**
     * Like fillSpinner but with language ID 0; pair it with returnIDNew and returnpositionNew.
     */
    fun fillSpinnerNew(combospinner: Spinner, iFlag: Int) {
        var discuss = java.util.ArrayList<MSTtopicDiscuss>()
        discuss = dataProvider.getMSTtopicDiscuss(0,iFlag)
        var strdatasource: Array<String?>? = null
        if (discuss != null) {
            strdatasource = arrayOfNulls(discuss.size + 1)
            strdatasource[0] = "Select"
            for (i in discuss.indices) {
                strdatasource[i + 1] = discuss.get(i).topicDiscussName
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, strdatasource)

            combospinner.setAdapter(adapter)
        }
    }
    /**
     * Empty override: the back key does nothing, so the user leaves through close, the save
     * confirmation or delete.
     */
    override fun onBackPressed() {
    }
    /**
     * Opens a date picker that cannot be dismissed by touch or the back key; only set, clear and
     * cancel close it, and clear and cancel both blank the date.
     */
    fun datapick(){
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )

        datepic = Dialog(
            this, R.style.datepicker
        )
        datepic.setCanceledOnTouchOutside(false)
        datepic.setCancelable(false)
        datepic.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepickernew)

        val Btnsetdate: Button = datepic.findViewById(R.id.set)
        val cancel: Button = datepic.findViewById(R.id.cancle)
        val clear: Button = datepic.findViewById(R.id.clear)
        val text = datepic.findViewById<Button>(R.id.tvheading)
        text.setText("अंतिम उपस्थिति")

        clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvlastdate.setText("")
                datepic.dismiss()
            }
        })
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvlastdate.setText("")
                datepic.dismiss()
            }
        })

        datetext = datepic.findViewById(R.id.idfordate)
        val calendar1 = Calendar.getInstance()
        // Dates before this minimum and after today cannot be picked.
        calendar1.set(2024, Calendar.APRIL, 1)
        datetext.setMinDate(calendar1.getTimeInMillis())
        // The latest pickable day is the current moment's date.
        datetext.setMaxDate(System.currentTimeMillis())
        // The picker starts on the date already shown, or on validate.getdateCurrent when the
        // field is blank. If parsing fails the exception is printed and the calendar keeps the
        // current time.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        var calendar: Calendar = Calendar.getInstance(Locale.US)
        try {
            calendar.setTime(
                if (tvlastdate != null && tvlastdate.text.toString() != "" && tvlastdate.text.toString().length > 0) {
                    sdf.parse(tvlastdate.text.toString())
                } else {

                    sdf.parse(
                        validate.getdateCurrent()
                    )
                }
            )
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val date: Int = calendar.get(Calendar.DAY_OF_MONTH)

        // No change listener is given; the date is read only when set is pressed.
        datetext.init(year, month, date, null)

        Btnsetdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // getMonth is zero-based, so monthlist[m] gives the two-digit month; days below 10
                // get a leading zero. Example: day 5, month index 2 gives "05-03-" followed by the
                // year.
                val monthlist = arrayOf(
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
                var date: String
                val m: Int = datetext.getDayOfMonth()
                when (m) {
                    1, 2, 3, 4, 5, 6, 7, 8, 9 -> date = "0$m"
                    else -> date = m.toString()
                }
                val mnth: Int = datetext.getMonth()
                val yar: Int = datetext.getYear()
                val stdate: String = date + "-" + monthlist[mnth] + "-" + yar
                // Accepted only when CheckDates approves it against the current date; otherwise an
                // alert appears and the picker stays open.
                if (validate.CheckDates(stdate, validate.getdateCurrent())) {
                    tvlastdate.text = stdate
                    datepic.dismiss()
                } else {
                    validate.CustomAlertSaveIntent(
                        this@RetentionStatusActivity,
                        getString(R.string.nofuturedate)
                    )
                }

            }

        })
        datepic.show()
    }
    /**
     * Class lookup rows limited to codes 6 to 15 in code order; returnClass and returnclassid
     * repeat this exact query so positions match.
     */
    fun fillCombo(combospinner: Spinner, flag: String) {
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode in (6,7,8,9,10,11,12,13,14,15) order by LookupCode"
        val pos = ArrayList<String>()
        val pojo = dataProvider.getDynamicVal(sql)
        var strdatasource: Array<String?>? = null
        if (pojo != null) {
            strdatasource = arrayOfNulls(pojo.size + 1)
            strdatasource[0] = "Select"
            for (i in pojo.indices) {
                strdatasource[i + 1] = pojo[i]["Description"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, strdatasource)
            combospinner.setAdapter(adapter)
        }
    }
    /**
     * Extracts the numeric part of the SR number. The first separator found, checked in the order
     * '-', '_', '/', splits the text; trailing empty parts are dropped and only the second part is
     * kept, with letters and separators stripped. Text made only of digits is treated as if it
     * started with '/'. Anything else, or a single remaining part, gives zero.
     */
    fun srlength(): BigInteger {
        val srText = et_srno.text?.toString()
        var intvalue= BigInteger.ZERO
        if(et_srno.text.toString().contains("-")) {
            val input: String = et_srno.text.toString()
            // Example: "AB-123-X" splits into "AB", "123", "X", and "123" is kept; "123-" leaves
            // one part after trimming, so the result stays zero.
            val stringList: List<String> = input.split("-".toRegex())
            // drop trailing empty parts
            val result: List<String> = if (stringList.isNotEmpty()) {
                var taken: List<String> = emptyList()
                // Kotlin's split keeps trailing empty strings. Walking backwards, previous()
                // returns the last non-empty part, nextIndex() is then that part's index, and
                // take(index + 1) cuts the list there. Example: "12", "", "" gives index 0,
                // keeping just "12".
                val iterator: ListIterator<String> = stringList.listIterator(stringList.size)
                while (iterator.hasPrevious()) {
                    if (iterator.previous().isNotEmpty()) {
                        taken = stringList.take(iterator.nextIndex() + 1)
                        break
                    }
                }
                taken
            } else {
                emptyList()
            }
            val array: Array<String> = result.toTypedArray()
            if (array.size > 1) {
                // After splitting on '-', the kept part can still hold '_' or '/', which the regex
                // removes: "A-12_B" keeps "12_B" and turns it into "12".
                intvalue = validate.returnintValue(array[1].replace("([a-zA-Z/_-])".toRegex(), "")).toBigInteger()
            }
        } else if(et_srno.text.toString().contains("_")) {
                    val input: String = et_srno.text.toString()
                    val stringList: List<String> = input.split("_".toRegex())
                    val result: List<String> = if (stringList.isNotEmpty()) {
                        var taken: List<String> = emptyList()
                        val iterator: ListIterator<String> = stringList.listIterator(stringList.size)
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().isNotEmpty()) {
                                taken = stringList.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                        taken
                    } else {
                        emptyList()
                    }
                    val array: Array<String> = result.toTypedArray()
                    if (array.size > 1) {
                        intvalue = validate.returnintValue(array[1].replace("([a-zA-Z/_-])".toRegex(), "")).toBigInteger()
                    }
                }
                //SR.no = 000/....(Ex:0000/12)
                else if(et_srno.text.toString().contains("/")) {
                    val input: String = et_srno.text.toString()
                    val stringList: List<String> = input.split("/".toRegex())
                    val result: List<String> = if (stringList.isNotEmpty()) {
                        var taken: List<String> = emptyList()
                        val iterator: ListIterator<String> = stringList.listIterator(stringList.size)
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().isNotEmpty()) {
                                taken = stringList.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                        taken
                    } else {
                        emptyList()
                    }
                    val array: Array<String> = result.toTypedArray()
                    if (array.size > 1) {
                        intvalue = validate.returnintValue(array[1].replace("([a-zA-Z/_-])".toRegex(), "")).toBigInteger()
                    }
                }
                //sr.no = 001...
                else if(!srText.isNullOrEmpty() && srText.matches("[0-9]+".toRegex()))
                {
                    // Prepending '/' turns "00123" into "", "00123", so the digits land at index 1
                    // like the separator forms. This branch converts with returnbigintValue, while
                    // the others use returnintValue and then toBigInteger.
                    var input: String = "/"+et_srno.text
                    val stringList: List<String> = input.split("/".toRegex())
                    val result: List<String> = if (stringList.isNotEmpty()) {
                        var taken: List<String> = emptyList()
                        val iterator: ListIterator<String> = stringList.listIterator(stringList.size)
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().isNotEmpty()) {
                                taken = stringList.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                        taken
                    } else {
                        emptyList()
                    }
                    val array: Array<String> = result.toTypedArray()
                    if (array.size > 1) {
                        intvalue = validate.returnbigintValue(array[1].replace("([a-zA-Z/_-])".toRegex(), ""))
                    }
                }
        return intvalue
    }
}
