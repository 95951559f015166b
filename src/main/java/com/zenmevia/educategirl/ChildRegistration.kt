package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale

class ChildRegistration : Activity() {

    var dataProvider: DataProvider? = null
    var global: Global? = null
    var common: Common? = null
    var locationGPS: LocationGPS? = null
    var validate: ValidateNew? = null

    var btnaddcamp: Button? = null
    var tv_camp: TextView? = null
    var tv_subcamp: TextView? = null
    var iClass = 0
    var isEdit1 = 0
    var isEdit2 = 0
    var isEdit3 = 0

    var tv_registrationdate: TextView? = null
    var et_childname: EditText? = null
    var et_fathername: EditText? = null
    var et_mothername: EditText? = null
    var et_mobileno: EditText? = null
    var et_villagecode: EditText? = null
    var et_series: EditText? = null
    var tVTitleBarName: TextView? = null
    var tblsamagrah: TableRow? = null
    var et_samagrah: EditText? = null
    var tblaadharcard: TableRow? = null
    var tblenrolled: TableRow? = null
    var tblclass: TableRow? = null
    var tblwhatsappno: TableRow? = null
    var et_whatsappno: EditText? = null
    var tbletdob: TableRow? = null
    var etdob: EditText? = null
    var tbltvdob: TableRow? = null
    var tvdob: TextView? = null
    var tvwt: TextView? = null
    var tblageproof: TableRow? = null
    var et_mauhalla: EditText? = null
    var tblschoolname: TableRow? = null
    var etschoolname: EditText? = null

    var idbtnview: ImageView? = null
    var idbtnviewenrolled: ImageView? = null
    var idbtnviewreg: ImageView? = null

    var spin_camp: Spinner? = null
    var spin_class: Spinner? = null
    var spin_cblcamp: Spinner? = null
    var spin_category: Spinner? = null
    var spin_status: Spinner? = null
    var spin_dobavailability: Spinner? = null
    var spin_migration: Spinner? = null
    var spin_d2dlist: Spinner? = null
    var spin_gender: Spinner? = null
    var spin_aadhar: Spinner? = null
    var spin_enrolled: Spinner? = null
    var spin_havewhatsapp: Spinner? = null
    var spin_ageproof: Spinner? = null
    var et_hrs: EditText? = null
    var et_mins: EditText? = null


    var datepic: Dialog? = null
    var datepic1: Dialog? = null
    var datetext: DatePicker? = null
    var datetext1: DatePicker? = null

    var txtvillagename: TextView? = null

    var village: ArrayList<mst5Village> = ArrayList()
    var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList()
    var adapter: ArrayAdapter<String>? = null
    var SubCampID: Int = 0
    var campName: String? = ""
    var subcampName: String? = ""
    var btn_save: Button? = null
    var btn_close: Button? = null
    var LastyrEnrollCode: String? = ""
    var EnrollUniqueID: String? = ""
    var LastyrChildCode: String? = ""
    var TargetUniqueID: String? = ""

    /**
     * Each entry is one row held as a column-name to value map.
     */
    var tblLastYearData = java.util.ArrayList<HashMap<String, String>>()
    var tbllastreg = java.util.ArrayList<HashMap<String, String>>()
    var tbltargetdata = java.util.ArrayList<HashMap<String, String>>()
    var addonforunique=""
    var addonforuniquetarget=""
    var addonforuniquereg=""


























    companion object {

        /**
         * Counts whole years from first to last, so a birthday not yet reached in the last year
         * does not count. For example, month 6 day 15 measured against month 6 day 14 fourteen
         * years later gives 14 - 1 = 13. A day 29 of month 2 start only counts its year on day 1
         * of month 3 in a non-leap year. If last is before first, the result is zero or negative.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val firstCalendar = getCalendar(first)
            val lastCalendar = getCalendar(last)
            // Calendar years alone overcount by one until the anniversary month and day are
            // reached.
            var diff = lastCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR)
            val tempyear = GregorianCalendar()
            // Not yet reached the anniversary in the last year: one full year less
            if (firstCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH) || firstCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH) && firstCalendar.get(Calendar.DATE) > lastCalendar.get(Calendar.DATE)) {
                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            // Locale.US keeps the calendar Gregorian whatever the device locale, so YEAR, MONTH
            // and DATE of both dates are read in the same system. The default time zone still
            // applies to both.
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }

    }
}
