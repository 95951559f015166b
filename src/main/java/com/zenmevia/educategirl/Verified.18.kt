package com.zenmevia.educategirl

import android.app.Activity
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class Verified : Activity() {

    private var spin_contact_type: Spinner? = null
    private var spin_child_relationship: Spinner? = null
    private var spin_tb_name_joint_visit: Spinner? = null
    private var spin_tb_name: Spinner? = null
    private var radiosmctb: RadioButton? = null
    private var radiosmcfc: RadioButton? = null
    private var grid_AwarenessContact: GridView? = null
    private var spin_ContactPlace: Spinner? = null
    private var et_other_place: EditText? = null
    private var mobileNo: RadioButton? = null
    private var mobileYes: RadioButton? = null
    private var et_mobile_no: EditText? = null
    private var spin_not_share_mobile: Spinner? = null
    private var tvyojnaOther: TextView? = null
    private var tvyojnaOther1: TextView? = null
    private var spintoscl: Spinner? = null

    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null

    private fun showData(OosCode: String)
    {

        // Single quotes in both values are doubled so a name like O'Brien stays inside the SQL
        // string literal. Only rows with DeleteFlag=1 are loaded.
        val selectQuery = "Select * from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage?.replace("'", "''") + "'" + " and UniqueVerificationCode='" + OosCode.replace("'", "''") + "'"
        var ListOOS= dataProvider!!.getDynamicVal(selectQuery)
        // With no matching row, every field keeps whatever it already showed.
        if (ListOOS.size > 0)
        {
            // Any ContactByID other than 1 or 2 leaves both radio buttons unchanged.
            if (validate!!.returnintValue(ListOOS[0].get("ContactByID"))==1)
            {
                radiosmcfc!!.isChecked=true

            }
            else  if (validate!!.returnintValue(ListOOS[0].get("ContactByID"))==2)
            {
                radiosmctb!!.isChecked=true
            }
            returnjointvisitname(ListOOS[0].get("JointVisit"))
            // Tests for the character 9 anywhere in the stored text, so "19" also matches. A null
            // JointVisit throws here.
            if (ListOOS.get(0).get("JointVisit")!!.contains("9"))
            {
                hidegonefctb(1)
            }
            spin_contact_type!!.setSelection(returnpositionContactType(validate!!.returnintValue(ListOOS[0].get("ContactType"))))
            spin_ContactPlace!!.setSelection(returnpositionContact(validate!!.returnintValue(ListOOS[0].get("ContactPlace"))))
            et_other_place!!.setText(ListOOS[0].get("OtherPlace"))
            spin_child_relationship!!.setSelection(returnposition("ANS", validate!!.returnintValue(ListOOS.get(0).get("RelationChild")), 1))
            // A null TbNameContact or TbNameVisit throws instead of leaving the spinner as it is.
            spin_tb_name!!.setSelection(returnPositionTB(ListOOS[0].get("TbNameContact")!!))
            spin_tb_name_joint_visit!!.setSelection(returnPositionTB(ListOOS[0].get("TbNameVisit")!!))
            fillCheckBoxAwareness("CDO", grid_AwarenessContact!!, ListOOS[0].get("AwarenessContact"))
            returnyojnaname(ListOOS[0].get("SamajikYojna"), tvyojnaOther!!, 2, resources.getString(R.string.selectsamajikyojna))
            returnyojnaname(ListOOS[0].get("SikshaYojna"), tvyojnaOther1!!, 1, resources.getString(R.string.selectsaikshikyojna))
            if (validate!!.returnintValue(ListOOS[0].get("ConsentMobileNo"))==1)
            {
                mobileYes!!.isChecked=true
            }
            else  if (validate!!.returnintValue(ListOOS[0].get("ConsentMobileNo"))==2)
            {
                mobileNo!!.isChecked=true
            }
            et_mobile_no!!.setText(ListOOS[0].get("MobileNo"))
            spin_not_share_mobile!!.setSelection(returnpositionNotsharemob(validate!!.returnintValue(ListOOS[0]["ReasonNotSharing"])))
            // Runs only when the value is 2, so the spinner is always set to position 2.
            if (validate!!.returnintValue(ListOOS[0].get("ChildtoSchoolGrid"))==2)
            {
                spintoscl!!.setSelection(validate!!.returnintValue(ListOOS[0].get("ChildtoSchoolGrid")))
            }
        }

    }

}
