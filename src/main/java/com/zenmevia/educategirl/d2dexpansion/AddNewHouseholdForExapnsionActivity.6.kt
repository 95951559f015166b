package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import com.zenmevia.educategirl.Constant
import com.zenmevia.utility.ValidateNew

class AddNewHouseholdForExapnsionActivity : Activity() {
    private var rgIsFamilyParticipate: RadioGroup? = null
    private var isFamilyYes: RadioButton? = null
    private var isFamilyNo: RadioButton? = null
    private var isFamilyParticipate = 0 //1:true 2:false
    private var et_hhno: EditText? = null
    private var et_mauhallaBasti: EditText? = null
    private var rgagegroup: RadioGroup? = null
    private var radioAgeno: RadioButton? = null
    private var radioAgeyes: RadioButton? = null
    private var llAgeYes: LinearLayout? = null
    private var llAgeNo: LinearLayout? = null
    private var AgeGroup = 0 //1:Yes 2:No
    private var et_mother: EditText? = null
    private var ettotalbache: EditText? = null
    private var et_father: EditText? = null
    private var spinSocialCategory: Spinner? = null
    private var spinReligion: Spinner? = null
    private var etLandMark: EditText? = null
    private var etTotalWomen: EditText? = null
    var rgWomenAge18_30: RadioGroup? = null
    var isWomenAge18_30 = 0 //1:true 2:false
    private var etChildAbhibhavakMobile:EditText?=null
    private var etTotalWomenInner: EditText? = null
    private var rgWomenAge18_30Inner: RadioGroup? = null
    private var isWomenAge18_30Inner = 0 //1:true 2:false
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    private var etFamilyAnnualIncome: EditText? = null
    var tbl1830: TableRow? = null
    var tbl1830value: TableRow? = null
    private var gridExpansionHHchild: GridView? = null
    private var tblgrid: TableRow? = null
    private var ivadd: ImageView? = null
    var spinReasonForNoSurvey: Spinner? = null
    private var surveyReason = 0
    lateinit var validate: ValidateNew
    private var llFamilyParticipate: LinearLayout? = null
    private var llFamilyBasicInfo: LinearLayout? = null
    private var ishow = 0
    private var ichildDONEcount=0
    private var radioWomenAge18_30Yes: RadioButton? = null
    private var radioWomenAge18_30No: RadioButton? = null
    private var radioWomenAge18_30YesInner: RadioButton? = null
    private var radioWomenAge18_30NoInner: RadioButton? = null
    private var tblTotalwomen18_30: TableRow? = null
    private var rgIsChildLiveWithParents: RadioGroup? = null
    private var radioChildLiveWithParentsYes: RadioButton? = null
    private var radioChildLiveWithParentsNo: RadioButton? = null
    private var tblChildAbibhawak: TableRow? = null
    private var etChildAbhibhavak: EditText? = null
    private var isChildLiveWithParents = 0
    private var tblsocial: TableRow? = null
    private var tblsocialvalue: TableRow? = null

    private var tblParentMobile:TableRow?=null
    private var tblTotalwomen18_30Count:TableRow?=null
    private var tblCountWomenInner:TableRow?=null
    private var tblCountWomenInnerValue:TableRow?=null
    private var btn_close: Button? = null
    private var isedited=""
    private var tblChildAbibhawakName: TableRow?=null
    private var etChildGrandParentsName:EditText?=null
    private var llSocialBenefits:LinearLayout?=null
    private var sqlSocialBenefits = ArrayList<HashMap<String, String>>()

