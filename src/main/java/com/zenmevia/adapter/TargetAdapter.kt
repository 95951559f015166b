/*
 * Lists candidate children as rows showing father's name, child name and serial, and lets the user
 * pick one to map. getView binds each row from the tblData maps and marks the row whose
 * UniqueChildCode equals targetUniqueID. Tapping a child name opens a confirmation popup. On Yes,
 * the popup passes the child's code, its village's SurveyNo and its Serial back to the hosting
 * ChildRegistration activity, then closes itself and maindialog. dataProvider is only created in
 * getView, so popup relies on a row having been bound first.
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
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.ChildRegistration
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

/**
 * Each map in tblData needs the keys FathersName, ChildName, Serial, UniqueChildCode and
 * VillageCode, and maindialog is dismissed together with the popup once a child is chosen.
 */
class TargetAdapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>,var targetUniqueID:String?,var maindialog:Dialog) : BaseAdapter() {
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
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
        convertView = if (convertView == null) {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = View(context)
            inflater.inflate(R.layout.target_adapter, null)
        } else {
            convertView
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val tvfathername = convertView.findViewById<TextView>(R.id.tvfathername)
        val tvuniquecode = convertView.findViewById<TextView>(R.id.tvuniquecode)
        val tvchikdname = convertView.findViewById<TextView>(R.id.tvchildname)
        val tbgrid = convertView.findViewById<TableRow>(R.id.rowgrid)
        // Highlight the row of the child that is currently mapped
        if (targetUniqueID!="" && targetUniqueID==tblData[position].get("UniqueChildCode")) {
            // Both branches set the background because a recycled row view would otherwise keep
            // the previous row's drawable.
            tbgrid.background=context.resources.getDrawable(R.drawable.orangebg)
        } else {
            tbgrid.background=context.resources.getDrawable(R.drawable.educatebackgd)
        }
        // The listener is reattached on every bind, so a recycled view opens the popup for its
        // current position.
        tvchikdname.setOnClickListener{
            popup(position)
        }
        tvfathername.text = tblData.get(position)["FathersName"]
        tvchikdname.text = tblData.get(position)["ChildName"]
        tvuniquecode.text = tblData.get(position)["Serial"]
        return convertView
    }
    fun popup(position:Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message =dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text="क्या आप इस बच्चे को मैप करना चाहते हैं?"
        val btn_yes=dialog.findViewById<Button>(R.id.btn_yes)

        // SurveyNo is queried when the popup opens rather than when Yes is tapped; single quotes
        // in VillageCode are doubled so the value stays inside the SQL string literal.
        val SurveyNo=dataProvider!!.getRecord("Select SurveyNo from mst5Village where VillageCode='"+tblData.get(position).get("VillageCode")?.replace("'", "''")+"'")
        // Requires context to be a ChildRegistration and the row to contain UniqueChildCode and
        // Serial, otherwise the casts and !! throw.
        btn_yes.setOnClickListener {
                (context as ChildRegistration).setTargetUniqueIDByCode(tblData.get(position).get("UniqueChildCode")!!)
                (context as ChildRegistration).setUniqueID(SurveyNo, tblData.get(position).get("Serial")!!)
                dialog.dismiss()
                maindialog.dismiss()

            }

            val btn_no =dialog.findViewById<Button>(R.id.btn_no)
            btn_no.setOnClickListener{

                dialog.dismiss()
            }

        dialog.show()
    }
}
