/*
 * Fills a list with one row per child map, showing serial number, unique code, father's name,
 * child name and class. The class code is turned into text using the mstLookup ECL entries with
 * codes 7 to 10. The underlined select link clears Global.uniqueChildRCodeGKP and finishes the
 * current activity. It then opens ChildGKPRegistration with the child's details passed as extras,
 * with comeFrom and saveFrom both set to 2.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.ChildGKPRegistration
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R

import java.util.ArrayList
import java.util.HashMap

class GKPList_Adapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) : BaseAdapter() {
    var global: Global?=null
    var dataProvider: DataProvider?=null

    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView1: View?, parent: ViewGroup?): View {
        var convertView=convertView1
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            // Create a new view, if none are recycled.
            convertView=inflater.inflate(R.layout.gkplist_adapter, null)
        }
        // Global and DataProvider are rebuilt on each call; returnClass relies on dataProvider
        // having been set here first.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        val tvChildame: TextView = convertView!!.findViewById(R.id.tvChildame) as TextView
        val tvSrNumber: TextView = convertView.findViewById(R.id.tvSrNumber) as TextView
        val tvClass: TextView = convertView.findViewById(R.id.tvClass) as TextView
        val rlSummary = convertView.findViewById<TableRow>(R.id.rowgrid)
        val tvUniqueId = convertView.findViewById<TextView>(R.id.tvUniqueId)
        val tvFatherName = convertView.findViewById<TextView>(R.id.tvFatherName)
        val tvChooseGKP = convertView.findViewById<TextView>(R.id.tvChooseGKP)
        val content = SpannableString(context.getString(R.string.select_))
        // The span covers the whole text, from 0 to its length, so the entire label is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        tvChooseGKP.text = content
        tvSrNumber.text=tblData[position]["SRNO"]
        tvUniqueId.text=tblData[position]["UniqueChildCode"]
        tvFatherName.text=tblData[position]["FatherName"]
        tvChildame.text=tblData[position]["ChildName"]
        tvClass.text=returnClass(tblData[position]["Class"])



        tvChooseGKP.setOnClickListener({
            val intent=
                    Intent(context,ChildGKPRegistration::class.java)
            // This value is reset to empty before launching, and the child's identity is passed
            // through the extras below instead.
            global!!.uniqueChildRCodeGKP=""
            intent.putExtra(Constant.comeFrom,2)
            intent.putExtra(Constant.saveFrom,2)
            intent.putExtra(Constant.EnrollUID,tblData[position]["UniqueChildCode"])
            intent.putExtra(Constant.EnrollChild,tblData[position]["ChildName"])
            intent.putExtra(Constant.EnrollFather,tblData[position]["FatherName"])
            intent.putExtra(Constant.EnrollGender,tblData[position]["Gender"])
            intent.putExtra(Constant.EnrollClass,tblData[position]["Class"])
            intent.putExtra(Constant.EnrollSR,tblData[position]["SRNO"])
            intent.putExtra(Constant.EnrollCat,tblData[position]["Category"])
            (context as Activity).finish()
            (context as Activity).startActivity(intent)
        })
        return convertView
    }

    /**
     * Codes are compared as strings, so a Class of "8" matches LookupCode "8". A null lcode
     * becomes "null" and matches nothing, and codes outside 7–10 are not in the query, so both
     * return "".
     */
    fun returnClass(lcode: String?): String? {
        var className: String? = ""
        val listActivityFlag = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = " +
                "'ECL' and LookupCode in (7,8,9,10) order by LookupCode")
        for (i in listActivityFlag.indices) {
            if (lcode.toString() == listActivityFlag[i]["LookupCode"].toString()) {
                className = listActivityFlag[i]["Description"]
            }
        }
        return className
    }



}
