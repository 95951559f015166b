/*
 * Binds one row per attendance record map to the school_smc_att_adapter layout, showing name,
 * gender label and mobile, and lets the user open or soft-delete a record. getView reads each map
 * by key ("Name", "Gender", "Mobile", "CreateDate", "UniqueCode"). Tapping the name hands the
 * record's UniqueCode to the hosting School_new screen, and the delete icon opens deleteRecord's
 * confirmation dialog. After a confirmed delete the adapter asks School_new to refill the stored
 * grid and its summary, so the context must be a School_new activity or those casts throw
 * ClassCastException.
 */
package com.zenmevia.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.School_new
import com.zenmevia.utility.ValidateNew

class SchoolSMC_Mtg_Att_Adapter(context: Context, tblData: ArrayList<HashMap<String, String>>

                                , gridmMtgDetail: GridView) : BaseAdapter() {
    var context: Context
    var tblData: ArrayList<HashMap<String, String>>
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var date: String? = ""
    var adapter: ArrayAdapter<String>? = null
    var campID: String? = ""
    /**
     * The grid passed back to School_new.fillGrid after a delete so the list reloads.
     */
    var gridmMtgDetail: GridView

    init {
        this.context = context
        this.tblData = tblData
   this.gridmMtgDetail=gridmMtgDetail
    }

    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * getItem returns null and getItemId is always 0, so rows are located only by their position
     * in tblData.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, cnvtView: View?, prnt: ViewGroup?): View {
        var cnvtView = cnvtView
        var pos = 0
        val vi =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated only when the list offers no recycled view to reuse.
        if (cnvtView == null) {
            View(context)
            cnvtView = vi.inflate(R.layout.school_smc_att_adapter, null)
        }
        pos = position
        global = context.getApplicationContext() as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        val tblrow = cnvtView!!.findViewById<TableRow>(R.id.tblrow)
        val tvname = cnvtView.findViewById<TextView>(R.id.tvname)
        val tvgender = cnvtView.findViewById<TextView>(R.id.tvgender)
        val tvdesignation = cnvtView.findViewById<TextView>(R.id.tvdesignation)
        val tvmobile = cnvtView.findViewById<TextView>(R.id.tvMobileNo)
        val ivdelete = cnvtView.findViewById<ImageView>(R.id.ivdelete)
        tvname.setText(tblData.get(position).get("Name"))

        // returnintValue turns the stored Gender string into a number: 1 shows the male label, 2
        // the female label, and any other value leaves the TextView text unchanged.
        if (validate!!.returnintValue(tblData.get(position).get("Gender")) == 1)
            tvgender.setText("पुरुष")
        else if (validate!!.returnintValue(tblData.get(position).get("Gender")) == 2) {
            tvgender.setText("महिला")
        }
        var CreateDate = tblData.get(pos).get("CreateDate")

        // Only records created today can be deleted
        if (!CreateDate.equals(validate!!.getdate())) {
            ivdelete.visibility= View.INVISIBLE
        } else {
            ivdelete.visibility= View.VISIBLE
        }
        tvmobile.setText(tblData.get(position).get("Mobile"))
        // Listeners are reattached on each bind, so a recycled row acts on its current position
        // and not the one it was first built for.
        tvname.setOnClickListener {
            (context as School_new).openattendancepopup(tblData.get(position).get("UniqueCode")!!)
        }


        ivdelete.setOnClickListener {
            deleteRecord(position)
        }


        return cnvtView
    }

    /**
     * Shows a title-less confirmation dialog with a transparent window background; Cancel only
     * dismisses it, while Submit runs the update and then the refresh.
     */
    fun deleteRecord(pos: Int) {
        val dialog1 =   Dialog(context)
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.deletepopup, null, false)
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.setContentView(layout)
        val window = dialog1.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvHeading = dialog1.findViewById<TextView>(R.id.tvheading)
        val submit = dialog1.findViewById<Button>(R.id.btn_submit)
        val cancel = dialog1.findViewById<Button>(R.id.btn_close)
        tvHeading.setText(context.getResources().getString(R.string.deleterecord))
        cancel.setOnClickListener { dialog1.dismiss() }
        submit.setOnClickListener {
            // Soft delete: flag the record so it is synced as deleted
            val sqlQry =

                "Update tblSMCAttendanceNew set Is_Edited=0,DeleteFlag=2 where UniqueCode='" + tblData.get(pos).get("UniqueCode")?.replace("'", "''") + "'";
            // Each single quote in UniqueCode is doubled so the value stays inside the SQL string
            // literal, e.g. A'1 becomes 'A''1'; Is_Edited is also reset to 0 together with
            // DeleteFlag=2.
            dataProvider!!.executeSql(sqlQry)
            // The grid and summary are refilled only after the update has run, so they read the
            // record with its new DeleteFlag.
            dialog1.dismiss()
            (context as School_new).fillGrid(gridmMtgDetail);
            (context as School_new).setSummary()
        }

        dialog1.show()
    }

}
