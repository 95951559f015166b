/*
 * Shows the children registered under GKP for the village and school currently held in Global.
 * onCreate sets up a custom title bar, a Home image that opens GKP_Activity, the school name, and
 * an underlined "add child" text that opens GKPListActivity. Once global and dataProvider exist,
 * it calls fillGrid. fillGrid builds a SQL query from the Global village and school codes, runs it
 * through DataProvider, and passes the returned cursor directly to ChildGKP_Adapter for the grid.
 * Every navigation finishes this activity first, and the back key does nothing.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.ChildGKP_Adapter
import com.zenmevia.dataprovider.DataProvider
import java.util.ArrayList

class AddGKPChildRegistration : Activity() {
    var tvChildRegistratio: TextView? = null
    var tvschoolname: TextView? = null
    var tVTitleBarName: TextView? = null
    var sharedPreferences: SharedPreferences? = null
    var btnMENU: ImageView? = null
    var btnTarget: Button? = null
    var btnNEW: Button? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var editor: SharedPreferences.Editor? = null
    var spin_camp: Spinner? = null
    var btnCopy: Button? = null
    var spin_subcamp: Spinner? = null
    var tblsubcamp: TableRow? = null
    var griddetails: GridView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.addgkpchildregistration)

        // Opens the app's private preferences file named EducateGirl.
        sharedPreferences = this.getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)

        //////////////  Title Bar Name is Dynamic ///////////////////
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        // ////////// Action bar ////////////////////
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        // The click listener only runs after onCreate returns, so it is safe to set before global
        // is assigned.
        btnMENU!!.setOnClickListener {
            val intent = Intent(this@AddGKPChildRegistration, GKP_Activity::class.java)
            finish()
            startActivity(intent)
        }

        tVTitleBarName!!.text = resources.getString(R.string.registrationofchildren)

        /////////// application ///////////////
        global = application as Global

        dataProvider = DataProvider(this)
        tvChildRegistratio=findViewById<View>(R.id.tvChildRegistratio) as TextView
        tvschoolname=findViewById<View>(R.id.tvschoolname) as TextView
        griddetails=findViewById<View>(R.id.griddetails) as GridView
tvschoolname!!.text=global!!.globalschoolnameGKP
        val spannable = SpannableString(getString(R.string.addchild))
        // The underline spans the whole string, from 0 to its length, so the text looks like a
        // link.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)

        tvChildRegistratio!!.text=spannable
        tvChildRegistratio!!.setOnClickListener{
            val intent = Intent(this@AddGKPChildRegistration, GKPListActivity::class.java)
            finish()
            startActivity(intent)
        }
        // Called last, because it depends on global and dataProvider being assigned.
        fillGrid()
    }

    fun fillGrid()
    {

        var villageCode=global!!.getsGlobalVillage()
        var schoolcode=global!!.globalschoolcodeGKP
        // With village V1 and school S2 the query becomes "... where DeleteFlag=1 and
        // VillageCode='V1' and SchoolCode='S2' order by Class". Only rows flagged 1 are listed, in
        // class order.
        var sSql="select * from tblChildRegistrationGKP where DeleteFlag=1 and VillageCode='"+villageCode+"' and SchoolCode='"+schoolcode+"' order by Class"
        ArrayList<Any>()

        // The cursor is handed directly to the adapter, which reads the grid rows from it.
        val cursor =dataProvider!!.getDynamicVal(sSql)
        griddetails!!.adapter = ChildGKP_Adapter(this,cursor)

    }

    /**
     * No call to super is made, so the back key is ignored and only Home or the add-child text
     * leaves this screen.
     */
    override fun onBackPressed() {

    }

}
