/*
 * Binds each child-registration row map to a grid cell showing the underlined name, the SR number
 * and a class description looked up from mstLookup. Tapping the name stores the child's
 * UniqueChildRCode in Global and replaces the host activity with the registration form. The remove
 * icon is visible only when the child has no attendance rows. Removal asks for confirmation in a
 * dialog, marks the row DeleteFlag=2 and calls the host's fillGrid. The context is cast to
 * Activity, and for removal to AddGyanodayaChildRegistration, so the adapter only works hosted by
 * that screen.
 */
package com.zenmevia.educategirl.gyanodaya

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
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

class ChildGyanodayaAdapter(
    val context: Context?,
    val tblData: ArrayList<HashMap<String, String>>)
     : BaseAdapter() {

    var global: Global? = null
    var dataProvider: DataProvider? = null
    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Rows are reached directly through tblData[position], so item and id lookups are not used.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup?): View {
        val layoutInflater =
            this.context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView = recycledView
        // A recycled cell is reused as is; every field and listener below is rebound so it shows
        // the current position, not the previous one.
        if (convertView == null) {
            View(this.context)
            convertView = layoutInflater.inflate(R.layout.row_child_gyanodaya, null as ViewGroup?)
        }
        // global and dataProvider are set here on every bind, and returnClass and deleteRecord
        // depend on dataProvider, so they only work after at least one getView.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val tvChildame = convertView.findViewById<View>(R.id.tvChildame) as TextView
        val tvSrNumber = convertView.findViewById<View>(R.id.tvSrNumber) as TextView
        val tvClass = convertView.findViewById<View>(R.id.tvClass) as TextView
        val tblrow = convertView.findViewById<View>(R.id.rowgrid) as TableRow
        val tblRemove=convertView.findViewById<View>(R.id.tblremove) as TableRow
        val btnRemove= convertView.findViewById<View>(R.id.idbtnremove) as ImageView
        val content = SpannableString(tblData[position]["ChildName"])
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        tvChildame.text = content
        tvSrNumber.text = tblData[position]["SRNumber"]
        val  classvalue=tblData[position]["Class"]
        // The raw Class code, for example "9", is turned into its lookup description; the !!
        // throws if the row has no Class key.
        tvClass.text = returnClass(classvalue!!)
        tvChildame.setOnClickListener {
            this@ChildGyanodayaAdapter.global!!.uniqueChildRCodeGyanodya = tblData[position]["UniqueChildRCode"]
            val intent = Intent(this@ChildGyanodayaAdapter.context, ChildGyanodayaRegistration::class.java)
            (this@ChildGyanodayaAdapter.context as Activity).finish()
            (this@ChildGyanodayaAdapter.context as Activity).startActivity(intent)
        }

        // a child with attendance records cannot be removed
        val values=tblData[position]["UniqueChildRCode"]
        var count1 = dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceGyanodaya where " +
                "UniqueChildRCode='" +values+"'")

        // Both branches set visibility explicitly because a recycled cell keeps the previous
        // child's state; a count of 3 hides the icon but INVISIBLE keeps its space, while 0 shows
        // it.
        if (count1 > 0) {
            btnRemove.visibility = View.INVISIBLE

        }else{
            btnRemove.visibility = View.VISIBLE
        }


        btnRemove.setOnClickListener{
            deleteRecord(position)
        }

        return convertView
    }

    /**
     * Queries the class lookup rows for codes 8, 9 and 10 and compares each LookupCode as text
     * with id, keeping the last match. An unmatched id such as "11" returns the initial empty
     * string. The query runs once per bound cell.
     */
    fun returnClass(id: String) : String?{
        var className: String? = ""
        var tblData = ArrayList<HashMap<String, String>>()
        tblData = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and LookupCode in (8,9,10) order by LookupCode")
        for (i in tblData.indices) {
            if (id == tblData[i]["LookupCode"].toString()) {
                className = tblData[i]["Description"]
            }
        }
        return className
    }

    fun deleteRecord(position: Int) {

        val dialog = Dialog(
            this.context!!
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mInflater.inflate(R.layout.showpopup, null, false)
        // Tapping outside the dialog dismisses it with no change, the same as the close button.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(mView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnsubmit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btnClose = dialog.findViewById<View>(R.id.btn_close) as Button
        val tvHeading = dialog.findViewById<View>(R.id.tvheading) as TextView
        tvHeading.text=context.resources.getString(R.string.deleterecord)

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        btnsubmit.setOnClickListener {
            // The child code is read from the captured position when the user confirms, not when
            // the dialog opens.
            val values = tblData[position]["UniqueChildRCode"]

        // A soft delete: the row stays in the table with DeleteFlag=2, so the host's DeleteFlag=1
        // query no longer lists it, and Is_Edited is reset to 0.
        var updatequery="Update tblChildRegistrationGyanodaya set Is_Edited=0, DeleteFlag=2 where UniqueChildRCode='"+ values + "'"
            dataProvider!!.executeSql(updatequery)

            dialog.dismiss()
            (this@ChildGyanodayaAdapter.context as AddGyanodayaChildRegistration).fillGrid()
        }

        dialog.show()
    }

}
