package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.Global
import com.zenmevia.location.LocationGPS

/**
 * Activity that holds form views and survey state behind plain get/set pairs. None of the
 * accessors validate or transform anything; each setter overwrites the previous value.
 */
class AddNewHouseholdForExapnsionActivityNew : Activity() {

    /**
     * Every view field starts as null and stays null until its setter is called. Every getter can
     * therefore return null, and callers must null-check before touching the view.
     */
    private var tblChildAbibhawak: TableRow? = null
    private var tblChildAbibhawakName: TableRow? = null
    private var tblParentMobileValue: TableRow? = null
    private var tblParentMobile: TableRow? = null
    private var tblCountWomenInner: TableRow? = null
    private var tblCountWomenInnerValue: TableRow? = null
    private var tblFamilyAnnualIncomeValue: TableRow? = null
    private var tblFamilyAnnualIncome: TableRow? = null
    private var tblsocial: TableRow? = null
    private var tblsocialvalue: TableRow? = null
    private var tbl1830: TableRow? = null
    private var tbl1830value: TableRow? = null

    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var spinReasonForNoSurvey: Spinner? = null

    /**
     * A single adapter slot; calling setAdapter replaces whatever adapter was stored before.
     */
    private var adapter: ArrayAdapter<String>? = null

    /**
     * The sql* strings are non-null and start empty, so their getters never return null; an empty
     * value can mean not yet set.
     */
    private var sqlReligion: String = ""
    private var sqlNoSurveyReason: String = ""
    private var sqlOccupation: String = ""

    private var sqlSocialCategory: String = ""
    private var sqlFamilyHighEducation: String = ""
    /**
     * Nullable yet defaulting to an empty string, so callers have to handle both the empty string
     * (never set) and null (explicitly set to null).
     */
    private var houseno: String? = ""

    private var locationGPS: LocationGPS? = null

    private var sqlSocialBenefits: ArrayList<HashMap<String, String>> = ArrayList()
    private var gridExpansionHHchild: GridView? = null
    /**
     * Public lateinit with no initializer, so reading g before something assigns it throws
     * UninitializedPropertyAccessException instead of returning null. Kotlin also generates getG
     * and setG for it, which is why no accessors for it are written below.
     */
    lateinit var g: Global
    private var ivadd: ImageView? = null
    /**
     * The Int state fields (ishow, surveyReason, isNeDoAvl, expansionSurveyType) all start at 0. A
     * getter returning 0 cannot tell "never set" apart from an explicit 0.
     */
    private var ishow: Int = 0
    private var surveyReason: Int = 0
    /**
     * Same rule as houseno: the empty string is the starting value, and null is only possible
     * after a setter passes it in.
     */
    private var isedited: String? = ""
    private var etEnrolledAndPresentGirls: EditText? = null
    private var etEnrolledAndPresentBoys: EditText? = null
    private var rgIsNeDoAvl: RadioGroup? = null
    private var isNeDoAvlYes: RadioButton? = null
    private var isNeDoAvlNo: RadioButton? = null
    private var isNeDoAvl: Int = 0
    private var expansionSurveyType: Int = 0
    private var noSurveyReasonFlag: String = ""
    private var tvAgeRangeQuestion: TextView? = null
    private var tvFamilyHighestQualificationNew: TextView? = null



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

    fun getLocationGPS(): LocationGPS? {
        return locationGPS
    }

    fun setLocationGPS(locationGPS: LocationGPS?) {
        this.locationGPS = locationGPS
    }

    /**
     * Returns the activity's own list, not a copy, so a caller that adds or removes entries
     * changes what this activity sees.
     */
    fun getSqlSocialBenefits(): ArrayList<HashMap<String, String>> {
        return sqlSocialBenefits
    }

    /**
     * Stores the caller's list as is, without copying it. Later changes the caller makes to that
     * list show up here, and the old list is dropped rather than merged.
     */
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

    /**
     * Despite the is prefix this returns an Int, not a Boolean. Callers must compare the number
     * and not treat it as a flag.
     */
    fun isNeDoAvl(): Int {
        return isNeDoAvl
    }

    /**
     * The setter drops the is prefix (setNeDoAvl, not setIsNeDoAvl), following the Java bean
     * naming for is-properties. The two RadioButton accessors above follow the same pattern.
     */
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


}
