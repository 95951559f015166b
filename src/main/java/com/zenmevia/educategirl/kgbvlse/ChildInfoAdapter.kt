/*
 * Binds a list of child rows to RecyclerView cards, but reads each child's details again from
 * tblChildRegistrationBalsabhaKGBV by its UniqueChildRCode instead of showing the passed-in row.
 * onCreateViewHolder inflates the card and also creates the shared validate, dataProvider and g
 * fields, so binding and returnClass rely on a holder having been created first. The class column
 * becomes text by looking up the stored class code among mstLookup rows with flag CL and codes 11
 * to 13. The remove icon is hidden on every bound card.
 */
package com.zenmevia.educategirl.kgbvlse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class ChildInfoAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) : RecyclerView.Adapter<ChildInfoAdapter.ViewHolder>() {
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    var g: Global? = null

    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {

        val tvbalikaname: TextView = itemView.findViewById(R.id.tvbalikaname)
        val tvfathername: TextView = itemView.findViewById(R.id.tvfathername)
        val tvclass: TextView = itemView.findViewById(R.id.tvclass)
        val tvsrno: TextView = itemView.findViewById(R.id.tvsrno)
        val idbtnremove: ImageView = itemView.findViewById(R.id.idbtnremove)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView = inflater.inflate(R.layout.kgbvregadapter, parent, false)
        // These are created again on every inflate, each time replacing the shared instances, and
        // binding uses whichever was set last.
        validate = ValidateNew(this.context)
        dataProvider = DataProvider(this.context)
        g = this.context.applicationContext as Global
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only UniqueChildRCode is read from the passed row; every value shown comes from the
        // query below.
        val itemcount = tblData[position]

        val cursor1 = dataProvider!!.getDynamicVal("Select * from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + itemcount["UniqueChildRCode"] + "'")

        // When no matching row exists, the text views are cleared.
        if (cursor1.size > 0) {
            holder.tvbalikaname.setText(cursor1[0]["ChildName"])
            holder.tvfathername.setText(cursor1[0]["FatherName"])
            holder.tvsrno.setText(cursor1[0]["SRnumber"])
            // The stored Class is turned into an int before the lookup; for example, an int of 12
            // shows the Description of the CL row with LookupCode 12, while a code outside 11 to
            // 13 shows an empty string.
            holder.tvclass.setText(returnClass(validate!!.returnintValue(cursor1[0]["Class"]), "CL"))
        } else {
            holder.tvbalikaname.setText("")
            holder.tvfathername.setText("")
            holder.tvsrno.setText("")
            holder.tvclass.setText("")
        }
        // The icon is hidden after either branch, so a recycled holder never keeps a visible
        // remove icon.
        holder.idbtnremove.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return tblData.size
    }
    /**
     * The CL lookup query runs on every call and all its rows are scanned, keeping the Description
     * of the last row whose LookupCode text equals value, so value 11 matches code "11". The
     * result is "" when no row matches.
     */
    fun returnClass(value: Int, flag: String): String? {
        val cursor: ArrayList<HashMap<String, String>>
        var lookupname: String? = ""
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' and " + "LookupCode in (11,12,13) order by LookupCode"
        val list = arrayListOf<String>()
        cursor = dataProvider!!.getDynamicVal(sql)
        for (i in 0 until cursor.size) {
            if (value.toString() == cursor[i]["LookupCode"].toString()) {
                lookupname = cursor[i]["Description"]
            }
        }
        return lookupname
    }

}
