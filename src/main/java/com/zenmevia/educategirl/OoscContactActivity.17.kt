package com.zenmevia.educategirl

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.GridView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.utility.ValidateNew
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern

class OoscContactActivity : Activity() {

    private var etvisit: TextView? = null

    private var g: Global? = null
    private var validate: ValidateNew? = null
    private var dataprovider: DataProvider? = null
    private var language = 1
    private var mobileNo: RadioButton? = null

    private var grid_Visit: GridView? = null

    private var school = ArrayList<TBl_MstSchool>()

    /**
     * This lookup flag is used both to fill the grid and to turn the chosen codes into names.
     */
    private var jointvisitFlag = "CON"



    fun customJoint(value: String) {

        // The dialog can only be closed by submit, which writes the chosen names into etvisit.
        val dialog = Dialog(this@OoscContactActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflate = this@OoscContactActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val dialogView = inflate.inflate(R.layout.jointvisit, null)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        grid_Visit = dialog.findViewById<View>(R.id.gridVisitPopup) as GridView
        val btn_Submit = dialog.findViewById<Button>(R.id.btn_submit)

        fillJointVisit(jointvisitFlag,grid_Visit!!,value)

        btn_Submit.setOnClickListener {
            returnjointvisitname(jointvisitnew())
            dialog.dismiss()
        }
        dialog.show()


    }


    fun returnjointvisitname(visitcode: String?) {

        var vTitle=""

        // Codes are comma separated, and the description of each code found in mstLookup is joined
        // with commas. Codes with no row are skipped, and trailing empty pieces are dropped by the
        // split.
        if (visitcode != "") {
            if (visitcode!!.contains(",")) {
                val jointvisit = visitcode.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                if (jointvisit.size > 0) {
                    for (i in jointvisit.indices) {

                        val query="Select * from mstLookup where LookupFlag = '"+jointvisitFlag+"' and Language="+language+" and LookupCode="+jointvisit[i]
                        val resultComm = ArrayList<HashMap<String, String>>()
                        resultComm.addAll(dataprovider!!.getDynamicVal(query))
                        if (resultComm.size > 0) {
                            if (vTitle != "") {
                                vTitle= vTitle+ "," + resultComm[0]["Description"]
                            } else {
                                vTitle= resultComm[0]["Description"]!!
                            }
                        }
                    }
                }
            } else {
                val query="Select * from mstLookup where LookupFlag = '"+jointvisitFlag+"' and Language="+language+" and LookupCode="+visitcode
                val resultComm = ArrayList<HashMap<String, String>>()
                resultComm.addAll(dataprovider!!.getDynamicVal(query))
                if (resultComm.size > 0) {
                    vTitle = resultComm[0]["Description"]!!
                }
            }
        }else{
            vTitle = ""
        }
        // With no code, or no description found, the field shows the selection prompt instead of
        // staying blank.
        if (vTitle == "") {
            etvisit!!.text = resources.getString(R.string.selectjointvisit)
        } else {
            etvisit!!.text = vTitle
        }

    }

    @SuppressLint("InlinedApi", "MissingPermission")
    fun call(mobile: String) {
        val number = Uri.parse("tel:" + mobile)
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL, number)
        try {
            startActivity(intent)
        } catch (exception: SecurityException) {
            Toast.makeText(
                    this@OoscContactActivity,
                    "An error occurred",
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    fun openMap(latsdes:String,longsdes:String)
    {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse("http://maps.google.com/maps?&daddr=$latsdes,$longsdes &dirflg=d")
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun checkSchoolContactCovered(){
        val Where = " Where ContactType=1 and DeleteFlag=1 and VillageCode='"+g!!.sGlobalVillage+"' and SchoolCode!='99-'"

        var sQuery = "Select * from tblOOSC"+Where+" group by SchoolCode"
        val resultMama = ArrayList<HashMap<String, String>>()
        resultMama.addAll(dataprovider!!.getDynamicVal(sQuery))
        // Counts distinct schools with a live contact of type 1 in this village, leaving out code
        // '99-'. If that count differs from the loaded school list, the alert is shown.
        if(resultMama.size!=school.size){
            validate!!.CustomAlertSaveIntent(this@OoscContactActivity,"आपने इस गाँव की सभी विद्यालयों में संपर्क नहीं किया है क्या आप बिना विद्यालय संपर्क के गाँव में संपर्क करना चाहते हैं.")
        }
    }


    companion object {

        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
            var gc = GregorianCalendar()
            // Whole years from first to last, one less when last falls earlier in its year by
            // month and day. Month 5 day 10 against month 5 day 9 ten calendar years later gives
            // 10 - 1 = 9.
            if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                    a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)) {
                diff--
            }
            return diff
        }

        fun getCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }
        fun checkMobileNo(mobileNo: String?):Int {
            var mobile_no = 0
            if(mobileNo !=null && mobileNo != "null" && mobileNo != ""){
                // matches() needs the whole string to fit, so the result is 1 only for exactly ten
                // digits with the first one 6 to 9. Null, the text "null", an empty string or
                // anything else gives 0.
                mobile_no = if (Pattern.compile("[6-9]{1}[0-9]{9}").matcher(mobileNo).matches()) {
                    1
                }else{
                    0
                }
            }
            return mobile_no
        }
    }
    /**
     * Back is ignored on purpose, with no super call, so this key never closes the screen.
     */
    override fun onBackPressed() {

    }
}
