package com.zenmevia.educategirl.gyanodaya

import android.app.Dialog
import android.content.Context
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class GyanodayaSessionTrackerAdapter(private val context: Context) : BaseAdapter() {

    private var global: Global? = null
    /**
     * The views and session fields stay null until they are set; saveData dereferences them with
     * !!, so calling it earlier throws NullPointerException.
     */
    private var spin_attendance: Spinner? = null
    private var spin_place: Spinner? = null
    private var ethindiM1: EditText? = null
    private var ethindiM2: EditText? = null
    private var ethindiM3: EditText? = null
    private var ethindiM4: EditText? = null
    private var etengM1: EditText? = null
    private var etengM2: EditText? = null
    private var etengM3: EditText? = null
    private var etengM4: EditText? = null
    private var etmathM1: EditText? = null
    private var etmathM2: EditText? = null
    private var etmathM3: EditText? = null
    private var etmathM4: EditText? = null
    private var etmathM5: EditText? = null
    private var etmathM6: EditText? = null
    private var ethindiA1: EditText? = null
    private var ethindiA2: EditText? = null
    private var ethindiA3: EditText? = null
    private var ethindiA4: EditText? = null
    private var etengA1: EditText? = null
    private var etengA2: EditText? = null
    private var etengA3: EditText? = null
    private var etengA4: EditText? = null
    private var etmathA1: EditText? = null
    private var etmathA2: EditText? = null
    private var etmathA3: EditText? = null
    private var etmathA4: EditText? = null
    private var etmathA5: EditText? = null
    private var etmathA6: EditText? = null
    private var AttDate: String? = null
    private var ActivityID: Int = 0
    private var ActivityLevel: String? = null
    private var SessionDay: String? = null
    private var isFCTB: Int = 0
    private var fcname: String? = null
    private var datetimestart: String? = null
    private var validate: ValidateNew? = null
    private var dataProvider: DataProvider? = null

    // Saves or updates the child's session attendance, adjusts the place checkboxes
    // and refreshes the activity's data.
    fun saveData(uniqueChildRCode: String, dialog: Dialog, checkschl: CheckBox, checkhome: CheckBox) {

        // The context must be a GyanodayaSessionTrackerActivity, or this cast throws
        // ClassCastException.
        val ibasePartial=(context as GyanodayaSessionTrackerActivity).getibasepartial()

        // att is 1 only when attendance is at position 2 and the activity reports ibasePartial as
        // 0, otherwise 0; both save and update store it.
        val  att=if(spin_attendance!!.selectedItemPosition==2  && ibasePartial==0){1} else{0}

        // A row for this child, village, school, activity, level and session day with DeleteFlag 1
        // decides the path: a count of zero inserts a new record, any other count updates the
        // existing one.
        if (dataProvider!!.getMaxRecord(
                "Select Count(*) from tblChildAttendanceGyanodaya where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() +
                        "' and UniqueChildRCode='" + uniqueChildRCode + "' and SchoolCode='" + global!!.globalschoolcodeGyanodya + "' and ActivityID=" + ActivityID + " and ActivityLevel='" + ActivityLevel +
                        "' and SessionDay='" + SessionDay + "'"
            ) == 0
        ) {
            // The attendance timestamp is taken only when position 1 is chosen; any other choice
            // saves an empty string.
            var attendancedate = ""
            if (spin_attendance!!.selectedItemPosition == 1){
                attendancedate = validate!!.getdatetime()
            }
            // The id comes from validate.random() on each insert. Marks go in subject order Hindi,
            // English, Maths, with the A fields before the M fields in each subject, so the order
            // must match the parameters of saveSessionAttendance.
            saveSessionAttendance(validate!!.random(),uniqueChildRCode,global!!.globalschoolcodeGyanodya,
                global!!.getsGlobalVillage(),isFCTB,fcname!!, validate!!.dayndateConverterWithTime(AttDate), ActivityID,
                ActivityLevel!!, SessionDay!!,spin_attendance!!.selectedItemPosition, spin_place!!.selectedItemPosition,validate!!.returnintValue(
                    ethindiA1!!.text.toString()), validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()), validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()), validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()), validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()), validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()), validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()), validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()), validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()), validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()), validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()), validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()), validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()), validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()), validate!!.returnintValue(etmathM6!!.text.toString()),
                validate!!.getdate(), global!!.sglobalUser!!,att,datetimestart!!,
                attendancedate)

        } else {
            // An update sends the same marks in the same order plus att, but leaves the id,
            // school, village, facilitator name, user, start time and attendance timestamp from
            // the insert unchanged.
            updateSessionAttendance(uniqueChildRCode,isFCTB, validate!!.dayndateConverterWithTime(AttDate),
                ActivityID, ActivityLevel!!, SessionDay!!,spin_attendance!!.selectedItemPosition, spin_place!!.selectedItemPosition,validate!!.returnintValue(
                    ethindiA1!!.text.toString()), validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()), validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()), validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()), validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()), validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()), validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()), validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()), validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()), validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()), validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()), validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()), validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()), validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()), validate!!.returnintValue(etmathM6!!.text.toString()),att)
        }

        // Place position 1 ticks only the school box and position 2 only the home box; any other
        // position leaves both boxes as they were.
        if (spin_place!!.selectedItemPosition == 1) {
            checkschl.isChecked =true
            checkhome.isChecked =false
        } else if (spin_place!!.selectedItemPosition == 2) {
            checkschl.isChecked =false
            checkhome.isChecked =true
        }

        (context as GyanodayaSessionTrackerActivity).showData(ActivityID,ActivityLevel!!,SessionDay!!)
        // The success alert shows only after the activity has reloaded the list for this activity,
        // level and session day.
        CustomAlertSave(
            context.resources.getString(R.string.savesuccessfullynew),
            dialog)

    }


}
