package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.util.regex.Pattern

class AddNewHouseholdForExapnsionActivityNew : Activity() {
    lateinit var g: Global
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    var ishow = 0
    var surveyReason = 0
    var isedited = ""
    var rgagegroup: RadioGroup? = null
    var isWomenAge18_30 = 0
    var etFamilyAnnualIncome: EditText? = null
    var sqlSocialCategory = ""
    var llSocialBenefits: LinearLayout? = null
    var tblsocial: TableRow? = null
    var tblsocialvalue: TableRow? = null
    var radioWomenAge18_30NoInner: RadioButton? = null
    var llAgeNo: LinearLayout? = null
    var tvwt: TextView? = null
    var tblgrid: TableRow? = null
    var isFamilyParticipate = 0
    var tblChildAbibhawak: TableRow? = null
    var gridExpansionHHchild: GridView? = null
    var ivadd: ImageView? = null
    var radioAgeyes: RadioButton? = null
    var btn_save: Button? = null
    var adapter: ArrayAdapter<String>? = null
    var btn_close: Button? = null
    private var noSurveyReasonFlag = ""
    var isWomenAge18_30Inner = 0
    var ettotalbache: EditText? = null
    var tbl1830value: TableRow? = null
    var rgWomenAge18_30Inner: RadioGroup? = null
    var etChildGrandParentsName: EditText? = null
    private var sqlReligion = ""
    var et_hhno: EditText? = null
    var tblCountWomenInnerValue: TableRow? = null
    private var houseno = ""
    private var isNeDoAvl = 0
    private var expansionSurveyType = 0
    var AgeGroup = 0
    private var sqlNoSurveyReason = ""
    var radioAgeno: RadioButton? = null
    var et_mauhallaBasti: EditText? = null
    var spinFamilyOccupation: Spinner? = null
    var tvAgeRangeQuestion: TextView? = null
    var etChildAbhibhavakMobile: EditText? = null
    var tVTitleBarName: TextView? = null
    var tblTotalwomen18_30Count: TableRow? = null
    var tblFamilyAnnualIncomeValue: TableRow? = null
    private var sqlOccupation = ""
    var isFamilyNo: RadioButton? = null
    var tblFamilyAnnualIncome: TableRow? = null
    private var tblParentMobile: TableRow? = null
    var spinSocialCategory: Spinner? = null
    var tblParentMobileValue: TableRow? = null
    var radioWomenAge18_30No: RadioButton? = null
    var tbl1830: TableRow? = null
    var tblCountWomenInner: TableRow? = null
    var et_mother: EditText? = null
    var et_father: EditText? = null
    var radioChildLiveWithParentsYes: RadioButton? = null
    var etLandMark: EditText? = null
    var spinReasonForNoSurvey: Spinner? = null
    var llFamilyParticipate: LinearLayout? = null
    var spinFamilyHighEducation: Spinner? = null
    var isFamilyYes: RadioButton? = null
    var llFamilyBasicInfo: LinearLayout? = null
    var radioChildLiveWithParentsNo: RadioButton? = null
    var tvFamilyHighestQualificationNew: TextView? = null
    var rgIsChildLiveWithParents: RadioGroup? = null
    var etChildAbhibhavak: EditText? = null
    var llAgeYes: LinearLayout? = null
    var sqlFamilyHighEducation = ""
    /**
     * This starts as an empty list rather than null, so it can be iterated before anything is
     * added.
     */
    var sqlSocialBenefits = ArrayList<HashMap<String, String>>()
    var locationGPS: LocationGPS? = null
    var radioWomenAge18_30Yes: RadioButton? = null
    var isChildLiveWithParents = 0
    var tblTotalwomen18_30: TableRow? = null
    var tblChildAbibhawakName: TableRow? = null
    var rgIsNeDoAvl: RadioGroup? = null
    var radioWomenAge18_30YesInner: RadioButton? = null
    var rgIsFamilyParticipate: RadioGroup? = null
    var rgWomenAge18_30: RadioGroup? = null
    var isNeDoAvlYes: RadioButton? = null
    private var etEnrolledAndPresentGirls: EditText? = null
    var spinReligion: Spinner? = null
    var etTotalWomen: EditText? = null
    var etTotalWomenInner: EditText? = null
    var isNeDoAvlNo: RadioButton? = null
    var etEnrolledAndPresentBoys: EditText? = null

    /**
     * Members of the companion can be called on the class itself, so the mobile check works
     * without an Activity instance.
     */
    companion object {
        /**
         * The outer .* let a whole-string match succeed wherever one of the four runs appears, as
         * in "1abc2". Matching is case-sensitive, so "ABC" does not match.
         */
        private val CONSECUTIVE_PATTERN = ".*(abc|def|xyz|mno).*"

        // Returns 1 for a ten-digit mobile number starting with 6-9, otherwise 0
        fun checkMobileNo(mobileNo: String?): Int {
            // A null reference, an empty string and the literal text "null" all return 0 before
            // the regex runs, so a value that was turned into a string from null counts as absent.
            return if (mobileNo == null || mobileNo == "null" || mobileNo.length == 0) {
                0
            } else {
                val p2 = Pattern.compile("[6-9]{1}[0-9]{9}")
                val m2 = p2.matcher(mobileNo)
                // matches() needs the whole input to fit, so no extra characters are allowed.
                // "9876543210" gives 1, while "09876543210" (eleven digits), "5876543210" (first
                // digit 5) and " 9876543210" (leading space) give 0.
                if (m2.matches()) 1 else 0
            }
        }
    }
}
