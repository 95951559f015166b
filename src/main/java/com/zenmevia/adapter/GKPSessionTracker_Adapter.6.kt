package com.zenmevia.adapter

import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.GKPSessionTrackerNew
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * Adapter state behind one child's session dialog. Every field is nullable and dereferenced with
 * !! in saveData, so context, global, validate, dataProvider, the spinner and all 28 score fields
 * must be set first or saving throws NullPointerException.
 */
class GKPSessionTracker_Adapter : BaseAdapter() {
    private var context: Context? = null
    private var session: String? = null
    private var session_type = 0
    private var spin_attendance: Spinner? = null
    private var etengA1: EditText? = null
    private var etengA2: EditText? = null
    private var etengA3: EditText? = null
    private var etengA4: EditText? = null
    private var etengM1: EditText? = null
    private var etengM2: EditText? = null
    private var etengM3: EditText? = null
    private var etengM4: EditText? = null
    private var ethindiA1: EditText? = null
    private var ethindiA2: EditText? = null
    private var ethindiA3: EditText? = null
    private var ethindiA4: EditText? = null
    private var ethindiM1: EditText? = null
    private var ethindiM2: EditText? = null
    private var ethindiM3: EditText? = null
    private var ethindiM4: EditText? = null
    private var etmathA1: EditText? = null
    private var etmathA2: EditText? = null
    private var etmathA3: EditText? = null
    private var etmathA4: EditText? = null
    private var etmathA5: EditText? = null
    private var etmathA6: EditText? = null
    private var etmathM1: EditText? = null
    private var etmathM2: EditText? = null
    private var etmathM3: EditText? = null
    private var etmathM4: EditText? = null
    private var etmathM5: EditText? = null
    private var etmathM6: EditText? = null
    private var datetimestart: String? = null
    private var global: Global? = null
    private var validate: ValidateNew? = null
    private var dataProvider: DataProvider? = null

    /**
     * These values, with session, session_type and the global school, village and level, identify
     * the attendance row that saveData inserts or updates.
     */
    private var tbCode: String? = null
    private var isFCTB = 0
    private var fcname: String? = null
    private var AttDate: String? = null
    private var gkp_level: String? = null
    private var subjectID = 0

