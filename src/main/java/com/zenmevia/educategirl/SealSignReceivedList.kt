/*
 * Fills a grid with the current school's enrolment rows through SealSignAdapter, using
 * DataProvider's enrolment query with 5 as its selector. The school code is read from the Global
 * application object when onCreate calls showGrid, so it must be set beforehand. returnClass looks
 * up a class description in the "ECL" list. The only way out shown is the close button, which
 * reopens SchoolList.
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
import com.zenmevia.adapter.SealSignAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.`object`.tblEnrolment
import java.util.ArrayList

class SealSignReceivedList : Activity() {
    var dataprovider: DataProvider? = null
    var griddetails: GridView? = null
    var g: Global? = null

    var btn_close: Button? = null

    var enrolment = ArrayList<tblEnrolment>()
    var lookup = ArrayList<Tbl_mstLookup>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.sealsign_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tvtittle = findViewById<TextView>(R.id.tVTitleBarName)
        tvtittle.text = getString(R.string.seallist)

        dataprovider=DataProvider(this)
        // Fails with ClassCastException unless Global is the application class.
        g=application as Global
        griddetails = findViewById<View>(R.id.griddetails) as GridView
        btn_close = findViewById<View>(R.id.btn_close) as Button
        // The listener calls finish() before startActivity. The activity is still usable at that
        // point, so SchoolList is launched.
        btn_close!!.setOnClickListener() {
            val fragmentIntent = Intent(this@SealSignReceivedList, SchoolList::class.java)
            finish()
            startActivity(fragmentIntent)
        }
       showGrid()
    }




    fun showGrid(){
        enrolment=dataprovider!!.getEnrolmentData("",5,g!!.schoolCode)
        griddetails!!.adapter= SealSignAdapter(this, enrolment)

    }
    /**
     * Fetches the lookup list again on each call and walks every entry. Codes compare as strings,
     * so 3 matches a lookupCode printing "3". A later match overwrites an earlier one, and no
     * match yields "".
     */
    fun returnClass(classcode:Int):String{
        var classname:String=""
        lookup=dataprovider!!.getCombo("ECL", 1)
        var j=0
        while (j < lookup.size) {
            if (classcode.toString() == lookup[j].lookupCode.toString()) {
               classname=lookup[j].description
            }
            j++
        }
        return classname
    }

    /**
     * Overridden without super, so pressing Back has no effect.
     */
    override fun onBackPressed() {

    }


}
