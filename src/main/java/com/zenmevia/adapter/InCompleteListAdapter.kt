/*
 * Fills each list row with an enrolment's child name, date of birth, gender and a source label
 * read back from tblEnrolment, and offers open and delete actions on the row. getView queries the
 * Source column for each row, maps it to a label, and when iFlag is 2 colours the name and makes
 * it open ChildDetails after storing three preference flags and the global child code. The delete
 * icon opens a confirmation dialog whose submit soft-deletes the enrolment, releases any tblDTD
 * contact linked to it, and asks the hosting InCompleteList to redraw. g, dataprovider and
 * validate are assigned in getView, and deleteRecord, reached only from a row's delete icon,
 * relies on them.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.ChildDetails
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.InCompleteList
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

@Suppress("NAME_SHADOWING")
class InCompleteListAdapter(var context: Context, var enrolment: ArrayList<tblEnrolment>, var iFlag: Int) : BaseAdapter() {
    var validate: ValidateNew? = null
    var dataprovider: DataProvider? = null
    var g: Global? = null
    /**
     * Private preferences shared with the rest of the app by name; the editor made in init is
     * replaced by a fresh one before each write in the name click handler.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPrefLogin",
        Context.MODE_PRIVATE
    )
    var editor: SharedPreferences.Editor
    init {
        editor = sharedPreferences.edit()
    }
    override fun getCount(): Int {
        return enrolment.size
    }

    /**
     * No item object or id is exposed; rows read enrolment[position] directly.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.incomplete_list_adapter, null)
        }
        // Rebuilt on every row bind, so the fields always hold the objects from the most recent
        // getView call.
        g = context.applicationContext as Global
        dataprovider = DataProvider(context)
        validate = ValidateNew(context)
        val tvchildname = convertView!!.findViewById<TextView>(R.id.tvchildname)
        val tvDOB = convertView.findViewById<TextView>(R.id.tvDOB)
        val tvGender = convertView.findViewById<TextView>(R.id.tvGender)
        val tvSource = convertView.findViewById<TextView>(R.id.tvSource)
        val ivdelete = convertView.findViewById<ImageView>(R.id.ivdelete)
        // iFlag 2 turns names into links; the colour set here is never reset, which holds only
        // because iFlag is fixed for the adapter.
        if (iFlag == 2) {
            tvchildname.setTextColor(context.resources.getColor(R.color.Blue))
        }
        var strSource: String? = ""
        // One database read per bind; any Source other than 1, 2 or 3, including a missing row,
        // leaves the label empty.
        val source = validate!!.returnintValue(dataprovider!!.getRecord("Select Source from tblEnrolment where UniqueChildCode=" +
                    sqlLiteral(enrolment[position].uniqueChildCode)))
        strSource = when(source){
            1 -> "Direct entry"
            2 -> "From D2D contact"
            3 -> "Transfer"
            else -> ""
        }
        tvchildname.text = enrolment[position].childName
        tvSource.text=strSource
        // Assigning a new listener on each bind replaces the one left on a recycled view, so the
        // captured position is always the current row.
        tvchildname.setOnClickListener {
            if (iFlag==2){
                g!!.setsGlobalUniqueChildCode(enrolment[position].uniqueChildCode)
                val i = Intent(context, ChildDetails::class.java)
                // The flags are written before ChildDetails starts; finish only marks the list to
                // close, so startActivity still launches from it and the list leaves the back
                // stack.
                editor = sharedPreferences.edit()
                editor.putInt("dtdcontact",2)
                editor.putInt("editablefew",0)
                editor.putInt("iSynced",0)
                editor.apply()
                (context as Activity).finish()
                context.startActivity(i)
            }
        }
        // 1900-01-01, with or without a time part, marks an unknown birth date; the DOB text is
        // cleared for it.
        if (!enrolment[position].dob.equals("1900-01-01T00:00:00", ignoreCase = true)
            && !enrolment[position].dob.equals("1900-01-01", ignoreCase = true)
        ) {
            tvDOB.text=validate!!.dayndateConverterWithTime(enrolment[position].dob)
        } else {
            tvDOB.text = ""
        }
        var strGender: String? = ""
        // Gender 1 and 2 map to the male and female strings; any other value shows blank.
        if (enrolment[position].gender == 1) {
            strGender = context.getString(R.string.gendermale)
        } else if (enrolment[position].gender == 2) {
            strGender = context.getString(R.string.genderfemale)
        }
        tvGender.text = strGender
        ivdelete.setOnClickListener {
            deleteRecord(position)
        }
        return convertView
    }
    /**
     * Confirmation dialog with no title and a transparent window, so only the inflated layout is
     * visible; tapping outside cancels it without changes.
     */
    fun deleteRecord(pos: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val btnclose = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = context.resources.getString(R.string.deleterecord)
        btnclose.setOnClickListener { dialog.dismiss() }
        btnSubmit.setOnClickListener {
            val sGlobaluser = g!!.sglobalUser
            // Soft delete: the row stays but gets DeleteFlag 2, Is_Edited 0, the current user and
            // date; then every contact whose EnrollCode pointed at this child is reset to
            // EnrollStatus 1 with an empty code.
            dataprovider!!.executeSql("Update tblEnrolment set Is_Edited=0,DeleteFlag=2,DeleteBy=" + sqlLiteral(sGlobaluser) + ",DeleteDate=" +
                        sqlLiteral(validate!!.getdate()) + " where UniqueChildCode=" + sqlLiteral(enrolment[pos].uniqueChildCode))
            dataprovider!!.executeSql("Update tblDTD set EnrollCode='', EnrollStatus=1 where EnrollCode=" + sqlLiteral(enrolment[pos].uniqueChildCode))
            // The adapter never removes the item from enrolment, so the host must rebuild the
            // list; the cast requires the context to be an InCompleteList.
            dialog.dismiss()
            (context as InCompleteList).showGrid()
        }
        dialog.show()
    }

    /**
     * toString turns null into the text null; sqlEscapeString wraps the value in single quotes and
     * doubles inner quotes, so O'Neil becomes 'O''Neil'.
     */
    private fun sqlLiteral(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }
}
