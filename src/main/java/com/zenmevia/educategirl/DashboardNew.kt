/*
 * Home screen showing the name of the village held in Global; the menu button goes to
 * ProgramSelection. The summer camp image opens a dialog offering AGP registration or AGP daily
 * attendance. That dialog is blocked while the AlarmActive preference is true, and the
 * closegkpsessionfirst message is shown instead. Each navigation finishes this activity before
 * starting the next, and Back is ignored.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew
import android.app.Activity

class DashboardNew : Activity() {
    var btnMENU: ImageView? = null
    var imgsummercamp: ImageView? = null
    var txtVillage: TextView? = null
    var tVTitleBarName: TextView? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var global: Global? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var mstvillage = ArrayList<mst5Village>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.dashboardnew)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        // The EducateGirl preferences file is where AlarmActive is read and campposition is
        // written.
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        global = application as Global
        tVTitleBarName = findViewById(R.id.tVTitleBarName)
        btnMENU = findViewById(R.id.btnMENU)
        imgsummercamp = findViewById(R.id.imgsummercamp)
        // The menu button and title label live in the custom title layout; every use of them is
        // guarded against a missing view.
        if (btnMENU != null) btnMENU!!.setBackgroundResource(R.drawable.homewht)
        if (btnMENU != null) btnMENU!!.visibility = View.VISIBLE
        if (btnMENU != null) {
            btnMENU!!.setOnClickListener {
                val intent = Intent(
                    this,
                    ProgramSelection::class.java
                )
                finish()
                startActivity(intent)
            }
        }
        if (tVTitleBarName != null) tVTitleBarName!!.visibility = View.VISIBLE
        if (tVTitleBarName != null) tVTitleBarName!!.text = resources
            .getString(R.string.homepage)
        txtVillage = findViewById(R.id.txtVillage)
        txtVillage?.text = returnvillage(
            global!!.sGlobalVillage
        )
        // AlarmActive is read once here, so the click handler sees the value from when the
        // activity was created, not any later change.
        val alarmActive = sharedPreferences!!.getBoolean(
            Constant.AlarmActive, false
        )
        imgsummercamp!!.setOnClickListener { view ->

            // AGP camp

            if (!alarmActive) {
                CustomDialog()
            } else {
                validate!!.CustomAlertSaveIntent(
                    this@DashboardNew,
                    this@DashboardNew.getString(R.string.closegkpsessionfirst)
                )
            }
        }
    }

    /**
     * Builds a borderless dialog from the opencamp layout with a transparent background; tapping
     * outside dismisses it.
     */
    fun CustomDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val img = inflater.inflate(R.layout.opencamp, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(img)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val btnRegister = dialog.findViewById<Button>(R.id.btn_reg)
        val btnAttendance = dialog.findViewById<Button>(R.id.btn_att)
        btnRegister.setOnClickListener {
            val intent = Intent(this, AddChildRegistrationAGP::class.java)
            // campposition is reset to 0 before registration opens; apply writes it
            // asynchronously.
            editor = sharedPreferences!!.edit()
            if (editor != null) editor!!.putInt(
                "campposition",
                0
            )
            if (editor != null) editor!!.apply()
            dialog.dismiss()
            finish()
            startActivity(intent)
        }
        btnAttendance.setOnClickListener {
            val intent = Intent(
                this,
                DailyAttendanceAGP::class.java
            )
            dialog.dismiss()
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Fetches villages for Global's village code and returns the name of the first entry whose
     * code equals id, or an empty string when none matches; for example, id "12" against codes 10
     * and 12 returns the second entry's name. The list is fetched with global.sGlobalVillage
     * rather than id, and onCreate passes that same value.
     */
    fun returnvillage(id: String): String {
        var sValue = ""
        mstvillage = dataProvider!!.
            getvillageDashboard(global!!.sGlobalVillage,"0")
        for (i in mstvillage.indices) {
            if(id.equals(
                    mstvillage[i].villageCode.toString()
                ) )
            {
                sValue = mstvillage[i].villageName.toString()
                break
            }
        }
        return sValue
    }

    override fun onBackPressed() {}
}
