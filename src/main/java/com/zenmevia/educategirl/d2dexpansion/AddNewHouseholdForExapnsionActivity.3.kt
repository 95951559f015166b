package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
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
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Form for a household in the expansion survey. The name, child-count and mobile fields are
 * checked as the user types or leaves a field, and most alerts only appear while llAgeYes is
 * visible.
 */
class AddNewHouseholdForExapnsionActivity : Activity() {
    private var etTotalWomen: EditText? = null
    var et_father: EditText? = null
    var et_mother: EditText? = null
    var ettotalbache: EditText? = null

    private var rgWomenAge18_30Inner: RadioGroup? = null
    private var radioWomenAge18_30YesInner: RadioButton? = null
    private var radioWomenAge18_30NoInner: RadioButton? = null
    private var isFamilyYes: RadioButton? = null
    private var isFamilyNo: RadioButton? = null
    private var radioChildLiveWithParentsYes: RadioButton? = null
    private var radioChildLiveWithParentsNo: RadioButton? = null
    private var tVTitleBarName: TextView? = null
    private var radioAgeno: RadioButton? = null
    private var radioAgeyes: RadioButton? = null
    private var llAgeNo: LinearLayout? = null
    var llAgeYes: LinearLayout? = null
    private var tvwt: TextView? = null
    private var rgIsFamilyParticipate: RadioGroup? = null
    private var rgIsChildLiveWithParents: RadioGroup? = null
    private var rgWomenAge18_30: RadioGroup? = null
    private var radioWomenAge18_30Yes: RadioButton? = null
    private var radioWomenAge18_30No: RadioButton? = null
    private var rgagegroup: RadioGroup? = null
    private var llFamilyParticipate: LinearLayout? = null
    private var llFamilyBasicInfo: LinearLayout? = null
    private var llSocialBenefits: LinearLayout? = null
    private var btn_save: Button? = null
    private var btn_close: Button? = null
    private var tblgrid: TableRow? = null
    private var etFamilyAnnualIncome: EditText? = null
    var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    var etChildGrandParentsName: EditText? = null
    private var etLandMark: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var tblTotalwomen18_30: TableRow? = null
    private var tblChildAbibhawak: TableRow? = null
    private var tblParentMobileValue: TableRow? = null
    private var tblParentMobile: TableRow? = null
    private var tblsocialvalue: TableRow? = null
    private var tblsocial: TableRow? = null
    private var tbl1830value: TableRow? = null
    private var tbl1830: TableRow? = null
    private var tblFamilyAnnualIncomeValue: TableRow? = null
    private var tblFamilyAnnualIncome: TableRow? = null
    private var tblCountWomenInnerValue: TableRow? = null
    private var tblCountWomenInner: TableRow? = null
    private var etTotalWomenInner: EditText? = null
    private var tblTotalwomen18_30Count: TableRow? = null
    private var et_hhno: EditText? = null
    private var tblChildAbibhawakName: TableRow? = null
    private var gridExpansionHHchild: GridView? = null
    private var ivadd: ImageView? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var spinReligion: Spinner? = null
    private var sqlReligion = ""
    private var sqlNoSurveyReason = ""
    private var sqlOccupation = ""
    private var sqlSocialCategory = ""
    private var sqlFamilyHighEducation = ""
    private var ichildDONEcount = 0
    private var locationGPS: LocationGPS? = null
    private var sqlSocialBenefits: ArrayList<HashMap<String, String>> = ArrayList()

