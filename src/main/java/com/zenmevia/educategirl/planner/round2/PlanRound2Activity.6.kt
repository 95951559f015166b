package com.zenmevia.educategirl.planner.round2

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/*
 * validation() checks the spinners, text fields and table rows in turn and
 * shows an alert for the first value that is missing or out of range.
 */
class PlanRound2Activity : Activity() {

  private var tblbo: TableRow? = null
  private var tblretention: TableRow? = null
  private var tblenrollment: TableRow? = null

  private var spinHoliday: Spinner? = null
  private var spintraining: Spinner? = null
  private var subspintraining: Spinner? = null
  private var spinleavetype: Spinner? = null
  private var spinactivitytype: Spinner? = null
  private var spinvlg: Spinner? = null
  private var spinBO: Spinner? = null
  private var spinTB: Spinner? = null
  private var spinactivity: Spinner? = null
  private var tblMeet: TableRow? = null
  private var tblHalfFull: TableRow? = null
  private var tblOthers: TableRow? = null
  private var tblactivity: TableRow? = null
  private var tblgkp: TableRow? = null
  private var tblholiday: TableRow? = null
  private var tblleavetype: TableRow? = null
  private var tbllse: TableRow? = null
  private var tbloosc: TableRow? = null
  private var tblschool: TableRow? = null
  private var tblsmc: TableRow? = null
  private var tblsubtraining: TableRow? = null
  private var tbltb: TableRow? = null
  private var tbltraining: TableRow? = null
  private var tbltrainingnew: TableRow? = null
  private var tbltravel: TableRow? = null
  private var tblvlg: TableRow? = null
  private var etMeet: EditText? = null
  private var etOthers: EditText? = null
  private var etTraining: EditText? = null
  private var etenrollment: EditText? = null
  private var etgkp: EditText? = null
  private var etlse: EditText? = null
  private var etoosg: EditText? = null
  private var etretention: EditText? = null
  private var etsmc: EditText? = null
  private var ettravel: EditText? = null
  private var tvdate: TextView? = null
  private var tvschool: TextView? = null
  private var validate: ValidateNew? = null
  private var activityID: String = ""
  private var custommsg: String = ""
  private var holidayDate: String = ""
  private var halffull = 0

  /**
   * Returns 1 as soon as one check fails, after showing that check's alert, and 0 only when every
   * check passes. The order of the checks decides which single alert the user sees. Every view and
   * validate are dereferenced with !!, so all must be bound before this runs, including rows that
   * are hidden.
   */
  fun validation(): Int {
    // Upper limits per field; lower when halffull is 2 or 3
    var oosc = 0
    var oosc1 = 0
    var etREtetself = 0
    var etREtetnormal= 0
    var al = 0
    var lseLimit = 0

    // With halffull 2 or 3, out-of-school children are capped at 15, retention at 20, enrollment
    // at 8, and SMC and both session fields at 1. Any other halffull gives 25, 36, 15 and 2.
    if (halffull == 2 || halffull == 3) {
      oosc = 15
      etREtetself = 8
      etREtetnormal = 20
      oosc1 = 1
      al = 1
      lseLimit = 1
    } else {
      oosc = 25
      etREtetself = 15
      etREtetnormal = 36
      oosc1 = 2
      al = 2
      lseLimit = 2
    }

    // Activity type is required whatever rows are shown, so it is checked first and without any
    // visibility test.
    if (spinactivitytype!!.selectedItemPosition == 0) {
      validate!!.CustomAlertSpinner(
          this,
          spinactivitytype!!,
          getString(R.string.selectacttype)
      )
      return 1
    }
    // While the half/full row is shown, halffull 0 blocks every activity except IDs "10" and "11".
    // The next two blocks also block ID "10" at halffull 1, and ID "11" at 1 and 2. Example: with
    // halffull 2, ID "10" passes but ID "11" gets custommsg.
    if (halffull == 0) {
      if (tblHalfFull!!.visibility == View.VISIBLE && activityID != "10" && activityID != "11") {
        validate!!.CustomAlertSaveIntent(this, custommsg)
        return 1
      }
    }
    if (halffull == 0 || halffull == 1) {
      if (tblHalfFull!!.visibility == View.VISIBLE && activityID == "10") {
        validate!!.CustomAlertSaveIntent(this, custommsg)
        return 1
      }
    }
    if (halffull == 0 || halffull == 1 || halffull == 2) {
      if (tblHalfFull!!.visibility == View.VISIBLE && activityID == "11") {
        validate!!.CustomAlertSaveIntent(this, custommsg)
        return 1
      }
    }
    // For each spinner, position 0 counts as nothing chosen. The error fires only when the row
    // holding the spinner is visible, so hidden rows never block saving.
    if (spinleavetype!!.selectedItemPosition == 0) {
      if (tblleavetype!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinleavetype!!,
            getString(R.string.leavetype)
        )
        return 1
      }
    }

