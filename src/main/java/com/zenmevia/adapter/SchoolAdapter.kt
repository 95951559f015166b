/*
 * Fills each school_list row with one school map from tblSchool, formatted as Name(DISECode-level
 * description). The level description comes from returnLevelname, which reads the SL rows of
 * mstLookup through the DataProvider that getView creates just before calling it.
 */
package com.zenmevia.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R

import java.util.ArrayList
import java.util.HashMap

class SchoolAdapter(var context: Context, var tblSchool: ArrayList<HashMap<String, String>>) :
    BaseAdapter() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var g: Global? = null
    var dataprovider: DataProvider? = null

    override fun getCount(): Int {
        return tblSchool.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, pConvertView: View?, parent: ViewGroup): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var convertView = pConvertView
        if (convertView == null) {
            convertView = View(context)
            convertView = layoutInflater.inflate(R.layout.school_list, null)
        }
        g = context.applicationContext as Global
        dataprovider = DataProvider(context)
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        val lblgirls = convertView.findViewById<View>(R.id.tvschool) as TextView
        // returnLevelname dereferences dataprovider with !!, so the assignment just before this
        // must come first.
        val varSchoolLevel = returnLevelname(tblSchool[position]["SchoolLevel"])
        // A key missing from the map shows as "null" through nullable string concatenation; for
        // example Name "A", DISECode "123" and description "X" give "A(123-X)".
        lblgirls.text = tblSchool[position]["Name"] + "(" + tblSchool[position]["DISECode"] + "-" + varSchoolLevel + ")"

        return convertView
    }

    fun returnLevelname(levelID: String?): String {
        var levelName = ""
        // Runs the lookup query once per bound row; every matching LookupCode overwrites
        // levelName, so the last match wins and a null or unknown levelID leaves an empty string.
        val lstlavName = dataprovider!!.getDynamicVal("select * from mstLookup where LookupFlag='SL'")
        for (i in lstlavName.indices) {
            if (lstlavName[i]["LookupCode"] == levelID) {
                levelName = lstlavName[i]["Description"]!!
            }
        }
        return levelName
    }


}
