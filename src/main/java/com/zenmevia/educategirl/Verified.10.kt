package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

// View fields and two reset routines: one clears focus from the text inputs,
// the other restores every control to its blank state.
class Verified : Activity() {

    /**
     * These fields stay null until assigned, and both methods dereference them with !!, so calling
     * either method before every view is bound throws NullPointerException.
     */
    private var etchildname: EditText? = null
    private var etfathername:EditText? = null
    private var etmothername:EditText? = null
    private var etsurname:EditText? = null
    private var etmauhalla:EditText? = null
    private var etsamagrah:EditText? = null
    private var etHHNO:EditText? = null
    private var etschoolname:EditText? = null
    private var etUID:EditText? = null
    private var etUID1:EditText? = null
    private var etmobile:EditText? = null

    private var etdob:EditText? = null
    private var et_villagecode:EditText? = null
    private var et_villagecode1:EditText? = null
    private var checktcovid:CheckBox? = null
    private var checksamajik:CheckBox? = null
    private var checkteduca:CheckBox? = null
    private var checknothing:CheckBox? = null
    private var checkaadhar:CheckBox? = null
    private var checkbirthcirtificate:CheckBox? = null
    private var checkSID:CheckBox? = null

    private var checkparentaadhar:CheckBox? = null
    private var checkration:CheckBox? = null
    private var spin_docavail:Spinner? = null
    private var spin_category2:Spinner? = null
    private var spin_session:Spinner? = null
    private var spin_village:Spinner? = null
    private var spin_school:Spinner? = null
    private var etotherreason:EditText? = null
    private var spinhomevisit:Spinner? = null
    private var spin_child_relationship:Spinner? = null
    private var grid_AwarenessContact: GridView? = null

    private var ll_MainOosc: LinearLayout? = null
    private var radioYesFU: RadioButton? = null
    private var radioNoFU: RadioButton? = null
    private var spin_mobilefollow:Spinner? = null
    private var spin_mobileno:Spinner? = null
    private var spin_reason:Spinner? = null
    private var spin_availability:Spinner? = null

    private var ll_tbName: LinearLayout? = null
    private var spin_tb_name:Spinner? = null
    private var spin_TBimplementer:Spinner? = null
    private var spin_TBvisit:Spinner? = null
    private var spin_relation:Spinner? = null
    /**
     * This code is kept apart from spin_tb_name's selection, so setblank resets both together and
     * no stale code outlives the visible choice.
     */
    private var tbCode=""

    private var ll_tbName_joint_visit: LinearLayout? = null
    private var spin_tb_name_joint_visit:Spinner? = null
    private var etvisit:TextView? = null
    /**
     * This pairs with spin_tb_name_joint_visit the same way tbCode pairs with spin_tb_name, and it
     * is reset alongside it.
     */
    private var tbCodeJointVisit=""

    private var spin_contact_type: Spinner? = null
    private var spin_ContactPlace: Spinner? = null
    private var spin_implementer:Spinner? = null
    private var tblyojnaOther:TableRow? = null
    private var tblyojnaOthervalue:TableRow? = null
    private var tvyojnaOther:TextView? = null
    private var tblyojnaOther1:TableRow? = null
    private var tblyojnaOthervalue1:TableRow? = null
    private var tvyojnaOther1:TextView? = null

    private var tbltvhomevisit:TableRow? = null
    private var tblhomevisit:TableRow? = null
    private var tblotherplace:TableRow? = null
    private var tbletotherplace:TableRow? = null
    private var et_other_place:EditText? = null

    private var rgMobile: RadioGroup? = null
    private var lay_mob_yes:LinearLayout? = null
    private var lay_mob_no:LinearLayout? = null
    private var et_mobile_no:EditText? = null
    private var spin_not_share_mobile:Spinner? = null
    private var spintoscl:Spinner? = null
    private var tbltvtoscl:TableRow? = null
    private var tbltoscl:TableRow? = null

    private var rg_fc_tb:RadioGroup? = null

    private var et_mobilefollow:EditText? = null
    private var et_mobilefollowconfirm:EditText? = null
    private var et_othreason:EditText? = null
    private var et_othvillage:EditText? = null
    private var et_othschool:EditText? = null
    private var et_alternatemobileFU:EditText? = null
    private var et_ownernameFU:EditText? = null
    private var et_relationFU:EditText? = null
    private var et_samID:EditText? = null

