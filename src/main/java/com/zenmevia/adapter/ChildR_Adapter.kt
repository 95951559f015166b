/*
 * Backs a list of child registration rows, each a map keyed by column name, and shows a serial
 * number and the child's name in each row. Tapping a row stores its UniqueChildRCode in the
 * application's Global object, finishes the host activity and opens ChildRegistration. The remove
 * icon appears only for records that pass the date, edit and attendance checks against
 * tblChildAttendance. Confirming removal marks the record deleted in tblChildRegistration and has
 * the host AddChildRegistration refill its grid, so the context must be that activity.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import com.zenmevia.educategirl.AddChildRegistration
import com.zenmevia.educategirl.ChildRegistration
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class ChildR_Adapter(var context: Context,
                    var tblData: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    /**
     * These three helpers are rebuilt on every getView call, so deleteRecord depends on getView
     * having run at least once before it uses dataProvider.
     */
    var global: Global? = null
    var validate: ValidateNew?=null

    var dataProvider: DataProvider? = null
    override fun getCount(): Int {
        return tblData!!.size
    }

    /**
     * Returns null here and 0 from getItemId, so row data is read from tblData by position only.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * A recycled view is reused when one is passed in, so every label, visibility and listener is
     * set again here for the current position.
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var v = view
        val vi = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (v == null) {
            v = View(context)
            v = vi.inflate(R.layout.childr_adapter, null)
        }
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context!!)
        validate = ValidateNew(context!!)
        val Tv_sno = v!!.findViewById<TextView>(R.id.Tv_sno)
        val Tv_date = v.findViewById<TextView>(R.id.Tv_date)
        val rowgrid = v.findViewById<TableRow>(R.id.rowgrid)
        val idbtnremove = v.findViewById<ImageView>(R.id.idbtnremove)
        // Position 0 shows serial number 1.
        Tv_sno.text=(i+1).toString()
        Tv_date.text=tblData.get(i).get("ChildName")
        rowgrid.setOnClickListener {
            global!!.uniqueChildRCode=tblData.get(i).get("UniqueChildRCode")
            // The host activity is finished before ChildRegistration starts, so it is no longer on
            // the back stack behind that screen.
            val i = Intent(context, ChildRegistration::class.java)
            (context as Activity).finish()
            context!!.startActivity(i)
        }
        // Visibility is reset first because a recycled view may still be INVISIBLE from an earlier
        // row.
        idbtnremove.visibility=View.VISIBLE
        // Removal is only offered for unedited records created today that have no attendance yet
        if(validate!!.getdateCurrent()==validate!!.dayndateConverterWithTime(tblData.get(i).get("CreateDate"))){
            // For a record created today, only Is_Edited equal to 1 hides the icon.
            if(validate!!.returnintValue(tblData.get(i).get("Is_Edited"))==1)
                idbtnremove.visibility=View.INVISIBLE
        }
        else
            idbtnremove.visibility=View.INVISIBLE

        var Query="Select Count(*) from tblChildAttendance where UniqueChildRCode='" + tblData.get(i).get("UniqueChildRCode") + "'"
        // Any count above 0 overrides the checks above and hides the icon, so a child with any
        // attendance row cannot be removed.
        if (dataProvider!!.getMaxRecord(Query)>0)
            idbtnremove.visibility=View.INVISIBLE
        // The listener captures position i, and deleteRecord reads tblData at that position when
        // Delete is pressed.
        idbtnremove.setOnClickListener {
            deleteRecord(i)
        }
        return v
    }

    fun deleteRecord(pos:Int)
    {
        var dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val factory = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val deleteDialogView = factory.inflate(R.layout.showpopup, null, false)
        // Tapping outside the dialog or pressing Close dismisses it without touching the database.
        dialog.setCanceledOnTouchOutside(true)
        dialog!!.setContentView(deleteDialogView)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnDelete = dialog.findViewById<Button>(R.id.btn_submit)
        val btnClose = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = context!!.resources.getString(R.string.deleterecord)
        btnClose.setOnClickListener { dialog!!.dismiss() }
        btnDelete.setOnClickListener {
            // The record is soft-deleted, with DeleteFlag set to 2 and Is_Edited reset to 0, and
            // the row stays in tblChildRegistration.
            var query="Update tblChildRegistration set Is_Edited=0, DeleteFlag=2 where UniqueChildRCode='" + tblData.get(pos).get("UniqueChildRCode") + "'"
            dataProvider!!.executeSql(query)
            // The context is then cast to AddChildRegistration to refill the grid, and any other
            // host would throw a ClassCastException here.
            dialog.dismiss()
            (context as AddChildRegistration).fillGrid()
        }
        dialog.show()
    }
}
