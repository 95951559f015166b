package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

class Verified : Activity() {

    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null

    private var radioNoFU: RadioButton? = null
    private var radioYesFU: RadioButton? = null


    //Input Types
    private var spin_school: Spinner? = null
    private var spin_village: Spinner? = null
    private var spin_relation: Spinner? = null
    private var spin_eligible: Spinner? = null
    private var etchildname: EditText? = null
    private var gridvisit: GridView? = null

    private var locationGPS: LocationGPS? = null

    private var spin_targetlist: Spinner? = null
    private var spin_targetreason: Spinner? = null
    private var etotherreason: EditText? = null
    private var etfathername: EditText? = null
    private var etmothername: EditText? = null
    private var etsurname: EditText? = null
    private var spin_gender: Spinner? = null
    private var spin_dob: Spinner? = null
    private var tvdob: TextView? = null
    private var etdob: EditText? = null
    private var spin_ageproof: Spinner? = null
    private var etmauhalla: EditText? = null
    private var etHHNO: EditText? = null
    private var spin_category: Spinner? = null
    private var spin_occupation: Spinner? = null
    private var spin_status: Spinner? = null
    private var etschoolname: EditText? = null
    private var spin_schoollevel: Spinner? = null
    private var spin_class: Spinner? = null
    private var spin_dropreason: Spinner? = null
    private var spin_noenroll: Spinner? = null
    private var spin_mobile: Spinner? = null
    private var etmobile: EditText? = null
    private var spin_mobilereason: Spinner? = null
    private var spin_reject: Spinner? = null
    private var etsamagrah: EditText? = null

    private var spin_implementer: Spinner? = null
    private var spin_availability: Spinner? = null
    private var et_govID: EditText? = null
    private var et_samID: EditText? = null
    private var spin_mobilefollow: Spinner? = null
    private var et_mobilefollow: EditText? = null
    private var et_mobilefollowconfirm: EditText? = null
    private var spin_mobileno: Spinner? = null
    private var spin_reason: Spinner? = null
    private var spin_category2: Spinner? = null
    private var et_othreason: EditText? = null
    private var spin_session: Spinner? = null
    private var spin_docavail: Spinner? = null
    private var et_ownernameFU: EditText? = null
    private var et_relationFU: EditText? = null
    private var et_alternatemobileFU: EditText? = null
    private var et_othschool: EditText? = null
    private var et_othvillage: EditText? = null
    private var et_villagecode: EditText? = null
    private var et_villagecode1: EditText? = null
    private var etUID: EditText? = null
    private var etUID1: EditText? = null
    // Attributes

    private var covid = ""
    /**
     * These flags are concatenated and then comma-joined character by character when saving.
     */
    private var smajik = ""
    private var educ = ""
    private var nothing = ""
    private var aadhar = ""
    private var birthcirtificate = ""
    private var SID = ""
    /**
     * These proof flags are joined the same way into proofofenrollment.
     */
    private var parentaadhar = ""
    private var rationcard = ""

