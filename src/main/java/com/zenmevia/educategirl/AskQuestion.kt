/*
 * Runs a school survey screen with four chained questions. Each RadioGroup listener stores an
 * answer code in a field and shows or hides the rows of the follow-up questions, clearing the
 * groups that depend on it. Submit first checks that every visible question has an answer. It then
 * saves the codes through DataProvider, along with a generated id, the school code from Global and
 * the current date. Finally it moves on to a screen chosen by the combination of answers. Back
 * presses are ignored, so the user leaves only through close, submit or the popup's OK button.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class AskQuestion : Activity() {

    lateinit var radioYes: RadioButton
    lateinit var radioNo: RadioButton
    lateinit var radioMobile: RadioButton
    lateinit var radioPaper: RadioButton
    lateinit var radioYesnew: RadioButton
    lateinit var radioNonew: RadioButton
    lateinit var radioyescollect: RadioButton
    lateinit var radionocollect: RadioButton

    lateinit var tblrecordData: TableRow
    lateinit var tblmobpaper: TableRow
    lateinit var tblView: TableRow
    lateinit var tblnew: TableRow
    lateinit var tblnewradio: TableRow
    lateinit var tblnewview: TableRow
    lateinit var tblcollect: TableRow
    lateinit var tblcollectradio: TableRow
    lateinit var tblcollectView: TableRow

    lateinit var rgregister: RadioGroup
    lateinit var rgnew: RadioGroup
    lateinit var rgmobile: RadioGroup
    lateinit var rgcollect: RadioGroup

    lateinit var btn_sumit: Button
    lateinit var btn_close: Button

    lateinit var validate: ValidateNew
    lateinit var dataprovider: DataProvider
    lateinit var g: Global

    /**
     * Answer codes shared by the listeners, validation() and submit. 0 means unanswered, 1 is the
     * first option (Yes, Mobile) and 2 is the second (No, Paper); a listener sets its code back to
     * 0 when its group is cleared.
     */
    var iSR: Int = 0
    var iNewSR: Int = 0
    var iMobile: Int = 0
    var iCollect: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The custom title feature must be requested before setContentView, and the title layout
        // can only be applied with setFeatureInt after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.ask_question)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        dataprovider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)

        radioYes = findViewById<View>(R.id.radioYes) as RadioButton
        radioNo = findViewById<View>(R.id.radioNo) as RadioButton
        radioMobile = findViewById<View>(R.id.radioMobile) as RadioButton
        radioPaper = findViewById<View>(R.id.radioPaper) as RadioButton
        radioYesnew = findViewById<View>(R.id.radioYesnew) as RadioButton
        radioNonew = findViewById<View>(R.id.radioNonew) as RadioButton
        radioyescollect = findViewById<View>(R.id.radioyescollect) as RadioButton
        radionocollect = findViewById<View>(R.id.radionocollect) as RadioButton

        rgregister = findViewById<View>(R.id.rgregister) as RadioGroup
        rgnew = findViewById<View>(R.id.rgnew) as RadioGroup
        rgmobile = findViewById<View>(R.id.rgmobile) as RadioGroup
        rgcollect = findViewById<View>(R.id.rgcollect) as RadioGroup

        btn_sumit = findViewById<View>(R.id.btn_sumit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button

        tblrecordData = findViewById<View>(R.id.tblrecordData) as TableRow
        tblmobpaper = findViewById<View>(R.id.tblmobpaper) as TableRow
        tblView = findViewById<View>(R.id.tblView) as TableRow
        tblnew = findViewById<View>(R.id.tblnew) as TableRow
        tblnewradio = findViewById<View>(R.id.tblnewradio) as TableRow
        tblnewview = findViewById<View>(R.id.tblnewview) as TableRow
        tblcollect = findViewById<View>(R.id.tblcollect) as TableRow
        tblcollectradio = findViewById<View>(R.id.tblcollectradio) as TableRow
        tblcollectView = findViewById<View>(R.id.tblcollectView) as TableRow


        // Top question. Yes reveals the second question. No, or a cleared group, hides every
        // dependent row and clears the lower groups.
        rgregister.setOnCheckedChangeListener { group, checkedId ->

            if (radioYes.isChecked) {
                iSR = 1
                tblnew.visibility = View.VISIBLE
                tblnewradio.visibility = View.VISIBLE
                tblnewview.visibility = View.VISIBLE
            } else if (radioNo.isChecked) {
                iSR = 2
                tblnew.visibility = View.GONE
                tblnewradio.visibility = View.GONE
                tblnewview.visibility = View.GONE
                // Clearing a group that had a checked button fires that group's own listener
                // through its else branch, so iNewSR, iMobile and iCollect also drop back to 0 in
                // a cascade.
                rgnew.clearCheck()
                tblrecordData.visibility = View.GONE
                tblmobpaper.visibility = View.GONE
                tblView.visibility = View.GONE
                // The rgmobile listener's else branch makes the collect rows visible when this
                // clear fires it. The GONE calls that follow must therefore stay after this clear,
                // or those rows would reappear.
                rgmobile.clearCheck()
                tblcollect.visibility = View.GONE
                tblcollectradio.visibility = View.GONE
                tblcollectView.visibility = View.GONE
                rgcollect.clearCheck()
            } else {
                iSR = 0
                tblnew.visibility = View.GONE
                tblnewradio.visibility = View.GONE
                tblnewview.visibility = View.GONE
                rgnew.clearCheck()
                tblrecordData.visibility = View.GONE
                tblmobpaper.visibility = View.GONE
                tblView.visibility = View.GONE
                rgmobile.clearCheck()
                tblcollect.visibility = View.GONE
                tblcollectradio.visibility = View.GONE
                tblcollectView.visibility = View.GONE
                rgcollect.clearCheck()
            }
        }

        // Second question. Only Yes reveals the mobile/paper rows; No or a cleared group hides
        // them and the collect rows and resets both lower answers.
        rgnew.setOnCheckedChangeListener { group, checkedId ->

            if (radioYesnew.isChecked) {
                iNewSR = 1
                tblrecordData.visibility = View.VISIBLE
                tblmobpaper.visibility = View.VISIBLE
                tblView.visibility = View.VISIBLE
            } else if (radioNonew.isChecked) {
                iNewSR = 2
                tblrecordData.visibility = View.GONE
                tblmobpaper.visibility = View.GONE
                tblView.visibility = View.GONE
                rgmobile.clearCheck()
                tblcollect.visibility = View.GONE
                tblcollectradio.visibility = View.GONE
                tblcollectView.visibility = View.GONE
                rgcollect.clearCheck()
            } else {
                iNewSR = 0
                tblrecordData.visibility = View.GONE
                tblmobpaper.visibility = View.GONE
                tblView.visibility = View.GONE
                rgmobile.clearCheck()
                tblcollect.visibility = View.GONE
                tblcollectradio.visibility = View.GONE
                tblcollectView.visibility = View.GONE
                rgcollect.clearCheck()
            }
        }

        // Third question. Mobile hides and clears the collect question. Paper shows it, and so
        // does a cleared group, although callers that clear this group hide those rows again
        // straight afterwards.
        rgmobile.setOnCheckedChangeListener { group, checkedId ->

            if (radioMobile.isChecked) {
                iMobile = 1
                tblcollect.visibility = View.GONE
                tblcollectradio.visibility = View.GONE
                tblcollectView.visibility = View.GONE
                rgcollect.clearCheck()
            } else if (radioPaper.isChecked) {
                iMobile = 2
                tblcollect.visibility = View.VISIBLE
                tblcollectradio.visibility = View.VISIBLE
                tblcollectView.visibility = View.VISIBLE
            } else {
                iMobile = 0
                tblcollect.visibility = View.VISIBLE
                tblcollectradio.visibility = View.VISIBLE
                tblcollectView.visibility = View.VISIBLE
            }
        }

        // Last question. It only records its code and changes no layout.
        rgcollect.setOnCheckedChangeListener { group, checkedId ->

            if (radioyescollect.isChecked) {
                iCollect = 1
            } else if (radionocollect.isChecked) {
                iCollect = 2
            } else {
                iCollect = 0
            }
        }

        // Leaves for the school list without saving anything. Calling finish before startActivity
        // removes this screen from the back stack.
        btn_close.setOnClickListener {
            val question = Intent(this, SchoolList::class.java)
            finish()
            startActivity(question)
        }

        // Nothing is saved unless validation() returns 0. After saving, the branches are checked
        // in order, so the first one that matches decides where to go.
        btn_sumit.setOnClickListener {

            if (validation() == 0) {

                // The new record's id comes from ValidateNew.randomEnrolment.
                val id = validate.randomEnrolment()

                // DataProvider receives the codes in the order iSR, iMobile, iNewSR, iCollect,
                // which differs from the order the questions are asked.
                dataprovider.saveQuestion(id, g.getSchoolCode(),validate.getdate(), iSR, iMobile, iNewSR, iCollect)

                // Example: answering No to the first question saves iSR=2 with the other codes at
                // 0, then returns to the school list.
                if (iSR == 2) {
                    val question = Intent(this, SchoolList::class.java)
                    finish()
                    startActivity(question)
                } else if (iSR == 1 && iNewSR == 2) {
                    val question = Intent(this, InCompleteList::class.java)
                    finish()
                    startActivity(question)
                } else if (iSR == 1 && iNewSR == 1 && iMobile == 1) {
                    val question = Intent(this, StudentDetailsList::class.java)
                    finish()
                    startActivity(question)
                } else if (iSR == 1 && iNewSR == 1 && iMobile == 2 && iCollect == 1) {
                    val question = Intent(this, SchoolList::class.java)
                    finish()
                    startActivity(question)
                } else if (iSR == 1 && iNewSR == 1 && iMobile == 2 && iCollect == 2) {
                    // Yes, Yes, Paper and collection answered No (1, 1, 2, 2) shows the popup.
                    // This activity stays open until its OK button is pressed.
                    openPopup()
                } else {
                    // Any other combination returns to the school list.
                    val question = Intent(this, SchoolList::class.java)
                    finish()
                    startActivity(question)
                }
            }
        }
    }

    /**
     * Returns 0 when the answers can be saved, or 1 after showing an alert. The checks run from
     * the top question down, so only the first unanswered visible question is reported. Example:
     * iSR=1 and iNewSR=0 shows the selectnewSR message and returns 1. Lower questions count only
     * when the rows above reveal them, so iSR=2 passes even with every other code at 0.
     */
    fun validation(): Int {
        var i = 0
        if (iSR == 0) {
            i = 1
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.selectSR))
        } else if (iSR == 1 && iNewSR == 0) {
            i = 1
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.selectnewSR))
        } else if (iSR == 1 && iNewSR == 1 && iMobile == 0) {
            i = 1
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.selectmobile))
        } else if (iSR == 1 && iNewSR == 1 && iMobile == 2 && iCollect == 0) {
            i = 1
            validate.CustomAlertSaveIntent(this, resources.getString(R.string.selectcollect))
        }
        return i
    }

    /**
     * Shows a modal message that cannot be dismissed by back or by touching outside. Its OK button
     * is the only way to continue, and it leads to the school list.
     */
    fun openPopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated without a parent; setContentView then attaches it to the dialog.
        val dialogView = inflater.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        // Clearing the window background lets the inflated layout's own background decide how the
        // dialog looks.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert = dialog.findViewById<View>(R.id.txt_alert_message) as TextView

        txt_alert.setText(R.string.collectdata)
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        // return to the school list
        btn_ok.setOnClickListener {
            val question = Intent(this, SchoolList::class.java)
            // The dialog is dismissed before finish so it is not left attached to the closing
            // activity's window.
            dialog.dismiss()
            finish()
            startActivity(question)
        }
        dialog.show()
    }

    /**
     * Leaving the body empty without calling super ignores the back button on this screen.
     */
    override fun onBackPressed() {
        // do nothing.
    }

}
