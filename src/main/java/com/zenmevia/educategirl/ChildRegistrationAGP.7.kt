package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ChildRegistrationAGP : Activity() {

    private var village: ArrayList<mst5Village> = ArrayList()

    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var validateNew: ValidateNew? = null
    private var adapter: ArrayAdapter<String>? = null

    private var tv_enrolldate: TextView? = null
    private var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList()
    private var datepic2: Dialog? = null
    private var datetext2: DatePicker? = null

    fun datapick2() {
        var config = Configuration()
        this@ChildRegistrationAGP.getBaseContext().getResources().updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic2 = Dialog(this@ChildRegistrationAGP, R.style.datepicker)
        // The dialog closes only through its own buttons, never by an outside touch or back.
        datepic2!!.setCanceledOnTouchOutside(false)
        datepic2!!.setCancelable(false)
        datepic2!!.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic2!!.setContentView(R.layout.datepickernew)
        val set = datepic2!!.findViewById(R.id.set) as Button
        val cancel = datepic2!!.findViewById(R.id.cancle) as Button
        val clear = datepic2!!.findViewById(R.id.clear) as Button
        val tvHeading: Button = datepic2!!.findViewById(R.id.tvheading) as Button
        tvHeading.setText("नामांकन तारीख")
        // Clear and cancel both blank the field, so cancelling also drops an earlier chosen date.
        clear.setOnClickListener {
            tv_enrolldate!!.setText("")
            datepic2!!.dismiss()
        }
        cancel.setOnClickListener {
            tv_enrolldate!!.setText("")

            datepic2!!.dismiss()
        }

        datetext2 = datepic2!!.findViewById(R.id.idfordate) as DatePicker
        // The DatePicker cannot scroll past now.
        datetext2!!.maxDate = System.currentTimeMillis()
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal = Calendar.getInstance(Locale.US)
        try {
            // Preselects the date already in the field, otherwise the current date. If parsing
            // fails, cal keeps the current time from getInstance.
            if (tv_enrolldate != null && tv_enrolldate!!.text != "" && tv_enrolldate!!.text.toString().length > 0) {
                cal.time = df.parse(tv_enrolldate!!.text.toString())
            } else {
                cal.time = df.parse(validateNew!!.getdateCurrent())
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        datetext2!!.init(year, month, day, null)
        set.setOnClickListener {
            var str_datefromdatetext2 = ""
            val month_no = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            var day: String? = null
            day = datetext2!!.getDayOfMonth().toString()
            // Pads days 1 to 9 with a leading zero so the string is always dd-MM-yyyy and the
            // third character is the dash checked below.
            when (day) {
                "1" -> day = "0" + datetext2!!.getDayOfMonth()
                "2" -> day = "0" + datetext2!!.getDayOfMonth()
                "3" -> day = "0" + datetext2!!.getDayOfMonth()
                "4" -> day = "0" + datetext2!!.getDayOfMonth()
                "5" -> day = "0" + datetext2!!.getDayOfMonth()
                "6" -> day = "0" + datetext2!!.getDayOfMonth()
                "7" -> day = "0" + datetext2!!.getDayOfMonth()
                "8" -> day = "0" + datetext2!!.getDayOfMonth()
                "9" -> day = "0" + datetext2!!.getDayOfMonth()
                else -> {
                }
            }

            // DatePicker months are zero-based, so month_no maps index 0 to "01". For example, 5
            // March 2021 becomes "05-03-2021", matching the dd-MM-yyyy format used to parse and
            // compare it.
            str_datefromdatetext2 = day!! + "-" + month_no[datetext2!!.getMonth()] + "-" + datetext2!!.getYear()

            val inputFormat = SimpleDateFormat("dd-MM-yyyy")
            var mcldt2: Date? = null
            var mcldt11: Date? = null
            try {
                if (validateNew!!.getdateCurrent().length > 0) {


                    // A dash at index 2 means the text is already dd-MM-yyyy; anything else goes
                    // through dayndateConverter first. A string shorter than three characters
                    // makes substring throw, which the catch below absorbs, leaving the date null.
                    mcldt11 = inputFormat.parse(if (validateNew!!.getdateCurrent().substring(2, 3) == "-") {
                        validateNew!!.getdateCurrent()

                    } else {
                        validateNew!!.dayndateConverter(validateNew!!.getdateCurrent())
                    })
                }
                if (str_datefromdatetext2.length > 0) {

                    mcldt2 = inputFormat.parse(if (str_datefromdatetext2.substring(2, 3) == "-") {
                        str_datefromdatetext2

                    } else {
                        validateNew!!.dayndateConverter(str_datefromdatetext2)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (mcldt2 != null && mcldt11 != null) {
                getDiffYears(mcldt2, mcldt11)
            }

            // The picker's maxDate should already block future dates. This check also keeps the
            // dialog open with an alert instead of writing the field.
            if (validateNew!!.CheckDates(str_datefromdatetext2, validateNew!!.getdateCurrent())) {
                tv_enrolldate!!.setText(str_datefromdatetext2)

                datepic2!!.dismiss()

            } else {
                validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.nofuturedate))

            }
        }
        datepic2!!.show()
    }

    fun returnVillage(pos: String?): String {
        // Reloads the village list on every call, replacing the field's earlier contents.
        village = dataProvider!!.getvillageDashboard(global!!.getsGlobalVillage(), "0")
        val cnt = village.size

        for (i in 0 until cnt) {
            // A null pos becomes the string "null". The result is "" when no village code matches.
            if (pos.toString() == village[i].villageCode.toString()) {

                return village[i].villageName.toString()

            }
        }
        return ""
    }

    fun fillspinnerVillage(spin: Spinner?) {
        try {
            // Index 0 is the placeholder, the same as in the other fill methods.
            val array = arrayOf("Select",  "Same village", "Other village")
            adapter = ArrayAdapter(this@ChildRegistrationAGP, android.R.layout.simple_list_item_checked, array)
            spin!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillHaveWhatsapp(combospinner: Spinner?) {
        try {
            val array = arrayOf("Select", "हाँ", "नहीं")
            adapter = ArrayAdapter(this@ChildRegistrationAGP, android.R.layout.simple_list_item_checked, array)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    fun fillGender(combospinner: Spinner?) {
        try {
            val array = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter(this@ChildRegistrationAGP, android.R.layout.simple_list_item_checked, array)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillSpinner(combospinner: Spinner?, iFlag: Int) {
        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)

        var size = 0
        size = discuss!!.size
        if (discuss != null) {
            var arraysize = size + 1
            val array = arrayOfNulls<String>(arraysize)
            var index = 0
            // Slot 0 is the "Select" placeholder, so spinner position p maps to list index p - 1.
            // The return and position lookups below rely on this offset and on the query returning
            // rows in the same order.
            array[index++] = "Select"
            for (i in 0 until discuss!!.size) {
                array[index++] = discuss!![i].topicDiscussName
            }
            adapter = ArrayAdapter(this@ChildRegistrationAGP, R.layout.customspinner, array)
            combospinner!!.adapter = adapter

        }
    }

    fun fillSubjects(combospinner: Spinner?) {
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal("SELECT * FROM mstLookup where lookupFlag='CRA'")
        var size = FirCourse?.size ?: 0

        if (FirCourse != null) {
            var arraysize = size + 1
            var index = 0
            var array = arrayOfNulls<String>(arraysize)
            array[index++] = "Select"
            for (i in 0 until FirCourse.size) {
                array[index++] = FirCourse!![i]["Description"]

            }
            adapter = ArrayAdapter(this@ChildRegistrationAGP, R.layout.customspinner, array)
            combospinner!!.adapter = adapter
        }
    }
    private fun returnSubjects(position: Int): Int {
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal("SELECT * FROM mstLookup where lookupFlag='CRA'")
        var code = 0

        if (position > 0) {
            // Position 0 or less is the placeholder and gives code 0.
            code = validateNew!!.returnintValue(FirCourse[position - 1]["LookupCode"])
        }
        return code
    }
    fun returnSubjectpos(pos: Int): Int {
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal("SELECT * FROM mstLookup where lookupFlag='CRA'")
        val cnt = FirCourse.size
        var position = 0

        for (i in 0 until cnt) {
            if (pos.toString() == FirCourse[i]["LookupCode"].toString()) {

                // Gives the 1-based spinner position for a lookup code, or 0 (the placeholder)
                // when none matches. With duplicate codes, the last match wins.
                position = i + 1
            }
        }
        return position
    }

    fun fillSpin(combospinner: Spinner?, flag: Int, iValue: Int) {
        var query = ""
        when (iValue)
        {
            // iValue 0 lists every topic for the flag, 1 lists only topic 326, and any other value
            // lists all but 326, ordered by ID.
            0-> query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1"
            1 -> query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1 and TopicDIscussID=326"
            else -> query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1 and TopicDIscussID!=326 order by TopicDIscussID"
        }

        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal(query)
        var size = FirCourse.size
        if (FirCourse != null) {
            val array = arrayOfNulls<String>(size + 1)
            var index = 0
            array[index++] = "Select"
            for (i in 0 until FirCourse.size) {
                array[index++] = FirCourse!![i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(this@ChildRegistrationAGP, R.layout.customspinner, array)
            combospinner!!.adapter = adapter

        }
    }

    private fun returnclassid(position: Int, flag: Int): Int {
        var code = 0
        // Uses the unfiltered query, so positions line up with a spinner filled by fillSpin with
        // iValue 0.
        var query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1"
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal(query)
        if (position > 0) {
            code = validateNew!!.returnintValue(FirCourse!![position - 1]["TopicDIscussID"])
        }
        return code
    }

    fun returnClasspos(pos: Int, flag: Int): Int {
        var query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1"
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal(query)
        val cnt = FirCourse.size
        var position = 0

        for (i in 0 until cnt) {
            // IDs are compared as strings, so "0" matches only a stored "0".
            if (pos.toString() == FirCourse[i]["TopicDIscussID"].toString()) {

                position = i + 1
            }
        }
        return position
    }

    fun returnIDNew(spin: Spinner?, flag: Int): Int {

        var TopicDiscuss: ArrayList<MSTtopicDiscuss> = java.util.ArrayList<MSTtopicDiscuss>()
        TopicDiscuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var position = spin!!.selectedItemPosition
        if (position > 0) {
            // Drops the placeholder offset. An index past the list end is caught and 0 is
            // returned.
            position--
            try {
                return TopicDiscuss[position].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }
    fun returnIDNewEType(spin: Spinner?, flag: Int): Int {
        var TopicDiscuss: ArrayList<MSTtopicDiscuss> = java.util.ArrayList<MSTtopicDiscuss>()
        TopicDiscuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)

        var position = spin!!.selectedItemPosition
        if (position > 0) {
            position--
            try {
                // Returns topicDIscussID, whereas returnIDNew returns topicDIscussIDNew for the
                // same row.
                return TopicDiscuss[position].topicDIscussID
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}

    companion object {
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            val today = GregorianCalendar()
            // Counts whole years from first to last, dropping one when last's month and day come
            // before first's. For example, 15-06-2010 to 14-06-2020 gives 10 - 1 = 9, and
            // 15-06-2020 gives 10.
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
                    || a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)) {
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
