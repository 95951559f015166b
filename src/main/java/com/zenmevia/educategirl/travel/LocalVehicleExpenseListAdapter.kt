/*
 * Binds local-vehicle expense rows into RecyclerView items, where each row is a map from column
 * name to string value. During binding, the row's vehicle-type code is turned into a description
 * through a DataProvider query, and the text fields go through ValidateNew conversions. Taps on
 * the delete icon and on the row are passed back to the hosting TravelManagementDetailsActivity. A
 * row tap first stores the row's UniqueCode in the Global application object. The helper fields
 * are only set in onCreateViewHolder, so binding depends on a holder having been created first.
 */
package com.zenmevia.educategirl.travel

import android.content.Context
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

class LocalVehicleExpenseListAdapter(val context: Context, val tblData:  ArrayList<HashMap<String, String>>)
    : RecyclerView.Adapter<LocalVehicleExpenseListAdapter.ViewHolder>() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate : ValidateNew? = null

    /**
     * Each holder creation replaces all three helper fields with new instances. The !! uses in
     * onBindViewHolder depend on RecyclerView creating at least one holder before it binds any.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalVehicleExpenseListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.local_vehicle_list_item,parent,false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        global = context.applicationContext as Global
        return LocalVehicleExpenseListAdapter.ViewHolder(view)    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        var item = tblData.get(position)

        // Reads the description for the row's Vehicletype code from mstLookup, with lookup flag T8
        // and Language 1.
        var vehicle_type = dataProvider!!.getRecord("select Description from mstLookup where LookupFlag='T8' and LookupCode='"+item.get("Vehicletype")+"' and Language=1")
        holder.vehicle_type.text = validate!!.returnStringValue(vehicle_type)
        holder.details.text = validate!!.returnStringValue(item.get("Expensedetails"))
        holder.fare.text = validate!!.returnStringValue(item.get("TotalAmount"))

        // Edited entries cannot be deleted
        if(validate!!.returnintValue(item.get("IsEdited"))==1){
            // GONE removes the icon from the layout, so no space is kept for it. A recycled holder
            // needs both branches so that a previous row's visibility does not carry over.
            holder.iv_del.visibility=View.GONE

        }
        else{
            holder.iv_del.visibility=View.VISIBLE
        }

        // The listener captures this row's map. The click throws a ClassCastException unless the
        // adapter's context is a TravelManagementDetailsActivity.
        holder.iv_del.setOnClickListener {
            (context as TravelManagementDetailsActivity).customAlertDeleteLocalVehicle(validate!!.returnStringValue(item.get("UniqueCode")))
        }

        holder.llMain.setOnClickListener {

            // The UniqueCode is written to Global before addLocalVehicleFare is called.
            global!!.setUniqueTravelChildRCode(validate!!.returnStringValue(item.get("UniqueCode")))
            (context as TravelManagementDetailsActivity).addLocalVehicleFare()

        }




    }


    override fun getItemCount(): Int {
        return tblData.size
    }



    class ViewHolder(view:View): RecyclerView.ViewHolder(view){

        val vehicle_type = view.findViewById<TextView>(R.id.vehicle_type)
        val details = view.findViewById<TextView>(R.id.details)
        val fare = view.findViewById<TextView>(R.id.fare)
        val iv_del = view.findViewById<ImageView>(R.id.iv_del)
        val llMain = view.findViewById<LinearLayout>(R.id.llMain)

    }
}
