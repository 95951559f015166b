package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.content.ContentValues
import android.widget.EditText
import android.widget.Spinner
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

/**
 * Form for one household in tblHousholdExpansionNew; the first save inserts the row and later
 * saves update it by UniqueCode.
 */
class AddNewHouseholdForExapnsionActivityNew : Activity() {

    private var locationGPS: LocationGPS? = null

    private var spinReligion: Spinner?=null
    private var spinSocialCategory: Spinner?=null
    private var spinFamilyOccupation: Spinner?=null
    private var spinFamilyHighEducation: Spinner?=null

    private var spinReasonForNoSurvey: Spinner?=null

    private var etLandMark: EditText?=null
    private var et_hhno: EditText?=null
    private var et_mauhallaBasti: EditText?=null
    private var etTotalWomen: EditText?= null
    private var etTotalWomenInner: EditText?= null
    private var ettotalbache: EditText?= null
    private var etChildGrandParentsName: EditText?= null
    private var et_father: EditText?= null
    private var et_mother: EditText?= null
    private var etChildAbhibhavak: EditText?= null
    private var etChildAbhibhavakMobile: EditText?= null
    private var etFamilyAnnualIncome: EditText?= null
    private var etEnrolledAndPresentGirls: EditText?= null
    private var etEnrolledAndPresentBoys: EditText?= null


    private var isFamilyParticipate=0
    private var AgeGroup=0
    private var isNeDoAvl=0
    private var isWomenAge18_30=0
    private var isWomenAge18_30Inner=0
    private var isChildLiveWithParents=0

    private var sqlReligion = ""
    private var sqlSocialCategory = ""
    private var sqlFamilyHighEducation = ""
    private var sqlOccupation = ""
    private var sqlNoSurveyReason = ""


    /**
     * locationGPS must be set before saving, or the !! here throws.
     */
    fun latitude():String {
        return locationGPS!!.latitude
    }

    fun longitude():String {
        return locationGPS!!.longitude
    }

