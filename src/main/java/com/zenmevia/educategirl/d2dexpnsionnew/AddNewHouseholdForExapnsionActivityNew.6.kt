package com.zenmevia.educategirl.d2dexpnsionnew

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

/**
 * Household entry form for the expansion door-to-door survey. Each radio group mirrors its answer
 * into an Int field: 1 for the first option, 2 for the second, and 0 when nothing is checked.
 * Branches that hide a section also clear that section's inputs so hidden answers are not left
 * behind.
 */
class AddNewHouseholdForExapnsionActivityNew : Activity() {
    lateinit var validate: ValidateNew

    private var et_mauhallaBasti: EditText? = null
    private var et_hhno: EditText? = null
    private var etLandMark: EditText? = null
    private var etFamilyAnnualIncome: EditText? = null
    private var etTotalWomenInner: EditText? = null
    private var llFamilyBasicInfo: LinearLayout? = null
    private var rgIsChildLiveWithParents: RadioGroup? = null
    private var rgIsFamilyParticipate: RadioGroup? = null
    private var llFamilyParticipate: LinearLayout? = null
    private var llAgeNo: LinearLayout? = null
    private var llAgeYes: LinearLayout? = null
    private var rgagegroup: RadioGroup? = null
    private var etTotalWomen: EditText? = null
    private var et_mother: EditText? = null
    private var ettotalbache: EditText? = null
    private var et_father: EditText? = null
    private var etChildAbhibhavak: EditText? = null
    private var etChildAbhibhavakMobile: EditText? = null
    private var etChildGrandParentsName: EditText? = null
    private var tblParentMobile: TableRow? = null
    private var tblChildAbibhawakName: TableRow? = null
    private var tblChildAbibhawak: TableRow? = null
    var spinReasonForNoSurvey: Spinner? = null
    private var tblgrid: TableRow? = null
    private var radioAgeyes: RadioButton? = null
    private var radioAgeno: RadioButton? = null
    private var gridExpansionHHchild: GridView? = null
    var tbl1830: TableRow? = null
    var tbl1830value: TableRow? = null
    private var spinReligion: Spinner? = null
    private var spinSocialCategory: Spinner? = null
    private var spinFamilyOccupation: Spinner? = null
    private var spinFamilyHighEducation: Spinner? = null
    var rgWomenAge18_30: RadioGroup? = null
    private var radioWomenAge18_30Yes: RadioButton? = null
    private var radioWomenAge18_30No: RadioButton? = null
    private var radioWomenAge18_30YesInner: RadioButton? = null
    private var radioWomenAge18_30NoInner: RadioButton? = null
    var isWomenAge18_30 = 0
    private var tblTotalwomen18_30: TableRow? = null
    private var tblTotalwomen18_30Count: TableRow? = null
    private var tblCountWomenInnerValue: TableRow? = null
    private var tblCountWomenInner: TableRow? = null
    private var ivadd: ImageView? = null
    private var btn_close: Button? = null
    private var isFamilyParticipate = 0
    private var isChildLiveWithParents = 0
    private var isFamilyYes: RadioButton? = null
    private var isFamilyNo: RadioButton? = null
    private var isWomenAge18_30Inner = 0
    private var radioChildLiveWithParentsYes: RadioButton? = null
    private var radioChildLiveWithParentsNo: RadioButton? = null
    private var AgeGroup = 0
    private var rgWomenAge18_30Inner: RadioGroup? = null
    private var rgIsNeDoAvl: RadioGroup? = null
    private var etEnrolledAndPresentGirls: EditText? = null
    private var etEnrolledAndPresentBoys: EditText? = null
    private var isNeDoAvl = 0
    private var isNeDoAvlYes: RadioButton? = null
    private var isNeDoAvlNo: RadioButton? = null
    private var ishow = 0
    private var isedited = ""
    private var surveyReason = 0
    private fun initView() {

        ivadd!!.setOnClickListener {
            // Adding a child is refused with an alert when ishow is 1, isedited is "1" and
            // surveyReason is anything but 1. Note that isedited is a String, so it is compared
            // with "1" and not 1.
            if (ishow == 1 && isedited == "1"&&surveyReason!=1)
                validate.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivityNew,"\u0921\u0947\u091f\u093e \u0938\u093f\u0902\u0915 \u0939\u094b \u0917\u092f\u093e \u0939\u0948, \u0906\u092a \u092c\u091a\u094d\u091a\u0947 \u0915\u094b \u0928\u0939\u0940\u0902 \u091c\u094b\u0921\u093c \u0938\u0915\u0924\u0947")
            else {
                // checkvalidation(2) returns 0 when the form passes. The household is saved first
                // so it is already stored when the child screen opens.
                if (checkvalidation(2) == 0) {
                    saveHHData(1)
                    val i=Intent(this@AddNewHouseholdForExapnsionActivityNew,ExpansionAddHHChildActivityNew::class.java)
                    g.setUniqueCode("")
                    validate.SaveSharepreferenceString(Constant.CSurveyStartTimeExp,validate.getdatetime().toString())
                    // finish() comes before startActivity(), so this form is not left on the back
                    // stack behind the child screen.
                    finish()
                    startActivity(i)
                }
            }
        }
        btn_close!!.setOnClickListener {
            // A count of 0 means no household row has been stored yet for the current unique code
            // and village.
            val cnt = dataProvider.getMaxRecord("select count(*) from tblHousholdExpansionNew where UniqueCode='" +
                        g.getUniqueHHCodeExp() + "' and VillageCode='" + g.getsGlobalVillage() + "'")
            // form started but household not saved yet: leave through closeDialog()
            if ((et_mauhallaBasti?.text.toString().trim().isNotEmpty() || et_hhno?.text
                    .toString().trim().isNotEmpty()) || isFamilyParticipate != 0
            ) {
                // closeDialog() takes over only when the form has input and nothing is saved. An
                // empty unsaved form falls through and goes straight to the list.
                if (cnt==0){
                    closeDialog()
                    return@setOnClickListener
                }
            }
            // Counts survey rows for this household that are flagged IsDeleted=1. Any such row
            // lifts the at-least-one-child requirement below.
            val cnt1 = dataProvider.getMaxRecord("select count(*) from tblSurveyExpansionNew where VillageCode='" +
                    g.getsGlobalVillage() + "' and IsDeleted=1 and UniqueHHCode='" + g.getUniqueHHCodeExp() + "'")

                // a saved household with the child list shown needs at least one child
                if (cnt>0 && cnt1==0 && tblgrid!!.visibility == View.VISIBLE) {
                    // childCount is the number of item views currently laid out in the GridView,
                    // so 0 here means no child row is shown.
                    if (gridExpansionHHchild!=null&&gridExpansionHHchild!!.childCount == 0) {
                        validate.CustomAlertSaveIntent(this@AddNewHouseholdForExapnsionActivityNew,"\u0915\u0943\u092a\u092f\u093e \u092c\u091a\u094d\u091a\u0947 \u0915\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902\u0964")
                        return@setOnClickListener
                    }
                }

            val i = Intent(this@AddNewHouseholdForExapnsionActivityNew, ExapnsionD2DSurveyListActivityNew::class.java)
            finish()
            startActivity(i)
        }

