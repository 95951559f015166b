/*
 * Shows one card per travel form row, where each row is a map read by "FromNo", "Status", "mMonth"
 * and "mYear", inside a RecyclerView. The helper objects are created in onCreateViewHolder and
 * then used by onBindViewHolder. Binding queries the local database for the form's first and last
 * travel dates and its total amount. Tapping the card stores the date range and month in
 * preferences and opens the list screen. The PDF icon hands the month, year and form number to the
 * host screen. Both click handlers cast context to TravelManagementDashboard, so the adapter must
 * be created with that activity.
 */
package com.zenmevia.educategirl.travel

import android.app.Activity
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
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.Locale

class TravelManagementDashboardAdapter(val context: Context,
                                          val tblData:ArrayList<HashMap<String, String>>
) : RecyclerView.Adapter<TravelManagementDashboardAdapter.ViewHolder>() {
    /**
     * These three fields are assigned only in onCreateViewHolder, and binding dereferences them
     * with !!. This works because RecyclerView always creates a holder before it binds one.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rowView: View = inflater.inflate(R.layout.travel_management_dashbaord_list_item, parent, false)
        // Each time a holder is created, these fields are replaced by new instances that every row
        // then shares.
        validate=ValidateNew(context)
        dataProvider=DataProvider(context)
        global = context.applicationContext as Global

        return ViewHolder(rowView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

         val lData=tblData.get(position)
        holder.tv_form_no.setText(lData.get("FromNo"))
        // This reads the earliest and latest TravelDate among rows with DeleteFlag=1 for this
        // form. Both values must be in yyyy-MM-dd form for dateformat to parse them.
        val mindate=dataProvider!!.getRecord("Select min(TravelDate) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and FromNo='${lData.get("FromNo")}'")
        val maxdate=dataProvider!!.getRecord("Select max(TravelDate) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and FromNo='${lData.get("FromNo")}'")
        var date1=dateformat(mindate)
        var date2=dateformat(maxdate)
        holder.tv_date.setText("$date1 to $date2")

        // The total covers only completed rows with this FromNo, plus the per-diem rows of any row
        // with this FromNo.
        val totalamount= calculateFormTotalAmount(lData.get("FromNo"))

        holder.tv_total_amount.setText("${totalamount}")
        // A status of 8 gives a green card. Any other value above 1, such as 3, gives yellow. A
        // value of 1 or less gives gray.
        val status=validate!!.returnintValue(lData.get("Status"))
        if(status==8){
            holder.llMain.setBackgroundResource(R.drawable.sheetbggreen)
        }else if(status>1){
            holder.llMain.setBackgroundResource(R.drawable.sheetbgyellow)
        }else{
            holder.llMain.setBackgroundResource(R.drawable.sheetgray)
        }
        holder.llMain.setOnClickListener {
            val matrixdash=context as TravelManagementDashboard
            // Navigation happens only when the host's master check passes; otherwise an alert is
            // shown instead.
            if(matrixdash.checkMasterCount()) {
                // The raw database date strings are stored here, not the formatted ones, and they
                // are saved before the activity starts.
                validate!!.SaveSharepreferenceString(Constant.FromDate, "$mindate")
                validate!!.SaveSharepreferenceString(Constant.ToDate, "$maxdate")
                validate!!.SaveSharepreferenceString(Constant.matrixMonth, lData.get("mMonth"))

                validate!!.SaveSharepreferenceInt(Constant.matrixFlag, 2)
                val intent = Intent(context, TravelManagementListActivity::class.java)
                context.startActivity(intent)
            }else {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getString(R.string.please_download_travel_location_data_first))

               }


        }



        holder.iv_pdf.setOnClickListener {
            val matrixdash=context as TravelManagementDashboard
            // Month and year are converted to ints before they are passed to the host's download
            // dialog.
            val mmonth=validate!!.returnintValue(lData.get("mMonth"))
            val mYear=validate!!.returnintValue(lData.get("mYear"))
            matrixdash.DownloadStartDialog("आप PDF डाउनलोड करना चाहते हैं",2,mmonth,mYear,validate!!.returnStringValue(lData.get("FromNo")))
        }

    }


    override fun getItemCount(): Int {
        return tblData.size
    }

    /**
     * Each view is looked up once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tv_form_no = ItemView.findViewById<View>(R.id.tv_form_no) as TextView
        val tv_date = ItemView.findViewById<View>(R.id.tv_date) as TextView
        val tv_total_amount = ItemView.findViewById<View>(R.id.tv_total_amount) as TextView
        val iv_pdf = ItemView.findViewById<View>(R.id.iv_pdf) as ImageView
        val llMain = ItemView.findViewById<View>(R.id.llMain) as LinearLayout
    }

    /**
     * A null form number is bound as an empty string. The four column sums are added together with
     * the per-diem sum; for example, 100+50+0+20 plus a per-diem of 30 gives 200. The condition on
     * b.DeleteFlag in the WHERE clause drops per-diem rows that have no matching detail row.
     */
    private fun calculateFormTotalAmount(fromNo: String?): Int {
        val args = arrayOf(fromNo ?: "")
        val amt = dataProvider!!.dbEDUCATEGIRLS.rawQuery("Select Sum(TotalAmount),Sum(TotalExpens),Sum(GuestHouseRent),Sum(Totalvehicle) from tblTravelMatrixDeatils2024 where DeleteFlag=1 and IsCompleted=1 and FromNo=?", args).use { c -> if (c.moveToFirst()) (0..3).sumOf { c.getInt(it) } else 0 }
        val perDiem = dataProvider!!.dbEDUCATEGIRLS.rawQuery("SELECT Sum(a.TotalAmount) FROM tblTravelMatrixPerDiem a left join tblTravelMatrixDeatils2024 b on a.UniqueChildCode=b.UniqueCode WHERE a.DeleteFlag=1 and b.DeleteFlag=1 and b.FromNo=?", args).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
        return amt + perDiem
    }

    /**
     * The formatters use the default locale, so month names follow the device language. For
     * example, "2024-04-03" becomes "3 Apr" in English. Input that does not start with yyyy-MM-dd
     * makes parse throw a ParseException.
     */
    fun dateformat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("d MMM", Locale.getDefault())

        val date = inputFormat.parse(inputDate)
        return outputFormat.format(date!!)

    }
}
