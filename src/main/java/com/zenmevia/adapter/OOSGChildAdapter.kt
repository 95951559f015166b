/*
 * Lists OOSG children by child and father name and decides for each row whether it may still be
 * changed or deleted. For each row, getView reads the parent tblOOSG ActivityDate and the child's
 * Is_Edited value through DataProvider. A row counts as open only when the converted date equals
 * ValidateNew.getdate() and Is_Edited is 0. Tapping the name stores the child code in Global and
 * opens the GirlsIdentification popup in mode 1 or 2. Confirming the delete icon's dialog
 * soft-marks the child row and refills the grid, so context must be a GirlsIdentification
 * activity.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.GirlsIdentification
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.tblChildOOSG
import com.zenmevia.utility.ValidateNew

class OOSGChildAdapter(
    val context: Context, val tblChildOOSG: ArrayList<tblChildOOSG>,
) : BaseAdapter() {
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView
        if (view == null) {
            view = View(context)
            view = inflater.inflate(R.layout.oosg_child_adapter, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val tvChildName = view!!.findViewById<TextView>(R.id.tvchildname)
        val tvFather = view.findViewById<TextView>(R.id.tvfathername)
        val ivDelete = view.findViewById<ImageView>(R.id.ivdelete)

        tvChildName.text = tblChildOOSG[position].childName
        tvFather.text = tblChildOOSG[position].fatherName


        // Reads the date of the parent OOSG record, not the child's own date, so every child of
        // one OOSG record shares the same lock state.
        val date = dataProvider!!.getRecord(
            "Select ActivityDate from tblOOSG where UniqueOOSGCode='" +
                    tblChildOOSG[position].uniqueOOSGCode + "'"
        )

        // Is_Edited of the child record; any nonzero value locks the row against deletion.
        val isedit = dataProvider!!.getMaxRecord(
            "Select Is_Edited from tblChildOOSG where UniqueOOSGChildCode='" +
                    tblChildOOSG[position].uniqueOOSGChildCode + "'"
        )

        // Recycled views may still be INVISIBLE from an earlier row, so visibility is reset before
        // the checks below can hide it again.
        ivDelete!!.visibility = View.VISIBLE
        // Hidden when the activity date is not today or the record was edited, for example
        // Is_Edited=1 on a same-day record.
        if (validate!!.dayndateConverterWithTimeDownload(date) != (validate!!.getdate()) || isedit != 0) {
            ivDelete!!.visibility = View.INVISIBLE
        }
        // Any live verification row for this child (DeleteFlag=0) also hides the icon, even when
        // the record is same-day and unedited.
        if (dataProvider!!.getMaxRecord("Select count(*) from tblVerification where UniqueOOSGChildCode='" +
                    tblChildOOSG[position].uniqueOOSGChildCode + "' and DeleteFlag=0")
            > 0 ) {
            ivDelete!!.visibility = View.INVISIBLE
        }

        tvChildName.setOnClickListener {
            global!!.uniqueOOSGChildCode = tblChildOOSG[position].uniqueOOSGChildCode
            // Mode 1 is passed only under the same same-day and unedited test used for deletion;
            // every other case gets 2.
            val formData =
                if ((validate!!.dayndateConverterWithTimeDownload(date) == (validate!!.getdate())) && isedit == 0) {
                    1
                } else {
                    2
                }
            (context as GirlsIdentification).showpopup(formData)
        }

        ivDelete.setOnClickListener {
            // The verification count is not checked again here; an INVISIBLE icon receives no
            // clicks, so that case never reaches this branch.
            if (validate!!.dayndateConverterWithTimeDownload(date) == (validate!!.getdate()) && isedit == 0) {
                deleteRecord(position)
            } else {
                validate!!.showAlert(context as Activity, context.getString(R.string.cantdeleterecord))
            }

        }

        return view
    }

    /**
     * Builds a title-less, transparent confirmation dialog; nothing is written until the submit
     * button is pressed.
     */
    fun deleteRecord(pos: Int) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.deletepopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading = dialog.findViewById<TextView>(R.id.tvheading)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val btnClose = dialog.findViewById<Button>(R.id.btn_close)

        tvHeading.text = context.resources.getString(R.string.deleterecord)

        btnClose.setOnClickListener { dialog.dismiss() }

        btnSubmit.setOnClickListener {

            // Soft delete: the row stays in the table with DeleteFlag=2 and Is_Edited cleared to
            // 0, instead of being removed.
            val sql =
                "Update tblChildOOSG set Is_Edited=0,DeleteFlag=2 where UniqueOOSGChildCode='" + tblChildOOSG[pos].uniqueOOSGChildCode + "'"


            dataProvider!!.executeSql(sql)

            dialog.dismiss()
            (context as GirlsIdentification).fillChildGrid()

        }
        dialog.show()

    }

    override fun getCount(): Int {
        return tblChildOOSG.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }


}
