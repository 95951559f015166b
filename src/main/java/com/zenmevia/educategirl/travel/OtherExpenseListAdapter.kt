/*
 * Binds other-expense rows, each a map from column name to string value, into RecyclerView items
 * that show the details and the total amount. Taps on the delete icon and on the row go to the
 * hosting TravelManagementDetailsActivity. A row tap first stores the row's UniqueCode in the
 * Global application object. The helper fields are created in onCreateViewHolder, so binding
 * relies on that call having run first.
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

class OtherExpenseListAdapter(val context: Context, val tblData:  ArrayList<HashMap<String, String>>)
    : RecyclerView.Adapter<OtherExpenseListAdapter.ViewHolder>() {

    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate : ValidateNew? = null

    /**
     * Each holder creation replaces the helper fields with new instances. onBindViewHolder
     * dereferences them with !! and relies on this having run first.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherExpenseListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.other_expense_list_item,parent,false)
        validate = ValidateNew(context)
        dataProvider = DataProvider(context)
        global = context.applicationContext as Global
        return ViewHolder(view)    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = tblData[position]

        holder.expense_details.text = validate!!.returnStringValue(item["Expensedetails"])
        holder.total_amount.text = validate!!.returnStringValue(item["TotalAmount"])

        // Edited entries cannot be deleted
        if(validate!!.returnintValue(item["IsEdited"])==1){
            // Both branches set visibility so that a recycled holder does not keep the icon state
            // of an earlier row.
            holder.iv_del.visibility=View.GONE
        }
        else{
            holder.iv_del.visibility=View.VISIBLE
        }

        // The click throws a ClassCastException unless the context is a
        // TravelManagementDetailsActivity.
        holder.iv_del.setOnClickListener {
            (context as TravelManagementDetailsActivity).customAlertDeleteOtherExpense(validate!!.returnStringValue(item["UniqueCode"]))
        }

        holder.llMain.setOnClickListener {

            // The UniqueCode is set in Global before addOtherExpenses is called.
            global!!.setUniqueTravelChildRCode(validate!!.returnStringValue(item["UniqueCode"]))
            (context as TravelManagementDetailsActivity).addOtherExpenses()

        }




    }


    override fun getItemCount(): Int {
        return tblData.size
    }



    class ViewHolder(view:View): RecyclerView.ViewHolder(view){

        val expense_details = view.findViewById<TextView>(R.id.expense_details)
        val total_amount = view.findViewById<TextView>(R.id.total_amount)
        val iv_del = view.findViewById<ImageView>(R.id.iv_del)
        val llMain = view.findViewById<LinearLayout>(R.id.llMain)

    }
}
