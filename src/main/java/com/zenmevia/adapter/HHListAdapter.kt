/*
 * Turns a list of household rows into list rows that show the household number, the father's name
 * and how many tblSurvey records point to that household. Tapping the number saves the household's
 * UniqueCode in the application Global, clears the SurveyTimeStart preference and swaps the
 * current activity for Household. The delete icon appears only for households created on the
 * current date. Confirming a delete soft-deletes the household and its survey rows, then calls
 * fillgrid on the hosting HouseholdList activity, so the context must be that activity.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.Household
import com.zenmevia.educategirl.HouseholdList
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class HHListAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>?>?) : BaseAdapter() {
    /**
     * These helpers start as null and are rebuilt in every getView call, so deleteRecord expects
     * at least one row to have been bound already.
     */
    var dataProvider: DataProvider? = null

    var global: Global? = null

    var validate: ValidateNew? = null

    override fun getCount(): Int {
        return tblData!!.size
    }

    /**
     * Rows are reached only by position in tblData; no item objects or stable ids are exposed.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(pos: Int, cnvtView: View?, prnt: ViewGroup?): View {
        var convertView = cnvtView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null)
            convertView = inflater.inflate(R.layout.hh_list_adapter, null)


        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val tv_HHNo = convertView!!.findViewById<View>(R.id.tvhhno) as TextView
        val tv_Father= convertView.findViewById<View>(R.id.tvfather) as TextView
        val tv_ChildNumber = convertView.findViewById<View>(R.id.tvchildno) as TextView
        val iv_delete = convertView.findViewById<View>(R.id.ivdelete) as ImageView

        // The count runs a database query on every bind, recycled views included, and links survey
        // rows through UniqueHHCode to this row's UniqueCode.
        val countInHousehold = dataProvider!!.getMaxRecord("Select count(*) from tblSurvey where UniqueHHCode='" + tblData!![pos]!!["UniqueCode"] + "'")
        tv_HHNo.text = tblData[pos]!!["HHNo"]
        tv_Father.text = tblData[pos]!!["FatherName"]
        tv_ChildNumber.text = countInHousehold.toString()

        tv_HHNo.setOnClickListener {
            val moveNext = Intent(context, Household::class.java)
            global!!.uniqueHHCode = tblData[pos]!!["UniqueCode"]
            // SurveyTimeStart is reset to an empty string before leaving, and the cast requires
            // the context to be an Activity.
            validate!!.SaveSharepreferenceString("SurveyTimeStart", "")
            (context as Activity).finish()
            context.startActivity(moveNext)
        }

        iv_delete.setOnClickListener {
            deleteRecord(pos)
        }

        // The icon is shown only when the formatted creation date equals the string from getdate;
        // otherwise it is hidden but keeps its layout space.
        var date = validate!!.getdate()
        val cd = validate!!.dayndateConverterWithTimeDownload(tblData[pos]!!["Createdate"])
        if (date != cd)
            iv_delete.visibility = View.INVISIBLE
        else
            iv_delete.visibility = View.VISIBLE


        return convertView
    }

    fun deleteRecord(pos: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var v = inflater.inflate(R.layout.showpopup, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(v)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        tvHeading.text = context.resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit.setOnClickListener {
            // Both statements set DeleteFlag to 2 and reset IsEdited: first the household row by
            // UniqueCode, then every survey row that carries it as UniqueHHCode, after which
            // fillgrid reloads the list.
            var SQL1 = "Update tblHoushold set DeleteFlag=2,IsEdited=0 where UniqueCode='" + tblData!![pos]!!["UniqueCode"] + "'"
            var SQL2 = "Update tblSurvey set DeleteFlag=2,IsEdited=0 where UniqueHHCode='" + tblData[pos]!!["UniqueCode"] + "'"
            dataProvider!!.executeSql(SQL1)
            dataProvider!!.executeSql(SQL2)
            dialog.dismiss()
            val mHouseholdList = context as HouseholdList
            mHouseholdList.fillgrid()
        }
        dialog.show()

    }


}
