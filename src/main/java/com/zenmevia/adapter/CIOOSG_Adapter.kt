/*
 * Lists OOSG activity records as numbered rows that show each record's activity date and time, and
 * lets the user open a record or soft-delete it. getView binds each row by its position in OOSG.
 * Tapping a row stores that record's unique code on the application-wide Global object, finishes
 * the host activity and starts GirlsIdentification. The remove icon opens a confirm dialog through
 * deleteRecord, which flags the record and its child rows as deleted and then asks AddCIOOSGScreen
 * to refill its grid.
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
import com.zenmevia.educategirl.AddCIOOSGScreen
import com.zenmevia.educategirl.GirlsIdentification
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.tblOOSG
import com.zenmevia.utility.ValidateNew

class CIOOSG_Adapter(val context: Context, val OOSG:ArrayList<tblOOSG>) : BaseAdapter() {
    /**
     * These three helpers are reassigned on every getView call; deleteRecord uses them, and it can
     * only run from a remove icon on a row that getView has already bound.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    override fun getCount(): Int {
        return OOSG.size
    }

    /**
     * Every position gets a null item and id 0; rows read the OOSG list directly by index instead.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {
        var view = view
        val li = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled view is reused unchanged, and only a null view leads to inflating a new row
        // layout.
        if (view == null) {
            val convertView = View(context)
            view = li.inflate(R.layout.cioosg_adapter, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate=ValidateNew(context)
        val sno: TextView = view!!.findViewById(R.id.Tv_sno)
        val date: TextView = view.findViewById(R.id.Tv_date)
        val rowgrid: TableRow = view.findViewById(R.id.rowgrid)
        val btnremove: ImageView = view.findViewById(R.id.idbtnremove)
        // The listener captures this call's position, and rebinding a recycled view replaces it,
        // so a tap always targets the row currently shown.
        btnremove.setOnClickListener { deleteRecord(i) }
        // Serial numbers start at 1, so position 0 shows "1".
        sno.text = (i+1).toString()
        date.text =validate!!.dayndateConverterWithTime(OOSG[i].activityDate)
        rowgrid.setOnClickListener {
            global!!.uniqueOOSGCode=OOSG[i].uniqueOOSGCode
            val intent = Intent(context, GirlsIdentification::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        }
        // Removal is only offered on the activity's own date and while no verification exists for it
        val serverDate= validate!!.dayndateConverterWithTimeDownload(dataProvider!!.getRecord("Select ActivityDate from tblOOSG where UniqueOOSGCode='"+OOSG[i].uniqueOOSGCode+"'"))
        // Visibility is reset first because a recycled view may still be INVISIBLE from the row it
        // showed before.
        btnremove.visibility = View.VISIBLE
        // The stored ActivityDate, reformatted, must equal the date from getdate; any other date
        // hides the icon.
        if (serverDate!=validate!!.getdate())
            btnremove.visibility = View.INVISIBLE
        // Any count above zero of verification rows with DeleteFlag=0 for this code also hides the
        // icon.
        if (dataProvider!!.getMaxRecord("Select count(*) from tblVerification where UniqueOOSGCode='"+OOSG[i].uniqueOOSGCode+"' and DeleteFlag=0")>0)
            btnremove.visibility = View.INVISIBLE
        return view
    }
    fun deleteRecord(pos: Int) {
        // The dialog has no title and a transparent window background; Close or a touch outside
        // dismisses it without changing data.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v=inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        tvheading.text = context.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // Deletion is soft: child rows and then the parent row get DeleteFlag=2 and
            // Is_Edited=0, and no rows are removed from either table.
            val updatetblChild="Update tblChildOOSG set Is_Edited=0, DeleteFlag=2 where UniqueOOSGCode='"+
                    OOSG[pos].uniqueOOSGCode + "'"
            val updatetblOOSG="Update tblOOSG set Is_Edited=0, DeleteFlag=2 where UniqueOOSGCode='"+
                    OOSG[pos].uniqueOOSGCode + "'"
            dataProvider!!.executeSql(updatetblChild)
            dataProvider!!.executeSql(updatetblOOSG)
            // Refilling the grid casts context to AddCIOOSGScreen, so this adapter must be hosted
            // by that activity.
            dialog.dismiss()
            (context as AddCIOOSGScreen).fillgrid()
        }
        dialog.show()
    }
}
