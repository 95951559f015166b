/*
 * Binds a list of row maps to list items, each showing either a team balika or an influencer
 * depending on the row's Flag value. getView inflates or reuses the item layout, fills name and
 * mobile from keys chosen by the flag, and wires two taps. Tapping the name writes the row's
 * UniqueCode to the Global application object, then opens the matching add dialog on the hosting
 * activity. Tapping the delete icon opens a confirmation dialog whose submit marks the row deleted
 * for the current village and asks the activity to refill its grid. The context must be an
 * ExpansionOtherVillageDetailsActivityNew, or the casts in the click handlers throw.
 */
package com.zenmevia.educategirl.d2dexpnsionnew

import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class BalikaAndInfluencerListAdapterNew(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>
) :
    BaseAdapter() {

    /**
     * These three are assigned on every getView call rather than at construction, so deleteRecord,
     * reachable only from a row's delete icon, uses values already set there.
     */
    var global: Global? = null
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null


    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Rows are read straight from tblData by position, so the item and id lookups are not used by
     * this adapter.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        var view = view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled view is reused as is; only a fresh row is inflated, and its listeners and
        // text are overwritten below either way.
        if (view == null) {
            var gridView: View = View(context)
            gridView = inflater.inflate(R.layout.balika_influencer_list_adapter_new, null)
            view = gridView
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        val tvName = view.findViewById<TextView>(R.id.tvName) as TextView
        val tvMobile = view.findViewById(R.id.tvMobile) as TextView
        val ivdelete = view.findViewById<ImageView>(R.id.ivdelete) as ImageView
        // Flag 1 marks a team balika row, anything else an influencer row
        val flag= validate!!.returnintValue(tblData.get(position).get("Flag").toString())
        // For example, a row with Flag "1" shows TeamBalikaName and BalikaMobileNo, while Flag "2"
        // shows InfluencerName and InfluencerMobileNo.
        if(flag==1)
        {
            tvName!!.setText(tblData.get(position).get("TeamBalikaName"))
            tvMobile!!.setText(tblData.get(position).get("BalikaMobileNo"))
            tvName.setOnClickListener {
                global?.setUniqueCodeBalika(tblData.get(position).get("UniqueCode"))
                (context as ExpansionOtherVillageDetailsActivityNew).addTeamBalikaDialog(flag)
            }
            ivdelete.setOnClickListener {
                deleteRecord(position,flag)
            }
        }
        else{
            tvName!!.setText(tblData.get(position).get("InfluencerName"))
            tvMobile!!.setText(tblData.get(position).get("InfluencerMobileNo"))
            tvName.setOnClickListener {
                global?.setUniqueCodeBalika(tblData.get(position).get("UniqueCode"))
                (context as ExpansionOtherVillageDetailsActivityNew).addInfluencerDialog(flag)
            }
            ivdelete.setOnClickListener {
                deleteRecord(position,flag)
            }
        }

        return view
    }

    /**
     * Builds a title-less dialog from the showpopup layout with a transparent background; closing
     * or touching outside dismisses it without changes.
     */
    fun deleteRecord(pos: Int,flag:Int) {
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var promptView = inflater.inflate(R.layout.showpopup, null, false)
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(promptView)
        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = mDialog.findViewById<TextView>(R.id.tvheading)
        val btnsubmit = mDialog.findViewById<Button>(R.id.btn_submit)
        val btnClose = mDialog.findViewById<Button>(R.id.btn_close)
        tvheading!!.setText(context.resources.getString(R.string.deleterecord))
        btnClose.setOnClickListener {
            mDialog.dismiss()
        }
        btnsubmit.setOnClickListener {
            // A soft delete: the row stays in the table with IsDeleted=2 and IsEdited=0. Village
            // code and UniqueCode are quoted by sqlEscapeString, while the integer flag is
            // inlined, so only rows of that kind and code in the current village are updated. The
            // activity then reloads the grid through fillgrid.
            dataProvider?.executeSql("Update tblBalikaAndInfluencerNew set IsDeleted=2,IsEdited=0 where VillageCode=" + DatabaseUtils.sqlEscapeString(global?.sGlobalVillage.toString()) + " and UniqueCode=" + DatabaseUtils.sqlEscapeString(tblData.get(pos).get("UniqueCode").toString()) + " and Flag=$flag")
            mDialog.dismiss()

            (context as ExpansionOtherVillageDetailsActivityNew).fillgrid()

        }
        mDialog.show()

    }
}
