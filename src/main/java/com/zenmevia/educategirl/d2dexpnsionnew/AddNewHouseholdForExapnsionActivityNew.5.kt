package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.utility.ValidateNew

class AddNewHouseholdForExapnsionActivityNew : Activity() {
    private var radioWomenAge18_30Yes: RadioButton? = null
    private var radioWomenAge18_30YesInner: RadioButton? = null
    private var radioWomenAge18_30NoInner: RadioButton? = null
    private var radioChildLiveWithParentsYes: RadioButton? = null
    private var radioChildLiveWithParentsNo: RadioButton? = null
    private var etTotalWomenInner: EditText? = null
    private var radioWomenAge18_30No: RadioButton? = null
    private var radioAgeyes: RadioButton? = null
    private var radioAgeno: RadioButton? = null
    private var isFamilyYes: RadioButton? = null
    private var isFamilyNo: RadioButton? = null
    private var etTotalWomen: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var et_hhno: EditText? = null
    private var ettotalbache: EditText? = null
    private var et_father: EditText? = null
    private var et_mother: EditText? = null
    private var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var etChildGrandParentsName: EditText? = null
    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var etLandMark: EditText? = null
    private var etFamilyAnnualIncome: EditText? = null
    private var etEnrolledAndPresentGirls: EditText? = null
    private var etEnrolledAndPresentBoys: EditText? = null
    private var isNeDoAvlYes: RadioButton? = null
    private var isNeDoAvlNo: RadioButton? = null
    private var btn_save: Button? = null
    private var tvwt: TextView? = null
    lateinit var validate: ValidateNew
    private var isChildLiveWithParents = 0
    private var surveyReason:Int=0
    private var isWomenAge18_30Inner = 0
    private var isWomenAge18_30 = 0
    private var isNeDoAvl = 0
    private var isFamilyParticipate = 0
    private var AgeGroup = 0
    private var ishow = 0
    private var sqlReligion = ""
    private var sqlNoSurveyReason = ""
    private var sqlOccupation = ""
    private var sqlSocialCategory = ""
    private var sqlFamilyHighEducation = ""
    private var houseno: String? = ""
    private var isedited: String? = ""

