/*
 * Records one household for an expansion survey. It shows a question form whose sections appear
 * and disappear with the radio answers, checks the answers and writes them to
 * tblHousholdExpansionNew through DataProvider. The Global application object carries the shared
 * state, above all the household's unique code and the village code, which link this record to its
 * child rows in tblSurveyExpansionNew shown in a grid. onCreate binds the views, fills the lookup
 * spinners, registers listeners in initView, draws the child grid, loads any saved record with
 * showdata and only then adds the text watchers. Saving runs checkvalidation, which returns 0 only
 * when none of its checks fails, and then saveHHData, which inserts a new row or updates the
 * existing one.
 */
package com.zenmevia.educategirl.d2dexpnsionnew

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
import android.view.View.OnFocusChangeListener
import android.view.Window
import androidx.core.view.isVisible
import com.zenmevia.educategirl.R
import java.util.Locale
import android.content.ContentValues
import com.zenmevia.educategirl.Constant
import android.view.View
import android.content.Intent
import android.widget.AdapterView
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Each yes/no radio answer is held in an Int field as 0 for unanswered, 1 for yes and 2 for no.
 * These are the values saved to and reloaded from the household row, and many checks and listeners
 * test them against exactly these three values.
 */
class AddNewHouseholdForExapnsionActivityNew : Activity() {

    lateinit var g: Global
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    /**
     * 0 while no saved row was found, 1 once showdata loaded one; checkvalidation picks its
     * duplicate HH-number query by it, and the add-child icon combines it with isedited to refuse
     * new children.
     */
    private var ishow: Int = 0
    /**
     * Set to 1 by showdata when the saved no-survey reason is 5 or 6. It keeps the add-child icon
     * usable on an edited record and makes checkvalidation refuse a changed HH number;
     * checkvalidation resets it to 0 when that refusal fires, so the warning is shown once.
     */
    private var surveyReason: Int = 0
    /**
     * IsEdited column of the loaded row as text; "1" hides the save button unless the reason is 5
     * or 6, and blocks the add-child icon unless surveyReason is 1.
     */
    private var isedited: String? = ""
    var rgagegroup: RadioGroup? = null
    var isWomenAge18_30 = 0
    var etFamilyAnnualIncome: EditText? = null

    /**
     * The sql* query strings repeat the filter and order of the queries in the fill functions,
     * where position 0 of each spinner is the added Select entry. validate.returnID and
     * validate.returnpos are given these strings together with the spinner, so a change to a fill
     * query has to be mirrored here.
     */
    private var sqlSocialCategory: String = ""
    var llSocialBenefits: LinearLayout? = null
    private var tblsocial: TableRow? = null
    private var tblsocialvalue: TableRow? = null
    var radioWomenAge18_30NoInner: RadioButton? = null
    var llAgeNo: LinearLayout? = null
    var tvwt: TextView? = null
    var tblgrid: TableRow? = null
    var isFamilyParticipate = 0


    private var tblChildAbibhawak: TableRow? = null
    private var gridExpansionHHchild: GridView? = null
    private var ivadd: ImageView? = null
    var radioAgeyes: RadioButton? = null
    var btn_save: Button? = null

    /**
     * Reassigned by each fill call, so after onCreate it holds the adapter of the last spinner
     * filled, the highest-education spinner.
     */
    private var adapter: ArrayAdapter<String>? = null
    var btn_close: Button? = null
    /**
     * LookupFlag for the no-survey reason list, chosen in onCreate from the survey type before the
     * reason spinner is filled and before sqlNoSurveyReason is built from it.
     */
    private var noSurveyReasonFlag = ""
    var isWomenAge18_30Inner = 0
    var ettotalbache: EditText? = null
    private var tbl1830value: TableRow? = null
    var rgWomenAge18_30Inner: RadioGroup? = null
    var etChildGrandParentsName: EditText? = null
    private var sqlReligion = ""
    var et_hhno: EditText? = null
    private var tblCountWomenInnerValue: TableRow? = null
    /**
     * HH number as loaded from the saved row; checkvalidation compares the typed number to it,
     * ignoring case, while surveyReason is 1.
     */
    private var houseno: String? = ""
    private var isNeDoAvl = 0
    /**
     * Copied from Global in onCreate; 2 switches the question labels to the 5-14 age range and the
     * reason list to flag NSU, any other value gives 3-14 and NSR.
     */
    private var expansionSurveyType = 0
    var AgeGroup = 0
    private var sqlNoSurveyReason = ""
    var radioAgeno: RadioButton? = null
    var et_mauhallaBasti: EditText? = null
    private var spinFamilyOccupation: Spinner? = null
    private var tvAgeRangeQuestion: TextView? = null
    var etChildAbhibhavakMobile: EditText? = null
    var tVTitleBarName: TextView? = null
    var tblTotalwomen18_30Count: TableRow? = null
    private var tblFamilyAnnualIncomeValue: TableRow? = null
    private var sqlOccupation = ""
    var isFamilyNo: RadioButton? = null
    private var tblFamilyAnnualIncome: TableRow? = null
    private var tblParentMobile: TableRow? = null
    private var spinSocialCategory: Spinner? = null
    private var tblParentMobileValue: TableRow? = null
    var radioWomenAge18_30No: RadioButton? = null
    private var tbl1830: TableRow? = null
    private var tblCountWomenInner: TableRow? = null
    var et_mother: EditText? = null
    var et_father: EditText? = null
    var radioChildLiveWithParentsYes: RadioButton? = null
    var etLandMark: EditText? = null
    private var spinReasonForNoSurvey: Spinner? = null
    var llFamilyParticipate: LinearLayout? = null
    private var spinFamilyHighEducation: Spinner? = null
    var isFamilyYes: RadioButton? = null
    var llFamilyBasicInfo: LinearLayout? = null
    var radioChildLiveWithParentsNo: RadioButton? = null
    private var tvFamilyHighestQualificationNew: TextView? = null
    var rgIsChildLiveWithParents: RadioGroup? = null
    var etChildAbhibhavak: EditText? = null
    var llAgeYes: LinearLayout? = null
    private var sqlFamilyHighEducation: String = ""

    /**
     * Unlike the other sql* fields this holds result rows, the FSS lookups read once in onCreate,
     * not a query string.
     */
    private var sqlSocialBenefits: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Created and asked for its last location at the start of onCreate; latitude() and longitude()
     * read it when a household is saved.
     */
    private lateinit var locationGPS: LocationGPS
    var radioWomenAge18_30Yes: RadioButton? = null
    var isChildLiveWithParents = 0
    var tblTotalwomen18_30: TableRow? = null
    private var tblChildAbibhawakName: TableRow? = null
    private var rgIsNeDoAvl: RadioGroup? = null
    var radioWomenAge18_30YesInner: RadioButton? = null
    var rgIsFamilyParticipate: RadioGroup? = null
    var rgWomenAge18_30: RadioGroup? = null
    private var isNeDoAvlYes: RadioButton? = null
    private var etEnrolledAndPresentGirls: EditText? = null

    private var spinReligion: Spinner? = null
    var etTotalWomen: EditText? = null
    var etTotalWomenInner: EditText? = null
    private var isNeDoAvlNo: RadioButton? = null
    private var etEnrolledAndPresentBoys: EditText? = null

    companion object {

        private val CONSECUTIVE_PATTERN = ".*(abc|def|xyz|mno).*"

        /**
         * Returns 1 when the whole text is ten digits starting with 6 to 9, else 0; null, the text
         * "null" and the empty string give 0. For example "6123456789" gives 1, while "5123456789"
         * and the nine-digit "612345678" give 0. The callers in this class skip it for empty text,
         * which leaves the guardian mobile number optional.
         */
        fun checkMobileNo(mobileNo:String?): Int {
            if (mobileNo == null || mobileNo == "null" || mobileNo.length == 0) {
                return 0
            } else {
                val pattern = Pattern.compile("[6-9]{1}[0-9]{9}")
                val matcher = pattern.matcher(mobileNo)
                return if (matcher.matches()) 1 else 0
            }
        }
    
    }



    /**
     * The get/set pairs from here down to the TextView pair each read or write one backing field
     * and run no listener or visibility change.
     */
    fun getTblChildAbibhawak(): TableRow? {
        return tblChildAbibhawak
    }

    fun setTblChildAbibhawak(tblChildAbibhawak: TableRow?) {
        this.tblChildAbibhawak = tblChildAbibhawak
    }

