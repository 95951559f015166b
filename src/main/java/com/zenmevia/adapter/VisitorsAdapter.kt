/*
 * Backs a visitor grid with a list of string-keyed rows and builds each cell from the
 * visitors_adapter layout. Each cell shows the visitor name and a designation label taken from the
 * topic list for flag 55 in the global language. A tap on the name saves the row's UniqueCode in
 * Global and asks DailyAttendance to show the visitor popup. Only rows dated today and not marked
 * edited get a visible delete icon. Its confirmation dialog soft-deletes the row in tblVisitors,
 * then closes the dialogs and reopens the add-visitors popup.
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
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.DailyAttendance
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class VisitorsAdapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>, var gridvisitors: GridView, var dialog: Dialog?) : BaseAdapter() {

    /**
     * Set on each getView call; returnDesignation and the delete handler dereference them with !!,
     * so both need getView to have run at least once.
     */
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null

    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        var view = view
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates a fresh row only when the grid supplies no recycled view to reuse.
        if (view == null) {
            val vi = View(context)
            view = inflater.inflate(R.layout.visitors_adapter, null)
        }
        global = context.getApplicationContext() as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val tvname = view.findViewById<TextView>(R.id.tvname)
        val tvdesignation = view.findViewById<TextView>(R.id.tvdesignation)
        val ivdelete = view.findViewById<ImageView>(R.id.ivdelete)


        tvname.text = tblData[i]["Name"]
        // returnintValue converts the Designation text to an id, looked up under flag 55; for
        // example "2" shows the name of topic 2, or nothing when no topic has that id.
        tvdesignation.text = returnDesignation(55, validate!!.returnintValue(tblData[i]["Designation"]))
        // Needs the context to be a DailyAttendance activity; any other context makes the cast
        // throw on tap.
        tvname.setOnClickListener {
            global!!.setsUniqueVisitorCode(tblData[i]["UniqueCode"])

            (context as DailyAttendance).visitorspopup(gridvisitors, dialog)

        }

        ivdelete.setOnClickListener {
            // The outer dialog is nullable here, so tapping delete requires it to have been passed
            // in, otherwise the !! throws.
            deleteRecord(i, dialog!!)

        }
        // Only today's records that have not been edited can be deleted
        if (tblData[i]["CreateDate"] != validate!!
                .getdate() || validate!!.returnintValue(tblData[i]["Is_Edited"]) == 1
        ) {
            // INVISIBLE rather than GONE, so the icon's slot stays in the row.
            ivdelete.setVisibility(View.INVISIBLE)

        } else {
            ivdelete.setVisibility(View.VISIBLE)
        }
        return view
    }

    /**
     * Loads the topic list for the given flag and current language on every call and walks it
     * fully; the last entry whose id equals i sets the result, which stays empty without a match.
     */
    fun returnDesignation(flag: Int, i: Int): String {
        var lstdesignation = ArrayList<MSTtopicDiscuss>()
        lstdesignation = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var designation = ""
        for (j in lstdesignation.indices) {

            if (i == lstdesignation[j].topicDIscussID) {
                designation = lstdesignation[j].topicDiscussName


            }
        }
        return designation
    }

    /**
     * A second dialog asks for confirmation; closing it does nothing else.
     */
    fun deleteRecord(pos: Int, dialogmain: Dialog) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.deletepopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        val window = dialog.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        tvheading.text = context.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // Marks the row deleted with DeleteFlag 2 and clears Is_Edited instead of removing it;
            // doubling single quotes keeps UniqueCode inside the quoted SQL value.
            val sqlITFC = "Update tblVisitors set Is_Edited=0,DeleteFlag=2 where UniqueCode='" + tblData[pos]["UniqueCode"]?.replace("'", "''") + "'"
            dataProvider!!.executeSql(sqlITFC)
            dialog.dismiss()
            // The outer list dialog is dismissed too, and the activity then opens the add-visitors
            // popup again so the flagged row is no longer shown.
            dialogmain.dismiss()
            (context as DailyAttendance).addvisitorspopup()
        }
        dialog.show()
    }
}
