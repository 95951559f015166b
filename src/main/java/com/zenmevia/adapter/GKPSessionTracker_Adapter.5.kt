package com.zenmevia.adapter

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
 * Holds the three subject sections and their score fields. A fields are checked against the
 * ...MaxScoreAssessment limits and M fields against the ...MaxScoreMicroskill limits. Every view,
 * validate and context must be assigned before performListeners runs, because each one is
 * dereferenced with !!.
 */
class GKPSessionTracker_Adapter : BaseAdapter() {
    /**
     * The visibility of these section layouts gates every watcher of that subject. While a section
     * is not VISIBLE, any edit in it closes all of its follow-up fields.
     */
    var llhindi: LinearLayout? = null
    var lleng: LinearLayout? = null
    var llmath: LinearLayout? = null
    //Hindi Ids
    var ethindiA1: EditText? = null
    var ethindiA2: EditText? = null
    var ethindiA3: EditText? = null
    var ethindiA4: EditText? = null
    var ethindiM1: EditText? = null
    var ethindiM2: EditText? = null
    var ethindiM3: EditText? = null
    var ethindiM4: EditText? = null

    //English Ids
    var etengA1: EditText? = null
    var etengA2: EditText? = null
    var etengA3: EditText? = null
    var etengA4: EditText? = null
    var etengM1: EditText? = null

    //mathematics   ID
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
     * validate supplies the integer parse and the alert for every field. context must be an
     * Activity, because the alerts cast it to one.
     */
    var validate: ValidateNew? = null
    var context: Context? = null

    // Shows the row with the given text, or hides it and clears the input when the text is blank or "null".
    fun ceckLength(str: String?, tblRow: TableRow?, edt: EditText?, textView: TextView?) {
        var strValue: String
        // str is compared with the literal text "null", ignoring case, so "NULL" and "Null" also
        // hide the row.
        if (!str.equals("null", ignoreCase = true)) {
            strValue = str!!
            // Trimming removes every character at or below a space, so a value made only of
            // spaces, tabs or line breaks counts as empty and hides the row.
            strValue = strValue.trim { it <= ' ' }
            if (strValue.length != 0) {
                tblRow!!.visibility = View.VISIBLE
                // The row shows the untrimmed str. For example, " abc " is displayed with its
                // spaces, and the trimmed copy is used only for the emptiness test.
                textView!!.text = str
            } else {
                tblRow!!.visibility = View.GONE
                // Clearing the input when the row is hidden keeps a hidden row from carrying a
                // leftover value.
                edt!!.setText("")
            }
        } else {
            tblRow!!.visibility = View.GONE
            edt!!.setText("")
        }
    }

