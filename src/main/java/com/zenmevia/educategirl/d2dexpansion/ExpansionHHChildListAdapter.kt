/*
 * Binds each map in tblData (a child record keyed by column name) to an hhchild_list_adapter row
 * that shows the child's name, age and gender. Tapping the name stores the row's UniqueCode in the
 * application-wide Global object, finishes the hosting activity and opens
 * ExpansionAddHHChildActivity. The delete icon opens a confirmation dialog that soft-deletes the
 * child in tblSurveyExpansion and then calls fillgrid on the host screen. The tap handler casts
 * context to Activity, and the delete handler casts it to AddNewHouseholdForExapnsionActivity, so
 * that screen must host the adapter.
 */
package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale

/**
 * Each map in tblData is read for the keys ChildName, Gender, Age, DobAsOnDate, UniqueCode and
 * IsEdited.
 */
class ExpansionHHChildListAdapter(var context: Context, var tblData:ArrayList<HashMap<String, String>>) : BaseAdapter() {

    /**
     * These three are null until the first getView call and are reassigned on every call after
     * that.
     */
    var global : Global?=null
    var dataProvider: DataProvider?=null
    var validate: ValidateNew?=null

    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * This method returns null and getItemId returns 0 for every position, so a caller must read
     * records from tblData directly.
     */
    override fun getItem(p0: Int): Any? {
        return null
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView
        // A recycled convertView is reused as it is, so every field and listener below is set
        // again on each bind.
        if (view == null) {
            view = View(context)
            view = layoutInflater.inflate(R.layout.hhchild_list_adapter, null)

        }
        val applicationContext: Context = context.getApplicationContext()
        global = applicationContext as Global

        dataProvider = DataProvider(this.context)
        validate = ValidateNew(this.context)

        val rowgrid = view.findViewById<TableRow>(R.id.rowgrid)
        val tvname = view.findViewById<TextView>(R.id.tvname)
        val tvage = view.findViewById<TextView>(R.id.tvage)
        val tvgender = view.findViewById<TextView>(R.id.tvgender)

        val ivdelete = view.findViewById<ImageView>(R.id.ivdelete)

        tvname.text = tblData[position]["ChildName"]
        // Gender codes 1, 2 and 3 map to fixed label strings, and any other value leaves the
        // gender text blank.
        tvgender.text = when (validate!!.returnintValue(tblData[position]["Gender"].toString())) {
            1 -> "\u092c\u093e\u0932\u0915"
            2 -> "\u092c\u093e\u0932\u093f\u0915\u093e"
            3 -> "\u091f\u094d\u0930\u093e\u0902\u0938\u091c\u0947\u0902\u0921\u0930"
            else -> ""
        }

        // The Age column is shown only when it parses to a positive number, so an Age of "0" shows
        // the DobAsOnDate text instead.
        val age = validate!!.returnintValue(tblData[position]["Age"].toString())
        if (age>0)
            tvage.text = tblData[position]["Age"]
        else
            tvage.text = tblData[position]["DobAsOnDate"]

        tvname.setOnClickListener {
            val intent = Intent(context, ExpansionAddHHChildActivity::class.java)
            // The intent carries no extras, so Global is the only place this handler passes the
            // selected child's code, and it is set before the screen is switched.
            global?.setUniqueCode(tblData[position]["UniqueCode"])
            (context as Activity).finish()
            context!!.startActivity(intent)
        }


        ivdelete.setOnClickListener {
            deleteRecord(position)
        }

        // INVISIBLE keeps the icon's space so the columns stay aligned, and the explicit VISIBLE
        // branch resets recycled rows that were hidden before.
        if(tblData.get(position).get("IsEdited")=="1") {
            ivdelete.visibility = View.INVISIBLE
        }else {
            ivdelete.visibility = View.VISIBLE
        }

        return view


    }


    /*PopUP for child delete */
    fun deleteRecord(pos: Int) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        // A ColorDrawable of 0 is fully transparent, so only the popup layout itself is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)

        tvheading.text =  context!!.resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener { dialog.dismiss() }

        // The child row is not removed; IsDeleted is set to 2 and IsEdited to 0, and the host's
        // fillgrid is called afterwards to rebuild the list.
        btn_submit.setOnClickListener {
            // quotes are doubled so the code stays a single SQL literal
            var sqlchild ="Update tblSurveyExpansion set IsDeleted=2,IsEdited=0 where UniqueCode='"+ tblData[pos]["UniqueCode"]?.replace("'", "''")+"'"
            // When no row has been bound yet, the update is skipped, but the dialog still closes
            // and fillgrid still runs.
            if (dataProvider != null) {
                dataProvider!!.executeSql(sqlchild)
            }
            dialog.dismiss()
            (context as AddNewHouseholdForExapnsionActivity).fillgrid()
        }

        dialog.show()


    }

    companion object {
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            // Starts from the difference in years and subtracts one if the later date falls before
            // the anniversary; for example, 2010-05-20 to 2020-05-19 gives 10, then 9, because the
            // months match and day 20 is after day 19.
            var diff: Int = b[Calendar.YEAR] - a[Calendar.YEAR]
            GregorianCalendar()
            if (a[Calendar.MONTH] > b[Calendar.MONTH] || a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]) {
                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            // The calendar uses Locale.US with the default time zone.
            val calendar: Calendar = Calendar.getInstance(Locale.US)
            calendar.setTime(date)
            return calendar
        }
    }
}
