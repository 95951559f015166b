package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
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
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

class OoscContactActivity : Activity() {

    private var dataprovider: DataProvider? = null
    private var globalState: Global? = null
    private var validate: ValidateNew? = null
    private var tbCode: String=""
    private var tbCodeJointVisit: String=""

    // Saves a child's contact record (inserting it, or updating the existing one for the activity date),
    // then refreshes the row background and the labels and shows a success alert.
    fun saveDataOOSCChildSuccess(
            childRelation_: Spinner, grid_awarenessContact_: GridView, yojna: String, yojna1: String,
            rgMobile: Int, et_mobile_no: EditText, spin_reasonNotShareMobile: Spinner?,
            rgDisability: Int, disability_type: Spinner?, rgSchool: Int, spin_enrollment_session: Spinner?,
            rgSV: Int, spin_school: Spinner?, other_school_name: EditText,
            et_other_village: EditText, rgPSchool: Int, rgChildReady: Int, spin_reason_not_sending_school: Spinner?,
            et_dob: EditText, spin_place_migration: Spinner?, spin_migration_time: Spinner?, spin_not_going_school: Spinner?,
            rgSsmChild: Int, et_samagra_id: EditText, rgChildEn: Int, spin_not_enroll_reason: Spinner,
            rgChildAadhar: Int, rgChildBirthC: Int, rgFamilySsmid: Int, et_family_samgra_id: EditText,
            rgFamilyAadharId: Int, rgRationCardId: Int, rgnamerationcard: Int, rgChildAadhar_other: Int,
            rgDocs: Int, rgChildEn_other: Int, spiin_not_enrollles_reason: Spinner, rgChildBirthC_other: Int,
            rgJanadhar_other: Int, radioFamilyAadhar_other: Int, rgRationCard_other: Int, rgNameRation_other: Int,
            etOtherScholl_: EditText, UniqueChildCode: String, sSchool2: String, uniqueCode: String?,
            dialog: Dialog,    rowgrid: TableRow ,spin_class_homevisit: Spinner,    spin_is_girl_sheet_shared_school: Spinner?,
            sSchoolNew: String,    ChildName: String,    FatherName: String,    DOBNew: String,    age: Int,
            tvName: TextView,    tvfathername: TextView,    tvAge: TextView , childnameDTD: String, fathernameDTD: String,
            ageDTD: String, locationGPS: LocationGPS){
        var relation = 0
        relation=returnIDRelation(childRelation_)
        var meetingId = 0
        var meetingid1 = ""
        val gridCount = grid_awarenessContact_.childCount
        // Checked meetings are joined in grid order, so checking meetings 2 and 5 stores "2,5".
        // None checked stores an empty string. A non-numeric meeting label throws
        // NumberFormatException.
        for (i in 0 until gridCount) {
            val gridChild = grid_awarenessContact_.getChildAt(i) as ViewGroup
            val meetingno = gridChild.findViewById<TextView>(R.id.gridmeeting)
            val chkmeeting = gridChild.findViewById<CheckBox>(R.id.chkmeeting)
            if (chkmeeting.isChecked) {
                // The first checked meeting starts the list, and later ones are appended after a
                // comma.
                if (meetingId == 0) {
                    meetingId = meetingno.text.toString().toInt()
                    meetingid1 = meetingId.toString()
                } else {
                    meetingId = meetingno.text.toString().toInt()
                    meetingid1 = meetingid1 + "," + meetingId
                }
            }
        }
        var girlsheet = 0
        girlsheet=returnID(spin_is_girl_sheet_shared_school,"SA",0)
        val mobileNo = validate!!.returnStringValue(et_mobile_no.text.toString())
        val reasonNotShareMobile = returnIDnotsharemob(spin_reasonNotShareMobile)
        var diabilityType = 0
        diabilityType=returnID(disability_type,"DSE",1)
        val spName = validate!!.returnStringValue(other_school_name.text.toString())
        val spUrl = validate!!.returnStringValue(et_other_village.text.toString())
        var enrollmentSession = 0
        enrollmentSession=returnID(spin_enrollment_session,"Ens",0)
        var parentreadyforschool = 0
        var childreadyforschool = 0
        var reasonmigration = 0
        var timevisit = 0
        var actualmigration = 0
        val dob = validate!!.dayndateConverterWithTime(et_dob.text.toString())
        parentreadyforschool = rgPSchool
        childreadyforschool = rgChildReady
        reasonmigration=returnID(spin_reason_not_sending_school,"CRE",1)
        timevisit=returnID(spin_migration_time,"MCL",0)
        actualmigration=returnID(spin_place_migration,"INT",0)
        val notGoingReason = returnID(spin_not_going_school,"CRN",1)
        var smchild = ""
        var ssmidchild = 0
        ssmidchild = rgSsmChild
        smchild = validate!!.returnStringValue(et_samagra_id.text.toString())
        var nxtSchoolSession = ""
        // The radio values below are turned into strings but are put into the SQL unquoted, so the
        // columns still receive numbers.
        nxtSchoolSession = rgChildEn.toString()
        var enrollwithoutdocumentid = 0
        enrollwithoutdocumentid=returnIDNotEnrollReason(spin_not_enroll_reason)
        var chkchildaadhaarid = ""
        chkchildaadhaarid = rgChildAadhar.toString()
        var chkbirhid = ""
        chkbirhid = rgChildBirthC.toString()
        var chkfamilyssmid = ""
        chkfamilyssmid = rgFamilySsmid.toString()

        val samagraDk = validate!!.returnStringValue(et_family_samgra_id.text.toString())

        var chkfamilyaadhaarcard = ""
        chkfamilyaadhaarcard = rgFamilyAadharId.toString()
        var chkrationcard = ""
        chkrationcard = rgRationCardId.toString()
        var chknamecard = ""
        chknamecard = rgnamerationcard.toString()

        var chkchildaadhaarid_other = ""
        chkchildaadhaarid_other = rgChildAadhar_other.toString()
        var chkchildaadhaarid_other_docu = ""
        chkchildaadhaarid_other_docu = rgDocs.toString()
        var chkchildnxtschool = ""
        chkchildnxtschool = rgChildEn_other.toString()
        var spinnotenrollreasonothers = 0
        spinnotenrollreasonothers = returnIDNotEnrollReason(spiin_not_enrollles_reason)
        var chkbirhid_other = ""
        chkbirhid_other = rgChildBirthC_other.toString()
        var chkfamilyjanadharcard = ""
        chkfamilyjanadharcard = rgJanadhar_other.toString()
        var chkfamilyaadhaarcard_other = ""
        chkfamilyaadhaarcard_other = radioFamilyAadhar_other.toString()

        var chkrationcard_other = ""
        chkrationcard_other = rgRationCard_other.toString()
        var chkrationcardname_other = ""
        chkrationcardname_other = rgNameRation_other.toString()
        var chkSelectChkSchool = rgSV
        saveVillage()
        // Insert a new contact only if none exists yet for this child on the activity date
        val mahfilCount = dataprovider!!.getMaxRecord("Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode=" + sqlText(globalState!!.getsGlobalVillage()) + " and UniqueChildCode=" + sqlText(UniqueChildCode) + " and ActivityDate=" + sqlText(activitydate()) + " and ContactStatus>0")
        if (mahfilCount == 0) {
            // Only a new row gets a fresh UniqueCode. The update branch targets the row through
            // the uniqueCode passed in.
            val uniqueCode1: String = validate!!.random()
            // The value list must follow this column list one for one. Adding or moving a column
            // means changing both at the same place.
            val insert = "Insert into tblOOSC(UniqueCode,UniqueChildCode," +
                    "VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,ContactStatus," +
                    "RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ChildDisabledId,DisabilityType," +
                    "ChildtoSchool,EnrollmentSession,EnrolledSameVillage,SchoolCode,OtherSchool,OtherVillageName,OtherSchool1," +
                    "ParentReadySchool,ChildReadySchool,NotSendingReason,NotGoingReason,MigrationPlace,MigrationTime," +
                    "DateOfBirth,IsChildSSMID,ChildSamagraId,EnrollNextWeek,NotEnrolledReason,ChildAadharAvailable," +
                    "ChildBirthCardAvailable,FamilySSMIDAvailable,FamilySamagraId,FamilyAadharAvailable,FamilyRationCardAvailable," +
                    "ChildNameOnCard,ChildAadharAvailableOth,IsDocumentChecked,EnrollNextWeekOth,NotEnrolledReasonOth,ChildBirthCardAvailableOth," +
                    "FamilyJanadharAvailable,FamilyAadharAvailableOth,FamilyRationCardAvailableOth,ChildNameOnCardOth," +
                    "CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,ClassId," +
                    "IsShardaSheetShared,SamajikYojna,SikshaYojna,SchoolCodeNew,ChildName,FatherName,DOBNew,Age)" +
                    " values(" + sqlText(uniqueCode1) + "," + sqlText(UniqueChildCode) + "," + sqlText(globalState!!.getsGlobalVillage()) + "," + contactedBy() + "," + sqlText(jointvisit()) + "," + contacttype() + "," + contactplace() + ",1," + relation + "," + sqlText(meetingid1) + "," + rgMobile + "," +
                    sqlText(mobileNo) + "," + reasonNotShareMobile + "," + rgDisability + "," + diabilityType + "," + rgSchool + "," +
                    "" + enrollmentSession + "," + chkSelectChkSchool + "," + sqlText(sSchool2) + "," + sqlText(spName) + "," + sqlText(spUrl) + "," +
                    sqlText(etOtherScholl_.text) + "," + parentreadyforschool + "," + childreadyforschool + "," + reasonmigration + "," +
                    "" + notGoingReason + "," + actualmigration + "," + timevisit + "," + sqlText(dob) + ",$ssmidchild," + sqlText(smchild) + "," +
                    "" + nxtSchoolSession + "," + enrollwithoutdocumentid + "," + chkchildaadhaarid + ",$chkbirhid," +
                    "$chkfamilyssmid," + sqlText(samagraDk) + ",$chkfamilyaadhaarcard,$chkrationcard," +
                    "$chknamecard,$chkchildaadhaarid_other,$chkchildaadhaarid_other_docu," +
                    "$chkchildnxtschool," +
                    "$spinnotenrollreasonothers," +
                    "$chkbirhid_other,$chkfamilyjanadharcard,$chkfamilyaadhaarcard_other," +
                    "$chkrationcard_other," +
                    "$chkrationcardname_other," + sqlText(validate!!.getdate()) + "," +
                    sqlText(globalState!!.sglobalUser) + ",0,1," + sqlText(activitydate()) + "," +
                    sqlText(tbCode) + "," + sqlText(tbCodeJointVisit) + "," +
                    sqlText(locationGPS.latitude) + "," + sqlText(locationGPS.longitude) + "," +returnIDClass(spin_class_homevisit)+","+girlsheet+
                    ","+sqlText(yojna)+","+sqlText(yojna1)+","+sqlText(sSchoolNew)+","+sqlText(ChildName)+","+sqlText(FatherName)+","+sqlText(DOBNew)+","+age+
                    ")"

            // A failed insert is only printed, so the row colour, labels and success alert below
            // still run.
            try {
                dataprovider!!.executeSql(insert)
            } catch (e: Exception) {
                System.out.println(e)
            }
        } else {

            val myvillage = globalState!!.getsGlobalVillage()
            // The update receives the raw radio values directly, which are the same values the
            // insert receives through its string copies.
            dataprovider!!.get_OOSCUpdateChildStatusSuccess(uniqueCode, relation, meetingid1, rgMobile,
                     mobileNo, reasonNotShareMobile, rgDisability, diabilityType, rgSchool,
                    enrollmentSession, rgSV, sSchool2, spName, spUrl, rgPSchool, rgChildReady,
                     reasonmigration, dob, actualmigration, timevisit, notGoingReason, rgSsmChild, smchild, rgChildEn,
                    enrollwithoutdocumentid, rgChildAadhar, rgChildBirthC, rgFamilySsmid, samagraDk,
                    rgFamilyAadharId, rgRationCardId, rgnamerationcard, rgChildAadhar_other,
                     rgDocs, rgChildEn_other, spinnotenrollreasonothers, rgChildBirthC_other,
                    rgJanadhar_other, radioFamilyAadhar_other, rgRationCard_other,
                     rgNameRation_other,myvillage, globalState!!.sglobalUser, validate!!.getdate(),
                     etOtherScholl_.text.toString(),activitydate(), tbCode, tbCodeJointVisit,returnIDClass(spin_class_homevisit),girlsheet,
                    contactedBy(),jointvisit(),contacttype(),contactplace(),yojna,yojna1,sSchoolNew,ChildName,FatherName,DOBNew,age )
        }

        // A contact place of 6 gives a yellow row, 1 to 4 give a blue row, and anything else gives
        // the default background.
        if(contactplace()==6){
            rowgrid.background = resources.getDrawable(R.drawable.yellowbg)
        }
        else if(contactplace()==1 || contactplace()==2 || contactplace()==3 || contactplace()==4){
            rowgrid.background = resources.getDrawable(R.drawable.bluebg)
        }
        else{
            rowgrid.background = resources.getDrawable(R.drawable.educatebackgd)
        }
        // The values typed in the form take priority, and the DTD values passed in are shown only
        // when the form value is empty.
        if(ChildName.length>0){
            tvName.text=ChildName.toString()
        }
        else{
            tvName.text=childnameDTD.toString()
        }
        if(FatherName.length>0){
            tvfathername.text=FatherName.toString()
        }
        else{
            tvfathername.text=fathernameDTD.toString()
        }
        // The computed age is shown only when a new date of birth was entered. Otherwise the DTD
        // age text is kept.
        if(DOBNew.length>0){
            tvAge.text=age.toString()
        }
        else{
            tvAge.text=ageDTD.toString()
        }
        // The alert's OK button also closes the form dialog passed here.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew),dialog)
    }

    /**
     * The value is wrapped in single quotes and inner quotes are doubled, so O'Neil becomes
     * 'O''Neil'. A null value becomes the quoted text 'null', because toString on null gives
     * "null". An Editable is escaped as its current text.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * This shows a one-button message dialog that cannot be dismissed by Back or by an outside
     * touch, so OK is the only way to close it.
     */
    fun CustomAlertSave(msg:String?,mainDialog: Dialog) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater8 = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView8 = inflater8.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView8!!)
        val window = dialog.window!!
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.setText(msg)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        // Closing the alert also closes the form dialog it was opened from
        btn_ok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()


    }
}