    fun getTblChildAbibhawakName(): TableRow? {
        return tblChildAbibhawakName
    }

    fun setTblChildAbibhawakName(tblChildAbibhawakName: TableRow?) {
        this.tblChildAbibhawakName = tblChildAbibhawakName
    }

    fun getTblParentMobileValue(): TableRow? {
        return tblParentMobileValue
    }

    fun setTblParentMobileValue(tblParentMobileValue: TableRow?) {
        this.tblParentMobileValue = tblParentMobileValue
    }

    fun getTblParentMobile(): TableRow? {
        return tblParentMobile
    }

    fun setTblParentMobile(tblParentMobile: TableRow?) {
        this.tblParentMobile = tblParentMobile
    }

    fun getTblCountWomenInner(): TableRow? {
        return tblCountWomenInner
    }

    fun setTblCountWomenInner(tblCountWomenInner: TableRow?) {
        this.tblCountWomenInner = tblCountWomenInner
    }

    fun getTblCountWomenInnerValue(): TableRow? {
        return tblCountWomenInnerValue
    }

    fun setTblCountWomenInnerValue(tblCountWomenInnerValue: TableRow?) {
        this.tblCountWomenInnerValue = tblCountWomenInnerValue
    }

    fun getTblFamilyAnnualIncomeValue(): TableRow? {
        return tblFamilyAnnualIncomeValue
    }

    fun setTblFamilyAnnualIncomeValue(tblFamilyAnnualIncomeValue: TableRow?) {
        this.tblFamilyAnnualIncomeValue = tblFamilyAnnualIncomeValue
    }

    fun getTblFamilyAnnualIncome(): TableRow? {
        return tblFamilyAnnualIncome
    }

    fun setTblFamilyAnnualIncome(tblFamilyAnnualIncome: TableRow?) {
        this.tblFamilyAnnualIncome = tblFamilyAnnualIncome
    }

    fun getTblsocial(): TableRow? {
        return tblsocial
    }

    fun setTblsocial(tblsocial: TableRow?) {
        this.tblsocial = tblsocial
    }

    fun getTblsocialvalue(): TableRow? {
        return tblsocialvalue
    }

    fun setTblsocialvalue(tblsocialvalue: TableRow?) {
        this.tblsocialvalue = tblsocialvalue
    }

    fun getTbl1830(): TableRow? {
        return tbl1830
    }

    fun setTbl1830(tbl1830: TableRow?) {
        this.tbl1830 = tbl1830
    }

    fun getTbl1830value(): TableRow? {
        return tbl1830value
    }

    fun setTbl1830value(tbl1830value: TableRow?) {
        this.tbl1830value = tbl1830value
    }

    fun getSpinReligion(): Spinner? {
        return spinReligion
    }

    fun setSpinReligion(spinReligion: Spinner?) {
        this.spinReligion = spinReligion
    }

    fun getSpinSocialCategory(): Spinner? {
        return spinSocialCategory
    }

    fun setSpinSocialCategory(spinSocialCategory: Spinner?) {
        this.spinSocialCategory = spinSocialCategory
    }

    fun getSpinFamilyOccupation(): Spinner? {
        return spinFamilyOccupation
    }

    fun setSpinFamilyOccupation(spinFamilyOccupation: Spinner?) {
        this.spinFamilyOccupation = spinFamilyOccupation
    }

    fun getSpinFamilyHighEducation(): Spinner? {
        return spinFamilyHighEducation
    }

    fun setSpinFamilyHighEducation(spinFamilyHighEducation: Spinner?) {
        this.spinFamilyHighEducation = spinFamilyHighEducation
    }

    fun getSpinReasonForNoSurvey(): Spinner? {
        return spinReasonForNoSurvey
    }

    fun setSpinReasonForNoSurvey(spinReasonForNoSurvey: Spinner?) {
        this.spinReasonForNoSurvey = spinReasonForNoSurvey
    }

    fun getAdapter(): ArrayAdapter<String>? {
        return adapter
    }

    fun setAdapter(adapter: ArrayAdapter<String>?) {
        this.adapter = adapter
    }

    fun getSqlReligion(): String {
        return sqlReligion
    }

    fun setSqlReligion(sqlReligion: String) {
        this.sqlReligion = sqlReligion
    }

    fun getSqlNoSurveyReason(): String {
        return sqlNoSurveyReason
    }

    fun setSqlNoSurveyReason(sqlNoSurveyReason: String) {
        this.sqlNoSurveyReason = sqlNoSurveyReason
    }

    fun getSqlOccupation(): String {
        return sqlOccupation
    }

    fun setSqlOccupation(sqlOccupation: String) {
        this.sqlOccupation = sqlOccupation
    }

    fun getSqlSocialCategory(): String {
        return sqlSocialCategory
    }

    fun setSqlSocialCategory(sqlSocialCategory: String) {
        this.sqlSocialCategory = sqlSocialCategory
    }

    fun getSqlFamilyHighEducation(): String {
        return sqlFamilyHighEducation
    }

    fun setSqlFamilyHighEducation(sqlFamilyHighEducation: String) {
        this.sqlFamilyHighEducation = sqlFamilyHighEducation
    }

    fun getHouseno(): String? {
        return houseno
    }

    fun setHouseno(houseno: String?) {
        this.houseno = houseno
    }

    /**
     * Reading the lateinit field before onCreate has set it throws
     * UninitializedPropertyAccessException.
     */
    fun getLocationGPS(): LocationGPS? {
        return locationGPS
    }

    /**
     * The !! throws a NullPointerException when called with null, because the backing field is a
     * non-null lateinit.
     */
    fun setLocationGPS(locationGPS: LocationGPS?) {
        this.locationGPS = locationGPS!!
    }

    fun getSqlSocialBenefits(): ArrayList<HashMap<String, String>> {
        return sqlSocialBenefits
    }

    fun setSqlSocialBenefits(sqlSocialBenefits: ArrayList<HashMap<String, String>>) {
        this.sqlSocialBenefits = sqlSocialBenefits
    }

    fun getGridExpansionHHchild(): GridView? {
        return gridExpansionHHchild
    }

    fun setGridExpansionHHchild(gridExpansionHHchild: GridView?) {
        this.gridExpansionHHchild = gridExpansionHHchild
    }

    fun getIvadd(): ImageView? {
        return ivadd
    }

    fun setIvadd(ivadd: ImageView?) {
        this.ivadd = ivadd
    }

    fun getIshow(): Int {
        return ishow
    }

    fun setIshow(ishow: Int) {
        this.ishow = ishow
    }

    fun getSurveyReason(): Int {
        return surveyReason
    }

    fun setSurveyReason(surveyReason: Int) {
        this.surveyReason = surveyReason
    }

    fun getIsedited(): String? {
        return isedited
    }

    fun setIsedited(isedited: String?) {
        this.isedited = isedited
    }

    fun getEtEnrolledAndPresentGirls(): EditText? {
        return etEnrolledAndPresentGirls
    }

    fun setEtEnrolledAndPresentGirls(etEnrolledAndPresentGirls: EditText?) {
        this.etEnrolledAndPresentGirls = etEnrolledAndPresentGirls
    }

    fun getEtEnrolledAndPresentBoys(): EditText? {
        return etEnrolledAndPresentBoys
    }

    fun setEtEnrolledAndPresentBoys(etEnrolledAndPresentBoys: EditText?) {
        this.etEnrolledAndPresentBoys = etEnrolledAndPresentBoys
    }

    fun getRgIsNeDoAvl(): RadioGroup? {
        return rgIsNeDoAvl
    }

    fun setRgIsNeDoAvl(rgIsNeDoAvl: RadioGroup?) {
        this.rgIsNeDoAvl = rgIsNeDoAvl
    }

    /**
     * These functions share their names with the private fields; the no-argument form returns the
     * field, and the matching setters drop the is prefix.
     */
    fun isNeDoAvlYes(): RadioButton? {
        return isNeDoAvlYes
    }

    fun setNeDoAvlYes(isNeDoAvlYes: RadioButton?) {
        this.isNeDoAvlYes = isNeDoAvlYes
    }

    fun isNeDoAvlNo(): RadioButton? {
        return isNeDoAvlNo
    }

    fun setNeDoAvlNo(isNeDoAvlNo: RadioButton?) {
        this.isNeDoAvlNo = isNeDoAvlNo
    }

    fun isNeDoAvl(): Int {
        return isNeDoAvl
    }

