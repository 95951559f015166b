package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow

/**
 * Click listener that holds every spinner, row, layout and text field of the attendance dialog,
 * plus the row position and dialog, so one click passes them all together.
 */
class DailyAttAGPSubmitClickListener(
    val spinner: Spinner,
    val dailyAttAGP_Adapter: DailyAttAGP_Adapter,
    val tableRow: TableRow,
    val spinner2: Spinner,
    val tableRow2: TableRow,
    val spinner3: Spinner,
    val linearLayout: LinearLayout,
    val spinner4: Spinner,
    val spinner5: Spinner,
    val spinner6: Spinner,
    val spinner7: Spinner,
    val spinner8: Spinner,
    val spinner9: Spinner,
    val spinner10: Spinner,
    val spinner11: Spinner,
    val spinner12: Spinner,
    val spinner13: Spinner,
    val spinner14: Spinner,
    val editText: EditText,
    val editText2: EditText,
    val editText3: EditText,
    val linearLayout2: LinearLayout,
    val spinner15: Spinner,
    val spinner16: Spinner,
    val spinner17: Spinner,
    val spinner18: Spinner,
    val spinner19: Spinner,
    val spinner20: Spinner,
    val spinner21: Spinner,
    val spinner22: Spinner,
    val spinner23: Spinner,
    val spinner24: Spinner,
    val spinner25: Spinner,
    val spinner26: Spinner,
    val spinner27: Spinner,
    val position: Int,
    val dialog: Dialog,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Arguments go in constructor order with the clicked view last. Most share type Spinner,
        // so swapping two would still compile; the callee's parameter order must match exactly.
        DailyAttAGP_Adapter.onSubmitClick(
            spinner, dailyAttAGP_Adapter, tableRow, spinner2, tableRow2, spinner3, linearLayout,
            spinner4, spinner5, spinner6, spinner7, spinner8, spinner9, spinner10, spinner11, spinner12,
            spinner13, spinner14, editText, editText2, editText3, linearLayout2, spinner15, spinner16,
            spinner17, spinner18, spinner19, spinner20, spinner21, spinner22, spinner23, spinner24,
            spinner25, spinner26, spinner27, position, dialog, view
        )
    }
}
