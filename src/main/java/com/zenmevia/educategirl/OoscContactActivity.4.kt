package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.adapter.YojnaAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class OoscContactActivity : Activity() {
    private var g: Global? = null
    private var validate: ValidateNew? = null
    private var dataprovider: DataProvider? = null
    private var gridYojnaPopup: GridView? = null
    private var btn_close: Button? = null
    private var stateCode = ""
    private var maporcontact = ""
    private var adapter: ArrayAdapter<String?>? = null

    /** get Selected YOJNA */
    fun yojna(tvyojna: TextView, i: Int): String {
        // Returns the LookupCodes matching the comma-separated descriptions shown in tvyojna, in
        // the same order and joined by commas. For example, "A,B" gives "3,7". A description with
        // no row for this state and SeqNo is skipped, and empty text gives "".
        var yojnacode = ""
        if (tvyojna.text.toString() != "") {
            if (tvyojna.text.toString().contains(",")) {
                val str = tvyojna.text.toString()
                // dropLastWhile removes only trailing empty pieces, so "A,B," makes two lookups.
                // An empty piece in the middle is still queried and finds nothing.
                val str1 = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (value in str1) {
                    // quotes in the description are doubled so they stay inside the SQL literal
                    val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode' and Description='" + value.replace("'", "''") + "' and SeqNo=$i order by LookupCode"
                    var cur = dataprovider!!.getDynamicVal(qry)
                    if (cur.size > 0) {
                        if (yojnacode == "") {
                            yojnacode = cur[0]["LookupCode"]!!
                        } else {
                            yojnacode = yojnacode  + "," + cur[0]["LookupCode"]
                        }
                    }
                }
            } else {
                val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode' and Description='" + tvyojna.text.toString().replace("'", "''") + "' and SeqNo=$i order by LookupCode"
                var cur = dataprovider!!.getDynamicVal(qry)
                if (cur.size > 0) {
                    yojnacode = cur[0]["LookupCode"]!!
                }
            }
        }
        return yojnacode
    }

    /**
     * The dialog cannot be cancelled by touch or back, so Save is the only way out. Save writes
     * the checked items back into tvyojna as descriptions.
     */
    fun customYojna(value: String?, tvyojna: TextView, title: String, i: Int, textname: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.yojna, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        gridYojnaPopup = dialog.findViewById(R.id.gridYojnaPopup)
        val btn_Save = dialog.findViewById<Button>(R.id.btn_submit)
        val titletext = dialog.findViewById<TextView>(R.id.tVTitleBarName)
        titletext.text = title
        fillYojna(gridYojnaPopup, value,i)
        btn_Save.setOnClickListener {
            returnyojnaname(yojnanew(), tvyojna,i,textname)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun fillYojna(
        grid: GridView?,
        sValuescommcat: String?,
        i: Int
    ) {
        // Unlike yojna() and returnyojnaname(), this query is not filtered by description or code,
        // so every scheme for this state and SeqNo is listed.
        val qryYojana =
           "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode' and SeqNo=$i order by LookupCode"
        val cursor = dataprovider!!.getDynamicVal(qryYojana)
        if (cursor.size > 0) {
            // The adapter is only replaced when rows exist. sValuescommcat must be non-null here
            // or the call throws.
            grid!!.adapter = YojnaAdapter(
                    this, cursor, sValuescommcat!!
                )
        }
    }
    fun returnyojnaname(
        yojnacode: String?,
        tvyojna: TextView,
        i: Int,
        textname: String
    ) {
        // Does the reverse of yojna(): it turns a comma-joined code list into comma-joined
        // descriptions. If nothing resolves, tvyojna shows textname instead.
        var yojnaname = ""
        if (yojnacode != "") {
            if (yojnacode!!.contains(",")) {
                val str = yojnacode
                val str1 = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (value in str1) {
                    // Each code is placed in the SQL unquoted, so it must be numeric. yojnanew()
                    // produces such codes.
                    val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode'  and SeqNo=$i and LookupCode=$value"
                    var cur= dataprovider!!.getDynamicVal(qry)
                    if (cur.size > 0) {
                        if (yojnaname == "") {
                            yojnaname = cur[0]["Description"]!!
                        } else {
                            yojnaname = yojnaname + "," + cur[0]["Description"]
                        }
                    }
                }
            } else {
                val qry = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='$stateCode'  and SeqNo=$i and LookupCode=$yojnacode"
                var cur= dataprovider!!.getDynamicVal(qry)
                if (cur.size > 0) {
                    yojnaname = cur[0]["Description"]!!
                }
            }
        }

        if (yojnaname == "") {
            tvyojna.text = textname
        } else {
            tvyojna.text = yojnaname

        }
    }
    /**
     * Returns the codes of the checked rows in grid child order, such as "2,5", or "" when none
     * are checked. The gridmeeting text must parse as an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    fun yojnanew(): String? {
        var gridentry=""
        var yojnaitemcode = 0
        for (j in 0 until gridYojnaPopup!!.getChildCount()) {
            val gridChild: View = gridYojnaPopup!!.getChildAt(j)
            val gridSel: ViewGroup = gridChild as ViewGroup
            val gridmeeting = gridSel.findViewById<TextView>(R.id.gridmeeting)
            val chkMeeting = gridSel.findViewById<CheckBox>(R.id.chkmeeting)
            if (chkMeeting.isChecked) {
                if (yojnaitemcode == 0) {
                    yojnaitemcode = Integer.valueOf(gridmeeting.text.toString())
                    gridentry = yojnaitemcode.toString()
                } else {
                    yojnaitemcode = Integer.valueOf(gridmeeting.text.toString())
                    gridentry = gridentry + "," + yojnaitemcode
                }

            }
        }
        return gridentry
    }

    fun deleteRecord() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater =
            this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val btnClose = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text =resources.getString(R.string.deleterecord)
        btnClose.setOnClickListener { dialog.dismiss() }
        btnSubmit.setOnClickListener{
            // This is a soft delete. DeleteFlag=2 with Is_Edited=0 marks the row and does not
            // remove it. Only rows whose UniqueChildCode is the literal 'Blank' for this village,
            // date and school are affected.
            val qry = "Update tblOOSC set Is_Edited=0, DeleteFlag=2 where VillageCode='" + g!!.getsGlobalVillage() + "' and UniqueChildCode='Blank' and ActivityDate='" + activitydate() + "' and SchoolCode='" + schoolcode() + "'"
            dataprovider!!.executeSql(qry)
            dialog.dismiss()

            // A maporcontact of "1" returns to the quadrant screen. Any other value goes to the
            // village screen.
            val intentContact = if(maporcontact =="1") {
                Intent(this, OOSCQuadrantActivity::class.java)
            } else {
                Intent(this, Village_New::class.java)
            }
            // Calling finish() first still lets startActivity() run in the same click handler, so
            // this screen leaves the back stack.
            finish()
            startActivity(intentContact)

        }
        dialog.show()
    }

    /** filling Spinner */
    fun fillfailedReason(genSpinner: Spinner) {
        try {
            var cursor: ArrayList<HashMap<String, String>>? = ArrayList()
           var query = "Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
            cursor =dataprovider!!.getDynamicVal(query)
            val gridItems: Array<String?>
            if (cursor != null) {
                // The array has one extra slot because index 0 holds the "Select" placeholder.
                // Cursor row i therefore sits at spinner position i+1.
                gridItems = arrayOfNulls(cursor.size + 1)
                gridItems[0] = "Select"
                for (i in cursor.indices) {
                    gridItems[i + 1] = cursor[i]["Description"]
                }
                adapter = ArrayAdapter(
                    this, R.layout.customspinnerlatest, gridItems
                )
                // Each fill method overwrites the shared adapter field, so it always refers to the
                // last spinner filled.
                genSpinner.setAdapter(adapter)
            }
        } catch (e: Exception) {
            // On any exception the spinner keeps whatever adapter it had before.
            e.printStackTrace()
        }
    }

    /** filling Spinner */
    fun fillRelation(genSpinner: Spinner) {
        try {
            var cursor: ArrayList<HashMap<String, String>>? = ArrayList()
            var query = "Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
            cursor =dataprovider!!.getDynamicVal(query)
            val gridItems: Array<String?>
            if (cursor != null) {
                gridItems = arrayOfNulls(cursor.size + 1)
                gridItems[0] = "Select"
                for (i in cursor.indices) {
                    gridItems[i + 1] = cursor[i]["Description"]
                }
                adapter = ArrayAdapter(
                    this, R.layout.custom_spinner_item, gridItems
                )
                genSpinner.setAdapter(adapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** filling Spinner */
    fun fillNotSharemob(genSpinner: Spinner?) {
        try {
            var cursor: ArrayList<HashMap<String, String>>? = ArrayList()
            var query = "Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode"
            cursor =dataprovider!!.getDynamicVal(query)
            val gridItems: Array<String?>
            if (cursor != null) {
                gridItems = arrayOfNulls(cursor.size + 1)
                gridItems[0] = "Select"
                for (i in cursor.indices) {
                    gridItems[i + 1] = cursor[i]["Description"]
                }
                adapter = ArrayAdapter(
                    this, R.layout.custom_spinner_item, gridItems
                )
                genSpinner!!.setAdapter(adapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This query must stay identical to the one in fillfailedReason(), including filters and
     * order, so the positions match the spinner. For example, with codes 1,2,3,6, code 6 gives
     * position 4. An unknown code gives 0, the "Select" placeholder.
     */
    fun returnpositionfailedReason(i: Int): Int {
        var position = 0
        var cursor: ArrayList<HashMap<String, String>> = ArrayList()
        val qry = "Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
        cursor =dataprovider!!.getDynamicVal(qry)
        for (j in cursor.indices) {
            if (i == validate!!.returnintValue(cursor[j]["LookupCode"])) {
                position = j +1
            }
        }
        return position
    }

    /**
     * This mirrors the query in fillRelation(), so it must change together with it.
     */
    fun returnpositionRelation(i: Int): Int {
        var position = 0
        var cursor: ArrayList<HashMap<String, String>> = ArrayList()
        val qry = "Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode"
        cursor =dataprovider!!.getDynamicVal(qry)
        for (j in cursor.indices) {
            if (i == validate!!.returnintValue(cursor[j]["LookupCode"])) {
                position = j+1
            }
        }
        return position
    }

    /**
     * This mirrors the query in fillNotSharemob(), which excludes only code 4, so it must change
     * together with it.
     */
    fun returnpositionNotsharemob(i: Int): Int {
        var position = 0
        var cursor: ArrayList<HashMap<String, String>> = ArrayList()
        val qry = "Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode"
        cursor =dataprovider!!.getDynamicVal(qry)
        for (j in cursor.indices) {
            if (i == validate!!.returnintValue(cursor[j]["LookupCode"])) {
                position = j+1
            }
        }
        return position
    }
}
