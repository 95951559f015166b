/*
 * Lists the active influencer profiles of the village held in Global in a grid, and lets the user
 * start a new entry or go back to the dashboard. onCreate binds the views, records today's date in
 * strDate and then calls showGrid, which needs both dataprovider and strDate to be set first. When
 * the village has fewer active profiles than there are 'ACM' lookup rows, showGrid also clears the
 * meeting fields of today's village activity row. onResume reapplies any language code held in
 * Global.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.zenmevia.adapter.Entry_Indicators_list_Adapter
import com.zenmevia.dataprovider.DataProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EntryIndicators_Activity_list : Activity() {
    /**
     * Today's date as two-digit day, two-digit month and four-digit year joined by dashes,
     * compared with CreatedOn in showGrid; empty until onCreate fills it.
     */
    var strDate: String = ""
    var global: Global? = null
    var dataprovider: DataProvider? = null
    var btnnew: Button? = null
    var gridreturn: GridView? = null
    var btnMENU: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.entry_indicators_activity_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val txtview = findViewById<View>(R.id.tVTitleBarName) as TextView
        txtview.text = resources.getString(R.string.advisorycouncil)
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        dataprovider = DataProvider(this)
        val app = application as Global
        global = app
        gridreturn = findViewById<GridView>(R.id.griddetails)
        btnnew = findViewById<Button>(R.id.btnNEW)
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")
        strDate = df.format(c.time)
        // Clears the unique code in Global before opening EntryIndicators; finish() removes this
        // list from the back stack.
        btnnew!!.setOnClickListener {
            global!!.setiUniqueCode("")
            val registered = Intent(this@EntryIndicators_Activity_list, EntryIndicators::class.java)
            finish()
            startActivity(registered)
        }
        btnMENU!!.setOnClickListener {
            val registered = Intent(this@EntryIndicators_Activity_list, Dashboard::class.java)
            finish()
            startActivity(registered)
        }
        showGrid()
    }

    fun saveLocale(lang: String) {
        val editor = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit()
        editor.putString("Language", lang)
        editor.commit()
    }

    override fun onResume() {
        super.onResume()
        val app = application as Global
        global = app
        changeLang()
    }


    /**
     * Returns at once when Global holds an empty code; otherwise it saves the code and swaps the
     * default and resource locale.
     */
    fun changeLang() {
        val sLanguageCode = (application as Global).getsGlobalCHangeLangString()
        if (sLanguageCode.equals("", ignoreCase = true))
            return
        myLocale = Locale(sLanguageCode)
        saveLocale(sLanguageCode)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config,
                baseContext.resources.displayMetrics)
    }

    /**
     * Set only by changeLang; stays null until a non-empty language code has been applied.
     */
    var myLocale: Locale? = null


    fun showGrid() {


        val al = ArrayList<HashMap<String, String>>()
        // Only rows with Active=1 in the current village are shown.
        var sSql = "select * from mstInfluencerProfile where VillageCode='" + global!!.getsGlobalVillage() + "' and Active=1"
        al.addAll(dataprovider!!.getDynamicVal(sSql))
        gridreturn!!.adapter = Entry_Indicators_list_Adapter(this, al)

        // The number of 'ACM' lookup rows is the threshold. With 3 active profiles and 5 lookup
        // rows, 3 < 5 and the update below runs.
        val iMaxCount = dataprovider!!.getMaxRecord("Select LookupCode from mstLookup where LookupFlag='ACM'")
        if (al.size < iMaxCount) {


            // Resets MeetingBy to 0 and empties CouncilMeetingDate, but only on the row whose
            // GUID, village and today's CreatedOn all match.
            sSql = "Update tblActivityUpdate_Village set MeetingBy=0,CouncilMeetingDate='' where GUID_Village='" +
                    global!!.villageActivityUpdateID + "' and CreatedOn='" + strDate + "' and VillageCode='" + global!!.getsGlobalVillage() + "'"
            dataprovider!!.executeSql(sSql)
        }
    }


    /**
     * Not calling super swallows the back key, so the two buttons are the only ways to leave.
     */
    override fun onBackPressed() {
    }

}
