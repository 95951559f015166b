package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import com.zenmevia.utility.ValidateNew

/**
 * Screen state lives in public mutable fields: every Int flag starts at 0 and every String at
 * empty until assigned.
 */
class Verified : Activity() {
    var iShow = 0
    var language = 1
    /**
     * The nullable view and dialog fields start null, so Kotlin requires a safe call or check on
     * each use.
     */
    var gridYojnaPopup: GridView? = null
    var iSearchHomeVisit = 0
    var iSearchGoesSchool = 0
    var iSearchChildEnrolled = 0
    var iShowSucess = 0
    var iShowFailed = 0
    var searchimg_HomeVisit: ImageView? = null
    var searchimg_GoesSchool: ImageView? = null

    var irgPSchool = 0
    var irgSsmChild = 0
    var irgChildBirthC = 0
    var irgChildAadhar = 0
    var irgRationCardId = 0
    var irgFamilySsmid = 0
    var irgFamilyAadharId = 0
    var irgSchool = 0
    var irgChildEn = 0
    var irgChildReady = 0
    var irgSV = 0
    var irgDocs = 0
    var irgMobile = 0
    var irgDisability = 0
    var irgChildBirthC_other = 0
    var irgChildAadhar_other = 0
    var irgRationCard_other = 0
    var irgNameRation_other = 0
    var iradioFamilyAadhar_other = 0
    var irgJanadhar_other = 0
    var irgChildEn_other = 0
    var agetocheck = 0
    var irgnamerationcard = 0
    var isMaitri = 0

    var sSchool2 = ""
    var sSchoolNew = ""
    /**
     * This is the only String field with a non-empty default, "CON".
     */
    var jointvisitFlag = "CON"
    var sSchool1 = ""
    var datetext1: DatePicker? = null
    var datepic1: Dialog? = null

    var validate: ValidateNew? = null
    /**
     * Starts as an empty array rather than null, so it can be iterated before it is filled.
     */
    var searchItems: Array<String> = emptyArray()
}
