package com.zenmevia.adapter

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

// Declares the view fields and holds checkValidation, which checks the attendance spinner
// and the score fields for each subject and raises an alert for the first empty one.
class GKPSessionTracker_Adapter : BaseAdapter() {

    /**
     * checkValidation casts this to Activity for every alert. Any other Context throws
     * ClassCastException.
     */
    private var context: Context? = null


    /**
     * Each layout's own visibility gates all score checks for its subject. Only that view's flag
     * is read, not its parents'.
     */
    private var lleng: LinearLayout? = null
    private var llmath: LinearLayout? = null
    private var llhindi: LinearLayout? = null

    /**
     * Must be non-null before checkValidation runs, because it is dereferenced with !! in every
     * branch.
     */
    private var spin_attendance: Spinner? = null
    /**
     * A row's visibility is read only after its field is found enabled and empty, thanks to &&
     * short-circuiting. A null row therefore throws only in that case.
     */
    private var tblhindiA1: TableRow? = null
    private var tblhindiA2: TableRow? = null
    private var tblhindiA3: TableRow? = null
    private var tblhindiA4: TableRow? = null
    private var tblhindiM1: TableRow? = null
    private var tblhindiM2: TableRow? = null
    private var tblhindiM3: TableRow? = null
    private var tblhindiM4: TableRow? = null
    private var tblmathA1: TableRow? = null
    private var tblmathA2: TableRow? = null
    private var tblmathA3: TableRow? = null
    private var tblmathA4: TableRow? = null
    private var tblmathA5: TableRow? = null
    private var tblmathA6: TableRow? = null
    private var tblmathM1: TableRow? = null
    private var tblmathM2: TableRow? = null
    private var tblmathM3: TableRow? = null
    private var tblmathM4: TableRow? = null
    private var tblmathM5: TableRow? = null
    private var tblmathM6: TableRow? = null

    private var tblengA1: TableRow? = null
    private var tblengA2: TableRow? = null
    private var tblengA3: TableRow? = null
    private var tblengA4: TableRow? = null
    private var tblengM1: TableRow? = null
    private var tblengM2: TableRow? = null
    private var tblengM3: TableRow? = null
    private var tblengM4: TableRow? = null


    /**
     * Emptiness is tested with text.toString().length == 0, so any character counts as an entry.
     */
    private var etengA1: EditText? = null
    private var etengA2: EditText? = null
    private var etengA3: EditText? = null
    private var etengA4: EditText? = null
    private var etengM1: EditText? = null
    private var etengM2: EditText? = null
    private var etengM3: EditText? = null
    private var etengM4: EditText? = null
    private var ethindiA1: EditText? = null
    private var ethindiA2: EditText? = null
    private var ethindiA3: EditText? = null
    private var ethindiA4: EditText? = null
    private var ethindiM1: EditText? = null
    private var ethindiM2: EditText? = null
    private var ethindiM3: EditText? = null
    private var ethindiM4: EditText? = null
    private var etmathA1: EditText? = null
    private var etmathA2: EditText? = null
    private var etmathA3: EditText? = null
    private var etmathA4: EditText? = null
    private var etmathA5: EditText? = null
    private var etmathA6: EditText? = null
    private var etmathM1: EditText? = null
    private var etmathM2: EditText? = null
    private var etmathM3: EditText? = null
    private var etmathM4: EditText? = null
    private var etmathM5: EditText? = null
    private var etmathM6: EditText? = null

    /**
     * Each label's current text is inserted into its field's alert message, so changing a label
     * changes the prompt the user sees.
     */
    private var tvhindiA1: TextView? = null
    private var tvhindiA2: TextView? = null
    private var tvhindiA3: TextView? = null
    private var tvhindiA4: TextView? = null
    private var tvhindiM1: TextView? = null
    private var tvhindiM2: TextView? = null
    private var tvhindiM3: TextView? = null
    private var tvhindiM4: TextView? = null
    private var tvmathA1: TextView? = null
    private var tvmathA2: TextView? = null
    private var tvmathA3: TextView? = null
    private var tvmathA4: TextView? = null
    private var tvmathA5: TextView? = null
    private var tvmathA6: TextView? = null
    private var tvmathM1: TextView? = null
    private var tvmathM2: TextView? = null
    private var tvmathM3: TextView? = null
    private var tvmathM4: TextView? = null
    private var tvmathM5: TextView? = null
    private var tvmathM6: TextView? = null

    private var tvengA1: TextView? = null
    private var tvengA2: TextView? = null
    private var tvengA3: TextView? = null
    private var tvengA4: TextView? = null
    private var tvengM1: TextView? = null
    private var tvengM2: TextView? = null
    private var tvengM3: TextView? = null
    private var tvengM4: TextView? = null

    /**
     * Dereferenced with !! only when an alert is raised, so a null here passes silently when all
     * checks succeed.
     */
    private var validate: ValidateNew? = null

    /**
     * Only the Hindi A1 alert reads this. It has no effect on whether validation passes.
     */
    private var hindiA1MaxScoreAssessment = 0

