package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale

class ChildRegistration : Activity() {

    private var validate: ValidateNew? = null
    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var locationGPS: LocationGPS? = null
    private lateinit var tvdob: TextView
    private lateinit var etdob: EditText
    private lateinit var tblsamagrah: TableRow
    private lateinit var tv_registrationdate: TextView
    private lateinit var tv_camp: TextView
    private lateinit var et_mins: EditText
    private lateinit var et_mobileno: EditText
    private lateinit var et_fathername: EditText
    private lateinit var et_mothername: EditText
    private lateinit var et_mauhalla: EditText
    private lateinit var et_samagrah: EditText
    private lateinit var et_childname: EditText
    private lateinit var et_villagecode: EditText
    private lateinit var et_series: EditText
    private var iClass: Int = 0
    private var SubCampID: Int = 0
    private lateinit var etschoolname: EditText
    private lateinit var et_whatsappno: EditText
    private lateinit var spin_gender: Spinner
    private lateinit var spin_dobavailability: Spinner
    private lateinit var spin_category: Spinner
    private lateinit var spin_status: Spinner
    private lateinit var spin_havewhatsapp: Spinner
    private lateinit var spin_enrolled: Spinner
    private lateinit var spin_aadhar: Spinner
    private lateinit var spin_d2dlist: Spinner
    private var LastyrEnrollCode = ""
    private var EnrollUniqueID = ""
    private var LastyrChildCode = ""
    private var TargetUniqueID = ""
    private lateinit var spin_migration: Spinner
    private lateinit var spin_cblcamp: Spinner

