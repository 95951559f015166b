package com.zenmevia.educategirl.gkpsessionupdate

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * List adapter over gkpSessions that also owns the score inputs for the Hindi, English and math
 * sections. The listeners in performListeners decide which follow-up fields are open, based on the
 * values already entered.
 */
class GKPSessionTracker_AdapterEdit(var context: Context?, var gkpSessions: ArrayList<GKPSessionEntity>) : BaseAdapter() {
    /**
     * All inputs start null and must be bound to views before performListeners runs.
     */
    var ethindiA1: EditText? = null
    var ethindiA2: EditText? = null
    var ethindiA3: EditText? = null
    var ethindiA4: EditText? = null
    var ethindiM1: EditText? = null
    var ethindiM2: EditText? = null
    var ethindiM3: EditText? = null
    var ethindiM4: EditText? = null
    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var etengM1: EditText? = null
    var etmathA1: EditText? = null
    var etmathA2: EditText? = null
    var etmathA3: EditText? = null
    var etmathA4: EditText? = null
    var etmathM1: EditText? = null
    var etmathM2: EditText? = null
    var etmathM3: EditText? = null
    var etmathM4: EditText? = null
    var etmathM5: EditText? = null
    var etmathM6: EditText? = null
    /**
     * Section containers. A watcher only opens follow-up fields while its section is VISIBLE; in a
     * hidden section, every change resets the followers.
     */
    var llmath: LinearLayout? = null
    var lleng: LinearLayout? = null
    var llhindi: LinearLayout? = null
    /**
     * Used both to parse field text into an int and to show the out-of-range alert.
     */
    var validate: ValidateNew? = null

    // Shows the row with the text when it is not "null" or blank; otherwise hides the row and clears the field.
    fun ceckLength(s: String?, tblRow: TableRow?, edt: EditText?, tv: TextView?) {
        // The literal text "null" is treated as no value, compared without case, so "NULL" also
        // hides the row.
        if (!s.equals("null", ignoreCase = true)) {
            // The trim drops every character up to and including space, so text made only of tabs
            // or newlines counts as blank.
            if (s!!.trim { it <= ' ' }.length != 0) {
                tblRow!!.visibility = View.VISIBLE
                tv!!.text = s
                return
            }
        }
        // Emptying edt keeps a hidden row from holding a stale value. tblRow and edt must be
        // non-null here, since both are dereferenced with !!.
        tblRow!!.visibility = View.GONE
        edt!!.setText("")
    }

