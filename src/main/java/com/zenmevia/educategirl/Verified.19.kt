package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

class Verified : Activity() {

    private lateinit var spin_contact_type: Spinner
    private lateinit var ll_VillageSchool: LinearLayout
    private lateinit var spin_ContactPlace: Spinner
    private lateinit var spin_child_relationship: Spinner
    private lateinit var grid_AwarenessContact: GridView
    private lateinit var tblyojnaOther: TableRow
    private lateinit var tblyojnaOthervalue: TableRow
    private lateinit var tblyojnaOther1: TableRow
    private lateinit var tblyojnaOthervalue1: TableRow
    private lateinit var tvyojnaOther: TextView
    private lateinit var tvyojnaOther1: TextView
    private lateinit var rgMobile: RadioGroup
    private lateinit var et_mobile_no: EditText
    private lateinit var spin_not_share_mobile: Spinner
    private lateinit var spin_schoolOOSC: Spinner
    private lateinit var other_school: EditText
    private lateinit var other_school_dise: EditText
    private lateinit var rg_childVerify: RadioGroup
    private lateinit var spin_nomination_not_varified: Spinner
    private lateinit var tblotherplace: TableRow
    private lateinit var tbletotherplace: TableRow
    private lateinit var et_other_place: EditText
    private lateinit var tbltvtoscl: TableRow
    private lateinit var tbltoscl: TableRow
    private lateinit var spintoscl: Spinner
    private lateinit var spinhomevisit: Spinner
    private lateinit var llSearchhomevisit: LinearLayout
    private lateinit var layhomeVisit: HorizontalScrollView
    private lateinit var lay_goes_school: HorizontalScrollView
    private lateinit var llSearchGoesSchool: LinearLayout
    private lateinit var lay_ooscContact: LinearLayout
    private lateinit var tvhomevisit: TextView
    private lateinit var tvgoesschool: TextView
    private lateinit var tblhomevisit: TableRow
    private lateinit var tbltvhomevisit: TableRow
    private lateinit var radiosmctb: RadioButton
    private lateinit var radiosmcfc: RadioButton
    private lateinit var ll_MainOosc: LinearLayout


