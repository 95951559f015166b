/*
 * Shows today's office activity records for the current village in a grid, with links to the
 * dashboard, a new-entry screen and record deletion. onCreate forces English, shows today's date,
 * wires the buttons and fills the grid. onResume then applies any language held in Global, so that
 * choice overrides the English default. DeleteDialog asks for confirmation. On yes, deleteData
 * removes the record and restarts this activity, so onCreate runs again and reloads the grid.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.adapter.Office_List_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TblActivityUpdate_Office
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class Office_Activity_list : Activity() {
    var btnMENU: ImageView? = null
    var btnsearch: Button? = null
    var btnnew: Button? = null
    var myLocale: Locale? = null
    var dataprovider: DataProvider? = null
    /**
     * Replaced as a whole each time showGrid runs, and handed to the adapter.
     */
    var officeactivitynew = ArrayList<TblActivityUpdate_Office>()
    var gridreturn: GridView? = null
    var global: Global? = null
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    var date: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.office_activity_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName)
        tVTitleBarName.text = resources.getString(R.string.officeau)
        dataprovider = DataProvider(this)
        global = application as Global
        gridreturn = findViewById<View>(R.id.griddetails) as GridView
        btnnew = findViewById<View>(R.id.btnNEW) as Button
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        date = findViewById<View>(R.id.dateactivity) as TextView
        // Set the regional language to English
        myLocale = Locale("en")
        // Stores "en" in CommonPrefs on every creation, so any earlier saved language is
        // overwritten until changeLang runs.
        saveLocale("en")
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        val c = Calendar.getInstance()
        // Day-month-year with dashes, for example 05-03-2024. This is for display only, because
        // showGrid builds its own copy of today's date.
        val df = SimpleDateFormat("dd-MM-yyyy")
        val formattedDate = df.format(c.time)
        date!!.text = formattedDate

        btnMENU!!.setOnClickListener {
            val intent = Intent(this@Office_Activity_list, Dashboard::class.java)
            finish()
            startActivity(intent)
        }
        btnnew!!.setOnClickListener {
            // Clears the office GUID kept in Global before Office opens, so it starts without one.
            global!!.setsGUID_Office("")
            val intent = Intent(this@Office_Activity_list, com.zenmevia.educategirl.Office::class.java)
            finish()
            startActivity(intent)
        }
        showGrid()
    }

    /**
     * commit writes synchronously, so the value is on disk before this returns.
     */
    fun saveLocale(lang: String?) {
        val editor = getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit()
        editor.putString("Language", lang)
        editor.commit()
    }

    override fun onResume() {
        super.onResume()
        changeLang()
    }

    //----------------Change Regional Language-----------------
    fun changeLang() {
        // An empty value means no language was chosen, and the method returns early, keeping the
        // current locale.
        val cLang = (application as Global).getsGlobalCHangeLangString()
        if (cLang.equals("", ignoreCase = true)) return
        myLocale = Locale(cLang)
        saveLocale(cLang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    /**
     * Message dialog with a single OK button. Tapping OK or outside the dialog closes it, and
     * nothing else happens.
     */
    fun Customdateexist(msg: String?) {
        val dialog = Dialog(this@Office_Activity_list)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(customView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        val alert = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        alert.text = msg
        btn_ok.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showGrid() {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")
        val formattedDate = df.format(c.time)
        // Counts today's rows for the village in Global. The count matches only if CreatedOn is
        // stored in the same dd-MM-yyyy text form.
        val max = "Select count(*) from TblActivityUpdate_Office where CreatedOn='$formattedDate' and VillageCode='" + global!!.getsGlobalVillage() + "'"
        // A count of zero selects mode 1 for the fetch, and any other count selects mode 2.
        if (dataprovider!!.getMaxRecord(max) == 0) {
            officeactivitynew = dataprovider!!.gettblActivityOffice(formattedDate, 1)
        } else {
            officeactivitynew = dataprovider!!.gettblActivityOffice(formattedDate, 2)
        }
        // Builds 1-based row numbers for the adapter. For example, 3 records give [1, 2, 3], and
        // an empty list gives an empty array because the loop never runs.
        val pos = IntArray(officeactivitynew.size)
        if (officeactivitynew.size > 0) {
            run {
                var i = 0
                val n = officeactivitynew.size
                while (i < n) {
                    pos[i] = i + 1
                    i++
                }
            }
        }
        gridreturn!!.adapter = Office_List_Adapter(this, officeactivitynew, pos)
    }

    //----------------dialog to confirm deletion----------------
    fun DeleteDialog(guid: String?) {
        // Same dialog setup as Customdateexist, but it uses the two-button layout and relabels the
        // no button from resources.
        val dialog = Dialog(this@Office_Activity_list)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(customView)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btn_yes = dialog.findViewById<View>(R.id.btn_yes) as Button
        val btn_no = dialog.findViewById<View>(R.id.btn_no) as Button
        val alert = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        alert.text = resources.getString(R.string.douwanttodel)
        btn_no.text = resources.getString(R.string.no)
        // Deletes first, then dismisses. deleteData has already called finish, so the dismiss
        // closes the dialog of an activity that is ending.
        btn_yes.setOnClickListener {
            deleteData(guid)
            dialog.dismiss()
        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Removes the record for this guid, clears the office GUID in Global, and starts a fresh copy
     * of this screen after finishing the current one. The new onCreate calls showGrid, so the
     * deleted row disappears.
     */
    fun deleteData(guid: String?) {
        dataprovider!!.DeleteBookOffice(guid)
        global!!.setsGUID_Office("")
        val intent = Intent(this@Office_Activity_list, Office_Activity_list::class.java)
        finish()
        startActivity(intent)
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }
}
