package com.zenmevia.educategirl

import android.app.Activity
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class OoscContactActivity : Activity() {
    private var spin_contact_type: Spinner?= null
    private var spin_nomination_not_varified: Spinner?= null
    private var spin_not_share_mobile: Spinner?= null
    private var spin_ContactPlace : Spinner?=null
    private var spin_child_relationship: Spinner?=null
    private var child_enrolled_verify_yes: RadioButton?=null
    private var child_enrolled_verify_no: RadioButton?=null
    private var spin_school: Spinner?=null
    private var other_school  : EditText?=null
    private var other_school_dise : EditText?=null
    private var et_other_place  :EditText?=null
    private var spin_tb_name_joint_visit  :Spinner?=null
    private var spin_tb_name  :Spinner?=null
    private  var grid_AwarenessContact: GridView? = null
    private var tvyojnaOther: TextView?= null
    private var tvyojnaOther1: TextView?= null
    private var mobileYes: RadioButton?=null
    private var mobileNo: RadioButton?=null
    private var et_mobile_no  :EditText?=null
    private var g: Global?= null
    private var validate: ValidateNew?=null
    private var dataprovider: DataProvider?=null
    private var radiosmcfc : RadioButton?= null
    private var radiosmctb : RadioButton?= null





    /**
     * Restores the saved record for the current village, activity date and contact type. If no row
     * matches, every widget keeps its current state, and only the first matching row is read.
     */
    private fun showData() {
        // ContactType is compared as a number, so it has no quotes; the village code and activity
        // date are text, so they are quoted.
        var sSql = (("Select * from tblOOSC where DeleteFlag=1 " +
                " and VillageCode='" + g!!.getsGlobalVillage() + "'") +
                " and ActivityDate='" + activitydate() + "'") +
                " and ContactType=" + contacttype()
        val Values = ArrayList<Any?>()
        var arryList = dataprovider!!.getDynamicVal(sSql)
        if (arryList!!.size> 0) {
            val pos =validate!!.returnintValue(arryList[0]["ContactByID"])
              // ContactByID 1 checks radiosmcfc and 2 checks radiosmctb; any other value leaves
              // both buttons unchanged.
              when(pos) {
                  1->{
                      radiosmcfc!!.isChecked = true
                  }
                  2->{
                      radiosmctb!!.isChecked = true
                  }
                  else->{

                  }

              }
            returnjointvisitname(arryList[0]["JointVisit"])
            // JointVisit must not be null here, or this line throws.
            val visitcode:String=arryList[0]["JointVisit"]!!.toString()
            // This tests the whole stored string for the character 9, so any value containing 9
            // calls hidegonefctb(1).
            if(visitcode.contains("9")){
                hidegonefctb(1)
            }
            // Stored codes go through returnposition so that the code becomes a spinner position
            // rather than being used directly as an index.
            spin_contact_type!!.setSelection(returnposition("TOC", validate!!.returnintValue(arryList[0]["ContactType"]),1))
            spin_school!!.setSelection( returnSchoolPos(arryList[0]["SchoolCode"]))
            other_school!!.setText(arryList[0]["OtherSchool"])
            other_school_dise!!.setText(arryList[0]["OtherSchoolDise"])
            // 1 checks yes and 2 checks no. Any other value, including an unparsable one, leaves
            // both buttons as they were.
            when(validate!!.returnintValue(arryList[0]["ChildEnrolledVarify"])) {
                1 -> {
                    child_enrolled_verify_yes!!.isChecked = true
                }
                2 -> {
                    child_enrolled_verify_no!!.isChecked = true
                }
            }
            spin_nomination_not_varified!!.setSelection(returnposition("CEN", validate!!.returnintValue(arryList[0]["EnrollmentNotVarifiedReason"]),1))
            spin_ContactPlace!!.setSelection(returnpositionContact(validate!!.returnintValue(arryList[0]["ContactPlace"])))
            et_other_place!!.setText(arryList[0]["OtherPlace"])
            spin_child_relationship!!.setSelection(returnposition("ANS", validate!!.returnintValue(arryList[0]["RelationChild"]),1))
            spin_tb_name!!.setSelection(returnPositionTB(arryList[0]["TbNameContact"]))
            spin_tb_name_joint_visit!!.setSelection(returnPositionTB(arryList[0]["TbNameVisit"]))
            fillCheckBoxAwareness("CDO", grid_AwarenessContact, arryList[0]["AwarenessContact"])
            val schemecodeSamjik = arryList[0]["SamajikYojna"]
            returnyojnaname(schemecodeSamjik, tvyojnaOther!!, 2,resources.getString(R.string.selectsamajikyojna))
            val schemecodeSaikshik = arryList[0]["SikshaYojna"]
            returnyojnaname(schemecodeSaikshik, tvyojnaOther1!!, 1,resources.getString(R.string.selectsaikshikyojna))
            when(validate!!.returnintValue(arryList[0]["ConsentMobileNo"])) {
                1 -> {
                    mobileYes!!.isChecked = true
                }
                2 -> {
                    mobileNo!!.isChecked = true
                }
            }
            et_mobile_no!!.setText(arryList[0]["MobileNo"])
            spin_not_share_mobile!!.setSelection(returnpositionNotsharemob(validate!!.returnintValue(arryList[0]["ReasonNotSharing"])))
        }
    }

}