    private fun returnclassid(pos: Int, flag: String): Int {
        var iClassid = 0
        // Rows are ordered by LookupCode, so they must line up with the spinner's entries after
        // its first position.
        val selectQuery = "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode"
        var mCursor: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectQuery)
        // Position 0 means nothing is selected and returns 0; position n reads row n-1.
        if (pos > 0) {
            iClassid = validate!!.returnintValue(mCursor[pos-1]["LookupCode"])
        }
        return iClassid
    }

    fun validation(): Int {
        var ivalid = 0
        val fmt = SimpleDateFormat("dd-MM-yyyy")
        var CurrentDate: Date? = null
        var RegistrationDate: Date? = null
        try {

            if (validate!!.getdateCurrent().length > 0) {
                // The date is taken as already in dd-MM-yyyy when its third character is '-'; any
                // other form goes through dayndateConverter first. A string shorter than three
                // characters throws here, and the catch below handles it.
                val separator = validate!!.getdateCurrent().substring(2,3)
                val datestr: String
                if (separator == "-"){
                    datestr = validate!!.getdateCurrent()
                }else{
                    datestr = validate!!.dayndateConverter(validate!!.getdateCurrent())
                }
                CurrentDate = fmt.parse(datestr)
            }
            if (tvdob.text.toString().isNotEmpty()) {
                // The date of birth uses the same separator test as the current date.
                val separator = tvdob.text.toString().substring(2,3)
                val datestr: String
                if (separator == "-"){
                    datestr = tvdob.text.toString()
                }else{
                    datestr = validate!!.dayndateConverter(tvdob.text.toString())
                }

                RegistrationDate = fmt.parse(datestr)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (RegistrationDate != null && CurrentDate != null) {
            getDiffYears(RegistrationDate, CurrentDate)
        }
        // Checks run in order and the first failure shows its alert and returns 1. A return of 0
        // means every check passed.
        if (tv_registrationdate.text.toString().isEmpty()){
            validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.selectregistrationdate))
            ivalid = 1
            return ivalid
        }
        else if(et_childname.text.toString().trim { it <= ' ' }.isEmpty()) {
            validate!!.CustomAlertSaveIntent(this@ChildRegistration, getString(R.string.enterchildname))
            ivalid = 1
            return ivalid
        }
        else if (tblsamagrah.visibility == View.VISIBLE) {
            if (et_samagrah.text.toString().isNotEmpty()) {
                if (et_samagrah.text.toString().length < 8) {
                    validate!!.CustomAlertSaveIntent(
                        this@ChildRegistration,
                        getString(R.string.validsamagrah)
                    )
                    ivalid = 1
                    return ivalid
                }
            }
        }

        return ivalid

    }


    fun saveData() {
        var SchoolChilredRegistrationID: String? = ""
        var RegistrationDate = validate!!.dayndateConverterWithTime(tv_registrationdate.text.toString())
        var Name: String = et_childname.text.toString()
        var FatherName: String = et_fathername.text.toString()
        var MotherName: String = et_mothername.text.toString()
        var MobileNo: String = et_mobileno.text.toString()
        var Mauhalla: String = et_mauhalla.text.toString()
        var Gender: Int = spin_gender.selectedItemPosition
        var DOBAvailable: Int = spin_dobavailability.selectedItemPosition
        var DOB = validate!!.dayndateConverterWithTime(tvdob.text.toString())
        var AadharNo:Int = validate!!.returnintValue(etdob.text.toString())
        var ClassCategory:Int = returnIDNew(spin_category,39)
        var ChildStatus: Int = spin_status.selectedItemPosition
        var SchoolName:String= etschoolname.text.toString()
        var ClassStudying:Int = iClass
        var Remarks: String = ""
        var EntryDate = validate!!.getdate()
        var UserID = global!!.sglobalUser
        var Samagrah: String = et_samagrah.text.toString()
        var camp = tv_camp.text.toString()
        // Only the digits of the camp label are kept, with "0" in front. For example, "Camp 12"
        // becomes "012", and a label with no digits becomes "0".
        camp = "0" + camp.replace("\\D+".toRegex(), "")
        var vilageNo : String = ""
        // The village number is set only when both parts are filled. For example, "105" and "7"
        // give "105-7"; otherwise it stays empty.
        if(et_villagecode.text.toString().isNotEmpty() && et_series.text.toString().isNotEmpty()){
            vilageNo = et_villagecode.text.toString() + "-" + et_series.text
        }
        var WhatsappAvliable:Int = spin_havewhatsapp.selectedItemPosition
        var WhatsappNo:String = et_whatsappno.text.toString()
        var EnrolledinAnotherSchool:Int = spin_enrolled.selectedItemPosition
        // At enrolled position 2, the last-year enrolment codes are cleared so they are not saved
        // with this child.
        if(EnrolledinAnotherSchool == 2){
            LastyrEnrollCode = ""
            EnrollUniqueID = ""
        }
        var Latitude: String? = locationGPS!!.latitude
        var Longitude: String? = locationGPS!!.longitude
        var D2DListing:Int = spin_d2dlist.selectedItemPosition
        var ChildMigration: Int = spin_migration.selectedItemPosition
        var CampEnrolledthisYear: Int = spin_cblcamp.selectedItemPosition
        // The last-year child code is kept only when camp enrolment is at position 1.
        if (CampEnrolledthisYear != 1){
            LastyrChildCode = ""
        }
        var TargetKKUniqueKey: String = TargetUniqueID
        var EnrollKKUniqueKey: String = EnrollUniqueID
        var LastyrTargetKKUniqueKey: String = LastyrEnrollCode
        var DrivenFlag:String = et_mins.text.toString()
        var AadharVerified: Int = spin_aadhar.selectedItemPosition
        // A non-empty uniqueChildRCode means this child is already stored, so the record is
        // updated instead of inserted.
        if (global!!.uniqueChildRCode != null && !global!!.uniqueChildRCode.equals("", ignoreCase = true)) {
            SchoolChilredRegistrationID = global!!.uniqueChildRCode
            dataProvider!!.updateChildRegistration(SchoolChilredRegistrationID, RegistrationDate, Name, FatherName, MotherName,MobileNo, Mauhalla, Gender, DOBAvailable,DOB, AadharNo, 0, ClassCategory, ChildStatus, SchoolName, ClassStudying, Remarks,  EntryDate,UserID , Samagrah, vilageNo, WhatsappAvliable, WhatsappNo, EnrolledinAnotherSchool, Latitude, Longitude, D2DListing,ChildMigration, CampEnrolledthisYear, LastyrTargetKKUniqueKey, LastyrChildCode, TargetKKUniqueKey, EnrollKKUniqueKey,AadharVerified)
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        } else {
            // The new ID is put into global before the insert, so a second save on this screen
            // takes the update path and does not insert a duplicate.
            SchoolChilredRegistrationID = validate!!.random()
            global!!.uniqueChildRCode = SchoolChilredRegistrationID
            // Only the insert writes village, camp and SubCampID; the update leaves those values
            // as first saved.
            dataProvider!!.saveChildRegistration(SchoolChilredRegistrationID, global!!.getsGlobalVillage(), RegistrationDate, Name, FatherName, MotherName,MobileNo, Mauhalla, Gender, DOBAvailable,DOB, AadharNo, 0, ClassCategory, ChildStatus, SchoolName, ClassStudying, Remarks,  EntryDate,UserID , camp, Samagrah, vilageNo, "", WhatsappAvliable, WhatsappNo, EnrolledinAnotherSchool, Latitude, Longitude, D2DListing,ChildMigration, CampEnrolledthisYear, LastyrTargetKKUniqueKey, LastyrChildCode, TargetKKUniqueKey, EnrollKKUniqueKey,SubCampID,AadharVerified)
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
    }

    companion object {
        /**
         * Returns whole years from first to last, less one when last falls before first's
         * anniversary. For example, 15-08-2010 to 14-08-2020 gives 9, and 15-08-2010 to 15-08-2020
         * gives 10.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            GregorianCalendar()
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(
                    Calendar.DATE
                )
            ) {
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

    /**
     * Spinner position 0 means nothing is selected and returns 0. Position n maps to list index
     * n-1, so the list must be in the spinner's order. An index outside the list is caught and
     * also returns 0.
     */
    fun returnIDNew(spin:Spinner?,flag:Int): Int {
        var topicDiscussIDNew=0
        val mstClassModel1: ArrayList<MSTtopicDiscuss> = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(),flag)
        var selpos = spin!!.selectedItemPosition
        if (selpos > 0) {
            selpos = selpos - 1
            try {
                topicDiscussIDNew= mstClassModel1[selpos].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return topicDiscussIDNew
    }

}
