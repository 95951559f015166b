package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner

class AddNewHouseholdForExapnsionActivityNew : Activity() {
    var spinReligion: Spinner? = null
    var spinSocialCategory: Spinner? = null
    var rgagegroup: RadioGroup? = null
    var et_mother: EditText? = null
    var AgeGroup = 0
    var rgWomenAge18_30: RadioGroup? = null
    var isWomenAge18_30 = 0
    var et_father: EditText? = null
    var etTotalWomen: EditText? = null
    var etChildAbhibhavak: EditText? = null
    var etChildAbhibhavakMobile: EditText? = null
    var rgIsChildLiveWithParents: RadioGroup? = null
    var isChildLiveWithParents = 0
    var rgWomenAge18_30Inner: RadioGroup? = null
    var etTotalWomenInner: EditText? = null
    var isWomenAge18_30Inner = 0
    var ettotalbache: EditText? = null
    var etFamilyAnnualIncome: EditText? = null
    var etChildGrandParentsName: EditText? = null
    var etLandMark: EditText? = null

    var spinFamilyOccupation: Spinner? = null
    var spinFamilyHighEducation: Spinner? = null

    var isNeDoAvl = 0

    var spinReasonForNoSurvey: Spinner? = null
    var etEnrolledAndPresentBoys: EditText? = null
    var etEnrolledAndPresentGirls: EditText? = null
    var rgIsNeDoAvl: RadioGroup? = null

    // Clears the household form's text fields, radio groups and spinners back to their starting state.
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
        // Each int mirror is zeroed next to its radio group, because clearCheck() only unchecks
        // the buttons and would otherwise leave the old stored choice in the field.
        AgeGroup = 0
        rgagegroup?.clearCheck()
        isWomenAge18_30 = 0
        rgWomenAge18_30?.clearCheck()
        isChildLiveWithParents = 0
        rgIsChildLiveWithParents?.clearCheck()
        isWomenAge18_30Inner = 0
        rgWomenAge18_30Inner?.clearCheck()
        // Each spinner returns to position 0, the first entry of its adapter.
        spinReligion?.setSelection(0)
        spinSocialCategory?.setSelection(0)
        spinFamilyOccupation?.setSelection(0)
        spinFamilyHighEducation?.setSelection(0)
        spinReasonForNoSurvey?.setSelection(0)
        isNeDoAvl = 0
        // These three calls use !!, so reset() throws a NullPointerException if any of these views
        // is still null, while every call above is simply skipped for a null view.
        etEnrolledAndPresentBoys!!.setText("")
        etEnrolledAndPresentGirls!!.setText("")
        rgIsNeDoAvl!!.clearCheck()
    }
}
