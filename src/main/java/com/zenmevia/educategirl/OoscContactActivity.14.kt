package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

// Helpers that read contact, visit and awareness selections from the screen, plus checkbox and
// row visibility handling.
class OoscContactActivity : Activity() {

    private var maporcontact: String = ""
    private var spin_contact_type: Spinner? = null
    private var spin_ContactPlace: Spinner? = null
    private var dataprovider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var language: Int = 1
    private var locationGPS: LocationGPS? = null
    private var tbCode = ""
    private var tbCodeJointVisit = ""
    private var sSchool = ""
    private var sdate = ""
    private var VERIFY = 0

    private var jointvisitFlag: String = "CON"

    private var et_mobile_no: EditText? = null
    private var etvisit: TextView? = null


    private var other_school: EditText? = null
    private var other_school_dise: EditText? = null
    private var et_other_place: EditText? = null
    private var spin_child_relationship: Spinner? = null

    private var radiosmcfc: RadioButton? = null
    private var radiosmctb: RadioButton? = null
    private var mobileYes: RadioButton? = null
    private var spin_not_share_mobile: Spinner? = null
    private var grid_AwarenessContact: GridView? = null
    private var grid_Visit: GridView? = null
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)

        val dialogWindow: Window? = dialog.getWindow()
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text = dialog.findViewById(R.id.txt_alert_message) as TextView
        text.setText(msg)
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            // Only the OK button leaves this dialog, since it can't be cancelled by back or an
            // outside touch. A maporcontact of "1" returns to the quadrant screen, and any other
            // value goes to the village screen.
            val intent = if (maporcontact == "1") {
                Intent(this@OoscContactActivity, OOSCQuadrantActivity::class.java)
            } else {
                Intent(this@OoscContactActivity, Village_New::class.java)
            }

            // The current screen is finished before the next one starts, so back won't return to
            // this form.
            finish()
            startActivity(intent)
        }
        dialog.show()
    }


    fun contactedBy(): Int {
        var contactedBy = 1
        // Returns 2 only when radiosmctb is checked, and 1 otherwise, including when neither
        // option is checked.
        if (radiosmctb!!.isChecked) {
            contactedBy = 2
        }
        return contactedBy
    }

    fun iscontacted(): Int {
        var iscontacted = 0
        // Returns 1 only when neither contact option is checked, and 0 otherwise.
        if (!radiosmcfc!!.isChecked && !radiosmctb!!.isChecked) {
            iscontacted = 1
        }
        return iscontacted
    }

    /**
     * Maps the comma-separated descriptions in etvisit to their mstLookup codes for the current
     * language and joins them with commas. For example, two matched descriptions might give "2,5".
     * Empty text gives "".
     */
    fun jointvisit(): String {
        var code = ""


        if (etvisit!!.text.toString() != "") {
            if (etvisit!!.text.toString().contains(",")) {
                val regexp = ",".toRegex()
                // Trailing empty pieces from a trailing comma are dropped. Pieces are not trimmed,
                // so a space after a comma stays part of the description being matched.
                val words =  regexp.split(etvisit!!.text.toString()) .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                for (i in words) {
                    val query =
                        "Select * from mstLookup where LookupFlag = '" + jointvisitFlag + "' and Language=" + language + " and Description='" + i.replace("'", "''") + "' order by LookupCode"
                    val spinnerData = ArrayList<HashMap<String, Any>>()
                    val list = dataprovider!!.getDynamicVal(query)

                    // A description with no matching row adds nothing. When several rows match,
                    // the lowest LookupCode is used because of the ORDER BY.
                    if (list.size > 0) {
                        if(code.isEmpty()) {
                            code = list[0]["LookupCode"]!!
                        }else{
                            code += "," + list[0]["LookupCode"]

                        }
                    }

                }

            } else {

                val query =
                    "Select * from mstLookup where LookupFlag = '" + jointvisitFlag + "' and Language=" + language + " and Description='" + etvisit!!.text.toString().replace("'", "''") + "' order by LookupCode"
                val spinnerData = ArrayList<HashMap<String, Any>>()
                val list = dataprovider!!.getDynamicVal(query)

                if (list.size > 0) {
                    code = list[0]["LookupCode"]!!
                }
            }
        }

        return code
    }

    fun jointvisitnew(): String {
        var jointvisitnew = ""
        var value = 0

        // Only child views that currently exist in the grid are read. Each row's label must be an
        // integer code, or toInt throws.
        for (i in 0 until grid_Visit!!.childCount) {
            val gridChild = grid_Visit!!.getChildAt(i) as ViewGroup
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox

            if (grid_chk.isChecked) {
                // A value of 0 marks that nothing has been added yet. For example, checked rows 2
                // and 4 give "2,4".
                if (value == 0) {
                    value = grid_txt.text.toString().toInt()
                    jointvisitnew = value.toString()
                } else {
                    value = grid_txt.text.toString().toInt()
                    jointvisitnew += "," + value
                }
            }
        }
        return jointvisitnew
    }

    fun awareness(): String {
        var awarenes = ""
        var value = 0
        // Builds the same comma-joined code list as jointvisitnew, but from the awareness grid.
        for (i in 0 until grid_AwarenessContact!!.childCount) {
            val gridChild =
                grid_AwarenessContact!!.getChildAt(i) as ViewGroup
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox

            if (grid_chk.isChecked) {
                if (value == 0) {
                    value = grid_txt.text.toString().toInt()
                    awarenes = value.toString()
                } else {
                    value = grid_txt.text.toString().toInt()
                    awarenes += "," + value
                }
            }
        }
        return awarenes
    }

    fun contacttype(): Int {
        return returnID(spin_contact_type, "TOC", 1)

    }

    fun schoolcode(): String {
        return sSchool
    }

    fun otherschoolname(): String {
        return other_school!!.text.toString()
    }


    fun otherschoolcode(): String {
        return other_school_dise!!.text.toString()
    }

    fun verified(): Int {
        return VERIFY
    }

    fun activitydate(): String {
        return validate!!.dayndateConverter(sdate)
    }

    fun contactplace(): Int {
        return returnIDContact(spin_ContactPlace)

    }

    fun otherplace(): String {
        return et_other_place!!.text.toString()
    }

    fun relation(): Int {
        return returnID(spin_child_relationship, "ANS", 1)
    }

    fun mobileconsent(): Int {
        var mobileconsent = 1
        // 1 means consent was given, and 2 is stored whenever the Yes option is not checked.
        if (mobileYes!!.isChecked) {
            mobileconsent = 1
        } else {
            mobileconsent = 2
        }
        return mobileconsent
    }

    fun mobileno(): String {
        return et_mobile_no!!.text.toString()
    }

    fun mobilereason(): Int {

        return returnIDnotsharemob(spin_not_share_mobile)
    }

    fun tbContact(): String {
        return tbCode
    }

    fun tbVisit(): String {
        return tbCodeJointVisit
    }

    fun latitude(): String {
        // locationGPS must be set before this is called, or the !! throws.
        return locationGPS!!.latitude
    }

    fun longitude(): String {
        return locationGPS!!.longitude

    }

    fun disablecheckbox(flag: Int) {
        for (i in 0 until grid_AwarenessContact!!.childCount) {

            val gridChild =
                grid_AwarenessContact!!.getChildAt(i) as ViewGroup
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            // With flag 1, the row coded "3" is checked and every other row is unchecked and
            // disabled, which makes that option exclusive. The enabled state of row "3" is left as
            // it was.
            if (flag == 1) {
                if (grid_txt.text.toString() == "3") {
                    grid_chk.isChecked = true
                } else {
                    grid_chk.isChecked = false
                    grid_chk.isEnabled = false
                }
            } else {
                // Any other flag clears every row and re-enables it.
                grid_chk.isChecked = false
                grid_chk.isEnabled = true
            }
        }

    }

    /**
     * Applies the same rules as disablecheckbox to whichever grid is passed in.
     */
    fun disablecheckbox1(flag: Int, grid: GridView) {
        for (i in 0 until grid.childCount) {

            val gridChild =
                grid.getChildAt(i) as ViewGroup
            val grid_chk = gridChild.findViewById(R.id.chkmeeting) as CheckBox
            val grid_txt = gridChild.findViewById(R.id.gridmeeting) as TextView
            if (flag == 1) {
                if (grid_txt.text.toString() == "3") {
                    grid_chk.isChecked = true
                } else {
                    grid_chk.isChecked = false
                    grid_chk.isEnabled = false
                }
            } else {
                grid_chk.isChecked = false
                grid_chk.isEnabled = true
            }
        }

    }

    fun yojnavisibility(
        flag: Int,
        tblyojna: TableRow,
        tblyojnavalue: TableRow,
        tvyojna: TextView,
        textvalue: String
    ) {
        // Flag 1 shows both rows. Any other value hides them and resets tvyojna to textvalue, so
        // its text changes only when the rows are hidden.
        if (flag == 1) {
            tblyojna.visibility = View.VISIBLE
            tblyojnavalue.visibility = View.VISIBLE
        } else {
            tblyojna.visibility = View.GONE
            tblyojnavalue.visibility = View.GONE
            tvyojna.setText(textvalue)
        }
    }
}
