package com.zenmevia.educategirl.planner.round3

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

/**
 * Users leave this screen only through deleteRecord, which calls super.onBackPressed directly
 * because the override below does nothing.
 */
class PlanRound3Activity : Activity() {
    var validate: ValidateNew? = null
    var spinvlg: Spinner? = null
    var dataProvider: DataProvider? = null
    var adapter: ArrayAdapter<String>? = null
    private var iShow = 0
    var vlgcode = ""
    private var clustercode = ""
    private var activityID = ""
    var tvschool: TextView? = null
    var global: Global? = null
    private var btn_close: Button? = null
    var gridSclPopup: GridView? = null

    fun fillVillage() {
        //-------- Get Village Data ------------
        val strVlgArray: Array<String?>
        var tblData: ArrayList<HashMap<String, String?>> = ArrayList()
        // When iShow is 0 the village list comes from the JSON saved in shared preferences;
        // otherwise it is read from mst5Village for the current cluster.
        if (iShow==0) {
            val str = validate!!.RetriveSharepreferenceString(Constant.vlglist)
            val type = object : TypeToken<ArrayList<HashMap<String?, String?>?>?>() {}.type
            tblData = Gson().fromJson(str, type)

            for (hashMap in tblData) {
                for ((key, value) in hashMap) {
                    println("Key: $key, Value: $value")
                }
            }


            // A "Select" row with code "0" is put at index 0 so spinner positions match tblData
            // indexes one for one.
            val data = HashMap<String, String?>()
            data["VillageName"] = "Select"
            data["VillageCode"]="0"
            tblData.add(0, data)
            //--------- Set Data to Array
            strVlgArray = arrayOfNulls(tblData.size)
            for (i in strVlgArray.indices) {
                strVlgArray[i] = tblData[i]["VillageName"]
            }
        }
        else{
            val sqlVillage="select * from mst5Village where ClusterCode= '"+clustercode+"' order by VillageName"
            tblData = dataProvider!!.getDynamicVal(sqlVillage)
            val data = HashMap<String, String?>()
            data["VillageName"] = "Select"
            data["VillageCode"]="0"
            tblData.add(0, data)
            //--------- Set Data to Array
            strVlgArray = arrayOfNulls(tblData.size)
            for (i in strVlgArray.indices) {
                strVlgArray[i] = tblData[i]["VillageName"]
            }
        }
        //-----------Set Adapter to Spinner
        adapter = ArrayAdapter(this, R.layout.customspinnerlatest, strVlgArray)
        // Setting the adapter makes the spinner report position 0 once it is laid out, so the
        // listener below clears vlgcode and resets the school text.
        spinvlg!!.setAdapter(adapter)

        //---------create Listener for Village
        spinvlg!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                pos: Int,
                id: Long
            ) {
                // Position 0 is the placeholder, so it leaves no village chosen.
                if (pos > 0) {
                    vlgcode=tblData.get(pos).get("VillageCode")!!
                } else {
                    vlgcode=""
                }
                fillTB()
                // A new village invalidates any school picked before, so the label goes back to
                // the prompt.
                tvschool!!.setText(resources.getString(R.string.selectscl))
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        })
    }

    fun school(): String? {
        var strscl = ""

        // Activity IDs 5 to 8 narrow the school list; any other ID applies no extra condition. The
        // same mapping is repeated in fillSchool and returnsclname, and all three must stay in
        // step.
        var filter = ""
        if (activityID == "5") {
            filter += "  and ManagementType=1"
        }
        if (activityID == "6") {
            filter += "  and ManagementType=1 and WorkingStatus=1"
        }
        if (activityID == "7") {
            filter += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID == "8") {
            filter += "  and BAlVal=1"
        }

        // The label holds comma-joined school names, for example "A,B", and each is looked up
        // again as a code within the current village.
        val strSclName = tvschool!!.text.toString()
        if (strSclName != "") {
            if (strSclName.contains(",")) {
                // Trailing empty pieces are dropped, so "A,B," gives two names. A school name that
                // itself contains a comma would be split apart.
                val strsclArray = strSclName.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                //---Get School Codes
                val sb = StringBuilder()
                for (i in strsclArray.indices) {
                    // Quotes in school names are doubled so they stay inside the SQL literal
                    val query = ("Select * from mstSchool where Name='" + strsclArray[i].replace("'", "''") + "' and VillageCode='" + vlgcode
                            + "' " + filter + " order by Name")
                    val tbName= dataProvider!!.getDynamicVal(query)
                    // Names with no match are skipped, and only the first matching row's code is
                    // used.
                    if (tbName.size > 0) {
                        if (sb.toString() == "") {
                            sb.append(tbName[0]["SchoolCode"]!!)
                        } else {
                            sb.append(",").append(tbName[0]["SchoolCode"])
                        }
                    }
                }
                strscl = sb.toString()
            } else {
                val query = ("Select * from mstSchool where Name='" + strSclName.replace("'", "''") + "' and VillageCode='" + vlgcode
                        + "' " + filter + " order by Name")

                val tbName=dataProvider!!.getDynamicVal(query)
                if (tbName.size > 0) {

                    strscl = tbName[0]["SchoolCode"]!!
                }
            }
        }
        return strscl
    }

    fun schoolnew(): String{
        // Only rows currently laid out as grid children are read, and the checked names are joined
        // with commas.
        val count: Int = gridSclPopup!!.getChildCount()
        var getStringSchool: String = ""
        var strsclName = ""
        for (i in 0 until count) {
            val gridChild: View = gridSclPopup!!.getChildAt(i)
            val gridchild = gridChild as ViewGroup
            val txt_schoolname = gridchild.findViewById<View>(R.id.gridmeeting) as TextView
            val chk_commuinty = gridchild.findViewById<View>(R.id.chkmeeting) as CheckBox
            if (chk_commuinty.isChecked()) {
                if (strsclName == "") {
                    getStringSchool = txt_schoolname.text.toString()
                    strsclName = getStringSchool
                } else {
                    strsclName = txt_schoolname.text.toString()
                    getStringSchool =
                        getStringSchool + ","+ strsclName
                }
            }
        }

        return getStringSchool
    }
    fun customSchool(value: String?) {

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.schoolgrid, null, false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be dismissed by touch or back; Submit is the only way to close it.
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The grid must be assigned before fillSchool, which sets its adapter.
        gridSclPopup =
            dialog.findViewById<View>(R.id.gridSclPopup) as GridView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        // A null value throws in fillSchool whenever the village has matching schools.
        fillSchool(value)

        btn_submit.setOnClickListener {
            returnsclname(schoolnew())
            dialog.dismiss()

        }
        dialog.show()
    }

    fun fillSchool(
        sValuescommcat: String?
    ) {
        var filter = ""
        if (activityID == "5") {
            filter += "  and ManagementType=1"
        }
        if (activityID == "6") {
            filter += "  and ManagementType=1 and WorkingStatus=1"
        }
        if (activityID == "7") {
            filter += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID == "8") {
            filter += "  and BAlVal=1"
        }

        val strSclQuery =
            "Select * from mstSchool where VillageCode='" + vlgcode + "' " + filter + " order by Name"
        val tblSclData= dataProvider!!.getDynamicVal(strSclQuery)

        // With no matching schools no adapter is set, so the grid stays empty.
        if (tblSclData != null) {
            if (tblSclData.size > 0) {
                gridSclPopup!!.setAdapter(
                    SchoolGridAdapter(this, tblSclData, sValuescommcat!!)
                )
            } 
        }
    }

    fun returnsclname(sclcode: String?) {
        var filter = ""
        if (activityID == "5") {
            filter += "  and ManagementType=1"
        }
        if (activityID == "6") {
            filter += "  and ManagementType=1 and WorkingStatus=1"
        }
        if (activityID == "7") {
            filter += "  and TeacherName>0 and TeacherName!='null'"
        }
        if (activityID == "8") {
            filter += "  and BAlVal=1"
        }
        var strCommName = ""
        // Codes are resolved back to names within the current village; codes with no match are
        // left out.
        if (sclcode != "") {
            if (sclcode!!.contains(",")) {
                //---Get School Names
                val sb = StringBuilder()
                val strsclArray = sclcode.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (i in strsclArray.indices) {
                    val query = ("Select * from mstSchool where SchoolCode='" + strsclArray[i] + "' and VillageCode='" + vlgcode
                            + "' " + filter + " order by Name")
                    val tbName= dataProvider!!.getDynamicVal(query)
                    if (tbName.size > 0) {
                        if (sb.toString() == "") {
                            sb.append(tbName[0]["Name"]!!)
                        } else {
                            sb.append(",").append(tbName[0]["Name"])
                        }
                    }
                }
                strCommName = sb.toString()
            } else {
                val query = ("Select * from mstSchool where SchoolCode='" + sclcode + "' and VillageCode='" + vlgcode
                        + "' " + filter + " order by Name")
                val tbName= dataProvider!!.getDynamicVal(query)

                if (tbName.size > 0) {

                    strCommName = tbName[0]["Name"]!!
                }
            }
        } else {
            strCommName = ""
        }

        // An empty result shows the prompt text instead of a blank label.
        if (strCommName == "") {
            //----------Set Text to Scheool TextView
            tvschool!!.setText(resources.getString(R.string.selectscl))
        } else {
            //----------Set Text to Scheool TextView
            tvschool!!.setText(strCommName)
        }
    }

    fun deleteRecord() {
        val dialog = Dialog(this@PlanRound3Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvmsg = dialog.findViewById<View>(R.id.tvheading) as TextView
        val delete = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        tvmsg.setText(resources.getString(R.string.deleterecord))

        btn_close.setOnClickListener { dialog.dismiss() }
        delete.setOnClickListener {

            //--------Update Record
            val query =
                "Update tblPlanActivity set IsEdited=0, DeleteFlag=2 where UniquePlanCode='" + global!!.getUniquePlanCode() + "'"
            dataProvider!!.executeSql(query)

            dialog.dismiss()
            finish()

            // super is called directly because this class's own onBackPressed does nothing.
            super.onBackPressed()
        }

        dialog.show()
    }

    // Back press is ignored on this screen
    override fun onBackPressed() {

    }
}
