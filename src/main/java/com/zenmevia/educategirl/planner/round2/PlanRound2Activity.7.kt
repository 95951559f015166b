package com.zenmevia.educategirl.planner.round2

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

@Suppress("DEPRECATION")
class PlanRound2Activity : Activity() {
    private var spinactivitytype: Spinner? = null
    private var spinactivity: Spinner? = null
    private var spinvlg: Spinner? = null
    private var spinTB: Spinner? = null
    private var spinBO: Spinner? = null
    private var chkBO: CheckBox? = null
    private var chkTB: CheckBox? = null
    private var tvdate: TextView? = null
    private var validate: ValidateNew? = null
    private var dataProvider: DataProvider? = null
    private var locationGPS: LocationGPS? = null
    private var global: Global? = null
    private var activitytypeID = ""
    private var activityID = ""
    private var supportby = ""
    private var tbpos: Int = 0
    private var bopos: Int = 0
    private var staffsub: Int = 0
    private var substaffID: Int = 0
    private var vlgcode = ""
    private var schoolCode = ""
    private var boCode = ""
    private var iShow = 0
    private var halffullpos: Int = 0
    private var halffull: Int = 0
    private var month: Int = 0
    private var weekno: Int = 0

    private var btn_save: Button? = null
    private var radiofull: RadioButton? = null
    private var radiofirst: RadioButton? = null
    private var radiosecond: RadioButton? = null
    private var etMeet: EditText? = null
    private var ettravel: EditText? = null
    private var etOthers: EditText? = null
    private var etenrollment: EditText? = null
    private var etsmc: EditText? = null
    private var etgkp: EditText? = null
    private var etlse: EditText? = null
    private var etoosg: EditText? = null
    private var etretention: EditText? = null
    private var etremarks: EditText? = null
    private var etTraining: EditText? = null
    private var idbtnremove: ImageView? = null
    private var spinHoliday: Spinner? = null
    private var spinleavetype: Spinner? = null

    fun saveData() {
        var strBO = ""
        // SupportBy is "1" for TB, "2" for BO, "1,2" for both and empty for neither; showData
        // reads it back with contains().
        strBO = when {
            chkTB!!.isChecked && chkBO!!.isChecked -> {
                "1,2"
            }
            chkTB!!.isChecked && !chkBO!!.isChecked -> {
                "1"
            }
            chkBO!!.isChecked && !chkTB!!.isChecked -> {
                "2"
            }
            else -> {
                ""
            }
        }
        var IsHours = 0

        // Activity 2 and activity types 2 and 3 are always saved as a full day (IsHalfDay 1, 8
        // hours), whatever radio button is chosen.
        if (activityID.equals("2") || activitytypeID.equals("2") || activitytypeID.equals("3")) {
            halffull = 1
            IsHours = 8
        } else if (halffull == 1) {
            IsHours = 8
        } else if (halffull == 2 || halffull == 3) {
            IsHours = 4
        }


        val cv = ContentValues()
        // PlanDate uses the same converter as the hours query in CustomAlertSave, so that query's
        // date comparison matches saved rows.
        cv.put(
            "PlanDate",
            validate!!.dayndateConverterWithTime(tvdate!!.text.toString())
        )
        cv.put("ActivityTypeID", activitytypeID)
        cv.put("ActivityID", activityID)
        cv.put("SupportBy", strBO)
        cv.put("TBCode", returnTBID())
        cv.put("BOCode", boCode)
        cv.put("OOSG", etoosg!!.text.toString())
        cv.put("Retention", etretention!!.text.toString())
        cv.put("Remarks", etremarks!!.text.toString())
        cv.put("VillageCode", vlgcode)
        cv.put("CreateBy", global!!.sglobalUser)
        cv.put("CreateDate", validate!!.getdate())
        cv.put("IsEdited", 0)
        // New and edited rows carry DeleteFlag 1, which the hours sum in CustomAlertSave filters
        // on.
        cv.put("DeleteFlag", 1)
        cv.put("Status", 0)
        cv.put("WeekNo", weekno)
        cv.put("Month", month)
        cv.put("Latitude", locationGPS!!.latitude)
        cv.put("Longitude", locationGPS!!.longitude)
        cv.put("Outcome", etTraining!!.text.toString())
        cv.put("SpecificOutcome", substaffID)
        cv.put("Holiday", returnSpinID(spinHoliday!!, "HOL"))
        // Leave is always stored as 0; the leave type comes from its own spinner.
        cv.put("Leave", 0)
        cv.put("Travel", ettravel!!.text.toString().trim())
        cv.put("Meeting", etMeet!!.text.toString().trim())
        cv.put("Other", etOthers!!.text.toString().trim())
        cv.put("IsHalfDay", halffull)
        cv.put("IsHours", IsHours)
        cv.put("Enrollment", etenrollment!!.text.toString())
        cv.put("SMC", etsmc!!.text.toString())
        cv.put("GKP", etgkp!!.text.toString())
        cv.put("LSE", etlse!!.text.toString())
        cv.put("SchoolCode", school())
        cv.put("LeaveType", returnSpinID(spinleavetype!!, "LET"))


        val arr_where = arrayOf("UniquePlanCode")
        val arr_value = arrayOf(global!!.uniquePlanCode)
        // An empty or null plan code means a new plan: it gets a fresh code and Round 2 and is
        // saved with mode 0. Otherwise the row with that code is saved with mode 1 and modify
        // fields.
        if (global!!.uniquePlanCode == null || global!!.uniquePlanCode.isEmpty() || global!!.uniquePlanCode == null || global!!.uniquePlanCode.isEmpty()) {
            cv.put("UniquePlanCode", validate!!.randomEnrolment())

            cv.put("Round", 2)
            dataProvider!!.Save(
                cv,
                "tblPlanActivity", arr_where,
                arr_value, 0
            )

        } else {
            cv.put("ModifyBy", global!!.sglobalUser)
            cv.put("ModifyDate", validate!!.getdate())
            dataProvider!!.Save(
                cv,
                "tblPlanActivity", arr_where,
                arr_value, 1
            )
        }

    }


