/*
 * Lists the OOSG records for the village currently held in the Global application object, in a
 * grid. onCreate sets up a custom title bar, the Home image and the New button, then calls
 * fillgrid to load the rows through DataProvider and hand them to CIOOSG_Adapter. New clears the
 * stored unique OOSG code and opens GirlsIdentification, and Home opens CIOOSG. Both buttons
 * finish this screen before starting the next one, and the back key does nothing here.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.adapter.CIOOSG_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblOOSG
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList

class AddCIOOSGScreen : Activity() {
    var btnMENU: ImageView? = null
    var griddetails: GridView? = null
    var btnNEW: Button? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var OOSG = ArrayList<tblOOSG>()

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.addcioosg)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName)
        tVTitleBarName.text = resources.getString(R.string.girlidentification)
        //////////// Action bar ////////////////////
        btnMENU = findViewById<ImageView>(R.id.btnMENU)
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE
        griddetails=findViewById<GridView>(R.id.griddetails)
         btnNEW=findViewById<Button>(R.id.btnNEW)

        /////// Event for New Button ////////////

        btnNEW!!.setOnClickListener {
            // The empty code is stored on the shared Application object, so it is still there when
            // the next activity reads Global.
            global!!.setUniqueOOSGCode("")
            val intent = Intent(this@AddCIOOSGScreen, GirlsIdentification::class.java)
            // Finishing before starting the next activity keeps this screen off the back stack.
            finish()
            startActivity(intent)
        }

        btnMENU!!.setOnClickListener {
            val intent = Intent(this@AddCIOOSGScreen, CIOOSG::class.java)
            finish()
            startActivity(intent)
        }
        // fillgrid must run after global and dataProvider are assigned above, because it
        // dereferences both with !!.
        fillgrid()
    }
    /////// data fill in grid ///////////
    fun fillgrid() {
         // The list is replaced with the rows for the village held in Global at this moment.
         OOSG=dataProvider!!.getAllOOSGData(global!!.getsGlobalVillage())
        griddetails!!.adapter = CIOOSG_Adapter(this,OOSG)
    }
    ///////  Back Button Click event////////////////
    override fun onBackPressed() {

    }

}
