package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Date

class Verified : Activity() {
    private var VERIFY = 0
    private lateinit var checkSID: CheckBox
    private lateinit var checkaadhar: CheckBox
    private lateinit var checkbirthcirtificate: CheckBox
    private lateinit var checknothing: CheckBox
    private lateinit var checkparentaadhar: CheckBox
    private lateinit var checkration: CheckBox
    private lateinit var checksamajik: CheckBox
    private lateinit var checktcovid: CheckBox
    private lateinit var checkteduca: CheckBox
    private lateinit var etHHNO: EditText
    private lateinit var etUID: EditText
    private lateinit var etUID1: EditText
    private lateinit var et_alternatemobileFU: EditText
    private lateinit var et_mobile_no: EditText
    private lateinit var et_mobilefollow: EditText
    private lateinit var et_mobilefollowconfirm: EditText
    private lateinit var et_other_place: EditText
    private lateinit var et_othreason: EditText
    private lateinit var et_othvillage: EditText
    private lateinit var et_ownernameFU: EditText
    private lateinit var et_relationFU: EditText
    private lateinit var et_samID: EditText
    private lateinit var et_villagecode: EditText
    private lateinit var et_villagecode1: EditText
    private lateinit var etchildname: EditText
    private lateinit var etdob: EditText
    private lateinit var etfathername: EditText
    private lateinit var etmauhalla: EditText
    private lateinit var etmobile: EditText
    private lateinit var etmothername: EditText
    private lateinit var etotherreason: EditText
    private lateinit var etsamagrah: EditText
    private lateinit var etschoolname: EditText
    private lateinit var lay_contact_place: LinearLayout
    private lateinit var lay_mob_no: LinearLayout
    private lateinit var lay_mob_yes: LinearLayout
    private lateinit var lay_not_varify_reason: LinearLayout
    private lateinit var lay_ooscContact: LinearLayout
    private lateinit var lay_other_school: LinearLayout
    private lateinit var lay_school: LinearLayout
    private lateinit var ll_MainOosc: LinearLayout
    private lateinit var ll_VillageSchool: LinearLayout
    private lateinit var ll_tbName: LinearLayout
    private lateinit var ll_tbName_joint_visit: LinearLayout
    private lateinit var llfollowup: LinearLayout
    private lateinit var lloosc: LinearLayout
    private lateinit var llpendingdoc: LinearLayout
    private lateinit var mobileNo: RadioButton
    private lateinit var mobileYes: RadioButton
    private lateinit var other_school: EditText
    private lateinit var other_school_dise: EditText
    private lateinit var radioNoFU: RadioButton
    private lateinit var radioYesFU: RadioButton
    private lateinit var radiosmcfc: RadioButton
    private lateinit var radiosmctb: RadioButton
    private lateinit var spin_ContactPlace: Spinner
    private lateinit var spin_TBimplementer: Spinner
    private lateinit var spin_TBvisit: Spinner
    private lateinit var spin_ageproof: Spinner
    private lateinit var spin_availability: Spinner
    private lateinit var spin_category: Spinner
    private lateinit var spin_child_relationship: Spinner
    private lateinit var spin_class: Spinner
    private lateinit var spin_contact_type: Spinner
    private lateinit var spin_dob: Spinner
    private lateinit var spin_docavail: Spinner
    private lateinit var spin_dropreason: Spinner
    private lateinit var spin_eligible: Spinner
    private lateinit var spin_gender: Spinner
    private lateinit var spin_implementer: Spinner
    private lateinit var spin_mobile: Spinner
    private lateinit var spin_mobilefollow: Spinner
    private lateinit var spin_mobileno: Spinner
    private lateinit var spin_mobilereason: Spinner
    private lateinit var spin_noenroll: Spinner
    private lateinit var spin_nomination_not_varified: Spinner
    private lateinit var spin_not_share_mobile: Spinner
    private lateinit var spin_occupation: Spinner
    private lateinit var spin_reason: Spinner
    private lateinit var spin_reject: Spinner
    private lateinit var spin_relation: Spinner
    private lateinit var spin_schoolOOSC: Spinner
    private lateinit var spin_schoollevel: Spinner
    private lateinit var spin_session: Spinner
    private lateinit var spin_status: Spinner
    private lateinit var spin_targetlist: Spinner
    private lateinit var spin_targetreason: Spinner
    private lateinit var spin_tb_name: Spinner
    private lateinit var spin_tb_name_joint_visit: Spinner
    private lateinit var spin_village: Spinner
    private lateinit var spinhomevisit: Spinner
    private lateinit var spintoscl: Spinner
    private lateinit var tblSID: TableRow
    private lateinit var tblTBimplementer: TableRow
    private lateinit var tblTBvisit: TableRow
    private lateinit var tblageproof: TableRow
    private lateinit var tblavailability: TableRow
    private lateinit var tblcategory: TableRow
    private lateinit var tblchildname: TableRow
    private lateinit var tblclass: TableRow
    private lateinit var tbld2dUID: TableRow
    private lateinit var tbld2dUID1: TableRow
    private lateinit var tbldob: TableRow
    private lateinit var tbldropreason: TableRow
    private lateinit var tblenrollsession: TableRow
    private lateinit var tbletdob: TableRow
    private lateinit var tbletmobile: TableRow
    private lateinit var tblfathername: TableRow
    private lateinit var tblgender: TableRow
    private lateinit var tblhomevisit: TableRow
    private lateinit var tblmauhalla: TableRow
    private lateinit var tblmobile: TableRow
    private lateinit var tblmobilefollow: TableRow
    private lateinit var tblmobilefollowconfirm: TableRow
    private lateinit var tblmobileno: TableRow
    private lateinit var tblmobilereason: TableRow
    private lateinit var tblmothername: TableRow
    private lateinit var tblnoenroll: TableRow
    private lateinit var tbloccupation: TableRow
    private lateinit var tblotherplace: TableRow
    private lateinit var tblotherreason: TableRow
    private lateinit var tblownernameFU: TableRow
    private lateinit var tblration: TableRow
    private lateinit var tblreject: TableRow
    private lateinit var tblrelationFU: TableRow
    private lateinit var tblsamagrah: TableRow
    private lateinit var tblschoollevel: TableRow
    private lateinit var tblschoolname: TableRow
    private lateinit var tblstatus: TableRow
    private lateinit var tbltargetlist: TableRow
    private lateinit var tbltargetreason: TableRow
    private lateinit var tbltoscl: TableRow
    private lateinit var tbltvdob: TableRow
    private lateinit var tblyojnaOthervalue: TableRow
    private lateinit var tblyojnaOthervalue1: TableRow
    private lateinit var tbrow_samgraID: TableRow
    private lateinit var tvdob: TextView