    /**
     * Returns 0 when every check passes and 1 when an alert was raised. Because the checks form
     * one else-if chain, at most one alert is shown per call, and it is always for the first
     * failure in this order: attendance, Hindi A1–A4, Hindi M1–M4, maths A1–A6, maths M1–M6,
     * English A1–A4, English M1–M4.
     */
    fun checkValidation(): Int {
        var value = 0
        // Position 0 counts as no attendance entered. Every score check below also requires
        // position 1, so any position of 2 or more skips all score fields and returns 0 even when
        // they are empty.
        if (spin_attendance!!.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया उपस्थिति दर्ज करें"
            )
            // Callers should test for a non-zero result before saving, since the alert alone does
            // not stop them.
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA1!!.isEnabled && ethindiA1!!.text.toString().length == 0
            && tblhindiA1!!.visibility == View.VISIBLE
        ) {
            // Only the Hindi A1 alert appends hindiA1MaxScoreAssessment as the value to enter when
            // nothing can be read. For example, if it holds 5, the message ends by asking for 5.
            // If it is never set, the message names 0.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA1!!.text + " दर्ज करें . अगर बच्चा कुछ भी नहीं पढ़ पा रहा है तो "+(hindiA1MaxScoreAssessment)+" दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA2!!.isEnabled && ethindiA2!!.text.toString().length == 0
            && tblhindiA2!!.visibility == View.VISIBLE
        ) {
            // A field is required only when its subject layout is visible, the field is enabled,
            // its text has length zero and its row is visible. Whitespace or "0" counts as filled,
            // and hidden or disabled fields are never flagged.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA3!!.isEnabled && ethindiA3!!.text.toString().length == 0
            && tblhindiA3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiA4!!.isEnabled && ethindiA4!!.text.toString().length == 0
            && tblhindiA4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiA4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM1!!.isEnabled && ethindiM1!!.text.toString().length == 0
            && tblhindiM1!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM2!!.isEnabled && ethindiM2!!.text.toString().length == 0
            && tblhindiM2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM3!!.isEnabled && ethindiM3!!.text.toString().length == 0
            && tblhindiM3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llhindi!!.visibility == View.VISIBLE && ethindiM4!!.isEnabled && ethindiM4!!.text.toString().length == 0
            && tblhindiM4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvhindiM4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA1!!.isEnabled && etmathA1!!.text.toString().length == 0
            && tblmathA1!!.visibility == View.VISIBLE
        ) {
            // Maths is checked only after all Hindi fields pass. Its A and M groups have six
            // fields each, where the other subjects have four.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA2!!.isEnabled && etmathA2!!.text.toString().length == 0
            && tblmathA2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA3!!.isEnabled && etmathA3!!.text.toString().length == 0
            && tblmathA3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA4!!.isEnabled && etmathA4!!.text.toString().length == 0
            && tblmathA4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA5!!.isEnabled && etmathA5!!.text.toString().length == 0
            && tblmathA5!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA5!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathA6!!.isEnabled && etmathA6!!.text.toString().length == 0
            && tblmathA6!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathA6!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM1!!.isEnabled && etmathM1!!.text.toString().length == 0
            && tblmathM1!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM2!!.isEnabled && etmathM2!!.text.toString().length == 0
            && tblmathM2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM3!!.isEnabled && etmathM3!!.text.toString().length == 0
            && tblmathM3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM4!!.isEnabled && etmathM4!!.text.toString().length == 0
            && tblmathM4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM5!!.isEnabled && etmathM5!!.text.toString().length == 0
            && tblmathM5!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM5!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && llmath!!.visibility == View.VISIBLE && etmathM6!!.isEnabled && etmathM6!!.text.toString().length == 0
            && tblmathM6!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvmathM6!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA1!!.isEnabled && etengA1!!.text.toString().length == 0
            && tblengA1!!.visibility == View.VISIBLE
        ) {
            // English fields are reached only when attendance, Hindi and maths all pass.
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA2!!.isEnabled && etengA2!!.text.toString().length == 0
            && tblengA2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA3!!.isEnabled && etengA3!!.text.toString().length == 0
            && tblengA3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengA4!!.isEnabled && etengA4!!.text.toString().length == 0
            && tblengA4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengA4!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM1!!.isEnabled && etengM1!!.text.toString().length == 0
            && tblengM1!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM1!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM2!!.isEnabled && etengM2!!.text.toString().length == 0
            && tblengM2!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM2!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM3!!.isEnabled && etengM3!!.text.toString().length == 0
            && tblengM3!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM3!!.text + " दर्ज करें"
            )
            value = 1
        } else if (spin_attendance!!.selectedItemPosition == 1 && lleng!!.visibility == View.VISIBLE && etengM4!!.isEnabled && etengM4!!.text.toString().length == 0
            && tblengM4!!.visibility == View.VISIBLE
        ) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "कृपया " + tvengM4!!.text + " दर्ज करें"
            )
            value = 1
        }
        // Value stays 0 when no branch matched, including when attendance is at position 2 or
        // above.
        return value
    }

}
