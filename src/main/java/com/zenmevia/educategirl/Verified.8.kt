package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class Verified : Activity() {
    private var validate: ValidateNew? = null
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var datetext: DatePicker? = null
    private var datepic: Dialog? = null
    private var discuss: ArrayList<MSTtopicDiscuss> = ArrayList<MSTtopicDiscuss>()
    private var lookup: ArrayList<Tbl_mstLookup> = ArrayList<Tbl_mstLookup>()
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Entry i + 1 holds row i, because slot 0 is the "Select" placeholder.
     */
    fun fillSpinner(combospinner: Spinner, iFlag: Int) {
        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)
        val name = arrayOfNulls<String>(discuss!!.size + 1)
        name[0] = "Select"
        if (discuss != null) {
            for (i in discuss!!.indices) {
                name[i + 1] = discuss!![i].topicDiscussName
            }
        }
        adapter = ArrayAdapter(this@Verified, R.layout.customspinner, name)
        combospinner.adapter = adapter
    }

    fun fillStatus(combospinner: Spinner) {
        var name: ArrayList<HashMap<String, String>>? = ArrayList<HashMap<String, String>>()
        name =
            dataProvider!!.getDynamicVal("Select * from MSTtopicDiscuss where Flag=" + 41 + " and Language=1 and TopicDIscussIDNew not in (6)")
        if (name != null) {
            val statusname = arrayOfNulls<String>(name.size + 1)
            statusname[0] = "Select"
            for (i in name.indices) {
                statusname[i + 1] = name[i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinner, statusname)
            combospinner.adapter = adapter
        }
    }

    /**
     * Position 0 is the "Select" entry added by fillSpinner, so list index is pos - 1. The list is
     * read again here and must come back in the same order as when the spinner was filled with
     * this flag and language. Returns 0 when nothing is chosen or the index is out of range.
     */
    fun returnID(spin: Spinner, flag: Int): Int {
        var name = ArrayList<MSTtopicDiscuss>()
        name =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                return name[pos - 1].topicDIscussID
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }


    fun returnIDNew(spin: Spinner, flag: Int): Int {
        var name = ArrayList<MSTtopicDiscuss>()
        name =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                return name[pos - 1].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Runs the same query as fillStatus so positions line up. The two query strings must stay
     * identical.
     */
    fun returnStatusIDNew(spin: Spinner): Int {
        var name = ArrayList<HashMap<String, String>>()
        name =
            dataProvider!!.getDynamicVal("Select * from MSTtopicDiscuss where Flag=" + 41 + " and Language=1 and TopicDIscussIDNew not in (6)")
        val pos = spin.selectedItemPosition
        if (pos > 0) {
            try {
                // A missing or non-numeric value throws, is caught, and the method falls through
                // to return 0.
                return Integer.valueOf(name[pos - 1]["TopicDIscussIDNew"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    fun filleligible(combospinner: Spinner) {

        try {
            // The value stored is the index in this array as reported by selectedItemPosition,
            // with 0 meaning nothing chosen. Reordering entries changes what saved positions refer
            // to.
            val name = arrayOf("Select", "हाँ", "नही")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillTargetReason(combospinner: Spinner) {
        try {
            val name = arrayOf(
                "Select",
                "माइग्रेटेड - हाल ही में वापस गाँव लौटे (COVID)",
                "कोई सर्वेयर यहां नहीं आया",
                "मौसमी पलायन",
                "हाल ही में किराएदार के रूप में गांव में आए हैं",
                "खेत घर से गांव में लौट आये हैं",
                "सर्वे के दौरान माता-पिता द्वारा अधूरी जानकारी दी",
                "अन्य"
            )
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillGender(combospinner: Spinner) {
        try {
            val name = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun fillAgeProof(combospinner: Spinner) {
        try {
            val name = arrayOf(
                "Select",
                "भामाशाह कार्ड",
                "समग्र कार्ड",
                "आधार कार्ड",
                "स्कूल के दस्तावेज",
                "राशन कार्ड",
                "जन्म प्रमाणपत्र",
                "अस्पताल के दस्तावेज"
            )
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun datapick(
        tv_datefilter: TextView?,
        spin_status: Spinner,
        llfollowup: LinearLayout?,
        lloosc: LinearLayout
    ) {
        val configuration = Configuration()
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
        datepic = Dialog(this@Verified)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepicker)
        val buttonseditdate = datepic!!.findViewById<View>(R.id.set) as Button
        val button_cancel = datepic!!
            .findViewById<View>(R.id.cancle) as Button
        (datepic!!.findViewById<View>(R.id.clear) as Button)
            .setOnClickListener {
                // Clear and Cancel both empty the field, so Cancel does not keep an earlier value.
                tv_datefilter!!.setText("")
                datepic!!.dismiss()
            }
        button_cancel.setOnClickListener {
            tv_datefilter!!.setText("")
            datepic!!.dismiss()
        }
        datetext = datepic!!
            .findViewById<View>(R.id.idfordate) as DatePicker
        // Dates after now cannot be picked.
        datetext!!.maxDate = System.currentTimeMillis()
        var year: Int
        var month: Int
        var day: Int
        if (tv_datefilter != null) {
            // Starts the picker at the date already shown. If parsing fails, cal keeps the current
            // time, so the picker opens on today.
            if (tv_datefilter!!.text != "" && tv_datefilter!!.text.toString().length > 0) {
                val dfDate = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                val cal = Calendar.getInstance(Locale.US)
                try {
                    // Parsed with Locale.US so the digits read the same whatever the device
                    // language.
                    cal.time = dfDate.parse(tv_datefilter!!.text.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                year = cal[Calendar.YEAR]
                month = cal[Calendar.MONTH]
                day = cal[Calendar.DAY_OF_MONTH]
                datetext!!.init(year, month, day, null)
            }
        }
        buttonseditdate.setOnClickListener { //method for retriving the data from the Date Picker and show this in edittext
            val seldate = datetext!!.dayOfMonth
            val seldataNew: String
            val month1: String
            val seldate1: String
            // Days 1–9 get a leading zero so the text matches the dd-MM-yyyy pattern parsed back
            // when the dialog reopens and in the age check below.
            seldate1 = when (seldate) {
                1 -> "0" + seldate
                2 -> "0" + seldate
                3 -> "0" + seldate
                4 -> "0" + seldate
                5 -> "0" + seldate
                6 -> "0" + seldate
                7 -> "0" + seldate
                8 -> "0" + seldate
                9 -> "0" + seldate
                else -> seldate.toString()
            }
            // DatePicker months are zero-based (January = 0), so add 1 before padding.
            val selmonth = datetext!!.month + 1
            month1 = when (selmonth) {
                1 -> "01"
                2 -> "02"
                3 -> "03"
                4 -> "04"
                5 -> "05"
                6 -> "06"
                7 -> "07"
                8 -> "08"
                9 -> "09"
                else -> selmonth.toString()
            }
            val selyear = datetext!!.year
            seldataNew =
                "$seldate1-$month1-$selyear"
            tv_datefilter!!
                .setText(seldataNew)

            // Compare the selected date with the current date
            val DateofpickerFormate = SimpleDateFormat("dd-MM-yyyy")
            var startdatenew: Date? = null
            var enddatenew: Date? = null
            try {
                var seldatenew: String? = null
                if (validate!!.getdateCurrent().length > 0) {
                    // If the third character is '-', the text is taken to be dd-MM-yyyy already.
                    // Otherwise it goes through dayndateConverter first. Text shorter than three
                    // characters throws here, and the catch leaves the date null.
                    if (validate!!.getdateCurrent().substring(2, 3) == "-") {
                        seldatenew = validate!!.getdateCurrent()
                    } else {
                        seldatenew = validate!!.dayndateConverter(validate!!.getdateCurrent())
                    }
                    enddatenew = DateofpickerFormate.parse(seldatenew)
                }
                if (tv_datefilter!!.text.toString().length > 0) {
                    if (tv_datefilter!!.text.toString().substring(2, 3) == "-") {
                        seldatenew = tv_datefilter!!.text.toString()
                    } else {
                        seldatenew =
                            validate!!.dayndateConverter(tv_datefilter!!.text.toString())
                    }
                    startdatenew = DateofpickerFormate.parse(seldatenew)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var proposed_date = 0

            // Start is the picked date and end is today, so the difference is the age in completed
            // years as of today.
            if (startdatenew != null && enddatenew != null) {
                proposed_date = getDiffYears(startdatenew, enddatenew)
            }
            // Both ends count, so ages 4 and 18 show the section. Nothing chosen in spin_status,
            // or a date that failed to parse (proposed_date stays 0), hides it.
            if(proposed_date>=4 && proposed_date<=18 && spin_status.selectedItemPosition>0) {
                lloosc.visibility = LinearLayout.VISIBLE
            }else{
                lloosc.visibility = LinearLayout.GONE
                setblank()
            }


            datepic!!.dismiss()
        }
        datepic!!.show()
    }

    /**
     * Counts whole years from first to last, one less when last falls before first's anniversary
     * in that year. For example, 15-08-2010 to 14-08-2024 gives 2024 - 2010 = 14; the months match
     * and day 15 > 14, so the result is 13.
     */
    fun getDiffYears(first: Date?, last: Date?): Int {
        val a =
            getCalendar(
                first
            )
        val b =
            getCalendar(
                last
            )
        var diff: Int = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
        GregorianCalendar()
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
            || a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(
                Calendar.DATE
            )
        ) {
            diff--
        }
        return diff
    }

    fun getCalendar(date: Date?): Calendar {
        val cal =
            Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }


    fun fillCombo(combospinner: Spinner, flag: String?) {
        lookup = dataProvider!!.getTbl_mstLookupnew(flag, global!!.getiGlobalLangID())
        if (lookup != null) {
            val name = arrayOfNulls<String>(lookup!!.size + 1)
            name[0] = "Select"
            for (i in lookup!!.indices) {
                name[i + 1] = lookup!![i].description
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, name)
            combospinner.adapter = adapter
        }
    }



    /**
     * Pairs with fillCombo for the same flag. pos counts the "Select" entry at 0, which returns 0.
     */
    fun returnID(flag: String?, pos: Int): Int {
        lookup = dataProvider!!.getTbl_mstLookupnew(flag, global!!.getiGlobalLangID())
        return if (pos > 0) {
            lookup!![pos - 1].lookupCode
        } else 0
    }

    /**
     * Reverse of returnIDNew: gives the spinner position (1-based, counting "Select") for IDNo, or
     * 0 if no row matches. With duplicate IDs, the last match wins.
     */
    fun returnpositionNew(flag: Int, IDNo: Int): Int {
        var student = ArrayList<MSTtopicDiscuss>()
        student =
            dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var pos = 0
        val j = student.size
        for (item in 0 until j) {
            if (IDNo == student[item].topicDIscussIDNew) pos = item + 1
        }
        return pos
    }

}
