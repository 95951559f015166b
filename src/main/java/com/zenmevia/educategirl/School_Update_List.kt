/*
 * Activity that lists today's school activity updates for the current Global village in a grid.
 * From this screen the user can return to the dashboard, start a new entry or delete a row.
 * onCreate forces English, shows today's date, wires the two buttons and calls showGrid, and
 * onResume then reapplies any language held in Global. Both grid loaders fetch rows through
 * DataProvider and pass School_Update_List_Adapter a matching array of 1-based row numbers. A
 * deletion is confirmed in DeleteDialog, and deleteData then relaunches this activity so the list
 * reloads.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.adapter.School_Update_List_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.tblActivityUpdate_School
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class School_Update_List  : Activity() {
    var btnMENU: ImageView?=null
    var gridreturn: GridView? =null
    var btnnew: Button?=null
    var date: TextView?=null
    var dataprovider: DataProvider?=null
    var global: Global?=null
    var datetext: DatePicker? = null
    var datepic: Dialog? = null
    /**
     * Rows currently bound to the grid. Each call to showGrid or showGridsearch replaces the whole
     * list.
     */
    var schoolactivity:ArrayList<tblActivityUpdate_School>? = ArrayList()
    var myLocale: Locale? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content is set. setFeatureInt can only install the custom title layout
        // after that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.school_activity_list)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        (findViewById<View>(R.id.tVTitleBarName) as TextView).text = resources.getString(R.string.schoolau2)
        dataprovider= DataProvider(this)
        global= application as Global
        gridreturn=findViewById<View>(R.id.griddetails) as GridView
        btnnew=findViewById(R.id.btnNEW)
        btnMENU=findViewById(R.id.btnMENU)
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility=View.VISIBLE
        date=findViewById(R.id.dateactivity)
        //language
        myLocale = Locale("en")
        // English is saved under "Language" in CommonPrefs and applied to the default locale and
        // resources on every create. onResume may then switch to the language held in Global.
        saveLocale("en")
        Locale.setDefault(myLocale!!)
        val config = Configuration()
        config.locale = myLocale!!
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )


        val j = Calendar.getInstance()
        // Gives zero-padded day-month-year joined by dashes, the same pattern showGrid uses when
        // matching CreatedOn.
        val d = SimpleDateFormat("dd-MM-yyyy")
        val sysDate = d.format(j.time).toString()
        date!!.text = sysDate


        btnMENU!!.setOnClickListener(View.OnClickListener {

            val myintent = Intent(this@School_Update_List, Dashboard::class.java)
            // Finishing before starting Dashboard keeps this list off the back stack.
            finish()
            startActivity(myintent)
        })
        btnnew!!.setOnClickListener(View.OnClickListener {
            // TBS and the Global update id, flags, date and school are reset, so no earlier
            // record's values carry into School_new.
            val prefs = getSharedPreferences("CommonPrefs",MODE_PRIVATE)
            val i = prefs.edit()
            i.putInt("TBS",0)
            i.commit()
            global!!.setSchoolActivityUpdateID("")
            global!!.setFlagtbscl(0)
            global!!.setId2dhide(0)
            global!!.setsGlobalSchoolDate("")
            global!!.setsGlobalSchool("")
            val myintent = Intent(this@School_Update_List, School_new::class.java)
            finish()
            startActivity(myintent)
        })

        showGrid()
    }


    /**
     * Shows a one-button message dialog with msg. Tapping OK or touching outside the dialog closes
     * it.
     */
    fun Customdateexist(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txttitle = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txttitle.text = msg

        val btnOk = dialog.findViewById<View>(R.id.btn_ok) as Button
        btnOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        changeLang()
    }

    fun saveLocale(lang: String?) {
        val prefs: SharedPreferences = getSharedPreferences("CommonPrefs",
            MODE_PRIVATE
        )
        val editor = prefs.edit()
        editor.putString("Language", lang)
        editor.commit()
    }

    fun changeLang() {
        val lang = (application as Global).getsGlobalCHangeLangString()
        // An empty string from Global means no language was chosen, so the English applied in
        // onCreate stays. Any other code is saved and applied the same way.
        if (lang.equals("", ignoreCase = true)) return
        myLocale = Locale(lang)
        saveLocale(lang)
        Locale.setDefault(myLocale!!)
        val config = Configuration()
        config.locale = myLocale!!
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
    }

    fun showGrid() {

        val j = Calendar.getInstance()

        val d = SimpleDateFormat("dd-MM-yyyy")
        val sysDate = d.format(j.time).toString()
        // Counts today's rows for the village that are not deleted. A NULL IsDeleteFlag counts as
        // not deleted.
        val strquery="Select count(*) from tblActivityUpdate_School where CreatedOn='"+sysDate+"' and VillageCode='"+global!!.getsGlobalVillage()+"' and (IsDeleteFlag IS NULL or IsDeleteFlag=0)"
        val dataa = dataprovider!!.getMaxRecord(strquery)
      // A count of 0 picks mode 1 of getTbl_SchoolActivityUpdatelist and any other count picks
      // mode 2. What each mode returns is decided inside DataProvider.
      if (dataa == 0){
          schoolactivity = dataprovider!!.getTbl_SchoolActivityUpdatelist(global!!.getsGlobalVillage(),sysDate,1)
      } else {
          schoolactivity = dataprovider!!.getTbl_SchoolActivityUpdatelist(global!!.getsGlobalVillage(),sysDate,2)
      }


        // 1-based row numbers shown in the grid
        val view = IntArray(schoolactivity?.size?:0)

        if (schoolactivity != null && schoolactivity!!.size>0) {
            for (i in schoolactivity!!.indices) {
                // For example, three rows give view = [1, 2, 3], while an empty list leaves a
                // zero-length array.
                view[i] = i + 1
            }
        }
        gridreturn!!.adapter =  School_Update_List_Adapter(this, schoolactivity!!, view)


    }

    /**
     * Works like showGrid, but filters only by the text in the date label, with no village filter
     * and no count check.
     */
    fun showGridsearch() {
        schoolactivity = dataprovider!!.getTbl_SchoolActivityUpdatelistsearch(date!!.text.toString())
        val view = IntArray(schoolactivity?.size?:0)

        if (schoolactivity != null && schoolactivity!!.size>0) {
            for (i in schoolactivity!!.indices) {
                view[i] = i + 1
            }
        }
        gridreturn!!.adapter =  School_Update_List_Adapter(this, schoolactivity!!, view)


    }



    /**
     * Asks for confirmation before deleting. Yes deletes the given record and reloads the list,
     * while No or a touch outside only closes the dialog.
     */
    fun DeleteDialog(schoolActivityUpdateID: String?) {

        val dialog:Dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        val txttitle = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txttitle.text = resources.getString(R.string.douwanttodel)
        (dialog.findViewById<View>(R.id.btn_no) as TextView).text="No"

        val btnokdel = dialog.findViewById<View>(R.id.btn_yes) as Button
        btnokdel.setOnClickListener(
            View.OnClickListener {
                // deleteData already finishes and relaunches the activity, and dismiss then closes
                // this dialog in the same click.
                deleteData(schoolActivityUpdateID)
                dialog.dismiss()
            }
        )
        val btncan = dialog.findViewById<View>(R.id.btn_no) as Button
        btncan.setOnClickListener(View.OnClickListener { dialog.dismiss() })

        dialog.show()


    }

    /**
     * Deletes the record through DataProvider for the current village and clears the stored update
     * id. It then relaunches this same activity, so onCreate runs showGrid again with fresh rows.
     */
    fun deleteData(schoolActivityUpdateID: String?) {
        dataprovider!!.DeleteBookschool(schoolActivityUpdateID,global!!.getsGlobalVillage())
        global!!.setSchoolActivityUpdateID("")


        val myintent = Intent(this@School_Update_List, School_Update_List::class.java)
        finish()
        startActivity(myintent)
    }


    /**
     * The body is empty and super is not called, so Back does nothing here. The home button is the
     * way out to Dashboard.
     */
    override fun onBackPressed()
    {

    }
}
