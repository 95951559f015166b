package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView

// Forwards the click together with the captured views to the adapter's handler.
class OOSCChildHomeContactAdapterSuccessDeleteListener(
    private val adapter: OOSCChildHomeContactAdapter,
    private val uniqueCode: String,
    private val dialog: Dialog,
    private val radioGroup: RadioGroup,
    private val row: TableRow,
    private val tvName: TextView,
    private val tvfathername: TextView,
    private val tvAge: TextView,
    private val position: Int
) : View.OnClickListener {
  /**
   * p0 is nullable under the listener interface and is passed through unchanged as the last
   * argument.
   */
  override fun onClick(p0: View?) {
    // Arguments must follow onSuccessDeleteClick's parameter order. The three TextViews share a type, so
    // swapping them still compiles.
    OOSCChildHomeContactAdapter.onSuccessDeleteClick(adapter, uniqueCode, dialog, radioGroup, row, tvName, tvfathername, tvAge, position, p0)
  }
}
