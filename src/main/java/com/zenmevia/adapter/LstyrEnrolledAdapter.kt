/*
 * Backs a list of last-year enrolment rows, each a map of string columns read by key, and lets the
 * user pick one to map to the child being registered. getView fills each row with serial, old code
 * and name, and tints the row whose UniqueChildCode equals LastyrEnrollCode. Tapping a name opens
 * a confirmation dialog from popup. Confirming passes the row's codes, school name and class to
 * the hosting ChildRegistration and closes both the confirmation and maindialog, the dialog
 * holding this list, so context must be that activity.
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
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class LstyrEnrolledAdapter(_context: Context, var tblData: ArrayList<HashMap<String, String>>, var LastyrEnrollCode: String?, var maindialog: Dialog) :
    BaseAdapter() {

    var context: Context = _context
    var global: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * Like global and dataProvider, this is rebuilt on every getView call; popup reads validate,
     * which is already set because its dialog can only be opened from a bound row.
     */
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

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var gridViewAndroid: View
        // A recycled view is reused as is; every background, listener and text below is reset, so
        // nothing from its previous position lingers.
        if (convertView == null) {
            gridViewAndroid = View(context)
            gridViewAndroid = inflater.inflate(R.layout.lstyear_adapter, null)
        } else {
            gridViewAndroid = convertView
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate=ValidateNew(context)
        val t_sno = gridViewAndroid.findViewById<TextView>(R.id.tvsno)
        val t_uniquecode= gridViewAndroid.findViewById<TextView>(R.id.tvuniquecode)
        val t_childName=gridViewAndroid.findViewById<TextView>(R.id.tvchildname)

        val row = gridViewAndroid.findViewById<TableRow>(R.id.rowgrid)

        // The empty-string test keeps an unset code from highlighting rows whose UniqueChildCode
        // is also empty; matching rows get the orange background and all others the default one.
        if (LastyrEnrollCode!="" && LastyrEnrollCode == tblData[position]["UniqueChildCode"]) {
            row.setBackground(context.resources.getDrawable(R.drawable.orangebg))
        } else {
            row.setBackground(context.resources.getDrawable(R.drawable.educatebackgd))
        }

        // The listener captures this call's position, so it is replaced whenever a recycled view
        // is rebound to another row.
        t_childName.setOnClickListener {
           popup(position)
        }

        t_sno.text = tblData[position]["Serial"]
        t_uniquecode.text = tblData[position]["OldUniqueCode"]
        t_childName.text = tblData[position]["ChildName"]

        return gridViewAndroid
    }

    /**
     * Builds a fresh untitled dialog on each tap; the transparent window background removes the
     * default frame behind the inflated layout.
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
        // The btn_yes view commits the mapping: the unique and old codes go to ChildRegistration
        // first, then school and class, with the class text turned into an int by returnintValue,
        // before both dialogs are dismissed.
        btnno.setOnClickListener {
            (context as ChildRegistration).setLastyrEnrollCodeByCode(tblData[position]["UniqueChildCode"],tblData[position]["OldUniqueCode"])
            (context as ChildRegistration).setSchoolClass(tblData[position]["SchoolName"],validate!!.returnintValue(tblData[position]["Class"]))
            dialog.dismiss()
            maindialog.dismiss()
        }
        // The btn_no view only closes the confirmation, leaving the list dialog open for another
        // choice.
        val btnyes = dialog.findViewById<Button>(R.id.btn_no)
        btnyes.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

}
