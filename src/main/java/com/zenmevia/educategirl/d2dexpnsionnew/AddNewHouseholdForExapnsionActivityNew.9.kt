package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.R
import java.util.regex.Pattern
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

// This file shows part of the class AddNewHouseholdForExapnsionActivityNew: its
// spinner filling, grid sizing, alert dialogs, and the checks for household
// numbers, mobile numbers, letter sequences and survey duration.
// Members used here but declared elsewhere in the class:
//   val dataProvider: DataProvider
//   val validate: ValidateNew
//   val g: Global
class AddNewHouseholdForExapnsionActivityNew : Activity() {

    private var tblgrid: TableRow? = null
    private var gridExpansionHHchild: GridView? = null
    private var adapter: ArrayAdapter<String>? = null

   fun fillSpinnerLang(combospinner: Spinner?, flag: String, lang: Int) {
        val selectSpinnerMemberList = "select * from mstLookup where LookupFlag='" + flag + "' and Language=" + lang + " order by LookupCode"
        val item=ArrayList<CustomSpinnerItem>()
        val dta= dataProvider.getDynamicVal(selectSpinnerMemberList)
        var countryArray = arrayOfNulls<String>(dta.size + 1)

        // Position 0 is the "Select" placeholder, so spinner position p maps to dta[p - 1]. A row
        // without a Description shows as a null entry.
        countryArray[0] = "Select"
        for (i in dta.indices) {
            countryArray[i + 1] = dta[i]["Description"]
        }
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_checked, countryArray
        )
        combospinner?.adapter = adapter

    }

    fun fillSpinnerNotIN(combospinner: Spinner?, flag: String) {
        val selectSpinnerMemberList = "select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"
        val item=ArrayList<CustomSpinnerItem>()
        val dta= dataProvider.getDynamicVal(selectSpinnerMemberList)
        var countryArray = arrayOfNulls<String>(dta.size + 1)
        countryArray[0] = "Select"
        for (i in dta.indices) {
            countryArray[i + 1] = dta[i]["Description"]
        }
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_checked, countryArray
        )
        combospinner?.adapter = adapter

    }

    fun fillSocialCategory(combospinner: Spinner?, flag: String) {
        // Lookup code 5 is left out of this list.
        val selectSpinnerMemberList = "select * from mstLookup where LookupFlag='" + flag + "' and LookupCode not in (5) order by LookupCode"
        val item=ArrayList<CustomSpinnerItem>()
        val dta= dataProvider.getDynamicVal(selectSpinnerMemberList)
        var countryArray = arrayOfNulls<String>(dta.size + 1)
        countryArray[0] = "Select"
        for (i in dta.indices) {
            countryArray[i + 1] = dta[i]["Description"]
        }
        adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_checked, countryArray
        )
        combospinner?.adapter = adapter
    }

    fun CustomAlertSave(msg: String?) {
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater!!.inflate(R.layout.dialogoklayout, null, false)

        val dialogOk= Dialog(this)
        dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogOk.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled, so OK is the only way out, and it always leads to the
        // survey list.
        dialogOk.setCancelable(false)
        dialogOk.setContentView(layout)

        dialogOk.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var alert_message = dialogOk.findViewById<TextView>(R.id.txt_alert_message)
        alert_message.text=msg
        val btn_ok = dialogOk.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialogOk.dismiss()
            val intent = Intent(this, ExapnsionD2DSurveyListActivityNew::class.java)
            finish()
            startActivity(intent)

        }
        dialogOk.show()
    }

    fun fillgrid() {
        var houseHoldlist = "select * from tblSurveyExpansionNew where VillageCode='" + g.getsGlobalVillage() + "' and IsDeleted=1 and UniqueHHCode='"+g.uniqueHHCodeExp+"'"
        val dta= dataProvider.getDynamicVal(houseHoldlist)

        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.hh),
            resources.displayMetrics
        )
        val params=gridExpansionHHchild!!.layoutParams
        // The grid is made tall enough for every row: 3 rows at a 60 px row height give 180 px. No
        // rows give height 0.
        val margin1:Int=dta.size*Math.round(height)
        params.height=margin1

        gridExpansionHHchild?.layoutParams=params
        gridExpansionHHchild?.adapter = ExpansionHHChildListAdapterNew(this,dta)
    }

    /**
     * Back does nothing. Leaving this screen goes through the dialogs, which finish it and open
     * the survey list.
     */
    override fun onBackPressed() {
    }
    private fun closeDialog() {

        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater!!.inflate(R.layout.dialog_layout, null, false)

        val dialog= Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        alert_message.text = "आप ने घर की जानकारी दर्ज की है क्या आप इसे सेव करना चाहते हैं"

        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        val btn_no =dialog.findViewById<Button>(R.id.btn_no)
        // Yes only closes the dialog and keeps the user on the form. No leaves for the survey
        // list.
        btn_yes.setOnClickListener {
            dialog.dismiss()

        }
        btn_no.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, ExapnsionD2DSurveyListActivityNew::class.java)
            finish()
            startActivity(intent)

        }
        dialog.show()
    }

    companion object {
        fun checkMobileNo(mobileNo:String?): Int {
            if (mobileNo == null || mobileNo == "null" || mobileNo.length == 0) {
                return 0
            } else {
                // matches() tests the whole string, so this needs exactly 10 digits with the first
                // one 6–9. "9876543210" gives 1, while "5876543210" and an 11-digit number give 0.
                val pattern = Pattern.compile("[6-9]{1}[0-9]{9}")
                val matcher = pattern.matcher(mobileNo)
                return if (matcher.matches()) 1 else 0
            }
        }
    }

    /**
     * Returns 1 for one letter A–E, a digit 1–9, then at most two more digits. For example, "B12"
     * and "E999" pass, but "A0", "F1" and "C1000" fail. Null, empty and the literal text "null"
     * return 0.
     */
    fun checkHHNo(HHNo:String?): Int {
        if (HHNo == null || HHNo == "null" || HHNo.length == 0) {
            return 0
        } else {
            val pattern = Pattern.compile("[A-E]{1}[1-9]{1}[0-9]{0,2}")
            val matcher = pattern.matcher(HHNo)
            return if (matcher.matches()) 1 else 0
        }
    }
    /**
     * Compares raw char codes, so digits count too. "abc" and "123" give true, and "cba" gives
     * false because only ascending runs of three count. Input shorter than three chars gives
     * false.
     */
    private fun hasConsecutiveLetters(input: String): Boolean {
        val length = input.length

        for (i in 0 until length - 2) {
            val char1 = input[i].toInt()
            val char2 = input[i + 1].toInt()
            val char3 = input[i + 2].toInt()

            if (char2 == char1 + 1 && char3 == char2 + 1) {
                return true // Consecutive letters found
            }
        }

        return false // No consecutive letters found
    }

    /**
     * Returns 1 only when the under-five-minute warning was shown. That needs chkinsert 0, a short
     * survey, at least one grid row, a visible tblgrid, and the CheckInsert preference set to 1.
     * Otherwise it returns 0.
     */
    fun checkTimeDuration(chkinsert: Int): Int {
        var starttime = validate.RetriveSharepreferenceString(Constant.SurveyStartTimeExp).toString()
        var endtime=  validate.getdatetime().toString()

        // With no stored start time, t5 stays 0, so the survey counts as shorter than five
        // minutes.
        var t5  : Long=0
        if(starttime!="") {
            // Both stored times must use this exact format, or parse throws.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val from = LocalDateTime.parse(starttime,formatter)
            val to = LocalDateTime.parse(endtime,formatter)
            val duration = Duration.between(from, to)
            // toMinutes truncates toward zero, so 4 min 59 s gives 4 and triggers the warning. A
            // start later than the end gives a negative value, which also counts as short.
            t5 = duration.toMinutes()
        }
        if(chkinsert==0 && t5<5) {
            if(gridExpansionHHchild?.childCount!!>0 && tblgrid!!.visibility==View.VISIBLE) {
                if(validate.RetriveSharepreferenceInt(Constant.CheckInsert)==1){
                    CustomAlertSaveIntent(this, "आप ने इस घर का सर्वेक्षण 5 मिनट से भी कम समय में पूरा किया है। कृपया सुनिश्चित करें की सभी जानकारी सही तरह से ली गई है।")
                    return 1
                }
            }
        }
        return 0
    }

   fun CustomAlertSaveIntent(activity: Activity, msg: String?) {
        val inflater = activity
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater!!.inflate(R.layout.dialog_ok, null, false)

        val dialogOk= Dialog(activity)
        dialogOk.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogOk.setCanceledOnTouchOutside(false)
        dialogOk.setCancelable(false)
        dialogOk.setContentView(layout)

        dialogOk.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogOk.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogOk.window!!.setGravity(Gravity.CENTER)
        var alert_message = dialogOk.findViewById<TextView>(R.id.txt_alert_message)
        alert_message.text=msg
        val btn_ok = dialogOk.findViewById<Button>(R.id.btn_ok)
        // OK chains straight into the save-success dialog, which then moves to the survey list.
        btn_ok.setOnClickListener {
            dialogOk.dismiss()
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        }
        dialogOk.show()
    }



}
