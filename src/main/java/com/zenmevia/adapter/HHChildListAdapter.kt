/*
 * Turns a list of child survey rows, each a string map, into list rows that show the name, age and
 * gender, plus a delete icon. getView rebinds each row: it highlights drop-out or not-enrolled
 * children, and it takes the age either from the stored value or as whole years from DOB to the
 * creation date through getDiffYears and getCalendar. Tapping a name puts the child's UniqueCode
 * into the application Global and swaps the current activity for HHChild. deleteRecord asks for
 * confirmation, soft-deletes the survey row and calls fillgrid on the hosting Household activity,
 * so the context must be that activity.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.HHChild
import com.zenmevia.educategirl.Household
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * tblData is read by position only, and each map is looked up by column keys such as ChildName,
 * DOB, Createdate and UniqueCode; getCount throws if tblData is null.
 */
class HHChildListAdapter(var context: Context?, var tblData: ArrayList<HashMap<String, String>?>?) : BaseAdapter() {
    /**
     * These helpers start as null and are created anew on every getView call, so deleteRecord
     * relies on at least one row having been bound first.
     */
    var dataProvider: DataProvider? = null

    var global: Global? = null

    var validate: ValidateNew? = null

    override fun getCount(): Int {
        return tblData!!.size
    }

    /**
     * No item objects or stable ids are exposed, so callers can reach rows only through their
     * position in tblData.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(pos: Int, cnvtView: View?, prnt: ViewGroup?): View {
        var convertView = cnvtView
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null)
            // A recycled convertView is reused as is, so every field below is set again on every
            // bind to overwrite values left by a different position.
            convertView = inflater.inflate(R.layout.hhchild_list_adapter, null)


        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context!!)
        validate = ValidateNew(context!!)
        val row=convertView!!.findViewById<View>(R.id.rowgrid) as TableRow
        val tv_name = convertView.findViewById<View>(R.id.tvname) as TextView
        val tv_age = convertView.findViewById<View>(R.id.tvage) as TextView
        val tv_gender = convertView.findViewById<View>(R.id.tvgender) as TextView
        val iv_delete = convertView.findViewById<View>(R.id.ivdelete) as ImageView

        val IsDropOut = validate!!.returnintValue(tblData!![pos]?.get("IsDropOut"))
        val IsNotenrolled = validate!!.returnintValue(tblData!![pos]?.get("IsNotEnrolled"))
        // The first bind of a fresh view saves its original background in the tag, which lets a
        // recycled row drop the green highlight when it is reused for a record with neither flag
        // set.
        if (row.tag == null) row.tag = row.background ?: ColorDrawable(Color.TRANSPARENT)
            // The row turns green if either flag parses to a value greater than zero.
            if(IsDropOut>0 || IsNotenrolled>0){
                row.background=context!!.resources.getDrawable(R.drawable.greenbg)
            } else {
                row.background = row.tag as Drawable
            }

        tv_name.text = tblData!![pos]?.get("ChildName")

        // Codes 1, 2 and 3 map to fixed labels, and any other value, including a missing one,
        // shows an empty string.
        tv_gender.text=when (validate!!.returnintValue(tblData!![pos]?.get("Gender"))) {
            1 -> "बालक"
            2 -> "बालिका"
            3 -> "ट्रांसजेंडर"
            else ->""
        }

        // Verified records show the stored age; otherwise the age is derived from DOB at the creation date
        val isAgeFromRecord = (validate!!.returnintValue(tblData!![pos]?.get("IsVerification")) == 2
                || (validate!!.returnintValue(tblData!![pos]?.get("IsVerification")) == 1 && tblData!![pos]?.get("Verification") == "1"))
        if (isAgeFromRecord) {
            tv_age.text = tblData!![pos]?.get("Age")
        } else if (validate!!.returnintValue(tblData!![pos]?.get("IsVerification")) == 1) {
            var cdob: Date? = null
            var datefrom: Date? = null
            var dob = tblData!![pos]?.get("DOB")
            val dateFormatter = SimpleDateFormat("dd-MM-yyyy")
            try {
                val date = validate!!.returnStringValue(tblData!![pos]?.get("Createdate"))
                if (!date.isNullOrEmpty()) {
                    // A date whose third character is not '-' is first passed through
                    // dayndateConverter; a string already in the form "05-03-2010" is parsed
                    // directly as dd-MM-yyyy.
                    datefrom = dateFormatter.parse(if (date!!.substring(2, 3) != "-") validate!!.dayndateConverter(date) else date)

                }
                // The nested try means a bad DOB leaves only cdob null, while a bad creation date
                // jumps to the outer catch before the DOB is read at all.
                try {
                    if (!dob.isNullOrEmpty()) {
                        val dateofbirth = if (dob!!.substring(2, 3) != "-") validate!!.dayndateConverter(dob) else dob
                        if (!dateofbirth.isNullOrEmpty())
                        cdob = dateFormatter.parse(dateofbirth.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If either date failed to parse or is missing, the age shows as 0 instead of blank.
            var diff = 0
            if (cdob != null && datefrom != null) {
                diff = getDiffYears(cdob, datefrom)
            }
            tv_age.text = diff.toString()

        } else {
            tv_age.text = ""
        }

        // The code goes into the shared Global before this activity finishes and HHChild starts;
        // the cast throws if the context is not an Activity.
        tv_name.setOnClickListener {
            val moveNext = Intent(context, HHChild::class.java)
            global!!.uniqueHHChildCode=tblData!![pos]?.get("UniqueCode")
            (context as Activity).finish()
            context!!.startActivity(moveNext)
        }

        iv_delete.setOnClickListener {
            deleteRecord(pos)
        }

        // The delete icon shows only when the creation date, formatted by
        // dayndateConverterWithTimeDownload, equals the string from getdate; INVISIBLE keeps the
        // icon's space in the layout.
        val date = validate!!.getdate()
        val cd = validate!!.dayndateConverterWithTimeDownload(tblData!![pos]?.get("Createdate"))
        if (date != cd)
            iv_delete.visibility = View.INVISIBLE
        else
            iv_delete.visibility = View.VISIBLE


        return convertView
    }

    fun deleteRecord(pos: Int) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var v = inflater.inflate(R.layout.showpopup, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        tvHeading.text = context!!.resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit.setOnClickListener {
            // This is a soft delete that sets DeleteFlag to 2 and resets IsEdited, so the row
            // stays in tblSurvey and fillgrid rebuilds the list from the database.
            var SQL = "Update tblSurvey set DeleteFlag=2,IsEdited=0 where UniqueCode='" + tblData!![pos]?.get("UniqueCode") + "'"
            dataProvider!!.executeSql(SQL)
            dialog.dismiss()
            val mHousehold = context as Household
            mHousehold.fillgrid()
        }
        dialog.show()

    }

    /**
     * Counts whole years from first to last, subtracting one when last falls before first's
     * anniversary; for example, 15-08-2010 to 10-08-2020 gives 2020 - 2010 = 10, and since the
     * months match and 15 > 10 the result is 9.
     */
    fun getDiffYears(first: Date, last: Date): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
        var today = GregorianCalendar()
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH) &&
                a.get(Calendar.DAY_OF_MONTH) > b.get(Calendar.DAY_OF_MONTH)
        ) {
            diff--
        }
        return diff
    }

    /**
     * A null date leaves the calendar at the current time, so the comparison runs against now.
     */
    fun getCalendar(date: Date?): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        if (date != null)
            cal.time = date
        return cal
    }
}