    if (spinHoliday!!.selectedItemPosition == 0) {
      if (tblholiday!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinHoliday!!,
            getString(R.string.holidaytype)
        )
        return 1
      }
    }
    // A visible holiday row also requires holidayDate to equal the text shown in tvdate exactly. A
    // holiday for another date is rejected even after a type is chosen.
    if (holidayDate != tvdate!!.text.toString()) {
      if (tblholiday!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
            getString(R.string.wrongholiday)
        )
        return 1
      }
    }

    if (etTraining!!.text.toString().trim().length == 0) {
      if (tbltrainingnew!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, etTraining!!,
            getString(
                R.string.training_name
            )
        )
        return 1
      }
    }

    if (spintraining!!.selectedItemPosition == 0) {
      if (tbltraining!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spintraining!!,
            getString(
                R.string.tratype
            )
        )
        return 1
      }
    }
    if (subspintraining!!.selectedItemPosition == 0) {
      if (tblsubtraining!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, subspintraining!!,
            getString(
                R.string.specific_training_name
            )
        )
        return 1
      }
    }
    if (ettravel!!.text.toString().trim().length == 0) {
      if (tbltravel!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, ettravel!!,
            getString(
                R.string.travel_details
            )
        )
        return 1
      }
    }
    if (etMeet!!.text.toString().trim().length == 0) {
      if (tblMeet!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, etMeet!!, getString(R.string.meet_details)
        )
        return 1
      }
    }
    if (etOthers!!.text.toString().trim().length == 0) {
      if (tblOthers!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(
            this, etOthers!!, getString(R.string.enteractivity)
        )
        return 1
      }
    }
    if (spinvlg!!.selectedItemPosition == 0) {
      if (tblvlg!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this,
            spinvlg!!,
            getString(R.string.selectvillage)
        )
        return 1
      }
    }
    if (spinactivity!!.selectedItemPosition == 0) {
      if (tblactivity!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this,
            spinactivity!!,
            getString(R.string.selectplannedactivity)
        )
        return 1
      }
    }

    // Each number field goes through three checks in order: empty, then zero, then above its
    // limit. Empty is tested on the raw text so a blank field gets its own message before
    // returnintValue reads it.
    if (etoosg!!.text.isEmpty()) {
      if (tbloosc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etoosg!!, getString(R.string.ooscno))
        return 1
      }
    }
    if (validate!!.returnintValue(etoosg!!.text.toString()) == 0) {
      if (tbloosc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etoosg!!, getString(R.string.zerologic))
        return 1
      }
    }
    if ((validate!!.returnintValue(etoosg!!.text.toString()) > oosc)) {
      if (tbloosc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
         "आप ${oosc} से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }

    if (etretention!!.text.isEmpty()) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etretention!!, getString(R.string.ooscno))
        return 1
      }
    }
    if (validate!!.returnintValue(etretention!!.text.toString()) == 0) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etretention!!, getString(R.string.zerologic))
        return 1
      }
    }
    // Retention is bounded by etREtetnormal: 36, or 20 when halffull is 2 or 3.
    if ((validate!!.returnintValue(etretention!!.text.toString()) > etREtetnormal)) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
            "आप ${etREtetnormal} से अधिक बच्चों की संख्या दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (etenrollment!!.text.isEmpty()) {
      if (tblenrollment!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etenrollment!!,"कृपया कुल नामांकन दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etenrollment!!.text.toString()) == 0) {
      if (tblenrollment!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etenrollment!!,"कृपया 0 से अधिक नामांकन दर्ज करें।")
        return 1
      }
    }
    // Enrollment is bounded by etREtetself: 15, or 8 when halffull is 2 or 3.
    if ((validate!!.returnintValue(etenrollment!!.text.toString()) > etREtetself)) {
      if (tblenrollment!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertSaveIntent(
            this,
            "आप ${etREtetself} से अधिक नामांकन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (etsmc!!.text.isEmpty()) {
      if (tblsmc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etsmc!!, "कृपया SMC दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etsmc!!.text.toString()) == 0) {
      if (tblsmc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etsmc!!, "कृपया 0 से अधिक SMC दर्ज करें।")
        return 1
      }
    }
    // SMC is bounded by al, and the two session fields below by oosc1 and lseLimit. All three are
    // 2, or 1 when halffull is 2 or 3.
    if ((validate!!.returnintValue(etsmc!!.text.toString()) > al)) {
      if (tblsmc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertSaveIntent(this, "आप ${al} से अधिक SMC दर्ज नही कर सकते हैं")
        return 1
      }
    }
    if (etgkp!!.text.isEmpty()) {
      if (tblgkp!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etgkp!!, "कृपया कुल सेशन दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etgkp!!.text.toString()) == 0) {
      if (tblgkp!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etgkp!!, "कृपया 0 से अधिक सेशन दर्ज करें।")
        return 1
      }
    }
    if ((validate!!.returnintValue(etgkp!!.text.toString()) > oosc1)) {
      if (tblgkp!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप ${oosc1} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (etlse!!.text.isEmpty()) {
      if (tbllse!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertEdit(this, etlse!!,  "कृपया कुल सेशन दर्ज करें।")
        return 1
      }
    }
    if (validate!!.returnintValue(etlse!!.text.toString()) == 0) {
      if (tbllse!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertEdit(this, etlse!!,  "कृपया 0 से अधिक सेशन दर्ज करें।")
        return 1
      }
    }
    if ((validate!!.returnintValue(etlse!!.text.toString()) > lseLimit)) {
      if (tbllse!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप ${lseLimit} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    // These date-wide checks run only after every single-entry limit has passed, so an entry that
    // alone exceeds its limit gets the single-entry message instead. A 1 from checkOOSG, or from
    // any check after it, gives the message for the whole date. Each check uses the same limit as
    // its field.
    if (checkOOSG(oosc) == 1) {
      if (tbloosc!!.visibility == View.VISIBLE) {

        validate!!.CustomAlertSaveIntent(
            this,
          "आप एक तारीख पर ${oosc} से अधिक बच्चों की संख्या दर्ज नहीं कर सकते"
        )
        return 1
      }
    }
    if (checkRetention(etREtetnormal) == 1) {
      if (tblretention!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप एक तारीख पर ${etREtetnormal} से अधिक बच्चों की संख्या दर्ज नहीं कर सकते"
        )
        return 1
      }
    }
    if (checkEnrollment(etREtetself) == 1) {
      if (tblenrollment!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
            "आप एक तारीख पर ${etREtetself} से अधिक नामांकन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (checkSMC(al) == 1) {
      if (tblsmc!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप एक तारीख पर ${al} से अधिक SMC दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }

    if (checkGKP(oosc1) == 1) {

      if (tblgkp!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
           "आप एक तारीख पर ${oosc1} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }
    if (checkLSE(lseLimit) == 1) {
      if (tbllse!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSaveIntent(
            this,
        "आप एक तारीख पर ${lseLimit} से अधिक सेशन दर्ज नही कर सकते हैं"
        )
        return 1
      }
    }

    // A missing school is detected by tvschool still showing exactly the R.string.selectscl text.
    // Any other text in tvschool, even if no school was picked, passes this check.
    if (tblschool!!.visibility == View.VISIBLE) {
      if (tvschool!!.text.toString() == resources.getString(R.string.selectscl)) {
        validate!!.CustomAlertSaveIntent(this, "कृपया विद्यालय चुनें।")
        return 1
      }
    }

    if (spinTB!!.selectedItemPosition == 0) {
      if (tbltb!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinTB!!,
            getString(R.string.seltb)
        )
        return 1
      }
    }

    if (spinBO!!.selectedItemPosition == 0) {
      if (tblbo!!.visibility == View.VISIBLE) {
        validate!!.CustomAlertSpinner(
            this, spinBO!!,
            getString(R.string.selbo)
        )
        return 1
      }
    }
    // Every visible field is filled and within its single-entry and date-wide limits.
    return 0
  }
}