    // Rejects scores above each field's maximum and enables only the follow-up fields the entered score leads to.
    fun performListeners() {

        //Hindi Fields Listener
        ethindiA1!!.addTextChangedListener(object : TextWatcher {
            // Android calls onTextChanged before afterTextChanged for the same edit, so the
            // branches below have already opened or closed follow-up fields for a value above
            // hindiA1MaxScoreAssessment before this check runs. Clearing the field then fires
            // onTextChanged again with empty text, which reaches the closing tail and disables,
            // clears and greys every follow-up. The over-limit value never stays in effect.
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA1!!.getText().toString()) > hindiA1MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA1MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    // The as cast throws ClassCastException unless context is an Activity. The
                    // alert is shown before the field is cleared.
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    // This re-enters the same watcher. The second pass sees empty text, so
                    // onTextChanged closes all follow-ups.
                    ethindiA1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each watcher has the same shape. Two guarded blocks cover the complementary score
            // ranges, and each ends in return. The tail after them runs only when the section is
            // hidden, this field is disabled, or the new text is empty. Every path leaves each
            // follow-up either enabled with whitesheet or disabled, emptied and on sheetnew. Keep
            // that pairing when adding fields.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The visibility test comes first, so a hidden Hindi section closes every
                // follow-up whatever score is typed.
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    // Empty text skips both blocks and closes every follow-up. Deleting the A1
                    // score therefore resets the whole Hindi path.
                    if (ethindiA1!!.isEnabled() && s.toString() != "") {
                        // A score above 3 opens only ethindiA3. For example, 4 opens A3 and clears
                        // A2, A4 and M1 to M4.
                        if (validate!!.returnintValue(s.toString()) > 3) {
                            ethindiA2!!.setEnabled(false)
                            // Clearing a follow-up field fires that field's own watcher. Clearing
                            // ethindiA3 runs its onTextChanged with empty text, which falls to its
                            // tail and clears ethindiM1, ethindiA4 and ethindiM2 again, so closing
                            // one step also closes the steps below it.
                            ethindiA2!!.setText("")
                            // context?. followed by !! still throws NullPointerException when
                            // context is null, so context must be set before any field is edited.
                            ethindiA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                            // setEnabled changes no text, so it fires no TextWatcher. ethindiA3
                            // keeps whatever text it holds, and its own follow-ups are only
                            // settled again at its next edit.
                            ethindiA3!!.setEnabled(true)
                            ethindiA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            ethindiA4!!.setEnabled(false)
                            ethindiA4!!.setText("")
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM1!!.setEnabled(false)
                            ethindiM1!!.setText("")
                            ethindiM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM3!!.setEnabled(false)
                            ethindiM3!!.setText("")
                            ethindiM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM4!!.setEnabled(false)
                            ethindiM4!!.setText("")
                            ethindiM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA1!!.isEnabled() && s.toString() != "") {
                        // A score of 3 or less opens only ethindiA2. For example, 2 opens A2 and
                        // clears A3, A4 and M1 to M4. Together with the block above this covers
                        // every integer, so the tail runs only for a hidden section, a disabled
                        // field or empty text.
                        if (validate!!.returnintValue(s.toString()) <= 3) {
                            ethindiA2!!.setEnabled(true)
                            ethindiA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            ethindiA3!!.setEnabled(false)
                            ethindiA3!!.setText("")
                            ethindiA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiA4!!.setEnabled(false)
                            ethindiA4!!.setText("")
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM1!!.setEnabled(false)
                            ethindiM1!!.setText("")
                            ethindiM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM3!!.setEnabled(false)
                            ethindiM3!!.setText("")
                            ethindiM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM4!!.setEnabled(false)
                            ethindiM4!!.setText("")
                            ethindiM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // This is reached when the Hindi section is hidden, A1 is disabled or A1 is empty.
                // It disables, clears and greys every downstream Hindi field.
                ethindiA2!!.setEnabled(false)
                ethindiA2!!.setText("")
                ethindiA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiA3!!.setEnabled(false)
                ethindiA3!!.setText("")
                ethindiA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiA4!!.setEnabled(false)
                ethindiA4!!.setText("")
                ethindiA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM1!!.setEnabled(false)
                ethindiM1!!.setText("")
                ethindiM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM2!!.setEnabled(false)
                ethindiM2!!.setText("")
                ethindiM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM3!!.setEnabled(false)
                ethindiM3!!.setText("")
                ethindiM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM4!!.setEnabled(false)
                ethindiM4!!.setText("")
                ethindiM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        ethindiA2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA2!!.getText().toString()) > hindiA2MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA2MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // ethindiA2 opens nothing further, so only its range is checked.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ethindiA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA3!!.getText().toString()) > hindiA3MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA3MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    // The isEnabled check means text set into a disabled ethindiA3, including the
                    // clearing done by A1's watcher, always falls to the tail instead of opening
                    // M1 or A4.
                    if (ethindiA3!!.isEnabled() && s.toString() != "") {
                        // A score of 4 or more opens ethindiM1. A lower score opens ethindiA4
                        // instead. For example, 4 opens M1 and clears A4 and M2, while 3 opens A4
                        // and clears M1 and M2.
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            ethindiM1!!.setEnabled(true)
                            ethindiM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.whitesheet))
                            ethindiA4!!.setEnabled(false)
                            ethindiA4!!.setText("")
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA3!!.isEnabled() && s.toString() != "") {
                        // This is the complement of the block above. ethindiM2 is cleared on both
                        // branches because it only follows from ethindiA4.
                        if (validate!!.returnintValue(s.toString()) < 4) {
                            ethindiM1!!.setEnabled(false)
                            ethindiM1!!.setText("")
                            ethindiM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            ethindiA4!!.setEnabled(true)
                            ethindiA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            ethindiM2!!.setEnabled(false)
                            ethindiM2!!.setText("")
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                ethindiM1!!.setEnabled(false)
                ethindiM1!!.setText("")
                ethindiM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiA4!!.setEnabled(false)
                ethindiA4!!.setText("")
                ethindiA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                ethindiM2!!.setEnabled(false)
                ethindiM2!!.setText("")
                ethindiM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        ethindiA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiA4!!.getText().toString()) > hindiA4MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + hindiA4MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiA4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llhindi!!.getVisibility() == View.VISIBLE) {
                    if (ethindiA4!!.isEnabled() && s.toString() != "") {
                        // ethindiA4 of 4 or more opens ethindiM2. A lower or empty score closes
                        // it, and any value already in M2 is cleared.
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            ethindiM2!!.setEnabled(true)
                            ethindiM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                ethindiM2!!.setEnabled(false)
                ethindiM2!!.setText("")
                ethindiM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        //Microskill
        ethindiM1!!.addTextChangedListener(object : TextWatcher {
            // The M fields open nothing further. They only enforce their ...MaxScoreMicroskill
            // limit.
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiM1!!.getText().toString()) > hindiM1MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + hindiM1MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiM1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ethindiM2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindiM2!!.getText().toString()) > hindiM2MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + hindiM2MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    ethindiM2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        //English Fields Listener
        etengA1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA1!!.getText().toString()) > engA1MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA1MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // English A1 has only a high branch. A score of 4 or more opens etengA2. A score of 3
            // or less falls to the tail and closes A2, A3, A4 and M1, unlike Hindi A1, where a low
            // score opens A2.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA1!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etengA2!!.setEnabled(true)
                            etengA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengA3!!.setEnabled(false)
                            etengA3!!.setText("")
                            etengA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etengA4!!.setEnabled(false)
                            etengA4!!.setText("")
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etengM1!!.setEnabled(false)
                            etengM1!!.setText("")
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                etengA2!!.setEnabled(false)
                etengA2!!.setText("")
                etengA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA3!!.setEnabled(false)
                etengA3!!.setText("")
                etengA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA4!!.setEnabled(false)
                etengA4!!.setText("")
                etengA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengM1!!.setEnabled(false)
                etengM1!!.setText("")
                etengM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etengA2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA2!!.getText().toString()) > engA2MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA2MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA2!!.isEnabled() && s.toString() != "") {
                        // A score of 4 or more opens etengA3 and clears A4 and M1. Any lower score
                        // closes all three.
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etengA3!!.setEnabled(true)
                            etengA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengA4!!.setEnabled(false)
                            etengA4!!.setText("")
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etengM1!!.setEnabled(false)
                            etengM1!!.setText("")
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                etengA3!!.setEnabled(false)
                etengA3!!.setText("")
                etengA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA4!!.setEnabled(false)
                etengA4!!.setText("")
                etengA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengM1!!.setEnabled(false)
                etengM1!!.setText("")
                etengM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etengA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA3!!.getText().toString()) > engA3MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA3MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA3!!.isEnabled() && s.toString() != "") {
                        // A score of 4 or more opens etengA4. The next block opens etengM1 for 3
                        // or less. For example, 5 opens A4 and clears M1, while 2 opens M1 and
                        // clears A4. Only one of the two is ever enabled.
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etengA4!!.setEnabled(true)
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengM1!!.setEnabled(false)
                            etengM1!!.setText("")
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // Both blocks repeat the same section, enabled and non-empty guards. Each guard
                // has to stay in both blocks, or a hidden or disabled A3 could open a follow-up.
                if (lleng!!.getVisibility() == View.VISIBLE) {
                    if (etengA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) <= 3) {
                            etengM1!!.setEnabled(true)
                            etengM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etengA4!!.setEnabled(false)
                            etengA4!!.setText("")
                            etengA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // This is reached only for a hidden English section, a disabled A3 or empty text,
                // because the two blocks above cover every integer.
                etengM1!!.setEnabled(false)
                etengM1!!.setText("")
                etengM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etengA4!!.setEnabled(false)
                etengA4!!.setText("")
                etengA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etengA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengA4!!.getText().toString()) > engA4MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + engA4MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengA4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // etengA4 has no follow-up in this section, so only its range is checked.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etengM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etengM1!!.getText().toString()) > engM1MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + engM1MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etengM1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        //Mathematics Fields Listener
        etmathA1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA1!!.getText().toString()) > mathA1MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + mathA1MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathA1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA1!!.isEnabled() && s.toString() != "") {
                        // Math A1 splits three ways. Below 2 opens etmathA3, exactly 2 opens
                        // etmathA2, and above 2 closes every math follow-up. For example, 1 opens
                        // A3, 2 opens A2, and 3 falls to the tail.
                        if (validate!!.returnintValue(s.toString()) < 2) {
                            etmathA3!!.setEnabled(true)
                            etmathA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            // This branch clears only etmathA2. etmathA4 and the M fields are left
                            // as they are, and their state follows from A3's own watcher when A3
                            // is next edited.
                            etmathA2!!.setEnabled(false)
                            etmathA2!!.setText("")
                            etmathA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA1!!.isEnabled() && s.toString() != "") {
                        // The == 2 branch closes A3, A4 and M1 to M6. This leaves A2 as the only
                        // open math field, with M6 then governed by A2's watcher.
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathA2!!.setEnabled(true)
                            etmathA2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathA3!!.setEnabled(false)
                            etmathA3!!.setText("")
                            etmathA3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathA4!!.setEnabled(false)
                            etmathA4!!.setText("")
                            etmathA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM1!!.setEnabled(false)
                            etmathM1!!.setText("")
                            etmathM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM2!!.setEnabled(false)
                            etmathM2!!.setText("")
                            etmathM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM3!!.setEnabled(false)
                            etmathM3!!.setText("")
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM4!!.setEnabled(false)
                            etmathM4!!.setText("")
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM5!!.setEnabled(false)
                            etmathM5!!.setText("")
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM6!!.setEnabled(false)
                            etmathM6!!.setText("")
                            etmathM6!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // This is reached for a math score above 2, a hidden math section, a disabled A1
                // or empty text.
                etmathA2!!.setEnabled(false)
                etmathA2!!.setText("")
                etmathA2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathA3!!.setEnabled(false)
                etmathA3!!.setText("")
                etmathA3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathA4!!.setEnabled(false)
                etmathA4!!.setText("")
                etmathA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM1!!.setEnabled(false)
                etmathM1!!.setText("")
                etmathM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM2!!.setEnabled(false)
                etmathM2!!.setText("")
                etmathM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM3!!.setEnabled(false)
                etmathM3!!.setText("")
                etmathM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM4!!.setEnabled(false)
                etmathM4!!.setText("")
                etmathM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM5!!.setEnabled(false)
                etmathM5!!.setText("")
                etmathM5!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM6!!.setEnabled(false)
                etmathM6!!.setText("")
                etmathM6!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathA2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA2!!.getText().toString()) > mathA2MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + mathA2MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathA2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA2!!.isEnabled() && s.toString() != "") {
                        // Only a score of exactly 0 in etmathA2 opens etmathM6. Any other value,
                        // including empty text, closes and clears it.
                        if (validate!!.returnintValue(s.toString()) == 0) {
                            etmathM6!!.setEnabled(true)
                            etmathM6!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM6!!.setEnabled(false)
                etmathM6!!.setText("")
                etmathM6!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathA3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathA3!!.getText().toString()) > mathA3MaxScoreAssessment) {
                    val msg =
                        "कृपया 0-" + mathA3MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathA3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA3!!.isEnabled() && s.toString() != "") {
                        // A score of 3 or less opens etmathA4. A score of 4 or more opens etmathM2
                        // instead. M3 to M5 are cleared on both branches because they only follow
                        // from M2. For example, 3 opens A4, and 4 opens M2 and clears A4.
                        if (validate!!.returnintValue(s.toString()) <= 3) {
                            etmathA4!!.setEnabled(true)
                            etmathA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathM2!!.setEnabled(false)
                            etmathM2!!.setText("")
                            etmathM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM3!!.setEnabled(false)
                            etmathM3!!.setText("")
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM4!!.setEnabled(false)
                            etmathM4!!.setText("")
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM5!!.setEnabled(false)
                            etmathM5!!.setText("")
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA3!!.isEnabled() && s.toString() != "") {
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etmathM2!!.setEnabled(true)
                            etmathM2!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            etmathM3!!.setEnabled(false)
                            etmathM3!!.setText("")
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM4!!.setEnabled(false)
                            etmathM4!!.setText("")
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathM5!!.setEnabled(false)
                            etmathM5!!.setText("")
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            etmathA4!!.setEnabled(false)
                            etmathA4!!.setText("")
                            etmathA4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.sheetnew)
                            )
                            return
                        }
                    }
                }
                // This is reached only for a hidden math section, a disabled A3 or empty text.
                etmathM2!!.setEnabled(false)
                etmathM2!!.setText("")
                etmathM2!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM3!!.setEnabled(false)
                etmathM3!!.setText("")
                etmathM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM4!!.setEnabled(false)
                etmathM4!!.setText("")
                etmathM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathM5!!.setEnabled(false)
                etmathM5!!.setText("")
                etmathM5!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
                etmathA4!!.setEnabled(false)
                etmathA4!!.setText("")
                etmathA4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathA4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The limit check reads the field's current text, which here is the same as s.
                // Clearing it re-runs onTextChanged above with empty text and closes M1.
                if (validate!!.returnintValue(etmathA4!!.getText().toString()) > mathA4MaxScoreAssessment) {

                    val msg =
                        "कृपया 0-" + mathA4MaxScoreAssessment + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)

                    etmathA4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathA4!!.isEnabled() && s.toString() != "") {
                        // etmathA4 of 4 or more opens etmathM1. Any lower or empty score closes
                        // and clears it.
                        if (validate!!.returnintValue(s.toString()) >= 4) {
                            etmathM1!!.setEnabled(true)
                            etmathM1!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            // The return skips the tail, so re-entering a qualifying A4 score
                            // keeps any value already typed into M1.
                            return
                        }
                    }
                }
                etmathM1!!.setEnabled(false)
                etmathM1!!.setText("")
                etmathM1!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathM1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // etmathM1 only enforces its limit. Clearing an over-limit value fires no further
                // closing, because no field follows from M1.
                if (validate!!.returnintValue(etmathM1!!.getText().toString()) > mathM1MaxScoreMicroskill) {

                    val msg =
                        "कृपया 0-" + mathM1MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)

                    etmathM1!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM2!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM2!!.getText().toString()) > mathM2MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM2MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM2!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathM2!!.isEnabled() && s.toString() != "") {
                        // M2, M3 and M4 form a chain in which only an exact 2 opens the next
                        // field. For example, M2 of 1 closes M3, and clearing M3 fires its
                        // watcher, which closes M4, which in turn closes M5.
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathM3!!.setEnabled(true)
                            etmathM3!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM3!!.setEnabled(false)
                etmathM3!!.setText("")
                etmathM3!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathM3!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM3!!.getText().toString()) > mathM3MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM3MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM3!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathM3!!.isEnabled() && s.toString() != "") {
                        // Only an exact 2 in etmathM3 opens etmathM4. Any other value closes it
                        // and, through M4's watcher, also M5.
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathM4!!.setEnabled(true)
                            etmathM4!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM4!!.setEnabled(false)
                etmathM4!!.setText("")
                etmathM4!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathM4!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM4!!.getText().toString()) > mathM4MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM4MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM4!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (llmath!!.getVisibility() == View.VISIBLE) {
                    if (etmathM4!!.isEnabled() && s.toString() != "") {
                        // Only an exact 2 in etmathM4 opens etmathM5. M5 is the end of this chain
                        // and has no follow-ups.
                        if (validate!!.returnintValue(s.toString()) == 2) {
                            etmathM5!!.setEnabled(true)
                            etmathM5!!.setBackground(
                                context?.getResources()!!.getDrawable(R.drawable.whitesheet)
                            )
                            return
                        }
                    }
                }
                etmathM5!!.setEnabled(false)
                etmathM5!!.setText("")
                etmathM5!!.setBackground(context?.getResources()!!.getDrawable(R.drawable.sheetnew))
            }
        })
        etmathM5!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM5!!.getText().toString()) > mathM5MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM5MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM5!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // etmathM5 ends the chain, so only its range is checked.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        etmathM6!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmathM6!!.getText().toString()) > mathM6MaxScoreMicroskill) {
                    val msg =
                        "कृपया 0-" + mathM6MaxScoreMicroskill + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, msg)
                    etmathM6!!.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // etmathM6 is reached only through etmathA2 being 0, and it only enforces its own
            // limit.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }
}
