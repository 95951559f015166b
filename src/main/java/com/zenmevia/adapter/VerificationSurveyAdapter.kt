/*
 * Shows one row per surveyed child with age, name, household number and a gender label, and opens
 * the verification screen for a tapped row. getView reads each row's map from tblData, queries
 * tblHoushold for the HHNo matching the row's UniqueHHCode, and turns the numeric Gender code into
 * a label. Tapping the status cell finishes the hosting VerificationSurvey activity and starts
 * VerificationSurveyActivity with the survey's status value, the child's UniqueCode and the
 * child's age. getDiffYears and getCalendar compute whole years between two dates and never touch
 * the list.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.VerificationSurvey
import com.zenmevia.educategirl.VerificationSurveyActivity
import com.zenmevia.utility.ValidateNew
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * tblData and every row map are dereferenced with !!, so neither may be null, and each row needs
 * Gender and AgeAsOn keys.
 */
class VerificationSurveyAdapter(
    val context: Context?,
    val tblData: ArrayList<HashMap<String, String?>?>?
) : BaseAdapter() {
    var dataProvider: DataProvider? = null
    var g: Global? = null
    var validate: ValidateNew? = null
    override fun getCount(): Int {
        return tblData!!.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        convertView = if (convertView == null) {
            val inflater = context!!
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = View(context)
            inflater.inflate(R.layout.versurveyitem, null)
        } else {
            convertView
        }
        g = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val listItemText = convertView.findViewById<View>(R.id.tvuid) as TextView
        val tvChildname = convertView.findViewById<View>(R.id.tvname) as TextView
        val tvhhno = convertView.findViewById<View>(R.id.tvhhno) as TextView
        val tvage = convertView.findViewById<View>(R.id.tvage) as TextView
        val tvgender = convertView.findViewById<View>(R.id.tvgender) as TextView
        val tvStatus = convertView.findViewById<View>(R.id.tvstatus) as TextView
        var gender = ""
        // One database query runs on every bind; quotes in UniqueHHCode are doubled so the value
        // stays inside the SQL literal.
        val HHNo = dataProvider!!.getRecord("Select HHNo from tblHoushold where UniqueCode='" + tblData!!.get(position)!!.get("UniqueHHCode")?.replace("'", "''") + "'")
        val intgender = validate!!.returnintValue(tblData.get(position)!!.get("Gender")!!)
        // Codes 1 to 3 select the three labels, while 0 and any other code leave gender empty.
        when (intgender) {
            0 -> gender = ""
            1 -> gender = "बालक"
            2 -> gender = "बालिका"
            3 -> gender = "ट्रांसजेंडर"
        }
        tvage.text = tblData.get(position)!!.get("AgeAsOn")
        listItemText.text =""
        tvChildname.text = tblData.get(position)!!.get("ChildName")
        tvhhno.text =HHNo
        tvgender.text = gender
        // The handler needs context to be a VerificationSurvey for returnEsValue, and AgeAsOn is
        // sent as an int through returnintValue.
        tvStatus.setOnClickListener{
            val i =Intent(context,VerificationSurveyActivity::class.java)
            i.putExtra("EduStatusIntent",(context as VerificationSurvey).returnEsValue())
            i.putExtra("HHChildUID",tblData.get(position)!!.get("UniqueCode"))
            i.putExtra("SurveyVerifyAge",validate!!.returnintValue(tblData.get(position)!!.get("AgeAsOn")!!))
            (context as Activity).finish()
            context.startActivity(i)
        }
        return convertView
    }
    /**
     * Subtracts the calendar years, then takes one off if last falls earlier in its year than
     * first. For example, the 15th of month 6 to the 14th of month 6 ten years later gives 10,
     * which drops to 9.
     */
    fun getDiffYears(first: Date?, last: Date?): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
        GregorianCalendar()
        if (a[Calendar.MONTH] > b[Calendar.MONTH] || a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]) {
            diff--
        }
        return diff
    }

    fun getCalendar(calendar: Date?): Calendar {
        // Locale.US fixes the calendar system that supplies the YEAR, MONTH and DATE fields read
        // above.
        val cal = Calendar.getInstance(Locale.US)
        cal.time = calendar
        return cal
    }
}
