/*
 * Binds each child map in tblData to a row with serial number, child code, name, an absence
 * checkbox and a status text. Each getView call resets the row to the unchecked Present=1 look. It
 * then adds a listener that ties the status text and background to the checkbox. Last, it queries
 * tblChildAttendanceGKP through DataProvider, using the subject and date from the hosting
 * GKPSessionUpdateEdit and the village, school and level held by Global.
 */
package com.zenmevia.educategirl.gkpsessionupdate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Each map in tblData is read by the keys SRNumber, ChildName and UniqueChildRCode; getCount makes
 * one row per map.
 */
class GKPSessionAdapterEdit(var context: Context, var tblData: ArrayList<HashMap<String, String>>, var date:String) : BaseAdapter() {
    var global: Global? = null
    var validate: ValidateNew? = null
    var tblDataA:ArrayList<HashMap<String,String>> = ArrayList()
    var subjectID=0
    var attdate: String? = ""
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

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view: View? = convertView

        if (view == null) {
            view = View(context)
            // Inflated without a parent. A recycled convertView has its checkbox, status text and
            // row colour reset below before the stored state is applied.
            view = layoutInflater.inflate(R.layout.gkpupdate_adapter, null)

        }

        // These fields are overwritten on every bind, so they refer to the objects created for the
        // latest row.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val tblrow =view!!.findViewById<TableRow>(R.id.tblrow)

        val tvchildcode = view.findViewById<TextView>(R.id.tvchildcode)
        val tvname = view.findViewById<TextView>(R.id.tvchildname)
        val tvsrno = view.findViewById<TextView>(R.id.tvsrno)
        val tvstatus = view.findViewById<TextView>(R.id.tvstatus)

        val check = view.findViewById<CheckBox>(R.id.check1)


        tvsrno!!.setText(tblData[position].get("SRNumber"))


        check!!.setVisibility(View.VISIBLE)
        // The listener is cleared before the reset so that unchecking a recycled box does not fire
        // the handler left from its previous binding.
        check.setOnCheckedChangeListener(null)
        check.setChecked(false)
        tvstatus.setText("उपस्थित")
        tblrow!!.setBackgroundResource(R.color.white)
        tvname!!.text = tblData[position].get("ChildName")
        tvname!!.setTextColor(context.resources.getColor(R.color.Black))

        // setChecked(true) in the branches below also fires this handler, so a stored Present
        // value of 2 gets its light red background here, not in those branches.
        check!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (check!!.isChecked()) {
                tvstatus.setText("अनुपस्थित")
                tblrow!!.setBackgroundResource(R.color.lightred)
            }
            else
            {
                tvstatus.setText("उपस्थित")
                tblrow!!.setBackgroundResource(R.color.white)
            }
        }



        tvchildcode.text = tblData[position].get("UniqueChildRCode")
        tvname.text = tblData[position].get("ChildName")

        // The context must be a GKPSessionUpdateEdit, or these casts throw ClassCastException.
        // Subject and date are re-read on each bind.
        subjectID=(context as GKPSessionUpdateEdit).getsubjectID()
        attdate=(context as GKPSessionUpdateEdit).getattDate()

        // Matches only rows with DeleteFlag=1 for this child and the current subject and date, in
        // the village, school and GKP level held by Global.
        var present = "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='"+ global!!.getsGlobalVillage() +"' and UniqueChildRCode='"+ tblData[position].get("UniqueChildRCode")+"' and SchoolCode='"+ global!!.globalschoolcodeGKP+"' and Subject="+ subjectID +" and AttDate='"+attdate+"' and SchoolGKPLevel='"+ global!!.globalsGKPLevelID+"'"

        val tblDataPresent = ArrayList<HashMap<String,String>>()
        tblDataPresent.clear()
        tblDataPresent.addAll(dataProvider!!.getDynamicVal(present)!!)

        if(tblDataPresent.isNotEmpty())
        {
            // Only the first matching row is read. A Present value of 2 checks the box. Any other
            // value leaves the status text and checkbox as reset above.
            if(validate!!.returnintValue(tblDataPresent.get(0)["Present"])==1)
            {
                tvstatus.setText("उपस्थित")

            }
            else if(validate!!.returnintValue(tblDataPresent.get(0)["Present"])==2)
            {
                tvstatus.setText("अनुपस्थित")
                check!!.setChecked(true)
            }
        }
        else
        {
            // No record for this subject: fall back to the child's attendance in any subject on that date
            val present = "select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildRCode='" + tblData[position].get("UniqueChildRCode") + "' and SchoolCode='" + global!!.globalschoolcodeGKP + "' and Subject!=0 and AttDate='" + attdate + "' and SchoolGKPLevel='" + global!!.globalsGKPLevelID + "'"

            val tblDataPresent = ArrayList<HashMap<String, String>>()
            tblDataPresent.clear()
            tblDataPresent.addAll(dataProvider!!.getDynamicVal(present)!!)

            // Example: the child has no row for the current subject but has one for another
            // subject on that date with Present=2. The box is checked and the row turns light red.
            if (tblDataPresent.isNotEmpty()) {
                if (validate!!.returnintValue(tblDataPresent.get(0)["Present"]) == 1) {
                    tvstatus.setText("उपस्थित")

                } else if (validate!!.returnintValue(tblDataPresent.get(0)["Present"]) == 2) {
                    tvstatus.setText("अनुपस्थित")
                    check!!.setChecked(true)
                }
            }
        }

        return view
    }
}
