package com.zenmevia.educategirl.gkpsessionupdate

import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * Edit-screen adapter whose saveData inserts or updates one child's attendance and score row for
 * the current session. context must be a GKPSessionTrackerNewEdit, or every cast in saveData
 * throws ClassCastException.
 */
class GKPSessionTracker_AdapterEdit: BaseAdapter() {
    private lateinit var context: Context
    private lateinit var spin_attendance: Spinner
    private lateinit var ethindiA1: EditText
    private lateinit var ethindiA2: EditText
    private lateinit var ethindiA3: EditText
    private lateinit var ethindiA4: EditText
    private lateinit var ethindiM1: EditText
    private lateinit var ethindiM2: EditText
    private lateinit var ethindiM3: EditText
    private lateinit var ethindiM4: EditText
    private lateinit var etengA1: EditText
    private lateinit var etengA2: EditText
    private lateinit var etengA3: EditText
    private lateinit var etengA4: EditText
    private lateinit var etengM1: EditText
    private lateinit var etengM2: EditText
    private lateinit var etengM3: EditText
    private lateinit var etengM4: EditText
    private lateinit var etmathA1: EditText
    private lateinit var etmathA2: EditText
    private lateinit var etmathA3: EditText
    private lateinit var etmathA4: EditText
    private lateinit var etmathA5: EditText
    private lateinit var etmathA6: EditText
    private lateinit var etmathM1: EditText
    private lateinit var etmathM2: EditText
    private lateinit var etmathM3: EditText
    private lateinit var etmathM4: EditText
    private lateinit var etmathM5: EditText
    private lateinit var etmathM6: EditText
    private lateinit var global: Global
    private lateinit var dataProvider: DataProvider
    private lateinit var validate: ValidateNew
    private var isFCTB: Int=1
    private var fcname: String?=""
    private var tbCode: String?=""
    /**
     * Defaults apply until the screen supplies real values. The existence count and every write
     * use them as they stand.
     */
    private var session: String?="2"
    private var subjectID: Int=1
    private var session_type: Int=1
    /**
     * Placeholder start time. It is the same value saveData treats as "no time recorded" when it
     * compares sTime and eTime.
     */
    private var datetimestart="1900-01-01 00:00:00"
    private var gkp_level:String?="A"
    private var AttDate:String?=""

    /**
     * Quotes a value for the existence count and doubles any embedded single quote. A null value
     * becomes the text 'null' rather than SQL NULL, so a null village or school code only matches
     * rows storing that literal text. Int fields such as subjectID are concatenated without
     * quoting.
     */
    private fun sqlLiteral(value: Any?): String = DatabaseUtils.sqlEscapeString(value.toString())

