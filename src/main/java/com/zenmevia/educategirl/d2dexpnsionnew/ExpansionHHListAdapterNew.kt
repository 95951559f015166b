/*
 * Binds household records to list rows that show the household number, the father's name and a
 * live count of the household's child records. The count comes from a database query run for each
 * bound row. Tapping the household number stores its UniqueCode in Global, resets the expansion
 * survey timing preferences, closes the host activity and opens the household edit screen. The
 * delete icon confirms, then soft-deletes the household, its children and its audio recordings,
 * and opens the survey list screen.
 */
package com.zenmevia.educategirl.d2dexpnsionnew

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
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class ExpansionHHListAdapterNew(var context: Context,var tblData:ArrayList<HashMap<String,String>>): BaseAdapter() {

    /**
     * These helpers are replaced on every getView call. deleteRecord depends on the DataProvider
     * from the latest bind.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    override fun getCount() : Int {
        return tblData.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var vi = convertView
        if (vi == null) {
            vi = View(context)
            vi = inflater.inflate(R.layout.hh_list_adapter_new, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val tvhhno=vi.findViewById(R.id.tvhhno) as TextView
        val tvfather=vi.findViewById(R.id.tvfather) as TextView
        val tvchildno=vi.findViewById(R.id.tvchildno) as TextView
        val ivdelete=vi.findViewById(R.id.ivdelete) as ImageView

        // Counts the child rows with IsDeleted=1 whose UniqueHHCode matches this household, so
        // children flagged 2 by a delete are excluded. The query runs each time the row is bound.
        val maxrecord = dataProvider!!.getMaxRecord("Select count(*) from tblSurveyExpansionNew where IsDeleted=1 and UniqueHHCode='"+tblData.get(position).get("UniqueCode")+"'")
        tvhhno.text = tblData.get(position).get("HHNo")
        tvfather.text = tblData.get(position).get("FatherName")
        tvchildno.text = maxrecord.toString()

        tvhhno.setOnClickListener {
            val intent = Intent(context, AddNewHouseholdForExapnsionActivityNew::class.java)
            global!!.setUniqueHHCodeExp(tblData.get(position).get("UniqueCode"))
            // Opening a household resets CheckInsert to 0 and clears the survey start time,
            // whatever state the previous household left behind.
            validate!!.SaveSharepreferenceInt(Constant.CheckInsert,0)
            validate!!.SaveSharepreferenceString(Constant.SurveyStartTimeExp,"")

            // Only households already marked IsEdited "1" get a modify start timestamp. All others
            // have it cleared.
            if(tblData.get(position).get("IsEdited").equals("1"))
            validate!!.SaveSharepreferenceString(Constant.SurveyModifyStartTimeExp,validate!!.getdatetime().toString())
                else
                    validate!!.SaveSharepreferenceString(Constant.SurveyModifyStartTimeExp,"")

            (context as Activity).finish()
            context.startActivity(intent)
        }

        ivdelete.setOnClickListener {
            deleteRecord(position)
        }

        // The delete icon is hidden, while keeping its space, for edited households and shown for
        // any other IsEdited value.
        if (tblData.get(position).get("IsEdited").equals("1")) {
            ivdelete.visibility = View.INVISIBLE
        }
        else {
            ivdelete.visibility = View.VISIBLE
        }



        return vi
    }

    fun deleteRecord(pos:Int)
    {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val layoutInflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = layoutInflater.inflate(R.layout.showpopup,
            null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading=dialog.findViewById(R.id.tvheading) as TextView
        val submit=dialog.findViewById(R.id.btn_submit) as Button
        val close=dialog.findViewById(R.id.btn_close) as Button

        tvheading.text = context.resources.getString(R.string.deleterecord)

        close.setOnClickListener {

            dialog.dismiss()
        }

        submit.setOnClickListener {

            // The household's UniqueCode is matched as UniqueCode in the household table, as
            // UniqueHHCode in the survey table and as HHCode in the audio table.
            val sql="Update tblHousholdExpansionNew set IsDeleted=2,IsEdited=0 where UniqueCode='"+tblData.get(pos).get("UniqueCode")+"'"
            val sql1="Update tblSurveyExpansionNew set IsDeleted=2,IsEdited=0 where UniqueHHCode='"+tblData.get(pos).get("UniqueCode")+"'"
            val sql2="Update tblAudioRecordingNew set IsDeleted=2,IsUploaded=0 where HHCode='"+tblData.get(pos).get("UniqueCode")+"'"
            // The three updates run one after another as separate calls. Audio rows also get
            // IsUploaded=0 alongside the deleted flag.
            dataProvider!!.executeSql(sql)
            dataProvider!!.executeSql(sql1)
            dataProvider!!.executeSql(sql2)
            dialog.dismiss()
            // Unlike the edit path, the current activity is not finished here, so the survey list
            // opens on top of it.
            val intent = Intent(context, ExapnsionD2DSurveyListActivityNew::class.java)
            context.startActivity(intent)

        }
        dialog.show()
    }


}
