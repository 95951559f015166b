/*
 * Records one day's baseline work for the village held in Global. The work has three parts
 * (village profile, door-to-door survey and school campaign), and each part is edited in its own
 * non-cancelable popup. A popup's submit button either inserts the TblActivityUpdate_Baseline row
 * or updates the existing one; its delete button clears that part. After any change, afterSave
 * calls showData, which reloads the row into baselineactivity. hasRow, isEditable and createdOn
 * all read element 0 of baselineactivity, so they always reflect the last reload. A row that was
 * not created today opens every popup read-only.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.TblActivityUpdate_Baseline
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One day's baseline work in the village held in Global, in three parts that are each entered in
 * their own popup: the village profile, the door-to-door survey and the school campaign. Each part
 * records whether the FC (and for the survey a team balika) did it and who else took part.
 * Global's GUID_Baseline names the TblActivityUpdate_Baseline row; an empty GUID starts a new
 * row, which the first part saved creates. A row can be changed only on the day it was created.
 */
class Baseline : Activity() {

    /**
     * Application object that carries the current village, user ID and GUID_Baseline across
     * screens; returnGUID writes the new GUID back into it.
     */
    var g: Global? = null
    var dataprovider: DataProvider? = null
    var validate: ValidateNew? = null
    var locationGPS: LocationGPS? = null

    var tVTitleBarName: TextView? = null
    var tv_datefilter: TextView? = null
    var tvvillageprofile: TextView? = null
    var tvd2d: TextView? = null
    var tvcampaign: TextView? = null
    var checkvillageprofile: CheckBox? = null
    var checkd2d: CheckBox? = null
    var checkcampaign: CheckBox? = null
    var btn_close: Button? = null

    /**
     * Result of the last showData call. Only element 0 is ever read, and a null or empty list
     * means no row exists yet.
     */
    var baselineactivity: ArrayList<TblActivityUpdate_Baseline>? = ArrayList()
    /**
     * Schools of the village, reloaded by fillSchool each time the campaign popup opens; entry i
     * sits at spinner position i + 1, behind the "Select" placeholder.
     */
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()

    /**
     * Today as dd-MM-yyyy, the form ActivityDate and CreatedOn are kept in.
     */
    var formattedDate = ""

    /**
     * The custom title must be requested before setContentView, and its layout set with
     * setFeatureInt afterwards, or the title bar layout is not applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.baseline)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.baselineau)
        g = application as Global
        dataprovider = DataProvider(this)
        validate = ValidateNew(this)
        // Asked for a fix here so that a position is more likely to be known when a popup saves;
        // the longitude, latitude and accuracy are read only at save time.
        locationGPS = LocationGPS(this)
        locationGPS!!.getLastLocation()

        tv_datefilter = findViewById<View>(R.id.tv_datefilter) as TextView
        tvvillageprofile = findViewById<View>(R.id.tvvillageprofile) as TextView
        tvd2d = findViewById<View>(R.id.tvd2d) as TextView
        tvcampaign = findViewById<View>(R.id.tvcampaign) as TextView
        checkvillageprofile = findViewById<View>(R.id.checkvillageprofile) as CheckBox
        checkd2d = findViewById<View>(R.id.checkd2d) as CheckBox
        checkcampaign = findViewById<View>(R.id.checkcampaign) as CheckBox
        btn_close = findViewById<View>(R.id.btn_close) as Button
        tvvillageprofile!!.setText(R.string.villageprofile)
        tvd2d!!.setText(R.string.d2d)
        tvcampaign!!.setText(R.string.schoolcamp)
        // The three check boxes only display which parts the row holds; showData ticks them and
        // the user cannot.
        checkvillageprofile!!.isEnabled = false
        checkd2d!!.isEnabled = false
        checkcampaign!!.isEnabled = false

        // Locale.US keeps the digits ASCII, so the string compares equal to the stored CreatedOn
        // text in isEditable.
        formattedDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().time)
        tv_datefilter!!.text = formattedDate

        tvvillageprofile!!.setOnClickListener { popupVillageProfile() }
        tvd2d!!.setOnClickListener { popupD2D() }
        tvcampaign!!.setOnClickListener { popupCampaign() }
        // finish comes before startActivity, so this screen is removed from the back stack;
        // together with the empty onBackPressed, the close button is the only way out.
        btn_close!!.setOnClickListener {
            val intent = Intent(this, Baseline_Activity_list::class.java)
            finish()
            startActivity(intent)
        }
        // Runs after formattedDate is set, because isEditable and the insert branches compare
        // against or store that value.
        showData()
    }

    /**
     * Reloads the row named by Global and ticks the parts it holds.
     */
    fun showData() {
        // Called again after every save and delete. For an existing row it replaces the date label
        // with the row's ActivityDate, which later saves send back unchanged.
        baselineactivity = dataprovider!!.gettblActivityUpdate_Baseline(g!!.getGUID_Baseline())
        if (baselineactivity != null && baselineactivity!!.size > 0) {
            val b = baselineactivity!![0]
            tv_datefilter!!.text = b.getActivityDate()
            checkvillageprofile!!.isChecked = b.getVillageProfile() == 1
            checkd2d!!.isChecked = b.getD2D() == 1
            checkcampaign!!.isChecked = b.getSchool_Camp() == 1
        }
    }

