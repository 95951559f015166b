package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OoscContactActivity : Activity() {
    private var validate: ValidateNew? = null
    private var dataprovider: DataProvider? = null
    private var globalState: Global? = null
    private var stateCode = ""
    private var sdate = ""
    private var strDate: String = ""

    private var datepic1: Dialog? = null
    private var datetext1: DatePicker? = null

    fun datapick1(etDob: EditText?, layDob: LinearLayout, ageType: Int) {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        datepic1 = Dialog(this, R.style.datepicker)
        datepic1!!.setCanceledOnTouchOutside(false)
        datepic1!!.setCancelable(false)
        datepic1!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1!!.setContentView(R.layout.datepickernew)

        val btnset = datepic1!!.findViewById<View>(R.id.set) as Button
        val btncancl = datepic1!!.findViewById<View>(R.id.cancle) as Button
        val btnclr = datepic1!!.findViewById<View>(R.id.clear) as Button
        val btnheading = datepic1!!.findViewById<View>(R.id.tvheading) as Button
        btnheading.text = getString(R.string.dob)
        // Clear and cancel both empty the field.
        btnclr.setOnClickListener {
            etDob!!.setText("")
            datepic1!!.dismiss()
        }
        btncancl.setOnClickListener {
            etDob!!.setText("")
            datepic1!!.dismiss()
        }
        datetext1 = datepic1!!.findViewById<View>(R.id.idfordate) as DatePicker
        // Dates after now cannot be picked.
        datetext1!!.maxDate = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal = Calendar.getInstance(Locale.US)
        try {
            // The picker starts on the date already in the field, or on today. If parsing fails,
            // cal keeps the current time.
            cal.time = if (etDob != null && etDob.text.toString() != "" && etDob.text.toString().isNotEmpty()) {
                dateFormat.parse(etDob.text.toString()) as Date
            } else {
                dateFormat.parse(validate!!.getdateCurrent()) as Date
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        datetext1!!.init(year, month, day, null)
        btnset.setOnClickListener {
            var year = 0
            // DatePicker months are zero-based, so ss[month] turns 0 into "01".
            val ss = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val day = datetext1!!.dayOfMonth
            // The day is padded to two digits so strDOB is dd-MM-yyyy and has '-' at index 2,
            // which the check at substring(2, 3) relies on.
            val s = when (day) {
                1 -> "01"
                2 -> "02"
                3 -> "03"
                4 -> "04"
                5 -> "05"
                6 -> "06"
                7 -> "07"
                8 -> "08"
                9 -> "09"
                else -> day.toString()
            }
            val month = datetext1!!.month
            year = datetext1!!.year
            var strDOB = "$s-${ss[month]}-$year"
            val format = SimpleDateFormat("dd-MM-yyyy")
            var Cdate: Date? = null
            var startDate = ""
            var curDate_string = ""
            var SDate: Date? = null
            try {
                if (validate!!.getdateCurrent().length > 0) {
                    // A '-' at index 2 means the string is already dd-MM-yyyy. Anything else goes
                    // through dayndateConverter. A string shorter than 3 characters throws, and
                    // the catch below handles it.
                    startDate = if (validate!!.getdateCurrent().substring(2, 3) == "-") {
                        validate!!.getdateCurrent()
                    } else {
                        validate!!.dayndateConverter(validate!!.getdateCurrent())
                    }
                    Cdate = format.parse(startDate)
                }
                if (strDOB.length > 0) {
                    val endDate = strDOB.substring(2, 3)
                    if (endDate == "-") {
                        curDate_string = strDOB
                    } else {
                        curDate_string = validate!!.dayndateConverter(strDOB)
                    }
                    SDate = format.parse(curDate_string)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Age stays 0 when either date failed to parse, and then the year/month triple is also
            // (0, 0, 0).
            val age = if (SDate != null && Cdate != null) getDiffYears(SDate, Cdate) else 0
            val (first, second) = if (SDate != null && Cdate != null) {
                // The DOB is passed as the start and the current date as the end, so first is
                // whole years of age and second is the months left over.
                calculateYearsMonthsDays(curDate_string, startDate)
            } else {
                Triple(0, 0, 0)
            }
            val yearsOnly: Int = first
            val yearsPart: Int = second
            // The age rules below are tried in order and the first match wins. The state "10" and
            // district checks come before the general 5-year-9-month rules, so reordering them
            // changes which alert is shown.
            if (validate!!.CheckDates(strDOB, validate!!.getdateCurrent())) {
                if (layDob.visibility == View.VISIBLE && ((age < 14) && ageType == 7)) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagevalid_oosc))
                } else if (layDob.visibility == View.VISIBLE && age > 4 && ageType == 10
                    && stateCode == "10"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.agelessthen5))
                } else if (layDob.visibility == View.VISIBLE && age > 4 && ageType == 10
                    && globalState!!.getsGlobalDistrict() == "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.agelessthen5))
                } else if ((layDob.visibility == View.VISIBLE && ((yearsOnly == 5 && yearsPart > 8) || yearsOnly > 5) && ageType == 10
                            && stateCode != "10") && globalState!!.getsGlobalDistrict() != "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@OoscContactActivity,
                        this.getString(R.string.agelessthen5yr9mnths)
                    )
                } else if (layDob.visibility == View.VISIBLE && (age < 5 || age > 14) && ageType == 0
                    && globalState!!.getsGlobalDistrict() == "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagejaisalmer))
                } else if (layDob.visibility == View.VISIBLE && (age < 7 || age > 14) && ageType == 0
                    && stateCode == "10"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagevalid1new3))
                } else if ((layDob.visibility == View.VISIBLE && ((yearsOnly < 5 || (yearsOnly == 5 && yearsPart <= 8)) || (yearsOnly > 14 ) || (yearsOnly == 14 && yearsPart > 0))) && ageType == 0 && stateCode != "10"
                    && globalState!!.getsGlobalDistrict() != "ECA0800656DF45D2A6984C726"
                ) {
                    validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.childagevalid5yr9mnth14))
                } else {
                    // This is the only path that writes the DOB and closes the dialog. Every alert
                    // leaves the picker open for another choice.
                    etDob!!.setText(strDOB)
                    datepic1!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this@OoscContactActivity, this.getString(R.string.nofuturedate))
            }
        }
        datepic1!!.show()
    }


    /**
     * Ignores the day of month, so 31-01-2020 to 01-02-2020 gives (0, 1). A negative month
     * difference moves one year into months.
     */
    @Throws(ParseException::class)
    fun calculateYearsAndMonths(startDate: String, endDate: String): Pair<Int, Int> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        val startDateParsed = dateFormat.parse(startDate) ?: return Pair(0, 0)
        val endDateParsed = dateFormat.parse(endDate) ?: return Pair(0, 0)

        val startCal = Calendar.getInstance().apply { time = startDateParsed }
        val endCal = Calendar.getInstance().apply { time = endDateParsed }

        val yearsDiff = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)
        val monthsDiff = endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH)

        // Adjust for cases where end date's month is before start date's month
        val adjustedYears = if (monthsDiff < 0) yearsDiff - 1 else yearsDiff
        val adjustedMonths = if (monthsDiff < 0) monthsDiff + 12 else monthsDiff

        return Pair(adjustedYears, adjustedMonths)
    }


    /**
     * Returns (years, months, days) from startDate up to endDate. A negative day difference
     * borrows the length of the month after startDate. Example: 15-01-2015 to 10-04-2020 gives
     * years 5, months 3, days -5; February 2015 has 28 days, so the result is (5, 2, 23).
     * Unparseable text throws ParseException to the caller.
     */
    fun calculateYearsMonthsDays(startDate: String, endDate: String): Triple<Int, Int, Int> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        val startDateParsed = dateFormat.parse(startDate) ?: return Triple(0, 0, 0)
        val endDateParsed = dateFormat.parse(endDate) ?: return Triple(0, 0, 0)

        val startCal = Calendar.getInstance().apply { time = startDateParsed }
        val endCal = Calendar.getInstance().apply { time = endDateParsed }

        var years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)
        var months = endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH)
        var days = endCal.get(Calendar.DAY_OF_MONTH) - startCal.get(Calendar.DAY_OF_MONTH)

        if (days < 0) {
            months -= 1
            val tempCal = Calendar.getInstance().apply { time = startDateParsed }
            tempCal.add(Calendar.MONTH, 1)
            days += tempCal.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        if (months < 0) {
            years -= 1
            months += 12
        }

        return Triple(years, months, days)
    }
    /**
     * Updates the existing village activity row when villageActivityUpdateID is set; otherwise
     * inserts a new one. Location values come from preferences and are empty strings when missing.
     */
    fun saveVillage() {
        val settings = applicationContext.getSharedPreferences("MyPref", MODE_PRIVATE)
        var longitude = settings.getString("long", "")!!
        var latitude = settings.getString("lat", "")!!
        var accuracy = settings.getString("Accuracy", "")!!
        var time = settings.getString("Time", "")!!
        if (globalState!!.villageActivityUpdateID != null && globalState!!.villageActivityUpdateID.length != 0) {
            val sGUID = globalState!!.villageActivityUpdateID
            // The row must match both the GUID and CreatedOn equal to strDate.
            val strUpdate = ("Update tblActivityUpdate_Village set VillageCode='" +
                    globalState!!.getsGlobalVillage() + "',ActivityDate='" + sdate + "',Is_Edited=0,UserID='" +
                    globalState!!.sglobalUser + "',Longitude='" + longitude + "',Latitude='" + latitude +
                    "',Accuracy='" + accuracy + "',Time='" + time +"',OOSCFCTB=" + (this.contactedBy()) +
                    " where GUID_Village='" + sGUID + "' and CreatedOn='" + strDate + "'"
                    )
            dataprovider!!.executeSql(strUpdate)
        } else {
            val sGUID = validate!!.random()
            // The new ID is stored before the insert, so the next save takes the update path.
            globalState!!.villageActivityUpdateID = sGUID
            val straddTeacher = ("Insert into tblActivityUpdate_Village(" +
                    "GUID_Village,VillageCode,ActivityDate,CreatedOn,Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,Is_Edited,UserID,OOSCFCTB)values('" +
                    sGUID + "','" + globalState!!.getsGlobalVillage() + "','" + sdate + "','" + strDate + "','" + longitude +
                    "','" + latitude + "','" + accuracy + "','" + time +
                    "',0,0,'" + globalState!!.sglobalUser + "'," + this.contactedBy() + ")")
            dataprovider!!.executeSql(straddTeacher)
        }
    }

}