    // Loads the saved household expansion record into the form widgets, or fills the
    // mohalla name from the last deleted record of the village when nothing is saved.
    fun showdata() {
        var list = java.util.ArrayList<HashMap<String, String>>()
        var selectQuery = "select * from tblHousholdExpansionNew where UniqueCode="  + "'" + g.uniqueHHCodeExp + "' and VillageCode=" + "'" + g.sGlobalVillage + "'"
        list = dataProvider.getDynamicVal(selectQuery)
        // Only the first matching row is read. A household is matched on both its unique code and
        // the village code.
        if (list.size > 0) {
            // Marks that an existing record was loaded into the form.
            ishow = 1
            isedited = list[0]["IsEdited"]
            et_mauhallaBasti?.setText(list[0]["MohallaName"])
            houseno = list[0]["HHNo"]
            et_hhno?.setText(houseno)
            // If the column is absent, toString on the null value gives the text "null", not an
            // empty string, before it is converted.
            isFamilyParticipate = validate.returnintValue(list[0]["IsHHParticipate"].toString())
            // Code 1 checks Yes and 2 checks No. Any other value checks neither button. Every
            // yes/no pair below follows the same mapping.
            when (isFamilyParticipate) {
                1 -> {
                    isFamilyYes?.isChecked = true
                }
                2 -> {
                    isFamilyNo?.isChecked = true
                }
            }
            AgeGroup = validate.returnintValue(list[0]["IsChildAge3_14"].toString())
            when (AgeGroup) {
                1 -> {
                    radioAgeyes?.isChecked = true
                }
                2 -> {
                    radioAgeno?.isChecked = true
                }
            }
            isWomenAge18_30 = validate.returnintValue(list[0]["IsWomenNotPass10Avl18_30"].toString())
            when (isWomenAge18_30) {
                1 -> {
                    radioWomenAge18_30Yes?.isChecked = true

                }
                2 -> {
                    radioWomenAge18_30No?.isChecked = true

                }
            }

            isChildLiveWithParents = validate.returnintValue(list[0]["IsChildLiveWithParents"].toString())
            when (isChildLiveWithParents) {
                1 -> {
                    radioChildLiveWithParentsYes?.isChecked = true
                }
                2 -> {
                    radioChildLiveWithParentsNo?.isChecked = true
                }
            }


            isWomenAge18_30Inner = validate.returnintValue(list[0]["IsWomenNotPass10Avl18_30Inner"].toString())
            when (isWomenAge18_30Inner) {
                1 -> {

                    radioWomenAge18_30YesInner?.isChecked = true
                }
                2 -> {
                    radioWomenAge18_30NoInner?.isChecked = true

                }
            }



            // Kept in a local because the edit lock and the surveyReason check below test it
            // again.
            val noSurveyReason = validate.returnintValue(list[0]["NoSurveyReason"].toString())
            // The stored code is turned into a spinner position by returnpos, using this spinner's
            // query string and the LookupCode column.
            spinReasonForNoSurvey?.setSelection(this.validate.returnpos(
                this,
                noSurveyReason,
                sqlNoSurveyReason,
                "LookupCode"
            )
            )
            etTotalWomen?.setText(list[0]["TotalWomen"])
            et_mother?.setText(list[0]["MotherName"])
            ettotalbache?.setText(list[0]["TotalChild"])
            et_father?.setText(list[0]["FatherName"])
            etChildAbhibhavak?.setText(list[0]["GuardianName"])
            etChildAbhibhavakMobile?.setText(list[0]["GuardianMobileNo"])
            etChildGrandParentsName?.setText(list[0]["GrandParentName"])
            spinReligion?.setSelection(this.validate.returnpos(this, validate.returnintValue(list[0]["Religion"].toString()), sqlReligion, "LookupCode"))
            spinSocialCategory?.setSelection(
                this.validate.returnpos(
                    this,
                    validate.returnintValue(list[0]["SocialCategory"].toString()),
                    sqlSocialCategory,
                    "LookupCode"
                )
            )
            spinFamilyOccupation?.setSelection(
                this.validate.returnpos(
                    this,
                    validate.returnintValue(list[0]["FamilyOccupation"].toString()),
                    sqlOccupation,
                    "LookupCode"
                )
            )
            etLandMark?.setText(list[0]["LandMark"])
            etTotalWomenInner?.setText(list[0]["TotalWomenNotPassed"])
            etFamilyAnnualIncome?.setText(list[0]["FamilyAnnualIncome"])
            spinFamilyHighEducation?.setSelection(
                this.validate.returnpos(
                    this,
                    validate.returnintValue(list[0]["FamilyHighEducation"].toString()),
                    sqlFamilyHighEducation,
                    "LookupCode"
                )
            )
            // These calls use !!, so showdata throws a NullPointerException if these views are not
            // bound yet. The ?. calls above skip such views silently.
            etEnrolledAndPresentGirls!!.setText(list[0]["EnrolledPresentGirls"])
            etEnrolledAndPresentBoys!!.setText(list[0]["EnrolledPresentBoys"])
            // Unlike the other fields, the nullable map value is passed straight through, without
            // toString.
            isNeDoAvl = validate.returnintValue(list[0]["IsDoNeAvailable"])
            when (isNeDoAvl) {
                1 -> {
                    isNeDoAvlYes!!.isChecked = true
                }
                2 -> {
                    isNeDoAvlNo!!.isChecked = true
                }
            }
            // An edited record is shown read-only: the save button and tvwt are hidden, unless the
            // no-survey reason is 5 or 6, which keeps the form saveable.
            if(isedited=="1") {
                if (noSurveyReason != 5 && noSurveyReason != 6) {
                    btn_save!!.visibility = View.GONE
                    tvwt?.visibility = View.GONE
                }
            }
            // surveyReason flags reasons 5 and 6 whether or not the record was edited.
            if(noSurveyReason==5 || noSurveyReason==6){
                surveyReason = 1
            }
        } else {
            var list = java.util.ArrayList<HashMap<String, String>>()
            // With no saved record for this household, only the mohalla field is pre-filled, taken
            // from the deleted record of the same village with the highest rowid. If there is no
            // such record, the field is left as it is.
            var selectQuery = "select MohallaName from tblHousholdExpansionNew where VillageCode=" + "'" + g.sGlobalVillage + "' and IsDeleted=1 order by rowid desc limit 1"
            list = dataProvider.getDynamicVal(selectQuery)
            if (list.size > 0) {
                et_mauhallaBasti?.setText(list[0]["MohallaName"])
            }
        }
    }


}