    /**
     * Saves one child's attendance and scores, with s as the child's UniqueChildRCode. The row is
     * inserted when no matching row exists yet. Otherwise it is updated, and start and end times
     * are written only if none were recorded before.
     */
    fun saveData(s: String?, dialog: Dialog, tvstatus: TextView, sTime: String, eTime: String) {
        // context must be a GKPSessionTrackerNew; any other Context makes these casts throw
        // ClassCastException.
        val ibasepatial = (context as GKPSessionTrackerNew).getibasepartial()
        val Lat = (context as GKPSessionTrackerNew).Latitude
        val Long = (context as GKPSessionTrackerNew).Longitude
        var patial = 0
        // patial can be 1 only when spinner position 2 is chosen and the activity's base partial
        // value is 0. Every other choice saves 0.
        if (spin_attendance!!.selectedItemPosition == 2) {
            if (ibasepatial == 0) {
                patial = 1
            } else patial = 0
        }
        // Existence check over the same key columns the save writes, limited to DeleteFlag=1. Text
        // values go through sqlText. subjectID and session_type are Ints and are appended as plain
        // numbers.
        if (dataProvider!!.getMaxRecord(
                "Select Count(*) from " +
                        "tblChildAttendanceGKP " +
                        "where DeleteFlag=" + 1 + " and VillageCode=" +
                        sqlText(global!!.getsGlobalVillage()) + " and " +
                        "UniqueChildRCode=" + sqlText(s) + " and " +
                        "SchoolCode=" + sqlText(global!!.globalschoolcodeGKP) + " " +
                        "and Subject=" + subjectID + " and " +
                        "SessionType=" + session_type + " and " +
                        "Session=" + sqlText(session) + " and " +
                        "GKPLevel=" + sqlText(gkp_level) + " and " +
                        "SchoolGKPLevel=" + sqlText(global!!.globalsGKPLevelID)
            ) == 0
        ) {
            // Only a child marked present (position 1) gets an attendance timestamp on insert. Any
            // other choice stores an empty string.
            var attdatetime = ""
            if (spin_attendance!!.selectedItemPosition == 1) {
                attdatetime = validate!!.getdatetime()
            } else {
                attdatetime = ""
            }
            // Arguments are positional and must follow the DataProvider signature. The 28 scores
            // go Hindi A1–A4 and M1–M4, English A1–A4 and M1–M4, then Math A1–A6 and M1–M6. An id
            // from validate.random() is the new row's key.
            dataProvider!!.saveSessionAttendance(
                validate!!.random(), s,
                global!!.globalschoolcodeGKP,
                global!!.getsGlobalVillage(), isFCTB, fcname,
                tbCode, validate!!.dayndateConverterWithTime(AttDate),
                gkp_level, subjectID, session_type, session,
                spin_attendance!!.selectedItemPosition,
                validate!!.returnintValue(ethindiA1!!.text.toString()),
                validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()),
                validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()),
                validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()),
                validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()),
                validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()),
                validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()),
                validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()),
                validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()),
                validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()),
                validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()),
                validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()),
                validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()),
                validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()),
                validate!!.returnintValue(etmathM6!!.text.toString()),
                validate!!.getdate(),
                global!!.sglobalUser,
                patial, datetimestart, attdatetime, global!!.globalsGKPLevelID
            )
        } else if (sTime == "" && eTime == "" || (sTime == "1900-01-01 00:00:00" && eTime == "1900-01-01 00:00:00")) {
            // No start/end time recorded yet: a present child gets them stored now
            if (spin_attendance!!.selectedItemPosition == 1) {
                // datetimestart goes in as the start time, and the moment of saving
                // (validate.getdatetime()) as the end time, along with the activity's location.
                dataProvider!!.updateSessionAttendanceWithStartEndTime(
                    s, isFCTB, fcname,
                    tbCode, validate!!.dayndateConverterWithTime(AttDate), gkp_level,
                    subjectID, session_type, session,
                    spin_attendance!!.selectedItemPosition,
                    validate!!.returnintValue(ethindiA1!!.text.toString()),
                    validate!!.returnintValue(ethindiA2!!.text.toString()),
                    validate!!.returnintValue(ethindiA3!!.text.toString()),
                    validate!!.returnintValue(ethindiA4!!.text.toString()),
                    validate!!.returnintValue(ethindiM1!!.text.toString()),
                    validate!!.returnintValue(ethindiM2!!.text.toString()),
                    validate!!.returnintValue(ethindiM3!!.text.toString()),
                    validate!!.returnintValue(ethindiM4!!.text.toString()),
                    validate!!.returnintValue(etengA1!!.text.toString()),
                    validate!!.returnintValue(etengA2!!.text.toString()),
                    validate!!.returnintValue(etengA3!!.text.toString()),
                    validate!!.returnintValue(etengA4!!.text.toString()),
                    validate!!.returnintValue(etengM1!!.text.toString()),
                    validate!!.returnintValue(etengM2!!.text.toString()),
                    validate!!.returnintValue(etengM3!!.text.toString()),
                    validate!!.returnintValue(etengM4!!.text.toString()),
                    validate!!.returnintValue(etmathA1!!.text.toString()),
                    validate!!.returnintValue(etmathA2!!.text.toString()),
                    validate!!.returnintValue(etmathA3!!.text.toString()),
                    validate!!.returnintValue(etmathA4!!.text.toString()),
                    validate!!.returnintValue(etmathA5!!.text.toString()),
                    validate!!.returnintValue(etmathA6!!.text.toString()),
                    validate!!.returnintValue(etmathM1!!.text.toString()),
                    validate!!.returnintValue(etmathM2!!.text.toString()),
                    validate!!.returnintValue(etmathM3!!.text.toString()),
                    validate!!.returnintValue(etmathM4!!.text.toString()),
                    validate!!.returnintValue(etmathM5!!.text.toString()),
                    validate!!.returnintValue(etmathM6!!.text.toString()),
                    patial, datetimestart, validate!!.getdatetime(), Lat, Long, global!!.sglobalUser
                )
            } else {
                // A child not marked present gets the plain update, so no start or end time is
                // written. They stay unset, and a later save can still record them.
                dataProvider!!.updateSessionAttendance(
                    s, isFCTB, fcname,
                    tbCode, validate!!.dayndateConverterWithTime(AttDate),
                    gkp_level, subjectID, session_type, session,
                    spin_attendance!!.selectedItemPosition,
                    validate!!.returnintValue(ethindiA1!!.text.toString()),
                    validate!!.returnintValue(ethindiA2!!.text.toString()),
                    validate!!.returnintValue(ethindiA3!!.text.toString()),
                    validate!!.returnintValue(ethindiA4!!.text.toString()),
                    validate!!.returnintValue(ethindiM1!!.text.toString()),
                    validate!!.returnintValue(ethindiM2!!.text.toString()),
                    validate!!.returnintValue(ethindiM3!!.text.toString()),
                    validate!!.returnintValue(ethindiM4!!.text.toString()),
                    validate!!.returnintValue(etengA1!!.text.toString()),
                    validate!!.returnintValue(etengA2!!.text.toString()),
                    validate!!.returnintValue(etengA3!!.text.toString()),
                    validate!!.returnintValue(etengA4!!.text.toString()),
                    validate!!.returnintValue(etengM1!!.text.toString()),
                    validate!!.returnintValue(etengM2!!.text.toString()),
                    validate!!.returnintValue(etengM3!!.text.toString()),
                    validate!!.returnintValue(etengM4!!.text.toString()),
                    validate!!.returnintValue(etmathA1!!.text.toString()),
                    validate!!.returnintValue(etmathA2!!.text.toString()),
                    validate!!.returnintValue(etmathA3!!.text.toString()),
                    validate!!.returnintValue(etmathA4!!.text.toString()),
                    validate!!.returnintValue(etmathA5!!.text.toString()),
                    validate!!.returnintValue(etmathA6!!.text.toString()),
                    validate!!.returnintValue(etmathM1!!.text.toString()),
                    validate!!.returnintValue(etmathM2!!.text.toString()),
                    validate!!.returnintValue(etmathM3!!.text.toString()),
                    validate!!.returnintValue(etmathM4!!.text.toString()),
                    validate!!.returnintValue(etmathM5!!.text.toString()),
                    validate!!.returnintValue(etmathM6!!.text.toString()),
                    patial, Lat, Long, global!!.sglobalUser, validate!!.getdatetime()
                )
            }
        } else {
            // Reached when a row exists and the times are neither both empty nor both "1900-01-01
            // 00:00:00". Because && binds tighter than ||, one empty time with one sentinel time
            // also lands here.
            dataProvider!!.updateSessionAttendance(
                s, isFCTB, fcname,
                tbCode, validate!!.dayndateConverterWithTime(AttDate),
                gkp_level, subjectID, session_type, session,
                spin_attendance!!.selectedItemPosition,
                validate!!.returnintValue(ethindiA1!!.text.toString()),
                validate!!.returnintValue(ethindiA2!!.text.toString()),
                validate!!.returnintValue(ethindiA3!!.text.toString()),
                validate!!.returnintValue(ethindiA4!!.text.toString()),
                validate!!.returnintValue(ethindiM1!!.text.toString()),
                validate!!.returnintValue(ethindiM2!!.text.toString()),
                validate!!.returnintValue(ethindiM3!!.text.toString()),
                validate!!.returnintValue(ethindiM4!!.text.toString()),
                validate!!.returnintValue(etengA1!!.text.toString()),
                validate!!.returnintValue(etengA2!!.text.toString()),
                validate!!.returnintValue(etengA3!!.text.toString()),
                validate!!.returnintValue(etengA4!!.text.toString()),
                validate!!.returnintValue(etengM1!!.text.toString()),
                validate!!.returnintValue(etengM2!!.text.toString()),
                validate!!.returnintValue(etengM3!!.text.toString()),
                validate!!.returnintValue(etengM4!!.text.toString()),
                validate!!.returnintValue(etmathA1!!.text.toString()),
                validate!!.returnintValue(etmathA2!!.text.toString()),
                validate!!.returnintValue(etmathA3!!.text.toString()),
                validate!!.returnintValue(etmathA4!!.text.toString()),
                validate!!.returnintValue(etmathA5!!.text.toString()),
                validate!!.returnintValue(etmathA6!!.text.toString()),
                validate!!.returnintValue(etmathM1!!.text.toString()),
                validate!!.returnintValue(etmathM2!!.text.toString()),
                validate!!.returnintValue(etmathM3!!.text.toString()),
                validate!!.returnintValue(etmathM4!!.text.toString()),
                validate!!.returnintValue(etmathM5!!.text.toString()),
                validate!!.returnintValue(etmathM6!!.text.toString()),
                patial, Lat, Long, global!!.sglobalUser, validate!!.getdatetime()
            )
        }
        // The label reads present for position 1 and absent for position 2. Any other position
        // leaves the earlier label in place.
        if (spin_attendance!!.selectedItemPosition == 1) {
            tvstatus.text = "उपस्थित"
        } else {
            if (spin_attendance!!.selectedItemPosition == 2) {
                tvstatus.text = "अनुपस्थित"
            }
        }
        (context as GKPSessionTrackerNew).showData()
        (context as GKPSessionTrackerNew).setTotalRemaingChild()
        // Runs after the list refresh, so the confirmation appears only once the activity has
        // reloaded its data.
        CustomAlertSave(context!!.resources.getString(R.string.savesuccessfullynew), dialog)
    }

    /**
     * Wraps the text in single quotes and doubles any embedded quote, so O'Neil becomes 'O''Neil'.
     * A null value becomes the quoted text 'null', not SQL NULL.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }
}
