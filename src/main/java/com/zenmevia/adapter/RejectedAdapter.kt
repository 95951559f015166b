/*
 * Lists rejected child enrolments, one row each, showing the child's name, date of birth and
 * gender. Tapping the reason field looks up the rejection description in the local `mstLookup`
 * table and shows it in a toast. Tapping the name stores that child's unique code in the `Global`
 * application object and writes three flags to the "MyPrefLogin" preferences. It then finishes the
 * current activity and opens `ChildDetails`. The adapter's context must therefore be an Activity
 * whose application is `Global`.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.ChildDetails
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

class RejectedAdapter(
    var context: Context,
    var enrolment: ArrayList<tblEnrolment>
) : BaseAdapter() {
    var g: Global? = null
    var dataprovider: DataProvider? = null
    var validate: ValidateNew? = null
    /**
     * Both preference fields are assigned in the init block, because they have no initializer at
     * their declaration.
     */
    var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor
    override fun getCount(): Int {
        return enrolment.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Reuses the recycled view when given one, and otherwise inflates `rejected_adapter`.
        val rowView: View = convertView ?: layoutInflater.inflate(R.layout.rejected_adapter, null)

        g = context.applicationContext as Global
        dataprovider = DataProvider(context)
        validate = ValidateNew(context)

        rowView.findViewById<TextView>(R.id.tvchildname).apply {
            this.text = enrolment[position].childName
        }

        rowView.findViewById<TextView>(R.id.tvDOB).apply {
            // Either of the two placeholder DOB strings, compared without case, is shown as blank.
            // Any other value is formatted by `dayndateConverterWithTime`.
            if (!enrolment[position].dob.equals("1900-01-01T00:00:00", true) && !enrolment[position].dob.equals("1900-01-01", true))
                this.text = validate!!.dayndateConverterWithTime(
                    enrolment[position].dob
                )
            else
                this.text = ""
        }

        rowView.findViewById<TextView>(R.id.tvGender).apply {
            // Gender codes 1 and 2 map to the localized male and female labels. Any other code
            // shows empty text.
            this.text = when (enrolment[position].gender) {
                1 -> context.getString(R.string.gendermale)
                2 -> context.getString(R.string.genderfemale)
                else -> ""
            }
        }

        rowView.findViewById<TextView>(R.id.tvReason).setOnClickListener {
            // The reason code is appended straight into the query as the `LookupCode` for the 'MR'
            // lookup flag. The matching `Description` comes back as the toast text.
            val msg = dataprovider!!.getRecord("Select Description from mstLookup where LookupFlag='MR' and LookupCode=" + enrolment[position].reason)
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
        }

        rowView.findViewById<TextView>(R.id.tvchildname).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // The selected child's code goes into the app-wide `Global` object so that
                // `ChildDetails` can know which record to open.
                g!!.setsGlobalUniqueChildCode(enrolment[position].uniqueChildCode)

                // A fresh editor is taken on each click. It sets `iSynced` to 0, `dtdcontact` to 3
                // and `editablefew` to 0, and `apply` saves them asynchronously before the new
                // screen starts.
                editor = sharedPreferences.edit()
                editor.putInt("iSynced",0)
                editor.putInt("dtdcontact",3)
                editor.putInt("editablefew",0)
                editor.apply()
                val intent = Intent(context, ChildDetails::class.java)
                (context as Activity).finish()
                context.startActivity(intent)
            }
        })

        return rowView
    }

    /**
     * Opens the private "MyPrefLogin" preferences once per adapter. The click handler later writes
     * to them.
     */
    init {
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }
}
