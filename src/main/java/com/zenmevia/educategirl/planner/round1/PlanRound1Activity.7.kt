package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

// This file shows part of the class PlanRound1Activity: the code that saves the plan
// entry to the database and that loads an existing entry back into the screen, plus the
// alert dialog CustomAlertSave. The members below are declared in other parts of the class:
//   fun fillSpinner(flag: String, combospinner: Spinner)
//   fun returnSpinID(spin: Spinner, flag: String): Int
//   fun returnTBID(): String
//   fun returnTBpos(tbcode: String, vlgcode: String): Int
//   fun returnBOpos(bocode: String): Int
//   fun returnSpinPos(i: Int, flag: String): Int
//   fun returnVlgpos(s: String): Int
//   fun fillTB()
//   fun fillVillage()
//   fun school(): String
//   fun returnsclname(sclcode: String)
class PlanRound1Activity : Activity() {
    private var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var locationGPS: LocationGPS? = null
    var month: Int = 0
    var weekno: Int = 0
    private var idbtnremove: ImageView? = null
    private var tvdate: TextView? = null
    private var spinactivity: Spinner? = null
    private var spinactivitytype: Spinner? = null
    private var spinvlg: Spinner? = null
    private var spinBO: Spinner? = null
    private var spinleavetype: Spinner? = null
    private var spinHoliday: Spinner? = null
    private var chkTB: CheckBox? = null
    private var chkBO: CheckBox? = null
    private var radiofull: RadioButton? = null
    private var radiofirst: RadioButton? = null
    private var radiosecond: RadioButton? = null
    private var spinTB: Spinner? = null
    var iShow: Int = 0
    private var btn_save: Button? = null
    private var etoosg: EditText? = null
    private var etretention: EditText? = null
    private var etremarks: EditText? = null
    private var etgkp: EditText? = null
    private var etlse: EditText? = null
    private var etsmc: EditText? = null
    private var ettravel: EditText? = null
    private var etenrollment: EditText? = null
    private var etMeet: EditText? = null
    private var etOthers: EditText? = null
    private var etTraining: EditText? = null
    var staffsub: Int = 0
    var halffull: Int = 0
    var tbpos: Int = 0
    var bopos: Int = 0
    var substaffID: Int = 0
    var halffullpos: Int = 0
    var activitytypeID: String = ""
    var activityID: String = ""
    private var supportby: String = ""
    var vlgcode: String = ""
    var schoolCode: String=""
    var boCode: String=""


