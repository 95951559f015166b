package com.zenmevia.adapter

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView

// Forwards the click together with the captured views to the adapter's handler.
class OOSCChildHomeContactAdapterLambda0(
    private val `$adapter`: OOSCChildHomeContactAdapter,
    private val `$value`: String,
    private val `$dialog`: Dialog,
    private val `$radioGroup`: RadioGroup,
    private val `$row`: TableRow,
    private val `$textView`: TextView,
    private val `$textView1`: TextView,
    private val `$textView2`: TextView,
    private val `$position`: Int
) : View.OnClickListener {
  /**
   * p0 is nullable under the listener interface and is passed through unchanged as the last
   * argument.
   */
  override fun onClick(p0: View?) {
    // Arguments must follow handleClick0's parameter order. The three TextViews share a type, so
    // swapping them still compiles.
    OOSCChildHomeContactAdapter.handleClick0(`$adapter`, `$value`, `$dialog`, `$radioGroup`, `$row`, `$textView`, `$textView1`, `$textView2`, `$position`, p0)
  }
}