    // Shows or hides the contact and out-of-school rows when a spinner selection changes.
    private fun initHideGone() {
        spin_contact_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A contact type can only be chosen after one of the two radio buttons is checked.
                // Otherwise the alert is shown and the spinner goes back to position 0, and the
                // return skips the visibility changes. Moving the selection to 0 fires this
                // listener again, and the guard does not apply at position 0.
                if (position > 0 && (!radiosmcfc.isChecked && !radiosmctb.isChecked)) {
                    showAlert(2)
                    spin_contact_type.setSelection(0)
                    return
                }

                // The branches follow the value from contacttype(), not the raw spinner position.
                when (contacttype()) {
                    // This shows only the village/school section and resets its inputs. The
                    // out-of-school inputs are not cleared here, so whatever was entered there
                    // stays while that section is hidden.
                    1 -> {
                        ll_VillageSchool.visibility = View.VISIBLE
                        ll_MainOosc.visibility = View.GONE
                        // Resetting the contact place also runs the contact-place listener, which
                        // sets the rows that depend on it.
                        spin_ContactPlace.setSelection(0)
                        spin_child_relationship.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        spin_not_share_mobile.setSelection(0)
                    }
                    // This shows only the out-of-school section and clears its school, code and
                    // verification inputs. The village/school inputs are left as they were.
                    2 -> {
                        ll_VillageSchool.visibility = View.GONE
                        ll_MainOosc.visibility = View.VISIBLE
                        spin_schoolOOSC.setSelection(0)
                        other_school.setText("")
                        other_school_dise.setText("")
                        rg_childVerify.clearCheck()
                        spin_nomination_not_varified.setSelection(0)
                    }
                    else -> {
                        ll_VillageSchool.visibility = View.GONE
                        ll_MainOosc.visibility = View.GONE
                        spin_ContactPlace.setSelection(0)
                        spin_child_relationship.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        spin_not_share_mobile.setSelection(0)
                        spin_schoolOOSC.setSelection(0)
                        other_school.setText("")
                        other_school_dise.setText("")
                        rg_childVerify.clearCheck()
                        spin_nomination_not_varified.setSelection(0)
                    }
                }
            }
            // Nothing happens when the selection is lost, so the views keep whatever state was
            // last set.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spin_ContactPlace.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This branches on the ID that returnIDContact gives for the selection, not on the
                // spinner position.
                val contactPlaceId = returnIDContact(spin_ContactPlace)
                when (contactPlaceId) {
                    // IDs 1 to 4 show the out-of-school contact layout and the rows driven by
                    // spintoscl, and hide all the home-visit and goes-to-school views.
                    1, 2, 3, 4 -> {
                        // Only ID 4 shows the free-text place rows. The other IDs hide them and
                        // empty et_other_place, so a typed place is not kept once a listed place
                        // is picked.
                        if (contactPlaceId == 4) {
                            tblotherplace.visibility = View.VISIBLE
                            tbletotherplace.visibility = View.VISIBLE
                        } else {
                            tblotherplace.visibility = View.GONE
                            tbletotherplace.visibility = View.GONE
                            et_other_place.setText("")
                        }
                        layhomeVisit.visibility = View.GONE
                        llSearchhomevisit.visibility = View.GONE
                        tbltvhomevisit.visibility = View.GONE
                        tblhomevisit.visibility = View.GONE
                        spinhomevisit.setSelection(0)
                        tvhomevisit.visibility = View.GONE
                        lay_goes_school.visibility = View.GONE
                        llSearchGoesSchool.visibility = View.GONE
                        tvgoesschool.visibility = View.GONE
                        lay_ooscContact.visibility = View.VISIBLE
                        tbltvtoscl.visibility = View.VISIBLE
                        tbltoscl.visibility = View.VISIBLE

                    }
                    // ID 6 shows only the home-visit rows and clears the contact, mobile,
                    // awareness, other-place and spintoscl inputs. spinhomevisit is not reset
                    // here, unlike in the other branches, so an earlier home-visit choice is kept.
                    6 -> {
                        layhomeVisit.visibility = View.GONE
                        llSearchhomevisit.visibility = View.GONE
                        tbltvhomevisit.visibility = View.VISIBLE
                        tblhomevisit.visibility = View.VISIBLE
                        tvhomevisit.visibility = View.GONE
                        lay_goes_school.visibility = View.GONE
                        llSearchGoesSchool.visibility = View.GONE
                        tvgoesschool.visibility = View.GONE
                        lay_ooscContact.visibility = View.GONE
                        spin_child_relationship.setSelection(0)
                        spin_not_share_mobile.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        tblotherplace.visibility = View.GONE
                        tbletotherplace.visibility = View.GONE
                        et_other_place.setText("")
                        tbltvtoscl.visibility = View.GONE
                        tbltoscl.visibility = View.GONE
                        spintoscl.setSelection(0)

                    }
                    else -> {
                        layhomeVisit.visibility = View.GONE
                        llSearchhomevisit.visibility = View.GONE
                        tbltvhomevisit.visibility = View.GONE
                        tblhomevisit.visibility = View.GONE
                        spinhomevisit.setSelection(0)
                        tvhomevisit.visibility = View.GONE
                        lay_goes_school.visibility = View.GONE
                        llSearchGoesSchool.visibility = View.GONE
                        tvgoesschool.visibility = View.GONE
                        lay_ooscContact.visibility = View.GONE
                        // setSelection(0) only fires this listener again when the position
                        // actually changes. If the spinner is already at position 0, no second
                        // pass happens.
                        spin_ContactPlace.setSelection(0)
                        spin_child_relationship.setSelection(0)
                        spin_not_share_mobile.setSelection(0)
                        fillCheckBoxAwareness("CDO", grid_AwarenessContact, "")
                        tblyojnaOther.visibility = View.GONE
                        tblyojnaOthervalue.visibility = View.GONE
                        tblyojnaOther1.visibility = View.GONE
                        tblyojnaOthervalue1.visibility = View.GONE
                        tvyojnaOther.text = resources.getString(R.string.selectsamajikyojna)
                        tvyojnaOther1.text = resources.getString(R.string.selectsaikshikyojna)
                        rgMobile.clearCheck()
                        et_mobile_no.setText("")
                        tblotherplace.visibility = View.GONE
                        tbletotherplace.visibility = View.GONE
                        et_other_place.setText("")
                        tbltvtoscl.visibility = View.GONE
                        tbltoscl.visibility = View.GONE
                        spintoscl.setSelection(0)
                    }
                }
            }

            // Nothing happens when the selection is lost, so the views keep whatever state was
            // last set.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }
}