    fun hasRow(): Boolean {
        return baselineactivity != null && baselineactivity!!.size > 0
    }

    /**
     * A new row, or one created today, may be changed.
     */
    fun isEditable(): Boolean {
        // The comparison ignores case. For example, a row whose CreatedOn is yesterday's
        // dd-MM-yyyy string does not equal formattedDate, so every popup hides its submit and
        // delete buttons.
        return !hasRow() || formattedDate.equals(baselineactivity!![0].getCreatedOn(), true)
    }

    /**
     * The GUID of the row, made and stored in Global on the first save.
     */
    fun returnGUID(): String {
        // Reached only from the insert branches. The first part saved gets a fresh GUID from
        // validate.random and stores it in Global; the following showData loads that row, so the
        // next popup saved goes through its update branch with the same GUID.
        var guid = g!!.getGUID_Baseline()
        if (guid == null || guid.isEmpty()) {
            guid = validate!!.random()
            g!!.setGUID_Baseline(guid)
        }
        return guid
    }

    fun createdOn(): String {
        // An update or delete passes the row's own creation date, while an insert passes today.
        return if (hasRow()) baselineactivity!![0].getCreatedOn() else formattedDate
    }

    fun returnTime(): String {
        // 12-hour clock with an AM/PM marker, taken at the moment of saving.
        return SimpleDateFormat("hh:mm a", Locale.US).format(Date())
    }

