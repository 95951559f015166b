package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale

@Suppress("NAME_SHADOWING")
class ChildRegistration : Activity() {


    private var validate: ValidateNew? = null
    private var tv_registrationdate: TextView? = null
    private var tvdob: TextView? = null
    private var datepic: Dialog? = null
    private var datepic1: Dialog? = null
    private var datetext: DatePicker? = null
    private var datetext1: DatePicker? = null
    private var global: Global? = null
    private var village: ArrayList<mst5Village> = ArrayList()
    private var tbltvdob: TableRow? = null
    private var dataProvider: DataProvider? = null
    private var adapter: ArrayAdapter<String>? = null

    fun datapick() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        // The dialog closes only through the set, clear or cancel buttons, not by touching outside
        // it or pressing back.
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        val window = datepic!!.window
        // The title feature has to be requested before setContentView, or Android throws.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)

        datepic!!.setContentView(R.layout.datepickernew)

        val cancle = datepic!!.findViewById(R.id.cancle) as Button

        val clear = datepic!!.findViewById(R.id.clear) as Button
        val tvheading = datepic!!.findViewById(R.id.tvheading) as Button
        tvheading.setText(getString(R.string.registrationdate))


        clear.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }

        val set = datepic!!.findViewById(R.id.set) as Button
        // Cancel empties the field just as clear does.
        cancle.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic!!.dismiss()
        }
        datetext = datepic!!.findViewById(R.id.idfordate) as DatePicker
        // Dates after now cannot be picked.
        datetext!!.maxDate = System.currentTimeMillis()
        var startDate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar: Calendar
        calendar = Calendar.getInstance(Locale.US)
        var date: Date?
        try {
            // Start from the entered date, or today when nothing is entered
            date = if (tv_registrationdate != null && tv_registrationdate!!.text != "" && tv_registrationdate!!.text.toString().length > 0) {
                startDate.parse(tv_registrationdate!!.text.toString()) as Date
            } else {
                startDate.parse(validate!!.getdateCurrent()) as Date
            }
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace();
        }

        val year1 = calendar.get(Calendar.YEAR)
        val month1 = calendar.get(Calendar.MONTH)
        val day_of_month = calendar.get(Calendar.DAY_OF_MONTH)
        datetext!!.init(year1, month1, day_of_month, null)

        set.setOnClickListener {
            val monthvalue = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val date: String
            val day = datetext!!.dayOfMonth
            // Days below 10 get a leading zero to keep the dd-MM-yyyy width.
            date = when (day) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0$day"
                else -> day.toString()
            }
            val month = datetext!!.month
            val year = datetext!!.year
            // DatePicker months are 0-based, so monthvalue turns the index into a padded 1-based
            // month. For example, day 5, month 2 and year 2021 give "05-03-2021".
            val date_ymd = "$date-${monthvalue[month]}-$year"

            // When CheckDates fails, the nofuturedate alert is shown and the field is left
            // unchanged.
            if (validate!!.CheckDates(date_ymd, validate!!.getdateCurrent())) {
                // The registration date is refused once DaybetweenDatesNew reports more than 20
                // days. The dialog stays open so another date can be picked.
                if (validate!!.DaybetweenDatesNew(date_ymd) > 20) {
                    validate!!.CustomAlertSaveIntent(this@ChildRegistration, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                } else {
                    tv_registrationdate!!.text = "$date_ymd"
                    datepic!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.nofuturedate))
            }
        }

        datepic!!.show()
    }

    fun datapick1() {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

        datepic1 = Dialog(this, R.style.datepicker)
        datepic1!!.setCanceledOnTouchOutside(false)
        datepic1!!.setCancelable(false)
        val window = datepic1!!.window
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1!!.setContentView(R.layout.datepickernew)

        val cancle = datepic1!!.findViewById(R.id.cancle) as Button
        val clear = datepic1!!.findViewById(R.id.clear) as Button
        val tvheading = datepic1!!.findViewById(R.id.tvheading) as Button
        tvheading.setText(getString(R.string.dob))
        clear.setOnClickListener {
            tvdob!!.text = ""
            datepic1!!.dismiss()
        }

        val set = datepic1!!.findViewById(R.id.set) as Button
        // Cancel empties the field just as clear does.
        cancle.setOnClickListener {
            tvdob!!.text = ""
            datepic1!!.dismiss()
        }
        datetext1 = datepic1!!.findViewById(R.id.idfordate) as DatePicker
        // Dates after now cannot be picked.
        datetext1!!.maxDate = System.currentTimeMillis()
        var startDate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar: Calendar
        calendar = Calendar.getInstance(Locale.US)
        var date: Date?
        try {
            // Start from the entered date, or today when nothing is entered
            date = if (tvdob != null && tvdob!!.text != "" && tvdob!!.text.toString().length > 0) {
                startDate.parse(tvdob!!.text.toString()) as Date
            } else {
                startDate.parse(validate!!.getdateCurrent()) as Date
            }
            calendar.time = date
        } catch (e: ParseException) {
            // On a parse failure the calendar keeps the current time, so the picker opens on
            // today.
            e.printStackTrace();
        }

        val year1 = calendar.get(Calendar.YEAR)
        val month1 = calendar.get(Calendar.MONTH)
        val day_of_month = calendar.get(Calendar.DATE)
        datetext1!!.init(year1, month1, day_of_month, null)

        set.setOnClickListener {
            val monthvalue = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val date: String
            val day = datetext1!!.dayOfMonth
            date = when (day) {
                1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0$day"
                else -> day.toString()
            }
            val month = datetext1!!.month
            val year = datetext1!!.year
            val date_ymd = "$date-${monthvalue[month]}-$year"

            val format1 = SimpleDateFormat("dd-MM-yyyy")
            var date1: Date? = null
            var date2: Date? = null
            try {
                // Dates not in dd-MM-yyyy form are converted first
                date2 = if (validate!!.getdateCurrent().length > 0) format1.parse(if (validate!!.getdateCurrent().substring(2, 3) == "-") validate!!.getdateCurrent() else validate!!.dayndateConverter(validate!!.getdateCurrent())) else null
                date1 = if (date_ymd.length > 0) format1.parse(if (date_ymd.substring(2, 3) == "-") date_ymd else validate!!.dayndateConverter(date_ymd)) else null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If either date failed to parse, the age counts as 0 rather than being skipped.
            val diffYears = if (date1 != null && date2 != null) getDiffYears(date1, date2) else 0


            if (validate!!.CheckDates(date_ymd, validate!!.getdateCurrent())) {
                // The age check applies only while the date-of-birth row is visible, and accepts
                // ages 3 to 14 inclusive. A failed parse leaves diffYears at 0, so it is rejected
                // here.
                if (tbltvdob!!.visibility == View.VISIBLE && date_ymd.length > 0 && (diffYears < 3 || diffYears > 14)) {
                    validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.childagevalid2))
                } else {
                    tvdob!!.text = "$date_ymd"
                    datepic1!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.nofuturedate))
            }
        }

        datepic1!!.show()
    }

    fun returnVillage(sVillage: String?): String {
        var sVillageName = ""
        // The village list is reloaded on every call. The method returns an empty string when no
        // code matches.
        village = dataProvider!!.getvillageDashboard(global!!.getsGlobalVillage(), "0")
        for (i in village.indices) {
            if (sVillage.toString() == village[i].villageCode.toString()) {
                sVillageName = village[i].villageName.toString()
                break
            }
        }
        return sVillageName
    }

    fun returnCampName(id: String): String {
        var sCampName = ""
        var spinnerdata = ArrayList<HashMap<String, String>>()
        // The method returns an empty string when no row's ID matches.
        spinnerdata = dataProvider!!.getDynamicVal("select * from MstCampNo")
        for (i in spinnerdata.indices) {
            if (id == spinnerdata[i]["ID"].toString()) {
                sCampName = spinnerdata[i]["Name"].toString()
                break
            }
        }
        return sCampName
    }

    fun fillGender(combospinner: Spinner?) {
        try {
            // Position 0 is the "Select" placeholder, and real choices start at 1.
            val data = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, data)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillHaveWhatsapp(combospinner: Spinner?) {
        try {
            // Position 0 is the "Select" placeholder, and real choices start at 1.
            val data = arrayOf("Select", "हाँ", "नहीं", "व्हाट्सएप का उपयोग नहीं कर रहे")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, data)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillHaveEnrolled(combospinner: Spinner?) {
        try {
            // 1:हाँ  2:नहीं
            val data = arrayOf("Select", "हाँ", "नहीं", "निश्चित नहीं")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, data)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        fun getCalendar(date: java.util.Date?): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
        fun getDiffYears(first: java.util.Date?, last: java.util.Date?): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            GregorianCalendar()
            // Counts whole years and takes one off when last's month and day fall before first's.
            // For example, first 15-08-2010 and last 10-08-2020 give 10, then 9.
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) || a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)) {
                diff--
            }
            return diff
        }
    }
}
