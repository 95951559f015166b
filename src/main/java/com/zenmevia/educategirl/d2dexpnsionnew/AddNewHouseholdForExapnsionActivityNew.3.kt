package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.OnFocusChangeListener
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
import androidx.core.view.isVisible
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew
import java.util.Locale
import java.util.regex.Pattern

/**
 * This screen records one household for the expansion survey. Its question wording and its list of
 * no-survey reasons depend on g.expansionSurveyType.
 */
class AddNewHouseholdForExapnsionActivityNew : Activity() {
    private var sqlReligion = ""
    private var sqlSocialCategory = ""
    private var llFamilyBasicInfo: LinearLayout? = null
    private var llSocialBenefits: LinearLayout? = null
    private var sqlSocialBenefits = ArrayList<HashMap<String, String>>()
    var etChildGrandParentsName: EditText? = null
    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var spinReasonForNoSurvey: Spinner? = null
    private var etFamilyAnnualIncome: EditText? = null
    private var et_hhno: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var tvwt: TextView? = null
    private var tVTitleBarName: TextView? = null
    private var btn_save: Button? = null
    private var llFamilyParticipate: LinearLayout? = null
    private var isFamilyYes: RadioButton? = null
    private var isFamilyNo: RadioButton? = null
    private var rgIsFamilyParticipate: RadioGroup? = null
    var llAgeYes: LinearLayout? = null
    private var llAgeNo: LinearLayout? = null
    private var tvAgeRangeQuestion: TextView? = null

    private var tvFamilyHighestQualificationNew: TextView? = null
    private var rgagegroup: RadioGroup? = null
    private var rgWomenAge18_30: RadioGroup? = null
    private var radioAgeyes: RadioButton? = null
    private var radioAgeno: RadioButton? = null
    private var radioWomenAge18_30Yes: RadioButton? = null
    private var radioWomenAge18_30No: RadioButton? = null
    private var ivadd: ImageView? = null
    private var tblgrid: TableRow? = null
    private var tblTotalwomen18_30: TableRow? = null
    private var tblTotalwomen18_30Count: TableRow? = null
    private var etTotalWomen: EditText? = null
    var et_mother: EditText? = null
    var et_father: EditText? = null
    var ettotalbache: EditText? = null
    private var rgIsChildLiveWithParents: RadioGroup? = null
    private var radioChildLiveWithParentsYes: RadioButton? = null
    private var radioChildLiveWithParentsNo: RadioButton? = null
    private var tblChildAbibhawak: TableRow? = null
    private var tblParentMobile: TableRow? = null
    private var tblParentMobileValue: TableRow? = null
    private var tblChildAbibhawakName: TableRow? = null
    var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var rgWomenAge18_30Inner: RadioGroup? = null
    private var radioWomenAge18_30NoInner: RadioButton? = null
    private var radioWomenAge18_30YesInner: RadioButton? = null
    private var tblCountWomenInnerValue: TableRow? = null
    private var tblCountWomenInner: TableRow? = null
    private var etTotalWomenInner: EditText? = null
    private var tblFamilyAnnualIncome: TableRow? = null
    private var tblFamilyAnnualIncomeValue: TableRow? = null
    private var tblsocial: TableRow? = null
    private var tblsocialvalue: TableRow? = null
    private var tbl1830: TableRow? = null
    private var tbl1830value: TableRow? = null
    private var etLandMark: EditText? = null
    private var gridExpansionHHchild: GridView? = null
    private var etEnrolledAndPresentBoys: EditText? = null
    private var etEnrolledAndPresentGirls: EditText? = null
    private var rgIsNeDoAvl: RadioGroup? = null
    private var isNeDoAvlYes: RadioButton? = null
    private var isNeDoAvlNo: RadioButton? = null
    /**
     * This is copied from g in onCreate. The value 2 selects the 5-14 wording and the "NSU"
     * reasons, and any other value selects 3-14 and "NSR".
     */
    var expansionSurveyType = 0
    private var sqlNoSurveyReason = ""
    /**
     * This holds the LookupFlag used both for the no-survey reason query and for filling its
     * spinner, so the two always read the same list.
     */
    private var noSurveyReasonFlag = ""
    private var sqlOccupation = ""
    private var sqlFamilyHighEducation = ""
    private lateinit var locationGPS: LocationGPS
    lateinit var validate: ValidateNew

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, and setFeatureInt must come after
        // it, or the custom title layout is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_add_new_household_for_exapnsion_new)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tvwt = findViewById(R.id.tvwt)
        tVTitleBarName?.text = getString(R.string.expension_d2d_survey)
        locationGPS = LocationGPS(this@AddNewHouseholdForExapnsionActivityNew)
        // The last known location is requested as the screen opens, so a fix may already be there
        // by the time the form is saved.
        locationGPS.getLastLocation()
        g = application as Global
        dataProvider = DataProvider(this@AddNewHouseholdForExapnsionActivityNew)
        validate = ValidateNew(this@AddNewHouseholdForExapnsionActivityNew)
        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        isFamilyYes = findViewById(R.id.isFamilyYes)
        isFamilyNo = findViewById(R.id.isFamilyNo)
        et_mauhallaBasti = findViewById(R.id.et_mauhallaBasti)
        et_hhno = findViewById(R.id.et_hhno)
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
        spinReligion = findViewById(R.id.spinReligion)
        spinSocialCategory = findViewById(R.id.spinSocialCategory)
        spinFamilyOccupation = findViewById(R.id.spinFamilyOccupation)
        spinFamilyHighEducation = findViewById(R.id.spinFamilyHighEducation)
        spinReasonForNoSurvey = findViewById(R.id.spinReasonForNoSurvey)
        etChildGrandParentsName = findViewById(R.id.etChildGrandParentsName)
        etLandMark = findViewById(R.id.etLandMark)

