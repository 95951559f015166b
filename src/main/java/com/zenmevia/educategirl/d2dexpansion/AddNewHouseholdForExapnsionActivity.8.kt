package com.zenmevia.educategirl.d2dexpansion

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

class AddNewHouseholdForExapnsionActivity : Activity() {
    private var AgeGroup = 0
    lateinit var dataProvider: DataProvider
    private var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var etChildGrandParentsName: EditText? = null
    private var etFamilyAnnualIncome: EditText? = null
    private var etLandMark: EditText? = null
    private var etTotalWomen: EditText? = null
    private var etTotalWomenInner: EditText? = null
    private var et_father: EditText? = null
    private var et_hhno: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var et_mother: EditText? = null
    private var ettotalbache: EditText? = null
    private var gridExpansionHHchild: GridView? = null
    private var isChildLiveWithParents = 0
    private var isFamilyParticipate = 0
    private var isWomenAge18_30 = 0
    private var isWomenAge18_30Inner = 0
    /**
     * 0 runs the duplicate check over every record in the village, 1 leaves out the record with
     * the current UniqueCode, and any other value leaves count at 0, so the duplicate check is
     * skipped.
     */
    private var ishow = 0
    private var llAgeNo: LinearLayout? = null
    private var llAgeYes: LinearLayout? = null
    private var llFamilyBasicInfo: LinearLayout? = null
    private var llFamilyParticipate: LinearLayout? = null
    private var llSocialBenefits: LinearLayout? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var surveyReason = 0
    private var tbl1830value: TableRow? = null
    private var tblChildAbibhawakName: TableRow? = null
    private var tblCountWomenInnerValue: TableRow? = null
    private var tblTotalwomen18_30Count: TableRow? = null
    private var tblgrid: TableRow? = null
    private var tblsocialvalue: TableRow? = null
    private var houseno = ""

    companion object {
        // Returns 1 for a 10-digit mobile number starting with 6-9, otherwise 0.
        fun checkMobileNo(mobileNo: String?): Int {
            // The literal text "null" counts as no number, the same as a real null or an empty
            // string.
            if (mobileNo != null && mobileNo != "null" && mobileNo.isNotEmpty()) {
                // matches() must cover the whole string. "9876543210" gives 1, "5876543210" gives
                // 0 and an 11-digit number gives 0.
                return if (Pattern.compile("[6-9]{1}[0-9]{9}").matcher(mobileNo).matches()) 1 else 0
            }
            return 0
        }
    }

