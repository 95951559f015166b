/*
 * Lists enrolment records for the school code held in Global in a grid. The close button replaces
 * this screen with SchoolList. Back presses are ignored, so the close button is the only way out
 * the screen itself offers.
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
import com.zenmevia.adapter.RejectedAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblEnrolment
import java.util.ArrayList

class RejectedList : Activity() {
    /**
     * Set in onCreate before showGrid runs, because showGrid reads schoolCode through !!.
     */
    var g: Global? = null
    var enrolment = ArrayList<tblEnrolment>()
    var dataprovider: DataProvider? = null
    var btn_close: Button? = null
    var gridrejectdetails: GridView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.rejected_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataprovider = DataProvider(this)
        val tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName)
        tVTitleBarName.text = resources.getString(R.string.incompletelist)
        g = application as Global
        btn_close = findViewById<View>(R.id.btn_close) as Button
        gridrejectdetails = findViewById<View>(R.id.gridrejectdetails) as GridView
        // finish runs before startActivity, so RejectedList does not stay beneath SchoolList.
        btn_close!!.setOnClickListener {
            val intent = Intent(this@RejectedList, SchoolList::class.java)
            finish()
            startActivity(intent)
        }
        showGrid()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    fun showGrid() {
        // Fetches the list with an empty first argument, the code 11 and the current school code,
        // then replaces the earlier list.
        enrolment = dataprovider!!.getEnrolmentData("", 11, g!!.schoolCode)
        gridrejectdetails!!.adapter = RejectedAdapter(this@RejectedList, enrolment)
    }
}