        llSocialBenefits = findViewById(R.id.llSocialBenefits)
        llFamilyBasicInfo = findViewById(R.id.llFamilyBasicInfo)
        gridExpansionHHchild = findViewById(R.id.gridExpansionHHchild)
        etEnrolledAndPresentGirls = findViewById(R.id.etEnrolledAndPresentGirls)
        etEnrolledAndPresentBoys = findViewById(R.id.etEnrolledAndPresentBoys)
        rgIsNeDoAvl = findViewById(R.id.rgIsNeDoAvl)
        isNeDoAvlYes = findViewById(R.id.isNeDoAvlYes)
        isNeDoAvlNo = findViewById(R.id.isNeDoAvlNo)
        tvAgeRangeQuestion = findViewById(R.id.tvAgeRangeQuestion)

        tvFamilyHighestQualificationNew = findViewById(R.id.tvFamilyHighestQualificationNew)

        // The !! throws if g.expansionSurveyType is null. Type 2 asks about children aged 5-14 and
        // reads no-survey reasons under "NSU". Every other value asks about ages 3-14 and uses
        // "NSR".
        expansionSurveyType = g.expansionSurveyType!!
        if (expansionSurveyType == 2) {
            noSurveyReasonFlag = "NSU"
            tvAgeRangeQuestion!!.text = "क्या इस घर में 5-14 वर्ष आयु वर्ग के कोई बच्चे है?"
            tvFamilyHighestQualificationNew!!.text  = "5-14 वर्ष की आयु के बच्चों के अलावा परिवार के सदस्य की उच्चतम शैक्षिक योग्यता क्या है?"
        } else {
            noSurveyReasonFlag = "NSR"
            tvAgeRangeQuestion!!.text = "क्या इस घर में 3-14 वर्ष आयु वर्ग के कोई बच्चे है?"
            tvFamilyHighestQualificationNew!!.text  = "3-14 वर्ष की आयु के बच्चों के अलावा परिवार के सदस्य की उच्चतम शैक्षिक योग्यता क्या है?"
        }
        // noSurveyReasonFlag is only ever "NSU" or "NSR" here, and it is set in the branch above.
        // That branch has to run before this query string is built and before
        // spinReasonForNoSurvey is filled.
        sqlNoSurveyReason =
            "select * from mstLookup where LookupFlag='$noSurveyReasonFlag' and Language='1' order by LookupCode"
        sqlReligion =
            "select * from mstLookup where LookupFlag='REL' and Language='1' order by LookupCode"
        // Social category leaves out LookupCode 5, and neither it nor occupation filters on
        // Language, unlike the other lookups.
        sqlSocialCategory =
            "select * from mstLookup where LookupFlag='CAH' and LookupCode not in (5) order by LookupCode"
        sqlOccupation =
            "select * from mstLookup where LookupFlag='FOD' order by LookupCode"
        sqlFamilyHighEducation =
            "select * from mstLookup where LookupFlag='FEM' and Language='1' order by LookupCode"
        // Social benefits are read from the database right away, while the other queries above are
        // only kept as strings.
        sqlSocialBenefits =
            dataProvider.getDynamicVal("select * from mstLookup where LookupFlag='FSS' and Language='1'")

