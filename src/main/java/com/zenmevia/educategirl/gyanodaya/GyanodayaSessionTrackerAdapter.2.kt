package com.zenmevia.educategirl.gyanodaya

import android.content.Context
import android.database.DatabaseUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

// This file is one part of the GyanodayaSessionTrackerAdapter class. It holds the
// state fields, their accessors, and the list count and row view code for the
// session tracker list, where each row wires up attendance check boxes.
// Members declared in other parts and used here:
//   public fun openattendancepopup(pos: Int, checkschl: CheckBox, checkhome: CheckBox)
class GyanodayaSessionTrackerAdapter(private val context: Context?, private val tblData: ArrayList<HashMap<String, String>>?, private val iBaseEndline:Int) : BaseAdapter() {
    private var validate: ValidateNew? = null
    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var AttDate: String? = null
    private var fcname: String? = null
    private var ActivityID = 0
    var mathA1MaxScoreAssessment = 0
    var mathA2MaxScoreAssessment = 0
    var mathA3MaxScoreAssessment = 0
    var mathA4MaxScoreAssessment = 0
    var mathA5MaxScoreAssessment = 0
    var mathA6MaxScoreAssessment = 0
    var mathM1MaxScoreMicroskill = 0
    var mathM2MaxScoreMicroskill = 0
    var mathM3MaxScoreMicroskill = 0
    var mathM4MaxScoreMicroskill = 0
    var mathM5MaxScoreMicroskill = 0
    var mathM6MaxScoreMicroskill = 0

    // english A
    var engA1MaxScoreAssessment = 0
    var engA2MaxScoreAssessment = 0
    var engA3MaxScoreAssessment = 0
    var engA4MaxScoreAssessment = 0

    // english M
    var engM1MaxScoreMicroskill = 0
    var engM2MaxScoreMicroskill = 0
    var engM3MaxScoreMicroskill = 0
    var engM4MaxScoreMicroskill = 0

    // hindi A
    var hindiA1MaxScoreAssessment = 0
    var hindiA2MaxScoreAssessment = 0
    var hindiA3MaxScoreAssessment = 0
    var hindiA4MaxScoreAssessment = 0

