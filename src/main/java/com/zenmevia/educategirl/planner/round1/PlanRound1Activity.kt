package com.zenmevia.educategirl.planner.round1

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

/**
 * Holds this screen's widgets and selections as plain fields. Android does not keep them when the
 * activity is recreated, so anything stored here is lost unless it is saved separately.
 */
class PlanRound1Activity : Activity() {

    /**
     * Every nullable reference starts as null and stays null until it is assigned, so each use
     * needs a null check or a non-null assertion.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * Text fields start as empty strings rather than null, so reading them never needs a null
     * check.
     */
    var vlgcode: String = ""
    var activityID: String = ""
    var schoolCode: String = ""
    var boCode: String = ""
    /**
     * Int fields start at 0, which is also a valid first position, so a value of 0 alone does not
     * show whether anything was set.
     */
    var tbpos: Int = 0
    var spinactivity: Spinner? = null
    var spinHoliday: Spinner? = null
    var spinleavetype: Spinner? = null
    var spinvlg: Spinner? = null
    var etenrollment: EditText? = null
    var etretention: EditText? = null
    var etremarks: EditText? = null
    var spinactivitytype: Spinner? = null
    var spinBO: Spinner? = null
    var spinTB: Spinner? = null
    var btn_save: Button? = null
    var btn_close: Button? = null
    var tblbo: TableRow? = null
    var tblspintb: TableRow? = null
    var tblspinbo: TableRow? = null
    var gridSclPopup: GridView? = null
    var tvschool: TextView? = null
    var tbltb: TableRow? = null
    var tvdate: TextView? = null
    var tvname: TextView? = null
    var tbltraining: TableRow? = null
    var tblleavetype: TableRow? = null
    var tblspinleavetype: TableRow? = null
    var tblgkp: TableRow? = null
    var tblsmc: TableRow? = null
    var tbllse: TableRow? = null
    var tblspinvlg: TableRow? = null
    var tblspinactivity: TableRow? = null
    var tblspinholiday: TableRow? = null
    var tblholiday: TableRow? = null
    var tblschool: TableRow? = null
    var tblspinschool: TableRow? = null
    var tblspintraining: TableRow? = null
    var tblsubtraining: TableRow? = null
    var tblsubspintraining: TableRow? = null
    var tbloosc: TableRow? = null
    var tblvlg: TableRow? = null
    var tblretention: TableRow? = null
    var tblenrollment: TableRow? = null
    var tblactivity: TableRow? = null
    var idbtnremove: ImageView? = null
    var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    var locationGPS: LocationGPS? = null
    var staff: Int = 0
    var chkBO: CheckBox? = null
    var chkTB: CheckBox? = null
    var tbltrainingnew: TableRow? = null
    var etOthers: EditText? = null
    var etTraining: EditText? = null
    var tbletgkp: TableRow? = null
    var tbletlse: TableRow? = null
    var tbletoosc: TableRow? = null
    var tblettrainingnew: TableRow? = null
    var etlse: EditText? = null
    var etgkp: EditText? = null
    var etoosg: EditText? = null
    var spintraining: Spinner? = null
    var subspintraining: Spinner? = null
    var tblOthers: TableRow? = null
    var tblsupport: TableRow? = null
    var tbletOthers: TableRow? = null
    var tblchksupport: TableRow? = null
    var tblMeet: TableRow? = null
    var tbletMeet: TableRow? = null
    var etMeet: EditText? = null
    var tbletsmc: TableRow? = null
    var etsmc: EditText? = null
    var rgHalffull: RadioGroup? = null
    var tblspinHalfFull: TableRow? = null
    var tblHalfFull: TableRow? = null
    var tbletenrollment: TableRow? = null
    var tbletretention: TableRow? = null
    var radiofull: RadioButton? = null
    var radiofirst: RadioButton? = null
    var iShow: Int = 0
    var halffullpos: Int = 0
    var substaffID: Int = 0
    var radiosecond: RadioButton? = null
    var staffsub: Int = 0
    var staffID: Int = 0
    var holidayDate: String = ""
    var clustercode: String = ""
    var supportby: String = ""
    var bopos: Int = 0
    var month: Int = 0
    var weekno: Int = 0
    var activitytypeID: String = ""
    var halffull: Int = 0
    var tblettravel: TableRow ?= null
    var tbltravel: TableRow ?= null
    var ettravel: EditText ?= null
    var custommsg: String = ""
}
