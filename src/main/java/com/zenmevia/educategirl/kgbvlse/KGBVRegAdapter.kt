/*
 * Lists registered girls in a RecyclerView from rows of column-name maps and lets the user open or
 * remove each record. The DataProvider, ValidateNew and Global helpers are created in
 * onCreateViewHolder, so binding depends on at least one holder having been created first. Tapping
 * a name stores the girl's UniqueChildRCode in Global and switches to KGBVRegistration. The remove
 * icon appears only for rows created today, not yet edited and with no attendance rows. Confirming
 * removal flags the row in the database and asks the host KGBVGirlRegistration to reload the list.
 */
package com.zenmevia.educategirl.kgbvlse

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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class KGBVRegAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) : RecyclerView.Adapter<KGBVRegAdapter.ViewHolder>() {
    var dataProvider: DataProvider? = null
    var g: Global? = null
    var validate: ValidateNew? = null
    /**
     * The helpers are rebuilt each time a holder is inflated; onBindViewHolder and returnClass
     * dereference them with !!.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { val view = LayoutInflater.from(parent.context).inflate(R.layout.kgbvregadapter, parent, false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        g = context.applicationContext as Global
        return ViewHolder(view)
}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = tblData[position]
        holder.tvbalikaname.text = data["ChildName"]
        holder.tvfathername.text = data["FatherName"]
        holder.tvsrno.text = data["SRnumber"]
        // The numeric Class value is turned into a display label through the lookup table under
        // flag CL.
        holder.tvclass.text=returnClass(validate!!.returnintValue(data["Class"]),"CL")
        // The code is stored before the switch so KGBVRegistration can read it from Global; the
        // cast means context must be an Activity.
        holder.tvbalikaname.setOnClickListener { g!!.setUniqueGirlRCodeKGBV(data["UniqueChildRCode"])
        val intent = Intent(context, KGBVRegistration::class.java )
            (context as Activity).finish()
        context.startActivity(intent) }

        // Visibility is reset first because holders are recycled, so an INVISIBLE state from an
        // earlier row would otherwise carry over.
        holder.idbtnremove.visibility = View.VISIBLE
        // Removal is only offered on the creation day for records not yet edited
        if(validate!!.getdateCurrent()==validate!!.dayndateConverterWithTime(data["CreateDate"])){
            if(validate!!.returnintValue(data["Is_Edited"])==1){
                holder.idbtnremove.visibility = View.INVISIBLE
            }
        } else{
            holder.idbtnremove.visibility = View.INVISIBLE
        }

        // Any attendance row for this girl hides the remove icon, even when the date and edit
        // checks allowed it.
        val attendance="Select Count(*) from tblChildAttendanceLifeskillKGBV where UniqueChildRCode='"+data["UniqueChildRCode"]+"'"
        if(dataProvider!!.getMaxRecord(attendance)>0){
            holder.idbtnremove.visibility = View.INVISIBLE
        }

        // The position is captured at bind time and later indexes tblData when removal is
        // confirmed.
        holder.idbtnremove.setOnClickListener { deleteRecord(position)
        }
    }

    override fun getItemCount(): Int { return tblData.size
}
    class ViewHolder(ItemView: View): RecyclerView.ViewHolder(ItemView) {
        val tvbalikaname: TextView = itemView.findViewById(R.id.tvbalikaname)
        val tvfathername: TextView = itemView.findViewById(R.id.tvfathername)
        val tvclass: TextView = itemView.findViewById(R.id.tvclass)
        val tvsrno: TextView = itemView.findViewById(R.id.tvsrno)
        val idbtnremove = itemView.findViewById<ImageView>(R.id.idbtnremove)
    }

    /**
     * Runs a database query on every call and scans lookup codes 11, 12 and 13 for the given flag.
     * For value 12 it returns the Description of the row whose LookupCode is 12; with no match it
     * returns an empty string.
     */
    fun returnClass(value: Int, flag: String): String? {
        val sql = "Select * from mstLookup where LookupFlag = '" + flag +
                "' and LookupCode in (11,12,13) order by LookupCode"
        var lstdata = ArrayList<HashMap<String, String>>()
        lstdata = dataProvider!!.getDynamicVal(sql)
        var data: String? = ""
        for (i in 0 until lstdata.size) {
            if (value.toString() == lstdata[i]["LookupCode"].toString()) {
                data = lstdata[i]["Description"]
            }
        }
        return data
    }

    /**
     * Shows a confirmation popup built from the showpopup layout; tapping outside the popup or the
     * close button dismisses it with no change.
     */
    fun deleteRecord(pos:Int){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val mheading = dialog.findViewById(R.id.tvheading) as TextView
        val mbtn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val mbtn_close = dialog.findViewById(R.id.btn_close) as Button

        mheading.text = context.resources.getString(R.string.deleterecord)

        mbtn_close.setOnClickListener { dialog.dismiss() }
        mbtn_submit.setOnClickListener {
            // The row stays in the table with DeleteFlag set to 2 and Is_Edited reset to 0. After
            // the update the popup closes and the host activity reloads the list.
            val sql = "Update tblChildRegistrationBalsabhaKGBV set Is_Edited=0, DeleteFlag=2 where UniqueChildRCode='"+tblData[pos]["UniqueChildRCode"]+"'"
            dataProvider!!.executeSql(sql)
            dialog.dismiss()
            (context as KGBVGirlRegistration).recyclerView("")
        }

        dialog.show()
    }
}
