/*
 * Shows team balika or influencer rows, each a map from column name to value, and lets the user
 * open a row for editing or soft-delete it. getView picks the name and mobile columns from the
 * row's Flag. It also wires the click handlers that call back into the hosting
 * ExpansionOtherVillageDetailsActivity. getView also sets the global, dataProvider and validate
 * fields that deleteRecord uses, so deleting works only after a row has been bound. After a
 * delete, the activity's fillgrid reloads the list.
 */
package com.zenmevia.educategirl.d2dexpansion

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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

class BalikaAndInfluencerListAdapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>
) : BaseAdapter() {
    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * getItem and getItemId return placeholders; rows are read straight from tblData by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (convertView == null) {
            convertView = View(context)
            convertView = inflater.inflate(R.layout.balika_influencer_list_adapter, null)
        }
        // These shared fields are rebuilt on every row bind, and later clicks use whatever was
        // last assigned.
        global = context.applicationContext as Global

        dataProvider = DataProvider(context)
        validate = ValidateNew(context)

        var tvName = convertView!!.findViewById<TextView>(R.id.tvName)
        var tvMobile = convertView!!.findViewById<TextView>(R.id.tvMobile)
        var ivDelete = convertView!!.findViewById<ImageView>(R.id.ivdelete)
        // A result of 1 selects the balika columns; any other value selects the influencer
        // columns.
        val returnintValue = validate!!.returnintValue(tblData[position].get("Flag").toString())
        if (returnintValue==1){
            tvName.text=tblData[position].get("TeamBalikaName")
            tvMobile.text=tblData[position].get("BalikaMobileNo")
            tvName.setOnClickListener {
                // The row's UniqueCode is stored in Global before the dialog opens, so the dialog
                // can locate the record; the cast requires the host to be
                // ExpansionOtherVillageDetailsActivity.
                global?.setUniqueCodeBalika(tblData[position].get("UniqueCode"))
                (context as ExpansionOtherVillageDetailsActivity).addTeamBalikaDialog(returnintValue)

            }
            ivDelete.setOnClickListener {
                // The same returnintValue is passed on so the update is limited to rows with that
                // Flag.
                deleteRecord(position, returnintValue)
            }
        }else{
            tvName.text=tblData[position].get("InfluencerName")
            tvMobile.text=tblData[position].get("InfluencerMobileNo")
            tvName.setOnClickListener {
                global?.setUniqueCodeBalika(tblData[position].get("UniqueCode"))
                (context as ExpansionOtherVillageDetailsActivity).addInfluencerDialog(returnintValue)

            }
            ivDelete.setOnClickListener {
                deleteRecord(position, returnintValue)
            }
        }
        return convertView
    }

    var validate: ValidateNew? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * Asks for confirmation in a custom popup, and only the Yes button changes data.
     */
    fun deleteRecord(pos: Int, type: Int) {
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflaterAndroid = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflaterAndroid.inflate(R.layout.showpopup, null, false)
        // Tapping outside closes the popup without deleting.
        mDialog.setCanceledOnTouchOutside(true)
        mDialog.setContentView(view)
        val window = mDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txttitle = mDialog.findViewById<TextView>(R.id.tvheading)
        val btnYes = mDialog.findViewById<Button>(R.id.btn_submit)
        val btnNo = mDialog.findViewById<Button>(R.id.btn_close)
        txttitle.text = context.resources.getString(R.string.deleterecord)

        btnNo.setOnClickListener {
            mDialog.dismiss()
        }

        btnYes.setOnClickListener {

            // Quotes are doubled so the values cannot break out of the SQL literals
            val strsqlquery = "Update tblBalikaAndInfluencer set IsDeleted=2,IsEdited=0 where VillageCode='" + global?.getsGlobalVillage()?.replace("'", "''") + "'" +
                    " and UniqueCode='" + tblData.get(pos).get("UniqueCode")?.replace("'", "''") + "' and Flag=" + type + ""
            // This is a soft delete: the row stays, marked IsDeleted=2 with IsEdited reset to 0.
            // For example, UniqueCode A1 with type 2 updates only rows in the current village with
            // UniqueCode 'A1' and Flag=2.
            dataProvider?.executeSql(strsqlquery)
            mDialog.dismiss()
            (context as ExpansionOtherVillageDetailsActivity).fillgrid()
        }
        mDialog.show()
    }

}
