/*
 * Shows each school as a list row with enrolment counts and a last-visit date, all read by SQL
 * queries through DataProvider for that row's school code. Every getView call refreshes the
 * adapter's shared fields (preferences editor, Global, DataProvider, ValidateNew). The click
 * handlers and helper methods later read those same fields, so getView must run before any of
 * them. Tapping a count stores the school code in Global, finishes the current Activity and opens
 * the matching list screen. Tapping the school name opens a choice dialog, whose enrolment button
 * checks a per-school entry limit and may lead to an image alert.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.AskQuestion
import com.zenmevia.educategirl.CompleteList
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.InCompleteList
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.RejectedList
import com.zenmevia.educategirl.SealSignForm
import com.zenmevia.educategirl.SealSignNotReceivedList
import com.zenmevia.educategirl.SealSignReceivedList
import com.zenmevia.educategirl.StudentDetailsList
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

/**
 * Click handlers cast this context to Activity, so the adapter must be built with an Activity
 * context.
 */
class SchoolListAdapter(
    val context: Context,
    val school: ArrayList<TBl_MstSchool>
) : BaseAdapter() {
    /**
     * These fields start null and are reassigned on every getView call, so handlers from any row
     * use whichever instances the most recently bound row set.
     */
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var dataprovider: DataProvider? = null
    var g: Global? = null
    var validate: ValidateNew? = null
    /**
     * Holds the result of the latest list query run from a count click; only its size is checked
     * here.
     */
    var enrolment: ArrayList<tblEnrolment> = ArrayList()

    override fun getCount(): Int {
        return school.size
    }

    /**
     * getItem and getItemId return fixed values, so rows work from school[position] and not from
     * anything the ListView passes back.
     */
    override fun getItem(p0: Int): Any? {
        return null
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var rootView: View? = null
        val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = convertView
        // A recycled row keeps its old views, and every listener below is set again so it points
        // at the new position.
        if (convertView == null) {
            rootView = View(context)
            rootView = vi.inflate(R.layout.school_list_adapter, null)
        }

        // Preferences and helpers are built here for each row, since the adapter creates them
        // nowhere else.
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        editor = sharedPreferences!!.edit()


        g = context.applicationContext as Global
        dataprovider = DataProvider(context)
        validate = ValidateNew(context)
        val schoolname = rootView!!.findViewById<TextView>(R.id.tvschool)
        val complete = rootView.findViewById<TextView>(R.id.tvcomplete)
        val incomplete = rootView.findViewById<TextView>(R.id.tvincomplete)
        val rejected = rootView.findViewById<TextView>(R.id.tvrejected)
        val sealSign = rootView.findViewById<TextView>(R.id.tvsealsign)
        val sealSignReceived = rootView.findViewById<TextView>(R.id.tvsealreceived)
        val sealSignNotReceived = rootView.findViewById<TextView>(R.id.tvsealnotreceived)
        val lastVisit = rootView.findViewById<TextView>(R.id.tvlastvisit)

        val rowgrid = rootView.findViewById<TableRow>(R.id.rowgrid)

        var sealsignnotreceivedcount = 0
        var sealsignreceivedcount = 0
        var sealsigncount = 0


        // The seal-sign tap writes fillGrid=2 and the DISE code; commit() writes synchronously, so
        // the values are stored before SealSignForm starts.
        sealSign.setOnClickListener {
            g!!.schoolCode = school[position].schoolCode!!
            val m = Intent(context, SealSignForm::class.java)
            (context as Activity).finish()
            editor!!.putInt("fillGrid", 2)
            editor!!.putString("disecode", school[position].diseCode)
            g!!.schoolname = school[position].name
            editor!!.commit()
            context.startActivity(m)
        }



        // Counts completed forms with a form number whose SealSign is 0, or is 1 but not yet
        // edited; returnintValue turns the string from getRecord into an Int.
        sealsigncount = validate!!.returnintValue(
            dataprovider!!.getRecord("Select Count(*) from tblEnrolment where FormNo>0 and (SealSign=0 or (SealSign=1 and Is_Edited=0)) and IsComplete=1 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1")
        )
        sealsignreceivedcount =
            validate!!.returnintValue(dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SealSign=1 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1"))
        sealsignnotreceivedcount =
            validate!!.returnintValue(dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SealSign=2 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1"))

        sealsignreceivedcount =
            validate!!.returnintValue(dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SealSign=3 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1"))

        var levelname: String = ""

        // The level code is turned into a string to match the LookupCode values in mstLookup.
        levelname = returnLevelname(school[position].schoolLevel.toString())



        val schoolName = school[position].name.toString()

        // The title reads name(DISE-level), so a school with DISE code 123 and level name X shows
        // as "Name(123-X)".
        schoolname.text =  schoolName + "("+school[position].diseCode.toString()+"-"+ levelname +")"


        // These counts go straight from getRecord into the view text with no conversion.
        complete.text =
            dataprovider!!.getRecord("Select Count(*) from tblEnrolment where IsComplete=1 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1")
        incomplete.text =
            dataprovider!!.getRecord("Select Count(*) from tblEnrolment where IsComplete=2 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1")
        rejected.text =
            dataprovider!!.getRecord("Select Count(*) from tblEnrolment where ApprovalStatus=2 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1")
        // The received figure shown comes from this query (SealSign=1 and Is_Edited=1), not from
        // sealsignreceivedcount above.
        sealSignReceived.setText(
            dataprovider!!.getRecord("Select Count(*) from tblEnrolment where SealSign=1 and Is_Edited=1 and SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1")
        )
        sealSignNotReceived.setText(sealsignnotreceivedcount.toString())
        sealSign.setText(sealsigncount.toString())
        // Any exception from the queries or date conversion leaves lastVisit empty.
        try {
            var strEnrolmentDate = ""
            var strQuestionDate = ""
            // The enrolment date is the latest Modifydate unless that is null or 1900-01-01, in
            // which case the latest Createdate is used.
            strEnrolmentDate = validate!!.dayndateConverterWithTime(
                dataprovider!!.getRecord("SELECT CASE WHEN MAX(Modifydate) IS NOT NULL AND Modifydate <> '1900-01-01' THEN MAX(Modifydate) ELSE MAX(Createdate) END AS MaxDate FROM tblEnrolment where SchoolCode='" + school[position].schoolCode + "' and DeleteFlag=1")
            )
            strQuestionDate = validate!!.dayndateConverterWithTime(
                dataprovider!!.getRecord("select max(Date) from tblQuestion where SchoolCode='" + school[position].schoolCode + "'")
            )

            // When both dates exist, the enrolment date is shown only if DateCopare returns 1, and
            // otherwise the question date. If the enrolment date is empty, the question date is
            // shown even when it is also empty.
            if (strEnrolmentDate.length > 0 && strQuestionDate.length > 0) {
                if (validate!!.DateCopare(strEnrolmentDate, strQuestionDate) == 1) {
                    lastVisit.setText(strEnrolmentDate)
                } else {
                    lastVisit.setText(strQuestionDate)
                }
            } else if (strEnrolmentDate == "") {
                lastVisit.setText(strQuestionDate)
            } else {
                lastVisit.setText(strEnrolmentDate)
            }


        } catch (e: Exception) {
            lastVisit.setText("")
        }
        // Both seal lists get the school from Global.schoolCode, so it is set before the Activity
        // is swapped.
        sealSignReceived.setOnClickListener {
            g!!.schoolCode = school[position].schoolCode
            val m = Intent(context, SealSignReceivedList::class.java)
            (context as Activity).finish()
            (context as Activity).startActivity(m)
        }
        sealSignNotReceived.setOnClickListener {
            g!!.schoolCode = school[position].schoolCode
            val m = Intent(context, SealSignNotReceivedList::class.java)
            (context as Activity).finish()
            context.startActivity(m)
        }

        schoolname.setOnClickListener {
            // Schools with level 12 get a fixed alert and never reach the dialog or the fillGrid
            // write.
            if (school[position].schoolLevel == 12) {
                validate!!.CustomAlertSaveIntent(context as Activity, "इस विद्यालय में नामांकन नहीं करवाया जा सकता।")

            } else {
                g!!.schoolCode = school[position].schoolCode
                editor!!.putInt("fillGrid", 1)
                editor!!.commit()

                // fillGrid=1 is committed first, so whichever screen the dialog leads to can read
                // it.
                CustomLeaveDialog(school[position].schoolLevel, school[position].managementType,school[position].schoolCode)

            }


        }

        // The list screen opens only when the query returns at least one row for this school. An
        // empty result shows an alert and keeps the current screen.
        complete.setOnClickListener {
            g!!.schoolCode = school[position].schoolCode

            enrolment = dataprovider!!.getEnrolmentData("", 3, g!!.schoolCode)
            if (enrolment.size > 0) {
                val m = Intent(context, CompleteList::class.java)
                (context as Activity).finish()
                (context as Activity).startActivity(m)
            } else {
                validate!!.showAlert(
                    context as Activity,
                    (context as Activity).resources.getString(R.string.completerecord)
                )
            }
        }
        incomplete.setOnClickListener {
            g!!.schoolCode = school[position].schoolCode

            enrolment = dataprovider!!.getEnrolmentData("", 4, g!!.schoolCode)

            if (enrolment.size > 0) {
                val m = Intent(context, InCompleteList::class.java)
                (context as Activity).finish()
                (context as Activity).startActivity(m)
            } else {
                validate!!.showAlert(
                    context as Activity,
                    (context as Activity).resources.getString(R.string.incompleterecord)
                )
            }
        }
        rejected.setOnClickListener {
            g!!.schoolCode = school[position].schoolCode

            enrolment = dataprovider!!.getEnrolmentData("", 11, g!!.schoolCode)

            if (enrolment.size > 0) {
                val m = Intent(context, RejectedList::class.java)
                (context as Activity).finish()
                (context as Activity).startActivity(m)
            } else {
                validate!!.showAlert(
                    context as Activity,
                    (context as Activity).resources.getString(R.string.norejected)
                )
            }
        }

        return rootView
    }

    /**
     * Scans the SL lookup rows in order; if several rows share the code, the last one's
     * Description is kept, and no match gives "". It reads dataprovider, which only getView sets,
     * so calling this first fails on the !!.
     */
    fun returnLevelname(
        SchoolLevel: String,

        ): String {
        var levelname: String = ""
        var lstshift: ArrayList<HashMap<String, String>>? = dataprovider!!.getDynamicVal("select * from mstLookup where LookupFlag='SL'")
        for (i in lstshift!!.indices) {
            if (lstshift[i]["LookupCode"] == SchoolLevel) {
                levelname = lstshift[i]["Description"].toString()

            }
        }




        return levelname

    }

    /**
     * Builds a three-button dialog from ask_layout, and each button dismisses it before acting.
     */
    fun CustomLeaveDialog(
        schoolLevel: Int,
        managementType: Int,
        schoolCode: String
    ) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.ask_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtAlertMessage = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txtAlertMessage.text = context.resources.getString(R.string.whattodo)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        btnYes.text = context.resources.getString(R.string.enrollment)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no)
        btnNo.text = context.resources.getString(R.string.editchild)
        val btnDirect = dialog.findViewById<Button>(R.id.btn_direct)
        btnDirect.setText(R.string.dirctentry)

        btnYes.setOnClickListener {
            var list: ArrayList<HashMap<String, String>>? = dataprovider!!.getDynamicVal("select * from mstEnrollmentEntryvalidation where SchoolLevel=" + schoolLevel + " and Mangment=" + managementType)
            var maxcount: Int = 0

            // Count is the number of this school's completed, undeleted enrolments.
            var Count :Int= dataprovider!!.getMaxRecord("select count(*) from tblEnrolment where SchoolCode='" + schoolCode + "' and DeleteFlag=1 and IsComplete=1")


            // With no matching validation row, maxcount stays 0. Example: EntryAllowed 50 with
            // Count 30 puts 50 outside 1..30, so the image alert opens; with Count 50, 50 falls
            // inside the range and the limit message shows. A limit of 0 or less never blocks.
            if (list!!.isNotEmpty()) {
                maxcount = validate!!.returnintValue(list!![0]["EntryAllowed"])
            }

            // New enrolment is blocked once the allowed entry count for this school is reached
            if (list.isEmpty() || maxcount !in 1..Count) {
                dialog.dismiss();
                showNamankanAlert();
            } else {
                dialog.dismiss()
                validate!!.CustomAlertSaveIntent(
                    context as Activity,
                    "इस विद्यालय में आप $maxcount से अधिक नामांकन नहीं कर सकते"
                )

            }
        }


        // Edit-child sets NewBtn=2 and direct entry sets NewBtn=1 for StudentDetailsList. apply()
        // writes to disk in the background, but the in-memory value is visible at once to readers
        // of the same preferences.
        btnNo.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(context, StudentDetailsList::class.java)
            editor!!.putInt("NewBtn", 2)
            editor!!.apply()
            (context as Activity).finish()
            context.startActivity(intent)
        }

        btnDirect.setOnClickListener {

            dialog.dismiss()
            val intent = Intent(context, StudentDetailsList::class.java)
            editor!!.putInt("NewBtn", 1)
            editor!!.apply()
            (context as Activity).finish()
            context.startActivity(intent)


        }
        dialog.show()
    }

    /**
     * Shows the enrolment image; tapping outside does not close it, only the cross button or OK.
     */
    fun showNamankanAlert() {
        var dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_img, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var imgalert = dialog.findViewById<ImageView>(R.id.imgAlert)
        var img = dialog.findViewById<ImageView>(R.id.crossBtn)

        imgalert.setImageResource(R.drawable.naamakan)


        img.setOnClickListener {
            dialog.dismiss()
        }
        val btn_ok = dialog!!.findViewById<Button>(R.id.btn_ok)
        // OK sets NewBtn=1, opens AskQuestion and closes both the current Activity and the dialog.
        btn_ok.setOnClickListener {
            val intent = Intent(context, AskQuestion::class.java)
            editor!!.putInt("NewBtn", 1)
            editor!!.apply()
            (context as Activity).finish()
            context.startActivity(intent)
            dialog.dismiss()
        }

        dialog.show()
    }
}
