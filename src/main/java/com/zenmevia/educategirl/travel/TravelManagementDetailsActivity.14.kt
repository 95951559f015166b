package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TravelManagementDetailsActivity : Activity() {

    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null


    var tvTravelStartTime: TextView? = null
    var tvTravelEndTime: TextView? = null
    var tvdate: TextView? = null
    var spinTravelType: Spinner? = null
    var spinMealDetails: Spinner? = null
    var sUniqueTravelCode: String = ""
    var layDateBothVisit: LinearLayout? = null
    var layTravelStartTimeBoth: LinearLayout? = null
    var layTravelEndTimeBoth: LinearLayout? = null
    var etPerDiem: EditText? = null
    private var endTime: Calendar? = null
    private var startTime: Calendar? = null
    private var iShow = 0

    /**
     * Returns true when dateString is a day other than today. Both sides pass through the same
     * format, so the time of day is ignored. Unparseable input throws.
     */
    fun checkSelectedDate(dateString: String): Boolean {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val formattedCurrentDate: String =
            sdf.format(Date())

        val date1 = sdf.parse(dateString)
        val date2 = sdf.parse(formattedCurrentDate)

        val isDifferent = date1 != date2

        return isDifferent


    }

    private fun timePicker(textview: TextView, isBedtime: Boolean) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.timepicker, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val timePicker = dialog.findViewById<TimePicker>(R.id.idfortime)
        val clear = dialog.findViewById<Button>(R.id.clear)
        val cancel = dialog.findViewById<Button>(R.id.cancel)
        val set_time = dialog.findViewById<Button>(R.id.set)

        timePicker.setIs24HourView(false)

        if (tvTravelStartTime!!.text.isNotEmpty()) {
            startTime = getTimeFromTextView(tvTravelStartTime!!)
        }

        if (tvTravelEndTime!!.text.isNotEmpty()) {
            endTime = getTimeFromTextView(tvTravelEndTime!!)
        }
        val c: Calendar
        if (textview.text.isNotEmpty()) {
            // The text must read "hh:mm AM" or "hh:mm PM". Uppercasing lets "pm" match, and any
            // other shape throws here.
            val time = textview.text.toString().trim().uppercase(Locale.getDefault())
            val timeParts = time.split(":", " ")
            val hour = timeParts[0].toInt()
            val minute = timeParts[1].toInt()
            val isPM = timeParts[2] == "PM"

            c = Calendar.getInstance()
            // Calendar.HOUR runs 0–11, so 12 maps to 0. For example, "12:30 PM" gives HOUR 0 with
            // PM, which is HOUR_OF_DAY 12.
            c.set(Calendar.HOUR, if (hour == 12) 0 else hour) // 12-hour format uses 0 for 12
            c.set(Calendar.MINUTE, minute)
            c.set(Calendar.AM_PM, if (isPM) Calendar.PM else Calendar.AM)
        } else {
            c = Calendar.getInstance()
        }
        // Set current time
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]


        timePicker.hour = hour
        timePicker.minute = minute

        dialog.show()
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        set_time.setOnClickListener {
            timePicker.clearFocus()
// Get hour and minute from TimePicker

            val hour = timePicker.hour
            val minute = timePicker.minute

            // Format 24-hour time to 12-hour time with AM/PM
            val amPm = if (hour >= 12) "PM" else "AM"
            // Hour 0 becomes "12:xx AM" and 13 becomes "01:xx PM", matching the format the parsers
            // above expect.
            val hour12 = when (hour % 12) {
                0 -> 12
                else -> hour % 12
            }

            val time = String.format(
                Locale.getDefault(),
                "%02d:%02d %s",
                hour12,
                minute,
                amPm
            )
            val selectedTime = Calendar.getInstance()

            // Both sides of each comparison use today's date with seconds and milliseconds at
            // zero, so only hour and minute decide the order.
            selectedTime.set(Calendar.HOUR_OF_DAY, hour)
            selectedTime.set(Calendar.MINUTE, minute)
            selectedTime.set(Calendar.SECOND, 0)
            selectedTime.set(Calendar.MILLISECOND, 0)

            // Validate start and end times
            if (isBedtime) {
                // Start time validation
                if (endTime != null && endTime != null) {
                    endTime!!.apply {
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    if (selectedTime.timeInMillis >= endTime!!.timeInMillis) {
                        Toast.makeText(
                            this,
                            "Start time must be earlier than End time",
                            Toast.LENGTH_SHORT
                        ).show()
                        textview.text = ""
                        return@setOnClickListener
                    }
                }
                // Only the new start is checked against saved ranges here. The end field is passed
                // empty so it is not considered.
                if(checkTimeValid(time,"")){
                    textview.text = time
                    startTime = selectedTime
                }else{
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "कृपया वैध समय चुनें। इस समय के लिए रिकॉर्ड पहले से ही उपलब्ध है"
                    )
                }

            } else {
                // End time validation
                if (startTime != null) {
                    startTime!!.apply {
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)

                    }

                    if (selectedTime.timeInMillis <= startTime!!.timeInMillis) {
                        Toast.makeText(
                            this,
                            "End time must be later than Start time",
                            Toast.LENGTH_SHORT
                        ).show()
                        textview.text = ""
                        return@setOnClickListener
                    }
                }

                if(checkTimeValid("",time)){
                    textview.text = time
                    endTime = selectedTime
                }else{
                    validate!!.CustomAlertSaveIntent(
                        this,
                        "कृपया वैध समय चुनें। इस समय के लिए रिकॉर्ड पहले से ही उपलब्ध है"
                    )
                }


            }
            // The pair is rechecked as a whole, because a start and end that each pass alone can
            // still enclose a saved range.
            if (checkTimeValid(tvTravelStartTime!!.text.toString(),tvTravelEndTime!!.text.toString()) == true) {
                dialog.dismiss()
                calculatePerDiem()
                // When totalHours falls below minutes and the meal selection maps to 4, the meal
                // choice and per diem are reset.
                if (totalHours < minutes){
                    if (returnSpinID("T9", spinMealDetails!!) == 4) {
                        spinMealDetails!!.setSelection(0)
                        etPerDiem!!.setText("0")
                    }
                }

            }else {
                validate!!.CustomAlertSaveIntent(
                    this,
                    "कृपया वैध समय सीमा चुनें। इस समय सीमा के लिए रिकॉर्ड पहले से ही उपलब्ध है"
                )
                // Clearing the text and the matching Calendar stops a rejected value from
                // constraining the next pick.
                textview.text = ""
                if (isBedtime)startTime = null
                else endTime = null

                dialog.dismiss()
            }

        }
        cancel.setOnClickListener { dialog.dismiss() }
        clear.setOnClickListener {
            textview.text = ""
            // The cleared side's Calendar is also reset, so later picks are not compared against a
            // removed time.
            if (isBedtime)startTime = null
            else endTime = null
            dialog.dismiss()
        }
    }

    private var minutes=0.0
     var totalHours = 0.0

    fun checkTimeValid(
        sCurrentStartTime: String?,
        sCurrentEndTime: String?
    ): Boolean {
        try {
            var listTravelDetails: ArrayList<HashMap<String, Any?>>? = null

            val dtMMDDYY = validate!!.dayndateConverter(tvdate!!.text.toString())
            // When iShow is 1, the record with the same UniqueCode is left out, so an edited
            // record does not clash with its own saved times.
            if (iShow == 1) {
                // Exclude the record being edited if iShow == 1
                listTravelDetails = dataProvider!!.getDynamicVal(
                    "Select * from tblTravelMatrixDeatils2024 where DeleteFlag=1 and " + "TravelDate" + " = '" + dtMMDDYY.replace("'", "''") + "' and " + "UniqueCode" + "!='" + sUniqueTravelCode.replace("'", "''") + "'"
                )
            } else {
                // Just check TravelDate if iShow != 1
                listTravelDetails = dataProvider!!.getDynamicVal(
                    "Select * from tblTravelMatrixDeatils2024 where DeleteFlag=1 and " + "TravelDate" + " = '" + dtMMDDYY.replace("'", "''") + "'"
                )
            }

            // Parsing "hh:mm a" keeps only the time of day, so stored and new times compare on one
            // shared day. The AM/PM marker is parsed in the device's default locale.
            val sdf = java.text.SimpleDateFormat("hh:mm a")
            val currentStartTime: Date? = sCurrentStartTime?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { sdf.parse(it) }  // Start time (if selected)
            val currentEndTime: Date? = sCurrentEndTime?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { sdf.parse(it) }  // End time (if selected)

            // No saved records on this date means any time is accepted.
            if (listTravelDetails != null && listTravelDetails.isNotEmpty()) {
                for (i in listTravelDetails.indices) {
                    val startTimeStr = validate!!.returnStringValue(listTravelDetails[i]["LoginTime"] as String?)
                    val endTimeStr = validate!!.returnStringValue(listTravelDetails[i]["LogoutTime"] as String?)

                    // Records missing either time have no range to overlap, so they are skipped.
                    if (startTimeStr.isNotEmpty() && endTimeStr.isNotEmpty()) {
                        val startTime = sdf.parse(startTimeStr.trim()) // Existing start time from List
                        val endTime = sdf.parse(endTimeStr.trim())     // Existing end time from List

                        // If start time is selected and end time is empty, validate against the start range
                        if (currentStartTime != null && currentEndTime == null) {
                            if (currentStartTime >= startTime && currentStartTime < endTime) {
                                return false  // Invalid case: Start time falls within an existing range
                            }
                        }

                        // If end time is selected and start time is empty, validate against the end range
                        if (currentStartTime == null && currentEndTime != null) {
                            if (currentEndTime > startTime && currentEndTime <= endTime) {
                                return false  // Invalid case: End time falls within an existing range
                            }
                        }

                        // If both start and end times are selected, validate both
                        if (currentStartTime != null && currentEndTime != null) {
                            // Ranges are half-open: a new start may equal an existing end and a
                            // new end may equal an existing start. With 10:00 AM–12:00 PM stored,
                            // 12:00 PM–01:00 PM passes, while 11:30 AM–01:00 PM fails.
                            val startTimeInRange = (currentStartTime >= startTime) && (currentStartTime < endTime)
                            val endTimeInRange = (currentEndTime > startTime) && (currentEndTime <= endTime)
                            // These catch a new range that fully covers an existing one, or lies
                            // fully inside it, even when neither endpoint falls strictly within
                            // it.
                            val rangeOverlapsBefore = (currentStartTime <= startTime && currentEndTime >= endTime) // New range starts before and ends after
                            val rangeOverlapsAfter = (startTime <= currentStartTime && endTime >= currentEndTime) // New range starts after and ends before
                            if (startTimeInRange || endTimeInRange || rangeOverlapsBefore || rangeOverlapsAfter) {
                                return false  // Invalid case: the new range overlaps an existing range
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return false // In case of error, assume invalid
        }

        return true
    }


    private fun getTimeFromTextView(textView: TextView): Calendar {
        val c = Calendar.getInstance()
        if (textView.text.isNotEmpty()) {
            val timeParts = textView.text.split(":", " ")
            // Text that does not split into exactly three parts yields the current time unchanged.
            // Non-numeric hour or minute parts fall back to 0.
            if (timeParts.size == 3) {
                val hour = timeParts[0].toIntOrNull() ?: 0
                val minute = timeParts[1].toIntOrNull() ?: 0
                val isPM = timeParts[2].trim().lowercase() == "pm"
                c.set(Calendar.HOUR, if (hour == 12) 0 else hour) // 12-hour format uses 0 for 12
                c.set(Calendar.MINUTE, minute)

                c.set(Calendar.AM_PM, if (isPM) Calendar.PM else Calendar.AM)
            }
        }
        return c
    }

    /**
     * Returns 0 after showing the alert for the first failing check, otherwise 1. Date and time
     * fields are required only while their layouts are visible.
     */
    fun checkValidationPopUp(): Int {
        if (spinTravelType!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSpinner(
                this@TravelManagementDetailsActivity, spinTravelType!!,
                getString(R.string.please_select_travel_type)
            )
            return 0
        }


        if (tvdate!!.text.toString().isEmpty() && layDateBothVisit!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.selectdate))
            return 0
        }
        if (tvTravelStartTime!!.text.toString().isEmpty() && layTravelStartTimeBoth!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_start_time))
            return 0
        }

        if (tvTravelEndTime!!.text.toString().isEmpty() && layTravelEndTimeBoth!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.please_enter_travel_end_time))
            return 0
        }

        return 1
    }
}
