/*
 * Backs the child list of the hosting AddGKPChildRegistration screen, with one row per column-name
 * map in tblData. getView underlines the child's name, shows the serial number and a class label
 * from mstLookup codes 7 to 10, and colours the row by its NewRecord value. The remove icon shows
 * only for children with no rows in tblChildAttendanceGKP. Tapping the name stores
 * UniqueChildRCode on Global and replaces this activity with ChildGKPRegistration. The remove icon
 * opens a confirm dialog whose submit flags the record in tblChildRegistrationGKP and calls the
 * host's fillGrid. global, validate and dataProvider are set in getView and are read by the other
 * methods afterwards.
 */
package com.zenmevia.adapter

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
import com.zenmevia.educategirl.AddGKPChildRegistration
import com.zenmevia.educategirl.ChildGKPRegistration
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Both arguments are nullable, but a null list throws NullPointerException in getCount and a null
 * context throws in getView. context must also be an Activity, and for the delete refresh an
 * AddGKPChildRegistration, or the casts throw.
 */
class ChildGKP_Adapter(val context: Context?, val tblData:ArrayList<HashMap<String, String>>?) :
    BaseAdapter() {
    var global: Global? = null
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null

    override fun getCount(): Int {
        return tblData!!.size
    }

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
            gridView = inflater.inflate(R.layout.childgkp_adapter, null)

        } else {
            gridView = view
        }

        // Refreshed on each bind, so returnClass and the click and delete handlers read fields set
        // by the latest getView.
        global = context!!.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context!!)
        val tvChildName = gridView.findViewById<TextView>(R.id.tvChildame)
        val tvSrNumber = gridView.findViewById<TextView>(R.id.tvSrNumber)
        val tvClass = gridView.findViewById<TextView>(R.id.tvClass)
        val rowgrid = gridView.findViewById<TableRow>(R.id.rowgrid)
        val tblremove = gridView.findViewById<TableRow>(R.id.tblremove)
        val btnRemove = gridView.findViewById<ImageView>(R.id.idbtnremove)

        val htmlContent = tblData!!.get(position).get("ChildName")
        // The whole name, from index 0 to its length, is underlined to mark it as the tappable
        // part of the row.
        val spanned = SpannableString(htmlContent)
        spanned.setSpan(UnderlineSpan(), 0, spanned.length, 0)
        tvChildName.text = spanned
        tvSrNumber.text = tblData!!.get(position).get("SRNumber")
        // Class is passed as text, so a null or unmatched value yields an empty cell.
        tvClass.text = returnClass(tblData!!.get(position).get("Class"))

        tvChildName.setOnClickListener(View.OnClickListener {
            global!!.uniqueChildRCodeGKP= tblData!!.get(position).get("UniqueChildRCode")    /*Refresh unique id of the child selected for modification*/
            // The list activity is finished before the form starts, so it is not left on the back
            // stack; the launch still works because finish only schedules the activity's
            // destruction.
            var i2 = Intent(context, ChildGKPRegistration::class.java)
            i2.putExtra(Constant.comeFrom, 0)
            i2.putExtra(Constant.saveFrom, validate!!.returnintValue(tblData!!.get(position).get("NewRecord")))
            (context as Activity).finish()
            (context as Activity).startActivity(i2)
        })
        //Restrict record delete if already exist in child attendance
        if (dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceGKP where UniqueChildRCode='" + tblData!!.get(
                position
            ).get("UniqueChildRCode") + "'" )>0) {
            // Visibility is set in both branches because a recycled row may carry the previous
            // row's state.
            btnRemove.visibility = View.INVISIBLE
        }
        else{
            btnRemove.visibility = View.VISIBLE
        }

        // Re-set on every bind, so the captured position always matches the row the view now
        // shows.
        btnRemove.setOnClickListener(View.OnClickListener {
            deleteRecord(position)
        })


        // NewRecord "0" and "3" get the yellow row and "2" the orange row, and in those three
        // cases the remove cell gets educatebackgd. Any other value, null included, gives the row
        // educatebackgd and leaves tblremove's background as it was.
        if (tblData!!.get(position).get("NewRecord") == "0") {
            rowgrid.setBackground(context!!.resources.getDrawable(R.drawable.yellowbg))
            tblremove.setBackground(context!!.resources.getDrawable(R.drawable.educatebackgd))
        } else {
            if (tblData!!.get(position).get("NewRecord") == "3") {
                rowgrid.setBackground(context!!.resources.getDrawable(R.drawable.yellowbg))
                tblremove.setBackground(context!!.resources.getDrawable(R.drawable.educatebackgd))
            } else if (tblData!!.get(position).get("NewRecord") == "2") {
                rowgrid.setBackground(context!!.resources.getDrawable(R.drawable.orangebg))
                tblremove.setBackground(context!!.resources.getDrawable(R.drawable.educatebackgd))
            } else {
                rowgrid.setBackground(context!!.resources.getDrawable(R.drawable.educatebackgd))
            }
        }


        return gridView
    }

    /**
     * Loads the CL lookup rows 7 to 10 and returns the Description whose LookupCode text equals
     * value, otherwise "". For example, "9" returns code 9's description, while null becomes
     * "null" through toString and matches nothing. If two rows match, the last one wins.
     */
    fun returnClass(value: String?): String? {
        var listData1 = ArrayList<HashMap<String, String>>()
        listData1 = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and LookupCode in (7,8,9,10) order by LookupCode")
        val numRowsAttendance = listData1.size
        var textToReturn: String? = ""
        for (j in 0 until numRowsAttendance) {
            if (value.toString() == listData1.get(j).get("LookupCode").toString()) {
                textToReturn = listData1.get(j).get("Description")
            }
        }
        return textToReturn
    }
    /**
     * Builds a confirm popup from showpopup; btn_close or a tap outside dismisses it and leaves
     * the record untouched.
     */
    fun deleteRecord(pos: Int){
        val openDialog = Dialog(context!!)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.showpopup, null, false)
        openDialog.setCanceledOnTouchOutside(true)
        openDialog.setContentView(dialogView)
        openDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvHeading = openDialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = openDialog.findViewById(R.id.btn_submit) as Button
        val btn_close = openDialog.findViewById(R.id.btn_close) as Button
        tvHeading.text = context!!.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { openDialog.dismiss() }
        btn_submit.setOnClickListener {
            var strsql=""
            // Marks the registration with DeleteFlag=2 and Is_Edited=0 rather than removing the
            // row.
            strsql = "Update tblChildRegistrationGKP set Is_Edited=0, DeleteFlag=2 where UniqueChildRCode='" + tblData!!.get(pos).get(
                "UniqueChildRCode"
            ) + "'"
            dataProvider!!.executeSql(strsql)
            // The dialog closes before fillGrid, so the host reloads its list from the updated
            // table.
            openDialog.dismiss()
            (context as AddGKPChildRegistration).fillGrid()

        }
        openDialog!!.show()
    }


}