    /**
     * The update branch looks up the stored verification code by UniqueOOSGChildCode, so it must
     * identify the child being edited.
     */
    private var UniqueOOSGChildCode = ""
    private var UniqueOOSGCode = ""
    private var tbCodeIm = ""
    private var tbCodeVisit = ""
    /**
     * Writes the verification row and its mobile activity row, inserting or updating depending on
     * the shared verification code. Then it saves the OOSC data, and it shows a confirmation only
     * when mainFLag is 1.
     */
    fun savedataALl(mainFLag: Int) {
        val sUniqueVerificationCode: String?

        var UIdCombo = ""
        // Eligible position 1 reads the first village code and UID pair, and every other position
        // reads the second pair. The combined ID is set only when both fields are filled. For
        // example, "12" and "7" give "12-7". An empty village code or empty UID leaves it "".
        if (spin_eligible!!.selectedItemPosition == 1) {
            if (et_villagecode!!.text.toString().length > 0 && etUID!!.text.toString().length == 0) {
                UIdCombo = ""
            }else if (et_villagecode!!.text.toString().length > 0 && etUID!!.text.toString().length > 0 ){
                UIdCombo = ""+et_villagecode!!.text+"-"+etUID!!.text
            }


        } else {
            if (et_villagecode1!!.text.toString().length > 0 && etUID1!!.text.toString().length == 0) {
                UIdCombo = ""
            }else if (et_villagecode1!!.text.toString().length > 0 && etUID1!!.text.toString().length > 0 ){
                UIdCombo = ""+et_villagecode1!!.text+"-"+etUID1!!.text
            }


        }




        // Status is 1 for Yes and 2 for No, and stays 0 when neither radio button is checked.
        val Status: Int = if (radioYesFU!!.isChecked) {
            1
        } else if (radioNoFU!!.isChecked) {
            2
        } else {
            0
        }
        var reasonpending = covid + smajik + educ + nothing
        var textNew = ""
        // Commas go between single characters, not between flags, so each flag must be at most one
        // character. For example, covid="1" and educ="3" give "13", which becomes "1,3". A
        // two-character flag would be split apart. When all flags are empty the result stays "".
        for (t in 0 until reasonpending.length) {
            if (t > 0) {
                textNew = textNew + "," + reasonpending[t]
            } else {
                textNew = textNew + reasonpending[t]
            }
        }
        reasonpending = textNew
        var AID = ""
        // Position 0 is skipped, so AID stays "" when no school is selected.
        if (spin_school!!.selectedItemPosition > 0) {
            AID = returnSchoolid(
                spin_school!!
                    .selectedItemPosition
            )
        }
        var proofofenrollment = ""
        var ProofEnrollment = aadhar + birthcirtificate + SID + parentaadhar + rationcard
        var textNew1 = ""
        // The same per-character join is used for the proof flags. For example, aadhar="1" and
        // SID="3" give "1,3".
        for (t in 0 until ProofEnrollment.length) {
            if (t > 0) {
                textNew1 = textNew1 + "," + ProofEnrollment[t]
            } else {
                textNew1 = textNew1 + ProofEnrollment[t]
            }
        }
        proofofenrollment = textNew1

        // Comma-separated list of the checked visit numbers in the grid
        var displayMeeting = ""
        var displayMeetingInt = 0
        // Only the grid's current child views are read, and the checkbox state is taken from them.
        for (i in 0 until gridvisit!!.getChildCount()) {
            val itemLayout = gridvisit!!.getChildAt(i) as ViewGroup
            val t1 = itemLayout.findViewById<View>(R.id.gridmeeting) as TextView
            val chkMeetingStatus = itemLayout.findViewById<View>(R.id.chkmeeting) as CheckBox
            val isChkMeetingChecked = chkMeetingStatus.isChecked
            if (isChkMeetingChecked) {
                // A value of 0 marks that no visit has been added yet, so the first checked visit
                // is written without a leading comma. For example, checked visits 1 and 3 give
                // "1,3". Each visit text must parse as an Int, or toInt throws
                // NumberFormatException.
                if (displayMeetingInt == 0) {
                    displayMeetingInt = t1.text.toString().toInt()
                    displayMeeting = displayMeetingInt.toString()
                } else {
                    displayMeetingInt = t1.text.toString().toInt()
                    displayMeeting = displayMeeting + "," + displayMeetingInt.toString()
                }
            }
        }

        // A null or empty shared code means no verification exists yet, so this branch inserts.
        // Storing the new code in global makes the next save for the same child take the update
        // branch.
        if (global!!.uniqueVerificationCode == null || global!!.uniqueVerificationCode.length == 0) {
            sUniqueVerificationCode = validate!!.randomNew()
            global!!.uniqueVerificationCode = sUniqueVerificationCode
            dataProvider!!.saveVerificationCIOOSG(
                sUniqueVerificationCode,
                UniqueOOSGChildCode,
                UniqueOOSGCode,
                global!!.getsGlobalVillage(),
                validate!!.getdate(),
                spin_eligible!!.selectedItemPosition,
                spin_targetlist!!.selectedItemPosition,
                returnID(spin_targetreason!!, 37),
                etotherreason!!.text.toString(),
                etchildname!!.text.toString(),
                etfathername!!.text.toString(),
                etmothername!!.text.toString(),
                etsurname!!.text.toString(),
                spin_gender!!.selectedItemPosition,
                spin_dob!!.selectedItemPosition,
                validate!!.dayndateConverterWithTime(tvdob!!.text.toString()),
                validate!!.returnintValue(etdob!!.text.toString()),
                returnIDNew(spin_ageproof!!, 38),
                etmauhalla!!.text.toString(),
                etHHNO!!.text.toString(),
                returnIDNew(spin_category!!, 39),
                returnIDNew(spin_occupation!!, 40),
                returnStatusIDNew(spin_status!!),
                etschoolname!!.text.toString(),
                returnID(spin_schoollevel!!, 42),
                returnID("CL", spin_class!!.selectedItemPosition),
                returnIDNew(spin_dropreason!!, 43),
                returnIDNew(spin_noenroll!!, 43),
                spin_mobile!!.selectedItemPosition,
                etmobile!!.text.toString(),
                returnIDNew(spin_mobilereason!!, 32),
                returnID(spin_reject!!, 44),
                validate!!.getdate(),
                global!!.sglobalUser,
                etsamagrah!!.text.toString(),
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                UIdCombo
            )


            // The activity row gets its own random code, separate from the verification code. Only
            // the insert branch passes one.
            val sActivityCode = validate!!.randomNew()
            dataProvider!!.saveMobileActivityVerification(
                sUniqueVerificationCode,
                spin_implementer!!.selectedItemPosition,
                0,
                Status,
                reasonpending,
                spin_relation!!.selectedItemPosition,
                spin_availability!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_govID!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_samID!!
                ),
                spin_mobilefollow!!.selectedItemPosition,
                et_mobilefollow!!.text.toString(),
                et_mobilefollowconfirm!!.text.toString(),
                spin_mobileno!!.selectedItemPosition,
                returnIDStatus(spin_reason!!, "MFo"),
                spin_category2!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_othreason!!
                ),
                returnIDStatus(spin_session!!, "Ens"),
                spin_village!!.selectedItemPosition,
                AID,
                validate!!.returnStringValueOfEditText(
                    et_othvillage!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_othschool!!
                ),
                et_alternatemobileFU!!.text.toString(),
                et_ownernameFU!!.text.toString(),
                et_relationFU!!.text.toString(),
                spin_docavail!!.selectedItemPosition,
                proofofenrollment,
                validate!!.getdate(),
                global!!.sglobalUser,
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                sActivityCode,
                tbCodeIm,
                displayMeeting,
                tbCodeVisit
            )
        } else {
            dataProvider!!.updateVerificationCIOOSG(
                UniqueOOSGChildCode,
                UniqueOOSGCode,
                global!!.getsGlobalVillage(),
                validate!!.getdate(),
                spin_eligible!!.selectedItemPosition,
                spin_targetlist!!.selectedItemPosition,
                returnID(spin_targetreason!!, 37),
                etotherreason!!.text.toString(),
                etchildname!!.text.toString(),
                etfathername!!.text.toString(),
                etmothername!!.text.toString(),
                etsurname!!.text.toString(),
                spin_gender!!.selectedItemPosition,
                spin_dob!!.selectedItemPosition,
                validate!!.dayndateConverterWithTime(tvdob!!.text.toString()),
                validate!!.returnintValue(etdob!!.text.toString()),
                returnIDNew(spin_ageproof!!, 38),
                etmauhalla!!.text.toString(),
                etHHNO!!.text.toString(),
                returnIDNew(spin_category!!, 39),
                returnIDNew(spin_occupation!!, 40),
                returnStatusIDNew(spin_status!!),
                etschoolname!!.text.toString(),
                returnID(spin_schoollevel!!, 42),
                returnID("CL", spin_class!!.selectedItemPosition),
                returnIDNew(spin_dropreason!!, 43),
                returnIDNew(spin_noenroll!!, 43),
                spin_mobile!!.selectedItemPosition,
                etmobile!!.text.toString(),
                returnIDNew(spin_mobilereason!!, 32),
                returnID(spin_reject!!, 44),
                validate!!.getdate(),
                global!!.sglobalUser,
                etsamagrah!!.text.toString(),
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                UIdCombo
            )


            // The update branch has no code of its own, so it reads the verification code back
            // from tblVerification by child code. Single quotes are doubled so the value stays
            // inside the SQL string literal.
            val s1 = dataProvider!!.getRecord(
                "Select UniqueVerificationCode from tblVerification " +
                    "where UniqueOOSGChildCode='" + UniqueOOSGChildCode.replace("'", "''") + "'"
            )
            // The code read back replaces the global one, so the activity update and the
            // tblOOSCNew update below both use the stored code.
            global!!.uniqueVerificationCode = s1
            dataProvider!!.updateMobileActivityVerification(
                s1,
                spin_implementer!!.selectedItemPosition,
                0,
                Status,
                reasonpending,
                spin_relation!!.selectedItemPosition,
                spin_availability!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_govID!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_samID!!
                ),
                spin_mobilefollow!!.selectedItemPosition,
                et_mobilefollow!!.text.toString(),
                et_mobilefollowconfirm!!.text.toString(),
                spin_mobileno!!.selectedItemPosition,
                returnIDStatus(spin_reason!!, "MFo"),
                spin_category2!!.selectedItemPosition,
                validate!!.returnStringValueOfEditText(
                    et_othreason!!
                ),
                returnIDStatus(spin_session!!, "Ens"),
                spin_village!!.selectedItemPosition,
                AID,
                validate!!.returnStringValueOfEditText(
                    et_othvillage!!
                ),
                validate!!.returnStringValueOfEditText(
                    et_othschool!!
                ),
                et_alternatemobileFU!!.text.toString(),
                et_ownernameFU!!.text.toString(),
                et_relationFU!!.text.toString(),
                spin_docavail!!.selectedItemPosition,
                proofofenrollment,
                validate!!.getdate(),
                global!!.sglobalUser,
                locationGPS!!.latitude,
                locationGPS!!.longitude,
                tbCodeIm,
                displayMeeting,
                tbCodeVisit
            )
            // Only in the update branch, eligible position 2 flags the matching tblOOSCNew rows
            // with DeleteFlag=2 and Is_Edited=0. A failure is only printed, and the rest of the
            // save still goes ahead.
            if (spin_eligible!!.selectedItemPosition == 2) {
                val sql = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueVerificationCode='" +
                        s1?.replace("'", "''") + "'"
                try {
                    dataProvider!!.executeSql(sql)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
        }
        // This runs on both branches, after the verification and activity rows are written.
        saveDataOOSC()
        // Any value other than 1 saves without showing an alert.
        if (mainFLag == 1) {
            CustomAlertSave(getString(R.string.savesuccessfullynew))
        }
    }
}
