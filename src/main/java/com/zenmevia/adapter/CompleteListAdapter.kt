/*
 * Shows a list of enrolment records with one row per child, giving the child's name, date of birth
 * and gender. A row layout is inflated only when the list passes no view to recycle. Otherwise the
 * passed view is reused and its text is overwritten. When iFlag is 2, the name is drawn in blue
 * and tapping it does three things in order: it stores that child's unique code in the
 * application-wide Global object, finishes the hosting activity and opens ChildDetails. For any
 * other flag the tap does nothing.
 */
package com.zenmevia.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.ChildDetails
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

class CompleteListAdapter(
    val context: Context,
    val enrolment: java.util.ArrayList<tblEnrolment>,
    val iFlag: Int,
) : BaseAdapter() {

    /**
     * These three fields are not set up at construction. They are created again on every getView
     * call, before any of them is used.
     */
    var dataprovider: DataProvider? = null
    var g: Global? = null
    var validate: ValidateNew? = null

    override fun getCount(): Int {
        return enrolment.size
    }

    /**
     * No item object or stable id is exposed, so rows are built directly from the enrolment list
     * by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        var v = view
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null view means there is no row to recycle, so a new one is inflated. A non-null view
        // is reused as it is.
        v = if (view == null) {
            View(context)
            inflater.inflate(R.layout.complete_list_adapter, null)

        } else {
            view
        }

        // This cast throws unless the app's Application class is Global.
        g = context.applicationContext as Global
        dataprovider = DataProvider(context)
        validate = ValidateNew(context)
        val tvchildname = v.findViewById<TextView>(R.id.tvchildname)
        val tvDOB = v.findViewById<TextView>(R.id.tvDOB)
        val tvGender = v.findViewById<TextView>(R.id.tvGender)
        // Only flag 2 makes names clickable, and it marks them with the blue colour.
        if (iFlag == 2) {
            tvchildname.setTextColor(context.resources.getColor(R.color.Blue))
        }
        tvchildname.text = enrolment[position].childName
        tvchildname.setOnClickListener {
            if (iFlag == 2) {
                // The position captured by this listener picks the record, and its code is stored
                // in Global before ChildDetails is started.
                g!!.setsGlobalUniqueChildCode(enrolment[position].uniqueChildCode)
               val intent = Intent(context, ChildDetails::class.java)
                (context as Activity).finish()
                context.startActivity(intent)

            }


        }

        tvDOB.text = validate!!.dayndateConverterWithTime(enrolment[position].dob)

        // Gender 1 shows male and 2 shows female. Any other value clears the text so that a
        // recycled row keeps no old label.
        if (enrolment[position].gender == 1) {
            tvGender.text = context.getString(R.string.gendermale)
        } else if (enrolment[position].gender == 2) {
            tvGender.text = context.getString(R.string.genderfemale)
        } else {
            tvGender.text = ""
        }
        return v
    }
}