    // Form validation that runs before a household record is saved. It checks the household number,
    // the names, the counts and the age-group and survey answers, showing an alert for the first
    // problem it finds and returning 1; returns 0 when everything is valid.
             fun checkvalidation(flag: Int): Int {
        // trim { it <= ' ' } removes control characters as well as spaces from both ends.
        val houseno = et_hhno?.text.toString().trim { it <= ' ' }
        var Count = 0
        // This counts how many different letters from A–E appear, not how often they appear.
        // "12AA" gives Count 1, and the digit loop below gives Coutalpha 2.
        for (element in "ABCDE") {
            if (houseno.contains(element.toString())) {
                Count++
            }
        }
        var Coutalpha = 0
        for (element in "0123456789") {
            if (houseno.contains(element.toString())) {
                Coutalpha++
            }
        }
        var count = 0
        if(ishow == 0) {
            // Apostrophes are doubled so a quote typed into the number cannot end the SQL string
            // literal. Both sides are lower-cased so the match ignores case, and the search covers
            // the current village only.
            count = dataProvider!!.getMaxRecord("Select count(*) from tblHousholdExpansion where lower(HHNo)='" + houseno.lowercase(
                Locale.getDefault()).replace("'", "''") + "' and IsDeleted=1 and VillageCode='"+g.getsGlobalVillage()+"'")
        }else if(ishow == 1){
            // The record being edited is left out by its UniqueCode, so saving it again with its
            // own number does not count as a duplicate.
            count=dataProvider!!.getMaxRecord("Select count(*) from tblHousholdExpansion where lower(HHNo)='"+houseno.lowercase(
                    Locale.getDefault()).replace("'", "''")+"' and UniqueCode!='"+g.uniqueHHCodeExp+"' and IsDeleted=1 and VillageCode='"+g.getsGlobalVillage()+"'")
        }

        if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.length == 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया मोहल्ला/बस्ती/पुरवा का नाम दर्ज करें।")
            return 1
        }
        if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.length < 3) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validmahualla))
            return 1
        }
         if (houseno.toString().trim { it <= ' ' }.length == 0) {
             validate!!.CustomAlertSaveIntent(this, getString(R.string.entermakanno))
             return 1

         }else if(houseno.isNotEmpty() && count > 0 && ishow==0){
             validate!!.CustomAlertSaveIntent(this, getString(R.string.enternewhh))
             return 1
         }else if(houseno.isNotEmpty() && count==1 && ishow==1){
             validate!!.CustomAlertSaveIntent(this, getString(R.string.enternewhh))
             return 1
         }
        else if (houseno.isNotEmpty() && ((Count == 0 && Coutalpha == 0) || (Count > 0 && Coutalpha == 0) || (Count == 0 && Coutalpha > 0))) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }
        else if(houseno.length > 4){
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }
        else if (checkHHNo(houseno.uppercase(Locale.getDefault())) == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }
       else if (surveyReason == 1 && !this.houseno.equals(houseno, ignoreCase = true)) {
            surveyReason = 0
            validate!!.CustomAlertSaveIntent(this, "आप HH नंबर बदल रहे हैं")
            return 1
        }
       else if(isFamilyParticipate == 0){
            validate!!.CustomAlertSaveIntent(this, "कृपया चुनें क्या परिवार इस सर्वेक्षण में भाग लेने के लिए सहमत है?")
            return 1
        }

        else if(AgeGroup == 0 && llFamilyParticipate != null && llFamilyParticipate!!.visibility == View.VISIBLE){
            validate!!.CustomAlertSaveIntent(this, getString(R.string.select_age_group_validation))
            return 1
        }
        else if (spinReasonForNoSurvey != null && spinReasonForNoSurvey!!.selectedItemPosition == 0 && llAgeNo != null && llAgeNo!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया चुनें आप इस घर का सर्वे क्यों नहीं कर सकते है?")
            return 1
        }
        else if ( isWomenAge18_30 ==0 && llAgeNo != null && llAgeNo!!.visibility==View.VISIBLE && tbl1830value!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.age_18_30_group_validation))
            return 1
        }

        // The empty check comes before the <1 check so a blank field and a zero get different
        // messages.
        if (etTotalWomen?.text.toString().trim { it <= ' ' }.isEmpty()&& tblTotalwomen18_30Count!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.age_18_30_women_validation))
            return 1
        }
        else if (validate!!.returnintValue(etTotalWomen?.text.toString())<1&& tblTotalwomen18_30Count!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.minonewoman))
            return 1
        }
       else if(ettotalbache?.text.toString().isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string._3_14enter))
            return 1
        }
        else if (validate!!.returnintValue(ettotalbache?.text.toString())<1&& llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string._3_14entervalid))
            return 1
        }
        else if (validate!!.returnintValue(ettotalbache?.text.toString())>15&& llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "आप 15 से अधिक बच्चों को दर्ज नहीं कर सकते")
            return 1
        }

        else if (et_mother?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entermothername))
            return 1
        }
       else if (et_mother?.text.toString().trim { it <= ' ' }.length == 1) {
            validate!!.CustomAlertSaveIntent(this, "माता के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
        else if (et_father?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterfathername))
            return 1
        }
       else if (et_father?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "पिता के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
       else if (isChildLiveWithParents == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया चुनें क्या बच्चे के माता-पिता साथ में रहते हैं?")
            return 1
        }
       else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.isEmpty() && tblChildAbibhawakName!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_child_parent_name))
            return 1
        }
       else  if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length == 1 && tblChildAbibhawakName!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "अभिभावक (संरक्षक) के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
      else  if (etChildAbhibhavakMobile?.text.toString() == "0000000000" && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
            etChildAbhibhavakMobile?.setText("")
            return 1
        }
       else if (etChildAbhibhavakMobile?.text.toString().length > 0 && checkMobileNo(etChildAbhibhavakMobile?.text.toString()) == 0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
            return 1
        }
       else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_child_grand_parent))
            return 1
        }
      else  if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "बच्चे के बाबा जी (दादा/नाना) के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
       else  if (spinReligion != null && spinReligion!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया धर्म चुनें")
            return 1
        }
       else if (spinSocialCategory != null && spinSocialCategory!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया सामाजिक वर्ग चुनें। ")
            return 1
        }
       else if (spinFamilyOccupation!= null && spinFamilyOccupation!!.selectedItemPosition == 0&& llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया पारिवारिक व्यवसाय चुनें।")
            return 1
        }
       else if (etLandMark?.text.toString().isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया लैंडमार्क दर्ज करें।")
            return 1
        }
       else  if ( isWomenAge18_30Inner ==0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.age_18_30_women_validation_of_class_10))
            return 1
        }
       else  if (etTotalWomenInner?.text.toString().trim { it <= ' ' }.isEmpty() && tblCountWomenInnerValue!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_women_of_18_30_for_class_10))
            return 1
        }
       else if (validate!!.returnintValue(etTotalWomenInner?.text.toString())<1&& tblCountWomenInnerValue!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.minonewoman))
            return 1
        }
       else if (etFamilyAnnualIncome?.text.toString().trim { it <= ' ' }.isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_family_icome))
            return 1
        }
       else if (spinFamilyHighEducation!= null && spinFamilyHighEducation!!.selectedItemPosition == 0 && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_family_education))
            return 1
        }

        else if(validate!!.GetAnswerTypeCheckBoxButtonID(llSocialBenefits!!).equals("")&& tblsocialvalue!!.visibility == View.VISIBLE){
            validate!!.CustomAlertSaveIntent(this, "कृपया परिवार हेतु लागू सामाजिक सुरक्षा योजना चुनें|")
            return 1
        }
        else if (tblgrid!!.visibility==View.VISIBLE && gridExpansionHHchild?.childCount==0 && flag == 1){
            validate!!.CustomAlertSaveIntent(this, "कृपया बच्चे की जानकारी दर्ज करें।")
            return 1
        }
        else if (tblgrid!!.visibility==View.VISIBLE && gridExpansionHHchild?.childCount != validate!!.returnintValue(ettotalbache?.text.toString())&& flag == 1){
            validate!!.CustomAlertSaveIntent(this, "आपने 3-14 वर्ष के बच्चों की संख्या ${validate!!.returnintValue(ettotalbache?.text.toString())} दर्ज की है , कृपया उसके अनुसार बच्चों का विवरण दर्ज करें ")
            return 1
        }
        else if (tblgrid!!.visibility==View.VISIBLE && gridExpansionHHchild != null && validate!!.returnintValue(ettotalbache?.text.toString()) == gridExpansionHHchild!!.childCount && flag == 2){
            validate!!.CustomAlertSaveIntent(this, "आपने बच्चों की संख्या ${ettotalbache?.text} दर्ज की है")
            return 1
        }

        // 0 means every check passed. All failure branches return 1 right after their alert.
        return 0
    }
}
