package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

/**
 * Form screen whose sections are shown, hidden and cleared according to the chosen contact type
 * and contact place.
 */
class OoscContactActivity : Activity() {
    var et_mobile_no: EditText? = null
    var et_other_place: EditText? = null
    var lay_goes_school: HorizontalScrollView? = null
    var lay_ooscContact: LinearLayout? = null
    var layhomeVisit: HorizontalScrollView? = null
    var llSearchGoesSchool: LinearLayout? = null
    var llSearchhomevisit: LinearLayout? = null
    var ll_MainOosc: LinearLayout? = null
    var ll_VillageSchool: LinearLayout? = null
    var other_school: EditText? = null
    var other_school_dise: EditText? = null
    var radiosmcfc: RadioButton? = null
    var radiosmctb: RadioButton? = null
    var rgMobile: RadioGroup? = null
    var rg_childVerify: RadioGroup? = null
    var spin_ContactPlace: Spinner? = null
    var spin_child_relationship: Spinner? = null
    var spin_contact_type: Spinner? = null
    var spin_nomination_not_varified: Spinner? = null
    var spin_not_share_mobile: Spinner? = null
    var spin_school: Spinner? = null
    var tbletotherplace: TableRow? = null
    var tblotherplace: TableRow? = null
    var tblyojnaOther: TableRow? = null
    var tblyojnaOther1: TableRow? = null
    var tblyojnaOthervalue: TableRow? = null
    var tblyojnaOthervalue1: TableRow? = null
    var tvgoesschool: TextView? = null
    var tvhomevisit: TextView? = null
    var tvyojnaOther: TextView? = null
    var tvyojnaOther1: TextView? = null