    /**
     * When chkinsert is 1, a new insert also stores Constant.CheckInsert and no success alert is
     * shown.
     */
    private fun saveHHData(chkinsert: Int) {
        var cv = ContentValues()

        val NoSurveyReasonID =getValidate().returnID(this,spinReasonForNoSurvey!!,sqlNoSurveyReason, "LookupCode")
        // Collect form values for tblHousholdExpansionNew
        cv.put("MohallaName", et_mauhallaBasti?.text.toString().trim())
        cv.put("HHNo", et_hhno?.text.toString().trim())
        cv.put("IsHHParticipate",isFamilyParticipate)
        cv.put("IsChildAge3_14",AgeGroup)
        cv.put("NoSurveyReason",NoSurveyReasonID)
        cv.put("IsWomenNotPass10Avl18_30",isWomenAge18_30)
        cv.put("TotalWomen",getValidate().returnintValue(etTotalWomen?.text.toString()))
        cv.put("MotherName",et_mother?.text.toString())
        cv.put("TotalChild",getValidate().returnintValue(ettotalbache?.text.toString()))
        cv.put("FatherName",et_father?.text.toString())
        cv.put("IsChildLiveWithParents",isChildLiveWithParents)
        cv.put("GuardianName",etChildAbhibhavak?.text.toString())
        cv.put("GuardianMobileNo",etChildAbhibhavakMobile?.text.toString())
        cv.put("GrandParentName",etChildGrandParentsName?.text.toString())
        cv.put("Religion",getValidate().returnID(this,spinReligion!!,sqlReligion, "LookupCode"))
        cv.put("SocialCategory",getValidate().returnID(this,spinSocialCategory!!,sqlSocialCategory, "LookupCode"))
        cv.put("FamilyOccupation",getValidate().returnID(this,spinFamilyOccupation!!,sqlOccupation, "LookupCode"))
        cv.put("LandMark",etLandMark?.text.toString())
        cv.put("IsWomenNotPass10Avl18_30Inner",isWomenAge18_30Inner)
        cv.put("TotalWomenNotPassed",getValidate().returnintValue(etTotalWomenInner?.text.toString()))
        cv.put("FamilyAnnualIncome",etFamilyAnnualIncome?.text.toString())
        cv.put("FamilyHighEducation",getValidate().returnID(this,spinFamilyHighEducation!!,sqlFamilyHighEducation, "LookupCode"))
        cv.put("Latitude", latitude())
        cv.put("Longitude", longitude())
        cv.put("IsEdited", 0)
        // These two fields use !!, so they must be bound before saving; the other fields use ?.
        // and are not required.
        cv.put("EnrolledPresentGirls",getValidate().returnintValue(etEnrolledAndPresentGirls!!.text.toString()))
        cv.put("EnrolledPresentBoys",getValidate().returnintValue(etEnrolledAndPresentBoys!!.text.toString()))
        cv.put("IsDoNeAvailable",isNeDoAvl)

        // This counts survey rows for this village and household that have IsDeleted=1, the same
        // value a new household row is saved with.
        var count=getDataProvider().getMaxRecord("select count(*) from tblSurveyExpansionNew where VillageCode='"+getG().getsGlobalVillage()+"' and IsDeleted=1 and UniqueHHCode='"+getG().getUniqueHHCodeExp()+"'")
        // Children already added to this household must be removed before it can be marked as not eligible
        if(count >0 && (isFamilyParticipate==2 || AgeGroup==2 || isNeDoAvl==2)){
            var text="बच्चों"
            var house="उन्हें"
            // Singular Hindi wording is used for exactly one child; any other count uses the
            // plural.
            if(count==1){
                text="बच्चे"
                house="उसको"
            }
            getValidate().CustomAlertSaveIntent(this,"आपने इस घर में "+count+" "+text+" को जोड़ा है। कृपया पहले "+house+" हटा दें")
        }else {

            var checked = checkTimeDuration(chkinsert)

            // Only results 0 and 1 from checkTimeDuration lead to a save; any other value writes
            // nothing.
            if (checked == 0 || checked == 1) {
                var arrGroupCol = arrayOf("UniqueCode")
                var arrGroupVal = arrayOf(getG().getUniqueHHCodeExp())
                // A null or empty household code means this household has not been saved yet, so a
                // new row is inserted.
                if (getG().getUniqueHHCodeExp()==null || getG().getUniqueHHCodeExp().length==0) {

                    if (chkinsert == 1) {
                        getValidate().SaveSharepreferenceInt(Constant.CheckInsert, 1)
                    }

                    var code = getValidate().random()
                    cv.put("UniqueCode", code)
                    cv.put("VillageCode", getG().getsGlobalVillage())
                    cv.put("CreatedBy", getG().getSglobalUser())
                    cv.put("CreatedOn", getValidate().getdate())
                    cv.put("VersionName", getValidate().getVersion(this))
                    cv.put("Batch", 0)
                    cv.put("IsDeleted", 1)
                    cv.put("SurveyStartTime", getValidate().RetriveSharepreferenceString(Constant.SurveyStartTimeExp))
                    cv.put("SurveyEndTime", getValidate().getdatetime())
                    cv.put("IsConsent", getValidate().RetriveSharepreferenceInt(Constant.IsRecord))
                    // The new code is stored globally before saving, so a later save of this form
                    // takes the update branch.
                    getG().setUniqueHHCodeExp(code)
                    getDataProvider().Save(cv, "tblHousholdExpansionNew", arrGroupCol,arrGroupVal, 0)

                } else {
                    if(getG().getUniqueHHCodeExp() != null) {
                        if(getG().getUniqueHHCodeExp().length > 0) {


                            // SurveyEndTime is refreshed only when a survey start time was
                            // recorded.
                            if (getValidate().RetriveSharepreferenceString(Constant.SurveyStartTimeExp) != ""){
                                cv.put("SurveyEndTime", getValidate().getdatetime())
                            }


                            cv.put("UpdatedBy", getG().getSglobalUser())
                            cv.put("UpdatedOn", getValidate().getdate())
                            cv.put("UpdatedOnDateTime", getValidate().getdatetime())

                            // Modify times and Batch are written only when a modify session start
                            // was recorded; Batch goes back to 0, the value a new row starts with.
                            if (getValidate().RetriveSharepreferenceString(Constant.SurveyModifyStartTimeExp) != "") {
                                cv.put("Batch", 0)
                                cv.put("SurveyModifyStartTime", getValidate().RetriveSharepreferenceString(
                                    Constant.SurveyModifyStartTimeExp))
                                cv.put("SurveyModifyEndTime", getValidate().getdatetime())
                            }
                            getDataProvider().Save(cv,"tblHousholdExpansionNew",arrGroupCol,arrGroupVal,1)
                        }
                    }
                }

                // The success alert appears only for a plain save (chkinsert 0) whose time check
                // returned 0.
                if(chkinsert == 0 && checked == 0)
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

            }
        }
    }

}