    // Checks each score against its maximum and enables or disables the follow-up fields.
    fun performListeners() {
        // Every view field, llhindi/lleng/llmath, validate and context must be set before this is
        // called, since each is dereferenced with !!. context must be an Activity because the
        // range alerts cast it. addTextChangedListener appends, so a second call would attach a
        // second watcher to each field and run every rule twice.
        ethindiA1!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Only an enabled field in a visible section opens followers. When an upstream
                // watcher disables this field and calls setText(""), this watcher runs with the
                // guard false and resets its own followers too. So one change ripples down the
                // whole chain.
                if (llhindi!!.visibility == View.VISIBLE && ethindiA1!!.isEnabled && charSequence.toString() != "") {
                    // Example: 4 opens ethindiA3 and clears ethindiA2, while 3 opens ethindiA2 and
                    // clears ethindiA3. ethindiA4 and ethindiM1 to ethindiM4 are cleared either
                    // way, because they are reached only through ethindiA3's own rule.
                    if (validate!!.returnintValue(charSequence.toString()) > 3) {
                        ethindiA2!!.isEnabled = false
                        ethindiA2!!.setText("")
                        // sheetnew marks a closed field and whitesheet an open one. Every enable
                        // or disable below swaps the background at the same time, so the look
                        // always matches isEnabled.
                        ethindiA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        // The field being opened keeps whatever text it had; only the fields being
                        // closed are emptied.
                        ethindiA3!!.isEnabled = true
                        ethindiA3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiA4!!.isEnabled = false
                        ethindiA4!!.setText("")
                        ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM1!!.isEnabled = false
                        ethindiM1!!.setText("")
                        ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM3!!.isEnabled = false
                        ethindiM3!!.setText("")
                        ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM4!!.isEnabled = false
                        ethindiM4!!.setText("")
                        ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // The guard is repeated because the first branch returns only when its threshold
                // matched. "More than 3" and "at most 3" cover every parsed value, so the reset
                // below runs only for a hidden section, a disabled ethindiA1 or empty text.
                if (llhindi!!.visibility == View.VISIBLE && ethindiA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) <= 3) {
                        ethindiA2!!.isEnabled = true
                        ethindiA2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiA3!!.isEnabled = false
                        ethindiA3!!.setText("")
                        ethindiA3!!.background =
                            context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiA4!!.isEnabled = false
                        ethindiA4!!.setText("")
                        ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM1!!.isEnabled = false
                        ethindiM1!!.setText("")
                        ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM3!!.isEnabled = false
                        ethindiM3!!.setText("")
                        ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM4!!.isEnabled = false
                        ethindiM4!!.setText("")
                        ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // Reset path. Each setText("") here also runs that field's own watcher, which in
                // turn clears the fields further down its chain.
                ethindiA2!!.isEnabled = false
                ethindiA2!!.setText("")
                ethindiA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiA3!!.isEnabled = false
                ethindiA3!!.setText("")
                ethindiA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiA4!!.isEnabled = false
                ethindiA4!!.setText("")
                ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM1!!.isEnabled = false
                ethindiM1!!.setText("")
                ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM2!!.isEnabled = false
                ethindiM2!!.setText("")
                ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM3!!.isEnabled = false
                ethindiM3!!.setText("")
                ethindiM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM4!!.isEnabled = false
                ethindiM4!!.setText("")
                ethindiM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            // By the time this runs, onTextChanged has already opened or closed follow-up fields
            // using the typed value. Clearing an over-limit entry here fires onTextChanged again
            // with "". That falls through to the reset block, so every follower this entry had
            // opened is closed again.
            override fun afterTextChanged(editable: Editable) {
                // Only the upper limit is checked. The alert text, in Hindi, asks for a number
                // between 0 and hindiA1MaxScoreAssessment. Every field below follows the same
                // pattern with its own limit.
                if (validate!!.returnintValue(ethindiA1!!.text.toString()) > hindiA1MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA1MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA1!!.setText("")
                }
            }
        })
        // ethindiA2 only enforces its limit and opens nothing. So ethindiA4, ethindiM1 and
        // ethindiM2 are reachable only through ethindiA3.
        ethindiA2!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiA2!!.text.toString()) > hindiA2MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA2MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA2!!.setText("")
                }
            }
        })
        ethindiA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiA3!!.text.toString()) > hindiA3MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA3MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA3!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.visibility == View.VISIBLE && ethindiA3!!.isEnabled && charSequence.toString() != "") {
                    // A value of 4 or more opens ethindiM1; below 4 opens ethindiA4 instead, so
                    // the two are never open together. ethindiM2 is cleared in both branches
                    // because it hangs off ethindiA4's value.
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        ethindiM1!!.isEnabled = true
                        ethindiM1!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiA4!!.isEnabled = false
                        ethindiA4!!.setText("")
                        ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // Same guard again. The thresholds ">= 4" and "< 4" are complementary, so the
                // reset below only covers a hidden section, a disabled ethindiA3 or empty text.
                if (llhindi!!.visibility == View.VISIBLE && ethindiA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) < 4) {
                        ethindiM1!!.isEnabled = false
                        ethindiM1!!.setText("")
                        ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        ethindiA4!!.isEnabled = true
                        ethindiA4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        ethindiM2!!.isEnabled = false
                        ethindiM2!!.setText("")
                        ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                ethindiM1!!.isEnabled = false
                ethindiM1!!.setText("")
                ethindiM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiA4!!.isEnabled = false
                ethindiA4!!.setText("")
                ethindiA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                ethindiM2!!.isEnabled = false
                ethindiM2!!.setText("")
                ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }
        })
        ethindiA4!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // ethindiM2 opens only for 4 or more in ethindiA4. Any lower value, empty text or
                // a disabled ethindiA4 closes and empties it.
                if (llhindi!!.visibility == View.VISIBLE && ethindiA4!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        ethindiM2!!.isEnabled = true
                        ethindiM2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                ethindiM2!!.isEnabled = false
                ethindiM2!!.setText("")
                ethindiM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiA4!!.text.toString()) > hindiA4MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiA4MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    ethindiA4!!.setText("")
                }
            }
        })
        // ethindiM1 and ethindiM2 open nothing further; their watchers only enforce the limit.
        ethindiM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiM1!!.text.toString()) > hindiM1MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiM1MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    ethindiM1!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ethindiM2!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(ethindiM2!!.text.toString()) > hindiM2MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$hindiM2MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    ethindiM2!!.setText("")
                }
            }
        })
        etengA1!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.visibility == View.VISIBLE && etengA1!!.isEnabled && charSequence.toString() != "") {
                    // The English chain moves forward only on 4 or more: etengA1 opens etengA2,
                    // which opens etengA3. Any lower value closes everything after this field,
                    // including etengA2 itself. For example, 3 leaves etengA2 to etengM1 all
                    // empty.
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etengA2!!.isEnabled = true
                        etengA2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengA3!!.isEnabled = false
                        etengA3!!.setText("")
                        etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etengA4!!.isEnabled = false
                        etengA4!!.setText("")
                        etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etengM1!!.isEnabled = false
                        etengM1!!.setText("")
                        etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etengA2!!.isEnabled = false
                etengA2!!.setText("")
                etengA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA3!!.isEnabled = false
                etengA3!!.setText("")
                etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA4!!.isEnabled = false
                etengA4!!.setText("")
                etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengM1!!.isEnabled = false
                etengM1!!.setText("")
                etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA1!!.text.toString()) > engA1MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA1MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA1!!.setText("")
                }
            }
        })
        etengA2!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Same rule one step later: 4 or more opens etengA3. Anything else closes etengA3,
                // etengA4 and etengM1.
                if (lleng!!.visibility == View.VISIBLE && etengA2!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etengA3!!.isEnabled = true
                        etengA3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengA4!!.isEnabled = false
                        etengA4!!.setText("")
                        etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etengM1!!.isEnabled = false
                        etengM1!!.setText("")
                        etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etengA3!!.isEnabled = false
                etengA3!!.setText("")
                etengA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA4!!.isEnabled = false
                etengA4!!.setText("")
                etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengM1!!.isEnabled = false
                etengM1!!.setText("")
                etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA2!!.text.toString()) > engA2MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA2MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA2!!.setText("")
                }
            }
        })
        etengA3!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.visibility == View.VISIBLE && etengA3!!.isEnabled && charSequence.toString() != "") {
                    // etengA3 branches: 4 or more opens etengA4, and 3 or less opens etengM1.
                    // Exactly one of the two is open whenever etengA3 holds a value.
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etengA4!!.isEnabled = true
                        etengA4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengM1!!.isEnabled = false
                        etengM1!!.setText("")
                        etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (lleng!!.visibility == View.VISIBLE && etengA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) <= 3) {
                        etengM1!!.isEnabled = true
                        etengM1!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etengA4!!.isEnabled = false
                        etengA4!!.setText("")
                        etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etengM1!!.isEnabled = false
                etengM1!!.setText("")
                etengM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etengA4!!.isEnabled = false
                etengA4!!.setText("")
                etengA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA3!!.text.toString()) > engA3MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA3MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA3!!.setText("")
                }
            }
        })
        // etengA4 opens nothing; it only enforces its limit.
        etengA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengA4!!.text.toString()) > engA4MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engA4MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etengA4!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // etengM1 is the end of the English chain and only enforces its limit.
        etengM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etengM1!!.text.toString()) > engM1MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$engM1MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etengM1!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathA1!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathA1!!.isEnabled && charSequence.toString() != "") {
                    // Example: 0 or 1 opens etmathA3; exactly 2 opens etmathA2 and clears all the
                    // others; 3 or more falls through to the reset and closes every follower. The
                    // below-2 branch does not touch etmathA4 or the M fields directly. Clearing
                    // etmathA2 runs etmathA2's own watcher, which then closes etmathM6.
                    if (validate!!.returnintValue(charSequence.toString()) < 2) {
                        etmathA3!!.isEnabled = true
                        etmathA3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathA2!!.isEnabled = false
                        etmathA2!!.setText("")
                        etmathA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                // Unlike the Hindi and English rules, these two checks are not complementary.
                // Values above 2 pass the guard but match neither check, so they also reach the
                // reset.
                if (llmath!!.visibility == View.VISIBLE && etmathA1!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathA2!!.isEnabled = true
                        etmathA2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathA3!!.isEnabled = false
                        etmathA3!!.setText("")
                        etmathA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathA4!!.isEnabled = false
                        etmathA4!!.setText("")
                        etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM1!!.isEnabled = false
                        etmathM1!!.setText("")
                        etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM2!!.isEnabled = false
                        etmathM2!!.setText("")
                        etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM3!!.isEnabled = false
                        etmathM3!!.setText("")
                        etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM4!!.isEnabled = false
                        etmathM4!!.setText("")
                        etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM5!!.isEnabled = false
                        etmathM5!!.setText("")
                        etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM6!!.isEnabled = false
                        etmathM6!!.setText("")
                        etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etmathA2!!.isEnabled = false
                etmathA2!!.setText("")
                etmathA2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathA3!!.isEnabled = false
                etmathA3!!.setText("")
                etmathA3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathA4!!.isEnabled = false
                etmathA4!!.setText("")
                etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM1!!.isEnabled = false
                etmathM1!!.setText("")
                etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM2!!.isEnabled = false
                etmathM2!!.setText("")
                etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM3!!.isEnabled = false
                etmathM3!!.setText("")
                etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM4!!.isEnabled = false
                etmathM4!!.setText("")
                etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM5!!.isEnabled = false
                etmathM5!!.setText("")
                etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM6!!.isEnabled = false
                etmathM6!!.setText("")
                etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA1!!.text.toString()) > mathA1MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA1MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA1!!.setText("")
                }
            }
        })
        etmathA2!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathA2!!.isEnabled && charSequence.toString() != "") {
                    // etmathM6 opens only when etmathA2 is exactly 0; any other value closes and
                    // empties it.
                    if (validate!!.returnintValue(charSequence.toString()) == 0) {
                        etmathM6!!.isEnabled = true
                        etmathM6!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM6!!.isEnabled = false
                etmathM6!!.setText("")
                etmathM6!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA2!!.text.toString()) > mathA2MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA2MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA2!!.setText("")
                }
            }
        })
        etmathA3!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathA3!!.isEnabled && charSequence.toString() != "") {
                    // Below 4 opens etmathA4 and clears etmathM2 to etmathM5. 4 or more opens
                    // etmathM2 and clears etmathA4 instead. etmathM1 is not touched here: when
                    // etmathA4 is cleared, etmathA4's own watcher closes etmathM1.
                    if (validate!!.returnintValue(charSequence.toString()) < 4) {
                        etmathA4!!.isEnabled = true
                        etmathA4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathM2!!.isEnabled = false
                        etmathM2!!.setText("")
                        etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM3!!.isEnabled = false
                        etmathM3!!.setText("")
                        etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM4!!.isEnabled = false
                        etmathM4!!.setText("")
                        etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM5!!.isEnabled = false
                        etmathM5!!.setText("")
                        etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                if (llmath!!.visibility == View.VISIBLE && etmathA3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etmathM2!!.isEnabled = true
                        etmathM2!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        etmathM3!!.isEnabled = false
                        etmathM3!!.setText("")
                        etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM4!!.isEnabled = false
                        etmathM4!!.setText("")
                        etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathM5!!.isEnabled = false
                        etmathM5!!.setText("")
                        etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        etmathA4!!.isEnabled = false
                        etmathA4!!.setText("")
                        etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                        return
                    }
                }
                etmathM2!!.isEnabled = false
                etmathM2!!.setText("")
                etmathM2!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM3!!.isEnabled = false
                etmathM3!!.setText("")
                etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM4!!.isEnabled = false
                etmathM4!!.setText("")
                etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathM5!!.isEnabled = false
                etmathM5!!.setText("")
                etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
                etmathA4!!.isEnabled = false
                etmathA4!!.setText("")
                etmathA4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA3!!.text.toString()) > mathA3MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA3MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA3!!.setText("")
                }
            }
        })
        etmathA4!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathA4!!.isEnabled && charSequence.toString() != "") {
                    // etmathM1 opens only when etmathA4 is 4 or more.
                    if (validate!!.returnintValue(charSequence.toString()) >= 4) {
                        etmathM1!!.isEnabled = true
                        etmathM1!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM1!!.isEnabled = false
                etmathM1!!.setText("")
                etmathM1!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathA4!!.text.toString()) > mathA4MaxScoreAssessment) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathA4MaxScoreAssessment के बीच की संख्या दर्ज करें"
                    )
                    etmathA4!!.setText("")
                }
            }
        })
        etmathM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM1!!.text.toString()) > mathM1MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM1MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM1!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM2!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathM2!!.isEnabled && charSequence.toString() != "") {
                    // etmathM2, etmathM3 and etmathM4 form a chain where each opens the next only
                    // when it holds exactly 2. For example, entering 1 in etmathM2 closes
                    // etmathM3. Emptying etmathM3 then closes etmathM4, and that in turn closes
                    // etmathM5.
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathM3!!.isEnabled = true
                        etmathM3!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM3!!.isEnabled = false
                etmathM3!!.setText("")
                etmathM3!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM2!!.text.toString()) > mathM2MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM2MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM2!!.setText("")
                }
            }
        })
        etmathM3!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathM3!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathM4!!.isEnabled = true
                        etmathM4!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM4!!.isEnabled = false
                etmathM4!!.setText("")
                etmathM4!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM3!!.text.toString()) > mathM3MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM3MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM3!!.setText("")
                }
            }
        })
        etmathM4!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.visibility == View.VISIBLE && etmathM4!!.isEnabled && charSequence.toString() != "") {
                    if (validate!!.returnintValue(charSequence.toString()) == 2) {
                        etmathM5!!.isEnabled = true
                        etmathM5!!.background =
                            context!!.resources.getDrawable(R.drawable.whitesheet)
                        return
                    }
                }
                etmathM5!!.isEnabled = false
                etmathM5!!.setText("")
                etmathM5!!.background = context!!.resources.getDrawable(R.drawable.sheetnew)
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM4!!.text.toString()) > mathM4MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM4MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM4!!.setText("")
                }
            }
        })
        // etmathM5 and etmathM6 are chain ends and only enforce their limits.
        etmathM5!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM5!!.text.toString()) > mathM5MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM5MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM5!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM6!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (validate!!.returnintValue(etmathM6!!.text.toString()) > mathM6MaxScoreMicroskill) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-$mathM6MaxScoreMicroskill के बीच की संख्या दर्ज करें"
                    )
                    etmathM6!!.setText("")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

}
