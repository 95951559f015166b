package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

class ChildRegistrationAGP : Activity() {
    private lateinit var global: Global
    private lateinit var dataProvider: DataProvider
    private lateinit var validateNew: ValidateNew
    private var regType: Int = 0
    private var iClass: Int = 0
    private lateinit var locationGPS: LocationGPS
    private var SubCampID: Int = 0

    private lateinit var tv_registrationdate: TextView
    private lateinit var tv_camp: TextView
    private lateinit var tv_enrolldate: TextView
    private lateinit var spin_category: Spinner
    private lateinit var spin_dobavailability: Spinner
    private lateinit var et_othervlg: EditText
    private lateinit var spin_kishorivlg: Spinner
    private lateinit var et_mobileno: EditText
    private lateinit var spin_havewhatsapp: Spinner
    private lateinit var spin_havesmartph: Spinner
    private lateinit var spin_gender: Spinner
    private lateinit var et_mauhalla: EditText
    private lateinit var et_hhno: EditText
    private lateinit var etdob: EditText
    private lateinit var etschoolname: EditText
    private lateinit var etappID: EditText
    private lateinit var tvdob: TextView
    private lateinit var et_childname: EditText
    private lateinit var et_fathername: EditText
    private lateinit var et_mothername: EditText
    private lateinit var spin_subject1: Spinner
    private lateinit var spin_subject2: Spinner
    private lateinit var spin_subject3: Spinner
    private lateinit var spin_subject4: Spinner
    private lateinit var spin_subject5: Spinner
    private lateinit var spin_subject6: Spinner
    private lateinit var spin_subject7: Spinner
    private lateinit var spin_examtype: Spinner
    private lateinit var spin_campenrolled: Spinner







    // Inserts a new registration when no unique code exists yet, otherwise updates the existing one.
    fun saveData() {
        // Every non-digit is stripped, so "Camp 12" becomes "12" and is saved as "012". Text with
        // no digits is saved as just "0".
        val mCamp: String = tv_camp.text.toString().replace("\\D+".toRegex(), "")

        // A null or empty code means this form has not been stored yet. Any other value means the
        // record already exists and is updated.
        if (global.uniqueChildRAGPCode == null || global.uniqueChildRAGPCode.isEmpty()) {
            // The new code goes into global before the insert, so a second save from the same
            // screen takes the update branch instead of inserting a duplicate.
            global.uniqueChildRAGPCode = validateNew.random()

            // Spinner positions are stored as raw indexes. Only category and exam type go through
            // the ID lookups, so reordering a spinner's items changes what the stored values mean.
            dataProvider.saveChildRegistrationAGP(global.uniqueChildRAGPCode,
                global.getsGlobalVillage(),
                validateNew.dayndateConverterWithTime(tv_registrationdate.text.toString()),
                et_childname.text.toString(),
                et_fathername.text.toString(),
                et_mothername.text.toString(),
                spin_kishorivlg.selectedItemPosition,
                et_othervlg.text.toString(),
                et_mobileno.text.toString(),
                spin_havewhatsapp.selectedItemPosition,
                spin_havesmartph.selectedItemPosition,
                spin_gender.selectedItemPosition,
                et_mauhalla.text.toString(),
                et_hhno.text.toString(),
                spin_dobavailability.selectedItemPosition,
                validateNew.dayndateConverterWithTime(tvdob.text.toString()),
                validateNew.returnintValue(etdob.text.toString()),
                returnIDNew(spin_category, 39),
                regType,
                validateNew.dayndateConverterWithTime(tv_enrolldate.text.toString()),
                iClass,
                etschoolname.text.toString(),
                etappID.text.toString(),
                validateNew.getdate(),
                global.sglobalUser,
                "0$mCamp",
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                returnSubjects(spin_subject1.selectedItemPosition),
                returnSubjects(spin_subject2.selectedItemPosition),
                returnSubjects(spin_subject3.selectedItemPosition),
                returnSubjects(spin_subject4.selectedItemPosition),
                returnSubjects(spin_subject5.selectedItemPosition),
                returnSubjects(spin_subject6.selectedItemPosition),
                returnSubjects(spin_subject7.selectedItemPosition),
                "",
                spin_campenrolled.selectedItemPosition,
                returnIDNewEType(spin_examtype, 74),
                SubCampID)


            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        } else {
            // The update does not pass village, camp, the blank field or SubCampID, so those keep
            // the values written at insert.
            dataProvider.updateChildRegistrationAGP(global.uniqueChildRAGPCode,
                validateNew.dayndateConverterWithTime(tv_registrationdate.text.toString()),
                et_childname.text.toString(),
                et_fathername.text.toString(),
                et_mothername.text.toString(),
                spin_kishorivlg.selectedItemPosition,
                et_othervlg.text.toString(),
                et_mobileno.text.toString(),
                spin_havewhatsapp.selectedItemPosition,
                spin_havesmartph.selectedItemPosition,
                spin_gender.selectedItemPosition,
                et_mauhalla.text.toString(),
                et_hhno.text.toString(),
                spin_dobavailability.selectedItemPosition,
                validateNew.dayndateConverterWithTime(tvdob.text.toString()),
                validateNew.returnintValue(etdob.text.toString()),
                returnIDNew(spin_category, 39),
                regType,
                validateNew.dayndateConverterWithTime(tv_enrolldate.text.toString()),
                iClass,
                etschoolname.text.toString(),
                etappID.text.toString(),
                validateNew.getdate(),
                global.sglobalUser,
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                returnSubjects(spin_subject1.selectedItemPosition),
                returnSubjects(spin_subject2.selectedItemPosition),
                returnSubjects(spin_subject3.selectedItemPosition),
                returnSubjects(spin_subject4.selectedItemPosition),
                returnSubjects(spin_subject5.selectedItemPosition),
                returnSubjects(spin_subject6.selectedItemPosition),
                returnSubjects(spin_subject7.selectedItemPosition),
                spin_campenrolled.selectedItemPosition,
                returnIDNewEType(spin_examtype, 74))

            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        }
    }


    /**
     * Shows the save result. The OK button also leaves this screen.
     */
    fun CustomAlertSave(msg: String) {
        val dialogbox = Dialog(this)
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Tapping outside only closes the dialog and keeps this screen open. Only OK navigates
        // away.
        dialogbox.setCanceledOnTouchOutside(true)
        dialogbox.setContentView(view)
        // A transparent window background lets the inflated layout's own background be the visible
        // edge of the dialog.
        dialogbox.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = dialogbox.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg

        val btn_ok = dialogbox.findViewById<View>(R.id.btn_ok) as Button
        // The dialog is dismissed before finish() so its window is not left attached to an
        // activity that is closing.
        btn_ok.setOnClickListener {
            dialogbox.dismiss()
            val intent = Intent(this@ChildRegistrationAGP, AddChildRegistrationAGP::class.java)
            // This activity finishes before AddChildRegistrationAGP starts, so Back from there
            // does not return to this saved form.
            finish()
            startActivity(intent)

        }
        dialogbox.show()

    }
}
