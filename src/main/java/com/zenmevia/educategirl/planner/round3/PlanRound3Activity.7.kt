package com.zenmevia.educategirl.planner.round3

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

class PlanRound3Activity : Activity() {
    private lateinit var spinactivitytype: Spinner
    private lateinit var etenrollment: EditText
    private lateinit var etsmc: EditText
    private lateinit var etgkp: EditText
    private lateinit var etlse: EditText
    private lateinit var tvdate: TextView
    private lateinit var spinactivity: Spinner
    private lateinit var etremarks: EditText
    private lateinit var etretention: EditText
    private lateinit var etoosg: EditText
    private lateinit var spinvlg: Spinner
    private lateinit var chkBO: CheckBox
    private lateinit var chkTB: CheckBox
    private lateinit var spinTB: Spinner
    private lateinit var spinBO: Spinner

    private lateinit var dataProvider: DataProvider
    private lateinit var global: Global
    private var activitytypeID: String = ""
    private var activityID: String = ""
    private var supportby: String = ""
    private lateinit var locationGPS: LocationGPS
    private var tbpos: Int = 0
    private var bopos: Int = 0
    private lateinit var btn_save: Button
    private var vlgcode: String = ""
    private var schoolCode: String = ""
    private var boCode: String = ""
    private lateinit var spinleavetype: Spinner
    private lateinit var spinHoliday: Spinner
    private var iShow = 0
    private var halffullpos: Int = 0
    private var halffull: Int = 0
    private var staffsub: Int = 0
    private lateinit var radiofull: RadioButton
    private lateinit var radiofirst: RadioButton
    private lateinit var radiosecond: RadioButton
    private var substaffID: Int = 0
    private var weekno: Int = 0
    private var month: Int = 0
    private lateinit var etTraining: EditText
    private lateinit var idbtnremove: ImageView
    private lateinit var validate: ValidateNew
    private lateinit var ettravel: EditText
    private lateinit var etMeet: EditText
    private lateinit var etOthers: EditText

    fun saveData() {
        var strtb = ""
        val tb = chkTB.isChecked
        val bo = chkBO.isChecked


        // SupportBy holds "1" for TB, "2" for BO, "1,2" for both, and stays empty when neither is
        // ticked. showData reads it back with contains("1") and contains("2").
        if (tb && bo) {
            strtb = "1,2"
        } else if (tb && !bo) {
            strtb = "1"
        } else if (bo && !tb) {
            strtb = "2"
        }

        var hours: Int = 0

        // These activities always count as a full day
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            // IsHalfDay is overwritten as well, so the stored row agrees with the 8 hours.
            halffull = 1
            hours = 8
        } else {
            // IsHalfDay 1 is a full day (8 hours), and 2 or 3 is a half (4 hours). Any other
            // value, such as 0 when no radio was chosen, stores 0 hours.
            if (halffull == 3 || halffull == 2) {
                hours = 4
            } else if (halffull == 1) hours = 8
        }

        val value = ContentValues()
        // The same conversion builds the PlanDate filter in CustomAlertSave, so the stored and
        // queried date strings match.
        value.put("PlanDate", validate.dayndateConverterWithTime(tvdate.text.toString()))
        value.put("ActivityTypeID", activitytypeID)
        value.put("ActivityID", activityID)
        value.put("SupportBy", strtb)
        value.put("TBCode", returnTBID())
        value.put("BOCode", boCode)
        value.put("OOSG", etoosg.text.toString())
        value.put("Retention", etretention.text.toString())
        value.put("Remarks", etremarks.text.toString())
        value.put("VillageCode", vlgcode)
        value.put("CreateBy", global.sglobalUser)
        value.put("CreateDate", validate.getdate())
        value.put("IsEdited", 0)
        // The hours sum in CustomAlertSave counts only rows with DeleteFlag=1, so a newly saved
        // row is included in it.
        value.put("DeleteFlag", 1)
        value.put("Status", 0)
        value.put("WeekNo", weekno)
        value.put("Month", month)
        value.put("Latitude", locationGPS.latitude)
        value.put("Longitude", locationGPS.longitude)
        value.put("Outcome", etTraining.text.toString())
        value.put("SpecificOutcome", substaffID)
        value.put("Holiday", returnSpinID(spinHoliday, "HOL"))
        value.put("Leave", 0)
        value.put("Travel", ettravel.text.toString().trim())
        value.put("Meeting", etMeet.text.toString().trim())
        value.put("Other", etOthers.text.toString().trim())
        value.put("IsHalfDay", halffull)
        value.put("IsHours", hours)
        value.put("Enrollment", etenrollment.text.toString())
        value.put("SMC", etsmc.text.toString())
        value.put("GKP", etgkp.text.toString())
        value.put("LSE", etlse.text.toString())
        value.put("SchoolCode", school())
        value.put("LeaveType", returnSpinID(spinleavetype, "LET"))

        // The row is matched on UniquePlanCode. The last argument of Save is 0 for an insert and 1
        // for an update.
        val empty = arrayOf("UniquePlanCode")
        val emptyval = arrayOf(global.uniquePlanCode)

