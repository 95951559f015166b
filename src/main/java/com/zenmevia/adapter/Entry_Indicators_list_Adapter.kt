/*
 * Fills a list with one row per map in data, reading the keys ICName, Serial, Designation and
 * UniqueCode. Each row shows the name and serial, and the designation code is turned into text
 * through the mstLookup rows flagged INP. Tapping a row stores its UniqueCode in Global, finishes
 * the current activity and opens EntryIndicators. The remove icon opens a confirm dialog that
 * deletes the matching mstInfluencerProfile row and calls showGrid on the host, so the adapter's
 * context must be an EntryIndicators_Activity_list.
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
import com.zenmevia.educategirl.EntryIndicators
import com.zenmevia.educategirl.EntryIndicators_Activity_list
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class Entry_Indicators_list_Adapter(val context: Context, val data: ArrayList<HashMap<String, String>>) : BaseAdapter() {
    /**
     * These helpers are assigned on every getView call, so deleteRecord and returnDesignation only
     * work after at least one row has been drawn.
     */
    var global: Global?=null
    var validate: ValidateNew?=null
    var dataProvider: DataProvider?=null

    override fun getCount(): Int {
        return data.size

    }

    override fun getItem(position: Int): Any? {
        return null

    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView1: View?, parent: ViewGroup?): View {
        var convertView=convertView1
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A view is inflated only when the list has none to recycle. Every field below is
        // rewritten on each call, so a reused row keeps no values from its previous position.
        if (convertView == null) {
            val listView: View
            listView = inflater.inflate(R.layout.entry_list_adapter, null)
            convertView = listView
        }

        validate = ValidateNew(context)
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val rlSummary = convertView.findViewById<TableRow>(R.id.rowgrid)
        val tvSlNo = convertView.findViewById<TextView>(R.id.Tv_sno)
        val tvId = convertView.findViewById<TextView>(R.id.Tv_id)
        val tvDate = convertView.findViewById<TextView>(R.id.Tv_date)
        val btnRemove = convertView.findViewById<ImageView>(R.id.idbtnremove)
        tvSlNo.text=data[position]["ICName"]
        tvId.text=data[position]["Serial"]
        // The stored designation code is converted to an int and matched against LookupCode; for
        // example, "3" becomes 3 and shows the Description of the INP entry whose code also
        // converts to 3.
        tvDate.text=returnDesignation(validate!!.returnintValue(data[position]["Designation"]!!))


        rlSummary.setOnClickListener {
            // No extras are put on the intent, so EntryIndicators reads the selected record from
            // this Global value.
            global!!.setiUniqueCode(data[position]["UniqueCode"])
            val intent= Intent(context,EntryIndicators::class.java)
            (context as Activity).finish()
            (context as Activity).startActivity(intent)

        }
        btnRemove.setOnClickListener {
            deleteRecord(position)
        }
        // Records that were already edited cannot be removed
        if(dataProvider!!.getMaxRecord("Select IsEdited from mstInfluencerProfile where UniqueCode='"+data[position]["UniqueCode"] +"'")==1){
            btnRemove.visibility=View.INVISIBLE
        } else {
            // Both branches set visibility because rows are recycled; a row reused from an edited
            // record would otherwise stay hidden.
            btnRemove.visibility=View.VISIBLE
        }

        return convertView
    }

    /**
     * pos indexes data; nothing is deleted until the user confirms in the popup.
     */
    fun deleteRecord(pos:Int) {

        val deleteDialog = Dialog(context)
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val infalter = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = infalter.inflate(R.layout.showpopup, null, false)
        deleteDialog.setCanceledOnTouchOutside(true)
        deleteDialog.setContentView(promptView)
        deleteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading = deleteDialog.findViewById<TextView>(R.id.tvheading)
        val btnSubmit=deleteDialog.findViewById<Button>(R.id.btn_submit)
        val btnClose=deleteDialog.findViewById<Button>(R.id.btn_close)
        tvHeading.text= context.resources.getString(R.string.deleterecord)

        btnClose.setOnClickListener({    deleteDialog.dismiss() })


        btnSubmit.setOnClickListener(  {
            // The record is removed by its UniqueCode, then the host activity rebuilds the list
            // with showGrid so the deleted row disappears.
            val strDeleteQurey= "Delete from mstInfluencerProfile where UniqueCode='"+data[pos]["UniqueCode"]+"'"
            dataProvider!!.executeSql(strDeleteQurey)
            deleteDialog .dismiss()
            (context as EntryIndicators_Activity_list).showGrid()
        })

        deleteDialog.show()

    }
    /**
     * All INP lookups are read on every call and the loop never breaks, so the last matching entry
     * wins; with no match the result stays "".
     */
    fun returnDesignation(lcode: Int): String? {
        var designation: String? = ""
        var list = ArrayList<HashMap<String, String>>()
        list = dataProvider!!.getDynamicVal("select * from mstLookup where LookupFlag='INP'")
        for (i in list.indices) {
            if (lcode == validate!!.returnintValue(list[i]["LookupCode"]!!))
                designation = list[i]["Description"]
        }
        return designation
    }

}
