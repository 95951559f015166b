package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ChildRegistrationAGP : Activity() {

    var validateNew: ValidateNew? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var adapter: ArrayAdapter<String>? = null

    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var datepic1: Dialog? = null
    var datetext1: DatePicker? = null
    var datepic2: Dialog? = null
    var datetext2: DatePicker? = null

    var btn_close: Button? = null
    var btn_save: Button? = null
    var isEdit: Int = 0
    var campName: String? = ""
    var subcampName: String? = ""
    var etappID: EditText? = null
    var tv_registrationdate: TextView? = null
    var tv_enrolldate: TextView? = null
    var locationGPS: LocationGPS? = null
    var iSubject: Int = 0
    var iClass: Int = 0
    var sClass: Int = 0
    var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList<MSTtopicDiscuss>()
    var txtvillagename: TextView? = null
    var et_hhno: EditText? = null
    var spin_campenrolled: Spinner? = null
    var tv_subcamp: TextView? = null
    var spin_kishorivlg: Spinner? = null
    var village = ArrayList<mst5Village>()
    var tv_camp: TextView? = null
    var et_childname: EditText? = null
    var et_fathername: EditText? = null
    var et_mothername: EditText? = null
    var tvdob: TextView? = null
    var spin_dobavailability: Spinner? = null
    var spin_gender: Spinner? = null
    var spin_category: Spinner? = null
    var spin_class: Spinner? = null
    var spin_regtype: Spinner? = null
    var spin_subject1: Spinner? = null
    var spin_subject2: Spinner? = null
    var spin_subject3: Spinner? = null
    var spin_subject4: Spinner? = null
    var spin_subject5: Spinner? = null
    var spin_subject6: Spinner? = null
    var spin_subject7: Spinner? = null
    var tvwt: TextView? = null
    var spin_havesmartph: Spinner? = null
    var spin_havewhatsapp: Spinner? = null

    var llsubjects: LinearLayout? = null
    var et_mauhalla: EditText? = null
    var spin_examtype: Spinner? = null
    var et_mobileno: EditText? = null
    var etschoolname: EditText? = null

    var tbltvdob: TableRow? = null
    var tblschoolname: TableRow? = null
    var tblothervlg: TableRow? = null
    var tblsmartphone: TableRow? = null
    var et_othervlg: EditText? = null
    var etdob: EditText? = null
    var tbletdob: TableRow? = null
    var sub1code: Int = 0
    var sub2code: Int = 0
    var sub3code: Int = 0
    var sub4code: Int = 0
    var sub5code: Int = 0
    var sub6code: Int = 0
    var sub7code: Int = 0
    var SubCampID: Int = 0
    var newFlag: Int = 0
    var regType: Int = 0
    var tVTitleBarName: TextView? = null

    /**
     * These helpers need no Activity instance, so they can be called without the screen.
     */
    companion object {

        // Whole years between the two dates, one less if the anniversary has not yet been reached
        fun getDiffYears(first: Date, last: Date): Int {
            val firstCal = getCalendar(first)
            val lastCal = getCalendar(last)
            // Only the year fields are compared here. Time of day is ignored, and the result is
            // negative when last is before first.
            var diff = lastCal.get(Calendar.YEAR) - firstCal.get(Calendar.YEAR)
            GregorianCalendar()
            // && binds tighter than ||, so this reads as a later month, or the same month with a
            // later day. For example, 15 Aug 2010 to 10 Aug 2020 gives 10 - 1 = 9. A first date of
            // 29 Feb counts the year only from 1 Mar in a non-leap year.
            if (firstCal.get(Calendar.MONTH) > lastCal.get(Calendar.MONTH) || firstCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH) && firstCal.get(Calendar.DATE) > lastCal.get(Calendar.DATE)) {

                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            // Locale.US keeps the calendar rules independent of the device locale. The time zone
            // stays the device default, so both dates are split into fields in the same zone.
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }

    }

}
