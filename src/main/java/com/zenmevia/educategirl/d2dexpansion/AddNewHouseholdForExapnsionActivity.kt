package com.zenmevia.educategirl.d2dexpansion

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

class AddNewHouseholdForExapnsionActivity : Activity() {
    var AgeGroup: Int = 0
    var sqlReligion: String = ""
    var sqlNoSurveyReason: String = ""
    private var sqlOccupation: String = ""
    private var sqlSocialCategory: String = ""
    private var sqlFamilyHighEducation: String = ""
    private var houseno: String = ""
    private var sqlSocialBenefits = ArrayList<HashMap<String, String>>()
    private var isedited: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and so do g
     * and validate.
     */
    lateinit var dataProvider: DataProvider

    var tbl1830: TableRow? = null
    var tbl1830value: TableRow? = null

    var etLandMark: EditText? = null
    var et_mauhallaBasti: EditText? = null
    var tVTitleBarName: TextView? = null
    var etTotalWomen: EditText? = null
    var tblTotalwomen18_30Count: TableRow? = null
    var tblTotalwomen18_30: TableRow? = null
    var spinSocialCategory: Spinner? = null
    var spinReligion: Spinner? = null
    var tblsocial: TableRow? = null
    var tblsocialvalue: TableRow? = null
    var radioWomenAge18_30Yes: RadioButton? = null
    var radioWomenAge18_30No: RadioButton? = null
    var rgWomenAge18_30: RadioGroup? = null
    var rgagegroup: RadioGroup? = null
    var rgIsFamilyParticipate: RadioGroup? = null
    var isFamilyParticipate = 0
    var radioAgeyes: RadioButton? = null
    var radioAgeno: RadioButton? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    lateinit var g: Global
    var et_father: EditText? = null
    var et_mother: EditText? = null

    var llAgeYes: LinearLayout? = null
    var llAgeNo: LinearLayout? = null
    var llSocialBenefits: LinearLayout? = null
    var llFamilyParticipate: LinearLayout? = null

    var rgIsChildLiveWithParents: RadioGroup? = null
    var radioChildLiveWithParentsYes: RadioButton? = null
    var radioChildLiveWithParentsNo: RadioButton? = null
    var isChildLiveWithParents = 0
    var etFamilyAnnualIncome: EditText? = null
    var spinFamilyOccupation: Spinner? = null
    var spinFamilyHighEducation: Spinner? = null
    var tblChildAbibhawak: TableRow? = null
    var tblChildAbibhawakName: TableRow? = null
    var etChildAbhibhavak: EditText? = null
    var tblFamilyAnnualIncome: TableRow? = null
    var tblFamilyAnnualIncomeValue: TableRow? = null
    var spinReasonForNoSurvey: Spinner? = null
    var tblParentMobile: TableRow? = null
    var tblParentMobileValue: TableRow? = null
    var locationGPS: LocationGPS? = null
    var adapter: ArrayAdapter<String>? = null
    var etChildAbhibhavakMobile: EditText? = null
    var etChildGrandParentsName: EditText? = null
    var et_hhno: EditText? = null
    lateinit var validate: ValidateNew
    var gridExpansionHHchild: GridView? = null
    var tblgrid: TableRow? = null
    var isFamilyYes: RadioButton? = null
    var isFamilyNo: RadioButton? = null
    var ishow: Int = 0
    var etTotalWomenInner: EditText? = null
    var llFamilyBasicInfo: LinearLayout? = null

    var ivadd: ImageView? = null
    var tblCountWomenInner: TableRow? = null
    var tblCountWomenInnerValue: TableRow? = null
    var rgWomenAge18_30Inner: RadioGroup? = null
    var radioWomenAge18_30YesInner: RadioButton? = null
    var radioWomenAge18_30NoInner: RadioButton? = null
    var surveyReason: Int = 0
    var tvwt: TextView? = null
    var ettotalbache: EditText? = null

    /**
     * These flags start at 0 until the matching radio choice sets them.
     */
    var isWomenAge18_30 = 0
    var isWomenAge18_30Inner = 0
    var ichildDONEcount = 0

    companion object {
        /**
         * The leading and trailing ".*" let one of these lowercase triples match anywhere in the
         * text, so "xxdefyy" matches but "ABC" does not.
         */
        private val CONSECUTIVE_PATTERN = ".*(abc|def|xyz|mno).*"

        // Returns 1 for a ten-digit mobile number starting with 6-9, otherwise 0.
        fun checkMobileNo(mobileNo: String?):Int
        {

                // The literal text "null" is rejected along with a real null and an empty string,
                // so every missing value gives 0 instead of reaching the pattern or throwing.
                if (mobileNo != null && mobileNo != "null" && mobileNo.length != 0) {

                    // matches() needs the whole string to fit, so a country prefix, spaces or an
                    // eleventh digit all fail. For example, "9876543210" gives 1, but "5876543210"
                    // and "+919876543210" give 0.
                    if (!Pattern.compile("[6-9]{1}[0-9]{9}").matcher(mobileNo).matches()) {
                        return 0
                    }
                    else
                    {
                       return 1
                    }
                }
                else
                {
                    return 0
                }

        }
    }

}
