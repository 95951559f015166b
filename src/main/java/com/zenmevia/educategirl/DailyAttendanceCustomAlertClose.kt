/*
 * Confirms the close dialog of the daily attendance screen. For each child shown in the screen's
 * grid, it sets DeleteFlag to 2 and clears Is_Edited in tblChildAttendance for the displayed date,
 * camp and session. It then moves to LearningCamp or resets the screen to the date picked in
 * pickerdatedialog.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.content.Intent
import android.database.DatabaseUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class DailyAttendanceCustomAlertClose(
    closedialog : Dialog,  att: DailyAttendance, flag: Int, date : String, pickerdatedialog:Dialog) :
    View.OnClickListener {
    /**
     * A flag of 1 means leave to LearningCamp, anything else
     * means switch date.
     */
    var flag : Int=flag
    var pickerdatedialog : Dialog?=pickerdatedialog
    var closedialog : Dialog?=closedialog
    var sSellectedDate : String=date
    private var attDL: DailyAttendance?=att
    /**
     * The date is read from tv_attdate before the else branch replaces it, so the updated rows
     * belong to the date still on screen at click time.
     */
    override fun onClick(v: View) {
        closedialog!!.dismiss()
        for (i in 0 until attDL!!.griddetails!!.childCount) {
            val childgrid = attDL!!.griddetails!!.getChildAt(i) as ViewGroup
            val tvCode =
                childgrid.findViewById<TextView>(R.id.tvchildcode)
            val query = "Update tblChildAttendance set DeleteFlag=2,Is_Edited=0 where AttDate=" +
                    DatabaseUtils.sqlEscapeString(attDL!!.validate!!.dayndateConverterWithTime(
                        attDL!!.tv_attdate!!.text.toString()
                    )) + " and UniqueChildRCode=" + DatabaseUtils.sqlEscapeString(tvCode.text.toString()) + " and CampID="+DatabaseUtils.sqlEscapeString(attDL!!.campID)+" and Session="+attDL!!.sessionID
            attDL!!.dataProvider!!.executeSql(query)
        }
        closedialog!!.dismiss()
        if(flag ==1) {
            val intent = Intent(attDL, LearningCamp::class.java)
            attDL!!.finish()
            attDL!!.startActivity(intent)
        }
        else {
            // Clears session, checkSession, sCheckDate and subcamp and returns all three spinners
            // to their first entry, so the screen behaves as for a fresh date with no session
            // chosen yet.
            attDL!!.sessionshow="0"
            attDL!!.tv_attdate!!.text=sSellectedDate
            attDL!!.attdate= sSellectedDate
            pickerdatedialog!!.dismiss()
            attDL!!.session=0
            attDL!!.checkSession=0
            attDL!!.spinsession!!.setSelection(0)
            attDL!!.spincamp!!.setSelection(0)
            attDL!!.spinsubcamp!!.setSelection(0)
            attDL!!.btn_save!!.visibility= View.VISIBLE
            attDL!!.tvwt!!.visibility= View.VISIBLE
            attDL!!.spinsession!!.isEnabled= true
            attDL!!.spincamp!!.isEnabled= true
            attDL!!.spinsubcamp!!.isEnabled= true
            attDL!!.ivdeleteAtt!!.visibility=View.GONE
            attDL!!.sCheckDate=""
            attDL!!.subcamp = 0
        }
    }
}
