/*
 * Reacts to a choice in the reason spinner by getting a code for it from the hosting
 * OoscContactActivity's returnID and reshaping the rest of the form to match. Codes 7 and 10 show
 * the date-of-birth section, 6 and 12 show neither it nor migration, and 5 shows migration. Each
 * of these hides the document and readiness sections and resets their answers. Any other code
 * shows the document and readiness sections and picks between layMp and layOtherState by
 * statecode. The adapter's sSchoolNew is emptied whenever the shared-school spinners are reset.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import com.zenmevia.educategirl.OoscContactActivity

/**
 * Holds every view the reason choice can change. statecode, age, gender and eduStatus are fixed
 * when the listener is built and are read only in the fallback branch.
 */
class OOSCChildHomeContactAdapterReasonListener(
    private val etname: EditText,
    private val etfathername: EditText,
    private val adapter: OOSCChildHomeContactAdapter,
    private val spinReasonNotSendingSchool: Spinner,
    private val layMigration: LinearLayout,
    private val layDob: LinearLayout,
    private val etDob: EditText,
    private val layDocStatus: LinearLayout,
    private val layLayChildReady: LinearLayout,
    private val layReasonchildnotgoingschool: LinearLayout,
    private val spinChildReady: Spinner,
    private val spinNotGoingSchool: Spinner,
    private val rgSsmchild: RadioGroup,
    private val etSamagraId: EditText,
    private val rgChildEnNw: RadioGroup,
    private val spinNotEnrollReason: Spinner,
    private val rgChildaadharMp: RadioGroup,
    private val rgChildbirthc: RadioGroup,
    private val rgFamilyssmid: RadioGroup,
    private val etFamilySamgraId: EditText,
    private val rgFamilyAadhar: RadioGroup,
    private val rgRationcard: RadioGroup,
    private val rgNameRation: RadioGroup,
    private val rgChildaadharOther: RadioGroup,
    private val rgDocs: RadioGroup,
    private val rgChildenOther: RadioGroup,
    private val spiinNotEnrollllesReason: Spinner,
    private val rgChildbirthcOther: RadioGroup,
    private val rgJanadharOther: RadioGroup,
    private val rgFamilyAadharOther: RadioGroup,
    private val rgRationcardOther: RadioGroup,
    private val spinIsGirlSheetSharedSchool: Spinner,
    private val spinshardascl: Spinner,
    private val spinPlaceMigration: Spinner,
    private val spinMigrationTime: Spinner,
    private val statecode: String,
    private val layMp: LinearLayout,
    private val layOtherState: LinearLayout,
    private val age: Int,
    private val gender: Int,
    private val eduStatus: Int,
    private val layGirlSheetSharedSchool: LinearLayout,
    private val llshardascl: LinearLayout
) : AdapterView.OnItemSelectedListener {
    // Runs on each selection. adapter.context has to be an OoscContactActivity, or the cast below
    // throws ClassCastException.
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        etname.clearFocus()
        etfathername.clearFocus()
        // The selected reason code decides which form sections are shown and which are reset
        when ((adapter.context as OoscContactActivity).returnID(spinReasonNotSendingSchool, "CRE", 1)) {
            // Code 7 keeps date of birth visible and leaves etDob's text alone, whereas codes 6,
            // 12 and 5 clear it. Migration answers and all document and readiness answers are
            // reset.
            7 -> {
                layDob.visibility = View.VISIBLE
                layMigration.visibility = View.GONE
                spinPlaceMigration.setSelection(0)
                spinMigrationTime.setSelection(0)
                layDocStatus.visibility = View.GONE
                layLayChildReady.visibility = View.GONE
                layReasonchildnotgoingschool.visibility = View.GONE
                spinChildReady.setSelection(0)
                spinNotGoingSchool.setSelection(0)
                // clearCheck on a group that had a checked button fires any change listener set on
                // that group, so those listeners also run as part of this reset.
                rgSsmchild.clearCheck()
                etSamagraId.setText("")
                rgChildEnNw.clearCheck()
                spinNotEnrollReason.setSelection(0)
                rgChildaadharMp.clearCheck()
                rgChildbirthc.clearCheck()
                rgFamilyssmid.clearCheck()
                etFamilySamgraId.setText("")
                rgFamilyAadhar.clearCheck()
                rgRationcard.clearCheck()
                rgNameRation.clearCheck()
                rgChildaadharOther.clearCheck()
                rgDocs.clearCheck()
                rgChildenOther.clearCheck()
                spiinNotEnrollllesReason.setSelection(0)
                rgChildbirthcOther.clearCheck()
                rgJanadharOther.clearCheck()
                rgFamilyAadharOther.clearCheck()
                rgRationcardOther.clearCheck()
                rgChildaadharOther.clearCheck()
                spinIsGirlSheetSharedSchool.setSelection(0)
                spinshardascl.setSelection(0)
                // sSchoolNew is emptied together with the two shared-school spinners so the
                // adapter keeps no school value from an earlier choice.
                adapter.sSchoolNew = ""
            }
            // Codes 6 and 12 share one branch: date of birth and migration are both hidden and
            // etDob is emptied, so none of the five sections touched here stays visible.
            6,12->{
                layDob.visibility = View.GONE
                layMigration.visibility = View.GONE
                etDob.setText("")
                spinPlaceMigration.setSelection(0)
                spinMigrationTime.setSelection(0)
                layDocStatus.visibility = View.GONE
                layLayChildReady.visibility = View.GONE
                layReasonchildnotgoingschool.visibility = View.GONE
                spinChildReady.setSelection(0)
                spinNotGoingSchool.setSelection(0)
                rgSsmchild.clearCheck()
                etSamagraId.setText("")
                rgChildEnNw.clearCheck()
                spinNotEnrollReason.setSelection(0)
                rgChildaadharMp.clearCheck()
                rgChildbirthc.clearCheck()
                rgFamilyssmid.clearCheck()
                etFamilySamgraId.setText("")
                rgFamilyAadhar.clearCheck()
                rgRationcard.clearCheck()
                rgNameRation.clearCheck()
                rgChildaadharOther.clearCheck()
                rgDocs.clearCheck()
                rgChildenOther.clearCheck()
                spiinNotEnrollllesReason.setSelection(0)
                rgChildbirthcOther.clearCheck()
                rgJanadharOther.clearCheck()
                rgFamilyAadharOther.clearCheck()
                rgRationcardOther.clearCheck()
                rgChildaadharOther.clearCheck()
                spinIsGirlSheetSharedSchool.setSelection(0)
                spinshardascl.setSelection(0)
                adapter.sSchoolNew = ""
            }
            // Code 10 runs the same steps as code 7.
            10 -> {
                layDob.visibility = View.VISIBLE
                layMigration.visibility = View.GONE
                spinPlaceMigration.setSelection(0)
                spinMigrationTime.setSelection(0)
                layDocStatus.visibility = View.GONE
                layLayChildReady.visibility = View.GONE
                layReasonchildnotgoingschool.visibility = View.GONE
                spinChildReady.setSelection(0)
                spinNotGoingSchool.setSelection(0)
                rgSsmchild.clearCheck()
                etSamagraId.setText("")
                rgChildEnNw.clearCheck()
                spinNotEnrollReason.setSelection(0)
                rgChildaadharMp.clearCheck()
                rgChildbirthc.clearCheck()
                rgFamilyssmid.clearCheck()
                etFamilySamgraId.setText("")
                rgFamilyAadhar.clearCheck()
                rgRationcard.clearCheck()
                rgNameRation.clearCheck()
                rgChildaadharOther.clearCheck()
                rgDocs.clearCheck()
                rgChildenOther.clearCheck()
                spiinNotEnrollllesReason.setSelection(0)
                rgChildbirthcOther.clearCheck()
                rgJanadharOther.clearCheck()
                rgFamilyAadharOther.clearCheck()
                rgRationcardOther.clearCheck()
                rgChildaadharOther.clearCheck()
                spinIsGirlSheetSharedSchool.setSelection(0)
                spinshardascl.setSelection(0)
                adapter.sSchoolNew = ""
            }
            // Code 5 is the only case that shows migration. Its place and time spinners are not
            // reset here, so an earlier migration answer stays, while date of birth is hidden and
            // cleared.
            5 -> {
                layMigration.visibility = View.VISIBLE
                layDob.visibility = View.GONE
                etDob.setText("")
                layDocStatus.visibility = View.GONE
                layLayChildReady.visibility = View.GONE
                layReasonchildnotgoingschool.visibility = View.GONE
                spinChildReady.setSelection(0)
                spinNotGoingSchool.setSelection(0)
                rgSsmchild.clearCheck()
                etSamagraId.setText("")
                rgChildEnNw.clearCheck()
                spinNotEnrollReason.setSelection(0)
                rgChildaadharMp.clearCheck()
                rgChildbirthc.clearCheck()
                rgFamilyssmid.clearCheck()
                etFamilySamgraId.setText("")
                rgFamilyAadhar.clearCheck()
                rgRationcard.clearCheck()
                rgNameRation.clearCheck()
                rgChildaadharOther.clearCheck()
                rgDocs.clearCheck()
                rgChildenOther.clearCheck()
                spiinNotEnrollllesReason.setSelection(0)
                rgChildbirthcOther.clearCheck()
                rgJanadharOther.clearCheck()
                rgFamilyAadharOther.clearCheck()
                rgRationcardOther.clearCheck()
                rgChildaadharOther.clearCheck()
                spinIsGirlSheetSharedSchool.setSelection(0)
                spinshardascl.setSelection(0)
                adapter.sSchoolNew = ""
            }
            else -> {
                // Every code not listed above lands here and opens the document and readiness
                // sections. layReasonchildnotgoingschool is not touched and keeps whatever
                // visibility it had, and no document answer is reset.
                layDob.visibility = View.GONE
                layMigration.visibility = View.GONE
                etDob.setText("")
                spinMigrationTime.setSelection(0)
                spinPlaceMigration.setSelection(0)

                layDocStatus.visibility = View.VISIBLE
                // statecode is compared as a string: exactly "23" shows layMp and hides
                // layOtherState, and any other value does the reverse.
                if (statecode=="23"){
                    layMp.visibility=View.VISIBLE
                    layOtherState.visibility=View.GONE
                }else{
                    layOtherState.visibility=View.VISIBLE
                    // All four tests must pass: statecode containing a 9 anywhere, age from 7 to
                    // 14 inclusive, gender 2 and eduStatus 2 or 3. For example, statecode "09",
                    // age 10, gender 2 and eduStatus 3 show the question, while age 15 or gender 1
                    // hides it.
                    if (statecode.contains("9") && age in 7..14 && gender==2 && (eduStatus==2 || eduStatus==3)){
                        // Only the first shared-school section is shown here; llshardascl is not
                        // made visible by this listener, only hidden in the else case.
                        layGirlSheetSharedSchool.visibility=View.VISIBLE
                    }else{
                        // When the test fails, both shared-school sections are hidden and reset
                        // along with sSchoolNew, so an earlier answer is not kept.
                        layGirlSheetSharedSchool.visibility=View.GONE
                        llshardascl.visibility=View.GONE
                        spinIsGirlSheetSharedSchool.setSelection(0)
                        spinshardascl.setSelection(0)
                        adapter.sSchoolNew = ""
                    }
                    layMp.visibility=View.GONE
                }

                layLayChildReady.visibility = View.VISIBLE
            }
        }
    }

    // Nothing happens when the selection is cleared, so the form keeps its current layout.
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
