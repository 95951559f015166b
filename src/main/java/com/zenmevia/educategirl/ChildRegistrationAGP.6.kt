package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

// Date picker dialogs for the registration date and the date of birth, and the date helpers they use.
class ChildRegistrationAGP : Activity() {
    private var tv_registrationdate: TextView? = null
    private lateinit var datepic1: Dialog
    private lateinit var datetext1: DatePicker
    private lateinit var datepic: Dialog
    private lateinit var datetext: DatePicker
    private var tvdob: TextView? = null
    private lateinit var tbltvdob: TableRow
    private lateinit var validateNew: ValidateNew
    private lateinit var datetext2: DatePicker

    fun datapick() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        // The dialog cannot be dismissed by touching outside or pressing back. It closes only
        // through its own buttons.
        datepic.setCanceledOnTouchOutside(false)
        datepic.setCancelable(false)
        // requestFeature must run before setContentView, or the platform throws.
        datepic.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepickernew)
        val done = datepic.findViewById<View>(R.id.set) as Button
        val cancel = datepic.findViewById<View>(R.id.cancle) as Button
        val clear = datepic.findViewById<View>(R.id.clear) as Button
        val tv_heading = datepic.findViewById<View>(R.id.tvheading) as Button
        tv_heading.text = getString(R.string.registrationdate)
        clear.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic.dismiss()
        }
        // Cancel empties the field, just as Clear does.
        cancel.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic.dismiss()
        }
        datetext = datepic.findViewById<View>(R.id.idfordate) as DatePicker
        datetext.maxDate = System.currentTimeMillis()
        val dateformat1 = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal12 = Calendar.getInstance(Locale.US)
        try {
            var date1: Date? = null
            if (tv_registrationdate != null)
                if (tv_registrationdate!!.text != "" && tv_registrationdate!!.text.toString().length > 0)
                    date1 = dateformat1.parse(tv_registrationdate!!.text.toString())
            // An empty or absent field starts the picker at the current date. If parsing throws,
            // cal12 keeps the time from Calendar.getInstance.
            if (date1 == null)
                date1 = dateformat1.parse(validateNew.getdateCurrent())
            cal12.time = date1
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = cal12.get(Calendar.YEAR)
        val month = cal12.get(Calendar.MONTH)
        val date = cal12.get(Calendar.DATE)
        datetext.init(year, month, date, null)
        done.setOnClickListener {
            var mp: String? = null
            val montharray = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            // Days 1 to 9 are zero-padded so the day is always two digits.
            when (datetext.dayOfMonth) {
                1 -> mp = "01"
                2 -> mp = "02"
                3 -> mp = "03"
                4 -> mp = "04"
                5 -> mp = "05"
                6 -> mp = "06"
                7 -> mp = "07"
                8 -> mp = "08"
                9 -> mp = "09"
                else -> mp = datetext.dayOfMonth.toString()
            }
            // DatePicker months are 0-based, so index 2 maps to "03". For example, day 5, month 2,
            // year 2023 gives "05-03-2023". That matches the dd-MM-yyyy form parsed when the
            // dialog reopens.
            var date = mp + "-" + montharray[datetext.month] + "-" + datetext.year

            // maxDate alone does not decide acceptance. The chosen date is checked again against
            // the current date, and a false result shows the no-future-date alert.
            val newdate = validateNew.CheckDates(date, validateNew.getdateCurrent())
            if (newdate) {
                // A result above 20 is refused with an alert, and the field and dialog stay
                // unchanged.
                if (validateNew.DaybetweenDatesNew(date) > 20) {
                    validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                } else {
                    tv_registrationdate!!.text = date
                    datepic.dismiss()
                }

            } else {
                validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.nofuturedate))
            }
        }
        datepic.show()
    }

    fun datapick1() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic1 = Dialog(this, R.style.datepicker)
        datepic1.setCanceledOnTouchOutside(false)
        datepic1.setCancelable(false)
        datepic1.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1.setContentView(R.layout.datepickernew)
        val done = datepic1.findViewById<View>(R.id.set) as Button
        val cancel = datepic1.findViewById<View>(R.id.cancle) as Button
        val clear = datepic1.findViewById<View>(R.id.clear) as Button
        val tv_heading = datepic1.findViewById<View>(R.id.tvheading) as Button
        tv_heading.text = getString(R.string.dob)
        clear.setOnClickListener {
            tvdob!!.text = ""
            datepic1.dismiss()
        }
        // Cancel empties the date of birth, just as Clear does.
        cancel.setOnClickListener {
            tvdob!!.text = ""
            datepic1.dismiss()
        }
        datetext1 = datepic1.findViewById<View>(R.id.idfordate) as DatePicker
        datetext1.maxDate = System.currentTimeMillis()
        val dateformat1 = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal12 = Calendar.getInstance(Locale.US)
        try {
            var date1: Date? = null
            if (tvdob != null)
                if (tvdob!!.text != "" && tvdob!!.text.toString().length > 0)
                    date1 = dateformat1.parse(tvdob!!.text.toString())
            // As in datapick, an empty field falls back to the current date.
            if (date1 == null)
                date1 = dateformat1.parse(validateNew.getdateCurrent())
            cal12.time = date1
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = cal12.get(Calendar.YEAR)
        val month = cal12.get(Calendar.MONTH)
        val date = cal12.get(Calendar.DATE)
        datetext1.init(year, month, date, null)
        done.setOnClickListener {
            var mp: String? = null
            val montharray = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            when (datetext1.dayOfMonth) {
                1 -> mp = "01"
                2 -> mp = "02"
                3 -> mp = "03"
                4 -> mp = "04"
                5 -> mp = "05"
                6 -> mp = "06"
                7 -> mp = "07"
                8 -> mp = "08"
                9 -> mp = "09"
                else -> mp = datetext1.dayOfMonth.toString()
            }

            var date = mp + "-" + montharray[datetext1.month] + "-" + datetext1.year
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            var currentdate: Date? = null
            var currentdateto: Date? = null
            try {
                if (validateNew.getdateCurrent().length > 0) {
                    // A '-' as the third character means the string is already dd-MM-yyyy. Any
                    // other form goes through dayndateConverter before parsing.
                    val fromdate2 = validateNew.getdateCurrent().substring(2, 3)
                    if (fromdate2 == "-") {
                        currentdate = sdf.parse(validateNew.getdateCurrent())
                    } else {
                        currentdate = sdf.parse(validateNew.dayndateConverter(validateNew.getdateCurrent()))
                    }

                }
                if (date.length > 0) {
                    val todate2 = date.substring(2, 3)
                    if (todate2 == "-") {
                        currentdateto = sdf.parse(date)
                    } else {
                        currentdateto = sdf.parse(validateNew.dayndateConverter(date))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // yr stays 0 if either date failed to parse. That fails the age check whenever the row
            // is visible.
            var yr = 0
            if (currentdateto != null && currentdate != null) {
                yr = getDiffYears(currentdateto, currentdate)
            }
            val newdate = validateNew.CheckDates(date, validateNew.getdateCurrent())
            if (newdate) {
                if (tbltvdob.visibility == View.VISIBLE && date.length > 0) {
                    // The age limit applies only while the date-of-birth row is shown. Completed
                    // years from 10 to 24 are accepted. Anything else keeps the dialog open with
                    // an alert.
                    if (yr < 10 || yr > 24) {
                        validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.childagevalid3new))
                    } else {
                        tvdob!!.text = date
                        datepic1.dismiss()
                    }
                } else {
                    tvdob!!.text = date
                    datepic1.dismiss()
                }
            } else {
                validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.nofuturedate))
            }

        }
        datepic1.show()
    }

    companion object {
        /**
         * Returns the number of whole years from first to last. It drops one year when last falls
         * before first's anniversary in that year. For example, 15-08-2010 to 10-08-2024 gives 14
         * - 1 = 13. If first is later than last, the result is zero or negative.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            val cl = GregorianCalendar()
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                    a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)) {
                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
    }
}
