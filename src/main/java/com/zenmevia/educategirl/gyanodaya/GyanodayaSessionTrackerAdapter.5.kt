package com.zenmevia.educategirl.gyanodaya

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * Holds the score fields for the Hindi, English and math sections, along with the rules that open
 * each next field from the score just entered. An open field is enabled and gets the sheet
 * background. A closed field is disabled, emptied and gets sheetnew, so it never keeps a stale
 * score. Once any watcher runs, context must be a non-null Activity: every branch dereferences it,
 * and every limit alert casts it.
 */
class GyanodayaSessionTrackerAdapter(val context: Context?) : BaseAdapter() {
  var validate: ValidateNew? = ValidateNew()
  /**
   * These views stay null until assigned from outside. Every one of them, and the three section
   * layouts, must be set before performListeners is called, because it dereferences all of them
   * with !!.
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
   * The section layouts gate the rules. While a section is not VISIBLE, any edit in one of its
   * fields closes that field's dependents instead of opening them.
   */
  var llhindi: LinearLayout? = null
  var lleng: LinearLayout? = null
  var llmath: LinearLayout? = null

  // Attaches text-change watchers to the score fields: entered scores enable or clear the
  // dependent fields, and a value above the allowed maximum raises an alert and is cleared.
  fun performListeners() {
    // Each call of performListeners adds another watcher to every field, so calling it twice runs
    // each rule and each limit alert twice per edit. Closing steps disable a field before emptying
    // it. setText("") runs that field's own watcher, which then sees a disabled, empty field and
    // closes its own dependents, so clearing cascades down the chain. For example, closing
    // ethindiA3 here also closes ethindiM1, ethindiA4 and ethindiM2.
    ethindiA1!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        // The isEnabled() check means text arriving in a closed field never opens the fields after
        // it. This includes the setText("") that closes the field.
        if ((llhindi!!.visibility == View.VISIBLE &&
                    ethindiA1!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          // Hindi route: a score above 3 (4 or more, as whole numbers) opens ethindiA3, and 3 or
          // less opens ethindiA2 instead. Every other field in the section is closed in both
          // cases, so switching routes wipes scores entered on the other path. The watcher fires
          // on each keystroke, so typing 12 first sees 1 and opens ethindiA2. It then sees 12,
          // closes and empties ethindiA2, and opens ethindiA3.
          if (value > 3) {
            ethindiA2!!.isEnabled = false
            ethindiA2!!.setText("")
            ethindiA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiA3!!.isEnabled = true
            ethindiA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            ethindiA4!!.isEnabled = false
            ethindiA4!!.setText("")
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM1!!.isEnabled = false
            ethindiM1!!.setText("")
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM3!!.isEnabled = false
            ethindiM3!!.setText("")
            ethindiM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM4!!.isEnabled = false
            ethindiM4!!.setText("")
            ethindiM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {
            // Enabling does not change the text, so a score already in ethindiA2 stays and its
            // watcher does not run.
            ethindiA2!!.isEnabled = true
            ethindiA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            ethindiA3!!.isEnabled = false
            ethindiA3!!.setText("")
            ethindiA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiA4!!.isEnabled = false
            ethindiA4!!.setText("")
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM1!!.isEnabled = false
            ethindiM1!!.setText("")
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM3!!.isEnabled = false
            ethindiM3!!.setText("")
            ethindiM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM4!!.isEnabled = false
            ethindiM4!!.setText("")
            ethindiM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }

        } else {
          // Reached when the section is hidden, the field is disabled, or its text is now empty.
          // That includes the moment this field has just been cleared by a closing step or by the
          // limit check below.
          ethindiA2!!.isEnabled = false
          ethindiA2!!.setText("")
          ethindiA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiA3!!.isEnabled = false
          ethindiA3!!.setText("")
          ethindiA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiA4!!.isEnabled = false
          ethindiA4!!.setText("")
          ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM1!!.isEnabled = false
          ethindiM1!!.setText("")
          ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM2!!.isEnabled = false
          ethindiM2!!.setText("")
          ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM3!!.isEnabled = false
          ethindiM3!!.setText("")
          ethindiM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM4!!.isEnabled = false
          ethindiM4!!.setText("")
          ethindiM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }

      }

      override fun afterTextChanged(s: Editable) {
        // onTextChanged has already run for this value, so an over-limit score first opens its
        // dependents. Clearing it here runs onTextChanged again with empty text, which closes them
        // again. For example, with a maximum of 5, typing 8 shows the range 0-5 in the alert and
        // leaves the field empty with its dependents closed.
        val value = validate!!.returnintValue(ethindiA1!!.text.toString())
        val msg: String
        // The maximum is parsed with toInt() on every edit, so it must hold a whole-number string.
        // Any other value throws here.
        if (value > hindiA1MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA1MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          // The cast requires context to be an Activity. Any other Context throws
          // ClassCastException before the field is cleared.
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                     after: Int) {

      }
    })

    // ethindiA2 opens nothing, so the Hindi route through it ends here and only the limit is
    // checked.
    ethindiA2!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA2!!.text.toString())
        val msg: String
        if (value > hindiA2MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA2MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })

    ethindiA3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llhindi!!.visibility == View.VISIBLE &&
                    ethindiA3!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          // A score of 4 or more on ethindiA3 opens ethindiM1, and a lower score opens ethindiA4
          // instead. ethindiM2 is closed either way, because only ethindiA4 opens it. Example:
          // ethindiA1 = 4, ethindiA3 = 2 and ethindiA4 = 5 leave ethindiM2 open and ethindiM1
          // closed.
          if (value >= 4) {

            ethindiM1!!.isEnabled = true
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            ethindiA4!!.isEnabled = false
            ethindiA4!!.setText("")
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {

            ethindiM1!!.isEnabled = false
            ethindiM1!!.setText("")
            ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            ethindiA4!!.isEnabled = true
            ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          ethindiM1!!.isEnabled = false
          ethindiM1!!.setText("")
          ethindiM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiA4!!.isEnabled = false
          ethindiA4!!.setText("")
          ethindiA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          ethindiM2!!.isEnabled = false
          ethindiM2!!.setText("")
          ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA3!!.text.toString())
        val msg: String
        if (value > hindiA3MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA3MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

    })

    ethindiA4!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {
        if ((llhindi!!.visibility == View.VISIBLE &&
                    ethindiA4!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          // ethindiM2 opens only for a score of 4 or more on ethindiA4.
          if (value >= 4) {
            ethindiM2!!.isEnabled = true
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


          } else {
            ethindiM2!!.isEnabled = false
            ethindiM2!!.setText("")
            ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          ethindiM2!!.isEnabled = false
          ethindiM2!!.setText("")
          ethindiM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiA4!!.text.toString())
        val msg: String
        if (value > hindiA4MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiA4MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiA4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // ethindiM1 and ethindiM2 end their routes and only check their limits.
    ethindiM1!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiM1!!.text.toString())
        val msg: String
        if (value > hindiM1MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiM1MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiM1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })

    ethindiM2!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(ethindiM2!!.text.toString())
        val msg: String
        if (value > hindiM2MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  hindiM2MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          ethindiM2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {


      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })
    etengA1!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Same guard as the Hindi rules, but tied to lleng.
        if ((lleng!!.visibility == View.VISIBLE &&
                    etengA1!!.isEnabled() && s.toString() != "")) {

          var value = validate!!.returnintValue(s.toString())
          // The English rules form a straight chain. etengA1 and etengA2 must each score 4 or more
          // to open the next field, and a lower score closes everything after it. Example: 4, 4,
          // then 3 on etengA3 opens etengM1, whereas 4 on etengA3 opens etengA4 instead.
          if (value >= 4) {

            etengA2!!.isEnabled = true
            etengA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengA3!!.isEnabled = false
            etengA3!!.setText("")
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          } else {

            etengA2!!.isEnabled = false
            etengA2!!.setText("")
            etengA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengA3!!.isEnabled = false
            etengA3!!.setText("")
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }

        } else {

          etengA2!!.isEnabled = false
          etengA2!!.setText("")
          etengA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA3!!.isEnabled = false
          etengA3!!.setText("")
          etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA4!!.isEnabled = false
          etengA4!!.setText("")
          etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengM1!!.isEnabled = false
          etengM1!!.setText("")
          etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA1!!.text.toString())
        val msg: String
        if (value > engA1MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA1MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    etengA2!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((lleng!!.visibility == View.VISIBLE &&
                    etengA2!!.isEnabled() && s.toString() != "")) {

          var value = validate!!.returnintValue(s.toString())
          if (value >= 4) {
            etengA3!!.isEnabled = true
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {

            etengA3!!.isEnabled = false
            etengA3!!.setText("")
            etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))


            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etengA3!!.isEnabled = false
          etengA3!!.setText("")
          etengA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA4!!.isEnabled = false
          etengA4!!.setText("")
          etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengM1!!.isEnabled = false
          etengM1!!.setText("")
          etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA2!!.text.toString())
        val msg: String
        if (value > engA2MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA2MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    etengA3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((lleng!!.visibility == View.VISIBLE &&
                    etengA3!!.isEnabled() && s.toString() != "")) {
          var value = validate!!.returnintValue(s.toString())
          // etengA3 chooses between the two English endings. A score of 4 or more opens etengA4
          // and closes etengM1, and a lower score does the reverse, so only one of them can hold a
          // score.
          if (value >= 4) {

            etengA4!!.isEnabled = true
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengM1!!.isEnabled = false
            etengM1!!.setText("")
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          } else {

            etengM1!!.isEnabled = true
            etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))


            etengA4!!.isEnabled = false
            etengA4!!.setText("")
            etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {


          etengM1!!.isEnabled = false
          etengM1!!.setText("")
          etengM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etengA4!!.isEnabled = false
          etengA4!!.setText("")
          etengA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

        }


      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA3!!.text.toString())
        val msg: String
        if (value > engA3MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA3MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    // etengA4 and etengM1 end the English chain and only check their limits.
    etengA4!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengA4!!.text.toString())
        val msg: String
        if (value > engA4MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  engA4MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengA4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })

    etengM1!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etengM1!!.text.toString())
        val msg: String
        if (value > engM1MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  engM1MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etengM1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }

    })

    etmathA1!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Same guard as the other sections, but tied to llmath.
        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA1!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          // etmathA1 has three outcomes. Below 2 opens etmathA3, exactly 2 opens etmathA2 and
          // closes the rest, and above 2 closes every later field. The below-2 branch leaves
          // etmathA4 and the etmathM fields as they are, so they stay governed by etmathA3's own
          // watcher. Emptying etmathA2 here still closes etmathM6 through etmathA2's watcher.
          if (value < 2) {
            etmathA3!!.isEnabled = true
            etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathA2!!.isEnabled = false
            etmathA2!!.setText("")
            etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          } else if (value == 2) {
            etmathA2!!.isEnabled = true
            etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathA3!!.isEnabled = false
            etmathA3!!.setText("")
            etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA4!!.isEnabled = false
            etmathA4!!.setText("")
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM1!!.isEnabled = false
            etmathM1!!.setText("")
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM2!!.isEnabled = false
            etmathM2!!.setText("")
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM6!!.isEnabled = false
            etmathM6!!.setText("")
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {
            etmathA2!!.isEnabled = false
            etmathA2!!.setText("")
            etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA3!!.isEnabled = false
            etmathA3!!.setText("")
            etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA4!!.isEnabled = false
            etmathA4!!.setText("")
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM1!!.isEnabled = false
            etmathM1!!.setText("")
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM2!!.isEnabled = false
            etmathM2!!.setText("")
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM6!!.isEnabled = false
            etmathM6!!.setText("")
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathA2!!.isEnabled = false
          etmathA2!!.setText("")
          etmathA2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathA3!!.isEnabled = false
          etmathA3!!.setText("")
          etmathA3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathA4!!.isEnabled = false
          etmathA4!!.setText("")
          etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM1!!.isEnabled = false
          etmathM1!!.setText("")
          etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM2!!.isEnabled = false
          etmathM2!!.setText("")
          etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM3!!.isEnabled = false
          etmathM3!!.setText("")
          etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM4!!.isEnabled = false
          etmathM4!!.setText("")
          etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM5!!.isEnabled = false
          etmathM5!!.setText("")
          etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM6!!.isEnabled = false
          etmathM6!!.setText("")
          etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }


      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA1!!.text.toString())
        val msg: String
        if (value > mathA1MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA1MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

    })

    etmathA2!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA2!!.isEnabled() && s.toString() != "")) {

          val value = validate!!.returnintValue(s.toString())
          // Only a score of exactly 0 on etmathA2 opens etmathM6, and any other value closes it.
          // Example: etmathA1 = 2 and etmathA2 = 0 open etmathM6.
          if (value == 0) {

            etmathM6!!.isEnabled = true
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {

            etmathM6!!.isEnabled = false
            etmathM6!!.setText("")
            etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          etmathM6!!.isEnabled = false
          etmathM6!!.setText("")
          etmathM6!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA2!!.text.toString())
        val msg: String
        if (value > mathA2MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA2MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

    })

    etmathA3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA3!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          // A score below 4 on etmathA3 opens etmathA4, and 4 or more opens etmathM2. Both
          // branches, and the closing branch below, close etmathM3 to etmathM5, so any change to
          // etmathA3 resets the chain that hangs off etmathM2.
          if (value < 4) {
            etmathA4!!.isEnabled = true
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathM2!!.isEnabled = false
            etmathM2!!.setText("")
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          } else {

            etmathM2!!.isEnabled = true
            etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))

            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

            etmathA4!!.isEnabled = false
            etmathA4!!.setText("")
            etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {

          etmathM2!!.isEnabled = false
          etmathM2!!.setText("")
          etmathM2!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM3!!.isEnabled = false
          etmathM3!!.setText("")
          etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM4!!.isEnabled = false
          etmathM4!!.setText("")
          etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathM5!!.isEnabled = false
          etmathM5!!.setText("")
          etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          etmathA4!!.isEnabled = false
          etmathA4!!.setText("")
          etmathA4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }

      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA3!!.text.toString())
        val msg: String
        if (value > mathA3MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA3MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    etmathA4!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathA4!!.isEnabled() && s.toString() != "")) {

          val value = validate!!.returnintValue(s.toString())
          // etmathM1 opens only for a score of 4 or more on etmathA4.
          if (value >= 4) {
            etmathM1!!.isEnabled = true
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {
            etmathM1!!.isEnabled = false
            etmathM1!!.setText("")
            etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathM1!!.isEnabled = false
          etmathM1!!.setText("")
          etmathM1!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathA4!!.text.toString())
        val msg: String
        if (value > mathA4MaxScoreAssessment!!.toInt()) {
          msg = "कृपया 0-" +
                  mathA4MaxScoreAssessment +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathA4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {
      }
    })

    // etmathM1, etmathM5 and etmathM6 end their routes and only check their limits.
    etmathM1!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM1!!.text.toString())
        val msg: String
        if (value > mathM1MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM1MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM1!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }
    })


    etmathM2!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathM2!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          // etmathM2, etmathM3 and etmathM4 each open the next field only for a score of exactly
          // 2. That makes etmathM5 reachable only when all three score 2. Any other value, such as
          // 1 or 3, closes the next field, and through that field's watcher the rest of the chain.
          // Example: etmathA1 = 1, etmathA3 = 4, then 2, 2 and 2 open etmathM5.
          if (value == 2) {
            etmathM3!!.isEnabled = true
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {
            etmathM3!!.isEnabled = false
            etmathM3!!.setText("")
            etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathM3!!.isEnabled = false
          etmathM3!!.setText("")
          etmathM3!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM2!!.text.toString())
        val msg: String
        if (value > mathM2MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM2MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM2!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })


    etmathM3!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathM3!!.isEnabled() && s.toString() != "")) {
          val value = validate!!.returnintValue(s.toString())
          if (value == 2) {
            etmathM4!!.isEnabled = true
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {

            etmathM4!!.isEnabled = false
            etmathM4!!.setText("")
            etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
          }
        } else {


          etmathM4!!.isEnabled = false
          etmathM4!!.setText("")
          etmathM4!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM3!!.text.toString())
        val msg: String
        if (value > mathM3MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM3MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM3!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    etmathM4!!.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if ((llmath!!.visibility == View.VISIBLE &&
                    etmathM4!!.isEnabled() && s.toString() != "")) {

          val value = validate!!.returnintValue(s.toString())
          if (value == 2) {

            etmathM5!!.isEnabled = true
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheet))
          } else {

            etmathM5!!.isEnabled = false
            etmathM5!!.setText("")
            etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))

          }
        } else {

          etmathM5!!.isEnabled = false
          etmathM5!!.setText("")
          etmathM5!!.setBackground(context!!.resources.getDrawable(R.drawable.sheetnew))
        }
      }

      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM4!!.text.toString())
        val msg: String
        if (value > mathM4MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM4MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM4!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {

      }
    })

    etmathM5!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM5!!.text.toString())
        val msg: String
        if (value > mathM5MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM5MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM5!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {


      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }

    })

    etmathM6!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val value = validate!!.returnintValue(etmathM6!!.text.toString())
        val msg: String
        if (value > mathM6MaxScoreMicroskill!!.toInt()) {
          msg = "कृपया 0-" +
                  mathM6MaxScoreMicroskill +
                  " के बीच की संख्या दर्ज करें"
          validate!!.CustomAlertSaveIntent((context as Activity), msg)
          etmathM6!!.setText("")
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int,
                                     count: Int, after: Int) {


      }

      override fun onTextChanged(s: CharSequence, start: Int,
                                 before: Int, count: Int) {

      }

    })

  }
}
