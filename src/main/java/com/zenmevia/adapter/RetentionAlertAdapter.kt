/*
 * Shows each row of tblData in a RecyclerView as a school line, built from Name with DISECode in
 * parentheses, next to its totalcount. onCreateViewHolder also reassigns the ValidateNew,
 * DataProvider and Global fields each time it runs; binding does not use them.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class RetentionAlertAdapter(
    val context: Context,
    val tblData: ArrayList<HashMap<String, String>>
) : RecyclerView.Adapter<RetentionAlertAdapter.ViewHolder>() {
    lateinit var dataProvider: DataProvider
    lateinit var g: Global
    lateinit var validate: ValidateNew

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvschoolname: TextView = itemView.findViewById(R.id.tvschoolname)
        val tvchildcount: TextView = itemView.findViewById(R.id.tvchildcount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.retentionalertadapter, parent, false)
        validate = ValidateNew(context)
        this.dataProvider = DataProvider(context)
        g = context.applicationContext as Global
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = tblData[position]
        // Kotlin's nullable string concatenation turns a missing key into the text null; for
        // example, Name Alpha without DISECode shows Alpha (null).
        holder.tvschoolname.text = item["Name"]+" ("+ item["DISECode"]+")"
        holder.tvchildcount.text = item["totalcount"]
    }

    override fun getItemCount(): Int {
        return tblData.size
    }
}
