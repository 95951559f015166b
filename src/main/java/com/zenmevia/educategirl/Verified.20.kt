package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Verified : Activity() {
    private var etvisit: TextView? = null
    private var spin_contact_type: Spinner? = null
    private var spin_ContactPlace: Spinner? = null
    private var spin_child_relationship: Spinner? = null
    private var mobileYes: RadioButton? = null
    private var spin_not_share_mobile: Spinner? = null
    private var et_mobile_no: EditText? = null
    private var et_other_place: EditText? = null
    private var radiosmctb: RadioButton? = null
    private var radiosmcfc: RadioButton? = null
    private var other_school: EditText? = null
    private var other_school_dise: EditText? = null
    private var grid_AwarenessContact: GridView? = null
    private var grid_Visit: GridView? = null
    private var sSchool: String = ""
    private var VERIFY: Int = 0
    private var tbCode: String = ""
    private var tbCodeJointVisit: String = ""
    private var locationGPS: LocationGPS? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var jointvisitFlag = "CON"
    private var language = 1

    private var datepic1: Dialog? = null
    private var datetext1: android.widget.DatePicker? = null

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

}
