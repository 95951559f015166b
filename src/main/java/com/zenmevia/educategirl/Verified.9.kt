package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup

class Verified : Activity() {

    private lateinit var btn_submit: Button
    private lateinit var btn_close: Button
    lateinit var global: Global
    var adapter: ArrayAdapter<*>?=null
    lateinit var dataProvider: DataProvider
    var mtschool = ArrayList<TBl_MstSchool>()
    var discuss = ArrayList<MSTtopicDiscuss>()
    var lookup = ArrayList<Tbl_mstLookup>()
    var stateCode:String = ""
    var UniqueOOSGChildCode=""

    // Spinner positions are offset by one because index 0 holds the "Select" entry.
    fun returnstatuspositionNew(i: Int): Int {
        var itemstatus = ArrayList<MSTtopicDiscuss>()
        var pos: Int = 0
        // The result is an index into this query's row order plus one. TopicDIscussIDNew 6 is
        // excluded, so a spinner built without that filter would be off by one past it.
        var mSTtopicDiscuss = dataProvider.getDynamicVal("Select * from MSTtopicDiscuss where Flag=41 and Language=1 and TopicDIscussIDNew not in (6)")
            for (i1 in 0 until mSTtopicDiscuss.size) {
                // A null column gives null from ?.toInt() and never matches. A non-numeric value
                // throws NumberFormatException.
                if(i==mSTtopicDiscuss[i1]["TopicDIscussIDNew"]?.toInt()){
                    pos=i1
                    pos+=1
                }
            }

        return pos
    }
    /**
     * There is no break, so when an id repeats the last match wins. For example, a match at list
     * index 2 returns spinner position 3, and no match returns 0.
     */
    fun returnposition(flag:Int,i: Int): Int {
        var itemstatus = ArrayList<MSTtopicDiscuss>()
        var pos: Int = 0
        var mSTtopicDiscuss = dataProvider.getMSTtopicDiscuss(global.iGlobalLangID,flag)
        for (i1 in 0 until mSTtopicDiscuss.size) {
            if(i.toString().equals(mSTtopicDiscuss.get(i1).topicDIscussID.toString())){
                pos=i1
                pos+=1
            }
        }

        return pos
    }
    fun returnpos(flag:String,i: Int): Int {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        var pos: Int = 0
        var mSTtopicDiscuss = dataProvider.getTbl_mstLookupnew(flag,global.iGlobalLangID)
        for (i1 in 0 until mSTtopicDiscuss.size) {
            if(i==mSTtopicDiscuss.get(i1).lookupCode){
                pos=i1
                pos+=1
            }
        }

        return pos
    }

    fun CustomAlertSave(msg: String?) {

        val dialog = Dialog(this@Verified)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this@Verified.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Touching outside closes the dialog without navigating; only the OK button moves to
        // VerifiedCIOOSG.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.txt_alert_message)
        tvheading.text = msg
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            var intent= Intent(this@Verified,VerifiedCIOOSG::class.java)
            finish()
            startActivity(intent)
        }