        // "No" and the cleared state both hide the participation section and call reset().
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
                    // The grid reappears only if the "available" answer is still 1. Choosing
                    // option 2 earlier resets that answer to 0.
                    if (isNeDoAvl==1){
                        tblgrid!!.visibility = View.VISIBLE
                        gridExpansionHHchild?.visibility=View.VISIBLE
                    }

                    }
                // Option 2 wipes every input of the first branch. That includes the
                // child-with-parents answer, the family profile spinners, the inner 18–30 answer
                // and the enrolment counts.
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
                    tblgrid!!.visibility = View.GONE
                    gridExpansionHHchild?.visibility=View.GONE

                    isNeDoAvl = 0
                    etEnrolledAndPresentBoys!!.setText("")
                    etEnrolledAndPresentGirls!!.setText("")
                    // clearCheck() fires the rgIsNeDoAvl listener with nothing checked, so its
                    // else branch runs as well and hides the grid again.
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

        // This listener also runs whenever another branch calls setSelection(0) on this spinner.
        // It then re-evaluates the reason and hides the 18–30 rows.
        spinReasonForNoSurvey?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val reasonId = validate.returnID(this@AddNewHouseholdForExapnsionActivityNew,spinReasonForNoSurvey!!,sqlNoSurveyReason, "LookupCode")
                // Reason codes 0, 5 and 6 hide the 18–30 question. Its clearCheck() fires the
                // rgWomenAge18_30 listener, which hides the count rows and empties etTotalWomen.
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

            // With nothing selected, the 18–30 rows keep whatever visibility they already had.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Only a "yes" shows the women-count rows. Both "no" and the cleared state hide them and
        // empty the count.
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

        rgIsChildLiveWithParents?.setOnCheckedChangeListener{ _, _ ->
            when {
                // The guardian rows are hidden and the guardian name is cleared, but
                // etChildAbhibhavakMobile keeps its text.
                radioChildLiveWithParentsYes!!.isChecked -> {
                    isChildLiveWithParents = 1
                    tblChildAbibhawak!!.visibility = View.GONE
                    tblChildAbibhawakName!!.visibility = View.GONE
                    etChildAbhibhavak?.setText("")
                    tblParentMobile!!.visibility = View.VISIBLE
                }
                // "No" shows the guardian rows. The parent-mobile row keeps whatever visibility it
                // had before.
                radioChildLiveWithParentsNo!!.isChecked -> {
                    isChildLiveWithParents = 2
                    tblChildAbibhawak!!.visibility = View.VISIBLE
                    tblChildAbibhawakName!!.visibility = View.VISIBLE
                }
                else -> {
                    // The cleared state hides the guardian rows and leaves tblParentMobile
                    // unchanged.
                    isChildLiveWithParents = 0
                    tblChildAbibhawak!!.visibility = View.GONE
                    tblChildAbibhawakName!!.visibility = View.GONE
                    etChildAbhibhavak?.setText("")
                }
            }
        }

        // Both "yes" and "no" reveal the family basic-info block. Only "yes" also shows the
        // women-count rows.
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
                    // Only the cleared state hides the basic-info block. It also resets annual
                    // income and highest education, but religion, social category and occupation
                    // keep their selections.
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
}
