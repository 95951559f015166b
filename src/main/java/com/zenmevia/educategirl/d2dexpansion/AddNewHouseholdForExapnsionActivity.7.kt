package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class AddNewHouseholdForExapnsionActivity : Activity() {


    private var llSocialBenefits: LinearLayout?=null
    private var spinReasonForNoSurvey: Spinner?=null


    private var sqlSocialBenefits=ArrayList<HashMap<String,String>>()
    private var et_mother: EditText?=null
    private var ettotalbache: EditText?=null
    private var et_father: EditText?=null
    private var rgagegroup: RadioGroup?=null
    private var rgWomenAge18_30: RadioGroup?=null
    private var rgIsChildLiveWithParents: RadioGroup?=null
    private var rgWomenAge18_30Inner: RadioGroup?=null
    private var spinReligion: Spinner?=null
    private var spinSocialCategory: Spinner?=null
    private var spinFamilyOccupation: Spinner?=null
    private var spinFamilyHighEducation: Spinner?=null
    private var etChildAbhibhavak: EditText?=null
    private var etChildAbhibhavakMobile: EditText?=null
    private var etChildGrandParentsName: EditText?=null
    private var etTotalWomen: EditText?=null
    private var etTotalWomenInner: EditText?=null
    private var etFamilyAnnualIncome: EditText?=null
    private var etLandMark: EditText?=null
    /**
     * Zero means no radio option chosen; reset returns all four flags to it.
     */
    private var AgeGroup = 0
    private var isWomenAge18_30 = 0
    private var isChildLiveWithParents = 0
    private var isWomenAge18_30Inner = 0

    // Clears the text fields, radio groups and spinners, and refills the social benefits checkboxes.
    fun reset() {
        et_mother?.setText("")
        ettotalbache?.setText("")
        et_father?.setText("")
        etTotalWomen?.setText("")
        etChildAbhibhavak?.setText("")
        etChildAbhibhavakMobile?.setText("")
        etTotalWomenInner?.setText("")
        etFamilyAnnualIncome?.setText("")
        etChildGrandParentsName?.setText("")
        etLandMark?.setText("")
        // Each flag is zeroed next to its clearCheck so the stored value and the unchecked group
        // agree. clearCheck also fires any change listener with id -1.
        AgeGroup = 0
        rgagegroup?.clearCheck()
        isWomenAge18_30 = 0
        rgWomenAge18_30?.clearCheck()
        isChildLiveWithParents = 0
        rgIsChildLiveWithParents?.clearCheck()
        isWomenAge18_30Inner = 0
        rgWomenAge18_30Inner?.clearCheck()
        // Position 0 is the first adapter item, so every spinner shows that entry after a reset.
        spinReligion?.setSelection(0)
        spinSocialCategory?.setSelection(0)
        spinFamilyOccupation?.setSelection(0)
        spinFamilyHighEducation?.setSelection(0)
        spinReasonForNoSurvey?.setSelection(0)
        // Throws NullPointerException if llSocialBenefits was never assigned, so reset must only
        // run after the layout is bound.
        getValidate()
            .fillCheckBox("", llSocialBenefits!!, sqlSocialBenefits, this)
    }
}
