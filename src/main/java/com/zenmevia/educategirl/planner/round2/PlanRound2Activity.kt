package com.zenmevia.educategirl.planner.round2

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

// Holds the view references, the state values and the shared fields used by the planner screen.
class PlanRound2Activity : Activity() {

  /**
   * Counters and selection positions start at 0 until assigned, so a read of 0 cannot be told
   * apart from a value that was never set.
   */
  var month=0
  var weekno=0
  /**
   * Code and text fields start as empty strings rather than null, so reads need no null check, but
   * an empty value is what they hold until assigned.
   */
  var schoolCode: String =""
  var boCode: String =""
  var clustercode: String =""
  var halffullpos=0
  var bopos=0
  var tbpos=0
  var custommsg: String =""
  var supportby: String =""
  var halffull=0
  var holidayDate: String =""
  var vlgcode: String =""
  var activityID: String =""
  var activitytypeID: String =""
  /**
   * Nullable and null at construction; every use needs a null check or safe call until it is
   * assigned.
   */
  var adapter: ArrayAdapter<String>? = null
  /**
   * These helpers are null at construction and stay null until assigned, so calls on them must go
   * through safe calls or checks.
   */
  var locationGPS: LocationGPS? = null
  var dataProvider: DataProvider? = null
  var global: Global? = null
  var validate: ValidateNew? = null

  /**
   * View references start null because an Activity's views exist only once its layout has been
   * set; reading one earlier yields null.
   */
  var gridSclPopup: GridView? = null

  var tvdate: TextView? = null
  var tvname: TextView? = null
  var tvschool: TextView? = null


  var chkBO: CheckBox? = null
  var chkTB: CheckBox? = null


  var radiofirst: RadioButton? = null
  var radiosecond: RadioButton? = null
  var radiofull: RadioButton? = null
  var rgHalffull: RadioGroup? = null

  var etenrollment: EditText? = null
  var etretention: EditText? = null
  var etgkp: EditText? = null
  var etlse: EditText? = null
  var ettravel: EditText? = null
  var etoosg: EditText? = null
  var etremarks: EditText? = null
  var etOthers: EditText? = null
  var etTraining: EditText? = null
  var etMeet: EditText? = null
  var etsmc: EditText? = null
  var tblMeet: TableRow? = null
  var tblOthers: TableRow? = null
  var tbltraining: TableRow? = null

  var btn_save: Button? = null
  var btn_close: Button? = null
  var staff:Int=0
  var staffsub:Int=0
  var iShow: Int=0
  var staffID: Int=0
  var substaffID:Int = 0
  var spintraining: Spinner? = null
  var subspintraining: Spinner? = null
  var tblsupport: TableRow? = null
  var tblchksupport: TableRow? = null

  var tblsubtraining: TableRow? = null

  var tblHalfFull: TableRow? = null
  var tbltb: TableRow? = null
  var tblbo: TableRow? = null
  var tblleavetype: TableRow? = null
  var tblspinleavetype: TableRow? = null
  var tblspintb: TableRow? = null
  var tblspinbo: TableRow? = null
  var tblspintraining: TableRow? = null
  var tblsubspintraining: TableRow? = null
  var tblspinHalfFull: TableRow? = null
  var tblspinactivity: TableRow? = null
  var tblspinschool:TableRow? = null
  var tblspinvlg:TableRow? = null
  var tblvlg:TableRow? = null
  var tbltravel: TableRow? = null
  var tblenrollment: TableRow? = null
  var tblspinholiday: TableRow? = null
  var tblretention: TableRow? = null
  var tblgkp: TableRow? = null
  var tblholiday: TableRow? = null
  var tbloosc: TableRow? = null
  var tbletlse: TableRow? = null
  var tbletenrollment: TableRow? = null
  var tbletretention: TableRow? = null
  var tbletsmc: TableRow? = null
  var tbletgkp: TableRow? = null
  var tbllse: TableRow? = null
  var tbletoosc: TableRow? = null
  var tblschool: TableRow? = null

  var tblactivity: TableRow? = null

  var spinTB: Spinner? = null
  var spinBO: Spinner? = null
  var spinleavetype: Spinner? = null
  var spinactivity: Spinner? = null
  var spinactivitytype: Spinner? = null
  var spinvlg: Spinner? = null
  var spinHoliday: Spinner? = null
  var idbtnremove: ImageView? = null

  var tbletMeet:TableRow? = null
  var tbletOthers:TableRow? = null

  var tblettravel:TableRow? = null
  var tblettrainingnew: TableRow? = null

  var tbltrainingnew: TableRow? = null

  var tblsmc: TableRow? = null
}
