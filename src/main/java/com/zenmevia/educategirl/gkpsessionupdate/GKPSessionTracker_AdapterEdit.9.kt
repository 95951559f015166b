package com.zenmevia.educategirl.gkpsessionupdate

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import java.util.ArrayList
import java.util.HashMap

class GKPSessionTracker_AdapterEdit(
    private val context: Context,
    private val tblDataA: ArrayList<HashMap<String, String>>,
    childattendanceList: ArrayList<Tbl_childattendance_gkp?>,
    private val dataProvider: DataProvider?,
    private val sDate: String,
    private val mainDialog: Dialog
) : BaseAdapter() {

    override fun getCount(): Int {
        return tblDataA.size
    }

    fun setDataChild(allChild: ArrayList<HashMap<String, String>>) {

        // tblDataA is the caller's list, not a copy, so clearing and refilling it also changes
        // that list.
        if (tblDataA.isNotEmpty()) {
            tblDataA.clear()
        }
        tblDataA.addAll(allChild)
        notifyDataSetChanged()
    }

    // Asks for confirmation, marks the record as deleted and refreshes the owning screen.
    fun deleteRecord(pos: Int, mainDialog: Dialog) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading: TextView = dialog.findViewById(R.id.tvheading)
        val btn_submit: Button = dialog.findViewById(R.id.btn_submit)
        val btn_close: Button = dialog.findViewById(R.id.btn_close)
        tvheading.text = context.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener {
            dialog.dismiss()
        }

        btn_submit.setOnClickListener {
            // The row is kept and only flagged with DeleteFlag=2, so it stays in
            // tblChildAttendanceGKP and is matched by its UniqueCode.
            var deleteChild = "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 " +
                    "where UniqueCode='" + tblDataA[pos]["UniqueCode"] + "'"
            // The screen refresh that follows casts context to GKPSessionTrackerNewEdit, so any
            // other host throws ClassCastException.
            dataProvider!!.executeSql(deleteChild)
            (context as GKPSessionTrackerNewEdit).showData()
            (context as GKPSessionTrackerNewEdit).setTotalRemaingChild()
            (context as GKPSessionTrackerNewEdit).fillGrid(sDate)
            dialog.dismiss()
            // This is the mainDialog parameter, which shadows the property, so it closes whichever
            // dialog the caller passed in.
            mainDialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Rows are not exposed through getItem or getItemId; read them from tblDataA by position.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0L
    }
}
