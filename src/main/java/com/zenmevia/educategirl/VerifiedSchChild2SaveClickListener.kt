package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

class VerifiedSchChild2SaveClickListener(
        private val verified: Verified,
        private val spinClass: Spinner,
        private val spinEnrollmentSession: Spinner,
        private val spinSchool: Spinner,
        private val layOtherSchool: LinearLayout,
        private val etOtherSchool: EditText,
        private val value: String, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Passes the three spinners, the other-school layout and its text field, then value, dialog
        // and the clicked view, to onSchChild2SaveClick. The order must match its parameters.
        verified.onSchChild2SaveClick(spinClass,spinEnrollmentSession,spinSchool,layOtherSchool,etOtherSchool,value,dialog,p0)
    }
}
