/*
 * Shows the weekly planner menu with four entries, each opening the village list for one round.
 * Before leaving, each entry saves a row to tblEnrollSummary with the current user, a timestamp
 * and a module tag naming the round. The close button returns to EntryScreen without saving
 * anything. Back presses are ignored, so the only ways out are the four entries and close.
 */
package com.zenmevia.educategirl.planner

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.EntryScreen
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Validate
import com.zenmevia.educategirl.planner.round1.VillageRound1List
import com.zenmevia.educategirl.planner.round2.VillageRound2List
import com.zenmevia.educategirl.planner.round3.VillageRound3List
import com.zenmevia.educategirl.planner.round4.VillageRound4List

class PlannerHome : Activity() {
    var tv1: ImageView? = null
    var tv2: ImageView? = null
    var tv3: TextView? = null
    var tv4: TextView? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var btn_close: Button? = null

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The custom title feature must be requested before setContentView. The title layout can
        // only be installed with setFeatureInt after that call.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.plannerhome)
        this.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        // Found only after setFeatureInt, because tVTitleBarName and btnMENU come from the title
        // layout.
        val title = findViewById<View>(R.id.tVTitleBarName) as TextView
        val btnMenu = findViewById<View>(R.id.btnMENU) as ImageView
        btnMenu.visibility = View.GONE

        // insertRecord uses global and dataProvider, so these must be set here before any click
        // can occur.
        global = application as Global
        dataProvider = DataProvider(this)
        title.text = resources.getString(R.string.weeklyplanner)
        tv1 = findViewById<View>(R.id.tv1) as ImageView
        tv2 = findViewById<View>(R.id.tv2) as ImageView
        tv3 = findViewById<View>(R.id.tv3) as TextView
        tv4 = findViewById<View>(R.id.tv4) as TextView
        btn_close = findViewById<View>(R.id.btn_close) as Button

        tv1!!.setOnClickListener {
            val intent1 = Intent(this@PlannerHome, VillageRound1List::class.java)
            // The record is saved before leaving. finish() still lets the following startActivity
            // open the round 1 list, and this screen is removed from the back stack.
            insertRecord("FCPlanner1")
        finish()
        startActivity(intent1)
        }


        tv2!!.setOnClickListener {
            val intent1 = Intent(this@PlannerHome, VillageRound2List::class.java)
            insertRecord("FCPlanner2")
            finish()
            startActivity(intent1)
        }

        tv3!!.setOnClickListener {
            val intent1 = Intent(this@PlannerHome, VillageRound3List::class.java)
            insertRecord("FCPlanner3")
            finish()
            startActivity(intent1)
        }


        tv4!!.setOnClickListener {
            val intent1 = Intent(this@PlannerHome, VillageRound4List::class.java)
            insertRecord("FCPlanner4")
            finish()
            startActivity(intent1)
        }

        // Unlike the four round entries, closing saves no tblEnrollSummary row.
        btn_close!!.setOnClickListener {
            val intent = Intent(this@PlannerHome, EntryScreen::class.java)

            finish()
            startActivity(intent)
        }}


    // Back navigation is disabled on this screen; the close button leaves it.
    override fun onBackPressed() {

    }

    /**
     * Adds one tblEnrollSummary row for each tap. For example, tapping tv3 stores Module
     * "FCPlanner3" with the current user and time. The empty arrays and the 0 are passed to
     * DataProvider.Save as they are.
     */
    fun insertRecord(s: String) {

        val contentValues = ContentValues()
        contentValues.put("CreatedBy", global!!.sglobalUser)
        contentValues.put("CreatedOn", Validate.getdatetime())
        // Each new row starts with IsEdited set to 0.
        contentValues.put("IsEdited", 0)
        contentValues.put("Module", s)
        dataProvider!!.Save(contentValues, "tblEnrollSummary", arrayOf(), arrayOf(), 0)
    }
}
