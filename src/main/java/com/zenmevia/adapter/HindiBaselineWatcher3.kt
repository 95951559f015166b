/*
 * Opens or closes ethindi4 according to the score typed into ethindi3. onTextChanged either
 * enables ethindi4 with the sheet drawable, or disables, empties and restyles it with sheetnew.
 * afterTextChanged rejects a value above finalHindiBaselineEndlineMaxScore2 with an alert on the
 * adapter's Activity context and empties ethindi3. Both the parsing and the alert rely on a
 * non-null adapter.validate.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.zenmevia.educategirl.R

//Watcher for hindi question 3: enables question 4 for scores up to its threshold and rejects scores above the maximum.
class HindiBaselineWatcher3(
    private val llhindi: LinearLayout,
    private val ethindi3: EditText,
    private val adapter: DailyAtt_Adapter,
    private val finalHindiBaselineEndlineHeading4Active: Int,
    private val ethindi4: EditText,
    private val finalHindiBaselineEndlineMaxScore2: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if(llhindi.visibility==View.VISIBLE && ethindi3.isEnabled && s.toString()!="")
        {
            // The comparison is inclusive: with Heading4Active 2, a score of 2 opens ethindi4,
            // while 3 closes and empties it. Enabling does not clear the field, so text already in
            // ethindi4 survives.
            if (adapter.validate!!.returnintValue(s.toString()) <= finalHindiBaselineEndlineHeading4Active)
            {

                ethindi4.isEnabled = true
                ethindi4.background = adapter.context.resources.getDrawable(R.drawable.sheet)

            }
            else
            {
                ethindi4.isEnabled = false
                ethindi4.setText("")
                ethindi4.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            }
        }
        else
        {
            // Empty text, a hidden layout or a disabled ethindi3 close ethindi4 just as a score
            // above the threshold does.
            ethindi4.isEnabled = false
            ethindi4.setText("")
            ethindi4.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)

        }
    }

    override fun afterTextChanged(s: Editable) {

        if (adapter.validate!!.returnintValue(ethindi3.text.toString()) > finalHindiBaselineEndlineMaxScore2)
        {
            val message = "कृपया 0-$finalHindiBaselineEndlineMaxScore2 के बीच की संख्या दर्ज करें"
            adapter.validate!!.CustomAlertSaveIntent(
                adapter.context as Activity,
                message
            )
            // Emptying ethindi3 re-enters onTextChanged, whose empty-text path closes ethindi4
            // too.
            ethindi3.setText("")
            ethindi4.isEnabled = false
            ethindi4.setText("")
            ethindi4.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
        }

    }
}