    /**
     * A shared popup shell. Neither the back key nor an outside touch closes it, so it ends only
     * through its close, submit or delete button. The transparent window background lets the
     * inflated layout's own shape show.
     */
    fun openDialog(view: View): Dialog {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    fun inflater(): LayoutInflater {
        return getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun popupVillageProfile() {
        val dialog = openDialog(inflater().inflate(R.layout.baseline_villageprofile, null, false))
        val checkfcvillageprofile = dialog.findViewById<View>(R.id.checkfcvillageprofile) as CheckBox
        val etvillageprofilepc = dialog.findViewById<View>(R.id.etvillageprofilepc) as EditText
        checkfcvillageprofile.setText(R.string.fc)
        etvillageprofilepc.setHint(R.string.str_other)
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_closepopup = dialog.findViewById<View>(R.id.btn_close) as Button
        val btn_del = dialog.findViewById<View>(R.id.btn_del) as ImageView
        // Fields are prefilled only when the row has this part flagged as 1. Otherwise there is
        // nothing to delete, so the delete icon is hidden.
        if (hasRow() && baselineactivity!![0].getVillageProfile() == 1) {
            checkfcvillageprofile.isChecked = baselineactivity!![0].getVillageProfile_FC() == 1
            etvillageprofilepc.setText(baselineactivity!![0].getVillageProfile_PC())
        } else {
            btn_del.visibility = View.GONE
        }
        // On a row from another day the popup is a read-only view of what was recorded.
        if (!isEditable()) {
            btn_submit.visibility = View.GONE
            btn_del.visibility = View.GONE
        }
        btn_closepopup.setOnClickListener { dialog.dismiss() }
        btn_del.setOnClickListener {
            // Clears this part for the row's GUID, village and creation date, then reloads the row
            // so the check box and buttons follow the change.
            dataprovider!!.getBaselineActivityDeleteVillage(g!!.getGUID_Baseline(), g!!.getsGlobalVillage(), createdOn())
            afterSave(dialog, R.string.deleterecord)
        }
        btn_submit.setOnClickListener {
            val pc = etvillageprofilepc.text.toString().trim()
            // At least one participant is required: either the FC is ticked or the
            // other-participants text is not blank.
            if (!checkfcvillageprofile.isChecked && pc.isEmpty()) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectactivitydoneby))
            } else {
                val fc = if (checkfcvillageprofile.isChecked) 1 else 0
                // An existing row is updated and keeps its creation date. Otherwise a new row is
                // inserted with a new GUID, today as CreatedOn and the user ID, which the update
                // call does not take.
                if (hasRow()) {
                    dataprovider!!.getBaselineActivityUpdateother(
                        g!!.getGUID_Baseline(), fc, pc, g!!.getsGlobalVillage(), tv_datefilter!!.text.toString(),
                        createdOn(), locationGPS!!.getLongitude(), locationGPS!!.getLatitude(),
                        locationGPS!!.accuracy().toString(), returnTime()
                    )
                } else {
                    dataprovider!!.getSaveBaselineActivity(
                        returnGUID(), fc, pc, g!!.getsGlobalVillage(), tv_datefilter!!.text.toString(),
                        formattedDate, locationGPS!!.getLongitude(), locationGPS!!.getLatitude(),
                        locationGPS!!.accuracy().toString(), returnTime(), g!!.getsGobalUserID()
                    )
                }
                // Runs only after a save call returns, so the reload in afterSave already sees the
                // new values.
                afterSave(dialog, R.string.savesuccessfully)
            }
        }
        dialog.show()
    }

    fun popupD2D() {
        val dialog = openDialog(inflater().inflate(R.layout.baseline_d2d, null, false))
        val checkfcd2d = dialog.findViewById<View>(R.id.checkfcd2d) as CheckBox
        val checktbd2d = dialog.findViewById<View>(R.id.checktbd2d) as CheckBox
        val etnoofsurvey = dialog.findViewById<View>(R.id.etnoofsurvey) as EditText
        val etd2dpc = dialog.findViewById<View>(R.id.etd2dpc) as EditText
        checkfcd2d.setText(R.string.fc)
        checktbd2d.setText(R.string.tb)
        etnoofsurvey.setHint(R.string.selectnosurvey)
        etd2dpc.setHint(R.string.str_other)
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_closepopup = dialog.findViewById<View>(R.id.btn_close) as Button
        val btn_del = dialog.findViewById<View>(R.id.btn_del) as ImageView
        // Same prefill rule as the village profile; the survey count is shown as text.
        if (hasRow() && baselineactivity!![0].getD2D() == 1) {
            checkfcd2d.isChecked = baselineactivity!![0].getD2D_FC() == 1
            checktbd2d.isChecked = baselineactivity!![0].getD2D_TB() == 1
            etnoofsurvey.setText(baselineactivity!![0].getNoOfSurvey().toString())
            etd2dpc.setText(baselineactivity!![0].getD2D_PC())
        } else {
            btn_del.visibility = View.GONE
        }
        if (!isEditable()) {
            btn_submit.visibility = View.GONE
            btn_del.visibility = View.GONE
        }
        btn_closepopup.setOnClickListener { dialog.dismiss() }
        btn_del.setOnClickListener {
            dataprovider!!.getBaselineActivitydelD2d(g!!.getGUID_Baseline(), g!!.getsGlobalVillage(), createdOn())
            afterSave(dialog, R.string.deleterecord)
        }
        btn_submit.setOnClickListener {
            val pc = etd2dpc.text.toString().trim()
            // Parsed with returnintValue. Any value of 0 or less, which includes 0 typed in, is
            // refused by the second check.
            val surveys = validate!!.returnintValue(etnoofsurvey.text.toString().trim())
            // The participant check comes first, so with nobody ticked and no count the user sees
            // only the participant message. Here FC, team balika or other participants each count
            // as a participant.
            if (!checkfcd2d.isChecked && !checktbd2d.isChecked && pc.isEmpty()) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectactivitydoneby))
            } else if (surveys <= 0) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectnosurvey))
            } else {
                val fc = if (checkfcd2d.isChecked) 1 else 0
                val tb = if (checktbd2d.isChecked) 1 else 0
                // Same update-or-insert choice as the village profile, with the team balika flag
                // and survey count added.
                if (hasRow()) {
                    dataprovider!!.getBaselineActivityUpdateD2d(
                        g!!.getGUID_Baseline(), fc, tb, pc, surveys, g!!.getsGlobalVillage(),
                        tv_datefilter!!.text.toString(), createdOn(), locationGPS!!.getLongitude(),
                        locationGPS!!.getLatitude(), locationGPS!!.accuracy().toString(), returnTime()
                    )
                } else {
                    dataprovider!!.getSaveBaselineActivityD2d(
                        returnGUID(), fc, tb, pc, surveys, g!!.getsGlobalVillage(),
                        tv_datefilter!!.text.toString(), formattedDate, locationGPS!!.getLongitude(),
                        locationGPS!!.getLatitude(), locationGPS!!.accuracy().toString(), returnTime(),
                        g!!.getsGobalUserID()
                    )
                }
                afterSave(dialog, R.string.savesuccessfully)
            }
        }
        dialog.show()
    }

    fun popupCampaign() {
        val dialog = openDialog(inflater().inflate(R.layout.baseline_campaign, null, false))
        val spin_school = dialog.findViewById<View>(R.id.spin_school) as Spinner
        val checkfcschool = dialog.findViewById<View>(R.id.checkfcschool) as CheckBox
        val etschoolpc = dialog.findViewById<View>(R.id.etschoolpc) as EditText
        checkfcschool.setText(R.string.fc)
        etschoolpc.setHint(R.string.str_other)
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_closepopup = dialog.findViewById<View>(R.id.btn_close) as Button
        val btn_del = dialog.findViewById<View>(R.id.btn_del) as ImageView
        // Must fill the spinner and mtschool before the prefill below, since returnSchoolPos
        // searches mtschool and setSelection needs those positions.
        fillSchool(spin_school)
        if (hasRow() && baselineactivity!![0].getSchool_Camp() == 1) {
            spin_school.setSelection(returnSchoolPos(baselineactivity!![0].getSchoolCode()))
            checkfcschool.isChecked = baselineactivity!![0].getSchool_FC() == 1
            etschoolpc.setText(baselineactivity!![0].getSchool_PC())
        } else {
            btn_del.visibility = View.GONE
        }
        if (!isEditable()) {
            btn_submit.visibility = View.GONE
            btn_del.visibility = View.GONE
        }
        btn_closepopup.setOnClickListener { dialog.dismiss() }
        btn_del.setOnClickListener {
            dataprovider!!.getBaselineActivityDelScl_Camp(g!!.getGUID_Baseline(), g!!.getsGlobalVillage(), createdOn())
            afterSave(dialog, R.string.deleterecord)
        }
        btn_submit.setOnClickListener {
            val pc = etschoolpc.text.toString().trim()
            // Position 0 is the "Select" placeholder, so no school has been picked.
            if (spin_school.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectschool))
            } else if (!checkfcschool.isChecked && pc.isEmpty()) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectactivitydoneby))
            } else {
                val fc = if (checkfcschool.isChecked) 1 else 0
                // Spinner positions are shifted by the placeholder. For example, position 2 maps
                // to mtschool[1], whose SchoolCode is stored.
                val schoolCode = mtschool[spin_school.selectedItemPosition - 1].getSchoolCode()
                if (hasRow()) {
                    dataprovider!!.getBaselineActivityUpdateScl_Camp(
                        g!!.getGUID_Baseline(), fc, pc, schoolCode, g!!.getsGlobalVillage(),
                        tv_datefilter!!.text.toString(), createdOn(), locationGPS!!.getLongitude(),
                        locationGPS!!.getLatitude(), locationGPS!!.accuracy().toString(), returnTime()
                    )
                } else {
                    dataprovider!!.getSaveBaselineActivityScl_Camp(
                        returnGUID(), fc, pc, schoolCode, g!!.getsGlobalVillage(),
                        tv_datefilter!!.text.toString(), formattedDate, locationGPS!!.getLongitude(),
                        locationGPS!!.getLatitude(), locationGPS!!.accuracy().toString(), returnTime(),
                        g!!.getsGobalUserID()
                    )
                }
                afterSave(dialog, R.string.savesuccessfully)
            }
        }
        dialog.show()
    }

    /**
     * Closes the popup first, then reloads the row so the main check boxes and the next popup's
     * buttons match the database, and finally shows the outcome message.
     */
    fun afterSave(dialog: Dialog, msg: Int) {
        dialog.dismiss()
        showData()
        validate!!.CustomAlertSaveIntent(this, getString(msg))
    }

    fun fillSchool(spin: Spinner) {
        // A null result is treated as an empty list, which leaves a spinner holding only "Select".
        mtschool = dataprovider!!.getTBl_MstSchoolBaseline(g!!.getsGlobalVillage(), 0) ?: ArrayList()
        val values = arrayOfNulls<String?>(mtschool.size + 1)
        values[0] = "Select"
        for (i in mtschool.indices) {
            values[i + 1] = mtschool[i].getName()
        }
        spin.adapter = ArrayAdapter(this, R.layout.customspinner, values)
    }

    fun returnSchoolPos(code: String?): Int {
        for (i in mtschool.indices) {
            // Kotlin == compares the strings by content. For example, a code matching mtschool[1]
            // gives position 2; a code that is missing or null gives 0, the placeholder.
            if (mtschool[i].getSchoolCode() == code) return i + 1
        }
        return 0
    }

    override fun onBackPressed() {
        // Leaving is only through the close button.
    }
}
