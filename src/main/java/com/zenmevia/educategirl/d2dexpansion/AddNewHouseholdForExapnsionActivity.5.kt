package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.database.DatabaseUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.utility.ValidateNew

class AddNewHouseholdForExapnsionActivity : Activity() {
    private var ishow = 0
    private var houseno: String? = ""
    private var isedited: String? = ""
    /* Form fields */
    private var et_mauhallaBasti: EditText? = null
    private var et_hhno: EditText? = null
    private var isFamilyYes: RadioButton? = null
    private var isFamilyNo: RadioButton? = null
    private var radioAgeyes: RadioButton? = null
    private var radioAgeno: RadioButton? = null
    private var radioWomenAge18_30Yes: RadioButton? = null
    private var radioWomenAge18_30No: RadioButton? = null
    private var radioChildLiveWithParentsYes:RadioButton?=null
    private var radioChildLiveWithParentsNo:RadioButton?=null
    private var radioWomenAge18_30YesInner: RadioButton? = null
    private var radioWomenAge18_30NoInner: RadioButton? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var etTotalWomen: EditText? = null
    private var et_mother: EditText? = null
    private var et_father: EditText? = null
    private var ettotalbache: EditText? = null
    private var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var etChildGrandParentsName: EditText? = null
    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var etLandMark: EditText? = null
    private var etTotalWomenInner: EditText? = null
    private var etFamilyAnnualIncome: EditText? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var llSocialBenefits: LinearLayout? = null
    private var btn_save: Button? = null
    private var tvwt: TextView? = null
    private var isChildLiveWithParents: Int = 0
    private var AgeGroup: Int = 0
    private var isWomenAge18_30: Int = 0
    private var isWomenAge18_30Inner: Int = 0
    private var isFamilyParticipate: Int = 0
    private var surveyReason: Int = 0
    private var sqlReligion = ""
    private var sqlNoSurveyReason = ""
    private var sqlOccupation = ""
    private var sqlSocialCategory = ""
    private var sqlFamilyHighEducation=""
    lateinit var validate: ValidateNew


