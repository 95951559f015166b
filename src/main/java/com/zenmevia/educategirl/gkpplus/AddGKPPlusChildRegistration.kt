/*
 * Lists the registered children for the school and village currently held in Global, and is the
 * entry point for adding or opening a child's registration. onCreate sets up the custom title bar,
 * reads the village and school codes from Global, and hides the add link once attendance exists
 * for a later session. It then calls fillGrid, which loads the active registrations into
 * ChildGKPPlusAdapter. The adapter calls fillGrid again after it soft-deletes a row, so the grid
 * is always rebuilt from the database.
 */
package com.zenmevia.educategirl.gkpplus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList

class AddGKPPlusChildRegistration : Activity() {
    var editor: SharedPreferences.Editor? = null
    lateinit var global: Global
    lateinit var tvChildRegistration: TextView
    lateinit var tvschoolname: TextView
    lateinit var griddetails: GridView
    lateinit var validate: ValidateNew
    lateinit var dataProvider: DataProvider
    lateinit var sharedPreferences: SharedPreferences
    lateinit var tVTitleBarName: TextView
    lateinit var btnMENU: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature must be requested before setContentView, and setFeatureInt can
        // only apply the title layout after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)

        setContentView(R.layout.addgkppluschildregistration)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName.setVisibility(View.VISIBLE)
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU.setBackgroundResource(R.drawable.homewht)
        btnMENU.setVisibility(View.VISIBLE)
        // Finishing before starting the home screen keeps this list off the back stack, which
        // matters because back is disabled here.
        btnMENU.setOnClickListener {
            val mainIntent = Intent(this@AddGKPPlusChildRegistration, GKPPlusActivity::class.java)
            finish()
            startActivity(mainIntent)
        }
        tVTitleBarName.setText("पजीकृत बच्चे")
        global = application as Global

        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        tvChildRegistration = findViewById(R.id.tvChildRegistration)
        tvschoolname = findViewById(R.id.tvschoolname)
        griddetails = findViewById(R.id.griddetails)

        tvschoolname.setText(global.getGlobalschoolnameGKPPlus())
        // The underline makes this text read as a link; it is the only way to start a new
        // registration.
        val content = SpannableString("\u0928\u090f \u092c\u091a\u094d\u091a\u0947 \u091c\u094b\u095c\u0947\u0902")
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        tvChildRegistration.setText(content)

        val villagecode = global.getsGlobalVillage()
        val schoolcode = global.getGlobalschoolcodeGKPPlus()
        // Counts active attendance rows (DeleteFlag=1) for this village and school with
        // SessionType above 1. For example, a count of 3 hides the add link, while 0 leaves it
        // visible.
        val cnt = dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus " +
                "where DeleteFlag=1 and VillageCode='" + villagecode + "' " +
                "and SchoolCode='"+ schoolcode +"' and SessionType>1")
        if (cnt>0) tvChildRegistration.visibility = View.GONE

        tvChildRegistration.setOnClickListener {
            // The adapter sets this code to a row's UniqueChildRCode before opening the same
            // screen; clearing it here is the only difference on the add path.
            global.setUniqueChildRCodeGKPPlus("")
            val intent = Intent(this@AddGKPPlusChildRegistration, ChildGKPPlusRegistration::class.java)
            finish()
            startActivity(intent)
        }

        fillGrid()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * Selects only rows with DeleteFlag=1, ordered by Class, and binds a fresh adapter each time.
     * This makes it safe to call again after a delete, when the removed row (now DeleteFlag=2)
     * drops out.
     */
    fun fillGrid() {
        val villageCode = global.getsGlobalVillage()
        val schoolcode = global.getGlobalschoolcodeGKPPlus()
        val ChildList = "select * from tblChildRegistrationGKPPlus where DeleteFlag=1 " +
                "and VillageCode='" + villageCode + "' and SchoolCode='"+ schoolcode +"' order by Class"

        val lstChild = ArrayList<HashMap<String, String>>()

        lstChild.addAll(dataProvider.getDynamicVal(ChildList))

        val adapter = ChildGKPPlusAdapter(this, lstChild)
        griddetails.setAdapter(adapter)
    }
}
