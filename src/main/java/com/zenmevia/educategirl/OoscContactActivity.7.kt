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
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class OoscContactActivity : Activity() {

    /**
     * Both must be assigned before checkValidationAlertSuccess runs, since they are read with !!
     * and throw when null.
     */
    private var globalState: Global? = null
    private var validate: ValidateNew? = null
    /**
     * Compared with "10" and "6" to pick state-specific rules. While it holds any other value,
     * none of those rules apply.
     */
    var stateCode: String = ""
    companion object{
        fun getDiffYears(first: Date, last: Date): Int {

            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b[YEAR] - a[YEAR]
            // The year difference drops by one until the later date reaches the earlier date's
            // month and day. From 15-06-2010, 14-06-2024 gives 13 and 15-06-2024 gives 14.
            if (a[MONTH] > b[MONTH] ||
                (a[MONTH] == b[MONTH] && a[DATE] > b[DATE])
            ) {
                diff--
            }
            return diff
        }

        /**
         * Only the locale is fixed. The calendar keeps the device's default time zone.
         */
        fun getCalendar(date: Date): Calendar = Calendar.getInstance(Locale.US).apply {
            time = date
        }

        private fun checkMobileNo(number: String): Int {
            var check = 0
            // matches() requires the whole string to fit: an optional literal "0/91", then a digit
            // 7 to 9, then nine more digits. "9876543210" gives 1, while "6876543210" or an
            // 11-digit number gives 0.
            val regex = "(0/91)?[7-9][0-9]{9}"
            val p = Pattern.compile(regex)
            if (number == null) {
                check = 0
            } else {
                val m = p.matcher(number)
                check = if (m.matches()) {
                    1
                } else {
                    0
                }
            }
            return check
        }
    }

    fun calculateYearsMonthsDays(startDate:String,endDate:String):Triple<Int,Int,Int>{
        val f = SimpleDateFormat("dd-MM-yyyy")
        // Strict parsing rejects impossible dates such as 31-02-2020. The catch then returns (0,
        // 0, 0), as it does for any text not in dd-MM-yyyy.
        f.isLenient=false
        var parsedEnd:Date
        try {
            val parsedStart=f.parse(startDate)
            parsedEnd= f.parse(endDate)

            val end =  Calendar.getInstance();
            end.time=parsedEnd!!

            var start = Calendar.getInstance();
            start.time = parsedStart!!

            var years = 0
            // Each unit is counted only when a step lands strictly before the end date, so
            // 10-03-2015 to 25-07-2024 gives (9, 4, 14): nine years to 10-03-2024, four months to
            // 10-07-2024, then the steps to 11 through 24 July.
            while (start.before(end))
            {
                start.add(Calendar.YEAR, 1);
                if(start.before(end))
                {
                    years++;
                }
            }

            // The year loop leaves start on or after the end, so one year is taken back before
            // months are counted. The month step below is undone the same way before days are
            // counted.
            start.add(Calendar.YEAR, -1)


            var months = 0
            while (start.before(end))
            {
                start.add(Calendar.MONTH, 1);
                if(start.before(end))
                {
                    months++
                }
            }

            start.add(Calendar.MONTH, -1)

            var days = 0
            while (start.before(end))
            {
                start.add(Calendar.DATE, 1);
                if(start.before(end))
                {
                    days++;
                }
            }

            return Triple(years, months, days)

        } catch (e: Exception) {
            e.printStackTrace()

            return Triple(0, 0, 0)
        }
    }


    /**
     * Checks the form top to bottom and returns the code of the first missing or invalid answer,
     * or 1 when every check passes. Moving a check changes which code is reported when several
     * answers are missing. Most checks first test that their section is visible, so a hidden
     * section does not block the result. Spinner position 0 counts as nothing chosen, and a yes/no
     * pair with neither button checked counts as unanswered. Codes 28 to 31, 34 to 36 and 1010 to
     * 1012 are shared by matching questions in different sections, and 42 by two school fields. i
     * selects which age rule applies: 7, 10 or 0.
     */
    fun checkValidationAlertSuccess(
        childRelation_: Spinner, grid_AwarenessContact_: GridView,tblyojnavalue:TableRow,tvyojna:TextView,tblyojnavalue1:TableRow,tvyojna1:TextView, mobile: EditText, layMobile: LinearLayout,
        layMobileNotReason: LinearLayout, spin_ReasonNotShareMobile: Spinner, rdDisYes: RadioButton, rdDisNo: RadioButton, laydisableType: LinearLayout, disability_type: Spinner,
        rdNo: RadioButton, rdYes: RadioButton, rdSchYes: RadioButton, rdSchNo: RadioButton, spin_enrollment_session: Spinner, radiossmchildyes: RadioButton?,
        radiossmchildno: RadioButton?, spin_school: Spinner, otherSchool: EditText?, rdPSchoolYes: RadioButton, rdPSchoolNo: RadioButton,
        spin_reason_not_sending_school: Spinner, etdob: EditText, migrationPlace: Spinner, migrationTime: Spinner, spin_not_going_school: Spinner,
        rdssmChildYes: RadioButton?, rdssmChildNo: RadioButton?, ssmid: EditText, radiochildenyes: RadioButton, radiochildenno: RadioButton,
        spin_not_enroll_reason: Spinner, radiochildaadharyes_mp: RadioButton, radiochildaadharno_mp: RadioButton, rdchildbirthcyes: RadioButton,
        rdchildbirthcno: RadioButton, radiofamilyssmidyes: RadioButton, radiofamilyssmidno: RadioButton, familySSmid: EditText, radiofamilyAadharyes: RadioButton,
        radiofamilyAadharno: RadioButton, radiorationcardyes: RadioButton, radiorationcardno: RadioButton, rdNameRationyes: RadioButton, rdNameRationno: RadioButton,
        radiochildaadharyes_other: RadioButton, radiochildaadharno_other: RadioButton, layGoesSchool:LinearLayout, layPnotsendingreason:LinearLayout,layReasonchildnotgoingschool:LinearLayout,laySamagra:LinearLayout,
        lay_family_ssmid:LinearLayout, lay_family_ssm_num:LinearLayout,
        lay_birth_certificate:LinearLayout,lay_parent_aadhar:LinearLayout,lay_ration_card:LinearLayout,lay_child_name_ration:LinearLayout,childready:LinearLayout,laynotgoesschool:LinearLayout,
        svYes:RadioButton,svNo:RadioButton,svOtherSchool:LinearLayout,svetOtherSchool:EditText,
        layotherSchool:LinearLayout,layothervillageOtherSchool: LinearLayout,etotherVill:EditText,etOtherVillSchool:EditText,layDob:LinearLayout,
        lay_migration:LinearLayout,laydocstatus:LinearLayout,
        lay_mp:LinearLayout,lay_other_state:LinearLayout,rbssmyes:RadioButton,rbSsmNo: RadioButton,
        layReasonNotEnrolled: LinearLayout,laySsmNo: LinearLayout,radioDocsyes: RadioButton, radiodocsNo: RadioButton
        ,
        layAadharAvailableOther: LinearLayout,child_en_yes_other: RadioButton,child_en_no_other: RadioButton,
        layNotEnrollOther: LinearLayout?,lay_not_enroll_other_:LinearLayout,spin_not_enrooll_reason_other: Spinner,rbChildbirthcyes_other: RadioButton,
        rbChildbirthcno_other: RadioButton,lay_birthcard_other: LinearLayout,rbJanadhar_yes_other: RadioButton,rbJanadhar_no_other: RadioButton,
        lay_family_janadhar_other: LinearLayout,lay_family_aadhar_other: LinearLayout,rbfamilyaadhar_yes_other: RadioButton,
        rbfamilyaadhar_no_other: RadioButton,lay_ration_card_other: LinearLayout,rd_ration_card_other_yes: RadioButton,
        rd_ration_card_other_no: RadioButton,lay_name_on_ration_other: LinearLayout,rb_name_ration_other_yes: RadioButton
        ,rb_name_ration_other_no: RadioButton,llchilddisable:LinearLayout, i:Int
        ,spin_class_homevisit:Spinner
        ,  layGirlSheetSharedSchool:LinearLayout
        ,spin_is_girl_sheet_shared_school:Spinner

    , tblrgnamankan:TableRow
        , llshardascl:LinearLayout
    ,spinshardascl:Spinner
    , tblrbenrollnextweek:TableRow
    ,spinChildReady:Spinner
    ,etname:EditText
    ,etfathername:EditText
    ,et_dob_new:EditText
    ,lleditdetails:LinearLayout
): Int {
        val format = SimpleDateFormat("dd-MM-yyyy")
        var selecteddate = ""
        var currentDate: Date? = null
        var selectedDate1: Date? = null
        var selectedDate2: Date? = null
        var currentdate = ""
        var dobdate = ""
        var diffYears= 0
        var diffYears1= 0
        var triple:Triple<Int,Int,Int>
        var triple1:Triple<Int,Int,Int>
        triple=Triple(0,0,0)
        triple1=Triple(0,0,0)
        // A date that fails to parse stays null, and the dates read after it are skipped
        try {
            if (validate!!.getdateCurrent().length > 0) {
                // Text whose third character is '-' is used as dd-MM-yyyy directly, and any other
                // text goes through dayndateConverter first. Text shorter than three characters
                // throws in substring and lands in the catch below.
                currentdate = if (validate!!.getdateCurrent().substring(2, 3) == "-") {
                    validate!!.getdateCurrent()

                } else {
                    validate!!.dayndateConverter(validate!!.getdateCurrent())
                }
                // This format is lenient, while calculateYearsMonthsDays parses strictly, so a
                // date accepted here can still give (0, 0, 0) there.
                currentDate = format.parse(currentdate)
            }
            try
            {
                if (etdob.text.toString().length > 0) {
                    selecteddate = if (etdob.text.toString().substring(2, 3) == "-") {
                        etdob.text.toString()
                    } else {
                        validate!!.dayndateConverter(etdob.text.toString())
                    }
                    selectedDate1 = format.parse(selecteddate)
                }

                try
                {
                    if (et_dob_new.text.toString().length > 0) {
                        dobdate = if (et_dob_new.text.toString().substring(2, 3) == "-") {
                            et_dob_new.text.toString()
                        } else {
                            validate!!.dayndateConverter(et_dob_new.text.toString())
                        }
                        selectedDate2 = format.parse(dobdate)
                    }

                }
                catch (e:Exception)
                {
                    e.printStackTrace()
                }
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }



        } catch (e: Exception)
        {
            e.printStackTrace()
        }

        // Each age stays 0 when its date is empty or did not parse. An empty etdob is caught first
        // by code 24, but a date that did not parse reaches the age checks as age 0.
        if (selectedDate1 != null && currentDate != null)
            diffYears = getDiffYears(selectedDate1, currentDate)

        if (selectedDate2 != null && currentDate != null)
            diffYears1 = getDiffYears(selectedDate2, currentDate)

        if (selectedDate1 != null && currentDate != null)
            triple = calculateYearsMonthsDays(selecteddate, currentdate)

        if (selectedDate2 != null && currentDate != null)
            triple1 = calculateYearsMonthsDays(dobdate, currentdate)

        var s = ""
        var awc = 0x0

        val count_a = grid_AwarenessContact_.childCount

        // Joins the codes of checked items into a comma list such as "3,7". s stays empty when
        // nothing is checked, which gives code 9. Integer.parseInt throws if an item's code text
        // is not a whole number.
        for (i in 0..count_a - 1) {
            val gridChild = grid_AwarenessContact_.getChildAt(i) as ViewGroup
            val txtCode4 = gridChild.findViewById<View>(R.id.gridmeeting) as TextView
            val chkmeeting = gridChild.findViewById<View>(R.id.chkmeeting) as CheckBox
            if (chkmeeting.isChecked) {
                if (awc == 0x0) {
                    awc= Integer.parseInt(txtCode4.text.toString())
                    s = awc.toString()

                } else {
                    awc= Integer.parseInt(txtCode4.text.toString())
                    s += "," + awc
                }
            }
        }

        if (childRelation_.selectedItemPosition == 0) {
            return 8
        } else if (s == "") {
            return 9
        } else if(tblyojnavalue.visibility==View.VISIBLE && tvyojna.text.toString().equals(getString(R.string.selectsamajikyojna))){
            return 58
        } else if(tblyojnavalue1.visibility==View.VISIBLE && tvyojna1.text.toString().equals(getString(R.string.selectsaikshikyojna))){
            return 59
        } else if (!rdYes.isChecked && !rdNo.isChecked) {
            return 10
        } else if (layMobile.visibility == View.VISIBLE && mobile.text.toString().length == 0) {
            return 17
        } else if (layMobile.visibility == View.VISIBLE && checkMobileNo(mobile.text.toString()) == 0) {
            // An empty number is reported as 17 first, so 44 covers only numbers that
            // checkMobileNo rejects.
            return 44
        }
        else if (layMobileNotReason.visibility == View.VISIBLE && spin_ReasonNotShareMobile.selectedItemPosition == 0) {
            return 18
        }
        else if (llchilddisable.visibility == View.VISIBLE && !rdDisYes.isChecked && !rdDisNo.isChecked) {
            return 11
        }
        else if (llchilddisable.visibility == View.VISIBLE && laydisableType.visibility == View.VISIBLE && disability_type.selectedItemPosition == 0) {
            return 19
        }
        else if (!rdSchYes.isChecked && !rdSchNo.isChecked) {
            return 12
        } else if (layGoesSchool.visibility==View.VISIBLE && spin_class_homevisit.selectedItemPosition == 0) {
            return 15
        }
        else if (layGoesSchool.visibility==View.VISIBLE && spin_enrollment_session.selectedItemPosition == 0) {
            return 16
        }

        else if ((!rdPSchoolYes.isChecked && !rdPSchoolNo.isChecked)  && laynotgoesschool.visibility == View.VISIBLE) {
            return 21
        } else if (layPnotsendingreason.visibility == View.VISIBLE && spin_reason_not_sending_school.selectedItemPosition == 0) {
            return 39
        }
        else if (layGoesSchool.visibility==View.VISIBLE && !svYes.isChecked && !svNo.isChecked) {
            return 40
        }
        else if (svOtherSchool.visibility ==View.VISIBLE && spin_school.selectedItemPosition == 0) {
            return 41
        }
        else if (svOtherSchool.visibility ==View.VISIBLE &&layotherSchool.visibility ==View.VISIBLE && svetOtherSchool.text.toString().length == 0) {
            return 42
        }
        else if (layothervillageOtherSchool.visibility ==View.VISIBLE && etotherVill.text.toString().length == 0) {
            return 43
        }

        else if (layothervillageOtherSchool.visibility ==View.VISIBLE && etOtherVillSchool.text.toString().length == 0) {
            return 42
        }

        else if (layDob.visibility == View.VISIBLE && etdob.text.toString().length == 0) {
            return 24
        }
        else if (layDob.visibility == View.VISIBLE && diffYears<14 && i==7) {
            return 555
        }
        else if (layDob.visibility == View.VISIBLE && diffYears>4 && i==10) {
            // If neither the state nor the district matches, nothing is returned here and checking
            // goes on at the next block, because the if-else chain ends here.
            if(stateCode=="10")
            {
                return 556
            }
            else if(globalState!!.getsGlobalDistrict()=="ECA0800656DF45D2A6984C726")
            {
                return 556
            }
        }
        // Fires above five years eight months as counted by calculateYearsMonthsDays: (5, 9, 0)
        // returns 557 and (5, 8, 30) does not. It is skipped for stateCode "10" and the compared
        // district, which are checked by 556 instead.
        if ( layDob.visibility == View.VISIBLE && (triple.first==5 && triple.second>8 || triple.first>5 ) && i==10) {
            if(stateCode!="10" && globalState!!.getsGlobalDistrict()!="ECA0800656DF45D2A6984C726")
            {
            return 557
            }
        }

        // For the compared district the edited birth date must give 5 to 14 whole years. 4 or 15
        // returns 558.
        if ( et_dob_new.text.toString().length > 0 && lleditdetails.visibility == View.VISIBLE && (diffYears1<5 || diffYears1>14) && i==0) {
            if(globalState!!.getsGlobalDistrict()=="ECA0800656DF45D2A6984C726") {
                return 558
            }
        }

        // For stateCode "10" the edited birth date must give 7 to 14 whole years. The else branch
        // below runs whenever this condition is false, including for every other state.
        if ( et_dob_new.text.toString().length > 0 && lleditdetails.visibility == View.VISIBLE && (diffYears1<7 || diffYears1>14) && i==0 && stateCode=="10")  {

                    return 559

            }


        else if ( et_dob_new.text.toString().length > 0 && lleditdetails.visibility == View.VISIBLE && (triple1.first<5 || triple1.first==5 && triple1.second<=8 || triple1.first>14 || triple1.first==14 && triple1.second>0) && i==0)  {

            if(stateCode!="10" && globalState!!.getsGlobalDistrict()!="ECA0800656DF45D2A6984C726") {
                return 560
            }

        }


        // A new chain, reached only when none of the age checks above returned.
        if (lay_migration.visibility == View.VISIBLE && migrationPlace.selectedItemPosition == 0) {
            return 25
        } else if (lay_migration.visibility == View.VISIBLE && migrationTime.selectedItemPosition == 0) {
            return 26
        }

        else if (childready.visibility == View.VISIBLE && spinChildReady.selectedItemPosition==0) {
            return 22
        }
        else if (layReasonchildnotgoingschool.visibility == View.VISIBLE && spin_not_going_school.selectedItemPosition == 0) {
            return 23
        }

        else if (laydocstatus.visibility==View.VISIBLE && lay_mp.visibility == View.VISIBLE && !rbssmyes.isChecked && !rbSsmNo.isChecked) {
            return 13
        }
        else if (lay_mp.visibility == View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length == 0) {
            return 27
        }
        else if (lay_mp.visibility == View.VISIBLE && laySamagra.visibility == View.VISIBLE && ssmid.text.toString().length > 0 &&ssmid.text.toString().length <9) {
            // An empty ID is reported as 27 first, so 49 covers 1 to 8 characters.
            return 49
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && !radiochildaadharyes_mp.isChecked && !radiochildaadharno_mp.isChecked) {
            return 30
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && radiochildaadharyes_mp.isChecked && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            // Once the document is marked available, name, father's name and, when lleditdetails
            // shows, the edited birth date are required, except for stateCode "6" or "10". The
            // same rule repeats for the birth certificate and other-state sections.
            return 1010
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && radiochildaadharyes_mp.isChecked && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_mp.visibility == View.VISIBLE && radiochildaadharyes_mp.isChecked && et_dob_new.text.toString().length==0 && lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }

        else if (lay_mp.visibility == View.VISIBLE && tblrgnamankan.visibility==View.VISIBLE && !radiochildenyes.isChecked && !radiochildenno.isChecked) {
            return 28
        }

        else if (lay_mp.visibility == View.VISIBLE && layReasonNotEnrolled.visibility==View.VISIBLE && spin_not_enroll_reason.selectedItemPosition == 0) {
            return 29
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && !rdchildbirthcyes.isChecked && !rdchildbirthcno.isChecked) {
            return 31
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && rdchildbirthcyes.isChecked
            && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1010
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && rdchildbirthcyes.isChecked
            && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_birth_certificate.visibility==View.VISIBLE && rdchildbirthcyes.isChecked
            && et_dob_new.text.toString().length==0 &&lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_family_ssmid.visibility==View.VISIBLE && !radiofamilyssmidyes.isChecked && !radiofamilyssmidno.isChecked) {
            return 32
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_family_ssm_num.visibility==View.VISIBLE && familySSmid.text.toString().length == 0) {
            return 33
        }

        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_family_ssm_num.visibility==View.VISIBLE && familySSmid.text.toString().length >0 && familySSmid.text.toString().length <8) {
            // An empty ID is reported as 33 first, so 50 covers 1 to 7 characters.
            return 50
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_parent_aadhar.visibility==View.VISIBLE && !radiofamilyAadharyes.isChecked && !radiofamilyAadharno.isChecked) {
            return 34
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_ration_card.visibility==View.VISIBLE && !radiorationcardyes.isChecked && !radiorationcardno.isChecked) {
            return 35
        }
        else if (laySsmNo.visibility == View.VISIBLE &&lay_mp.visibility == View.VISIBLE && lay_child_name_ration.visibility==View.VISIBLE && !rdNameRationyes.isChecked && !rdNameRationno.isChecked) {
            return 36
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && !radiochildaadharyes_other.isChecked && !radiochildaadharno_other.isChecked) {
            return 30
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && radiochildaadharyes_other.isChecked
            && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1010
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && radiochildaadharyes_other.isChecked
            && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (laydocstatus.visibility== View.VISIBLE &&lay_other_state.visibility == View.VISIBLE && radiochildaadharyes_other.isChecked
            && et_dob_new.text.toString().length==0 &&lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }

        else if (lay_other_state.visibility == View.VISIBLE &&layAadharAvailableOther.visibility == View.VISIBLE && !radioDocsyes.isChecked && !radiodocsNo.isChecked) {
            return 46
        }

        else if (lay_other_state.visibility == View.VISIBLE &&layAadharAvailableOther.visibility == View.VISIBLE &&tblrbenrollnextweek.visibility == View.VISIBLE && !child_en_yes_other.isChecked
            && !child_en_no_other.isChecked) {
            return 28
        }

        else if (lay_other_state.visibility == View.VISIBLE &&lay_not_enroll_other_.visibility == View.VISIBLE
            && spin_not_enrooll_reason_other.selectedItemPosition==0) {
            return 29
        }
        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && !rbChildbirthcyes_other.isChecked && !rbChildbirthcno_other.isChecked) {
            return 31
        }

        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && rbChildbirthcyes_other.isChecked
            && etname.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1010
        }
        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && rbChildbirthcyes_other.isChecked
            && etfathername.text.toString().length==0 && (stateCode != "6" && stateCode != "10")) {
            return 1011
        }
        else if (lay_other_state.visibility == View.VISIBLE && lay_birthcard_other.visibility==View.VISIBLE && rbChildbirthcyes_other.isChecked
            && et_dob_new.text.toString().length==0 &&lleditdetails.visibility==View.VISIBLE && (stateCode != "6" && stateCode != "10")) {
            return 1012
        }

        else if (lay_other_state.visibility == View.VISIBLE &&lay_family_janadhar_other.visibility == View.VISIBLE && !rbJanadhar_yes_other.isChecked
            && !rbJanadhar_no_other.isChecked) {
            return 47
        }

        else if (lay_other_state.visibility == View.VISIBLE &&lay_family_aadhar_other.visibility == View.VISIBLE && !rbfamilyaadhar_yes_other.isChecked
            && !rbfamilyaadhar_no_other.isChecked) {
            return 34
        }
        else if (lay_other_state.visibility == View.VISIBLE &&lay_ration_card_other.visibility == View.VISIBLE && !rd_ration_card_other_yes.isChecked
            && !rd_ration_card_other_no.isChecked) {
            return 35
        }
        else if (lay_other_state.visibility == View.VISIBLE &&lay_name_on_ration_other.visibility == View.VISIBLE && !rb_name_ration_other_yes.isChecked
            && !rb_name_ration_other_no.isChecked) {
            return 36
        }
        else if (laydocstatus.visibility== View.VISIBLE && lay_other_state.visibility == View.VISIBLE && layGirlSheetSharedSchool.visibility == View.VISIBLE && spin_is_girl_sheet_shared_school.selectedItemPosition == 0) {
            return 57
        }
        else if (laydocstatus.visibility== View.VISIBLE && lay_other_state.visibility == View.VISIBLE && llshardascl.visibility == View.VISIBLE && spinshardascl.selectedItemPosition == 0) {
            return 1009
        }
        else {
            return 1
        }
    }





}
