/*
 * Shows the name of the village held in Global and lets the user open either programme dashboard.
 * Each of the three buttons, the home button included, finishes this screen before starting the
 * next one, and Back does nothing, so the screen is left only through those buttons.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider

/**
 * Programme chooser, opened after the day login (and by Splash while a day is open): the field
 * programme Dashboard or the camp programme DashboardNew, whose home buttons come back here. The
 * home button leads to EntryScreen.
 */
class ProgramSelection : Activity() {

    var tVTitleBarName: TextView? = null
    var btnMENU: ImageView? = null
    var txtVillage: TextView? = null
    var btnfieldprogram: Button? = null
    var btncampprogram: Button? = null
    var g: Global? = null
    var dataProvider: DataProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView, and its layout can
        // only be set after the content view exists.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.prgselection)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        g = application as Global
        dataProvider = DataProvider(this)

        tVTitleBarName = findViewById(R.id.tVTitleBarName) as TextView
        btnMENU = findViewById(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.selectprogram)

        txtVillage = findViewById(R.id.txtVillage) as TextView
        btnfieldprogram = findViewById(R.id.btnfieldprogram) as Button
        btncampprogram = findViewById(R.id.btncampprogram) as Button
        btnfieldprogram!!.text = resources.getString(R.string.fieldprogram)
        btncampprogram!!.text = resources.getString(R.string.summercamp)

        // The village code is bound as a query parameter; when no mst5Village row matches,
        // txtVillage keeps whatever text the layout gives it.
        val cursor = dataProvider!!.dbEDUCATEGIRLS.rawQuery("Select VillageName from mst5Village where VillageCode=?", arrayOf(g!!.getsGlobalVillage()))
        if (cursor.moveToFirst()) txtVillage!!.text = cursor.getString(0)
        cursor.close()

        btnMENU!!.setOnClickListener {
            val i = Intent(this@ProgramSelection, EntryScreen::class.java)
            // Finishing before starting the next screen removes this one from the back stack, so
            // the dashboards return here by starting it again.
            finish()
            startActivity(i)
        }
        btnfieldprogram!!.setOnClickListener {
            // Dashboard shows its enrolment summary dialog only when this extra is "1".
            val i = Intent(this@ProgramSelection, Dashboard::class.java)
            i.putExtra(Constant.EnrollDialog, "1")
            finish()
            startActivity(i)
        }
        btncampprogram!!.setOnClickListener {
            val i = Intent(this@ProgramSelection, DashboardNew::class.java)
            finish()
            startActivity(i)
        }
    }

    /**
     * Back is ignored, so a programme or the home screen has to be chosen through the buttons.
     */
    override fun onBackPressed() {}
}
