/*
 * Collects helpers shared by the app's screens: random ID strings made of random letters and
 * digits followed by a timestamp, conversion and comparison of date strings in the "dd-MM-yyyy"
 * and "yyyy-MM-dd" layouts, null-tolerant parsing of text into numbers, and reads and writes to a
 * private SharedPreferences file opened in init. Other methods run count and lookup queries
 * through DataProvider, fill and read Spinners and rows of CheckBoxes from query results, and show
 * small dialogs with an OK button. The preference methods, isServiceRunning, isNetworkconn and
 * showNetWorkError use the context and preferences stored on the instance, while most other
 * methods take their own Activity or Context argument. The spinner helpers rely on a "Select"
 * placeholder at position 0, so fillspinner, returnID and returnpos must run the same query and
 * get the rows back in the same order.
 */
package com.zenmevia.utility

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R

import java.math.BigInteger
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

/**
 * Build one instance per Context. The preferences handle is only set once init runs, so the
 * Save/Retrive preference methods work on any constructed instance.
 */
class ValidateNew(context: Context) {
    /**
     * Nullable, but isServiceRunning, isNetworkconn and showNetWorkError dereference it with !!,
     * so they need the constructor's context to still be set.
     */
    var context: Context? = context
    /**
     * Assigned in the init block at the end of the class. That block sits after MyPREFERENCES, and
     * Kotlin runs property initializers and init blocks in declaration order. Moving init above
     * MyPREFERENCES would make it read the name before the name is assigned.
     */
    var sharedpreferences: SharedPreferences?
    val MyPREFERENCES = "EGPreferences"

    /**
     * Returns 30 characters drawn uniformly from the 62-character alphabet, followed by the
     * current time.
     */
    fun random(): String {
        val candidateChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()
        val sb = StringBuilder()
        val random = Random()
        for (i in 0..29) {
            sb.append(candidateChars[random.nextInt(candidateChars.size)])
        }
        // "SS" is milliseconds padded to at least two digits, so the suffix is 16 or 17 characters
        // (5 ms prints "05", 123 ms prints "123"). The whole ID is therefore 46 or 47 characters
        // long.
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSS")
        val dt = Date()
        val dateTime = sdf.format(dt)
        return sb.toString() + dateTime
    }

    /**
     * Same scheme as random, but with 9 random characters (the range 0..8 is inclusive), giving 25
     * or 26 characters in total.
     */
    fun randomNew(): String {
        val candidateChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()
        val sb = StringBuilder()
        val random = Random()
        for (i in 0..8) {
            sb.append(candidateChars[random.nextInt(candidateChars.size)])
        }
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSS")
        val dt = Date()
        val dateTime = sdf.format(dt)
        return sb.toString() + dateTime
    }

