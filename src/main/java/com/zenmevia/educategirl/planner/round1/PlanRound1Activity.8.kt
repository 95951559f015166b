package com.zenmevia.educategirl.planner.round1

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import java.lang.reflect.Type

class PlanRound1Activity : Activity() {

    lateinit var spinvlg: Spinner
    var adapter: ArrayAdapter<String>? = null
    private var iShow = 0
    lateinit var dataProvider: DataProvider
    private var activityID =""

    var vlgcode:String = ""
    private var clustercode:String=""


    lateinit var global: Global
    lateinit var tvschool: TextView
    lateinit var validate: ValidateNew
    lateinit var btn_close: Button
    lateinit var gridSclPopup: GridView



    fun fillVillage() {
        var languageListString=""
        var tblData = ArrayList<HashMap<String, String>>()


        if(iShow==0){
            languageListString = validate.RetriveSharepreferenceString(Constant.vlglist)
            val type: Type = object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
            tblData = Gson().fromJson(languageListString, type)

            for (item in tblData) {
                for ((key, value) in item) {
                    println("Key: $key, Value: $value")
                }
            }
            // Placeholder entry shown first in the spinner
            val hmap = java.util.HashMap<String, String>()
            hmap["VillageName"] = "Select"
            hmap["VillageCode"] = "0"
            tblData.add(0, hmap)
        }
        else{
            var qry="select * from mst5Village where ClusterCode= '"+clustercode+"' order by VillageName"
            tblData = dataProvider.getDynamicVal(qry)

            val hmap = java.util.HashMap<String, String>()
            hmap["VillageName"] = "Select"
            hmap["VillageCode"] = "0"
            tblData.add(0, hmap)
        }

        // Spinner positions match tblData indices one to one, so onItemSelected can read the code
        // at the same position.
        var str = arrayOfNulls<String>(tblData.size)
        for (i in 0 until tblData.size) {
            str[i] = tblData.get(i).get("VillageName")
        }


        adapter = ArrayAdapter<String>(this, R.layout.customspinnerlatest, str)
        spinvlg.setAdapter(adapter)

        spinvlg.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Position 0 is the "Select" placeholder, so it clears vlgcode rather than reading
                // its code "0".
                if (pos > 0) {
                    vlgcode = tblData.get(pos).get("VillageCode")!!
                } else
                    vlgcode = ""
                fillTB()

                // The school label is reset because any earlier choice belonged to the previously
                // selected village.
                tvschool.text= resources.getString(R.string.selectscl)

            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }
    }



    fun school() : String{
        var sclcode=""
        var rcdCheck=""
        // The activityID filter is repeated in fillSchool and returnsclname. All three must stay
        // identical, or names and codes will not convert back and forth consistently.
        rcdCheck = if (activityID=="5"){
            "  and ManagementType=1"
        } else{
            ""
        }

        // Only "5" sets a value above, so for "6", "7" and "8" these clauses are appended to an
        // empty string.
        if (activityID=="6"){
            rcdCheck += "  and ManagementType=1 and WorkingStatus=1"
        }

        if (activityID=="7"){
            rcdCheck += "  and TeacherName>0 and TeacherName!='null'"
        }

        if (activityID=="8"){
            rcdCheck += "  and BAlVal=1"
        }
        val value = tvschool.text.toString()
        if (value != "") {
            if (value.contains(",")) {
                // The label holds names joined by commas. Each piece is looked up in the current
                // village, and pieces with no matching school are dropped, so the result can hold
                // fewer codes than names. For example, "A,B" can become "101,205".
                val selectedSCL = value.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                sclcode = ""
                for (item in selectedSCL) {
                    // Single quotes in a name are doubled so the name stays a single SQL string
                    // literal.
                    var sqlAgenda="Select * from mstSchool where Name='"+item.replace("'", "''")+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                    var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                    if(agendalist!!.size>0) {
                        if (sclcode == "")
                            sclcode = agendalist[0]["SchoolCode"]!!
                        else
                            sclcode += "," + agendalist[0]["SchoolCode"]

                    }
                }
            } else {
                var sqlAgenda="Select * from mstSchool where Name='"+value.replace("'", "''")+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                if(agendalist!!.size>0) {
                    sclcode = agendalist[0]["SchoolCode"]!!

                }
                else
                    sclcode=""

            }
        } else
            sclcode = ""

        return sclcode
    }


    // Collects the names of the checked schools in the popup grid, comma-separated
    fun schoolnew(): String {
        // childCount counts only the item views the GridView has currently laid out, and only
        // those checkboxes are read.
        val itemCount = gridSclPopup.childCount
        var gprid = ""
        var strid = ""
        for (i in 0 until itemCount) {
            val gridItem: ViewGroup = gridSclPopup.getChildAt(i) as ViewGroup
            val tv = gridItem.findViewById<View>(R.id.gridmeeting) as TextView
            val chk = gridItem.findViewById<View>(R.id.chkmeeting) as CheckBox
            if (chk.isChecked) {
                // An empty strid marks the first checked item, so the result has no leading comma.
                gprid = if (strid.isEmpty()) {
                    strid = tv.text.toString()
                    strid
                } else {
                    strid = tv.text.toString()
                    "$gprid,$strid"
                }
            }
        }
        return gprid
    }

    fun customSchool(value: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.schoolgrid, null, false)
        dialog.setCanceledOnTouchOutside(false)
        // The popup cannot be cancelled, so it only closes through submit, which always rewrites
        // the label.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // gridSclPopup must be assigned before fillSchool runs, because fillSchool sets its
        // adapter.
        gridSclPopup = dialog.findViewById<View>(R.id.gridSclPopup) as GridView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button

        fillSchool(value)
        btn_submit!!.setOnClickListener {
            val sclcode_1 = schoolnew()
            returnsclname(sclcode_1)
            dialog.dismiss()
        }


        dialog.show()
    }

    fun fillSchool(sValuescommcat: String?) {
        var rcdCheck=""
        rcdCheck = if (activityID=="5"){
            "  and ManagementType=1"
        } else{
            ""
        }

        if (activityID=="6"){
            rcdCheck += "  and ManagementType=1 and WorkingStatus=1"
        }

        if (activityID=="7"){
            rcdCheck += "  and TeacherName>0 and TeacherName!='null'"
        }


        if (activityID=="8"){
            rcdCheck += "  and BAlVal=1"
        }
        var sqlAgenda="Select * from mstSchool where VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
        var agendalist = dataProvider.getDynamicVal(sqlAgenda)
        // If the village has no matching schools, no adapter is set. Submit then yields an empty
        // string, and the label goes back to the prompt.
        if(agendalist!=null && agendalist!!.size>0) {
            // value must be non-null here, or the !! throws.
            var adapter=SchoolGridAdapter(this,agendalist!!,sValuescommcat!!)
            gridSclPopup!!.adapter=adapter
        }

    }

    fun returnsclname(sclcode: String?) {
        var rcdCheck=""
        rcdCheck = if (activityID=="5"){
            "  and ManagementType=1"
        } else{
            ""
        }

        if (activityID=="6"){
            rcdCheck += "  and ManagementType=1 and WorkingStatus=1"
        }

        if (activityID=="7"){
            rcdCheck += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID=="8"){
            rcdCheck += "  and BAlVal=1"
        }

        var schoolname=""
        if (sclcode != ""){
            if (sclcode!!.contains(",")) {
                val selectedAgd = sclcode.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                schoolname = ""
                for (item in selectedAgd) {
                    var sqlAgenda="Select * from mstSchool where SchoolCode='"+item+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                    var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                    if(agendalist!!.size>0) {
                        if (schoolname == "")
                            schoolname = agendalist[0]["Name"]!!
                        else
                            schoolname += "," + agendalist[0]["Name"]
                    }
                }
            }
            else{
                var sqlAgenda="Select * from mstSchool where SchoolCode='"+sclcode+"' and VillageCode='"+vlgcode+"' " +rcdCheck+" order by Name"
                var agendalist = dataProvider.getDynamicVal(sqlAgenda)
                schoolname = if(agendalist!!.size>0) {
                    agendalist[0]["Name"]!!
                } else
                    ""            }
        }

        // An empty code list, or codes that match no school, show the "select school" prompt
        // instead of a blank label.
        if (schoolname==""){
            tvschool.text = resources.getString(R.string.selectscl)
        }
        else
            tvschool.text = schoolname
    }

    fun deleteRecord(){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup,null,false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById<View>(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button

        tvheading.setText(resources.getString(R.string.deleterecord))
        btn_close!!.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit!!.setOnClickListener {
            // This is a soft delete. The plan row stays in the table, flagged with DeleteFlag=2
            // and IsEdited=0, matched by the plan code held in global.
            val sUpdate ="Update tblPlanActivity set IsEdited=0, DeleteFlag=2 where UniquePlanCode='"+global.uniquePlanCode+"'"
            dataProvider.executeSql(sUpdate)
            dialog!!.dismiss()
            finish()
            // The activity's own onBackPressed does nothing, so the superclass version is called
            // directly to complete the exit after the record is marked deleted.
            super.onBackPressed()
        }

        dialog.show()
    }

    /**
     * Back presses are swallowed here, so the shown way out is confirming the delete dialog.
     */
    override fun onBackPressed() {

    }
}
