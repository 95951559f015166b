package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DailyAttendance : Activity() {
    var datepic: Dialog?=null
    var datetext: DatePicker?=null
    var isFCTB=0
    var present=0
    var absent=0
    var dataProvider: DataProvider?=null
    var subcamp=0
    var validate: ValidateNew? = null
    var tbltb: TableRow?=null
    var adapter: ArrayAdapter<String>?=null

    var spincamp: Spinner?= null
    var spinsubcamp: Spinner?= null
    var spinsession: Spinner?= null
    var spin_tbname: Spinner?= null
    var tv_attdate: TextView?= null
    var griddetails: GridView?= null
    var btn_save: Button?= null
    var imageView2: ImageView?= null
    var ivdeleteAtt: ImageView?= null
    var tvgallery2: TextView?= null
    var tvwt: TextView?= null

    fun fillsubcamp(combospinner: Spinner, campID: Int) {
        val str = "Select * from MSTtopicDiscuss where Flag=70 and Language=" + 1 + " and TopicDIscussIDNew=$campID"
        val arrayList1 = ArrayList<Any?>()
        val arrayList2 = (dataProvider!!).getDynamicVal(str)
        // Slot 0 holds the "Select" placeholder, so query row i lands at position i + 1.
        // returnSubcampID relies on this offset.
        val values = arrayOfNulls<String>(arrayList2.size + 1)
        values[0] = "Select"
        var i = 0
        val length = arrayList2.size
        while (i < length) {
            val obj = arrayList2[i]
            i++
            values[i] = obj["TopicDiscussName"]
        }
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, values)
        combospinner.adapter = adapter
        // Restores the stored position. The date change in datapick resets subcamp to 0, which
        // selects the placeholder.
        spinsubcamp!!.setSelection(subcamp)
    }
    /**
     * Re-runs the same query as fillsubcamp, so row order must match what the spinner was filled
     * with.
     */
    fun returnSubcampID(spin: Spinner, campID: Int): Int {
        val str = "Select * from MSTtopicDiscuss where Flag=70 and Language=" + 1 + " and TopicDIscussIDNew=$campID"
        val arrayList1 = ArrayList<Any?>()
        val arrayList2 = (dataProvider!!).getDynamicVal(str)
        var position = spin.selectedItemPosition
        // Position 0 is the placeholder and gives 0, as does an ID that fails to parse.
        if (position > 0) {
            // Undoes the placeholder offset: spinner position 3 maps to query row 2.
            position--
            try {
                return Integer.valueOf(arrayList2[position]["TopicDIscussID"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }
    /**
     * Returns 1 after showing one alert for the first failing check, or 0 when all pass. It also
     * recounts present and absent as a side effect.
     */
    fun validation(): Int {
        present=0
        absent=0
        var columncount=0

        // Only rows the grid has currently created as child views are counted and checked.
        for (i in 0 until griddetails!!.childCount) {
            val inflatedlayout = griddetails!!.getChildAt(i) as ViewGroup
            val spin = inflatedlayout.findViewById<Spinner>(R.id.spinatt)
            val tvstatus = inflatedlayout.findViewById<TextView>(R.id.tvstatus)
            val ethindi1 = inflatedlayout.findViewById<EditText>(R.id.ethindi1)
            val ethindi2 = inflatedlayout.findViewById<EditText>(R.id.ethindi2)
            val etmath1 = inflatedlayout.findViewById<EditText>(R.id.etmath1)
            val etmath2 = inflatedlayout.findViewById<EditText>(R.id.etmath2)

            // Rows whose status matches neither label add to no count, which makes the all-marked
            // check below fail.
            if (tvstatus.text.toString()=="उपस्थित"){
                present++
            }
            if (tvstatus.text.toString()=="अनुपस्थित"){
                absent++
            }
            if (tvstatus.text.toString()=="उपस्थित" || tvstatus.text.toString()=="अनुपस्थित"){
                columncount++
            }
            val hindi1=ethindi1.text.toString().length
            val math1=etmath1.text.toString().length

            if (ethindi1.text.toString().length==0 && ethindi1.isEnabled){

            }
            if (etmath1.text.toString().length==0 && etmath1.isEnabled){

            }
            if (ethindi1.text.toString().length>0) {

                if (validate!!.returnintValue(ethindi1.text.toString()) > 4 && validate!!.returnintValue(ethindi1.text.toString()) < 12 && ethindi2.text.toString().length > 0) {

                }
            }

            if (etmath1.text.toString().length>0) {

                if (validate!!.returnintValue(etmath1.text.toString()) > 4 && validate!!.returnintValue(etmath1.text.toString()) < 12 && etmath2.text.toString().length > 0) {

                }
            }

            if (etmath1.text.toString().length>0) {
                if (validate!!.returnintValue(etmath1.text.toString()) > 4 && validate!!.returnintValue(etmath1.text.toString()) < 10 && etmath2.text.toString().length>0) {
                    validate!!.returnintValue(etmath2.text.toString())
                }
            }
        }
        // Checks run in this order and stop at the first failure, so the user sees one message at
        // a time.
        if (isFCTB == 0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendance,
                getString(R.string.selectactivitydoneby)
            )
            return 1
        }
        else if (tbltb!!.visibility==View.VISIBLE && spin_tbname!!.selectedItemPosition==0) {
            validate!!.CustomAlertSaveIntent(
                this@DailyAttendance,
                getString(R.string.selecttbname)
            )
            return 1
        }
        else if (tv_attdate!!.text.toString().length == 0) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectdate))
            return 1
        }
        else if (spincamp!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectcamp))
            return 1
        }
        else if (spinsession!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectsession))
            return 1
        }
        else if (columncount!=griddetails!!.childCount) {
            validate!!.CustomAlertSaveIntent(this@DailyAttendance, getString(R.string.selectallchildatt))
            return 1
        }
        else {
            return 0
        }
    }

    fun datapick() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )

        datepic = Dialog(this@DailyAttendance , R.style.datepicker)
        // The dialog can only be closed through its own buttons.
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        // requestFeature must come before setContentView, or the window throws.
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)

        val btnset = datepic!!.findViewById<View>(R.id.set) as Button
        val btncancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val btnclear = datepic!!.findViewById<View>(R.id.clear) as Button
        datepic!!.findViewById<Button>(R.id.tvheading).setText(getString(R.string.date))
        // Clear and cancel both blank the attendance date.
        btnclear.setOnClickListener {
            tv_attdate!!.setText("")
            datepic!!.dismiss()
        }

        btncancle.setOnClickListener {
            tv_attdate!!.setText("")
            datepic!!.dismiss()
        }

        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        // Future days cannot be picked in the widget. The set handler checks this again with
        // CheckDates.
        datetext!!.maxDate = System.currentTimeMillis()

        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        var mydate = Calendar.getInstance(Locale.US)


                // With no date shown yet, the picker opens on the current date. If parsing fails,
                // the calendar keeps the time it was created with.
                try {
                    mydate.time =
                        if (tv_attdate != null && tv_attdate!!.text != "" && tv_attdate!!.text.toString().length > 0) sdf.parse(
                            tv_attdate!!.text.toString()
                        )!! else sdf.parse(
                            validate!!.getdateCurrent()
                        )!!
                } catch (e: ParseException) {
                    e.printStackTrace()
                }


        datetext!!.init(mydate[Calendar.YEAR], mydate[Calendar.MONTH],
            mydate[Calendar.DATE], null
        )
        btnset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // DatePicker months are 0-based, so index 0 maps to "01".
                val month = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
                // Pads the day so the text matches the dd-MM-yyyy format used for parsing. Day 5
                // with month index 2 gives "05-03-" followed by the year.
                var date: String = when (datetext!!.dayOfMonth) {
                    1 -> "01"
                    2 -> "02"
                    3 -> "03"
                    4 -> "04"
                    5 -> "05"
                    6 -> "06"
                    7 -> "07"
                    8 -> "08"
                    9 -> "09"
                    else -> datetext!!.dayOfMonth.toString()
                }
                val monthnames = month[(datetext!!.month)]
                date += "-" + monthnames + "-" + datetext!!.year
                if (!validate!!.CheckDates(date, validate!!.getdateCurrent())) {
                    validate!!.CustomAlertSaveIntent(this@DailyAttendance , getString(R.string.nofuturedate))
                } else if (validate!!.DaybetweenDatesNew(date)>20){
                    validate!!.CustomAlertSaveIntent(this@DailyAttendance,"20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                }else {
                    var count=0
                    for (i in 0 until griddetails!!.childCount) {
                        val inflatedlayout = griddetails!!.getChildAt(i) as ViewGroup
                        val tvstatus = inflatedlayout.findViewById<TextView>(R.id.tvstatus)
                        if (tvstatus.text.toString()=="उपस्थित" || tvstatus.text.toString()=="अनुपस्थित"){
                            count++
                        }
                    }
                    // The date can change freely only when every row is already marked or the same
                    // date is picked again. Otherwise the user must confirm, with code 2, before
                    // marked attendance is discarded.
                    if (count==griddetails!!.childCount || date==tv_attdate!!.text.toString()){
                        sessionshow="0"
                        tv_attdate!!.setText(date)
                        attdate=date
                        datepic!!.dismiss()

                        // A new date resets the session, camp, sub-camp and photo state so they
                        // are chosen again for that day.
                        week=0
                        session=0
                        checkSession=0
                        spinsession!!.setSelection(0)
                        spincamp!!.setSelection(0)
                        btn_save!!.visibility = View.VISIBLE
                        tvwt!!.visibility = View.VISIBLE
                        spinsession!!.isEnabled=true
                        spincamp!!.isEnabled=true
                        ivdeleteAtt!!.visibility = View.GONE
                        sCheckDate = ""
                        subcamp=0
                        tvgallery2!!.text = ""
                        imageView2!!.isEnabled=true
                    }
                    else{
                        CustomAlertClose("सभी उपस्थिति दर्ज नहीं है। यदि आप तारीख बदलते हैं, तो दर्ज उपस्थिति हटा दी जाएगी। क्या आप तारीख बदलना चाहते हैं?",2,date,datepic)
                    }
                }
            }
        })
        datepic!!.show()
    }


}
