/*
 * Lists village activity updates, showing a serial number taken from sn at the same index beside
 * each activity date, so sn needs at least as many entries as the list. Tapping the number or the
 * date records the row's village GUID in Global, the date tap also storing the date, then finishes
 * the current activity and opens Village_New. The remove icon instead asks the Village_Update_List
 * host to show its delete dialog for that GUID.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Village_New
import com.zenmevia.educategirl.Village_Update_List
import com.zenmevia.`object`.tblActivityUpdate_Village

class Village_Update_List_Adapter(
    var context: Context,
    val villageactivitynew: ArrayList<tblActivityUpdate_Village>,
    val sn: IntArray) : BaseAdapter() {
    var global: Global? = null
    var dataprovider: DataProvider? = null
    override fun getCount(): Int {
        return  villageactivitynew.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {

        return 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var view: View? = view

        if (view == null) {

            view = View(context)

            view = inflater.inflate(R.layout.village_activity_update_list_adapter, null)
        }
        this.global = context.applicationContext as Global

        val Tvsno = view!!.findViewById(R.id.Tv_sno) as TextView
        val TvDate = view.findViewById(R.id.Tv_date) as TextView

        // The shown number comes from sn rather than from position, so sn = [5, 6] labels the
        // first two rows 5 and 6.
        Tvsno.text = sn[position].toString()
        TvDate.text = villageactivitynew.get(position).activityDate.toString()



        // Only the update ID is stored here; whatever date Global already holds is left as it was.
        Tvsno.setOnClickListener {

            global!!.villageActivityUpdateID=villageactivitynew.get(position).getGUID_Village().toString()
            val intent = Intent(context,Village_New::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        }

        TvDate.setOnClickListener {
            // A failure while writing to Global is printed and ignored, so Village_New still
            // opens.
            try {
                this.global!!.setsGlobalVillageDate(villageactivitynew.get(position).activityDate.toString())
                this.global!!.villageActivityUpdateID=villageactivitynew.get(position).getGUID_Village().toString()
            }catch (ex: Exception) {
                ex.printStackTrace()
            }
            val intent = Intent(context,Village_New::class.java)
            (context as Activity).finish()
            context.startActivity(intent)
        }



        val btnRemove = view!!.findViewById(R.id.idbtnremove) as ImageView
        // The cast requires the hosting activity to be Village_Update_List; any other host throws
        // ClassCastException on tap.
        btnRemove.setOnClickListener {

            (context as Village_Update_List).DeleteDialog(villageactivitynew.get(position).getGUID_Village())
        }

        return view
    }
}
