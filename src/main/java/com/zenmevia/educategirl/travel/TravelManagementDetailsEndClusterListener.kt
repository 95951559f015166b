/*
 * On each item selection past the first, reads the end place type and block id through the
 * activity, rebuilds spinClusterEnd for that block, then reselects the cluster saved in the
 * current travel record. A selection at the first position only resets the cluster spinner. The
 * activity's dataProvider and sUniqueTravelCode are read on every such call.
 */
package com.zenmevia.educategirl.travel

// Fills the end cluster spinner for the chosen end block
class TravelManagementDetailsEndClusterListener internal constructor(
    private val activity: TravelManagementDetailsActivity,
    private val spinTravelPlaceEnd: android.widget.Spinner,
    private val spinBlockEnd: android.widget.Spinner,
    private val spinClusterEnd: android.widget.Spinner
) : android.widget.AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: android.widget.AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        if (position > 0) {
            val spinId = activity.returnSpinID("T10", spinTravelPlaceEnd)
            val blockid = activity.returnBlockID(spinBlockEnd, spinId)
            activity.fillClusterSpinner(spinClusterEnd, blockid!!, spinId)
            // Single quotes in the code are doubled so it stays inside one SQL string literal. The
            // spinner is refilled before this lookup, so the selection below is made on the list
            // built for this block.
            val sClusterEnd = activity.dataProvider!!.getRecord("Select EndVillageCluster from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode='${activity.sUniqueTravelCode?.replace("'", "''")}'")
            if (blockid != null && blockid.isNotEmpty() && sClusterEnd != null && sClusterEnd.isNotEmpty()) {
                spinClusterEnd.setSelection(activity.returnClusterPos(sClusterEnd, blockid, spinId))
            }
        } else {
            spinClusterEnd.setSelection(0)
        }
    }

    override fun onNothingSelected(adapterView: android.widget.AdapterView<*>?) {}
}
