package com.zenmevia.educategirl.gkpsessionupdate

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.utility.ValidateNew

/**
 * This is a BaseAdapter whose views and helpers are all lateinit. checkValidation reads
 * spin_attendance, validate and context on the first branch. With position 1 it also reads the
 * subject layouts, and then the fields, rows and labels that each reached check touches. Any of
 * these still unassigned when reached throws UninitializedPropertyAccessException.
 */
class GKPSessionTracker_AdapterEdit : BaseAdapter {
    private lateinit var context: Context
    /**
     * checkValidation gives meaning to only two positions of this spinner. Position 0 means
     * attendance is missing, and position 1 turns on the score checks.
     */
    private lateinit var spin_attendance: Spinner
    private lateinit var etmathA1: EditText
    private lateinit var etmathA2: EditText
    private lateinit var etmathA3: EditText
    private lateinit var etmathA4: EditText
    private lateinit var etmathA5: EditText
    private lateinit var etmathA6: EditText
    private lateinit var etmathM1: EditText
    private lateinit var etmathM2: EditText
    private lateinit var etmathM3: EditText
    private lateinit var etmathM4: EditText
    private lateinit var etmathM5: EditText
    private lateinit var etmathM6: EditText
    private lateinit var ethindiA1: EditText
    private lateinit var ethindiA2: EditText
    private lateinit var ethindiA3: EditText
    private lateinit var ethindiA4: EditText
    private lateinit var ethindiM1: EditText
    private lateinit var ethindiM2: EditText
    private lateinit var ethindiM3: EditText
    private lateinit var ethindiM4: EditText
    private lateinit var etengA1: EditText
    private lateinit var etengA2: EditText
    private lateinit var etengA3: EditText
    private lateinit var etengA4: EditText
    private lateinit var etengM1: EditText
    private lateinit var etengM2: EditText
    private lateinit var etengM3: EditText
    private lateinit var etengM4: EditText
    private lateinit var llmath: LinearLayout
    private lateinit var llhindi: LinearLayout
    private lateinit var lleng: LinearLayout
    private lateinit var tblmathA1: TableRow
    private lateinit var tblmathA2: TableRow
    private lateinit var tblmathA3: TableRow
    private lateinit var tblmathA4: TableRow
    private lateinit var tblmathA5: TableRow
    private lateinit var tblmathA6: TableRow
    private lateinit var tblmathM1: TableRow
    private lateinit var tblmathM2: TableRow
    private lateinit var tblmathM3: TableRow
    private lateinit var tblmathM4: TableRow
    private lateinit var tblmathM5: TableRow
    private lateinit var tblmathM6: TableRow
    private lateinit var tblhindiA1: TableRow
    private lateinit var tblhindiA2: TableRow
    private lateinit var tblhindiA3: TableRow
    private lateinit var tblhindiA4: TableRow
    private lateinit var tblhindiM1: TableRow
    private lateinit var tblhindiM2: TableRow
    private lateinit var tblhindiM3: TableRow
    private lateinit var tblhindiM4: TableRow
    private lateinit var tblengA1: TableRow
    private lateinit var tblengA2: TableRow
    private lateinit var tblengA3: TableRow
    private lateinit var tblengA4: TableRow
    private lateinit var tblengM1: TableRow
    private lateinit var tblengM2: TableRow
    private lateinit var tblengM3: TableRow
    private lateinit var tblengM4: TableRow
    /**
     * This is read only by the Hindi A1 prompt in checkValidation. It starts at 0, and nothing
     * shown here assigns it.
     */
    private var hindiA1MaxScoreAssessment: Int = 0
    private lateinit var tvmathA1: TextView
    private lateinit var tvmathA2: TextView
    private lateinit var tvmathA3: TextView
    private lateinit var tvmathA4: TextView
    private lateinit var tvmathA5: TextView
    private lateinit var tvmathA6: TextView
    private lateinit var tvmathM1: TextView
    private lateinit var tvmathM2: TextView
    private lateinit var tvmathM3: TextView
    private lateinit var tvmathM4: TextView
    private lateinit var tvmathM5: TextView
    private lateinit var tvmathM6: TextView
    private lateinit var tvhindiA1: TextView
    private lateinit var tvhindiA2: TextView
    private lateinit var tvhindiA3: TextView
    private lateinit var tvhindiA4: TextView
    private lateinit var tvhindiM1: TextView
    private lateinit var tvhindiM2: TextView
    private lateinit var tvhindiM3: TextView
    private lateinit var tvhindiM4: TextView
    private lateinit var tvengA1: TextView
    private lateinit var tvengA2: TextView
    private lateinit var tvengA3: TextView
    private lateinit var tvengA4: TextView
    private lateinit var tvengM1: TextView
    private lateinit var tvengM2: TextView
    private lateinit var tvengM3: TextView
    private lateinit var tvengM4: TextView
    /**
     * All user-facing alerts in this class go through CustomAlertSaveIntent on this instance.
     */
    private lateinit var validate: ValidateNew

