/*
 * Shows a grid of school records for the village currently held on the Global application object,
 * under a custom title bar with buttons leading to the dashboard or the enrolment report. onCreate
 * binds the views, applies the stored language and then calls showGrid. showGrid asks DataProvider
 * for the schools using the global village and language ID, and hands them to SchoolListAdapter.
 * Each navigation button finishes this activity before starting the next one.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.adapter.SchoolListAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.utility.ValidateNew
import java.util.Locale

class SchoolList : Activity() {
    var griddetails: GridView? = null
    var btnreport: TextView? = null
    var btndtdlist: TextView? = null
    var btnMENU: ImageView? = null
    /**
     * Holds the rows bound to the grid. Each showGrid call replaces it.
     */
    var mtschool = ArrayList<TBl_MstSchool>()

    var dataprovider: DataProvider? = null
    var g: Global? = null
    var myLocale: Locale? = null


    var sLanguage = ""
    var validate: ValidateNew? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView. setFeatureInt can only install
        // the custom title layout after that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_school_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataprovider = DataProvider(this@SchoolList)
        validate = ValidateNew(this@SchoolList)
        g = application as Global
        val title = findViewById<View>(R.id.tVTitleBarName) as TextView
        title.text = resources.getString(R.string.schoollist)
        griddetails = findViewById<View>(R.id.griddetails) as GridView
        btnreport = findViewById<View>(R.id.btnreport) as TextView
        btndtdlist = findViewById<View>(R.id.btndtdlist) as TextView
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        btnMENU!!.setOnClickListener {
            val intent = Intent(this@SchoolList, Dashboard::class.java)
            finish()
            startActivity(intent)
        }
        btnreport!!.setOnClickListener {
            val intent = Intent(this@SchoolList, EnrolmentReport::class.java)
            finish()
            startActivity(intent)
        }

        // Any stored value other than "hi", including an empty one, falls back to English.
        sLanguage = g!!.getsGlobalCHangeLangString()
        if (sLanguage.equals("en", ignoreCase = true)) {
            changeLang("en")
        } else if (sLanguage.equals("hi", ignoreCase = true)) {
            changeLang("hi")
        } else {
            changeLang("en")
        }

        showGrid()
    }

    fun changeLang(lang: String) {
        // An empty code returns early and leaves the current locale unchanged.
        if (lang.equals("", ignoreCase = true)) return
        myLocale = Locale(lang)
        Locale.setDefault(myLocale!!)
        // The new Configuration carries only the locale. Resources looked up after this call use
        // it.
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
    }

    fun showGrid() {
        // Uses the village and language ID from Global, so the list follows whatever was selected
        // before this screen opened.
        mtschool = dataprovider!!.getTBl_MstSchool(g!!.getsGlobalVillage(),
                g!!.getiGlobalLangID())
        griddetails!!.adapter = SchoolListAdapter(this@SchoolList, mtschool)
    }

    /**
     * The empty body consumes the back press. The screen is left only through the home or report
     * buttons.
     */
    override fun onBackPressed() {

    }
}
