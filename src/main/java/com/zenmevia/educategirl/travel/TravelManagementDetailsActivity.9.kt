package com.zenmevia.educategirl.travel

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.R

class TravelManagementDetailsActivity : Activity() {
    /**
     * This must be assigned before the dialog method runs. Every query there dereferences it with
     * !!.
     */
    var dataProvider: DataProvider? = null
    private var btn_save: Button? = null

    private var btn_close: Button? = null

    /**
     * Builds and shows the place dialog. Flag 1 shows only the start place controls and flag 2
     * only the end ones. Any other flag changes neither place row here and passes the end widgets
     * to showTravelOutsideClusterData. dataProvider must be set before this is called, or the
     * reads below throw.
     */
    fun inOutClusterVisitDialog(flag: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        var view: View? = null
        val li = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = li.inflate(R.layout.in_out_of_cluster_visit_dialog, null, false)
        // Tapping outside closes the dialog without going through the save button.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        // The window is made full width and only as tall as its content. With the transparent
        // background, only the layout's own background is drawn.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val btn_save = dialog.findViewById<Button>(R.id.btn_save)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)

        val spinTravelPlaceStart = dialog.findViewById<Spinner>(R.id.spinTravelPlaceStart)
        val spinTravelPlaceEnd = dialog.findViewById<Spinner>(R.id.spinTravelPlaceEnd)
        val spinBlockStart = dialog.findViewById<Spinner>(R.id.spinBlockStart)
        val spinBlockEnd = dialog.findViewById<Spinner>(R.id.spinBlockEnd)

        val spinClusterStart = dialog.findViewById<Spinner>(R.id.spinClusterStart)
        val spinClusterEnd = dialog.findViewById<Spinner>(R.id.spinClusterEnd)
        val spinVillageStart = dialog.findViewById<Spinner>(R.id.spinVillageStart)
        val spinVillageEnd = dialog.findViewById<Spinner>(R.id.spinVillageEnd)

        val etOtherPlaceNameStart = dialog.findViewById<EditText>(R.id.etOtherPlaceNameStart)
        val etOtherPlaceNameEnd = dialog.findViewById<EditText>(R.id.etOtherPlaceNameEnd)
        val etOtherPlaceDetailsStart = dialog.findViewById<EditText>(R.id.etOtherPlaceDetailsStart)
        val etOtherPlaceDetailsEnd = dialog.findViewById<EditText>(R.id.etOtherPlaceDetailsEnd)

        val layspinTravelPlaceStart = dialog.findViewById<LinearLayout>(R.id.layspinTravelPlaceStart)
        val layspinTravelPlaceEnd = dialog.findViewById<LinearLayout>(R.id.layspinTravelPlaceEnd)
        val layBlockStart = dialog.findViewById<LinearLayout>(R.id.layBlockStart)
        val layBlockEnd = dialog.findViewById<LinearLayout>(R.id.layBlockEnd)
        val layClusterStart = dialog.findViewById<LinearLayout>(R.id.layClusterStart)
        val layClusterEnd = dialog.findViewById<LinearLayout>(R.id.layClusterEnd)
        val layVillageStart = dialog.findViewById<LinearLayout>(R.id.layVillageStart)
        val layVillageEnd = dialog.findViewById<LinearLayout>(R.id.layVillageEnd)
        val layOtherStart = dialog.findViewById<LinearLayout>(R.id.layOtherStart)
        val layOtherEnd = dialog.findViewById<LinearLayout>(R.id.layOtherEnd)

        // The title and the visible place row depend on flag. Both sides fill their place spinner
        // from the same "T10" list.
        when (flag) {
            1 -> {
                tvTitle.text = getString(R.string.travel_start_place)
                layspinTravelPlaceStart.visibility = View.VISIBLE
                layspinTravelPlaceEnd.visibility = View.GONE
                // The hidden end spinner is put back to position 0, so the other side never holds
                // a leftover choice while the start side is being edited.
                spinTravelPlaceEnd.setSelection(0)
                fillSpinner("T10", spinTravelPlaceStart)
            }

            2 -> {
                tvTitle.text = getString(R.string.travel_end_place)
                layspinTravelPlaceEnd.visibility = View.VISIBLE
                layspinTravelPlaceStart.visibility = View.GONE
                // The hidden start spinner is put back to position 0 for the same reason.
                spinTravelPlaceStart.setSelection(0)
                fillSpinner("T10", spinTravelPlaceEnd)
            }
        }

        val districtcode =
            dataProvider!!.getRecord("Select DistrictCode from mstuser")
        // This block code is read once, when the dialog opens. Every locked mode reuses it, for
        // both the start side and the end side.
        val blockIdGlobal =
            dataProvider!!.getRecord("Select BlockCode from mstuser")

        // The start side cascades from travel place to block, then cluster, then village. Each
        // level refills the next one and tries to restore the saved value for that level.
        spinTravelPlaceStart?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is treated as "nothing chosen". Only positions above 0 are turned
                    // into a mode id through returnSpinID.
                    if (position > 0) {
                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceStart
                        )
                        when (spinid) {

                            1 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.VISIBLE
                                layVillageStart.visibility = View.VISIBLE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )
                                // Setting the block position here also fires the block listener
                                // below when the position changes. That listener fills the
                                // clusters, and the cluster listener then fills the villages. One
                                // mode choice can therefore refill all three spinners in turn.
                                spinBlockStart?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                // In modes 1, 2 and 4 the block is forced to the user's own
                                // BlockCode and locked. The grey background is how the user can
                                // see that it cannot be changed.
                                spinBlockStart.isEnabled = false
                                spinBlockStart.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            2 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.VISIBLE
                                layVillageStart.visibility = View.VISIBLE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )
                                spinBlockStart?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockStart.isEnabled = false
                                spinBlockStart.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            3 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.VISIBLE
                                layVillageStart.visibility = View.VISIBLE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )

                                // For modes 3 and 5 the block comes from the saved travel row for
                                // sUniqueTravelCode (rows with DeleteFlag=1), not from the user
                                // profile. If nothing is saved, or the value is empty, the block
                                // stays where fillBlockSpinner left it.
                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select StartVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockStart?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )

                                // Modes 3 and 5 leave the block open for editing and switch back
                                // to the normal background. This undoes the lock left by an
                                // earlier choice of mode 1, 2 or 4 in the same dialog.
                                spinBlockStart.isEnabled = true
                                spinBlockStart.setBackgroundResource(R.drawable.sheet)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Mode 4 keeps only the block row visible. Cluster and village go back
                            // to position 0, so no cluster or village from an earlier mode stays
                            // selected behind the hidden rows.
                            4 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )
                                spinBlockStart?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockStart.isEnabled = false
                                spinBlockStart.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }
                            // Mode 5 is block-only like mode 4, but the block is editable and
                            // restored from the saved row, as in mode 3.
                            5 -> {
                                layBlockStart.visibility = View.VISIBLE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockStart,
                                    spinid
                                )

                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select StartVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockStart?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )

                                spinBlockStart.isEnabled = true
                                spinBlockStart.setBackgroundResource(R.drawable.sheet)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Mode 6 needs no place detail. Every row is hidden and every field is
                            // reset, so nothing from an earlier mode carries over.
                            6 -> {
                                layBlockStart.visibility = View.GONE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                spinBlockStart?.setSelection(0)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }

                            // Mode 7 shows only the free-text place fields. It resets the spinners
                            // but does not clear the typed name or details, so text entered
                            // earlier survives if the user reselects mode 7.
                            7 -> {
                                layBlockStart.visibility = View.GONE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.VISIBLE
                                spinBlockStart?.setSelection(0)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                            }

                            else -> {
                                layBlockStart.visibility = View.GONE
                                layClusterStart.visibility = View.GONE
                                layVillageStart.visibility = View.GONE
                                layOtherStart.visibility = View.GONE
                                spinBlockStart?.setSelection(0)
                                spinClusterStart?.setSelection(0)
                                spinVillageStart?.setSelection(0)
                                etOtherPlaceNameStart.setText("")
                                etOtherPlaceDetailsStart.setText("")
                            }
                        }
                    } else {
                        layBlockStart.visibility = View.GONE
                        layClusterStart.visibility = View.GONE
                        layVillageStart.visibility = View.GONE
                        layOtherStart.visibility = View.GONE
                        spinBlockStart?.setSelection(0)
                        spinClusterStart?.setSelection(0)
                        spinVillageStart?.setSelection(0)
                        etOtherPlaceNameStart.setText("")
                        etOtherPlaceDetailsStart.setText("")
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // This mirrors the start listener, but it uses the end widgets and the End* columns of the
        // saved travel row.
        spinTravelPlaceEnd?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {
                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceEnd
                        )
                        // setEndType runs on every real end choice, before the rows below are
                        // shown or hidden, so it always sees the newly chosen mode id and never a
                        // stale one.
                        setEndType(spinid)
                        when (spinid) {
                            1 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.VISIBLE
                                layVillageEnd.visibility = View.VISIBLE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                spinBlockEnd?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockEnd.isEnabled = false
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            2 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.VISIBLE
                                layVillageEnd.visibility = View.VISIBLE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                spinBlockEnd?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockEnd.isEnabled = false
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            3 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.VISIBLE
                                layVillageEnd.visibility = View.VISIBLE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )

                                // The end side restores from EndVillageBlock, so saved start and
                                // end places stay separate even when both use the same mode.
                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select EndVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockEnd?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )

                                spinBlockEnd.isEnabled = true
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet)

                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            4 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                spinBlockEnd?.setSelection(
                                    returnBlockPos(
                                        blockIdGlobal,
                                        spinid
                                    )
                                )
                                spinBlockEnd.isEnabled = false
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }
                            5 -> {
                                layBlockEnd.visibility = View.VISIBLE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                fillBlockSpinner(
                                    spinBlockEnd,
                                    spinid
                                )
                                var startCode: String? =
                                    dataProvider!!.getRecord(
                                        "Select EndVillageBlock from tblTravelMatrixDeatils2024" +
                                                " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                                    )

                                if (!startCode.isNullOrEmpty())
                                    spinBlockEnd?.setSelection(
                                        returnBlockPos(
                                            startCode,
                                            spinid
                                        )
                                    )
                                spinBlockEnd.isEnabled = true
                                spinBlockEnd.setBackgroundResource(R.drawable.sheet)

                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            6 -> {
                                layBlockEnd.visibility = View.GONE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                spinBlockEnd?.setSelection(0)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }

                            7 -> {
                                layBlockEnd.visibility = View.GONE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.VISIBLE
                                spinBlockEnd?.setSelection(0)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                            }

                            else -> {
                                layBlockEnd.visibility = View.GONE
                                layClusterEnd.visibility = View.GONE
                                layVillageEnd.visibility = View.GONE
                                layOtherEnd.visibility = View.GONE
                                spinBlockEnd?.setSelection(0)
                                spinClusterEnd?.setSelection(0)
                                spinVillageEnd?.setSelection(0)
                                etOtherPlaceNameEnd.setText("")
                                etOtherPlaceDetailsEnd.setText("")
                            }
                        }

                    } else {
                        layBlockEnd.visibility = View.GONE
                        layClusterEnd.visibility = View.GONE
                        layVillageEnd.visibility = View.GONE
                        layOtherEnd.visibility = View.GONE
                        spinBlockEnd?.setSelection(0)
                        spinClusterEnd?.setSelection(0)
                        spinVillageEnd?.setSelection(0)
                        etOtherPlaceNameEnd.setText("")
                        etOtherPlaceDetailsEnd.setText("")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        spinBlockStart?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceStart
                        )
                        // The cluster list depends on both the chosen block and the travel mode.
                        // Both are worked out again at the time of selection.
                        fillClusterSpinner(
                            spinClusterStart,
                            returnBlockID(
                                spinBlockStart,
                                spinid
                            ), spinid, "T10"
                        )

                        // The saved cluster is looked up again on every block change, not only the
                        // first. If a saved value exists, it is reselected in the new cluster list
                        // each time the block moves.
                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select StartVillageCluster from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinClusterStart?.setSelection(
                                returnClusterPos(
                                    spinClusterStart,
                                    startCode
                                )
                            )
                    } else {
                        spinClusterStart?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        spinClusterStart?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceStart
                        )
                        val spinID = returnClusterID(
                            spinClusterStart, returnBlockID(
                                spinBlockStart,
                                spinid
                            ), spinid
                        )
                        fillVillageSpinner(
                            spinVillageStart,
                            spinID
                        )

                        // The saved village is reapplied in the same way on every cluster change.
                        // returnVillagePos is given the cluster id, not the spinner, so the
                        // position is worked out against that cluster's village list.
                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select StartVillageOutside from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinVillageStart?.setSelection(
                                returnVillagePos(
                                    startCode,
                                    spinID
                                )
                            )
                    } else {
                        spinVillageStart?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }


        spinBlockEnd?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceEnd
                        )
                        fillClusterSpinner(
                            spinClusterEnd,
                            returnBlockID(
                                spinBlockEnd,
                                spinid
                            ), spinid, "T10"
                        )

                        // The saved end cluster is reapplied on every end block change, the same
                        // way as on the start side.
                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select EndVillageCluster from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinClusterEnd?.setSelection(
                                returnClusterPos(
                                    spinClusterEnd,
                                    startCode
                                )
                            )
                    } else {
                        spinClusterEnd?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        spinClusterEnd?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (position > 0) {

                        val spinid = returnSpinID(
                            "T10",
                            spinTravelPlaceEnd
                        )
                        val spinID = returnClusterID(
                            spinClusterEnd, returnBlockID(
                                spinBlockEnd,
                                spinid
                            ), spinid
                        )
                        fillVillageSpinner(
                            spinVillageEnd,
                            spinID
                        )

                        // The saved end village is restored through the cluster id, the same way
                        // as on the start side.
                        var startCode: String? =
                            dataProvider!!.getRecord(
                                "Select EndVillageOutside from tblTravelMatrixDeatils2024" +
                                        " where DeleteFlag=1 and UniqueCode='" + sUniqueTravelCode + "'"
                            )

                        if (!startCode.isNullOrEmpty())
                            spinVillageEnd?.setSelection(
                                returnVillagePos(
                                    startCode,
                                    spinID
                                )
                            )
                    } else {
                        spinVillageEnd?.setSelection(0)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        // The listeners are all attached before this call. Any selection made while loading saved
        // data then runs the same block, cluster and village cascade as a user tap would.
        if (flag == 1) {
            showTravelOutsideClusterData(
                spinTravelPlaceStart,
                spinBlockStart,
                spinClusterStart,
                spinVillageStart,
                etOtherPlaceNameStart,
                etOtherPlaceDetailsStart,
                flag,
                btn_save
            )
        } else {
            showTravelOutsideClusterData(
                spinTravelPlaceEnd,
                spinBlockEnd,
                spinClusterEnd,
                spinVillageEnd,
                etOtherPlaceNameEnd,
                etOtherPlaceDetailsEnd,
                flag,
                btn_save
            )
        }

        btn_save?.setOnClickListener {

                if (flag == 1) {
                     // The ids depend on each other in this order: first the mode, then the block
                     // from the mode, then the cluster from both.
                     var tempModeIdStart = returnSpinID("T10", spinTravelPlaceStart)

                     var tempBlockIdStart = returnBlockID(spinBlockStart, tempModeIdStart)

                     var tempClusterIdStart = returnClusterID(
                        spinClusterStart,
                        tempBlockIdStart,
                        tempModeIdStart
                    )


                    var tempBlockIdEnd = 0
                    var tempClusterIdEnd = 0


                    if (spinTravelPlaceStart.selectedItemPosition > 0) {

                        if (spinTravelPlaceEnd.selectedItemPosition > 0) {

                            val spinid = returnSpinID(
                                "T10",
                                spinTravelPlaceEnd
                            )
                            when (spinid) {

                                1 -> {

                                }

                                2 -> {

                                }

                                3 -> {

                                }

                                4 -> {

                                }

                                5 -> {
                                    tempBlockIdEnd =
                                        returnBlockID(spinBlockEnd, spinid)
                                }


                            }
                        }
                    }
                }


        }

        // Close only dismisses the dialog and writes nothing.
        btn_close.setOnClickListener { dialog.dismiss() }
        // The dialog is shown last, after every listener and all saved data are in place.
        dialog.show()
    }
}
