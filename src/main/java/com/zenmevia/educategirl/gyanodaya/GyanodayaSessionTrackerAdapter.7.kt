package com.zenmevia.educategirl.gyanodaya

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * Holds the session tracker's form views as nullable fields. checkValidation dereferences them
 * with !!, so each one it reaches must be assigned first, or it throws NullPointerException.
 */
class GyanodayaSessionTrackerAdapter(private val context: Context?)
    : BaseAdapter() {
    /**
     * Shows the alerts in checkValidation; it must be set before that method runs.
     */
    private var validate: ValidateNew?=null

    private var spin_attendance: Spinner?=null
    private var spin_place: Spinner?=null
    private var tblplace: TableRow?=null
    private var llmath: LinearLayout?=null
    private var llhindi: LinearLayout?=null
    private var lleng: LinearLayout?=null
    private var etmathM1: EditText?=null
    private var etmathM2: EditText?=null
    private var etmathM3: EditText?=null
    private var etmathM4: EditText?=null
    private var etmathM5: EditText?=null
    private var etmathM6: EditText?=null
    private var ethindiM1: EditText?=null
    private var ethindiM2: EditText?=null
    private var ethindiM3: EditText?=null
    private var ethindiM4: EditText?=null
    private var etengM1: EditText?=null
    private var etengM2: EditText?=null
    private var etengM3: EditText?=null
    private var etengM4: EditText?=null
    private var etmathA1: EditText?=null
    private var etmathA2: EditText?=null
    private var etmathA3: EditText?=null
    private var etmathA4: EditText?=null
    private var etmathA5: EditText?=null
    private var etmathA6: EditText?=null
    private var ethindiA1: EditText?=null
    private var ethindiA2: EditText?=null
    private var ethindiA3: EditText?=null
    private var ethindiA4: EditText?=null
    private var etengA1: EditText?=null
    private var etengA2: EditText?=null
    private var etengA3: EditText?=null
    private var etengA4: EditText?=null
    private var tvmathM1: TextView?=null
    private var tvmathM2: TextView?=null
    private var tvmathM3: TextView?=null
    private var tvmathM4: TextView?=null
    private var tvmathM5: TextView?=null
    private var tvmathM6: TextView?=null
    private var tvhindiM1: TextView?=null
    private var tvhindiM2: TextView?=null
    private var tvhindiM3: TextView?=null
    private var tvhindiM4: TextView?=null
    private var tvengM1: TextView?=null
    private var tvengM2: TextView?=null
    private var tvengM3: TextView?=null
    private var tvengM4: TextView?=null
    private var tvmathA1: TextView?=null
    private var tvmathA2: TextView?=null
    private var tvmathA3: TextView?=null
    private var tvmathA4: TextView?=null
    private var tvmathA5: TextView?=null
    private var tvmathA6: TextView?=null
    private var tvhindiA1: TextView?=null
    private var tvhindiA2: TextView?=null
    private var tvhindiA3: TextView?=null
    private var tvhindiA4: TextView?=null
    private var tvengA1: TextView?=null
    private var tvengA2: TextView?=null
    private var tvengA3: TextView?=null
    private var tvengA4: TextView?=null
    private var tblmathM1: TableRow?=null
    private var tblmathM2: TableRow?=null
    private var tblmathM3: TableRow?=null
    private var tblmathM4: TableRow?=null
    private var tblmathM5: TableRow?=null
    private var tblmathM6: TableRow?=null
    private var tblhindiM1: TableRow?=null
    private var tblhindiM2: TableRow?=null
    private var tblhindiM3: TableRow?=null
    private var tblhindiM4: TableRow?=null
    private var tblengM1: TableRow?=null
    private var tblengM2: TableRow?=null
    private var tblengM3: TableRow?=null
    private var tblengM4: TableRow?=null
    private var tblmathA1: TableRow?=null
    private var tblmathA2: TableRow?=null
    private var tblmathA3: TableRow?=null
    private var tblmathA4: TableRow?=null
    private var tblmathA5: TableRow?=null
    private var tblmathA6: TableRow?=null
    private var tblhindiA1: TableRow?=null
    private var tblhindiA2: TableRow?=null
    private var tblhindiA3: TableRow?=null
    private var tblhindiA4: TableRow?=null
    private var tblengA1: TableRow?=null
    private var tblengA2: TableRow?=null
    private var tblengA3: TableRow?=null
    private var tblengA4: TableRow?=null
    /**
     * Starts at 0. It is read only to build the Hindi A1 alert text.
     */
    private var hindiA1MaxScoreAssessment:Int=0

    /**
     * Shows msg in a modal OK dialog. The OK button closes both this alert and mainDialog, so
     * mainDialog must still be showing or at least safe to dismiss.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        // Throws NullPointerException when the adapter was built with a null context.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =context!!.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Both back press and outside touch are disabled, so the OK button is the only way to
        // close the alert. That keeps mainDialog from being left open on its own.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(alertLayout)
        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog.findViewById<View>(R.id.txt_alert_message) as TextView).text = msg
        (dialog.findViewById<View>(R.id.btn_ok) as Button).setOnClickListener {
            // This dismisses the alert before its parent. mainDialog is dismissed even when the
            // alert's own dismissal has already run.
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    // Alerts on the first missing entry and returns 1; returns 0 when nothing is missing.
    fun checkValidation(): Int{
        // Position 0 is treated as "no selection". Attendance is checked before anything else, so
        // an unset spinner always gives this message even when score fields are empty too.
        if (spin_attendance!!.selectedItemPosition==0) {
            // The cast throws ClassCastException if the context is not an Activity. The same holds
            // for every alert in this method.
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया उपस्थिति दर्ज करें")
            return 1
        }
        else if (spin_place!!.selectedItemPosition==0 && tblplace!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया मूल्यांकन का स्थान दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA1!!.isEnabled && ethindiA1!!.text.toString().length==0 && tblhindiA1!!.visibility==View.VISIBLE) {
            // Only this message appends hindiA1MaxScoreAssessment, as the value to enter when the
            // child can read nothing. It shows whatever the field holds at call time, which is 0
            // unless it has been assigned.
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA1!!.text} दर्ज करें . अगर बच्चा कुछ भी नहीं पढ़ पा रहा है तो $hindiA1MaxScoreAssessment दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA2!!.isEnabled && ethindiA2!!.text.toString().length==0 && tblhindiA2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA3!!.isEnabled && ethindiA3!!.text.toString().length==0 && tblhindiA3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiA4!!.isEnabled && ethindiA4!!.text.toString().length==0 && tblhindiA4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiA4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM1!!.isEnabled && ethindiM1!!.text.toString().length==0 && tblhindiM1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM2!!.isEnabled && ethindiM2!!.text.toString().length==0 && tblhindiM2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM3!!.isEnabled && ethindiM3!!.text.toString().length==0 && tblhindiM3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llhindi!!.visibility==View.VISIBLE &&ethindiM4!!.isEnabled && ethindiM4!!.text.toString().length==0 && tblhindiM4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvhindiM4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA1!!.isEnabled && etmathA1!!.text.toString().length==0 && tblmathA1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA2!!.isEnabled && etmathA2!!.text.toString().length==0 && tblmathA2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA3!!.isEnabled && etmathA3!!.text.toString().length==0 && tblmathA3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA4!!.isEnabled && etmathA4!!.text.toString().length==0 && tblmathA4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA5!!.isEnabled && etmathA5!!.text.toString().length==0 && tblmathA5!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA5!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathA6!!.isEnabled && etmathA6!!.text.toString().length==0 && tblmathA6!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathA6!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM1!!.isEnabled && etmathM1!!.text.toString().length==0 && tblmathM1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM2!!.isEnabled && etmathM2!!.text.toString().length==0 && tblmathM2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM3!!.isEnabled && etmathM3!!.text.toString().length==0 && tblmathM3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM4!!.isEnabled && etmathM4!!.text.toString().length==0 && tblmathM4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM5!!.isEnabled && etmathM5!!.text.toString().length==0 && tblmathM5!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM5!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && llmath!!.visibility==View.VISIBLE &&etmathM6!!.isEnabled && etmathM6!!.text.toString().length==0 && tblmathM6!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvmathM6!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA1!!.isEnabled && etengA1!!.text.toString().length==0 && tblengA1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA2!!.isEnabled && etengA2!!.text.toString().length==0 && tblengA2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA3!!.isEnabled && etengA3!!.text.toString().length==0 && tblengA3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengA4!!.isEnabled && etengA4!!.text.toString().length==0 && tblengA4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengA4!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM1!!.isEnabled && etengM1!!.text.toString().length==0 && tblengM1!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM1!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM2!!.isEnabled && etengM2!!.text.toString().length==0 && tblengM2!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM2!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM3!!.isEnabled && etengM3!!.text.toString().length==0 && tblengM3!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM3!!.text} दर्ज करें")
            return 1
        }
        else if (spin_attendance!!.selectedItemPosition==1 && lleng!!.visibility==View.VISIBLE &&etengM4!!.isEnabled && etengM4!!.text.toString().length==0&& tblengM4!!.visibility==View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(context as Activity, "कृपया ${tvengM4!!.text} दर्ज करें")
            return 1
        }
        else{
            return 0
        }
    }

}
