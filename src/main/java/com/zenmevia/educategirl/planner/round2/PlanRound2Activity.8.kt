package com.zenmevia.educategirl.planner.round2

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.planner.SchoolGridAdapter
import com.zenmevia.utility.ValidateNew

class PlanRound2Activity : Activity() {
    var gridSclPopup: GridView? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var tvschool: TextView? = null

    var btn_close: Button? = null
    var activityID = ""
    var vlgcode = ""

    var adapter: ArrayAdapter<String?>? = null
    var clustercode = ""
    var spinvlg: Spinner? = null

    var iShow = 0
    fun fillVillage() {
        val tblData: ArrayList<HashMap<String, String>>
        val villagelist: Array<String?>
        // iShow 0 takes the village list from the JSON saved in shared preferences; any other
        // value queries villages of clustercode.
        if (iShow == 0) {
            val json = validate!!.RetriveSharepreferenceString(Constant.vlglist)
            val gson = Gson()
            val type = object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
            tblData = gson.fromJson(json, type)
            for (item in tblData) {
                for ((key, value) in item) {
                    val output = "Key: $key, Value: $value"
                    println(output)
                }
            }
            val map = HashMap<String, String>()
            map["VillageName"] = "Select"
            map["VillageCode"] = "0"
            // The "Select" row at index 0 keeps spinner positions aligned with tblData, so
            // position i reads tblData[i] and 0 means no village.
            tblData.add(0, map)
            villagelist = Array(tblData.size) { tblData[it]["VillageName"] }

        } else {
            val strQry = ("select * from mst5Village where ClusterCode= '"
                    + clustercode + "' order by VillageName")
            tblData = dataProvider!!.getDynamicVal(strQry)

            val map = HashMap<String, String>()
            map["VillageName"] = "Select"
            map["VillageCode"] = "0"
            tblData.add(0, map)
            villagelist = Array(tblData.size) { tblData[it].get("VillageName") }
        }
        adapter = ArrayAdapter(this@PlanRound2Activity, R.layout.customspinnerlatest, villagelist)
        spinvlg!!.setAdapter(adapter)
        spinvlg!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Position 0 is the placeholder and clears the village code.
                if (i > 0)
                    vlgcode = tblData[i]["VillageCode"]!!
                else
                    vlgcode = ""
                fillTB()
                // A new village invalidates any earlier school choice, so the label is reset to
                // the prompt.
                tvschool!!.text = resources.getString(R.string.selectscl)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    fun school(): String {
        var schoolname = ""
        var allitem = ""
        var filter = ""
        // Only one of the IDs 5 to 8 can match, so "=" and "+=" build the same filter; this block
        // is repeated in fillSchool and returnsclname and the three must stay in step.
        if (activityID == "5")
            filter = "  and ManagementType=1"
        if (activityID == "6")
            filter = filter + "  and ManagementType=1 and WorkingStatus=1"
        if (activityID == "7")
            filter = filter + "  and TeacherName>0 and TeacherName!='null'"
        if (activityID == "8")
            filter = "$filter  and BAlVal=1"
        // Turns the comma-separated names in tvschool into comma-separated school codes, e.g.
        // "A,B" to "101,205"; names with no match are dropped and empty text gives "".
        allitem = tvschool!!.text.toString()

        if (allitem != "") {
            if (allitem.contains(",")) {
                // dropLastWhile discards trailing empty pieces, so "A,B," yields two items.
                val meetinglist = allitem.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (item in meetinglist) {
                    val str =
                        "Select * from mstSchool where Name='$item' and VillageCode='$vlgcode' $filter order by Name"
                    val data =
                        dataProvider!!.getDynamicVal(str)
                    if (data.size > 0) {
                        schoolname = if (schoolname == "")
                            data[0]["SchoolCode"]!!
                        else
                            "$schoolname,${data[0]["SchoolCode"]}"
                    }
                }

            } else {
                val str =
                    "Select * from mstSchool where Name='$allitem' and VillageCode='$vlgcode' $filter order by Name"
                val data =
                    dataProvider!!.getDynamicVal(str)
                if (data.size > 0) {
                    schoolname = data[0]["SchoolCode"]!!
                }
            }
        }
        return schoolname
    }

    fun schoolnew(): String {
        // Reads only the child views the grid has currently laid out, and joins the texts of
        // checked rows with commas, e.g. checked "A" and "C" gives "A,C".
        val len: Int = gridSclPopup!!.childCount
        var comma = ""
        var desc = ""
        for (i in 0 until len) {
            val item = gridSclPopup!!.getChildAt(i) as ViewGroup
            val additmname = item.findViewById<View>(R.id.gridmeeting) as TextView
            val itemchk = item.findViewById<View>(R.id.chkmeeting) as CheckBox

            if (itemchk.isChecked) {
                // desc only tracks whether anything has been collected yet; comma holds the
                // result.
                if (desc == "") {
                    comma = additmname.text.toString()
                    desc = comma
                } else {
                    desc = additmname.text.toString()
                    comma += ",$desc"
                }
            }
        }
        return comma
    }

    fun customSchool(value: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.schoolgrid, null, false)
        // The dialog can't be dismissed by touch or back, so the submit button is its only exit
        // and always writes the result to tvschool.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view!!)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        gridSclPopup = dialog.findViewById<View>(R.id.gridSclPopup) as GridView
        val btnSubmit = dialog.findViewById<View>(R.id.btn_submit) as Button
        // Must run after gridSclPopup is assigned above, since fillSchool sets its adapter.
        activityID.let { fillSchool(value) }
        btnSubmit.setOnClickListener {
            val schoolCode = schoolnew()
            returnsclname(schoolCode)
            dialog.dismiss()
        }
        dialog.show()
    }