        // A null or empty code means a new plan. It gets a random code and Round 3, while an
        // update keeps its stored Round.
        if (global.uniquePlanCode == null || global.uniquePlanCode!!.length == 0) {
            value.put("UniquePlanCode", validate.randomEnrolment())
            value.put("Round", 3)
            dataProvider.Save(value, "tblPlanActivity", empty, emptyval, 0)
        } else if (global.uniquePlanCode != null && global.uniquePlanCode!!.length > 0) {
            value.put("ModifyBy", global.sglobalUser)
            value.put("ModifyDate", validate.getdate())
            dataProvider.Save(value, "tblPlanActivity", empty, emptyval, 1)
        }

    }


    fun showData() {
        val iShow1 =
            dataProvider.getDynamicVal("select * from tblPlanActivity Where UniquePlanCode='${global.uniquePlanCode}'")
        if (iShow1.size > 0) {
            iShow = 1
            // The lists are filled before any setSelection below, since the positions index into
            // their entries.
            fillSpinner("W2", spinactivity)
            fillVillage()
            fillTB()
            // A row with IsEdited "1" can be neither saved nor removed.
            if (iShow1[0].get("IsEdited").equals("1")) {
                btn_save.visibility = View.GONE
                idbtnremove.visibility = View.GONE
            } else {
                idbtnremove.visibility = View.VISIBLE
            }

            // Activity, type and village are locked on an existing row, so those fields cannot be
            // changed from this screen.
            spinactivity.isEnabled = false
            spinactivitytype.isEnabled = false
            spinvlg.isEnabled = false
            tvdate.text =
                validate.dayndateConverterWithTime(iShow1[0].get("PlanDate"))
            supportby = iShow1[0].get("SupportBy")!!
            if (supportby.contains("1")) chkTB.isChecked = true
            if (supportby.contains("2")) chkBO.isChecked = true
            var tbcode = iShow1[0].get("TBCode")!!
            var vilcode = iShow1[0].get("VillageCode")!!
            // The TB position is looked up with both the TB code and the row's village code.
            tbpos = returnTBpos(tbcode, vilcode)
            var bocode = iShow1[0].get("BOCode")!!
            bopos = returnBOpos(bocode)
            spinTB.setSelection(tbpos)
            spinBO.setSelection(bopos)
            etoosg.setText(iShow1[0].get("OOSG"))
            etretention.setText(iShow1[0].get("Retention"))
            etremarks.setText(iShow1[0].get("Remarks"))
            ettravel.setText(iShow1[0].get("Travel"))
            etMeet.setText(iShow1[0].get("Meeting"))
            etOthers.setText(iShow1[0].get("Other"))
            etenrollment.setText(iShow1[0].get("Enrollment"))
            etsmc.setText(iShow1[0].get("SMC"))
            etgkp.setText(iShow1[0].get("GKP"))
            etlse.setText(iShow1[0].get("LSE"))
            etTraining.setText(iShow1[0].get("Outcome"))
            staffsub = validate.returnintValue(iShow1[0].get("SpecificOutcome"))
            spinHoliday.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("Holiday")),
                    "HOL"
                )
            )
            spinleavetype.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("LeaveType")),
                    "LET"
                )
            )
            halffullpos = validate.returnintValue(iShow1[0].get("IsHalfDay"))
            // Same mapping as saveData: 1 is full, 2 is the first half, 3 is the second half.
            // Other values leave every radio unchecked.
            if (halffullpos.equals(1)) {
                radiofull.isChecked = true
            } else if (halffullpos.equals(2)) {
                radiofirst.isChecked = true
            } else if (halffullpos.equals(3)) {
                radiosecond.isChecked = true
            }

            spinactivity.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("ActivityID")),
                    "W2"
                )
            )
            spinactivitytype.setSelection(
                returnSpinPos(
                    validate.returnintValue(iShow1[0].get("ActivityTypeID")),
                    "W1"
                )
            )
            schoolCode = iShow1[0].get("SchoolCode")!!
            returnsclname(schoolCode)
            spinvlg.setSelection(returnVlgpos(iShow1[0].get("VillageCode")!!))
        }

    }

    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val myview = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.dialogoklayout, null, false
        )
        // The dialog cannot be cancelled by touch or back, so the screen is always left through
        // one of its buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(myview)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_dia = dialog.findViewById<TextView>(R.id.txt_alert_message) as TextView
        txt_dia.text = msg
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok) as Button
        val btnhalf = dialog.findViewById<Button>(R.id.btnhalf) as Button

        // Hours already planned for this date
        var hours = dataProvider.getMaxRecord(
            "Select sum(IsHours) from tblPlanActivity where DeleteFlag=1 and PlanDate='${
                validate.dayndateConverterWithTime(
                    tvdate.text.toString()
                )
            }'"
        )

        // Sum of IsHours for this date: a single half-day plan gives 4, so the button to plan the
        // other half is shown. A full day (8) or two halves (4 + 4) leave only OK.
        if (hours == 4) {
            btnOk.visibility = View.GONE
            btnhalf.visibility = View.VISIBLE

        } else btnhalf.visibility = View.GONE
        btnOk.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
            super.onBackPressed()
        })
        btnhalf.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            val intent = Intent(
                this,
                PlanRound3Activity::class.java
            )
            // Clearing the code makes the new screen's save insert a fresh row for the other half
            // rather than update the row just saved.
            global.uniquePlanCode = ""
            finish()
            startActivity(intent)

        })
        dialog.show()
    }
}
