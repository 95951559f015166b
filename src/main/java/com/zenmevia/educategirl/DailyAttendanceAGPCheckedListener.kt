/*
 * Passes each checked change of a RadioGroup, along with the two radio buttons, table row and
 * comment field this listener was built for, to DailyAttendanceAGP.handleCheckedChanged, so one
 * shared routine serves every row.
 */
package com.zenmevia.educategirl

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow

class DailyAttendanceAGPCheckedListener(
    private val btn_one: RadioButton, private val att: DailyAttendanceAGP,
    private val row: TableRow, private val btn_two: RadioButton,
    private val comment: EditText) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        DailyAttendanceAGP.handleCheckedChanged(
            btn_one,
            att,
            row,
            btn_two,
            comment,
            group,
            checkedId
        )
    }
}
