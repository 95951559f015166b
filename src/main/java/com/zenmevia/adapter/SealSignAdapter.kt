/*
 * Fills the rows of the SealSignReceivedList screen with each enrolled child's serial, name and
 * class, using the same sealsign_adapter layout as SealNotSignAdapter. The context has to be that
 * Activity because the class label comes from its returnClass and the tap handler finishes it. A
 * tap on a name sets the child's uniqueChildCode on Global, stores SealShow = 1 in MyPrefLogin and
 * switches to ChildDetailsShow.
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
import com.zenmevia.educategirl.ChildDetailsShow
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.SealSignReceivedList
import com.zenmevia.`object`.tblEnrolment

class SealSignAdapter : BaseAdapter {
    var context: Context
    var enrolment = ArrayList<tblEnrolment>()
    var dataprovider: DataProvider? = null
    var g: Global? = null
    var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor

    constructor(
        context: Context,
        enrolment: ArrayList<tblEnrolment>
    ) : super() {
        this.context = context
        this.enrolment = enrolment
        sharedPreferences = this.context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    override fun getCount(): Int {
        return enrolment.size
    }

    /**
     * getItem always returns null and getItemId always returns 0, so rows can be told apart only
     * by position.
     */
    override fun getItem(position: Int): Any?
    {
        return null
    }

    override fun getItemId(position: Int): Long
    {
        return 0
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var vi = convertView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (vi == null) {
            vi = View(context)
            // Reuses the recycled row when one is given; otherwise the layout is inflated with no
            // parent, so the parent's layout params are not applied to its root.
            vi = inflater.inflate(R.layout.sealsign_adapter, null)
        }
        g = context.applicationContext as Global
        dataprovider = DataProvider(context)

        val tvsno = vi!!.findViewById<View>(R.id.tvsno) as TextView
        val tvname = vi.findViewById<View>(R.id.tvname) as TextView
        val tvclass = vi.findViewById<View>(R.id.tvclass) as TextView


        // Blank text in place of a null serial clears whatever a reused row displayed last.
        if (enrolment[position].serial != null)
            tvsno.text = enrolment[position].serial
        else
            tvsno.text = ""

        tvname.text = enrolment[position].childNameH

        tvclass.text =
            (context as SealSignReceivedList).returnClass(enrolment[position].childClass)

        tvname.setOnClickListener {
            // position is the value captured by this getView call, so the child code set on Global
            // matches the row that was tapped.
            g!!.setsGlobalUniqueChildCode(enrolment[position].uniqueChildCode)

            val intent = Intent(context, ChildDetailsShow::class.java)
            editor = sharedPreferences.edit()
            // 1 marks a tap from the received list; SealNotSignAdapter writes 10 under the same
            // key.
            editor.putInt("SealShow",1)
            editor.apply()

            (context as Activity).finish()
            this.context.startActivity(intent)
        }

        return vi
    }
}