    /**
     * Parses both strings as "dd-MM-yyyy". It returns 1 when the first date is later, 2 when it is
     * earlier, 3 when they are the same day, and 0 when either string fails to parse. For example,
     * "05-01-Y" against "04-01-Y" gives 1.
     */
    fun DateCopare(currentdate1: String?, dbdate2: String?): Int {
        try {
            var date1: Date? = null
            var date2: Date? = null
            val dates = SimpleDateFormat("dd-MM-yyyy")
            try {
                date1 = dates.parse(currentdate1)
            } catch (e: ParseException) {
                e.printStackTrace()
                return 0
            }
            try {
                date2 = dates.parse(dbdate2)
            } catch (e: ParseException) {
                e.printStackTrace()
                return 0
            }
            // These formatted copies only go to standard output; the result comes from the
            // compareTo chain below.
            val dateString = dates.format(date1)
            println(dateString)
            val dateStrings = dates.format(date2)
            println(dateStrings)
            // The !! holds because a failed parse has already returned 0 above.
            if (date1!!.compareTo(date2) > 0) {
                return 1
            } else if (date1.compareTo(date2) < 0) {
                return 2
            } else if (date1.compareTo(date2) == 0) {
                return 3
            }
        } catch (e: android.net.ParseException) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * Uses the opposite numbering from DateCopare. It returns 3 when date1 is after date2, 1 when
     * it is before, 2 when they are equal, and 0 when parsing throws, because every exception is
     * caught.
     */
    fun getDate(date1: String?, date2: String?): Int {
        var curr = 0

        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        try {
            val d2 = dateFormat.parse(date2)
            val d1 = dateFormat.parse(date1)
            val c1 = Calendar.getInstance()
            val c2 = Calendar.getInstance()
            c1.time = d1
            c2.time = d2
            when {
                c1.after(c2) -> {
                    curr = 3
                }
                c1.before(c2) -> {
                    curr = 1
                }
                // The == calls Calendar.equals, which also compares calendar settings. Both
                // calendars come from getInstance, so the time value decides the result.
                c1 == c2 -> {
                    curr = 2
                }
            }
        } catch (e: Exception) {
            println(e)
        }

        return curr
    }

    /**
     * Same codes as getDate (3 for after, 1 for before, 2 for equal, 0 on failure), but both
     * inputs are in "yyyy-MM-dd" layout.
     */
    fun getDatedtd(date1: String?, date2: String?): Int {
        var curr = 0

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        try {
            val d2 = dateFormat.parse(date2)
            val d1 = dateFormat.parse(date1)
            val c1 = Calendar.getInstance()
            val c2 = Calendar.getInstance()
            c1.time = d1
            c2.time = d2
            when {
                c1.after(c2) -> {
                    curr = 3
                }
                c1.before(c2) -> {
                    curr = 1
                }
                c1 == c2 -> {
                    curr = 2
                }
            }
        } catch (e: Exception) {
            println(e)
        }

        return curr
    }

    /**
     * Reorders "yyyy-MM-dd" text into "dd-MM-yyyy" by swapping the first and third dash-separated
     * parts without validating them, so "a-b-c" becomes "c-b-a". Null or empty input gives "".
     * Input with fewer than three parts throws when parts[2] is indexed.
     */
    fun dayndateConverter(sdate: String?): String {
        var sdate = sdate
        if (sdate != null && sdate.length != 0) {
            val parts =
                sdate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val Year = parts[0]
            val month = parts[1]
            sdate = parts[2] + "-" + month + "-" + Year
        } else {
            sdate = ""
        }
        return sdate
    }

    /**
     * Treats null, empty text and the literal word "null" in any letter case as missing, and
     * returns "" for all three.
     */
    fun returnStringValue(myString: String?): String {
        return if (myString == null || myString.equals("null", ignoreCase = true) || myString.length <= 0) "" else myString
    }

    /**
     * Reads the middle part of a "dd-MM-yyyy" string as an integer, so "05-03-Y" gives 3. Null or
     * empty input gives 0. Non-numeric text throws NumberFormatException, and fewer than three
     * parts throws on parts[2].
     */
    fun Month(sdate: String?): Int {
        var sdate = sdate
        var mymonth = 0
        if (sdate != null && sdate.length != 0) {
            val parts = sdate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val dt = parts[0]
            val month = parts[1]
            sdate = parts[2]
            mymonth = month.toInt()
        }
        return mymonth
    }

    /**
     * Same reordering as dayndateConverter, from year-first to day-first. It takes non-null text
     * and also turns the value "0" into "".
     */
    fun changeDateFormat(Dt: String): String {
        var dt = Dt
        if (dt.length > 0 && !dt.equals("0", ignoreCase = true)) {
            val parts = dt.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val Year = parts[0]
            val month = parts[1]
            dt = parts[2]
            dt = parts[2] + "-" + month + "-" + Year
        } else {
            dt = ""
        }
        return dt
    }
    /**
     * Null, empty and "null" give 0. Any other text must be whole-number text, so "1.5" throws
     * NumberFormatException.
     */
    fun returnintValue(myData: String?): Int {
        var i = 0
        if (!myData.equals("null", ignoreCase = true)) {
            if (myData != null && myData.length != 0) {
                i = myData.toInt()
            }
        }
        return i
    }

    /**
     * Missing values (null, empty or "null") become BigInteger zero. Other text goes straight to
     * the BigInteger constructor, which throws on anything that is not integer text.
     */
    fun returnbigintValue(myData: String?): BigInteger {
        var myData = myData
        if (myData.equals(
                "null",
                ignoreCase = true
            ) || myData == null || myData.length == 0
        ) myData = "0"
        return BigInteger(myData)
    }

    /**
     * Takes non-null text. Empty text and "null" give 0L; other text is parsed with toLong and
     * throws on non-numeric input.
     */
    fun returnlongValue(myData: String): Long {
        var myData = myData
        var i = 0L
        if (myData.equals("null",ignoreCase = true) || myData.length <= 0) {
            myData = ""
        }else{
            i = myData.toLong()
        }
        return i
    }

    fun returnDoubleValue(myData: String?): Double {
        var myData = myData
        var i = 0.0
        if (myData == null || myData.equals("null", ignoreCase = true) || myData.length <= 0) {
            myData = ""
        }else{
            i = myData.toDoubleOrNull() ?: 0.0
        }
        return i
    }

    /**
     * Takes a "dd-MM-yyyy" string and returns a year that starts in April: months 1 to 3 give the
     * previous year. For example, "15-02-Y" gives Y-1, while "15-04-Y" gives Y. Empty text gives
     * "". getYearBasedOnFinancialLogic applies the same rule to today's date.
     */
    fun ChangeDateYY(Dt: String): String {
        var dt = Dt
        if (dt.length > 0) {
            val parts = dt.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val month = parts[1]
            var Year = ""
            val iMonth = month.toInt()
            if (iMonth < 4) {
                Year = (parts[2].toInt() - 1).toString()
            } else {
                Year = parts[2]
            }
            dt = parts[2]
            dt = Year
        } else {
            dt = ""
        }
        return dt
    }

      /**
       * When countsession is 0, this returns the first nonzero pending-record count it finds. For
       * any other countsession it returns 0 without querying.
       */
      fun returnsyscount(activity: Activity?, countsession: Int): Int {

        var count = 0
        val factory = DataProvider(activity)
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")
        val formattedDate = df.format(c.time)

        Daybetween(formattedDate)
        if (countsession == 0) {

            // The tables are checked in the fixed order below and the first nonzero count is
            // returned, so the result is the count for one table, not a total across tables. Each
            // table's condition is the one written in its own query.
            count = factory.getMaxRecord("select count(*) from tblActivityUpdate_School where Is_Edited=1")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from tblActivityUpdate_Village where Is_Edited=0")
            if(count>0){
                return count
            }

        count = factory.getMaxRecord("select count(*) from TblActivityUpdate_Office where Is_Edited=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from TblActivityUpdate_Baseline where IsEdited=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from mst5Village where downloasStatus=1")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from tblDTD where Is_Edited=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from tblDTDMobileActivity where Is_Edited=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from Tbl_GKP where IsUpload=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from tblOOSG where Is_Edited=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from tblChildOOSG where Is_Edited=0")
            if(count>0){
                return count
            }

            count = factory.getMaxRecord("select count(*) from tblCLLSG where Is_Edited=0")
            if(count>0){
                return count
            }
        }
        // Reached with 0 when every table count was zero or countsession was not 0.
        return count
    }

    /**
     * Counts whole days from the fixed base "01-01-1900" to date2 ("dd-MM-yyyy"), so the day after
     * the base gives 1. Null or empty input gives 0, and so does a parse failure, because d keeps
     * its initial 0.
     */
    fun Daybetween(date2: String?): Long {

        var l: Long = 0
        if (date2 != null && date2.length > 0) {
            var d = 0
            var days2: Long = 0

            val c1 = "01-01-1900"
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            try {
                val date1 = sdf.parse(c1)
                val date222 = sdf.parse(date2)

                // The millisecond difference is divided by 86,400,000 and rounded rather than
                // truncated. Days that are 23 or 25 hours long across a daylight-saving change
                // still count as one whole day.
                days2 = Math.round((date222.time - date1.time) / (1000 * 60 * 60 * 24).toDouble())
                d = days2.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            l = d.toLong()
        }
        return l
    }


    /**
     * Maps empty text and the literal "null" shown in the view to "".
     */
    fun returnStringValueOfTextView(myTextView: TextView): String {
        var myString = ""
        myString = myTextView.getText().toString()
        return if (myString.equals("null", ignoreCase = true) || myString.length <= 0 || myString == null) "" else myString
    }
    fun returnStringValueOfEditText(myTextView: EditText): String {
        var myString = ""
        myString = myTextView.getText().toString()
        return if (myString.equals("null", ignoreCase = true) || myString.length <= 0 || myString == null) "" else myString
    }

    /**
     * Today's date as "dd-MM-yyyy", the layout expected by DaybetweenDates and DaybetweenDatesNew.
     */
    fun getdateCurrent(): String {

        val c = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")
        val formattedDate = df.format(c.time)
        return formattedDate
    }

    /**
     * Today's date as "yyyy-MM-dd". logoutFlag, datebetweendatesNew and saveEnrollModified compare
     * or store this exact text.
     */
    fun getdate(): String {

        val c = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = df.format(c.time)
        return formattedDate
    }

    /**
     * Timestamp in "yyyy-MM-dd HH:mm:ss", the same pattern calculateTimeDuration parses.
     */
    fun getdatetime(): String {

        val c = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formattedDate = df.format(c.time)
        return formattedDate
    }

    /**
     * Both arguments are "dd-MM-yyyy" strings, parsed again for each comparison. Text that fails
     * to parse leaves the result false.
     */
    public fun CheckDates(startDate: String?, endDate: String?): Boolean {
        var b = false
        val dfDate = SimpleDateFormat("dd-MM-yyyy")
        try {

            if (dfDate.parse(startDate).before(dfDate.parse(endDate))
                ||
                dfDate.parse(startDate) == dfDate.parse(endDate)
            )
                b = true//If start date is on or before end date

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return b
    }

  /**
   * The transparent window background lets the dialog_ok layout's own shape show through. The
   * window is then stretched to full width and centred. Tapping outside the dialog or pressing OK
   * closes it.
   */
  fun  CustomAlertSaveIntent(activity: Activity,msg:String?) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(com.zenmevia.educategirl.R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutWindow = dialog.window
        layoutWindow!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        layoutWindow.setGravity(Gravity.CENTER)
        val txtmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txtmsg.setText(msg)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)

        btn_ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Strict version of CheckDates: the result is true only when the start date is earlier than
     * the end date. Parse failures leave it false.
     */
    public fun CheckDatesIn(startDate: String?, endDate: String?): Boolean {
        var b = false
        val dfDate = SimpleDateFormat("dd-MM-yyyy")
        try {
            if (dfDate.parse(startDate).before(dfDate.parse(endDate))) b =
                true //If start date is before end date
            else if (dfDate.parse(startDate) == dfDate.parse(endDate)) b =
                false //If two dates are equal
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return b
    }


    /**
     * apply writes to disk in the background. A read through RetriveSharepreferenceString right
     * after this call already sees the new value in memory.
     */
    public fun SaveSharepreferenceString(key: String?,value:String?){
        val editor = sharedpreferences!!.edit()
        editor.putString(key, value)
        editor.apply()
    }
    /**
     * A missing key gives "".
     */
    public fun RetriveSharepreferenceString(key: String?):String{

        val value = sharedpreferences!!.getString(key, "")
        return value
    }

    public fun SaveSharepreferenceInt(key: String?,value:Int){
        val editor = sharedpreferences!!.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * A missing key gives 0, so a stored 0 cannot be told apart from an absent key.
     */
    public fun RetriveSharepreferenceInt(key: String?):Int{

        val value = sharedpreferences!!.getInt(key, 0)
        return value
    }

    /**
     * Stored as a HashSet, so duplicates collapse and order is lost; a list of "b", "a", "b" comes
     * back as a two-element set in no set order.
     */
    public fun saveSharepreferenceList(key: String?,valuelist:List<String>?){
        val editor = sharedpreferences!!.edit()
        editor.putStringSet(key, HashSet(valuelist))
        editor.apply()
    }
    /**
     * Returns null when the key was never saved. SharedPreferences requires callers not to modify
     * the returned set, so copy it before changing it.
     */
    public fun retriveSharepreferenceList(key: String?): Set<String>? {

        val value = sharedpreferences!!.getStringSet(key, null)
        return value
    }

    /**
     * Keeps only the part before "T" and reorders its year-month-day into day-month-year, so
     * "Y-M-DT10:20:30" becomes "D-M-Y". Input without "T" is reordered as a whole.
     */
    fun dayndateConverterWithTime(sdate: String?): String {
        var sdate = sdate
        if (sdate != null && sdate.length != 0) {
            val separated =
                sdate.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val parts =
                separated[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val Year = parts[0]
            val month = parts[1]

            sdate = parts[2] + "-" + month + "-" + Year
        } else {
            sdate = ""
        }
        return sdate
    }

     /**
      * Unlike CustomAlertSaveIntent, this does not resize the window, so the dialog keeps its
      * default width. The text goes into the layout's tvheading view.
      */
     fun showAlert(context: Activity, text:String?){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showalert, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        tvheading.setText(text)


        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)

        btn_ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Drops the time part after "T" but keeps year-first order, so "Y-M-DT10:20:30" becomes
     * "Y-M-D". Null, empty and "null" give "", so the result is never null despite the nullable
     * return type.
     */
    fun dayndateConverterWithTimeDownload(sdate: String?): String? {
        var sdate = sdate
        if (sdate != null && sdate.length != 0 && !sdate.equals("null",ignoreCase = true)) {
            val separated =
                sdate.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val parts =
                separated[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val Year = parts[0]
            val month = parts[1]

            sdate = Year + "-" + month + "-" + parts[2]
        } else {
            sdate = ""
        }
        return sdate
    }

    /**
     * Turns "Y-M-DT10:20:30" into "Y-M-D 10:20:30". Input with no "T" gives "", because both parts
     * are needed.
     */
    fun datewithtime(sdate: String?): String? {
        var sdate = sdate
        if (sdate != null && sdate.length != 0 && !sdate.equals("null",ignoreCase = true)) {
            val separated =
                sdate.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(separated.size>1){
                val parts =
                    separated[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val Year = parts[0]
                val month = parts[1]

                sdate = Year + "-" + month + "-" + parts[2] + " " + separated[1]
            }else{
                sdate=""
            }

        } else {
            sdate = ""
        }
        return sdate
    }

    /**
     * Same shape as randomNew: 9 random characters followed by the 16- or 17-character timestamp.
     */
    fun randomEnrolment(): String {
        val candidateChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()
        val sb = StringBuilder()
        val random = Random()
        for (i in 0..8) {
            sb.append(candidateChars[random.nextInt(candidateChars.size)])
        }
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSS")
        val dt = Date()
        val dateTime = sdf.format(dt)
        return sb.toString() + dateTime
    }
    /**
     * month is 1-based; 1 gives the first month's full name in the default locale. Passing 0
     * indexes -1 and throws.
     */
    fun getMonth(month: Int): String ? {
        return DateFormatSymbols().months[month - 1]

    }



    /**
     * Returns date2 minus today in days, so a date three days ahead gives 3 and yesterday gives
     * -1. Empty input or a parse failure gives 0.
     */
    fun DaybetweenDates(date2: String?): Long {
        val date1 = getdateCurrent()
        var l: Long = 0
        if (date1 != null && date1.length > 0 && date2 != null && date2.length > 0) {
            var days2: Long
            var d = 0
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            try {
                val date11 = sdf.parse(date1)
                val date222 = sdf.parse(date2)

                days2 = Math.round((date222.time - date11.time) / (1000 * 60 * 60 * 24).toDouble())
                d = days2.toInt()
                l = d.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return l
    }

    /**
     * Returns 1 when sdate ("dd-MM-yyyy") falls within the two fixed bounds parsed below, both
     * ends inclusive, and 0 otherwise.
     */
    fun datebetweendates(sdate: String?):Int{
        var isDateBetween=0
        try {
            isDateBetween=0
            val sdf1 = SimpleDateFormat("dd-MM-yyyy")
            // Strict parsing rejects impossible days such as "32-01-Y" instead of rolling them
            // into the next month.
            sdf1.isLenient = false
            var date1: Date? = null
            var date2: Date? = null
            var date3: Date? = null
            try {
                date1 = null
                date2 = null
                try {
                    date1 = sdf1.parse("01-04-2022")
                    date2 = sdf1.parse(sdate)
                    date3 = sdf1.parse("31-03-2023")

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // The null check covers a failed parse of sdate, which leaves date2 null and keeps
                // the result at 0.
                if (date2 != null && date2.compareTo(date1) >= 0 && date2.compareTo(date3) <= 0) {
                    isDateBetween=1
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } catch (ex: android.net.ParseException) {
            ex.printStackTrace()
        }
        return isDateBetween
    }

    /**
     * Returns 1 when today falls between sdate and edate ("yyyy-MM-dd"), both ends inclusive. A
     * parse failure returns 0 straight away.
     */
    fun datebetweendatesNew(sdate: String?,edate: String?):Int{
        var isDateBetween=0
        try {
            isDateBetween=0
            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
            sdf1.isLenient = false
            var date1: Date? = null
            var date2: Date? = null
            var date3: Date? = null
            try {
                date1 = null
                date2 = null
                date3 = null
                try {
                    date1 = sdf1.parse(sdate)
                    date2 = sdf1.parse(getdate())
                    date3 = sdf1.parse(edate)

                } catch (e: ParseException) {
                    e.printStackTrace()
                    return isDateBetween
                }
                if (date2!!.compareTo(date1) >= 0 && date2.compareTo(date3) <= 0) {
                    isDateBetween=1
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } catch (ex: android.net.ParseException) {
            ex.printStackTrace()
        }
        return isDateBetween
    }

     /**
      * Opposite sign from DaybetweenDates: this returns today minus date2. A date2 three days in
      * the past gives 3.
      */
     fun DaybetweenDatesNew(date2: String?): Long {
        val date1 = getdateCurrent()
        var l: Long = 0
        if (date2 != null && date2.length > 0 && date1!=null &&date1.length>0) {
            var days2: Long
            var d = 0
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            try {
                val date11 = sdf.parse(date2)
                val date222 = sdf.parse(date1)

                    days2 = Math.round((date222.time - date11.time) / (1000 * 60 * 60 * 24).toDouble())
                    d = days2.toInt()
                    l = d.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return l
    }
    /**
     * Counts today's rows in each table by matching the date column against getdate's text. A
     * stored value in any other layout, or with a time part, is not counted.
     */
    fun logoutFlag(activity: Activity?): Int {
        var logoutflag = 0
        val factory = DataProvider(activity)
        val basline = factory.getMaxRecord("Select count(*) from TblActivityUpdate_Baseline where ActivityDate='" + getdate() + "'")
        val office = factory.getMaxRecord("Select count(*) from TblActivityUpdate_Office where ActivityDate='" + getdate() + "'")
        val school = factory.getMaxRecord("Select count(*) from tblActivityUpdate_School where ActivityDate='" + getdate() + "'")
        val village = factory.getMaxRecord("Select count(*) from tblActivityUpdate_Village where ActivityDate='" + getdate() + "'")
        val tblChildOOSG = factory.getMaxRecord("Select count(*) from tblChildOOSG where CreateDate='" + getdate() + "'")
        val tblDTDMobileActivity = factory.getMaxRecord("Select count(*) from tblDTDMobileActivity where ActivityDate='" + getdate() + "'")
        val tblEnrolment = factory.getMaxRecord("Select count(*) from tblEnrolment where ActivityDate='" + getdate() + "'")
        val tblOOSG = factory.getMaxRecord("Select count(*) from tblOOSG where ActivityDate='" + getdate() + "'")
        val tblSafetySecurity = factory.getMaxRecord("Select count(*) from tblSafetySecurity where CreateDate='" + getdate() + "'")
        val tblVerification = factory.getMaxRecord("Select count(*) from tblVerification where CreateDate='" + getdate() + "'")
        val tblChildRegistration = factory.getMaxRecord("Select count(*) from tblChildRegistration where CreateDate='" + getdate() + "'")
        val tblChildAttendance = factory.getMaxRecord("Select count(*) from tblChildAttendance where CreateDate='" + getdate() + "'")

        // The result is 1 only when all ten listed counts are zero and either the registration
        // count or the attendance count for today is exactly 1. Any other combination gives 0.
        if(basline==0 && office==0 && school==0 && village==0 && tblOOSG==0 && tblChildOOSG == 0 && tblDTDMobileActivity==0 && tblEnrolment==0 && tblSafetySecurity==0 && tblVerification==0){
            if(tblChildRegistration==1 || tblChildAttendance==1) {
                logoutflag = 1

            }
        }
        return logoutflag
    }

    /**
     * Fills the Spinner with "Select" at position 0, followed by the DisplayMem column of each row
     * in query order. When the query returns no rows the existing adapter is left in place.
     * activity must be non-null because of the !!.
     */
    public fun fillspinner(activity: Activity?, spin: Spinner, sql: String, DisplayMem: String) {
        val factory = DataProvider(activity)
        var list = ArrayList<HashMap<String, String>>()
        list= factory.getDynamicVal(sql)
        if (list != null && list.size > 0) {
            val Arry = arrayOfNulls<String>(list.size + 1)
            Arry[0] = "Select"
            var i = 0
            while (i < list.size) {
                Arry[i + 1] = list[i][DisplayMem]
                i++
            }
            val adapters = ArrayAdapter<String>(activity!!, R.layout.customspinnerlatest, Arry)
            spin.adapter = adapters
        }
    }
    /**
     * Here DisplayMem names the column holding the numeric id. Selected position p maps to row p-1
     * because of the placeholder, so picking position 3 reads row 2. The placeholder, an empty
     * value or no rows gives 0; non-integer text throws.
     */
    fun returnID(activity: Activity?, spin: Spinner, sql: String, DisplayMem: String): Int {
        var id = 0
        val pos = spin.selectedItemPosition
        var list = ArrayList<HashMap<String, String>>()

        val factory = DataProvider(activity)
        list= factory.getDynamicVal(sql)
        if (list != null && list.size > 0) {

            if (pos > 0) {
                val checknull = list[pos - 1][DisplayMem]!!
                if (checknull.length > 0) {
                    id = list[pos - 1][DisplayMem]!!.toInt()
                }
            }

        }

        return id
    }
    /**
     * Inverse of returnID: returns the row index plus one for the first row whose DisplayMem value
     * equals id. For example, id 7 found at row 2 gives position 3. An id of 0 or less, or no
     * match, gives 0, which is the placeholder.
     */
    fun returnpos(activity: Activity?, id: Int, sql: String, DisplayMem: String): Int {
        var pos = 0
        var list = ArrayList<HashMap<String, String>>()

        val factory = DataProvider(activity)
        list= factory.getDynamicVal(sql)
        if (list != null && list.size > 0) {
            if (id > 0) {
                for (k in list.indices) {
                    val checknull = list[k][DisplayMem]!!
                    val selid: Int
                    if (checknull.length > 0) {
                        selid = list[k][DisplayMem]!!.toInt()
                        if (selid != null && id == selid)
                            return k + 1
                    }
                }
            }
        }
        return pos
    }

    /**
     * Same dialog as CustomAlertSaveIntent without the resize. Pressing OK also gives the spinner
     * the validation_bg background so the field in error stands out.
     */
    fun CustomAlertSpinner(activity: Activity, spin: Spinner, msg:String?) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(com.zenmevia.educategirl.R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txtmsg.setText(msg)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)

        btn_ok.setOnClickListener {
            dialog.dismiss()
            spin.setBackgroundResource(R.drawable.validation_bg)
        }
        dialog.show()
    }
    /**
     * Pressing OK closes the dialog, then clicks and focuses the EditText and marks it with
     * validation_bg. Tapping outside only closes the dialog.
     */
    fun CustomAlertEdit(activity: Activity, et: EditText, msg:String?) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(com.zenmevia.educategirl.R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val dialogWindow = dialog.window
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txtmsg = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txtmsg.setText(msg)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)

        btn_ok.setOnClickListener {
            dialog.dismiss()
            et.performClick()
            et.requestFocus()
            et.setBackgroundResource(R.drawable.validation_bg)
        }
        dialog.show()
    }

    /**
     * Returns the ids of the checked boxes in child order, joined with commas. If boxes 1, 2 and 3
     * exist and 1 and 3 are checked, the result is "1,3"; with none checked it is "".
     */
    public fun GetAnswerTypeCheckBoxButtonID(LinearANS: LinearLayout): String {
        var YesID = ""
        var cb: CheckBox
        val childCount = LinearANS.childCount

        for (i in 0 until childCount) {
            val v: View = LinearANS.getChildAt(i)
            // Every child must be a CheckBox, or this cast throws ClassCastException.
            cb = v as CheckBox


            if (cb.isChecked()) {
                if (YesID.length == 0)
                    YesID = cb.getId().toString()
                else
                    YesID = YesID + "," + cb.id

            }

        }
        return YesID
    }
    /**
     * Restores the state saved by GetAnswerTypeCheckBoxButtonID: each box is checked exactly when
     * its id appears in value and unchecked otherwise.
     */
    public fun SetAnswerTypeCheckBox(LinearANS: LinearLayout, value: String?) {
        var cb: CheckBox
        val childCount = LinearANS.childCount

        for (i in 0 until childCount) {
            val v: View = LinearANS.getChildAt(i)
            cb = v as CheckBox

            cb.setChecked(check(cb.id, value))// Make check according to the id of the checkbox to selected

        }

    }


    /**
     * Returns true when i appears in the comma-separated id list s, so check(3, "1,3") is true.
     * Null, empty and "null" give false. Each part must be bare integer text: "1, 3" throws on "
     * 3".
     */
    fun check(i: Int, s: String?): Boolean {

        var flag = false
        if (s != null && !s.equals("null", ignoreCase = true) && s.length > 0) {
            val strlist =
                s.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s1 in strlist) {
                if (s1.toInt() == i) {
                    flag = true
                    break
                }
            }
        }
        return flag

    }

    /**
     * Clears the layout and adds one CheckBox per row. Each box takes its id from the LookupCode
     * column and its text from Description; checkbox state is later read and written through those
     * ids.
     */
    public fun fillCheckBox(sValue: String?, layout: LinearLayout, common: ArrayList<HashMap<String, String>>,
                             activity: Activity) {
        layout.removeAllViews()
        if (common.size > 0) {
            val cb1 = arrayOfNulls<CheckBox>(common.size)
            for (i in common.indices) {
                cb1[i]= CheckBox(activity)
                // A width weight of 1 makes the boxes share the row's width equally when the
                // layout is horizontal.
                var params =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
                    )
                cb1[i]!!.setLayoutParams(params)
               layout.addView(cb1[i])
                // LookupCode must be integer text or this throws. Duplicate codes would give
                // several boxes the same view id.
                cb1[i]!!.setId(common[i]["LookupCode"]!!.toInt())

                cb1[i]!!.setText(common[i]["Description"])
                cb1[i]!!.setTextColor(activity.resources.getColor(R.color.Black))
                cb1[i]!!.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                // getDimension already returns pixels, so the size is applied in pixel units to
                // avoid scaling it a second time.
                cb1[i]!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(com.intuit.ssp.R.dimen._10ssp)
                )

                // Checking the option with id 4 disables all others; unchecking it enables them again
                cb1[i]!!.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        if (cb1[i]!!.id == 4) {
                            SetAnswerTypeCheckBoxNew(layout, 4)
                        }
                    } else {
                        if (cb1[i]!!.id == 4) {
                            SetAnswerTypeCheckBoxNew1(layout)
                        }

                    }
                }

                // The listener is attached before this pre-check. Restoring a saved 4 therefore
                // runs SetAnswerTypeCheckBoxNew right away, which only reaches boxes already added
                // to the layout by earlier iterations.
                if (sValue != null) {

                    if (sValue.length != 0 && !sValue.equals("null", ignoreCase = true) && sValue.length > 0) {


                        val splited = sValue.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()// make Array by comma(,) separated
                        for (j in splited.indices) {

                            // Each comma-separated part must be integer text, otherwise toInt
                            // throws while the boxes are being built.
                            val cid = splited[j].toInt()//convert into integer
                            if (cid != null && cid == cb1[i]!!.id) { //check null and make checked
                                cb1[i]!!.isChecked = true

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Checks the box whose id equals value, then unchecks and disables every other box. Unchecking
     * another box fires its listener, but those listeners only act for id 4, so no chain of calls
     * follows. The matching box's enabled state is left as it was.
     */
    public fun SetAnswerTypeCheckBoxNew(LinearANS: LinearLayout, value: Int) {

        val childCount = LinearANS.childCount
        for (i in 0 until childCount) {
            val v: View = LinearANS.getChildAt(i)
            val cb: CheckBox = v as CheckBox
            if (cb.id == value) {
                cb.setChecked(true)
            } else {
                cb.setChecked(false)
                cb.setEnabled(false)
            }
        }

    }

    /**
     * Re-enables every box without changing which ones are checked.
     */
    public fun SetAnswerTypeCheckBoxNew1(LinearANS: LinearLayout) {

        val childCount = LinearANS.childCount
        for (i in 0 until childCount) {
            val v: View = LinearANS.getChildAt(i)
            val cb: CheckBox = v as CheckBox
            cb.setEnabled(true)

        }

    }

    /**
     * Matches on the fully qualified class name. On Android 8.0 and later, getRunningServices only
     * reports the calling app's own services.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {

        val manager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (service in manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true
            }
        }
        return false
    }
    /**
     * Returns "" when the package lookup throws NameNotFoundException.
     */
    fun getVersion(context: Context): String? {
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
    /**
     * Records a modification of the enrolment identified by UniqueCode. The row gets IsUploaded 0,
     * today's yyyy-MM-dd date as ModifyDate, and the global user taken from the application object
     * as ModifyBy.
     */
    fun saveEnrollModified(activity: Activity, description:String,UniqueCode:String){


        val factory = DataProvider(activity)
        val appState = activity.application as Global

        val value = ContentValues()
        value.put("UniqueCode",UniqueCode)
        value.put("ModifyBy", appState.sglobalUser)
        value.put("ModifyDate", getdate())
        value.put("IsUploaded", 0)
        value.put("Description", description)
        factory.Save(value,"tblEnrolmentModified" ,
            arrayOf(),
            arrayOf(),0)

    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     * Each check reads activeNetworkInfo again.
     */
    fun isNetworkconn(): Boolean {
        val cm: ConnectivityManager = context!!
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isAvailable
                && cm.activeNetworkInfo!!.isConnected

    }
    /**
     * Built on the stored context, which needs to be an Activity for the dialog window to attach.
     * The OK button has an empty handler; AlertDialog buttons close the dialog on their own.
     */
    fun showNetWorkError() {
        val builder = AlertDialog.Builder(context)
        val alertDialog = builder.create()
        alertDialog.setTitle("Educategirl")
        alertDialog.setMessage("No Network access.")
        alertDialog.setButton(
            "OK"
        ) { dialog, which -> }
        alertDialog.show()
    }

    fun getCurrentYear(): String? {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        return year.toString()
    }

    /**
     * Counts the days from date1 to date2 inclusive: the same date gives 1, and the first to the
     * third day of a month gives 3. A parse failure also gives 1, because the +1 below still runs.
     */
    fun DaybetweenTwoDates(date1: String?, date2: String?): Long {

        var l: Long = 0
        if (date1 != null && date1.length > 0 && date2 != null && date2.length > 0) {
            var days2: Long
            var d = 0
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            try {
                val date11 = sdf.parse(date1)
                val date222 = sdf.parse(date2)

                days2 = Math.round((date222.time - date11.time) / (1000 * 60 * 60 * 24).toDouble())
                d = days2.toInt()
                l = d.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Adds one so that both end days are counted.
            l += 1
        }
        return l
    }

    fun getYearBasedOnFinancialLogic(): Int {
        val currentCalendar: Calendar = Calendar.getInstance()
        val currentYear: Int = currentCalendar.get(Calendar.YEAR)
        val currentMonth: Int = currentCalendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so values 0 to 2 are January to March, which belong to the
        // previous year here. This matches ChangeDateYY.
        return if (currentMonth < 3) {
            currentYear - 1
        } else currentYear

    }
    fun isAlphanumericButNotOnlyNumbers(input: String): Boolean {
        var containsLetter = false
        var containsDigit = false
        for (i in input.indices) {
            // isDigit and isLetter follow Unicode categories, so non-ASCII digits and letters also
            // count. Each loop stops at its first match.
            if (input[i].isDigit()) {
                containsDigit = true
                break
            }
        }
        for (i in input.indices) {
            if (input[i].isLetter()) {
                containsLetter = true
                break
            }
        }
        // Check if the string is alphanumeric and not only numbers
        return containsLetter || containsDigit && containsLetter
    }
    /**
     * Returns 1 only for a string that is exactly ten digits with the first digit from 6 to 9, and
     * 0 otherwise.
     */
    fun checkMobileNo(mobNo: String?): Int {

        var mobileValid = 0
        if (mobNo != null && mobNo != "null" && mobNo.length!=0) {

//Creating the Pattern
            val phonepattern = Pattern.compile("[6-9]{1}[0-9]{9}")

//finding and comparing with the entered number
            val match2 = phonepattern.matcher(mobNo)

            // matches requires the pattern to cover the whole string, so a valid number with a "+"
            // prefix, an extra digit or spaces gives 0.
            if (match2.matches()) {
                mobileValid = 1
            } else {
                mobileValid = 0
            }
        }
        return mobileValid
    }
    /**
     * Covers fourteen days starting from the most recent Sunday. If today is a Wednesday, the
     * range runs from three days ago through the Saturday ten days ahead, both ends inclusive.
     */
    fun isDateInRange(dateToCheck: LocalDate): Boolean {



        // Get today's date
        val today = LocalDate.now()

        // Start of the current week (the last Sunday, or today if it is Sunday)
        val startOfCurrentWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))

        // Last day of the following week
        val endOfSecondWeek = startOfCurrentWeek.plusWeeks(2).minusDays(1)

        // Check if the dateToCheck falls within the range
        return dateToCheck >= startOfCurrentWeek && dateToCheck <= endOfSecondWeek
    }


    /**
     * MSTUser is queried with no filter, and the text comes back as getRecord returns it.
     */
    fun userLevel(activity: Activity): String {
        val factory = DataProvider(activity)

        return factory.getRecord("Select UserLevel from MSTUser")
    }

    /**
     * Reads the session start from a different preferences file than MyPREFERENCES, so the start
     * time must be written there in getdatetime's "yyyy-MM-dd HH:mm:ss" layout.
     */
    fun calculateTimeDuration(context: Context): Long {
            val sharedPreferences = context.getSharedPreferences("EducateGirl",  Context.MODE_PRIVATE)
            val startTimeString = sharedPreferences.getString(Constant.sessionStartTime, null)

            var startTimeMillis: Long
            if (startTimeString != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                try {
                    val startTimeDate: Date? = dateFormat.parse(startTimeString)
                    // A missing or unparsable start time falls back to now, so the method then
                    // returns 0.
                    startTimeMillis = startTimeDate?.time ?: System.currentTimeMillis()
                } catch (e: ParseException) {
                    e.printStackTrace()
                    startTimeMillis = System.currentTimeMillis()
                }
            } else {
                startTimeMillis = System.currentTimeMillis()
            }

            val endTimeMillis = System.currentTimeMillis()
            val durationMillis = endTimeMillis - startTimeMillis
            // Integer division truncates to whole minutes: 150 seconds gives 2.
            return durationMillis / (60 * 1000)
        }



    /**
     * Opens the preferences file named by MyPREFERENCES, private to the app, that every
     * Save/Retrive method reads and writes.
     */
    init{
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
    }




}
