/*
 * Lists every row of mstGKPMasterReport in a grid through LearningAdapter, loaded once when the
 * screen is created. The close button finishes this screen and opens EntryScreen. Back is ignored,
 * so that button is the only way out.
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

import com.zenmevia.adapter.LearningAdapter
import com.zenmevia.dataprovider.DataProvider

class LearningSection : Activity() {
    var btn_close: Button? = null
    var dataProvider: DataProvider? = null
    var tVTitleBarName: TextView? = null
    var gridlearning: GridView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.learning_section)
        this.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        btn_close=findViewById<View>(R.id.btn_close) as Button
        tVTitleBarName!!.text = getString(R.string.learningsection)
        dataProvider = DataProvider(this)
        gridlearning = findViewById<View>(R.id.gridlearning) as GridView
        fillGrid()
        btn_close!!.setOnClickListener {
            val intent = Intent(this@LearningSection, EntryScreen::class.java)
            finish()
            startActivity(intent)
        }
    }

    /**
     * The whole table is read with no filter or ordering and passed unchanged to the adapter, so
     * the adapter decides which columns the grid shows.
     */
    private fun fillGrid() {
        var selection = "select * from mstGKPMasterReport"
        var learningList = dataProvider!!.getDynamicVal(selection)
        gridlearning!!.adapter = LearningAdapter(this, learningList)


    }

    /**
     * Back does nothing here, so the close button is the exit.
     */
    override fun onBackPressed() {
        //do nothing
    }
}