    // Loads the saved household expansion record for the current village and unique code,
    // fills the form fields and radio buttons from it, and restores the save-button state.
    fun showdata() {
        val lst = ArrayList<HashMap<String, String>>()

        // Both codes are quoted and escaped with sqlEscapeString, so a code containing a quote
        // cannot break the query.
        var strQuery =
            "select * from tblHousholdExpansion where UniqueCode=${DatabaseUtils.sqlEscapeString(g.getUniqueHHCodeExp().toString())} and VillageCode=${DatabaseUtils.sqlEscapeString(g.getsGlobalVillage().toString())}"
        lst.addAll(dataProvider.getDynamicVal(strQuery))
        // Only the first matching row is read. Any further rows with the same UniqueCode and
        // VillageCode are ignored.
        if (lst.size > 0) {
            // ishow = 1 marks that an existing record was loaded into the form.
            ishow = 1
            isedited = lst[0]["IsEdited"]
            et_mauhallaBasti?.setText(lst[0]["MohallaName"])

            houseno = lst[0]["HHNo"]
            et_hhno?.setText(lst[0]["HHNo"])

            // Radio answers are stored as 1 for yes and 2 for no. Any other value leaves both
            // buttons unchecked. A missing column reaches returnintValue as the text "null",
            // because toString() is called on a null value.
            isFamilyParticipate =
                validate.returnintValue(lst[0]["IsHHParticipate"].toString())
            if (isFamilyParticipate == 1)
                isFamilyYes?.isChecked = true
            else if (isFamilyParticipate == 2)
                isFamilyNo?.isChecked = true



            AgeGroup =
                validate.returnintValue(lst[0]["IsChildAge3_14"].toString())
            if (AgeGroup == 1)
                radioAgeyes?.isChecked = true
            else if (AgeGroup == 2)
                radioAgeno?.isChecked = true


            isWomenAge18_30 =
                validate.returnintValue(lst[0]["IsWomenNotPass10Avl18_30"].toString())
            if (isWomenAge18_30 == 1)
                radioWomenAge18_30Yes?.isChecked = true
            else if (isWomenAge18_30 == 2)
                radioWomenAge18_30No?.isChecked = true

            isChildLiveWithParents =
                validate.returnintValue(lst[0]["IsChildLiveWithParents"].toString())
            if (isChildLiveWithParents == 1)
                radioChildLiveWithParentsYes?.isChecked = true
            else if (isChildLiveWithParents == 2)
                radioChildLiveWithParentsNo?.isChecked = true


            isWomenAge18_30Inner =
                validate.returnintValue(lst[0]["IsWomenNotPass10Avl18_30Inner"].toString())
            if (isWomenAge18_30Inner == 1)
                radioWomenAge18_30YesInner?.isChecked = true
            else if (isWomenAge18_30Inner == 2)
                radioWomenAge18_30NoInner?.isChecked = true

            val no_reason = validate.returnintValue(lst[0]["NoSurveyReason"].toString())

            // The stored code is turned into a spinner position by matching it against LookupCode
            // in the lookup query. That query string must be set before this runs.
            spinReasonForNoSurvey?.setSelection(
                validate.returnpos(
                    this,
                    no_reason,
                    sqlNoSurveyReason,
                    "LookupCode"
                )
            )
            // setText with a missing column value passes null, which leaves the field empty.
            etTotalWomen?.setText(lst[0]["TotalWomen"])

            et_mother?.setText(lst[0]["MotherName"])

            ettotalbache?.setText(lst[0]["TotalChild"])

            et_father?.setText(lst[0]["FatherName"])

            etChildAbhibhavak?.setText(lst[0]["GuardianName"])

            etChildAbhibhavakMobile?.setText(lst[0]["GuardianMobileNo"])

            etChildGrandParentsName?.setText(lst[0]["GrandParentName"])

            spinReligion?.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(lst[0]["Religion"].toString()),
                    sqlReligion,
                    "LookupCode"
                )
            )
            spinSocialCategory?.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(lst[0]["SocialCategory"].toString()
                    ),
                    sqlSocialCategory,
                    "LookupCode"
                ))

            spinFamilyOccupation?.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(lst[0]["FamilyOccupation"].toString()
                    ), sqlOccupation, "LookupCode"
                ))
            etLandMark?.setText(lst[0]["LandMark"])


            etTotalWomenInner?.setText(lst[0]["TotalWomenNotPassed"])

            etFamilyAnnualIncome?.setText(lst[0]["FamilyAnnualIncome"])

            spinFamilyHighEducation?.setSelection(
                validate.returnpos(this,
                    validate.returnintValue(lst[0]["FamilyHighEducation"].toString()
                    ),sqlFamilyHighEducation,"LookupCode"))


            // This line throws if llSocialBenefits has not been bound before showdata is called.
            validate.SetAnswerTypeCheckBox(llSocialBenefits!!, lst[0]["SocialBenefits"])
            // A record already marked edited is shown read-only by hiding the save button and its
            // label. Reason codes 5 and 6 are the exception and keep the form savable.
            if (isedited == "1" && no_reason != 5 && no_reason != 6) {
                btn_save!!.visibility = View.GONE
                tvwt?.visibility = View.GONE
            }
            // surveyReason is only ever raised to 1 here and is never reset, so for other reasons
            // it keeps its earlier value (0 at start).
            if (no_reason == 5 || no_reason == 6) {
                surveyReason = 1
            }
        } else {
            // With no record for this household, the mohalla field is prefilled from the newest
            // row (highest rowid) in the same village that has IsDeleted=1.
            val lstP = ArrayList<HashMap<String, String>>()
            var strP =
                "select MohallaName from tblHousholdExpansion where VillageCode=${DatabaseUtils.sqlEscapeString(g.getsGlobalVillage().toString())} and IsDeleted=1 order by rowid desc limit 1"
            lstP.addAll(dataProvider.getDynamicVal(strP))
            if (lstP.size > 0) {
                et_mauhallaBasti?.setText(lstP[0]["MohallaName"])
            }
        }

    }
}