    fun fillSchool(sValuescommcat: String?) {
        var filter = ""
        if (activityID == "5")
            filter = "  and ManagementType=1"
        if (activityID == "6")
            filter += "  and ManagementType=1 and WorkingStatus=1"
        if (activityID == "7")
            filter += "  and TeacherName>0 and TeacherName!='null'"
        if (activityID == "8")
            filter += "  and BAlVal=1"

        val sb = StringBuilder()
        sb.append("Select * from mstSchool where VillageCode='$vlgcode' $filter order by Name")
        val scryptMain: String = sb.toString()
        val data = dataProvider!!.getDynamicVal(scryptMain)
        if (data != null) {
            // With no matching schools the adapter is left unchanged, so the grid keeps whatever
            // it showed before.
            if (data.size > 0) {
                gridSclPopup!!.adapter = SchoolGridAdapter(
                    this, data,
                    sValuescommcat!!
                )
            }
        }
    }

    fun returnsclname(sclcode: String?) {
        var sclcode = sclcode
        var tempSCLName = ""
        var filter = ""
        if (activityID == "5")
            filter = "  and ManagementType=1"
        if (activityID == "6")
            filter += "  and ManagementType=1 and WorkingStatus=1"
        if (activityID == "7")
            filter += "  and TeacherName>0 and TeacherName!='null'"
        if (activityID == "8")
            filter += "  and BAlVal=1"

        // Maps comma-separated codes back to names for the current village and filter; if none
        // match, the prompt text is shown instead.
        if (sclcode != "") {
            if (sclcode!!.contains(",")) {
                val meetinglist = sclcode.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (item in meetinglist) {
                    val str =
                        "Select * from mstSchool where SchoolCode='$item' and VillageCode='$vlgcode' $filter order by Name"
                    val data = dataProvider!!.getDynamicVal(str)
                    if (data.size > 0) {
                        if (tempSCLName == "")
                            tempSCLName = data[0]["Name"]!!
                        else
                            tempSCLName += "," + data[0]["Name"]

                    }
                }

            } else {
                val str =
                    "Select * from mstSchool where SchoolCode='$sclcode' and VillageCode='$vlgcode' $filter order by Name"
                val data = dataProvider!!.getDynamicVal(str)
                tempSCLName = if (data.size > 0) {
                    data[0]["Name"]!!
                } else
                    ""
            }
        }
        if (tempSCLName == "") {
            tvschool!!.text = resources.getString(R.string.selectscl)
        } else {
            tvschool!!.text = tempSCLName
        }
    }

    fun deleteRecord() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv_heading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        tv_heading.text = resources.getString(R.string.deleterecord)

        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // Marks the current plan with DeleteFlag=2 and IsEdited=0 instead of removing the row.
            val strQry =
                "Update tblPlanActivity set IsEdited=0, DeleteFlag=2 where UniquePlanCode='${global!!.getUniquePlanCode()}'"
            dataProvider!!.executeSql(strQry)
            dialog.dismiss()
            finish()
            // Calls the base implementation directly because this class's own onBackPressed is
            // empty.
            super.onBackPressed()
        }
        dialog.show()
    }

    /**
     * Left empty so the back key does nothing here; this screen closes only through an explicit
     * finish() call.
     */
    override fun onBackPressed() {}
}