    fun saveData() {
        var strtbvo = ""
        // SupportBy is stored as "1,2", "1" or "2", or an empty string when neither box is
        // checked. showData reads it back with contains("1") and contains("2").
        if (chkTB!!.isChecked && chkBO!!.isChecked) {
            strtbvo = "1" + "," + "2"
        } else if (chkTB!!.isChecked && !chkBO!!.isChecked) {
            strtbvo = "1"
        } else if (chkBO!!.isChecked && !chkTB!!.isChecked) {
            strtbvo = "2"
        }

        // Activity 2 and activity types 2 and 3 always count as a full day, whatever radio button
        // was chosen.
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            halffull = 1
        }
        var hours = 0
        // Hours follow IsHalfDay: 1 (full) gives 8, and 2 or 3 (first or second half) give 4. Any
        // other value stores 0.
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            hours = 8
        } else {
            if (halffull == 2 || halffull == 3) {
                hours = 4
            } else if (halffull == 1) {
                hours = 8
            }
        }
        val argumentKeyNames = arrayOf("UniquePlanCode")
        // This holds the code as it was before saving. On insert it is blank and the row gets a
        // fresh code from randomEnrolment.
        val argumentValues = arrayOfNulls<String>(1)
        argumentValues[0] = global!!.getUniquePlanCode()
        val cv = ContentValues()
        cv.put("PlanDate", validate!!.dayndateConverterWithTime(tvdate!!.text.toString()))
        cv.put("ActivityTypeID", activitytypeID)
        cv.put("ActivityID", activityID)
        cv.put("SupportBy", strtbvo)
        cv.put("TBCode", returnTBID())
        cv.put("BOCode", boCode)
        cv.put("OOSG", etoosg!!.text.toString())
        cv.put("Retention", etretention!!.text.toString())
        cv.put("Remarks", etremarks!!.text.toString())
        cv.put("VillageCode", vlgcode)
        cv.put("CreateBy", global!!.getSglobalUser())

        cv.put("CreateDate", validate!!.getdate())
        cv.put("IsEdited", 0)
        // Rows saved here carry DeleteFlag 1, which is what the hour sum in CustomAlertSave
        // counts.
        cv.put("DeleteFlag", 1)
        cv.put("Status", 0)
        cv.put("WeekNo", weekno)
        cv.put("Month", month)
        cv.put("Latitude", locationGPS!!.getLatitude())
        cv.put("Longitude", locationGPS!!.getLongitude())
        cv.put("Outcome", etTraining!!.text.toString())
        cv.put("SpecificOutcome", substaffID)
        cv.put("Holiday", returnSpinID(spinHoliday!!, "HOL"))
        cv.put("Leave", 0)
        cv.put("Travel", ettravel!!.text.toString().trim())
        cv.put("Meeting", etMeet!!.text.toString().trim())
        cv.put("Other", etOthers!!.text.toString().trim())
        cv.put("IsHalfDay", halffull)
        cv.put("IsHours", hours)
        cv.put("Enrollment", etenrollment!!.text.toString())
        cv.put("SMC", etsmc!!.text.toString())
        cv.put("GKP", etgkp!!.text.toString())
        cv.put("LSE", etlse!!.text.toString())
        cv.put("SchoolCode",school())
        cv.put("LeaveType",returnSpinID(spinleavetype!!, "LET"))
        // A blank plan code means a new entry, saved with flag 0 and Round 1. Otherwise the row
        // with that code is saved with flag 1 and also gets ModifyBy and ModifyDate.
        if (global!!.getUniquePlanCode() == null || global!!.getUniquePlanCode().length == 0) {
            cv.put("UniquePlanCode", validate!!.randomEnrolment())
            cv.put("Round", 1)
            dataProvider!!.Save(
                cv,
                "tblPlanActivity",
                argumentKeyNames,
                argumentValues,0
            )
        } else if (global!!.getUniquePlanCode() != null && global!!.getUniquePlanCode().length > 0) {
            cv.put("ModifyBy", global!!.getSglobalUser())
            cv.put("ModifyDate", validate!!.getdate())
            dataProvider!!.Save(cv, "tblPlanActivity", argumentKeyNames,argumentValues, 1)
        }

    }


    fun showData() {
        var strselect: String =
            "select * from tblPlanActivity Where " +
                    "UniquePlanCode='" + global!!.getUniquePlanCode() + "'"
        var data = dataProvider!!.getDynamicVal(strselect)
        if (data.size > 0) {
            iShow = 1
            // The spinners are filled before any setSelection below, so the stored positions index
            // populated lists.
            fillSpinner("W2", spinactivity!!)
            fillVillage()
            fillTB()

            // An entry marked IsEdited "1" can no longer be saved or removed. Otherwise only the
            // remove button is shown here.
            if (data.get(0)["IsEdited"].equals("1")) {
                btn_save!!.visibility = View.GONE
                idbtnremove!!.visibility = View.GONE
            } else {
                idbtnremove!!.visibility = View.VISIBLE
            }
            // For an existing entry the activity, activity type and village are fixed and can't be
            // changed.
            spinactivity!!.isEnabled = false
            spinactivitytype!!.isEnabled = false
            spinvlg!!.isEnabled = false
            // PlanDate goes through the same converter that saveData uses, so re-saving writes the
            // same date form.
            tvdate!!.text = validate!!.dayndateConverterWithTime(data.get(0)["PlanDate"])
            supportby = data.get(0)["SupportBy"]!!
            if (supportby.contains("1")) {
                chkTB!!.isChecked = true
            }
            if (supportby.contains("2")) {
                chkBO!!.isChecked = true
            }
            tbpos = returnTBpos(data.get(0)["TBCode"]!!, data.get(0)["VillageCode"]!!.toString())
            bopos = returnBOpos(data.get(0)["BOCode"]!!)
            spinTB!!.setSelection(tbpos)
            spinBO!!.setSelection(bopos)
            etoosg!!.setText(data.get(0)["OOSG"])
            etretention!!.setText(data.get(0)["Retention"])
            etremarks!!.setText(data.get(0)["Remarks"])
            ettravel!!.setText(data.get(0)["Travel"])
            etMeet!!.setText(data.get(0)["Meeting"])
            etOthers!!.setText(data.get(0)["Other"])
            etenrollment!!.setText(data.get(0)["Enrollment"])
            etsmc!!.setText(data.get(0)["SMC"])
            etgkp!!.setText(data.get(0)["GKP"])
            etlse!!.setText(data.get(0)["LSE"])
            etTraining!!.setText(data.get(0)["Outcome"])
            staffsub = validate!!.returnintValue(data.get(0)["SpecificOutcome"])
            spinHoliday!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["Holiday"]), "HOL"
                )
            )
            spinleavetype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["LeaveType"]), "LET"
                )
            )
            halffullpos = validate!!.returnintValue(data.get(0)["IsHalfDay"])
            // IsHalfDay maps 1 to full, 2 to first half and 3 to second half. Any other value
            // leaves the radio buttons as they were.
            if (halffullpos == 1) {
                radiofull!!.isChecked = true
            } else if (halffullpos == 2) {
                radiofirst!!.isChecked = true
            } else if (halffullpos == 3) {
                radiosecond!!.isChecked = true
            }
            spinactivity!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["ActivityID"]), "W2"
                )
            )
            spinactivitytype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0)["ActivityTypeID"]), "W1"
                )
            )
            schoolCode=data.get(0)["SchoolCode"]!!
            returnsclname(schoolCode)
            spinvlg!!.setSelection(
                returnVlgpos(
                    data.get(0)["VillageCode"]!!
                )
            )
        }
    }

    fun CustomAlertSave(msg: String) {
        val dialog: Dialog
        val inflater: LayoutInflater
        val dialogView: View

        val txt_dia: TextView
        val btn_ok: Button
        val btnhalf: Button

        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Neither touching outside nor pressing back closes the dialog, so one of its buttons must
        // be used.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)

        // A transparent window background means only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        txt_dia = dialog.findViewById(R.id.txt_alert_message)
        txt_dia.setText(msg)

        btn_ok = dialog.findViewById(R.id.btn_ok)
        btnhalf=dialog.findViewById(R.id.btnhalf)
        // IsHours is summed over every live row (DeleteFlag=1) on the same plan date. Exactly 4
        // means one half-day entry exists, e.g. a single first-half row, so the half button is
        // offered instead of OK. A full day (8) or two halves (4+4=8) give only OK.
        val count=dataProvider!!.getMaxRecord("Select sum(IsHours) from tblPlanActivity where DeleteFlag=1" +
                " and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "'")
        if( count==4){
            btn_ok.visibility=View.GONE
            btnhalf.visibility=View.VISIBLE
        }else{
            btnhalf.visibility=View.GONE
        }

        
        btn_ok.setOnClickListener { dialog.dismiss()
            finish()
            super.onBackPressed()
        }
        btnhalf.setOnClickListener { dialog.dismiss()
            val intent =
                Intent(
                    this, PlanRound1Activity::class.java
                )
            // Clearing the code before restarting makes the new screen's saveData take the insert
            // branch, so the other half of the day is stored as a new row.
            global!!.setUniquePlanCode("")
            finish()
            startActivity(intent)
        }
        dialog.show()
    }


}