    /**
     * Runs every check in a fixed order and stops at the first one that fails. It shows that one
     * alert and returns 1, and returns 0 only when no check fires. Most checks apply only while
     * their row or section is VISIBLE, so fields in hidden branches never block saving.
     */
    fun validation(flag: Int): Int {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as "31-02-2012"
        // rolls into the next month instead of failing.
        val sdf = SimpleDateFormat("dd-MM-yyyy")


        var sdature: Date? = null
        var dob : Date? = null
        try {
            if (validate.getdateCurrent().length > 0)
            {
                // The third character decides the format. A '-' at index 2 means the text is
                // already dd-MM-yyyy, e.g. "05-08-2012". Anything else goes through
                // dayndateConverter first. A string shorter than three characters throws here and
                // lands in the catch below.
                var chkDOB = validate.getdateCurrent().substring(2, 3)
                if (chkDOB == "-")
                {
                    sdature = sdf.parse(validate.getdateCurrent())
                }
                else
                {
                    sdature = sdf.parse(validate.dayndateConverter(validate.getdateCurrent()))
                }
            }

            if (tvdob.getText().toString().length > 0)
            {
                var chkDOB = tvdob.getText().toString().substring(2, 3)
                if (chkDOB == "-")
                {
                    dob = sdf.parse(tvdob.getText().toString())
                }

                else
                {
                    dob = sdf.parse(validate.dayndateConverter(tvdob.getText().toString()))
                }
            }

        } catch (e: Exception) {
            // A parse or substring failure is only logged. The date that failed stays null and all
            // the checks below still run.
            e.printStackTrace()
        }

        var childat = 0
        var rejectreason = 0
        // rejectreason and childat stay 0 while no class is picked, so the class-range checks
        // further down cannot fire until a class is selected. Despite its name, rejectreason is
        // read from spin_schoollevel, not spin_reject.
        if (spin_class.getSelectedItemPosition() > 0) {
            rejectreason = returnID(spin_schoollevel, 42)
            childat = validate.returnintValue(spin_class.getSelectedItem().toString())
        }

       var idiff = 0
        // idiff is computed only when both dates parsed; otherwise it stays 0. The age checks that
        // use idiff treat 0 as below 4, so with id 0 from spin_reject an unparsed date is refused
        // as out of range.
        if (dob != null&& sdature != null  ) {
           idiff = getDiffYears(dob, sdature)

        }

        for (i in 0..51) {
            etHHNO.text.toString().contains("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[i].toString())
        }
        for (i in 0..9) {
            etHHNO.text.toString().contains("0123456789"[i].toString())
        }

        // Eligibility must always be chosen. Unlike the checks that follow, it does not depend on
        // any row being visible.
        if (spin_eligible.getSelectedItemPosition() == 0) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectchildeligible))
            return 1
        }

        if (spin_targetlist.getSelectedItemPosition() == 0 && tbltargetlist.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttargetchild))
            return 1

        //spin_reject_valid
        }

        if (spin_reject.getSelectedItemPosition() == 0 && tblreject.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectrejectreason))
            return 1

        //d2dUID_valid
        }

        // trim { it <= ' ' } strips spaces and control characters, so whitespace-only input counts
        // as empty here. Checks that test the raw length instead, such as the village code and
        // mobile numbers, accept a field of spaces.
        if (etUID.text.toString().trim { it <= ' ' }.length == 0 && tbld2dUID.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterd2dUID))
            return 1

        }
        // The village code is required whenever etUID has any text, whatever the visibility of its
        // row. A code of 1 to 7 characters is refused, and 8 or more passes. The same pair of
        // rules follows for etUID1 and et_villagecode1.
        if (et_villagecode.text.toString().length == 0 && etUID.text.toString().length > 0) {
            validate.CustomAlertSaveIntent(this, "कृपया गाँव का कोड दर्ज करें")
            return 1
        }
        if(et_villagecode.text.toString().length>0 && et_villagecode.text.toString().length<8 &&etUID.text.toString().length>0)
        {

            validate.CustomAlertSaveIntent(this, "कृपया गाँव का मान्य कोड दर्ज करें")
            return 1
        }

        if (etUID1.text.toString().trim { it <= ' ' }.length == 0 && tbld2dUID1.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterd2dUID))
            return 1

        }
        if (et_villagecode1.text.toString().length == 0 && etUID1.text.toString().length > 0) {
            validate.CustomAlertSaveIntent(this, "कृपया गाँव का कोड दर्ज करें")
            return 1
        }
        if(et_villagecode1.text.toString().length>0 && et_villagecode1.text.toString().length<8 &&etUID1.text.toString().length>0)
        {

            validate.CustomAlertSaveIntent(this, "कृपया गाँव का मान्य कोड दर्ज करें")
            return 1
        }

        if (spin_targetreason.getSelectedItemPosition() == 0 && tbltargetreason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttargetreason))
            return 1

        //etother_reason
        }

        if (etotherreason.text.toString().trim { it <= ' ' }.length == 0 && tblotherreason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectindiother))
            return 1

        //etchild_name_valid
        }

        if (etchildname.text.toString().trim { it <= ' ' }.length == 0 && tblchildname.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entergirlname))
            return 1

        //etfather_name_valid
        }

        if (etfathername.text.toString().trim { it <= ' ' }.length == 0 && tblfathername.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterfathername))
            return 1

        //etmother_name_valid
        }

        if (etmothername.text.toString().trim { it <= ' ' }.length == 0 && tblmothername.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermothername))
            return 1

        //spin_gender_valid
        }

        if (spin_gender.getSelectedItemPosition() == 0 && tblgender.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectgender))
            return 1

        //spin_dob_valid
        }

        // The date-of-birth choice and the date text are checked separately. An empty tvdob is
        // caught here only while tbltvdob is visible.
        if (spin_dob.getSelectedItemPosition() == 0 && tbldob.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdob))
            return 1

        //dob_valid
        }

        // tvdob is checked by raw length, so any non-empty text passes here. Whether it parses
        // affects only idiff above.
        if (tvdob.getText().toString().length == 0 && tbltvdob.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterdob))
            return 1

        // age_diff_valid
        }

        // When returnID(spin_reject, 44) gives 209, an age of 4 to 18 years is refused. When it
        // gives 0, only ages 4 to 18 are accepted, as checked in the next block. Any other value
        // skips both checks.
        if (returnID(spin_reject, 44) == 209 && tvdob.getText().toString().length > 0 && tbltvdob.visibility == View.VISIBLE && idiff > 3 && idiff < 19) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalidnew2))
            return 1
        }

        if (returnID(spin_reject, 44) == 0 && tvdob.getText().toString().length > 0 && tbltvdob.visibility == View.VISIBLE && (idiff < 4 || idiff > 18)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalid1new2))
            return 1

        //age_valid
        }

        if (etdob.getText().toString().length == 0 && tbletdob.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterage))
            return 1

        // age_diff_valid
        }

        // These are the same bounds as the date-based checks, applied to the typed age. For
        // example, "12" with 209 is refused, and "19" or "3" with 0 is refused.
        if (returnID(spin_reject, 44) == 209 && etdob.getText().toString().length > 0 && tbletdob.visibility == View.VISIBLE && validate.returnintValue(etdob.getText().toString()) > 3 && validate.returnintValue(etdob.getText().toString()) < 19) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalidnew2))
            return 1
        }

        if (returnID(spin_reject, 44) == 0 && etdob.getText().toString().length > 0 && tbletdob.visibility == View.VISIBLE && (validate.returnintValue(etdob.getText().toString()) < 4 || validate.returnintValue(etdob.getText().toString()) > 18)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.childagevalid1new2))
            return 1

        //spin_ageproof_valid
        }

        if (spin_ageproof.getSelectedItemPosition() == 0 && tblageproof.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectageproof))
            return 1

        //etmauhalla_valid
        }

        if (etmauhalla.getText().toString().length == 0 && tblmauhalla.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermauhalla))
            return 1
        }

        // Together with the next check, this accepts a samagrah ID of exactly 8 or 9 characters,
        // or an empty one. Lengths 1 to 7 and 10 or more get the same alert.
        if (tblsamagrah.visibility == View.VISIBLE && (etsamagrah.getText().toString().length > 0 && etsamagrah.getText().toString().length < 8)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validsamagrah))
            return 1
        }

        if (tblsamagrah.visibility == View.VISIBLE && (etsamagrah.getText().toString().length > 0 && etsamagrah.getText().toString().length > 9)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validsamagrah))
            return 1

        //spin_category_valid
        }

        if (spin_category.getSelectedItemPosition() == 0 && tblcategory.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectsocialcategory))
            return 1

        //spin_occupation_valid
        }

        if (spin_occupation.getSelectedItemPosition() == 0 && tbloccupation.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectfamilyocc))
            return 1

        //spin_status_valid
        }

        if (spin_status.getSelectedItemPosition() == 0 && tblstatus.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectstatus))
            return 1

        //etschool_valid
        }

        // Raw length is checked here, so a school name of spaces passes.
        if (etschoolname.text.toString().length == 0 && tblschoolname.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterschoolname))
            return 1

        //spin_schoollevel_valid
        }

        if (spin_schoollevel.getSelectedItemPosition() == 0 && tblschoollevel.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectschoollevel))
            return 1
        }

        if (spin_class.getSelectedItemPosition() == 0 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectclass1))
            return 1

        //spin_class_validate
        }

        // Class limits depend on the value returned for spin_schoollevel. 188 allows classes up to
        // 5, 189 allows only 6 to 8, 190 allows up to 8 and 191 up to 10. Only 189 has a lower
        // bound.
        if (rejectreason== 188 && childat > 5 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 1 से 5 का चयन कर सकते हैं")
            return 1
        }

        if (rejectreason == 189 && (childat < 6 || childat > 8) && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 6 से 8 का चयन कर सकते हैं")
            return 1
        }

        if (rejectreason == 190 && childat > 8 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 1 से 8 का चयन कर सकते हैं")
            return 1
        }

        if (rejectreason == 191 && childat > 10 && tblclass.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "आप केवल कक्षा 1 से 10 का चयन कर सकते हैं")
            return 1

        //spin_dropreason_valid
        }

        if (spin_dropreason.getSelectedItemPosition() == 0 && tbldropreason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdropreason))
            return 1

        //spin_noenroll_valid
        }

        if (spin_noenroll.getSelectedItemPosition() == 0 && tblnoenroll.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectnoenroll))
            return 1

        }

        //spin_mobile_valid
        if (spin_mobile.getSelectedItemPosition() == 0 && tblmobile.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobileq))
            return 1

        //etmobile_valid
        }

        if (etmobile.getText().toString().length == 0 && tbletmobile.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermobile))
            return 1

        //etmobile_valid
        }

        // Only a minimum of 10 characters is enforced, so longer input passes. The follow-up,
        // confirm and alternate numbers below follow the same rule.
        if (etmobile.getText().toString().length > 0 && etmobile.getText().toString().length < 10 && tbletmobile.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        }
        if (spin_mobilereason.getSelectedItemPosition() == 0 && tblmobilereason.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.alertmobilenoreason))
            return 1

        //spin_implementer_valid
        }

        // From here until the OOSC checks, every rule applies only while llfollowup is visible.
        // Some rules also need their own row shown.
        if (spin_implementer.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectimplementer))
            return 1
        }



        //spin_TBimplementer_valid
        if (spin_TBimplementer.getSelectedItemPosition() == 0 && tblTBimplementer.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            return 1
        }



        //spin_TBvisit_valid
        if (spin_TBvisit.getSelectedItemPosition() == 0 && tblTBvisit.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selecttbname))
            return 1

        //CBL_valid
        }

        // One of the two CBL radio buttons must be checked; there is no default.
        if (!radioYesFU.isChecked() && !radioNoFU.isChecked() && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.CBLready))
            return 1

        //checkedawareness_valid
        }

        // At least one of the four awareness boxes must be ticked. checknothing counts as an
        // answer.
        if (!checktcovid.isChecked() && !checksamajik.isChecked() && !checkteduca.isChecked() && !checknothing.isChecked() && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectawareness))
            return 1

        }

        //spin_relation_valid
        if (spin_relation.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.alertrelation))
            return 1

        //spin_availability_valid
        }

        if (spin_availability.getSelectedItemPosition() == 0 && tblavailability.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, validationstring)
            return 1

        //et_samID
        }

        if (tbrow_samgraID.visibility == View.VISIBLE && et_samID.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entersID))
            return 1

        //et_samID_length
        }

        if (tbrow_samgraID.visibility == View.VISIBLE && et_samID.getText().toString().length > 0 && et_samID.getText().toString().length < 8 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validsID))
            return 1

        //spin_mobilefollow_valid
        }

        if (spin_mobilefollow.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobileq))
            return 1

        //et_mobilefollow_valid
        }

        if (tblmobilefollow.visibility == View.VISIBLE && et_mobilefollow.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entermobile))
            return 1

        //et_mobilefollow_length
        }

        if (tblmobilefollow.visibility == View.VISIBLE && (et_mobilefollow.getText().toString().length > 0 && et_mobilefollow.getText().toString().length < 10) && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        //et_mobilefollowconfirm_valid
        }

        if (tblmobilefollowconfirm.visibility == View.VISIBLE && et_mobilefollowconfirm.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterconfirmmobile))
            return 1

        //et_mobilefollowconfirm_length
        }

        if (tblmobilefollowconfirm.visibility == View.VISIBLE && (et_mobilefollowconfirm.getText().toString().length > 0 && et_mobilefollowconfirm.getText().toString().length < 10) && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        //et_mobilefollow_match
        }

        // The two numbers are compared as exact strings, so a stray space makes them differ. This
        // check runs only after both have passed the length checks above.
        if (tblmobilefollow.visibility == View.VISIBLE && et_mobilefollow.getText().toString().length > 0 && et_mobilefollowconfirm.getText().toString().length > 0 && et_mobilefollow.getText().toString() != et_mobilefollowconfirm.getText().toString() && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.mobilenotmatch))
            return 1

        //spin_mobileno_valid
        }

        if (tblmobileno.visibility == View.VISIBLE && spin_mobileno.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.alertmobilenoreason))
            return 1

        //spin_reason_status
        }

        if (spin_reason.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectfustatus))
            return 1

        //spin_enrollsession_status
        }

        if (spin_session.getSelectedItemPosition() == 0 && tblenrollsession.visibility == View.VISIBLE && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectenrollsession))
            return 1

        //spin_village_valid
        }

        // This check is tied to the adapter position, not to an ID. Position 2 of spin_village,
        // and position 4 of spin_reason in the next check, are the entries that demand free text.
        // Reordering those spinner lists moves the requirement to a different entry.
        if (spin_village.getSelectedItemPosition() == 2 && et_othvillage.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.str_otheentervillage))
            return 1

        //spin_reason_valid
        }

        if (spin_reason.getSelectedItemPosition() == 4 && et_othreason.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterotherreason))
            return 1

        //et_alternatemobileFU_length
        }

        if (et_alternatemobileFU.getText().toString().length > 0 && et_alternatemobileFU.getText().toString().length < 10 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.entervalidmobile))
            return 1

        //et_ownernameFU_valid
        }

        if (tblownernameFU.visibility == View.VISIBLE && et_ownernameFU.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterownername))
            return 1

        //et_relationFU_valid
        }

        if (tblrelationFU.visibility == View.VISIBLE && et_relationFU.getText().toString().length == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.enterrelation))
            return 1

        //spin_docavail_valid
        }

        if (spin_docavail.getSelectedItemPosition() == 0 && llfollowup.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectdocavailability))
            return 1

        //checkedaadhar_valid
        }

        // These four checks cover each combination of tblration and tblSID being VISIBLE or GONE.
        // In every case at least one box in the shown rows must be ticked. Aadhar and birth
        // certificate always count. Parent aadhar and ration count only while tblration is shown,
        // and SID only while tblSID is shown.
        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.VISIBLE && !checkparentaadhar.isChecked() && !checkration.isChecked() && tblSID.visibility == View.VISIBLE && !checkSID.isChecked()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        }

        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.GONE && tblSID.visibility == View.GONE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        }

        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.GONE && tblSID.visibility == View.VISIBLE && !checkSID.isChecked()) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        }

        if (llpendingdoc.visibility == View.VISIBLE && !checkaadhar.isChecked() && !checkbirthcirtificate.isChecked() && tblration.visibility == View.VISIBLE && !checkparentaadhar.isChecked() && !checkration.isChecked() && tblSID.visibility == View.GONE) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectpendoc))
            return 1

        //smc_ooosc_valid
        }

        // Checks for the OOSC section apply only while lloosc is visible. Many also need
        // ll_MainOosc or ll_VillageSchool shown.
        if (!radiosmctb.isChecked() && !radiosmcfc.isChecked() && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क कर्ता चुनें !!")
            return 1
        }

        if (ll_tbName.visibility == View.VISIBLE && spin_tb_name.getSelectedItemPosition() == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया टीम बालिका का नाम चुनें")
            return 1
        }

        if (ll_tbName_joint_visit.visibility == View.VISIBLE && spin_tb_name_joint_visit.getSelectedItemPosition() == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया टीम बालिका का नाम चुनें")
            return 1
        }

        if (spin_contact_type.getSelectedItemPosition() == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क का प्रकार चुनें !!")
            return 1
        }

        if (lay_contact_place.visibility == View.VISIBLE && spin_ContactPlace.getSelectedItemPosition() == 0 && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क का स्थान चुनें !!")
            return 1
        }

        if (lay_school.visibility == View.VISIBLE && spin_schoolOOSC.getSelectedItemPosition() == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया विद्यालय का नाम चुनें !!")
            return 1
        }

        if (lay_other_school.visibility == View.VISIBLE && other_school.getText().toString().length == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया अन्य विद्यालय का नाम दर्ज करें !!")
            return 1
        }

        // An empty DISE code is reported here first. The next check then requires at least 11
        // characters, so a longer code still passes.
        if (lay_other_school.visibility == View.VISIBLE && other_school_dise.getText().toString().length == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया अन्य विद्यालय का Dise दर्ज करें !! ")
            return 1
        }

        if (lay_other_school.visibility == View.VISIBLE && other_school_dise.getText().toString().length < 11 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया 11 नंबर का Dise code दर्ज करें !!")
            return 1
        }

        // VERIFY is 0 until an answer to the enrollment-verification question is recorded. While
        // the school section is shown, 0 blocks saving.
        if (lay_school.visibility == View.VISIBLE && VERIFY == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या आप बच्चे का नामांकन सत्यापित कर पा रहे हैं ? !!")
            return 1
        }

        if (lay_not_varify_reason.visibility == View.VISIBLE && spin_nomination_not_varified.getSelectedItemPosition() == 0 && ll_VillageSchool.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया नामांकन का सत्यापन नहीं होने के कारण चुनें !!")
            return 1
        }

        if (et_other_place.getText().toString().length == 0 && lay_ooscContact.visibility == View.VISIBLE && ll_MainOosc.visibility == View.VISIBLE && tblotherplace.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया अन्य स्थान का नाम दर्ज करें !!")
            return 1
        }

        if (spin_child_relationship.getSelectedItemPosition() == 0 && lay_ooscContact.visibility == View.VISIBLE && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया उत्तरदाता का बच्चे से सम्बन्ध चुनें!!")
            return 1
        }

        // An empty string from awareness() blocks saving while the contact section is shown.
        if (awareness() == "" && lay_ooscContact.visibility == View.VISIBLE && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें संपर्क के दौरान परिवार को किन बातों से अवगत कराया गया!!")
            return 1
        }
        // If the text view still shows the prompt string, no scheme was chosen, so the row counts
        // as unanswered.
        if (tblyojnaOthervalue.visibility == View.VISIBLE && tvyojnaOther.getText().toString() == getString(R.string.selectsamajikyojna)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectvalidsamajikyojna))
            return 1
        }

        //check value exist on tv
        if (tblyojnaOthervalue1.visibility == View.VISIBLE && tvyojnaOther1.getText().toString() == getString(R.string.selectsaikshikyojna)) {
            validate.CustomAlertSaveIntent(this, getString(R.string.selectvalidsaikshikyojna))
            return 1
        }
        if (lay_ooscContact.visibility == View.VISIBLE && !mobileYes.isChecked && !mobileNo.isChecked && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या परिवार मोबाइल नम्बर साझा करने को तैयार है?!!")
            return 1

        }

        if (lay_mob_yes.visibility == View.VISIBLE && et_mobile_no.getText().toString().length == 0 && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया मोबाईल नंबर दर्ज करें !!")
            return 1
        }

        // A result of 0 from checkMobileNo refuses the number. Unlike the empty check above, this
        // one does not also require ll_MainOosc to be visible.
        if (lay_mob_yes.visibility == View.VISIBLE && checkMobileNo(et_mobile_no.getText().toString()) == 0 && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया सही मोबाईल नंबर दर्ज करें")
            return 1
        }

        if (lay_mob_no.visibility == View.VISIBLE && spin_not_share_mobile.getSelectedItemPosition() == 0 && ll_MainOosc.visibility == View.VISIBLE && lloosc.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया मोबाइल नंबर ना साझा करने के कारण चुनें !!")
            return 1
        }

        if (spinhomevisit.getSelectedItemPosition() == 0 && tblhomevisit.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया संपर्क की स्थिति चुनें !!")
            return 1
        }

        if (spintoscl.getSelectedItemPosition() == 0 && tbltoscl.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(this, "कृपया चुनें क्या बच्चा विद्यालय जाता है ?")
            return 1
        }


        return 0

    }

}
