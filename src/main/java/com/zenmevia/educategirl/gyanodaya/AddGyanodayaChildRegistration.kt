/*
 * Lists the children registered for the village and school held in the shared Global object, shown
 * in a grid backed by ChildGyanodayaAdapter. An underlined link opens ChildGyanodayaRegistration
 * for a new child, and the home icon returns to GyanodayaActivity. Both leave by finishing this
 * screen first. fillGrid runs once at creation and again from the adapter after a removal. Back
 * press is swallowed, so the home icon and the links are the only ways out.
 */
package com.zenmevia.educategirl.gyanodaya

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

class AddGyanodayaChildRegistration :Activity() {
    var tVTitleBarName: TextView? = null
    var validate: ValidateNew? = null
    lateinit var global: Global
    var dataProvider: DataProvider? = null
    var tvschoolname: TextView? = null
    var griddetails : GridView? = null
    var btnMENU: ImageView? = null
    var tvChildRegistratio : TextView? = null
    var sharedPreferences: SharedPreferences? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, so this call comes
        // first and the custom title layout is applied only afterwards.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_add_gyanodaya_child_registration)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)

        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        // finish() before startActivity keeps this screen off the back stack, which matches the
        // disabled back press.
        btnMENU!!.setOnClickListener {
            var intent = Intent(this,GyanodayaActivity::class.java)
            finish()
            startActivity(intent)
        }
        tVTitleBarName!!.text=resources.getString(R.string.registrationofchildren)
        // The lateinit global must be assigned before fillGrid and the click listeners read it, or
        // the first access throws.
        global = application as Global
        dataProvider = DataProvider(this)
        tvChildRegistratio = findViewById<View>(R.id.tvChildRegistratio) as TextView
        tvschoolname=findViewById<View>(R.id.tvschoolname) as TextView
        griddetails=findViewById<View>(R.id.griddetails) as GridView

        tvschoolname!!.text=global.globalschoolnameGyanodya
        val content = SpannableString(getString(R.string.addchild))
        // Flags 0 with the range 0 to length underline the whole label.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        tvChildRegistratio!!.setText(content)
        tvChildRegistratio!!.setOnClickListener{
            // Clearing the child code tells the form to start a blank record, whereas the
            // adapter's name click stores an existing child's code here; no intent extras are
            // passed either way.
            global.uniqueChildRCodeGyanodya=""
            val intent = Intent(this, ChildGyanodayaRegistration::class.java)
            finish()
            startActivity(intent)
        }
        fillGrid()
    }

    /**
     * Public because ChildGyanodayaAdapter calls it back after a soft delete to refresh the list.
     */
    public  fun fillGrid(){
        // Only DeleteFlag=1 rows are listed, so children the adapter marks with DeleteFlag=2 drop
        // out on the next refill; ordering by Class keeps same-class children together.
        val query = "select * from tblChildRegistrationGyanodaya where DeleteFlag=1 and VillageCode='" + global.sGlobalVillage + "'" +
                " and SchoolCode='" +global.globalschoolcodeGyanodya+ "' order by Class"
            var tblData = ArrayList<HashMap<String, String>>()
            tblData =  dataProvider!!.getDynamicVal(
                query
            )
           // Each call builds a fresh adapter over the new rows rather than updating the old one.
           griddetails!!.setAdapter(ChildGyanodayaAdapter(this@AddGyanodayaChildRegistration,tblData))
    }

    // disable back press
    override  fun onBackPressed() {

    }
}
