package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ChildRegistrationAGP : Activity() {
    private lateinit var et_childname: EditText
    private lateinit var et_fathername: EditText
    private lateinit var et_mothername: EditText
    private lateinit var et_othervlg: EditText
    private lateinit var et_mauhalla: EditText
    private lateinit var tblothervlg: TableRow
    private lateinit var tblschoolname: TableRow
    private lateinit var etappID: EditText
    private lateinit var et_mobileno: EditText
    private lateinit var spin_kishorivlg: Spinner
    private lateinit var spin_havewhatsapp: Spinner
    private lateinit var spin_havesmartph: Spinner
    private lateinit var tbletdob: TableRow
    private lateinit var spin_dobavailability: Spinner
    private lateinit var tbltvdob: TableRow
    private lateinit var tvdob: TextView
    private lateinit var tblsmartphone: TableRow
    private lateinit var spin_category: Spinner
    private lateinit var spin_regtype: Spinner
    private lateinit var spin_class: Spinner
    private lateinit var spin_campenrolled: Spinner
    private lateinit var spin_examtype: Spinner
    private lateinit var spin_subject1: Spinner
    private lateinit var spin_subject2: Spinner
    private lateinit var spin_subject3: Spinner
    private lateinit var spin_subject4: Spinner
    private lateinit var spin_subject5: Spinner
    private lateinit var spin_subject6: Spinner
    private lateinit var spin_subject7: Spinner
    private lateinit var llsubjects: LinearLayout
    private lateinit var etschoolname: EditText
    private lateinit var etdob: EditText
    private var iSubject: Int = 0
    private var newFlag: Int = 0
    private lateinit var validateNew: ValidateNew
    private lateinit var tv_registrationdate: TextView


    companion object {
        /**
         * Whole years from first to last, lowered by one when last falls before first's
         * anniversary in that year. Example: 15-08-2005 to 10-08-2020 gives 2020 - 2005 = 15,
         * minus 1 = 14.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val firstCal = getCalendar(first)
            val lastCal = getCalendar(last)
            var diff = lastCal[Calendar.YEAR] - firstCal[Calendar.YEAR]
            GregorianCalendar()
            if (firstCal[Calendar.MONTH] > lastCal[Calendar.MONTH] || firstCal[Calendar.MONTH] == lastCal[Calendar.MONTH] && firstCal[Calendar.DATE] > lastCal[Calendar
                    .DATE]
            ) {
                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            // Only the YEAR, MONTH and DATE fields are read. Locale.US fixes the calendar type,
            // and the default time zone applies.
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
    }

    /*
    -----Validation function------------
    */
    fun validation(): Int {
        // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
        // failing (32-01-2020 parses as 01-02-2020).
        val smser = SimpleDateFormat("dd-MM-yyyy")
        var dobdate: Date? = null
        var childcurrentdate: Date? = null
        try {
            childcurrentdate = if (validateNew.getdateCurrent().length > 0) {
                // A '-' as the third character is taken as dd-MM-yyyy already; anything else goes
                // through dayndateConverter first. A string shorter than three characters throws
                // here and lands in the catch below.
                val split = validateNew.getdateCurrent().substring(2, 3)
                val dobnew = if (split == "-") {
                    validateNew.getdateCurrent()
                } else {
                    validateNew.dayndateConverter(validateNew.getdateCurrent())
                }
                smser.parse(dobnew)
            } else {
                null
            }
            if (tvdob.text.toString().length > 0) {
                val split = tvdob.text.toString().substring(2, 3)
                val dobnew = if (split == "-") {
                    tvdob.text.toString()
                } else {
                    validateNew.dayndateConverter(tvdob.text.toString())
                }

                dobdate = smser.parse(dobnew)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        var diff = 0
        // If either date is missing or failed to parse, diff stays 0. A shown, filled birth date
        // then fails the 10 to 24 age check below.
        if (dobdate != null && childcurrentdate != null) {
            diff = getDiffYears(dobdate, childcurrentdate)
        }
        // Position 0 of each subject spinner is the unselected entry, so only positions above 0
        // count.
        var counter = 0
        if (spin_subject1.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject2.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject3.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject4.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject5.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject6.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject7.selectedItemPosition > 0) {
            counter++
        }
        iSubject = counter
        // Rows that are hidden are gated on visibility below, so their empty fields never block
        // saving.
        if (tv_registrationdate.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectregistrationdate))
            return 1
        } else if (et_childname.text.toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterkishoriname))
            return 1
        } else if (et_fathername.text.toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterfathersname))
            return 1
        } else if (et_mothername.text.toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .entermothername))
            return 1
        } else if (spin_kishorivlg.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectkishorivlg))
            return 1
        } else if (tblothervlg.visibility == View.VISIBLE && et_othervlg.text
                        .toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string.enterothervlg))
            return 1
        } else if (et_mobileno.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string.entermobile))
            return 1
        } else if (et_mobileno.text.toString().length > 0 && et_mobileno
                        .text.toString().length < 10
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .entervalidmobile))
            return 1
        } else if (spin_havewhatsapp.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectwhatsapp))
            return 1
        } else if (tblsmartphone.visibility == View.VISIBLE && (spin_havesmartph
                        .selectedItemPosition == 0)
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectsmartph))
            return 1
        } else if (et_mauhalla.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .entermauhalla))
            return 1
        } else if (spin_dobavailability.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectdob))
            return 1
        } else if (spin_dobavailability.selectedItemPosition == 1 && tbltvdob
                        .visibility == View.VISIBLE && tvdob.text.toString()
                        .length == 0) {
            // The return inside run leaves validation itself, not just the block.
            run {
                validateNew.CustomAlertSaveIntent(this, getString(R.string
                        .selectdateofbirth)); return 1
            }
        } else if (tbltvdob.visibility == View.VISIBLE && tvdob.text.toString()
                        .length > 0 && (diff < 10 || diff > 24)
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .childagevalid3new))
            return 1
        } else if (spin_dobavailability.selectedItemPosition == 2 && tbletdob.visibility
                == View.VISIBLE && etdob.text.toString().length == 0
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterage))
            return 1
        } else if (tbletdob.visibility == View.VISIBLE && etdob.text.toString()
                        .length > 0 && (validateNew.returnintValue(etdob.text.toString
                (
                )) < 10 || validateNew.returnintValue(etdob.text.toString()) > 24)
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .childagevalid3new))
            return 1
        } else if (spin_category.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this,
                    "\u0915\u0943\u092a\u092f\u093e \u0938\u093e\u092e\u093e\u091c\u093f\u0915 \u0936\u094d\u0930\u0947\u0923\u0940 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902")
            return 1
        } else if (spin_regtype.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectregtype))
            return 1
        } else if (spin_class.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectclass1))
            return 1
        } else if (etappID.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectidsr))
            return 1
        } else if (spin_campenrolled.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectcampenrolled))
            return 1
        } else if (spin_examtype.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectexamtype))
            return 1
        } else if (tblschoolname.visibility == View.VISIBLE && etschoolname
                        .text.toString().length == 0
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterschoolname))
            return 1
        } else if (llsubjects.visibility == View.VISIBLE && iSubject < 3 && newFlag ==
                0
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selecminthree))
            return 1
        } else if (llsubjects.visibility == View.VISIBLE && (iSubject < 1) && newFlag ==
                1
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selecminone))
            return 1
        }
        return 0

    }

}
