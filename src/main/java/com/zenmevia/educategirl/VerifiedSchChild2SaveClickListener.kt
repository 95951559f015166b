package com.zenmevia.educategirl

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

class VerifiedSchChild2SaveClickListener(
        private val verified: Verified,
        private val spinner: Spinner,
        private val spinscheme: Spinner,
        private val spinSubCategory: Spinner,
        private val layScholarship: LinearLayout,
        private val edScoHDate: EditText,
        private val value: String, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Passes the three spinners, the scholarship layout and the date field, then value, dialog
        // and the clicked view, to onSchChild2SaveClick. The order must match its parameters.
        verified.onSchChild2SaveClick(spinner,spinscheme,spinSubCategory,layScholarship,edScoHDate,value,dialog,p0)
    }
}
