/*
 * Shows, in a grid, the enrolment records the data provider returns for the current school code.
 * onCreate sets up the custom title and the views, then calls showGrid, which needs dataprovider
 * and g to be assigned first. The back key does nothing here, so the close button is the only way
 * out: it finishes this screen and opens SchoolList.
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
import com.zenmevia.adapter.InCompleteListAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblEnrolment

class InCompleteList : Activity() {

    var g: Global? = null
    var gridincompletedetails: GridView? = null
    var enrolment: ArrayList<tblEnrolment> = ArrayList()
    var dataprovider: DataProvider? = null
    var btn_close: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws; setFeatureInt
        // then applies the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.incomplete_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataprovider = DataProvider(this)
        val title = findViewById<View>(R.id.tVTitleBarName) as TextView
        title.text = resources.getString(R.string.incompletelist)


        g = application as Global
        gridincompletedetails = findViewById<View>(R.id.gridincompletedetails) as GridView
        btn_close = findViewById<View>(R.id.btn_close) as Button
        btn_close!!.setOnClickListener(View.OnClickListener {
            val schoollist = Intent(this@InCompleteList, SchoolList::class.java)
            finish()
            startActivity(schoollist)
        })
        showGrid()
    }

    /**
     * This does not call super, so pressing back leaves the user on this screen.
     */
    override fun onBackPressed() {
    }


    fun showGrid() {
        // Each call replaces the whole list and builds a new adapter, so calling it again
        // refreshes the grid instead of appending rows.
        enrolment = dataprovider!!.getEnrolmentData("", 4, g!!.getSchoolCode())
        gridincompletedetails!!.adapter = InCompleteListAdapter(this,enrolment,2)
    }

}
