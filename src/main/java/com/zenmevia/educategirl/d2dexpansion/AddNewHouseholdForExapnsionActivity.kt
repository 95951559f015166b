/*
 * Collects or edits one household record of the door-to-door expansion survey and keeps its
 * answers consistent with the child rows stored in tblSurveyExpansion. onCreate binds the views,
 * fills the spinners and the benefit checkboxes from mstLookup, and then calls initView, fillgrid
 * and showdata in that order, so the radio listeners are already in place when showdata ticks the
 * saved answers. Each radio listener stores 0, 1 or 2 in a state field and shows, hides or clears
 * the dependent sections. checkvalidation reads those fields and section visibilities to decide
 * which rules apply, and saveHHData inserts or updates tblHousholdExpansion keyed by UniqueCode.
 * Both exits, the success dialog and the close button, go to ExapnsionD2DSurveyListActivity and
 * can stop the running AudioService.
 */
package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import java.util.regex.Pattern
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import com.zenmevia.educategirl.R
import java.util.Locale
import java.util.regex.Matcher
import android.content.ContentValues
import com.zenmevia.educategirl.Constant
import android.database.DatabaseUtils
import android.content.Intent
import android.widget.AdapterView
import java.util.ArrayList
import java.util.HashMap
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import com.zenmevia.AudioRecorder.AudioService
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class AddNewHouseholdForExapnsionActivity : Activity() {

    /**
     * Answer to the age-group question: 0 while nothing is ticked, 1 for the yes button, 2 for the
     * no button. It is saved as IsChildAge3_14, and a value of 2 blocks saving while child rows
     * exist for this household.
     */
    var AgeGroup: Int = 0
    /**
     * The lookup query strings are given, with their spinner, to validate.returnID when saving and
     * to validate.returnpos when loading. Each one uses the same filter and order as the query
     * that fills its spinner (fillSpinnerLang, fillSocialCategory or fillSpinnerNotIN), so the
     * spinner rows and the query rows line up.
     */
    var sqlReligion: String = ""
    var sqlNoSurveyReason: String = ""
    var sqlOccupation: String = ""
    var sqlSocialCategory: String = ""
    var sqlFamilyHighEducation: String = ""
    /**
     * House number as loaded by showdata. checkvalidation compares it with the edited number when
     * surveyReason is 1.
     */
    private var houseno: String? = ""
    /**
     * Rows for the social benefit checkboxes, loaded once in onCreate and reused each time the
     * checkboxes are rebuilt.
     */
    var sqlSocialBenefits: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * IsEdited value of the loaded record. With "1" the save button is hidden and adding children
     * is refused, unless the no-survey reason is 5 or 6.
     */
    private var isedited: String? = ""
    lateinit var dataProvider: DataProvider

    var tbl1830: TableRow? = null
    var tbl1830value: TableRow? = null

    var etLandMark: EditText? = null
    var et_mauhallaBasti: EditText? = null
    var tVTitleBarName: TextView? = null
    var etTotalWomen: EditText? = null
    var tblTotalwomen18_30Count: TableRow? = null
    var tblTotalwomen18_30: TableRow? = null
    var spinSocialCategory: Spinner? = null
    var spinReligion: Spinner? = null
    var tblsocial: TableRow? = null
    var tblsocialvalue: TableRow? = null
    var radioWomenAge18_30Yes: RadioButton? = null
    var radioWomenAge18_30No: RadioButton? = null
    var rgWomenAge18_30: RadioGroup? = null
    var rgagegroup: RadioGroup? = null
    var rgIsFamilyParticipate: RadioGroup? = null
    /**
     * 0 for no choice, 1 when isFamilyYes is checked, 2 when isFamilyNo is checked. It is saved as
     * IsHHParticipate.
     */
    var isFamilyParticipate = 0
    var radioAgeyes: RadioButton? = null
    var radioAgeno: RadioButton? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    lateinit var g: Global
    var et_father: EditText? = null
    var et_mother: EditText? = null

    var llAgeYes: LinearLayout? = null
    var llAgeNo: LinearLayout? = null
    var llSocialBenefits: LinearLayout? = null
    var llFamilyParticipate: LinearLayout? = null

    var rgIsChildLiveWithParents: RadioGroup? = null
    var radioChildLiveWithParentsYes: RadioButton? = null
    var radioChildLiveWithParentsNo: RadioButton? = null
    /**
     * 0, 1 or 2, set by the rgIsChildLiveWithParents listener. A value of 2 reveals the guardian
     * name rows.
     */
    var isChildLiveWithParents = 0
    var etFamilyAnnualIncome: EditText? = null
    var spinFamilyOccupation: Spinner? = null
    var spinFamilyHighEducation: Spinner? = null
    var tblChildAbibhawak: TableRow? = null
    var tblChildAbibhawakName: TableRow? = null
    var etChildAbhibhavak: EditText? = null
    var tblFamilyAnnualIncome: TableRow? = null
    var tblFamilyAnnualIncomeValue: TableRow? = null
    var spinReasonForNoSurvey: Spinner? = null
    var tblParentMobile: TableRow? = null
    var tblParentMobileValue: TableRow? = null
    var locationGPS: LocationGPS? = null
    var adapter: ArrayAdapter<String>? = null
    var etChildAbhibhavakMobile: EditText? = null
    var etChildGrandParentsName: EditText? = null
    var et_hhno: EditText? = null
    lateinit var validate: ValidateNew
    var gridExpansionHHchild: GridView? = null
    var tblgrid: TableRow? = null
    var isFamilyYes: RadioButton? = null
    var isFamilyNo: RadioButton? = null
    /**
     * Set to 1 by showdata once a saved record is found. checkvalidation then leaves this record's
     * own UniqueCode out of the duplicate house-number count.
     */
    var ishow: Int = 0
    var etTotalWomenInner: EditText? = null
    var llFamilyBasicInfo: LinearLayout? = null

    var ivadd: ImageView? = null
    var tblCountWomenInner: TableRow? = null
    var tblCountWomenInnerValue: TableRow? = null
    var rgWomenAge18_30Inner: RadioGroup? = null
    var radioWomenAge18_30YesInner: RadioButton? = null
    var radioWomenAge18_30NoInner: RadioButton? = null
    /**
     * Set to 1 when the loaded record's NoSurveyReason is 5 or 6. Such records can still add
     * children after IsEdited is "1", but their house number must not change.
     */
    var surveyReason: Int = 0
    var tvwt: TextView? = null
    var ettotalbache: EditText? = null

    /**
     * Outer 18-30 answer, asked in the llAgeNo branch, and the inner 18-30 answer, asked in the
     * llAgeYes branch. Both follow the 0, 1, 2 scheme of the other radio fields.
     */
    var isWomenAge18_30 = 0
    var isWomenAge18_30Inner = 0
    /**
     * Number of this household's child rows with ChildEducationStatus 2 or 3. It is counted once
     * in onCreate and decides whether the social benefit rows appear when the inner 18-30 question
     * is answered.
     */
    var ichildDONEcount = 0

    companion object {

        private val CONSECUTIVE_PATTERN = ".*(abc|def|xyz|mno).*"

        fun checkMobileNo(mobileNo: String?):Int
        {
            // Returns 1 only for exactly ten digits whose first digit is 6 to 9. For example,
            // "9876543210" gives 1, while "5876543210" or an eleven-digit string gives 0 because
            // matches() needs the whole string to fit. A null value, the text "null" and an empty
            // string also give 0.
            return if (mobileNo != null && mobileNo != "null" && mobileNo.isNotEmpty()) {

                val passwordreg = Pattern.compile("[6-9]{1}[0-9]{9}")
                        val passMatcher = passwordreg.matcher(mobileNo)

                        if (passMatcher.matches())1 else 0
                    }
                    else 0
                }
            
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title feature must be requested before setContentView, and its layout is
        // supplied with setFeatureInt only after the content view exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)

        setContentView(R.layout.activity_add_new_household_for_exapnsion)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tvwt = findViewById(R.id.tvwt)
        tVTitleBarName?.text = this.getString(R.string.expension_d2d_survey)
        locationGPS = LocationGPS(this)
        locationGPS?.getLastLocation()
        g = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        isFamilyYes = findViewById(R.id.isFamilyYes)
        isFamilyNo = findViewById(R.id.isFamilyNo)
        et_mauhallaBasti = findViewById(R.id.et_mauhallaBasti)
        et_hhno= findViewById(R.id.et_hhno)
        rgIsFamilyParticipate = findViewById(R.id.rgIsFamilyParticipate)
        rgagegroup = findViewById(R.id.rgagegroup)
        radioAgeyes = findViewById(R.id.radioAgeyes)
        radioAgeno = findViewById(R.id.radioAgeno)
        rgWomenAge18_30 = findViewById(R.id.rgWomenAge18_30)
        radioWomenAge18_30Yes = findViewById(R.id.radioWomenAge18_30Yes)
        radioWomenAge18_30No = findViewById(R.id.radioWomenAge18_30No)
        llFamilyParticipate = findViewById(R.id.llFamilyParticipate)
        llAgeNo = findViewById(R.id.llAgeNo)
        llAgeYes = findViewById(R.id.llAgeYes)
        ivadd = findViewById(R.id.ivadd)
        tblgrid = findViewById(R.id.tblgrid)
        tblTotalwomen18_30 = findViewById(R.id.tblTotalwomen18_30)
        tblTotalwomen18_30Count = findViewById(R.id.tblTotalwomen18_30Count)
        etTotalWomen = findViewById(R.id.etTotalWomen)
        et_mother = findViewById(R.id.et_mother)
        et_father = findViewById(R.id.et_father)
        ettotalbache = findViewById(R.id.ettotalbache)
        rgIsChildLiveWithParents = findViewById(R.id.rgIsChildLiveWithParents)
        radioChildLiveWithParentsYes = findViewById(R.id.radioChildLiveWithParentsYes)
        radioChildLiveWithParentsNo = findViewById(R.id.radioChildLiveWithParentsNo)
        tblChildAbibhawak = findViewById(R.id.tblChildAbibhawak)
        tblChildAbibhawakName = findViewById(R.id.tblChildAbibhawakName)
        etChildAbhibhavak = findViewById(R.id.etChildAbhibhavak)
        tblParentMobile = findViewById(R.id.tblParentMobile)
        tblParentMobileValue = findViewById(R.id.tblParentMobileValue)
        etChildAbhibhavakMobile = findViewById(R.id.etChildAbhibhavakMobile)
        rgWomenAge18_30Inner = findViewById(R.id.rgWomenAge18_30Inner)
        radioWomenAge18_30NoInner = findViewById(R.id.radioWomenAge18_30NoInner)
        radioWomenAge18_30YesInner = findViewById(R.id.radioWomenAge18_30YesInner)
        tblCountWomenInnerValue = findViewById(R.id.tblCountWomenInnerValue)
        tblCountWomenInner = findViewById(R.id.tblCountWomenInner)
        etTotalWomenInner = findViewById(R.id.etTotalWomenInner)

        tblFamilyAnnualIncome = findViewById(R.id.tblFamilyAnnualIncome)
        tblFamilyAnnualIncomeValue = findViewById(R.id.tblFamilyAnnualIncomeValue)
        tblsocial = findViewById(R.id.tblsocial)
        tblsocialvalue = findViewById(R.id.tblsocialvalue)
        tbl1830 = findViewById(R.id.tbl1830)
        tbl1830value = findViewById(R.id.tbl1830value)
        etFamilyAnnualIncome = findViewById(R.id.etFamilyAnnualIncome)
        spinReligion = findViewById(R.id.spinReligion);
        spinSocialCategory= findViewById(R.id.spinSocialCategory);
        spinFamilyOccupation = findViewById(R.id.spinFamilyOccupation);
        spinFamilyHighEducation = findViewById(R.id.spinFamilyHighEducation);
        spinReasonForNoSurvey = findViewById(R.id.spinReasonForNoSurvey);
        etChildGrandParentsName = findViewById(R.id.etChildGrandParentsName)
        etLandMark= findViewById(R.id.etLandMark)
        llSocialBenefits= findViewById(R.id.llSocialBenefits)
        llFamilyBasicInfo= findViewById(R.id.llFamilyBasicInfo)
        gridExpansionHHchild= findViewById(R.id.gridExpansionHHchild)
        // These strings are kept as fields because saving and loading resolve spinner positions
        // against them.
        sqlNoSurveyReason ="select * from mstLookup where LookupFlag='NSR' and Language='1' order by LookupCode"
        sqlReligion ="select * from mstLookup where LookupFlag='REL' and Language='1' order by LookupCode"
        sqlSocialCategory ="select * from mstLookup where LookupFlag='CAH' and LookupCode not in (5,6) order by LookupCode"
        sqlOccupation = "select * from mstLookup where LookupFlag='FOD' order by LookupCode"
        sqlFamilyHighEducation ="select * from mstLookup where LookupFlag='FME' and Language='1' order by LookupCode"

        sqlSocialBenefits = dataProvider.getDynamicVal("select * from mstLookup where LookupFlag='FSS' and Language='1'")

        fillSpinnerLang(spinReligion,"REL",1)
        fillSocialCategory(spinSocialCategory,"CAH")
        fillSpinnerNotIN(spinFamilyOccupation,"FOD")
        fillSpinnerLang(spinReasonForNoSurvey,"NSR",1)
        fillSpinnerLang(spinFamilyHighEducation,"FME",1)
        // Builds the benefit checkboxes inside llSocialBenefits from sqlSocialBenefits.
        validate!!.fillCheckBox("",llSocialBenefits!!,sqlSocialBenefits,this)


        // This count uses only the household code, not the village. It is read later by the inner
        // 18-30 listener.
        ichildDONEcount = dataProvider.getMaxRecord("select count(*) from tblSurveyExpansion where IsDeleted=1 and UniqueHHCode='"+g.uniqueHHCodeExp+"' and ChildEducationStatus in (2,3)")

        // initView must run before showdata. showdata ticks radio buttons, and the group listeners
        // registered here react by opening the right sections.
        initView()
        fillgrid()
        showdata()

        // Rejects a child count above 15, but only while the llAgeYes section is visible. For
        // example, typing "16" passes after "1"; after "6" the value 16 exceeds 15, so the alert
        // shows and the field is cleared.
        ettotalbache?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if(ettotalbache?.text.toString().length>0) {
                    if(validate!!.returnintValue(ettotalbache?.text.toString())>15)
                    {
                        if(llAgeYes?.visibility==View.VISIBLE){
                            validate!!.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivity,"आप 15 से अधिक बच्चों को दर्ज नहीं कर सकते")
                            ettotalbache?.setText("")
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        // Mode 1 of checkvalidation also requires the child grid row count to equal ettotalbache.
        // saveHHData(0) then shows the success dialog, which leaves the screen.
        btn_save!!.setOnClickListener {
            if( checkvalidation(1)==0) {
               saveHHData(0)
            }
        }
        // Checked when the field loses focus. "0000000000" is cleared with an alert while llAgeYes
        // is visible. Any other non-empty value that fails checkMobileNo only raises the alert and
        // keeps the text. An empty field passes.
        etChildAbhibhavakMobile?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                if(etChildAbhibhavakMobile?.text.toString()!="0000000000") {
                    if(etChildAbhibhavakMobile?.text.toString().length>0) {
                        if(checkMobileNo(etChildAbhibhavakMobile?.text.toString())==0) {
                            if (llAgeYes?.visibility == View.VISIBLE) {
                                validate!!.CustomAlertSaveIntent(this, "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
                            }
                        }
                    }
                }
                else{
                    if(llAgeYes?.visibility==View.VISIBLE){
                        validate!!.CustomAlertSaveIntent(this, "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
                        etChildAbhibhavakMobile?.setText("")
                    }
                }
            }
        }

        // An empty mother name is reported only while llAgeYes is visible. A one-letter name is
        // reported whatever section is shown. Each case returns right after its alert, so only one
        // message appears per focus change.
        et_mother?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(et_mother?.text.toString().trim { it <= ' ' }.length==0) {
                    if (llAgeYes?.visibility == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,getString(R.string.entermothername))
                        return@setOnFocusChangeListener
                    }
                }

                if(et_mother?.text.toString().trim { it <= ' ' }.length==1) {
                    validate!!.CustomAlertSaveIntent(this,"माता के नाम में कम से कम 2 अक्षर होने चाहिए")
                    return@setOnFocusChangeListener
                }
            }
        }

        // Clears a name that ends in three identical letters or contains consecutive letters.
        et_mother?.addTextChangedListener(object : TextWatcher {
            // Examples: "Sitaaa" ends with three equal letters and is cleared; "Abcd" becomes
            // "abcd", which holds a, b, c in sequence, and is cleared too. Clearing calls this
            // watcher again with an empty string, which fails both tests, so it does not loop.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = text.length
                val pattern: Pattern
                val matcher: Matcher
                pattern = Pattern.compile(CONSECUTIVE_PATTERN)
                matcher = pattern.matcher(text)
                if ((length >= 3 && text[length - 1] == text[length - 2]
                        && text[length - 2] == text[length - 3])
                    || hasConsecutiveLetters(text)
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivity,
                        getString(R.string.seriesnameerror)
                    )
                    et_mother?.setText("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Unlike the mother field, both the empty and the one-letter checks here apply only while
        // llAgeYes is visible.
        et_father?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(et_father?.text.toString().trim { it <= ' ' }.length==0) {
                    if (llAgeYes?.visibility == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,getString(R.string.enterfathername))
                        return@setOnFocusChangeListener
                    }
                }

                if(et_father?.text.toString().trim { it <= ' ' }.length==1) {
                    if (llAgeYes!!.getVisibility() == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,"पिता के नाम में कम से कम 2 अक्षर होने चाहिए")
                        return@setOnFocusChangeListener
                    }
                }
            }
        }

        // Same rules as for the mother name. For example, "Rsth" is cleared because r, s, t follow
        // each other; "Ramesh" is kept.
        et_father?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = text.length
                val pattern: Pattern
                val matcher: Matcher
                pattern = Pattern.compile(CONSECUTIVE_PATTERN)
                matcher = pattern.matcher(text)
                if ((length >= 3 && text[length - 1] == text[length - 2]
                        && text[length - 2] == text[length - 3])
                    || hasConsecutiveLetters(text)
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivity,
                        getString(R.string.seriesnameerror)
                    )
                    et_father?.setText("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The guardian checks depend on tblChildAbibhawakName being visible. That row is shown
        // only when the child does not live with the parents.
        etChildAbhibhavak?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length==0) {
                    if (tblChildAbibhawakName!!.getVisibility() == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,getString(R.string.enter_child_parent_name))
                        return@setOnFocusChangeListener
                    }
                }

                if(etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length==1) {
                    if (tblChildAbibhawakName!!.getVisibility() == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,"अभिभावक (संरक्षक) के नाम में कम से कम 2 अक्षर होने चाहिए")
                        return@setOnFocusChangeListener
                    }
                }
            }
        }

        // Same repeated-letter and sequence rule for the guardian name. A cleared field fires the
        // watcher once more with empty text, which passes.
        etChildAbhibhavak?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = text.length
                val pattern: Pattern
                val matcher: Matcher
                pattern = Pattern.compile(CONSECUTIVE_PATTERN)
                matcher = pattern.matcher(text)
                if ((length >= 3 && text[length - 1] == text[length - 2]
                        && text[length - 2] == text[length - 3])
                    || hasConsecutiveLetters(text)
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivity,
                        getString(R.string.seriesnameerror)
                    )
                    etChildAbhibhavak?.setText("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // The grandparent name checks apply only while the llAgeYes section is visible.
        etChildGrandParentsName?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(etChildGrandParentsName?.text.toString().trim { it <= ' ' }.length==0) {
                    if (llAgeYes?.visibility == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,getString(R.string.enter_child_grand_parent))
                        return@setOnFocusChangeListener
                    }
                }

                if(etChildGrandParentsName?.text.toString().trim { it <= ' ' }.length==1) {
                    if (llAgeYes?.visibility == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,"बच्चे के बाबा जी (दादा/नाना) के नाम में कम से कम 2 अक्षर होने चाहिए")
                        return@setOnFocusChangeListener
                    }
                }
            }
        }

        // Same rule again. For example, "Mnop" is cleared because m, n, o rise one code at a time.
        etChildGrandParentsName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = text.length
                val pattern: Pattern
                val matcher: Matcher
                pattern = Pattern.compile(CONSECUTIVE_PATTERN)
                matcher = pattern.matcher(text)
                if ((length >= 3 && text[length - 1] == text[length - 2]
                        && text[length - 2] == text[length - 3])
                    || hasConsecutiveLetters(text)
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivity,
                        getString(R.string.seriesnameerror)
                    )
                    etChildGrandParentsName?.setText("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * locationGPS is created in onCreate, so these accessors rely on onCreate having run before
     * any save.
     */
    fun latitude():String {
        return locationGPS!!.getLatitude()
    }

    fun longitude():String {
        return locationGPS!!.getLongitude()
    }

    /**
     * chkinsert is 0 when called from the save button and 1 when called from the add-child icon.
     * It controls the CheckInsert preference and whether the success dialog appears.
     */
    private fun saveHHData(chkinsert:Int) {
        var values = ContentValues()

        // The no-survey code is kept in returnID because the recording-stop decision after the
        // save reads it again.
        val returnID = validate!!.returnID(this, spinReasonForNoSurvey!!,sqlNoSurveyReason,"LookupCode")
        values.put("NoSurveyReason",  returnID)
        values.put("MohallaName", et_mauhallaBasti?.text.toString().trim())

        values.put("HHNo", et_hhno?.text.toString().trim())
        values.put("IsHHParticipate", isFamilyParticipate)

            values.put("IsChildAge3_14", AgeGroup)


        values.put("IsWomenNotPass10Avl18_30", isWomenAge18_30)
        values.put("IsWomenNotPass10Avl18_30Inner", isWomenAge18_30Inner)
        // Counts go through validate.returnintValue, so they are stored as numbers, while names,
        // the mobile number and the annual income are stored as the raw text.
        values.put("TotalWomen", validate!!.returnintValue(etTotalWomen?.text.toString()))
        values.put("TotalWomenNotPassed", validate!!.returnintValue(etTotalWomenInner?.text.toString()))





        values.put("MotherName", et_mother?.text.toString())
        values.put("FatherName", et_father?.text.toString())
        values.put("TotalChild", validate!!.returnintValue(ettotalbache?.text.toString()))

        values.put("IsChildLiveWithParents", isChildLiveWithParents)

        values.put("GuardianName", etChildAbhibhavak?.text.toString())
        values.put("GuardianMobileNo", etChildAbhibhavakMobile?.text.toString())

        values.put("GrandParentName", etChildGrandParentsName?.text.toString())

        values.put("Religion", validate!!.returnID(this, spinReligion!!,sqlReligion,"LookupCode"))
        values.put("SocialCategory", validate!!.returnID(this, spinSocialCategory!!,sqlSocialCategory,"LookupCode"))

        values.put("FamilyOccupation", validate!!.returnID(this, spinFamilyOccupation!!,sqlOccupation,"LookupCode"))
        values.put("FamilyAnnualIncome", etFamilyAnnualIncome?.text.toString())
        values.put("FamilyHighEducation", validate!!.returnID(this, spinFamilyHighEducation!!,sqlFamilyHighEducation,"LookupCode"))

        values.put("SocialBenefits", validate!!.GetAnswerTypeCheckBoxButtonID(llSocialBenefits!!))


        values.put("LandMark", etLandMark?.text.toString())


        values.put("Latitude", latitude())
        values.put("Longitude", longitude())

        // Every save, whether insert or update, sets IsEdited back to 0. showdata reads this
        // column to decide whether the save button stays visible.
        values.put("IsEdited", 0)

        // Counts child rows already linked to this household in the current village. Declining
        // participation or answering no to the age group is refused while any exist.
        var count = dataProvider.getMaxRecord("select count(*) from tblSurveyExpansion where VillageCode='${g.getsGlobalVillage()}' and IsDeleted=1 and UniqueHHCode='${g.getUniqueHHCodeExp()}'")

        // Children already added to this household must be removed before it can be saved as not participating
        if (count > 0 && isFamilyParticipate==2) {
            // The wording is chosen by count: 1 picks the singular phrasing, and 2 or more pick
            // the plural.
            var memberlable = if (count == 1) "बच्चे" else "बच्चों"
            var memberchar = if (count == 1) "उसको" else "उन्हें"
            validate!!.CustomAlertSaveIntent(this,  "आपने इस घर में ${count} ${memberlable} को जोड़ा है। कृपया पहले ${memberchar} हटा दें")
        } else if (count > 0 && AgeGroup==2) {
            var memberlable = if (count == 1) "बच्चे" else "बच्चों"
            var memberchar = if (count == 1) "उसको" else "उन्हें"
            validate!!.CustomAlertSaveIntent(this,  "आपने इस घर में ${count} ${memberlable} को जोड़ा है। कृपया पहले ${memberchar} हटा दें")
        } else {
        // checkTimeDuration returns only 0 or 1, so the save goes ahead in both cases. A 1 means
        // the short-survey dialog is already open, and its OK button leads to the success dialog,
        // so the success alert below is skipped.
        var returnvalue=checkTimeDuration(chkinsert)
            if(returnvalue==0||returnvalue==1){
                var arrWhere =
                    arrayOf("UniqueCode")
                var arrWhereValue =
                    arrayOf(g.getUniqueHHCodeExp())

                // No household code yet: insert a new record, otherwise update the existing one
                if (g.getUniqueHHCodeExp().isNullOrEmpty()) {
                    // The insert made from the add-child path stores CheckInsert as 1.
                    // checkTimeDuration later reads it to decide whether to warn about a survey
                    // finished in under five minutes.
                    if (chkinsert == 1)
                        validate!!.SaveSharepreferenceInt(Constant.CheckInsert, 1)
                    // The new random code is stored as UniqueCode and passed to
                    // setUniqueHHCodeExp, so the next save on this screen takes the update branch
                    // and child counts use this code.
                    var UniqueCode = validate!!.random()


                    values.put("UniqueCode", UniqueCode)
                    values.put("VillageCode", g.getsGlobalVillage())
                    values.put("CreatedBy", g.sglobalUser)
                    values.put("CreatedOn", validate!!.getdate())
                    values.put("VersionName", validate!!.getVersion(this))

                    values.put("Batch", 0)
                    values.put("IsDeleted", 1)

                    // The start time comes from the SurveyStartTimeExp preference and the end time
                    // is the current time. IsConsent copies the IsRecord preference.
                    values.put(
                        "SurveyStartTime",
                        validate!!.RetriveSharepreferenceString(Constant.SurveyStartTimeExp)
                    )
                    values.put("SurveyEndTime", validate!!.getdatetime())
                    values.put(
                        "IsConsent",
                        validate!!.RetriveSharepreferenceInt(Constant.IsRecord)
                    )
                    g.setUniqueHHCodeExp(UniqueCode)

                    dataProvider.Save(values, "tblHousholdExpansion", arrWhere, arrWhereValue, 0)
                } else if (g.getUniqueHHCodeExp().length > 0) {

                    // SurveyEndTime is refreshed on update only when a start time is stored. A
                    // stored modify start time resets Batch to 0 and records the modify window.
                    if(validate!!.RetriveSharepreferenceString(Constant.SurveyStartTimeExp)!=""){
                        values.put("SurveyEndTime", validate!!.getdatetime())
                    }
                    values.put("UpdatedBy", g.sglobalUser)
                    values.put("UpdatedOn", validate!!.getdate())
                    values.put("UpdatedOnDateTime", validate!!.getdatetime())
                    if (validate!!.RetriveSharepreferenceString(Constant.SurveyModifyStartTimeExp) != "") {
                        values.put("Batch", 0)
                        values.put(
                            "SurveyModifyStartTime",
                            validate!!.RetriveSharepreferenceString(Constant.SurveyModifyStartTimeExp)
                        )
                        values.put("SurveyModifyEndTime", validate!!.getdatetime())
                    }

                    // Both branches save with the single key column UniqueCode. The last argument
                    // is 0 for the insert and 1 for this update.
                    dataProvider.Save(values, "tblHousholdExpansion", arrWhere, arrWhereValue,1)
                }

                // Recording stops with flag 1, which skips the audio row, when the family
                // declines, when the outer 18-30 question is answered, or when the no-survey code
                // is 5 or 6.
                if(isFamilyParticipate==2 ||isWomenAge18_30==1||isWomenAge18_30==2||returnID==5 ||returnID==6 ) {
                    stopRecordingService(1)
                }
                // The success dialog appears only for a save-button save whose duration check
                // showed no warning.
                if (chkinsert == 0 && returnvalue==0) {
                    CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
                }

            }

        }

    }


    // Loads the saved household expansion record for the current village and unique code,
    // fills the form fields and radio buttons from it, and restores the save-button state.
    fun showdata() {
        val lst = ArrayList<HashMap<String, String>>()

        // Both values are quoted with sqlEscapeString, and only the first matching row, lst[0], is
        // used.
        var strQuery =
            "select * from tblHousholdExpansion where UniqueCode=${DatabaseUtils.sqlEscapeString(g.getUniqueHHCodeExp().toString())} and VillageCode=${DatabaseUtils.sqlEscapeString(g.getsGlobalVillage().toString())}"
        lst.addAll(dataProvider.getDynamicVal(strQuery))
        if (lst.size > 0) {
            ishow = 1
            isedited = lst[0]["IsEdited"]
            et_mauhallaBasti?.setText(lst[0]["MohallaName"])

            // The loaded number is kept so a later edit can be compared against it.
            houseno = lst[0]["HHNo"]
            et_hhno?.setText(lst[0]["HHNo"])

            // Ticking isFamilyYes or isFamilyNo fires the rgIsFamilyParticipate listener. For a
            // stored 2 that listener calls reset(), so this must happen before the other answers
            // are filled in.
            isFamilyParticipate =
                validate.returnintValue(lst[0]["IsHHParticipate"].toString())
            if (isFamilyParticipate == 1)
                isFamilyYes?.isChecked = true
            else if (isFamilyParticipate == 2)
                isFamilyNo?.isChecked = true



            // The age-group listener clears the no-survey reason, the outer 18-30 answer and
            // etTotalWomen for yes, and the parent fields for no. Those values are therefore
            // restored only after this line.
            AgeGroup =
                validate.returnintValue(lst[0]["IsChildAge3_14"].toString())
            if (AgeGroup == 1)
                radioAgeyes?.isChecked = true
            else if (AgeGroup == 2)
                radioAgeno?.isChecked = true


            isWomenAge18_30 =
                validate.returnintValue(lst[0]["IsWomenNotPass10Avl18_30"].toString())
            if (isWomenAge18_30 == 1)
                radioWomenAge18_30Yes?.isChecked = true
            else if (isWomenAge18_30 == 2)
                radioWomenAge18_30No?.isChecked = true

            isChildLiveWithParents =
                validate.returnintValue(lst[0]["IsChildLiveWithParents"].toString())
            if (isChildLiveWithParents == 1)
                radioChildLiveWithParentsYes?.isChecked = true
            else if (isChildLiveWithParents == 2)
                radioChildLiveWithParentsNo?.isChecked = true


            isWomenAge18_30Inner =
                validate.returnintValue(lst[0]["IsWomenNotPass10Avl18_30Inner"].toString())
            if (isWomenAge18_30Inner == 1)
                radioWomenAge18_30YesInner?.isChecked = true
            else if (isWomenAge18_30Inner == 2)
                radioWomenAge18_30NoInner?.isChecked = true

            // Stored lookup codes are turned back into spinner positions by returnpos, using the
            // same queries that saving uses.
            val no_reason = validate.returnintValue(lst[0]["NoSurveyReason"].toString())

            spinReasonForNoSurvey?.setSelection(
                validate.returnpos(
                    this,
                    no_reason,
                    sqlNoSurveyReason,
                    "LookupCode"
                )
            )
            etTotalWomen?.setText(lst[0]["TotalWomen"])

            et_mother?.setText(lst[0]["MotherName"])

            ettotalbache?.setText(lst[0]["TotalChild"])

            et_father?.setText(lst[0]["FatherName"])

            etChildAbhibhavak?.setText(lst[0]["GuardianName"])

            etChildAbhibhavakMobile?.setText(lst[0]["GuardianMobileNo"])

            etChildGrandParentsName?.setText(lst[0]["GrandParentName"])

            spinReligion?.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(lst[0]["Religion"].toString()),
                    sqlReligion,
                    "LookupCode"
                )
            )
            spinSocialCategory?.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(lst[0]["SocialCategory"].toString()
                    ),
                    sqlSocialCategory,
                    "LookupCode"
                ))

            spinFamilyOccupation?.setSelection(
                validate.returnpos(
                    this,
                    validate.returnintValue(lst[0]["FamilyOccupation"].toString()
                    ), sqlOccupation, "LookupCode"
                ))
            etLandMark?.setText(lst[0]["LandMark"])


            etTotalWomenInner?.setText(lst[0]["TotalWomenNotPassed"])

            etFamilyAnnualIncome?.setText(lst[0]["FamilyAnnualIncome"])

            spinFamilyHighEducation?.setSelection(
                validate.returnpos(this,
                    validate.returnintValue(lst[0]["FamilyHighEducation"].toString()
                    ),sqlFamilyHighEducation,"LookupCode"))


            validate.SetAnswerTypeCheckBox(llSocialBenefits!!, lst[0]["SocialBenefits"])
            // For example, isedited "1" with reason 3 hides the save button and tvwt. With reason
            // 5 or 6 the button stays visible and surveyReason becomes 1.
            if (isedited == "1" && no_reason != 5 && no_reason != 6) {
                btn_save!!.visibility = View.GONE
                tvwt?.visibility = View.GONE
            }
            if (no_reason == 5 || no_reason == 6) {
                surveyReason = 1
            }
        } else {
            // With no saved record, the mohalla name is prefilled from the most recently inserted
            // IsDeleted=1 household of the village, found by the highest rowid.
            val lstP = ArrayList<HashMap<String, String>>()
            var strP =
                "select MohallaName from tblHousholdExpansion where VillageCode=${DatabaseUtils.sqlEscapeString(g.getsGlobalVillage().toString())} and IsDeleted=1 order by rowid desc limit 1"
            lstP.addAll(dataProvider.getDynamicVal(strP))
            if (lstP.size > 0) {
                et_mauhallaBasti?.setText(lstP[0]["MohallaName"])
            }
        }

    }

    private fun initView() {
        ivadd!!.setOnClickListener {
            // Adding children is refused for a loaded, synced record unless its no-survey reason
            // is 5 or 6. Otherwise checkvalidation(2) must pass, the household is saved in mode 1,
            // a child start time is stored and the child screen opens.
            if(ishow==1 && isedited=="1" && surveyReason!=1) {
                validate!!.CustomAlertSaveIntent(this, "डेटा सिंक हो गया है, आप बच्चे को नहीं जोड़ सकते")
            } else  {
                val checkSurvey=checkvalidation(2)
                if(checkSurvey==0) {
                    saveHHData(1)
                    var intenttochildListHH = Intent(this, ExpansionAddHHChildActivity::class.java)
                    g.uniqueCode = ""
                    validate!!.SaveSharepreferenceString(Constant.CSurveyStartTimeExp,validate!!.getdatetime().toString())
                    finish()
                    startActivity(intenttochildListHH)
                }
            }
        }
        btn_close!!.setOnClickListener {
            // countHH shows whether this household row exists yet. If the form has some input but
            // no saved row, closeDialog asks before anything is discarded.
            var countHH =dataProvider!!.getMaxRecord("select count(*) from tblHousholdExpansion where UniqueCode='"+g.getUniqueHHCodeExp()+"' and VillageCode='"+g.sGlobalVillage+"'")
            if(et_mauhallaBasti?.text.toString().trim().length>0||et_hhno?.text.toString().trim().length>0||isFamilyParticipate!=0) {
                if (countHH == 0) {
                    closeDialog()
                    return@setOnClickListener
                }
            }
            var countSurvey =dataProvider!!.getMaxRecord("select count(*) from tblSurveyExpansion where VillageCode='"+g.sGlobalVillage+"' and IsDeleted=1 and UniqueHHCode='"+g.uniqueHHCodeExp+"'")
            // A saved household with no child rows cannot close while the child grid is visible
            // and empty.
            if(countHH>0&&countSurvey==0){
                if(tblgrid!!.visibility==View.VISIBLE){
                    if(gridExpansionHHchild!=null&&gridExpansionHHchild!!.childCount==0) {
                        validate!!.CustomAlertSaveIntent(this, "कृपया बच्चे की जानकारी दर्ज करें।")
                        return@setOnClickListener
                    }
                }
            }
            // With child rows present, the grid row count must match ettotalbache. For example, 3
            // entered with 2 rows shown raises the alert, and 3 rows let the screen close to the
            // list.
            if(countHH>0&&countSurvey>0){
                if(tblgrid!!.visibility==View.VISIBLE) {
                    if(gridExpansionHHchild==null||gridExpansionHHchild!!.childCount!=validate!!.returnintValue(ettotalbache?.text.toString())) {
                        validate!!.CustomAlertSaveIntent(
                            this,
                            "आपने 3-14 वर्ष के बच्चों की संख्या ${
                                validate!!.returnintValue(
                                    ettotalbache?.text.toString()
                                )
                            } दर्ज की है , कृपया उसके अनुसार बच्चों का विवरण दर्ज करें "
                        )
                        return@setOnClickListener
                    }
                }
            }
            var intenthome = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
            finish()
            startActivity(intenthome)
        }

        // Choosing no, or clearing the choice, hides the participation section and calls reset().
        // Earlier answers are then discarded instead of being saved along with a declined
        // household.
        rgIsFamilyParticipate?.setOnCheckedChangeListener { group, checkedId ->
            if (isFamilyYes!!.isChecked) {
                isFamilyParticipate = 1
                llFamilyParticipate?.visibility= View.VISIBLE
            }else if (isFamilyNo!!.isChecked){
                isFamilyParticipate = 2
                llFamilyParticipate?.visibility= View.GONE
                reset()
            }else{
                isFamilyParticipate = 0
                llFamilyParticipate?.visibility= View.GONE
                reset()
            }
        }
        // Yes opens the child section and the grid and wipes the no-branch answers. No does the
        // reverse: it clears every yes-branch field, radio and spinner, and rebuilds the
        // checkboxes. No choice hides both sections.
        rgagegroup?.setOnCheckedChangeListener { group, checkedId ->
            if (radioAgeyes!!.isChecked) {
                AgeGroup = 1
                llAgeYes?.visibility= View.VISIBLE
                llAgeNo?.visibility= View.GONE
                spinReasonForNoSurvey?.setSelection(0)
                isWomenAge18_30 = 0
                rgWomenAge18_30?.clearCheck()
                etTotalWomen?.setText("")
                //child list
                tblgrid!!.visibility= View.VISIBLE
                gridExpansionHHchild?.visibility= View.VISIBLE
            }else if (radioAgeno!!.isChecked){
                AgeGroup = 2
                llAgeYes?.visibility= View.GONE
                llAgeNo?.visibility= View.VISIBLE

                   et_mother?.setText("")
                  ettotalbache?.setText("")
                  et_father?.setText("")
                  etChildAbhibhavak?.setText("")
                  etChildAbhibhavakMobile?.setText("")
                  etChildGrandParentsName?.setText("")

                 isChildLiveWithParents=0
                 rgIsChildLiveWithParents?.clearCheck()
                  spinReligion?.setSelection(0)
                  spinSocialCategory?.setSelection(0)
                  spinFamilyOccupation?.setSelection(0)
                  spinFamilyHighEducation?.setSelection(0)
                  etLandMark?.setText("")
                  etTotalWomenInner?.setText("")
                  etFamilyAnnualIncome?.setText("")

                 isWomenAge18_30Inner = 0
                 rgWomenAge18_30Inner?.clearCheck()

               validate!!.fillCheckBox("", llSocialBenefits!!, sqlSocialBenefits,this)

                //child list
                tblgrid!!.visibility= View.GONE
                gridExpansionHHchild?.visibility= View.GONE
            }else{
                AgeGroup = 0
                llAgeYes?.visibility= View.GONE
                llAgeNo?.visibility= View.GONE
                spinReasonForNoSurvey?.setSelection(0)
                isWomenAge18_30 = 0
                rgWomenAge18_30?.clearCheck()
                etTotalWomen?.setText("")
                //child list
                tblgrid!!.visibility= View.GONE
                gridExpansionHHchild?.visibility= View.GONE
            }
        }

        // The spinner position is turned into a lookup code. Codes 0, 5 and 6 hide the 18-30
        // question and clear its answer; any other code shows it.
        spinReasonForNoSurvey?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var id = validate!!.returnID(
                        this@AddNewHouseholdForExapnsionActivity,
                        spinReasonForNoSurvey!!,
                        sqlNoSurveyReason,
                        "LookupCode"
                    )
                if(id==0  || id==5|| id==6){
                    tbl1830!!.visibility = View.GONE
                    tbl1830value!!.visibility = View.GONE
                    rgWomenAge18_30?.clearCheck()
                    isWomenAge18_30 = 0
                }else{
                    tbl1830!!.visibility = View.VISIBLE
                    tbl1830value!!.visibility = View.VISIBLE
                }

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Yes shows the count rows for women aged 18 to 30. No or a cleared choice hides them and
        // empties etTotalWomen, so a stale count is not saved.
        rgWomenAge18_30?.setOnCheckedChangeListener { group, checkedId ->
            if (radioWomenAge18_30Yes!!.isChecked) {
                isWomenAge18_30 = 1
                tblTotalwomen18_30Count!!.visibility = View.VISIBLE
                tblTotalwomen18_30!!.visibility = View.VISIBLE
            }else if (radioWomenAge18_30No!!.isChecked){
                isWomenAge18_30 = 2
                tblTotalwomen18_30Count!!.visibility = View.GONE
                tblTotalwomen18_30!!.visibility = View.GONE
                etTotalWomen?.setText("")
            }else{
                isWomenAge18_30 = 0
                tblTotalwomen18_30Count!!.visibility = View.GONE
                tblTotalwomen18_30!!.visibility = View.GONE
                etTotalWomen?.setText("")
            }
        }

        // Yes hides and clears the guardian name and shows the parent mobile row. No shows the
        // guardian rows. A cleared choice hides and clears the guardian name.
        rgIsChildLiveWithParents?.setOnCheckedChangeListener { group, checkedId ->
            if (radioChildLiveWithParentsYes!!.isChecked) {
                isChildLiveWithParents=1
                tblChildAbibhawak!!.visibility=View.GONE
                tblChildAbibhawakName!!.visibility=View.GONE
                etChildAbhibhavak?.setText("")
                tblParentMobile!!.visibility=View.VISIBLE
            } else if(radioChildLiveWithParentsNo!!.isChecked){
                isChildLiveWithParents=2
                tblChildAbibhawak!!.visibility=View.VISIBLE
                tblChildAbibhawakName!!.visibility=View.VISIBLE
            } else{
                isChildLiveWithParents=0
                tblChildAbibhawak!!.visibility=View.GONE
                tblChildAbibhawakName!!.visibility=View.GONE
                etChildAbhibhavak?.setText("")
            }
        }
        // Either answer reveals llFamilyBasicInfo. The benefit rows appear only when
        // ichildDONEcount is above 0; otherwise they are hidden and the checkboxes rebuilt. A
        // cleared choice also empties the income and the education choice.
        rgWomenAge18_30Inner?.setOnCheckedChangeListener { group, checkedId ->
            if (radioWomenAge18_30YesInner!!.isChecked) {
                isWomenAge18_30Inner = 1
                tblCountWomenInner!!.visibility =View.VISIBLE
                tblCountWomenInnerValue!!.visibility=View.VISIBLE
                llFamilyBasicInfo?.visibility = View.VISIBLE
                if(ichildDONEcount>0){
                    tblsocial!!.visibility=View.VISIBLE
                    tblsocialvalue!!.visibility=View.VISIBLE
                }else{
                    tblsocial!!.visibility=View.GONE
                    tblsocialvalue!!.visibility=View.GONE
                    validate!!.fillCheckBox("", llSocialBenefits!!, sqlSocialBenefits,this)
                }

            } else if (radioWomenAge18_30NoInner!!.isChecked){
                isWomenAge18_30Inner = 2
                tblCountWomenInner!!.visibility =View.GONE
                tblCountWomenInnerValue!!.visibility=View.GONE
                etTotalWomenInner?.setText("")
                llFamilyBasicInfo?.visibility = View.VISIBLE
                if(ichildDONEcount>0){
                    tblsocial!!.visibility=View.VISIBLE
                    tblsocialvalue!!.visibility=View.VISIBLE
                }else{
                    tblsocial!!.visibility=View.GONE
                    tblsocialvalue!!.visibility=View.GONE
                    validate!!.fillCheckBox("", llSocialBenefits!!, sqlSocialBenefits,this)
                }
            } else{
                isWomenAge18_30Inner = 0
                tblCountWomenInner!!.visibility =View.GONE
                tblCountWomenInnerValue!!.visibility=View.GONE
                etTotalWomenInner?.setText("")
                llFamilyBasicInfo?.visibility = View.GONE
                tblsocial!!.visibility=View.GONE
                tblsocialvalue!!.visibility=View.GONE
                validate!!.fillCheckBox("", llSocialBenefits!!, sqlSocialBenefits,this)
                etFamilyAnnualIncome?.setText("")
                spinFamilyHighEducation?.setSelection(0)
            }
        }
    }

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
        AgeGroup = 0
        // clearCheck fires each group's own listener with no button checked, so the dependent
        // sections are hidden as well as the values reset.
        rgagegroup?.clearCheck()
        isWomenAge18_30 = 0
        rgWomenAge18_30?.clearCheck()
        isChildLiveWithParents = 0
        rgIsChildLiveWithParents?.clearCheck()
        isWomenAge18_30Inner = 0
        rgWomenAge18_30Inner?.clearCheck()
        spinReligion?.setSelection(0)
        spinSocialCategory?.setSelection(0)
        spinFamilyOccupation?.setSelection(0)
        spinFamilyHighEducation?.setSelection(0)
        spinReasonForNoSurvey?.setSelection(0)
        validate
            .fillCheckBox("", llSocialBenefits!!, sqlSocialBenefits, this)
    }

    // Form validation that runs before a household record is saved. It checks the household number,
    // the names, the counts and the age-group and survey answers, showing an alert for the first
    // problem it finds and returning 1; returns 0 when everything is valid.
             fun checkvalidation(flag: Int): Int {
        // This local houseno is the edited text; the field of the same name, reached as
        // this.houseno, holds the loaded number.
        val houseno = et_hhno?.text.toString().trim { it <= ' ' }
        var Count = 0
        // Count and Coutalpha record how many distinct letters A-E and digits appear, not how
        // often. For example, "B12" gives 1 and 2, and "B11" gives 1 and 1.
        for (element in "ABCDE") {
            if (houseno.contains(element.toString())) {
                Count++
            }
        }
        var Coutalpha = 0
        for (element in "0123456789") {
            if (houseno.contains(element.toString())) {
                Coutalpha++
            }
        }
        var count = 0
        // Duplicates are matched case-insensitively through lower(), with quotes doubled. A loaded
        // record leaves out its own UniqueCode, so saving it again does not count as a duplicate.
        if(ishow == 0) {
            count = dataProvider!!.getMaxRecord("Select count(*) from tblHousholdExpansion where lower(HHNo)='" + houseno.lowercase(
                Locale.getDefault()).replace("'", "''") + "' and IsDeleted=1 and VillageCode='"+g.getsGlobalVillage()+"'")
        }else if(ishow == 1){
            count=dataProvider!!.getMaxRecord("Select count(*) from tblHousholdExpansion where lower(HHNo)='"+houseno.lowercase(
                    Locale.getDefault()).replace("'", "''")+"' and UniqueCode!='"+g.uniqueHHCodeExp+"' and IsDeleted=1 and VillageCode='"+g.getsGlobalVillage()+"'")
        }

        if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.length == 0) {
            validate!!.CustomAlertSaveIntent(this, "कृपया मोहल्ला/बस्ती/पुरवा का नाम दर्ज करें।")
            return 1
        }
        if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.length < 3) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validmahualla))
            return 1
        }
         // House number rules run in order: present, not duplicated, containing both an uppercase
         // A-E and a digit, at most four characters, then the checkHHNo pattern. A lowercase "b12"
         // gives Count 0 and stops at the letter-and-digit rule before checkHHNo upper-cases
         // anything.
         if (houseno.toString().trim { it <= ' ' }.length == 0) {
             validate!!.CustomAlertSaveIntent(this, getString(R.string.entermakanno))
             return 1

         }else if(houseno.isNotEmpty() && count > 0 && ishow==0){
             validate!!.CustomAlertSaveIntent(this, getString(R.string.enternewhh))
             return 1
         }else if(houseno.isNotEmpty() && count==1 && ishow==1){
             validate!!.CustomAlertSaveIntent(this, getString(R.string.enternewhh))
             return 1
         }
        else if (houseno.isNotEmpty() && ((Count == 0 && Coutalpha == 0) || (Count > 0 && Coutalpha == 0) || (Count == 0 && Coutalpha > 0))) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }
        else if(houseno.length > 4){
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }
        else if (checkHHNo(houseno.uppercase(Locale.getDefault())) == 0) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }
       else if (surveyReason == 1 && !this.houseno.equals(houseno, ignoreCase = true)) {
            surveyReason = 0
            validate!!.CustomAlertSaveIntent(this, "आप HH नंबर बदल रहे हैं")
            return 1
        }
       else if(isFamilyParticipate == 0){
            validate!!.CustomAlertSaveIntent(this, "कृपया चुनें क्या परिवार इस सर्वेक्षण में भाग लेने के लिए सहमत है?")
            return 1
        }

        else if(AgeGroup == 0 && llFamilyParticipate != null && llFamilyParticipate!!.visibility == View.VISIBLE){
            validate!!.CustomAlertSaveIntent(this, getString(R.string.select_age_group_validation))
            return 1
        }
        else if (spinReasonForNoSurvey != null && spinReasonForNoSurvey!!.selectedItemPosition == 0 && llAgeNo != null && llAgeNo!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया चुनें आप इस घर का सर्वे क्यों नहीं कर सकते है?")
            return 1
        }
        else if ( isWomenAge18_30 ==0 && llAgeNo != null && llAgeNo!!.visibility==View.VISIBLE && tbl1830value!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.age_18_30_group_validation))
            return 1
        }

        if (etTotalWomen?.text.toString().trim { it <= ' ' }.isEmpty()&& tblTotalwomen18_30Count!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.age_18_30_women_validation))
            return 1
        }
        else if (validate!!.returnintValue(etTotalWomen?.text.toString())<1&& tblTotalwomen18_30Count!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.minonewoman))
            return 1
        }
       else if(ettotalbache?.text.toString().isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string._3_14enter))
            return 1
        }
        else if (validate!!.returnintValue(ettotalbache?.text.toString())<1&& llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string._3_14entervalid))
            return 1
        }
        else if (validate!!.returnintValue(ettotalbache?.text.toString())>15&& llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "आप 15 से अधिक बच्चों को दर्ज नहीं कर सकते")
            return 1
        }

        else if (et_mother?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.entermothername))
            return 1
        }
       else if (et_mother?.text.toString().trim { it <= ' ' }.length == 1) {
            validate!!.CustomAlertSaveIntent(this, "माता के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
        else if (et_father?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enterfathername))
            return 1
        }
       else if (et_father?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "पिता के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
       else if (isChildLiveWithParents == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया चुनें क्या बच्चे के माता-पिता साथ में रहते हैं?")
            return 1
        }
       else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.isEmpty() && tblChildAbibhawakName!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_child_parent_name))
            return 1
        }
       else  if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length == 1 && tblChildAbibhawakName!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "अभिभावक (संरक्षक) के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
      else  if (etChildAbhibhavakMobile?.text.toString() == "0000000000" && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
            etChildAbhibhavakMobile?.setText("")
            return 1
        }
       else if (etChildAbhibhavakMobile?.text.toString().length > 0 && checkMobileNo(etChildAbhibhavakMobile?.text.toString()) == 0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें")
            return 1
        }
       else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_child_grand_parent))
            return 1
        }
      else  if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "बच्चे के बाबा जी (दादा/नाना) के नाम में कम से कम 2 अक्षर होने चाहिए")
            return 1
        }
       else  if (spinReligion != null && spinReligion!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया धर्म चुनें")
            return 1
        }
       else if (spinSocialCategory != null && spinSocialCategory!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया सामाजिक वर्ग चुनें। ")
            return 1
        }
       else if (spinFamilyOccupation!= null && spinFamilyOccupation!!.selectedItemPosition == 0&& llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया पारिवारिक व्यवसाय चुनें।")
            return 1
        }
       else if (etLandMark?.text.toString().isEmpty() && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, "कृपया लैंडमार्क दर्ज करें।")
            return 1
        }
       else  if ( isWomenAge18_30Inner ==0 && llAgeYes != null && llAgeYes!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.age_18_30_women_validation_of_class_10))
            return 1
        }
       else  if (etTotalWomenInner?.text.toString().trim { it <= ' ' }.isEmpty() && tblCountWomenInnerValue!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_women_of_18_30_for_class_10))
            return 1
        }
       else if (validate!!.returnintValue(etTotalWomenInner?.text.toString())<1&& tblCountWomenInnerValue!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.minonewoman))
            return 1
        }
       else if (etFamilyAnnualIncome?.text.toString().trim { it <= ' ' }.isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_family_icome))
            return 1
        }
       else if (spinFamilyHighEducation!= null && spinFamilyHighEducation!!.selectedItemPosition == 0 && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this, getString(R.string.enter_family_education))
            return 1
        }

        else if(validate!!.GetAnswerTypeCheckBoxButtonID(llSocialBenefits!!).equals("")&& tblsocialvalue!!.visibility == View.VISIBLE){
            validate!!.CustomAlertSaveIntent(this, "कृपया परिवार हेतु लागू सामाजिक सुरक्षा योजना चुनें|")
            return 1
        }
        else if (tblgrid!!.visibility==View.VISIBLE && gridExpansionHHchild?.childCount==0 && flag == 1){
            validate!!.CustomAlertSaveIntent(this, "कृपया बच्चे की जानकारी दर्ज करें।")
            return 1
        }
        else if (tblgrid!!.visibility==View.VISIBLE && gridExpansionHHchild?.childCount != validate!!.returnintValue(ettotalbache?.text.toString())&& flag == 1){
            validate!!.CustomAlertSaveIntent(this, "आपने 3-14 वर्ष के बच्चों की संख्या ${validate!!.returnintValue(ettotalbache?.text.toString())} दर्ज की है , कृपया उसके अनुसार बच्चों का विवरण दर्ज करें ")
            return 1
        }
        else if (tblgrid!!.visibility==View.VISIBLE && gridExpansionHHchild != null && validate!!.returnintValue(ettotalbache?.text.toString()) == gridExpansionHHchild!!.childCount && flag == 2){
            validate!!.CustomAlertSaveIntent(this, "आपने बच्चों की संख्या ${ettotalbache?.text} दर्ज की है")
            return 1
        }

        return 0
    }
    
    fun checkHHNo(str: String?):Int
    {
        // Expects one letter A-E, a digit 1-9, then up to two more digits. "C7" and "E105" match;
        // "A05" fails on the zero and "F1" on the letter. Null, "null" and an empty string give 0.
        return if (str != null && str != "null" && str.isNotEmpty()) {

            val passwordreg = Pattern.compile("[A-E]{1}[1-9]{1}[0-9]{0,2}")
            val passMatcher = passwordreg.matcher(str)

            if (passMatcher.matches())1 else 0
        }
        else 0
    }
    
    fun fillSpinnerLang(combospinner: Spinner?, flag: String, lang: Int) {


        var data1 = java.util.ArrayList<HashMap<String, String>>()
        val sql =
            "select * from mstLookup where LookupFlag='" + flag + "' and Language=" + lang + " order by LookupCode"

        data1 = dataProvider.getDynamicVal(sql)

        // Index 0 holds the "Select" placeholder and each lookup Description follows, so the array
        // is one longer than the rows. Spinner position n is query row n-1.
        val fac1 = arrayOfNulls<String>(data1.size + 1)

        fac1[0] = "Select"
        for (i in data1.indices) {
            fac1[i + 1] = data1[i].get("Description")
        }

        // The shared adapter field is overwritten by every fill call and ends up holding the last
        // spinner's adapter.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, fac1)

        if (combospinner != null) {
            combospinner.adapter = adapter
        }

    }

    fun fillSpinnerNotIN(combospinner: Spinner?, flag: String) {


        var data1 = java.util.ArrayList<HashMap<String, String>>()
        // Filters only by LookupFlag, with no Language condition, matching sqlOccupation.
        val sql = "select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"

        data1 = dataProvider.getDynamicVal(sql)

        val fac1 = arrayOfNulls<String>(data1.size + 1)

        fac1[0] = "Select"
        for (i in data1.indices) {
            fac1[i + 1] = data1[i].get("Description")
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, fac1)

        if (combospinner != null) {
            combospinner.adapter = adapter
        }

    }

    fun fillSocialCategory(combospinner: Spinner?, flag: String) {


        var data1 = java.util.ArrayList<HashMap<String, String>>()
        // Codes 5 and 6 are left out, in the same way as sqlSocialCategory, so positions and codes
        // agree.
        val sql =
            "select * from mstLookup where LookupFlag='" + flag + "' and LookupCode not in (5,6) order by LookupCode"

        data1 = dataProvider.getDynamicVal(sql)

        val fac1 = arrayOfNulls<String>(data1.size + 1)

        fac1[0] = "Select"
        for (i in data1.indices) {
            fac1[i + 1] = data1[i].get("Description")
        }

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, fac1)

        if (combospinner != null) {
            combospinner.adapter = adapter
        }

    }
    fun CustomAlertSave(message: String) {
        var dialog = Dialog(this)

        // The dialog cannot be dismissed by touching outside or pressing back. OK stops the
        // recording with flag 2, which may first store an audio row, and then returns to the
        // survey list.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        var txtMessage = dialog.findViewById(R.id.txt_alert_message) as TextView
        txtMessage.text = message
        var btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener(View.OnClickListener {


                dialog.dismiss()
                stopRecordingService(2)
                val intent = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
                finish()
                startActivity(intent)



        })

        dialog.show()
    }
    fun fillgrid()
    {
        // The benefit rows are shown only when llFamilyBasicInfo is visible and at least one child
        // row has ChildEducationStatus 2 or 3.
        if (llFamilyBasicInfo!=null && llFamilyBasicInfo!!.visibility==View.VISIBLE) {
            if (dataProvider.getMaxRecord("select count(*) from tblSurveyExpansion where IsDeleted=1 and UniqueHHCode='"+g.getUniqueHHCodeExp()+"' and ChildEducationStatus in (2,3)")>0)
            {
                tblsocial!!.visibility = View.VISIBLE
                tblsocialvalue!!.visibility = View.VISIBLE

            }
            else
            {
                tblsocial!!.visibility = View.GONE
                tblsocialvalue!!.visibility = View.GONE
                validate.fillCheckBox("",llSocialBenefits!! , sqlSocialBenefits,this)

            }
        }


        var sql = "select * from tblSurveyExpansion where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and UniqueHHCode='" + g.getUniqueHHCodeExp() + "'"
        var data = java.util.ArrayList<HashMap<String, String>>()
        data = dataProvider.getDynamicVal(sql)
        val list = data.size

        val params = gridExpansionHHchild!!.layoutParams
        val r = resources
        // getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX returns its
        // value unchanged, so px is the rounded dimen. For example, 60 px and 3 rows set the
        // height to 180, and no rows give 0.
        val px = Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.hh),
                        r.displayMetrics
                )
        )

        // Giving the grid a height for every record lays out all its rows, so childCount, which
        // the close and validation checks compare with ettotalbache, reflects the number of child
        // records.
        params.height= px * list
        gridExpansionHHchild?.layoutParams = params
        gridExpansionHHchild?.adapter = ExpansionHHChildListAdapter(this, data)
    }
    private fun closeDialog(){

        var dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_layout, null, false)
        // Yes only dismisses the dialog, leaving the user on the form to save. No stops the
        // recording with flag 1 and leaves without saving.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))

        var txtMessage = dialog.findViewById(R.id.txt_alert_message) as TextView
        txtMessage.text = "आप ने घर की जानकारी दर्ज की है क्या आप इसे सेव करना चाहते हैं"
        val btnyes = dialog.findViewById(R.id.btn_yes) as Button
        val btnno = dialog.findViewById(R.id.btn_no) as Button
        btnyes.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        btnno.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            stopRecordingService(1)
            val intent = Intent(this, ExapnsionD2DSurveyListActivity::class.java)
            finish()
            startActivity(intent)
        })

        dialog.show()

    }
    private fun hasConsecutiveLetters(start: String): Boolean {
        var i = 0
        // Compares character codes three at a time, so any run rising by one counts: "xyz" or
        // "123" returns true, "cba" does not. Strings shorter than three never enter the loop.
        while (i < start.length - 2) {

            val a = start[i].toInt()
            val b = start[i + 1].toInt()
            val c = start[i + 2].toInt()

            if (b == a + 1 && c == b + 1) {
                return true
            }
            i++
        }
        return false
    }
    private fun stopRecordingService(flag:Int)
    {
        // Acts only when AudioService is running. Flag 2 first stores an audio row through
        // checkRecordingHHWise, and the flag is saved to the checkService preference before
        // stopService.
        if(validate.isServiceRunning(AudioService::class.java))
        {
            if(flag==2)
            {
                checkRecordingHHWise()
            }
            val intent = Intent(this, AudioService::class.java)
            validate.SaveSharepreferenceInt(Constant.checkService,flag)
            stopService(intent)

        }
    }
    fun checkTimeDuration(chkinsert:Int): Int {

        var durationMinutes : Long=0

        var surveystarttime = validate.RetriveSharepreferenceString(Constant.SurveyStartTimeExp).toString()
        var surveyendtime = validate.getdatetime().toString()


        // Both times are parsed as yyyy-MM-dd HH:mm:ss. An empty start time leaves the duration at
        // 0 minutes. For example, 10:00:00 to 10:03:30 gives toMinutes 3, which is under five.
        if(surveystarttime!="")
        {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val Survey_Start_Time = LocalDateTime.parse(surveystarttime, formatter)
            val Survey_End_Time = LocalDateTime.parse(surveyendtime, formatter)
            val duration  = Duration.between(Survey_Start_Time, Survey_End_Time)
            durationMinutes = duration.toMinutes()

        }
        // Returns 1 only for a save-button call under five minutes, with a visible, non-empty
        // child grid and CheckInsert set to 1. Every other path returns 0.
        if (chkinsert==0)
        {
            if (durationMinutes < 5) {
                if (gridExpansionHHchild!!.childCount>0)
                {
                    if (
                        tblgrid!!.visibility==View.VISIBLE)
                    {

                        if(validate.RetriveSharepreferenceInt(Constant.CheckInsert)==1)
                        {
                            CustomAlertSaveIntent(this,"आप ने इस घर का सर्वेक्षण 5 मिनट से भी कम समय में पूरा किया है। कृपया सुनिश्चित करें की सभी जानकारी सही तरह से ली गई है।")
                            return 1
                        }
                        return 0
                    }
                    return 0

                }else
                {
                    return 0
                }

            }
        }
        return 0
    }
    /**
     * Unlike validate.CustomAlertSaveIntent, OK here opens the success dialog, which in turn
     * leaves the screen. checkTimeDuration relies on this when it returns 1.
     */
    fun CustomAlertSaveIntent(activity: Activity, message: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(alertLayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        val txtMessage = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txtMessage.text = message
        val btnOk = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOk.setOnClickListener {
                dialog.dismiss()
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
        }
        dialog.show()
    }
    fun checkRecordingHHWise()
    {
        // IsFirstAudio 1 stores a village-level row. With 2, a village-level row (IsVillage 1) is
        // stored when 1 to 5 village recordings already exist for this village; otherwise a
        // household row (IsVillage 2) is stored when there are none, or fewer than 4, household
        // recordings.
        if (validate.RetriveSharepreferenceInt(Constant.IsFirstAudio)==1)
        {
            savetblAudio(1)
        }else if (validate.RetriveSharepreferenceInt(Constant.IsFirstAudio)==2)
        {
            var SQL = "select * from tblAudioRecording where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and IsVillage=1"
            var SQL1 = "select * from tblAudioRecording where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and IsVillage=2"


            var village = java.util.ArrayList<HashMap<String, String>>()
            var household = java.util.ArrayList<HashMap<String, String>>()

            village = dataProvider.getDynamicVal(SQL)
            household = dataProvider.getDynamicVal(SQL1)


            if (village.size>0 && village.size<6 && g.getsGlobalVillage().equals(village[0]["VillageCode"]) )
            {
                savetblAudio(1)
            }else if (household.size==0 || (household.size<4 && g.getsGlobalVillage().equals(household[0]["VillageCode"])))
            {
                savetblAudio(2)
            }
        }
    }

    fun savetblAudio(flag:Int)
    {

        var clustercode:String = ""

        // The ClusterCode value is read from the Villagecode column of mstuser through getRecord.
        val selectQueryempty = "Select Villagecode from mstuser"
        clustercode = dataProvider.getRecord(selectQueryempty)

        val values = ContentValues()
        // The row links the audio file named in the AudioFileName preference to the current
        // village and household, marked IsUploaded 0, IsDeleted 1 and with the given IsVillage
        // flag.
        val args = arrayOfNulls<String>(1)
        // The same generated code is both stored and used as the key argument
        args[0] = validate.random()
        values.put("UniqueCode", args[0])
        values.put("AudioName", validate.RetriveSharepreferenceString(Constant.AudioFileName))
        values.put("VillageCode",g.getsGlobalVillage())
        values.put("HHCode", g.getUniqueHHCodeExp())
        values.put("IsUploaded", 0)
        values.put("IsDeleted", 1)
        values.put("IsVillage", flag)
        values.put("ClusterCode",clustercode)
        val columns1 = arrayOf("UniqueCode")
        dataProvider.Save(values, "tblAudioRecording",columns1,args, 0)

    }

    /**
     * The empty override disables the back key, so the screen is left only through the close
     * button, a finished save or the add-child icon.
     */
    override fun onBackPressed() {
    }
}
