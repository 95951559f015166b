package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

/**
 * Writes out-of-school child records to tblOOSCNew, retiring an earlier live record before
 * inserting the new one.
 */
class Verified : Activity() {
   
    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var tvyojnaOther: TextView? = null
    private var tvyojnaOther1: TextView? = null
    private var tbCode: String = ""
    private var tbCodeJointVisit: String = ""
    private var spintoscl: Spinner? = null
    private var tbltoscl: TableRow? = null

    /**
     * Shows a message dialog whose OK button closes only this dialog.
     */
    fun CustomAlertRadio(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.dialog_ok, null, false)
        // Unlike CustomAlertSave, this dialog can be closed by tapping outside it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txtAlertMessage = dialog.findViewById<View>(R.id.txt_alert_message) as TextView

        txtAlertMessage.text = msg

        val btnOK = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOK.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun saveDataOOSC() {
        // Saving happens only when the spinner is at position 2 and its table row is showing;
        // otherwise nothing is written.
        if (spintoscl!!.selectedItemPosition==2){
            if (tbltoscl!!.visibility==View.VISIBLE) {
                var oosccode =
                    dataProvider!!.getRecord("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and ActivityDate='" + activitydate() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")

                // This count uses the same filter as the lookup above, so the update targets that
                // row only when exactly one live row exists for this village, activity date and
                // verification code.
                var intSetMaxCode =
                    dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and ActivityDate='" + activitydate() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")
                // With zero or several live rows nothing is retired, and the insert still runs.
                if (intSetMaxCode == 1) {
                    // DeleteFlag=2 retires the old row rather than removing it; the row inserted
                    // below carries DeleteFlag=1 and becomes the live one.
                    val strupdate = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + sqlText(oosccode) + "'"
                    // A failed update is only printed, and the insert below still runs.
                    try {
                        dataProvider!!.executeSql(strupdate)
                    } catch (ex: Exception) {
                        println(ex)
                    }
                }
                var sNewCode = validate!!.random()
                // The new row gets Is_Edited=0, DeleteFlag=1 and ChildtoSchoolGrid fixed at 2;
                // UniqueChildCode is left empty.
                val strInsertOOSC = "Insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,OtherPlace,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,CreateDate,CreateBy,Is_Edited,DeleteFlag,ChildtoSchoolGrid,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,SamajikYojna,SikshaYojna) " +
                        "values('" + sNewCode + "','','" + global!!.getsGlobalVillage() + "'," + contactedBy() + ",'" + jointvisit() + "'," + contacttype() + "," + contactplace() + ",'" + sqlText(otherplace()) + "'," + relation() + ",'" + awareness() + "'," + mobileconsent() + ",'" + sqlText(mobileno()) + "'," + mobilereason() + ",'" + validate!!.getdate() + "','" + global!!.sglobalUser + "',0,1,2,'" + activitydate() + "','" + tbContact() + "','" + tbVisit() + "','" + latitude() + "','" + longitude() + "','" + global!!.uniqueVerificationCode + "','" + sqlText(yojna(tvyojnaOther!!, 2)) + "','" + sqlText(yojna(tvyojnaOther1!!, 1)) + "')"
                try {
                    dataProvider!!.executeSql(strInsertOOSC)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
        }

    }
    
    fun saveDataOOSCChildSuccess(
        childRelation_: Spinner?,
        grid_awarenessContact_: GridView,
        yojna: String,
        yojna1: String,
        rgMobile:Int,
        et_mobile_no:EditText,
        spin_reasonNotShareMobile:Spinner?,
        rgDisability:Int,
        disability_type:Spinner?,
        rgSchool:Int,
        spin_enrollment_session:Spinner?,
        rgSV:Int,
        spin_school:Spinner?,
        other_school_name:EditText,
        et_other_village:EditText,
        rgPSchool:Int,
        rgChildReady:Int,
        spin_reason_not_sending_school:Spinner?,
        et_dob:EditText,
        spin_place_migration:Spinner?,
        spin_migration_time:Spinner?,
        spin_not_going_school:Spinner?,
        rgSsmChild:Int,
        et_samagra_id:EditText,
        rgChildEn:Int,
        spin_not_enroll_reason:Spinner?,
        rgChildAadhar:Int,
        rgChildBirthC:Int,
        rgFamilySsmid:Int,
        et_family_samgra_id:EditText,
        rgFamilyAadharId:Int,
        rgRationCardId:Int,
        rgnamerationcard:Int,
        rgChildAadhar_other:Int,
        rgDocs:Int,
        rgChildEn_other:Int,
        spiin_not_enrollles_reason:Spinner?,
        rgChildBirthC_other:Int,
        rgJanadhar_other:Int,
        radioFamilyAadhar_other:Int,
        rgRationCard_other:Int,
        rgNameRation_other:Int,
        etOtherScholl_:EditText,
        sSchool2:String,
        UniqueCode:String,
        dialog:Dialog?,
        spin_class_homevisit:Spinner?,
        spin_is_girl_sheet_shared_school:Spinner?,
        sSchoolNew:String
    ) {

        var Relation =returnIDRelation(childRelation_!!)
        // Checked ids are joined in grid order, e.g. ids 3 and 5 checked give "3,5"; with none
        // checked it stays an empty string.
        var awareness=""
        // last parsed awareness id; 0 means nothing has been collected yet
        var awarenessId = 0
        // childCount covers only the item views the grid currently has laid out.
        for (i in 0..grid_awarenessContact_.childCount - 1) {
            val gridChild = grid_awarenessContact_.getChildAt(i) as ViewGroup
            var txtmeeting = gridChild.findViewById<TextView>(R.id.gridmeeting)
            var chk = gridChild.findViewById<CheckBox>(R.id.chkmeeting)
            if (chk.isChecked) {
                if (awarenessId == 0) {
                    // toInt throws NumberFormatException if the cell text is not a whole number.
                    awarenessId = txtmeeting.text.toString().toInt()
                    awareness = awarenessId.toString()
                }else{
                    awarenessId = txtmeeting.text.toString().toInt()
                    awareness = awareness+","+awarenessId
                }
            }
        }
        var isSharePin = returnID(spin_is_girl_sheet_shared_school!!, "SA",0)
        var mobile_no=validate!!.returnStringValue(et_mobile_no.text.toString())
        var not_share_mobile=returnIDnotsharemob(spin_reasonNotShareMobile!!)
        var disability_1=returnID(disability_type!!,"DSE",1)
        var enrollment_session =returnID(spin_enrollment_session!!,"Ens",0)
        var other_school_name_1=validate!!.returnStringValue(other_school_name.text.toString())
        var other_village_1 =validate!!.returnStringValue(et_other_village.text.toString())
        var reason_not_sending_school=returnID(spin_reason_not_sending_school!!,"CRE",1)
        var dob=validate!!.dayndateConverterWithTime(et_dob.text.toString())
        var place_migration=returnID(spin_place_migration!!,"INT",0)
        var migration_time=returnID(spin_migration_time!!,"MCL",0)
        var not_going_school=returnID(spin_not_going_school!!,"CRN",1)
        var child_samgra_id=validate!!.returnStringValue(et_samagra_id.text.toString())
        var family_samgra_id =validate!!.returnStringValue(et_family_samgra_id.text.toString())
        var not_enroll_reason=returnIDNotEnrollReason(spin_not_enroll_reason!!)
        var not_enrollles_reason =returnIDNotEnrollReason(spiin_not_enrollles_reason!!)

        // Unlike saveDataOOSC, this count ignores ActivityDate, and the row retired is the
        // UniqueCode passed in rather than one looked up.
        var intSetMaxCode =
            dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")
        if (intSetMaxCode == 1) {
            val strupdate = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + sqlText(UniqueCode) + "'"
            try {
                dataProvider!!.executeSql(strupdate)
            } catch (ex: Exception) {
                println(ex)
            }
        }
        var sNewCode = validate!!.random()
        // ContactStatus is fixed at 1; TbNameContact and TbNameVisit come from tbCode and
        // tbCodeJointVisit, which start empty.
        val strInsertOOSC = "Insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,ContactStatus,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ChildDisabledId,DisabilityType,ChildtoSchool,EnrollmentSession,EnrolledSameVillage,SchoolCode,OtherSchool,OtherVillageName,OtherSchool1,ParentReadySchool,ChildReadySchool,NotSendingReason,NotGoingReason,MigrationPlace,MigrationTime,DateOfBirth,IsChildSSMID,ChildSamagraId,EnrollNextWeek,NotEnrolledReason,ChildAadharAvailable,ChildBirthCardAvailable,FamilySSMIDAvailable,FamilySamagraId,FamilyAadharAvailable,FamilyRationCardAvailable,ChildNameOnCard,ChildAadharAvailableOth,IsDocumentChecked,EnrollNextWeekOth,NotEnrolledReasonOth,ChildBirthCardAvailableOth,FamilyJanadharAvailable,FamilyAadharAvailableOth,FamilyRationCardAvailableOth,ChildNameOnCardOth,CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,ClassId,IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew) " +
                "values('" + sNewCode + "','','" + global!!.getsGlobalVillage() + "'," + contactedBy() + ",'" + jointvisit() + "'," + contacttype() + "," + contactplace() + ",1," + Relation + ",'" + awareness + "'," + rgMobile + ",'" + sqlText(mobile_no) + "'," + not_share_mobile + "," + rgDisability + "," + disability_1+ "," + rgSchool + "," + enrollment_session + "," + rgSV + ",'" + sqlText(sSchool2) + "','" + sqlText(other_school_name_1) + "','" + sqlText(other_village_1) + "','" + sqlText(etOtherScholl_.text.toString()) + "'," + rgPSchool + "," + rgChildReady + "," + reason_not_sending_school + "," + not_going_school + "," + place_migration+ "," + migration_time + ",'" + sqlText(dob) + "'," + rgSsmChild + ",'" + sqlText(child_samgra_id) + "'," + rgChildEn + "," + not_enroll_reason + "," + rgChildAadhar +  "," + rgChildBirthC + "," + rgFamilySsmid + ",'" + sqlText(family_samgra_id) + "'," + rgFamilyAadharId + "," + rgRationCardId + "," + rgnamerationcard + "," + rgChildAadhar_other + "," + rgDocs + "," + rgChildEn_other + "," + not_enrollles_reason + "," + rgChildBirthC_other + "," + rgJanadhar_other + "," + radioFamilyAadhar_other + "," + rgRationCard_other + "," + rgNameRation_other + ",'" + validate!!.getdate() + "','" + global!!.sglobalUser + "',0,1,'" + activitydate() + "','" + tbCode + "','" + tbCodeJointVisit + "','" + latitude() + "','" + longitude() + "','" + global!!.uniqueVerificationCode + "'," + returnIDClass(spin_class_homevisit!!) + "," + isSharePin + ",'" + sqlText(yojna) + "','" + sqlText(yojna1) + "','" + sqlText(sSchoolNew) + "')"
        try {
            dataProvider!!.executeSql(strInsertOOSC)
        } catch (ex: Exception) {
            println(ex)
        }
        // The success message is shown even when the insert failed, since that failure is only
        // printed above.
        var SaveMessage =
            resources.getString(R.string.savesuccessfullynew)
        // dialog must be non-null here; pressing OK on the message closes it as well.
        CustomAlertSave(SaveMessage,dialog!!)

    }
    
    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
     * becomes it''s. A null value becomes the text "null".
     */
    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")

    fun CustomAlertSave(msg: String, mainDialog: Dialog) {
        val dialog = Dialog(this)
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.dialogoklayout, null, false)

        // Neither outside taps nor Back close this dialog, so OK is the only way out, and it
        // always closes mainDialog too.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txtAlertMessage = dialog.findViewById<View>(R.id.txt_alert_message) as TextView

        txtAlertMessage.text = msg

        val btnOK = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOK.setOnClickListener { dialog.dismiss()
            mainDialog.dismiss()}
        dialog.show()

    }
}
