/*
 * Does for the start fields what the end-side cluster listener does for the end fields. On a
 * selection past the first, it reads the start place type and block id through the activity,
 * refills spinClusterStart, then restores the StartVillageCluster saved for the current travel
 * record. Choosing the first entry only resets the cluster spinner to its first item.
 */
package com.zenmevia.educategirl.travel

// Fills the start cluster spinner for the chosen start block
class TravelManagementDetailsStartClusterListener internal constructor(
    private val activity: TravelManagementDetailsActivity,
    private val spinTravelPlaceStart: android.widget.Spinner,
    private val spinBlockStart: android.widget.Spinner,
    private val spinClusterStart: android.widget.Spinner
) : android.widget.AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: android.widget.AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        if (position > 0) {
            val spinId = activity.returnSpinID("T10", spinTravelPlaceStart)
            val blockid = activity.returnBlockID(spinBlockStart, spinId)
            activity.fillClusterSpinner(spinClusterStart, blockid!!, spinId)
            val sClusterStart = activity.dataProvider!!.getRecord("Select StartVillageCluster from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode='${activity.sUniqueTravelCode?.replace("'", "''")}'")
            // Restoring needs both a non-empty block id and a non-empty saved cluster. Otherwise
            // the selection stays as the refill left it.
            if (blockid != null && blockid.isNotEmpty() && sClusterStart != null && sClusterStart.isNotEmpty()) {
                spinClusterStart.setSelection(activity.returnClusterPos(sClusterStart, blockid, spinId))
            }
        } else {
            spinClusterStart.setSelection(0)
        }
    }

    override fun onNothingSelected(adapterView: android.widget.AdapterView<*>?) {}
}
