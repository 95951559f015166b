/*
 * Binds one list row per Tbl_DTD child and drives a per-child enrollment form stored in the local
 * tblOOSC table, all inside an OoscContactActivity host. getView fills the row, attaches the call,
 * map and status handlers, and sets the status label from the saved enrollment for the host's
 * activity date. Tapping the status opens showAlertChild1, which inserts or updates the enrollment
 * row; it branches to deleteRecord for a soft delete and to CustomAlertSave for the success
 * notice. getView must run before any dialog method, because it sets the shared global,
 * dataProvider and validate fields that those methods dereference with !!.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.OoscContactActivity
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.utility.ValidateNew

/**
 * The context is cast to OoscContactActivity in nearly every handler, so hosting this adapter in
 * any other Context fails with a ClassCastException on first use.
 */
class OOSCChildListAdapter(var context: Context, val tblDTD: ArrayList<Tbl_DTD>) : BaseAdapter() {

    /**
     * Shared helpers, reassigned on every getView call and then read by the dialog methods and
     * click handlers; the last assignment wins.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    /**
     * Set only when showAlertChild1 opens the enrollment dialog and read later by its submit
     * handler, so it follows the most recently opened dialog.
     */
    var locationGPS: LocationGPS? = null

    override fun getCount(): Int {
        return tblDTD.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Reuses convertView when the list offers one, so every label set below must be written on
     * each call or it keeps the previous child's text.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View = convertView
            ?: (context!!
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                 R.layout.oosc_child_list_items,
                null
            )

        global = context.applicationContext as Global
        dataProvider = DataProvider(context!!)
        validate = ValidateNew(context!!)

        val rowgrid = rowView.findViewById<TableRow>(R.id.rowgrid)
        val tvchildcode = rowView.findViewById<TextView>(R.id.tvchildcode)
        val tvuniqueid = rowView.findViewById<TextView>(R.id.tvuniqueid)
        val tvHH = rowView.findViewById<TextView>(R.id.tvHH)
        val tvName = rowView.findViewById<TextView>(R.id.tvName)
        val tvfathername = rowView.findViewById<TextView>(R.id.tvfathername)
        val tvedustatus = rowView.findViewById<TextView>(R.id.tvedustatus)
        val tvAge = rowView.findViewById<TextView>(R.id.tvAge)
        val tvStatus = rowView.findViewById<TextView>(R.id.tvStatus)
        val ivcall = rowView.findViewById<ImageView>(R.id.ivcall)
        val ivmap = rowView.findViewById<ImageView>(R.id.ivmap)


        tvchildcode.setText(tblDTD[position].uniqueChildCode)
        tvuniqueid.setText(
            tblDTD[position].serial.toString()
        )
        tvHH.setText(
            tblDTD[position].hhNo.toString()
        )
        tvName.setText(
            tblDTD[position].childName.toString()
        )
        tvfathername.setText(
            tblDTD[position].fathersName.toString()
        )
        // The education status code becomes display text through the host's lookup, using the "ES"
        // list and a flag of 0.
        tvedustatus.setText(
            (context as OoscContactActivity).returnEduStatus(
                tblDTD[position].eduationStatus,
                "ES",
                0
            )
        )
        // The age column shows the gender1 field of the child.
        tvAge.setText(tblDTD[position].gender1.toString())
        // A house or community contact already recorded for this child on the activity date blocks
        // the form. It counts as recorded when a live row has ContactStatus>0 or
        // ChildtoSchoolGrid>0, and the user is asked to remove that contact first.
        tvStatus.setOnClickListener {
            var count = dataProvider!!.getMaxRecord(
                "Select count(*) from tblOOSC where " +
                        "DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + tblDTD[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and (ContactStatus>0 or ChildtoSchoolGrid>0)"
            )
            if (count > 0) {
                validate!!.CustomAlertSaveIntent(
                    context as Activity,
                    "आप पहले ही गृह/कम्युनिटी संपर्क कर चुके हैं, जारी रखने के लिए कृपया गृह/कम्युनिटी संपर्क हटाएं"
                )
            } else {
                var errcount = (context as OoscContactActivity).checkValidation(0)
                // Only a validation result of 1 opens the enrollment dialog; any other value goes
                // back to the host's showAlert as an error code.
                if (errcount == 1) {


                    showAlertChild1(position, tvStatus)

                } else {
                    (context as OoscContactActivity).showAlert(errcount)

                }
            }
        }
        // Only the latitude is checked for emptiness; a non-empty latitude is passed on with
        // whatever longitude is stored.
        ivmap.setOnClickListener {
            var latitude =
                validate!!.returnStringValue(tblDTD[position].d2dlatitude)
            var longitude =
                validate!!.returnStringValue(tblDTD[position].d2dlongitude)
            if (latitude == "") {
                Toast.makeText(
                    context,
                    context.getResources().getString(R.string.nolocation),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                (context as OoscContactActivity).openMap(latitude, longitude)
            }
        }
        // Builds up to two numbers for the call popup. Distinct non-empty MobileNo values for the
        // child are joined with commas in ActivityDate order. When that yields at most one number,
        // the MigrationDuration value from tbldTD is appended if non-empty. For example, stored
        // numbers A and B give "A,B" and the second lookup is skipped; a single number A with
        // MigrationDuration M gives "A,M"; no numbers and M gives "M", alone.
        ivcall.setOnClickListener {
            var mobileno = ""
            var qry1 =
                "Select Distinct(MobileNo) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + tblDTD[position].uniqueChildCode + "'" + " order by ActivityDate"
            var data11 = dataProvider!!.getDynamicVal(qry1)

            var qry="Select MigrationDuration from tbldTD where UniqueChildCode='"+tblDTD[position].uniqueChildCode+"'"
            var data22 = dataProvider!!.getDynamicVal(qry)
            // Empty MobileNo values are skipped so the joined string never starts with a comma or
            // holds two commas in a row.
            for (i in 0 until data11.size) {
                if (validate!!.returnStringValue(data11.get(i).get("MobileNo"))!="") {
                    if (mobileno == "") {
                        mobileno = validate!!.returnStringValue(data11.get(i).get("MobileNo"))
                    } else {
                        mobileno = mobileno + "," + validate!!.returnStringValue(data11.get(i).get("MobileNo"))
                    }
                }

            }
            if (data22.size>0)
            {
                if (validate!!.returnStringValue(data22.get(0).get("MigrationDuration"))!="" && !mobileno.contains(",")){
                    if (mobileno == "") {
                        mobileno = validate!!.returnStringValue(data22.get(0).get("MigrationDuration"))
                    } else {
                        mobileno = mobileno + "," + validate!!.returnStringValue(data22.get(0).get("MigrationDuration"))
                    }
                }
            }
            var mobile1=mobileno
            var mobile2=""
            // Only the first two comma-separated parts are used; a third or later number is
            // dropped.
            if (mobileno.contains(",")){
                val splitted: Array<String> = mobileno.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                mobile1= splitted[0]
                mobile2= splitted[1]
            }

            // An empty first number means nothing was found, so a toast appears instead of the
            // popup.
            if (mobile1 != "") {
                callpopup(mobile1,mobile2)

            } else {
                Toast.makeText(
                    context,
                    context.getResources().getString(R.string.nocall),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


        // The status label reflects an enrolled row saved for this child, village and the host's
        // current activity date. No such row resets the label. A matching row whose
        // IsChildEnrolled isn't exactly 1 leaves the label as it was.
        var qry =
            "Select * from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + tblDTD[position].uniqueChildCode
            .toString() + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and IsChildEnrolled>0"
        var data1 = dataProvider!!.getDynamicVal(qry)
        if (data1.size > 0) {
            if (validate!!.returnintValue(data1.get(0).get("IsChildEnrolled")) == 1) {
                tvStatus.setText("नामांकित")
            }
        } else {
            tvStatus.setText("स्थिति")
        }

        return rowView
    }

    /**
     * Opens the enrollment form for one child. It loads the enrolled record for the activity date,
     * if any, and decides which edit controls are visible and which spinner values to preselect.
     * Submitting inserts a new tblOOSC row or updates the loaded one.
     */
    fun showAlertChild1(dtdposition: Int, tvStatus: TextView) {
        // The location fix is requested when the dialog opens, so it can be ready when submit
        // checks it.
        locationGPS = LocationGPS(context!!);
        locationGPS!!.getLastLocation();
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater!!.inflate(R.layout.oosc_child_enrollment_dialog, null, false)
        // The form can only be closed by its own close, submit-success or delete paths, not by
        // back or an outside tap.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(view)
        dialog!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val spinClass = dialog.findViewById(R.id.spin_class_) as Spinner
        val spinEnrollmentSession = dialog.findViewById(R.id.spin_enrollment_session_) as Spinner

        val tVTitleBarName = dialog.findViewById(R.id.tVTitleBarName) as TextView
        val tvweight2 = dialog.findViewById(R.id.tvweight2) as TextView
        val tvweight = dialog.findViewById(R.id.tvweight) as TextView
        val imgDeleteChild = dialog.findViewById(R.id.img_delete_child) as ImageView
        tVTitleBarName.setText(tblDTD[dtdposition].childName)
        (context as OoscContactActivity).fillSpinnerClass("CL", spinClass)
        (context as OoscContactActivity).fillSpinner("Ens", spinEnrollmentSession,0)

        // The UniqueCode of the enrolled row for this activity date is read once here. Delete, the
        // update branch of submit and the restore query below all use this value, even if a row is
        // inserted later.
        var uniquecode = dataProvider!!.getRecord(
            "Select UniqueCode from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + tblDTD[dtdposition].uniqueChildCode.toString() + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and IsChildEnrolled>0"
        )

        imgDeleteChild.setOnClickListener()
        {
            deleteRecord(uniquecode!!, dialog, tvStatus)
        }

        val btnclose = dialog.findViewById(R.id.btn_close_oosc) as Button
        val btnsubmit = dialog.findViewById(R.id.btn_submit) as Button

        btnclose.setOnClickListener() {

            dialog.dismiss()

        }
        btnsubmit.setOnClickListener() {


            // Spinner position 0 counts as no choice, so both class and session must be moved off
            // it before anything is saved.
            if (spinClass.selectedItemPosition == 0) {
                (context as OoscContactActivity).CustomAlertRadio("कृपया कक्षा चुनें !!")
            } else if (spinEnrollmentSession.selectedItemPosition == 0) {
                (context as OoscContactActivity).CustomAlertRadio("कृपया नामांकन सत्र चुनें !!")
            } else {
                // Saving goes ahead only when getLastLocationNew returns 0; any other result
                // leaves the dialog open with no message from this method.
                if (locationGPS!!.getLastLocationNew() == 0)
                {
                    var ContactBy = (context as OoscContactActivity).contactedBy()
                    var JointVisit = (context as OoscContactActivity).jointvisit()!!
                    var ContactType = (context as OoscContactActivity).contacttype()
                    var SchoolCode = (context as OoscContactActivity).schoolcode()
                    var OtherSchool = (context as OoscContactActivity).otherschoolname()
                    var OtherSchoolDise = (context as OoscContactActivity).otherschoolcode()
                    var ChildEnrolledVerify = (context as OoscContactActivity).verified()
                    var currentclass = (context as OoscContactActivity).returnIDClass(spinClass)
                    var Enrrollmentsession = (context as OoscContactActivity).returnID(spinEnrollmentSession,"Ens",0)
                    var currentDate = (context as OoscContactActivity).activitydate()
                    var contacttable = (context as OoscContactActivity).tbContact()!!
                    var visittable = (context as OoscContactActivity).tbVisit()!!
                    var Latitude = locationGPS!!.latitude
                    var Longitude = locationGPS!!.longitude
                    (context as OoscContactActivity).saveVillage()
                    // Existence is checked again at submit time rather than trusting the earlier
                    // lookup. That way a second submit on the same activity date updates the row
                    // instead of inserting a duplicate enrolled record.
                    var exsist = dataProvider!!.getMaxRecord(
                        "Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + tblDTD[dtdposition].uniqueChildCode.toString() + "' and ActivityDate='" + currentDate + "' and IsChildEnrolled>0"
                    )
                    if (exsist == 0) {
                        // A new random key identifies the row. The insert writes IsChildEnrolled
                        // as the literal 1 together with DeleteFlag 1, so the row matches the
                        // enrolled and live filters used everywhere else in this adapter.
                        var Uniquecode = validate!!.random()
                        var dtduniquekey = tblDTD[dtdposition].uniqueChildCode
                        var villageid = global!!.getsGlobalVillage()
                        var date = validate!!.getdate()
                        var Enter_by_ID = global!!.sglobalUser
                        var Is_Edited = 0
                        var DeleteFlag = 1
                        var Longitutde = Longitude
                        var qry =
                            "Insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID," +
                                    "JointVisit,ContactType,SchoolCode,OtherSchool,OtherSchoolDise,ChildEnrolledVarify,IsChildEnrolled,ClassId," +
                                    "EnrollmentSession,CreateDate,CreateBy,Is_Edited,DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude)" +
                                    " values(" + sqlText(Uniquecode) + "," + sqlText(dtduniquekey) + "," + sqlText(villageid) + "," + ContactBy + "," + sqlText(JointVisit) + "," + ContactType + "," + sqlText(SchoolCode) + "," + sqlText(OtherSchool) + "," +
                                    sqlText(OtherSchoolDise) + "," + ChildEnrolledVerify + ",1" + "," + currentclass + "," + Enrrollmentsession + "," + sqlText(date) + "," +
                                    sqlText(Enter_by_ID) + "," + Is_Edited + "," + DeleteFlag + "," + sqlText(currentDate) + "," + sqlText(contacttable) + "," + sqlText(visittable) + "," + sqlText(Latitude) + "," + sqlText(Longitutde) + ")"

                        // On a failed write the handler returns early, so the row label stays
                        // unchanged and the success dialog never appears.
                        try {
                            dataProvider!!.dbEDUCATEGIRLS.execSQL(qry)

                        } catch (ex: Exception) {
                            println(ex)
                            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    } else {
                        // The update targets the UniqueCode captured when the dialog opened. It
                        // also resets Is_Edited to 0 and forces IsChildEnrolled back to 1, while
                        // leaving CreateDate, ActivityDate and coordinates as first saved.
                        var qry = "Update tblOOSC set ContactByID=" + ContactBy + ",JointVisit=" + sqlText(JointVisit) + ",ContactType=" + ContactType + "," +
                                "SchoolCode=" + sqlText(SchoolCode) + ",OtherSchool=" + sqlText(OtherSchool) + ",OtherSchoolDise=" + sqlText(OtherSchoolDise) + ",ChildEnrolledVarify=" + ChildEnrolledVerify + "," +
                                "ClassId=" + currentclass + ",EnrollmentSession=" + Enrrollmentsession + "," +
                                "ModifyBy=" + sqlText(global!!.sglobalUser) + ",ModifyDate=" + sqlText(validate!!.getdate()) + ",TbNameContact=" + sqlText(contacttable) + ",TbNameVisit=" + sqlText(visittable) + ",Is_Edited=0,IsChildEnrolled=1 where UniqueCode=" + sqlText(uniquecode)
                        try {
                            dataProvider!!.dbEDUCATEGIRLS.execSQL(qry)
                        } catch (ex: Exception) {
                            println(ex)
                            Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                    }
                    // The row label is updated directly because the list isn't re-bound after the
                    // save.
                    tvStatus.setText("नामांकित")

                    CustomAlertSave(
                        context.getResources().getString(R.string.savesuccessfullynew),
                        dialog
                    )

                }

            }
        }


        // When an enrolled row exists for this activity date, its controls stay editable only if
        // today's date matches the row's CreateDate after conversion. A row created on an earlier
        // day opens read-only, with submit and delete hidden. Either way the spinners show the
        // saved class and session.
        var qry2 = "Select * from tblOOSC where DeleteFlag=1 and UniqueCode='" + uniquecode + "' and VillageCode='" + global!!.getsGlobalVillage() + "'"
        var data2 = dataProvider!!.getDynamicVal(qry2)
        if (data2.size > 0) {
            if (validate!!.getdate() != validate!!.dayndateConverterWithTimeDownload(data2.get(0).get("CreateDate")
                )
            ) {
                tvweight2.setVisibility(View.GONE)
                tvweight.setVisibility(View.GONE)
                imgDeleteChild.setVisibility(View.GONE)
                btnsubmit.setVisibility(View.GONE)
            } else {
                tvweight2.setVisibility(View.VISIBLE)
                tvweight.setVisibility(View.VISIBLE)
                imgDeleteChild.setVisibility(View.VISIBLE)
                btnsubmit.setVisibility(View.VISIBLE)
            }
            spinClass.setSelection((context as OoscContactActivity).returnpositionClass(
                validate!!.returnintValue(data2.get(0).get("ClassId").toString())
            ))
            spinEnrollmentSession.setSelection((context as OoscContactActivity).returnposition(
                "Ens",validate!!.returnintValue(data2.get(0).get("EnrollmentSession").toString()),0
            ))
        } else {
            // With no row for this activity date there is nothing to delete, so delete stays
            // hidden. Submit is offered only when today is the activity date.
            if (validate!!.getdate() != (context as OoscContactActivity).activitydate()) {
                tvweight2.setVisibility(View.GONE)
                imgDeleteChild.setVisibility(View.GONE)
                tvweight.setVisibility(View.GONE)
                btnsubmit.setVisibility(View.GONE)
            } else {
                tvweight2.setVisibility(View.GONE)
                tvweight.setVisibility(View.VISIBLE)
                btnsubmit.setVisibility(View.VISIBLE)
                imgDeleteChild.setVisibility(View.GONE)
            }

            // Looks up an enrolled record for the child under any activity date. If DateCopare
            // returns 1 for the current activity date against that record's date, its class and
            // session are used as defaults for the new entry.
            var activitydate = dataProvider!!.getRecord(
                "Select ActivityDate from tblOOSC where DeleteFlag=1" +
                        " and UniqueChildCode='" + tblDTD[dtdposition].uniqueChildCode.toString() + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and IsChildEnrolled>0"
            )
            var qry2 =
                "Select * from tblOOSC where DeleteFlag=1 and UniqueChildCode='" + tblDTD[dtdposition].uniqueChildCode.toString() + "'" +
                        " and VillageCode='" + global!!.getsGlobalVillage() + "' and IsChildEnrolled>0 and ActivityDate='" + activitydate + "'"
            var data2 = dataProvider!!.getDynamicVal(qry2)
            if (data2.size > 0) {
                if (validate!!.DateCopare(
                        validate!!.changeDateFormat((context as OoscContactActivity).activitydate()),
                        validate!!.changeDateFormat(activitydate!!)
                    ) == 1
                ) {
                    spinClass.setSelection((context as OoscContactActivity).returnpositionClass(
                        validate!!.returnintValue(data2.get(0).get("ClassId").toString())
                    ))
                    spinEnrollmentSession.setSelection((context as OoscContactActivity).returnposition(
                        "Ens",validate!!.returnintValue(data2.get(0).get("EnrollmentSession").toString()),0
                    ))
                }
            }
        }

        dialog.show()
    }

    /**
     * DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles any quote inside
     * it, so values can be spliced into the SQL strings above. A null argument turns into the
     * four-letter text null, because Kotlin's toString on null returns that word.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Confirms a save; its OK button closes both this notice and the enrollment dialog passed in,
     * returning the user to the list.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater!!.inflate(R.layout.dialogoklayout, null, false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(view)
        dialog!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.setText(msg)
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener() {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Asks for confirmation and then soft-deletes the row by setting DeleteFlag to 2. Every query
     * in this adapter filters on DeleteFlag=1, so the row disappears from status, lookup and
     * existence checks alike. Is_Edited is reset to 0 with it.
     */
    fun deleteRecord(
        UniqueCode: String,
        maindialog: Dialog,
        tvStatus: TextView
    ) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater!!.inflate(R.layout.showpopup, null, false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.setContentView(view)
        dialog!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvTitle = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        tvTitle.setText(context.getResources().getString(R.string.deleterecord))
        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        btn_submit.setOnClickListener {
            var qry = "Update tblOOSC set Is_Edited=0, DeleteFlag=2 where UniqueCode=" + sqlText(UniqueCode)
            dataProvider!!.executeSql(qry)

            dialog.dismiss()
            maindialog.dismiss()
            // The row label is reset to the default status text because the list isn't re-bound
            // after the delete.
            tvStatus.setText("स्थिति")
        }
        dialog.show()
    }

    /**
     * Shows one or two tappable numbers, each handing its number to the host's call method. Unlike
     * the form dialogs, this popup closes on back or an outside tap.
     */
    fun callpopup(
        mobile1: String?,
        mobile2: String
    ) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view =
            inflater!!.inflate(R.layout.callpopup, null, false)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialog!!.setContentView(view)
        dialog!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvcall1 = dialog.findViewById(R.id.tvcall1) as TextView
        val tvcall2 = dialog.findViewById(R.id.tvcall2) as TextView
        val view_contact = dialog.findViewById(R.id.view) as View
        tvcall1.setText(mobile1)

        // The second number and its divider are made visible only when a second number exists.
        if (mobile2!="")
        {
            tvcall2.setText(mobile2)
            view_contact.visibility=View.VISIBLE
            tvcall2.visibility=View.VISIBLE
        }


        tvcall1.setOnClickListener {

            (context as OoscContactActivity).call(mobile1!!);
        }
        tvcall2.setOnClickListener {
            (context as OoscContactActivity).call(mobile2);
        }
        dialog.show()

    }
}
