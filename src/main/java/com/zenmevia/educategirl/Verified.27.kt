package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

/**
 * Activity that records home-visit outcomes in tblOOSCNew through two modal dialogs, one for a
 * failed contact and one for a child sent to school.
 */
class Verified : Activity() {
    private var spintoscl: Spinner? = null
    private var lay_other_school: LinearLayout? = null
    private var btn_submit: Button? = null

    private var spinhomevisit: Spinner? = null
    /**
     * 0 means the dialog found no saved row, so closing it puts the outer spinner back to position
     * 0; 1 means a saved row was loaded.
     */
    private var iShowFailed = 0
    private var iShow = 0
    private var nameofchild = ""
    private var sSchool1 = ""


    private var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null

    fun showAlertFailed() {

        val innerDialog = Dialog(this@Verified)
        innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Reset on every open so the close button reverts the selection unless a saved row is
        // found below.
        iShowFailed = 0
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(R.layout.oosc_child_home_visit_failed_dialog, null, false)
        innerDialog.setCanceledOnTouchOutside(false)
        innerDialog.setCancelable(false)

        innerDialog.setContentView(layout)
        innerDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val spin_contct_failed_reason = innerDialog.findViewById<Spinner>(R.id.spin_contct_failed_reason)
        val TVTitleBarName = innerDialog.findViewById<TextView>(R.id.tVTitleBarName)
        TVTitleBarName.setText(nameofchild)
        fillfailedReason(spin_contct_failed_reason)
        var tvweight = innerDialog.findViewById<TextView>(R.id.tvweight)
        // Read once when the dialog opens; the submit handler and the load query below both reuse
        // this value.
        val record= dataProvider!!.getRecord("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode="+sqlText(global!!.getsGlobalVillage())+" and UniqueVerificationCode="+sqlText(global!!.uniqueVerificationCode))
        var btn_close_failed = innerDialog.findViewById<Button>(R.id.btn_close_oosc_failed)
        var btn_submit = innerDialog.findViewById<Button>(R.id.btn_submit)
        btn_close_failed.setOnClickListener {
            if(iShowFailed==0)
            {
                // Nothing was saved, so the choice that opened this dialog is undone.
                spinhomevisit!!.setSelection(0)

            }
            innerDialog.dismiss()
        }


        btn_submit.setOnClickListener {
            // Position 0 is the placeholder entry, so no reason has been chosen.
            if(spin_contct_failed_reason.selectedItemPosition==0)
            {
                CustomAlertRadio("\u0915\u0943\u092a\u092f\u093e \u0938\u0902\u092a\u0930\u094d\u0915 \u0905\u0938\u092b\u0932 \u0939\u094b\u0928\u0947 \u0915\u0947 \u0915\u093e\u0930\u0923 \u091a\u0941\u0928\u0947\u0902 !!")

            }
            else {
                // Each !! throws if its helper returns null, which stops the handler before any
                // row is written.
                val childToSchool = contactedBy()
                val tCSJointVisit = jointvisit()!!
                val tCSContactType = contacttype()
                val tCSContactPlace = contactplace()
                val tCSFailedValue = returnIDfailedReason(spin_contct_failed_reason)
                val tCSDate = activitydate()!!
                val TbCont = tbContact()!!
                val TbVis = tbVisit()!!
                val dLatitude = latitude()!!
                val dLongitude = longitude()!!

                savedataALl(2)
                // The old active row is retired (DeleteFlag=2) only when exactly one matches; with
                // zero or several matches none is updated and the insert still runs.
                if (dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and UniqueVerificationCode="+sqlText(global!!.uniqueVerificationCode)) == 1) {
                    val query1 = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode=${sqlText(record)}"
                    try {
                        dataProvider!!.executeSql(query1)
                    } catch (e: Exception) {
                        println(e)
                    }

                }


                val uniquecode = validate!!.random()
                val villagecode = global!!.getsGlobalVillage()
                val currentdate = validate!!.getdate()
                val user = global!!.sglobalUser
                val uniqueverificationcode = global!!.uniqueVerificationCode

                // Numeric values go in unquoted and text values through sqlText. ContactStatus is
                // 2 and DeleteFlag is 1, so the load query below finds this row as an active
                // failed contact.
                val query = "Insert into tblOOSCNew(" +
                        "UniqueCode,UniqueChildCode,VillageCode," +
                        "ContactByID,JointVisit," +
                        "ContactType,ContactPlace,ContactStatus," +
                        "ContactStatusFailedReason,CreateDate," +
                        "CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact," +
                        "TbNameVisit,Latitude,Longitude,UniqueVerificationCode" +
                        ") values(${sqlText(uniquecode)},'',${sqlText(villagecode)}," +
                        "$childToSchool,${sqlText(tCSJointVisit)},$tCSContactType,$tCSContactPlace,2,$tCSFailedValue" +
                        ",${sqlText(currentdate)},${sqlText(user)},0,1,${sqlText(tCSDate)},${sqlText(TbCont)},${sqlText(TbVis)},${sqlText(dLatitude)},${sqlText(dLongitude)},${sqlText(uniqueverificationcode)})"
                try {
                    dataProvider!!.executeSql(query)
                } catch (e: Exception) {
                    println(e)
                }
                // Shown even if the insert threw, because that error is only printed.
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew),innerDialog)
            }

        }

        val quefailed = "Select * from tblOOSCNew where DeleteFlag=1 and UniqueCode=" + sqlText(record) + " and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and ContactStatus>0"
        var lstTCSAllStatusFailed: ArrayList<HashMap<String, String>>? = java.util.ArrayList()
        lstTCSAllStatusFailed = dataProvider!!.getDynamicVal(quefailed)
        // A saved row can be edited only on the day it was created; on any other day the submit
        // button is hidden.
        if (lstTCSAllStatusFailed!!.size > 0) {
            iShowFailed = 1
            if(validate!!.getdate()!=validate!!.dayndateConverterWithTimeDownload(lstTCSAllStatusFailed!!.get(0).get("CreateDate")))
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }

            // Restores the saved reason; the spinner was filled above, so the position can be
            // matched.
            spin_contct_failed_reason.setSelection(returnpositionfailedReason(validate!!.returnintValue(lstTCSAllStatusFailed!!.get(0).get("ContactStatusFailedReason"))))

        } else {
            // With no saved row, submitting is allowed only when the activity date is today.
            if(validate!!.getdate()!=activitydate())
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }

        }


        innerDialog.show()
    }


    fun showAlertSchChild2() {
        val innerDialog = Dialog(this@Verified)
        innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sSchool1=""
        iShow = 0
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(R.layout.oosc_contact_status_popup_school_first, null, false)

        innerDialog.setCanceledOnTouchOutside(false)
        innerDialog.setCancelable(false)


        innerDialog.setContentView(layout)
        innerDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val TVTitleBarName = innerDialog.findViewById<TextView>(R.id.tVTitleBarName)
        TVTitleBarName.setText(nameofchild)

        val spin_class_u = innerDialog.findViewById<Spinner>(R.id.spin_class_u)
        val spin_enrollment_session_u = innerDialog.findViewById<Spinner>(R.id.spin_enrollment_session_u)
        val spin_school_u = innerDialog.findViewById<Spinner>(R.id.spin_school_u)
        val lay_other_school = innerDialog.findViewById<LinearLayout>(R.id.lay_other_school)
        val et_other_school = innerDialog.findViewById<EditText>(R.id.et_other_school)


        // Spinners are filled before the saved values are selected further down; selecting on an
        // empty adapter has no effect.
        fillSpinnerClass("CL", spin_class_u!!)


        fillSpinner("Ens", spin_enrollment_session_u, 0)

        fillSpinnerSchool(spin_school_u)
        val tvweight = innerDialog.findViewById<TextView>(R.id.tvweight)
        val record= dataProvider!!.getRecord("Select UniqueCode from tblOOSCNew where DeleteFlag=1 and VillageCode="+sqlText(global!!.getsGlobalVillage())+" and UniqueVerificationCode="+sqlText(global!!.uniqueVerificationCode))

        spin_school_u.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The entry field for another school is shown only for the last school entry
                if (spin_school_u.selectedItemPosition > 0 && spin_school_u.selectedItemPosition == spin_school_u.count - 1) {
                    lay_other_school.visibility = View.VISIBLE
                } else {
                    lay_other_school.visibility = View.GONE
                    // Hiding the field also clears it, so a value typed for one school is not
                    // saved with another.
                    et_other_school.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        val btn_submit = innerDialog.findViewById<Button>(R.id.btn_submit)
        val btn_close_failed = innerDialog.findViewById<Button>(R.id.btn_close_oosc_school)
        btn_close_failed.setOnClickListener {
            if(iShow==0)
            {
                spintoscl!!.setSelection(0)

            }
            innerDialog.dismiss()
        }
        val uniquecode=record
        btn_submit.setOnClickListener {
            // Position 0 in each spinner is the placeholder. The other-school name is required
            // only while its field is shown, and whitespace alone counts as empty.
            if (spin_class_u.selectedItemPosition == 0
                    || spin_enrollment_session_u.selectedItemPosition == 0
                    || spin_school_u.selectedItemPosition == 0
                    || (lay_other_school.visibility == View.VISIBLE && et_other_school.text.toString().trim().isEmpty())) {
                CustomAlertRadio(resources.getString(R.string.select))
            } else {
                savedataALl(1)
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew), innerDialog)
            }
        }

        val querysch = "Select * from tblOOSCNew where DeleteFlag=1 and UniqueCode=" + sqlText(uniquecode) + " and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and ChildtoSchoolGrid>0"
        var lstTCSAll: ArrayList<HashMap<String, String>>? = java.util.ArrayList()
        lstTCSAll = dataProvider!!.getDynamicVal(querysch)
        if (lstTCSAll!!.size > 0) {
            iShow = 1
            if(validate!!.getdate()!=validate!!.dayndateConverterWithTimeDownload(lstTCSAll!!.get(0).get("CreateDate")))
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }
            // Same rule as the failed dialog: only a row created today stays editable.
            spin_class_u.setSelection(returnpositionClass(validate!!.returnintValue(lstTCSAll!!.get(0).get("ClassId"))))
            spin_enrollment_session_u.setSelection(returnposition("Ens",validate!!.returnintValue(lstTCSAll!!.get(0).get("EnrollmentSession")), 0))

            // !! throws if the row has no SchoolCode entry.
            spin_school_u.setSelection(returnSchoolPos(lstTCSAll!!.get(0).get("SchoolCode")!!))

            // The selection listener runs after this, so if the restored school is not the last
            // entry the text is cleared again.
            et_other_school.setText(lstTCSAll!!.get(0).get("OtherSchool"))

        } else {
            if(validate!!.getdate()!=activitydate())
            {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE

            }
            else
            {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE

            }

        }
        innerDialog.show()
    }

    /**
     * Quotes the value as an SQL literal and doubles inner quotes, so it's becomes 'it''s'. A null
     * value becomes the text 'null', which matches only a stored value spelled that way.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }


}
