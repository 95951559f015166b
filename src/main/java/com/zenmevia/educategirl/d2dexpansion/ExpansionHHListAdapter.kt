/*
 * Binds each household map in tblData to an hh_list_adapter row that shows the household number,
 * the father's name and a child count read from tblSurveyExpansion each time the row is bound.
 * Tapping the household number stores its UniqueCode in Global, resets the survey timing
 * preferences, finishes the host activity and opens AddNewHouseholdForExapnsionActivity. The
 * delete icon opens a confirmation dialog that soft-deletes the household, its children and its
 * audio rows, all found by the same code, and then starts ExapnsionD2DSurveyListActivity. The tap
 * handler casts context to Activity.
 */
package com.zenmevia.educategirl.d2dexpansion

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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

class ExpansionHHListAdapter  (var context: Context, var tblData:ArrayList<HashMap<String, String>>): BaseAdapter() {
    var global : Global?=null
    var dataProvider: DataProvider?=null
    var validate: ValidateNew?=null
    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * This method returns null and getItemId returns 0 for every position, so callers must read
     * records from tblData.
     */
    override fun getItem(p0: Int): Any? {
        return null
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView
        // A recycled view is reused, and all text, listeners and icon visibility are set again
        // below.
        if (view == null) {
            view = View(context)
            view = layoutInflater.inflate(R.layout.hh_list_adapter, null)

        }
        val applicationContext: Context = context.getApplicationContext()
        global = applicationContext as Global

        dataProvider = DataProvider(this.context)
        validate = ValidateNew(this.context)

        val tvhhno = view.findViewById<TextView>(R.id.tvhhno)
        val tvchildno = view.findViewById<TextView>(R.id.tvchildno)
        val tvfather = view.findViewById<TextView>(R.id.tvfather)

        val ivdelete = view.findViewById<ImageView>(R.id.ivdelete)

        // Only children with IsDeleted=1 are counted, so children soft-deleted to 2 by either
        // adapter drop out of the count; the query runs again every time a row is bound.
        var surveyexpansion = 0
        // quotes are doubled so the code stays a single SQL literal
        surveyexpansion = dataProvider!!.getMaxRecord("Select count(*) from tblSurveyExpansion where IsDeleted=1 and UniqueHHCode='" + tblData[position]["UniqueCode"]?.replace("'", "''") + "'")

        tvchildno.text = surveyexpansion.toString()
        tvhhno.text = tblData[position]["HHNo"]
        tvfather.text = tblData[position]["FatherName"]



        tvhhno.setOnClickListener {
            val intent = Intent(context, AddNewHouseholdForExapnsionActivity::class.java)
            global!!.setUniqueHHCodeExp(tblData[position]["UniqueCode"])
            // CheckInsert is reset to 0 and the survey start time is cleared before the household
            // screen opens.
            validate!!.SaveSharepreferenceInt(Constant.CheckInsert,0)
            validate!!.SaveSharepreferenceString(Constant.SurveyStartTimeExp,"")
            // Only an already edited household (IsEdited "1") gets the current datetime as its
            // modify start time; otherwise that value is cleared.
            if (tblData.get(position).get("IsEdited") == "1") {
                validate!!.SaveSharepreferenceString(Constant.SurveyModifyStartTimeExp,
                    validate!!.getdatetime().toString())
            } else {
                validate!!.SaveSharepreferenceString(Constant.SurveyModifyStartTimeExp,"")
            }
            (context as Activity).finish()
            context!!.startActivity(intent)
        }

        ivdelete.setOnClickListener {
            deleteRecord(position)
        }

        // INVISIBLE keeps the layout's spacing, and the else branch undoes a hidden state left
        // over on a recycled row.
        if(tblData.get(position).get("IsEdited")=="1") {
            ivdelete.visibility = View.INVISIBLE
        }else {
            ivdelete.visibility = View.VISIBLE
        }





        return view


    }

    /*PopUP for household delete */
    fun deleteRecord(pos: Int) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)

        tvheading.text =  (context!!.resources.getString(R.string.deleterecord))

        btn_close.setOnClickListener { dialog.dismiss() }

        btn_submit.setOnClickListener {
            // All three statements use the household's UniqueCode: it matches UniqueCode in the
            // household table, UniqueHHCode in the child table and HHCode in the audio table, and
            // each one marks rows IsDeleted=2 instead of removing them.
            var hhsql = "Update tblHousholdExpansion set IsDeleted=2,IsEdited=0 where UniqueCode='"+ tblData[pos]["UniqueCode"]?.replace("'", "''")+"'"
            var sqlchild = "Update tblSurveyExpansion set IsDeleted=2,IsEdited=0 where UniqueHHCode='"+ tblData[pos]["UniqueCode"]?.replace("'", "''")+"'"
            // Audio rows reset IsUploaded to 0, whereas the other two tables reset IsEdited.
            var sqlaudio = "Update tblAudioRecording set IsDeleted=2,IsUploaded=0 where HHCode='"+ tblData[pos]["UniqueCode"]?.replace("'", "''")+"'"
            // dataProvider is set in getView, which has always run by the time a row's delete icon
            // can be tapped.
            dataProvider!!.executeSql(hhsql)
            dataProvider!!.executeSql(sqlchild)
            dataProvider!!.executeSql(sqlaudio)
            dialog.dismiss()
            // The current activity is not finished here, unlike in the tap handler; the survey
            // list screen is simply started on top of it.
            val intent = Intent(context, ExapnsionD2DSurveyListActivity::class.java)
            context!!.startActivity(intent)
        }

        dialog.show()

    }
}