    companion object {
        private val CONSECUTIVE_PATTERN: String = "(.)\\1\\1"

        // Returns 1 for a 10-digit mobile number starting with 6-9, otherwise 0.
        fun checkMobileNo(mobileNo: String?): Int {
            // The literal string "null" is rejected the same way as a null reference.
            if (mobileNo != null && mobileNo != "null") {
                val sequence: CharSequence = mobileNo
                if (sequence.length != 0) {
                    // matches() needs the whole string to fit the pattern. A country code or
                    // spaces ("+919876543210") give 0, while "9876543210" gives 1.
                    return if (Pattern.compile("[6-9]{1}[0-9]{9}").matcher(sequence).matches()) 1 else 0
                }
            }
            return 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws. setFeatureInt
        // with the title layout only works after setContentView. Keep these three calls in this
        // order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)

        setContentView(R.layout.activity_add_new_household_for_exapnsion)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tvwt = findViewById(R.id.tvwt)
        tVTitleBarName?.text = this.getString(R.string.expension_d2d_survey)
        locationGPS = LocationGPS(this)
        locationGPS?.getLastLocation()
        // g, dataProvider and validate are used by every fill call and listener below, so they
        // must be assigned before any of them.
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
        sqlNoSurveyReason ="select * from mstLookup where LookupFlag='NSR' and Language='1' order by LookupCode"
        sqlReligion ="select * from mstLookup where LookupFlag='REL' and Language='1' order by LookupCode"
        sqlSocialCategory ="select * from mstLookup where LookupFlag='CAH' and LookupCode not in (5,6) order by LookupCode"
        sqlOccupation = "select * from mstLookup where LookupFlag='FOD' order by LookupCode"
        sqlFamilyHighEducation ="select * from mstLookup where LookupFlag='FME' and Language='1' order by LookupCode"

        // The benefit lookup rows must be loaded before fillCheckBox, which builds the checkboxes
        // in llSocialBenefits from this list.
        sqlSocialBenefits = dataProvider.getDynamicVal("select * from mstLookup where LookupFlag='FSS' and Language='1'")

        fillSpinnerLang(spinReligion,"REL",1)
        fillSocialCategory(spinSocialCategory,"CAH")
        fillSpinnerNotIN(spinFamilyOccupation,"FOD")
        fillSpinnerLang(spinReasonForNoSurvey,"NSR",1)
        fillSpinnerLang(spinFamilyHighEducation,"FME",1)
        validate!!.fillCheckBox("",llSocialBenefits!!,sqlSocialBenefits,this)


        // Counts this household's rows (g.uniqueHHCodeExp) with IsDeleted=1 and
        // ChildEducationStatus 2 or 3. Gives 0 when there are none. dataProvider must be created
        // above before this runs.
        ichildDONEcount = dataProvider.getMaxRecord("select count(*) from tblSurveyExpansion where IsDeleted=1 and UniqueHHCode='"+g.uniqueHHCodeExp+"' and ChildEducationStatus in (2,3)")

        // Order matters: initView(), then fillgrid(), then showdata(). showdata() runs last, so
        // its values are written into views that are already set up.
        initView()
        fillgrid()
        showdata()

        // These listeners are attached only after showdata(), so text it loads does not trigger
        // the 15-child limit or the name-clearing checks below. Moving them above
        // initView()/fillgrid()/showdata() would run those checks on prefilled data.
        ettotalbache?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the field calls afterTextChanged again with an empty string, which this
                // length check skips. That stops the alert from repeating.
                if(ettotalbache?.text.toString().length>0) {
                    // The limit only applies while llAgeYes is visible. "15" is kept; "16" shows
                    // the alert and the field is cleared. Typing "2" and then "0" trips the limit
                    // at "20".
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
        btn_save!!.setOnClickListener {
            // Saving only happens when checkvalidation returns 0. Any other result leaves the form
            // as it is.
            if( checkvalidation(1)==0) {
               saveHHData(0)
            }
        }
        etChildAbhibhavakMobile?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {
                // An all-zero number gets the alert and is also cleared. Any other invalid number
                // only gets the alert and stays in the field. Empty text gets no alert. Every
                // alert here needs llAgeYes to be visible.
                if(etChildAbhibhavakMobile?.text.toString()!="0000000000") {
                    if(etChildAbhibhavakMobile?.text.toString().length>0) {
                        // checkMobileNo returns 0 for anything that is not exactly 10 digits
                        // starting with 6-9. For example, "5123456789" and "98765 43210" both
                        // fail.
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

        et_mother?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(et_mother?.text.toString().trim { it <= ' ' }.length==0) {
                    if (llAgeYes?.visibility == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,getString(R.string.entermothername))
                        return@setOnFocusChangeListener
                    }
                }

                // Unlike the empty check above, this one-letter alert is not gated on llAgeYes
                // being visible. trim { it <= ' ' } treats spaces and control characters as blank,
                // so " A " counts as one letter.
                if(et_mother?.text.toString().trim { it <= ' ' }.length==1) {
                    validate!!.CustomAlertSaveIntent(this,"माता के नाम में कम से कम 2 अक्षर होने चाहिए")
                    return@setOnFocusChangeListener
                }
            }
        }

        // Clears a name that ends in three identical letters or contains consecutive letters.
        et_mother?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The text is lowercased and trimmed before checking. Mixed case ("AAa") or
                // trailing spaces ("raaa ") still count as three identical letters at the end.
                val text = s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = text.length
                val pattern: Pattern
                val matcher: Matcher
                pattern = Pattern.compile(CONSECUTIVE_PATTERN)
                matcher = pattern.matcher(text)
                // The end check reads text[length - 3], so it is guarded by length >= 3. Names of
                // one or two letters only go through hasConsecutiveLetters.
                if ((length >= 3 && text[length - 1] == text[length - 2]
                        && text[length - 2] == text[length - 3])
                    || hasConsecutiveLetters(text)
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivity,
                        getString(R.string.seriesnameerror)
                    )
                    // setText("") calls afterTextChanged again with empty text. The length >= 3
                    // branch cannot match that empty text.
                    et_mother?.setText("")
                }
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        et_father?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(et_father?.text.toString().trim { it <= ' ' }.length==0) {
                    if (llAgeYes?.visibility == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,getString(R.string.enterfathername))
                        return@setOnFocusChangeListener
                    }
                }

                if(et_father?.text.toString().trim { it <= ' ' }.length==1) {
                    // For the father, both the empty alert and the one-letter alert need llAgeYes
                    // to be visible.
                    if (llAgeYes!!.getVisibility() == View.VISIBLE) {
                        validate!!.CustomAlertSaveIntent(this,"पिता के नाम में कम से कम 2 अक्षर होने चाहिए")
                        return@setOnFocusChangeListener
                    }
                }
            }
        }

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

        etChildAbhibhavak?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                if(etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length==0) {
                    // This field is gated on tblChildAbibhawakName being visible, not llAgeYes.
                    // When that row is hidden, a blank or one-letter guardian name gets no alert.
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

        etChildGrandParentsName?.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus) {

                // The empty and one-letter alerts for the grandparent name both need llAgeYes to
                // be visible.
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
}
