package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.content.ContentValues
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS

class AddNewHouseholdForExapnsionActivity : Activity() {

    private var isWomenAge18_30:Int = 0
    private var isWomenAge18_30Inner:Int = 0
    private var AgeGroup:Int = 0
    private var isFamilyParticipate=0
    private var isChildLiveWithParents:Int=0
    private var locationGPS: LocationGPS? = null


    private var et_hhno: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var etLandMark: EditText? = null
    private var etTotalWomen: EditText? = null
    private var etTotalWomenInner: EditText? = null
    private var et_father: EditText? = null
    private var et_mother: EditText? = null
    private var ettotalbache: EditText? = null
    private var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var etChildGrandParentsName: EditText? = null
    private var etFamilyAnnualIncome: EditText? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var llSocialBenefits: LinearLayout? = null




    private var sqlNoSurveyReason =  ""
    private var sqlOccupation =  ""
    private var sqlFamilyHighEducation =  ""
    private var sqlReligion =  ""
    private var sqlSocialCategory =  ""

    /**
     * Throws if locationGPS has not been assigned, so a save before location setup fails here.
     */
    fun latitude():String {
        return locationGPS!!.getLatitude()
    }

    fun longitude():String {
        return locationGPS!!.getLongitude()
    }

    /**
     * Saves the household form to tblHousholdExpansion, inserting on first save and updating
     * afterwards. When chkinsert is 1 the CheckInsert preference is set on insert; when it is 0 a
     * success alert is shown.
     */
    private fun saveHHData(chkinsert:Int) {
        var values = ContentValues()

        // Kept in a variable because the same reason code also decides below whether recording
        // stops.
        val returnID = validate!!.returnID(this, spinReasonForNoSurvey!!,sqlNoSurveyReason,"LookupCode")
        values.put("NoSurveyReason",  returnID)
        values.put("MohallaName", et_mauhallaBasti?.text.toString().trim())

        values.put("HHNo", et_hhno?.text.toString().trim())
        values.put("IsHHParticipate", isFamilyParticipate)

            values.put("IsChildAge3_14", AgeGroup)


        values.put("IsWomenNotPass10Avl18_30", isWomenAge18_30)
        values.put("IsWomenNotPass10Avl18_30Inner", isWomenAge18_30Inner)
        values.put("TotalWomen", validate!!.returnintValue(etTotalWomen?.text.toString()))
        values.put("TotalWomenNotPassed", validate!!.returnintValue(etTotalWomenInner?.text.toString()))





        values.put("MotherName", et_mother?.text.toString())
        values.put("FatherName", et_father?.text.toString())
        values.put("TotalChild", validate!!.returnintValue(ettotalbache?.text.toString()))

        values.put("IsChildLiveWithParents", isChildLiveWithParents)

        values.put("GuardianName", etChildAbhibhavak?.text.toString())
        values.put("GuardianMobileNo", etChildAbhibhavakMobile?.text.toString())

        values.put("GrandParentName", etChildGrandParentsName?.text.toString())

        values.put("Religion", validate!!.returnID(this, spinReligion!!,sqlReligion,"LookupCode"))
        values.put("SocialCategory", validate!!.returnID(this, spinSocialCategory!!,sqlSocialCategory,"LookupCode"))

        values.put("FamilyOccupation", validate!!.returnID(this, spinFamilyOccupation!!,sqlOccupation,"LookupCode"))
        values.put("FamilyAnnualIncome", etFamilyAnnualIncome?.text.toString())
        values.put("FamilyHighEducation", validate!!.returnID(this, spinFamilyHighEducation!!,sqlFamilyHighEducation,"LookupCode"))

        values.put("SocialBenefits", validate!!.GetAnswerTypeCheckBoxButtonID(llSocialBenefits!!))


        values.put("LandMark", etLandMark?.text.toString())


        values.put("Latitude", latitude())
        values.put("Longitude", longitude())

        // Every save resets IsEdited to 0, on insert and update alike.
        values.put("IsEdited", 0)

        // Counts child rows with IsDeleted=1 for this village and household code; a new household
        // has no code yet, so nothing matches.
        var count = dataProvider.getMaxRecord("select count(*) from tblSurveyExpansion where VillageCode='${g.getsGlobalVillage()}' and IsDeleted=1 and UniqueHHCode='${g.getUniqueHHCodeExp()}'")

        // Children already added to this household must be removed before it can be saved as not participating
        if (count > 0 && isFamilyParticipate==2) {
            // With a count of 1 the message uses the singular wording, otherwise the plural.
            var memberlable = if (count == 1) "बच्चे" else "बच्चों"
            var memberchar = if (count == 1) "उसको" else "उन्हें"
            validate!!.CustomAlertSaveIntent(this,  "आपने इस घर में ${count} ${memberlable} को जोड़ा है। कृपया पहले ${memberchar} हटा दें")
        } else if (count > 0 && AgeGroup==2) {
            var memberlable = if (count == 1) "बच्चे" else "बच्चों"
            var memberchar = if (count == 1) "उसको" else "उन्हें"
            validate!!.CustomAlertSaveIntent(this,  "आपने इस घर में ${count} ${memberlable} को जोड़ा है। कृपया पहले ${memberchar} हटा दें")
        } else {
        // Only results 0 and 1 save anything; any other value leaves the record untouched.
        var returnvalue=checkTimeDuration(chkinsert)
            if(returnvalue==0||returnvalue==1){
                var arrWhere =
                    arrayOf("UniqueCode")
                // This is read before the insert path assigns a new code, so on insert it holds
                // the old empty value.
                var arrWhereValue =
                    arrayOf(g.getUniqueHHCodeExp())

                // No household code yet: insert a new record, otherwise update the existing one
                if (g.getUniqueHHCodeExp().isNullOrEmpty()) {
                    if (chkinsert == 1)
                        validate!!.SaveSharepreferenceInt(Constant.CheckInsert, 1)
                    var UniqueCode = validate!!.random()


                    values.put("UniqueCode", UniqueCode)
                    values.put("VillageCode", g.getsGlobalVillage())
                    values.put("CreatedBy", g.sglobalUser)
                    values.put("CreatedOn", validate!!.getdate())
                    values.put("VersionName", validate!!.getVersion(this))

                    values.put("Batch", 0)
                    values.put("IsDeleted", 1)

                    values.put(
                        "SurveyStartTime",
                        validate!!.RetriveSharepreferenceString(Constant.SurveyStartTimeExp)
                    )
                    values.put("SurveyEndTime", validate!!.getdatetime())
                    values.put(
                        "IsConsent",
                        validate!!.RetriveSharepreferenceInt(Constant.IsRecord)
                    )
                    // Stored before Save so later saves from this screen take the update path.
                    g.setUniqueHHCodeExp(UniqueCode)

                    dataProvider.Save(values, "tblHousholdExpansion", arrWhere, arrWhereValue, 0)
                } else if (g.getUniqueHHCodeExp().length > 0) {

                    // SurveyEndTime is refreshed on update only when a survey start time was
                    // recorded.
                    if(validate!!.RetriveSharepreferenceString(Constant.SurveyStartTimeExp)!=""){
                        values.put("SurveyEndTime", validate!!.getdatetime())
                    }
                    values.put("UpdatedBy", g.sglobalUser)
                    values.put("UpdatedOn", validate!!.getdate())
                    values.put("UpdatedOnDateTime", validate!!.getdatetime())
                    // Batch goes back to 0 and the modify times are written only when a
                    // modification start time exists; otherwise Batch keeps its stored value.
                    if (validate!!.RetriveSharepreferenceString(Constant.SurveyModifyStartTimeExp) != "") {
                        values.put("Batch", 0)
                        values.put(
                            "SurveyModifyStartTime",
                            validate!!.RetriveSharepreferenceString(Constant.SurveyModifyStartTimeExp)
                        )
                        values.put("SurveyModifyEndTime", validate!!.getdatetime())
                    }

                    dataProvider.Save(values, "tblHousholdExpansion", arrWhere, arrWhereValue,1)
                }

                // Recording stops for these cases whether the record was inserted or updated.
                if(isFamilyParticipate==2 ||isWomenAge18_30==1||isWomenAge18_30==2||returnID==5 ||returnID==6 ) {
                    stopRecordingService(1)
                }
                // Result 1 saves silently, as does chkinsert 1.
                if (chkinsert == 0 && returnvalue==0) {
                    CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
                }

            }

        }

    }

}
