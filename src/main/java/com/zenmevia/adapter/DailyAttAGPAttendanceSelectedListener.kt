/*
 * Reacts to the attendance spinner of one row in the daily attendance dialog by showing or hiding
 * dependent sections. Choosing position 1 shows the Hindi and math awareness sections only in the
 * baseline or end session. It shows the home-visit row only for four fixed session IDs read from
 * the hosting DailyAttendanceAGP. Any other choice hides all these sections and resets the status
 * and visit spinners to their first entry.
 */
package com.zenmevia.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import com.zenmevia.educategirl.DailyAttendanceAGP

class DailyAttAGPAttendanceSelectedListener(
    private val session: Int,
    private val finalBaselineSessionNo: Int,
    private val finalEndSessionNo: Int,
    private val llawarenesshindi: LinearLayout,
    private val llawarenessmath: LinearLayout,
    private val adapter: DailyAttAGP_Adapter,
    private val tblvisit: TableRow,
    private val tblhomestatus: TableRow,
    private val spin_status: Spinner,
    private val spin_visit: Spinner,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 1) {
            if (session == finalBaselineSessionNo || session == finalEndSessionNo) {
                llawarenesshindi.visibility = View.VISIBLE
                llawarenessmath.visibility = View.VISIBLE
            }
            // adapter.context must be a DailyAttendanceAGP, or this cast throws.
            if ((adapter.context as DailyAttendanceAGP).sessionID == 232 || (adapter.context as DailyAttendanceAGP).sessionID == 243
                || (adapter.context as DailyAttendanceAGP).sessionID == 248 || (adapter.context as DailyAttendanceAGP).sessionID == 278
            ) {
                tblvisit.visibility = View.VISIBLE

            }
        } else {
            // Resetting the spinners here means a row switched away from position 1 keeps no
            // earlier status or visit answer.
            llawarenesshindi.visibility = View.GONE
            llawarenessmath.visibility = View.GONE
            tblhomestatus.visibility = View.GONE
            spin_status.setSelection(0)
            tblvisit.visibility = View.GONE
            spin_visit.setSelection(0)
        }
    }

    /**
     * When the selection is cleared, nothing changes and the sections keep their current
     * visibility.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