    // Wires the spinner listeners that show or hide the contact, school and home-visit
    // sections and reset their fields.
    private fun initHideGone() {
        // Every view used below must be assigned before this runs, because each access uses !! and
        // throws NullPointerException on an unbound view.
        spin_contact_type!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // A contact type past the placeholder is accepted only when one of radiosmcfc or
                // radiosmctb is checked. Otherwise the alert is shown and the spinner is sent back
                // to the placeholder.
                if (position > 0 && (!radiosmcfc!!.isChecked && !radiosmctb!!.isChecked)) {
                    showAlert(2)
                    // Changing the selection makes Spinner call this listener again with position
                    // 0, which skips the radio-button check.
                    spin_contact_type!!.setSelection(0)
                } else {
                    // Each branch clears the fields of the section it hides, so no values are left
                    // behind in a section that is not visible.
                    when (returnID(spin_contact_type, "TOC", 1)) {
                        1 -> {
                            // Type 1 shows ll_VillageSchool and hides ll_MainOosc, so the
                            // contact-place, relationship, scheme and mobile fields are reset.
                            ll_VillageSchool!!.visibility = View.VISIBLE
                            ll_MainOosc!!.visibility = View.GONE
                            spin_ContactPlace!!.setSelection(0)
                            spin_child_relationship!!.setSelection(0)
                            fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                            tblyojnaOther!!.visibility = View.GONE
                            tblyojnaOthervalue!!.visibility = View.GONE
                            tblyojnaOther1!!.visibility = View.GONE
                            tblyojnaOthervalue1!!.visibility = View.GONE
                            // The scheme rows are hidden, so their labels go back to the default
                            // prompt strings.
                            tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                            tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                            rgMobile!!.clearCheck()
                            et_mobile_no!!.setText("")
                            spin_not_share_mobile!!.setSelection(0)
                        }
                        2 -> {
                            // This check runs before ll_MainOosc is shown and before the school
                            // fields are cleared.
                            checkSchoolContactCovered()
                            // Type 2 is the reverse of type 1: it hides the school section and
                            // clears the school, DISE and verification inputs.
                            ll_VillageSchool!!.visibility = View.GONE
                            ll_MainOosc!!.visibility = View.VISIBLE
                            spin_school!!.setSelection(0)
                            sSchool = ""
                            other_school!!.setText("")
                            other_school_dise!!.setText("")
                            rg_childVerify!!.clearCheck()
                            spin_nomination_not_varified!!.setSelection(0)
                        }
                        else -> {
                            // Any other id hides both sections and resets every field from both
                            // branches.
                            ll_VillageSchool!!.visibility = View.GONE
                            ll_MainOosc!!.visibility = View.GONE
                            spin_ContactPlace!!.setSelection(0)
                            spin_child_relationship!!.setSelection(0)
                            fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                            tblyojnaOther!!.visibility = View.GONE
                            tblyojnaOthervalue!!.visibility = View.GONE
                            tblyojnaOther1!!.visibility = View.GONE
                            tblyojnaOthervalue1!!.visibility = View.GONE
                            tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                            tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                            rgMobile!!.clearCheck()
                            et_mobile_no!!.setText("")
                            spin_not_share_mobile!!.setSelection(0)
                            spin_school!!.setSelection(0)
                            sSchool = ""
                            other_school!!.setText("")
                            other_school_dise!!.setText("")
                            rg_childVerify!!.clearCheck()
                            spin_nomination_not_varified!!.setSelection(0)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spin_ContactPlace!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Ids 1 to 4 lead to the goes-school grid and id 6 to the home-visit grid. Every
                // other id, including 5, falls through to the reset branch.
                val returnIDContact = returnIDContact(spin_ContactPlace)
                when (returnIDContact) {
                    1, 2, 3, 4 -> {
                        // Only id 4 shows the free-text other-place row.
                        if (returnIDContact == 4) {
                            tblotherplace!!.visibility = View.VISIBLE
                            tbletotherplace!!.visibility = View.VISIBLE
                        } else {
                            tblotherplace!!.visibility = View.GONE
                            tbletotherplace!!.visibility = View.GONE
                            // The other-place text is cleared whenever its row is hidden, so it
                            // never keeps stale text.
                            et_other_place!!.setText("")
                        }
                        layhomeVisit!!.visibility = View.GONE
                        llSearchhomevisit!!.visibility = View.GONE
                        tvhomevisit!!.visibility = View.GONE
                        lay_goes_school!!.visibility = View.VISIBLE
                        llSearchGoesSchool!!.visibility = View.VISIBLE
                        tvgoesschool!!.visibility = View.VISIBLE
                        lay_ooscContact!!.visibility = View.VISIBLE
                        showGridGoesSchool("")
                    }
                    // A home visit hides the OOSC contact section, so the relationship, mobile and
                    // scheme fields are cleared along with the other-place text.
                    6 -> {
                        layhomeVisit!!.visibility = View.VISIBLE
                        llSearchhomevisit!!.visibility = View.VISIBLE
                        tvhomevisit!!.visibility = View.VISIBLE
                        lay_goes_school!!.visibility = View.GONE
                        llSearchGoesSchool!!.visibility = View.GONE
                        tvgoesschool!!.visibility = View.GONE
                        lay_ooscContact!!.visibility = View.GONE
                        spin_child_relationship!!.setSelection(0)
                        spin_not_share_mobile!!.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther!!.visibility = View.GONE
                        tblyojnaOthervalue!!.visibility = View.GONE
                        tblyojnaOther1!!.visibility = View.GONE
                        tblyojnaOthervalue1!!.visibility = View.GONE
                        tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile!!.clearCheck()
                        et_mobile_no!!.setText("")
                        tblotherplace!!.visibility = View.GONE
                        tbletotherplace!!.visibility = View.GONE
                        et_other_place!!.setText("")
                        showGridHomeVisit("")
                    }
                    else -> {
                        layhomeVisit!!.visibility = View.GONE
                        llSearchhomevisit!!.visibility = View.GONE
                        tvhomevisit!!.visibility = View.GONE
                        lay_goes_school!!.visibility = View.GONE
                        llSearchGoesSchool!!.visibility = View.GONE
                        tvgoesschool!!.visibility = View.GONE
                        lay_ooscContact!!.visibility = View.GONE
                        // This listener resets its own spinner to the placeholder. Spinner reports
                        // only a change of position, so once the selection is at 0 this does not
                        // keep re-entering the listener.
                        spin_ContactPlace!!.setSelection(0)
                        spin_child_relationship!!.setSelection(0)
                        spin_not_share_mobile!!.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther!!.visibility = View.GONE
                        tblyojnaOthervalue!!.visibility = View.GONE
                        tblyojnaOther1!!.visibility = View.GONE
                        tblyojnaOthervalue1!!.visibility = View.GONE
                        tvyojnaOther!!.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1!!.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile!!.clearCheck()
                        et_mobile_no!!.setText("")
                        tblotherplace!!.visibility = View.GONE
                        tbletotherplace!!.visibility = View.GONE
                        et_other_place!!.setText("")
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
