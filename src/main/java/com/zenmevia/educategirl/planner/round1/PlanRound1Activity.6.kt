package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class PlanRound1Activity : Activity() {
    private var activityID=""
    private var halffull=0
    private lateinit var spinactivitytype: Spinner
    private lateinit var validate: ValidateNew
    private lateinit var tblHalfFull: TableRow
    private lateinit var tblleavetype: TableRow
    private lateinit var tblholiday: TableRow
    private lateinit var tbltrainingnew: TableRow
    private lateinit var tbltraining: TableRow
    private lateinit var tblsubtraining: TableRow
    private lateinit var tbltravel: TableRow
    private lateinit var tblMeet: TableRow
    private lateinit var tblOthers: TableRow
    private lateinit var tblvlg: TableRow
    private lateinit var tblactivity: TableRow
    private lateinit var tbloosc: TableRow
    private lateinit var tblretention: TableRow
    private lateinit var tblenrollment: TableRow
    private lateinit var tblsmc: TableRow
    private lateinit var tblgkp: TableRow
    private lateinit var tbllse: TableRow
    private lateinit var tblbo: TableRow
    private lateinit var tbltb: TableRow
    private lateinit var spinleavetype: Spinner
    private lateinit var spinHoliday: Spinner
    private lateinit var etTraining: EditText
    private lateinit var ettravel: EditText
    private lateinit var etMeet: EditText
    private lateinit var etOthers: EditText
    private lateinit var etoosg: EditText
    private lateinit var etretention: EditText
    private lateinit var etenrollment: EditText
    private lateinit var etsmc: EditText
    private lateinit var etgkp: EditText
    private lateinit var etlse: EditText
    private lateinit var spintraining: Spinner
    private lateinit var subspintraining: Spinner
    private lateinit var spinvlg: Spinner
    private lateinit var spinactivity: Spinner
    private var custommsg = ""
    private var holidayDate = ""
    private lateinit var tvschool: TextView
    private lateinit var tvdate: TextView
    private lateinit var tblschool: TableRow
    private lateinit var spinTB: Spinner
    private lateinit var spinBO: Spinner

    /**
     * Returns 1 after showing one alert for the first failed check, and 0 only when every check
     * passes. Checks stop at the first failure, so their order decides which alert the user sees.
     * Every check except the activity type applies only while its row is VISIBLE, so hidden rows
     * never block saving.
     */
    fun validation(): Int {
        // Default caps for the count fields. When halffull is 2 or 3 they drop to 15, 20, 8, 1, 1
        // and 1.
        var maxvalue = 25
        var maxvalueRetention = 36
        var maxvalueEnroll = 15
        var maxvalueSMC = 2
        var maxvalueGKP = 2
        var maxvalueLSE = 2
        if (halffull == 2 || halffull==3){
            maxvalue = 15
            maxvalueRetention = 20
            maxvalueEnroll = 8
            maxvalueSMC = 1
            maxvalueGKP = 1
            maxvalueLSE = 1
        }
        // Position 0 of each spinner counts as "nothing chosen" here and in every spinner check
        // below.
        if (spinactivitytype.selectedItemPosition == 0) {
            validate.CustomAlertSpinner(this,spinactivitytype,getString(R.string.selectacttype))
            return 1
        }
        // The halffull value needed depends on activityID. "10" needs 2 or more, "11" needs 3 or
        // more, and any other activity only needs a nonzero value. For example, activityID "11"
        // with halffull 2 is rejected by the third check.
        if ((halffull == 0)&& tblHalfFull.visibility == View.VISIBLE && (activityID!="10" && activityID!="11")) {
            validate.CustomAlertSaveIntent(this,custommsg)
            return 1
        }
        if ((halffull == 0 || halffull == 1) && tblHalfFull.visibility == View.VISIBLE && activityID=="10") {
            validate.CustomAlertSaveIntent(this,custommsg)
            return 1
        }
        if ((halffull == 0 || halffull == 1 || halffull==2) && tblHalfFull.visibility == View.VISIBLE && activityID=="11") {
            validate.CustomAlertSaveIntent(this,custommsg)
            return 1
        }

        if (spinleavetype.selectedItemPosition==0 && tblleavetype.visibility == View.VISIBLE){
            validate.CustomAlertSpinner(this, spinleavetype,getString(R.string.leavetype))
            return 1
        }
        if ((spinHoliday.selectedItemPosition==0 && tblholiday.visibility == View.VISIBLE)){
            validate.CustomAlertSpinner(this, spinHoliday,getString(R.string.holidaytype))
            return 1
        }else if (holidayDate!=tvdate.text.toString() && (tblholiday.visibility == View.VISIBLE)){
            validate.CustomAlertSaveIntent(this,getString(R.string.wrongholiday))
            return 1
        }
        if ((etTraining.text.toString().trim().isEmpty())&& (tbltrainingnew.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,etTraining,getString(R.string.training_name))
            return 1
        }
        if (spintraining.selectedItemPosition==0 && tbltraining.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,spintraining,getString(R.string.tratype))
            return 1
        }
        // The else-if chain still reaches travel, meet and others in turn, because each failing
        // branch returns.
        if (subspintraining.selectedItemPosition==0 && tblsubtraining.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,subspintraining,getString(R.string.specific_training_name))
            return 1
        }else if ((ettravel.text.toString().trim().isEmpty())&& (tbltravel.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,ettravel,getString(R.string.travel_details))
            return 1
        }else if ((etMeet.text.toString().trim().isEmpty())&& (tblMeet.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,etMeet,getString(R.string.meet_details))
            return 1
        }else if ((etOthers.text.toString().trim().isEmpty())&& (tblOthers.visibility==View.VISIBLE)){
            validate.CustomAlertEdit(this,etOthers,getString(R.string.enteractivity))
            return 1
        }
        if (spinvlg.selectedItemPosition==0 && tblvlg.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,spinvlg,getString(R.string.selectvillage))
            return 1
        }
        if (spinactivity.selectedItemPosition==0 && tblactivity.visibility==View.VISIBLE){
            validate.CustomAlertSpinner(this,spinactivity,getString(R.string.selectplannedactivity))
            return 1
        }
            // Each count field is checked in three steps: empty, then zero, then over its cap. The
            // emptiness test does not trim, so a blank of spaces passes it and goes on to the zero
            // test. Any text returnintValue reads as 0 is rejected as zero.
            if (etoosg.text.isNullOrEmpty() && tbloosc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this, etoosg, getString(R.string.ooscno))
                return 1
            }else if (validate.returnintValue(etoosg.text.toString()) == 0 && tbloosc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etoosg,
                    getString(R.string.zerologic))

                return 1
            }else if (validate.returnintValue(etoosg.text.toString()) > maxvalue && tbloosc.visibility == View.VISIBLE) {
                // The message quotes whichever cap is active, so it follows the halffull
                // adjustment.
                validate.CustomAlertSaveIntent(this,"आप $maxvalue से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }
            if (etretention.text.isNullOrEmpty() && tblretention.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this, etretention, getString(R.string.ooscno))
                return 1
            } else if (validate.returnintValue(etretention.text.toString()) == 0 && tblretention.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etretention, getString(R.string.zerologic))

                return 1
            }else if (validate.returnintValue(etretention.text.toString()) > maxvalueRetention && tblretention.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }


            if (etenrollment.text.isNullOrEmpty() && tblenrollment.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etenrollment, "कृपया कुल नामांकन दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etenrollment.text.toString()) == 0 && tblenrollment.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etenrollment, "कृपया 0 से अधिक नामांकन दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etenrollment.text.toString()) > maxvalueEnroll && tblenrollment.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
                return 1
            }

            if (etsmc.text.isNullOrEmpty() && tblsmc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etsmc, "कृपया SMC दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etsmc.text.toString()) == 0 && tblsmc.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etsmc, "कृपया 0 से अधिक SMC दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etsmc.text.toString()) > maxvalueSMC && tblsmc.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
                return 1
            }


            if (etgkp.text.isNullOrEmpty() && tblgkp.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etgkp, "कृपया कुल सेशन दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etgkp.text.toString()) == 0 && tblgkp.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etgkp, "कृपया 0 से अधिक सेशन दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etgkp.text.toString()) > maxvalueGKP&& tblgkp.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }


            if (etlse.text.isNullOrEmpty() && tbllse.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etlse, "कृपया कुल सेशन दर्ज करें।")
                return 1
            } else if (validate.returnintValue(etlse.text.toString()) == 0 && tbllse.visibility == View.VISIBLE) {
                validate.CustomAlertEdit(this,
                    etlse, "कृपया 0 से अधिक सेशन दर्ज करें।")
                return 1
            }else if (validate.returnintValue(etlse.text.toString()) > maxvalueLSE && tbllse.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,"आप $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }




        // These run after the single-field checks, so an entry already over its cap gets the field
        // alert instead. Each check function is passed the active cap, and a return of 1 rejects.
        // The function is called before the visibility test, so it runs even when the row is
        // hidden. Only its result is ignored in that case.
        if (checkOOSG(maxvalue) == 1 && tbloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalue से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
            return 1
        }
        if (checkRetention(maxvalueRetention)==1 && tblretention.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
            return 1
        }
        if (checkEnrollment(maxvalueEnroll)==1 && tblenrollment.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
            return 1
        }
        if (checkSMC(maxvalueSMC)==1 && tblsmc.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
            return 1
        }
        if (checkGKP(maxvalueGKP)==1 && tblgkp.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
            return 1
        }
        if (checkLSE(maxvalueLSE)==1 && tbllse.visibility==View.VISIBLE){
            validate.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
            return 1
        }
        // The school label still equal to the selectscl resource text means no school was picked.
        // Changing that resource string also changes this test.
        if ((tvschool.text.toString() == resources.getString(R.string.selectscl)) && tblschool.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this,"कृपया विद्यालय चुनें।")
            return 1
        }

        // TB and BO are checked last, so any earlier failure hides a missing choice here until
        // that failure is fixed.
        if (spinTB.selectedItemPosition == 0 && tbltb.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this,spinTB,getString(R.string.seltb))
            return 1
        }

        if (spinBO.selectedItemPosition == 0 && tblbo.visibility == View.VISIBLE) {
            validate.CustomAlertSpinner(this,spinBO,getString(R.string.selbo))
            return 1
        }


        // 0 is the only success value. Callers must treat any nonzero result as "do not save".
        return 0
    }
}