        fillSpinnerLang(spinReligion, "REL", 1)
        fillSocialCategory(spinSocialCategory, "CAH")
        fillSpinnerNotIN(spinFamilyOccupation, "FOD")
        // The reason list follows the survey type through noSurveyReasonFlag, so its entries
        // change when expansionSurveyType changes.
        fillSpinnerLang(spinReasonForNoSurvey, noSurveyReasonFlag, 1)
        fillSpinnerLang(spinFamilyHighEducation, "FEM", 1)


        initView()
        fillgrid()
        // The listeners below are attached only after showdata(), so text that showdata() puts
        // into these fields does not go through their checks.
        showdata()

        // Each edit is checked, so typing past the limit clears the field at once instead of
        // waiting for save.
        ettotalbache?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                if (ettotalbache?.text.toString().isNotEmpty()) {
                    // The limit applies only while llAgeYes is shown. "16" raises the alert and
                    // empties the field, while "15" is kept.
                    if (validate.returnintValue(ettotalbache?.text.toString()) > 15 && llAgeYes?.isVisible==true) {
                        validate.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivityNew, "आप 15 से अधिक बच्चों को दर्ज नहीं कर सकते")
                        ettotalbache?.setText("")
                    }
                }
            }
        })


        btn_save!!.setOnClickListener {
            // saveHHData runs only when checkvalidation(1) returns 0. The field-level alerts below
            // warn but do not block the save on their own.
            if (checkvalidation(1) == 0) {
                saveHHData(0)
            }
        }

        etChildAbhibhavakMobile?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The all-zero number is handled first and is the only invalid number that gets
                // cleared. A number that fails checkMobileNo just raises the alert and stays in
                // the field. Both checks apply only while llAgeYes is shown.
                if (etChildAbhibhavakMobile?.text.toString() == "0000000000" && llAgeYes?.isVisible == true) {
                    validate.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivityNew,
                        "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
                    )
                    etChildAbhibhavakMobile?.setText("")
                } else if (etChildAbhibhavakMobile?.text.toString().isNotEmpty()) {
                    if (checkMobileNo(etChildAbhibhavakMobile?.text.toString()) == 0 && llAgeYes?.isVisible == true) {
                        validate.CustomAlertSaveIntent(
                            this@AddNewHouseholdForExapnsionActivityNew,
                            "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
                        )
                    }
                }
            }
        }

        et_mother?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The empty-name alert depends on llAgeYes being shown, but the one-letter alert
                // fires whether or not it is shown.
                if (llAgeYes?.isVisible == true && et_mother?.text.toString().trim { it <= ' ' }.isEmpty()) {
                    validate.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivityNew,
                        getString(R.string.entermothername)
                    )
                } else if (et_mother?.text.toString().trim { it <= ' ' }.length == 1) {
                    validate.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivityNew,
                        "माता के नाम में कम से कम 2 अक्षर होने चाहिए"
                    )
                }
            }
        }
        et_mother?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Lowercasing and trimming happen before the comparison, so "RamAAA " is caught the
            // same way as "ramaaa".
            override fun afterTextChanged(s: Editable) {
                val regex = Pattern.compile(CONSECUTIVE_PATTERN)
                val lowercase =
                    s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = lowercase.length
                val matcher = regex.matcher(lowercase)
                // Clear the name when it ends in three equal letters or hasConsecutiveLetters flags it
                if (!(length >= 3 && lowercase[length - 1] == lowercase[length - 2] && lowercase[length - 2] == lowercase[length - 3])
                    && !hasConsecutiveLetters(lowercase)
                ) {
                    return
                }
               validate.CustomAlertSaveIntent(
                   this@AddNewHouseholdForExapnsionActivityNew,
                   getString(R.string.seriesnameerror)
               )
                // Setting the text here fires this watcher again with an empty string. The
                // three-letter test cannot match an empty string.
                et_mother?.setText("")
            }
        })

        et_father?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Unlike the mother's name, both the empty and the one-letter checks here apply
                // only while llAgeYes is shown.
                if (et_father?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes?.isVisible == true) {
                    validate.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivityNew, "कृपया पिता का नाम दर्ज करें "
                    )
                } else if (et_father?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes!!.isVisible) {
                    validate.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivityNew,
                        "पिता के नाम में कम से कम 2 अक्षर होने चाहिए"
                    )
                }
            }
        }

        et_father?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // This is the same series check as for the mother's name. A name like "aab" passes the
            // three-letter test, while "baaa" is cleared.
            override fun afterTextChanged(s: Editable) {
                val regex = Pattern.compile(CONSECUTIVE_PATTERN)
                val lowercase =
                    s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = lowercase.length
                val matcher = regex.matcher(lowercase)
                // Clear the name when it ends in three equal letters or hasConsecutiveLetters flags it
                if (!(length >= 3 && lowercase[length - 1] == lowercase[length - 2] && lowercase[length - 2] == lowercase[length - 3])
                    && !hasConsecutiveLetters(lowercase)
                ) {
                    return
                }
               validate.CustomAlertSaveIntent(
                   this@AddNewHouseholdForExapnsionActivityNew,
                   getString(R.string.seriesnameerror)
               )
                et_father?.setText("")
            }
        })

        etChildAbhibhavak?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The guardian name checks depend on tblChildAbibhawakName being shown, not on
                // llAgeYes, so they follow the child-lives-with-parents answer.
                if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.isEmpty() && tblChildAbibhawakName!!.isVisible) {
                    validate.CustomAlertSaveIntent(
                        this,
                        getString(R.string.enter_child_parent_name)
                    )
                } else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length == 1 && tblChildAbibhawakName!!.isVisible) {
                    validate.CustomAlertSaveIntent(
                        this@AddNewHouseholdForExapnsionActivityNew,
                        "अभिभावक (संरक्षक) के नाम में कम से कम 2 अक्षर होने चाहिए"
                    )
                }
            }
        }

        etChildAbhibhavak?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // This is the same series check as for the parent names. A hit clears the guardian
            // name and raises seriesnameerror.
            override fun afterTextChanged(s: Editable) {
                val regex = Pattern.compile(CONSECUTIVE_PATTERN)
                val lowercase =
                    s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = lowercase.length
                val matcher = regex.matcher(lowercase)
                // Clear the name when it ends in three equal letters or hasConsecutiveLetters flags it
                if (!(length >= 3 && lowercase[length - 1] == lowercase[length - 2] && lowercase[length - 2] == lowercase[length - 3])
                    && !hasConsecutiveLetters(lowercase)
                ) {
                    return
                }
               validate.CustomAlertSaveIntent(
                   this@AddNewHouseholdForExapnsionActivityNew,
                   getString(R.string.seriesnameerror)
               )
                etChildAbhibhavak?.setText("")
            }
        })

        etChildGrandParentsName?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The grandparent name checks apply only while llAgeYes is shown, whether the
                // field is empty or holds one letter.
                if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }
                        .isEmpty() && llAgeYes?.isVisible == true
                ) {
                    validate.CustomAlertSaveIntent(
                        this,
                        getString(R.string.enter_child_grand_parent_name_new)
                    )
                } else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }
                        .length == 1 && llAgeYes?.isVisible == true
                ) {
                    validate.CustomAlertSaveIntent(
                        this,
                        "बच्चे के दादा के नाम में कम से कम 2 अक्षर होने चाहिए"
                    )
                }
            }
        }

        etChildGrandParentsName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // This is the same series check as for the other name fields. Trailing spaces are
            // trimmed first, so "aaa  " is still cleared.
            override fun afterTextChanged(s: Editable) {
                val regex = Pattern.compile(CONSECUTIVE_PATTERN)
                val lowercase =
                    s.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                val length = lowercase.length
                val matcher = regex.matcher(lowercase)
                // Clear the name when it ends in three equal letters or hasConsecutiveLetters flags it
                if (!(length >= 3 && lowercase[length - 1] == lowercase[length - 2] && lowercase[length - 2] == lowercase[length - 3])
                    && !hasConsecutiveLetters(lowercase)
                ) {
                    return
                }
                validate.CustomAlertSaveIntent(
                    this@AddNewHouseholdForExapnsionActivityNew,
                    getString(R.string.seriesnameerror)
                )
                etChildGrandParentsName?.setText("")
            }
        })
    }

    private var btn_close: Button? = null

    companion object {
        /**
         * As a companion property it is shared by every instance of this screen.
         */
        private lateinit var CONSECUTIVE_PATTERN: String
        /**
         * Returns 1 only for a 10-digit number whose first digit is 6 to 9, and 0 otherwise. Null,
         * empty and the literal text "null" all give 0 before the pattern is tried. For example,
         * "9876543210" gives 1, while "5876543210" and "98765" give 0.
         */
        fun checkMobileNo(mobileNo: String?): Int {
            var status = 1
            if (mobileNo.isNullOrEmpty() || mobileNo == "null") {
                return 0
            }
            val mmobileNo =
                "[6-9]{1}[0-9]{9}"
            // matches() has to cover the whole string, so extra characters before or after the ten
            // digits fail the check.
            status = if (!Pattern.compile(mmobileNo).matcher(mobileNo).matches()) {
                0
            } else 1
            return status
        }
    }


}