        dialog.show()
    }

    fun deleteRecord() {

        val dialog = Dialog(this@Verified)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this@Verified.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.deletepopup, null, false)
        // Touching outside dismisses the popup without running any of the delete statements.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit=dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close=dialog.findViewById<Button>(R.id.btn_close)

        tvheading.setText(resources.getString(R.string.deleterecord))

        btn_close.setOnClickListener {

            dialog.dismiss()
        }

        btn_submit.setOnClickListener {
            // UniqueVerificationCode must be read before sUpdate1 runs, because sUpdate1 blanks
            // UniqueOOSGChildCode and this lookup would then match no row.
            var r=dataProvider.getRecord("Select UniqueVerificationCode from tblVerification where UniqueOOSGChildCode='"+UniqueOOSGChildCode+"'")
            // The verification row is soft-deleted rather than removed. Clearing both child and
            // OOSG codes detaches it from this child, so later lookups by child code skip it.
            val sUpdate1 = "Update tblVerification set Is_Edited=0,DeleteFlag=1,UniqueOOSGChildCode='',UniqueOOSGCode='' where UniqueOOSGChildCode='" + UniqueOOSGChildCode + "'"
            // The verification code read above is the key for the activity row here and for the
            // OOSC row in the next statement.
            val sUpdate2 = "Update tblDTDMobileActivityVerification set Is_Edited=0,DeleteFlag=1 where UniqueCode='" + r + "'"
            // The OOSC row gets DeleteFlag=2, unlike the other two tables, which get 1.
            val sUpdate3 = "Update tblOOSCNew set Is_Edited=0,DeleteFlag=2 where UniqueVerificationCode='" + r + "'"
            dataProvider.executeSql(sUpdate1)
            dataProvider.executeSql(sUpdate2)
            dataProvider.executeSql(sUpdate3)
            dialog.dismiss()

            // finish() before startActivity() takes this screen off the back stack, so Back from
            // VerifiedCIOOSG does not return to the deleted record.
            var intent= Intent(this@Verified,VerifiedCIOOSG::class.java)
            finish()
            startActivity(intent)
        }


        dialog.show()
    }
    fun fillCombo1(flag: String, combospinner: Spinner) {
        lookup =  dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
        var count = lookup.size
        if (lookup != null) {
            // One extra slot is allocated so that index 0 holds "Select" and lookup item i sits at
            // position i+1.
            var spinnervalues = arrayOfNulls<String>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until lookup.size) {
                spinnervalues[i + 1] = lookup[i].description
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            combospinner!!.adapter = adapter
        }
    }

    fun fillCombo2(flag:String,combospinner: Spinner,type:Int) {
        try{

            // Type 3 ignores the global language and state and always uses language 5 with state
            // "0". Any other type reuses whatever list lookup already holds.
            lookup = when (type) {
                1 ->   dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
                2 ->  dataProvider.getTbl_mstLookup3(flag,global.iGlobalLangID,stateCode)
                3 ->  dataProvider.getTbl_mstLookup3(flag,5,"0")
                else->lookup
            }
            var count = lookup!!.size
            if (lookup != null) {
                var spinnervalues = arrayOfNulls<String>(count + 1)
                var j = 0
                spinnervalues[j] = "Select"
                for (i in 0 until lookup!!.size) {
                    spinnervalues[i + 1] = lookup!![i].description
                }
                adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
                combospinner.adapter = adapter
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    fun fillAvailability(flag: String, combospinner: Spinner) {
        try{

            var spinnervalues = arrayOf<String?>("Select", "हाँ", "नहीं","हाँ लेकिन उपलब्ध नहीं है")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            combospinner.adapter = adapter
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun fillMobile(flag: String, combospinner: Spinner) {
        try{

            var spinnervalues = arrayOf<String?>("Select", "हाँ", "नहीं")
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            combospinner.adapter = adapter
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    fun fillMobilenoreason(spin: Spinner) {
        discuss = dataProvider.getMSTtopicDiscuss(global.iGlobalLangID, 32)
        var count = discuss.size
        if (discuss != null) {
            var spinnervalues = arrayOfNulls<String?>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until discuss.size) {
                spinnervalues[i + 1] = discuss[i].topicDiscussName
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinner, spinnervalues)
            spin.adapter = adapter
        }
    }
    fun fillRelation(spin: Spinner) {
        discuss = dataProvider.getMSTtopicDiscuss(global.iGlobalLangID, 33)
        var count = discuss.size
        if (discuss != null) {
            var spinnervalues = arrayOfNulls<String?>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until discuss.size) {
                spinnervalues[i + 1] = discuss[i].topicDiscussName
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            spin.adapter = adapter
        }
    }

    fun fillspinnerVillage(spin: Spinner) {
        try {
            var arr = ArrayList<String?>()
            arr.add("Select")
            // The positions are fixed: 1 is same village and 2 is other village.
            arr.add("Same village")
            arr.add("Other village")
            if (arr.size > 0) {
                var adapter = ArrayAdapter<String?>(this@Verified, R.layout.customspinnerlatest, arr)
                adapter.setDropDownViewResource(R.layout.customspinnerlatest)
                spin.adapter = adapter
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillSchool(spin_school: Spinner) {
        mtschool = dataProvider.getTBl_MstSchool(global.sGlobalVillage,global.iGlobalLangID)
        var count = mtschool!!.size
        if (mtschool != null) {
            var spinnervalues = arrayOfNulls<String?>(count + 1)
            var j = 0
            spinnervalues[j] = "Select"
            for (i in 0 until mtschool!!.size) {
                spinnervalues[i + 1] = mtschool!![i].name
            }
            adapter = ArrayAdapter(this@Verified, R.layout.customspinnerlatest, spinnervalues)
            spin_school!!.adapter = adapter
        }
    }

    /**
     * Schools are re-read for the current village, so the position only matches a spinner filled
     * by fillSchool for that same village. A missing code returns 0.
     */
    fun returnSchool(s:String): Int {
        var pos:Int = 0
        mtschool = dataProvider.getTBl_MstSchool(global.sGlobalVillage,global.iGlobalLangID)
        for (i in 0 until mtschool.size) {
            if(s==mtschool[i].schoolCodeId.toString()){
                mtschool[i].schoolCode
                pos=i
                pos+=1
            }
        }
        return pos

    }
    fun returnIDStatus(spin: Spinner,flag:String): Int {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        // Position 0 is "Select" and yields id 0. Position n maps to list index n-1, which assumes
        // the list comes back in the same order as when the spinner was filled.
        var mspin = spin!!.selectedItemPosition
        var id: Int = 0
        itemstatus = dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
        if (mspin > 0) {
            try {
                id = itemstatus[mspin - 1].lookupCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }

    /**
     * Returns "" when "Select" or nothing is chosen. Otherwise it returns schoolCodeId from the
     * freshly re-read village school list.
     */
    private fun returnSchoolid(selectedItemPosition: Int): String? {
        var count = 0
        var id: String? =
            ""
        mtschool = dataProvider.getTBl_MstSchool(global.sGlobalVillage,global.iGlobalLangID)
        var mspin = selectedItemPosition
        if (mspin > 0) {
            count = mspin - 1
            id =
                mtschool!![count]?.schoolCodeId

            val s = mtschool!![count]?.name

        }
        return id
    }

    fun SetspinnerStatusOption(
        spin: Spinner,
        flagval: String,
        sMatchValue: String?
    ) {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        var itemstatus1 = dataProvider.getTbl_mstLookup(flagval,global.iGlobalLangID)
        var j = 0
        // An empty or null list leaves the current selection untouched.
        if (itemstatus1 != null && itemstatus1.size > 0) {
            val count = itemstatus1.size
            var i = -1
            while (i < count - 1) {
                i += 1
                // Matching is case-insensitive and stops at the first hit. A null or unmatched
                // value selects position 0, the "Select" entry.
                if (sMatchValue != null && itemstatus1[i].lookupCode.toString().equals(sMatchValue, true)) {
                    j = i + 1
                    break
                }
            }
            spin.setSelection(j)
        }
    }
    fun returnSessionPos(i: Int,flag: String): Int {
        var itemstatus = ArrayList<Tbl_mstLookup>()
        var pos: Int = 0
        itemstatus = dataProvider.getTbl_mstLookup(flag,global.iGlobalLangID)
        for (i1 in 0 until itemstatus.size) {
            // Ids are compared as strings, so the result matches a numeric comparison of the same
            // values.
            if(i.toString().equals(itemstatus[i1].lookupCode.toString())){
                pos=i1
                pos+=1
            }
        }

        return pos
    }

}
