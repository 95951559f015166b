package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TravelManagementDetailsActivity : Activity() {

    private var dataProvider: DataProvider? = null

    private var datepic: Dialog? = null
    private var tvdate: TextView? = null
    private var datetext: DatePicker? = null
    private var validate: ValidateNew? = null
    private var month = 0
    private var year = 0
    private var vtype = 0

    fun datepickfuture() {

        val conf = Configuration()
        baseContext.resources.updateConfiguration(
            conf,
            baseContext.resources.displayMetrics
        )

        datepic = Dialog(this, R.style.datepicker)
        // Outside taps and the back key cannot close the picker, so it closes only through its
        // buttons.
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is set.
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)

        val b1 = datepic!!.findViewById<Button>(R.id.set)
        val cancle = datepic!!.findViewById<Button>(R.id.cancle)
        val clear = datepic!!.findViewById<Button>(R.id.clear)

        val heading = datepic!!.findViewById<Button>(R.id.tvheading)
        heading.text = getString(R.string.date)
        clear.setOnClickListener {
            tvdate!!.text = ""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener {
            tvdate!!.text = ""
            datepic!!.dismiss()

        }
        datetext = datepic!!.findViewById(R.id.idfordate)
        val startDate=validate!!.RetriveSharepreferenceString(Constant.StartDate)
        val endDate=validate!!.RetriveSharepreferenceString(Constant.EndDate)
        val startYear = validate!!.returnintValue(startDate.split("-")[0])
        // Stored dates are split as year-month-day, and the month is lowered by one because
        // Calendar months start at 0. For example, "2024-04-15" becomes 2024, 3, 15.
        val startMonth = validate!!.returnintValue(startDate.split("-")[1]) - 1
        val startDay = validate!!.returnintValue(startDate.split("-")[2])
        val endYear = validate!!.returnintValue(endDate.split("-")[0])
        val endMonth = validate!!.returnintValue(endDate.split("-")[1]) - 1
        val endDay = validate!!.returnintValue(endDate.split("-")[2])
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar = Calendar.getInstance();
        val matrixmonth =
            validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))

        // Calendar.set changes only the date fields, so both limits keep the current time of day.
        calendar.set(startYear, startMonth, startDay)
       val minDate = calendar.timeInMillis
        datetext!!.minDate=minDate
       calendar.set(endYear, endMonth, endDay)
       // The upper limit is capped at now, so no future date can be picked even when the end date
       // lies ahead.
       val maxDate = calendar.timeInMillis.coerceAtMost(System.currentTimeMillis())
       datetext!!.maxDate=maxDate
        // The field is reopened at its earlier value, parsed as dd-MM-yyyy. Text that does not
        // parse falls back to the default start below.
        if (tvdate != null && tvdate!!.text.length > 0) {
            try {
                val c = Calendar.getInstance()
                val strdate = sdf.parse(tvdate!!.text.toString())
                c.time=strdate!!
                datetext!!.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH) , c.get(Calendar.DATE), null)


            } catch (e: Exception) {
                e.printStackTrace()
                // With matrixmonth 5, the picker opens on Calendar month 3 (April) of the computed
                // year.
                datetext!!.init(getCurrentYearCalender(), matrixmonth - 2, startDay, null)
            }

        } else {
            datetext!!.init(getCurrentYearCalender(), matrixmonth - 2, startDay, null)
        }
        b1.setOnClickListener {
            // The zero-based picker month indexes this table, and the day is padded to two digits.
            // For example, 5 March 2024 gives "05-03-2024", the same pattern sdf parses.
            val monthname= arrayOf("01","02","03","04","05","06","07","08","09","10","11","12")
            var day: String = if (datetext!!.dayOfMonth < 10) {
                "0" + datetext!!.dayOfMonth
            } else {
                datetext!!.dayOfMonth.toString()
            }

            val month = monthname[datetext!!.month]
            val year = datetext!!.year
            val monthYear = "$day-$month-$year"
            val sentMaxDate = getMaxDate()
            // The checks run in order, and the first one that fails shows its alert and keeps the
            // picker open. Any comparison result other than 1 rejects the date.
            if (sentMaxDate.isNotEmpty() && validate!!.DateCopare(monthYear, validate!!.dayndateConverter(sentMaxDate)) != 1) {
                validate?.CustomAlertSaveIntent(
                    this@TravelManagementDetailsActivity,
                    "\u0906\u092a\u0928\u0947 \u0907\u0938 \u0924\u093f\u0925\u093f \u0915\u0947 \u0932\u093f\u090f \u0905\u092a\u094d\u0930\u0942\u0935\u0932 \u0939\u0947\u0924\u0941 \u0921\u0947\u091f\u093e \u092a\u0939\u0932\u0947 \u0939\u0940 \u092d\u0947\u091c \u0926\u093f\u092f\u093e \u0939\u0948"
                )
                return@setOnClickListener
            } else if (!checkSelectedDate(monthYear)) {
                validate?.CustomAlertSaveIntent(
                    this@TravelManagementDetailsActivity,

                    "\u0906\u092a \u0935\u0930\u094d\u0924\u092e\u093e\u0928 \u0926\u093f\u0928\u093e\u0902\u0915 \u0915\u093e \u091a\u092f\u0928 \u0928\u0939\u0940\u0902 \u0915\u0930 \u0938\u0915\u0924\u0947"
                )
                return@setOnClickListener
            }else if (dataProvider!!.getMaxRecord("Select max(IsPerdim) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and TravelDate='"+validate!!.dayndateConverter(monthYear)+"'")==1 && vtype==2){
                validate?.CustomAlertSaveIntent(
                    this@TravelManagementDetailsActivity,
                    "\u0906\u092a \u0907\u0938 \u0924\u093f\u0925\u093f \u092e\u0947\u0902 \u0914\u0930 \u092f\u093e\u0924\u094d\u0930\u093e \u0928\u0939\u0940\u0902 \u091c\u094b\u0921\u093c \u0938\u0915\u0924\u0947"
                )
                return@setOnClickListener
            }
            tvdate!!.text = monthYear
            datepic!!.dismiss()
        }
            datepic!!.show()
    }

    /**
     * The range ends at the month's real length. For example, February 2023 gives 21..28.
     */
    fun isCurrentDateBetween21AndEnd(): Boolean {
        val currentDate = Calendar.getInstance()
        val day = currentDate.get(Calendar.DAY_OF_MONTH) // Get current day
        val lastDayOfMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH) // Get last day of the month

        return day in 21..lastDayOfMonth
    }

    /**
     * The year goes down by one during January to March and then up by one when matrixmonth is 1
     * to 3. In February 2025 with matrixmonth 2 it stays 2025, and in May 2025 with matrixmonth 2
     * it becomes 2026.
     */
    fun getCurrentYearCalender(): Int {
        val currentCalendar = Calendar.getInstance()
        var currentyear=currentCalendar.get(Calendar.YEAR)

         if (getCurrentMonthFlag()==2){
            currentyear--
        }

        val matrixmonth =
            validate!!.returnintValue(validate!!.RetriveSharepreferenceString(Constant.matrixMonth))
        if (matrixmonth ==1||matrixmonth ==2||matrixmonth ==3){
            currentyear++
        }
        return currentyear
    }
    /**
     * Calendar months are 0-based, so April (3) maps to 1, December (11) to 9, January (0) to 10
     * and March (2) to 12.
     */
    fun getCurrentFinancialMonth(): Int {
        val currentCalendar = Calendar.getInstance()
        var currentmonth=currentCalendar.get(Calendar.MONTH)

        if((currentmonth+1)>=4) {
            currentmonth = currentmonth-2
        }else{
            currentmonth = currentmonth+10
        }

        return currentmonth
    }

    /**
     * Returns 2 for January to March and 1 for every other month.
     */
    fun getCurrentMonthFlag(): Int {
        val currentCalendar = Calendar.getInstance()
        val currentmonth=currentCalendar.get(Calendar.MONTH)
        if (currentmonth in 0..2){
            // January, February or March
            val monthFlag=2
            return monthFlag
        }else{
            val monthFlag=1
            return monthFlag
        }

    }
    /**
     * The body is empty and super is not called, so the back key never leaves this screen.
     */
    override fun onBackPressed() {


    }
    /**
     * The result depends only on whether a letter is present, and digits do not change it.
     */
    fun isAlphanumericButNotOnlyNumbers(input: String): Boolean {
        val hasDigit = input.any { it.isDigit() }
        val hasLetter = input.any { it.isLetter() }
        // Ensures it's not only numbers and contains at least one letter
        return hasLetter || (hasDigit && hasLetter)
    }
    fun CustomAlertIncomplete(
        activity: Activity,
        msg: String
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity
            .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout =
            inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(dialogLayout)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.CENTER)
        val txt_alert_message =
            dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btnyes = dialog.findViewById<View>(R.id.btn_ok) as Button
        // Only OK opens the list screen. A tap outside closes the alert without navigating.
        btnyes.setOnClickListener {
            dialog.dismiss()

            activity.startActivity(Intent(this@TravelManagementDetailsActivity, TravelManagementListActivity::class.java))
        }
        dialog.show()
    }

}