    // hindi M
    var hindiM1MaxScoreMicroskill = 0
    var hindiM2MaxScoreMicroskill = 0
    var hindiM3MaxScoreMicroskill = 0
    var hindiM4MaxScoreMicroskill = 0
    var tblengM2: TableRow? = null
    var tblengM3: TableRow? = null
    var tblengM4: TableRow? = null
    var tblmathA1: TableRow? = null
    var tblmathA2: TableRow? = null
    var tblmathA3: TableRow? = null
    var tblmathA4: TableRow? = null
    var tblmathA5: TableRow? = null
    var tblmathA6: TableRow? = null
    var tblmathM1: TableRow? = null
    var tblmathM2: TableRow? = null
    var tblmathM3: TableRow? = null
    var tblmathM4: TableRow? = null
    var tblmathM5: TableRow? = null
    var tblmathM6: TableRow? = null
    var tblplace: TableRow? = null
    private var isFCTB = 0
    private var ActivityLevel:String?=null
    private var SessionDay:String?=null
    private var lat:String?=null
    private var lon:String?=null
    private var GAndroidID:String?=null
    override fun getCount(): Int {
        // A null row list throws here rather than showing an empty list.
        return tblData!!.size
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View? {
        var view = convertView
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled view still carries the previous row's check states, so every setting below is
        // applied again on each call, not just at inflation.
        if (view == null) {
            View(context)
            view = inflater.inflate(R.layout.gyanodya_sesstion_trk_attendence, null)
        }
        // The application object must be Global for this cast to succeed.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context!!)
        validate = ValidateNew(context)
        val tvStudentName = view!!.findViewById<TextView>(R.id.tvchildname)
        val tvStudentCode = view.findViewById<TextView>(R.id.tvchildcode)
        val checkschl = view.findViewById<CheckBox>(R.id.checkschl)
        val checkhome = view.findViewById<CheckBox>(R.id.check_home)
        tvStudentCode.text = tblData!![position]["UniqueChildRCode"]
        tvStudentName.text = tblData[position]["ChildName"]
        // In endline mode the boxes cannot be ticked directly; attendance changes only through the
        // popup opened by tapping the name.
        if (iBaseEndline==1){
            checkschl.isEnabled = false
            checkhome.isEnabled = false
            tvStudentName.setTextColor(context.resources.getColor(R.color.Blue))
        }
        else{
            checkschl.isEnabled = true
            checkschl.isChecked = true
            checkhome.isEnabled = true
            tvStudentName.setTextColor(context.resources.getColor(R.color.Black))
        }
        // School and home attendance are mutually exclusive
        checkschl.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checkhome.isChecked = false }
        checkhome.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checkschl.isChecked = false }
        tvStudentName.text = tblData[position]["ChildName"]
        tvStudentName!!.setOnClickListener {
            if(iBaseEndline==1){
            // The popup opens only when checkValidation(2) returns 0 for the current screen
            // inputs.
            if((context as GyanodayaSessionTrackerActivity).checkValidation(2)== 0)
            {
                openattendancepopup(position, checkschl, checkhome)
            }
            }

        }
        // The adapter's context must be a GyanodayaSessionTrackerActivity, or these casts throw
        // ClassCastException.
        isFCTB = (context as GyanodayaSessionTrackerActivity).getisFCTB()
        fcname = (context as GyanodayaSessionTrackerActivity).attdate
        // This throws if the activity has no attendance date set.
        AttDate = (context as GyanodayaSessionTrackerActivity).attdate!!
        ActivityID = (context as GyanodayaSessionTrackerActivity).activityID
        ActivityLevel = (context as GyanodayaSessionTrackerActivity).activityLevel
        SessionDay = (context as GyanodayaSessionTrackerActivity).sessionDay
        lat = (context as GyanodayaSessionTrackerActivity).latitude()
        lon = (context as GyanodayaSessionTrackerActivity).longitude()
        GAndroidID = (context as GyanodayaSessionTrackerActivity).androidID()
        val VillageCode =global!!.getsGlobalVillage()
        val UniqueChildRCode=tblData[position]["UniqueChildRCode"]
        val SchoolCode=global!!.globalschoolcodeGyanodya
        // sqlEscapeString quotes each text value and doubles any single quote inside it, and a
        // null value becomes the text null. ActivityID is an Int, so it goes into the query
        // unquoted.
        val sVillageCode = DatabaseUtils.sqlEscapeString(VillageCode.toString())
        val sUniqueChildRCode = DatabaseUtils.sqlEscapeString(UniqueChildRCode.toString())
        val sSchoolCode = DatabaseUtils.sqlEscapeString(SchoolCode.toString())
        val sActivityLevel = DatabaseUtils.sqlEscapeString(ActivityLevel.toString())
        val sSessionDay = DatabaseUtils.sqlEscapeString(SessionDay.toString())
        var query="select * from tblChildAttendanceGyanodaya " +
                "where DeleteFlag=1 and VillageCode=$sVillageCode and UniqueChildRCode=$sUniqueChildRCode and SchoolCode=$sSchoolCode and ActivityID=$ActivityID and ActivityLevel=$sActivityLevel and SessionDay=$sSessionDay"
        var tblData= ArrayList<HashMap<String, String>>()
        tblData = dataProvider!!.getDynamicVal(query)
        // With no saved row the boxes keep the defaults set above: disabled in endline mode,
        // otherwise school checked.
        if (tblData.size > 0) {
            // Restore the saved attendance place: 1 = school, 2 = home
            val iPlace = validate!!.returnintValue(tblData[0]["Place"]!!)
            if (iPlace == 1) {
                checkschl.isChecked = true
                checkhome.isChecked = false


            } else if (iPlace == 2) {
                checkschl.isChecked = false
                checkhome.isChecked = true
            } else {
                checkschl.isChecked = false
                checkhome.isChecked = false
            }
        }


        return view
    }


}
