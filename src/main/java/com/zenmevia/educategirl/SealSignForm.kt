/*
 * Shows a grid of enrolment rows for the school held in the shared Global application object. The
 * rows are loaded through DataProvider with the school code and handed to SealFormAdapter.
 * onCreate must create the provider and look up the views before fillgrid runs, because fillgrid
 * dereferences them with !!. Leaving the screen goes through the close button, which reopens
 * SchoolList.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import com.zenmevia.adapter.SealFormAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblEnrolment
import java.util.ArrayList

class SealSignForm : Activity() {

    var dataprovider: DataProvider? = null
    var global: Global? = null

    var btn_close: Button? = null
    var tvschool: TextView? = null
    var griddetails: GridView? = null

    var enrolment = ArrayList<tblEnrolment>()
    var form = ArrayList<tblEnrolment>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_seal_form)
        // setFeatureInt only takes effect after requestWindowFeature and setContentView, so the
        // custom title layout is applied here.
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tvtittle = findViewById<TextView>(R.id.tVTitleBarName)
        tvtittle.text = getString(R.string.sealsignform)

        btn_close = findViewById<View>(R.id.btn_close) as Button
        // The cast throws ClassCastException unless the application class is Global.
        global = this.application as Global
        dataprovider = DataProvider(this)
        tvschool = findViewById<View>(R.id.tvschool) as TextView
        griddetails = findViewById<View>(R.id.griddetails) as GridView

        tvschool!!.text = global!!.schoolname

        btn_close!!.setOnClickListener() {
            val fragmentIntent = Intent(this@SealSignForm, SchoolList::class.java)
            finish()
            startActivity(fragmentIntent)
        }

        fillgrid()


    }

    fun fillgrid() {
        // Only the rows from the query with 8 reach the grid.
        enrolment=dataprovider!!.getEnrolmentData("",6,global!!.schoolCode)
        form = dataprovider!!.getEnrolmentData("",8,global!!.schoolCode)
        griddetails!!.adapter= SealFormAdapter(this,form)
    }

    /**
     * Empty and never calls super, so the Back key does nothing on this screen.
     */
    override fun onBackPressed() {

    }

}
