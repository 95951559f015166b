package com.zenmevia.adapter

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
import com.zenmevia.educategirl.GKPSessionTrackerNew
import com.zenmevia.educategirl.R

class GKPSessionTracker_Adapter : BaseAdapter() {
    private var context: Context? = null
    private var tblDataA = ArrayList<HashMap<String, String>>()
    private var dataProvider: DataProvider? = null
    private var date: String? = null

    // Asks for confirmation, then marks the record as deleted and refreshes the session screen.
    fun deleteRecord( pos: Int,mainDialog: Dialog) {

        val dialog1 = Dialog(context)
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)
        // Tapping outside closes the prompt without deleting anything.
        dialog1.setCanceledOnTouchOutside(true)
        dialog1.setContentView(dialogView)
        val window =
            dialog1.window
        // The transparent window lets the popup layout's own background show instead of the
        // default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog1.findViewById<View>(R.id.tvheading) as TextView
        val btnSubmit = dialog1.findViewById<View>(R.id.btn_submit) as Button
        val btnClose = dialog1.findViewById<View>(R.id.btn_close) as Button
        tvheading.text=context!!.resources.getString(R.string.deleterecord)

        btnClose.setOnClickListener {
            dialog1.dismiss()
        }

        btnSubmit.setOnClickListener {
            var query =
                "Update tblChildAttendanceGKP set DeleteFlag=2,Is_Edited=0 where UniqueCode='"+tblDataA[0]["UniqueCode"]?.replace("'", "''")+"'"
            // The update runs before the refresh calls so they read the changed row; context must
            // be GKPSessionTrackerNew or the casts throw.
            dataProvider!!.executeSql(query)
            (context as GKPSessionTrackerNew).showData()
            (context as GKPSessionTrackerNew).setTotalRemaingChild()
            (context as GKPSessionTrackerNew).fillGrid(date)
            dialog1.dismiss()
            // Closes the dialog that opened this prompt as well.
            mainDialog.dismiss()
        }

        dialog1.show()
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

}
