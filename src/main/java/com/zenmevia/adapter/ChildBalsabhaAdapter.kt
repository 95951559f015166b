/*
 * Backs a list of child registration rows, each a map from column name to value, with one inflated
 * row view per entry. getView shows the name, father name, serial number and a class label looked
 * up in mstLookup, and decides whether the remove icon shows. Tapping a row stores the child's
 * UniqueChildRCode on the application Global and calls addChildReg on the hosting School_new. The
 * remove icon opens a confirm dialog whose submit flags the record in tblChildRegistrationBalsabha
 * and asks School_new to reload the grid. The helper fields are set in getView, so deleteRecord
 * and returnClass rely on a row having been bound first.
 */
package com.zenmevia.adapter

import android.app.Dialog
import android.content.Context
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
import com.zenmevia.educategirl.School_new
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * context must be a School_new whose application class is Global, because the row click, the
 * delete refresh and getView cast to these and throw ClassCastException otherwise.
 */
class ChildBalsabhaAdapter(var context: Context, var tblData:ArrayList<HashMap<String, String>>) :
    BaseAdapter() {
    var global: Global? = null
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * No item objects or ids are exposed, so callers read rows straight from tblData.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View? {
        lateinit var gridView: View
        if (view == null) {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            gridView = inflater.inflate(R.layout.childbalsabha_adapter, null)

        } else {
            gridView = view
        }

        // Reassigned on every bind, so these shared fields exist before returnClass and the click
        // handlers below use them.
        global = context?.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val tvBalikaName = gridView.findViewById<TextView>(R.id.tvbalikaname)
        val tvFatherName = gridView.findViewById<TextView>(R.id.tvfathername)
        val tvClass = gridView.findViewById<TextView>(R.id.tvclass)
        val tvSrNo = gridView.findViewById<TextView>(R.id.tvsrno)
        val rowgrid = gridView.findViewById<TableRow>(R.id.rowgrid)
        val btnRemove = gridView.findViewById<ImageView>(R.id.idbtnremove)

        // A missing key gives null, which the TextView shows as empty.
        tvBalikaName.text = tblData.get(position).get("ChildName")
        tvFatherName.text = tblData.get(position).get("FatherName")
        tvSrNo.text = tblData.get(position).get("SRnumber")
        // Class is turned into an int and matched against lookup codes 11 to 13; any other value
        // leaves the class cell blank.
        tvClass.text = returnClass(validate!!.returnintValue(tblData.get(position).get("Class")),"CL")

        rowgrid.setOnClickListener {
            // Stored on Global before addChildReg runs, so the selected child is already in place
            // when School_new handles the call.
            global!!.uniqueChildRCodeBalsabha=tblData.get(position).get("UniqueChildRCode")
            (context as School_new).addChildReg()
        }

        // The remove icon is hidden when the record was not created today, or was created today
        // but Is_Edited is 1. It is made visible first, since row views are reused.
        btnRemove.visibility = View.VISIBLE
        if(validate!!.getdateCurrent()==validate!!.dayndateConverterWithTime(tblData.get(position).get("CreateDate")))
        {
            if(validate!!.returnintValue(tblData.get(position).get("Is_Edited"))==1)
                btnRemove.visibility=(View.INVISIBLE)

        }
        else
        {
            btnRemove.visibility=(View.INVISIBLE)

        }
        //Restrict record delete if already exist in child attendance
        if (dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceLifeskill where UniqueChildRCode='" + tblData.get(
                position
            ).get("UniqueChildRCode") + "'" )>0) {
            // An attendance row in tblChildAttendanceLifeskill hides the icon whatever the date
            // checks above decided.
            btnRemove.visibility = View.INVISIBLE
        }
        // The listener is replaced on every bind, so a reused row view deletes the row it now
        // shows.
        btnRemove.setOnClickListener(View.OnClickListener {

           deleteRecord(position)

        })

        return gridView
    }
    fun deleteRecord(pos: Int){
        val openDialog = Dialog(context)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.showpopup, null, false)
        openDialog.setCanceledOnTouchOutside(true)
        openDialog.setContentView(dialogView)
        openDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvHeading = openDialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = openDialog.findViewById(R.id.btn_submit) as Button
        val btn_close = openDialog.findViewById(R.id.btn_close) as Button
        tvHeading.text = context.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { openDialog.dismiss() }
        btn_submit.setOnClickListener {
            var strsql=""
            // The row is kept and only marked with DeleteFlag=2 and Is_Edited=0.
            strsql = "Update tblChildRegistrationBalsabha set Is_Edited=0, DeleteFlag=2 where UniqueChildRCode='" + tblData.get(pos).get(
                "UniqueChildRCode"
            ) + "'"
            dataProvider!!.executeSql(strsql)
            // The grid is refilled after the update, so the flagged record's new state shows at
            // once.
            openDialog.dismiss()
            (context as School_new).fillGridBalsabha()
        }
        openDialog!!.show()
    }

    /**
     * Loads the lookup rows for Flag with codes 11, 12 and 13 and returns the Description whose
     * LookupCode text equals value, or an empty string when none match. For example, value 12
     * gives code 12's description, while value 7 gives "". If two rows match, the last one wins.
     */
    fun returnClass(value: Int, Flag: String): String? {
        val strsql1 =
            "Select * from mstLookup where LookupFlag = '" + Flag + "' and LookupCode in (11,12,13) order by LookupCode"
        var listData = ArrayList<HashMap<String, String>>()
        listData = dataProvider!!.getDynamicVal(strsql1)
        val numRowsAttendance = listData.size
        var textToReturn: String? = ""
        for (j in 0 until numRowsAttendance) {
            if (value.toString() == listData.get(j).get("LookupCode").toString()) {
                textToReturn =
                    listData.get(j).get("Description")
            }
        }
        return textToReturn
    }
}
