package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Date

class Verified : Activity()  {

	 private var validate: ValidateNew? = null

	// Checks the child enrollment form fields in order and returns the code of the first
	// missing or invalid entry, or 1 when everything is filled in.
	fun checkValidationAlertSuccess(
									childRelation_: Spinner,
									grid_AwarenessContact_: GridView,
									tblyojnavalue: TableRow,
									tvyojna: TextView,
									tblyojnavalue1: TableRow,
									tvyojna1: TextView,
									mobile: EditText,
									layMobile: LinearLayout,
									layMobileNotReason: LinearLayout,
									spin_ReasonNotShareMobile: Spinner,
									rdDisYes: RadioButton,
									rdDisNo: RadioButton,
									laydisableType: LinearLayout,
									disability_type: Spinner,
									rdNo: RadioButton,
									rdYes: RadioButton,
									rdSchYes: RadioButton,
									rdSchNo: RadioButton,

									spin_enrollment_session: Spinner,
									radiossmchildyes: RadioButton,
									radiossmchildno: RadioButton,
									spin_school: Spinner,
									otherSchool: EditText,
									rdPSchoolYes: RadioButton,
									rdPSchoolNo: RadioButton,
									spin_reason_not_sending_school: Spinner,
									etdob: EditText,
									migrationPlace: Spinner,
									migrationTime: Spinner,

									spin_not_going_school: Spinner,
									rdssmChildYes: RadioButton,
									rdssmChildNo: RadioButton,
									ssmid: EditText,
									radiochildenyes: RadioButton,
									radiochildenno: RadioButton,
									spin_not_enroll_reason: Spinner,

									radiochildaadharyes_mp: RadioButton,
									radiochildaadharno_mp: RadioButton,
									rdchildbirthcyes: RadioButton,
									rdchildbirthcno: RadioButton,
									radiofamilyssmidyes: RadioButton,
									radiofamilyssmidno: RadioButton,
									familySSmid: EditText,
									radiofamilyAadharyes: RadioButton,
									radiofamilyAadharno: RadioButton,

									radiorationcardyes: RadioButton,
									radiorationcardno: RadioButton,
									rdNameRationyes: RadioButton,
									rdNameRationno: RadioButton, radiochildaadharyes_other: RadioButton,
									radiochildaadharno_other: RadioButton,
									layGoesSchool: LinearLayout, layPnotsendingreason: LinearLayout,
									layReasonchildnotgoingschool: LinearLayout,
									laySamagra: LinearLayout, lay_family_ssmid: LinearLayout,
									lay_family_ssm_num: LinearLayout,
									lay_birth_certificate: LinearLayout,
									lay_parent_aadhar: LinearLayout, lay_ration_card: LinearLayout,
									lay_child_name_ration: LinearLayout, childready: LinearLayout, laynotgoesschool: LinearLayout,
									svYes: RadioButton, svNo: RadioButton, svOtherSchool: LinearLayout,
									svetOtherSchool: EditText, layotherSchool: LinearLayout,
									layothervillageOtherSchool: LinearLayout,
									etotherVill: EditText, etOtherVillSchool: EditText, layDob: LinearLayout, lay_migration: LinearLayout,
									laydocstatus: LinearLayout, lay_mp: LinearLayout, lay_other_state: LinearLayout,
									rbssmyes: RadioButton, rbSsmNo: RadioButton, layReasonNotEnrolled: LinearLayout, laySsmNo: LinearLayout,
									radioDocsyes: RadioButton, radiodocsNo: RadioButton,layAadharAvailableOther: LinearLayout, child_en_yes_other: RadioButton,
									child_en_no_other: RadioButton, layNotEnrollOther: LinearLayout, lay_not_enroll_other_: LinearLayout,
									spin_not_enrooll_reason_other: Spinner, rbChildbirthcyes_other: RadioButton,
									rbChildbirthcno_other: RadioButton, lay_birthcard_other: LinearLayout,
									rbJanadhar_yes_other: RadioButton, rbJanadhar_no_other: RadioButton,
									lay_family_janadhar_other: LinearLayout, lay_family_aadhar_other: LinearLayout,
									rbfamilyaadhar_yes_other: RadioButton, rbfamilyaadhar_no_other: RadioButton,
									lay_ration_card_other: LinearLayout, rd_ration_card_other_yes: RadioButton,
									rd_ration_card_other_no: RadioButton, lay_name_on_ration_other: LinearLayout,
									rb_name_ration_other_yes: RadioButton, rb_name_ration_other_no: RadioButton,
									llchilddisable: LinearLayout,i: Int,spin_class_homevisit: Spinner,
									layGirlSheetSharedSchool:LinearLayout,
									spin_is_girl_sheet_shared_school:Spinner,tblrgnamankan:TableRow, llshardascl: LinearLayout,
									spinshardascl: Spinner,tblrbenrollnextweek:TableRow, spinChildReady: Spinner): Int {
		var isEcs = ""
		var preDate: Date? = null
		var birthdate: Date? = null
		var dateFormat:SimpleDateFormat
		var age = 0
		dateFormat = SimpleDateFormat("dd-MM-yyyy")
		try {
			// Any exception in this block, from a date string too short for substring(2, 3) or a
			// failed parse, is caught below and leaves birthdate null.
			if (validate!!.getdateCurrent().length > 0) {
				// A dash as the third character marks text already in dd-MM-yyyy, for example
				// "05-03-2010". Any other text goes through dayndateConverter first.
				preDate = dateFormat.parse(
						if (validate!!.getdateCurrent().substring(2, 3) == "-")
							validate!!.getdateCurrent()
						else
							validate!!.dayndateConverter(validate!!.getdateCurrent())
				)
			} else {
				preDate = null
			}

			birthdate = if (etdob.text.toString().length > 0) {
				dateFormat.parse(
						if (etdob.text.toString().substring(2, 3) == "-")
							etdob.text.toString()
						else
							validate!!.dayndateConverter(etdob.text.toString())
				)
			} else {
				null
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
			// Any failure clears birthdate, so age stays 0 even if preDate was parsed.
			birthdate = null
		}

		// When either date is missing, age stays 0. Then the i == 7 rule below (age < 14) always
		// fails validation and the i == 10 rule (age > 4) never does.
		if (birthdate != null && preDate != null) {
			age = getDiffYears(birthdate, preDate)

		}

		// childCount covers only the item views the grid holds at this moment, so only their
		// checkboxes are read.
		val cntChoice = grid_AwarenessContact_.childCount

		// Last parsed code; while it is 0 the next checked code starts the list anew
		var lastCode = 0

		for (i in 0 until cntChoice) {


			val selectItem = grid_AwarenessContact_.getChildAt(i) as ViewGroup
			val tvCode = selectItem.findViewById<View>(R.id.gridmeeting) as TextView
			val chkmeeting = selectItem.findViewById<View>(R.id.chkmeeting) as CheckBox

			if (chkmeeting.isChecked) {
				if (lastCode == 0) {
					// toInt throws on text that is not an integer, and nothing here catches it.
					// For example, checked codes 3 then 7 give isEcs "3,7".
					lastCode = tvCode.text.toString().toInt()
					isEcs = lastCode.toString()
				} else {
					lastCode = tvCode.text.toString().toInt()
					isEcs = isEcs + "," + lastCode
				}
			}
		}


		// Position 0 counts as no choice, here and in every spinner check below.
		if (childRelation_.selectedItemPosition== 0) {
			return 8
		}
		else if (isEcs.equals("")) {
			// An empty isEcs means no awareness contact was checked.
			return 9
		}
		else if (tblyojnavalue.visibility == View.VISIBLE && tvyojna.text.toString() == getString(R.string.selectsamajikyojna)) {
			return 58
		}
		else if (tblyojnavalue1.visibility == View.VISIBLE && tvyojna1.text.toString() == getString(R.string.selectsaikshikyojna)) {
			return 59
		}
		else if (!rdYes.isChecked && !rdNo.isChecked) {
			return 10
		}


		else if (layMobile.visibility == View.VISIBLE && mobile.text.toString().length==0) {
			return 17
		}
		else if (layMobile.visibility == View.VISIBLE && checkMobileNo(mobile.text.toString())==0) {
			return 44
		}
		else if (layMobileNotReason.visibility == View.VISIBLE && spin_ReasonNotShareMobile.selectedItemPosition==0) {
			return 18
		}
		else if ( llchilddisable.visibility == View.VISIBLE && !rdDisYes.isChecked && !rdDisNo.isChecked) {
			return 11
		}
		else if (llchilddisable.visibility == View.VISIBLE && laydisableType.visibility == View.VISIBLE && disability_type.selectedItemPosition== 0) {
			return 19
		}

		else if (!rdSchYes.isChecked && !rdSchNo.isChecked) {
			return 12
		}
		else if (layGoesSchool.visibility == View.VISIBLE && spin_class_homevisit.selectedItemPosition== 0) {
			return 15
		}
		else if (layGoesSchool.visibility == View.VISIBLE && spin_enrollment_session.selectedItemPosition== 0) {
			return 16
		}
		else if (!rdPSchoolYes.isChecked && !rdPSchoolNo.isChecked&&laynotgoesschool.visibility== View.VISIBLE) {
			return 21
		}
		else if (layPnotsendingreason.visibility == View.VISIBLE && spin_reason_not_sending_school.selectedItemPosition== 0) {
			return 39
		}
		else if (layGoesSchool.visibility == View.VISIBLE && !svYes.isChecked && !svNo.isChecked) {
			return 40
		}
		else if (svOtherSchool.visibility == View.VISIBLE && spin_school.selectedItemPosition== 0) {
			return 41
		}
		else if (svOtherSchool.visibility == View.VISIBLE && layotherSchool.visibility == View.VISIBLE && svetOtherSchool.text.toString().length==0) {
			return 42
		}
		else if (layothervillageOtherSchool.visibility == View.VISIBLE && etotherVill.text.toString().length==0) {
			return 43
		}
		else if (layothervillageOtherSchool.visibility == View.VISIBLE && etOtherVillSchool.text.toString().length==0) {
			// Code 42 is shared by the other-school name and the other-village school name. Codes
			// 28, 29, 30, 31, 34, 35 and 36 are likewise shared by the MP and other-state
			// sections.
			return 42
		}
		else if (layDob.visibility == View.VISIBLE && etdob.text.toString().length==0) {
			return 24
		}
		else if (layDob.visibility == View.VISIBLE && age < 14 && i==7) {
			return 555
		} else if (layDob.visibility == View.VISIBLE && age > 4 && i==10) {
			return 556
		}

		else if (lay_migration.visibility == View.VISIBLE && migrationPlace.selectedItemPosition==0) {
			return 25
		}
		else if (lay_migration.visibility == View.VISIBLE && migrationTime.selectedItemPosition==0) {
			return 26
		}

		else if (childready.visibility == View.VISIBLE && spinChildReady.selectedItemPosition==0) {
			return 22
		}
		else if (layReasonchildnotgoingschool.visibility == View.VISIBLE && spin_not_going_school.selectedItemPosition== 0) {
			return 23
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_mp.visibility==View.VISIBLE && !rbssmyes.isChecked && !rbSsmNo.isChecked) {
			return 13
		}
		else if (lay_mp.visibility==View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length==0) {
			return 27
		}
		else if (lay_mp.visibility==View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length>0&&ssmid.text.toString().length<9) {
			return 49
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_mp.visibility==View.VISIBLE && !radiochildaadharyes_mp.isChecked && !radiochildaadharno_mp.isChecked) {
			return 30
		}
		else if (lay_mp.visibility==View.VISIBLE&&tblrgnamankan.visibility == View.VISIBLE && !radiochildenyes.isChecked && !radiochildenno.isChecked) {
			return 28
		}
		else if (lay_mp.visibility==View.VISIBLE&&layReasonNotEnrolled.visibility == View.VISIBLE && spin_not_enroll_reason.selectedItemPosition== 0) {
			return 29
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_birth_certificate.visibility == View.VISIBLE && !rdchildbirthcyes.isChecked && !rdchildbirthcno.isChecked) {
			return 31
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_family_ssmid.visibility == View.VISIBLE && !radiofamilyssmidyes.isChecked && !radiofamilyssmidno.isChecked) {
			return 32
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_family_ssm_num.visibility == View.VISIBLE && familySSmid.text.toString().length==0) {
			return 33
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_family_ssm_num.visibility == View.VISIBLE && familySSmid.text.toString().length>0&& familySSmid.text.toString().length<8) {
			return 50
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_parent_aadhar.visibility == View.VISIBLE && !radiofamilyAadharyes.isChecked && !radiofamilyAadharno.isChecked) {
			return 34
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_ration_card.visibility == View.VISIBLE && !radiorationcardyes.isChecked && !radiorationcardno.isChecked) {
			return 35
		}
		else if (laySsmNo.visibility== View.VISIBLE && lay_mp.visibility==View.VISIBLE && lay_child_name_ration.visibility == View.VISIBLE && !rdNameRationyes.isChecked && !rdNameRationno.isChecked) {
			return 36
		}

		//Other State
		else if (laydocstatus.visibility == View.VISIBLE && lay_other_state.visibility==View.VISIBLE && !radiochildaadharyes_other.isChecked && !radiochildaadharno_other.isChecked) {
			return 30
		}
		else if (lay_other_state.visibility == View.VISIBLE && layAadharAvailableOther.visibility == View.VISIBLE && !radioDocsyes.isChecked && !radiodocsNo.isChecked) {
			return 46
		}
		else if (lay_other_state.visibility == View.VISIBLE && layAadharAvailableOther.visibility == View.VISIBLE && tblrbenrollnextweek.visibility == View.VISIBLE && !child_en_yes_other.isChecked && !child_en_no_other.isChecked) {
			return 28
		}
		else if (lay_other_state.visibility == View.VISIBLE && lay_not_enroll_other_.visibility == View.VISIBLE && spin_not_enrooll_reason_other.selectedItemPosition== 0) {
			return 29
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_birthcard_other.visibility == View.VISIBLE && !rbChildbirthcyes_other.isChecked && !rbChildbirthcno_other.isChecked) {
			return 31
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_family_janadhar_other.visibility == View.VISIBLE && !rbJanadhar_yes_other.isChecked && !rbJanadhar_no_other.isChecked) {
			return 47
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_family_aadhar_other.visibility == View.VISIBLE && !rbfamilyaadhar_yes_other.isChecked && !rbfamilyaadhar_no_other.isChecked) {
			return 34
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_ration_card_other.visibility == View.VISIBLE && !rd_ration_card_other_yes.isChecked && !rd_ration_card_other_no.isChecked) {
			return 35
		}
		else if (lay_other_state.visibility==View.VISIBLE && lay_name_on_ration_other.visibility == View.VISIBLE && !rb_name_ration_other_yes.isChecked && !rb_name_ration_other_no.isChecked) {
			return 36
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_other_state.visibility==View.VISIBLE && layGirlSheetSharedSchool.visibility == View.VISIBLE && spin_is_girl_sheet_shared_school.selectedItemPosition== 0) {
			return 57
		}
		else if (laydocstatus.visibility == View.VISIBLE && lay_other_state.visibility==View.VISIBLE && llshardascl.visibility == View.VISIBLE &&  spinshardascl.selectedItemPosition == 0) {
			// 1009 sits outside the range of the other codes. The caller has to handle it
			// separately.
			return 1009
		}
		else {
			// 1 is returned only when no earlier branch matched, so the first failing check always
			// wins.
			return 1
		}
	}
}
