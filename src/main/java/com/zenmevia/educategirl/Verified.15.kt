package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow

@Suppress("NAME_SHADOWING")
class Verified : Activity()
{
    // Returns 1 when the form is valid, otherwise a code for the first visible field that fails.
    fun checkValidation(flag:Int):Int
    {
        // Checked first and regardless of visibility: with neither radio checked, no other field
        // is examined.
        if (!radiosmctb.isChecked && !radiosmcfc.isChecked)
        {
            return 2
        }
        else if (ll_tbName.visibility==View.VISIBLE && spin_tb_name.selectedItemPosition==0)
        {
            // Both tb-name checks return 48, so the code alone does not tell which spinner failed.
            return 48
        }
        else if (ll_tbName_joint_visit.visibility==View.VISIBLE && spin_tb_name_joint_visit.selectedItemPosition==0)
        {
            return 48
        }
        else if (spin_contact_type.selectedItemPosition==0)
        {
            // Spinner position 0 counts as no choice; contact type is required whatever else is
            // shown.
            return 3
        }else if (lay_contact_place.visibility==View.VISIBLE && spin_ContactPlace.selectedItemPosition==0 && ll_MainOosc.visibility==View.VISIBLE){
            return 7
        }else if (lay_school.visibility==View.VISIBLE && spin_schoolOOSC.selectedItemPosition==0 && ll_VillageSchool.visibility==View.VISIBLE){
            return 4
        }
        else if (lay_other_school.visibility== View.VISIBLE && other_school.text.toString().length==0 && ll_VillageSchool.visibility==View.VISIBLE){
            return 20
        }
        else if (lay_other_school.visibility== View.VISIBLE && other_school_dise.text.toString().length==0 && ll_VillageSchool.visibility==View.VISIBLE) {
            // Must stay ahead of the length check below, so an empty code reports 38 rather than
            // 51.
            return 38
        }
        else if (lay_other_school.visibility== View.VISIBLE && other_school_dise.text.toString().length < 11 && ll_VillageSchool.visibility==View.VISIBLE) {
            // Only a non-empty code reaches this, since empty returns 38 first; 1 to 10
            // characters, e.g. "12345", give 51, and 11 or more pass.
            return 51
        }
        else if (lay_school.visibility==View.VISIBLE && VERIFY==0 && ll_VillageSchool.visibility==View.VISIBLE){
            // The school check fails while VERIFY is still 0.
            return 5
        }
        else if (lay_not_varify_reason.visibility==View.VISIBLE && spin_nomination_not_varified.selectedItemPosition==0 && ll_VillageSchool.visibility==View.VISIBLE){
            return 6
        }
        else if(et_other_place.text.toString().length==0 && lay_ooscContact.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE && tblotherplace.visibility==View.VISIBLE)
        {
            return 45
        }
        // Every earlier branch returns, so this plain if runs only when all checks above passed.
        if (spin_child_relationship.selectedItemPosition==0 && lay_ooscContact.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            return 8
        }else if (awareness()=="" && lay_ooscContact.visibility==View.VISIBLE && ll_MainOosc.visibility==View.VISIBLE){
            // An empty awareness() result is treated as nothing picked.
            return 9
        }else if (lay_ooscContact.visibility==View.VISIBLE && !mobileYes.isChecked && !mobileNo.isChecked && ll_MainOosc.visibility==View.VISIBLE){
            return 10
        }else if (lay_mob_yes.visibility==View.VISIBLE && et_mobile_no.text.toString().length==0 && ll_MainOosc.visibility==View.VISIBLE){
            return 17
        }else if (lay_mob_yes.visibility==View.VISIBLE && checkMobileNo(et_mobile_no.text.toString())==0){
            // Runs after the empty-number check, so checkMobileNo gets non-empty text; a result of
            // 0 fails with 44.
            return 44
        }
        else if (lay_mob_no.visibility==View.VISIBLE && spin_not_share_mobile.selectedItemPosition==0 && ll_MainOosc.visibility==View.VISIBLE){
            return 18
        }
        else if (spinhomevisit.selectedItemPosition==0 && tblhomevisit.visibility==View.VISIBLE ){
            return 52
        }
        else if (spintoscl.selectedItemPosition==0 && tbltoscl.visibility==View.VISIBLE){
            return 54
        }

        // 1 is the success value; no failure branch returns it.
        return 1
    }
    private lateinit var spin_contact_type: Spinner
    private lateinit var spin_ContactPlace: Spinner
    private lateinit var spin_schoolOOSC: Spinner
    private lateinit var other_school: EditText
    private lateinit var other_school_dise: EditText
    private lateinit var spintoscl: Spinner
    private var VERIFY=0
    private lateinit var lay_school: LinearLayout
    private lateinit var lay_contact_place: LinearLayout
    private lateinit var ll_VillageSchool: LinearLayout
    private lateinit var lay_other_school: LinearLayout
    private lateinit var lay_not_varify_reason: LinearLayout
    private lateinit var spin_nomination_not_varified: Spinner
    private lateinit var lay_ooscContact: LinearLayout
    private lateinit var spin_child_relationship: Spinner
    private lateinit var mobileYes: RadioButton
    private lateinit var mobileNo: RadioButton
    private lateinit var lay_mob_yes: LinearLayout
    private lateinit var lay_mob_no: LinearLayout
    private lateinit var spin_not_share_mobile: Spinner
    private lateinit var ll_MainOosc: LinearLayout
    private lateinit var radiosmctb: RadioButton
    private lateinit var radiosmcfc: RadioButton
    private lateinit var spin_tb_name: Spinner
    private lateinit var spin_tb_name_joint_visit: Spinner
    private lateinit var ll_tbName: LinearLayout
    private lateinit var ll_tbName_joint_visit: LinearLayout
    private lateinit var spinhomevisit: Spinner
    private lateinit var tblhomevisit: TableRow
    private lateinit var tbltoscl: TableRow
    private lateinit var et_other_place: EditText
    private lateinit var tblotherplace: TableRow
    private lateinit var et_mobile_no: EditText
}
