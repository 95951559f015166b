/*
 * Binds each travel record map to a list row showing its date, weekday, travel type name and claim
 * total, coloured by completion and edit state. onCreateViewHolder creates the helpers and reads
 * the Global application object, and onBindViewHolder uses them, so binding relies on RecyclerView
 * creating a holder first. The date goes through ValidateNew.dayndateConverterWithTime and then
 * the two SimpleDateFormat helpers, which read a dd-MM-yyyy string. Tapping a row hands its
 * UniqueCode to the details screen through Global, and the delete icon passes it to the hosting
 * TravelManagementListActivity.
 */
package com.zenmevia.educategirl.travel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class TravelManagementListAdapter(val context: Context, val tblData: ArrayList<HashMap<String, String>>) : RecyclerView.Adapter<TravelManagementListAdapter.ViewHolder>() {
    /**
     * These stay null until onCreateViewHolder assigns them, and every use below dereferences them
     * with !!.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelManagementListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.travel_management_list_item, parent, false)
        validate= ValidateNew(context)
        dataProvider= DataProvider(context)
        global = context.applicationContext as Global
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TravelManagementListAdapter.ViewHolder, position: Int) {
        val data = tblData.get(position)
        // An empty or missing TravelDate clears the date and day text.
        if (data.get("TravelDate").isNullOrEmpty()){
            holder.tv_date.setText("")
            holder.tv_day.setText("")
        }
        else{
            holder.tv_date.setText(convertDate(validate!!.dayndateConverterWithTime(data.get("TravelDate"))))
            holder.tv_day.setText(convertDateToDay(validate!!.dayndateConverterWithTime(data.get("TravelDate"))))
        }

        // Looks up the travel type name in mstLookup for flag T1 and language 1, doubling any
        // single quote in VisitType so it stays inside the SQL string literal.
        val lookupValue =dataProvider!!.getRecord("select Description from mstLookup where LookupFlag='T1' and LookupCode='"+data.get("VisitType")?.replace("'", "''") +"' and Language=1")

        holder.tv_travel_type.setText(lookupValue)
        // Edited records lose their delete icon, and every other record shows it.
        if (validate!!.returnintValue(data.get("IsEdited")) == 1) {
            holder.iv_del.visibility = View.GONE
        } else {
            holder.iv_del.visibility = View.VISIBLE
        }

        holder.llmain.setOnClickListener(View.OnClickListener { v ->
            global!!.uniqueTravelCode = validate!!.returnStringValue(data.get("UniqueCode"))
            // The intent carries no extras, so the record reaches the details screen only through
            // the Global uniqueTravelCode set just before.
            val intent = Intent(context, TravelManagementDetailsActivity::class.java)

            context.startActivity(intent)
        })
        holder.iv_del.setOnClickListener(View.OnClickListener {

            // The adapter's context must be a TravelManagementListActivity, or this cast throws
            // when the icon is tapped.
            val context = context as TravelManagementListActivity

            context.customAlertDelete(validate!!.returnStringValue(data.get("UniqueCode")))

        })


        // Completed and unedited rows get the green sheet, completed and edited rows the light
        // uploaded sheet, and all incomplete rows the yellow sheet.
        if (validate!!.returnintValue(data.get("IsCompleted")) == 1&&validate!!.returnintValue(data.get("IsEdited"))==0) {

            holder.llmain.setBackgroundResource(R.drawable.sheetbggreen)

        } else if (validate!!.returnintValue(data.get("IsCompleted")) == 1&&validate!!.returnintValue(data.get("IsEdited"))==1){

            holder.llmain.setBackgroundResource(R.drawable.sheetlightuploaded)
        }
        else{
            holder.llmain.setBackgroundResource(R.drawable.sheetbgyellow)
        }



        // VisitType 1 claims only TotalAmount plus TotalExpens, for example 500 + 120 = 620.
        if (validate!!.returnintValue(data.get("VisitType"))==1){
            val total = validate!!.returnintValue(data.get("TotalAmount"))+validate!!.returnintValue(data.get("TotalExpens"))
            holder.tv_claim_amnt.setText(total.toString())
        }
        else
        {
            // Other visit types also add GuestHouseRent and Totalvehicle, plus Perdim only when
            // IsPerdim is 1: 500 + 120 + 300 + 80 + 150 = 1150, or 1000 when IsPerdim is 0.
            val total = validate!!.returnintValue(data.get("TotalAmount"))+validate!!.returnintValue(data.get("TotalExpens"))+validate!!.returnintValue(data.get("GuestHouseRent"))+validate!!.returnintValue(data.get("Totalvehicle"))+(if (validate!!.returnintValue(data.get("IsPerdim"))==1) validate!!.returnintValue(data.get("Perdim")) else 0)
            holder.tv_claim_amnt.setText(total.toString())
        }
    }

    override fun getItemCount(): Int {
        return tblData.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_date = view.findViewById<TextView>(R.id.tv_date)
        val tv_day = view.findViewById<TextView>(R.id.tv_day)
        val tv_travel_type = view.findViewById<TextView>(R.id.tv_travel_type)
        val tv_claim_amnt = view.findViewById<TextView>(R.id.tv_claim_amnt)
        val llmain = view.findViewById<LinearLayout>(R.id.llmain)
        val iv_del = view.findViewById<ImageView>(R.id.iv_del)


    }
    /**
     * Turns a dd-MM-yyyy string into the day number and short month name in the device locale, so
     * day 5 of month 3 gives 05 Mar in an English locale.
     */
    fun convertDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
        val date = inputFormat.parse(inputDate)
        return outputFormat.format(date)
    }
    /**
     * Returns the short weekday name for a dd-MM-yyyy string, or an empty string when parsing
     * fails, so a bad date blanks only the day text.
     */
    fun convertDateToDay(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("EEE", Locale.getDefault())

        return try {
            val date = inputFormat.parse(inputDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
