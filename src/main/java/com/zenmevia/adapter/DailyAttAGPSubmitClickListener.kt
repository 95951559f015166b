/*
 * Handles a click on the submit button of one attendance row's dialog. It holds every spinner,
 * text field and section involved, along with the row position and the dialog itself. On a click
 * it passes all of them, plus the clicked view, to DailyAttAGP_Adapter.onSubmitClick in a fixed
 * argument order.
 */
package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow

/**
 * The constructor parameters follow onSubmitClick's parameter order, so any change to that
 * signature needs the same change here and in the call below.
 */
class DailyAttAGPSubmitClickListener(
    val spin_attendance: Spinner,
    val adapter: DailyAttAGP_Adapter,
    val tblhomestatus: TableRow,
    val spin_status: Spinner,
    val tblvisit: TableRow,
    val spin_visit: Spinner,
    val llawarenesshindi: LinearLayout,
    val spin1: Spinner,
    val spin2: Spinner,
    val spin3: Spinner,
    val spin4: Spinner,
    val spin5: Spinner,
    val spin6: Spinner,
    val spin7: Spinner,
    val spin8: Spinner,
    val spin9: Spinner,
    val spin10: Spinner,
    val spin11: Spinner,
    val et12: EditText,
    val et13: EditText,
    val et14: EditText,
    val llawarenessmath: LinearLayout,
    val spinM1: Spinner,
    val spinM2: Spinner,
    val spinM3: Spinner,
    val spinM4: Spinner,
    val spinM5: Spinner,
    val spinM6: Spinner,
    val spinM7: Spinner,
    val spinM8: Spinner,
    val spinM9: Spinner,
    val spinM10: Spinner,
    val spinM11: Spinner,
    val spinM12: Spinner,
    val spinM13: Spinner,
    val pos: Int,
    val mainDialog: Dialog,
) : View.OnClickListener {

    /**
     * Only view references are held, so whatever onSubmitClick reads from them reflects their
     * state at click time.
     */
    override fun onClick(view: View) {
        DailyAttAGP_Adapter.onSubmitClick(
            spin_attendance, adapter, tblhomestatus, spin_status, tblvisit, spin_visit, llawarenesshindi,
            spin1, spin2, spin3, spin4, spin5, spin6, spin7, spin8, spin9,
            spin10, spin11, et12, et13, et14, llawarenessmath, spinM1, spinM2,
            spinM3, spinM4, spinM5, spinM6, spinM7, spinM8, spinM9, spinM10,
            spinM11, spinM12, spinM13, pos, mainDialog, view
        )
    }
}
