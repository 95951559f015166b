package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.isVisible

class OoscContactActivity : Activity() {
    var spin_ContactPlace: Spinner? = null
    var spin_tb_name: Spinner? = null
    var spin_tb_name_joint_visit: Spinner? = null
    var spin_contact_type: Spinner? = null

    var spin_nomination_not_varified: Spinner? = null

    var spin_school: Spinner? = null
    var spin_not_share_mobile: Spinner? = null
    var mobileYes: RadioButton? = null
    var mobileNo: RadioButton? = null
    var et_mobile_no: EditText? = null
    var lay_ooscContact: LinearLayout? = null
    var lay_mob_no: LinearLayout? = null
    var lay_mob_yes: LinearLayout? = null

    var radiosmcfc: RadioButton? = null
    var radiosmctb: RadioButton? = null

    var lay_not_varify_reason: LinearLayout? = null
    var lay_contact_place: LinearLayout? = null


    var tvyojnaOther: TextView? = null
    var tvyojnaOther1: TextView? = null
    var tblyojnaOthervalue: TableRow? = null
    var tblyojnaOthervalue1: TableRow? = null

    var lay_goes_school: HorizontalScrollView? = null
    var lay_other_school: LinearLayout? = null
    var lay_school: LinearLayout? = null
    var spin_child_relationship: Spinner? = null

    var tblotherplace: TableRow? = null
    var et_other_place: EditText? = null
    var ll_MainOosc: LinearLayout? = null

    var other_school: EditText? = null
    var other_school_dise: EditText? = null

    var gridchildContact: GridView? = null
    var gridchilddetails: GridView? = null
    var gridchildSchool: GridView? = null

    var layhomeVisit: HorizontalScrollView? = null
    var laychildenrolled: HorizontalScrollView? = null
    var ll_VillageSchool: LinearLayout? = null
    var ll_tbName: LinearLayout? = null
    var ll_tbName_joint_visit: LinearLayout? = null
    private var VERIFY = 0


