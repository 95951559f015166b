/*
 * Shows target children from a list of string maps, where each map is one child with keys such as
 * ChildName, FathersName, Serial and EduationStatus. getView fills the text cells and turns the
 * numeric education status into a Hindi label. Tapping a child's name clears the current child
 * code on Global and copies the row's values, together with the camp name, into an Intent for
 * ChildRegistration. It then finishes the host activity and starts the registration screen.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.ChildRegistration
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

class CampTargetAdapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>, var TargetUniqueID: String, var maindialog: Dialog?, var campName:String) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Rows are read by index from tblData, so every position gets a null item and id 0.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View? {
        var view = view
        val li = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only a null view is inflated; a recycled row keeps its layout and is refilled below.
        if (view == null) {
            val convertView = View(context)
            view = li.inflate(R.layout.target_adapter, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val tvFatherName: TextView = view!!.findViewById(R.id.tvfathername)
        val tvage: TextView = view.findViewById(R.id.tvage)
        val tvgender: TextView = view.findViewById(R.id.tvedustatus)
        val tvserial: TextView = view.findViewById(R.id.tvuniquecode)
        val tvChildName: TextView = view.findViewById(R.id.tvchildname)
        val rowgrid: TableRow = view.findViewById(R.id.rowgrid)
        // Only the child-name cell is clickable, not the whole row.
        tvChildName.setOnClickListener {
            global!!.uniqueChildRCode = ""
            val intent = Intent(context, ChildRegistration::class.java)
            intent.putExtra("CampName",campName)
            intent.putExtra("ChildName", tblData[position]["ChildName"])
            intent.putExtra("FathersName", tblData[position]["FathersName"])
            // Both the Age extra and the age cell take the row's "Gender1" value.
            intent.putExtra("Age", tblData[position]["Gender1"])
            // Gender, education status and social category pass through returnintValue and go into
            // the Intent as ints; the other fields go in as the map's raw strings, which are null
            // when a key is absent.
            intent.putExtra("Gender", validate!!.returnintValue(tblData[position]["Gender"]))
            intent.putExtra("EducationStatus", validate!!.returnintValue(tblData[position]["EduationStatus"]))
            intent.putExtra("SocialCategory", validate!!.returnintValue(tblData[position]["SocialCategory"]))
            intent.putExtra("Serial",tblData[position]["Serial"])
            intent.putExtra("UniqueChildCode",tblData[position]["UniqueChildCode"])
            (context as Activity).finish()
            context.startActivity(intent)
        }
        tvFatherName.text = tblData[position]["FathersName"]
        tvChildName.text = tblData[position]["ChildName"]
        tvserial.text = tblData[position]["Serial"]
        tvage.text = tblData[position]["Gender1"]
        // Status codes 1 to 6 and 99 each map to a fixed label. Any other result, including
        // whatever returnintValue gives for a missing key, leaves the cell empty. For example, a
        // row whose code converts to 4 shows the fourth label in the chain.
        val eduationStatus = if (validate!!.returnintValue(tblData[position]["EduationStatus"])==1) "नामांकित" else {
            if (validate!!.returnintValue(tblData[position]["EduationStatus"])==2) "ड्रॉपआउट" else{
                if (validate!!.returnintValue(tblData[position]["EduationStatus"])==3)   { "अनामांकित"
                } else if (validate!!.returnintValue(tblData[position]["EduationStatus"])==4)   "आंगनवाड़ी"  else
                if (validate!!.returnintValue(tblData[position]["EduationStatus"])==5)   "नामांकित और उपस्थित"  else
                if (validate!!.returnintValue(tblData[position]["EduationStatus"])==6)   "नामांकित लेकिन कभी उपस्थित नहीं हुए"  else
                if (validate!!.returnintValue(tblData[position]["EduationStatus"])==99)   "निर्दिष्ट नहीं है"  else ""}
        }
        // tvgender holds the R.id.tvedustatus view, so the status label goes into that cell.
        tvgender.text = eduationStatus
        return view
    }


}