    private fun initView() {
        ivadd!!.setOnClickListener {
            // Adding a child is refused only when all three hold: ishow is 1, isedited is "1" and
            // surveyReason is not 1. In every other state the user may go on to the child screen.
            if(ishow==1 && isedited=="1" && surveyReason!=1) {
                validate!!.CustomAlertSaveIntent(this, "डेटा सिंक हो गया है, आप बच्चे को नहीं जोड़ सकते")
            } else  {
                // checkvalidation(2) returns 0 when the household form passes. Any other value
                // keeps the user on this screen.
                val checkSurvey=checkvalidation(2)
                if(checkSurvey==0) {
                    // The household is saved before the child screen opens, so child rows are
                    // added against a stored household record.
                    saveHHData(1)
                    var intenttochildListHH = Intent(this, ExpansionAddHHChildActivity::class.java)
                    // Clearing uniqueCode makes the child screen start a new child rather than
                    // edit an earlier one.
                    g.uniqueCode = ""
                    // Records when this survey began, so the child screen can use it as the start
                    // time.
                    validate!!.SaveSharepreferenceString(Constant.CSurveyStartTimeExp,validate!!.getdatetime().toString())
                    finish()
                    startActivity(intenttochildListHH)
                }
            }
        }
        btn_close!!.setOnClickListener {
            // countHH is the number of saved household rows for the current household code in the
            // selected village. Zero means nothing has been stored yet.
            var countHH =dataProvider!!.getMaxRecord("select count(*) from tblHousholdExpansion where UniqueCode='"+g.getUniqueHHCodeExp()+"' and VillageCode='"+g.sGlobalVillage+"'")
            // If the user has typed a locality, a household number or answered participation, but
            // nothing is saved, closing opens a dialog instead of leaving.
            if(et_mauhallaBasti?.text.toString().trim().length>0||et_hhno?.text.toString().trim().length>0||isFamilyParticipate!=0) {
                if (countHH == 0) {
                    closeDialog()
                    return@setOnClickListener
                }
            }
            // countSurvey counts survey rows for this household in this village where IsDeleted is
            // 1.
            var countSurvey =dataProvider!!.getMaxRecord("select count(*) from tblSurveyExpansion where VillageCode='"+g.sGlobalVillage+"' and IsDeleted=1 and UniqueHHCode='"+g.uniqueHHCodeExp+"'")
            // A household is saved but has no such survey rows. If the child list is showing, at
            // least one child must be entered before closing.
            if(countHH>0&&countSurvey==0){
                if(tblgrid!!.visibility==View.VISIBLE){
                    if(gridExpansionHHchild!=null&&gridExpansionHHchild!!.childCount==0) {
                        validate!!.CustomAlertSaveIntent(this, "कृपया बच्चे की जानकारी दर्ज करें।")
                        return@setOnClickListener
                    }
                }
            }
            // Once survey rows exist, the children listed must match the number typed in
            // ettotalbache. For example, entering 3 with 2 children listed blocks the close.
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
            // The current screen is finished before the list opens, so Back does not return to
            // this form.
            finish()
            startActivity(intenthome)
        }

        // isFamilyParticipate is 1 for Yes, 2 for No and 0 when cleared. Any answer other than Yes
        // hides the details section and calls reset().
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
        // AgeGroup is 1 for Yes, 2 for No and 0 when cleared. Only Yes shows the child list.
        rgagegroup?.setOnCheckedChangeListener { group, checkedId ->
            if (radioAgeyes!!.isChecked) {
                AgeGroup = 1
                llAgeYes?.visibility= View.VISIBLE
                llAgeNo?.visibility= View.GONE
                // The Yes branch clears the no-survey fields (reason, women 18–30 answer and
                // count), so answers from the other branch are not kept.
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

                   // The No branch clears every household detail field, the inner women answer and
                   // the social-benefit checkboxes, so no values from the Yes branch remain.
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

        spinReasonForNoSurvey?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This is the LookupCode of the selected reason, taken from sqlNoSurveyReason.
                var id = validate!!.returnID(
                        this@AddNewHouseholdForExapnsionActivity,
                        spinReasonForNoSurvey!!,
                        sqlNoSurveyReason,
                        "LookupCode"
                    )
                // Codes 0, 5 and 6 hide the women 18–30 question and clear its answer. Every other
                // code shows it.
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
        // isWomenAge18_30 is 1 for Yes, 2 for No and 0 when cleared. The count rows are shown only
        // for Yes, and the count is emptied otherwise.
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

        // isChildLiveWithParents is 1 for Yes, 2 for No and 0 when cleared. Yes hides the guardian
        // rows, clears the guardian field and shows the parent mobile row. No shows the guardian
        // rows.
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
        // Answering Yes or No shows the basic family info block. Only Yes shows the women count
        // rows.
        rgWomenAge18_30Inner?.setOnCheckedChangeListener { group, checkedId ->
            if (radioWomenAge18_30YesInner!!.isChecked) {
                isWomenAge18_30Inner = 1
                tblCountWomenInner!!.visibility =View.VISIBLE
                tblCountWomenInnerValue!!.visibility=View.VISIBLE
                llFamilyBasicInfo?.visibility = View.VISIBLE
                // The social-benefit rows appear only once ichildDONEcount is above 0. Until then
                // they stay hidden and the checkboxes are filled again with an empty value.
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
                // Clearing the answer hides the family info and social-benefit rows. It also
                // empties the women count and annual income and resets the education spinner.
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



}
