/*
 * Binds a list of child records, each a map of column names to strings, to rows that show the
 * child's name, a gender label and an age. On every row bind, getView refreshes the shared
 * helpers, fills the row's views and attaches two handlers. Tapping the name stores the row's
 * UniqueCode in the Global application object, closes the host activity and opens the child edit
 * screen. The delete icon opens a confirmation dialog that soft-deletes the record and asks the
 * host AddNewHouseholdForExapnsionActivityNew to refill its grid, so the adapter's context must be
 * that activity. A companion helper counts whole years between two dates.
 */
package com.zenmevia.educategirl.d2dexpnsionnew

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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale

class ExpansionHHChildListAdapterNew(var context: Context,var tblData:ArrayList<HashMap<String,String>>): BaseAdapter() {

    /**
     * These three fields are re-created on every getView call, so deleteRecord uses the
     * DataProvider from the most recent bind.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    override fun getCount() : Int {
        return tblData.size
    }

    /**
     * Items are not exposed through the adapter, so callers read tblData directly by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var vi = convertView
        // A layout is inflated only when no recycled row is passed in. Recycled rows get their
        // text, listeners and icon visibility overwritten below.
        if (vi == null) {
            vi = View(context)
            vi = inflater.inflate(R.layout.hhchild_list_adapter_new, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val rowgrid = vi.findViewById(R.id.rowgrid) as TableRow
        val tvname=vi.findViewById(R.id.tvname) as TextView
        val tvage=vi.findViewById(R.id.tvage) as TextView
        val tvgender = vi.findViewById(R.id.tvgender) as TextView
        val ivdelete=vi.findViewById(R.id.ivdelete) as ImageView

        tvname.text = tblData.get(position).get("ChildName")

         // Gender codes 1, 2 and 3 map to three fixed labels. Any other value, including one that
         // does not parse, leaves the label blank.
         if(validate!!.returnintValue(tblData.get(position).get("Gender").toString())==1)
             tvgender.text = "बालक"
        else if(validate!!.returnintValue(tblData.get(position).get("Gender").toString())==2)
             tvgender.text = "बालिका"
        else if(validate!!.returnintValue(tblData.get(position).get("Gender").toString())==3)
             tvgender.text = "ट्रांसजेंडर"
         else
             tvgender.text = ""

        // A positive Age is shown as stored. Otherwise, for example when Age is "0", the
        // DobAsOnDate text is shown in its place.
        if (validate!!.returnintValue(tblData.get(position).get("Age").toString()) > 0)
        tvage.text = tblData.get(position).get("Age")
          else
        tvage.text = tblData.get(position).get("DobAsOnDate")

        // The code is stored in Global before the activity closes, which lets the edit screen find
        // the child. The cast fails if the adapter was built with a non-Activity context.
        tvname.setOnClickListener {
            val intent = Intent(context, ExpansionAddHHChildActivityNew::class.java)
            global?.setUniqueCode(tblData.get(position).get("UniqueCode"))
            (context as Activity).finish()
            context.startActivity(intent)
        }

        ivdelete.setOnClickListener {
            deleteRecord(position)
        }

        // Rows with IsEdited "1" hide the delete icon. INVISIBLE keeps its space, so the columns
        // stay aligned. Any other value, or a missing key, shows the icon.
        if (tblData.get(position).get("IsEdited").equals("1")) {
            ivdelete.visibility = View.INVISIBLE
        }
        else {
            ivdelete.visibility = View.VISIBLE
        }



        return vi
    }

    /**
     * Shows a title-less confirmation popup for the row at pos. Nothing changes unless the submit
     * button is pressed.
     */
    fun deleteRecord(pos:Int)
    {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layoutInflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = layoutInflater.inflate(R.layout.showpopup,
            null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        // A transparent window background lets the popup layout's own shape show through.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading=dialog.findViewById(R.id.tvheading) as TextView
        val submit=dialog.findViewById(R.id.btn_submit) as Button
        val close=dialog.findViewById(R.id.btn_close) as Button

        tvheading.text = context.resources.getString(R.string.deleterecord)

        close.setOnClickListener {

            dialog.dismiss()
        }

        submit.setOnClickListener {

            // The record is flagged IsDeleted=2 with IsEdited=0, not removed, so it stays in the
            // table under the same UniqueCode.
            val sql="Update tblSurveyExpansionNew set IsDeleted=2,IsEdited=0 where UniqueCode='"+tblData.get(pos).get("UniqueCode")+"'"
            dataProvider?.executeSql(sql)
            // After the update, the host activity rebuilds its list, so the deleted child
            // disappears from view.
            dialog.dismiss()
            (context as AddNewHouseholdForExapnsionActivityNew).fillgrid()

        }
        dialog.show()
    }

    companion object {

        /**
         * Counts the full years from first to last. The calendar-year difference is reduced by one
         * when last's month and day fall before first's. For example, month 5 day 20 to month 5
         * day 19 ten years later gives 10 - 1 = 9, and day 20 gives 10.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
            GregorianCalendar()
            if (a[Calendar.MONTH] > b[Calendar.MONTH] ||
                a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]) {
                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            // The US locale keeps the calendar Gregorian regardless of the device locale. The
            // default time zone is still used.
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
    }

}
