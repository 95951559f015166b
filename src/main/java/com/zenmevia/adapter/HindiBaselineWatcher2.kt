/*
 * Sets the visibility of the tblHchkbox2 row and the state of checkHmicroskills2 from the score
 * typed into ethindi2. onTextChanged compares the new text with a fixed cut-off of 5, which is
 * independent of any constructor value. afterTextChanged checks the whole field against
 * finalHindiBaselineEndlineMaxScore1.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow

//Watcher for hindi question 2: shows and ticks the micro-skills checkbox for scores below 5 and rejects scores above the maximum.
class HindiBaselineWatcher2(
    private val llhindi: LinearLayout,
    private val ethindi2: EditText,
    private val adapter: DailyAtt_Adapter,
    private val tblHchkbox2: TableRow,
    private val checkHmicroskills2: CheckBox,
    private val finalHindiBaselineEndlineMaxScore1: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if(llhindi.visibility==View.VISIBLE && ethindi2.isEnabled && s.toString()!="")
        {
            // For a score of 3, the row appears with the box ticked and disabled, so the user
            // cannot untick it. For 5 or more, the row hides and the box is unticked.
            if (adapter.validate!!.returnintValue(s.toString()) >= 5)
            {
                tblHchkbox2.visibility = View.GONE
                checkHmicroskills2.isChecked = false
            }
            else{
                tblHchkbox2.visibility = View.VISIBLE
                checkHmicroskills2.isChecked = true
                checkHmicroskills2.isEnabled = false

            }
        }
        else{
            // Empty text, a hidden layout or a disabled field also hide the row and untick the
            // box.
            tblHchkbox2.visibility = View.GONE
            checkHmicroskills2.isChecked = false

        }
    }

    override fun afterTextChanged(s: Editable) {
        if (adapter.validate!!.returnintValue(ethindi2.text.toString()) > finalHindiBaselineEndlineMaxScore1)
        {
            val message = "कृपया 0-$finalHindiBaselineEndlineMaxScore1 के बीच की संख्या दर्ज करें"
            adapter.validate!!.CustomAlertSaveIntent(
                adapter.context as Activity,
                message
            )
            // Clearing the field re-runs onTextChanged with empty text, which hides the row as
            // well.
            ethindi2.setText("")
            tblHchkbox2.visibility = View.GONE
            checkHmicroskills2.isChecked = false
        }

            }
        }
