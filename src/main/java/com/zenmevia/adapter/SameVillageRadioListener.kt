/*
 * Keeps the same-village radio group and the adapter's irgSV in step. Yes shows the same-village
 * block and wipes the other-village text fields. No shows the other-village block and wipes the
 * school spinner, sSchool2 and the other-school name. No selection hides both blocks and wipes
 * every one of those inputs.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

class SameVillageRadioListener(
    val etname: EditText,
    val etfathername: EditText,
    val radioSameVillYes: RadioButton,
    val LaySameVillType: LinearLayout,
    val LayOtherVillType: LinearLayout,
    val et_other_village: EditText,
    val et_other_school_: EditText,
    val adapter: OOSCChildHomeContactAdapter,
    val radioSameVillNo: RadioButton,
    val spin_school: Spinner,
    val et_sv_other_school_name: EditText
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        etname.clearFocus()
        etfathername.clearFocus()
        if (radioSameVillYes.isChecked) {
            LaySameVillType.visibility = View.VISIBLE
            LayOtherVillType.visibility = View.GONE
            et_other_village.setText("")
            et_other_school_.setText("")
            // irgSV is 1 for yes, 2 for no and 0 when neither button is checked; each branch
            // empties the inputs of the block it hides so hidden answers are not kept.
            adapter.irgSV = 1
        } else if (radioSameVillNo.isChecked) {
            LayOtherVillType.visibility = View.VISIBLE
            LaySameVillType.visibility = View.GONE
            spin_school.setSelection(0)
            adapter.sSchool2 = ""
            et_sv_other_school_name.setText("")
            adapter.irgSV = 2
        } else {
            LaySameVillType.visibility = View.GONE
            LayOtherVillType.visibility = View.GONE
            spin_school.setSelection(0)
            adapter.sSchool2 = ""
            et_sv_other_school_name.setText("")
            et_other_village.setText("")
            et_other_school_.setText("")
            adapter.irgSV = 0
        }

    }
}
