package com.zenmevia.educategirl.planner.round3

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
 * Every view field here is nullable and starts as null, so each one needs a null check or safe
 * call until it has been assigned.
 */
class PlanRound3Activity : Activity() {

    var tvschool: TextView? = null
    var tvname: TextView? = null
    var tvdate: TextView? = null

    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    /**
     * The adapter is typed to String, so any list bound through it can hold only String items.
     */
    var adapter: ArrayAdapter<String>? = null

    var locationGPS: LocationGPS? = null
    var global: Global? = null

    /**
     * These Int fields start at 0 and the String fields below start empty, so reading one before
     * it is assigned gives that default, never null.
     */
    var weekno: Int = 0
    var staffID: Int = 0
    var substaffID: Int =0


    var schoolCode = ""
    var month = 0
    var activitytypeID = ""
    var clustercode = ""
    var activityID = ""
    var custommsg: String = ""
    var holidayDate = ""
    var supportby = ""
    var vlgcode = ""
    var boCode = ""

    var tblspinschool: TableRow? = null
    var tblschool: TableRow? = null
    var spinvlg: Spinner? = null
    var tblspinvlg: TableRow? = null
    var tblvlg: TableRow? = null
    var spinBO: Spinner? = null
    var spinTB: Spinner? = null
    var tblspinbo: TableRow? = null
    var tblspintb: TableRow? = null
    var chkBO: CheckBox? = null
    var chkTB: CheckBox? = null
    var tblbo: TableRow? = null
    var tbltb: TableRow? = null
    var tblchksupport: TableRow? = null
    var tblsupport: TableRow? = null
    var spinHoliday: Spinner? = null
    var tblspinholiday: TableRow? = null
    var tblholiday: TableRow? = null
    var tblspinHalfFull: TableRow? = null
    var tblHalfFull: TableRow? = null
    var radiofull: RadioButton? = null
    var radiofirst: RadioButton? = null
    var radiosecond: RadioButton? = null
    var rgHalffull: RadioGroup? = null
    var spinactivity: Spinner? = null
    var tblspinactivity: TableRow? = null
    var tblactivity: TableRow? = null
    var spinactivitytype: Spinner? = null


    var etenrollment: EditText? = null
    var tbletenrollment: TableRow? = null
    var tblenrollment: TableRow? = null
    var idbtnremove: ImageView? = null

    var etretention: EditText? = null
    var tbletretention: TableRow? = null
    var tblretention: TableRow? = null

    var etgkp: EditText? = null
    var tbletgkp: TableRow? = null
    var tblgkp: TableRow? = null

    var etlse: EditText? = null
    var tbletlse: TableRow? = null
    var tbllse: TableRow? = null

    var etoosg: EditText? = null
    var tbletoosc: TableRow? = null
    var tbloosc: TableRow? = null

    var etsmc: EditText? = null
    var tbletsmc: TableRow? = null
    var tblsmc: TableRow? = null

    var etMeet: EditText? = null
    var tbletMeet: TableRow? = null
    var tblMeet: TableRow? = null
    var etTraining: EditText? = null
    var tbltraining: TableRow? = null
    var etOthers: EditText? = null
    var tbletOthers: TableRow? = null
    var tblOthers: TableRow? = null

    var ettravel: EditText? = null
    var tblettravel: TableRow? = null
    var tbltravel: TableRow? = null



    var etremarks: EditText? = null


    var spinleavetype: Spinner? = null
    var spintraining: Spinner? = null
    var subspintraining: Spinner? = null
    var tblsubspintraining: TableRow? = null
    var tblsubtraining: TableRow? = null
    var tblspintraining: TableRow? = null
    var tbltrainingnew: TableRow? = null
    var tblettrainingnew: TableRow? = null


    var tblspinleavetype: TableRow? = null
    var tblleavetype: TableRow? = null




    var btn_close: Button? = null
    var btn_save: Button? = null
    var gridSclPopup: GridView? = null


    var iShow = 0

    var tbpos = 0
    var bopos = 0

    var halffullpos = 0

    var halffull = 0
    var staff = 0
    var staffsub = 0
}