    // Alerts about a missing attendance or the first visible, enabled score field
    // left empty and returns 1; returns 0 when nothing is missing.
    fun checkValidation(): Int {
        // This is set to 1 either by the attendance alert or just before an early return. The
        // early returns already pass 1 back directly, so the final return only ever sees 1 from
        // the attendance branch.
        var value = 0
        // Position 0 counts as no attendance chosen. Unlike the score checks, this branch does not
        // return at once. It sets 1 and falls through to the final return. Because the score
        // checks sit in the else-if, no score field is examined in the same call, so the user sees
        // at most one alert.
        if (spin_attendance.selectedItemPosition == 0) {
            value = 1
            // The cast throws ClassCastException when context is not an Activity, for example an
            // application context. Every alert below repeats the same cast, so checkValidation
            // needs an Activity context on every path that raises an alert.
            validate.CustomAlertSaveIntent(
                context as Activity,
                "कृपया उपस्थिति दर्ज करें"
            )
        }
        else if (spin_attendance.selectedItemPosition == 1) {

            // Score fields are checked only when position 1 is selected. The scan runs in a fixed
            // order: Hindi, then maths, then English, and within each subject the A fields before
            // the M fields. The first gap found raises the only alert and returns, so reordering
            // these blocks changes which prompt the user sees first.
            if (llhindi.visibility == View.VISIBLE) {
                // A field counts as missing only when all four conditions hold: the subject layout
                // is visible, the EditText is enabled, its text is empty, and its table row is
                // visible. A disabled field or a hidden row is skipped even when empty. The length
                // test treats spaces as an answer, so " " has length 1 and passes.
                if (ethindiA1.isEnabled && ethindiA1.text.toString().length == 0) {
                    // The row visibility test comes after the field's own state. This order does
                    // not change the result, since all three conditions must hold before the alert
                    // fires.
                    if (tblhindiA1.visibility == View.VISIBLE) {
                        value = 1
                        // Only this prompt adds a second sentence, and it carries
                        // hindiA1MaxScoreAssessment. The number shown is whatever the field holds
                        // at call time, so it shows 0 until something assigns it.
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiA1.text + " दर्ज करें . अगर बच्चा कुछ भी नहीं पढ़ पा रहा है तो ${hindiA1MaxScoreAssessment} दर्ज करें"
                        )
                        // Returning here ends the scan, so CustomAlertSaveIntent is called once
                        // per check. Without the return, value would still be 1, but every later
                        // empty field would raise its own alert in the same call.
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA2.isEnabled && ethindiA2.text.toString().length == 0) {
                    if (tblhindiA2.visibility == View.VISIBLE) {
                        value = 1
                        // The prompt is built from the row's label text, so renaming a label in
                        // the layout changes the alert wording without touching this code.
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया" + " " + tvhindiA2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA3.isEnabled && ethindiA3.text.toString().length == 0) {
                    if (tblhindiA3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiA3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiA4.isEnabled && ethindiA4.text.toString().length == 0) {
                    if (tblhindiA4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiA4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                // The M fields follow the four A fields. A Hindi M field is reported only when
                // every visible, enabled Hindi A field already has text.
                if (ethindiM1.isEnabled && ethindiM1.text.toString().length == 0) {
                    if (tblhindiM1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM2.isEnabled && ethindiM2.text.toString().length == 0) {
                    if (tblhindiM2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM3.isEnabled && ethindiM3.text.toString().length == 0) {
                    if (tblhindiM3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llhindi.visibility == View.VISIBLE) {
                if (ethindiM4.isEnabled && ethindiM4.text.toString().length == 0) {
                    if (tblhindiM4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvhindiM4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            // The maths checks are reached only when Hindi is hidden or every visible, enabled
            // Hindi field has text. Each maths check re-reads llmath visibility, so hiding llmath
            // skips all twelve maths fields, A1 to A6 and M1 to M6.
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA1.isEnabled && etmathA1.text.toString().length == 0) {
                    if (tblmathA1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया" + " " + tvmathA1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA2.isEnabled && etmathA2.text.toString().length == 0) {
                    if (tblmathA2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathA3.isEnabled && etmathA3.text.toString().length == 0) {
                    if (tblmathA3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA4.isEnabled && etmathA4.text.toString().length == 0) {
                    if (tblmathA4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathA5.isEnabled && etmathA5.text.toString().length == 0) {
                    if (tblmathA5.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA5.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathA6.isEnabled && etmathA6.text.toString().length == 0) {
                    if (tblmathA6.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathA6.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                // The maths M fields follow all six A fields. M1 is prompted only after A1 to A6
                // are filled, hidden or disabled.
                if (etmathM1.isEnabled && etmathM1.text.toString().length == 0) {
                    if (tblmathM1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathM2.isEnabled && etmathM2.text.toString().length == 0) {
                    if (tblmathM2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM3.isEnabled && etmathM3.text.toString().length == 0) {
                    if (tblmathM3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (llmath.visibility == View.VISIBLE) {
                if (etmathM4.isEnabled && etmathM4.text.toString().length == 0) {

                    if (tblmathM4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM5.isEnabled && etmathM5.text.toString().length == 0) {
                    if (tblmathM5.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM5.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (llmath.visibility == View.VISIBLE) {
                if (etmathM6.isEnabled && etmathM6.text.toString().length == 0) {
                    if (tblmathM6.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvmathM6.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            // English is checked last, A1 to A4 and then M1 to M4. An empty English field is
            // reported only after the Hindi and maths checks pass.
            if (lleng.visibility == View.VISIBLE) {
                if (etengA1.isEnabled && etengA1.text.toString().length == 0) {
                    if (tblengA1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengA2.isEnabled && etengA2.text.toString().length == 0) {
                    if (tblengA2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengA3.isEnabled && etengA3.text.toString().length == 0) {
                    if (tblengA3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengA4.isEnabled && etengA4.text.toString().length == 0) {
                    if (tblengA4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengA4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                // English M1 is checked after A4. An empty English A field hides any gap in the M
                // fields until it is filled.
                if (etengM1.isEnabled && etengM1.text.toString().length == 0) {
                    if (tblengM1.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM1.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (lleng.visibility == View.VISIBLE) {
                if (etengM2.isEnabled && etengM2.text.toString().length == 0) {
                    if (tblengM2.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM2.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
            if (lleng.visibility == View.VISIBLE) {
                if (etengM3.isEnabled && etengM3.text.toString().length == 0) {
                    if (tblengM3.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM3.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }

            if (lleng.visibility == View.VISIBLE) {
                if (etengM4.isEnabled && etengM4.text.toString().length == 0) {
                    if (tblengM4.visibility == View.VISIBLE) {
                        value = 1
                        validate.CustomAlertSaveIntent(
                            context as Activity,
                            "कृपया " + tvengM4.text + " " + "दर्ज करें"
                        )
                        return value
                    }
                }
            }
        }

        // This returns 1 only from the missing-attendance branch, which sets the value without
        // returning. It returns 0 when position 1 finds no gap. It also returns 0 for any spinner
        // position from 2 upward, because no score field is checked for those positions.
        return value
    }
}
