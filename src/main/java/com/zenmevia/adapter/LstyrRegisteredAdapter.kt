/*
 * Backs a list of last-year registered children, each a map of string columns whose keys contain
 * spaces, and lets the user pick one to map to the current registration. getView shows father
 * name, gender, child name and age, and tints the row whose Child Unique ID equals
 * LastyrChildCode. Tapping a name calls popup, which asks for confirmation. Confirming writes that
 * row's ID straight onto the hosting ChildRegistration and closes both the confirmation and
 * maindialog, so context must be that activity.
 */
package com.zenmevia.adapter

import android.annotation.SuppressLint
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

import java.util.ArrayList
import java.util.HashMap

class LstyrRegisteredAdapter(_context: Context, var tblData: ArrayList<HashMap<String, String>>, var LastyrChildCode: String?, var maindialog: Dialog) :
    BaseAdapter() {

    var context: Context = _context
    var global: Global? = null
    var dataProvider: DataProvider? = null


    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var gridViewAndroid: View
        // A recycled view is reused as is; background, listener and all four texts are reset
        // below, so no previous row's data stays visible.
        if (convertView == null) {
            gridViewAndroid = View(context)
            gridViewAndroid = inflater.inflate(R.layout.lstyearreg_adapter, null)
        } else {
            gridViewAndroid = convertView
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val t_fName = gridViewAndroid.findViewById<TextView>(R.id.tvfathername)
        val t_gender = gridViewAndroid.findViewById<TextView>(R.id.tvgender)
        val t_childName=gridViewAndroid.findViewById<TextView>(R.id.tvchildname)
        val t_age = gridViewAndroid.findViewById<TextView>(R.id.tvage)
        val row = gridViewAndroid.findViewById<TableRow>(R.id.rowgrid)

        // The empty-string test stops an unset code from highlighting rows whose Child Unique ID
        // is empty; matching rows get the orange background, the rest the default.
        if (LastyrChildCode!="" && LastyrChildCode == tblData[position]["Child Unique ID"]) {
            row.setBackground(context.resources.getDrawable(R.drawable.orangebg))
        } else {
            row.setBackground(context.resources.getDrawable(R.drawable.educatebackgd))
        }

        // Each bind replaces the listener so it captures the current position, not one from an
        // earlier use of the view.
        t_childName.setOnClickListener {
           popup(position)
        }

        // A missing key yields null, which leaves that TextView empty rather than failing.
        t_gender.text = tblData[position]["Gender"]
        t_fName.text = tblData[position]["Father Name"]
        t_childName.text = tblData[position]["Child Name"]
        t_age.text = tblData[position]["Age"]

        return gridViewAndroid
    }

    /**
     * Creates a new untitled dialog per tap; the transparent window background drops the default
     * frame around the inflated layout.
     */
    fun popup(position: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val t = dialog.findViewById<TextView>(R.id.txt_alert_message)
        t.text = "क्या आप इस बच्चे को मैप करना चाहते हैं?"
        val btnno = dialog.findViewById<Button>(R.id.btn_yes)
        // The btn_yes view assigns the row's Child Unique ID to the activity's property; the !!
        // throws if the row has no such key. Both dialogs then close.
        btnno.setOnClickListener {
            (context as ChildRegistration).LastyrChildCode = tblData[position]["Child Unique ID"]!!
            dialog.dismiss()
            maindialog.dismiss()
        }
        // The btn_no view only dismisses the confirmation, keeping the list open.
        val btnyes = dialog.findViewById<Button>(R.id.btn_no)
        btnyes.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

}
