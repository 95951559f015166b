package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.widget.GridView
import android.widget.ImageView
import com.zenmevia.location.LocationGPS

class AddNewHouseholdForExapnsionActivity : Activity() {
    var isedited: String? = ""
    /**
     * Null until assigned, so every use must null-check.
     */
    var locationGPS: LocationGPS? = null
    var sqlNoSurveyReason: String = ""
    var sqlOccupation: String = ""
    var sqlSocialCategory: String = ""
    var sqlFamilyHighEducation: String = ""
    /**
     * Non-null and starts empty, so it can be iterated before any rows are added; each entry maps
     * string keys to string values.
     */
    var sqlSocialBenefits: ArrayList<HashMap<String, String>> = ArrayList()
    var surveyReason: Int = 0
    var gridExpansionHHchild: GridView? = null

    var ishow: Int = 0

    var ivadd: ImageView? = null
    var houseno: String? = ""

    var ichildDONEcount = 0
}
