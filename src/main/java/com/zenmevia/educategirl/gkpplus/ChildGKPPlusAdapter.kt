/*
 * Renders each registration map as a grid row showing an underlined name, father's name, SR number
 * and class description. Tapping the name stores that child's code in Global and reopens the
 * registration screen for it. A remove icon appears only when the child has no active attendance,
 * was created today and has not been edited. Confirming removal soft-deletes the row and calls
 * back into the hosting AddGKPPlusChildRegistration to refill the grid, so the adapter must only
 * be used inside that activity.
 */
package com.zenmevia.educategirl.gkpplus

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import com.zenmevia.educategirl.Validate
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * Each map is one tblChildRegistrationGKPPlus row keyed by column name, as loaded by fillGrid.
 */
class ChildGKPPlusAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) : BaseAdapter() {
    lateinit var global: Global

    lateinit var dataProvider: DataProvider
    lateinit var validate: ValidateNew


    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        val Li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A recycled row is reused as is, so every text, visibility and listener below is reset on
        // each call to clear the previous row's values.
        if (convertView == null) {

            val view = View(context)
            convertView = Li.inflate(R.layout.childgkpplusadapter, null)

        }
        // These are reassigned on every call; returnClass and deleteRecord use the dataProvider
        // set here.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val tvChildame = convertView!!.findViewById(R.id.tvChildame) as TextView
        val tvfathername = convertView.findViewById(R.id.tvfathername) as TextView
        val tvSrNumber = convertView.findViewById(R.id.tvSrNumber) as TextView
        val tvClass = convertView.findViewById(R.id.tvClass) as TextView

        val mainrow = convertView.findViewById(R.id.rowgrid) as TableRow
        val tblremove = convertView.findViewById(R.id.tblremove) as TableRow
        val idbtnremove = convertView.findViewById(R.id.idbtnremove) as ImageView


        val content = SpannableString(tblData[position]["ChildName"])
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        tvChildame.setText(content)
        tvfathername.setText(tblData[position]["FatherName"])
        tvSrNumber.setText(tblData[position]["SRNumber"])
        tvClass.setText(returnClass(tblData[position]["Class"]))

        tvChildame.setOnClickListener {
            global.setUniqueChildRCodeGKPPlus(tblData[position]["UniqueChildRCode"])
            val intent = Intent(context, ChildGKPPlusRegistration::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        }
        // Counts active attendance rows for this child; any such row blocks removal.
        val cnr = dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus " +
                "where UniqueChildRCode='" + tblData[position]["UniqueChildRCode"] +"' and DeleteFlag=1")
        // All three conditions must hold. For example, a row created today with no attendance and
        // Is_Edited 0 shows the icon, while Is_Edited 1 or one attendance row hides it. INVISIBLE
        // keeps the icon's space in the row.
        if(cnr<=0 && Validate.getdateCurrent()==Validate.dayndateConverterWithTime(
                tblData[position]["CreateDate"])  && Validate.returnintValue(tblData[position]["Is_Edited"])!=1){
            idbtnremove.visibility = View.VISIBLE
        }
        else{
            idbtnremove.visibility = View.INVISIBLE
        }
        // The listener captures this call's position, so a recycled view deletes the row it
        // currently shows.
        idbtnremove.setOnClickListener {
            deleteRecord(position)
        }
        return convertView
    }

    /**
     * Despite the parameter name, this receives the row's Class value. It reads lookup codes 11 to
     * 13 on each call and returns the Description whose LookupCode matches. If nothing matches it
     * returns an empty string; a null class becomes "null", which matches no real code.
     */
    fun returnClass(createdBy: String?): String? {
        var status: String? = ""
        val itemIds = java.util.ArrayList<HashMap<String, String>>()
        //get class
        val classValue = "Select * from mstLookup where LookupFlag = 'CL' and LookupCode in (11,12,13) order by LookupCode"
        itemIds.clear()
        itemIds.addAll(dataProvider.getDynamicVal(classValue))
        for (i in itemIds.indices) {
            if (createdBy.toString() == itemIds[i]["LookupCode"].toString()) status = itemIds[i]["Description"]
        }
        return status
    }

    /**
     * Shows a confirmation dialog; tapping outside or close dismisses it with no change.
     */
    fun deleteRecord(position: Int) {
        val dialog = Dialog(context
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = li.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)


        // The transparent window background lets only the inflated popup layout show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        tvheading.text = context.resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener(View.OnClickListener {
            // Deletion is soft: DeleteFlag=2 removes the row from fillGrid's DeleteFlag=1 query,
            // and Is_Edited is reset to 0.
            val sql = "Update tblChildRegistrationGKPPlus set Is_Edited=0," +
                    " DeleteFlag=2 " +
                    "where UniqueChildRCode='" + tblData[position]["UniqueChildRCode"] + "'"
            dataProvider.executeSql(sql)
            dialog.dismiss()
            (context as AddGKPPlusChildRegistration).fillGrid()
        })

        dialog.show()
    }

}
