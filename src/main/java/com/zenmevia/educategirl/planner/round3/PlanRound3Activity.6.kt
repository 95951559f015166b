package com.zenmevia.educategirl.planner.round3

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class PlanRound3Activity : Activity() {


    private var etoosg: EditText? = null
    private var ettravel: EditText? = null
    private var etenrollment: EditText? = null
    private var etretention: EditText? = null
    private var etsmc: EditText? = null
    private var etgkp: EditText? = null
    private var etlse: EditText? = null
    private var etMeet: EditText? = null
    private var etTraining: EditText? = null
    private var etOthers: EditText? = null

    private var tblbo: TableRow? = null
    private var tbltravel: TableRow? = null
    private var tblOthers: TableRow? = null
    private var tblenrollment: TableRow? = null
    private var tblretention: TableRow? = null
    private var tblsmc: TableRow? = null
    private var tblgkp: TableRow? = null
    private var tbllse: TableRow? = null
    private var tbloosc: TableRow? = null
    private var tblactivity: TableRow? = null
    private var tbltraining: TableRow? = null
    private var tblsubtraining: TableRow? = null
    private var tblMeet: TableRow? = null
    private var tblholiday: TableRow? = null
    private var tblleavetype: TableRow? = null
    private var tblHalfFull: TableRow? = null
    private var tbltb: TableRow? = null
    private var tbltrainingnew: TableRow? = null
    private var tblvlg: TableRow? = null

    private var spinBO: Spinner? = null
    private var spinTB: Spinner? = null
    private var spinactivity: Spinner? = null
    private var spinvlg: Spinner? = null
    private var spintraining: Spinner? = null
    private var subspintraining: Spinner? = null
    private var spinactivitytype: Spinner? = null
    private var spinHoliday: Spinner? = null
    private var spinleavetype: Spinner? = null

    private var validate: ValidateNew? = null

    private var tvdate: TextView? = null

    /**
     * 0 is the starting value; validation rejects 0 whenever the tblHalfFull row is visible, so a
     * choice must be made before saving.
     */
    private var halffull=0

    /**
     * Compared as text against tvdate while the holiday row is visible, so both must use the same
     * date format.
     */
    private var holidayDate = ""

    private var tblschool: TableRow? = null
    private var tvschool: TextView? = null
    /**
     * Held as a string and compared with "10" and "11" in validation.
     */
    private var activityID = ""
    /**
     * Alert text shown when the halffull value does not suit activityID.
     */
    private var custommsg=""


    // Checks the planner form fields in turn, shows an alert for the first invalid one and
    // returns 1, or returns 0 when every field passes.
    fun validation(): Int {
        var maxvalue = 25
        var maxvalueGKP = 2
        var maxvalueLSE = 2
        var maxvalueRetention = 36
        var maxvalueEnroll = 15
        var maxvalueSMC = 2
        // When halffull is 2 or 3, every cap is lowered. For example, 25 becomes 15, 36 becomes
        // 20, 15 becomes 8, and the SMC, GKP and LSE caps go from 2 to 1.
        if (halffull == 2 || halffull == 3) {
            maxvalue = 15
            maxvalueRetention = 20
            maxvalueEnroll = 8
            maxvalueSMC = 1
            maxvalueGKP = 1
            maxvalueLSE = 1
        }
        // Position 0 on every spinner here counts as nothing selected.
        if(spinactivitytype!!.selectedItemPosition==0){
            validate!!.CustomAlertSpinner(this,spinactivitytype!!,getString(R.string.selectacttype))
        }
        else{
            // These three checks run only while the tblHalfFull row is visible. Activity "10"
            // needs halffull 2 or 3, activity "11" needs halffull 3, and any other activity needs
            // a nonzero halffull. For example, activity "11" with halffull 2 is rejected.
            if(halffull==0 &&tblHalfFull!!.visibility==View.VISIBLE) {
                if (activityID != "10"&&activityID != "11"){
                    validate!!.CustomAlertSaveIntent(this, custommsg)
                    return 1
                }
            }
            if((halffull==0||halffull==1) &&tblHalfFull!!.visibility==View.VISIBLE){
                if (activityID == "10"){
                validate!!.CustomAlertSaveIntent(this, custommsg)
                    return 1
                }
            }
            if((halffull==0||halffull==1||halffull==2) &&tblHalfFull!!.visibility==View.VISIBLE){
                if (activityID == "11"){
                    validate!!.CustomAlertSaveIntent(this, custommsg)
                    return 1
                }
            }

            // From here on, only the first failing check shows an alert. Rows that are not visible
            // never block saving.
            if (spinleavetype!!.selectedItemPosition == 0 &&tblleavetype!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinleavetype!!,getString(R.string.leavetype))
            }
            else if (spinHoliday!!.selectedItemPosition==0 &&tblholiday!!.visibility==View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinHoliday!!,getString(R.string.holidaytype))
            }
            else if(holidayDate !=tvdate!!.text.toString() && tblholiday!!.visibility==View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,getString(R.string.wrongholiday))
            }
            else if (etTraining!!.text.toString().trim().isEmpty()&&tbltrainingnew!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etTraining!!,getString(R.string.training_name))
            }
            else if (spintraining!!.selectedItemPosition==0 &&tbltraining!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spintraining!!,getString(R.string.tratype))
            }
            else if (subspintraining!!.selectedItemPosition==0 &&tblsubtraining!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,subspintraining!!,getString(R.string.specific_training_name))
            }
            else if (ettravel!!.text.toString().trim().isEmpty() &&tbltravel!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,ettravel!!,getString(R.string.travel_details))
            }
            else if (etMeet!!.text.toString().trim().isEmpty() &&tblMeet!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etMeet!!,getString(R.string.meet_details))
            }
            else if (etOthers!!.text.toString().trim().isEmpty()&&tblOthers!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etOthers!!,getString(R.string.enteractivity))
            }

            else if (spinvlg!!.selectedItemPosition == 0&&tblvlg!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinvlg!!,getString(R.string.selectvillage))
            }
            else if (spinactivity!!.selectedItemPosition == 0&&tblactivity!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinactivity!!,getString(R.string.selectplannedactivity))
            }
            else if (etoosg!!.text.isEmpty()&&tbloosc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etoosg!!,getString(R.string.ooscno))
            }
            else if (validate!!.returnintValue(etoosg!!.text.toString()) == 0&&tbloosc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etoosg!!,getString(R.string.zerologic))
            }
            else if (validate!!.returnintValue(etoosg!!.text.toString()) > maxvalue&&tbloosc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalue से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etretention!!.text.isEmpty()&&tblretention!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etretention!!,getString(R.string.ooscno))
            }
            else if (validate!!.returnintValue(etretention!!.text.toString()) == 0&&tblretention!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etretention!!,getString(R.string.zerologic))
            }
            else if (validate!!.returnintValue(etretention!!.text.toString()) > maxvalueRetention&&tblretention!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etenrollment!!.text.isEmpty()&&tblenrollment!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etenrollment!!,"कृपया कुल नामांकन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etenrollment!!.text.toString()) == 0&&tblenrollment!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etenrollment!!,"कृपया 0 से अधिक नामांकन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etenrollment!!.text.toString()) > maxvalueEnroll&&tblenrollment!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etsmc!!.text.isEmpty()&&tblsmc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etsmc!!,"कृपया SMC दर्ज करें।")
            }
            else if (validate!!.returnintValue(etsmc!!.text.toString()) == 0&&tblsmc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etsmc!!,"कृपया 0 से अधिक SMC दर्ज करें।")
            }
            else if (validate!!.returnintValue(etsmc!!.text.toString()) > maxvalueSMC&&tblsmc!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etgkp!!.text.isEmpty()&&tblgkp!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etgkp!!,"कृपया कुल सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etgkp!!.text.toString()) == 0&&tblgkp!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etgkp!!,"कृपया 0 से अधिक सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etgkp!!.text.toString()) > maxvalueGKP&&tblgkp!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if (etlse!!.text.isEmpty()&&tbllse!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etlse!!,"कृपया कुल सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etlse!!.text.toString()) == 0&&tbllse!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertEdit(this,etlse!!,"कृपया 0 से अधिक सेशन दर्ज करें।")
            }
            else if (validate!!.returnintValue(etlse!!.text.toString()) > maxvalueLSE&&tbllse!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(this,"आप $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkOOSG(maxvalue)==1&&tbloosc!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalue से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
                return 1
            }
            else if(checkRetention(maxvalueRetention)==1&&tblretention!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueRetention से अधिक बच्चों की संख्या दर्ज नहीं कर सकते")
                return 1
            }
            else if(checkEnrollment(maxvalueEnroll)==1&&tblenrollment!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueEnroll से अधिक नामांकन दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkSMC(maxvalueSMC)==1&&tblsmc!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueSMC से अधिक SMC दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkGKP(maxvalueGKP)==1&&tblgkp!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueGKP से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if(checkLSE(maxvalueLSE)==1&&tbllse!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSaveIntent(this,"आप एक तारीख पर $maxvalueLSE से अधिक सेशन दर्ज नही कर सकते हैं")
                return 1
            }
            else if (tblschool!!.visibility == View.VISIBLE && tvschool!!.text.toString()==resources.getString(R.string.selectscl)) {
                validate!!.CustomAlertSaveIntent(this,"कृपया विद्यालय चुनें।")
                return 1
            }
            else if (spinTB!!.selectedItemPosition == 0&&tbltb!!.visibility== View.VISIBLE){
                validate!!.CustomAlertSpinner(this,spinTB!!,getString(R.string.seltb))
            }
            else if (spinBO!!.selectedItemPosition == 0&&tblbo!!.visibility== View.VISIBLE) {
                validate!!.CustomAlertSpinner(this,spinBO!!,getString(R.string.selbo))
            }
            else {
                // Reached only when every visible field has passed.
                return  0
            }
        }
        // Reached after an alert from a branch that does not return by itself, so the form is
        // never reported as valid here.
        return 1
    }


}
