/*
 * Lists enrolment forms as tappable rows labelled by form number. Tapping a row saves startpos,
 * endpos and that row's formNo into the MyPrefLogin preferences, closes the host Activity and
 * opens StudentDetailsList. The form choice therefore travels through preferences, not through
 * Intent extras.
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

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.StudentDetailsList
import com.zenmevia.`object`.tblEnrolment

class SealFormAdapter(var context: Context, var form:ArrayList<tblEnrolment>) :BaseAdapter(){
    var g: Global? = null
    var dataprovider: DataProvider? = null
    var sharedPreferences: SharedPreferences

    var editor:SharedPreferences.Editor? = null

    /**
     * Both start at 0 and are copied into preferences on every tap; this class never assigns them,
     * so any other value must come from a caller.
     */
    var startpos=0
    var endpos=0

    init {
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
    }


    override fun getCount(): Int {
        return form.size
    }

    override fun getItem(i: Int): Any?
    {
        return null
    }

    override fun getItemId(i: Int): Long
    {
        return 0
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        var view = view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            view = View(context)
            view = inflater.inflate(R.layout.seal_form_adapter, null)
        }
        dataprovider = DataProvider(context)
        g = context.applicationContext as Global
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        val tvtext: TextView = view!!.findViewById<View>(R.id.tvtext) as TextView
        val tvtextid: TextView = view.findViewById<View>(R.id.tvtextid) as TextView

        // formno is captured per getView call, so the listener set below on a recycled view refers
        // to the row it now shows.
        val formno = form[i].formNo
        tvtext.text = "Seal-sign form # " + formno
        tvtextid.text = formno.toString()

        tvtext.setOnClickListener {


            val intent = Intent(context, StudentDetailsList::class.java)

            editor!!.putInt("startpos", startpos )
            editor!!.putInt("endpos", endpos)
            editor!!.putInt("formno", formno)
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a later read of MyPrefLogin in the same process sees these values.
            editor!!.apply()

            (context as Activity).finish()
            // The cast just before needs an Activity context or it throws ClassCastException;
            // finishing that Activity keeps this list off the back stack behind
            // StudentDetailsList.
            context.startActivity(intent)
        }


        return view
    }
}
