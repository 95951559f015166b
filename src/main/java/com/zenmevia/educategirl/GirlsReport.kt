/*
 * Shows how many tblOOSG records exist for the village code held in the Global application object,
 * counted by four MeetingType codes and five IndividualType codes, plus a grand total. onCreate
 * sets up the custom title bar and binds the views, then calls showReport, which runs nine
 * Count(*) queries through DataProvider.getRecord and adds them up with
 * ValidateNew.returnintValue. Because showReport dereferences the views and helpers with !!, it
 * must run only after onCreate has assigned them.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

/**
 * Every field stays null until onCreate assigns it, so any method using them with !! must run
 * after onCreate.
 */
class GirlsReport : Activity() {
    var btnMENU: ImageView? = null
    var tVTitleBarName: TextView? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    /**
     * Each tvtotal view shows one count string from showReport, and tvtotalall shows their sum.
     */
    var tvtotalgss: TextView? = null
    var tvtotalmm: TextView? = null
    var tvtotalsmc: TextView? = null
    var tvtotalother: TextView? = null
    var tvverifygss: TextView? = null
    var tvverifymm: TextView? = null
    var tvverifysmc: TextView? = null
    var tvverifyother: TextView? = null
    var tvtotalmember: TextView? = null
    var tvtotalind: TextView? = null
    var tvtotalteam: TextView? = null
    var tvtotalown: TextView? = null
    var tvtotalotherind: TextView? = null
    var tvverifymember: TextView? = null
    var tvverifyind: TextView? = null
    var tvverifyteam: TextView? = null
    var tvverifyown: TextView? = null
    var tvverifyotherind: TextView? = null
    var tvtotalall: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires the custom title feature to be requested before setContentView, and
        // setFeatureInt then fills the title area with R.layout.title.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.girlsreport)
        this.window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        // The title bar's menu button shows a home icon and acts as the way back to CIOOSG.
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.setVisibility(View.VISIBLE)
        dataProvider = DataProvider(this)
        // The cast works only when the manifest declares Global as the application class;
        // otherwise it throws ClassCastException.
        global = application as Global
        validate = ValidateNew(this)
        tvtotalgss = this.findViewById<View>(R.id.tvtotalgss) as TextView
        tvtotalmm = this.findViewById<View>(R.id.tvtotalmm) as TextView
        tvtotalsmc = this.findViewById<View>(R.id.tvtotalsmc) as TextView
        tvtotalother = this.findViewById<View>(R.id.tvtotalother) as TextView
        tvverifygss = this.findViewById<View>(R.id.tvverifygss) as TextView
        tvverifymm = this.findViewById<View>(R.id.tvverifymm) as TextView
        tvverifysmc = this.findViewById<View>(R.id.tvverifysmc) as TextView
        tvverifyother = this.findViewById<View>(R.id.tvverifyother) as TextView
        tvtotalmember = this.findViewById<View>(R.id.tvtotalmember) as TextView
        tvtotalind = this.findViewById<View>(R.id.tvtotalind) as TextView
        tvtotalteam = this.findViewById<View>(R.id.tvtotalteam) as TextView
        tvtotalown = this.findViewById<View>(R.id.tvtotalown) as TextView
        tvtotalotherind = this.findViewById<View>(R.id.tvtotalotherind) as TextView
        tvverifymember = this.findViewById<View>(R.id.tvverifymember) as TextView
        tvverifyind = this.findViewById<View>(R.id.tvverifyind) as TextView
        tvverifyteam = this.findViewById<View>(R.id.tvverifyteam) as TextView
        tvverifyown = this.findViewById<View>(R.id.tvverifyown) as TextView
        tvverifyotherind = this.findViewById<View>(R.id.tvverifyotherind) as TextView
        tvtotalall = this.findViewById<View>(R.id.tvtotalall) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = this.resources.getString(R.string.report)
        // finish() runs before startActivity, so this report is not left on the back stack under
        // CIOOSG.
        btnMENU!!.setOnClickListener {
            val intent = Intent(this@GirlsReport,
                    CIOOSG::class.java)
            finish()
            startActivity(intent)
        }
        showReport()
    }

    /**
     * The empty override ignores the back key, so the home button is the exit offered on this
     * screen.
     */
    override fun onBackPressed() {}

    fun showReport() {
        var tempnum1: String? = null
        var tempnum2: String? = null
        var tempnum3: String? = null
        var tempnum4: String? = null
        var tempnum5: String? = null
        var tempnum6: String? = null
        var tempnum7: String? = null
        var tempnum8: String? = null
        var tempnum15: String? = null
        // The first four queries count rows by MeetingType, each limited to the current village
        // code from Global, which is joined into the SQL text.
        tempnum1 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=145")
        tempnum2 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=146")
        tempnum3 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=147")
        tempnum4 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=148")
        // The next five queries count by IndividualType. tempnum15 holds the code 149 count and is
        // shown in tvtotalmember.
        tempnum15 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=149")
        tempnum5 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=150")
        tempnum6 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=151")
        tempnum7 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=152")
        tempnum8 = dataProvider!!.getRecord("Select Count(*) from tblOOSG where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=153")
        // The total is the sum of all nine counts after returnintValue converts each string. For
        // example, meeting counts 2, 1, 0, 3 and individual counts 1, 0, 2, 0, 1 give 10.
        var total = 0
        total += validate!!.returnintValue(tempnum1)
        total += validate!!.returnintValue(tempnum2)
        total += validate!!.returnintValue(tempnum3)
        total += validate!!.returnintValue(tempnum4)
        total += validate!!.returnintValue(tempnum15)
        total += validate!!.returnintValue(tempnum5)
        total += validate!!.returnintValue(tempnum6)
        total += validate!!.returnintValue(tempnum7)
        total += validate!!.returnintValue(tempnum8)

        // The views receive the strings exactly as getRecord returned them, while tvtotalall gets
        // the integer total. A shown count and its share of the total can therefore differ if a
        // string does not convert cleanly.
        tvtotalgss!!.text = tempnum1
        tvtotalmm!!.text = tempnum2
        tvtotalsmc!!.text = tempnum3
        tvtotalother!!.text = tempnum4
        tvtotalmember!!.text = tempnum15
        tvtotalind!!.text = tempnum5
        tvtotalteam!!.text = tempnum6
        tvtotalown!!.text = tempnum7
        tvtotalotherind!!.text = tempnum8
        tvtotalall!!.text = total.toString()
    }
}
