/*
 * Captures every start-side and end-side view of the place dialog at construction, along with
 * flag, blockIdGlobal and the dialog, so one click can hand them all to the activity's static
 * onSubmitClick. The listener has no logic of its own and changes no view. blockIdGlobal is a
 * non-null String val, so its value is fixed when the listener is built and is not read again at
 * click time.
 */
package com.zenmevia.educategirl.travel

// Click listener that hands the dialog's start and end fields to the activity
class TravelManagementDetailsPlaceSubmitListener(
    private val flag: Int,
    private val activity: TravelManagementDetailsActivity,
    private val spinTravelPlaceStart: android.widget.Spinner,
    private val spinBlockStart: android.widget.Spinner,
    private val spinClusterStart: android.widget.Spinner,
    private val spinVillageStart: android.widget.Spinner,
    private val etOtherPlaceNameStart: android.widget.EditText,
    private val etOtherPlaceDetailsStart: android.widget.EditText,
    private val layBlockStart: android.widget.LinearLayout,
    private val layClusterStart: android.widget.LinearLayout,
    private val layVillageStart: android.widget.LinearLayout,
    private val layOtherStart: android.widget.LinearLayout,
    private val blockIdGlobal: String,
    private val dialog: android.app.Dialog,
    private val spinTravelPlaceEnd: android.widget.Spinner,
    private val spinBlockEnd: android.widget.Spinner,
    private val spinClusterEnd: android.widget.Spinner,
    private val spinVillageEnd: android.widget.Spinner,
    private val etOtherPlaceNameEnd: android.widget.EditText,
    private val etOtherPlaceDetailsEnd: android.widget.EditText,
    private val layBlockEnd: android.widget.LinearLayout,
    private val layClusterEnd: android.widget.LinearLayout,
    private val layVillageEnd: android.widget.LinearLayout,
    private val layOtherEnd: android.widget.LinearLayout
) : android.view.View.OnClickListener {

    /**
     * Forwards every captured start and end view, the side flag (1 start, otherwise end), block
     * id and dialog, plus the clicked view, to the static onSubmitClick.
     */
    override fun onClick(view: android.view.View?) {
        // The arguments are positional and many share a type (Spinner, EditText, LinearLayout).
        // Reordering them here still compiles but passes the wrong view, so keep this order
        // matched to onSubmitClick's parameter list.
        TravelManagementDetailsActivity.onSubmitClick(
            flag, activity, spinTravelPlaceStart, spinBlockStart, spinClusterStart,
            spinVillageStart, etOtherPlaceNameStart, etOtherPlaceDetailsStart,
            layBlockStart, layClusterStart, layVillageStart, layOtherStart,
            blockIdGlobal, dialog, spinTravelPlaceEnd, spinBlockEnd, spinClusterEnd,
            spinVillageEnd, etOtherPlaceNameEnd, etOtherPlaceDetailsEnd,
            layBlockEnd, layClusterEnd, layVillageEnd, layOtherEnd, view
        )
    }
}