    fun showData() {

        // Single quotes in the plan code are doubled so they cannot end the SQL string literal
        // early.
        val query =
            "select * from tblPlanActivity Where UniquePlanCode='" + global!!.uniquePlanCode?.replace("'", "''") + "'"

        val data = dataProvider!!.getDynamicVal(query)
        if (data.size > 0) {
            iShow = 1;
            // Spinner lists are filled before any setSelection call below, so the looked-up
            // positions exist in them.
            fillSpinner("W2", spinactivity!!)
            fillVillage()
            fillTB()
            // A record with IsEdited "1" gets neither save nor remove; any other value shows
            // remove.
            if (data.get(0).get("IsEdited") == "1") {
                btn_save!!.visibility = View.GONE
                idbtnremove!!.visibility = View.GONE
            } else {
                idbtnremove!!.visibility = View.VISIBLE
            }

            // Activity, activity type and village are fixed for a plan that already exists.
            spinactivity!!.isEnabled = false
            spinactivitytype!!.isEnabled = false
            spinvlg!!.isEnabled = false

            tvdate!!.setText(validate!!.dayndateConverterWithTime(data.get(0).get("PlanDate")))
            supportby = data.get(0).get("SupportBy")!!;
            // Matches both "1" and "1,2" as written by saveData.
            if (supportby.contains("1")) {
                chkTB!!.isChecked = true
            }
            if (supportby.contains("2")) {
                chkBO!!.isChecked = true
            }

            tbpos = returnTBpos(data.get(0).get("TBCode")!!, data.get(0).get("VillageCode")!!);
            bopos = returnBOpos(data.get(0).get("BOCode")!!);
            spinTB!!.setSelection(tbpos)
            spinBO!!.setSelection(bopos)



            etoosg!!.setText(data.get(0).get("OOSG"))
            etretention!!.setText(data.get(0).get("Retention"))
            etremarks!!.setText(data.get(0).get("Remarks"))
            ettravel!!.setText(data.get(0).get("Travel"))
            etMeet!!.setText(data.get(0).get("Meeting"))
            etOthers!!.setText(data.get(0).get("Other"))

            etenrollment!!.setText(data.get(0).get("Enrollment"))
            etsmc!!.setText(data.get(0).get("SMC"))
            etgkp!!.setText(data.get(0).get("GKP"))
            etlse!!.setText(data.get(0).get("LSE"))

            etTraining!!.setText(data.get(0).get("Outcome"))

            staffsub = validate!!.returnintValue(data.get(0).get("SpecificOutcome"))


            spinHoliday!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(data.get(0).get("Holiday")),
                    "HOL"
                )
            )
            spinleavetype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(
                        data.get(0).get("LeaveType")
                    ), "LET"
                )
            )

            halffullpos = validate!!.returnintValue(data.get(0).get("IsHalfDay"))
            // Values other than 1, 2 or 3 leave every radio button unchanged.
            if (halffullpos == 1)
                radiofull!!.isChecked = true
            else if (halffullpos == 2)
                radiofirst!!.isChecked = true
            else if (halffullpos == 3)
                radiosecond!!.isChecked = true

            spinactivity!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(
                        data.get(
                            0
                        ).get("ActivityID")
                    ), "W2"
                )
            );
            spinactivitytype!!.setSelection(
                returnSpinPos(
                    validate!!.returnintValue(
                        data.get(
                            0
                        ).get("ActivityTypeID")
                    ), "W1"
                )
            );
            schoolCode = data.get(0).get("SchoolCode")!!;
            returnsclname(schoolCode)
            spinvlg!!.setSelection(returnVlgpos(data.get(0).get("VillageCode")!!));
        }
    }


    fun CustomAlertSave(msg: String) {

        val dialog = Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.dialogoklayout, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(customView);
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        var txt_alert = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert.setText(msg)


        var btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        var btn_half = dialog.findViewById(R.id.btnhalf) as Button
        // Total hours already planned for this date across rows with DeleteFlag 1; for example,
        // one half day gives 4 and one full day gives 8.
        var sum = dataProvider!!.getMaxRecord("Select sum(IsHours) from tblPlanActivity where DeleteFlag=1 and PlanDate='" + validate!!.dayndateConverterWithTime(tvdate!!.text.toString()) + "'")
        // A half day already planned for this date: offer planning the other half
        if (sum == 4) {
            btn_ok.visibility = View.GONE
            btn_half.visibility = View.VISIBLE
        } else {
            btn_half.visibility = View.GONE
        }


        // Closes the dialog and leaves this screen.
        btn_ok.setOnClickListener {
            dialog.dismiss()
            finish()
            super.onBackPressed()
        }

        btn_half.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, PlanRound2Activity::class.java)
            // Clearing the plan code makes the next save insert a new row instead of overwriting
            // the plan just saved.
            global!!.uniquePlanCode = ""
            finish()
            startActivity(intent)

        }

        dialog.show()


    }


}
