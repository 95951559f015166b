/*
 * Keeps the place spinner, both other-place text fields and the dialog from construction, so a
 * click can pass them, with the clicked view, to the activity's static onDialogSubmitClick.
 */
package com.zenmevia.educategirl.travel

// Click listener that hands the dialog's place fields to the activity
class TravelManagementDetailsPlaceOnlySubmitListener(
    private val activity: TravelManagementDetailsActivity,
    private val spinTravelPlace: android.widget.Spinner,
    private val etOtherPlaceName: android.widget.EditText,
    private val etOtherPlaceDetails: android.widget.EditText,
    private val dialog: android.app.Dialog
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        TravelManagementDetailsActivity.onDialogSubmitClick(
            activity, spinTravelPlace, etOtherPlaceName, etOtherPlaceDetails, dialog, view
        )
    }
}
