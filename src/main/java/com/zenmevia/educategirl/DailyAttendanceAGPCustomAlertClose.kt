/*
 * Runs when the close dialog on the AGP attendance screen is confirmed, and works entirely through
 * the DailyAttendanceAGP instance it is given. It reads that screen's grid rows, date label, camp
 * and session to build one update per row. It then either navigates away or puts the screen back
 * into its blank state for the newly picked date.
 */
package com.zenmevia.educategirl

import android.app.Dialog
import android.content.Intent
import android.database.DatabaseUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * AGP counterpart of the daily close: flags tblChildAttendanceAGP rows with DeleteFlag=2, then
 * leaves to DashboardNew when flag is 1, or resets the form to the picked date.
 */
class DailyAttendanceAGPCustomAlertClose(
    closedialog : Dialog,  att: DailyAttendanceAGP, flag: Int, date : String, pickerdatedialog:Dialog) :
    View.OnClickListener {
    private var flag : Int=flag
    private var pickerdatedialog : Dialog?=pickerdatedialog
    private var closedialog : Dialog?=closedialog
    private var sSellectedDate : String=date
    private var attDL: DailyAttendanceAGP?=att
    override fun onClick(v: View) {
        closedialog!!.dismiss()
        // Each row view of griddetails holds its child code in tvchildcode; the update matches on
        // that code plus the converted date shown in tv_attdate, the camp and the session.
        for (i in 0 until attDL!!.griddetails!!.childCount) {
            val childgrid = attDL!!.griddetails!!.getChildAt(i) as ViewGroup
            val tvCode =
                childgrid.findViewById<TextView>(R.id.tvchildcode)
            val query = "Update tblChildAttendanceAGP set DeleteFlag=2,Is_Edited=0 where AttDate=" +
                    DatabaseUtils.sqlEscapeString(attDL!!.validate!!.dayndateConverterWithTime(
                        attDL!!.tv_attdate!!.text.toString()
                    )) + " and UniqueChildRCode=" + DatabaseUtils.sqlEscapeString(tvCode.text.toString()) + " and CampID="+DatabaseUtils.sqlEscapeString(attDL!!.campID)+" and Session="+attDL!!.sessionID
            attDL!!.dataProvider!!.executeSql(query)
        }
        closedialog!!.dismiss()
        if(flag ==1) {
            val intent = Intent(attDL, DashboardNew::class.java)
            attDL!!.finish()
            attDL!!.startActivity(intent)
        }
        else {
            // This branch must follow the loop, because it overwrites tv_attdate; resetting the
            // spinners to index 0, re-enabling them and hiding the delete icon readies the form
            // for a new session choice on sSellectedDate.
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
