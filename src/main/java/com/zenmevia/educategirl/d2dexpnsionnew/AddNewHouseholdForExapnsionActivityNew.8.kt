package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import java.util.Locale
import java.util.regex.Pattern

// Form validation for the household expansion screen: each check shows an alert and returns 1 on failure.
// Members used here but declared in other parts of the class:
//   validate: ValidateNew
//   g: Global
//   fun checkHHNo(s: String): Int
class AddNewHouseholdForExapnsionActivityNew : Activity() {


    var ishow = 0
    private var llFamilyParticipate: LinearLayout? = null
    var isFamilyParticipate = 0
    var isNeDoAvl = 0
    var isWomenAge18_30 = 0
    var isWomenAge18_30Inner = 0
    var isChildLiveWithParents = 0
    private var tblChildAbibhawakName: TableRow? = null
    private var tbl1830value: TableRow? = null
    private var tblCountWomenInnerValue: TableRow? = null
    private var tblTotalwomen18_30Count: TableRow? = null
    private var tblgrid: TableRow? = null
    private var llAgeYes: LinearLayout? = null
    private var llAgeNo: LinearLayout? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var llFamilyBasicInfo: LinearLayout? = null
    private var et_hhno: EditText? = null
    private var et_mother: EditText? = null
    private var et_father: EditText? = null
    private var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var etChildGrandParentsName: EditText? = null
    private var etTotalWomen: EditText? = null
    private var etTotalWomenInner: EditText? = null
    private var etEnrolledAndPresentGirls: EditText? = null
    private var etEnrolledAndPresentBoys: EditText? = null
    private var etLandMark: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var gridExpansionHHchild: GridView? = null
    var AgeGroup = 0
    lateinit var dataProvider: DataProvider
    var houseno = ""
    var surveyReason = 0
    var expansionSurveyType = 0
    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one alert is shown
     * per save. Returns 1 on failure and 0 when every check passes. When flag is 1, at least one
     * child row is also required.
     */
    fun checkvalidation(flag: Int): Int {
        var houseid = ""
        // The trim predicate strips spaces and every control character below the space, not only
        // whitespace.
        houseid = et_hhno?.text.toString().trim { it <= ' ' }
        // Only uppercase A to E count here, because houseid is not uppercased before this loop.
        // For example, "12A" gives countc 1, but "12a" gives countc 0 and fails the format check
        // below.
        val alpha = "ABCDE"
        var countc = 0
        // countc is the number of distinct letters from A to E in houseid, not how many times they
        // occur.
        for (i in 0..4) {
            val aChar = alpha[i]

            if (houseid.contains(aChar.toString())) {
                countc += 1
            }
        }
        val number = "0123456789"
        var count2 = 0
        // count2 is the number of distinct digits in houseid. For example, "112A" gives count2 2.
        for (i in 0..9) {
            val a1Char = number[i]

            if (houseid.contains(a1Char.toString())) {
                count2 += 1
            }

        }
        // The duplicate count is read before any field checks so the HH number checks further down
        // can use it. If ishow is neither 0 nor 1, value stays 0 and both duplicate checks are
        // skipped.
        var value=0
        if (ishow == 0) {
            // This is a case-insensitive match on HHNo within the current village. Single quotes
            // are doubled so a quote in the typed number stays inside the SQL literal.
            value = dataProvider.getMaxRecord(
                "Select count(*) from tblHousholdExpansionNew where lower(HHNo)='" + houseid.lowercase(
                    Locale.getDefault()
                ).replace("'", "''") + "' and IsDeleted=1 and VillageCode='" + g.sGlobalVillage + "'"
            )
        } else if (ishow == 1) {
            // When editing, the record's own UniqueCode is excluded so that keeping the same HH
            // number is not reported as a duplicate.
            value = dataProvider.getMaxRecord(
                "Select count(*) from tblHousholdExpansionNew where lower(HHNo)='" + houseid.lowercase(
                    Locale.getDefault()
                ).replace("'", "''") + "' and UniqueCode!='" + g.uniqueHHCodeExp + "' and IsDeleted=1 and VillageCode='" + g.sGlobalVillage + "'"
            )
        }
        // The locality name must be at least 3 characters after trimming.
        if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया मोहल्ला/बस्ती/ढाणी का नाम दर्ज करें।"
            )
            return 1
        } else if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.length < 3) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validmahualla)
            )
            return 1
        }
        else if (houseid.trim { it <= ' ' }.isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.entermakanno)
            )
            return 1
        }
        else if (houseid.length > 0 && value > 0 && ishow == 0) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enternewhh)
            )
            return 1
        } else if (houseid.length > 0 && value == 1 && ishow == 1) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enternewhh)
            )
            return 1
        } else  if ((count2 == 0 && countc== 0) || (count2 > 0 && countc== 0) || (count2 == 0 && countc> 0)) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validhhno)
            )
            return 1
        }
        else if (houseid.length > 4) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validhhno)
            )
            return 1
        } else if (houseid.length > 0 && checkHHNo(houseid.uppercase(Locale.getDefault())) == 0) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validhhno)
            )
            return 1
        } else if (surveyReason == 1 && !houseno.equals(houseid, ignoreCase = true)) {
            surveyReason = 0
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "आप HH नंबर बदल रहे हैं"
            )
            return 1
        } else if (isFamilyParticipate == 0) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या परिवार इस सर्वेक्षण में भाग लेने के लिए सहमत है?"
            )
            return 1
        } else if (AgeGroup == 0 && llFamilyParticipate != null && llFamilyParticipate!!.visibility == View.VISIBLE && expansionSurveyType == 2) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या इस घर में 5-14 वर्ष आयु वर्ग के कोई बच्चे है?"
            )
            return 1
        } else if (AgeGroup == 0 && llFamilyParticipate != null && llFamilyParticipate!!.visibility == View.VISIBLE && expansionSurveyType != 2) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या इस घर में 3-14 आयु वर्ग के कोई बच्चे है?"
            )
            return 1
        } else if (spinReasonForNoSurvey != null && spinReasonForNoSurvey!!.selectedItemPosition == 0 && llAgeNo != null && llAgeNo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें आप इस घर का सर्वे क्यों नहीं कर सकते है?"
            )
            return 1
        } else if (isWomenAge18_30 == 0 && llAgeNo != null && llAgeNo!!.visibility == View.VISIBLE && tbl1830value!!.visibility == View.VISIBLE) //14 to 29
        {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या परिवार में 14-29 आयु की कोई महिला है जिन्होंने 10वी की परीक्षा पास नहीं की है?"
            )
            return 1
        } else if (etTotalWomen?.text.toString().trim { it <= ' ' }.isEmpty() &&
            tblTotalwomen18_30Count!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया दर्ज करें परिवार में कितनी महिला हैं जिन्होंने 10वी की परीक्षा पास नहीं की है। "
            )
            return 1
        } else if (validate.returnintValue(
                etTotalWomen?.text.toString()) < 1 &&
            tblTotalwomen18_30Count!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.minonewoman)
            )
            return 1
        } else if (et_mother?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.entermothername)
            )
            return 1
        } else if (et_mother?.text.toString().trim { it <= ' ' }.length == 1) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "माता के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        } else if (et_father?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया पिता का नाम दर्ज करें"
            )
            return 1
        } else if (et_father?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "पिता के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        } else if (isChildLiveWithParents == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या बच्चे के माता-पिता साथ में रहते हैं?"
            )
            return 1
        } else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.isEmpty() &&
            tblChildAbibhawakName!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_child_parent_name)
            )
            return 1
        } else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length == 1 &&
            tblChildAbibhawakName!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "अभिभावक (संरक्षक) के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        }
        else if (etChildAbhibhavakMobile?.text.toString() == "0000000000" && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
            )
            etChildAbhibhavakMobile?.setText("")
            return 1
        } else if (etChildAbhibhavakMobile?.text.toString().isNotEmpty() && checkMobileNo(
                etChildAbhibhavakMobile?.text.toString()
            ) == 0 &&
            llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
            )
            return 1
        } else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }
                .isEmpty() && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_child_grand_parent_name_new)
            )
            return 1
        } else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "बच्चे के दादा के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        } else if (spinSocialCategory != null && spinSocialCategory!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया सामाजिक वर्ग चुनें। "
            )
            return 1
        } else if (spinFamilyOccupation != null && spinFamilyOccupation!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया पारिवारिक व्यवसाय चुनें।"
            )
            return 1
        } else if (etLandMark?.text.toString().trim().isEmpty() && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया लैंडमार्क दर्ज करें।"
            )
            return 1
        } else if (!validate.isAlphanumericButNotOnlyNumbers(etLandMark?.text.toString().trim()) &&
            llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया वैध लैंडमार्क दर्ज करें।"
            )
            return 1
        } else if (isWomenAge18_30Inner == 0  && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) //14 to 29
        {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या परिवार में 14-29 आयु की कोई महिला है जिन्होंने 10वी की परीक्षा पास नहीं की है?"
            )
            return 1
        }
        else if (etTotalWomenInner?.text.toString().trim { it <= ' ' }.isEmpty() &&
            tblCountWomenInnerValue!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया दर्ज करें परिवार में कितनी महिला हैं जिन्होंने 10वी की परीक्षा पास नहीं की है।"
            )
            return 1
        } else if (validate.returnintValue(
                etTotalWomenInner?.text.toString()) < 1 &&
            tblCountWomenInnerValue!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.minonewoman)
            )
            return 1
        } else if (spinFamilyHighEducation != null && spinFamilyHighEducation!!.selectedItemPosition == 0 &&
            llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "इन बच्चो के अलावा परिवार के सदस्य की उच्चतम शैक्षिक योग्यता चुने"
            )
            return 1
        } else if (etEnrolledAndPresentGirls?.text.toString().trim { it <= ' ' }
                .isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_enrollled_girls)
            )
            return 1
        } else if (etEnrolledAndPresentBoys?.text.toString().trim { it <= ' ' }
                .isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_enrollled_boys)
            )
            return 1
        } else if (etEnrolledAndPresentBoys != null && etEnrolledAndPresentBoys!!.text.toString()
                .trim { it <= ' ' }.isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_enrollled_boys)
            )
            return 1
        } else if (isNeDoAvl == 0 && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.any_do_ne_avl)
            )
            return 1
        } else if (tblgrid!!.visibility == View.VISIBLE && (gridExpansionHHchild != null && gridExpansionHHchild!!.childCount == 0) && flag == 1) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया कम से कम एक बच्चे की जानकारी दर्ज करें।"
            )
            return 1
        }

        // 0 tells the caller that every check passed.
        return 0
    }

    companion object {
        /**
         * Returns 1 only for exactly 10 digits whose first digit is 6 to 9. For example,
         * "9876543210" gives 1 and "5876543210" gives 0. Null, empty and the literal text "null"
         * all return 0.
         */
        fun checkMobileNo(mobileNo: String?): Int {
            return if (!(mobileNo == null || mobileNo == "null" || mobileNo.isEmpty())
            ) {
                // matches() requires the whole string to fit the pattern, so an 11-digit number or
                // surrounding spaces return 0.
                val pattern = Pattern.compile("[6-9]{1}[0-9]{9}")
                val matcher = pattern.matcher(mobileNo)
                if (matcher.matches()) 1 else 0
            } else 0
        }
    }


}
