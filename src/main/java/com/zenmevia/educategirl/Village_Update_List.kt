/*
 * Lists a village's activity-update records in a grid and offers buttons to go home, to open the
 * new-record screen and to pick a date. onCreate forces English, fills the date field with today,
 * wires the listeners and calls showGrid. showGrid picks a DataProvider query mode from today's
 * row count for the village and numbers the rows for Village_Update_List_Adapter. Deleting goes
 * from DeleteDialog to deleteData, which restarts this activity so the grid is rebuilt. The
 * village code and update ID live in the shared Global application object.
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
import com.zenmevia.adapter.Village_Update_List_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblActivityUpdate_Village
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class Village_Update_List : Activity() {
    var dataprovider: DataProvider? = null
    var date: TextView? = null
    var global: Global? = null
    var gridreturn: GridView? = null
    var btnnew: Button? = null
    var myLocale: Locale? = null
    /**
     * Rebuilt on every tap of the date field, so it and datetext always refer to the latest picker
     * dialog.
     */
    var datepic: Dialog? = null

    var datetext: DatePicker? = null
    /**
     * Holds whatever list was last handed to the grid adapter, by showGrid or showGridsearch.
     */
    var villageactivitynew: ArrayList<tblActivityUpdate_Village>? = ArrayList()
    var btnMENU: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.village_activity_update_list)
        this.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tvheader = findViewById<TextView>(R.id.tVTitleBarName)
        tvheader.text = resources.getString(R.string.villageau2)
        btnMENU = findViewById(R.id.btnMENU)
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.setVisibility(View.VISIBLE)
        dataprovider = DataProvider(this)

        global = application as Global

        gridreturn = findViewById<View>(R.id.griddetails) as GridView


        btnnew = findViewById<View>(R.id.btnNEW) as Button


        date = findViewById<View>(R.id.dateactivity) as TextView
        // The default locale becomes English before the formatter at the next date step is built,
        // so that formatter, which takes no locale of its own, uses English.
        myLocale = Locale("en")
        saveLocale("en")
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)

        val c = Calendar.getInstance()


        val df = SimpleDateFormat("dd-MM-yyyy")
        val formattedDate = df.format(c.time)

        date!!.text = formattedDate


        // Each navigation button calls finish before starting the next screen, so this screen
        // leaves the back stack.
        btnMENU!!.setOnClickListener {

            val i1 = Intent(this@Village_Update_List, Dashboard::class.java)
            finish()

            startActivity(i1)
        }

        date!!.setOnClickListener {
            val config = Configuration()
            baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
            datepic = Dialog(it.context, R.style.CustomTheme1)

            // The dialog is a fixed 450 by 450 pixels.
            datepic!!.getWindow()!!.setLayout(450, 450)
            datepic!!.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
            datepic!!.setContentView(R.layout.datepicker)
            val set = datepic!!.findViewById(R.id.set) as Button

            val cancle = datepic!!.findViewById(R.id.cancle) as Button

            val clear = datepic!!.findViewById(R.id.clear) as Button
            // Clear leaves the field empty, so the next time the picker opens the date check skips
            // init.
            clear.setOnClickListener {
                date!!.text = ""
                datepic!!.dismiss()
            }

            cancle.setOnClickListener { datepic!!.dismiss() }

            datetext = datepic!!.findViewById(R.id.idfordate) as DatePicker

            // Dates after the current moment cannot be picked.
            datetext!!.maxDate = System.currentTimeMillis()


            if (date != null && date!!.text != "") {

                // The text is parsed as dd-MM-yyyy, so "05-03-2024" gives year 2024, month index 2
                // and day 5, passed to init in that order.
                if(date!!.text.toString().length>0){
                    val dateFormat1 = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                    val c1 = Calendar.getInstance(Locale.US)
                    c1.time = dateFormat1.parse(date!!.text.toString())
                    var mDay = c1.get(Calendar.YEAR)
                    var mMonth = c1.get(Calendar.MONTH)
                    var mYear = c1.get(Calendar.DAY_OF_MONTH)

                    // Picker opens on the date already in the field
                    datetext!!.init(mDay, mMonth, mYear, null)
                }



            }
            set.setOnClickListener {
                // DatePicker months are 0-based, so index 2 gives "03". The day is padded to two
                // digits: day 5 with index 2 gives "05-03-" plus the year.
                val month_name = arrayOf(
                    "01",
                    "02",
                    "03",
                    "04",
                    "05",
                    "06",
                    "07",
                    "08",
                    "09",
                    "10",
                    "11",
                    "12"
                )
                val select_day = datetext!!.dayOfMonth
                val select_month = datetext!!.month
                val select_year = datetext!!.year
                val dt = select_day.toString().padStart(2, '0') + "-" + month_name[select_month] + "-" + select_year
                date!!.text = dt
                val c = Calendar.getInstance()


                val thsyr = c.get(Calendar.YEAR)
                val thsMnth = c.get(Calendar.MONTH)
                val thsDy = c.get(Calendar.DATE)

                // The date field is only updated; the grid is not reloaded here.
                datepic!!.dismiss()

            }
            datepic!!.show()

        }
        btnnew!!.setOnClickListener {
            // Empties the shared update ID before opening Village_New.
            global!!.setVillageActivityUpdateID("")
            val i34 = Intent(this@Village_Update_List, Village_New::class.java)
            finish()
            startActivity(i34)
        }

        this.showGrid()
    }

    /**
     * Writes the language code under the key "Language" in the private "CommonPrefs" file; commit
     * writes it synchronously.
     */
    fun saveLocale(lang: String) {

        val langPref = "CommonPrefs"
        val prefs = getSharedPreferences(langPref, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("Language", lang)


        editor.commit()

    }

    override fun onResume() {
        super.onResume()
        changeLang()
    }

    /**
     * Runs from onResume, after onCreate has forced English, so a non-empty language held by
     * Global replaces English; an empty value (case-insensitive compare) leaves English in place.
     */
    fun changeLang() {
        var global = application as Global
        val lang = global.getsGlobalCHangeLangString()
        if (lang.equals("", ignoreCase = true)) return
        myLocale = Locale(lang)
        saveLocale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    /**
     * Shows msg in a title-less OK dialog with a see-through background; touching outside also
     * closes it.
     */
    fun Customdateexist(msg: String) {

        val dialog = Dialog(this@Village_Update_List)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = li.inflate(R.layout.dialogoklayout, null, false)



        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(v)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt.text = msg

        val btn_Ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_Ok.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
    /**
     * Always uses today's date as dd-MM-yyyy, not the date field, and the village code from
     * Global.
     */
    fun showGrid() {


        val c = Calendar.getInstance()

        var df = SimpleDateFormat("dd-MM-yyyy")
        var formattedDate = df.format(c.time)


        // With no rows created today for this village, mode 1 is asked for; with one or more, mode
        // 2.
        if (dataprovider!!.getMaxRecord("Select count(*) from tblActivityUpdate_Village where CreatedOn='$formattedDate' and VillageCode='" + global!!.getsGlobalVillage() + "'") == 0) {
            villageactivitynew = dataprovider!!.getTbl_MobileVillageshow(global!!.getsGlobalVillage(), formattedDate, 1)
        } else {

            villageactivitynew = dataprovider!!.getTbl_MobileVillageshow(global!!.getsGlobalVillage(), formattedDate, 2)
        }


        // Row numbers shown in the grid, starting at 1
        val imageid = IntArray(villageactivitynew?.size?:0)

        if (null != villageactivitynew && villageactivitynew!!.size > 0) {
            for (i in villageactivitynew!!.indices) {
                // Three records give imageid [1, 2, 3].
                imageid[i] = i + 1
            }
        }



        gridreturn!!.adapter = Village_Update_List_Adapter(this, villageactivitynew!!, imageid)

    }

    /**
     * Queries by the raw text of the date field, which is empty after Clear, and renumbers rows
     * from 1 as showGrid does.
     */
    fun showGridsearch() {

        val ampmstring = dataprovider!!.getTbl_MobileVillageshowSearch(date!!.text.toString())
        villageactivitynew = ampmstring

        val imageid = IntArray(ampmstring?.size?:0)

        if (null != villageactivitynew && villageactivitynew!!.size > 0) {
            for (i in villageactivitynew!!.indices) {
                imageid[i] = i + 1
            }
        }


        gridreturn!!.adapter = Village_Update_List_Adapter(this, villageactivitynew!!, imageid)

    }

    /**
     * A Yes tap deletes the given ID and then dismisses; No or a tap outside only dismisses.
     */
    fun DeleteDialog(villageActivityUpdateId:String) {

        val dialog = Dialog(this@Village_Update_List)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = li.inflate(R.layout.dialog_layout, null, false)



        dialog.setCanceledOnTouchOutside(true)

        dialog.setContentView(v)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt.text = resources.getString(R.string.douwanttodel)
        val txtNo = dialog.findViewById(R.id.btn_no) as TextView
        txtNo.text = resources.getString(R.string.no)

        val btn_yes = dialog.findViewById(R.id.btn_yes) as Button
        btn_yes.setOnClickListener {
            deleteData(villageActivityUpdateId)


            dialog.dismiss()

        }
        val btn_no = dialog.findViewById(R.id.btn_no) as Button
        btn_no.setOnClickListener {
            dialog.dismiss()

        }

        dialog.show()
    }

    /**
     * Deletes the record, empties the shared update ID, then restarts this activity so onCreate
     * runs showGrid again and the grid drops the deleted row.
     */
    fun deleteData(visitid:String) {
        dataprovider!!.DeleteBook(visitid)
        global!!.setVillageActivityUpdateID("")
        val i241 = Intent(this@Village_Update_List, Village_Update_List::class.java)
        finish()
        startActivity(i241)
    }

    /**
     * With no call to super, Back does nothing, so this screen is left only through its own
     * buttons.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }


}
