/*
 * Binds a list of enrollment rows, each a string map, to rows of the retentionadapter layout. Each
 * row shows the ID, child and father names, a class description looked up through DataProvider,
 * the serial and a status cell. getView sets up the preferences editor, DataProvider, ValidateNew
 * and Global on every call, and returnClassName depends on that setup. Rows with a non-empty
 * ChildUniqueID get the orange background and a fixed label; other rows get the status string
 * resource. Tapping the status cell runs the hosting Retention screen's validation and save for
 * step 2. Only when both return 0 does it store the child and location codes and move to
 * RetentionStatusActivity.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Retention
import com.zenmevia.educategirl.RetentionStatusActivity
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew

class RetentionAdapter(
    var context: Context,
    var enrollData: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    lateinit var dataprovider: DataProvider
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    lateinit var global: Global
    lateinit var validate: ValidateNew
    var lookup: ArrayList<Tbl_mstLookup> = ArrayList()

    override fun getCount(): Int {
        return enrollData.size
    }

    /**
     * Loads the lookup list for flag and type and returns the description whose lookupCode text
     * equals catid, or an empty string when none does. The loop never stops early, so if several
     * entries match, the last one wins. It reads dataprovider, which is only assigned inside
     * getView, so it must not run before the first getView call.
     */
    fun returnClassName(flag: String, catid: Int, type: Int): String {

        lookup = dataprovider.getCombo(flag, type)
        var className = ""
        for (i in 0..lookup.size - 1) {
            if (catid.toString().equals(lookup.get(i).lookupCode.toString())) {
                className = lookup.get(i).description.toString()
            }
        }
        return className
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {

        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled row is reused as it is; the setOnClickListener call below replaces its
        // earlier listener, so a tap acts on the current position.
        val gridView = convertView ?: li.inflate(R.layout.retentionadapter, null)

        gridView.also {
            sharedPreferences = context.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
            editor = sharedPreferences?.edit()
            dataprovider = DataProvider(context)
            validate = ValidateNew(context)
            global = context.applicationContext as Global

        }

        val rowGrid1: TableRow = gridView.findViewById(R.id.rowgrid)
        val tvUniqueid: TextView = gridView.findViewById(R.id.uniqueid)
        val tvchild: TextView = gridView.findViewById(R.id.childname)
        val tvfather: TextView = gridView.findViewById(R.id.fathername)
        val tvClass: TextView = gridView.findViewById(R.id.tvclass)
        val tvSrno: TextView = gridView.findViewById(R.id.srno)
        val tvstatus: TextView = gridView.findViewById(R.id.status)


        tvUniqueid.setText(enrollData.get(position).get("Uniqueid"))
        tvchild.setText(enrollData.get(position).get("ChildName"))
        tvfather.setText(enrollData.get(position).get("FatherName"))
        // The stored Class value goes through validate.returnintValue and is looked up in the ECL
        // combo list with type 1; for example, code 5 shows the description of lookup code 5.
        tvClass.setText(
            returnClassName(
                "ECL",
                validate.returnintValue(enrollData.get(position).get("Class")),
                1
            )
        )
        tvSrno.setText(enrollData.get(position).get("Serial"))



        // A missing ChildUniqueID key yields null, which is also not equal to an empty string, so
        // such rows take this branch as well.
        if(enrollData.get(position).get("ChildUniqueID")!="") {
            tvstatus.setText("प्रवेश पूर्ण")
            rowGrid1.setBackground(context.getResources().getDrawable(R.drawable.orangebg));
        }
        else{
            tvstatus.setText(context.getString(R.string.status))
            rowGrid1.setBackground(context.getResources().getDrawable(R.drawable.educatebackgd));
        }
         tvstatus.setOnClickListener {
           // Both casts require the adapter's context to be the Retention activity; saveData runs
           // only after validation returns 0.
           if( (context as Retention).validation(2)==0){
               if(  (context as Retention).saveData(2)==0){
                   global.uniqueEnrollmentCode = enrollData.get(position).get("UniqueChildCode")
                   editor!!.putString(
                       "VlgCodeNew",
                       enrollData.get(position).get("VillageCode")
                   )
                   editor!!.putString(
                       "SclCodeNew",
                       enrollData.get(position).get("SchoolCode")
                   )
                   editor!!.apply()
                   // apply() updates the in-memory preferences at once and writes them to disk in
                   // the background, so RetentionStatusActivity can read the new codes; the
                   // current screen is finished before the new one starts.
                   val intent = Intent(context, RetentionStatusActivity::class.java)
                   (context as Activity).finish()
                   context.startActivity(intent)
               }

           }

        }
        return gridView
    }
}
