/*
 * Lists the enrolment records of the current school in a grid and offers a close button back to
 * SchoolList; Back is swallowed, so that button is the only exit.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import com.zenmevia.adapter.CompleteListAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblEnrolment

class CompleteList : Activity() {
    var btn_close: Button? = null
    var g: Global? = null
    var enrolment = ArrayList<tblEnrolment>()
    var gridcompletedetails: GridView? = null
    var dataprovider: DataProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature must be requested before setContentView and its layout set
        // after it, which is why the two window calls bracket the content layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.complete_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tvTitle = findViewById<TextView>(R.id.tVTitleBarName)
        tvTitle.text = resources.getString(R.string.completelist)
        dataprovider= DataProvider(this)
        g= application as Global
        gridcompletedetails=findViewById<GridView>(R.id.gridcompletedetails)
        btn_close = findViewById<Button>(R.id.btn_close)
        btn_close!!.setOnClickListener {
            val intent = Intent(this@CompleteList, SchoolList::class.java)
            finish()
            startActivity(intent)
        }
        showGrid()
    }
    /**
     * Reloads the list from the data provider with the school code held in Global and binds a
     * fresh adapter to the grid; it relies on onCreate having already set dataprovider and g.
     */
    fun showGrid(){
        enrolment= dataprovider!!.getEnrolmentData("",3,g!!.schoolCode)
        gridcompletedetails!!.adapter= CompleteListAdapter(this,enrolment,1)
 }
    override fun onBackPressed()
    {
    }

}
