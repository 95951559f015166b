/*
 * Lists the children in tblData, one row each with serial number, code and name, plus a checkbox.
 * Checking the box turns the row light red and shows the label used for Present == 2. On each
 * bind, getView reads the subject and date from the hosting GKPSessionUpdate, so the context must
 * be that activity. It then looks up stored attendance in tblChildAttendanceGKP through
 * DataProvider, filtered by village, school and GKP level from Global and by the row's child code.
 * A record for the exact subject is preferred; failing that, any record on that date with a
 * nonzero subject is used. Checkbox changes are not written back to tblData or the database here.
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

class GKPSessionAdapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String
) : BaseAdapter() {

    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var attdate: String? = ""
    var tblDataA = ArrayList<HashMap<String, String>>()
    /**
     * Overwritten on every getView call with the activity's current subject.
     */
    var subjectID = 0
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view: View? = convertView

        // A view is inflated only when none is recycled; a recycled view still carries the
        // checkbox listener from its previous bind until it is replaced below.
        if (view == null) {
            view = View(context)
            view = mInflater.inflate(R.layout.gkpupdate_adapter, null)
        }

       // Global, DataProvider and ValidateNew are created again on every row bind.
       global = context.applicationContext as Global
        dataProvider= DataProvider(context)
        validate = ValidateNew(context)
        var tblrow = view!!.findViewById(R.id.tblrow) as TableRow
        var tvchildcode = view.findViewById(R.id.tvchildcode) as TextView
        var tvchildname = view.findViewById(R.id.tvchildname) as TextView
        var tvsrno = view.findViewById(R.id.tvsrno) as TextView
        var tvstatus = view.findViewById(R.id.tvstatus) as TextView
        var check1 = view.findViewById(R.id.check1) as CheckBox

        tvsrno.text = tblData[position].get("SRNumber")

        check1.visibility = View.VISIBLE
        // On a recycled view the earlier listener is still attached, so this reset fires it and
        // sets the row to white with the Present == 1 label.
        check1.isChecked = false
        tblrow.setBackgroundResource(R.color.white)
        tvchildname.text = tblData[position].get("ChildName")
        tvchildname.setTextColor(context.getResources().getColor(R.color.Black))

        // Setting isChecked later in this method also fires this listener, so a stored value of 2
        // colors the row light red as well.
        check1.setOnCheckedChangeListener { _, _ ->
            if (check1.isChecked) {
                tvstatus.text = "अनुपस्थित"
                tblrow.setBackgroundResource(R.color.lightred)
            } else {
                tvstatus.text = "उपस्थित"
                tblrow.setBackgroundResource(R.color.white)
            }
        }

        tvchildcode.text = tblData[position].get("UniqueChildRCode")
        tvchildname.text = tblData[position].get("ChildName")
        // A context that is not a GKPSessionUpdate makes these casts throw ClassCastException.
        subjectID=(context as GKPSessionUpdate).getsubjectID()
        attdate=(context as GKPSessionUpdate).getattDate()
        // The filter values are joined straight into the SQL text; Subject is compared as a number
        // and the other columns as quoted strings.
        var cursor2 =
            dataProvider!!.getDynamicVal("select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage()+"'"
                    +" and UniqueChildRCode='" + tblData[position].get("UniqueChildRCode")+"'"+
                    " and SchoolCode='" + global!!.getGlobalschoolcodeGKP() + "' and Subject="+ subjectID +" and AttDate='"+ attdate+"' and SchoolGKPLevel='" + global!!.getGlobalsGKPLevelID().toString() + "'");
        // Only the first matching record is read, even if several match.
        if (cursor2.isNotEmpty()) {
            if (validate!!.returnintValue(cursor2.get(0).get("Present")) == 1) {
                tvstatus.text = "उपस्थित"
            } else if (validate!!.returnintValue(cursor2.get(0).get("Present")) == 2) {
                tvstatus.text = "अनुपस्थित"
                // This fires the listener above, which sets the same label and the light-red
                // background.
                check1.isChecked = true
            }
        } else {

             // Fallback: any subject other than 0 on the same date, e.g. an entry saved under
             // another subject, gives this row its status.
             cursor2 =
                dataProvider!!.getDynamicVal("select * from tblChildAttendanceGKP where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage()+"'"
                        +" and UniqueChildRCode='" + tblData[position].get("UniqueChildRCode")+"'"+
                        " and SchoolCode='" + global!!.getGlobalschoolcodeGKP() + "' and Subject!=0 and AttDate='"+ attdate+"' and SchoolGKPLevel='" + global!!.getGlobalsGKPLevelID().toString() + "'");
            if (cursor2.isNotEmpty()) {
                if (validate!!.returnintValue(cursor2.get(0).get("Present")) == 1) {
                    tvstatus.text = "उपस्थित"
                } else if (validate!!.returnintValue(cursor2.get(0).get("Present")) == 2) {
                    tvstatus.text = "अनुपस्थित"
                    check1.isChecked = true
                }
            }
        }



        return view
    }

    /**
     * Rows are read directly from tblData, so the item and id lookups return null and 0.
     */
    override fun getItem(position: Int): Any? {
        return null
    }
    override fun getItemId(position: Int): Long {
        return 0L
    }
    override fun getCount(): Int {
        return tblData.size
    }
}