    fun saveData(s:String?, dialog: Dialog, tvstatus: TextView, sTime: String, eTime: String) {
        // Location and the partial flag are read once up front, so all write branches use the same
        // values.
        val getibasepartial = (context as GKPSessionTrackerNewEdit).getibasepartial()
        val latitude = (context as GKPSessionTrackerNewEdit).getLatitude()
        val longitude = (context as GKPSessionTrackerNewEdit).getLongitude()
        // The flag is 1 only when spinner position 2 is chosen and getibasepartial() returns 0.
        // Every other combination writes 0, including position 2 with a nonzero partial value.
        val isupdate =if(spin_attendance.selectedItemPosition==2&&getibasepartial==0){
                1
           }
           else{
               0
           }
            // insert when no record exists for this child and session, otherwise update it
            if (dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode=" + sqlLiteral(global.sGlobalVillage) + " and UniqueChildRCode=" + sqlLiteral(s) + " and SchoolCode=" + sqlLiteral(global.globalschoolcodeGKP) + " and Subject=" + subjectID + " and SessionType=" + session_type + " and Session=" + sqlLiteral(session) + " and GKPLevel=" + sqlLiteral(gkp_level) + " and SchoolGKPLevel=" + sqlLiteral(global.globalsGKPLevelID)) == 0) {
                // Only position 1 gets a time-out at insert. Any other position stores an empty
                // string, not the placeholder.
                val timeOut=if(spin_attendance.selectedItemPosition==1){
                    validate.getdatetime()
                }
                else{
                    ""
                }
                // The new row gets a fresh validate.random() key and validate.getdate() as its
                // date. Latitude and longitude are not part of the insert, only of the updates.
                // Score arguments follow the order Hindi A1-A4, M1-M4, English A1-A4, M1-M4, Math
                // A1-A6, M1-M6. This order must match the parameter order of
                // saveSessionAttendance, since every score is an Int and a swap still compiles.
                dataProvider.saveSessionAttendance(
                    validate.random(),
                    s,
                    global.globalschoolcodeGKP,
                    global.sGlobalVillage,
                    isFCTB,
                    fcname,
                    tbCode,
                    validate.dayndateConverterWithTime(AttDate),
                    gkp_level,
                    subjectID,
                    session_type,
                    session,
                    spin_attendance.selectedItemPosition,
                    validate.returnintValue(ethindiA1.text.toString()),
                    validate.returnintValue(ethindiA2.text.toString()),
                    validate.returnintValue(ethindiA3.text.toString()),
                    validate.returnintValue(ethindiA4.text.toString()),
                    validate.returnintValue(ethindiM1.text.toString()),
                    validate.returnintValue(ethindiM2.text.toString()),
                    validate.returnintValue(ethindiM3.text.toString()),
                    validate.returnintValue(ethindiM4.text.toString()),
                    validate.returnintValue(etengA1.text.toString()),
                    validate.returnintValue(etengA2.text.toString()),
                    validate.returnintValue(etengA3.text.toString()),
                    validate.returnintValue(etengA4.text.toString()),
                    validate.returnintValue(etengM1.text.toString()),
                    validate.returnintValue(etengM2.text.toString()),
                    validate.returnintValue(etengM3.text.toString()),
                    validate.returnintValue(etengM4.text.toString()),
                    validate.returnintValue(etmathA1.text.toString()),
                    validate.returnintValue(etmathA2.text.toString()),
                    validate.returnintValue(etmathA3.text.toString()),
                    validate.returnintValue(etmathA4.text.toString()),
                    validate.returnintValue(etmathA5.text.toString()),
                    validate.returnintValue(etmathA6.text.toString()),
                    validate.returnintValue(etmathM1.text.toString()),
                    validate.returnintValue(etmathM2.text.toString()),
                    validate.returnintValue(etmathM3.text.toString()),
                    validate.returnintValue(etmathM4.text.toString()),
                    validate.returnintValue(etmathM5.text.toString()),
                    validate.returnintValue(etmathM6.text.toString()),
                    validate.getdate(),
                    global.sglobalUser,
                    isupdate,
                    datetimestart,
                    timeOut,
                    global.globalsGKPLevelID
                )

            } else {
                // && binds tighter than ||, so this is true only when both times are empty or both
                // are the 1900 placeholder. A mixed pair, such as an empty sTime with a
                // placeholder eTime, goes to the plain update in the else branch.
                if(sTime==""&&eTime==""||sTime=="1900-01-01 00:00:00"&&eTime=="1900-01-01 00:00:00"){
                    // Position 1 on a row with no recorded times writes datetimestart as the start
                    // and the current datetime as the end, together with the location.
                    if(spin_attendance.selectedItemPosition==1) {
                        dataProvider.updateSessionAttendanceWithStartEndTime(
                            s,
                            isFCTB,
                            fcname,
                            tbCode,
                            validate.dayndateConverterWithTime(AttDate),
                            gkp_level,
                            subjectID,
                            session_type,
                            session,
                            spin_attendance.selectedItemPosition,
                            validate.returnintValue(ethindiA1.text.toString()),
                            validate.returnintValue(ethindiA2.text.toString()),
                            validate.returnintValue(ethindiA3.text.toString()),
                            validate.returnintValue(ethindiA4.text.toString()),
                            validate.returnintValue(ethindiM1.text.toString()),
                            validate.returnintValue(ethindiM2.text.toString()),
                            validate.returnintValue(ethindiM3.text.toString()),
                            validate.returnintValue(ethindiM4.text.toString()),
                            validate.returnintValue(etengA1.text.toString()),
                            validate.returnintValue(etengA2.text.toString()),
                            validate.returnintValue(etengA3.text.toString()),
                            validate.returnintValue(etengA4.text.toString()),
                            validate.returnintValue(etengM1.text.toString()),
                            validate.returnintValue(etengM2.text.toString()),
                            validate.returnintValue(etengM3.text.toString()),
                            validate.returnintValue(etengM4.text.toString()),
                            validate.returnintValue(etmathA1.text.toString()),
                            validate.returnintValue(etmathA2.text.toString()),
                            validate.returnintValue(etmathA3.text.toString()),
                            validate.returnintValue(etmathA4.text.toString()),
                            validate.returnintValue(etmathA5.text.toString()),
                            validate.returnintValue(etmathA6.text.toString()),
                            validate.returnintValue(etmathM1.text.toString()),
                            validate.returnintValue(etmathM2.text.toString()),
                            validate.returnintValue(etmathM3.text.toString()),
                            validate.returnintValue(etmathM4.text.toString()),
                            validate.returnintValue(etmathM5.text.toString()),
                            validate.returnintValue(etmathM6.text.toString()),
                            isupdate,
                            datetimestart,
                            validate.getdatetime(),
                            latitude,
                            longitude,
                            global.sglobalUser
                        )

                    }
                    else{
                        // No times are recorded and the child is not at position 1, so no end time
                        // is supplied. The current datetime is still passed as the last argument.
                        dataProvider.updateSessionAttendance(
                                s,
                                isFCTB,
                                fcname,
                                tbCode,
                                validate.dayndateConverterWithTime(AttDate),
                                gkp_level,
                                subjectID,
                                session_type,
                                session,
                                spin_attendance.selectedItemPosition,
                                validate.returnintValue(ethindiA1.text.toString()),
                                validate.returnintValue(ethindiA2.text.toString()),
                                validate.returnintValue(ethindiA3.text.toString()),
                                validate.returnintValue(ethindiA4.text.toString()),
                                validate.returnintValue(ethindiM1.text.toString()),
                                validate.returnintValue(ethindiM2.text.toString()),
                                validate.returnintValue(ethindiM3.text.toString()),
                                validate.returnintValue(ethindiM4.text.toString()),
                                validate.returnintValue(etengA1.text.toString()),
                                validate.returnintValue(etengA2.text.toString()),
                                validate.returnintValue(etengA3.text.toString()),
                                validate.returnintValue(etengA4.text.toString()),
                                validate.returnintValue(etengM1.text.toString()),
                                validate.returnintValue(etengM2.text.toString()),
                                validate.returnintValue(etengM3.text.toString()),
                                validate.returnintValue(etengM4.text.toString()),
                                validate.returnintValue(etmathA1.text.toString()),
                                validate.returnintValue(etmathA2.text.toString()),
                                validate.returnintValue(etmathA3.text.toString()),
                                validate.returnintValue(etmathA4.text.toString()),
                                validate.returnintValue(etmathA5.text.toString()),
                                validate.returnintValue(etmathA6.text.toString()),
                                validate.returnintValue(etmathM1.text.toString()),
                                validate.returnintValue(etmathM2.text.toString()),
                                validate.returnintValue(etmathM3.text.toString()),
                                validate.returnintValue(etmathM4.text.toString()),
                                validate.returnintValue(etmathM5.text.toString()),
                                validate.returnintValue(etmathM6.text.toString()),
                                isupdate,
                                latitude,
                                longitude,
                                global.sglobalUser,
                                validate.getdatetime()
                        )

                    }
                }
                else{
                    // Times are already recorded, so this call receives no start or end time. It
                    // takes the same arguments as the call in the no-times branch.
                    dataProvider.updateSessionAttendance(
                        s,
                        isFCTB,
                        fcname,
                        tbCode,
                        validate.dayndateConverterWithTime(AttDate),
                        gkp_level,
                        subjectID,
                        session_type,
                        session,
                        spin_attendance.selectedItemPosition,
                        validate.returnintValue(ethindiA1.text.toString()),
                        validate.returnintValue(ethindiA2.text.toString()),
                        validate.returnintValue(ethindiA3.text.toString()),
                        validate.returnintValue(ethindiA4.text.toString()),
                        validate.returnintValue(ethindiM1.text.toString()),
                        validate.returnintValue(ethindiM2.text.toString()),
                        validate.returnintValue(ethindiM3.text.toString()),
                        validate.returnintValue(ethindiM4.text.toString()),
                        validate.returnintValue(etengA1.text.toString()),
                        validate.returnintValue(etengA2.text.toString()),
                        validate.returnintValue(etengA3.text.toString()),
                        validate.returnintValue(etengA4.text.toString()),
                        validate.returnintValue(etengM1.text.toString()),
                        validate.returnintValue(etengM2.text.toString()),
                        validate.returnintValue(etengM3.text.toString()),
                        validate.returnintValue(etengM4.text.toString()),
                        validate.returnintValue(etmathA1.text.toString()),
                        validate.returnintValue(etmathA2.text.toString()),
                        validate.returnintValue(etmathA3.text.toString()),
                        validate.returnintValue(etmathA4.text.toString()),
                        validate.returnintValue(etmathA5.text.toString()),
                        validate.returnintValue(etmathA6.text.toString()),
                        validate.returnintValue(etmathM1.text.toString()),
                        validate.returnintValue(etmathM2.text.toString()),
                        validate.returnintValue(etmathM3.text.toString()),
                        validate.returnintValue(etmathM4.text.toString()),
                        validate.returnintValue(etmathM5.text.toString()),
                        validate.returnintValue(etmathM6.text.toString()),
                        isupdate,
                        latitude,
                        longitude,
                        global.sglobalUser,
                        validate.getdatetime()
                    )
            }
            }


        // Only positions 1 and 2 change the label. Any other position, such as 0, leaves the
        // previous status text in place.
        if (spin_attendance.selectedItemPosition == 1) {
            tvstatus.text ="उपस्थित"
        } else if(spin_attendance.selectedItemPosition == 2){
            tvstatus.text ="अनुपस्थित"
           }


        (context as GKPSessionTrackerNewEdit).showData()
        (context as GKPSessionTrackerNewEdit).setTotalRemaingChild()
        // The list refresh and remaining-child count run before the confirmation, so both reflect
        // the row just written.
        CustomAlertSave(
            context.resources.getString(R.string.savesuccessfullynew),
            dialog
        )
    }
}