    fun setNeDoAvl(isNeDoAvl: Int) {
        this.isNeDoAvl = isNeDoAvl
    }

    fun getExpansionSurveyType(): Int {
        return expansionSurveyType
    }

    fun setExpansionSurveyType(expansionSurveyType: Int) {
        this.expansionSurveyType = expansionSurveyType
    }

    fun getNoSurveyReasonFlag(): String {
        return noSurveyReasonFlag
    }

    fun setNoSurveyReasonFlag(noSurveyReasonFlag: String) {
        this.noSurveyReasonFlag = noSurveyReasonFlag
    }

    fun getTvAgeRangeQuestion(): TextView? {
        return tvAgeRangeQuestion
    }

    fun setTvAgeRangeQuestion(tvAgeRangeQuestion: TextView?) {
        this.tvAgeRangeQuestion = tvAgeRangeQuestion
    }

    fun getTvFamilyHighestQualificationNew(): TextView? {
        return tvFamilyHighestQualificationNew
    }

    fun setTvFamilyHighestQualificationNew(tvFamilyHighestQualificationNew: TextView?) {
        this.tvFamilyHighestQualificationNew = tvFamilyHighestQualificationNew
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView and its layout set
        // after it, as the Android window API requires; tVTitleBarName is then found inside that
        // title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_add_new_household_for_exapnsion_new)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        tvwt = findViewById(R.id.tvwt)
        tVTitleBarName?.text = getString(R.string.expension_d2d_survey)
        locationGPS = LocationGPS(this@AddNewHouseholdForExapnsionActivityNew)
        locationGPS.getLastLocation()
        // g is assigned here because the survey type read below and every query built from the
        // village and household codes depend on it.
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

        // The !! throws when Global holds no survey type, so this screen needs that value set
        // before it starts.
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
        // Built after the flag is chosen, so this query covers the same rows as the list the
        // reason spinner is filled with.
        sqlNoSurveyReason =
            "select * from mstLookup where LookupFlag='$noSurveyReasonFlag' and Language='1' order by LookupCode"
        sqlReligion =
            "select * from mstLookup where LookupFlag='REL' and Language='1' order by LookupCode"
        sqlSocialCategory =
            "select * from mstLookup where LookupFlag='CAH' and LookupCode not in (5) order by LookupCode"
        sqlOccupation =
            "select * from mstLookup where LookupFlag='FOD' order by LookupCode"
        sqlFamilyHighEducation =
            "select * from mstLookup where LookupFlag='FEM' and Language='1' order by LookupCode"
        sqlSocialBenefits =
            dataProvider.getDynamicVal("select * from mstLookup where LookupFlag='FSS' and Language='1'")

        // Each spinner gets a Select entry at position 0 followed by the Description of each
        // lookup row in LookupCode order.
        fillSpinnerLang(spinReligion, "REL", 1)
        fillSocialCategory(spinSocialCategory, "CAH")
        fillSpinnerNotIN(spinFamilyOccupation, "FOD")
        fillSpinnerLang(spinReasonForNoSurvey, noSurveyReasonFlag, 1)
        fillSpinnerLang(spinFamilyHighEducation, "FEM", 1)


        // initView must run before showdata: the radio listeners it registers fire when showdata
        // checks the saved answers, and they show the matching sections. fillgrid runs first so
        // the grid already holds the saved child rows when a listener makes it visible.
        initView()
        fillgrid()
        showdata()

        // The text watchers and focus listeners are added only after showdata, so the values it
        // loads are neither checked nor cleared by them.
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
                // With the children section visible, 16 is rejected and cleared while 15 stays.
                // Clearing fires this watcher again with an empty string, which the isNotEmpty
                // check stops.
                if (ettotalbache?.text.toString().isNotEmpty()) {
                    if (validate.returnintValue(ettotalbache?.text.toString()) > 15 && llAgeYes?.isVisible==true) {
                        validate.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivityNew, "आप 15 से अधिक बच्चों को दर्ज नहीं कर सकते")
                        ettotalbache?.setText("")
                    }
                }
            }
        })


        // flag 1 makes checkvalidation also require at least one child row when the grid is shown;
        // saveHHData(0) then ends in the success dialog, or in the short-duration warning first.
        btn_save!!.setOnClickListener {
            if (checkvalidation(1) == 0) {
                saveHHData(0)
            }
        }

        etChildAbhibhavakMobile?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // All zeros is cleared, while any other text failing checkMobileNo only raises the
                // alert and is kept; an empty field passes. Both checks apply only while llAgeYes
                // is visible.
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
                // The empty check applies only while the children section is visible, but a
                // one-letter name is reported whatever is shown.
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

            override fun afterTextChanged(s: Editable) {
                // The text is lowercased with the default locale and trimmed first, so "ABC" is
                // caught like "abc". "raaa" ends in three equal characters and "xabc" holds an
                // ascending run, so both are cleared after the alert, while "abd" passes. Clearing
                // fires the watcher again with an empty string, which returns early because it is
                // shorter than 3 and has no run.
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
                et_mother?.setText("")
            }
        })

        et_father?.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Unlike the mother's name, both the empty check and the one-letter check here
                // apply only while the children section is visible.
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

            override fun afterTextChanged(s: Editable) {
                // Same test as the mother's name watcher; a rejected value empties et_father,
                // which re-enters this watcher with an empty string and returns.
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
                // Both checks run only while the guardian name row is shown, which the no answer
                // of rgIsChildLiveWithParents does.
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
            override fun afterTextChanged(s: Editable) {
                // Same three-equal-characters and ascending-run test as the parents' names,
                // applied to the guardian name.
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
                // The grandparent name is checked only while the children section is visible,
                // empty first and then a single character.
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
            override fun afterTextChanged(s: Editable) {
                // Same test again; a rejected grandparent name is emptied, and the emptied text
                // passes the early return.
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


    /**
     * Reads the helper's latitude text at save time; the !! adds no check because the property is
     * non-null.
     */
    fun latitude():String {
        return locationGPS!!.latitude
    }

    fun longitude():String {
        return locationGPS!!.longitude
    }

    /**
     * chkinsert is 0 from the save button and 1 from the add-child icon. The values collected are
     * the same in both cases; chkinsert only decides whether a first insert sets the CheckInsert
     * preference, whether the duration check can warn and whether the success dialog is shown.
     */
    private fun saveHHData(chkinsert: Int) {
        var cv = ContentValues()

        // returnID is given the same query that filled the reason spinner, so it can turn the
        // selected position into a LookupCode.
        val NoSurveyReasonID =validate.returnID(this,spinReasonForNoSurvey!!,sqlNoSurveyReason, "LookupCode")
        // Collect form values for tblHousholdExpansionNew
        cv.put("MohallaName", et_mauhallaBasti?.text.toString().trim())
        cv.put("HHNo", et_hhno?.text.toString().trim())
        cv.put("IsHHParticipate",isFamilyParticipate)
        cv.put("IsChildAge3_14",AgeGroup)
        cv.put("NoSurveyReason",NoSurveyReasonID)
        cv.put("IsWomenNotPass10Avl18_30",isWomenAge18_30)
        cv.put("TotalWomen",validate.returnintValue(etTotalWomen?.text.toString()))
        cv.put("MotherName",et_mother?.text.toString())
        cv.put("TotalChild",validate.returnintValue(ettotalbache?.text.toString()))
        cv.put("FatherName",et_father?.text.toString())
        cv.put("IsChildLiveWithParents",isChildLiveWithParents)
        cv.put("GuardianName",etChildAbhibhavak?.text.toString())
        cv.put("GuardianMobileNo",etChildAbhibhavakMobile?.text.toString())
        cv.put("GrandParentName",etChildGrandParentsName?.text.toString())
        cv.put("Religion",validate.returnID(this,spinReligion!!,sqlReligion, "LookupCode"))
        cv.put("SocialCategory",validate.returnID(this,spinSocialCategory!!,sqlSocialCategory, "LookupCode"))
        cv.put("FamilyOccupation",validate.returnID(this,spinFamilyOccupation!!,sqlOccupation, "LookupCode"))
        cv.put("LandMark",etLandMark?.text.toString())
        cv.put("IsWomenNotPass10Avl18_30Inner",isWomenAge18_30Inner)
        cv.put("TotalWomenNotPassed",validate.returnintValue(etTotalWomenInner?.text.toString()))
        cv.put("FamilyAnnualIncome",etFamilyAnnualIncome?.text.toString())
        cv.put("FamilyHighEducation",validate.returnID(this,spinFamilyHighEducation!!,sqlFamilyHighEducation, "LookupCode"))
        // Coordinates come from the LocationGPS helper at the moment of saving, not from when the
        // form was opened.
        cv.put("Latitude", latitude())
        cv.put("Longitude", longitude())
        cv.put("IsEdited", 0)
        cv.put("EnrolledPresentGirls",validate.returnintValue(etEnrolledAndPresentGirls!!.text.toString()))
        cv.put("EnrolledPresentBoys",validate.returnintValue(etEnrolledAndPresentBoys!!.text.toString()))
        cv.put("IsDoNeAvailable",isNeDoAvl)

        // Counts the child rows linked to this household by UniqueHHCode in the current village,
        // with the IsDeleted=1 filter this class uses for all listed rows.
        var count=dataProvider.getMaxRecord("select count(*) from tblSurveyExpansionNew where VillageCode='"+g.getsGlobalVillage()+"' and IsDeleted=1 and UniqueHHCode='"+g.getUniqueHHCodeExp()+"'")
        // Children already added to this household must be removed before it can be marked as not eligible
        if(count >0 && (isFamilyParticipate==2 || AgeGroup==2 || isNeDoAvl==2)){
            // The singular Hindi word forms are used only when count is 1; with 3 children the
            // message keeps the plural forms and names 3.
            var text="बच्चों"
            var house="उन्हें"
            if(count==1){
                text="बच्चे"
                house="उसको"
            }
            validate.CustomAlertSaveIntent(this,"आपने इस घर में "+count+" "+text+" को जोड़ा है। कृपया पहले "+house+" हटा दें")
        }else {

            // checked is 1 only when the short-duration warning was shown. The record is saved in
            // that case too, and the warning's OK button then opens the success dialog.
            var checked = checkTimeDuration(chkinsert)

            if (checked == 0 || checked == 1) {
                // The key column and its value are handed to DataProvider.Save; the value is read
                // here, before the insert branch stores a new code in Global.
                var arrGroupCol = arrayOf("UniqueCode")
                var arrGroupVal = arrayOf(g.getUniqueHHCodeExp())
                // An empty or null household code means no row exists yet, so a new one is
                // inserted with a fresh code from validate.random().
                if (g.getUniqueHHCodeExp()==null || g.getUniqueHHCodeExp().length==0) {

                    if (chkinsert == 1) {
                        // CheckInsert set to 1 is what later lets checkTimeDuration warn about a
                        // short survey; it is set only when the first save comes from the
                        // add-child icon.
                        validate.SaveSharepreferenceInt(Constant.CheckInsert, 1)
                    }

                    var code = validate.random()
                    cv.put("UniqueCode", code)
                    cv.put("VillageCode", g.getsGlobalVillage())
                    cv.put("CreatedBy", g.getSglobalUser())
                    cv.put("CreatedOn", validate.getdate())
                    cv.put("VersionName", validate.getVersion(this))
                    cv.put("Batch", 0)
                    cv.put("IsDeleted", 1)
                    cv.put("SurveyStartTime", validate.RetriveSharepreferenceString(Constant.SurveyStartTimeExp))
                    cv.put("SurveyEndTime", validate.getdatetime())
                    cv.put("IsConsent", validate.RetriveSharepreferenceInt(Constant.IsRecord))
                    // Global gets the new code before Save, so the child screen started next and
                    // later runs of showdata and fillgrid address this household.
                    g.setUniqueHHCodeExp(code)
                    dataProvider.Save(cv, "tblHousholdExpansionNew", arrGroupCol,arrGroupVal, 0)

                } else {
                    if(g.getUniqueHHCodeExp() != null) {
                        if(g.getUniqueHHCodeExp().length > 0) {


                            // SurveyEndTime is refreshed only while a survey start time is stored;
                            // the update stamps come from validate.getdate() and
                            // validate.getdatetime().
                            if (validate.RetriveSharepreferenceString(Constant.SurveyStartTimeExp) != ""){
                                cv.put("SurveyEndTime", validate.getdatetime())
                            }


                            cv.put("UpdatedBy", g.getSglobalUser())
                            cv.put("UpdatedOn", validate.getdate())
                            cv.put("UpdatedOnDateTime", validate.getdatetime())

                            // A stored modify start time marks an edit session: Batch goes back to
                            // 0 and the modify window is written with the current time as its end.
                            if (validate.RetriveSharepreferenceString(Constant.SurveyModifyStartTimeExp) != "") {
                                cv.put("Batch", 0)
                                cv.put("SurveyModifyStartTime", validate.RetriveSharepreferenceString(
                                    Constant.SurveyModifyStartTimeExp))
                                cv.put("SurveyModifyEndTime", validate.getdatetime())
                            }
                            dataProvider.Save(cv,"tblHousholdExpansionNew",arrGroupCol,arrGroupVal,1)
                        }
                    }
                }

                // The success dialog, whose OK returns to the survey list, appears only for the
                // save button and only when no warning was shown.
                if(chkinsert == 0 && checked == 0)
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

            }
        }
    }

    // Loads the saved household expansion record into the form widgets, or fills the
    // mohalla name from the last deleted record of the village when nothing is saved.
    fun showdata() {
        // With an empty code in Global no row matches this query and the else branch runs.
        var list = java.util.ArrayList<HashMap<String, String>>()
        var selectQuery = "select * from tblHousholdExpansionNew where UniqueCode="  + "'" + g.uniqueHHCodeExp + "' and VillageCode=" + "'" + g.sGlobalVillage + "'"
        list = dataProvider.getDynamicVal(selectQuery)
        if (list.size > 0) {
            // ishow and isedited are read later by checkvalidation and by the add-child icon.
            ishow = 1
            isedited = list[0]["IsEdited"]
            et_mauhallaBasti?.setText(list[0]["MohallaName"])
            houseno = list[0]["HHNo"]
            et_hhno?.setText(houseno)
            isFamilyParticipate = validate.returnintValue(list[0]["IsHHParticipate"].toString())
            // Checking a radio button here fires the group's listener from initView, which sets
            // the Int field again and shows or hides the matching sections.
            when (isFamilyParticipate) {
                1 -> {
                    isFamilyYes?.isChecked = true
                }
                2 -> {
                    isFamilyNo?.isChecked = true
                }
            }
            // For the no answer the age listener clears the parent, guardian and family fields,
            // which is why those texts are restored further down and not before.
            AgeGroup = validate.returnintValue(list[0]["IsChildAge3_14"].toString())
            when (AgeGroup) {
                1 -> {
                    radioAgeyes?.isChecked = true
                }
                2 -> {
                    radioAgeno?.isChecked = true
                }
            }
            // Restored after the age group because the age listener's yes branch clears this
            // group.
            isWomenAge18_30 = validate.returnintValue(list[0]["IsWomenNotPass10Avl18_30"].toString())
            when (isWomenAge18_30) {
                1 -> {
                    radioWomenAge18_30Yes?.isChecked = true

                }
                2 -> {
                    radioWomenAge18_30No?.isChecked = true

                }
            }

            isChildLiveWithParents = validate.returnintValue(list[0]["IsChildLiveWithParents"].toString())
            when (isChildLiveWithParents) {
                1 -> {
                    radioChildLiveWithParentsYes?.isChecked = true
                }
                2 -> {
                    radioChildLiveWithParentsNo?.isChecked = true
                }
            }


            isWomenAge18_30Inner = validate.returnintValue(list[0]["IsWomenNotPass10Avl18_30Inner"].toString())
            when (isWomenAge18_30Inner) {
                1 -> {

                    radioWomenAge18_30YesInner?.isChecked = true
                }
                2 -> {
                    radioWomenAge18_30NoInner?.isChecked = true

                }
            }



            // The stored LookupCode is turned back into a spinner position through the same query
            // that filled the reason spinner.
            val noSurveyReason = validate.returnintValue(list[0]["NoSurveyReason"].toString())
            spinReasonForNoSurvey?.setSelection(this.validate.returnpos(
                this,
                noSurveyReason,
                sqlNoSurveyReason,
                "LookupCode"
            )
            )
            etTotalWomen?.setText(list[0]["TotalWomen"])
            et_mother?.setText(list[0]["MotherName"])
            ettotalbache?.setText(list[0]["TotalChild"])
            et_father?.setText(list[0]["FatherName"])
            etChildAbhibhavak?.setText(list[0]["GuardianName"])
            etChildAbhibhavakMobile?.setText(list[0]["GuardianMobileNo"])
            etChildGrandParentsName?.setText(list[0]["GrandParentName"])
            spinReligion?.setSelection(this.validate.returnpos(this, validate.returnintValue(list[0]["Religion"].toString()), sqlReligion, "LookupCode"))
            spinSocialCategory?.setSelection(
                this.validate.returnpos(
                    this,
                    validate.returnintValue(list[0]["SocialCategory"].toString()),
                    sqlSocialCategory,
                    "LookupCode"
                )
            )
            spinFamilyOccupation?.setSelection(
                this.validate.returnpos(
                    this,
                    validate.returnintValue(list[0]["FamilyOccupation"].toString()),
                    sqlOccupation,
                    "LookupCode"
                )
            )
            etLandMark?.setText(list[0]["LandMark"])
            etTotalWomenInner?.setText(list[0]["TotalWomenNotPassed"])
            etFamilyAnnualIncome?.setText(list[0]["FamilyAnnualIncome"])
            spinFamilyHighEducation?.setSelection(
                this.validate.returnpos(
                    this,
                    validate.returnintValue(list[0]["FamilyHighEducation"].toString()),
                    sqlFamilyHighEducation,
                    "LookupCode"
                )
            )
            etEnrolledAndPresentGirls!!.setText(list[0]["EnrolledPresentGirls"])
            etEnrolledAndPresentBoys!!.setText(list[0]["EnrolledPresentBoys"])
            // Restored last; checking it fires rgIsNeDoAvl's listener, which shows the child grid
            // for the yes answer.
            isNeDoAvl = validate.returnintValue(list[0]["IsDoNeAvailable"])
            when (isNeDoAvl) {
                1 -> {
                    isNeDoAvlYes!!.isChecked = true
                }
                2 -> {
                    isNeDoAvlNo!!.isChecked = true
                }
            }
            // An edited record keeps its save button only for no-survey reasons 5 and 6; for any
            // other reason the button and tvwt are hidden, so the record can no longer be saved
            // from this screen.
            if(isedited=="1") {
                if (noSurveyReason != 5 && noSurveyReason != 6) {
                    btn_save!!.visibility = View.GONE
                    tvwt?.visibility = View.GONE
                }
            }
            // Reasons 5 and 6 also set surveyReason, which keeps the add-child icon usable and
            // guards the HH number in checkvalidation.
            if(noSurveyReason==5 || noSurveyReason==6){
                surveyReason = 1
            }
        } else {
            var list = java.util.ArrayList<HashMap<String, String>>()
            // With no saved row, the newest row of the village by rowid with IsDeleted=1 supplies
            // the mohalla name as a starting value.
            var selectQuery = "select MohallaName from tblHousholdExpansionNew where VillageCode=" + "'" + g.sGlobalVillage + "' and IsDeleted=1 order by rowid desc limit 1"
            list = dataProvider.getDynamicVal(selectQuery)
            if (list.size > 0) {
                et_mauhallaBasti?.setText(list[0]["MohallaName"])
            }
        }
    }
    /**
     * Registers the add-child and close handlers and the listeners that map each radio group and
     * the reason spinner to its Int field and section visibility. It has to run before showdata so
     * restoring the saved answers also restores the sections.
     */
    private fun initView() {

        ivadd!!.setOnClickListener {
            // A saved, edited household with surveyReason other than 1 gets an alert and stays on
            // this screen.
            if (ishow == 1 && isedited == "1"&&surveyReason!=1)
                validate.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivityNew,"\u0921\u0947\u091f\u093e \u0938\u093f\u0902\u0915 \u0939\u094b \u0917\u092f\u093e \u0939\u0948, \u0906\u092a \u092c\u091a\u094d\u091a\u0947 \u0915\u094b \u0928\u0939\u0940\u0902 \u091c\u094b\u0921\u093c \u0938\u0915\u0924\u0947")
            else {
                // flag 2 skips the at-least-one-child check, since this path adds the first child.
                // The household is saved first so the child screen finds its code in Global; the
                // child's unique code is cleared and the child survey start time stored. finish
                // only schedules the close, so startActivity after it still runs.
                if (checkvalidation(2) == 0) {
                    saveHHData(1)
                    val i=Intent(this@AddNewHouseholdForExapnsionActivityNew,ExpansionAddHHChildActivityNew::class.java)
                    g.setUniqueCode("")
                    validate.SaveSharepreferenceString(Constant.CSurveyStartTimeExp,validate.getdatetime().toString())
                    finish()
                    startActivity(i)
                }
            }
        }
        btn_close!!.setOnClickListener {
            // cnt is 1 when the household row exists and 0 when it has never been saved.
            val cnt = dataProvider.getMaxRecord("select count(*) from tblHousholdExpansionNew where UniqueCode='" +
                        g.getUniqueHHCodeExp() + "' and VillageCode='" + g.getsGlobalVillage() + "'")
            // form started but household not saved yet: leave through closeDialog()
            if ((et_mauhallaBasti?.text.toString().trim().isNotEmpty() || et_hhno?.text
                    .toString().trim().isNotEmpty()) || isFamilyParticipate != 0
            ) {
                if (cnt==0){
                    closeDialog()
                    return@setOnClickListener
                }
            }
            // cnt1 counts the child rows already saved for this household.
            val cnt1 = dataProvider.getMaxRecord("select count(*) from tblSurveyExpansionNew where VillageCode='" +
                    g.getsGlobalVillage() + "' and IsDeleted=1 and UniqueHHCode='" + g.getUniqueHHCodeExp() + "'")

                // a saved household with the child list shown needs at least one child
                if (cnt>0 && cnt1==0 && tblgrid!!.visibility == View.VISIBLE) {
                    if (gridExpansionHHchild!=null&&gridExpansionHHchild!!.childCount == 0) {
                        validate.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivityNew,"\u0915\u0943\u092a\u092f\u093e \u092c\u091a\u094d\u091a\u0947 \u0915\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902\u0964")
                        return@setOnClickListener
                    }
                }

            // Any remaining case leaves for the survey list without saving what is on screen.
            val i = Intent(this@AddNewHouseholdForExapnsionActivityNew, ExapnsionD2DSurveyListActivityNew::class.java)
            finish()
            startActivity(i)
        }

        // No and unanswered both hide the rest of the form and call reset, which clears every
        // answer below, so switching back to yes shows an empty section.
        rgIsFamilyParticipate?.setOnCheckedChangeListener{ _, _ ->
            when {
                isFamilyYes!!.isChecked -> {
                    isFamilyParticipate = 1
                    llFamilyParticipate?.visibility=View.VISIBLE
                }
                isFamilyNo!!.isChecked -> {
                    isFamilyParticipate = 2
                    llFamilyParticipate?.visibility=View.GONE
                    reset()
                }

                else -> {
                    isFamilyParticipate = 0
                    llFamilyParticipate?.visibility=View.GONE
                    reset()
                }
            }
        }

        // Yes shows the children section and clears the no-children answers; no does the reverse
        // and also clears the enrolment answers. The else branch runs when clearCheck is called,
        // for example from reset.
        rgagegroup?.setOnCheckedChangeListener{ _, _ ->
            when {
                radioAgeyes!!.isChecked -> {
                    AgeGroup = 1
                    llAgeYes?.visibility=View.VISIBLE
                    llAgeNo?.visibility=View.GONE
                    spinReasonForNoSurvey?.setSelection(0)
                    isWomenAge18_30 = 0
                    rgWomenAge18_30?.clearCheck()
                    etTotalWomen?.setText("")
                    // isNeDoAvl is 1 only if it was answered earlier; after a switch from no it
                    // was reset to 0, so the grid stays hidden until that question is answered
                    // again.
                    if (isNeDoAvl==1){
                        tblgrid!!.visibility = View.VISIBLE
                        gridExpansionHHchild?.visibility=View.VISIBLE
                    }

                    }
                radioAgeno!!.isChecked -> {
                    AgeGroup = 2
                    llAgeYes?.visibility=View.GONE
                    llAgeNo?.visibility=View.VISIBLE
                    et_mother?.setText("")
                    ettotalbache?.setText("")
                    et_father?.setText("")
                    etChildAbhibhavak?.setText("")
                    etChildAbhibhavakMobile?.setText("")
                    etChildGrandParentsName?.setText("")
                    isChildLiveWithParents = 0
                    rgIsChildLiveWithParents?.clearCheck()
                    spinReligion?.setSelection(0)
                    spinSocialCategory?.setSelection(0)
                    spinFamilyOccupation?.setSelection(0)
                    spinFamilyHighEducation?.setSelection(0)
                    etLandMark?.setText("")
                    etTotalWomenInner?.setText("")
                    etFamilyAnnualIncome?.setText("")
                    isWomenAge18_30Inner=0
                    rgWomenAge18_30Inner?.clearCheck()
                    // Hiding the grid here also turns off checkvalidation's at-least-one-child
                    // check, which depends on its visibility.
                    tblgrid!!.visibility = View.GONE
                    gridExpansionHHchild?.visibility=View.GONE

                    isNeDoAvl = 0
                    etEnrolledAndPresentBoys!!.setText("")
                    etEnrolledAndPresentGirls!!.setText("")
                    rgIsNeDoAvl!!.clearCheck()
                    }
                else -> {
                    AgeGroup = 0
                    llAgeYes?.visibility=View.GONE
                    llAgeNo?.visibility=View.GONE
                    spinReasonForNoSurvey?.setSelection(0)
                    isWomenAge18_30 = 0
                    rgWomenAge18_30?.clearCheck()
                    etTotalWomen?.setText("")
                    tblgrid!!.visibility = View.GONE
                    gridExpansionHHchild?.visibility=View.GONE

                    isNeDoAvl = 0
                    etEnrolledAndPresentBoys!!.setText("")
                    etEnrolledAndPresentGirls!!.setText("")
                    rgIsNeDoAvl!!.clearCheck()
                    }
            }
        }


        // The child grid follows this answer: only yes shows it, and checkvalidation with flag 1
        // then requires a child row.
        rgIsNeDoAvl?.setOnCheckedChangeListener { _, _ ->
            when {
                isNeDoAvlYes!!.isChecked -> {
                    isNeDoAvl = 1
                    tblgrid!!.visibility = View.VISIBLE
                    gridExpansionHHchild?.visibility=View.VISIBLE

                }
                isNeDoAvlNo!!.isChecked -> {
                    isNeDoAvl = 2
                    tblgrid!!.visibility = View.GONE
                    gridExpansionHHchild?.visibility=View.GONE

                }
                else -> {
                    isNeDoAvl = 0
                    tblgrid!!.visibility = View.GONE
                    gridExpansionHHchild?.visibility=View.GONE

                }
            }

        }

        spinReasonForNoSurvey?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // returnID turns the selected position into a LookupCode; for 0, 5 and 6 the 14-29
                // women question is hidden and its answer reset, for any other code it is shown.
                val reasonId = validate.returnID(this@AddNewHouseholdForExapnsionActivityNew,spinReasonForNoSurvey!!,sqlNoSurveyReason, "LookupCode")
                if (reasonId == 0 || reasonId == 5||reasonId==6) {
                    tbl1830!!.visibility = View.GONE
                    tbl1830value!!.visibility = View.GONE
                    rgWomenAge18_30?.clearCheck()
                    isWomenAge18_30 = 0
                } else {
                    tbl1830!!.visibility = View.VISIBLE
                    tbl1830value!!.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // No and unanswered also empty the count, so the count field is empty whenever this
        // listener hides it.
        rgWomenAge18_30?.setOnCheckedChangeListener{ _, _ ->
            when {
                radioWomenAge18_30Yes!!.isChecked -> {
                    isWomenAge18_30 = 1
                    tblTotalwomen18_30Count!!.visibility = View.VISIBLE
                    tblTotalwomen18_30!!.visibility = View.VISIBLE
                }
                radioWomenAge18_30No!!.isChecked -> {
                    isWomenAge18_30 = 2
                    tblTotalwomen18_30Count!!.visibility = View.GONE
                    tblTotalwomen18_30!!.visibility = View.GONE
                    etTotalWomen?.setText("")
                }
                else -> {
                    isWomenAge18_30 = 0
                    tblTotalwomen18_30Count!!.visibility = View.GONE
                    tblTotalwomen18_30!!.visibility = View.GONE
                    etTotalWomen?.setText("")
                }
            }
        }

        // Yes hides and empties the guardian rows and shows the parent mobile row; no shows the
        // guardian rows and leaves the mobile row as it is; unanswered hides and empties the
        // guardian rows without touching the mobile row.
        rgIsChildLiveWithParents?.setOnCheckedChangeListener{ _, _ ->
            when {
                radioChildLiveWithParentsYes!!.isChecked -> {
                    isChildLiveWithParents = 1
                    tblChildAbibhawak!!.visibility = View.GONE
                    tblChildAbibhawakName!!.visibility = View.GONE
                    etChildAbhibhavak?.setText("")
                    tblParentMobile!!.visibility = View.VISIBLE
                }
                radioChildLiveWithParentsNo!!.isChecked -> {
                    isChildLiveWithParents = 2
                    tblChildAbibhawak!!.visibility = View.VISIBLE
                    tblChildAbibhawakName!!.visibility = View.VISIBLE
                }
                else -> {
                    isChildLiveWithParents = 0
                    tblChildAbibhawak!!.visibility = View.GONE
                    tblChildAbibhawakName!!.visibility = View.GONE
                    etChildAbhibhavak?.setText("")
                }
            }
        }

        // Yes and no both show llFamilyBasicInfo, whose visibility gates the education, enrolment
        // and isNeDoAvl checks in checkvalidation; only the unanswered state hides it and clears
        // income and education.
        rgWomenAge18_30Inner?.setOnCheckedChangeListener{ _, _ ->
            when {
                radioWomenAge18_30YesInner!!.isChecked -> {
                    isWomenAge18_30Inner = 1
                    tblCountWomenInner!!.visibility = View.VISIBLE
                    tblCountWomenInnerValue!!.visibility = View.VISIBLE
                    llFamilyBasicInfo?.visibility=View.VISIBLE
                }
                radioWomenAge18_30NoInner!!.isChecked -> {
                    isWomenAge18_30Inner = 2
                    tblCountWomenInner!!.visibility = View.GONE
                    tblCountWomenInnerValue!!.visibility = View.GONE
                    etTotalWomenInner?.setText("")
                    llFamilyBasicInfo?.visibility=View.VISIBLE

                }
                else -> {
                    isWomenAge18_30Inner = 0
                    tblCountWomenInner!!.visibility = View.GONE
                    tblCountWomenInnerValue!!.visibility = View.GONE
                    etTotalWomenInner?.setText("")
                    llFamilyBasicInfo?.visibility=View.GONE
                    etFamilyAnnualIncome?.setText("")
                    spinFamilyHighEducation?.setSelection(0)

                }
            }

        }
    }

    // Clears the household form's text fields, radio groups and spinners back to their starting state.
    fun reset() {
        // Mohalla name and HH number are left as they are. No listener is removed, so each
        // clearCheck also runs its group's listener; clearing rgagegroup runs the age else branch,
        // which hides both children sections and the grid.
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
        isNeDoAvl = 0
        etEnrolledAndPresentBoys!!.setText("")
        etEnrolledAndPresentGirls!!.setText("")
        rgIsNeDoAvl!!.clearCheck()
    }
    /**
     * Runs its checks in order and stops at the first failure, showing that message and returning
     * 1; it returns 0 only when no check fails. flag 1 comes from the save button and enables the
     * final child-row check, flag 2 from the add-child icon. Most checks are gated on a section's
     * visibility, so hidden questions are not required.
     */
    fun checkvalidation(flag: Int): Int {
        var houseid = ""
        houseid = et_hhno?.text.toString().trim { it <= ' ' }
        // countc counts how many of the letters A to E occur and count2 how many distinct digits
        // occur, each at most once. Only uppercase letters are counted, so "b12" gives countc 0
        // and fails the letter-and-digit check below before checkHHNo sees its uppercased form.
        val alpha = "ABCDE"
        var countc = 0
        for (i in 0..4) {
            val aChar = alpha[i]

            if (houseid.contains(aChar.toString())) {
                countc += 1
            }
        }
        val number = "0123456789"
        var count2 = 0
        for (i in 0..9) {
            val a1Char = number[i]

            if (houseid.contains(a1Char.toString())) {
                count2 += 1
            }

        }
        var value=0
        // Both sides are lowercased and quotes doubled for the SQL literal, so "A12" and "a12"
        // count as the same house. For a new household any row in the village with that number
        // counts; a saved one excludes its own UniqueCode.
        if (ishow == 0) {
            value = dataProvider.getMaxRecord(
                "Select count(*) from tblHousholdExpansionNew where lower(HHNo)='" + houseid.lowercase(
                    Locale.getDefault()
                ).replace("'", "''") + "' and IsDeleted=1 and VillageCode='" + g.sGlobalVillage + "'"
            )
        } else if (ishow == 1) {
            value = dataProvider.getMaxRecord(
                "Select count(*) from tblHousholdExpansionNew where lower(HHNo)='" + houseid.lowercase(
                    Locale.getDefault()
                ).replace("'", "''") + "' and UniqueCode!='" + g.uniqueHHCodeExp + "' and IsDeleted=1 and VillageCode='" + g.sGlobalVillage + "'"
            )
        }
        // The mohalla name must be non-empty and at least 3 characters after trimming.
        if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया मोहल्ला/बस्ती/ढाणी का नाम दर्ज करें।"
            )
            return 1
        } else if (et_mauhallaBasti?.text.toString().trim { it <= ' ' }.length < 3) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validmahualla)
            )
            return 1
        }
        else if (houseid.trim { it <= ' ' }.isEmpty()) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.entermakanno)
            )
            return 1
        }
        else if (houseid.length > 0 && value > 0 && ishow == 0) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enternewhh)
            )
            return 1
        } else if (houseid.length > 0 && value == 1 && ishow == 1) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enternewhh)
            )
            return 1
        } else  if ((count2 == 0 && countc== 0) || (count2 > 0 && countc== 0) || (count2 == 0 && countc> 0)) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validhhno)
            )
            return 1
        }
        else if (houseid.length > 4) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validhhno)
            )
            return 1
        } else if (houseid.length > 0 && checkHHNo(houseid.uppercase(Locale.getDefault())) == 0) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.validhhno)
            )
            return 1
        } else if (surveyReason == 1 && !houseno.equals(houseid, ignoreCase = true)) {
            surveyReason = 0
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "आप HH नंबर बदल रहे हैं"
            )
            return 1
        } else if (isFamilyParticipate == 0) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या परिवार इस सर्वेक्षण में भाग लेने के लिए सहमत है?"
            )
            return 1
        } else if (AgeGroup == 0 && llFamilyParticipate != null && llFamilyParticipate!!.visibility == View.VISIBLE && expansionSurveyType == 2) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या इस घर में 5-14 वर्ष आयु वर्ग के कोई बच्चे है?"
            )
            return 1
        } else if (AgeGroup == 0 && llFamilyParticipate != null && llFamilyParticipate!!.visibility == View.VISIBLE && expansionSurveyType != 2) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या इस घर में 3-14 आयु वर्ग के कोई बच्चे है?"
            )
            return 1
        } else if (spinReasonForNoSurvey != null && spinReasonForNoSurvey!!.selectedItemPosition == 0 && llAgeNo != null && llAgeNo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें आप इस घर का सर्वे क्यों नहीं कर सकते है?"
            )
            return 1
        } else if (isWomenAge18_30 == 0 && llAgeNo != null && llAgeNo!!.visibility == View.VISIBLE && tbl1830value!!.visibility == View.VISIBLE) //14 to 29
        {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या परिवार में 14-29 आयु की कोई महिला है जिन्होंने 10वी की परीक्षा पास नहीं की है?"
            )
            return 1
        } else if (etTotalWomen?.text.toString().trim { it <= ' ' }.isEmpty() &&
            tblTotalwomen18_30Count!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया दर्ज करें परिवार में कितनी महिला हैं जिन्होंने 10वी की परीक्षा पास नहीं की है। "
            )
            return 1
        } else if (validate.returnintValue(
                etTotalWomen?.text.toString()) < 1 &&
            tblTotalwomen18_30Count!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.minonewoman)
            )
            return 1
        } else if (et_mother?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.entermothername)
            )
            return 1
        } else if (et_mother?.text.toString().trim { it <= ' ' }.length == 1) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "माता के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        } else if (et_father?.text.toString().trim { it <= ' ' }.isEmpty() && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया पिता का नाम दर्ज करें"
            )
            return 1
        } else if (et_father?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "पिता के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        } else if (isChildLiveWithParents == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या बच्चे के माता-पिता साथ में रहते हैं?"
            )
            return 1
        } else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.isEmpty() &&
            tblChildAbibhawakName!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_child_parent_name)
            )
            return 1
        } else if (etChildAbhibhavak?.text.toString().trim { it <= ' ' }.length == 1 &&
            tblChildAbibhawakName!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "अभिभावक (संरक्षक) के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        }
        else if (etChildAbhibhavakMobile?.text.toString() == "0000000000" && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
            )
            etChildAbhibhavakMobile?.setText("")
            return 1
        } else if (etChildAbhibhavakMobile?.text.toString().isNotEmpty() && checkMobileNo(
                etChildAbhibhavakMobile?.text.toString()
            ) == 0 &&
            llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया 10 अंकों का सही मोबाइल नंबर दर्ज करें"
            )
            return 1
        } else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }
                .isEmpty() && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_child_grand_parent_name_new)
            )
            return 1
        } else if (etChildGrandParentsName?.text.toString().trim { it <= ' ' }.length == 1 && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "बच्चे के दादा के नाम में कम से कम 2 अक्षर होने चाहिए"
            )
            return 1
        } else if (spinSocialCategory != null && spinSocialCategory!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया सामाजिक वर्ग चुनें। "
            )
            return 1
        } else if (spinFamilyOccupation != null && spinFamilyOccupation!!.selectedItemPosition == 0 && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया पारिवारिक व्यवसाय चुनें।"
            )
            return 1
        } else if (etLandMark?.text.toString().trim().isEmpty() && llAgeYes != null && llAgeYes!!.visibility ==
            View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया लैंडमार्क दर्ज करें।"
            )
            return 1
        } else if (!validate.isAlphanumericButNotOnlyNumbers(etLandMark?.text.toString().trim()) &&
            llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया वैध लैंडमार्क दर्ज करें।"
            )
            return 1
        } else if (isWomenAge18_30Inner == 0  && llAgeYes != null && llAgeYes!!.visibility == View.VISIBLE) //14 to 29
        {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया चुनें क्या परिवार में 14-29 आयु की कोई महिला है जिन्होंने 10वी की परीक्षा पास नहीं की है?"
            )
            return 1
        }
        else if (etTotalWomenInner?.text.toString().trim { it <= ' ' }.isEmpty() &&
            tblCountWomenInnerValue!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया दर्ज करें परिवार में कितनी महिला हैं जिन्होंने 10वी की परीक्षा पास नहीं की है।"
            )
            return 1
        } else if (validate.returnintValue(
                etTotalWomenInner?.text.toString()) < 1 &&
            tblCountWomenInnerValue!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.minonewoman)
            )
            return 1
        } else if (spinFamilyHighEducation != null && spinFamilyHighEducation!!.selectedItemPosition == 0 &&
            llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "इन बच्चो के अलावा परिवार के सदस्य की उच्चतम शैक्षिक योग्यता चुने"
            )
            return 1
        } else if (etEnrolledAndPresentGirls?.text.toString().trim { it <= ' ' }
                .isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_enrollled_girls)
            )
            return 1
        } else if (etEnrolledAndPresentBoys?.text.toString().trim { it <= ' ' }
                .isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_enrollled_boys)
            )
            return 1
        } else if (etEnrolledAndPresentBoys != null && etEnrolledAndPresentBoys!!.text.toString()
                .trim { it <= ' ' }.isEmpty() && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE
        ) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.enter_enrollled_boys)
            )
            return 1
        } else if (isNeDoAvl == 0 && llFamilyBasicInfo != null && llFamilyBasicInfo!!.visibility == View.VISIBLE) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                getString(R.string.any_do_ne_avl)
            )
            return 1
        } else if (tblgrid!!.visibility == View.VISIBLE && (gridExpansionHHchild != null && gridExpansionHHchild!!.childCount == 0) && flag == 1) {
            validate.CustomAlertSaveIntent(
                this@AddNewHouseholdForExapnsionActivityNew,
                "कृपया कम से कम एक बच्चे की जानकारी दर्ज करें।"
            )
            return 1
        }

        return 0
    }

   /**
    * The array has one more slot than rows: for 4 rows index 0 is Select and indices 1 to 4 hold
    * the Descriptions in LookupCode order. A null Description gives a null entry. The new adapter
    * also replaces the adapter field.
    */
   fun fillSpinnerLang(combospinner: Spinner?, flag: String, lang: Int) {
        val selectSpinnerMemberList = "select * from mstLookup where LookupFlag='" + flag + "' and Language=" + lang + " order by LookupCode"
        val item=ArrayList<CustomSpinnerItem>()
        val dta= dataProvider.getDynamicVal(selectSpinnerMemberList)
        var countryArray = arrayOfNulls<String>(dta.size + 1)

        countryArray[0] = "Select"
        for (i in dta.indices) {
            countryArray[i + 1] = dta[i]["Description"]
        }
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_checked, countryArray
        )
        combospinner?.adapter = adapter

    }

    /**
     * Unlike fillSpinnerLang there is no Language filter, the same as sqlOccupation.
     */
    fun fillSpinnerNotIN(combospinner: Spinner?, flag: String) {
        val selectSpinnerMemberList = "select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"
        val item=ArrayList<CustomSpinnerItem>()
        val dta= dataProvider.getDynamicVal(selectSpinnerMemberList)
        var countryArray = arrayOfNulls<String>(dta.size + 1)
        countryArray[0] = "Select"
        for (i in dta.indices) {
            countryArray[i + 1] = dta[i]["Description"]
        }
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_checked, countryArray
        )
        combospinner?.adapter = adapter

    }

    /**
     * Drops LookupCode 5 and has no Language filter, matching sqlSocialCategory so positions line
     * up.
     */
    fun fillSocialCategory(combospinner: Spinner?, flag: String) {
        val selectSpinnerMemberList = "select * from mstLookup where LookupFlag='" + flag + "' and LookupCode not in (5) order by LookupCode"
        val item=ArrayList<CustomSpinnerItem>()
        val dta= dataProvider.getDynamicVal(selectSpinnerMemberList)
        var countryArray = arrayOfNulls<String>(dta.size + 1)
        countryArray[0] = "Select"
        for (i in dta.indices) {
            countryArray[i + 1] = dta[i]["Description"]
        }
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_checked, countryArray
        )
        combospinner?.adapter = adapter
    }

    /**
     * The dialog cannot be closed by back or an outside touch, so OK is the only way out; it
     * finishes this screen and opens the survey list.
     */
    fun CustomAlertSave(msg: String?) {
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater!!.inflate(R.layout.dialogoklayout, null, false)

        val dialogOk= Dialog(this)
        dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogOk.setCanceledOnTouchOutside(false)
        dialogOk.setCancelable(false)
        dialogOk.setContentView(layout)

        dialogOk.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var alert_message = dialogOk.findViewById<TextView>(R.id.txt_alert_message)
        alert_message.text=msg
        val btn_ok = dialogOk.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialogOk.dismiss()
            val intent = Intent(this, ExapnsionD2DSurveyListActivityNew::class.java)
            finish()
            startActivity(intent)

        }
        dialogOk.show()
    }

    /**
     * COMPLEX_UNIT_PX makes applyDimension return the pixel size from getDimension unchanged, and
     * the grid height becomes the number of rows times the rounded height: 3 rows at 48.4 px give
     * 3 × 48 = 144 px, no rows give 0. The adapter receives the queried row maps.
     */
    fun fillgrid() {
        var houseHoldlist = "select * from tblSurveyExpansionNew where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and UniqueHHCode='"+g.uniqueHHCodeExp+"'"
        val dta= dataProvider.getDynamicVal(houseHoldlist)

        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.hh),
            resources.displayMetrics
        )
        val params=gridExpansionHHchild!!.layoutParams
        val margin1:Int=dta.size*Math.round(height)
        params.height=margin1

        gridExpansionHHchild?.layoutParams=params
        gridExpansionHHchild?.adapter = ExpansionHHChildListAdapterNew(this,dta)
    }

    /**
     * Empty override without super, so the back key does nothing; the buttons and dialogs are the
     * only ways off this screen.
     */
    override fun onBackPressed() {
    }
    /**
     * Shown by the close button for a started but unsaved household. Yes only dismisses it,
     * leaving the user on the form to save; no discards the entries and opens the survey list;
     * touching outside also dismisses it.
     */
    private fun closeDialog() {

        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater!!.inflate(R.layout.dialog_layout, null, false)

        val dialog= Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        alert_message.text = "आप ने घर की जानकारी दर्ज की है क्या आप इसे सेव करना चाहते हैं"

        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        val btn_no =dialog.findViewById<Button>(R.id.btn_no)
        btn_yes.setOnClickListener {
            dialog.dismiss()

        }
        btn_no.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, ExapnsionD2DSurveyListActivityNew::class.java)
            finish()
            startActivity(intent)

        }
        dialog.show()
    }

    /**
     * One letter A to E, a digit 1 to 9, then up to two more digits: "B7", "B70" and "E999" match,
     * "B07" and "F1" do not. Null, "null" and the empty string give 0.
     */
    fun checkHHNo(HHNo:String?): Int {
        if (HHNo == null || HHNo == "null" || HHNo.length == 0) {
            return 0
        } else {
            val pattern = Pattern.compile("[A-E]{1}[1-9]{1}[0-9]{0,2}")
            val matcher = pattern.matcher(HHNo)
            return if (matcher.matches()) 1 else 0
        }
    }
    /**
     * Compares character codes, so any three ascending neighbours count: "abc", "xyz", "123" and
     * "k-lmn" contain a run, "cba" and "aca" do not. Strings shorter than 3 give an empty range
     * and return false.
     */
    private fun hasConsecutiveLetters(input: String): Boolean {
        val length = input.length

        for (i in 0 until length - 2) {
            val char1 = input[i].toInt()
            val char2 = input[i + 1].toInt()
            val char3 = input[i + 2].toInt()

            if (char2 == char1 + 1 && char3 == char2 + 1) {
                return true // Consecutive letters found
            }
        }

        return false // No consecutive letters found
    }

    /**
     * Returns 1 only after showing the short-survey warning, which needs chkinsert 0, under 5
     * whole minutes since the stored start time, child rows in a visible grid and CheckInsert set
     * to 1. Times parse as yyyy-MM-dd HH:mm:ss: a start of 10:00:00 and an end of 10:04:59 on the
     * same day give 4 minutes and warn, 10:05:00 gives 5 and does not. With no stored start time
     * t5 stays 0 and counts as under 5.
     */
    fun checkTimeDuration(chkinsert: Int): Int {
        var starttime = validate.RetriveSharepreferenceString(Constant.SurveyStartTimeExp).toString()
        var endtime=  validate.getdatetime().toString()

        var t5  : Long=0
        if(starttime!="") {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val from = LocalDateTime.parse(starttime,formatter)
            val to = LocalDateTime.parse(endtime,formatter)
            val duration = Duration.between(from, to)
            t5 = duration.toMinutes()
        }
        if(chkinsert==0 && t5<5) {
            if(gridExpansionHHchild?.childCount!!>0 && tblgrid!!.visibility==View.VISIBLE) {
                if(validate.RetriveSharepreferenceInt(Constant.CheckInsert)==1){
                    CustomAlertSaveIntent(this, "आप ने इस घर का सर्वेक्षण 5 मिनट से भी कम समय में पूरा किया है। कृपया सुनिश्चित करें की सभी जानकारी सही तरह से ली गई है।")
                    return 1
                }
            }
        }
        return 0
    }

   /**
    * Unlike validate.CustomAlertSaveIntent used elsewhere, OK here opens the success dialog, so
    * the warning from checkTimeDuration ends in the same exit to the survey list as a normal save;
    * the dialog itself cannot be cancelled.
    */
   fun CustomAlertSaveIntent(activity: Activity, msg: String?) {
        val inflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater!!.inflate(R.layout.dialog_ok, null, false)

        val dialogOk= Dialog(activity)
        dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogOk.setCanceledOnTouchOutside(false)
        dialogOk.setCancelable(false)
        dialogOk.setContentView(layout)

        dialogOk.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogOk.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogOk.window!!.setGravity(Gravity.CENTER)
        var alert_message = dialogOk.findViewById<TextView>(R.id.txt_alert_message)
        alert_message.text=msg
        val btn_ok = dialogOk.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialogOk.dismiss()
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        }
        dialogOk.show()
    }
}
