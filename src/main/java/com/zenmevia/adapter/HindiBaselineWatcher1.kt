/*
 * Keeps ethindi2 and ethindi3 in step with the score typed into ethindi1. onTextChanged opens at
 * most one of them, enabling it with the sheet drawable while it disables, empties and restyles
 * the other with sheetnew. afterTextChanged re-reads the whole field against the maximum. Parsing
 * and the alert both go through adapter.validate, which must be non-null, and the adapter's
 * context must be an Activity for the cast.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.zenmevia.educategirl.R

//Watcher for hindi question 1: enables question 2 or question 3 depending on the score entered and rejects scores above the maximum.
class HindiBaselineWatcher1(
    private val llhindi: LinearLayout,
    private val ethindi1: EditText,
    private val adapter: DailyAtt_Adapter,
    private val finalHindiBaselineEndlineHeading2Active: Int,
    private val ethindi2: EditText,
    private val ethindi3: EditText,
    private val finalHindiBaselineEndlineHeading3Active: Int,
    private val finalHindiBaselineEndlineMaxScore: Int
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Both score tests need a visible layout, an enabled field and non-empty text. If any of
        // these fails, control skips straight to closing both later fields.
        if (llhindi.visibility == View.VISIBLE && ethindi1.isEnabled && s.toString() != "")
        {
            // Example with Heading2Active 3 and Heading3Active 6: a score of 2 opens ethindi2, and
            // 7 opens ethindi3. A score of 4 or 5 fails both tests and falls through to close both
            // fields.
            if (adapter.validate!!.returnintValue(s.toString()) < finalHindiBaselineEndlineHeading2Active)
            {
                ethindi2.isEnabled = true
                ethindi2.background = adapter.context.resources.getDrawable(R.drawable.sheet)
                ethindi3.isEnabled = false
                ethindi3.setText("")
                ethindi3.background =
                    adapter.context.resources.getDrawable(R.drawable.sheetnew)
                // Returning here stops the closing block below from undoing this branch.
                return
            }
        }
        if (llhindi.visibility == View.VISIBLE && ethindi1.isEnabled && s.toString() != "")
        {
            if (adapter.validate!!.returnintValue(s.toString()) >= finalHindiBaselineEndlineHeading3Active)
            {
                ethindi3.isEnabled = true
                ethindi3.background = adapter.context.resources.getDrawable(R.drawable.sheet)
                ethindi2.isEnabled = false
                ethindi2.setText("")
                ethindi2.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
                return
            }
        }
        ethindi2.isEnabled = false
        ethindi3.isEnabled = false
        ethindi2.setText("")
        ethindi3.setText("")

        ethindi2.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
        ethindi3.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        // This check reads the field text rather than s, and it runs even when the layout is
        // hidden or the field is disabled.
        if (adapter.validate!!.returnintValue(ethindi1.text.toString()) > finalHindiBaselineEndlineMaxScore)
        {
            val message = "कृपया 0-$finalHindiBaselineEndlineMaxScore के बीच की संख्या दर्ज करें"
            adapter.validate!!.CustomAlertSaveIntent(
                adapter.context as Activity,
                message
            )
            // Setting empty text fires onTextChanged again, where the empty-text guard also routes
            // to closing both later fields.
            ethindi1.setText("")
            ethindi2.isEnabled = false
            ethindi3.isEnabled = false
            ethindi2.setText("")
            ethindi3.setText("")

            ethindi2.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)
            ethindi3.background = adapter.context.resources.getDrawable(R.drawable.sheetnew)

        }
    }
}