    // Inspects the on-screen form and returns a code for the first problem found, or 1 if valid.
    fun checkValidation(flag: Int): Int {
        var CheckSucess = 0
        var CheckCounselling = 0

        // GridView childCount covers only rows currently laid out, so rows scrolled off screen are
        // not inspected. One row with Success or Failed checked is enough, and an empty grid
        // leaves the flag at 0.
        for (i in 0 until gridchildContact!!.childCount) {
            val gridChild = gridchildContact!!.getChildAt(i) as ViewGroup

            var tvCode = gridChild.findViewById(R.id.tvchildcode) as TextView
            var radioSuccess = gridChild.findViewById(R.id.radioSucess) as RadioButton
            var radioFailed = gridChild.findViewById(R.id.radioFailed) as RadioButton
            if (radioSuccess.isChecked || radioFailed.isChecked) {
                CheckCounselling = 1
            }
        }

        // Stays true unless some child is listed with the enrolled status
        var boolShortList = true
        // On an empty grid the flag stays true, so with flag 1 the check for code 53 fails.
        for (i in 0 until gridchilddetails!!.childCount) {
            val gridChild = gridchilddetails!!.getChildAt(i) as ViewGroup
            var tvstatus = gridChild.findViewById(R.id.tvStatus) as TextView
            if(tvstatus.text.toString()=="\u0928\u093e\u092e\u093e\u0902\u0915\u093f\u0924")
            {
              boolShortList = false
            }
        }

        // Same rule as the contact grid: any one row with Yes or No checked sets the flag.
        for (i in 0 until gridchildSchool!!.childCount) {
            val gridViewChild = gridchildSchool!!.getChildAt(i) as ViewGroup

            val radioYes = gridViewChild.findViewById(R.id.radio_Yes) as RadioButton
            val radioNo = gridViewChild.findViewById(R.id.radio_No) as RadioButton
            if (radioYes.isChecked || radioNo.isChecked) {
                CheckSucess = 1
            }

        }


        // Checks run in this order and the first failing one decides the code, so reordering
        // changes which error is reported.
        if (!radiosmctb!!.isChecked && !radiosmcfc!!.isChecked) {
            return 2
        }
        // Position 0 of each spinner is treated as nothing chosen. Both name spinners report the
        // same code, 48.
        if (ll_tbName!!.isVisible && spin_tb_name!!.selectedItemPosition == 0) {
            return 48
        }
        if (ll_tbName_joint_visit!!.isVisible && spin_tb_name_joint_visit!!.selectedItemPosition == 0) {
            return 48
        }
        if (spin_contact_type!!.selectedItemPosition == 0) {
            return 3
        }
        // isVisible looks only at the view's own visibility, not its parents', hence the extra
        // ll_MainOosc and ll_VillageSchool checks for when a whole section is hidden.
        if (lay_contact_place!!.isVisible && spin_ContactPlace!!.selectedItemPosition == 0 && ll_MainOosc!!.isVisible) {
            return 7
        }
        if (lay_school!!.isVisible && spin_school!!.selectedItemPosition == 0 && ll_VillageSchool!!.isVisible) {
            return 4
        }
        if (lay_other_school!!.isVisible && other_school!!.text.toString().length == 0 && ll_VillageSchool!!.isVisible) {
            return 20
        }
        // This must stay before the length check below: an empty code would also fail that check
        // and return 51 instead of 38.
        if (lay_other_school!!.isVisible && other_school_dise!!.text.toString().length == 0 && ll_VillageSchool!!.isVisible) {
            return 38
        }
        // Fewer than 11 characters fails, e.g. a 10-character code returns 51.
        if (lay_other_school!!.isVisible && other_school_dise!!.text.toString().length < 11 && ll_VillageSchool!!.isVisible) {
            return 51
        }
        // VERIFY at 0 means no verification was recorded while the school list is shown.
        if (lay_school!!.isVisible && VERIFY == 0 && ll_VillageSchool!!.isVisible) {
            return 5
        }
        if (lay_not_varify_reason!!.visibility == View.VISIBLE && spin_nomination_not_varified!!.selectedItemPosition == 0 && ll_VillageSchool!!.isVisible) {
            return 6
        }
        if (et_other_place!!.text.toString().length == 0 && lay_ooscContact!!.isVisible && ll_MainOosc!!.isVisible
            && tblotherplace!!.isVisible
        ) {
            return 45
        }
        if (spin_child_relationship!!.selectedItemPosition == 0 && lay_ooscContact!!.isVisible && ll_MainOosc!!.isVisible) {
            return 8
        }
        if (awareness().isEmpty() && lay_ooscContact!!.isVisible && ll_MainOosc!!.isVisible) {
            return 9
        }
        // The label still showing its prompt string means no scheme was picked.
        if (tblyojnaOthervalue!!.isVisible && tvyojnaOther!!.text.toString()
                .equals(getString(R.string.selectsamajikyojna))
        ) {
            return 58
        }
        if (tblyojnaOthervalue1!!.isVisible && tvyojnaOther1!!.text.toString()
                .equals(getString(R.string.selectsaikshikyojna))
        ) {
            return 59
        }

        if (lay_ooscContact!!.isVisible && !mobileYes!!.isChecked && !mobileNo!!.isChecked && ll_MainOosc!!.isVisible) {
            return 10
        }
        if (lay_mob_yes!!.isVisible && et_mobile_no!!.text.toString().length == 0 && ll_MainOosc!!.isVisible) {
            return 17
        }
        // A result of 0 from checkMobileNo marks the entered number as invalid.
        if (lay_mob_yes!!.isVisible && checkMobileNo(et_mobile_no!!.text.toString()) == 0) {
            return 44

        }
        if (lay_mob_no!!.isVisible && spin_not_share_mobile!!.selectedItemPosition == 0 && ll_MainOosc!!.isVisible) {
            return 18
        }
        if (CheckCounselling == 0 && layhomeVisit!!.isVisible && ll_MainOosc!!.isVisible)
        {
            return 52
        }
        // flag affects only this check; no other code depends on it.
        if (flag == 1 && boolShortList && laychildenrolled!!.isVisible && ll_VillageSchool!!.isVisible) {
            return 53
        }

        if (CheckSucess == 0 && lay_goes_school!!.isVisible && ll_MainOosc!!.isVisible) {
            return 54
        }

        return 1
    }
}
