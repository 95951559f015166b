package com.zenmevia.educategirl

import android.app.Activity
import android.content.SharedPreferences
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

class OoscContactActivity : Activity() {
    /**
     * Every nullable field below starts as null and stays null until assigned, so each use needs a
     * safe call or a null check.
     */
    var prefs: SharedPreferences? = null
    var validate: ValidateNew? = null
    var locationGPS: LocationGPS? = null
    /**
     * Must be assigned before it is first read. Reading it earlier throws
     * UninitializedPropertyAccessException, which the nullable fields here avoid.
     */
    lateinit var searchItems: Array<String>
    var btn_close: Button? = null
    var atv_Childenrolled: AutoCompleteTextView? = null

    var spin_searchChildenrolled: Spinner? = null
    var llSearchChildenrolled: LinearLayout? = null
    var searchimg_Childenrolled: ImageView? = null
    var iSearchChildEnrolled: Int = 0
    var atv_GoesSchool: AutoCompleteTextView? = null

    var spin_searchGoesSchool: Spinner? = null
    var llSearchGoesSchool: LinearLayout? = null
    var searchimg_GoesSchool: ImageView? = null
    var iSearchGoesSchool: Int = 0
    var imgdelete: ImageView? = null
    var atv_homevisit: AutoCompleteTextView? = null
    var spin_searchhomevisit: Spinner? = null
    var llSearchhomevisit: LinearLayout? = null
    var searchimg_HomeVisit: ImageView? = null
    var iSearchHomeVisit: Int = 0
    var stateCode: String = ""
    var incondition: String = ""
    var maporcontact: String = ""
    /**
     * Defaults to "CON", while the other String fields start empty.
     */
    var jointvisitFlag: String = "CON"
    var language: Int = 1
    var isMaitri: Int = 0
}