    /**
     * Focus is cleared from each input separately. No call depends on another, so the order is
     * free, and inputs not listed here keep their focus.
     */
    fun removeEditFocus() {
        et_villagecode!!.clearFocus()

        etUID!!.clearFocus()
        et_villagecode1!!.clearFocus()
        etUID1!!.clearFocus()

        etotherreason!!.clearFocus()
        etchildname!!.clearFocus()
        etfathername!!.clearFocus()
        etmothername!!.clearFocus()
        etsurname!!.clearFocus()
        etdob!!.clearFocus()
        etmauhalla!!.clearFocus()
        etsamagrah!!.clearFocus()
        etHHNO!!.clearFocus()
        etschoolname!!.clearFocus()

        etmobile!!.clearFocus()
        et_mobilefollow!!.clearFocus()
        et_mobilefollowconfirm!!.clearFocus()
        et_othreason!!.clearFocus()
        et_othvillage!!.clearFocus()
        et_othschool!!.clearFocus()

        et_alternatemobileFU!!.clearFocus()
        et_ownernameFU!!.clearFocus()
        et_relationFU!!.clearFocus()
        et_samID!!.clearFocus()
    }
    /**
     * Every spinner returns to its first entry, so that entry is what a blank form shows.
     * Checkboxes, radio buttons and texts are emptied, and dependent sections are hidden.
     */
    fun setblank()
    {
        spin_implementer!!.setSelection(0)
        spin_TBimplementer!!.setSelection(0)
        spin_TBvisit!!.setSelection(0)
        fillVisit("")
        spin_relation!!.setSelection(0)
        spin_availability!!.setSelection(0)

        spin_mobilefollow!!.setSelection(0)
        spin_mobileno!!.setSelection(0)
        spin_reason!!.setSelection(0)
        spin_category2!!.setSelection(0)
        spin_session!!.setSelection(0)
        spin_village!!.setSelection(0)
        spin_school!!.setSelection(0)
        spin_docavail!!.setSelection(0)
        // The two buttons are unchecked one at a time rather than through a group, so both end
        // unchecked.
        radioYesFU!!.isChecked=false
        radioNoFU!!.isChecked=false
        checktcovid!!.isChecked=false
        checksamajik!!.isChecked=false
        checkteduca!!.isChecked=false
        checknothing!!.isChecked=false
        checkaadhar!!.isChecked=false
        checkbirthcirtificate!!.isChecked=false
        checkSID!!.isChecked=false
        checkparentaadhar!!.isChecked=false
        checkration!!.isChecked=false
        et_mobilefollow!!.setText("")
        et_mobilefollowconfirm!!.setText("")
        et_othreason!!.setText("")
        et_othvillage!!.setText("")
        et_othschool!!.setText("")
        et_alternatemobileFU!!.setText("")
        et_ownernameFU!!.setText("")
        et_relationFU!!.setText("")
        et_samID!!.setText("")
        // clearCheck leaves the group with no button checked at all, rather than falling back to a
        // default choice.
        rg_fc_tb!!.clearCheck()
        // Each hidden section has its inputs emptied in the same pass, so nothing left inside it
        // carries over into the next entry.
        ll_tbName!!.visibility=View.GONE
        spin_tb_name!!.setSelection(0)
        tbCode = ""
        // The prompt string from resources replaces any earlier joint-visit text shown here.
        etvisit!!.text = resources.getString(R.string.selectjointvisit)
        ll_tbName_joint_visit!!.visibility=View.GONE
        spin_tb_name_joint_visit!!.setSelection(0)
        tbCodeJointVisit=""
        spin_contact_type!!.setSelection(0)
        ll_MainOosc!!.visibility = View.GONE
        spin_ContactPlace!!.setSelection(0)
        tbltvhomevisit!!.visibility=View.GONE
        tblhomevisit!!.visibility=View.GONE
        spinhomevisit!!.setSelection(0)
        tblotherplace!!.visibility=View.GONE
        tbletotherplace!!.visibility=View.GONE
        et_other_place!!.setText("")
        spin_child_relationship!!.setSelection(0)
        fillCheckBoxAwareness("CDO", grid_AwarenessContact!!, "")
        tblyojnaOther!!.visibility=View.GONE
        tblyojnaOthervalue!!.visibility=View.GONE
        tblyojnaOther1!!.visibility=View.GONE
        tblyojnaOthervalue1!!.visibility=View.GONE
        // Prompt strings replace whatever scheme text was previously shown in these two views.
        tvyojnaOther!!.setText(resources.getString(R.string.selectsamajikyojna))
        tvyojnaOther1!!.setText(resources.getString(R.string.selectsaikshikyojna))
        // The yes/no mobile choice is cleared, then both mobile layouts are hidden and their
        // inputs reset, so neither branch keeps an earlier answer.
        rgMobile!!.clearCheck()
        lay_mob_yes!!.visibility=View.GONE
        lay_mob_no!!.visibility=View.GONE
        et_mobile_no!!.setText("")
        spin_not_share_mobile!!.setSelection(0)
        tbltvtoscl!!.visibility=View.GONE
        tbltoscl!!.visibility=View.GONE
        spintoscl!!.setSelection(0)

    }

}
