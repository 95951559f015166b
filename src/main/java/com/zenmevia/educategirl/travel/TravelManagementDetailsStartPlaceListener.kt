/*
 * Reacts to the start travel place type by choosing which start rows are visible, preparing the
 * block spinner and clearing fields that no longer apply. Types 1 to 3 show the block, cluster and
 * village rows; 4 and 5 show only the block row; 6 shows none; 7 shows only the other-place row.
 * Any other type, and the first spinner entry, hide every row. Types 1, 2 and 4 lock the block
 * spinner on blockIdGlobal, while 3 and 5 restore the block saved in the travel record and leave
 * the spinner editable.
 */
package com.zenmevia.educategirl.travel

// Shows the start block, cluster, village or other-place fields for the chosen travel place
class TravelManagementDetailsStartPlaceListener internal constructor(
    private val activity: TravelManagementDetailsActivity,
    private val spinTravelPlaceStart: android.widget.Spinner,
    private val layBlockStart: android.widget.LinearLayout,
    private val layClusterStart: android.widget.LinearLayout,
    private val layVillageStart: android.widget.LinearLayout,
    private val layOtherStart: android.widget.LinearLayout,
    private val spinBlockStart: android.widget.Spinner,
    private val blockIdGlobal: String?,
    private val etOtherPlaceNameStart: android.widget.EditText,
    private val etOtherPlaceDetailsStart: android.widget.EditText,
    private val spinClusterStart: android.widget.Spinner,
    private val spinVillageStart: android.widget.Spinner
) : android.widget.AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: android.widget.AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        // Position 0 is treated as no place chosen and is handled by the else branch at the end.
        if (position > 0) {
            val spinId = activity.returnSpinID("T10", spinTravelPlaceStart)
            // startType is written for every type, including ones the when does not name. It is
            // not written when position 0 is chosen, so the activity then keeps its previous
            // value.
            activity.startType = spinId
            when (spinId) {
                // Cases 1 and 2 run identical steps, so a change meant for both has to be made
                // twice.
                1 -> {
                    layBlockStart.visibility = android.view.View.VISIBLE
                    layClusterStart.visibility = android.view.View.VISIBLE
                    layVillageStart.visibility = android.view.View.VISIBLE
                    layOtherStart.visibility = android.view.View.GONE
                    // The list is filled before setSelection, so the position is applied to the
                    // list built for this type. blockIdGlobal must be non-null here, or the !!
                    // throws.
                    activity.fillBlockSpinner(spinBlockStart, spinId)
                    // A Spinner's setSelection can fire its OnItemSelectedListener, so a listener
                    // on spinBlockStart may also run from this programmatic choice.
                    spinBlockStart.setSelection(activity.returnBlockPos(blockIdGlobal!!, spinId))
                    // The block is fixed to blockIdGlobal: the spinner is disabled and given the
                    // sheet_grey_bg_new background, and the other-place fields are emptied because
                    // this type does not use them.
                    spinBlockStart.isEnabled = false
                    spinBlockStart.setBackgroundResource(com.zenmevia.educategirl.R.drawable.sheet_grey_bg_new)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
                2 -> {
                    layBlockStart.visibility = android.view.View.VISIBLE
                    layClusterStart.visibility = android.view.View.VISIBLE
                    layVillageStart.visibility = android.view.View.VISIBLE
                    layOtherStart.visibility = android.view.View.GONE
                    activity.fillBlockSpinner(spinBlockStart, spinId)
                    spinBlockStart.setSelection(activity.returnBlockPos(blockIdGlobal!!, spinId))
                    spinBlockStart.isEnabled = false
                    spinBlockStart.setBackgroundResource(com.zenmevia.educategirl.R.drawable.sheet_grey_bg_new)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
                // Type 3 takes its block from StartVillageBlock in the current travel record, with
                // quotes in the code doubled for the SQL literal, instead of from blockIdGlobal.
                3 -> {
                    layBlockStart.visibility = android.view.View.VISIBLE
                    layClusterStart.visibility = android.view.View.VISIBLE
                    layVillageStart.visibility = android.view.View.VISIBLE
                    layOtherStart.visibility = android.view.View.GONE
                    activity.fillBlockSpinner(spinBlockStart, spinId)
                    val sbBlock = activity.dataProvider!!.getRecord("Select StartVillageBlock from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode='${activity.sUniqueTravelCode?.replace("'", "''")}'")
                    // If the saved block is missing or empty, the selection is whatever
                    // fillBlockSpinner left. The spinner is still enabled with the sheet
                    // background.
                    if (sbBlock != null && sbBlock.isNotEmpty()) {
                        spinBlockStart.setSelection(activity.returnBlockPos(sbBlock, spinId))
                    }
                    spinBlockStart.isEnabled = true
                    spinBlockStart.setBackgroundResource(com.zenmevia.educategirl.R.drawable.sheet)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
                // Type 4 uses only the block row. Cluster and village are reset to their first
                // entry so values from an earlier type are not kept while their rows are hidden.
                4 -> {
                    layBlockStart.visibility = android.view.View.VISIBLE
                    layClusterStart.visibility = android.view.View.GONE
                    layVillageStart.visibility = android.view.View.GONE
                    layOtherStart.visibility = android.view.View.GONE
                    activity.fillBlockSpinner(spinBlockStart, spinId)
                    spinBlockStart.setSelection(activity.returnBlockPos(blockIdGlobal!!, spinId))
                    spinBlockStart.isEnabled = false
                    spinBlockStart.setBackgroundResource(com.zenmevia.educategirl.R.drawable.sheet_grey_bg_new)
                    spinClusterStart.setSelection(0)
                    spinVillageStart.setSelection(0)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
                // Type 5 combines type 3's saved-block lookup and editable spinner with type 4's
                // block-only layout and its cluster and village reset.
                5 -> {
                    layBlockStart.visibility = android.view.View.VISIBLE
                    layClusterStart.visibility = android.view.View.GONE
                    layVillageStart.visibility = android.view.View.GONE
                    layOtherStart.visibility = android.view.View.GONE
                    activity.fillBlockSpinner(spinBlockStart, spinId)
                    val sbBlock = activity.dataProvider!!.getRecord("Select StartVillageBlock from tblTravelMatrixDeatils2024 where DeleteFlag=1 and UniqueCode='${activity.sUniqueTravelCode?.replace("'", "''")}'")
                    if (sbBlock != null && sbBlock.isNotEmpty()) {
                        spinBlockStart.setSelection(activity.returnBlockPos(sbBlock, spinId))
                    }
                    spinBlockStart.isEnabled = true
                    spinBlockStart.setBackgroundResource(com.zenmevia.educategirl.R.drawable.sheet)
                    spinClusterStart.setSelection(0)
                    spinVillageStart.setSelection(0)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
                // Type 6 hides all rows and resets every spinner and text field, with the same
                // result as the else branch.
                6 -> {
                    layBlockStart.visibility = android.view.View.GONE
                    layClusterStart.visibility = android.view.View.GONE
                    layVillageStart.visibility = android.view.View.GONE
                    layOtherStart.visibility = android.view.View.GONE
                    spinBlockStart.setSelection(0)
                    spinClusterStart.setSelection(0)
                    spinVillageStart.setSelection(0)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
                // Type 7 shows only the other-place row and resets the three spinners. Unlike
                // every other branch, it does not clear etOtherPlaceNameStart or
                // etOtherPlaceDetailsStart, so text already typed stays.
                7 -> {
                    layBlockStart.visibility = android.view.View.GONE
                    layClusterStart.visibility = android.view.View.GONE
                    layVillageStart.visibility = android.view.View.GONE
                    layOtherStart.visibility = android.view.View.VISIBLE
                    spinBlockStart.setSelection(0)
                    spinClusterStart.setSelection(0)
                    spinVillageStart.setSelection(0)
                }
                else -> {
                    layBlockStart.visibility = android.view.View.GONE
                    layClusterStart.visibility = android.view.View.GONE
                    layVillageStart.visibility = android.view.View.GONE
                    layOtherStart.visibility = android.view.View.GONE
                    spinBlockStart.setSelection(0)
                    spinClusterStart.setSelection(0)
                    spinVillageStart.setSelection(0)
                    etOtherPlaceNameStart.setText("")
                    etOtherPlaceDetailsStart.setText("")
                }
            }
        } else {
            // Choosing the first entry resets the whole start side, the same as an unknown type.
            layBlockStart.visibility = android.view.View.GONE
            layClusterStart.visibility = android.view.View.GONE
            layVillageStart.visibility = android.view.View.GONE
            layOtherStart.visibility = android.view.View.GONE
            spinBlockStart.setSelection(0)
            spinClusterStart.setSelection(0)
            spinVillageStart.setSelection(0)
            etOtherPlaceNameStart.setText("")
            etOtherPlaceDetailsStart.setText("")
        }
    }

    /**
     * Nothing is reset when the selection disappears; rows and values stay as the last
     * onItemSelected call left them.
     */
    override fun onNothingSelected(adapterView: android.widget.AdapterView<*>?) {}
}
