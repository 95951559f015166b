package com.zenmevia.educategirl.gyanodaya

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * List adapter for the Gyanodaya session tracker. Holds the dialog that deletes a
 * session record and the routines that save and update the child attendance rows
 * for a session.
 */
class GyanodayaSessionTrackerAdapter(private val context: Context?, private val date: String?) : BaseAdapter() {
    /**
     * ActivityID, ActivityLevel and SessionDay feed showData after a delete. ActivityLevel and
     * SessionDay must be non-null by then.
     */
    private var ActivityID = 0
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var ActivityLevel: String? = null
    private var SessionDay: String? = null
    private var lat: String? = null
    private var lon: String? = null
    private var GAndroidID: String? = null
    private var tblDataA: ArrayList<HashMap<String, String>> = ArrayList()

    // Doubles single quotes so a value can sit inside a quoted SQL literal.
    private fun sqlText(value: String?): String? = value?.replace("'", "''")

    fun deleteRecord(pos: Int, mainDialog: Dialog) {
        // context must be non-null here, and must be a GyanodayaSessionTrackerActivity for the
        // submit handler's cast to succeed.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mInflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(mView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        val btnSubmit = dialog.findViewById(R.id.btn_submit) as Button
        val btnClose = dialog.findViewById(R.id.btn_close) as Button
        tvheading.text = context.resources.getString(R.string.deleterecord)

        btnClose.setOnClickListener { dialog.dismiss() }

        btnSubmit.setOnClickListener {
            // Soft delete: the row stays in the table with DeleteFlag=2 and Is_Edited=0. It is
            // keyed by the UniqueCode of the first entry in tblDataA, so an empty list throws
            // here.
            val strQry = "Update tblChildAttendanceGyanodaya set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + sqlText(tblDataA[0]["UniqueCode"]) + "'"
            // Runs before the refresh below so showData and fillGrid read the row already flagged.
            dataProvider!!.executeSql(strQry)
            (context as GyanodayaSessionTrackerActivity).showData(ActivityID, ActivityLevel!!, SessionDay!!)
            (context as GyanodayaSessionTrackerActivity).fillGrid(date!!)
            // The confirm dialog and the caller's mainDialog both close only after the refresh has
            // run.
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()

    }

    fun saveSessionAttendance(UniqueCode: String, UniqueChildRCode: String, SchoolCode: String, VillageCode: String,
                              ActivityDoneBy: Int, FCName: String, AttDate: String, ActivityID: Int,
                              ActivityLevel: String, SessionDay: String, Present: Int, Place: Int,
                              HindiA1: Int, HindiA2: Int, HindiA3: Int, HindiA4: Int,
                              HindiM1: Int, HindiM2: Int, HindiM3: Int,
                              HindiM4: Int, EnglishA1: Int, EnglishA2: Int,
                              EnglishA3: Int, EnglishA4: Int, EnglishM1: Int,
                              EnglishM2: Int, EnglishM3: Int, EnglishM4: Int,
                              MathA1: Int, MathA2: Int, MathA3: Int, MathA4: Int,
                              MathA5: Int, MathA6: Int, MathM1: Int, MathM2: Int,
                              MathM3: Int, MathM4: Int, MathM5: Int, MathM6: Int,
                              CreateDate: String, CreateBy: String, NotPresentFlag: Int, StartTime: String, EndTime: String) {
        // New rows always start with Is_Edited=0 and DeleteFlag=1. lat, lon and GAndroidID come
        // from the adapter's fields, not the arguments. A null one is concatenated as the text
        // null, so the column gets 'null' rather than SQL NULL.
        val strQry = "Insert into tblChildAttendanceGyanodaya(UniqueCode,UniqueChildRCode,SchoolCode,VillageCode,ActivityDoneBy,FCName,AttDate,ActivityID,ActivityLevel,SessionDay,Present,Place,HindiA1,HindiA2,HindiA3,HindiA4,HindiM1,HindiM2,HindiM3,HindiM4,EnglishA1,EnglishA2,EnglishA3,EnglishA4,EnglishM1,EnglishM2,EnglishM3,EnglishM4,MathA1,MathA2,MathA3,MathA4,MathA5,MathA6,MathM1,MathM2,MathM3,MathM4,MathM5,MathM6,CreateDate,CreateBy,Is_Edited,DeleteFlag,NotPresentFlag,StartTime,EndTime,Latitude,Longitude,GAndroidID) values('" +
                sqlText(UniqueCode) + "','" +
                sqlText(UniqueChildRCode) + "','" +
                sqlText(SchoolCode) + "','" +
                sqlText(VillageCode) + "'," +
                ActivityDoneBy.toString() + ",'" +
                sqlText(FCName) + "','" +
                sqlText(AttDate) + "'," +
                ActivityID.toString() + ",'" +
                sqlText(ActivityLevel) + "','" +
                sqlText(SessionDay) + "'," +
                Present.toString() + "," +
                Place.toString() + "," +
                HindiA1.toString() + "," +
                HindiA2.toString() + "," +
                HindiA3.toString() + "," +
                HindiA4.toString() + "," +
                HindiM1.toString() + "," +
                HindiM2.toString() + "," +
                HindiM3.toString() + "," +
                HindiM4.toString() + "," +
                EnglishA1.toString() + "," +
                EnglishA2.toString() + "," +
                EnglishA3.toString() + "," +
                EnglishA4.toString() + "," +
                EnglishM1.toString() + "," +
                EnglishM2.toString() + "," +
                EnglishM3.toString() + "," +
                EnglishM4.toString() + "," +
                MathA1.toString() + "," +
                MathA2.toString() + "," +
                MathA3.toString() + "," +
                MathA4.toString() + "," +
                MathA5.toString() + "," +
                MathA6.toString() + "," +
                MathM1.toString() + "," +
                MathM2.toString() + "," +
                MathM3.toString() + "," +
                MathM4.toString() + "," +
                MathM5.toString() + "," +
                MathM6.toString() + ",'" +
                sqlText(CreateDate) + "','" +
                sqlText(CreateBy) + "',0,1," +
                NotPresentFlag.toString() +
                ",'" + sqlText(StartTime) + "','" + sqlText(EndTime) + "','" + sqlText(lat) + "','" + sqlText(lon) + "','" + sqlText(GAndroidID) + "')"
        // Any exception is printed and not rethrown, so the caller gets no signal that the row was
        // not written.
        try {
            dataProvider!!.executeSql(strQry)
        } catch (sqlEx: java.lang.Exception) {
            println(sqlEx)
        }
    }
    fun updateSessionAttendance(UniqueChildRCode: String, ActivityDoneBy: Int, AttDate: String, ActivityID: Int,
                                ActivityLevel: String,SessionDay: String, Present: Int, Place: Int,
                                HindiA1: Int, HindiA2: Int, HindiA3: Int, HindiA4: Int,
                                HindiM1: Int, HindiM2: Int, HindiM3: Int, HindiM4: Int,
                                EnglishA1: Int, EnglishA2: Int, EnglishA3: Int, EnglishA4: Int,
                                EnglishM1: Int, EnglishM2: Int, EnglishM3: Int, EnglishM4: Int,
                                MathA1: Int, MathA2: Int, MathA3: Int, MathA4: Int,
                                MathA5: Int, MathA6: Int, MathM1: Int, MathM2: Int,
                                MathM3: Int, MathM4: Int, MathM5: Int, MathM6: Int,
                                NotPresentFlag: Int) {
        // Int arguments go in unquoted and strings through sqlText. ModifyDate comes from
        // validate, which must be non-null here.
        val strQry = "Update tblChildAttendanceGyanodaya set ActivityDoneBy=" + ActivityDoneBy +
                ",Present=" + Present +
                ",Place=" + Place +
                ",HindiA1=" + HindiA1 +
                ",HindiA2=" + HindiA2 +
                ",HindiA3=" + HindiA3 +
                ",HindiA4=" + HindiA4 +
                ",HindiM1=" + HindiM1 +
                ",HindiM2=" + HindiM2 +
                ",HindiM3=" + HindiM3 +
                ",HindiM4=" + HindiM4 +
                ",EnglishA1=" + EnglishA1 +
                ",EnglishA2=" + EnglishA2 +
                ",EnglishA3=" + EnglishA3 +
                ",EnglishA4=" + EnglishA4 +
                ",EnglishM1=" + EnglishM1 +
                ",EnglishM2=" + EnglishM2 +
                ",EnglishM3=" + EnglishM3 +
                ",EnglishM4=" + EnglishM4 +
                ",MathA1=" + MathA1 +
                ",MathA2=" + MathA2 +
                ",MathA3=" + MathA3 +
                ",MathA4=" + MathA4 +
                ",MathA5=" + MathA5 +
                ",MathA6=" + MathA6 +
                ",MathM1=" + MathM1 +
                ",MathM2=" + MathM2 +
                ",MathM3=" + MathM3 +
                ",MathM4=" + MathM4 +
                ",MathM5=" + MathM5 +
                ",MathM6=" + MathM6 +
                ",NotPresentFlag=" + NotPresentFlag +
                ",AttDate='" + sqlText(AttDate) + "'" +
                ",ModifyDate='" + validate!!.getdate() + "'" +
                ",Is_Edited=0 where UniqueChildRCode='" + sqlText(UniqueChildRCode) + "'" +
                " and ActivityID=" + ActivityID +
                " and ActivityLevel='" + sqlText(ActivityLevel) + "'" +
                " and SessionDay='" + sqlText(SessionDay) + "'"
        // Failures are printed and swallowed, as in saveSessionAttendance.
        try {
            dataProvider!!.executeSql(strQry)
        } catch (sqlEx: java.lang.Exception) {
            println(sqlEx)
        }
    }

    /**
     * Always null, so rows cannot be fetched through the adapter.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

}
